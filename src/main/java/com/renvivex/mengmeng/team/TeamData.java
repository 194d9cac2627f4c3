/*
 * Supplies a built-in catalogue of teams as one JSON string literal, a table from team-name
 * strings to drawable resource ids, and lookups over both. loadTeams parses teamJson through
 * JsonUtil into a MatchInfo and returns its getMatches list. Callers then pass that list to
 * teamNameById or findTeamById, which scan it by comparing getSize against an int. buildLogoMap
 * creates the name-to-drawable table that logoResIdOf reads. Its keys are the same strings as the
 * name fields in teamJson, and its drawable identifiers match the logo fields. Every member is
 * static, and the only state the methods share is the teamJson literal.
 */
package com.renvivex.mengmeng.team;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.MatchInfo;
import com.renvivex.mengmeng.model.Avatar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is final and has only static members, so nothing can subclass it. No constructor is
 * declared, so the default public one exists, but an instance carries no state of its own.
 */
public final class TeamData {

    /**
     * Parses teamJson again on every call and caches nothing here. A caller doing many lookups
     * should keep the returned list and pass it to teamNameById or findTeamById, rather than
     * calling this once per lookup. How the data array becomes the list, and what happens on
     * malformed text, is decided inside JsonUtil and MatchInfo.
     */
    public static List<Avatar> loadTeams() {
        // The input is a single JSON object holding a status string and a data array of team
        // records. MatchInfo.class names the type the parser fills from that object.
        MatchInfo myTeamInfo = JsonUtil.fromJson(teamJson,
                MatchInfo.class);
        // Hands back whatever getMatches returns, with no filtering, sorting or copying in this
        // method. The list's order and contents therefore come entirely from the parsed object.
        return myTeamInfo.getMatches();
    }

    /**
     * Creates and fills a new HashMap on each call. Each key is a team-name string equal to a name
     * field in teamJson, and each value is the generated drawable id whose identifier equals that
     * record's logo field. For example, the record with id 35 has logo acml, and its name maps to
     * R.drawable.acml. A HashMap does not iterate in insertion order, so the blank-line grouping
     * below only helps a reader match entries to teamJson.
     */
    public static Map<String, Integer> buildLogoMap() {
        // Built fresh per call, so changes a caller makes to one returned map never show up in a
        // later call's map. The map starts at default capacity and resizes itself as the puts
        // below add entries.
        Map<String, Integer> m = new HashMap<String, Integer>();

        // This block matches, in the same order, the records in teamJson with liansai_id 35, which
        // are ids 35 through 54. HashMap.put replaces the value of an existing key, so adding a
        // name that is already present would silently overwrite that earlier drawable.
        m.put("AC米兰", R.drawable.acml);
        m.put("巴勒莫", R.drawable.blm);
        m.put("都灵", R.drawable.dl);
        m.put("恩波利", R.drawable.ebl);
        m.put("佛罗伦萨", R.drawable.flls);
        m.put("国际米兰", R.drawable.gjml);
        m.put("卡利亚里", R.drawable.klyl);
        m.put("拉齐奥", R.drawable.lqa);
        m.put("罗马", R.drawable.lm);
        m.put("那不勒斯", R.drawable.nbls);
        m.put("帕尔马", R.drawable.pem);
        m.put("切塞纳", R.drawable.qsn);
        m.put("切沃", R.drawable.qw);
        m.put("热那亚", R.drawable.rny);
        m.put("萨索洛", R.drawable.ssl);
        m.put("桑普多利亚", R.drawable.spdly);
        m.put("维罗纳", R.drawable.wln);
        m.put("乌迪内斯", R.drawable.wdns);
        m.put("亚特兰大", R.drawable.ytld);
        m.put("尤文图斯", R.drawable.ywts);

        // Matches the records with liansai_id 36, ids 55 through 71, in teamJson order. Keys
        // containing digits are compared as whole strings, exactly as they appear in the name
        // field.
        m.put("奥格斯堡", R.drawable.agsb);
        m.put("柏林赫塔", R.drawable.blht);
        m.put("拜仁慕尼黑", R.drawable.brmnh);
        m.put("多特蒙德", R.drawable.dtmd);
        m.put("法兰克福", R.drawable.flkf);
        m.put("弗赖堡", R.drawable.flb);
        m.put("汉堡", R.drawable.hb);
        m.put("汉诺威96", R.drawable.hnw);
        m.put("霍芬海姆", R.drawable.hfhm);
        m.put("科隆", R.drawable.kl);
        m.put("勒沃库森", R.drawable.lwks);
        m.put("美因茨", R.drawable.myc);
        m.put("门兴", R.drawable.mx);
        m.put("帕德博恩", R.drawable.pdbe);
        m.put("沙尔克04", R.drawable.sek);
        m.put("斯图加特", R.drawable.stjt);
        m.put("沃尔夫斯堡", R.drawable.wefsb);

        // Matches the records with liansai_id 37, ids 72 through 89. Each key must be spelled
        // exactly as in teamJson, because lookups use String.equals with no trimming or
        // normalisation.
        m.put("阿尔梅里亚", R.drawable.aemly);
        m.put("埃尔切", R.drawable.aeq);
        m.put("埃瓦尔", R.drawable.awe);
        m.put("巴列卡诺", R.drawable.blkn);
        m.put("巴塞罗那", R.drawable.bsln);
        m.put("比利亚雷亚尔", R.drawable.blylye);
        m.put("格拉纳达", R.drawable.glnd);
        m.put("赫塔菲", R.drawable.htf);
        m.put("皇家马德里", R.drawable.hjmdl);
        m.put("皇家社会", R.drawable.hjsh);
        m.put("科尔多瓦", R.drawable.kedw);
        m.put("拉科鲁尼亚", R.drawable.lklny);
        m.put("莱万特", R.drawable.lwt);
        m.put("马德里竞技", R.drawable.mdljj);
        m.put("马拉加", R.drawable.mlj);
        m.put("塞维利亚", R.drawable.swly);
        m.put("维戈塞尔塔", R.drawable.wgset);
        m.put("西班牙人", R.drawable.xbyr);

        // Matches the records with liansai_id 38, ids 90 through 109. The drawable names used here
        // are the logo values of those records, so renaming a drawable means editing both this
        // line and the JSON.
        m.put("阿森纳", R.drawable.asn);
        m.put("阿斯顿维拉", R.drawable.asdwl);
        m.put("埃弗顿", R.drawable.afd);
        m.put("伯恩利", R.drawable.bel);
        m.put("赫尔城", R.drawable.hec);
        m.put("莱切斯特城", R.drawable.lqstc);
        m.put("利物浦", R.drawable.lwp);
        m.put("曼城", R.drawable.mc);
        m.put("曼联", R.drawable.ml);
        m.put("南安普敦", R.drawable.napd);
        m.put("纽卡斯尔", R.drawable.nkse);
        m.put("女王公园巡游者", R.drawable.nwgyxyz);
        m.put("切尔西", R.drawable.qex);
        m.put("桑德兰", R.drawable.sdl);
        m.put("水晶宫", R.drawable.sjg);
        m.put("斯托克城", R.drawable.stkc);
        m.put("斯旺西", R.drawable.swx);
        m.put("托特纳姆热刺", R.drawable.ttnmrc);
        m.put("西布朗维奇", R.drawable.xblwq);
        m.put("西汉姆联", R.drawable.xhml);

        // Matches the records with liansai_id 39, ids 110 through 128. Two names here differ in a
        // single character and map to different drawables, ls and langsi. Only an exact key match
        // picks the right one.
        m.put("埃维昂", R.drawable.awa);
        m.put("巴黎圣日尔曼", R.drawable.blsrem);
        m.put("巴斯蒂亚", R.drawable.bsdy);
        m.put("甘冈", R.drawable.gg);
        m.put("卡昂", R.drawable.ka);
        m.put("兰斯", R.drawable.ls);
        m.put("朗斯", R.drawable.langsi);
        m.put("雷恩", R.drawable.le);
        m.put("里昂", R.drawable.la);
        m.put("里尔", R.drawable.lie);
        m.put("洛里昂", R.drawable.lla);
        m.put("马赛", R.drawable.ms);
        m.put("梅斯", R.drawable.meis);
        m.put("蒙彼利埃", R.drawable.mbla);
        m.put("摩纳哥", R.drawable.mng);
        m.put("南特", R.drawable.nt);
        m.put("尼斯", R.drawable.ns);
        m.put("圣埃蒂安", R.drawable.sada);
        m.put("图卢兹", R.drawable.tlz);

        // Matches the records with liansai_id 40, ids 129 through 144, in the same order as
        // teamJson.
        m.put("北京国安", R.drawable.bjga);
        m.put("广州富力", R.drawable.gzfl);
        m.put("广州恒大", R.drawable.gzhd);
        m.put("贵州人和", R.drawable.gzrh);
        m.put("杭州绿城", R.drawable.hzlc);
        m.put("河南建业", R.drawable.hnjy);
        m.put("江苏舜天", R.drawable.jsst);
        m.put("辽宁宏运", R.drawable.lnhy);
        m.put("山东鲁能泰山", R.drawable.sdlnts);
        m.put("上海绿地申花", R.drawable.shldsh);
        m.put("上海上港", R.drawable.shsg);
        m.put("上海申鑫", R.drawable.shsx);
        m.put("石家庄永昌", R.drawable.sjzyc);
        m.put("天津泰达", R.drawable.tjtd);
        m.put("长春亚泰", R.drawable.ccyt);
        m.put("重庆力帆", R.drawable.cqlf);

        // Matches the records with liansai_id 41, ids 145 through 176. This is the largest block,
        // with 32 entries, one per record in that range.
        m.put("阿尔及利亚", R.drawable.aejly);
        m.put("阿根廷", R.drawable.agt);
        m.put("澳大利亚", R.drawable.adly);
        m.put("巴西", R.drawable.bx);
        m.put("比利时", R.drawable.bls);
        m.put("波黑", R.drawable.bh);
        m.put("德国", R.drawable.dg);
        m.put("俄罗斯", R.drawable.els);
        m.put("厄瓜多尔", R.drawable.egde);
        m.put("法国", R.drawable.fg);
        m.put("哥伦比亚", R.drawable.glby);
        m.put("哥斯达黎加", R.drawable.gsdlj);
        m.put("韩国", R.drawable.hg);
        m.put("荷兰", R.drawable.hl);
        m.put("洪都拉斯", R.drawable.hdls);
        m.put("加纳", R.drawable.jn);
        m.put("喀麦隆", R.drawable.kml);
        m.put("科特迪瓦", R.drawable.ktdw);
        m.put("克罗地亚", R.drawable.kldy);
        m.put("美国", R.drawable.mg);
        m.put("墨西哥", R.drawable.mxg);
        m.put("尼日利亚", R.drawable.nrly);
        m.put("葡萄牙", R.drawable.pty);
        m.put("日本", R.drawable.rb);
        m.put("瑞士", R.drawable.rs);
        m.put("乌拉圭", R.drawable.wlg);
        m.put("西班牙", R.drawable.xby);
        m.put("希腊", R.drawable.xl);
        m.put("伊朗", R.drawable.yl);
        m.put("意大利", R.drawable.ydl);
        m.put("英格兰", R.drawable.ygl);
        m.put("智利", R.drawable.zl);

        // Matches the records with liansai_id 42, ids 177 through 182.
        m.put("爱尔兰", R.drawable.ael);
        m.put("波兰", R.drawable.bolan);
        m.put("丹麦", R.drawable.dm);
        m.put("捷克", R.drawable.jk);
        m.put("瑞典", R.drawable.rd);
        m.put("乌克兰", R.drawable.wkl);

        // Matches the records with liansai_id 43, ids 183 through 186.
        m.put("玻利维亚", R.drawable.blwy);
        m.put("秘鲁", R.drawable.bl);
        m.put("委内瑞拉", R.drawable.wnrl);
        m.put("牙买加", R.drawable.ymj);

        // Matches the records with liansai_id 44, ids 187 through 202. One key here is a leading
        // part of a longer key in the first block. HashMap matching is whole-string, so each keeps
        // its own drawable and neither shadows the other.
        m.put("巴拉那竞技", R.drawable.blnjj);
        m.put("兵工厂", R.drawable.bgc);
        m.put("博卡青年", R.drawable.bkqn);
        m.put("博塔弗戈", R.drawable.btfg);
        m.put("弗拉门戈", R.drawable.flmg);
        m.put("格雷米奥", R.drawable.glma);
        m.put("国际", R.drawable.gj);
        m.put("河床", R.drawable.hc);
        m.put("科林蒂安", R.drawable.klda);
        m.put("克鲁塞罗", R.drawable.klsl);
        m.put("拉努斯", R.drawable.lns);
        m.put("米内罗竞技", R.drawable.mnljj);
        m.put("纽维尔老男孩", R.drawable.nwelnh);
        m.put("萨斯菲尔德", R.drawable.ssfed);
        m.put("圣洛伦索", R.drawable.slls);
        m.put("智利大学", R.drawable.zldx);

        // Matches the records with liansai_id 45, ids 203 through 228. This block also carries on
        // through the final entry below, which belongs to a different liansai_id.
        m.put("艾因", R.drawable.ay);
        m.put("柏太阳神", R.drawable.btys);
        m.put("布里斯班狮吼", R.drawable.blsbsh);
        m.put("城南", R.drawable.cn);
        m.put("大阪飞脚", R.drawable.dbfj);
        m.put("大不里士拖拉机", R.drawable.dblstlj);
        m.put("德黑兰纳夫特", R.drawable.dhlnft);
        m.put("迪拜国民", R.drawable.dbgm);
        m.put("胡齐斯坦福拉德", R.drawable.hqstfld);
        m.put("吉达国民", R.drawable.jdgm);
        m.put("卡尔希纳萨夫", R.drawable.kexnsf);
        m.put("莱赫维亚", R.drawable.lhwy);
        m.put("利雅得青年", R.drawable.lydqn);
        m.put("利雅得胜利", R.drawable.lydsl);
        m.put("利雅得新月", R.drawable.lydxy);
        m.put("鹿岛鹿角", R.drawable.ldlj);
        m.put("浦和红钻", R.drawable.phhz);
        m.put("全北现代", R.drawable.qbxd);
        m.put("萨德", R.drawable.sd);
        m.put("首尔", R.drawable.se);
        m.put("水原三星", R.drawable.sysx);
        m.put("塔什干创建者", R.drawable.tsgcjz);
        m.put("塔什干火车头", R.drawable.tsghct);
        m.put("塔什干棉农", R.drawable.tsgmn);
        m.put("武里南联", R.drawable.wlnl);
        m.put("西悉尼流浪者", R.drawable.xxnllz);
        // This is the last record in teamJson, id 229, and the only one with liansai_id 46. It
        // sits in this block with no blank-line separator, so the grouping here does not mark
        // every liansai_id boundary. Across all blocks there are 195 puts, the same as the number
        // of records in teamJson.
        m.put("中国", R.drawable.zg);

        // Returned as is, without a read-only wrapper, so a caller can add or replace entries in
        // its own copy.
        return m;
    }

    /**
     * Scans teams from the start and returns getUrl of the first element whose getSize equals
     * matchId, so the cost grows linearly with the list length. When nothing matches, including
     * when the list is empty, the loop finishes and the method returns an empty string rather than
     * null. A null list throws NullPointerException when the for-each starts iterating.
     */
    public static String teamNameById(int matchId, List<Avatar> teams) {
        for (Avatar team : teams) {
            // The int comparison is exact. If two elements share the same getSize value, the
            // earlier one in the list wins, because the method returns right away.
            if (team.getSize() == matchId) {
                return team.getUrl();
            }
        }
        // The empty string signals "not found", so a caller cannot tell a miss apart from a
        // matched element whose getUrl is itself empty.
        return "";
    }

    /**
     * Precondition: name must be a key of logoMap. Map.get returns an Integer, which is unboxed to
     * int on return. A name that is absent, or a null name, gives null, and unboxing null throws
     * NullPointerException. Matching is exact String.equals against keys such as those built by
     * buildLogoMap.
     */
    public static int logoResIdOf(String name, Map<String, Integer> logoMap) {
        return logoMap.get(name);
    }

    /**
     * Uses the same match rule as teamNameById, but returns the element itself rather than its
     * getUrl. When no element matches, including on an empty list, it returns null, so callers
     * must check for null before using the result. A null list throws NullPointerException at the
     * loop.
     */
    public static Avatar findTeamById(int id, List<Avatar> teams) {
        // Starting with null is what makes a search with no match return null. The loop assigns
        // team only when an element matches.
        Avatar team = null;
        for (Avatar item : teams) {
            if (item.getSize() == id) {
                team = item;
                // The break stops at the first match, so the earliest element with that getSize
                // value is returned. Without it, the loop would keep going and the last matching
                // element would win instead.
                break;
            }
        }
        // At this point team is either the first element that matched or still null.
        return team;
    }

    /**
     * Source text for loadTeams. Static field initializers run when the class is initialized,
     * before any static method body here can run, so placing this after the methods is harmless.
     * Each record has id, name, logo, liansai_id and fansNum. The ids run consecutively from 35 to
     * 229, liansai_id runs from 35 to 46 in contiguous blocks, fansNum is the string "0" in every
     * record, and status is the string "1". A record added here also needs a put in buildLogoMap
     * with the same name and a drawable named after its logo, or logoResIdOf throws for that name.
     * The pieces must still join into valid JSON: each record ends with a comma except the last,
     * which closes the array and the object.
     */
    private static String teamJson = "{\"status\":\"1\","
            + "\"data\":["
            + "{\"id\":35,\"name\":\"AC米兰\",\"logo\":\"acml\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":36,\"name\":\"巴勒莫\",\"logo\":\"blm\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":37,\"name\":\"都灵\",\"logo\":\"dl\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":38,\"name\":\"恩波利\",\"logo\":\"ebl\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":39,\"name\":\"佛罗伦萨\",\"logo\":\"flls\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":40,\"name\":\"国际米兰\",\"logo\":\"gjml\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":41,\"name\":\"卡利亚里\",\"logo\":\"klyl\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":42,\"name\":\"拉齐奥\",\"logo\":\"lqa\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":43,\"name\":\"罗马\",\"logo\":\"lm\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":44,\"name\":\"那不勒斯\",\"logo\":\"nbls\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":45,\"name\":\"帕尔马\",\"logo\":\"pem\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":46,\"name\":\"切塞纳\",\"logo\":\"qsn\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":47,\"name\":\"切沃\",\"logo\":\"qw\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":48,\"name\":\"热那亚\",\"logo\":\"rny\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":49,\"name\":\"萨索洛\",\"logo\":\"ssl\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":50,\"name\":\"桑普多利亚\",\"logo\":\"spdly\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":51,\"name\":\"维罗纳\",\"logo\":\"wln\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":52,\"name\":\"乌迪内斯\",\"logo\":\"wdns\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":53,\"name\":\"亚特兰大\",\"logo\":\"ytld\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":54,\"name\":\"尤文图斯\",\"logo\":\"ywts\",\"liansai_id\":35,\"fansNum\":\"0\"},"
            + "{\"id\":55,\"name\":\"奥格斯堡\",\"logo\":\"agsb\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":56,\"name\":\"柏林赫塔\",\"logo\":\"blht\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":57,\"name\":\"拜仁慕尼黑\",\"logo\":\"brmnh\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":58,\"name\":\"多特蒙德\",\"logo\":\"dtmd\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":59,\"name\":\"法兰克福\",\"logo\":\"flkf\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":60,\"name\":\"弗赖堡\",\"logo\":\"flb\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":61,\"name\":\"汉堡\",\"logo\":\"hb\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":62,\"name\":\"汉诺威96\",\"logo\":\"hnw\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":63,\"name\":\"霍芬海姆\",\"logo\":\"hfhm\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":64,\"name\":\"科隆\",\"logo\":\"kl\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":65,\"name\":\"勒沃库森\",\"logo\":\"lwks\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":66,\"name\":\"美因茨\",\"logo\":\"myc\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":67,\"name\":\"门兴\",\"logo\":\"mx\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":68,\"name\":\"帕德博恩\",\"logo\":\"pdbe\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":69,\"name\":\"沙尔克04\",\"logo\":\"sek\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":70,\"name\":\"斯图加特\",\"logo\":\"stjt\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":71,\"name\":\"沃尔夫斯堡\",\"logo\":\"wefsb\",\"liansai_id\":36,\"fansNum\":\"0\"},"
            + "{\"id\":72,\"name\":\"阿尔梅里亚\",\"logo\":\"aemly\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":73,\"name\":\"埃尔切\",\"logo\":\"aeq\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":74,\"name\":\"埃瓦尔\",\"logo\":\"awe\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":75,\"name\":\"巴列卡诺\",\"logo\":\"blkn\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":76,\"name\":\"巴塞罗那\",\"logo\":\"bsln\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":77,\"name\":\"比利亚雷亚尔\",\"logo\":\"blylye\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":78,\"name\":\"格拉纳达\",\"logo\":\"glnd\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":79,\"name\":\"赫塔菲\",\"logo\":\"htf\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":80,\"name\":\"皇家马德里\",\"logo\":\"hjmdl\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":81,\"name\":\"皇家社会\",\"logo\":\"hjsh\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":82,\"name\":\"科尔多瓦\",\"logo\":\"kedw\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":83,\"name\":\"拉科鲁尼亚\",\"logo\":\"lklny\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":84,\"name\":\"莱万特\",\"logo\":\"lwt\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":85,\"name\":\"马德里竞技\",\"logo\":\"mdljj\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":86,\"name\":\"马拉加\",\"logo\":\"mlj\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":87,\"name\":\"塞维利亚\",\"logo\":\"swly\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":88,\"name\":\"维戈塞尔塔\",\"logo\":\"wgset\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":89,\"name\":\"西班牙人\",\"logo\":\"xbyr\",\"liansai_id\":37,\"fansNum\":\"0\"},"
            + "{\"id\":90,\"name\":\"阿森纳\",\"logo\":\"asn\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":91,\"name\":\"阿斯顿维拉\",\"logo\":\"asdwl\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":92,\"name\":\"埃弗顿\",\"logo\":\"afd\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":93,\"name\":\"伯恩利\",\"logo\":\"bel\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":94,\"name\":\"赫尔城\",\"logo\":\"hec\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":95,\"name\":\"莱切斯特城\",\"logo\":\"lqstc\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":96,\"name\":\"利物浦\",\"logo\":\"lwp\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":97,\"name\":\"曼城\",\"logo\":\"mc\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":98,\"name\":\"曼联\",\"logo\":\"ml\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":99,\"name\":\"南安普敦\",\"logo\":\"napd\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":100,\"name\":\"纽卡斯尔\",\"logo\":\"nkse\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":101,\"name\":\"女王公园巡游者\",\"logo\":\"nwgyxyz\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":102,\"name\":\"切尔西\",\"logo\":\"qex\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":103,\"name\":\"桑德兰\",\"logo\":\"sdl\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":104,\"name\":\"水晶宫\",\"logo\":\"sjg\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":105,\"name\":\"斯托克城\",\"logo\":\"stkc\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":106,\"name\":\"斯旺西\",\"logo\":\"swx\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":107,\"name\":\"托特纳姆热刺\",\"logo\":\"ttnmrc\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":108,\"name\":\"西布朗维奇\",\"logo\":\"xblwq\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":109,\"name\":\"西汉姆联\",\"logo\":\"xhml\",\"liansai_id\":38,\"fansNum\":\"0\"},"
            + "{\"id\":110,\"name\":\"埃维昂\",\"logo\":\"awa\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":111,\"name\":\"巴黎圣日尔曼\",\"logo\":\"blsrem\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":112,\"name\":\"巴斯蒂亚\",\"logo\":\"bsdy\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":113,\"name\":\"甘冈\",\"logo\":\"gg\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":114,\"name\":\"卡昂\",\"logo\":\"ka\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":115,\"name\":\"兰斯\",\"logo\":\"ls\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":116,\"name\":\"朗斯\",\"logo\":\"langsi\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":117,\"name\":\"雷恩\",\"logo\":\"le\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":118,\"name\":\"里昂\",\"logo\":\"la\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":119,\"name\":\"里尔\",\"logo\":\"lie\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":120,\"name\":\"洛里昂\",\"logo\":\"lla\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":121,\"name\":\"马赛\",\"logo\":\"ms\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":122,\"name\":\"梅斯\",\"logo\":\"meis\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":123,\"name\":\"蒙彼利埃\",\"logo\":\"mbla\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":124,\"name\":\"摩纳哥\",\"logo\":\"mng\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":125,\"name\":\"南特\",\"logo\":\"nt\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":126,\"name\":\"尼斯\",\"logo\":\"ns\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":127,\"name\":\"圣埃蒂安\",\"logo\":\"sada\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":128,\"name\":\"图卢兹\",\"logo\":\"tlz\",\"liansai_id\":39,\"fansNum\":\"0\"},"
            + "{\"id\":129,\"name\":\"北京国安\",\"logo\":\"bjga\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":130,\"name\":\"广州富力\",\"logo\":\"gzfl\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":131,\"name\":\"广州恒大\",\"logo\":\"gzhd\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":132,\"name\":\"贵州人和\",\"logo\":\"gzrh\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":133,\"name\":\"杭州绿城\",\"logo\":\"hzlc\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":134,\"name\":\"河南建业\",\"logo\":\"hnjy\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":135,\"name\":\"江苏舜天\",\"logo\":\"jsst\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":136,\"name\":\"辽宁宏运\",\"logo\":\"lnhy\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":137,\"name\":\"山东鲁能泰山\",\"logo\":\"sdlnts\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":138,\"name\":\"上海绿地申花\",\"logo\":\"shldsh\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":139,\"name\":\"上海上港\",\"logo\":\"shsg\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":140,\"name\":\"上海申鑫\",\"logo\":\"shsx\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":141,\"name\":\"石家庄永昌\",\"logo\":\"sjzyc\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":142,\"name\":\"天津泰达\",\"logo\":\"tjtd\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":143,\"name\":\"长春亚泰\",\"logo\":\"ccyt\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":144,\"name\":\"重庆力帆\",\"logo\":\"cqlf\",\"liansai_id\":40,\"fansNum\":\"0\"},"
            + "{\"id\":145,\"name\":\"阿尔及利亚\",\"logo\":\"aejly\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":146,\"name\":\"阿根廷\",\"logo\":\"agt\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":147,\"name\":\"澳大利亚\",\"logo\":\"adly\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":148,\"name\":\"巴西\",\"logo\":\"bx\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":149,\"name\":\"比利时\",\"logo\":\"bls\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":150,\"name\":\"波黑\",\"logo\":\"bh\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":151,\"name\":\"德国\",\"logo\":\"dg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":152,\"name\":\"俄罗斯\",\"logo\":\"els\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":153,\"name\":\"厄瓜多尔\",\"logo\":\"egde\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":154,\"name\":\"法国\",\"logo\":\"fg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":155,\"name\":\"哥伦比亚\",\"logo\":\"glby\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":156,\"name\":\"哥斯达黎加\",\"logo\":\"gsdlj\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":157,\"name\":\"韩国\",\"logo\":\"hg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":158,\"name\":\"荷兰\",\"logo\":\"hl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":159,\"name\":\"洪都拉斯\",\"logo\":\"hdls\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":160,\"name\":\"加纳\",\"logo\":\"jn\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":161,\"name\":\"喀麦隆\",\"logo\":\"kml\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":162,\"name\":\"科特迪瓦\",\"logo\":\"ktdw\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":163,\"name\":\"克罗地亚\",\"logo\":\"kldy\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":164,\"name\":\"美国\",\"logo\":\"mg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":165,\"name\":\"墨西哥\",\"logo\":\"mxg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":166,\"name\":\"尼日利亚\",\"logo\":\"nrly\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":167,\"name\":\"葡萄牙\",\"logo\":\"pty\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":168,\"name\":\"日本\",\"logo\":\"rb\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":169,\"name\":\"瑞士\",\"logo\":\"rs\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":170,\"name\":\"乌拉圭\",\"logo\":\"wlg\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":171,\"name\":\"西班牙\",\"logo\":\"xby\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":172,\"name\":\"希腊\",\"logo\":\"xl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":173,\"name\":\"伊朗\",\"logo\":\"yl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":174,\"name\":\"意大利\",\"logo\":\"ydl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":175,\"name\":\"英格兰\",\"logo\":\"ygl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":176,\"name\":\"智利\",\"logo\":\"zl\",\"liansai_id\":41,\"fansNum\":\"0\"},"
            + "{\"id\":177,\"name\":\"爱尔兰\",\"logo\":\"ael\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":178,\"name\":\"波兰\",\"logo\":\"bolan\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":179,\"name\":\"丹麦\",\"logo\":\"dm\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":180,\"name\":\"捷克\",\"logo\":\"jk\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":181,\"name\":\"瑞典\",\"logo\":\"rd\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":182,\"name\":\"乌克兰\",\"logo\":\"wkl\",\"liansai_id\":42,\"fansNum\":\"0\"},"
            + "{\"id\":183,\"name\":\"玻利维亚\",\"logo\":\"blwy\",\"liansai_id\":43,\"fansNum\":\"0\"},"
            + "{\"id\":184,\"name\":\"秘鲁\",\"logo\":\"bl\",\"liansai_id\":43,\"fansNum\":\"0\"},"
            + "{\"id\":185,\"name\":\"委内瑞拉\",\"logo\":\"wnrl\",\"liansai_id\":43,\"fansNum\":\"0\"},"
            + "{\"id\":186,\"name\":\"牙买加\",\"logo\":\"ymj\",\"liansai_id\":43,\"fansNum\":\"0\"},"
            + "{\"id\":187,\"name\":\"巴拉那竞技\",\"logo\":\"blnjj\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":188,\"name\":\"兵工厂\",\"logo\":\"bgc\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":189,\"name\":\"博卡青年\",\"logo\":\"bkqn\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":190,\"name\":\"博塔弗戈\",\"logo\":\"btfg\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":191,\"name\":\"弗拉门戈\",\"logo\":\"flmg\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":192,\"name\":\"格雷米奥\",\"logo\":\"glma\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":193,\"name\":\"国际\",\"logo\":\"gj\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":194,\"name\":\"河床\",\"logo\":\"hc\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":195,\"name\":\"科林蒂安\",\"logo\":\"klda\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":196,\"name\":\"克鲁塞罗\",\"logo\":\"klsl\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":197,\"name\":\"拉努斯\",\"logo\":\"lns\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":198,\"name\":\"米内罗竞技\",\"logo\":\"mnljj\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":199,\"name\":\"纽维尔老男孩\",\"logo\":\"nwelnh\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":200,\"name\":\"萨斯菲尔德\",\"logo\":\"ssfed\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":201,\"name\":\"圣洛伦索\",\"logo\":\"slls\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":202,\"name\":\"智利大学\",\"logo\":\"zldx\",\"liansai_id\":44,\"fansNum\":\"0\"},"
            + "{\"id\":203,\"name\":\"艾因\",\"logo\":\"ay\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":204,\"name\":\"柏太阳神\",\"logo\":\"btys\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":205,\"name\":\"布里斯班狮吼\",\"logo\":\"blsbsh\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":206,\"name\":\"城南\",\"logo\":\"cn\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":207,\"name\":\"大阪飞脚\",\"logo\":\"dbfj\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":208,\"name\":\"大不里士拖拉机\",\"logo\":\"dblstlj\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":209,\"name\":\"德黑兰纳夫特\",\"logo\":\"dhlnft\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":210,\"name\":\"迪拜国民\",\"logo\":\"dbgm\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":211,\"name\":\"胡齐斯坦福拉德\",\"logo\":\"hqstfld\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":212,\"name\":\"吉达国民\",\"logo\":\"jdgm\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":213,\"name\":\"卡尔希纳萨夫\",\"logo\":\"kexnsf\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":214,\"name\":\"莱赫维亚\",\"logo\":\"lhwy\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":215,\"name\":\"利雅得青年\",\"logo\":\"lydqn\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":216,\"name\":\"利雅得胜利\",\"logo\":\"lydsl\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":217,\"name\":\"利雅得新月\",\"logo\":\"lydxy\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":218,\"name\":\"鹿岛鹿角\",\"logo\":\"ldlj\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":219,\"name\":\"浦和红钻\",\"logo\":\"phhz\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":220,\"name\":\"全北现代\",\"logo\":\"qbxd\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":221,\"name\":\"萨德\",\"logo\":\"sd\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":222,\"name\":\"首尔\",\"logo\":\"se\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":223,\"name\":\"水原三星\",\"logo\":\"sysx\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":224,\"name\":\"塔什干创建者\",\"logo\":\"tsgcjz\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":225,\"name\":\"塔什干火车头\",\"logo\":\"tsghct\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":226,\"name\":\"塔什干棉农\",\"logo\":\"tsgmn\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":227,\"name\":\"武里南联\",\"logo\":\"wlnl\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":228,\"name\":\"西悉尼流浪者\",\"logo\":\"xxnllz\",\"liansai_id\":45,\"fansNum\":\"0\"},"
            + "{\"id\":229,\"name\":\"中国\",\"logo\":\"zg\",\"liansai_id\":46,\"fansNum\":\"0\"}]}";
}

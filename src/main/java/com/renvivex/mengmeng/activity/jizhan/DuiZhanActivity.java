/*
 * Shows a match between two players from values in the launching Intent: a NearbyUser under
 * "jiShuDi", a Notice under "saiCheng" and a type string under "duizhan_type". One side shows the
 * NearbyUser's avatar and nickname, and the other shows MainActivity.currentContact's owner.
 * Unless the type is "冠军足球经理", a time row shows the Notice's fields plus two team names and logos
 * looked up in TeamData.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.team.TeamData;

import java.util.List;
import java.util.Map;

/**
 * 对战程序
 */
public class DuiZhanActivity extends BaseActivity {

    /**
     * jiShuDi is always read in initView, but saiCheng is read only when duizhan_type is not
     * "冠军足球经理".
     */
    private NearbyUser jiShuDi;
    private Notice saiCheng;

    private ImageView shouleiHeadView;
    private TextView shouleiNameView;
    private ImageView tiaozhanHeadView;
    private TextView tiaozhanNameView;

    private String duiZhanType;

    private ImageView teamImageView2;
    private TextView teamTextView2;
    private ImageView teamImageView3;
    private TextView teamTextView3;

    private TextView timeView;
    private TextView lunView;

    private RelativeLayout timeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData has to run first, because initView reads jiShuDi, saiCheng and duiZhanType.
        loadData();
        final View view = layoutInflater.inflate(R.layout.activity_dui_zhan, null);
        setContentView(view);

        initView(view);
    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "对战");

        shouleiHeadView = (ImageView) view.findViewById(R.id.iv_head_shoulei);
        shouleiNameView = (TextView) view.findViewById(R.id.tv_name_shoulei);
        tiaozhanHeadView = (ImageView) view.findViewById(R.id.iv_head_tiaozhan);
        tiaozhanNameView = (TextView) view.findViewById(R.id.tv_name_tiaozhan);
        imageLoader.displayImage(jiShuDi.getAvatarUrl(), shouleiHeadView, optionsCircle);
        shouleiNameView.setText(jiShuDi.getNickname());

        // For the owner, the getLastName value is passed as the image URL and the getEmail value
        // is shown as the name.
        imageLoader.displayImage(MainActivity.currentContact.getOwner().getLastName(), tiaozhanHeadView, optionsCircle);
        tiaozhanNameView.setText(MainActivity.currentContact.getOwner().getEmail());
        teamImageView2 = (ImageView) view.findViewById(R.id.teamImageView2);
        teamTextView2 = (TextView) view.findViewById(R.id.teamTextView2);
        teamImageView3 = (ImageView) view.findViewById(R.id.teamImageView3);
        teamTextView3 = (TextView) view.findViewById(R.id.teamTextView3);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        lunView = (TextView) view.findViewById(R.id.tv_lun);
        view.findViewById(R.id.btn_write);

        timeLayout = (RelativeLayout) view.findViewById(R.id.ll_time);
        // For this type the time row becomes INVISIBLE and keeps its space. saiCheng is not read
        // in this case, so it can be absent from the Intent.
        if("冠军足球经理".equals(duiZhanType)){
            timeLayout.setVisibility(View.INVISIBLE);
        }else{
            timeView.setText(saiCheng.getContent());
            lunView.setText(saiCheng.getSender());

            List<Avatar> teamList = TeamData.loadTeams();
            Map<String,Integer> teamMap = TeamData.buildLogoMap();

            // Teams are found by id from the Notice's getReadCount and getPriority values. Each
            // team's getUrl value is both the displayed name and the key into the logo map that
            // yields the drawable resource id.
            Avatar team2 = TeamData.findTeamById(saiCheng.getReadCount(),teamList);
            Avatar team3 = TeamData.findTeamById(saiCheng.getPriority(),teamList);
            teamTextView2.setText(team2.getUrl());
            teamImageView2.setBackground(getResources().getDrawable(TeamData.logoResIdOf(team2.getUrl(),teamMap)));
            teamTextView3.setText(team3.getUrl());
            teamImageView3.setBackground(getResources().getDrawable(TeamData.logoResIdOf(team3.getUrl(),teamMap)));
        }


    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        jiShuDi = ((NearbyUser) intent.getSerializableExtra("jiShuDi"));
        saiCheng = ((Notice) intent.getSerializableExtra("saiCheng"));

        duiZhanType = intent.getStringExtra("duizhan_type");

    }

    @Override
    protected void registerListener() {

    }

}

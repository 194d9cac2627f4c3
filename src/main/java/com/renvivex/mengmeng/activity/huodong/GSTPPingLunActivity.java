/*
 * Shows the threaded comments of one item whose id comes from the starting intent, and lets the
 * user post, reply to, copy and delete comments. onCreate reads the id, sends a get_ping_lun POST
 * whose callback object is handed this activity, and builds two popups: one with a text box and a
 * send button, and one with reply, copy, delete and cancel actions. Posting and deleting go to the
 * same endpoint under add_ping_lun and delete_ping_lun, and both read the shared parentId field,
 * which the input bar resets to 0. commentText holds what the copy action puts on the clipboard.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;
import cn.sharesdk.framework.d.a_2;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.FileUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 关水评论
 */
public class GSTPPingLunActivity extends BaseActivity {
    boolean enabled = true;
    RelativeLayout mainLayout; //主界面
    LinearLayout commentLayout; //评论列表
    private RelativeLayout commentInputLayout; //输入评论布局
    PopupWindow inputPopup; //写评论弹框
    EditText commentEdit; //评论框
    PopupWindow operatePopup; //操作删除或回复弹框
    private TextView replyView; //回复按钮
    private TextView copyView; //复制按钮
    TextView deleteView; //删除按钮
    private TextView cancelView;//取消按钮
    View operateLine;
    /**
     * Timestamps must match this pattern exactly. A string that fails to parse leaves that row's
     * date null rather than aborting the row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Sent as parentId when posting and as commentId when deleting. The input bar sets it back to
     * 0 before a new comment is written.
     */
    int parentId; //点击评论父id
    String commentText; //点击评论的内容，供复制
    List<a_2> comments; //评论
    String activityId; //关水id

    /**
     * 过滤文字，只保留数字、字母和汉字
     */
    static String filterText(GSTPPingLunActivity activity, String text) {
        String result = "";
        // Walks the text one char at a time and keeps ASCII digits, ASCII letters and chars from
        // U+4E00 to U+9FA5. For example, "a 1!中" becomes "a1中". A null text throws at length().
        for (int i = 0; i < text.length(); i++) {
            // Characters outside the Basic Multilingual Plane arrive here as two separate
            // surrogate halves, match none of the patterns and are dropped.
            String ch = text.substring(i, i + 1);
            Log.i("text_info", ch);
            // The * would also accept an empty string, but each ch holds exactly one char, so only
            // a single digit passes.
            if (Pattern.compile("[0-9]*").matcher(ch).matches()) {
                result += ch;
            }
            // The three ranges do not overlap, so each char is appended at most once even though
            // the checks are not chained with else.
            if (Pattern.compile("[a-zA-Z]").matcher(ch).matches()) {
                result += ch;
            }
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(ch).matches()) {
                result += ch;
            }
        }
        return result.trim();
    }

    /**
     * 从第一层开始显示评论列表
     */
    static void showComments(GSTPPingLunActivity activity, List<a_2> list, int level) {
        // Rendering always begins at depth 0, so top-level comments get no left padding and
        // replies indent from there.
        activity.addComments(list, 0);
    }

    /**
     * 遍历添加评论
     *
     * @param comments 评论列表
     * @param level    层级，用于缩进
     */
    final void addComments(List<a_2> comments, final int level) {
        // Depth-first: each comment's row is added and then its replies are rendered at once. In
        // the flat commentLayout, every reply therefore sits directly below its parent and above
        // the parent's next sibling.
        for (final a_2 comment : comments) {
            View view = layoutInflater.inflate(R.layout.item_comment, null);
            // The indent is 100 px per depth; for example, depth 2 gives 200 px of left padding.
            view.setPadding(level * 100, 0, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            // The text's click listener is given this comment, so a tap can act on the comment
            // that row shows.
            textView.setOnClickListener(new ShareClickListener2(this, comment));
            ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
            imageLoader.displayImage(comment.f(), iv_head, optionsCircle);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(comment.e());
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            Date date = null;
            try {
                // The value from c() is parsed with dateFormat. On ParseException date stays null
                // and is still passed to the formatter below.
                date = dateFormat.parse(comment.c());
            } catch (ParseException e) {
                // 解析失败时 date 为 null
            }
            tv_time.setText(com.easemob.b.a_2.a(date));
            textView.setText(comment.d());
            // The row is attached before recursing, which keeps a parent row above its replies.
            commentLayout.addView(view);
            // g() must return a non-null list, since a null would make the for-each throw. An
            // empty list ends the recursion for this branch.
            addComments(comment.g(), level + 1);
        }
    }

    /**
     * 发表评论
     */
    static void addComment(GSTPPingLunActivity activity, String content) {
        // A progress dialog is shown before the request. The response goes to CommentAddCallback2,
        // which is handed this activity.
        activity.startProgressDialog("");
        HttpClient hc_add_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "add_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("guanShuiId", activity.activityId);
        requestParams.put("authorName", MainActivity.app.getOwner().getEmail());
        requestParams.put("authorImage", FileUtil.getFileName(MainActivity.app.getOwner().getLastName()));
        requestParams.put("content", content);
        // parentId is sent unchanged: 0 after the input bar was tapped, otherwise whatever value
        // the field currently holds.
        requestParams.put("parentId", activity.parentId);
        hc_add_comment.post(AppUrls.gstpUrl, requestParams, new CommentAddCallback2(activity));
    }

    /**
     * 删除评论
     */
    private void delete() {
        // Deletes the comment whose id sits in parentId, sending it as commentId together with the
        // item id. CommentDeleteCallback2 receives the response.
        startProgressDialog("");
        HttpClient hc_delete_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "delete_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("commentId", parentId);
        requestParams.put("guanShuiId", activityId);
        hc_delete_comment.post(AppUrls.gstpUrl, requestParams, new CommentDeleteCallback2(this));
    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "评论");
    }

    @Override
    protected void loadData() {
        // Runs before the load request in onCreate because activityId is sent as guanShuiId. A
        // missing extra leaves it null.
        activityId = (String) getIntent().getSerializableExtra(SER_KEY);  //获取Item选中的关水详情id
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout.activity_gstpping_lun, null);
        setContentView(contentView);
        // loadData comes first so that activityId is set before it is put into the request params
        // below.
        loadData();
        initView(contentView);
        // addComments writes rows into commentLayout, so it is assigned before the load request
        // goes out.
        commentLayout = (LinearLayout) contentView.findViewById(R.id.ll_comment);
        //获取评论列表
        startProgressDialog("");
        HttpClient hc_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "get_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("guanShuiId", activityId);
        hc_comment.post(AppUrls.gstpUrl, requestParams, new CommentLoadCallback2(this));
        commentInputLayout = (RelativeLayout) contentView.findViewById(R.id.rl_xiepinglun);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        View inputPop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_xie_pinglun, null);

        //写评论弹框
        this.inputPopup = new PopupWindow(inputPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText inside receive typing. The empty BitmapDrawable background
        // together with setOutsideTouchable lets a tap outside close the popup.
        this.inputPopup.setFocusable(true);
        this.inputPopup.setBackgroundDrawable(new BitmapDrawable());
        this.inputPopup.setOutsideTouchable(true);
        this.inputPopup.setAnimationStyle(R.style.popwin_anim_style);
        // ADJUST_RESIZE lets the popup move up with the soft keyboard instead of being hidden
        // under it.
        this.inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEdit = (EditText) inputPop.findViewById(R.id.et_xiepinglun);
        commentEdit.addTextChangedListener(new ContentTextWatcher(this));
        TextView releaseView = (TextView) inputPop.findViewById(R.id.tv_release);
        releaseView.setOnClickListener(new CommentSubmitListener(this));
        View operateView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_operate_pinglun, null);
        //评论操作
        this.operatePopup = new PopupWindow(operateView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.operatePopup.setFocusable(true);
        this.operatePopup.setBackgroundDrawable(new BitmapDrawable());
        this.operatePopup.setOutsideTouchable(true);
        this.operatePopup.setAnimationStyle(R.style.popwin_anim_style);
        operateLine = operateView.findViewById(R.id.line2);
        replyView = (TextView) operateView.findViewById(R.id.tv_huifu);
        // All four action buttons share this activity as their click listener, and onClick tells
        // them apart by view id.
        replyView.setOnClickListener(this);
        copyView = (TextView) operateView.findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);
        deleteView = (TextView) operateView.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(this);
        cancelView = (TextView) operateView.findViewById(R.id.tv_quxiao);
        cancelView.setOnClickListener(this);
        // Called last because it uses commentInputLayout, which is assigned earlier in this
        // method; calling it sooner would throw a NullPointerException.
        registerListener();
    }

    @Override
    protected void registerListener() {
        // Only the input bar is registered here; the popup buttons got their listeners in
        // onCreate.
        commentInputLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_xiepinglun:
                // Writing a fresh comment: the popup opens at the bottom of mainLayout, the box is
                // cleared and parentId is set to 0.
                inputPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0); //写评论弹框
                commentEdit.setText("");
                parentId = 0;
                break;
            case R.id.tv_huifu:
                operatePopup.dismiss();
                // Replying keeps parentId as it is, so the new comment is sent with the value
                // stored there last.
                inputPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0); //写评论弹框
                commentEdit.setText("");
                break;
            case R.id.tv_quxiao:
                operatePopup.dismiss();
                break;
            case R.id.tv_copy:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("评论", commentText));
                operatePopup.dismiss();
                break;
            case R.id.tv_delete:
                // Uses parentId as the id of the comment to delete.
                delete();
                break;
            default:
                break;
        }
    }
}

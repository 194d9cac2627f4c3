/*
 * Shows the nested comments of one activity, whose id arrives as an intent extra, and handles
 * writing, replying, copying and deleting. On creation it stores the id, posts a get_ping_lun
 * request to the activity endpoint with a CommentLoadCallback that holds this screen, and builds a
 * write popup and an action popup. New comments and deletions go to the same endpoint, and both
 * take their target from the shared parentId field. The write bar zeroes parentId, while the reply
 * button leaves it untouched. The copy button reads commentText.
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

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.CommentBean;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.FileUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 活动评论
 */
public class HdPingLunActivity extends BaseActivity {
    boolean enabled = true;
    RelativeLayout mainLayout; //主界面
    LinearLayout commentLayout; //评论列表
    private RelativeLayout commentInputLayout; //输入评论布局
    PopupWindow inputPopup; //写评论弹框
    EditText commentEdit; //评论框
    PopupWindow operatePopup; //操作删除或回复弹框
    private TextView replyView; //回复按钮
    private TextView copyView; //复制按钮
    TextView deleteView;//删除按钮;
    private TextView cancelView;//取消按钮
    View operateLine;
    /**
     * Time strings from getTime() must fit this pattern. Anything else fails to parse and leaves
     * that row's date null.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Posted as parentId for a new comment and as commentId for a deletion. Tapping the write bar
     * zeroes it.
     */
    int parentId; //点击评论父id
    String commentText; //点击评论的内容，供复制
    List<CommentBean> comments; //评论
    String activityId; //活动id

    /**
     * 过滤文字，只保留数字、字母和汉字
     */
    static String filterText(HdPingLunActivity activity, String text) {
        String result = "";
        // Keeps only ASCII digits, ASCII letters and chars in U+4E00 to U+9FA5, in their original
        // order. For example, "Hi, 你好2" becomes "Hi你好2". A null text throws at length().
        for (int i = 0; i < text.length(); i++) {
            // A character outside the Basic Multilingual Plane comes through as two surrogate
            // halves, neither of which matches, so it is dropped.
            String ch = text.substring(i, i + 1);
            Log.i("text_info", ch);
            // Although [0-9]* also matches the empty string, ch is always one char long here, so
            // this admits only one digit.
            if (Pattern.compile("[0-9]*").matcher(ch).matches()) {
                result += ch;
            }
            // No char falls in more than one of these ranges, so it is added at most once despite
            // the three separate if checks.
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
    static void showComments(HdPingLunActivity activity, List<CommentBean> list, int level) {
        // Display starts at depth 0, so top-level comments have no indent and each reply level
        // adds more.
        activity.addComments(list, 0);
    }

    /**
     * 遍历添加评论
     *
     * @param comments 评论列表
     * @param level    层级，用于缩进
     */
    final void addComments(List<CommentBean> comments, final int level) {
        // Adds each comment's row and then, before moving to its next sibling, every reply under
        // it. Replies therefore appear right below their parent in the single vertical
        // commentLayout.
        for (final CommentBean comment : comments) {
            View view = layoutInflater.inflate(R.layout.item_comment, null);
            // Left padding grows by 100 px per level; for example, a reply at level 1 is padded
            // 100 px and one at level 3 is padded 300 px.
            view.setPadding(level * 100, 0, 0, 0);
            TextView textView = (TextView) view.findViewById(R.id.tv_content); //评论内容控件
            // The listener keeps a reference to this CommentBean, so a tap acts on the matching
            // comment.
            textView.setOnClickListener(new ShareButtonListener(this, comment)); //评论内容
            ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
            imageLoader.displayImage(comment.getAvatar(), iv_head, optionsCircle);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(comment.getAuthorName());
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            Date date = null;
            try {
                // If getTime() cannot be parsed, the exception is swallowed and a null date goes
                // to the formatter below.
                date = dateFormat.parse(comment.getTime());
            } catch (ParseException e) {
                // 解析失败时 date 为 null
            }
            tv_time.setText(com.easemob.b.a_2.a(date));
            textView.setText(comment.getContent());
            // The row is added before its children, so the parent shows above its replies.
            commentLayout.addView(view);
            // getChildren() must not return null, because the for-each would throw. An empty list
            // stops the recursion on this branch.
            addComments(comment.getChildren(), level + 1);
        }
    }

    /**
     * 发表评论
     */
    static void addComment(HdPingLunActivity activity, String content) {
        // The progress dialog is started before the POST. CommentAddCallback, built with this
        // activity, handles the reply.
        activity.startProgressDialog("");
        HttpClient hc_add_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "add_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("huoDongId", activity.activityId);
        requestParams.put("authorName", MainActivity.app.getOwner().getEmail());
        requestParams.put("authorImage", FileUtil.getFileName(MainActivity.app.getOwner().getLastName()));
        requestParams.put("content", content);
        // parentId is posted as it stands: 0 if the write bar opened the popup, otherwise the
        // value the field held when reply was chosen.
        requestParams.put("parentId", activity.parentId);
        hc_add_comment.post(AppUrls.activityUrl, requestParams, new CommentAddCallback(activity));
    }

    /**
     * 删除评论
     */
    private void delete() {
        // Sends the id in parentId as commentId, scoped by huoDongId. CommentDeleteCallback
        // receives the outcome.
        startProgressDialog(""); //删除评论
        HttpClient hc_delete_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "delete_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("huoDongId", activityId); //活动id
        requestParams.put("commentId", parentId); //点击评论父id
        hc_delete_comment.post(AppUrls.activityUrl, requestParams, new CommentDeleteCallback(this));
    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "评论");
    }

    @Override
    protected void loadData() { //加载数据
        // activityId must be set before onCreate builds the load request, where it becomes
        // huoDongId. Without the extra it is null.
        activityId = (String) getIntent().getSerializableExtra(SER_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout.activity_hd_ping_lun, null);
        setContentView(contentView);
        // Called before the request below is built, so that huoDongId is not null when the extra
        // is present.
        loadData();
        initView(contentView);
        // Assigned before the load request because addComments adds rows to this layout.
        commentLayout = (LinearLayout) contentView.findViewById(R.id.ll_comment);
        //获取评论列表
        startProgressDialog("");
        HttpClient hc_comment = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "get_ping_lun");
        requestParams.put("userid", MainActivity.userId);
        requestParams.put("huoDongId", activityId);
        hc_comment.post(AppUrls.activityUrl, requestParams, new CommentLoadCallback(this));
        commentInputLayout = (RelativeLayout) contentView.findViewById(R.id.rl_xiepinglun);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        View inputPop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_xie_pinglun, null);
        //写评论弹框
        this.inputPopup = new PopupWindow(inputPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.inputPopup.setFocusable(true); //设置弹框是否可获取焦点
        // An empty BitmapDrawable background together with setOutsideTouchable lets a touch
        // outside the popup dismiss it.
        this.inputPopup.setBackgroundDrawable(new BitmapDrawable());
        this.inputPopup.setOutsideTouchable(true);
        this.inputPopup.setAnimationStyle(R.style.popwin_anim_style);
        // With ADJUST_RESIZE the popup is pushed above the soft keyboard rather than covered by
        // it.
        this.inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEdit = (EditText) inputPop.findViewById(R.id.et_xiepinglun);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        TextView releaseView = (TextView) inputPop.findViewById(R.id.tv_release);
        releaseView.setOnClickListener(new CommentSendListener(this));
        View operateView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_operate_pinglun, null);
        //评论操作
        this.operatePopup = new PopupWindow(operateView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.operatePopup.setFocusable(true);
        this.operatePopup.setBackgroundDrawable(new BitmapDrawable());
        this.operatePopup.setOutsideTouchable(true);
        this.operatePopup.setAnimationStyle(R.style.popwin_anim_style);
        operateLine = operateView.findViewById(R.id.line2); //分割线
        replyView = (TextView) operateView.findViewById(R.id.tv_huifu); //回复按钮
        // Each popup button routes to this activity's onClick, which switches on the view id.
        replyView.setOnClickListener(this);
        copyView = (TextView) operateView.findViewById(R.id.tv_copy); //复制评论按钮
        copyView.setOnClickListener(this);
        deleteView = (TextView) operateView.findViewById(R.id.tv_delete); //删除按钮
        deleteView.setOnClickListener(this);
        cancelView = (TextView) operateView.findViewById(R.id.tv_quxiao); //取消按钮
        cancelView.setOnClickListener(this);
        // Must follow the lookup of commentInputLayout above, or setOnClickListener would run on
        // null.
        registerListener();
    }

    @Override
    protected void registerListener() {
        // Only the write bar is wired here; the popup buttons were wired in onCreate.
        commentInputLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_xiepinglun: //写评论布局
                // Opens the empty write popup at the bottom of mainLayout and sets parentId to 0
                // for a top-level post.
                inputPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                commentEdit.setText("");
                parentId = 0;
                break;
            case R.id.tv_huifu: //回复按钮
                operatePopup.dismiss();
                // parentId is not touched here, so the reply is posted against the value already
                // in the field.
                inputPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0); //写评论弹框
                commentEdit.setText("");
                break;
            case R.id.tv_quxiao: //取消按钮
                operatePopup.dismiss();
                break;
            case R.id.tv_copy: //复制按钮
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("评论", commentText));
                operatePopup.dismiss();
                break;
            case R.id.tv_delete: //删除按钮
                // The comment deleted is the one whose id is held in parentId.
                delete();
                break;
            default:
                break;
        }
    }
}

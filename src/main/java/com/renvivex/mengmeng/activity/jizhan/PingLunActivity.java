/*
 * Shows the comment thread of one article segment and lets the user write, reply to, copy and
 * delete comments. onCreate reads segmentId, articleId and articleAuthorId from the intent and
 * posts get_ping_lun. It also builds two popups: one with an edit box for writing, and one with
 * reply, copy, delete and cancel entries. Comment rows come from a TreeNode tree that
 * renderComments walks depth first, indenting each level. addComment and delete post to the same
 * article URL as the load. replyId is shared state: it is the parentId of a new comment and the
 * commentId of a deletion.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renvivex.mengmeng.model.TreeNode;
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

public class PingLunActivity extends BaseActivity {

    /**
     * The listener and callback classes of this package receive this activity, and they can reach
     * these package-private fields through it.
     */
    List<TreeNode> comments;
    LinearLayout commentContainer;
    PopupWindow commentPopup;
    RelativeLayout mainLayout;
    EditText commentEdit;
    PopupWindow operatePopup;
    /**
     * segmentId, articleId and articleAuthorId are filled by loadData from the intent and stay
     * null if an extra is absent.
     */
    String segmentId;
    String articleId;
    String articleAuthorId;
    /**
     * 0 marks a top-level comment. The write-comment bar resets it to 0, but the reply entry
     * leaves it untouched, so a reply goes under whatever id it already holds; delete sends the
     * same value as commentId.
     */
    int replyId;
    /** The text of the tapped comment, for 复制. */
    String commentText;
    boolean enabled = true;
    TextView deleteView;
    View divider;

    private RelativeLayout commentEntryLayout;
    private TextView replyView;
    private TextView copyView;
    private TextView cancelView;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    // 只保留数字、字母和汉字
    String filterContent(String text) {
        // Walks the text one UTF-16 unit at a time and keeps a unit only if it is a digit, an
        // ASCII letter or in the 4e00 to 9fa5 range, so "Hi, 你好!1" becomes "Hi你好1". Spaces and
        // punctuation are dropped. Characters outside the Basic Multilingual Plane are split into
        // surrogates that match nothing, so they vanish. Empty input returns an empty string.
        String result = new String();
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            Log.i("text_info", ch);
            // For a single character the three tests cannot both match, so no unit is appended
            // twice; the * in the digit pattern has no effect because ch is never empty.
            if (Pattern.compile("[0-9]*").matcher(ch).matches()) {
                result = new StringBuilder(String.valueOf(result)).append(ch).toString();
            }
            if (Pattern.compile("[a-zA-Z]").matcher(ch).matches()) {
                result = new StringBuilder(String.valueOf(result)).append(ch).toString();
            }
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(ch).matches()) {
                result = new StringBuilder(String.valueOf(result)).append(ch).toString();
            }
        }
        // trim changes nothing here, since no space or control character survives the loop.
        return result.trim();
    }

    /**
     * Rendering starts at level 0, so top-level comments get no indentation.
     */
    void showComments(List<TreeNode> list) {
        renderComments(list, 0);
    }

    /**
     * 加载评论到界面
     */
    final void renderComments(List<TreeNode> comments, int level) {
        // Each node becomes one inflated row, added to commentContainer after whatever it already
        // holds, and its children follow at once one level deeper, so replies sit directly under
        // their parent. Left padding is level times 50 px, so a reply to a reply at level 2 is
        // indented 100.
        for (TreeNode comment : comments) {
            View view = layoutInflater.inflate(
                    R.layout.item_comment, null);
            view.setPadding(level * 50, 0, 0, 0);
            TextView userName = (TextView) view
                    .findViewById(R.id.tv_name);
            TextView title = (TextView) view
                    .findViewById(R.id.tv_content);
            title.setOnClickListener(new CommentItemClickListener(this,
                    comment));
            ImageView test = (ImageView) view
                    .findViewById(R.id.iv_head);
            TextView commentTime = (TextView) view
                    .findViewById(R.id.tv_time);

            // getSubtitle supplies the image URI loaded with the circular options; tapping the
            // image hands the node's level to PingLunLaunchListener, and tapping the text hands
            // the node to CommentItemClickListener.
            imageLoader.displayImage(comment.getSubtitle(),
                    test, optionsCircle);
            test.setOnClickListener(new PingLunLaunchListener(
                    this, comment.getLevel()));
            // The node's title fills the name view and getLink fills the content view.
            userName.setText(comment.getTitle());
            Date date = null;

            try {
                // getIconUrl must hold the comment time in the form yyyy/MM/dd HH:mm; if parsing
                // throws ParseException, date stays null and is still passed to the formatter
                // below.
                date = dateFormat.parse(comment.getIconUrl());
            } catch (ParseException e) {
            }

            commentTime.setText(com.easemob.b.a_2
                    .a(date));
            title.setText(comment.getLink());
            commentContainer.addView(view);

            // Recursion depth equals the reply nesting depth of the tree.
            renderComments(comment.getChildren(), level + 1);
        }
    }

    void addComment(String content) {
        // Opens a progress dialog, then posts add_ping_lun with the current user id, the ids from
        // loadData, the content and replyId as parentId. authorName comes from the owner's
        // getEmail value, and authorImage is the file name FileUtil derives from getLastName.
        // AddCommentCallback receives this activity to handle the reply.
        startProgressDialog("");
        HttpClient mHttpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "add_ping_lun");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", segmentId);
        params.put("articleId", articleId);
        params.put("authorName", MainActivity.app.getOwner().getEmail());
        params.put("authorImage", FileUtil.getFileName(MainActivity.app.getOwner().getLastName()));
        params.put("content", content);
        params.put("parentId", replyId);
        params.put("articleAuthorId", articleAuthorId);
        mHttpClient.post(AppUrls.articleUrl, params,
                new AddCommentCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Handles the write-comment bar and the four entries of the operation popup; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_xiepinglun:
                // Opening from the bar clears the box and sets replyId to 0, so the text is posted
                // as a top-level comment.
                commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                commentEdit.setText("");
                replyId = 0; // 说明是主贴
                break;

            case R.id.tv_quxiao:// 点击取消删除复制操作
                operatePopup.dismiss();
                break;
            case R.id.tv_copy:// 复制评论
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("评论", commentText));
                operatePopup.dismiss();
                break;
            case R.id.tv_huifu:// 点击回复评论
                // Unlike the bar, this path keeps replyId, so the new comment is posted under that
                // id.
                operatePopup.dismiss();
                commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                commentEdit.setText("");
                break;
            case R.id.tv_delete:// 点击删除评论
                delete();
                break;
        }
    }

    private void delete() {
        // Posts delete_ping_lun with replyId as commentId, so replyId must already hold the chosen
        // comment's id; DeleteCommentCallback handles the reply.
        startProgressDialog("");
        HttpClient mHttpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "delete_ping_lun");
        params.put("userid", MainActivity.userId);
        params.put("commentId", replyId);
        params.put("segmentId", segmentId);
        mHttpClient.post(AppUrls.articleUrl, params,
                new DeleteCommentCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout.activity_ping_lun,
                null);
        setContentView(contentView);

        // loadData must run before the load request below, because that request sends segmentId.
        loadData();
        initView(contentView);

        // commentContainer is looked up before the request is posted, so rendered rows have a
        // target when the result arrives.
        commentContainer = (LinearLayout) contentView
                .findViewById(R.id.ll_comment);
        // 加载评论
        startProgressDialog("");
        // LoadCommentsCallback receives this activity and handles the result; the dialog opened
        // just above is left for that path to close.
        HttpClient mHttpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_ping_lun");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", segmentId);
        mHttpClient.post(AppUrls.articleUrl, params,
                new LoadCommentsCallback(this));

        commentEntryLayout = (RelativeLayout) contentView
                .findViewById(R.id.rl_xiepinglun);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        View popupCommentView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popup_xie_pinglun, null);
        // Both popups are focusable, have a background drawable and accept outside touches, so a
        // tap outside dismisses them. ADJUST_RESIZE keeps the edit box visible above the soft
        // keyboard.
        commentPopup = new PopupWindow(popupCommentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setOutsideTouchable(true);
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEdit = (EditText) popupCommentView
                .findViewById(R.id.et_xiepinglun);
        // Typing and sending are handled by listener classes that receive this activity.
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        TextView commentSend = (TextView) popupCommentView
                .findViewById(R.id.tv_release);
        commentSend.setOnClickListener(new CommentSendClickListener(this));

        View popupOperateView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popup_operate_pinglun, null);
        operatePopup = new PopupWindow(popupOperateView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        operatePopup.setFocusable(true);
        operatePopup.setBackgroundDrawable(new BitmapDrawable());
        operatePopup.setOutsideTouchable(true);
        operatePopup.setAnimationStyle(R.style.popwin_anim_style);
        // The four popup entries route back to this activity's onClick by view id.
        divider = popupOperateView.findViewById(R.id.line2);
        replyView = (TextView) popupOperateView.findViewById(R.id.tv_huifu);
        replyView.setOnClickListener(this);
        copyView = (TextView) popupOperateView.findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);
        deleteView = (TextView) popupOperateView.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(this);
        cancelView = (TextView) popupOperateView.findViewById(R.id.tv_quxiao);
        cancelView.setOnClickListener(this);

        // This call must follow the lookup of commentEntryLayout above, because registerListener
        // dereferences that field.
        registerListener();
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        segmentId = intent.getStringExtra("segmentId");
        articleId = intent.getStringExtra("articleId");
        articleAuthorId = intent
                .getStringExtra("articleAuthorId");
    }

    @Override
    protected void initView(View contentView) {
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView);
        setLeftCustomTextViewTitleBarBack(contentView,
                "评论");
    }

    @Override
    protected void registerListener() {
        commentEntryLayout.setOnClickListener(this);
    }
}

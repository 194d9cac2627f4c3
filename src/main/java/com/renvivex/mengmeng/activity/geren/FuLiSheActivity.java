/*
 * Drives the welfare screen: sign-in, the exchange buttons and links to PinPaiActivity. onCreate
 * builds the views, registers this activity as the click listener, then posts get_user_signstate
 * with FuLiSheCallback. The sign-in button posts set_signContinueDay with a streak worked out from
 * userInfo, and SignInCallback handles the reply. showLoginRewardPopup shows a full-screen reward
 * popup with falling flakes and a sound. The popup closes through DismissPopupClickListener when
 * its button is pressed, or through DelayedDismissRunnable after six seconds, and both paths
 * dismiss the shared popupWindow field.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.DateUtil;
import com.renvivex.mengmeng.view.gold.FlakeView;
import com.easemob.b.a_2;

public class FuLiSheActivity extends BaseActivity {

    private TextView brandTextView, originalTextView;

    private ImageView brandImageView, originalImageView;

    private Button exchangeButton, exchangeButtonTwo;

    // 签到按钮
    Button signInButton;

    TextView zubiCountView;

    // 连续登陆奖励弹窗
    PopupWindow popupWindow;

    /**
     * One FlakeView is created in initView and reused. Each reward popup adds it to a new
     * container, and the dismiss paths clear that container so the view has no parent the next
     * time it is added.
     */
    FlakeView flakeView;

    Handler handler = new SignInHandler(this);

    User userInfo;

    OwnerInfo signState;

    /**
     * Builds and shows the popup, with days and coins filling the tip text and the amount.
     * Example: days 3 and coins 10 read as a 3-day streak earning 10 coins, and the amount view
     * shows 10.
     */
    PopupWindow showLoginRewardPopup(View parent, int days, int coins, boolean flag) {
        View popupView = layoutInflater.inflate(R.layout.view_login_reward, null);
        TextView tipView = (TextView) popupView.findViewById(R.id.tv_tip);
        TextView moneyView = (TextView) popupView.findViewById(R.id.tv_money);
        tipView.setText("连续登陆" + days + "天，送您" + coins + "个爱心币");
        moneyView.setText(coins + "");
        LinearLayout container = (LinearLayout) popupView.findViewById(R.id.container);
        container.addView(flakeView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Starts 100 flakes in the shared FlakeView and gives it no offscreen layer.
        flakeView.addFlakes(100);
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
        popupView.findViewById(R.id.btn_ikow).setOnClickListener(new DismissPopupClickListener(this, container));
        // popupWindow is overwritten here, so both dismiss paths close whichever popup was shown
        // last.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable drawable = new ColorDrawable(getResources()
                .getColor(R.color.half_color));
        popupWindow.setBackgroundDrawable(drawable);
        // With a background drawable set, touches outside the popup dismiss it; being focusable
        // lets it take key events such as Back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_slow);
        // 6 秒后自动关闭
        new Thread(new DelayedDismissRunnable(this, container)).start();
        // The player releases itself when playback completes, so the activity keeps no reference
        // to it.
        MediaPlayer player = MediaPlayer.create(this, R.raw.shake);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
        return popupWindow;
    }

    @Override
    protected void registerListener() {

        // These lines dereference views found in initView, so onCreate must call initView first;
        // called earlier, they would throw a NullPointerException.
        brandTextView.setOnClickListener(this);
        originalTextView.setOnClickListener(this);
        brandImageView.setOnClickListener(this);
        originalImageView.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        exchangeButtonTwo.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View contentView) {
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView);
        setLeftCustomTextViewTitleBarBack(contentView, "福利社");
        brandTextView = (TextView) contentView.findViewById(R.id.tv_more_pinpai);
        originalTextView = (TextView) contentView
                .findViewById(R.id.tv_more_yuanchuangjie);
        brandImageView = (ImageView) contentView.findViewById(R.id.iv_more_pinpai);
        originalImageView = (ImageView) contentView.findViewById(R.id.iv_more_yuanchuangjie);
        exchangeButton = ((Button) contentView.findViewById(R.id.btn_duihuan));
        exchangeButtonTwo = ((Button) contentView.findViewById(R.id.btn_duihuan_2));
        signInButton = ((Button) contentView.findViewById(R.id.btn_qiandao));
        zubiCountView = (TextView) contentView.findViewById(R.id.tv_zubiNum);
        flakeView = new FlakeView(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout
                .activity_fu_li_she, null);
        setContentView(contentView);
        initView(contentView);
        registerListener();

        // The sign-state request is sent on every create, and its callback is given this activity.
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_user_signstate");
        params.put("id", MainActivity.userId);
        httpClient.post(AppUrls.userUrl, params, new FuLiSheCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_qiandao:
                startProgressDialog("");
                HttpClient httpClient = HttpClientFactory.getClient();
                RequestParams params = new RequestParams();
                params.put("action", "set_signContinueDay");
                params.put("id", MainActivity.userId);
                // 上次签到距今不足两天则连续天数加一，否则从 1 开始
                if (!a_2.j(userInfo.getAvatarUrl())
                        && DateUtil.daysBetween(DateUtil.parseDate(DateUtil
                        .formatTime(Long.valueOf(userInfo.getAvatarUrl()).longValue()), "yyyy-MM-dd"), DateUtil
                        .parseDate(DateUtil
                                .formatTime(System.currentTimeMillis()), "yyyy-MM-dd")) < 2) {

                    // The string from getAvatarUrl is parsed as epoch milliseconds. When a_2.j
                    // returns true for it, the else branch runs without parsing. Example:
                    // getFollowerCount 4 with a day gap below 2 sends 5, and a gap of 2 or more
                    // sends 1.
                    params.put("signContinueDay", userInfo.getFollowerCount() + 1);
                } else {
                    params.put("signContinueDay", 1);
                }
                httpClient.post(AppUrls.userUrl, params, new SignInCallback(this));
                break;
            case R.id.tv_more_pinpai:
            case R.id.iv_more_pinpai:
                // Both the brand text and the brand image open PinPaiActivity.
                launch(PinPaiActivity.class);
                break;

            case R.id.btn_duihuan:
                // Both exchange buttons open the same DuiHuanAlertDialog.
                launch(DuiHuanAlertDialog.class);
                break;
            case R.id.btn_duihuan_2:
                launch(DuiHuanAlertDialog.class);
                break;
            case R.id.iv_more_yuanchuangjie:
            case R.id.tv_more_yuanchuangjie:
                // The tv_more_yuanchuangjie text and the iv_more_yuanchuangjie image also open
                // PinPaiActivity.
                launch(PinPaiActivity.class);

                break;
        }
    }

}

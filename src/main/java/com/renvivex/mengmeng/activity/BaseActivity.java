/*
 * Base activity that the app's screens extend. onCreate registers the instance with AppManager and
 * loads a font, three image option objects, four slide-and-fade animation sets and two drawables;
 * onDestroy removes the instance again. The title-bar helpers look up a view inside a
 * caller-supplied parent, show it and fill it, and the back helpers also attach listeners that
 * call finish. Launches through launch, startActivity(Intent) and startActivityForResult(Intent,
 * int), and every finish, play the same slide transition. One progress dialog is kept in a field
 * shared by startProgressDialog and stopProgressDialog.
 */
package com.renvivex.mengmeng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.c.a.b.c.b_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.view.CustomProgressDialog;

import java.io.Serializable;

/* 自定义Activity类  */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * 对话框
	 */
	protected CustomProgressDialog progressDialog;
	/**
	 * These title-bar views stay null until the matching helper runs, because each helper assigns
	 * its field from findViewById on the parent it is given.
	 */
	public TextView tv_title_bar_right;
	protected TextView tv_title_bar_back;
	protected TextView tv_title_bar_center;
	protected ImageButton ib_title_bar_back;
	protected ImageButton ib_title_bar_line;

	public f_2 imageLoader = f_2.a();
	/**
	 * Built in onCreate from the same builder calls, differing only in the integer given to b_2:
	 * 0, 10 and 100. They are null before onCreate.
	 */
	public d_2 optionsSquare;
	public d_2 optionsRoundedSquare;
	public d_2 optionsCircle;
	public LayoutInflater layoutInflater;
	/**
	 * Holds the application context rather than this activity, and the callbacks use it for toasts
	 * and preferences. The progress dialog is created with the activity itself.
	 */
	public Context mContext;
	public Typeface typeFace; // 字体

	private TranslateAnimation mShowActionToUp, mHiddenActionToUp, mShowActionToDown, mHiddenActionToDown;
	/**
	 * The same fade-in instance is added to both show sets, and the same fade-out instance to both
	 * hide sets.
	 */
	private AlphaAnimation mShowAlphaAnimation,mHiddenAlphaAnimation;//透明度
    /**
     * onCreate sets the durations with no start offset: show-down 1800 ms, show-up 1000 ms and
     * both hide sets 500 ms.
     */
    public AnimationSet mHiddenActionSetToDown;
    protected AnimationSet mShowActionSetToDown,mShowActionSetToUp,mHiddenActionSetToUp;//动画集合

    /**
     * Loaded once in onCreate, so subclasses can switch between the two without reloading.
     */
    protected Drawable huanGuanLiang;
    protected Drawable huanGuanHui;

	/**
	 * Extra key under which launch(Class, Object) stores its object; whatever reads the object
	 * back must use the same key.
	 */
	public static String SER_KEY = "object";

	/**
	 * Subclasses supply these three hooks. Nothing in this class calls them, so each subclass
	 * decides when they run.
	 */
	protected abstract void loadData();

	protected abstract void registerListener();

	protected abstract void initView(View view);

	/**
	 * The view argument is ignored; finish runs with its slide-out transition.
	 */
	public void back(View view) {
		finish();
	}

	public void launch(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/**
	 * obj must implement Serializable, or the cast throws ClassCastException before anything
	 * starts. A null obj passes the cast and is stored as a null extra.
	 */
	public void launch(Class<?> cls, Object obj) {
		Intent intent = new Intent(this, cls);
		intent.putExtra(SER_KEY, (Serializable) obj);
		startActivity(intent);
	}
	
	//设定标题
	protected void setCenterCustomTextViewTitleBar(View parent,String titleStr) {
		// parent must contain a view with this id. Otherwise findViewById returns null and the
		// next line throws NullPointerException, and the same holds for every title-bar helper
		// below.
		tv_title_bar_center = (TextView) parent.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_center);
		tv_title_bar_center.setVisibility(View.VISIBLE);
		tv_title_bar_center.setText(titleStr);
	};
	
	protected void setRightCustomTextViewTitleBar(View parent,String textStr) {
		tv_title_bar_right = (TextView) parent.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_right);
		tv_title_bar_right.setVisibility(View.VISIBLE);
		tv_title_bar_right.setText(textStr);
	};
	
	/**
	 * Reuses the right-hand TextView and only replaces its background, so text set earlier by
	 * setRightCustomTextViewTitleBar is still drawn over the image.
	 */
	protected void setRightCustomImageTitleBar(View parent,Drawable background) {
		tv_title_bar_right = (TextView) parent.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_right);
		tv_title_bar_right.setVisibility(View.VISIBLE);
		tv_title_bar_right.setBackground(background);
	};
	
	/**
	 * Both text back helpers attach TextBackFinishListener. This one also sets the label, while
	 * setLeftTextViewTitleBarBack keeps the label from the layout.
	 */
	protected void setLeftCustomTextViewTitleBarBack(View parent,String backStr) {
		tv_title_bar_back = (TextView) parent.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_back);
		tv_title_bar_back.setVisibility(View.VISIBLE);
		tv_title_bar_back.setText(backStr);
		tv_title_bar_back.setOnClickListener(new TextBackFinishListener(this));
	};
	
	/**
	 * Takes the caller's drawable and TitleBackFinishListener. setLeftImageButtonTitleBarBack uses
	 * the fanhui resource and FinishOnClickListener instead, and both listeners only call finish.
	 */
	protected void setLeftCustomImageButtonTitleBarBack(View parent,Drawable background) {
		ib_title_bar_back = (ImageButton) parent.findViewById(cn.sharesdk.demo.tpl.R.id.ib_title_bar_back);
		ib_title_bar_back.setVisibility(View.VISIBLE);
		ib_title_bar_back.setBackground(background);
		ib_title_bar_back.setOnClickListener(new TitleBackFinishListener(this));
	};
	
	/**
	 * A separate ImageButton with the biaotilanfengexian drawable, which also finishes the
	 * activity when clicked, through TitleLineFinishListener.
	 */
	protected void setLeftImageButtonTitleBarLine(View parent) {
		ib_title_bar_line = (ImageButton) parent.findViewById(cn.sharesdk.demo.tpl.R.id.ib_title_bar_line);
		ib_title_bar_line.setVisibility(View.VISIBLE);
		ib_title_bar_line.setBackground(this.getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.biaotilanfengexian));
		ib_title_bar_line.setOnClickListener(new TitleLineFinishListener(this));
	};
	
	protected void setLeftImageButtonTitleBarBack(View parent) {
		ib_title_bar_back = (ImageButton) parent.findViewById(cn.sharesdk.demo.tpl.R.id.ib_title_bar_back);
		ib_title_bar_back.setVisibility(View.VISIBLE);
		ib_title_bar_back.setBackground(this.getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.fanhui));
		ib_title_bar_back.setOnClickListener(new FinishOnClickListener(this));
	};
	
	protected void setLeftTextViewTitleBarBack(View parent) {
		tv_title_bar_back = (TextView) parent.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_back);
		tv_title_bar_back.setVisibility(View.VISIBLE);
		tv_title_bar_back.setOnClickListener(new TextBackFinishListener(this));
	};

	/**
	 * The activity is pushed onto AppManager here and removed in onDestroy, so the two calls stay
	 * paired for each instance. Subclasses must call super.onCreate before they use any of these
	 * fields.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		layoutInflater =  (LayoutInflater) getSystemService("layout_inflater");
		AppManager.getInstance().pushActivity(this);
		
		// RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
		optionsSquare = new e_2()
        .a(cn.sharesdk.demo.tpl.R.drawable.touming)
        .b(cn.sharesdk.demo.tpl.R.drawable.touming)
        .c(cn.sharesdk.demo.tpl.R.drawable.touming)
        .a(true)
        .b(true)
        .c(true)
		.a(Bitmap.Config.RGB_565)	// 加载图像的配置类
        .a(new b_2(0))
        .a();
		
		optionsRoundedSquare = new e_2()
													  .a(cn.sharesdk.demo.tpl.R.drawable.touming)
													  .b(cn.sharesdk.demo.tpl.R.drawable.touming)
													  .c(cn.sharesdk.demo.tpl.R.drawable.touming)
													  .a(true)
													  .b(true)
													  .c(true)
													  .a(Bitmap.Config.RGB_565)	// 加载图像的配置类
													  .a(new b_2(10))
													  .a();	
		
		optionsCircle = new e_2()
		  									  .a(cn.sharesdk.demo.tpl.R.drawable.touming)
					  						  .b(cn.sharesdk.demo.tpl.R.drawable.touming)
					  						  .c(cn.sharesdk.demo.tpl.R.drawable.touming)
					  						  .a(true)
					  						  .b(true)
					  						  .c(true)
					  						  .a(Bitmap.Config.RGB_565)	// 加载图像的配置类
					  						  .a(new b_2(100))
					  						  .a();	

		//初始化从上到下慢的动画
		mShowActionToDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,  
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		
		// Example for a 200-pixel-tall view: this animation moves it from 0 to -200 px, fully
		// above its own top, and mShowActionToDown moves it from -200 back to 0.
		mHiddenActionToUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
		
		//初始化从下到上慢的动画
		mShowActionToUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
		
		mHiddenActionToDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
		
        /*初始化渐变动画   */
        mShowAlphaAnimation = new AlphaAnimation(0.0f,1.0f); 
        mHiddenAlphaAnimation = new AlphaAnimation(1.0f,0.0f); 

        /*  初始化AnimationSet 对象，设置其属性false  */
        mShowActionSetToDown = new AnimationSet(false);
        // With false, each child animation keeps its own interpolator instead of sharing the
        // set's.
        mShowActionSetToUp = new AnimationSet(false);
        
        mHiddenActionSetToDown = new AnimationSet(false);
        mHiddenActionSetToUp = new AnimationSet(false);
        //向下动画
        mShowActionSetToDown.addAnimation(mShowActionToDown);
        mShowActionSetToDown.addAnimation(mShowAlphaAnimation);
        // A duration set on the set is applied to its children, so the slide and the fade run
        // together for 1800 ms.
        mShowActionSetToDown.setDuration(1800);
        mShowActionSetToDown.setStartOffset(0);
        
        //向上动画
        mShowActionSetToUp.addAnimation(mShowActionToUp);
        mShowActionSetToUp.addAnimation(mShowAlphaAnimation);
        mShowActionSetToUp.setDuration(1000);
        mShowActionSetToUp.setStartOffset(0);
        
        //向下隐藏动画
        mHiddenActionSetToDown.addAnimation(mHiddenActionToDown);
        mHiddenActionSetToDown.addAnimation(mHiddenAlphaAnimation);
        mHiddenActionSetToDown.setDuration(500);
        mHiddenActionSetToDown.setStartOffset(0);
        
        //向上隐藏动画
        mHiddenActionSetToUp.addAnimation(mHiddenActionToUp);
        mHiddenActionSetToUp.addAnimation(mHiddenAlphaAnimation);
        mHiddenActionSetToUp.setDuration(500);
        mHiddenActionSetToUp.setStartOffset(0);
        
		//获取皇冠资源
        huanGuanLiang = getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.huangguan_liang);
        huanGuanHui = getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.huangguan_hui);
	};
	
	 /**
	  * bgAlpha is the window alpha, from 0 (transparent) to 1 (opaque). PopupDismissListener sets
	  * it back to 1 when a popup closes.
	  */
	 public void backgroundAlpha(float bgAlpha) {
	        WindowManager.LayoutParams lp = getWindow().getAttributes(); 
	        lp.alpha = bgAlpha; 
	        getWindow().setAttributes(lp); 
	    } 
	
	/**
	 * Empty default for View.OnClickListener; subclasses override it for their own views.
	 */
	public void onClick(View view) {
	};

	/**
	 * Activity切换动画，从右到左
	 */
	public void startActivity(Intent intent) {
		// overridePendingTransition has to follow the start call to take effect, and launch() also
		// passes through this override.
		super.startActivity(intent);
		overridePendingTransition(cn.sharesdk.demo.tpl.R.anim.push_right_in, cn.sharesdk.demo.tpl.R.anim.push_left_out);
	}

	/**
	 * Activity切换动画，从右到左
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(cn.sharesdk.demo.tpl.R.anim.push_right_in, cn.sharesdk.demo.tpl.R.anim.push_left_out);
	}

	/**
	 * Activity切换动画，从左到右
	 */
	public void finish() {
		// The reverse pair plays on every finish, including those from back(View), the title-bar
		// listeners and LoginHandler.
		super.finish();
		overridePendingTransition(cn.sharesdk.demo.tpl.R.anim.push_left_in, cn.sharesdk.demo.tpl.R.anim.push_right_out);
	}

	/**
	 * 退出程序
	 */
	public void closeApp() {
		// The result of getInstance is discarded and finishAll is called statically. Any Exception
		// it throws is printed rather than passed to the caller.
		AppManager.getInstance();
		try {
			AppManager.finishAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onDestroy() {
		// Removal happens before super.onDestroy, mirroring the push in onCreate.
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		com.easemob.c.a.a_2.a().h().a();
		com.g.a.b_2.b(this);
	};
	
	protected void onStart() {
	        super.onStart();		
	        com.g.a.b_2.a(this);
	}
	
	public void startProgressDialog(String message) {
		// The dialog is created once, and its message is set only at creation. For example,
		// start("A") then start("B") still shows "A" until stopProgressDialog clears the field.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog
					.createDialog(this);
			progressDialog.setMessage(message);
		}

		progressDialog.show();
	}

	/**
	 * 停止
	 */
	public void stopProgressDialog() {
		// Stopping with no dialog does nothing. Nulling the field makes the next start create a
		// fresh dialog with its new message.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}

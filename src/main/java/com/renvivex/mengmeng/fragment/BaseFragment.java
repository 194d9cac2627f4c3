/*
 * Base for the app's fragments, providing title-bar setup, progress dialog handling, activity
 * launching and shared image and animation settings. onAttach fills context, typeface and
 * inflater, and onCreate builds the image option sets and animations. Subclasses and their helper
 * classes read these protected fields, so they must not be used before those callbacks have run.
 * Every activity started through this fragment plays the same push-right-in and push-left-out
 * transition, because both start methods are overridden to add it.
 */
package com.renvivex.mengmeng.fragment;

import android.app.Activity;
import android.app.Fragment;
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
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.c.b_2;
import com.renvivex.mengmeng.view.CustomProgressDialog;

import java.io.Serializable;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	protected ImageButton backButton;
	protected TextView titleCenterView;
	protected TextView titleRightView;
	
	/**
	 * Created lazily by showProgressDialog and set back to null by dismissProgressDialog, so each
	 * show after a dismiss builds a new dialog.
	 */
	private CustomProgressDialog progressDialog;
	protected Context context;
	/**
	 * Key for the single extra written by openActivityWithExtra. The receiving activity must read
	 * the same key.
	 */
	private static String extraKey = "object";
	protected Typeface typeface;
	protected LayoutInflater inflater;
	protected f_2 imageLoader = f_2.a();
	/**
	 * The three option sets differ only in the b_2 argument (0, 10 or 100) and in whether the
	 * first a(true) call is present. imageOptions and circleImageOptions both have that call,
	 * while cornerImageOptions does not.
	 */
	protected com.c.a.b.d_2 imageOptions;
	protected com.c.a.b.d_2 circleImageOptions;
	protected com.c.a.b.d_2 cornerImageOptions;
	private AnimationSet slideDownInSet;
	private AnimationSet slideUpOutSet;
	private AnimationSet slideLeftInSet;
	private AnimationSet slideDownOutSet;
	private TranslateAnimation slideDownIn;
	private TranslateAnimation slideUpOut;
	private TranslateAnimation slideLeftIn;
	private TranslateAnimation slideDownOut;
	private AlphaAnimation fadeIn;
	private AlphaAnimation fadeOut;
	
	/**
	 * 初始化视图
	 */
	protected void initViews() {
		
	}

	/**
	 * Changes the alpha of the whole host activity window. It needs the fragment to be attached,
	 * since getActivity() is used twice.
	 */
	public final void setWindowAlpha(float aplha){
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes(); 
		lp.alpha = aplha;
		getActivity().getWindow().setAttributes(lp);
	}
	
	protected void bindViews(View rootView) {
		
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Looks up the shared title-bar back button in rootView, so the layout must include
	 * R.id.ib_title_bar_back.
	 */
	protected final void setBackButton(View rootView, Drawable drawable) {
		backButton = (ImageButton) rootView.findViewById(R.id.ib_title_bar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackground(drawable);
	}
	
	/**
	 * Also stores the view in titleCenterView, which ActivityTabPageListener later updates when
	 * pages change.
	 */
	protected final void setTitleCenter(View rootView, String title) {
		titleCenterView = (TextView) rootView.findViewById(R.id.tv_title_bar_center);
		titleCenterView.setVisibility(View.VISIBLE);
		titleCenterView.setText(title);
	}
	
	public final void openActivity(Class<?> pClass){
		startActivity(new Intent(context,pClass));
	}
	public final void openActivityWithExtra(Class<?> pClass , Object object){
		Intent intent = new Intent(context, pClass);
		// The cast fails with ClassCastException for a non-Serializable object.
		// OpenTechHomeListener passes a String here.
		intent.putExtra(extraKey, (Serializable) object);
		startActivity(intent);
	}
	/**
	 * The message is applied only when a new dialog is created. A second call while a dialog
	 * already exists shows it again with its old message.
	 */
	public final void showProgressDialog(String msg){
		if(progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(getActivity());
					progressDialog.setMessage(msg);
		}
		progressDialog.show();
	}
	public final void dismissProgressDialog(){
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * Expects R.id.tv_title_bar_right in rootView. The drawable replaces the view's background.
	 */
	protected final void setTitleRightButton(View rootView, Drawable drawable) {
		titleRightView = (TextView) rootView.findViewById(R.id.tv_title_bar_right);
		titleRightView.setVisibility(View.VISIBLE);
		titleRightView.setBackground(drawable);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the application context rather than the activity, so it outlives the activity.
		// Helpers such as the adapters use it for inflating and launching.
		context = activity.getApplicationContext();
		// The typeface is loaded from assets on every attach.
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/myfont.ttf");
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here rather than in onAttach, so cornerImageOptions and the others are null until
		// onCreate runs. Adapters that draw images depend on this order.
		imageOptions = new e_2()  
		.a(true) 
		.a(R.drawable.touming) 
		.b(R.drawable.touming) 
		.c(R.drawable.touming) 
		.a(true) 
		.b(true) 
		.c(true) 
		.a(Bitmap.Config.RGB_565) 
		.a(new b_2(0)) 
		.a();  
		cornerImageOptions = new e_2()  
		.a(R.drawable.touming) 
		.b(R.drawable.touming) 
		.c(R.drawable.touming) 
		.a(true) 
		.b(true) 
		.c(true) 
		.a(Bitmap.Config.RGB_565) 
		.a(new b_2(10))
		.a();  
		circleImageOptions = new e_2()  
		.a(true) 
		.a(R.drawable.touming) 
		.b(R.drawable.touming) 
		.c(R.drawable.touming) 
		.a(true) 
		.b(true) 
		.c(true) 
		.a(Bitmap.Config.RGB_565) 
		.a(new b_2(100))
		.a();  
		// Starts one view height above its place and slides down into it.
		slideDownIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		// Moves from its place up by one view height.
		slideUpOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		// Despite the name, only the Y values change: it starts one view height below and rises
		// into place.
		slideLeftIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		// Moves from its place down by one view height.
		slideDownOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		// false lets each child keep its own interpolator. The same fadeIn and fadeOut objects are
		// shared between two sets each.
		slideDownInSet = new AnimationSet(false);
		slideLeftInSet = new AnimationSet(false);
		slideDownOutSet = new AnimationSet(false);
		slideUpOutSet = new AnimationSet(false);
		slideDownInSet.addAnimation(slideDownIn);
		slideDownInSet.addAnimation(fadeIn);
		// The entering sets run 800 ms and the leaving sets 500 ms, all starting at once.
		slideDownInSet.setDuration(800);
		slideDownInSet.setStartOffset(0);
		slideLeftInSet.addAnimation(slideLeftIn);
		slideLeftInSet.addAnimation(fadeIn);
		slideLeftInSet.setDuration(800);
		slideLeftInSet.setStartOffset(0);
		
		slideDownOutSet.addAnimation(slideDownOut);
		slideDownOutSet.addAnimation(fadeOut);
		slideDownOutSet.setDuration(500);
		slideDownOutSet.setStartOffset(0);
		
		slideUpOutSet.addAnimation(slideUpOut);
		slideUpOutSet.addAnimation(fadeOut);
		slideUpOutSet.setDuration(500);
		slideUpOutSet.setStartOffset(0);
		getResources().getDrawable(R.drawable.huangguan_liang);
		getResources().getDrawable(R.drawable.huangguan_hui);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is applied right after the launch, so it covers openActivity,
		// openActivityWithExtra and direct calls from listeners such as OpenDuelClickListener.
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
	
}

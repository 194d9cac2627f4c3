/*
 * Builds the profile screen: it shows the signed-in user's avatar, level icon, name and intro, and
 * opens other screens when their rows are tapped. Tapping the avatar opens a popup offering camera
 * or album. Either choice returns with request code 1, which starts a 550x550 crop written to a
 * timestamped JPEG. Request code 2 rounds that crop, saves it, queues it and starts
 * ImageUploadTask, which calls uploadAvatar with the server's name, and AvatarUploadCallback then
 * shows the new image. bindViews must run before initViews, because initViews sets listeners on
 * the views that bindViews looks up.
 */
package com.renvivex.mengmeng.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.geren.AboutUsActivity;
import com.renvivex.mengmeng.activity.geren.BarCodeActivity;
import com.renvivex.mengmeng.activity.geren.DuiZhanJiLuActivity;
import com.renvivex.mengmeng.activity.geren.EditProfileDialog;
import com.renvivex.mengmeng.activity.geren.ExitAlertDialog;
import com.renvivex.mengmeng.activity.geren.FuJinDeRenActivity;
import com.renvivex.mengmeng.activity.geren.FuLiSheActivity;
import com.renvivex.mengmeng.activity.geren.GeRenZhuYeActivity;
import com.renvivex.mengmeng.activity.geren.GeRenZiLiaoActivity;
import com.renvivex.mengmeng.activity.geren.QiuMiQuanActivity;
import com.renvivex.mengmeng.activity.geren.YiJianFanKuiActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.BitmapUtil;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.easemob.b.a_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click listener for its own views and for the popup's views, telling them apart by id
 * in onClick.
 */
public final class ProfileFragment extends BaseFragment {
	/**
	 * Static, so these hold the views of the most recently bound instance and can be reached
	 * without a reference to the fragment.
	 */
	public static TextView nameText;
	public static TextView introText;
	private Button updateButton;
	/**
	 * Package-private: AvatarUploadCallback displays the new avatar in this view.
	 */
	ImageView avatarView;
	private ImageView levelIcon;
	private RelativeLayout mainLayout;
	/**
	 * Path that the crop activity writes to. It is set while handling request code 1 and decoded
	 * while handling request code 2, and this field is the only link between the two results.
	 */
	private String photoPath;
	private PopupWindow photoPopup;
	/**
	 * Paths read by ImageUploadTask; cleared and refilled with a single entry before each upload.
	 */
	List<String> imagePaths;
	private RelativeLayout personalDataRow;
	private RelativeLayout homeRow;
	private RelativeLayout barcodeRow;
	private RelativeLayout historyRow;
	private RelativeLayout nearbyRow;
	private RelativeLayout circleRow;
	private RelativeLayout welfareRow;
	private RelativeLayout feedbackRow;
	private RelativeLayout aboutRow;
	private RelativeLayout logoutRow;
	/**
	 * R.dimen.dp in pixels, scaled by 1.6 to give the corner radius of the rounded avatar.
	 */
	private float dpSize;
	private User userInfo;

	/**
	 * Called by ImageUploadTask with the first name the server returned. It posts action
	 * update_image_head with the current user id and only the file-name part of that name, and
	 * passes the full name to AvatarUploadCallback for display.
	 */
	public final void uploadAvatar(final String filePath) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "update_image_head");
		params.put("userid", MainActivity.userId);
		params.put("imageHead", FileUtil.getFileName(filePath));
		httpClient.post(AppUrls.userUrl, params, new AvatarUploadCallback(this,
				filePath));
	}

	/**
	 * Attaches this fragment as the click listener for the button and every row. Each of these
	 * fields is null until bindViews has looked it up.
	 */
	@Override
	protected final void initViews() {
		updateButton.setOnClickListener(this);
		
		//跳转条目的监听事件
		personalDataRow.setOnClickListener(this);
		homeRow.setOnClickListener(this);
		barcodeRow.setOnClickListener(this);
		historyRow.setOnClickListener(this);
		nearbyRow.setOnClickListener(this);
		circleRow.setOnClickListener(this);
		welfareRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		
		aboutRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
	}

	/**
	 * Looks up the views, builds the photo popup and fills the header from the user data; every
	 * field that initViews and onClick use is assigned here.
	 */
	@Override
	protected final void bindViews(View view) {
		super.bindViews(view);

		setTitleCenter(view, "个人");
		mainLayout = (RelativeLayout) view.findViewById(R.id.main);
		imagePaths = new LinkedList<String>();
		avatarView = (ImageView) view.findViewById(R.id.iv_head);
		levelIcon = (ImageView) view.findViewById(R.id.iv_level);
		
		// 为头像添加点击事件,弹出popwindow显示拍照和相册选项
		avatarView.setOnClickListener(this);
		
		// 实例化一个ViewGroup.LayoutParams对象
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.popup_qie_huan_zhu_ye_bg, null);
		// The popup takes its fill-parent width and wrap-content height from the params above. It
		// is focusable and has a background drawable set, so a touch outside it or the back key
		// closes it.
		photoPopup = new PopupWindow(popupView, params.width, params.height);
		photoPopup.setFocusable(true);
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setOutsideTouchable(true);
		photoPopup.setAnimationStyle(R.style.popwin_anim_style);
		photoPopup.setOnDismissListener(new PopupDismissListener(this));

		RelativeLayout barRelativeLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_popup_qie_huan_zhu_ye_bg);
		TextView takePhoto = (TextView) popupView.findViewById(R.id.tv_paizhao);
		TextView chooseFromAlbum = (TextView) popupView
				.findViewById(R.id.tv_xiangce);
		TextView cancel = (TextView) popupView.findViewById(R.id.tv_quxiao);
		// The backdrop and the three options all go to this fragment's onClick; tapping the
		// backdrop or cancel only dismisses the popup.
		barRelativeLayout.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
		chooseFromAlbum.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
		nameText = (TextView) view.findViewById(R.id.tv_name);
		introText = (TextView) view.findViewById(R.id.tv_jianjie);
		updateButton = (Button) view.findViewById(R.id.btn_update);
		// Reads the owner of MainActivity.currentContact, which must already be set when this
		// fragment is bound.
		userInfo = MainActivity.currentContact.getOwner();
		imageLoader.displayImage(userInfo.getLastName(), avatarView, circleImageOptions);
		// Verified users get the badge drawable for their following count; everyone else gets the
		// plain level icon for the same count.
		levelIcon.setBackground(userInfo.isVerified() ? getResources().getDrawable(LevelIconUtil.getLevelBadge(userInfo.getFollowingCount())) : getResources().getDrawable(LevelIconUtil.getLevelIcon(userInfo.getFollowingCount())));
		nameText.setText(userInfo.getEmail());
		introText.setText(userInfo.getAddress());
		
		//获取各条目的布局
		personalDataRow = (RelativeLayout) view.findViewById(R.id.rl_gerenziliao);
		homeRow = (RelativeLayout) view.findViewById(R.id.rl_gerenzhuye);
		barcodeRow = (RelativeLayout) view.findViewById(R.id.rl_barcode);
		historyRow = (RelativeLayout) view.findViewById(R.id.rl_duzhanjilu);
		nearbyRow = (RelativeLayout) view.findViewById(R.id.rl_fujinderen);
		circleRow = (RelativeLayout) view.findViewById(R.id.rl_qiumiquan); 
		welfareRow = (RelativeLayout) view.findViewById(R.id.rl_fulishe);
		feedbackRow = (RelativeLayout) view.findViewById(R.id.rl_yijianfankui);
		
		aboutRow = (RelativeLayout) view.findViewById(R.id.rl_guanyuwomen);
		logoutRow = (RelativeLayout) view.findViewById(R.id.rl_logout);
		
		updateButton = (Button) view.findViewById(R.id.btn_update);
		// getDimension returns the size already converted to pixels.
		dpSize = getResources().getDimension(R.dimen.dp);
	}
	
	/**
	 * Drives the two-step pick-and-crop flow: request code 1 comes back from the camera or the
	 * album, and request code 2 comes back from the crop activity.
	 */
	@Override
	public final void onActivityResult(final int requestCode,
									   final int resultCode, final Intent data) {
		if (requestCode == 1) {// 拍照或相册选图返回
			if (data != null) {
				Uri intentUri = data.getData();  
	            // A camera capture can return no data URI and only a thumbnail bitmap under the
	            // extra data. That bitmap is inserted into MediaStore to get a URI the crop
	            // activity can read, and is then recycled.
	            if (intentUri == null) {  
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					intentUri = Uri.parse(MediaStore.Images.Media.insertImage(
							getActivity().getContentResolver(), bitmap, null, null));
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					System.gc();
	            }
				try {
					// The timestamp names the crop output. The same path is stored in photoPath so
					// the request-code-2 branch can find the file.
					String timestamp = new SimpleDateFormat("yyyyMMddhhmmss")
							.format(new Date());
					if (!FileUtil.dirExists(""))
						FileUtil.createDir("");
					Uri uriString = Uri.parse("file://" + FileUtil.imageDir + timestamp + ".JPEG");
					photoPath = FileUtil.imageDir + timestamp + ".JPEG";
					Intent intent = new Intent("com.android.camera.action.CROP");// 剪裁图片的动作
					intent.setDataAndType(intentUri, "image/*");// 设置要剪裁的文件类型，因为可能是相册也可能是相机拍出来的
					intent.putExtra("crop", "true");
					// The 1:1 aspect ratio and the 550x550 output match the 550x550 size that the
					// second step clips to.
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 550);
					intent.putExtra("outputY", 550);
					intent.putExtra("output", uriString);
					intent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", false);
					// With return-data false the crop writes to the output URI and returns no
					// bitmap in the intent, so the second step reads the file at photoPath.
					intent.putExtra("return-data", false);
					// Request code 2 brings control back to this method's second branch.
					startActivityForResult(intent, 2);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 2) {// 截取图片返回
			try {
				// Decodes the crop file and clips it to 550x550 with a corner radius of dpSize
				// times 1.6. For example, a dp of 3 pixels gives (int) 4.8, which is 4 pixels.
				Bitmap bitmap = BitmapUtil.clipRoundedBitmap(550, 550, BitmapUtil.decodeFile(photoPath), (int)(dpSize * 1.6f));
				String filePathString = FileUtil.saveBitmap(bitmap);
				// An upload starts only when a_2.j returns false for the saved path.
				if (!a_2.j(filePathString)) {
					// The dialog stays until a failed upload or AvatarUploadCallback closes it.
					// Clearing the list first makes sure only this one file is uploaded.
					showProgressDialog("");
					// 开启异步任务上传图片
					imagePaths.clear();
					// The queued entry joins a_2.h of the saved path with the saved file's name.
					imagePaths.add(FileUtil.joinPath(a_2.h(filePathString),
							FileUtil.getFileName(filePathString)));
					new ImageUploadTask(this).execute();
				}
				// The bitmap is recycled whether or not an upload started, because the upload
				// reads from the saved file.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				System.gc();
			} catch (FileNotFoundException e) {
				Log.e("Exception", e.getMessage(), e);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The superclass receives every request code, including ones this method handles.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Each call inflates a new view and rebinds every field, including the static name and intro
	 * views.
	 */
	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_five, container, false);
		bindViews(view);
		initViews();
		return view;
	}

	/**
	 * Every tap target, including the popup's views, arrives here and is matched by view id; an id
	 * with no case does nothing.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
			photoPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			// 设置窗口背景透明度
			setWindowAlpha(0.5f);
			break;
		case R.id.tv_quxiao:
		case R.id.rl_popup_qie_huan_zhu_ye_bg:
			photoPopup.dismiss();
			break;
		// Camera and album both use request code 1, so onActivityResult handles them as one case.
		// The popup is dismissed right after the launch.
		case R.id.tv_paizhao:
			startActivityForResult(new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE), 1);
			photoPopup.dismiss();
			break;
		case R.id.tv_xiangce:
			Intent intent = new Intent(Intent.ACTION_PICK);  
	        intent.setDataAndType(  
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
	        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);  
			photoPopup.dismiss();
			break;
		case R.id.btn_update:
			//修改资料
			EditProfileDialog customDialog = new EditProfileDialog(getActivity(), R.style.SampleTheme_Light);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.show();
			break;
		case R.id.rl_gerenziliao:
			//个人资料
			openActivity(GeRenZiLiaoActivity.class);
			break;
		case R.id.rl_gerenzhuye:
			//个人主页
			openActivity(GeRenZhuYeActivity.class);
			break;
		case R.id.rl_barcode:
			//二维码
			openActivity(BarCodeActivity.class);
			break;
		case R.id.rl_duzhanjilu:
			//对战记录
			openActivity(DuiZhanJiLuActivity.class);
			break;
		case R.id.rl_fujinderen:
			//附近的人
			openActivity(FuJinDeRenActivity.class);
			break;
		case R.id.rl_qiumiquan:
			//球迷圈
			openActivity(QiuMiQuanActivity.class);
			break;
		case R.id.rl_fulishe:
			//福利社
			openActivity(FuLiSheActivity.class);
			break;
		case R.id.rl_yijianfankui:
			//意见反馈
			openActivity(YiJianFanKuiActivity.class);
			break;
		case R.id.rl_guanyuwomen:
			//关于我们
			openActivity(AboutUsActivity.class);
			break;
		case R.id.rl_logout:
			// Logout passes ExitAlertDialog to openActivity, the same call the screen rows use.
			openActivity(ExitAlertDialog.class);
			break;
		}
	}
}

/*
 * Builds the create-event form and sends it. initView binds the views, fills the hour and minute
 * wheels and builds two action dialogs. onClick opens the camera dialog, the album dialog or the
 * date screen; on publish it validates the form, then either calls publish at once or uploads
 * content images first. onActivityResult feeds the form: album paths go into the editor and
 * localImagePaths, dates into startDate and endDate, and a camera bitmap is saved to a file and
 * uploaded. publish reads every field at send time and posts them all in one request.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.RichEditor;
import com.renvivex.mengmeng.view.wheel.TosGallery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发起活动：封面（拍照）、名称、电话、地点、地图、日期（HuoDongDateActivity）、时间（滚轮）、预算、
 * 图文内容（相册图片），报名需填的项和投票。封面拍好即上传；发布时先上传内容里的图片，再提交活动。
 */
public class FaQiHuoDongActivity extends BaseActivity {

	/**
	 * Fixed wheel labels: 24 two-digit hours and twelve minute steps of five.
	 */
	private static final String[] HOURS = new String[24];
	private static final String[] MINUTES = new String[12];

	static {
		for (int i = 0; i < HOURS.length; i++) {
			// Hours below 10 get a leading zero, so 0 becomes 00 and 9 becomes 09.
			HOURS[i] = (i < 10 ? "0" : "") + i;
		}
		for (int i = 0; i < MINUTES.length; i++) {
			// Only i of 0 and 1 yield one-digit minutes, so only they are padded: 1 gives 05, 2
			// gives 10, 11 gives 55.
			MINUTES[i] = (i < 2 ? "0" : "") + i * 5;
		}
	}

	Dialog albumDialog; // 从相册插入内容图片
	Dialog cameraDialog; // 拍封面

	ImageView avatarView; // 封面
	/**
	 * Set once the camera bitmap is saved, before the upload task starts.
	 */
	String avatarPath; // 封面的本地文件
	/**
	 * publish sends whatever this holds as coverUrl.
	 */
	String avatarFile; // 上传后的封面

	/**
	 * On publish, local image paths are matched against this text to decide which images to
	 * upload.
	 */
	String contentHtml = ""; // 内容
	/**
	 * Every path inserted from the album, until a publish prunes the ones no longer in the
	 * content.
	 */
	List<String> localImagePaths = new ArrayList<String>(); // 内容里的本地图片
	/**
	 * Rebuilt on each publish from the paths still present in contentHtml.
	 */
	List<String> contentImagePath = new ArrayList<String>(); // 要上传的内容图片

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText mapEdit;
	private EditText budgetEdit;
	private TextView dateText;
	private TextView timeText;
	private TosGallery hourWheel;
	private TosGallery minuteWheel;
	private RichEditor editor;
	private CheckBox signUpBox;
	private CheckBox phoneBox;
	private CheckBox wechatBox;
	private CheckBox qqBox;
	private CheckBox ageBox;
	private CheckBox voteBox;
	private EditText voteTitleEdit;
	private EditText[] optionEdits = new EditText[4];
	private CheckBox singleChoiceBox;

	/**
	 * Both stay empty until the date screen returns; publish is refused while either one is empty.
	 */
	private String startDate = "";
	private String endDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_fa_qi_huo_dong, null);
		setContentView(view);
		initView(view);
		registerListener();
	}

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "发起活动");
		setRightCustomTextViewTitleBar(view, "发布");
		avatarView = (ImageView) view.findViewById(R.id.iv_fengmian);
		nameEdit = (EditText) view.findViewById(R.id.et_huodong_name);
		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		addressEdit = (EditText) view.findViewById(R.id.et_location);
		mapEdit = (EditText) view.findViewById(R.id.et_ditu);
		budgetEdit = (EditText) view.findViewById(R.id.et_yusuan);
		dateText = (TextView) view.findViewById(R.id.tv_rili);
		timeText = (TextView) view.findViewById(R.id.tv_shijian);
		hourWheel = (TosGallery) view.findViewById(R.id.wheel_hour);
		minuteWheel = (TosGallery) view.findViewById(R.id.wheel_minute);
		editor = (RichEditor) view.findViewById(R.id.editor);
		signUpBox = (CheckBox) view.findViewById(R.id.cb_baoming);
		phoneBox = (CheckBox) view.findViewById(R.id.cb_phone);
		wechatBox = (CheckBox) view.findViewById(R.id.cb_wechat);
		qqBox = (CheckBox) view.findViewById(R.id.cb_qq);
		ageBox = (CheckBox) view.findViewById(R.id.cb_age);
		voteBox = (CheckBox) view.findViewById(R.id.cb_toupiao);
		voteTitleEdit = (EditText) view.findViewById(R.id.et_toupiao_content);
		optionEdits[0] = (EditText) view.findViewById(R.id.et_xuanxiang1);
		optionEdits[1] = (EditText) view.findViewById(R.id.et_xuanxiang2);
		optionEdits[2] = (EditText) view.findViewById(R.id.et_xuanxiang3);
		optionEdits[3] = (EditText) view.findViewById(R.id.et_xuanxiang4);
		singleChoiceBox = (CheckBox) view.findViewById(R.id.cb_danxuan);
		hourWheel.setAdapter(new WheelTextAdapter(this, HOURS));
		minuteWheel.setAdapter(new WheelTextAdapter(this, MINUTES));
		// Runs after the adapters are set, so the selected positions index into HOURS and MINUTES
		// and the time text shows the initial choice.
		onWheelItemSelected();

		albumDialog = imageDialog("从相册插入图片", new PickAlbumClickListener(this), new DismissAlbumDialogListener(this));
		cameraDialog = imageDialog("拍照作封面", new TakePhotoClickListener2(this), new DismissCameraDialogListener(this));
	}

	/**
	 * Both dialogs share one layout; only the action text and the two click handlers differ.
	 */
	private Dialog imageDialog(String action, View.OnClickListener actionListener, View.OnClickListener cancelListener) {
		Dialog dialog = new Dialog(this);
		View content = layoutInflater.inflate(R.layout.dialog_fa_qi_tu_pian, null);
		content.setOnClickListener(new EmptyClickListener(this));
		TextView actionView = (TextView) content.findViewById(R.id.tv_xiangce);
		actionView.setText(action);
		actionView.setOnClickListener(actionListener);
		content.findViewById(R.id.tv_quxiao).setOnClickListener(cancelListener);
		dialog.setContentView(content);
		return dialog;
	}

	@Override
	protected void registerListener() {
		avatarView.setOnClickListener(this);
		dateText.setOnClickListener(this);
		findViewById(R.id.tv_charu_tupian).setOnClickListener(this);
		tv_title_bar_right.setOnClickListener(this);
		hourWheel.setOnItemSelectedListener(new WheelItemSelectedListener(this));
		minuteWheel.setOnItemSelectedListener(new WheelItemSelectedListener(this));
		editor.setOnTextChangeListener(new EditorTextChangeListener(this));
	}

	@Override
	protected void loadData() {
	}

	/** 滚轮选中的时间 */
	final void onWheelItemSelected() {
		// Wheel positions are used directly as array indexes, so they must stay within the 24-item
		// and 12-item arrays.
		timeText.setText(HOURS[hourWheel.getSelectedItemPosition()] + ":"
				+ MINUTES[minuteWheel.getSelectedItemPosition()]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fengmian:
			cameraDialog.show();
			break;
		case R.id.tv_charu_tupian:
			albumDialog.show();
			break;
		case R.id.tv_rili:
			// Request code 3 is the one onActivityResult matches to read startDate and endDate.
			startActivityForResult(new Intent(this, HuoDongDateActivity.class), 3);
			break;
		case R.id.tv_title_bar_right:
			// Checks run in this order and stop at the first failure with a toast: the name, both
			// dates, then, only when voting is on, the vote title and the first two options.
			// Options three and four may be empty.
			if (com.easemob.b.a_2.j(nameEdit.getText().toString())) {
				ToastUtil.showShortToast(mContext, "亲，请输入活动名称~");
				return;
			}
			if (com.easemob.b.a_2.j(startDate) || com.easemob.b.a_2.j(endDate)) {
				ToastUtil.showShortToast(mContext, "亲，请选择活动日期~");
				return;
			}
			if (voteBox.isChecked() && (com.easemob.b.a_2.j(voteTitleEdit.getText().toString())
					|| com.easemob.b.a_2.j(optionEdits[0].getText().toString())
					|| com.easemob.b.a_2.j(optionEdits[1].getText().toString()))) {
				ToastUtil.showShortToast(mContext, "亲，请输入投票内容和前两个选项~");
				return;
			}
			// The progress dialog opens before either branch, whether publish runs now or after
			// the upload task.
			startProgressDialog("");
			// Only images whose path still appears in the content HTML are uploaded, and retainAll
			// drops the rest from localImagePaths too. Example: insert A and B, delete B in the
			// editor, and only A is uploaded and kept.
			contentImagePath.clear();
			for (String path : localImagePaths) {
				if (contentHtml.contains(path)) {
					contentImagePath.add(path);
				}
			}
			localImagePaths.retainAll(contentImagePath);
			if (contentImagePath.isEmpty()) {
				publish();
			} else {
				new UploadContentImagesTask(this).execute();
			}
			break;
		default:
			break;
		}
	}

	/** 提交活动 */
	final void publish() {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "add_huo_dong");
		params.put("userid", MainActivity.userId);
		params.put("name", nameEdit.getText().toString());
		params.put("coverUrl", avatarFile);
		params.put("phone", phoneEdit.getText().toString());
		params.put("address", addressEdit.getText().toString());
		params.put("map", mapEdit.getText().toString());
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("time", timeText.getText().toString());
		params.put("budget", budgetEdit.getText().toString());
		params.put("contentHtml", contentHtml);
		params.put("signUp", Boolean.valueOf(signUpBox.isChecked()));
		params.put("phoneRequired", Boolean.valueOf(phoneBox.isChecked()));
		params.put("wechatRequired", Boolean.valueOf(wechatBox.isChecked()));
		params.put("qqRequired", Boolean.valueOf(qqBox.isChecked()));
		params.put("ageRequired", Boolean.valueOf(ageBox.isChecked()));
		params.put("vote", Boolean.valueOf(voteBox.isChecked()));
		params.put("voteTitle", voteTitleEdit.getText().toString());
		// All four option texts go out as option1Text to option4Text, empty or not, and the vote
		// fields are sent even when the vote box is unchecked.
		for (int i = 0; i < optionEdits.length; i++) {
			params.put("option" + (i + 1) + "Text", optionEdits[i].getText().toString());
		}
		params.put("singleChoice", Boolean.valueOf(singleChoiceBox.isChecked()));
		httpClient.post(AppUrls.activityUrl, params, new PublishCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen or missing data is ignored for every request code.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case 2: // 相册选的图片插入内容
			// The album result carries a serializable list of paths under files; each path is
			// remembered and inserted into the editor in order.
			@SuppressWarnings("unchecked")
			ArrayList<String> files = (ArrayList<String>) data.getSerializableExtra("files");
			if (files != null) {
				for (String path : files) {
					localImagePaths.add(path);
					editor.insertImage(path, "");
				}
			}
			break;
		case 3: // 活动日期
			startDate = data.getStringExtra("startDate");
			endDate = data.getStringExtra("endDate");
			dateText.setText(startDate + " - " + endDate);
			break;
		case 5: // 拍的封面：缩略图存成文件后上传
			// The camera's data extra holds a small bitmap; if it is missing, handling ends
			// without any upload.
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			if (bitmap == null) {
				return;
			}
			try {
				// A failed save shows a toast and returns before the preview and the upload, so
				// avatarPath keeps its previous value.
				avatarPath = FileUtil.saveBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtil.showShortToast(mContext, "亲，封面保存失败，请重新拍照~");
				return;
			}
			avatarView.setImageBitmap(bitmap);
			// The upload task starts only after avatarPath has been set by the save above.
			startProgressDialog("");
			new UploadAvatarTask(this).execute();
			break;
		default:
			break;
		}
	}
}

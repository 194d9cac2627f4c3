/*
 * Lets the user compose a post of up to nine images, a text and one tag, then upload it. Images
 * come from the camera (request code 0) or another picker result (code 1) and are cropped to
 * 550x550 (code 2). Each finished crop leaves a path in imagePaths, a rounded thumbnail in bitmaps
 * and the full image in PhotoActivity.bitmaps, and the three lists stay index-aligned. refreshGrid
 * rebuilds the one-row grid after each change, and onItemClick relies on that alignment. On submit
 * the paths are compressed into uploadPaths and ShareInfoLoadTask runs; releaseYingXiang posts the
 * text, tag and nine image fields.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Selection;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.BitmapUtil;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class ReleaseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TextView titleBackView, titleRightView;
	private Button jizhanButton, qiuxingButton, saichangButton,
			zuqiubaoButton, qitaButton, ziSheButton;
	EditText commentContent;
	private GridView gridView;
	private int selectedTextColor, normalTextColor;
	/**
	 * Pixel size of R.dimen.dp; the grid column width and the thumbnail corner radius are
	 * multiples of it.
	 */
	private float density;
	private String content;
	/**
	 * Tag sent as the biaoqian parameter; the five tag buttons overwrite it, and it starts as the
	 * first button's value.
	 */
	private String tag = "技战";
	private Drawable longTagSelected, longTagNormal, shortTagSelected,
			shortTagNormal;
	/**
	 * Where the camera is told to save its picture; the request-code 0 result crops this file,
	 * since the camera's result intent is not read.
	 */
	private Uri cameraUri;
	/**
	 * Rounded thumbnails shown in the grid, one per finished crop; its size decides where the add
	 * cell sits and whether submit is allowed.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * A path is appended each time a crop is started, and dropped again when the crop does not
	 * finish. Request code 2 reads the last entry.
	 */
	public List<String> imagePaths = new ArrayList<String>();
	private PublishGridAdapter gridAdapter;
	/**
	 * Compressed copies of imagePaths, rebuilt in the same order on every submit.
	 */
	List<String> uploadPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_release, null);
		setContentView(view);
		initView(view);
		registerListener();
	}

	@Override
	protected void initView(View view) {
		titleBackView = (TextView) view.findViewById(R.id.tv_title_bar_back);
		titleRightView = (TextView) view.findViewById(R.id.tv_title_bar_right);
		jizhanButton = (Button) view.findViewById(R.id.iv_jizhan);

		qiuxingButton = (Button) view.findViewById(R.id.iv_qiuxing);
		saichangButton = (Button) view.findViewById(R.id.iv_saichang);
		zuqiubaoButton = (Button) view.findViewById(R.id.iv_zuqiubaobei);
		qitaButton = (Button) view.findViewById(R.id.iv_qita);
		ziSheButton = (Button) view.findViewById(R.id.btn_zishebiaoqian);

		longTagSelected = getResources().getDrawable(
				R.drawable.changbiaoqian_xuanzhong);
		shortTagSelected = getResources().getDrawable(
				R.drawable.duanbiaoqian_xuanzhong);

		longTagNormal = getResources().getDrawable(
				R.drawable.changbiaoqian_weixuan);
		shortTagNormal = getResources().getDrawable(
				R.drawable.duanbiaoqian_weixuan);

		selectedTextColor = getResources().getColor(R.color.white);
		normalTextColor = getResources().getColor(R.color.grey);

		commentContent = (EditText) findViewById(R.id.comment_content);

		density = getResources().getDimension(R.dimen.dp);

		gridView = (GridView) findViewById(R.id.noScrollgridview);

		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		refreshGrid();
	}

	/**
	 * Recreates the adapter and resizes the grid to a single row of fixed-width columns. Example:
	 * with density 10.0 and three thumbnails, each column is (int) 94.0 = 94 px, four columns are
	 * used and the grid is 376 px wide; with nine thumbnails it stays at nine columns.
	 */
	public final void refreshGrid() {
		gridAdapter = new PublishGridAdapter(this, this);
		gridAdapter.refresh(0);

		int length;

		// one extra column for the "add photo" cell until nine images are picked
		if (bitmaps.size() < 9) {
			length = bitmaps.size() + 1;
		} else {
			length = bitmaps.size();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.width = ((int) (9.4f * density)) * length;
		gridView.setLayoutParams(params);
		gridView.setColumnWidth((int) (9.4f * density));
		// NO_STRETCH keeps every column at the set width, so the computed total width matches the
		// columns.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(length);

		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void registerListener() {
		titleBackView.setOnClickListener(this);
		titleRightView.setOnClickListener(this);
		jizhanButton.setOnClickListener(this);
		qiuxingButton.setOnClickListener(this);
		saichangButton.setOnClickListener(this);
		zuqiubaoButton.setOnClickListener(this);
		qitaButton.setOnClickListener(this);
		ziSheButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_bar_back:
			finish();
			break;
		case R.id.tv_title_bar_right:
			// Submitting needs at least one finished crop; otherwise only a toast is shown and
			// nothing is sent.
			if (bitmaps.size() <= 0) {
				Toast.makeText(getApplicationContext(), "亲，至少需要一张图片哦~", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			content = commentContent.getText().toString().trim();
			// Cleared first so a repeated submit does not send paths left over from an earlier
			// attempt.
			uploadPaths.clear();

			// If compressing any path throws IOException, the user is told and nothing is sent.
			for (String imagePath : imagePaths) {
				try {
					uploadPaths.add(FileUtil.saveCompressed(com.easemob.b.a_2
							.h(imagePath),
							FileUtil.getFileName(imagePath)));
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "图片处理失败，请重试", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// The progress dialog starts only after every image was compressed successfully.
			startProgressDialog("");
			new ShareInfoLoadTask(this).execute();

			break;
		// Each tag case sets tag and repaints all five buttons so exactly one shows the selected
		// background and text color; the football-baby button uses the long drawables, the rest
		// the short ones.
		case R.id.iv_jizhan:
			tag = "技战";
			jizhanButton.setBackground(shortTagSelected);
			qiuxingButton.setBackground(shortTagNormal);
			saichangButton.setBackground(shortTagNormal);
			zuqiubaoButton.setBackground(longTagNormal);
			qitaButton.setBackground(shortTagNormal);

			jizhanButton.setTextColor(selectedTextColor);
			qiuxingButton.setTextColor(normalTextColor);
			saichangButton.setTextColor(normalTextColor);
			zuqiubaoButton.setTextColor(normalTextColor);
			qitaButton.setTextColor(normalTextColor);
			break;
		case R.id.iv_qiuxing:
			tag = "球星";
			jizhanButton.setBackground(shortTagNormal);
			qiuxingButton.setBackground(shortTagSelected);
			saichangButton.setBackground(shortTagNormal);
			zuqiubaoButton.setBackground(longTagNormal);
			qitaButton.setBackground(shortTagNormal);

			jizhanButton.setTextColor(normalTextColor);
			qiuxingButton.setTextColor(selectedTextColor);
			saichangButton.setTextColor(normalTextColor);
			zuqiubaoButton.setTextColor(normalTextColor);
			qitaButton.setTextColor(normalTextColor);
			break;
		case R.id.iv_saichang:
			tag = "赛场";
			jizhanButton.setBackground(shortTagNormal);
			qiuxingButton.setBackground(shortTagNormal);
			saichangButton.setBackground(shortTagSelected);
			zuqiubaoButton.setBackground(longTagNormal);
			qitaButton.setBackground(shortTagNormal);

			jizhanButton.setTextColor(normalTextColor);
			qiuxingButton.setTextColor(normalTextColor);
			saichangButton.setTextColor(selectedTextColor);
			zuqiubaoButton.setTextColor(normalTextColor);
			qitaButton.setTextColor(normalTextColor);
			break;
		case R.id.iv_zuqiubaobei:
			tag = "足球宝贝";
			jizhanButton.setBackground(shortTagNormal);
			qiuxingButton.setBackground(shortTagNormal);
			saichangButton.setBackground(shortTagNormal);
			zuqiubaoButton.setBackground(longTagSelected);
			qitaButton.setBackground(shortTagNormal);

			jizhanButton.setTextColor(normalTextColor);
			qiuxingButton.setTextColor(normalTextColor);
			saichangButton.setTextColor(normalTextColor);
			zuqiubaoButton.setTextColor(selectedTextColor);
			qitaButton.setTextColor(normalTextColor);
			break;
		case R.id.iv_qita:
			tag = "其他";
			jizhanButton.setBackground(shortTagNormal);
			qiuxingButton.setBackground(shortTagNormal);
			saichangButton.setBackground(shortTagNormal);
			zuqiubaoButton.setBackground(longTagNormal);
			qitaButton.setBackground(shortTagSelected);

			jizhanButton.setTextColor(normalTextColor);
			qiuxingButton.setTextColor(normalTextColor);
			saichangButton.setTextColor(normalTextColor);
			zuqiubaoButton.setTextColor(normalTextColor);
			qitaButton.setTextColor(selectedTextColor);
			break;
		// The custom-tag button only shows a notice and leaves tag unchanged.
		case R.id.btn_zishebiaoqian:
			ToastUtil.showShortToast(mContext, "亲，该功能还未开放哦~");
			break;

		}
	}




	/**
	 * Posts one release to AppUrls.imageUrl with the current content and tag. Each imageN argument
	 * fills its own slot, type and video are sent as null, and PublishCallback receives the reply.
	 */
	public final void releaseYingXiang(String image1, String image2, String image3,
			String image4, String image5, String image6, String image7,
			String image8, String image9) {

		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "release_ying_xiang");
		params.put("userid", MainActivity.userId);
		params.put("content", content);
		params.put("biaoqian", tag);
		params.put("type", null);
		params.put("video", null);
		params.put("image1", image1);
		params.put("image2", image2);
		params.put("image3", image3);
		params.put("image4", image4);
		params.put("image5", image5);
		params.put("image6", image6);
		params.put("image7", image7);
		params.put("image8", image8);
		params.put("image9", image9);
		httpClient.post(AppUrls.imageUrl, params, new PublishCallback(this));

	}

	/**
	 * Starts the camera with request code 0, asking it to write to a new file under tempImage on
	 * external storage, named by the current time in milliseconds. When storage is not mounted,
	 * fileDir stays null and the camera is not started; any exception is only printed.
	 */
	public final void takePhoto() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			String status = Environment.getExternalStorageState();
			File fileDir = null;
			
			
			String fileDirPath = Environment.getExternalStorageDirectory()
					.getPath() + "/tempImage/";
			if (Environment.MEDIA_MOUNTED.equals(status)) {
				fileDir = new File(fileDirPath);

				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				fileDir = new File(fileDirPath + System.currentTimeMillis()
						+ ".JPEG");

			}
			
			if (fileDir != null) {
				fileDir.getPath();
				cameraUri = Uri.fromFile(fileDir);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Records the crop's target path in imagePaths, then asks the system crop activity, with
	 * request code 2, for a square 550x550 JPEG written to a file rather than returned in the
	 * intent. The file name is the current time formatted as yyyyMMddhhmmss.
	 */
	private void cropImage(Uri cameraUri) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
			String fileName = sdf.format(new Date());
			if (!FileUtil.dirExists("")) {
				FileUtil.createDir("");
			}
			imagePaths.add(FileUtil.imageDir + fileName + ".JPEG");
			Uri imagePath = Uri.parse("file:///sdcard/MengMeng/" + fileName
					+ ".JPEG");
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(cameraUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 550);
			intent.putExtra("outputY", 550);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			startActivityForResult(intent, 2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cases 0 and 1 start a crop only while fewer than nine paths are recorded, so a post
		// holds at most nine images.
		switch (requestCode) {
		case 0:
			if (imagePaths.size() < 9 && resultCode == RESULT_OK) {
				cropImage(cameraUri);
			}
			break;
		case 1:
			if (imagePaths.size() < 9 && resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();

					if (uri != null) {
						cropImage(uri);
					}
				}

			}
			break;
		case 2:
			// A finished crop is decoded from the last recorded path. The full bitmap goes to
			// PhotoActivity.bitmaps and a copy clipped with corner radius density*1.6 (16 px when
			// density is 10.0) goes to bitmaps, so both lists grow together.
			if (resultCode == RESULT_OK && data != null) {
				Bitmap bitmap = BitmapUtil.decodeFile(imagePaths
						.get(imagePaths.size() - 1));
				
				PhotoActivity.bitmaps.add(bitmap);
				Bitmap clipImage = BitmapUtil.clipRoundedBitmap(550, 550,
						bitmap, (int) (density * 1.6f));
				bitmaps.add(clipImage);
				refreshGrid();
			} else {
				// 裁剪没有完成：去掉 cropImage 预先记下的路径，与 bitmaps 保持一致
				imagePaths.remove(imagePaths.size() - 1);
			}
			break;
		case 3:
			if (resultCode == RESULT_OK && data != null) {
				// Wraps the returned topic in # marks and appends it to the text.
				String info = "#" + data.getStringExtra("topic") + "#";

				String text = commentContent.getText().toString();
				commentContent.setText(text + info);
				// After the text changes, the cursor moves to the end on the next draw; the
				// listener removes itself first so this runs once.
				commentContent.getViewTreeObserver().addOnPreDrawListener(
						new OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								commentContent.getViewTreeObserver()
										.removeOnPreDrawListener(this);
								Selection.setSelection(
										commentContent.getText(), commentContent.getText()
												.length());
								return true;
							}
						});
			}
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// The last cell, at index bitmaps.size(), is the add cell; with nine thumbnails no cell
		// has that index. Other positions open the pager at the same index, which works because
		// PhotoActivity.bitmaps is filled in step with bitmaps.
		if (position == bitmaps.size()) {
			String status = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(status)) {
				new SelectPhotoPopup(this, this, gridView);
				backgroundAlpha(0.5f);
			} else {
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("ID", position);
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.release, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removes the working image folders, recycles every thumbnail and full bitmap, and clears
		// the static list so a later PhotoActivity does not show recycled bitmaps.
		FileUtil.deleteDir(FileUtil.imageDir);
		FileUtil.deleteDir(FileUtil.tempDir);
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap bitmap = bitmaps.get(i);
			bitmap.recycle();
		}
		for (int i = 0; i < PhotoActivity.bitmaps.size(); i++) {
			Bitmap bitmap = PhotoActivity.bitmaps.get(i);
			bitmap.recycle();
		}
		PhotoActivity.bitmaps.clear();
		bitmaps.clear();
		imagePaths.clear();
		super.onDestroy();
	}
}

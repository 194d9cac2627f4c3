package com.renvivex.mengmeng.view.choisemorepictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机图片里选多张：点图片选中/取消，点确定把选中的路径作为 ArrayList<String> 的 "files" 返回。
 */
public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	final List<String> images = new ArrayList<String>();
	final ArrayList<String> chosen = new ArrayList<String>();
	private Button okButton;
	private ImgAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_file_list);
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext())
				images.add(cursor.getString(0));
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.gv_img_file_list);
		adapter = new ImgAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		okButton = (Button) findViewById(R.id.btn_img_file_list_ok);
		okButton.setOnClickListener(this);
		okButton.setText(getString(R.string.img_file_list_ok, 0));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = images.get(position);
		if (!chosen.remove(path))
			chosen.add(path);
		adapter.notifyDataSetChanged();
		okButton.setText(getString(R.string.img_file_list_ok, chosen.size()));
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("files", chosen);
		setResult(RESULT_OK, data);
		finish();
	}

	static final class ImgAdapter extends BaseAdapter {
		private final ImgFileListActivity activity;

		ImgAdapter(ImgFileListActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.images.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)
				view = LayoutInflater.from(activity).inflate(R.layout.item_img_file_list, parent, false);
			String path = activity.images.get(position);
			((ImageView) view.findViewById(R.id.iv_img_file)).setImageBitmap(thumbnail(activity, path));
			((CheckBox) view.findViewById(R.id.cb_img_file)).setChecked(activity.chosen.contains(path));
			return view;
		}

		/** 按格子大小（100dp）缩小读入 */
		private static Bitmap thumbnail(Context context, String path) {
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, options);
		}
	}
}

/*
 * Shows the current contact's card: head image, level icon, sex icon, name and a QR code of
 * getEmail with the head image drawn in its centre. If noHead is true, or the cached head file
 * already exists, the code is built at once. Otherwise a QrCodeTask is started behind a progress
 * dialog. encodeQrCode scales the centre picture to 160×160, encodes a 700×700 matrix with UTF-8
 * and error correction H, and paints dark modules black, with the picture over the centre.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.util.Hashtable;

public class BarCodeActivity extends BaseActivity {
	private ImageView headImage;
	private ImageView levelImage;
	private TextView nameText;
	private ImageView sexImage;
	ImageView qrCodeImage;
	Bitmap qrBitmap;
	User user;

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_bar_code, null);
		setContentView(view);
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "二维码");
		setRightCustomImageTitleBar(view, getResources().getDrawable(
				R.drawable.barcode_gengduo));
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		levelImage = (ImageView) view.findViewById(R.id.iv_level);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		sexImage = (ImageView) view.findViewById(R.id.iv_sex);
		qrCodeImage = (ImageView) view.findViewById(R.id.imgCode);
		// The user comes from the static MainActivity.currentContact, so it must be set before
		// this screen opens.
		user = MainActivity.currentContact.getOwner();
		// The value of getPhone picks the sex icon; any value other than these two leaves the icon
		// unset.
		if (user.getPhone().equals("男")) {
			sexImage.setBackground(getResources().getDrawable(R.drawable.nan1));
		} else if (user.getPhone().equals("女")) {
			sexImage.setBackground(getResources().getDrawable(R.drawable.nv1));
		}
		nameText.setText(user.getEmail());
		imageLoader.displayImage(user.getLastName(), headImage, optionsCircle);
		// Verified users get getLevelBadge of their following count, others getLevelIcon of the
		// same count.
		levelImage.setBackground(user.isVerified()? 
				getResources().getDrawable(LevelIconUtil.getLevelBadge
						(user.getFollowingCount())):getResources().
						getDrawable(LevelIconUtil.getLevelIcon(user.getFollowingCount())));
		// Cached head images are looked up under /MM/images/ on external storage, named by
		// FileUtil.getFileName of the head URL.
		String path = Environment.getExternalStorageDirectory() + "/MM/images/";
		String name = path + FileUtil.getFileName(user.getLastName());
		boolean noHead = com.easemob.b.a_2.j(user.getLastName());
		if (noHead || new File(name).exists()) {
			// without a head image the card has no centre picture
			qrBitmap = noHead ? null : BitmapFactory.decodeFile(name);
			Bitmap bitmap;
			try {
				bitmap = encodeQrCode(user.getEmail(), qrBitmap, BarcodeFormat.QR_CODE);
				qrCodeImage.setImageBitmap(bitmap);
			} catch (WriterException e) {
				// On a WriterException the trace is printed and the QR view stays empty.
				e.printStackTrace();
			}
		}else {
			// qrCodeImage and qrBitmap are package-visible, unlike the other views, and QrCodeTask
			// receives this activity and the head URL.
			startProgressDialog("");
			new QrCodeTask(BarCodeActivity.this, user.getLastName()).execute();
		}
	}
	
	// Encodes the text as a QR code with the given bitmap (if any) drawn in its centre
	public static Bitmap encodeQrCode(String url, Bitmap bitmap,
			BarcodeFormat format) throws WriterException {
		if (bitmap != null) {
			Matrix m = new Matrix();
			// Each axis is scaled on its own, so the aspect ratio is not kept; a 320×80 picture
			// gives sx 0.5 and sy 2.
			float sx = (float) 160 / bitmap.getWidth();
			float sy = (float) 160 / bitmap.getHeight();
			m.setScale(sx, sy);// 设置缩放比例
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, false);
		}
		com.a.b.d_2 writer = new com.a.b.d_2();
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// the highest error correction, so the code reads with the picture over its centre
		hst.put(EncodeHintType.ERROR_CORRECTION, "H");
		BitMatrix martix = writer.encode(url, format, 700, 700, hst);
		int width = martix.getWidth();
		int height = martix.getHeight();
		// The picture covers the open square from half−80 to half+80. For a 700-wide matrix, halfW
		// is 350, so x runs from 271 to 429 (159 columns) and reads bitmap columns 1 to 159.
		int halfW = width / 2;
		int halfH = height / 2;
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				if (bitmap != null && x > halfW - 80 && x < halfW + 80 && y > halfH - 80
						&& y < halfH + 80) {
					pixels[y * width + x] = bitmap.getPixel(x - halfW + 80, y
							- halfH + 80);
				} else {
					// Only dark modules are written. Light ones keep the array's default 0, which
					// in ARGB_8888 is fully transparent, not white.
					if (martix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					}
				}

			}
		}
		Bitmap bit = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bit.setPixels(pixels, 0, width, 0, 0, width, height);
		return bit;

	}

	@Override
	protected void registerListener() {
		
	}
}

/*
 * Helpers for the app's folder on external storage: checking and creating subfolders, deleting
 * trees, building paths and writing bitmaps into tempDir. Both save methods go through save, which
 * creates tempDir on demand, writes the bitmap at quality 80 and returns the new file's path.
 */
package com.renvivex.mengmeng.team;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 应用的文件夹和图片文件的操作。裁剪的图片存在 imageDir（裁剪意图里的 file:///sdcard/MengMeng/），
 * 待上传的图片存在 tempDir，上传成功后清掉。
 */
public final class FileUtil {

	/** 应用的文件夹，裁剪输出的图片在这里 */
	public static String imageDir = Environment.getExternalStorageDirectory() + "/MengMeng/";

	/** 待上传图片的临时文件夹 */
	public static String tempDir = imageDir + "temp/";

	/** 应用文件夹下的子文件夹（"" 为应用文件夹本身）是否存在 */
	public static boolean dirExists(String name) {
		return new File(imageDir + name).isDirectory();
	}

	/** 建应用文件夹下的子文件夹（"" 为应用文件夹本身） */
	public static void createDir(String name) throws IOException {
		File dir = new File(imageDir + name);
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
	}

	/** 删除文件或整个文件夹 */
	public static void deleteDir(String path) {
		delete(new File(path));
	}

	/**
	 * Children are deleted first because File.delete fails on a non-empty directory; listFiles
	 * gives null for a plain or missing file, which is then just deleted.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	/** 清掉待上传的临时图片 */
	public static void clearTempFiles() {
		deleteDir(tempDir);
	}

	/** 路径或网址最后的文件名（没有路径时为 null） */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		// With no slash lastIndexOf gives -1, so the whole string comes back: "a/b/c.jpg" gives
		// "c.jpg", and "c.jpg" gives "c.jpg".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 目录和文件名拼成路径 */
	public static String joinPath(String dir, String name) {
		return dir.endsWith("/") ? dir + name : dir + "/" + name;
	}

	/** 把 dir 下的图片 name 压缩成 JPEG 存到 tempDir，返回新路径 */
	public static String saveCompressed(String dir, String name) throws IOException {
		Bitmap bitmap = BitmapUtil.decodeFile(joinPath(dir, name));
		if (bitmap == null)
			throw new IOException("not an image: " + joinPath(dir, name));
		try {
			// The file keeps the source's name, so saving the same name again overwrites the
			// earlier copy in tempDir; the bitmap is recycled even if writing fails.
			return save(bitmap, Bitmap.CompressFormat.JPEG, name);
		} finally {
			bitmap.recycle();
		}
	}

	/** 把位图存成 PNG（保留圆角的透明）到 tempDir，以时间命名，返回路径 */
	public static String saveBitmap(Bitmap bitmap) throws IOException {
		return save(bitmap, Bitmap.CompressFormat.PNG,
				new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".png");
	}

	private static String save(Bitmap bitmap, Bitmap.CompressFormat format, String name) throws IOException {
		File dir = new File(tempDir);
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
		File file = new File(dir, name);
		OutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality of 80 only affects JPEG output.
			if (!bitmap.compress(format, 80, out))
				throw new IOException("cannot write " + file);
		} finally {
			out.close();
		}
		return file.getPath();
	}
}

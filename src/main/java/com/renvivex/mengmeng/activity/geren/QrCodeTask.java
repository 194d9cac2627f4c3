/*
 * AsyncTask for BarCodeActivity that downloads an image from a URL in the background and saves it
 * to a file. On the UI thread it then decodes the file and passes it, with the user's getEmail
 * value, to BarCodeActivity.encodeQrCode. The resulting bitmap goes into qrCodeImage, and the
 * activity's progress dialog is stopped.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renvivex.mengmeng.team.FileUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class QrCodeTask extends AsyncTask {
  private String url;
  private String imagePath;
  BarCodeActivity activity;

  public QrCodeTask(BarCodeActivity context, String url) {
    this.activity = context;
    this.url = url;
  }

  private String downloadImage() {
    try {
      URL myFileUrl = new URL(url);
      // 打开连接
      HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
      try {
      // The connect timeout is 5000 ms.
      conn.setConnectTimeout(5000);
      conn.setRequestMethod("GET");
      byte[] bytes;
      // Only an HTTP 200 reply is read. It is copied in 1024-byte chunks until read returns -1;
      // any other status leaves bytes null.
      if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
        InputStream is = conn.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
          baos.write(buffer, 0, length);
        }
        } finally {
          is.close();
        }
        bytes = baos.toByteArray();
      } else {
        bytes = null;
      }

      // 保存文件到本地
      imagePath = com.easemob.b.a_2.a(bytes, FileUtil.getFileName(url));
      } finally {
        conn.disconnect();
      }
    } catch (Exception e) {
      e.printStackTrace();
      activity.runOnUiThread(new ImageSaveFailToast(this));
    }
    // Any exception is printed and an ImageSaveFailToast is posted to the UI thread. imagePath
    // then keeps whatever it held before, which is null on the first run.
    return imagePath;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return downloadImage();
  }

  @Override
  protected final void onPostExecute(Object result) {
    // The path returned from doInBackground arrives here on the UI thread. The decoded bitmap is
    // also kept in activity.qrBitmap.
    String imagePath = (String) result;
    activity.qrBitmap = BitmapFactory.decodeFile(imagePath);
    try {
      Bitmap qrcode = BarCodeActivity.encodeQrCode(activity.user.getEmail(), activity.qrBitmap,
          BarcodeFormat.QR_CODE);
      activity.qrCodeImage.setImageBitmap(qrcode);
    } catch (WriterException e) {
      e.printStackTrace();
    }
    // The progress dialog is stopped on every path through this method, including after a
    // WriterException.
    activity.stopProgressDialog();
  }
}

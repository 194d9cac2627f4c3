package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.yingxiang.PhotoActivity;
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

/**
 * Screen for composing a vote: the vote text, two required options, up to three optional ones
 * revealed one at a time, and at most one cropped image shown in a horizontal grid.
 */
public class ReleaseTouPiaoActivity extends com.renvivex.mengmeng.activity.BaseActivity
  implements AdapterView.OnItemClickListener
{
  private Button addOptionButton;
  private Uri cameraUri;
  private float density;
  private GridView gridView;
  private String option1Text;
  private EditText option1Input;
  private String option2Text;
  private EditText option2Input;
  private String option3Text;
  private EditText option3Input;
  private String option4Text;
  private EditText option4Input;
  private String option5Text;
  private EditText option5Input;
  private PublishedImageAdapter photoAdapter;
  private TextView titleBackView;
  private TextView titleRightView;
  private String voteText;
  EditText voteContent;
  /**
   * selectedBitmaps holds the rounded thumbnails in grid order. imagePaths holds crop output
   * paths, and its last entry is the crop in progress. uploadPaths is rebuilt on every submit.
   */
  public List<Bitmap> selectedBitmaps = new ArrayList();
  public List<String> imagePaths = new ArrayList();
  List<String> uploadPaths = new ArrayList();

  /**
   * Adds the output path before launching the cropper, because the request 2 result reads it back
   * as the last entry of imagePaths. The output is a 550x550 square JPEG written to a file URI,
   * not returned in the intent.
   */
  private void cropImage(Uri paramUri)
  {
    try
    {
      // nothing below declares IOException; this keeps the handler legal
      if (false)
        throw (IOException)null;
      String str1 = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
      if (!FileUtil.dirExists(""))
        FileUtil.createDir("");
      this.imagePaths.add(FileUtil.imageDir + str1 + ".JPEG");
      Uri localUri = Uri.parse("file:///sdcard/MengMeng/" + str1 + ".JPEG");
      Intent localIntent = new Intent("com.android.camera.action.CROP");
      localIntent.setDataAndType(paramUri, "image/*");
      localIntent.putExtra("crop", "true");
      localIntent.putExtra("aspectX", 1);
      localIntent.putExtra("aspectY", 1);
      localIntent.putExtra("outputX", 550);
      localIntent.putExtra("outputY", 550);
      localIntent.putExtra("output", localUri);
      localIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      localIntent.putExtra("noFaceDetection", false);
      localIntent.putExtra("return-data", false);
      startActivityForResult(localIntent, 2);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  /**
   * Rebuilds the adapter and sizes the grid to one fixed-width column per thumbnail. When there
   * are no thumbnails, one column is still kept.
   */
  public final void refreshGrid()
  {
    this.photoAdapter = new PublishedImageAdapter(this, this);
    this.photoAdapter.onPhotoSelected(0);
    int i;
    if (this.selectedBitmaps.size() <= 0)
      i = 1 + this.selectedBitmaps.size();
    else
      i = this.selectedBitmaps.size();
    ViewGroup.LayoutParams localLayoutParams = this.gridView.getLayoutParams();
    // The cast truncates before multiplying, so the total width is an exact multiple of the column
    // width set below. For example, with density 2.0 the column is (int)18.8 = 18 px, so one
    // column gives 18 px.
    localLayoutParams.width = ((int)(9.4F * this.density) * i);
    this.gridView.setLayoutParams(localLayoutParams);
    this.gridView.setColumnWidth((int)(9.4F * this.density));
    // Mode 0 turns stretching off, so columns keep the width set above.
    this.gridView.setStretchMode(GridView.NO_STRETCH);
    this.gridView.setNumColumns(i);
    this.gridView.setAdapter(this.photoAdapter);
    this.gridView.setOnItemClickListener(this);
  }

  /**
   * Sends all five option fields, including hidden ones, with the values read in onClick.
   * paramString is the image reference, or "" when there is no image. ReleaseTouPiaoCallback
   * handles the reply.
   */
  public final void submitVote(String paramString)
  {
    com.renvivex.mengmeng.net.http.HttpClient localHttpClient = com.renvivex.mengmeng.net.http.HttpClientFactory.getClient();
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.put("action", "add_guan_shui_tou_piao");
    localRequestParams.put("userid", MainActivity.userId);
    localRequestParams.put("toupiaoContent", this.voteText);
    localRequestParams.put("xuanxiang1", this.option1Text);
    localRequestParams.put("xuanxiang2", this.option2Text);
    localRequestParams.put("xuanxiang3", this.option3Text);
    localRequestParams.put("xuanxiang4", this.option4Text);
    localRequestParams.put("xuanxiang5", this.option5Text);
    localRequestParams.put("image", paramString);
    localHttpClient.post(AppUrls.gstpUrl, localRequestParams, new ReleaseTouPiaoCallback(this));
  }

  /**
   * The camera is launched only when external storage reports "mounted"; otherwise nothing
   * happens. The file name is the current time in milliseconds.
   */
  public final void openCamera()
  {
    try
    {
      Object localObject1 = new Intent("android.media.action.IMAGE_CAPTURE");
      Object localObject2 = Environment.getExternalStorageState();
      String str = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
      File localFile = null;
      if ("mounted".equals(localObject2))
      {
        localObject2 = new File(str);
        if (!((File)localObject2).exists())
          ((File)localObject2).mkdirs();
        localFile = new File(str + System.currentTimeMillis() + ".JPEG");
      }
      if (localFile != null)
      {
        localFile.getPath();
        // Kept in a field because the camera writes to this URI, and the request 0 result crops
        // from it.
        this.cameraUri = Uri.fromFile(localFile);
        ((Intent)localObject1).putExtra("output", this.cameraUri);
        startActivityForResult((Intent)localObject1, 0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void initView(View paramView)
  {
    this.titleBackView = ((TextView)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_back));
    this.titleRightView = ((TextView)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_right));
    this.voteContent = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_toupiao_content));
    this.option1Input = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang1));
    this.option2Input = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang2));
    this.option3Input = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang3));
    this.option4Input = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang4));
    this.option5Input = ((EditText)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang5));
    this.addOptionButton = ((Button)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.btn_add_xuanxiang));
    // getDimension returns pixels, so every size derived from density scales with the screen.
    this.density = getResources().getDimension(cn.sharesdk.demo.tpl.R.dimen.dp);
    // Uses the activity's findViewById, which works because onCreate calls setContentView before
    // initView.
    this.gridView = ((GridView)findViewById(cn.sharesdk.demo.tpl.R.id.noScrollgridview));
    // A transparent selector removes the grid's press highlight.
    this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    refreshGrid();
  }

  @Override
  protected void loadData()
  {
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Request codes: 0 is camera, 1 is gallery pick, 2 is crop, 3 is topic pick. -1 is RESULT_OK.
    switch (paramInt1)
    {
    case 0:
      // Only the first image is cropped. Once imagePaths has an entry, later camera and gallery
      // results are ignored.
      if ((this.imagePaths.size() <= 0) && (paramInt2 == RESULT_OK))
        cropImage(this.cameraUri);
      break;
    case 1:
      if ((this.imagePaths.size() <= 0) && (paramInt2 == RESULT_OK) && (paramIntent != null))
      {
        Uri localUri = paramIntent.getData();
        if (localUri != null)
          cropImage(localUri);
      }
      break;
    case 2:
      if ((paramInt2 == RESULT_OK) && (paramIntent != null))
      {
        // The full bitmap goes to the shared PhotoActivity.bitmaps and the rounded copy to
        // selectedBitmaps. Because both append in step, a grid position matches a PhotoActivity
        // index. The corner radius is 1.6 * density.
        Bitmap localBitmap2 = BitmapUtil.decodeFile(this.imagePaths.get(-1 + this.imagePaths.size()));
        PhotoActivity.bitmaps.add(localBitmap2);
        Bitmap localBitmap1 = BitmapUtil.clipRoundedBitmap(550, 550, localBitmap2, (int)(1.6F * this.density));
        this.selectedBitmaps.add(localBitmap1);
        refreshGrid();
      }
      else if (this.imagePaths.size() > this.selectedBitmaps.size())
      {
        // The crop did not finish, so its output path is dropped.
        this.imagePaths.remove(-1 + this.imagePaths.size());
      }
      break;
    case 3:
      if ((paramInt2 == RESULT_OK) && (paramIntent != null))
      {
        // The picked topic is wrapped in # and appended to the end of the vote text.
        String str = "#" + paramIntent.getStringExtra("topic") + "#";
        voteContent.setText(voteContent.getText().toString() + str);
        voteContent.getViewTreeObserver().addOnPreDrawListener(new TextSelectOnPreDrawListener(this));
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      return;
    case cn.sharesdk.demo.tpl.R.id.tv_title_bar_back:
      finish();
      return;
    // Checks run in order: content, option 1, option 2, then options 3 to 5 only when visible (0
    // is VISIBLE). The first failure shows a toast and stops.
    case cn.sharesdk.demo.tpl.R.id.tv_title_bar_right:
      this.voteText = this.voteContent.getText().toString();
      if (com.easemob.b.a_2.j(this.voteText))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入投票内容~");
        return;
      }
      this.option1Text = this.option1Input.getText().toString();
      if (com.easemob.b.a_2.j(this.option1Text))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入选项1的内容~");
        return;
      }
      this.option2Text = this.option2Input.getText().toString();
      if (com.easemob.b.a_2.j(this.option2Text))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入选项2的内容~");
        return;
      }
      this.option3Text = this.option3Input.getText().toString();
      if ((this.option3Input.getVisibility() == View.VISIBLE) && (com.easemob.b.a_2.j(this.option3Text)))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入选项3的内容~");
        return;
      }
      this.option4Text = this.option4Input.getText().toString();
      if ((this.option4Input.getVisibility() == View.VISIBLE) && (com.easemob.b.a_2.j(this.option4Text)))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入选项4的内容~");
        return;
      }
      this.option5Text = this.option5Input.getText().toString();
      if ((this.option5Input.getVisibility() == View.VISIBLE) && (com.easemob.b.a_2.j(this.option5Text)))
      {
        ToastUtil.showShortToast(this.mContext, "亲，请输入选项5的内容~");
        return;
      }
      // Cleared so repeated submits don't duplicate paths. If a save throws, the user is told and
      // nothing is sent. With no image picked, the vote goes out without an image.
      this.uploadPaths.clear();
      for (String localPath : this.imagePaths)
        try
        {
          this.uploadPaths.add(FileUtil.saveCompressed(com.easemob.b.a_2.h(localPath), FileUtil.getFileName(localPath)));
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
          ToastUtil.showShortToast(this.mContext, "图片处理失败，请重试");
          return;
        }
      // The dialog is started once for both branches below; this method never closes it.
      startProgressDialog("");
      if (this.uploadPaths.size() == 0)
      {
        submitVote("");
        return;
      }
      new ImageUploadTask(this).execute(new Void[0]);
      return;
    // This case falls out of the switch into the reveal steps below.
    case cn.sharesdk.demo.tpl.R.id.btn_add_xuanxiang:
    }
    // Reveals option 3, then 4, then 5 (8 is GONE). Further clicks set option 5 visible again with
    // no change.
    if (this.option3Input.getVisibility() == View.GONE)
    {
      this.option3Input.setVisibility(View.VISIBLE);
      return;
    }
    if (this.option4Input.getVisibility() == View.GONE)
    {
      this.option4Input.setVisibility(View.VISIBLE);
      return;
    }
    this.option5Input.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    View localView = this.layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_release_tou_piao, null);
    setContentView(localView);
    // registerListener must follow initView, since it uses the views initView assigns.
    initView(localView);
    registerListener();
  }

  @Override
  protected void onDestroy()
  {
    // Deletes the image directories and recycles every bitmap, including the static PhotoActivity
    // list. The lists are then cleared so no recycled bitmap is reused.
    FileUtil.deleteDir(FileUtil.imageDir);
    FileUtil.deleteDir(FileUtil.tempDir);
    for (int i = 0; i < this.selectedBitmaps.size(); i++)
      this.selectedBitmaps.get(i).recycle();
    for (int j = 0; j < PhotoActivity.bitmaps.size(); j++)
      PhotoActivity.bitmaps.get(j).recycle();
    PhotoActivity.bitmaps.clear();
    this.selectedBitmaps.clear();
    this.imagePaths.clear();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    // The position equal to the thumbnail count is the add slot. Other positions open
    // PhotoActivity at that index.
    if (paramInt == this.selectedBitmaps.size())
    {
      if ("mounted".equals(Environment.getExternalStorageState()))
      {
        new SelectPicturePopup(this, this, this.gridView);
        // Dims the window while the picture popup is shown.
        backgroundAlpha(0.5F);
        return;
      }
      Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent localIntent = new Intent(this, PhotoActivity.class);
    localIntent.putExtra("ID", paramInt);
    startActivity(localIntent);
  }

  @Override
  protected void registerListener()
  {
    this.titleBackView.setOnClickListener(this);
    this.titleRightView.setOnClickListener(this);
    this.addOptionButton.setOnClickListener(this);
  }
}

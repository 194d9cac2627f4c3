/*
 * A screen for composing a vote with text, two to five options and an optional image. Tapping the
 * grid slot after the thumbnails opens a picture popup. Camera or picked images are cropped to a
 * 550×550 square, and onActivityResult then adds a rounded thumbnail and rebuilds the grid.
 * imagePaths gets an entry when a crop starts and selectedBitmaps when it finishes, so the two
 * stay in step. Full-size bitmaps also go into the static PhotoActivity.bitmaps list, which the
 * preview screen reads. On submit the fields are checked and each image path gets a compressed
 * copy. The vote is then posted directly by submitVote, or ImageUploadTask is started.
 */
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

public class ReleaseTouPiaoActivity extends com.renvivex.mengmeng.activity.BaseActivity
  implements AdapterView.OnItemClickListener
{
  private Button addOptionButton;
  /**
   * The file URI given to the camera. It is kept because the camera result (request 0) is cropped
   * from this URI, not from the returned intent.
   */
  private Uri cameraUri;
  /**
   * The pixel value of the dp dimension resource. Thumbnail column width and corner radius are
   * both multiples of it.
   */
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
   * Rounded thumbnails shown in the grid, in the order their crops finished. A grid position equal
   * to its size is the slot after the last thumbnail.
   */
  public List<Bitmap> selectedBitmaps = new ArrayList();
  /**
   * Crop output paths, one added per started crop. The crop result handler reads the last entry,
   * and a failed crop removes it.
   */
  public List<String> imagePaths = new ArrayList();
  /**
   * Compressed copies of imagePaths, rebuilt on each submit.
   */
  List<String> uploadPaths = new ArrayList();

  private void cropImage(Uri uri)
  {
    try
    {
      // nothing below declares IOException; this keeps the handler legal
      if (false)
        throw (IOException)null;
      // The same timestamp names both the recorded path and the crop's output URI.
      String name = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
      if (!FileUtil.dirExists(""))
        FileUtil.createDir("");
      // Recorded before the crop starts so the result handler can find the file as the last entry.
      this.imagePaths.add(FileUtil.imageDir + name + ".JPEG");
      Uri outputUri = Uri.parse("file:///sdcard/MengMeng/" + name + ".JPEG");
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(uri, "image/*");
      // A square 1:1 crop at 550×550, the size later given to clipRoundedBitmap. With return-data
      // false the image comes back through the output file, not the intent.
      intent.putExtra("crop", "true");
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("outputX", 550);
      intent.putExtra("outputY", 550);
      intent.putExtra("output", outputUri);
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      intent.putExtra("noFaceDetection", false);
      intent.putExtra("return-data", false);
      // Request code 2 routes the result to the crop branch of onActivityResult.
      startActivityForResult(intent, 2);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public final void refreshGrid()
  {
    // A new adapter is built on every call, so each refresh reflects the current bitmap list.
    this.photoAdapter = new PublishedImageAdapter(this, this);
    this.photoAdapter.onPhotoSelected(0);
    // The grid gets one column when no image is selected and one per thumbnail otherwise. For
    // example, at density 3.0 a column is (int)28.2 = 28 px, so two thumbnails make a grid 56 px
    // wide.
    int i;
    if (this.selectedBitmaps.size() <= 0)
      i = 1 + this.selectedBitmaps.size();
    else
      i = this.selectedBitmaps.size();
    ViewGroup.LayoutParams layoutParams = this.gridView.getLayoutParams();
    layoutParams.width = ((int)(9.4F * this.density) * i);
    this.gridView.setLayoutParams(layoutParams);
    this.gridView.setColumnWidth((int)(9.4F * this.density));
    this.gridView.setStretchMode(GridView.NO_STRETCH);
    this.gridView.setNumColumns(i);
    this.gridView.setAdapter(this.photoAdapter);
    this.gridView.setOnItemClickListener(this);
  }

  /**
   * Sends all five option fields, including hidden ones, with the values read in onClick.
   * imageName is the image reference, or "" when there is no image. ReleaseTouPiaoCallback
   * handles the reply.
   */
  public final void submitVote(String imageName)
  {
    com.renvivex.mengmeng.net.http.HttpClient httpClient = com.renvivex.mengmeng.net.http.HttpClientFactory.getClient();
    RequestParams params = new RequestParams();
    params.put("action", "add_guan_shui_tou_piao");
    params.put("userid", MainActivity.userId);
    params.put("toupiaoContent", this.voteText);
    params.put("xuanxiang1", this.option1Text);
    params.put("xuanxiang2", this.option2Text);
    params.put("xuanxiang3", this.option3Text);
    params.put("xuanxiang4", this.option4Text);
    params.put("xuanxiang5", this.option5Text);
    params.put("image", imageName);
    // Posted to the same gstpUrl as the vote list; only the action value differs.
    httpClient.post(AppUrls.gstpUrl, params, new ReleaseTouPiaoCallback(this));
  }

  public final void openCamera()
  {
    try
    {
      Object intent = new Intent("android.media.action.IMAGE_CAPTURE");
      Object localObject2 = Environment.getExternalStorageState();
      String dirPath = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
      File imageFile = null;
      // Without mounted external storage no file is made and the camera is not launched, and no
      // message is shown.
      if ("mounted".equals(localObject2))
      {
        localObject2 = new File(dirPath);
        if (!((File)localObject2).exists())
          ((File)localObject2).mkdirs();
        imageFile = new File(dirPath + System.currentTimeMillis() + ".JPEG");
      }
      if (imageFile != null)
      {
        imageFile.getPath();
        this.cameraUri = Uri.fromFile(imageFile);
        ((Intent)intent).putExtra("output", this.cameraUri);
        // Request code 0 is handled in onActivityResult, which crops cameraUri.
        startActivityForResult((Intent)intent, 0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void initView(View view)
  {
    this.titleBackView = ((TextView)view.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_back));
    this.titleRightView = ((TextView)view.findViewById(cn.sharesdk.demo.tpl.R.id.tv_title_bar_right));
    this.voteContent = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_toupiao_content));
    this.option1Input = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang1));
    this.option2Input = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang2));
    this.option3Input = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang3));
    this.option4Input = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang4));
    this.option5Input = ((EditText)view.findViewById(cn.sharesdk.demo.tpl.R.id.et_xuanxiang5));
    this.addOptionButton = ((Button)view.findViewById(cn.sharesdk.demo.tpl.R.id.btn_add_xuanxiang));
    // density and gridView must be set before refreshGrid runs, because it reads both.
    this.density = getResources().getDimension(cn.sharesdk.demo.tpl.R.dimen.dp);
    // Looked up on the activity rather than on view. This works because onCreate sets the content
    // view before it calls initView.
    this.gridView = ((GridView)findViewById(cn.sharesdk.demo.tpl.R.id.noScrollgridview));
    this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    refreshGrid();
  }

  @Override
  protected void loadData()
  {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // Camera result: cropping starts only while imagePaths is empty.
    case 0:
      if ((this.imagePaths.size() <= 0) && (resultCode == RESULT_OK))
        cropImage(this.cameraUri);
      break;
    // Request 1 takes the image URI from the returned intent's data, under the same
    // empty-imagePaths rule.
    case 1:
      if ((this.imagePaths.size() <= 0) && (resultCode == RESULT_OK) && (data != null))
      {
        Uri uri = data.getData();
        if (uri != null)
          cropImage(uri);
      }
      break;
    case 2:
      if ((resultCode == RESULT_OK) && (data != null))
      {
        // The last path is the one cropImage just recorded. The full bitmap goes to the shared
        // preview list, and a copy with corners of (int)(1.6×density) goes to the grid, e.g. 4 px
        // at density 3.0.
        Bitmap bitmap = BitmapUtil.decodeFile(this.imagePaths.get(-1 + this.imagePaths.size()));
        PhotoActivity.bitmaps.add(bitmap);
        Bitmap roundedBitmap = BitmapUtil.clipRoundedBitmap(550, 550, bitmap, (int)(1.6F * this.density));
        this.selectedBitmaps.add(roundedBitmap);
        refreshGrid();
      }
      else if (this.imagePaths.size() > this.selectedBitmaps.size())
      {
        // The crop did not finish, so its output path is dropped.
        this.imagePaths.remove(-1 + this.imagePaths.size());
      }
      break;
    case 3:
      if ((resultCode == RESULT_OK) && (data != null))
      {
        // The chosen topic is appended wrapped in #, so topic cat adds #cat#.
        String topic = "#" + data.getStringExtra("topic") + "#";
        voteContent.setText(voteContent.getText().toString() + topic);
        // Registered after the text changes, so it runs before the next draw of the edited field.
        voteContent.getViewTreeObserver().addOnPreDrawListener(new TextSelectOnPreDrawListener(this));
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case cn.sharesdk.demo.tpl.R.id.tv_title_bar_back:
      finish();
      return;
    case cn.sharesdk.demo.tpl.R.id.tv_title_bar_right:
      // Vote text and options 1 and 2 are always required, while options 3 to 5 are checked only
      // when visible. All five texts are still read so that submitVote sends every one.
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
      for (String path : this.imagePaths)
        try
        {
          this.uploadPaths.add(FileUtil.saveCompressed(com.easemob.b.a_2.h(path), FileUtil.getFileName(path)));
        }
        catch (IOException e)
        {
          e.printStackTrace();
          ToastUtil.showShortToast(this.mContext, "图片处理失败，请重试");
          return;
        }
      // The progress dialog shows on both paths. With no image the vote posts at once; otherwise
      // ImageUploadTask takes over.
      startProgressDialog("");
      if (this.uploadPaths.size() == 0)
      {
        submitVote("");
        return;
      }
      new ImageUploadTask(this).execute(new Void[0]);
      return;
    // Only this case leaves the switch, because every other case returns. The code below therefore
    // runs only for the add-option button.
    case cn.sharesdk.demo.tpl.R.id.btn_add_xuanxiang:
    }
    // Each press reveals the first GONE field in the order 3, 4, 5. Once 3 and 4 are shown,
    // further presses keep setting 5 visible.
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
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = this.layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_release_tou_piao, null);
    setContentView(view);
    initView(view);
    // Must run after initView, because it uses the views that initView finds.
    registerListener();
  }

  @Override
  protected void onDestroy()
  {
    FileUtil.deleteDir(FileUtil.imageDir);
    FileUtil.deleteDir(FileUtil.tempDir);
    for (int i = 0; i < this.selectedBitmaps.size(); i++)
      this.selectedBitmaps.get(i).recycle();
    // PhotoActivity.bitmaps is static. Its bitmaps are recycled and the list is cleared here so
    // that a later screen does not find recycled bitmaps in it.
    for (int j = 0; j < PhotoActivity.bitmaps.size(); j++)
      PhotoActivity.bitmaps.get(j).recycle();
    PhotoActivity.bitmaps.clear();
    this.selectedBitmaps.clear();
    this.imagePaths.clear();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    // The position just past the thumbnails is the add slot. It opens the picture popup and dims
    // the window to half alpha, but only when storage is mounted.
    if (position == this.selectedBitmaps.size())
    {
      if ("mounted".equals(Environment.getExternalStorageState()))
      {
        new SelectPicturePopup(this, this, this.gridView);
        backgroundAlpha(0.5F);
        return;
      }
      Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
      return;
    }
    // Any other position opens PhotoActivity with that position as ID.
    Intent intent = new Intent(this, PhotoActivity.class);
    intent.putExtra("ID", position);
    startActivity(intent);
  }

  @Override
  protected void registerListener()
  {
    this.titleBackView.setOnClickListener(this);
    this.titleRightView.setOnClickListener(this);
    this.addOptionButton.setOnClickListener(this);
  }
}

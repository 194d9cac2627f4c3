/*
 * Screen for writing a new article or editing an existing one, built around a RichEditor with
 * formatting buttons and three bottom popups for media, video links and article type. onCreate
 * calls loadData first, then initView, then registerListener, and every click goes through
 * onClick. Media returned to onActivityResult is inserted into the editor, and its local path is
 * tracked in pendingImagePaths. When publishing, checkAndPublish validates the form, keeps only
 * the tracked paths still present in articleContent, prepares them into uploadedUrls and starts
 * ImageUploadTask. submitArticle and submitSegment post the collected fields to the article
 * endpoint.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.PopupDismissListener;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ColorConstants;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.RichEditor;
import com.renvivex.mengmeng.view.choisemorepictures.ImgFileListActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WriteJiZhanWenActivity extends BaseActivity
{
	private RelativeLayout                 rootLayout;
	private RichEditor                     richEditor;
	private ImageView                      undoButton, redoButton, boldButton, italicButton, strikeButton, underlineButton;
	private ImageView                      blackColorButton, redColorButton, orangeColorButton, greenColorButton, blueColorButton, purpleColorButton;
	private ImageView                      increaseFontButton;
	/**
	 * Tracks the state of the font-size toggle: false means the next tap sets size 5, true means
	 * it goes back to 2.
	 */
	private boolean                        fontEnlarged;
	private ImageView                      backgroundColorButton;
	/**
	 * Tracks the state of the highlight toggle: false means the next tap applies yellow, true
	 * means it restores the default background.
	 */
	private boolean                        textBackgroundOn;
	private ImageView                      alignLeftButton, alignCenterButton, alignRightButton, imagePickButton;
	private PopupWindow                    imagePopup, videoLinkPopup, typePopup;
	/**
	 * Local paths of inserted images and recorded videos that have not yet been published;
	 * checkAndPublish filters and then clears this list.
	 */
	private List<String>                   pendingImagePaths;
	private ArrayList<String>              selectedFiles;
	/**
	 * Output file for the camera intent. It is read back in onActivityResult because the camera
	 * writes its image to this path.
	 */
	private File                           cameraFile;
	private ImageView                      videoButton;
	private String                         articleType, articleTitle, articleSummary;
	/**
	 * Body HTML that checkAndPublish validates and matches against tracked paths; it is assigned
	 * outside this class.
	 */
	String                                 articleContent;
	private String                         quoteText = "", videoPath, launchFlag, tagsText = "";
	/**
	 * Article passed in through the intent. It is null for a new article, and submitSegment reads
	 * its id.
	 */
	Article                                editingArticle;
	EditText                               typeInput, titleInput, summaryInput, quoteInput, tagInput, videoTextInput, videoUrlInput;
	private Button                         btn_fabu_placeholder;
	private TextView                       matchReviewView, predictionView, championCoachView, dataAnalysisView, tacticsAnalysisView;
	/**
	 * Sent as isDuiZhanWen and isTiaoZhanZhe by submitArticle. isDebateArticle comes from the
	 * edited article or from afterLoadArticle.
	 */
	boolean                                isDebateArticle, isChallenger;
	/**
	 * Filled by checkAndPublish: selectedImages holds the paths still in the content, and
	 * uploadedUrls holds the matching prepared paths in the same order.
	 */
	List<String>                           selectedImages, uploadedUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_write_ji_zhan_wen, null);
		setContentView(view);
		// loadData has to run before initView because initView reads editingArticle to choose edit
		// or new mode. registerListener comes last because it uses views that initView assigns.
		loadData();
		initView(view);
		registerListener();
	}

	@Override
	protected void initView(View view)
	{
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "写技战文");
		rootLayout = ((RelativeLayout)view.findViewById(R.id.main));
		richEditor = ((RichEditor)view.findViewById(R.id.editor));
		richEditor.setEditorHeight(257);
		// The text-change listener is constructed with this activity, so it can reach its fields.
		richEditor.setOnTextChangeListener(new ContentChangeListener(this));
		undoButton = ((ImageView)view.findViewById(R.id.iv_undo));
		redoButton = ((ImageView)view.findViewById(R.id.iv_redo));
		boldButton = ((ImageView)view.findViewById(R.id.iv_jiacu));
		italicButton = ((ImageView)view.findViewById(R.id.iv_italic));
		strikeButton = ((ImageView)view.findViewById(R.id.iv_strikethrough));
		underlineButton = ((ImageView)view.findViewById(R.id.iv_underline));
		blackColorButton = ((ImageView)view.findViewById(R.id.iv_black));
		redColorButton = ((ImageView)view.findViewById(R.id.iv_red));
		orangeColorButton = ((ImageView)view.findViewById(R.id.iv_orange));
		greenColorButton = ((ImageView)view.findViewById(R.id.iv_green));
		blueColorButton = ((ImageView)view.findViewById(R.id.iv_blue));
		purpleColorButton = ((ImageView)view.findViewById(R.id.iv_purple));
		increaseFontButton = ((ImageView)view.findViewById(R.id.iv_jiada));
		backgroundColorButton = ((ImageView)view.findViewById(R.id.iv_bg_color));
		alignLeftButton = ((ImageView)view.findViewById(R.id.iv_justify_left));
		alignCenterButton = ((ImageView)view.findViewById(R.id.iv_justify_center));
		alignRightButton = ((ImageView)view.findViewById(R.id.iv_justify_right));

		pendingImagePaths = new LinkedList<String>();
		selectedImages = new LinkedList<String>();
		uploadedUrls = new LinkedList<String>();
		// A first file name is set when the view is built. Each camera launch picks a new
		// path, so every photo keeps its own file.
		cameraFile = new File(mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".jpg");

		// Image Pick
		imagePickButton = ((ImageView)view.findViewById(R.id.iv_tupian));
		// Media source popup: video recording, camera, album and cancel, shown full width at its
		// content height.
		View selectPopupView = layoutInflater.inflate(R.layout.popup_select_tu_pian, null);
		imagePopup = new PopupWindow(selectPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imagePopup.setFocusable(true);
		// Giving the popup a background drawable together with setOutsideTouchable(true) lets a
		// touch outside the popup dismiss it.
		imagePopup.setBackgroundDrawable(new BitmapDrawable());
		imagePopup.setOutsideTouchable(true);
		imagePopup.setAnimationStyle(R.style.popwin_anim_style);
		imagePopup.setOnDismissListener(new PopupDismissListener(this));
		RelativeLayout selectPopupLayout = (RelativeLayout)selectPopupView.findViewById(R.id.rl_popup_select_tu_pian);
		TextView videoOption = (TextView)selectPopupView.findViewById(R.id.tv_xiaoshipin), cameraOption = (TextView)selectPopupView
				.findViewById(R.id.tv_paizhao), albumOption = (TextView)selectPopupView.findViewById(R.id.tv_xiangce), cancelOption = (TextView)selectPopupView
				.findViewById(R.id.tv_quxiao);
		// A tap on the popup's root layout also reaches onClick, where it dismisses every popup
		// just like cancel does.
		selectPopupLayout.setOnClickListener(this);
		videoOption.setOnClickListener(this);
		cameraOption.setOnClickListener(this);
		albumOption.setOnClickListener(this);
		cancelOption.setOnClickListener(this);

		// Insert Video
		videoButton = ((ImageView)view.findViewById(R.id.iv_shipin));
		// Video link popup: the user types a description and an address, and tv_charu inserts
		// them.
		View videoLinkView = layoutInflater.inflate(R.layout.popup_insert_video_link, null);
		videoLinkPopup = new PopupWindow(videoLinkView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		videoLinkPopup.setFocusable(true);
		videoLinkPopup.setBackgroundDrawable(new BitmapDrawable());
		videoLinkPopup.setOutsideTouchable(true);
		videoLinkPopup.setAnimationStyle(R.style.popwin_anim_style);
		videoLinkPopup.setOnDismissListener(new PopupDismissListener(this));
		videoTextInput = (EditText)videoLinkView.findViewById(R.id.et_shipin_shuoming);
		videoUrlInput = (EditText)videoLinkView.findViewById(R.id.et_shipin_dizhi);
		RelativeLayout videoLinkLayout = (RelativeLayout)videoLinkView.findViewById(R.id.rl_popup_insert_video_link);
		TextView insertButton = (TextView)videoLinkView.findViewById(R.id.tv_charu), videoCancelButton = (TextView)videoLinkView
				.findViewById(R.id.tv_quxiao);
		videoLinkLayout.setOnClickListener(this);
		insertButton.setOnClickListener(this);
		videoCancelButton.setOnClickListener(this);

		typeInput = (EditText)view.findViewById(R.id.et_type);
		titleInput = (EditText)view.findViewById(R.id.et_title);
		summaryInput = (EditText)view.findViewById(R.id.et_zhaiyao);
		quoteInput = (EditText)view.findViewById(R.id.et_yinyong);
		tagInput = (EditText)view.findViewById(R.id.et_biaoqian);
		btn_fabu_placeholder = (Button)view.findViewById(R.id.btn_fabu);

		// In edit mode the fields are filled from the article and no type popup is built, so
		// typePopup stays null. onClick checks for that before using it.
		if (editingArticle != null)
		{
			// Edit mode
			typeInput.setText(editingArticle.getType());
			typeInput.setEnabled(true);
			titleInput.setText(editingArticle.getTitle());
			summaryInput.setText(editingArticle.getSummary());
			quoteInput.setText(editingArticle.getQuote());
			tagInput.setText(editingArticle.getTag());
			isDebateArticle = editingArticle.isDuiZhanWen();
		}
		else
		{
			// New article mode: the type popup offers five fixed categories, and each one writes
			// its label into typeInput.
			View typeSelectView = layoutInflater.inflate(R.layout.popup_select_type, null);
			typePopup = new PopupWindow(typeSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			typePopup.setFocusable(true);
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			typePopup.setOutsideTouchable(true);
			typePopup.setAnimationStyle(R.style.popwin_anim_style);
			typePopup.setOnDismissListener(new PopupDismissListener(this));
			matchReviewView = (TextView)typeSelectView.findViewById(R.id.tv_bisaifupan);
			predictionView = (TextView)typeSelectView.findViewById(R.id.tv_qianzhanyuce);
			championCoachView = (TextView)typeSelectView.findViewById(R.id.tv_guanjunzuqiujl);
			dataAnalysisView = (TextView)typeSelectView.findViewById(R.id.tv_shujufenxi);
			tacticsAnalysisView = (TextView)typeSelectView.findViewById(R.id.tv_bocaifenxi);
			matchReviewView.setOnClickListener(this);
			predictionView.setOnClickListener(this);
			championCoachView.setOnClickListener(this);
			dataAnalysisView.setOnClickListener(this);
			tacticsAnalysisView.setOnClickListener(this);
			RelativeLayout typeLayout = (RelativeLayout)typeSelectView.findViewById(R.id.rl_popup_select_type);
			TextView typeCancelButton = (TextView)typeSelectView.findViewById(R.id.tv_quxiao);
			typeLayout.setOnClickListener(this);
			typeCancelButton.setOnClickListener(this);
		}

		launchFlag = getIntent().getStringExtra("flag");
		// When com.easemob.b.a_2.j returns false for the "flag" extra, a progress dialog opens and
		// a get_dui_zhan_type request is posted; EditInfoLoadCallback handles the reply.
		if (!com.easemob.b.a_2.j(launchFlag))
		{
			startProgressDialog("");
			HttpClient client = HttpClientFactory.getClient();
			RequestParams params = new RequestParams();
			params.put("action", "get_dui_zhan_type");
			params.put("userid", MainActivity.userId);
			// isJiuShuDi is sent as whether the owner of the current contact is verified.
			params.put("isJiuShuDi", Boolean.valueOf(MainActivity.currentContact.getOwner().isVerified()));
			client.post(AppUrls.duelUrl, params, new EditInfoLoadCallback(this));
		}
	}

	@Override
	protected void loadData()
	{
		// SER_KEY reads the serialized Article; when it is absent, editingArticle is null and the
		// screen runs in new-article mode.
		editingArticle = (Article)getIntent().getSerializableExtra(SER_KEY);
	}

	/** Called once the duel type is loaded: the article being written is a duel article. */
	final void afterLoadArticle(boolean debate)
	{
		isDebateArticle = debate;
	}

	@Override
	protected void registerListener()
	{
		// Listeners for the popup options were set in initView; these cover the toolbar, the type
		// field and the publish button.
		imagePickButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		boldButton.setOnClickListener(this);
		increaseFontButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		italicButton.setOnClickListener(this);
		strikeButton.setOnClickListener(this);
		underlineButton.setOnClickListener(this);
		blackColorButton.setOnClickListener(this);
		redColorButton.setOnClickListener(this);
		orangeColorButton.setOnClickListener(this);
		greenColorButton.setOnClickListener(this);
		blueColorButton.setOnClickListener(this);
		purpleColorButton.setOnClickListener(this);
		backgroundColorButton.setOnClickListener(this);
		alignLeftButton.setOnClickListener(this);
		alignCenterButton.setOnClickListener(this);
		alignRightButton.setOnClickListener(this);
		typeInput.setOnClickListener(this);
		btn_fabu_placeholder.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_biaoqing:
			richEditor.insertImage1("file:///android_res/raw/biaoqing.png", "");
			break;
		case R.id.iv_tupian:
			// Gravity 80 is BOTTOM, so the popup appears at the bottom edge, and
			// backgroundAlpha(0.5f) is called while it is shown.
			imagePopup.showAtLocation(rootLayout, 80, 0, 0);
			backgroundAlpha(0.5f);
			break;
		case R.id.iv_shipin:
			videoLinkPopup.showAtLocation(rootLayout, 80, 0, 0);
			backgroundAlpha(0.5f);
			break;
		case R.id.iv_undo:
			richEditor.undo();
			break;

		case R.id.iv_redo:
			richEditor.redo();
			break;

		case R.id.iv_jiacu:
			richEditor.setBold();
			break;

		case R.id.iv_italic:
			richEditor.setItalic();
			break;

		case R.id.iv_strikethrough:
			richEditor.setStrikeThrough();
			break;

		case R.id.iv_underline:
			richEditor.setUnderline();
			break;

		case R.id.iv_black:
			richEditor.setTextColor(ColorConstants.colorBlack);
			break;

		case R.id.iv_red:
			richEditor.setTextColor(ColorConstants.colorRed);
			break;

		case R.id.iv_orange:
			richEditor.setTextColor(ColorConstants.colorOrange);
			break;

		case R.id.iv_green:
			richEditor.setTextColor(ColorConstants.colorGreen);
			break;

		case R.id.iv_blue:
			richEditor.setTextColor(ColorConstants.colorBlue);
			break;

		case R.id.iv_purple:
			richEditor.setTextColor(ColorConstants.colorPurple);
			break;

		case R.id.iv_jiada:
			// Toggles between font size 5 and font size 2: the first tap sets 5 and the next sets
			// 2.
			if (!fontEnlarged)
			{
				richEditor.setFontSize(5);
				fontEnlarged = true;
			}
			else
			{
				richEditor.setFontSize(2);
				fontEnlarged = false;
			}
			break;

		case R.id.iv_bg_color:
			// The colour is chosen from the flag before it flips, so the first tap applies yellow
			// and the second restores ColorConstants.colorDefaultBackground.
			richEditor.setTextBackgroundColor(textBackgroundOn ? ColorConstants.colorDefaultBackground : Color.YELLOW);
			textBackgroundOn = !textBackgroundOn;
			break;

		case R.id.iv_justify_left:
			richEditor.setAlignLeft();
			break;

		case R.id.iv_justify_center:
			richEditor.setAlignCenter();
			break;

		case R.id.iv_justify_right:
			richEditor.setAlignRight();
			break;
		case R.id.tv_paizhao:
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Each camera launch gets a fresh timestamp-named file in the external cache
			// directory.
			cameraFile = new File(mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".jpg");
			// The "output" extra gives the camera its target file, so result code 1 reads
			// cameraFile rather than the returned intent.
			cameraIntent.putExtra("output", Uri.fromFile(cameraFile));
			startActivityForResult(cameraIntent, 1);
			imagePopup.dismiss();
			break;
		case R.id.tv_xiaoshipin:
			// Request code 3 returns the recorded clip in the "videoPath" extra.
			startActivityForResult(new Intent(mContext, RecordVideoActivity.class), 3);
			imagePopup.dismiss();
			break;
		case R.id.tv_xiangce:
			// The album picker uses request code 2 and returns the chosen paths as the "files"
			// extra.
			startActivityForResult(new Intent(mContext, ImgFileListActivity.class), 2);
			imagePopup.dismiss();
			break;
		case R.id.et_type:
			// In edit mode there is no type popup, so tapping the type field does nothing.
			if (typePopup != null)
			{
				typePopup.showAtLocation(rootLayout, 80, 0, 0);
				backgroundAlpha(0.5f);
			}
			break;
		case R.id.tv_bisaifupan:
			// The Chinese label written here is the value that later goes out as the "type"
			// parameter.
			typeInput.setText("比赛复盘");
			typePopup.dismiss();
			break;
		case R.id.tv_qianzhanyuce:
			typeInput.setText("前瞻预测");
			typePopup.dismiss();
			break;
		case R.id.tv_guanjunzuqiujl:
			typeInput.setText("冠军足球经理");
			typePopup.dismiss();
			break;
		case R.id.tv_shujufenxi:
			typeInput.setText("数据分析");
			typePopup.dismiss();
			break;
		case R.id.tv_bocaifenxi:
			typeInput.setText("博彩分析");
			typePopup.dismiss();
			break;
		case R.id.tv_charu:
			// An address is required; the description may be left empty.
			if (com.easemob.b.a_2.j(videoUrlInput.getText().toString()))
				ToastUtil.showShortToast(mContext, "亲，请输入视频地址~");
			else
			{
				richEditor.insertVideo(videoTextInput.getText().toString(), videoUrlInput.getText().toString());
				videoLinkPopup.dismiss();
			}
			break;
		case R.id.rl_popup_insert_video_link:
		// tv_quxiao is the cancel id in all three popups, so one case closes them all, and
		// dismissing a popup that is not showing has no effect.
		case R.id.tv_quxiao:
		case R.id.rl_popup_select_type:
		case R.id.rl_popup_select_tu_pian:
			imagePopup.dismiss();
			videoLinkPopup.dismiss();
			// the type popup is not created when editing an existing article
			if (typePopup != null)
				typePopup.dismiss();
			break;
		case R.id.btn_fabu:
			checkAndPublish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request codes: 1 is the camera, 2 is the album picker, and 3 carries a "videoPath"
		// extra. A cancelled camera, picker or recording inserts nothing.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode)
		{
		case 2:
			// When the intent has data, its "files" list replaces selectedFiles, and each path is
			// inserted into the editor and tracked for upload.
			if (selectedFiles == null)
				selectedFiles = new ArrayList<String>();
			if (data != null)
			{
				selectedFiles = (ArrayList<String>)data.getSerializableExtra("files");
				if (selectedFiles != null)
				{
					for (String path : selectedFiles)
					{
						System.out.println(path);
						richEditor.insertImage(path, "");
						pendingImagePaths.add(path);
					}
				}
			}
			break;
		case 3:
			videoPath = data.getStringExtra("videoPath");
			if (!com.easemob.b.a_2.j(videoPath))
			{
				richEditor.insertVideo("", videoPath);
				System.out.println(videoPath);
				// uploaded with the images at publish time
				pendingImagePaths.add(videoPath);
			}
			break;
		case 1:
			// The path comes from the cameraFile chosen at launch, so the image inserted is the
			// one just written by the camera.
			String cameraImagePath = cameraFile.getAbsolutePath();
			if (cameraImagePath != null)
			{
				pendingImagePaths.add(cameraImagePath);
				richEditor.insertImage(cameraImagePath, "");
			}
			break;
		}
	}

	private void checkAndPublish()
	{
		// The form values are stored in fields because submitArticle and submitSegment read them
		// later. Checks run in order (type, title, summary, content), and the first empty one
		// shows its toast.
		articleType = typeInput.getText().toString();
		articleTitle = titleInput.getText().toString();
		articleSummary = summaryInput.getText().toString();
		quoteText = quoteInput.getText().toString();
		tagsText = tagInput.getText().toString();
		if (com.easemob.b.a_2.j(articleType))
			ToastUtil.showShortToast(mContext, "亲，请选择类型~");
		else if (com.easemob.b.a_2.j(articleTitle))
			ToastUtil.showShortToast(mContext, "亲，请输入标题~");
		else if (com.easemob.b.a_2.j(articleSummary))
			ToastUtil.showShortToast(mContext, "亲，请输入摘要~");
		else if (com.easemob.b.a_2.j(articleContent))
			ToastUtil.showShortToast(mContext, "亲，请输入内容~");
		else
		{
			startProgressDialog("");
			// keep only the images and recorded videos still present in the content
			selectedImages.clear();
			uploadedUrls.clear();
			for (String path : pendingImagePaths)
			{
				// Media deleted from the editor is skipped. For example, pending [a.jpg, b.jpg]
				// with content that only contains a.jpg gives selectedImages [a.jpg].
				if (articleContent.contains(path))
					selectedImages.add(path);
			}
			// Tracked paths are dropped once filtered, so a later publish only sees images added
			// after this point (or these again, if one fails to compress below).
			pendingImagePaths.clear();
			for (String path : selectedImages)
			{
				try
				{
					// An IOException stops the publish: the user is told, and the images are
					// tracked again for the next try. A recorded video is uploaded as it is.
					String fileData = com.easemob.b.a_2.h(path);
					// Paths ending in .mp4 go in unchanged; every other path is replaced by what
					// FileUtil.saveCompressed returns, keeping the same order as selectedImages.
					uploadedUrls.add(path.endsWith(".mp4") ? path : FileUtil.saveCompressed(fileData, FileUtil.getFileName(path)));
				}
				catch (IOException ioexception)
				{
					ioexception.printStackTrace();
					// Every selected path is restored, including ones already processed. The
					// partial uploadedUrls list is cleared at the start of the next publish
					// attempt.
					pendingImagePaths.addAll(selectedImages);
					stopProgressDialog();
					ToastUtil.showShortToast(mContext, "图片处理失败，请重试");
					return;
				}
			}
			// ImageUploadTask receives this activity; the progress dialog is not stopped here.
			new ImageUploadTask(this).execute();
		}
	}

	/**
	 * Posts write_an_segment using the fields stored by checkAndPublish, so it must run after that
	 * method. It also needs editingArticle to be non-null for its id.
	 */
	public final void submitSegment()
	{
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "write_an_segment");
		params.put("userid", MainActivity.userId);
		params.put("title", articleTitle);
		params.put("zhaiyao", articleSummary);
		params.put("type", articleType);
		params.put("yinyong", quoteText);
		params.put("biaoqian", tagsText);
		params.put("content", articleContent);
		params.put("articleId", editingArticle.getId());
		client.post(AppUrls.articleUrl, params, new PublishParagraphCallback(this));
	}

	/**
	 * imageUrl1 is sent both as the preview image and as the first thumbnail; the debate and
	 * challenger flags are sent as booleans.
	 */
	public final void submitArticle(String imageUrl1, String imageUrl2, String imageUrl3)
	{
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "write_an_article");
		params.put("userid", MainActivity.userId);
		params.put("title", articleTitle);
		params.put("zhaiyao", articleSummary);
		params.put("type", articleType);
		params.put("yinyong", quoteText);
		params.put("biaoqian", tagsText);
		params.put("yuLanImage", imageUrl1);
		params.put("suolietu1", imageUrl1);
		params.put("suolietu2", imageUrl2);
		params.put("suolietu3", imageUrl3);
		params.put("content", articleContent);
		params.put("isDuiZhanWen", Boolean.valueOf(isDebateArticle));
		params.put("isTiaoZhanZhe", Boolean.valueOf(isChallenger));
		client.post(AppUrls.articleUrl, params, new PublishArticleCallback(this));
	}
}

/*
 * Second step of writing an article: it requests the article named by the intent extra, then lets
 * the user continue to WriteJiZhanWenActivity or finish. onCreate must call loadData before
 * initView, because initView sends articleId in the get_an_article request. initView must also run
 * before registerListener, which uses the text views it finds. Finishing a duel article sends a
 * close request and keeps the screen open for ArticleCloseCallback; other cases close it at once.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

import java.util.List;

public class WriteJiZhanWenSecondActivity extends BaseActivity {

	TextView applicationText;
	TextView tagText;
	Button bisaiFupanButton;
	LinearLayout contentLayout;
	
	List<Ad> segments;
	Article article;
	private String articleId;
	private TextView continueText;
	private TextView finishText;

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "写技战文");

		contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
		bisaiFupanButton = (Button) view.findViewById(R.id.btn_bisaifupan);
		applicationText = (TextView) view.findViewById(R.id.tv_yingyong);
		tagText = (TextView) view.findViewById(R.id.tv_biaoqian);
		continueText = (TextView) view.findViewById(R.id.tv_jixu);
		finishText = (TextView) view.findViewById(R.id.tv_finish);

		// 发起载入文章的请求
		startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_an_article");
		params.put("userid", MainActivity.userId);
		// articleId holds what loadData read from SER_KEY, or null if the intent lacked that
		// extra.
		params.put("articleId", articleId);
		client.post(AppUrls.articleUrl, params, new ArticleLoadCallback2(this));
	}

	@Override
	protected void loadData() {
		// Cast to String, so a non-String extra under SER_KEY throws ClassCastException here.
		articleId = (String) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Passes the current article on, then reaches finish() after the switch, so this screen
		// closes.
		case R.id.tv_jixu:
			launch(WriteJiZhanWenActivity.class, article);
			break;
		case R.id.tv_finish:

			// Only a non-null duel article takes the request path and returns before finish();
			// otherwise the screen closes right away.
			if(article != null && article.isDuiZhanWen()){
				// 发起关闭文章的请求
				startProgressDialog("");
				HttpClient client = HttpClientFactory.getClient();
				RequestParams params = new RequestParams();
				params.put("action", "finish_an_duizhan_article");
				params.put("userid", MainActivity.userId);
				params.put("isJiuShuDi", MainActivity.currentContact.getOwner().isVerified());
				client.post(AppUrls.duelUrl, params, new ArticleCloseCallback(this));
				return;
			}
			break;
		default:
			// Clicks on any other view return without finishing.
			return;
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = layoutInflater.inflate(
				R.layout.activity_write_ji_zhan_wen_second, null);
		setContentView(contentView);

		loadData();
		initView(contentView);
		registerListener();
	}

	@Override
	protected void registerListener() {
		finishText.setOnClickListener(this);
		continueText.setOnClickListener(this);
	}
}

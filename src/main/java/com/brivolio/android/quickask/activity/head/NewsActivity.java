/*
 * Article detail screen built on DetailsBaseActivity. The body comes either from the intent's
 * answer extra or from the fetched detail. It is split into text and media parts, and a background
 * thread is started with a new AsyncHttpClient. The detail request's callback calls showDetail,
 * which builds the adapter from the parts and the detail. The base class handler stays reachable
 * as detailHandler, while the handler field here is shadowed by a NewsRefreshHandler.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.DetailsBaseActivity;
import com.brivolio.android.quickask.adatper.find.AnswerAdapter;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资讯详情 (data_type 2, 3, 4): 正文按 img/video 标签分成文字、图片、视频几段列出来, 下面是评论和顶、收藏、分享。
 * extras: id, answer (列表里已有的正文), from, data_type, time, baidu_name。
 */
public class NewsActivity extends DetailsBaseActivity {
	AnswersDetailList answersDetail;
	/** 消息5: 详情到了, 更新顶和评论 */
	Handler detailHandler = super.handler;
	/** 消息1: 正文里的小图下载好了, 刷新列表 */
	Handler handler = new NewsRefreshHandler(this);
	/** 正文里的图片和视频: {src, height, width, type} */
	List<String[]> mediaList = new ArrayList<String[]>();
	AnswerAdapter adapter;
	View rootLayout;
	private ListView listView;
	private List<String[]> contentParts = new ArrayList<String[]>();
	private String answer, dateText, baiduName;

	/** 把正文分成 {"text", 文字} 和 {"img"/"video", src, height, width}, 同时记下 mediaList */
	private List<String[]> parseContent(String text) {
		List<String[]> parts = new ArrayList<String[]>();
		// Tags are matched case-sensitively and closing tags are ignored. For example, a<img
		// src='x.png' width='20'>b written with double quotes gives {text, a}, {img, x.png, 0, 20}
		// and {text, b}.
		Matcher m = Pattern.compile("<(img|video)[^>]*>").matcher(text);
		int last = 0;
		while (m.find()) {
			// Gaps between tags that hold only whitespace are dropped, but text that is kept is
			// not trimmed.
			if (!TextUtils.isEmpty(text.substring(last, m.start()).trim())) {
				parts.add(new String[] { "text", text.substring(last, m.start()) });
			}
			String[] media = { attribute(m.group(), "src"), attribute(m.group(), "height"), attribute(m.group(), "width"), m.group(1) };
			// mediaList only grows here. The two call sites have opposite conditions on answer, so
			// at most one of them parses.
			mediaList.add(media);
			parts.add(new String[] { media[3], media[0], media[1], media[2] });
			last = m.end();
		}
		if (!TextUtils.isEmpty(text.substring(last).trim())) {
			parts.add(new String[] { "text", text.substring(last) });
		}
		return parts;
	}

	private static String attribute(String tag, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(tag);
		// A missing or empty attribute falls back to the defaults: width or height becomes "0",
		// src gets its own default.
		return m.find() && !m.group(1).isEmpty() ? m.group(1) : ("src".equals(name) ? "" : "0");
	}

	@Override
	protected void initArticleViews() {
		setContentView(R.layout.head_news_detail);
		answer = getIntent().getStringExtra("answer");
		// When the intent already carries the body, parsing and the background thread start here,
		// before the detail request; otherwise showDetail does both later.
		if (!TextUtils.isEmpty(answer)) {
			contentParts = parseContent(answer);
			new Thread(new NewsRequestRunnable(this, new com.loopj.android.http.AsyncHttpClient())).start();
		}
		listView = (ListView) findViewById(R.id.lv_content);
		rootLayout = findViewById(R.id.layout_content);
	}

	@Override
	protected void initArticleData() {
		titleText.setText("资讯");
		qid = getIntent().getStringExtra("id");
		detailType = getIntent().getStringExtra("data_type");
		from = getIntent().getStringExtra("from");
		dateText = getIntent().getStringExtra("time");
		baiduName = getIntent().getStringExtra("baidu_name");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("qid", qid);
		params.addBodyParameter("data_type", detailType);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.discoverDetailUrl, params,
				new NewsDetailCallback(this));
	}

	void showDetail(AnswersDetailList.AnswersDetail result) {
		// 列表没带正文时才用详情里的正文
		if (TextUtils.isEmpty(answer) && !TextUtils.isEmpty(result.answer)) {
			contentParts = parseContent(result.answer);
			new Thread(new NewsDetailRunnable(this, new com.loopj.android.http.AsyncHttpClient())).start();
		}
		// The adapter is built on every call; contentParts stays empty when neither source had a
		// body.
		adapter = new AnswerAdapter(this, contentParts, result, dateText, detailType);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name includes baidu_name, so each article is tracked separately; a missing
		// extra makes the name end in null.
		StatService.onPageEnd(this, "资讯-" + baiduName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "资讯-" + baiduName);
	}
}

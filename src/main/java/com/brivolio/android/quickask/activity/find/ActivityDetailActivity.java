/*
 * Shows one activity's detail page. It POSTs the activity id to the detail URL, and
 * DetailLoadCallback copies the JSON result into the base-class fields and calls showDetail, which
 * hands the parsed answer parts to an AnswerAdapter on the list. The answer HTML comes either from
 * the intent extra "answer" or from the response; parseContent cuts it into text parts and media
 * parts and records the media found in mediaTags. A background DetailMediaLoader or
 * DetailMediaPreloader then downloads that media, and DetailHandler refreshes the adapter on
 * message 1. Page statistics start and end under a name built from the "baidu_name" extra.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.DetailsBaseActivity;
import com.brivolio.android.quickask.adatper.find.AnswerAdapter;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.ChildListView;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class ActivityDetailActivity extends DetailsBaseActivity {
	AnswerAdapter adapter;
	/**
	 * End offset of the latest regex match in parseContent; each text entry starts here, and text
	 * after it becomes the final text part.
	 */
	int lastMatchEnd = 0;
	int lastMatchStart = 0;
	/**
	 * Media found by the latest parseContent, laid out as {src, height, width, type, extra}; the
	 * download runnables read this list.
	 */
	List<String[]> mediaTags;
	/**
	 * This field hides the base class's own handler field, which DetailLoadCallback reaches with a
	 * cast.
	 */
	Handler handler = new DetailHandler(this);
	/**
	 * Parts given to the adapter; each array starts with its type ("text", "img" or "video")
	 * followed by the text or src, and text parts may be 2, 3 or 5 long.
	 */
	private List<String[]> contentParts = new ArrayList<String[]>();
	AnswersDetailList answerDetail = new AnswersDetailList();
	private String answer;
	private String baiduName;
	RelativeLayout contentLayout2;
	private String dateText;
	private ChildListView listView;
	TextView errorView;

	// Splits the HTML answer into text parts and img/video parts ({type, src, height, width, extra})
	private List<String[]> parseContent(String text) {
		// A match is an opening img or video tag plus any run of plain text ending in a bare <img>
		// or <video>; in 'a<img src="x" width="50">b' the match is just the img tag.
		Pattern p = Pattern
				.compile("<(img|video)[^>]+>(([^<])*(<(img|video){1}>))*");
		Matcher m = p.matcher(text);
		List<String> textList = new ArrayList<String>();
		List<String> imgList = new ArrayList<String>();
		while (m.find()) {
			// Each text entry runs from the end of the previous match through the end of this one,
			// so it holds the text before the tag plus the tag itself, e.g. 'a<img src="x"
			// width="50">'.
			String str = text.substring(lastMatchEnd, m.end());
			String imgStr = m.group();
			textList.add(str);
			imgList.add(imgStr);
			lastMatchEnd = m.end();
			lastMatchStart = m.start();
		}
		// Each tag gets one entry in mediaTags; one the parser cannot read gets an inline
		// placeholder and is taken out of its text.
		mediaTags = new ArrayList<String[]>();
		for (int j = 0; j < textList.size(); j++) {
			int added = mediaTags.size();
			XmlPullParser xmlP = Xml.newPullParser();
			try {
				// Each tag is parsed on its own as a tiny XML document, so an unclosed or
				// malformed tag throws.
				xmlP.setInput(new StringReader(imgList.get(j)));
				int eventType = xmlP.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("img".equals(xmlP.getName())) {
							int count = xmlP.getAttributeCount();
							String[] mediaInfo = new String[5];
							mediaInfo[3] = "img";
							for (int i = 0; i < count; i++) {
								String key = xmlP.getAttributeName(i);
								if ("src".equals(key)) {
									mediaInfo[0] = xmlP.getAttributeValue(i);
								}
								if ("height".equals(key)) {
									mediaInfo[1] = xmlP.getAttributeValue(i);
									// An attribute that is present but empty, such as height="",
									// becomes "0".
									if (TextUtils.isEmpty(mediaInfo[1])) {
										mediaInfo[1] = "0";
									}
								}
								if ("width".equals(key)) {
									mediaInfo[2] = xmlP.getAttributeValue(i);
									if (TextUtils.isEmpty(mediaInfo[2])) {
										mediaInfo[2] = "0";
									}
								}
							}
							// A missing attribute leaves a null slot, which is also turned into
							// "0", so the size checks below never see null from it; in the example
							// tag, the absent height becomes "0".
							if (TextUtils.isEmpty(mediaInfo[2])) {
								mediaInfo[2] = "0";
							}
							if (TextUtils.isEmpty(mediaInfo[1])) {
								mediaInfo[1] = "0";
							}
							mediaTags.add(mediaInfo);
						} else if ("video".equals(xmlP.getName())) {
							int count = xmlP.getAttributeCount();
							String[] mediaInfo = new String[5];
							mediaInfo[3] = "video";
							for (int i = 0; i < count; i++) {
								String key = xmlP.getAttributeName(i);
								if ("src".equals(key)) {

									mediaInfo[0] = xmlP.getAttributeValue(i);
								}
							}
							// Videos get no size, so "0" for both sends every video down the
							// separate-part branch below.
							mediaInfo[1] = "0";
							mediaInfo[2] = "0";
							mediaTags.add(mediaInfo);

						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					eventType = xmlP.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mediaTags.size() == added) {
				textList.set(j, textList.get(j).replace(imgList.get(j), ""));
				// The placeholder's 1 x 1 size lies in the 1..100 range, so below its text joins
				// the running buffer with the tag already removed.
				mediaTags.add(new String[] { null, "1", "1", "img", null });
			}
		}
		List<String[]> parts = new ArrayList<String[]>();
		StringBuffer buffer = new StringBuffer();
		// Width and height both from 1 to 100 keep the tag as markup inside the running text;
		// anything else, e.g. height "0" or width "300", ends the buffer and becomes its own media
		// part. Integer.parseInt throws NumberFormatException on a value such as "50px", which
		// leaves this method.
		for (int j = 0; j < mediaTags.size(); j++) {
			if (Integer.parseInt(mediaTags.get(j)[1]) > 100
					|| Integer.parseInt(mediaTags.get(j)[2]) > 100
					|| Integer.parseInt(mediaTags.get(j)[2]) <= 0
					|| Integer.parseInt(mediaTags.get(j)[1]) <= 0) {
				// The buffer is closed with this entry's text up to the first "<img" or "<video"
				// matching its type.
				buffer.append(textList.get(j).substring(
						0,
						textList.get(j).indexOf(
								"<" + mediaTags.get(j)[3])));
				String[] text_ = new String[5];
				// A buffer that is empty or holds only a newline adds no text part.
				if (!TextUtils.isEmpty(buffer.toString())
						&& !"\n".equals(buffer.toString())) {
					text_[0] = "text";
					text_[1] = buffer.toString();
					parts.add(text_);
				}

				// The media part is reordered from the mediaTags entry into {type, src, height,
				// width, extra}.
				buffer = new StringBuffer();
				String[] image_ = new String[5];
				image_[0] = mediaTags.get(j)[3];
				image_[1] = mediaTags.get(j)[0];
				image_[2] = mediaTags.get(j)[1];
				image_[3] = mediaTags.get(j)[2];
				image_[4] = mediaTags.get(j)[4];
				parts.add(image_);
			} else {
				// The last entry flushes the buffer so merged small media and text are not lost;
				// earlier entries keep accumulating until a large one closes the buffer.
				if (j == mediaTags.size() - 1) {
					buffer.append(textList.get(j));
					String[] text_ = new String[3];
					text_[0] = "text";
					text_[1] = buffer.toString();
					parts.add(text_);
				} else {

					buffer.append(textList.get(j));
				}
			}
		}
		// Text after the last tag is added whenever there is any.
		if (lastMatchEnd < text.length()) {

			String[] text_ = new String[2];
			text_[0] = "text";
			text_[1] = text.substring(lastMatchEnd, text.length());
			parts.add(text_);
		}
		return parts;

	}

	/**
	 * POSTs user, activity_id, xcode and channel "3" to the activity detail URL; xcode is the md5
	 * of the activity id followed by a fixed string, and DetailLoadCallback handles the reply.
	 */
	private void requestDetail() {
		// Type "5" is passed on to the AnswerAdapter in showDetail.
		detailType = "5";
		String user = AppPrefs.getString(context, "user", "");
		String xcode = AppUtil.md5(detailId + "API_SALT_PLACEHOLDER");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("activity_id", detailId);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.activityDetailUrl, params,
				new DetailLoadCallback(this));
	}

	/**
	 * Builds the adapter from contentParts, the result and dateText; answerDetail must already be
	 * set, since the parse branch reads answerDetail.result rather than the argument.
	 */
	protected void showDetail(AnswersDetailList.AnswersDetail result) {
		try {
			// A date from the intent "time" extra wins; otherwise create_time is read as seconds
			// and multiplied by 1000 into the milliseconds Date expects, and a missing or
			// non-numeric value leaves dateText unset.
			if (TextUtils.isEmpty(dateText))
				dateText = new SimpleDateFormat("MM-dd").format(new Date(Long
						.parseLong(result.create_time) * 1000));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Parsed only when no answer came through the intent, because initArticleViews has already
		// parsed that one.
		if (TextUtils.isEmpty(answer) && !TextUtils.isEmpty(answerDetail.result.answer)) {
			// Closing video tags are dropped, and every '&' becomes '&amp;' because a bare '&' in
			// an attribute such as a URL query would make the XML parser throw and turn that tag
			// into a placeholder.
			String answerHtml = answerDetail.result.answer.replace("</video>", "");
			answerHtml = answerHtml.replace("&", "&amp;");
			contentParts = parseContent(answerHtml);
			// With no parts at all, the whole escaped HTML is shown as one text part.
			if (contentParts == null || contentParts.size() == 0) {
				String[] parts = new String[5];
				parts[0] = "text";
				parts[1] = answerHtml;
				contentParts.add(parts);
			}
			com.loopj.android.http.AsyncHttpClient preloader = new com.loopj.android.http.AsyncHttpClient();
			// Media download runs off the main thread; the handler passed along is the one that
			// refreshes the adapter on message 1.
			new Thread(new DetailMediaPreloader(this, preloader)).start();
		}
		adapter = new AnswerAdapter(this, contentParts,
				result, dateText, detailType);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initArticleViews() {
		setContentView(R.layout.activity_activity_detail);
		answer = getIntent().getStringExtra("answer");
		// The intent answer is parsed as is and its media loader starts at once, so the list
		// content comes from this parse rather than from the response.
		if (!TextUtils.isEmpty(answer)) {
			contentParts = parseContent(answer);
			com.loopj.android.http.AsyncHttpClient preloader = new com.loopj.android.http.AsyncHttpClient();
			new Thread(new DetailMediaLoader(this, preloader)).start();
		}
		listView = (ChildListView) findViewById(R.id.lv_content);
		contentLayout2 = (RelativeLayout) findViewById(R.id.layout_content);
		errorView = (TextView) findViewById(R.id.iv_error_view);
	}

	@Override
	protected void initArticleData() {
		// The id extra becomes detailId for requestDetail, so it must be read before that call; a
		// "time" extra fills dateText and stops showDetail from formatting create_time.
		titleText.setText("活动");
		detailId = getIntent().getStringExtra("id");
		from = getIntent().getStringExtra("from");
		dateText = getIntent().getStringExtra("time");
		requestDetail();
		baiduName = getIntent().getStringExtra("baidu_name");
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Statistics close under the same "活动-" + baiduName name that onResume opens; a null name
		// reads as "活动-null".
		StatService.onPageEnd(this, "活动-"+baiduName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "活动-"+baiduName);
	}
}

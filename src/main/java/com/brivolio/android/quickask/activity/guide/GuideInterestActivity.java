/*
 * Second guide step: shows recommended themes for the game chosen in GuideActivity, six per page,
 * and lets the user submit the ones they pick. The game id and name come from the starting intent.
 * Themes are fetched from the themes URL and GuideInterestLoadCallback handles the response, while
 * GuideInterestClickListener handles grid taps. Submit posts the selected themes, if there are
 * any, and then opens MainActivity at once without waiting for the save response.
 */
package com.brivolio.android.quickask.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.select.ThemeAdapter;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideInterestActivity extends Activity  implements View.OnClickListener {
	/**
	 * themes backs the grid through themeAdapter, and selectedThemes holds the strings that
	 * submitThemes joins.
	 */
	List<RecommTheme> themes = new ArrayList<RecommTheme>();
	List<String> selectedThemes = new ArrayList<String>();
	ThemeAdapter themeAdapter;
	private int page = 1;
	private GridView themeGrid;
	private String gameId;
	private String gameName;
	TextView nextButton;
	private TextView submitButton;
	private TextView prevButton;
	private TextView skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_interest_activity);
		themeGrid = (GridView) findViewById(R.id.theme_grid);
		themeAdapter = new ThemeAdapter(this, themes);
		themeGrid.setAdapter(themeAdapter);
		nextButton = (TextView) findViewById(R.id.interest_next_button);
		submitButton = (TextView) findViewById(R.id.interest_submit_button);
		prevButton = (TextView) findViewById(R.id.interest_prev_button);
		skipButton = (TextView) findViewById(R.id.interest_skip_button);
		nextButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		themeGrid.setOnItemClickListener(new GuideInterestClickListener(this));
		loadInitialData();
	}

	/**
	 * Created as a field initializer, so it exists before onCreate runs.
	 */
	private Handler handler = new GuideInterestHandler(this);

	public void loadInitialData() {
		Intent intent = getIntent();
		// GuideActivity's submit branch sets both extras, and gameName is also used in the
		// analytics page name.
		gameId = intent.getStringExtra("game_id");
		gameName = intent.getStringExtra("gameName");
		loadThemes(page, gameId);
	}

	public void loadThemes(int pageCount, final String gameId) {
		String userName = AppPrefs.getString(getApplicationContext(), "user",
				"");
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("app_name", AppUrls.appName);
		rp.addBodyParameter("channel", "3");
		rp.addBodyParameter("user", userName);
		// Unlike the hot-games request, this one is scoped by game_id and sends no uid.
		rp.addBodyParameter("game_id", gameId);
		rp.addBodyParameter("page", "" + pageCount);
		rp.addBodyParameter("num", "6");
		HttpUtils hc = new HttpUtils();
		hc.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.themesUrl, rp, new GuideInterestLoadCallback(
				this));
	}

	@Override
	protected void onPause() {
		StatService.onPageEnd(GuideInterestActivity.this,
				"引导页" + "-" + gameName);
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.interest_skip_button:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.interest_next_button:
			page = page + 1;
			prevButton.setVisibility(View.VISIBLE);
			loadThemes(page, gameId);
			break;
		case R.id.interest_prev_button:
			// The prev button is hidden on reaching page 1, which keeps page at 1 or above through
			// this path.
			page--;
			if (page == 1) {
				prevButton.setVisibility(View.INVISIBLE);
			}
			loadThemes(page, gameId);
			break;
		case R.id.interest_submit_button:
			Intent mainIntent = new Intent(this, MainActivity.class);
			// With nothing selected no save request is sent, which also keeps submitThemes from
			// running on an empty list.
			if (selectedThemes.size() > 0) {
				submitThemes();
			}
			startActivity(mainIntent);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is "引导页-" followed by gameName, the same as in onPause, so start and end
		// pair up.
		StatService.onPageStart(GuideInterestActivity.this,
				"引导页" + "-" + gameName);
	}

	public void submitThemes() {
		String themeString = "";
		// Each theme gets a trailing comma and the last comma is then cut off, so ["a", "b"] gives
		// "a,b," and then "a,b". On an empty list, length - 1 is -1 and substring throws, so
		// callers must pass at least one theme.
		for (int i = 0; i < selectedThemes.size(); i++) {
			themeString += selectedThemes.get(i) + ",";
		}
		String hotText = themeString.substring(0, themeString.length() - 1);
		String userName = AppPrefs.getString(getApplicationContext(), "user",
				"");
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("app_name", AppUrls.appName);
		rp.addBodyParameter("channel", "3");
		rp.addBodyParameter("user", userName);
		rp.addBodyParameter("uid", "0");
		rp.addBodyParameter("game_id", gameId);
		rp.addBodyParameter("add_hot_points", hotText);
		HttpUtils hc = new HttpUtils();
		hc.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.setUserHotPointsUrl, rp, new GuideInterestSaveCallback(this));
	}
}

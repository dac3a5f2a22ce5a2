/*
 * Full game list from which the guide picks a game. It loads the first page of hot games, ten per
 * request, into a list shared with GameNameAdapter. Item taps go to GuideGameClickListener, and
 * the back button closes the screen.
 */
package com.brivolio.android.quickask.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.hot.GameNameAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideGameActivity extends Activity  implements View.OnClickListener {

	private ListView gameList;
	/**
	 * gameAdapter is built on this same instance, so the list must be changed in place for the
	 * adapter to see it.
	 */
	List<Game> games;
	GameNameAdapter gameAdapter;
	private ImageView backButton;
	private TextView titleView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_game_list);
		gameList = (ListView) findViewById(R.id.game_list);
		games = new ArrayList<Game>();
		gameAdapter = new GameNameAdapter(GuideGameActivity.this, games);
		gameList.setAdapter(gameAdapter);
		// Only page 1 is requested. It uses the same hot games URL as GuideActivity, but with a
		// page size of 10 instead of 6.
		loadGames(1);
		gameList.setOnItemClickListener(new GuideGameClickListener(this));
		backButton = (ImageView) findViewById(R.id.back);
		// The back view is looked up by id and is wired only when this layout contains it.
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		titleView = (TextView) findViewById(R.id.name);
		titleView.setText("选择游戏");
	}

	public void loadGames(int pageCount) {
		String userName = AppPrefs.getString(getApplicationContext(), "user",
				"");
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("channel", "3");
		rp.addBodyParameter("app_name", AppUrls.appName);
		rp.addBodyParameter("user", userName);
		rp.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
		rp.addBodyParameter("page", "" + pageCount);
		rp.addBodyParameter("num", "10");
		HttpUtils hc = new HttpUtils();
		hc.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.hotGamesUrl, rp, new GuideGameNamesCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			GuideGameActivity.this.finish();
			break;
		}
	}

	/**
	 * onResume and onPause only call through to the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}
}

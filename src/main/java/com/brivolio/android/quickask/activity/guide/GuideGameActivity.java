package com.brivolio.android.quickask.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.g_2;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.hot.GameNameAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Full game list opened for result from GuideActivity; the pick is returned through
 * GuideGameClickListener.
 */
public class GuideGameActivity extends Activity  implements View.OnClickListener {

	private ListView gameList;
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
		// Only page 1 is requested here, ten games per page.
		loadGames(1);
		gameList.setOnItemClickListener(new GuideGameClickListener(this));
		backButton = (ImageView) findViewById(R.id.back);
		// The layout may have no back view, so the listener is attached only when one is found.
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		titleView = (TextView) findViewById(R.id.name);
		titleView.setText("选择游戏");
	}

	public void loadGames(int pageCount) {
		String userName = AppPrefs.getString(getApplicationContext(), "user",
				"");
		com.b.a.e.f rp = new com.b.a.e.f();
		rp.a("channel", "3");
		rp.a("app_name", AppUrls.APP_NAME);
		rp.a("user", userName);
		rp.a("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
		rp.a("page", "" + pageCount);
		rp.a("num", "10");
		g_2 hc = new g_2();
		hc.send(com.b.a.e.b.d.POST, AppUrls.GAME_LIST_URL, rp, new GuideGameNamesCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			GuideGameActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}
}

/*
 * First-run game picker shown behind a splash image. On create it either keeps the picker visible
 * (first run with showGamePicker) or schedules LaunchMainRunnable. It also requests the launcher
 * shortcut once and loads page 1 of hot games into the grid. A game is chosen either by tapping
 * the grid or through GuideGameActivity, whose result arrives in onActivityResult; both paths
 * write gameName and gameId to preferences. Submit reads gameId back and hands it to
 * GuideInterestActivity, while skip goes straight to MainActivity.
 */
package com.brivolio.android.quickask.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.select.GameChooseAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.ArrayList;

/**
 * 游戏选择activity
 * 
 */
public class GuideActivity extends Activity implements View.OnClickListener {

	/**
	 * Backing list of the grid; gameAdapter is built on this same instance, so the list must be
	 * changed in place and then notified.
	 */
	ArrayList<Game> games = new ArrayList<Game>();

	GameChooseAdapter gameAdapter;

	private ImageView splashImage;

	TextView nextButton;
	private TextView confirmButton;
	TextView prevButton;
	private TextView skipButton;
	CircleImageView gameImage;
	ImageView selectedMark;
	private GridView gameGrid;

	/**
	 * Points at the grid item tapped last, so onActivityResult can clear its chosen flag; it
	 * starts as a fresh Game that belongs to no list.
	 */
	Game selectedGame = new Game();
	String selectedGameId;
	String selectedGameName;
	TextView gameNameView;
	/**
	 * Current page of hot games, starting at 1; next and prev move it by one and reload.
	 */
	int page = 1;
	private boolean isLastPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
    	selectedGameId = "0";
		splashImage = (ImageView) findViewById(R.id.splash);

		// This must run before the shortcut step below, which sets first_build_shortcut to false.
		// On first run with showGamePicker the splash is hidden and the picker stays. Otherwise
		// MainActivity opens after 2000 ms.
		if (AppPrefs.getBoolean(this, "first_build_shortcut", true)
				&& MyApplication.showGamePicker) {
			splashImage.setVisibility(View.GONE);
		}else{
			new Handler().postDelayed(new LaunchMainRunnable(GuideActivity.this),2000);
		}

		gameNameView = (TextView) findViewById(R.id.game_name);
		nextButton = (TextView) findViewById(R.id.next_button);
		confirmButton = (TextView) findViewById(R.id.submit_button);
		prevButton = (TextView) findViewById(R.id.prev_button);
		skipButton = (TextView) findViewById(R.id.skip_button);
		gameImage = (CircleImageView) findViewById(R.id.game_image);
		selectedMark = (ImageView) findViewById(R.id.selected_mark);
		nextButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		gameImage.setOnClickListener(this);
		gameAdapter = new GameChooseAdapter(this, games);
		gameGrid = (GridView) findViewById(R.id.game_grid);
		gameGrid.setAdapter(gameAdapter);
		gameGrid.setOnItemClickListener(new GameItemClickListener(this));

		if (AppPrefs.getBoolean(GuideActivity.this, "first_build_shortcut",
				true)) {
			createShortcut();
			AppPrefs.putBoolean2(GuideActivity.this, "first_build_shortcut",
					false);
		}

		loadCurrentPage();
	}
	
	public void loadCurrentPage() {
		loadPage(page);
	}

	public void loadPage(int newPage) {
		// Posts the app name, channel 3, the saved user name and user id, the page number and a
		// page size of 6 to the hot games URL, and GuideGameListCallback receives the response.
		// Both preference reads default to empty strings.
		String userName = AppPrefs.getString(getApplicationContext(), "user",
				"");
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("app_name", AppUrls.appName);
		rp.addBodyParameter("channel", "3");
		rp.addBodyParameter("user", userName);
		rp.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
		rp.addBodyParameter("page", "" + newPage);
		rp.addBodyParameter("num", "6");
		HttpUtils hc = new HttpUtils();
		hc.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.hotGamesUrl, rp, new GuideGameListCallback(
				this));

	}

	public void createShortcut() {
		// Asks the launcher by broadcast to add a shortcut named after the app with the icon
		// drawable. Duplicate false asks for no second copy, and the shortcut starts this activity
		// as a launcher MAIN intent.
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
				GuideActivity.this, R.drawable.icon);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				iconResource);
		shortcutintent.putExtra("duplicate", false);
		// 设置桌面快捷方式的Activity
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(GuideActivity.this, getClass());
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcutintent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 102 with non-null data is handled; the request code 101 used to start
		// GuideGameActivity is not checked here.
		if (resultCode == 102 && data != null) {
			gameImage.setImageBitmap(null);
			selectedGameId = data.getStringExtra("game_id");
			selectedGameName = data.getStringExtra("name");
			String image = data.getStringExtra("images");
			// An empty images extra falls back to the default head image; otherwise the image
			// loads from that URL.
			if (image.equals("")) {
				Bitmap selectedBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.default_head_image);
				gameImage.setImageBitmap(selectedBitmap);
			} else {
				gameImage.setImageUrl(image);
			}
			gameNameView.setText("" + selectedGameName);
			selectedMark.setVisibility(View.VISIBLE);
			// A red 3 dp border and the visible mark flag the picked game, and the last grid
			// choice is unchecked so only this one looks selected.
			gameImage.setBorderColor(Color.parseColor("#ee4133"));
			gameImage.setBorderWidth(AppUtil.dpToPx(this, 3));
			selectedGame.setIsChoose(false);
			gameAdapter.notifyDataSetChanged();
			AppPrefs.putString2(GuideActivity.this, "gameName", selectedGameName);
			AppPrefs.putString2(GuideActivity.this, "gameId", selectedGameId);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.skip_button:
			Intent mainIntent = new Intent(this, MainActivity.class);
			startActivity(mainIntent);
			finish();
			break;
		case R.id.game_image:
			Intent intent = new Intent(this, GuideGameActivity.class);
			startActivityForResult(intent, 101);
			break;
		case R.id.next_button:
			page += 1;
			loadPage(page);
			if (isLastPage) {
				nextButton.setVisibility(View.INVISIBLE);
			} else {
				nextButton.setVisibility(View.VISIBLE);
			}
			prevButton.setVisibility(View.VISIBLE);
			break;
		case R.id.prev_button:
			// Moving back hides prev once page 1 is reached; with the button hidden, page cannot
			// be stepped below 1 from here.
			page -= 1;
			loadPage(page);
			if (page == 1) {
				prevButton.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.submit_button:
			// "-100" marks an absent gameId preference. Any saved id, from either selection path,
			// lets the user go on to GuideInterestActivity, which reads the game_id and gameName
			// extras.
			String gameId = AppPrefs.getString(GuideActivity.this, "gameId",
					"-100");
			if (!gameId.equals("-100")) {
				Intent interestIntent = new Intent(GuideActivity.this,
						GuideInterestActivity.class);
				interestIntent.putExtra("game_id", gameId);
				interestIntent.putExtra("gameName", selectedGameName);

				startActivity(interestIntent);
				finish();
			} else {
				ToastUtil.show(this, "没有选择游戏,请点击跳过,进入主页", Toast.LENGTH_SHORT);
			}

			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page name, so the analytics
		// library can pair them.
		StatService.onPageStart(GuideActivity.this, "引导页");
	}
	
	@Override
	protected void onPause() {
		StatService.onPageEnd(GuideActivity.this, "引导页");
		super.onPause();
	}

}

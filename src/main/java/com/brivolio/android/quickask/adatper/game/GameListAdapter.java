/*
 * Fills game_grid_item rows for HeadHotAndTakeActivity with each game's name, a formatted question
 * count and an icon. Each row's action button gets a GameAskClickListener for its own game. A tap
 * runs submitGame, which POSTs that game id with the stored user values, and AskResponseCallback
 * reloads the activity's take questions when the reply succeeds. The callback reaches the activity
 * through this adapter's activity field.
 */
package com.brivolio.android.quickask.adatper.game;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head2.HeadHotAndTakeActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.DisplayOptions;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

	/**
	 * Holds the holder of whichever row getView bound last; it is overwritten on every call, so it
	 * is only meaningful during that call.
	 */
	GameListViewHolder viewHolder = null;
	HeadHotAndTakeActivity activity;

	private int selectedCount = 0;

	private List<Game> games;

	public GameListAdapter(HeadHotAndTakeActivity headActivity, List<Game> games) {
		this.activity = headActivity;
		this.games = games;
	}

	/**
	 * Sends one game id per request in game_ids, with channel fixed to "3". If no preference is
	 * stored, user and uid are sent as empty strings. HttpUtils runs the request asynchronously
	 * and hands the result to AskResponseCallback.
	 */
	protected void submitGame(Game game) {
		String game_id = game.id;
		String user = AppPrefs.getString(activity, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(activity, "user_id", ""));
		params.addBodyParameter("game_ids", game_id);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.setUserHotGamesUrl, params, new AskResponseCallback(this));
	}

	@Override
	public int getCount() {
		return games.size();
	}

	/**
	 * Returns the boxed position, not the Game; callers must index the list themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Game game = games.get(position);
		// Only fresh rows inflate and look up their child views; recycled rows reuse the holder
		// stored in the view's tag.
		if (convertView == null) {
			viewHolder = new GameListViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.game_grid_item, parent, false);
			convertView.setTag(viewHolder);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.gameInfo);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.gameName);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.gameCount);
			viewHolder.actionButton = (ImageView) convertView
					.findViewById(R.id.action_ask);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loading_icon);
		} else {
			viewHolder = (GameListViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText("" + game.name);
		// question_count is a string, and a null value would throw at length().
		String count = game.question_count;
		int len = count.length();
		String countString;
		// Only one separator is inserted, before the last three characters: "1234567" becomes
		// "1234,567", while "987" is shown unchanged.
		if (len > 3) {
			// insert a separator before the last three digits
			String sub1 = count.substring(0, len - 3);
			String sub2 = (String) count.subSequence(len - 3, len);
			countString = sub1 + "," + sub2;
			viewHolder.countView.setText(countString + "提问数");
		} else {
			viewHolder.countView.setText(count + "提问数");
		}
		if (TextUtils.isEmpty(game.images)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.displayImage(
							"drawable://" + R.drawable.attention_gameimage_default,
							viewHolder.icon, DisplayOptions.createDisplayOptions());
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(game.images, viewHolder.icon,
					DisplayOptions.createDisplayOptions());
		}
		// The icon and listener are reset on every bind, because a recycled row would otherwise
		// keep the previous game's listener.
		viewHolder.actionButton.setImageResource(R.drawable.flag_can_ask);
		viewHolder.actionButton
				.setOnClickListener(new GameAskClickListener(this, game));
		return convertView;
	}

}

/*
 * Shows a list of games with name, formatted question count, icon and a toggle button, and reports
 * toggles to the server. A tap on the button goes through GameFollowClickListener, which picks
 * followGame or unfollowGame from the game's is_add flag. Each of these sends a POST with the
 * stored user name and id. Its callback hides the button during the request, then updates is_add
 * and the button image from the response. Game objects are changed in place, so later binds and
 * clicks see the new state.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Context;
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
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.DisplayOptions;

import java.util.List;

public class GameAdapter extends BaseAdapter {

	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on every call.
	 */
	GameViewHolder holder = null;
	private Context context;
	private List<Game> games;
	private int selectedIndex = 0;

	public GameAdapter(Context context, List<Game> games) {
		this.context = context;
		this.games = games;
	}

	/**
	 * Called only when is_add is "1". It posts the game id with type "1" to
	 * AppUrls.deleteUserHotPointsUrl, and GameFollowCallback sets is_add to "0" when error_code is
	 * "0". The view must be the tapped ImageView, since the callback swaps its image.
	 */
	protected void followGame(final Game game, final int position, View view) {
		final ImageView icon = (ImageView) view;

		String gameId = game.id;

		// Missing preferences fall back to empty strings, and the request is still sent.
		String userName = AppPrefs.getString(context, "user", "");

		String userId = AppPrefs.getString(context, "user_id", "");

		RequestParams params = new RequestParams();
		params.addBodyParameter("user", userName);
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.deleteUserHotPointsUrl, params,
				new GameFollowCallback(this, icon, game));

	}

	/**
	 * Called when is_add is anything other than "1". It posts the id under game_ids to
	 * AppUrls.setUserHotGamesUrl, and GameUnfollowCallback sets is_add to "1" when error_code is
	 * "0".
	 */
	protected void unfollowGame(final Game game, int position, View view) {
		String gameId = game.id;

		final ImageView icon = (ImageView) view;

		String userName = AppPrefs.getString(context, "user", "");

		String userId = AppPrefs.getString(context, "user_id", "");

		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", userName);
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("game_ids", gameId);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.setUserHotGamesUrl, params,
				new GameUnfollowCallback(this, icon, game));

	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		final Game game = games.get(position);

		if (view == null) {
			holder = new GameViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(
					R.layout.game_layout_item, viewGroup, false);
			view.setTag(holder);

			holder.container = (LinearLayout) view
					.findViewById(R.id.game_item_container);
			holder.icon = (ImageView) view.findViewById(R.id.game_item_icon);
			holder.name = (TextView) view.findViewById(R.id.game_name_txtView);
			holder.questionCount = (TextView) view
					.findViewById(R.id.question_count_txtView);
			holder.addButton = (ImageView) view
					.findViewById(R.id.add_to_list_button);
			holder.progress = (ProgressBar) view
					.findViewById(R.id.follow_game_progress);
		} else {
			holder = (GameViewHolder) view.getTag();
		}

		holder.name.setText(game.name + "");

		// question_count must be non-null. A single comma is inserted before the last three
		// digits, so "12345" becomes "12,345", while "999" is shown unchanged.
		String tmp = game.question_count;
		String count = null;
		if (tmp.length() > 3) {
			String countFirstPart = tmp.substring(0, tmp.length() - 3);
			String separator = ",";
			String countSecondPart = tmp.subSequence(tmp.length() - 3,
					tmp.length()) + "";
			count = countFirstPart + separator + countSecondPart;
			holder.questionCount.setText(count + "提问数");
		} else {
			holder.questionCount.setText(tmp + "提问数");
		}

		if (TextUtils.isEmpty(game.images)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://" + R.drawable.dangerous_info,
					holder.icon, DisplayOptions.createDisplayOptions());
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(game.images, holder.icon,
					DisplayOptions.createDisplayOptions());
		}

		// is_add must be non-null; "1" shows the followed image and any other value shows
		// not_followed.
		if (game.is_add.equals("1")) {
			holder.addButton.setImageResource(R.drawable.followed);
		} else {
			holder.addButton.setImageResource(R.drawable.not_followed);
		}

		holder.addButton.setOnClickListener(new GameFollowClickListener(this,
				game, position));
		return view;
	}

}

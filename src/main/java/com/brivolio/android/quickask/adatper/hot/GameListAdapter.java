/*
 * Backs a list of games in which each row shows a name, an icon and two theme grids: the game's
 * recommended themes in gridView and its added themes in secondGridView. Each grid gets a fresh
 * child adapter on every getView. Row clicks go to small listener classes that share this
 * adapter's package-private state. selectedIds and selectMode drive a per-game selection mode,
 * hidden tracks the expanded section, and pendingDeleteIds with gameId collect theme deletions
 * that deleteHotPoints posts in one request. confirmDelete asks before a whole game is deleted,
 * and removeGame posts that deletion and drops the row without waiting for the reply.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head.HeadActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {

	public ArrayList<String> pendingDeleteIds; // 即将删除的游戏主题id
	Context context;
	private List<Game> games;
	private LayoutInflater inflater;
	/**
	 * Shared by all rows: getView sets it to true for each row drawn, and ExpandToggleListener
	 * flips it on click.
	 */
	boolean hidden;
	boolean selectable;
	/**
	 * Game id sent by deleteHotPoints. RecommDeleteTask sets it from its ThemeListAdapter's
	 * prefix, so only the latest value goes out with the whole batch.
	 */
	String gameId;
	/**
	 * Game ids whose row is in selection mode. ShowAddThemeListener leaves exactly one id here,
	 * and CancelAddListener clears it.
	 */
	ArrayList<String> selectedIds;
	/**
	 * True while a row is in selection mode. getView then disables the bottomLayout click and
	 * passes the flag to both theme adapters' setTouchable.
	 */
	boolean selectMode;
	public HeadActivity activity;

	public GameListAdapter(HeadActivity activity, List<Game> games,
						   Context context) {
		this.pendingDeleteIds = new ArrayList<String>();
		this.selectable = false;
		this.selectedIds = new ArrayList<String>();
		this.selectMode = false;
		// The empty list is replaced at once by the caller's list, which is kept by reference, so
		// removeGame's removals change the caller's list too.
		this.games = new ArrayList<Game>();
		this.games = games;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Rebinds each clickable part of a row to listeners built for this position and game. getView
	 * calls it on every redraw, so a recycled view does not keep a previous game's listeners.
	 */
	private void bindListeners(int position, Game game,
							   HotHeaderHolder holder, HotThemeAdapter recommthemeadapter) {
		holder.badgeImage.setOnClickListener(new ExpandToggleListener(this, holder));
		holder.questionLayout.setOnClickListener(new GameHotManagerClickListener(this, game));
		holder.footerLayout.setOnClickListener(new DeleteGameClickListener(this, position, game));
		holder.moreLayout.setOnClickListener(new ShowAddThemeListener(this, game, holder));
		holder.subtitleText.setOnClickListener(new CancelAddListener(this, game, holder, position, recommthemeadapter));
		holder.bottomLayout.setOnClickListener(new GameQuestionClickListener(this, game));
	}

	/**
	 * Shows a two-button dialog. The confirm button's ConfirmDeleteListener receives the position
	 * and game id, and the cancel button's DismissDialogListener receives the dialog itself.
	 * setButton and setButton2 are the older AlertDialog setters for the positive and negative
	 * buttons.
	 */
	final void confirmDelete(int position, String game_id) {
		AlertDialog confirm = new AlertDialog.Builder(this.context).create();
		confirm.setTitle("消息");
		confirm.setMessage("确认要删除吗?");
		confirm.setButton("确定", new ConfirmDeleteListener(this, position, game_id));

		confirm.setButton2("取消", new DismissDialogListener(this, confirm));

		confirm.show();
	}

	/**
	 * Posts the deletion for the game at position, then removes it locally. When the list becomes
	 * empty the activity shows its empty view. The server call uses the id found at position while
	 * removeTag uses the game_id argument, so callers must pass a matching pair.
	 */
	final void removeGame(int position, String game_id) {
		deleteGame(this.games.get(position).game_id);
		this.games.remove(position);
		if (this.games.size() <= 0) {
			this.activity.showEmptyView();
		}

		this.activity.removeTag(game_id);
	}

	/**
	 * Posts every id in pendingDeleteIds as one comma-joined del_hot_points value for gameId with
	 * type "0"; deleteGame uses the same URL with type "1". pendingDeleteIds must not be empty:
	 * with no ids, delid stays empty and substring(0, -1) throws.
	 */
	protected void deleteHotPoints() {
		this.activity.showLoading();
		// comma-separated list of the pending theme ids
		String delid = "";
		for (int i = 0; i < this.pendingDeleteIds.size(); i++) {
			delid += this.pendingDeleteIds.get(i) + ",";
		}
		// Strips the trailing comma, so ids "5" and "9" build "5,9," and become "5,9".
		delid = delid.substring(0, delid.length() - 1);
		String user = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("del_hot_points", delid);
		params.addBodyParameter("type", "0");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.deleteUserHotPointsUrl, params, new DeleteHotPointsCallback(this));
	}

	/**
	 * Posts a whole-game deletion (type "1") with the stored user and user_id; DeleteGameCallback
	 * only shows a toast for the reply.
	 */
	protected void deleteGame(String game_id) {
		String user = AppPrefs.getString(this.context, "user", "");
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_id", game_id);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.deleteUserHotPointsUrl, params, new DeleteGameCallback(this));
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.games.size();
	}

	/**
	 * Returns the position itself, not the Game at that position.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HotHeaderHolder holder = null;
		Game game = this.games.get(position);

		// Inflates a new row and caches its views in a HotHeaderHolder stored as the tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new HotHeaderHolder(this);
			convertView = inflater.inflate(R.layout.hot_question_main_item, null);
			holder.titleText = ((TextView) convertView.findViewById(R.id.title));
			holder.topLayout = ((RelativeLayout) convertView.findViewById(R.id.topLayout));
			holder.avatar = ((CircleImageView) convertView.findViewById(R.id.avatar));
			holder.gridView = ((MyGridView) convertView.findViewById(R.id.gridView));
			holder.secondGridView = ((MyGridView) convertView.findViewById(R.id.gridView2));
			holder.headerLayout = ((LinearLayout) convertView.findViewById(R.id.headerLayout));
			holder.subtitleText = ((TextView) convertView.findViewById(R.id.subtitleText));
			holder.bottomLayout = ((RelativeLayout) convertView.findViewById(R.id.bottomLayout));
			holder.badgeImage = ((ImageView) convertView.findViewById(R.id.badgeImage));
			holder.gameLayout = ((LinearLayout) convertView.findViewById(R.id.gameLayout));
			holder.footerLayout = ((LinearLayout) convertView.findViewById(R.id.footerLayout));
			holder.moreLayout = ((LinearLayout) convertView.findViewById(R.id.moreLayout));
			holder.questionLayout = ((LinearLayout) convertView.findViewById(R.id.questionLayout));
			holder.divider1 = convertView.findViewById(R.id.divider1);
			holder.hotLayout = ((LinearLayout) convertView.findViewById(R.id.hotLayout));
			holder.divider2 = convertView.findViewById(R.id.divider2);
			holder.divider3 = convertView.findViewById(R.id.divider3);
			convertView.setTag(holder);
		} else {
			holder = (HotHeaderHolder) convertView.getTag();
		}
		// Makes divider2 visible for the first row and divider3 for the last row.
		if (position == 0) {
			holder.divider2.setVisibility(View.VISIBLE);
		}
		if (position == this.games.size() - 1) {
			holder.divider3.setVisibility(View.VISIBLE);
		}
		// Every redraw collapses the row's gameLayout and resets the shared hidden flag, so an
		// expansion made by ExpandToggleListener is lost on notifyDataSetChanged.
		this.hidden = true;
		holder.gameLayout.setVisibility(View.GONE);
		holder.titleText.setText(game.getName() + "");

		// An empty images string falls back to the bundled default game icon.
		if (game.images.equals("")) {
			holder.avatar.setImageResource(R.drawable.default_game_icon);
		} else {
			holder.avatar.setImageUrl(game.images);
		}
		// Child adapters are created anew on each getView, so their mode and touchable state come
		// only from selectedIds and selectMode. If selectedIds is empty the loop body never runs,
		// so the adapter keeps its default mode and headerLayout keeps its current visibility.
		HotThemeAdapter recommthemeadapter = new HotThemeAdapter(this,
				game.game_id, game.name, game.getAddrecommThemes(),
				this.context);
		// Each pass overwrites the last, so only the final selected id decides the mode.
		for (int i = 0; i < this.selectedIds.size(); i++) {
			if (selectedIds.get(i).equals(game.game_id)) {
				recommthemeadapter.setMode(1);
				holder.headerLayout.setVisibility(View.VISIBLE);
			} else {
				recommthemeadapter.setMode(0);
				holder.headerLayout.setVisibility(View.GONE);
			}
		}
		holder.secondGridView.setAdapter(recommthemeadapter);
		ThemeListAdapter mythemeadapter = new ThemeListAdapter(this,
				game.game_id, game.name, game.getRecommThemes(), this.context);
		holder.gridView.setAdapter(mythemeadapter);
		// In selection mode the bottom area stops opening the question screen, and both grids get
		// setTouchable(true).
		if (this.selectMode) {
			holder.bottomLayout.setEnabled(false);
		} else {
			holder.bottomLayout.setEnabled(true);
		}
		mythemeadapter.setTouchable(this.selectMode);
		recommthemeadapter.setTouchable(this.selectMode);

		// With no added themes the second grid is removed, and divider1 is hidden but still takes
		// up its space (INVISIBLE).
		if (game.getAddrecommThemes().size() <= 0) {
			holder.secondGridView.setVisibility(View.GONE);
			holder.divider1.setVisibility(View.INVISIBLE);
		} else {
			holder.divider1.setVisibility(View.VISIBLE);
			holder.secondGridView.setVisibility(View.VISIBLE);
		}


		bindListeners(position, game, holder, recommthemeadapter);
		return convertView;
	}

}

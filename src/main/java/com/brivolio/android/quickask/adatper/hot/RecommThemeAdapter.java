/*
 * Shows themes with a name, a description and one action button, and turns button clicks into add
 * or cancel requests for the game id given to the constructor. ThemeButtonListener picks the
 * request from the theme's is_add value. The callbacks then update is_add on matching themes in
 * this list and call notifyDataSetChanged, which redraws the button.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class RecommThemeAdapter extends BaseListAdapter {
	Context context;
	List<RecommTheme> themes;
	private String gameId;

	public RecommThemeAdapter(Context context, List<RecommTheme> themes,
			String gameId) {
		super(context, themes);
		this.context = null;
		this.gameId = null;
		this.themes = new ArrayList<RecommTheme>();
		this.context = context;
		this.themes = themes;
		this.gameId = gameId;
	}

	/**
	 * Posts the theme id and game id with the stored user to the set-hot-points URL; unlike
	 * removeTheme it sends no uid. AddThemeCallback marks the theme as added only after error_code
	 * "0".
	 */
	public void addTheme(String id) {
		String mEmail = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", mEmail);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("id", id);

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.setUserHotPointsUrl, params, new AddThemeCallback(this, id));
	}

	/**
	 * Posts a single id as del_hot_points with type "0", the same request shape
	 * GameListAdapter.deleteHotPoints uses for a comma-joined batch. CancelThemeCallback resets
	 * is_add to "0" on success.
	 */
	public void removeTheme(String id) {
		String mEmail = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user", mEmail);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("del_hot_points", id);
		params.addBodyParameter("type", "0");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, AppUrls.deleteUserHotPointsUrl, params, new CancelThemeCallback(this, id));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeItemHolder holder = null;
		final RecommTheme rt = this.themes.get(position);
		// Inflates with the parent and attachToRoot false so the layout params come from the
		// parent, and caches the views in a ThemeItemHolder tag.
		if (convertView == null) {
			holder = new ThemeItemHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.hot_item, parent, false);
			holder.layout = ((RelativeLayout) convertView.findViewById(R.id.layout));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.desc = ((TextView) convertView.findViewById(R.id.desc));
			holder.action = ((TextView) convertView.findViewById(R.id.action));
			convertView.setTag(holder);
		} else {
			holder = (ThemeItemHolder) convertView.getTag();
		}

		// Texts are set on every bind, but the styling below is reset only for is_add "0", "1" or
		// "3", so any other value keeps a recycled view's previous look.
		holder.name.setText(rt.name);
		holder.desc.setText(rt.desc);
		// is_add "0" shows the add button, "1" the cancel button; "3" shows the cancel button
		// with greyed text.
		if ("0".equals(rt.is_add)) {
			holder.action.setText("添加");
			holder.action.setTextColor(this.context.getResources().getColor(R.color.authtoken_bg_color));
			holder.action.setBackgroundResource(R.drawable.add_hotpoints_button);
			holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		} else if ("1".equals(rt.is_add)) {
			holder.action.setText("取消");
			holder.action.setTextColor(Color.parseColor("#b1b1b1"));
			holder.action.setBackgroundResource(R.drawable.delete_hotpoints_button);
			holder.layout.setBackgroundColor(Color.parseColor("#F3F3F3"));
		} else if ("3".equals(rt.is_add)) {
			holder.action.setText("取消");
			holder.action.setTextColor(Color.parseColor("#e2e2e2"));
			holder.action.setBackgroundResource(R.drawable.delete_hotpoints_button);
			holder.layout.setBackgroundColor(Color.parseColor("#F3F3F3"));
		}
		// A new listener is bound on each redraw so it holds this position's theme; for any is_add
		// other than "0", including "3", a click sends removeTheme.
		holder.action.setOnClickListener(new ThemeButtonListener(this, rt));
		return convertView;
	}

}

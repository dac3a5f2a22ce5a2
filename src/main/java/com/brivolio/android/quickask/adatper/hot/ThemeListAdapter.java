/*
 * Adapter for one game's themes, showing at most six rows. getView reuses row views from an
 * app-wide map keyed by prefix and theme id, works out a new-item count as the theme's count minus
 * the stored seen count, labels the button by type or flag, and wires the touch and click
 * handlers. In mode 1 rows show a selection icon and a click highlights the row, then posts a
 * RecommDeleteTask 10 ms later. In other modes a title click opens the theme.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.GameHotPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ThemeListAdapter extends BaseAdapter {

    GameListAdapter owner;
    /**
     * Game id; it starts the view-cache keys and the stored hot-count keys, and is sent as game_id
     * when a theme is opened.
     */
    String prefix;
    String gameName;
    List<RecommTheme> themes = new ArrayList<RecommTheme>();
    /**
     * 1 is edit mode, where rows show the select icon and clicks start removal; any other value is
     * normal browsing.
     */
    int mode = 0;
    private boolean touchable = false;
    public ArrayList<String> removedIds = new ArrayList<String>();

    public ThemeListAdapter(GameListAdapter owner, String prefix, String gameName, List<RecommTheme> themes, Context context) {
        this.themes = themes;
        this.context = context;
        this.prefix = prefix;
        this.gameName = gameName;
        this.owner = owner;
    }

    /**
     * Recomputed in every getView, so it only holds the count of the row bound last.
     */
    private int hotCount;
    Context context;
    /**
     * Set to the app-wide MyApplication.themeViews map at the start of each getView.
     */
    private Map<String, View> imageCache;

    /**
     * In mode 1 both the container and the title start removal, replacing the open listener
     * bindItemClick has just put on the title. Otherwise only the container listener is cleared,
     * and the button visibility stays as getView left it.
     */
    private void updateSelectState(int position, View view, RecommRowHolder holder) {
        if (mode == 1) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.choose_edit_bg);
            holder.layout.setOnClickListener(new ThemeClickListener(this, position, holder));
            holder.title.setOnClickListener(new ThemeTapListener(this, position, holder));
        } else {
            holder.layout.setOnClickListener(null);
            holder.icon.setVisibility(View.GONE);
            view.setBackgroundResource(R.color.theme_item_normal);
        }
    }

    /**
     * Shows the row with the selected background first, then posts a RecommDeleteTask for this
     * position 10 ms later on a Handler bound to the calling thread's looper.
     */
    final void startRemoveAnimation(final int position,
            RecommRowHolder holder) {
        holder.layout.setBackgroundResource(R.drawable.choose_selected_bg);
        new Handler().postDelayed(new RecommDeleteTask(this, position), 10);
    }

    /**
     * getView passes hotCount as the position argument, so ThemeOpenClickListener receives the
     * new-item count and sends it as updatenumber.
     */
    private void bindItemClick(RecommTheme item, RecommRowHolder holder, int position) {
        holder.title.setOnClickListener(new ThemeOpenClickListener(this, item, position));
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public int getCount() {
        // Caps the rows at six: 9 themes give 6 rows, 4 themes give 4.
        return themes.size() <= 6 ? themes.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the theme.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        imageCache = MyApplication.themeViews;
        RecommTheme item = themes.get(position);
        RecommRowHolder holder = null;
        // A view already cached for this prefix and theme id wins over any recycled view, so each
        // theme keeps the same row view.
        if (imageCache.get(prefix + ":" + item.getId()) != null) {
            view = imageCache.get(prefix + ":" + item.getId());
        } else if (view == null) {
            holder = new RecommRowHolder(this);
            view = View.inflate(context, R.layout.item_theme_hot, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.container);
            holder.icon = (ImageView) view.findViewById(R.id.icon_hot);
            holder.title = (TextView) view.findViewById(R.id.text);
            holder.button = (Button) view.findViewById(R.id.recommend);
            view.setTag(holder);
            imageCache.put(prefix + ":" + item.getId(), view);
        } else {
            holder = (RecommRowHolder) view.getTag();
            imageCache.values().remove(view);
            imageCache.put(prefix + ":" + item.getId(), view);
        }

        // Read again from the tag because the cached-view branch does not set holder.
        holder = (RecommRowHolder) view.getTag();
        // A missing key gives 0. With count "120" and 15 stored, hotCount is 105, which is capped
        // to 99; a non-numeric count throws NumberFormatException.
        int compare = GameHotPrefs.getInt(context, "hotcount" + prefix + item.id, 0);
        hotCount = Integer.parseInt(item.count) - compare;
        if (hotCount > 99) {
            hotCount = 99;
        }
        // Appending an empty string shows a null name as the text "null" rather than passing null.
        holder.title.setText(item.getName() + "");
        // Type 2 wins over flag 1. With neither, the button keeps whatever text, background and
        // visibility the reused view last had.
        if ("2".equals(item.getType())) {
            holder.button.setText("热");
            holder.button.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.flag)) {
            holder.button.setText("荐");
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setBackgroundResource(R.drawable.hot_tip_2);
        }

        // A consuming listener keeps title clicks from firing; the pass-through one lets them
        // fire.
        if (touchable) {
            holder.title.setOnTouchListener(new ThemeConsumeTouchListener(this));
        } else {
            holder.title.setOnTouchListener(new ThemePassTouchListener(this));
        }
        bindItemClick(item, holder, hotCount);
        // Must run after bindItemClick so that in mode 1 the title's tap listener replaces the
        // open listener.
        updateSelectState(position, view, holder);

        return view;
    }
}

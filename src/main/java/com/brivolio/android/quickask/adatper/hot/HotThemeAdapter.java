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

/**
 * Shows up to six hot themes of one game. Mode 1 is the edit mode, where tapping a theme removes
 * it; mode 0 opens it.
 */
@SuppressLint("NewApi")
public class HotThemeAdapter extends BaseAdapter {

    GameListAdapter owner;
    String prefix;
    String gameName;
    List<RecommTheme> themes = new ArrayList<RecommTheme>();
    int mode = 0;
    /**
     * Ids of themes removed in this adapter, in the order they were removed.
     */
    public ArrayList<String> removedIds = new ArrayList<String>();
    private boolean touchable = false;

    public HotThemeAdapter(GameListAdapter owner, String prefix, String gameName, List<RecommTheme> themes, Context context) {
        this.themes = themes;
        this.context = context;
        this.prefix = prefix;
        this.gameName = gameName;
        this.owner = owner;
    }

    private int hotCount;

    Context context;
    private Map<String, View> imageCache;

    /**
     * In edit mode shows the badge, hides the count and makes both the row and the name remove the
     * theme; otherwise clears the row click handler and hides the badge.
     */
    private void updateSelectState(int position, View view, HotItemHolder holder) {
        if (mode == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.hotButton.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.choose_edit_bg);
            holder.container.setOnClickListener(new HotItemClickListener(this, position, holder));
            holder.nameView.setOnClickListener(new HotItemTapListener(this, position, holder));
        } else {
            holder.container.setOnClickListener(null);
            holder.badge.setVisibility(View.GONE);
            // The name's click handler is left alone here, so the open handler bound just before
            // stays in effect outside edit mode.
            view.setBackgroundResource(R.color.theme_item_normal);
        }
    }

    /**
     * Highlights the row, then removes the theme 10 ms later on the current thread's looper so the
     * highlight can be drawn first.
     */
    final void startRemoveAnimation(final int position,
            HotItemHolder holder) {
        holder.container.setBackgroundResource(R.drawable.choose_selected_bg);
        new Handler().postDelayed(new RemoveThemeRunnable(this, position), 10);
    }

    private void bindItemClick(RecommTheme item, HotItemHolder holder, int hotCount) {
        holder.nameView.setOnClickListener(new ThemeStartClickListener(this, holder, item, hotCount));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public int getCount() {
        // Caps the list at six rows even when more themes exist.
        return themes.size() <= 6 ? themes.size() : 6;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // Rows come from an app-wide cache keyed by "prefix:themeId", so the same theme reuses one
        // view across calls and adapters.
        imageCache = MyApplication.hotThemeViews;
        RecommTheme item = themes.get(position);
        HotItemHolder holder = null;
        if (imageCache.get(prefix + ":" + item.getId()) != null) {
            // A cached view replaces the recycled view the list offers.
            view = imageCache.get(prefix + ":" + item.getId());
        } else if (view == null) {
            holder = new HotItemHolder(this);
            view = View.inflate(context, R.layout.item_theme_hot, null);
            holder.container = (LinearLayout) view.findViewById(R.id.container);
            holder.nameView = (TextView) view.findViewById(R.id.text);
            holder.hotButton = (Button) view.findViewById(R.id.recommend);
            view.setTag(holder);
            holder.badge = (ImageView) view.findViewById(R.id.icon_hot);
            imageCache.put(prefix + ":" + item.getId(), view);
        } else {
            holder = (HotItemHolder) view.getTag();
            imageCache.values().remove(view);
            imageCache.put(prefix + ":" + item.getId(), view);
        }
        // The holder is always read back from the view's tag, since a cached view does not go
        // through either branch above.
        holder = (HotItemHolder) view.getTag();
        view.setBackgroundResource(R.color.theme_item_normal);
        holder.nameView.setFocusable(true);

        // The count last seen for this theme is stored under "hotcount" + prefix + id; the badge
        // shows only what has arrived since. For example, count "120" with 15 stored gives 105,
        // shown as 99.
        int compare = GameHotPrefs.getInt(context, "hotcount" + prefix + item.id, 0);

        // item.count must be a decimal integer, or parseInt throws. The result can be negative;
        // that hides the count.
        hotCount = Integer.parseInt(item.count) - compare;
        if (hotCount > 99) {
            hotCount = 99;
        }

        holder.nameView.setText(item.getName() + "");
        // Themes of type "2" never show the count.
        if ("2".equals(item.getType())) {
            holder.hotButton.setVisibility(View.GONE);
        } else if (hotCount > 0) {
            holder.hotButton.setVisibility(View.VISIBLE);
            holder.hotButton.setText(hotCount + "");
        } else {
            holder.hotButton.setVisibility(View.INVISIBLE);
        }

        bindItemClick(item, holder, hotCount);

        updateSelectState(position, view, holder);

        // Touches on the name are swallowed only when touch blocking is on and not in edit mode.
        if (touchable && mode == 0) {
            holder.nameView.setOnTouchListener(new ConsumeTouchListener(this));
        } else {
            holder.nameView.setOnTouchListener(new PassTouchListener(this));
        }
        return view;
    }
}

/*
 * Adapter listing every theme for selection. Each row shows the theme's name on a selected or
 * normal background chosen by isChoose(), with both the hot and recommend buttons always hidden. A
 * row is inflated only when no recycled view is offered, and its views are cached in a
 * RecommItemHolder kept in the view's tag.
 */
package com.brivolio.android.quickask.adatper.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ThemeAdapter extends BaseAdapter {

    private Context context;
    private List<RecommTheme> themes = new ArrayList<RecommTheme>();

    public ThemeAdapter(Context context, List<RecommTheme> themes) {
        // Keeps the caller's list by reference, so changes in a theme's chosen state show on the
        // next bind.
        this.themes = themes;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Unlike ThemeListAdapter, this does not cap the count, so every theme gets a row.
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the theme, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        RecommTheme item = themes.get(position);
        RecommItemHolder holder = null;
        if (view == null) {
            holder = new RecommItemHolder(this);
            view = View.inflate(context, R.layout.item_theme, null);
            holder.container = (LinearLayout) view.findViewById(R.id.container);
            holder.icon = (ImageView) view.findViewById(R.id.icon_hot);
            holder.nameView = (TextView) view.findViewById(R.id.text);
            holder.hotButton = (Button) view.findViewById(R.id.hot);
            holder.recommendButton = (Button) view.findViewById(R.id.recommend);
            view.setTag(holder);
        } else {
            holder = (RecommItemHolder) view.getTag();
        }
        // The background is set on every bind, so a recycled row never keeps another theme's
        // selection state.
        if (item.isChoose()) {
            view.setBackgroundResource(R.drawable.choose_selected_bg);
        } else {
            view.setBackgroundResource(R.drawable.choose_item_bg);
        }
        // Appending an empty string shows a null name as the text "null".
        holder.nameView.setText(item.getName() + "");
        // Both buttons are hidden on every bind, whatever the layout's default visibility.
        holder.hotButton.setVisibility(View.GONE);
        holder.recommendButton.setVisibility(View.GONE);
        return view;
    }
}

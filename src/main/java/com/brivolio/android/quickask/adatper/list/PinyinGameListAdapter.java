/*
 * Shows games in list order, with a letter header above each row whose pinyin initial differs from
 * the row before, and lets an index bar jump to the first row for a letter. The constructor builds
 * pinyinIndex from each game's first pinyin letter and prepares a 20 dp icon used only on a
 * special first row. findSectionPosition scans games directly rather than using that map. Because
 * headers compare only neighbouring rows, a list not sorted by pinyin shows the same letter header
 * more than once.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Alphabetical game list with a pinyin letter header shown at the first row of each letter group.
 */
public class PinyinGameListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Maps each initial letter to its first row index; it is built once in the constructor from
     * the list as it was then.
     */
    private HashMap<String, Integer> pinyinIndex;
    private List<Game> games;
    private Drawable topDrawable;

    public PinyinGameListAdapter(Context context, List<Game> items) {
        this.inflater = LayoutInflater.from(context);
        this.games = items;
        
        /* Build the pinyin index */
        this.pinyinIndex = new HashMap<String, Integer>();
        // Keeps only the first index for each initial, so with letters A, A, B the map holds A→0,
        // B→2.
        for(int i = 0; i < items.size(); i++) {
            String pinyin = PinyinUtils.getFirstLetter(items.get(i).getPy());
            if(!this.pinyinIndex.containsKey(pinyin)) {
                this.pinyinIndex.put(pinyin, i);
            }
        }

        
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here
        // once to a 20 dp square.
        this.topDrawable = context.getApplicationContext().getResources().getDrawable(R.drawable.bg_not_found_game);
        this.topDrawable.setBounds(0, 0, AppUtil.dpToPx(context, 20.0F), AppUtil.dpToPx(context, 20.0F));
    }

    /**
     * Returns the row to jump to for an index letter: getCount() for '#', otherwise the first row
     * from 1 on whose pinyin starts with that letter in upper case, or -1 if none does.
     */
    public int findSectionPosition(int sectionIndex) {
        // sectionIndex is compared as a character code, so '#' and letters such as 'B' (66) are
        // passed as their char values.
        if(sectionIndex == '#') {
            return getCount();
        } else {
            // Starts at 1 so the pinned first row is never matched.
            for(int i = 1; i < getCount(); i++) {
                String py = this.games.get(i).getPy();
                // The literal is checked first, so a null py fails the test without throwing;
                // empty or null pinyin rows are skipped.
                if(!"".equals(py)&&py!=null) {
                    // Only the first character counts once upper-cased, so "baidu" gives 'B' and
                    // matches sectionIndex 'B'.
                    char firstChar = py.substring(0).toUpperCase().charAt(0);
                    if(firstChar==sectionIndex) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GameViewHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.item_game_list2, null);
            holder = new GameViewHolder();
            holder.pinyinHeader = (TextView) convertView.findViewById(R.id.game_pinyin_header);
            holder.gameName = (TextView) convertView.findViewById(R.id.game_name);
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }

        // Set data
        Game game = games.get(position);
        // 判断第一条是否‘未找到提问的游戏?’
        if(position == 0 && "\u672a\u627e\u5230\u63d0\u95ee\u7684\u6e38\u620f?".equals(game.name)) {
            // Both branches set the drawables because a recycled row may still carry the icon.
            holder.gameName.setCompoundDrawables(this.topDrawable, null, null, null);
        } else {
            holder.gameName.setCompoundDrawables(null, null, null, null);
        }

        String name = game.name;
        game.getPy();
        holder.gameName.setText(name);

        String currentHeader = PinyinUtils.getFirstLetter(this.games.get(position).getPy());
        String previousHeader;
        // The first row compares against " ", so it always shows its header.
        if((position-1) >= 0) {
            previousHeader = PinyinUtils.getFirstLetter(this.games.get(position - 1).getPy());
        } else {
            previousHeader = " ";
        }
        // A header shows only when this row's initial differs from the previous one; with initials
        // A, A, B, headers appear on rows 0 and 2.
        if(!previousHeader.equals(currentHeader)) {
            holder.pinyinHeader.setVisibility(View.VISIBLE);
            holder.pinyinHeader.setText(currentHeader);
        } else {
            holder.pinyinHeader.setVisibility(View.GONE);
        }
        
        // This row never shows a header, even when it starts a new letter group.
        if(name.equals("\u5176\u4ed6\u6e38\u620f")) {
            holder.pinyinHeader.setVisibility(View.GONE);
        }

        return convertView;
    }
}

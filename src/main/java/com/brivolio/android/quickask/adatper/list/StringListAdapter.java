/*
 * Shows a list of plain strings, one per row, binding each string into the row's single text view.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;

import java.util.List;

public class StringListAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public StringListAdapter(Context context, List<String> items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_string_list, null);
            holder = new TextViewHolder();
            // Looked up once per inflated row; recycled rows take it from the tag.
            holder.textView = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        // The item is set as it is; position must lie within the list passed to the constructor.
        holder.textView.setText(this.items.get(position));
        return convertView;
    }
}

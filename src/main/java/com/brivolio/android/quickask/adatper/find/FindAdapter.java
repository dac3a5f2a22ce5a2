/*
 * Binds one Find per row, reusing recycled rows, and shows the title in the read color when the
 * item's flag in "news" is set.
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.find.Find;

import java.util.List;

/**
 * 发现和热点的问答列表: 标题、回答摘要、时间。看过的 (偏好 "news" 里 "data_type:qid" 为真) 标题变灰,
 * 和点击时列表页给标题 find_item_title 上的颜色一样。
 */
public class FindAdapter extends BaseListAdapter {

	public FindAdapter(Context context, List<Find> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_find, parent, false);
		}
		Find item = (Find) list.get(position);
		TextView title = (TextView) view.findViewById(R.id.find_item_title);
		title.setText(item.question);
		// The key is data_type + ":" + qid, for example "2:105" for type 2 and qid 105; a missing
		// key reads as unread.
		boolean read = context.getSharedPreferences("news", Context.MODE_PRIVATE).getBoolean(item.data_type + ":" + item.qid, false);
		// Both colors are set explicitly because a recycled row may still carry the other one.
		title.setTextColor(context.getResources().getColor(read ? R.color.question_clicked : R.color.question_not_clicked));
		((TextView) view.findViewById(R.id.find_item_answer)).setText(item.answer);
		((TextView) view.findViewById(R.id.find_item_time)).setText(item.time);
		return view;
	}
}

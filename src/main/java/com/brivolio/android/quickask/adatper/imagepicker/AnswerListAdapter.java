/*
 * Binds answer entries to gv_quick_answer rows: question, answer with face markup, time, view
 * count, right count and an optional answer image. A question is drawn in orange when a "same"
 * flag is stored for its qid, and in black otherwise. Rows with an image show the answer in two
 * lines; rows without one hide the image and allow up to four.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.AnswersList.Answers;
import com.brivolio.android.quickask.utils.FaceParser;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends BaseListAdapter {

	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so later changes
	 * to that list show up here.
	 */
	private List<Answers> answers = new ArrayList<Answers>();
	private LayoutInflater inflater;

	public AnswerListAdapter(Context context, List<Answers> list) {
		super(context, list);
		this.inflater = LayoutInflater.from(context);
		this.answers = list;
		this.context = context;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    AnswerViewHolder holder;
		if (convertView == null) {
		    convertView = inflater.inflate(R.layout.gv_quick_answer, null);
		    holder = new AnswerViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.question);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.answer);
			holder.timeView = (TextView) convertView.findViewById(R.id.ask_time);
			holder.viewCountView = (TextView) convertView
					.findViewById(R.id.viewCount);
			holder.rightCountView = (TextView) convertView
					.findViewById(R.id.rightCount);
			holder.image = (SmartImageView) convertView
					.findViewById(R.id.answerImage);
			convertView.setTag(holder);
		} else {
		    holder = (AnswerViewHolder)convertView.getTag();
		}
		final Answers quickQuestion = answers.get(position);
		// Reads the boolean "same_" + qid from the private "same" preferences file; a missing key
		// counts as false.
		SharedPreferences same = context.getSharedPreferences("same", Context.MODE_PRIVATE);
		boolean isSame = same.getBoolean("same_" + quickQuestion.qid, false);
		if(isSame){
			 holder.questionView
			 .setTextColor(context.getResources().getColor(R.color.comm_orange));
		}else{
			holder.questionView
					.setTextColor(context.getResources().getColor(R.color.black1));
		}
		// Ten spaces are prepended to the answer before FaceParser builds the styled text.
		SpannableStringBuilder builder = FaceParser.buildFaceText(
                "          " + quickQuestion.answer, context);
		// The local name shadows the field, hence the this. qualifier; an empty string means no
		// image, and a null value would throw at equals.
		String answers = this.answers.get(position).answer_images;
		if (answers.equals("")) {
			holder.image.setVisibility(View.GONE);
			holder.answerView.setMaxLines(4);
		} else {
			holder.answerView.setLines(2);
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageUrl(answers);
		}

		// Colours characters 0 to 3 of the built text white; EXCLUSIVE_INCLUSIVE also extends the
		// span over text later inserted at its end.
		builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The label is hidden in every row.
		holder.label.setVisibility(View.GONE);
		holder.questionView.setText(""+quickQuestion.question);
		holder.answerView.setText(builder);
		holder.timeView.setText(""+quickQuestion.time);
		holder.rightCountView.setText(""+quickQuestion.right_count);
		holder.viewCountView.setText(""+quickQuestion.view_count);
		return convertView;
	}
	
}

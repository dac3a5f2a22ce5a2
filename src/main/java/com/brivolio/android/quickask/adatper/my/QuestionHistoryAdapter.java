/*
 * Binds MyQuestionHistory entries to rows that show an avatar, a nickname, a description, a level
 * badge read from the app's assets and a new-answer marker. A tap on the avatar goes through
 * QuestionHistoryClickListener, which reads this adapter's context field, so that field must stay
 * package-visible. Rows are recycled through a QuestionHistoryHolder kept in the view tag.
 */
package com.brivolio.android.quickask.adatper.my;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.my.MyQuestionHistoryList.MyQuestionHistory;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class QuestionHistoryAdapter extends BaseListAdapter{

	private LayoutInflater inflater;

	private List<MyQuestionHistory> histories;

	Context context;

	public QuestionHistoryAdapter(Context c, List<MyQuestionHistory> _histories) {
		super(c, _histories);
		inflater = LayoutInflater.from(c);
		histories = _histories;
		context = c;
	}

	/**
	 * Opens the path relative to the assets root and decodes it. It returns null when opening
	 * throws an IOException, which is printed, or when BitmapFactory cannot decode the stream.
	 */
	private Bitmap loadAssetBitmap(String fileName){  
        AssetManager am = context.getResources().getAssets();  
        InputStream is = null;  
        Bitmap bitmap = null;  
        try {  
            is = am.open(fileName);  
            bitmap = BitmapFactory.decodeStream(is);  
            is.close();  
        }catch (IOException e) {  
            e.printStackTrace();  
        }  
        return bitmap;  
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionHistoryHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_list_item, null);
			holder = new QuestionHistoryHolder();
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.manito_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.manito_name);
			holder.descView = (TextView) convertView
					.findViewById(R.id.manito_info);
			holder.levelIcon = (ImageView) convertView
					.findViewById(R.id.level_icon);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.medal_wall);
			holder.divider = convertView.findViewById(R.id.questionlist_divider);
			holder.footerDivider = convertView.findViewById(R.id.view);
			holder.altDivider = convertView.findViewById(R.id.divider_dark);
			holder.answerButton = (Button) convertView
					.findViewById(R.id.new_message_tip);
			convertView.setTag(holder);
		} else {
			holder = (QuestionHistoryHolder) convertView.getTag();
		}
		MyQuestionHistory qiniuQuestion = histories.get(position);
		holder.avatar.setImageUrl(qiniuQuestion.img);
		holder.nameView.setText(qiniuQuestion.nick_name);
		holder.descView.setText(qiniuQuestion.description);
		// A null level is treated as "1", and the value is written back into the entry itself, so
		// binding changes the bean.
		if(qiniuQuestion.manito_level==null){
			qiniuQuestion.manito_level = "1";
		}
		// Levels "1" to "5" map to v1.png to v5.png; any other string, such as "0" or "7", gets
		// v0.png.
		if(qiniuQuestion.manito_level.equals("1")){
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v1.png"));
		}else if(qiniuQuestion.manito_level.equals("2")){
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v2.png"));
		}else if(qiniuQuestion.manito_level.equals("3")){
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v3.png"));
		}else if(qiniuQuestion.manito_level.equals("4")){
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v4.png"));
		}else if(qiniuQuestion.manito_level.equals("5")){
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v5.png"));
		}else{
			holder.levelIcon.setImageBitmap(loadAssetBitmap("manito_level/v0.png"));
		}
		

		// A new listener is made on each bind and holds the entry object rather than its position.
		holder.avatar.setOnClickListener(new QuestionHistoryClickListener(this, qiniuQuestion));
		// A non-empty new_answer must be numeric: "3" shows the button, "0" or empty hides it, and
		// non-numeric text throws NumberFormatException.
		if (!TextUtils.isEmpty(qiniuQuestion.new_answer)
				&& Integer.parseInt(qiniuQuestion.new_answer) > 0) {
			holder.answerButton.setVisibility(View.VISIBLE);
		} else {
			holder.answerButton.setVisibility(View.GONE);
		}
		// Only the last row hides its divider; the else branch is needed because the view may be
		// recycled.
		if (position == histories.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Both extra dividers are hidden on every bind in this list.
		holder.footerDivider.setVisibility(View.GONE);
		holder.altDivider.setVisibility(View.GONE);
		return convertView;
	}

}

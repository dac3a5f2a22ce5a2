/*
 * Holds the views of one QuestionAdapter row, so recycled rows are rebound without looking their
 * views up again. The fields start null and are filled only when a row is first inflated.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class QuestionHolder  {

	public TextView nameView=null;
	public TextView gameNameView=null;
	public TextView timeView=null;
	public TextView questionView=null;
	public TextView statusView=null;
	public ImageView answeredIcon = null;
	public CircleImageView avatar=null;
	
	public View dividerView=null;
	
}

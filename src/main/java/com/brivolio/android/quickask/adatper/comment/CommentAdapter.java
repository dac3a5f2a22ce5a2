/*
 * Feeds a list with one row per Comment from the list given to the constructor. Each row view is
 * inflated from item_comment once, and its four child views are cached in a CommentHolder stored
 * as the view's tag. getView reads the comment at the row's position to fill the avatar, name,
 * content and time. getCount calls size() on that list, so it must be non-null before the adapter
 * is attached.
 */
package com.brivolio.android.quickask.adatper.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
   private Context context = null;
   /**
    * The constructor replaces this initial ArrayList with the caller's own list reference. Edits
    * the caller makes to that list show up after notifyDataSetChanged.
    */
   private List<Comment> comments = new ArrayList();

   public CommentAdapter(Context context, List comments) {
      this.context = context;
      this.comments = comments;
   }

   public int getCount() {
      return this.comments.size();
   }

   /**
    * Returns null for every position and getItemId returns 0, so row data is only reachable
    * through the comments list.
    */
   public Object getItem(int arg0) {
      return null;
   }

   public long getItemId(int arg0) {
      return 0L;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      CommentHolder viewHolder = null;
      // A fresh row is inflated with attachToRoot false, so the parent supplies layout params but
      // the list itself adds the view.
      if(convertView == null) {
         viewHolder = new CommentHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.item_comment, parent, false);
         viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
         viewHolder.name = (TextView)convertView.findViewById(R.id.name);
         viewHolder.time = (TextView)convertView.findViewById(R.id.time);
         viewHolder.content = (TextView)convertView.findViewById(R.id.content);
         convertView.setTag(viewHolder);
      } else {
         // A recycled row reuses its holder, so every field below must be set on each call to
         // overwrite the previous row's data.
         viewHolder = (CommentHolder)convertView.getTag();
      }

      // A null or empty uimg shows the default face drawable; otherwise Universal Image Loader
      // loads the URL into the avatar.
      if (TextUtils.isEmpty(this.comments.get(position).uimg)) {
    	  viewHolder.avatar.setImageResource(R.drawable.iv_my_face);
      } else {
    	  ImageLoader.getInstance().displayImage(this.comments.get(position).uimg, viewHolder.avatar);
      }

      // A missing or empty user name falls back to a fixed placeholder label.
      if (this.comments.get(position).uname == null || TextUtils.isEmpty(this.comments.get(position).uname)) {
         viewHolder.name.setText("示例用户");
      } else {
         viewHolder.name.setText(this.comments.get(position).uname);
      }

      viewHolder.content.setText(this.comments.get(position).con);
      viewHolder.time.setText(this.comments.get(position).time);
      return convertView;
   }
}

/*
 * Holds the four child views of one comment row so that CommentAdapter can skip repeated
 * findViewById lookups.
 */
package com.brivolio.android.quickask.adatper.comment;

import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class CommentHolder {
   CircleImageView avatar;
   TextView name;
   TextView time;
   TextView content;

   CommentHolder(CommentAdapter adapter) {
   }
}

/*
 * Opens a full-screen dialog with a question's answer image when the row's answer thumbnail is
 * tapped. Each click inflates a fresh image_dialog layout and loads question.answer_images into
 * its PhotoView. It also wires the close icon to a DialogDismissListener that holds this dialog,
 * so every open dialog has its own dismiss handler.
 */
package com.brivolio.android.quickask.adatper.game;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.view.phoneview.PhotoView;

class AnswerImageClickListener implements View.OnClickListener {

    final Question question;

    final QuestionAdapter adapter;

    AnswerImageClickListener(QuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    public void onClick(View view) {
        Dialog dialog = new Dialog(adapter.adapterContext, R.style.Theme_dialog);
        View dialogView = View.inflate(adapter.adapterContext, R.layout.image_dialog,
                null);
        PhotoView photoView = (PhotoView) dialogView
                .findViewById(R.id.avatar_show);
        ImageView closeImageView = (ImageView) dialogView
                .findViewById(R.id.close);
        closeImageView
                .setOnClickListener(new DialogDismissListener(this,dialog));
        photoView.loadImage(
                question.answer_images,"photoview");
        dialog.setContentView(dialogView);
        // Both dimensions are -1, which is MATCH_PARENT, so the dialog window is stretched over
        // the screen; this is set after setContentView and before show.
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();
    }
}

/*
 * Closes the answer-image dialog built by AnswerImageClickListener when that dialog's close icon
 * is tapped; each instance is tied to the single dialog passed in.
 */
package com.brivolio.android.quickask.adatper.game;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final AnswerImageClickListener listener;
    final Dialog dialog;

    DialogDismissListener(AnswerImageClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

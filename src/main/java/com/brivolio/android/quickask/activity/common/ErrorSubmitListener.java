/*
 * Submit handler for FindErrorActivity's report form. It refuses with a toast when no reason is
 * selected and no description is typed, and otherwise calls submit.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class ErrorSubmitListener implements View.OnClickListener {
    final FindErrorActivity activity;

    @Override
    public void onClick(final View v) {
        final String describe = activity.contentInput.getText().toString();
        if (activity.selectedReason.equals("") && describe.equals("")) {
            ToastUtil.show(activity.context, "请选择或者填写完成信息后,再提交", Toast.LENGTH_SHORT);
        } else {
            // With no reason chosen, the typed description becomes selectedReason, so submit reads
            // one value. When both exist, the chosen reason wins and the description is not
            // copied.
            if (activity.selectedReason.equals("")) {
                activity.selectedReason = describe;
            }
            activity.submit();
        }

    }

    ErrorSubmitListener(final FindErrorActivity activity) {
        this.activity = activity;
    }
}

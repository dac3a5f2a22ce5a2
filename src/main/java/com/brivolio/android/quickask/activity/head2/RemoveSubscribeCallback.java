package com.brivolio.android.quickask.activity.head2;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * The remove counterpart of AddSubscribeCallback. The UI is restored only when the server confirms
 * the removal.
 */
class RemoveSubscribeCallback extends com.b.a.e.a.d<String> {
    final GameRecommendActivity activity;

    RemoveSubscribeCallback(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c e, String responseString) {
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void a(com.b.a.e.h<String> response) {
        Common common = JsonUtils
                .fromJson(response.a, Common.class);
        // On any code other than "0", the button stays hidden and the spinner stays visible.
        if (common.error_code.equals("0")) {
            // Setting isAdd to "0" makes the next click take the loadGamesByIds path.
            activity.isAdd = "0";
            ToastUtil.show(activity.context, "删除订阅", Toast.LENGTH_SHORT);
            activity.subscribeButton
                    .setBackgroundResource(R.drawable.circle_grey_button);
            activity.subscribeButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void b() {
        activity.subscribeButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}

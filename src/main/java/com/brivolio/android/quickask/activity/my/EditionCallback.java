package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.my.Editions;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Fills the version views from the first edition returned.
 */
class EditionCallback extends com.b.a.e.a.d<String> {
    final SettingEditionActivity activity;

    EditionCallback(SettingEditionActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the views keep their current text.
     */
    @Override
    public void a(com.b.a.d.c error, String msg) {

    }

    @Override
    public void a(com.b.a.e.h<String> response) {
        Editions historyBean = JsonUtils.fromJson(response.a,
                Editions.class);
        if (historyBean.error_code.equals("0")) {
            // An empty result list throws IndexOutOfBoundsException here.
            activity.versionDetailView.setText(historyBean.result.get(0).content);
            activity.versionView.setText(historyBean.result.get(0).version);
        }
    }
}

/*
 * Stores the settings switch position in preferences under "switch" and shows an on or off toast.
 * Either way it also sets "fromeSetting" to true.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.OnSwitchChangeListener;

class SwitchChangeListener implements OnSwitchChangeListener {
    final SettingActivity activity;

    SwitchChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean isOn) {
        if (isOn) {
            AppPrefs.putBoolean2(activity.context, "switch", true);
            ToastUtil.show(activity.context, "打开", Toast.LENGTH_SHORT);
        } else {
            AppPrefs.putBoolean2(activity.context, "switch", false);
            ToastUtil.show(activity.context, "关闭", Toast.LENGTH_SHORT);
        }
        // Written after the switch value on every change, so both keys are always updated
        // together.
        AppPrefs.putBoolean2(activity.context, "fromeSetting", true);
    }
}

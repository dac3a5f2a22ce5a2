/*
 * Receives the result of a push service tag or alias request for the head activity and takes no
 * action on it.
 */
package com.brivolio.android.quickask.activity.head;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class HeadAliasCallback implements TagAliasCallback {
    private final HeadActivity activity;

    HeadAliasCallback(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int arg0, String arg1, Set<String> arg2) {
    }
}

/*
 * Receives the result of the push tag call made when no subscribed games come back, and takes no
 * action on it.
 */
package com.brivolio.android.quickask.activity.head;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class HeadGameTagCallback implements TagAliasCallback {
    private final HeadGameHotCallback parent;

    HeadGameTagCallback(HeadGameHotCallback parent) {
        this.parent = parent;
    }

    @Override
    public void gotResult(int arg0, String arg1, Set<String> arg2) {
    }
}

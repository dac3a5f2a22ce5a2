/*
 * The user's message counters, kept as two strings, plus the NotifyInfo passed in at construction.
 */
package com.brivolio.android.quickask.bean.message;

/**
 * Counts arrive as strings; callers must parse them before comparing.
 */
public class Notify {

    public String my_message_num;

    public String notice_num;
    final NotifyInfo info;

    public Notify(NotifyInfo notifyInfo) {
        this.info = notifyInfo;
    }

}

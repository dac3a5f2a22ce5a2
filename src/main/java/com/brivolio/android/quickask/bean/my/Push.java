/*
 * Push setting entry: event_id and status are text, and the owning PushList is fixed at
 * construction.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * One push entry, carrying only event_id and status.
 */
public class Push {
	
    public String event_id;
	
    public String status;
	
       final PushList list;

    public Push(PushList pushList) {
        this.list = pushList;
    }

}

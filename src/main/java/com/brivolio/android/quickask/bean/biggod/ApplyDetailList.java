/*
 * Pairs an error_code string with one ApplyDetail record in which every field, status included, is
 * a string.
 */
package com.brivolio.android.quickask.bean.biggod;

public class ApplyDetailList {
    public String error_code;
    public ApplyDetail result;

    public class ApplyDetail {
        public String id, content, create_time, title, status, game_id;
    }
}

/*
 * Pairs an error_code string with one BigGodDetails profile whose counts, such as fans_num and
 * answered_num, are strings like every other field.
 */
package com.brivolio.android.quickask.bean.biggod;

public class BigGodDetailsList {
    public String error_code;
    public BigGodDetails result;

    public class BigGodDetails {
        public String nick_name, name, is_focused, level, manito_level, photo, description,fans_num,medal,mid,answered_num,img;
    }
}

/*
 * Holds an error_code string and one BgLevelMedal result that groups a list of levels and a list
 * of medals; Level and Medal differ only in that a medal also carries an img string.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.util.ArrayList;

public class BgLevelMedalList {
    public String error_code;
    public BgLevelMedal result;

    public class BgLevelMedal {
        public ArrayList<Level> level;
        public ArrayList<Medal> medal;
    }

    public class Medal {
        public String id, img, name, description;
    }

    public class Level {
        public String id, name, description;
    }
}

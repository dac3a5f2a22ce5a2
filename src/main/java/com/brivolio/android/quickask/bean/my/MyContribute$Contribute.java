package com.brivolio.android.quickask.bean.my;

/**
 * percent and score_total are strings and must be parsed before any arithmetic.
 */
public class MyContribute$Contribute {

    public String percent;

    public String score_total;
	
    final MyContribute contribute;

    public MyContribute$Contribute(MyContribute myContribute) {
        this.contribute = myContribute;
    }

}

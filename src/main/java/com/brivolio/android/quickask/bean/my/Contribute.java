/*
 * Contribution figures held as text, with the MyContribute object passed at construction kept in a
 * final field.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * percent and score_total are strings and must be parsed before any arithmetic.
 */
public class Contribute {

    public String percent;

    public String score_total;
	
    final MyContribute contribute;

    public Contribute(MyContribute myContribute) {
        this.contribute = myContribute;
    }

}

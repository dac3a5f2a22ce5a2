/*
 * Flat record of one update, with answer, question, game and user fields, all held as text.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * One recent update entry; every field is a string, including praise_num and time.
 */
public class Dynamic {
	
    public String answer;

    public String answer_id;
	
    public String game_id;
	
    public String images;
	
    public String name;
	
    public String nickname;
	
    public String praise_num;
	
    public String question;
	
    public String question_id;
	
    public String state;
	
    public String time;
	
    public String user_id;
	
    /**
     * The owning Dynamics object, fixed at construction. Unlike the other fields, it is
     * package-visible rather than public.
     */
    final Dynamics dynamics;

    public Dynamic(Dynamics dynamics) {
        this.dynamics = dynamics;
    }

}

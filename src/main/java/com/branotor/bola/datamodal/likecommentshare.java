/*
 * Fixed record of ten string values for one post interaction, set once in the constructor with no
 * setters; changing any value means building a new object.
 */
package com.branotor.bola.datamodal;

/**
 * One like, comment, share or tag row of a post, as the server sends it.
 */
public class likecommentshare {

    private String oriid;
    private String oripostid;
    private String usrtype;
    private String userid;
    private String time;
    private String text;
    private String username;
    private String userpropic;
    private String userpropiclg;
    /**
     * Each row stores both userid and myuserid, so a reader can compare the two on a single
     * object.
     */
    private String myuserid;

    /**
     * Ten String parameters in field order; the compiler cannot catch two swapped arguments.
     */
    public likecommentshare(String oriid, String oripostid, String usrtype, String userid, String time, String text, String username, String userpropic, String userpropiclg, String myuserid) {
        this.oriid = oriid;
        this.oripostid = oripostid;
        this.usrtype = usrtype;
        this.userid = userid;
        this.time = time;
        this.text = text;
        this.username = username;
        this.userpropic = userpropic;
        this.userpropiclg = userpropiclg;
        this.myuserid = myuserid;
    }

    public String getoriid() {
        return this.oriid;
    }

    public String getoripostid() {
        return this.oripostid;
    }

    public String getusrtype() {
        return this.usrtype;
    }

    public String getuserid() {
        return this.userid;
    }

    public String gettime() {
        return this.time;
    }

    public String gettext() {
        return this.text;
    }

    public String getusername() {
        return this.username;
    }

    public String getuserpropic() {
        return this.userpropic;
    }

    public String getuserpropiclg() {
        return this.userpropiclg;
    }

    public String getmyuserid() {
        return this.myuserid;
    }
}

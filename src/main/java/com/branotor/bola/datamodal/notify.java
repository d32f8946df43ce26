/*
 * Fixed record of nine notification strings, set once by the constructor and exposed only through
 * getters. A changed value, such as the read state, needs a new object.
 */
package com.branotor.bola.datamodal;

/**
 * One notification row, as the server sends it.
 */
public class notify {

    private String notifytype;
    private String notifycount;
    private String oripostid;
    private String posttype;
    private String posttext;
    private String isread;
    private String notifytime;
    private String notifyusernm;
    private String notifyid;

    /**
     * Nine String parameters in field order; values are stored as given, null included.
     */
    public notify(String notifytype, String notifycount, String oripostid, String posttype, String posttext, String isread, String notifytime, String notifyusernm, String notifyid) {
        this.notifytype = notifytype;
        this.notifycount = notifycount;
        this.oripostid = oripostid;
        this.posttype = posttype;
        this.posttext = posttext;
        this.isread = isread;
        this.notifytime = notifytime;
        this.notifyusernm = notifyusernm;
        this.notifyid = notifyid;
    }

    public String getnotifytype() {
        return this.notifytype;
    }

    public String getnotifycount() {
        return this.notifycount;
    }

    public String getoripostid() {
        return this.oripostid;
    }

    public String getposttype() {
        return this.posttype;
    }

    public String getposttext() {
        return this.posttext;
    }

    public String getisread() {
        return this.isread;
    }

    public String getnotifytime() {
        return this.notifytime;
    }

    public String getnotifyusernm() {
        return this.notifyusernm;
    }

    public String getnotifyid() {
        return this.notifyid;
    }
}

/*
 * Holds one person row as 18 strings. Seven of them (isfriend, isreceived, issent, myfriend,
 * isfollow, isblock, reqtype) have setters. The rest stay as the constructor set them. A screen
 * can change the state of a card on the object itself and rebind it without a new object.
 */
package com.branotor.bola.datamodal;

/**
 * One person of a connection list; the flags change as the user acts on the card. myfriend is the friend state at load time, reqtype the pending request action.
 */
public class peopleconnection {

    /**
     * The flag fields are plain strings with no check, so any text, or null, is stored as passed
     * to the constructor or setter.
     */
    private String isfriend;
    private String isreceived;
    private String totalmutual;
    private String joinsince;
    private String extrainfo;
    private String frdusrtype;
    private String frduserid;
    private String issent;
    /**
     * Despite its load-time role, myfriend has a setter, so its current value is whatever was last
     * set.
     */
    private String myfriend;
    private String isfollow;
    private String isblock;
    private String connlimit;
    private String conntime;
    private String username;
    private String userpropic;
    private String userpropiclg;
    private String myuserid;
    private String reqtype;

    /**
     * Eighteen String parameters by position: myfriend is the ninth, myuserid the seventeenth and
     * reqtype the last.
     */
    public peopleconnection(String isfriend, String isreceived, String totalmutual, String joinsince, String extrainfo, String frdusrtype, String frduserid, String issent, String myfriend, String isfollow, String isblock, String connlimit, String conntime, String username, String userpropic, String userpropiclg, String myuserid, String reqtype) {
        this.isfriend = isfriend;
        this.isreceived = isreceived;
        this.totalmutual = totalmutual;
        this.joinsince = joinsince;
        this.extrainfo = extrainfo;
        this.frdusrtype = frdusrtype;
        this.frduserid = frduserid;
        this.issent = issent;
        this.myfriend = myfriend;
        this.isfollow = isfollow;
        this.isblock = isblock;
        this.connlimit = connlimit;
        this.conntime = conntime;
        this.username = username;
        this.userpropic = userpropic;
        this.userpropiclg = userpropiclg;
        this.myuserid = myuserid;
        this.reqtype = reqtype;
    }

    public String getisfriend() {
        return this.isfriend;
    }
    /**
     * Setters only overwrite the field; they do not touch the related flags, so a caller that
     * changes isfriend must update issent or isreceived itself.
     */
    public void setisfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public String getisreceived() {
        return this.isreceived;
    }
    public void setisreceived(String isreceived) {
        this.isreceived = isreceived;
    }

    public String gettotalmutual() {
        return this.totalmutual;
    }

    public String getjoinsince() {
        return this.joinsince;
    }

    public String getextrainfo() {
        return this.extrainfo;
    }

    public String getfrdusrtype() {
        return this.frdusrtype;
    }

    public String getfrduserid() {
        return this.frduserid;
    }

    public String getissent() {
        return this.issent;
    }
    public void setissent(String issent) {
        this.issent = issent;
    }

    public String getmyfriend() {
        return this.myfriend;
    }
    public void setmyfriend(String myfriend) {
        this.myfriend = myfriend;
    }

    public String getisfollow() {
        return this.isfollow;
    }
    public void setisfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getisblock() {
        return this.isblock;
    }
    public void setisblock(String isblock) {
        this.isblock = isblock;
    }

    public String getconnlimit() {
        return this.connlimit;
    }

    public String getconntime() {
        return this.conntime;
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

    public String getreqtype() {
        return this.reqtype;
    }
    /**
     * Like the other setters, it stores the value without checks.
     */
    public void setreqtype(String reqtype) {
        this.reqtype = reqtype;
    }
}

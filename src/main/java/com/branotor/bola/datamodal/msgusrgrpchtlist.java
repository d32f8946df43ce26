/*
 * Holds one chat message as 27 strings filled by the constructor. isunreadfirst is the only value
 * with a setter. AdapterMsgCard reads several of these values: fromusrid and fromusrtype name the
 * partner, msgid separates copies of the same message, and sentrectype, isreadmsg and
 * ismsgreadcount decide the unread badge.
 */
package com.branotor.bola.datamodal;

/**
 * One chat message (personal or group); isunreadfirst marks the first unread one.
 */
public class msgusrgrpchtlist {

    /**
     * AdapterMsgCard.addcheck compares this with equals: the same msgid means an updated copy of
     * the row, a different one means a newer message.
     */
    private String msgid;
    private String isgroupmsg;
    private String grpid;
    /**
     * Together with fromusrtype this keys a conversation in addcheck, so the same id with a
     * different type counts as another partner.
     */
    private String fromusrid;
    private String fromusrtype;
    /**
     * AdapterMsgCard treats only the exact value "receive" as incoming when it decides whether a
     * row is unread.
     */
    private String sentrectype;
    private String isrecmsg;
    /**
     * For a received message, only "1" counts as read there; "0", "" or any other value marks the
     * row unread.
     */
    private String isreadmsg;
    /**
     * Parsed with the pattern yyyy-MM-dd HH:mm:ss; text in any other form leaves the displayed
     * time at 0.
     */
    private String msgsenttime;
    private String msgrectime;
    private String msgreadtime;
    private String msgtype;
    private String msgtext;
    private String filecount;
    private String filename;
    private String msgidmd;
    private String recusrname;
    private String recusrpropic;
    private String grpname;
    private String grppropic;
    private String sendusrname;
    private String sendusrpropic;
    private String isdeleteboth;
    private String ismsgread;
    /**
     * Shown as-is in the unread badge. It is parsed as an int when a chat opens, where a negative
     * value becomes 0 and non-numeric text gives 0.
     */
    private String ismsgreadcount;
    private String myuserid;
    private String isunreadfirst;

    /**
     * Twenty-seven String parameters, taken by position in field order.
     */
    public msgusrgrpchtlist(String msgid, String isgroupmsg, String grpid, String fromusrid, String fromusrtype, String sentrectype, String isrecmsg, String isreadmsg, String msgsenttime, String msgrectime, String msgreadtime, String msgtype, String msgtext, String filecount, String filename, String msgidmd, String recusrname, String recusrpropic, String grpname, String grppropic, String sendusrname, String sendusrpropic, String isdeleteboth, String ismsgread, String ismsgreadcount, String myuserid, String isunreadfirst) {
        this.msgid = msgid;
        this.isgroupmsg = isgroupmsg;
        this.grpid = grpid;
        this.fromusrid = fromusrid;
        this.fromusrtype = fromusrtype;
        this.sentrectype = sentrectype;
        this.isrecmsg = isrecmsg;
        this.isreadmsg = isreadmsg;
        this.msgsenttime = msgsenttime;
        this.msgrectime = msgrectime;
        this.msgreadtime = msgreadtime;
        this.msgtype = msgtype;
        this.msgtext = msgtext;
        this.filecount = filecount;
        this.filename = filename;
        this.msgidmd = msgidmd;
        this.recusrname = recusrname;
        this.recusrpropic = recusrpropic;
        this.grpname = grpname;
        this.grppropic = grppropic;
        this.sendusrname = sendusrname;
        this.sendusrpropic = sendusrpropic;
        this.isdeleteboth = isdeleteboth;
        this.ismsgread = ismsgread;
        this.ismsgreadcount = ismsgreadcount;
        this.myuserid = myuserid;
        this.isunreadfirst = isunreadfirst;
    }

    public String getmsgid() {
        return this.msgid;
    }

    public String getisgroupmsg() {
        return this.isgroupmsg;
    }

    public String getgrpid() {
        return this.grpid;
    }

    public String getfromusrid() {
        return this.fromusrid;
    }

    public String getfromusrtype() {
        return this.fromusrtype;
    }

    public String getsentrectype() {
        return this.sentrectype;
    }

    public String getisrecmsg() {
        return this.isrecmsg;
    }

    public String getisreadmsg() {
        return this.isreadmsg;
    }

    public String getmsgsenttime() {
        return this.msgsenttime;
    }

    public String getmsgtype() {
        return this.msgtype;
    }

    public String getmsgtext() {
        return this.msgtext;
    }

    public String getfilename() {
        return this.filename;
    }

    public String getgrpname() {
        return this.grpname;
    }

    public String getgrppropic() {
        return this.grppropic;
    }

    public String getsendusrname() {
        return this.sendusrname;
    }

    public String getsendusrpropic() {
        return this.sendusrpropic;
    }

    public String getismsgreadcount() {
        return this.ismsgreadcount;
    }

    public String getmyuserid() {
        return this.myuserid;
    }

    public String getisunreadfirst() {
        return this.isunreadfirst;
    }
    /**
     * This is the only value that can change after construction.
     */
    public void setisunreadfirst(String isunreadfirst) {
        this.isunreadfirst = isunreadfirst;
    }
}

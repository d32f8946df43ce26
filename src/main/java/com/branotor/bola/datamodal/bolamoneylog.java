/*
 * Fixed record of one money-log entry with twelve string values, set once in the constructor and
 * read through getters; there are no setters. The amount and flag values stay text, so a reader
 * that needs a number or boolean must parse them itself.
 */
package com.branotor.bola.datamodal;

/**
 * One transaction of the Bola money log, as the server sends it.
 */
public class bolamoneylog {

    private String bolamoneylogid;
    private String amount;
    private String trsntype;
    private String trsndesc;
    private String istrnsctinsuc;
    private String isenable;
    private String logtime;
    private String ispostlink;
    private String oripostid;
    private String trsnusername;
    private String trsnuserpropic;
    private String trsnuserpropiclg;

    /**
     * Every parameter is a String taken by position, in the same order as the fields. Swapping two
     * arguments at a call site still compiles and silently stores values in the wrong fields.
     */
    public bolamoneylog(String bolamoneylogid, String amount, String trsntype, String trsndesc, String istrnsctinsuc, String isenable, String logtime, String ispostlink, String oripostid, String trsnusername, String trsnuserpropic, String trsnuserpropiclg) {
        this.bolamoneylogid = bolamoneylogid;
        this.amount = amount;
        this.trsntype = trsntype;
        this.trsndesc = trsndesc;
        this.istrnsctinsuc = istrnsctinsuc;
        this.isenable = isenable;
        this.logtime = logtime;
        this.ispostlink = ispostlink;
        this.oripostid = oripostid;
        this.trsnusername = trsnusername;
        this.trsnuserpropic = trsnuserpropic;
        this.trsnuserpropiclg = trsnuserpropiclg;
    }

    public String getbolamoneylogid() {
        return this.bolamoneylogid;
    }

    public String getamount() {
        return this.amount;
    }

    public String gettrsntype() {
        return this.trsntype;
    }

    public String gettrsndesc() {
        return this.trsndesc;
    }

    public String getistrnsctinsuc() {
        return this.istrnsctinsuc;
    }

    public String getisenable() {
        return this.isenable;
    }

    public String getlogtime() {
        return this.logtime;
    }

    public String getispostlink() {
        return this.ispostlink;
    }

    public String getoripostid() {
        return this.oripostid;
    }

    public String gettrsnusername() {
        return this.trsnusername;
    }

    public String gettrsnuserpropic() {
        return this.trsnuserpropic;
    }

    public String gettrsnuserpropiclg() {
        return this.trsnuserpropiclg;
    }
}

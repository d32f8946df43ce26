/*
 * Stores one entry of six String fields, each reachable only through its own getter and setter.
 * Values are passed in order to the full constructor or set one by one after the empty
 * constructor, and no field is derived from another.
 */
package com.branotor.bola.datamodal;

public class usrbsnlst {

    private String bsnid;
    private String bsnname;
    /**
     * bsnidmdhah and bsnidmd are stored independently of bsnid, and nothing here computes either
     * one from bsnid. All three must be supplied by the caller and can disagree.
     */
    private String bsnidmdhah;
    private String bsnidmd;
    private String accsts;
    private String isverify;

    public usrbsnlst(){

    }

    public usrbsnlst(String bsnid,String bsnname,String bsnidmdhah,String bsnidmd,String accsts,String isverify){
        this.bsnid = bsnid;
        this.bsnname = bsnname;
        this.bsnidmdhah = bsnidmdhah;
        this.bsnidmd = bsnidmd;
        this.accsts = accsts;
        this.isverify = isverify;
    }

    public String getbsnid(){
        return this.bsnid;
    }
    public void setbsnid(String bsnid){
        this.bsnid = bsnid;
    }

    public String getbsnname(){
        return this.bsnname;
    }
    public void setbsnname(String bsnname){
        this.bsnname = bsnname;
    }

    public String getbsnidmdhah(){
        return this.bsnidmdhah;
    }
    public void setbsnidmdhah(String bsnidmdhah){
        this.bsnidmdhah = bsnidmdhah;
    }

    public String getbsnidmd(){
        return this.bsnidmd;
    }
    public void setbsnidmd(String bsnidmd){
        this.bsnidmd = bsnidmd;
    }

    public String getaccsts(){
        return this.accsts;
    }
    public void setaccsts(String accsts){
        this.accsts = accsts;
    }

    public String getisverify(){
        return this.isverify;
    }
    public void setisverify(String isverify){
        this.isverify = isverify;
    }
}

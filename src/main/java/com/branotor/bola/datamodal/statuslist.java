/*
 * Holds one status entry as ten String fields, filled in declaration order by the full constructor
 * or one at a time through setters after the empty constructor. Every accessor touches only its
 * own field, so no relation between fields is enforced here.
 */
package com.branotor.bola.datamodal;

public class statuslist {

    private String isfriststs;
    private String usrid;
    private String usrname;
    private String usrtype;
    private String userpropic;
    /**
     * statuscount, statuscountview and statuscountnoview are three separate texts, and nothing
     * checks that the last two add up to the first. For example, "5", "3" and "1" can all be
     * stored together, so totals must be derived or checked by the caller.
     */
    private String statuscount;
    private String ismystatus;
    private String latestimage;
    private String statuscountview;
    private String statuscountnoview;

    public statuslist(){

    }

    /**
     * Takes ten positional String parameters. Placing statuscountview and statuscountnoview in
     * swapped order compiles and silently swaps the stored counts.
     */
    public statuslist(String isfriststs,String usrid,String usrname,String usrtype,String userpropic,
                      String statuscount,String ismystatus,String latestimage,String statuscountview,String statuscountnoview){

        this.isfriststs = isfriststs;
        this.usrid = usrid;
        this.usrname = usrname;
        this.usrtype = usrtype;
        this.userpropic = userpropic;
        this.statuscount = statuscount;
        this.ismystatus = ismystatus;
        this.latestimage = latestimage;
        this.statuscountview = statuscountview;
        this.statuscountnoview = statuscountnoview;
    }

    /**
     * isfriststs is a String like the rest, so tests on it compare text, not a boolean.
     */
    public String getisfriststs(){
        return this.isfriststs;
    }
    public void setisfriststs(String isfriststs){
        this.isfriststs = isfriststs;
    }

    public String getusrid(){
        return this.usrid;
    }
    public void setusrid(String usrid){
        this.usrid = usrid;
    }

    public String getusrname(){
        return this.usrname;
    }
    public void setusrname(String usrname){
        this.usrname = usrname;
    }

    public String getusrtype(){
        return this.usrtype;
    }
    public void setusrtype(String usrtype){
        this.usrtype = usrtype;
    }

    public String getuserpropic(){
        return this.userpropic;
    }
    public void setuserpropic(String userpropic){
        this.userpropic = userpropic;
    }

    public String getstatuscount(){
        return this.statuscount;
    }
    public void setstatuscount(String statuscount){
        this.statuscount = statuscount;
    }

    public String getismystatus(){
        return this.ismystatus;
    }
    public void setismystatus(String ismystatus){
        this.ismystatus = ismystatus;
    }

    public String getlatestimage(){
        return this.latestimage;
    }
    public void setlatestimage(String latestimage){
        this.latestimage = latestimage;
    }

    public String getstatuscountview(){
        return this.statuscountview;
    }
    public void setstatuscountview(String statuscountview){
        this.statuscountview = statuscountview;
    }

    public String getstatuscountnoview(){
        return this.statuscountnoview;
    }
    public void setstatuscountnoview(String statuscountnoview){
        this.statuscountnoview = statuscountnoview;
    }
}

/*
 * Holds one user entry as five Strings (usrid, usrname, usrtype, userpropic and usraddress), each
 * with a getter and setter. An entry is built all at once by the five-argument constructor or
 * piece by piece after the empty one.
 */
package com.branotor.bola.datamodal;

public class taguserlist {

    private String usrid;
    private String usrname;
    private String usrtype;
    private String userpropic;
    private String usraddress;

    public taguserlist(){

    }
    /**
     * Assigns the five arguments in order without checks. The empty constructor instead leaves all
     * five null until the setters run.
     */
    public taguserlist(String usrid,String usrname,String usrtype,String userpropic,String usraddress){
        this.usrid = usrid;
        this.usrname = usrname;
        this.usrtype = usrtype;
        this.userpropic = userpropic;
        this.usraddress = usraddress;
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

    public String getusraddress(){
        return this.usraddress;
    }
    public void setusraddress(String usraddress){
        this.usraddress = usraddress;
    }
}

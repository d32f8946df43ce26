/*
 * Holds one profile record as 14 String fields, each with a getter and setter. A record is built
 * either positionally through the full constructor or field by field through setters after the
 * empty constructor. No method validates or links fields, so contact numbers, email and pincode
 * are kept as plain text exactly as supplied.
 */
package com.branotor.bola.datamodal;

public class profilelist {

    private String userid;
    private String usrtype;
    private String username;
    private String userpropic;
    private String myuserid;
    private String contactno;
    private String altcontactno;
    private String email;
    private String website;
    private String address;
    private String village;
    private String taluka;
    private String district;
    /**
     * pincode is text, so leading zeros in a value like "012345" are kept where a numeric type
     * would drop them.
     */
    private String pincode;


    /**
     * Leaves all 14 fields null, and each getter returns null until its setter has been called.
     */
    public profilelist(){

    }
    /**
     * Arguments are positional and all Strings. Swapping contactno and altcontactno, for example,
     * compiles and stores each number in the other's field, so callers must match this order
     * exactly.
     */
    public profilelist(String userid,String usrtype,String username,String userpropic,String myuserid,
                       String contactno,String altcontactno,String email,String website,String address,
                       String village,String taluka,String district,String pincode){
        this.userid = userid;
        this.usrtype = usrtype;
        this.username = username;
        this.userpropic = userpropic;
        this.myuserid = myuserid;
        this.contactno = contactno;
        this.altcontactno = altcontactno;
        this.email = email;
        this.website = website;
        this.address = address;
        this.village = village;
        this.taluka = taluka;
        this.district = district;
        this.pincode = pincode;
    }

    public String getuserid(){
        return this.userid;
    }
    public void setuserid(String userid){
        this.userid = userid;
    }

    public String getusrtype(){
        return this.usrtype;
    }
    public void setusrtype(String usrtype){
        this.usrtype = usrtype;
    }

    public String getusername(){
        return this.username;
    }
    public void setusername(String username){
        this.username = username;
    }

    public String getuserpropic(){
        return this.userpropic;
    }
    public void setuserpropic(String userpropic){
        this.userpropic = userpropic;
    }

    public String getmyuserid(){
        return this.myuserid;
    }
    public void setmyuserid(String myuserid){
        this.myuserid = myuserid;
    }

    /**
     * Returns exactly what was stored, null or empty included, with no length or digit check.
     * Display code must handle a missing number itself.
     */
    public String getcontactno(){
        return this.contactno;
    }
    public void setcontactno(String contactno){
        this.contactno = contactno;
    }

    public String getaltcontactno(){
        return this.altcontactno;
    }
    public void setaltcontactno(String altcontactno){
        this.altcontactno = altcontactno;
    }

    public String getemail(){
        return this.email;
    }
    public void setemail(String email){
        this.email = email;
    }

    public String getwebsite(){
        return this.website;
    }
    public void setwebsite(String website){
        this.website = website;
    }

    public String getaddress(){
        return this.address;
    }
    public void setaddress(String address){
        this.address = address;
    }

    public String getvillage(){
        return this.village;
    }
    public void setvillage(String village){
        this.village = village;
    }

    public String gettaluka(){
        return this.taluka;
    }
    public void settaluka(String taluka){
        this.taluka = taluka;
    }

    public String getdistrict(){
        return this.district;
    }
    public void setdistrict(String district){
        this.district = district;
    }

    public String getpincode(){
        return this.pincode;
    }
    public void setpincode(String pincode){
        this.pincode = pincode;
    }
}

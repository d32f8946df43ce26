/*
 * Holds one post record as 54 independent String fields, each with its own get and set method. A
 * record is filled either positionally through the long constructor or one field at a time through
 * setters after the empty constructor. No method reads or changes more than its own field, so the
 * object keeps no rules between fields. Flags, counts, times and ids are all stored as whatever
 * text the caller passes, including null or empty strings. Any parsing, defaulting or cross-field
 * checking has to be done by the code that builds or reads the object.
 */
package com.branotor.bola.datamodal;

public class post {

    /**
     * Every field is a String and stays null until a constructor or setter assigns it. Nothing
     * here converts, trims or validates values, so a reader cannot assume a field is non-null or
     * numeric.
     */
    private String oripostid;
    private String horiid;
    private String postusrtype;
    private String postuserid;
    private String posttype;
    private String posttext;
    private String filename;
    private String posttime;
    private String privacyid;
    private String isshared;
    private String shposttext;
    private String shoripostid;
    private String shprivacyid;
    private String shpostusrtype;
    private String shpostuserid;
    private String username;
    private String userpropic;
    private String isuserlike;
    /**
     * Count fields such as this one are text, not numbers, so changing a count means parsing,
     * adjusting and storing text again. For example, "12" parsed with Integer.parseInt gives 12,
     * adding one gives 13, and settotallike("13") stores it. Integer.parseInt throws
     * NumberFormatException on null, "" or non-digit text, so callers must guard against values
     * that were never set.
     */
    private String totallike;
    private String isusercomment;
    private String isusershare;
    private String totalcomment;
    private String totalshare;
    private String shposttime;
    private String shrusername;
    private String shruserpropic;
    private String myuserid;
    private String userpropiclg;
    private String shruserpropiclg;
    private String totalviews;
    private String isuserlikereact;
    /**
     * The reaction totals from here down to totalangry are five separate Strings with no shared
     * sum. Updating one leaves totallike and every other total unchanged, so any combined figure
     * must be computed by the caller.
     */
    private String totallove;
    private String totalhaha;
    private String totalwow;
    private String totalsad;
    private String totalangry;
    private String istagged;
    private String shistagged;
    private String isfirstitem;
    private String callfromclass;
    private String issavedpost;
    /**
     * isyoutubelink and youtubevideoid are stored independently: setting one never clears or fills
     * the other. Any agreement between them depends entirely on what the caller passes.
     */
    private String isyoutubelink;
    private String youtubevideoid;
    private String postinfotype;
    private String village;
    private String taluka;
    private String district;
    private String departmenttype;
    private String postanonomous;
    private String iseditedpost;
    private String ispostverify;
    private String issharedpostverify;
    private String istaggednames;
    private String isaprovepost;

    /**
     * The empty constructor assigns nothing, so all 54 fields stay null. Every getter returns null
     * until its matching setter has run.
     */
    public post(){

    }
    /**
     * Takes all 54 values positionally, in declaration order. Every parameter is a String, so two
     * arguments passed in swapped order still compile and each value is silently stored in the
     * other's field. Call sites must follow this exact order, and adding or removing a field means
     * changing the parameter list, the assignments and every caller.
     */
    public post(String oripostid,String horiid,String postusrtype,String postuserid,String posttype,String posttext,String filename,
                String posttime,String privacyid,String isshared,String shposttext,String shoripostid,String shprivacyid,
                String shpostusrtype,String shpostuserid,String username,String userpropic,String isuserlike,String totallike,
                String isusercomment,String isusershare,String totalcomment,String totalshare,String shposttime,String shrusername,
                String shruserpropic,String myuserid,String userpropiclg,String shruserpropiclg,String totalviews,
                String isuserlikereact,String totallove,String totalhaha,String totalwow,String totalsad,String totalangry,
                String istagged,String shistagged,String isfirstitem,String callfromclass,String issavedpost,String isyoutubelink,String youtubevideoid,String postinfotype,
                String village,String taluka,String district,String departmenttype,String postanonomous,String iseditedpost,String ispostverify,String issharedpostverify,
                String istaggednames,String isaprovepost){

        // Each argument is stored as given, null included, with no defaulting. A null argument
        // stays null, so a later call such as getposttext().length() would throw
        // NullPointerException.
        this.oripostid = oripostid;
        this.horiid = horiid;
        this.postusrtype = postusrtype;
        this.postuserid = postuserid;
        this.posttype = posttype;
        this.posttext = posttext;
        this.filename = filename;
        this.posttime = posttime;
        this.privacyid = privacyid;
        this.isshared = isshared;
        this.shposttext = shposttext;
        this.shoripostid = shoripostid;
        this.shprivacyid = shprivacyid;
        this.shpostusrtype = shpostusrtype;
        this.shpostuserid = shpostuserid;
        this.username = username;
        this.userpropic = userpropic;
        this.isuserlike = isuserlike;
        this.totallike = totallike;
        this.isusercomment = isusercomment;
        this.isusershare = isusershare;
        this.totalcomment = totalcomment;
        this.totalshare = totalshare;
        this.shposttime = shposttime;
        this.shrusername = shrusername;
        this.shruserpropic = shruserpropic;
        this.myuserid = myuserid;
        this.userpropiclg = userpropiclg;
        this.shruserpropiclg = shruserpropiclg;
        this.totalviews = totalviews;
        this.isuserlikereact = isuserlikereact;
        this.totallove = totallove;
        this.totalhaha = totalhaha;
        this.totalwow = totalwow;
        this.totalsad = totalsad;
        this.totalangry = totalangry;
        this.istagged = istagged;
        this.shistagged = shistagged;
        this.isfirstitem = isfirstitem;
        this.callfromclass = callfromclass;
        this.issavedpost = issavedpost;
        this.isyoutubelink = isyoutubelink;
        this.youtubevideoid = youtubevideoid;
        this.postinfotype = postinfotype;
        this.village = village;
        this.taluka = taluka;
        this.district = district;
        this.departmenttype = departmenttype;
        this.postanonomous = postanonomous;
        this.iseditedpost = iseditedpost;
        this.ispostverify = ispostverify;
        this.issharedpostverify = issharedpostverify;
        this.istaggednames = istaggednames;
        this.isaprovepost = isaprovepost;
    }

    /**
     * Every getter in this class returns the field's current String reference unchanged, and every
     * setter overwrites it with no check, so the last write wins. Because String is immutable, a
     * caller holding a returned reference cannot alter this object through it.
     */
    public String getoripostid(){
        return  this.oripostid;
    }
    public void setoripostid(String oripostid){
        this.oripostid = oripostid;
    }

    public String gethoriid(){
        return  this.horiid;
    }
    public void sethoriid(String horiid){
        this.horiid = horiid;
    }

    public String getpostusrtype(){
        return  this.postusrtype;
    }
    public void setpostusrtype(String postusrtype){
        this.postusrtype = postusrtype;
    }

    public String getpostuserid(){
        return  this.postuserid;
    }
    public void setpostuserid(String postuserid){
        this.postuserid = postuserid;
    }

    public String getposttype(){
        return  this.posttype;
    }
    public void setposttype(String posttype){
        this.posttype = posttype;
    }

    public String getposttext(){
        return  this.posttext;
    }
    public void setposttext(String posttext){
        this.posttext = posttext;
    }

    public String getfilename(){
        return  this.filename;
    }
    public void setfilename(String filename){
        this.filename = filename;
    }

    public String getposttime(){
        return  this.posttime;
    }
    public void setposttime(String posttime){
        this.posttime = posttime;
    }

    public String getprivacyid(){
        return  this.privacyid;
    }
    public void setprivacyid(String privacyid){
        this.privacyid = privacyid;
    }

    /**
     * Flag fields like isshared hold whatever text the caller chose, and nothing restricts them to
     * fixed values. Tests on them should use equals on the exact text the producer wrote, not ==,
     * which compares references.
     */
    public String getisshared(){
        return  this.isshared;
    }
    public void setisshared(String isshared){
        this.isshared = isshared;
    }

    public String getshposttext(){
        return  this.shposttext;
    }
    public void setshposttext(String shposttext){
        this.shposttext = shposttext;
    }

    public String getshoripostid(){
        return  this.shoripostid;
    }
    public void setshoripostid(String shoripostid){
        this.shoripostid = shoripostid;
    }

    public String getshprivacyid(){
        return  this.shprivacyid;
    }
    public void setshprivacyid(String shprivacyid){
        this.shprivacyid = shprivacyid;
    }

    public String getshpostusrtype(){
        return  this.shpostusrtype;
    }
    public void setshpostusrtype(String shpostusrtype){
        this.shpostusrtype = shpostusrtype;
    }

    public String getshpostuserid(){
        return  this.shpostuserid;
    }
    public void setshpostuserid(String shpostuserid){
        this.shpostuserid = shpostuserid;
    }

    public String getusername(){
        return  this.username;
    }
    public void setusername(String username){
        this.username = username;
    }

    public String getuserpropic(){
        return  this.userpropic;
    }
    public void setuserpropic(String userpropic){
        this.userpropic = userpropic;
    }

    /**
     * isuserlike is independent of totallike, and a setter on one leaves the other as it was.
     * Changing isuserlike and adjusting totallike are two separate calls that the caller must keep
     * in step.
     */
    public String getisuserlike(){
        return  this.isuserlike;
    }
    public void setisuserlike(String isuserlike){
        this.isuserlike = isuserlike;
    }

    public String gettotallike(){
        return  this.totallike;
    }
    public void settotallike(String totallike){
        this.totallike = totallike;
    }

    public String getisusercomment(){
        return  this.isusercomment;
    }
    public void setisusercomment(String isusercomment){
        this.isusercomment = isusercomment;
    }

    public String getisusershare(){
        return  this.isusershare;
    }
    public void setisusershare(String isusershare){
        this.isusershare = isusershare;
    }

    public String gettotalcomment(){
        return  this.totalcomment;
    }
    public void settotalcomment(String totalcomment){
        this.totalcomment = totalcomment;
    }

    public String gettotalshare(){
        return  this.totalshare;
    }
    public void settotalshare(String totalshare){
        this.totalshare = totalshare;
    }

    public String getshposttime(){
        return  this.shposttime;
    }
    public void setshposttime(String shposttime){
        this.shposttime = shposttime;
    }

    public String getshrusername(){
        return  this.shrusername;
    }
    public void setshrusername(String shrusername){
        this.shrusername = shrusername;
    }

    public String getshruserpropic(){
        return  this.shruserpropic;
    }
    public void setshruserpropic(String shruserpropic){
        this.shruserpropic = shruserpropic;
    }

    /**
     * myuserid is just another stored String. No method here compares it with postuserid or any
     * other id, so any check of whether two ids match belongs to the caller.
     */
    public String getmyuserid(){
        return  this.myuserid;
    }
    public void setmyuserid(String myuserid){
        this.myuserid = myuserid;
    }

    public  String getuserpropiclg(){
        return  this.userpropiclg;
    }
    public void setuserpropiclg(String userpropiclg){
        this.userpropiclg = userpropiclg;
    }


    public String getshruserpropiclg(){
        return  this.shruserpropiclg;
    }
    public void setshruserpropiclg(String shruserpropiclg){
        this.shruserpropiclg = shruserpropiclg;
    }

    public String gettotalviews(){
        return  this.totalviews;
    }
    public void settotalviews(String totalviews){
        this.totalviews = totalviews;
    }

    public String  getisuserlikereact(){
        return this.isuserlikereact;
    }
    public void setisuserlikereact(String isuserlikereact){
        this.isuserlikereact = isuserlikereact;
    }

    public String gettotallove(){
        return  this.totallove;
    }
    public void settotallove(String totallove){
        this.totallove = totallove;
    }

    public String gettotalhaha(){
        return  this.totalhaha;
    }
    public void settotalhaha(String totalhaha){
        this.totalhaha = totalhaha;
    }

    public String gettotalwow(){
        return  this.totalwow;
    }
    public void settotalwow(String totalwow){
        this.totalwow = totalwow;
    }

    public String gettotalsad(){
        return  this.totalsad;
    }
    public void settotalsad(String totalsad){
        this.totalsad = totalsad;
    }

    public String gettotalangry(){
        return  this.totalangry;
    }
    public void settotalangry(String totalangry){
        this.totalangry = totalangry;
    }

    public String getistagged(){
        return  this.istagged;
    }
    public void setistagged(String istagged){
        this.istagged = istagged;
    }

    public String getshistagged(){
        return  this.shistagged;
    }
    public void setshistagged(String shistagged){
        this.shistagged = shistagged;
    }

    public String getisfirstitem(){
        return  this.isfirstitem;
    }
    public void setisfirstitem(String isfirstitem){
        this.isfirstitem = isfirstitem;
    }

    public  String getcallfromclass(){
        return  this.callfromclass;
    }
    public void setcallfromclass(String callfromclass){
        this.callfromclass = callfromclass;
    }

    public String getissavedpost(){
        return this.issavedpost;
    }
    public void setissavedpost(String issavedpost){
        this.issavedpost = issavedpost;
    }

    public String getisyoutubelink(){
        return this.isyoutubelink;
    }
    public void setisyoutubelink(String isyoutubelink){
        this.isyoutubelink = isyoutubelink;
    }

    public String getyoutubevideoid(){
        return this.youtubevideoid;
    }
    public void setyoutubevideoid(String youtubevideoid){
        this.youtubevideoid = youtubevideoid;
    }

    public String getpostinfotype(){
        return this.postinfotype;
    }
    public void setpostinfotype(String postinfotype){
        this.postinfotype = postinfotype;
    }

    /**
     * village, taluka and district here are separate from the fields of the same names in
     * profilelist. The two classes share no object or reference, so updating one record leaves the
     * other untouched.
     */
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

    public String getdepartmenttype(){
        return this.departmenttype;
    }
    public void setdepartmenttype(String departmenttype){
        this.departmenttype = departmenttype;
    }

    /**
     * postanonomous is stored exactly as passed. getusername and getuserpropic return their own
     * values whatever this field holds, so any hiding based on it must happen in the reader.
     */
    public String getpostanonomous(){
        return this.postanonomous;
    }
    public void setpostanonomous(String postanonomous){
        this.postanonomous = postanonomous;
    }

    public String getiseditedpost(){
        return this.iseditedpost;
    }
    public void setiseditedpost(String iseditedpost){
        this.iseditedpost = iseditedpost;
    }

    public String getispostverify(){
        return this.ispostverify;
    }
    public void setispostverify(String ispostverify){
        this.ispostverify = ispostverify;
    }

    public String getissharedpostverify(){
        return this.issharedpostverify;
    }
    public void setissharedpostverify(String issharedpostverify){
        this.issharedpostverify = issharedpostverify;
    }

    public String getistaggednames(){
        return this.istaggednames;
    }
    public void setistaggednames(String istaggednames){
        this.istaggednames = istaggednames;
    }

    /**
     * This last getter and setter pair follows the same pattern as all the others. A new field
     * needs its own declaration, constructor parameter, assignment and accessor pair, because
     * nothing here generates them.
     */
    public String getisaprovepost(){
        return this.isaprovepost;
    }
    public void setisaprovepost(String isaprovepost){
        this.isaprovepost = isaprovepost;
    }
}

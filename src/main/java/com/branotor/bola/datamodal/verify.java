/*
 * Holds one verification record as seven String fields with a getter and setter each. Fields are
 * set in order by the seven-argument constructor, or individually after the empty constructor,
 * which leaves every field null. Status and time are kept as text, so no ordering or parsing of
 * verifytime happens here.
 */
package com.branotor.bola.datamodal;

public class verify {

    private String userpageverifyid;
    private String verifytype;
    private String verifytext;
    /**
     * isimageattach and verifyimage are independent: setting verifyimage does not update
     * isimageattach. A record may therefore hold an image value while the flag holds any other
     * text.
     */
    private String isimageattach;
    private String verifysts;
    private String verifytime;
    private String verifyimage;

    public verify(){

    }

    /**
     * Takes seven positional Strings. verifysts and verifytime sit next to each other, so swapping
     * them compiles and stores each value in the other's field.
     */
    public verify(String userpageverifyid,String verifytype,String verifytext,String isimageattach,
                  String verifysts,String verifytime,String verifyimage){

        this.userpageverifyid = userpageverifyid;
        this.verifytype = verifytype;
        this.verifytext = verifytext;
        this.isimageattach = isimageattach;
        this.verifysts = verifysts;
        this.verifytime = verifytime;
        this.verifyimage = verifyimage;
    }

    public String getuserpageverifyid(){
        return  this.userpageverifyid;
    }
    public  void  setuserpageverifyid(String userpageverifyid){
        this.userpageverifyid = userpageverifyid;
    }

    public String getverifytype(){
        return  this.verifytype;
    }
    public  void  setverifytype(String verifytype){
        this.verifytype = verifytype;
    }

    public String getverifytext(){
        return  this.verifytext;
    }
    public  void  setverifytext(String verifytext){
        this.verifytext = verifytext;
    }

    public String getisimageattach(){
        return  this.isimageattach;
    }
    public  void  setisimageattach(String isimageattach){
        this.isimageattach = isimageattach;
    }

    public String getverifysts(){
        return  this.verifysts;
    }
    public  void  setverifysts(String verifysts){
        this.verifysts = verifysts;
    }

    public String getverifytime(){
        return  this.verifytime;
    }
    public void setverifytime(String verifytime){
        this.verifytime = verifytime;
    }

    public String getverifyimage(){
        return  this.verifyimage;
    }
    public void setverifyimage(String verifyimage){
        this.verifyimage = verifyimage;
    }
}

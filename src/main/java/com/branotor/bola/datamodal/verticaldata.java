/*
 * Holds one entry of eight String fields with a getter and setter apiece. Fields are filled in
 * order by the eight-argument constructor or one by one after the empty constructor. Every method
 * reads or writes a single field, so no value here depends on another.
 */
package com.branotor.bola.datamodal;

public class verticaldata {

    private String verticalname;
    private String isfeed;
    private String verticalid;
    private String cattype;
    /**
     * catpicset and catpicextension are separate texts that nothing joins. Any combined string
     * built from both is assembled by the caller, which must also handle either being null.
     */
    private String catpicset;
    private String catpicextension;
    private String browselinktext;
    private String vertidmain;

    public verticaldata(){

    }

    /**
     * verticalid and vertidmain are both plain Strings in different positions. Passing one where
     * the other belongs compiles without error, so callers must keep this exact order.
     */
    public verticaldata(String verticalname,String isfeed,String verticalid,String cattype,String catpicset,
                        String catpicextension,String browselinktext,String vertidmain){

        this.verticalname = verticalname;
        this.isfeed = isfeed;
        this.verticalid = verticalid;
        this.cattype = cattype;
        this.catpicset = catpicset;
        this.catpicextension = catpicextension;
        this.browselinktext = browselinktext;
        this.vertidmain = vertidmain;
    }

    public String getverticalname(){
        return this.verticalname;
    }
    public void setverticalname(String verticalname){
        this.verticalname = verticalname;
    }

    public String getisfeed(){
        return this.isfeed;
    }
    public void setisfeed(String isfeed){
        this.isfeed = isfeed;
    }

    public String getverticalid(){
        return this.verticalid;
    }
    public void setverticalid(String verticalid){
        this.verticalid = verticalid;
    }

    public String getcattype(){
        return this.cattype;
    }
    public void setcattype(String cattype){
        this.cattype = cattype;
    }

    public String getcatpicset(){
        return this.catpicset;
    }
    public void setcatpicset(String catpicset){
        this.catpicset = catpicset;
    }

    public String getcatpicextension(){
        return this.catpicextension;
    }
    public void setcatpicextension(String catpicextension){
        this.catpicextension = catpicextension;
    }

    public String getbrowselinktext(){
        return this.browselinktext;
    }
    public void setbrowselinktext(String browselinktext){
        this.browselinktext = browselinktext;
    }

    public String getvertidmain(){
        return this.vertidmain;
    }
    public void setvertidmain(String vertidmain){
        this.vertidmain = vertidmain;
    }
}

/*
 * Pairs a service id with a service name as two Strings, set together by the two-argument
 * constructor or separately by setters. The empty constructor leaves both null, and nothing checks
 * that the two stay matched.
 */
package com.branotor.bola.datamodal;

public class servicelist {
    private  String serviceid;
    private String servicename;

    public servicelist(){

    }
    public servicelist(String serviceid,String servicename){
        this.serviceid = serviceid;
        this.servicename = servicename;
    }

    public String getserviceid(){
        return this.serviceid;
    }
    public void setserviceid(String serviceid){
        this.serviceid = serviceid;
    }

    public String getservicename(){
        return this.servicename;
    }
    public void setservicename(String servicename){
        this.servicename = servicename;
    }
}

package com.branotor.bola.datamodal;

/**
 * One account of the user (own profile or a page) in the account switcher; status is active or deactive.
 */
public class allaccount {

    private String accname;
    private String acctype;
    private String acccode;
    private String status;

    public allaccount(String accname, String acctype, String acccode, String status) {
        this.accname = accname;
        this.acctype = acctype;
        this.acccode = acccode;
        this.status = status;
    }

    public String getaccname() {
        return this.accname;
    }

    public String getacctype() {
        return this.acctype;
    }

    public String getacccode() {
        return this.acccode;
    }

    public String getstatus() {
        return this.status;
    }
}

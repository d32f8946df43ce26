/*
 * Fixed pair of a post id and one image string, set once by the constructor with no setters.
 */
package com.branotor.bola.datamodal;

/**
 * One post picture of a photo grid.
 */
public class photogridlist {

    private String postid;
    private String latestimage;

    public photogridlist(String postid, String latestimage) {
        this.postid = postid;
        this.latestimage = latestimage;
    }

    public String getpostid() {
        return this.postid;
    }

    public String getlatestimage() {
        return this.latestimage;
    }
}

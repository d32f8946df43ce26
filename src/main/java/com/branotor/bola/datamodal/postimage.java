package com.branotor.bola.datamodal;

/**
 * One picture url of a post.
 */
public class postimage {

    private String url;

    public postimage(String url) {
        this.url = url;
    }

    public String geturl() {
        return this.url;
    }
}

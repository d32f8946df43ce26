// Stand-in for the LinkPreview library (not served): reads a page's og:/title/description meta with one HTTP GET.
package com.mega4tech.linkpreview;

public class LinkPreview {
    private final String title, description, siteName, imageFile;

    LinkPreview(String title, String description, String siteName, String imageFile) {
        this.title = title;
        this.description = description;
        this.siteName = siteName;
        this.imageFile = imageFile;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getImageFile() {
        return imageFile;
    }
}

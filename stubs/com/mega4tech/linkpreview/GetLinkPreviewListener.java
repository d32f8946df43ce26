// Stand-in for the LinkPreview library (not served): reads a page's og:/title/description meta with one HTTP GET.
package com.mega4tech.linkpreview;

public interface GetLinkPreviewListener {
    void onSuccess(LinkPreview link);

    void onFailed(Exception e);
}

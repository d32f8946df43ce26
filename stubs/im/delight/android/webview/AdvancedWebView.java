// Stand-in for Android-AdvancedWebView (not served): a WebView with JavaScript and DOM storage on.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context c) { this(c, null); }

    public AdvancedWebView(Context c, AttributeSet a) {
        super(c, a);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}

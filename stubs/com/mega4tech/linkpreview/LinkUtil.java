// Stand-in for the LinkPreview library (not served): reads a page's og:/title/description meta with one HTTP GET.
package com.mega4tech.linkpreview;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtil {
    private static LinkUtil instance;

    public static synchronized LinkUtil getInstance() {
        if (instance == null) instance = new LinkUtil();
        return instance;
    }

    public void getLinkPreview(Context context, final String link, final GetLinkPreviewListener listener) {
        final Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                final LinkPreview p = read(link);
                main.post(() -> listener.onSuccess(p));
            } catch (final Exception e) {
                main.post(() -> listener.onFailed(e));
            }
        }).start();
    }

    static LinkPreview read(String link) throws IOException {
        URL url = new URL(link.matches("(?i)^[a-z][a-z0-9+.-]*://.*") ? link : "http://" + link);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        try {
            if (con.getResponseCode() >= 400) throw new IOException("HTTP " + con.getResponseCode());
            Matcher cs = Pattern.compile("charset=([\\w.:-]+)").matcher(String.valueOf(con.getContentType()));
            StringBuilder sb = new StringBuilder();
            try (Reader r = new InputStreamReader(con.getInputStream(), cs.find() ? cs.group(1) : "UTF-8")) {
                char[] buf = new char[8192];
                for (int n; sb.length() < 512 * 1024 && (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
            }
            String html = sb.toString(), title = meta(html, "og:title"), desc = meta(html, "og:description");
            String site = meta(html, "og:site_name"), image = meta(html, "og:image");
            if (title == null) {
                Matcher m = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
                if (m.find()) title = Html.fromHtml(m.group(1)).toString().trim();
            }
            if (desc == null) desc = meta(html, "description");
            if (site == null) site = con.getURL().getHost();
            if (image != null) image = new URL(con.getURL(), image).toString();
            return new LinkPreview(title, desc, site, image);
        } finally {
            con.disconnect();
        }
    }

    private static String meta(String html, String name) {
        Matcher m = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            String key = attr(m.group(), "property");
            if (name.equalsIgnoreCase(key != null ? key : attr(m.group(), "name"))) return attr(m.group(), "content");
        }
        return null;
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? Html.fromHtml(m.group(2) != null ? m.group(2) : m.group(3)).toString().trim() : null;
    }
}

package com.branotor.bola;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BolaServer;

import static org.junit.Assert.*;

/** Issue 7: feeds and what a user does with a post. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    static String user(String mobile, String name) {
        return BolaServer.add("account", "type", "User", "mobile", mobile, "name", name, "password", "x", "cityid", "1", "imei", "").get("id");
    }

    static String id(String mobile) {
        return BolaServer.one("account", "mobile", mobile).get("id");
    }

    static Map<String, String> post(String by, String text, String... kv) {
        Map<String, String> p = BolaServer.add("post", "horiid", "2", "postusrtype", "User", "postuserid", by, "posttype", "no",
                "posttext", text, "filename", "", "posttime", "2026-01-01 10:00:00", "privacyid", "2");
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    /** Scrolls the list until the text shows (loading pages as the user would), and returns its view. */
    static View find(Activity a, RecyclerView list, String text) throws Exception {
        View[] v = new View[1];
        App.waitFor(() -> {
            if ((v[0] = withText(a.getWindow().getDecorView(), text)) != null) return true;
            list.scrollBy(0, 400);
            return false;
        });
        assertNotNull(text, v[0]);
        return v[0];
    }

    @Test
    public void homeFeedsPageAndShowCategoryTabs() throws Exception {
        String b = user("9200000002", "Bina");
        post(b, "Only friends see this", "privacyid", "1");
        post(b, "News of the day", "horiid", "50", "privacyid", "3");
        for (int i = 1; i <= 11; i++) post(b, "Feed post " + i);
        App.signUp("9200000001", "Arti");
        homenew hn = App.waitNext();
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        find(hn, feed, "Feed post 11");
        find(hn, feed, "Feed post 1");
        assertFalse(shows(hn, "Only friends see this"));

        hn.findViewById(R.id.homebut).performClick();
        home h = App.waitNext();
        TabLayout tabs = h.findViewById(R.id.hometab);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("News".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        App.waitFor(() -> shows(h, "News of the day"));
        assertTrue(shows(h, "News of the day"));
    }
}

package com.branotor.bola;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static server.BolaServer.add;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** A new user opens search from the home header. */
    static SearchAll openSearch(String mobile, String name) throws Exception {
        App.signUp(mobile, name);
        homenew home = App.waitNext();
        home.findViewById(R.id.searchbut).performClick();
        return App.waitNext();
    }

    static List<String> items(ListAdapter a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(String.valueOf(a.getItem(i)));
        return out;
    }

    @Test
    public void typingSuggestsHashtagsNamesAndSectionsOfWhatTheUserMaySee() throws Exception {
        App.start();
        add("post", "postuserid", "8100", "postusrtype", "User", "posttext", "Great #zorbaball today", "privacyid", "2");
        add("post", "postuserid", "8100", "postusrtype", "User", "posttext", "my #zorbsecret", "privacyid", "0");
        add("account", "type", "Business", "name", "Zorba Club", "owner", "8100");
        SearchAll s = openSearch("9811100001", "Ravi");
        AutoCompleteTextView field = s.findViewById(R.id.titlesearch);
        field.setText("zorb");
        App.waitFor(() -> field.getAdapter().getCount() > 0);
        assertEquals("[#zorbaball, Zorba Club]", items(field.getAdapter()).toString());
    }
}

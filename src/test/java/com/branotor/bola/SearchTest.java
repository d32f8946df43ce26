package com.branotor.bola;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.myadapter.AdapterHoriFeed;
import com.branotor.bola.myadapter.AdapterSearchAll;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BolaServer.add;
import static server.BolaServer.one;
import static server.BolaServer.where;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** A new user opens search from the home header. */
    static SearchAll openSearch(String mobile, String name) throws Exception {
        App.signUp(mobile, name);
        homenew home = App.waitNext();
        home.findViewById(R.id.searchbut).performClick();
        return App.waitNext();
    }

    static AdapterSearchAll tab(SearchAll s, String id) {
        for (android.support.v4.app.Fragment f : s.getSupportFragmentManager().getFragments())
            if (f instanceof AdapterSearchAll && id.equals(((AdapterSearchAll) f).horiId) && f.isAdded() && f.getView() != null) return (AdapterSearchAll) f;
        return null;
    }

    static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    static String text(String key) {
        return ((app_alwaysrun) RuntimeEnvironment.getApplication()).applanguage.get(key);
    }

    /** The card of the named person among the laid-out cards of a person list, or null. */
    static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tagusername)).getText().toString())) return list.getChildAt(i);
        return null;
    }

    static Intent started() throws Exception {
        Intent[] i = new Intent[1];
        App.waitFor(() -> i[0] != null || (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    static View child(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) return list.getChildAt(i);
        return null;
    }

    static View search(SearchAll s, String key, int listId, int textId, String text) throws Exception {
        ((TextView) s.findViewById(R.id.titlesearch)).setText(key);
        s.findViewById(R.id.searchbut).performClick();
        View[] v = new View[1];
        assertTrue(App.waitFor(() -> v[0] != null || tab(s, "allsugfrd") != null
                && (v[0] = child(tab(s, "allsugfrd").getView().findViewById(listId), textId, text)) != null));
        return v[0];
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

    @Test
    public void searchFillsEveryTabAndPagesTheUsers() throws Exception {
        App.start();
        for (int i = 0; i < 11; i++) add("account", "type", "User", "name", "Quillon " + i, "cityid", "1");
        add("account", "type", "Business", "name", "Quillon Foods", "owner", "8100", "address", "Market road");
        App.signUp("9811100002", "Meera");
        homenew home = App.waitNext();
        home.findViewById(R.id.butsearch).performClick();
        SearchAll s = App.waitNext();
        TabLayout tabs = s.findViewById(R.id.searchkeytab);
        assertEquals(1, tabs.getTabCount());
        assertEquals(text("lbl165"), tabs.getTabAt(0).getText());
        assertTrue(App.waitFor(() -> tab(s, "sugfrd") != null && count(tab(s, "sugfrd").getView(), R.id.recyclerViewsearchallimage) == 10));

        s.findViewById(R.id.searchbut).performClick();
        assertEquals(text("lbl159"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tabs.getTabCount());

        ((TextView) s.findViewById(R.id.titlesearch)).setText("quillon");
        s.findViewById(R.id.searchbut).performClick();
        assertEquals(6, tabs.getTabCount());
        assertTrue(App.waitFor(() -> tab(s, "allsugfrd") != null && count(tab(s, "allsugfrd").getView(), R.id.recyclerViewallpage) == 1));
        View all = tab(s, "allsugfrd").getView();
        assertTrue(App.waitFor(() -> count(all, R.id.recyclerViewallpeople) == 10
                && all.findViewById(R.id.searchalltextsection).getVisibility() == View.VISIBLE));
        assertEquals("\"quillon\" " + text("notfoundword"), ((TextView) all.findViewById(R.id.searchalltextsection)).getText());

        all.findViewById(R.id.allpeopletext2).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(App.waitFor(() -> tab(s, "user") != null && count(tab(s, "user").getView(), R.id.recyclerViewsearchallimage) == 10));
        RecyclerView users = tab(s, "user").getView().findViewById(R.id.recyclerViewsearchallimage);
        users.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> users.getAdapter().getItemCount() == 11));
    }

    @Test
    public void friendRequestFromTheFeedSuggestionCard() throws Exception {
        App.start();
        String tarun = add("account", "type", "User", "name", "Tarun Suggested", "cityid", "1").get("id");
        String bina = add("account", "type", "User", "name", "Bina Suggested", "cityid", "1").get("id");
        App.signUp("9811100004", "Kiran");
        String me = one("account", "mobile", "9811100004").get("id");
        homenew home = App.waitNext();
        AdapterHoriFeed feedTab = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof AdapterHoriFeed) feedTab = (AdapterHoriFeed) f;
        RecyclerView feed = feedTab.getView().findViewById(R.id.recyclerView);
        feed.scrollBy(0, 200);
        RecyclerView cards = feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerViewsuggestfriend);
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") != null && card(cards, "Bina Suggested") != null));

        card(cards, "Tarun Suggested").findViewById(R.id.prfriendimg).performClick();
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") == null));
        assertEquals(1, where("friend", "fromcode", me, "tocode", tarun, "status", "sent").size());

        add("block", "fromcode", bina, "tocode", me);
        card(cards, "Bina Suggested").findViewById(R.id.prfriendimg).performClick();
        assertTrue(App.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(card(cards, "Bina Suggested") != null);
        assertTrue(where("friend", "fromcode", me, "tocode", bina).isEmpty());
    }

    @Test
    public void openAPersonAPageAndASectionFromTheResults() throws Exception {
        App.start();
        String rao = add("account", "type", "User", "name", "Quince Rao", "cityid", "1").get("id");
        String mart = add("account", "type", "Business", "name", "Quince Mart", "owner", rao).get("id");
        add("account", "type", "Business", "name", "Little Flower School", "owner", rao, "services", "101,102");
        SearchAll s = openSearch("9811100005", "Nilesh");

        search(s, "quince", R.id.recyclerViewallpeople, R.id.tagusername, "Quince Rao").performClick();
        Intent person = started();
        assertEquals(profile.class.getName(), person.getComponent().getClassName());
        assertEquals("userprofile", person.getStringExtra("calltypedt"));
        assertEquals(rao, person.getStringExtra("profileusrid"));
        assertEquals("User", person.getStringExtra("profileusrtype"));

        child(tab(s, "allsugfrd").getView().findViewById(R.id.recyclerViewallpage), R.id.profilename, "Quince Mart").performClick();
        Intent page = started();
        assertEquals(profile.class.getName(), page.getComponent().getClassName());
        assertEquals(mart, page.getStringExtra("profileusrid"));
        assertEquals("Business", page.getStringExtra("profileusrtype"));

        search(s, "school", R.id.recyclerViewallsection, R.id.verticalname, "Schools").performClick();
        ProfileList section = App.open(started());
        assertEquals("102", section.getIntent().getStringExtra("subcatid"));
        RecyclerView pages = section.findViewById(R.id.list_vertical_list);
        assertTrue(App.waitFor(() -> child(pages, R.id.profilename, "Little Flower School") != null));
        assertEquals(1, pages.getAdapter().getItemCount());
    }
}

/*
 * Robolectric tests that drive the search screen, the feed's suggestion cards and hashtag links
 * end to end against a local server. Each test seeds rows through BolaServer's add and checks them
 * with one and where. The helpers open search as a freshly signed-up user, find an
 * AdapterSearchAll tab fragment by its horiId, and find laid-out rows by the text of a child view.
 * Server replies arrive asynchronously, so most lookups are wrapped in App.waitFor polls.
 * started() consumes the next started activity intent from the application shadow, so each test
 * must read intents in the same order its taps produce them.
 */
package com.branotor.bola;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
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
public class SearchTest extends App {
    /** A new user opens search from the home header. */
    static SearchAll openSearch(String mobile, String name) throws Exception {
        // Sign-up leaves the home screen as the next activity, and its search button starts
        // SearchAll, which the second waitNext returns, so these steps must stay in this order.
        App.signUp(mobile, name);
        homenew home = App.waitNext();
        home.findViewById(R.id.searchbut).performClick();
        return App.waitNext();
    }

    /**
     * A fragment counts only when it is added and has a view, so a tab whose page is not yet
     * created or already torn down gives null and callers keep polling.
     */
    static AdapterSearchAll tab(SearchAll s, String id) {
        for (android.support.v4.app.Fragment f : s.getSupportFragmentManager().getFragments())
            if (f instanceof AdapterSearchAll && id.equals(((AdapterSearchAll) f).horiId) && f.isAdded() && f.getView() != null) return (AdapterSearchAll) f;
        return null;
    }

    /**
     * This counts adapter items rather than laid-out children, so rows scrolled out of view are
     * included; the view must be a RecyclerView with an adapter set.
     */
    static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Reads a label from the application's applanguage map, so assertions follow the active
     * language instead of fixed text.
     */
    static String text(String key) {
        return ((app_alwaysrun) RuntimeEnvironment.getApplication()).applanguage.get(key);
    }

    /** The feed's row of friend suggestions (the feed's third item), brought into view. */
    static RecyclerView suggestions(homenew home) {
        // If several AdapterHoriFeed fragments exist, the last one found is used.
        AdapterHoriFeed feedTab = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof AdapterHoriFeed) feedTab = (AdapterHoriFeed) f;
        RecyclerView feed = feedTab.getView().findViewById(R.id.recyclerView);
        // Scrolling 200 pixels makes the feed lay out adapter position 2;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        feed.scrollBy(0, 200);
        return feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerViewsuggestfriend);
    }

    /** The card of the named person among the laid-out cards of a person list, or null. */
    static View card(RecyclerView list, String name) {
        // Only cards that are currently laid out are checked, so a card off screen reads as
        // absent; every child must have a tagusername TextView.
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tagusername)).getText().toString())) return list.getChildAt(i);
        return null;
    }

    static Intent started() throws Exception {
        // The one-element array lets the lambda keep the intent, and once it is set the
        // short-circuit stops further getNextStartedActivity calls, which would otherwise consume
        // later intents.
        Intent[] i = new Intent[1];
        App.waitFor(() -> i[0] != null || (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    static View child(RecyclerView list, int textId, String text) {
        // Works like card but takes the TextView id as a parameter, so the same scan serves
        // person, page, post and section rows.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(String.valueOf(((TextView) list.getChildAt(i).findViewById(textId)).getText()))) return list.getChildAt(i);
        return null;
    }

    /** The row once the list's reply has come. */
    static View waitChild(RecyclerView list, int textId, String text) throws Exception {
        // The lookup runs again after the wait because the lambda returns only a boolean; if the
        // wait ends without a match, this returns null.
        App.waitFor(() -> child(list, textId, text) != null);
        return child(list, textId, text);
    }

    /**
     * Setting the key and pressing search rebuilds the tabs, and the all tab can be replaced while
     * it loads, so each poll looks it up again and keeps the matching row once found; assertTrue
     * fails the test if no such row appears.
     */
    static View search(SearchAll s, String key, int listId, int textId, String text) throws Exception {
        ((TextView) s.findViewById(R.id.titlesearch)).setText(key);
        s.findViewById(R.id.searchbut).performClick();
        View[] v = new View[1];
        assertTrue(App.waitFor(() -> v[0] != null || tab(s, "allsugfrd") != null
                && (v[0] = child(tab(s, "allsugfrd").getView().findViewById(listId), textId, text)) != null));
        return v[0];
    }

    static List<String> items(ListAdapter a) {
        // Turns each adapter item into a string; a null adapter gives an empty list.
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(String.valueOf(a.getItem(i)));
        return out;
    }

    @Test
    public void typingSuggestsHashtagsNamesAndSectionsOfWhatTheUserMaySee() throws Exception {
        App.start();
        String by = add("account", "type", "User", "name", "Poster").get("id");
        // Each pair holds the post text and its privacyid.
        for (String[] p : new String[][]{{"Great #zorbaball today", "2"}, {"my #zorbsecret", "0"}})
            add("post", "horiid", "2", "postusrtype", "User", "postuserid", by, "posttype", "no", "filename", "",
                    "posttext", p[0], "posttime", "2026-01-05 10:00:00", "privacyid", p[1]);
        add("account", "type", "Business", "name", "Zorba Club", "owner", by);
        SearchAll s = openSearch("9811100001", "Ravi");
        AutoCompleteTextView field = s.findViewById(R.id.titlesearch);
        field.setText("zorb");
        // Waits for the adapter to fill, because suggestions arrive asynchronously after typing.
        App.waitFor(() -> field.getAdapter().getCount() > 0);
        assertEquals("[#zorbaball, Zorba Club]", items(field.getAdapter()).toString());
    }

    @Test
    public void searchFillsEveryTabAndPagesTheUsers() throws Exception {
        App.start();
        // Eleven users is one more than the ten the user tab shows at first, so scrolling to the
        // end must load a second page that holds the eleventh.
        for (int i = 0; i < 11; i++) add("account", "type", "User", "name", "Quillon " + i, "cityid", "1");
        String owner = add("account", "type", "Business", "name", "Quillon Foods", "address", "Market road").get("id");
        add("post", "horiid", "3", "postusrtype", "Business", "postuserid", owner, "posttype", "no", "filename", "",
                "posttext", "Quillon harvest fair", "posttime", "2026-02-01 10:00:00", "privacyid", "2");
        add("post", "horiid", "3", "postusrtype", "Business", "postuserid", owner, "posttype", "video", "filename", "fair.mp4",
                "posttext", "Quillon fair video", "posttime", "2026-02-01 11:00:00", "privacyid", "2");
        App.signUp("9811100002", "Meera");
        homenew home = App.waitNext();
        home.findViewById(R.id.butsearch).performClick();
        SearchAll s = App.waitNext();
        TabLayout tabs = s.findViewById(R.id.searchkeytab);
        // Before a keyword is submitted there is a single tab, and it fills with ten suggested
        // people.
        assertEquals(1, tabs.getTabCount());
        assertEquals(text("lbl165"), tabs.getTabAt(0).getText());
        assertTrue(App.waitFor(() -> tab(s, "sugfrd") != null && count(tab(s, "sugfrd").getView(), R.id.recyclerViewsearchallimage) == 10));

        // Submitting an empty field shows the lbl159 toast and leaves the single tab in place.
        s.findViewById(R.id.searchbut).performClick();
        assertEquals(text("lbl159"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tabs.getTabCount());

        ((TextView) s.findViewById(R.id.titlesearch)).setText("quillon");
        s.findViewById(R.id.searchbut).performClick();
        // A keyword gives six tabs; the tab ids checked below show that position 1 is user, 3 is
        // post, 4 is subcat and 5 is videolist.
        assertEquals(6, tabs.getTabCount());
        // The all tab lists the one matching business page and ten people; its section header
        // shows the not-found text because no section name matches.
        assertTrue(App.waitFor(() -> tab(s, "allsugfrd") != null && count(tab(s, "allsugfrd").getView(), R.id.recyclerViewallpage) == 1));
        View all = tab(s, "allsugfrd").getView();
        assertTrue(App.waitFor(() -> count(all, R.id.recyclerViewallpeople) == 10
                && all.findViewById(R.id.searchalltextsection).getVisibility() == View.VISIBLE));
        assertEquals("\"quillon\" " + text("notfoundword"), ((TextView) all.findViewById(R.id.searchalltextsection)).getText());

        // The people section's more link selects tab 1.
        all.findViewById(R.id.allpeopletext2).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(App.waitFor(() -> tab(s, "user") != null && count(tab(s, "user").getView(), R.id.recyclerViewsearchallimage) == 10));
        RecyclerView users = tab(s, "user").getView().findViewById(R.id.recyclerViewsearchallimage);
        // Scrolling far past the end requests the next page, so the item count grows from 10 to
        // 11.
        users.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> users.getAdapter().getItemCount() == 11));

        tabs.getTabAt(3).select();
        // Both seeded posts match in the post tab, and only the video post appears in the video
        // tab.
        assertTrue(App.waitFor(() -> tab(s, "post") != null && count(tab(s, "post").getView(), R.id.recyclerView) == 2));
        tabs.getTabAt(5).select();
        assertTrue(App.waitFor(() -> tab(s, "videolist") != null && count(tab(s, "videolist").getView(), R.id.recyclerView) == 1));
        tabs.getTabAt(4).select();
        // No subcategory matches, so the subcat tab shows its not-found text instead of a list.
        assertTrue(App.waitFor(() -> tab(s, "subcat") != null && tab(s, "subcat").getView().findViewById(R.id.searchalltext).isShown()));
        assertEquals("\"quillon\" " + text("notfoundword"), ((TextView) tab(s, "subcat").getView().findViewById(R.id.searchalltext)).getText());

        tabs.getTabAt(0).select();
        // The keyword matches a section name, and search returns once the Doctors row appears in
        // the section list.
        search(s, "doctor", R.id.recyclerViewallsection, R.id.verticalname, "Doctors");
        View all2 = tab(s, "allsugfrd").getView();
        assertTrue(App.waitFor(() -> count(all2, R.id.recyclerViewsearchallimage) == 10));
        // Scrolling the all tab's nested scroll view to its end loads more than the first ten
        // entries into recyclerViewsearchallimage.
        all2.findViewById(R.id.myscrollnestedallsearch).scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> count(all2, R.id.recyclerViewsearchallimage) > 10));
    }

    @Test
    public void friendRequestFromTheFeedSuggestionCard() throws Exception {
        App.start();
        String tarun = add("account", "type", "User", "name", "Tarun Suggested", "cityid", "1").get("id");
        String bina = add("account", "type", "User", "name", "Bina Suggested", "cityid", "1").get("id");
        App.signUp("9811100004", "Kiran");
        String me = one("account", "mobile", "9811100004").get("id");
        homenew home = App.waitNext();
        RecyclerView cards = suggestions(home);
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") != null && card(cards, "Bina Suggested") != null));

        card(cards, "Tarun Suggested").findViewById(R.id.prfriendimg).performClick();
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") == null));
        assertEquals(1, where("friend", "fromcode", me, "tocode", tarun, "status", "sent").size());

        // The block row is added after the cards have loaded, so it affects only the request that
        // the tap sends.
        add("block", "fromcode", bina, "tocode", me);
        card(cards, "Bina Suggested").findViewById(R.id.prfriendimg).performClick();
        assertTrue(App.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(card(cards, "Bina Suggested") != null);
        assertTrue(where("friend", "fromcode", me, "tocode", bina).isEmpty());
    }

    /** Taps a link of a text, as the app's link handler gets it (Robolectric's text layout cannot place a touch on a span). */
    static void tapLink(TextView t, String url) {
        // Every URLSpan whose URL equals the argument is dispatched by calling dispatchUrlClick
        // reflectively on the TextView's movement method, so that movement method must have such a
        // method.
        for (URLSpan span : ((Spanned) t.getText()).getSpans(0, t.length(), URLSpan.class))
            if (span.getURL().equals(url)) ReflectionHelpers.callInstanceMethod(t.getMovementMethod(), "dispatchUrlClick",
                    ClassParameter.from(TextView.class, t), ClassParameter.from(ClickableSpan.class, span));
    }

    @Test
    public void hashtagSearchesAndEachResultOpens() throws Exception {
        App.start();
        String rao = add("account", "type", "User", "name", "Quince Rao", "cityid", "1").get("id");
        String mart = add("account", "type", "Business", "name", "Quince Mart", "owner", rao).get("id");
        add("account", "type", "Business", "name", "Little Flower School", "owner", rao, "services", "101,102");
        String post = add("post", "horiid", "2", "postusrtype", "User", "postuserid", rao, "posttype", "no", "filename", "",
                "posttext", "Fresh fruit at #Quince today", "posttime", "2030-01-01 10:00:00", "privacyid", "2").get("id");
        add("comment", "postid", post, "usercode", rao, "usertype", "User", "text", "Sweet", "time", "2030-01-01 11:00:00", "deleted", "");
        App.signUp("9811100005", "Nilesh");
        homenew home = App.waitNext();
        String shown = "Fresh fruit at http://ht.Quince today";
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // Each poll scrolls 200 pixels until the post row is laid out, because other feed items
        // may come before it.
        assertTrue(App.waitFor(() -> {
            if ((row[0] = child(feed, R.id.posttext, shown)) != null) return true;
            feed.scrollBy(0, 200);
            return false;
        }));
        tapLink(row[0].findViewById(R.id.posttext), "http://ht.Quince");
        Intent auto = started();
        assertEquals("Quince", auto.getStringExtra("autosearchkey"));
        SearchAll s = App.open(auto);
        View[] v = new View[1];
        assertTrue(App.waitFor(() -> v[0] != null || tab(s, "allsugfrd") != null
                && (v[0] = child(tab(s, "allsugfrd").getView().findViewById(R.id.recyclerViewallpost), R.id.posttext, shown)) != null));

        // The post row's comment/share text starts share_comment_act with the post's id as
        // oripostid.
        v[0].findViewById(R.id.postcommentsharetext).performClick();
        Intent comments = started();
        assertEquals(share_comment_act.class.getName(), comments.getComponent().getClassName());
        assertEquals(post, comments.getStringExtra("oripostid"));

        View all = tab(s, "allsugfrd").getView();
        // A person row opens profile with calltypedt userprofile and that user's id.
        waitChild(all.findViewById(R.id.recyclerViewallpeople), R.id.tagusername, "Quince Rao").performClick();
        Intent person = started();
        assertEquals(profile.class.getName(), person.getComponent().getClassName());
        assertEquals("userprofile", person.getStringExtra("calltypedt"));
        assertEquals(rao, person.getStringExtra("profileusrid"));

        // A page row opens profile with the business id and profileusrtype Business.
        waitChild(all.findViewById(R.id.recyclerViewallpage), R.id.profilename, "Quince Mart").performClick();
        Intent page = started();
        assertEquals(profile.class.getName(), page.getComponent().getClassName());
        assertEquals(mart, page.getStringExtra("profileusrid"));
        assertEquals("Business", page.getStringExtra("profileusrtype"));

        // Searching for the section and tapping it opens ProfileList with subcatid 102, and the
        // business whose services include 102 is the only page listed.
        search(s, "school", R.id.recyclerViewallsection, R.id.verticalname, "Schools").performClick();
        ProfileList section = App.open(started());
        assertEquals("102", section.getIntent().getStringExtra("subcatid"));
        RecyclerView pages = section.findViewById(R.id.list_vertical_list);
        assertTrue(App.waitFor(() -> child(pages, R.id.profilename, "Little Flower School") != null));
        assertEquals(1, pages.getAdapter().getItemCount());
    }

    @Test
    public void followFromTheFeedSuggestionCardAsAPage() throws Exception {
        String tarun = add("account", "type", "User", "name", "Tarun Suggested", "cityid", "1").get("id");
        App.signUp("9811100006", "Kavita");
        String page = add("account", "type", "Business", "name", "Kavita Store", "owner", one("account", "mobile", "9811100006").get("id")).get("id");
        // The suggestions are read from the home screen that switchToPage returns.
        homenew home = PeopleTest.switchToPage(App.waitNext());
        RecyclerView cards = suggestions(home);
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") != null));
        View tarunCard = card(cards, "Tarun Suggested");
        assertTrue(!tarunCard.findViewById(R.id.prfriendimg).isShown());
        tarunCard.findViewById(R.id.prfollowimg).performClick();
        assertTrue(App.waitFor(() -> card(cards, "Tarun Suggested") == null));
        assertEquals(1, where("follow", "fromcode", page, "fromtype", "Business", "tocode", tarun).size());
        assertTrue(where("friend", "tocode", tarun).isEmpty());
    }
}

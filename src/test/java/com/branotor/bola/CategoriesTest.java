/*
 * Robolectric tests that sign up a user through App, seed rows on BolaServer, then drive homenew's
 * tabs and the category screens and check the screens, intents and server rows that follow. tab
 * selects a home tab and waits for the fragment whose "horiId" argument equals the given mode to
 * have a view. up climbs from a found text to its card so the card's own click or buttons can be
 * used. page builds a business page through PeopleTest and sets its services column so it lists
 * under that section. Each test reads launched intents in order through App.waitNext and started.
 */
package com.branotor.bola;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BolaServer;

import static com.branotor.bola.PeopleTest.find;
import static com.branotor.bola.PostsTest.started;
import static com.branotor.bola.StartTest.lang;
import static org.junit.Assert.*;

/** Notifications, the categories, a category's feed and the pages of a section. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends App {
    /** The view of homenew's tab (an AdapterHomeFeed mode), once selected. */
    static View tab(homenew hn, int i, String mode) throws Exception {
        ((TabLayout) hn.findViewById(R.id.hometab)).getTabAt(i).select();
        // A one-element array lets the lambda hand the found view back, since a lambda may only
        // capture effectively final locals.
        View[] v = new View[1];
        // Fragments attach after the tab is selected, so the search repeats until one with a view
        // appears; if several match, the last one in the manager's list wins.
        App.waitFor(() -> {
            for (Fragment f : hn.getSupportFragmentManager().getFragments())
                if (f.getArguments() != null && mode.equals(f.getArguments().getString("horiId"))) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    /**
     * Precondition: some ancestor carries the id; otherwise the walk reaches a parent that is not
     * a View (or null) and throws instead of returning.
     */
    static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    static String page(String mobile, String name, String section) {
        // The owner account is named after the page plus " Owner", so the two never share a name
        // in text searches.
        String p = PeopleTest.page(PostsTest.user(mobile, name + " Owner"), name);
        // Setting services on the page's account row is what places it in a section, for example
        // "101" puts Mehta Clinic under Doctors in the last test.
        BolaServer.one("account", "id", p).put("services", section);
        return p;
    }

    @Test
    public void notificationTabPagesAndAFollowerOpensThePagesFollowers() throws Exception {
        App.signUp("9300000001", "Gita");
        String page = PeopleTest.page(PostsTest.id("9300000001"), "Gita Sweets");
        homenew hn = App.waitNext();
        TextView empty = tab(hn, 3, "notification").findViewById(R.id.homefeedtext);
        // With no notifications yet, the tab must show its empty text (lbl116) before any rows are
        // added.
        assertTrue(App.waitFor(() -> empty.isShown() && lang("lbl116").equals(empty.getText().toString())));
        // i runs 0 to 15, so 16 rows: row 0 is the follow notice with an empty post id, rows 1 to
        // 15 are likes on posts "1" to "15".
        for (int i = 0; i <= 15; i++)
            BolaServer.add("notify", "tocode", page, "totype", "Business", "notifytype", i == 0 ? "followers" : "like", "posttype", "text",
                    "posttext", "", "fromname", "Ravi", "fromcode", "1", "postid", i == 0 ? "" : "" + i, "time", "2026-01-01 10:00:00", "isread", "0");
        // The rows are addressed to the page, so they only appear after switching the home screen
        // to that page.
        homenew hp = PeopleTest.switchToPage(hn);
        RecyclerView rows = tab(hp, 3, "notification").findViewById(R.id.recyclerViewhomefeed);
        // The first load holds 15 of the 16 rows.
        assertTrue(App.waitFor(() -> rows.getAdapter().getItemCount() == 15));
        up(PostsTest.find(hp, rows, "Ravi followed you."), R.id.card_view_notify).performClick();
        // Finding the follow row has pulled in the remaining row, so the adapter now holds all 16.
        assertEquals(16, rows.getAdapter().getItemCount());
        People_Connection pc = App.open(started());
        // The follow notice opens People_Connection on its third tab (index 2).
        assertEquals(2, ((TabLayout) pc.findViewById(R.id.peoconntab)).getSelectedTabPosition());
        // The click also marks that follow notification read on the server.
        PostsTest.waitRow("notify", "notifytype", "followers", "isread", "1");
    }

    @Test
    public void categoryTilesOpenByTheirKindAndShareTheirLink() throws Exception {
        App.signUp("9300000011", "Isha");
        View grid = tab(App.waitNext(), 1, "vertical");
        // Tab 1 is the category grid ("vertical" mode); each tile opens by its kind, a list, a web
        // page or a share.
        PeopleTest.withText(grid, "Services").performClick();
        vertical services = App.open(started());
        assertEquals("Services", PeopleTest.text(services, R.id.headertitle));
        find(services, "Health Portal").performClick();
        Intent web = started();
        assertEquals(webrowser.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8731/bolaapi/web/health.php", web.getStringExtra("browserurl"));
        up(find(services, "Doctors"), R.id.card_view_veretical).findViewById(R.id.sharelinkcategory).performClick();
        // started() returns a chooser; the actual send intent travels inside it as EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?i=3@101@no@Doctors&t=ca&l=eng"));
        // The shared picture is passed as a content URI, not a file path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void categoryFeedPagesJumpsToItsSectionsAndSharesTheComplaintBox() throws Exception {
        String b = PostsTest.user("9300000022", "Jaya");
        // Eleven posts by another user, all in category 50 and privacy 3, make up the News feed.
        for (int i = 1; i <= 11; i++) PostsTest.post(b, "Headline " + i, "horiid", "50", "privacyid", "3");
        App.signUp("9300000021", "Kiran");
        homenew hn = App.waitNext();
        hn.findViewById(R.id.butverticat).performClick();
        vertical grid = App.waitNext();
        find(grid, "News").performClick();
        VerticalFeed news = App.waitNext();
        RecyclerView feed = news.findViewById(R.id.list_vertical_list);
        assertTrue(App.waitFor(() -> feed.getAdapter().getItemCount() == 11));
        PostsTest.find(news, feed, "Headline 1");
        // Once the last headline is found the adapter holds 12 items, one more than the 11 posts.
        assertEquals(12, feed.getAdapter().getItemCount());

        MaterialSpinner sub = news.findViewById(R.id.spinnersub);
        // The sub-category spinner shows only after the feed has loaded, hence the wait before
        // choosing.
        assertTrue(App.waitFor(sub::isShown));
        PostingTest.choose(sub, "News Portal");
        assertEquals("http://localhost:8731/bolaapi/web/news.php", started().getStringExtra("browserurl"));
        news.findViewById(R.id.centergreenbut).performClick();
        PostsTest.menu("Local News");
        find(App.open(started()), "Reporters");

        find(grid, "Complaints").performClick();
        VerticalFeed box = App.waitNext();
        assertEquals(lang("addcomplaint"), ((TextView) box.findViewById(R.id.butaddnewpost)).getText().toString());
        // The complaint share link is hidden on the News feed and only shown in the Complaints
        // box.
        assertFalse(news.findViewById(R.id.sharecomplaintlink).isShown());
        box.findViewById(R.id.sharecomplaintlink).performClick();
        assertEquals(lang("sharecomptext1") + lang("sharecomptext2") + "https://www.share.example/link/index.php?i=1&t=co&l=eng",
                started().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sectionPagesListOrOpenTheFirstAtOnce() throws Exception {
        // shop goes in section 51 (Shops), doc in section 101 (Doctors).
        String shop = page("9300000032", "Hari Kirana", "51"), doc = page("9300000033", "Mehta Clinic", "101");
        App.signUp("9300000031", "Lata");
        homenew hn = App.waitNext();
        hn.findViewById(R.id.butverticat).performClick();
        vertical grid = App.waitNext();
        find(grid, "Shops").performClick();
        // A section with a single page opens that page's profile at once, so the list starts
        // profile and finishes itself.
        ProfileList shops = App.open(started());
        Intent first = started();
        assertEquals(profile.class.getName(), first.getComponent().getClassName());
        assertEquals(shop + "|Hari Kirana|userprofile", first.getStringExtra("profileusrid") + "|"
                + first.getStringExtra("actprousername") + "|" + first.getStringExtra("calltypedt"));
        assertTrue(shops.isFinishing());

        find(grid, "Services").performClick();
        vertical services = App.waitNext();
        find(services, "Doctors").performClick();
        ProfileList doctors = App.waitNext();
        up(find(doctors, "Mehta Clinic"), R.id.card_view_profilelist).performClick();
        assertEquals(doc, started().getStringExtra("profileusrid"));
        // Schools has no pages, so its list shows the lbl140 text instead of rows.
        find(services, "Schools").performClick();
        find(App.waitNext(), lang("lbl140"));
    }
}

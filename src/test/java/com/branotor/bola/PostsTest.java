/*
 * Exercises feeds and what users do with posts. Accounts, posts, reactions, tags and friendships
 * are written straight to the test server with user(), post() and BolaServer.add(); then a new
 * user signs up and the tests drive feeds, profiles, dialogs and pop-up menus, checking the screen
 * and the rows the app writes back. find, card, inDialog, answer, waitRow, toast and started all
 * poll through App.waitFor until their view, row, toast or intent shows, so loading that happens
 * in the background is waited for instead of timed. Dialogs, pop-ups, toasts and started intents
 * are read through Robolectric shadows.
 */
package com.branotor.bola;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BolaServer;

import static com.branotor.bola.PeopleTest.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Feeds and what a user does with a post. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends App {
    /**
     * Adds a User account with a fixed password, city 1 and an empty imei, and returns the id the
     * server gave it.
     */
    static String user(String mobile, String name) {
        return BolaServer.add("account", "type", "User", "mobile", mobile, "name", name, "password", "x", "cityid", "1", "imei", "").get("id");
    }

    static String id(String mobile) {
        return BolaServer.one("account", "mobile", mobile).get("id");
    }

    /**
     * A default post is home category 2, privacy 2, type no, no file and a fixed time; kv holds
     * column and value pairs put into the returned row, so ("privacyid", "1") gives a friends-only
     * post. A trailing key with no value is skipped by the i + 1 < length test.
     */
    static Map<String, String> post(String by, String text, String... kv) {
        Map<String, String> p = BolaServer.add("post", "horiid", "2", "postusrtype", "User", "postuserid", by, "posttype", "no",
                "posttext", text, "filename", "", "posttime", "2026-01-01 10:00:00", "privacyid", "2");
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** The shown view with the id (rows of a list each hold every kind of row's views). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View v, int id) {
        // Depth-first search in child order that returns the first view with the id that is
        // actually shown, skipping hidden copies of the same view in a row's other layouts; null
        // if there is none.
        if (v.getId() == id && v.isShown()) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return (T) f;
            }
        return null;
    }

    /**
     * True when any view in the activity's window shows the text.
     */
    static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    /** Scrolls the list until the text shows (loading pages as the user would), and returns its view. */
    static View find(Activity a, RecyclerView list, String text) throws Exception {
        // One-element array so the polling lambda can hand the found view back out.
        View[] v = new View[1];
        App.waitFor(() -> {
            if ((v[0] = withText(a.getWindow().getDecorView(), text)) != null) return true;
            // Each poll that misses scrolls the list down 400 pixels, which also makes it load
            // further pages as a user's scrolling would; with no list the poll only waits for the
            // view to appear.
            if (list != null) list.scrollBy(0, 400);
            return false;
        });
        // Fails with the text as message when polling ended without finding it.
        assertNotNull(text, v[0]);
        return v[0];
    }


    /** The post card that shows the text, found by scrolling the list. */
    static View card(Activity a, RecyclerView list, String text) throws Exception {
        View v = find(a, list, text);
        while (v.findViewById(R.id.postdoliketext) == null) v = (View) v.getParent();
        return v;
    }

    /** Waits until the dialog shown last holds the text, and returns its view. */
    static View inDialog(String text) throws Exception {
        return inDialog(ShadowDialog.getLatestDialog(), text);
    }

    /**
     * Polls the dialog's window rather than the activity's, since a dialog's views live in their
     * own window.
     */
    static View inDialog(android.app.Dialog d, String text) throws Exception {
        View[] v = new View[1];
        App.waitFor(() -> (v[0] = withText(d.getWindow().getDecorView(), text)) != null);
        assertNotNull(text, v[0]);
        return v[0];
    }

    /**
     * Passes once a row of the table matches every column and value pair in kv, and fails with the
     * table name otherwise.
     */
    static void waitRow(String table, String... kv) throws Exception {
        assertTrue(table, App.waitFor(() -> BolaServer.one(table, kv) != null));
    }

    /**
     * Waits for a toast, reads it, then resets the shadow so the next call waits for a new toast
     * instead of returning this one again.
     */
    static String toast() throws Exception {
        App.waitFor(() -> ShadowToast.getLatestToast() != null);
        String t = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return t;
    }

    /** Picks the item with the title in the pop-up menu shown last. */
    static void menu(String title) {
        // The content of the latest pop-up window is either the ListView itself or a group whose
        // first child is the list.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                // Items are matched by their full text and clicked by position; the test fails
                // with the title when no item matches.
                list.performItemClick(null, i, 0);
                return;
            }
        fail(title);
    }

    /** Answers yes (or OK) to the message the app shows. */
    static void answer(String message) throws Exception {
        // Waits for a showing AlertDialog with exactly this message, so in a chain of messages
        // each call passes only once the one it names appears, then accepts it.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the link of the text view whose address holds the part (Robolectric lays text out without glyph offsets, so
     *  the link's own click dispatch stands for the touch). */
    static void tapLink(TextView tv, String part) throws Exception {
        // The text must already be a Spannable with URL spans; only the first span whose URL
        // contains part is clicked.
        android.text.Spannable sp = (android.text.Spannable) tv.getText();
        for (android.text.style.URLSpan u : sp.getSpans(0, sp.length(), android.text.style.URLSpan.class))
            if (u.getURL().contains(part)) {
                // dispatchUrlClick is private to the movement method, so it is reached by
                // reflection and invoked on the view's own movement method.
                java.lang.reflect.Method click = me.saket.bettermovementmethod.BetterLinkMovementMethod.class
                        .getDeclaredMethod("dispatchUrlClick", TextView.class, android.text.style.ClickableSpan.class);
                click.setAccessible(true);
                click.invoke(tv.getMovementMethod(), tv, u);
                return;
            }
        fail(part);
    }

    /**
     * Polls until the application starts an activity and returns that intent;
     * getNextStartedActivity removes it from the queue, so each intent is returned once.
     */
    static Intent started() throws Exception {
        Intent[] i = new Intent[1];
        // Once i[0] is set the poll stops reading, so a later intent stays queued for the next
        // call.
        App.waitFor(() -> i[0] != null || (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(i[0]);
        return i[0];
    }

    @Test
    public void homeFeedsPageAndShowCategoryTabs() throws Exception {
        String b = user("9200000002", "Bina");
        post(b, "Only friends see this", "privacyid", "1");
        post(b, "News of the day", "horiid", "50", "privacyid", "3");
        // Eleven more public posts, so the feed has more than ten to show before any scrolling.
        for (int i = 1; i <= 11; i++) post(b, "Feed post " + i);
        App.signUp("9200000001", "Arti");
        homenew hn = App.waitNext();
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        assertTrue(App.waitFor(() -> feed.getAdapter().getItemCount() > 10)); // the first page, before the user scrolls
        find(hn, feed, "Feed post 11");
        find(hn, feed, "Feed post 1");
        // privacyid 1 marks friends-only, and the viewer is not the poster's friend.
        assertFalse(shows(hn, "Only friends see this"));

        hn.findViewById(R.id.homebut).performClick();
        home h = App.waitNext();
        TabLayout tabs = h.findViewById(R.id.hometab);
        // Tabs are looked up by their text, so the News tab is found wherever it sits; selecting
        // it must load the post with horiid 50.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("News".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        App.waitFor(() -> shows(h, "News of the day"));
        assertTrue(shows(h, "News of the day"));
    }

    @Test
    public void viewReactCommentAndSeeWho() throws Exception {
        String b = user("9200000012", "Bela"), c = user("9200000013", "Cira");
        String p = post(b, "Lunch time").get("id");
        BolaServer.add("reaction", "postid", p, "usercode", c, "usertype", "User", "react", "like", "time", "2026-01-01 10:00:00");
        App.signUp("9200000011", "Asha");
        homenew hn = App.waitNext();
        String a = id("9200000011");
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        View card = card(hn, feed, "Lunch time");
        // Showing the card records a view row for the viewer.
        waitRow("view", "postid", p, "usercode", a);
        TextView likes = card.findViewById(R.id.postliketext);
        assertEquals("1", likes.getText().toString());

        card.findViewById(R.id.postdoliketext).performClick();
        // The count of 1 from the existing like becomes You and 1 once the viewer likes too.
        assertEquals("You and 1", likes.getText().toString());
        waitRow("reaction", "postid", p, "usercode", a, "react", "like");
        waitRow("notify", "tocode", b, "fromcode", a, "notifytype", "like");
        // A long press opens the reaction dialog; choosing love replaces the viewer's like, so
        // likes fall back to 1 and the love counter shows You.
        card.findViewById(R.id.postdoliketext).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lovereact).performClick();
        waitRow("reaction", "postid", p, "usercode", a, "react", "love");
        assertEquals("1", likes.getText().toString());
        assertEquals("You", ((TextView) card.findViewById(R.id.postlovetext)).getText().toString());
        // Tapping again with a reaction in place removes the viewer's reaction row altogether and
        // hides the love counter.
        card.findViewById(R.id.postdoliketext).performClick();
        assertTrue(App.waitFor(() -> BolaServer.one("reaction", "postid", p, "usercode", a) == null));
        assertFalse(card.findViewById(R.id.postlovetext).isShown());

        // Tapping the like count lists who reacted, which must include the other user.
        likes.performClick();
        inDialog("Cira");
        ShadowDialog.getLatestDialog().dismiss();

        card.findViewById(R.id.postcommenttext).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView box = d.findViewById(R.id.diatxtcomment1);
        d.findViewById(R.id.sendcomment).performClick();
        assertEquals("Enter Something in Comment.", toast());
        // 5000 characters are refused just like the empty comment; only then is a short comment
        // sent, shown in the dialog, stored and notified to the poster.
        box.setText(new String(new char[5000]).replace('\0', 'x'));
        d.findViewById(R.id.sendcomment).performClick();
        assertEquals("Comment Text must be less than 5 Thousand Character.", toast());
        box.setText("Looks tasty");
        d.findViewById(R.id.sendcomment).performClick();
        inDialog(d, "Looks tasty");
        waitRow("comment", "postid", p, "usercode", a, "text", "Looks tasty");
        waitRow("notify", "tocode", b, "fromcode", a, "notifytype", "comment");
        d.dismiss();

        // A view by another user on the viewer's own post must appear in the list that the post's
        // views info opens on the profile.
        String mine = post(a, "My own news").get("id");
        BolaServer.add("view", "postid", mine, "usercode", c, "usertype", "User", "time", "2026-01-01 10:00:00");
        hn.findViewById(R.id.butprofile).performClick();
        profile pr = App.waitNext();
        View own = card(pr, pr.findViewById(R.id.recyclerViewprofilepost), "My own news");
        own.findViewById(R.id.postviewsinfo).performClick();
        inDialog("Cira");
    }

    @Test
    public void commentsAndSharesScreen() throws Exception {
        String c = user("9200000022", "Chitra"), d = user("9200000023", "Damini");
        App.signUp("9200000021", "Anita");
        homenew hn = App.waitNext();
        String a = id("9200000021");
        post(a, "Just for friends", "privacyid", "1");
        String trip = post(a, "Trip photos").get("id");
        String cm = BolaServer.add("comment", "postid", trip, "usercode", c, "usertype", "User", "text", "Nice trip", "time", "2026-01-01 10:00:00", "deleted", "").get("id");
        String sh = post(d, "Look at this", "shareof", trip).get("id");
        hn.findViewById(R.id.butprofile).performClick();
        profile pr = App.waitNext();
        RecyclerView list = pr.findViewById(R.id.recyclerViewprofilepost);
        card(pr, list, "Just for friends").findViewById(R.id.postcommentsharetext).performClick();
        share_comment_act sc = App.waitNext();
        // A post with no comments or shares opens the screen with a single tab.
        assertEquals(1, ((TabLayout) sc.findViewById(R.id.sharecommenttab)).getTabCount());

        TextView counts = card(pr, list, "Trip photos").findViewById(R.id.postcommentsharetext);
        // One comment and one share give the text 1 comment and 1 share.
        assertEquals("1 comment and 1 share", counts.getText().toString());
        counts.performClick();
        share_comment_act all = App.waitNext();
        // Climbs from the comment text to the row that holds its menu button.
        View row = find(all, null, "Nice trip");
        while (row.findViewById(R.id.card_popup_menu_comment) == null) row = (View) row.getParent();
        row.findViewById(R.id.card_popup_menu_comment).performClick();
        // Reporting a comment asks first and then thanks; the report row is written between the
        // two messages.
        menu("Comment : Report");
        answer("Comment Are you sure, you want to report this ?");
        waitRow("report", "type", "comment", "contentid", cm, "usercode", a);
        answer("Thank you for reporting. We will take action on it soon.");
        row.findViewById(R.id.card_popup_menu_comment).performClick();
        // Delete marks the comment row deleted yes rather than removing it.
        menu("Comment : Delete");
        answer("Comment Do you want to delete this ?");
        waitRow("comment", "id", cm, "deleted", "yes");

        ((TabLayout) all.findViewById(R.id.sharecommenttab)).getTabAt(1).select();
        row = find(all, null, "Look at this");
        while (row.findViewById(R.id.card_popup_menu_comment) == null) row = (View) row.getParent();
        row.findViewById(R.id.card_popup_menu_comment).performClick();
        menu("Post : Delete");
        answer("Post Do you want to delete this ?");
        waitRow("post", "id", sh, "deleted", "yes");
    }

    @Test
    public void shareSaveReportAndHide() throws Exception {
        String b = user("9200000032", "Bhavika");
        String old = post(b, "Old news").get("id"), rain = post(b, "Rainy day").get("id"), sun = post(b, "Sunset view").get("id");
        App.signUp("9200000031", "Avantika");
        homenew hn = App.waitNext();
        String a = id("9200000031");
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        View card = card(hn, feed, "Sunset view");
        // Earlier toasts are cleared so toast() waits for the one the share sends.
        ShadowToast.reset();
        card.findViewById(R.id.card_popup_menu).performClick();
        menu("Share");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dosharetext1)).setText("Must see");
        d.findViewById(R.id.dosharepostdg).performClick();
        assertEquals("Post Shared.", toast());
        waitRow("post", "shareof", sun, "postuserid", a, "posttext", "Must see");
        waitRow("notify", "tocode", b, "fromcode", a, "notifytype", "share");

        card.findViewById(R.id.postsharetext).performClick();
        // The share button starts a chooser, and the send intent sits in its EXTRA_INTENT; its
        // text must carry a link with i set to the post id and t=po.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("i=" + sun + "&t=po"));

        card.findViewById(R.id.card_popup_menu).performClick();
        menu("Save");
        assertTrue(toast().startsWith("Saved post in"));
        waitRow("save", "postid", sun, "usercode", a);
        // The main menu's saved-posts entry opens PostView listing saved posts, where the post can
        // be removed from the saved list again.
        hn.findViewById(R.id.butmenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menusavepost).performClick();
        PostView saved = App.waitNext();
        View again = card(saved, saved.findViewById(R.id.recyclerViewsinglepost), "Sunset view");
        again.findViewById(R.id.card_popup_menu).performClick();
        menu("Remove from Saved Post");
        assertTrue(toast().startsWith("Removed post from"));
        assertTrue(App.waitFor(() -> BolaServer.one("save", "postid", sun, "usercode", a) == null));

        card(hn, feed, "Rainy day").findViewById(R.id.card_popup_menu).performClick();
        menu("Report");
        // Reporting runs three messages in turn, confirmation, thanks and hiding, and writes both
        // a report row with reason report and a hide row.
        answer("Do you want to report this Post ?");
        answer("Thank you for reporting this post. We will take action on it soon.");
        answer("We hide this post from your feed.");
        waitRow("report", "type", "post", "contentid", rain, "usercode", a, "reason", "report");
        waitRow("hide", "postid", rain, "usercode", a);
        card(hn, feed, "Old news").findViewById(R.id.card_popup_menu).performClick();
        menu("Hide");
        answer("We hide this post from your feed.");
        waitRow("hide", "postid", old, "usercode", a);
        // Both the reported and the hidden post must be gone from the feed.
        assertTrue(App.waitFor(() -> !shows(hn, "Old news") && !shows(hn, "Rainy day")));
    }

    @Test
    public void editDeleteAndTags() throws Exception {
        String b = user("9200000042", "Bharati"), c = user("9200000043", "Charvi");
        App.signUp("9200000041", "Amrita");
        homenew hn = App.waitNext();
        String a = id("9200000041");
        // The first post is saved with a misspelt text so the edit can be seen in the post and the
        // old text in its edit history.
        String draft = post(a, "Frist draft").get("id"), gone = post(a, "Delete me").get("id"), mine = post(a, "With Charvi").get("id");
        BolaServer.add("tag", "postid", mine, "usercode", c, "usertype", "User", "status", "1");
        String yes = post(b, "Tagged in yes").get("id"), no = post(b, "Tagged in no").get("id");
        String ty = BolaServer.add("tag", "postid", yes, "usercode", a, "usertype", "User", "status", "0").get("id");
        String tn = BolaServer.add("tag", "postid", no, "usercode", a, "usertype", "User", "status", "0").get("id");
        hn.findViewById(R.id.butprofile).performClick();
        profile pr = App.waitNext();
        RecyclerView list = pr.findViewById(R.id.recyclerViewprofilepost);

        View card = card(pr, list, "Frist draft");
        card.findViewById(R.id.card_popup_menu).performClick();
        menu("Edit");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txtfldpost1edit)).setText(" ");
        d.findViewById(R.id.checkpostbutedit).performClick();
        assertEquals("Enter Something in Post.", toast());
        ((TextView) d.findViewById(R.id.txtfldpost1edit)).setText("First draft");
        d.findViewById(R.id.checkpostbutedit).performClick();
        find(pr, list, "First draft");
        assertEquals("First draft", BolaServer.one("post", "id", draft).get("posttext"));
        // The edit history dialog shows the text the post had before the edit.
        card.findViewById(R.id.edithistorytext).performClick();
        inDialog("Frist draft");
        ShadowDialog.getLatestDialog().dismiss();

        card(pr, list, "Delete me").findViewById(R.id.card_popup_menu).performClick();
        menu("Delete");
        answer("Do you want to delete this Post ?");
        waitRow("post", "id", gone, "deleted", "yes");

        // The tagged marker opens the tag list; blocking a tag there asks first and then deletes
        // the tag row.
        card(pr, list, "With Charvi").findViewById(R.id.istaggedbuttext).performClick();
        View tag = inDialog("Charvi");
        while (tag.findViewById(R.id.tagblock) == null) tag = (View) tag.getParent();
        tag.findViewById(R.id.tagblock).performClick();
        answer("Are you sure, you want to remove this tag?");
        assertTrue(App.waitFor(() -> BolaServer.one("tag", "postid", mine) == null));

        // The profile's own tagged button opens PostView listing posts where the user is tagged
        // with status 0.
        pr.findViewById(R.id.istaggedbuttext).performClick();
        PostView tagged = App.waitNext();
        RecyclerView tl = tagged.findViewById(R.id.recyclerViewsinglepost);
        // Yes sets the tag's status to 1, while no deletes the tag row and drops the post from the
        // list.
        card(tagged, tl, "Tagged in yes").findViewById(R.id.aprovetagyes).performClick();
        waitRow("tag", "id", ty, "status", "1");
        card(tagged, tl, "Tagged in no").findViewById(R.id.aprovetagno).performClick();
        assertTrue(App.waitFor(() -> BolaServer.one("tag", "id", tn) == null && !shows(tagged, "Tagged in no")));
    }

    @Test
    public void suggestionsStatusesAndPhotoGrid() throws Exception {
        App.signUp("9200000051", "Aarohi");
        homenew hn = App.waitNext();
        String a = id("9200000051"), c = user("9200000053", "Chaitali"), d = user("9200000054", "Dhriti");
        // The user and the other poster are friends, and the third user is also a friend of that
        // poster.
        for (String[] f : new String[][]{{a, c}, {d, c}})
            BolaServer.add("friend", "fromcode", f[0], "fromtype", "User", "tocode", f[1], "totype", "User", "status", "friend", "time", "2026-01-01 10:00:00");
        post(c, "Morning status", "isstatus", "yes", "posttype", "image", "filename", "st1.jpg");
        post(a, "Garden photo", "posttype", "image", "filename", "g1.jpg");
        // The user's own status has a view by the user.
        BolaServer.add("view", "postid", post(a, "My status", "isstatus", "yes").get("id"), "usercode", a);
        hn.findViewById(R.id.butprofile).performClick();
        profile pr = App.waitNext();
        View st = find(pr, null, "Chaitali");
        while (st.getId() != R.id.satussviewcard) st = (View) st.getParent();
        // Aarohi's row (her own status, seen) bound again to Chaitali's unseen one, as a recycled row is
        RecyclerView strip = (RecyclerView) st.getParent().getParent();
        View own = withText(strip, "Aarohi");
        while (own.getParent() != strip) own = (View) own.getParent();
        ((RecyclerView.Adapter) strip.getAdapter()).onBindViewHolder(strip.getChildViewHolder(own), strip.getChildAdapterPosition((View) st.getParent()));
        java.lang.reflect.Field ring = com.devlomi.circularstatusview.CircularStatusView.class.getDeclaredField("colors");
        ring.setAccessible(true);
        // colors is private in CircularStatusView, so it is read by reflection; after rebinding,
        // the first ring colour must be the app's green.
        assertEquals(pr.getResources().getColor(R.color.green), ((int[]) ring.get(own.findViewById(R.id.circular_status_view)))[0]);
        st.performClick();
        PostView status = App.waitNext();
        find(status, null, "Morning status");
        RecyclerView[] grid = new RecyclerView[1];
        // The photo grid is in a row that may not show yet, so the test polls for the shown grid
        // with at least one laid-out child.
        App.waitFor(() -> (grid[0] = shown(pr.getWindow().getDecorView(), R.id.recyclerViewphotogrid)) != null && grid[0].getChildCount() > 0);
        grid[0].getChildAt(0).performClick();
        PostView photo = App.waitNext();
        find(photo, null, "Garden photo");

        hn.findViewById(R.id.homebut).performClick();
        home h = App.waitNext();
        find(h, null, "Dhriti").performClick();
        // The suggestion must open the profile of the friend's friend.
        assertEquals(d, App.<profile>waitNext().getIntent().getStringExtra("profileusrid"));
    }

    @Test
    public void linksPreviewProfilesImagesAndMutualFriends() throws Exception {
        String b = user("9200000062", "Bhoomi"), m = user("9200000063", "Meera"), c = user("9200000064", "Chandni");
        BolaServer.add("friend", "fromcode", b, "fromtype", "User", "tocode", m, "totype", "User", "status", "friend", "time", "2026-01-01 10:00:00");
        // The test server serves this page with a title and a description meta tag, which the
        // post's link preview must show.
        BolaServer.save("postpic", "google.html", ("<html><head><title>Match report</title>"
                + "<meta name=\"description\" content=\"Who won and how\"></head></html>").getBytes("UTF-8"));
        String page = "http://localhost:8731/bolaapi/postpic/google.html";
        post(b, "Beach", "posttype", "image", "filename", "[{\"url\":\"beach1.jpg\"}]");
        // The share link's i is the third user's id and t=pr, so tapping it must open that user's
        // profile.
        post(b, "Go #cricket see https://www.share.example/link/index.php?i=" + c + "&t=pr and " + page);
        App.signUp("9200000061", "Ankita");
        homenew hn = App.waitNext();
        BolaServer.add("friend", "fromcode", id("9200000061"), "fromtype", "User", "tocode", m, "totype", "User", "status", "friend", "time", "2026-01-01 10:00:00");
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        View[] v = new View[1];
        assertTrue(App.waitFor(() -> { // scrolls the feed down and back up until the post's preview has come
            if ((v[0] = withText(hn.getWindow().getDecorView(), "Match report")) != null) return true;
            feed.scrollBy(0, feed.canScrollVertically(1) ? 400 : -100000);
            return false;
        }));
        View card = v[0];
        while (card.findViewById(R.id.postdoliketext) == null) card = (View) card.getParent();
        assertEquals("Who won and how", ((TextView) card.findViewById(R.id.desc_tv)).getText().toString());
        TextView text = card.findViewById(R.id.posttext);
        // The hashtag's link URL holds ht.cricket and must start SearchAll with cricket in
        // autosearchkey.
        tapLink(text, "ht.cricket");
        Intent search = started();
        assertEquals(SearchAll.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("autosearchkey").contains("cricket"));
        tapLink(text, "t=pr");
        assertEquals(c, started().getStringExtra("profileusrid"));
        // A plain link opens webrowser with the full address in browserurl.
        tapLink(text, "google.html");
        Intent web = started();
        assertEquals(webrowser.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("browserurl"));

        // The picture opens Image_Full_Screen with the file name from the post's filename list.
        card(hn, feed, "Beach").findViewById(R.id.image_post_card).performClick();
        Intent full = started();
        assertEquals(Image_Full_Screen.class.getName(), full.getComponent().getClassName());
        assertEquals("beach1.jpg", full.getStringExtra("filename"));

        card.findViewById(R.id.postusername).performClick();
        profile pr = App.waitNext();
        assertEquals(b, pr.getIntent().getStringExtra("profileusrid"));
        View mutual = pr.findViewById(R.id.profileextrinfo);
        // The user and the poster share one friend, so the profile must read 1 Mutual Connection
        // and its list show that friend.
        App.waitFor(() -> ((TextView) mutual).getText().toString().equals("1 Mutual Connection"));
        mutual.performClick();
        mutual_friend mf = App.waitNext();
        assertTrue(App.waitFor(() -> shows(mf, "Meera")));
    }

    @Test
    public void videoAndYouTubePosts() throws Exception {
        String b = user("9200000072", "Bansari");
        post(b, "Clip post", "posttype", "video", "filename", "clip.mp4");
        post(b, "Tube post", "isyoutubelink", "1", "youtubevideoid", "vid42");
        App.signUp("9200000071", "Alpa");
        homenew hn = App.waitNext();
        RecyclerView feed = hn.findViewById(R.id.recyclerView);
        card(hn, feed, "Tube post").findViewById(R.id.btnYoutube_player).performClick();
        assertTrue(started().getData().toString().contains("v=vid42"));

        View clip = card(hn, feed, "Clip post");
        // The player's unmute cover, the unmute button and the mute button follow each other as
        // each is clicked.
        assertTrue(clip.findViewById(R.id.player_view).isShown());
        clip.findViewById(R.id.exo_unmute_new).performClick();
        assertTrue(clip.findViewById(R.id.exo_unmute).isShown());
        clip.findViewById(R.id.exo_unmute).performClick();
        assertTrue(clip.findViewById(R.id.exo_mute).isShown());
        // Full screen is a dialog; its own screensmall button, found among the dialog's shown
        // views, must close it.
        clip.findViewById(R.id.exo_screenfull).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(App.waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exo_screensmall) != null));
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exo_screensmall).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void videoSkipsTenSecondsAndStopsAtItsEnd() throws Exception {
        post(user("9200000074", "Bhumi"), "Short s1", "posttype", "video", "filename", "s1.mp4");
        // The playlist has segments of 20 and 10 seconds, so the player must report a duration of
        // 30000 ms.
        BolaServer.save("postvid/s1", "fa60d93e4d07c65ef30a34c20s1.m3u8", "#EXTM3U\n#EXTINF:20,\na.ts\n#EXTINF:10,\nb.ts\n#EXT-X-ENDLIST\n".getBytes());
        App.signUp("9200000073", "Asha");
        homenew hn = App.waitNext();
        View one = card(hn, hn.findViewById(R.id.recyclerView), "Short s1");
        SimpleExoPlayer p = ((SimpleExoPlayerView) one.findViewById(R.id.player_view)).getPlayer();
        assertTrue(App.waitFor(() -> p.getPlayWhenReady() && p.getDuration() == 30_000));
        App.next(1000); // a second in, so a skip past the end is refused
        long at = p.getCurrentPosition();
        assertTrue(at > 0);
        // A forward skip moves exactly 10000 ms, and a rewind back to the same position.
        one.findViewById(R.id.exo_foreward10).performClick();
        assertEquals(at + 10_000, p.getCurrentPosition());
        one.findViewById(R.id.exo_revind10).performClick();
        assertEquals(at, p.getCurrentPosition());
        // A second rewind would go below zero, since the position is about one second, so it is
        // refused and the position stays.
        one.findViewById(R.id.exo_revind10).performClick();
        assertEquals(at, p.getCurrentPosition());
        // From at, the first skip reaches at plus 10000 and the second at plus 20000; the third
        // would pass the 30000 ms end and is refused.
        for (int i = 0; i < 3; i++) one.findViewById(R.id.exo_foreward10).performClick();
        assertEquals(at + 20_000, p.getCurrentPosition());
        // Playing the last ten seconds reaches the end, where playback stops and the position goes
        // back to 0.
        App.next(10_000);
        assertFalse(p.getPlayWhenReady());
        assertEquals(0, p.getCurrentPosition());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void shortVideoFeedMovesOnWhenAVideoEnds() throws Exception {
        String bhumi = user("9200000076", "Bhumi");
        // The posts are added s2 then s1, and the test expects s1 to show first and s2 after it.
        for (String v : new String[]{"s2", "s1"}) {
            post(bhumi, "Short " + v, "posttype", "video", "filename", v + ".mp4");
            // Each video gets a one-segment playlist of 5 seconds under its own folder.
            BolaServer.save("postvid/" + v, "fa60d93e4d07c65ef30a34c20" + v + ".m3u8", "#EXTM3U\n#EXTINF:5,\na.ts\n#EXT-X-ENDLIST\n".getBytes());
        }
        App.signUp("9200000075", "Asha");
        homenew hn = App.waitNext();
        ((TabLayout) hn.findViewById(R.id.hometab)).getTabAt(2).select();
        App.next(1000);
        hn.findViewById(R.id.homefeed).computeScroll(); // the page's slide ends
        // The pager's fragment is found by the tag FragmentPagerAdapter gives it, made of the
        // pager id and position 2.
        RecyclerView shorts = hn.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homefeed + ":2")
                .getView().findViewById(R.id.recyclerView);
        shorts.requestLayout(); // laid out where it now shows
        App.waitFor(() -> withText(shorts, "Short s1") != null);
        SimpleExoPlayer first = player(shown(shorts, R.id.player_view));
        assertTrue(App.waitFor(() -> first.getPlayWhenReady() && first.getDuration() == 5_000));
        // Five seconds of playback end the first video; its row must be replaced by the second and
        // its player stopped.
        App.next(5_000);
        assertTrue(App.waitFor(() -> withText(shorts, "Short s2") != null && withText(shorts, "Short s1") == null));
        assertFalse(first.getPlayWhenReady());
    }

    /**
     * The view must be a SimpleExoPlayerView; its current player is returned.
     */
    static SimpleExoPlayer player(View view) {
        return ((SimpleExoPlayerView) view).getPlayer();
    }

    static String lang(String key) {
        return PostingTest.lang(key);
    }

    /**
     * Builds link/index.php with query values i and t, runs it as an ACTION_VIEW through
     * StartTest's launch and opens the PostView it leads to.
     */
    static PostView link(String i, String t) throws Exception {
        android.net.Uri u = android.net.Uri.parse("http://localhost:8731/link/index.php").buildUpon()
                .appendQueryParameter("i", i).appendQueryParameter("t", t).build();
        return App.open(StartTest.find(StartTest.launch(new Intent(Intent.ACTION_VIEW, u)), PostView.class));
    }

    @Test
    public void subCategorySharedLinkAndPostViewButtons() throws Exception {
        BolaServer.add("category", "id", "49", "eng", "Jobs", "mar", "Jobs", "hin", "Jobs", "isvert", "yes", "ishori", "no", "isfeed", "no",
                "vertseq", "6", "horiseq", "7", "catpicset", "no", "catpicextension", "jpg");
        BolaServer.add("subcat", "id", "104", "parent", "49", "main", "49", "eng", "Drivers", "mar", "Drivers", "hin", "Drivers", "link", "4",
                "catpicset", "no", "catpicextension", "jpg", "browse", "");
        String b = user("9200000082", "Bakul");
        // Each post is public under its own subcategory, so each list must show only its own.
        post(b, "Driver needed", "subcatid", "104", "privacyid", "3");
        post(b, "Seeds for sale", "subcatid", "103", "privacyid", "3");
        String one = post(b, "Open by link").get("id");
        App.signUp("9200000081", "Avni");
        homenew hn = App.waitNext();
        hn.findViewById(R.id.butverticat).performClick();
        vertical grid = App.waitNext();
        find(grid, null, "Jobs").performClick();
        vertical jobs = App.waitNext();
        find(jobs, null, "Drivers").performClick();
        PostView pv = App.waitNext();
        assertEquals("Drivers", ((TextView) pv.findViewById(R.id.headertitle)).getText().toString());
        find(pv, null, "Driver needed");
        assertFalse(shows(pv, "Seeds for sale"));
        pv.findViewById(R.id.aboutuserjobprofile).performClick();
        assertEquals(BolaJob.class.getName(), started().getComponent().getClassName());
        pv.findViewById(R.id.butaddnewpost).performClick();
        Intent add = started();
        assertEquals(PostAdd.class.getName(), add.getComponent().getClassName());
        // The add button passes issubcatload yes and the subcategory id 104 to PostAdd.
        assertEquals("yes|104", add.getStringExtra("issubcatload") + "|" + add.getStringExtra("subcatid"));

        // A category link for subcategory 103 must title the list Farming, show only that
        // subcategory's post and hide the job profile button.
        PostView farm = link("4@103@x@Farming", "ca");
        assertEquals("Farming", ((TextView) farm.findViewById(R.id.headertitle)).getText().toString());
        find(farm, null, "Seeds for sale");
        assertFalse(shows(farm, "Driver needed") || farm.findViewById(R.id.aboutuserjobprofile).isShown());

        // A post link with t=po opens the single post titled with lbl139.
        PostView shared = link(one, "po");
        assertEquals(lang("lbl139"), ((TextView) shared.findViewById(R.id.headertitle)).getText().toString());
        find(shared, null, "Open by link");
        // A link to post id 999, which no row has, must show lbl143.
        PostView gone = link("999", "po");
        assertTrue(App.waitFor(() -> shows(gone, lang("lbl143"))));
    }

    @Test
    public void sharerAndAuthorProfilesFromASharedPost() throws Exception {
        String b = user("9200000092", "Bijal"), c = user("9200000093", "Chhaya");
        post(b, "Sharing this", "shareof", post(c, "Original words").get("id"));
        App.signUp("9200000091", "Aditi");
        homenew hn = App.waitNext();
        View card = card(hn, hn.findViewById(R.id.recyclerView), "Sharing this");
        card.findViewById(R.id.postusername).performClick();
        assertEquals(b, started().getStringExtra("profileusrid"));
        card.findViewById(R.id.sharepostusername).performClick();
        Intent author = started();
        // The author's name passes both the id and the name to the profile screen.
        assertEquals(c + "|Chhaya", author.getStringExtra("profileusrid") + "|" + author.getStringExtra("actprousername"));
        assertEquals(c, App.<profile>open(author).getIntent().getStringExtra("profileusrid"));
    }
}

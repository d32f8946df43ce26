package com.branotor.bola;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BolaServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
            if (list != null) list.scrollBy(0, 400);
            return false;
        });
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

    static View inDialog(android.app.Dialog d, String text) throws Exception {
        View[] v = new View[1];
        App.waitFor(() -> (v[0] = withText(d.getWindow().getDecorView(), text)) != null);
        assertNotNull(text, v[0]);
        return v[0];
    }

    static void waitRow(String table, String... kv) throws Exception {
        assertTrue(table, App.waitFor(() -> BolaServer.one(table, kv) != null));
    }

    static String toast() throws Exception {
        App.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the item with the title in the pop-up menu shown last. */
    static void menu(String title) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                list.performItemClick(null, i, 0);
                return;
            }
        fail(title);
    }

    /** Answers yes (or OK) to the message the app shows. */
    static void answer(String message) throws Exception {
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        waitRow("view", "postid", p, "usercode", a);
        TextView likes = card.findViewById(R.id.postliketext);
        assertEquals("1", likes.getText().toString());

        card.findViewById(R.id.postdoliketext).performClick();
        assertEquals("You and 1", likes.getText().toString());
        waitRow("reaction", "postid", p, "usercode", a, "react", "like");
        waitRow("notify", "tocode", b, "fromcode", a, "notifytype", "like");
        card.findViewById(R.id.postdoliketext).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lovereact).performClick();
        waitRow("reaction", "postid", p, "usercode", a, "react", "love");
        assertEquals("1", likes.getText().toString());
        assertEquals("You", ((TextView) card.findViewById(R.id.postlovetext)).getText().toString());
        card.findViewById(R.id.postdoliketext).performClick();
        assertTrue(App.waitFor(() -> BolaServer.one("reaction", "postid", p, "usercode", a) == null));
        assertFalse(card.findViewById(R.id.postlovetext).isShown());

        likes.performClick();
        inDialog("Cira");
        ShadowDialog.getLatestDialog().dismiss();

        card.findViewById(R.id.postcommenttext).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView box = d.findViewById(R.id.diatxtcomment1);
        d.findViewById(R.id.sendcomment).performClick();
        assertEquals("Enter Something in Comment.", toast());
        box.setText(new String(new char[5000]).replace('\0', 'x'));
        d.findViewById(R.id.sendcomment).performClick();
        assertEquals("Comment Text must be less than 5 Thousand Character.", toast());
        box.setText("Looks tasty");
        d.findViewById(R.id.sendcomment).performClick();
        inDialog(d, "Looks tasty");
        waitRow("comment", "postid", p, "usercode", a, "text", "Looks tasty");
        waitRow("notify", "tocode", b, "fromcode", a, "notifytype", "comment");
        d.dismiss();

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
        assertEquals(1, ((TabLayout) sc.findViewById(R.id.sharecommenttab)).getTabCount());

        TextView counts = card(pr, list, "Trip photos").findViewById(R.id.postcommentsharetext);
        assertEquals("1 comment and 1 share", counts.getText().toString());
        counts.performClick();
        share_comment_act all = App.waitNext();
        View row = find(all, null, "Nice trip");
        while (row.findViewById(R.id.card_popup_menu_comment) == null) row = (View) row.getParent();
        row.findViewById(R.id.card_popup_menu_comment).performClick();
        menu("Comment : Report");
        answer("Comment Are you sure, you want to report this ?");
        waitRow("report", "type", "comment", "contentid", cm, "usercode", a);
        answer("Thank you for reporting. We will take action on it soon.");
        row.findViewById(R.id.card_popup_menu_comment).performClick();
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
}

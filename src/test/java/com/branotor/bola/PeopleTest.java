/*
 * Robolectric tests drive the app's people screens against the in-process BolaServer store. Each
 * test signs a user up and seeds accounts, friend, follow, block, post and tag rows directly
 * through BolaServer. It then clicks through profile, connection and page screens and checks both
 * the text shown and the rows the app wrote back. The static helpers find views by their visible
 * text, answer the confirmation dialog, pick pop-up menu items and read started Intents. The tests
 * chain them as act, wait, assert. Each started() call removes one recorded Intent, so a click
 * that launches a screen is followed by one read before the next click.
 */
package com.branotor.bola;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.BolaServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profiles seen by others, friend requests, follows, blocks and one's connections. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends App {
    /**
     * Adds a User account with a fixed password, city id 1 and an empty imei, and returns the id
     * the store assigns; tests pass that id as fromcode or tocode in link rows.
     */
    static String user(String mobile, String name) {
        return BolaServer.add("account", "type", "User", "mobile", mobile, "name", name, "password", "x", "cityid", "1", "imei", "").get("id");
    }

    /**
     * Looks up an account id by mobile; tests use it for the signed-up user, whose row the sign-up
     * flow created rather than the test.
     */
    static String id(String mobile) {
        return BolaServer.one("account", "mobile", mobile).get("id");
    }

    /**
     * Adds one row to the given table, from one User to another with a fixed time. The extra
     * strings are appended after the ten fixed ones in the order given, so link("friend", a, c,
     * "status", "friend") sends the ten fixed strings and then the two extras.
     */
    static void link(String table, String from, String to, String... more) {
        String[] kv = {"fromcode", from, "fromtype", "User", "tocode", to, "totype", "User", "time", "2026-01-01 10:00:00"};
        // copyOf pads the array with nulls up to the combined length, and arraycopy fills that
        // tail; with two extras the array holds 12 entries.
        String[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        BolaServer.add(table, all);
    }

    /**
     * Depth-first search in child order for a TextView whose text matches exactly and that is
     * shown; returns the first match or null. Views that are not shown are skipped, so text under
     * a GONE parent does not count, and tests can wait for a card's name to disappear.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Waits until the screen shows the text, and returns its view. */
    static View find(Activity a, String text) throws Exception {
        // A one-element array lets the lambda store the view it found, since a lambda can only
        // capture effectively final locals.
        View[] v = new View[1];
        // The searched text is the assertion message, so a failed wait names the text that never
        // appeared.
        assertTrue(text, App.waitFor(() -> (v[0] = withText(a.getWindow().getDecorView(), text)) != null));
        return v[0];
    }

    /**
     * Reads a TextView's text by id; the cast assumes the id belongs to a TextView on this
     * activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String text) throws Exception {
        // The wait's result is ignored on purpose: the assertEquals after it reports the expected
        // and actual text if the wait ended without a match.
        App.waitFor(() -> text(a, id).equals(text));
        assertEquals(text, text(a, id));
    }

    /** Answers the confirmation the app shows. */
    static void answer(String message) throws Exception {
        // confirm() is called again after the wait, so the dialog that gets checked is the newest
        // one showing at that moment.
        App.waitFor(() -> confirm() != null);
        AlertDialog d = confirm();
        // The exact message is checked before the positive button is pressed, so an unexpected
        // dialog fails the test instead of being confirmed.
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Scans the shown dialogs from newest to oldest and returns the newest AlertDialog still
     * showing, or null. Dismissed dialogs stay in Robolectric's list, which is why isShowing is
     * checked.
     */
    static AlertDialog confirm() {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int i = l.size() - 1; i >= 0; i--)
            if (l.get(i) instanceof AlertDialog && l.get(i).isShowing()) return (AlertDialog) l.get(i);
        return null;
    }

    /** Picks an item of the pop-up menu shown last. */
    static void menu(int index) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // Clicking position index with a null view and id 0 fires the list's item listener as a
        // tap would.
        list.performItemClick(null, index, 0);
    }

    /** Opens a person from the search screen's suggestions. */
    static profile openFromSuggestions(homenew hn, String name) throws Exception {
        hn.findViewById(R.id.butsearch).performClick();
        // waitNext yields the activity that the search button started, and the suggestion's click
        // yields the profile.
        SearchAll s = App.waitNext();
        find(s, name).performClick();
        return App.waitNext();
    }

    /**
     * Returns and removes the next Intent recorded by Robolectric, or null when none is left.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The signed-up user views another user's profile. That user has two friends, one via each
     * direction of the friend row, and one follower. The connection shared with the viewer gives
     * one mutual connection.
     */
    @Test
    public void openProfile() throws Exception {
        App.signUp("9100000001", "Anu");
        homenew hn = App.waitNext();
        String a = id("9100000001"), b = user("9100000002", "Bindu"), c = user("9100000003", "Charu"), e = user("9100000004", "Esha");
        String d = user("9100000005", "Deepa");
        // Marks the viewed account verified and online now, so the verified badge and Online
        // status appear.
        BolaServer.one("account", "id", b).put("verified", "yes");
        BolaServer.one("account", "id", b).put("online", String.valueOf(System.currentTimeMillis()));
        // The viewer and the viewed user share this friend, which is the one mutual connection
        // checked below.
        link("friend", a, c, "status", "friend");
        link("friend", c, b, "status", "friend");
        link("friend", b, e, "status", "friend");
        link("follow", d, b);
        String post = null;
        // Twelve posts with seconds 11 to 22, so "Post 12" is the newest; afterwards post holds
        // the id of "Post 12".
        for (int i = 1; i <= 12; i++)
            post = BolaServer.add("post", "horiid", "1", "postusrtype", "User", "postuserid", b, "posttype", "text", "posttext", "Post " + i,
                    "posttime", "2026-01-01 10:00:" + (10 + i), "privacyid", "3").get("id");
        // The about text holds three links: a profile share link for the mutual friend, a post
        // share link for the last post, and a local web page. Each is tapped below.
        String about = "Loves cricket https://www.share.example/link/index.php?i=" + c + "&t=pr https://www.sharelink.example/link/index.php?i="
                + post + "&t=po&l=eng http://localhost:8731/bolaapi/web/page.php";
        BolaServer.one("account", "id", b).put("about", about);

        profile p = openFromSuggestions(hn, "Bindu");
        waitText(p, R.id.profilefriendcnt, "2");
        assertEquals("1", text(p, R.id.profilefollowercnt));
        assertEquals("12", text(p, R.id.profilepostcnt));
        RecyclerView posts = p.findViewById(R.id.recyclerViewprofilepost);
        App.waitFor(() -> posts.getAdapter().getItemCount() == 12);
        assertEquals(12, posts.getAdapter().getItemCount());
        find(p, "Post 12");
        // Scrolling the nested scroll view far past its end is what moves the adapter from 12 to
        // 14 items in this test.
        p.findViewById(R.id.myscrollnested).scrollTo(0, 1000000);
        App.waitFor(() -> posts.getAdapter().getItemCount() == 14);
        assertEquals(14, posts.getAdapter().getItemCount());
        assertEquals(about, text(p, R.id.aboutusertext));
        TextView links = p.findViewById(R.id.aboutusertext);
        // Taps the span of the about text containing the given fragment; the Intent it starts is
        // read before the next tap.
        PostsTest.tapLink(links, "t=pr");
        Intent opened = PostsTest.started();
        // Class name and extra are compared as one string, so a mismatch shows both values.
        assertEquals(profile.class.getName() + " " + c, opened.getComponent().getClassName() + " " + opened.getStringExtra("profileusrid"));
        PostsTest.tapLink(links, "t=po");
        opened = PostsTest.started();
        assertEquals(PostView.class.getName() + " " + post, opened.getComponent().getClassName() + " " + opened.getStringExtra("postid"));
        PostsTest.tapLink(links, "web/page.php");
        opened = PostsTest.started();
        assertEquals(webrowser.class.getName(), opened.getComponent().getClassName());
        assertTrue(p.findViewById(R.id.verifyaccounttxt).isShown());
        waitText(p, R.id.prfriendtxt, "Add Connection");
        assertEquals("Follow", text(p, R.id.prfollowtxt));
        assertEquals("1 Mutual Connection", text(p, R.id.profileextrinfo));
        waitText(p, R.id.msgusernamests, "Online");
        assertTrue(p.findViewById(R.id.msgusernamests).isShown());

        // Own profile: one friend, the follower tile hidden, no connect button, and the
        // verify-account entry shown.
        hn.findViewById(R.id.butprofile).performClick();
        profile mine = App.waitNext();
        waitText(mine, R.id.profilefriendcnt, "1");
        assertEquals(View.GONE, mine.findViewById(R.id.constraintLayout13).getVisibility());
        assertFalse(mine.findViewById(R.id.prfriendtxt).isShown());
        assertTrue(mine.findViewById(R.id.verifyaccount).isShown());
    }

    /**
     * A request sets the connect button to Request Sent and the follow button to Following.
     * Cancelling it reverts both and deletes the row. Follow and unfollow work on their own.
     * Blocking closes the profile.
     */
    @Test
    public void friendFollowAndBlockFromAProfile() throws Exception {
        App.signUp("9100000011", "Asmi");
        homenew hn = App.waitNext();
        String a = id("9100000011"), b = user("9100000012", "Bhavna");
        profile p = openFromSuggestions(hn, "Bhavna");
        waitText(p, R.id.prfriendtxt, "Add Connection");

        p.findViewById(R.id.prfriendtxt).performClick();
        waitText(p, R.id.prfriendtxt, "Request Sent");
        assertEquals("Following", text(p, R.id.prfollowtxt));
        // The request is stored as a friend row with status sent, plus a reqreceive notification
        // to the receiver.
        assertNotNull(BolaServer.one("friend", "fromcode", a, "tocode", b, "status", "sent"));
        assertNotNull(BolaServer.one("notify", "tocode", b, "fromcode", a, "notifytype", "reqreceive"));

        p.findViewById(R.id.prfriendtxt).performClick();
        answer("Are you sure, you want to cancel sent Connection request?");
        waitText(p, R.id.prfriendtxt, "Add Connection");
        assertEquals("Follow", text(p, R.id.prfollowtxt));
        assertNull(BolaServer.one("friend", "fromcode", a, "tocode", b));

        p.findViewById(R.id.prfollowtxt).performClick();
        waitText(p, R.id.prfollowtxt, "Following");
        p.findViewById(R.id.prfollowtxt).performClick();
        answer("Are you sure, you want to unfollow this person?");
        waitText(p, R.id.prfollowtxt, "Follow");
        assertNull(BolaServer.one("follow", "fromcode", a, "tocode", b));

        p.findViewById(R.id.prmoreinfo).performClick();
        menu(0);
        answer("Are you sure, you want to block this person?");
        // Blocking from menu item 0 finishes the profile activity, and a block row from viewer to
        // viewed user is stored.
        assertTrue(App.waitFor(p::isFinishing));
        assertNotNull(BolaServer.one("block", "fromcode", a, "tocode", b));
    }

    /** The card in a list that shows the name. */
    static View card(Activity a, String name) throws Exception {
        // Climbs from the name's view to the first ancestor containing frdacceptreq. findViewById
        // ignores visibility, so this also finds cards on tabs where that button is hidden, as
        // long as the layout includes it.
        View v = find(a, name);
        while (v.findViewById(R.id.frdacceptreq) == null) v = (View) v.getParent();
        return v;
    }

    /**
     * Tab indexes as the tests use them: 0 received requests, 1 connections, 2 followers, 3 sent
     * requests, 4 following, 5 block list.
     */
    static void tab(People_Connection pc, int i) {
        ((TabLayout) pc.findViewById(R.id.peoconntab)).getTabAt(i).select();
    }

    /**
     * Received requests are declined and accepted from cards, a connection is removed from its
     * card, and a blocked user is unblocked from the block list card.
     */
    @Test
    public void friendRequestsUnfriendAndUnblockOnCards() throws Exception {
        App.signUp("9100000021", "Avni");
        homenew hn = App.waitNext();
        String a = id("9100000021"), b = user("9100000022", "Bela"), c = user("9100000023", "Chhaya"), d = user("9100000024", "Disha");
        String e = user("9100000025", "Ekta");
        link("friend", e, a, "status", "friend");
        // Two incoming requests with status sent, one to decline and one to accept.
        link("friend", b, a, "status", "sent");
        link("friend", c, a, "status", "sent");
        link("block", a, d);
        hn.findViewById(R.id.butmenu).performClick();
        // The friend item of the menu dialog opens the connections screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.menufriend).performClick();
        People_Connection pc = App.waitNext();
        tab(pc, 0);
        card(pc, "Bela").findViewById(R.id.frddeletereq).performClick();
        card(pc, "Chhaya").findViewById(R.id.frdacceptreq).performClick();
        // Both request cards must leave the received tab, the declined one and the accepted one.
        assertTrue(App.waitFor(() -> withText(pc.getWindow().getDecorView(), "Chhaya") == null
                && withText(pc.getWindow().getDecorView(), "Bela") == null));
        assertNull(BolaServer.one("friend", "fromcode", b, "tocode", a));
        // Accepting turns the sender's row to status friend and sends a friend notification back
        // to the sender.
        assertNotNull(BolaServer.one("friend", "fromcode", c, "tocode", a, "status", "friend"));
        assertNotNull(BolaServer.one("notify", "tocode", c, "notifytype", "friend"));

        tab(pc, 1);
        TextView ekta = card(pc, "Ekta").findViewById(R.id.frdprfriendtxt);
        assertEquals("Connection", ekta.getText().toString());
        ekta.performClick();
        // The unfriend prompt reads "unConnection", and answer() needs that exact text.
        answer("Are you sure, you want to unConnection this person?");
        App.waitFor(() -> ekta.getText().toString().equals("Add Connection"));
        assertEquals("Add Connection", ekta.getText().toString());
        // Removing a connection deletes the row that the other user created.
        assertNull(BolaServer.one("friend", "fromcode", e, "tocode", a));

        tab(pc, 5);
        card(pc, "Disha").findViewById(R.id.frdunblock).performClick();
        answer("Are you sure, you want to remove this person from block list?");
        assertTrue(App.waitFor(() -> withText(pc.getWindow().getDecorView(), "Disha") == null));
        assertNull(BolaServer.one("block", "fromcode", a, "tocode", d));
    }

    /**
     * The message button opens a personal chat and the mutual line opens the mutual list, both
     * carrying the viewed user's id. The own profile's tiles open the connection and follower
     * lists.
     */
    @Test
    public void messageMutualFriendsAndCountTiles() throws Exception {
        App.signUp("9100000031", "Aditi");
        homenew hn = App.waitNext();
        String a = id("9100000031"), b = user("9100000032", "Babita"), c = user("9100000033", "Chanda"), d = user("9100000034", "Darshana");
        link("friend", a, c, "status", "friend");
        link("friend", b, c, "status", "friend");
        link("follow", d, a);
        profile p = openFromSuggestions(hn, "Babita");
        waitText(p, R.id.prmessagetxt, "Message");
        p.findViewById(R.id.prmessagetxt).performClick();
        Intent chat = started();
        assertEquals(msg_chat.class.getName(), chat.getComponent().getClassName());
        assertEquals("personal", chat.getStringExtra("type"));
        assertEquals(b, chat.getStringExtra("profileusrid"));
        p.findViewById(R.id.profileextrinfo).performClick();
        Intent mutual = started();
        assertEquals(mutual_friend.class.getName(), mutual.getComponent().getClassName());
        assertEquals(b, mutual.getStringExtra("otheruserid"));

        hn.findViewById(R.id.butprofile).performClick();
        profile mine = App.waitNext();
        waitText(mine, R.id.profilefriendcnt, "1");
        // constraintLayout14 is the connections tile and constraintLayout13 the followers tile;
        // each opens People_Connection with its own header.
        mine.findViewById(R.id.constraintLayout14).performClick();
        People_Connection friends = App.waitNext();
        // Two spaces, because the header joins the title "Connection " with " : 1".
        waitText(friends, R.id.headertitle, "Connection  : 1");
        find(friends, "Chanda");
        mine.findViewById(R.id.constraintLayout13).performClick();
        People_Connection followers = App.waitNext();
        waitText(followers, R.id.headertitle, "Your Followers : 1");
        find(followers, "Darshana");
    }

    /**
     * The own profile shows a banner for a tag that waits for approval and shares a profile link.
     * It opens jobs and adds a post with no wall target. On another user's profile the jobs entry
     * is hidden and adding a post targets that user's wall.
     */
    @Test
    public void shareTaggedPostsJobProfileAndAddPost() throws Exception {
        App.signUp("9100000041", "Alka");
        homenew hn = App.waitNext();
        String a = id("9100000041"), b = user("9100000042", "Barkha");
        String post = BolaServer.add("post", "horiid", "1", "postusrtype", "User", "postuserid", b, "posttype", "text",
                "posttext", "Match day", "posttime", "2026-01-01 10:00:00", "privacyid", "3").get("id");
        // A tag row with status "0" on another user's post gives the count of 1 in the approval
        // banner.
        BolaServer.add("tag", "postid", post, "usercode", a, "usertype", "User", "status", "0");
        hn.findViewById(R.id.butprofile).performClick();
        profile mine = App.waitNext();
        waitText(mine, R.id.istaggedbuttext, "1 Need your approval for tagged posts. To view post click here.");
        mine.findViewById(R.id.istaggedbuttext).performClick();
        Intent tagged = started();
        assertEquals(PostView.class.getName(), tagged.getComponent().getClassName());
        assertEquals("yes", tagged.getStringExtra("isfromtagged"));
        assertEquals(a, tagged.getStringExtra("taggedpostuserid"));

        mine.findViewById(R.id.shareprolink).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text holds a link with the user's id and t=pr; the language parameter that
        // follows is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("?i=" + a + "&t=pr&l="));

        mine.findViewById(R.id.aboutuserjobprofile).performClick();
        assertEquals(BolaJob.class.getName(), started().getComponent().getClassName());
        mine.findViewById(R.id.butaddnewpost).performClick();
        Intent add = started();
        assertEquals(PostAdd.class.getName(), add.getComponent().getClassName());
        // Adding from one's own profile starts PostAdd without callfromtype; another user's
        // profile passes "wallpost" and that user's id.
        assertFalse(add.hasExtra("callfromtype"));

        profile other = openFromSuggestions(hn, "Barkha");
        assertFalse(other.findViewById(R.id.aboutuserjobprofile).isShown());
        other.findViewById(R.id.butaddnewpost).performClick();
        Intent wall = started();
        assertEquals("wallpost", wall.getStringExtra("callfromtype"));
        assertEquals(b, wall.getStringExtra("postusrid"));
    }

    /**
     * Each of the first five tabs lists exactly one seeded person under a header of the form title
     * plus " : 1". For example, tab 1 expects "Connection  : 1" and the person with a friend row.
     */
    @Test
    public void myConnectionsByTab() throws Exception {
        App.signUp("9100000051", "Anjali");
        homenew hn = App.waitNext();
        String a = id("9100000051");
        link("friend", user("9100000052", "Bhumi"), a, "status", "sent");
        link("friend", user("9100000053", "Chaaya"), a, "status", "friend");
        link("follow", user("9100000054", "Dipti"), a);
        link("friend", a, user("9100000055", "Esther"), "status", "sent");
        link("follow", a, user("9100000056", "Fatima"));
        hn.findViewById(R.id.butmenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menufriend).performClick();
        People_Connection pc = App.waitNext();
        String[] titles = {"Received Request", "Connection ", "Your Followers", "Sent Request", "You Following"};
        String[] names = {"Bhumi", "Chaaya", "Dipti", "Esther", "Fatima"};
        for (int i = 0; i < names.length; i++) {
            tab(pc, i);
            waitText(pc, R.id.headertitle, titles[i] + " : 1");
            find(pc, names[i]);
        }
        // An empty block list shows a message and a header without a count.
        tab(pc, 5);
        find(pc, "You did not block anyone.");
        assertEquals("Block List", text(pc, R.id.headertitle));
    }

    /**
     * Reporting from menu item 1 asks for confirmation, then shows a thank-you dialog and stores a
     * report row of type User.
     */
    @Test
    public void reportAUser() throws Exception {
        App.signUp("9100000061", "Amrita");
        homenew hn = App.waitNext();
        String a = id("9100000061"), b = user("9100000062", "Bhairavi");
        profile p = openFromSuggestions(hn, "Bhairavi");
        waitText(p, R.id.prfriendtxt, "Add Connection");
        p.findViewById(R.id.prmoreinfo).performClick();
        menu(1);
        answer("Are you sure, you want to report this profile ?");
        // The thank-you dialog is told apart from the confirmation by its negative button not
        // being shown.
        App.waitFor(() -> confirm() != null && !confirm().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertEquals("Thank you for reporting this profile. We will take action on it soon.",
                ((TextView) confirm().findViewById(android.R.id.message)).getText().toString());
        assertNotNull(BolaServer.one("report", "type", "User", "contentid", b, "usercode", a));
    }

    static String page(String owner, String name) {
        // A Business account owned by the given user id; it has no mobile or password.
        return BolaServer.add("account", "type", "Business", "name", name, "owner", owner, "cityid", "1").get("id");
    }

    /** Opens a page from the pages a search finds. */
    static profile openPage(homenew hn, String name) throws Exception {
        hn.findViewById(R.id.butsearch).performClick();
        SearchAll s = App.waitNext();
        View[] v = new View[1];
        ((TextView) s.findViewById(R.id.titlesearch)).setText(name);
        s.findViewById(R.id.searchbut).performClick();
        assertTrue(App.waitFor(() -> {
            RecyclerView l = s.findViewById(R.id.recyclerViewallpage);
            return l != null && (v[0] = withText(l, name)) != null;
        }));
        while (!(v[0].getParent() instanceof RecyclerView)) v[0] = (View) v[0].getParent();
        v[0].performClick();
        return App.waitNext();
    }

    /** Switches to the user's second account (a page) through the menu's account switcher; returns the new home. */
    static homenew switchToPage(homenew hn) throws Exception {
        hn.findViewById(R.id.butmenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.appmenuswitch).performClick();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(App.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.recyclerViewaccounts) != null) list[0] = d.findViewById(R.id.recyclerViewaccounts);
            return list[0] != null && list[0].getAdapter().getItemCount() == 2;
        }));
        // A RecyclerView that was never laid out has no bound view holders; measuring and laying
        // it out at 480 by 800 creates them, so position 1 has a holder to click.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 480, 800);
        list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view_accounts_con).performClick();
        str st = App.waitNext();
        App.next(2000);
        return App.waitNext();
    }

    /**
     * Adds n Business posts with horiid 3 and privacyid 2. The texts are "Post <page id>.<i>" at
     * seconds 11 upward, so the i = n post is the newest.
     */
    static void pagePosts(String page, int n) {
        for (int i = 1; i <= n; i++)
            BolaServer.add("post", "horiid", "3", "postusrtype", "Business", "postuserid", page, "posttype", "text", "posttext", "Post " + page + "." + i,
                    "posttime", "2026-01-01 10:00:" + (10 + i), "privacyid", "2");
    }

    /**
     * Another owner's page shows followers and posts, hides the friend count and connect button,
     * and offers Follow. After switching to the user's own page, its profile shows its followers,
     * posts, name and about, with both buttons hidden. Each adapter reaches five items, with three
     * posts on one page and two on the other.
     */
    @Test
    public void openAPageOthersAndOnesOwn() throws Exception {
        App.signUp("9100000071", "Aarti");
        homenew hn = App.waitNext();
        String a = id("9100000071"), b = user("9100000072", "Bharat"), sweets = page(b, "Bharat Sweets"), mine = page(a, "Aarti Crafts");
        BolaServer.one("account", "id", sweets).put("about", "Sweets since 1990");
        BolaServer.one("account", "id", mine).put("about", "Handmade gifts");
        link("follow", user("9100000073", "Chitra"), sweets);
        // The page's two followers: its owner's friend-to-be and a new user, giving a follower
        // count of 2.
        link("follow", b, mine);
        link("follow", user("9100000074", "Damini"), mine);
        pagePosts(sweets, 3);
        pagePosts(mine, 2);

        profile p = openPage(hn, "Bharat Sweets");
        waitText(p, R.id.profilefollowercnt, "1");
        assertEquals("3", text(p, R.id.profilepostcnt));
        assertFalse(p.findViewById(R.id.profilefriendcnt).isShown());
        assertEquals("Sweets since 1990", text(p, R.id.aboutusertext));
        waitText(p, R.id.prfollowtxt, "Follow");
        assertFalse(p.findViewById(R.id.prfriendtxt).isShown());
        RecyclerView posts = p.findViewById(R.id.recyclerViewprofilepost);
        App.waitFor(() -> posts.getAdapter().getItemCount() == 5);
        assertEquals(5, posts.getAdapter().getItemCount());
        find(p, "Post " + sweets + ".3");

        hn = switchToPage(hn);
        hn.findViewById(R.id.butprofile).performClick();
        profile own = App.waitNext();
        waitText(own, R.id.profilefollowercnt, "2");
        assertEquals("2", text(own, R.id.profilepostcnt));
        assertEquals("Handmade gifts", text(own, R.id.aboutusertext));
        assertEquals("Aarti Crafts", text(own, R.id.profilename));
        assertFalse(own.findViewById(R.id.prfollowtxt).isShown());
        assertFalse(own.findViewById(R.id.prfriendtxt).isShown());
        RecyclerView ownPosts = own.findViewById(R.id.recyclerViewprofilepost);
        App.waitFor(() -> ownPosts.getAdapter().getItemCount() == 5);
        assertEquals(5, ownPosts.getAdapter().getItemCount());
        find(own, "Post " + mine + ".2");
    }

    @Test
    public void followAndUnfollowAPage() throws Exception {
        App.signUp("9100000081", "Bina");
        homenew hn = App.waitNext();
        String a = id("9100000081"), sweets = page(user("9100000082", "Chetan"), "Chetan Dairy");
        profile p = openPage(hn, "Chetan Dairy");
        // The follow button shows once the page has loaded, so it is awaited before its text is
        // read.
        App.waitFor(() -> p.findViewById(R.id.prfollowtxt).isShown()); // the button shows once the page has loaded
        waitText(p, R.id.prfollowtxt, "Follow");
        p.findViewById(R.id.prfollowtxt).performClick();
        waitText(p, R.id.prfollowtxt, "Following");
        // A follow of a page is stored with totype Business.
        assertNotNull(BolaServer.one("follow", "fromcode", a, "tocode", sweets, "totype", "Business"));
        assertFalse(p.findViewById(R.id.prfriendtxt).isShown());
        p.findViewById(R.id.prfollowtxt).performClick();
        answer("Are you sure, you want to unfollow this person?");
        waitText(p, R.id.prfollowtxt, "Follow");
        assertNull(BolaServer.one("follow", "fromcode", a, "tocode", sweets));
    }
}

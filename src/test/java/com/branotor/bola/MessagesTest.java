/*
 * Tests play both sides of a chat: the partner's app is imitated by form posts that call sends
 * straight to BolaServer's endpoints, while the app under test runs under Robolectric with a
 * paused main looper. tick moves that looper forward in 100 ms steps between checks so the app's
 * polling timers fire and pick up what the partner did. shown, row and waitText find results by
 * visible text; list, newChat and friendChat reach a chat through the same buttons a user taps.
 * Server rows are then read back with BolaServer.where and one to check reads, sends and state.
 */
package com.branotor.bola;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.BolaServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The conversation list, a conversation, the partner's state, text and attachments, links in messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends App {
    /** A form post to the stand-in server, as the other person's app sends it. */
    static String call(String name, String... kv) throws Exception {
        // Every body starts with unld=yes, then each key and value pair; values are URL-encoded,
        // so call("X", "a", "b c") sends "unld=yes&a=b+c". kv must hold an even count or the loop
        // reads past its end.
        StringBuilder b = new StringBuilder("unld=yes");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8731/bolaapi/" + name).openConnection();
        // With output enabled and a body written, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        // The \A delimiter makes the whole response one token; an empty body gives "".
        Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    static void say(String from, String to, String text) throws Exception {
        // The send endpoint answers "success" when the message is stored; a refused send fails the
        // test here.
        assertEquals("success", call("Message_Send.php", "actvusercode", from, "actvusertype", "User", "accesstype", "personal",
                "profileusrid", to, "profileusrtype", "User", "Messagetext", text));
    }

    /** The other person's chat screen reporting their state. */
    static void typing(String from, String to, String yes) throws Exception {
        // yes is "yes" while the partner types and "no" once they stop; the app reads it back
        // through its status poll.
        call("Message_User_Sts.php", "usercode", "0", "usertype", "User", "userid", to, "typecall", "msgchat",
                "actvusertype", "User", "actvusercode", from, "istype", yes);
    }

    /** Lets the app's timers run (its polls every 1 or 2 s) until the condition holds. */
    static boolean tick(BooleanSupplier done) throws Exception {
        // App.waitFor bounds the wait; with 100 ms per check a 2 s poll fires after about 20
        // checks.
        return App.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static View shown(Activity a, String text) throws Exception {
        View[] v = new View[1];
        // The searched text is the assertion message, so a failure names what never showed.
        assertTrue(text, tick(() -> (v[0] = PeopleTest.withText(a.getWindow().getDecorView(), text)) != null));
        return v[0];
    }

    static void waitText(Activity a, int id, String text) throws Exception {
        // The tick result is ignored on purpose; the assertEquals after it gives a readable
        // expected-versus-actual failure.
        tick(() -> PeopleTest.text(a, id).equals(text));
        assertEquals(text, PeopleTest.text(a, id));
    }

    static View row(Activity a, String text) throws Exception {
        View row = shown(a, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static String lang(String key) {
        return PostingTest.lang(key);
    }

    static msg list(homenew hn) throws Exception {
        hn.findViewById(R.id.butchat).performClick();
        return App.waitNext();
    }

    /** A new chat: the list's button, the friends tab, the card's chat button. */
    static msg_chat newChat(msg m, String name) throws Exception {
        // The list's add button opens People_Connection, where the friend's card carries the
        // message button.
        m.findViewById(R.id.butaddnewpost).performClick();
        People_Connection pc = App.waitNext();
        PeopleTest.card(pc, name).findViewById(R.id.frdprmessageimg).performClick();
        return App.waitNext();
    }

    /** A new user whose friend is already there, in a new chat with that friend. */
    static msg_chat friendChat(String mobile, String name, String friendMobile, String friendName) throws Exception {
        homenew hn = PostingTest.feed(mobile, name);
        // The friend link must exist before the list opens, or the friends tab would not show the
        // card.
        PeopleTest.link("friend", PeopleTest.id(mobile), PeopleTest.user(friendMobile, friendName), "status", "friend");
        return newChat(list(hn), friendName);
    }

    /** The chat as the partner's app loads it. */
    static String partnerLoads(String partner, String me) throws Exception {
        // Asks for the first page of 10 messages from offset 0, as the partner would see the chat.
        return call("Message_My_Load_Chat.php", "actvusercode", partner, "actvusertype", "User", "profileusrid", me, "profileusrtype", "User",
                "limit", "10", "offset", "0");
    }

    static RecyclerView chatList(msg_chat c) {
        return c.findViewById(R.id.swipecht);
    }

    @Test
    public void listCountsUnreadRefreshesAndStartsNewChats() throws Exception {
        homenew hn = PostingTest.feed("9300000001", "Asha");
        String a = PeopleTest.id("9300000001"), b = PeopleTest.user("9300000002", "Bela"), c = PeopleTest.user("9300000003", "Chitra");
        PeopleTest.link("friend", a, c, "status", "friend");
        say(b, a, "Hello Asha");
        say(b, a, "Are you there?");
        msg m = list(hn);
        // Two unread messages from Bela give the header count 2 and the same 2 on her row.
        waitText(m, R.id.headertitle, "Personal Message : 2");
        View row = row(m, "Are you there?");
        assertEquals("Bela", ((TextView) row.findViewById(R.id.msgusrname)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.msgusrunread)).getText().toString());
        say(c, a, "News from Chitra");
        shown(m, "News from Chitra");
        // Chitra's new message arrives through the list's polling and raises the total to 3.
        waitText(m, R.id.headertitle, "Personal Message : 3");
        for (int i = 0; i < 3; i++) {
            // Three 2 s idles let the refresh run several times; the count must stay 3 rather than
            // grow with each poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("Personal Message : 3", PeopleTest.text(m, R.id.headertitle));
        }

        msg_chat chat = newChat(m, "Chitra");
        assertEquals(c, chat.getIntent().getStringExtra("profileusrid"));
        assertEquals("Chitra", PeopleTest.text(chat, R.id.msgusername));
        shown(chat, "News from Chitra");
        // Opening Chitra's chat reads her message, so the list's total drops back to 2.
        waitText(m, R.id.headertitle, "Personal Message : 2");
    }

    @Test
    public void conversationPagesMarksUnreadFollowsLiveAndShowsPartnerState() throws Exception {
        homenew hn = PostingTest.feed("9300000011", "Anita");
        String a = PeopleTest.id("9300000011"), b = PeopleTest.user("9300000012", "Bina");
        for (int i = 1; i <= 3; i++) say(b, a, "Old " + i);
        // The first three messages are marked read so only the next 12 count as unread.
        for (Map<String, String> read : BolaServer.where("message", "tocode", a)) read.put("isread", "1");
        for (int i = 1; i <= 12; i++) say(b, a, "Note " + i);
        msg m = list(hn);
        row(m, "Note 12").performClick();
        msg_chat chat = App.waitNext();
        // The unread total reaches the chat through the intent extra "totalunread".
        assertEquals("12", chat.getIntent().getStringExtra("totalunread"));
        RecyclerView rv = chatList(chat);
        assertTrue(tick(() -> rv.getAdapter().getItemCount() >= 12));
        // The list holds the newest message at index 0, so "Note 1" lands at index 11.
        assertEquals("Note 12", chat.msgusrgrpchtList.get(0).getmsgtext());
        // The oldest unread message carries the first-unread marker.
        assertEquals("1", chat.msgusrgrpchtList.get(11).getisunreadfirst());
        assertEquals("Note 1", chat.msgusrgrpchtList.get(11).getmsgtext());
        // Opening the chat marks all of its messages read on the server.
        assertTrue(BolaServer.where("message", "tocode", a, "isread", "0").isEmpty());
        // scrolls to the oldest again while the 1 s poll, in flight, holds the next page back
        assertTrue(tick(() -> {
            // The small scroll down makes the large scroll up a real movement each round, so the
            // list's scroll handling runs again even when it already sits at the top.
            rv.scrollBy(0, 100);
            rv.scrollBy(0, -100000);
            return rv.getAdapter().getItemCount() == 15;
        }));
        // After the second page the three older, read messages follow, ending with "Old 1" at
        // index 14.
        assertEquals("Old 1", chat.msgusrgrpchtList.get(14).getmsgtext());

        say(b, a, "Live one");
        // A message arriving while the chat is open is counted in the new-message badge instead of
        // moving the view.
        waitText(chat, R.id.totalnewunmessage, "1");
        assertEquals("Live one", chat.msgusrgrpchtList.get(0).getmsgtext());
        chat.findViewById(R.id.totalnewunmessage).performClick();
        assertFalse(chat.findViewById(R.id.totalnewunmessage).isShown());

        // Before any typing report the partner's state shows lbl112.
        waitText(chat, R.id.msgusernamests, lang("lbl112"));
        typing(b, a, "yes");
        waitText(chat, R.id.msgusernamests, lang("lbl109"));
        assertTrue(chat.findViewById(R.id.istypingimg).isShown());
        typing(b, a, "no");
        waitText(chat, R.id.msgusernamests, lang("lbl110"));
        // Setting the partner's last-online time 3,600,000 ms (one hour) back switches the state
        // to a text starting with lbl111.
        BolaServer.one("account", "id", b).put("online", String.valueOf(System.currentTimeMillis() - 3600_000));
        assertTrue(tick(() -> PeopleTest.text(chat, R.id.msgusernamests).startsWith(lang("lbl111"))));
        ((EditText) chat.findViewById(R.id.main_activity_chat_bottom_message_edittext)).setText("H");
        // Typing a character makes the app report the partner's id as this user's typingto on the
        // server.
        assertTrue(tick(() -> b.equals(BolaServer.one("account", "id", a).get("typingto"))));
    }

    @Test
    public void sendTextWithEmojiAndItsSound() throws Exception {
        msg_chat chat = friendChat("9300000021", "Amala", "9300000022", "Bhavna");
        String a = PeopleTest.id("9300000021"), b = PeopleTest.id("9300000022");
        shown(chat, lang("lbl113"));
        EditText box = chat.findViewById(R.id.main_activity_chat_bottom_message_edittext);
        // A text of spaces only is refused with the lbl101 toast, so nothing is sent.
        box.setText("   ");
        chat.findViewById(R.id.sendcchtt).performClick();
        assertEquals(lang("lbl101"), ShadowToast.getTextOfLatestToast());
        // The surrogate pair is a single emoji, checked to come back unchanged through form
        // encoding and storage.
        box.setText("Hi \uD83D\uDE00");
        // A block row from the partner makes the server refuse the send.
        Map<String, String> block = BolaServer.add("block", "fromcode", b, "tocode", a);
        chat.findViewById(R.id.sendcchtt).performClick();
        // A refused send stores no message row and closes its progress dialog, while the typed
        // text stays in the box.
        assertTrue(tick(() -> BolaServer.rows("message").isEmpty() && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Hi \uD83D\uDE00", box.getText().toString());
        BolaServer.rows("block").remove(block); // refused while blocked; the next tap sends again
        chat.findViewById(R.id.sendcchtt).performClick();
        assertTrue(tick(() -> box.getText().length() == 0));
        assertEquals("Hi \uD83D\uDE00", BolaServer.one("message", "fromcode", a, "tocode", b).get("msgtext"));
        // A successful send plays the notifysend sound.
        assertTrue(chat.notifysend.isPlaying());
        View sent = shown(chat, "Hi \uD83D\uDE00");
        assertEquals(R.id.sentmsg, sent.getId());
        // The partner's own load sees the same message with the type "receive".
        assertTrue(partnerLoads(b, a).contains("\"sentrectype\":\"receive\""));
    }

    @Test
    public void attachPicturesThatReachThePartner() throws Exception {
        msg_chat chat = friendChat("9300000031", "Aruna", "9300000032", "Bhumi");
        String a = PeopleTest.id("9300000031"), b = PeopleTest.id("9300000032");
        chat.findViewById(R.id.atchcchtt).performClick();
        chat.attachfile.findViewById(R.id.butuploadpost).performClick();
        // Uploading with no attachment chosen gives the lbl96 toast.
        assertEquals(lang("lbl96"), ShadowToast.getTextOfLatestToast());
        chat.attachfile.findViewById(R.id.radioimage).performClick();
        chat.attachfile.findViewById(R.id.butuploadimage).performClick();
        File shot = PostingTest.file("shot.png", 40);
        // The activity the chat asked for is built for real with the chosen file's URI, and its
        // result is handed back to the chat as if the user had picked the file.
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        Intent in = new Intent(asked.intent).setData(Uri.fromFile(shot));
        Activity picker = Robolectric.buildActivity(PostingTest.classOf(in).asSubclass(Activity.class), in).setup().get();
        shadowOf(chat).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView strip = chat.attachfile.findViewById(R.id.addpostimagevi);
        // The strip has no child views until it is measured and laid out, so this forces a layout
        // before reading the card.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 1000);
        View card = strip.getChildAt(0);
        // A picked picture offers cropping but not editing.
        assertEquals(View.GONE, card.findViewById(R.id.editimage).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cropimage).getVisibility());
        chat.attachfile.findViewById(R.id.butuploadpost).performClick();
        // The attach dialog closes once the upload finishes.
        assertTrue(tick(() -> !chat.attachfile.isShowing()));

        Map<String, String> sent = BolaServer.one("message", "fromcode", a, "tocode", b);
        assertEquals("image", sent.get("msgtype"));
        // The bytes served for the stored file name must equal the picked file, so the upload is
        // not altered.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), PostingTest.served("postpic", sent.get("filename")));
        assertTrue(partnerLoads(b, a).contains("\"filename\":\"" + sent.get("filename") + "\""));
        RecyclerView rv = chatList(chat);
        // Waits until the chat shows one row whose sent-files area holds one picture.
        assertTrue(tick(() -> rv.getChildCount() == 1 && ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.sentfiles)).getChildCount() == 1));
        ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.sentfiles)).getChildAt(0).performClick();
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Image_Full_Screen.class.getName(), full.getComponent().getClassName());
        assertEquals(sent.get("filename"), full.getStringExtra("filename"));
    }

    @Test
    public void linksCopyAndReadMore() throws Exception {
        homenew hn = PostingTest.feed("9300000041", "Alpana");
        String a = PeopleTest.id("9300000041"), b = PeopleTest.user("9300000042", "Bharati"), c = PeopleTest.user("9300000043", "Charvi");
        // A 310-character message of x's, long enough for the chat to show the read-more label
        // tested at the end.
        String longText = new String(new char[310]).replace('\0', 'x');
        say(b, a, longText);
        say(b, a, "See https://www.share.example/link/index.php?i=" + c + "&t=pr or http://localhost:8731/bolaapi/web/page.php");
        msg m = list(hn);
        row(m, "Bharati").performClick();
        msg_chat chat = App.waitNext();
        TextView links = (TextView) shown(chat, "See https://www.share.example/link/index.php?i=" + c + "&t=pr or http://localhost:8731/bolaapi/web/page.php");
        PostsTest.tapLink(links, "t=pr");
        Intent[] p = new Intent[1];
        // Polls the started-activity queue until the profile intent appears; once found, the array
        // keeps it and the check stops.
        assertTrue(tick(() -> p[0] != null || (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(profile.class.getName(), p[0].getComponent().getClassName());
        assertEquals(c, p[0].getStringExtra("profileusrid"));
        // A link to the app's own web address opens in the in-app browser with the full URL.
        PostsTest.tapLink(links, "web/page.php");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(webrowser.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8731/bolaapi/web/page.php", web.getStringExtra("browserurl"));

        // A long click copies the whole message text to the clipboard.
        links.performLongClick();
        ClipboardManager cb = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(links.getText().toString(), cb.getPrimaryClip().getItemAt(0).getText().toString());
        shown(chat, lang("readmore")).performClick();
        // Read more opens a dialog with the full, untrimmed text.
        assertEquals(longText, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fullmsgtxt)).getText().toString());
    }
}

/*
 * Drives the app's account screens end to end under Robolectric: sign-up, log-in with the device
 * check and one-time code, password reset, language changes, log-out, switching to an owned page,
 * the notification poll, and the menu and footer links. Each test starts from the fresh state App
 * sets up and acts by clicking views on opened activities and dialogs. It then checks three
 * places: the server's tables through one and where, the app's own SQLite file through local, and
 * the intents the app started through started and find. The server answers on other threads, so
 * every check of a dialog, toast or badge goes through App.waitFor, which idles the main looper
 * until the condition holds or ten seconds pass. The helpers chain in call order: homenew signs up
 * and opens the home screen, menu opens its dialog, and waitMessage reads an alert and closes it.
 */
package com.branotor.bola;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.branotor.bola.StartTest.find;
import static com.branotor.bola.StartTest.lang;
import static com.branotor.bola.StartTest.launch;
import static com.branotor.bola.StartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BolaServer.one;

/** Sign-up, log-in, password reset, language, log-out, accounts and the footer's app-wide jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends App {
    /**
     * Set by homenew and opened again by the device-check test to rerun the home screen's start-up
     * checks; null until homenew has run in the current test.
     */
    Intent homenewIntent;

    /**
     * Every helper reads settings, resources, system services and the database through this one
     * application object.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the first column of the first row, or null when the query yields no rows, so queries
     * here select a single value such as a status, a code or a count.
     */
    static String local(String sql) {
        // Mode 0 is private, and the file is created if the app has not written it yet.
        SQLiteDatabase db = app().openOrCreateDatabase("svabolauser.db", 0, null);
        Cursor c = db.rawQuery(sql, null);
        // The value is read before the database is closed on the next line.
        String v = c.moveToNext() ? c.getString(0) : null;
        db.close();
        return v;
    }

    /** The newest of the app's dialogs on screen that holds the view (the app leaves progress dialogs over others, and
     *  Play services, which Robolectric's device lacks, puts up its own framework alert). */
    static Dialog shown(int id) {
        // Dialogs are walked from newest to oldest, so when two dialogs hold the same view id, as
        // the two OTP dialogs in the log-in test do, the later one is returned.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // The support library's AlertDialog is not an android.app.AlertDialog, so the app's own
        // alerts pass this check and only framework alerts are skipped.
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null && !(all.get(i) instanceof android.app.AlertDialog)) return all.get(i);
        return null;
    }

    static Dialog waitDialog(int id) throws Exception {
        // shown is called again after the wait because a newer dialog with the same view may have
        // appeared meanwhile.
        App.waitFor(() -> shown(id) != null);
        // The resource entry name makes a ten-second timeout report which view never showed up.
        assertNotNull("dialog with " + app().getResources().getResourceEntryName(id), shown(id));
        return shown(id);
    }

    static String message(Dialog d) {
        // String.valueOf turns a null text into the string "null" rather than throwing.
        return String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText());
    }

    /** The alert's message, the alert then closed with its button. */
    static String waitMessage() throws Exception {
        // Any dialog holding the framework message view counts, which picks out the app's alerts
        // over its form dialogs.
        Dialog d = waitDialog(android.R.id.message);
        String text = message(d);
        // The alert is closed before returning, so a later waitMessage in the same test cannot
        // find this one again.
        ok(d);
        return text;
    }

    static void ok(Dialog d) throws Exception {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the click has dismissed the dialog, so the next lookup sees the screen
        // beneath it.
        App.waitFor(() -> !d.isShowing());
    }

    static boolean waitToast(String text) throws Exception {
        // Compares only the latest toast, and returns false after ten seconds instead of failing,
        // so callers wrap it in assertTrue.
        return App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The id must name an EditText in that dialog, or the cast throws.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** A new user signed up and on homenew. */
    homenew homenew(String mobile, String name) throws Exception {
        App.signUp(mobile, name);
        // The intent for homenew, picked from those started during sign-up, is kept so the screen
        // can be opened again later.
        homenewIntent = find(started(), homenew.class);
        return App.open(homenewIntent);
    }

    static String id(String mobile) {
        // Used to compare the server's account id with the actvusercode and usercode extras the
        // app puts on its intents.
        return one("account", "mobile", mobile).get("id");
    }

    static WebView webView(View v) {
        // A depth-first search that returns the first WebView found under v, or null.
        if (v instanceof WebView) return (WebView) v;
        // The instanceof test in the loop condition makes a non-group leaf end the loop at once.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it has been measured and laid out, so it
        // gets a fixed 480 by 800 pixel box first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The position must be among the rows that fit in that box, or the view holder is null and
        // reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog menu(homenew h) throws Exception {
        h.findViewById(R.id.butmenu).performClick();
        // The dialog holding the log-out entry is taken as the menu.
        return waitDialog(R.id.menulogout);
    }

    @Test
    public void signUpStoresAccountAndAlreadyRegisteredOffersLogin() throws Exception {
        App.signUp("9000000201", "Asha");
        Map<String, String> acc = one("account", "mobile", "9000000201");
        assertEquals("Asha", acc.get("name"));
        // fill picks the city spinner's entry at position 1, which the server stores as city id 1.
        assertEquals("1", acc.get("cityid"));
        // After sign-up, the local database holds exactly one active account, of type User.
        assertEquals("User", local("select type from userbsnacc where status='active'"));

        register reg = App.open(new Intent(app(), register.class));
        fill(reg, "Asha", "12345");
        // A five-digit mobile number is refused with a toast.
        assertTrue(waitToast(lang("lbl148")));
        fill(reg, "Asha", "9000000201");
        // An already registered number brings an alert, and closing it through waitMessage starts
        // log-in with the number filled in.
        assertEquals(lang("lbl156"), waitMessage());
        Intent in = find(started(), login.class);
        assertEquals("yes", in.getStringExtra("directlogin"));
        assertEquals("9000000201", in.getStringExtra("strusername"));
        // Still one row, so the second sign-up with the same number added nothing.
        assertEquals(1, server.BolaServer.where("account", "mobile", "9000000201").size());
    }

    @Test
    public void loginChecksTheNumberAndANewDeviceNeedsTheOtp() throws Exception {
        App.signUp("9000000301", "Kiran");
        started();
        login in = App.open(new Intent(app(), login.class).putExtra("sellangcode", "eng"));
        Button go = in.findViewById(R.id.loginbut);
        go.performClick();
        // Each click with the form partly filled ends in a different toast, checked by its label
        // key.
        assertTrue(waitToast(lang("lbl68")));
        ((EditText) in.findViewById(R.id.username1)).setText("12345");
        go.performClick();
        assertTrue(waitToast(lang("lbl69")));
        ((EditText) in.findViewById(R.id.password1)).setText("secret1");
        go.performClick();
        assertTrue(waitToast(lang("lbl70")));
        ((EditText) in.findViewById(R.id.username1)).setText("9000000399");
        go.performClick();
        // An unknown number and a wrong password for a known one give the same alert.
        assertEquals(lang("lbl73"), waitMessage());
        ((EditText) in.findViewById(R.id.username1)).setText("9000000301");
        ((EditText) in.findViewById(R.id.password1)).setText("secret2");
        go.performClick();
        assertEquals(lang("lbl73"), waitMessage());

        // A device id other than the one App.start sets makes this log-in come from a new device,
        // which brings up the OTP dialog.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0f0f0f0f0f0f0f0f");
        in = App.open(new Intent(app(), login.class).putExtra("sellangcode", "eng"));
        ((EditText) in.findViewById(R.id.username1)).setText("9000000301");
        ((EditText) in.findViewById(R.id.password1)).setText("secret1");
        in.findViewById(R.id.loginbut).performClick();
        Dialog otp = waitDialog(R.id.checkotpenter1);
        type(otp, R.id.checkotpenter1, "12");
        otp.findViewById(R.id.checkotpbut).performClick();
        // A two-digit code is refused with a toast.
        assertTrue(waitToast(lang("lbl71")));
        String code = one("account", "mobile", "9000000301").get("otp");
        // Picks a six-digit value that surely differs from the stored code, so the server's
        // refusal alert appears.
        type(otp, R.id.checkotpenter1, code.equals("999999") ? "999998" : "999999");
        otp.findViewById(R.id.checkotpbut).performClick();
        assertEquals(lang("lbl80"), waitMessage());
        type(otp, R.id.checkotpenter1, code);
        otp.findViewById(R.id.checkotpbut).performClick();
        Intent home = find(started(), home.class);
        // A log-in from a new device reaches home marked as the first time, with the account's id.
        assertEquals("yes", home.getStringExtra("isfirsttime"));
        assertEquals(id("9000000301"), home.getStringExtra("actvusercode"));
        assertEquals("login", local("select status from userlogin where loginid=1"));
        assertEquals(id("9000000301"), local("select userid from userbsnacc where status='active'"));
        // The server's imei column now includes the new device's id.
        assertTrue(one("account", "mobile", "9000000301").get("imei").contains("0f0f0f0f0f0f0f0f"));

        // A third device id sends a second new-device log-in in the same process through the OTP
        // dialog again.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0e0e0e0e0e0e0e0e");
        in = App.open(new Intent(app(), login.class).putExtra("sellangcode", "eng"));
        ((EditText) in.findViewById(R.id.username1)).setText("9000000301");
        ((EditText) in.findViewById(R.id.password1)).setText("secret1");
        in.findViewById(R.id.loginbut).performClick();
        Dialog first = otp; // the first log-in's dialog stays on screen: wait for this one's own
        App.waitFor(() -> shown(R.id.checkotpenter1) != first);
        otp = waitDialog(R.id.checkotpenter1);
        type(otp, R.id.checkotpenter1, one("account", "mobile", "9000000301").get("otp"));
        otp.findViewById(R.id.checkotpbut).performClick();
        find(started(), home.class); // Play services' thread would have died in the first log-in without its manifest entry
    }

    @Test
    public void forgottenPasswordIsResetWithTheOtp() throws Exception {
        App.signUp("9000000401", "Meena");
        login in = App.open(new Intent(app(), login.class).putExtra("sellangcode", "eng"));
        in.findViewById(R.id.forgetpass).performClick();
        Dialog forgot = waitDialog(R.id.frgtpassbut);
        type(forgot, R.id.emailorphone1, "9000000499");
        forgot.findViewById(R.id.frgtpassbut).performClick();
        // An unknown number gives an alert and the forgot dialog stays open, so the number can be
        // typed again.
        assertEquals(lang("lbl76"), waitMessage());
        type(forgot, R.id.emailorphone1, "9000000401");
        forgot.findViewById(R.id.frgtpassbut).performClick();
        Dialog otp = waitDialog(R.id.checkotpenter1);
        type(otp, R.id.checkotpenter1, one("account", "mobile", "9000000401").get("otp"));
        otp.findViewById(R.id.checkotpbut).performClick();
        Dialog reset = waitDialog(R.id.resetpassbut);
        type(reset, R.id.resetpass11, "newpass1");
        type(reset, R.id.resetpass21, "newpass2");
        // Two different passwords are refused with a toast, and the reset dialog stays open.
        reset.findViewById(R.id.resetpassbut).performClick();
        assertTrue(waitToast(lang("lbl79")));
        type(reset, R.id.resetpass21, "newpass1");
        reset.findViewById(R.id.resetpassbut).performClick();
        assertEquals(lang("lbl82"), waitMessage());
        // The server row holds the new password only after the matching pair was sent.
        assertEquals("newpass1", one("account", "mobile", "9000000401").get("password"));
    }

    @Test
    public void languageChangesFromLoginInPlaceAndFromTheMenuByRestart() throws Exception {
        Application app = App.start();
        App.open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));
        // Lets two seconds of looper time pass so str's delayed start of register happens, then
        // opens register.
        register reg = App.next(2000);
        reg.findViewById(R.id.reglang).performClick();
        waitDialog(R.id.langhindi).findViewById(R.id.langhindi).performClick();
        // The chosen language is kept in row 1 of the local actvlang table.
        assertEquals("hin", local("select code from actvlang where langid=1"));
        // The expected text comes from the Hindi label table itself.
        assertEquals(new com.branotor.bola.language.hin().getlabel().get("registerbola"), ((Button) reg.findViewById(R.id.regbut)).getText().toString());

        reg.findViewById(R.id.reglogin).performClick();
        login in = App.waitNext();
        in.findViewById(R.id.marlang).performClick();
        waitDialog(R.id.langmarathi).findViewById(R.id.langmarathi).performClick();
        assertEquals("mar", local("select code from actvlang where langid=1"));
        assertEquals("लॉग इन", ((Button) in.findViewById(R.id.loginbut)).getText().toString());
        in.findViewById(R.id.loginbut).performClick();
        // The validation toast also uses the Marathi table, so the active language reaches
        // messages as well as buttons.
        assertTrue(waitToast(new com.branotor.bola.language.mar().getlabel().get("lbl68")));

        // The local database still says Marathi, so the new user's home screen and menu come up in
        // Marathi.
        homenew h = homenew("9000000501", "Sunil");
        Dialog m = menu(h);
        assertEquals("माझे प्रोफाइल", ((Button) m.findViewById(R.id.menuprofile)).getText().toString());
        m.findViewById(R.id.menucontactus).performClick();
        Dialog contact = waitDialog(R.id.contactneedhelp);
        assertEquals("आमच्याशी संपर्क साधा", ((TextView) contact.findViewById(R.id.dialogtitle)).getText().toString());
        assertEquals("मदत हवी आहे", ((Button) contact.findViewById(R.id.contactneedhelp)).getText().toString());
        contact.dismiss();
        m = menu(h);
        m.findViewById(R.id.menulang).performClick();
        waitDialog(R.id.langenglish).findViewById(R.id.langenglish).performClick();
        assertEquals("eng", local("select code from actvlang where langid=1"));
        // Choosing a language from the menu restarts the app from str instead of relabelling in
        // place.
        find(started(), str.class);
        // The application object also holds the new code after the restart.
        assertEquals("eng", ((app_alwaysrun) app).getsellangcode());
    }

    @Test
    public void loginLogoShowsTheSmsAppHash() throws Exception {
        Application app = App.start();
        App.open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));
        Signature cert = new Signature(new byte[]{48, 1, 2, 3});
        // A fixed one-certificate signature makes the expected hash computable here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{cert};
        login in = App.open(new Intent(app, login.class).putExtra("sellangcode", "eng"));
        in.findViewById(R.id.imageView2).performClick();
        // The SMS Retriever app hash: SHA-256 of the package name, a space and the certificate's
        // hex characters.
        byte[] sha = MessageDigest.getInstance("SHA-256").digest((app.getPackageName() + " " + cert.toCharsString()).getBytes("UTF-8"));
        // Nine bytes encode to 12 Base64 characters with no padding, and the first 11 characters
        // are the hash.
        String hash = Base64.getEncoder().encodeToString(Arrays.copyOf(sha, 9)).substring(0, 11);
        assertEquals("[" + hash + "]", waitMessage());
    }

    @Test
    public void logoutFromTheMenuLandsOnLogin() throws Exception {
        homenew h = homenew("9000000901", "Gita");
        menu(h).findViewById(R.id.menulogout).performClick();
        find(started(), login.class);
        // Log-out marks row 1 of userlogin as logout and deletes every local account row.
        assertEquals("logout", local("select status from userlogin where loginid=1"));
        assertEquals("0", local("select count(*) from userbsnacc"));
        // With no account left, a fresh launch leads to register rather than home.
        find(launch(new Intent(Intent.ACTION_MAIN)), register.class);
    }

    @Test
    public void switchingToOwnPageRestartsAsThePage() throws Exception {
        homenew h = homenew("9000001001", "Anil");
        String user = id("9000001001");
        // A Business account owned by this user is added on the server, so the switch list shows
        // two rows.
        String page = server.BolaServer.add("account", "type", "Business", "name", "Anil Dairy", "owner", user).get("id");
        menu(h).findViewById(R.id.appmenuswitch).performClick();
        Dialog sw = waitDialog(R.id.recyclerViewaccounts);
        RecyclerView list = sw.findViewById(R.id.recyclerViewaccounts);
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Row 0 is the user's own account and row 1 is the page.
        View row = row(list, 1);
        assertEquals("Anil Dairy", ((TextView) row.findViewById(R.id.swhaccname)).getText().toString());
        row.findViewById(R.id.card_view_accounts_con).performClick();
        // Tapping the page makes it the active local account and restarts the app from str.
        assertEquals("Business", local("select type from userbsnacc where status='active'"));
        find(started(), str.class);
        Intent home = find(launch(new Intent(Intent.ACTION_MAIN)), home.class);
        // After the restart, home acts as the page while usercode still names the owning user.
        assertEquals(page, home.getStringExtra("actvusercode"));
        assertEquals("Business", home.getStringExtra("actvusertype"));
        assertEquals(user, home.getStringExtra("usercode"));
    }

    @Test
    public void deviceCheckPromptsUpdateLogsOutOrSetsProfileFlags() throws Exception {
        homenew("9000001101", "Vijay");
        Map<String, String> acc = one("account", "mobile", "9000001101");
        // propic is set on the map that one returned, and the next device check is expected to
        // report the photo as done.
        acc.put("propic", "yes");
        app_alwaysrun app = (app_alwaysrun) app();
        // the device has a location fix, which the geocoder cannot name
        android.location.Location fix = new android.location.Location("gps");
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled("gps", true);
        // A recent GPS fix is on record so the location step of the device check runs.
        shadowOf(lm).setLastKnownLocation("gps", fix);
        App.open(homenewIntent);
        // With only the photo done, the check reports 33 percent and leaves the profile
        // incomplete.
        assertTrue(App.waitFor(() -> "33".equals(app.getcompletepercentage()) && "yes".equals(app.getiscompleteprophoto())
                && "no".equals(app.getiscompleteprofile())));

        // A minimum version above the app's own makes the check ask for an update; finally
        // restores 1 so later tests are not affected, even when the assertion fails.
        server.Account.minVersion = 2;
        try {
            App.open(homenewIntent);
            assertEquals(lang("updatecontent"), waitMessage());
        } finally {
            server.Account.minVersion = 1;
        }
        // Closing the update alert opens the app's store page.
        assertEquals("market://details?id=com.branotor.bola", started().get(0).getDataString());

        // An empty imei no longer matches this device, so the check logs the user out.
        acc.put("imei", "");
        App.open(homenewIntent);
        find(started(), login.class);
        assertEquals("logout", local("select status from userlogin where loginid=1"));
    }

    @Test
    public void notificationPollBadgesCountsAndPostsNotifications() throws Exception {
        homenew h = homenew("9000001201", "Rekha");
        String me = id("9000001201");
        // Two likes on post 9, a follow, a message and a notice give each part of the poll
        // something to report.
        for (String from : new String[]{"Ravi", "Sita"})
            server.BolaServer.add("notify", "tocode", me, "totype", "User", "notifytype", "like", "posttype", "image", "posttext", "",
                    "fromname", from, "postid", "9", "time", "2024-01-02 10:00:00", "isread", "0");
        server.BolaServer.add("notify", "tocode", me, "totype", "User", "notifytype", "followers", "posttype", "", "posttext", "",
                "fromname", "Ravi", "postid", "", "time", "2024-01-02 10:00:00", "isread", "0");
        server.BolaServer.add("message", "fromcode", "1", "fromtype", "User", "tocode", me, "totype", "User", "fromname", "Ravi",
                "msgtype", "text", "msgtext", "Hi", "time", "2024-01-02 10:00:00", "isread", "0");
        server.BolaServer.add("usernotice", "tocode", me, "text", "Welcome to Bola");
        // A one-element array lets the receiver count polls from inside the anonymous class.
        int[] polls = {0};
        app().registerReceiver(new android.content.BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                polls[0]++;
            }
        }, new android.content.IntentFilter("mynotifycounter"));
        // Runs the services started during sign-up, which include the notification poll.
        App.services();
        // Ten seconds of looper time let the poll's timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView badge = h.findViewById(R.id.totalnotify), msgs = h.findViewById(R.id.chatmessagecnt);
        // Both likes on post 9 merge into one entry, so the badge counts 2: that entry and the
        // follow.
        assertTrue(App.waitFor(() -> "2".equals(badge.getText().toString())));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", msgs.getText().toString());

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // the announcing reply may come after a later poll's
        assertTrue(App.waitFor(() -> shadowOf(nm).getNotification(5) != null && shadowOf(nm).getNotification(6) != null
                && shadowOf(nm).getNotification(7) != null));
        Notification post = shadowOf(nm).getNotification(5);
        List<CharSequence> lines = Arrays.asList(post.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        // The merged entry names the later liker and counts the other one.
        assertTrue(lines.toString(), lines.contains("Sita and 1 person reacted on your image post."));
        assertTrue(lines.toString(), lines.contains("Ravi followed you."));
        assertNotNull(shadowOf(nm).getNotification(7));
        PendingIntent tap = post.contentIntent, tapMsg = shadowOf(nm).getNotification(6).contentIntent;
        assertFalse(shadowOf(tap).isCanceled());
        assertFalse(shadowOf(tapMsg).isCanceled());

        nm.cancelAll();
        int before = polls[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(App.waitFor(() -> polls[0] > before));
        // After cancelAll, a later poll posts nothing again, so each notification is announced
        // only once while the badge keeps its count.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("2", badge.getText().toString());

        // the footer's list shows them; reading one lowers the count of the next poll
        h.findViewById(R.id.butnotify).performClick();
        notify_act list = App.open(find(started(), notify_act.class));
        RecyclerView rows = list.findViewById(R.id.recyclerViewnotify);
        // Two rows: the merged like and the follow.
        assertTrue(App.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        View like = row(rows, 1);
        assertEquals("Sita and 1 person reacted on your image post.", ((TextView) like.findViewById(R.id.notifytexttype)).getText().toString());
        like.findViewById(R.id.card_view_notify).performClick();
        assertEquals("9", find(started(), PostView.class).getStringExtra("postid"));
        // Opening the merged like marks both of its server rows read.
        assertTrue(App.waitFor(() -> server.BolaServer.where("notify", "tocode", me, "isread", "1").size() == 2));
        int read = polls[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The next poll counts only the unread follow.
        assertTrue(App.waitFor(() -> polls[0] > read && "1".equals(badge.getText().toString())));

        homenew onList = App.open(find(launch(shadowOf(tap).getSavedIntent()), homenew.class));
        // The post notification's tap opens homenew on tab 3 with the add-post button hidden.
        assertEquals(3, ((android.support.design.widget.TabLayout) onList.findViewById(R.id.hometab)).getSelectedTabPosition());
        assertEquals(View.GONE, onList.findViewById(R.id.butaddnewpost).getVisibility());
        find(launch(shadowOf(tapMsg).getSavedIntent()), msg.class);
    }

    @Test
    public void feedbackAndContactUsFromTheMenu() throws Exception {
        homenew h = homenew("9000001301", "Pooja");
        menu(h).findViewById(R.id.menufeed).performClick();
        FeedBack fb = App.open(find(started(), FeedBack.class));
        EditText text = fb.findViewById(R.id.txtfeedbk);
        fb.findViewById(R.id.butaddfeedbk).performClick();
        assertTrue(waitToast(lang("lbl65")));
        // Five thousand characters are refused as too long.
        text.setText(new String(new char[5000]).replace('\0', 'a'));
        fb.findViewById(R.id.butaddfeedbk).performClick();
        assertTrue(waitToast(lang("lbl66")));
        text.setText("Nice app");
        fb.findViewById(R.id.butaddfeedbk).performClick();
        assertTrue(waitToast(lang("lbl63")));
        // A sent feedback shows a toast and closes the screen.
        assertTrue(fb.isFinishing());
        assertEquals(id("9000001301"), one("feedback", "text", "Nice app").get("usercode"));

        menu(h).findViewById(R.id.menucontactus).performClick();
        waitDialog(R.id.contactneedhelp).findViewById(R.id.contactneedhelp).performClick();
        Dialog message = waitDialog(R.id.txtmessaege1);
        type(message, R.id.txtmessaege1, "Cannot upload");
        message.findViewById(R.id.butaddfeedbk).performClick();
        assertEquals(lang("contactuscontent"), waitMessage());
        // The contact message is stored on the server with the type of the entry chosen, here
        // needhelp.
        assertEquals("needhelp", one("contactus", "text", "Cannot upload").get("type"));
    }

    @Test
    public void termsOpenInTheInAppBrowserAndTheMenuWebView() throws Exception {
        Application app = App.start();
        App.open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));
        register reg = App.next(2000);
        reg.findViewById(R.id.regtermstxt).performClick();
        webrowser web = App.open(find(started(), webrowser.class));
        assertEquals(lang("registerbola"), ((TextView) web.findViewById(R.id.dialogtitle)).getText().toString());
        // The terms address is the bolaterms string resource followed by the language code.
        String terms = app.getString(R.string.bolaterms) + "eng";
        assertEquals(terms, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        homenew h = homenew("9000001401", "Nisha");
        menu(h).findViewById(R.id.menuprivcymenuterm).performClick();
        // The menu shows the terms in a dialog, so its WebView is found by searching the dialog's
        // decor view.
        assertEquals(terms, shadowOf(webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void footerAndMenuOpenTheirScreens() throws Exception {
        homenew h = homenew("9000001501", "Om");
        int[] buttons = {R.id.butverticat, R.id.butsearch, R.id.butnotify, R.id.butchat, R.id.butprofile};
        Class<?>[] screens = {vertical.class, SearchAll.class, notify_act.class, msg.class, profile.class};
        // The two arrays pair up by index: each footer button and the screen it must start.
        for (int i = 0; i < buttons.length; i++) {
            h.findViewById(buttons[i]).performClick();
            Intent in = find(started(), screens[i]);
            // Each footer screen is started with the current user's id.
            assertEquals(id("9000001501"), in.getStringExtra("actvusercode"));
        }
        int[] items = {R.id.menuprofile, R.id.menubusiness, R.id.menufriend, R.id.menufeed, R.id.menusavepost, R.id.menubolamoney};
        Class<?>[] targets = {profile.class, usr_business_list.class, People_Connection.class, FeedBack.class, PostView.class, BolaMoney.class};
        for (int i = 0; i < items.length; i++) {
            // The menu is opened again for every item.
            menu(h).findViewById(items[i]).performClick();
            find(started(), targets[i]);
        }

        h.findViewById(R.id.butnotify).performClick();
        notify_act none = App.open(find(started(), notify_act.class));
        TextView empty = none.findViewById(R.id.dgnotifynotxt);
        // A new user has no notifications, so the list shows its empty text.
        assertTrue(App.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(lang("lbl116"), empty.getText().toString());
    }
}

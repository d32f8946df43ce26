/*
 * Robolectric tests for the start activity str. They cover a fresh install, where str creates its
 * local databases and loads cities and categories before register, and a signed-in start that
 * reaches home. They also cover shared links routed by their i and t query parameters, and content
 * shared from other apps that either opens in PostAdd or is refused with a dialog. launch() drains
 * earlier started intents, starts str, advances the main looper two seconds and, if home was
 * started, opens it too so its follow-on screen is collected. find() polls until an intent for a
 * given class appears. All the helpers share the application's started-activity queue, so the
 * order in which they drain it matters.
 */
package com.branotor.bola;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** str: the start on a fresh install and logged in, shared links and content shared from other apps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends App {
    /**
     * Same label lookup as in the search tests, through applanguage.
     */
    static String lang(String key) {
        return ((app_alwaysrun) RuntimeEnvironment.getApplication()).applanguage.get(key);
    }

    /** The activities started since the last call, in order. */
    static List<Intent> started() {
        // Drains the shadow's queue until getNextStartedActivity returns null, so each intent is
        // handed out only once and an immediate second call returns an empty list.
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    /**
     * Intents started while waiting are appended to the caller's list, which this changes; the
     * last matching intent wins, and the failure message lists every intent seen.
     */
    static Intent find(List<Intent> intents, Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        App.waitFor(() -> {
            intents.addAll(started());
            for (Intent i : intents) if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError(cls.getSimpleName() + " not started: " + intents);
        return found[0];
    }

    static int count(String table) {
        // Opens svabolauser.db by name on each call and closes it after reading; the table name is
        // concatenated into the SQL, so callers pass known table names.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("svabolauser.db", 0, null);
        Cursor c = db.rawQuery("select count(*) from " + table, null);
        c.moveToNext();
        int n = c.getInt(0);
        db.close();
        return n;
    }

    static String dialogMessage() {
        // Returns null unless the latest dialog is showing, which lets callers tell "no dialog"
        // apart from a message.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()) : null;
    }

    /** str as a launcher or another app starts it; returns what it started after its 2 s, then home (opened) started. */
    static List<Intent> launch(Intent intent) throws Exception {
        // This first call discards earlier intents, so the returned list holds only what this
        // launch started.
        started();
        App.open(intent.setClass(RuntimeEnvironment.getApplication(), str.class));
        // Advancing the main looper by 2000 ms runs str's delayed start work.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        List<Intent> out = started();
        // Home is opened only when it is the first intent, and whatever it starts is appended; an
        // unknown link therefore yields home followed by homenew.
        if (!out.isEmpty() && out.get(0).getComponent().getClassName().equals(home.class.getName())) {
            App.open(out.get(0));
            out.addAll(started());
        }
        return out;
    }

    @Test
    public void freshInstallLoadsCategoriesAndOpensRegisterThenLoggedInOpensHome() throws Exception {
        Application app = App.start();
        App.open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));
        SQLiteDatabase user = app.openOrCreateDatabase("svabolauser.db", 0, null);
        // Each of these tables has one row after the first start, except userbsnacc, which stays
        // empty.
        for (String t : new String[]{"dbversion", "localdbversion", "actvlang", "userlogin", "userbsnacc"}) {
            Cursor c = user.rawQuery("select count(*) from " + t, null);
            c.moveToNext();
            assertEquals(t, t.equals("userbsnacc") ? 0 : 1, c.getInt(0));
        }
        user.close();
        assertTrue(app.getDatabasePath("svabola.db").exists());
        SQLiteDatabase labels = app.openOrCreateDatabase("svabola.db", 0, null);
        // The query only proves that desclang has these columns; the cursor is closed unread.
        labels.rawQuery("select eng,hin,mar,compidnm,actvitynm,typefield from desclang", null).close();
        labels.close();

        // Once the services run, the local city and category tables match the server's row counts,
        // and register follows within 2000 ms.
        App.services();
        assertTrue(App.waitFor(() -> count("citylist") == server.BolaServer.rows("city").size()));
        assertEquals(server.BolaServer.rows("category").size(), count("category"));
        assertEquals(register.class, App.next(2000).getClass());

        App.signUp("9000000101", "Mira");
        String id = server.BolaServer.one("account", "mobile", "9000000101").get("id");
        // Launching again as the launcher would, now signed in, starts home with the account id as
        // both usercode and actvusercode.
        Intent home = find(launch(new Intent(Intent.ACTION_MAIN)), home.class);
        assertEquals(id, home.getStringExtra("usercode"));
        assertEquals(id, home.getStringExtra("actvusercode"));
        assertEquals("User", home.getStringExtra("actvusertype"));
        assertEquals("Mira", home.getStringExtra("actvusername"));
        assertEquals("yes", home.getStringExtra("istutorialload"));
        home h = App.open(home);
        // The title is the hello label followed by the city name.
        assertEquals(lang("hello") + "Nanded", ((TextView) h.findViewById(R.id.hometitle)).getText().toString());
    }

    @Test
    public void sharedLinkOpensWhatItNames() throws Exception {
        App.start();
        Uri base = Uri.parse("https://www.sharelink.example/link/index.php"); // as a shared post's link reads
        // The manifest must resolve a VIEW intent for this link to str.
        assertEquals(str.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, base), 0).activityInfo.name);
        // Before sign-up, a post link leads to register with linkset yes and the link kind kept in
        // linkt.
        Intent reg = find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "55").appendQueryParameter("t", "po").build())), register.class);
        assertEquals("yes", reg.getStringExtra("linkset"));
        assertEquals("po", reg.getStringExtra("linkt"));

        App.signUp("9000000102", "Ravi");
        String id = server.BolaServer.one("account", "mobile", "9000000102").get("id");
        String page = server.BolaServer.add("account", "type", "Business", "name", "Ravi Store", "owner", id).get("id");

        // After sign-up the t value picks the screen: po gives PostView with i as postid, and the
        // lines below cover pr, bs, mo and ca.
        Intent post = find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "55").appendQueryParameter("t", "po").build())), PostView.class);
        assertEquals("55", post.getStringExtra("postid"));
        assertEquals("yes", post.getStringExtra("issharedlink"));

        // The pr link carries the signed-in user's own id, hence myprofile; the bs link carries
        // the page id and gets userprofile with the page's type and name.
        Intent profile = find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", id).appendQueryParameter("t", "pr").build())), profile.class);
        assertEquals("myprofile", profile.getStringExtra("calltypedt"));
        assertEquals(id, profile.getStringExtra("profileusrid"));
        profile = find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", page).appendQueryParameter("t", "bs").build())), profile.class);
        assertEquals("userprofile", profile.getStringExtra("calltypedt"));
        assertEquals("Business", profile.getStringExtra("profileusrtype"));
        assertEquals("Ravi Store", profile.getStringExtra("actprousername"));

        find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "1").appendQueryParameter("t", "mo").build())), BolaMoney.class);
        // For ca, VerticalFeed receives verticalid and verticalname taken from the i value.
        Intent cat = find(launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "yes@50@x@Local@News").appendQueryParameter("t", "ca").build())), VerticalFeed.class);
        assertEquals("50", cat.getStringExtra("verticalid"));
        assertEquals("Local News", cat.getStringExtra("verticalname"));
        // an unknown kind of link just opens the app
        List<Intent> plain = launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "5").appendQueryParameter("t", "zz").build()));
        // Two intents: home, then homenew, which home started once opened.
        assertEquals(2, plain.size());
        assertEquals(homenew.class.getName(), plain.get(1).getComponent().getClassName());
        // so does a link without its kind
        plain = launch(new Intent(Intent.ACTION_VIEW, base.buildUpon().appendQueryParameter("i", "5").build()));
        assertEquals(homenew.class.getName(), plain.get(1).getComponent().getClassName());
    }

    @Test
    public void sharedContentOpensPostAddOrIsRejected() throws Exception {
        // Shared plain text opens PostAdd with type text and feedid 1, and the text fills the post
        // field.
        App.signUp("9000000103", "Lata");
        Intent add = find(launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Rain today")), PostAdd.class);
        assertEquals("text", add.getStringExtra("myreceivedType"));
        assertEquals("1", add.getStringExtra("feedid"));
        PostAdd screen = App.open(add);
        assertEquals("Rain today", ((EditText) screen.findViewById(R.id.txtfldpost1)).getText().toString());

        // A shared image is copied into the cache directory, and the three-byte length shows the
        // whole file was copied.
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        add = find(launch(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic))), PostAdd.class);
        assertEquals("image", add.getStringExtra("myreceivedType"));
        File copy = new File(add.getStringExtra("receivedText"));
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), copy.getParentFile());
        assertEquals(3, copy.length());

        File avi = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.avi");
        Files.write(avi.toPath(), new byte[]{1});
        // An avi video starts nothing and shows the lbl168 dialog instead.
        assertTrue(launch(new Intent(Intent.ACTION_SEND).setType("video/avi").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(avi))).isEmpty());
        assertEquals(lang("lbl168"), dialogMessage());

        // Eleven items shared as images, and then as videos, start nothing and show a different
        // label for each type.
        ArrayList<Uri> eleven = new ArrayList<>();
        for (int i = 0; i < 11; i++) eleven.add(Uri.fromFile(pic));
        assertTrue(launch(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, eleven)).isEmpty());
        assertEquals(lang("lbl169"), dialogMessage());
        assertTrue(launch(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, eleven)).isEmpty());
        assertEquals(lang("lbl170"), dialogMessage());
    }
}

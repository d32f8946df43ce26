/*
 * Robolectric tests that sign a user up, open their own or another person's profile, and drive its
 * dialogs, spinners, lists and image picks. Each result is checked on three sides: rows from
 * BolaServer, files under BolaServer.FILES, and the app's local SQLite database. The maps that
 * BolaServer.one returns are live rows, so a put changes what the app later reads and a get sees
 * what the app wrote. Each test moves from screen to screen with App.waitNext, so every step
 * relies on the screen the previous step opened. The static helpers find the newest matching
 * dialog, read or await text, tap spinner items, build image-picker results and run an upload.
 */
package com.branotor.bola;

import android.app.Dialog;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BolaServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The About details and editing one's profile, profile and cover photos, account verification. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest extends App {
    /** The newest dialog on screen that holds the view (progress dialogs aside). */
    static Dialog dialog(int id) throws Exception {
        // A one-element array lets the lambda hand back the dialog it finds, since a lambda can
        // only capture effectively final locals.
        Dialog[] d = new Dialog[1];
        App.waitFor(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            // Scans from the newest shown dialog backwards, so when several dialogs hold the same
            // view id the latest one still showing wins. ProgressDialogs are skipped so a loading
            // dialog is never returned in place of the form.
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).isShowing() && !(all.get(i) instanceof ProgressDialog) && all.get(i).findViewById(id) != null) return (d[0] = all.get(i)) != null;
            return false;
        });
        // If nothing ever matched, d[0] stays null and the test fails here rather than later with
        // a NullPointerException.
        assertNotNull(d[0]);
        return d[0];
    }

    /**
     * Works for any TextView, EditText included; an id absent from the dialog gives a
     * NullPointerException.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The assert after the wait reports the actual text when the wait ended without a match.
     */
    static void waitText(Dialog d, int id, String text) throws Exception {
        App.waitFor(() -> text(d, id).equals(text));
        assertEquals(text, text(d, id));
    }

    /** Picks the item from the spinner's drop-down, as a tap does (the list hides the selected item). */
    static void pick(MaterialSpinner s, String item) throws Exception {
        // The item doubles as the assertion message, so a spinner whose items never arrive fails
        // by naming the missing item.
        assertTrue(item, App.waitFor(() -> s.getItems().contains(item)));
        int i = s.getItems().indexOf(item);
        // The drop-down leaves out the selected item, so items after it sit one row higher. With
        // items [A, B, C] and B selected, C is clicked at position 1 and A at 0.
        s.getListView().performItemClick(null, i > s.getSelectedIndex() ? i - 1 : i, 0);
    }

    /**
     * Returns column 0 of the first row, or null when no row matches; the database is opened and
     * closed on each call.
     */
    static String local(String sql) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("svabolauser.db", 0, null);
        Cursor c = db.rawQuery(sql, null);
        String v = c.moveToNext() ? c.getString(0) : null;
        db.close();
        return v;
    }

    /**
     * Signs up, waits for home, taps its profile button and returns the profile screen, so callers
     * start on their own profile.
     */
    static profile myProfile(String mobile, String name) throws Exception {
        App.signUp(mobile, name);
        homenew hn = App.waitNext();
        hn.findViewById(R.id.butprofile).performClick();
        return App.waitNext();
    }

    @Test
    public void aboutDetailsAndEditOwnProfile() throws Exception {
        profile p = myProfile("9300000001", "Kiran");
        // Fields put on this live row before opening About are what the dialog shows, and the gets
        // after saving read what the edit sent.
        Map<String, String> me = BolaServer.one("account", "mobile", "9300000001");
        me.put("strregusrcnt", "9300000009");
        me.put("strgender", "female");
        p.findViewById(R.id.aboutuser).performClick();
        Dialog about = dialog(R.id.usrnamestr);
        waitText(about, R.id.usrnamestr, "Kiran");
        assertEquals("9300000009", text(about, R.id.usrcontactstr));
        assertEquals("Female", text(about, R.id.usrgenderstr));
        // No date of birth is set on the row, so its field stays hidden.
        assertFalse(about.findViewById(R.id.usrdobstr).isShown());

        about.findViewById(R.id.buteditusrpage).performClick();
        Dialog edit = dialog(R.id.regusraddbut);
        EditText name = edit.findViewById(R.id.regusrname1), cnt = edit.findViewById(R.id.regusrcnt1);
        App.waitFor(() -> cnt.getText().toString().equals("9300000009"));
        assertEquals("Kiran", name.getText().toString());
        // Each pick waits until its item is listed before tapping, so the three spinners are
        // filled in order.
        pick(edit.findViewById(R.id.regusrdistrict), "Nanded");
        pick(edit.findViewById(R.id.regusrtaluka), "Ardhapur");
        pick(edit.findViewById(R.id.regusrvillage), "Pardi");
        // A name of only spaces counts as empty and is refused with a toast.
        name.setText("  ");
        edit.findViewById(R.id.regusraddbut).performClick();
        assertEquals("Enter Your Full Name.", ShadowToast.getTextOfLatestToast());

        name.setText("Kiran Patil");
        ((EditText) edit.findViewById(R.id.regusrabout1)).setText("Teacher in Pardi");
        edit.findViewById(R.id.regusraddbut).performClick();
        // A good save reopens home with a flag marking the update as coming from the profile, plus
        // the new name.
        home h = App.waitNext();
        assertEquals("yes", h.getIntent().getStringExtra("isupdatefromprofile"));
        assertEquals("Kiran Patil", h.getIntent().getStringExtra("actvusername"));
        assertEquals("Kiran Patil", me.get("name"));
        assertEquals("Pardi", me.get("strregusrvillage"));
        assertEquals("Ardhapur", me.get("strregusrtaluka"));
        assertEquals("Teacher in Pardi", me.get("about"));
        // Both local tables take the new personal name: the active account row and the login row.
        assertEquals("Kiran Patil", local("select name from userbsnacc where status='active'"));
        assertEquals("Kiran Patil", local("select firstname from userlogin where loginid=1"));

        // The business page is added straight on the server, owned by this user; the app only
        // learns of it from the accounts list below.
        String page = BolaServer.add("account", "type", "Business", "name", "Kiran Dairy", "owner", me.get("id")).get("id");
        // Screens after the save are awaited in order: the profile, then the newer home screen.
        profile again = App.waitNext();
        assertEquals("Kiran Patil", ((TextView) again.findViewById(R.id.profilename)).getText().toString());
        homenew hn = App.waitNext();
        hn.findViewById(R.id.butmenu).performClick();
        dialog(R.id.appmenuswitch).findViewById(R.id.appmenuswitch).performClick();
        RecyclerView list = dialog(R.id.recyclerViewaccounts).findViewById(R.id.recyclerViewaccounts);
        // Two accounts are listed: the personal one and the new page.
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The list is measured and laid out at 480×800 so that a view holder exists for position 1
        // before it is tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view_accounts_con).performClick();
        // Choosing the page opens a str screen; after App.next(2000) the newer home screen
        // follows, now acting as the page.
        str st = App.waitNext();
        App.next(2000);
        hn = App.waitNext();
        hn.findViewById(R.id.butprofile).performClick();
        p = App.waitNext();
        p.findViewById(R.id.aboutuser).performClick();
        // As the page, About shows the page fields and the page edit form instead of the personal
        // ones.
        about = dialog(R.id.pagenamesatr);
        waitText(about, R.id.pagenamesatr, "Kiran Dairy");
        about.findViewById(R.id.buteditusrpage).performClick();
        edit = dialog(R.id.regbsnaddbut);
        EditText bname = edit.findViewById(R.id.regbsnname1);
        App.waitFor(() -> bname.getText().toString().equals("Kiran Dairy"));
        bname.setText("Kiran Milk Dairy");
        edit.findViewById(R.id.regbsnaddbut).performClick();
        // Saving without a page service is refused before anything is sent.
        assertEquals("Select Page Service.", ShadowToast.getTextOfLatestToast());
        pick(edit.findViewById(R.id.regbsnmaincat), "Shops");
        pick(edit.findViewById(R.id.regbsnsubcat), "Grocery");
        // The service list is tapped only once no ProgressDialog is showing.
        App.waitFor(() -> { for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false; return true; });
        edit.findViewById(R.id.regbsnservice).performClick();
        // The service chooser is the latest dialog. Item 1 is checked and confirmed, and the main
        // looper is idled so the choice reaches the form before saving.
        AlertDialog services = (AlertDialog) ShadowDialog.getLatestDialog();
        services.getListView().performItemClick(null, 1, 0);
        services.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.regbsnaddbut).performClick();
        h = App.waitNext();
        assertEquals("Kiran Milk Dairy", h.getIntent().getStringExtra("actvusername"));
        assertEquals("Kiran Milk Dairy", BolaServer.one("account", "id", page).get("name"));
        assertNotNull(BolaServer.one("pageservicesel", "usercode", page, "serviceid", "6"));
        // The active local account takes the page's new name, while the login row keeps the
        // personal name.
        assertEquals("Kiran Milk Dairy", local("select name from userbsnacc where status='active'"));
        assertEquals("Kiran Patil", local("select firstname from userlogin where loginid=1"));
    }

    /** A picture file as the image picker returns it. */
    static Intent picked(String name) throws Exception {
        // Writes a real 60×40 JPEG to the cache directory so the app has an actual image file to
        // read.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Image> images = new ArrayList<>();
        // The list goes under the extra key the picker uses for its results.
        images.add(new Image(1, name, f.getPath()));
        return new Intent().putParcelableArrayListExtra("ImagePickerImages", images);
    }

    /** Picks a picture in the photo dialog and uploads it; returns the upload's progress dialog. */
    static ProgressDialog upload(profile p, Dialog d) throws Exception {
        // Tapping select starts the picker for a result, and the built intent is fed back as the
        // user's choice; the preview must then be visible.
        d.findViewById(R.id.propicsel).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, picked("photo.jpg"));
        assertTrue(d.findViewById(R.id.selprofpic).isShown());
        d.findViewById(R.id.roateimage).performClick();
        d.findViewById(R.id.propicupl).performClick();
        // The upload's dialog is told apart by a max of 100. The wait ends once that dialog has
        // been found and is no longer showing, so the caller can read its final progress.
        ProgressDialog[] pd = new ProgressDialog[1];
        assertTrue(App.waitFor(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof ProgressDialog && ((ProgressDialog) x).getMax() == 100) pd[0] = (ProgressDialog) x;
            return pd[0] != null && !pd[0].isShowing();
        }));
        return pd[0];
    }

    @Test
    public void changeAndRemoveProfileAndCoverPhoto() throws Exception {
        profile p = myProfile("9300000011", "Lata");
        Map<String, String> me = BolaServer.one("account", "mobile", "9300000011");
        // Expected server path of the large profile picture: the account id followed by a fixed
        // suffix.
        File pic = new File(BolaServer.FILES, "profilepic/" + me.get("id") + "6187ad6f4aab5_lg.jpg");
        App.waitFor(() -> p.findViewById(R.id.verifyaccount).isShown());
        // With no photo uploaded yet, the profile reports none set.
        assertTrue(App.waitFor(() -> "no".equals(p.includeProfileExternal.isprofilephotosettemp))); // no picture yet
        p.findViewById(R.id.imgprophoto).performClick();
        Dialog d = dialog(R.id.propicupl);
        // With no photo there is nothing to view, so that option is hidden.
        assertFalse(d.findViewById(R.id.selviewpropic).isShown());
        // Uploading before choosing an image only gives a toast.
        d.findViewById(R.id.propicupl).performClick();
        assertEquals("Select Profile Photo from Gallery.", ShadowToast.getTextOfLatestToast());
        // The finished upload shows progress 100 and closes the photo dialog; the server then has
        // both the large and the small file.
        assertEquals(100, upload(p, d).getProgress());
        assertFalse(d.isShowing());
        assertEquals("yes", me.get("propic"));
        assertTrue(pic.isFile());
        assertTrue(new File(BolaServer.FILES, "profilepic/" + me.get("id") + "6187ad6f4aab5_sm.jpg").isFile());

        // The cover photo reuses the same dialog ids and upload helper, and gets its own flag and
        // file name.
        p.findViewById(R.id.imgcoverphoto).performClick();
        d = dialog(R.id.propicupl);
        upload(p, d);
        assertEquals("yes", me.get("coverpic"));
        assertTrue(new File(BolaServer.FILES, "profilepic/" + me.get("id") + "6187ad6f4aab5cover_lg.jpg").isFile());

        // Now that a photo is set, the same dialog offers to view it.
        p.findViewById(R.id.imgprophoto).performClick();
        Dialog d2 = dialog(R.id.selviewpropic);
        App.waitFor(() -> d2.findViewById(R.id.selviewpropic).isShown());
        d2.findViewById(R.id.selviewpropic).performClick();
        Image_Full_Screen full = App.waitNext();
        // The full-screen viewer gets a URL whose last segment is the stored large file's name.
        assertEquals(pic.getName(), Uri.parse(full.getIntent().getStringExtra("filename")).getLastPathSegment());
        d2.findViewById(R.id.imgdelpropicdialog).performClick();
        // Confirming the prompt closes the dialog, sets the server flag to empty and deletes the
        // stored file.
        PeopleTest.answer("Do you want to remove your photo ?");
        assertTrue(App.waitFor(() -> !d2.isShowing()));
        assertEquals("", me.get("propic"));
        assertFalse(pic.exists());
    }

    static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void accountVerificationRequests() throws Exception {
        profile p = myProfile("9300000021", "Meena");
        String me = BolaServer.one("account", "mobile", "9300000021").get("id");
        // Fifteen seeded requests fill the list, so reaching its end needs scrolling.
        for (int i = 0; i < 15; i++)
            BolaServer.add("verify", "usertype", "User", "userid", me, "type", "Voting Card", "text", "", "image", "v.jpg", "status", "1", "time", "2026-01-01 10:00:00");
        App.waitFor(() -> p.findViewById(R.id.verifyaccount).isShown());
        p.findViewById(R.id.verifyaccount).performClick();
        verify_account v = App.waitNext();
        RecyclerView list = v.findViewById(R.id.recyclerViewverify);
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 15));
        // After scrolling to the end and waiting for the refresh indicator to stop, the count is
        // still 15: nothing past the seeded rows is appended.
        list.scrollBy(0, 100000);
        App.waitFor(() -> !((SwipeRefreshLayout) v.findViewById(R.id.swipeverify)).isRefreshing());
        list.scrollBy(0, -100000);
        assertEquals(15, list.getAdapter().getItemCount());

        v.findViewById(R.id.txtmoreinfo).performClick();
        assertEquals("http://localhost:8731/bolaapi/web/verify.php?lang=eng", PeopleTest.started().getStringExtra("browserurl"));

        shadowOf(v.getApplication()).checkActivities(true); // as on a device: only declared screens start
        v.findViewById(R.id.addverifyrerquest).performClick();
        // The Aadhar option starts the barcode scanner for a result. The scan text comes back in
        // the scanner's result extra and is stored unchanged as the request text.
        dialog(R.id.verifyadhar).findViewById(R.id.verifyadhar).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(v).getNextStartedActivityForResult();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.getComponent().getClassName());
        String scanned = "<PrintLetterBarcodeData uid=\"123412341234\" name=\"Meena\"/>";
        shadowOf(v).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, scanned));
        assertTrue(App.waitFor(() -> BolaServer.one("verify", "userid", me, "type", "Aadhar Card", "text", scanned) != null));
        // The new request shows first while the loaded count stays 15; scrolling down then brings
        // in the sixteenth row.
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 15 && list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) row(list, 0).findViewById(R.id.verifytexttype)).getText().toString().equals("Aadhar Card")));
        assertEquals(scanned, ((TextView) row(list, 0).findViewById(R.id.verifytextinformation)).getText().toString());
        list.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 16));

        v.findViewById(R.id.addverifyrerquest).performClick();
        dialog(R.id.verifyvoting).findViewById(R.id.verifyvoting).performClick();
        // The voting-card option takes a picked image. The stored name is "verify" plus the Aadhar
        // row's id plus one; if that id were 16, the image would be verify17.jpg.
        shadowOf(v).receiveResult(shadowOf(v).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked("card.jpg"));
        dialog(R.id.butsenddocument).findViewById(R.id.butsenddocument).performClick();
        assertTrue(App.waitFor(() -> BolaServer.one("verify", "userid", me, "type", "Voting Card", "text", "", "image", "verify" + (Integer.parseInt(
                BolaServer.one("verify", "userid", me, "type", "Aadhar Card").get("id")) + 1) + ".jpg") != null));
        list.scrollBy(0, -100000);
        assertTrue(App.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0).findViewById(R.id.verifyscanimage).isShown()));
        // Tapping the scan opens a viewer whose filename URL ends in a file that exists under
        // vertpic.
        row(list, 0).findViewById(R.id.verifyscanimage).performClick();
        String url = PeopleTest.started().getStringExtra("filename");
        assertTrue(new File(BolaServer.FILES, "vertpic/" + Uri.parse(url).getLastPathSegment()).isFile());

        // The server count before deleting, so the next check expects exactly one row fewer.
        int stored = BolaServer.where("verify", "userid", me).size();
        row(list, 0).findViewById(R.id.constdelimgverify).performClick();
        PeopleTest.answer("are you sure, you want to remove verification request?");
        // The removal takes the loaded list from 15 to 14.
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 14));
        assertTrue(App.waitFor(() -> BolaServer.where("verify", "userid", me).size() == stored - 1));
        list.scrollBy(0, 100000); // the rows show verified scans, then come back up
        list.scrollBy(0, -100000);
        assertTrue(App.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null // now show the Aadhar request
                && row(list, 0).findViewById(R.id.verifytextinformation).isShown() && row(list, 0).findViewById(R.id.constdelimgverify).isShown()));
    }

    @Test
    public void messageAPersonFromTheirProfile() throws Exception {
        App.signUp("9300000031", "Nisha");
        homenew hn = App.waitNext();
        // a is the signed-up user's id; b is a second user, Omkar, added for this test.
        String a = PeopleTest.id("9300000031"), b = PeopleTest.user("9300000032", "Omkar");
        // An unread message from Omkar is seeded before his profile is opened.
        BolaServer.add("message", "fromcode", b, "fromtype", "User", "tocode", a, "totype", "User", "fromname", "Omkar", "msgtype", "text",
                "msgtext", "Hi there", "time", "2026-01-01 10:00:00", "isread", "0");
        profile p = PeopleTest.openFromSuggestions(hn, "Omkar");
        PeopleTest.waitText(p, R.id.prmessagetxt, "Message");
        p.findViewById(R.id.prmessagetxt).performClick();
        msg_chat c = App.waitNext();
        RecyclerView chat = c.findViewById(R.id.swipecht);
        assertTrue(App.waitFor(() -> chat.getAdapter().getItemCount() == 1));
        // Opening the chat marks the seeded message as read on the server.
        assertEquals("1", BolaServer.one("message", "msgtext", "Hi there").get("isread"));
        EditText box = c.findViewById(R.id.main_activity_chat_bottom_message_edittext);
        box.setText("Hello Omkar");
        c.findViewById(R.id.sendcchtt).performClick();
        // The input clears once sent, and the server holds the reply from a to b as unread.
        assertTrue(App.waitFor(() -> box.getText().length() == 0));
        assertNotNull(BolaServer.one("message", "fromcode", a, "tocode", b, "msgtext", "Hello Omkar", "isread", "0"));
        App.next(1500);
        // After App.next(1500) the chat lists both the seeded message and the reply.
        assertTrue(App.waitFor(() -> chat.getAdapter().getItemCount() == 2));

        hn.findViewById(R.id.butchat).performClick();
        msg m = App.waitNext();
        RecyclerView list = m.findViewById(R.id.recyclerViewmsg);
        // The conversation list has a single row for Omkar, and it shows the last message sent.
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Omkar", ((TextView) row(list, 0).findViewById(R.id.msgusrname)).getText().toString());
        assertEquals("Hello Omkar", ((TextView) row(list, 0).findViewById(R.id.msgusrlasttext)).getText().toString());
    }
}

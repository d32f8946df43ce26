/*
 * Drives the add-post screen end to end under Robolectric. Each test signs a new user up and
 * reaches the screen from the feed, a category menu, the status entry or a profile, fills it in
 * through its views, then checks the rows stored on the test server and the files it serves back.
 * The helpers share no state but chain: feed() leads to addPost(), pick() runs a generated file
 * through the picker the screen starts, and upload() taps upload and waits for the screen to
 * finish. Message checks go through lang(), so they compare against the app's own language table
 * rather than fixed text.
 */
package com.branotor.bola;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.BolaServer.*;

/** PostAdd: posts with text, pictures or a video, tags, complaints, statuses, wall and feed posts, publishing, shared content. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest extends App {
    /**
     * Reads the label from the running application's applanguage map, so assertions match exactly
     * the text the screens show; the cast requires the application under test to be app_alwaysrun.
     */
    static String lang(String key) {
        return ((app_alwaysrun) RuntimeEnvironment.getApplication()).applanguage.get(key);
    }

    /**
     * Gives the message text of the latest dialog only while that dialog is still showing, and
     * null if there is none or it was closed, so a test can tell a dismissed message from a newly
     * shown one.
     */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()) : null;
    }

    /** A new user's feed screen (homenew). */
    static homenew feed(String mobile, String name) throws Exception {
        // Signing up lands on the feed, and the next activity App.waitNext returns is taken as
        // that screen.
        App.signUp(mobile, name);
        return App.waitNext();
    }

    /**
     * Any screen with butaddnewpost works here, so the caller's choice of screen (feed, category
     * feed, subcategory list, profile) is what sets the context the new post is added in.
     */
    static PostAdd addPost(Activity screen) throws Exception {
        screen.findViewById(R.id.butaddnewpost).performClick();
        return App.waitNext();
    }

    /**
     * Shortcut for tests that only need a plain post from the home feed of a freshly signed-up
     * user.
     */
    static PostAdd addPost(String mobile, String name) throws Exception {
        return addPost(feed(mobile, name));
    }

    /** The footer's category menu, one category's feed. */
    static VerticalFeed fromMenu(homenew hn, String category) throws Exception {
        // The footer button opens the category grid; the category is clicked by its visible name,
        // so it must be a name the grid shows.
        hn.findViewById(R.id.butverticat).performClick();
        vertical menu = App.waitNext();
        PostsTest.find(menu, null, category).performClick();
        return App.waitNext();
    }

    /**
     * Looks up the account row for the mobile number and returns its id, which the tests match
     * against postuserid, usercode and tocode columns.
     */
    static String id(String mobile) {
        return one("account", "mobile", mobile).get("id");
    }

    /**
     * Walks the spinner's drop-down adapter and clicks the first entry whose text equals item; if
     * none matches the test fails with the list of items the spinner did load, which shows what
     * arrived from the server.
     */
    static void choose(MaterialSpinner s, String item) {
        ListView l = s.getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(l.getAdapter().getItem(i)))) {
                // Position and id are both passed as i; no row view is needed for the spinner's
                // item-click listener to get the position.
                l.performItemClick(null, i, i);
                return;
            }
        fail(item + " in " + s.getItems());
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an AlertDialog, to accept a
     * confirmation prompt such as the publish question.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * With w above zero it writes a black PNG w wide and w/2 high, so 64 gives a 64 by 32 picture;
     * with w of zero or less it writes a fixed 132-byte buffer used as a video clip. Only the name
     * differs between calls with w of 0, so clip.avi and clip.mp4 hold the same bytes, and the
     * first test relies on that to check that the screen goes by the file name. A second call with
     * the same name overwrites the file.
     */
    static File file(String name, int w) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (w > 0) ImageIO.write(new BufferedImage(w, w / 2, BufferedImage.TYPE_INT_RGB), "png", f);
        else Files.write(f.toPath(), java.nio.ByteBuffer.allocate(132).putInt(16).put("ftypisom".getBytes()).putInt(0).putInt(116)
                .put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putLong(0).putInt(1000).putInt(12500).array()); // 12.5 s
        return f;
    }

    /** The picker the button starts, run on the file the user chooses there; its result goes back to PostAdd. */
    static void pick(PostAdd add, int button, File chosen) {
        // The click must start an activity for result; the test takes that request, puts the
        // chosen file's Uri on a copy of its intent and really runs the picker class the intent
        // names, so the picker's own code builds the result.
        add.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        Intent in = new Intent(asked.intent).setData(Uri.fromFile(chosen));
        @SuppressWarnings("unchecked")
        Activity picker = Robolectric.buildActivity((Class<Activity>) classOf(in), in).setup().get();
        // The picker's result code and intent are handed back as the answer to the original
        // request, so PostAdd receives what a real pick would return.
        shadowOf(add).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Resolves the class named by an explicit intent's component; an unknown class fails the test
     * as an AssertionError instead of a checked exception.
     */
    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waiting for isFinishing is how the tests know the post was accepted and sent; tests that
     * expect the screen to refuse a post click butuploadpost directly and read the toast or dialog
     * instead.
     */
    static void upload(PostAdd add) throws Exception {
        add.findViewById(R.id.butuploadpost).performClick();
        App.waitFor(add::isFinishing);
    }

    /**
     * Fetches what the local test server on port 8731 serves under bolaapi/dir/name and returns
     * all its bytes, so stored uploads can be compared byte for byte with the source files.
     */
    static byte[] served(String dir, String name) throws Exception {
        try (InputStream in = new URL("http://localhost:8731/bolaapi/" + dir + "/" + name).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return out.toByteArray();
        }
    }

    /**
     * The view must be a TextView (or subclass such as EditText or RadioButton); anything else
     * throws ClassCastException.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void postChecksWhatIsPostedThenUploadsAVideoThatShowsInTheFeed() throws Exception {
        homenew hn = feed("9100000801", "Asha");
        PostAdd add = addPost(hn);
        String me = id("9100000801");
        add.findViewById(R.id.butuploadpost).performClick();
        // Uploading with no text and no media is refused with the lbl130 toast and the screen
        // stays open.
        assertEquals(lang("lbl130"), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.radiovideo).performClick();
        pick(add, R.id.butuploadvideo, file("clip.avi", 0));
        // The .avi file is refused with the lbl107 message dialog, though its bytes are the same
        // as the .mp4 one accepted next.
        assertEquals(lang("lbl107"), dialogMessage());
        File clip = file("clip.mp4", 0);
        pick(add, R.id.butuploadvideo, clip);
        assertEquals(View.VISIBLE, add.findViewById(R.id.addpostvideo).getVisibility());
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("Evening walk");
        // The friends option is what makes privacyid 1 in the stored row; horiid 2 comes from
        // adding the post from the home feed.
        add.findViewById(R.id.radiofriends).performClick();
        upload(add);
        assertEquals(lang("lbl134"), ShadowToast.getTextOfLatestToast());
        Map<String, String> post = one("post", "posttext", "Evening walk");
        assertEquals("video", post.get("posttype"));
        assertEquals("1", post.get("privacyid"));
        assertEquals("2", post.get("horiid"));
        assertEquals(me, post.get("postuserid"));
        // The upload is stored as the post's id, an underscore, the file's index and the
        // extension, so post id 17 with one clip gives 17_0.mp4, and filename holds that name as a
        // one-entry JSON list.
        String name = post.get("id") + "_0.mp4";
        assertEquals("[{\"url\":\"" + name + "\"}]", post.get("filename"));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), served("postvid", name));
        // The playlist is served from a folder named after the stored clip, under a fixed prefix
        // followed by the same base name; it must carry the clip's duration of 12.5 seconds as its
        // segment length.
        assertTrue(new String(served("postvid/" + post.get("id") + "_0", "fa60d93e4d07c65ef30a34c20" + post.get("id") + "_0.m3u8")).contains("#EXTINF:12.5,"));
        // Reopening the feed from its own intent reloads it, so the new post must come back from
        // the server rather than from the open screen.
        homenew again = App.open(hn.getIntent());
        PostsTest.find(again, again.findViewById(R.id.recyclerView), "Evening walk");
    }

    @Test
    public void picturesArePickedCroppedEditedRemovedAndUploaded() throws Exception {
        PostAdd add = addPost("9100000805", "Bina");
        RecyclerView strip = add.findViewById(R.id.addpostimagevi);
        File shot = file("shot.png", 64);
        pick(add, R.id.butuploadimage, shot);
        // The strip binds its row asynchronously, so the row's buttons exist only once one child
        // is laid out.
        App.waitFor(() -> strip.getChildCount() == 1);
        // The test reads this list after each step and expects the adapter to update the same
        // list, so crop, edit and removal show in picked without fetching it again.
        List<Image> picked = ((com.branotor.bola.myadapter.ImageAdapter) strip.getAdapter()).getdata();
        assertEquals(shot.getPath(), picked.get(0).getPath());

        // Crop opens a dialog; rotating and saving must close it and swap the picture's path for a
        // new non-empty Image- file under BolaCapture.
        strip.getChildAt(0).findViewById(R.id.cropimage).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.roateimagepic).performClick();
        crop.findViewById(R.id.saveimagepic).performClick();
        assertFalse(crop.isShowing());
        String cropped = picked.get(0).getPath();
        assertTrue(cropped, cropped.contains("/BolaCapture/Image-") && new File(cropped).length() > 0);

        // Saving rebinds the strip, so the test waits for its single row again before reaching
        // into it.
        App.waitFor(() -> strip.getChildCount() == 1);
        // Edit opens its own activity; adding text and saving must finish it and leave a non-empty
        // Edit- file under BolaCapture as the path.
        strip.getChildAt(0).findViewById(R.id.editimage).performClick();
        Activity edit = App.waitNext();
        ((EditText) edit.findViewById(R.id.edittextimage)).setText("Hello");
        edit.findViewById(R.id.addtextimage).performClick();
        edit.findViewById(R.id.saveimage).performClick();
        assertTrue(edit.isFinishing());
        String edited = picked.get(0).getPath();
        assertTrue(edited, edited.contains("/BolaCapture/Edit-") && new File(edited).length() > 0);

        App.waitFor(() -> strip.getChildCount() == 1);
        // Removing the only picture must empty the list, so the upload that follows carries just
        // the freshly picked original.
        strip.getChildAt(0).findViewById(R.id.removeimage).performClick();
        assertTrue(picked.isEmpty());
        pick(add, R.id.butuploadimage, shot);
        upload(add);
        Map<String, String> post = one("post", "postuserid", one("account", "mobile", "9100000805").get("id"));
        assertEquals("image", post.get("posttype"));
        String name = post.get("id") + "_0.png";
        assertEquals("[{\"url\":\"" + name + "\"}]", post.get("filename"));
        // Both the full copy in postpic and the small copy in postpicsm are expected to equal the
        // 64 by 32 original byte for byte.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served("postpic", name));
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served("postpicsm", name));
    }

    @Test
    public void tagsAreFoundByNameUpToFiveAndSentWithThePost() throws Exception {
        PostAdd add = addPost("9100000802", "Chetan");
        // Mobile numbers are 9100000821 to 9100000826 for users 1 to 6, which the checks at the
        // end look up again.
        for (int i = 1; i <= 6; i++) PeopleTest.user("91000008" + (20 + i), "Tagwala " + i);
        RecyclerView tagged = add.findViewById(R.id.addpostseluservi);
        for (int i = 1; i <= 6; i++) {
            // Each round reopens the tag dialog, waits for the first suggestions to load, then
            // types the name and waits until the adapter has been replaced by search results of
            // exactly six users.
            add.findViewById(R.id.butaddtag).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            RecyclerView found = d.findViewById(R.id.recyclerViewtaguser);
            RecyclerView.Adapter<?> suggested = found.getAdapter();
            App.waitFor(() -> suggested.getItemCount() > 0);
            ((EditText) d.findViewById(R.id.tagnametypehere1)).setText("Tagwala");
            // Comparing with the suggestion adapter makes sure the list now shows the search
            // results, not the suggestions it started with.
            App.waitFor(() -> found.getAdapter() != suggested && found.getAdapter().getItemCount() == 6);
            // Scrolling to row i-1 makes sure that user's row is laid out before its text is
            // looked up.
            found.scrollToPosition(i - 1);
            View row = PostsTest.inDialog(d, "Tagwala " + i);
            while (row.getParent() != found) row = (View) row.getParent();
            row.performClick();
            // After five tags the sixth pick only shows the maxtaglimit toast and leaves the
            // dialog open, so the test closes it itself; in earlier rounds the pick alone closes
            // the dialog.
            if (i == 6) {
                assertEquals(lang("maxtaglimit"), ShadowToast.getTextOfLatestToast());
                d.findViewById(R.id.butcloseaddtag).performClick();
            }
            assertFalse(d.isShowing());
        }
        assertEquals(5, tagged.getAdapter().getItemCount());
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("Team lunch");
        upload(add);
        String post = one("post", "posttext", "Team lunch").get("id");
        // Five tag rows with status 0 for the post, a tag notification for the fifth user (mobile
        // ending 25) and no tag row for the sixth (ending 26).
        assertEquals(5, where("tag", "postid", post, "status", "0").size());
        assertNotNull(one("notify", "tocode", id("9100000825"), "notifytype", "tag", "postid", post));
        assertNull(one("tag", "postid", post, "usercode", id("9100000826")));
    }

    @Test
    public void complaintNeedsDepartmentAndPlaceAndIsFiledAnonymously() throws Exception {
        VerticalFeed box = fromMenu(feed("9100000803", "Dinesh"), "Complaints");
        PostAdd add = addPost(box);
        MaterialSpinner taluka = add.findViewById(R.id.regbsntaluka), village = add.findViewById(R.id.regbsnvillage);
        RadioGroup departments = add.findViewById(R.id.regdepartmentlistradio);
        // The district is fixed and shown as text, while the taluka spinner loads its three
        // entries from the server first.
        App.waitFor(() -> taluka.getItems() != null && taluka.getItems().size() == 3);
        assertEquals("Nanded", text(add.findViewById(R.id.regbsndistrict)));
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("No water since Monday");
        add.findViewById(R.id.butuploadpost).performClick();
        // With text but no department chosen, upload is refused with the regdepartmentone toast.
        assertEquals(lang("regdepartmentone"), ShadowToast.getTextOfLatestToast());
        // One radio button is built for each row in the department table.
        assertEquals(rows("department").size(), departments.getChildCount());
        PeopleTest.withText(departments, "Water Supply").performClick();
        choose(taluka, "Ardhapur");
        // Choosing a taluka loads that taluka's villages; only then can a village be chosen.
        App.waitFor(() -> village.getItems() != null && village.getItems().size() == 3);
        add.findViewById(R.id.butuploadpost).performClick();
        // Department and taluka alone are not enough: with no village the compselvilage toast
        // refuses the upload.
        assertEquals(lang("compselvilage"), ShadowToast.getTextOfLatestToast());
        choose(village, "Pardi");
        add.findViewById(R.id.radioyesanomy).performClick();
        upload(add);
        assertEquals(lang("compuplddone"), ShadowToast.getTextOfLatestToast());
        Map<String, String> post = one("post", "posttext", "No water since Monday");
        assertEquals("complaint", post.get("postinfotype"));
        // The stored complaint keeps department, district, taluka and village in their own
        // columns, with postanonomous 1 for the anonymous choice.
        assertEquals("Water Supply|Nanded|Ardhapur|Pardi|1", post.get("departmenttype") + "|" + post.get("district") + "|"
                + post.get("taluka") + "|" + post.get("village") + "|" + post.get("postanonomous"));
        // The card shows the postshowcomplaint label, then department / village / taluka /
        // district in that order, two line breaks and the text.
        PostsTest.find(App.open(box.getIntent()), null, lang("postshowcomplaint") + "Water Supply / Pardi / Ardhapur / Nanded\n\nNo water since Monday");
    }

    @Test
    public void statusWallAndShortVideoPostsAreAddedWhereTheyAreOpened() throws Exception {
        String owner = PeopleTest.user("9100000840", "Wallace");
        homenew hn = feed("9100000804", "Esha");
        // The status entry is found by the statuaddtext label in the feed and opens PostAdd set up
        // for a status.
        PostsTest.find(hn, hn.findViewById(R.id.recyclerView), lang("statuaddtext")).performClick();
        PostAdd status = App.waitNext();
        // A status offers no publish option, and the stored row is marked isstatus yes.
        assertFalse(status.findViewById(R.id.radiopublish).isShown());
        ((EditText) status.findViewById(R.id.txtfldpost1)).setText("Feeling fine");
        upload(status);
        assertEquals(lang("upldstatusdone"), ShadowToast.getTextOfLatestToast());
        assertEquals("yes", one("post", "posttext", "Feeling fine").get("isstatus"));

        // Adding from another user's profile starts with that owner already in the tag list, and
        // the upload stores a tag row for the owner.
        PostAdd wall = addPost(PeopleTest.openFromSuggestions(hn, "Wallace"));
        assertEquals(1, ((RecyclerView) wall.findViewById(R.id.addpostseluservi)).getAdapter().getItemCount());
        ((EditText) wall.findViewById(R.id.txtfldpost1)).setText("Happy birthday");
        upload(wall);
        assertNotNull(one("tag", "postid", one("post", "posttext", "Happy birthday").get("id"), "usercode", owner));

        ((TabLayout) hn.findViewById(R.id.hometab)).getTabAt(2).select();
        PostAdd video = addPost(hn);
        assertTrue(((RadioButton) video.findViewById(R.id.radiovideo)).isChecked());
        assertFalse(video.findViewById(R.id.radioimage).isShown());
    }

    @Test
    public void publishingAsksAndNeedsTenInBolaMoney() throws Exception {
        PostAdd add = addPost(fromMenu(feed("9100000806", "Farah"), "News"));
        String me = id("9100000806");
        // In the News category the publish option carries the privacy3rs label.
        assertEquals(lang("privacy3rs"), text(add.findViewById(R.id.radiopublish)));
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("Shop opens today");
        add.findViewById(R.id.radiopublish).performClick();
        add.findViewById(R.id.butuploadpost).performClick();
        // Publishing first asks with the bolapublishpost message; only after yes does the balance
        // check run.
        assertEquals(lang("bolapublishpost"), dialogMessage());
        yes();
        // With no balance the second message, desc_publishpost, replaces the first once the check
        // returns, and no post row is written.
        App.waitFor(() -> lang("desc_publishpost").equals(dialogMessage()));
        assertEquals(lang("desc_publishpost"), dialogMessage());
        assertNull(one("post", "posttext", "Shop opens today"));

        // A receive entry of 25 in moneylog is the balance the second attempt finds.
        add("moneylog", "usercode", me, "amount", "25", "trsntype", "receive");
        add.findViewById(R.id.butuploadpost).performClick();
        yes();
        App.waitFor(add::isFinishing);
        assertEquals(lang("lbl133"), ShadowToast.getTextOfLatestToast());
        Map<String, String> post = one("post", "posttext", "Shop opens today");
        // Publishing gives privacyid 3, and adding from the News category feed gives horiid 50.
        assertEquals("3|50", post.get("privacyid") + "|" + post.get("horiid"));
        // The used moneylog row records 10 against the new post's id.
        assertEquals("10", one("moneylog", "usercode", me, "trsntype", "used", "postid", post.get("id")).get("amount"));
    }

    @Test
    public void contentSharedFromAnotherAppIsFilledInAndUploaded() throws Exception {
        feed("9100000807", "Gita");
        File pic = file("shared.png", 32);
        App.open(new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), str.class).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic)).putExtra(Intent.EXTRA_TEXT, "Shared from the gallery"));
        // The next activity within 2000 ms must be home, reached through str.
        assertEquals(home.class, App.next(2000).getClass());
        PostAdd add = null;
        // Every intent started so far is drained, and each one aimed at PostAdd is opened; the
        // last one found is the screen checked.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(PostAdd.class.getName())) add = App.open(i);
        assertEquals("Shared from the gallery", text(add.findViewById(R.id.txtfldpost1)));
        upload(add);
        Map<String, String> post = one("post", "posttext", "Shared from the gallery");
        assertEquals("image", post.get("posttype"));
        // The shared PNG is served under a .jpg name, with bytes equal to the file that was
        // shared.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), served("postpic", post.get("id") + "_0.jpg"));
    }
    @Test
    public void subCategoryAndShortVideoFeedPostsGoWhereTheyAreOpened() throws Exception {
        // Category 48's row is marked isvert yes so that it appears in the category grid as Short
        // Videos.
        one("category", "id", "48").put("isvert", "yes");
        homenew hn = feed("9100000808", "Hema");
        add("moneylog", "usercode", id("9100000808"), "amount", "25", "trsntype", "receive");
        hn.findViewById(R.id.butverticat).performClick();
        vertical grid = App.waitNext();
        // Services opens a second grid, and its Farming entry opens the PostView list that the
        // post is added from.
        PostsTest.find(grid, null, "Services").performClick();
        PostsTest.find(App.waitNext(), null, "Farming").performClick();
        PostView farming = App.waitNext();
        PostAdd add = addPost(farming);
        // Adding from a subcategory hides the public option, and the upload still asks for the
        // publish confirmation.
        assertFalse(add.findViewById(R.id.radiopublic).isShown());
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("Tractor for rent");
        add.findViewById(R.id.butuploadpost).performClick();
        yes();
        App.waitFor(add::isFinishing);
        Map<String, String> post = one("post", "posttext", "Tractor for rent");
        // The post is stored under subcategory 103 with privacyid 3.
        assertEquals("103|3", post.get("subcatid") + "|" + post.get("privacyid"));
        PostsTest.find(App.open(farming.getIntent()), null, "Tractor for rent");

        // The grid activity is still alive, so its Short Videos entry can be clicked again after
        // the farming flow.
        PostsTest.find(grid, null, "Short Videos").performClick();
        VerticalFeed shorts = App.waitNext();
        PostAdd video = addPost(shorts);
        assertTrue(((RadioButton) video.findViewById(R.id.radiovideo)).isChecked());
        // As with feed tab 2, the Short Videos feed opens the add screen with video preselected
        // and the picture option hidden.
        assertFalse(video.findViewById(R.id.radioimage).isShown());
        pick(video, R.id.butuploadvideo, file("short.mp4", 0));
        ((EditText) video.findViewById(R.id.txtfldpost1)).setText("Dance step");
        video.findViewById(R.id.radiopublish).performClick();
        video.findViewById(R.id.butuploadpost).performClick();
        yes();
        App.waitFor(video::isFinishing);
        post = one("post", "posttext", "Dance step");
        // The video lands in category 48 as a video post and must show when that feed is reopened.
        assertEquals("48|video", post.get("horiid") + "|" + post.get("posttype"));
        PostsTest.find(App.open(shorts.getIntent()), null, "Dance step");
    }
}

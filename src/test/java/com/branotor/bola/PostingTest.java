package com.branotor.bola;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;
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
public class PostingTest {
    static String lang(String key) {
        return ((app_alwaysrun) RuntimeEnvironment.getApplication()).applanguage.get(key);
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()) : null;
    }

    /** A new user, the feed screen, its "add post" button. */
    static PostAdd addPost(String mobile, String name) throws Exception {
        App.signUp(mobile, name);
        homenew feed = App.waitNext();
        feed.findViewById(R.id.butaddnewpost).performClick();
        return App.waitNext();
    }

    static File file(String name, int w) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (w > 0) ImageIO.write(new BufferedImage(w, w / 2, BufferedImage.TYPE_INT_RGB), "png", f);
        else Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return f;
    }

    /** The picker the button starts, run on the file the user chooses there; its result goes back to PostAdd. */
    static void pick(PostAdd add, int button, File chosen) {
        add.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        Intent in = new Intent(asked.intent).setData(Uri.fromFile(chosen));
        @SuppressWarnings("unchecked")
        Activity picker = Robolectric.buildActivity((Class<Activity>) classOf(in), in).setup().get();
        shadowOf(add).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void upload(PostAdd add) throws Exception {
        add.findViewById(R.id.butuploadpost).performClick();
        App.waitFor(add::isFinishing);
    }

    static byte[] served(String dir, String name) throws Exception {
        try (InputStream in = new URL("http://localhost:8731/bolaapi/" + dir + "/" + name).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return out.toByteArray();
        }
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void postChecksWhatIsPostedThenUploadsAVideo() throws Exception {
        PostAdd add = addPost("9100000801", "Asha");
        String me = one("account", "mobile", "9100000801").get("id");
        add.findViewById(R.id.butuploadpost).performClick();
        assertEquals(lang("lbl130"), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.radiovideo).performClick();
        pick(add, R.id.butuploadvideo, file("clip.avi", 0));
        assertEquals(lang("lbl107"), dialogMessage());
        File clip = file("clip.mp4", 0);
        pick(add, R.id.butuploadvideo, clip);
        assertEquals(View.VISIBLE, add.findViewById(R.id.addpostvideo).getVisibility());
        ((EditText) add.findViewById(R.id.txtfldpost1)).setText("Evening walk");
        add.findViewById(R.id.radiofriends).performClick();
        upload(add);
        assertEquals(lang("lbl134"), ShadowToast.getTextOfLatestToast());
        Map<String, String> post = one("post", "posttext", "Evening walk");
        assertEquals("video", post.get("posttype"));
        assertEquals("1", post.get("privacyid"));
        assertEquals("2", post.get("horiid"));
        assertEquals(me, post.get("postuserid"));
        String name = post.get("id") + "_0.mp4";
        assertEquals("[{\"url\":\"" + name + "\"}]", post.get("filename"));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), served("postvid", name));
    }

    @Test
    public void picturesArePickedCroppedEditedRemovedAndUploaded() throws Exception {
        PostAdd add = addPost("9100000805", "Bina");
        RecyclerView strip = add.findViewById(R.id.addpostimagevi);
        File shot = file("shot.png", 64);
        pick(add, R.id.butuploadimage, shot);
        App.waitFor(() -> strip.getChildCount() == 1);
        List<Image> picked = ((com.branotor.bola.myadapter.ImageAdapter) strip.getAdapter()).getdata();
        assertEquals(shot.getPath(), picked.get(0).getPath());

        strip.getChildAt(0).findViewById(R.id.cropimage).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.roateimagepic).performClick();
        crop.findViewById(R.id.saveimagepic).performClick();
        assertFalse(crop.isShowing());
        String cropped = picked.get(0).getPath();
        assertTrue(cropped, cropped.contains("/BolaCapture/Image-") && new File(cropped).length() > 0);

        App.waitFor(() -> strip.getChildCount() == 1);
        strip.getChildAt(0).findViewById(R.id.editimage).performClick();
        Activity edit = App.waitNext();
        ((EditText) edit.findViewById(R.id.edittextimage)).setText("Hello");
        edit.findViewById(R.id.addtextimage).performClick();
        edit.findViewById(R.id.saveimage).performClick();
        assertTrue(edit.isFinishing());
        String edited = picked.get(0).getPath();
        assertTrue(edited, edited.contains("/BolaCapture/Edit-") && new File(edited).length() > 0);

        App.waitFor(() -> strip.getChildCount() == 1);
        strip.getChildAt(0).findViewById(R.id.removeimage).performClick();
        assertTrue(picked.isEmpty());
        pick(add, R.id.butuploadimage, shot);
        upload(add);
        Map<String, String> post = one("post", "postuserid", one("account", "mobile", "9100000805").get("id"));
        assertEquals("image", post.get("posttype"));
        String name = post.get("id") + "_0.png";
        assertEquals("[{\"url\":\"" + name + "\"}]", post.get("filename"));
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served("postpic", name));
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served("postpicsm", name));
    }
}

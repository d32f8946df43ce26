/*
 * Holds process-wide state for the app's screens. onCreate installs the Google emoji set, reads
 * the active language code from svabolauser.db and passes it to setsellangcode, which loads that
 * language's label map into applanguage. The other members are plain fields that screens read and
 * write through getters and setters: city id, verify image string, profile-completion flags,
 * registered activities, a PostAdd instance and one shared Volley queue. Because onCreate runs
 * before any activity starts, applanguage is already set when a screen first reads it.
 */
package com.branotor.bola.backservice;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.PostAdd;
import com.branotor.bola.language.eng;
import com.branotor.bola.language.hin;
import com.branotor.bola.language.mar;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Application object: the labels of the chosen language and the values the screens share.
 */
public class app_alwaysrun extends Application {
    /**
     * Replaced as a whole each time setsellangcode runs; it is null only before onCreate reaches
     * its last step.
     */
    public Map<String, String> applanguage;
    private String sellangcode, mycityid = "", verifyimagestring = "";
    /**
     * These start as "yes" and "0" and keep those values until a screen calls the matching setter.
     */
    private String iscompleteprofile = "yes", iscompleteprodetail = "yes", iscompleteprophoto = "yes",
            iscompleteprocovphoto = "yes", completepercentage = "0", isverifieduser = "yes";
    /**
     * Keeps registration order with no duplicates; nothing in this class removes entries.
     */
    private List<Activity> registeractivitylist = new ArrayList<>();
    private PostAdd postaddactivity;
    private RequestQueue volleyqueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // EmojiManager.install has to run before any emoji view is built, so it comes first in
        // onCreate.
        EmojiManager.install(new GoogleEmojiProvider());
        // English stays the result when the file is missing, the actvlang table is missing or no
        // row has langid 1.
        String code = "eng";
        File dbfile = getDatabasePath("svabolauser.db");
        // The exists check and the read-only mode mean app startup never creates or writes the
        // database file.
        if (dbfile.exists()) {
            try {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(dbfile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    Cursor cr = db.rawQuery("select code from actvlang where langid=1", null);
                    // Only the first matching row is read; any further rows with langid 1 are
                    // ignored.
                    if (cr.moveToNext()) {
                        code = cr.getString(0);
                    }
                    cr.close();
                } finally {
                    db.close();
                }
            } catch (SQLiteException e) {
                // no table yet: str creates it
            }
        }
        // Routing the stored code through the setter loads the labels by the same rule as a later
        // language change.
        setsellangcode(code);
    }

    public void setsellangcode(String sellangcode) {
        this.sellangcode = sellangcode;
        // equals is called on the literal, so a null code is not an error: like any unknown code,
        // it falls through to English. The raw code is still stored, so getsellangcode can return
        // "guj" while the labels are English.
        if ("hin".equals(sellangcode)) {
            applanguage = new hin().getlabel();
        } else if ("mar".equals(sellangcode)) {
            applanguage = new mar().getlabel();
        } else {
            applanguage = new eng().getlabel();
        }
    }
    public String getsellangcode() {
        return sellangcode;
    }

    public String getmycityid() {
        return mycityid;
    }
    public void setmycityid(String mycityid) {
        this.mycityid = mycityid;
    }

    public void setregisteractivitylist(Activity activity) {
        // Activity does not override equals, so contains compares identity; registering the same
        // instance twice keeps one entry.
        if (!registeractivitylist.contains(activity)) {
            registeractivitylist.add(activity);
        }
    }
    public List<Activity> getregisteractivitylist() {
        return registeractivitylist;
    }

    public void setpostaddactivity(PostAdd postaddactivity) {
        this.postaddactivity = postaddactivity;
    }
    public PostAdd getpostaddactivity() {
        return postaddactivity;
    }

    public String getverifyimagestring() {
        return verifyimagestring;
    }
    public void setverifyimagestring(String verifyimagestring) {
        this.verifyimagestring = verifyimagestring;
    }

    public String getiscompleteprofile() {
        return iscompleteprofile;
    }
    public void setiscompleteprofile(String iscompleteprofile) {
        this.iscompleteprofile = iscompleteprofile;
    }
    public String getiscompleteprodetail() {
        return iscompleteprodetail;
    }
    public void setiscompleteprodetail(String iscompleteprodetail) {
        this.iscompleteprodetail = iscompleteprodetail;
    }
    public String getiscompleteprophoto() {
        return iscompleteprophoto;
    }
    public void setiscompleteprophoto(String iscompleteprophoto) {
        this.iscompleteprophoto = iscompleteprophoto;
    }
    public String getiscompleteprocovphoto() {
        return iscompleteprocovphoto;
    }
    public void setiscompleteprocovphoto(String iscompleteprocovphoto) {
        this.iscompleteprocovphoto = iscompleteprocovphoto;
    }
    public String getcompletepercentage() {
        return completepercentage;
    }
    public void setcompletepercentage(String completepercentage) {
        this.completepercentage = completepercentage;
    }
    public String getisverifieduser() {
        return isverifieduser;
    }
    public void setisverifieduser(String isverifieduser) {
        this.isverifieduser = isverifieduser;
    }
    /** The request queue the list adapters share, built on first use. */
    public RequestQueue getvolleyqueue() {
        // Built with the Application context, so the queue never holds on to an activity; every
        // later call returns the same instance.
        if (volleyqueue == null) {
            volleyqueue = Volley.newRequestQueue(this);
        }
        return volleyqueue;
    }
}

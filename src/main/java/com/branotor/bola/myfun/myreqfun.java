/*
 * Shared UI and utility helpers for the app's activities. They localise screens from a local
 * SQLite table, check connectivity, format large counts and delete files. They also show a loading
 * dialog, open browser and search screens, and wire the common header. A language-picker dialog
 * writes the chosen code to a second database and then either refreshes the open login and
 * register screens in place or restarts the task at the str activity. The static helpers rely on
 * the static context that the constructor stores, so an instance must be created before calling
 * them.
 */
package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.branotor.bola.R;
import com.branotor.bola.SearchAll;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.login;
import com.branotor.bola.register;
import com.branotor.bola.str;
import com.branotor.bola.webrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class myreqfun {
    Activity myactivity;
    /**
     * Static, so every construction replaces it for all instances and for the static helpers
     * (MessageBox, haveNetworkConnection, the language methods).
     */
    static Context mycontext;
    /**
     * Created once per instance and reused by showloading and stoploading, so both must be called
     * on the same instance.
     */
    private ProgressDialog loaddialog;
    /**
     * Kept as a field so setlanguageui can dismiss the picker opened by changelanguage.
     */
    public Dialog changelanguage;

    public myreqfun(Context objcontext, Activity objactivity) {
        this.mycontext = objcontext;
        this.myactivity = objactivity;
        // The progress dialog is bound to the context passed here, not to the activity.
        loaddialog = new ProgressDialog(mycontext);
    }

    public static void MessageBox(String str) {
        Toast.makeText(mycontext, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when at least one network whose type name is WIFI or MOBILE (case-insensitive)
     * reports connected. Networks of any other type are ignored.
     */
    public static boolean haveNetworkConnection() {
        boolean myhaveConnectedWifi = false;
        boolean myhaveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    myhaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    myhaveConnectedMobile = true;
        }
        return myhaveConnectedWifi || myhaveConnectedMobile;
    }

    /**
     * Localises the activity's views in four passes over the desclang table, one each for
     * textview, textenter, button and radio. In each row, compidnm holds a view id name, resolved
     * through getIdentifier, and the column named by sellangcode holds the text. For example, a
     * button row with compidnm "loginbut" and code "hin" sets R.id.loginbut's text to that row's
     * hin value.
     */
    public void setlanguage(String sellangcode, String myactvnm) {
        SQLiteDatabase db = mycontext.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
        // The language code is used as the column name, so it must match a column of desclang such
        // as mar, hin or eng.
        Cursor cr = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='textview'", new String[]{myactvnm});
        while (cr.moveToNext()) {
            String str = cr.getString(cr.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            TextView cname = (TextView) myactivity.findViewById(resID);
            cname.setText(cr.getString(cr.getColumnIndex(sellangcode)));
        }

        Cursor cr2 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='textenter'", new String[]{myactvnm});
        while (cr2.moveToNext()) {
            String str = cr2.getString(cr2.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());

            // textenter rows set the floating hint on the TextInputLayout rather than text on the
            // inner field.
            TextInputLayout cname = (TextInputLayout) myactivity.findViewById(resID);
            cname.setHint(cr2.getString(cr2.getColumnIndex(sellangcode)));
        }

        Cursor cr3 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='button'", new String[]{myactvnm});
        while (cr3.moveToNext()) {
            String str = cr3.getString(cr3.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            Button btn = (Button) myactivity.findViewById(resID);
            btn.setText(cr3.getString(cr3.getColumnIndex(sellangcode)));
        }

        Cursor cr4 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='radio'", new String[]{myactvnm});
        while (cr4.moveToNext()) {
            String str = cr4.getString(cr4.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            // Radio rows are cast to Button, which RadioButton extends, so setText works the same
            // as for buttons.
            Button rd = (Button) myactivity.findViewById(resID);
            rd.setText(cr4.getString(cr4.getColumnIndex(sellangcode)));
        }

        if (db != null)
            db.close();
    }

    /**
     * Same four passes as setlanguage, but ids are looked up inside the given dialog's content
     * instead of the activity, for dialogs built after the screen was localised.
     */
    public void setlanguage_dialog(String sellangcode, String myactvnm, Dialog dialogname) {
        SQLiteDatabase db = mycontext.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
        Cursor cr = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='textview'", new String[]{myactvnm});
        while (cr.moveToNext()) {
            String str = cr.getString(cr.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            TextView cname = (TextView) dialogname.findViewById(resID);
            cname.setText(cr.getString(cr.getColumnIndex(sellangcode)));
        }

        Cursor cr2 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='textenter'", new String[]{myactvnm});
        while (cr2.moveToNext()) {
            String str = cr2.getString(cr2.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());

            TextInputLayout cname = (TextInputLayout) dialogname.findViewById(resID);
            cname.setHint(cr2.getString(cr2.getColumnIndex(sellangcode)));
        }

        Cursor cr3 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='button'", new String[]{myactvnm});
        while (cr3.moveToNext()) {
            String str = cr3.getString(cr3.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            Button btn = (Button) dialogname.findViewById(resID);
            btn.setText(cr3.getString(cr3.getColumnIndex(sellangcode)));
        }

        Cursor cr4 = db.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm=? and typefield='radio'", new String[]{myactvnm});
        while (cr4.moveToNext()) {
            String str = cr4.getString(cr4.getColumnIndex("compidnm"));
            int resID = mycontext.getResources().getIdentifier(str, "id", mycontext.getPackageName());
            Button rd = (Button) dialogname.findViewById(resID);
            rd.setText(cr4.getString(cr4.getColumnIndex(sellangcode)));
        }

        if (db != null)
            db.close();
    }

    public void showcallrecord() {
    }

    /**
     * Deletes depth first, so a directory is removed only after all its children. The first child
     * that fails stops the walk and returns false, leaving the remaining entries in place. A null
     * path, or one that is neither a file nor a directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static void deleteCache(Context context) {
    }

    /**
     * A TreeMap, so floorEntry returns the largest threshold not above a count, which selects the
     * suffix.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "B");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Shortens counts to one significant decimal at most. With 1234, the floor entry is 1000 "K",
     * so truncated = 1234 / 100 = 12, which is under 100 and not whole in tenths, giving "1.2K".
     * With 15000, truncated = 150, so the result is "15K". With 2000, truncated = 20 and 2.0
     * equals 2, so the result is "2K".
     */
    public static String getnumberformat(long count) {
            if (count == Long.MIN_VALUE) return String.valueOf(Long.MIN_VALUE + 1);
            // Negative counts get a minus sign and the plain digits of the magnitude, with no
            // suffix.
            if (count < 0) return "-" + String.valueOf(-count);
            if (count < 1000) return Long.toString(count); //deal with easy case
            Map.Entry<Long, String> e = suffixes.floorEntry(count);
            Long divideBy = e.getKey();
            String suffix = e.getValue();

            // Dividing by a tenth of the threshold keeps one extra digit for the decimal. For
            // example, 1 000 000 / 100 000 = 10 means 1.0M.
            long truncated = count / (divideBy / 10); //the number part of the output times 10
            // A decimal is shown only for values below 10 of the unit whose tenths digit is
            // non-zero.
            boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
            return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
        }

    public static void handleSSLHandshake() {
    }

    /**
     * Hands the URL and title to the webrowser activity under the extras browserurl and
     * dialogtitlestr.
     */
    public void showbrowserurl(String browserurl, String pagetitle) {
        Intent intExam1 = new Intent(myactivity, webrowser.class);
        intExam1.putExtra("browserurl", browserurl);
        intExam1.putExtra("dialogtitlestr", pagetitle);
        myactivity.startActivity(intExam1);
    }

    /**
     * The message comes from the application's applanguage map under key pleasewait. The dialog is
     * indeterminate and cannot be cancelled by the user, so it stays up until stoploading is
     * called.
     */
    public void showloading() {
        String pleasewaitstr = ((app_alwaysrun) myactivity.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(pleasewaitstr);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    public void stoploading() {
        // Dismisses only when showing, so calling it with nothing shown does nothing.
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

    /**
     * Opens the language picker. Tapping an option passes mar, hin or eng together with
     * funcalltype to setlanguageui. The option matching langcode is highlighted. Any other code
     * leaves all three options plain.
     */
    public void changelanguage(final String funcalltype, String langcode) {
        changelanguage = new Dialog(myactivity);
        changelanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changelanguage.setContentView(R.layout.dialog_language);
        changelanguage.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        changelanguage.setCancelable(true);
        changelanguage.setCanceledOnTouchOutside(true);
        changelanguage.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
        // The dialog is shown before its views are looked up. The lookups after this line depend
        // on the content view set above.
        changelanguage.show();

        TextView langmarathi = (TextView) changelanguage.findViewById(R.id.langmarathi);
        langmarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setlanguageui("mar", funcalltype);
            }
        });

        TextView langhindi = (TextView) changelanguage.findViewById(R.id.langhindi);
        langhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setlanguageui("hin", funcalltype);
            }
        });

        TextView langenglish = (TextView) changelanguage.findViewById(R.id.langenglish);
        langenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setlanguageui("eng", funcalltype);
            }
        });

        if (langcode.equals("mar")) {
            langmarathi.setBackground(ContextCompat.getDrawable(mycontext, R.drawable.dialog_lang_select));
            langmarathi.setTextColor(Color.WHITE);
        }
        if (langcode.equals("hin")) {
            langhindi.setBackground(ContextCompat.getDrawable(mycontext, R.drawable.dialog_lang_select));
            langhindi.setTextColor(Color.WHITE);
        }
        if (langcode.equals("eng")) {
            langenglish.setBackground(ContextCompat.getDrawable(mycontext, R.drawable.dialog_lang_select));
            langenglish.setTextColor(Color.WHITE);
        }
    }

    /**
     * Stores the code in the actvlang row with langid 1 of svabolauser.db and updates the
     * application's selected code. It then closes the picker and applies the change in one of two
     * ways, chosen by funcalltype.
     */
    public void setlanguageui(String langcode, String funcalltype) {
        SQLiteDatabase db = mycontext.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
        db.execSQL("update actvlang set code=? where langid=1", new Object[]{langcode});
        if (db != null)
            db.close();

        ((app_alwaysrun) myactivity.getApplicationContext()).setsellangcode(langcode);

        if (changelanguage != null) {
            changelanguage.dismiss();
        }

        // With resetbackstack, the activities registered with the application are relabelled in
        // place without restarting. Other registered activities are left alone.
        if (funcalltype.equals("resetbackstack")) {
            List<Activity> existingactivity = null;
            existingactivity = new ArrayList<Activity>();
            existingactivity = ((app_alwaysrun) myactivity.getApplicationContext()).getregisteractivitylist();
            for (Activity myactivitychk : existingactivity) {

                // Matches by the activity's toString text, which for an Activity includes its
                // class name, before casting to register or login.
                if (myactivitychk.toString().contains("com.branotor.bola.register")) {
                    register mr = (register) myactivitychk;
                    mr.setlanguage(langcode);
                }

                if (myactivitychk.toString().contains("com.branotor.bola.login")) {
                    login mr = (login) myactivitychk;
                    mr.setlanguage(langcode);
                }
            }


        } else {
            // Any other funcalltype clears every activity in the task and starts str, so each
            // screen is rebuilt in the new language.
            myactivity.finishAffinity();
            ActivityCompat.finishAffinity(myactivity);
            Intent inthome = new Intent(myactivity, str.class);
            myactivity.startActivity(inthome);
            myactivity.finish();
        }

    }

    /**
     * Sets up the shared header of the current activity, which must contain searchbuttext,
     * searchbut, homebut and butback. The search label and the search icon open the same search
     * screen with the values given here. Home and back are visible only when their flag is exactly
     * "yes", and hidden (GONE) otherwise. No click handlers for home or back are attached here.
     */
    public void setheadereevent(final String sellangcode,final  String usercode,final  String actvusercode,final  String actvusertype,final  String actvusername,final  String profileusrname,String showhome, String showback) {
        TextView searchbuttext = (TextView) myactivity.findViewById(R.id.searchbuttext);
        // The label text comes from the application's applanguage map under key searchbuttext.
        searchbuttext.setText(((app_alwaysrun) myactivity.getApplicationContext()).applanguage.get("searchbuttext"));

        ImageButton searchbut = (ImageButton) myactivity.findViewById(R.id.searchbut);
        searchbuttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsearch(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname);
            }
        });
        searchbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsearch(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname);
            }
        });

        ImageButton homebut = (ImageButton) myactivity.findViewById(R.id.homebut);

        if(showhome.equals("yes")){
            homebut.setVisibility(View.VISIBLE);
        }
        else
        {
            homebut.setVisibility(View.GONE);
        }

        ImageButton butback = (ImageButton) myactivity.findViewById(R.id.butback);
        if(showback.equals("yes")){
            butback.setVisibility(View.VISIBLE);
        }
        else
        {
            butback.setVisibility(View.GONE);
        }

    }

    /**
     * Starts SearchAll with the user and language values. The totalcount and totalcountmsg extras
     * are sent as empty strings.
     */
    public void showsearch(String sellangcode, String usercode,String actvusercode,String actvusertype,String actvusername,String profileusrname) {
        Intent intent = new Intent(myactivity, SearchAll.class);
        intent.putExtra("sellangcode", sellangcode);
        intent.putExtra("usercode", usercode);
        intent.putExtra("actvusercode", actvusercode);
        intent.putExtra("actvusertype", actvusertype);
        intent.putExtra("actvusername", actvusername);
        intent.putExtra("profileusrname", profileusrname);
        intent.putExtra("totalcount", "");
        intent.putExtra("totalcountmsg", "");
        myactivity.startActivity(intent);
    }

}

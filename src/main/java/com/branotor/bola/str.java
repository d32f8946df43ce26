/*
 * Runs as the app's entry screen: onCreate records deep-link parameters and notification flags
 * from the launching intent, asks for external-storage write permission where needed, and only
 * then calls runmystrfun. runmystrfun registers notification channels on Android O and later,
 * copies the bundled database when needed, resets and creates the local user tables, reads the
 * saved language and login row, and starts a background service. It then turns content shared from
 * another app into text, file paths or a JSON list. After a two-second delay it passes all of this
 * as intent extras to the home or register activity and finishes itself. Some share cases instead
 * show a non-cancelable dialog whose button ends the process.
 */
package com.branotor.bola;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadcategory;
import com.branotor.bola.backservice.loadcntlog;
import com.branotor.bola.myfun.myreqfun;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class str extends AppCompatActivity {
    /**
     * Request code used both when asking for WRITE_EXTERNAL_STORAGE in onCreate and when matching
     * the answer in onRequestPermissionsResult, so the two uses must keep the same value.
     */
    private static final int camWriteREeadExternalPer=11;
    /**
     * Deep-link state that onCreate fills only when a VIEW link passes every check; the delayed
     * runnables forward all three to the next activity even when they are still empty.
     */
    public String linkset="",linki="",linkt="";
    /**
     * Share state read by the delayed navigation; receivedText ends up holding a file path, a URI
     * string or a JSON list, while receivedTextreal keeps the sender's original EXTRA_TEXT.
     */
    public String issharedfrmotherapp="no",myreceivedType="no",receivedType="",receivedText="",receivedTextreal="";
    /**
     * Filled from row 1 of userlogin in runmystrfun; on the run that first inserts that row,
     * cityid is never assigned and stays null.
     */
    String sellangcode,userid,profileusrname,cityid;
    /**
     * Cleared when a rejection dialog is shown, which stops runmystrfun from scheduling
     * navigation, so the dialog is the only way out of the screen.
     */
    public boolean isrunmyfun=true;
    ContextWrapper cw=null;
    /**
     * DB_PATH is set in onCreate to the app's database directory plus a trailing slash;
     * copyDataBase joins it with DB_NAME, so it must be set before runmystrfun can run.
     */
    String DB_PATH=null,DB_NAME="svabola.db";
    public void MessageBox(String st){
        Toast.makeText(this,
                st,
                Toast.LENGTH_SHORT).show();
    }
    /**
     * Walks the list from getRunningServices and returns true on the first class-name match, false
     * when none matches; callers use it to skip a second startService for a service that is
     * already up.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Copied from optional extras of the launching intent; they are forwarded to home only when
     * their value is exactly "yes".
     */
    String isnotifyload="",isnotifyloadmsg="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view;
        // keeping the screen on covers the two-second wait before navigation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_str);
        isrunmyfun=true;
        Intent appLinkIntenttest = getIntent();
        String appLinkAction = appLinkIntenttest.getAction();
        Uri appLinkData = appLinkIntenttest.getData();
        // Only VIEW intents are read as deep links. The link is kept only if both i and t are
        // present and non-empty, i is not "0" and t is one of seven fixed codes: for example
        // ?i=42&t=po sets linkset to "yes", while i=0 or t=xx leaves all three fields empty. The
        // locals shadow the fields, hence the explicit this.
        if (Intent.ACTION_VIEW.equals(appLinkAction)) {
            String linki=appLinkData.getQueryParameter("i");
            String linkt=appLinkData.getQueryParameter("t");
            if(linki!=null && linkt!=null && !linki.isEmpty() && !linkt.isEmpty()){
                if(!linki.equals("0")){
                    if(linkt.equals("bs") || linkt.equals("pr") || linkt.equals("po") || linkt.equals("mo") || linkt.equals("jo") || linkt.equals("co") || linkt.equals("ca")){
                        this.linkset="yes";
                        this.linki=linki;
                        this.linkt=linkt;
                    }
                }
            }
        }
        // isrunmyfun was set to true just above, so this block runs on every creation.
        if (isrunmyfun) {
            Intent todoIntent = getIntent();
            if (todoIntent.hasExtra("isnotifyload")) {
                isnotifyload = todoIntent.getStringExtra("isnotifyload");
            }
            if (todoIntent.hasExtra("isnotifyloadmsg")) {
                isnotifyloadmsg = todoIntent.getStringExtra("isnotifyloadmsg");
            }
            cw = new ContextWrapper(getApplicationContext());
            DB_PATH = getDatabasePath(DB_NAME).getParent() + "/";
            // If the permission is already granted, or the SDK is below 23 where runtime
            // permission requests do not exist, setup runs at once; otherwise runmystrfun waits
            // for the user's answer in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(str.this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(str.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Bothe");
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                camWriteREeadExternalPer);
                    }
                } else {
                    runmystrfun();
                }
            } else {
                runmystrfun();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant continues setup. A denial, or an empty result array when the request is
        // interrupted, closes every activity of the task and kills the process, so the app never
        // goes on without storage permission.
        switch (requestCode) {
            case camWriteREeadExternalPer: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("given permi");
                    runmystrfun();
                } else {
                    finishAffinity();
                    ActivityCompat.finishAffinity(this);

                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return;
            }
        }
    }
    /**
     * Performs startup in a fixed order: channels, bundled database check, local schema reset,
     * table creation and reads, service start, share parsing, then delayed navigation. Each handle
     * to svabolauser.db is closed before the next is opened, and the reads fill the fields that
     * the delayed runnables use later.
     */
    public void runmystrfun(){
        // Channels exist only from Android O. Creating a channel whose id already exists updates
        // it rather than adding a second one, so repeating this on every launch is harmless;
        // notifications posted to these channels must use the same three ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel mChannel = new NotificationChannel("notify_act", "Bola Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The vibration pattern alternates wait and vibrate times in milliseconds, starting
            // with a 100 ms wait and then 200 ms of vibration.
            mChannel.setVibrationPattern(new long[]{100, 200,300,400,500,400,300,200,400});
            mChannel.setDescription("Bola User Notifications");
            NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            NotificationChannel mChannel2 = new NotificationChannel("chat", "Bola Chat",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel2.enableLights(true);
            mChannel2.setLightColor(Color.RED);
            mChannel2.enableVibration(true);
            mChannel2.setVibrationPattern(new long[]{100, 200,300,400,500,400,300,200,400});
            mChannel2.setDescription("Bola User Chat");
            NotificationManager mNotificationManager2 = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager2.createNotificationChannel(mChannel2);

            NotificationChannel mChannel1 = new NotificationChannel("user_notice", "Bola User",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel1.enableLights(true);
            mChannel1.setLightColor(Color.RED);
            mChannel1.enableVibration(true);
            mChannel1.setVibrationPattern(new long[]{100, 200,300,400,500,400,300,200,400});
            mChannel1.setDescription("Bola User Notice");
            NotificationManager mNotificationManager1 = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager1.createNotificationChannel(mChannel1);
        }
        // Row 1 of dbversion stores the code of the bundled database that was last copied. On a
        // fresh install the row is inserted with "258" but actdbversion stays "", so the check
        // below still copies; on later launches "258" is read back and the copy is skipped while
        // the file exists. Forcing a new copy means changing all three "258" literals together.
        SQLiteDatabase mysql = openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
        String createtbindbv="CREATE TABLE if not exists "+ "`dbversion`" +" ("
                + "`mydbid` INTEGER NOT NULL"+ " PRIMARY KEY AUTOINCREMENT, "
                + "`code` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtbindbv);
        String actdbversion="";
        Cursor getlang=mysql.rawQuery("select "+ "code"+" from  dbversion where mydbid=1", null);
        if(!getlang.moveToNext()) {
            mysql.execSQL("insert into dbversion("+ "mydbid"+ ", "+ "code"+ ") values(1,'"+ "258" +"')");
        }else{
            actdbversion=getlang.getString(getlang.getColumnIndex("code"));
        }
        // Same file name as DB_NAME; a missing file also triggers the copy, whatever version is
        // stored.
        boolean isdbavilaible=getDatabasePath("svabola.db").exists();
        System.out.println("db exist "+isdbavilaible);
        if(!isdbavilaible || !("258").equals(actdbversion)) {
            copyDataBase();
            mysql.execSQL("update "+ "dbversion"+ " set "+ "code"+ "='"+ "258" +"' where mydbid=1");
        }
        if (mysql != null) {
            mysql.close();
        }


        // Row 1 of localdbversion guards the schema of the five cached tables. When the stored
        // code is not "158" they are dropped so the CREATE statements below rebuild them, which
        // also wipes the saved language and login. On a first run the row is inserted but
        // actlocaldbverson stays "", so the drops run, and IF EXISTS makes them harmless on tables
        // that are not there yet.
        mysql = openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
        String createtbinlocalbe="CREATE TABLE if not exists "+ "`localdbversion`" +" ("
                + "`mydbid` INTEGER NOT NULL"+ " PRIMARY KEY AUTOINCREMENT, "
                + "`code` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtbinlocalbe);
        String actlocaldbverson="";
        Cursor getlocaldb=mysql.rawQuery("select "+ "code"+" from  localdbversion where mydbid=1", null);
        if(!getlocaldb.moveToNext()) {
            mysql.execSQL("insert into localdbversion("+ "mydbid"+ ", "+ "code"+ ") values(1,'"+ "158" +"')");
        }else{
            actlocaldbverson=getlocaldb.getString(getlocaldb.getColumnIndex("code"));
        }
        if(!("158").equals(actlocaldbverson)) {
            mysql.execSQL("drop TABLE if exists `actvlang`");
            mysql.execSQL("drop TABLE if exists `userlogin`");
            mysql.execSQL("drop TABLE if exists `category`");
            mysql.execSQL("drop TABLE if exists `userbsnacc`");
            mysql.execSQL("drop TABLE if exists `citylist`");
            mysql.execSQL("update "+ "localdbversion"+ " set "+ "code"+ "='"+ "158" +"' where mydbid=1");
        }
        if (mysql != null) {
            mysql.close();
        }

        mysql = openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
        String createtable="CREATE TABLE if not exists "+ "`actvlang`" +" ("
                + "`langid` INTEGER NOT NULL"+ " PRIMARY KEY AUTOINCREMENT, "
                + "`code` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtable);
        // Defaults to "eng" and is replaced by row 1 of actvlang when present; the value is then
        // stored on the application object through setsellangcode.
        sellangcode="eng";
        Cursor getlang1=mysql.rawQuery("select "+ "code"+" from  actvlang where langid=1", null);
        if(!getlang1.moveToNext()) {
            mysql.execSQL("insert into actvlang("+ "langid"+ ", "+ "code"+ ") values(1,'"+ "eng" +"')");
        }else{
            sellangcode=getlang1.getString(getlang1.getColumnIndex("code"));

        }
        ((app_alwaysrun) getApplicationContext()).setsellangcode(sellangcode);

        // Row 1 of userlogin holds the session. When it is missing it is inserted as userid "0"
        // and status "logout", which routes to register; only status "login" leads to home.
        String createtable111="CREATE TABLE if not exists "+ "`userlogin`" +" ("
                + "`loginid` INTEGER NOT NULL"+ " PRIMARY KEY AUTOINCREMENT, "
                + "`userid` TEXT NOT NULL"+ ", " + "`status` TEXT NOT NULL"+ ", " + "`firstname` TEXT NOT NULL"+ ", " + "`lastname` TEXT NOT NULL"+ ", " + "`cityid` TEXT NOT NULL"+ ");";

        mysql.execSQL(createtable111);
        userid="0";
        profileusrname="0";
        String status="logout";
        Cursor getmysoc=mysql.rawQuery("select * from  userlogin where loginid=1", null);
        if(!getmysoc.moveToNext()) {
            mysql.execSQL("insert into userlogin("+ "loginid"+ ", "+ "userid"+ ", "+ "status"+", "+ "firstname"+", "+ "lastname"+", "+ "cityid"+") values(1,'0','logout','','','')");
        }else{
            status=getmysoc.getString(getmysoc.getColumnIndex("status"));
            userid=getmysoc.getString(getmysoc.getColumnIndex("userid"));
            // Joins first and last name with a space, so empty names give a single space.
            profileusrname=getmysoc.getString(getmysoc.getColumnIndex("firstname"))+" "+getmysoc.getString(getmysoc.getColumnIndex("lastname"));
            cityid=getmysoc.getString(getmysoc.getColumnIndex("cityid"));
        }

        // Created empty when missing, including after the version reset above, so later queries on
        // these tables never hit a missing table.
        String createtbincat="CREATE TABLE if not exists "+ "`category`" +" ("
                + "`id` INTEGER NOT NULL"+ " PRIMARY KEY, "
                + "`eng` TEXT NOT NULL"+ ", " + "`mar` TEXT NOT NULL"+ ", " + "`hin` TEXT NOT NULL"+ ", " + "`isvert` TEXT NOT NULL"+ ", " + "`ishori` TEXT NOT NULL"+ ", " + "`isfeed` TEXT NOT NULL"+ ", " + "`vertseq` INTEGER NOT NULL"+ ", "  + "`horiseq` INTEGER NOT NULL"+ ", " + "`catpicset` TEXT NOT NULL"+ ", "+ "`catpicextension` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtbincat);

        String createtbinuserbsnacc="CREATE TABLE if not exists "+ "`userbsnacc`" +" ("
                + "`userid` TEXT NOT NULL"+ " PRIMARY KEY, "
                + "`name` TEXT NOT NULL"+ ", "
                + "`type` TEXT NOT NULL"+ ", "
                + "`status` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtbinuserbsnacc);

        String createtbincitylist="CREATE TABLE if not exists "+ "`citylist`" +" ("
                + "`id` INTEGER NOT NULL"+ " PRIMARY KEY, "
                + "`eng` TEXT NOT NULL"+ ", "
                + "`mar` TEXT NOT NULL"+ ", "
                + "`hin` TEXT NOT NULL"+ ");";
        mysql.execSQL(createtbincitylist);

        if (mysql != null) {
            mysql.close();
        }

        // Starts loadcategory only when isMyServiceRunning does not find it.
        if(!isMyServiceRunning(loadcategory.class)) {
            startService(new Intent(getApplicationContext(), loadcategory.class));
        }

        // The myreqfun instance is built from the application context and this activity and is not
        // stored here; deleteCache is then called statically with this activity.
        new myreqfun(getApplicationContext(), this);
        myreqfun.deleteCache(this);
        this.issharedfrmotherapp="no";
        this.myreceivedType="no";
        Intent tmpintent=getIntent();
        String action=tmpintent.getAction();
        // For a single share, the MIME prefix picks the branch. Any other type, such as
        // application/pdf, still sets issharedfrmotherapp to "yes" but leaves myreceivedType at
        // "no".
        if (Intent.ACTION_SEND.equals(action)) {
            this.receivedType=tmpintent.getType();
            this.issharedfrmotherapp="yes";
            if(this.receivedType.startsWith("text/")){
                this.myreceivedType="text";
                this.receivedText=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                this.receivedTextreal=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
            }else if(this.receivedType.startsWith("image/")){
                this.myreceivedType="image";
                Uri imageUri=tmpintent.getParcelableExtra(Intent.EXTRA_STREAM);
                this.receivedText=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                this.receivedTextreal=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                System.out.println("sel image "+imageUri);
                // Three ways to get an image path: a URI containing "/BolaCapture" is kept as its
                // string, a URI without "media/external/" is copied into the cache directory, and
                // a media-store URI is resolved to a file path through getPathFromURI.
                if (imageUri.toString().contains("/BolaCapture")) {
                    this.receivedText=imageUri.toString();
                }else if (!imageUri.toString().contains("media/external/")) {
                    this.receivedText="";
                    int max = 10000;

                    Random r = new Random();
                    // The cache file name is a number from 0 to 9999, so a later share that draws
                    // the same number writes over the earlier file.
                    int i1 = r.nextInt(max);
                    if (imageUri != null) {

                        // Loading File
                        InputStream inputStream = null;
                        File file = new File(getCacheDir(), String.valueOf(i1));

                        try {
                            inputStream = getContentResolver().openInputStream(imageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Copies the stream in 4 KB chunks until read returns -1. Open and write
                        // errors are printed and skipped by the inner handlers; any other
                        // Throwable closes the input and is rethrown.
                        if (inputStream != null) try {
                            try {
                                OutputStream output = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[4 * 1024]; // or other buffer size
                                    int read;

                                    while ((read = inputStream.read(buffer)) != -1) {
                                        output.write(buffer, 0, read);
                                    }

                                    output.flush();
                                } finally {
                                    output.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable ex) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            throw ex;
                        }
                        if (inputStream != null) try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // file loaded
                        if (inputStream != null) this.receivedText = file.toString();
                    }
                }else{
                    // May store null when the media query returns no row.
                    this.receivedText=getPathFromURI(imageUri);
                }
                System.out.println("sel image "+this.receivedText);
            }else if(this.receivedType.startsWith("video/")){
                this.myreceivedType="video";
                Uri videoUri=tmpintent.getParcelableExtra(Intent.EXTRA_STREAM);
                this.receivedText=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                this.receivedTextreal=tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                System.out.println("sel video test whatsapp gallary "+videoUri);

                // Same copy-or-resolve logic as for images, but without the "/BolaCapture" case.
                if (!videoUri.toString().contains("media/external/")) {
                    this.receivedText="";
                    int max = 10000;

                    Random r = new Random();
                    int i1 = r.nextInt(max);
                    if (videoUri != null) {

                        // Loading File
                        InputStream inputStream = null;
                        File file = new File(getCacheDir(), String.valueOf(i1));

                        try {
                            inputStream = getContentResolver().openInputStream(videoUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (inputStream != null) try {
                            try {
                                OutputStream output = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[4 * 1024]; // or other buffer size
                                    int read;

                                    while ((read = inputStream.read(buffer)) != -1) {
                                        output.write(buffer, 0, read);
                                    }

                                    output.flush();
                                } finally {
                                    output.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable ex) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            throw ex;
                        }
                        if (inputStream != null) try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // file loaded
                        if (inputStream != null) this.receivedText = file.toString();
                    }
                }else{
                    this.receivedText= getPathFromURI(videoUri);
                }
                System.out.println("sel video "+this.receivedText);
                // Rejects the share when either the resolved path or the URI string contains
                // .mpeg, .avi, .mpg, .wmv or .flv. This is a substring test, so ".../clip.avi"
                // matches, and so does a name like "a.avi.mp4".
                if((this.receivedText!=null && (this.receivedText.contains(".mpeg") || this.receivedText.contains(".avi") || this.receivedText.contains(".mpg") || this.receivedText.contains(".wmv") || this.receivedText.contains(".flv")))
                        || videoUri.toString().contains(".mpeg") || videoUri.toString().contains(".avi") || videoUri.toString().contains(".mpg") || videoUri.toString().contains(".wmv") || videoUri.toString().contains(".flv") ){
                    // Title, message and button text are looked up by key in the application's
                    // applanguage map. The dialog cannot be cancelled, its button ends the
                    // process, and clearing isrunmyfun keeps navigation from being scheduled.
                    String alertmytit = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl167");
                    String alertbdymsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl168");
                    String btnok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder builder = new AlertDialog.Builder(str.this);
                    builder.setTitle(alertmytit);
                    builder.setMessage(alertbdymsg);
                    builder.setPositiveButton(btnok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAffinity();
                            ActivityCompat.finishAffinity(str.this);

                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    this.isrunmyfun=false;
                }
            }
        }else if(Intent.ACTION_SEND_MULTIPLE.equals(action)){
            this.receivedType=tmpintent.getType();
            this.issharedfrmotherapp="yes";
            // Multiple shares are accepted only for images and only up to 10 items; 11 or more, or
            // any non-image type, gets a rejection dialog.
            if(this.receivedType.startsWith("image/")){
                this.myreceivedType="multi image";
                ArrayList<Uri> imageUris = tmpintent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if(imageUris.size()>10){
                    String alertmytit = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl167");
                    String alertbdymsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl169");
                    String btnok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder builder = new AlertDialog.Builder(str.this);
                    builder.setTitle(alertmytit);
                    builder.setMessage(alertbdymsg);
                    builder.setPositiveButton(btnok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAffinity();
                            ActivityCompat.finishAffinity(str.this);

                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    this.isrunmyfun=false;
                }else {

                    // Builds a JSON array by hand, for example
                    // [{"path":"/a.jpg"},{"path":"/b.jpg"}]; a null path from getPathFromURI
                    // becomes the text null inside the quotes.
                    String jsonString = "[";
                    String jsonpara = "";
                    // Keeps the comma out of the first element and puts one before each later
                    // element.
                    boolean breakKey = true;
                    for (int i = 0; i < imageUris.size(); i++) {

                        jsonpara = "{" + "\"path\":\"" + getPathFromURI(imageUris.get(i)) + "\"" + "}";
                        if (breakKey) {
                            jsonString += jsonpara;
                            breakKey = false;
                        } else {
                            jsonString += "," + jsonpara;
                            breakKey = false;
                        }
                    }
                    jsonString += "]";
                    this.receivedText = jsonString;
                    this.receivedTextreal = tmpintent.getStringExtra(Intent.EXTRA_TEXT);
                }
            }else{
                String alertmytit = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl167");
                String alertbdymsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl170");
                String btnok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");

                AlertDialog.Builder builder = new AlertDialog.Builder(str.this);
                builder.setTitle(alertmytit);
                builder.setMessage(alertbdymsg);
                builder.setPositiveButton(btnok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        ActivityCompat.finishAffinity(str.this);

                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                builder.setCancelable(false);
                builder.show();
                this.isrunmyfun=false;
            }
        }
        // Navigation is posted with a 2000 ms delay on a Handler tied to the main thread's looper,
        // so the runnables read the fields as they stand when the delay ends.
        if(this.isrunmyfun) {
            if (status.equals("login")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(str.this, home.class);
                        intent.putExtra("sellangcode", sellangcode);
                        intent.putExtra("usercode", userid);
                        intent.putExtra("profileusrname", profileusrname);
                        intent.putExtra("cityid", cityid);
                        intent.putExtra("totalcount", "0");
                        intent.putExtra("totalcountmsg", "0");
                        String actvuserbuscode = "", actvuserbustype = "", actvuserbusname = "";
                        SQLiteDatabase mysql = openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                        // Loops over every active business account; the last row read wins, and
                        // with no rows the three values stay empty strings.
                        Cursor getactvusr = mysql.rawQuery("select userid,name,type from  userbsnacc where status='active'", null);
                        while (getactvusr.moveToNext()) {
                            actvuserbuscode = getactvusr.getString(getactvusr.getColumnIndex("userid"));
                            actvuserbustype = getactvusr.getString(getactvusr.getColumnIndex("type"));
                            actvuserbusname = getactvusr.getString(getactvusr.getColumnIndex("name"));
                        }
                        if (mysql != null) {
                            mysql.close();
                        }
                        intent.putExtra("actvusercode", actvuserbuscode);
                        intent.putExtra("actvusertype", actvuserbustype);
                        intent.putExtra("actvusername", actvuserbusname);
                        if (isnotifyload.equals("yes")) {
                            intent.putExtra("isnotifyload", isnotifyload);
                        }
                        if (isnotifyloadmsg.equals("yes")) {
                            intent.putExtra("isnotifyloadmsg", isnotifyloadmsg);
                        }
                        // Share data goes to home only after a share intent, so a normal launch
                        // sends none of these four extras.
                        if (issharedfrmotherapp.equals("yes")) {
                            intent.putExtra("issharedfrmotherapp", issharedfrmotherapp);
                            intent.putExtra("myreceivedType", myreceivedType);
                            intent.putExtra("receivedText", receivedText);
                            intent.putExtra("receivedTextreal", receivedTextreal);
                        }
                        intent.putExtra("linkset", linkset);
                        intent.putExtra("linki", linki);
                        intent.putExtra("linkt", linkt);
                        intent.putExtra("istutorialload", "yes");
                        // Starts loadcntlog with the active business user id, only when that
                        // service is not already running.
                        if (!isMyServiceRunning(loadcntlog.class)) {
                            Intent ii = new Intent(getApplicationContext(), loadcntlog.class);
                            ii.putExtra("usercode", actvuserbuscode);
                            startService(ii);
                        }
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so pressing back from
                        // home or register does not return here.
                        finish();
                    }
                }, 2000);
            } else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The register path forwards only the language and the deep-link fields;
                        // share data and notification flags are not passed on.
                        Intent intent = new Intent(str.this, register.class);
                        intent.putExtra("sellangcode", sellangcode);
                        intent.putExtra("linkset", linkset);
                        intent.putExtra("linki", linki);
                        intent.putExtra("linkt", linkt);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
            }
        }
    }
    /**
     * Copies the asset named DB_NAME over DB_PATH plus DB_NAME in 1 KB chunks, replacing any
     * existing file. The loop stops when read returns 0 or -1, and an IOException is only printed,
     * so the caller gets no sign of failure.
     */
    private void copyDataBase() {
        Log.i("Database", "New database is being copied to device!");
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;
        InputStream myInput = null;
        try {
            myInput = this.getAssets().open(DB_NAME);
            myOutput = new FileOutputStream(DB_PATH + DB_NAME);
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myOutput.flush();
            myInput.close();
            Log.i("Database", "New database has been copied to device!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Queries the MediaStore DATA column of the given URI and returns the first row's value, or
     * null when there is no row; both the image and video branches use it.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }
}

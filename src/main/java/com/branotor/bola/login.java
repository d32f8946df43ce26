/*
 * Signs a user in, and also covers the one-time-code and forgotten-password screens. The log-in
 * button checks the username and password, then posts them with the device ANDROID_ID to
 * Login_User.php. A "success" status saves the user to svabolauser.db, starts the loadcnt and
 * loadcntlog services and opens home. Any other status opens a code dialog that posts to
 * Check_Otp.php. The forgot-password path runs Send_Otp.php, then Check_Otp.php, then
 * Change_Password.php, each step replacing the shared dialog field. All four Volley requests are
 * built once in onCreate and read the shared String fields in getParams when they are sent, so
 * those fields must be set before each request is queued.
 */
package com.branotor.bola;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadcnt;
import com.branotor.bola.backservice.loadcntlog;
import com.branotor.bola.myfun.AppSignatureHelper;
import com.branotor.bola.myfun.myreqfun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mumayank.com.airlocationlibrary.AirLocation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class login extends AppCompatActivity {

    /**
     * Set only when the log-in code dialog opens. The "otp" broadcast receiver writes an incoming
     * code into this field together with checkotpbut.
     */
    TextInputEditText checkotpenter;
    /**
     * Language code from the launching intent, or from setlanguage. It is used as a column name in
     * the desclang queries and is passed on to the register and home screens. It stays null if the
     * intent has no such extra.
     */
    String sellangcode;
    Button englang, marlang, loginbut, checkotpbut;
    ImageView pagelanguageimg;
    /**
     * One progress dialog shared by every request. Each click that queues a request shows it, and
     * each response and error listener dismisses it.
     */
    ProgressDialog dialog;
    public myreqfun myreqfunlang;
    /**
     * Holds whichever step dialog is current: forgot-password, code entry or password reset. Each
     * step assigns a new Dialog here, so dismiss() and findViewById calls made through this field
     * always act on the latest one.
     */
    Dialog forgetpassdialog;
    /**
     * strusername and strpassword are filled by the log-in click or the direct-login extras, and
     * loginvolleyreq reads them when it is sent. locationdetail is filled by the location
     * callback.
     */
    String strusername, strpassword, locationdetail;
    /**
     * userid comes from the server: from the log-in JSON, or as the whole Send_Otp.php reply body.
     * Both check-code and change-password send it back. reqtype tells Check_Otp.php which flow is
     * asking, either "login" or "cngpass".
     */
    String stremailorphone, userid, strcheckotpenter, reqtype, strresetpass1, strresetpass2;
    String loginusercode;
    /**
     * Holds Settings.Secure.ANDROID_ID. It is sent under the parameter name "imei" by the log-in
     * and check-code requests.
     */
    String  imeiset;
    /**
     * These request objects are created further down in onCreate, after the click listeners that
     * queue them are registered. This works because no click can run until onCreate has returned,
     * apart from the direct-login performClick, which is placed after the requests exist.
     */
    StringRequest loginvolleyreq, sendotpvolleyreq, checkotpvolleyreq, changepassvolleyreq;
    RequestQueue volleyqueue;
    /**
     * Full endpoint URLs, built in onCreate from the R.string.urlapi base.
     */
    String login_2, sendotp, checkotp, changepass;
    ScrollView scrollregisternew;
    TextView newaccount, forgetpass;
    /**
     * Filled with the app signature list on API 19 and above. It is shown when the top image is
     * tapped and stays "" below API 19.
     */
    String hashcode = "";

    /**
     * Shows a short Toast. All validation messages in this screen go through here.
     */
    public void MessageBox(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The alert every failed log-in or OTP request shows; its OK only closes it. */
    private void showconnectionerror() {
        // All texts come from the application's applanguage map, which is keyed by label name and
        // already filled for the current language.
        String title = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrortitle");
        String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrorcontent");
        String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
        AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
        localBuilder1.setTitle(title);
        localBuilder1.setMessage(content);
        localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {

            }
        });
        localBuilder1.setCancelable(false);
        localBuilder1.show();
    }

    /**
     * Wraps a value in double quotes so it can stand as an SQLite column name, doubling any quote
     * inside it. For example, en becomes "en" and a"b becomes "a""b". Because of String.valueOf, a
     * null code becomes "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Walks every network the ConnectivityManager reports and returns true once any WIFI or MOBILE
     * entry is connected. Other network types, such as ethernet, are not counted, so a device on
     * those alone is treated as offline and gets the no-internet alert.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Compares the class name against every running service the ActivityManager lists. It is used
     * after log-in so the two background services are started only when not already running.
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
     * Three pass-through values. They are read from the launching intent when present, otherwise
     * left as "", and are forwarded unchanged to register or home.
     */
    public String linkset="";
    public String linki="";
    public String linkt="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps preview
        // while the password and code are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_login);
        ((app_alwaysrun) getApplicationContext()).setregisteractivitylist(login.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = PackageManager.PERMISSION_GRANTED;

            int permissionCheck0 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            // Asks for all three permissions together if any one of them is missing. The answer
            // arrives in onRequestPermissionsResult under request code camWriteREeadExternalPer.
            if (!(permissionCheck == permissionCheck0) || !(permissionCheck == permissionCheck1) || !(permissionCheck == permissionCheck2)) {
                System.out.println("Bothe");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS}, camWriteREeadExternalPer);
            }
        }

        // ANDROID_ID is fixed per app-signing key, user and device. It is what the server receives
        // as "imei".
        imeiset = Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        System.out.println("code" + imeiset);

        // Starts empty so the check-code request sends "" when no location has been resolved yet
        // or the lookup failed.
        locationdetail = "";


        // Location is tried only below Android M, or when fine or coarse location is already
        // granted. This activity never asks for location itself, so without an earlier grant
        // locationdetail stays "".
        boolean continueOperation = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            continueOperation = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("Not Permission");
            } else {
                continueOperation = true;
            }

        }
        if (continueOperation) {
       // AirLocation delivers a single fix to this callback. It runs asynchronously, so a fast
       // user may submit a code before locationdetail is filled.
       airLocation = new AirLocation(this, true, true, new AirLocation.Callbacks() {

            @Override
            public void onSuccess(@NotNull Location location) {
                try {

                    Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses = null;

                    // Asks the Geocoder for at most one address at the fix. The stored value is
                    // the toString of the whole returned list, not a single formatted field.
                    addresses = gcd.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                    // An empty result leaves locationdetail as it was, which is "" unless an
                    // earlier fix set it. An IOException from the geocoder resets it to "".
                    if (addresses.size() > 0) {
                        String cityname = addresses.get(0).getLocality();
                        locationdetail = addresses.toString();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    locationdetail = "";
                }


            }

            @Override
            public void onFailed(@NotNull AirLocation.LocationFailedEnum lfe) {
                // Any AirLocation failure leaves the check-code request sending an empty location.
                locationdetail = "";
            }
        });
        }

        myreqfun reqfun = new myreqfun(getApplicationContext(), login.this);
        // Called before the Volley queue is created, so the TLS setup it applies is in place
        // before any request is sent.
        myreqfun.handleSSLHandshake();
        volleyqueue = Volley.newRequestQueue(login.this);
        dialog = new ProgressDialog(login.this);


        // The four endpoints share the urlapi base from resources and differ only in the script
        // name.
        login_2 = getString(R.string.urlapi)+"Login_User.php";
        sendotp = getString(R.string.urlapi)+"Send_Otp.php";
        checkotp = getString(R.string.urlapi)+"Check_Otp.php";
        changepass = getString(R.string.urlapi)+"Change_Password.php";

        Intent intent = getIntent();
        // Each extra is optional. A missing one keeps the field's default: null for sellangcode
        // and "" for the three link values.
        if (intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("linkset")) {
            linkset = intent.getStringExtra("linkset");
        }
        if (intent.hasExtra("linki")) {
            linki = intent.getStringExtra("linki");
        }
        if (intent.hasExtra("linkt")) {
            linkt = intent.getStringExtra("linkt");
        }
        marlang = findViewById(R.id.marlang);
        pagelanguageimg = findViewById(R.id.pagelanguageimg);
        // Applies the translated texts for the "login" page using the chosen language code.
        reqfun.setlanguage(sellangcode, "login");

        newaccount = findViewById(R.id.newaccount);
        newaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears this task before opening register, carrying over the language and link
                // extras so the new screen uses the same settings.
                finishAffinity();
                ActivityCompat.finishAffinity(login.this);
                Intent intent = new Intent(login.this, register.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("linkset", linkset);
                intent.putExtra("linki", linki);
                intent.putExtra("linkt", linkt);

                startActivity(intent);
                finish();
            }
        });

        loginbut = findViewById(R.id.loginbut);
        loginbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are looked up on every click, and their text is copied into
                // strusername and strpassword, which loginvolleyreq reads when it is sent.
                TextInputEditText username = findViewById(R.id.username1);
                TextInputEditText password = findViewById(R.id.password1);
                strusername = username.getText().toString();

                strpassword = password.getText().toString();

                Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(strusername);
                Pattern mob_ptrn = Pattern.compile("^[789]\\d{9}$", Pattern.CASE_INSENSITIVE);
                Matcher mob_mtchr = mob_ptrn.matcher(strusername);

                // The checks run in order: empty username, then empty password, then format, then
                // network. Each failure shows its own message and returns focus to the field at
                // fault.
                if (strusername.equals("") || strusername.trim().isEmpty()) {
                    String username1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl68");
                    MessageBox(username1);
                    username.requestFocus();
                } else {
                    if (strpassword.equals("") || strpassword.trim().isEmpty()) {
                        String password1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl69");
                        MessageBox(password1);
                        password.requestFocus();
                    } else {
                        if (!matcher.matches() && !mob_mtchr.matches()) {
                            String emailorphone1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl70");
                            MessageBox(emailorphone1);
                            username.requestFocus();
                        } else {

                            if (haveNetworkConnection()) {
                                // The cache is cleared and the same request object is re-queued on
                                // each press. Its getParams reads the current field values, so
                                // retyped credentials are sent.
                                volleyqueue.getCache().clear();
                                volleyqueue.add(loginvolleyreq);
                                String pleasewait1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
                                dialog.setMessage(pleasewait1);
                                dialog.setIndeterminate(true);
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                String internettitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                String internetcontent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                                localBuilder1.setTitle(internettitle);
                                localBuilder1.setMessage(internetcontent);
                                localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog2, int id) {

                                    }
                                });

                                // Unlike the server-error alert, this offline alert is left
                                // cancelable.
                                localBuilder1.show();

                            }
                        }
                    }
                }

            }
        });
        forgetpass = findViewById(R.id.forgetpass);
        forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new forgot-password dialog is built on each tap and replaces whatever
                // forgetpassdialog held before.
                forgetpassdialog = new Dialog(login.this);
                forgetpassdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                forgetpassdialog.setContentView(R.layout.dialog_forgetpass);
                forgetpassdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                forgetpassdialog.setCanceledOnTouchOutside(false);
                // Loads the dialog's labels from the desclang table. Each row's compidnm is turned
                // into a view id, and the text comes from the column named by sellangcode. Every
                // compidnm stored for an activity and field type must name a view of that type in
                // the dialog's layout.
                SQLiteDatabase sql = openOrCreateDatabase("svabola.db", MODE_PRIVATE, null);
                Cursor cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='forgetpass' and typefield='textview'", null);
                while (cur.moveToNext()) {
                    // getIdentifier returns 0 for a name that has no id resource, and findViewById
                    // then finds no view.
                    int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                    TextView tv = forgetpassdialog.findViewById(id);
                    tv.setText(cur.getString(cur.getColumnIndex(sellangcode)));
                }

                // The "textenter" rows set the hint on the TextInputLayout wrappers, not on the
                // text fields inside them.
                cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='forgetpass' and typefield='textenter'", null);
                while (cur.moveToNext()) {
                    int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                    TextInputLayout tv = forgetpassdialog.findViewById(id);
                    tv.setHint(cur.getString(cur.getColumnIndex(sellangcode)));
                }

                // The "button" rows set button captions.
                cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='forgetpass' and typefield='button'", null);
                while (cur.moveToNext()) {
                    int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                    Button bt = forgetpassdialog.findViewById(id);
                    bt.setText(cur.getString(cur.getColumnIndex(sellangcode)));
                }

                sql.close();

                // DialogTheme supplies the enter and exit animation for this and every later step
                // dialog.
                forgetpassdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                forgetpassdialog.show();

                Button frgtpassbut = forgetpassdialog.findViewById(R.id.frgtpassbut);
                frgtpassbut.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TextInputEditText emailorphone = forgetpassdialog.findViewById(R.id.emailorphone1);
                        stremailorphone = emailorphone.getText().toString();

                        // Only the mobile pattern is checked here, so an email typed into this
                        // field fails with the lbl70 message. For example, 9123456789 passes.
                        Pattern mob_ptrn = Pattern.compile("^[789]\\d{9}$", Pattern.CASE_INSENSITIVE);
                        Matcher mob_mtchr = mob_ptrn.matcher(stremailorphone);

                        if (stremailorphone.equals("") || stremailorphone.trim().isEmpty()) {
                            String username1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl68");
                            MessageBox(username1);
                            emailorphone.requestFocus();
                        } else {
                            if (!mob_mtchr.matches()) {
                                String emailorphone1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl70");
                                MessageBox(emailorphone1);
                                emailorphone.requestFocus();
                            } else {
                                if (haveNetworkConnection()) {
                                    volleyqueue.getCache().clear();
                                    // sendotpvolleyreq reads stremailorphone when it is sent, so
                                    // the field is assigned first, just above.
                                    volleyqueue.add(sendotpvolleyreq);
                                    String pleasewait1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
                                    dialog.setMessage(pleasewait1);
                                    dialog.setIndeterminate(true);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    String internettitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                    String internetcontent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                    AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                                    localBuilder1.setTitle(internettitle);
                                    localBuilder1.setMessage(internetcontent);
                                    localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog2, int id) {

                                        }
                                    });

                                    localBuilder1.show();

                                }
                            }
                        }
                    }
                });



            }

        });

        // Both the language button and the language image call changelanguage with
        // "resetbackstack" and the language code the application holds now.
        marlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myreqfunlang = new myreqfun(login.this, login.this);
                myreqfunlang.changelanguage("resetbackstack", ((app_alwaysrun) getApplicationContext()).getsellangcode());
            }
        });
        pagelanguageimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myreqfunlang = new myreqfun(login.this, login.this);
                myreqfunlang.changelanguage("resetbackstack", ((app_alwaysrun) getApplicationContext()).getsellangcode());
            }
        });

        // A literal "error" body means the credentials were refused. Any other body is parsed as a
        // JSON array, and its first object's status decides between finishing the log-in and
        // asking for a code.
        loginvolleyreq = new StringRequest(Request.Method.POST, login_2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());
                        dialog.dismiss();

                        Log.d("Response post", response.toString());

                        // The comparison is exact, so "error" with a trailing newline or space
                        // goes on to JSON parsing. If that parsing throws, only a stack trace is
                        // printed.
                        if (response.equals("error")) {


                            String title = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl72");
                            String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl73");
                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                            localBuilder1.setTitle(title);
                            localBuilder1.setMessage(content);
                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                }
                            });
                            localBuilder1.setCancelable(false);
                            localBuilder1.show();


                        } else {
                            try {
                                JSONArray ja = new JSONArray(response);
                                JSONObject jo = ja.getJSONObject(0);

                                if(jo.getString("status").equals("success")) {
                                    // The local user record is the single userlogin row with
                                    // loginid 1, which is updated in place. userbsnacc is emptied
                                    // and given one active "User" row for this account, so earlier
                                    // accounts are removed.
                                    final SQLiteDatabase sql = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
                                    String strloginusercode = jo.getString("useridmd");
                                    String strprofileusrname = jo.getString("firstname");
                                    String strcityid = jo.getString("cityid");
                                    sql.execSQL("update userlogin set userid=? , firstname=? , lastname='' , status='login' , cityid=? where loginid=1", new Object[]{strloginusercode, strprofileusrname, strcityid});
                                    loginusercode = strloginusercode;
                                    sql.execSQL("delete from userbsnacc;");

                                    sql.execSQL("insert into userbsnacc(userid,name,type,status) values(?,?,'User','active')", new Object[]{loginusercode, strprofileusrname});

                                    sql.close();

                                    // Each service is started only if not already running, and
                                    // receives the user code under "usercode".
                                    if (!isMyServiceRunning(loadcnt.class)) {
                                        // start the loadcnt service
                                        Intent schedulerSvc = new Intent(
                                                getApplicationContext(),
                                                loadcnt.class);
                                        schedulerSvc.putExtra("usercode", loginusercode);
                                        startService(schedulerSvc);
                                    }

                                    if (!isMyServiceRunning(loadcntlog.class)) {
                                        // start the loadcntlog service
                                        Intent schedulerSvc = new Intent(
                                                getApplicationContext(),
                                                loadcntlog.class);
                                        schedulerSvc.putExtra("usercode", loginusercode);
                                        startService(schedulerSvc);
                                    }



                                    // finishAffinity clears the task before home starts, so Back
                                    // from home does not return here. The count extras start at
                                    // "0" and the tutorial flag is "yes".
                                    finishAffinity();
                                    Intent intent = new Intent(login.this, home.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", loginusercode);
                                    intent.putExtra("profileusrname",strprofileusrname);
                                    intent.putExtra("cityid",strcityid);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("actvusercode", loginusercode);
                                    intent.putExtra("actvusertype", "User");
                                    intent.putExtra("actvusername", strprofileusrname);
                                    intent.putExtra("linkset", linkset);
                                    intent.putExtra("linki", linki);
                                    intent.putExtra("linkt", linkt);
                                    intent.putExtra("istutorialload", "yes");
                                    startActivity(intent);
                                    finish();
                                }else{
                                    // The SMS Retriever is started before the dialog is shown.
                                    // Both listeners are empty; a received code reaches this
                                    // screen only through the "otp" local broadcast handled by
                                    // receiver.
                                    final Task<Void> task = SmsRetriever.getClient(login.this).startSmsRetriever();

                                    // Listen for success/failure of the start Task.
                                    task.addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // Successfully started retriever, expect broadcast intent
                                        }
                                    });

                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            // Failed to start retriever
                                        }
                                    });

                                    // The userid from this reply is what Check_Otp.php later
                                    // receives with the typed code.
                                    userid = jo.getString("userid");

                                    forgetpassdialog = new Dialog(login.this);
                                    forgetpassdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    forgetpassdialog.setContentView(R.layout.dialog_checkotp);
                                    // This dialog is not cancelable, so it closes only through its
                                    // cancel button or a later step.
                                    forgetpassdialog.setCancelable(false);
                                    forgetpassdialog.setCanceledOnTouchOutside(false);

                                    SQLiteDatabase sql = openOrCreateDatabase("svabola.db", MODE_PRIVATE, null);

                                    Cursor cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='checkotp' and typefield='textenter'", null);
                                    while (cur.moveToNext()) {
                                        int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                        TextInputLayout tv = forgetpassdialog.findViewById(id);
                                        tv.setHint(cur.getString(cur.getColumnIndex(sellangcode)));
                                    }
                                    cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='checkotp' and typefield='button'", null);
                                    while (cur.moveToNext()) {
                                        int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                        Button bt = forgetpassdialog.findViewById(id);
                                        bt.setText(cur.getString(cur.getColumnIndex(sellangcode)));
                                    }
                                    sql.close();


                                    forgetpassdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                    forgetpassdialog.show();

                                    // Kept in fields so the "otp" receiver can fill in the code
                                    // and press the button while this dialog is open.
                                    checkotpenter = forgetpassdialog.findViewById(R.id.checkotpenter1);
                                    checkotpbut = forgetpassdialog.findViewById(R.id.checkotpbut);
                                    checkotpbut.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextInputEditText checkotpenter = forgetpassdialog.findViewById(R.id.checkotpenter1);
                                            strcheckotpenter = checkotpenter.getText().toString();

                                            // The code must be exactly six characters. For
                                            // example, 123456 passes, while 12345 and 1234567 get
                                            // the lbl71 message. Only the length is checked, not
                                            // whether the characters are digits.
                                            if (strcheckotpenter.equals("") || strcheckotpenter.trim().isEmpty() || strcheckotpenter.length()!=6) {
                                                String otp1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl71");
                                                MessageBox(otp1);
                                                checkotpenter.requestFocus();
                                            } else {
                                                if (haveNetworkConnection()) {
                                                    // reqtype is set before queuing because
                                                    // checkotpvolleyreq reads it in getParams. Here
                                                    // "login" makes a successful check come back as
                                                    // "success login".
                                                    reqtype = "login";
                                                    volleyqueue.getCache().clear();
                                                    volleyqueue.add(checkotpvolleyreq);
                                                    String pleasewait1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
                                                    dialog.setMessage(pleasewait1);
                                                    dialog.setIndeterminate(true);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                } else {
                                                    String internettitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                                    String internetcontent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                                    AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                                                    localBuilder1.setTitle(internettitle);
                                                    localBuilder1.setMessage(internetcontent);
                                                    localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog2, int id) {

                                                        }
                                                    });

                                                    localBuilder1.show();

                                                }

                                            }
                                        }
                                    });
                                    Button checkotpcancel = forgetpassdialog.findViewById(R.id.checkotpcancel);
                                    checkotpcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forgetpassdialog.dismiss();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // error
                        Log.d("Error.Response", error.toString());
                        // Any Volley error, including the timeout, ends in the shared
                        // connection-error alert.
                        showconnectionerror();


                    }
                }
        ) {
            // Volley calls getParams when it sends the request, not when the request is built. The
            // current strusername, strpassword and imeiset are posted as form fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("strusername", strusername);
                params.put("strpassword", strpassword);
                params.put("imei", imeiset);

                return params;
            }


        };
        // Each attempt waits up to 50000 ms. retry rethrows the error it is given, so the first
        // failure goes straight to the error listener and no second attempt is made.
        loginvolleyreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // A literal "error" body shows the lbl75/lbl76 alert. Any other body is taken as the user
        // id for the following steps.
        sendotpvolleyreq = new StringRequest(Request.Method.POST, sendotp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());
                        dialog.dismiss();

                        Log.d("Response post", response.toString());
                        System.out.println(response);
                        if (response.equals("error")) {


                            String title = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl75");
                            String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl76");
                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                            localBuilder1.setTitle(title);
                            localBuilder1.setMessage(content);
                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                }
                            });
                            localBuilder1.setCancelable(false);
                            localBuilder1.show();


                        } else {


                            // The whole reply body is stored as userid without parsing.
                            userid = response;

                            // The forgot-password dialog is closed and the field is replaced with
                            // the code dialog for the password-reset flow.
                            forgetpassdialog.dismiss();

                            forgetpassdialog = new Dialog(login.this);
                            forgetpassdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            forgetpassdialog.setContentView(R.layout.dialog_checkotp);
                            forgetpassdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            forgetpassdialog.setCancelable(false);
                            forgetpassdialog.setCanceledOnTouchOutside(false);
                            SQLiteDatabase sql = openOrCreateDatabase("svabola.db", MODE_PRIVATE, null);

                            Cursor cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='checkotp' and typefield='textenter'", null);
                            while (cur.moveToNext()) {
                                int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                TextInputLayout tv = forgetpassdialog.findViewById(id);
                                tv.setHint(cur.getString(cur.getColumnIndex(sellangcode)));
                            }
                            cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='checkotp' and typefield='button'", null);
                            while (cur.moveToNext()) {
                                int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                Button bt = forgetpassdialog.findViewById(id);
                                bt.setText(cur.getString(cur.getColumnIndex(sellangcode)));
                            }

                            sql.close();


                            forgetpassdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            forgetpassdialog.show();

                            // This button and the text field below are held in locals, not in the
                            // checkotpbut and checkotpenter fields.
                            Button checkotpbut = forgetpassdialog.findViewById(R.id.checkotpbut);
                            checkotpbut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextInputEditText checkotpenter = forgetpassdialog.findViewById(R.id.checkotpenter1);
                                    strcheckotpenter = checkotpenter.getText().toString();
                                    // The same six-character rule as the log-in code, but a
                                    // failure shows lbl74 instead.
                                    if (strcheckotpenter.equals("") || strcheckotpenter.trim().isEmpty() || strcheckotpenter.length()!=6) {
                                        String otp1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl74");
                                        MessageBox(otp1);
                                        checkotpenter.requestFocus();
                                    } else {
                                        if (haveNetworkConnection()) {
                                            // "cngpass" makes a successful check come back as
                                            // "success changepass", which opens the reset-password
                                            // dialog.
                                            reqtype = "cngpass";
                                            volleyqueue.getCache().clear();
                                            volleyqueue.add(checkotpvolleyreq);
                                            String pleasewait1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
                                            dialog.setMessage(pleasewait1);
                                            dialog.setIndeterminate(true);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        } else {
                                            String internettitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                            String internetcontent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                                            localBuilder1.setTitle(internettitle);
                                            localBuilder1.setMessage(internetcontent);
                                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog2, int id) {

                                                }
                                            });

                                            localBuilder1.show();

                                        }

                                    }
                                }
                            });


                            Button checkotpcancel = forgetpassdialog.findViewById(R.id.checkotpcancel);
                            checkotpcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    forgetpassdialog.dismiss();
                                }
                            });


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // error
                        Log.d("Error.Response", error.toString());
                        showconnectionerror();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Besides the phone number, a fixed testdt parameter is posted with its own name
                // as the value.
                params.put("testdt", "testdt");
                params.put("phoneno", stremailorphone);


                return params;
            }


        };
        sendotpvolleyreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The reply is tested in order. A body containing "success login" is parsed as a JSON
        // array and finishes the log-in. A body exactly equal to "success changepass" opens the
        // reset dialog. Anything else shows the lbl80 message with no title.
        checkotpvolleyreq = new StringRequest(Request.Method.POST, checkotp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());
                        dialog.dismiss();

                        Log.d("Response post", response.toString());
                        // contains is used here, so the marker can sit inside the JSON text that
                        // is then parsed. The changepass check below needs an exact match.
                        if (response.contains("success login")) {
                            try {
                                JSONArray ja = new JSONArray(response);
                                JSONObject jo = ja.getJSONObject(0);

                                final SQLiteDatabase sql = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);

                                String strloginusercode = jo.getString("useridmd");

                                String strprofileusrname = jo.getString("firstname");

                                String strcityid = jo.getString("cityid");
                                // This repeats the local storage from the direct log-in success:
                                // it updates row loginid 1 and replaces the userbsnacc contents
                                // with a single active row.
                                sql.execSQL("update userlogin set userid=? , firstname=? , lastname='' , status='login' , cityid=? where loginid=1", new Object[]{strloginusercode, strprofileusrname, strcityid});
                                loginusercode = strloginusercode;
                                sql.execSQL("delete from userbsnacc;");

                                sql.execSQL("insert into userbsnacc(userid,name,type,status) values(?,?,'User','active')", new Object[]{loginusercode, strprofileusrname});

                                sql.close();

                                if (!isMyServiceRunning(loadcnt.class)) {
                                    // start the loadcnt service
                                    Intent schedulerSvc = new Intent(
                                            getApplicationContext(),
                                            loadcnt.class);
                                    schedulerSvc.putExtra("usercode", loginusercode);
                                    startService(schedulerSvc);
                                }
                                if (!isMyServiceRunning(loadcntlog.class)) {
                                    // start the loadcntlog service
                                    Intent schedulerSvc = new Intent(
                                            getApplicationContext(),
                                            loadcntlog.class);
                                    schedulerSvc.putExtra("usercode", loginusercode);
                                    startService(schedulerSvc);
                                }

                                finishAffinity();
                                Intent intent = new Intent(login.this, home.class);
                                intent.putExtra("sellangcode", sellangcode);
                                intent.putExtra("usercode", loginusercode);
                                intent.putExtra("profileusrname",strprofileusrname);
                                intent.putExtra("cityid",strcityid);
                                intent.putExtra("totalcount", "0");
                                intent.putExtra("totalcountmsg", "0");
                                intent.putExtra("actvusercode", loginusercode);
                                intent.putExtra("actvusertype", "User");
                                intent.putExtra("actvusername", strprofileusrname);
                                // Only this code-confirmed path adds isfirsttime "yes" to the home
                                // extras.
                                intent.putExtra("isfirsttime", "yes");
                                intent.putExtra("linkset", linkset);
                                intent.putExtra("linki", linki);
                                intent.putExtra("linkt", linkt);
                                intent.putExtra("istutorialload", "yes");
                                startActivity(intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (response.equals("success changepass")) {
                            // The code dialog is closed and replaced by the reset dialog, which
                            // keeps userid for Change_Password.php.
                            forgetpassdialog.dismiss();


                            forgetpassdialog = new Dialog(login.this);
                            forgetpassdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            forgetpassdialog.setContentView(R.layout.dialog_resetpass);
                            forgetpassdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            forgetpassdialog.setCancelable(false);
                            forgetpassdialog.setCanceledOnTouchOutside(false);
                            SQLiteDatabase sql = openOrCreateDatabase("svabola.db", MODE_PRIVATE, null);

                            Cursor cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='resetpass' and typefield='textenter'", null);
                            while (cur.moveToNext()) {
                                int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                TextInputLayout tv = forgetpassdialog.findViewById(id);
                                tv.setHint(cur.getString(cur.getColumnIndex(sellangcode)));
                            }
                            cur = sql.rawQuery("select " + quoteIdentifier(sellangcode) + ",compidnm from desclang where actvitynm='resetpass' and typefield='button'", null);
                            while (cur.moveToNext()) {
                                int id = getResources().getIdentifier(cur.getString(cur.getColumnIndex("compidnm")), "id", getPackageName());
                                Button bt = forgetpassdialog.findViewById(id);
                                bt.setText(cur.getString(cur.getColumnIndex(sellangcode)));
                            }

                            sql.close();


                            forgetpassdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            forgetpassdialog.show();

                            Button resetpassbut = forgetpassdialog.findViewById(R.id.resetpassbut);
                            resetpassbut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextInputEditText resetpass1 = forgetpassdialog.findViewById(R.id.resetpass11);
                                    TextInputEditText resetpass2 = forgetpassdialog.findViewById(R.id.resetpass21);
                                    strresetpass1 = resetpass1.getText().toString();
                                    strresetpass2 = resetpass2.getText().toString();

                                    // Both entries must be non-blank and equal. For example, abc
                                    // and abd give the lbl79 message, and abc twice queues the
                                    // change request.
                                    if (strresetpass1.equals("") || strresetpass1.trim().isEmpty()) {
                                        String pass11 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl77");
                                        MessageBox(pass11);
                                        resetpass1.requestFocus();
                                    } else {
                                        if (strresetpass2.equals("") || strresetpass2.trim().isEmpty()) {
                                            String pass21 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl78");
                                            MessageBox(pass21);
                                            resetpass2.requestFocus();
                                        } else {

                                            if (!strresetpass2.equals(strresetpass1)) {
                                                String equal1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl79");
                                                MessageBox(equal1);
                                                resetpass2.requestFocus();
                                            } else {
                                                if (haveNetworkConnection()) {
                                                    volleyqueue.getCache().clear();
                                                    // changepassvolleyreq posts strresetpass1 and
                                                    // userid, read when it is sent.
                                                    volleyqueue.add(changepassvolleyreq);
                                                    String pleasewait1 = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
                                                    dialog.setMessage(pleasewait1);
                                                    dialog.setIndeterminate(true);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                } else {
                                                    String internettitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                                    String internetcontent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                                    AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                                                    localBuilder1.setTitle(internettitle);
                                                    localBuilder1.setMessage(internetcontent);
                                                    localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog2, int id) {

                                                        }
                                                    });

                                                    localBuilder1.show();

                                                }

                                            }

                                        }
                                    }


                                }
                            });

                            // Cancel only closes the reset dialog. The user stays on the log-in
                            // screen.
                            Button resetpasscancel = forgetpassdialog.findViewById(R.id.resetpasscancel);
                            resetpasscancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    forgetpassdialog.dismiss();
                                }
                            });


                        } else {


                            String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl80");
                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);

                            localBuilder1.setMessage(content);
                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                }
                            });
                            localBuilder1.setCancelable(false);
                            localBuilder1.show();


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // error
                        Log.d("Error.Response", error.toString());
                        showconnectionerror();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // strcheckotpenter, userid and reqtype must already be set by the button handlers.
                // locationdetail may still be "".
                Map<String, String> params = new HashMap<String, String>();
                params.put("strcheckotpenter", strcheckotpenter);
                params.put("userid", userid);
                params.put("reqtype", reqtype);
                params.put("imei", imeiset);
                params.put("locationdetail", locationdetail);
                return params;
            }


        };
        checkotpvolleyreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        changepassvolleyreq = new StringRequest(Request.Method.POST, changepass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());
                        dialog.dismiss();

                        Log.d("Response post", response.toString());
                        // Only an exact "success" closes the reset dialog and shows lbl81/lbl82.
                        // Any other body shows lbl83/lbl84 and leaves the reset dialog open so the
                        // user can try again.
                        if (response.equals("success")) {
                            forgetpassdialog.dismiss();


                            String title = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl81");
                            String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl82");
                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                            localBuilder1.setTitle(title);
                            localBuilder1.setMessage(content);
                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                }
                            });
                            localBuilder1.setCancelable(false);
                            localBuilder1.show();

                        } else {


                            String title = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl83");
                            String content = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl84");
                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(login.this);
                            localBuilder1.setTitle(title);
                            localBuilder1.setMessage(content);
                            localBuilder1.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                }
                            });
                            localBuilder1.setCancelable(false);
                            localBuilder1.show();


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This error listener only dismisses the progress dialog. No alert is
                        // shown, unlike the other three requests.
                        dialog.dismiss();
                        // error
                        Log.d("Error.Response", error.toString());

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Only the first password entry is sent; the match with the second was checked
                // before queuing.
                params.put("strresetpass1", strresetpass1);
                params.put("userid", userid);

                return params;
            }


        };
        changepassvolleyreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });


        // Direct log-in fills the two fields from the extras and presses the log-in button, so the
        // same validation and network checks run. It must stay below the request setup, because
        // the click handler queues loginvolleyreq.
        if(intent.hasExtra("directlogin") && intent.getStringExtra("directlogin").equals("yes")){
            if (intent.hasExtra("strusername")
                    && intent.hasExtra("strpassword")) {
                strusername = intent.getStringExtra("strusername");
                strpassword = intent.getStringExtra("strpassword");

                TextInputEditText username = findViewById(R.id.username1);
                TextInputEditText password = findViewById(R.id.password1);

                username.setText(strusername);
                password.setText(strpassword);

                loginbut = findViewById(R.id.loginbut);
                loginbut.performClick();

            }
        }

        TextView hashcodetxt=findViewById(R.id.hashcodetxt);
        final ImageView imageimg=findViewById(R.id.imageView2);
        hashcodetxt.setVisibility(View.GONE);
        // AppSignatureHelper is asked for the app signatures only on API 19 and above. The list's
        // toString is kept in hashcode for the image-tap dialog, while hashcodetxt is hidden.
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        if (Build.VERSION.SDK_INT >= 19) {
            hashcode =  appSignatureHelper.getAppSignatures().toString();
        }

        imageimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(login.this);

                localBuilder.setMessage(hashcode);
                localBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                localBuilder.show();

            }
        });

        scrollregisternew = findViewById(R.id.scrollregisternew);


        // Runs on every layout pass of the content view and scrolls the form to its bottom. For
        // example, when the keyboard opens and shrinks the window, the fields and button are
        // brought back into view.
        getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollregisternew != null) {
                    scrollregisternew.smoothScrollTo(0, scrollregisternew.getBottom());
                }
            }
        });
    }

    private AirLocation airLocation;

    /**
     * Handles the answer to the storage, camera and contacts request made in onCreate. The app
     * continues only when the result array is non-empty and its first two entries are granted.
     * Otherwise it finishes the task and kills its own process.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case camWriteREeadExternalPer: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("given permi");


                } else {
                    // killProcess ends the whole app process after the task is finished, so no
                    // other screen of this app keeps running.
                    finishAffinity();
                    ActivityCompat.finishAffinity(this);
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
                break;
            }


        }
    }

    /**
     * Request code that links the permission request in onCreate to its result handler.
     */
    private final static int camWriteREeadExternalPer = 11;

    /**
     * Receives the "otp" local broadcast. When a dialog is showing, it puts the message into
     * checkotpenter and clicks checkotpbut, so the six-character check and the network request run
     * as if the user had typed the code.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // action is compared without regard to case, although the filter registered in
            // onResume matches only "otp".
            if (action.equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                System.out.println("mysms " + message);

                // fill in the received code and submit it while the OTP dialog is open
                if(forgetpassdialog!=null && forgetpassdialog.isShowing()){
                    checkotpenter.setText(message);
                    checkotpbut.callOnClick();
                }
            }
        }
    };
    /**
     * Request code used by checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Collects each SMS permission not yet granted and asks for all of them in one request under
     * REQUEST_ID_MULTIPLE_PERMISSIONS. It returns false when a request was launched and true when
     * nothing was missing.
     */
    private boolean checkAndRequestPermissions() {
        int receivesms = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        int receiveMMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int readSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (receiveMMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (readSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (receivesms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        // The receiver is registered in onResume and removed in onPause, so only the foreground
        // instance of this screen reacts to codes.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("otp")
        );
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Stores the new language code, then reapplies the "login" page texts through a new myreqfun
     * bound to this activity.
     */
    public void setlanguage(String sellangcode) {
         this.sellangcode = sellangcode;
        myreqfunlang = new myreqfun(login.this, login.this);
        myreqfunlang.setlanguage(this.sellangcode, "login");
    }
}

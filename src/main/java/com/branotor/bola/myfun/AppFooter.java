/*
 * Drives the shared bottom bar of a screen. The constructor binds the footer buttons and count
 * badges in the host activity, starts a background device check and prepares a reusable request
 * that lists the user's accounts. Taps go through onClick, which either opens another screen with
 * the same user and language extras or builds the side menu in showAppMenu. From the menu the user
 * reaches the switch-account list, the contact flow (openmessagesystme, then contactsendmessage),
 * logout, language change and other screens. All network calls share one Volley queue and one
 * progress dialog, and checkdeviceuser gathers an optional place description before
 * checkdeviceuseractual posts it.
 */
package com.branotor.bola.myfun;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.allaccount;
import com.branotor.bola.myadapter.AdapterAllaccount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mumayank.com.airlocationlibrary.AirLocation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the click listener for every footer view. It should be created after the
 * host activity has set its layout, because the constructor looks up the footer ids there and
 * calls setOnClickListener on each result; a layout without one of those ids gives null and the
 * constructor throws.
 */
public class AppFooter implements View.OnClickListener{

    /**
     * mcx is used for intents, dialogs and resources. Several places cast it to Activity (the
     * location lookup and both contact dialogs), so the context passed in is expected to be the
     * activity itself, alongside mcxact.
     */
    private Context mcx;
    /**
     * usercode is the logged-in user and is what the account list request sends; the actv* values
     * describe the account currently acted as, and the switch list marks the entry whose code
     * matches actvusercode as active. These strings are copied into the extras of nearly every
     * screen this class opens.
     */
    private String sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,acttype;
    private Activity mcxact;

    private ImageButton vertical,menu,butnotify,butchat,butprofile,butsearch;

    /**
     * Rebuilt on every showAppMenu call. openprofile and most menu handlers dismiss it, so
     * openprofile can only run after the menu has been shown at least once.
     */
    private Dialog menupopup;

    private TextView totalnotify,totalmessage;

    public myreqfun myreqfunlang;

    /**
     * contactus holds the choose-a-topic dialog and contactus_message the text entry dialog; a
     * successful send dismisses contactus_message once the user confirms the result alert.
     */
    public Dialog contactus,contactus_message;

    private Dialog switchaccount;

    /**
     * These four are assigned only when the switch-account dialog opens. The account list response
     * writes rows into AdapterAllaccount and stops swipeaccounts, so the shared request must only
     * be queued after they are set, which is the order the switch handler follows.
     */
    SwipeRefreshLayout swipeaccounts;
    RecyclerView recyclerViewaccounts;

    List<allaccount> allaccountList;
    AdapterAllaccount AdapterAllaccount;

    /**
     * "dtk" marks the first load when the switch dialog opens and "swipe" marks a pull-to-refresh;
     * the account list callbacks read it to decide whether to stop the refresh spinner.
     */
    String stats = "dtk";

    /**
     * Unread counts passed in by the caller as text. "0" hides the matching badge, and the same
     * strings are forwarded unchanged to the screens opened from here.
     */
    String totalcount = "",totalcountmsg = "";

    /**
     * A single progress dialog shared by the account list load and the contact send. Each response
     * and error path of those two requests dismisses it, so a request that never completes leaves
     * it on screen because it is not cancelable.
     */
    private ProgressDialog dialog;
    private RequestQueue volleyqueue;

    private String loadalluser;
    /**
     * Built once in the constructor and added to the queue again on each open or refresh of the
     * switch dialog; its getParams reads usercode when the request is sent.
     */
    private StringRequest loadalluservolleyreq;

    /**
     * Holds the device's ANDROID_ID from the secure settings, which the device check posts under
     * the key "imei".
     */
    String imeiset;

    private String loadcheckvalid;

    /**
     * Reverse-geocoded place text, or empty when no location was found. checkdeviceuser resets and
     * fills it before checkdeviceuseractual runs, and that request's getParams reads it.
     */
    String locationdetail;
    private String loadsendmessage;

    private AirLocation airLocation;

    /**
     * totalcount and totalcountmsg must not be null, since equals is called on both. The counts
     * are stored and applied to the badges after the views are bound.
     */
    public AppFooter(Context mcx,String sellangcode,String usercode,Activity mcxact,String actvusercode,String actvusertype,String actvusername,String profileusrname,String totalcount,String acttype,String totalcountmsg) {
        this.mcx = mcx;
        this.sellangcode = sellangcode;
        this.usercode = usercode;
        this.mcxact = mcxact;

        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;

        this.acttype = acttype;

        this.dialog = new ProgressDialog(mcx);
        this.volleyqueue = Volley.newRequestQueue(mcx);

        // Each endpoint URL is the base string resource urlapi followed by a script name.
        this.loadalluser = mcx.getString(R.string.urlapi)+"Load_User_Bsn.php";

        imeiset = Settings.Secure.getString(mcxact.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        System.out.println("code"+ imeiset);

        loadcheckvalid = mcxact.getString(R.string.urlapi)+"Check_Device_User.php";

        loadsendmessage = mcxact.getString(R.string.urlapi)+"Contact_Us_Message.php";

        // Starts the device check before the footer views are bound. The check only needs the
        // strings set above, and its result arrives later through a location callback or a Volley
        // response on the main thread.
        checkdeviceuser();

        vertical = (ImageButton)mcxact.findViewById(R.id.butverticat);
        vertical.setOnClickListener(this);
        menu = (ImageButton)mcxact.findViewById(R.id.butmenu);
        menu.setOnClickListener(this);
        butnotify = (ImageButton)mcxact.findViewById(R.id.butnotify);
        butnotify.setOnClickListener(this);
        totalnotify = (TextView)mcxact.findViewById(R.id.totalnotify);
        totalnotify.setOnClickListener(this);
        butchat = (ImageButton)mcxact.findViewById(R.id.butchat);
        butchat.setOnClickListener(this);
        butprofile = (ImageButton)mcxact.findViewById(R.id.butprofile);
        butprofile.setOnClickListener(this);
        totalmessage = (TextView)mcxact.findViewById(R.id.totalmessage);
        totalmessage.setOnClickListener(this);
        butsearch = (ImageButton)mcxact.findViewById(R.id.butsearch);
        butsearch.setOnClickListener(this);

        // Both badges are cleared first and then shown only for a count other than "0". For
        // example, "3" makes the badge visible with the text 3, and "0" keeps it hidden and empty.
        totalnotify.setVisibility(View.GONE);
        totalnotify.setText("");

        totalmessage.setVisibility(View.GONE);
        totalmessage.setText("");

        this.totalcount = totalcount;
        if(totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }

        this.totalcountmsg = totalcountmsg;
        if(totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }

        // Handles the account list reply. A reply containing "error" anywhere adds no rows; any
        // other reply is read as a JSON array of objects with usercode, type and name, and each
        // object becomes one adapter row.
        this.loadalluservolleyreq = new StringRequest(Request.Method.POST, loadalluser, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stops the pull spinner on every reply, whether the load came from opening the
                // dialog or from a swipe.
                swipeaccounts.setRefreshing(false);

                Log.d("Response post", response.toString());

                dialog.dismiss();
                Log.d("Response post", response.toString());
                if(!response.contains("error")) {
                    try {
                        JSONArray jarray  = new JSONArray(response);
                        for ( int i = 0; i < jarray.length(); i++ ) {
                            JSONObject child = jarray.getJSONObject( i );
                            String usrcode = child.getString("usercode");
                            String usrtype = child.getString("type");
                            String usrname = child.getString("name");
                            // The row matching the active account is flagged "active" and every
                            // other row "deactive". With actvusercode "U7" and entries U7 and B2,
                            // U7 is shown as active and B2 as deactive.
                            if(actvusercode.equals(usrcode)) {
                                allaccount allaccount = new allaccount(usrname,usrtype,usrcode,"active");
                                AdapterAllaccount.add(allaccount);
                            } else {
                                allaccount allaccount = new allaccount(usrname,usrtype,usrcode,"deactive");
                                AdapterAllaccount.add(allaccount);
                            }
                        }
                    } catch (JSONException e) {e.printStackTrace();}
                }

                if (stats.equals("swipe")) {
                    swipeaccounts.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the spinner and progress dialog are closed and the list
                // stays empty.
                swipeaccounts.setRefreshing(false);

                dialog.dismiss();
                Log.d("Error.Response", error.toString());
                if (stats.equals("swipe")) {
                    swipeaccounts.setRefreshing(false);
                }
            }
        }
        ) {
            // Sends the logged-in user's code rather than the active account's, so the list covers
            // every account tied to the login.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "unld");
                params.put("loginusercode", usercode);
                return params;
            }
        };

        // Each attempt may take up to 50000 ms. Because retry rethrows the error, Volley gives up
        // on the first timeout or failure and calls the error listener, whatever the retry count
        // returns.
        loadalluservolleyreq.setRetryPolicy(new RetryPolicy() {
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
    }

    /**
     * Walks the running services reported by ActivityManager and returns true when one has the
     * same fully qualified class name as serviceClass, or false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mcx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {

        // Opens the vertical screen with the session extras; calltype and calltypeexit tell that
        // screen how it was reached.
        if(view == vertical) {
            Intent verticalintent = new Intent(mcx,com.branotor.bola.vertical.class);
            verticalintent.putExtra("sellangcode", this.sellangcode);
            verticalintent.putExtra("usercode", this.usercode);
            verticalintent.putExtra("actvusercode", this.actvusercode);
            verticalintent.putExtra("actvusertype", this.actvusertype);
            verticalintent.putExtra("actvusername", this.actvusername);
            verticalintent.putExtra("profileusrname", this.profileusrname);
            verticalintent.putExtra("totalcount", this.totalcount);
            verticalintent.putExtra("totalcountmsg", this.totalcountmsg);
            verticalintent.putExtra("calltype", "vertical");
            verticalintent.putExtra("calltypeexit", "second");
            this.mcxact.startActivity(verticalintent);
        }
        if(view == menu) {
            showAppMenu();
        }
        if(view == butnotify) {
            showNotify();
        }
        if(view == totalnotify) {
            showNotify();
        }
        if(view == butchat) {
            showChat();
        }
        // Opens the active account as the user's own profile. The picture URL is the urlapiprofpic
        // base, then the active user code, then a fixed suffix, and profileusrid is always "0"
        // here.
        if(view == butprofile) {
            Intent profileintent = new Intent(mcx,com.branotor.bola.profile.class);
            profileintent.putExtra("sellangcode", this.sellangcode);
            profileintent.putExtra("usercode", this.usercode);
            profileintent.putExtra("profileusrname", this.profileusrname);
            profileintent.putExtra("actvusercode", this.actvusercode);
            profileintent.putExtra("actvusertype", this.actvusertype);
            profileintent.putExtra("actvusername", this.actvusername);
            profileintent.putExtra("totalcount", this.totalcount);
            profileintent.putExtra("totalcountmsg", this.totalcountmsg);
            profileintent.putExtra("calltypedt", "myprofile");
            profileintent.putExtra("profilepicurl", mcx.getString(R.string.urlapiprofpic)+ this.actvusercode+"6187ad6f4aab5_lg.jpg");
            profileintent.putExtra("actprousername", this.actvusername);
            profileintent.putExtra("profileusrcode", this.actvusercode);
            profileintent.putExtra("profileusrid", "0");
            profileintent.putExtra("profileusrtype", this.actvusertype);
            this.mcx.startActivity(profileintent);
        }
        if(view == totalmessage) {
            showChat();
        }
        if(view == butsearch) {
            Intent searchintent = new Intent(mcx,com.branotor.bola.SearchAll.class);
            searchintent.putExtra("sellangcode", this.sellangcode);
            searchintent.putExtra("usercode", this.usercode);
            searchintent.putExtra("actvusercode", this.actvusercode);
            searchintent.putExtra("actvusertype", this.actvusertype);
            searchintent.putExtra("actvusername", this.actvusername);
            searchintent.putExtra("profileusrname", this.profileusrname);
            searchintent.putExtra("totalcount", this.totalcount);
            searchintent.putExtra("totalcountmsg", this.totalcountmsg);
            this.mcx.startActivity(searchintent);
        }
    }

    /**
     * Opens the notifications screen with the same session and count extras used by the other
     * footer screens.
     */
    public void showNotify() {
        Intent notificationintent = new Intent(mcx,com.branotor.bola.notify_act.class);
        notificationintent.putExtra("sellangcode", this.sellangcode);
        notificationintent.putExtra("usercode", this.usercode);
        notificationintent.putExtra("actvusercode", this.actvusercode);
        notificationintent.putExtra("actvusertype", this.actvusertype);
        notificationintent.putExtra("actvusername", this.actvusername);
        notificationintent.putExtra("profileusrname", this.profileusrname);
        notificationintent.putExtra("totalcount", this.totalcount);
        notificationintent.putExtra("totalcountmsg", this.totalcountmsg);
        this.mcx.startActivity(notificationintent);
    }

    /**
     * Opens the messages screen with the same extras as showNotify.
     */
    public void showChat() {
        Intent msgintetnt = new Intent(mcx,com.branotor.bola.msg.class);
        msgintetnt.putExtra("sellangcode", this.sellangcode);
        msgintetnt.putExtra("usercode", this.usercode);
        msgintetnt.putExtra("actvusercode", this.actvusercode);
        msgintetnt.putExtra("actvusertype", this.actvusertype);
        msgintetnt.putExtra("actvusername", this.actvusername);
        msgintetnt.putExtra("profileusrname", this.profileusrname);
        msgintetnt.putExtra("totalcount", this.totalcount);
        msgintetnt.putExtra("totalcountmsg", this.totalcountmsg);
        this.mcx.startActivity(msgintetnt);
    }

    /**
     * Reached from the menu's name and picture, so it closes the menu first and then opens the
     * same own-profile screen as the footer profile button.
     */
    public void openprofile() {
        this.menupopup.dismiss();

        Intent profileintent = new Intent(mcx,com.branotor.bola.profile.class);
        profileintent.putExtra("sellangcode", this.sellangcode);
        profileintent.putExtra("usercode", this.usercode);
        profileintent.putExtra("profileusrname", this.profileusrname);
        profileintent.putExtra("actvusercode", this.actvusercode);
        profileintent.putExtra("actvusertype", this.actvusertype);
        profileintent.putExtra("actvusername", this.actvusername);
        profileintent.putExtra("totalcount", this.totalcount);
        profileintent.putExtra("totalcountmsg", this.totalcountmsg);
        profileintent.putExtra("calltypedt", "myprofile");
        profileintent.putExtra("profilepicurl", mcx.getString(R.string.urlapiprofpic)+ this.actvusercode+"6187ad6f4aab5_lg.jpg");
        profileintent.putExtra("actprousername", this.actvusername);
        profileintent.putExtra("profileusrcode", this.actvusercode);
        profileintent.putExtra("profileusrid", "0");
        profileintent.putExtra("profileusrtype", this.actvusertype);
        this.mcx.startActivity(profileintent);
    }

    @SuppressLint("ResourceType")
    public void showAppMenu() {
        menupopup = new Dialog(mcx,R.style.CustomDialog);
        menupopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menupopup.setContentView(R.layout.app_menu);
        menupopup.setCanceledOnTouchOutside(true);
        Window window = menupopup.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the window at the bottom right and sets its height to the full screen height
        // taken from the display metrics, so the menu covers the screen vertically along the right
        // edge.
        wlp.windowAnimations = R.style.DialogTheme;;wlp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        DisplayMetrics metrics = new DisplayMetrics();
        this.mcxact.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        wlp.height = h;
        window.setAttributes(wlp);

        // The dialog is shown before its labels are filled; the views already exist once
        // setContentView has run, so setting text afterwards updates the visible menu.
        menupopup.show();

        // menu labels in the selected language, the language code is the column name
        SQLiteDatabase appdb = mcx.openOrCreateDatabase("svabola.db",Context.MODE_PRIVATE,null);
        // Each row's compidnm must name a view id in the menu layout, and sellangcode must be a
        // column of desclang. With sellangcode "en", a row whose compidnm is the name of a menu
        // label id gets that label's text from the row's "en" value. A name with no matching id
        // resolves to 0, findViewById then returns null, and setText throws.
        Cursor appcusor = appdb.rawQuery("select "+this.sellangcode+",compidnm from desclang where actvitynm='appmenu' and typefield='textview'",null);
        int appviewcode;
        while(appcusor.moveToNext()){
            String compidnm = appcusor.getString(appcusor.getColumnIndex("compidnm"));
            appviewcode = mcx.getResources().getIdentifier(compidnm, "id", mcx.getPackageName());
            TextView appmenulbl = (TextView)menupopup.findViewById(appviewcode);
            appmenulbl.setText(appcusor.getString(appcusor.getColumnIndex(this.sellangcode)));
        }
        // Same lookup for the buttons; these rows must point at Button views because of the cast.
        appcusor = appdb.rawQuery("select "+this.sellangcode+",compidnm from desclang where actvitynm='appmenu' and typefield='button'",null);
        while(appcusor.moveToNext()){
            String compidnm = appcusor.getString(appcusor.getColumnIndex("compidnm"));
            appviewcode = mcx.getResources().getIdentifier(compidnm, "id", mcx.getPackageName());
            Button appmenubutn = (Button)menupopup.findViewById(appviewcode);
            appmenubutn.setText(appcusor.getString(appcusor.getColumnIndex(this.sellangcode)));
        }
        // The database is closed only after both cursors have been read, since cursor reads need
        // the open database.
        if(appdb!=null) {appdb.close();}

        TextView appmenuusrname = (TextView)menupopup.findViewById(R.id.appmenuusername);
        TextView appmenuusrtype = (TextView)menupopup.findViewById(R.id.appmenuusrtype);
        ImageView appmenuusrprofpic = (ImageView)menupopup.findViewById(R.id.appmenupropic);

        appmenuusrname.setText(this.actvusername);
        // Accounts of type "User" get a person placeholder and the "user" caption; any other type
        // gets the building placeholder and the "page" caption.
        if(this.actvusertype.equals("User")) {
            // Memory and network caching are both turned off so a changed profile picture appears
            // the next time the menu opens; the image is cropped with CircleTransform and the
            // placeholder also covers load errors.
            Picasso.with(this.mcx).load(mcx.getString(R.string.urlapiprofpic)+this.actvusercode+"6187ad6f4aab5_sm.jpg").
                    memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                    error(R.drawable.ic_account_circle_black_24dp).placeholder(R.drawable.ic_account_circle_black_24dp).
                    transform(new CircleTransform()).into(appmenuusrprofpic);
            appmenuusrtype.setText(((app_alwaysrun)this.mcxact.getApplicationContext()).applanguage.get("user"));
        } else {
            Picasso.with(this.mcx).load(mcx.getString(R.string.urlapiprofpic)+this.actvusercode+"6187ad6f4aab5_sm.jpg").
                    memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                    error(R.drawable.ic_account_balance_black_48dp).placeholder(R.drawable.ic_account_balance_black_48dp).
                    transform(new CircleTransform()).into(appmenuusrprofpic);
            appmenuusrtype.setText(((app_alwaysrun)this.mcxact.getApplicationContext()).applanguage.get("page"));
        }

        // Tapping the name or the picture opens the own profile through openprofile, which also
        // closes the menu.
        appmenuusrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openprofile();
            }
        });
        appmenuusrprofpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openprofile();
            }
        });

        TextView appmenuswitch = (TextView)menupopup.findViewById(R.id.appmenuswitch);
        // Opens a non-dismissable dialog listing the accounts of this login and loads them at
        // once. The menu stays open underneath.
        appmenuswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchaccount = new Dialog(mcx);
                switchaccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                switchaccount.setContentView(R.layout.dialog_switchaccount);
                switchaccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                switchaccount.setCanceledOnTouchOutside(false);
                switchaccount.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                switchaccount.show();

                TextView titlelbl = (TextView)switchaccount.findViewById(R.id.titswtchacc);
                TextView subtitlelbl = (TextView)switchaccount.findViewById(R.id.subtitswchacc);
                Button butnclose = (Button)switchaccount.findViewById(R.id.butcloseswchacc);

                titlelbl.setText(((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl1"));
                subtitlelbl.setText(((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl2"));

                butnclose.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        switchaccount.dismiss();
                    }
                });

                // The list views must be found after setContentView and before the request is
                // queued, because the response callback uses them.
                swipeaccounts = (SwipeRefreshLayout) switchaccount.findViewById(R.id.swipeaccounts);
                recyclerViewaccounts = (RecyclerView) switchaccount.findViewById(R.id.recyclerViewaccounts);
                recyclerViewaccounts.setHasFixedSize(true);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcx);
                recyclerViewaccounts.setLayoutManager(mLayoutManager);
                recyclerViewaccounts.setItemAnimator(new DefaultItemAnimator());

                // A fresh list and adapter each time the dialog opens, so rows from an earlier
                // opening never appear twice.
                allaccountList = new ArrayList<>();

                AdapterAllaccount = new AdapterAllaccount(mcx,allaccountList,sellangcode,mcxact);
                recyclerViewaccounts.setAdapter(AdapterAllaccount);

                swipeaccounts.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        allaccountList = new ArrayList<>();
                        AdapterAllaccount = new AdapterAllaccount(mcx,allaccountList,sellangcode,mcxact);
                        recyclerViewaccounts.setAdapter(AdapterAllaccount);

                        stats = "swipe";
                        swipeaccounts.setRefreshing(true);
                        // Clearing the queue's cache makes the reload fetch a fresh reply instead
                        // of any stored copy.
                        volleyqueue.getCache().clear();
                        volleyqueue.add(loadalluservolleyreq);
                        String loadpleasewait = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("pleasewait");
                        String loadwaitmsg = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl3");

                        dialog.setTitle(loadpleasewait);
                        dialog.setMessage(loadwaitmsg);
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });

                // Initial load for a newly opened dialog: spinner on, cache cleared, shared
                // request queued, and the blocking progress dialog shown with localized text until
                // a reply or error dismisses it.
                stats = "dtk";
                swipeaccounts.setRefreshing(true);
                volleyqueue.getCache().clear();
                volleyqueue.add(loadalluservolleyreq);
                String loadpleasewait = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("pleasewait");
                String loadwaitmsg = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl3");

                dialog.setTitle(loadpleasewait);
                dialog.setMessage(loadwaitmsg);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        Button closemenu = (Button)menupopup.findViewById(R.id.menubutclose);
        closemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menupopup.dismiss();
            }
        });

        Button logoutbut = (Button)menupopup.findViewById(R.id.menulogout);
        // Logs out locally: the login row with loginid 1 is reset to userid '0' with status
        // 'logout', and all stored business accounts are deleted. Then every activity in the task
        // is finished and the login screen is started with the current language.
        logoutbut.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                SQLiteDatabase logindb = mcx.openOrCreateDatabase("svabolauser.db",Context.MODE_PRIVATE,null);
                logindb.execSQL("update userlogin set userid='0' , status='logout' where loginid=1");
                logindb.execSQL("delete from userbsnacc;");
                logindb.close();

                mcxact.finishAffinity();
                ActivityCompat.finishAffinity(mcxact);

                Intent loginview = new Intent(mcx, com.branotor.bola.login.class);
                loginview.putExtra("sellangcode", sellangcode);
                mcx.startActivity(loginview);

                mcxact.finish();
            }
        });

        // The language button and the language image both start the same language change through
        // myreqfun, passing the language code currently held by the application object.
        Button langbut = (Button)menupopup.findViewById(R.id.menulang);
        langbut.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                myreqfunlang = new myreqfun(mcxact,mcxact);
                myreqfunlang.changelanguage("",((app_alwaysrun)mcxact.getApplicationContext()).getsellangcode());
            }
        });
        ImageView languageimg = (ImageView)menupopup.findViewById(R.id.pagelanguageimg);
        languageimg.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                myreqfunlang = new myreqfun(mcxact,mcxact);
                myreqfunlang.changelanguage("",((app_alwaysrun)mcxact.getApplicationContext()).getsellangcode());
            }
        });

        Button bolamoneybut = (Button)menupopup.findViewById(R.id.menubolamoney);
        bolamoneybut.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                menupopup.dismiss();
                Intent bolamnyintent = new Intent(mcx,com.branotor.bola.BolaMoney.class);
                bolamnyintent.putExtra("sellangcode", sellangcode);
                bolamnyintent.putExtra("usercode", usercode);
                bolamnyintent.putExtra("actvusercode", actvusercode);
                bolamnyintent.putExtra("actvusertype", actvusertype);
                bolamnyintent.putExtra("actvusername", actvusername);
                bolamnyintent.putExtra("profileusrname", profileusrname);
                bolamnyintent.putExtra("totalcount", totalcount);
                bolamnyintent.putExtra("totalcountmsg", totalcountmsg);
                mcx.startActivity(bolamnyintent);
            }
        });

        Button contactusbut = (Button)menupopup.findViewById(R.id.menucontactus);
        // Closes the menu and shows the contact dialog. Its labels come from
        // myreqfun.setlanguage_dialog under the "dialogcontact" key; this step casts mcx to
        // Activity.
        contactusbut.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                menupopup.dismiss();;

                contactus = new Dialog(mcx);
                contactus.requestWindowFeature(Window.FEATURE_NO_TITLE);
                contactus.setContentView(R.layout.dialog_contactus);
                contactus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                contactus.setCancelable(true);
                contactus.setCanceledOnTouchOutside(false);
                contactus.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
                contactus.show();
                myreqfunlang = new myreqfun(mcx, (Activity) mcx);
                myreqfunlang.setlanguage_dialog(sellangcode, "dialogcontact", contactus);

                Button contubutclose = (Button)contactus.findViewById(R.id.dialogbutclose);
                contubutclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contactus.dismiss();
                    }
                });

                // The type string passed here both selects the title of the message dialog and is
                // sent to the server as contactustype.
                Button butneedhelp = (Button)contactus.findViewById(R.id.contactneedhelp);
                butneedhelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contactus.dismiss();
                        openmessagesystme("needhelp");
                    }
                });

                Button butgivefeedback = (Button)contactus.findViewById(R.id.contactgivefeedback);
                butgivefeedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contactus.dismiss();
                        openmessagesystme("givefeedback");
                    }
                });

            }
        });

        Button profilebut = (Button)menupopup.findViewById(R.id.menuprofile);
        // Unlike the footer profile button, this opens the logged-in user's profile: "myprofile"
        // when that user is also the active account, otherwise "userpage", with the type fixed to
        // "User".
        profilebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menupopup.dismiss();

                Intent profileintent = new Intent(mcx,com.branotor.bola.profile.class);
                profileintent.putExtra("sellangcode", sellangcode);
                profileintent.putExtra("usercode", usercode);
                profileintent.putExtra("profileusrname", profileusrname);
                profileintent.putExtra("actvusercode", actvusercode);
                profileintent.putExtra("actvusertype", actvusertype);
                profileintent.putExtra("actvusername", actvusername);
                profileintent.putExtra("totalcount", totalcount);
                profileintent.putExtra("totalcountmsg", totalcountmsg);
                if(usercode.equals(actvusercode)) {
                    profileintent.putExtra("calltypedt", "myprofile");
                } else {
                    profileintent.putExtra("calltypedt", "userpage");
                }
                profileintent.putExtra("profilepicurl", mcx.getString(R.string.urlapiprofpic)+ usercode +"6187ad6f4aab5_lg.jpg");
                profileintent.putExtra("actprousername", profileusrname);
                profileintent.putExtra("profileusrcode", usercode);
                profileintent.putExtra("profileusrid", "0");
                profileintent.putExtra("profileusrtype", "User");
                mcx.startActivity(profileintent);
            }
        });

        Button businesslistintent = (Button)menupopup.findViewById(R.id.menubusiness);
        // Opens the list of business accounts with the usual session extras.
        businesslistintent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menupopup.dismiss();

                Intent profileintent = new Intent(mcx,com.branotor.bola.usr_business_list.class);
                profileintent.putExtra("sellangcode", sellangcode);
                profileintent.putExtra("usercode", usercode);
                profileintent.putExtra("actvusercode", actvusercode);
                profileintent.putExtra("actvusertype", actvusertype);
                profileintent.putExtra("actvusername", actvusername);
                profileintent.putExtra("profileusrname", profileusrname);
                profileintent.putExtra("totalcount", totalcount);
                profileintent.putExtra("totalcountmsg", totalcountmsg);
                mcx.startActivity(profileintent);
            }
        });

        Button connection = (Button)menupopup.findViewById(R.id.menufriend);
        // Business accounts see the label for followers, every other type the label for friends;
        // both open the same connections screen.
        if(this.actvusertype.equals("Business")) {
            connection.setText(((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("follower"));
        } else {
            connection.setText(((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("friend"));
        }
        connection.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                menupopup.dismiss();

                Intent connectionintent = new Intent(mcx,com.branotor.bola.People_Connection.class);
                connectionintent.putExtra("sellangcode", sellangcode);
                connectionintent.putExtra("usercode", usercode);
                connectionintent.putExtra("actvusercode", actvusercode);
                connectionintent.putExtra("actvusertype", actvusertype);
                connectionintent.putExtra("actvusername", actvusername);
                connectionintent.putExtra("profileusrname", profileusrname);
                connectionintent.putExtra("totalcount", totalcount);
                connectionintent.putExtra("totalcountmsg", totalcountmsg);
                mcx.startActivity(connectionintent);
            }
        });

        Button feedbutn = (Button)menupopup.findViewById(R.id.menufeed);
        // Opens the feedback screen with the usual session extras.
        feedbutn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                menupopup.dismiss();

                Intent feedbackintet = new Intent(mcx,com.branotor.bola.FeedBack.class);
                feedbackintet.putExtra("sellangcode", sellangcode);
                feedbackintet.putExtra("usercode", usercode);
                feedbackintet.putExtra("actvusercode", actvusercode);
                feedbackintet.putExtra("actvusertype", actvusertype);
                feedbackintet.putExtra("actvusername", actvusername);
                feedbackintet.putExtra("profileusrname", profileusrname);
                feedbackintet.putExtra("totalcount", totalcount);
                feedbackintet.putExtra("totalcountmsg", totalcountmsg);
                mcx.startActivity(feedbackintet);
            }
        });

        Button savepostbut = (Button)menupopup.findViewById(R.id.menusavepost);
        // Opens the post view in saved-posts mode: postid "0", both counts forced to "0", and
        // issavepostload set to "yes".
        savepostbut.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                menupopup.dismiss();

                Intent saveposintet = new Intent(mcx,com.branotor.bola.PostView.class);
                saveposintet.putExtra("sellangcode", sellangcode);
                saveposintet.putExtra("usercode", usercode);
                saveposintet.putExtra("actvusercode", actvusercode);
                saveposintet.putExtra("actvusertype", actvusertype);
                saveposintet.putExtra("actvusername", actvusername);
                saveposintet.putExtra("postid", "0");
                saveposintet.putExtra("profileusrname", profileusrname);
                saveposintet.putExtra("totalcount", "0");
                saveposintet.putExtra("totalcountmsg", "0");
                saveposintet.putExtra("issavepostload", "yes");
                mcx.startActivity(saveposintet);
            }
        });

        TextView privacybutn = (TextView) menupopup.findViewById(R.id.menuprivcymenuterm);
        // Shows the terms page for the current language in a WebView inside an alert. The URL is
        // the bolaterms resource with sellangcode appended.
        privacybutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = mcx.getString(R.string.bolaterms)+sellangcode;

                AlertDialog.Builder alert = new AlertDialog.Builder(mcx);

                WebView wv = new WebView(mcx);
                wv.loadUrl(url);

                // Returning true after loadUrl keeps every link inside the same WebView instead of
                // handing it to another app.
                wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

                alert.setView(wv);
                // The only button closes the alert.
                alert.setNegativeButton("X", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alert.show();

            }
        });
    }

    /**
     * Shows the message entry dialog for a contact type. Only "needhelp" and "givefeedback" get a
     * title; any other type leaves the title empty but is still sent as given.
     */
    public void openmessagesystme(final String contactustype) {
            contactus_message = new Dialog(mcx);
            contactus_message.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contactus_message.setContentView(R.layout.dialog_contactus_message);
            contactus_message.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            contactus_message.setCancelable(true);
            contactus_message.setCanceledOnTouchOutside(false);
            contactus_message.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
            contactus_message.show();

            myreqfunlang = new myreqfun(mcx, (Activity) mcx);
            myreqfunlang.setlanguage_dialog(sellangcode, "dialogcontactmessage", contactus_message);

            TextView lbltitle = (TextView) contactus_message.findViewById(R.id.dialogtitle);
            String lable = "";
            if(contactustype.equals("needhelp")) {
                lable = ((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("needhelp");
            }
            if(contactustype.equals("givefeedback")) {
                lable = ((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("givefeedback");
            }
            lbltitle.setText(lable);

            Button butclose = (Button)contactus_message.findViewById(R.id.dialogbutclose);
            butclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactus_message.dismiss();
                }
            });

            Button buttsend = (Button)contactus_message.findViewById(R.id.butaddfeedbk);
            buttsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText txtmessage = (EditText)contactus_message.findViewById(R.id.txtmessaege1);

                    String messagetext = txtmessage.getText().toString().trim();

                    // The text is trimmed first, so a message of only spaces counts as empty and
                    // brings up the prompt.
                    if(messagetext.equals("") || messagetext.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("contactusmessage"));
                        txtmessage.requestFocus();
                    } else {
                        // Accepts at most 4999 characters after trimming; a 5000-character message
                        // shows the too-long notice and nothing is sent.
                        if(messagetext!=null && messagetext.length()>4999) {
                            myreqfun.MessageBox(((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("contactuslargetext"));
                            txtmessage.requestFocus();
                        } else {
                            // Sends only when a network connection is reported; otherwise an alert
                            // is shown whose OK button just closes it, leaving the typed text in
                            // place.
                            if(myreqfun.haveNetworkConnection()) {
                                contactsendmessage(messagetext,contactustype);
                            } else {
                                String internetnottitle = ((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("internettitle");
                                String internetnotcontent = ((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("internetcontent");
                                String internetnotbutt = ((app_alwaysrun)mcx.getApplicationContext()).applanguage.get("ok");
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcx);
                                alertDialogBuilder.setTitle(internetnottitle);
                                alertDialogBuilder.setMessage(internetnotcontent);
                                alertDialogBuilder.setPositiveButton(internetnotbutt, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialogBuilder.show();
                            }
                        }
                    }
                }
            });
    }

    /**
     * Posts a contact message and reports the outcome. The progress dialog is shown before the
     * request is queued and every callback dismisses it.
     */
    public void contactsendmessage(final String Messagetext,final String contactustype) {
        StringRequest loadvolleyreq = new StringRequest(Request.Method.POST, loadsendmessage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d("Response post", response.toString());
                System.out.println("device infoasd "+ response);
                // "success" shows a non-cancelable confirmation whose OK also closes the message
                // dialog; "error" shows the connection-error alert and keeps the dialog so the
                // user can retry. Any other reply only removes the progress dialog.
                if(response.equals("success")) {
                    String device1title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("contactustitle");
                    String device1content = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("contactuscontent");
                    String device1butt = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                    alertDialogBuilder.setTitle(device1title);
                    alertDialogBuilder.setMessage(device1content);
                    alertDialogBuilder.setPositiveButton(device1butt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            contactus_message.dismiss();
                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                } else if(response.equals("error")) {
                    String device3title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("connectionerrortitle");
                    String device3content = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("connectionerrorcontent");
                    String device3button = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                    alertDialogBuilder.setTitle(device3title);
                    alertDialogBuilder.setMessage(device3content);
                    alertDialogBuilder.setPositiveButton(device3button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show the same connection-error alert as an "error" reply.
                dialog.dismiss();

                String device2title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("connectionerrortitle");
                String device2content = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("connectionerrorcontent");
                String device2button = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                alertDialogBuilder.setTitle(device2title);
                alertDialogBuilder.setMessage(device2content);
                alertDialogBuilder.setPositiveButton(device2button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Sends the text and type together with the active account's code and type, not
                // the logged-in user's.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("Messagetext", Messagetext);
                params.put("contactustype", contactustype);

                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                return params;
            }
        };

        // Same policy as the account list: a 50000 ms timeout and no second attempt, since retry
        // rethrows.
        loadvolleyreq.setRetryPolicy(new RetryPolicy() {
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
        String loadpleasewait = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("pleasewait");
        dialog.setMessage(loadpleasewait);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // The cache is cleared before queuing so this send is not answered from a stored reply.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadvolleyreq);
    }

    /**
     * Decides whether a location can be read, then makes sure checkdeviceuseractual runs exactly
     * once, with or without a place description.
     */
    public void checkdeviceuser() {
        locationdetail = "";
        boolean locationpermit = true;
        // Location is skipped only on Android 6.0 or later and only when both fine and coarse
        // permission are missing; holding either one, or running on an older version, allows the
        // lookup.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ActivityCompat.checkSelfPermission(this.mcx.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this.mcx.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            System.out.println("Not Permission");
            locationpermit = false;
        } else { locationpermit = true; }

        if(locationpermit) {
            // AirLocation is given mcx cast to Activity, and the two true flags are passed as they
            // stand; its callbacks arrive later.
            airLocation = new AirLocation((Activity)mcx, true, true, new AirLocation.Callbacks() {
                @Override
                public void onSuccess(@NotNull Location location) {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(mcx.getApplicationContext(), Locale.getDefault());

                    try {
                        // Asks the geocoder for at most one address. When one is found,
                        // locationdetail is the list's toString text; an empty list leaves it
                        // empty.
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // Here 1 represent max location result to returned
                        if(addresses.size()>0) {
                            locationdetail = addresses.toString();
                        }
                        // Every callback path, whether success, geocoder IOException or failure,
                        // ends by calling checkdeviceuseractual, so the device check is sent once
                        // per location outcome.
                        checkdeviceuseractual();
                    } catch (IOException e) {
                        e.printStackTrace();
                        locationdetail = "";
                        checkdeviceuseractual();
                    }
                }

                @Override
                public void onFailed(@NotNull AirLocation.LocationFailedEnum locationFailedEnum) {
                    locationdetail = "";
                    checkdeviceuseractual();
                }
            });
        } else {
            checkdeviceuseractual();
        }
    }

    /**
     * Posts the session, device id, app version and optional place to the server and acts on the
     * reply. The reply decides between an update prompt, a forced logout, nothing, or storing
     * profile-completion flags.
     */
    public void checkdeviceuseractual() {
        StringRequest loadvolleyreq = new StringRequest(Request.Method.POST, loadcheckvalid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                System.out.println("device infoasd "+ response);
                // "version error" shows a non-cancelable prompt whose button opens this app's
                // store page for an update.
                if(response.equals("version error")) {
                    String device3title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("updatetitle");
                    String device3content = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("updatecontent");
                    String device3button = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                    alertDialogBuilder.setTitle(device3title);
                    alertDialogBuilder.setMessage(device3content);
                    alertDialogBuilder.setPositiveButton(device3button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String appPackageName = mcxact.getPackageName();
                            try {
                                // The market: scheme needs a store app; if no activity handles it,
                                // the same details page is opened over https instead.
                                mcxact.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                mcxact.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                } else if(response.equals("error")) {
                    SQLiteDatabase logindb = mcxact.openOrCreateDatabase("svabolauser.db",Context.MODE_PRIVATE,null);
                    logindb.execSQL("update userlogin set userid='0' , status='logout' where loginid=1");
                    logindb.execSQL("delete from userbsnacc;");
                    logindb.close();

                    mcxact.finishAffinity();
                    ActivityCompat.finishAffinity(mcxact);

                    Intent loginview = new Intent(mcxact, com.branotor.bola.login.class);
                    loginview.putExtra("sellangcode", sellangcode);
                    mcxact.startActivity(loginview);

                    mcxact.finish();
                } else if(response.equals("")) {

                } else {
                    // Any other non-empty reply is read as a JSON array whose first object carries
                    // replysts.
                    try {
                        JSONArray jarray  = new JSONArray(response);
                        JSONObject child = jarray.getJSONObject(0);
                        String replysts = child.getString("replysts");
                        // On "success" the six completion values from the reply are stored on the
                        // application object. Any other replysts, or a reply that is not valid
                        // JSON, stores the fallback "yes" for each flag and "0" for the
                        // percentage.
                        if(replysts.equals("success")) {
                            String iscompleteprofile = child.getString("compltests");
                            String iscompleteprodetail = child.getString("iscompleteprodetail");
                            String iscompleteprophoto = child.getString("iscompleteprophoto");
                            String iscompleteprocovphoto = child.getString("iscompleteprocovphoto");
                            String completeper = child.getString("completeper");
                            String isverifieduser = child.getString("isverifieduser");

                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprofile(iscompleteprofile);
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprodetail(iscompleteprodetail);
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprophoto(iscompleteprophoto);
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprocovphoto(iscompleteprocovphoto);
                            ((app_alwaysrun)mcxact.getApplicationContext()).setcompletepercentage(completeper);
                            ((app_alwaysrun)mcxact.getApplicationContext()).setisverifieduser(isverifieduser);
                        } else {
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprofile("yes");
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprodetail("yes");
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprophoto("yes");
                            ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprocovphoto("yes");
                            ((app_alwaysrun)mcxact.getApplicationContext()).setcompletepercentage("0");
                            ((app_alwaysrun)mcxact.getApplicationContext()).setisverifieduser("yes");
                        }
                    } catch (JSONException e) {e.printStackTrace();
                        ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprofile("yes");
                        ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprodetail("yes");
                        ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprophoto("yes");
                        ((app_alwaysrun)mcxact.getApplicationContext()).setiscompleteprocovphoto("yes");
                        ((app_alwaysrun)mcxact.getApplicationContext()).setcompletepercentage("0");
                        ((app_alwaysrun)mcxact.getApplicationContext()).setisverifieduser("yes");
                    }
                }

            }
        }, new Response.ErrorListener() {
            // Network failures are ignored, so the completion flags keep whatever values the
            // application object already held and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // The app version comes from the appversion string resource; the server's "version
                // error" reply depends on it.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", usercode);
                params.put("imei", imeiset);
                params.put("version", mcxact.getString(R.string.appversion));
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);;
                // The place is sent only when one was found, so an empty locationdetail leaves the
                // key out entirely.
                if(!locationdetail.equals("")) {
                    params.put("locationdetail", locationdetail);
                }
                return params;
            }
        };

        // A 50000 ms timeout with no second attempt, since retry rethrows the error.
        loadvolleyreq.setRetryPolicy(new RetryPolicy() {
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
        // The cache is cleared so the device check always reaches the server.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadvolleyreq);
    }
}

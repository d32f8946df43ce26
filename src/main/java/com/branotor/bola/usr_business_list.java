/*
 * Shows the user's businesses as a paged, pull-to-refresh list and offers a full-screen dialog to
 * register a new one. Pages of ten come from a POST endpoint: a non-empty reply advances the
 * offset, an empty reply or an error ends paging, and the scroll listener asks for more only when
 * paging has not ended and no page request is running. The dialog takes its labels from a local
 * SQLite table, fills cascading category and region spinners from two lookup endpoints, and posts
 * the chosen service ids with the form. Badge counts update from a broadcast received between
 * onResume and onPause.
 */
package com.branotor.bola;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.servicelist;
import com.branotor.bola.datamodal.usrbsnlst;
import com.branotor.bola.myadapter.AdapterUsrBsnLst;
import com.branotor.bola.myadapter.ServiceListAdapter;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;
import com.thomashaertel.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back, home and add-business buttons; the other views get
 * anonymous listeners set up in onCreate.
 */
public class usr_business_list extends AppCompatActivity implements View.OnClickListener {
    /**
     * Session values copied from intent extras in onCreate and passed on unchanged to the list
     * adapter, the footer and every activity started from here; any of them stays null if its
     * extra is absent.
     */
    String sellangcode, usercode,actvusercode,actvusertype,actvusername,profileusrname;
    ImageButton butback,homebut;
    TextView usrbsnlstttext;
    ImageView usrbsnlstimage;
    /**
     * Backing list handed to usrbsnlstreadapter; a refresh or a successful registration replaces
     * both the list and the adapter with new instances instead of clearing them.
     */
    List<usrbsnlst> usrbsnlstList;
    RecyclerView recyclerViewusrbsnlist;
    AdapterUsrBsnLst usrbsnlstreadapter;
    SwipeRefreshLayout swipeusrbsnlst;
    /**
     * True while a scroll-triggered page request is in flight, so repeated bottom-of-list events
     * do not queue more requests; both the response and the error handler set it back to false.
     */
    public boolean islodingdatapost = false;
    /**
     * Page size sent to the server; every reset writes 10 again, so it stays 10.
     */
    public int limit = 10;
    /**
     * Index of the next entry to request; advanced by limit after each non-empty page, e.g. 0,
     * then 10, then 20.
     */
    public int offset = 0;
    /**
     * Set once a page comes back empty or fails, which stops the scroll listener from asking for
     * more until a refresh or a successful registration clears it.
     */
    public boolean islast = false;
    /**
     * Single Volley queue for every request this screen sends; its cache is cleared before each
     * add.
     */
    public RequestQueue volleyqueue;
    /**
     * Endpoint URLs built in onCreate from the urlapi string resource plus a script name.
     */
    public String loadurl,regbsnurl,loaddistrcitvillage,loadmainsubservice;
    /**
     * Progress dialog shown only while the registration request runs; loaddialog serves the
     * spinner lookups.
     */
    ProgressDialog dialog;
    public Button butaddnewbusiness;
    /**
     * Add-business dialog; created anew on each tap of the add button and dismissed by the
     * registration response on success or by its close button.
     */
    public Dialog diagaddbsnacc;

    TextInputEditText regbsnname1,regbsncnt1,regbsnaltcnt1,regbsnemail1,regbsnwebsite1,regbsnpincode1;
    TextInputEditText regbsndesc1,regbsntiming1,regbsnaddress1;
    MaterialSpinner regbsndistrict,regbsntaluka,regbsnvillage,regbsnlocation;
    MaterialSpinner regbsnmaincat,regbsnsubcat,regbsnservicedefault;
    MultiSpinner regbsnservice;
    public List<servicelist> serviceList;
    private RecyclerView recyclerViewService;
    /**
     * Parallel lists: index i of each name list matches index i of its id list, with index 0
     * holding the prompt text and id "0", so a spinner position maps straight to an id.
     */
    ArrayList<String> regbsnmaincatid,regbsnmaincatname,regbsnsubcatid,regbsnsubcatname;
    /**
     * Parallel adapters for the service multi-spinner: position i of regbsnserviceid holds the id
     * of the service named at position i of regbsnservicename.
     */
    ArrayAdapter<String> regbsnservicename,regbsnserviceid;
    /**
     * registerbsn is built once in onCreate and queued again on every submit; the two lookup
     * requests are rebuilt on each cascade call.
     */
    public StringRequest registerbsn,loaddistrcitvillagevolreq,loadmainsubservicevolreq;
    /**
     * Display density, used to turn a 250 dp dropdown height into pixels.
     */
    public float scale;
    public ServiceListAdapter serviceadapter;
    private ProgressDialog loaddialog;
    public ImageButton chatmessage;
    private TextView totalnotify,totalmessage;
    /**
     * Built once in onCreate and reused by onResume and onPause so start and stop refer to the
     * same service intent.
     */
    private Intent intentnotify;
    /**
     * Spinner item lists for location and for the district, taluka and village cascade; element 0
     * is always the prompt text.
     */
    ArrayList<String> reglocation, regdistrcict, regtaluka, regvillage;
    /**
     * Snapshot of the form taken when the submit button is tapped; registerbsn.getParams reads
     * these fields at send time, so they must be set before the request is queued.
     */
    String strregbsnname,strregbsncnt,strregbsnaltcnt,strregbsnemail,strregbsnwebsite,strregbsnpincode,strregbsndistrict;
    String  strregbsntaluka,strregbsnvillage,strregbsnlocation,strregbsntiming,strregbsndesc,strregbsnaddress;
    /**
     * Prompt strings placed at index 0 of each spinner; on submit a region or location value equal
     * to its prompt is sent as an empty string. totalcount and totalcountmsg hold the badge counts
     * from the extras and from later broadcasts.
     */
    String totalcount,totalcountmsg,distrcictone,talukaone,villageone,locationone,maincatone,subcatone,serviceone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays;
        // FLAG_KEEP_SCREEN_ON stops the screen from turning off while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_usr_business_list);
        totalnotify = findViewById(R.id.totalnotify);
        totalmessage = findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(this, loadpushnotify.class);
        // Helper used here for language and header setup and captured by the listeners below for
        // message boxes and the network check.
        myreqfun myreqfun = new myreqfun(this,this);
        myreqfun.handleSSLHandshake();
        Intent intent = getIntent() ;
        // Each extra is copied only if present; an absent one leaves its field null, and
        // totalcountmsg is compared with equals later in onCreate, so the launching intent must
        // supply at least that extra.
        if (intent.hasExtra("sellangcode"))  {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("usercode"))  {
            usercode = intent.getStringExtra("usercode");
        }
        if (intent.hasExtra("actvusercode"))  {
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if (intent.hasExtra("actvusertype"))  {
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if (intent.hasExtra("actvusername"))  {
            actvusername = intent.getStringExtra("actvusername");
        }
        if (intent.hasExtra("profileusrname"))  {
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if (intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }
        if (intent.hasExtra("totalcountmsg")) {
            totalcountmsg = intent.getStringExtra("totalcountmsg");
        }
        // Language and header setup use the extras just read, so they must run after the block
        // above.
        myreqfun.setlanguage(sellangcode,"usrbsnlist");
        myreqfun.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no");
        AppFooter appfooter =   new AppFooter(usr_business_list.this,sellangcode,usercode,usr_business_list.this,actvusercode,actvusertype,actvusername,profileusrname,totalcount,"",totalcountmsg);
        dialog = new ProgressDialog(this);
        volleyqueue = Volley.newRequestQueue(this);
        // Four endpoints: the paged business list, registration, the district/taluka/village
        // lookup and the category/service lookup.
        loadurl = getString(R.string.urlapi) + "Load_UsrBsnLst.php";
        regbsnurl = getString(R.string.urlapi) + "Reg_Business.php";
        loaddistrcitvillage = getString(R.string.urlapi) + "Load_Distrcict_Village.php";
        loadmainsubservice = getString(R.string.urlapi) + "Load_Page_Service.php";
        scale = getResources().getDisplayMetrics().density;
        loaddialog = new ProgressDialog(this);
        usrbsnlstttext = (TextView) findViewById(R.id.usrbsnlstttext);
        usrbsnlstimage = (ImageView) findViewById(R.id.usrbsnlstimage);
        usrbsnlstimage.setVisibility(View.GONE);
        usrbsnlstttext.setVisibility(View.GONE);
        swipeusrbsnlst = (SwipeRefreshLayout) findViewById(R.id.swipeusrbsnlst);
        recyclerViewusrbsnlist = (RecyclerView) findViewById(R.id.recyclerViewusrbsnlist);
        // A fixed size lets RecyclerView skip measuring the list container again when items
        // change.
        recyclerViewusrbsnlist.setHasFixedSize(true);
        recyclerViewusrbsnlist.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewusrbsnlist.setItemAnimator(new DefaultItemAnimator());
        // Initial paging state; the same reset is repeated in the refresh listener and the
        // registration success path.
        islast = false;
        islodingdatapost = false;
        usrbsnlstList = new ArrayList<>();
        usrbsnlstreadapter = new AdapterUsrBsnLst(this, usrbsnlstList, usercode, sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
        recyclerViewusrbsnlist.setAdapter(usrbsnlstreadapter);
        limit = 10;
        offset = 0;
        // First page; the "first" tag makes the response show or hide the empty-state image and
        // text.
        loaddatausrbsnlst(limit, offset, "first", usercode);
        // Pull-to-refresh discards the old list and adapter and starts again from offset 0,
        // clearing islast so paging can resume.
        swipeusrbsnlst.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                islast = false;
                islodingdatapost = false;
                usrbsnlstList = new ArrayList<>();
                usrbsnlstreadapter = new AdapterUsrBsnLst(usr_business_list.this, usrbsnlstList, usercode, sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
                recyclerViewusrbsnlist.setAdapter(usrbsnlstreadapter);
                limit = 10;
                offset = 0;
                loaddatausrbsnlst(limit, offset, "first", usercode);
            }
        });
        // At the bottom of the list, fetch the next page unless the last page was reached or a
        // page request is still running; the flag is set before the call and cleared in both
        // response handlers.
        recyclerViewusrbsnlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if (!islast) {
                    if (!islodingdatapost) {
                        islodingdatapost = true;
                        // Passes the current offset, which the previous non-empty response
                        // advanced; e.g. after one page of 10 this requests offset 10.
                        loaddatausrbsnlst(limit, offset, "second", usercode);
                    }
                }

            }
        });
        butback = (ImageButton)findViewById(R.id.butback);
        butback.setOnClickListener(this);
        homebut = (ImageButton)findViewById(R.id.homebut);
        homebut.setOnClickListener(this);
        butaddnewbusiness = (Button)findViewById(R.id.butaddnewbsn);
        butaddnewbusiness.setOnClickListener(this);
        // The application object is cast to app_alwaysrun to reach its applanguage map, which
        // supplies the user-visible strings on this screen by key.
        app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
        butaddnewbusiness.setText(uas.applanguage.get("lbl171"));
        // Built once; its getParams runs when Volley sends it, so each submit posts the form
        // fields the submit handler captured just before queuing. A body of exactly "success"
        // counts as success; any other body shows an alert.
        registerbsn = new StringRequest(Request.Method.POST,regbsnurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String onResponse) {
                Log.d("Response post",onResponse.toString());
                // Closes the progress dialog shown by the submit handler before judging the reply.
                dialog.dismiss();
                Log.d("Response post",onResponse.toString());
                // On success the add dialog closes, a message is shown and the list reloads from
                // offset 0 so the new business appears.
                if(onResponse.equals("success")){
                    diagaddbsnacc.dismiss();
                    app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
                    String msg171 = uas.applanguage.get("lbl172");
                    myreqfun.MessageBox(msg171);
                    usrbsnlstList = new ArrayList<>();
                    usrbsnlstreadapter = new AdapterUsrBsnLst(usr_business_list.this, usrbsnlstList, usercode, sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
                    recyclerViewusrbsnlist.setAdapter(usrbsnlstreadapter);
                    limit = 10;
                    offset = 0;
                    loaddatausrbsnlst(limit, offset, "first", usercode);
                }else{
                    app_alwaysrun ual = (app_alwaysrun) getApplicationContext();
                    String title = ual.applanguage.get("lbl173");
                    String content = ual.applanguage.get("lbl174");
                    String strok = ual.applanguage.get("ok");
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(usr_business_list.this);
                    builder1.setTitle(title);
                    builder1.setMessage(content);
                    builder1.setPositiveButton(
                            strok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    builder1.setCancelable(false);
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error also closes the progress dialog and shows a generic
                // message, leaving the add dialog open so the form can be sent again.
                dialog.dismiss();
                Log.d("Error.Response", error.toString());
                app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
                String msg136 = uas.applanguage.get("lbl136");
                myreqfun.MessageBox(msg136);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("strbsnname", strregbsnname);
                params.put("strregbsncnt", strregbsncnt);
                params.put("strregbsnaltcnt", strregbsnaltcnt);
                params.put("strregbsnemail", strregbsnemail);
                params.put("strregbsnwebsite", strregbsnwebsite);
                params.put("strregbsnpincode", strregbsnpincode);
                params.put("strregbsndistrict", strregbsndistrict);
                params.put("strregbsntaluka", strregbsntaluka);
                params.put("strregbsnvillage", strregbsnvillage);
                params.put("strregbsnaddress", strregbsnaddress);
                params.put("strregbsnlocation", strregbsnlocation);
                params.put("strregbsntiming", strregbsntiming);
                params.put("strregbsndesc", strregbsndesc);
                params.put("userseccode", usercode);
                params.put("isserviceselected", "yes");
                // Each chosen service id goes in its own indexed field plus a count; e.g. three
                // services give userserviceid0, userserviceid1, userserviceid2 and
                // totalcountservice "3". serviceList is taken from the service adapter by the
                // submit handler just before queuing.
                int ssize = serviceList.size();
                for (int i = 0; i < serviceList.size(); i++) {
                    String serviceid = serviceList.get(i).getserviceid();
                    params.put("userserviceid" + String.valueOf(i), serviceid);
                }
                params.put("totalcountservice",String.valueOf(ssize));
                return params;
            }
        };
        // 50-second timeout per attempt; retry rethrows the error, so Volley hands the first
        // timeout straight to the error listener instead of trying again.
        registerbsn.setRetryPolicy(new RetryPolicy() {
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
        // The message badge shows the count passed in, or is hidden when it is "0"; updateUI keeps
        // it current afterwards.
        if (!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }
        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // The chat icon and the message badge both open msg with the same extras, including the
        // current badge counts.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(usr_business_list.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(usr_business_list.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent);
            }
        });
    }


    /**
     * The swipe layout's spinner doubles as the loading indicator for every page request, not only
     * for pull-to-refresh.
     */
    public void showloadingswipe() {
        swipeusrbsnlst.setRefreshing(true);
    }

    public void stoploadingswipe() {
        swipeusrbsnlst.setRefreshing(false);
    }

    /**
     * Posts one page request; calltime is "first" for a fresh load and "second" for a scroll load.
     * The parameters are final so the listeners and getParams see the values from the time of the
     * call, while the response handler updates the fields through usr_business_list.this.
     */
    private void loaddatausrbsnlst(final int limit, final int offset, final String calltime, final String usrcode) {
        StringRequest loadstringrequest = new StringRequest(Request.Method.POST, loadurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String onResponse) {
                stoploadingswipe();
                Log.d("Response post", onResponse.toString());
                // A non-empty body is parsed as a JSON array of entries; an empty body means there
                // are no more entries.
                if (!onResponse.equals("")) {
                    islast = false;
                    // The field is advanced before parsing and regardless of how many items
                    // arrive, e.g. limit 10 and offset 20 become offset 30 even if the page held 4
                    // entries; the parameters of the same names shadow the fields, hence the
                    // qualified names.
                    usr_business_list.this.offset = usr_business_list.this.limit + usr_business_list.this.offset;
                    try {
                        JSONArray mjsonarray = new JSONArray(onResponse);
                        // Each object must have the six string keys read below; a JSONException
                        // stops the loop, keeping entries already added and skipping the rest.
                        for (int i = 0; i < mjsonarray.length(); i++) {
                            JSONObject jsonobject = mjsonarray.getJSONObject(i);
                            String bsnid = jsonobject.getString("bsnid");
                            String bsnname = jsonobject.getString("bsnname");
                            String bsnidmdhah = jsonobject.getString("bsnidmdhah");
                            String bsnidmd = jsonobject.getString("bsnidmd");
                            String accsts = jsonobject.getString("accsts");
                            String isverify = jsonobject.getString("isverify");
                            usrbsnlst usrbsnlst = new usrbsnlst(bsnid, bsnname, bsnidmdhah, bsnidmd, accsts, isverify);
                            // Entries are appended in the order the server returned them.
                            usrbsnlstreadapter.add(usrbsnlst);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty page ends paging until a refresh or a successful registration
                    // resets islast.
                    islast = true;
                }
                // Only a fresh load decides the empty state: an empty first page shows the image
                // and the lbl176 text, a non-empty one hides them; scroll loads never change it.
                if (calltime.equals("first")) {
                    swipeusrbsnlst.setRefreshing(false);
                    if (onResponse.equals("")) {
                        app_alwaysrun msguas = (app_alwaysrun) getApplicationContext();
                        String msg = msguas.applanguage.get("lbl176");
                        usrbsnlstttext.setText(msg);
                        usrbsnlstttext.setVisibility(View.VISIBLE);
                        usrbsnlstimage.setVisibility(View.VISIBLE);
                    } else {
                        usrbsnlstimage.setVisibility(View.GONE);
                        usrbsnlstttext.setVisibility(View.GONE);
                    }
                }
                // Cleared last so the scroll listener can fetch again once this page has been
                // handled.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploadingswipe();
                // A failed page also ends paging, so scrolling will not ask again; pull-to-refresh
                // is the way to load once more.
                islast = true;
                if (calltime.equals("first")) {
                    swipeusrbsnlst.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Form fields posted to the list script; userseccode carries the usercode extra.
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("userseccode", usrcode);
                return params;
            }
        };
        // Same policy as registration: 50-second timeout and no further attempts.
        loadstringrequest.setRetryPolicy(new RetryPolicy() {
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
        showloadingswipe();
        // Clears the whole Volley cache before queuing, as every request on this screen does.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadstringrequest);
    }
    @Override
    public void onClick(View v) {
        if (v == butback) {
            onBackPressed();
        }
        if (v == homebut) {
            // Finishes this activity and those below it with the same affinity before starting
            // home, so back from home does not return to the screens that were open; the session
            // extras are passed on.
            finishAffinity();
            ActivityCompat.finishAffinity(usr_business_list.this);
            Intent homeintent = new Intent(this, home.class);
            homeintent.putExtra("sellangcode", sellangcode);
            homeintent.putExtra("usercode", usercode);
            homeintent.putExtra("actvusercode", actvusercode);
            homeintent.putExtra("actvusertype", actvusertype);
            homeintent.putExtra("actvusername", actvusername);
            homeintent.putExtra("profileusrname", profileusrname);
            homeintent.putExtra("totalcount", totalcount);
            homeintent.putExtra("totalcountmsg", totalcountmsg);
            startActivity(homeintent);
            finish();
        }
        if (v == butaddnewbusiness) {
            // Full-screen dialog using the app theme, with a transparent background and its own
            // animation, that touching outside does not close.
            diagaddbsnacc = new Dialog(this, R.style.AppTheme);
            diagaddbsnacc.requestWindowFeature(Window.FEATURE_NO_TITLE);
            diagaddbsnacc.setContentView(R.layout.dialog_addbusiness);
            diagaddbsnacc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            diagaddbsnacc.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            diagaddbsnacc.setCanceledOnTouchOutside(false);
            diagaddbsnacc.show();
            // Labels come from the local svabola.db table desclang: each addbusiness row names a
            // view id in compidnm and holds its text in the column named by sellangcode, so
            // sellangcode must match a column of that table.
            SQLiteDatabase db = openOrCreateDatabase("svabola.db", MODE_PRIVATE, null);
            Cursor resultSet3 = db.rawQuery("select " + sellangcode + "," + "compidnm from desclang where actvitynm ='" + "addbusiness" + "' and typefield = '" + "textview" + "'", null);
            while (resultSet3.moveToNext()) {
                // compidnm is resolved to a resource id at run time; every textview row must name
                // a TextView in dialog_addbusiness.
                int resourcebtn = getResources().getIdentifier(resultSet3.getString(resultSet3.getColumnIndex("compidnm")), "id", getPackageName());
                TextView mytextview = ((TextView) diagaddbsnacc.findViewById(resourcebtn));
                mytextview.setText(resultSet3.getString(resultSet3.getColumnIndex(sellangcode)));
            }
            // textenter rows set the floating hint of a TextInputLayout rather than its text.
            Cursor resultSet4 = db.rawQuery("select " + sellangcode + "," + "compidnm from desclang where actvitynm ='" + "addbusiness" + "' and typefield = '" + "textenter" + "'", null);
            while (resultSet4.moveToNext()) {
                int rentetxt = getResources().getIdentifier(resultSet4.getString(resultSet4.getColumnIndex("compidnm")), "id", getPackageName());
                TextInputLayout mytextinputler = ((TextInputLayout) diagaddbsnacc.findViewById(rentetxt));
                mytextinputler.setHint(resultSet4.getString(resultSet4.getColumnIndex(sellangcode)));
            }
            // button rows set button captions.
            Cursor resultSet5 = db.rawQuery("select " + sellangcode + "," + "compidnm from desclang where actvitynm ='" + "addbusiness" + "' and typefield = '" + "button" + "'", null);
            while (resultSet5.moveToNext()) {
                int resourcebtn = getResources().getIdentifier(resultSet5.getString(resultSet5.getColumnIndex("compidnm")), "id", getPackageName());
                Button mytextview = ((Button) diagaddbsnacc.findViewById(resourcebtn));
                mytextview.setText(resultSet5.getString(resultSet5.getColumnIndex(sellangcode)));
            }
            db.close();
            ConstraintLayout updateconstrpage = (ConstraintLayout)diagaddbsnacc.findViewById(R.id.updateconstrpage);
            ConstraintLayout updateconstruser = (ConstraintLayout)diagaddbsnacc.findViewById(R.id.updateconstruser);
            // Of the two panels in the layout, only the page panel is shown when adding a
            // business.
            updateconstrpage.setVisibility(View.VISIBLE);
            updateconstruser.setVisibility(View.GONE);

            regbsnname1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnname1);
            regbsncnt1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsncnt1);
            regbsnaltcnt1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnaltcnt1);
            regbsnemail1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnemail1);
            regbsnwebsite1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnwebsite1);
            regbsnpincode1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnpincode1);
            regbsnaddress1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsnaddress1);
            regbsndistrict = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsndistrict);
            regbsntaluka = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsntaluka);
            regbsnvillage = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnvillage);
            regbsnlocation = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnlocation);

            regbsnmaincat = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnmaincat);
            regbsnsubcat = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnsubcat);
            regbsnservicedefault = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnservicedefault);
            regbsnservice = (MultiSpinner)diagaddbsnacc.findViewById(R.id.regbsnservice);
            recyclerViewService = (RecyclerView)diagaddbsnacc.findViewById(R.id.addservicearray);
            // The horizontal list shows the services picked so far; onSelectedListener appends to
            // this adapter and the submit handler reads it back with getdata.
            serviceadapter = new ServiceListAdapter(this);
            serviceadapter.setData(serviceList);
            LinearLayoutManager linearlayoutmanager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewService.setLayoutManager(linearlayoutmanager1);
            recyclerViewService.setAdapter(serviceadapter);

            regbsntiming1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsntiming1);
            regbsndesc1 = (TextInputEditText)diagaddbsnacc.findViewById(R.id.regbsndesc1);
            // When a scroll event arrives while focused, control goes back to the parent and the
            // event is consumed; other touches are left to the field.
            regbsntiming1.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of child view
                    if(regbsntiming1.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if((event.getAction() & MotionEvent.ACTION_MASK) ==
                                MotionEvent.ACTION_SCROLL) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Same touch handling for the multi-line description field.
            regbsndesc1.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of child view
                    if (regbsndesc1.hasFocus()){
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) ==
                                MotionEvent.ACTION_SCROLL) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                }
            });

            Button buthome;
            buthome = (Button)diagaddbsnacc.findViewById(R.id.regbsnaddbut);
            // Submit: trims every input, blanks region and location values still showing their
            // prompt, then checks services first and the name second before sending.
            buthome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strregbsnname = regbsnname1.getText().toString().trim();
                    strregbsncnt = regbsncnt1.getText().toString().trim();
                    strregbsnaltcnt = regbsnaltcnt1.getText().toString().trim();
                    strregbsnemail = regbsnemail1.getText().toString().trim();
                    strregbsnwebsite = regbsnwebsite1.getText().toString().trim();
                    strregbsnpincode = regbsnpincode1.getText().toString().trim();
                    // The spinners report their displayed text, so an untouched spinner yields its
                    // prompt string, which the lines below turn into an empty value.
                    strregbsndistrict = regbsndistrict.getText().toString().trim();
                    strregbsntaluka =regbsntaluka.getText().toString().trim();
                    strregbsnvillage = regbsnvillage.getText().toString().trim();
                    strregbsnaddress = regbsnaddress1.getText().toString().trim();
                    strregbsnlocation = regbsnlocation.getText().toString().trim();
                    strregbsntiming = regbsntiming1.getText().toString().trim();
                    strregbsndesc = regbsndesc1.getText().toString().trim();
                    if (strregbsndistrict.equals(distrcictone)){strregbsndistrict ="";}
                    if (strregbsntaluka.equals(talukaone)){strregbsntaluka ="";}
                    if (strregbsnvillage.equals(villageone)){strregbsnvillage ="";}
                    if (strregbsnlocation.equals(locationone)){strregbsnlocation ="";}
                    // Takes the picked services from the list adapter; registerbsn.getParams reads
                    // this field.
                    serviceList = serviceadapter.getdata();
                    // At least one service is required; this check runs before the name check, so
                    // with both missing only the service message shows.
                    if (serviceList.isEmpty()){
                        app_alwaysrun myaps = (app_alwaysrun) getApplicationContext();
                        String strtitle = myaps.applanguage.get("lbl177");
                        myreqfun.MessageBox(strtitle);
                        regbsnservice.requestFocus();
                    }else if (!strregbsnname.equals("") &&!strregbsnname.trim().isEmpty()) {
                        // Without a connection the request is not queued and an alert explains
                        // why; the form stays filled for another try.
                        if (myreqfun.haveNetworkConnection() == true) {
                            volleyqueue.getCache().clear();
                            // The same request object is queued each time; its params are rebuilt
                            // from the fields just set.
                            volleyqueue.add(registerbsn);
                            app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
                            String Please_wait = uas.applanguage.get("pleasewait");
                            String msg175 = uas.applanguage.get("lbl175");
                            dialog.setTitle(Please_wait);
                            dialog.setMessage(msg175);
                            dialog.setIndeterminate(true);
                            dialog.setCancelable(false);
                            // Non-cancelable, so the user waits until the response or error
                            // listener dismisses it.
                            dialog.show();

                        }else {
                            app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
                            String internettitle = uas.applanguage.get("internettitle");
                            String internetcontent = uas.applanguage.get("internetcontent");
                            String strok = uas.applanguage.get("ok");
                            AlertDialog.Builder dialog = new AlertDialog.Builder(usr_business_list.this);
                            dialog.setTitle(internettitle);
                            dialog.setMessage(internetcontent);
                            dialog.setPositiveButton(strok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.show();
                        }
                    } else {
                        app_alwaysrun myaps = (app_alwaysrun) getApplicationContext();
                        String strtitle = myaps.applanguage.get("lbl178");
                        myreqfun.MessageBox(strtitle);
                        regbsnname1.requestFocus();
                    }
                }
            });
            // The close button reuses the buthome variable and only dismisses the dialog,
            // discarding the inputs.
            buthome = (Button)diagaddbsnacc.findViewById(R.id.butcloseaddnewbsn);
            buthome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diagaddbsnacc.dismiss();
                }
            });
            //---select location-----------
            reglocation = new ArrayList<>();
            app_alwaysrun uas = (app_alwaysrun) getApplicationContext();
            // Location choices: the lbl179 prompt at index 0, then the fixed values Urban and
            // Rural.
            locationone = uas.applanguage.get("lbl179");
            reglocation.add(locationone);
            reglocation.add("Urban");
            reglocation.add("Rural");
            regbsnlocation.setItems(reglocation);
            regbsnlocation.setSelectedIndex(0);
            // Starts the category cascade; the main category list is loaded from the server.
            setmaincatsubcatservice("maincat", "");
            regbsnmaincat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    // Picking a main category resets subcategories and services and loads
                    // subcategories for the id at that position; the prompt at position 0 passes
                    // id "0".
                    setmaincatsubcatservice("subcat", regbsnmaincatid.get(position));
                }
            });
            regbsnsubcat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    // Position 0 is the subcategory prompt, so services are loaded only for a real
                    // subcategory.
                    if (position != 0) {
                        setmaincatsubcatservice("service", regbsnsubcatid.get(position));
                    }
                }
            });
            //---taluka----------------
            setdistrictspinner("state", "");
            // The region cascade uses the chosen name itself as the lookup key, since these lists
            // carry no ids.
            regbsndistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    setdistrictspinner("distrcict",item);
                }
            });
            regbsntaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    setdistrictspinner("taluka",item);
                }
            });
            // These lookups return the same views as the fields and hide the region, contact,
            // email, website, pincode, address, timing and location inputs; their values are still
            // read and posted on submit, as empty text or as prompts that become empty.
            MaterialSpinner regbsndistrict = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsndistrict);
            regbsndistrict.setVisibility(View.GONE);
            ImageView regbsndistrictdrop = (ImageView)diagaddbsnacc.findViewById(R.id.regbsndistrictdrop);
            regbsndistrictdrop.setVisibility(View.GONE);
            MaterialSpinner regbsntaluka = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsntaluka);
            regbsntaluka.setVisibility(View.GONE);
            ImageView regbsntalukadrop = (ImageView)diagaddbsnacc.findViewById(R.id.regbsntalukadrop);
            regbsntalukadrop.setVisibility(View.GONE);
            MaterialSpinner regbsnvillage = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnvillage);
            regbsnvillage.setVisibility(View.GONE);
            ImageView regbsnvillagedrop = (ImageView)diagaddbsnacc.findViewById(R.id.regbsnvillagedrop);
            regbsnvillagedrop.setVisibility(View.GONE);
            TextInputLayout regbsncnt = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsncnt);
            regbsncnt.setVisibility(View.GONE);
            TextInputLayout regbsnaltcnt = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsnaltcnt);
            regbsnaltcnt.setVisibility(View.GONE);
            TextInputLayout regbsnemail = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsnemail);
            regbsnemail.setVisibility(View.GONE);
            TextInputLayout regbsnwebsite = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsnwebsite);
            regbsnwebsite.setVisibility(View.GONE);
            TextInputLayout regbsnpincode = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsnpincode);
            regbsnpincode.setVisibility(View.GONE);
            TextInputLayout regbsnaddress = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsnaddress);
            regbsnaddress.setVisibility(View.GONE);
            TextInputLayout regbsntiming = (TextInputLayout)diagaddbsnacc.findViewById(R.id.regbsntiming);
            regbsntiming.setVisibility(View.GONE);
            MaterialSpinner regbsnlocation = (MaterialSpinner)diagaddbsnacc.findViewById(R.id.regbsnlocation);
            regbsnlocation.setVisibility(View.GONE);
            ImageView regbsnlocationdrop = (ImageView)diagaddbsnacc.findViewById(R.id.regbsnlocationdrop);
            regbsnlocationdrop.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the chosen level of the category cascade and every level below it, then posts
     * calltype and serkeyword to the lookup script and fills that level from the reply. calltype
     * is maincat, subcat or service; the reset happens before the request, so old choices are gone
     * while the reply is pending.
     */
    public void setmaincatsubcatservice(final String calltype, final String serkeyword) {
        if (calltype.equals("maincat")) {
            regbsnmaincatname = new ArrayList<>();
            regbsnmaincatid = new ArrayList<>();
            regbsnsubcatname = new ArrayList<>();
            regbsnsubcatid = new ArrayList<>();
            // maincat resets all three levels and reads the three prompt strings, so it must run
            // before subcat or service use them.
            regbsnservicename = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            app_alwaysrun msguas = (app_alwaysrun) getApplicationContext();
            maincatone = msguas.applanguage.get("lbl180");
            subcatone = msguas.applanguage.get("lbl181");
            serviceone = msguas.applanguage.get("lbl182");
            regbsnmaincatname.add(maincatone);
            regbsnmaincatid.add("0");
            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");
            regbsnmaincat.setItems(regbsnmaincatname);
            regbsnmaincat.setSelectedIndex(0);
            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);
            // regbsnservicedefault is a disabled spinner that only shows the service prompt;
            // actual picks go through the regbsnservice multi-spinner.
            regbsnservicedefault.setEnabled(false);
            ArrayList<String> myservice = new ArrayList<>();
            myservice.add(serviceone);
            regbsnservicedefault.setItems(myservice);
            regbsnservicedefault.setSelectedIndex(0);
            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if (calltype.equals("subcat")) {
            regbsnsubcatname = new ArrayList<>();
            regbsnsubcatid = new ArrayList<>();
            regbsnservicename = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");
            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);
            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if (calltype.equals("service")) {
            regbsnservicename = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        }
        // Method 1 is Volley's POST.
        loadmainsubservicevolreq = new StringRequest(1, loadmainsubservice, new Response.Listener<String>() {
            @Override
            public void onResponse(String ress) {
                stoploading();
                boolean ismnshowmore = false;
                Log.d("Response post service", ress.toString());
                // An empty reply leaves the reset lists holding only their prompt.
                if (!ress.equals("")) {
                    ArrayList<String> regagstatusname = new ArrayList<>();
                    ArrayList<String> regagstatusid = new ArrayList<>();
                    ArrayAdapter<String> serviceadapter = new ArrayAdapter<>(usr_business_list.this, android.R.layout.simple_spinner_item);
                    ArrayAdapter<String> serviceadapterid = new ArrayAdapter<>(usr_business_list.this, android.R.layout.simple_spinner_item);
                    // The prompt comes first with id "0", keeping positions aligned with the id
                    // list used by the category listeners.
                    if (calltype.equals("maincat")) {
                        regagstatusname.add(maincatone);
                        regagstatusid.add("0");
                    } else if (calltype.equals("subcat")) {
                        regagstatusname.add(subcatone);
                        regagstatusid.add("0");
                    } else if (calltype.equals("service")) {
                        regagstatusname.add(serviceone);
                        regagstatusid.add("0");
                    }
                    try {
                        JSONArray mjsonarray = new JSONArray(ress);
                        // Each object supplies a display name in distalvilname and an id in
                        // distalvilid.
                        for (int i = 0; i < mjsonarray.length(); i++) {
                            JSONObject mnjsonobject = mjsonarray.getJSONObject(i);
                            String rate_title = mnjsonobject.getString("distalvilname");
                            String rate_id = mnjsonobject.getString("distalvilid");
                            regagstatusname.add(rate_title);
                            regagstatusid.add(rate_id);
                            // The service adapters get no prompt entry, so index i there is the
                            // i-th service, matching the selected[i] flags the multi-spinner
                            // reports.
                            serviceadapter.add(rate_title);
                            serviceadapterid.add(rate_id);
                            ismnshowmore = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (calltype.equals("maincat")) {
                        regbsnmaincatname = regagstatusname;
                        regbsnmaincatid = regagstatusid;
                        regbsnmaincat.setItems(regbsnmaincatname);
                        regbsnmaincat.setSelectedIndex(0);
                        // With items the dropdown is capped at 250 dp in pixels, e.g. scale 2.0
                        // gives (int)(500 + 0.5) = 500 px; with only the prompt the raw value 250
                        // is used.
                        if (ismnshowmore) {
                            regbsnmaincat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else {
                            regbsnmaincat.setDropdownMaxHeight(250);
                        }
                    } else if (calltype.equals("subcat")) {
                        regbsnsubcatname = regagstatusname;
                        regbsnsubcatid = regagstatusid;
                        regbsnsubcat.setItems(regbsnsubcatname);
                        regbsnsubcat.setSelectedIndex(0);
                        if (ismnshowmore) {
                            regbsnsubcat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else {
                            regbsnsubcat.setDropdownMaxHeight(250);
                        }
                    } else if (calltype.equals("service")) {
                        // Services replace both adapters, and the multi-spinner is bound again so
                        // its checked flags index into these.
                        regbsnservicename = serviceadapter;
                        regbsnserviceid = serviceadapterid;
                        regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the loading dialog closes; the level keeps its reset prompt list.
                stoploading();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("calltype", calltype);
                params.put("serkeyword", serkeyword);
                // Unlike the region lookup, this one also posts sellangcode.
                params.put("sellangcode", sellangcode);
                return params;
            }
        };
        loadmainsubservicevolreq.setRetryPolicy(new RetryPolicy() {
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
        // showloading and stoploading share loaddialog, so when two lookups run at once, as when
        // the dialog opens, the first reply closes it while the other is still pending.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadmainsubservicevolreq);
    }

    /**
     * Region cascade: state loads districts, distrcict loads talukas for the chosen district name,
     * taluka loads villages for the chosen taluka; each call first resets its own level and all
     * lower ones to their prompts.
     */
    public void setdistrictspinner(final String calltype, final String serkeyword) {
        if (calltype.equals("state")) {
            regdistrcict = new ArrayList<>();
            regtaluka = new ArrayList<>();
            regvillage = new ArrayList<>();
            app_alwaysrun msguas = (app_alwaysrun) getApplicationContext();
            // state must run first, since it sets the prompt strings the other branches and the
            // submit check compare against.
            distrcictone = msguas.applanguage.get("lbl183");
            talukaone = msguas.applanguage.get("lbl184");
            villageone = msguas.applanguage.get("lbl185");
            regdistrcict.add(distrcictone);
            regtaluka.add(talukaone);
            regvillage.add(villageone);
            regbsndistrict.setItems(regdistrcict);
            regbsndistrict.setSelectedIndex(0);
            regbsntaluka.setItems(regtaluka);
            regbsntaluka.setSelectedIndex(0);
            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);
        } else if (calltype.equals("distrcict")) {
            regtaluka = new ArrayList<>();
            regvillage = new ArrayList<>();
            regtaluka.add(talukaone);
            regvillage.add(villageone);
            regbsntaluka.setItems(regtaluka);
            regbsntaluka.setSelectedIndex(0);
            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);
        } else if (calltype.equals("taluka")) {
            regvillage = new ArrayList<>();
            regvillage.add(villageone);
            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);
        }
        loaddistrcitvillagevolreq = new StringRequest(1, loaddistrcitvillage, new Response.Listener<String>() {
            @Override
            public void onResponse(String ress) {
                stoploading();
                boolean ismnshowmore = false;
                Log.d("Response post village", ress.toString());
                if (!ress.equals("")) {
                    ArrayList<String> regagstatusname = new ArrayList<>();
                    // The prompt for the level being filled goes first, then each distalvilname in
                    // reply order.
                    if (calltype.equals("state")) { regagstatusname.add(distrcictone); } else if (calltype.equals("distrcict")) {regagstatusname.add(talukaone);} else if (calltype.equals("taluka")) { regagstatusname.add(villageone); }
                    try {
                        JSONArray mjsonarray = new JSONArray(ress);
                        for (int i = 0; i < mjsonarray.length(); i++) {
                            JSONObject mnjsonobject = mjsonarray.getJSONObject(i);String rate_title = mnjsonobject.getString("distalvilname");
                            regagstatusname.add(rate_title);
                            ismnshowmore = true;
                        }
                    } catch (JSONException e) {e.printStackTrace(); }
                    // Dropdown height follows the same rule as the category spinners.
                    if (calltype.equals("state")) {
                        regbsndistrict.setItems(regagstatusname);
                        regbsndistrict.setSelectedIndex(0);
                        if (ismnshowmore) { regbsndistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f)); } else { regbsndistrict.setDropdownMaxHeight(250);}
                    } else if (calltype.equals("distrcict")) {
                        regbsntaluka.setItems(regagstatusname);
                        regbsntaluka.setSelectedIndex(0);
                        if (ismnshowmore) { regbsntaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else { regbsntaluka.setDropdownMaxHeight(250);}
                    } else if (calltype.equals("taluka")) {
                        regbsnvillage.setItems(regagstatusname);
                        regbsnvillage.setSelectedIndex(0);
                        if (ismnshowmore) { regbsnvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else { regbsnvillage.setDropdownMaxHeight(250);}
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("calltype", calltype);
                params.put("serkeyword", serkeyword);
                return params;
            }
        };
        loaddistrcitvillagevolreq.setRetryPolicy(new RetryPolicy() {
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
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaddistrcitvillagevolreq);
    }

    /**
     * Modal wait dialog used by both lookup methods; the user cannot cancel it.
     */
    protected void showloading() {
        app_alwaysrun myauas = (app_alwaysrun) getApplicationContext();
        String msg = myauas.applanguage.get("pleasewait");
        loaddialog.setMessage(msg);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /**
     * Dismisses only if showing, so every response and error handler can call it even after
     * another has already closed it.
     */
    protected void stoploading() {
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

    /**
     * The notification service runs and the badge receiver listens only while this activity is in
     * the foreground; onPause undoes both.
     */
    public void onResume() {
        super.onResume();
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    /**
     * Updates both badges from a mynotifycounter broadcast; a count of "0" hides its badge and
     * clears the text, any other value shows it. The new counts are stored so activities opened
     * later receive them as extras, and both extras must be present since equals is called on
     * them.
     */
    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcount);
        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcountmsg);
    }

    /**
     * Created with the activity, so onResume and onPause register and unregister the same
     * instance.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    /**
     * Runs when a multi-spinner selection is confirmed: clears the spinner text and appends a
     * servicelist entry for each checked index, taking id and name from the parallel adapters.
     * Entries already in the list are not removed, so picks from several subcategories add up.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            regbsnservice.setText("");
            if (selected.length != 0) {
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        servicelist servicelist = new servicelist(regbsnserviceid.getItem(i), regbsnservicename.getItem(i));
                        serviceadapter.add(servicelist);
                    }
                }
            }
        }
    };
}

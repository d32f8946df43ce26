/*
 * Shows a paged feed of posts for one vertical, chosen by the "verticalid" extra, together with a
 * navigation menu for that vertical that the server supplies. onCreate reads the session extras,
 * wires the views, then sends two Volley POST requests on one shared queue: loadmainsubcat fills
 * the popup list behind centergreenbut and the spinnersub dropdown, and loaddatapost fetches pages
 * of posts into an AdapterPost. Paging state lives in limit, offset, islast and islodingdatapost.
 * The pull-to-refresh listener resets that state and the bottom-of-scroll listener advances it.
 * Menu picks and buttons open other activities with the same session extras, and while the
 * activity is resumed a broadcast receiver updates the notification and message badges.
 */
package com.branotor.bola;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myadapter.AdapterMainSub;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for butback, homebut, butaddnewpost and sharecomplaintlink,
 * which all go through the single onClick below.
 */
public class VerticalFeed extends AppCompatActivity implements View.OnClickListener {
    // Log tag
    private static final String TAG = VerticalFeed.class.getSimpleName();

    /**
     * Built once in onCreate and reused, so onResume starts and onPause stops the same
     * loadpushnotify service.
     */
    private Intent intentnotify;
    public ImageButton chatmessage;

    /**
     * Badge for the notification count; only updateUI changes its text and visibility.
     */
    private TextView totalnotify;


    /**
     * "yes" makes onCreate open the new-post screen at once by clicking butaddnewpost; it is reset
     * to "no" right after, so it fires once per onCreate.
     */
    public String issharedlink = "no";
    private TextView totalmessage;
    /**
     * One queue per activity instance, shared by the category request and every post-page request.
     */
    private RequestQueue volleyqueue;

    /**
     * True while a scroll-triggered page request is in flight; the scroll listener checks it so
     * repeated bottom-of-list events do not queue duplicate requests. Both the response and error
     * handlers clear it.
     */
    public boolean islodingdatapost = false;

    /**
     * Stays "0" when the launching intent has no "verticalid" extra; sent as "horiid" in both
     * requests and compared with "46" and "48" to choose complaint and short-video behaviour.
     */
    String verticalid = "0";
    String verticalname;

    /**
     * Set when a page response is an empty string or a request fails; it blocks further scroll
     * loads until a refresh resets it.
     */
    public boolean islast = false;
    /**
     * Page size; paging restarts from 10 on create and on every refresh.
     */
    public int limit = 10;
    /**
     * Start of the next page. Example: with limit 10, offset goes 0, 10, 20 as each non-empty page
     * arrives, because the success handler adds limit to it.
     */
    public int offset = 0;

    /**
     * Both endpoints are built in onCreate from the urlapi string resource plus a script name.
     */
    String url, urlcatload;

    /**
     * Blocking, non-cancelable dialog used only around the category request; post loads show the
     * swipe-refresh spinner instead.
     */
    ProgressDialog loaddialog;

    ImageView sharecomplaintlink;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;

    /**
     * Holds the latest post-page request; each call to loaddatapost replaces it.
     */
    StringRequest loadpost;
    /**
     * Replaced with a new instance on every refresh, so listeners must use the field rather than
     * keep their own reference.
     */
    AdapterPost readapter;

    /**
     * Toro Container, a RecyclerView subclass, so it takes the usual layout manager, animator,
     * adapter and scroll listener.
     */
    Container recyclerView;

    ImageButton homebut, butback;
    Button butaddnewpost;

    SwipeRefreshLayout mSwipeRefreshLayout;

    MaterialSpinner spinnersort, spinnersub;
    /**
     * Parallel lists filled by loadmainsubcat: entry i of maincat, maincatid and maincatlink
     * describes one popup item, and the three mainsubcat lists do the same for spinner items.
     * mainbrowselinktext is shared, holding popup entries first and then spinner entries, which is
     * why the spinner handler offsets its index by maincat.size().
     */
    ArrayList<String> maincat, maincatid, maincatlink, mainsubcat, mainsubcatid, mainsubcatlink, mainbrowselinktext;

    ImageButton centergreenbut;


    /*****  PASSES VARIABLE *****/
    String sellangcode, usercode, actvusercode, actvusertype, actvusername,
            totalcount, totalcountmsg, profileusrname;

    /**
     * Header text, set from the "verticalname" extra.
     */
    TextView verttitle;

    /**
     * Order matters here: the extras must be read before the URLs, footer, adapter and requests
     * use them, and the adapter with its placeholder item must exist before the first page
     * response appends to it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays;
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vertical_feed);

        totalnotify = (TextView) findViewById(R.id.totalnotify);
        // The message badge lives under the chatmessagecnt id; onCreate and updateUI both write to
        // it.
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(this, loadpushnotify.class);

        myreqfun objcallfun = new myreqfun(this, this);
        objcallfun.handleSSLHandshake();

        // Each extra is copied only when present, so a missing one leaves the field at its
        // declared default: null for the session strings, "0" for verticalid and "no" for
        // issharedlink.
        Intent intent = getIntent();
        if (intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("usercode")) {
            usercode = intent.getStringExtra("usercode");
        }
        if (intent.hasExtra("actvusercode")) {
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if (intent.hasExtra("actvusertype")) {
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if (intent.hasExtra("actvusername")) {
            actvusername = intent.getStringExtra("actvusername");
        }
        if (intent.hasExtra("profileusrname")) {
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if (intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }
        if (intent.hasExtra("totalcountmsg")) {
            totalcountmsg = intent.getStringExtra("totalcountmsg");
        }

        if (intent.hasExtra("verticalname")) {
            verticalname = intent.getStringExtra("verticalname");
        }
        if (intent.hasExtra("verticalid")) {
            verticalid = intent.getStringExtra("verticalid");
        }
        if (intent.hasExtra("issharedlink")) {
            issharedlink = intent.getStringExtra("issharedlink");
        }

        volleyqueue = Volley.newRequestQueue(this);
        // Both endpoints share the urlapi base and differ only in the script name.
        url = getString(R.string.urlapi) + "Load_Post.php";
        urlcatload = getString(R.string.urlapi) + "Load_vERT_Sub_Cat.php";
        loaddialog = new ProgressDialog(this);

        verttitle = (TextView) findViewById(R.id.headertitle);
        verttitle.setText(verticalname);

        // The footer object is not kept in a field; only its constructor runs here, and it
        // receives the session values and counts.
        AppFooter appFooter = new AppFooter(this, sellangcode, usercode, this, actvusercode, actvusertype, actvusername, profileusrname, totalcount, "", totalcountmsg);


        dgnotifynoimg = (ImageView) findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt = (TextView) findViewById(R.id.dgnotifynotxt);

        // The empty-state image and text start hidden, and the first page response hides them
        // again.
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);


        spinnersub = (MaterialSpinner) findViewById(R.id.spinnersub);
        centergreenbut = (ImageButton) findViewById(R.id.centergreenbut);
        // Both navigation controls start hidden and become visible only when loadmainsubcat's
        // response lists entries for them.
        spinnersub.setVisibility(View.GONE);
        centergreenbut.setVisibility(View.GONE);
        // Must run after loaddialog, volleyqueue and urlcatload are set above, because it shows
        // the dialog and enqueues its request right away.
        loadmainsubcat();

        NestedScrollView myscrollnested = (NestedScrollView) findViewById(R.id.myscrollnested);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipenotify);
        recyclerView = (Container) findViewById(R.id.list_vertical_list);
        // A LinearLayoutManager lays the posts out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // ADAPTER DATA
        islast = false;
        islodingdatapost = false;
        // A fresh list goes to the new AdapterPost; posts are then added through readapter.add,
        // not directly to postList.
        postList = new ArrayList<>();
        readapter = new AdapterPost(this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
        recyclerView.setAdapter(readapter);
        limit = 10;
        offset = 0;
        // Placeholder item added ahead of any loaded post. Its fields are all empty except "yes"
        // as the 39th argument, where loaded posts pass "", and TAG as the 40th, which loaded
        // posts also carry, so it stays first in the list.
        post dby = new post("", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "yes", TAG,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        readapter.add(dby);
        // "first" marks the initial page; its response also stops the swipe spinner again and
        // keeps the empty-state views hidden.
        loaddatapost(limit, offset, "first");

        // LOAD ON REFRESH
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    // Rebuilds the feed from scratch: a new list and adapter replace the old ones
                    // instead of clearing them, paging returns to limit 10 and offset 0, the
                    // placeholder is added again, and page one is requested as "first".
                    @Override
                    public void onRefresh() {
                        islast = false;
                        islodingdatapost = false;
                        postList = new ArrayList<>();
                        readapter = new AdapterPost(VerticalFeed.this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
                        recyclerView.setAdapter(readapter);
                        limit = 10;
                        offset = 0;
                        post dby = new post("", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "yes", TAG,
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        readapter.add(dby);
                        loaddatapost(limit, offset, "first");


                    }
                }
        );

        // PUSH ON SCROLL
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {

            // Loads the next page only when more may exist and none is already loading. Setting
            // islodingdatapost before the call closes the window until the response clears it.
            // Example: after the first page offset is 10, so this requests limit 10 with offset
            // 10.
            @Override
            public void onScrolledToBottom() {
                if (!islast && !islodingdatapost) {
                    islodingdatapost = true;
                    loaddatapost(limit, offset, "second");
                }
            }
        });


        spinnersort = (MaterialSpinner) findViewById(R.id.spinnersort);
        // The sort spinner holds one localized label, lbl186, and its selection handler is empty,
        // so choosing an item has no effect.
        spinnersort.setItems(new String[]{((app_alwaysrun) this.getApplicationContext()).applanguage.get("lbl186")});
        spinnersort.setSelectedIndex(0);
        spinnersort.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            }
        });

        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);

        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        // The label comes from the application's language map; the complaint vertical replaces it
        // further down.
        butaddnewpost.setText(((app_alwaysrun) this.getApplicationContext()).applanguage.get("addpost"));

        // The launching intent must carry "totalcountmsg", since equals is called on it. A
        // non-zero count is shown as text, while "0" hides the badge.
        if (!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        } else {
            totalmessage.setVisibility(View.GONE);
        }
        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // The chat icon and the message badge both open msg with the same eight session extras and
        // the current counts.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent msgintent = new Intent(VerticalFeed.this, msg.class);
                msgintent.putExtra("sellangcode", sellangcode);
                msgintent.putExtra("usercode", usercode);
                msgintent.putExtra("actvusercode", actvusercode);
                msgintent.putExtra("actvusertype", actvusertype);
                msgintent.putExtra("actvusername", actvusername);
                msgintent.putExtra("profileusrname", profileusrname);
                msgintent.putExtra("totalcount", totalcount);
                msgintent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(msgintent);
            }
        });
        // Same target and extras as the chat icon, so tapping the badge behaves like tapping the
        // icon.
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent msgintent = new Intent(VerticalFeed.this, msg.class);
                msgintent.putExtra("sellangcode", sellangcode);
                msgintent.putExtra("usercode", usercode);
                msgintent.putExtra("actvusercode", actvusercode);
                msgintent.putExtra("actvusertype", actvusertype);
                msgintent.putExtra("actvusername", actvusername);
                msgintent.putExtra("profileusrname", profileusrname);
                msgintent.putExtra("totalcount", totalcount);
                msgintent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(msgintent);
            }
        });

        objcallfun.setheadereevent(sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, "yes", "no");

        sharecomplaintlink = (ImageView) findViewById(R.id.sharecomplaintlink);
        sharecomplaintlink.setOnClickListener(this);
        sharecomplaintlink.setVisibility(View.GONE);
        // Vertical "46" shows the share-complaint icon and relabels the add button with the
        // "addcomplaint" text; onClick also marks posts started from it as "complaint".
        if (verticalid.equals("46")) {
            sharecomplaintlink.setVisibility(View.VISIBLE);
            butaddnewpost.setText(((app_alwaysrun) this.getApplicationContext()).applanguage.get("addcomplaint"));
        }

        // Runs after every listener is attached, so callOnClick reaches onClick and starts
        // PostAdd; resetting to "no" keeps it from firing again on this instance.
        if(issharedlink.equals("yes")){
            butaddnewpost.callOnClick();
            issharedlink = "no";
        }

    }


    // GET SUB VERTICAL NAME
    protected void loadmainsubcat() {

        // Posts unld, horiid and sellangcode to the category endpoint. The expected body is a JSON
        // array whose elements carry "maincatlist" and "submaincatlist", each a JSON array encoded
        // as a string and parsed a second time below.
        StringRequest str = new StringRequest(Request.Method.POST, urlcatload,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());


                        // An empty body skips parsing and the else branch hides both controls.
                        if (!response.equals("")) {

                            // LOAD ALL ID IN BELOW VARIABLE
                            maincat = new ArrayList<>();
                            // Fresh lists on every response, so a repeat call replaces earlier
                            // entries instead of appending to them.
                            maincatid = new ArrayList<>();
                            maincatlink = new ArrayList<>();
                            mainsubcat = new ArrayList<>();
                            mainsubcatid = new ArrayList<>();
                            mainsubcatlink = new ArrayList<>();
                            mainbrowselinktext = new ArrayList<>();

                            try {
                                JSONArray jsonarray = new JSONArray(response);

                                String controlflow = "";
                                String subcatflow = "";


                                // Each pass overwrites both strings, so only the last element's
                                // lists are used. With an empty outer array both stay "", which is
                                // not "[]", so parsing "" below throws JSONException and the catch
                                // hides both controls.
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                                    controlflow = jsonobj.getString("maincatlist");
                                    subcatflow = jsonobj.getString("submaincatlist");
                                }


                                // An exact "[]" text hides the popup button; otherwise each item
                                // adds one entry to each of the four lists in the same loop, which
                                // keeps them aligned by index.
                                if (controlflow.equals("[]")) {
                                    centergreenbut.setVisibility(View.GONE);
                                } else {
                                    JSONArray jsonarray1 = new JSONArray(controlflow);
                                    for (int j = 0; j < jsonarray1.length(); j++) {
                                        JSONObject jsonobj1 = jsonarray1.getJSONObject(j);
                                        maincat.add(jsonobj1.getString("maincat"));
                                        maincatid.add(jsonobj1.getString("maincatid"));
                                        maincatlink.add(jsonobj1.getString("maincatlink"));
                                        mainbrowselinktext.add(jsonobj1.getString("browselinktext"));
                                    }

                                    centergreenbut.setVisibility(View.VISIBLE);
                                    // The listener is attached once per response; each click
                                    // builds a new popup whose list reads maincat and its sibling
                                    // lists at click time.
                                    centergreenbut.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            PopupWindow popup = new PopupWindow(VerticalFeed.this);
                                            View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dropdown_sub_vertical, null);

                                            popup.setFocusable(true);

                                            // get device size
                                            Display display = getWindowManager().getDefaultDisplay();
                                            // The popup is half the screen in each direction and
                                            // shifted left by a third of its width. Example: on a
                                            // 1080 by 1920 display it is 540 by 960 and sits 180
                                            // pixels left of the button's left edge.
                                            final Point size = new Point();
                                            display.getSize(size);
                                            // set height depends on the device size
                                            popup.setWidth(size.x / 2);
                                            popup.setHeight(size.y / 2);

                                            popup.setContentView(layout);
                                            popup.showAsDropDown(centergreenbut, -((size.x / 2) / 3), 0);


                                            // The popup list shows only the names; the ids, link
                                            // codes and browser texts are looked up by the clicked
                                            // position.
                                            AdapterMainSub adapmainsub = new AdapterMainSub(VerticalFeed.this, maincat);
                                            ListView mainsublist = (ListView) layout.findViewById(R.id.mainsublist);
                                            mainsublist.setAdapter(adapmainsub);
                                            mainsublist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                    // The position indexes all four popup lists, which
                                                    // were filled together so the entries match.
                                                    String name = maincat.get(position);
                                                    String nameid = maincatid.get(position);
                                                    String namelink = maincatlink.get(position);
                                                    String namebrowselinktext = mainbrowselinktext.get(position);


                                                    // The link code chooses the action: "0" does
                                                    // nothing, "1" opens the vertical activity as a sub
                                                    // vertical, "2" and "3" open ProfileList, "4" opens
                                                    // PostView with post id "0", and "5" hands the
                                                    // browser text to myreqfun. Any other code does
                                                    // nothing. Each new screen gets "0" for both counts
                                                    // instead of the current ones.
                                                    if (namelink.equals("0")) {
                                                        // TAKE NO ACTION
                                                    } else if (namelink.equals("1")) {

                                                        // GO TO NEW VERTICAL
                                                        Intent intent = new Intent(VerticalFeed.this, vertical.class);
                                                            intent.putExtra("sellangcode", sellangcode);
                                                            intent.putExtra("usercode", usercode);
                                                            intent.putExtra("actvusercode", actvusercode);
                                                            intent.putExtra("actvusertype", actvusertype);
                                                            intent.putExtra("actvusername", actvusername);
                                                            intent.putExtra("profileusrname", profileusrname);
                                                            intent.putExtra("totalcount", "0");
                                                            intent.putExtra("totalcountmsg", "0");
                                                            // WHN SUB VERTICAL WANT TO LOAD FROM VERTICAL ACTIVITY
                                                            intent.putExtra("calltype", "subvertical");
                                                            intent.putExtra("subname", name);
                                                            intent.putExtra("vertid", nameid);
                                                            intent.putExtra("levelone", "no");

                                                            startActivity(intent);

                                                    } else if (namelink.equals("2")) {
                                                        // TO LOAD SOMETHING SUB CAT
                                                        Intent intent = new Intent(VerticalFeed.this, ProfileList.class);
                                                        intent.putExtra("sellangcode", sellangcode);
                                                        intent.putExtra("usercode", usercode);
                                                        intent.putExtra("actvusercode", actvusercode);
                                                        intent.putExtra("actvusertype", actvusertype);
                                                        intent.putExtra("actvusername", actvusername);
                                                        intent.putExtra("profileusrname", profileusrname);
                                                        intent.putExtra("totalcount", "0");
                                                        intent.putExtra("totalcountmsg", "0");
                                                        intent.putExtra("issubcatload", "yes");
                                                        intent.putExtra("subcatname", name);
                                                        intent.putExtra("subcatid", nameid);
                                                        // The two ProfileList branches differ only here:
                                                        // subcatidlink carries whichever code, "2" or "3",
                                                        // was chosen.
                                                        intent.putExtra("subcatidlink", namelink);
                                                        startActivity(intent);
                                                    } else if (namelink.equals("3")) {
                                                        // TO LOAD SOMETHING SUB CAT
                                                        Intent intent = new Intent(VerticalFeed.this, ProfileList.class);
                                                        intent.putExtra("sellangcode", sellangcode);
                                                        intent.putExtra("usercode", usercode);
                                                        intent.putExtra("actvusercode", actvusercode);
                                                        intent.putExtra("actvusertype", actvusertype);
                                                        intent.putExtra("actvusername", actvusername);
                                                        intent.putExtra("profileusrname", profileusrname);
                                                        intent.putExtra("totalcount", "0");
                                                        intent.putExtra("totalcountmsg", "0");
                                                        intent.putExtra("issubcatload", "yes");
                                                        intent.putExtra("subcatname", name);
                                                        intent.putExtra("subcatid", nameid);
                                                        intent.putExtra("subcatidlink", namelink);

                                                        startActivity(intent);
                                                    } else if (namelink.equals("4")) {
                                                        // GO TO posiview
                                                        Intent intent = new Intent(VerticalFeed.this, PostView.class);
                                                        intent.putExtra("sellangcode", sellangcode);
                                                        intent.putExtra("usercode", usercode);
                                                        intent.putExtra("actvusercode", actvusercode);
                                                        intent.putExtra("actvusertype", actvusertype);
                                                        intent.putExtra("actvusername", actvusername);
                                                        intent.putExtra("postid", "0");
                                                        intent.putExtra("profileusrname", profileusrname);
                                                        intent.putExtra("totalcount", "0");
                                                        intent.putExtra("totalcountmsg", "0");
                                                        intent.putExtra("issubcatload", "yes");
                                                        intent.putExtra("subcatname", name);
                                                        intent.putExtra("subcatid", nameid);
                                                        startActivity(intent);
                                                    } else if (namelink.equals("5")) {
                                                        // open browser url
                                                        myreqfun objcallfun = new myreqfun(VerticalFeed.this, VerticalFeed.this);
                                                        objcallfun.showbrowserurl(namebrowselinktext, name);
                                                    }

                                                }

                                            });

                                        }
                                    });

                                }


                                if (subcatflow.equals("[]")) {
                                    spinnersub.setVisibility(View.GONE);
                                } else {
                                    // The localized lbl187 prompt goes first with id and link "0",
                                    // so the spinner starts on an entry that does nothing. A "0"
                                    // is also appended to mainbrowselinktext so its spinner part
                                    // lines up with spinner positions.
                                    mainsubcat.add(((app_alwaysrun) VerticalFeed.this.getApplicationContext()).applanguage.get("lbl187"));
                                    mainsubcatid.add("0");
                                    mainsubcatlink.add("0");
                                    mainbrowselinktext.add("0");
                                    JSONArray jsonarray1 = new JSONArray(subcatflow);
                                    for (int j = 0; j < jsonarray1.length(); j++) {
                                        JSONObject jsonobj1 = jsonarray1.getJSONObject(j);
                                        mainsubcat.add(jsonobj1.getString("mainsubcat"));
                                        mainsubcatid.add(jsonobj1.getString("mainsubcatid"));
                                        mainsubcatlink.add(jsonobj1.getString("mainsubcatlink"));
                                        mainbrowselinktext.add(jsonobj1.getString("browselinktext"));
                                    }


                                    spinnersub.setVisibility(View.VISIBLE);
                                    // Spinner positions match mainsubcat indexes, with the prompt
                                    // at position 0.
                                    spinnersub.setItems(mainsubcat);
                                    spinnersub.setSelectedIndex(0);
                                    spinnersub.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                                        @Override
                                        public void onItemSelected(MaterialSpinner spinner, int position, long id, String item) {


                                            String name = mainsubcat.get(position);
                                            String nameid = mainsubcatid.get(position);
                                            String namelink = mainsubcatlink.get(position);
                                            // mainbrowselinktext holds the popup entries before
                                            // the spinner entries, so the spinner position is
                                            // shifted by maincat.size(). Example: with 3 popup
                                            // items, spinner position 2 reads index 5, which is
                                            // the second sub item after the prompt at index 3.
                                            String namebrowselinktext = mainbrowselinktext.get(maincat.size() + position);

                                            // FOR RESET
                                            spinnersub.setSelectedIndex(0);

                                            // Same link codes and targets as the popup handler;
                                            // picking the prompt lands in the "0" branch and does
                                            // nothing.
                                            if (namelink.equals("0")) {
                                                // TAKE NO ACTION
                                            } else if (namelink.equals("1")) {

                                                // GO TO NEW VERTICAL
                                                Intent intent = new Intent(VerticalFeed.this, vertical.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", usercode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                // WHN SUB VERTICAL WANT TO LOAD FROM VERTICAL ACTIVITY
                                                intent.putExtra("calltype", "subvertical");
                                                intent.putExtra("subname", name);
                                                intent.putExtra("vertid", nameid);
                                                intent.putExtra("levelone", "no");
                                                startActivity(intent);

                                            } else if (namelink.equals("2")) {
                                                // LOAD SOMETHING SUB CAT
                                                Intent intent = new Intent(VerticalFeed.this, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", usercode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", name);
                                                intent.putExtra("subcatid", nameid);
                                                intent.putExtra("subcatidlink", namelink);
                                                startActivity(intent);
                                            } else if (namelink.equals("3")) {
                                                // TO LOAD SOMETHING SUB CAT
                                                Intent intent = new Intent(VerticalFeed.this, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", usercode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", name);
                                                intent.putExtra("subcatid", nameid);
                                                intent.putExtra("subcatidlink", namelink);
                                                startActivity(intent);
                                            } else if (namelink.equals("4")) {
                                                // GO TO posiview
                                                Intent intent = new Intent(VerticalFeed.this, PostView.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", usercode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("postid", "0");
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", name);
                                                intent.putExtra("subcatid", nameid);
                                                startActivity(intent);
                                            } else if (namelink.equals("5")) {
                                                // open browser url
                                                myreqfun objcallfun = new myreqfun(VerticalFeed.this, VerticalFeed.this);
                                                objcallfun.showbrowserurl(namebrowselinktext, name);
                                            }


                                        }
                                    });
                                }


                            } catch (JSONException e) {
                                // A parse failure hides both controls, even if one of the two
                                // lists was read before the error.
                                spinnersub.setVisibility(View.GONE);
                                centergreenbut.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        } else {
                            spinnersub.setVisibility(View.GONE);
                            centergreenbut.setVisibility(View.GONE);
                        }
                        // Every success path ends here and the error path also dismisses the
                        // dialog, so the non-cancelable dialog does not outlive the request.
                        stoploading();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                spinnersub.setVisibility(View.GONE);
                centergreenbut.setVisibility(View.GONE);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");

                params.put("horiid", verticalid);

                params.put("sellangcode", sellangcode);


                return params;
            }
        };

        // The timeout is 50000 ms and retry always rethrows, so a timeout or error goes straight
        // to the error listener with no second attempt, whatever getCurrentRetryCount reports.
        str.setRetryPolicy(new RetryPolicy() {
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
        // The dialog is up before the request is queued; the queue's cache, shared with the post
        // requests, is cleared first.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(str);

    }


    /**
     * Uses the "pleasewait" text from the language map and is neither determinate nor cancelable,
     * so the user waits until stoploading dismisses it.
     */
    protected void showloading() {

        String progressmessage = ((app_alwaysrun) this.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(progressmessage);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();

    }

    protected void stoploading() {
        loaddialog.dismiss();
    }

    /**
     * loaddatapost turns the pull-to-refresh spinner on before each request, and both of its
     * handlers turn it off.
     */
    public void showloadingswipe() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stoploadingswipe() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The list behind the current adapter; a refresh replaces it rather than clearing it.
     */
    List<post> postList;

    /**
     * Requests one page of posts: lim and off become the limit and offset parameters, and calltime
     * is "first" for the initial or refreshed page and "second" for scroll loads. The success
     * handler appends posts to readapter and advances the shared offset.
     */
    private void loaddatapost(final int lim, final int off, final String calltime) {

        loadpost = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        stoploadingswipe();
                        Log.d("Response post", response.toString());


                        // Any non-empty body counts as a page: offset grows before parsing, and
                        // islast is set only by an empty body or an error.
                        if (!response.equals("")) {
                            islast = false;
                            // Reads the fields, not lim and off; every call in this class passes
                            // the current field values, so the two agree.
                            offset = limit + offset;

                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                // Each array element becomes one post appended in order. A missing
                                // key throws JSONException, which ends the loop, keeps the posts
                                // already added and is only logged.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobj = jsonarray.getJSONObject(i);

                                    String oripostid, horiid, postusrtype, postuserid, posttype, posttext, filename, posttime, privacyid,
                                            isshared, shposttext, shoripostid, shprivacyid, shpostusrtype, shpostuserid, username,
                                            userpropic, isuserlike, totallike, isusercomment, isusershare,
                                            totalcomment, totalshare, shposttime, shrusername, shruserpropic,
                                            myuserid, userpropiclg, shruserpropiclg, totalviews, isuserlikereact,
                                            totallove, totalhaha, totalwow, totalsad, totalangry, istagged, shistagged, issavedpost,
                                            isyoutubelink, youtubevideoid, postinfotype, village, taluka, district, departmenttype, postanonomous, iseditedpost, ispostverify, issharedpostverify, istaggednames, isaprovepost;
                                    oripostid = jsonobj.getString("oripostid");
                                    horiid = jsonobj.getString("horiid");
                                    postusrtype = jsonobj.getString("postusrtype");
                                    postuserid = jsonobj.getString("postuserid");
                                    posttype = jsonobj.getString("posttype");
                                    posttext = jsonobj.getString("posttext");
                                    filename = jsonobj.getString("filename");
                                    posttime = jsonobj.getString("posttime");
                                    privacyid = jsonobj.getString("privacyid");


                                    isshared = jsonobj.getString("isshared");
                                    shposttext = jsonobj.getString("shposttext");
                                    shoripostid = jsonobj.getString("shoripostid");
                                    shprivacyid = jsonobj.getString("shprivacyid");
                                    shpostusrtype = jsonobj.getString("shpostusrtype");
                                    shpostuserid = jsonobj.getString("shpostuserid");
                                    username = jsonobj.getString("username");
                                    userpropic = jsonobj.getString("userpropic");
                                    isuserlike = jsonobj.getString("isuserlike");
                                    totallike = jsonobj.getString("totallike");
                                    isusercomment = jsonobj.getString("isusercomment");
                                    isusershare = jsonobj.getString("isusershare");
                                    totalcomment = jsonobj.getString("totalcomment");
                                    totalshare = jsonobj.getString("totalshare");
                                    shposttime = jsonobj.getString("shposttime");
                                    shrusername = jsonobj.getString("shrusername");
                                    shruserpropic = jsonobj.getString("shruserpropic");
                                    myuserid = jsonobj.getString("myuserid");
                                    userpropiclg = jsonobj.getString("userpropiclg");
                                    shruserpropiclg = jsonobj.getString("shruserpropiclg");
                                    totalviews = jsonobj.getString("totalviews");
                                    isuserlikereact = jsonobj.getString("isuserlikereact");
                                    totallove = jsonobj.getString("totallove");
                                    totalhaha = jsonobj.getString("totalhaha");
                                    totalwow = jsonobj.getString("totalwow");
                                    totalsad = jsonobj.getString("totalsad");
                                    totalangry = jsonobj.getString("totalangry");
                                    istagged = jsonobj.getString("istagged");
                                    shistagged = jsonobj.getString("shistagged");
                                    issavedpost = jsonobj.getString("issavedpost");
                                    isyoutubelink = jsonobj.getString("isyoutubelink");
                                    youtubevideoid = jsonobj.getString("youtubevideoid");
                                    postinfotype = jsonobj.getString("postinfotype");
                                    village = jsonobj.getString("village");
                                    taluka = jsonobj.getString("taluka");
                                    district = jsonobj.getString("district");
                                    departmenttype = jsonobj.getString("departmenttype");
                                    postanonomous = jsonobj.getString("postanonomous");
                                    iseditedpost = jsonobj.getString("iseditedpost");
                                    ispostverify = jsonobj.getString("ispostverify");
                                    issharedpostverify = jsonobj.getString("issharedpostverify");
                                    istaggednames = jsonobj.getString("istaggednames");
                                    isaprovepost = jsonobj.getString("isaprovepost");

                                    // Arguments must follow the post constructor's order; loaded
                                    // posts pass "" as the 39th argument where the placeholder
                                    // passes "yes", and TAG as the 40th.
                                    post cmmdt = new post(oripostid,
                                            horiid,
                                            postusrtype,
                                            postuserid,
                                            posttype,
                                            posttext,
                                            filename,
                                            posttime,
                                            privacyid,
                                            isshared,

                                            shposttext,
                                            shoripostid,
                                            shprivacyid,
                                            shpostusrtype,
                                            shpostuserid,
                                            username,
                                            userpropic,
                                            isuserlike,
                                            totallike,
                                            isusercomment,

                                            isusershare,
                                            totalcomment,
                                            totalshare,
                                            shposttime,
                                            shrusername,
                                            shruserpropic,
                                            myuserid,
                                            userpropiclg,
                                            shruserpropiclg,
                                            totalviews, isuserlikereact, totallove, totalhaha, totalwow, totalsad, totalangry,
                                            istagged, shistagged, "", TAG, issavedpost, isyoutubelink, youtubevideoid, postinfotype, village, taluka, district, departmenttype, postanonomous, iseditedpost, ispostverify, issharedpostverify, istaggednames, isaprovepost);
                                    readapter.add(cmmdt);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        } else {
                            islast = true;
                        }
                        // stoploading PROGRESS
                        if (calltime.equals("first")) {
                            // Only the first page runs this block; it stops the spinner again,
                            // although stoploadingswipe above already did that for every call, and
                            // re-hides the empty-state views.
                            mSwipeRefreshLayout.setRefreshing(false);

                            dgnotifynoimg.setVisibility(View.GONE);
                            dgnotifynotxt.setVisibility(View.GONE);
                        }
                        // Cleared last, after all posts are appended, so the next scroll load can
                        // start.
                        islodingdatapost = false;
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingswipe();

                // An error ends paging: islast blocks scroll loads until a pull-to-refresh resets
                // it.
                islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;

            }
        }) {
            /**
             * Request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these values when it builds the body: the paging values, calltime,
                // the vertical id as horiid, the active user's code and type, and the city id held
                // by the application object.
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);

                params.put("horiid", verticalid);

                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                params.put("mycityid", ((app_alwaysrun) VerticalFeed.this.getApplicationContext()).getmycityid());

                return params;
            }
        };

        // Same policy as the category request: a 50000 ms timeout and no second attempt.
        loadpost.setRetryPolicy(new RetryPolicy() {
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
        // The swipe spinner shows before the request is queued, and both response handlers turn it
        // off.
        showloadingswipe();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);


    }

    /**
     * Public entry point that starts the new-post screen as if the button were tapped;
     * performClick goes through onClick.
     */
    public void addpostauto() {

        butaddnewpost.performClick();
    }

    /**
     * Each branch compares the clicked view by identity with a field; they are separate ifs, but a
     * given view matches at most one.
     */
    @Override
    public void onClick(View v) {

        if (v == butback) {
            this.onBackPressed();
        }

        if (v == homebut) {
            // finishAffinity closes this activity and those below it in the task. Home then starts
            // with the current session extras and counts, and the later finish() applies to this
            // activity, which is already finishing.
            finishAffinity();
            ActivityCompat.finishAffinity(this);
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

        // PostAdd gets the session extras plus "isfromfeed" and the feed's id and name; verticals
        // "46" and "48" also set userposttype to "complaint" or "shortvideo".
        if (v == butaddnewpost) {
            Intent intent = new Intent(this, PostAdd.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode", actvusercode);
            intent.putExtra("actvusertype", actvusertype);
            intent.putExtra("actvusername", actvusername);
            intent.putExtra("profileusrname", profileusrname);
            intent.putExtra("totalcount", totalcount);
            intent.putExtra("totalcountmsg", totalcountmsg);
            intent.putExtra("isfromfeed", "yes");
            intent.putExtra("feedid", verticalid);
            intent.putExtra("feedname", verticalname);
            if (verticalid.equals("46")) {
                intent.putExtra("userposttype", "complaint");
            }
            if (verticalid.equals("48")) {
                intent.putExtra("userposttype", "shortvideo");
            }

            startActivity(intent);
        }

        // The share text joins two localized strings, the link, "&t=co" and "&l=" plus the
        // language code with no separators added. For example, "en" gives a text ending in
        // "&t=co&l=en". It is sent through ACTION_SEND as plain text.
        if (v == sharecomplaintlink) {

            String link = "";
            String str = ((app_alwaysrun) this.getApplicationContext()).applanguage.get("sharecomptext1");
            String str1 = ((app_alwaysrun) this.getApplicationContext()).applanguage.get("sharecomptext2");
            String str2 = "https://www.share.example/link/index.php?i=1";
            String str3 = "t=co";
            String str5 = "&l=" + sellangcode;

            link = link + str;
            link = link + str1;
            link = link + str2;
            link = link + "&" + str3;
            link = link + str5;

            // Share complaint link
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }
    }


    /**
     * Only delegates to the default; butback also calls this.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Called only for configuration changes that the manifest declares this activity handles; the
     * override adds nothing to the default.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Starts the notification service and registers for "mynotifycounter" broadcasts each time the
     * activity comes to the front. onPause undoes both, so the two must stay paired, since
     * unregistering a receiver that is not registered throws.
     */
    @Override
    public void onResume() {
        super.onResume();

        startService(intentnotify);

        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters before stopping the service, so no counter broadcast arrives after the
        // activity is paused.
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }


    // FOR BACKROUND SERVICE
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        // Broadcasts registered this way are delivered on the main thread, so updateUI can touch
        // the views directly.
        @Override
        public void onReceive(Context context, Intent intent) {

            updateUI(intent);
        }
    };

    /**
     * Both extras must be present, since equals is called on them. "0" hides a badge and clears
     * its text, and any other value is shown as it is. The received values also replace totalcount
     * and totalcountmsg, so later navigation from this screen forwards the latest counts.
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
        // Written to standard output, which Android sends to logcat under the System.out tag.
        System.out.println("count  " + getApplicationContext() + " " + totalcount);

        /*****      FOR MESSAGE *******/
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

}

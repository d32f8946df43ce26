/*
 * Shows the active user's notifications in a paged, pull-to-refresh list fed by a POST endpoint.
 * onCreate copies session values from the launching intent, builds the RecyclerView with an
 * AdapterNotify over a shared list, and requests the first page. The swipe listener restarts from
 * offset 0 with a fresh list and adapter, and the bottom-scroll listener requests the next page.
 * loaddatanotify posts limit, offset and the user fields, turns each JSON object in the reply into
 * a notify item added through the adapter, and advances the offset. The flags dgnotifyislast and
 * islodingnotify are shared by the listeners and the response callbacks; they stop page loads
 * after an empty reply or error, and while a load is running.
 */
package com.branotor.bola;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.notify;
import com.branotor.bola.myadapter.AdapterNotify;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class notify_act extends AppCompatActivity {

    TextView dgnotifynotxt;
    ImageView dgnotifynoimg;

    SwipeRefreshLayout swipenotify;
    RecyclerView recyclerViewnotify;
    AdapterNotify dgnotifyreadapter;
    List<notify> dgnotifyList;

    /**
     * Set once a reply is empty or a request fails; while true, reaching the bottom requests
     * nothing until a refresh clears it.
     */
    public boolean dgnotifyislast = false;
    /**
     * True from the moment a bottom-scroll load is queued until its response or error callback
     * runs, so repeated bottom events don't queue the same page twice.
     */
    public boolean islodingnotify = false;
    /**
     * Page size and the offset of the next page; the offset grows by the limit after each
     * non-empty reply, e.g. 0, then 15, then 30.
     */
    public int dgnotifylimit = 15;
    public int dgnotifyoffset = 0;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, totalcount;
    private RequestQueue volleyqueue;
    private StringRequest notifysetvolleyreq;
    private String notifyset;
    String dgnotifyurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays; the
        // next line also keeps the screen on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_notify);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //basic class required
        new myreqfun(this, this);
        myreqfun.handleSSLHandshake();

        //Get All value
        Intent intent = getIntent();
        // Each extra is copied only if present, so a missing one leaves its field null, and that
        // null is passed on as is to the adapter and the request parameters.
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

        volleyqueue = Volley.newRequestQueue(this);
        // Endpoint addresses are built from the base address in the urlapi string resource.
        notifyset = getString(R.string.urlapi) + "Notify_All_Read.php";
        dgnotifyurl = getString(R.string.urlapi) + "Notify_All_Show.php";

        //get Language variable
        TextView dgnotifyhead = (TextView) findViewById(R.id.dgnotifyhead);
        // Header text comes from the application's language map under the key lbl115, so the
        // application context must be an app_alwaysrun instance for the cast to succeed.
        dgnotifyhead.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl115"));

        dgnotifynoimg = (ImageView) this.findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt = (TextView) findViewById(R.id.dgnotifynotxt);

        //Recycler View
        swipenotify = (SwipeRefreshLayout) findViewById(R.id.swipenotify);
        recyclerViewnotify = (RecyclerView) findViewById(R.id.recyclerViewnotify);

        recyclerViewnotify.setHasFixedSize(true);
        recyclerViewnotify.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewnotify.setItemAnimator(new DefaultItemAnimator());

        dgnotifyislast = false;
        islodingnotify = false;
        // The same list instance is handed to the adapter, and a refresh replaces both together.
        dgnotifyList = new ArrayList<>();
        dgnotifyreadapter = new AdapterNotify(this, dgnotifyList, sellangcode, actvusercode, actvusertype, usercode, actvusername, notify_act.this, profileusrname);
        recyclerViewnotify.setAdapter(dgnotifyreadapter);

        //default value
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);
        dgnotifylimit = 15;
        dgnotifyoffset = 0;
        // calltime "first" tells the response handler to update the empty-state views; the same
        // value is also sent to the server as a parameter.
        loaddatanotify(dgnotifylimit, dgnotifyoffset, "first", actvusercode, actvusertype);

        //refresh set on recycler view
        swipenotify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh discards loaded items by building a new list and adapter rather than
                // clearing the old ones, and resets paging so the request starts at offset 0
                // again.
                dgnotifyislast = false;
                islodingnotify = false;
                dgnotifyList = new ArrayList<>();
                dgnotifyreadapter = new AdapterNotify(notify_act.this, dgnotifyList, sellangcode, actvusercode, actvusertype, usercode, actvusername, notify_act.this, profileusrname);
                recyclerViewnotify.setAdapter(dgnotifyreadapter);
                dgnotifylimit = 15;
                dgnotifyoffset = 0;
                loaddatanotify(dgnotifylimit, dgnotifyoffset, "first", actvusercode, actvusertype);
            }
        });


        recyclerViewnotify.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // load the next page unless the last one was reached or a load is running
                if (dgnotifyislast == false) {
                    if (islodingnotify == false) {
                        islodingnotify = true;
                        // Uses the offset already advanced by the previous reply, e.g. 15 after a
                        // first page of 15; "second" leaves the empty-state views untouched.
                        loaddatanotify(dgnotifylimit, dgnotifyoffset, "second", actvusercode, actvusertype);
                    }
                }
            }
        });


    }

    /**
     * Shows the swipe layout's spinner; it is called just before each request is queued, and
     * stoploading clears it in both callbacks.
     */
    public void showloading() {
        swipenotify.setRefreshing(true);
    }

    public void stoploading() {
        swipenotify.setRefreshing(false);
    }

    /**
     * Posts one page request and handles its reply through Volley's listeners. lim and off select
     * the page, calltime marks whether this is the first page, and the user code and type are sent
     * to identify whose notifications are wanted.
     */
    private void loaddatanotify(final int lim, final int off, final String calltime, final String actvusercode, final String actvusertype) {
        StringRequest dgnotifyvolleyreg = new StringRequest(Request.Method.POST, dgnotifyurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post", response.toString());
                // An empty body means there are no more items, so it sets dgnotifyislast instead
                // of parsing.
                if (!response.equals("")) {
                    dgnotifyislast = false;
                    // The offset advances before parsing, so a reply that fails to parse still
                    // moves paging forward by one page.
                    dgnotifyoffset = dgnotifylimit + dgnotifyoffset;
                    try {
                        // The reply must be a JSON array of objects. Each field is read with
                        // getString, so an object missing any field throws and ends the loop, and
                        // the items added before it remain.
                        JSONArray dgflistaaray = new JSONArray(response);
                        for (int i = 0; i < dgflistaaray.length(); i++) {
                            JSONObject dgnotifyresult = dgflistaaray.getJSONObject(i);

                            String notifytype = dgnotifyresult.getString("notifytype");
                            String notifycount = dgnotifyresult.getString("notifycount");
                            String oripostid = dgnotifyresult.getString("oripostid");
                            String posttype = dgnotifyresult.getString("posttype");
                            String posttext = dgnotifyresult.getString("posttext");
                            String isread = dgnotifyresult.getString("isread");
                            String notifytime = dgnotifyresult.getString("notifytime");
                            String notifyusernm = dgnotifyresult.getString("notifyusernm");
                            String notifyid = dgnotifyresult.getString("notifyid");

                            notify ship = new notify(notifytype, notifycount, oripostid, posttype, posttext, isread, notifytime, notifyusernm, notifyid);
                            dgnotifyreadapter.add(ship);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dgnotifyislast = true;
                }
                // Only the first page decides the empty state: an empty first reply shows the
                // lbl116 message and image, and a non-empty one hides them.
                if (calltime.equals("first")) {
                    swipenotify.setRefreshing(false);
                    if (response.equals("")) {
                        dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl116"));
                        dgnotifynoimg.setVisibility(View.VISIBLE);
                        dgnotifynotxt.setVisibility(View.VISIBLE);
                    } else {
                        dgnotifynoimg.setVisibility(View.GONE);
                        dgnotifynotxt.setVisibility(View.GONE);
                    }
                }
                // Cleared last, so the next bottom-scroll can request the following page.
                islodingnotify = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                // Any error marks the list as finished, so no further pages are requested until
                // the user refreshes.
                dgnotifyislast = true;
                if (calltime.equals("first")) {
                    swipenotify.setRefreshing(false);
                }
                islodingnotify = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body; limit and offset go as decimal strings,
                // e.g. "15" and "30" for the third page.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };

        // Each attempt may take up to 50000 ms, and retry rethrows the error, so a failed attempt
        // reaches the error listener without being tried again.
        dgnotifyvolleyreg.setRetryPolicy(new RetryPolicy() {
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

        //request call
        showloading();
        // The queue's cache is emptied before every page request is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(dgnotifyvolleyreg);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

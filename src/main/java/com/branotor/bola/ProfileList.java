/*
 * Shows a scrollable, paged list of user profiles fetched with Volley POST requests from the
 * server's Load_Profile_List.php endpoint, ten rows at a time. The session values and subcategory
 * settings arrive as intent extras and are passed on to the adapter, the footer and every activity
 * started from here. The first load runs in onCreate, swipe-to-refresh discards the list and
 * reloads from offset 0, and reaching the bottom of the list loads the next page. The fields
 * offset, islast and islodingdatapost are shared between the scroll listener and the request
 * callbacks, and they decide when another page may be requested. While the activity is resumed, a
 * broadcast receiver keeps the notification and message badges up to date.
 */
package com.branotor.bola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.profilelist;
import com.branotor.bola.myadapter.AdapterProfileList;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileList extends AppCompatActivity implements View.OnClickListener {
    SwipeRefreshLayout mSwipeRefreshLayout;
    AdapterProfileList readapter;
    List<profilelist> profileList;
    RecyclerView recyclerView;
    private RequestQueue volleyqueue;
    /**
     * Set to "yes" by the caller to title the screen with subcatname; any other value uses a
     * localized label instead.
     */
    public String issubcatload = "no";
    public String subcatname = "0";
    public String subcatid = "0";
    /**
     * Only the value "2" changes behaviour: the first profile in the response is opened directly
     * and this screen closes.
     */
    public String subcatidlink = "0";
    String url;
    StringRequest loadprofile;
    /**
     * Becomes true when the server returns an empty body or the request fails, which stops
     * scroll-driven loading until a refresh resets it.
     */
    public boolean islast = false;
    public int limit = 10;
    /**
     * The start row of the next page; each non-empty response advances it by limit, so the pages
     * start at 0, 10, 20 and so on.
     */
    public int offset = 0;
    /**
     * Guards against overlapping page loads: the scroll listener sets it before it requests a
     * page, and both request callbacks clear it.
     */
    public boolean islodingdatapost = false;

    public ImageButton butback, homebut;
    TextView postviewtitle;
    String usercode, sellangcode, actvusercode, profileusrname, actvusertype, actvusername;
    String totalcount, totalcountmsg;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    private TextView totalnotify;
    private TextView totalmessage;
    public ImageButton chatmessage;
    private Intent intentnotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_profile_list);
        totalnotify = (TextView) findViewById(R.id.totalnotify);
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);
        // The same intent is used in onResume and onPause, so the service that is started is the
        // one that is later stopped.
        intentnotify = new Intent(this,loadpushnotify.class);

        myreqfun fnobj = new myreqfun(this,this);
        myreqfun.handleSSLHandshake();
        Intent localIntent = getIntent();
        // Each extra is optional; a missing session extra stays null, while the four subcategory
        // fields keep their declared defaults.
        if(localIntent.hasExtra("sellangcode")) {
            sellangcode = localIntent.getStringExtra("sellangcode");
        }
        if(localIntent.hasExtra("usercode")) {
            usercode = localIntent.getStringExtra("usercode");
        }
        if(localIntent.hasExtra("actvusercode")) {
            actvusercode = localIntent.getStringExtra("actvusercode");
        }
        if(localIntent.hasExtra("actvusertype")){
            actvusertype = localIntent.getStringExtra("actvusertype");
        }
        if(localIntent.hasExtra("actvusername")) {
            actvusername = localIntent.getStringExtra("actvusername");
        }
        if(localIntent.hasExtra("profileusrname")){
            profileusrname = localIntent.getStringExtra("profileusrname");
        }
        if(localIntent.hasExtra("totalcount")) {
            totalcount = localIntent.getStringExtra("totalcount");
        }
        if(localIntent.hasExtra("totalcountmsg")) {
            totalcountmsg = localIntent.getStringExtra("totalcountmsg");
        }

        if(localIntent.hasExtra("issubcatload")) {
            issubcatload = localIntent.getStringExtra("issubcatload");
        }
        if(localIntent.hasExtra("subcatname")) {
            subcatname = localIntent.getStringExtra("subcatname");
        }
        if(localIntent.hasExtra("subcatid")) {
            subcatid = localIntent.getStringExtra("subcatid");
        }
        if(localIntent.hasExtra("subcatidlink")) {
            subcatidlink = localIntent.getStringExtra("subcatidlink");
        }
        AppFooter appFooter = new AppFooter(this,sellangcode,usercode,this,actvusercode,actvusertype,actvusername,profileusrname,totalcount,"",totalcountmsg);

        postviewtitle = (TextView) findViewById(R.id.headertitle);

        dgnotifynoimg = (ImageView) findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt = (TextView) findViewById(R.id.dgnotifynotxt);
        // The empty-list image and text stay hidden until a first load returns an empty body.
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);

        if(issubcatload.equals("yes")){
            postviewtitle.setText(subcatname);
        }else{
            postviewtitle.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl144"));
        }
        volleyqueue = Volley.newRequestQueue(this);
        // The base address comes from a string resource, so every request in this screen goes to
        // the same endpoint under it.
        url = getString(R.string.urlapi)+"Load_Profile_List.php";
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipenotify);
        recyclerView = (RecyclerView) findViewById(R.id.list_vertical_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The flags and paging are set to their starting state before the first request, the same
        // way the refresh handler resets them.
        islast = false;
        islodingdatapost = false;
        profileList = new ArrayList<profilelist>();
        readapter = new AdapterProfileList(this,profileList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);

        recyclerView.setAdapter(readapter);
        limit = 10;
        offset = 0;
        // Passing "first" lets the response handler show or hide the empty-list message; scroll
        // loads pass "second" and never touch it.
        loaddataprofile(limit, offset,"first");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh replaces the list and adapter instead of clearing them, so rows from
                // the old list cannot reappear; paging restarts at limit 10, offset 0.
                islast = false;
                islodingdatapost = false;
                profileList = new ArrayList<profilelist>();
                readapter = new AdapterProfileList(ProfileList.this, profileList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
                recyclerView.setAdapter(readapter);
                limit = 10;
                offset = 0;
                loaddataprofile(limit, offset,"first");
            }
        });

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // A new page is requested only when more rows may exist and no page load is in
                // progress, so fast repeated scroll events send just one request.
                if(!islast) {
                    if(!islodingdatapost) {
                        islodingdatapost = true;
                        loaddataprofile(limit, offset, "second");
                    }
                }
            }
        });

        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);



        homebut   = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);
        // The message badge shows the count passed in from the previous screen and is hidden when
        // that count is "0".
        if(!totalcountmsg.equals("0")){
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }

        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // Opens the messages screen with the current session extras; the badge text below does the
        // same on click.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileList.this,msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode",actvusercode);
                intent.putExtra("actvusertype",actvusertype);
                intent.putExtra("actvusername",actvusername);
                intent.putExtra("profileusrname",profileusrname);
                intent.putExtra("totalcount",totalcount);
                intent.putExtra("totalcountmsg",totalcountmsg);
                startActivity(intent);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileList.this,msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode",actvusercode);
                intent.putExtra("actvusertype",actvusertype);
                intent.putExtra("actvusername",actvusername);
                intent.putExtra("profileusrname",profileusrname);
                intent.putExtra("totalcount",totalcount);
                intent.putExtra("totalcountmsg",totalcountmsg);
                startActivity(intent);
            }
        });
        fnobj.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no");
    }

    @Override
    public void onClick(View v) {
        // Back uses the normal back handling; home clears this task's activities, starts home with
        // the session extras and finishes this screen.
        if(v==butback){
            onBackPressed();
        }
        if(v==homebut){
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            Intent intent = new Intent(ProfileList.this,home.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode",actvusercode);
            intent.putExtra("actvusertype",actvusertype);
            intent.putExtra("actvusername",actvusername);
            intent.putExtra("profileusrname",profileusrname);
            intent.putExtra("totalcount",totalcount);
            intent.putExtra("totalcountmsg",totalcountmsg);
            startActivity(intent);
            finish();
        }
    }

    public void showloading(){
        // Spins the swipe-refresh indicator; each request turns it on before it is queued, and
        // both callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }
    public void stoploading(){
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The limit and offset parameters are captured by getParams at the moment of the call, while
     * the response handler advances the field ProfileList.this.offset. For example, the first call
     * sends offset 0, a non-empty reply sets the field to 10, and the next scroll call sends 10.
     */
    private void loaddataprofile(final int limit, final int offset, final String calltime){
        loadprofile = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploading();
                        Log.d("Response post", response.toString());
                        // An empty body means the server has no more rows; any other body is
                        // parsed as a JSON array of profile objects.
                        if (!response.equals("")) {
                            String userid,usrtype,username,userpropic,myuserid,contactno,altcontactno,email,website,address,village,taluka,district,pincode;
                            // when "2", the first profile returned is opened directly
                            Boolean isprousersendlinkdata = subcatidlink.equals("2");
                            // The field offset is advanced before parsing, so it still moves
                            // forward when the body is "[]" or fails to parse.
                            islast = false;
                            ProfileList.this.offset = ProfileList.this.offset + ProfileList.this.limit;
                            try {
                                // Every element must carry all fourteen keys; a missing key throws
                                // JSONException and ends the loop, but rows added before it stay
                                // in the adapter.
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    userid = jsonObject.getString("userid");
                                    usrtype = jsonObject.getString("usrtype");
                                    username = jsonObject.getString("username");
                                    userpropic = jsonObject.getString("userpropic");
                                    myuserid = jsonObject.getString("myuserid");
                                    contactno = jsonObject.getString("contactno");
                                    altcontactno = jsonObject.getString("altcontactno");
                                    email = jsonObject.getString("email");
                                    website = jsonObject.getString("website");
                                    address = jsonObject.getString("address");
                                    village = jsonObject.getString("village");
                                    taluka = jsonObject.getString("taluka");
                                    district = jsonObject.getString("district");
                                    pincode = jsonObject.getString("pincode");
                                    profilelist row =  new profilelist(userid,usrtype,username,userpropic,myuserid,contactno,altcontactno,email,website,address,village,taluka,district,pincode);
                                    // Each row is added to the adapter as soon as it is parsed, so
                                    // the list grows one row at a time.
                                    readapter.add(row);
                                    // In direct-open mode only the first row is handled: the
                                    // profile screen is started with badge counts "0", this
                                    // activity finishes, and break skips the remaining rows.
                                    if(isprousersendlinkdata==true){
                                        Intent intent = new Intent(ProfileList.this,profile.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", usercode);
                                        intent.putExtra("actvusercode",actvusercode);
                                        intent.putExtra("actvusertype",actvusertype);
                                        intent.putExtra("actvusername",actvusername);
                                        intent.putExtra("profileusrname",profileusrname);
                                        intent.putExtra("totalcount","0");
                                        intent.putExtra("totalcountmsg","0");
                                        // The profile is treated as the user's own only when the
                                        // row's type matches the active user type and its myuserid
                                        // equals its userid.
                                        if(actvusertype.equals(usrtype) && myuserid.equals(userid)){
                                            intent.putExtra("calltypedt","myprofile");
                                        }else{
                                            intent.putExtra("calltypedt","userprofile");
                                        }
                                        // The picture address is the profile-picture base resource
                                        // followed by the file name returned for the row.
                                        intent.putExtra("profilepicurl", getString(R.string.urlapiprofpic) + userpropic);
                                        intent.putExtra("actprousername", username);
                                        intent.putExtra("profileusrcode", "0");
                                        intent.putExtra("profileusrid", userid);
                                        intent.putExtra("profileusrtype", usrtype);
                                        finish();
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            islast = true;
                        }
                        // Only the first or refresh load controls the empty-list message, so an
                        // empty "second" page just sets islast and leaves the rows on screen.
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            if(response.equals("")) {
                                dgnotifynotxt.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl140"));
                                dgnotifynoimg.setVisibility(View.VISIBLE);
                                dgnotifynotxt.setVisibility(View.VISIBLE);
                            }else{
                                dgnotifynoimg.setVisibility(View.GONE);
                                dgnotifynotxt.setVisibility(View.GONE);
                            }
                        }
                        // This is cleared last, after the page is applied, so the next scroll can
                        // load the following page.
                        islodingdatapost = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure marks the list as finished; further pages load only after a
                        // swipe refresh resets islast.
                        stoploading();
                        islast = true;
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String,String>();
                params.put("unld",        "yes");
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("subcatid", subcatid);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                return params;
            }
        };
        // The request waits up to 50000 ms; retry rethrows the error at once, so Volley reports
        // the first timeout or failure to the error listener without retrying.
        int socketTimeout = 50000;
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return socketTimeout;
            }

            @Override
            public int getCurrentRetryCount() {
                return socketTimeout;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        loadprofile.setRetryPolicy(policy);
        showloading();
        // The queue's response cache is emptied before each request is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadprofile);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * The service and the receiver are started here and stopped in onPause, so badge updates
     * arrive only while this screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //start push notification listener
        startService(intentnotify);
        // Only broadcasts with the action "mynotifycounter" reach the receiver.
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        //stop push notification listener
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }
    /**
     * Every matching broadcast is passed straight to updateUI on the main thread.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    /**
     * Both extras are read with equals, so each broadcast must carry totalcount and totalcountmsg.
     * A value of "0" hides that badge and clears its text; any other value is shown as it is, for
     * example "3".
     */
    private void updateUI(Intent intent) {
        // The stored counts are replaced, so screens opened after this broadcast receive the
        // latest values in their extras.
        totalcount = intent.getStringExtra("totalcount");
        if(totalcount.equals("0")){
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  "+ getApplicationContext()+" "+totalcount);
        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if(totalcountmsg.equals("0")){
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        }else{
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  "+getApplicationContext()+" "+totalcountmsg);
    }
}

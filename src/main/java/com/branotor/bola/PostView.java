/*
 * Shows a paged, scrollable list of posts whose source depends on how the screen was opened: a
 * subcategory, one user's tagged or status posts, the saved posts, a single post, or a shared post
 * link. onCreate reads the session and mode flags from the launching intent, sets the header title
 * and buttons, and starts the first load. loaddatapost then posts those flags to the Load_Post.php
 * endpoint and appends the returned JSON objects to the adapter. Pull-to-refresh resets the list
 * and paging, and reaching the bottom fetches the next page. While the screen is in the
 * foreground, a broadcast receiver keeps the notification and message badges up to date.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.post;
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
 * Handles clicks for the back, home, add-post and job-profile buttons through onClick; the two
 * message views use their own listeners.
 */
public class PostView extends AppCompatActivity implements View.OnClickListener {

    public ImageButton butback,homebut,chatmessage;

    /**
     * The add-post button is public so that addpostauto can trigger it.
     */
    public Button butaddnewpost,aboutuserjobprofile;
    private RequestQueue volleyqueue;
    StringRequest loadpost;
    /**
     * Drives the loading spinner for every request, not only pull-to-refresh; see showloading and
     * stoploading.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Mode flags hold the strings "yes" or "no" and are compared with equals; these defaults stay
     * in place when the intent has no matching extra.
     */
    public String issavepostload = "no";

    Container recyclerView;
    AdapterPost readapter;
    List<post> postList;
    TextView postviewtitle;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    /**
     * postid is sent with every request whatever the mode; url is built once in onCreate.
     */
    String postid,url;

    String isfromtagged = "no";
    String taggedpostuserid;
    String taggedpostusername;
    String taggedpostusertype;
    /**
     * Only read when isfromtagged is "yes", where it picks the status request instead of the
     * tagged one.
     */
    String isfromstatus = "no";

    private Intent intentnotify;

    public String issubcatload = "no";
    public String subcatname = "0";
    public String subcatid = "0";
    /**
     * vertidmain is compared with "49" when deciding whether the job-profile button stays visible.
     */
    public String vertidmain="0";

    /**
     * issharedlink picks between the single-post and shared-link titles and requests; the five
     * fields after it are sent only in the shared-link case.
     */
    public String issharedlink = "no";
    public String isphotgridcall = "no";
    public String callfromclass = "";
    public String profileusrcode = "";
    public String profileusrid = "";
    public String profileusrtype = "";


    /**
     * Paging state shared by the scroll listener and loaddatapost: islast stops further scroll
     * loads, offset advances by limit after each non-empty response, and islodingdatapost blocks a
     * second scroll load while one is in flight.
     */
    public boolean islast = false;
    public int limit = 10;
    public int offset = 0;
    public boolean islodingdatapost = false;

    private TextView totalnotify,totalmessage;


    String sellangcode;
    String usercode;
    String totalcount,totalcountmsg;

    String profileusrname;
    String actvusername,actvusertype,actvusercode;

    /**
     * Runs the same onClick branch a real tap on the add-post button would run, so it opens
     * PostAdd with the current extras.
     */
    public void addpostauto(){
        butaddnewpost.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays, and FLAG_KEEP_SCREEN_ON keeps the display awake while this screen is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_post_view);

        totalnotify = findViewById(R.id.totalnotify);
        totalmessage = findViewById(R.id.chatmessagecnt);

        // The same intent is passed to startService in onResume and stopService in onPause, so
        // both calls target one service.
        intentnotify = new Intent(this, loadpushnotify.class);


        myreqfun myfun = new myreqfun(this,this);
        myreqfun.handleSSLHandshake();

        // Each extra is copied only when present, so a missing extra leaves the field's default.
        // The code later calls equals directly on actvusertype and totalcountmsg, so the caller
        // must always supply those two extras.
        Intent intentvalue = getIntent();
        if(intentvalue.hasExtra("sellangcode")) {
            sellangcode = intentvalue.getStringExtra("sellangcode");
        }
        if(intentvalue.hasExtra("usercode")) {
            usercode = intentvalue.getStringExtra("usercode");
        }
        if(intentvalue.hasExtra("actvusercode")) {
            actvusercode = intentvalue.getStringExtra("actvusercode");
        }
        if(intentvalue.hasExtra("actvusertype")) {
            actvusertype = intentvalue.getStringExtra("actvusertype");
        }
        if(intentvalue.hasExtra("actvusername")) {
            actvusername = intentvalue.getStringExtra("actvusername");
        }
        if(intentvalue.hasExtra("profileusrname")) {
            profileusrname = intentvalue.getStringExtra("profileusrname");
        }
        if(intentvalue.hasExtra("totalcount")) {
            totalcount = intentvalue.getStringExtra("totalcount");
        }
        if(intentvalue.hasExtra("totalcountmsg")) {
            totalcountmsg = intentvalue.getStringExtra("totalcountmsg");
        }

        if(intentvalue.hasExtra("postid")) {
            postid = intentvalue.getStringExtra("postid");
        }

        if(intentvalue.hasExtra("issharedlink")) {
            issharedlink = intentvalue.getStringExtra("issharedlink");
        }

        if(intentvalue.hasExtra("isphotgridcall")) {
            isphotgridcall = intentvalue.getStringExtra("isphotgridcall");
        }
        if(intentvalue.hasExtra("callfromclass")) {
            callfromclass = intentvalue.getStringExtra("callfromclass");
        }
        if(intentvalue.hasExtra("profileusrcode")) {
            profileusrcode = intentvalue.getStringExtra("profileusrcode");
        }
        if(intentvalue.hasExtra("profileusrid")) {
            profileusrid = intentvalue.getStringExtra("profileusrid");
        }
        if(intentvalue.hasExtra("profileusrtype")) {
            profileusrtype = intentvalue.getStringExtra("profileusrtype");
        }

        if(intentvalue.hasExtra("issubcatload")) {
            issubcatload = intentvalue.getStringExtra("issubcatload");
        }
        if(intentvalue.hasExtra("subcatname")) {
            subcatname = intentvalue.getStringExtra("subcatname");
        }
        if(intentvalue.hasExtra("subcatid")) {
            subcatid = intentvalue.getStringExtra("subcatid");
        }
        if(intentvalue.hasExtra("vertidmain")) {
            vertidmain = intentvalue.getStringExtra("vertidmain");
        }

        if(intentvalue.hasExtra("isfromtagged")) {
            isfromtagged = intentvalue.getStringExtra("isfromtagged");
        }
        if(intentvalue.hasExtra("isfromstatus")) {
            isfromstatus = intentvalue.getStringExtra("isfromstatus");
        }
        if(intentvalue.hasExtra("taggedpostusername")) {
            taggedpostusername = intentvalue.getStringExtra("taggedpostusername");
        }
        if(intentvalue.hasExtra("taggedpostuserid")) {
            taggedpostuserid = intentvalue.getStringExtra("taggedpostuserid");
        }
        if(intentvalue.hasExtra("taggedpostusertype")) {
            taggedpostusertype = intentvalue.getStringExtra("taggedpostusertype");
        }

        if(intentvalue.hasExtra("issavepostload")) {
            issavepostload = intentvalue.getStringExtra("issavepostload");
        }

        // The footer gets the same session values passed between screens, with an empty string in
        // the slot after totalcount.
        AppFooter appFooter = new AppFooter(this,sellangcode,usercode,this,actvusercode,actvusertype,actvusername,profileusrname,totalcount,"",totalcountmsg);


        postviewtitle =  (TextView) findViewById(R.id.headertitle);

        dgnotifynoimg = (ImageView) findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt = (TextView) findViewById(R.id.dgnotifynotxt);

        // The empty-state image and text start hidden and are shown only when the first load
        // returns an empty response.
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);

        // The title follows the same priority as the request parameters in getParams: subcategory
        // first, then tagged, then saved posts, and otherwise single post or shared link. For
        // example, a subcategory load that also has isfromtagged set still shows the subcategory
        // name.
        if(issubcatload.equals("yes")) {
            postviewtitle.setText(subcatname);
        }else if(isfromtagged.equals("yes")) {
            postviewtitle.setText(taggedpostusername);
        }else if(issavepostload.equals("yes")) {
            postviewtitle.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl137"));
        }else {
            if(issharedlink.equals("no")) {
                postviewtitle.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl138"));
            }else{
                postviewtitle.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl139"));
            }
        }




        //Start Code For display All POst
        volleyqueue = Volley.newRequestQueue(this);
        // The endpoint is the configured API base string with Load_Post.php appended; every page
        // and mode uses this one URL and tells them apart by POST parameters.
        url = getString(R.string.urlapi) + "Load_Post.php";

        mSwipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.swipesinglepost);

        recyclerView = (Container) findViewById(R.id.recyclerViewsinglepost);
        // setHasFixedSize tells the list that adding items does not change its own size, so
        // appends from paging do not force a full relayout of the container.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Paging is reset before the first request, the same way onRefresh resets it.
        islast = false;
        islodingdatapost = false;
        postList = new ArrayList<>();
        // The adapter gets the same list instance that postList holds, and loaddatapost adds rows
        // through readapter.add.
        readapter = new AdapterPost(this, postList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
        recyclerView.setAdapter(readapter);
        limit = 10;offset = 0;
        // The "first" call type makes the response handler update the empty-state views and is
        // also sent to the server as the calltime parameter.
        loaddatapost(limit,offset,"first");



        //Start Code For Refresh Data
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh does not clear the existing adapter; it builds a new list and
                        // adapter and swaps it in. It then starts again from offset 0 with a page
                        // size of 10.
                        islast = false;
                        islodingdatapost = false;
                        postList = new ArrayList<>();
                        readapter = new AdapterPost(PostView.this, postList
                                ,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
                        recyclerView.setAdapter(readapter);
                        limit = 10;
                        offset = 0;
                        loaddatapost(limit,offset,"first");
                    }
                }
        );



        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Scroll loads happen only while more pages may exist and no scroll load is
                // pending. islodingdatapost is set before the request, and both response listeners
                // clear it, so repeated bottom events during one request start nothing.
                if(islast==false){
                    if(islodingdatapost==false) {
                        islodingdatapost = true;
                        // Passes the current field values, so after a first page of 10 the request
                        // asks for limit 10 and offset 10.
                        loaddatapost(limit,offset,"second");
                    }
                }
            }
        });
        //End Code For display All POst


        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);

        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);

        aboutuserjobprofile = (Button) findViewById(R.id.aboutuserjobprofile);
        aboutuserjobprofile.setOnClickListener(this);
        // The button label comes from the app's language map under the key "aboutuserjobprofile",
        // like the other labels read from applanguage.
        aboutuserjobprofile.setText(((app_alwaysrun)this.getApplicationContext()).applanguage.get("aboutuserjobprofile"));

        // The job-profile button stays only for an active user of type "User" who is viewing a
        // subcategory with vertidmain "49"; every other case hides it.
        if(actvusertype.equals("User") && issubcatload.equals("yes") && vertidmain.equals("49")){
            // job profile button stays visible
        }else{
            aboutuserjobprofile.setVisibility(View.GONE);
        }

        if(issubcatload.equals("yes")) {
            // In a subcategory the add-post label gets the subcategory name appended after " : ",
            // and the same name is forwarded to PostAdd in onClick.
            butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost") + " : " + subcatname);
        }else{
            butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost"));
        }

        // The message badge shows the count passed in the intent and is hidden at "0"; later
        // broadcasts update it through updateUI.
        if(!totalcountmsg.equals("0")){
            totalmessage.setText((totalcountmsg));
        }else{
            totalmessage.setVisibility(View.GONE);
        }
        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // Both the chat icon and its count badge open the messages screen with the same eight
        // session extras.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Intent nextstep = new Intent(PostView.this, msg.class);
            nextstep.putExtra("sellangcode", sellangcode);
            nextstep.putExtra("usercode", usercode);
            nextstep.putExtra("actvusercode", actvusercode);
            nextstep.putExtra("actvusertype", actvusertype);
            nextstep.putExtra("actvusername", actvusername);
            nextstep.putExtra("profileusrname", profileusrname);
            nextstep.putExtra("totalcount", totalcount);
            nextstep.putExtra("totalcountmsg", totalcountmsg);
            startActivity(nextstep);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextstep = new Intent(PostView.this, msg.class);
                nextstep.putExtra("sellangcode", sellangcode);
                nextstep.putExtra("usercode", usercode);
                nextstep.putExtra("actvusercode", actvusercode);
                nextstep.putExtra("actvusertype", actvusertype);
                nextstep.putExtra("actvusername", actvusername);
                nextstep.putExtra("profileusrname", profileusrname);
                nextstep.putExtra("totalcount", totalcount);
                nextstep.putExtra("totalcountmsg", totalcountmsg);
                startActivity(nextstep);
            }
        });

        myfun.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no");

    }

    @Override
    public void onClick(View view) {

        // The checks are separate ifs rather than else-ifs, but a view matches only one button, so
        // one branch runs per click.
        if(view==butback){
            onBackPressed();
        }

        if(view==homebut){
            // Both finishAffinity calls close this task's activities below this one before home is
            // started fresh, so back from home does not return here; finish then ends this
            // activity too.
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            Intent nextstep = new Intent(this, home.class);
            nextstep.putExtra("sellangcode", sellangcode);
            nextstep.putExtra("usercode", usercode);
            nextstep.putExtra("actvusercode", actvusercode);
            nextstep.putExtra("actvusertype", actvusertype);
            nextstep.putExtra("actvusername", actvusername);
            nextstep.putExtra("profileusrname", profileusrname);
            nextstep.putExtra("totalcount", totalcount);
            nextstep.putExtra("totalcountmsg", totalcountmsg);
            startActivity(nextstep);
            finish();
        }

        if(view==butaddnewpost){
            Intent nextstep = new Intent(this, PostAdd.class);
            nextstep.putExtra("sellangcode", sellangcode);
            nextstep.putExtra("usercode", usercode);
            nextstep.putExtra("actvusercode", actvusercode);
            nextstep.putExtra("actvusertype", actvusertype);
            nextstep.putExtra("actvusername", actvusername);
            nextstep.putExtra("profileusrname", profileusrname);
            nextstep.putExtra("totalcount", totalcount);
            nextstep.putExtra("totalcountmsg", totalcountmsg);
            // isfromfeed is always "no" from here. The subcategory extras are added only in
            // subcategory mode, so PostAdd otherwise receives none of them.
            nextstep.putExtra("isfromfeed", "no");

            if(issubcatload.equals("yes")) {
                nextstep.putExtra("issubcatload", issubcatload);
                nextstep.putExtra("subcatid", subcatid);
                nextstep.putExtra("subcatname", subcatname);
            }

            startActivity(nextstep);
        }

        if(view==aboutuserjobprofile){
            Intent nextstep = new Intent(this, BolaJob.class);
            nextstep.putExtra("sellangcode", sellangcode);
            nextstep.putExtra("usercode", usercode);
            nextstep.putExtra("actvusercode", actvusercode);
            nextstep.putExtra("actvusertype", actvusertype);
            nextstep.putExtra("actvusername", actvusername);
            nextstep.putExtra("profileusrname", profileusrname);
            nextstep.putExtra("totalcount", totalcount);
            nextstep.putExtra("totalcountmsg", totalcountmsg);
            // The job screen is always opened with issharedlink set to "yes".
            nextstep.putExtra("issharedlink", "yes");
            startActivity(nextstep);
        }

    }

    /**
     * Called by loaddatapost just before a request is queued, for first, refresh and scroll loads
     * alike.
     */
    public void showloading(){
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Called first in both the success and error listeners, so the spinner stops whatever the
     * outcome.
     */
    public void stoploading(){
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds and queues one POST for a page of posts. limit, offset and calltime are final
     * parameters captured by getParams, so the request sends the values from the moment of the
     * call even if the fields change before it runs.
     */
    private void loaddatapost(final int limit,final  int offset, final String calltime ) {

        // The success listener treats an empty body as the end of the list. Any other body is
        // parsed as a JSON array of post objects.
        loadpost = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                stoploading();

                Log.d("Response post", response.toString());
                // A non-empty body advances the page before parsing. For example, limit 10 and
                // offset 20 become offset 30, even if the array holds fewer than 10 items or fails
                // to parse.
                if(!response.equals("")) {

                    islast = false;
                    // This assigns the fields, not the method parameters of the same names, which
                    // is why the fields are qualified with PostView.this.
                    PostView.this.offset = PostView.this.limit + PostView.this.offset;

                    JSONArray jsonarray = null;

                    try {
                        jsonarray = new JSONArray(response);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop at that object. Posts already added stay in the list, and the rest
                        // of the array is skipped.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);


                            String oripostid = jsonobject.getString("oripostid");
                            String horiid = jsonobject.getString("horiid");
                            String postusrtype = jsonobject.getString("postusrtype");
                            String postuserid = jsonobject.getString("postuserid");
                            String posttype = jsonobject.getString("posttype");
                            String posttext = jsonobject.getString("posttext");
                            String filename = jsonobject.getString("filename");
                            String posttime = jsonobject.getString("posttime");
                            String privacyid = jsonobject.getString("privacyid");
                            String isshared = jsonobject.getString("isshared");
                            String shposttext = jsonobject.getString("shposttext");
                            String shoripostid = jsonobject.getString("shoripostid");
                            String shprivacyid = jsonobject.getString("shprivacyid");
                            String shpostusrtype = jsonobject.getString("shpostusrtype");
                            String shpostuserid = jsonobject.getString("shpostuserid");
                            String username = jsonobject.getString("username");
                            String userpropic = jsonobject.getString("userpropic");
                            String isuserlike = jsonobject.getString("isuserlike");
                            String totallike = jsonobject.getString("totallike");
                            String isusercomment = jsonobject.getString("isusercomment");
                            String isusershare = jsonobject.getString("isusershare");
                            String totalcomment = jsonobject.getString("totalcomment");
                            String totalshare = jsonobject.getString("totalshare");
                            String shposttime = jsonobject.getString("shposttime");
                            String shrusername = jsonobject.getString("shrusername");
                            String shruserpropic = jsonobject.getString("shruserpropic");
                            String myuserid = jsonobject.getString("myuserid");
                            String userpropiclg = jsonobject.getString("userpropiclg");
                            String shruserpropiclg = jsonobject.getString("shruserpropiclg");
                            String totalviews = jsonobject.getString("totalviews");
                            String isuserlikereact = jsonobject.getString("isuserlikereact");
                            String totallove = jsonobject.getString("totallove");
                            String totalhaha = jsonobject.getString("totalhaha");
                            String totalwow = jsonobject.getString("totalwow");
                            String totalsad = jsonobject.getString("totalsad");
                            String totalangry = jsonobject.getString("totalangry");
                            String istagged = jsonobject.getString("istagged");
                            String shistagged = jsonobject.getString("shistagged");
                            String isissavedpost = jsonobject.getString("issavedpost");
                            String isyoutubelink = jsonobject.getString("isyoutubelink");
                            String youtubevideoid = jsonobject.getString("youtubevideoid");

                            String postinfotype = jsonobject.getString("postinfotype");
                            String village = jsonobject.getString("village");
                            String taluka = jsonobject.getString("taluka");
                            String district = jsonobject.getString("district");
                            String departmenttype = jsonobject.getString("departmenttype");
                            String postanonomous = jsonobject.getString("postanonomous");
                            String iseditedpost = jsonobject.getString("iseditedpost");
                            String ispostverify = jsonobject.getString("ispostverify");
                            String issharedpostverify = jsonobject.getString("issharedpostverify");
                            String istaggednames = jsonobject.getString("istaggednames");
                            String isaprovepost  = jsonobject.getString("isaprovepost");

                            // Besides the parsed fields, the post gets two literal arguments
                            // placed after shistagged: an empty string and "PostView".
                            post posts = new post(  oripostid, horiid, postusrtype, postuserid, posttype, posttext,
                                    filename, posttime,privacyid, isshared, shposttext, shoripostid, shprivacyid,
                                    shpostusrtype,shpostuserid, username, userpropic, isuserlike,totallike, isusercomment,
                                    isusershare, totalcomment, totalshare, shposttime,shrusername,shruserpropic , myuserid,
                                    userpropiclg,shruserpropiclg,totalviews, isuserlikereact, totallove, totalhaha,
                                    totalwow, totalsad,totalangry,istagged,shistagged,"","PostView",isissavedpost,isyoutubelink,youtubevideoid,
                                    postinfotype,village,taluka,district,departmenttype,postanonomous,iseditedpost,
                                    ispostverify,issharedpostverify,istaggednames,isaprovepost);

                            // Rows are added through readapter at response time, so they go to
                            // whichever adapter the field holds when the response arrives.
                            readapter.add(posts);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // An empty body on a scroll load marks the end, so onScrolledToBottom stops
                    // sending requests until a refresh resets islast.
                    islast = true;
                }

                // The empty-state message and image change only on a first or refresh load. A
                // later empty page just ends paging and leaves the posts shown.
                if(calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if(response.equals("")){
                        // The message key follows the same mode order as the title: subcategory,
                        // then saved posts, then single post or shared link. There is no separate
                        // tagged-mode message, so tagged loads fall through to the saved or link
                        // checks.
                        if(issubcatload.equals("yes")) {
                            dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl140"));
                        }else{
                            if(issavepostload.equals("yes")) {
                                dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl141"));
                            }else {
                                if (issharedlink.equals("no")) {
                                    dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl142"));
                                } else {
                                    dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl143"));
                                }
                            }
                        }
                        dgnotifynoimg.setVisibility(View.VISIBLE);
                        dgnotifynotxt.setVisibility(View.VISIBLE);
                    }else{
                        dgnotifynoimg.setVisibility(View.GONE);
                        dgnotifynotxt.setVisibility(View.GONE);
                    }
                }
                // Cleared last so that a scroll load can start again once this response has been
                // fully handled.
                islodingdatapost = false;
            }
        }
                ,
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stoploading();
                        // A failed request also marks the list as finished, so scrolling sends no
                        // retries until a pull-to-refresh resets islast.
                        islast = true;
                        if(calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld","yes");
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);

                if(issubcatload.equals("yes")) {
                    // The horiid strings are the server's mode names and are sent exactly as
                    // written here.
                    params.put("horiid","subcahtclick");
                    params.put("subcatid",subcatid);
                }else if(isfromtagged.equals("yes")){
                    if(isfromstatus.equals("yes")) {
                        params.put("horiid","statuspostclick");
                    }else{
                        params.put("horiid","taggedpostclick");
                    }
                    params.put("taggedpostuserid",taggedpostuserid);
                    params.put("taggedpostusertype",taggedpostusertype);
                }else if(issavepostload.equals("yes")) {
                    params.put("horiid","savedpostload");
                }else{
                    if(issharedlink.equals("no")) {
                        params.put("horiid","singlepost");
                    }else{
                        params.put("horiid","sharepostlink");
                        //if Share Link
                        params.put("isphotgridcall",isphotgridcall);
                        params.put("callfromclass",callfromclass);
                        params.put("profileusrcode",profileusrcode);
                        params.put("profileusrid",profileusrid);
                        params.put("profileusrtype",profileusrtype);
                    }
                }
                // postid, the user codes and the city id are sent in every mode. The city id comes
                // from the application object at the time the request is built.
                params.put("postid",postid);
                params.put("usercode",usercode);
                params.put("actvusercode",actvusercode );
                params.put("actvusertype",actvusertype );
                params.put("mycityid", ((app_alwaysrun)getApplicationContext()).getmycityid());

                return params;
            }
        };

        // The timeout is 50000 ms, about 50 seconds, per attempt. Because retry rethrows the
        // error, Volley makes no second attempt and calls the error listener after the first
        // failure, whatever the retry count reports.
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

        // The spinner is turned on here for every load, and the stop calls in both listeners turn
        // it off.
        showloading();
        // Clears the whole cache of this screen's request queue before each request is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behavior, which the back button triggers through onClick.
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only defers to the default handling of configuration changes.
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The notification service runs only while this screen is in the foreground: it starts
        // here and stops in onPause.
        startService(intentnotify);

        // Registration here is matched by unregisterReceiver in onPause. The two calls must stay
        // paired across the same lifecycle callbacks, or unregistering would fail for a receiver
        // that was never registered.
        registerReceiver(broadcastReceiverNotify,new IntentFilter("mynotifycounter"));

    }
    @Override
    public void onPause() {
        super.onPause();

        unregisterReceiver(broadcastReceiverNotify);

        stopService(intentnotify);
    }

    /**
     * Called for each "mynotifycounter" broadcast. It reads the two count extras, which must be
     * present because equals is called on them. Each badge is hidden at "0" and otherwise shows
     * the count.
     */
    private void updateUI(Intent intent) {

        // The new counts also replace the fields, so screens opened later from here receive the
        // updated totalcount and totalcountmsg extras.
        totalcount = intent.getStringExtra("totalcount");
        if(totalcount.equals("0")){
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  "+getApplicationContext()+ " "+totalcount);

        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if(totalcountmsg.equals("0")){
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        }else{
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  "+getApplicationContext()+ " "+totalcountmsg);

    }

    /**
     * Passes every received broadcast to updateUI; it only runs between onResume and onPause,
     * while it is registered.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };
}

/*
 * Fragment that shows a vertical feed of posts for one feed id (horiId) and loads it from the
 * server page by page. newInstance packs the caller's values into the argument Bundle. onCreate
 * reads them back and prepares the Volley queue and the endpoint URL. onCreateView builds the
 * list, the AdapterPost, and the marker rows chosen by horiId, then requests the first page and
 * wires up pull-to-refresh and load-on-scroll-to-bottom. Each page goes through loaddatapost. Its
 * callbacks append the parsed posts and update the shared paging state: offset, islast and
 * islodingdatapost.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arguments must be set through newInstance before the fragment is created, because onCreate
 * reads them with getArguments() without a null check.
 */
public class AdapterHoriFeed extends Fragment{

    /**
     * Selects the feed. The values "1", "12" and "shortvideolist" change which marker rows are
     * added, which adapter mode is used and whether snapping is on. The value is also sent to the
     * server as the horiid parameter.
     */
    public  String horiId;
    public  String someTitle;
    public  String userseccode;
    public  String sellangcode;
    public  String actvusercode;
    public  String actvusertype;
    public  String actvusername;
    public  String profileusrname;

    /**
     * Backing list given to the current AdapterPost. A refresh replaces both the list and the
     * adapter rather than emptying them.
     */
    List<post> postList;
    AdapterPost readapter;
    RequestQueue volleyqueue;
    String url;
    Container recyclerView;
    /**
     * Most recent page request, kept so that a refresh can cancel it before starting over.
     */
    StringRequest loadpost;
    SnapHelper helper;

    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;

    SwipeRefreshLayout mSwipeRefreshLayout;

    public Activity mycalledactivity;
    public LinearLayout linearLayout;
    public ImageButton butverticat;

    /**
     * True while a page request is in flight. The scroll listener checks it so reaching the bottom
     * twice cannot queue two overlapping requests.
     */
    public boolean islodingdatapost=false;
    /**
     * Set when the server returns an empty body or the request fails. After that, scrolling to the
     * bottom requests nothing until a refresh resets it.
     */
    public boolean islast = false;
    /**
     * Page size and start position sent with each request. onCreateView and refresh reset them to
     * 10 and 0, so the initial 8 is never sent.
     */
    public int limit=8;
    public int offset=0;



    public void MessageBox(String message) {
        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Scrolls the list to the item after the given position. Any exception from the scroll is
     * caught and ignored.
     */
    public void LoadNextVideo(int position){
        try {
            recyclerView.smoothScrollToPosition(position + 1);
        }catch (Exception ex){

        }
    }

    public  AdapterHoriFeed(){  }
    /**
     * Stores each value under a key of the same name. onCreate reads them back under exactly these
     * keys, so the two must be renamed together.
     */
    public  static  AdapterHoriFeed newInstance(String horiId,String someTitle,
                                                String userseccode,
                                                String sellangcode,
                                                String actvusercode,
                                                String actvusertype,
                                                String actvusername,
                                                String profileusrname) {

        AdapterHoriFeed fragmentDemo = new AdapterHoriFeed();
        Bundle args = new Bundle();
        args.putString("horiId",horiId);
        args.putString("someTitle",someTitle);
        args.putString("userseccode",userseccode);
        args.putString("sellangcode",sellangcode);
        args.putString("actvusercode",actvusercode);
        args.putString("actvusertype",actvusertype);
        args.putString("actvusername",actvusername);
        args.putString("profileusrname",profileusrname);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the request queue is created, so its setting is in place before any
        // request is sent.
        myreqfun.handleSSLHandshake();
        // The queue is built on the application context, so it does not hold the activity.
        // onDestroy stops it.
        volleyqueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        url = getString(R.string.urlapi) + "Load_Post.php";

        horiId= getArguments().getString("horiId");
        someTitle= getArguments().getString("someTitle");
        userseccode = getArguments().getString("userseccode");
        sellangcode = getArguments().getString("sellangcode");
        actvusercode = getArguments().getString("actvusercode");
        actvusertype = getArguments().getString("actvusertype");
        actvusername = getArguments().getString("actvusername");
        profileusrname = getArguments().getString("profileusrname");
        // These views are looked up in the host activity, not in this fragment's layout, so they
        // are null unless the activity's layout contains those ids.
        linearLayout =  (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        butverticat = (ImageButton) getActivity().findViewById(R.id.butverticat);
        mycalledactivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (Container) view.findViewById(R.id.recyclerView);
        // Turns on snapping only for the short-video feed. The LinearSnapHelper then settles
        // scrolling on a single item.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        helper= new LinearSnapHelper();
        if(horiId.equals("shortvideolist")) {
            helper.attachToRecyclerView(recyclerView);
        }
        dgnotifynoimg = (ImageView) view.findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt=(TextView)view.findViewById(R.id.dgnotifynotxt);

        // Both empty-state views start hidden, and a first-page response hides them again.
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);

        // Resets the paging state because onCreateView can run again on a retained fragment.
        // Without this, a stale islast could block loading.
        islast = false;
        islodingdatapost = false;
        postList = new ArrayList<post> ();
        // The adapter's last argument is "shortvideo" only for the short-video feed and empty
        // otherwise. Every row goes through ScaleInAnimationAdapter.
        if(horiId.equals("shortvideolist")) {
            readapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "shortvideo");
        }else {
            readapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
        }

        recyclerView.setAdapter(new ScaleInAnimationAdapter(readapter));
        limit=10;
        offset=0;

        // Marker rows are empty posts whose only meaningful value is a type string. For horiId "1"
        // the order is statusfriend, yes, suggestfriend, showphotogrid. For "12" and
        // "shortvideolist" none are added. Any other id gets only the "yes" row. These rows sit
        // above the server posts, which are appended after them.
        if(horiId.equals("1")){
            post statusfriend = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "statusfriend","AdapterHoriFeed","","","","","","","","","","","","","","");
            readapter.add(statusfriend);
        }

        if(!horiId.equals("12") && !horiId.equals("shortvideolist")){
        post yesnomore = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "yes","AdapterHoriFeed","","","","","","","","","","","","","","");
        readapter.add(yesnomore);
        }

        if(horiId.equals("1")){
            post suggestfriend = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "suggestfriend","AdapterHoriFeed","","","","","","","","","","","","","","");
            readapter.add(suggestfriend);
        }

        if(horiId.equals("1")){
            post showphotogrid = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "showphotogrid","AdapterHoriFeed","","","","","","","","","","","","","","");
            readapter.add(showphotogrid);
        }


        // Set before the request so that a bottom-scroll event during the first load does not
        // start a second request.
        islodingdatapost = true;
        // Feed "12" sends calltime "second" even for its first page. Its response therefore skips
        // the first-page block that hides the empty-state views.
        if(horiId.equals("12")){
            loaddatapost(limit,offset,"second");
        }else {
            loaddatapost(limit,offset,"first");
        }


        // A refresh rebuilds the feed from scratch. It cancels the pending request so its
        // callbacks do not append to the new list, marks a load as in progress, builds a fresh
        // list and adapter, re-adds the same marker rows as onCreateView, and reloads from offset
        // 0.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (loadpost != null) loadpost.cancel();
                        islast = false;
                        islodingdatapost = true;
                        postList = new ArrayList<post> ();

                        if(horiId.equals("shortvideolist")) {
                            readapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "shortvideo");
                        }else {
                            readapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
                        }
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(readapter));
                        limit=10;
                        offset=0;

                        if(horiId.equals("1")){
                            post statusfriend = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "statusfriend","AdapterHoriFeed","","","","","","","","","","","","","","");
                            readapter.add(statusfriend);
                        }

                        if(!horiId.equals("12") && !horiId.equals("shortvideolist")){
                            post yesnomore = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "yes","AdapterHoriFeed","","","","","","","","","","","","","","");
                            readapter.add(yesnomore);
                        }

                        if(horiId.equals("1")){
                            post suggestfriend = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "suggestfriend","AdapterHoriFeed","","","","","","","","","","","","","","");
                            readapter.add(suggestfriend);

                        }

                        if(horiId.equals("1")){
                            post showphotogrid = new post("", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "", "", "",  "", "", "", "", "", "", "", "",  "showphotogrid","AdapterHoriFeed","","","","","","","","","","","","","","");
                            readapter.add(showphotogrid);

                        }


                        if(horiId.equals("12")){
                            loaddatapost(limit,offset,"second");
                        }else {
                            loaddatapost(limit,offset,"first");
                        }


                    }
                }
        );
        // Loads the next page when the list reaches the bottom. It does so only if the feed is not
        // finished and no request is pending. The calltime is always "second", so the empty-state
        // views are left alone.
        recyclerView.addOnScrollListener(new OnVerticalScrollListener(){
            @Override
            public void onScrolledToBottom() {
                if(!islast){
                    if(!islodingdatapost){
                        islodingdatapost=true;
                        loaddatapost(limit,offset,"second");
                    }
                }
            }
        });

        return view;
    }


    /**
     * These toggle the swipe-refresh spinner. It is shown when every request is queued and hidden
     * at the start of each response or error callback.
     */
    public  void showloading(){
        mSwipeRefreshLayout.setRefreshing(true);
    }
    public  void stoploading(){
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sends a POST for one page and appends the result. The limit, offset and calltime passed in
     * are captured by the request's getParams, so the request keeps the values it was built with
     * even if the fields change later.
     */
    private void loaddatapost(final int limit, final int offset,final String calltime) {

        loadpost = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post " +calltime, response.toString());
                System.out.println("hello fskjnksj "+calltime+" "+response.toString());
                // Any non-empty body advances the offset by the page size before parsing. For
                // example, limit 10 and offset 0 give the next request offset 10, then 20. The
                // offset moves even if parsing later throws, and an empty body ends paging.
                if (!response.equals("")) {
                    islast = false;
                    AdapterHoriFeed.this.offset = AdapterHoriFeed.this.limit + AdapterHoriFeed.this.offset;
                    JSONArray jsonarray = null;
                    try {
                        // Every field is read with getString. A missing key throws JSONException,
                        // which ends the loop, so posts parsed before the bad entry stay in the
                        // list and the rest of the page is dropped.
                        jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            String oripostid = obj.getString("oripostid");
                            String horiid = obj.getString("horiid");
                            String postusrtype = obj.getString("postusrtype");
                            String postuserid = obj.getString("postuserid");
                            String posttype = obj.getString("posttype");
                            String posttext = obj.getString("posttext");
                            String filename = obj.getString("filename");
                            String posttime = obj.getString("posttime");
                            String privacyid = obj.getString("privacyid");

                            String isshared = obj.getString("isshared");
                            String shposttext = obj.getString("shposttext");
                            String shoripostid = obj.getString("shoripostid");
                            String shprivacyid = obj.getString("shprivacyid");
                            String shpostusrtype = obj.getString("shpostusrtype");
                            String shpostuserid = obj.getString("shpostuserid");

                            String username = obj.getString("username");
                            String userpropic = obj.getString("userpropic");
                            String isuserlike = obj.getString("isuserlike");
                            String totallike = obj.getString("totallike");
                            String isusercomment = obj.getString("isusercomment");
                            String isusershare = obj.getString("isusershare");
                            String totalcomment = obj.getString("totalcomment");
                            String totalshare = obj.getString("totalshare");

                            String shposttime = obj.getString("shposttime");
                            String shrusername = obj.getString("shrusername");
                            String shruserpropic = obj.getString("shruserpropic");

                            String myuserid = obj.getString("myuserid");

                            String userpropiclg = obj.getString("userpropiclg");
                            String shruserpropiclg = obj.getString("shruserpropiclg");

                            String totalviews = obj.getString("totalviews");

                            String isuserlikereact= obj.getString("isuserlikereact");
                            String totallove= obj.getString("totallove");
                            String totalhaha= obj.getString("totalhaha");
                            String totalwow= obj.getString("totalwow");
                            String totalsad= obj.getString("totalsad");
                            String totalangry= obj.getString("totalangry");

                            String istagged = obj.getString("istagged");
                            String shistagged = obj.getString("shistagged");

                            String issavedpost = obj.getString("issavedpost");
                            String isyoutubelink = obj.getString("isyoutubelink");
                            String youtubevideoid = obj.getString("youtubevideoid");
                            String postinfotype = obj.getString("postinfotype");
                            String village = obj.getString("village");
                            String taluka = obj.getString("taluka");
                            String district = obj.getString("district");
                            String departmenttype = obj.getString("departmenttype");

                            String postanonomous = obj.getString("postanonomous");
                            String iseditedpost = obj.getString("iseditedpost");
                            String ispostverify = obj.getString("ispostverify");
                            String issharedpostverify = obj.getString("issharedpostverify");
                            String istaggednames = obj.getString("istaggednames");
                            String isaprovepost = obj.getString("isaprovepost");

                            // Each post is tagged with its source, "ShortAllVideo" for the
                            // short-video feed and "AdapterHoriFeed" otherwise. This matches the
                            // mode chosen for the adapter.
                            String postSource = "AdapterHoriFeed";
                            if(horiId.equals("shortvideolist")){
                                postSource = "ShortAllVideo";
                            }

                            // The argument order must match the post constructor exactly. Every
                            // argument is a String, so a swapped pair still compiles but ends up
                            // in the wrong field. The empty string is the slot that marker rows
                            // fill with their type.
                            post readhori = new post(oripostid,horiid,postusrtype,postuserid,posttype,posttext,filename,posttime,privacyid,
                                    isshared,shposttext,shoripostid,shprivacyid,shpostusrtype,shpostuserid,
                                    username,userpropic,isuserlike,totallike,isusercomment,isusershare,totalcomment,totalshare,
                                    shposttime,shrusername,shruserpropic,
                                    myuserid,userpropiclg,shruserpropiclg,totalviews,isuserlikereact,totallove,totalhaha,totalwow,totalsad,totalangry,
                                    istagged,shistagged,"",postSource,issavedpost,isyoutubelink,youtubevideoid,postinfotype,village,taluka,
                                    district,departmenttype,postanonomous,iseditedpost,ispostverify,issharedpostverify,istaggednames,isaprovepost);

                            readapter.add(readhori);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    islast = true;
                }

                // Only first-page loads stop the spinner here and hide the empty-state views.
                // Later pages leave them as they are.
                if(calltime.equals("first")){
                    mSwipeRefreshLayout.setRefreshing(false);

                    dgnotifynoimg.setVisibility(View.GONE);
                    dgnotifynotxt.setVisibility(View.GONE);
                }

                // Cleared last, after the new rows are added, so the next bottom-scroll can
                // request the following page.
                islodingdatapost =false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                // A failed request marks the feed as finished. Load-on-scroll then stops until a
                // pull-to-refresh resets islast.
                islast = true;

                if(calltime.equals("first")){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost=false;

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld","yes");
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime",calltime);
                params.put("horiid", horiId);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("mycityid",((app_alwaysrun) mycalledactivity.getApplicationContext()).getmycityid());
                return params;
            }

        };

        // A fixed 50-second timeout. retry rethrows the error it receives, so a failed attempt is
        // not repeated and the error goes straight to the error listener.
        loadpost.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // Clears the queue's cache before every request, so no cached response is delivered in
        // place of a fresh one.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);

    }


    /**
     * When the fragment stops being visible to the user, it calls clearalllistdata on the current
     * adapter if one exists. Nothing is done when it becomes visible again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

            if (!isVisibleToUser) {
                if (readapter != null) {
                    readapter.clearalllistdata();
                    Log.d("MyFragment bola", "Fragment is invisible.");
                }
            }

    }

    /**
     * Stops the request queue before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        volleyqueue.stop();
        super.onDestroy();
    }
}

/*
 * Shows a paged, pull-to-refresh list of posts for one feed id, fetched as JSON from the
 * Load_Post.php endpoint with Volley. newInstance packs the feed id and user strings into the
 * fragment arguments, onCreate unpacks them and builds a request queue, and onCreateView sets up
 * the list, seeds it with placeholder items and starts the first load. loaddatapost sends limit
 * and offset, turns each returned JSON object into a post for the adapter, and advances offset.
 * Scrolling to the bottom asks for the next page, and a swipe refresh rebuilds the list from
 * offset zero, with the shared flags islodingdatapost and islast deciding when a scroll may start
 * a new load.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

public class AdapterHoriFeedBlank extends Fragment {

    /**
     * Filled from the fragment arguments in onCreate; horiId picks the feed on the server and,
     * when it equals "1", adds the friend-suggestion item to the list.
     */
    public String horiId,someTitle,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname;
    /**
     * The list handed to readapter; a refresh replaces both the list and the adapter rather than
     * emptying them.
     */
    List<post> postList;
    AdapterPost readapter;
    Container recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * islodingdatapost is true from just before a request is queued until its response or error
     * arrives, and blocks scroll loads in that time; islast stops scroll loads after an empty body
     * or an error until a refresh sets it back to false.
     */
    public boolean islodingdatapost=false,islast=false;
    /**
     * The page size and the start of the next page; onCreateView and refresh reset them to 10 and
     * 0 before any request, so the default of 8 is not sent by these paths.
     */
    public int limit =8,offset=0;
    /**
     * Holds the most recent request so that a refresh can cancel it before starting over.
     */
    StringRequest loadpost;
    public ImageButton butverticat;
    public LinearLayout linearLayout;
    /**
     * Created per fragment in onCreate and stopped in onDestroy.
     */
    RequestQueue volleyqueue;
    String url;
    /**
     * Kept so getParams can reach the application object when the request body is built.
     */
    public Activity mycalledactivity;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;


    /**
     * Uses getContext(), so it only works while the fragment is attached.
     */
    public void MessageBox(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The values travel in the arguments Bundle under their own names, which lets them be read
     * back in onCreate even when the system recreates the fragment through the empty constructor.
     */
    public static AdapterHoriFeedBlank newInstance(String horiId,String someTitle,String  userseccode,String sellangcode,String actvusercode,String actvusertype,
                                                   String  actvusername,String profileusrname) {
        AdapterHoriFeedBlank fragment = new AdapterHoriFeedBlank();
        Bundle args = new Bundle();
        args.putString("horiId",     horiId);
        args.putString("someTitle", someTitle);
        args.putString("userseccode", userseccode);
        args.putString("sellangcode", sellangcode);
        args.putString("actvusercode", actvusercode);
        args.putString("actvusertype", actvusertype);
        args.putString("actvusername", actvusername);
        args.putString("profileusrname", profileusrname);
        fragment.setArguments(args);
        return fragment;
    }

    public AdapterHoriFeedBlank() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue is built on the application context, so it does not hold on to the activity.
        volleyqueue         = Volley.newRequestQueue(getActivity().getApplicationContext());
        url                 = getString(R.string.urlapi) + "Load_Post.php";
        // getArguments() must be non-null here, so the fragment has to be made through
        // newInstance.
        horiId         = getArguments().getString("horiId");
        someTitle   = getArguments().getString("someTitle");
        userseccode            = getArguments().getString("userseccode");
        sellangcode            = getArguments().getString("sellangcode");
        actvusercode            = getArguments().getString("actvusercode");
        actvusertype            = getArguments().getString("actvusertype");
        actvusername            = getArguments().getString("actvusername");
        profileusrname            = getArguments().getString("profileusrname");

        // These views are looked up in the host activity's layout, not the fragment's, and are
        // null if that layout lacks those ids.
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        butverticat = (ImageButton) getActivity().findViewById(R.id.butverticat);

        mycalledactivity = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view  =   inflater.inflate(R.layout.fragment_feed, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (Container) view.findViewById(R.id.recyclerView);
        // The Container is set up as a RecyclerView with a vertical linear layout and the default
        // item animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        dgnotifynoimg = (ImageView) view.findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt = (TextView) view.findViewById(R.id.dgnotifynotxt);
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);
        // Resets the paging state each time the view is created, since the fragment instance and
        // its fields can outlive a destroyed view.
        islast=false;
        islodingdatapost=false;
        postList = new ArrayList<>();
        readapter = new AdapterPost( getContext(),postList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
        // The adapter is wrapped so that items scale in as they appear; readapter stays the object
        // that receives add calls.
        recyclerView.setAdapter(new ScaleInAnimationAdapter(readapter));
        // limit and offset are reset before the first load, so the first request always asks for
        // posts 0 to 9.
        limit =10;offset=0;
        // A placeholder item carrying only "yes" and "AdapterHoriFeed" is added first, so it sits
        // at the top above every loaded post.
        post post = new post("","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","yes","AdapterHoriFeed","","","","","","","","","","","","","","");
        readapter.add(post);

        // horiId must not be null here; for feed "1" a second placeholder marked "suggestfriend"
        // follows the first one.
        if(horiId.equals(Integer.toString(1))) {
            post postfriendsuggestion = new post("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "suggestfriend", "AdapterHoriFeed", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "");
            readapter.add(postfriendsuggestion);
        }
        // The flag is set before the request so a scroll event during the first load cannot start
        // a second, overlapping load.
        islodingdatapost=true;
        loaddatapost(limit,offset,"first");

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling the pending request keeps a late reply from an older page from
                // landing in the new adapter.
                if (loadpost != null) loadpost.cancel();
                islast=false;islodingdatapost=true;
                // A fresh list and adapter replace the old ones, so the placeholders are added
                // again in the same order as in onCreateView.
                postList = new ArrayList<>();
                readapter = new AdapterPost( getContext(),postList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
                recyclerView.setAdapter(new ScaleInAnimationAdapter(readapter));
                limit =10;offset=0;
                post post = new post("","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","yes","AdapterHoriFeed","","","","","","","","","","","","","","");
                readapter.add(post);

                if(horiId.equals(Integer.toString(1))) {
                    post postfriendsuggestion = new post("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "suggestfriend", "AdapterHoriFeed", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "");
                    readapter.add(postfriendsuggestion);
                }
                // Both the first load and a refresh use calltime "first", which the response
                // handler checks to hide the empty-state views.
                loaddatapost(limit,offset,"first");
            }
        });

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Both flags have to be clear: loads never overlap, and once islast is true
                // scrolling loads nothing until a refresh resets it.
                if(!islast && !islodingdatapost){
                    islodingdatapost = true;
                    // Asks for the next page at the current offset; for example, after one full
                    // first page offset is 10, so this sends limit 10, offset 10.
                    loaddatapost(limit,offset,"second");
                }
            }
        });




        return view;
    }

    public void showloading(){
        mSwipeRefreshLayout.setRefreshing(true);
    }
    /**
     * Called from both the response and error handlers, so the refresh spinner started in
     * showloading always stops.
     */
    public void stoploading(){
        mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * lim, off and calltime are captured as finals so getParams and the listeners see the values
     * from this call, not later changes to limit and offset.
     */
    private void loaddatapost(final int lim,final int off,final String calltime) {
        loadpost = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploading();
                        Log.d("Response post " + calltime, response.toString());
                        System.out.println("hello fskjnksj "+ calltime + " " + response.toString());
                        // Only a literally empty body marks the end of the feed; a body such as []
                        // parses to zero posts but still advances offset and leaves islast false.
                        if(!response.equals("")){
                            islast = false;
                            // The offset grows by limit, not by the number of posts parsed: with
                            // limit 10 and offset 10 a page of 4 posts still moves offset to 20.
                            offset = limit + offset;
                            try {
                                JSONArray reqarray = new JSONArray(response);
                                // Each object becomes one post appended in server order; getString
                                // throws if a key is missing, which ends the loop, though posts
                                // already added stay in the list.
                                for (int i = 0; i < reqarray.length(); i++) {
                                    JSONObject curobj = reqarray.getJSONObject(i);
                                    String oriPostId = curobj.getString("oripostid");
                                    String horiid    = curobj.getString("horiid");
                                    String postusrtype = curobj.getString("postusrtype");
                                    String postuserid = curobj.getString("postuserid");
                                    String posttype = curobj.getString("posttype");
                                    String posttext = curobj.getString("posttext");
                                    String filename = curobj.getString("filename");
                                    String posttime = curobj.getString("posttime");
                                    String privacyid = curobj.getString("privacyid");
                                    String isshared = curobj.getString("isshared");
                                    String shposttext = curobj.getString("shposttext");
                                    String shoripostid = curobj.getString("shoripostid");
                                    String shprivacyid = curobj.getString("shprivacyid");
                                    String shpostusrtype = curobj.getString("shpostusrtype");
                                    String shpostuserid = curobj.getString("shpostuserid");
                                    String username = curobj.getString("username");
                                    String userpropic = curobj.getString("userpropic");
                                    String isuserlike = curobj.getString("isuserlike");
                                    String totallike = curobj.getString("totallike");
                                    String isusercomment = curobj.getString("isusercomment");
                                    String isusershare = curobj.getString("isusershare");
                                    String totalcomment = curobj.getString("totalcomment");
                                    String totalshare = curobj.getString("totalshare");
                                    String shposttime = curobj.getString("shposttime");
                                    String shrusername = curobj.getString("shrusername");
                                    String shruserpropic = curobj.getString("shruserpropic");
                                    String myuserid = curobj.getString("myuserid");
                                    String userpropiclg = curobj.getString("userpropiclg");
                                    String shruserpropiclg = curobj.getString("shruserpropiclg");
                                    String totalviews = curobj.getString("totalviews");
                                    String isuserlikereact = curobj.getString("isuserlikereact");
                                    String totallove = curobj.getString("totallove");
                                    String totalhaha = curobj.getString("totalhaha");
                                    String totalwow = curobj.getString("totalwow");
                                    String totalsad = curobj.getString("totalsad");
                                    String totalangry = curobj.getString("totalangry");
                                    String istagged = curobj.getString("istagged");
                                    String shistagged = curobj.getString("shistagged");
                                    String issavedpost = curobj.getString("issavedpost");
                                    String isyoutubelink   = curobj.getString("isyoutubelink");
                                    String youtubevideoid  = curobj.getString("youtubevideoid");
                                    String postinfotype    = curobj.getString("postinfotype");
                                    String village    = curobj.getString("village");
                                    String taluka    = curobj.getString("taluka");
                                    String district    = curobj.getString("district");
                                    String departmenttype    = curobj.getString("departmenttype");
                                    String postanonomous    = curobj.getString("postanonomous");
                                    String iseditedpost    = curobj.getString("iseditedpost");
                                    String ispostverify = curobj.getString("ispostverify");
                                    String issharedpostverify = curobj.getString("issharedpostverify");
                                    String istaggednames = curobj.getString("istaggednames");
                                    String isaprovepost = curobj.getString("isaprovepost");
                                    // The argument slot before "AdapterHoriFeed" is empty for real
                                    // posts, the slot where the placeholders carry "yes" or
                                    // "suggestfriend".
                                    post post = new post(oriPostId,horiid,postusrtype,postuserid,posttype,posttext,filename,posttime,
                                            privacyid,isshared,shposttext,shoripostid,shprivacyid,shpostusrtype,shpostuserid,username,userpropic,
                                            isuserlike,totallike,isusercomment,isusershare,totalcomment,totalshare,shposttime,shrusername,
                                            shruserpropic,myuserid,userpropiclg,shruserpropiclg,totalviews,isuserlikereact,totallove,totalhaha,totalwow,totalsad,
                                            totalangry,istagged,shistagged,"","AdapterHoriFeed",issavedpost,isyoutubelink,youtubevideoid,postinfotype,
                                            village,taluka,district,departmenttype,postanonomous,iseditedpost,ispostverify,issharedpostverify,istaggednames,isaprovepost);
                                    readapter.add(post);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // An empty body leaves offset unchanged and stops further scroll
                            // loads.
                            islast=true;
                        }
                        // Only first loads and refreshes hide the empty-state views again, since a
                        // later page leaves the list's earlier content in place.
                        if(calltime.equals("first")){
                            mSwipeRefreshLayout.setRefreshing(false);
                            dgnotifynoimg.setVisibility(View.GONE);
                            dgnotifynotxt.setVisibility(View.GONE);
                        }
                        // Cleared last, after every post of the page has been added, so the next
                        // scroll load starts from the updated offset.
                        islodingdatapost = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                // An error is treated like the end of the feed: scroll paging stops until a swipe
                // refresh resets islast.
                islast=true;
                if(calltime.equals("first")){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("horiid",horiId );
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                // The application object must be an app_alwaysrun, or this cast throws a
                // ClassCastException.
                params.put("mycityid",(((app_alwaysrun) mycalledactivity.getApplicationContext()).getmycityid()));
                return params;
            }
        };
        // The timeout is 50000 ms; because retry rethrows the error, the first failure goes
        // straight to the error listener whatever the retry count returns.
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
        // The spinner is shown before the request is queued; both listeners turn it off again.
        showloading();
        // The queue's whole cache is cleared before each request so a page is never served from an
        // earlier cached response.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);

    }

    /**
     * When the fragment stops being visible, readapter.clearalllistdata() is called; the null
     * check covers calls that come before onCreateView has built the adapter.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && readapter != null) {
            readapter.clearalllistdata();
            Log.d("MyFragment bola", "Fragment is invisible.");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatch threads; it is done before super.onDestroy while
        // the queue is still set.
        volleyqueue.stop();
        super.onDestroy();
    }


}

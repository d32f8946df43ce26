/*
 * Shows a paged, pull-to-refresh list of entries about another user, loaded by POST from the
 * server's Load_Like_Comment_Share.php script with access type "mutual". onCreate reads the
 * caller's and the other user's identifiers from the Intent extras, builds the list and its
 * adapter, and requests the first page. loaddata sends one page request, and its response callback
 * appends the parsed items to the adapter. The callbacks also advance the shared offset and set
 * the islast and islodingdatapost flags that the scroll listener checks before asking for the next
 * page. A swipe refresh replaces the list and adapter and starts again from offset 0.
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
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.myadapter.AdapterLikeCommentShare;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mutual_friend extends AppCompatActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<likecommentshare> userList;
    AdapterLikeCommentShare readapter;
    RequestQueue volleyqueue;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, totalcount;
    String  otheruserid, otherusercode,otherusertype;
    StringRequest loaduserdata;
    String url;
    /**
     * islodingdatapost blocks overlapping next-page loads started by scrolling, and islast stops
     * paging once the server returns nothing or a request fails; both are cleared again on
     * refresh.
     */
    public boolean islodingdatapost = false;
    public boolean islast = false;
    /**
     * limit is the page size and offset the row the next request starts from; offset only moves
     * forward in the response callback.
     */
    public int limit = 10;
    public int offset = 0;
    ImageView frdosharecmtimage;
    TextView frdosharecmttext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and the screen
        // is kept on while the activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mutual_friend);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new myreqfun(this, this);
        myreqfun.handleSSLHandshake();
        Intent intent1 = getIntent();
        // Each extra is read only if present, so a missing one leaves its field null, and that
        // null is later passed to the adapter or the request parameters.
        if (intent1.hasExtra("sellangcode")) {
            sellangcode = intent1.getStringExtra("sellangcode");
        }

        if (intent1.hasExtra("usercode")) {
            usercode = intent1.getStringExtra("usercode");
        }

        if (intent1.hasExtra("actvusercode")) {
            actvusercode = intent1.getStringExtra("actvusercode");
        }

        if (intent1.hasExtra("actvusertype")) {
            actvusertype = intent1.getStringExtra("actvusertype");
        }

        if (intent1.hasExtra("actvusername")) {
            actvusername = intent1.getStringExtra("actvusername");
        }

        if (intent1.hasExtra("profileusrname")) {
            profileusrname = intent1.getStringExtra("profileusrname");
        }

        if (intent1.hasExtra("totalcount")) {
            totalcount = intent1.getStringExtra("totalcount");
        }
        // other user
        if (intent1.hasExtra("otheruserid")) {
            otheruserid = intent1.getStringExtra("otheruserid");
        }
        if (intent1.hasExtra("otherusercode")) {
            otherusercode = intent1.getStringExtra("otherusercode");
        }
        if (intent1.hasExtra("otherusertype")) {
            otherusertype = intent1.getStringExtra("otherusertype");
        }
        myreqfun.handleSSLHandshake();
        volleyqueue = Volley.newRequestQueue(this);
        // The base address comes from the urlapi string resource, so every page request goes to
        // the same script.
        url = getString(R.string.urlapi) + "Load_Like_Comment_Share.php";
        //  empty list placeholder

        frdosharecmtimage = (ImageView) findViewById(R.id.mutualfrdimage);
        frdosharecmttext = (TextView) findViewById(R.id.mutualfrdtext);

        //---------------create view-------

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipemutualfrd);
        //Initializing our RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclermutualfrd);
        //Setting the layoutManager as Linear and orientation Vertical
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //------------------------------
        islast = false;
        islodingdatapost = false;
        userList = new ArrayList<>();
        // The adapter shares userList, so items added through readapter.add land in that list; the
        // caller's codes, language and names are handed over for the rows to use.
        readapter = new AdapterLikeCommentShare("", mutual_friend.this, userList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "no");
        //Adding adapter to recyclerview
        recyclerView.setAdapter(readapter);
        // Set visible false
        frdosharecmtimage.setVisibility(View.GONE);
        frdosharecmttext.setVisibility(View.GONE);
        ///------------ refresh content-----------------
        limit = 10;
        offset = 0;
        //calling the loaddata() method
        loaddata(limit, offset, "first");

        //OnRefreshListener provides an listener to implement the listener method
        //which is used for specifying an action on swiping the view.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                islast = false;
                islodingdatapost = false;
                // A fresh list and adapter drop every row already shown, and resetting limit and
                // offset makes the reload start from the first page.
                userList = new ArrayList<>();
                readapter = new AdapterLikeCommentShare("", mutual_friend.this, userList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "no");
                // setting the adapter on recycler view.
                recyclerView.setAdapter(readapter);
                //reload from the first page
                limit = 10;
                offset = 0;
                loaddata(limit, offset, "first");
            }
        });
        // ----------Call listener on scroller-----
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                //------------fetch next record-----------------
                if (islast == false && islodingdatapost == false) {
                    islodingdatapost = true;
                    loaddata(limit, offset, "second");
                }
            }
        });
    }

    ///----------------------
    private void loaddata(final int limit, final int offset, final String calltime) {
        loaduserdata = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String ServerResponse) {
                Log.d("Response post", ServerResponse.toString());
                // Any non-empty body counts as a page, even if it then fails to parse.
                if (!ServerResponse.equals("")) {
                    islast = false;
                    // The activity's offset moves forward by one page before parsing; for example,
                    // the first request sends offset 0 and sets it to 10, so the next scroll
                    // request sends offset 10 and then 20.
                    mutual_friend.this.offset = mutual_friend.this.limit + mutual_friend.this.offset;
                    try {

                        // The body must be a JSON array of objects; every key read below must
                        // exist, or getString throws and parsing stops.
                        JSONArray jsonArray = new JSONArray(ServerResponse);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String oriid = object.getString("oriid");
                            String oripostid = object.getString("oripostid");
                            String  usrtype = object.getString("usrtype");
                            String userid = object.getString("userid");
                            String time = object.getString("time");
                            String text = object.getString("text");
                            String username = object.getString("username");
                            String userpropic = object.getString("userpropic");
                            String userpropiclg = object.getString("userpropiclg");
                            String myuserid= object.getString("myuserid");
                            likecommentshare modal = new likecommentshare(oriid,  oripostid,usrtype,userid,time,text,username,userpropic,userpropiclg, myuserid);
                            readapter.add(modal);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body means no more rows, so scrolling stops requesting pages until
                    // the next refresh.
                    islast = true;
                }
                // Only first-page loads end the swipe spinner and decide between the placeholder
                // and the list.
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (ServerResponse.equals("")) {
                        // The placeholder text is looked up under key lbl114 in the applanguage
                        // map held by the application object.
                        frdosharecmttext.setText( (((app_alwaysrun) getApplicationContext()).applanguage.get("lbl114")));
                        frdosharecmttext.setVisibility(View.VISIBLE);
                        frdosharecmtimage.setVisibility(View.VISIBLE);
                    } else {
                        frdosharecmtimage.setVisibility(View.GONE);
                        frdosharecmttext.setVisibility(View.GONE);
                    }
                }
                // loading init
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request ends paging like an empty page, but it does not show the
                // placeholder.
                islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // loading init
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The server receives the page window, calltime, the active user's code and type,
                // and the other user's id, code and type; oripostid is sent blank.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("oripostid", "");

                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype );
                params.put("accesstype", "mutual" );

                params.put("otheruserid", otheruserid);
                params.put("otherusercode", otherusercode);
                params.put("otherusertype", otherusertype);

                return params;
            }
        };
        // Retry policy
        loaduserdata.setRetryPolicy(new RetryPolicy() {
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
        // The queue's cache is cleared before each request, so a page is fetched fresh and not
        // replayed from an earlier response.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);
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

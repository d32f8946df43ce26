/*
 * Shows a paged list of people, fetched by POST from the People_Connection_My_Load.php endpoint,
 * in a RecyclerView through AdapterPeopleCard. onCreate reads the values stored by newInstance and
 * builds the Volley queue. onCreateView builds the views and asks for the first page.
 * Swipe-to-refresh starts over from offset 0, and reaching the bottom asks for the next page.
 * loaddata parses the JSON array into peopleconnection items and appends them. The fields offset,
 * islast and islodingdatapost are shared by these callbacks and decide whether another load may
 * start. An empty first response shows a text and picture chosen by horiId.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.peopleconnection;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPeopleConnection extends Fragment {

    /**
     * Page size sent to the server as "limit"; it is also the amount added to offset after each
     * non-empty response.
     */
    public int limit = 10;
    List<peopleconnection> peoconnList;
    AdapterPeopleCard readapter;
    String url;
    RequestQueue volleyqueue;
    StringRequest loaduserdata;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Set true by an empty response or any error; while true, bottom-scroll loads stop until a
     * refresh or a new view resets it.
     */
    public boolean islast = false;
    /**
     * Row offset for the next request. It is advanced by limit whatever the row count returned, so
     * a first load with limit 10 and offset 0 leaves offset at 10.
     */
    public int offset = 0;
    public Activity mycalledactivity;
    ImageView frpeopleconnimage;
    TextView frpeopleconntext;
    public String horiId;
    public String someTitle;
    public String userseccode;
    public String sellangcode;
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    /**
     * Blocks overlapping scroll loads. It is set before a "second" load and cleared at the end of
     * both the success and error callbacks.
     */
    public boolean islodingdatapost = false;

    /**
     * Stores every value under a Bundle key that onCreate reads back by the same name. A key
     * changed in one place and not the other comes back as null.
     */
    public static AdapterPeopleConnection newInstance(String horiId, String someTitle,String userseccode,String sellangcode,String actvusercode,String actvusertype,String actvusername,String profileusrname) {
        AdapterPeopleConnection fragmentFirst = new AdapterPeopleConnection();
        Bundle args = new Bundle();
        args.putString("horiId", horiId);
        args.putString("someTitle", someTitle);
        args.putString("userseccode",userseccode);
        args.putString("sellangcode",sellangcode);
        args.putString("actvusercode",actvusercode);
        args.putString("actvusertype",actvusertype);
        args.putString("actvusername",actvusername);
        args.putString("profileusrname",profileusrname);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myreqfun.handleSSLHandshake();
        // The queue is built on the application context and is stopped in onDestroy.
        volleyqueue = Volley.newRequestQueue(this.getActivity().getApplicationContext());
        // The endpoint is the urlapi string resource followed by the script file name.
        url = getString(R.string.urlapi)+"People_Connection_My_Load.php";
        // getArguments() is non-null only when the fragment was built through newInstance (or
        // given arguments otherwise); these reads depend on that.
        horiId = getArguments().getString("horiId");
        someTitle = getArguments().getString("someTitle");
        userseccode = getArguments().getString("userseccode");
        sellangcode = getArguments().getString("sellangcode");
        actvusercode = getArguments().getString("actvusercode");
        actvusertype = getArguments().getString("actvusertype");
        actvusername = getArguments().getString("actvusername");
        profileusrname = getArguments().getString("profileusrname");
        // Kept so the response handler can reach the application object, which it casts to
        // app_alwaysrun for the label map.
        mycalledactivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_connection, container, false);

        frpeopleconnimage = (ImageView) rootView.findViewById(R.id.frpeopleconnimage);
        frpeopleconntext = (TextView) rootView.findViewById(R.id.frpeopleconntext);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipepeopleconn);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewpeopleconn);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging state is reset whenever the view is rebuilt, because the fragment instance can
        // outlive its view. Without the reset, a new view would continue from an old offset or
        // stay marked as finished.
        islast = false;
        islodingdatapost = false;
        peoconnList = new ArrayList<>();
        // The adapter gets the same list instance; loaddata appends through readapter, so the list
        // and adapter must be replaced together.
        readapter = new AdapterPeopleCard(this.getContext(), peoconnList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,horiId);
        recyclerView.setAdapter(readapter);
        // The empty-state views stay hidden until the first response shows whether the list is
        // empty.
        frpeopleconnimage.setVisibility(View.GONE);
        frpeopleconntext.setVisibility(View.GONE);
        limit = 10;
        offset = 0;
        // The "first" tag lets the response handler update the empty-state views; scroll loads
        // pass "second" so those views are left alone.
        loaddata(limit, offset, "first");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh builds a new list and adapter instead of clearing the old ones, then
                // reloads from offset 0 with the paging flags cleared.
                islast = false;
                islodingdatapost = false;
                peoconnList = new ArrayList<>();
                readapter = new AdapterPeopleCard(getContext(),peoconnList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,horiId);
                recyclerView.setAdapter(readapter);
                limit = 10;
                offset = 0;
                loaddata(limit, offset, "first");
            }
        });

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // A next page is requested only if the end has not been reached and no scroll load
                // is pending. Setting the flag first keeps repeated bottom callbacks from queuing
                // duplicate requests.
                if(!islast && !islodingdatapost) {
                    islodingdatapost = true;
                    loaddata(limit, offset, "second");
                }
            }
        });

        return rootView;
    }

    /**
     * lim and off are captured at call time and sent as form fields. calltime is "first" for
     * initial and refresh loads and "second" for scroll loads.
     */
    private void loaddata(final int lim, final int off,final String calltime){
        loaduserdata = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                Log.d("Response post",response.toString());
                // Only an exactly empty body counts as "no more rows". Any other body is treated
                // as a page, and offset still moves forward even if that body then fails to parse.
                if(!response.equals("")){
                    islast = false;
                    offset = limit + offset;
                    try{
                        JSONArray postArray = new JSONArray(response);
                        // getString throws JSONException on a missing key. That ends the loop,
                        // keeps the items already added and skips the rest of the array.
                        for(int i =0; i<postArray.length(); i++){

                            JSONObject personobj = postArray.getJSONObject(i);

                            String isfriend = personobj.getString("isfriend");
                            String isreceived = personobj.getString("isreceived");
                            String totalmutual = personobj.getString("totalmutual");
                            String joinsince = personobj.getString("joinsince");
                            String extrainfo = personobj.getString("extrainfo");
                            String frdusrtype = personobj.getString("frdusrtype");
                            String frduserid = personobj.getString("frduserid");
                            String issent = personobj.getString("issent");
                            String isfrd = personobj.getString("isfriend");
                            String isfollow = personobj.getString("isfollow");
                            String isblock = personobj.getString("isblock");
                            String connlimit = personobj.getString("connlimit");
                            String conntime = personobj.getString("conntime");
                            String username = personobj.getString("username");
                            String userpropic = personobj.getString("userpropic");
                            String userpropiclg = personobj.getString("userpropiclg");
                            String myuserid = personobj.getString("myuserid");

                            peopleconnection peoplecon = new peopleconnection(isfriend,isreceived,totalmutual,joinsince,extrainfo,frdusrtype,frduserid,issent,isfrd,isfollow,isblock,connlimit,conntime,username,userpropic,userpropiclg,myuserid,"");
                            // Appends through the current readapter, which holds the list built at
                            // the last view creation or refresh.
                            readapter.add(peoplecon);
                        }
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }

                }
                else {
                    islast = true;
                }
                // The empty-state views change only for a first-page load. For example, a refresh
                // that returns "" shows the message, but an empty scroll page only sets islast.
                if(calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if(response.equals("")) {
                        // horiId picks the label key and drawable. If it matches none of the six
                        // values, the text and image are left as they were but are still made
                        // visible.
                        if(horiId.equals("recreq")) {
                            // Labels come from the applanguage map on the application object, so
                            // the app's Application class must be app_alwaysrun or this cast
                            // fails.
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl26"));
                            frpeopleconnimage.setImageResource(R.drawable.accept_request);
                        }
                        if(horiId.equals("friends")) {
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl27"));
                            frpeopleconnimage.setImageResource(R.drawable.friend);
                        }
                        if(horiId.equals("followers")) {
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl28"));
                            frpeopleconnimage.setImageResource(R.drawable.following);
                        }
                        if(horiId.equals("sentreq")) {
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl29"));
                            frpeopleconnimage.setImageResource(R.drawable.sentrequest);
                        }
                        if(horiId.equals("followings")) {
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl30"));
                            frpeopleconnimage.setImageResource(R.drawable.follow);
                        }
                        if(horiId.equals("block")) {
                            frpeopleconntext.setText(((app_alwaysrun)mycalledactivity.getApplicationContext()).applanguage.get("lbl31"));
                            frpeopleconnimage.setImageResource(R.drawable.block);
                        }
                        frpeopleconntext.setVisibility(View.VISIBLE);
                        frpeopleconnimage.setVisibility(View.VISIBLE);
                    }
                    else {
                        frpeopleconntext.setVisibility(View.GONE);
                        frpeopleconnimage.setVisibility(View.GONE);
                    }
                }
                // Cleared last, so the next bottom-scroll may start a load once this response has
                // been handled.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Any error marks the list as finished, so scrolling asks for nothing more until
                // the user refreshes.
                islast = true;
                if(calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields of the POST: the paging values, the active user's code and type, and
                // horiId sent as accesstype.
                Map<String, String> mapData = new HashMap<String, String>();
                mapData.put("unld","yes");
                mapData.put("limit",String.valueOf(lim));
                mapData.put("offset",String.valueOf(off));
                mapData.put("calltime",calltime);
                mapData.put("actvusercode",actvusercode);
                mapData.put("actvusertype",actvusertype);
                mapData.put("accesstype",horiId);
                return mapData;
            }
        };
        // Each attempt gets a 50000 ms timeout. retry rethrows the error, so Volley makes no
        // second attempt and sends the failure straight to the ErrorListener. The retry count
        // returned is only reported.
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
        // The spinner is shown for every load, scroll loads included, and is hidden in both
        // callbacks.
        mSwipeRefreshLayout.setRefreshing(true);
        // Volley's cache is cleared before each request is queued.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers when the fragment is destroyed, before the superclass
        // teardown.
        volleyqueue.stop();
        super.onDestroy();
    }
}

/*
 * Loads a paged list of like, comment or share entries for one post and shows them in a
 * RecyclerView with pull-to-refresh. Arguments set by newInstance are read back in onCreate, which
 * also builds the Volley queue and endpoint URL that loaddata needs. onCreateView then creates the
 * list and adapter and requests the first page. Each page is a POST carrying limit, offset and the
 * post and user codes; the JSON array that comes back is parsed into likecommentshare items and
 * appended through the adapter. The flags islast and islodingdatapost, together with offset, are
 * shared between the scroll listener and the response callbacks to decide when the next page may
 * be requested.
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
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterShareComment  extends Fragment {
    /**
     * Copied out of the argument Bundle in onCreate; horiId is sent as accesstype and also selects
     * the empty-state text and icon.
     */
    public String horiId, userseccode, sellangcode, actvusercode, actvusertype, actvusername, oripostid, profileusrname, ismypost, someTitle;
    public Activity mycalledactivity;
    ImageView frdosharecmtimage;
    TextView frdosharecmttext;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    AdapterLikeCommentShare readapter;
    List<likecommentshare> userList;
    /**
     * islodingdatapost blocks a second scroll-triggered request while one is in flight, and islast
     * stops paging after an empty response or an error; both are reset on view creation and on
     * refresh.
     */
    public boolean islodingdatapost = false, islast = false;
    /**
     * Page size and the offset of the next page; offset grows by limit after each non-empty
     * response, so pages start at 0, 10, 20 and so on.
     */
    public int limit = 10, offset = 0;
    //for url api
    String url;
    RequestQueue volleyqueue;
    StringRequest loaduserdata;
    /**
     * Packs every value into the fragment arguments so they survive recreation, since onCreate
     * reads them back from getArguments rather than from fields.
     */
    public static AdapterShareComment newInstance(String horiId, String someTitle, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String oripostid, String profileusrname, String ismypost) {
        AdapterShareComment fragment= new AdapterShareComment();
        Bundle args = new Bundle();
        args.putString("horiId", horiId);
        args.putString("someTitle", someTitle);
        args.putString("userseccode", userseccode);
        args.putString("sellangcode", sellangcode);
        args.putString("actvusercode", actvusercode);
        args.putString("actvusertype", actvusertype);
        args.putString("actvusername", actvusername);
        args.putString("oripostid", oripostid);
        args.putString("profileusrname", profileusrname);
        args.putString("ismypost", ismypost);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        myreqfun.handleSSLHandshake();
        //for volley
        volleyqueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        //for api url
        url=getString(R.string.urlapi)+"Load_Like_Comment_Share.php";

        this.horiId = getArguments().getString("horiId");
        this.someTitle = getArguments().getString("someTitle");
        this.userseccode =getArguments().getString("userseccode");
        this.sellangcode =getArguments().getString("sellangcode");
        this.actvusercode =getArguments().getString("actvusercode");
        this.actvusertype =getArguments().getString("actvusertype");
        this.actvusername =getArguments().getString("actvusername");
        this.oripostid =getArguments().getString("oripostid");
        this.profileusrname =getArguments().getString("profileusrname");
        this.ismypost =getArguments().getString("ismypost");
        // Kept for the response callback, which needs the application object to look up localized
        // empty-state labels.
        this.mycalledactivity=getActivity();
    }
    /**
     * Must run after onCreate, because loaddata relies on the queue and URL built there, and
     * loaddata in turn needs the swipe layout found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_comment, container, false);
        frdosharecmtimage = (ImageView) view.findViewById(R.id.frdosharecmtimage);
        frdosharecmttext = (TextView) view.findViewById(R.id.frdosharecmttext);

        this.mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipesharecomment);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewsharecmt);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        islast = false;
        islodingdatapost = false;
        userList = new ArrayList<>();
        // The adapter gets the same list object that it appends to, so userList and the adapter
        // contents stay in step.
        readapter = new AdapterLikeCommentShare(horiId, getContext(), userList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypost);
        recyclerView.setAdapter(readapter);
        // Hidden until the first response shows the list is empty.
        frdosharecmtimage.setVisibility(View.GONE);
        frdosharecmttext.setVisibility(View.GONE);
        this.limit = 10;
        this.offset = 0;
        loaddata(this.limit, this.offset, "first");
        // A refresh swaps in a fresh list and adapter instead of clearing the old one, then
        // restarts from offset 0 as a "first" call so the empty-state views are decided again.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        islast = false;
                        islodingdatapost = false;
                        userList = new ArrayList<>();
                        readapter = new AdapterLikeCommentShare(horiId, getContext(), userList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypost);
                        recyclerView.setAdapter(readapter);
                        limit = 10;
                        offset = 0;
                        loaddata(limit, offset, "first");
                    }
                }
        );
        // Reaching the bottom loads the next page only when more may exist and no load is running;
        // the flag is set before the call so repeated bottom events do not queue duplicates.
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if (!islast) {
                    if (!islodingdatapost) {
                        islodingdatapost = true;
                        loaddata(limit, offset, "second");
                    }
                }
            }
        });
        return view;
    }

    /**
     * Builds and queues one POST for the page of size lim starting at off; calltime is "first" for
     * the initial or refreshed load and "second" for later pages, and only "first" updates the
     * empty-state views.
     */
    private void loaddata(int lim, int off, String calltime) {
        loaduserdata = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Log.d("Response post", response.toString());
                        // An empty body means no more rows; any other body is taken as the next
                        // page, even if parsing it then fails.
                        if (!response.equals("")) {
                            islast = false;
                            // Advances by the requested page size, not by the number of rows
                            // parsed, so offset 10 becomes 20 after the second page.
                            offset = limit + offset;
                            try {
                                JSONArray jarr = new JSONArray(response);
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject obj = jarr.getJSONObject(i);
                                    String oriid = obj.getString("oriid");
                                    String oripostid = obj.getString("oripostid");
                                    String usrtype = obj.getString("usrtype");
                                    String userid = obj.getString("userid");
                                    String time = obj.getString("time");
                                    String text = obj.getString("text");
                                    String username = obj.getString("username");
                                    String userpropic = obj.getString("userpropic");
                                    String userpropiclg = obj.getString("userpropiclg");
                                    String myuserid = obj.getString("myuserid");

                                    likecommentshare ls = new likecommentshare(oriid, oripostid, usrtype, userid, time, text, username, userpropic, userpropiclg, myuserid);
                                    // Appending through the adapter both grows userList and
                                    // notifies the RecyclerView.
                                    readapter.add(ls);
                                }

                            } catch (JSONException e) {
                                // A malformed row stops parsing of the rest of the page; rows
                                // already added stay in the list.
                                e.printStackTrace();
                            }
                        } else {
                            islast = true;
                        }
                        // Empty-state views change only on a first load; an empty later page just
                        // sets islast and leaves the list as it is.
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (response.equals("")) {
                                // Only "comment" and "share" set an empty-state label and icon;
                                // any other horiId still makes the views visible without changing
                                // their text or image.
                                if (horiId.equals("comment")) {
                                    frdosharecmttext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl32"));
                                    frdosharecmtimage.setImageResource(R.drawable.discomment);
                                }
                                if (horiId.equals("share")) {
                                    frdosharecmttext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl33"));
                                    frdosharecmtimage.setImageResource(R.drawable.disshare);
                                }
                                frdosharecmttext.setVisibility(View.VISIBLE);
                                frdosharecmtimage.setVisibility(View.VISIBLE);
                            }else {
                                frdosharecmtimage.setVisibility(View.GONE);
                                frdosharecmttext.setVisibility(View.GONE);
                            }
                        }
                        // Cleared last so a scroll can trigger the next page only after this one
                        // has been added.
                        islodingdatapost = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed request marks the list as finished, so scrolling stops requesting pages
                // until a pull-to-refresh resets islast.
                islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }
        ) {
            // Form fields sent with the POST; lim, off and calltime come from this call, while the
            // post and user codes are read from the fields when Volley builds the request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                String teststr = "yes";
                param.put("unld", teststr);
                String limt = String.valueOf(lim);
                param.put("limit", limt);
                String offst = String.valueOf(off);
                param.put("offset", offst);
                String ctim = calltime;
                param.put("calltime", ctim);
                String oripostid1 = oripostid;
                param.put("oripostid", oripostid1);
                String actvusercode1 = actvusercode;
                param.put("actvusercode", actvusercode1);
                String actvusertype1 = actvusertype;
                param.put("actvusertype", actvusertype1);
                String accesstype = horiId;
                param.put("accesstype", accesstype);
                return param;
            }
        };
        // retry rethrows the error, so a timeout or failure goes straight to the error listener
        // with no second attempt; the single attempt may wait up to 50000 ms.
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
        // Shows the spinner for every page; both response paths turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        // Cached responses are dropped before queuing so the page is fetched from the server.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);

    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatch threads when the fragment goes away, so no further queued
        // requests are sent.
        volleyqueue.stop();
        super.onDestroy();
    }
}

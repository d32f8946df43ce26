/*
 * Shows a paged, pull-to-refresh list of personal or group message threads fetched by POST from a
 * server endpoint and drawn through AdapterMsgCard. The host passes user and tab values through
 * newInstance, onCreate reads them back, and onCreateView builds the list and requests the first
 * page with limit 10 and offset 0. Scrolling to the bottom calls loaddata for the next page, which
 * advances offset and appends rows, while the islodingdatapost and islast flags keep scroll loads
 * from overlapping or running past the end. A handler loop calls loaddatabk every two seconds to
 * reload the first ten rows, from view creation until pause or destroy, and restarts on resume.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.msgusrgrpchtlist;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all list state in fields shared by the scroll listener, the refresh listener, the timer
 * and the Volley callbacks, which all run on the handler's and Volley's delivery thread rather
 * than concurrently.
 */
public class AdapterMsg extends Fragment {

    /**
     * Created in onCreate and stopped in onDestroy; both loaddata and loaddatabk enqueue on it.
     */
    RequestQueue volleyqueue;
    /**
     * Set once in onCreate from the urlapi string resource; every list request posts to it.
     */
    String url;

    /**
     * Each value is stored in the argument bundle under a key equal to its parameter name, and
     * onCreate reads the same keys, so renaming one side alone leaves that field null. The
     * framework keeps the arguments when it recreates the fragment.
     */
    public static AdapterMsg newInstance(String horiId, String someTitle,
                                         String userseccode, String sellangcode,
                                         String actvusercode, String actvusertype, String actvusername,
                                         String profileusrname) {
        AdapterMsg fragment = new AdapterMsg();
        Bundle args = new Bundle();
        args.putString("horiId", horiId);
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

    public AdapterMsg() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myreqfun.handleSSLHandshake();
        volleyqueue = Volley.newRequestQueue
                (getActivity().getApplicationContext());

        url = (getString(R.string.urlapi) + "Message_My_Load.php");

        // horiId selects the tab: it is sent as accesstype, and the values "personal" or "group"
        // pick the empty-list text and image.
        horiId = getArguments().getString("horiId");
        someTitle = getArguments().getString("someTitle");
        userseccode = getArguments().getString("userseccode");
        sellangcode = getArguments().getString("sellangcode");
        actvusercode = getArguments().getString("actvusercode");
        actvusertype = getArguments().getString("actvusertype");
        actvusername = getArguments().getString("actvusername");
        profileusrname = getArguments().getString("profileusrname");
        // Kept so callbacks can reach the application object and so the timer can call the msg
        // activity; it is set here, before onCreateView schedules anything.
        mycalledactivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_msg, container, false);

        frpeopleconnimage = (ImageView) v.findViewById(R.id.frmsgimage);
        frpeopleconntext = (TextView) v.findViewById(R.id.frmsgtext);

        mSwipeRefreshLayout = (SwipeRefreshLayout)v. findViewById(R.id.swipemsg);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewmsg);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so adding
        // rows does not trigger a re-measure of the view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each new view starts from scratch: flags cleared, a new backing list and a new adapter,
        // so no rows from an earlier view carry over.
        islast = false;
        islodingdatapost = false;
        msgusrgrpchtList = new ArrayList<>();
        readapter = new AdapterMsgCard(getContext(),
                msgusrgrpchtList, userseccode,sellangcode,
                actvusercode, actvusertype, actvusername, profileusrname,horiId);
        recyclerView.setAdapter(readapter);

        // The placeholders stay hidden until a "first" load returns an empty body.
        frpeopleconnimage.setVisibility(View.GONE);
        frpeopleconntext.setVisibility(View.GONE);

        // First page is 10 rows from offset 0; after each non-empty response offset becomes 10,
        // then 20, and so on.
        limit = 10;
        offset = 0;
        loaddata(limit, offset, "first");

        // Refresh replaces the adapter instead of clearing it, then restarts from offset 0 with
        // calltime "first" so the empty placeholder can be decided again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                islast = false;
                islodingdatapost = false;
                msgusrgrpchtList = new ArrayList<>();
                readapter = new AdapterMsgCard(getContext(),
                        msgusrgrpchtList, userseccode,sellangcode,
                        actvusercode, actvusertype, actvusername, profileusrname,horiId);
                recyclerView.setAdapter(readapter);

                limit = 10;
                offset = 0;
                loaddata(limit, offset, "first");

            }
        });

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Load more results here
                if (islast == false && islodingdatapost == false) {
                    islodingdatapost = true;
                    loaddata(limit, offset,"second");
                }
            }
        });


        // Removing before posting keeps a single timer chain; onResume repeats the same pair, so
        // this post is replaced there rather than doubled.
        msglisthandler.removeCallbacks(msglistrunnable);
        msglisthandler.postDelayed(msglistrunnable, 2000L);


        return v;
    }

    /**
     * lim, off and calltime are captured by getParams, so later changes to limit and offset do not
     * alter a request already queued. Calltime "first" marks a fresh list whose result decides the
     * placeholder; "second" marks a scroll page.
     */
    private void loaddata(final int lim, final int off, final String calltime) {

        loaduserdata = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Log.d("Response post front",  response.toString());
                        // An empty body means there are no more rows; any other body is parsed as
                        // a JSON array of rows.
                        if (!response.equals("")) {
                            islast = false;
                            // Offset advances by limit before parsing, so paging moves forward
                            // even if parsing fails; for example offset 10 becomes 20.
                            offset = limit + offset;

                            JSONArray jsono = null;
                            // JSONObject.getString throws when a key is missing or the body is not
                            // an array, which ends the loop; rows already added stay in the
                            // adapter.
                            try {
                                jsono = new JSONArray(response);
                                for (int i = 0; i < jsono.length(); i++) {
                                    JSONObject json = jsono.getJSONObject(i);

                                    String msgid = json.getString("msgid");
                                    String isgroupmsg = json.getString("isgroupmsg");
                                    String grpid = json.getString("grpid");
                                    String fromusrid = json.getString("fromusrid");

                                    String fromusrtype = json.getString("fromusrtype");
                                    String sentrectype = json.getString("sentrectype");
                                    String isrecmsg = json.getString("isrecmsg");
                                    String isreadmsg = json.getString("isreadmsg");
                                    String msgsenttime = json.getString("msgsenttime");

                                    String msgrectime = json.getString("msgrectime");
                                    String msgreadtime = json.getString("msgreadtime");
                                    String msgtype = json.getString("msgtype");
                                    String msgtext = json.getString("msgtext");
                                    String filecount = json.getString("filecount");

                                    String filename = json.getString("filename");
                                    String msgidmd = json.getString("msgidmd");
                                    String recusrname = json.getString("recusrname");
                                    String recusrpropic = json.getString("recusrpropic");
                                    String grpname = json.getString("grpname");

                                    String grppropic = json.getString("grppropic");
                                    String sendusrname = json.getString("sendusrname");
                                    String sendusrpropic = json.getString("sendusrpropic");
                                    String isdeleteboth = json.getString("isdeleteboth");
                                    String ismsgread = json.getString("ismsgread");

                                    String ismsgreadcount = json.getString("ismsgreadcount");
                                    String myuserid = json.getString("myuserid");

                                    Log.d("Response front name ",  sendusrname);

                                    msgusrgrpchtlist ccc = new msgusrgrpchtlist(
                                            msgid,isgroupmsg, grpid, fromusrid,
                                            fromusrtype, sentrectype,isrecmsg, isreadmsg,
                                            msgsenttime, msgrectime,msgreadtime, msgtype,
                                            msgtext, filecount,filename, msgidmd,
                                            recusrname, recusrpropic,grpname, grppropic,
                                            sendusrname, sendusrpropic,isdeleteboth, ismsgread,
                                            ismsgreadcount,myuserid,""
                                    );
                                    // Rows are appended in the order the server sent them.
                                    readapter.add(ccc);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Stops further scroll loads until a refresh or a poll resets the
                            // flag.
                            islast = true;
                        }

                        // Only a fresh-list load decides the placeholder, so an empty later page
                        // leaves the shown rows and hidden placeholders as they are.
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (response.equals("")) {
                                if (horiId.equals("personal")) {
                                    // Text comes from the applanguage map on the application
                                    // object, which must be an app_alwaysrun; lbl12 is used for
                                    // the personal tab and lbl13 for the group tab.
                                    frpeopleconntext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl12"));
                                    frpeopleconnimage.setImageResource(R.drawable.chat_blk);
                                }
                                if (horiId.equals("group")) {
                                    frpeopleconntext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl13"));
                                    frpeopleconnimage.setImageResource(R.drawable.grpadd_blk);
                                }
                                frpeopleconntext.setVisibility(View.VISIBLE);
                                frpeopleconnimage.setVisibility(View.VISIBLE);
                            } else {
                                frpeopleconntext.setVisibility(View.GONE);
                                frpeopleconnimage.setVisibility(View.GONE);
                            }
                        }
                        // Cleared last so the next bottom-scroll can request the following page.
                        islodingdatapost = false;
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Marking the list as ended stops the scroll listener from sending new
                        // page requests after a failure.
                        islast = true;
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        islodingdatapost = false;
                        // After a failure, loading resumes on pull-to-refresh or the periodic reload
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // The server receives paging, the call kind, the active user and the tab as form
                // fields.
                Map<String, String>  params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("accesstype", horiId);

                return params;
            }

        };

        // Each attempt times out after 50000 ms; retry rethrows the error, so Volley gives up on
        // the first failure whatever retry count is reported.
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

        // The spinner is shown for every load, scroll pages included, and both callbacks hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);

    }

    /**
     * Background reload used by the timer: always asks for the first limbk rows as a "first" call,
     * leaves limit and offset alone unless the body is empty, and never shows the refresh spinner.
     */
    private void loaddatabk(final int limbk, final int offbk) {
        loaduserdatabk = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post bk",  response.toString());

                        if (!response.equals("")) {

                            JSONArray jsono = null;
                            try {
                                jsono = new JSONArray(response);
                                // Rows are walked from last to first and handed to addcheck, so
                                // the adapter receives them in reverse of server order.
                                for (int i = jsono.length()-1; i >=0; i--) {
                                    JSONObject json = jsono.getJSONObject(i);

                                    String msgid = json.getString("msgid");
                                    String isgroupmsg = json.getString("isgroupmsg");
                                    String grpid = json.getString("grpid");
                                    String fromusrid = json.getString("fromusrid");

                                    String fromusrtype = json.getString("fromusrtype");
                                    String sentrectype = json.getString("sentrectype");
                                    String isrecmsg = json.getString("isrecmsg");
                                    String isreadmsg = json.getString("isreadmsg");
                                    String msgsenttime = json.getString("msgsenttime");

                                    String msgrectime = json.getString("msgrectime");
                                    String msgreadtime = json.getString("msgreadtime");
                                    String msgtype = json.getString("msgtype");
                                    String msgtext = json.getString("msgtext");
                                    String filecount = json.getString("filecount");

                                    String filename = json.getString("filename");
                                    String msgidmd = json.getString("msgidmd");
                                    String recusrname = json.getString("recusrname");
                                    String recusrpropic = json.getString("recusrpropic");
                                    String grpname = json.getString("grpname");

                                    String grppropic = json.getString("grppropic");
                                    String sendusrname = json.getString("sendusrname");
                                    String sendusrpropic = json.getString("sendusrpropic");
                                    String isdeleteboth = json.getString("isdeleteboth");
                                    String ismsgread = json.getString("ismsgread");

                                    String ismsgreadcount = json.getString("ismsgreadcount");
                                    String myuserid = json.getString("myuserid");

                                    msgusrgrpchtlist ccc = new msgusrgrpchtlist(
                                            msgid,isgroupmsg, grpid, fromusrid,
                                            fromusrtype, sentrectype,isrecmsg, isreadmsg,
                                            msgsenttime, msgrectime,msgreadtime, msgtype,
                                            msgtext, filecount,filename, msgidmd,
                                            recusrname, recusrpropic,grpname, grppropic,
                                            sendusrname, sendusrpropic,isdeleteboth, ismsgread,
                                            ismsgreadcount,myuserid,""
                                    );
                                    readapter.addcheck(ccc);


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // An empty body here rebuilds an empty adapter and resets limit and
                        // offset, so a list that became empty on the server is also cleared on
                        // screen with the placeholder shown.
                        if (response.equals("")) {
                            if (horiId.equals("personal")) {
                                frpeopleconntext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl12"));
                                frpeopleconnimage.setImageResource(R.drawable.chat_blk);
                            }
                            if (horiId.equals("group")) {
                                frpeopleconntext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl13"));
                                frpeopleconnimage.setImageResource(R.drawable.grpadd_blk);
                            }
                            frpeopleconntext.setVisibility(View.VISIBLE);
                            frpeopleconnimage.setVisibility(View.VISIBLE);

                            islast = false;
                            islodingdatapost = false;
                            msgusrgrpchtList = new ArrayList<>();
                            readapter = new AdapterMsgCard(getContext(),
                                    msgusrgrpchtList, userseccode,sellangcode,
                                    actvusercode, actvusertype, actvusername, profileusrname,horiId);
                            recyclerView.setAdapter(readapter);
                            limit = 10;
                            offset = 0;
                        } else {
                            frpeopleconntext.setVisibility(View.GONE);
                            frpeopleconnimage.setVisibility(View.GONE);
                        }
                        // Released for both outcomes so the next tick can poll again; the flag is
                        // shared with scroll loads, so a pending poll also holds back scroll
                        // paging and the other way round.
                        islodingdatapost = false;
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the shown list is left as it is; only the flag is released so
                        // the next tick can poll again.
                        islodingdatapost = false;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limbk));
                params.put("offset", String.valueOf(offbk));
                // Always sent as "first"; the limbk and offbk values come from LoadMessageList as
                // 10 and 0.
                params.put("calltime", "first");
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("accesstype", horiId);

                return params;
            }

        };

        loaduserdatabk.setRetryPolicy(new RetryPolicy() {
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

        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatabk);

    }

    /**
     * Runs on every tick: cancels the notification posted under NOTIFICATION_ID_msg, then starts a
     * background reload only when no list request is in flight, setting the flag before sending.
     */
    private void LoadMessageList() {
        NotificationManager notificationManager = (NotificationManager) getActivity().
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(loadpushnotify.NOTIFICATION_ID_msg);

        System.out.println(horiId + " : " + getActivity().getApplicationContext());

        // Skipping the poll while a request is in flight keeps a slow response from stacking a new
        // poll every two seconds.
        if (!islodingdatapost) {
            islodingdatapost = true;
            loaddatabk(10,0);
        }

    }

    /**
     * Created with the fragment; new Handler() binds to the looper of the constructing thread, so
     * the runnable runs on that thread.
     */
    private final Handler msglisthandler = new Handler();
    @Override
    public void onPause() {
        // Stops the polling loop while paused; onResume restarts it after two seconds.
        msglisthandler.removeCallbacks(msglistrunnable);
        super.onPause();
    }
    @Override
    public void onResume() {
        // Removing first keeps only one chain even though onCreateView has already posted the
        // runnable.
        msglisthandler.removeCallbacks(msglistrunnable);
        msglisthandler.postDelayed(msglistrunnable, 2000L);
        super.onResume();
    }

    /**
     * Each run reschedules itself two seconds later, forming a loop that only removeCallbacks
     * ends. The cast in run requires the hosting activity to be a msg.
     */
    private Runnable msglistrunnable = new Runnable() {
        @Override
        public void run() {
            LoadMessageList();
            ((msg) mycalledactivity).setprofilefrdcount();
            msglisthandler.postDelayed(this, 2000);
        }
    };

    @Override
    public void onDestroy() {
        // The loop is removed and the queue's dispatchers stopped before the fragment is
        // destroyed, so no further tick or queued request is started by this fragment.
        msglisthandler.removeCallbacks(msglistrunnable);
        volleyqueue.stop();
        super.onDestroy();
    }

    /**
     * Copied from the arguments in onCreate; passed to every new AdapterMsgCard and used in
     * request parameters.
     */
    public String horiId, someTitle, userseccode, sellangcode, actvusercode,
            actvusertype, actvusername, profileusrname;
    public Activity mycalledactivity;
    /**
     * islodingdatapost marks a list request in flight, either a scroll page or a poll; islast
     * marks that the server returned no more rows or that a page load failed.
     */
    public boolean islodingdatapost = false, islast = false;
    ImageView frpeopleconnimage;
    TextView frpeopleconntext;

    RecyclerView recyclerView;
    /**
     * Replaced, never cleared, on view creation, refresh and an empty poll, and always paired with
     * a new msgusrgrpchtList.
     */
    AdapterMsgCard readapter;
    List<msgusrgrpchtlist> msgusrgrpchtList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * limit stays 10; offset is the next row to request and grows by limit after each non-empty
     * loaddata response.
     */
    public int limit = 10, offset = 0;
    StringRequest loaduserdata, loaduserdatabk;
}

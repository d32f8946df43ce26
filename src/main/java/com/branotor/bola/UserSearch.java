/*
 * Lets the user look up other users. On open it pages through friend suggestions from one server
 * endpoint, and once the typed query passes two characters it switches to paging search results
 * from a second endpoint into the same list. Both loaders post form parameters through a shared
 * Volley queue, parse a JSON array of user rows and append them to the current adapter. The fields
 * issuggest, islodingdatapost, islast, limit and offset hold the shared paging state, and every
 * mode switch resets them and installs a fresh list and adapter before asking for the first page.
 * Scrolling to the bottom requests the next page of whichever mode is active.
 */
package com.branotor.bola;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.myadapter.SearchUserAdapter;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSearch extends AppCompatActivity {
    /**
     * Full endpoint URLs, built in onCreate by appending script names to the API base string
     * resource.
     */
    public String loadurl;
    public String loadurlsuggest;
    public RequestQueue volleyqueue;
    public TextInputLayout tagnametypehere;
    public TextInputEditText tagnametypehereedit;
    public Button closeaddtag,butclearser;
    public TextView usrbsnlstttext;
    public ImageView usrbsnlstimage;
    public SearchUserAdapter usrbsnlstreadapter;
    public List<taguserlist> usrbsnlstList;
    RecyclerView recyclerViewusrbsnlist;
    /**
     * Chooses which loader the scroll listener calls: true for suggestions, false for typed
     * search.
     */
    public boolean issuggest = true;
    /**
     * Guard that blocks a second page request while one is in flight; it is set before each
     * request and cleared in both the success and error callbacks.
     */
    public boolean islodingdatapost = false;
    /**
     * Page size and the next row offset sent to the server; offset grows by limit after each
     * non-empty response, so pages start at 0, 15, 30 and so on.
     */
    public int limit = 15;
    public int offset = 0;
    /**
     * Set once the server returns an empty body or a request fails, which stops further scroll
     * paging until a mode reset clears it.
     */
    public boolean islast = false;
    /**
     * Values copied from the launching intent; any extra that is absent leaves its field null, and
     * all of them are passed unchanged to every adapter this screen creates.
     */
    String sellangcode;
    String usercode;
    String actvusercode;
    String actvusertype;
    String actvusername;
    String profileusrname;
    String totalcount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; keep-screen-on
        // stops the display dimming while the list is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_user_search);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new myreqfun(this,this);
        myreqfun.handleSSLHandshake();

        Intent intent= getIntent();
        if(intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if(intent.hasExtra("usercode")) {
            usercode = intent.getStringExtra("usercode");
        }
        if(intent.hasExtra("actvusercode")) {
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if(intent.hasExtra("actvusertype")) {
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if(intent.hasExtra("actvusername")) {
            actvusername = intent.getStringExtra("actvusername");
        }
        if(intent.hasExtra("profileusrname")) {
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if(intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }
        // One queue serves the activity's lifetime; requests are tagged with the activity so
        // typing can cancel them as a group.
        volleyqueue = Volley.newRequestQueue(this);
        loadurl=getString(R.string.urlapi)+"Load_Tag_UserList.php";
        loadurlsuggest=getString(R.string.urlapi)+"Suggest_Friend.php";

        tagnametypehere=(TextInputLayout)findViewById(R.id.tagnametypehere);
        tagnametypehere.setHint(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl129"));
        tagnametypehereedit=(TextInputEditText)findViewById(R.id.tagnametypehere1);
        usrbsnlstttext=(TextView)findViewById(R.id.dgnotifynotxt);
        usrbsnlstimage=(ImageView)findViewById(R.id.dgnotifynoimg);
        // The empty-state image and text start visible and are hidden only when a first page comes
        // back non-empty.
        usrbsnlstimage.setVisibility(View.VISIBLE);
        usrbsnlstttext.setVisibility(View.VISIBLE);
        usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));

        recyclerViewusrbsnlist=(RecyclerView)findViewById(R.id.recyclerViewtaguser);
        recyclerViewusrbsnlist.setHasFixedSize(true);
        recyclerViewusrbsnlist.setLayoutManager(new LinearLayoutManager(this));
        // Starts in suggestion mode with the guard already raised, so a scroll event cannot start
        // a second request before the first page arrives.
        issuggest=true;
        islodingdatapost=true;
        islast=false;
        limit=15;
        offset=0;
        usrbsnlstList=new ArrayList<>();
        // The adapter gets the intent values and an empty trailing argument; it is wrapped in a
        // scale-in animation adapter, while rows are later added to the inner adapter directly.
        usrbsnlstreadapter=new SearchUserAdapter(this,usrbsnlstList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
        usrbsnlstreadapter.setData(usrbsnlstList);
        recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));
        loaddatasuggestfrd(limit,offset,"first");
        recyclerViewusrbsnlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Asks for more only when the last page was not empty and no request is pending;
                // the guard is raised here, before the asynchronous call, so repeated bottom
                // events during loading are ignored.
                if(islast==false &&islodingdatapost==false) {
                    islodingdatapost=true;
                    if(issuggest==true) {
                        loaddatasuggestfrd(limit, offset,"second");
                    }
                    else{
                        // Search paging re-reads the field at scroll time, so the next page uses
                        // whatever query is showing now.
                        loaddatausrbsnlst(limit, offset,"second",tagnametypehereedit.getText().toString().trim());
                    }
                }
            }
        });
        tagnametypehereedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches only when the trimmed text is longer than two characters: "ab" does
                // nothing and leaves the current list, while "abc" starts a search. Shorter edits,
                // including clearing the field, do not switch back to suggestions.
                if(tagnametypehereedit.getText().toString().trim().length()>2) {
                    // Cancelling every request tagged with this activity stops earlier pages from
                    // delivering rows into the new list, since Volley does not call the listeners
                    // of cancelled requests.
                    volleyqueue.cancelAll(UserSearch.this);
                    issuggest=false;
                    islodingdatapost=true;
                    System.out.println("after Typing :"+tagnametypehereedit.getText());
                    islast=false;
                    limit=15;
                    offset=0;
                    // A new list and adapter give each qualifying keystroke a clean result set
                    // instead of appending to the previous query's rows.
                    usrbsnlstList=new ArrayList<>();
                    usrbsnlstreadapter=new SearchUserAdapter(UserSearch.this,usrbsnlstList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
                    usrbsnlstreadapter.setData(usrbsnlstList);
                    recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));
                    loaddatausrbsnlst(limit,offset,"first",tagnametypehereedit.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeaddtag=(Button)findViewById(R.id.butcloseaddtag);
        closeaddtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        butclearser=(Button)findViewById(R.id.butclearser);
        butclearser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying the field fires onTextChanged, but with a trimmed length of zero it
                // starts no search; the rest of this handler performs the reset to suggestion
                // mode.
                tagnametypehereedit.setText("");
                recyclerViewusrbsnlist=(RecyclerView)findViewById(R.id.recyclerViewtaguser);
                recyclerViewusrbsnlist.setHasFixedSize(true);
                recyclerViewusrbsnlist.setLayoutManager(new LinearLayoutManager(UserSearch.this));
                usrbsnlstList=new ArrayList<>();
                usrbsnlstreadapter=new SearchUserAdapter(UserSearch.this,usrbsnlstList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
                usrbsnlstreadapter.setData(usrbsnlstList);
                recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));
                // The empty state shows again until the first suggestion page returns rows.
                usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));
                usrbsnlstttext.setVisibility(View.VISIBLE);
                usrbsnlstimage.setVisibility(View.VISIBLE);
                issuggest=true;
                islodingdatapost=true;
                System.out.println("after Typing :"+tagnametypehereedit.getText());
                islast=false;
                limit=15;
                offset=0;
                usrbsnlstList=new ArrayList<>();
                usrbsnlstreadapter=new SearchUserAdapter(UserSearch.this,usrbsnlstList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"");
                usrbsnlstreadapter.setData(usrbsnlstList);
                recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));
                loaddatasuggestfrd(limit,offset,"first");
            }
        });


    }
    /**
     * Loads one page of search results for serkeytext starting at row off and appends them to the
     * current adapter. calltime is "first" for the page after a reset and "second" for scroll
     * paging, and it decides whether the empty-state views are updated.
     */
    private void loaddatausrbsnlst(final int lim, final int off, final String calltime, final String serkeytext) {
        StringRequest postreguser = new StringRequest(Request.Method.POST, loadurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String ResultHolder) {
                Log.d("Response post", ResultHolder.toString());
                // An empty body marks the end of the results; any other body is parsed as a JSON
                // array.
                if(!ResultHolder.equals("")) {
                    islast=false;
                    // Offset advances by the field limit before parsing, so with limit 15 a reply
                    // at offset 0 moves it to 15 even if the array holds fewer rows.
                    offset=limit+offset;
                    try {
                        JSONArray jsonArray = new JSONArray(ResultHolder);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element must carry all five string keys; a missing key throws
                            // JSONException, which ends the loop, and rows already added stay in
                            // the list.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String usrid = jsonObject.getString("usrid");
                            String usrname = jsonObject.getString("usrname");
                            String usrtype = jsonObject.getString("usrtype");
                            String userpropic = jsonObject.getString("userpropic");
                            String usraddress = jsonObject.getString("usraddress");
                            taguserlist usredata = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            // Rows go through the adapter, which holds the list it was constructed
                            // with.
                            usrbsnlstreadapter.add(usredata);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    islast=true;
                }
                // Only the first page decides the empty state; an empty later page just ends
                // paging and leaves the shown rows in place.
                if(calltime.equals("first")) {
                    if(ResultHolder.equals("")) {
                        usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));
                        usrbsnlstttext.setVisibility(View.VISIBLE);
                        usrbsnlstimage.setVisibility(View.VISIBLE);
                    }
                    else{
                        usrbsnlstimage.setVisibility(View.GONE);
                        usrbsnlstttext.setVisibility(View.GONE);
                    }
                }
                System.out.println("Result last "+islast+limit+offset);
                // Clearing the guard here, after rows are added, lets the next bottom-of-list
                // event fetch the following page.
                islodingdatapost=false;
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is treated like the last page, so scrolling stops asking until
                // the next reset.
                islast=true;
                islodingdatapost=false;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                // Adding All values to Params.
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime",calltime);
                params.put("serchkey",serkeytext);

                return params;
            }

        };
        postreguser.setTag(UserSearch.this);
        // retry rethrows the error, so the first failure goes straight to the error listener; each
        // attempt is allowed a 50000 ms timeout.
        postreguser.setRetryPolicy(new RetryPolicy() {

            @Override
            public void retry(VolleyError error) throws VolleyError { throw error; }

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }
        });

        volleyqueue.getCache().clear();
        // Adding the StringRequest object into requestQueue.
        volleyqueue.add(postreguser);
    }
    /**
     * Same paging flow as the search loader, against the suggestion endpoint, sending the viewer's
     * usercode instead of a search key. It shares the same offset, guard and end flags, which is
     * why every switch between modes resets them first.
     */
    private void loaddatasuggestfrd(final int lim, final int off, final String calltime) {
        StringRequest postreguser = new StringRequest(Request.Method.POST, loadurlsuggest, new Response.Listener<String>() {

            @Override
            public void onResponse(String ResultHolder) {
                Log.d("Response post", ResultHolder.toString());
                // Same end-of-list rule: an empty body sets islast, and offset advances by limit
                // before the JSON is read.
                if(!ResultHolder.equals("")) {
                    islast=false;
                    offset=limit+offset;
                    try {
                        JSONArray jsonArray = new JSONArray(ResultHolder);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String usrid = jsonObject.getString("usrid");
                            String usrname = jsonObject.getString("usrname");
                            String usrtype = jsonObject.getString("usrtype");
                            String userpropic = jsonObject.getString("userpropic");
                            String usraddress = jsonObject.getString("usraddress");
                            taguserlist usredata = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            usrbsnlstreadapter.add(usredata);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    islast=true;
                }
                // As with search, only the first suggestion page toggles the empty-state views.
                if(calltime.equals("first")) {
                    if(ResultHolder.equals("")) {
                        usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));
                        usrbsnlstttext.setVisibility(View.VISIBLE);
                        usrbsnlstimage.setVisibility(View.VISIBLE);
                    }
                    else{
                        usrbsnlstimage.setVisibility(View.GONE);
                        usrbsnlstttext.setVisibility(View.GONE);
                    }
                }
                System.out.println("Result last "+islast+limit+offset);
                islodingdatapost=false;
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure ends suggestion paging until the clear button or a search resets the
                // flags.
                islast=true;
                islodingdatapost=false;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                // Adding All values to Params.
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime",calltime);
                // usercode comes from the intent and is null if that extra was missing.
                params.put("usercode",usercode);

                return params;
            }

        };
        // The tag lets the text watcher cancel a pending suggestion page when a search starts.
        postreguser.setTag(UserSearch.this);
        postreguser.setRetryPolicy(new RetryPolicy() {

            @Override
            public void retry(VolleyError error) throws VolleyError { throw error; }

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }
        });

        volleyqueue.getCache().clear();
        // Adding the StringRequest object into requestQueue.
        volleyqueue.add(postreguser);
    }
}

/*
 * Shows a two-column grid of categories and keeps the footer's notification and message badges
 * current. When calltype is "vertical", the grid comes from the local SQLite category table, and
 * the screen gets a fixed header and footer, an add-post button and an exit prompt on back.
 * Otherwise it POSTs to the server for the sub-categories of vertid and puts subname in the
 * header. loadverticalcat rebuilds the list and adapter on every call, and setvisbleemptyu toggles
 * the empty message from the isfound flag that the load sets. Badge counts arrive by broadcast
 * only between onResume and onPause.
 */
package com.branotor.bola;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.branotor.bola.datamodal.verticaldata;
import com.branotor.bola.myadapter.AdapterVertList;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class vertical extends AppCompatActivity  implements  View.OnClickListener{
    
    private Intent intentnotify;
    ImageButton butback,homebut;
    String sellangcode,usercode,actvusercode,actvusername,actvusertype,profileusrname;
    String totalcount,totalcountmsg,subname,vertid,vertidmain,levelone;
    TextView verttitle;
    String calltype;
    List<verticaldata> verticalList;
    AdapterVertList readapter;
    RecyclerView recyclerView;
    private ProgressDialog loaddialog;
    private RequestQueue volleyqueue;
    /**
     * Found flag: reset to 0 at the start of each load and set to 1 when any row is added;
     * setvisbleemptyu reads it to choose between the grid and the empty message.
     */
    private int isfound = 0;
    String urlcatload;

    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    SwipeRefreshLayout swipenotify;
    /**
     * Defaults to "first" unless the caller passes another value. Together with calltype
     * "vertical", it decides whether back shows the exit prompt.
     */
    public  String calltypeexit;
    public Button butaddnewpost;
    private TextView totalnotify;
    private TextView totalmessage;
    public ImageButton chatmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent i = getIntent();
       
        // calltype is expected from every caller, since equals is called on it below without a
        // null check.
        if(i.hasExtra("calltype")){
            calltype = i.getStringExtra("calltype");
        }

        calltypeexit = "first";
        if(i.hasExtra("calltypeexit")){
            calltypeexit = i.getStringExtra("calltypeexit");
        }
        // The slide animation applies only to the "vertical" entry, and it is set before the
        // content view is inflated.
        if(calltype.equals("vertical")) {
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
        setContentView(R.layout.activity_vertical);

        totalnotify = (TextView) findViewById(R.id.totalnotify);
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);

        // Kept as a field so onResume and onPause start and stop the same service intent.
        intentnotify = new Intent(this, loadpushnotify.class);

        myreqfun myrefun = new myreqfun(vertical.this, vertical.this);
        myreqfun.handleSSLHandshake();
       
        if(i.hasExtra("sellangcode")){
            sellangcode = i.getStringExtra("sellangcode");
        }
        
        if(i.hasExtra("usercode")){
            usercode = i.getStringExtra("usercode");
        }

        if(i.hasExtra("actvusercode")){
            actvusercode = i.getStringExtra("actvusercode");
        }
        if(i.hasExtra("actvusertype")){
            actvusertype = i.getStringExtra("actvusertype");
        }
        if(i.hasExtra("actvusername")){
            actvusername = i.getStringExtra("actvusername");
        }
        if(i.hasExtra("profileusrname")){
            profileusrname = i.getStringExtra("profileusrname");
        }

        if(i.hasExtra("totalcount")){
            totalcount = i.getStringExtra("totalcount");
        }
        if(i.hasExtra("totalcountmsg")){
            totalcountmsg = i.getStringExtra("totalcountmsg");
        }

        if(i.hasExtra("subname")){
            subname = i.getStringExtra("subname");
        }
        if(i.hasExtra("vertid")){
            vertid = i.getStringExtra("vertid");
        }
        if(i.hasExtra("vertidmain")){
            vertidmain = i.getStringExtra("vertidmain");
        }
        if(i.hasExtra("levelone")){
            levelone = i.getStringExtra("levelone");
        }

        volleyqueue = Volley.newRequestQueue(this);
        // Endpoint URL is the base address from the urlapi string resource plus the script name;
        // only the non-vertical branch of loadverticalcat uses it.
        urlcatload = getString(R.string.urlapi)+"Load_vERT_Sub_Cat.php";
        // One dialog is created here and reused by every showloading and stoploading call.
        loaddialog = new ProgressDialog(this);

        dgnotifynoimg  = (ImageView) findViewById(R.id.dgnotifynoimg);
        dgnotifynotxt  = (TextView) findViewById(R.id.dgnotifynotxt);
        // The empty-state image and text start hidden; setvisbleemptyu shows them only after a
        // load adds nothing.
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);

        // The vertical entry passes "vertical" to the footer and language setup. Sub-category
        // screens pass an empty tag and show subname in the header title instead.
        if(calltype.equals("vertical")) {
            myrefun.setlanguage(sellangcode, "vertical");
            new AppFooter(vertical.this, sellangcode, usercode, vertical.this, actvusercode, actvusertype,
                    actvusername, profileusrname, totalcount, "vertical",totalcountmsg);
        }
        else{
            new AppFooter(vertical.this, sellangcode, usercode, vertical.this, actvusercode, actvusertype,
                    actvusername, profileusrname, totalcount, "",totalcountmsg);
            verttitle = (TextView) findViewById(R.id.headertitle);
            verttitle.setText(subname);
        }

        swipenotify = (SwipeRefreshLayout) findViewById(R.id.swipenotify);
        // Pull-to-refresh reruns the whole load with "swipe" so loadverticalcat knows to switch
        // the refresh indicator off itself.
        swipenotify.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadverticalcat("swipe");
                    }
                }
        );
        
        recyclerView = (RecyclerView)findViewById(R.id.list_vertical_list);
        // Grid with two columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load must come after recyclerView and swipenotify are looked up, because
        // loadverticalcat sets the adapter on one and may toggle the other.
        loadverticalcat("");

        butback = (ImageButton)  findViewById(R.id.butback);
        butback.setOnClickListener(this);

        homebut = (ImageButton)  findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        // totalcountmsg is expected as an extra; a value of "0" hides the message badge instead of
        // showing a zero.
        if(!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }

        chatmessage  = (ImageButton) findViewById(R.id.chatmessage);
        // The message icon and its count badge both open msg with the same user extras, so either
        // one can be tapped.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chatpost = new Intent(vertical.this, msg.class);
                chatpost.putExtra("sellangcode", sellangcode);
                chatpost.putExtra("usercode", usercode);
                chatpost.putExtra("actvusercode", actvusercode);
                chatpost.putExtra("actvusertype", actvusertype);
                chatpost.putExtra("actvusername", actvusername);
                chatpost.putExtra("profileusrname", profileusrname);
                chatpost.putExtra("totalcount", totalcount);
                chatpost.putExtra("totalcountmsg", totalcountmsg);
                startActivity(chatpost);
            }
        });

        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chatpost = new Intent(vertical.this, msg.class);
                chatpost.putExtra("sellangcode", sellangcode);
                chatpost.putExtra("usercode", usercode);
                chatpost.putExtra("actvusercode", actvusercode);
                chatpost.putExtra("actvusertype", actvusertype);
                chatpost.putExtra("actvusername", actvusername);
                chatpost.putExtra("profileusrname", profileusrname);
                chatpost.putExtra("totalcount", totalcount);
                chatpost.putExtra("totalcountmsg", totalcountmsg);
                startActivity(chatpost);
            }
        });

        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        // Button text comes from the applanguage map key "addpost"; visibility is decided below by
        // calltype.
        butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost"));

        // In vertical mode the header and footer are pinned, and the list is padded so its last
        // row is not covered by the footer.
        if (calltype.equals("vertical")) {
            ConstraintLayout vertcomtholderhead = (ConstraintLayout) findViewById(R.id.my_appbar_container_header);
            AppBarLayout.LayoutParams vertcomgroupparams = (AppBarLayout.LayoutParams) vertcomtholderhead.getLayoutParams();
            // Clearing the scroll flags stops the header from scrolling off with the list.
            vertcomgroupparams.setScrollFlags(0);

            BottomNavigationView vertcomfooterholder = (BottomNavigationView) findViewById(R.id.bottom_navigation);
            CoordinatorLayout.LayoutParams vertcomfooterholdercon = (CoordinatorLayout.LayoutParams) vertcomfooterholder.getLayoutParams();
            // Removing the coordinator behavior keeps the footer from hiding on scroll.
            vertcomfooterholdercon.setBehavior(null);

            ConstraintLayout vertcomtholderconstaint = (ConstraintLayout) findViewById(R.id.my_appbar_container_constraint);
            // Converts dp to pixels, rounding to nearest because the cast truncates. For example,
            // density 2.0 gives 45*2+0.5 = 90.5, so 90 px; density 2.625 gives 118.125+0.5 =
            // 118.625, so 118 px.
            int heightDes = (int) (45 * getResources().getDisplayMetrics().density + 0.5f);  //45-> the footer size used
            vertcomtholderconstaint.setPadding(0, 0, 0, heightDes);

            butaddnewpost.setVisibility(View.VISIBLE);

        }else{
            butaddnewpost.setVisibility(View.GONE);
        }

        myrefun.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no");

    }

    /**
     * Modal, non-cancellable spinner whose text is the "pleasewait" entry of the applanguage map;
     * the remote load closes it from both of its listeners.
     */
    protected void showloading(){
        String strloading = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(strloading);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }
    protected void stoploading(){
        loaddialog.dismiss();
    }

    /**
     * Drive the pull-to-refresh indicator so the remote load can show it while its request is
     * pending.
     */
    public void showloadingswipe(){
        swipenotify.setRefreshing(true);
    }
    public void stoploadingswipe(){
        swipenotify.setRefreshing(false);
    }

    /**
     * Reloads the grid from scratch. callby is "swipe" for pull-to-refresh and "" for the first
     * load; only "swipe" changes behavior, at the end.
     */
    public void loadverticalcat(String callby){
        isfound = 0;
        // A new list and adapter on every call replace the old contents, so a refresh does not
        // append duplicates to the previous rows.
        verticalList = new ArrayList<>();
        readapter = new AdapterVertList(this, verticalList,usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
        recyclerView.setAdapter(readapter);

        if(calltype.equals("vertical")) {
            SQLiteDatabase UserActiv = openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
            // The name column is chosen by sellangcode, so the stored category table needs a
            // column named after each language code used. Rows flagged isvert='yes' come back in
            // vertseq order.
            String query = "select id,"+sellangcode+",isfeed,catpicset,catpicextension from category where isvert='yes' order by vertseq asc";
            Cursor cursor = UserActiv.rawQuery(query,null);
            while (cursor.moveToNext()){
                isfound = 1;
                // Local rows are tagged "vert", have no browse link text, and carry vertidmain in
                // the last slot, where remote rows carry verhoriid.
                verticaldata member = new verticaldata(cursor.getString(cursor.getColumnIndex(sellangcode)),
                        cursor.getString(cursor.getColumnIndex("isfeed")),
                        cursor.getString(cursor.getColumnIndex("id")),
                        "vert",
                        cursor.getString(cursor.getColumnIndex("catpicset")),
                        cursor.getString(cursor.getColumnIndex("catpicextension")),
                        "",
                        vertidmain);
                readapter.add(member);
            }
            // The local query runs on the calling thread, so the empty state can be set right
            // away.
            UserActiv.close();
            setvisbleemptyu();
        }else{
            // Volley runs the POST off the main thread and calls these listeners on it, so they
            // may touch the views.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,urlcatload,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            stoploadingswipe();
                            Log.d("Response post", response.toString());
                            // An empty body adds nothing, isfound stays 0, and setvisbleemptyu
                            // then shows the empty message.
                            if(!response.equals("")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    // Every element must carry all seven keys. A missing key makes
                                    // getString throw JSONException, which ends the loop, but rows
                                    // added before it stay in the grid.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        isfound = 1;
                                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                                        String subcatname = jsonobject.getString("subcatname");
                                        String subcatlink = jsonobject.getString("subcatlink");
                                        String subcatid = jsonobject.getString("subcatid");
                                        String catpicset = jsonobject.getString("catpicset");
                                        String catpicextension = jsonobject.getString("catpicextension");
                                        String browselinktext = jsonobject.getString("browselinktext");
                                        String verhoriid = jsonobject.getString("verhoriid");

                                        verticaldata member = new verticaldata(subcatname, subcatlink, subcatid, "subvert", catpicset, catpicextension, browselinktext, verhoriid);
                                        readapter.add(member);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The empty state is refreshed only after parsing, so it reflects
                            // every row that was actually added.
                            setvisbleemptyu();
                            stoploading();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or timeout error only the two loading indicators are
                            // turned off.
                            stoploadingswipe();
                            stoploading();
                        }
                    }){
                @Override
                protected Map<String,String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("unld","yes");
                    params.put("horiid",vertid);
                    params.put("sellangcode", sellangcode);
                    params.put("calltype", "forsubtype");
                    params.put("levelone", levelone);
                    return params;
                }
            };
            // Each attempt times out after 50000 ms. retry rethrows the error, so a failed attempt
            // goes straight to the error listener with no second try.
            stringRequest.setRetryPolicy(new RetryPolicy() {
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
            // Both indicators are shown before queuing, and the response and error listeners each
            // turn them off.
            showloadingswipe();
            showloading();
            // Every cached response in this queue is dropped, so the reply comes from the server
            // instead of a cached entry.
            volleyqueue.getCache().clear();
            volleyqueue.add(stringRequest);
        }

        // Pull-to-refresh turns the indicator on by itself, so a swipe-triggered call switches it
        // off here. In the local branch the data is already loaded by this point; in the remote
        // branch the request is still pending, and the progress dialog remains as the indicator.
        if(callby.equals("swipe")){
            swipenotify.setRefreshing(false);
        }
    }

    /**
     * Shows the "lbl140" message from the applanguage map when the last load added nothing, and
     * hides it otherwise.
     */
    public void setvisbleemptyu(){
        if(isfound == 0){
            String cant_find_cat =  ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl140");
            dgnotifynotxt.setText(cant_find_cat);
            dgnotifynoimg.setVisibility(View.VISIBLE);
            dgnotifynotxt.setVisibility(View.VISIBLE);
        }else{
            dgnotifynoimg.setVisibility(View.GONE);
            dgnotifynotxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Identity comparisons tell which of the three registered views was clicked.
        if(view == butback){
            onBackPressed();
        }

        if(view == homebut){
            // Closes every activity of this task below and including this one, then opens home
            // with the current user and count extras as a fresh start.
            finishAffinity();
            ActivityCompat.finishAffinity(vertical.this);
            Intent homepage = new Intent(vertical.this, home.class);
            homepage.putExtra("sellangcode", sellangcode);
            homepage.putExtra("usercode", usercode);
            homepage.putExtra("actvusercode", actvusercode);
            homepage.putExtra("actvusertype", actvusertype);
            homepage.putExtra("actvusername", actvusername);
            homepage.putExtra("profileusrname", profileusrname);
            homepage.putExtra("totalcount", totalcount);
            homepage.putExtra("totalcountmsg", totalcountmsg);
            startActivity(homepage);
            finish();
        }

        // PostAdd receives the same user and count extras, with "isfromfeed" set to "no".
        if(view == butaddnewpost){
            Intent addpost = new Intent(vertical.this, PostAdd.class);
            addpost.putExtra("sellangcode", sellangcode);
            addpost.putExtra("usercode", usercode);
            addpost.putExtra("actvusercode", actvusercode);
            addpost.putExtra("actvusertype", actvusertype);
            addpost.putExtra("actvusername", actvusername);
            addpost.putExtra("profileusrname", profileusrname);
            addpost.putExtra("totalcount", totalcount);
            addpost.putExtra("totalcountmsg", totalcountmsg);
            addpost.putExtra("isfromfeed", "no");
            startActivity(addpost);
        }

    }

    @Override
    public void onBackPressed() {
        // Only the vertical entry screen with calltypeexit "first" asks before leaving; any other
        // combination goes back normally.
        if(calltype.equals("vertical") &&  calltypeexit.equals("first") ){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(((app_alwaysrun) getApplicationContext()).applanguage.get("exitapp"));
            builder.setPositiveButton(((app_alwaysrun) getApplicationContext()).applanguage.get("yes"), new DialogInterface.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    ActivityCompat.finishAffinity(vertical.this);
                    // After the activities are finished, the process itself is ended so nothing of
                    // the app keeps running.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            // The "no" choice does nothing beyond the dialog's own dismissal, so the user stays on
            // this screen.
            builder.setNegativeButton( ((app_alwaysrun) getApplicationContext()).applanguage.get("no"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Updates the badges from each broadcast with action "mynotifycounter" while registered.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The service and receiver are started here and stopped in onPause. This keeps each
        // registration paired with one unregistration, since unregistering a receiver that is not
        // registered throws.
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    /**
     * Both extras must be present, since equals is called on them. "0" hides and clears a badge;
     * any other value shows it as the count text. The fields are also updated so later intents
     * pass the latest counts.
     */
    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if(totalcount.equals("0")){
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  "+getApplicationContext()+" "+totalcount);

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

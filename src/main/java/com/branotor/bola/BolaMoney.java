/*
 * Drives a wallet screen. On start and on each pull-to-refresh, setbolamoneyui posts the user code
 * to the Bola_Money_UI endpoint, fills the balance, redeemable-amount and payout-details panels
 * from the first JSON object, then resets and reloads a paged post feed through loaddatapost. The
 * payout-details dialog built by addeditbankdetail validates input and passes it to
 * addeditpaymentinfo, whose success reloads the whole screen, while the redeem button sends a chat
 * message through senttextmessage. A second paged list, the money history, lives in a full-screen
 * dialog built by historyload and filled by loaddatalike. Every request goes through one Volley
 * queue with the same 50-second, no-retry policy, and paging state lives in fields that the
 * callbacks share.
 */
package com.branotor.bola;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.branotor.bola.datamodal.bolamoneylog;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myadapter.AdapterBolaMoney;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.OnVerticalNestedScrollListener;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import im.ene.toro.widget.Container;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the back, home, add-post and history buttons all route
 * through the single onClick below, which tells them apart by comparing the clicked view against
 * these fields by reference.
 */
public class BolaMoney extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session values copied from the launching intent in onCreate and forwarded unchanged to every
     * screen this one starts; totalcount and totalcountmsg are also rewritten by updateUI whenever
     * a counter broadcast arrives, so later screens get the newer counts.
     */
    String sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, totalcount, totalcountmsg;
    public ImageButton butback, homebut, chatmessage;
    public Button butaddnewpost;
    private Button viewbolamoneylog;
    private TextView totalnotify, totalmessage;
    private Intent intentnotify;
    /**
     * Created anew each time the payout dialog opens and used only to apply language strings to
     * that dialog.
     */
    public myreqfun myreqfunlang;

    public TextView addbanktextview, bankdetailtextview, amounttextview, totalamounttextview, redemmoneyreq, redemmoneyreqmoney, redemmoneyreqmoneywin;
    public ConstraintLayout bankinfoconstratint, emptybankinfoconstratint, winningconstratint;
    /**
     * Raw values from the wallet response, overwritten on each setbolamoneyui reply. The method
     * flags are compared against "1", isbankdetailpresent against "no"/"yes", and bolamoneyamount
     * holds income minus expense as String.valueOf of a double, e.g. "500.0", which is parsed
     * again wherever it is compared or shown.
     */
    public String isbankdetailpresent, ispaytm, paytmphoneno, isphonepe, phonepephoneno, isbank, bankusername, bankifsccode, bankaccno, addedtime, winningamount, givenwinningamount, bolaincome,
            bolaexpense, bolamoneyamount, bolareceive, bolaadd, bolaused, bolaredeem;

    public FloatingActionButton addbankdetail, editbankdetail, reedemmoney;
    /**
     * Replaced on each addeditbankdetail call; addeditpaymentinfo dismisses whichever instance is
     * current when the server answers success.
     */
    public Dialog paymentdialog;
    private String bolmoneyuiurl, bolmoneypaymentmethodurl;
    private RequestQueue volleyqueue;
    private StringRequest bolmoneyuirequest, bolmoneypaymentmethodrequest;
    /**
     * Single blocking progress dialog. It must exist before the first setbolamoneyui call, because
     * showloading shows it and stoploading hides it.
     */
    private ProgressDialog loaddialog;
    public TextView dgnotifynotxt;
    /**
     * Redeem thresholds from the server: redeemlimit is the part of the balance kept back, and
     * redeemlimitredeem is the smallest surplus that may be redeemed. Both stay 0.0 until the
     * first reply, and String.valueOf prints them with a decimal point, e.g. "100.0", inside the
     * warning text.
     */
    private Double redeemlimit = 0.0, redeemlimitredeem = 0.0;

    public ImageView dgnotifynoimg;

    public SwipeRefreshLayout swipeprofilepost;
    public NestedScrollView myscrollnested;
    /**
     * Post list from the toro widget library. It sits inside myscrollnested, so paging is
     * triggered when the nested scroll view reaches its bottom, not by the list's own scrolling.
     */
    public Container recyclerViewprofilepost;

    /**
     * Post list and adapter are replaced on each wallet reload; url is the Load_Post endpoint used
     * by loaddatapost.
     */
    List<post> postList;
    AdapterPost readapter;
    String url;
    StringRequest loadpost;
    /**
     * Paging state for the post feed. offset advances by limit on each non-empty page, and islast
     * stops further loads after an empty page or an error. islodingdatapost blocks a second
     * request while one is in flight; the history dialog sets and clears this same flag.
     */
    public boolean islast = false;
    public int limit = 10, offset = 0;
    public boolean islodingdatapost = false;
    /**
     * When the launching intent passes "yes", the first wallet reply opens the add or edit payout
     * dialog automatically, then sets this back to "no" so later refreshes don't reopen it.
     */
    public String issharedlink="no";

    /**
     * Opens the post composer as if the add-post button were tapped; performClick goes through the
     * same onClick branch as a real tap.
     */
    public void addpostauto(){
        butaddnewpost.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; the second flag
        // keeps the display awake while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bola_money);
        //get push msg
        totalnotify = (TextView)findViewById(R.id.totalnotify);
        totalmessage = (TextView)findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(BolaMoney.this, loadpushnotify.class);
        // Built with both the application context and this activity before setlanguage and
        // setheadereevent below use it.
        myreqfun reqFun = new myreqfun(getApplicationContext(), BolaMoney.this);
        myreqfun.handleSSLHandshake();
        //get value from intent
        Intent intent = getIntent();
        // Each extra is copied only when present, so fields otherwise keep their defaults: null
        // for the session strings and "no" for issharedlink.
        if (intent.hasExtra("sellangcode")) sellangcode = intent.getStringExtra("sellangcode");
        if (intent.hasExtra("usercode")) usercode = intent.getStringExtra("usercode");
        if (intent.hasExtra("actvusercode")) actvusercode = intent.getStringExtra("actvusercode");
        if (intent.hasExtra("actvusertype")) actvusertype = intent.getStringExtra("actvusertype");
        if (intent.hasExtra("actvusername")) actvusername = intent.getStringExtra("actvusername");
        if (intent.hasExtra("profileusrname"))
            profileusrname = intent.getStringExtra("profileusrname");
        if (intent.hasExtra("totalcount")) totalcount = intent.getStringExtra("totalcount");
        if (intent.hasExtra("totalcountmsg")) totalcountmsg = intent.getStringExtra("totalcountmsg");
        if (intent.hasExtra("issharedlink")) issharedlink = intent.getStringExtra("issharedlink");
        reqFun.setlanguage(sellangcode, "bolamoney");
        reqFun.setheadereevent(sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, "yes", "no");
        // The footer object is not kept; its constructor receives this activity together with the
        // session values and counters.
        new AppFooter(BolaMoney.this, sellangcode, usercode, BolaMoney.this, actvusercode, actvusertype, actvusername,
                profileusrname, totalcount, "", totalcountmsg);
        // set action
        butback = (ImageButton) findViewById(R.id.butback);
        // All four buttons share this activity as their listener; onClick tells them apart.
        butback.setOnClickListener(BolaMoney.this);
        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(BolaMoney.this);
        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(BolaMoney.this);
        viewbolamoneylog = (Button) findViewById(R.id.viewbolamoneylog);
        viewbolamoneylog.setOnClickListener(BolaMoney.this);
        // Set the text from app language
        butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost"));
        //get all url
        volleyqueue = Volley.newRequestQueue(BolaMoney.this);
        // Endpoints are built by appending script names to the urlapi string resource. sendmsgurl
        // and dgloadusrurl are fields declared further down, and they must be set here before
        // senttextmessage or historyload can run.
        bolmoneypaymentmethodurl = getString(R.string.urlapi) + "Bola_Money_Payment_Method.php";
        bolmoneyuiurl = getString(R.string.urlapi) + "Bola_Money_UI.php";
        url = getString(R.string.urlapi) + "Load_Post.php";
        sendmsgurl = getString(R.string.urlapi) + "Message_Send.php";
        dgloadusrurl = getString(R.string.urlapi) + "Bola_Money_History.php";
        // set Loading
        loaddialog = new ProgressDialog(BolaMoney.this);
        //ui
        setbolamoneyui();
        //refresh
        swipeprofilepost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setbolamoneyui();
            }
        });
        //scroller
        myscrollnested.setOnScrollChangeListener(new OnVerticalNestedScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if(!islast && !islodingdatapost){
                    islodingdatapost=true;
                    loaddatapost(limit,offset,"second");
                }
            }
        });
        // totalcountmsg must have been passed by the launching intent. A value of "0" hides the
        // message badge; anything else is shown as the count.
        if (!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        } else {
            totalmessage.setVisibility(View.GONE);
        }
        // set chat image
        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BolaMoney.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BolaMoney.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebinds every wallet view, installs a fresh empty post adapter, hides all panels, then posts
     * the user code to the wallet endpoint with the blocking loader shown. Only the reply decides
     * which panels become visible, so a failed request leaves them all hidden. Called from
     * onCreate, from pull-to-refresh and after a successful payout-details save.
     */
    public void setbolamoneyui(){
        swipeprofilepost = (SwipeRefreshLayout) findViewById(R.id.swipeprofilepost);
        myscrollnested = (NestedScrollView) findViewById(R.id.myscrollnested);
        bankinfoconstratint = (ConstraintLayout) findViewById(R.id.bankinfoconstratint);
        emptybankinfoconstratint = (ConstraintLayout) findViewById(R.id.emptybankinfoconstratint);
        winningconstratint = (ConstraintLayout) findViewById(R.id.winningconstratint);
        addbanktextview = (TextView) findViewById(R.id.addbanktextview);
        bankdetailtextview = (TextView) findViewById(R.id.bankdetailtextview);
        amounttextview = (TextView) findViewById(R.id.amounttextview);
        totalamounttextview = (TextView) findViewById(R.id.totalamounttextview);
        redemmoneyreq = (TextView) findViewById(R.id.redemmoneyreq);
        redemmoneyreqmoney = (TextView) findViewById(R.id.redemmoneyreqmoney);
        redemmoneyreqmoneywin = (TextView) findViewById(R.id.redemmoneyreqmoneywin);
        dgnotifynotxt = (TextView) findViewById(R.id.dgnotifynotxt);
        addbankdetail = (FloatingActionButton) findViewById(R.id.addbankdetail);
        editbankdetail = (FloatingActionButton) findViewById(R.id.editbankdetail);
        reedemmoney = (FloatingActionButton) findViewById(R.id.reedemmoney);
        dgnotifynoimg = (ImageView) findViewById(R.id.dgnotifynoimg);
        recyclerViewprofilepost = (Container) findViewById(R.id.recyclerViewprofilepost);
        // Vertical linear list with default item animations; nested scrolling is enabled so the
        // list moves together with the NestedScrollView around it.
        recyclerViewprofilepost.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewprofilepost.setItemAnimator(new DefaultItemAnimator());
        recyclerViewprofilepost.setNestedScrollingEnabled(true);
        // The post list starts empty here; the reply replaces it once more before page one is
        // loaded.
        postList = new ArrayList<>();
        readapter = new AdapterPost(this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
        recyclerViewprofilepost.setAdapter(readapter);
        //hide all initially
        bankinfoconstratint.setVisibility(View.GONE);
        emptybankinfoconstratint.setVisibility(View.GONE);
        winningconstratint.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);
        dgnotifynoimg.setVisibility(View.GONE);
        //request
        bolmoneyuirequest = new StringRequest(Request.Method.POST, bolmoneyuiurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("Response post", s.toString());
                // Both the blocking dialog and the pull spinner are cleared first, whatever the
                // body contains.
                stoploading();
                swipeprofilepost.setRefreshing(false);
                // An empty body leaves all panels hidden and loads no posts; otherwise only the
                // first element of the JSON array is read.
                if (!s.equals("")) {
                    try {
                        JSONArray a = new JSONArray(s);
                        JSONObject o = a.getJSONObject(0);
                        //value
                        isbankdetailpresent = o.getString("isbankdetailpresent");
                        ispaytm = o.getString("ispaytm");
                        paytmphoneno = o.getString("paytmphoneno");
                        isphonepe = o.getString("isphonepe");
                        phonepephoneno = o.getString("phonepephoneno");
                        isbank = o.getString("isbank");
                        bankusername = o.getString("bankusername");
                        bankifsccode = o.getString("bankifsccode");
                        bankaccno = o.getString("bankaccno");
                        addedtime = o.getString("addedtime");
                        winningamount = o.getString("winningamount");
                        givenwinningamount = o.getString("givenwinningamount");
                        bolaincome = o.getString("bolaincome");
                        bolaexpense = o.getString("bolaexpense");
                        // The pattern "#.###" prints up to three decimals and drops trailing
                        // zeros, e.g. 500.0 → "500", 12.5 → "12.5", 3.14159 → "3.142".
                        DecimalFormat formcrors = new DecimalFormat("#.###");
                        // Balance is income minus expense: "600" and "100" give 500.0, which is
                        // stored as the string "500.0" and parsed again wherever it is compared or
                        // displayed.
                        bolamoneyamount= String.valueOf(Double.parseDouble(bolaincome)-Double.parseDouble(bolaexpense));
                        bolareceive = o.getString("bolareceive");
                        bolaadd = o.getString("bolaadd");
                        bolaused = o.getString("bolaused");
                        bolaredeem = o.getString("bolaredeem");
                        // getDouble accepts numeric values and numeric strings. A missing key
                        // throws JSONException, which is caught below and skips the rest of this
                        // reply, including the post reload.
                        redeemlimit = o.getDouble("redeemlimit");
                        redeemlimitredeem = o.getDouble("redeemlimitredeem");
                        //view
                        if (isbankdetailpresent.equals("no")) {
                            bankinfoconstratint.setVisibility(View.VISIBLE);
                            emptybankinfoconstratint.setVisibility(View.GONE);
                            // Listeners are reassigned on every reply, so each one always captures
                            // the latest state.
                            addbankdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    addeditbankdetail("add");
                                }
                            });
                            // For a shared link, callOnClick runs the listener just set and opens
                            // the dialog. The flag is then cleared, so this happens at most once
                            // per launch.
                            if(issharedlink.equals("yes")){
                                addbankdetail.callOnClick();
                                issharedlink="no";
                            }
                        } else {
                            bankinfoconstratint.setVisibility(View.GONE);
                            emptybankinfoconstratint.setVisibility(View.VISIBLE);
                            // If more than one flag is "1", later checks overwrite earlier ones,
                            // so isbank takes precedence over isphonepe, which takes precedence
                            // over ispaytm. With no flag set, the text stays empty.
                            String bankdetail = "";
                            if (ispaytm.equals("1")) bankdetail = "Paytm : " + paytmphoneno;
                            if (isphonepe.equals("1"))
                                bankdetail = "PhonePe : " + phonepephoneno;
                            if (isbank.equals("1"))
                                bankdetail = "Bank : " + bankusername + " / " + bankifsccode + " / " + bankaccno;
                            bankdetailtextview.setText(bankdetail);
                            editbankdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    addeditbankdetail("edit");
                                }
                            });
                            if(issharedlink.equals("yes")){
                                editbankdetail.callOnClick();
                                issharedlink="no";
                            }
                        }
                        // The winnings panel is shown in both branches, after the payout panel has
                        // been chosen.
                        winningconstratint.setVisibility(View.VISIBLE);
                        // Total and received amounts are formatted with the #.### pattern, placed
                        // between the currency sign and " /-".
                        totalamounttextview.setText("\u20B9 " + formcrors.format(Double.parseDouble(bolamoneyamount)) + " /-");
                        redemmoneyreqmoneywin.setText("\u20B9 " + formcrors.format(Double.parseDouble(bolareceive)) + " /-");
                        // The redeemable amount is the balance above redeemlimit, shown only when
                        // that surplus reaches redeemlimitredeem. Example: balance 500, limit 100,
                        // minimum 200 gives a surplus of 400, which is at least 200, so 400 is
                        // shown. With a limit of 350 the surplus is 150, below 200, so 0 is shown;
                        // a balance not above the limit also shows 0.
                        if(Double.parseDouble(bolamoneyamount)>redeemlimit) {
                            if(Double.valueOf(Double.parseDouble(bolamoneyamount)-redeemlimit.doubleValue())>=redeemlimitredeem) {
                                redemmoneyreqmoney.setText("\u20B9 " + formcrors.format(Double.parseDouble(bolamoneyamount)-redeemlimit.doubleValue()) + " /-");
                            }else {
                                redemmoneyreqmoney.setText("\u20B9 " + String.valueOf(0) + " /-");
                            }
                        }else {
                            redemmoneyreqmoney.setText("\u20B9 " + String.valueOf(0) + " /-");
                        }
                        // The click repeats the same two threshold checks against the current
                        // fields, not the displayed text. Passing both with a network connection
                        // sends a redeem request as a chat message. Failing either shows a message
                        // built from the redeemmoney strings with both limits inserted.
                        reedemmoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(Double.parseDouble(bolamoneyamount)>redeemlimit) {
                                    if(Double.valueOf(Double.parseDouble(bolamoneyamount)-redeemlimit.doubleValue())>=redeemlimitredeem){
                                        // The connection check comes only after both thresholds
                                        // pass; with no connection, an information alert is shown
                                        // and nothing is sent.
                                        if (!myreqfun.haveNetworkConnection()) {
                                            String messageTitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                                            String messageContent = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                                            String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                            AlertDialog.Builder alert = new AlertDialog.Builder(BolaMoney.this);
                                            alert.setTitle(messageTitle);
                                            alert.setMessage(messageContent);
                                            alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                }
                                            });
                                            alert.show();
                                        } else {
                                            // The message is assembled from labels and values
                                            // already on screen: amount label and total, a
                                            // newline, then the redeem label and the redeemable
                                            // amount.
                                            senttextmessage(amounttextview.getText().toString() + " : " + totalamounttextview.getText().toString()+"\n"+redemmoneyreq.getText().toString() + " : " + redemmoneyreqmoney.getText().toString()+" ");
                                        }
                                    }else{
                                        String messageTitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("redeemmoney") + String.valueOf(redeemlimit)+((app_alwaysrun) getApplicationContext()).applanguage.get("redeemmoney1")+ String.valueOf(redeemlimitredeem);
                                        String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                        AlertDialog.Builder alert = new AlertDialog.Builder(BolaMoney.this);
                                        alert.setMessage(messageTitle);
                                        alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        });
                                        alert.show();
                                    }
                                }else {
                                    String messageTitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("redeemmoney") + String.valueOf(redeemlimit)+((app_alwaysrun) getApplicationContext()).applanguage.get("redeemmoney1")+ String.valueOf(redeemlimitredeem);
                                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                                    AlertDialog.Builder alert = new AlertDialog.Builder(BolaMoney.this);
                                    alert.setMessage(messageTitle);
                                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    });
                                    alert.show();
                                }
                            }
                        });
                        // Paging state is reset and a new adapter installed before page one, so a
                        // refresh never appends to the old list.
                        islast=false;
                        islodingdatapost=false;
                        postList= new ArrayList<>();
                        readapter = new AdapterPost(BolaMoney.this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
                        recyclerViewprofilepost.setAdapter(readapter);
                        limit=10;
                        offset=0;
                        // A post whose fields are all empty except the two markers "yes" and
                        // "BolaMoney" is added before any loaded post.
                        post posttemp = new post("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "yes",
                                "BolaMoney", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        readapter.add(posttemp);
                        // First page: limit 10, offset 0, and calltime "first", so this reply
                        // decides whether the empty-state views appear.
                        loaddatapost(limit,offset,"first");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On failure only the loaders stop; the panels stay hidden and the post feed is not
            // loaded.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploading();
                swipeprofilepost.setRefreshing(false);
            }
        }) {
            // Form fields sent with the POST; only the user code identifies whose wallet is
            // loaded.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", usercode);
                return params;
            }
        };
        // Every policy in this file has the same shape: a 50-second timeout, and a retry that
        // rethrows the error, so Volley gives up after the first failure and calls the error
        // listener instead of trying again.
        RetryPolicy policy = new RetryPolicy() {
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
        };
        bolmoneyuirequest.setRetryPolicy(policy);
        showloading();
        // Cached entries in the queue are dropped before each request is added, and every request
        // in this file does this before it is queued.
        volleyqueue.getCache().clear();
        volleyqueue.add(bolmoneyuirequest);
    }

    /**
     * State for the history dialog: its own list, adapter, limit/offset and end flag. The
     * in-flight flag is islodingdatapost, the same field the post feed uses, and dgloadusrurl is
     * set in onCreate.
     */
    private Dialog showlike;
    ImageView likedolikeimage;
    TextView likedoliketext;
    SwipeRefreshLayout swipelike;
    RecyclerView recyclerViewcmt;
    List<bolamoneylog> dglikeshowList;
    AdapterBolaMoney dglikereadapter;
    public boolean dglikeislast = false;
    public int dglikelimit = 10, dglikeoffset = 0;
    String dgloadusrurl;

    /**
     * Builds a new full-screen history dialog each time the history button is tapped, titled with
     * that button's text, and loads the first page of records through loaddatalike.
     * Pull-to-refresh repeats the reset and reload, and scrolling the list to its bottom loads the
     * next page.
     */
    private void historyload() {
        // Styled with the app theme instead of a dialog theme; touching outside does not close it.
        showlike = new Dialog(BolaMoney.this, R.style.AppTheme);
        showlike.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showlike.setContentView(R.layout.dialog_bola_money_history);
        showlike.setCanceledOnTouchOutside(false);
        showlike.show();
        //header
        TextView totalreact = (TextView) showlike.findViewById(R.id.totalreact);
        // The dialog title copies the history button's current text, so both read the same in the
        // selected language.
        Button viewpropagation = viewbolamoneylog;
        totalreact.setText(viewpropagation.getText().toString());
        likedolikeimage = (ImageView) showlike.findViewById(R.id.likedolikeimage);
        likedoliketext = (TextView) showlike.findViewById(R.id.likedoliketext);
        //swipe
        swipelike = (SwipeRefreshLayout) showlike.findViewById(R.id.swipelike);
        recyclerViewcmt = (RecyclerView) showlike.findViewById(R.id.recyclerViewcmt);
        // The list's size doesn't depend on its contents, so setHasFixedSize is set before the
        // adapter is attached.
        recyclerViewcmt.setHasFixedSize(true);
        recyclerViewcmt.setLayoutManager(new LinearLayoutManager(BolaMoney.this));
        recyclerViewcmt.setItemAnimator(new DefaultItemAnimator());
        //add in list
        dglikeislast = false;
        islodingdatapost = false;
        dglikeshowList = new ArrayList<>();
        dglikereadapter = new AdapterBolaMoney(BolaMoney.this, dglikeshowList, usercode , sellangcode, actvusercode, actvusertype, actvusername, profileusrname);
        recyclerViewcmt.setAdapter(dglikereadapter);
        //first load
        likedolikeimage.setVisibility(View.GONE);
        likedoliketext.setVisibility(View.GONE);
        dglikelimit = 10;
        dglikeoffset = 0;
        // First page of history: offset 0 and calltime "first", with the empty-state views hidden
        // until the reply decides.
        loaddatalike(dglikelimit,dglikeoffset,"first",usercode, actvusercode, actvusertype);
        //refresh
        swipelike.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dglikeislast = false;
                islodingdatapost = false;
                dglikeshowList = new ArrayList<>();
                dglikereadapter = new AdapterBolaMoney(BolaMoney.this, dglikeshowList, usercode , sellangcode, actvusercode, actvusertype, actvusername, profileusrname);
                recyclerViewcmt.setAdapter(dglikereadapter);
                dglikelimit = 10;
                dglikeoffset = 0;
                loaddatalike(dglikelimit,dglikeoffset,"first",usercode, actvusercode, actvusertype);
            }
        });
        //scroller
        recyclerViewcmt.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if(!dglikeislast && !islodingdatapost) {
                    islodingdatapost = true;
                    loaddatalike(dglikelimit, dglikeoffset, "second", usercode, actvusercode, actvusertype);
                }
            }
        });
    }

    /**
     * Posts limit, offset and calltime with the user identifiers to the history endpoint and
     * appends each returned record to dglikereadapter. A non-empty body advances dglikeoffset by
     * dglikelimit (0 → 10 → 20); an empty body or an error sets dglikeislast, which stops scroll
     * paging until a refresh. The parameters shadow same-named fields, so the values sent are the
     * ones passed in.
     */
    private void loaddatalike(final int lim, final int off, final String calltime, final String usercode, final String actvusercode, final String actvusertype) {
        StringRequest loadlikeuser = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                swipelike.setRefreshing(false);
                Log.d("Response post", s.toString());
                if (!s.equals("")) {
                    dglikeislast = false;
                    // The offset advances before parsing, so a body that fails to parse still
                    // moves on to the next page.
                    dglikeoffset = dglikelimit + dglikeoffset;
                    try {
                        JSONArray array = new JSONArray(s);
                        // Each object must carry all twelve keys; a missing one throws
                        // JSONException, which ends the loop, and items already added stay in the
                        // list.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            String bolamoneylogid = o.getString("bolamoneylogid");
                            String amount = o.getString("amount");
                            String trsntype = o.getString("trsntype");
                            String trsndesc = o.getString("trsndesc");
                            String istrnsctinsuc = o.getString("istrnsctinsuc");
                            String isenable = o.getString("isenable");
                            String logtime = o.getString("logtime");
                            String ispostlink = o.getString("ispostlink");
                            String oripostid = o.getString("oripostid");
                            String trsnusername = o.getString("trsnusername");
                            String trsnuserpropic = o.getString("trsnuserpropic");
                            String trsnuserpropiclg = o.getString("trsnuserpropiclg");
                            bolamoneylog item = new bolamoneylog(bolamoneylogid, amount, trsntype, trsndesc, istrnsctinsuc, isenable, logtime, ispostlink, oripostid, trsnusername, trsnuserpropic, trsnuserpropiclg);
                            dglikereadapter.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body is the end-of-list signal; later scroll events stop
                    // requesting.
                    dglikeislast = true;
                }
                // Only the first page decides the empty state: an empty first reply shows the
                // image and the bolamoneyhist text, a non-empty one hides them, and later pages
                // leave them as they are.
                if (calltime.equals("first")) {
                    swipelike.setRefreshing(false);
                    if (s.equals("")) {
                        likedoliketext.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("bolamoneyhist"));
                        likedoliketext.setVisibility(View.VISIBLE);
                        likedolikeimage.setVisibility(View.VISIBLE);
                    } else {
                        likedolikeimage.setVisibility(View.GONE);
                        likedoliketext.setVisibility(View.GONE);
                    }
                }
                // Cleared last, after all items are appended, so the next scroll-triggered load
                // can start.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors mark the list as finished, so scrolling stops sending requests;
                // pull-to-refresh resets this.
                swipelike.setRefreshing(false);
                dglikeislast = true;
                if (calltime.equals("first")) swipelike.setRefreshing(false);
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
                params.put("usercode", usercode);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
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
        };
        loadlikeuser.setRetryPolicy(policy);
        // The spinner is started before the request is queued and stopped by either listener.
        swipelike.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(loadlikeuser);
    }

    /**
     * Dispatches by comparing the clicked view with the stored button fields through independent
     * if checks; the chat icon and badge have their own listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v == butback) {
            onBackPressed();
        }
        if (v == homebut) {
            // Finishes this activity and those below it in the task before home is started with
            // the session extras.
            finishAffinity();
            ActivityCompat.finishAffinity(BolaMoney.this);
            Intent intent = new Intent(BolaMoney.this, home.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode", actvusercode);
            intent.putExtra("actvusertype", actvusertype);
            intent.putExtra("actvusername", actvusername);
            intent.putExtra("profileusrname", profileusrname);
            intent.putExtra("totalcount", totalcount);
            intent.putExtra("totalcountmsg", totalcountmsg);
            startActivity(intent);
            finish();
        }
        if (v == butaddnewpost) {
            // Opens the post composer, passing isfromfeed "no" along with the session extras.
            Intent intent = new Intent(BolaMoney.this, PostAdd.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode", actvusercode);
            intent.putExtra("actvusertype", actvusertype);
            intent.putExtra("actvusername", actvusername);
            intent.putExtra("profileusrname", profileusrname);
            intent.putExtra("totalcount", totalcount);
            intent.putExtra("totalcountmsg", totalcountmsg);
            intent.putExtra("isfromfeed", "no");
            startActivity(intent);
        }
        if (v == viewbolamoneylog) {
            historyload();
        }
    }

    /**
     * Shows the payout-details dialog. Prefill comes from isbankdetailpresent and the method flags
     * of the last wallet reply, and choosing a radio button shows only its input panel. The submit
     * button validates the chosen method's fields and calls addeditpaymentinfo only when all of
     * them pass.
     */
    public void addeditbankdetail(final String mode) {
        paymentdialog = new Dialog(this);
        paymentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentdialog.setContentView(R.layout.dialog_payment_method);
        paymentdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paymentdialog.setCancelable(true);
        paymentdialog.setCanceledOnTouchOutside(false);
        paymentdialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
        paymentdialog.show();
        //dialog language
        myreqfunlang = new myreqfun(BolaMoney.this, this);
        myreqfunlang.setlanguage_dialog(sellangcode, "dialogpayment", paymentdialog);
        //close
        paymentdialog.findViewById(R.id.dialogbutclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentdialog.dismiss();
            }
        });
        //input
        final RadioButton radiopaytm = (RadioButton) paymentdialog.findViewById(R.id.radiopaytm);
        final RadioButton radiophonepe = (RadioButton) paymentdialog.findViewById(R.id.radiophonepe);
        final RadioButton radiobank = (RadioButton) paymentdialog.findViewById(R.id.radiobank);
        final ConstraintLayout paytmconstraint = (ConstraintLayout) paymentdialog.findViewById(R.id.paytmconstraint);
        final ConstraintLayout phonepeconstraint = (ConstraintLayout) paymentdialog.findViewById(R.id.phonepeconstraint);
        final ConstraintLayout bankconstraint = (ConstraintLayout) paymentdialog.findViewById(R.id.bankconstraint);
        final TextInputEditText paytmnumber = (TextInputEditText) paymentdialog.findViewById(R.id.paytmnumber1);
        final TextInputEditText phonepemnumber = (TextInputEditText) paymentdialog.findViewById(R.id.phonepemnumber1);
        final TextInputEditText bankusernametxt = (TextInputEditText) paymentdialog.findViewById(R.id.bankusername1);
        final TextInputEditText bankifsccodetxt = (TextInputEditText) paymentdialog.findViewById(R.id.bankifsccode1);
        final TextInputEditText bankaccountno = (TextInputEditText) paymentdialog.findViewById(R.id.bankaccountno1);
        // hide and show
        paytmconstraint.setVisibility(View.GONE);
        phonepeconstraint.setVisibility(View.GONE);
        bankconstraint.setVisibility(View.GONE);
        // edit
        if (isbankdetailpresent.equals("yes")) {
            if (ispaytm.equals("1")) {
                radiopaytm.setChecked(true);
                paytmconstraint.setVisibility(View.VISIBLE);
                paytmnumber.setText(paytmphoneno);
            }
            if (isphonepe.equals("1")) {
                radiophonepe.setChecked(true);
                phonepeconstraint.setVisibility(View.VISIBLE);
                phonepemnumber.setText(phonepephoneno);
            }
            if (isbank.equals("1")) {
                radiobank.setChecked(true);
                bankconstraint.setVisibility(View.VISIBLE);
                bankusernametxt.setText(bankusername);
                bankifsccodetxt.setText(bankifsccode);
                bankaccountno.setText(bankaccno);
            }
        }
        //on click
        radiopaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmconstraint.setVisibility(View.VISIBLE);
                phonepeconstraint.setVisibility(View.GONE);
                bankconstraint.setVisibility(View.GONE);
            }
        });
        radiophonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmconstraint.setVisibility(View.GONE);
                phonepeconstraint.setVisibility(View.VISIBLE);
                bankconstraint.setVisibility(View.GONE);
            }
        });
        radiobank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmconstraint.setVisibility(View.GONE);
                phonepeconstraint.setVisibility(View.GONE);
                bankconstraint.setVisibility(View.VISIBLE);
            }
        });
        //send payment info
        paymentdialog.findViewById(R.id.butaddpayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read and trimmed whether or not their panel is visible, so hidden
                // panels still send their current text.
                String strpaytmnumber = paytmnumber.getText().toString().trim();
                String strphonepemnumber = phonepemnumber.getText().toString().trim();
                String strbankusernametxt = bankusernametxt.getText().toString().trim();
                String strbankifsccodetxt = bankifsccodetxt.getText().toString().trim();
                String strbankaccountno = bankaccountno.getText().toString().trim();
                String strispaytm, strisphonepe, strisbank;
                if (radiopaytm.isChecked()) {
                    strispaytm = "1";
                } else {
                    strispaytm = "0";
                }
                if (radiophonepe.isChecked()) {
                    strisphonepe = "1";
                } else {
                    strisphonepe = "0";
                }
                if (radiobank.isChecked()) {
                    strisbank = "1";
                } else {
                    strisbank = "0";
                }
                // With no method selected, a message is shown and nothing is sent.
                if (strispaytm.equals("0") && strisphonepe.equals("0") && strisbank.equals("0")) {
                    myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("selectpaymethod"));
                } else {
                    // The checks don't exclude each other: each selected method is checked, so
                    // more than one message can appear, and iserr blocks sending if any of them
                    // failed. For the bank method only the first empty field is reported, in the
                    // order IFSC code, account number, holder name.
                    boolean iserr = false;
                    if (strispaytm.equals("1") && (strpaytmnumber.equals("") || strpaytmnumber.isEmpty())) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("enterpaytmno"));
                        iserr = true;
                        paytmnumber.requestFocus();
                    }
                    if (strisphonepe.equals("1") && (strphonepemnumber.equals("") || strphonepemnumber.isEmpty())) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("enterphonepeno"));
                        iserr = true;
                        phonepemnumber.requestFocus();
                    }
                    if (strisbank.equals("1")) {
                        if (strbankifsccodetxt.equals("") || strbankifsccodetxt.isEmpty()) {
                            myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("enterbankifsccode"));
                            iserr = true;
                            bankifsccodetxt.requestFocus();
                        } else if (strbankaccountno.equals("") || strbankaccountno.isEmpty()) {
                            myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("enterbankaccountno"));
                            iserr = true;
                            bankaccountno.requestFocus();
                        } else if (strbankusernametxt.equals("") || strbankusernametxt.isEmpty()) {
                            myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("enterbankusername"));
                            iserr = true;
                            bankusernametxt.requestFocus();
                        }
                    }
                    // All three flags and all five texts are sent, whichever method is chosen.
                    if (!iserr)
                        addeditpaymentinfo(strispaytm, strisphonepe, strisbank, strpaytmnumber, strphonepemnumber, strbankusernametxt, strbankifsccodetxt, strbankaccountno);
                }
            }
        });
    }

    private String sendmsgurl;
    private StringRequest sendmessage;

    /**
     * Posts the redeem request as a chat message from this user to the fixed recipient given by
     * profileusrid and profileusrtype, with the blocking loader shown. Only a body of exactly
     * "success" shows the bolaredem confirmation; any other body, or an error, just stops the
     * loader.
     */
    private void senttextmessage(final String messagetext) {
        sendmessage = new StringRequest(Request.Method.POST, sendmsgurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("Response send message", s.toString());
                if (!s.equals("") && s.equals("success")) {
                    new myreqfun(getApplicationContext(), BolaMoney.this);
                    myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("bolaredem"));
                }
                stoploading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                // The user code is sent as actvusercode with type "User", independent of this
                // screen's active-user fields.
                params.put("actvusercode", usercode);
                params.put("actvusertype", "User");
                params.put("accesstype", "personal");
                params.put("profileusrid", "7065");
                params.put("profileusrtype", "Business");
                params.put("Messagetext", messagetext);
                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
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
        };
        sendmessage.setRetryPolicy(policy);
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(sendmessage);
    }

    /**
     * Posts the validated payout details together with the current isbankdetailpresent and the
     * user identifiers. A body of "success" closes the dialog and reloads the whole screen through
     * setbolamoneyui, which then shows the updated details. Any other body, or a network error,
     * leaves the dialog open and shows a non-cancelable connection-error alert.
     */
    public void addeditpaymentinfo(final String strispaytm, final String strisphonepe, final String strisbank, final String strpaytmnumber, final String strphonepemnumber, final String strbankusernametxt, final String strbankifsccodetxt, final String strbankaccountno) {
        bolmoneypaymentmethodrequest = new StringRequest(Request.Method.POST, bolmoneypaymentmethodurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                stoploading();
                Log.d("Response post", s.toString());
                if (s.equals("success")) {
                    paymentdialog.dismiss();
                    setbolamoneyui();
                } else {
                    String messageTitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrortitle");
                    String messageContent = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrorcontent");
                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder alert = new AlertDialog.Builder(BolaMoney.this);
                    alert.setTitle(messageTitle);
                    alert.setMessage(messageContent);
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    alert.setCancelable(false);
                    alert.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploading();
                String messageTitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrortitle");
                String messageContent = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrorcontent");
                String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder alert = new AlertDialog.Builder(BolaMoney.this);
                alert.setTitle(messageTitle);
                alert.setMessage(messageContent);
                alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.setCancelable(false);
                alert.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("strispaytm", strispaytm);
                params.put("strisphonepe", strisphonepe);
                params.put("strisbank", strisbank);
                params.put("strpaytmnumber", strpaytmnumber);
                params.put("strphonepemnumber", strphonepemnumber);
                params.put("strbankusernametxt", strbankusernametxt);
                params.put("strbankifsccodetxt", strbankifsccodetxt);
                params.put("strbankaccountno", strbankaccountno);
                params.put("isbankdetailpresent",isbankdetailpresent);
                params.put("usercode", usercode);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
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
        };
        bolmoneypaymentmethodrequest.setRetryPolicy(policy);
        // Only the pull spinner is shown here; both listeners call stoploading, which dismisses
        // the blocking dialog only if it is showing.
        showloading_swipe();
        volleyqueue.getCache().clear();
        volleyqueue.add(bolmoneypaymentmethodrequest);
    }

    /**
     * Shows both the pull spinner and a non-cancelable indeterminate dialog with the pleasewait
     * text. Callers pair it with stoploading in both their response and error listeners.
     */
    protected void showloading() {
        swipeprofilepost.setRefreshing(true);
        String verifying = ((app_alwaysrun) this.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(verifying);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /**
     * The isShowing check lets this also follow showloading_swipe, where the dialog was never
     * shown.
     */
    protected void stoploading() {
        swipeprofilepost.setRefreshing(false);
        if(loaddialog.isShowing())loaddialog.dismiss();
    }

    /**
     * Spinner-only variants used by the paged post loads and the payout save, which don't block
     * the screen.
     */
    protected void showloading_swipe() {
        swipeprofilepost.setRefreshing(true);
    }

    protected void stoploading_swipe() {
        swipeprofilepost.setRefreshing(false);
    }

    /**
     * Posts limit, offset and calltime with horiid "bolamoney", the user identifiers and the app's
     * city id to Load_Post, and appends one post per JSON object to readapter. The offset advances
     * by limit on each non-empty body (0 → 10 → 20). An empty body or an error sets islast, so
     * paging stops until the next wallet reload resets it.
     */
    private void loaddatapost(final int lim, final int off, final String calltime) {
        loadpost = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                stoploading_swipe();
                Log.d("Response post", s.toString());
                if (!s.equals("")) {
                    islast = false;
                    // The offset advances before parsing, so a malformed page is skipped, not
                    // requested again.
                    offset = limit + offset;
                    try {
                        JSONArray array = new JSONArray(s);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            String oripostid = o.getString("oripostid");
                            String horiid = o.getString("horiid");
                            String postusrtype = o.getString("postusrtype");
                            String postuserid = o.getString("postuserid");
                            String posttype = o.getString("posttype");
                            String posttext = o.getString("posttext");
                            String filename = o.getString("filename");
                            String posttime = o.getString("posttime");
                            String privacyid = o.getString("privacyid");
                            String isshared = o.getString("isshared");
                            String shposttext = o.getString("shposttext");
                            String shoripostid = o.getString("shoripostid");
                            String shprivacyid = o.getString("shprivacyid");
                            String shpostusrtype = o.getString("shpostusrtype");
                            String shpostuserid = o.getString("shpostuserid");
                            String username = o.getString("username");
                            String userpropic = o.getString("userpropic");
                            String isuserlike = o.getString("isuserlike");
                            String totallike = o.getString("totallike");
                            String isusercomment = o.getString("isusercomment");
                            String isusershare = o.getString("isusershare");
                            String totalcomment = o.getString("totalcomment");
                            String totalshare = o.getString("totalshare");
                            String shposttime = o.getString("shposttime");
                            String shrusername = o.getString("shrusername");
                            String shruserpropic = o.getString("shruserpropic");
                            String myuserid = o.getString("myuserid");
                            String userpropiclg = o.getString("userpropiclg");
                            String shruserpropiclg = o.getString("shruserpropiclg");
                            String totalviews = o.getString("totalviews");
                            String isuserlikereact = o.getString("isuserlikereact");
                            String totallove = o.getString("totallove");
                            String totalhaha = o.getString("totalhaha");
                            String totalwow = o.getString("totalwow");
                            String totalsad = o.getString("totalsad");
                            String totalangry = o.getString("totalangry");
                            String istagged = o.getString("istagged");
                            String shistagged = o.getString("shistagged");
                            String issavedpost = o.getString("issavedpost");
                            String isyoutubelink = o.getString("isyoutubelink");
                            String youtubevideoid = o.getString("youtubevideoid");
                            String postinfotype = o.getString("postinfotype");
                            String village = o.getString("village");
                            String taluka = o.getString("taluka");
                            String district = o.getString("district");
                            String departmenttype = o.getString("departmenttype");
                            String postanonomous = o.getString("postanonomous");
                            String iseditedpost=o.getString("iseditedpost");
                            String ispostverify = o.getString("ispostverify");
                            String issharedpostverify = o.getString("issharedpostverify");
                            String istaggednames = o.getString("istaggednames");
                            String isaprovepost=o.getString("isaprovepost");
                            // Fields go to the post constructor in the order they were read. The
                            // blank string and "BolaMoney" fill two slots the response does not
                            // supply, and the second one matches the marker in the placeholder
                            // post.
                            post list = new post(oripostid, horiid, postusrtype, postuserid, posttype, posttext, filename, posttime, privacyid, isshared, shposttext, shoripostid, shprivacyid, shpostusrtype, shpostuserid, username, userpropic, isuserlike, totallike, isusercomment, isusershare, totalcomment, totalshare, shposttime, shrusername, shruserpropic, myuserid, userpropiclg, shruserpropiclg, totalviews, isuserlikereact, totallove, totalhaha, totalwow, totalsad, totalangry, istagged, shistagged, "", "BolaMoney", issavedpost, isyoutubelink, youtubevideoid, postinfotype, village, taluka, district, departmenttype, postanonomous, iseditedpost, ispostverify, issharedpostverify, istaggednames, isaprovepost);
                            readapter.add(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    islast = true;
                }
                // The first-page reply decides the empty state: an empty body shows dgnotifynoimg
                // and dgnotifynotxt, any other body hides them.
                if (calltime.equals("first")) {
                    swipeprofilepost.setRefreshing(false);
                    if (s.equals("")) {
                        dgnotifynoimg.setVisibility(View.VISIBLE);
                        dgnotifynotxt.setVisibility(View.VISIBLE);
                    } else {
                        dgnotifynoimg.setVisibility(View.GONE);
                        dgnotifynotxt.setVisibility(View.GONE);
                    }
                }
                // Cleared after appending, so the scroll listener may request the next page.
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploading_swipe();
                // An error ends paging for this feed until setbolamoneyui resets islast.
                islast = true;
                if (calltime.equals("first")) swipeprofilepost.setRefreshing(false);
                islodingdatapost=false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("horiid", "bolamoney");
                params.put("usercode", usercode);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                // mycityid is read from the application object when getParams runs, which is when
                // Volley builds the request body, not when the request is created.
                params.put("mycityid",((app_alwaysrun) BolaMoney.this.getApplicationContext()).getmycityid());
                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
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
        };
        loadpost.setRetryPolicy(policy);
        showloading_swipe();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);
    }

    /**
     * Starts the notification service and registers for "mynotifycounter" broadcasts only while
     * this screen is in the foreground; onPause undoes both.
     */
    @Override
    public void onResume() {
        super.onResume();
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering mirrors the registration in onResume; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    /**
     * Registered without a handler, so each counter broadcast reaches updateUI on the main thread,
     * where touching views is allowed.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    /**
     * Replaces both session counters with the broadcast's extras, so screens started afterwards
     * receive the new counts. A value of "0" hides and clears its badge, and any other value is
     * shown. The intent must carry both extras, since each value is compared with equals.
     */
    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count" + "  " + getApplicationContext() + " " + totalcount);
        //set message
        totalcountmsg= intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count" + "  " + getApplicationContext() + " " + totalcountmsg);
    }
}

/*
 * Drives one tab of a home screen as a Fragment whose horiId argument picks the mode. "menu" fills
 * an app menu from a local language table and wires its buttons; "profile" hands the root view to
 * an includeProfile helper; any other value shows a RecyclerView list ("vertical",
 * "locationpeople" or "notification"). All network calls go through one Volley queue made in
 * onCreate and stopped in onDestroy. Their callbacks append rows to adapters and advance the
 * shared limit/offset paging fields, while islast and islodingdatapost decide whether a scroll may
 * load another page.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.BolaJob;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.FeedBack;
import com.branotor.bola.People_Connection;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.allaccount;
import com.branotor.bola.datamodal.notify;
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.datamodal.verticaldata;
import com.branotor.bola.login;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.includeProfile;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.profile;
import com.branotor.bola.usr_business_list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the arguments Bundle written by newInstance feeds the string fields, so creating the
 * fragment any other way leaves horiId null and the first horiId.equals call in onCreate throws.
 */
public class AdapterHomeFeed extends Fragment {
    /**
     * Host activity captured in onCreate; every dialog, intent, database and Picasso call in this
     * class uses it as its Context.
     */
    public Activity mycalledactivity;
    /**
     * Session and display values copied from the arguments Bundle in onCreate and forwarded
     * unchanged as extras to every screen this fragment opens.
     */
    public String horiId,someTitle,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname;
    /**
     * Keyword sent as "serchkey" by loadsearchdata; it is set only from the trimmed search box
     * when the search button accepts non-empty text.
     */
    public String searchkeyword ="";
    /**
     * Chooses which loader serves the list in "locationpeople" mode: false means suggested friends
     * (loaddataallknownpeople), true means keyword search results (loadsearchdata).
     */
    boolean issearchkeyowrd=false;
    /**
     * Set only in "profile" mode; stays null otherwise, which is why onActivityResult and
     * onDateSetCustom check it before forwarding.
     */
    public includeProfile includeProfileExternal=null;
    public myreqfun myreqfunlang;
    public ImageButton searchbut;
    /**
     * Single request queue for this fragment; each loader clears its cache before adding a request
     * so responses are not served from earlier results.
     */
    private RequestQueue volleyqueue ;
    /**
     * Page size and next row offset shared by every paged loader. A non-empty response adds limit
     * to offset, so with limit 15 the requests go out with offset 0, 15, 30 and so on; a new first
     * load resets offset to 0.
     */
    public int limit=15;
    public int offset=0;
    /**
     * Count strings that start as "0" and are passed as "totalcount"/"totalcountmsg" extras; this
     * class never assigns them another value.
     */
    String totalcount="0";
    String totalcountmsg="0";
    /**
     * Becomes true when a paged request returns an empty body (or, for notifications, fails),
     * which stops the scroll listener from asking for more until a refresh resets it.
     */
    public boolean islast=false;
    ArrayAdapter<String> searchkeywordadapter;
    /**
     * Backing list for the search box's drop-down; loaddata replaces this list with a fresh one on
     * each non-empty suggestion response.
     */
    public List<String> searchkeywordarr;
    StringRequest loaduserdata;
    /**
     * Search-result and keyword-suggestion requests with their endpoint URLs; each call of
     * loadsearchdata or loaddata builds a new request object and overwrites the field.
     */
    private StringRequest loaduserdataserkey,loaduserdataser;private String urlserkey,urlser;
    /**
     * One progress dialog shared by the account-switch load and contactsendmessage; each of their
     * callbacks dismisses it, whatever the outcome.
     */
    private ProgressDialog dialog;
    /**
     * Guard against overlapping page loads: the scroll listener sets it before starting a request
     * and every response and error callback clears it.
     */
    public boolean islodingdatapost=false;
    private String loadsendmessage;
    private String loadalluser;
    private StringRequest loadalluservolleyreq;
    /**
     * Contact-us menu dialog and the message dialog opened from it; the message dialog is kept in
     * a field so the success alert can dismiss it later.
     */
    public Dialog contactus;
    public Dialog contactus_message;
    public AdapterNotify notifyAdapter;
    public List<notify> notifyList;
    /**
     * Notification endpoint; it is assigned in onCreate only when horiId is "notification", the
     * only mode that calls loaddatanotify.
     */
    String url,urlsearchknownpeople;
    public AutoCompleteTextView tagnametypehere;
    /**
     * Adapter/list pairs for keyword search results, suggested friends and vertical categories;
     * each first load or refresh replaces both the list and its adapter.
     */
    public List<taguserlist> userList;
    public SearchUserAdapter userAdapter;
    public List<taguserlist> sugfrdList;
    public SearchUserAdapter sugfrdAdapter;
    public List<verticaldata> verticalList;
    public AdapterVertList verticalAdapter;
    /**
     * List and pull-to-refresh views for the main feed and for the account-switch dialog; the
     * account pair is bound only when that dialog opens.
     */
    RecyclerView recyclerViewhomefeed,recyclerViewaccounts;
    SwipeRefreshLayout swipehomefeed,swipeaccounts;
    //List
    List<allaccount> allaccountList;
    AdapterAllaccount AdapterAllaccount;
    private Dialog switchaccount;
    /**
     * Records whether the current account load came from opening the dialog ("dtk") or a swipe
     * ("swipe"); the account request callbacks read it.
     */
    String stats="dtk";
    TextView homefeedtext;
    ImageView homefeedimage;
    ConstraintLayout notmenuconstraint,menuconstraint,profileconstraint;
    /**
     * Android re-creates fragments through this no-argument constructor and restores the saved
     * arguments Bundle, so the values stored by newInstance survive re-creation.
     */
    public AdapterHomeFeed() {
        // Required empty public constructor
    }

    /**
     * Stores the eight parameters in order under the keys horiId, someTitle, userseccode,
     * sellangcode, actvusercode, actvusertype, actvusername and profileusrname, which onCreate
     * reads back by the same keys.
     */
    public static AdapterHomeFeed newInstance(String param1, String param2,String param3,String param4,String param5,String param6,String param7,String param8) {

        AdapterHomeFeed adapterHomeFeed = new AdapterHomeFeed();
        Bundle args = new Bundle();
        args.putString("horiId", param1);
        args.putString("someTitle", param2);
        args.putString("userseccode", param3);
        args.putString("sellangcode", param4);
        args.putString("actvusercode", param5);
        args.putString("actvusertype", param6);
        args.putString("actvusername", param7);
        args.putString("profileusrname", param8);
        adapterHomeFeed.setArguments(args);
        return adapterHomeFeed;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the Volley queue is created, so it is in place before this fragment sends
        // any request.
        myreqfun.handleSSLHandshake();
        // The queue is built on the application context so it does not hold the activity;
        // onDestroy stops it.
        volleyqueue= Volley.newRequestQueue(getActivity().getApplicationContext());

        // getArguments() is non-null only when newInstance supplied the Bundle; horiId must also
        // be non-null because several branches call equals on it.
        horiId=getArguments().getString("horiId");
        someTitle=getArguments().getString("someTitle");
        userseccode = getArguments().getString("userseccode");
        sellangcode = getArguments().getString("sellangcode");
        actvusercode = getArguments().getString("actvusercode");
        actvusertype = getArguments().getString("actvusertype");
        actvusername = getArguments().getString("actvusername");
        profileusrname = getArguments().getString("profileusrname");
        // Only the notification mode needs this URL; in other modes url stays null and
        // loaddatanotify is never reached.
        if (horiId.equals("notification")){
            url = getString(R.string.urlapi)+"Notify_All_Show.php";
        }
        // Endpoint URLs are built from the urlapi string resource plus a script name, so switching
        // server means changing that single resource.
        loadsendmessage = getString(R.string.urlapi)+"Contact_Us_Message.php";
        loadalluser = getString(R.string.urlapi)+"Load_User_Bsn.php";
        urlsearchknownpeople= getString(R.string.urlapi)+"Suggest_Friend.php";
        urlser = getString(R.string.urlapi)+"Load_Search_Keyword.php";  //Search keywords
        searchkeywordarr = new ArrayList<>();
        urlserkey = getString(R.string.urlapi)+"Load_Tag_UserList.php";
        // Captured here rather than in onCreateView so the ProgressDialog and every later handler
        // can use the same activity.
        mycalledactivity=getActivity();
        dialog= new ProgressDialog(mycalledactivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The layout holds three sibling containers; each mode below shows exactly one of them and
        // hides the other two.
        notmenuconstraint = (ConstraintLayout) rootView.findViewById(R.id.notmenuconstraint);
        menuconstraint = (ConstraintLayout) rootView.findViewById(R.id.menuconstraint);
        profileconstraint = (ConstraintLayout) rootView.findViewById(R.id.profileconstraint);
        homefeedimage = (ImageView) rootView.findViewById(R.id.homefeedimage);
        homefeedtext = (TextView) rootView.findViewById(R.id.homefeedtext);
        swipehomefeed = (SwipeRefreshLayout) rootView.findViewById(R.id.swipehomefeed);
        recyclerViewhomefeed =  (RecyclerView) rootView.findViewById(R.id.recyclerViewhomefeed);
        // Menu mode: localised texts are applied first, then every button gets a handler, and the
        // account-list request is built last so the switch dialog can enqueue it.
        if (horiId.equals("menu")){
            notmenuconstraint.setVisibility(View.GONE);
            menuconstraint.setVisibility(View.VISIBLE);
            profileconstraint.setVisibility(View.GONE);
            // Label texts come from the local database file rather than from string resources.
            SQLiteDatabase dbapp = mycalledactivity.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
            // The selected language code is used as a column name, so desclang must have one
            // column per language; each row maps a view id name (compidnm) to its text in that
            // column.
            Cursor c = dbapp.rawQuery("select "+sellangcode+",compidnm from desclang where actvitynm='appmenu' and typefield='textview'", null);
            while (c.moveToNext()) {
                // Resolves the view id from its resource name at run time; if a compidnm has no
                // matching view in this layout, findViewById returns null and setText throws.
                TextView textView = (TextView) rootView.findViewById(mycalledactivity.getResources().getIdentifier(c.getString(c.getColumnIndex("compidnm")), "id", mycalledactivity.getPackageName()));
                textView.setText(c.getString(c.getColumnIndex(sellangcode)));
            }
            //Menupage Button
            Cursor cdt = dbapp.rawQuery("select "+sellangcode+",compidnm from desclang where actvitynm='appmenu' and typefield='button'", null);
            while (cdt.moveToNext()) {
                Button butn = (Button) rootView.findViewById(mycalledactivity.getResources().getIdentifier(cdt.getString(cdt.getColumnIndex("compidnm")), "id", mycalledactivity.getPackageName()));
                butn.setText(cdt.getString(cdt.getColumnIndex(sellangcode)));
            }
            // Both cursors are left open and only the database is closed, once the two label loops
            // have finished.
            if (dbapp!= null)
                dbapp.close();
            //End
            TextView user_profile_name=(TextView)rootView.findViewById(R.id.appmenuusername);
            final TextView user_profile_type=(TextView)rootView.findViewById(R.id.appmenuusrtype);
            final ImageView profilePic=(ImageView)rootView.findViewById(R.id.appmenupropic);
            // The menu header shows the active account (actvusercode), not the logged-in user
            // code, so after switching to a business page it shows that page.
            user_profile_name.setText(actvusername);
            if (actvusertype.equals("User")){
                // The picture URL is the profile-picture base plus the user code plus a fixed
                // "_sm" file suffix. Memory and network caching are both turned off so a changed
                // picture appears on the next open; a circular transform and the person icon cover
                // loading and failure.
                Picasso.with(mycalledactivity)
                        .load(mycalledactivity.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_sm.jpg")
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(profilePic);
                // applanguage is a map of translated labels held by the application object; "user"
                // and "page" label the two account types.
                user_profile_type.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("user"));
            }else{
                // Non-user accounts get the same fresh, circular picture but a building icon as
                // placeholder and error image.
                Picasso.with(mycalledactivity)
                        .load(mycalledactivity.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_sm.jpg")
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_balance_black_48dp)
                        .placeholder(R.drawable.ic_account_balance_black_48dp)
                        .transform(new CircleTransform())
                        .into(profilePic);
                user_profile_type.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("page"));
            }
            // Tapping either the name or the picture opens the active account's own profile
            // through openprofile.
            user_profile_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openprofile();
                }
            });
            profilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openprofile();
                }
            });
            TextView appmenuswitch = (TextView)rootView.findViewById(R.id.appmenuswitch);
            // Opens the account-switch dialog and starts the account-list load straight away;
            // loadalluservolleyreq must already exist, which holds because it is built further
            // down in this same branch before any tap can happen.
            appmenuswitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchaccount= new Dialog(mycalledactivity);
                    switchaccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    switchaccount.setContentView(R.layout.dialog_switchaccount);
                    switchaccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Outside taps do not close the dialog; only the close button dismisses it.
                    switchaccount.setCanceledOnTouchOutside(false);
                    switchaccount.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    switchaccount.show();
                    TextView titswtchacc=(TextView)switchaccount.findViewById(R.id.titswtchacc);
                    TextView subtitswchacc=(TextView)switchaccount.findViewById(R.id.subtitswchacc);
                    Button butcloseswchacc=(Button)switchaccount.findViewById(R.id.butcloseswchacc);
                    titswtchacc.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl1"));
                    subtitswchacc.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl2"));
                    butcloseswchacc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(View re) {
                            switchaccount.dismiss();
                        }
                    });
                    // These views live in the dialog's layout, so they are looked up on the dialog
                    // and rebound every time it opens.
                    swipeaccounts =(SwipeRefreshLayout) switchaccount.findViewById(R.id.swipeaccounts);
                    recyclerViewaccounts = (RecyclerView) switchaccount.findViewById(R.id.recyclerViewaccounts);
                    recyclerViewaccounts.setHasFixedSize(true);
                    recyclerViewaccounts.setLayoutManager(new LinearLayoutManager(mycalledactivity));
                    recyclerViewaccounts.setItemAnimator(new DefaultItemAnimator());
                    // A new empty list and adapter for each opening, so accounts are not
                    // duplicated from an earlier load.
                    allaccountList = new ArrayList<>();
                    AdapterAllaccount = new AdapterAllaccount(mycalledactivity,allaccountList,sellangcode,mycalledactivity);
                    recyclerViewaccounts.setAdapter(AdapterAllaccount);
                    //Load all user
                    swipeaccounts.setOnRefreshListener(
                            new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    // A swipe replaces list and adapter before re-sending the same
                                    // request object, so the reply fills an empty list.
                                    allaccountList = new ArrayList<>();
                                    AdapterAllaccount = new AdapterAllaccount(mycalledactivity,allaccountList,sellangcode,mycalledactivity);
                                    recyclerViewaccounts.setAdapter(AdapterAllaccount);
                                    // Marks this load as swipe-started; the request callbacks test
                                    // the value.
                                    stats="swipe";
                                    swipeaccounts.setRefreshing(true);
                                    // The cache is cleared before enqueuing so the account list is
                                    // fetched fresh from the server.
                                    volleyqueue.getCache().clear();
                                    volleyqueue.add(loadalluservolleyreq);
                                    String dg_pls_wait= ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("pleasewait");
                                    String dg_messg= ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl3");
                                    dialog.setTitle(dg_pls_wait);
                                    dialog.setMessage(dg_messg);
                                    dialog.setIndeterminate(true);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }
                    );
                    // The first load on opening is tagged "dtk"; the spinner and progress dialog
                    // both stay up until a callback dismisses them.
                    stats="dtk";
                    swipeaccounts.setRefreshing(true);
                    volleyqueue.getCache().clear();
                    volleyqueue.add(loadalluservolleyreq);
                    String dg_pls_wait= ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("pleasewait");
                    String dg_messg= ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl3");
                    dialog.setTitle(dg_pls_wait);
                    dialog.setMessage(dg_messg);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                    //End
                }
            });
            Button menubutclose = (Button) rootView.findViewById(R.id.menubutclose);
            menubutclose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });
            //Logout
            Button menulogout = (Button) rootView.findViewById(R.id.menulogout);
            // Logout resets the stored login row, deletes the saved business accounts, closes
            // every activity in the task and starts the login screen with the current language
            // code.
            menulogout.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    SQLiteDatabase dbapplogout = mycalledactivity.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                    // Only the row with loginid 1 is updated, so the login table holds a single
                    // session row.
                    dbapplogout.execSQL("update userlogin set userid='0' , status='logout' where loginid=1");
                    dbapplogout.execSQL("delete from userbsnacc;");
                    dbapplogout.close();
                    // Both calls end every activity in the task's affinity, leaving the new login
                    // activity as the only screen.
                    mycalledactivity.finishAffinity();
                    ActivityCompat.finishAffinity(mycalledactivity);
                    Intent i = new Intent(mycalledactivity,login.class);
                    i.putExtra("sellangcode",sellangcode);
                    mycalledactivity.startActivity(i);
                    mycalledactivity.finish();
                }
            });
            //Language button
            Button menulang = (Button) rootView.findViewById(R.id.menulang);
            // The language button and the language image below run the same call, passing the
            // language code held by the application object.
            menulang.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    myreqfunlang = new myreqfun(mycalledactivity,mycalledactivity);
                    myreqfunlang.changelanguage("",((app_alwaysrun)mycalledactivity.getApplicationContext()).getsellangcode());
                }
            });
            //Language 2
            ImageView pagelang = (ImageView) rootView.findViewById(R.id.pagelanguageimg);
            pagelang.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    myreqfunlang = new myreqfun(mycalledactivity,mycalledactivity);
                    myreqfunlang.changelanguage("",((app_alwaysrun)mycalledactivity.getApplicationContext()).getsellangcode());
                }
            });
            //Bola Money
            Button menubolamoney = (Button) rootView.findViewById(R.id.menubolamoney);
            // Bola Money, Bola Job, Business, Friend and Feedback all start their screens with the
            // same eight session extras, so a new extra has to be added to each intent separately.
            menubolamoney.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    // Create new activity
                    Intent bola_money_intent=new Intent(mycalledactivity,BolaMoney.class);
                    bola_money_intent.putExtra("sellangcode", sellangcode);
                    bola_money_intent.putExtra("usercode",userseccode);
                    bola_money_intent.putExtra("actvusercode",actvusercode);
                    bola_money_intent.putExtra("actvusertype",actvusertype);
                    bola_money_intent.putExtra("actvusername",actvusername);
                    bola_money_intent.putExtra("profileusrname",profileusrname);
                    // The count extras forward this fragment's fields, which always hold "0" here.
                    bola_money_intent.putExtra("totalcount",totalcount);
                    bola_money_intent.putExtra("totalcountmsg",totalcountmsg);
                    mycalledactivity.startActivity(bola_money_intent);
                }
            });
            //Bola Job open
            final Button menubolajob = (Button) rootView.findViewById(R.id.menubolajob);
            final ImageButton imageButton77 = (ImageButton) rootView.findViewById(R.id.imageButton77);
            menubolajob.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    // Create new activity
                    Intent bola_money_intent=new Intent(mycalledactivity,BolaJob.class);
                    bola_money_intent.putExtra("sellangcode", sellangcode);
                    bola_money_intent.putExtra("usercode",userseccode);
                    bola_money_intent.putExtra("actvusercode",actvusercode);
                    bola_money_intent.putExtra("actvusertype",actvusertype);
                    bola_money_intent.putExtra("actvusername",actvusername);
                    bola_money_intent.putExtra("profileusrname",profileusrname);
                    bola_money_intent.putExtra("totalcount",totalcount);
                    bola_money_intent.putExtra("totalcountmsg",totalcountmsg);
                    mycalledactivity.startActivity(bola_money_intent);
                }
            });
            // The job menu entry and its icon are shown only for "User" accounts; every other
            // account type hides both.
            if (actvusertype.equals("User")){
                //nothing to do in user account
            }else{
                menubolajob.setVisibility(View.GONE);
                imageButton77.setVisibility(View.GONE);
            }
            //Verify account
            Button bj= (Button)rootView.findViewById(R.id.verifyaccount);
            // The button label depends on account type, using "dgnotifyheaduser" for users and
            // "dgnotifyheadpage" for everything else.
            if (actvusertype.equals("User")){
                bj.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("dgnotifyheaduser"));
            }else{
                bj.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("dgnotifyheadpage"));
            }
            // Opens the active account's own profile like openprofile, but sends literal "0"
            // counts and isverifiedshow "yes".
            bj.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    Intent profilepageopen = new Intent(mycalledactivity,profile.class);
                    profilepageopen.putExtra("sellangcode",sellangcode);
                    profilepageopen.putExtra("usercode",userseccode);
                    profilepageopen.putExtra("profileusrname",profileusrname);
                    profilepageopen.putExtra("actvusercode",actvusercode);
                    profilepageopen.putExtra("actvusertype",actvusertype);   //user /Page
                    profilepageopen.putExtra("actvusername",actvusername);
                    profilepageopen.putExtra("totalcount","0");
                    profilepageopen.putExtra("totalcountmsg","0");
                    profilepageopen.putExtra("calltypedt","myprofile");  //Set Profile Type
                    // The large "_lg" picture of the active account is passed as the header image
                    // for the profile screen.
                    profilepageopen.putExtra("profilepicurl",mycalledactivity.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_lg.jpg");
                    profilepageopen.putExtra("actprousername",actvusername);
                    profilepageopen.putExtra("profileusrcode" , actvusercode);
                    profilepageopen.putExtra("profileusrid" , "0");
                    profilepageopen.putExtra("profileusrtype" , actvusertype);
                    profilepageopen.putExtra("isverifiedshow" , "yes");
                    mycalledactivity.startActivity(profilepageopen);
                }
            });
            //Contact Us
            Button menucontactus = (Button) rootView.findViewById(R.id.menucontactus);
            // The contact dialog offers two choices; each closes it and opens the message dialog
            // with a type string that becomes the "contactustype" value posted to the server.
            menucontactus.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View v) {
                    //contactus
                    contactus= new Dialog(mycalledactivity);
                    contactus.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    contactus.setContentView(R.layout.dialog_contactus);
                    contactus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    contactus.setCancelable(true);
                    contactus.setCanceledOnTouchOutside(false);
                    contactus.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
                    contactus.show();
                    //Set language for contact us
                    myreqfunlang = new myreqfun(mycalledactivity,mycalledactivity);
                    // setlanguage_dialog is given the dialog and the "dialogcontact" key together
                    // with the language code to localise the dialog's contents.
                    myreqfunlang.setlanguage_dialog(sellangcode,"dialogcontact",contactus);
                    //Close button
                    Button dialogbutclose =(Button)contactus.findViewById(R.id.dialogbutclose);
                    dialogbutclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            contactus.dismiss();

                        }
                    });
                    Button contactus_needhelp = (Button) contactus.findViewById(R.id.contactneedhelp);
                    // The dialog is dismissed before the next one opens so the two are never on
                    // screen together.
                    contactus_needhelp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            contactus.dismiss();
                            openmessagesystme("needhelp");
                        }
                    });
                    Button contactus_givefeedback = (Button) contactus.findViewById(R.id.contactgivefeedback);
                    contactus_givefeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            contactus.dismiss();
                            openmessagesystme("givefeedback");
                        }
                    });
                }
            });
            //Profile
            Button menuprofile = (Button) rootView.findViewById(R.id.menuprofile);
            // Profile here means the logged-in user (userseccode), unlike the header, which opens
            // the active account.
            menuprofile.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent profilepageopen = new Intent(mycalledactivity,profile.class);
                    profilepageopen.putExtra("sellangcode",sellangcode);
                    profilepageopen.putExtra("usercode",userseccode);
                    profilepageopen.putExtra("profileusrname",profileusrname);
                    profilepageopen.putExtra("actvusercode",actvusercode);
                    profilepageopen.putExtra("actvusertype",actvusertype);
                    profilepageopen.putExtra("actvusername",actvusername);
                    profilepageopen.putExtra("totalcount",totalcount);
                    profilepageopen.putExtra("totalcountmsg",totalcountmsg);
                    // When the active account is the logged-in user the screen opens as
                    // "myprofile"; after switching to a page the codes differ and it opens as
                    // "userpage".
                    if (userseccode.equals(actvusercode)){
                        profilepageopen.putExtra("calltypedt" , "myprofile");  //Set Profile Type if myprofile
                    }else{
                        profilepageopen.putExtra("calltypedt", "userpage"); //Set profile type if its userpage
                    }
                    // The picture, code and type extras describe the logged-in user, with type
                    // fixed to "User" whichever account is active.
                    profilepageopen.putExtra("profilepicurl",mycalledactivity.getString(R.string.urlapiprofpic)+userseccode+"6187ad6f4aab5_lg.jpg");
                    profilepageopen.putExtra("actprousername",profileusrname);
                    profilepageopen.putExtra("profileusrcode" , userseccode);
                    profilepageopen.putExtra("profileusrid" , "0");
                    profilepageopen.putExtra("profileusrtype" , "User");
                    mycalledactivity.startActivity(profilepageopen);
                }
            });
            //Business and Page
            Button menubusiness = (Button) rootView.findViewById(R.id.menubusiness);
            // The business list screen gets the eight session extras without any profile-specific
            // values.
            menubusiness.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent usr_business_listpage = new Intent(mycalledactivity,usr_business_list.class);
                    usr_business_listpage.putExtra("sellangcode",sellangcode);
                    usr_business_listpage.putExtra("usercode",userseccode);
                    usr_business_listpage.putExtra("actvusercode",actvusercode);
                    usr_business_listpage.putExtra("actvusertype",actvusertype);
                    usr_business_listpage.putExtra("actvusername",actvusername);
                    usr_business_listpage.putExtra("profileusrname",profileusrname);
                    usr_business_listpage.putExtra("totalcount",totalcount);
                    usr_business_listpage.putExtra("totalcountmsg",totalcountmsg);
                    mycalledactivity.startActivity(usr_business_listpage);
                }
            });
            //Friend (if user) and Follower (if page)
            Button menufriend = (Button) rootView.findViewById(R.id.menufriend);
            // For business accounts the button text is set twice, so the later "friend" label is
            // the one shown.
            if (actvusertype.equals("Business")){
                menufriend.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("follower"));            //Follow
                menufriend.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("friend")); //friend
            }else{
                menufriend.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("friend")); //friend
            }
            menufriend.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    Intent peopleconnectionopen = new Intent(mycalledactivity,People_Connection.class);
                    peopleconnectionopen.putExtra("sellangcode",sellangcode);
                    peopleconnectionopen.putExtra("usercode",userseccode);
                    peopleconnectionopen.putExtra("actvusercode",actvusercode);
                    peopleconnectionopen.putExtra("actvusertype",actvusertype);
                    peopleconnectionopen.putExtra("actvusername",actvusername);
                    peopleconnectionopen.putExtra("profileusrname",profileusrname);
                    peopleconnectionopen.putExtra("totalcount",totalcount);
                    peopleconnectionopen.putExtra("totalcountmsg",totalcountmsg);
                    mycalledactivity.startActivity(peopleconnectionopen);
                }
            });
            //Feedback
            Button menufeed = (Button) rootView.findViewById(R.id.menufeed);
            menufeed.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    Intent home_to_feedback=new Intent(mycalledactivity,FeedBack.class);
                    home_to_feedback.putExtra("sellangcode", sellangcode);
                    home_to_feedback.putExtra("usercode",userseccode);
                    home_to_feedback.putExtra("actvusercode",actvusercode);
                    home_to_feedback.putExtra("actvusertype",actvusertype);
                    home_to_feedback.putExtra("actvusername",actvusername);
                    home_to_feedback.putExtra("profileusrname",profileusrname);
                    home_to_feedback.putExtra("totalcount",totalcount);
                    home_to_feedback.putExtra("totalcountmsg",totalcountmsg);
                    mycalledactivity.startActivity(home_to_feedback);
                }
            });
            //Save post
            Button menusavepost = (Button) rootView.findViewById(R.id.menusavepost);
            // PostView is opened with postid "0" and issavepostload "yes".
            menusavepost.setOnClickListener(new View.OnClickListener(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    Intent home_to_postview=new Intent(mycalledactivity,PostView.class);
                    home_to_postview.putExtra("sellangcode", sellangcode);
                    home_to_postview.putExtra("usercode",userseccode);
                    home_to_postview.putExtra("actvusercode",actvusercode);
                    home_to_postview.putExtra("actvusertype",actvusertype);
                    home_to_postview.putExtra("actvusername",actvusername);
                    home_to_postview.putExtra("postid","0");
                    home_to_postview.putExtra("profileusrname",profileusrname);
                    home_to_postview.putExtra("totalcount",totalcount);
                    home_to_postview.putExtra("totalcountmsg",totalcountmsg);
                    home_to_postview.putExtra("issavepostload","yes");
                    mycalledactivity.startActivity(home_to_postview);
                }
            });
            //Open privacy and terms
            TextView menuprivcymenuterm = (TextView) rootView.findViewById(R.id.menuprivcymenuterm);
            // Shows the terms page in an alert built around a WebView; the page address is the
            // bolaterms resource with the language code appended.
            menuprivcymenuterm.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String url = mycalledactivity.getString(R.string.bolaterms)+sellangcode;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mycalledactivity);
                    WebView wv = new WebView(mycalledactivity);
                    wv.loadUrl(url);
                    // The client loads every followed link inside the same WebView and returns
                    // true, so links never open an external browser.
                    wv.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    builder.setView(wv);
                    // The only button is a negative "X" that just dismisses the alert.
                    builder.setNegativeButton("X",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            //Load all account
            loadalluservolleyreq = new StringRequest(Request.Method.POST,loadalluser, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    swipeaccounts.setRefreshing(false);
                    Log.d("Response post", response.toString());
                    dialog.dismiss();
                    //This code is executed if the server responds, whether or not the response contains data.
                    //The String 'response' contains the server's response.
                    Log.d("Response post", response.toString());
                    // Any reply containing the text "error" is skipped without parsing; a JSON
                    // parse failure is only logged, so at most the rows added before the failure
                    // show.
                    if (!response.contains("error")){
                        try {
                            JSONArray allaccountupcoming_jr = new JSONArray(response);
                            for (int i = 0; i < allaccountupcoming_jr.length(); i++) {
                                JSONObject dataListupcoming = allaccountupcoming_jr.getJSONObject(i);
                                String usercode = dataListupcoming.getString("usercode");
                                String type = dataListupcoming.getString("type");
                                String name = dataListupcoming.getString("name");
                                // Marks the row whose code matches the active account as "active"
                                // and all others as "deactive", so exactly one row stands out when
                                // the active code is in the list.
                                if (actvusercode.equals(usercode)){
                                    allaccount fdListupcoming = new allaccount(name,type,usercode,"active");
                                    AdapterAllaccount.add(fdListupcoming);
                                }else{
                                    allaccount fdListupcoming = new allaccount(name,type,usercode,"deactive");
                                    AdapterAllaccount.add(fdListupcoming);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The refresh spinner is already stopped above, so this swipe-only stop only
                    // repeats it.
                    if (stats.equals("swipe")){
                        swipeaccounts.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On failure the dialog and spinner are closed and the list stays as it was,
                    // empty after a swipe because the adapter was replaced.
                    swipeaccounts.setRefreshing(false);
                    dialog.dismiss();
                    //This code is executed if there is an error.
                    Log.d("Error.Response", volleyError.toString());
                    if (stats.equals("swipe")){
                        swipeaccounts.setRefreshing(false);
                    }
                }
            }) {
                // Volley calls getParams when it builds the POST body; only the logged-in user
                // code identifies whose accounts to list.
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<String, String>();
                    MyData.put("unld","unld"); //Add the data you'd like to send to the server.
                    MyData.put("loginusercode",userseccode); //Add the data you'd like to send to the server.
                    return MyData;
                }
            };
            // Volley reads getCurrentTimeout in milliseconds, so each attempt may take up to 50
            // seconds; retry rethrows the error, so the first timeout or failure goes straight to
            // the error listener.
            loadalluservolleyreq.setRetryPolicy(new RetryPolicy() {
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
        }else if (horiId.equals("profile")){
            // Profile mode shows only the profile container and creates includeProfile for the
            // active account, which later receives the forwarded activity results and date picks.
            notmenuconstraint.setVisibility(View.GONE);
            menuconstraint.setVisibility(View.GONE);
            profileconstraint.setVisibility(View.VISIBLE);
            //Initialise the embedded profile view
            includeProfileExternal = new includeProfile(rootView,getActivity(),getActivity(),sellangcode,userseccode,actvusercode,actvusertype,actvusername,profileusrname,totalcount,totalcountmsg,"myprofile",mycalledactivity.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_lg.jpg",actvusername,actvusercode,"0",actvusertype,"no","no");
        }else{
            //Search user and Vertical
            notmenuconstraint.setVisibility(View.VISIBLE);
            // List mode: the search box and button start hidden and only "locationpeople" shows
            // them.
            menuconstraint.setVisibility(View.GONE);
            profileconstraint.setVisibility(View.GONE);
            // The search box text is cleared and its hint is set from label "lbl159", the same
            // label the empty-search message uses.
            tagnametypehere = (AutoCompleteTextView) rootView.findViewById(R.id.titlesearch);
            tagnametypehere.setText("");
            tagnametypehere.setHint(((app_alwaysrun) getActivity().getApplicationContext()).applanguage.get("lbl159"));
            searchbut = (ImageButton) rootView.findViewById(R.id.searchbut);
            tagnametypehere.setVisibility(View.GONE);
            searchbut.setVisibility(View.GONE);
            // Item size does not change with adapter content, which lets RecyclerView skip
            // relayout when rows are added.
            recyclerViewhomefeed.setHasFixedSize(true);
            //Check for vertical and other
            if (horiId.equals("vertical")){
                // Categories use a two-column grid, people a three-column grid and notifications a
                // single-column list.
                recyclerViewhomefeed.setLayoutManager(new GridLayoutManager(getContext(),2));
            }else if(horiId.equals("locationpeople")){
                recyclerViewhomefeed.setLayoutManager(new GridLayoutManager(getContext(),3));
            }else{
                recyclerViewhomefeed.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerViewhomefeed.setItemAnimator(new DefaultItemAnimator());
            // Both paging flags are reset before the first load of any mode so scrolling can start
            // loading again.
            islast=false;
            islodingdatapost=false;
            //Call Vertical
            if (horiId.equals("vertical")){
                //Show vertical List
                showloading();
                // The vertical list is filled synchronously from the local database, so the
                // spinner shown above is stopped right after the loop.
                verticalList = new ArrayList<>();
                verticalAdapter= new AdapterVertList(mycalledactivity,verticalList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
                recyclerViewhomefeed.setAdapter(verticalAdapter);
                //Get all the data from database
                boolean loadingmore =false;
                // The category table lives in the user database, not the language database used in
                // menu mode.
                SQLiteDatabase dbworld = mycalledactivity.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                // Only rows with isvert 'yes' are shown, ordered by vertseq; the name column is
                // again the selected language code.
                Cursor cur = dbworld.rawQuery("select id,"+sellangcode+",isfeed,catpicset,catpicextension from category where isvert='yes' order by vertseq asc", null);
                while (cur.moveToNext()) {
                    loadingmore=true;
                    // The category id fills both id arguments and "vert" is passed as the kind,
                    // with an empty string between the picture extension and the second id.
                    verticaldata fdListupcoming = new verticaldata(cur.getString(cur.getColumnIndex(sellangcode)), cur.getString(cur.getColumnIndex("isfeed")), cur.getString(cur.getColumnIndex("id")),"vert",cur.getString(cur.getColumnIndex("catpicset")),cur.getString(cur.getColumnIndex("catpicextension")), "",cur.getString(cur.getColumnIndex("id")));
                    verticalAdapter.add(fdListupcoming);
                }
                dbworld.close();
                //If no vertical list is showing
                if (loadingmore==false){
                    // When no category matched, label "lbl140" and the placeholder image are shown
                    // instead of an empty grid.
                    homefeedtext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl140"));
                    homefeedimage.setVisibility(View.VISIBLE);
                    homefeedtext.setVisibility(View.VISIBLE);
                }else{
                    homefeedimage.setVisibility(View.GONE);
                    homefeedtext.setVisibility(View.GONE);
                }
                // Vertical mode sends no request and has no scroll paging; all rows are added here
                // at once.
                stoploading();
            }
            // People mode shows the search controls and first loads suggested friends; the keyword
            // flag switches the list to search results only after a search is submitted.
            if (horiId.equals("locationpeople")){
                issearchkeyowrd = false;
                searchkeyword = "";
                tagnametypehere.setVisibility(View.VISIBLE);
                searchbut.setVisibility(View.VISIBLE);
                // Enter on key-down triggers the search button, so the same validation runs for
                // the keyboard and the button; returning true consumes the key so no newline is
                // inserted.
                tagnametypehere.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_ENTER:
                                    searchbut.callOnClick();
                                    return true;
                            }
                        }
                        return false;
                    }
                });
                // Every text change, typed or set in code, sends a keyword-suggestion request for
                // the full current text, with no debounce.
                tagnametypehere.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        loaddata(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                //Keyword suggestions
                tagnametypehere.setDropDownBackgroundResource(R.color.white);
                // With a threshold of 1 the drop-down can open after a single character.
                tagnametypehere.setThreshold(1);
                // Choosing a suggestion submits the search at once; the chosen text is already in
                // the box when the button handler reads it.
                tagnametypehere.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        searchbut.callOnClick();
                    }
                });
                // This first adapter wraps the empty list from onCreate; loaddata swaps in a new
                // adapter whenever suggestions arrive.
                searchkeywordadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,searchkeywordarr);
                tagnametypehere.setAdapter(searchkeywordadapter);
                // The drop-down is closed first so it does not cover results; blank or spaces-only
                // input shows a message and refocuses the box instead of searching.
                searchbut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagnametypehere.dismissDropDown();
                        if (tagnametypehere.getText().toString().trim().equals("")){
                            myreqfun.MessageBox(((app_alwaysrun) getActivity().getApplicationContext()).applanguage.get("lbl159"));
                            tagnametypehere.requestFocus();
                        }else{
                            // To dismiss the keyboard
                            if (getActivity().getCurrentFocus() != null) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            }
                            // The trimmed text becomes the keyword loadsearchdata sends, and
                            // setting the flag makes later pages come from search results.
                            searchkeyword = tagnametypehere.getText().toString().trim();
                            issearchkeyowrd =true;
                            searchpeopleloc();

                        }
                    }
                });
                // Initial load in people mode: suggested friends from offset 0.
                issearchkeyowrd =false;
                searchpeopleloc();
            }
            // Notification mode starts a fresh adapter and loads the first page of 15 from offset
            // 0.
            if (horiId.equals("notification")){
                notifyList = new ArrayList<>();
                notifyAdapter= new AdapterNotify(mycalledactivity,notifyList,sellangcode,actvusercode,actvusertype,userseccode,actvusername,mycalledactivity,profileusrname);
                recyclerViewhomefeed.setAdapter(notifyAdapter);
                homefeedimage.setVisibility(View.GONE);
                homefeedtext.setVisibility(View.GONE);
                limit=15;
                offset=0;
                loaddatanotify(limit,offset,"first",actvusercode,actvusertype);
            }
            //Pull to refresh
            swipehomefeed.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        // A pull to refresh reloads the current mode from the start; for people
                        // mode it returns to suggested friends, which also clears any typed
                        // keyword.
                        @Override
                        public void onRefresh() {
                            islast=false;
                            islodingdatapost=false;
                            if (horiId.equals("vertical")){
                                //Show vertical List
                                showloading();
                                verticalList = new ArrayList<>();
                                verticalAdapter= new AdapterVertList(mycalledactivity,verticalList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
                                recyclerViewhomefeed.setAdapter(verticalAdapter);
                                //Get all the data from database
                                boolean loadingmore =false;
                                SQLiteDatabase dbworld = mycalledactivity.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                                Cursor cur = dbworld.rawQuery("select id,"+sellangcode+",isfeed,catpicset,catpicextension from category where isvert='yes' order by vertseq asc", null);
                                while (cur.moveToNext()) {
                                    loadingmore=true;
                                    verticaldata fdListupcoming = new verticaldata(cur.getString(cur.getColumnIndex(sellangcode)), cur.getString(cur.getColumnIndex("isfeed")), cur.getString(cur.getColumnIndex("id")),"vert",cur.getString(cur.getColumnIndex("catpicset")),cur.getString(cur.getColumnIndex("catpicextension")), "",cur.getString(cur.getColumnIndex("id")));
                                    verticalAdapter.add(fdListupcoming);
                                }
                                dbworld.close();
                                //If no vertical list is showing
                                if (loadingmore==false){
                                    homefeedtext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl140"));
                                    homefeedimage.setVisibility(View.VISIBLE);
                                    homefeedtext.setVisibility(View.VISIBLE);
                                }else{
                                    homefeedimage.setVisibility(View.GONE);
                                    homefeedtext.setVisibility(View.GONE);
                                }
                                stoploading();
                            }
                            // Resetting the flag here means searchpeopleloc clears the search box
                            // and loads suggestions, not the last search.
                            if (horiId.equals("locationpeople")){
                                issearchkeyowrd = false;
                                searchpeopleloc();
                            }
                            // Same steps as the initial notification load: new adapter,
                            // placeholder hidden, paging reset to 15 from offset 0.
                            if (horiId.equals("notification")){
                                notifyList = new ArrayList<>();
                                notifyAdapter= new AdapterNotify(mycalledactivity,notifyList,sellangcode,actvusercode,actvusertype,userseccode,actvusername,mycalledactivity,profileusrname);
                                recyclerViewhomefeed.setAdapter(notifyAdapter);
                                homefeedimage.setVisibility(View.GONE);
                                homefeedtext.setVisibility(View.GONE);
                                limit=15;
                                offset=0;
                                loaddatanotify(limit,offset,"first",actvusercode,actvusertype);
                            }
                        }
                    }
            );
            //Scroll Listener for recycle view
            recyclerViewhomefeed.addOnScrollListener(new OnVerticalScrollListener() {
                // The scroll listener asks for the next page only while more data may exist
                // (islast false) and no page request is running (islodingdatapost false); vertical
                // mode has no paging and is ignored.
                @Override
                public void onScrolledToBottom() {
                    if (horiId.equals("locationpeople")){
                        if (!islast){
                            if (!islodingdatapost){
                                // The guard is set before the request is queued, so further scroll
                                // events cannot start a second request for the same offset.
                                islodingdatapost = true;
                                // The keyword flag decides whether the next page is more
                                // suggestions or more search results, using the offset advanced by
                                // the previous response.
                                if (!issearchkeyowrd) {
                                    loaddataallknownpeople(limit, offset, "second");
                                }else{
                                    loadsearchdata(limit,offset,"second");
                                }
                            }
                        }
                    }
                    // Notification pages continue from the offset left by the last response; after
                    // an error islast is true and paging stops until a refresh.
                    if (horiId.equals("notification")){
                        if (!islast){
                            if (!islodingdatapost){
                                islodingdatapost = true;
                                loaddatanotify(limit, offset, "second",actvusercode,actvusertype);
                            }
                        }
                    }
                }
            });
        }
        return rootView;
    }
    //Search Here
    public void searchpeopleloc(){
        // Starts either list from its first page with a new adapter. In suggestion mode the search
        // box is cleared first, which fires the TextWatcher and sends one suggestion request for
        // the empty text.
        if (!issearchkeyowrd){
            tagnametypehere.setText("");
            //Create user list array
            sugfrdList = new ArrayList<>();
            sugfrdAdapter= new SearchUserAdapter(mycalledactivity,sugfrdList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"suggestfriend_small");
            recyclerViewhomefeed.setAdapter(sugfrdAdapter);
            homefeedimage.setVisibility(View.GONE);
            homefeedtext.setVisibility(View.GONE);
            // Each first load resets paging to limit 15, offset 0; non-empty responses then
            // advance offset by 15.
            limit=15;
            offset=0;
            loaddataallknownpeople(limit,offset,"first");
        }else{
            // Search mode uses its own list and adapter (userList/userAdapter), so scroll paging
            // adds to the search results and not to the suggestions.
            userList = new ArrayList<>();
            userAdapter= new SearchUserAdapter(getContext(),userList,userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"suggestfriend_small");
            recyclerViewhomefeed.setAdapter(userAdapter);
            homefeedimage.setVisibility(View.GONE);
            homefeedtext.setVisibility(View.GONE);
            limit=15;
            offset=0;
            //Call search filter post/user
            loadsearchdata(limit,offset,"first");
        }
    }

    /**
     * Posts one page of keyword search results. limit, offset and calltime are copied into the
     * final parameters when the call is made, while the response updates the fragment's own paging
     * fields through AdapterHomeFeed.this.
     */
    private void loadsearchdata(final int limit , final  int offset , final  String calltime ) {
        loaduserdataserkey = new StringRequest(Request.Method.POST,urlserkey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post", response.toString());
                // Any non-empty body counts as a page: offset moves forward by limit before
                // parsing, so even a body that fails to parse advances paging.
                if (!response.equals("")){
                    islast=false;
                    // Example: first call with limit 15 and offset 0 leaves offset at 15, so the
                    // next scroll requests rows from 15.
                    AdapterHomeFeed.this.offset = AdapterHomeFeed.this.limit + AdapterHomeFeed.this.offset;
                    try {
                        JSONArray findfriendjf = new JSONArray(response);
                        for (int j = 0; j < findfriendjf.length(); j++) {
                            JSONObject fdList = findfriendjf.getJSONObject(j);
                            String usrid  = fdList.getString("usrid");
                            String usrname  = fdList.getString("usrname");
                            String usrtype  = fdList.getString("usrtype");
                            String userpropic  = fdList.getString("userpropic");
                            String usraddress  = fdList.getString("usraddress");
                            taguserlist flist = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            // Rows are appended to the adapter, so later pages extend the list
                            // built by the first call.
                            userAdapter.add(flist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // An empty body means no more rows; the scroll listener stops asking until a
                    // new first load resets islast.
                    islast=true;
                }
                // Only the first page controls the empty-state placeholder and the refresh
                // spinner; later empty pages just end paging.
                if (calltime.equals("first")){
                    //stop swipe refresh here
                    swipehomefeed.setRefreshing(false);
                    if (response.equals("")){
                        homefeedtext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl140"));
                        homefeedimage.setVisibility(View.VISIBLE);
                        homefeedtext.setVisibility(View.VISIBLE);
                    }else{
                        homefeedimage.setVisibility(View.GONE);
                        homefeedtext.setVisibility(View.GONE);
                    }
                }
                // Cleared last so the scroll listener can start the next page only after this one
                // has been handled.
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //This code is executed if there is an error.
                stoploading();
                // On failure islast is left unchanged, so the next scroll retries the same offset.
                islodingdatapost=false;
            }
        }){
            // searchkeyword is read from the field when Volley builds the body, and
            // searchall/searchallpage ask the server for both users and pages.
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("unld","yes"); //Add the data you'd like to send to the server.
                MyData.put("limit",String.valueOf(limit)); //Add the data you'd like to send to the server.
                MyData.put("offset",String.valueOf(offset)); //Add the data you'd like to send to the server.
                MyData.put("calltime",calltime); //Add the data you'd like to send to the server.
                // The server key is spelled "serchkey"; the endpoint must use that exact name.
                MyData.put("serchkey",searchkeyword); //Add the data you'd like to send to the server.
                MyData.put("searchall","yes");
                MyData.put("searchallpage","yes");
                MyData.put("actvusercode",actvusercode);
                MyData.put("actvusertype",actvusertype);
                return MyData;
            }
        };
        loaduserdataserkey.setRetryPolicy(new RetryPolicy() {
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
        // The spinner is shown before the request is queued; both callbacks stop it.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdataserkey);
    }
    /**
     * Fetches keyword suggestions for the drop-down; it runs on every text change, so several
     * requests may be in flight and whichever reply arrives last decides what is shown.
     */
    private void loaddata(final String searchkey) {
        loaduserdataser = new StringRequest(Request.Method.POST,urlser, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                // An empty body keeps the previous suggestions; otherwise a new list and a new
                // adapter replace the old ones so the drop-down shows only this reply's keywords.
                if (!response.equals("")){
                    try {
                        JSONArray nftrans_array = new JSONArray(response);
                        // A new list rather than clearing the old one, because the old
                        // ArrayAdapter still holds a reference to it.
                        searchkeywordarr= new ArrayList<>();
                        for (int k = 0; k < nftrans_array.length(); k++) {
                            JSONObject dataListupcoming = nftrans_array.getJSONObject(k);
                            String searchkeyword  = dataListupcoming.getString("searchkeyword");
                            searchkeywordarr.add(searchkeyword);
                        }
                        // Setting a new adapter on the AutoCompleteTextView makes it filter
                        // against the updated keywords.
                        searchkeywordadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,searchkeywordarr);
                        tagnametypehere.setAdapter(searchkeywordadapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored; the drop-down simply keeps its earlier suggestions.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //This code is executed if there is an error.
            }
        }){
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("unld","yes"); //Add the data you'd like to send to the server.
                MyData.put("searchkey",searchkey); //Add the data you'd like to send to the server.
                MyData.put("actvusercode",actvusercode);
                MyData.put("actvusertype",actvusertype);
                return MyData;
            }
        };
        loaduserdataser.setRetryPolicy(new RetryPolicy() {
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
        // Uses the same queue and 50-second single-attempt policy as the other loaders.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdataser);
    }
    //For profile open
    public void openprofile() {
        // Opens the active account's own profile, with its large picture and type, as "myprofile";
        // the menu header name and picture both call this.
        Intent profileopen = new Intent(mycalledactivity, profile.class);
        profileopen.putExtra("sellangcode", sellangcode);
        profileopen.putExtra("usercode", userseccode);
        profileopen.putExtra("profileusrname", profileusrname);
        profileopen.putExtra("actvusercode", actvusercode);
        profileopen.putExtra("actvusertype", actvusertype);
        profileopen.putExtra("actvusername", actvusername);
        profileopen.putExtra("totalcount", totalcount);
        profileopen.putExtra("totalcountmsg", totalcountmsg);
        profileopen.putExtra("calltypedt", "myprofile");  //Set Profile Type
        profileopen.putExtra("profilepicurl", mycalledactivity.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_lg.jpg");
        profileopen.putExtra("actprousername", actvusername);
        profileopen.putExtra("profileusrcode", actvusercode);
        profileopen.putExtra("profileusrid", "0");
        profileopen.putExtra("profileusrtype", actvusertype);
        mycalledactivity.startActivity(profileopen);
    }
    /**
     * Shows the message dialog for a contact type ("needhelp" or "givefeedback") and checks the
     * typed message before sending it with contactsendmessage.
     */
    public void openmessagesystme(final String contactustype) {
        String message7= "";
        contactus_message = new Dialog(mycalledactivity);
        contactus_message.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactus_message.setContentView(R.layout.dialog_contactus_message);
        contactus_message.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contactus_message.setCancelable(true);
        contactus_message.setCanceledOnTouchOutside(false);
        contactus_message.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
        contactus_message.show();
        myreqfunlang = new myreqfun(mycalledactivity,mycalledactivity);
        myreqfunlang.setlanguage_dialog(sellangcode,"dialogcontactmessage",contactus_message);
        //for title
        TextView textview = (TextView) contactus_message.findViewById(R.id.dialogtitle);
        // The title text is the translated label whose key equals the contact type; any other type
        // leaves the title empty.
        if (contactustype.equals("needhelp")){
            message7 = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("needhelp");
        }
        if (contactustype.equals("givefeedback")){
            message7 = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("givefeedback");
        }
        textview.setText(message7);
        //Close button
        Button dialogbutclose =(Button)contactus_message.findViewById(R.id.dialogbutclose);
        dialogbutclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactus_message.dismiss();
            }
        });
        Button butaddfeedbk = (Button)contactus_message.findViewById(R.id.butaddfeedbk);
        butaddfeedbk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text box is read when send is tapped, so the message sent is whatever it
                // holds at that moment.
                EditText txtmessaege1 = (EditText) contactus_message.findViewById(R.id.txtmessaege1);
                String Messagetext = txtmessaege1.getText().toString().trim();
                // A blank or spaces-only message shows the "contactusmessage" hint and refocuses
                // the box.
                if (Messagetext.equals("") || Messagetext.trim().isEmpty()){
                    myreqfun.MessageBox(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("contactusmessage"));
                    txtmessaege1.requestFocus();
                }else {
                    // Messages of 5000 characters or more are refused: 4999 characters pass, 5000
                    // show the "contactuslargetext" message.
                    if (Messagetext != null && Messagetext.length() > 4999) {
                        myreqfun.MessageBox(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("contactuslargetext"));
                        txtmessaege1.requestFocus();
                    }else{
                        // Without a network connection the message is not sent; an alert with the
                        // translated no-internet text appears and the dialog stays open so the
                        // text is kept.
                        if (myreqfun.haveNetworkConnection()){
                            contactsendmessage(Messagetext,contactustype);
                        }else{
                            String nointernettitle = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("internettitle");
                            String nointernetcontent = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("internetcontent");
                            String ok = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mycalledactivity);
                            dlgAlert.setTitle(nointernettitle);
                            dlgAlert.setMessage(nointernetcontent);
                            dlgAlert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            dlgAlert.show();
                        }
                    }
                }
            }
        });
    }
    /**
     * Posts the message with its type and the active account, under the shared progress dialog;
     * the dialog is dismissed by whichever callback runs.
     */
    public void contactsendmessage(final  String Messagetext, final String contactustype){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,loadsendmessage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d("Response post", response.toString());
                //This code is executed if the server responds, whether or not the response contains data.
                //The String 'response' contains the server's response.
                System.out.println("device infoasd "+response);
                // The server answers with plain text: "success" shows a thank-you alert whose OK
                // closes the message dialog, "error" shows a connection-error alert, and any other
                // reply only closes the progress dialog.
                if (response.equals("success")){
                    String nointernettitle = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("contactustitle");
                    String nointernetcontent = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("contactuscontent");
                    String ok = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mycalledactivity);
                    dlgAlert.setTitle(nointernettitle);
                    dlgAlert.setMessage(nointernetcontent);
                    dlgAlert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The message dialog closes only after the user confirms success; on
                            // errors it stays open so the text can be resent.
                            contactus_message.dismiss();
                        }
                    });
                    dlgAlert.setCancelable(false);
                    dlgAlert.show();
                }else if (response.equals("error")) {
                    String nointernettitle = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("connectionerrortitle");
                    String nointernetcontent = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("connectionerrorcontent");
                    String ok = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mycalledactivity);
                    dlgAlert.setTitle(nointernettitle);
                    dlgAlert.setMessage(nointernetcontent);
                    dlgAlert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dlgAlert.setCancelable(false);
                    dlgAlert.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //This code is executed if there is an error.
                dialog.dismiss();
                // A network failure shows the same connection-error alert as an "error" reply.
                String nointernettitle = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("connectionerrortitle");
                String nointernetcontent = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("connectionerrorcontent");
                String ok = ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mycalledactivity);
                dlgAlert.setTitle(nointernettitle);
                dlgAlert.setMessage(nointernetcontent);
                dlgAlert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dlgAlert.setCancelable(false);
                dlgAlert.show();
            }
        }){
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("unld","yes"); //Add the data you'd like to send to the server.
                MyData.put("Messagetext",Messagetext); //Add the data you'd like to send to the server.
                MyData.put("contactustype",contactustype); //Add the data you'd like to send to the server.
                MyData.put("actvusercode",actvusercode);
                MyData.put("actvusertype",actvusertype);
                return MyData;
            }
        };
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
        //Progress dialog
        String dg_pls_wait= ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("pleasewait");
        // Only the message is set here; the title is whatever an earlier use of the shared dialog
        // set, if any.
        dialog.setMessage(dg_pls_wait);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        //end
        volleyqueue.getCache().clear();
        // The cache is cleared and the request queued only after the progress dialog is visible,
        // so even a fast reply finds it showing and dismisses it.
        volleyqueue.add(stringRequest);
    }
    //show loading
    public void showloading(){
        // The pull-to-refresh spinner also serves as the loading indicator for programmatic loads.
        swipehomefeed.setRefreshing(true);
    }
    //Stop loading
    public void stoploading(){
        swipehomefeed.setRefreshing(false);
    }
    //Load suggested friends
    private void loaddataallknownpeople(final int limit , final  int offset , final  String calltime) {
        // Posts one page of suggested friends for the logged-in user; paging and empty-state
        // handling match loadsearchdata, but the rows go to sugfrdAdapter.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,urlsearchknownpeople, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                if (!response.equals("")){
                    islast=false;
                    // Same step as in the search loader: a non-empty body adds limit to offset
                    // before parsing, e.g. 0 to 15 on the first page.
                    AdapterHomeFeed.this.offset = AdapterHomeFeed.this.limit + AdapterHomeFeed.this.offset;
                    try {
                        JSONArray findfriendjf = new JSONArray(response);
                        for (int j = 0; j < findfriendjf.length(); j++) {
                            JSONObject fdList = findfriendjf.getJSONObject(j);
                            String usrid  = fdList.getString("usrid");
                            String usrname  = fdList.getString("usrname");
                            String usrtype  = fdList.getString("usrtype");
                            String userpropic  = fdList.getString("userpropic");
                            String usraddress  = fdList.getString("usraddress");
                            taguserlist flist = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            sugfrdAdapter.add(flist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    islast=true;
                }
                // On the first page the spinner shown by refresh is stopped here and the "lbl140"
                // placeholder is shown when the server returns nothing.
                if (calltime.equals("first")){
                    //stop swipe refresh here
                    swipehomefeed.setRefreshing(false);
                    if (response.equals("")){
                        homefeedtext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl140"));
                        homefeedimage.setVisibility(View.VISIBLE);
                        homefeedtext.setVisibility(View.VISIBLE);
                    }else{
                        homefeedimage.setVisibility(View.GONE);
                        homefeedtext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only clears the guard; islast and offset stay put, so the next
                // scroll retries the same page.
                islodingdatapost=false;
            }
        }){
            // Identifies the user by userseccode, not the active account code the search loader
            // sends, and marks the call as a suggested-friend request.
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("unld","yes"); //Add the data you'd like to send to the server.
                MyData.put("limit",String.valueOf(limit)); //Add the data you'd like to send to the server.
                MyData.put("offset",String.valueOf(offset)); //Add the data you'd like to send to the server.
                MyData.put("calltime",calltime); //Add the data you'd like to send to the server.
                MyData.put("usercode",userseccode); //Add the data you'd like to send to the server.
                MyData.put("issuggestfriend","yes");
                return MyData;
            }
        };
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
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
    /**
     * Loads one page of notifications for the account passed in; these parameters shadow the
     * fields of the same name, so the request uses the values given at call time.
     */
    private void loaddatanotify(final int limit , final int offset, final String calltime, final String actvusercode, final String actvusertype) {
        // Posts to url, which onCreate sets only in notification mode.
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post", response.toString());
                if (!response.equals("")){
                    islast=false;
                    // With limit 15, pages are requested from offsets 0, 15, 30 as each non-empty
                    // reply arrives.
                    AdapterHomeFeed.this.offset = AdapterHomeFeed.this.limit + AdapterHomeFeed.this.offset;
                    try {
                        JSONArray nftrans_array = new JSONArray(response);
                        for (int k = 0; k < nftrans_array.length(); k++) {
                            JSONObject dataList = nftrans_array.getJSONObject(k);
                            String notifytype  = dataList.getString("notifytype");
                            String notifycount  = dataList.getString("notifycount");
                            String oripostid  = dataList.getString("oripostid");
                            String posttype  = dataList.getString("posttype");
                            String posttext  = dataList.getString("posttext");
                            String isread  = dataList.getString("isread");
                            String notifytime  = dataList.getString("notifytime");
                            String notifyusernm  = dataList.getString("notifyusernm");
                            String notifyid  = dataList.getString("notifyid");
                            notify fdList = new notify(notifytype,notifycount,oripostid,posttype,posttext,isread,notifytime,notifyusernm,notifyid);
                            notifyAdapter.add(fdList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // An empty body ends paging; on the first page it also brings up the "lbl116"
                    // placeholder below.
                    islast=true;
                }
                if (calltime.equals("first")){
                    //stop swipe refresh here
                    swipehomefeed.setRefreshing(false);
                    if (response.equals("")){
                        // Notifications use their own empty-state label, "lbl116", instead of
                        // "lbl140".
                        homefeedtext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl116"));
                        homefeedimage.setVisibility(View.VISIBLE);
                        homefeedtext.setVisibility(View.VISIBLE);
                    }else{
                        homefeedimage.setVisibility(View.GONE);
                        homefeedtext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stoploading();
                // Unlike the other loaders, a failed notification request sets islast, so
                // scrolling stops asking until a pull to refresh resets it.
                islast=true;
                if (calltime.equals("first")){
                    //stop swipe refresh here
                    swipehomefeed.setRefreshing(false);
                }
                islodingdatapost=false;
            }
        }){
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("unld","yes"); //Add the data you'd like to send to the server.
                MyData.put("limit",String.valueOf(limit)); //Add the data you'd like to send to the server.
                MyData.put("offset",String.valueOf(offset)); //Add the data you'd like to send to the server.
                MyData.put("calltime",calltime); //Add the data you'd like to send to the server.
                MyData.put("actvusercode",actvusercode);
                MyData.put("actvusertype",actvusertype);
                return MyData;
            }
        };
        stringRequest1.setRetryPolicy(new RetryPolicy() {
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
        // The spinner shows before queuing; both callbacks stop it through stoploading.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest1);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //For profile
    //===========
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Activity results reach the embedded profile helper only in profile mode; in other modes
        // the result is ignored.
        if(includeProfileExternal!=null)
            includeProfileExternal.onActivityResult(requestCode,resultCode,data);
    }
    /**
     * Date picks chosen for the embedded profile are forwarded the same way and ignored when no
     * profile helper exists.
     */
    public void onDateSetCustom(int year, int month, int dayOfMonth){
        if(includeProfileExternal!=null)
            includeProfileExternal.onDateSetCustom(year,month,dayOfMonth);
    }
    //END

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers so queued requests are not sent after the
        // fragment is gone.
        volleyqueue.stop();
        super.onDestroy();
    }
}

/*
 * Shows the signed-in user's people connections in a six-tab pager, one tab per connection kind,
 * and keeps a header title and notification and message badges up to date. onCreate reads session
 * strings from the launching intent and picks the starting tab. It then builds the pager, whose
 * getdatatab fills the tab id and label lists that the header code also reads. Each time a tab is
 * selected, setprofilefrdheader posts the tab id to a count endpoint and writes the label plus
 * count into the title. Between onResume and onPause, a notification service runs and its
 * "mynotifycounter" broadcasts refresh the badges through updateUI.
 */
package com.branotor.bola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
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
import com.branotor.bola.myadapter.AdapterPeopleConnection;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The back and home buttons route through onClick below; the message icon and message badge get
 * their own anonymous listeners.
 */
public class People_Connection extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the selected tab, kept as a string and parsed with Integer.valueOf wherever it is
     * used; it must stay within 0..5 because it indexes the six-entry label and id lists.
     */
    String seltab;

    /**
     * Badge counts taken from the intent and replaced in updateUI by broadcast values, so the
     * screens opened from here receive the latest counts this activity has received.
     */
    String totalcount,totalcountmsg;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname,iscallfromfollow;
    public ImageButton  butback,homebut,chatmessage;

    StringRequest totalcountheadreq;
    private RequestQueue volleyqueue;
    TextView titlepeoconn;
    String totalcounthead,peoconurl;
    private String totalconnection;
    String reqpeoconurl;

    /**
     * Badges beside the notification and chat icons; the text "0" hides them.
     */
    private TextView totalnotify,totalmessage;
    private Intent intentnotify;
    /**
     * Created once with the activity, so onPause unregisters the same instance that onResume
     * registered.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list; the second flag stops the screen from sleeping while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_people__connection);

        totalnotify=(TextView)findViewById(R.id.totalnotify);
        totalmessage=(TextView)findViewById(R.id.chatmessagecnt);
        // Reused by onResume and onPause to start and stop the same service.
        intentnotify = new Intent(this,loadpushnotify.class);

        final myreqfun myf=new myreqfun(getApplicationContext(),this);


        myreqfun.handleSSLHandshake();
        Intent intent = getIntent();

        if (intent.hasExtra("sellangcode")) {
            sellangcode=intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("usercode")) {
            usercode=intent.getStringExtra("usercode");
        }
        if (intent.hasExtra("actvusercode")) {
            actvusercode=intent.getStringExtra("actvusercode");
        }
        if (intent.hasExtra("actvusertype")) {
            actvusertype=intent.getStringExtra("actvusertype");
        }
        if (intent.hasExtra("actvusername")) {
            actvusername=intent.getStringExtra("actvusername");
        }
        if (intent.hasExtra("profileusrname")) {
            profileusrname=intent.getStringExtra("profileusrname");
        }
        if (intent.hasExtra("totalcount")) {
            totalcount=intent.getStringExtra("totalcount");
        }
        if (intent.hasExtra("totalcountmsg")) {
            totalcountmsg=intent.getStringExtra("totalcountmsg");
        }

        // Defaults to "no" so the comparison further down has a value when the extra is absent.
        iscallfromfollow="no";
        if (intent.hasExtra("iscallfromfollow")) {
            iscallfromfollow = intent.getStringExtra("iscallfromfollow");
        }
        volleyqueue = Volley.newRequestQueue(this);
        peoconurl=getString(R.string.urlapi) + "Load_Post.php";

        totalcounthead = getString(R.string.urlapi) + "People_Connection_My_Load_Count.php";

        totalconnection = "0";

        // The intent must carry actvusertype, because it is dereferenced here with no null check.
        // Both branches leave tab 1 as the default.
        if(actvusertype.equals("Business"))
        {
            seltab="0";
            seltab="1";
        }else{
            seltab="1";
        }

        // An explicit seltab extra replaces that default, but the follow case below still
        // overrides it.
        if (intent.hasExtra("seltab")) {
            seltab=intent.getStringExtra("seltab");
        }

        // Coming from a follow action always opens tab 2, whatever seltab was passed.
        if(iscallfromfollow.equals("yes"))
        {
            if(actvusertype.equals("Business"))
            {
                seltab="0";
                seltab="2";
            }else{
                seltab="2";
            }
        }

       titlepeoconn=(TextView)findViewById(R.id.headertitle);


        //footer
        new AppFooter(People_Connection.this, sellangcode,  usercode,this, actvusercode,actvusertype, actvusername,  profileusrname,totalcount,"",totalcountmsg);


        //hor tab

        final TabLayout peoconn_tabs = (TabLayout) findViewById(R.id.peoconntab);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.peoconnfeed);
        // getdatatab must run before setAdapter and before setprofilefrdheader. It fills the
        // adapter's lists and the shared horitabtextmy and horitabtextidmy that the header reads.
        ViewPagerAdapter list= new ViewPagerAdapter(getSupportFragmentManager());
        list.getdatatab();
        viewPager.setAdapter(list);
        peoconn_tabs.setupWithViewPager(viewPager);
        // Needs setupWithViewPager first so the tabs exist. A seltab outside 0..5 makes getTabAt
        // return null here.
        peoconn_tabs.getTabAt(Integer.valueOf(seltab)).select();

        // The listener is added after the initial select, so that select does not trigger it. This
        // is why setprofilefrdheader is also called directly further down.
        peoconn_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // seltab is updated first because setprofilefrdheader reads it.
                seltab=String.valueOf(tab.getPosition());
                setprofilefrdheader();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //front page data
        butback=(ImageButton)findViewById(R.id.butback);
        butback.setOnClickListener(this);

        homebut=(ImageButton)findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        setprofilefrdheader();

        // totalcountmsg must have come in the intent, since it is compared without a null check.
        if(!totalcountmsg.equals("0"))
        {
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }


        //msg send
        chatmessage=(ImageButton)findViewById(R.id.chatmessage);
        // Opens the message screen with the same session extras this activity received, carrying
        // the current badge counts.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(People_Connection.this, msg.class);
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

        //sending message
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(People_Connection.this, msg.class);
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

        //search event
        myf.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no");

    }


    //refresh header title with the selected tab and its connection count
    private ArrayList<String> horitabtextmy,horitabtextidmy;
    /**
     * Puts the bare tab label in the title at once, then queues a POST whose reply adds the count.
     * The reply looks up the label from seltab when it arrives, not when it was sent.
     */
    public void setprofilefrdheader(){

        titlepeoconn.setText(horitabtextmy.get(Integer.valueOf(seltab)).toString());

        totalcountheadreq = new StringRequest(Request.Method.POST, totalcounthead,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());
                        System.out.println(response);
                        // The raw response body is taken as the count. For example, "0" leaves
                        // just the label, while "12" gives "label : 12".
                        totalconnection=response;

                        if(totalconnection.equals("0"))
                        {
                            titlepeoconn.setText((horitabtextmy.get(Integer.valueOf(seltab))).toString());
                        }else{
                            titlepeoconn.setText((horitabtextmy.get(Integer.valueOf(seltab))).toString()+" : "+totalconnection);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Error.Response", error.toString());

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();


                // getParams is called by Volley when it builds the body, so accesstype reflects
                // seltab at send time.
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                // The tab's id, not its label, is sent. For example, seltab "2" sends "followers".
                params.put("accesstype", (horitabtextidmy.get(Integer.valueOf(seltab))).toString());


                return params;
            }

        };

        // Each attempt may wait up to 50000 ms. retry rethrows the error, so a failure reaches the
        // error listener without a second attempt.
        totalcountheadreq.setRetryPolicy(new RetryPolicy() {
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
        // The queue's cache is emptied before every count request is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(totalcountheadreq);

    }


    @Override
    public void onClick(View v) {

        // Leaves through the normal back handling, returning to whatever screen opened this one.
        if (v == butback) {

            onBackPressed();
        }

        if (v == homebut) {

            // Closes this task's activities, then starts home with the session extras and finishes
            // this one.
            finishAffinity();
            ActivityCompat.finishAffinity((People_Connection)this);
            Intent i = new Intent(this, home.class);
            i.putExtra("sellangcode",sellangcode);
            i.putExtra("usercode",usercode);
            i.putExtra("actvusercode",actvusercode);
            i.putExtra("actvusertype",actvusertype);
            i.putExtra("actvusername",actvusername);
            i.putExtra("profileusrname",profileusrname);
            i.putExtra("totalcount",totalcount);
            i.putExtra("totalcountmsg",totalcountmsg);
            startActivity(i);
            finish();

        }


    }

    //hortab
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab ids and labels are kept in matching order, so position n pairs the id and label for
         * the same tab.
         */
        private ArrayList<String> horitabtext = new ArrayList<>();
        private ArrayList<String> horitabtextid = new ArrayList<>();

        /**
         * Appends to the adapter's lists without clearing them. It is called once, right after the
         * adapter is built.
         */
        public void getdatatab() {
            horitabtextmy = new ArrayList<>();
            horitabtextidmy=new ArrayList<>();
            // The ids are the same for both account types; the comments list the tab index each
            // one takes.
            if(actvusertype.equals("Business")) {
                //"0","1","2","3","4","5"
                horitabtextid.add("recreq");
                horitabtextid.add("friends");
                horitabtextid.add("followers");
                horitabtextid.add("sentreq");
                horitabtextid.add("followings");
                horitabtextid.add("block");



            }else{
                //"0","1","2","3","4","5"
                horitabtextid.add("recreq");
                horitabtextid.add("friends");
                horitabtextid.add("followers");
                horitabtextid.add("sentreq");
                horitabtextid.add("followings");
                horitabtextid.add("block");


            }


            if(actvusertype.equals("Business")) {
                // Labels come from the application's language map, keys lbl120 to lbl125, in the
                // same order as the ids.
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl120"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl121"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl122"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl123"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl124"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl125"));
            }else{
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl120"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl121"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl122"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl123"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl124"));
                horitabtext.add(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl125"));
            }

            // The shared fields point at these same list objects, so the header and the pager
            // always read identical entries.
            horitabtextmy=horitabtext;
            horitabtextidmy=horitabtextid;

        }

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            // Each page is a new connection fragment for that tab's id and label, plus the session
            // values.
            return AdapterPeopleConnection.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname);
        }
        @Override
        public int getCount() {
            // Six for either account type, which is the range seltab must stay in.
            return horitabtext.size();
        }
        @Override
        public CharSequence getPageTitle(int position)
        {
            return horitabtext.get(position);
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // The service is started and the receiver registered only while the activity is in the
        // foreground; onPause undoes both in reverse order.
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    private void updateUI(Intent intent){
        // The broadcast must carry both count extras. "0" hides a badge and clears its text; any
        // other value, such as "3", shows it with that text.
        totalcount = intent.getStringExtra("totalcount");
        if(totalcount.equals("0"))
        {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }

        // Logs the app context and the new count to standard output for each broadcast.
        System.out.println("count  "+getApplicationContext()+" "+totalcount);

        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if(totalcountmsg.equals("0"))
        {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        }else{
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }

        System.out.println("count  "+getApplicationContext()+" "+totalcountmsg);

    }

}

package com.branotor.bola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.branotor.bola.myadapter.AdapterMsg;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class msg extends AppCompatActivity implements View.OnClickListener {

    public FloatingActionButton butaddnewcht;
    public ImageButton homebut, chatmessage ,butback ;
    private TextView totalnotify,totalmessage;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername,seltab, profileusrname,totalcount, totalcountmsg;
    String totalcounthead;
    private String totalconnection;
    TextView titlepeoconn;
    private RequestQueue volleyqueue;
    StringRequest totalcountheadreq;
    TabLayout tabLayout;
    private Intent intentnotify;
    private ArrayList<String>  horitabtextidmy, horitabtextmy, horitabtextmylang;
    String  peoconurl, reqpeoconurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_msg);
        totalnotify = (TextView) findViewById(R.id.totalnotify);
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(msg.this, loadpushnotify.class);
        myreqfun myreqfunction = new myreqfun(getApplicationContext(), this);
        myreqfun.handleSSLHandshake();
        final Intent intent = getIntent();
        if (intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }

        if (intent.hasExtra("usercode")) {
            usercode = intent.getStringExtra("usercode");
        }

        if (intent.hasExtra("actvusercode")) {
            actvusercode = intent.getStringExtra("actvusercode");
        }

        if (intent.hasExtra("actvusertype")) {
            actvusertype = intent.getStringExtra("actvusertype");
        }

        if (intent.hasExtra("actvusername")) {
            actvusername = intent.getStringExtra("actvusername");
        }

        if (intent.hasExtra("profileusrname")) {
            profileusrname = intent.getStringExtra("profileusrname");
        }

        if (intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }
        if (intent.hasExtra("totalcountmsg")) {
            totalcountmsg = intent.getStringExtra("totalcountmsg");
        }
        volleyqueue = Volley.newRequestQueue(this);
        totalcounthead = getString(R.string.urlapi) + "Message_Unread_Count.php";
        totalconnection = "0";
        //----------------------Tab View -----------------
        seltab = "0";
        if (intent.hasExtra("seltab")) {
            seltab = intent.getStringExtra("seltab");
        }
        titlepeoconn=(TextView) findViewById(R.id.headertitle);
        // Create & Set Footer
        AppFooter myfooter = new AppFooter( msg.this,sellangcode, usercode,this, actvusercode,actvusertype, actvusername,profileusrname,totalcount,"",totalcountmsg);

         tabLayout = (TabLayout) findViewById(R.id.peoconntab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.peoconnfeed);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // fill the horizontal tab lists
        adapter.getdatatab();
        // add data set
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(Integer.valueOf(seltab)).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
           @Override
           public void onTabSelected(TabLayout.Tab tab) {
             // get tab id from position
              seltab = String.valueOf(tab.getPosition());
              int selposition=tabLayout.getSelectedTabPosition();
              String tabname =horitabtextidmy.get(selposition);
              if (tabname.equals("personal")) {
                  butaddnewcht.setImageResource(R.drawable.chat);
              }
              if (tabname.equals("group")) {
                   butaddnewcht.setImageResource(R.drawable.grpadd);
              }
                setprofilefrdheader();
            }
           @Override
           public void onTabUnselected(TabLayout.Tab tab) {
           }
           @Override
           public void onTabReselected(TabLayout.Tab tab) {
           }
        });

        // Buttons
        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);
        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);
        butaddnewcht = (FloatingActionButton) findViewById(R.id.butaddnewpost);
        butaddnewcht.setOnClickListener(this);
        setprofilefrdheader();

        if(!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        }
        else {
            totalmessage.setVisibility(View.GONE);
        }

        //----------button events-----------

        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        chatmessage.setOnClickListener(  new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(msg.this, msg.class);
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


        totalmessage.setOnClickListener(  new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(msg.this, msg.class);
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

        myreqfunction.setheadereevent( sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"yes","no" );

    }

    //------------Refresh the header count only -------------
    public void setprofilefrdcount() {
        volleyqueue.add(totalcountheadreq);
    }

    //------------Set people connection header -------------
    public void setprofilefrdheader() {
        //++++++++++++++++     Page header connection ++++++++++++
         titlepeoconn.setText(horitabtextmy.get(Integer.valueOf(seltab)).toString() +" "+horitabtextmylang.get(Integer.valueOf(seltab)).toString());
        // total connection
        //----------Post Request Start----------
        totalcountheadreq = new StringRequest(Request.Method.POST, totalcounthead, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                System.out.println(response);
                totalconnection = response;
                if (totalconnection.equals("0")) {
                    titlepeoconn.setText( horitabtextmy.get(Integer.valueOf(seltab)).toString()  +" "+horitabtextmylang.get(Integer.valueOf(seltab)).toString());
                } else {
                    titlepeoconn.setText( horitabtextmy.get(Integer.valueOf(seltab)).toString() +" "+horitabtextmylang.get(Integer.valueOf(seltab)).toString() + " : " + totalconnection);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", horitabtextidmy.get(Integer.valueOf(seltab)).toString());

                return params;
            }
        };
        // Retry policy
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
        volleyqueue.add(totalcountheadreq);
    }
    //------------Set people connection header End-------------

    @Override
    public void onClick(View view) {
        if (view == butback) {
             onBackPressed();
        }
        if (view == homebut) {
            finishAffinity();
            ActivityCompat.finishAffinity( msg.this);
            Intent inten = new Intent(msg.this, home.class);
            inten.putExtra("sellangcode", sellangcode);
            inten.putExtra("usercode", usercode);
            inten.putExtra("actvusercode", actvusercode);
            inten.putExtra("actvusertype", actvusertype);
            inten.putExtra("actvusername", actvusername);
            inten.putExtra("profileusrname", profileusrname);
            inten.putExtra("totalcount", totalcount);
            inten.putExtra("totalcountmsg", totalcountmsg);
            startActivity(inten);
            finish();
        }

        if (view == butaddnewcht) {
            // current tab position
            int selposition=tabLayout.getSelectedTabPosition();
            String tabname =horitabtextidmy.get(selposition);
            if (tabname.equals("personal")) {
                Intent inte = new Intent(msg.this, People_Connection.class);
                inte.putExtra("sellangcode", sellangcode);
                inte.putExtra("usercode", usercode);
                inte.putExtra("actvusercode", actvusercode);
                inte.putExtra("actvusertype", actvusertype);
                inte.putExtra("actvusername", actvusername);
                inte.putExtra("profileusrname", profileusrname);
                inte.putExtra("totalcount", totalcount);
                inte.putExtra("totalcountmsg", totalcountmsg);
                startActivity(inte);
            }
            if (tabname.equals("group")) {
                myreqfun.MessageBox(tabname); }
         }

    }
    //===============Class Pager Adapter ====================
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> horitabtextlang=new ArrayList<String>();
        private ArrayList<String> horitabtext=new ArrayList<String>();
        private ArrayList<String> horitabtextid=new ArrayList<String>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        // get tab data
        public void getdatatab() {
            horitabtextmy = new ArrayList<String>();
            horitabtextidmy=new ArrayList<String>();
            horitabtextid.add("personal");   horitabtext.add(  ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl85"));  horitabtextlang.add( ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl87") );
            horitabtextmylang = horitabtextlang;
            horitabtextmy=horitabtext;
            horitabtextidmy=horitabtextid;
        }
        @Override
        public Fragment getItem(int position) {
            return AdapterMsg.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode,actvusercode,actvusertype, actvusername,profileusrname );
        }
         @Override
        public int getCount() {
            return horitabtext.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return horitabtext.get(position)+" "+horitabtextlang.get(position);
        }
    }
    //======class view pager Adapter end======
    @Override
    public void onResume() {
        super.onResume();
        startService(intentnotify);
        // Receive notifications
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            updateUI(intent);
        }
    };

    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  "+getApplicationContext()+" "+totalcount);

        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  "+getApplicationContext()+" "+totalcountmsg);
    }


}

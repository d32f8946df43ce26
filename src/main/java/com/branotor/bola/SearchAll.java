/*
 * Runs a search screen. Each edit in the autocomplete box posts the text to a keyword-suggestion
 * endpoint through Volley, and the JSON array that comes back refills the dropdown. A ViewPager
 * under a tab strip shows one result fragment per category. Until the first submitted search only
 * one tab exists. Submitting sets the shared calltypeisfirst flag to "no" and stores the trimmed
 * keyword in searchkeyword, then rebuilds the pager with six tabs. The adapter reads that shared
 * state while it is built, so the flag and keyword must be set before setadaptertab runs. While
 * the screen is resumed, a notification service runs and a receiver updates the badge counters.
 */
package com.branotor.bola;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.branotor.bola.myadapter.AdapterSearchAll;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAll extends AppCompatActivity implements  View.OnClickListener {
   /**
    * These are filled from the launching Intent's extras; an absent extra leaves its field null.
    * The values go to the footer, the suggestion request and every result fragment.
    */
   String sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,totalcount,totalcountmsg;
    public TabLayout.Tab tab;
    private TextView totalnotify,totalmessage;
    private Intent intentnotify;

    String url;
    RequestQueue volleyqueue;
    /**
     * Holds "yes" until the first submitted search; onClick and the pager adapter both read it to
     * choose between one tab and six.
     */
    public String calltypeisfirst="yes";

    /**
     * Trimmed text of the last submitted search, handed to every fragment each time the pager is
     * rebuilt.
     */
    public String searchkeyword="";
    public AutoCompleteTextView tagnametypehere;

    public TabLayout tabLayout;
    /**
     * Each suggestion response replaces this with a new list instead of updating it, so the
     * dropdown adapter is replaced with it.
     */
    public List<String> searchkeywordarr;
    ArrayAdapter<String> searchkeywordadapter;
    public ImageButton butback,searchbut,searchbutvideo;


    /**
     * getdatatab points these at the same list objects the current pager adapter uses.
     */
    private ArrayList<String> horitabtextmy;
    private ArrayList<String> horitabtextidmy;


    public String autosearchkey;
    public String isautoserach;


    TextView titlepeoconn;
    StringRequest loaduserdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_search_all);
        totalnotify  = (TextView) findViewById(R.id.totalnotify);

        totalmessage = (TextView) findViewById(R.id.totalmessage);
        totalmessage.setVisibility(View.GONE);

        intentnotify = new Intent(this, loadpushnotify.class);
        new myreqfun(getApplicationContext(),SearchAll.this);
        myreqfun.handleSSLHandshake();

        Intent intent = getIntent();
        if(intent.hasExtra("sellangcode")){
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if(intent.hasExtra("usercode")){
            usercode = intent.getStringExtra("usercode");
        }
        if(intent.hasExtra("actvusercode")){
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if(intent.hasExtra("actvusertype")){
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if(intent.hasExtra("actvusername")){
            actvusername = intent.getStringExtra("actvusername");
        }
        if(intent.hasExtra("profileusrname")){
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if(intent.hasExtra("totalcount")){
            totalcount = intent.getStringExtra("totalcount");
        }
        if(intent.hasExtra("totalcountmsg")){
            totalcountmsg = intent.getStringExtra("totalcountmsg");
        }
        // The defaults keep both fields non-null when the extras are missing, so the equals check
        // below cannot fail on null.
        isautoserach = "no";
        if(intent.hasExtra("isautoserach")){
            isautoserach = intent.getStringExtra("isautoserach");
        }
        autosearchkey = "";
        if(intent.hasExtra("autosearchkey")){
            autosearchkey = intent.getStringExtra("autosearchkey");
        }
        volleyqueue= Volley.newRequestQueue(getApplicationContext());
        url = getString(R.string.urlapi)+"Load_Search_Keyword.php";

        searchkeywordarr = new ArrayList<String>();

        new AppFooter(
                SearchAll.this,
                sellangcode,
                usercode,
                this,
                actvusercode,
                actvusertype,
                actvusername,
                profileusrname,
                totalcount,
                "",
                totalcountmsg);


        tagnametypehere = (AutoCompleteTextView) findViewById(R.id.titlesearch);
        tagnametypehere.setHint(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl159"));

        butback   = (ImageButton) findViewById(R.id.butback); butback.setOnClickListener(this);
		
        searchbut = (ImageButton) findViewById(R.id.searchbut); searchbut.setOnClickListener(this);
        searchbutvideo = (ImageButton) findViewById(R.id.searchbutvideo); searchbutvideo.setOnClickListener(this);
        // Only the key-down of Enter is handled; it runs the same path as tapping the search
        // button and consumes that event.
        tagnametypehere.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            searchbut.callOnClick();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });


        tagnametypehere.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including the setText in the auto-search branch below, sends one
                // suggestion request carrying the whole current text.
                loaddata(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        tabLayout = (TabLayout) findViewById(R.id.searchkeytab);
        // This first build runs with calltypeisfirst still "yes", so the pager holds a single tab
        // with an empty keyword.
        setadaptertab();
        tab = tabLayout.getTabAt(0);
        tab.select();
        // With isautoserach "yes" the passed keyword is typed in and submitted at once, which
        // rebuilds six tabs and selects the first. Otherwise the box only takes focus.
        if(isautoserach.equals("yes")){
            tagnametypehere.setText(autosearchkey);

            searchbut.callOnClick();

        }
        else{
            tagnametypehere.requestFocus();
        }
        tagnametypehere.setDropDownBackgroundResource(R.color.white);
        // A threshold of 1 lets the dropdown open after a single typed character.
        tagnametypehere.setThreshold(1);

        tagnametypehere.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen suggestion has already replaced the box text when this runs, so it is
                // submitted as the search.
                searchbut.callOnClick();

            }


        });
        // The adapter starts over the empty list; each successful loaddata response swaps in a new
        // one.
        searchkeywordadapter = new ArrayAdapter<String>(SearchAll.this, android.R.layout.simple_spinner_dropdown_item, searchkeywordarr);
        tagnametypehere.setAdapter(searchkeywordadapter);
    }
    /**
     * Posts the text with the active user's code and type. A non-empty reply is parsed as a JSON
     * array of objects, and each object's searchkeyword becomes one dropdown entry. For example,
     * [{"searchkeyword":"ab"},{"searchkeyword":"abc"}] gives a dropdown of ab and abc.
     */
    private void loaddata(final String s) {

        loaduserdata =  new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());


                // An empty body leaves the current suggestions in place. A JSON error does the
                // same, because the adapter is replaced only after the whole array parses.
                if(!response.equals("")){
                    try {
                        JSONArray mainarray = new JSONArray(response);

                        searchkeywordarr = new ArrayList<String>();
                        for (int i=0;i<mainarray.length();i++){
                            JSONObject json_data = mainarray.getJSONObject(i);

                            String searchkeyword = json_data.getString("searchkeyword");
                            searchkeywordarr.add(searchkeyword);


                        }

                        searchkeywordadapter = new ArrayAdapter<String>(SearchAll.this, android.R.layout.simple_spinner_dropdown_item, searchkeywordarr);
                        tagnametypehere.setAdapter(searchkeywordadapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // The POST body always has these four keys; s is the text captured when the
                // request was built.
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("unld", "yes");
                params.put("searchkey", s);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                return params;
            }
        };
        // Each attempt gets a 50-second timeout. retry rethrows the error, so a failed attempt is
        // never repeated and ends in the empty error listener.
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
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);




    }
    @Override
    public void onClick(View v) {
        if(v == butback){
            onBackPressed();
        }
        if(v == searchbut){

            tagnametypehere.dismissDropDown();

            // Blank or whitespace-only text shows the hint label as a message and returns focus to
            // the box. No search runs.
            if(tagnametypehere.getText().toString().trim().equals("")){
                myreqfun.MessageBox(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl159"));
                tagnametypehere.requestFocus();


            }
            else{
                if (getCurrentFocus() != null) {
                (  (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The old flag and the selected tab are captured before the flag changes, because
                // setadaptertab replaces every tab. The first search selects tab 0. A later search
                // reselects the earlier tab: searching again from tab 3 rebuilds all six tabs with
                // the new keyword and selects tab 3.
                String calltypeisfirsttemp = calltypeisfirst;
                int selectedPosition = tabLayout.getSelectedTabPosition();
                calltypeisfirst="no";
                searchkeyword = tagnametypehere.getText().toString().trim();
                setadaptertab();
                if(calltypeisfirsttemp.equals("yes")) {
                    tab = tabLayout.getTabAt(0);
                    tab.select();
                }
                else{
                    tab = tabLayout.getTabAt(selectedPosition);
                    tab.select();
                }


            }
        }
        // The flag goes back to "yes" and the pager returns to one tab. searchkeyword is left
        // unchanged, so that tab still gets the last submitted keyword.
        if(v == searchbutvideo){
            calltypeisfirst="yes";
            setadaptertab();

        }

    }

    /**
     * The position must be below the current tab count. Otherwise getTabAt returns null and select
     * throws.
     */
    public void settabselect(int tabposition){
        tab = tabLayout.getTabAt(tabposition);

        tab.select();
    }
    /**
     * Each call builds a new adapter, fills its tab lists from the current flag and keyword, and
     * attaches it to the pager. setupWithViewPager then rebuilds the tabs from getPageTitle, so
     * callers pick the selected tab again afterwards.
     */
    public void setadaptertab(){
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        pagerAdapter.getdatatab(searchkeyword);
        ViewPager viewPager = (ViewPager) findViewById(R.id.searchkeyfeed);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onResume() {
        super.onResume();

        startService(intentnotify);

        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));

    }
    @Override
    public void onPause() {
        super.onPause();

        // Unregistering here pairs with the registration in onResume, since each resume registers
        // the same receiver again.
        unregisterReceiver(broadcastReceiverNotify);

        stopService(intentnotify);

    }
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);

        }
    };
    /**
     * Both extras are read as strings and must be present, because equals is called on them. "0"
     * hides and clears the notification badge; any other value, such as "5", is shown as its text.
     * The message counter gets the text but remains hidden in both branches.
     */
    private void updateUI(Intent intent) {
        totalcount  = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")){
            totalnotify .setVisibility(View.GONE); totalnotify .setText("");
        }
        else{
            totalnotify .setVisibility(View.VISIBLE); totalnotify .setText(totalcount);
        }
        System.out.println("count  " +getApplicationContext()+" "+ totalcount);

        totalcountmsg  = intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")){
            totalmessage .setVisibility(View.GONE); totalmessage .setText("");
        }
        else{
            totalmessage .setVisibility(View.GONE); totalmessage .setText(totalcountmsg);
        }
        System.out.println("count  " +getApplicationContext()+" "+ totalcountmsg);


    }




    /**
     * As an inner class it reads the activity's user fields and the calltypeisfirst flag. The two
     * lists run in parallel, so position i pairs the tab id at i with the title at i.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> horitabtext;
        private ArrayList<String> horitabtextid;


        private String searchkeywordtemp="";
        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            horitabtext = new ArrayList<String>();
            horitabtextid = new ArrayList<String>();
        }

        /**
         * Both lists start empty in each new adapter. One call therefore leaves one or six
         * entries, depending on the flag. It must run before the adapter is attached, because
         * getCount reads the titles list.
         */
        public void getdatatab(String searchkeywordtemp) {

            horitabtextmy = new ArrayList<String>();
            horitabtextidmy = new ArrayList<String>();
            this.searchkeywordtemp = searchkeywordtemp;

            if(calltypeisfirst.equals("no")) {
                horitabtextid.add("allsugfrd");
                horitabtextid.add("user");
                horitabtextid.add("page");
                horitabtextid.add("post");
                horitabtextid.add("subcat");
                horitabtextid.add("videolist");

            }
            else{
                horitabtextid.add("sugfrd");

            }

            if(calltypeisfirst.equals("no")) {
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl160"));
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl161"));
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl162"));
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl163"));
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl164"));
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl167video"));

            }
            else{
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl165"));

            }

            // The activity's fields now share these list objects, so a later change through either
            // reference affects both.
            horitabtextmy = horitabtext;
            horitabtextidmy = horitabtextid;

        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;


            fragment =  AdapterSearchAll.newInstance(
                    horitabtextid.get(position),
                    horitabtext.get(position),
                    usercode,
                    sellangcode,
                    actvusercode,
                    actvusertype,
                    actvusername,
                    profileusrname,
                    searchkeywordtemp);


            return fragment;
        }

        @Override
        public int getCount() {
            return horitabtext.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return horitabtext.get(position);
        }
    }
}

/*
 * Runs a five-tab home screen. A ViewPager is fed by a FragmentPagerAdapter built from a fixed
 * list of tab ids, and a TabLayout shows custom icon views for those tabs. onCreate copies session
 * strings from the launching intent and builds the adapter, then selects tab 0, or tab 3 when
 * isloadnotify is "yes". It also wires buttons that open other activities and pass the same extras
 * on. Between onResume and onPause, a notification service runs and a receiver for
 * "mynotifycounter" broadcasts refreshes the notification and message badges. nextitemscrollpost,
 * onActivityResult and onDateSetCustom look up pager fragments by their tag and forward the call
 * to them.
 */
package com.branotor.bola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.myadapter.AdapterHomeFeed;
import com.branotor.bola.myadapter.AdapterHoriFeed;
import com.branotor.bola.myadapter.AdapterPeopleConnection;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;

public class homenew extends AppCompatActivity implements View.OnClickListener {
    ViewPagerAdapter adapterViewPager;


    /**
     * Set to "first" unless the intent supplies a value; onBackPressed shows the exit dialog only
     * when it is exactly "first".
     */
    public String calltypeexit;
    /**
     * Session values copied from intent extras; any extra that is absent stays null. onCreate
     * calls equals on totalcountmsg, so the launching intent is expected to carry it.
     */
    String sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,totalcount,totalcountmsg,isloadnotify;


    TabLayout tabLayout;

    /**
     * Indexed by tab position 0 to 4, so the order must match the tab ids appended in getdatatab
     * (home, vertical, short video, notification, menu).
     */
    final int[] tabSelected = {
            R.drawable.tab_home_select,
            R.drawable.tab_vertical_select,
            R.drawable.tab_friend_select,
            R.drawable.tab_notify_select,
            R.drawable.tab_menu_select
    };

    /**
     * Unselected counterparts of tabSelected, indexed the same way by tab position.
     */
    final int[] tabsUnselected = {
            R.drawable.tab_home_unselect,
            R.drawable.tab_vertical_unselect,
            R.drawable.tab_friend_unselect,
            R.drawable.tab_notify_unselect,
            R.drawable.tab_menu_unselect
    };

    ViewPager viewPager;

    TextView dgnotifynotxt;
    ImageView dgnotifynoimg;

    public Button butaddnewpost;
    ImageButton  butback;
    ImageButton  homebut;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON stops the screen from dimming while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent=getIntent();


        calltypeexit="first";
        if(intent.hasExtra("calltypeexit")){
            calltypeexit=intent.getStringExtra("calltypeexit");
        }


        setContentView(R.layout.activity_homenew);

        totalnotify = findViewById(R.id.totalnotify);
        totalmessage=findViewById(R.id.chatmessagecnt);
        // Built once here, started in onResume and stopped in onPause.
        intentnotify = new Intent(this,loadpushnotify.class);

        final myreqfun mf=new myreqfun(this,this);
        mf.handleSSLHandshake();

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

        // Defaults to "no" so the equals check below cannot fail when the extra is missing.
        isloadnotify="no";
        if(intent.hasExtra("isloadnotify")){
            isloadnotify = intent.getStringExtra("isloadnotify");
        }

        new AppFooter(this,sellangcode,usercode,this,actvusercode,actvusertype,actvusername,profileusrname,totalcount,"",totalcountmsg);

        tabLayout = (TabLayout) findViewById(R.id.hometab);
        viewPager = (ViewPager) findViewById(R.id.homefeed);

        adapterViewPager = new ViewPagerAdapter(getSupportFragmentManager());


        // Must run before setAdapter. getCount reads horitabtext, so without it the pager has zero
        // pages and getTabAt below would return null.
        adapterViewPager.getdatatab();

        // These are the adapter's own list references, not copies.
        horitabtextidcurrent = adapterViewPager.gethoriidcurrent();
        horitabtextcurrent = adapterViewPager.gethoritextcurrent();

        viewPager.setAdapter(adapterViewPager);



        // setupWithViewPager creates one tab per page, titled from getPageTitle. All titles are
        // empty, so tabs rely on the custom views set by settabui and settabbadge.
        tabLayout.setupWithViewPager(viewPager);

        // Position 3 holds the "notification" id, so opening with isloadnotify "yes" lands on the
        // notification page.
        int selectedtabno=0;
        if(isloadnotify.equals("yes")){
            selectedtabno=3;
        }
        tabLayout.getTabAt(selectedtabno).select();
        settabui(selectedtabno);

        tabname=tabLayout.getTabAt(4);


        butback = (android.widget.ImageButton)findViewById(R.id.butback);
        butback.setOnClickListener(this);
        homebut = (android.widget.ImageButton)findViewById(R.id.homebut);
        homebut.setOnClickListener(this);
        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        butaddnewpost.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("addpost"));
        // Hidden on the notification tab, matching the selection listener that shows the button
        // only on tabs 0 and 2.
        if(selectedtabno == 3) butaddnewpost.setVisibility(View.GONE);



        // message counter badge
        if(!totalcountmsg.equals("0")) {
            // Any count other than the string "0" is shown as-is; "0" hides the badge.
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }

        chatmessage = findViewById(R.id.chatmessage);
        // Both the chat icon and its counter badge open the msg activity with the same session
        // extras.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent msg=new Intent(homenew.this,msg.class);

                msg.putExtra("sellangcode", sellangcode);
                msg.putExtra("usercode", usercode);
                msg.putExtra("actvusercode", actvusercode);
                msg.putExtra("actvusertype", actvusertype);
                msg.putExtra("actvusername", actvusername);
                msg.putExtra("profileusrname", profileusrname);
                msg.putExtra("totalcount", totalcount);
                msg.putExtra("totalcountmsg", totalcountmsg);

                startActivity(msg);

            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent msg=new Intent(homenew.this, com.branotor.bola.msg.class);

                msg.putExtra("sellangcode", sellangcode);
                msg.putExtra("usercode", usercode);
                msg.putExtra("actvusercode", actvusercode);
                msg.putExtra("actvusertype", actvusertype);
                msg.putExtra("actvusername", actvusername);
                msg.putExtra("profileusrname", profileusrname);
                msg.putExtra("totalcount", totalcount);
                msg.putExtra("totalcountmsg", totalcountmsg);

                startActivity(msg);

            }
        });


        mf.setheadereevent(sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrname,"no","no");


        // Registered after the initial select(), so that selection does not reach this listener.
        // This is why onCreate applies settabui and the button visibility itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                // For example, selecting tab 1 hides the add-post button and selecting tab 2 shows
                // it.
                if(i == 0 ||i == 2) {
                    butaddnewpost.setVisibility(View.VISIBLE);
                }else{
                    butaddnewpost.setVisibility(View.GONE);
                }
                settabui(i);

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int i = tab.getPosition();
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int i = tab.getPosition();
            }
        });


    }

    /**
     * Runs the butaddnewpost branch of onClick, which opens PostAdd with the feed id of the
     * current tab.
     */
    public void addpostauto(){
        butaddnewpost.performClick();
    }

    /**
     * Casts the current page to AdapterHoriFeed. getItem creates that type only for positions 0
     * and 2, so this is meant to be called while one of those tabs is showing.
     */
    public void nextitemscrollpost(int nextnum){
        // FragmentPagerAdapter tags its fragments "android:switcher:<containerId>:<position>"
        AdapterHoriFeed frag = (AdapterHoriFeed) getSupportFragmentManager().findFragmentByTag( "android:switcher:"+R.id.homefeed+":"+viewPager.getCurrentItem());
        frag.LoadNextVideo(nextnum);
    }

    private TabLayout.Tab tabname;


    /**
     * Rebuilds the custom view of every tab. Positions 0, 1, 2 and 4 get a fresh icon that is
     * selected only when its position equals i. Position 3 goes through settabbadge with
     * totalcount so its counter label is kept. For example, with i = 2, tab 2 shows
     * tab_vertical_select's neighbour tab_friend_select, tabs 0, 1 and 4 show unselected icons,
     * and tab 3 shows its badge.
     */
    public void settabui(int i){

        for (int j=0;j<tabLayout.getTabCount();j++){
            if (j == 1 ){

                View tab_icon = LayoutInflater.from(this).inflate(R.layout.talayout_tab, null);
                TextView nav_label = (TextView) tab_icon.findViewById(R.id.nav_label);
                ImageView nav_icon = (ImageView) tab_icon.findViewById(R.id.nav_icon);
                nav_label.setVisibility(View.GONE);

                if(j == i) {
                    nav_icon.setImageResource(tabSelected[j]);
                }else{
                    nav_icon.setImageResource(tabsUnselected[j]);
                }
                // Clearing the custom view first makes the tab drop the old inflated view before
                // the new one is attached.
                tabLayout.getTabAt(j).setCustomView(null);
                tabLayout.getTabAt(j).setCustomView(tab_icon);


            }else if (j == 0||j==4 || j==2){

                View tab_icon = LayoutInflater.from(this).inflate(R.layout.talayout_tab, null);
                TextView nav_label = (TextView) tab_icon.findViewById(R.id.nav_label);
                ImageView nav_icon = (ImageView) tab_icon.findViewById(R.id.nav_icon);
                nav_label.setVisibility(View.GONE);

                if(j == i) {
                    nav_icon.setImageResource(tabSelected[j]);
                }else{
                    nav_icon.setImageResource(tabsUnselected[j]);
                }
                tabLayout.getTabAt(j).setCustomView(null);
                tabLayout.getTabAt(j).setCustomView(tab_icon);
            }else{
                // settabbadge calls equals on its counter, so totalcount must be non-null by the
                // time any tab is drawn.
                settabbadge(totalcount,j);
            }

        }
    }

    private Intent intentnotify;
    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity with a stored field; the checks are
        // independent ifs.
        if(view==butback){
            onBackPressed();
        }
        if(view==homebut){
            // Finishes every activity in the task, then starts home with the same session extras,
            // so the back stack is replaced rather than extended.
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            Intent activityintent=new Intent(homenew.this,home.class);
            activityintent.putExtra("sellangcode", sellangcode);
            activityintent.putExtra("usercode", usercode);
            activityintent.putExtra("actvusercode", actvusercode);
            activityintent.putExtra("actvusertype", actvusertype);
            activityintent.putExtra("actvusername", actvusername);
            activityintent.putExtra("profileusrname", profileusrname);
            activityintent.putExtra("totalcount", totalcount);
            activityintent.putExtra("totalcountmsg", totalcountmsg);
            startActivity(activityintent);
            finish();
        }
        if(view == butaddnewpost) {

            Intent activityintent = new Intent(this, PostAdd.class);
            activityintent.putExtra("sellangcode", sellangcode);
            activityintent.putExtra("usercode", usercode);
            activityintent.putExtra("actvusercode", actvusercode);
            activityintent.putExtra("actvusertype", actvusertype);
            activityintent.putExtra("actvusername", actvusername);
            activityintent.putExtra("profileusrname", profileusrname);
            activityintent.putExtra("totalcount", totalcount);
            activityintent.putExtra("totalcountmsg", totalcountmsg);
            activityintent.putExtra("isfromfeed", "yes");
            // Tab 2 (the short video list) sends feedid "48" with userposttype "shortvideo". Every
            // other tab sends feedid "1".
            if(tabLayout.getSelectedTabPosition() == 2) {
                activityintent.putExtra("feedid", "48");
                activityintent.putExtra("userposttype", "shortvideo");
            }else{
                activityintent.putExtra("feedid", "1");
            }
            startActivity(activityintent);
        }
    }


    /**
     * When calltypeexit is "first", back opens a localized confirm dialog instead of leaving.
     * "Yes" finishes the task's activities and ends the process, and "no" only dismisses the
     * dialog. Any other calltypeexit gives the default back behaviour.
     */
    public void onBackPressed() {

        if(calltypeexit.equals("first")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(((app_alwaysrun) getApplicationContext()).applanguage.get("exitapp"));
            alertDialogBuilder.setPositiveButton(((app_alwaysrun) getApplicationContext()).applanguage.get("yes"), new DialogInterface.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface arg0, int arg1) {
                    finishAffinity();
                    ActivityCompat.finishAffinity(homenew.this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

            alertDialogBuilder.setNegativeButton(((app_alwaysrun) getApplicationContext()).applanguage.get("no"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });


            alertDialogBuilder.show();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public void onResume(){
        super.onResume();
        // The service and receiver run only while the activity is in the foreground. Registering
        // here keeps the unregister in onPause balanced, because unregistering a receiver that was
        // never registered throws.
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify,new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause(){
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    /**
     * The adapter's pages are driven by two parallel lists: ids choose the fragment type, and
     * texts give the page titles and the page count.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> horitabtext = new ArrayList<>();
        private ArrayList<String> horitabtextid = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Appends without clearing, so a second call would double the page count from 5 to 10.
         */
        public void getdatatab() {
            horitabtextid.add("1");
            horitabtext.add("");
            horitabtextid.add("vertical");
            horitabtext.add("");
            horitabtextid.add("shortvideolist");
            horitabtext.add("");
            horitabtextid.add("notification");
            horitabtext.add("");
            horitabtextid.add("menu");
            horitabtext.add("");
        }

        public ArrayList<String> gethoritextcurrent(){
            return horitabtext;
        }
        public ArrayList<String> gethoriidcurrent() {
            return horitabtextid;
        }


        @Override
        public Fragment getItem(int position) {

            // Ids "1" and "shortvideolist" (positions 0 and 2) give AdapterHoriFeed. "vertical",
            // "notification" and "menu" (positions 1, 3 and 4) fall to AdapterHomeFeed.
            // FragmentPagerAdapter calls getItem only when no fragment already exists under that
            // position's tag.
            String tabname = horitabtextid.get(position);




            if(tabname.equals("1")||tabname.equals("48")||tabname.equals("12")||tabname.equals("shortvideolist")){

                return AdapterHoriFeed.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode, actvusercode,  actvusertype, actvusername, profileusrname);

            }else if(tabname.equals("friends")||tabname.equals("followers")){

                return AdapterPeopleConnection.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode, actvusercode,  actvusertype, actvusername, profileusrname);

            }else{

                return AdapterHomeFeed.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode, actvusercode,  actvusertype, actvusername, profileusrname);

            }
        }

        @Override
        public int getCount() {
            // Both lists grow in step in getdatatab, so this size also bounds the index used on
            // horitabtextid in getItem.
            return horitabtext.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return horitabtext.get(position);
        }
    }



    /**
     * Receives the "mynotifycounter" broadcasts registered in onResume and hands each intent to
     * updateUI.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    private TextView totalnotify,totalmessage;
    public ImageButton chatmessage;

    /**
     * Reads both counters from the broadcast, and both extras must be present because equals is
     * called on each. The notification count updates the header badge and the tab 3 badge; the
     * message count updates the chat badge. A value of "0" hides the corresponding header badge.
     */
    private void updateUI(Intent intent){

        totalcount = intent.getStringExtra("totalcount");

        if(totalcount.equals("0")){
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
            // Called in both branches so the tab 3 icon and label follow the latest count either
            // way.
            settabbadge(totalcount,3);
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
            settabbadge(totalcount,3);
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



    /**
     * Rebuilds one tab's custom view with a counter label. A non-"0" counter shows the label and
     * always uses the selected icon. A "0" counter hides the label and uses the selected icon only
     * while tab 3 is selected. For example, counter "5" at position 3 gives label "5" with
     * tab_notify_select; counter "0" with tab 0 selected gives tab_notify_unselect. The selection
     * check tests position 3 rather than tabpos, and every caller here passes 3.
     */
    public void settabbadge(String counter,int tabpos) {
        int selectedtab=tabLayout.getSelectedTabPosition();

        View tab_icon = LayoutInflater.from(this).inflate(R.layout.talayout_tab, null);
        TextView nav_label = (TextView) tab_icon.findViewById(R.id.nav_label);
        ImageView nav_icon = (ImageView) tab_icon.findViewById(R.id.nav_icon);

        if(!counter.equals("0")){
            nav_label.setText(String.valueOf(counter));
            nav_label.setVisibility(View.VISIBLE);
            nav_icon.setImageResource(tabSelected[tabpos]);
        }else{
            nav_label.setText(String.valueOf(counter));
            nav_label.setVisibility(View.GONE);
            if(selectedtab == 3) {
                nav_icon.setImageResource(tabSelected[tabpos]);
            }else{
                nav_icon.setImageResource(tabsUnselected[tabpos]);
            }
        }

        tabLayout.getTabAt(tabpos).setCustomView(null);
        tabLayout.getTabAt(tabpos).setCustomView(tab_icon);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Forwards results only to the page at position 3, which getItem builds as
        // AdapterHomeFeed. The lookup returns null until that page has been created, in which case
        // the result is dropped.
        AdapterHomeFeed fragment = (AdapterHomeFeed) getSupportFragmentManager().findFragmentByTag( "android:switcher:"+R.id.homefeed+":3");

        if (fragment !=null){
            fragment.onActivityResult(requestCode, resultCode, data);

        }


    }

    /**
     * Filled in onCreate with the adapter's own tab text and id lists.
     */
    private ArrayList<String> horitabtextcurrent;
    private ArrayList<String> horitabtextidcurrent;
    /**
     * Forwards a chosen date to the same position-3 page as onActivityResult, and does nothing if
     * that page has not been created yet.
     */
    public void onDateSetCustom(int year, int month, int day){

        AdapterHomeFeed fragment = (AdapterHomeFeed) getSupportFragmentManager().findFragmentByTag( "android:switcher:"+R.id.homefeed+":3");

        if (fragment !=null){
            fragment.onDateSetCustom(year,month,day);

        }

    }

}

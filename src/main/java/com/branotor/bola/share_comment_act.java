/*
 * Shows a comment tab and, when the stsshareshow extra is "yes", a share tab, as swipeable pages
 * under a TabLayout. onCreate copies the caller's intent extras into fields and builds the inner
 * pager adapter. It fills the adapter's tab lists with getdatatab, then attaches the adapter to
 * the ViewPager and links the TabLayout to it. Each page is a fragment from
 * AdapterShareComment.newInstance, which receives the tab id, its localized title and the copied
 * user and post fields that the inner adapter reads from the enclosing activity.
 */
package com.branotor.bola;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.myadapter.AdapterShareComment;

import java.util.ArrayList;

public class share_comment_act extends AppCompatActivity {

    String usercode,actvusercode,actvusername,actvusertype,sellangcode,ismypostfinal;
    String totalcount,oripostid,profileusrname,stsshareshow,isloadshare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure outputs; the second flag keeps
        // the screen awake while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_share_comment);

        // A transparent window background lets the previous screen show around the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Intent i = getIntent();
        if (i.hasExtra("sellangcode")) {
            sellangcode = i.getStringExtra("sellangcode");
        }
        if (i.hasExtra("usercode")) {
            usercode = i.getStringExtra("usercode");
        }

        if (i.hasExtra("actvusercode")) {
            actvusercode = i.getStringExtra("actvusercode");
        }
        if (i.hasExtra("actvusertype")) {
            actvusertype = i.getStringExtra("actvusertype");
        }
        if (i.hasExtra("actvusername")) {
            actvusername = i.getStringExtra("actvusername");
        }
        if (i.hasExtra("oripostid")) {
            oripostid = i.getStringExtra("oripostid");
        }
        if (i.hasExtra("profileusrname")) {
            profileusrname = i.getStringExtra("profileusrname");
        }
        if (i.hasExtra("totalcount")) {
            totalcount = i.getStringExtra("totalcount");
        }
        if (i.hasExtra("stsshareshow")) {
            stsshareshow = i.getStringExtra("stsshareshow");
        }
        if (i.hasExtra("ismypostfinal")) {
            ismypostfinal = i.getStringExtra("ismypostfinal");
        }
        if (i.hasExtra("isloadshare")) {
            isloadshare = i.getStringExtra("isloadshare");
        }

        TabLayout tabLayout = findViewById(R.id.sharecommenttab);
        ViewPager viewPager = findViewById(R.id.sharecommentfeed);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The tab lists must be filled before setAdapter, because the ViewPager asks getCount as
        // soon as the adapter is attached; with empty lists no pages would appear.
        viewPagerAdapter.getdatatab();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Both isloadshare and stsshareshow are expected as extras, since equals is called on
        // them. Index 1 is the share tab, which only exists when stsshareshow is "yes", so the
        // second test keeps getTabAt(1) in range. For example, with both "yes" the tabs are
        // [comment, share] and the share page opens first.
        if(isloadshare.equals("yes") && stsshareshow.equals("yes")) {
            tabLayout.getTabAt(1).select();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Keeps two parallel lists, tab ids and localized titles, in the same order so one position
     * indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> horitabtext = new ArrayList<>();
        private ArrayList<String> horitabtextid = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Comment is always added first, so position 0 is the comment tab. Titles come from the
         * application's applanguage map under the keys "comment" and "sharetxt", which keeps each
         * title at the same index as its id.
         */
        public void getdatatab(){
            horitabtextid.add("comment");
            if(stsshareshow.equals("yes")) {
                horitabtextid.add("share");
            }
            horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("comment"));
            if(stsshareshow.equals("yes")) {
                horitabtext.add(((app_alwaysrun) getApplicationContext()).applanguage.get("sharetxt"));
            }
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Called only for a position whose fragment does not exist yet. The id tells the
            // fragment which tab it serves.
            return AdapterShareComment.newInstance(horitabtextid.get(position), horitabtext.get(position), usercode, sellangcode, actvusercode, actvusertype,actvusername,oripostid,profileusrname,ismypostfinal);
        }

        @Override
        public int getCount() {

            // The page count is one or two, depending on whether the share tab was added.
            return horitabtext.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return horitabtext.get(position);
        }
    }


}

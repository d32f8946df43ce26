package com.branotor.bola.myfun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.profile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a viewed user's profile header and its paged post list, and keeps the paging state that
 * loaddatapost advances.
 */
public class includeProfile implements View.OnClickListener {

    private Context mcx;private Activity mcxact;private RequestQueue volleyqueue;AdapterPost readapter;

    TextView dgnotifynotxt;ImageView  dgnotifynoimg;SwipeRefreshLayout mSwipeRefreshLayout;

    TextView profileextrinfo;TextView prmessagetxt;TextView prfollowtxt;TextView prfriendtxt;
    ImageView prmessageimg;ImageView prfollowimg;ImageView prfriendimg;ImageView prmoreinfo;

    ImageButton imgeditpropic;ImageButton imgeditproname;ImageButton imgdelpropic;ImageButton imgdelcoverpic;View viewprofileactlast;

    public ConstraintLayout constfrd;public ConstraintLayout constfrdfollow;public ConstraintLayout constmessage;public LinearLayout emptylayoutfrd;public Button aboutuser;

    String isfriend;String isfollow;String totalmutual;String isblock;String isblockme;String issent;String isreceived;String extrainfo;String joinsince;String calltypedt;
    String sellangcode;String usercode;String actvusername;
    String actvusercode;
    String actvusertype;
    String url;String url_load_pro;

    String profileusrid;String profileusrname;String profileusrcode;String profileusrtype;

    StringRequest loadpost;StringRequest shareprofilelinkurl;
    /**
     * Paging state. offset moves forward by limit after every non-empty page, so with limit 10 the
     * requests go out at offsets 0, 10, 20. islast becomes true on an empty or failed response.
     * islodingdatapost is cleared only when a response or error arrives.
     */
    public boolean islodingdatapost = false;public boolean islast = false;public int limit = 10; public int offset = 0;

    public  void showloadingswipe(){
        mSwipeRefreshLayout.setRefreshing(true);//show swipe progressbar
    }

    public  void stoploadingswipe(){
        mSwipeRefreshLayout.setRefreshing(false);//stop swipe progressbar
    }

    /**
     * The limit and offset arguments are captured for getParams and are separate from the fields
     * of the same name. calltime "first" also hides the empty-state image and text once the
     * response arrives.
     */
    private void loaddatapost(final int limit,final int offset,final String calltime) {// calltime mean first or last call
        loadpost = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploadingswipe();
                        Log.d("Response post", response.toString());
                        // An empty body means the server has no more posts for this profile, so
                        // nothing is parsed and islast is set.
                        if(!response.equals("")){
                            // This advances by the limit field, not by the number of posts
                            // returned. A page holding only 4 posts still moves offset from 10 to
                            // 20. It also runs before parsing, so a body that fails to parse still
                            // advances the offset.
                            islast = false;includeProfile.this.offset  = (includeProfile.this.limit + includeProfile.this.offset);
                            try {
                                JSONArray jarrytm = new JSONArray(response);
                                for(int i=0;i<jarrytm.length();i++){
                                    JSONObject jobjone = jarrytm.getJSONObject(i);
                                    // getString throws JSONException when a key is absent. That
                                    // stops the loop, and posts already added from this page stay
                                    // in the adapter.
                                    String oripostid = jobjone.getString("oripostid");String horiid = jobjone.getString("horiid");String postusrtype = jobjone.getString("postusrtype");String postuserid = jobjone.getString("postuserid");
                                    String posttype = jobjone.getString("posttype");String posttext = jobjone.getString("posttext");String filename  = jobjone.getString("filename");String posttime  = jobjone.getString("posttime");String privacyid  = jobjone.getString("privacyid");
                                    String isshared  = jobjone.getString("isshared");String shposttext  = jobjone.getString("shposttext");String shoripostid  = jobjone.getString("shoripostid");
                                    String shprivacyid  = jobjone.getString("shprivacyid");String shpostusrtype  = jobjone.getString("shpostusrtype");String shpostuserid  = jobjone.getString("shpostuserid");
                                    String username  = jobjone.getString("username");String userpropic  = jobjone.getString("userpropic");String isuserlike  = jobjone.getString("isuserlike");
                                    String totallike  = jobjone.getString("totallike");String isusercomment  = jobjone.getString("isusercomment");String isusershare  = jobjone.getString("isusershare");
                                    String totalcomment  = jobjone.getString("totalcomment");String totalshare  = jobjone.getString("totalshare");
                                    String shposttime  = jobjone.getString("shposttime");String shrusername  = jobjone.getString("shrusername");
                                    String shruserpropic = jobjone.getString("shruserpropic");String myuserid = jobjone.getString("myuserid");String userpropiclg = jobjone.getString("userpropiclg");
                                    String shruserpropiclg = jobjone.getString("shruserpropiclg");String totalviews = jobjone.getString("totalviews");String isuserlikereact = jobjone.getString("isuserlikereact");
                                    String totallove = jobjone.getString("totallove");String totalhaha = jobjone.getString("totalhaha");String totalwow = jobjone.getString("totalwow");
                                    String totalsad = jobjone.getString("totalsad");String totalangry = jobjone.getString("totalangry");String istagged = jobjone.getString("istagged");String shistagged = jobjone.getString("shistagged");
                                    String issavedpost = jobjone.getString("issavedpost");String isyoutubelink = jobjone.getString("isyoutubelink");String youtubevideoid = jobjone.getString("youtubevideoid");
                                    String postinfotype = jobjone.getString("postinfotype");String village = jobjone.getString("village");String taluka = jobjone.getString("taluka");
                                    String district = jobjone.getString("district");String departmenttype = jobjone.getString("departmenttype");String postanonomous = jobjone.getString("postanonomous");
                                    String iseditedpost = jobjone.getString("iseditedpost");String ispostverify = jobjone.getString("ispostverify");String issharedpostverify = jobjone.getString("issharedpostverify");
                                    String istaggednames = jobjone.getString("istaggednames");String isaprovepost = jobjone.getString("isaprovepost");
                                    // The arguments are positional and must follow the post
                                    // constructor's order. The fixed "" and "profile" mark posts
                                    // loaded from this screen.
                                    post postvar = new post (oripostid,horiid,postusrtype,postuserid,posttype,posttext,filename,posttime,privacyid,isshared,shposttext,shoripostid,shprivacyid,shpostusrtype,shpostuserid,username,userpropic,isuserlike,totallike,isusercomment,isusershare,totalcomment,totalshare,shposttime,shrusername,shruserpropic,myuserid,userpropiclg,shruserpropiclg,totalviews,isuserlikereact,totallove,totalhaha,totalwow,totalsad,totalangry,istagged,shistagged,"","profile",issavedpost,isyoutubelink,youtubevideoid,postinfotype,village,taluka,district,departmenttype,postanonomous,iseditedpost,ispostverify,issharedpostverify,istaggednames,isaprovepost);
                                    readapter.add(postvar);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            islast = true;
                        }
                        // On the first call the no-posts image and text are hidden even when the
                        // response was empty.
                        if (calltime.equals("first")) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            dgnotifynoimg.setVisibility(View.GONE);
                            dgnotifynotxt.setVisibility(View.GONE);
                        }
                        islodingdatapost = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingswipe();islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
                //send the same request again
                showloadingswipe();volleyqueue.getCache().clear();volleyqueue.add(loadpost);
            }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // limit and offset here are the method arguments captured when the request was
                // built, not the current field values.
                params.put("unld","yes");params.put("limit", String.valueOf(limit));params.put("offset", String.valueOf(offset));
                params.put("calltime",calltime);
                // calltypedt must be non-null. Any value other than "myprofile" is sent as
                // "userprofile".
                if(calltypedt.equals("myprofile")){
                    params.put("horiid","myprofile");
                }else{
                    params.put("horiid","userprofile");
                }
                params.put("usercode",profileusrcode);params.put("userid",profileusrid);params.put("profileusrtype",profileusrtype);
                params.put("actvusercode",actvusercode);params.put("actvusertype",actvusertype);
                // The application context must be app_alwaysrun, or this cast throws
                // ClassCastException when Volley builds the body.
                params.put("mycityid",((app_alwaysrun) mcx.getApplicationContext()).getmycityid());
                return params;
            }

        };

        // Each attempt waits up to 50000 ms, which is 50 seconds, before timing out.
        loadpost.setRetryPolicy(new RetryPolicy() {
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

            }
        });
        showloadingswipe();
        // This clears the entire shared queue cache, not only this request's entry.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);
    }




    /**
     * The click shows the clicked view's tag as a toast. Every view given this listener needs a
     * non-null tag, or toString throws.
     */
    View.OnClickListener viewClicked(final TextView txt)
    {
        //declare click listener
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mcxact.getApplicationContext(),  v.getTag().toString(),1000).show();
            }
        };
        return onClick;
    }

    //load profile id url call here
    private void loadshareprofilelinkurl(final String likedid,final String shtype) {
        // Resolves a shared profile link on the server. A profile activity is started for each
        // element of the returned array, so a response with two elements opens two screens.
        shareprofilelinkurl = new StringRequest(Request.Method.POST,url_load_pro,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploading();
                        Log.d("Response post", response.toString());
                        if(!response.equals("")){
                            try {
                                JSONArray jarrytm = new JSONArray(response);
                                for(int i=0;i<jarrytm.length();i++){
                                    JSONObject jobjone = jarrytm.getJSONObject(i);String resactvusertype = jobjone.getString("actvusertype");
                                    String actvuserid = jobjone.getString("actvuserid"); String shareusertype = jobjone.getString("shareusertype");
                                    String shareuserid = jobjone.getString("shareuserid");String shareusername = jobjone.getString("shareusername");
                                    String shareuserprofileurl = jobjone.getString("shareuserprofileurl");

                                    Intent intent = new Intent(mcxact, profile.class);
                                    intent.putExtra("sellangcode",sellangcode);
                                    intent.putExtra("usercode",usercode);
                                    intent.putExtra("actvusercode",actvusercode);
                                    intent.putExtra("actvusertype",actvusertype);
                                    intent.putExtra("actvusername",actvusername);
                                    intent.putExtra("profileusrname",profileusrname);
                                    intent.putExtra("totalcount","0");
                                    intent.putExtra("totalcountmsg","0");

                                    // The target is treated as the viewer's own profile only when
                                    // both the type and the id returned by the server match.
                                    if(resactvusertype.equals(shareusertype) && actvuserid.equals(shareuserid)){
                                        intent.putExtra("calltypedt","myprofile");
                                    }else{
                                        intent.putExtra("calltypedt","userprofile");
                                    }
                                    // The picture URL is the urlapiprofpic string resource
                                    // followed by the relative path from the response.
                                    intent.putExtra("profilepicurl", mcxact.getString(R.string.urlapiprofpic)+ shareuserprofileurl);intent.putExtra("actprousername",shareusername);
                                    // profileusrcode is always "0" here, so the opened profile is
                                    // identified by profileusrid and profileusrtype.
                                    intent.putExtra("profileusrcode","0");intent.putExtra("profileusrid",shareuserid);intent.putExtra("profileusrtype",shareusertype);
                                    mcxact.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld","yes");
                params.put("actvusertype",actvusertype);params.put("actvusercode",actvusercode);
                // Only "pr" maps to a personal "User". Every other shtype is sent as "Business".
                if(shtype.equals("pr")){
                    params.put("shareusertype","User");
                }else{
                    params.put("shareusertype","Business");

                }
                params.put("shareuserid",likedid);
                return params;
            }

        };

        shareprofilelinkurl.setRetryPolicy(new RetryPolicy() {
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

            }
        });
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(shareprofilelinkurl);
    }

    /**
     * Fills the header for another user's profile. isblock, isblockme, extrainfo, isreceived,
     * isfriend, issent, isfollow, actvusertype and profileusrtype must all be non-null, and "1"
     * means set.
     */
    @SuppressLint("SetTextI18n")
    private void loaduserprofileUI(){
        //finish the activity
        if(isblock.equals("1") || isblockme.equals("1")){
            // finish() does not return from this method. The remaining views are still filled in
            // on the finishing activity.
            mcxact.finish();
        };
        String extrainfo1 = "";
        if (extrainfo.equals("join")){
            // Yesterday , Today , Feb 15, 8:35 AM
            long time = 0L;
            // A null or unparseable joinsince leaves time at 0, so the text shows the relative
            // time of the epoch instead of an error.
            if(joinsince!=null) {
                // The pattern has to match the server's timestamp format exactly. It is parsed in
                // the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date enteredDate = null;
                try {
                    enteredDate = format.parse(joinsince);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (enteredDate != null) {
                    time = enteredDate.getTime();
                }
            }
            // Within the past week this gives relative text such as "Yesterday, 8:35 AM". Older
            // dates fall back to an abbreviated absolute date with the time.
            CharSequence relavite_time = DateUtils.getRelativeDateTimeString(mcxact, time, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
            extrainfo1 = relavite_time.toString();
            // The localized label comes before the time, giving for example "<joinsince label>
            // Yesterday, 8:35 AM".
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("joinsince");
            extrainfo1 = hstr + " " + extrainfo1;
        }else if (extrainfo.equals("mutual")){
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("mutualfriend");
            // The count comes before the label, so 3 mutual friends reads as "3 <mutualfriend
            // label>".
            extrainfo1 = totalmutual + " " + hstr;

        }else{
            extrainfo1 = "";
        }
        profileextrinfo.setText(extrainfo1);emptylayoutfrd.setVisibility(View.VISIBLE);

        if(actvusertype.equals("Business") || profileusrtype.equals("Business")){
            prfriendimg.setVisibility(View.GONE);prfriendtxt.setVisibility(View.GONE);constfrd.setVisibility(View.GONE);

            prfriendimg.setVisibility(View.VISIBLE);prfriendtxt.setVisibility(View.VISIBLE);constfrd.setVisibility(View.VISIBLE);
        }else{
            prfriendimg.setVisibility(View.VISIBLE);prfriendtxt.setVisibility(View.VISIBLE);constfrd.setVisibility(View.VISIBLE);
        }
        prfollowimg.setVisibility(View.VISIBLE);constfrdfollow.setVisibility(View.VISIBLE);
        prmessageimg.setVisibility(View.VISIBLE);constmessage.setVisibility(View.VISIBLE);
        prmoreinfo.setVisibility(View.VISIBLE);
        // Edit and delete controls stay hidden because this header shows someone else's profile.
        imgeditpropic.setVisibility(View.GONE);imgeditproname.setVisibility(View.GONE);imgdelpropic.setVisibility(View.GONE);imgdelcoverpic.setVisibility(View.GONE);
        profileextrinfo.setVisibility(View.VISIBLE); prfollowtxt.setVisibility(View.VISIBLE);prmessagetxt.setVisibility(View.VISIBLE);
        viewprofileactlast.setVisibility(View.VISIBLE); aboutuser.setVisibility(View.VISIBLE);
        // The checks run in a fixed order: a received request wins over friendship, friendship
        // over a sent request, and only when none apply does the button offer to add a friend.
        if(isreceived.equals("1")){
            prfriendtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectionactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("acceptreq");
            prfriendtxt.setText(hstr);
            prfriendimg.setImageResource(R.drawable.accept_request);
        }else if (isfriend.equals("1")){
            prfriendtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectionactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("friends");
            prfriendtxt.setText(hstr);
            prfriendimg.setImageResource(R.drawable.friend);
        }else if (issent.equals("1")){
            prfriendtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectionactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("requestsent");
            prfriendtxt.setText(hstr);
            prfriendimg.setImageResource(R.drawable.sentrequest);
        }else{
            prfriendtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectiondeactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("addfriend");
            prfriendtxt.setText(hstr);
            prfriendimg.setImageResource(R.drawable.addfriend);
        }

        if(isfollow.equals("1")){
            prfollowtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectionactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("following");
            prfollowtxt.setText(hstr);
            prfollowimg.setImageResource(R.drawable.following);
        }else{
            prfollowtxt.setTextColor(ContextCompat.getColor(mcxact, R.color.profileconnectiondeactive));
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("follow");
            prfollowtxt.setText(hstr);
            prfollowimg.setImageResource(R.drawable.follow);
        }
        String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("message");
        prmessagetxt.setText(hstr);
    }
}

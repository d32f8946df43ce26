/*
 * Serves as the app's main feed screen. onCreate copies the session values from the launching
 * Intent and falls back to the local SQLite database for the city id. It then routes onward from
 * flags in the Intent (notification opens, shared links, profile updates and content shared from
 * other apps), usually starting homenew and then a target screen above it. Each onCreate that
 * completes starts homenew at least once, because of the showvertical fallback at its end. The
 * horizontal tabs come from the category table through ViewPagerAdapter, and the selected tab
 * picks the feed handed to PostAdd. While the screen is in the foreground, a loadpushnotify
 * service runs and "mynotifycounter" broadcasts refresh the badge counts.
 */
package com.branotor.bola;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.branotor.bola.myadapter.AdapterHoriFeedBlank;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class home extends AppCompatActivity implements View.OnClickListener {

    /**
     * The add-post button, assigned in onCreate; onClick compares the clicked view against this
     * reference to pick its branch.
     */
    public Button butaddnewpost;
    public TextView homehead;
    TabLayout tabLayout;
    /**
     * Session values copied from the launching Intent and passed unchanged to every screen this
     * activity starts; any that are absent from the Intent stay null.
     */
    String sellangcode, usercode, profileusrname, actvusercode, actvusertype, actvusername,cityid;
    /**
     * Unread badge counts held as strings, with "0" meaning hide the badge; updateUI replaces them
     * from each broadcast, so later launches forward the newest counts.
     */
    String totalcount, totalcountmsg;
    /**
     * Starts true and is set to false by each branch that starts homenew; the end of onCreate
     * starts homenew only if it is still true.
     */
    public  boolean showvertical=true;
    /**
     * Created once in onCreate and used only by loadshareprofilelinkurl.
     */
    private RequestQueue volleyqueue;
    /**
     * Shared by showloading and stoploading so the same dialog that was shown is the one
     * dismissed.
     */
    private ProgressDialog loaddialog;
    private TextView totalnotify,totalmessage;
    /**
     * Points at the loadpushnotify service; onResume starts it and onPause stops it.
     */
    private Intent intentnotify;
    /**
     * Endpoint for the profile share lookup, built from the API base string resource plus the
     * script name.
     */
    String url;
    /**
     * Request code 11 for the combined storage and camera permission request;
     * onRequestPermissionsResult matches on it.
     */
    private static final int camWriteREeadExternalPer = 11;
    /**
     * Set to "yes" by the launching Intent to show the tutorial overlay; any other value hides it.
     */
    public String istutorialload="no";

    /**
     * Header buttons that open the user's own profile and the message list; their listeners are
     * set in onCreate.
     */
    public ImageButton profilebut,chatmessage;
    /**
     * Shared-link inputs: linkset "yes" turns routing on, linkt is a short type code that picks
     * the destination, and linki carries either an id or an @-separated descriptor. Their ""
     * defaults keep the equals checks off null when an extra is absent.
     */
    public String isupdatefromprofile="",linkset="",linki="",linkt="";
    /**
     * Routing flags compared against "yes"; they start as "" so a missing extra simply fails the
     * comparison.
     */
    String isnotifyload="",isnotifyloadmsg="",isfirsttime="";
    /**
     * Clicks the add-post button in code so onClick runs exactly as for a user tap. Call it only
     * after onCreate has assigned butaddnewpost, or it throws a NullPointerException.
     */
    public void addpostauto(){
        butaddnewpost.performClick();
    }
    /**
     * Holds the most recent profile share request; loadshareprofilelinkurl builds a new one on
     * every call.
     */
    StringRequest shareprofilelinkurl;

    /**
     * "yes" when this screen was opened with content shared from another app; then onCreate
     * forwards the three fields below to PostAdd.
     */
    String issharedfrmotherapp;
    //intents for share post intent
    String myreceivedType,receivedText,receivedTextreal;

    /**
     * Runs the whole setup in a fixed order: window flags and permissions, session values,
     * intent-driven routing, city title, tabs, header buttons, tutorial, and finally the homenew
     * fallback. The tab lists must exist before the shared-content branch, because that branch
     * reads the selected tab.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default transition with the app's fade-in and push-up-out animations.
        overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON stops the screen from dimming while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home);

        // Runtime permissions exist only from API 23. Both permissions are requested together if
        // either one is missing, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    {
                        System.out.println("Bothe");
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, camWriteREeadExternalPer);
                        }
        }

        // The Volley queue, the endpoint and the progress dialog are created here, before any
        // branch below can call loadshareprofilelinkurl.
        volleyqueue = Volley.newRequestQueue(this);
        url= getString(R.string.urlapi)+"Profile_Share_Link.php";
        loaddialog = new ProgressDialog(this);
        totalnotify=(TextView) findViewById(R.id.totalnotify);
        totalmessage=(TextView) findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(this, loadpushnotify.class);


         // Built with both the application context and this activity; the same object later sets
         // the screen language.
         myreqfun staticfunview = new myreqfun(getApplicationContext(),this);
        staticfunview.handleSSLHandshake();

        // Each extra is copied only when present, so absent ones keep the field's default (null
        // for the session strings, "" for the flags).
        Intent intent = getIntent();
        if(intent.hasExtra("sellangcode")){
            sellangcode=intent.getStringExtra("sellangcode");
        }
        if(intent.hasExtra("usercode")){
            usercode=intent.getStringExtra("usercode");
        }
        if(intent.hasExtra("actvusercode")){
            actvusercode=intent.getStringExtra("actvusercode");
        }
        if(intent.hasExtra("actvusertype")){
            actvusertype=intent.getStringExtra("actvusertype");
        }
        if(intent.hasExtra("actvusername")){
            actvusername=intent.getStringExtra("actvusername");
        }

        if(intent.hasExtra("profileusrname")){
            profileusrname=intent.getStringExtra("profileusrname");
        }


        if(intent.hasExtra("totalcount")){
            totalcount=intent.getStringExtra("totalcount");
        }
        if(intent.hasExtra("totalcountmsg")){
            totalcountmsg=intent.getStringExtra("totalcountmsg");
        }

        // Without a cityid extra, the id is read from the userlogin row with loginid 1; if no such
        // row exists, cityid stays null. The result, null or not, is then given to the application
        // object through setmycityid.
        if(intent.hasExtra("cityid")){
            cityid=intent.getStringExtra("cityid");
        }else{
            //get default
            SQLiteDatabase mydata = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
            // Only the first row is used, since the cursor is advanced just once.
            Cursor cursor = mydata.rawQuery("select cityid from userlogin where loginid=1",null);
            if (cursor.moveToNext()) {
                cityid=cursor.getString(cursor.getColumnIndex("cityid"));
            }
            mydata.close();
        }

        //save in global variable

        ((app_alwaysrun) this.getApplicationContext()).setmycityid(cityid);

        if(intent.hasExtra("linkset")){
            linkset=intent.getStringExtra("linkset");
        }
        if(intent.hasExtra("linki")){
            linki=intent.getStringExtra("linki");
        }
        if(intent.hasExtra("linkt")){
            linkt=intent.getStringExtra("linkt");
        }
        if(intent.hasExtra("isnotifyload")){
            isnotifyload=intent.getStringExtra("isnotifyload");
        }
        // Opened from a notification: homenew is started with isloadnotify "yes" to handle it.
        if(isnotifyload.equals("yes")){

            Intent intenttr = new Intent(home.this, homenew.class);
            intenttr.putExtra("sellangcode", sellangcode);
            intenttr.putExtra("usercode", usercode);
            intenttr.putExtra("actvusercode", actvusercode);
            intenttr.putExtra("actvusertype", actvusertype);
            intenttr.putExtra("actvusername", actvusername);
            intenttr.putExtra("profileusrname", profileusrname);
            intenttr.putExtra("totalcount", totalcount);
            intenttr.putExtra("totalcountmsg",  totalcountmsg);
            intenttr.putExtra("calltypeexit", "first");
            intenttr.putExtra("isloadnotify", "yes");
            startActivity(intenttr);
            showvertical=false;
        }
        if(intent.hasExtra("isnotifyloadmsg")){
            isnotifyloadmsg=intent.getStringExtra("isnotifyloadmsg");
        }
        // Opened from a message notification: homenew goes first and msg second, so the message
        // list sits on top and Back returns to homenew.
        if(isnotifyloadmsg.equals("yes")){
            Intent intenttr = new Intent(home.this, homenew.class);
            intenttr.putExtra("sellangcode", sellangcode);
            intenttr.putExtra("usercode", usercode);
            intenttr.putExtra("actvusercode", actvusercode);
            intenttr.putExtra("actvusertype", actvusertype);
            intenttr.putExtra("actvusername", actvusername);
            intenttr.putExtra("profileusrname", profileusrname);
            intenttr.putExtra("totalcount", totalcount);
            intenttr.putExtra("totalcountmsg",  totalcountmsg);
            intenttr.putExtra("calltypeexit", "first");
            startActivity(intenttr);
            showvertical=false;

            Intent intentpr = new Intent(home.this, msg.class);
            intentpr.putExtra("sellangcode", sellangcode);
            intentpr.putExtra("usercode", usercode);
            intentpr.putExtra("actvusercode", actvusercode);
            intentpr.putExtra("actvusertype", actvusertype);
            intentpr.putExtra("actvusername", actvusername);
            intentpr.putExtra("profileusrname", profileusrname);
            intentpr.putExtra("totalcount", totalcount);
            intentpr.putExtra("totalcountmsg",  totalcountmsg);
            startActivity(intentpr);
        }
        if(intent.hasExtra("isfirsttime")){
            isfirsttime=intent.getStringExtra("isfirsttime");
        }
        // Shared-link routing by linkt. "po" opens a post, "pr" and "bs" resolve a profile through
        // the server, and "mo", "jo", "co" and "ca" open their sections. An unknown code starts
        // nothing here, so only the homenew fallback at the end runs.
        if(linkset.equals("yes")){
            if(linkt.equals("po")){

                Intent intent1 = new Intent(home.this, homenew.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                intent1.putExtra("calltypeexit", "first");
                startActivity(intent1);
                showvertical=false;

                //goto postview

                Intent intentpv = new Intent(home.this, PostView.class);
                intentpv.putExtra("sellangcode", sellangcode);
                intentpv.putExtra("usercode", usercode);
                intentpv.putExtra("actvusercode", actvusercode);
                intentpv.putExtra("actvusertype", actvusertype);
                intentpv.putExtra("actvusername", actvusername);
                // For a post link, linki is passed through as the post id. The badge counts for
                // the post view are fixed at "0", not the session counts.
                intentpv.putExtra("postid", linki);
                intentpv.putExtra("profileusrname", profileusrname);
                intentpv.putExtra("totalcount", "0");
                intentpv.putExtra("totalcountmsg", "0");
                intentpv.putExtra("issharedlink", "yes");
                startActivity(intentpv);
            }else if(linkt.equals("pr")||linkt.equals("bs")){

                // Starts no homenew, so showvertical stays true and the fallback at the end of
                // onCreate starts it. The profile arrives later, from the asynchronous response,
                // and lands on top of homenew.
                loadshareprofilelinkurl(linki,linkt);
            }else if(linkt.equals("mo")){
                // Money link: homenew first, then BolaMoney flagged as opened from a shared link.
                Intent intent1 = new Intent(home.this, homenew.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                intent1.putExtra("calltypeexit", "first");
                startActivity(intent1);
                showvertical=false;

                Intent intenttr = new Intent(home.this, BolaMoney.class);
                intenttr.putExtra("sellangcode", sellangcode);
                intenttr.putExtra("usercode", usercode);
                intenttr.putExtra("actvusercode", actvusercode);
                intenttr.putExtra("actvusertype", actvusertype);
                intenttr.putExtra("actvusername", actvusername);
                intenttr.putExtra("profileusrname", profileusrname);
                intenttr.putExtra("totalcount", totalcount);
                intenttr.putExtra("totalcountmsg", totalcountmsg);
                intenttr.putExtra("issharedlink", "yes");
                startActivity(intenttr);
            }else if(linkt.equals("jo")){
                // Job link: homenew first, then BolaJob flagged as opened from a shared link.
                Intent intent1 = new Intent(home.this, homenew.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                intent1.putExtra("calltypeexit", "first");
                startActivity(intent1);
                showvertical=false;
                //goto job
                Intent intentpr = new Intent(home.this, BolaJob.class);
                intentpr.putExtra("sellangcode", sellangcode);
                intentpr.putExtra("usercode", usercode);
                intentpr.putExtra("actvusercode", actvusercode);
                intentpr.putExtra("actvusertype", actvusertype);
                intentpr.putExtra("actvusername", actvusername);
                intentpr.putExtra("profileusrname", profileusrname);
                intentpr.putExtra("totalcount", totalcount);
                intentpr.putExtra("totalcountmsg", totalcountmsg);
                intentpr.putExtra("issharedlink", "yes");
                startActivity(intentpr);
            }else if(linkt.equals("co")){
                // "co" link: homenew first, then VerticalFeed with an empty name and a fixed
                // vertical id instead of one taken from the link.
                Intent intent1 = new Intent(home.this, homenew.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                intent1.putExtra("calltypeexit", "first");
                startActivity(intent1);
                showvertical=false;

                Intent intentpr = new Intent(home.this, VerticalFeed.class);
                intentpr.putExtra("sellangcode", sellangcode);
                intentpr.putExtra("usercode", usercode);
                intentpr.putExtra("actvusercode", actvusercode);
                intentpr.putExtra("actvusertype", actvusertype);
                intentpr.putExtra("actvusername", actvusername);
                intentpr.putExtra("profileusrname", profileusrname);
                intentpr.putExtra("totalcount", "0");
                intentpr.putExtra("totalcountmsg", "0");
                intentpr.putExtra("verticalname", "");
                intentpr.putExtra("verticalid", "46");
                intentpr.putExtra("issharedlink", "yes");
                startActivity(intentpr);
            }
            else if(linkt.equals("ca")){
                // Category link: linki is an @-separated descriptor that is parsed below to pick
                // one of several destinations.
                Intent intent1 = new Intent(home.this, homenew.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                intent1.putExtra("calltypeexit", "first");
                startActivity(intent1);
                showvertical=false;

                // Splitting on "@" gives status, id, link type and name, and every part after the
                // third is joined into the name with spaces. For example "yes@12@x@Home@Repair"
                // gives status "yes", id "12", type "x" and name "Home Repair". Parts that are
                // missing leave their fields "", and split drops trailing empty parts.
                String tempdata=linki;
                String [] tempvar = tempdata.split("@");
                int i=0;
                String catairstatus="",linktype="",catname="", catid="";
                for(String lr: tempvar){
                    i++;
                         if(i==1) {
                        catairstatus = lr;
                    }else if(i==2){
                        catid = lr;
                    }else if(i==3){
                        linktype = lr;
                    }else if(i==4) {
                        catname += lr;
                    }else{
                        catname+=" "+lr;
                    }
                }
                // Debug print of the four parsed parts.
                System.out.println("hi dksnds sdsns "+catairstatus+" "+catname+" "+catid+" "+linktype);
                // Dispatch on the status part. "yes" opens VerticalFeed, "no" and "1" open
                // vertical as a subvertical with levelone "yes" and "no", "2" and "3" open
                // ProfileList, "4" opens PostView, and "5" opens a browser. The values are
                // mutually exclusive, so at most one branch starts a screen; any other status
                // leaves only homenew.
                if(catairstatus.equals("yes")){
                    //goto vertical feed list
                    Intent intentpr = new Intent(home.this, VerticalFeed.class);
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("verticalname", catname);
                    intentpr.putExtra("verticalid", catid);
                    startActivity(intentpr);
                }else if(catairstatus.equals("no")){
                    //goto subvertical
                    Intent intentpr = new Intent(home.this, vertical.class);
                    // Top-level subvertical: levelone "yes" marks the first level of the category
                    // tree.
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("calltype", "subvertical");
                    intentpr.putExtra("subname", catname);
                    intentpr.putExtra("vertid", catid);
                    intentpr.putExtra("levelone", "yes");
                    startActivity(intentpr);
                }
                // Same as the "no" case, except levelone is "no".
                if(catairstatus.equals("1")){
                    //goto subvertical
                    Intent intentpr = new Intent(home.this, vertical.class);
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("calltype", "subvertical");
                    intentpr.putExtra("subname", catname);
                    intentpr.putExtra("vertid", catid);
                    intentpr.putExtra("levelone", "no");
                    startActivity(intentpr);
                }
                // Profile list for a subcategory; the status itself is passed on as subcatidlink,
                // so the "2" and "3" screens differ only in that extra.
                if(catairstatus.equals("2")){
                    //goto profile list
                    Intent intentpr = new Intent(home.this, ProfileList.class);
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("issubcatload", "yes");
                    intentpr.putExtra("subcatname", catname);
                    intentpr.putExtra("subcatid", catid);
                    intentpr.putExtra("subcatidlink", catairstatus);
                    startActivity(intentpr);
                }
                // Identical to the "2" branch apart from the subcatidlink value.
                if(catairstatus.equals("3")){
                    //goto profile list
                    Intent intentpr = new Intent(home.this, ProfileList.class);
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("issubcatload", "yes");
                    intentpr.putExtra("subcatname", catname);
                    intentpr.putExtra("subcatid", catid);
                    intentpr.putExtra("subcatidlink", catairstatus);
                    startActivity(intentpr);
                }
                // Post view opened by subcategory rather than by post: postid is "0" and the
                // subcategory name and id are passed instead.
                if(catairstatus.equals("4")){
                    //goto postdetail
                    Intent intentpr = new Intent(home.this, PostView.class);
                    intentpr.putExtra("sellangcode", sellangcode);
                    intentpr.putExtra("usercode", usercode);
                    intentpr.putExtra("actvusercode", actvusercode);
                    intentpr.putExtra("actvusertype", actvusertype);
                    intentpr.putExtra("actvusername", actvusername);
                    intentpr.putExtra("postid", "0");
                    intentpr.putExtra("profileusrname", profileusrname);
                    intentpr.putExtra("totalcount", "0");
                    intentpr.putExtra("totalcountmsg", "0");
                    intentpr.putExtra("issubcatload", "yes");
                    intentpr.putExtra("subcatname", catname);
                    intentpr.putExtra("subcatid", catid);
                    startActivity(intentpr);
                }
                if(catairstatus.equals("5")){
                    //open link in browser
                    myreqfun staticfuncallstore = new myreqfun(this,this);
                    // For a browser link, the third and fourth descriptor parts (link type and
                    // name) are passed to showbrowserurl.
                    staticfuncallstore.showbrowserurl(linktype,catname);
                }

            }

        }else{
            //intent empty dont do anything
            if(isfirsttime.equals("yes")){
            }
        }
        // Returning after a profile update: homenew first, then this user's own profile on top of
        // it.
        if(intent.hasExtra("isupdatefromprofile")){
            isupdatefromprofile=intent.getStringExtra("isupdatefromprofile");
        }
        // The own-profile launch below uses the same extras as the profile button listener further
        // down.
        if(isupdatefromprofile.equals("yes")){
            Intent intent1 = new Intent(home.this, homenew.class);
            intent1.putExtra("sellangcode", sellangcode);
            intent1.putExtra("usercode", usercode);
            intent1.putExtra("actvusercode", actvusercode);
            intent1.putExtra("actvusertype", actvusertype);
            intent1.putExtra("actvusername", actvusername);
            intent1.putExtra("profileusrname", profileusrname);
            intent1.putExtra("totalcount", totalcount);
            intent1.putExtra("totalcountmsg", totalcountmsg);
            intent1.putExtra("calltypeexit", "first");
            startActivity(intent1);
            showvertical=false;
            //goto profile
            Intent intentpr = new Intent(home.this, profile.class);
            intentpr.putExtra("sellangcode", sellangcode);
            intentpr.putExtra("usercode", usercode);
            intentpr.putExtra("profileusrname", profileusrname);
            intentpr.putExtra("actvusercode", actvusercode);
            intentpr.putExtra("actvusertype", actvusertype);
            intentpr.putExtra("actvusername", actvusername);
            intentpr.putExtra("totalcount", totalcount);
            intentpr.putExtra("totalcountmsg",  totalcountmsg);
            intentpr.putExtra("calltypedt",  "myprofile");
            // The profile picture URL is the profile-picture base resource, then the active user
            // code, then a fixed file suffix.
            intentpr.putExtra("profilepicurl",  getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_lg.jpg");
            intentpr.putExtra("actprousername",actvusername);
            intentpr.putExtra("profileusrcode",actvusercode);
            intentpr.putExtra("profileusrid","0");
            intentpr.putExtra("profileusrtype",actvusertype);

            startActivity(intentpr);

        }

        // Runs before the greeting, add-post and tutorial texts are read from applanguage below.
        staticfunview.setlanguage(sellangcode,"home");

        homehead= (TextView) findViewById(R.id.hometitle);
        //get city name
        String cityname="";
        SQLiteDatabase cnamedata = this.openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
        // The language code is used as a column name. An identifier cannot be bound as a
        // parameter, so it is quoted; the city id is bound instead. A null cityid is replaced by
        // "" because binding a null argument makes rawQuery throw, and "" then simply matches no
        // row.
        String langcolumn = quotecolumn(sellangcode);
        Cursor cnamecursor = cnamedata.rawQuery("select "+langcolumn+" from citylist where id=? order by "+langcolumn+" asc",
                new String[]{cityid == null ? "" : cityid});
        // If several rows match, the last one wins; if none match, cityname stays "" and the title
        // shows only the greeting.
        while (cnamecursor.moveToNext()){
            // The result column is labelled with the unquoted language code, so looking it up by
            // sellangcode finds it.
            cityname=cnamecursor.getString(cnamecursor.getColumnIndex(sellangcode));
        }

        // Title is the localized "hello" text followed directly by the city name, with no
        // separator added.
        homehead.setText(((app_alwaysrun) this.getApplicationContext()).applanguage.get("hello")+cityname);

        // Built with this activity and the session values; the object is not kept in a field.
        AppFooter myfooter =new AppFooter(home.this, sellangcode, usercode,this, actvusercode,
                actvusertype, actvusername, profileusrname,totalcount,"",totalcountmsg);

        tabLayout = (TabLayout) findViewById(R.id.hometab);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.homefeed);

        // getdatatab must run before setAdapter, because getCount and getPageTitle read the lists
        // it fills.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

       //get data
        adapter.getdatatab();

        // These are the adapter's own list objects, not copies, so index n in each list is tab n.
        horitabtextidcurrent = adapter.gethoriidcurrent();
        horitabtextcurrent = adapter.gethoritextcurrent();

        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, which is
        // why the tab index lines up with the two lists.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Selects the tab of category id "1" as the starting tab, or the first tab when no
        // category has that id.
        TabLayout.Tab tabsel = tabLayout.getTabAt(adapter.indexseltab);
        tabsel.select();

        // All three callbacks are empty; tab changes are handled only by the ViewPager link.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The button's text comes from the localized "addpost" entry; clicks go to this activity's
        // onClick.
        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        butaddnewpost.setText(((app_alwaysrun) this.getApplicationContext()).applanguage.get("addpost"));
        //for share data add
        issharedfrmotherapp="";
        if(intent.hasExtra("issharedfrmotherapp")){
            issharedfrmotherapp=intent.getStringExtra("issharedfrmotherapp");
        }
        // Content shared from another app: homenew first, then PostAdd on top with the received
        // type and text and the currently selected tab's feed.
        if(issharedfrmotherapp.equals("yes")) {

            Intent intentfd = new Intent(home.this, homenew.class);
            intentfd.putExtra("sellangcode", sellangcode);
            intentfd.putExtra("usercode", usercode);
            intentfd.putExtra("actvusercode", actvusercode);
            intentfd.putExtra("actvusertype", actvusertype);
            intentfd.putExtra("actvusername", actvusername);
            intentfd.putExtra("profileusrname", profileusrname);
            intentfd.putExtra("totalcount", totalcount);
            intentfd.putExtra("totalcountmsg",  totalcountmsg);
            intentfd.putExtra("calltypeexit", "first");
            startActivity(intentfd);
            showvertical=false;


            //get intent data
            myreceivedType="";
            // Each shared field defaults to "" so PostAdd never receives null for an absent extra.
            if(intent.hasExtra("myreceivedType")){
                myreceivedType=intent.getStringExtra("myreceivedType");
            }
            receivedText="";
            if(intent.hasExtra("receivedText")){
                receivedText=intent.getStringExtra("receivedText");
            }
            receivedTextreal="";
            if(intent.hasExtra("receivedTextreal")){
                receivedTextreal=intent.getStringExtra("receivedTextreal");
            }
            Intent intent3 = new Intent(home.this, PostAdd.class);
            intent3.putExtra("sellangcode", sellangcode);
            intent3.putExtra("usercode", usercode);
            intent3.putExtra("actvusercode", actvusercode);
            intent3.putExtra("actvusertype", actvusertype);
            intent3.putExtra("actvusername", actvusername);
            intent3.putExtra("profileusrname", profileusrname);
            intent3.putExtra("totalcount", totalcount);
            intent3.putExtra("totalcountmsg", totalcountmsg);
            intent3.putExtra("isfromfeed", "yes");

            // The selected tab position indexes both the name list and the id list, which works
            // because they were filled in step.
            TabLayout.Tab tabpos = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            String feedname=horitabtextcurrent.get(tabpos.getPosition()).toString();
            String feedid=horitabtextidcurrent.get(tabpos.getPosition()).toString();
            intent3.putExtra("feedid", feedid);
            intent3.putExtra("feedname", feedname);
            //intent for share post
            intent3.putExtra("issharedfrmotherapp", issharedfrmotherapp);
            intent3.putExtra("myreceivedType", myreceivedType);
            intent3.putExtra("receivedText", receivedText);
            intent3.putExtra("receivedTextreal", receivedTextreal);

            startActivity(intent3);
        }


        //profile button click
        profilebut=(ImageButton) findViewById(R.id.profilebut);
        // Opens the active user's own profile with the same extras as the profile-update route
        // above.
        profilebut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(home.this, profile.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg",  totalcountmsg);
                intent.putExtra("calltypedt",  "myprofile");
                intent.putExtra("profilepicurl",  getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_lg.jpg");
                intent.putExtra("actprousername",actvusername);
                intent.putExtra("profileusrcode",actvusercode);
                intent.putExtra("profileusrid","0");
                intent.putExtra("profileusrtype",actvusertype);

                startActivity(intent);
            }
        });
        // totalcountmsg comes straight from the launching Intent here; "0" hides the message badge
        // until a broadcast brings a non-zero count. The notification badge is left untouched
        // until the first broadcast.
        if(!totalcountmsg.equals("0")){
            totalmessage.setText(totalcountmsg);
        }else{
            totalmessage.setVisibility(View.GONE);
        }
        // The chat button and the message badge both open msg with the same session extras.
        chatmessage=(ImageButton) findViewById(R.id.chatmessage);
        chatmessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(home.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg",  totalcountmsg);
                startActivity(intent);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(home.this, msg.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg",  totalcountmsg);
                startActivity(intent);
            }
        });
        //switch on tutorial
        if(intent.hasExtra("istutorialload")){
            // The tutorial flag is read this late because the overlay views it controls are looked
            // up just below.
            istutorialload=intent.getStringExtra("istutorialload");
        }
        // butverticat and butverticattut are the same view, since both look up R.id.butverticat.
        final ImageButton butverticat = (ImageButton) findViewById(R.id.butverticat);
        final ConstraintLayout hometutorial = (ConstraintLayout) findViewById(R.id.hometutorial);
        final TextView tutorialtext = (TextView) findViewById(R.id.tutorialtext);
        final ImageButton butverticattut = (ImageButton) findViewById(R.id.butverticat);
        final Button butaddnewposttut = (Button) findViewById(R.id.butaddnewpost);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.homemainlayout);

        // The tutorial text uses the localized "lbl67" entry and is set only when the overlay is
        // shown.
        if(istutorialload.equals("yes")){
            hometutorial.setVisibility(View.VISIBLE);
            tutorialtext.setText(((app_alwaysrun) this.getApplicationContext()).applanguage.get("lbl67"));
        }else{
            hometutorial.setVisibility(View.GONE);
        }
        // Any touch on the overlay hides it. Returning true consumes the touch, so it does not
        // reach the views underneath.
        hometutorial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hometutorial.setVisibility(View.GONE);
                return true;
            }
        });
        // Hides the tutorial, then opens vertical with calltype "vertical", the top-level list,
        // unlike the subvertical launches above.
        butverticat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hometutorial.setVisibility(View.GONE);
                Intent intent = new Intent(home.this, vertical.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", totalcount);
                intent.putExtra("totalcountmsg",  totalcountmsg);
                intent.putExtra("calltype",  "vertical");
                startActivity(intent);
            }
        });
        // Fallback so homenew is started even when no routing branch started it, for example on a
        // plain launch or for "pr" and "bs" links.
        if(showvertical){
            Intent intenttr = new Intent(home.this, homenew.class);
            intenttr.putExtra("sellangcode", sellangcode);
            intenttr.putExtra("usercode", usercode);
            intenttr.putExtra("actvusercode", actvusercode);
            intenttr.putExtra("actvusertype", actvusertype);
            intenttr.putExtra("actvusername", actvusername);
            intenttr.putExtra("profileusrname", profileusrname);
            intenttr.putExtra("totalcount", totalcount);
            intenttr.putExtra("totalcountmsg",  totalcountmsg);
            intenttr.putExtra("calltypeexit", "first");
            startActivity(intenttr);
            showvertical=false;
        }

    }

    /**
     * Wraps a SQL identifier in double quotes and doubles any quote inside it, so "en" becomes
     * "\"en\"" and a"b becomes "\"a\"\"b\"". name must not be null.
     */
    private static String quotecolumn(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Walks the running services reported by ActivityManager and returns true on the first one
     * whose class name equals the given class's name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Filled in onCreate from the adapter and read by onClick; they index by tab position.
     */
    private ArrayList<String> horitabtextidcurrent,horitabtextcurrent;

    /**
     * Only the add-post button is handled. It opens PostAdd with the feed id and name of the
     * currently selected tab.
     */
    @Override
    public void onClick(View view) {

        if(view == butaddnewpost){

            Intent intent = new Intent(home.this, PostAdd.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode", actvusercode);
            intent.putExtra("actvusertype", actvusertype);
            intent.putExtra("actvusername", actvusername);
            intent.putExtra("profileusrname", profileusrname);
            intent.putExtra("totalcount", totalcount);
            intent.putExtra("totalcountmsg",  totalcountmsg);
            intent.putExtra("isfromfeed", "yes");
            TabLayout.Tab tabpos = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            String feedname=horitabtextcurrent.get(tabpos.getPosition()).toString();
            String feedid=horitabtextidcurrent.get(tabpos.getPosition()).toString();
            intent.putExtra("feedid", feedid);
            intent.putExtra("feedname", feedname);
            startActivity(intent);
        }
    }

    /**
     * Back on the main screen asks for confirmation. "Yes" finishes every activity in this task
     * and ends the process, and "No" just closes the dialog.
     */
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(home.this);
        builder.setMessage(((app_alwaysrun) this.getApplicationContext()).applanguage.get("exitapp"));
        builder.setPositiveButton(((app_alwaysrun) this.getApplicationContext()).applanguage.get("yes"), new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialog, int which) {
                (home.this).finishAffinity();
                ActivityCompat.finishAffinity(home.this);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setNegativeButton(((app_alwaysrun) this.getApplicationContext()).applanguage.get("no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        builder.show();
    }

    /**
     * Calls the base implementation only; nothing is rebuilt here when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Paired with onPause: the service runs and the receiver is registered only while this screen
     * is resumed. Unregistering a receiver that was never registered throws, so the two calls must
     * stay in matching lifecycle methods.
     */
    @Override
    public void onResume() {
        super.onResume();
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }
    /**
     * Unregisters first and then stops the service, undoing onResume in reverse order.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }
    /**
     * Forwards each "mynotifycounter" broadcast to updateUI on the main thread.
     */
    private BroadcastReceiver broadcastReceiverNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };
    /**
     * Both counts are read from the broadcast and stored back into the fields. For each badge, "0"
     * hides it and clears its text, and any other value shows it.
     */
    private void updateUI(Intent intent) {
        // The broadcast is expected to carry both extras; a missing one would be null and the
        // equals call below would throw.
        totalcount = intent.getStringExtra("totalcount");
        if(totalcount.equals("0")){
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        }else{
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  "+getApplicationContext()+" "+totalcount);
        totalcountmsg= intent.getStringExtra("totalcountmsg");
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
     * Only the combined storage and camera request is handled. Any denial, or an empty result from
     * a cancelled prompt, closes every activity in the task and ends the process.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case camWriteREeadExternalPer: {
                // Both entries are checked, matching the two permissions requested together in
                // onCreate.
                if (grantResults.length > 0 &&  grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("given permi");
                } else {
                    (home.this).finishAffinity();
                    ActivityCompat.finishAffinity(home.this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }
    /**
     * Inner class so it can reach the activity's session fields and database. It keeps the tab
     * names and ids in two parallel lists.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> horitabtext = new ArrayList<String>();
        private ArrayList<String> horitabtextid = new ArrayList<String>();

        /**
         * indexseltab is the tab position of category id "1" (0 if absent), and tempvarint counts
         * rows while getdatatab reads them.
         */
        private int indexseltab=0,tempvarint=0;

        /**
         * FragmentPagerAdapter keeps each created page fragment in the manager and reuses it.
         */
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        /**
         * Appends one id and one localized name per horizontal category, ordered by horiseq. For
         * rows with ids 5, 1, 9, indexseltab becomes 1. Call it once only: a second call would
         * append duplicates and keep counting from the old tempvarint.
         */
        public void getdatatab(){

            SQLiteDatabase mydata = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
            // The language column is quoted by quotecolumn because it is an identifier built from
            // sellangcode.
            String sqrcat ="select "+quotecolumn(sellangcode)+", id from category where ishori='yes' order by horiseq asc";
            Cursor cursor = mydata.rawQuery(sqrcat,null);
            while (cursor.moveToNext()) {
                horitabtextid.add(cursor.getString(cursor.getColumnIndex("id")));
                horitabtext.add(cursor.getString(cursor.getColumnIndex(sellangcode)));

                //check is default selected
                if(cursor.getString(cursor.getColumnIndex("id")).equals("1")){
                    // The last row with id "1" wins if there are several.
                    indexseltab=tempvarint;
                }
                tempvarint++;
            }
            mydata.close();
        }
        /**
         * Returns the live list, so callers see the same entries the adapter uses for titles.
         */
        public ArrayList<String> gethoritextcurrent() {
            return horitabtext;
        }
        public ArrayList<String> gethoriidcurrent() {
            return horitabtextid;
        }
        /**
         * Called by FragmentPagerAdapter only when no fragment exists yet for the position. The
         * tab's id and name plus the session values go to the feed fragment.
         */
        @Override
        public Fragment getItem(int position) {
            return AdapterHoriFeedBlank.newInstance(horitabtextid.get(position),horitabtext.get(position),
                    usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname);
        }

        /**
         * One page per category row loaded by getdatatab; 0 before it runs.
         */
        @Override
        public int getCount() {
            return horitabtext.size();
        }

        /**
         * Tab titles come from the localized names, which is how setupWithViewPager labels the
         * tabs.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return horitabtext.get(position);
        }
    }
    /**
     * Shows a non-cancellable, indeterminate "pleasewait" dialog. A user cannot dismiss it, so
     * every request path must end in stoploading.
     */
    protected void showloading(){

        String prmtext= ((app_alwaysrun) home.this.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(prmtext);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }
    /**
     * Dismisses only when the dialog is showing, so both the success and error callbacks can call
     * it without checking first.
     */
    protected void stoploading(){
        if(loaddialog.isShowing()){
            loaddialog.dismiss();
        }
    }

    /**
     * Resolves a shared profile link by POSTing the active user and the shared user's id and type.
     * Each object in the returned JSON array launches one profile screen, so an array with two
     * entries opens two profiles.
     */
    private void loadshareprofilelinkurl(final String linkid, final String linktype){

        // Volley delivers both callbacks on the main thread, so they may start activities and
        // touch the dialog directly.
        shareprofilelinkurl = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post", response.toString());
                // An empty body only closes the dialog; malformed JSON is printed and nothing
                // opens.
                if(!response.equals("")) {
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String actvusertypenex = jsonobject.getString("actvusertype");
                            String actvuseridnex = jsonobject.getString("actvuserid");
                            String shareusertypeget = jsonobject.getString("shareusertype");
                            String shareuseridget = jsonobject.getString("shareuserid");
                            String sharedusernameget = jsonobject.getString("shareusername");
                            String shareuserurlget = jsonobject.getString("shareuserprofileurl");

                            //goto profile initial loading
                            Intent intentpr = new Intent(home.this, profile.class);
                            intentpr.putExtra("sellangcode", sellangcode);
                            intentpr.putExtra("usercode", usercode);
                            intentpr.putExtra("actvusercode", actvusercode);
                            intentpr.putExtra("actvusertype", actvusertype);
                            intentpr.putExtra("actvusername", actvusername);
                            intentpr.putExtra("profileusrname", profileusrname);
                            intentpr.putExtra("totalcount", "0");
                            intentpr.putExtra("totalcountmsg",  "0");

                            // The link points at the user's own profile only when both the type
                            // and the id match the active user, and then the screen opens in
                            // "myprofile" mode.
                            if(actvusertypenex.equals(shareusertypeget) && actvuseridnex.equals(shareuseridget)){
                                intentpr.putExtra("calltypedt",  "myprofile");
                            }else{
                                intentpr.putExtra("calltypedt",  "userprofile");
                            }
                            // The picture URL is the profile-picture base resource plus the path
                            // returned by the server.
                            intentpr.putExtra("profilepicurl",  getString(R.string.urlapiprofpic)+shareuserurlget);
                            intentpr.putExtra("actprousername",sharedusernameget);
                            // The shared user is identified by id and type here, with the code
                            // fixed at "0", the opposite of the own-profile launches that pass the
                            // code and id "0".
                            intentpr.putExtra("profileusrcode","0");
                            intentpr.putExtra("profileusrid",shareuseridget);
                            intentpr.putExtra("profileusrtype",shareusertypeget);

                            startActivity(intentpr);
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
            // Volley form-encodes these as the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld",  "yes");
                params.put("actvusertype", actvusertype);
                params.put("actvusercode", actvusercode);
                // "pr" maps to type "User", and every other code, which here can only be "bs",
                // maps to "Business".
                if(linktype.equals("pr")) {
                    params.put("shareusertype", "User");
                }else{
                    params.put("shareusertype", "Business");
                }
                params.put("shareuserid", linkid);


                return params;
            }
        };


        // The timeout is 50000 ms. retry rethrows the error, so Volley makes no further attempt
        // after the first failure or timeout and onErrorResponse runs, closing the dialog.
        shareprofilelinkurl.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            // Rethrowing is how a Volley RetryPolicy signals that no retry should follow.
            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // Add the request to the RequestQueue.

        showloading();
        // The dialog is shown just before this, so it is up before either callback can call
        // stoploading; the queue's whole cache is then cleared and the request queued.
        volleyqueue.getCache().clear();
        volleyqueue.add(shareprofilelinkurl);
    }
}

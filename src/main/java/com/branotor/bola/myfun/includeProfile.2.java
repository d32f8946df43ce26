package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.datamodal.servicelist;
import com.branotor.bola.home;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.myadapter.ServiceListAdapter;
import com.vanniktech.emoji.EmojiTextView;

import im.ene.toro.widget.Container;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class includeProfile implements View.OnClickListener {
    public int rotateangle = 0;
    // -------Extra Profile Layout----------
    TextView pagedescstr;
    TextView pagedesc;
    TextView pagetimingstr;
    TextView pagetiming;
    TextView pagelocationstr;
    TextView pagelocation;
    TextView pagetypestr;
    TextView pagetype;
    TextView pageaddressstr;
    TextView pageaddress;
    TextView pageregnostr;
    TextView pageregno;
    TextView pagewebsitestr;
    TextView pagewebsite;
    TextView pageemailstr;
    TextView pageemail;
    TextView pagealtcontactstr;
    TextView pagealtcontact;
    TextView pagecontactstr;
    TextView pagecontact;
    TextView pagenamesatr;
    TextView pagename;
    TextView pagejoinstr;
    TextView pagejoin;
    TextView pageservicestr;
    TextView pageservice;

    TextView usrdobstr;
    TextView usrdob;
    TextView usrgenderstr;
    TextView usraltcontactstr;
    TextView usraltcontact;
    TextView usrcontactstr;
    TextView usrcontact;
    TextView usrnamestr;
    TextView usrname;
    TextView userjoinstr;
    TextView userjoin;

    TextView usrmothernamestr;
    TextView usrmothername;
    TextView usrfathernamestr;
    TextView usrfathername;
    TextView usrcompnnamecntstr;
    TextView usrcompnnamecnt;
    TextView usrcompnnamestr;
    TextView usrcompnname;
    TextView usrprofessionstr;
    TextView usrprofession;
    TextView usrhobbystr;
    TextView usrhobby;
    TextView usrskillsstr;
    TextView usrskills;
    TextView usreducationstr;
    TextView usreducation;
    TextView usraddressstr;
    TextView usraddress;
    TextView usrwebsitestr;
    TextView usrwebsite;
    TextView usremailstr;
    TextView usremail;
    TextView usraboutstrr;
    TextView usrabout;
    // -------Edit Profile Function------------------------
    MaterialSpinner regusrdistrict;
    MaterialSpinner regusrtaluka;
    MaterialSpinner regusrvillage;
    ArrayList<String> regdistrcictusr;
    ArrayList<String> regtalukausr;
    ArrayList<String> regvillageusr;

    String strregusrname;
    String strregdobtxt;
    String strregusrcnt;
    String strregusraltcnt;
    String strregusremail;
    String strregusrwebsite;
    String strregusrpincode;
    String strregusrdistrict;
    String strregusrvillage;
    String strregusrtaluka;
    String strregusraddress;
    String strregusreducation;
    String strregusrskills;
    String strregusrhobby;
    String strregusrabout;
    String strregusrproffesion;
    String strregusrcompname;
    String strregusrcompcnt;
    String strregusrfathername;
    String strregusrmothername;
    RadioButton radiomale;
    RadioButton radiofemale;
    RadioButton radioother;
    String strgender;
    String strregbsnname;
    String strregbsncnt;
    String strregbsnaltcnt;
    String strregbsnemail;
    String strregbsnwebsite;
    String strregbsnpincode;
    String strregbsndistrict;
    String strregbsnvillage;
    String strregbsntaluka;
    String strregbsnaddress;
    String strregbsnlocation;
    String strregbsntiming;
    String strregbsndesc;
    TextInputEditText regusrname1;
    TextInputEditText regdobtxt1;
    TextInputEditText regusrcnt1;
    TextInputEditText regusraltcnt1;
    TextInputEditText regusremail1;
    TextInputEditText regusrwebsite1;
    TextInputEditText regusrpincode1;

    TextInputEditText regusraddress1;
    TextInputEditText regusreducation1;
    TextInputEditText regusrskills1;
    TextInputEditText regusrhobby1;
    TextInputEditText regusrabout1;
    TextInputEditText regusrproffesion1;
    TextInputEditText regusrcompname1;
    TextInputEditText regusrcompcnt1;

    TextInputEditText regusrfathername1;
    TextInputEditText regusrmothername1;

    TextInputEditText regbsnname1;
    TextInputEditText regbsncnt1;
    TextInputEditText regbsnaltcnt1;
    TextInputEditText regbsnemail1;
    TextInputEditText regbsnwebsite1;
    TextInputEditText regbsnpincode1;
    MaterialSpinner regbsndistrict;
    MaterialSpinner regbsnvillage;
    MaterialSpinner regbsntaluka;
    TextInputEditText regbsnaddress1;
    MaterialSpinner regbsnlocation;
    TextInputEditText regbsntiming1;
    TextInputEditText regbsndesc1;
    ArrayList<String> regdistrcict;
    ArrayList<String> regvillage;
    ArrayList<String> regtaluka;
    ArrayList<String> reglocation;
    //---------Service Function---------------------------
    public List<servicelist> serviceList;
    public ServiceListAdapter serviceadapter;
    //-----------------------------------------------------------------
    StringRequest loaduserprofile;
    public Dialog cngprofpic;
    public Dialog diagcngusername;

    public  String iscoverphotosettemp="";
    public String isprofilephotosettemp="";
    public String iscallmyprofilecomplete="";
    public String isverifiedshow="";


    public includeProfile(View view, Context mcx, Activity mcxact, String sellangcode, String usercode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String totalcount, String totalcountmsg, String calltypedt, String profilepicurl, String actprousername, String profileusrcode, String profileusrid, String profileusrtype,String iscallmyprofilecomplete,String isverifiedshow) {
        this.view=view;
        this.mcx = mcx;
        this.mcxact = mcxact;
        if(view!=null){
            volleyqueue= Volley.newRequestQueue(mcxact);
            profileconstratint=(ConstraintLayout)view.findViewById(R.id.profileconstratint);
            msgusernamests=(TextView)view.findViewById(R.id.msgusernamests);
            onlinests=(ImageView)view.findViewById(R.id.onlinests);
            shareprolink=(ImageView)view.findViewById(R.id.shareprolink);
            constraintprofiledata=(ConstraintLayout)view.findViewById(R.id.constraintprofiledata);
            imgcoverphoto=(ImageView)view.findViewById(R.id.imgcoverphoto);
            imgprophoto=(SelectableRoundedImageView)view.findViewById(R.id.imgprophoto);
            prfriendimg=(ImageView)view.findViewById(R.id.prfriendimg);
            prfollowimg=(ImageView)view.findViewById(R.id.prfollowimg);
            prmessageimg=(ImageView)view.findViewById(R.id.prmessageimg);
            prmoreinfo=(ImageView)view.findViewById(R.id.prmoreinfo);
            imgeditpropic=(ImageButton)view.findViewById(R.id.imgeditpropic);
            imgeditproname=(ImageButton)view.findViewById(R.id.imgeditproname);
            imgdelpropic=(ImageButton)view.findViewById(R.id.imgdelpropic);
            imgdelcoverpic=(ImageButton)view.findViewById(R.id.imgdelcoverpic);
            profilename=(TextView)view.findViewById(R.id.profilename);
            profileextrinfo=(TextView)view.findViewById(R.id.profileextrinfo);
            prfriendtxt=(TextView)view.findViewById(R.id.prfriendtxt);
            prfollowtxt=(TextView)view.findViewById(R.id.prfollowtxt);
            prmessagetxt=(TextView)view.findViewById(R.id.prmessagetxt);
            viewprofileactlast=(View)view.findViewById(R.id.viewprofileactlast);
            constfrd=(ConstraintLayout)view.findViewById(R.id.constfrd);
            constfrdfollow=(ConstraintLayout)view.findViewById(R.id.constfrdfollow);
            constmessage=(ConstraintLayout)view.findViewById(R.id.constmessage);
            emptylayoutfrd=(LinearLayout)view.findViewById(R.id.emptylayoutfrd);
            prffrdcnt=(ConstraintLayout)view.findViewById(R.id.constraintLayout14);
            prfflwcnt=(ConstraintLayout)view.findViewById(R.id.constraintLayout13);
            prfpstcnt=(ConstraintLayout)view.findViewById(R.id.constraintLayout15);
            profilefriend=(TextView)view.findViewById(R.id.profilefriend);
            profilefriendcnt=(TextView)view.findViewById(R.id.profilefriendcnt);
            profilefollower=(TextView)view.findViewById(R.id.profilefollower);
            profilefollowercnt=(TextView)view.findViewById(R.id.profilefollowercnt);
            profilepost=(TextView)view.findViewById(R.id.profilepost);
            profilepostcnt=(TextView)view.findViewById(R.id.profilepostcnt);
            profilefriendconstrt=(ConstraintLayout)view.findViewById(R.id.constraintLayout14);
            profilefollowconstrt=(ConstraintLayout)view.findViewById(R.id.constraintLayout13);
            profilepostconstrt=(ConstraintLayout)view.findViewById(R.id.constraintLayout15);
            istaggedbuttext=(TextView)view.findViewById(R.id.istaggedbuttext);
            istaggedbutimg=(ImageView)view.findViewById(R.id.istaggedbutimg);
            aboutuser=(Button)view.findViewById(R.id.aboutuser);
            aboutuserjobprofile=(Button)view.findViewById(R.id.aboutuserjobprofile);
            constraintverifyprofile=(ConstraintLayout)view.findViewById(R.id.constraintverifyprofile);
            verifyaccount=(Button)view.findViewById(R.id.verifyaccount);
            verifyaccounttxtimg=(ImageView)view.findViewById(R.id.verifyaccounttxtimg);
            verifyaccounttxt=(TextView)view.findViewById(R.id.verifyaccounttxt);
            noverifyaccounttxtimg=(ImageView)view.findViewById(R.id.noverifyaccounttxtimg);
            noverifyaccounttxt=(TextView)view.findViewById(R.id.noverifyaccounttxt);
            txtmoreinfo=(TextView)view.findViewById(R.id.txtmoreinfo);
            txtmoreinfoimg=(ImageView)view.findViewById(R.id.txtmoreinfoimg);
            aboutusertext=(EmojiTextView)view.findViewById(R.id.aboutusertext);
            dgnotifynoimg=(ImageView)view.findViewById(R.id.dgnotifynoimg);
            dgnotifynotxt=(TextView) view.findViewById(R.id.dgnotifynotxt);
            nestedscoll=(NestedScrollView)view.findViewById(R.id.myscrollnested);
            mSwipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeprofilepost);
            recyclerView=(Container) view.findViewById(R.id.recyclerViewprofilepost);
            imgeditpropic=(ImageButton)view.findViewById(R.id.imgeditpropic);
            imgeditproname=(ImageButton)view.findViewById(R.id.imgeditproname);
            imgdelpropic=(ImageButton)view.findViewById(R.id.imgdelpropic);
            imgdelcoverpic=(ImageButton)view.findViewById(R.id.imgdelcoverpic);

        }
        else{
            volleyqueue= Volley.newRequestQueue(mcx);
            profileconstratint=(ConstraintLayout)mcxact.findViewById(R.id.profileconstratint);
            msgusernamests=(TextView) mcxact.findViewById(R.id.msgusernamests);
            onlinests=(ImageView)mcxact.findViewById(R.id.onlinests);
            shareprolink=(ImageView) mcxact.findViewById(R.id.shareprolink);
            constraintprofiledata=(ConstraintLayout)mcxact.findViewById(R.id.constraintprofiledata);
            imgcoverphoto=(ImageView)mcxact.findViewById(R.id.imgcoverphoto);
            imgprophoto=(SelectableRoundedImageView) mcxact.findViewById(R.id.imgprophoto);
            prfriendimg=(ImageView) mcxact.findViewById(R.id.prfriendimg);
            prfollowimg=(ImageView) mcxact.findViewById(R.id.prfollowimg);
            prmessageimg=(ImageView) mcxact.findViewById(R.id.prmessageimg);
            prmoreinfo=(ImageView) mcxact.findViewById(R.id.prmoreinfo);
            imgeditpropic=(ImageButton)mcxact.findViewById(R.id.imgeditpropic);
            imgeditproname=(ImageButton)mcxact.findViewById(R.id.imgeditproname);
            imgdelpropic=(ImageButton)mcxact.findViewById(R.id.imgdelpropic);
            imgdelcoverpic=(ImageButton)mcxact.findViewById(R.id.imgdelcoverpic);
            profilename=(TextView) mcxact.findViewById(R.id.profilename);
            profileextrinfo=(TextView) mcxact.findViewById(R.id.profileextrinfo);
            prfriendtxt=(TextView)mcxact.findViewById(R.id.prfriendtxt);
            prfollowtxt=(TextView)mcxact.findViewById(R.id.prfollowtxt);
            prmessagetxt=(TextView)mcxact.findViewById(R.id.prmessagetxt);
            viewprofileactlast=(View) mcxact.findViewById(R.id.viewprofileactlast);
            constfrd=(ConstraintLayout)mcxact.findViewById(R.id.constfrd);
            constfrdfollow=(ConstraintLayout)mcxact.findViewById(R.id.constfrdfollow);
            constmessage=(ConstraintLayout)mcxact.findViewById(R.id.constmessage);
            emptylayoutfrd=(LinearLayout) mcxact.findViewById(R.id.emptylayoutfrd);
            prffrdcnt=(ConstraintLayout) mcxact.findViewById(R.id.constraintLayout14);
            prfflwcnt=(ConstraintLayout)mcxact.findViewById(R.id.constraintLayout13);
            prfpstcnt=(ConstraintLayout)mcxact.findViewById(R.id.constraintLayout15);
            profilefriend=(TextView)mcxact.findViewById(R.id.profilefriend);
            profilefriendcnt=(TextView)mcxact.findViewById(R.id.profilefriendcnt);
            profilefollower=(TextView)mcxact.findViewById(R.id.profilefollower);
            profilefollowercnt=(TextView)mcxact.findViewById(R.id.profilefollowercnt);
            profilepost=(TextView)mcxact.findViewById(R.id.profilepost);
            profilepostcnt=(TextView)mcxact.findViewById(R.id.profilepostcnt);
            profilefriendconstrt=(ConstraintLayout)mcxact.findViewById(R.id.constraintLayout14);
            profilefollowconstrt=(ConstraintLayout)mcxact.findViewById(R.id.constraintLayout13);
            profilepostconstrt=(ConstraintLayout)mcxact.findViewById(R.id.constraintLayout15);
            istaggedbuttext=(TextView)mcxact.findViewById(R.id.istaggedbuttext);
            istaggedbutimg=(ImageView)mcxact.findViewById(R.id.istaggedbutimg);
            aboutuser=(Button)mcxact.findViewById(R.id.aboutuser);
            aboutuserjobprofile=(Button)mcxact.findViewById(R.id.aboutuserjobprofile);
            constraintverifyprofile=(ConstraintLayout)mcxact.findViewById(R.id.constraintverifyprofile);
            verifyaccount=(Button)mcxact.findViewById(R.id.verifyaccount);
            verifyaccounttxtimg=(ImageView)mcxact.findViewById(R.id.verifyaccounttxtimg);
            verifyaccounttxt=(TextView) mcxact.findViewById(R.id.verifyaccounttxt);
            noverifyaccounttxtimg=(ImageView)mcxact.findViewById(R.id.noverifyaccounttxtimg);
            noverifyaccounttxt=(TextView)mcxact.findViewById(R.id.noverifyaccounttxt);
            txtmoreinfo=(TextView)mcxact.findViewById(R.id.txtmoreinfo);
            txtmoreinfoimg=(ImageView)mcxact.findViewById(R.id.txtmoreinfoimg);
            aboutusertext=(EmojiTextView)mcxact.findViewById(R.id.aboutusertext);
            dgnotifynoimg=(ImageView) mcxact.findViewById(R.id.dgnotifynoimg);
            dgnotifynotxt=(TextView)mcxact.findViewById(R.id.dgnotifynotxt);
            nestedscoll=(NestedScrollView)mcxact.findViewById(R.id.myscrollnested);
            mSwipeRefreshLayout=(SwipeRefreshLayout) mcxact.findViewById(R.id.swipeprofilepost);
            recyclerView=(Container) mcxact.findViewById(R.id.recyclerViewprofilepost);
            imgeditpropic=(ImageButton)mcxact.findViewById(R.id.imgeditpropic);
            imgeditproname=(ImageButton)mcxact.findViewById(R.id.imgeditproname);
            imgdelpropic=(ImageButton)mcxact.findViewById(R.id.imgdelpropic);
            imgdelcoverpic=(ImageButton)mcxact.findViewById(R.id.imgdelcoverpic);

        }
        myreqfun myreqfun = new myreqfun(mcxact, mcxact);
        myreqfun.handleSSLHandshake();

        this.sellangcode = sellangcode;
        this.usercode = usercode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.totalcount = totalcount;
        this.totalcountmsg = totalcountmsg;
        this.calltypedt = calltypedt;
        this.profilepicurl = profilepicurl;
        this.profilecoverurl = profilepicurl.replace("6187ad6f4aab5_", "6187ad6f4aab5cover_");

        System.out.println("my civer photo "+profilepicurl);
        System.out.println("my civer photo "+this.profilecoverurl);
        System.out.println("my civer photo ");
        this.actprousername = actprousername;
        this.profileusrcode = profileusrcode;
        this.profileusrid = profileusrid;
        this.profileusrtype = profileusrtype;
        this.iscallmyprofilecomplete=iscallmyprofilecomplete;
        this.isverifiedshow=isverifiedshow;

        //------------------------------------
        this.url = mcxact.getString(R.string.urlapi) + "Load_Post.php";
        this.loaduserprofileurl = mcxact.getString(R.string.urlapi) + "People_Connection_Load.php";
        this.makeconnectionurl = mcxact.getString(R.string.urlapi) + "People_Connection_Action.php";

        this.reportposturl = mcxact.getString(R.string.urlapi) + "Report_Content.php";
        updatepronameurl = mcxact.getString(R.string.urlapi) + "Update_Profile_About.php";
        scale = mcxact.getResources().getDisplayMetrics().density;
        loaddistrcitvillage = mcxact.getString(R.string.urlapi) + "Load_Distrcict_Village.php";
        urlremovepropic=mcxact.getString(R.string.urlapi) + "Change_Pro_Pic.php";

        this.loaduserprofileurlcount = mcxact.getString(R.string.urlapi) + "Profile_Count_Load.php";
        urlusrsts = mcxact.getString(R.string.urlapi) + "Message_User_Sts.php";
        this.loadprofileinfourl=mcxact.getString(R.string.urlapi) + "Load_Profile_Information.php";
        loadmainsubservice=mcxact.getString(R.string.urlapi) + "Load_Page_Service.php";
        this.url_load_pro=mcxact.getString(R.string.urlapi) + "Profile_Share_Link.php";


        this.loaddialog = new ProgressDialog(mcxact);
        this.dialog = new ProgressDialog(mcxact);


        this.extrainfo = "";
        this.frdusrtype = "";
        this.frduserid = "";
        this.issent = "";
        this.isfriend = "";
        this.isfollow = "";
        this.isblock = "";
        this.connlimit = "";
        this.conntime = "";
        this.isreceived = "";

        //---------------------------------
        myreqfun.setlanguage(sellangcode, "profile");
        profilefriend.setVisibility(View.GONE);
        profilefollower.setVisibility(View.GONE);
        profilepost.setVisibility(View.GONE);
        profilefriend.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl188"));
        profilefollower.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl189"));
        profilepost.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl190"));

        verifyaccount.setVisibility(View.GONE);
        verifyaccounttxtimg.setVisibility(View.GONE);
        verifyaccounttxt.setVisibility(View.GONE);
        noverifyaccounttxtimg.setVisibility(View.GONE);
        noverifyaccounttxt.setVisibility(View.GONE);
        txtmoreinfo.setVisibility(View.GONE);
        txtmoreinfoimg.setVisibility(View.GONE);

        /*CALL MORE INFO LAYOUT */
        txtmoreinfo.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("readmore"));
        txtmoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmoreinfo();
            }
        });
        txtmoreinfoimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmoreinfo();
            }
        });
        verifyaccount.setOnClickListener(this);
        verifyaccounttxtimg.setOnClickListener(this);
        verifyaccounttxt.setOnClickListener(this);
        noverifyaccounttxtimg.setOnClickListener(this);
        noverifyaccounttxt.setOnClickListener(this);

        if(actvusertype.equals("User")){
            verifyaccount.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("dgnotifyheaduser"));
            verifyaccounttxt.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("profileheaduser"));
            noverifyaccounttxt.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("noprofileheaduser"));
        }else{
            verifyaccount.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("dgnotifyheadpage"));
            verifyaccounttxt.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("profileheadpage"));
            noverifyaccounttxt.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("noprofileheadpage"));
        }
        aboutusertext.setVisibility(View.GONE);
        aboutuser.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl191") + " "+actprousername);
        aboutuserjobprofile.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("aboutuserjobprofile"));

        if(profileusrtype.equals("User")&&calltypedt.equals("myprofile")){

        }else{
            aboutuserjobprofile.setVisibility(View.GONE);
        }


        emptylayoutfrd.setVisibility(View.GONE);
        prfriendimg.setVisibility(View.GONE);
        prfollowimg.setVisibility(View.GONE);
        prmessageimg.setVisibility(View.GONE);
        prmoreinfo.setVisibility(View.GONE);
        imgeditpropic.setVisibility(View.GONE);
        imgeditproname.setVisibility(View.GONE);
        imgdelpropic.setVisibility(View.GONE);
        imgdelcoverpic.setVisibility(View.GONE);
        profileextrinfo.setVisibility(View.GONE);
        prfriendtxt.setVisibility(View.GONE);
        prfollowtxt.setVisibility(View.GONE);
        prmessagetxt.setVisibility(View.GONE);
        viewprofileactlast.setVisibility(View.GONE);
        constfrd.setVisibility(View.GONE);
        constfrdfollow.setVisibility(View.GONE);
        constmessage.setVisibility(View.GONE);

        istaggedbuttext.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl192"));
        textshowontag=istaggedbuttext.getText().toString();


        //--------------------------------------
        if (calltypedt.equals("myprofile") || calltypedt.equals("userpage")) {
            emptylayoutfrd.setVisibility(View.GONE);
            prfriendimg.setVisibility(View.GONE);
            prfollowimg.setVisibility(View.GONE);
            prmessageimg.setVisibility(View.GONE);
            prmoreinfo.setVisibility(View.GONE);
            imgeditpropic.setVisibility(View.GONE);
            imgeditproname.setVisibility(View.GONE);
            imgdelpropic.setVisibility(View.GONE);
            imgdelcoverpic.setVisibility(View.GONE);

            profileextrinfo.setVisibility(View.GONE);
            prfriendtxt.setVisibility(View.GONE);
            prfollowtxt.setVisibility(View.GONE);
            prmessagetxt.setVisibility(View.GONE);
            viewprofileactlast.setVisibility(View.GONE);
            aboutuser.setVisibility(View.VISIBLE);

            constfrd.setVisibility(View.GONE);
            constfrdfollow.setVisibility(View.GONE);
            constmessage.setVisibility(View.GONE);
        } else {
            loaduserprofile();
        }

        loadtortalcount();
        msgusernamests.setText("");
        onlinests.setVisibility(View.GONE);
        checkuseronlineornot();
        //--------------------------------------
        this.profilename.setText(actprousername);
        profilename.setOnClickListener(this);
        aboutuser.setOnClickListener(this);
        aboutuserjobprofile.setOnClickListener(this);
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap blurred = Blur.fastblur(mcxact, source, 10);
                source.recycle();
                return blurred;
            }

            @Override
            public String key() {
                return "blur()";
            }
        };

        Picasso.with(mcxact).load(profilecoverurl.replace("_lg", "_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).transform(transformation).into(imgcoverphoto, new Callback() {
            @Override
            public void onSuccess() {
                Picasso.with(mcxact).load(profilecoverurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgcoverphoto.getDrawable()).into(imgcoverphoto);
                iscoverphotosettemp="yes";
            }

            @Override
            public void onError() {
                //do smth when there is picture loading error
                Picasso.with(mcxact).load(R.drawable.defaultpostimage).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).into(imgcoverphoto);
                iscoverphotosettemp="no";
            }
        });
        imgcoverphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calltypedt.equals("myprofile") || calltypedt.equals("userpage")) {
                    callcngpropic="cover";
                    showeditpropic();
                }else{
                    Intent intent = new Intent(mcxact, Image_Full_Screen.class);
                    intent.putExtra("filename", profilecoverurl);
                    intent.putExtra("type", "profile");
                    mcxact.startActivity(intent);

                }
            }
        });
        if (profileusrtype.equals("User")) {
            Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(transformation).into(imgprophoto, new Callback() {
                @Override
                public void onSuccess() {
                    Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                    imgprophoto.setOval(true);
                    imgprophoto.setBorderWidthDP(0);
                    isprofilephotosettemp="yes";
                }

                @Override
                public void onError() {
                    //do smth when there is picture loading error
                    Picasso.with(mcxact).load(R.drawable.ic_account_circle_black_24dp).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_account_circle_black_24dp).into(imgprophoto);
                    imgprophoto.setOval(true);
                    imgprophoto.setBorderWidthDP(0);
                    isprofilephotosettemp="no";
                }
            });
        } else {
            Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(transformation).into(imgprophoto, new Callback() {
                @Override
                public void onSuccess() {
                    Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                    imgprophoto.setOval(true);
                    imgprophoto.setBorderWidthDP(0);
                    isprofilephotosettemp="yes";
                }

                @Override
                public void onError() {
                    //do smth when there is picture loading error
                    Picasso.with(mcxact).load(R.drawable.ic_account_balance_black_48dp).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_account_balance_black_48dp).into(imgprophoto);
                    imgprophoto.setOval(true);
                    imgprophoto.setBorderWidthDP(0);
                    isprofilephotosettemp="no";
                }
            });

        }


        imgprophoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calltypedt.equals("myprofile") || calltypedt.equals("userpage")) {
                    callcngpropic="profile";
                    showeditpropic();
                }else{
                    Intent intent = new Intent(mcxact, Image_Full_Screen.class);
                    intent.putExtra("filename", profilepicurl);
                    intent.putExtra("type", "profile");
                    mcxact.startActivity(intent);
                }

            }
        });
        shareprolink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String sharedatatxt = actprousername+((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl193");
                    sharedatatxt=sharedatatxt+((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl194");

                    sharedatatxt=sharedatatxt+"https://www.share.example/link/index.php?i=";
                    if (profileusrid.equals("0")) {
                        sharedatatxt = sharedatatxt + profileidforshare;
                    } else {
                        sharedatatxt = sharedatatxt + profileusrid;
                    }
                    sharedatatxt = sharedatatxt + "&t=";
                    if (profileusrtype.equals("User")) {
                        sharedatatxt = sharedatatxt + "pr";
                    } else {
                        sharedatatxt = sharedatatxt + "bs";
                    }

                    sharedatatxt=sharedatatxt+"&l="+sellangcode;

                    if(profileusrtype.equals("User")){
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, sharedatatxt);
                    i.setType("text/plain");
                    mcxact.startActivity(i);
                    }else{

                        //For pages save the profile image to storage and share it with the link
                        String mPath = Environment.getExternalStorageDirectory().toString();
                        File dir = new File(mPath+"/BolaCapture");
                        dir.mkdirs();

                        String fname = "Image-"+ new Random().nextInt(10000) +".jpg";
                        File file = new File (dir, fname);



                        imgprophoto.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(imgprophoto.getDrawingCache());
                        imgprophoto.setDrawingCacheEnabled(false);


                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        Uri uri = Uri.parse(file.toString());

                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedatatxt);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        sharingIntent.setType("image/*");
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        mcxact.startActivity(Intent.createChooser(sharingIntent,"send" ));

                    }


            }
        });

        //--------------------------
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcxact));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);
        //--------------------------
        islast = false;
        islodingdatapost = false;
        postList = new ArrayList<>();
        readapter = new AdapterPost(mcxact, postList, usercode, sellangcode, actvusercode, actvusertype,actvusername, profileusrname,"");
        recyclerView.setAdapter(readapter);//SET ADAPTER
        limit = 10;
        offset = 0;
        if (calltypedt.equals("myprofile")) {
            post postdt1 = new post("", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "statusfriend", "profile",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "");
            readapter.add(postdt1);//FOR STATUS
        }
        post postdt1 = new post("", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "yes", "profile",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        readapter.add(postdt1);//FOR data Shimmer 1st

        //post photos grid
        postdt1 = new post(profileusrcode, profileusrid, profileusrtype,
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "",
                "showphotogrid", "profile",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        readapter.add(postdt1);

        loaddatapost(limit,offset,"first");


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                msgusernamests.setText("");
                onlinests.setVisibility(View.GONE);
                checkuseronlineornot();

                if (!calltypedt.equals("myprofile") && !calltypedt.equals("userpage")) {
                    loaduserprofile();
                }

                loadtortalcount();

                islast = false;
                islodingdatapost = false;
                postList = new ArrayList<>();
                readapter = new AdapterPost(mcxact, postList, usercode, sellangcode, actvusercode, actvusertype,actvusername, profileusrname,"");
                recyclerView.setAdapter(readapter);//SET ADAPTER
                limit = 10;//DEFIND LIMIT VALUE INITIALLY
                offset = 0;//DEFIND OFFSET VALUE INITIALLY
                if (calltypedt.equals("myprofile")) {
                    post postdt1 = new post("", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "",
                            "statusfriend", "profile",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "");
                    readapter.add(postdt1);//FOR STATUS
                }
                post postdt1 = new post("", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "",
                        "yes", "profile",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "");
                readapter.add(postdt1);//FOR data Shimmer 1st


                //post photos grid
                postdt1 = new post(profileusrcode, profileusrid, profileusrtype,
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "",
                        "showphotogrid", "profile",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "");
                readapter.add(postdt1);

                //------------------
                loaddatapost(limit,offset,"first");
                //------------------

            }
        });


        nestedscoll.setOnScrollChangeListener(new OnVerticalNestedScrollListener(){
            @Override
            public void onScrolledToBottom() {
                //loadmore function
                if(islast==false&&islodingdatapost==false){
                    islodingdatapost = true;
                    loaddatapost(limit,offset,"second");
                }
            }
        });
        //-----------------------------------------------
        imgeditpropic.setOnClickListener(this);
        imgeditproname.setOnClickListener(this);
        imgdelpropic.setOnClickListener(this);
        imgdelcoverpic.setOnClickListener(this);
        profileextrinfo.setOnClickListener(this);
        prfriendimg.setOnClickListener(this);
        prfriendtxt.setOnClickListener(this);
        prfollowimg.setOnClickListener(this);
        prfollowtxt.setOnClickListener(this);
        prmessageimg.setOnClickListener(this);
        prmessagetxt.setOnClickListener(this);
        prmoreinfo.setOnClickListener(this);
        prffrdcnt.setOnClickListener(this);
        prfflwcnt.setOnClickListener(this);


        //------------------------------------
        updateprofilename = new StringRequest(Request.Method.POST, updatepronameurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String timeline) {
                stoploading();
                System.out.println("Response te status " + timeline);
                if (timeline.equals("success")) {
                    if (calltypedt.equals("myprofile")) {

                        if(profileusrtype.equals("User")){
                            SQLiteDatabase db = mcxact.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                            db.execSQL("update userbsnacc set name=? where status='active'", new Object[]{strregusrname});
                            if(actvusertype.equals("User")){
                                db.execSQL("update userlogin set firstname=? where loginid=1", new Object[]{strregusrname});
                            }
                            db.close();

                            mcxact.finishAffinity();
                            ActivityCompat.finishAffinity(mcxact);
                            Intent i = new Intent(mcxact, home.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", strregusrname);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", totalcount);
                            i.putExtra("totalcountmsg", totalcountmsg);
                            i.putExtra("isupdatefromprofile", "yes");
                            mcxact.startActivity(i);
                            mcxact.finish();

                        }else{
                            SQLiteDatabase db = mcxact.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                            db.execSQL("update userbsnacc set name=? where status='active'", new Object[]{strregbsnname});
                            if(actvusertype.equals("User")){
                                db.execSQL("update userlogin set firstname=? where loginid=1", new Object[]{strregbsnname});
                            }
                            db.close();

                            mcxact.finishAffinity();
                            ActivityCompat.finishAffinity(mcxact);
                            Intent i = new Intent(mcxact, home.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", strregbsnname);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", totalcount);
                            i.putExtra("totalcountmsg", totalcountmsg);
                            i.putExtra("isupdatefromprofile", "yes");

                            mcxact.startActivity(i);
                            mcxact.finish();


                        }

                    } else {
                        if(profileusrtype.equals("User")){
                            profilename.setText(strregusrname);
                        }else{
                            profilename.setText(strregbsnname);
                        }

                        diagcngusername.dismiss();
                    }
                } else {
                    String showtxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl195");
                    String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                    builder.setMessage(showtxt);
                    builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                Log.d("Error.Response", error.toString());
                String showtxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl195");
                String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                builder.setMessage(showtxt);
                builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.setCancelable(false);
                builder.show();

            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("testdt", "testdt");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("isnewcode", "yes");
                params.put("usercode", profileusrcode);
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);
                if(profileusrtype.equals("User")){
                    params.put("strregusrname", strregusrname);
                    params.put("strregdobtxt", strregdobtxt);
                    params.put("strregusrcnt", strregusrcnt);
                    params.put("strregusraltcnt", strregusraltcnt);
                    params.put("strregusremail", strregusremail);
                    params.put("strregusrwebsite", strregusrwebsite);
                    params.put("strregusrpincode", strregusrpincode);
                    params.put("strregusraddress", strregusraddress);
                    params.put("strregusreducation", strregusreducation);
                    params.put("strregusrskills", strregusrskills);
                    params.put("strregusrhobby", strregusrhobby);
                    params.put("strregusrabout", strregusrabout);
                    params.put("strregusrproffesion", strregusrproffesion);
                    params.put("strregusrcompname", strregusrcompname);
                    params.put("strregusrcompcnt", strregusrcompcnt);
                    params.put("strregusrfathername", strregusrfathername);
                    params.put("strregusrmothername", strregusrmothername);
                    params.put("strregusrdistrict", strregusrdistrict);
                    params.put("strregusrtaluka", strregusrtaluka);
                    params.put("strregusrvillage", strregusrvillage);
                    params.put("strgender", strgender);
                }else {
                    params.put("strbsnname", strregbsnname);
                    params.put("strregbsncnt", strregbsncnt);
                    params.put("strregbsnaltcnt", strregbsnaltcnt);
                    params.put("strregbsnemail", strregbsnemail);
                    params.put("strregbsnwebsite", strregbsnwebsite);
                    params.put("strregbsnpincode", strregbsnpincode);

                    params.put("strregbsndistrict", strregbsndistrict);
                    params.put("strregbsntaluka", strregbsntaluka);
                    params.put("strregbsnvillage", strregbsnvillage);
                    params.put("strregbsnaddress", strregbsnaddress);
                    params.put("strregbsnlocation", strregbsnlocation);
                    params.put("strregbsntiming", strregbsntiming);
                    params.put("strregbsndesc", strregbsndesc);


                    params.put("isserviceselected", "yes");
                    int tottotalservice=serviceList.size();
                    for (int i = 0; i < serviceList.size(); i++) {
                        String serviceid=serviceList.get(i).getserviceid();
                        params.put("userserviceid" + String.valueOf(i), serviceid);
                    }
                    params.put("totalcountservice",  String.valueOf(tottotalservice));


                }



                return params;
            }
        };
        updateprofilename.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error)
                    throws VolleyError {

            }
        });
        //---------------------------
        urlremovepropicreq = new StringRequest(Request.Method.POST, urlremovepropic, new Response.Listener<String>() {

            @Override
            public void onResponse(String timeline) {
                stoploading();
                Log.d("Response post", timeline.toString());
                System.out.println(timeline);
                if (timeline.contains("success")) {

                    Transformation transgenericcover = new Transformation() {
                        @Override
                        public Bitmap transform(Bitmap source) {
                            Bitmap blurred = Blur.fastblur(mcxact, source, 10);
                            source.recycle();
                            return blurred;
                        }

                        @Override
                        public String key() {
                            return "blur()";
                        }
                    };


                    if (callcngpropic.equals("cover")) {
                        Picasso.with(mcxact).load(profilecoverurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).transform(transgenericcover).into(imgcoverphoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(mcxact).load(profilecoverurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgcoverphoto.getDrawable()).into(imgcoverphoto);
                                iscoverphotosettemp="yes";

                            }

                            @Override
                            public void onError() {
                                //do smth when there is picture loading error
                                Picasso.with(mcxact).load(R.drawable.defaultpostimage).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).into(imgcoverphoto);
                                iscoverphotosettemp="no";
                            }
                        });
                    } else {
                        if (profileusrtype.equals("User")) {
                            Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(transgenericcover).into(imgprophoto, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                    imgprophoto.setOval(true);
                                    imgprophoto.setBorderWidthDP(0);
                                    isprofilephotosettemp="yes";
                                }

                                @Override
                                public void onError() {
                                    //do smth when there is picture loading error
                                    Picasso.with(mcxact).load(R.drawable.ic_account_circle_black_24dp).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_account_circle_black_24dp).into(imgprophoto);
                                    imgprophoto.setOval(true);
                                    imgprophoto.setBorderWidthDP(0);
                                    isprofilephotosettemp="no";
                                }
                            });
                        } else {
                            Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(transgenericcover).into(imgprophoto, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                    imgprophoto.setOval(true);
                                    imgprophoto.setBorderWidthDP(0);
                                    isprofilephotosettemp="yes";
                                }

                                @Override
                                public void onError() {
                                    //do smth when there is picture loading error
                                    Picasso.with(mcxact).load(R.drawable.ic_account_balance_black_48dp).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_account_balance_black_48dp).into(imgprophoto);
                                    imgprophoto.setOval(true);
                                    imgprophoto.setBorderWidthDP(0);
                                    isprofilephotosettemp="no";
                                }
                            });
                        }


                    }
                    rotateangle = 0;
                    path = "no";
                    cngprofpic.dismiss();



                } else {
                    String showtxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl196");
                    String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                    builder.setMessage(showtxt);
                    builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                Log.d("Error.Response", error.toString());
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(urlremovepropicreq);

            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("removepic", "yes");
                params.put("usercode", profileusrcode);
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);
                params.put("callcngpropic", callcngpropic);
                return params;

            }
        };
        urlremovepropicreq.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error)
                    throws VolleyError {

            }
        });

        //---------------------------
        istaggedbuttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtaggedpost();
            }
        });
        istaggedbutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtaggedpost();
            }
        });
        //---------------------------
        loadprofileinfovolreq = new StringRequest(Request.Method.POST, loadprofileinfourl, new Response.Listener<String>() {

            @Override
            public void onResponse(String timeline) {
                stoploading();
                Log.d("Response post", timeline.toString());
                System.out.println(timeline);
                if(!timeline.equals("")&&!timeline.contains("Exception")) {

                    try {

                        JSONArray myroot = new JSONArray(timeline);
                        String userproinfo = "";
                        String servicelist = "";

                        for (int n = 0; n < myroot.length(); n++) {
                            JSONObject object = myroot.getJSONObject(n);
                            userproinfo = object.getString("userproinfo");

                            servicelist = object.getString("servicelist");

                        }

                        JSONArray getobject = new JSONArray(userproinfo);
                        for (int i = 0; i < getobject.length(); i++) {
                            if(profileusrtype.equals("User")){

                                if(calltypeprofile.equals("show")){
                                    JSONObject object = getobject.getJSONObject(i);
                                    String strregusrjoin = object.getString("strregusrjoin");
                                    String strregusrname = object.getString("strregusrname");
                                    String strgender = object.getString("strgender");
                                    String strregdobtxt = object.getString("strregdobtxt");
                                    String strregusrcnt = object.getString("strregusrcnt");
                                    String strregusraltcnt = object.getString("strregusraltcnt");
                                    String strregusremail = object.getString("strregusremail");
                                    String strregusrwebsite = object.getString("strregusrwebsite");
                                    String strregusraddress = object.getString("strregusraddress");
                                    String strregusrvillage = object.getString("strregusrvillage");
                                    String strregusrtaluka = object.getString("strregusrtaluka");
                                    String strregusrdistrict = object.getString("strregusrdistrict");
                                    String strregusrpincode = object.getString("strregusrpincode");
                                    String strregusreducation = object.getString("strregusreducation");
                                    String strregusrskills = object.getString("strregusrskills");
                                    String strregusrhobby = object.getString("strregusrhobby");
                                    String strregusrproffesion = object.getString("strregusrproffesion");
                                    String strregusrcompname = object.getString("strregusrcompname");
                                    String strregusrcompcnt = object.getString("strregusrcompcnt");
                                    String strregusrabout = object.getString("strregusrabout");
                                    String strregusrfathername = object.getString("strregusrfathername");
                                    String strregusrmothername = object.getString("strregusrmothername");

                                    if(!strregusrjoin.equals("")) {

                                        java.text.SimpleDateFormat format;
                                        String timejoin = strregusrjoin;

                                        long timeInMills = 0;
                                        if (timejoin != null) {
                                            format = new java.text.SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss");
                                            Date date = null;
                                            try {
                                                date = format.parse(timejoin);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (date != null) {
                                                timeInMills = date.getTime();
                                            }
                                        }
                                        int i1 = 524288;
                                        long now = timeInMills;
                                        String relativeDatePeriod = DateUtils
                                                .getRelativeDateTimeString(mcxact, now, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, i1).toString();

                                        String relativeDate = relativeDatePeriod;
                                        userjoinstr.setText(relativeDate);
                                        userjoin.setVisibility(View.VISIBLE);
                                        userjoinstr.setVisibility(View.VISIBLE);
                                    }

                                    usrnamestr.setText(strregusrname);
                                    usrname.setVisibility(View.VISIBLE);
                                    usrnamestr.setVisibility(View.VISIBLE);

                                    if(strgender.equals("male")){
                                        usrgenderstr.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl197"));
                                        usrgenderstr.setVisibility(View.VISIBLE);
                                    }else if(strgender.equals("female")){
                                        usrgenderstr.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl198"));
                                        usrgenderstr.setVisibility(View.VISIBLE);

                                    }else if(strgender.equals("other")){
                                        usrgenderstr.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl199"));
                                        usrgenderstr.setVisibility(View.VISIBLE);

                                    }

                                    if(!strregdobtxt.equals("null")) {
                                        usrdobstr.setText(strregdobtxt);
                                        usrdob.setVisibility(View.VISIBLE);
                                        usrdobstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusrcnt.equals("")) {
                                        usrcontactstr.setText(strregusrcnt);
                                        usrcontact.setVisibility(View.VISIBLE);
                                        usrcontactstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusraltcnt.equals("")) {
                                        usraltcontactstr.setText(strregusraltcnt);
                                        usraltcontact.setVisibility(View.VISIBLE);
                                        usraltcontactstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusremail.equals("")) {
                                        usremailstr.setText(strregusremail);
                                        usremail.setVisibility(View.VISIBLE);
                                        usremailstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusrwebsite.equals("")) {
                                        usrwebsitestr.setText(strregusrwebsite);
                                        usrwebsite.setVisibility(View.VISIBLE);
                                        usrwebsitestr.setVisibility(View.VISIBLE);
                                    }

                                    String address = "";
                                    if(!strregusraddress.equals("")) {
                                        address = address + strregusraddress + ", ";
                                    }
                                    if(!strregusrvillage.equals("")) {
                                        address = address + strregusrvillage + ", ";
                                    }
                                    if(!strregusrtaluka.equals("")) {
                                        address = address + strregusrtaluka + ", ";
                                    }
                                    if(!strregusrdistrict.equals("")) {
                                        address = address + strregusrdistrict;
                                    }

                                    if(!strregusrpincode.equals("")) {
                                        address = address + " - "+strregusrpincode;
                                    }

                                    if(!address.equals("")) {
                                        usraddressstr.setText(address);
                                        usraddress.setVisibility(View.VISIBLE);
                                        usraddressstr.setVisibility(View.VISIBLE);
                                    }


                                    if(!strregusreducation.equals("")) {
                                        usreducationstr.setText(strregusreducation);
                                        usreducation.setVisibility(View.VISIBLE);
                                        usreducationstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!strregusrskills.equals("")) {
                                        usrskillsstr.setText(strregusrskills);
                                        usrskills.setVisibility(View.VISIBLE);
                                        usrskillsstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!strregusrhobby.equals("")) {
                                        usrhobbystr.setText(strregusrhobby);
                                        usrhobby.setVisibility(View.VISIBLE);
                                        usrhobbystr.setVisibility(View.VISIBLE);
                                    }

                                    if(!strregusrproffesion.equals("")) {
                                        usrprofessionstr.setText(strregusrproffesion);
                                        usrprofession.setVisibility(View.VISIBLE);
                                        usrprofessionstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!strregusrcompname.equals("")) {
                                        usrcompnnamestr.setText(strregusrcompname);
                                        usrcompnname.setVisibility(View.VISIBLE);
                                        usrcompnnamestr.setVisibility(View.VISIBLE);
                                    }

                                    if(!strregusrcompcnt.equals("")) {
                                        usrcompnnamecntstr.setText(strregusrcompcnt);
                                        usrcompnnamecnt.setVisibility(View.VISIBLE);
                                        usrcompnnamecntstr.setVisibility(View.VISIBLE);
                                    }


                                    if(!strregusrabout.equals("")) {
                                        usraboutstrr.setText(strregusrabout);
                                        usrabout.setVisibility(View.VISIBLE);
                                        usraboutstrr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusrfathername.equals("")) {
                                        usrfathernamestr.setText(strregusrfathername);
                                        usrfathername.setVisibility(View.VISIBLE);
                                        usrfathernamestr.setVisibility(View.VISIBLE);
                                    }
                                    if(!strregusrmothername.equals("")) {
                                        usrmothernamestr.setText(strregusrmothername);
                                        usrmothername.setVisibility(View.VISIBLE);
                                        usrmothernamestr.setVisibility(View.VISIBLE);
                                    }

                                }else{
                                    JSONObject object = getobject.getJSONObject(i);
                                    String isverifieduser = object.getString("isverifieduser");
                                    regusrname1.setText(object.getString("strregusrname"));
                                    if(isverifieduser.equals("yes")){
                                        regusrname1.setEnabled(false);
                                    }
                                    String strregdobtxt = object.getString("strregdobtxt");
                                    if(strregdobtxt.equals("null")){
                                        strregdobtxt="";
                                    }
                                    regdobtxt1.setText(strregdobtxt);
                                    regusrcnt1.setText( object.getString("strregusrcnt"));
                                    regusraltcnt1.setText(object.getString("strregusraltcnt"));
                                    regusremail1.setText( object.getString("strregusremail"));
                                    regusrwebsite1.setText( object.getString("strregusrwebsite"));
                                    regusrpincode1.setText( object.getString("strregusrpincode"));
                                    regusraddress1.setText( object.getString("strregusraddress"));
                                    regusreducation1.setText(object.getString("strregusreducation"));
                                    regusrskills1. setText(object.getString("strregusrskills"));
                                    regusrhobby1.setText( object.getString("strregusrhobby"));
                                    regusrabout1.setText( object.getString("strregusrabout"));
                                    regusrproffesion1.setText( object.getString("strregusrproffesion"));
                                    regusrcompname1.setText( object.getString("strregusrcompname"));
                                    regusrcompcnt1.setText( object.getString("strregusrcompcnt"));
                                    regusrfathername1.setText(object.getString("strregusrfathername"));
                                    regusrmothername1.setText( object.getString("strregusrmothername"));
                                    String strgender = object.getString("strgender");
                                    if(strgender.equals("male")){
                                        radiomale.setChecked(true);
                                    }else if(strgender.equals("female")){
                                        radiofemale.setChecked(true);
                                    }else if(strgender.equals("other")){
                                        radioother.setChecked(true);
                                    }else{
                                        radiomale.setChecked(false);
                                        radiofemale.setChecked(false);
                                        radioother.setChecked(false);
                                    }

                                    if(isverifieduser.equals("yes")){
                                        radiomale.setEnabled(false);
                                        radiofemale.setEnabled(false);
                                        radioother.setEnabled(false);
                                    }

                                    String strregusrdistrict=object.getString("strregusrdistrict");
                                    if(!strregusrdistrict.equals("")){
                                        regdistrcictusr.add(strregusrdistrict);
                                        regusrdistrict.setItems(regdistrcictusr);

                                        regusrdistrict.setSelectedIndex(regdistrcictusr.size() - 1);
                                    }
                                    String strregusrtaluka=object.getString("strregusrtaluka");
                                    if(!strregusrtaluka.equals("")){
                                        regtalukausr.add(strregusrtaluka);
                                        regusrtaluka.setItems(regtalukausr);

                                        regusrtaluka.setSelectedIndex(regtalukausr.size() - 1);
                                    }

                                    String strregusrvillage=object.getString("strregusrvillage");
                                    if(!strregusrvillage.equals("")){
                                        regvillageusr.add(strregusrvillage);
                                        regusrvillage.setItems(regvillageusr);

                                        regusrvillage.setSelectedIndex(regvillageusr.size() - 1);
                                    }

                                }

                            }else{
                                if(calltypeprofile.equals("show")) {
                                    JSONObject object = getobject.getJSONObject(i);
                                    String strregbsnjoin = object.getString("strregbsnjoin");
                                    String regbsnname = object.getString("regbsnname");
                                    String regbsncnt = object.getString("regbsncnt");
                                    String regbsnaltcnt = object.getString("regbsnaltcnt");
                                    String regbsnemail = object.getString("regbsnemail");
                                    String regbsnwebsite = object.getString("regbsnwebsite");
                                    String regbsnregno = object.getString("regbsnregno");
                                    String regbsnpincode = object.getString("regbsnpincode");
                                    String regbsndistrict = object.getString("regbsndistrict");
                                    String regbsntaluka = object.getString("regbsntaluka");
                                    String regbsnvillage = object.getString("regbsnvillage");
                                    String regbsnaddress = object.getString("regbsnaddress");
                                    String regbsntype = object.getString("regbsntype");
                                    String regbsnlocation = object.getString("regbsnlocation");
                                    String regbsntiming = object.getString("regbsntiming");
                                    String regbsndesc = object.getString("regbsndesc");
                                    if(!strregbsnjoin.equals("")) {

                                        java.text.SimpleDateFormat format;
                                        String timejoin = strregbsnjoin;

                                        long timeInMills = 0;
                                        if (timejoin != null) {
                                            format = new java.text.SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss");
                                            Date date = null;
                                            try {
                                                date = format.parse(timejoin);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (date != null) {
                                                timeInMills = date.getTime();
                                            }
                                        }
                                        int i1 = 524288;
                                        long now = timeInMills;
                                        String relativeDatePeriod = DateUtils
                                                .getRelativeDateTimeString(mcxact, now, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, i1).toString();

                                        String relativeDate = relativeDatePeriod;

                                        pagejoinstr.setText(relativeDate);
                                        pagejoin.setVisibility(View.VISIBLE);
                                        pagejoinstr.setVisibility(View.VISIBLE);
                                    }

                                    pagenamesatr.setText(regbsnname);
                                    pagename.setVisibility(View.VISIBLE);
                                    pagenamesatr.setVisibility(View.VISIBLE);


                                    if(!regbsncnt.equals("")) {
                                        pagecontactstr.setText(regbsncnt);
                                        pagecontact.setVisibility(View.VISIBLE);
                                        pagecontactstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!regbsnaltcnt.equals("")) {
                                        pagealtcontactstr.setText(regbsnaltcnt);
                                        pagealtcontact.setVisibility(View.VISIBLE);
                                        pagealtcontactstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!regbsnemail.equals("")) {
                                        pageemailstr.setText(regbsnemail);
                                        pageemail.setVisibility(View.VISIBLE);
                                        pageemailstr.setVisibility(View.VISIBLE);
                                    }
                                    if(!regbsnwebsite.equals("")) {
                                        pagewebsitestr.setText(regbsnwebsite);
                                        pagewebsite.setVisibility(View.VISIBLE);
                                        pagewebsitestr.setVisibility(View.VISIBLE);
                                    }

                                    if(!regbsnregno.equals("")) {
                                        pageregnostr.setText(regbsnregno);
                                        pageregno.setVisibility(View.VISIBLE);
                                        pageregnostr.setVisibility(View.VISIBLE);
                                    }



                                    String address = "";
                                    if(!regbsnaddress.equals("")) {
                                        address = address + regbsnaddress + ", ";
                                    }
                                    if(!regbsnvillage.equals("")) {
                                        address = address + regbsnvillage + ", ";
                                    }
                                    if(!regbsntaluka.equals("")) {
                                        address = address + regbsntaluka + ", ";
                                    }
                                    if(!regbsndistrict.equals("")) {
                                        address = address + regbsndistrict;
                                    }

                                    if(!regbsnpincode.equals("")) {
                                        address = address + " - "+regbsnpincode;
                                    }

                                    if(!address.equals("")) {
                                        pageaddressstr.setText(address);
                                        pageaddress.setVisibility(View.VISIBLE);
                                        pageaddressstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!regbsntype.equals("")) {
                                        pagetypestr.setText(regbsntype);
                                        pagetype.setVisibility(View.VISIBLE);
                                        pagetypestr.setVisibility(View.VISIBLE);
                                    }

                                    if(!regbsnlocation.equals("")) {
                                        pagelocationstr.setText(regbsnlocation);
                                        pagelocation.setVisibility(View.VISIBLE);
                                        pagelocationstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!regbsntiming.equals("")) {
                                        pagetimingstr.setText(regbsntiming);
                                        pagetiming.setVisibility(View.VISIBLE);
                                        pagetimingstr.setVisibility(View.VISIBLE);
                                    }

                                    if(!regbsndesc.equals("")) {
                                        pagedescstr.setText(regbsndesc);
                                        pagedesc.setVisibility(View.VISIBLE);
                                        pagedescstr.setVisibility(View.VISIBLE);
                                    }

                                }else{
                                    JSONObject object = getobject.getJSONObject(i);

                                    regbsnname1.setText( object.getString("regbsnname"));
                                    regbsncnt1.setText( object.getString("regbsncnt"));
                                    regbsnaltcnt1.setText( object.getString("regbsnaltcnt"));
                                    regbsnemail1.setText( object.getString("regbsnemail"));
                                    regbsnwebsite1.setText( object.getString("regbsnwebsite"));
                                    regbsnpincode1.setText( object.getString("regbsnpincode"));

                                    String regbsndistrict=object.getString("regbsndistrict");
                                    if(!regbsndistrict.equals("")){
                                        regdistrcict.add(regbsndistrict);
                                        includeProfile.this.regbsndistrict.setItems(regdistrcict);

                                        includeProfile.this.regbsndistrict.setSelectedIndex(regdistrcict.size() - 1);
                                    }
                                    String regbsntaluka=object.getString("regbsntaluka");
                                    if(!regbsntaluka.equals("")){
                                        regtaluka.add(regbsntaluka);
                                        includeProfile.this.regbsntaluka.setItems(regtaluka);

                                        includeProfile.this.regbsntaluka.setSelectedIndex(regtaluka.size() - 1);
                                    }

                                    String regbsnvillage=object.getString("regbsnvillage");
                                    if(!regbsnvillage.equals("")){
                                        regvillage.add(regbsnvillage);
                                        includeProfile.this.regbsnvillage.setItems(regvillage);

                                        includeProfile.this.regbsnvillage.setSelectedIndex(regvillage.size() - 1);
                                    }


                                    regbsnaddress1.setText( object.getString("regbsnaddress"));

                                    String regbsnlocation=object.getString("regbsnlocation");
                                    if(!regbsnlocation.equals("")){
                                        reglocation.add(regbsnlocation);
                                        includeProfile.this.regbsnlocation.setItems(reglocation);

                                        includeProfile.this.regbsnlocation.setSelectedIndex(reglocation.size() - 1);
                                    }

                                    regbsntiming1.setText( object.getString("regbsntiming"));
                                    regbsndesc1.setText( object.getString("regbsndesc"));


                                }

                            }
                        }
                        if(!profileusrtype.equals("User")){

                            JSONArray getserviceobject = new JSONArray(servicelist);
                            boolean isgetarr=false;
                            String strser="";
                            for (int i = 0; i < getserviceobject.length(); i++) {
                                isgetarr=true;
                                JSONObject object = getserviceobject.getJSONObject(i);

                                String serviceid = object.getString("serviceid");
                                String servicename = object.getString("servicename");

                                if(calltypeprofile.equals("show")){
                                   strser=strser+servicename+"\n";

                                }else{
                                    servicelist servicelistcom = new servicelist(serviceid, servicename);
                                    serviceadapter.add(servicelistcom);
                                }

                            }
                            if(calltypeprofile.equals("show")){
                                if(isgetarr) {
                                    pageservicestr.setText(strser);
                                    pageservice.setVisibility(View.VISIBLE);
                                    pageservicestr.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }catch (JSONException e) {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("sellangcode", sellangcode);
                params.put("isnewcode", "yes");
                params.put("usercode", profileusrcode);
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);
                params.put("isnewcodeshowdata", "yes");
                params.put("calltypeprofile", calltypeprofile);

                return params;

            }
        };
        loadprofileinfovolreq.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error)
                    throws VolleyError {

            }
        });
        // Open the profile name editor directly when asked to complete the profile
        if(iscallmyprofilecomplete.equals("yes")){
            profilename.performClick();
        }



    }


}

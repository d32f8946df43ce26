/*
 * Builds and uploads a user post made of text plus up to ten images or one video, with tagged
 * users, a privacy level and, for complaint posts, a department and a district, taluka and
 * village. onCreate reads the launch extras, wires the widgets and may prefill text or media
 * shared from another app. Picker results arrive in onActivityResult, and videos over 200 MB go
 * through myvideocompression. Tag search, the department and place lists and the balance check are
 * Volley string requests on one queue, while the final upload runs in the sendaddpost AsyncTask as
 * a multipart POST. Activity fields such as selposprv, finalimages, videopath and taguserlist are
 * the state the click handlers fill and the upload task later reads.
 */
package com.branotor.bola;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.myadapter.ImageAdapter;
import com.branotor.bola.myadapter.TagUserAdapter;
import com.branotor.bola.myfun.CustomMultiPartEntity;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;
import com.vincent.videocompressor.VideoCompress;

import dk.nodes.filepicker.FilePickerActivity;
import dk.nodes.filepicker.uriHelper.FilePickerUriHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class PostAdd extends AppCompatActivity implements OnClickListener
{
    /**
     * Video chosen through the file picker. Every media-mode button and the video button reset it
     * to null, and a declined compression or a rejected file clears it as well.
     */
    Uri selectedVideoUri;
    /**
     * Request code for the file-picker activity that returns a video; onActivityResult matches it
     * to run the video branch.
     */
    private static final int SELECT_VIDEO = 1111;
    private static final String VIDEO_URI =
            "http://www-itec.uni-klu.ac.at/ftp/datasets/DASHDataset2014/BigBuckBunny/4sec/BigBuckBunny_4s_onDemand_2014_05_09.mpd";

    /**
     * Request code passed to requestPermissions for storage write and camera together;
     * onRequestPermissionsResult closes the screen unless both come back granted.
     */
    private static final int camWriteREeadExternalPer = 11;
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    ScrollView addpostscroll;

    public RequestQueue volleyqueue;

    /**
     * loaddialog is the horizontal percent dialog used for upload and video compression;
     * loaddialog_new is the indeterminate wait dialog used while Volley list and balance requests
     * run.
     */
    private ProgressDialog loaddialog,loaddialog_new;

    /**
     * Identity and language of the posting account, read from intent extras. actvusercode and
     * actvusertype go into the upload and the tag search, and sellangcode is handed to the
     * adapters and appended to the help page address.
     */
    String actvusername,actvusertype,actvusercode,sellangcode;

    /**
     * Kind of post, "normal" unless the intent says otherwise. "complaint" shows and validates the
     * department and place section; "shortvideo" hides the no-media and image options and forces
     * video mode.
     */
    public String userposttype;

    public RadioButton radioprivate,radiofriends,radiopublic,radiopublish;

    public EditText txtfldpost1;

    public Dialog addtag;

    public TextView butaddtag;
    public TextInputLayout tagnametypehere;
    public TextInputEditText tagnametypehereedit;

    public Button closeaddtag;
    private RecyclerView recyclerView,recyclerViewTag;

    Button butuploadimage;
    private static final int selectedphoto = 12;


    /**
     * Users tagged on the post, mirrored in useradapter. The handlers read it back from the
     * adapter before checking or posting, and the upload sends each entry as numbered usertagid
     * and usertagtype parts.
     */
    public List<taguserlist> taguserlist;

    public TagUserAdapter useradapter;

    /**
     * Display density, used to turn 250 dp into pixels for spinner dropdown heights; at density
     * 2.0 this gives 500 pixels.
     */
    public float scale;


    String myreceivedType;

    private ImageAdapter imageadapter;
    TextView publishinfo;
    /**
     * Smallest balance that allows publishing. The balance response computes income minus expense
     * and starts the upload only when the result is at least this value.
     */
    public Double bolapublishpostprice=10.0;

    /**
     * images holds the latest picker or shared selection before the size check; finalimages is the
     * list shown by the image adapter and the one whose files get uploaded.
     */
    ArrayList<Image> images;
    ArrayList<Image> finalimages;

    public TextView usrbsnlstttext;

    public ImageView usrbsnlstimage;

    /**
     * True while the tag dialog shows friend suggestions, false once a search is typed; the scroll
     * listener uses it to pick which loader fetches the next page.
     */
    public boolean issuggest=true;

    public StringRequest loaddistrcitvillagevolreq;

    RecyclerView recyclerViewusrbsnlist;

    public List<taguserlist> usrbsnlstList;

    public TagUserAdapter usrbsnlstreadapter;
    /**
     * Endpoint addresses built in onCreate from the urlapi string resource plus a script name.
     */
    public String loadurl,loaddistrcitvillage,loadurlsuggest;

    private String bolamoneyamount,bolmoneyuiurl;

    private StringRequest bolmoneyuirequest;

    public StringRequest loadcompdepartreq;

    public String loadcompdepart;

    String usercode;

    /**
     * Byte length of the multipart body, set just before the request runs so the progress listener
     * can turn bytes written into a percentage.
     */
    long totalSize = 0;

    /**
     * Selected privacy level: 0 for radioprivate, 1 for radiofriends, 2 for radiopublic, 3 for
     * radiopublish. It is sent as prvacyid, decides whether tags are allowed, and 3 routes posting
     * through the balance check.
     */
    int selposprv=0;

    /**
     * Guard that stops a second tag page or search from starting while one is in flight; both the
     * response and error listeners of the two loaders clear it.
     */
    public boolean islodingdatapost=false;

    /**
     * Paging window for the tag dialog lists. Each non-empty page moves offset on by limit, and
     * opening the dialog or starting a new search resets them to 15 and 0.
     */
    public int limit=15,offset=0;

    /**
     * Set when a page comes back empty or the request fails, so reaching the bottom of the list
     * stops asking for more.
     */
    public boolean islast=false;

    String istagged="no";

    String postuserpropic,postusrid,postusrname,postusrtype;

    /**
     * Values assembled in onClick for the upload. The complaint fields are blanked for other post
     * types, and prvacyid is the text form of selposprv.
     */
    public String postinfotype,departmenttype,district,taluka,village,prvacyid="0",posttext="",postanonomous;

    /**
     * Target feed id sent as horiid; onClick picks it from the privacy level, whether the screen
     * came from a feed, and the account type.
     */
    public String horiid="0";

    /**
     * One of "image", "video" or "no", chosen in onClick from what is attached; sendaddpost uses
     * it to decide which files to add.
     */
    public String posttypedt="";

    String receivedText,receivedTextreal;

    int numberofimage=0;

    RadioGroup regdepartmentlistradio;

    /**
     * Item lists for the complaint spinners. Item 0 of each is a localized placeholder, and every
     * rebuild starts with it again.
     */
    ArrayList<String> regdepartment;

    ArrayList<String> regdistrcict;

    ArrayList<String> regtaluka;

    ArrayList<String> regvillage;

    /**
     * Placeholder texts kept so validation can tell a spinner still on its first item from a real
     * choice and blank it.
     */
    String regdepartmentone;

    String distrcictone;

    String talukaone;

    String villageone;

    public RadioButton radionoanomy,radioyesanomy,radiono,radioimage,radiovideo;

    TextView txtmoreinfo,headpost,txtupldtype;

    ImageView txtmoreinfoimg;

    MaterialSpinner regdepartmentlist,regbsndistrict,regbsntaluka,regbsnvillage;

    Button butuploadpost,butuploadvideo;

    String totalcount,profileusrname;

    String callfromtype;

    FrameLayout main_media_frame;

    VideoView postvideo;

    private String isstatuspost;

    String subcatname,subcatid,issubcatload;

    MediaController mediaController;

    /**
     * Path of the chosen or compressed video; the empty string means no video is attached.
     */
    String videopath="";

    String isonlypublish,feedid,feedname,isfromfeed;

    /**
     * Counter behind generateViewId on devices below API 17; starts at 1 so 0 is never handed out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    String issharedfrmotherapp;


    /**
     * Forwards an original image path and its edited path to the image adapter's
     * setDataeditedimage. imageadapter is created in onCreate, so a call before that fails with a
     * null reference.
     */
    public void setimageedituri(String orgpath,String editpath)
    {
        imageadapter.setDataeditedimage(orgpath,editpath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and screen recording of this window; KEEP_SCREEN_ON keeps
        // the display awake while the screen is open, including during uploads and compression.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_post_add);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // From API 23 these permissions are granted at run time. If either storage write or camera
        // is missing, both are requested together and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                System.out.println("Bothe");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, camWriteREeadExternalPer);
            }
        }


        // Local helper shared by later listeners in this method for SSL setup, language loading
        // and message boxes; handleSSLHandshake runs before any request in this class is created.
        myreqfun myreqfun = new myreqfun(this,this);
        myreqfun.handleSSLHandshake();

        // Each extra is copied only when present, so a missing key leaves the field null or at the
        // default assigned just before its check.
        Intent intent  = getIntent();
        if (intent.hasExtra("sellangcode"))
        {
            sellangcode = intent.getStringExtra("sellangcode");
        }

        if (intent.hasExtra("usercode"))
        {
            usercode = intent.getStringExtra("usercode");
        }

        if (intent.hasExtra("actvusercode"))
        {
            actvusercode = intent.getStringExtra("actvusercode");
        }


        if (intent.hasExtra("actvusertype"))
        {
            actvusertype = intent.getStringExtra("actvusertype");
        }

        if (intent.hasExtra("actvusername"))
        {
            actvusername = intent.getStringExtra("actvusername");
        }

        if (intent.hasExtra("profileusrname"))
        {
            profileusrname = intent.getStringExtra("profileusrname");
        }

        if (intent.hasExtra("totalcount"))
        {
            totalcount = intent.getStringExtra("totalcount");
        }



        callfromtype="";
        if (intent.hasExtra("callfromtype"))
        {
            callfromtype = intent.getStringExtra("callfromtype");
        }

        if (intent.hasExtra("postusrid"))
        {
            postusrid = intent.getStringExtra("postusrid");
        }

        if (intent.hasExtra("postusrname"))
        {
            postusrname = intent.getStringExtra("postusrname");
        }

        if (intent.hasExtra("postusrtype"))
        {
            postusrtype = intent.getStringExtra("postusrtype");
        }

        if (intent.hasExtra("postuserpropic"))
        {
            postuserpropic = intent.getStringExtra("postuserpropic");
            // Removes the profile picture URL prefix so the tag entry stores only the rest of the
            // path.
            postuserpropic = postuserpropic.replace(getString(R.string.urlapiprofpic),"");
        }

        isfromfeed="";
        if (intent.hasExtra("isfromfeed"))
        {
            isfromfeed = intent.getStringExtra("isfromfeed");
        }

        if (intent.hasExtra("feedid"))
        {
            feedid = intent.getStringExtra("feedid");
        }

        if (intent.hasExtra("feedname"))
        {
            feedname = intent.getStringExtra("feedname");
        }

        issubcatload="";
        if (intent.hasExtra("issubcatload"))
        {
            issubcatload = intent.getStringExtra("issubcatload");
        }

        subcatid="";
        if (intent.hasExtra("subcatid"))
        {
            subcatid = intent.getStringExtra("subcatid");
        }

        subcatname="";
        if (intent.hasExtra("subcatname"))
        {
            subcatname = intent.getStringExtra("subcatname");
        }



        userposttype="normal";
        if (intent.hasExtra("userposttype"))
        {
            userposttype = intent.getStringExtra("userposttype");
        }


        isstatuspost="no";
        if (intent.hasExtra("isstatuspost"))
        {
            isstatuspost = intent.getStringExtra("isstatuspost");
        }

        isonlypublish="no";
        isonlypublish="yes";

        if(issubcatload.equals("yes"))
        {
            isonlypublish="yes";
        }

        // Runs before the applanguage lookups below that label this screen.
        myreqfun.setlanguage(sellangcode,"dgaddpost");

        addpostscroll =(ScrollView)findViewById(R.id.addpostscroll);




        mediaController = new MediaController(PostAdd.this);
        // Whenever the page scrolls while a video path is set, the media controller popup is
        // hidden so it does not stay over content that has moved.
        addpostscroll.getViewTreeObserver().addOnScrollChangedListener( new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged() {

                if (mediaController!=null && videopath!="")
                {
                    mediaController.hide();
                }
            }
        });






        headpost = (TextView)findViewById(R.id.titaddpost);


        String postheadadd="";

        // On the publish path a non-empty feed name is added to the title as " : " plus the name;
        // an absent or empty name adds nothing.
        if (isonlypublish.equals("yes"))
        {
            if (feedname!=null && !feedname.equals(""))
            {
                postheadadd = " : "+feedname;
            }

        }

        // Title precedence: complaint first, then status post, then subcategory, which appends the
        // subcategory name in place of the feed name, and finally the normal label. Each title
        // starts with the account name.
        if (userposttype.equals("complaint"))
        {
            headpost.setText(actvusername+(String)((app_alwaysrun)getApplicationContext()).applanguage.get("upldcmplnt")+postheadadd);
        }
        else
        {
            if (isstatuspost.equals("yes"))
            {
                headpost.setText(actvusername+(String)((app_alwaysrun)getApplicationContext()).applanguage.get("upldstatus")+postheadadd);
            }
            else
            {
                if(issubcatload.equals("yes"))
                {
                    headpost.setText(actvusername+(String)((app_alwaysrun)getApplicationContext()).applanguage.get("lbl126")+" : "+subcatname);
                }
                else
                {
                    headpost.setText(actvusername+(String)((app_alwaysrun)getApplicationContext()).applanguage.get("lbl126")+postheadadd);
                }

            }

        }


        // Both dialogs and the request queue are created here, before any listener that can show a
        // dialog or add a request.
        loaddialog = new ProgressDialog(this);
        volleyqueue=Volley.newRequestQueue(this);
        loadurl =getString(R.string.urlapi)+"Load_Tag_UserList.php";
        loadurlsuggest =getString(R.string.urlapi)+"Suggest_Friend.php";
        loaddistrcitvillage =getString(R.string.urlapi)+"Load_Distrcict_Village.php";


        scale = getResources().getDisplayMetrics().density;

        loaddialog_new = new ProgressDialog(this);
        loadcompdepart =getString(R.string.urlapi)+"Load_Complaint_Department.php";
        bolmoneyuiurl =getString(R.string.urlapi)+"Bola_Money_UI.php";



        images = new ArrayList<>();
        finalimages = new ArrayList<>();

        publishinfo = (TextView)findViewById(R.id.publishinfo);
        publishinfo.setVisibility(VISIBLE);

        // Starts empty and is filled with the wall owner below when the post is made on someone's
        // wall.
        taguserlist = new ArrayList<>();
        butaddtag = (TextView)findViewById(R.id.butaddtag);
        recyclerViewTag = (RecyclerView) findViewById(R.id.addpostseluservi);


        butaddtag.setVisibility(VISIBLE);
        recyclerViewTag.setVisibility(VISIBLE);

        // Tag adapter in "tagadd" mode showing the chosen users in a horizontal row under the tag
        // button.
        useradapter = new TagUserAdapter(PostAdd.this,sellangcode,"tagadd");
        useradapter.setData(taguserlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PostAdd.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTag.setLayoutManager(layoutManager);
        recyclerViewTag.setAdapter(useradapter);


        butuploadimage = (Button)findViewById(R.id.butuploadimage);
        recyclerView = (RecyclerView) findViewById(R.id.addpostimagevi);
        main_media_frame = (FrameLayout)findViewById(R.id.main_media_frame_addpostvideo);
        postvideo = (VideoView)findViewById(R.id.addpostvideo);
        butuploadvideo = (Button)findViewById(R.id.butuploadvideo);


        // Horizontal strip of chosen images; its data list is the one read back as finalimages
        // when posting or going back.
        imageadapter = new ImageAdapter(this,sellangcode);
        LinearLayoutManager imagelayoutManager = new LinearLayoutManager(PostAdd.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(imagelayoutManager);
        recyclerView.setAdapter(imageadapter);

        // Image and video controls start hidden; the media-mode click run below decides which of
        // them appear.
        butuploadimage.setVisibility(GONE);
        recyclerView.setVisibility(GONE);


        main_media_frame.setVisibility(GONE);
        postvideo.setVisibility(GONE);
        butuploadvideo.setVisibility(GONE);



        radiono = (RadioButton)findViewById(R.id.radiono);
        radioimage = (RadioButton)findViewById(R.id.radioimage);
        radiovideo = (RadioButton)findViewById(R.id.radiovideo);


        // Each media-mode button clears picked images and any video, so a post never carries
        // content from a mode that is no longer selected. The "no" mode hides both the image and
        // video controls.
        radiono.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radiono.setChecked(true);
                radioimage.setChecked(false);
                radiovideo.setChecked(false);

                butuploadimage.setVisibility(GONE);
                recyclerView.setVisibility(GONE);

                images = new ArrayList<>();
                finalimages = new ArrayList<>();
                imageadapter.setData(finalimages);

                main_media_frame.setVisibility(GONE);
                postvideo.setVisibility(GONE);
                butuploadvideo.setVisibility(GONE);

                selectedVideoUri = null;
                videopath="";

            }
        });


        // Image mode shows the image picker button and strip and hides every video control.
        radioimage.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radiono.setChecked(false);
                radioimage.setChecked(true);
                radiovideo.setChecked(false);

                butuploadimage.setVisibility(VISIBLE);
                recyclerView.setVisibility(VISIBLE);

                images = new ArrayList<>();
                finalimages = new ArrayList<>();
                imageadapter.setData(finalimages);

                main_media_frame.setVisibility(GONE);
                postvideo.setVisibility(GONE);
                butuploadvideo.setVisibility(GONE);

                selectedVideoUri = null;
                videopath="";


            }
        });


        // Video mode shows only the video picker button; the player frame stays hidden until a
        // usable video has been chosen.
        radiovideo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radiono.setChecked(false);
                radioimage.setChecked(false);
                radiovideo.setChecked(true);

                butuploadimage.setVisibility(GONE);
                recyclerView.setVisibility(GONE);

                images = new ArrayList<>();
                finalimages = new ArrayList<>();
                imageadapter.setData(finalimages);

                main_media_frame.setVisibility(GONE);
                postvideo.setVisibility(GONE);
                butuploadvideo.setVisibility(VISIBLE);

                selectedVideoUri = null;
                videopath="";


            }
        });




        // Starts in image mode by running its click handler, which also gives the adapter fresh
        // empty lists.
        radioimage.callOnClick();

        //Video selection enable
        if (userposttype.equals("shortvideo"))
        {
            // Short videos keep only the video option visible and switch straight into video mode.
            radiono.setVisibility(INVISIBLE);
            radioimage.setVisibility(INVISIBLE);
            radiovideo.callOnClick();
        }


        // The tag, image, video and post buttons share onClick below, which tells them apart by
        // view reference.
        butaddtag.setOnClickListener(this);
        butuploadimage.setOnClickListener(this);

        butuploadvideo.setOnClickListener(this);
        butuploadpost = (Button)findViewById(R.id.butuploadpost);
        butuploadpost.setOnClickListener(this);

        radioprivate = (RadioButton)findViewById(R.id.radioprivate);
        radiofriends = (RadioButton)findViewById(R.id.radiofriends);
        radiopublic = (RadioButton)findViewById(R.id.radiopublic);
        radiopublish = (RadioButton)findViewById(R.id.radiopublish);

        // Privacy labels come from the loaded language strings, keys privacy0 to privacy3rs.
        radioprivate.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("privacy0"));
        radiofriends.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("privacy1"));
        radiopublic.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("privacy2"));
        radiopublish.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("privacy3rs"));


        if(isonlypublish.equals("yes"))
        {
            selposprv=3;
            radioprivate.setVisibility(GONE);
            radiofriends.setVisibility(GONE);
            radiopublic.setVisibility(GONE);
            radiopublish.setVisibility(VISIBLE);

            radiopublish.setChecked(true);
            radioprivate.setChecked(false);
            radiofriends.setChecked(false);
            radiopublic.setChecked(false);


        }
        else
        {
            selposprv=2;
            radioprivate.setVisibility(VISIBLE);
            if (actvusertype.equals("Business"))
            {
                radiofriends.setVisibility(VISIBLE);
            }
            else
            {
                radiofriends.setVisibility(VISIBLE);
            }
            radiopublic.setVisibility(VISIBLE);
            radiopublish.setVisibility(VISIBLE);

            radiopublic.setChecked(true);
            radioprivate.setChecked(false);
            radiofriends.setChecked(false);
            radiopublish.setChecked(false);


        }


        // Whatever the branch above chose, the privacy controls are set again here: all four
        // shown, none checked, and level 2 assumed until the next block picks the default.
        selposprv=2;
        radioprivate.setVisibility(VISIBLE);
        if (actvusertype.equals("Business"))
        {
            radiofriends.setVisibility(VISIBLE);
        }
        else
        {
            radiofriends.setVisibility(VISIBLE);
        }

        radiopublic.setVisibility(VISIBLE);
        radiopublish.setVisibility(VISIBLE);
        radiopublish.setChecked(false);
        radiopublic.setChecked(false);
        radioprivate.setChecked(false);
        radiofriends.setChecked(false);


        // Subcategory posts default to publish, level 3; all others default to public, level 2.
        if(issubcatload.equals("yes"))
        {
            radiopublish.setChecked(true);
            selposprv=3;
        }
        else
        {
            radiopublic.setChecked(true);
            selposprv=2;
        }

        // Subcategory posts hide the other three options, so publish stays the only visible and
        // checked choice.
        if(issubcatload.equals("yes"))
        {
            selposprv=3;
            radioprivate.setVisibility(GONE);
            radiofriends.setVisibility(GONE);
            radiopublic.setVisibility(GONE);
            radiopublish.setVisibility(VISIBLE);

            radiopublish.setChecked(true);
            radioprivate.setChecked(false);
            radiofriends.setChecked(false);
            radiopublic.setChecked(false);
        }




        // Choosing private empties the tag list through resetviewaddpost, so when tags exist the
        // user is asked to confirm first. "No" unchecks private and leaves selposprv at its
        // previous level.
        radioprivate.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                taguserlist = useradapter.getdata();
                if (!taguserlist.isEmpty())
                {
                    String msg =((app_alwaysrun)getApplicationContext()).applanguage.get("lbl127");
                    String yest =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("yes");
                    String nollvlmodetxt = (String)((app_alwaysrun)getApplicationContext()).applanguage.get("no");
                    AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                    builder.setMessage(msg);
                    builder.setPositiveButton(yest, new DialogInterface.OnClickListener()
                    {

                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which)
                        {

                            radioprivate.setChecked(true);
                            radiofriends.setChecked(false);
                            radiopublic.setChecked(false);
                            radiopublish.setChecked(false);

                            selposprv=0;
                            resetviewaddpost();

                        }
                    });
                    builder.setNegativeButton(nollvlmodetxt, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            radioprivate.setChecked(false);
                        }
                    });

                    // The dialog can only be closed with one of its buttons; back and outside taps
                    // do not dismiss it.
                    builder.setCancelable(false);

                    builder.show();

                }
                else
                {
                    radioprivate.setChecked(true);
                    radiofriends.setChecked(false);
                    radiopublic.setChecked(false);
                    radiopublish.setChecked(false);

                    selposprv=0;
                    resetviewaddpost();

                }


            }
        });

        // Friends, public and publish only move the check mark and selposprv; resetviewaddpost
        // keeps the tag controls visible for levels 1 to 3.
        radiofriends.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radioprivate.setChecked(false);
                radiofriends.setChecked(true);
                radiopublic.setChecked(false);
                radiopublish.setChecked(false);

                selposprv=1;
                resetviewaddpost();

            }
        });


        radiopublic.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radioprivate.setChecked(false);
                radiofriends.setChecked(false);
                radiopublic.setChecked(true);
                radiopublish.setChecked(false);

                selposprv=2;
                resetviewaddpost();

            }
        });

        radiopublish.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                radioprivate.setChecked(false);
                radiofriends.setChecked(false);
                radiopublic.setChecked(false);
                radiopublish.setChecked(true);

                selposprv=3;
                resetviewaddpost();

            }
        });

        // Applies tag visibility for the starting privacy level before any user interaction.
        resetviewaddpost();




        txtfldpost1 = (EditText)findViewById(R.id.txtfldpost1);
        // While the text field has focus it asks its parent not to intercept touches, so dragging
        // scrolls the long text inside the field instead of the whole ScrollView; returning false
        // lets the field handle the event as usual.
        txtfldpost1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (txtfldpost1.hasFocus())
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK)
                    {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });


        // A post made on someone's wall pre-tags that wall owner, built from the postusr extras
        // with an empty address.
        if (callfromtype.equals("wallpost"))
        {
            taguserlist taguserlist = new taguserlist(postusrid,postusrname,postusrtype,postuserpropic,"");
            this.taguserlist.add(taguserlist);
        }

        useradapter.setData(taguserlist);

        issharedfrmotherapp="";
        if (intent.hasExtra("issharedfrmotherapp"))
        {
            issharedfrmotherapp = intent.getStringExtra("issharedfrmotherapp");
        }

        // Content shared from another app arrives as a type plus paths or text; each branch fills
        // the text field and switches to the matching media mode before adding the file.
        if (issharedfrmotherapp.equals("yes"))
        {
            myreceivedType = "";
            if (intent.hasExtra("myreceivedType"))
            {
                myreceivedType = intent.getStringExtra("myreceivedType");
            }

            receivedText = "";
            if (intent.hasExtra("receivedText"))
            {
                receivedText = intent.getStringExtra("receivedText");
            }

            receivedTextreal = "";
            if (intent.hasExtra("receivedTextreal"))
            {
                receivedTextreal = intent.getStringExtra("receivedTextreal");
            }


            if (myreceivedType.equals("text"))
            {
                txtfldpost1 = (EditText) findViewById(R.id.txtfldpost1);
                // Plain text shares put receivedText into the field; the media branches instead
                // use receivedTextreal for the caption and receivedText for the path or path list.
                txtfldpost1.setText(receivedText);
            }
            else if(myreceivedType.equals("image"))
            {
                txtfldpost1 = (EditText) findViewById(R.id.txtfldpost1);
                txtfldpost1.setText(receivedTextreal);

                System.out.println("selected path "+receivedText);
                radioimage.callOnClick();

                // Size is rounded down to whole kilobytes and then whole megabytes, so 210,000,000
                // bytes gives 205,078 KB and then 200 MB, which is not over the limit. Only 201 MB
                // or more triggers the warning and skips the image.
                File MyfileMB = new File(receivedText);
                int sizeMB = (int) (MyfileMB.length() / 1024);
                int sizeMBreturn = sizeMB / 1024;
                System.out.println("size MB images : " + sizeMBreturn);

                if (sizeMBreturn > 200)
                {
                    String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103");

                    String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl104");

                    String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                    AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                    builder.setTitle(loginmsg);
                    builder.setMessage(clcbtntxtposted);
                    builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    builder.setCancelable(false);

                    builder.show();


                }
                else
                {
                    // Display name is the text after the last slash, so "/sdcard/DCIM/a.jpg"
                    // becomes "a.jpg"; a path with no slash keeps its whole text. Shared images
                    // get id 0.
                    String image = receivedText;
                    String imagen = image.substring(image.lastIndexOf("/") + 1);

                    Image latestimage = new Image(0, imagen, image);
                    images.add(latestimage);


                    // finalimages now refers to the same list object as images, and the adapter
                    // shows that list.
                    finalimages = images;
                    imageadapter.setData(finalimages);
                }
            }
            else if(myreceivedType.equals("video"))
            {
                txtfldpost1 = (EditText) findViewById(R.id.txtfldpost1);
                txtfldpost1.setText(receivedTextreal);

                System.out.println("selected path "+receivedText);
                radiovideo.callOnClick();

                // The shared path is treated like a picked video: anything over 200 MB is offered
                // for compression, smaller files play in the preview at once.
                videopath = receivedText;

                Log.i("hello","Video Path : "+ videopath);

                if ("" != videopath)
                {
                    File MyfileMB = new File(videopath);
                    int sizeMB = (int) (MyfileMB.length() / 1024);
                    int sizeMBreturn = sizeMB / 1024;
                    System.out.println("size MB : " + sizeMBreturn);

                    if (sizeMBreturn>200)
                    {
                        //Video compression
                        String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl105");
                        String yest =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("yes");
                        String nollvlmodetxt = (String)((app_alwaysrun)getApplicationContext()).applanguage.get("no");
                        AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                        builder.setMessage(loginmsg);
                        builder.setPositiveButton(yest, new DialogInterface.OnClickListener()
                        {

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Output goes into a BolaCapture folder on external storage,
                                // created if missing, under a random name from 0 to 9999, for
                                // example Video-4821.mp4. An existing file with the same name is
                                // not checked for.
                                String root = Environment.getExternalStorageDirectory().toString();
                                File destination = new File(root + "/BolaCapture");
                                destination.mkdirs();
                                int createRandomFileName = new Random().nextInt(10000);
                                File fileTo = new File(destination, "Video-" + createRandomFileName + ".mp4");
                                String destinationpath = fileTo.toString();

                                System.out.println("source"+videopath);
                                System.out.println("destination"+destinationpath);

                                myvideocompression(videopath,destinationpath);

                            }
                        });
                        builder.setNegativeButton(nollvlmodetxt, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Declining compression drops the video entirely and hides the
                                // player.
                                selectedVideoUri = null;
                                videopath = "";
                                main_media_frame.setVisibility(GONE);
                                postvideo.setVisibility(GONE);
                            }
                        });

                        builder.setCancelable(false);

                        builder.show();
                    }
                    else
                    {
                        // The preview frame is shown and the controller is anchored to the player
                        // before the file starts playing.
                        main_media_frame.setVisibility(VISIBLE);
                        postvideo.setVisibility(VISIBLE);

                        Uri uri = Uri.parse(videopath);


                        mediaController.setAnchorView(postvideo);
                        postvideo.setMediaController(mediaController);
                        postvideo.setVideoURI(uri);
                        postvideo.start();
                    }

                }
                else
                {
                    // An empty path is rejected with a message, and the video selection is
                    // cleared.
                    selectedVideoUri = null;
                    videopath = "";
                    main_media_frame.setVisibility(GONE);
                    postvideo.setVisibility(GONE);
                    String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl106");

                    String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl107");

                    String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                    AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                    builder.setTitle(loginmsg);
                    builder.setMessage(clcbtntxtposted);
                    builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    builder.setCancelable(false);

                    builder.show();
                }


            }
            else if(myreceivedType.equals("multi image"))
            {
                txtfldpost1 = (EditText) findViewById(R.id.txtfldpost1);
                txtfldpost1.setText(receivedTextreal);
                radioimage.callOnClick();

                System.out.println("path sel image : "+receivedText);
                int sizeMBreturn=0;
                boolean ismoresize=false;
                //Multiple images
                try
                {
                    // Expects a JSON array of objects each with a "path" key. A parse error stops
                    // reading, but images already added stay in the list.
                    JSONArray jsonarr = new JSONArray(receivedText);
                    for (int i = 0; i < jsonarr.length(); i++)
                    {
                        JSONObject jsonObject = jsonarr.getJSONObject(i);

                        String logimage = jsonObject.getString("path");

                        System.out.println("path sel image : " + logimage);

                        //Image size
                        File MyfileMB = new File(logimage);
                        int sizeMB = (int) (MyfileMB.length() / 1024);
                        // Each file adds its own rounded-down megabytes, so three files of 1.9 MB
                        // count as 1 each for a total of 3. The file that pushes the running total
                        // past 200 is not added, and the loop stops there.
                        sizeMBreturn = sizeMBreturn + sizeMB / 1024;
                        System.out.println("size MB images : " + sizeMBreturn);

                        if (sizeMBreturn > 200)
                        {
                            ismoresize=true;
                            break;
                        }

                        String image = logimage;
                        String imagen = image.substring(image.lastIndexOf("/") + 1);

                        Image latestimage = new Image(0, imagen, image);
                        images.add(latestimage);


                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


                // Images read before the limit or a parse error are still shown, and the size
                // message appears only when the limit stopped the loop.
                finalimages = images;
                imageadapter.setData(finalimages);


                if (ismoresize==true)
                {

                    String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl128");

                    String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                    AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                    builder.setMessage(clcbtntxtposted);
                    builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    builder.setCancelable(false);

                    builder.show();
                }


            }

        }




        txtmoreinfo = (TextView)findViewById(R.id.txtmoreinfo);
        txtmoreinfoimg = (ImageView)findViewById(R.id.txtmoreinfoimg);

        txtmoreinfo.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("readmore"));

        // The text and the icon both open the same help page through showmoreinfo.
        txtmoreinfo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showmoreinfo();
            }
        });

        txtmoreinfoimg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showmoreinfo();

            }
        });


        // Complaint posts relabel the form, load departments and then the place lists, and use the
        // anonymity choice; other post types hide the whole complaint section.
        if (userposttype.equals("complaint"))
        {

            regdepartmentlistradio = (RadioGroup) findViewById(R.id.regdepartmentlistradio);

            TextView txtfldpost = (TextView) findViewById(R.id.txtfldpost);
            txtupldtype = (TextView) findViewById(R.id.txtupldtype);
            TextView txtupldtypeanomy = (TextView) findViewById(R.id.txtupldtypeanomy);

            TextView txtregdepartmentlist = (TextView) findViewById(R.id.txtregdepartmentlist);


            txtfldpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("compupldname"));
            txtupldtype.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("compupldattach"));
            butuploadpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("compupldbutton"));
            txtupldtypeanomy.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("anonimouspost"));
            txtregdepartmentlist.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("regdepartmentone"));

            regdepartmentlist = (MaterialSpinner)findViewById(R.id.regdepartmentlist);
            regbsndistrict = (MaterialSpinner)findViewById(R.id.regbsndistrict);
            regbsntaluka = (MaterialSpinner)findViewById(R.id.regbsntaluka);
            regbsnvillage = (MaterialSpinner)findViewById(R.id.regbsnvillage);

            // Fills the department chooser and, after a non-empty response, starts the district,
            // taluka and village cascade.
            setloadcompdepart();



            // Picking a district reloads the talukas for that name and resets the village spinner
            // to its placeholder.
            regbsndistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                    setdistrictspinner("distrcict",item);
                }
            });


            // Picking a taluka reloads the villages for that name; the village spinner has no
            // listener of its own.
            regbsntaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item)
                {

                    setdistrictspinner("taluka",item);
                }
            });

            radionoanomy = (RadioButton) findViewById(R.id.radionoanomy);
            radioyesanomy = (RadioButton) findViewById(R.id.radioyesanomy);

            radionoanomy.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("no"));
            radioyesanomy.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("yes"));




            // The two anonymity buttons are kept exclusive by hand; onClick reads which one is
            // checked into postanonomous, "1" for yes and "0" for no.
            radionoanomy.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    radionoanomy.setChecked(true);
                    radioyesanomy.setChecked(false);

                }
            });

            radioyesanomy.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    radionoanomy.setChecked(false);
                    radioyesanomy.setChecked(true);

                }
            });

        }


        else
        {
            // Non-complaint posts hide the department and place section, so those spinners are
            // never looked up or loaded.
            ConstraintLayout temp = (ConstraintLayout) findViewById(R.id.complaintposttype);
            temp.setVisibility(View.GONE);
        }


        // Balance request used only for level 3 posts. It is built once here and queued again each
        // time publishing is confirmed in onClick.
        bolmoneyuirequest =new StringRequest(Method.POST, bolmoneyuiurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Response post", response.toString());
                stoploading_new();
                // An empty body only closes the wait dialog; neither the upload nor the warning
                // happens.
                if (!response.equals(""))
                {
                    try
                    {
                        JSONArray jsonarr = new JSONArray(response);
                        JSONObject jsonObject = jsonarr.getJSONObject(0);

                        String bolaincome = jsonObject.getString("bolaincome");
                        String bolaexpense = jsonObject.getString("bolaexpense");

                        double d_bolaincome =  Double.parseDouble(bolaincome);
                        double d_bolaexpense =  Double.parseDouble(bolaexpense);

                        // Balance is income minus expense from the first array element, for
                        // example 25.5 minus 12.0 gives 13.5, which meets the price of 10.0 and
                        // starts the upload; 8.0 would show the not-enough-balance dialog instead.
                        double d_bolamoneyamount=d_bolaincome-d_bolaexpense;

                        bolamoneyamount = String.valueOf(d_bolamoneyamount);


                        if(Double.parseDouble(bolamoneyamount) >= bolapublishpostprice)
                        {
                            new PostAdd.sendaddpost().execute();
                        }
                        else
                        {

                            String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("label_publishpost");

                            String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("desc_publishpost");

                            String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                            AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                            builder.setTitle(loginmsg);
                            builder.setMessage(clcbtntxtposted);
                            builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            builder.show();
                        }



                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                stoploading_new();

                // A failed balance request closes the wait dialog and shows a failure message;
                // nothing is uploaded.
                myreqfun.MessageBox(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl136"));
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();

                // Sends the app-level usercode, not actvusercode, so the balance checked belongs
                // to that account.
                params.put("unld", "yes");
                params.put("usercode", usercode);

                return params;
            }

        };

        // Each attempt waits up to 50,000 ms. retry rethrows the error, so a timeout goes straight
        // to the error listener without another attempt.
        bolmoneyuirequest.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError
            {
                throw error;
            }
        });




        // Status posts relabel the form, allow only friends or public with public checked, and
        // hide the publish info and read-more links.
        if (isstatuspost.equals("yes"))
        {
            TextView tempholder = (TextView)findViewById(R.id.txtfldpost);
            tempholder.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("upldstatustit"));

            txtupldtype = (TextView) findViewById(R.id.txtupldtype);
            txtupldtype.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("upldstatusfile"));

            butuploadpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("upldstatusbut"));

            selposprv=2;
            radioprivate.setVisibility(GONE);
            radiofriends.setVisibility(VISIBLE);
            radiopublic.setVisibility(VISIBLE);
            radiopublish.setVisibility(GONE);

            radioprivate.setChecked(false);
            radiofriends.setChecked(false);
            radiopublic.setChecked(true);
            radiopublish.setChecked(false);


            publishinfo.setVisibility(GONE);
            txtmoreinfo.setVisibility(GONE);
            txtmoreinfoimg.setVisibility(GONE);
            if (actvusertype.equals("User")){}
            else{}
        }


    }

    /**
     * Fills the complaint department chooser. The spinner first holds only the placeholder; a POST
     * to the department endpoint then rebuilds it with every distalvilname entry and also adds
     * each entry as a radio button in regdepartmentlistradio, so both lists show the same
     * departments.
     */
    public void setloadcompdepart()
    {
        regdepartment = new ArrayList<>();

        regdepartmentone = ((app_alwaysrun)getApplicationContext()).applanguage.get("regdepartmentone");

        regdepartment.add(regdepartmentone);

        regdepartmentlist.setItems(regdepartment);
        regdepartmentlist.setSelectedIndex(0);


        loadcompdepartreq =new StringRequest(Method.POST, loadcompdepart, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                stoploading_new();
                Log.d("Response post village", response.toString());
                if (!response.equals(""))
                {
                    //ArrayList to bind all data
                    ArrayList<String> regdepartment = new ArrayList<>();
                    // The rebuilt list always starts with the placeholder, so index 0 keeps
                    // meaning nothing chosen.
                    regdepartment.add(regdepartmentone);

                    boolean isgroaterfive=false;

                    try
                    {
                        JSONArray jsonarr = new JSONArray(response);
                        for (int i = 0; i < jsonarr.length(); i++)
                        {
                            JSONObject jsonObject = jsonarr.getJSONObject(i);

                            String country = jsonObject.getString("distalvilname");

                            regdepartment.add(country);

                            isgroaterfive=true;

                            //Radio Group add
                            RadioButton newRadioButton = new RadioButton(PostAdd.this);
                            // Each button gets a unique id because onClick finds the chosen
                            // department by matching getCheckedRadioButtonId against the
                            // children's ids.
                            newRadioButton.setId(generateViewId());
                            newRadioButton.setText(country);

                            // Radio labels use 17 sp text, which scales with the user's font
                            // setting.
                            newRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                            regdepartmentlistradio.addView(newRadioButton);

                        }
                    }

                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // After rebuilding, the placeholder is selected and, once the height is set,
                    // the state-level place load begins. With entries, the dropdown cap is 250 dp
                    // in pixels, rounded by adding 0.5 before truncating: density 2.0 gives 500.5,
                    // so 500.
                    regdepartmentlist.setItems(regdepartment);
                    regdepartmentlist.setSelectedIndex(0);

                    if (isgroaterfive)
                    {
                        regdepartmentlist.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                    }
                    else
                    {
                        regdepartmentlist.setDropdownMaxHeight(250);
                    }


                    //load state
                    setdistrictspinner("state","");

                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On failure the wait dialog closes, the spinner keeps only its placeholder, and
                // no place lists are requested.
                stoploading_new();

            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();


                params.put("unld", "yes");

                return params;
            }

        };

        loadcompdepartreq.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError
            {
                throw error;
            }
        });



        // The wait dialog stays until a listener closes it; the queue cache is cleared before
        // adding, so no stored response is reused for this request.
        showloading_new();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadcompdepartreq);



    }

    /**
     * Returns an id that will not clash with resource ids. API 17 and above use
     * View.generateViewId; older devices use the same scheme by hand on sNextGeneratedId.
     */
    @SuppressLint("NewApi")
    public static int generateViewId()
    {
        if (Build.VERSION.SDK_INT < 17)
        {
            // compareAndSet loop: if another thread changed the counter between get and set, the
            // loop reads again, so each value is handed out once per wrap.
            for (;;)
            {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF)
                    newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
        else
        {
            return View.generateViewId();
        }

    }


    /**
     * Drives the cascade of place spinners. calltype "state" resets all three spinners,
     * "distrcict" resets taluka and village, "taluka" resets village. A POST with calltype and the
     * chosen name then fills the next level down. Requires the placeholder texts from a state call
     * first, since later levels reuse talukaone and villageone.
     */
    public void setdistrictspinner(String calltype,String serkeywod)
    {
        if (calltype.equals("state"))
        {

            regdistrcict = new ArrayList<>();
            regtaluka = new ArrayList<>();
            regvillage = new ArrayList<>();


            // Placeholder texts for the three levels are read only on the state call and reused by
            // every later rebuild.
            distrcictone = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl183");

            talukaone = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl184");

            villageone = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl185");


            regdistrcict.add(distrcictone);
            regtaluka.add(talukaone);
            regvillage.add(villageone);


            regbsndistrict.setItems(regdistrcict);
            regbsndistrict.setSelectedIndex(0);

            regbsntaluka.setItems(regtaluka);
            regbsntaluka.setSelectedIndex(0);

            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);

        }

        else if (calltype.equals("distrcict"))
        {

            // A new district makes older taluka and village choices invalid, so both drop back to
            // their placeholders before the new talukas arrive.
            regtaluka = new ArrayList<>();
            regvillage = new ArrayList<>();


            regtaluka.add(talukaone);
            regvillage.add(villageone);


            regbsntaluka.setItems(regtaluka);
            regbsntaluka.setSelectedIndex(0);

            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);


        }

        else if (calltype.equals("taluka"))
        {

            // A new taluka drops the village back to its placeholder until its villages load.
            regvillage = new ArrayList<>();
            regvillage.add(villageone);


            regbsnvillage.setItems(regvillage);
            regbsnvillage.setSelectedIndex(0);

        }


        // One request field is reused, and each call replaces it with a new request; calltype and
        // serkeywod are read inside the listeners when the response arrives.
        loaddistrcitvillagevolreq =new StringRequest(Method.POST, loaddistrcitvillage, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                stoploading_new();
                Log.d("Response post village", response.toString());
                if (!response.equals(""))
                {
                    //ArrayList to bind all data
                    ArrayList<String> regdepartment = new ArrayList<>();

                    // The new list starts with the placeholder of the level being filled:
                    // districts for state, talukas for a district, villages for a taluka.
                    if (calltype.equals("state"))
                    {
                        regdepartment.add(distrcictone);
                    }
                    else if(calltype.equals("distrcict"))
                    {
                        regdepartment.add(talukaone);
                    }
                    else if(calltype.equals("taluka"))
                    {
                        regdepartment.add(villageone);
                    }




                    boolean isgroaterfive=false;

                    try
                    {
                        JSONArray jsonarr = new JSONArray(response);
                        for (int i = 0; i < jsonarr.length(); i++)
                        {
                            JSONObject jsonObject = jsonarr.getJSONObject(i);

                            String country = jsonObject.getString("distalvilname");

                            regdepartment.add(country);

                            isgroaterfive=true;


                        }
                    }

                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }


                        // The response fills the spinner one level below calltype, selects its
                        // placeholder and sets the dropdown height using the same 250 dp rule as
                        // the department list.
                        if (calltype.equals("state"))
                        {
                            regbsndistrict.setItems(regdepartment);
                            regbsndistrict.setSelectedIndex(0);

                            if (isgroaterfive)
                            {
                                regbsndistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                            }
                            else
                            {
                                regbsndistrict.setDropdownMaxHeight(250);
                            }

                            // If the district list contains the fixed district name checked here,
                            // that district is preselected and its talukas are requested at once,
                            // chaining a second request through the distrcict branch.
                            if (regdepartment.contains("Nanded"))
                            {
                                int index = regdepartment.indexOf("Nanded");
                                regbsndistrict.setSelectedIndex(index);

                                setdistrictspinner("distrcict","Nanded");

                            }

                        }

                        else if(calltype.equals("distrcict"))
                        {
                            regbsntaluka.setItems(regdepartment);
                            regbsntaluka.setSelectedIndex(0);
                            if (isgroaterfive)
                            {
                                regbsntaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                            }
                            else
                            {
                                regbsntaluka.setDropdownMaxHeight(250);
                            }


                        }
                        else if(calltype.equals("taluka"))
                        {
                            regbsnvillage.setItems(regdepartment);
                            regbsnvillage.setSelectedIndex(0);
                            if (isgroaterfive)
                            {
                                regbsnvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                            }
                            else
                            {
                                regbsnvillage.setDropdownMaxHeight(250);
                            }

                        }


                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                stoploading_new();

            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();


                params.put("unld", "yes");
                // The server gets the level and the parent name; the state call sends an empty
                // keyword.
                params.put("calltype", calltype);
                params.put("serkeyword", serkeywod);

                return params;
            }

        };

        // Same policy as the other requests: 50,000 ms per attempt and no retry on failure.
        loaddistrcitvillagevolreq.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError
            {
                throw error;
            }
        });



        showloading_new();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaddistrcitvillagevolreq);
    }

    /**
     * Shows the indeterminate wait dialog. It cannot be cancelled, so it stays until
     * stoploading_new runs from a response or error listener.
     */
    protected void showloading_new()
    {

        String logmessage = ((app_alwaysrun)getApplicationContext()).applanguage.get("pleasewait");

        loaddialog_new.setMessage(logmessage);
        loaddialog_new.setIndeterminate(true);
        loaddialog_new.setCancelable(false);
        loaddialog_new.show();

    }

    /**
     * Dismisses only while showing, so a second call, for example from a chained request, has no
     * effect.
     */
    protected void stoploading_new()
    {
        if(loaddialog_new.isShowing())
        {
            loaddialog_new.dismiss();
        }

    }


    /**
     * Opens the help page: the bolapostadd string resource with the language code appended, handed
     * to myreqfun's browser helper with a title.
     */
    public void showmoreinfo()
    {

        String url =getString(R.string.bolapostadd)+sellangcode;
        myreqfun myreqfun = new myreqfun(PostAdd.this,this);
        myreqfun.showbrowserurl(url,"Bola");

    }


    /**
     * Brings the tag controls in line with selposprv. Levels 1 to 3 show them; any other value,
     * private being 0, replaces the tag list with an empty one, rebinds the adapter and hides
     * them.
     */
    public void resetviewaddpost()
    {
        if (selposprv==1 || selposprv==2 || selposprv==3)
        {
            butaddtag.setVisibility(VISIBLE);
            recyclerViewTag.setVisibility(VISIBLE);
        }
        else
        {
            taguserlist = new ArrayList<>();
            useradapter.setData(taguserlist);
            recyclerViewTag.setAdapter(useradapter);

            butaddtag.setVisibility(GONE);
            recyclerViewTag.setVisibility(GONE);
        }

        if (!isstatuspost.equals("yes"))
        {
            if (selposprv>=0 && selposprv<=2)
            {
                publishinfo.setVisibility(VISIBLE);
            }
            else
            {
                publishinfo.setVisibility(VISIBLE);
            }

        }


    }

    /**
     * Single click handler for the tag, image, video and post buttons, matched by view reference.
     * Each branch is an independent if, but a view equals at most one of them.
     */
    @Override
    public void onClick(View v)
    {
        if (v == butaddtag)
        {

            // The tag picker is a full-screen dialog built from dialog_tag; the not-found text and
            // image start visible until the first page arrives.
            addtag = new Dialog(PostAdd.this, R.style.AppTheme);

            addtag.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addtag.setContentView(R.layout.dialog_tag);
            addtag.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            addtag.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
            addtag.setCanceledOnTouchOutside(false);
            addtag.show();

            tagnametypehere = (TextInputLayout)addtag.findViewById(R.id.tagnametypehere);
            tagnametypehere.setHint(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl129"));
            tagnametypehereedit = (TextInputEditText)addtag.findViewById(R.id.tagnametypehere1);

            usrbsnlstttext   =(TextView)addtag.findViewById(R.id.dgnotifynotxt);
            usrbsnlstimage  =(ImageView)addtag.findViewById(R.id.dgnotifynoimg);
            usrbsnlstimage.setVisibility(VISIBLE);
            usrbsnlstttext.setVisibility(VISIBLE);

            usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));

            recyclerViewusrbsnlist = (RecyclerView)addtag.findViewById(R.id.recyclerViewtaguser);

            recyclerViewusrbsnlist.setHasFixedSize(true);
            recyclerViewusrbsnlist.setLayoutManager(new LinearLayoutManager(PostAdd.this));

            //IF Suggestions
            issuggest=true;
            // Resets paging and gives the dialog a fresh select-mode adapter inside a scale-in
            // animation wrapper, then asks for the first page of friend suggestions.
            islodingdatapost=true;
            islast=false;
            limit=15;
            offset=0;
            usrbsnlstList = new ArrayList<>();
            usrbsnlstreadapter = new TagUserAdapter(PostAdd.this,sellangcode,"select");
            usrbsnlstreadapter.setData(usrbsnlstList);
            recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));

            loaddatasuggestfrd(limit,offset,"first");



            // At the bottom of the list, another page is requested only when the previous page was
            // not empty and nothing is loading; issuggest chooses suggestions or a search with the
            // trimmed typed text.
            recyclerViewusrbsnlist.addOnScrollListener(new OnVerticalScrollListener()
            {
                @Override
                public void onScrolledToBottom()
                {
                    // on bottom
                    if (!islast) {
                        if (!islodingdatapost) {

                            islodingdatapost = true;
                            if (issuggest){
                                loaddatasuggestfrd(limit, offset, "second");
                            }
                            else {
                                loaddatausrbsnlst(limit, offset, "second", tagnametypehereedit.getText().toString().trim());
                            }


                        }
                    }

                }
            });

            islodingdatapost=false;

            tagnametypehereedit.addTextChangedListener(new TextWatcher()
            {

                public void afterTextChanged(Editable s){}

                public void beforeTextChanged(CharSequence s, int start, int count, int after){}

                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                    if (!islodingdatapost)
                    {
                        // A search starts only when the trimmed text is longer than two
                        // characters, so "ab" does nothing and "abc" searches. Text typed while a
                        // page is loading is not searched until the next change after that load
                        // ends.
                        if (tagnametypehereedit.getText().toString().trim().length()>2)
                        {

                            issuggest = false;
                            islodingdatapost=true;
                            System.out.println("after Typing :"+tagnametypehereedit.getText());

                            // A new search restarts paging at offset 0 with an empty adapter, so
                            // results from an earlier query are not mixed in.
                            islast=false;
                            limit=15;
                            offset=0;
                            usrbsnlstList = new ArrayList<>();
                            usrbsnlstreadapter = new TagUserAdapter(PostAdd.this,sellangcode,"select");
                            usrbsnlstreadapter.setData(usrbsnlstList);
                            recyclerViewusrbsnlist.setAdapter(new ScaleInAnimationAdapter(usrbsnlstreadapter));

                            loaddatausrbsnlst(limit,offset,"first",tagnametypehereedit.getText().toString().trim());

                        }


                    }


                }
            });


            // Closing hides the soft keyboard first, then dismisses the dialog; tags picked in the
            // dialog are kept.
            closeaddtag = (Button) addtag.findViewById(R.id.butcloseaddtag);
            closeaddtag.setOnClickListener(new OnClickListener() {

                public void onClick(View v)
                {
                    // Toggle the soft keyboard before closing the dialog
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);

                    addtag.dismiss();
                }
            });


        }

        if (v == butuploadimage)
        {
            isstatuspost.equals("yes");

            String imagespace =((app_alwaysrun)getApplicationContext()).applanguage.get("lbl97");

            String limitmessage =((app_alwaysrun)getApplicationContext()).applanguage.get("lbl98");

            String donetext =((app_alwaysrun)getApplicationContext()).applanguage.get("lbl99");

            // The limit message gets the number 10 appended, matching setMaxSize(10) below.
            String logmessage =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("lbl100")+"10";


            // Current adapter images are passed as preselected, so the picker opens with them
            // already ticked; the new selection returns through onActivityResult.
            finalimages = imageadapter.getdata();
            ImagePicker.with(this)                         //  Initialize ImagePicker with activity or fragment context
                    .setToolbarColor("#ff1744")         //  Toolbar color
                    .setStatusBarColor("#000000")       //  StatusBar color (works with SDK >= 21  )
                    .setToolbarTextColor("#FFFFFF")     //  Toolbar text color (Title and Done button)
                    .setToolbarIconColor("#FFFFFF")     //  Toolbar icon color (Back and Camera button)
                    .setProgressBarColor("#ff1744")     //  ProgressBar color
                    .setBackgroundColor("#212121")      //  Background color
                    .setCameraOnly(false)               //  Camera mode
                    .setMultipleMode(true)              //  Select multiple images or single image
                    .setFolderMode(true)                //  Folder mode
                    .setShowCamera(true)                //  Show camera button
                    .setFolderTitle(imagespace)               //  Folder title (works with FolderMode = true)
                    .setImageTitle(limitmessage)              //  Image title (works with FolderMode = false)
                    .setDoneTitle(donetext)                 //  Done button title
                    .setLimitMessage(logmessage)    // Selection limit message
                    .setMaxSize(10)                     //  Max images can be selected
                    .setSavePath("BolaCapture")         //  Image capture folder name
                    .setSelectedImages(finalimages)          //  Selected images
                    .setAlwaysShowDoneButton(false)     //  Set always show done button in multiple mode
                    .setKeepScreenOn(true)              //  Keep screen on when selecting images
                    .start();

        }



        if (v == butuploadvideo)
        {
            // Any earlier video is dropped before the file picker opens with only video/mp4
            // allowed; the choice returns under SELECT_VIDEO.
            main_media_frame.setVisibility(GONE);
            postvideo.setVisibility(GONE);

            selectedVideoUri = null;
            videopath="";

            Intent intent = new Intent(PostAdd.this, FilePickerActivity.class);
            intent.putExtra("FILE", true);
            intent.putExtra("TYPE",
                    "video/mp4");
            startActivityForResult(intent, SELECT_VIDEO);

        }



        if (v == butuploadpost)
        {

            // prvacyid is simply selposprv as text, for example "3" for publish.
            prvacyid="0";
            prvacyid= String.valueOf(selposprv);

            // Examples: level 3 from a feed sends feedid; level 1 for a "User" account sends "2",
            // for any other account type "3"; level 3 outside a feed leaves "0".
            horiid="0";

            if (selposprv==3 && isfromfeed.equals("yes"))
            {
                horiid=feedid;
            }
            else
            {
                if (selposprv>=0 && selposprv<=2)
                {
                    if (actvusertype.equals("User"))
                    {
                        horiid="2";
                    }
                    else
                    {
                        horiid="3";
                    }
                }
            }



            // Images win over video: with any image attached the type is "image" even if a video
            // path is also set.
            finalimages  = imageadapter.getdata();
            numberofimage=0;
            if (!finalimages.isEmpty())
            {
                numberofimage =finalimages.size();
                posttypedt ="image";
            }
            else
            {
                if (videopath!="")
                {
                    posttypedt ="video";
                }
                else
                {
                    posttypedt ="no";
                }
            }


            // Tags are read back from the adapter, since the tag dialog may have changed them
            // since the last read.
            taguserlist = useradapter.getdata();
            if (!taguserlist.isEmpty()){
                istagged="yes";

            }
            else
            {
                istagged="no";

            }


            System.out.println("number of images "+numberofimage);
            System.out.println("video path "+videopath);

            EditText txtfldpost1 = (EditText)findViewById(R.id.txtfldpost1);
            posttext =txtfldpost1.getText().toString();

            posttext = posttext.trim();




            // A post with no images, no video and blank trimmed text is refused with a message,
            // and focus goes to the text field.
            if (numberofimage==0 && videopath=="" && posttext.equals("") || (numberofimage==0 && videopath=="" && posttext.trim().isEmpty()))
            {
                myreqfun.MessageBox(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl130"));
                txtfldpost1.requestFocus();
            }
            else if (posttext!=null && posttext.length()>4999)
            {
                myreqfun.MessageBox(((app_alwaysrun)getApplicationContext()).applanguage.get("lbl131"));
                txtfldpost1.requestFocus();
            }
            else
            {

                boolean isvalid=true;
                if (userposttype.equals("complaint"))
                {

                    postinfotype=userposttype;


                    // Department comes from the spinner text, but a checked radio button overrides
                    // it. getCheckedRadioButtonId returns -1 when none is checked, and then no
                    // child matches.
                    departmenttype = regdepartmentlist.getText().toString().trim();
                    int selectedId=regdepartmentlistradio.getCheckedRadioButtonId();
                    // find the radiobutton by returned id
                    for (int i = 0; i < regdepartmentlistradio.getChildCount(); i++) {
                        RadioButton btn = (RadioButton) regdepartmentlistradio.getChildAt(i);
                        if (btn.getId() == selectedId) {
                            departmenttype = btn.getText().toString();
                        }
                    }

                    district = regbsndistrict.getText().toString().trim();
                    taluka = regbsntaluka.getText().toString().trim();
                    village = regbsnvillage.getText().toString().trim();



                    if (radionoanomy.isChecked())
                    {
                        postanonomous="0";

                    }

                    if (radioyesanomy.isChecked())
                    {
                        postanonomous="1";
                    }


                    // A field still equal to its placeholder means nothing was chosen, so it
                    // becomes empty before validation.
                    if (departmenttype.equals(regdepartmentone))
                    {
                        departmenttype="";

                    }

                    if (district.equals(distrcictone))
                    {
                        district="";

                    }

                    if (taluka.equals(talukaone))
                    {
                        taluka="";

                    }

                    if (village.equals(villageone))
                    {
                        village="";

                    }


                    // Only the first missing field is reported, in the order department, district,
                    // taluka, village, and focus moves to that control.
                    if (departmenttype.equals(""))
                    {
                        myreqfun.MessageBox((String)((app_alwaysrun)getApplicationContext()).applanguage.get("regdepartmentone"));
                        regdepartmentlist.requestFocus();
                        isvalid=false;
                    }
                    else if(district.equals(""))
                    {
                        myreqfun.MessageBox((String)((app_alwaysrun)getApplicationContext()).applanguage.get("compseldistrict"));
                        regbsndistrict.requestFocus();
                        isvalid=false;
                    }
                    else if(taluka.equals(""))
                    {
                        myreqfun.MessageBox((String)((app_alwaysrun)getApplicationContext()).applanguage.get("compseltaluka"));
                        regbsntaluka.requestFocus();
                        isvalid=false;

                    }
                    else if(village.equals(""))
                    {
                        myreqfun.MessageBox((String)((app_alwaysrun)getApplicationContext()).applanguage.get("compselvilage"));
                        regbsnvillage.requestFocus();
                        isvalid=false;

                    }

                }
                else
                {
                    // Non-complaint posts send empty place and department fields and postanonomous
                    // "0".
                    postinfotype="";
                    village="";
                    taluka="";
                    district="";
                    departmenttype="";
                    postanonomous="0";
                }

                if (isvalid)
                {
                    if (myreqfun.haveNetworkConnection())
                    {
                        // Playback is paused before posting so the preview does not keep running
                        // behind the progress dialog.
                        if (postvideo!=null)
                        {
                            postvideo.pause();
                        }

                        // Publishing asks for confirmation and then checks the balance; only the
                        // balance response can start the upload. All other levels upload at once.
                        if (selposprv==3)
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                            builder.setMessage(((app_alwaysrun)getApplicationContext()).applanguage.get("bolapublishpost"));
                            builder.setPositiveButton(((app_alwaysrun)getApplicationContext()).applanguage.get("yes"), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    showloading_new();
                                    volleyqueue.getCache().clear();
                                    volleyqueue.add(bolmoneyuirequest);
                                }
                            });
                            builder.setNegativeButton(((app_alwaysrun)getApplicationContext()).applanguage.get("no"), null);
                            builder.show();
                        }
                        else
                        {
                            new PostAdd.sendaddpost().execute();
                        }
                    }
                    else
                    {
                        // With no network the user gets a notice and nothing is sent; the form
                        // keeps its content.
                        String loginmsg = ((app_alwaysrun)getApplicationContext()).applanguage.get("internettitle");
                        String clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("internetcontent");
                        String shclcbtntxtposted =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("ok");
                        AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                        builder.setTitle(loginmsg);
                        builder.setMessage(clcbtntxtposted);
                        builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        });

                        builder.show();
                    }
                }

            }



        }



    }

    /**
     * Loads one page of tag search results for keysearch and appends each user to
     * usrbsnlstreadapter. It shares limit, offset, islast and islodingdatapost with the scroll and
     * text listeners, and its listeners clear the loading guard when they finish.
     */
    private void loaddatausrbsnlst(int limitu, int offsetu, String calltimeu,String keysearch)
    {
        final String calltime = calltimeu;
        final String serchkey = keysearch;

        StringRequest usrbsnlstrequest = new StringRequest(Method.POST, loadurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Response post", response.toString());
                if (!response.equals(""))
                {

                    // The request already carried the offset passed in; the field moves on by
                    // limit for the next call, so pages go 0, then 15, then 30.
                    islast = false;
                    offset = limit + offset;
                    try {

                        JSONArray jsonarr = new JSONArray(response);
                        for (int i = 0; i < jsonarr.length(); i++)
                        {
                            JSONObject jsonObject = jsonarr.getJSONObject(i);


                            String usrid = jsonObject.getString("usrid");
                            String usrname = jsonObject.getString("usrname");
                            String usrtype = jsonObject.getString("usrtype");
                            String userpropic = jsonObject.getString("userpropic");
                            String usraddress = jsonObject.getString("usraddress");

                            taguserlist taguserlistread = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            usrbsnlstreadapter.add(taguserlistread);

                        }



                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }


                }
                else
                {
                    // An empty body is read as the end of the list, so later scrolls ask for
                    // nothing.
                    islast = true;
                }

                // Only the first page decides whether the not-found text and image show; later
                // empty pages leave them as they are.
                if (calltime.equals("first")){
                    if (response.equals("")){

                        usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));
                        usrbsnlstttext.setVisibility(VISIBLE);
                        usrbsnlstimage.setVisibility(VISIBLE);
                    }else
                    {
                        usrbsnlstimage.setVisibility(GONE);
                        usrbsnlstttext.setVisibility(GONE);

                    }
                }

                System.out.println("Result last "+islast+limit+offset);

                islodingdatapost=false;


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A failure also marks the list as ended, so a dropped request stops paging until
                // a new search or the dialog reopens.
                islast = true;
                islodingdatapost=false;

            }
        }) {
            @Override
            protected Map<String, String> getParams()
            {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();

                // Sends the paging window, the trimmed search key and the posting account, and
                // tells the server the call comes from post adding.
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitu));
                params.put("offset", String.valueOf(offsetu));
                params.put("calltime", calltime);
                params.put("serchkey", serchkey);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("calledfrom", "postadd");


                return params;
            }

        };

        usrbsnlstrequest.setRetryPolicy(new RetryPolicy() {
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

        // Unlike the list loaders for the complaint section, no wait dialog is shown; progress is
        // visible only as items appearing.
        volleyqueue.getCache().clear();
        volleyqueue.add(usrbsnlstrequest);


    }

    /**
     * Same paging, end-of-list and display rules as loaddatausrbsnlst, but asks the suggestion
     * endpoint with the app usercode instead of a search key.
     */
    private void loaddatasuggestfrd(int limitu, int offsetu, String calltimeu)
    {
        final String calltime = calltimeu;

        StringRequest usrbsnlstrequest = new StringRequest(Method.POST, loadurlsuggest, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Response post", response.toString());
                if (!response.equals(""))
                {

                    islast = false;
                    // Offset moves on by limit only after a non-empty page, matching the search
                    // loader.
                    offset = limit + offset;
                    try {

                        JSONArray jsonarr = new JSONArray(response);
                        for (int i = 0; i < jsonarr.length(); i++)
                        {
                            JSONObject jsonObject = jsonarr.getJSONObject(i);


                            String usrid = jsonObject.getString("usrid");
                            String usrname = jsonObject.getString("usrname");
                            String usrtype = jsonObject.getString("usrtype");
                            String userpropic = jsonObject.getString("userpropic");
                            String usraddress = jsonObject.getString("usraddress");

                            taguserlist taguserlistread = new taguserlist(usrid,usrname,usrtype,userpropic,usraddress);
                            usrbsnlstreadapter.add(taguserlistread);

                        }



                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }


                }
                else
                {
                    islast = true;
                }

                if (calltime.equals("first"))
                {
                    if (response.equals(""))
                    {

                        usrbsnlstttext.setText(((app_alwaysrun)getApplicationContext()).applanguage.get("notfound"));
                        usrbsnlstttext.setVisibility(VISIBLE);
                        usrbsnlstimage.setVisibility(VISIBLE);
                    }else
                    {
                        usrbsnlstimage.setVisibility(GONE);
                        usrbsnlstttext.setVisibility(GONE);

                    }
                }

                System.out.println("Result last "+islast+limit+offset);

                islodingdatapost=false;


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                islast = true;
                islodingdatapost=false;

            }
        }) {
            @Override
            protected Map<String, String> getParams()
            {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitu));
                params.put("offset", String.valueOf(offsetu));
                params.put("calltime", calltime);
                params.put("usercode", usercode);
                params.put("calledfrom", "postadd");


                return params;
            }

        };

        usrbsnlstrequest.setRetryPolicy(new RetryPolicy() {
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

        volleyqueue.add(usrbsnlstrequest);


    }


    /**
     * The screen stays open only when the storage and camera request comes back with both
     * permissions granted; any denial closes it. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case camWriteREeadExternalPer:
            {
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED
                                && grantResults[1] == PackageManager.PERMISSION_GRANTED))
                {
                    System.out.println("given permi");
                }
                else
                {
                    finish();
                }
            }
        }
    }



    /**
     * Handles two results: the image picker's list under code 100 and the file picker's video
     * under SELECT_VIDEO. Both need RESULT_OK and a non-null intent, and -1 below is the value of
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null)
        {
            // images is replaced by the picker's list, but it becomes the shown list only if the
            // total stays within the limit.
            images = data.getParcelableArrayListExtra("ImagePickerImages");

            // Totals are summed from per-file rounded-down megabytes: files of 150.7 MB and 50.9
            // MB count as 150 and 50, a total of 200, which is accepted.
            int sizeMBreturn=0;
            for (int i = 0; i < images.size(); i++)
            {

                File MyfileMB = new File(images.get(i).getPath());
                int sizeMB = (int) (MyfileMB.length() / 1024);
                sizeMBreturn = sizeMBreturn + sizeMB / 1024;

            }

            System.out.println("size MB images : " + sizeMBreturn);

            // Over 200 MB in total only shows a warning; the earlier finalimages and the adapter
            // stay as they were.
            if (sizeMBreturn > 200)
            {
                String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103");

                String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl104");

                String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                builder.setTitle(loginmsg);
                builder.setMessage(clcbtntxtposted);
                builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


                builder.setCancelable(false);

                builder.show();

            }
            else
            {
                finalimages = images;
                imageadapter.setData(finalimages);
            }


        }


        if ((requestCode == SELECT_VIDEO) && (resultCode == -1) && (data != null))
        {
            selectedVideoUri = Uri.parse(FilePickerUriHelper.getUriString(data));



            if (selectedVideoUri != null)
            {


                // Content URIs are resolved through MediaStore, other URIs use their path part; a
                // null result becomes an empty string so later checks see "no video".
                if ("content".equals(selectedVideoUri.getScheme())) {

                    videopath = getPathFromURI(selectedVideoUri);
                }else{

                    videopath = selectedVideoUri.getPath();
                }
                if (videopath == null) {
                    videopath = "";
                }


                Log.i("hello", "Video Path : "+ videopath);



                // The path is rejected when it could not be resolved or contains any of the listed
                // container extensions; the rejected branch clears the choice and shows a message.
                if(("" != videopath) && !(videopath.contains(".mpeg") || videopath.contains(".avi") || videopath.contains(".mpg") || videopath.contains(".wmv") || videopath.contains(".flv")))
                {
                    File MyfileMB = new File(videopath);
                    int sizeMB = (int) (MyfileMB.length() / 1024);
                    int sizeMBreturn = sizeMB / 1024;
                    System.out.println("size MB : " + sizeMBreturn);

                    // Over 200 MB offers compression: yes writes a new file into BolaCapture, no
                    // drops the video.
                    if (sizeMBreturn>200)
                    {
                        //Video compression
                        String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl105");
                        String yest =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("yes");
                        String nollvlmodetxt = (String)((app_alwaysrun)getApplicationContext()).applanguage.get("no");
                        AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                        builder.setMessage(loginmsg);
                        builder.setPositiveButton(yest, new DialogInterface.OnClickListener()
                        {

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Same output scheme as for shared videos: a random number from 0
                                // to 9999 in a Video- file name under BolaCapture.
                                String root = Environment.getExternalStorageDirectory().toString();
                                File destination = new File(root + "/BolaCapture");
                                destination.mkdirs();
                                int createRandomFileName = new Random().nextInt(10000);
                                File fileTo = new File(destination, "Video-" + createRandomFileName + ".mp4");
                                String destinationpath = fileTo.toString();

                                System.out.println("source"+videopath);
                                System.out.println("destination"+destinationpath);

                                myvideocompression(videopath,destinationpath);

                            }
                        });
                        builder.setNegativeButton(nollvlmodetxt, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                selectedVideoUri = null;
                                videopath = "";
                                main_media_frame.setVisibility(GONE);
                                postvideo.setVisibility(GONE);
                            }
                        });

                        builder.setCancelable(false);

                        builder.show();
                    }
                    else
                    {
                        // Videos within the limit play at once in the preview frame, with the
                        // controller anchored to the player.
                        main_media_frame.setVisibility(VISIBLE);
                        postvideo.setVisibility(VISIBLE);

                        Uri uri = Uri.parse(videopath);


                        mediaController.setAnchorView(postvideo);
                        postvideo.setMediaController(mediaController);
                        postvideo.setVideoURI(uri);
                        postvideo.start();
                    }

                }
                else
                {
                    selectedVideoUri = null;
                    videopath = "";
                    main_media_frame.setVisibility(GONE);
                    postvideo.setVisibility(GONE);
                    String loginmsg = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl106");

                    String clcbtntxtposted = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl107");

                    String shclcbtntxtposted = (String) ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");


                    AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                    builder.setTitle(loginmsg);
                    builder.setMessage(clcbtntxtposted);
                    builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    builder.setCancelable(false);

                    builder.show();
                }



        }
        }




    }

    /**
     * Compresses sourcepath into destinationpath with the library's low preset, showing percent
     * progress. On success the output becomes videopath; if it is still over 200 MB it is
     * compressed again into a new random file, repeating until it fits or a pass fails. Failure
     * clears the video choice and hides the player.
     */
    protected void myvideocompression(String sourcepath,String destinationpath)
    {

        VideoCompress.compressVideoLow(sourcepath,destinationpath,new VideoCompress.CompressListener()
        {
            @Override
            public void onStart()
            {
                // Shows the percent dialog at 0 so the bar is visible before the first progress
                // callback.
                showloading("0");

                System.out.println("start");

            }

            @Override
            public void onSuccess()
            {

                System.out.println("complete");

                stoploading();

                // From here on the compressed copy, not the source, is the file that will be
                // uploaded.
                videopath=destinationpath;

                File MyfileMB = new File(videopath);
                int sizeMB = (int) (MyfileMB.length() / 1024);
                int sizeMBreturn = sizeMB / 1024;
                System.out.println("size MB : " + sizeMBreturn);

                // Example: a 900 MB source that comes out at 260 MB is compressed again from the
                // 260 MB file, and a 120 MB result from that pass plays and is kept.
                if (sizeMBreturn>200)
                {
                    //Still too large: compress again

                    String root = Environment.getExternalStorageDirectory().toString();
                    File destination = new File(root + "/BolaCapture");
                    destination.mkdirs();
                    int createRandomFileName = new Random().nextInt(10000);
                    File fileTo = new File(destination, "Video-" + createRandomFileName + ".mp4");
                    String destinationpath = fileTo.toString();

                    System.out.println("source"+videopath);
                    System.out.println("destination"+destinationpath);

                    myvideocompression(videopath,destinationpath);


                }
                else
                {

                    //Play video
                    main_media_frame.setVisibility(VISIBLE);
                    postvideo.setVisibility(VISIBLE);

                    Uri uri = Uri.parse(videopath);


                    mediaController.setAnchorView(postvideo);
                    postvideo.setMediaController(mediaController);
                    postvideo.setVideoURI(uri);
                    postvideo.start();
                }

            }

            @Override
            public void onFail()
            {

                stoploading();



                System.out.println("fail");
                // Failure shows a short message and clears the selection, so the user has to pick
                // another video.
                myreqfun.MessageBox("Fail.");

                selectedVideoUri = null;
                videopath = "";
                main_media_frame.setVisibility(GONE);
                postvideo.setVisibility(GONE);

            }

            @Override
            public void onProgress(float percent)
            {
                // percent is truncated to an integer before display, so 37.8 shows as 37.
                showloading(String.valueOf((int)percent));

            }


        });
    }


    /**
     * Runs the upload off the main thread: onPreExecute shows the percent dialog at 0,
     * doInBackground builds and sends the multipart POST, and onPostExecute closes the dialog and
     * reports the outcome. It reads activity fields set in onClick, so those must be filled before
     * execute is called.
     */
    public class sendaddpost extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            showloading("0");
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("my progress post upload "+progress[0]);
            // Runs on the main thread with values from publishProgress and updates the same
            // dialog.
            showloading(String.valueOf(progress[0]));

        }


        @Override
        protected String doInBackground(String... params)
        {
            String resultstring = null;

            try
            {
                String url =getString(R.string.urlapi)+"Upload_Post.php";
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                try
                {
                    // The boundary includes the current time in milliseconds. The listener gets
                    // bytes written so far, turned into a percent of totalSize: 512,000 of
                    // 2,048,000 bytes gives 25.
                    CustomMultiPartEntity multipart = new CustomMultiPartEntity(
                            HttpMultipartMode.BROWSER_COMPATIBLE, "===" + System.currentTimeMillis() + "===",
                            Charset.forName("UTF-8"), new CustomMultiPartEntity.ProgressListener() {

                        public void transferred(long num) {
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });

                    multipart.addPart("usercode", new StringBody(actvusercode));
                    multipart.addPart("usertype", new StringBody(actvusertype));
                    multipart.addPart("posttypedt", new StringBody(posttypedt));
                    // Post text is encoded as UTF-8 so non-Latin scripts survive; the other text
                    // parts use StringBody's default charset.
                    multipart.addPart("posttext", new StringBody(posttext, Charset.forName("UTF-8")));
                    multipart.addPart("horiid",new StringBody(horiid));
                    multipart.addPart("prvacyid",new StringBody(prvacyid));

                    // Subcategory fields are sent only for subcategory posts; other posts leave
                    // those parts out.
                    if(issubcatload.equals("yes"))
                    {
                        multipart.addPart("issubcatload",new StringBody(issubcatload));
                        multipart.addPart("subcatid",new StringBody(subcatid));
                    }

                    multipart.addPart("isbolamoneyapp",new StringBody("yes"));
                    multipart.addPart("bolausercode",new StringBody(usercode));
                    multipart.addPart("isstatuspost",new StringBody(isstatuspost));

                    // Tags are sent as numbered pairs: two tags give usertagid0, usertagtype0,
                    // usertagid1, usertagtype1 and totalcounttag "2"; with none the count is "0".
                    multipart.addPart("istagged",new StringBody(istagged));
                    int totaltaguser=0;
                    if (istagged.equals("yes"))
                    {
                        totaltaguser = taguserlist.size();

                        for (int r = 0; r < taguserlist.size(); r++)
                        {
                            String usrid = taguserlist.get(r).getusrid();
                            String usrtype = taguserlist.get(r).getusrtype();

                            multipart.addPart("usertagid"+String.valueOf(r), new StringBody(usrid));
                            multipart.addPart("usertagtype"+String.valueOf(r), new StringBody(usrtype));

                        }

                    }

                    multipart.addPart("totalcounttag",new StringBody(String.valueOf(totaltaguser)));

                    int totalcountfile=0;



                    if (!posttypedt.equals("no")) {
                        if (posttypedt.equals("image")){


                            // Each image becomes a numbered file part, uploaded_file0 to
                            // uploaded_file9 for ten images, and totalcountfile holds the count.
                            totalcountfile = finalimages.size();


                            for (int r = 0; r < finalimages.size(); r++) {

                                String selectedphoto = finalimages.get(r).getPath();

                                File imgFile = new  File(selectedphoto);
                                FileBody fileBody = new FileBody(imgFile);
                                multipart.addPart("uploaded_file"+String.valueOf(r), fileBody);
                            }
                        }



                        if (posttypedt.equals("video")){
                            // A video is a single unnumbered uploaded_file part with
                            // totalcountfile 1; a text-only post sends 0 and no file parts.
                            totalcountfile=1;
                            File imgFile = new  File(videopath);
                            FileBody fileBody = new FileBody(imgFile);
                            multipart.addPart("uploaded_file",fileBody);

                        }
                    }



                    multipart.addPart("totalcountfile",new StringBody(String.valueOf(totalcountfile)));
                    // Complaint fields are always sent; for other post types onClick has set them
                    // to empty strings and "0".
                    multipart.addPart("postinfotype", new StringBody(postinfotype));
                    multipart.addPart("village",new StringBody(village));
                    multipart.addPart("taluka", new StringBody(taluka));
                    multipart.addPart("district",new StringBody(district));
                    multipart.addPart("departmenttype",new StringBody(departmenttype));
                    multipart.addPart("postanonomous",new StringBody(postanonomous));



                    // Measured after every part is added and before execution, so the progress
                    // listener divides by the full body size.
                    totalSize = multipart.getContentLength();

                    httpPost.setEntity(multipart);

                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();

                    // Only HTTP 200 returns the body text; any other status becomes a message that
                    // does not contain "success".
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == 200) {
                        resultstring = EntityUtils.toString(entity);
                    } else {
                        resultstring = "Error occurred! Http Status Code: " + statusCode;
                    }

                }


                catch (ClientProtocolException e) {
                    // Failures turn into the result text instead of throwing, so onPostExecute
                    // always receives a string to inspect.
                    resultstring = e.toString();

                } catch (IOException e) {
                    resultstring = e.toString();
                }

            }
            catch (Exception e)
            {
                resultstring=new String("Exception: "+e.getMessage());
            }

            return resultstring;

        }

        @Override
        protected void onPostExecute(String result)
        {
            stoploading();
            Log.i("hello post upload", result);

            // Any response containing "success" counts as done. The message follows this
            // precedence: status post, then complaint, then publish when prvacyid is "3",
            // otherwise the default; the screen then closes.
            if (result.contains("success"))
            {
                String clcbtntxtposted = "";

                if (prvacyid.equals("3")){
                    clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl133");
                }else{
                    clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl134");
                }

                if (userposttype.equals("complaint"))
                {
                    clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("compuplddone");
                }

                if (isstatuspost.equals("yes"))
                {
                    clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("upldstatusdone");
                }

                myreqfun.MessageBox(clcbtntxtposted);
                finish();


            }
            else
            {
                // Any other result shows a failure dialog and keeps the form, so the user can try
                // again.
                String loginmsg = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl135");

                String clcbtntxtposted = ((app_alwaysrun)getApplicationContext()).applanguage.get("lbl136");
                String shclcbtntxtposted =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
                builder.setTitle(loginmsg);
                builder.setMessage(clcbtntxtposted);
                builder.setPositiveButton(shclcbtntxtposted, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setCancelable(false);

                builder.show();

            }



        }
    }


    /**
     * Shows the upload or compression dialog in horizontal style with a maximum of 100. A
     * non-empty progress string must parse as an integer and sets the bar, so "42" shows 42 of
     * 100; an empty string shows only the wait text. Called again and again to update the same
     * dialog.
     */
    protected void showloading(String progress)
    {

        String logmessage="";

        if (!progress.equals("")){

            logmessage = (String)((app_alwaysrun)getApplicationContext()).applanguage.get("pleasewait") +(String)((app_alwaysrun)getApplicationContext()).applanguage.get("lbl108");
            loaddialog.setProgress(Integer.valueOf(progress));
        }else{

            logmessage = ((app_alwaysrun)getApplicationContext()).applanguage.get("pleasewait");
        }
        loaddialog.setMessage(logmessage);
        loaddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loaddialog.setMax(100);
        loaddialog.setIndeterminate(false);
        loaddialog.setCancelable(false);
        loaddialog.show();

    }

    protected void stoploading()
    {
        // Closes the percent dialog shown by showloading, both after uploads and after compression
        // passes.
        loaddialog.dismiss();
    }


    /**
     * Resolves a content URI to a file path through the MediaStore DATA column; returns null when
     * the query has no row, which onActivityResult turns into an empty path.
     */
    public String getPathFromURI(Uri uri) {
        String filePath = null;

        String[] column = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, column, null, null, null);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
        }
        cursor.close();
        return filePath;
    }



    /**
     * Leaves at once when no tags, images, text or video are present; otherwise asks before
     * discarding, and "no" keeps the screen open with its content.
     */
    @Override
    public void onBackPressed()
    {
        taguserlist = useradapter.getdata();
        finalimages  = imageadapter.getdata();

        posttext =((EditText)findViewById(R.id.txtfldpost1)).getText().toString();

        if (taguserlist.isEmpty() && finalimages.isEmpty() && posttext.trim().isEmpty() && videopath=="")
        {
            finish();
        }
        else
        {
            String msg =((app_alwaysrun)getApplicationContext()).applanguage.get("lbl132");
            String yest =(String)((app_alwaysrun)getApplicationContext()).applanguage.get("yes");
            String nollvlmodetxt = (String)((app_alwaysrun)getApplicationContext()).applanguage.get("no");
            AlertDialog.Builder builder = new AlertDialog.Builder(PostAdd.this);
            builder.setMessage(msg);
            builder.setPositiveButton(yest, new DialogInterface.OnClickListener()
            {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which)
                {

                    finish();

                }
            });
            builder.setNegativeButton(nollvlmodetxt, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.setCancelable(false);

            builder.show();
        }




    }

    /**
     * Only calls the superclass; there is no extra handling for configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    /**
     * Only calls the superclass; nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Only calls the superclass; video playback and pending requests are not touched on pause.
     */
    @Override
    public void onPause() {
        super.onPause();


    }

}

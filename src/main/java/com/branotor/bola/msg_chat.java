/*
 * Runs a chat screen that shows a conversation in a bottom-anchored list, sends text and file
 * attachments to a server, and keeps the view current by polling. loaddata fetches history in
 * pages into a reverse-laid-out RecyclerView and advances the shared limit and offset fields after
 * each response. Text goes out through a Volley POST; images and video go out as a multipart
 * upload on a background AsyncTask. A Handler runnable fires every second while the activity is
 * resumed. For personal chats it reports whether the local user is typing, updates the peer's
 * online, typing or last-seen label, and re-fetches the newest ten messages. The islodingdatapost
 * flag is shared by paging and polling, so only one of them is loading at a time.
 */
package com.branotor.bola;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.eyalbira.loadingdots.LoadingDots;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.msgusrgrpchtlist;
import com.branotor.bola.myadapter.AdapterMsgChatCard;
import com.branotor.bola.myadapter.ImageAdapter;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.myfun.CustomMultiPartEntity;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick dispatches every button by comparing the
 * clicked view with these fields; buttons created inside the attach dialog are registered the same
 * way when the dialog is built.
 */
public class msg_chat extends AppCompatActivity implements View.OnClickListener {
    ViewGroup rootView;
    ImageView emojiButton;
    EmojiPopup emojiPopup;
    /**
     * Set by the chat box TextWatcher and read once per poll tick, where it is turned into the
     * "yes"/"no" istype value sent to the status endpoint.
     */
    public boolean typingStarted;
    /**
     * Holds the last typing value sent to the server, always "yes" or "no"; LoadMessageList
     * recomputes it from typingStarted before each status request.
     */
    public String istypests;
    EmojiEditText edittext_chatbox;
    LoadingDots istypingimg;
    public MediaPlayer notifysend;
    public MediaPlayer notifyreceive;
    public MediaPlayer notifyring;
    public ImageView onlinests;
    public ImageView msgusrgrppic;
    public TextView msgusername;
    String sellangcode;
    String usercode;
    String actvusercode;
    String actvusertype;
    String actvusername;
    String profileusrname;
    String totalcount;
    String totalcountmsg;
    String calltypedt;
    String profilepicurl;
    String actprousername;
    String profileusrid;
    String profileusrtype;
    public Dialog attachfile;
    public Button butuploadimage;
    private ProgressDialog loaddialog;
    public ImageAdapter imageadapter;
    public ArrayList<Image> images;
    public ArrayList<Image> finalimages;
    public RecyclerView addpostimagevi;
    public RadioButton radiono;
    public RadioButton radioimage;
    public RadioButton radiovideo;
    public Button butuploadvideo;
    public FrameLayout main_media_frame;
    public VideoView postvideo;
    /**
     * Empty videopath and null selectedVideoUri mean no video is chosen. Every radio change, a
     * declined compression, a failed compression and an unreadable pick reset both, and
     * butuploadpost only attaches a video when videopath is non-empty.
     */
    public Uri selectedVideoUri=null;
    public String videopath="";
    /**
     * Request code for the system video picker; onActivityResult matches on it to tell video
     * results apart from image picker results, which arrive under code 100.
     */
    public static final int SELECT_VIDEO = 1111;
    public Button butuploadpost;
    public TextView txtfldpost;
    public TextView txtupldtype;
    /**
     * Guards against double sends. It is set before senttextmessage queues the request and cleared
     * in both the success and error callbacks, so extra taps on send while a request is in flight
     * do nothing.
     */
    public boolean isalreadysent=false;
    StringRequest sendmessage;
    StringRequest loaduseronlinests;
    RequestQueue volleyqueue;
    String urlusrsts;
    String sendmsgurl;
    public ImageButton atchcchtt;
    public ImageButton sendcchtt;
    /**
     * Scratch value used only inside showrecbot, where it is derived from the badge count and
     * reset to 0 before the method returns.
     */
    public int unreadpositionrecycle=0;
    String msgloadcht;
    StringRequest msgloadchtreq;
    StringRequest msgloadchtreqbk;
    public ImageButton butback;
    public ImageButton homebut;
    ImageView frpeopleconnimage;
    TextView frpeopleconntext;
    String totalunread;
    /**
     * Paging state shared by loaddata and the scroll listener. islast becomes true once the server
     * returns an empty page or a request fails, which stops further page requests.
     */
    public boolean islast=false;
    /**
     * Page size and running offset. offset grows by limit after each non-empty page; loaddatabk
     * resets both to 10 and 0 when the conversation comes back empty.
     */
    public int limit=10;
    public int offset=0;
    /**
     * True while a history page or a poll fetch is in flight. Both the scroll listener and
     * LoadMessageList check it before starting a load, and every response and error handler clears
     * it.
     */
    public boolean islodingdatapost=false;
    public TextView msgusernamests;
    public ImageView scrollbottomrecyle;
    /**
     * The badge keeps its unread count as text, and setunreadtextcnt and showrecbot parse it with
     * Integer.valueOf, so it must always hold a decimal integer such as "0".
     */
    public TextView totalnewunmessage;
    String type;
    AdapterMsgChatCard readapter;
    List<msgusrgrpchtlist> msgusrgrpchtList;
    RecyclerView recyclerView;

    /**
     * Created during activity construction on the main thread, so the posted runnable and the UI
     * updates it triggers run on the UI thread.
     */
    private final Handler userstsloadhnd = new Handler();
    /**
     * Each run loads once and then re-posts itself one second later, forming a repeating
     * one-second loop that only removeCallbacks on this handler stops.
     */
    private Runnable userstsloadrun = new Runnable() {
        public void run() {
            LoadMessageList();
            userstsloadhnd.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the chat window out of screenshots and screen recordings and hides its
        // content in the recent-apps preview.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Keeps the display awake while this activity is in front.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_msg_chat);
        unreadpositionrecycle = 0;
        notifysend= MediaPlayer.create(this, R.raw.send);
        notifyreceive= MediaPlayer.create(this, R.raw.receive);
        notifyring= MediaPlayer.create(this, R.raw.ring);

        edittext_chatbox=(EmojiEditText) findViewById(R.id.main_activity_chat_bottom_message_edittext);
        rootView = findViewById(R.id.root_view);
        emojiButton = findViewById(R.id.main_activity_emoji);
        emojiButton.setColorFilter(ContextCompat.getColor(this, R.color.emoji_icons), PorterDuff.Mode.SRC_IN);
        // The lambda reads emojiPopup when it is clicked, not when it is created; setUpEmojiPopup
        // on the next line assigns the field before any click can happen.
        emojiButton.setOnClickListener(v -> emojiPopup.toggle());
        // Must run after rootView and edittext_chatbox are looked up, because the popup is built
        // from the root view and bound to the chat box.
        setUpEmojiPopup();

        myreqfun fungetwlont=new myreqfun(getApplicationContext(),this);
        fungetwlont.handleSSLHandshake();

        // Every extra is optional; a missing one leaves its field null. Later code calls equals on
        // type and profileusrtype, so callers must supply at least those two.
        Intent i = getIntent();
        if(i.hasExtra("sellangcode")) {
            sellangcode = i.getStringExtra("sellangcode");
        }
        if(i.hasExtra("usercode")) {
            usercode = i.getStringExtra("usercode");
        }
        if(i.hasExtra("actvusercode")) {
            actvusercode = i.getStringExtra("actvusercode");
        }
        if(i.hasExtra("actvusertype")) {
            actvusertype = i.getStringExtra("actvusertype");
        }
        if(i.hasExtra("actvusername")) {
            actvusername = i.getStringExtra("actvusername");
        }
        if(i.hasExtra("profileusrname")) {
            profileusrname = i.getStringExtra("profileusrname");
        }
        if(i.hasExtra("totalcount")) {
            totalcount = i.getStringExtra("totalcount");
        }
        if(i.hasExtra("totalcountmsg")) {
            totalcountmsg = i.getStringExtra("totalcountmsg");
        }
        if(i.hasExtra("type")) {
            type = i.getStringExtra("type");
        }
        if(i.hasExtra("calltypedt")) {
            calltypedt = i.getStringExtra("calltypedt");
        }
        if(i.hasExtra("profilepicurl")) {
            profilepicurl = i.getStringExtra("profilepicurl");
        }
        if(i.hasExtra("actprousername")) {
            actprousername = i.getStringExtra("actprousername");
        }
        if(i.hasExtra("profileusrid")) {
            profileusrid = i.getStringExtra("profileusrid");
        }
        if(i.hasExtra("profileusrtype")) {
            profileusrtype = i.getStringExtra("profileusrtype");
        }
        // Defaults to "0" so the Integer.valueOf calls in onCreate and setrecyclescroll have a
        // number even when the launcher passes no unread count. A non-numeric extra would make
        // those calls throw.
        totalunread="0";
        if(i.hasExtra("totalunread")) {
            totalunread = i.getStringExtra("totalunread");
        }
        typingStarted=false;
        istypests="no";
        //Loading
        loaddialog = new ProgressDialog(this);
        // A single queue owned by this activity carries the send, status and both load requests.
        volleyqueue = Volley.newRequestQueue(this);

        //Url Message
        urlusrsts=getString(R.string.urlapi) + "Message_User_Sts.php";
        msgloadcht=getString(R.string.urlapi) + "Message_My_Load_Chat.php";
        sendmsgurl=getString(R.string.urlapi) + "Message_Send.php";

        //Custom recycle
        frpeopleconnimage=(ImageView)findViewById(R.id.dochtimage);
        frpeopleconntext=(TextView)findViewById(R.id.dochttext);

        //Recycle Swipe
         recyclerView = (RecyclerView) findViewById(R.id.swipecht);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a full relayout when items are added.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutmanagerlinear=new LinearLayoutManager(this);
        // With a reversed layout, adapter position 0 is drawn at the bottom. setrecyclescroll and
        // showrecbot rely on this when they count positions up from the newest message.
        layoutmanagerlinear.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutmanagerlinear);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        islast=false;
        islodingdatapost = false;
        msgusrgrpchtList = new ArrayList<>();
        // The adapter keeps this list object; setrecyclescroll and showrecbot later edit items in
        // place through msgusrgrpchtList and then notify the adapter.
        readapter = new AdapterMsgChatCard(this, msgusrgrpchtList, usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,type);
        recyclerView.setAdapter(readapter);

        //first loading data
        frpeopleconnimage.setVisibility(View.GONE);
        frpeopleconntext.setVisibility(View.GONE);
        // The first page is made large enough to hold every unread message, so setrecyclescroll
        // can find the oldest one. Example: totalunread "25" gives limit 25; "3" gives limit 10.
        limit=Math.max(10, Integer.valueOf(totalunread));
        offset=0;
        //Load Data
        loaddata(limit,offset,"first");

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                // Scrolling away from the newest messages shows the jump-to-bottom button, which
                // setunreadtextcnt checks before it increments the badge.
                scrollbottomrecyle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToBottomREAL() {
                // Reaching the newest message hides the button and clears the badge, since nothing
                // new is left below.
                scrollbottomrecyle.setVisibility(View.GONE);
                totalnewunmessage.setVisibility(View.GONE);
                totalnewunmessage.setText("0");
            }

            @Override
            public void onScrolledToBottom() {
                // load next page
                if (!islast && !islodingdatapost) {
                    islodingdatapost=true;
                    loaddata(limit, offset,"second");
                }
            }
        });

        //Edittext
        edittext_chatbox.setHint(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl88"));
        //Edittext Event
        edittext_chatbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // typingStarted turns true only when the trimmed text is exactly one character
                // long and false only when it trims to empty; longer text keeps the current value.
                // Example: "h" gives true, "hi" stays true, clearing the box gives false.
                if(TextUtils.isEmpty(s.toString()) || s.toString().trim().length()!=1 ) {
                    if ((s.toString().trim().length() == 0) && (typingStarted)) {
                        typingStarted = false;
                    }
                }
                else {
                    typingStarted=true;
                    System.out.println(edittext_chatbox.getText()+"yes");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        //Event Attach Button
        atchcchtt=(ImageButton) findViewById(R.id.atchcchtt);
        atchcchtt.setOnClickListener(this);
        //Event Send Button
        sendcchtt=(ImageButton) findViewById(R.id.sendcchtt);
        sendcchtt.setOnClickListener(this);
        //Event Back Button
        butback=(ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);

        //Event Home Button
        homebut=(ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        msgusrgrppic=(ImageView)findViewById(R.id.msgusrgrppic);
        msgusrgrppic.setOnClickListener(this);
        msgusername=(TextView)findViewById(R.id.msgusername);
        msgusername.setOnClickListener(this);

        msgusernamests=(TextView) findViewById(R.id.msgusernamests);
        msgusernamests.setOnClickListener(this);


        onlinests=(ImageView) findViewById(R.id.onlinests);
        onlinests.setOnClickListener(this);
        istypingimg=findViewById(R.id.istypingimg);
        scrollbottomrecyle=(ImageView)findViewById(R.id.scrollbottomrecyle);
        scrollbottomrecyle.setOnClickListener(this);
        totalnewunmessage=(TextView)findViewById(R.id.totalnewunmessage);
        totalnewunmessage.setOnClickListener(this);
        totalnewunmessage.setText("0");

        scrollbottomrecyle.setVisibility(View.GONE);
        totalnewunmessage.setVisibility(View.GONE);

        // Only personal chats show the peer's name and picture here; the status label and
        // indicators start hidden and are later driven by the poll results.
        if (type.equals("personal")) {
            msgusername.setText(actprousername);
            msgusernamests.setText("");
            onlinests.setVisibility(View.GONE);
            istypingimg.setVisibility(View.GONE);
            // The profile type picks the placeholder and error icon; any type other than "User"
            // uses the account-balance icon.
            if (profileusrtype.equals("User")) {
                // Both cache policies are off, so the picture is fetched from the network each
                // time the screen opens instead of from Picasso's memory cache or the HTTP cache.
                Picasso.with(this)
                        .load(profilepicurl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(msgusrgrppic);
            } else {
                Picasso.with(this)
                        .load(profilepicurl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_balance_black_48dp)
                        .placeholder(R.drawable.ic_account_balance_black_48dp)
                        .transform(new CircleTransform())
                        .into(msgusrgrppic);
            }
        }

        //Event check user online or not - typing or not
        userstsloadhnd.removeCallbacks(userstsloadrun);
        userstsloadhnd.postDelayed(userstsloadrun, 1000);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but each compares v with a distinct
        // view, so only one branch runs per click.
        if(v==butback)
        {
            onBackPressed();
        }
        if(v==homebut)
        {
            // Closing all the Activities
            finishAffinity();
            ActivityCompat.finishAffinity(this);

            // The home screen receives the session extras this screen was launched with, so the
            // signed-in identity and counters carry over.
            Intent intent = new Intent(this, home.class);
            intent.putExtra("sellangcode",sellangcode);
            intent.putExtra("usercode",usercode);
            intent.putExtra("actvusercode",actvusercode);
            intent.putExtra("actvusertype",actvusertype);
            intent.putExtra("actvusername",actvusername);
            intent.putExtra("profileusrname",profileusrname);
            intent.putExtra("totalcount",totalcount);
            intent.putExtra("totalcountmsg",totalcountmsg);
            startActivity(intent);
            finish();
        }
        if(v==msgusrgrppic)
        {
            showprofile();
        }
        if(v==msgusername)
        {
            showprofile();
        }
        if(v==msgusernamests)
        {
            showprofile();
        }
        if(v==atchcchtt)
        {
            // A new dialog and new child views are built on every attach click, so any media
            // picked in an earlier dialog is dropped when it is reopened.
            attachfile = new Dialog(this,R.style.CustomDialog);
            attachfile.requestWindowFeature(Window.FEATURE_NO_TITLE);
            attachfile.setContentView(R.layout.dialog_chat_attach);

            attachfile.setCanceledOnTouchOutside(false);

            Window window = attachfile.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.DialogThemePost;

            // Anchors the dialog to the bottom-right corner and stretches it to the full screen
            // width taken from the display metrics.
            wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            wlp.width= width;
            window.setAttributes(wlp);

            attachfile.show();

            butuploadimage=(Button) attachfile.findViewById(R.id.butuploadimage);
            addpostimagevi=(RecyclerView) attachfile.findViewById(R.id.addpostimagevi);
            main_media_frame=(FrameLayout) attachfile.findViewById(R.id.main_media_frame_addpostvideo);
            postvideo=(VideoView)attachfile.findViewById(R.id.addpostvideo);

            butuploadvideo=(Button) attachfile.findViewById(R.id.butuploadvideo);

             // Each dialog gets a fresh image adapter; butuploadimage and butuploadpost read the
             // chosen images back from it with getdata.
             imageadapter = new ImageAdapter(this,sellangcode);
             LinearLayoutManager mLayoutManagerIH = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            addpostimagevi.setLayoutManager(mLayoutManagerIH);
            addpostimagevi.setAdapter(imageadapter);

            // Every media control starts hidden, and each radio handler then shows only the
            // controls for its type.
            butuploadimage.setVisibility(View.GONE);
            addpostimagevi.setVisibility(View.GONE);
            main_media_frame.setVisibility(View.GONE);
            postvideo.setVisibility(View.GONE);
            butuploadvideo.setVisibility(View.GONE);

            radiono=(RadioButton) attachfile.findViewById(R.id.radiono);
            radioimage=(RadioButton) attachfile.findViewById(R.id.radioimage);
            radiovideo=(RadioButton) attachfile.findViewById(R.id.radiovideo);

            // Each radio handler sets all three checked states itself and resets both the image
            // selection and the video selection, so switching type always throws away the previous
            // pick.
            radiono.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radiono.setChecked(true);
                    radioimage.setChecked(false);
                    radiovideo.setChecked(false);
                    butuploadimage.setVisibility(View.GONE);
                    addpostimagevi.setVisibility(View.GONE);
                    images = new ArrayList<Image>();
                    finalimages = new ArrayList<Image>();
                    imageadapter.setData(finalimages);
                    main_media_frame.setVisibility(View.GONE);
                    postvideo.setVisibility(View.GONE);
                    butuploadvideo.setVisibility(View.GONE);
                    selectedVideoUri=null;
                    videopath="";
                }
            });
            // The image option shows the pick button and thumbnail strip and clears any chosen
            // video.
            radioimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radiono.setChecked(false);
                    radioimage.setChecked(true);
                    radiovideo.setChecked(false);
                    butuploadimage.setVisibility(View.VISIBLE);
                    addpostimagevi.setVisibility(View.VISIBLE);
                    images = new ArrayList<Image>();
                    finalimages = new ArrayList<Image>();
                    imageadapter.setData(finalimages);
                    main_media_frame.setVisibility(View.GONE);
                    postvideo.setVisibility(View.GONE);
                    butuploadvideo.setVisibility(View.GONE);
                    selectedVideoUri=null;
                    videopath="";
                }
            });
            // The video option shows only the pick-video button; the preview frame stays hidden
            // until a video is picked and accepted in onActivityResult.
            radiovideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radiono.setChecked(false);
                    radioimage.setChecked(false);
                    radiovideo.setChecked(true);
                    butuploadimage.setVisibility(View.GONE);
                    addpostimagevi.setVisibility(View.GONE);
                    images = new ArrayList<Image>();
                    finalimages = new ArrayList<Image>();
                    imageadapter.setData(finalimages);
                    main_media_frame.setVisibility(View.GONE);
                    postvideo.setVisibility(View.GONE);
                    butuploadvideo.setVisibility(View.VISIBLE);
                    selectedVideoUri=null;
                    videopath="";
                }
            });


            // These three buttons belong to the dialog but share the activity's onClick, so their
            // branches below run only after this branch has assigned the fields.
            butuploadimage.setOnClickListener(this);
            butuploadvideo.setOnClickListener(this);
            butuploadpost=(Button) attachfile.findViewById(R.id.butuploadpost);
            butuploadpost.setOnClickListener(this);
            txtfldpost=(TextView) attachfile.findViewById(R.id.txtfldpost);
            txtupldtype=(TextView) attachfile.findViewById(R.id.txtupldtype);
            // All visible text comes from the application's language map held in app_alwaysrun,
            // looked up by label key.
            butuploadimage.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl89"));
            butuploadvideo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl90"));
            butuploadpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl91"));
            radiono.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl92"));
            radioimage.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl93"));
            radiovideo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl94"));
            txtfldpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl95"));
            txtupldtype.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl96"));

            // Keeps the soft keyboard closed when the dialog opens.
            attachfile.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        if(v==butuploadimage)
        {
            String sttmitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl97");
            String sttmstitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl98");
            String sttmselitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl99");
            // The limit message appends the picker's fixed maximum of 10 to the translated label.
            String sttmtotitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl100")+"10";
            // Passes the images already in the strip to the picker as its preselection, so
            // reopening it adds to or edits the current choice instead of starting over.
            finalimages=imageadapter.getdata();
            // Multiple selection, folder view and a camera tile are enabled, with at most 10
            // images. The chosen list comes back through onActivityResult under request code 100.
            ImagePicker.with(this)  // Activity or Fragment
                    .setToolbarColor("#ff1744")
                    .setStatusBarColor("#000000")
                    .setToolbarTextColor("#FFFFFF")
                    .setToolbarIconColor("#FFFFFF")
                    .setProgressBarColor("#ff1744")
                    .setBackgroundColor("#212121")
                    .setCameraOnly(false)
                    .setMultipleMode(true)
                    .setFolderMode(true)
                    .setShowCamera(true)
                    .setFolderTitle(sttmitem)
                    .setImageTitle(sttmstitem)
                    .setDoneTitle(sttmselitem)
                    .setLimitMessage(sttmtotitem)
                    .setMaxSize(10)
                    .setSavePath("BolaCapture")
                    .setSelectedImages(finalimages)
                    .setAlwaysShowDoneButton(false)
                    .setKeepScreenOn(true)
                    .start();
        }
        if(v==butuploadvideo)
        {
            // Any earlier video is cleared before the picker opens, so cancelling the picker
            // leaves no video selected.
            main_media_frame.setVisibility(View.GONE);
            postvideo.setVisibility(View.GONE);
            selectedVideoUri=null;
            videopath="";
            // Opens the system picker over external-storage videos; the chosen content URI comes
            // back in onActivityResult under SELECT_VIDEO.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, SELECT_VIDEO);
        }
        if(v==butuploadpost)
        {
            // Builds the upload list from the current mode: every image in the dialog's adapter in
            // image mode, or the single videopath in video mode when one is set.
            ArrayList<File> files = new ArrayList<File>();
            if (radioimage.isChecked()) for (Image im : imageadapter.getdata()) files.add(new File(im.getPath()));
            if (radiovideo.isChecked() && !videopath.isEmpty()) files.add(new File(videopath));
            // Covers the no-attachment radio and an image or video mode with nothing chosen; the
            // user sees the same prompt label that the dialog shows as its type hint.
            if (files.isEmpty()) {
                myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl96"));
            } else {
                // The message type is "image" when that radio is checked and "video" otherwise,
                // and the chat box text goes along as the caption.
                new sendattach(files, radioimage.isChecked() ? "image" : "video", edittext_chatbox.getText().toString().trim()).execute();
            }
        }
        if(v==sendcchtt)
        {
            // Text is trimmed first, so whitespace-only input counts as empty and is rejected
            // below.
            String messagetext= edittext_chatbox.getText().toString().trim();
            if (messagetext.equals("")||messagetext.trim().isEmpty()) {
                myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl101"));
                edittext_chatbox.requestFocus();
            } else {
                //Sent New Message
                //Check Message Length
                if(messagetext!=null && messagetext.length()>4999) {
                    myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl102"));
                    edittext_chatbox.requestFocus();
                } else {
                    //Network Connection
                    if (myreqfun.haveNetworkConnection()) {
                        //Post in Server with Web Service
                        if(isalreadysent==false) {
                            isalreadysent=true;
                            senttextmessage(messagetext);
                        }
                    } else {
                        // With no connection the text stays in the box and an alert explains why
                        // nothing was sent.
                        String stinttitem=((app_alwaysrun)getApplicationContext()).applanguage.get("internettitle");
                        String stintcontent=((app_alwaysrun)getApplicationContext()).applanguage.get("internetcontent");
                        String stprocessok=((app_alwaysrun)getApplicationContext()).applanguage.get("ok");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(stinttitem);
                            builder.setMessage(stintcontent);
                            builder.setPositiveButton(stprocessok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                    }
                }
            }
        }

        // The button and the badge both jump to the first new message through the same method.
        if(v==scrollbottomrecyle)
        {
            showrecbot();
        }
        if(v==totalnewunmessage)
        {
            showrecbot();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 carries image picker results, which are read as a parcelable list
        // stored under "ImagePickerImages".
        if(requestCode==100) {
            if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
                images = data.getParcelableArrayListExtra("ImagePickerImages");
                int totalsize=0;
                for(int i=0;i<images.size();i++) {
                    File file = new File(images.get(i).getPath());
                    long fileSizeInBytes = file.length();
                    long fileSizeInKB = fileSizeInBytes / 1024;
                    // Each file's size is floored to whole megabytes on its own before summing.
                    // Example: three 6.9 MB images count 6 + 6 + 6 = 18 and are rejected, while
                    // any number of files under 1 MB add 0.
                    totalsize=totalsize+Integer.parseInt(String.valueOf(fileSizeInKB))/1024;
                }
                System.out.println("size MB images : " + totalsize);
                // Over 17 counted megabytes, the picked set is discarded with an alert and the
                // strip keeps its previous images.
                if(totalsize>17) {
                    //Constraint
                    String stconstitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl103");
                    String stmstitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl104");
                    String stprocessok=((app_alwaysrun)getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(stconstitem);
                    builder.setMessage(stmstitem);
                    builder.setPositiveButton(stprocessok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    // Accepted images replace the strip's contents; the upload later reads them
                    // back from the adapter.
                    finalimages=images;
                    imageadapter.setData(finalimages);
                }
            }
        }
        if (requestCode == SELECT_VIDEO && resultCode == RESULT_OK && data != null) {
            selectedVideoUri = data.getData();
            if (selectedVideoUri != null) {
                // Resolves the content URI to a file system path, which the size check, preview
                // and upload all need; the result may be null.
                videopath = getPathFromURI(selectedVideoUri);
                Log.i("hello", "Video Path : " + videopath);
                if (videopath != null && !videopath.isEmpty()) {
                    File file = new File(videopath);
                    long fileSizeInBytes = file.length();
                    long fileSizeInKB = fileSizeInBytes / 1024;
                    long fileSizeInMB = fileSizeInKB / 1024;
                    System.out.println("size MB : " + Integer.parseInt(String.valueOf(fileSizeInMB)));
                    // The size is floored to whole megabytes. Example: 17.9 MB counts as 17 and is
                    // previewed directly, while 18.2 MB counts as 18 and triggers the compression
                    // prompt.
                    int totalMB = Integer.parseInt(String.valueOf(fileSizeInMB));
                    if(totalMB>17) {
                        //Constraint: ask to compress
                        String stntconf= ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl105");
                        String stntyes=((app_alwaysrun)getApplicationContext()).applanguage.get("yes");
                        String stntno=((app_alwaysrun)getApplicationContext()).applanguage.get("no");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(stntconf);
                        builder.setPositiveButton(stntyes, new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                // The compressed copy goes to the BolaCapture folder on external
                                // storage, created if missing, under a name such as Video-4821.mp4
                                // with a random number from 0 to 9999.
                                String path = Environment.getExternalStorageDirectory().toString();
                                File directory = new File(path + "/BolaCapture");
                                directory.mkdirs();
                                Random n = new Random();
                                int m = n.nextInt(10000);
                                final String fname = "Video-" + m + ".mp4";
                                File file = new File(directory, fname);
                                String output = file.toString();
                                System.out.println("source" + videopath);
                                System.out.println("destination" + output);
                                myvideocompression(videopath, output);
                            }
                        });
                        // Declining compression drops the video entirely, since it cannot be sent
                        // at its current size.
                        builder.setNegativeButton(stntno, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedVideoUri=null;
                                videopath="";
                                main_media_frame.setVisibility(View.GONE);
                                postvideo.setVisibility(View.GONE);
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // Videos of 17 MB or less are previewed at once in the dialog's VideoView,
                        // with a MediaController anchored to the view for playback controls.
                        main_media_frame.setVisibility(View.VISIBLE);
                        postvideo.setVisibility(View.VISIBLE);
                        Uri vidUri = Uri.parse(videopath);
                        MediaController vidControl = new MediaController(this);
                        vidControl.setAnchorView(postvideo);
                        postvideo.setMediaController(vidControl);
                        postvideo.setVideoURI(vidUri);
                        postvideo.start();
                    }

                } else {
                    // An unreadable path clears the selection and explains the problem with a
                    // non-cancelable alert.
                    selectedVideoUri=null;
                    videopath="";
                    main_media_frame.setVisibility(View.GONE);
                    postvideo.setVisibility(View.GONE);
                    String sttmtitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl106");
                    String sttmmsgitem=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl107");
                    String stprocessok=((app_alwaysrun)getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(sttmtitem);
                    builder.setMessage(sttmmsgitem);
                    builder.setPositiveButton(stprocessok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

    //Compression
    protected void myvideocompression(final String source, final String destination){
        // Compresses at the low-quality setting and reports through the listener: progress updates
        // the loading dialog, success checks the size again, and failure clears the selection. The
        // listener calls touch views, so they are expected on the UI thread.
        VideoCompress.compressVideoLow(source, destination, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // The dialog opens at "0" and onProgress keeps replacing its message on the same
                // ProgressDialog instance.
                showloading("0");
                System.out.println("start");
            }

            @Override
            public void onSuccess() {
                System.out.println("complete");
                stoploading();
                // From here on the compressed copy is the file that gets previewed and uploaded.
                videopath=destination;
                //Check MB Size
                File file = new File(videopath);
                long fileSizeInBytes = file.length();
                long fileSizeInKB = fileSizeInBytes / 1024;
                long fileSizeInMB = fileSizeInKB / 1024;
                System.out.println("size MB : " + Integer.parseInt(String.valueOf(fileSizeInMB)));
                int totalMB = Integer.parseInt(String.valueOf(fileSizeInMB));
                // When one pass still leaves more than 17 floored megabytes, the compressed copy
                // is compressed again into a new random file name, and this repeats until a result
                // fits or a pass fails.
                if(totalMB>17)
                {
                    //Again
                    String path = Environment.getExternalStorageDirectory().toString();
                    File directory = new File(path + "/BolaCapture");
                    directory.mkdirs();
                    Random n = new Random();
                    int m = n.nextInt(10000);
                    final String fname = "Video-" + m + ".mp4";
                    File file1 = new File(directory, fname);
                    String output = file1.toString();
                    System.out.println("source" + videopath);
                    System.out.println("destination" + output);
                    myvideocompression(videopath, output);
                } else {
                    main_media_frame.setVisibility(View.VISIBLE);
                    postvideo.setVisibility(View.VISIBLE);
                    Uri vidUri = Uri.parse(videopath);
                    MediaController vidControl = new MediaController(msg_chat.this);
                    vidControl.setAnchorView(postvideo);
                    postvideo.setMediaController(vidControl);
                    postvideo.setVideoURI(vidUri);
                    postvideo.start();
                }
            }

            // On failure the selection is cleared, so the user must pick a video again.
            @Override
            public void onFail() {
                stoploading();
                System.out.println("fail");
                myreqfun.MessageBox("Fail.");
                selectedVideoUri=null;
                videopath="";
                main_media_frame.setVisibility(View.GONE);
                postvideo.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float percent) {
                // Progress arrives as a float percentage and is shown as text between the
                // "pleasewait" and lbl108 labels.
                showloading(String.valueOf(percent));
            }
        });
    }

    /**
     * Reads the DATA column for the URI through the content resolver and returns the stored path,
     * or null when the query returns no rows.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        // Uses the images DATA column constant; both the image and video MediaStore tables share
        // this column name, and the picker in this file supplies video URIs.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        // The cursor is closed on both paths before the path is returned.
        return res;
    }

    /**
     * Runs after the first page loads. Position totalunread - 1 is the oldest unread message
     * counted from the bottom. Example: totalunread "5" marks position 4 as the first unread and
     * scrolls there; "0" or "1" marks nothing and scrolls to position 0.
     */
    public void setrecyclescroll()
    {
        int nextposition = Integer.valueOf(totalunread) - 1;
        if (nextposition < 0) {
            nextposition = 0;
        }
        // Position 0 is never flagged, because it is already the newest message at the bottom.
        if (nextposition != 0) {
            // Needs the first page to hold at least totalunread items, which the page size chosen
            // in onCreate is sized for.
            msgusrgrpchtlist objusers = msgusrgrpchtList.get(nextposition);
            objusers.setisunreadfirst("1");
            msgusrgrpchtList.set(nextposition, objusers);
            readapter.notifyItemChanged(nextposition);
        }
        recyclerView.smoothScrollToPosition(nextposition);
    }

    /**
     * Counts new messages only while the user is scrolled away from the bottom: the badge text
     * goes from "3" to "4" and shows. An empty badge text is reset to "0" and hidden.
     */
    public void setunreadtextcnt()
    {
        String totalun=totalnewunmessage.getText().toString();
        if(scrollbottomrecyle.getVisibility()!=View.GONE)
        {
            if (totalun.equals("")) {
                totalnewunmessage.setVisibility(View.GONE);
                totalnewunmessage.setText("0");
            } else {
                int totals=Integer.valueOf(totalun);
                totalnewunmessage.setText(String.valueOf(totals+1));
                totalnewunmessage.setVisibility(View.VISIBLE);
            }
        } else {
            totalnewunmessage.setVisibility(View.GONE);
        }
    }

    /**
     * Jumps to the oldest of the messages counted by the badge. Example: badge "4" gives position
     * 3, which is flagged as first unread and scrolled to; badge "0" or "1" scrolls to position 0
     * and hides the jump button.
     */
    public void showrecbot()
    {
        unreadpositionrecycle=Integer.valueOf(totalnewunmessage.getText().toString());
        int nextposition = unreadpositionrecycle - 1;
        if (nextposition < 0) {
            nextposition = 0;
        }
        unreadpositionrecycle=nextposition;
        // As in setrecyclescroll, position 0 is not flagged because it is already the bottom
        // message.
        if (unreadpositionrecycle != 0) {
            msgusrgrpchtlist objusers = msgusrgrpchtList.get(unreadpositionrecycle);
            objusers.setisunreadfirst("1");
            msgusrgrpchtList.set(unreadpositionrecycle, objusers);
            readapter.notifyItemChanged(unreadpositionrecycle);
        }
        recyclerView.smoothScrollToPosition(unreadpositionrecycle);
        // The jump button is hidden only when the target is the very bottom; for a higher target
        // the scroll listener hides it once the bottom is reached.
        if (unreadpositionrecycle == 0) {
            scrollbottomrecyle.setVisibility(View.GONE);
        }
        // The badge is cleared on every jump, so later counting starts again from zero.
        totalnewunmessage.setVisibility(View.GONE);
        totalnewunmessage.setText("0");
        unreadpositionrecycle = 0;
    }

    public void showprofile()
    {
        // Only personal chats open a profile; for any other type the header taps do nothing.
        if (type.equals("personal")) {
            Intent loginmenu = new Intent(msg_chat.this, profile.class);
            loginmenu.putExtra("sellangcode", sellangcode);
            loginmenu.putExtra("usercode", usercode);
            loginmenu.putExtra("actvusercode", actvusercode);
            loginmenu.putExtra("actvusertype", actvusertype);
            loginmenu.putExtra("actvusername", actvusername);
            loginmenu.putExtra("profileusrname", profileusrname);
            loginmenu.putExtra("totalcount", "0");
            loginmenu.putExtra("totalcountmsg", "0");
            loginmenu.putExtra("calltypedt", calltypedt);
            // Swapping "_sm" for "_lg" in the picture URL gives the profile screen the large
            // variant of the header image. The counters and profile code are passed as "0".
            loginmenu.putExtra("profilepicurl", profilepicurl.replace("_sm", "_lg"));
            loginmenu.putExtra("actprousername", actprousername);
            loginmenu.putExtra("profileusrcode", "0");
            loginmenu.putExtra("profileusrid", profileusrid);
            loginmenu.putExtra("profileusrtype", profileusrtype);
            startActivity(loginmenu);
        }
    }

    /**
     * An empty percent shows only the "pleasewait" label; any other value is placed between that
     * label and lbl108. The dialog is modal and cannot be dismissed by the user.
     */
    protected void showloading(String percent) {
        String messageshow="";
        if(percent.equals(""))
        {
            messageshow=((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
        }
        else
        {
            messageshow=((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait")+percent+((app_alwaysrun) getApplicationContext()).applanguage.get("lbl108");
        }
        loaddialog.setMessage(messageshow);
        // Indeterminate mode shows a spinner instead of a bar, so progress appears only in the
        // message text.
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /**
     * Dismisses only a showing dialog, so callbacks may call this when no dialog is open.
     */
    protected void stoploading() {
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

   //Send Text Message
    private void senttextmessage(final String messagetext) {
        // Posts one text message. A response of exactly "success" clears the box and plays the
        // send sound; any other response leaves the text in the box. Both paths clear
        // isalreadysent and close the loading dialog.
        sendmessage
                = new StringRequest(Request.Method.POST, sendmsgurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response send message", response.toString());
                if(response.equals("success")) {
                    edittext_chatbox.setText("");
                    notifysend.start();
                }
                isalreadysent=false;
                stoploading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // keep the typed message so it can be sent again
                isalreadysent=false;
                // The error path also re-enables sending and shows the send-failed label, so the
                // user can tap send again with the same text.
                stoploading();
                myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl136"));
            }
        }) {
            // Form fields sent with the message; accesstype carries the chat type and Messagetext
            // the trimmed text.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", type);
                params.put("profileusrid", profileusrid);
                params.put("profileusrtype", profileusrtype);
                params.put("Messagetext", messagetext);
                return params;
            }
        };

        // Sets a 50 second timeout. retry rethrows the error at once, so Volley gives up after the
        // first failure and calls the error listener without retrying.
        sendmessage.setRetryPolicy(new RetryPolicy() {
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
        // Adding request to request queue
        showloading("");
        // The queue's cache is cleared before each request is added; the status and load requests
        // below do the same.
        volleyqueue.getCache().clear();
        volleyqueue.add(sendmessage);
    }

    //Send attached files with the typed text
    class sendattach extends AsyncTask<Void, Void, String> {
        /**
         * Holds the upload list, the message type ("image" or "video") and the caption captured
         * when the post button was tapped, so later edits to the chat box do not affect the
         * upload.
         */
        ArrayList<File> files;
        String msgtype, text;

        sendattach(ArrayList<File> files, String msgtype, String text) {
            this.files = files;
            this.msgtype = msgtype;
            this.text = text;
        }

        @Override
        protected void onPreExecute() {
            // The modal loading dialog stays up for the whole upload and is closed in
            // onPostExecute on both outcomes.
            showloading("");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on the AsyncTask background thread, so the blocking HTTP call does not stall
            // the UI.
            try {
                // The boundary is built from the current time, e.g. "===1700000000000===". The
                // no-op lambda ignores upload progress callbacks.
                CustomMultiPartEntity multipart = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                        "===" + System.currentTimeMillis() + "===", Charset.forName("UTF-8"), num -> { });
                multipart.addPart("unld", new StringBody("yes"));
                multipart.addPart("actvusercode", new StringBody(actvusercode));
                multipart.addPart("actvusertype", new StringBody(actvusertype));
                multipart.addPart("accesstype", new StringBody(type));
                multipart.addPart("profileusrid", new StringBody(profileusrid));
                multipart.addPart("profileusrtype", new StringBody(profileusrtype));
                // Only the caption is encoded as UTF-8 explicitly, so emoji and non-Latin text
                // survive; the other fields use StringBody's default charset.
                multipart.addPart("Messagetext", new StringBody(text, Charset.forName("UTF-8")));
                multipart.addPart("msgtypedt", new StringBody(msgtype));
                multipart.addPart("totalcountfile", new StringBody(String.valueOf(files.size())));
                // Files go up as uploaded_file0, uploaded_file1 and so on, with totalcountfile
                // telling the server how many such parts to read.
                for (int r = 0; r < files.size(); r++) multipart.addPart("uploaded_file" + r, new FileBody(files.get(r)));
                HttpPost httpPost = new HttpPost(sendmsgurl);
                httpPost.setEntity(multipart);
                // The whole response body becomes the result string checked in onPostExecute.
                return EntityUtils.toString(new DefaultHttpClient().execute(httpPost).getEntity());
            } catch (Exception e) {
                // Any exception returns its text as the result; since that never equals "success",
                // the user sees the send-failed message.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            stoploading();
            // Only an exact "success" closes the attach dialog and clears the caption; on any
            // other result both stay as they are so the user can try again.
            if (result.equals("success")) {
                attachfile.dismiss();
                edittext_chatbox.setText("");
                notifysend.start();
            } else {
                myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl136"));
            }
        }
    }

    /**
     * Posts the local typing flag and reads back the peer's status: an error marker, "typing",
     * "online", or a last-seen timestamp. Network errors are ignored, so the label keeps its last
     * value until a later poll succeeds.
     */
    private void checkuseronlineornot(final String istype) {
        loaduseronlinests
                = new StringRequest(Request.Method.POST, urlusrsts, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post bk", response.toString());
                // This substring test runs first, so any response containing "error" or "not"
                // anywhere shows the offline label, even before the exact matches below.
                if(response.contains("error") || response.contains("not")) {
                    onlinests.setVisibility(View.GONE);
                    istypingimg.setVisibility(View.GONE);
                    msgusernamests.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl112"));
                } else if(response.equals("typing")){
                    msgusernamests.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl109"));
                    onlinests.setVisibility(View.VISIBLE);
                    istypingimg.setVisibility(View.VISIBLE);
                } else if(response.equals("online")){
                    msgusernamests.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl110"));
                    onlinests.setVisibility(View.VISIBLE);
                    istypingimg.setVisibility(View.GONE);
                } else {
                    onlinests.setVisibility(View.GONE);
                    istypingimg.setVisibility(View.GONE);
                    // response is the last seen date
                    try {
                        long valuedate=0;
                        if (response != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date mDate = null;
                            try {
                                mDate = format.parse(response);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // When parsing fails mDate stays null and getTime throws. The outer
                            // catch absorbs this, so the status label keeps its previous text.
                            long timeInMilliseconds = mDate.getTime();
                            valuedate=timeInMilliseconds;
                        }
                        // Formats the last-seen time relative to now, such as minutes or hours
                        // ago, at one-second resolution, and switches to a date once the time is
                        // more than a week old.
                        String timeAgo = DateUtils.getRelativeDateTimeString(msg_chat.this, valuedate, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                        msgusernamests.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl111")+timeAgo);
                    } catch (Exception e) {

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                // usercode is always sent as "0" here; the peer is identified by userid and
                // usertype, and the viewer by the actv fields.
                params.put("usercode", "0");
                params.put("usertype", profileusrtype);
                params.put("userid", profileusrid);
                params.put("typecall", "msgchat");
                params.put("actvusertype", actvusertype);
                params.put("actvusercode", actvusercode);
                params.put("istype", istype);
                return params;
            }
        };

            // Same policy as the other requests: a 50 second timeout and no retries, because retry
            // rethrows.
            loaduseronlinests.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(loaduseronlinests);
    }

    //Load Message
    private void loaddata(final int lim, final int off, final String calltime)
    {
        // Fetches one page of history from the given limit and offset and appends it through the
        // adapter's add. A non-empty response advances offset by the current limit, e.g. limit 25
        // and offset 0 become offset 25; an empty response marks the end.
        msgloadchtreq
                = new StringRequest(Request.Method.POST, msgloadcht, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post front", response.toString());
                // Any non-empty body counts as a page, even one that fails JSON parsing, so offset
                // still moves forward in that case.
                if(!response.equals("")) {
                    offset = limit + offset;
                    islast=false;
                        // Parsing json
                        try {
                            // Each array element must carry every key read below; a missing key
                            // throws JSONException, which stops the loop and keeps only the
                            // messages already added.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String msgid=obj.getString("msgid");
                                String isgroupmsg=obj.getString("isgroupmsg");
                                String grpid=obj.getString("grpid");
                                String fromusrid=obj.getString("fromusrid");
                                String fromusrtype=obj.getString("fromusrtype");
                                String sentrectype=obj.getString("sentrectype");
                                String isrecmsg=obj.getString("isrecmsg");
                                String isreadmsg=obj.getString("isreadmsg");
                                String msgsenttime=obj.getString("msgsenttime");
                                String msgrectime=obj.getString("msgrectime");
                                String msgreadtime=obj.getString("msgreadtime");
                                String msgtype=obj.getString("msgtype");
                                String msgtext=obj.getString("msgtext");
                                String filecount=obj.getString("filecount");
                                String filename=obj.getString("filename");
                                String msgidmd=obj.getString("msgidmd");
                                String recusrname=obj.getString("recusrname");
                                String recusrpropic=obj.getString("recusrpropic");
                                String grpname=obj.getString("grpname");
                                String grppropic=obj.getString("grppropic");
                                String sendusrname=obj.getString("sendusrname");
                                String sendusrpropic=obj.getString("sendusrpropic");
                                String isdeleteboth=obj.getString("isdeleteboth");
                                String ismsgread=obj.getString("ismsgread");
                                String ismsgreadcount=obj.getString("ismsgreadcount");
                                String myuserid=obj.getString("myuserid");
                                Log.d("Response front name ", sendusrname);
                                // The final empty argument fills the unread-first field that
                                // setrecyclescroll and showrecbot later set to "1".
                                msgusrgrpchtlist objusers = new msgusrgrpchtlist(msgid,isgroupmsg,grpid,fromusrid,fromusrtype,sentrectype,isrecmsg,isreadmsg,msgsenttime,msgrectime,msgreadtime,msgtype,msgtext, filecount,filename,msgidmd,recusrname,recusrpropic,grpname,grppropic,sendusrname,sendusrpropic,isdeleteboth,ismsgread,ismsgreadcount,myuserid,"");
                                readapter.add(objusers);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                } else {
                    islast=true;
                }
                // Only the first load shows the empty placeholder or jumps to the first unread
                // message; later pages only append.
                if(calltime.equals("first")) {
                    if(response.equals(""))
                    {
                        frpeopleconntext.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl113"));
                        frpeopleconnimage.setImageResource(R.drawable.chat_blk);
                        frpeopleconntext.setVisibility(View.VISIBLE);
                        frpeopleconnimage.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        frpeopleconntext.setVisibility(View.GONE);
                        frpeopleconnimage.setVisibility(View.GONE);
                        // Called only after a non-empty first page, so the list has items to flag
                        // and scroll to.
                        setrecyclescroll();
                    }
                }
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request also sets islast, which stops the scroll listener from asking
                // for more pages.
                islast=true;
                islodingdatapost=false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // calltime is sent to the server along with the paging values and chat identity.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", type);
                params.put("profileusrid", profileusrid);
                params.put("profileusrtype", profileusrtype);
                return params;
            }
        };

        // 50 second timeout with no retries, since retry rethrows the first error.
        msgloadchtreq.setRetryPolicy(new RetryPolicy() {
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

        // Adding request to request queue
        volleyqueue.getCache().clear();
        volleyqueue.add(msgloadchtreq);
    }

    //Load Message bk
    private void loaddatabk(final int limbk, final int offbk)
    {
        // Poll fetch of the newest messages with calltime fixed at "first". Items go to the
        // adapter's addcheck instead of add, and an empty result resets the whole list and paging
        // state.
        msgloadchtreqbk
                = new StringRequest(Request.Method.POST, msgloadcht, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post bk", response.toString());
                // Unlike loaddata, this leaves limit, offset and islast alone when messages
                // arrive, so polling does not disturb history paging.
                if(!response.equals("")) {
                    // Parsing json
                    try {
                        JSONArray array = new JSONArray(response);
                        // Walks the array from its last element to its first, handing each message
                        // to addcheck in that order.
                        for (int i = array.length() - 1; i >= 0; i--) {
                            JSONObject obj = array.getJSONObject(i);
                            String msgid=obj.getString("msgid");
                            String isgroupmsg=obj.getString("isgroupmsg");
                            String grpid=obj.getString("grpid");
                            String fromusrid=obj.getString("fromusrid");
                            String fromusrtype=obj.getString("fromusrtype");
                            String sentrectype=obj.getString("sentrectype");
                            String isrecmsg=obj.getString("isrecmsg");
                            String isreadmsg=obj.getString("isreadmsg");
                            String msgsenttime=obj.getString("msgsenttime");
                            String msgrectime=obj.getString("msgrectime");
                            String msgreadtime=obj.getString("msgreadtime");
                            String msgtype=obj.getString("msgtype");
                            String msgtext=obj.getString("msgtext");
                            String filecount=obj.getString("filecount");
                            String filename=obj.getString("filename");
                            String msgidmd=obj.getString("msgidmd");
                            String recusrname=obj.getString("recusrname");
                            String recusrpropic=obj.getString("recusrpropic");
                            String grpname=obj.getString("grpname");
                            String grppropic=obj.getString("grppropic");
                            String sendusrname=obj.getString("sendusrname");
                            String sendusrpropic=obj.getString("sendusrpropic");
                            String isdeleteboth=obj.getString("isdeleteboth");
                            String ismsgread=obj.getString("ismsgread");
                            String ismsgreadcount=obj.getString("ismsgreadcount");
                            String myuserid=obj.getString("myuserid");
                            msgusrgrpchtlist objusers = new msgusrgrpchtlist(msgid,isgroupmsg,grpid,fromusrid,fromusrtype,sentrectype,isrecmsg,isreadmsg,msgsenttime,msgrectime,msgreadtime,msgtype,msgtext, filecount,filename,msgidmd,recusrname,recusrpropic,grpname,grppropic,sendusrname,sendusrpropic,isdeleteboth,ismsgread,ismsgreadcount,myuserid,"");
                            readapter.addcheck(objusers);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // An empty poll result means the conversation has no messages, so the placeholder
                // is shown and the list state is rebuilt from scratch.
                if(response.equals(""))
                {
                    frpeopleconntext.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl113"));
                    frpeopleconnimage.setImageResource(R.drawable.chat_blk);
                    frpeopleconntext.setVisibility(View.VISIBLE);
                    frpeopleconnimage.setVisibility(View.VISIBLE);


                    frpeopleconntext.setVisibility(View.VISIBLE);
                    frpeopleconnimage.setVisibility(View.VISIBLE);
                    islast=false;
                    islodingdatapost=false;
                    // A new list and a new adapter replace the old ones, dropping every loaded
                    // message; paging restarts from limit 10 and offset 0.
                    msgusrgrpchtList = new ArrayList<>();
                    readapter = new AdapterMsgChatCard(msg_chat.this, msgusrgrpchtList, usercode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,type);
                    recyclerView.setAdapter(readapter);

                    limit=10;
                    offset=0;
                }
                else
                {
                    frpeopleconntext.setVisibility(View.GONE);
                    frpeopleconnimage.setVisibility(View.GONE);
                }
                // Clears the flag that LoadMessageList set, letting the next poll tick or a page
                // request run.
                islodingdatapost=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors also clear the flag, so a failed poll does not block later polls or
                // paging.
                islodingdatapost=false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limbk));
                params.put("offset", String.valueOf(offbk));
                params.put("calltime", "first");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", type);
                params.put("profileusrid", profileusrid);
                params.put("profileusrtype", profileusrtype);
                return params;
            }
        };

        msgloadchtreqbk.setRetryPolicy(new RetryPolicy() {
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

        // Adding request to request queue
        volleyqueue.getCache().clear();
        volleyqueue.add(msgloadchtreqbk);
    }

    /**
     * Runs on every poll tick. It clears the message notification because the chat is in front,
     * then, for personal chats and only when no load is in flight, sends the typing state and
     * fetches the newest ten messages.
     */
    private void LoadMessageList() {
        NotificationManager notifsent = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under loadpushnotify.NOTIFICATION_ID_msg, so incoming
        // message notifications do not remain while this chat is open.
        notifsent.cancel(loadpushnotify.NOTIFICATION_ID_msg);
        if (type.equals("personal")) {
            // Setting the flag here blocks both further poll ticks and history paging until
            // loaddatabk's response or error clears it; the status request does not touch the
            // flag.
            if (!islodingdatapost) {
                islodingdatapost = true;
                // Converts the TextWatcher's boolean into the "yes"/"no" string expected by the
                // status endpoint.
                if (typingStarted) {
                    istypests = "yes";
                } else {
                    istypests = "no";
                }
                //status check
                checkuseronlineornot(istypests);
                //Load Data
                loaddatabk(10, 0);
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open emoji popup and only leaves the screen on a second press.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Closing the popup on pause stops it from staying attached to a window that is no longer
        // in front.
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
        // Stops polling while the screen is not visible; onResume starts it again.
        userstsloadhnd.removeCallbacks(userstsloadrun);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Removing before posting keeps exactly one pending poll even when onCreate has already
        // scheduled one.
        userstsloadhnd.removeCallbacks(userstsloadrun);
        userstsloadhnd.postDelayed(userstsloadrun, 1000);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes any pending poll so the runnable cannot run after the activity is destroyed.
        userstsloadhnd.removeCallbacks(userstsloadrun);
        super.onDestroy();
    }

    private void setUpEmojiPopup() {
        // Builds the emoji popup over the root view for the chat box. Its show and dismiss
        // listeners switch the toggle icon between the keyboard and smiley images, so the button
        // always offers the other input mode.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView)
                .setOnEmojiBackspaceClickListener(v -> {
                    Log.d("1", "Clicked on Backspace");
                })
                .setOnEmojiClickListener((view, emoji) -> {
                    Log.d("1", "Clicked on emoji");
                })
                .setOnEmojiPopupShownListener(() -> emojiButton.setImageResource(R.drawable.ic_keyboard))
                .setOnSoftKeyboardOpenListener(keyBoardHeight -> {
                    Log.d("1", "Opened soft keyboard");
                })
                .setOnEmojiPopupDismissListener(() -> emojiButton.setImageResource(R.drawable.emoji_ios_category_smileysandpeople))
                .setOnSoftKeyboardCloseListener(() -> Log.d("1", "Closed soft keyboard"))
                .build(edittext_chatbox);
    }
}

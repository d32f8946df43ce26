/*
 * Shows a paged feed of posts and lets the active account create or update a record of personal
 * details, qualifications, work experience and documents through a large form dialog, then uploads
 * it with its images and PDF files as one multipart POST. On start, setbolamoneyui fetches the
 * record's status, puts a fresh adapter on the list and starts paging through loaddatapost; the
 * scroll listener loads further pages and swipe-to-refresh repeats the whole status fetch.
 * showeditform builds the dialog, labels it from a local SQLite table, wires the pickers and then
 * calls setdistrictspinner, whose first reply sends the request that fills the form with saved
 * values. Picker results come back through onActivityResult by request code and are kept in path
 * fields that addupdatebolajob reads on a worker thread; a reply containing success closes the
 * dialog and reloads the screen. Notification and message badges are updated by a broadcast
 * receiver that is registered only between onResume and onPause.
 */
package com.branotor.bola;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.myfun.AppFooter;
import com.branotor.bola.myfun.CustomMultiPartEntity;
import com.branotor.bola.myfun.DatePickerFragment;
import com.branotor.bola.myfun.OnVerticalNestedScrollListener;
import com.branotor.bola.myfun.myreqfun;

import dk.nodes.filepicker.FilePickerActivity;
import dk.nodes.filepicker.uriHelper.FilePickerUriHelper;

import im.ene.toro.widget.Container;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Keeps all screen and form state in fields. The form's view references are looked up again each
 * time the dialog opens, and the string copies of the inputs are filled when save is pressed and
 * read later by addupdatebolajob on its worker thread. Every Volley request goes through one queue
 * created in onCreate, and the two progress dialogs are shared by all requests.
 */
public class BolaJob extends AppCompatActivity implements View.OnClickListener {
    /**
     * List that shows the feed posts; setbolamoneyui gives it a vertical layout manager and a new
     * AdapterPost on each call, so it never keeps rows from an earlier reload.
     */
    public Container recyclerViewprofilepost;
    public TextView dgnotifynotxt;
    public TextView bankdetailtitle;
    /**
     * Scroll view around the screen; its bottom-of-scroll callback, set in onCreate, is what asks
     * for the next page of posts.
     */
    public NestedScrollView myscrollnested;
    public FloatingActionButton editbankdetail;
    public ImageView dgnotifynoimg;
    /**
     * Status flag from the first object of the status reply; "yes" selects the green status text
     * and any other value the red one. It stays "no" until the first reply arrives.
     */
    public String isjobprofilecreated="no";
    /**
     * Opens the new-post screen; addpostauto clicks it from code so the same extras are passed
     * either way.
     */
    public Button butaddnewpost;
    public SwipeRefreshLayout swipeprofilepost;
    /**
     * Form dialog built by showeditform; a new instance is made on every opening and it is
     * dismissed by its close button or by a save whose reply contains success.
     */
    public Dialog diagcngusername;
    /**
     * The ten optional document slots. For slot n, isotdocn shows or hides its section,
     * otherdocnsel opens the PDF picker with request code 10 + n, otherdocntxtstr shows the picked
     * file name or an attached label, and otherdocntxt holds the typed description.
     */
    CheckBox isotdoc1,isotdoc2,isotdoc3,isotdoc4,isotdoc5,isotdoc6,isotdoc7,isotdoc8,isotdoc9,isotdoc10;
    TextView otherdoc1txtstr,otherdoc2txtstr,otherdoc3txtstr,otherdoc4txtstr,otherdoc5txtstr,otherdoc6txtstr,otherdoc7txtstr,otherdoc8txtstr,otherdoc9txtstr,otherdoc10txtstr;
    Button otherdoc1sel,otherdoc2sel,otherdoc3sel,otherdoc4sel,otherdoc5sel,otherdoc6sel,otherdoc7sel,otherdoc8sel,otherdoc9sel,otherdoc10sel;
    /**
     * Read from the launching intent. When "yes", the first successful status reply opens the form
     * by itself and then sets this back to "no", so swipe refreshes and reloads after a save do
     * not open it again.
     */
    public String issharedlink="no";
    /**
     * Selections returned by the image picker for the two image slots; each is replaced by the
     * picker result and reset to an empty list when the chosen file is over the size limit.
     */
    ArrayList<Image> adharimages;
    ArrayList<Image> passportphoto;
    ImageView adharpic,passphotopic;
    Button adharsel,passphotosel;
    /**
     * Label under the resume button; it shows the picked file name, or the attached-document text
     * when a saved resume exists.
     */
    TextView resumetxtstr;
    Button resumesel;
    /**
     * actimageselctor records which image button opened the picker, "aadhar" or "passportphoto",
     * because both results arrive with the same request code. The three path fields hold local
     * file paths, and an empty string means no new file is attached for that slot.
     */
    String actimageselctor="",adharphotourl="",passportphotourl="",resumeurl="";
    /**
     * Local paths of the PDFs picked for document slots 1 to 10; an empty string makes the upload
     * send "0" as that slot's attached flag and no file part.
     */
    String isotdoc1url="",isotdoc2url="",isotdoc3url="",isotdoc4url="",isotdoc5url="",isotdoc6url="",isotdoc7url="",isotdoc8url="",isotdoc9url="",isotdoc10url="";
    /**
     * Descriptions typed for each document slot; they are copied from the text fields on save and
     * sent even when no file is attached to the slot.
     */
    String isotdoc1urltxt="",isotdoc2urltxt="",isotdoc3urltxt="",isotdoc4urltxt="",isotdoc5urltxt="",isotdoc6urltxt="",isotdoc7urltxt="",isotdoc8urltxt="",isotdoc9urltxt="",isotdoc10urltxt="";
    ConstraintLayout isotdoc1cntnt,isotdoc2cntnt,isotdoc3cntnt,isotdoc4cntnt,isotdoc5cntnt,isotdoc6cntnt,isotdoc7cntnt,isotdoc8cntnt,isotdoc9cntnt,isotdoc10cntnt;
    TextInputEditText otherdoc1txt,otherdoc2txt,otherdoc3txt,otherdoc4txt,otherdoc5txt,otherdoc6txt,otherdoc7txt,otherdoc8txt,otherdoc9txt,otherdoc10txt;
    /**
     * Backing list and adapter for the feed; both are replaced together on each reload, so pages
     * are always appended to the adapter currently on screen.
     */
    List<post> postList;
    AdapterPost readapter;
    /**
     * Paging state. islast stops scroll-triggered loads after an empty page or an error; offset
     * moves forward by limit after each non-empty page, 0 then 10 then 20; islodingdatapost stops
     * a second page request from starting while one is still running.
     */
    public boolean islast = false;
    public int limit = 10, offset = 0;
    public boolean islodingdatapost = false;
    /**
     * Form sections, one per qualification checkbox, shown only while the matching box is checked
     * or when the saved record marks that qualification.
     */
    ConstraintLayout beforessccntnt,ssccntnt,iticntnt,diplomacntnt,hsccntnt,degreecntnt,postdegreecntnt,othercntnt;
    TextInputEditText regusrname1,regusrnamefather1,regusrnamemother1,regusrnamesirname1,regdobtxt1,
    regusrcnt1,regusraltcnt1,regusrperaddress1,regusrcuraddress1,regusrworkexp1;
    TextInputEditText beforesscschool1,beforesscunicity1,beforesscsubject1,beforesscpergrade1;
    TextInputEditText sscschool1,sscunicity1,sscsubject1,sscpergrade1;
    TextInputEditText itischool1,itiunicity1,itisubject1,itipergrade1;
    TextInputEditText diplomaschool1,diplomaunicity1,diplomasubject1,diplomapergrade1;
    TextInputEditText hscschool1,hscunicity1,hscsubject1,hscpergrade1;
    TextInputEditText degreeschool1,degreeunicity1,degreesubject1,degreepergrade1;
    TextInputEditText postdegreeschool1,postdegreeunicity1,postdegreesubject1,postdegreepergrade1;
    TextInputEditText otherschool1,otherunicity1,othersubject1,otherpergrade1;
    CheckBox isbeforessc,isssc,isiti,isdiploma,ishsc,isdegree,ispostdegree,isother;
    /**
     * Qualification flags sent to the server, "1" for a checked box and "0" otherwise; the
     * saved-record reply uses the same "1" to re-check boxes.
     */
    String isbeforesscstr,issscstr,isitistr,isdiplomastr,ishscstr,isdegreestr,ispostdegreestr,isotherstr;
    RadioButton radiomale,radiofemale,radioother;
    Button regusraddbut;
    /**
     * Trimmed copies of the inputs taken when save is pressed; the upload thread reads these
     * fields rather than the views.
     */
    String regusrname1str,regusrnamefather1str,regusrnamemother1str,regusrnamesirname1str,regdobtxt1str,
            strgender,regusrcnt1str,regusraltcnt1str,regusrperaddress1str,regusrcuraddress1str,regusrworkexp1str;
    /**
     * Location spinners filled level by level: districts when the form opens, talukas after a
     * district is chosen, villages after a taluka is chosen.
     */
    MaterialSpinner regusrdistrict,regusrtaluka,regusrvillage;
    String strregusrdistrict,strregusrtaluka,strregusrvillage;
    String beforesscschool1str,beforesscunicity1str,beforesscsubject1str,beforesscpergrade1str;
    String sscschool1str,sscunicity1str,sscsubject1str,sscpergrade1str;
    String itischool1str,itiunicity1str,itisubject1str,itipergrade1str;
    String diplomaschool1str,diplomaunicity1str,diplomasubject1str,diplomapergrade1str;
    String hscschool1str,hscunicity1str,hscsubject1str,hscpergrade1str;
    String degreeschool1str,degreeunicity1str,degreesubject1str,degreepergrade1str;
    String postdegreeschool1str,postdegreeunicity1str,postdegreesubject1str,postdegreepergrade1str;
    String otherschool1str,otherunicity1str,othersubject1str,otherpergrade1str;
    /**
     * Item lists behind the three location spinners. Index 0 is always the placeholder label from
     * the language map, and the placeholders are kept in distrcictoneusr, talukaoneusr and
     * villageoneusr so a save can turn an unchosen spinner into an empty value.
     */
    ArrayList<String> regdistrcictusr;
    ArrayList<String> regtalukausr;
    ArrayList<String> regvillageusr;
    String distrcictoneusr,talukaoneusr,villageoneusr;
    /**
     * Watcher that copies the permanent address into the current address on every change while the
     * same-address box is checked; kept in a field so unchecking the box can remove it.
     */
    TextWatcher copyaddr;
    CheckBox checkpercuraddr;
    Button getdobpicker;
    /**
     * Screen density from the display metrics, used to turn the 250 dp dropdown height into
     * pixels.
     */
    public float scale;
    public int dateday;
    public int datemonth;
    public int dateyear;
    /**
     * Header buttons; both are handled by this activity's onClick by comparing the clicked view
     * with these fields.
     */
    public ImageButton butback,homebut;
    private TextView totalnotify;
    private TextView totalmessage;
    public ImageButton chatmessage;
    String url, loaddistrcitvillage;
    private String bolmoneyuiurl, loadprofileinfourl;
    /**
     * dialog is the horizontal percentage bar used during the upload; loaddialog is the spinning
     * dialog used while Volley requests run.
     */
    private ProgressDialog dialog,loaddialog;
    StringRequest loaddistrcitvillagevolreq, loadpost;
    private StringRequest bolmoneyuirequest,loadprofileinfovolreq;
    /**
     * Session values passed in by the launching screen and passed on, unchanged except for the two
     * counts, to every screen opened from here.
     */
    String sellangcode, usercode, profileusrname, actvusercode, actvusertype, actvusername,totalcount,totalcountmsg;
    private RequestQueue volleyqueue;
    /**
     * Starts and stops loadpushnotify in onResume and onPause.
     */
    private Intent intentnotify;
    /**
     * Byte length of the multipart body, set just before it is sent so the progress listener can
     * turn transferred bytes into a percentage.
     */
    long totalSize = 0;
    /**
     * Writes a chosen date into the birth-date field as day/month/year, adding one to the
     * zero-based month, so day 5 of month 0 shows as 5/1/ followed by the year. The null check
     * covers calls made before the form has ever been opened, when regdobtxt1 has not been looked
     * up yet.
     */
    public void onDateSetCustom(int year, int month, int day) {
        System.out.println("Hello new date " + day + "" + "/" + (month + 1) + "/" + year);
        if(regdobtxt1!=null){
            regdobtxt1.setText(day + "" + "/" + (month + 1) + "/" + year);
        }
    }
    /**
     * Opens DatePickerFragment under the tag datePicker; the date button and the birth-date
     * field's focus and click handlers all call this.
     */
    public void showdatepicker(){
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Opens the new-post screen by simulating a tap on its button, so the same onClick branch and
     * extras are used.
     */
    public void addpostauto() {
        butaddnewpost.performClick();
    }

    /**
     * Receives counter broadcasts while registered between onResume and onPause and hands them to
     * updateUI, which runs on the main thread with it.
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
        // FLAG_SECURE stops this window from being captured in screenshots or recordings and hides
        // it in the recent-apps preview; keep-screen-on stops the display from sleeping while the
        // screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bola_job);
        totalnotify = (TextView) findViewById(R.id.totalnotify);
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);
        intentnotify = new Intent(this, loadpushnotify.class);
        // The helper object sets language and the header here and is also used later for browser
        // links; handleSSLHandshake is a static call made once before any request is sent.
        myreqfun myfun = new myreqfun(this.getApplicationContext(), this);
        myreqfun.handleSSLHandshake();
        // Session values arrive as intent extras; a missing extra leaves its field null.
        // actvusertype and totalcountmsg are dereferenced later without a null check, so the
        // caller must pass them.
        Intent backpagin = getIntent();
        if (backpagin.hasExtra("sellangcode")) {
            sellangcode = backpagin.getStringExtra("sellangcode");
        }
        if (backpagin.hasExtra("usercode")) {
            usercode = backpagin.getStringExtra("usercode");
        }
        if (backpagin.hasExtra("actvusercode")) {
            actvusercode = backpagin.getStringExtra("actvusercode");
        }
        if (backpagin.hasExtra("actvusertype")) {
            actvusertype = backpagin.getStringExtra("actvusertype");
        }
        if (backpagin.hasExtra("actvusername")) {
            actvusername = backpagin.getStringExtra("actvusername");
        }
        if (backpagin.hasExtra("profileusrname")) {
            profileusrname = backpagin.getStringExtra("profileusrname");
        }
        if (backpagin.hasExtra("totalcount")) {
            totalcount = backpagin.getStringExtra("totalcount");
        }
        if (backpagin.hasExtra("totalcountmsg")) {
            totalcountmsg = backpagin.getStringExtra("totalcountmsg");
        }
        if (backpagin.hasExtra("issharedlink")) {
            issharedlink = backpagin.getStringExtra("issharedlink");
        }
        myfun.setlanguage(sellangcode, "bolajob");
        myfun.setheadereevent(sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, "yes", "no");
        // The footer is built from the same session values and counts and is not kept in a field.
        AppFooter appfooter = new AppFooter(BolaJob.this, sellangcode, usercode, BolaJob.this, actvusercode, actvusertype, actvusername, profileusrname, totalcount, "", totalcountmsg);
        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);
        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);
        butaddnewpost = findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        // The button label and most texts below come from the applanguage map held by the
        // application object, keyed by label name.
        butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost"));

        // One request queue for this activity; every Volley request in this class is added to it.
        volleyqueue = Volley.newRequestQueue(this);

        // Every endpoint is the urlapi string resource followed by a script name: the feed page
        // here, then status, location lists and saved record below.
        url = getString(R.string.urlapi) + "Load_Post.php";
        scale = getResources().getDisplayMetrics().density;

        bolmoneyuiurl = getString(R.string.urlapi) + "Bola_Job_UI.php";
        loaddistrcitvillage = getString(R.string.urlapi) + "Load_Distrcict_Village.php";
        loadprofileinfourl = getString(R.string.urlapi) + "Load_Bola_Job_Information.php";
        // Both progress dialogs must exist before setbolamoneyui runs, because it calls
        // showloading at once.
        loaddialog = new ProgressDialog(BolaJob.this);
        dialog = new ProgressDialog(BolaJob.this);

        // Must come before the two listeners below: setbolamoneyui is what looks up
        // swipeprofilepost and myscrollnested, so both are null until it returns.
        setbolamoneyui();
        // Pull-to-refresh repeats the whole status fetch, which also resets paging and reloads the
        // first page.
        swipeprofilepost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setbolamoneyui();

            }
        });
        // At the bottom of the scroll view the next page is loaded unless the last page was
        // reached or a load is already running. The flag is set here, before the request, so quick
        // repeated scroll events cannot send two requests for the same offset.
        myscrollnested.setOnScrollChangeListener(new OnVerticalNestedScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if (!islast) {
                    if (!islodingdatapost) {
                        islodingdatapost = true;
                        loaddatapost(limit, offset, "second");
                    }
                }
            }
        });
        // The message badge is hidden when the count is "0"; this line needs the totalcountmsg
        // extra to be present.
        if (!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        } else {
            totalmessage.setVisibility(View.GONE);
        }
        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // The chat button and the message badge open msg with identical session extras.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myview = new Intent(BolaJob.this, msg.class);
                myview.putExtra("sellangcode", sellangcode);
                myview.putExtra("usercode", usercode);
                myview.putExtra("actvusercode", actvusercode);
                myview.putExtra("actvusertype", actvusertype);
                myview.putExtra("actvusername", actvusername);
                myview.putExtra("profileusrname", profileusrname);
                myview.putExtra("totalcount", totalcount);
                myview.putExtra("totalcountmsg", totalcountmsg);
                startActivity(myview);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myview = new Intent(BolaJob.this, msg.class);
                myview.putExtra("sellangcode", sellangcode);
                myview.putExtra("usercode", usercode);
                myview.putExtra("actvusercode", actvusercode);
                myview.putExtra("actvusertype", actvusertype);
                myview.putExtra("actvusername", actvusername);
                myview.putExtra("profileusrname", profileusrname);
                myview.putExtra("totalcount", totalcount);
                myview.putExtra("totalcountmsg", totalcountmsg);
                startActivity(myview);
            }
        });
        // Built here but not sent here: setdistrictspinner adds it to the queue when the district
        // list of a freshly opened form arrives, because the reply writes into the dialog's views,
        // which exist only after showeditform has run.
        loadprofileinfovolreq = new StringRequest(Request.Method.POST,
                loadprofileinfourl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post hello", response.toString());
                System.out.println("Response post hello " + response.toString());
                // An empty reply, or one containing the word Exception, is ignored. Otherwise the
                // reply must be a JSON array of record objects, and each object overwrites the
                // form fields in turn, so with several objects the last one wins.
                if (!response.equals("")) {
                    if (!response.contains("Exception")) {
                        JSONArray jsoncqsdy = null;
                        try {
                            jsoncqsdy = new JSONArray(response);
                            for (int i = 0; i < jsoncqsdy.length(); i++) {
                                JSONObject datansc = jsoncqsdy.getJSONObject(i);
                                // Each getString throws JSONException when its key is missing; the
                                // catch below then stops filling, and the fields after that key
                                // keep what the fresh dialog gave them.
                                regusrname1.setText(datansc.getString("regusrname1str"));
                                regusrnamefather1.setText(datansc.getString("regusrnamefather1str"));
                                regusrnamemother1.setText(datansc.getString("regusrnamemother1str"));
                                regusrnamesirname1.setText(datansc.getString("regusrnamesirname1str"));
                                regusrcnt1.setText(datansc.getString("regusrcnt1str"));
                                regusraltcnt1.setText(datansc.getString("regusraltcnt1str"));
                                regusrperaddress1.setText(datansc.getString("regusrperaddress1str"));
                                regusrcuraddress1.setText(datansc.getString("regusrcuraddress1str"));

                                beforesscschool1.setText(datansc.getString("beforesscschool1str"));
                                beforesscunicity1.setText(datansc.getString("beforesscunicity1str"));
                                beforesscsubject1.setText(datansc.getString("beforesscsubject1str"));
                                beforesscpergrade1.setText(datansc.getString("beforesscpergrade1str"));
                                sscschool1.setText(datansc.getString("sscschool1str"));
                                sscunicity1.setText(datansc.getString("sscunicity1str"));
                                sscsubject1.setText(datansc.getString("sscsubject1str"));
                                sscpergrade1.setText(datansc.getString("sscpergrade1str"));

                                itischool1.setText(datansc.getString("itischool1str"));
                                itiunicity1.setText(datansc.getString("itiunicity1str"));
                                itisubject1.setText(datansc.getString("itisubject1str"));
                                itipergrade1.setText(datansc.getString("itipergrade1str"));
                                diplomaschool1.setText(datansc.getString("diplomaschool1str"));
                                diplomaunicity1.setText(datansc.getString("diplomaunicity1str"));
                                diplomasubject1.setText(datansc.getString("diplomasubject1str"));
                                diplomapergrade1.setText(datansc.getString("diplomapergrade1str"));

                                hscschool1.setText(datansc.getString("hscschool1str"));
                                hscunicity1.setText(datansc.getString("hscunicity1str"));
                                hscsubject1.setText(datansc.getString("hscsubject1str"));
                                hscpergrade1.setText(datansc.getString("hscpergrade1str"));
                                degreeschool1.setText(datansc.getString("degreeschool1str"));
                                degreeunicity1.setText(datansc.getString("degreeunicity1str"));
                                degreesubject1.setText(datansc.getString("degreesubject1str"));
                                degreepergrade1.setText(datansc.getString("degreepergrade1str"));

                                postdegreeschool1.setText(datansc.getString("postdegreeschool1str"));
                                postdegreeunicity1.setText(datansc.getString("postdegreeunicity1str"));
                                postdegreesubject1.setText(datansc.getString("postdegreesubject1str"));
                                postdegreepergrade1.setText(datansc.getString("postdegreepergrade1str"));
                                otherschool1.setText(datansc.getString("otherschool1str"));
                                otherunicity1.setText(datansc.getString("otherunicity1str"));
                                othersubject1.setText(datansc.getString("othersubject1str"));
                                otherpergrade1.setText(datansc.getString("otherpergrade1str"));

                                regusrworkexp1.setText(datansc.getString("regusrworkexp1str"));
                                // A stored birth date can come back as the text null; it is shown
                                // as an empty field instead.
                                String regdobtxt1strload=datansc.getString("regdobtxt1str");
                                if(regdobtxt1strload.equals("null")){
                                    regdobtxt1strload="";
                                }
                                regdobtxt1.setText(regdobtxt1strload);

                                // Checks the radio button that matches the saved gender text; any
                                // other value, including an empty one, clears all three.
                                String strgender = datansc.getString("strgender");
                                if (strgender.equals("male")) {
                                    radiomale.setChecked(true);
                                } else if (strgender.equals("female")) {
                                    radiofemale.setChecked(true);
                                } else if (strgender.equals("other")) {
                                    radioother.setChecked(true);
                                } else {
                                    radiomale.setChecked(false);
                                    radiofemale.setChecked(false);
                                    radioother.setChecked(false);
                                }

                                // A qualification box is checked and its section shown only when
                                // the saved flag is "1"; any other value leaves the box as the
                                // fresh dialog set it, unchecked and hidden.
                                String isbeforesscstr = datansc.getString("isbeforesscstr");
                                if (isbeforesscstr.equals("1")) {
                                    isbeforessc.setChecked(true);
                                    beforessccntnt.setVisibility(View.VISIBLE);
                                }
                                String issscstrstr = datansc.getString("issscstr");
                                if (issscstrstr.equals("1")) {
                                    isssc.setChecked(true);
                                    ssccntnt.setVisibility(View.VISIBLE);
                                }
                                String isitistr = datansc.getString("isitistr");
                                if (isitistr.equals("1")) {
                                    isiti.setChecked(true);
                                    iticntnt.setVisibility(View.VISIBLE);
                                }
                                String isdiplomastr = datansc.getString("isdiplomastr");
                                if (isdiplomastr.equals("1")) {
                                    isdiploma.setChecked(true);
                                    diplomacntnt.setVisibility(View.VISIBLE);
                                }
                                String ishscstr = datansc.getString("ishscstr");
                                if (ishscstr.equals("1")) {
                                    ishsc.setChecked(true);
                                    hsccntnt.setVisibility(View.VISIBLE);
                                }
                                String isdegreestr = datansc.getString("isdegreestr");
                                if (isdegreestr.equals("1")) {
                                    isdegree.setChecked(true);
                                    degreecntnt.setVisibility(View.VISIBLE);
                                }
                                String ispostdegreestr = datansc.getString("ispostdegreestr");
                                if (ispostdegreestr.equals("1")) {
                                    ispostdegree.setChecked(true);
                                    postdegreecntnt.setVisibility(View.VISIBLE);
                                }
                                String isotherstr = datansc.getString("isotherstr");
                                if (isotherstr.equals("1")) {
                                    isother.setChecked(true);
                                    othercntnt.setVisibility(View.VISIBLE);
                                }

                                // Saved images arrive as remote URLs. GIF addresses are loaded
                                // with Glide, others with Picasso with both caches skipped so a
                                // replaced image is fetched again, and the default post image
                                // covers loading and failure. Showing a saved image does not set
                                // adharphotourl, so a later save without a new pick sends "0" for
                                // that slot.
                                String adharurl = datansc.getString("adharurl");
                                String passphotourl = datansc.getString("passphotourl");
                                if (!adharurl.equals("")) {
                                    if (adharurl.contains(".gif") || adharurl.contains(".GIF")) {
                                        Glide
                                                .with(BolaJob.this)
                                                .load(adharurl)
                                                .into(adharpic);
                                    } else {
                                        Picasso.with(BolaJob.this)
                                                .load(adharurl)
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .error(R.drawable.defaultpostimage)
                                                .placeholder(R.drawable.defaultpostimage)
                                                .into(adharpic);
                                    }
                                    adharpic.setVisibility(View.VISIBLE);
                                    // Replaces the tap handler set in showeditform: a saved image
                                    // opens full screen with its URL and type "profile", where a
                                    // picked file uses "localimage".
                                    adharpic.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                                            admin.putExtra("filename", adharurl);
                                            admin.putExtra("type", "profile");
                                            startActivity(admin);
                                        }
                                    });
                                }
                                // Same loading and tap handling as the first image, for the
                                // passport photo slot.
                                if (!passphotourl.equals("")) {
                                    if (passphotourl.contains(".gif") || passphotourl.contains(".GIF")) {
                                        Glide
                                                .with(BolaJob.this)
                                                .load(passphotourl)
                                                .into(passphotopic);
                                    } else {
                                        Picasso.with(BolaJob.this)
                                                .load(passphotourl)
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .error(R.drawable.defaultpostimage)
                                                .placeholder(R.drawable.defaultpostimage)
                                                .into(passphotopic);
                                    }
                                    passphotopic.setVisibility(View.VISIBLE);
                                    passphotopic.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                                            admin.putExtra("filename", passphotourl);
                                            admin.putExtra("type", "profile");
                                            startActivity(admin);
                                        }
                                    });
                                }

                                // A saved resume is not downloaded; the label shows the
                                // attached-document text and, when tapped, opens the URL through
                                // myreqfun.showbrowserurl. Picking a new resume later replaces
                                // this handler with one that does nothing.
                                String resumeurl = datansc.getString("resumeurl");
                                if (!resumeurl.equals("")) {
                                    resumetxtstr.setVisibility(View.VISIBLE);
                                    resumetxtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    resumetxtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(resumeurl, "Bola");
                                        }
                                    });
                                }
                                // Document slot 1 uses keys without a number and slots 2 to 10 add
                                // the slot number. The description is always filled in, but the
                                // box, the section and the attached label are turned on only when
                                // a URL is stored; the same steps repeat for every slot below.
                                String othercerturl = datansc.getString("othercerturl");
                                String othercerturltxt = datansc.getString("othercerturltxt");
                                otherdoc1txt.setText(othercerturltxt);
                                if (!othercerturl.equals("")) {
                                    isotdoc1.setChecked(true);
                                    isotdoc1cntnt.setVisibility(View.VISIBLE);
                                    otherdoc1txtstr.setVisibility(View.VISIBLE);
                                    otherdoc1txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc1txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercerturl, "Bola");
                                        }
                                    });
                                }
                                String othercert2url = datansc.getString("othercert2url");
                                String othercert2urltxt = datansc.getString("othercert2urltxt");
                                otherdoc2txt.setText(othercert2urltxt);
                                if (!othercert2url.equals("")) {
                                    isotdoc2.setChecked(true);
                                    isotdoc2cntnt.setVisibility(View.VISIBLE);
                                    otherdoc2txtstr.setVisibility(View.VISIBLE);
                                    otherdoc2txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc2txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert2url, "Bola");
                                        }
                                    });
                                }
                                String othercert3url = datansc.getString("othercert3url");
                                String othercert3urltxt = datansc.getString("othercert3urltxt");
                                otherdoc3txt.setText(othercert3urltxt);
                                if (!othercert3url.equals("")) {
                                    isotdoc3.setChecked(true);
                                    isotdoc3cntnt.setVisibility(View.VISIBLE);
                                    otherdoc3txtstr.setVisibility(View.VISIBLE);
                                    otherdoc3txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc3txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert3url, "Bola");
                                        }
                                    });
                                }
                                String othercert4url = datansc.getString("othercert4url");
                                String othercert4urltxt = datansc.getString("othercert4urltxt");
                                otherdoc4txt.setText(othercert4urltxt);
                                if (!othercert4url.equals("")) {
                                    isotdoc4.setChecked(true);
                                    isotdoc4cntnt.setVisibility(View.VISIBLE);
                                    otherdoc4txtstr.setVisibility(View.VISIBLE);
                                    otherdoc4txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc4txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert4url, "Bola");
                                        }
                                    });
                                }
                                String othercert5url = datansc.getString("othercert5url");
                                String othercert5urltxt = datansc.getString("othercert5urltxt");
                                otherdoc5txt.setText(othercert5urltxt);
                                if (!othercert5url.equals("")) {
                                    isotdoc5.setChecked(true);
                                    isotdoc5cntnt.setVisibility(View.VISIBLE);
                                    otherdoc5txtstr.setVisibility(View.VISIBLE);
                                    otherdoc5txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc5txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert5url, "Bola");
                                        }
                                    });
                                }
                                String othercert6url = datansc.getString("othercert6url");
                                String othercert6urltxt = datansc.getString("othercert6urltxt");
                                otherdoc6txt.setText(othercert6urltxt);
                                if (!othercert6url.equals("")) {
                                    isotdoc6.setChecked(true);
                                    isotdoc6cntnt.setVisibility(View.VISIBLE);
                                    otherdoc6txtstr.setVisibility(View.VISIBLE);
                                    otherdoc6txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc6txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert6url, "Bola");
                                        }
                                    });
                                }
                                String othercert7url = datansc.getString("othercert7url");
                                String othercert7urltxt = datansc.getString("othercert7urltxt");
                                otherdoc7txt.setText(othercert7urltxt);
                                if (!othercert7url.equals("")) {
                                    isotdoc7.setChecked(true);
                                    isotdoc7cntnt.setVisibility(View.VISIBLE);
                                    otherdoc7txtstr.setVisibility(View.VISIBLE);
                                    otherdoc7txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc7txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert7url, "Bola");
                                        }
                                    });
                                }
                                String othercert8url = datansc.getString("othercert8url");
                                String othercert8urltxt = datansc.getString("othercert8urltxt");
                                otherdoc8txt.setText(othercert8urltxt);
                                if (!othercert8url.equals("")) {
                                    isotdoc8.setChecked(true);
                                    isotdoc8cntnt.setVisibility(View.VISIBLE);
                                    otherdoc8txtstr.setVisibility(View.VISIBLE);
                                    otherdoc8txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc8txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert8url, "Bola");
                                        }
                                    });
                                }
                                String othercert9url = datansc.getString("othercert9url");
                                String othercert9urltxt = datansc.getString("othercert9urltxt");
                                otherdoc9txt.setText(othercert9urltxt);
                                if (!othercert9url.equals("")) {
                                    isotdoc9.setChecked(true);
                                    isotdoc9cntnt.setVisibility(View.VISIBLE);
                                    otherdoc9txtstr.setVisibility(View.VISIBLE);
                                    otherdoc9txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc9txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert9url, "Bola");
                                        }
                                    });
                                }
                                String othercert10url = datansc.getString("othercert10url");
                                String othercert10urltxt = datansc.getString("othercert10urltxt");
                                otherdoc10txt.setText(othercert10urltxt);
                                if (!othercert10url.equals("")) {
                                    isotdoc10.setChecked(true);
                                    isotdoc10cntnt.setVisibility(View.VISIBLE);
                                    otherdoc10txtstr.setVisibility(View.VISIBLE);
                                    otherdoc10txtstr.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("isdocattach"));
                                    otherdoc10txtstr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myreqfun myfun = new myreqfun(BolaJob.this, BolaJob.this);
                                            myfun.showbrowserurl(othercert10url, "Bola");
                                        }
                                    });
                                }

                                // The saved location is appended to the list loaded so far and
                                // selected as its last entry: a district list of placeholder, A, B
                                // with saved B becomes placeholder, A, B, B with index 3 selected.
                                // Taluka and village lists are reset to their placeholder alone
                                // when the form opens, so unless a district was picked meanwhile
                                // their saved value lands at index 1.
                                String district = datansc.getString("district");
                                if (!district.equals("")) {
                                    regdistrcictusr.add(district);
                                    regusrdistrict.setItems(regdistrcictusr);
                                    int regdistrcictusrindex = regdistrcictusr.size() - 1;
                                    regusrdistrict.setSelectedIndex(regdistrcictusrindex);
                                }
                                String taluka = datansc.getString("taluka");
                                if (!taluka.equals("")) {
                                    regtalukausr.add(taluka);
                                    regusrtaluka.setItems(regtalukausr);
                                    int regtalukausrindex = regtalukausr.size() - 1;
                                    regusrtaluka.setSelectedIndex(regtalukausrindex);
                                }
                                String village = datansc.getString("village");
                                if (!village.equals("")) {
                                    regvillageusr.add(village);
                                    regusrvillage.setItems(regvillageusr);
                                    int regvillageusrindex = regvillageusr.size() - 1;
                                    regusrvillage.setSelectedIndex(regvillageusrindex);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only clears the loading indicators; the form stays open with what it
                // already shows.
                stoploading();
            }
        }) {
            // Body fields: the fixed unld flag, the active account code and type, and the language
            // code.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("sellangcode", sellangcode);
                return params;
            }
        };
        // Waits up to 50 seconds per attempt; retry rethrows the error, so the first timeout or
        // failure goes straight to the error listener with no second attempt. The same policy is
        // set on every request in this class.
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
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
    }

    /**
     * Looks up the main screen views, puts a new empty adapter on the list and posts to the status
     * endpoint. The reply sets the status text and edit button, may open the form once, resets
     * paging and loads the first page. It runs from onCreate, on every swipe refresh and after
     * each successful save, so each call rebuilds its listeners and adapter instead of adding to
     * earlier ones.
     */
    public void setbolamoneyui() {
        Button verifyaccount = (Button) findViewById(R.id.verifyaccount);
        // Account type User gets one button label and every other type another; tapping opens the
        // active account's own profile with both counts set to "0".
        if (actvusertype.equals("User")) {
            verifyaccount.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("dgnotifyheaduser"));
        } else {
            verifyaccount.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("dgnotifyheadpage"));
        }
        verifyaccount.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                Intent profileview = new Intent(BolaJob.this, profile.class);
                profileview.putExtra("sellangcode", sellangcode);
                profileview.putExtra("usercode", usercode);
                profileview.putExtra("profileusrname", profileusrname);
                profileview.putExtra("actvusercode", actvusercode);
                profileview.putExtra("actvusertype", actvusertype);
                profileview.putExtra("actvusername", actvusername);
                profileview.putExtra("totalcount", "0");
                profileview.putExtra("totalcountmsg", "0");
                profileview.putExtra("calltypedt", "myprofile");
                // The picture address is the urlapiprofpic string resource, then the active
                // account code, then a fixed suffix.
                profileview.putExtra("profilepicurl", getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_lg.jpg");

                profileview.putExtra("actprousername", actvusername);
                profileview.putExtra("profileusrcode", actvusercode);
                profileview.putExtra("profileusrid", "0");
                profileview.putExtra("profileusrtype", actvusertype);
                profileview.putExtra("isverifiedshow", "yes");
                startActivity(profileview);
            }
        });
        // These lookups happen here rather than in onCreate, which is why onCreate attaches the
        // refresh and scroll listeners only after calling this method.
        swipeprofilepost = (SwipeRefreshLayout) findViewById(R.id.swipeprofilepost);
        myscrollnested = (NestedScrollView) findViewById(R.id.myscrollnested);

        dgnotifynotxt = findViewById(R.id.dgnotifynotxt);
        bankdetailtitle = findViewById(R.id.bankdetailtitle);
        bankdetailtitle.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("menubolajob"));
        editbankdetail = findViewById(R.id.editbankdetail);
        dgnotifynoimg = findViewById(R.id.dgnotifynoimg);
        recyclerViewprofilepost = findViewById(R.id.recyclerViewprofilepost);
        recyclerViewprofilepost.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewprofilepost.setItemAnimator(new DefaultItemAnimator());
        recyclerViewprofilepost.setNestedScrollingEnabled(true);
        // A fresh adapter here empties the list at once while the request runs; the reply swaps in
        // another fresh one before paging starts.
        postList = new ArrayList<>();
        readapter = new AdapterPost(BolaJob.this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
        recyclerViewprofilepost.setAdapter(readapter);

        // The empty-feed picture and text stay hidden until a first-page load comes back empty.
        dgnotifynotxt.setVisibility(View.GONE);
        dgnotifynoimg.setVisibility(View.GONE);


        bolmoneyuirequest = new StringRequest(Request.Method.POST,
                bolmoneyuiurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                // The swipe indicator is cleared here as well as in stoploading, so a refresh
                // started by pulling always ends with the reply.
                swipeprofilepost.setRefreshing(false);
                if (!response.equals("")) {
                    JSONArray jsoncqsdy = null;
                    try {
                        jsoncqsdy = new JSONArray(response);
                        // Only the first object of the reply array is read. An empty array throws
                        // JSONException, which is caught, so for that reply neither the edit
                        // button nor paging is set up.
                        JSONObject datansc = jsoncqsdy.getJSONObject(0);
                        isjobprofilecreated = datansc.getString("isjobprofilecreated");
                        TextView bankdetailtextview = findViewById(R.id.bankdetailtextview);
                        if (isjobprofilecreated.equals("yes")) {
                            bankdetailtextview.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("menubolajobno"));
                            bankdetailtextview.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            bankdetailtextview.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("menubolajobyes"));
                            bankdetailtextview.setTextColor(getResources().getColor(R.color.red_color_picker));
                        }
                        // The edit button is wired only after a status reply arrives, so it does
                        // nothing until then.
                        editbankdetail.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showeditform();
                            }
                        });
                        // callOnClick runs the edit handler just set above, which opens the form;
                        // clearing the flag keeps later replies from opening it again.
                        if(issharedlink.equals("yes")){
                            editbankdetail.callOnClick();
                            issharedlink="no";
                        }
                        // Paging restarts from scratch with a new list and adapter, limit 10 and
                        // offset 0, so the first request asks for the first ten posts.
                        islast = false;
                        islodingdatapost = false;
                        postList = new ArrayList<>();
                        readapter = new AdapterPost(BolaJob.this, postList, usercode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "");
                        recyclerViewprofilepost.setAdapter(readapter);
                        limit = 10;
                        offset = 0;
                        loaddatapost(limit, offset, "first");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                swipeprofilepost.setRefreshing(false);
            }
        }) {
            // Body fields: the fixed unld flag, the viewing user code and the active account code
            // and type.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", usercode);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };
        bolmoneyuirequest.setRetryPolicy(new RetryPolicy() {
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
        // Shows the blocking spinner and the swipe indicator; stoploading in either listener
        // clears both.
        showloading();
        // The queue's whole response cache is cleared before the request is added; every send in
        // this class does the same.
        volleyqueue.getCache().clear();
        volleyqueue.add(bolmoneyuirequest);
    }

    /**
     * Opens the full-screen form only when myreqfun reports a network connection, otherwise shows
     * the localized no-internet alert. The steps run in order: build and show the dialog, label it
     * from the local database, look up every view, wire pickers and toggles, then call
     * setdistrictspinner, whose reply sends the saved-record request that fills the form.
     */
    public void showeditform() {
        // Image choices from an earlier opening are dropped so a new dialog starts with no image
        // attached.
        actimageselctor = "";
        adharphotourl = "";
        passportphotourl = "";
        if (myreqfun.haveNetworkConnection()) {
            diagcngusername = new Dialog(this, R.style.AppTheme);
            diagcngusername.requestWindowFeature(Window.FEATURE_NO_TITLE);
            diagcngusername.setContentView(R.layout.dialog_addbolajob);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            diagcngusername.getWindow().setBackgroundDrawable(colorDrawable);
            diagcngusername.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            // Touching outside the dialog does not close it; only the close button or a successful
            // save does.
            diagcngusername.setCanceledOnTouchOutside(false);
            diagcngusername.show();
            // Labels come from table desclang in the local svabola.db. Each row gives a view id
            // name in compidnm and its text in the column named by the language code, and rows are
            // read per typefield so each view can be cast to the right type.
            SQLiteDatabase dbCon = openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
            // The language code is used as a column name, so it is wrapped by quoteIdentifier; SQL
            // parameters can stand only for values, not for column names.
            String langcolumn = quoteIdentifier(sellangcode);
            Cursor cLang = dbCon.rawQuery("select " + langcolumn + ",compidnm from desclang where actvitynm='addbolajob' and typefield='textview'", null);
            while (cLang.moveToNext()) {
                String elementId = cLang.getString(cLang.getColumnIndex("compidnm"));
                // getIdentifier turns the stored id name into a resource id; the looked-up view is
                // used without a null check, so every id named in the table must exist in the
                // dialog layout.
                int resID = getResources().getIdentifier(elementId, "id", getPackageName());
                TextView elementval = (TextView) diagcngusername.findViewById(resID);
                elementval.setText(cLang.getString(cLang.getColumnIndex(sellangcode)));
            }
            // textenter rows set the hint on a TextInputLayout rather than text on the field
            // itself.
            Cursor cLangtxtbox = dbCon.rawQuery("select " + langcolumn + ",compidnm from desclang where actvitynm='addbolajob' and typefield='textenter'", null);
            while (cLangtxtbox.moveToNext()) {
                String elementId = cLangtxtbox.getString(cLangtxtbox.getColumnIndex("compidnm"));
                int resID = getResources().getIdentifier(elementId, "id", getPackageName());
                TextInputLayout elementval = (TextInputLayout) diagcngusername.findViewById(resID);
                elementval.setHint(cLangtxtbox.getString(cLangtxtbox.getColumnIndex(sellangcode)));
            }
            Cursor cLangbut = dbCon.rawQuery("select " + langcolumn + ",compidnm from desclang where actvitynm='addbolajob' and typefield='button'", null);
            while (cLangbut.moveToNext()) {
                String elementId = cLangbut.getString(cLangbut.getColumnIndex("compidnm"));
                int resID = getResources().getIdentifier(elementId, "id", getPackageName());
                Button elementval = (Button) diagcngusername.findViewById(resID);
                elementval.setText(cLangbut.getString(cLangbut.getColumnIndex(sellangcode)));
            }
            // Radio and checkbox rows are cast to Button, which both view types extend, since only
            // setText is needed.
            Cursor cLangradio = dbCon.rawQuery("select " + langcolumn + ",compidnm from desclang where actvitynm='addbolajob' and typefield='radio'", null);
            while (cLangradio.moveToNext()) {
                String elementId = cLangradio.getString(cLangradio.getColumnIndex("compidnm"));
                int resID = getResources().getIdentifier(elementId, "id", getPackageName());
                Button elementval = (Button) diagcngusername.findViewById(resID);
                elementval.setText(cLangradio.getString(cLangradio.getColumnIndex(sellangcode)));
            }
            Cursor cLangcheckbox = dbCon.rawQuery("select " + langcolumn + ",compidnm from desclang where actvitynm='addbolajob' and typefield='checkbox'", null);
            while (cLangcheckbox.moveToNext()) {
                String elementId = cLangcheckbox.getString(cLangcheckbox.getColumnIndex("compidnm"));
                int resID = getResources().getIdentifier(elementId, "id", getPackageName());
                Button elementval = (Button) diagcngusername.findViewById(resID);
                elementval.setText(cLangcheckbox.getString(cLangcheckbox.getColumnIndex(sellangcode)));
            }
            dbCon.close();
            TextView titaddnewbsn = (TextView) diagcngusername.findViewById(R.id.titaddnewbsn);
            // The title is the localized section name followed by the active account's name.
            titaddnewbsn.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("menubolajob") + " : " + actvusername);
            beforessccntnt = diagcngusername.findViewById(R.id.beforessccntnt);
            ssccntnt = diagcngusername.findViewById(R.id.ssccntnt);
            iticntnt = diagcngusername.findViewById(R.id.iticntnt);
            diplomacntnt = diagcngusername.findViewById(R.id.diplomacntnt);
            hsccntnt = diagcngusername.findViewById(R.id.hsccntnt);
            degreecntnt = diagcngusername.findViewById(R.id.degreecntnt);
            postdegreecntnt = diagcngusername.findViewById(R.id.postdegreecntnt);
            othercntnt = diagcngusername.findViewById(R.id.othercntnt);
            // Every form view is looked up on the dialog, not the activity, because the fields are
            // replaced on each opening and the old dialog's views are no longer used.
            regusrname1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrname1);
            regusrnamefather1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrnamefather1);
            regusrnamemother1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrnamemother1);
            regusrnamesirname1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrnamesirname1);
            regdobtxt1 = (TextInputEditText) diagcngusername.findViewById(R.id.regdobtxt1);
            regusrcnt1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrcnt1);
            regusraltcnt1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusraltcnt1);
            regusrperaddress1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrperaddress1);
            regusrcuraddress1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrcuraddress1);

            beforesscschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.beforesscschool1);
            beforesscunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.beforesscunicity1);
            beforesscsubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.beforesscsubject1);
            beforesscpergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.beforesscpergrade1);
            sscschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.sscschool1);
            sscunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.sscunicity1);
            sscsubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.sscsubject1);
            sscpergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.sscpergrade1);
            itischool1 = (TextInputEditText) diagcngusername.findViewById(R.id.itischool1);
            itiunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.itiunicity1);
            itisubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.itisubject1);
            itipergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.itipergrade1);
            diplomaschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.diplomaschool1);
            diplomaunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.diplomaunicity1);
            diplomasubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.diplomasubject1);
            diplomapergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.diplomapergrade1);
            hscschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.hscschool1);
            hscunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.hscunicity1);
            hscsubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.hscsubject1);
            hscpergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.hscpergrade1);
            degreeschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.degreeschool1);
            degreeunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.degreeunicity1);
            degreesubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.degreesubject1);
            degreepergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.degreepergrade1);
            postdegreeschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.postdegreeschool1);
            postdegreeunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.postdegreeunicity1);
            postdegreesubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.postdegreesubject1);
            postdegreepergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.postdegreepergrade1);
            otherschool1 = (TextInputEditText) diagcngusername.findViewById(R.id.otherschool1);
            otherunicity1 = (TextInputEditText) diagcngusername.findViewById(R.id.otherunicity1);
            othersubject1 = (TextInputEditText) diagcngusername.findViewById(R.id.othersubject1);
            otherpergrade1 = (TextInputEditText) diagcngusername.findViewById(R.id.otherpergrade1);

            regusrworkexp1 = (TextInputEditText) diagcngusername.findViewById(R.id.regusrworkexp1);

            radiomale = (RadioButton) diagcngusername.findViewById(R.id.radiomale);
            radiofemale = (RadioButton) diagcngusername.findViewById(R.id.radiofemale);
            radioother = (RadioButton) diagcngusername.findViewById(R.id.radioother);

            // The same-address box, the date button and the qualification boxes are wired further
            // below, after all lookups are done.
            checkpercuraddr = (CheckBox) diagcngusername.findViewById(R.id.checkpercuraddr);
            getdobpicker = (Button) diagcngusername.findViewById(R.id.getdobpicker);
            isbeforessc = (CheckBox) diagcngusername.findViewById(R.id.isbeforessc);
            isssc = (CheckBox) diagcngusername.findViewById(R.id.isssc);
            isiti = (CheckBox) diagcngusername.findViewById(R.id.isiti);
            isdiploma = (CheckBox) diagcngusername.findViewById(R.id.isdiploma);
            ishsc = (CheckBox) diagcngusername.findViewById(R.id.ishsc);
            isdegree = (CheckBox) diagcngusername.findViewById(R.id.isdegree);
            ispostdegree = (CheckBox) diagcngusername.findViewById(R.id.ispostdegree);
            isother = (CheckBox) diagcngusername.findViewById(R.id.isother);

            regusraddbut = (Button) diagcngusername.findViewById(R.id.regusraddbut);


            adharpic = (ImageView) diagcngusername.findViewById(R.id.adharpic);
            passphotopic = (ImageView) diagcngusername.findViewById(R.id.passphotopic);
            adharsel = (Button) diagcngusername.findViewById(R.id.adharsel);
            passphotosel = (Button) diagcngusername.findViewById(R.id.passphotosel);
            // Image previews start hidden and appear only after a pick, or after the saved-record
            // reply shows a stored image.
            adharpic.setVisibility(View.GONE);
            passphotopic.setVisibility(View.GONE);
            // Tapping a preview opens the picked local file full screen; the handler reads
            // adharphotourl when tapped, so it always uses the latest pick.
            adharpic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                    admin.putExtra("filename", adharphotourl);
                    admin.putExtra("type", "localimage");
                    startActivity(admin);
                }
            });
            passphotopic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                    admin.putExtra("filename", passportphotourl);
                    admin.putExtra("type", "localimage");
                    startActivity(admin);
                }
            });
            // Both image buttons open the same single-image picker and differ only in
            // actimageselctor and the list they pass. The limit message is the lbl100 label
            // followed by 1, matching setMaxSize(1), and camera shots are saved under BolaCapture.
            adharsel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actimageselctor = "aadhar";
                    String foldernametitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl97");
                    String imageseltitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl98");
                    String imagedonetitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl99");
                    String imagelmttitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl100")+"1";
                    // A new empty list means the picker opens with nothing preselected, even if an
                    // image was picked before.
                    adharimages = new ArrayList<>();
                    ImagePicker.with(BolaJob.this)
                            .setToolbarColor("#ff1744")
                            .setStatusBarColor("#000000")
                            .setToolbarTextColor("#FFFFFF")
                            .setToolbarIconColor("#FFFFFF")
                            .setProgressBarColor("#ff1744")
                            .setBackgroundColor("#212121")
                            .setCameraOnly(false)
                            .setMultipleMode(false)
                            .setFolderMode(true)
                            .setShowCamera(true)
                            .setFolderTitle(foldernametitle)
                            .setImageTitle(imageseltitle)
                            .setDoneTitle(imagedonetitle)
                            .setLimitMessage(imagelmttitle)
                            .setMaxSize(1)
                            .setSavePath("BolaCapture")
                            .setSelectedImages(adharimages)
                            .setAlwaysShowDoneButton(false)
                            .setKeepScreenOn(true)
                            .start();
                }
            });
            passphotosel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the passport slot so the shared picker result code is routed to
                    // passportphoto.
                    actimageselctor = "passportphoto";
                    String foldernametitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl97");
                    String imageseltitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl98");
                    String imagedonetitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl99");
                    String imagelmttitle=((app_alwaysrun)getApplicationContext()).applanguage.get("lbl100")+"1";
                    passportphoto = new ArrayList<>();
                    ImagePicker.with(BolaJob.this)
                            .setToolbarColor("#ff1744")
                            .setStatusBarColor("#000000")
                            .setToolbarTextColor("#FFFFFF")
                            .setToolbarIconColor("#FFFFFF")
                            .setProgressBarColor("#ff1744")
                            .setBackgroundColor("#212121")
                            .setCameraOnly(false)
                            .setMultipleMode(false)
                            .setFolderMode(true)
                            .setShowCamera(true)
                            .setFolderTitle(foldernametitle)
                            .setImageTitle(imageseltitle)
                            .setDoneTitle(imagedonetitle)
                            .setLimitMessage(imagelmttitle)
                            .setMaxSize(1)
                            .setSavePath("BolaCapture")
                            .setSelectedImages(passportphoto)
                            .setAlwaysShowDoneButton(false)
                            .setKeepScreenOn(true)
                            .start();
                }
            });
            // The resume label starts hidden and is shown again by a pick or by a saved resume in
            // the record reply.
            resumetxtstr = (TextView) diagcngusername.findViewById(R.id.resumetxtstr);
            resumetxtstr.setVisibility(View.GONE);
            resumesel = (Button) diagcngusername.findViewById(R.id.resumesel);
            // The resume button and every document button launch FilePickerActivity limited to PDF
            // files. The request code tells onActivityResult where the result goes: 10 for the
            // resume, 11 to 20 for document slots 1 to 10.
            resumesel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 10);

                }
            });
            isotdoc1 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc1);
            isotdoc2 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc2);
            isotdoc3 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc3);
            isotdoc4 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc4);
            isotdoc5 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc5);
            isotdoc6 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc6);
            isotdoc7 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc7);
            isotdoc8 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc8);
            isotdoc9 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc9);
            isotdoc10 = (CheckBox) diagcngusername.findViewById(R.id.isotdoc10);

            isotdoc1cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc1cntnt);
            isotdoc2cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc2cntnt);
            isotdoc3cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc3cntnt);
            isotdoc4cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc4cntnt);
            isotdoc5cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc5cntnt);
            isotdoc6cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc6cntnt);
            isotdoc7cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc7cntnt);
            isotdoc8cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc8cntnt);
            isotdoc9cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc9cntnt);
            isotdoc10cntnt = (ConstraintLayout) diagcngusername.findViewById(R.id.isotdoc10cntnt);
            otherdoc1txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc1txt1);
            otherdoc2txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc2txt1);
            otherdoc3txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc3txt1);
            otherdoc4txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc4txt1);
            otherdoc5txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc5txt1);
            otherdoc6txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc6txt1);
            otherdoc7txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc7txt1);
            otherdoc8txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc8txt1);
            otherdoc9txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc9txt1);
            otherdoc10txt = (TextInputEditText) diagcngusername.findViewById(R.id.otherdoc10txt1);
            otherdoc1txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc1txtstr);
            otherdoc2txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc2txtstr);
            otherdoc3txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc3txtstr);
            otherdoc4txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc4txtstr);
            otherdoc5txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc5txtstr);
            otherdoc6txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc6txtstr);
            otherdoc7txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc7txtstr);
            otherdoc8txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc8txtstr);
            otherdoc9txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc9txtstr);
            otherdoc10txtstr = (TextView) diagcngusername.findViewById(R.id.otherdoc10txtstr);
            otherdoc1sel = (Button) diagcngusername.findViewById(R.id.otherdoc1sel);
            otherdoc2sel = (Button) diagcngusername.findViewById(R.id.otherdoc2sel);
            otherdoc3sel = (Button) diagcngusername.findViewById(R.id.otherdoc3sel);
            otherdoc4sel = (Button) diagcngusername.findViewById(R.id.otherdoc4sel);
            otherdoc5sel = (Button) diagcngusername.findViewById(R.id.otherdoc5sel);
            otherdoc6sel = (Button) diagcngusername.findViewById(R.id.otherdoc6sel);
            otherdoc7sel = (Button) diagcngusername.findViewById(R.id.otherdoc7sel);
            otherdoc8sel = (Button) diagcngusername.findViewById(R.id.otherdoc8sel);
            otherdoc9sel = (Button) diagcngusername.findViewById(R.id.otherdoc9sel);
            otherdoc10sel = (Button) diagcngusername.findViewById(R.id.otherdoc10sel);

            // Document sections and their file labels start hidden. The checkbox only shows or
            // hides the section and does not clear a picked file, so an unchecked slot that has a
            // file still sends it.
            isotdoc1cntnt.setVisibility(View.GONE);
            otherdoc1txtstr.setVisibility(View.GONE);
            isotdoc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc1.isChecked()) {
                        isotdoc1cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc1cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc1sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 11);
                }
            });
            // Slots 2 to 10 repeat slot 1 step for step, with picker request codes 12 to 20.
            isotdoc2cntnt.setVisibility(View.GONE);
            otherdoc2txtstr.setVisibility(View.GONE);
            isotdoc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc2.isChecked()) {
                        isotdoc2cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc2cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc2sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 12);
                }
            });
            isotdoc3cntnt.setVisibility(View.GONE);
            otherdoc3txtstr.setVisibility(View.GONE);
            isotdoc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc3.isChecked()) {
                        isotdoc3cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc3cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc3sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 13);
                }
            });
            isotdoc4cntnt.setVisibility(View.GONE);
            otherdoc4txtstr.setVisibility(View.GONE);
            isotdoc4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc4.isChecked()) {
                        isotdoc4cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc4cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc4sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 14);
                }
            });
            isotdoc5cntnt.setVisibility(View.GONE);
            otherdoc5txtstr.setVisibility(View.GONE);
            isotdoc5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc5.isChecked()) {
                        isotdoc5cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc5cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc5sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 15);
                }
            });
            isotdoc6cntnt.setVisibility(View.GONE);
            otherdoc6txtstr.setVisibility(View.GONE);
            isotdoc6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc6.isChecked()) {
                        isotdoc6cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc6cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc6sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 16);
                }
            });
            isotdoc7cntnt.setVisibility(View.GONE);
            otherdoc7txtstr.setVisibility(View.GONE);
            isotdoc7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc7.isChecked()) {
                        isotdoc7cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc7cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc7sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 17);
                }
            });
            isotdoc8cntnt.setVisibility(View.GONE);
            otherdoc8txtstr.setVisibility(View.GONE);
            isotdoc8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc8.isChecked()) {
                        isotdoc8cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc8cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc8sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 18);
                }
            });
            isotdoc9cntnt.setVisibility(View.GONE);
            otherdoc9txtstr.setVisibility(View.GONE);
            isotdoc9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc9.isChecked()) {
                        isotdoc9cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc9cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc9sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 19);
                }
            });
            isotdoc10cntnt.setVisibility(View.GONE);
            otherdoc10txtstr.setVisibility(View.GONE);
            isotdoc10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isotdoc10.isChecked()) {
                        isotdoc10cntnt.setVisibility(View.VISIBLE);
                    } else {
                        isotdoc10cntnt.setVisibility(View.GONE);
                    }
                }
            });
            otherdoc10sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BolaJob.this, FilePickerActivity.class);
                    intent.putExtra("FILE", true);
                    intent.putExtra("TYPE", "application/pdf");
                    startActivityForResult(intent, 20);
                }
            });
            // The three spinners get their items from setdistrictspinner, called near the end of
            // this method.
            regusrdistrict = (MaterialSpinner) diagcngusername.findViewById(R.id.regusrdistrict);
            regusrtaluka = (MaterialSpinner) diagcngusername.findViewById(R.id.regusrtaluka);
            regusrvillage = (MaterialSpinner) diagcngusername.findViewById(R.id.regusrvillage);

            // The stored date parts restart at zero each time the form opens.
            dateyear = 0;
            datemonth = 0;
            dateday = 0;
            regdobtxt1 = (TextInputEditText) diagcngusername.findViewById(R.id.regdobtxt1);
            // The birth-date field is disabled so it cannot be typed into; its text comes from the
            // date dialog, which the button below opens.
            regdobtxt1.setEnabled(false);
            regdobtxt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showdatepicker();
                    }
                }
            });
            regdobtxt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdatepicker();
                }
            });
            Button getdobpicker = (Button) diagcngusername.findViewById(R.id.getdobpicker);
            getdobpicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdatepicker();
                }
            });
            // Each gender button unchecks the other two itself, so at most one is checked however
            // the layout groups them.
            radiomale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radiomale.setChecked(true);
                    radiofemale.setChecked(false);
                    radioother.setChecked(false);
                }
            });
            radiofemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radiomale.setChecked(false);
                    radiofemale.setChecked(true);
                    radioother.setChecked(false);
                }
            });
            radioother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radiomale.setChecked(false);
                    radiofemale.setChecked(false);
                    radioother.setChecked(true);
                }
            });
            // While a multi-line field has focus, its parent is asked not to take over touches, so
            // drags scroll the text inside the field; a scroll action gives control back to the
            // parent and is consumed. Returning false otherwise lets the field handle the touch as
            // usual.
            regusrperaddress1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (regusrperaddress1.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
            // Same touch handling for the current address field.
            regusrcuraddress1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (regusrcuraddress1.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
            // Same touch handling for the work experience field.
            regusrworkexp1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (regusrworkexp1.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
            // Checking the box copies the permanent address into the current one and keeps them in
            // step through a watcher that copies the whole text on every change. Unchecking
            // removes the watcher held in copyaddr and leaves the last copied text in place.
            checkpercuraddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkpercuraddr.isChecked()) {
                        regusrcuraddress1.setText(regusrperaddress1.getText().toString());
                        regusrperaddress1.addTextChangedListener(copyaddr = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                regusrcuraddress1.setText(regusrperaddress1.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    } else {
                        regusrperaddress1.removeTextChangedListener(copyaddr);
                    }
                }
            });
            // Each qualification section starts hidden and follows its checkbox; the saved-record
            // reply may open some of them again.
            beforessccntnt.setVisibility(View.GONE);
            isbeforessc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isbeforessc.isChecked()) {
                        beforessccntnt.setVisibility(View.VISIBLE);
                    } else {
                        beforessccntnt.setVisibility(View.GONE);
                    }
                }
            });
            ssccntnt.setVisibility(View.GONE);
            isssc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isssc.isChecked()) {
                        ssccntnt.setVisibility(View.VISIBLE);
                    } else {
                        ssccntnt.setVisibility(View.GONE);
                    }
                }
            });
            iticntnt.setVisibility(View.GONE);
            isiti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isiti.isChecked()) {
                        iticntnt.setVisibility(View.VISIBLE);
                    } else {
                        iticntnt.setVisibility(View.GONE);
                    }
                }
            });
            diplomacntnt.setVisibility(View.GONE);
            isdiploma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isdiploma.isChecked()) {
                        diplomacntnt.setVisibility(View.VISIBLE);
                    } else {
                        diplomacntnt.setVisibility(View.GONE);
                    }
                }
            });
            hsccntnt.setVisibility(View.GONE);
            ishsc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ishsc.isChecked()) {
                        hsccntnt.setVisibility(View.VISIBLE);
                    } else {
                        hsccntnt.setVisibility(View.GONE);
                    }
                }
            });
            degreecntnt.setVisibility(View.GONE);
            isdegree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isdegree.isChecked()) {
                        degreecntnt.setVisibility(View.VISIBLE);
                    } else {
                        degreecntnt.setVisibility(View.GONE);
                    }
                }
            });
            postdegreecntnt.setVisibility(View.GONE);
            ispostdegree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ispostdegree.isChecked()) {
                        postdegreecntnt.setVisibility(View.VISIBLE);
                    } else {
                        postdegreecntnt.setVisibility(View.GONE);
                    }
                }
            });
            othercntnt.setVisibility(View.GONE);
            isother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isother.isChecked()) {
                        othercntnt.setVisibility(View.VISIBLE);
                    } else {
                        othercntnt.setVisibility(View.GONE);
                    }
                }
            });
            // Save reads every field into the string fields first, because the upload runs on a
            // worker thread and reads those fields instead of the views.
            regusraddbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    regusrname1str = regusrname1.getText().toString().trim();
                    regusrnamefather1str = regusrnamefather1.getText().toString().trim();
                    regusrnamemother1str = regusrnamemother1.getText().toString().trim();
                    regusrnamesirname1str = regusrnamesirname1.getText().toString().trim();
                    regdobtxt1str = regdobtxt1.getText().toString().trim();

                    regusrcnt1str = regusrcnt1.getText().toString().trim();
                    regusraltcnt1str = regusraltcnt1.getText().toString().trim();
                    regusrperaddress1str = regusrperaddress1.getText().toString().trim();
                    regusrcuraddress1str = regusrcuraddress1.getText().toString().trim();

                    beforesscschool1str = beforesscschool1.getText().toString().trim();
                    beforesscunicity1str = beforesscunicity1.getText().toString().trim();
                    beforesscsubject1str = beforesscsubject1.getText().toString().trim();
                    beforesscpergrade1str = beforesscpergrade1.getText().toString().trim();
                    sscschool1str = sscschool1.getText().toString().trim();
                    sscunicity1str = sscunicity1.getText().toString().trim();
                    sscsubject1str = sscsubject1.getText().toString().trim();
                    sscpergrade1str = sscpergrade1.getText().toString().trim();
                    itischool1str = itischool1.getText().toString().trim();
                    itiunicity1str = itiunicity1.getText().toString().trim();
                    itisubject1str = itisubject1.getText().toString().trim();
                    itipergrade1str = itipergrade1.getText().toString().trim();
                    diplomaschool1str = diplomaschool1.getText().toString().trim();
                    diplomaunicity1str = diplomaunicity1.getText().toString().trim();
                    diplomasubject1str = diplomasubject1.getText().toString().trim();
                    diplomapergrade1str = diplomapergrade1.getText().toString().trim();
                    hscschool1str = hscschool1.getText().toString().trim();
                    hscunicity1str = hscunicity1.getText().toString().trim();
                    hscsubject1str = hscsubject1.getText().toString().trim();
                    hscpergrade1str = hscpergrade1.getText().toString().trim();
                    degreeschool1str = degreeschool1.getText().toString().trim();
                    degreeunicity1str = degreeunicity1.getText().toString().trim();
                    degreesubject1str = degreesubject1.getText().toString().trim();
                    degreepergrade1str = degreepergrade1.getText().toString().trim();
                    postdegreeschool1str = postdegreeschool1.getText().toString().trim();
                    postdegreeunicity1str = postdegreeunicity1.getText().toString().trim();
                    postdegreesubject1str = postdegreesubject1.getText().toString().trim();
                    postdegreepergrade1str = postdegreepergrade1.getText().toString().trim();
                    otherschool1str = otherschool1.getText().toString().trim();
                    otherunicity1str = otherunicity1.getText().toString().trim();
                    othersubject1str = othersubject1.getText().toString().trim();
                    otherpergrade1str = otherpergrade1.getText().toString().trim();
                    regusrworkexp1str = regusrworkexp1.getText().toString().trim();

                    // Descriptions are taken for all ten slots whether or not the slot's box is
                    // checked.
                    isotdoc1urltxt = otherdoc1txt.getText().toString().trim();
                    isotdoc2urltxt = otherdoc2txt.getText().toString().trim();
                    isotdoc3urltxt = otherdoc3txt.getText().toString().trim();
                    isotdoc4urltxt = otherdoc4txt.getText().toString().trim();
                    isotdoc5urltxt = otherdoc5txt.getText().toString().trim();
                    isotdoc6urltxt = otherdoc6txt.getText().toString().trim();
                    isotdoc7urltxt = otherdoc7txt.getText().toString().trim();
                    isotdoc8urltxt = otherdoc8txt.getText().toString().trim();
                    isotdoc9urltxt = otherdoc9txt.getText().toString().trim();
                    isotdoc10urltxt = otherdoc10txt.getText().toString().trim();

                    // Gender is sent as male, female, other, or an empty string when none is
                    // checked.
                    strgender = "";
                    if (radiomale.isChecked()) {
                        strgender = "male";
                    } else if (radiofemale.isChecked()) {
                        strgender = "female";
                    } else if (radioother.isChecked()) {
                        strgender = "other";
                    } else {
                        strgender = "";
                    }
                    // A spinner still showing its placeholder label is sent as an empty value, so
                    // the server receives either a chosen name or nothing.
                    strregusrdistrict = regusrdistrict.getText().toString().trim();
                    strregusrtaluka = regusrtaluka.getText().toString().trim();
                    strregusrvillage = regusrvillage.getText().toString().trim();

                    if (strregusrdistrict.equals(distrcictoneusr)) {
                        strregusrdistrict = "";
                    }
                    if (strregusrtaluka.equals(talukaoneusr)) {
                        strregusrtaluka = "";
                    }
                    if (strregusrvillage.equals(villageoneusr)) {
                        strregusrvillage = "";
                    }

                    // Each flag is set to "0" first and raised to "1" only for a checked box, so
                    // no value from an earlier save carries over.
                    isbeforesscstr = "0";
                    if (isbeforessc.isChecked()) {
                        isbeforesscstr = "1";
                    }
                    issscstr = "0";
                    if (isssc.isChecked()) {
                        issscstr = "1";
                    }
                    isitistr = "0";
                    if (isiti.isChecked()) {
                        isitistr = "1";
                    }
                    isdiplomastr = "0";
                    if (isdiploma.isChecked()) {
                        isdiplomastr = "1";
                    }
                    ishscstr = "0";
                    if (ishsc.isChecked()) {
                        ishscstr = "1";
                    }
                    isdegreestr = "0";
                    if (isdegree.isChecked()) {
                        isdegreestr = "1";
                    }
                    ispostdegreestr = "0";
                    if (ispostdegree.isChecked()) {
                        ispostdegreestr = "1";
                    }
                    isotherstr = "0";
                    if (isother.isChecked()) {
                        isotherstr = "1";
                    }

                    // Required fields are checked in the order written and only the first empty
                    // one is reported and focused. Alternate contact, qualifications, work
                    // experience, location and documents may be left empty.
                    if (regusrname1str.equals("") || regusrname1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrname1"));
                        regusrname1.requestFocus();
                    } else if (regusrnamefather1str.equals("") || regusrnamefather1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrnamefather1"));
                        regusrnamefather1.requestFocus();
                    } else if (regusrnamemother1str.equals("") || regusrnamemother1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrnamemother1"));
                        regusrnamemother1.requestFocus();
                    } else if (regusrnamesirname1str.equals("") || regusrnamesirname1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrnamesirname1"));
                        regusrnamesirname1.requestFocus();
                    } else if (regdobtxt1str.equals("") || regdobtxt1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regdobtxt1"));
                        regdobtxt1.requestFocus();
                    } else if (regusrcnt1str.equals("") || regusrcnt1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrcnt1"));
                        regusrcnt1.requestFocus();
                    } else if (regusrperaddress1str.equals("") || regusrperaddress1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrperaddress1"));
                        regusrperaddress1.requestFocus();
                    } else if (regusrcuraddress1str.equals("") || regusrcuraddress1str.trim().isEmpty()) {
                        myreqfun.MessageBox(((app_alwaysrun) getApplicationContext()).applanguage.get("regusrcuraddress1"));
                        regusrcuraddress1.requestFocus();
                    } else {
                        // Network is checked again at save time; without it the upload does not
                        // start and the form keeps all its input.
                        if (myreqfun.haveNetworkConnection()) {
                            new addupdatebolajob().execute();
                        } else {
                            String intertitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                            String internetcntnt = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                            String okbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
                            alertDialogBuilder.setTitle(intertitle);
                            alertDialogBuilder.setMessage(internetcntnt);
                            alertDialogBuilder.setPositiveButton(okbut, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            });
                            alertDialogBuilder.show();
                        }
                    }
                }

            });

            // Loads the district list. Choosing a district loads its talukas and choosing a taluka
            // loads its villages, each call first resetting the lists below it to the placeholder
            // alone. Choosing a placeholder also sends a request, with the placeholder label as
            // the keyword.
            setdistrictspinner("state", "");
            regusrdistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    setdistrictspinner("distrcict", item);
                }
            });
            regusrtaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    setdistrictspinner("taluka", item);
                }
            });

            // Closing only dismisses the dialog; picked paths and typed values stay in the fields
            // until the next opening replaces the views.
            Button butcloseaddnewbsn = (Button) diagcngusername.findViewById(R.id.butcloseaddnewbsn);
            butcloseaddnewbsn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diagcngusername.dismiss();
                }
            });
        } else {
            // Shown instead of the form when there is no connection, using labels from the
            // language map.
            String intertitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
            String internetcntnt = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
            String okbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
            alertDialogBuilder.setTitle(intertitle);
            alertDialogBuilder.setMessage(internetcntnt);
            alertDialogBuilder.setPositiveButton(okbut, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so it reads as one SQL
     * identifier: mr becomes "mr" and a"b becomes "a""b". String.valueOf turns a null code into
     * the text null, which is then quoted like any other name.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * calltype names the level whose children are fetched, "state" for districts, "distrcict" for
     * talukas and "taluka" for villages, and serkeyword is the chosen parent name, empty on the
     * first call. Lists below the chosen level are reset before the request, so stale children are
     * not shown while it runs.
     */
    public void setdistrictspinner(final String calltype, final String serkeyword) {
        if (calltype.equals("state")) {
            // The first call also reads the three placeholder labels from the language map; the
            // later levels reuse them.
            regdistrcictusr = new ArrayList<>();
            regtalukausr = new ArrayList<>();
            regvillageusr = new ArrayList<>();
            distrcictoneusr = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl208");
            talukaoneusr = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl209");
            villageoneusr = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl210");
            regdistrcictusr.add(distrcictoneusr);
            regtalukausr.add(talukaoneusr);
            regvillageusr.add(villageoneusr);

            regusrdistrict.setItems(regdistrcictusr);
            regusrdistrict.setSelectedIndex(0);
            regusrtaluka.setItems(regtalukausr);
            regusrtaluka.setSelectedIndex(0);
            regusrvillage.setItems(regvillageusr);
            regusrvillage.setSelectedIndex(0);
        } else if (calltype.equals("distrcict")) {
            regtalukausr = new ArrayList<>();
            regvillageusr = new ArrayList<>();
            regtalukausr.add(talukaoneusr);
            regvillageusr.add(villageoneusr);
            regusrtaluka.setItems(regtalukausr);
            regusrtaluka.setSelectedIndex(0);
            regusrvillage.setItems(regvillageusr);
            regusrvillage.setSelectedIndex(0);
        } else if (calltype.equals("taluka")) {
            regvillageusr = new ArrayList<>();
            regvillageusr.add(villageoneusr);
            regusrvillage.setItems(regvillageusr);
            regusrvillage.setSelectedIndex(0);
        }
        loaddistrcitvillagevolreq = new StringRequest(Request.Method.POST,
                loaddistrcitvillage, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading();
                Log.d("Response post village", response.toString());
                if (!response.equals("")) {
                    // The reply must be a JSON array of objects with a distalvilname key. The new
                    // list starts with the placeholder so index 0 still means nothing chosen, and
                    // if parsing stops part way the names read so far are kept. An empty reply
                    // leaves the reset lists as they are.
                    ArrayList<String> selecteduser = new ArrayList<>();
                    if (calltype.equals("state")) {
                        selecteduser.add(distrcictoneusr);
                    } else if (calltype.equals("distrcict")) {
                        selecteduser.add(talukaoneusr);
                    } else if (calltype.equals("taluka")) {
                        selecteduser.add(villageoneusr);
                    }
                    boolean isresponse = false;
                    JSONArray jsoncqsdy = null;
                    try {
                        jsoncqsdy = new JSONArray(response);
                        for (int i = 0; i < jsoncqsdy.length(); i++) {
                            JSONObject datansc = jsoncqsdy.getJSONObject(i);
                            String typeslti = datansc.getString("distalvilname");
                            selecteduser.add(typeslti);
                            isresponse = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The parsed list replaces the one for the requested level only; the other
                    // levels are not touched.
                    if (calltype.equals("state")) {
                        regdistrcictusr = selecteduser;
                        regusrdistrict.setItems(regdistrcictusr);
                        regusrdistrict.setSelectedIndex(0);
                        if (isresponse) {
                            // With at least one name, the dropdown is capped at 250 dp turned into
                            // pixels and rounded: 250 times 2.0 plus 0.5 gives 500 px on a density
                            // 2 screen. With only the placeholder, 250 raw pixels is used.
                            regusrdistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else {
                            regusrdistrict.setDropdownMaxHeight(250);
                        }

                        // load the saved profile once the district list is ready
                        showloading();
                        // Only the district reply of a form opening sends the saved-record
                        // request, so the saved district can be appended to a list that already
                        // exists.
                        volleyqueue.getCache().clear();
                        volleyqueue.add(loadprofileinfovolreq);
                    } else if (calltype.equals("distrcict")) {
                        regtalukausr = selecteduser;
                        regusrtaluka.setItems(selecteduser);
                        regusrtaluka.setSelectedIndex(0);
                        if (isresponse) {
                            regusrtaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else {
                            regusrtaluka.setDropdownMaxHeight(250);
                        }
                    } else if (calltype.equals("taluka")) {
                        regvillageusr = selecteduser;
                        regusrvillage.setItems(selecteduser);
                        regusrvillage.setSelectedIndex(0);
                        if (isresponse) {
                            regusrvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                        } else {
                            regusrvillage.setDropdownMaxHeight(250);
                        }
                    }

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {
            // Body fields: the fixed unld flag, the level and the parent name.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("calltype", calltype);
                params.put("serkeyword", serkeyword);
                return params;
            }
        };
        loaddistrcitvillagevolreq.setRetryPolicy(new RetryPolicy() {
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
        // Every level request shows the blocking spinner, so the user cannot pick another level
        // while one is loading.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaddistrcitvillagevolreq);
    }

    /**
     * Handles the views that registered this activity as their listener by comparing identity; a
     * view matches at most one branch.
     */
    public void onClick(View v) {

        if (v == butback) {
            onBackPressed();
        }
        if (v == homebut) {
            // Finishes this activity and every one below it in the task before starting home, so
            // back from home does not come back here; the session extras are passed on.
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            Intent myview = new Intent(BolaJob.this, home.class);
            myview.putExtra("sellangcode", sellangcode);
            myview.putExtra("usercode", usercode);
            myview.putExtra("actvusercode", actvusercode);
            myview.putExtra("actvusertype", actvusertype);
            myview.putExtra("actvusername", actvusername);
            myview.putExtra("profileusrname", profileusrname);
            myview.putExtra("totalcount", totalcount);
            myview.putExtra("totalcountmsg", totalcountmsg);
            startActivity(myview);
            finish();
        }
        if (v == butaddnewpost) {
            // Opens the new-post screen with the session extras and isfromfeed set to "no"; this
            // screen stays open beneath it.
            Intent myview = new Intent(BolaJob.this, PostAdd.class);
            myview.putExtra("sellangcode", sellangcode);
            myview.putExtra("usercode", usercode);
            myview.putExtra("actvusercode", actvusercode);
            myview.putExtra("actvusertype", actvusertype);
            myview.putExtra("actvusername", actvusername);
            myview.putExtra("profileusrname", profileusrname);
            myview.putExtra("totalcount", totalcount);
            myview.putExtra("totalcountmsg", totalcountmsg);
            myview.putExtra("isfromfeed", "no");
            startActivity(myview);
        }
    }

    /**
     * Asks the media store for the DATA column of a content URI and returns the first row's value,
     * or null when the query returns no rows; the cursor is closed either way.
     */
    public String getPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String fpath = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            fpath = cursor.getString(column_index);
        }
        cursor.close();
        return fpath;
    }

    /**
     * Routes picker results by request code: 10 is the resume, 11 to 20 are document slots 1 to
     * 10, and 100 is the image picker. A cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Replaces any tap handler set for a saved resume with one that does nothing, before
            // the size check runs.
            resumetxtstr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            String resumeurl_temp = FilePickerUriHelper.getUriString(data);
            File file = new File(resumeurl_temp);
            // Sizes are whole megabytes rounded down by two integer divisions: 18,000,000 bytes
            // gives 17,578 KB and then 17, which passes, while 20,000,000 bytes gives 19,531 and
            // then 19, which is over the limit of 17.
            int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
            int total = 0;
            total = total + file_size / 1024;
            int selectedsize = total;
            if (selectedsize > 17) {

                String msgsizetitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103_job");
                String msgsizemsgs = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl211_job");
                String msgokbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
                alertDialogBuilder.setTitle(msgsizetitle);
                alertDialogBuilder.setMessage(msgsizemsgs);
                alertDialogBuilder.setPositiveButton(msgokbut, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                // The size alert cannot be dismissed by tapping outside; a rejected file leaves
                // the previous resume path and label unchanged.
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                // Only an accepted file is stored; the path is uploaded later by addupdatebolajob.
                resumeurl = resumeurl_temp;
                resumetxtstr.setText(file.getName());
                resumetxtstr.setVisibility(View.VISIBLE);
            }
        }
        // Codes 11 to 20 map to document slots 1 to 10 by subtracting 10. Each slot first loses
        // any saved-document tap handler, then gets the same size rule as the resume.
        if (requestCode == 11 || requestCode == 12 || requestCode == 13 || requestCode == 14 || requestCode == 15 || requestCode == 16 || requestCode == 17 || requestCode == 18 || requestCode == 19 || requestCode == 20) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 11) {
                    otherdoc1txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 12) {
                    otherdoc2txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 13) {
                    otherdoc3txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 14) {
                    otherdoc4txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 15) {
                    otherdoc5txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 16) {
                    otherdoc6txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 17) {
                    otherdoc7txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 18) {
                    otherdoc8txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 19) {
                    otherdoc9txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                if (requestCode == 20) {
                    otherdoc10txtstr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                String resumeurl_temp = FilePickerUriHelper.getUriString(data);
                File file = new File(resumeurl_temp);
                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                int total = 0;
                total = total + file_size / 1024;
                int selectedsize = total;
                // Same megabyte limit as the resume; a rejected file leaves the slot's earlier
                // path and label as they were.
                if (selectedsize > 17) {
                    String msgsizetitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103_job");
                    String msgsizemsgs = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl211_job");
                    String msgokbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
                    alertDialogBuilder.setTitle(msgsizetitle);
                    alertDialogBuilder.setMessage(msgsizemsgs);
                    alertDialogBuilder.setPositiveButton(msgokbut, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // On success only the slot matching the request code gets the path and the
                    // file name.
                    if (requestCode == 11) {
                        isotdoc1url = resumeurl_temp;
                        otherdoc1txtstr.setText(file.getName());
                        otherdoc1txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 12) {
                        isotdoc2url = resumeurl_temp;
                        otherdoc2txtstr.setText(file.getName());
                        otherdoc2txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 13) {
                        isotdoc3url = resumeurl_temp;
                        otherdoc3txtstr.setText(file.getName());
                        otherdoc3txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 14) {
                        isotdoc4url = resumeurl_temp;
                        otherdoc4txtstr.setText(file.getName());
                        otherdoc4txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 15) {
                        isotdoc5url = resumeurl_temp;
                        otherdoc5txtstr.setText(file.getName());
                        otherdoc5txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 16) {
                        isotdoc6url = resumeurl_temp;
                        otherdoc6txtstr.setText(file.getName());
                        otherdoc6txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 17) {
                        isotdoc7url = resumeurl_temp;
                        otherdoc7txtstr.setText(file.getName());
                        otherdoc7txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 18) {
                        isotdoc8url = resumeurl_temp;
                        otherdoc8txtstr.setText(file.getName());
                        otherdoc8txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 19) {
                        isotdoc9url = resumeurl_temp;
                        otherdoc9txtstr.setText(file.getName());
                        otherdoc9txtstr.setVisibility(View.VISIBLE);
                    }
                    if (requestCode == 20) {
                        isotdoc10url = resumeurl_temp;
                        otherdoc10txtstr.setText(file.getName());
                        otherdoc10txtstr.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Code 100 is treated as the image picker result. actimageselctor says which slot it
        // belongs to, and any value other than "aadhar" goes to the passport photo.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            int sizetotal = 0;
            if (actimageselctor.equals("aadhar")) {
                adharimages = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < adharimages.size(); i++) {
                    File file = new File(adharimages.get(i).getPath());
                    // Each image is rounded down to whole megabytes before adding: a 17.9 MB image
                    // counts as 17 and passes, while two 9.9 MB images would count as 9 plus 9,
                    // 18, and be rejected.
                    int file_size = Integer.parseInt(String.valueOf(file.length() / 1024)) / 1024;
                    sizetotal = sizetotal + file_size;
                    System.out.println("size MB images inner : " + file + " " + file_size + " " + sizetotal);
                }
            } else {
                passportphoto = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < passportphoto.size(); i++) {
                    File file = new File(passportphoto.get(i).getPath());
                    int file_size = Integer.parseInt(String.valueOf(file.length() / 1024)) / 1024;
                    sizetotal = sizetotal + file_size;
                    System.out.println("size MB images inner : " + file + " " + file_size + " " + sizetotal);
                }
            }
            System.out.println("size MB images :  " + sizetotal);
            // The image limit uses lbl103 and lbl211 for its alert, where the document limit uses
            // the _job labels.
            if (sizetotal > 17) {
                String msgsizetitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103");
                String msgsizemsgs = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl211");
                String msgokbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
                alertDialogBuilder.setTitle(msgsizetitle);
                alertDialogBuilder.setMessage(msgsizemsgs);
                alertDialogBuilder.setPositiveButton(msgokbut, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // A rejected pick clears that slot completely, including an image that was
                // accepted earlier.
                if (actimageselctor.equals("aadhar")) {
                    adharphotourl = "";
                    adharpic.setVisibility(View.GONE);
                    adharimages = new ArrayList<>();
                } else {
                    passportphotourl = "";
                    passphotopic.setVisibility(View.GONE);
                    passportphoto = new ArrayList<>();
                }
            } else {
                if (actimageselctor.equals("aadhar")) {
                    // Only the first picked image is used, so the result list must hold at least
                    // one entry.
                    adharphotourl = adharimages.get(0).getPath();
                    // Local GIFs are loaded with Glide and other images with Picasso, both from
                    // the file path; the tap handler opens the picked file full screen as a local
                    // image.
                    if (adharphotourl.contains(".gif") || adharphotourl.contains(".GIF")) {
                        File imgfile = new File(adharphotourl);
                        Glide
                                .with(BolaJob.this)
                                .load(imgfile)
                                .into(adharpic);
                    } else {
                        File imgfile = new File(adharphotourl);
                        Picasso.with(BolaJob.this)
                                .load(imgfile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.defaultpostimage)
                                .placeholder(R.drawable.defaultpostimage)
                                .into(adharpic);
                    }
                    adharpic.setVisibility(View.VISIBLE);
                    adharpic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                            admin.putExtra("filename", adharphotourl);
                            admin.putExtra("type", "localimage");
                            startActivity(admin);
                        }
                    });
                } else {
                    // Same steps for the passport photo slot.
                    passportphotourl = passportphoto.get(0).getPath();
                    if (passportphotourl.contains(".gif") || passportphotourl.contains(".GIF")) {
                        File imgfile = new File(passportphotourl);
                        Glide
                                .with(BolaJob.this)
                                .load(imgfile)
                                .into(passphotopic);
                    } else {
                        File imgfile = new File(passportphotourl);
                        Picasso.with(BolaJob.this)
                                .load(imgfile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.defaultpostimage)
                                .placeholder(R.drawable.defaultpostimage)
                                .into(passphotopic);
                    }
                    passphotopic.setVisibility(View.VISIBLE);
                    passphotopic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent admin = new Intent(BolaJob.this, Image_Full_Screen.class);
                            admin.putExtra("filename", passportphotourl);
                            admin.putExtra("type", "localimage");
                            startActivity(admin);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the horizontal upload bar. A non-empty calltype must be a whole number from 0 to 100,
     * since Integer.valueOf parses it as the progress, and it adds lbl108 to the message. Called
     * once from onPreExecute with "0" and again on every progress update, reusing the same dialog.
     */
    protected void showloadingprogress(String calltype) {
        String pleaseWait;
        if (!calltype.equals("")) {
            pleaseWait = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait") + ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl108");
            dialog.setProgress(Integer.valueOf(calltype));
        } else {
            pleaseWait = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
        }
        dialog.setMessage(pleaseWait);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void stoploadingprogress() {
        // Closes the upload bar; onPostExecute calls this on both outcomes.
        dialog.dismiss();
    }

    /**
     * Blocking spinner for Volley calls, shown with the swipe indicator; the user cannot cancel
     * it, so every request's listeners call stoploading.
     */
    protected void showloading() {
        swipeprofilepost.setRefreshing(true);
        String pleaseWait = ((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(pleaseWait);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /**
     * Dismisses only when showing, so it can be called from any listener, including ones whose
     * request never showed the dialog.
     */
    protected void stoploading() {
        swipeprofilepost.setRefreshing(false);
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

    /**
     * Feed pages use only the swipe indicator, so scrolling for more posts does not block the
     * screen.
     */
    protected void showloading_swipe() {
        swipeprofilepost.setRefreshing(true);
    }

    protected void stoploading_swipe() {
        swipeprofilepost.setRefreshing(false);
    }

    /**
     * Posts limit, offset and calltime, "first" for a reload and "second" for scrolling, and
     * appends each returned post to the current adapter. The offset sent is the value given when
     * the request is built; the offset field moves forward in the reply.
     */
    private void loaddatapost(final int lim, final int off, final String calltime) {
        loadpost = new StringRequest(Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploading_swipe();
                Log.d("Response post bolajob", response.toString());
                if (!response.equals("")) {
                    islast = false;
                    // The offset grows by limit for every non-empty reply, even one that fails to
                    // parse: 0 becomes 10, then 20. An empty reply marks the end instead and the
                    // offset stays where it was.
                    offset = limit + offset;
                    JSONArray jsoncqsdy = null;
                    try {
                        jsoncqsdy = new JSONArray(response);
                        for (int i = 0; i < jsoncqsdy.length(); i++) {
                            JSONObject datansc = jsoncqsdy.getJSONObject(i);

                            String oripostid = datansc.getString("oripostid");
                            String horiid = datansc.getString("horiid");
                            String postusrtype = datansc.getString("postusrtype");
                            String postuserid = datansc.getString("postuserid");
                            String posttype = datansc.getString("posttype");
                            String posttext = datansc.getString("posttext");
                            String filename = datansc.getString("filename");
                            String posttime = datansc.getString("posttime");
                            String privacyid = datansc.getString("privacyid");
                            String isshared = datansc.getString("isshared");
                            String shposttext = datansc.getString("shposttext");
                            String shoripostid = datansc.getString("shoripostid");
                            String shprivacyid = datansc.getString("shprivacyid");
                            String shpostusrtype = datansc.getString("shpostusrtype");
                            String shpostuserid = datansc.getString("shpostuserid");
                            String username = datansc.getString("username");
                            String userpropic = datansc.getString("userpropic");
                            String isuserlike = datansc.getString("isuserlike");
                            String totallike = datansc.getString("totallike");
                            String isusercomment = datansc.getString("isusercomment");
                            String isusershare = datansc.getString("isusershare");
                            String totalcomment = datansc.getString("totalcomment");
                            String totalshare = datansc.getString("totalshare");
                            String shposttime = datansc.getString("shposttime");
                            String shrusername = datansc.getString("shrusername");
                            String shruserpropic = datansc.getString("shruserpropic");
                            String myuserid = datansc.getString("myuserid");
                            String userpropiclg = datansc.getString("userpropiclg");
                            String shruserpropiclg = datansc.getString("shruserpropiclg");
                            String totalviews = datansc.getString("totalviews");
                            String isuserlikereact = datansc.getString("isuserlikereact");
                            String totallovereact = datansc.getString("totallove");
                            String totalhahareact = datansc.getString("totalhaha");
                            String totalwowreact = datansc.getString("totalwow");
                            String totalsadreact = datansc.getString("totalsad");
                            String totalangryreact = datansc.getString("totalangry");
                            String istagged = datansc.getString("istagged");
                            String shistagged = datansc.getString("shistagged");
                            String issavedpost = datansc.getString("issavedpost");
                            String isyoutubelink = datansc.getString("isyoutubelink");
                            String youtubevideoid = datansc.getString("youtubevideoid");
                            String postinfotype = datansc.getString("postinfotype");
                            String village = datansc.getString("village");
                            String taluka = datansc.getString("taluka");
                            String district = datansc.getString("district");
                            String departmenttype = datansc.getString("departmenttype");
                            String postanonomous = datansc.getString("postanonomous");
                            String iseditedpost = datansc.getString("iseditedpost");
                            String ispostverify = datansc.getString("ispostverify");
                            String issharedpostverify = datansc.getString("issharedpostverify");
                            String istaggednames = datansc.getString("istaggednames");
                            String isaprovepost = datansc.getString("isaprovepost");
                            // The post constructor takes every value by position, with an empty
                            // string and the text BolaJob passed between shistagged and
                            // issavedpost; the order must match the constructor's parameters,
                            // since nothing checks them by name.
                            post postdetails = new post(oripostid, horiid, postusrtype, postuserid, posttype,
                                    posttext, filename, posttime, privacyid, isshared, shposttext, shoripostid, shprivacyid, shpostusrtype,
                                    shpostuserid, username, userpropic, isuserlike, totallike, isusercomment, isusershare, totalcomment,
                                    totalshare, shposttime, shrusername, shruserpropic, myuserid, userpropiclg, shruserpropiclg,
                                    totalviews, isuserlikereact, totallovereact, totalhahareact, totalwowreact,
                                    totalsadreact, totalangryreact, istagged, shistagged, "", "BolaJob", issavedpost,
                                    isyoutubelink, youtubevideoid, postinfotype, village, taluka, district, departmenttype,
                                    postanonomous, iseditedpost, ispostverify, issharedpostverify, istaggednames, isaprovepost);
                            readapter.add(postdetails);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    islast = true;
                }
                // Only a first-page reply controls the empty-feed message: an empty reply shows it
                // with lbl140, anything else hides it.
                if (calltime.equals("first")) {
                    swipeprofilepost.setRefreshing(false);
                    if (response.equals("")) {
                        dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("lbl140"));
                        dgnotifynoimg.setVisibility(View.VISIBLE);
                        dgnotifynotxt.setVisibility(View.VISIBLE);
                    } else {
                        dgnotifynoimg.setVisibility(View.GONE);
                        dgnotifynotxt.setVisibility(View.GONE);
                    }
                }
                // Cleared in both listeners so the next bottom-of-scroll event can load again.
                islodingdatapost = false;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading_swipe();
                // An error also sets islast, so scrolling loads nothing more until a refresh
                // resets paging.
                islast = true;
                if (calltime.equals("first")) {
                    swipeprofilepost.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }) {
            // Body fields: paging values, calltime, the fixed feed name bolajob, the user and
            // active account codes and type, and the city id from the application object.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("horiid", "bolajob");
                params.put("usercode", usercode);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("mycityid", ((app_alwaysrun) getApplicationContext()).getmycityid());
                return params;
            }
        };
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
                throw error;
            }
        });
        // Feed loads show only the swipe indicator, which both listeners clear.
        showloading_swipe();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);
    }

    /**
     * Starts loadpushnotify and listens for mynotifycounter broadcasts only while the screen is in
     * front; onPause undoes both in reverse order, so each registration is matched by one
     * unregistration.
     */
    @Override
    public void onResume() {
        super.onResume();
        startService(intentnotify);
        registerReceiver(broadcastReceiverNotify, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiverNotify);
        stopService(intentnotify);
    }

    /**
     * Both extras must be present in the broadcast; a count of "0" hides its badge and clears its
     * text, and any other value is shown as it is. The new counts are also kept in totalcount and
     * totalcountmsg, so screens opened later receive them as extras.
     */
    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcount);

        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcountmsg);
    }


    /**
     * Sends the form as one multipart POST on a worker thread. Progress is posted back to the
     * horizontal bar, and the reply decides on the main thread whether the form closes. It reads
     * the string and path fields filled by the save button, so it must be started only after those
     * are set.
     */
    public class addupdatebolajob extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Shows the upload bar at zero before any bytes are sent.
            showloadingprogress("0");
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("my progress post upload " + progress[0]);
            // Each progress value reshows the same dialog with the new percentage.
            showloadingprogress(String.valueOf(progress[0]));
        }

        /**
         * Builds the body from the saved strings and paths, sends it and returns the reply text;
         * every failure is turned into a string rather than thrown.
         */
        protected String doInBackground(String... params) {
            try {
                String goback = "";
                String url = getString(R.string.urlapi) + "Add_Update_Bola_Job.php";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                try {
                    // The boundary includes the current time in milliseconds, so it differs
                    // between uploads; parts that carry user input are encoded as UTF-8.
                    CustomMultiPartEntity entity = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                            "===" + System.currentTimeMillis() + "===", Charset.forName("UTF-8"),
                            new CustomMultiPartEntity.ProgressListener() {
                                @Override
                                public void transferred(long num) {
                                    // Percentage of bytes sent: 500,000 of 2,000,000 gives 0.25
                                    // times 100, which is 25. totalSize is set from the entity
                                    // length before execute, so it holds this request's size while
                                    // bytes are sent.
                                    publishProgress((int) ((num / (float) totalSize) * 100));
                                }
                            });
                    entity.addPart("testdt", new StringBody("YES"));
                    entity.addPart("actvusercode", new StringBody(actvusercode));
                    entity.addPart("actvusertype", new StringBody(actvusertype));
                    entity.addPart("regusrname1str", new StringBody(regusrname1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrnamefather1str", new StringBody(regusrnamefather1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrnamemother1str", new StringBody(regusrnamemother1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrnamesirname1str", new StringBody(regusrnamesirname1str, Charset.forName("UTF-8")));
                    entity.addPart("regdobtxt1str", new StringBody(regdobtxt1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrcnt1str", new StringBody(regusrcnt1str, Charset.forName("UTF-8")));
                    entity.addPart("regusraltcnt1str", new StringBody(regusraltcnt1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrperaddress1str", new StringBody(regusrperaddress1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrcuraddress1str", new StringBody(regusrcuraddress1str, Charset.forName("UTF-8")));
                    entity.addPart("beforesscschool1str", new StringBody(beforesscschool1str, Charset.forName("UTF-8")));
                    entity.addPart("beforesscunicity1str", new StringBody(beforesscunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("beforesscsubject1str", new StringBody(beforesscsubject1str, Charset.forName("UTF-8")));
                    entity.addPart("beforesscpergrade1str", new StringBody(beforesscpergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("sscschool1str", new StringBody(sscschool1str, Charset.forName("UTF-8")));
                    entity.addPart("sscunicity1str", new StringBody(sscunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("sscsubject1str", new StringBody(sscsubject1str, Charset.forName("UTF-8")));
                    entity.addPart("sscpergrade1str", new StringBody(sscpergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("itischool1str", new StringBody(itischool1str, Charset.forName("UTF-8")));
                    entity.addPart("itiunicity1str", new StringBody(itiunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("itisubject1str", new StringBody(itisubject1str, Charset.forName("UTF-8")));
                    entity.addPart("itipergrade1str", new StringBody(itipergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("diplomaschool1str", new StringBody(diplomaschool1str, Charset.forName("UTF-8")));
                    entity.addPart("diplomaunicity1str", new StringBody(diplomaunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("diplomasubject1str", new StringBody(diplomasubject1str, Charset.forName("UTF-8")));
                    entity.addPart("diplomapergrade1str", new StringBody(diplomapergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("hscschool1str", new StringBody(hscschool1str, Charset.forName("UTF-8")));
                    entity.addPart("hscunicity1str", new StringBody(hscunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("hscsubject1str", new StringBody(hscsubject1str, Charset.forName("UTF-8")));
                    entity.addPart("hscpergrade1str", new StringBody(hscpergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("degreeschool1str", new StringBody(degreeschool1str, Charset.forName("UTF-8")));
                    entity.addPart("degreeunicity1str", new StringBody(degreeunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("degreesubject1str", new StringBody(degreesubject1str, Charset.forName("UTF-8")));
                    entity.addPart("degreepergrade1str", new StringBody(degreepergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("postdegreeschool1str", new StringBody(postdegreeschool1str, Charset.forName("UTF-8")));
                    entity.addPart("postdegreeunicity1str", new StringBody(postdegreeunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("postdegreesubject1str", new StringBody(postdegreesubject1str, Charset.forName("UTF-8")));
                    entity.addPart("postdegreepergrade1str", new StringBody(postdegreepergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("otherschool1str", new StringBody(otherschool1str, Charset.forName("UTF-8")));
                    entity.addPart("otherunicity1str", new StringBody(otherunicity1str, Charset.forName("UTF-8")));
                    entity.addPart("othersubject1str", new StringBody(othersubject1str, Charset.forName("UTF-8")));
                    entity.addPart("otherpergrade1str", new StringBody(otherpergrade1str, Charset.forName("UTF-8")));
                    entity.addPart("regusrworkexp1str", new StringBody(regusrworkexp1str, Charset.forName("UTF-8")));
                    entity.addPart("strgender", new StringBody(strgender, Charset.forName("UTF-8")));
                    entity.addPart("isbeforesscstr", new StringBody(isbeforesscstr, Charset.forName("UTF-8")));
                    entity.addPart("issscstr", new StringBody(issscstr, Charset.forName("UTF-8")));
                    entity.addPart("isitistr", new StringBody(isitistr, Charset.forName("UTF-8")));
                    entity.addPart("isdiplomastr", new StringBody(isdiplomastr, Charset.forName("UTF-8")));
                    entity.addPart("ishscstr", new StringBody(ishscstr, Charset.forName("UTF-8")));
                    entity.addPart("isdegreestr", new StringBody(isdegreestr, Charset.forName("UTF-8")));
                    entity.addPart("ispostdegreestr", new StringBody(ispostdegreestr, Charset.forName("UTF-8")));
                    entity.addPart("isotherstr", new StringBody(isotherstr, Charset.forName("UTF-8")));
                    // Empty location values mean the spinner was left on its placeholder.
                    entity.addPart("village", new StringBody(strregusrvillage, Charset.forName("UTF-8")));
                    entity.addPart("taluka", new StringBody(strregusrtaluka, Charset.forName("UTF-8")));
                    entity.addPart("district", new StringBody(strregusrdistrict, Charset.forName("UTF-8")));

                    // Each attachment sends a flag part of "1" or "0" and, only when "1", a file
                    // part built from the stored local path.
                    if (!adharphotourl.equals("")) {
                        entity.addPart("isaadharattach", new StringBody("1"));
                    } else {
                        entity.addPart("isaadharattach", new StringBody("0"));
                    }
                    if (!adharphotourl.equals("")) {
                        String pathstr = adharphotourl;
                        File sourceFile;
                        sourceFile = new File(pathstr);
                        entity.addPart("uploaded_file_aadhar", new FileBody(sourceFile));
                    }

                    if (!passportphotourl.equals("")) {
                        entity.addPart("ispassportphotoattach", new StringBody("1"));
                    } else {
                        entity.addPart("ispassportphotoattach", new StringBody("0"));
                    }
                    if (!passportphotourl.equals("")) {
                        String pathstr = passportphotourl;
                        File sourceFile;
                        sourceFile = new File(pathstr);
                        entity.addPart("uploaded_file_passphoto", new FileBody(sourceFile));
                    }

                    if (!resumeurl.equals("")) {
                        entity.addPart("isresumeattach", new StringBody("1"));
                    } else {
                        entity.addPart("isresumeattach", new StringBody("0"));
                    }

                    if (!resumeurl.equals("")) {
                        String pathstr = resumeurl;
                        File sourceFile;
                        sourceFile = new File(pathstr);
                        entity.addPart("uploaded_file_resume", new FileBody(sourceFile));
                    }

                    // other documents

                    entity.addPart("othercerturltxt", new StringBody(isotdoc1urltxt, Charset.forName("UTF-8")));
                    // Slot 1 uses part names without a number and slots 2 to 10 append the slot
                    // number; the description part is sent for every slot even without a file.
                    if (!isotdoc1url.equals("")) {
                        entity.addPart("isotherdocattach", new StringBody("1"));
                        if (!isotdoc1url.equals("")) {
                            String pathstr = isotdoc1url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt2", new StringBody(isotdoc2urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc2url.equals("")) {
                        entity.addPart("isotherdocattach2", new StringBody("1"));
                        if (!isotdoc2url.equals("")) {
                            String pathstr = isotdoc2url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc2", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach2", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt3", new StringBody(isotdoc3urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc3url.equals("")) {
                        entity.addPart("isotherdocattach3", new StringBody("1"));
                        if (!isotdoc3url.equals("")) {
                            String pathstr = isotdoc3url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc3", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach3", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt4", new StringBody(isotdoc4urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc4url.equals("")) {
                        entity.addPart("isotherdocattach4", new StringBody("1"));
                        if (!isotdoc4url.equals("")) {
                            String pathstr = isotdoc4url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc4", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach4", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt5", new StringBody(isotdoc5urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc5url.equals("")) {
                        entity.addPart("isotherdocattach5", new StringBody("1"));
                        if (!isotdoc5url.equals("")) {
                            String pathstr = isotdoc5url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc5", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach5", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt6", new StringBody(isotdoc6urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc6url.equals("")) {
                        entity.addPart("isotherdocattach6", new StringBody("1"));
                        if (!isotdoc6url.equals("")) {
                            String pathstr = isotdoc6url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc6", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach6", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt7", new StringBody(isotdoc7urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc7url.equals("")) {
                        entity.addPart("isotherdocattach7", new StringBody("1"));
                        if (!isotdoc7url.equals("")) {
                            String pathstr = isotdoc7url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc7", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach7", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt8", new StringBody(isotdoc8urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc8url.equals("")) {
                        entity.addPart("isotherdocattach8", new StringBody("1"));
                        if (!isotdoc8url.equals("")) {
                            String pathstr = isotdoc8url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc8", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach8", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt9", new StringBody(isotdoc9urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc9url.equals("")) {
                        entity.addPart("isotherdocattach9", new StringBody("1"));
                        if (!isotdoc9url.equals("")) {
                            String pathstr = isotdoc9url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc9", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach9", new StringBody("0"));
                    }
                    entity.addPart("othercerturltxt10", new StringBody(isotdoc10urltxt, Charset.forName("UTF-8")));
                    if (!isotdoc10url.equals("")) {
                        entity.addPart("isotherdocattach10", new StringBody("1"));
                        if (!isotdoc10url.equals("")) {
                            String pathstr = isotdoc10url;
                            File sourceFile;
                            sourceFile = new File(pathstr);
                            entity.addPart("uploaded_file_otherdoc10", new FileBody(sourceFile));
                        }
                    } else {
                        entity.addPart("isotherdocattach10", new StringBody("0"));
                    }

                    // The length is read after every part is added, so the percentage covers the
                    // whole body.
                    totalSize = entity.getContentLength();
                    httppost.setEntity(entity);
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity r_entity = response.getEntity();
                    int statusCode = response.getStatusLine().getStatusCode();
                    // A 200 status returns the body as text; any other status, or an I/O failure,
                    // returns a descriptive string instead, so onPostExecute always gets text to
                    // inspect.
                    if (statusCode == 200) {
                        goback = EntityUtils.toString(r_entity);
                    } else {
                        goback = "Error occurred! Http Status Code: " + statusCode;
                    }
                } catch (ClientProtocolException e) {
                    goback = e.toString();
                } catch (IOException e) {
                    goback = e.toString();
                }
                return goback;
            } catch (Exception e) {
                // Any other failure is returned as text starting with Exception:, which does not
                // count as success below.
                return new String("Exception: " + e.getMessage());
            }
        }

        protected void onPostExecute(String result) {
            Log.i("hello", result);
            // Success means the reply contains the text success: the form closes, the bar is
            // dismissed and setbolamoneyui reloads status and feed. Otherwise an alert is shown
            // and the form stays open with its input, so save can be pressed again.
            if (result.contains("success")) {
                diagcngusername.dismiss();
                stoploadingprogress();
                setbolamoneyui();
            } else {
                String msgsizetitle = ((app_alwaysrun) getApplicationContext()).applanguage.get("connectionerrortitle");
                String msgsizemsgs = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl214");
                String msgokbut = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl215");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BolaJob.this);
                alertDialogBuilder.setTitle(msgsizetitle);
                alertDialogBuilder.setMessage(msgsizemsgs);
                alertDialogBuilder.setPositiveButton(msgokbut, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // The bar is dismissed after the alert is built, so it does not stay over the
                // screen on failure.
                stoploadingprogress();
            }
        }
    }

}

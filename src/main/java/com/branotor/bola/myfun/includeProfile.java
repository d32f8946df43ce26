/*
 * Drives a profile screen for a person ("User") or a business page: the constructor binds views,
 * wires clicks and fires the first requests for connection state, counts, online status and posts.
 * Server calls are Volley requests on one shared queue whose params are read from fields when
 * sent, so handlers set fields such as callcngpropic or the strreg* values before queuing.
 * calltypedt picks the mode: "myprofile" and "userpage" get owner editing tools, other values get
 * friend, follow, message and block actions. Picture changes pass through a crop dialog, a picker
 * whose result the host forwards to onActivityResult, and a background upload task.
 */
package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.joooonho.SelectableRoundedImageView;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.datamodal.servicelist;
import com.branotor.bola.myadapter.AdapterPost;
import com.branotor.bola.myadapter.ServiceListAdapter;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.thomashaertel.widget.MultiSpinner;
import com.vanniktech.emoji.EmojiTextView;

import im.ene.toro.widget.Container;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateUtils;
import android.util.Log;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.home;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import com.branotor.bola.PostView;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.util.Linkify;
import com.cooltechworks.views.WhatsappViewCompat;
import com.branotor.bola.BolaJob;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.ProfileList;
import com.branotor.bola.SearchAll;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.vertical;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;
import com.branotor.bola.profile;
import java.text.SimpleDateFormat;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import com.branotor.bola.People_Connection;
import com.branotor.bola.mutual_friend;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.design.widget.TextInputLayout;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.branotor.bola.msg_chat;
import com.theartofdev.edmodo.cropper.CropImage;
import android.view.MotionEvent;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import com.branotor.bola.PostAdd;
import com.branotor.bola.homenew;
import com.branotor.bola.verify_account;
import java.io.IOException;
import java.nio.charset.Charset;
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

/**
 * Implements View.OnClickListener so the constructor can register this one object on many views;
 * onClick then tells the clicked view apart by comparing it with each field, so a view that is
 * rebound or swapped must also be the object stored in the matching field.
 */
public class includeProfile implements View.OnClickListener {

    public static final int SELECT_PICTURE_POST = 200;
    public static final String TAG = "MainActivity";
    private static final int camWriteREeadExternalPer = 11;
    String reqtype;
    public String verifiedprofile = "";
    /**
     * Byte length of the multipart upload body. The upload task sets it from the entity before
     * executing, and the progress callback divides bytes written by it to get a percentage, so it
     * must be set before any bytes go out.
     */
    long totalSize = 0;
    /**
     * Each holds "yes" when the last load for that image slot succeeded and "no" when it fell back
     * to a drawable. They stay "" until the first load finishes, and showeditpropic hides the view
     * and delete controls only when the value is exactly "no".
     */
    public String iscoverphotosettemp = "", isprofilephotosettemp = "";
    /**
     * Cumulative rotation in degrees for the picked picture. Each tap on the rotate icon adds 90
     * and rotates the freshly decoded file by the whole total, so three taps give 270. It is reset
     * to 0 when a new pick starts, when the dialog opens and when a change or removal succeeds.
     */
    public int rotateangle = 0;
    /**
     * iscallmyprofilecomplete = "yes" makes the constructor open the edit form straight away;
     * isverifiedshow = "yes" makes the first count reply open the verification screen once, after
     * which it is set to "no" so later refreshes do not open it again.
     */
    public String iscallmyprofilecomplete = "", isverifiedshow = "";
    /**
     * callcngpropic is "cover" or "profile" and tells the picture dialog, the remove request and
     * the upload task which image they act on. calltypeprofile is "show" or "edit" and decides
     * whether the profile-info reply fills the about dialog or the edit form.
     */
    public String callcngpropic = "", calltypeprofile = "";
    /**
     * The localized tagged-posts label, captured before any count is prefixed, so loadtortalcount
     * can rebuild "<count> <label>" on every refresh instead of prefixing a count onto text that
     * already holds one.
     */
    public String textshowontag = "";
    /**
     * Server-side id of the shown profile, replaced by the count reply. Wherever profileusrid is
     * "0" the code sends this value instead, so a share, chat, tagged list, verification or wall
     * post started before that reply arrives carries the initial "0".
     */
    public String profileidforshare = "0";
    /**
     * Paging guard: set before a "second" page request goes out and cleared by every reply or
     * error, so repeated bottom-of-scroll events while a page is in flight do not stack extra
     * requests.
     */
    public boolean islodingdatapost = false;
    public Dialog cngprofpic, diagshowabout, diagcngusername;
    public CropImageView imageView;
    public ImageView roateimage;
    ArrayList<Image> images;
    public String horiid = "0";
    public String prvacyid = "0";
    /**
     * Sentinel for the picture dialog: "no" until an image is chosen, "yes" once the picker or
     * cropper returns one, and the saved file path just before upload. Rotate and upload refuse to
     * act and show a hint while it is "no".
     */
    public String path = "no";
    public String posttext = "";
    public String postuptype = "image";
    public Uri selectedImageUri = null;
    public Bitmap myimagesel = null;
    public int serverResponseCode = 0;
    /**
     * Becomes true after an empty page or a failed page request and stops bottom-of-scroll loading
     * until a refresh resets it to false.
     */
    public boolean islast = false;
    /**
     * Paging window for the posts request: every non-empty reply moves offset forward by limit, so
     * successive pages ask for offsets 0, 10, 20 and so on, while limit stays 10.
     */
    public int limit = 10, offset = 0;
    public int dateday, datemonth, dateyear;
    /**
     * Display density, read once in the constructor, used to turn the 250 dp dropdown height into
     * pixels: at density 2.0, 250 * 2.0 + 0.5 truncates to 500 px.
     */
    public float scale;
    /**
     * Services chosen for a business page. The edit form seeds the service adapter from it, and
     * the submit button copies the adapter's data back here before queuing the update, whose
     * params then send each entry as a numbered id.
     */
    public List<servicelist> serviceList;
    public ServiceListAdapter serviceadapter;
    private RecyclerView recyclerViewService;
    public TextView msgusernamests;
    public ImageView onlinests;
    public ImageView shareprolink;
    public ConstraintLayout profileconstratint;
    /**
     * Backing list handed to readapter; refresh builds a new list and adapter rather than clearing
     * this one.
     */
    List<post> postList;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    AdapterPost readapter;
    NestedScrollView nestedscoll;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Container recyclerView;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername;
    String profileusrname;
    /**
     * calltypedt is the screen mode that most handlers branch on; profilepicurl is the profile
     * picture address and profilecoverurl is derived from it in the constructor.
     */
    String totalcount, totalcountmsg, calltypedt, profilepicurl, profilecoverurl;
    String actprousername, profileusrcode, profileusrid, profileusrtype;
    String url, loaduserprofileurl, makeconnectionurl;
    String reportposturl, updatepronameurl;
    String loaddistrcitvillage, urlremovepropic, loaduserprofileurlcount, urlusrsts;
    String isblockme, loadprofileinfourl, loadmainsubservice;
    String url_load_pro;
    String updateusername;
    Button updateprobut;
    /**
     * Request objects kept in fields. updateprofilename, urlremovepropicreq and
     * loadprofileinfovolreq are built once in the constructor and queued again on later actions;
     * the others are rebuilt on every call of their loader.
     */
    StringRequest loadpost, urlremovepropicreq, loadprofileinfovolreq, makeconnection, loaddistrcitvillagevolreq, loadmainsubservicevolreq, loaduseronlinests, loaduserprofile, loaduserprofilecount, updateprofilename;
    TextInputEditText regusrname1, regusrcnt1, regusraltcnt1, regusremail1, regusraddress1, regusrpincode1, regdobtxt1, regusreducation1, regusrcompname1, regusrcompcnt1, regusrfathername1, regusrmothername1, regusrhobby1, regusrskills1, regusrabout1, regusrwebsite1, regusrproffesion1;
    TextInputEditText regbsnname1, regbsncnt1, regbsnaltcnt1, regbsnemail1, regbsndesc1, regbsnaddress1, regbsntiming1, regbsnwebsite1, regbsnpincode1;
    RadioButton radiomale, radiofemale, radioother;
    /**
     * The three-level district, taluka and village spinners exist twice, once for the person form
     * (regusr*) and once for the business form (regbsn*); setdistrictspinner and the info reply
     * pick the set by profileusrtype.
     */
    MaterialSpinner regusrdistrict, regusrtaluka, regusrvillage, regbsnmaincat, regbsnsubcat, regbsndistrict, regbsntaluka, regbsnvillage, regbsnlocation, regbsnservicedefault;
    MultiSpinner regbsnservice;
    ArrayAdapter<String> regbsnservicename, regbsnserviceid;
    String strregusrname, strregusrcnt, strregusraltcnt, strregusremail, strregusraddress, strregusrpincode, strregdobtxt, strregusrdistrict, strregusrtaluka, strregusrvillage, strregusreducation, strregusrcompname, strregusrcompcnt, strregusrfathername, strregusrmothername, strregusrhobby, strregusrskills, strregusrabout, strregusrwebsite, strregusrproffesion, strgender;
    String strregbsnname, strregbsncnt, strregbsnaltcnt, strregbsnemail, strregbsndesc, strregbsnaddress, strregbsntiming, strregbsnwebsite, strregbsnpincode, strregbsndistrict, strregbsntaluka, strregbsnvillage, strregbsnlocation;
    /**
     * Item lists behind the location spinners. Index 0 holds a localized placeholder, and the
     * submit handlers turn a value equal to that placeholder into an empty string before sending.
     */
    ArrayList<String> regdistrcict, regtaluka, reglocation, regvillage, regtalukausr, regdistrcictusr, regvillageusr;
    /**
     * Category names and ids are kept as parallel lists: position p in a spinner maps to the id at
     * p, with id "0" for the placeholder at position 0.
     */
    ArrayList<String> regbsnmaincatname, regbsnsubcatname, regbsnmaincatid, regbsnsubcatid;
    /**
     * Connection flags from the connection-load reply, compared as the strings "1" and "0".
     * makeactionconn overwrites issent, isfriend, isfollow and isblock with the wanted state
     * before posting, while myfriend keeps the isfriend value as last loaded.
     */
    String locationone, talukaone, distrcictone, villageone, subcatone, maincatone, serviceone, joinsince, myfriend, totalmutual, extrainfo, frdusrtype, frduserid, issent, isfriend, isblock, connlimit, conntime, isreceived, isfollow;
    /**
     * Placeholder texts for the person form's location spinners, kept so submit can recognize a
     * spinner left on its placeholder.
     */
    String talukaoneusr, distrcictoneusr, villageoneusr;
    StringRequest shareprofilelinkurl;
    /**
     * One queue per instance. Every request clears the queue's cache before it is added, so
     * replies are fetched from the server each time.
     */
    private RequestQueue volleyqueue;
    private ProgressDialog loaddialog, dialog;
    private View view;
    /**
     * mcx is used only to create the queue when no root view is passed and to reach the
     * application object for the city id in post params; everything else goes through mcxact.
     */
    private Context mcx;
    private Activity mcxact;
    ConstraintLayout constraintprofiledata;
    ImageView imgcoverphoto;
    SelectableRoundedImageView imgprophoto;
    ImageView prfriendimg, prfollowimg, prmessageimg, prmoreinfo;
    ImageButton imgeditpropic, imgeditproname, imgdelpropic, imgdelcoverpic;
    TextView profilename, profileextrinfo;
    TextView prfriendtxt, prfollowtxt, prmessagetxt;
    View viewprofileactlast;
    public ConstraintLayout constfrd, constfrdfollow, constmessage;
    public LinearLayout emptylayoutfrd;
    ConstraintLayout prffrdcnt, prfflwcnt, prfpstcnt;
    TextView profilefriend, profilefriendcnt, profilefollower, profilefollowercnt, profilepost, profilepostcnt;
    ConstraintLayout profilefriendconstrt, profilefollowconstrt, profilepostconstrt;
    public TextView istaggedbuttext;
    public ImageView istaggedbutimg;
    public Button aboutuser;
    public Button aboutuserjobprofile;
    public ConstraintLayout constraintverifyprofile;
    public Button verifyaccount;
    public ImageView verifyaccounttxtimg;
    public TextView verifyaccounttxt;
    public ImageView noverifyaccounttxtimg;
    public TextView noverifyaccounttxt;
    public TextView txtmoreinfo;
    public ImageView txtmoreinfoimg;
    public EmojiTextView aboutusertext;
    TextView serviceinfotxt;
    //profile info business
    TextView pageservicestr, pageservice;
    /**
     * From pageservicestr to the end of the field list, each pair is a caption and a value in the
     * about dialog; they are rebound to that dialog's views each time it opens, and the info reply
     * writes into them.
     */
    TextView pagetiming, pagetimingstr;
    TextView pagedesc, pagedescstr;
    TextView pageaddress, pageaddressstr;
    TextView pagejoin, pagejoinstr;
    TextView pagecontact, pagecontactstr;
    TextView pagealtcontact, pagealtcontactstr;
    TextView pageemail, pageemailstr;
    TextView pagewebsite, pagewebsitestr;
    TextView pagetype, pagetypestr;
    TextView pagename, pagenamesatr;
    TextView pageregno, pageregnostr;
    TextView pagelocation, pagelocationstr;
    //profile personal info
    TextView usrname, usrnamestr;
    TextView usraboutstrr, usrabout;
    TextView usraddress, usraddressstr;
    TextView userjoin, userjoinstr;
    TextView usrcontact, usrcontactstr;
    TextView usraltcontact, usraltcontactstr;
    TextView usremail, usremailstr;
    TextView usrdob, usrdobstr;
    TextView usrwebsite, usrwebsitestr;
    TextView usrgenderstr;
    TextView usreducation, usreducationstr;
    TextView usrcompnname, usrcompnnamestr;
    TextView usrcompnnamecnt, usrcompnnamecntstr;
    TextView usrfathername, usrfathernamestr;
    TextView usrmothername, usrmothernamestr;
    TextView usrhobby, usrhobbystr;
    TextView usrskills, usrskillsstr;
    TextView usrprofession, usrprofessionstr;

    // Adds every selected service to the service list adapter
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        // selected[i] lines up with index i of both regbsnservicename and regbsnserviceid, since
        // both adapters are filled in the same order with no placeholder. The spinner text is
        // cleared, and entries are only appended to serviceadapter; nothing here removes an entry
        // added by an earlier pick.
        public void onItemsSelected(boolean[] selected) {
            regbsnservice.setText("");

            if (selected.length != 0) {
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        servicelist serv = new servicelist(regbsnserviceid.getItem(i), regbsnservicename.getItem(i));
                        serviceadapter.add(serv);
                    }
                }
            }

        }
    };


    /**
     * Expects the profile layout inside view or, when view is null, in mcxact's window; the same
     * fields are bound either way. calltypedt, profileusrtype, actvusertype, profileusrid and
     * profilepicurl are dereferenced here or in handlers, so they must not be null. Ends by
     * queuing the count, online-status and first posts requests, plus the connection request for
     * visitors.
     */
    public includeProfile(View view, Context mcx, Activity mcxact, String sellangcode, String usercode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String totalcount, String totalcountmsg, String calltypedt, String profilepicurl, String actprousername, String profileusrcode, String profileusrid, String profileusrtype,String iscallmyprofilecomplete,String isverifiedshow) {
        this.view=view;
        this.mcx = mcx;
        this.mcxact = mcxact;
        // With a root view the queue is created from the activity and views are found under view;
        // without one the queue uses mcx and views are found in the activity window.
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
            // prffrdcnt and profilefriendconstrt bind the same view, as do the follower and post
            // pairs; the first of each pair receives clicks and the second is shown or hidden by
            // the count reply.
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
        // The cover address is the profile address with one fixed token substituted; when the
        // token is absent both addresses end up equal and the cover loads the profile picture.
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
        // Every endpoint hangs off the urlapi string resource, so changing that resource moves all
        // calls at once; only the upload task builds its address separately.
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


        // Two progress dialogs: loaddialog is the spinning wait shown by showloading, dialog is
        // the horizontal bar driven by the upload task.
        this.loaddialog = new ProgressDialog(mcxact);
        this.dialog = new ProgressDialog(mcxact);


        // Connection flags start empty so the friend and follow logic treats the profile as
        // unconnected until loaduserprofile fills them from the server.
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
        // Count captions stay hidden until the count reply shows those whose count is not "0".
        profilefriend.setVisibility(View.GONE);
        profilefollower.setVisibility(View.GONE);
        profilepost.setVisibility(View.GONE);
        // Captions are read from the application object's applanguage map by label key, so a key
        // absent from that map sets null text.
        profilefriend.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl188"));
        profilefollower.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl189"));
        profilepost.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl190"));

        // Verification button, badge, prompt and read-more link all start hidden; the count reply
        // decides which of them to show.
        verifyaccount.setVisibility(View.GONE);
        verifyaccounttxtimg.setVisibility(View.GONE);
        verifyaccounttxt.setVisibility(View.GONE);
        noverifyaccounttxtimg.setVisibility(View.GONE);
        noverifyaccounttxt.setVisibility(View.GONE);
        txtmoreinfo.setVisibility(View.GONE);
        txtmoreinfoimg.setVisibility(View.GONE);

        /*CALL MORE INFO LAYOUT */
        txtmoreinfo.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("readmore"));
        // Both the read-more text and its icon call showmoreinfo.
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
        // Every verification view routes to onClick, which opens the verification screen only in
        // owner modes.
        verifyaccount.setOnClickListener(this);
        verifyaccounttxtimg.setOnClickListener(this);
        verifyaccounttxt.setOnClickListener(this);
        noverifyaccounttxtimg.setOnClickListener(this);
        noverifyaccounttxt.setOnClickListener(this);

        // The prompt wording follows the viewer's active account type, not the type of the profile
        // being shown.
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
        // The about button reads lbl191 followed by the shown profile's name; the about dialog
        // reuses this text as its title.
        aboutuser.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl191") + " "+actprousername);
        aboutuserjobprofile.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("aboutuserjobprofile"));

        // The job-profile button survives only when the owner views their own person profile; the
        // empty branch leaves it as laid out.
        if(profileusrtype.equals("User")&&calltypedt.equals("myprofile")){

        }else{
            aboutuserjobprofile.setVisibility(View.GONE);
        }


        // Every part of the connection bar starts hidden; for visitors loaduserprofileUI reveals
        // it once the connection state arrives.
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
            // Owner modes keep the connection bar hidden and expose only the about button; every
            // other mode fetches the viewer's connection state to build the bar.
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

        // Counts and online status are requested in every mode; the status text is cleared first
        // so nothing stale shows while the reply is pending.
        loadtortalcount();
        msgusernamests.setText("");
        onlinests.setVisibility(View.GONE);
        checkuseronlineornot();
        //--------------------------------------
        this.profilename.setText(actprousername);
        // Tapping the name calls showeditform, which does nothing outside the owner modes.
        profilename.setOnClickListener(this);
        aboutuser.setOnClickListener(this);
        aboutuserjobprofile.setOnClickListener(this);
        // Blurs the small image before it is shown. The source is recycled because the blurred
        // bitmap is returned in its place, and key() names the transform for Picasso.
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

        // Two-step load: the small "_sm" variant is fetched and blurred, then on success the large
        // "_lg" variant loads over it with the blurred image as placeholder. Memory and network
        // caches are bypassed so a changed picture at the same address shows at once.
        Picasso.with(mcxact).load(profilecoverurl.replace("_lg", "_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).transform(transformation).into(imgcoverphoto, new Callback() {
            @Override
            public void onSuccess() {
                Picasso.with(mcxact).load(profilecoverurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgcoverphoto.getDrawable()).into(imgcoverphoto);
                iscoverphotosettemp="yes";
            }

            // On failure the default cover drawable is shown and the flag is set to "no", which
            // later hides the view and delete options in the picture dialog.
            @Override
            public void onError() {
                //do smth when there is picture loading error
                Picasso.with(mcxact).load(R.drawable.defaultpostimage).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.defaultpostimage).into(imgcoverphoto);
                iscoverphotosettemp="no";
            }
        });
        // Owners tapping the cover open the picture dialog in cover mode; everyone else sees the
        // cover in the full-screen viewer.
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
        // People and pages differ only in the fallback icon used when the picture fails to load;
        // the blur-then-sharp sequence is the same.
        if (profileusrtype.equals("User")) {
            Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(transformation).into(imgprophoto, new Callback() {
                @Override
                public void onSuccess() {
                    Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                    // The image is made oval with no border after either outcome, so the loaded
                    // picture and the fallback icon are framed alike.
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


        // Same split as the cover: owners open the picture dialog in profile mode, others view the
        // picture full screen.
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

                    // Share text is the profile name, two localized labels and a link with query
                    // parameters i (profileusrid, or profileidforshare when that is "0"), t ("pr"
                    // for people, "bs" for pages) and l (the language code). setlink parses links
                    // of this form back into screens.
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

                    // People share plain text; pages also attach a snapshot of the profile picture
                    // view as an image stream.
                    if(profileusrtype.equals("User")){
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, sharedatatxt);
                    i.setType("text/plain");
                    mcxact.startActivity(i);
                    }else{

                        //For pages save the profile image to storage and share it with the link
                        String mPath = Environment.getExternalStorageDirectory().toString();
                        // The snapshot goes to a BolaCapture folder under external storage as
                        // Image-N.jpg with N from 0 to 9999, so a later share that draws the same
                        // N overwrites the earlier file.
                        File dir = new File(mPath+"/BolaCapture");
                        dir.mkdirs();

                        // The name is random rather than fixed so successive shares usually write
                        // different files.
                        String fname = "Image-"+ new Random().nextInt(10000) +".jpg";
                        File file = new File (dir, fname);



                        // Drawing cache is enabled just long enough to read the view's rendered
                        // image into a bitmap and disabled right after.
                        imgprophoto.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(imgprophoto.getDrawingCache());
                        imgprophoto.setDrawingCacheEnabled(false);


                        // A write failure is only printed; the share intent is still built for the
                        // file path.
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // The file is exposed through the app's FileProvider authority, and the
                        // read-permission flag lets the receiving app open the stream.
                        Uri uri = FileProvider.getUriForFile(mcxact, "com.branotor.bola.fileprovider", file);

                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedatatxt);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        sharingIntent.setType("image/*");
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The picture share always goes through a chooser titled "send"; the
                        // text-only share lets the system resolve the target.
                        mcxact.startActivity(Intent.createChooser(sharingIntent,"send" ));

                    }


            }
        });

        //--------------------------
        dgnotifynoimg.setVisibility(View.GONE);
        // The empty-list notice stays hidden; the first page reply hides it again.
        dgnotifynotxt.setVisibility(View.GONE);
        // Posts list: a vertical linear layout with nested scrolling, so the surrounding scroll
        // view reports reaching the bottom and drives paging.
        recyclerView.setLayoutManager(new LinearLayoutManager(mcxact));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);
        //--------------------------
        islast = false;
        islodingdatapost = false;
        // Paging state, list and adapter are reset before page one is requested; the adapter
        // receives the viewer's and profile's identifiers for its rows.
        postList = new ArrayList<>();
        readapter = new AdapterPost(mcxact, postList, usercode, sellangcode, actvusercode, actvusertype,actvusername, profileusrname,"");
        recyclerView.setAdapter(readapter);//SET ADAPTER
        limit = 10;
        offset = 0;
        // Marker rows precede real posts: a status row only on the owner's own profile, then a
        // shimmer row, then a photo-grid row built with the profile's code, id and type. The
        // marker sits in the 39th constructor argument; real posts pass "" there.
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

        // Page one is sent as "first", which on reply also stops the refresh spinner and hides the
        // empty-list notice.
        loaddatapost(limit,offset,"first");


        // Refresh repeats the constructor's loading steps in the same order: online status,
        // connection state for visitors, counts, then a new adapter with the same marker rows and
        // page one from offset 0.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                msgusernamests.setText("");
                onlinests.setVisibility(View.GONE);
                checkuseronlineornot();

                // Visitors reload connection state on refresh; owner modes have no connection bar
                // to refresh.
                if (!calltypedt.equals("myprofile") && !calltypedt.equals("userpage")) {
                    loaduserprofile();
                }

                loadtortalcount();

                islast = false;
                islodingdatapost = false;
                // A new list and adapter replace the old ones instead of clearing them, and the
                // marker rows are added again before the page request.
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


        // Loads the next page when the scroll view reaches the bottom, unless the last page was
        // reached or a page is in flight; the flag is set before the call so an event arriving in
        // between is ignored.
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
        // These views all route to onClick, which compares the clicked view against each field.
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

            // The update reply: the wait dialog closes first, then only the exact text "success"
            // counts. On the owner's own profile the new name is written to the local account
            // tables and the app restarts at home; on a managed page only the header and the
            // dialog change.
            @Override
            public void onResponse(String timeline) {
                stoploading();
                System.out.println("Response te status " + timeline);
                if (timeline.equals("success")) {
                    if (calltypedt.equals("myprofile")) {

                        if(profileusrtype.equals("User")){
                            // Renames the active account row in svabolauser.db; the login row's
                            // firstname changes too only when the viewer's active account type is
                            // "User".
                            SQLiteDatabase db = mcxact.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                            db.execSQL("update userbsnacc set name=? where status='active'", new Object[]{strregusrname});
                            if(actvusertype.equals("User")){
                                db.execSQL("update userlogin set firstname=? where loginid=1", new Object[]{strregusrname});
                            }
                            db.close();

                            // Clears the task's activities before relaunching home with the new
                            // name as actvusername and isupdatefromprofile = "yes", so no screen
                            // keeps the old name.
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
                            // Page accounts store the page name in the same active account row;
                            // the login row changes only when the viewer's active account type is
                            // "User".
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
                        // For a page, only the visible name changes and the edit dialog closes;
                        // nothing is written locally.
                        if(profileusrtype.equals("User")){
                            profilename.setText(strregusrname);
                        }else{
                            profilename.setText(strregbsnname);
                        }

                        diagcngusername.dismiss();
                    }
                } else {
                    // Any other reply shows the lbl195 failure alert and leaves the form open, so
                    // the user can correct it and submit again.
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


            // Volley calls getParams when it sends the request, so it picks up whatever strreg*
            // values and serviceList the submit handler set just before queuing. Common keys
            // identify the viewer and the edited profile; the remaining keys depend on
            // profileusrtype.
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
                // Person updates send every personal field; location names equal to their
                // placeholders were already blanked to "" by the submit handler.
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
                    // Page updates send the business fields; the name key is "strbsnname" while
                    // the other keys keep the strreg prefix, and the server reads them under these
                    // exact names.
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


                    // Services go as numbered keys plus a count: two services send userserviceid0,
                    // userserviceid1 and totalcountservice "2". serviceList is read here, after
                    // the business submit handler assigned it from the adapter.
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
        // One attempt with a 50000 ms timeout: retry rethrows the error instead of scheduling
        // another try, so the first failure reaches the error listener. The retry count value is
        // not consulted on that path.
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
                throw error;
            }
        });
        //---------------------------
        urlremovepropicreq = new StringRequest(Request.Method.POST, urlremovepropic, new Response.Listener<String>() {

            @Override
            public void onResponse(String timeline) {
                stoploading();
                Log.d("Response post", timeline.toString());
                System.out.println(timeline);
                // A reply containing "success" reloads the affected slot from the same address
                // with caches bypassed, so the server's replacement or the fallback drawable
                // appears, and then the picture dialog state is reset.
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


                    // callcngpropic still holds the slot set when removal was requested, which
                    // picks the image to reload.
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
                    // Crop state is reset so a reopened dialog starts with no pending image.
                    rotateangle = 0;
                    path = "no";
                    cngprofpic.dismiss();



                } else {
                    // A reply without "success" shows lbl196 in an alert that cannot be cancelled
                    // by touching outside.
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
                // Errors close the wait dialog and show the same lbl196 message, here in a
                // cancellable alert.
                stoploading();
                Log.d("Error.Response", error.toString());
                String showtxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl196");
                String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                builder.setMessage(showtxt);
                builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();

            }
        }) {


            // Removal params carry callcngpropic, read when the request is sent; every caller sets
            // it before queuing so the server removes the right picture.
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
                throw error;
            }
        });

        //---------------------------
        istaggedbuttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtaggedpost();
            }
        });
        // The tag text and its icon both open the tagged-posts list for this profile.
        istaggedbutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtaggedpost();
            }
        });
        //---------------------------
        loadprofileinfovolreq = new StringRequest(Request.Method.POST, loadprofileinfourl, new Response.Listener<String>() {

            // Serves both the about dialog and the edit form: calltypeprofile, set by whichever
            // opened it, goes to the server and decides which views the reply fills.
            @Override
            public void onResponse(String timeline) {
                stoploading();
                Log.d("Response post", timeline.toString());
                System.out.println(timeline);
                // Empty replies and replies containing "Exception" are ignored, leaving the about
                // fields hidden or the form with only its loaded options.
                if(!timeline.equals("")&&!timeline.contains("Exception")) {

                    try {

                        JSONArray myroot = new JSONArray(timeline);
                        String userproinfo = "";
                        String servicelist = "";

                        // The outer array's objects each carry userproinfo and servicelist as JSON
                        // text; the loop keeps the last object's values, which are parsed again as
                        // arrays below.
                        for (int n = 0; n < myroot.length(); n++) {
                            JSONObject object = myroot.getJSONObject(n);
                            userproinfo = object.getString("userproinfo");

                            servicelist = object.getString("servicelist");

                        }

                        // userproinfo is parsed as its own array, and every element is handled
                        // with the profile-type and mode checks repeated per element.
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

                                    // The join time is parsed as "yyyy-MM-dd HH:mm:ss"; on a parse
                                    // failure the time stays 0 and the relative text is built from
                                    // 0.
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

                                    // Gender codes "male", "female" and "other" map to localized
                                    // labels; any other value leaves the gender line hidden.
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

                                    // An absent birth date arrives as the text "null", not as an
                                    // empty string, so that text is what hides the line.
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

                                    // Address parts are joined with ", " and the pincode added
                                    // after " - ": address "A", village "B", empty taluka,
                                    // district "D" and pincode "P" give "A, B, D - P". Without a
                                    // district the trailing comma stays, so address "A" alone
                                    // gives "A, ".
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
                                    // Edit mode copies the values into the form; for a verified
                                    // person the name field and gender radios are disabled so
                                    // those values cannot be changed.
                                    JSONObject object = getobject.getJSONObject(i);
                                    String isverifieduser = object.getString("isverifieduser");
                                    regusrname1.setText(object.getString("strregusrname"));
                                    if(isverifieduser.equals("yes")){
                                        regusrname1.setEnabled(false);
                                    }
                                    String strregdobtxt = object.getString("strregdobtxt");
                                    // The "null" text becomes an empty field, so it is not
                                    // submitted back as a birth date.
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
                                    // Unrecognized gender codes clear all three radios, which
                                    // submit then sends as "".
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

                                    // Saved location names are appended after the options already
                                    // in the list and selected as the last item. This relies on
                                    // the district list having been filled first, which holds
                                    // because setdistrictspinner queues this request from its
                                    // "state" reply.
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
                                // Business fields follow the same rule: each line appears only
                                // when its value is non-empty, except the name, which is always
                                // shown.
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

                                    // The page name line is shown whatever its value.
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
                                    // Business edit fills the text fields, and district, taluka,
                                    // village and location are appended to their spinner lists and
                                    // selected as in the person form.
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
                                        // includeProfile.this is needed because local strings with
                                        // the same names hide the spinner fields in this block.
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
                        // Pages also get their services: in show mode the names are joined one per
                        // line, in edit mode each becomes an entry in the service adapter.
                        if(!profileusrtype.equals("User")){

                            // servicelist is parsed only for pages; for people it is read but left
                            // as text.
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
                            // The services line appears only when at least one service came back.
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

            // Errors only close the wait dialog; the about fields stay hidden and the form keeps
            // what it had.
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();

            }
        }) {


            // calltypeprofile is read here at send time, so the mode set by the opener goes out
            // with the request.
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
                throw error;
            }
        });
        // Open the profile name editor directly when asked to complete the profile
        if(iscallmyprofilecomplete.equals("yes")){
            profilename.performClick();
        }



    }

    /**
     * Writes the date as day/month/year, adding 1 to month so a zero-based month 0 shows as 1.
     * Does nothing until the person edit form has bound the date field.
     */
    public void onDateSetCustom(int year, int month, int day) {
        month=month+1;
        System.out.println("Hello new date "+day+"/"+month+"/"+year);
        if(regdobtxt1!=null){
            regdobtxt1.setText(""+day+"/"+month+"/"+year);
        }
    }

    /**
     * Builds the verification info address from the bolaverify string resource plus the language
     * code and passes it to myreqfun.showbrowserurl with "Bola" as title.
     */
    public void showmoreinfo(){
        String geturl = mcxact.getString(R.string.bolaverify)+sellangcode;
        new myreqfun(mcx,mcxact).showbrowserurl(geturl,"Bola");
    }

    /**
     * Opens PostView in tagged mode for this profile: the title is "<profile name> : <tag button
     * text>", and the user id falls back to profileidforshare when profileusrid is "0".
     */
    public void viewtaggedpost(){
        Intent id8 = new Intent(mcxact,PostView.class);
        String totalcountmsg,postid;

        totalcountmsg="0";
        postid="0";
        id8.putExtra("sellangcode",sellangcode);
        id8.putExtra("usercode",usercode);
        id8.putExtra("actvusercode",actvusercode);
        id8.putExtra("actvusertype",actvusertype);
        id8.putExtra("actvusername",actvusername);
        id8.putExtra("postid",postid);
        id8.putExtra("profileusrname",profileusrname);



        id8.putExtra("totalcount","0");
        id8.putExtra("totalcountmsg",totalcountmsg);
        id8.putExtra("isfromtagged","yes");
        id8.putExtra("taggedpostusername",actprousername+" : "+istaggedbuttext.getText());
        if(profileusrid.equals("0")){
            id8.putExtra("taggedpostuserid",profileidforshare);
        }else{
            id8.putExtra("taggedpostuserid",profileusrid);
        }

        id8.putExtra("taggedpostusertype",profileusrtype);
        mcxact.startActivity(id8);
    }

    /**
     * Popup anchored on the more icon with localized block and report items; block goes through
     * makeactionconn's confirmation, report through reportprofile's.
     */
    protected void moremenu() {
        PopupMenu popup = new PopupMenu(mcxact, prmoreinfo);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_profile);

        MenuItem blockid = popup.getMenu().findItem(R.id.profileblock);
        MenuItem rpid = popup.getMenu().findItem(R.id.profilereport);

        blockid.setTitle(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl15"));
        rpid.setTitle(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl16"));
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // Handled items return true so the menu treats the click as consumed; other ids
                // return false.
                switch (item.getItemId()) {
                    case R.id.profileblock:
                        makeactionconn("block");
                        return true;
                    case R.id.profilereport:
                        reportprofile();
                        return true;

                    default:
                        return false;
                }}});

        popup.show();//showing popup menu
    }

    /**
     * Builds the report request first but queues it only after the user confirms; any reply,
     * whatever its content, shows the lbl17 message.
     */
    private void reportprofile(){
        StringRequest getreportrequest = new StringRequest(Request.Method.POST, reportposturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String msg1=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl17");
                String oktxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mcxact);
                builder2.setMessage(msg1);
                builder2.setPositiveButton(oktxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder2.setCancelable(false);
                builder2.show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                // The report endpoint takes the profile id as oripostid and its type as type,
                // alongside the viewer's code and type.
                params.put("oripostid",profileusrid);
                params.put("type",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                return params;
            }
        };
        getreportrequest.setRetryPolicy(new RetryPolicy() {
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

        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
        String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl18");
        String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
        String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
        builder.setMessage(msg);
        builder.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only confirmation queues the request; the wait dialog stays up until a reply or
                // error closes it.
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(getreportrequest);
            }
        });

        builder.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
            }
        });
        builder.show();
    }

    /**
     * Shared blocking wait dialog that cannot be cancelled, so every path that shows it relies on
     * its request's listeners calling stoploading on both success and error.
     */
    protected void showloading(){
        String pmsg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(pmsg);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }
    /**
     * Checks isShowing so replies that never showed the dialog, such as the count and profile-info
     * paths, can call it too.
     */
    protected void stoploading(){
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

    /** The no-connection alert; its OK only closes it. */
    private void showinternetalert() {
        String titlr = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
        String msgcnt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
        String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
        builder.setTitle(titlr);
        builder.setMessage(msgcnt);
        builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Turns a tap into the wanted connection state and posts it. "friend": a received request
     * offers accept and, on refusal, deletion; a sent one offers cancel; a friend offers removal;
     * otherwise a request goes out at once. "follow" toggles, asking only before unfollowing.
     * "block" asks first, and nothing happens when isblock is not "0".
     */
    private void makeactionconn(String type){
        if(type.equals("friend")){
            if(isreceived.equals("1")){
                //friend request received, so accept..
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl19");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting also makes the viewer follow and clears the sent flag.
                        isfollow="1";
                        isfriend="1";
                        issent="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //not accepted, so ask whether to delete the request
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                        String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl20");
                        String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                        String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                        builder1.setMessage(msg);
                        builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isfriend="0";
                                issent="0";
                                // "deletereq" marks a refused request; in every other path reqtype
                                // goes out empty.
                                reqtype="deletereq";
                                makeuserconnection();
                            }
                        });

                        builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing, but close the dialog
                            }
                        });
                        builder1.show();
                    }
                });
                builder1.show();
            }else if(issent.equals("1")){
                //friend request already sent previously, so cancel...
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl21");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling a sent request also drops the follow that sending added.
                        isfollow="0";
                        issent="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();

            }else if(isfriend.equals("1")){
                //already friends, so remove...
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl22");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing a friend also unfollows; issent and isreceived keep their
                        // loaded values.
                        isfollow="0";
                        isfriend="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();
            }else{
                //sending a friend request
                isfollow="1";
                // Sending a request follows at the same time and needs no confirmation.
                issent="1";
                reqtype="";
                makeuserconnection();
            }
        }
        // The friend, follow and block checks are separate ifs, but only the one matching type can
        // run.
        if(type.equals("follow")){
            if(isfollow.equals("1")){
                //this already following, so unfollow..
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl23");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isfollow="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();
            }else{
                //follow to be sent no approval required
                isfollow="1";
                // Following needs no approval, so it posts directly; reqtype keeps its last value,
                // which loaduserprofile resets to "".
                makeuserconnection();
            }
        }
        // Blocking clears every other flag, so the server receives a block with no friend, follow
        // or sent state.
        if(type.equals("block") && isblock.equals("0")){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
            String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl24");
            String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
            String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
            builder1.setMessage(msg);
            builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    issent="0";
                    isfriend="0";
                    isfollow="0";
                    isblock="1";
                    reqtype="";
                    makeuserconnection();
                }
            });

            builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing, but close the dialog
                }
            });

            builder1.show();
        }
    }

    /**
     * Posts the wanted flags plus myfriend, which still holds the friend state as last loaded. A
     * reply of exactly "success" reloads the state from the server so the buttons show what was
     * stored; any other reply leaves the local flags as set; an error shows the connection alert.
     */
    private void makeuserconnection(){
        makeconnection = new StringRequest(Request.Method.POST, makeconnectionurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                if (response.equals("success")) {
                    //response success
                    loaduserprofile();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                showinternetalert();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                params.put("usercode",profileusrcode);
                params.put("userid",profileusrid);
                params.put("usertype",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("issent",issent);
                params.put("isfriend",isfriend);
                params.put("isfollow",isfollow);
                params.put("isblock",isblock);
                params.put("isreceived",isreceived);
                params.put("myfriend",myfriend);
                params.put("reqtype",reqtype);
                return params;
            }
        };
        makeconnection.setRetryPolicy(new RetryPolicy() {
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
        // The wait dialog covers the round trip; both listeners close it.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(makeconnection);
    }

    /**
     * Fetches the viewer's relation to this profile; the first array element's fields replace
     * every connection flag, reqtype is cleared, and loaduserprofileUI redraws the bar.
     */
    private void loaduserprofile(){
        loaduserprofile = new StringRequest(Request.Method.POST, loaduserprofileurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                if(!response.equals("")){
                    try {
                        // Only the first element of the reply array is read.
                        JSONArray jObject1=new JSONArray(response);
                        JSONObject jObject=jObject1.getJSONObject(0);
                        totalmutual= jObject.getString("totalmutual");
                        joinsince= jObject.getString("joinsince");
                        extrainfo= jObject.getString("extrainfo");
                        frdusrtype= jObject.getString("frdusrtype");
                        frduserid= jObject.getString("frduserid");
                        issent= jObject.getString("issent");
                        isfriend= jObject.getString("isfriend");
                        // myfriend copies the loaded isfriend so later posts can send the previous
                        // friend state next to the wanted one.
                        myfriend= jObject.getString("isfriend");
                        isfollow= jObject.getString("isfollow");
                        isblock= jObject.getString("isblock");
                        connlimit= jObject.getString("connlimit");
                        conntime= jObject.getString("conntime");
                        isreceived= jObject.getString("isreceived");
                        isblockme= jObject.getString("isblockme");
                        reqtype="";

                        loaduserprofileUI();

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
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                params.put("usercode",profileusrcode);
                params.put("userid",profileusrid);
                params.put("usertype",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                return params;
            }
        };
        loaduserprofile.setRetryPolicy(new RetryPolicy() {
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
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserprofile);

    }

    /**
     * Fetches friend, follower, post and tagged counts plus the about text, verification flag and
     * server profile id. It shows no wait dialog, and its error listener does nothing, leaving the
     * views in their initial hidden state.
     */
    private void loadtortalcount(){

        loaduserprofilecount = new StringRequest(Request.Method.POST, loaduserprofileurlcount, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                if (!response.equals("")){

                    try {
                        JSONArray arr = new JSONArray(response);
                        JSONObject countdt = arr.getJSONObject(0);
                        String totalfrd = countdt.getString("totalfrd");
                        String totalfollow = countdt.getString("totalfollow");
                        String totalpost = countdt.getString("totalpost");
                        String totaltaggedpost = countdt.getString("totaltaggedpost");
                        String aboutuser = countdt.getString("aboutuser");
                        String isverified = countdt.getString("isverified");
                        // profileidforshare is replaced on every count load; callers that see
                        // profileusrid "0" use it.
                        profileidforshare = countdt.getString("profileidforshare");

                        // performClick runs onClick, which opens verification only in owner modes;
                        // the flag is reset so refreshes do not reopen it.
                        if (isverifiedshow.equals("yes")){
                            verifyaccount.performClick(); isverifiedshow = "no";
                        }

                        // A count of "0" hides its caption, number and container; any other count
                        // is shown as received.
                        if (!totalfrd.equals("0")){
                            profilefriendcnt.setText(totalfrd);
                            profilefriend.setVisibility(View.VISIBLE); profilefriendcnt.setVisibility(View.VISIBLE); profilefriendconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilefriend.setVisibility(View.GONE); profilefriendcnt.setVisibility(View.GONE); profilefriendconstrt.setVisibility(View.GONE);
                        }

                        if (!totalfollow.equals("0")){
                            profilefollowercnt.setText(totalfollow);
                            profilefollower.setVisibility(View.VISIBLE); profilefollowercnt.setVisibility(View.VISIBLE); profilefollowconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilefollower.setVisibility(View.GONE); profilefollowercnt.setVisibility(View.GONE); profilefollowconstrt.setVisibility(View.GONE);
                        }

                        if (!totalpost.equals("0")){
                            profilepostcnt.setText(totalpost);
                            profilepost.setVisibility(View.VISIBLE); profilepostcnt.setVisibility(View.VISIBLE); profilepostconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilepost.setVisibility(View.GONE); profilepostcnt.setVisibility(View.GONE); profilepostconstrt.setVisibility(View.GONE);
                        }
                        // The tagged button is shown only when calltypedt is "myprofile", even
                        // when the count is not "0".
                        if (!totaltaggedpost.equals("0")){
                            istaggedbuttext.setText(totaltaggedpost+" "+textshowontag);
                            if (calltypedt.equals("myprofile")){
                                istaggedbuttext.setVisibility(View.VISIBLE); istaggedbutimg.setVisibility(View.VISIBLE);
                            }else {
                                istaggedbuttext.setVisibility(View.GONE); istaggedbutimg.setVisibility(View.GONE);
                            }
                        }else{
                            istaggedbuttext.setVisibility(View.GONE); istaggedbutimg.setVisibility(View.GONE);
                        }
                        // The about text gets WhatsappViewCompat formatting, and setlink then
                        // makes its web links open through the app's routing.
                        if (!aboutuser.equals("")){
                            WhatsappViewCompat.applyFormatting(aboutusertext);
                            aboutusertext.setText(aboutuser);
                            aboutusertext.setVisibility(View.VISIBLE);
                            setlink(aboutusertext);
                        }else {
                            aboutusertext.setVisibility(View.GONE);
                        }

                        // Verified profiles show the badge and read-more link; unverified ones
                        // show the verify button and read-more only in owner modes.
                        // verifiedprofile records the answer for showeditpropic.
                        if (isverified.equals("yes")){
                            verifyaccount.setVisibility(View.GONE); verifyaccounttxtimg.setVisibility(View.VISIBLE);
                            verifyaccounttxt.setVisibility(View.VISIBLE); noverifyaccounttxtimg.setVisibility(View.GONE);
                            noverifyaccounttxt.setVisibility(View.GONE); txtmoreinfo.setVisibility(View.VISIBLE); txtmoreinfoimg.setVisibility(View.VISIBLE);
                            verifiedprofile = "yes";
                        }else {
                            verifyaccount.setVisibility(View.GONE); verifyaccounttxtimg.setVisibility(View.GONE);
                            verifyaccounttxt.setVisibility(View.GONE); noverifyaccounttxtimg.setVisibility(View.GONE);
                            noverifyaccounttxt.setVisibility(View.GONE);
                            if (calltypedt.equals("myprofile")||calltypedt.equals("userpage")){
                                verifyaccount.setVisibility(View.VISIBLE); txtmoreinfo.setVisibility(View.VISIBLE); txtmoreinfoimg.setVisibility(View.VISIBLE);
                            }
                            verifiedprofile = "no";
                        }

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
            // Counts need only the profile's code, id and type, not the viewer's identity.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", profileusrcode);
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);

                return params;
            }
        };

        loaduserprofilecount.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(loaduserprofilecount);


    }

    /**
     * Linkifies web URLs in the view and routes taps by link content; a tap returns true so the
     * link is treated as handled, and a long press only copies the link.
     */
    protected void setlink(TextView textView){

        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textView);
        movementMethod.setOnLinkClickListener((tv, url) -> {

            // The checks run in this order, so a ".pdf" link on the app's own link pages
            // (".example/link/index.php") goes to the document viewer and never to the share
            // routing. A "goo.gl/maps/" link is matched before the host check in the same way.
            if (url.contains(".pdf")){
                // PDF links are copied and then opened through a document viewer page, with the
                // link appended as the fl parameter.
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                myreqfun reqfun = new myreqfun(mcxact,mcxact);
                url = "http://social.example/doc_viewer_gnxugxrugbrt/Home.php?fl="+url;
                reqfun.showbrowserurl(url,"Bola");
            }else if (url.contains("goo.gl/maps/")){
                // Map short links are copied and handed to the system as a view intent.
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mcxact.startActivity(intent);
            } else if (url.contains(".example/link/index.php")) {
                // A scheme is added when absent so Uri.parse finds the query parameters.
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                // Shared links carry the item id in "i" and its type in "t"
                Uri uri = Uri.parse(url);
                String shareid = uri.getQueryParameter("i");
                String sharetype = uri.getQueryParameter("t");
                // Only links with both i and t present and non-empty are routed; others are copied
                // to the clipboard.
                if (shareid!=null&&sharetype!=null&&!shareid.isEmpty()&&!sharetype.isEmpty()){
                    boolean shareoption = true;
                    // Recognized type codes are "bs", "pr", "po", "mo", "jo", "co" and "ca"; an id
                    // of "0" or any other code does nothing.
                    if (!shareid.equals("0")&&(sharetype.equals("bs")||sharetype.equals("pr")||sharetype.equals("po")||sharetype.equals("mo")||sharetype.equals("jo")||sharetype.equals("co")||sharetype.equals("ca"))&&shareoption) {
                        if (sharetype.equals("po")) {
                            // Post links open PostView on the shared post with issharedlink =
                            // "yes".
                            Intent i = new Intent(mcxact, PostView.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("postid", shareid);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("pr") || sharetype.equals("bs")) {
                            // Profile links need a server lookup of the id before the profile
                            // screen can open.
                            loadshareprofilelinkurl(shareid, sharetype);
                        } else if (sharetype.equals("mo")) {
                            Intent i = new Intent(mcxact, BolaMoney.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("jo")) {
                            Intent i = new Intent(mcxact, BolaJob.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("co")) {

                            // "co" links ignore the id and open VerticalFeed with a fixed vertical
                            // id and an empty name.
                            Intent i = new Intent(mcxact, VerticalFeed.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("verticalname", "");
                            i.putExtra("verticalid", "46");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);

                        } else if (sharetype.equals("ca") ) {

                            // The id holds "@"-separated parts: link kind, vertical id, url, then the name words
                            String[] extractshareid = shareid.split("@");
                            // Example: id "2@15@x@Car@Repair" gives urlurl "2", verticalid "15",
                            // isverticalname "x" and verticalname "Car Repair", which opens
                            // ProfileList. urlurl "yes" opens VerticalFeed, "no" opens vertical at
                            // level one, "0" does nothing.
                            int r = 0;
                            String isverticalname = "",verticalname = "", verticalid = "", urlurl = "";
                            for (String data:extractshareid) {
                                r++;
                                if (r==1){
                                    urlurl = data;
                                } else if (r==2) {
                                    verticalid = data;
                                } else if (r==3) {
                                    isverticalname = data;
                                } else if (r==4) {
                                    verticalname = verticalname+data;
                                } else {
                                    verticalname = verticalname+" "+data;
                                }
                            }
                            System.out.println("hi dksnds sdsns "+urlurl+" "+verticalname+" "+verticalid+" "+isverticalname);
                            // Parts beyond the fourth are joined with single spaces, so name words
                            // split on "@" come back together.
                            if (urlurl.equals("yes")){
                                Intent i = new Intent(mcxact, VerticalFeed.class);
                                i.putExtra("sellangcode", sellangcode);
                                i.putExtra("usercode", usercode);
                                i.putExtra("actvusercode", actvusercode);
                                i.putExtra("actvusertype", actvusertype);
                                i.putExtra("actvusername", actvusername);
                                i.putExtra("profileusrname", profileusrname);
                                i.putExtra("totalcount", "0");
                                i.putExtra("totalcountmsg", "0");
                                i.putExtra("verticalname", verticalname);
                                i.putExtra("verticalid", verticalid);
                                mcxact.startActivity(i);
                            }else if (urlurl.equals("no")){
                                Intent intent = new Intent(mcxact, vertical.class);
                                intent.putExtra("sellangcode", sellangcode);
                                intent.putExtra("usercode", usercode);
                                intent.putExtra("actvusercode", actvusercode);
                                intent.putExtra("actvusertype", actvusertype);
                                intent.putExtra("actvusername", actvusername);
                                intent.putExtra("profileusrname", profileusrname);
                                intent.putExtra("totalcount", "0");
                                intent.putExtra("totalcountmsg", "0");
                                intent.putExtra("calltype", "subvertical");
                                intent.putExtra("subname", verticalname);
                                intent.putExtra("vertid", verticalid);
                                intent.putExtra("levelone", "yes");
                                mcxact.startActivity(intent);
                            }else if (!urlurl.equals("0")){
                                if (urlurl.equals("1")){
                                    Intent i = new Intent(mcxact, vertical.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("calltype", "subvertical");
                                    i.putExtra("subname", verticalname);
                                    i.putExtra("vertid", verticalid);
                                    i.putExtra("levelone", "no");
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("2")){
                                    Intent i = new Intent(mcxact, ProfileList.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    i.putExtra("subcatidlink", urlurl);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("3")){
                                    Intent i = new Intent(mcxact, ProfileList.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    i.putExtra("subcatidlink", urlurl);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("4")){
                                    Intent i = new Intent(mcxact, PostView.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("postid", "0");
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("5")){
                                    // Code "5" treats the third part as an address and the name as
                                    // the title for myreqfun.showbrowserurl.
                                    myreqfun reqfun = new myreqfun(mcxact,mcxact);
                                    reqfun.showbrowserurl(isverticalname,verticalname);
                                }
                            }

                        }
                    }
                }else {
                    // Links lacking the i or t parameters are only copied to the clipboard.
                    ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post",url);
                    cm.setPrimaryClip(clip);
                }

            }  else if (url.contains("http://ht.")){

                url = url.replace("http://ht.","");
                Intent intent = new Intent(mcxact, SearchAll.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", "");
                intent.putExtra("totalcountmsg", "");
                intent.putExtra("isautoserach", "yes");
                intent.putExtra("autosearchkey", url);
                mcxact.startActivity(intent);

            } else if (url.contains("#")){

                Intent intent = new Intent(mcxact, SearchAll.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", "");
                intent.putExtra("totalcountmsg", "");
                intent.putExtra("isautoserach", "yes");
                intent.putExtra("autosearchkey", url);
                mcxact.startActivity(intent);

            } else {
                // Any other link is copied and passed to myreqfun.showbrowserurl.
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                myreqfun reqfun = new myreqfun(mcxact,mcxact);
                reqfun.showbrowserurl(url,"Bola");
            }



            return true;


        });

        movementMethod.setOnLinkLongClickListener((tv, url) -> {
            // Copy link to clipboard
            ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Bola Post",url);
            cm.setPrimaryClip(clip);
            return true;
        });


    }

    public  void showloadingswipe(){
        mSwipeRefreshLayout.setRefreshing(true);//show swipe progressbar
    }

    public  void stoploadingswipe(){
        mSwipeRefreshLayout.setRefreshing(false);//stop swipe progressbar
    }

    /**
     * Requests one page of posts. limit and offset are the values passed in, not the fields, so
     * the page is fixed when the call is made. Each reply row becomes a post with "" as marker and
     * "profile" as source, appended after the marker rows.
     */
    private void loaddatapost(final int limit,final int offset,final String calltime) {// calltime mean first or last call
        loadpost = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploadingswipe();
                        Log.d("Response post", response.toString());
                        if(!response.equals("")){
                            // A non-empty reply clears islast and advances the field offset by
                            // limit before parsing, so offset moves even if parsing then fails; 0
                            // with limit 10 becomes 10.
                            islast = false;includeProfile.this.offset  = (includeProfile.this.limit + includeProfile.this.offset);
                            try {
                                JSONArray jarrytm = new JSONArray(response);
                                for(int i=0;i<jarrytm.length();i++){
                                    JSONObject jobjone = jarrytm.getJSONObject(i);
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
                                    post postvar = new post (oripostid,horiid,postusrtype,postuserid,posttype,posttext,filename,posttime,privacyid,isshared,shposttext,shoripostid,shprivacyid,shpostusrtype,shpostuserid,username,userpropic,isuserlike,totallike,isusercomment,isusershare,totalcomment,totalshare,shposttime,shrusername,shruserpropic,myuserid,userpropiclg,shruserpropiclg,totalviews,isuserlikereact,totallove,totalhaha,totalwow,totalsad,totalangry,istagged,shistagged,"","profile",issavedpost,isyoutubelink,youtubevideoid,postinfotype,village,taluka,district,departmenttype,postanonomous,iseditedpost,ispostverify,issharedpostverify,istaggednames,isaprovepost);
                                    readapter.add(postvar);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            islast = true;
                        }
                        // Only the first page stops the refresh spinner explicitly and hides the
                        // empty-list notice.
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
                // Errors end paging until refresh, the same as an empty reply, and release the
                // loading guard.
                stoploadingswipe();islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
            }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // horiid tells the server which list to serve: "myprofile" on the owner's own
                // page, "userprofile" otherwise; mycityid comes from the application object.
                params.put("unld","yes");params.put("limit", String.valueOf(limit));params.put("offset", String.valueOf(offset));
                params.put("calltime",calltime);
                if(calltypedt.equals("myprofile")){
                    params.put("horiid","myprofile");
                }else{
                    params.put("horiid","userprofile");
                }
                params.put("usercode",profileusrcode);params.put("userid",profileusrid);params.put("profileusrtype",profileusrtype);
                params.put("actvusercode",actvusercode);params.put("actvusertype",actvusertype);
                params.put("mycityid",((app_alwaysrun) mcx.getApplicationContext()).getmycityid());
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
        showloadingswipe();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadpost);
    }




    /**
     * Returns a listener that toasts the clicked view's tag; the view must carry a tag for
     * toString to work.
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
        // Resolves a shared profile id: type "pr" is sent as "User", anything else as "Business".
        // Each returned row opens the profile screen, in "myprofile" mode when the returned active
        // type and id match the shared ones, with profileusrcode "0" so the target works from the
        // id.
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

                                    // Matching both type and id is needed because a person and a
                                    // page can share the same numeric id.
                                    if(resactvusertype.equals(shareusertype) && actvuserid.equals(shareuserid)){
                                        intent.putExtra("calltypedt","myprofile");
                                    }else{
                                        intent.putExtra("calltypedt","userprofile");
                                    }
                                    intent.putExtra("profilepicurl", mcxact.getString(R.string.urlapiprofpic)+ shareuserprofileurl);intent.putExtra("actprousername",shareusername);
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
                // Only "pr" is treated as a person; "bs" and any other value resolve as a business
                // page.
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
                throw error;
            }
        });
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(shareprofilelinkurl);
    }

    /**
     * Draws the visitor's connection bar from the loaded flags. Friend controls are hidden when
     * either side is a page. The friend button shows the first of received, friend and sent that
     * is "1", otherwise add friend; follow shows following or follow.
     */
    @SuppressLint("SetTextI18n")
    private void loaduserprofileUI(){
        //finish the activity
        if(isblock.equals("1") || isblockme.equals("1")){
            // A block in either direction finishes the activity; the statements below still run
            // before it closes.
            mcxact.finish();
        };
        String extrainfo1 = "";
        // extrainfo picks the subtitle: "join" gives the join label plus a relative time, "mutual"
        // gives the mutual count plus its label, and anything else leaves it empty.
        if (extrainfo.equals("join")){
            // Yesterday , Today , Feb 15, 8:35 AM
            long time = 0L;
            if(joinsince!=null) {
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
            // Relative time uses abbreviated formatting; an absent or unparsable join time yields
            // time 0.
            CharSequence relavite_time = DateUtils.getRelativeDateTimeString(mcxact, time, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
            extrainfo1 = relavite_time.toString();
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("joinsince");
            extrainfo1 = hstr + " " + extrainfo1;
        }else if (extrainfo.equals("mutual")){
            String hstr = (String) ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("mutualfriend");
            extrainfo1 = totalmutual + " " + hstr;

        }else{
            extrainfo1 = "";
        }
        profileextrinfo.setText(extrainfo1);emptylayoutfrd.setVisibility(View.VISIBLE);

        // The friend action needs two person accounts, so it is hidden when the viewer or the
        // profile is a page.
        if(actvusertype.equals("Business") || profileusrtype.equals("Business")){
            prfriendimg.setVisibility(View.GONE);prfriendtxt.setVisibility(View.GONE);constfrd.setVisibility(View.GONE);
        }else{
            prfriendimg.setVisibility(View.VISIBLE);prfriendtxt.setVisibility(View.VISIBLE);constfrd.setVisibility(View.VISIBLE);
        }
        prfollowimg.setVisibility(View.VISIBLE);constfrdfollow.setVisibility(View.VISIBLE);
        prmessageimg.setVisibility(View.VISIBLE);constmessage.setVisibility(View.VISIBLE);
        prmoreinfo.setVisibility(View.VISIBLE);
        imgeditpropic.setVisibility(View.GONE);imgeditproname.setVisibility(View.GONE);imgdelpropic.setVisibility(View.GONE);imgdelcoverpic.setVisibility(View.GONE);
        profileextrinfo.setVisibility(View.VISIBLE); prfollowtxt.setVisibility(View.VISIBLE);prmessagetxt.setVisibility(View.VISIBLE);
        viewprofileactlast.setVisibility(View.VISIBLE); aboutuser.setVisibility(View.VISIBLE);
        // Received takes precedence over friend and sent, so a pending incoming request shows
        // accept even if other flags are set.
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

    /**
     * Dispatches by view identity; several ifs share one outcome, such as the image and caption of
     * the same action.
     */
    @Override
    public void onClick(View v) {
        if(v==profileextrinfo){
            // The subtitle opens mutual friends only for person profiles, passing this profile's
            // id, code and type as the other user.
            if(profileusrtype.equals("User")){
                Intent frd_cnt=new Intent(mcxact, mutual_friend.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                frd_cnt.putExtra("totalcount","0");
                frd_cnt.putExtra("totalcountmsg","0");
                frd_cnt.putExtra("otheruserid",profileusrid);
                frd_cnt.putExtra("otherusercode",profileusrcode);
                frd_cnt.putExtra("otherusertype",profileusrtype);
                mcxact.startActivity(frd_cnt);
            }
        }
        if(v==prfriendimg){
            makeactionconn("friend");
        }
        if(v==prfriendtxt){
            makeactionconn("friend");
        }

        if(v==prfollowimg){
            makeactionconn("follow");
        }
        if(v==prfollowtxt){
            makeactionconn("follow");
        }
        // The message image and caption both open the chat with this profile.
        if(v==prmessageimg){
            showchting();
        }
        if(v==prmessagetxt){
            showchting();
        }

        // Counts open the viewer's connection list, and only when calltypedt is "myprofile"; the
        // follower count adds iscallfromfollow = "yes".
        if(v==prffrdcnt){
            if(calltypedt.equals("myprofile")){
                Intent frd_cnt=new Intent(mcxact, People_Connection.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                frd_cnt.putExtra("totalcount",totalcount);
                frd_cnt.putExtra("totalcountmsg",totalcountmsg);
                mcxact.startActivity(frd_cnt);
            }
        }
        if(v==prfflwcnt){
            if(calltypedt.equals("myprofile")){
                Intent frd_cnt=new Intent(mcxact, People_Connection.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                frd_cnt.putExtra("totalcount",totalcount);
                frd_cnt.putExtra("totalcountmsg",totalcountmsg);
                frd_cnt.putExtra("iscallfromfollow","yes");
                mcxact.startActivity(frd_cnt);
            }
        }
        if(v==prmoreinfo){
            moremenu();
        }
        // The removal request is built in the constructor; the slot is set only on confirmation
        // because getParams reads callcngpropic when the request is sent.
        if(v==imgdelpropic){
            //ask the user to confirm removing the profile picture
            String strwarning= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl200");
            String strwarningok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("yes");
            String strwarningcancel=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("no");

            android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
            notify.setMessage(strwarning);
            notify.setPositiveButton(strwarningok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callcngpropic="profile";

                    showloading();
                    volleyqueue.getCache().clear();
                    volleyqueue.add(urlremovepropicreq);
                }
            });
            notify.setNegativeButton(strwarningcancel,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            notify.show();
        }
        if(v==imgdelcoverpic){
            //ask the user to confirm removing the cover picture
            String strwarning= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl201");
            String strwarningok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("yes");
            String strwarningcancel=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("no");

            android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
            notify.setMessage(strwarning);
            notify.setPositiveButton(strwarningok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callcngpropic="cover";

                    showloading();
                    volleyqueue.getCache().clear();
                    volleyqueue.add(urlremovepropicreq);
                }
            });
            notify.setNegativeButton(strwarningcancel,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            notify.show();
        }

        // Tapping the name opens the edit form, which itself checks the owner modes.
        if(v==profilename){
            showeditform();
        }
        // The job-profile button opens BolaJob with issharedlink = "yes" and the viewer's
        // identity.
        if(v==aboutuserjobprofile){

            Intent svabola=new Intent(mcxact, BolaJob.class);
            svabola.putExtra("sellangcode",sellangcode);
            svabola.putExtra("usercode",usercode);
            svabola.putExtra("actvusercode",actvusercode);
            svabola.putExtra("actvusertype",actvusertype);
            svabola.putExtra("actvusername",actvusername);
            svabola.putExtra("profileusrname",profileusrname);
            svabola.putExtra("totalcount",totalcount);
            svabola.putExtra("totalcountmsg",totalcountmsg);
            svabola.putExtra("issharedlink","yes");
            mcxact.startActivity(svabola);
        }
        // calltypeprofile is set to "show" before the info request is queued, since getParams and
        // the reply both read it; the edit button inside the dialog later switches it to "edit".
        if(v==aboutuser){
            //show about user page

            calltypeprofile="show";

            // Without a network connection only the no-connection alert shows and nothing is
            // requested.
            if(myreqfun.haveNetworkConnection()){
                // Full-screen themed dialog without a title; touches outside it do not close it.
                diagshowabout=new Dialog(mcxact, R.style.AppTheme);
                diagshowabout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                diagshowabout.setContentView(R.layout.dialog_about);
                diagshowabout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                diagshowabout.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                diagshowabout.setCanceledOnTouchOutside(false);
                diagshowabout.show();

                //load language - start
                SQLiteDatabase dbtbllang=mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
                // Labels come from the desclang table in svabola.db: each row names a view id in
                // compidnm and holds its text in the column named by the language code, so every
                // named id must exist in dialog_about.
                String strlang="select "+sellangcode+",compidnm from desclang where actvitynm='aboutuserpage' and typefield='textview'";
                Cursor cntlang=dbtbllang.rawQuery(strlang, null);
                while (cntlang.moveToNext()) {
                    String str=cntlang.getString(cntlang.getColumnIndex("compidnm"));
                    int resourceId = mcxact.getResources().getIdentifier(str, "id",mcxact.getPackageName());
                    TextView mtv=(TextView)diagshowabout.findViewById(resourceId);
                    mtv.setText(cntlang.getString(cntlang.getColumnIndex(sellangcode)));
                }
                dbtbllang.close();
                //load language - end

                ConstraintLayout showprofile=(ConstraintLayout)diagshowabout.findViewById(R.id.aboutpagelayout);
                ConstraintLayout showuserprofile=(ConstraintLayout)diagshowabout.findViewById(R.id.aboutuserlayout);

                // Both layouts start hidden, and only the one matching the profile type is shown.
                showprofile.setVisibility(View.GONE);
                showuserprofile.setVisibility(View.GONE);

                // The title reuses the about button text, "lbl191" plus the profile name.
                TextView mtitle=(TextView)diagshowabout.findViewById(R.id.titabtusrpage);
                mtitle.setText(aboutuser.getText());

                // The about fields are rebound to this dialog's views and hidden; the info reply
                // reveals the filled ones. They must be bound before the reply arrives, which
                // holds because the request is queued after this block.
                if(profileusrtype.equals("User")){
                    showuserprofile.setVisibility(View.VISIBLE);

                    userjoin=(TextView)diagshowabout.findViewById(R.id.userjoin);
                    userjoin.setVisibility(View.GONE);

                    userjoinstr=(TextView)diagshowabout.findViewById(R.id.userjoinstr);
                    userjoinstr.setVisibility(View.GONE);

                    usrname=(TextView)diagshowabout.findViewById(R.id.usrname);
                    usrname.setVisibility(View.GONE);
                    usrnamestr=(TextView)diagshowabout.findViewById(R.id.usrnamestr);
                    usrnamestr.setVisibility(View.GONE);

                    usrgenderstr=(TextView)diagshowabout.findViewById(R.id.usrgenderstr);
                    usrgenderstr.setVisibility(View.GONE);

                    usrdob=(TextView)diagshowabout.findViewById(R.id.usrdob);
                    usrdob.setVisibility(View.GONE);
                    usrdobstr=(TextView)diagshowabout.findViewById(R.id.usrdobstr);
                    usrdobstr.setVisibility(View.GONE);

                    usrcontact=(TextView)diagshowabout.findViewById(R.id.usrcontact);
                    usrcontact.setVisibility(View.GONE);
                    usrcontactstr=(TextView)diagshowabout.findViewById(R.id.usrcontactstr);
                    usrcontactstr.setVisibility(View.GONE);

                    usraltcontact=(TextView)diagshowabout.findViewById(R.id.usraltcontact);
                    usraltcontact.setVisibility(View.GONE);
                    usraltcontactstr=(TextView)diagshowabout.findViewById(R.id.usraltcontactstr);
                    usraltcontactstr.setVisibility(View.GONE);

                    usremail=(TextView)diagshowabout.findViewById(R.id.usremail);
                    usremail.setVisibility(View.GONE);
                    usremailstr=(TextView)diagshowabout.findViewById(R.id.usremailstr);
                    usremailstr.setVisibility(View.GONE);

                    usrwebsite=(TextView)diagshowabout.findViewById(R.id.usrwebsite);
                    usrwebsite.setVisibility(View.GONE);
                    usrwebsitestr=(TextView)diagshowabout.findViewById(R.id.usrwebsitestr);
                    usrwebsitestr.setVisibility(View.GONE);

                    usraddress=(TextView)diagshowabout.findViewById(R.id.usraddress);
                    usraddress.setVisibility(View.GONE);
                    usraddressstr=(TextView)diagshowabout.findViewById(R.id.usraddressstr);
                    usraddressstr.setVisibility(View.GONE);

                    usreducation=(TextView)diagshowabout.findViewById(R.id.usreducation);
                    usreducation.setVisibility(View.GONE);
                    usreducationstr=(TextView)diagshowabout.findViewById(R.id.usreducationstr);
                    usreducationstr.setVisibility(View.GONE);

                    usrskills=(TextView)diagshowabout.findViewById(R.id.usrskills);
                    usrskills.setVisibility(View.GONE);
                    usrskillsstr=(TextView)diagshowabout.findViewById(R.id.usrskillsstr);
                    usrskillsstr.setVisibility(View.GONE);

                    usrhobby=(TextView)diagshowabout.findViewById(R.id.usrhobby);
                    usrhobby.setVisibility(View.GONE);
                    usrhobbystr=(TextView)diagshowabout.findViewById(R.id.usrhobbystr);
                    usrhobbystr.setVisibility(View.GONE);

                    usrprofession=(TextView)diagshowabout.findViewById(R.id.usrprofession);
                    usrprofession.setVisibility(View.GONE);
                    usrprofessionstr=(TextView)diagshowabout.findViewById(R.id.usrprofessionstr);
                    usrprofessionstr.setVisibility(View.GONE);

                    usrcompnname=(TextView)diagshowabout.findViewById(R.id.usrcompnname);
                    usrcompnname.setVisibility(View.GONE);
                    usrcompnnamestr=(TextView)diagshowabout.findViewById(R.id.usrcompnnamestr);
                    usrcompnnamestr.setVisibility(View.GONE);

                    usrcompnnamecnt=(TextView)diagshowabout.findViewById(R.id.usrcompnnamecnt);
                    usrcompnnamecnt.setVisibility(View.GONE);
                    usrcompnnamecntstr=(TextView)diagshowabout.findViewById(R.id.usrcompnnamecntstr);
                    usrcompnnamecntstr.setVisibility(View.GONE);

                    usrabout=(TextView)diagshowabout.findViewById(R.id.usrabout);
                    usrabout.setVisibility(View.GONE);
                    usraboutstrr=(TextView)diagshowabout.findViewById(R.id.usraboutstrr);
                    usraboutstrr.setVisibility(View.GONE);

                    usrfathername=(TextView)diagshowabout.findViewById(R.id.usrfathername);
                    usrfathername.setVisibility(View.GONE);
                    usrfathernamestr=(TextView)diagshowabout.findViewById(R.id.usrfathernamestr);
                    usrfathernamestr.setVisibility(View.GONE);

                    usrmothername=(TextView)diagshowabout.findViewById(R.id.usrmothername);
                    usrmothername.setVisibility(View.GONE);
                    usrmothernamestr=(TextView)diagshowabout.findViewById(R.id.usrmothernamestr);
                    usrmothernamestr.setVisibility(View.GONE);
                }else{
                    showprofile.setVisibility(View.VISIBLE);
                    pagejoin=(TextView)diagshowabout.findViewById(R.id.pagejoin);
                    pagejoin.setVisibility(View.GONE);
                    pagejoinstr=(TextView)diagshowabout.findViewById(R.id.pagejoinstr);
                    pagejoinstr.setVisibility(View.GONE);

                    pagename=(TextView)diagshowabout.findViewById(R.id.pagename);
                    pagename.setVisibility(View.GONE);
                    pagenamesatr=(TextView)diagshowabout.findViewById(R.id.pagenamesatr);
                    pagenamesatr.setVisibility(View.GONE);

                    pagecontact=(TextView)diagshowabout.findViewById(R.id.pagecontact);
                    pagecontact.setVisibility(View.GONE);
                    pagecontactstr=(TextView)diagshowabout.findViewById(R.id.pagecontactstr);
                    pagecontactstr.setVisibility(View.GONE);

                    pagealtcontact=(TextView)diagshowabout.findViewById(R.id.pagealtcontact);
                    pagealtcontact.setVisibility(View.GONE);
                    pagealtcontactstr=(TextView)diagshowabout.findViewById(R.id.pagealtcontactstr);
                    pagealtcontactstr.setVisibility(View.GONE);

                    pageemail=(TextView)diagshowabout.findViewById(R.id.pageemail);
                    pageemail.setVisibility(View.GONE);
                    pageemailstr=(TextView)diagshowabout.findViewById(R.id.pageemailstr);
                    pageemailstr.setVisibility(View.GONE);

                    pagewebsite=(TextView)diagshowabout.findViewById(R.id.pagewebsite);
                    pagewebsite.setVisibility(View.GONE);
                    pagewebsitestr=(TextView)diagshowabout.findViewById(R.id.pagewebsitestr);
                    pagewebsitestr.setVisibility(View.GONE);

                    pageregno=(TextView)diagshowabout.findViewById(R.id.pageregno);
                    pageregno.setVisibility(View.GONE);
                    pageregnostr=(TextView)diagshowabout.findViewById(R.id.pageregnostr);
                    pageregnostr.setVisibility(View.GONE);

                    pageaddress=(TextView)diagshowabout.findViewById(R.id.pageaddress);
                    pageaddress.setVisibility(View.GONE);
                    pageaddressstr=(TextView)diagshowabout.findViewById(R.id.pageaddressstr);
                    pageaddressstr.setVisibility(View.GONE);

                    pagetype=(TextView)diagshowabout.findViewById(R.id.pagetype);
                    pagetype.setVisibility(View.GONE);
                    pagetypestr=(TextView)diagshowabout.findViewById(R.id.pagetypestr);
                    pagetypestr.setVisibility(View.GONE);

                    pagelocation=(TextView)diagshowabout.findViewById(R.id.pagelocation);
                    pagelocation.setVisibility(View.GONE);
                    pagelocationstr=(TextView)diagshowabout.findViewById(R.id.pagelocationstr);
                    pagelocationstr.setVisibility(View.GONE);

                    pagetiming=(TextView)diagshowabout.findViewById(R.id.pagetiming);
                    pagetiming.setVisibility(View.GONE);
                    pagetimingstr=(TextView)diagshowabout.findViewById(R.id.pagetimingstr);
                    pagetimingstr.setVisibility(View.GONE);

                    pagedesc=(TextView)diagshowabout.findViewById(R.id.pagedesc);
                    pagedesc.setVisibility(View.GONE);
                    pagedescstr=(TextView)diagshowabout.findViewById(R.id.pagedescstr);
                    pagedescstr.setVisibility(View.GONE);

                    pageservice=(TextView)diagshowabout.findViewById(R.id.pageservice);
                    pageservice.setVisibility(View.GONE);
                    pageservicestr=(TextView)diagshowabout.findViewById(R.id.pageservicestr);
                    pageservicestr.setVisibility(View.GONE);
                }

                // Info is requested only after every field is bound and hidden.
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(loadprofileinfovolreq);

                final Button  butclose=(Button)diagshowabout.findViewById(R.id.butcloseabtusrpage);
                butclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diagshowabout.dismiss();
                    }
                });

                final Button butedit=(Button)diagshowabout.findViewById(R.id.buteditusrpage);

                // Editing is offered only in owner modes and opens the edit form over this dialog.
                if(calltypedt.equals("myprofile")||calltypedt.equals("userpage")){
                    butedit.setVisibility(View.VISIBLE);
                }else{
                    butedit.setVisibility(View.GONE);
                }
                butedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showeditform();
                    }
                });

            }else{

                String strnonet_title= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                String strnonet_content= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                String strnonet_ok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");

                android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
                notify.setTitle(strnonet_title);
                notify.setMessage(strnonet_content);
                notify.setPositiveButton(strnonet_ok,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                notify.show();
            }
        }
        // The edit icon opens the picture dialog with whatever callcngpropic was last set.
        if(v==imgeditpropic){
            showeditpropic();
        }
        // Every verification view ends in showverifyform, which itself checks the owner modes.
        if(v==verifyaccount){
            showverifyform();
        }
        if(v==verifyaccounttxtimg){
            showverifyform();
        }
        if(v==verifyaccounttxt){
            showverifyform();
        }

        if(v==noverifyaccounttxtimg){
            showverifyform();
        }
        if(v==noverifyaccounttxt){
            showverifyform();
        }
    }


    /**
     * Builds the picture dialog for callcngpropic. Slots whose last load failed lose the view and
     * delete options. A verified person's profile picture, or any slot before the verified flag is
     * known, is locked: select, upload and delete hide. Select starts the picker; rotate and
     * upload need a chosen image.
     */
    private void showeditpropic() {
        rotateangle = 0;
        path = "no";
        cngprofpic = new Dialog(mcxact);
        cngprofpic.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cngprofpic.setContentView(R.layout.dialog_profilepic);
        cngprofpic.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cngprofpic.setCanceledOnTouchOutside(false);

        // Localized labels for the dialog
        SQLiteDatabase locdlang = mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
        // Labels, hints and button texts come from desclang rows for "cngpropic", located by id
        // name, so every named id must exist in dialog_profilepic with the matching view type.
        Cursor static_language = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='textview'", null);
        while (static_language.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_language.getString(static_language.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            TextView textView = (TextView) cngprofpic.findViewById(texviewid);
            textView.setText(static_language.getString(static_language.getColumnIndex(sellangcode)));
        }

        Cursor static_text_enter = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='textenter'", null);
        while (static_text_enter.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_text_enter.getString(static_text_enter.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            TextInputLayout textinputlayout = (TextInputLayout) cngprofpic.findViewById(texviewid);
            textinputlayout.setHint(static_text_enter.getString(static_text_enter.getColumnIndex(sellangcode)));
        }
        Cursor static_button = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='button'", null);
        while (static_button.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_button.getString(static_button.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            Button button = (Button) cngprofpic.findViewById(texviewid);
            button.setText(static_button.getString(static_button.getColumnIndex(sellangcode)));
        }
        locdlang.close();

        // The dialog is shown before its views are configured; the changes below apply to the
        // visible dialog.
        cngprofpic.show();

        TextView cngprotitle = (TextView) cngprofpic.findViewById(R.id.cngprotitle);
        Button propicseldel = (Button) cngprofpic.findViewById(R.id.propicseldel);
        ConstraintLayout constdelimg = (ConstraintLayout) cngprofpic.findViewById(R.id.constdelimg);
        ImageView imgdelpropicdialog = (ImageView) cngprofpic.findViewById(R.id.imgdelpropicdialog);
        ImageView selviewpropic = (ImageView) cngprofpic.findViewById(R.id.selviewpropic);
        Button propicsel = (Button) cngprofpic.findViewById(R.id.propicsel);
        Button propicupl = (Button) cngprofpic.findViewById(R.id.propicupl);

        // Title and delete caption depend on the slot; with a failed load (flag "no") there is
        // nothing to view or delete, so those views hide.
        if (callcngpropic.equals("cover")) {
            cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl202"));
            propicseldel.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl203"));
            if (iscoverphotosettemp.equals("no")) {
                propicseldel.setVisibility(View.GONE);
                imgdelpropicdialog.setVisibility(View.GONE);
                constdelimg.setVisibility(View.GONE);
                selviewpropic.setVisibility(View.GONE);
            }
        } else {
            cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl204"));
            propicseldel.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl205"));
            if (isprofilephotosettemp.equals("no")) {
                propicseldel.setVisibility(View.GONE);
                imgdelpropicdialog.setVisibility(View.GONE);
                constdelimg.setVisibility(View.GONE);
                selviewpropic.setVisibility(View.GONE);
            }
        }

        // verifiedprofile is "" until the count reply arrives, so opening the dialog that early
        // locks select, upload and delete for both slots.
        if ((verifiedprofile.equals("yes") && profileusrtype.equals("User") && !callcngpropic.equals("cover")) || verifiedprofile.equals("")) {
            propicseldel.setVisibility(View.GONE);
            if (verifiedprofile.equals("yes")) {
                cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("profilerestrict"));
            }
            propicsel.setVisibility(View.GONE);
            propicupl.setVisibility(View.GONE);
            constdelimg.setVisibility(View.GONE);
            imgdelpropicdialog.setVisibility(View.GONE);
        }

        // The select-to-delete button ends hidden in every case; deletion goes through the icon
        // and its container.
        propicseldel.setVisibility(View.GONE);
        imgdelpropicdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletepropiccover();
            }
        });
        constdelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletepropiccover();
            }
        });
        // Viewing opens the slot's current picture full screen.
        selviewpropic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callcngpropic.equals("cover")) {
                    Intent act = new Intent(mcxact, Image_Full_Screen.class);
                    act.putExtra("filename", profilecoverurl);
                    act.putExtra("type", "profile");
                    mcxact.startActivity(act);
                } else {
                    Intent act = new Intent(mcxact, Image_Full_Screen.class);
                    act.putExtra("filename", profilepicurl);
                    act.putExtra("type", "profile");
                    mcxact.startActivity(act);
                }
            }
        });

        // Crop view and rotate icon stay hidden until an image is chosen.
        imageView = (CropImageView) cngprofpic.findViewById(R.id.selprofpic);
        imageView.setVisibility(View.GONE);

        images = new ArrayList<>();
        roateimage = (ImageView) cngprofpic.findViewById(R.id.roateimage);
        roateimage.setVisibility(View.GONE);
        roateimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap decodes the picked file again and applies the whole accumulated angle,
                // rather than rotating the already rotated bitmap; the crop view receives the
                // rotated copy.
                if (path != "no") {
                    File f = new File(images.get(0).getPath());
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
                    Bitmap srcBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    rotateangle = rotateangle + 90;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotateangle);
                    Bitmap rotated = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
                    imageView.setImageBitmap(rotated);
                } else {
                    String rotatemsg = "";
                    if (callcngpropic.equals("cover")) {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl206");
                    } else {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl207");
                    }
                    // Without an image, rotate and upload show a slot-specific hint: lbl206 for
                    // the cover, lbl207 for the profile picture.
                    myreqfun.MessageBox(rotatemsg);
                }
            }
        });

        // A new pick resets angle, sentinel and preview; the picker allows one image, saves camera
        // shots under BolaCapture, and reports back through the host's call to onActivityResult.
        propicsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateangle = 0;
                path = "no";

                imageView.setVisibility(View.GONE);
                roateimage.setVisibility(View.GONE);

                String comselphot = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl97");
                String intslel = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl98");
                String intdoneone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl99");
                // The limit message ends in "1", the picker's maximum of one image.
                String onliiamgsel = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl100") + "1";

                images = new ArrayList<>();
                ImagePicker.with(mcxact)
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
                        .setFolderTitle(comselphot)
                        .setImageTitle(intslel)
                        .setDoneTitle(intdoneone)
                        .setLimitMessage(onliiamgsel)
                        .setMaxSize(1)
                        .setSavePath("BolaCapture")
                        .setSelectedImages(images)
                        .setAlwaysShowDoneButton(false)
                        .setKeepScreenOn(true)
                        .start();
            }
        });
        propicupl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload saves the current crop as JPEG quality 90 to BolaCapture/Image-N.jpg (N
                // from 0 to 9999), deleting a same-named file first, then points path at that file
                // for the upload task, which runs only with a network connection.
                if (path != "no") {
                    Bitmap urlfinalone = imageView.getCroppedImage();
                    String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
                    String targetPath = ExternalStorageDirectoryPath + "/BolaCapture";
                    File targetDirector = new File(targetPath);
                    targetDirector.mkdirs();
                    Random vc = new Random();
                    int filenamerand = vc.nextInt(10000);
                    String filenamerandom = "Image-" + filenamerand + ".jpg";
                    File file = new File(targetDirector, filenamerandom);
                    Log.i("MainActivity", "my new file save" + file);
                    if (file.exists())
                        file.delete();
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        urlfinalone.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    path = file.toString();
                    System.out.println("my path" + path);
                    // With no connection the saved file stays on storage and path keeps its
                    // location, so a later upload tap saves a new file again.
                    if (myreqfun.haveNetworkConnection()) {
                        new sendchangepropic().execute();
                    } else {
                        String intermsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                        String internetcontentlag = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                        String okhlag = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");

                        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                        builder.setTitle(intermsg);
                        builder.setMessage(internetcontentlag);
                        builder.setPositiveButton(okhlag, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        builder.show();
                    }
                } else {
                    String rotatemsg = "";
                    if (callcngpropic.equals("cover")) {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl206");
                    } else {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl207");
                    }
                    myreqfun.MessageBox(rotatemsg);
                }
            }
        });
    }

    /**
     * Fills the business category cascade. "maincat" resets all three levels to placeholders,
     * "subcat" resets sub-category and services, "service" resets only services; then the items
     * for that level are fetched with serkeyword as the parent id.
     */
    public void setmaincatsubcatservice(final String calltype, final String serkeyword){
        if (calltype.equals("maincat")) {
            regbsnmaincatname = new ArrayList<String>();
            regbsnmaincatid = new ArrayList<String>();

            regbsnsubcatname = new ArrayList<String>();
            regbsnsubcatid = new ArrayList<String>();

            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);

            maincatone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl180");
            subcatone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl181");
            serviceone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl182");

            regbsnmaincatname.add(maincatone);
            regbsnmaincatid.add("0");

            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");

            regbsnmaincat.setItems(regbsnmaincatname);
            regbsnmaincat.setSelectedIndex(0);

            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);

            // The default service spinner is disabled and shows only its placeholder; actual
            // selection happens in the multi-spinner.
            regbsnservicedefault.setEnabled(false);
            ArrayList<String> servintiset = new ArrayList<>();
            servintiset.add(serviceone);
            regbsnservicedefault.setItems(servintiset);
            regbsnservicedefault.setSelectedIndex(0);

            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if(calltype.equals("subcat")){
            regbsnsubcatname = new ArrayList<String>();
            regbsnsubcatid = new ArrayList<String>();

            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);

            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");

            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);

            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if(calltype.equals("service")){
            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        }

        //Volley

        loadmainsubservicevolreq = new StringRequest(com.android.volley.Request.Method.POST, loadmainsubservice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploading();
                        Log.d("Response post service", response.toString());

                        // Names and ids are built in parallel with the placeholder and id "0"
                        // first, so spinner position p maps to id p. Services use separate
                        // adapters without a placeholder, matching the multi-spinner's selection
                        // indices.
                        if (!response.equals("")) {
                            ArrayList<String> dynamiclabel = new ArrayList<String>();
                            ArrayList<String> dynamiclabelid = new ArrayList<String>();

                            ArrayAdapter<String> dynamiclabelid1 = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
                            ArrayAdapter<String> dynamiclabelid2 = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
                            if (calltype.equals("maincat")) {
                                dynamiclabel.add(maincatone);
                                dynamiclabelid.add("0");
                            }else if(calltype.equals("subcat")){
                                dynamiclabel.add(subcatone);
                                dynamiclabelid.add("0");
                            }else if(calltype.equals("service")){
                                dynamiclabel.add(serviceone);
                                dynamiclabelid.add("0");
                            }
                            boolean isgetjsonval = false;
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Rows use the keys distalvilname and distalvilid, the same
                                    // names the location endpoint uses.
                                    String roadname = jsonObject.getString("distalvilname");
                                    String roadid = jsonObject.getString("distalvilid");

                                    dynamiclabel.add(roadname);
                                    dynamiclabelid.add(roadid);

                                    dynamiclabelid1.add(roadname);
                                    dynamiclabelid2.add(roadid);

                                    isgetjsonval = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (calltype.equals("maincat")) {
                                regbsnmaincatname = dynamiclabel;
                                regbsnmaincatid = dynamiclabelid;
                                regbsnmaincat.setItems(regbsnmaincatname);
                                regbsnmaincat.setSelectedIndex(0);
                                // With items the dropdown is capped at 250 dp converted to pixels;
                                // with only the placeholder the raw value 250 is passed.
                                if (isgetjsonval) {
                                    regbsnmaincat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                                } else {
                                    regbsnmaincat.setDropdownMaxHeight(250);
                                }
                            }else if(calltype.equals("subcat")){
                                regbsnsubcatname = dynamiclabel;
                                regbsnsubcatid = dynamiclabelid;
                                regbsnsubcat.setItems(regbsnsubcatname);
                                regbsnsubcat.setSelectedIndex(0);
                                if (isgetjsonval) {
                                    regbsnsubcat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                                } else {
                                    regbsnsubcat.setDropdownMaxHeight(250);
                                }
                            }else if(calltype.equals("service")){
                                // Both service adapters are swapped and the multi-spinner rebound,
                                // so its indices keep matching the id adapter.
                                regbsnservicename = dynamiclabelid1;
                                regbsnserviceid = dynamiclabelid2;
                                regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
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
                Map<String, String> paramname = new HashMap<String, String>();
                paramname.put("unld", "yes");
                paramname.put("calltype", calltype);
                paramname.put("serkeyword", serkeyword);
                paramname.put("sellangcode", sellangcode);
                return paramname;
            }
        };
        loadmainsubservicevolreq.setRetryPolicy(new RetryPolicy() {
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
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loadmainsubservicevolreq);
    }


    /**
     * Fills the location cascade for the current form. "state" resets all three levels and loads
     * districts; "distrcict" resets taluka and village and loads talukas for the chosen district;
     * "taluka" resets villages and loads them. serkeyword is the chosen parent name.
     */
    public void setdistrictspinner(String calltype,String serkeyword) {
        //spinner
        if (calltype.equals("state")) {
            if (profileusrtype.equals("User")) {
                regdistrcictusr = new ArrayList<String>();
                regtalukausr = new ArrayList<String>();
                regvillageusr = new ArrayList<String>();
                distrcictoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl208");
                talukaoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl209");
                villageoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl210");
                regdistrcictusr.add(distrcictoneusr);
                regtalukausr.add(talukaoneusr);
                regvillageusr.add(villageoneusr);
                regusrdistrict.setItems(regdistrcictusr);
                regusrdistrict.setSelectedIndex(0);
                regusrtaluka.setItems(regtalukausr);
                regusrtaluka.setSelectedIndex(0);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regdistrcict = new ArrayList<String>();
                regtaluka = new ArrayList<String>();
                regvillage = new ArrayList<String>();
                distrcictone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl208");
                talukaone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl209");
                villageone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl210");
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

        } else if (calltype.equals("distrcict")) {
            if (profileusrtype.equals("User")) {
                regtalukausr = new ArrayList<String>();
                regvillageusr = new ArrayList<String>();
                regtalukausr.add(talukaoneusr);
                regvillageusr.add(villageoneusr);
                regusrtaluka.setItems(regtalukausr);
                regusrtaluka.setSelectedIndex(0);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regtaluka = new ArrayList<String>();
                regvillage = new ArrayList<String>();
                regtaluka.add(talukaone);
                regvillage.add(villageone);
                regbsntaluka.setItems(regtaluka);
                regbsntaluka.setSelectedIndex(0);
                regbsnvillage.setItems(regvillage);
                regbsnvillage.setSelectedIndex(0);
            }
        } else if (calltype.equals("taluka")) {
            if (profileusrtype.equals("User")) {
                regvillageusr = new ArrayList<String>();
                regvillageusr.add(villageoneusr);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regvillage = new ArrayList<String>();
                regvillage.add(villageone);
                regbsnvillage.setItems(regvillage);
                regbsnvillage.setSelectedIndex(0);
            }

        }
        // The request captures calltype and serkeyword; its reply rebuilds the list for the level
        // being loaded and replaces that level's field.
        loaddistrcitvillagevolreq = new StringRequest(Request.Method.POST, loaddistrcitvillage,
                new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                stoploading();
                Log.d("Response post village", response.toString());
                if(!response.equals(""))
                {
                    // cnt becomes 1 once any item is parsed and picks the dropdown height, as in
                    // the category loader.
                    int cnt=0;
                    // This local list holds the loaded level's items, placeholder first, and
                    // shadows the field of the same name.
                    ArrayList<String> regvillage=new ArrayList<String>();
                    if (calltype.equals("state")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(distrcictoneusr);
                        } else {
                            regvillage.add(distrcictone);
                        }
                    } else if (calltype.equals("distrcict")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(talukaoneusr);
                        } else {
                            regvillage.add(talukaone);
                        }
                    } else if (calltype.equals("taluka")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(villageoneusr);
                        } else {
                            regvillage.add(villageone);
                        }
                    }
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        for (int m=0;m<jsonarray.length();++m) {
                            JSONObject jsonobject = jsonarray.getJSONObject(m);
                            regvillage.add(jsonobject.getString("distalvilname"));
                            cnt=1;
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (calltype.equals("state")) {
                        if (profileusrtype.equals("User")) {
                            regdistrcictusr = regvillage;
                            regusrdistrict.setItems(regvillage);
                            regusrdistrict.setSelectedIndex(0);
                            if(cnt!=0){regusrdistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrdistrict.setDropdownMaxHeight(250);}
                        } else {
                            regdistrcict = regvillage;
                            regbsndistrict.setItems(regvillage);
                            regbsndistrict.setSelectedIndex(0);
                            if(cnt!=0){regbsndistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsndistrict.setDropdownMaxHeight(250);}
                        }
                        // After the district list is in place the profile info is requested, so
                        // its saved location values are appended to lists that this reply will not
                        // replace again.
                        showloading();
                        volleyqueue.getCache().clear();
                        volleyqueue.add(loadprofileinfovolreq);
                    } else if (calltype.equals("distrcict")) {
                        if (profileusrtype.equals("User")) {
                            regtalukausr = regvillage;
                            regusrtaluka.setItems(regvillage);
                            regusrtaluka.setSelectedIndex(0);
                            if(cnt!=0){regusrtaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrtaluka.setDropdownMaxHeight(250);}
                        } else {
                            regtaluka = regvillage;
                            regbsntaluka.setItems(regvillage);
                            regbsntaluka.setSelectedIndex(0);
                            if(cnt!=0){regbsntaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsntaluka.setDropdownMaxHeight(250);}
                        }
                    } else if (calltype.equals("taluka")) {
                        if (profileusrtype.equals("User")) {
                            regvillageusr = regvillage;
                            regusrvillage.setItems(regvillage);
                            regusrvillage.setSelectedIndex(0);
                            if(cnt!=0){regusrvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrvillage.setDropdownMaxHeight(250);}
                        } else {
                            // includeProfile.this reaches the field, since the local list shadows
                            // it in this method.
                            includeProfile.this.regvillage = regvillage;
                            regbsnvillage.setItems(regvillage);
                            regbsnvillage.setSelectedIndex(0);
                            if(cnt!=0){regbsnvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsnvillage.setDropdownMaxHeight(250);}
                        }
                    }
                }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   stoploading();
                }
            }
        ) {
            @Override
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
                // Each attempt waits up to 50000 ms. retry gives up at once.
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
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaddistrcitvillagevolreq);
    }



    /**
     * Must be called by the host activity with its results. Request code 100 carries picker images
     * under "ImagePickerImages"; 203 carries a crop result, and a crop error is read but not acted
     * on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            images = data.getParcelableArrayListExtra("ImagePickerImages");
            int totalcsc=0;
            for(int l=0;l<images.size();++l)
            {
                File file = new File(images.get(l).getPath());
                // Size in whole MB by two integer divisions: 1,500,000 bytes give 1464 KB and then
                // 1 MB. A total above 17 is refused, the selection cleared and path left
                // unchanged.
                int file_size = Integer.parseInt(String.valueOf(file.length()/1024))/1024;
                totalcsc=totalcsc+file_size;
                System.out.println("size MB images inner : "+file+" "+file_size+" "+totalcsc);
            }
            System.out.println("size MB images : "+images+" "+totalcsc);
            if(totalcsc>17)
            {
                String alerstbtbk = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl103");
                String alerststrbk = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl211");
                String alertstrbtncan=((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("ok");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                alertDialogBuilder.setTitle(alerstbtbk);
                alertDialogBuilder.setMessage(alerststrbk);
                alertDialogBuilder.setPositiveButton(alertstrbtncan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
                images=new ArrayList<Image>();
            }
            else
            {
                // Only the first image is loaded into the crop view; the picker is set to a single
                // image.
                File file = new File(images.get(0).getPath());
                System.out.println("size MB images set : "+file.getAbsolutePath());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
                roateimage.setVisibility(View.VISIBLE);
                imageView.setAutoZoomEnabled(true);

                // Cover crops use a 4:2 frame; profile crops keep the crop view's fixed ratio.
                if(callcngpropic.equals("cover"))
                {
                    imageView.setAspectRatio(4, 2);
                }
                else
                {
                    imageView.setFixedAspectRatio(true);
                }
                path = "yes";
            }
        }
        if (requestCode == 203)
        {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK)
            {
                Uri imageUri = result.getUri();
                imageView.setVisibility(View.VISIBLE);
                roateimage.setVisibility(View.VISIBLE);
                imageView.setImageUriAsync(imageUri);
                imageView.setAutoZoomEnabled(false);
                imageView.setFixedAspectRatio(true);

                path = "yes";

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                // error

                Exception error = result.getError();
            }
        }
    }

    /*
        dialog msg for processing.......
    */
    protected void showloadingprogress(String val) {
        // A non-empty val is a percentage set on the bar and adds the lbl108 suffix to the
        // message; it must parse as an integer. Calling again updates and reshows the same dialog.
        String phpmsg;
        if(!val.equals("")) {
            phpmsg = ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("pleasewait") +
                    ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("lbl108");
            // The progress value is set before the maximum below; the bar's range is 0 to 100.
            dialog.setProgress(Integer.valueOf(val));
        }
        else
        {
            phpmsg = ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("pleasewait");
        }
        dialog.setMessage(phpmsg);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    protected void stoploadingprogress() {
        dialog.dismiss();
    }


    /**
     * Opens a personal chat with this profile, passing the small picture variant and
     * profileusrcode "0", with the id falling back to profileidforshare when profileusrid is "0".
     */
    public void showchting() {
        Intent useneischttnget = new Intent(mcxact, msg_chat.class);
        useneischttnget.putExtra("sellangcode",sellangcode);
        useneischttnget.putExtra("usercode",usercode);
        useneischttnget.putExtra("actvusercode",actvusercode);
        useneischttnget.putExtra("actvusertype",actvusertype);
        useneischttnget.putExtra("actvusername",actvusername);
        useneischttnget.putExtra("profileusrname",profileusrname);
        useneischttnget.putExtra("totalcount","0");
        useneischttnget.putExtra("totalcountmsg","0");
        useneischttnget.putExtra("type","personal");
        useneischttnget.putExtra("calltypedt",calltypedt);
        useneischttnget.putExtra("profilepicurl",profilepicurl.replace("_lg","_sm"));
        useneischttnget.putExtra("actprousername",actprousername);
        useneischttnget.putExtra("profileusrcode","0");
        if(profileusrid.equals("0"))
        {useneischttnget.putExtra("profileusrid",profileidforshare);}
        else
        {
            useneischttnget.putExtra("profileusrid",profileusrid);
        }
        useneischttnget.putExtra("profileusrtype",profileusrtype);
        mcxact.startActivity(useneischttnget);
    }

    /**
     * Reply handling: any text containing "error" or "not" hides the status; "online" shows the
     * online label and dot; anything else is read as a last-seen timestamp.
     */
    private void checkuseronlineornot() {

        loaduseronlinests = new StringRequest(Request.Method.POST, urlusrsts,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d("Response post bk", response.toString());
                        if(response.contains("error") || response.contains("not"))
                        {
                            msgusernamests.setVisibility(View.GONE);
                        } else {
                            if(response.equals("online")) {
                                String phpmsg = ((app_alwaysrun) mcxact.
                                        getApplicationContext()).applanguage.get("lbl110");
                                msgusernamests.setText(phpmsg);
                                onlinests.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                onlinests.setVisibility(View.GONE);
                                try {
                                    long timeInMilliseconds = 0;
                                    if(response != null){
                                        Date mDate = null;
                                        try {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            mDate = sdf.parse(response);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // When parsing failed mDate is null and this throws; the
                                        // outer catch then leaves the status text as it was, which
                                        // callers cleared to "".
                                        timeInMilliseconds = mDate.getTime();
                                    }
                                    CharSequence timeAgo = DateUtils.getRelativeDateTimeString(mcxact, timeInMilliseconds, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                                    String content = timeAgo.toString();
                                    String aft = ((app_alwaysrun) mcxact.
                                            getApplicationContext()).applanguage.get("lbl111");
                                    msgusernamests.setText(aft + content);
                                } catch (Exception ct) {

                                }
                            }
                            msgusernamests.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", profileusrcode);
                params.put("usertype", profileusrtype);
                params.put("userid", profileusrid);
                return params;
            }
        };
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


    /**
     * Confirms, then queues the remove request for whatever callcngpropic the picture dialog was
     * opened with.
     */
    private void deletepropiccover() {
        String confirmmsg = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("lbl216");
        String yesbtn = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("yes");
        String nobtn = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("no");

        AlertDialog.Builder builderFb = new AlertDialog.Builder(mcxact);
        builderFb.setMessage(confirmmsg);
        builderFb.setPositiveButton(yesbtn,new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface,int i)
            {
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(urlremovepropicreq);
            }
        });

        builderFb.setNegativeButton(nobtn,new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialogInterface, int i)
            {
            }
        });
        builderFb.show();
    }

    /**
     * Opens the edit form only in owner modes with a network connection. It localizes the dialog
     * from desclang, builds the person or page form, and starts the location loader (and for pages
     * the category loader); the location reply then requests the saved values to prefill.
     */
    public void showeditform() {

            // Set before the mode check, so an edit request from a non-owner still switches the
            // info reply to form mode.
            calltypeprofile="edit";
            if(calltypedt.equals("myprofile")||calltypedt.equals("userpage")) {
                if (myreqfun.haveNetworkConnection()) {

                    diagcngusername = new Dialog(mcxact, R.style.AppTheme);
                    diagcngusername.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    diagcngusername.setContentView(R.layout.dialog_addbusiness);
                    diagcngusername.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    diagcngusername.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    diagcngusername.setCanceledOnTouchOutside(false);
                    diagcngusername.show();

                    // Localised labels for the dialog's views are read from the local language table
                    SQLiteDatabase sqdb = mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
                    Cursor languageone = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='textview'", null);
                    while (languageone.moveToNext()) {
                        String compnm = languageone.getString(languageone.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        TextView txt = diagcngusername.findViewById(gettxtid);
                        txt.setText(languageone.getString(languageone.getColumnIndex(sellangcode)));
                    }

                    Cursor languagetwo = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='textenter'", null);
                    while (languagetwo.moveToNext()) {
                        String compnm = languagetwo.getString(languagetwo.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        TextInputLayout txt = diagcngusername.findViewById(gettxtid);
                        txt.setHint(languagetwo.getString(languagetwo.getColumnIndex(sellangcode)));
                    }


                    Cursor languagethree = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='button'", null);
                    while (languagethree.moveToNext()) {
                        String compnm = languagethree.getString(languagethree.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        Button btnhgfz = diagcngusername.findViewById(gettxtid);
                        btnhgfz.setText(languagethree.getString(languagethree.getColumnIndex(sellangcode)));
                    }
                    // Radio labels are set through Button, which RadioButton extends.
                    Cursor languagefour = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='radio'", null);
                    while (languagefour.moveToNext()) {
                        String compnm = languagefour.getString(languagefour.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        Button btnhgfz = diagcngusername.findViewById(gettxtid);
                        btnhgfz.setText(languagefour.getString(languagefour.getColumnIndex(sellangcode)));

                    }
                    sqdb.close();

                    ConstraintLayout bsninfopage, usrinfopage;
                    bsninfopage = diagcngusername.findViewById(R.id.updateconstrpage);
                    usrinfopage = diagcngusername.findViewById(R.id.updateconstruser);
                    bsninfopage.setVisibility(View.GONE);
                    usrinfopage.setVisibility(View.GONE);
                    TextView txtform1 = diagcngusername.findViewById(R.id.titaddnewbsn);

                    String stradd1 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl217");
                    txtform1.setText(stradd1 + actprousername);
                    txtform1.setText(actprousername);


                    if (profileusrtype.equals("User")) {
                        //User Info details
                        dateyear = 0;
                        // Date parts are reset each time the person form opens.
                        datemonth = 0;
                        dateday = 0;
                        usrinfopage.setVisibility(View.VISIBLE);
                        regusrname1 = diagcngusername.findViewById(R.id.regusrname1);
                        regdobtxt1 = diagcngusername.findViewById(R.id.regdobtxt1);
                        // The date field is disabled for typing; the button beside it opens the
                        // date picker, and focus or click on the field try the same.
                        regdobtxt1.setEnabled(false);

                        regdobtxt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    showdatepicker();
                                }
                            }
                        });
                        regdobtxt1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showdatepicker();
                            }
                        });
                        Button btndob = diagcngusername.findViewById(R.id.getdobpicker);
                        btndob.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showdatepicker();
                            }
                        });

                        regusrcnt1 = diagcngusername.findViewById(R.id.regusrcnt1);
                        regusraltcnt1 = diagcngusername.findViewById(R.id.regusraltcnt1);
                        regusremail1 = diagcngusername.findViewById(R.id.regusremail1);
                        regusrwebsite1 = diagcngusername.findViewById(R.id.regusrwebsite1);
                        regusrpincode1 = diagcngusername.findViewById(R.id.regusrpincode1);
                        regusraddress1 = diagcngusername.findViewById(R.id.regusraddress1);
                        regusrabout1 = diagcngusername.findViewById(R.id.regusrabout1);
                        regusrcompname1 = diagcngusername.findViewById(R.id.regusrcompname1);
                        regusrcompcnt1 = diagcngusername.findViewById(R.id.regusrcompcnt1);
                        regusrfathername1 = diagcngusername.findViewById(R.id.regusrfathername1);
                        regusrmothername1 = diagcngusername.findViewById(R.id.regusrmothername1);
                        radiomale = diagcngusername.findViewById(R.id.radiomale);
                        radiofemale = diagcngusername.findViewById(R.id.radiofemale);
                        radioother = diagcngusername.findViewById(R.id.radioother);
                        // The three radios are made exclusive by hand, each click checking itself
                        // and clearing the other two.
                        radiomale.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(true);
                                radiofemale.setChecked(false);
                                radioother.setChecked(false);
                            }
                        });
                        radiofemale.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(false);
                                radiofemale.setChecked(true);
                                radioother.setChecked(false);
                            }
                        });
                        radioother.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(false);
                                radiofemale.setChecked(false);
                                radioother.setChecked(true);
                            }
                        });


                        regusrdistrict = diagcngusername.findViewById(R.id.regusrdistrict);
                        regusrtaluka = diagcngusername.findViewById(R.id.regusrtaluka);
                        regusrvillage = diagcngusername.findViewById(R.id.regusrvillage);

                        regusreducation1 = diagcngusername.findViewById(R.id.regusreducation1);
                        regusrskills1 = diagcngusername.findViewById(R.id.regusrskills1);
                        regusrhobby1 = diagcngusername.findViewById(R.id.regusrhobby1);
                        regusrproffesion1 = diagcngusername.findViewById(R.id.regusrproffesion1);

                        // Multi-line fields keep the touch so they can scroll inside the dialog
                        regusreducation1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusreducation1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        regusrskills1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrskills1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        regusrhobby1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrhobby1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        regusrabout1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrabout1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        regusrproffesion1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrproffesion1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        Button regdonemine = diagcngusername.findViewById(R.id.regusraddbut);
                        String regdonetletwin = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl218");
                        regdonemine.setText(regdonetletwin);


                        regdonemine.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Reads the form into the strreg* fields that the update request
                                // sends when queued; placeholders become "" and gender is "" when
                                // no radio is checked.
                                strregusrname = regusrname1.getText().toString().trim();
                                strregdobtxt = regdobtxt1.getText().toString().trim();
                                strregusrcnt = regusrcnt1.getText().toString().trim();
                                strregusraltcnt = regusraltcnt1.getText().toString().trim();
                                strregusremail = regusremail1.getText().toString().trim();
                                strregusrwebsite = regusrwebsite1.getText().toString().trim();
                                strregusrpincode = regusrpincode1.getText().toString().trim();
                                strregusraddress = regusraddress1.getText().toString().trim();
                                strregusreducation = regusreducation1.getText().toString().trim();
                                strregusrskills = regusrskills1.getText().toString().trim();
                                strregusrhobby = regusrhobby1.getText().toString().trim();
                                strregusrabout = regusrabout1.getText().toString().trim();
                                strregusrproffesion = regusrproffesion1.getText().toString().trim();
                                strregusrcompname = regusrcompname1.getText().toString().trim();
                                strregusrcompcnt = regusrcompcnt1.getText().toString().trim();
                                strregusrfathername = regusrfathername1.getText().toString().trim();
                                strregusrmothername = regusrmothername1.getText().toString().trim();
                                strregusrdistrict = regusrdistrict.getText().toString().trim();
                                strregusrtaluka = regusrtaluka.getText().toString().trim();
                                strregusrvillage = regusrvillage.getText().toString().trim();
                                strgender="";
                                if (radiomale.isChecked()) {
                                    //male
                                    strgender = "male";
                                } else if (radiofemale.isChecked()) {
                                    //female
                                    strgender = "female";
                                } else if (radioother.isChecked()) {
                                    //other
                                    strgender = "other";
                                } else {
                                    strgender = "";
                                }
                                if (strregusrdistrict.equals(distrcictoneusr)) {
                                    strregusrdistrict = "";
                                }
                                if (strregusrtaluka.equals(talukaoneusr)) {
                                    strregusrtaluka = "";
                                }
                                if (strregusrvillage.equals(villageoneusr)) {
                                    strregusrvillage = "";
                                }

                                // Only the name is required; an empty name shows lbl146 and moves
                                // focus back to the name field.
                                if (((!strregusrname.equals("")) && (!strregusrname.trim().isEmpty()))) {

                                    if (myreqfun.haveNetworkConnection()) {
                                        showloading();
                                        volleyqueue.getCache().clear();
                                        volleyqueue.add(updateprofilename);

                                    } else {
                                        showinternetalert();
                                    }
                                } else {
                                    String lbl146 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl146");
                                    myreqfun.MessageBox(lbl146);
                                    regusrname1.requestFocus();
                                }

                            }
                        });


                        // Starts the location cascade; choosing a district loads its talukas and
                        // choosing a taluka loads its villages, each by name.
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


                    } else {
                        //Business Info details
                        bsninfopage.setVisibility(View.VISIBLE);
                        // The service info text starts hidden.
                        serviceinfotxt = diagcngusername.findViewById(R.id.serviceinfotxt);
                        serviceinfotxt.setVisibility(View.GONE);

                        regbsnname1 = diagcngusername.findViewById(R.id.regbsnname1);
                        regbsncnt1 = diagcngusername.findViewById(R.id.regbsncnt1);
                        regbsnaltcnt1 = diagcngusername.findViewById(R.id.regbsnaltcnt1);
                        regbsnemail1 = diagcngusername.findViewById(R.id.regbsnemail1);
                        regbsnwebsite1 = diagcngusername.findViewById(R.id.regbsnwebsite1);
                        regbsnpincode1 = diagcngusername.findViewById(R.id.regbsnpincode1);
                        regbsnaddress1 = diagcngusername.findViewById(R.id.regbsnaddress1);

                        regbsndistrict = diagcngusername.findViewById(R.id.regbsndistrict);
                        regbsntaluka = diagcngusername.findViewById(R.id.regbsntaluka);
                        regbsnvillage = diagcngusername.findViewById(R.id.regbsnvillage);
                        regbsnlocation = diagcngusername.findViewById(R.id.regbsnlocation);
                        regbsnmaincat = diagcngusername.findViewById(R.id.regbsnmaincat);
                        regbsnsubcat = diagcngusername.findViewById(R.id.regbsnsubcat);
                        regbsnservicedefault = diagcngusername.findViewById(R.id.regbsnservicedefault);
                        regbsnservice = diagcngusername.findViewById(R.id.regbsnservice);


                        recyclerViewService = diagcngusername.findViewById(R.id.addservicearray);
                        // The service strip shows serviceList horizontally; multi-spinner
                        // selections append to the same adapter.
                        serviceadapter = new ServiceListAdapter(mcxact);
                        serviceadapter.setData(serviceList);
                        LinearLayoutManager locmanger = new LinearLayoutManager(mcxact, LinearLayoutManager.HORIZONTAL, false);
                        recyclerViewService.setLayoutManager(locmanger);
                        recyclerViewService.setAdapter(serviceadapter);


                        regbsntiming1 = diagcngusername.findViewById(R.id.regbsntiming1);
                        regbsndesc1 = diagcngusername.findViewById(R.id.regbsndesc1);

                        regbsntiming1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regbsntiming1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        regbsndesc1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regbsndesc1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });


                        Button regdonemine = diagcngusername.findViewById(R.id.regbsnaddbut);
                        String regdonetletwin = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl218");
                        regdonemine.setText(regdonetletwin);

                        regdonemine.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Reads the business form into the strreg fields sent by the
                                // update request, blanking values equal to the location and
                                // category placeholders.
                                strregbsnname = regbsnname1.getText().toString().trim();
                                strregbsncnt = regbsncnt1.getText().toString().trim();
                                strregbsnaltcnt = regbsnaltcnt1.getText().toString().trim();
                                strregbsnemail = regbsnemail1.getText().toString().trim();
                                strregbsnwebsite = regbsnwebsite1.getText().toString().trim();
                                strregbsnpincode = regbsnpincode1.getText().toString().trim();
                                strregbsndistrict = regbsndistrict.getText().toString().trim();
                                strregbsntaluka = regbsntaluka.getText().toString().trim();
                                strregbsnvillage = regbsnvillage.getText().toString().trim();
                                strregbsnaddress = regbsnaddress1.getText().toString().trim();
                                strregbsnlocation = regbsnlocation.getText().toString().trim();
                                strregbsntiming = regbsntiming1.getText().toString().trim();
                                strregbsndesc = regbsndesc1.getText().toString().trim();

                                if (strregbsndistrict.equals(distrcictone)) {
                                    strregbsndistrict = "";
                                }
                                if (strregbsntaluka.equals(talukaone)) {
                                    strregbsntaluka = "";
                                }
                                if (strregbsnvillage.equals(villageone)) {
                                    strregbsnvillage = "";
                                }

                                if (strregbsnlocation.equals(locationone)) {
                                    strregbsnlocation = "";
                                }

                                // At least one service is required before the name check; then the
                                // same update request is queued as for people.
                                serviceList = serviceadapter.getdata();
                                if (serviceList.isEmpty()) {
                                    String lbl177 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl177");
                                    myreqfun.MessageBox(lbl177);
                                    regbsnservice.requestFocus();
                                } else if (((!strregbsnname.equals("")) && (!strregbsnname.trim().isEmpty()))) {

                                    if (myreqfun.haveNetworkConnection()) {
                                        showloading();
                                        volleyqueue.getCache().clear();
                                        volleyqueue.add(updateprofilename);

                                    } else {
                                        showinternetalert();
                                    }
                                } else {
                                    String lbl178 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl178");
                                    myreqfun.MessageBox(lbl178);
                                    regbsnname1.requestFocus();
                                }
                            }
                        });


                        // Location choices are fixed: a localized placeholder, "Urban" and
                        // "Rural".
                        reglocation = new ArrayList<String>();
                        locationone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl179");
                        reglocation.add(locationone);
                        reglocation.add("Urban");
                        reglocation.add("Rural");
                        regbsnlocation.setItems(reglocation);
                        regbsnlocation.setSelectedIndex(0);

                        // Main categories load first; picking one triggers the sub-category load
                        // through the listener below.
                        setmaincatsubcatservice("maincat", "");

                        regbsnmaincat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                // The chosen main category's id, found at the same position in
                                // regbsnmaincatid, is the parent for the sub-category load;
                                // picking the placeholder sends "0".
                                setmaincatsubcatservice("subcat", regbsnmaincatid.get(position));
                            }
                        });
                        regbsnsubcat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                // Position 0 is the placeholder, so no service load is made for
                                // it.
                                if (position != 0) {
                                    String subcatssts = regbsnsubcatid.get(position);
                                    setmaincatsubcatservice("service", subcatssts);
                                }
                            }
                        });

                        setdistrictspinner("state", "");
                        regbsndistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("distrcict", item);
                            }
                        });

                        regbsntaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("taluka", item);
                            }
                        });

                    }

                    Button closebtn = diagcngusername.findViewById(R.id.butcloseaddnewbsn);
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            diagcngusername.dismiss();
                        }
                    });


                } else {
                    showinternetalert();
                }
            }
    }

    //change profile picture on the server
    public class sendchangepropic extends AsyncTask<String, Integer, String> {

        /**
         * Shows the progress bar at 0 before the background upload starts.
         */
        @Override
        protected void onPreExecute() {
            showloadingprogress(String.valueOf(0));
        }


        /**
         * Each progress value reshows the dialog with the new percentage.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("my progress post upload " + progress[0]);
            showloadingprogress(String.valueOf(progress[0]));
        }

        /**
         * Posts usercode, userid, usertype, callcngpropic and the file at path as multipart.
         * totalSize is set from the body length before executing, so progress divides by it:
         * 250000 of 1000000 bytes publish 25. Returns the body for status 200, otherwise an error
         * text; exceptions become text too.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                String url = mcxact.getString(R.string.urlapi) + "Change_Pro_Pic.php";
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                String responseString = "";

                try {
                    // The boundary is built from the current time; the listener reports bytes
                    // written so far.
                    CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
                            HttpMultipartMode.BROWSER_COMPATIBLE, "==="
                            + System.currentTimeMillis() + "===",
                            Charset.forName("UTF-8"), new CustomMultiPartEntity.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });

                    multipartContent.addPart("usercode", new StringBody(profileusrcode));
                    multipartContent.addPart("userid", new StringBody(profileusrid));
                    multipartContent.addPart("usertype", new StringBody(profileusrtype));
                    multipartContent.addPart("callcngpropic", new StringBody(callcngpropic));
                    final File file = new File(path);
                    multipartContent.addPart("uploaded_file", new FileBody(file));
                    totalSize = multipartContent.getContentLength();
                    httpPost.setEntity(multipartContent);

                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity httpEntity = response.getEntity();
                    int statusCode = response.getStatusLine().getStatusCode();

                    // Any status other than 200 becomes a text without "success", which
                    // onPostExecute treats as failure.
                    if (statusCode == 200) {
                        responseString = EntityUtils.toString(httpEntity);
                    } else {
                        responseString = "Error occurred! Http Status Code: "
                                + statusCode;
                    }

                } catch (ClientProtocolException e) {
                    responseString = e.toString();
                } catch (IOException e) {
                    responseString = e.toString();
                }

                return responseString;
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("hello",result);
            // A result containing "success" reloads the changed slot as at startup, then resets
            // the picture state, closes the dialog and the progress bar. Other results show lbl214
            // under a slot-specific title.
            if(result.contains("success")){
                Transformation blurTransform = new Transformation() {
                    @Override public Bitmap transform(Bitmap source) {
                        Bitmap blurred = Blur.fastblur(mcxact, source, 10);
                        source.recycle();
                        return blurred;
                    }
                    @Override public String key() { return "blur()"; }
                };
                if(callcngpropic.equals("cover")){
                    Picasso.with(mcxact).load(profilecoverurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.defaultpostimage).transform(blurTransform).into(imgcoverphoto, new Callback() {
                        @Override
                        public void onSuccess() {
                            Picasso.with(mcxact).load(profilecoverurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgcoverphoto.getDrawable()).into(imgcoverphoto);
                            iscoverphotosettemp = "yes";
                        }

                        @Override
                        public void onError() {
                            Picasso.with(mcxact).load(R.drawable.defaultpostimage).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.defaultpostimage).into(imgcoverphoto);
                            iscoverphotosettemp = "no";
                        }
                    });
                }else{
                    if(profileusrtype.equals("User")){
                        Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).transform(blurTransform).into(imgprophoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "yes";
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mcxact).load(R.drawable.ic_account_circle_black_24dp).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.ic_account_circle_black_24dp).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "no";
                            }
                        });
                    }else{
                        Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).transform(blurTransform).into(imgprophoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "yes";
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mcxact).load(R.drawable.ic_account_balance_black_48dp).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.ic_account_balance_black_48dp).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "no";
                            }
                        });
                    }
                }
                // Resetting path to "no" makes the next upload tap require a fresh pick.
                rotateangle = 0;
                path = "no";
                cngprofpic.dismiss();
                stoploadingprogress();
            }else{
                // The failure alert cannot be cancelled by touch; the picture dialog stays open
                // with its crop so the user can retry.
                String title="";
                String msg="";
                String okk ="";
                if(callcngpropic.equals("cover")){
                    title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl212");
                }else{
                    title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl213");
                }
                msg = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl214");
                okk = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl215");
                AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                builder.setTitle(title);
                builder.setMessage(msg);
                builder.setPositiveButton(okk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setCancelable(false);
                builder.show();
                stoploadingprogress();
            }
        }

    }
    /**
     * Opens verification only in owner modes, passing the profile type and id, with
     * profileidforshare when the id is "0".
     */
    public void showverifyform(){
        if(calltypedt.equals("myprofile") || calltypedt.equals("userpage")){
            Intent iii = new Intent(mcxact, verify_account.class);
            iii.putExtra("sellangcode",sellangcode);
            iii.putExtra("usercode",usercode);
            iii.putExtra("actvusercode",actvusercode);
            iii.putExtra("actvusertype",actvusertype);
            iii.putExtra("actvusername",actvusername);
            iii.putExtra("profileusrname",profileusrname);
            iii.putExtra("totalcount",totalcount);
            iii.putExtra("totalcountmsg",totalcountmsg);
            iii.putExtra("usertype", profileusrtype);
            if(profileusrid.equals("0")){
                iii.putExtra("userid", profileidforshare);
            }else{
                iii.putExtra("userid", profileusrid);
            }
            mcxact.startActivity(iii);
        }
    }


    /**
     * The date dialog needs a fragment manager: the host is cast to homenew and, when that cast
     * throws, to profile.
     */
    public void showdatepicker(){
        DialogFragment newFragment = new DatePickerFragment();
        try{
            newFragment.show(((homenew) mcxact).getSupportFragmentManager(),"datePicker");
        }catch(Exception e){
            newFragment.show(((profile) mcxact).getSupportFragmentManager(),"datePicker");
        }
    }
    /**
     * Opens the post composer. On someone else's profile the post targets this profile's wall with
     * its id, name, type and picture; on the owner's own profile no target is set.
     */
    public void addnewpostpost(){
        Intent iii = new Intent(mcxact, PostAdd.class);
        iii.putExtra("sellangcode",sellangcode);
        iii.putExtra("usercode",usercode);
        iii.putExtra("actvusercode",actvusercode);
        iii.putExtra("actvusertype",actvusertype);
        iii.putExtra("actvusername",actvusername);
        iii.putExtra("profileusrname",profileusrname);
        iii.putExtra("totalcount",totalcount);
        iii.putExtra("totalcountmsg",totalcountmsg);
        if(!calltypedt.equals("myprofile")){
            iii.putExtra("callfromtype","wallpost");
            if(profileusrid.equals("0")){
                iii.putExtra("postusrid", profileidforshare);
            }else{
                iii.putExtra("postusrid", profileusrid);
            }
            iii.putExtra("postusrname", actprousername);
            iii.putExtra("postusrtype", profileusrtype);
            iii.putExtra("postuserpropic", profilepicurl);
        }
        iii.putExtra("isfromfeed","no");
        mcxact.startActivity(iii);
    }
}

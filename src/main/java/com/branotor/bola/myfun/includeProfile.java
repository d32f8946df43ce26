package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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

/**
 * Not an Activity itself: it holds its own Context and Activity references (mcx, mcxact) plus
 * view, request and state fields for the profile screen.
 */
public class includeProfile implements View.OnClickListener {

    /**
     * Public so code outside this class can use the same value, 200, when selecting a picture for
     * a post.
     */
    public static final int SELECT_PICTURE_POST = 200;
    public static final String TAG = "MainActivity";
    private static final int camWriteREeadExternalPer = 11;
    String reqtype;
    /**
     * These public string fields start as "" or "0" rather than null, so string methods can be
     * called on them before anything assigns a value.
     */
    public String verifiedprofile = "";
    long totalSize = 0;
    public String iscoverphotosettemp = "", isprofilephotosettemp = "";
    public int rotateangle = 0;
    public String iscallmyprofilecomplete = "", isverifiedshow = "";
    public String callcngpropic = "", calltypeprofile = "";
    public String textshowontag = "";
    public String profileidforshare = "0";
    public boolean islodingdatapost = false;
    public Dialog cngprofpic, diagshowabout, diagcngusername;
    public CropImageView imageView;
    public ImageView roateimage;
    ArrayList<Image> images;
    public String horiid = "0";
    public String prvacyid = "0";
    /**
     * Starts as the literal "no" rather than null, so methods can be called on it before a real
     * path is set.
     */
    public String path = "no";
    public String posttext = "";
    public String postuptype = "image";
    public Uri selectedImageUri = null;
    public Bitmap myimagesel = null;
    public int serverResponseCode = 0;
    public boolean islast = false;
    /**
     * Public and mutable, starting at 10 and 0; any code holding this object can change them.
     */
    public int limit = 10, offset = 0;
    public int dateday, datemonth, dateyear;
    public float scale;
    public List<servicelist> serviceList;
    public ServiceListAdapter serviceadapter;
    private RecyclerView recyclerViewService;
    public TextView msgusernamests;
    public ImageView onlinests;
    public ImageView shareprolink;
    public ConstraintLayout profileconstratint;
    List<post> postList;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    AdapterPost readapter;
    NestedScrollView nestedscoll;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Container recyclerView;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername;
    String profileusrname;
    String totalcount, totalcountmsg, calltypedt, profilepicurl, profilecoverurl;
    String actprousername, profileusrcode, profileusrid, profileusrtype;
    String url, loaduserprofileurl, makeconnectionurl;
    String reportposturl, updatepronameurl;
    String loaddistrcitvillage, urlremovepropic, loaduserprofileurlcount, urlusrsts;
    String isblockme, loadprofileinfourl, loadmainsubservice;
    String url_load_pro;
    String updateusername;
    Button updateprobut;
    StringRequest loadpost, urlremovepropicreq, loadprofileinfovolreq, makeconnection, loaddistrcitvillagevolreq, loadmainsubservicevolreq, loaduseronlinests, loaduserprofile, loaduserprofilecount, updateprofilename;
    TextInputEditText regusrname1, regusrcnt1, regusraltcnt1, regusremail1, regusraddress1, regusrpincode1, regdobtxt1, regusreducation1, regusrcompname1, regusrcompcnt1, regusrfathername1, regusrmothername1, regusrhobby1, regusrskills1, regusrabout1, regusrwebsite1, regusrproffesion1;
    TextInputEditText regbsnname1, regbsncnt1, regbsnaltcnt1, regbsnemail1, regbsndesc1, regbsnaddress1, regbsntiming1, regbsnwebsite1, regbsnpincode1;
    RadioButton radiomale, radiofemale, radioother;
    MaterialSpinner regusrdistrict, regusrtaluka, regusrvillage, regbsnmaincat, regbsnsubcat, regbsndistrict, regbsntaluka, regbsnvillage, regbsnlocation, regbsnservicedefault;
    MultiSpinner regbsnservice;
    ArrayAdapter<String> regbsnservicename, regbsnserviceid;
    String strregusrname, strregusrcnt, strregusraltcnt, strregusremail, strregusraddress, strregusrpincode, strregdobtxt, strregusrdistrict, strregusrtaluka, strregusrvillage, strregusreducation, strregusrcompname, strregusrcompcnt, strregusrfathername, strregusrmothername, strregusrhobby, strregusrskills, strregusrabout, strregusrwebsite, strregusrproffesion, strgender;
    String strregbsnname, strregbsncnt, strregbsnaltcnt, strregbsnemail, strregbsndesc, strregbsnaddress, strregbsntiming, strregbsnwebsite, strregbsnpincode, strregbsndistrict, strregbsntaluka, strregbsnvillage, strregbsnlocation;
    ArrayList<String> regdistrcict, regtaluka, reglocation, regvillage, regtalukausr, regdistrcictusr, regvillageusr;
    ArrayList<String> regbsnmaincatname, regbsnsubcatname, regbsnmaincatid, regbsnsubcatid;
    String locationone, talukaone, distrcictone, villageone, subcatone, maincatone, serviceone, joinsince, myfriend, totalmutual, extrainfo, frdusrtype, frduserid, issent, isfriend, isblock, connlimit, conntime, isreceived, isfollow;
    String talukaoneusr, distrcictoneusr, villageoneusr;
    StringRequest shareprofilelinkurl;
    private RequestQueue volleyqueue;
    private ProgressDialog loaddialog, dialog;
    private View view;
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
        // The flags array follows the spinner's item order, and the same index i is read from both
        // regbsnserviceid and regbsnservicename. Those two adapters must stay parallel and at
        // least as long as the array, or getItem throws or pairs the wrong id with a name.
        public void onItemsSelected(boolean[] selected) {
            // Clears the spinner's label on every callback, before the selection is processed.
            regbsnservice.setText("");

            // An empty array adds nothing; without this check the loop would also run zero times.
            if (selected.length != 0) {
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        // Each entry pairs the id and the name taken from the same position, id
                        // first.
                        servicelist serv = new servicelist(regbsnserviceid.getItem(i), regbsnservicename.getItem(i));
                        // Nothing here clears serviceadapter, so each callback appends the current
                        // selection after whatever the adapter already holds.
                        serviceadapter.add(serv);
                    }
                }
            }

        }
    };
}

package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.datamodal.post;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the post feed. The card layout is chosen once per adapter from cardselector, not per
 * item, so every row in one list uses the same card.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    //context
    private Context mCtx;

    private List<post> postList;

    //for volley calla
    private RequestQueue volleyqueue;

    //for app user security
    private String userseccode;

    //actuser
    public String actvusercode, actvusertype, actvusername, profileusrname;

    public static String sellangcode;

    //youtube player api
    private String youtube_player_api = "YOUR_YOUTUBE_API_KEY";

    //card layout selector
    private String cardselector;

    //view post
    String viewurl;

    //saved post
    String savedposturladd;

    //Load Like comment share
    String dgloadusrurl;

    //add comment
    String dgcmturladd;

    //Share Post
    String dgshrurladd;

    //Load Post UI
    String dgloaduiurl;

    String url;

    //for dialog show
    private Dialog showlike, showreact;

    private Dialog postshare;

    private Dialog addcomment;

    private Dialog showtaggeduserslist;

    private Dialog showeditpost;

    //video player
    public SimpleExoPlayer player;

    private DataSource.Factory mediaDataSourceFactory;

    private DefaultTrackSelector trackSelector;
    private TrackSelection.Factory videoTrackSelectionFactory;

    private BandwidthMeter bandwidthMeter;

    //profile share link request
    StringRequest shareprofilelinkurl;
    SwipeRefreshLayout taggedswipe, swipelike;
    SwipyRefreshLayout dgcmtmSwipeRefreshLayout;

    //view of dialog of like nd comment
    TextView taggedblannktext, cmtdocommenttext, likedoliketext;
    ImageView taggedblankimg, cmtdocommentimage, likedolikeimage;
    TextInputEditText diatxtcomment1;
    ImageButton sendcomment;

    TextView taggeduserlisthead;
    RecyclerView recyclerViewcmt, taggedlist;
    AdapterLikeCommentShare taggedreadapter, dgcmtreadapter, dglikereadapter;
    List<likecommentshare> taggedarraytList, dgcmtcommentList, dglikeshowList;

    public boolean islasttagged = false;
    public boolean istaggedload = false;
    public int taggedlimit = 10, taggedoffset = 0;

    public boolean islodingdatapost = false;

    //post comments paging
    public boolean dgcmtislast = false;
    public int dgcmtlimit = 10, dgcmtoffset = 0;

    //post likes paging
    public boolean dglikeislast = false;
    public int dglikelimit = 10, dglikeoffset = 0;

    //friend suggestion, status and photo grid
    String urlsearchknownpeople;
    String urlloadfriendstatus;
    String urlloadphotogrid;

    //for edit post
    String postediturl;
    public ArrayList<String> privacylist;

    //For Svr call
    private String likeurl;
    //for deleteposturl
    String deleteposturl;
    //for removeposttag
    String removeposttag;
    //for reportposturl
    String reportposturl;
    public int screenheight, scrrenwidth;
    private ProgressDialog loaddialog;

    /**
     * Stores the caller's list by reference, so later changes to that list show up here only after
     * a notify call. Also builds every endpoint URL and the privacy labels up front.
     */
    public AdapterPost(Context mCtx, List<post> postList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String cardselector) {
        this.mCtx = mCtx;
        this.postList = postList;

        this.userseccode = userseccode;
        // This field is static, so each new adapter overwrites the language code for all adapters
        // that already exist.
        AdapterPost.sellangcode = sellangcode;

        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;

        this.cardselector = cardselector;

        // Each adapter instance creates its own Volley request queue.
        volleyqueue = Volley.newRequestQueue(mCtx);

        // The file name is appended straight onto the urlapi base string, so that base must end
        // with a path separator for all these endpoints.
        likeurl = mCtx.getString(R.string.urlapi) + "Like_Post.php";

        dgcmturladd = mCtx.getString(R.string.urlapi) + "Add_Comment.php";

        dgloaduiurl = mCtx.getString(R.string.urlapi) + "Load_Post_UI.php";

        dgshrurladd = mCtx.getString(R.string.urlapi) + "Share_Post.php";

        dgloadusrurl = mCtx.getString(R.string.urlapi) + "Load_Like_Comment_Share.php";

        deleteposturl = mCtx.getString(R.string.urlapi) + "Delete_Content.php";

        reportposturl = mCtx.getString(R.string.urlapi) + "Report_Content.php";

        viewurl = mCtx.getString(R.string.urlapi) + "View_Post.php";

        savedposturladd = mCtx.getString(R.string.urlapi) + "Save_Post.php";

        url = mCtx.getString(R.string.urlapi) + "Profile_Share_Link.php";

        urlsearchknownpeople = mCtx.getString(R.string.urlapi) + "Suggest_Friend.php";

        postediturl = mCtx.getString(R.string.urlapi) + "Edit_Post_Text.php";

        urlloadfriendstatus = mCtx.getString(R.string.urlapi) + "Load_Status_User.php";

        urlloadphotogrid = mCtx.getString(R.string.urlapi) + "Load_Phot_Grid.php";

        removeposttag = mCtx.getString(R.string.urlapi) + "Remove_Post_Tag.php";

        loaddialog = new ProgressDialog(mCtx);

        privacylist = new ArrayList<>();
        // Requires the application object to be app_alwaysrun, otherwise this cast throws. List
        // index i holds the text stored under key "privacy" + i, for i from 0 to 3.
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "0"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "1"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "2"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "3"));

        //get display metrics
        DisplayMetrics metrics = mCtx.getApplicationContext().getResources().getDisplayMetrics();
        // Screen size in pixels is read once here and is not refreshed if the display size later
        // changes, for example on rotation.
        screenheight = metrics.heightPixels;
        scrrenwidth = metrics.widthPixels;
    }

    public void MessageBox(String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // Only the exact string "shortvideo" picks the short-video card; any other value falls
        // back to the standard card, and a null cardselector throws a NullPointerException.
        if (cardselector.equals("shortvideo")) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_post_shortvideo, parent, false);
            return new PostViewHolder(layout);
        } else {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_post, parent, false);
            return new PostViewHolder(layout);
        }
    }

}

package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.content.FileProvider;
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
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.datamodal.postimage;
import com.branotor.bola.home;
import com.branotor.bola.homenew;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.profile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.branotor.bola.datamodal.photogridlist;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.RetryPolicy;
import com.branotor.bola.datamodal.statuslist;
import com.branotor.bola.datamodal.taguserlist;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.util.Linkify;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import at.blogc.android.views.ExpandableTextView;
import com.bumptech.glide.Glide;
import com.mega4tech.linkpreview.GetLinkPreviewListener;
import com.mega4tech.linkpreview.LinkPreview;
import com.mega4tech.linkpreview.LinkUtil;
import com.branotor.bola.BolaJob;
import com.branotor.bola.PostView;
import com.branotor.bola.ProfileList;
import com.branotor.bola.SearchAll;
import com.branotor.bola.vertical;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import android.content.ComponentName;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.TextureView;
import android.view.WindowManager;
import com.watermark.androidwm.WatermarkBuilder;
import github.nisrulz.screenshott.ScreenShott;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import android.support.design.widget.TextInputLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.branotor.bola.share_comment_act;
import android.support.v4.content.ContextCompat;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.widget.ProgressBar;
import com.cooltechworks.views.WhatsappViewCompat;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.SimpleExoPlayerViewHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;
import android.os.Handler;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    //context
    private Context mCtx;

    /**
     * The caller's own list object, so removals, replacements and appends made here change the
     * caller's list as well. Every position captured by a click handler below indexes into this
     * list, and getItemCount reports its size.
     */
    private List<post> postList;

    //for volley calla
    private RequestQueue volleyqueue;

    //for app user security
    private String userseccode;

    //actuser
    public String actvusercode, actvusertype, actvusername, profileusrname;

    /**
     * Static, so each new adapter's constructor overwrites the language code that every instance
     * uses for banner image names, share links and intent extras. Two adapters built with
     * different codes end up sharing whichever code came last.
     */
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

    /**
     * Endpoint used by loadshareprofilelinkurl to resolve a shared profile link. A local named url
     * in onBindViewHolder and the lambda parameter url in setlink both shadow this field inside
     * their scopes.
     */
    String url;

    //for dialog show
    private Dialog showlike, showreact;

    /**
     * Dialog built by sharemdload. addshare dismisses it when the share request answers, so at
     * that moment it must still refer to the share dialog that started the request.
     */
    private Dialog postshare;

    /**
     * Comment dialog built by commentmdload; each open creates a new Dialog and replaces this
     * reference, together with the comment list fields further down.
     */
    private Dialog addcomment;

    /**
     * Shared by istaggedload and iseditedpostview. Both inflate dialog_post_taglist and fill the
     * tagged* fields below, so opening one replaces the other's views and adapter.
     */
    private Dialog showtaggeduserslist;

    /**
     * Edit dialog from editpost; editpostvolley closes it only after the server responds, so a
     * failed save leaves it open for another try.
     */
    private Dialog showeditpost;

    //video player
    public SimpleExoPlayer player;

    /**
     * Rebuilt by every PostViewHolder.bind call, so this always holds the factory from the most
     * recent bind on any holder, not from the row being played.
     */
    private DataSource.Factory mediaDataSourceFactory;

    /**
     * Track selection objects are recreated in each bind from the bandwidth meter below and handed
     * to the new player; the fields just keep the latest set.
     */
    private DefaultTrackSelector trackSelector;
    private TrackSelection.Factory videoTrackSelectionFactory;

    /**
     * One DefaultBandwidthMeter per bind, shared by the data source factory and the adaptive track
     * selection created in the same call.
     */
    private BandwidthMeter bandwidthMeter;

    //profile share link request
    StringRequest shareprofilelinkurl;
    /**
     * Refresh spinners of the tag or edit-history dialog and of the reaction list dialog. Their
     * loaders start them before sending and stop them in both the success and the error listener.
     */
    SwipeRefreshLayout taggedswipe, swipelike;
    /**
     * Pull-to-refresh of the comment dialog, bound to the bottom edge in commentmdload to match
     * that dialog's reversed list.
     */
    SwipyRefreshLayout dgcmtmSwipeRefreshLayout;

    //view of dialog of like nd comment
    TextView taggedblannktext, cmtdocommenttext, likedoliketext;
    /**
     * Empty-state image and text of the three list dialogs. They are hidden when a dialog opens,
     * shown when its first page comes back empty, and hidden again when it has rows.
     */
    ImageView taggedblankimg, cmtdocommentimage, likedolikeimage;
    /**
     * Comment input field; commenthandlervolley clears it once the server answers, whether or not
     * the reply says success.
     */
    TextInputEditText diatxtcomment1;
    ImageButton sendcomment;

    /**
     * Header of the shared list dialog: istaggedload writes the lbl50 label here, iseditedpostview
     * writes the edit-history label.
     */
    TextView taggeduserlisthead;
    /**
     * recyclerViewcmt is the reaction list in likeload; taggedlist serves both the tag and the
     * edit-history dialogs. The comment list uses dgcmtrecyclerView, declared further down.
     */
    RecyclerView recyclerViewcmt, taggedlist;
    /**
     * One adapter per dialog kind. Each is replaced by a fresh empty adapter when its dialog
     * opens, on refresh and, for comments, after a comment is posted, which discards earlier rows.
     */
    AdapterLikeCommentShare taggedreadapter, dgcmtreadapter, dglikereadapter;
    /**
     * Backing lists given to the adapters above; the loaders fill them only through each adapter's
     * add method.
     */
    List<likecommentshare> taggedarraytList, dgcmtcommentList, dglikeshowList;

    /**
     * Set when a tag or edit-history page comes back empty or the request fails. While true,
     * scrolling to the bottom requests nothing; opening the dialog again or pulling to refresh
     * resets it.
     */
    public boolean islasttagged = false;
    public boolean istaggedload = false;
    /**
     * Page size and next offset for the tag and edit-history lists. The offset grows by the limit
     * after each non-empty page, giving 0, 10, 20 and so on.
     */
    public int taggedlimit = 10, taggedoffset = 0;

    /**
     * One loading flag for every paged list in the adapter: friend suggestions, statuses, photo
     * grid, tags, edit history, reactions and comments. Scroll handlers set it before asking for a
     * further page and every loader clears it in both listeners, so a pending request in one list
     * also holds back scroll loads in another.
     */
    public boolean islodingdatapost = false;

    //post comments paging
    public boolean dgcmtislast = false;
    /**
     * Comment paging: limit 10, offset reset to 0 on open, on refresh and after a comment is
     * posted, then advanced by 10 per non-empty page.
     */
    public int dgcmtlimit = 10, dgcmtoffset = 0;

    //post likes paging
    public boolean dglikeislast = false;
    /**
     * Reaction-list paging, kept the same way as the comment counters but reset only by likeload
     * and its refresh.
     */
    public int dglikelimit = 10, dglikeoffset = 0;

    //friend suggestion, status and photo grid
    String urlsearchknownpeople;
    /**
     * Endpoints for the friend-status strip and for the photo-grid card, both requested from
     * onBindViewHolder when those row kinds bind.
     */
    String urlloadfriendstatus;
    String urlloadphotogrid;

    //for edit post
    String postediturl;
    /**
     * Labels for privacy ids 0 to 3, looked up with Integer.valueOf on the post's privacy string.
     * An id outside 0..3 makes get throw IndexOutOfBoundsException, and a non-numeric id makes
     * valueOf throw NumberFormatException.
     */
    public ArrayList<String> privacylist;

    //For Svr call
    private String likeurl;
    //for deleteposturl
    String deleteposturl;
    //for removeposttag
    String removeposttag;
    //for reportposturl
    String reportposturl;
    /**
     * Display size read once in the constructor; screenheight sets the height of the short-video
     * media frame at the end of onBindViewHolder.
     */
    public int screenheight, scrrenwidth;
    /**
     * Built once in the constructor and shared by showloading and stoploading. Requests that
     * overlap share it, so the first one to answer dismisses it while the others may still be
     * pending.
     */
    private ProgressDialog loaddialog;

    /**
     * Stores the caller's identity strings, builds every endpoint by appending a script name to
     * R.string.urlapi, and prepares the privacy labels and screen size. The application context
     * behind mCtx must be app_alwaysrun, because the request queue and the language map both come
     * from it; any other application class makes the casts throw ClassCastException.
     */
    public AdapterPost(Context mCtx, List<post> postList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String cardselector) {
        this.mCtx = mCtx;
        this.postList = postList;

        this.userseccode = userseccode;
        AdapterPost.sellangcode = sellangcode;

        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;

        this.cardselector = cardselector;

        // Requests go through the app's shared Volley request queue.
        volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();

        // Each endpoint is the shared base string plus a fixed script name; every request in this
        // adapter goes out as a POST with form parameters built in getParams.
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

        // Created once here; showloading only resets its message, flags and visibility before each
        // use.
        loaddialog = new ProgressDialog(mCtx);

        privacylist = new ArrayList<>();
        // The four labels come from the language map under keys privacy0 to privacy3, so a label's
        // index in privacylist equals its privacy id.
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "0"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "1"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "2"));
        privacylist.add(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("privacy" + "3"));

        //get display metrics
        DisplayMetrics metrics = mCtx.getApplicationContext().getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        scrrenwidth = metrics.widthPixels;
    }

    /**
     * Short toast on the adapter's context, used for save, share and comment validation messages.
     */
    public void MessageBox(String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // cardselector fixes the layout for every row alike: 'shortvideo' inflates the short-video
        // card, any other value the standard card. Both layouts must contain every view id
        // PostViewHolder looks up, or findViewById returns null and later calls throw.
        if (cardselector.equals("shortvideo")) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_post_shortvideo, parent, false);
            return new PostViewHolder(layout);
        } else {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_post, parent, false);
            return new PostViewHolder(layout);
        }
    }


    /**
     * Reads the post at position and branches on its isfirstitem marker: 'yes' draws the header
     * card, 'suggestfriend', 'statusfriend' and 'showphotogrid' draw strips with their own nested
     * adapters, and any other value draws a full post. After the branch, link handling, the
     * YouTube thumbnail and the SearchAllVideo and shortvideo overrides run for every row kind.
     * Holders are recycled, so each branch sets the visibility of every card section itself
     * instead of relying on layout defaults.
     */
    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {
        //getting the post of the specified position
        post post2 = postList.get(position);
        // posttype selects the media section further down: 'no' for text, 'image', 'video', or
        // anything else, which hides the video and text.
        final String posttype = post2.getposttype();
        // This holds the post body text, not a type; the complaint branch replaces it with a
        // header line followed by the body.
        String postType = post2.getposttext();
        final String postfilename = post2.getfilename();
        final String postTime = post2.getposttime();
        final String username = post2.getusername();
        final String userpropic = post2.getuserpropic();
        final String privacyid = post2.getprivacyid();
        final String oripostid = post2.getoripostid();
        final String isfirstitem = post2.getisfirstitem();
        // Name of the screen that produced the row. It chooses which Activity cast the compose
        // card uses, whether the banner shows, how the photo grid is laid out, and whether the
        // SearchAllVideo stripped-down look applies.
        final String  callfromclass =  post2.getcallfromclass();
        final String  oripostidcs = post2.getoripostid();
        final String  horiid = post2.gethoriid();
        final String  postusrtype = post2.getpostusrtype();
        final String  isyoutubelink = post2.getisyoutubelink();

        // Header row: compose card, optional banner and profile-completion card, all drawn from
        // app-wide state rather than from the post model.
        if(isfirstitem.equals("yes")) {
            // The header has no video, yet bind still runs with this fixed stream path so the
            // holder gets a player and its button listeners like any other row. bind prepares the
            // player with playWhenReady false, so nothing starts by itself here.
            Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
            System.out.println("my bola url " + uri);
            holder.bind(uri, oripostid, postType, position,callfromclass);

            // Every other card section is hidden first, because a recycled holder may still show
            // the previous row's variant.
            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.VISIBLE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);
            post2.gethoriid();

            // Only rows from the horizontal feed or the money screen show the banner. Its image is
            // urlapivertpic plus 'eng' plus the language code plus '.png', fetched with memory and
            // network caching off so a changed image is loaded on every bind.
            if (callfromclass.equals("AdapterHoriFeed") || callfromclass.equals("BolaMoney")) {
                holder.image_post_rate_card.setVisibility(View.VISIBLE);

                 String url = mCtx.getString(R.string.urlapivertpic) + "eng" + sellangcode + ".png";
                Picasso.with(mCtx)
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.image_post_rate_card);

                holder.image_post_rate_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the banner opens the bolapostadd base string with the language
                        // code appended, in myreqfun's browser view; mCtx must be an Activity for
                        // that cast.
                        String url = mCtx.getString(R.string.bolapostadd) + sellangcode;
                        myreqfun myfun = new myreqfun(mCtx, (Activity) mCtx);
                        myfun.showbrowserurl(url, "Bola");
                    }
                });

            } else {
                holder.image_post_rate_card.setVisibility(View.GONE);
            }

            // -----------------------------------------------------------
            final String isCompleteProfile = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprofile();
            final String iscompleteprodetail = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprodetail();
            final String isCompletePhoto = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprophoto();
            final String isCompleteCovPhoto = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprocovphoto();
            final String completePercentage = ((app_alwaysrun) mCtx.getApplicationContext()).getcompletepercentage();
            final String isverifieduser = ((app_alwaysrun) mCtx.getApplicationContext()).getisverifieduser();

            // Each 'yes' flag hides its own reminder view; no branch here makes them visible
            // again, so their shown state comes from the layout.
            if (isCompleteProfile.equals("yes")) {
                holder.profilecompletecard.setVisibility(View.GONE);
            }

            if (iscompleteprodetail.equals("yes")) {
                holder.profilecompletetext.setVisibility(View.GONE);
            }

            if (isCompletePhoto.equals("yes")) {
                holder.profilecompletetextpic.setVisibility(View.GONE);
            }

            if (isCompleteCovPhoto.equals("yes")) {
                holder.profilecompletetextcoverpic.setVisibility(View.GONE);
            }

            if (isverifieduser.equals("yes")) {
                holder.isverifiedshow.setVisibility(View.GONE);
            }

            // completePercentage must be an integer string such as '60'; a value like '60.5' or an
            // empty string makes parseInt throw NumberFormatException. The result is passed
            // straight to the progress bar.
            int score = Integer.parseInt(completePercentage);
            int roundScore = (int) Math.ceil(score);

            holder.number_progress_bar.setProgress(roundScore);

            // add post using menu auto click
            holder.addpostcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls addpostauto on the hosting Activity chosen by callfromclass. For
                    // 'profile' and 'AdapterHoriFeed' the first cast is tried and any exception,
                    // such as a ClassCastException when the host is homenew, falls back to
                    // homenew; if that cast also fails the exception escapes the click.
                    if(callfromclass.equals("profile")){
                        try {
                            ((profile) mCtx).addpostauto();
                        } catch(Exception e) {
                            ((homenew) mCtx).addpostauto();
                        }

                    }

                    // VerticalFeed and BolaMoney hosts are cast with no fallback, so the row must
                    // come from a screen that really is that class.
                    if(callfromclass.equals("VerticalFeed")){
                        ((VerticalFeed) mCtx).addpostauto();
                    }

                    if(callfromclass.equals("AdapterHoriFeed")){
                        try {
                            ((home) mCtx).addpostauto();
                        } catch(Exception e) {
                            ((homenew) mCtx).addpostauto();
                        }

                    }

                    if(callfromclass.equals("BolaMoney")){
                        ((BolaMoney) mCtx).addpostauto();
                    }

                }
            });

            // The active user's own small avatar: urlapiprofpic plus the user code and a fixed
            // file suffix, uncached. 'User' accounts get a person placeholder while loading and on
            // error; every other type gets a building icon.
            if (actvusertype.equals("User")) {

                String videopath = mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_sm.jpg";
                Picasso.with(mCtx)
                        .load(videopath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(holder.postaddpostimage);
            } else {
                String videopath = mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_sm.jpg";
                Picasso.with(mCtx)
                        .load(videopath)
                        .error(R.drawable.ic_account_balance_black_48dp)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_account_balance_black_48dp)
                        .transform(new CircleTransform())
                        .into(holder.postaddpostimage);
            }

            // Header texts come from the language map under fixed label keys; a missing key gives
            // null, which setText shows as empty.
            holder.postaddposttext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl36"));
            holder.profilecompletetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl37"));
            holder.profilecompletetextpic.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl38"));
            holder.profilecompletetextcoverpic.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl39"));
            holder.isverifiedshow.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl39verify"));
            // Opens the user's own profile with 'myprofile'. iscallmyprofilecomplete takes
            // priority, so isverifiedshow is added only when the profile details are complete and
            // the account is still unverified; when both flags are 'yes' neither extra is sent.
            holder.profilecompletecard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, profile.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", userseccode);
                    intent.putExtra("profileusrname",profileusrname);
                    intent.putExtra("actvusercode",actvusercode);
                    intent.putExtra("actvusertype",actvusertype);
                    intent.putExtra("actvusername",actvusername);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    intent.putExtra("calltypedt", "myprofile");
                    // Large avatar path: the same base and user code as the small one, with the
                    // _lg suffix instead.
                    intent.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_lg.jpg");
                    intent.putExtra("actprousername", actvusername);

                    intent.putExtra("profileusrcode", actvusercode);
                    intent.putExtra("profileusrid", "0");
                    intent.putExtra("profileusrtype", actvusertype);

                    if (iscompleteprodetail.equals("no")) {
                        intent.putExtra("iscallmyprofilecomplete", "yes");
                    }
                    else if (isverifieduser.equals("no")) {
                        intent.putExtra("isverifiedshow", "yes");
                    }
                    mCtx.startActivity(intent);
                }
            });

            // On the profile screen the completion card is hidden regardless of the completion
            // flags.
            if(callfromclass.equals("profile")){
                holder.profilecompletecard.setVisibility(View.GONE);
            }


            // -----------------------------------------------------------

        }
        else if(isfirstitem.equals("suggestfriend")) {

            // Suggestion row: every card starts hidden, and friendsuggestioncard appears only when
            // loaddataallknownpeople gets a non-empty first page back.
            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            // The heading differs for personal ('User') and business accounts; both texts come
            // from the language map.
            if (actvusertype.equals("User")) {
                holder.suggestedfrdtextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindsuggestion"));
            }else{
                holder.suggestedfrdtextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindsuggestionbusiness"));
            }

            // set recyclerview properties
            holder.recyclerViewsearchallimage.setHasFixedSize(false);
            //Layout Managers:
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewsearchallimage.setLayoutManager(layoutManager);
            holder.recyclerViewsearchallimage.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewsearchallimage.setNestedScrollingEnabled(true);

            // Each bind builds a new list and SearchUserAdapter, so scrolling this row off screen
            // and back refetches the suggestions from offset 0.
            holder.sugfrdList = new ArrayList<>();
            holder.sugfrdAdapter = new SearchUserAdapter(mCtx, holder.sugfrdList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "suggestfriend");
            holder.sugfrdAdapter.setData(holder.sugfrdList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.sugfrdAdapter);
            holder.recyclerViewsearchallimage.setAdapter(scaleInAnimationAdapter);
            // Paging state lives on the holder, so each suggestion strip keeps its own offset and
            // end flag, while the loading flag stays adapter-wide.
            holder.islastfriendsuggest = false;
            holder.limitfriendsuggest = 10;
            holder.offsetfriendsuggest = 0;

            // First request with limit 10 and offset 0; 'first' also tells the response handler to
            // decide the card's visibility.
            loaddataallknownpeople(holder.limitfriendsuggest, holder.offsetfriendsuggest, "first", holder);

            //Set the Scroll Listeners
            holder.recyclerViewsearchallimage.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // onScrolled runs on any movement, not only at the end of the strip, so every
                    // scroll asks for the next page whenever the last page hasn't arrived and no
                    // list in the adapter is loading. The flag set here is cleared in both
                    // listeners of loaddataallknownpeople.
                    if (holder.islastfriendsuggest == false && islodingdatapost == false) {
                        islodingdatapost = true;
                        loaddataallknownpeople(holder.limitfriendsuggest, holder.offsetfriendsuggest, "second", holder);
                    }
                }
            });

        }

        else if(isfirstitem.equals("statusfriend")) {

            // Status row: after every section is cleared, only satusshowcard is shown, and
            // loadfriendstatus fills its adapter.
            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            holder.satusshowcard.setVisibility(View.VISIBLE);
            holder.statusapptextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindstatus"));

            // set recyclerview properties
            holder.recyclerViewstatusfriend.setHasFixedSize(false);
            //Layout Managers:
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewstatusfriend.setLayoutManager(layoutManager);
            holder.recyclerViewstatusfriend.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewstatusfriend.setNestedScrollingEnabled(true);

            // A new StatusUserAdapter per bind; loadfriendstatus puts a placeholder item at its
            // start before the network rows arrive.
            holder.stsaddList = new ArrayList<>();
            holder.stsaddAdapter = new StatusUserAdapter(mCtx, holder.stsaddList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, callfromclass);
            holder.stsaddAdapter.setData(holder.stsaddList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.stsaddAdapter);
            holder.recyclerViewstatusfriend.setAdapter(scaleInAnimationAdapter);
            holder.islaststatusadd = false;
            holder.limitstatusadd = 10;
            holder.offsetstatusadd = 0;

            // First status page with limit 10 and offset 0.
            loadfriendstatus(holder.limitstatusadd, holder.offsetstatusadd, "first", holder);

            //Set the Scroll Listeners
            holder.recyclerViewstatusfriend.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });



        }

        else if(isfirstitem.equals("showphotogrid")) {

            // Photo-grid row: the same reset of every section, then only showphotogrid is shown.
            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            holder.showphotogrid.setVisibility(View.VISIBLE);

            // set recyclerview properties
            holder.recyclerViewphotogrid.setHasFixedSize(false);
            //Layout Managers:
            if(callfromclass.equals("profile")) {
                // On the profile screen the grid scrolls as one horizontal row; everywhere else it
                // wraps into three columns.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerViewphotogrid.setLayoutManager(layoutManager);
            }else{
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
                holder.recyclerViewphotogrid.setLayoutManager(gridLayoutManager);
            }
            holder.recyclerViewphotogrid.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewphotogrid.setNestedScrollingEnabled(true);

            holder.photogridList = new ArrayList<>();
            // The original post id, horizontal id and poster type go to the adapter and, in the
            // same order, to loadphotgrid, where they are sent as profileusrcode, profileusrid and
            // profileusrtype.
            holder.photogridAdapter = new PhotGridAdapter(mCtx, holder.photogridList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, callfromclass, oripostidcs, horiid, postusrtype);
            holder.photogridAdapter.setData(holder.photogridList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.photogridAdapter);
            holder.recyclerViewphotogrid.setAdapter(scaleInAnimationAdapter);
            holder.islastphotogrid = false;
            holder.limitphotogrid = 10;
            holder.offsetphotogrid = 0;

            loadphotgrid(holder.limitphotogrid, holder.offsetphotogrid, "first", holder,callfromclass, oripostidcs, horiid, postusrtype);

            //Set the Scroll Listeners
            holder.recyclerViewphotogrid.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }

        else {

            // Full post: the code below reads post2's fields and sets each view explicitly, since
            // a recycled holder may still carry the previous post's text, images and listeners.
            final String iseditedpost = post2.getiseditedpost();

            holder.edithistorytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshow"));

            // Posts marked as edited show a link that pauses any video and opens the edit-history
            // dialog; other posts hide the link.
            if(iseditedpost.equals("yes")){
                holder.edithistorytext.setVisibility(View.VISIBLE);
                holder.edithistorytext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pausevideo(holder,posttype);
                        iseditedpostview(holder,position);
                    }
                });
            }
            else{
                holder.edithistorytext.setVisibility(View.GONE);
            }

            // Complaint posts get a header line built from the department, village, taluka and
            // district, joined by ' / ' and wrapped in asterisks, then a blank line and the
            // original body. The holder applies WhatsappViewCompat formatting to this text view.
            if(post2.getpostinfotype().equals("complaint")){
                String texttopost = post2.getposttext();
                texttopost = "*"+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("postshowcomplaint")+ post2.getdepartmenttype() + " / "  + post2.getvillage() + " / " + post2.gettaluka() + " / " + post2.getdistrict() + "*" + "\n\n" + texttopost ;
                postType =  texttopost;
            }

            holder.cardpost.setVisibility(View.VISIBLE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            // Verified badges for the outer post and, separately, for the inner original of a
            // shared post.
            final String ispostverify = post2.getispostverify();
            final String issharedpostverify = post2.getissharedpostverify();

            if (ispostverify.equals("yes")) {
                holder.verifypostimg.setVisibility(View.VISIBLE);
            } else {
                holder.verifypostimg.setVisibility(View.GONE);
            }

            //if shared post is verified

            if (issharedpostverify.equals("yes")) {
                holder.verifyshpostimg.setVisibility(View.VISIBLE);
            } else {
                holder.verifyshpostimg.setVisibility(View.GONE);
            }


            final String isaprovepost = post2.getisaprovepost();

            // Any value other than 'no' is treated as a pending tag approval: the yes/no controls
            // appear, and the value itself is sent as oripostid to removetagaprove together with
            // the choice.
            if(!isaprovepost.equals("no")){
                holder.tagaprovecntrl.setVisibility(View.VISIBLE);
                holder.aprovetagedpost.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("verifyposttext"));
                holder.aprovetagyes.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes"));
                holder.aprovetagno.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no"));

                holder.aprovetagyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pausevideo(holder,posttype);
                        removetagaprove(holder,position,"yes",isaprovepost);
                    }
                });
                holder.aprovetagno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pausevideo(holder,posttype);
                        removetagaprove(holder,position,"no",isaprovepost);
                    }
                });
            }
            else{
                holder.tagaprovecntrl.setVisibility(View.GONE);
            }

            final String istagged = post2.getistagged();
            final String shistagged = post2.getshistagged();
            final String istaggednames = post2.getistaggednames() + "...";

            // The tag link and names show only when istagged is '1'; otherwise their text is
            // cleared so a recycled holder drops the old names. The names string always gets '...'
            // appended, so 'x, y' is shown as 'x, y...'.
            if (istagged.equals("1")) {
                String viewtag = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("viewtag");
                holder.istaggedbuttext.setText(viewtag);
                holder.istaggedbuttext.setVisibility(View.VISIBLE);
                holder.istaggedbutimg.setVisibility(View.VISIBLE);
                holder.istaggedbuttextname.setText(istaggednames);
                holder.istaggedbuttextname.setVisibility(View.VISIBLE);
            } else {
                holder.istaggedbuttext.setVisibility(View.GONE);
                holder.istaggedbuttext.setText("");
                holder.istaggedbutimg.setVisibility(View.GONE);
                holder.istaggedbuttextname.setVisibility(View.GONE);
                holder.istaggedbuttextname.setText("");
            }

            // The shared-post tag line shows the same istaggednames string as the outer line, not
            // a separate list for the original.
            if (shistagged.equals("1")) {
                String viewtag = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("viewtag");
                holder.shistaggedbuttext.setText(viewtag);
                holder.shistaggedbuttext.setVisibility(View.VISIBLE);
                holder.shistaggedbutimg.setVisibility(View.VISIBLE);
                holder.shistaggedbuttextname.setText(istaggednames);
                holder.shistaggedbuttextname.setVisibility(View.VISIBLE);
            } else {
                holder.shistaggedbuttext.setVisibility(View.GONE);
                holder.shistaggedbuttext.setText("");
                holder.shistaggedbutimg.setVisibility(View.GONE);
                holder.shistaggedbuttextname.setVisibility(View.GONE);
                holder.shistaggedbuttextname.setText("");
            }

            // All six tag views open the same dialog; istaggedload decides which post id the
            // tagged users are loaded for.
            holder.istaggedbuttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.istaggedbutimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.istaggedbuttextname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });


            holder.shistaggedbuttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.shistaggedbutimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.shistaggedbuttextname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });

            // Only privacy ids '2' and '3' show the share icon and label; '0', '1' and any other
            // value hide both.
            if (privacyid.equals("2") || privacyid.equals("3")) {
                holder.postshareimage.setVisibility(View.VISIBLE);
                holder.postsharetext.setVisibility(View.VISIBLE);
            } else {
                holder.postshareimage.setVisibility(View.GONE);
                holder.postsharetext.setVisibility(View.GONE);
            }


            final String isshared = post2.getisshared();
            final String postanonomous = post2.getpostanonomous();

            // An unshared anonymous post shows 'Anonymous' as author; a tagged post adds the
            // addedtagpost phrase after the name.
            if (isshared.equals("0") && postanonomous.equals("1")) {
                holder.postusername.setText("Anonymous");
            } else {
                if (istagged.equals("1")) {
                    holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("addedtagpost"));
                } else {
                    holder.postusername.setText(username);
                }
            }

            // Shared post: the outer name describes the share, while the inner block shows the
            // original author, time, privacy label and caption.
            if (isshared.equals("1")) {

                holder.shareposttext.setVisibility(View.VISIBLE);
                holder.viewsharepost.setVisibility(View.VISIBLE);
                holder.sharepostpropic.setVisibility(View.VISIBLE);
                holder.sharepostusername.setVisibility(View.VISIBLE);
                holder.shareposttimestamp.setVisibility(View.VISIBLE);
                holder.sharepostprivacyshow.setVisibility(View.VISIBLE);

                // Sharing one's own post, detected by equal user ids and equal user types on both
                // levels, uses 'shareown' unless the post is anonymous; every other case uses
                // 'sharenotown'.
                if (post2.getpostuserid().equals(post2.getshpostuserid()) && post2.getpostusrtype().equals(post2.getshpostusrtype())) {
                    if (postanonomous.equals("1")) {
                        holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharenotown"));
                    } else {
                        holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("shareown"));
                    }
                } else {
                    holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharenotown"));
                }

                // An anonymous post hides the original author's name in the inner block as well.
                if (postanonomous.equals("1")) {
                    holder.sharepostusername.setText("Anonymous");
                } else {
                    if (shistagged.equals("1")) {
                        holder.sharepostusername.setText(post2.getshrusername() + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("addedtagpost"));
                    } else {
                        holder.sharepostusername.setText(post2.getshrusername());
                    }
                }

                // Time of the original post, parsed as 'yyyy-MM-dd HH:mm:ss' in the device's
                // default time zone; a null string leaves time at 0, the start of the epoch.
                final String shposttime = post2.getshposttime();

                long time = 0;
                if (shposttime != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = sdf.parse(shposttime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    time = date.getTime();
                }
                // getRelativeDateTimeString gives a relative phrase such as N hours ago with a
                // clock time, counting in seconds at the smallest, and switches to an absolute
                // date once the moment is more than a week back; FORMAT_ABBREV_ALL shortens the
                // words.
                String timeAgo = DateUtils.getRelativeDateTimeString(mCtx,
                        time,
                        DateUtils.SECOND_IN_MILLIS,
                        DateUtils.WEEK_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_ALL).toString();
                holder.shareposttimestamp.setText(timeAgo);
                // shprivacyid has to be '0' to '3' to index privacylist.
                holder.sharepostprivacyshow.setText(privacylist.get(Integer.valueOf(post2.getshprivacyid())));

                // Anonymous originals load the avatar path with a fixed word appended, so the real
                // picture isn't requested; the error and placeholder icons cover a missing image.
                if (postanonomous.equals("1")) {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic() + "anonimous";

                    Picasso.with(mCtx)
                            .load(videopath)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.ic_account_circle_black_24dp)
                            .placeholder(R.drawable.ic_account_circle_black_24dp)
                            .transform(new CircleTransform())
                            .into(holder.sharepostpropic);

                } else {
                    // Placeholders follow the original poster's type: a person icon for 'User', a
                    // building icon otherwise.
                    if (post2.getshpostusrtype().equals("User")) {

                        String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic();

                        Picasso.with(mCtx)
                                .load(videopath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.ic_account_circle_black_24dp)
                                .placeholder(R.drawable.ic_account_circle_black_24dp)
                                .transform(new CircleTransform())
                                .into(holder.sharepostpropic);
                    } else {

                        String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic();
                        Picasso.with(mCtx)
                                .load(videopath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.ic_account_balance_black_48dp)
                                .placeholder(R.drawable.ic_account_balance_black_48dp)
                                .transform(new CircleTransform())
                                .into(holder.sharepostpropic);
                    }
                }

                // Empty caption: the text view stays visible but its layout height is forced to 5
                // pixels and the toggle is hidden.
                if (post2.getshposttext().equals("")) {
                    holder.shareposttext.setVisibility(View.VISIBLE);
                    holder.shareposttext.setText("");
                    holder.buttonToggle1.setVisibility(View.GONE);
                    // keep only a thin empty text row
                    ViewGroup.LayoutParams params = holder.shareposttext.getLayoutParams();
                    params.height = 5;
                    holder.shareposttext.setLayoutParams(params);

                } else {
                    // A non-empty caption starts fully expanded. Replacing '#' with the fixed link
                    // prefix makes hashtags look like web URLs, so setlink later in this method
                    // picks them up as clickable links.
                    holder.shareposttext.setVisibility(View.VISIBLE);
                    holder.shareposttext.setMaxLines(Integer.MAX_VALUE);
                    holder.buttonToggle1.setVisibility(View.GONE);

                    String texttopost = post2.getshposttext();
                    String texttoshow = texttopost.replace("#", "http://ht.");
                    holder.shareposttext.setText(texttoshow);
                    int counter = StringUtils.countMatches(post2.getshposttext(), "\n");
                    // Long captions collapse to 3 lines behind a read-more toggle: more than 160
                    // characters or more than 5 line breaks. Six short lines have 5 breaks and
                    // stay open; seven lines have 6 and collapse. The length test uses the
                    // original caption, before the '#' replacement.
                    if(post2.getshposttext().length() > 160|| counter > 5){
                        holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                        holder.shareposttext.setMaxLines(3);
                        holder.buttonToggle1.setVisibility(View.VISIBLE);
                        holder.shareposttext.setAnimationDuration(750L);
                        holder.shareposttext.setInterpolator(new OvershootInterpolator());
                        holder.shareposttext.setExpandInterpolator(new OvershootInterpolator());
                        holder.shareposttext.setCollapseInterpolator(new OvershootInterpolator());
                        holder.buttonToggle1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                holder.buttonToggle1.setText(holder.shareposttext.isExpanded() ? "more" : "less");
                                holder.shareposttext.toggle();
                            }
                        });

                        // This listener replaces the one set just above, so a tap collapses or
                        // expands the caption and switches the toggle between the readmore and
                        // readless labels.
                        holder.buttonToggle1.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {

                                if (holder.shareposttext.isExpanded()) {
                                    holder.shareposttext.collapse();
                                    holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                                } else {

                                    holder.shareposttext.expand();
                                    holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless"));
                                }
                            }
                        });
                    }
                }

            } else {

                // Unshared post: the whole inner block is hidden.
                holder.shareposttext.setVisibility(View.GONE);
                holder.buttonToggle1.setVisibility(View.GONE);
                holder.viewsharepost.setVisibility(View.GONE);
                holder.sharepostpropic.setVisibility(View.GONE);
                holder.sharepostusername.setVisibility(View.GONE);
                holder.shareposttimestamp.setVisibility(View.GONE);
                holder.sharepostprivacyshow.setVisibility(View.GONE);
            }

            // Same parsing and relative formatting as the shared block, applied to the outer
            // post's time; a null time leaves 0.
            long time = 0;

            if (postTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(postTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                time = date.getTime();
            }

            String timeAgo = DateUtils.getRelativeDateTimeString(mCtx,
                    time,
                    DateUtils.SECOND_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL).toString();

            holder.posttimestamp.setText(timeAgo);
            // privacyid indexes privacylist, so only '0' to '3' are valid here.
            holder.postprivacyshow.setText(privacylist.get(Integer.valueOf(privacyid)));

            // Outer avatar. The anonymous case appends a fixed word to the path; no cache policy
            // is set, so unlike the shared avatar Picasso may reuse a cached image.
            if (isshared.equals("0") && postanonomous.equals("1")) {

                String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic + "Anonymous";

                Picasso.with(mCtx)
                        .load(videopath)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(holder.postpropic);
            } else {
                if (post2.getpostusrtype().equals("User")) {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic;

                    Picasso.with(mCtx)
                            .load(videopath)
                            .error(R.drawable.ic_account_circle_black_24dp)
                            .placeholder(R.drawable.ic_account_circle_black_24dp)
                            .transform(new CircleTransform())
                            .into(holder.postpropic);

                } else {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic;

                    Picasso.with(mCtx)
                            .load(videopath)
                            .error(R.drawable.ic_account_balance_black_48dp)
                            .placeholder(R.drawable.ic_account_balance_black_48dp)
                            .transform(new CircleTransform())
                            .into(holder.postpropic);

                }
            }

            // final so the share listeners below capture the text as displayed, including any
            // complaint header added above.
            final String texttopost = postType;

            // Empty body hides both the text and its toggle.
            if (texttopost.equals("")) {
                holder.posttext.setVisibility(View.GONE);
                holder.buttonToggle.setVisibility(View.GONE);
            } else {

                // Starts at 15sp and uncollapsed. The '#' replacement turns hashtags into
                // link-shaped text that setlink's click handler sends to search.
                holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
                holder.posttext.setVisibility(View.VISIBLE);
                holder.posttext.setMaxLines(Integer.MAX_VALUE);
                holder.buttonToggle.setVisibility(View.GONE);

                holder.posttext.setText(texttopost.replace("#","http://ht."));
                int counter = StringUtils.countMatches(texttopost, "\n");
                // Bodies over 270 characters or with more than 15 line breaks collapse to 3 lines
                // behind a read-more toggle. Shorter ones switch to 36sp and centered text, so a
                // 40-character greeting shows large in the middle of the card.
                if(postType.length() > 270 || counter > 15) {

                    holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                    holder.posttext.setMaxLines(3);
                    holder.buttonToggle.setVisibility(View.VISIBLE);
                    holder.posttext.setAnimationDuration(750L);
                    holder.posttext.setInterpolator(new OvershootInterpolator());
                    holder.posttext.setExpandInterpolator(new OvershootInterpolator());
                    holder.posttext.setCollapseInterpolator(new OvershootInterpolator());
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            holder.buttonToggle.setText(holder.posttext.isExpanded() ? "more" : "less");
                            holder.posttext.toggle();
                        }
                    });

                    // As with the shared caption, this listener replaces the one above; only the
                    // collapse/expand version stays active.
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (holder.posttext.isExpanded()) {
                                holder.posttext.collapse();
                                holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                            } else {

                                holder.posttext.expand();
                                holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless"));
                            }
                        }
                    });
                }
                else{
                    // Centering uses setTextAlignment on API 17 (JELLY_BEAN_MR1) and above, and
                    // gravity on older versions where text alignment isn't available.
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        holder.posttext.setGravity(Gravity.CENTER);
                    }
                }

            }

            // Text-only post: a 'load' view event is sent on each bind, and the views label starts
            // empty until postuihandle fills it later in this method.
            if (posttype.equals("no")) {

                if(isyoutubelink.equals("1")) {
                    viewhandlervolley(oripostid, actvusercode, actvusertype, "load");
                    holder.postviewsinfo.setVisibility(View.VISIBLE);
                    holder.postviewsinfo.setText("");
                }
                else{
                    holder.postviewsinfo.setVisibility(View.INVISIBLE);
                    viewhandlervolley(oripostid, actvusercode, actvusertype, "load");
                    holder.postviewsinfo.setVisibility(View.VISIBLE);
                    holder.postviewsinfo.setText("");
                }

                // Media containers are hidden, but a player is still bound with the fixed stream
                // path so the row's player controls have listeners.
                holder.main_media_frame.setVisibility(View.GONE);
                holder.postvideo.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.GONE);

                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else if (posttype.equals("image")) {

                // Image post: sends a 'load' event, hides the video and shows the horizontal image
                // strip.
                viewhandlervolley(oripostid,actvusercode,actvusertype,"load");
                holder.postviewsinfo.setVisibility(View.VISIBLE);
                holder.postviewsinfo.setText("");

                holder.main_media_frame.setVisibility(View.GONE);
                holder.postvideo.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.VISIBLE);

                // postfilename must be a JSON array of objects with a 'url' key; each url becomes
                // a postimage. Malformed JSON is only logged, so the strip keeps whatever adapter
                // the holder had before.
                try {
                    JSONArray array = new JSONArray(postfilename);
                    ArrayList<postimage> arrayList = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject displobj =   array.getJSONObject(i);
                        String urldispla = displobj.getString("url");

                        postimage prsome = new postimage(urldispla);
                        arrayList.add(prsome);
                    }

                    // A new image adapter and horizontal layout manager on every bind, holding the
                    // urls exactly as given in the JSON.
                    AdapterPostImage adapter = new AdapterPostImage(mCtx, arrayList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
                    holder.postimagemulti.setLayoutManager(mLayoutManager);
                    holder.postimagemulti.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else if (posttype.equals("video")) {

                // Video post: no view event here; the player listener set in bind reports 'load'
                // and 'view' once playback passes 1 and 5 seconds.
                holder.postviewsinfo.setVisibility(View.VISIBLE);
                holder.postviewsinfo.setText("");

                String oriposturl = "";


                // Only the last 'url' in the array is kept; a name such as 'clip.mp4' is later
                // used without its extension.
                try {
                    JSONArray array = new JSONArray(postfilename);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject displobj =   array.getJSONObject(i);
                        String urldispla = displobj.getString("url");
                        oriposturl = urldispla;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                holder.main_media_frame.setVisibility(View.VISIBLE);
                holder.postvideo.setVisibility(View.VISIBLE);
                holder.postimagemulti.setVisibility(View.GONE);

                // HLS playlist path: the urlapipostvid base, the name without '.mp4', a fixed
                // segment, the name again and '.m3u8'. For 'clip.mp4' that is base + 'clip' +
                // fixed segment + 'clip.m3u8'. An empty array leaves both name parts empty.
                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + oriposturl.replace(".mp4","") +  "/fa60d93e4d07c65ef30a34c20" + oriposturl.replace(".mp4","") + ".m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else {

                // Unknown types hide the video view and the body text, even though the text was
                // set above.
                holder.postvideo.setVisibility(View.GONE);
                holder.posttext.setVisibility(View.GONE);
            }

            // handle the views updation

            postuihandle(holder,position);

            // Like option for the post and comment

            holder.postdoliketext.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Long press opens the six-reaction picker instead of toggling the plain like.
                    reactload(holder,position);
                    return true;
                }
            });

            holder.postdoliketext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap toggles the plain 'like' through likeophandle's non-dialog path, which
                    // removes an existing reaction of any kind rather than switching it to like.
                    String status = "like";
                    likeophandle(holder,position,status,"no");

                }
            });

            holder.postdolikeimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    reactload(holder,position);
                    return true;
                }
            });

            holder.postdolikeimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = "like";
                    likeophandle(holder,position,status,"no");
                }
            });

            // show the comment model
            holder.postcommentimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video is paused before any dialog or screen opens over the card; pausevideo
                    // does nothing for other post types.
                    pausevideo(holder,posttype);
                    commentmdload(holder, position);

                }
            });


            holder.postcommenttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pausevideo(holder,posttype);
                    commentmdload(holder, position);
                }
            });


            holder.postshareimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    // privacyid is passed as the share option, so the post's privacy decides
                    // between text-only and screenshot sharing in sharepostwhatsapp.
                    sharepostwhatsapp(oripostid,posttype,privacyid,texttopost,holder,position,isyoutubelink);

                }
            });

            holder.postsharetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    sharepostwhatsapp(oripostid,posttype,privacyid,texttopost,holder,position,isyoutubelink);
                }
            });

            holder.postviewsinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The viewers list opens only for an owner: the active user's type and id must
                    // match either the outer poster or the original poster.
                    post postd = postList.get(position);
                    String actvusetyp = actvusertype;
                    String myuserid = postd.getmyuserid();

                    String postusetyp = postd.getpostusrtype();
                    String postusid = postd.getpostuserid();

                    String shpostusetyp = postd.getshpostusrtype();
                    String shpostusid = postd.getshpostuserid();

                    if( (actvusetyp.equals(shpostusetyp) && myuserid.equals(shpostusid)) || ( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) ) )  {
                        pausevideo(holder,posttype);
                        likeload(holder, position, "views");
                    }

                }
            });


            // Each reaction chip opens likeload for its own reaction; the 'views' list is reached
            // only through the owner-only views label above.
            holder.postlikeimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "like");
                }
            });

            holder.postliketext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "like");
                }
            });


            holder.postloveimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "love");
                }
            });

            holder.postlovetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "love");
                }
            });

            holder.posthahaimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "haha");
                }
            });

            holder.posthahatext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "haha");
                }
            });

            holder.postwowimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "wow");
                }
            });

            holder.postwowtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "wow");
                }
            });

            holder.postsadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "sad");
                }
            });

            holder.postsadtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "sad");
                }
            });


            holder.postangryimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "angry");
                }
            });

            holder.postangrytext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "angry");
                }
            });

            // The comment and share summary opens the separate share_comment_act screen, not the
            // in-adapter comment dialog.
            holder.postcommentsharetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pausevideo(holder,posttype);
                    sharecommentload(position);

                }
            });

            // Author taps open a profile unless the post is anonymous; 'own' means the outer
            // poster, 'share' the original poster of a shared post.
            holder.postpropic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("own", position);
                    }
                }
            });

            holder.postusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("own", position);
                    }

                }
            });
            holder.sharepostusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("share", position);
                    }

                }
            });
            holder.sharepostpropic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("share", position);
                    }

                }
            });

            holder.card_popup_menu.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {

                    // The menu is built on each tap, so its items follow the current model, for
                    // example the save title after a save changes issavedpost.
                    PopupMenu popup = new PopupMenu(mCtx, holder.card_popup_menu);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.menu_post_new);

                    MenuItem postedit = (MenuItem) popup.getMenu().findItem(R.id.postedit);
                    MenuItem postdelete = (MenuItem) popup.getMenu().findItem(R.id.postdelete);
                    MenuItem postreport = (MenuItem) popup.getMenu().findItem(R.id.postreport);
                    MenuItem posthide = (MenuItem) popup.getMenu().findItem(R.id.posthide);
                    MenuItem postlink = (MenuItem) popup.getMenu().findItem(R.id.postlink);
                    MenuItem postsave = (MenuItem) popup.getMenu().findItem(R.id.postsave);

                    // Private posts (privacy '0') hide the save item.
                    if(privacyid.equals("0")) {
                        postsave.setVisible(false);
                    }

                    // Saved state read when the menu opens; savedpostaction sends it and flips it
                    // after the response.
                    String issavedpost = postList.get(position).getissavedpost();

                    postedit.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostmenu"));
                    postdelete.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl40"));
                    postreport.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl41"));
                    posthide.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl42"));
                    postlink.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl43"));
                    if(issavedpost.equals("yes")){
                        postsave.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl44"));
                    }else{
                        postsave.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl45"));
                    }


                    post postd = postList.get(position);
                    String actvusetyp = actvusertype;
                    String myuserid = postd.getmyuserid();

                    String postusetyp = postd.getpostusrtype();
                    String postusid = postd.getpostuserid();

                    String shpostusetyp = postd.getshpostusrtype();
                    String shpostusid = postd.getshpostuserid();

                    String postoriid = postd.getoripostid();

                    String isshared_local = postd.getisshared();

                    // Edit is offered only to the outer poster, and only when the post isn't a
                    // share.
                    if( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) && !isshared_local.equals("1") ) {

                        postedit.setVisible(true);
                    } else {
                        postedit.setVisible(false);
                    }


                    // Owners at either level can delete; everyone else sees report and hide
                    // instead.
                    if( (actvusetyp.equals(shpostusetyp) && myuserid.equals(shpostusid)) || ( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) ) )  {

                        postdelete.setVisible(true);
                        postreport.setVisible(false);
                        posthide.setVisible(false);
                    }
                    else {

                        postdelete.setVisible(false);
                        postreport.setVisible(true);
                        posthide.setVisible(true);
                    }

                    // The link item shows only for privacy ids other than '0' and '1'.
                    if(privacyid.equals("0") || privacyid.equals("1")){
                        postlink.setVisible(false);
                    } else {
                        postlink.setVisible(true);
                    }

                    if(actvusertype.equals("User") ){

                    }else{

                    }

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {

                                // Delete asks for confirmation first; confirming sends deletepost
                                // with the id and position read when the menu opened.
                                case R.id.postdelete:
                                    pausevideo(holder,posttype);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                                    String mag =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl46");
                                    String yes =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                    String no =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");

                                    builder.setMessage(mag);
                                    builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                        public void onClick(DialogInterface dialog, int id) {

                                            pausevideo(holder,posttype);
                                            deletepost(postoriid,position);
                                        }
                                    });
                                    builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User cancelled the dialog
                                        }
                                    });

                                    builder.show();
                                    return true;

                                case R.id.postedit:
                                    pausevideo(holder,posttype);
                                    editpost(holder,position);
                                    return true;

                                case R.id.postlink:
                                    pausevideo(holder,posttype);
                                    sharemdload(holder,position);
                                    return true;

                                case R.id.postsave:
                                    pausevideo(holder,posttype);
                                    savedpostaction(holder,position,postoriid,issavedpost);
                                    return true;

                                // Report asks first; confirming sends 'report', and reportpost's
                                // reply dialog then sends 'hide' for the same post.
                                case R.id.postreport:
                                    pausevideo(holder,posttype);
                                    AlertDialog.Builder builderreport = new AlertDialog.Builder(mCtx);
                                    String reporttoit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl47");
                                    String yesreportit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                    String noreportit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");
                                    builderreport.setMessage(reporttoit);
                                    builderreport.setPositiveButton(yesreportit, new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                        public void onClick(DialogInterface dialog, int id) {
                                            reportpost(postoriid,"report",position);
                                        }
                                    });
                                    builderreport.setNegativeButton(noreportit, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User cancelled the dialog
                                        }
                                    });

                                    builderreport.show();

                                    return true;

                                // Hide skips confirmation; reportpost shows a notice whose OK
                                // button removes the row.
                                case R.id.posthide:
                                    // hide the post
                                    pausevideo(holder,posttype);
                                    reportpost(postoriid,"hide",position);

                                    return true;

                                default:
                                    break;
                            }
                            return false;
                        }
                    });

                    //displaying the popup
                    popup.show();

                }
            });

        }

        // Both text views get link handling on every row kind; only the outer text asks for a link
        // preview ('yes').
        setlink(holder.shareposttext, "",holder,"");
        setlink(holder.posttext, "yes",holder,"");


        post getid = postList.get(position);
        // YouTube video id for the thumbnail; it is used only when isyoutubelink is '1'.
        final String myvideo = getid.getyoutubevideoid();
        final  String url_video_get = myvideo;
        final String isyoutubelink_local = getid.getisyoutubelink();

        // Hidden first so the frame appears only after a thumbnail has actually loaded.
        holder.bola_youtube_frame.setVisibility(View.GONE);

        if(isyoutubelink_local.equals("1")) {
            // On success the loader gets the video id; when the thumbnail arrives the loader is
            // released and the frame shown, and on a thumbnail error the frame stays hidden.
            // Initialization failure leaves the frame hidden as well.
            holder.youTubeThumbnailView.initialize(youtube_player_api, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
                                                    final YouTubeThumbnailLoader youTubeThumbnailLoader) {


                    // setVideo starts fetching this id's thumbnail; the listener below receives
                    // the result.
                    youTubeThumbnailLoader.setVideo(url_video_get);

                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {

                            youTubeThumbnailLoader.release();
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.youTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.bola_youtube_frame.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            holder.bola_youtube_frame.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                }
            });

            // Both the play button and the overlay start the standalone YouTube player for this
            // id.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    youtubeplayerplay(url_video_get);
                }
            });

            holder.relativeLayoutOverYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    youtubeplayerplay(url_video_get);
                }
            });

        }
        else{
            holder.bola_youtube_frame.setVisibility(View.GONE);
        }

        if(actvusertype.equals("User") ) {
        }else{
        }

        post2.gethoriid();

        // check if callfromclass is searchallvideo
        if(callfromclass.equals("SearchAllVideo")){

            // Search-result video rows strip the card down to its media: author, tags, time,
            // shared block, reactions, actions, views and the seek buttons are all hidden.
            holder.tagaprovecntrl.setVisibility(View.GONE);
            holder.postusername.setVisibility(View.GONE);
            holder.verifypostimg.setVisibility(View.GONE);
            holder.postpropic.setVisibility(View.GONE);
            holder.card_popup_menu.setVisibility(View.GONE);
            holder.istaggedbuttext.setVisibility(View.GONE);
            holder.istaggedbutimg.setVisibility(View.GONE);
            holder.istaggedbuttextname.setVisibility(View.GONE);
            holder.posttimestamp.setVisibility(View.GONE);
            holder.postprivacyshow.setVisibility(View.GONE);

            holder.edithistorytext.setVisibility(View.GONE);
            holder.shareposttext.setVisibility(View.GONE);
            holder.buttonToggle1.setVisibility(View.GONE);
            holder.viewsharepost.setVisibility(View.GONE);
            holder.sharepostusername.setVisibility(View.GONE);
            holder.verifyshpostimg.setVisibility(View.GONE);
            holder.sharepostpropic.setVisibility(View.GONE);
            holder.shistaggedbuttext.setVisibility(View.GONE);
            holder.shistaggedbuttextname.setVisibility(View.GONE);
            holder.shistaggedbutimg.setVisibility(View.GONE);
            holder.shareposttimestamp.setVisibility(View.GONE);
            holder.sharepostprivacyshow.setVisibility(View.GONE);
            holder.postlikeimage.setVisibility(View.GONE);
            holder.postliketext.setVisibility(View.GONE);
            holder.postloveimage.setVisibility(View.GONE);

            holder.postlovetext.setVisibility(View.GONE);
            holder.posthahaimage.setVisibility(View.GONE);
            holder.posthahatext.setVisibility(View.GONE);
            holder.postwowimage.setVisibility(View.GONE);
            holder.postwowtext.setVisibility(View.GONE);
            holder.postsadimage.setVisibility(View.GONE);
            holder.postsadtext.setVisibility(View.GONE);
            holder.postangryimage.setVisibility(View.GONE);
            holder.postangrytext.setVisibility(View.GONE);
            holder.postcommentsharetext.setVisibility(View.GONE);
            holder.viewline.setVisibility(View.GONE);
            holder.postdolikeimage.setVisibility(View.GONE);
            holder.postdoliketext.setVisibility(View.GONE);
            holder.postcommentimage.setVisibility(View.GONE);
            holder.postcommenttext.setVisibility(View.GONE);
            holder.postshareimage.setVisibility(View.GONE);
            holder.postsharetext.setVisibility(View.GONE);
            holder.postviewsinfo.setVisibility(View.GONE);

            holder.exo_revind10.setVisibility(View.GONE);
            holder.exo_foreward10.setVisibility(View.GONE);


            // Assumes the card's layout params are FrameLayout params; any other parent makes the
            // cast throw. 3dp is converted to pixels and truncated, so at density 2.625 each
            // margin is 7 px.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.cardpost.getLayoutParams();
            Resources r = mCtx.getResources();
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            layoutParams.setMargins(px, px2, px3, px4);

            // Spinner hidden; bind's listener also skips showing it while these rows buffer.
            holder.loading.setVisibility(View.INVISIBLE);
        }

        // Short-video cards hide the text toggle and action labels, unmute through the unmute
        // button's handler, and set the media frame to the screen height minus a seventh of it, so
        // 2100 px gives 2100 - 300 = 1800 px.
        if(cardselector.equals("shortvideo") ) {

            holder.buttonToggle.setVisibility(View.GONE);
            holder.postdoliketext.setVisibility(View.GONE);
            holder.postcommenttext.setVisibility(View.GONE);
            holder.postsharetext.setVisibility(View.GONE);
            holder.exo_unmute_new.setVisibility(View.GONE);
            // callOnClick runs the handler that bind attached earlier in this method and sets the
            // volume to 1. For row kinds that skip bind, it runs whatever listener remains from
            // this holder's previous bind, if any.
            holder.exo_unmute_new.callOnClick();

            holder.main_media_frame_inner.getLayoutParams().height = screenheight - ( screenheight/7 );
            holder.main_media_frame_inner.requestLayout();

        }


    }

    /**
     * Opens the shared list dialog as an edit-history viewer for the post at post_position.
     * ismypostfinal is 'yes' when the active user owns the relevant level and is passed to
     * AdapterLikeCommentShare. Rows come from loaddataeditpost in pages of 10; pull-to-refresh
     * restarts at offset 0 and reaching the bottom loads the next page.
     */
    private void iseditedpostview(final PostViewHolder holder,final  int post_position) {
        final post cpostrpley = postList.get(post_position);

        final String myaccesstype2 = actvusertype;
        final String ostpostuserid = cpostrpley.getmyuserid();
        final String postusrtype = cpostrpley.getpostusrtype();
        final String postuserid = cpostrpley.getpostuserid();
        final String isshared = cpostrpley.getisshared();
        final String shpostusrtype = cpostrpley.getshpostusrtype();
        final String shpostuserid = cpostrpley.getshpostuserid();
        cpostrpley.getoripostid();
        final String ismypostfinal;
        // Owner test: a shared post is compared with its original poster, an unshared one with its
        // outer poster. The user id comes from the post model and the type from the adapter.
        if ((isshared.equals("1") && myaccesstype2.equals(shpostusrtype) && ostpostuserid.equals(shpostuserid))
                || (isshared.equals("0") && myaccesstype2.equals(postusrtype) && ostpostuserid.equals(postuserid))) {
            ismypostfinal = "yes";
        } else {
            ismypostfinal = "no";
        }
        // Full-screen AppTheme dialog with no title and a transparent window, so the layout draws
        // its own frame; tapping outside doesn't close it.
        showtaggeduserslist = new Dialog(this.mCtx, R.style.AppTheme);
        showtaggeduserslist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showtaggeduserslist.setContentView(R.layout.dialog_post_taglist);
        showtaggeduserslist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showtaggeduserslist.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        showtaggeduserslist.setCanceledOnTouchOutside(false);
        showtaggeduserslist.show();
        taggeduserlisthead = (TextView) showtaggeduserslist.findViewById(R.id.taggeduserlisthead);
        String posthistoryshow = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshow");
        taggeduserlisthead.setText(posthistoryshow);
        final String istagged = cpostrpley.getistagged();
        final String shistagged = cpostrpley.getshistagged();
        if (istagged.equals("1")) {
            cpostrpley.getoripostid();
        }
        if (shistagged.equals("1")) {
            cpostrpley.getshoripostid();
        }
        // History always loads for the outer post's id; the tag checks just above don't change it.
        final String oripostid = cpostrpley.getoripostid();
        taggedblankimg = (ImageView) showtaggeduserslist.findViewById(R.id.likedolikeimage);
        taggedblannktext = (TextView) showtaggeduserslist.findViewById(R.id.likedoliketext);
        taggedswipe = (SwipeRefreshLayout) showtaggeduserslist.findViewById(R.id.swipelike);
        taggedlist = (RecyclerView) showtaggeduserslist.findViewById(R.id.recyclerViewtagged);
        taggedlist.setHasFixedSize(true);
        taggedlist.setLayoutManager(new LinearLayoutManager(mCtx));
        taggedlist.setItemAnimator(new DefaultItemAnimator());
        // Resets the end flag, the shared loading flag and the adapter, dropping rows left over
        // from an earlier tag or history dialog.
        islasttagged = false;
        islodingdatapost = false;
        taggedarraytList = new ArrayList<>();
        taggedreadapter = new AdapterLikeCommentShare("editedpost", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname,ismypostfinal);
        taggedlist.setAdapter(taggedreadapter);
        taggedblankimg.setVisibility(View.GONE);
        taggedblannktext.setVisibility(View.GONE);
        taggedlimit = 10;
        taggedoffset = 0;
        final int taglimit = taggedlimit;
        final int tagoffset = taggedoffset;
        final String propostid = oripostid;
        loaddataeditpost(taglimit, tagoffset, "first", propostid, actvusercode, actvusertype,holder,post_position);
        // Refresh builds a new adapter and restarts from offset 0; the shared loading flag is
        // cleared even if another list's request is still running.
        taggedswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                islasttagged = false;
                islodingdatapost = false;
                taggedarraytList = new ArrayList<>();
                taggedreadapter = new AdapterLikeCommentShare("editedpost", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname,ismypostfinal);
                // Setting the taggedreadapter
                taggedlist.setAdapter(taggedreadapter);

                taggedblankimg.setVisibility(View.GONE);
                taggedblannktext.setVisibility(View.GONE);

                taggedlimit = 10;
                taggedoffset = 0;
                loaddataeditpost(taggedlimit, taggedoffset, "first", propostid, actvusercode, actvusertype,holder,post_position);
            }
        });
        taggedlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // At the bottom, the next page is requested unless the last page has arrived or
                // any list in the adapter is loading.
                if ((!islasttagged) && (!islodingdatapost)) {
                    islodingdatapost = true;

                    loaddataeditpost(taggedlimit, taggedoffset, "second", propostid, actvusercode, actvusertype,holder,post_position);

                }
            }
        });
    }
    /**
     * Sends the tag approval decision for posttagid. On any response, 'yes' hides the approval
     * controls and 'no' removes the row from postList. The loading dialog covers the screen until
     * a response or an error arrives.
     */
    private void removetagaprove(final PostViewHolder holder, final int position, final String aprovetype,final String posttagid) {
        StringRequest strReq = new StringRequest(Request.Method.POST, removeposttag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String result = response;
                result.equals("success");
                if(aprovetype.equals("yes")){
                    holder.tagaprovecntrl.setVisibility(View.GONE);
                }else{
                    postList.remove(position);
                    // Notifying the range from position to the end makes the rows after it rebind,
                    // so their click handlers capture their new positions.
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, postList.size());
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
                String unld="yes";
                Map<String, String> params = new HashMap<>();
                // Form body: the fixed unld flag, the value from isaprovepost as oripostid, and
                // the decision 'yes' or 'no'.
                params.put("unld",unld);
                params.put("oripostid",posttagid);
                params.put("aprovetype",aprovetype);

                return params;
            }

        };
        // 50-second timeout. retry rethrows the error, so Volley gives up on the first timeout or
        // failure and calls the error listener instead of resending.
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // Every request in this adapter empties the queue's cache before it is added; the queue
        // comes from the application object, so the clear reaches whatever else uses that queue.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(strReq);
    }

    /**
     * Fetches one page of edit-history rows (accesstype 'editedpost') from the shared
     * like/comment/share endpoint and adds them to taggedreadapter. A non-empty body must be a
     * JSON array of objects with the ten keys read below. An empty body marks the end and, on the
     * first page, shows the posthistoryshownofound text and image.
     */
    private void loaddataeditpost(final int limit, final int offset, final String calltime, final String oripostid, final String actvusercode, final String actvusertype,final PostViewHolder holder,final int position) {
        StringRequest strReq = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                taggedswipe.setRefreshing(false);
                Log.d("Response post", response.toString());

                // Any non-empty body moves the offset on by the limit, from 0 to 10 for example,
                // even if it parses to fewer rows; the next empty body then marks the end.
                if (!response.equals("")) {
                    islasttagged = false;
                    taggedoffset = taggedlimit + taggedoffset;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);

                            // getString throws JSONException for a missing key, which ends the
                            // loop and keeps the rows already added.
                            String oriid1 = json.getString("oriid");
                            String oripostid1 = json.getString("oripostid");
                            String usrtype1 = json.getString("usrtype");
                            String userid1 = json.getString("userid");
                            String time1 = json.getString("time");
                            String text1 = json.getString("text");
                            String username = json.getString("username");
                            String userpropic = json.getString("userpropic");
                            String userpropiclg = json.getString("userpropiclg");
                            String myuserid1 = json.getString("myuserid");



                            likecommentshare cpref = new likecommentshare(oriid1, oripostid1, usrtype1, userid1, time1, text1, username, userpropic, userpropiclg, myuserid1);
                            taggedreadapter.add(cpref);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    islasttagged = true;
                }

                if (calltime.equals("first")) {
                    taggedswipe.setRefreshing(false);
                    if (response.equals("")) {
                        String posthistoryshownofound = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshownofound");
                        taggedblannktext.setText(posthistoryshownofound);

                        taggedblannktext.setVisibility(View.VISIBLE);


                        taggedblankimg.setVisibility(View.VISIBLE);


                    } else {
                        taggedblankimg.setVisibility(View.GONE);


                        taggedblannktext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                taggedswipe.setRefreshing(false);
                // A failed request marks the list finished, so scrolling asks for nothing more
                // until a refresh or reopening the dialog.
                islasttagged = true;
                if (calltime.equals("first")) {
                    taggedswipe.setRefreshing(false);
                }

                islodingdatapost = false;

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld = "yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld", unld);
                // limit and offset are the arguments captured when the request was built, not the
                // fields' values when Volley sends it.
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                // accesstype selects the list on the shared endpoint: 'editedpost' here, 'tag',
                // 'like' and 'comment' in the other loaders.
                params.put("accesstype", "editedpost");
                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // Spinner on while the request runs; both listeners turn it off.
        taggedswipe.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(strReq);
    }

    /**
     * Edit post dialog
     */
    private void editpost(final PostViewHolder holder, final int position) {
        // Pre-fills the dialog with the stored post text and keeps that old text and the original
        // id for editpostvolley.
        showeditpost = new Dialog(this.mCtx, R.style.AppTheme);
        showeditpost.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showeditpost.setContentView(R.layout.dialog_post_edit);
        showeditpost.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showeditpost.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        showeditpost.setCanceledOnTouchOutside(false);
        showeditpost.show();
        post cpost = postList.get(position);
        final String posttext = cpost.getposttext();
        final  String editoripostid=cpost.getoripostid();
        TextView editpostdialoghead = (TextView) showeditpost.findViewById(R.id.txtfldpostedit);
         final   EditText editpost = (EditText) showeditpost.findViewById(R.id.txtfldpost1edit);
        Button editpostbutton = (Button) showeditpost.findViewById(R.id.checkpostbutedit);
        Button editpostbuttonclose = (Button) showeditpost.findViewById(R.id.checkpostbutclose);
        editpostdialoghead.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editposttext"));
        editpost.setText(posttext);
        editpostbutton.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostbut"));
        editpostbuttonclose.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostbutclose"));
        editpostbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The trimmed text is checked: empty shows editpostmsg; up to 4999 characters goes
                // on to editpostvolley if the device is online; 5000 or more shows lbl131. Offline
                // shows an alert with only an OK button and leaves the edit dialog open.
                final String txtcomposed = editpost.getText().toString().trim();
                if (txtcomposed.equals("") || txtcomposed.trim().isEmpty()) {
                    myreqfun.MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostmsg"));
                    editpost.requestFocus();
                } else if (!(txtcomposed != null && txtcomposed.length() > 4999)) {
                    if (myreqfun.haveNetworkConnection()) {
                        editpostvolley( holder, position,txtcomposed,posttext,editoripostid);

                    } else {
                        String internettitle = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("internettitle");
                        String internetcontent = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("internetcontent");
                        String okbut = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");
                        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                        builder.setTitle(internettitle);
                        builder.setMessage(internetcontent);
                        builder.setPositiveButton(okbut, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // You don't have to do anything here if you just
                                // want it dismissed when clicked
                            }
                        });

                        builder.show();
                    }
                } else {
                    String lbl131 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl131");
                    myreqfun.MessageBox(lbl131);
                    editpost.requestFocus();
                }
            }
        });
        editpostbuttonclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showeditpost.dismiss();
            }
        });
        // to prevent the scrolling problem of edittext
        editpost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While focused, the field asks its parent not to intercept touches, so a long
                // text scrolls inside the field; a scroll action hands interception back and is
                // consumed.
                if (editpost.hasFocus()) {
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

    }

    /**
     * Saves edited text for editoripostid, sending both the new and the old text. On response it
     * reapplies the bind-time length rule, reruns setlink, writes the new text into the post model
     * and shows the edit-history link. An error only hides the loading dialog and leaves the edit
     * dialog open.
     */
    private void editpostvolley(final PostViewHolder holder, final int position, final String newposttext, final String oldposttext, final String editoripostid) {
        StringRequest strReq = new StringRequest(Request.Method.POST, postediturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String result = response;
                result.equals("success");
                post cpost = postList.get(position);

                final String posttype = cpost.getposttype();

                cpost.getisyoutubelink();

                holder.posttext.setText(newposttext.replace("#", "http://ht."));
                int len = newposttext.length();
                int counter = StringUtils.countMatches(newposttext, "\n");

                // Over 270 characters or more than 15 line breaks collapses to 3 lines at 15sp;
                // alignment is reset to the view start here because the earlier, shorter text may
                // have been centered.
                if (len > 270 || counter > 15) {
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Do something for 17 and above versions
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    } else {
                        // do something for phones running an SDK before Jelly Beans
                        holder.posttext.setGravity(Gravity.LEFT);
                    }
                    String readmore = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                    holder.buttonToggle.setText(readmore);
                    holder.posttext.setMaxLines(3);
                    holder.buttonToggle.setVisibility(View.VISIBLE);
                    holder.posttext.setAnimationDuration(750L);
                    holder.posttext.setInterpolator(new OvershootInterpolator());
                    holder.posttext.setExpandInterpolator(new OvershootInterpolator());
                    holder.posttext.setCollapseInterpolator(new OvershootInterpolator());
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            holder.buttonToggle.setText(holder.posttext.isExpanded() ? "more" : "less");
                            holder.posttext.toggle();
                        }
                    });
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.posttext.isExpanded()) {
                                holder.posttext.collapse();
                                String readmore = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                                holder.buttonToggle.setText(readmore);
                            } else {
                                holder.posttext.expand();
                                String readless = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless");
                                holder.buttonToggle.setText(readless);
                            }
                        }
                    });

                } else {
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Do something for 17 and above versions
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        // do something for phones running an SDK before Jelly Beans
                        holder.posttext.setGravity(Gravity.CENTER);
                    }

                }
                // Links are detected again for the new text, which also refreshes or hides the
                // link preview.
                setlink(holder.posttext, "yes", holder, "");

                post postupdate = postList.get(position);

                // The model's text is updated so later binds and shares use the edited text.
                postupdate.setposttext(newposttext);
                postList.set(position, postupdate);

                holder.edithistorytext.setVisibility(View.VISIBLE);
                holder.edithistorytext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        pausevideo(holder, posttype);
                        iseditedpostview( holder, position);

                    }
                });

                // The edit dialog closes only after a response.
                showeditpost.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld="yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld",unld);
                params.put("newposttext",newposttext);
                params.put("oldposttext",oldposttext);
                params.put("editoripostid",editoripostid);

                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        volleyqueue.add(strReq);
    }

    /**
     * Starts the standalone YouTube player for filelink at 100 ms in. The two true flags are the
     * library's autoplay and lightbox-mode arguments. mCtx must be an Activity.
     */
    private void youtubeplayerplay(String filelink) {
        Boolean autoplay = true;
        Boolean playfullscreen = true;
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                (Activity) mCtx, youtube_player_api, filelink, 100,
                autoplay, playfullscreen);
        mCtx.startActivity(intent);
    }

    /**
     * Loads one page of photo-grid tiles (postid and latestimage) into the holder's
     * photogridAdapter, using the paging fields stored on the holder. The profile arguments carry
     * the row's original post id, horizontal id and poster type. An empty body marks the holder's
     * grid finished.
     */
    private void loadphotgrid(final int limit,final  int offset,final String calltime,final  PostViewHolder holder,final  String callfromclass,final String profileusrcode,final String profileusrid,final String profileusrtype) {
        StringRequest strReq = new StringRequest(Request.Method.POST, urlloadphotogrid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.print("Response post grid " + response.toString());

                if (!response.equals("")) {

                    holder.islastphotogrid = false;
                    // Offset grows by the holder's limit: 0, 10, 20.
                    holder.offsetphotogrid = holder.limitphotogrid + holder.offsetphotogrid;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String postid1= json.getString("postid");
                            String latestimage1 = json.getString("latestimage");

                            photogridlist cpref = new photogridlist(postid1, latestimage1);
                            holder.photogridAdapter.add(cpref);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    holder.islastphotogrid = true;
                }
                // Cleared in both listeners so the shared flag doesn't stay set after this request
                // ends.
                islodingdatapost=false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                 islodingdatapost=false;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld = "yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld", unld);
                // The active user's type and code identify the viewer; the profile fields carry
                // the row's post ids.
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("usertype", actvusertype);
                params.put("usercode", actvusercode);
                params.put("callfromclass", callfromclass);
                params.put("profileusrcode", profileusrcode);
                params.put("profileusrid", profileusrid);
                params.put("profileusrtype", profileusrtype);

                return params;
            }

        };
        // Same no-retry policy as the other requests: a 50-second timeout, after which the error
        // listener runs.
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        volleyqueue.add(strReq);

    }

    /**
     * Fills the status strip. On the first call a placeholder item marked 'yes' goes in before the
     * request, so it sits first; if the first response is empty an item marked 'empty' follows it.
     * Non-empty responses add one item marked 'no' per user, with counts and latest image, and
     * move the holder's offset on.
     */
    private void loadfriendstatus(final int limitdata, final int offsetdata, final String calltime, final PostViewHolder holder) {
        if(calltime.equals("first")){
            // Added before the request is sent, so the placeholder shows even when the request
            // fails.
            statuslist temp = new statuslist("yes","","","","","","","","","");
            holder.stsaddAdapter.add(temp);
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlloadfriendstatus, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.print("Response post fdsfd df dsf dsf " + response.toString());
                if (response.equals("")) {
                    if(calltime.equals("first")){
                        // Only the first call adds the 'empty' marker; a later empty page just
                        // ends the paging.
                        statuslist temp = new statuslist("empty", "", "", "", "", "", "", "", "", "");
                        holder.stsaddAdapter.add(temp);
                    }
                    holder.islaststatusadd = true;
                } else {
                    holder.islaststatusadd = false;
                        // Offset grows by the limit per non-empty page, from 0 to 10 after the
                        // first.
                        holder.offsetstatusadd = holder.offsetstatusadd + holder.limitstatusadd;
                    String usrid, usrname, usrtype, userpic, statuscount, ischeck,statuslatestimage,statuscountview,statuscountnoview;
                    JSONArray jArray;
                    JSONObject json_data;
                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            usrid = json_data.getString("usrid");
                            usrname = json_data.getString("usrname");
                            usrtype = json_data.getString("usrtype");
                            userpic = json_data.getString("userpropic");
                            statuscount = json_data.getString("statuscount");
                            ischeck = json_data.getString("ismystatus");
                            statuslatestimage = json_data.getString("latestimage");
                            statuscountview = json_data.getString("statuscountview");
                            statuscountnoview = json_data.getString("statuscountnoview");
                            statuslist so = new statuslist("no", usrid, usrname, usrtype, userpic, statuscount, ischeck, statuslatestimage, statuscountview, statuscountnoview);
                            holder.stsaddAdapter.add(so);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitdata));
                params.put("offset", String.valueOf(offsetdata));
                params.put("calltime", calltime);
                params.put("usertype", actvusertype);
                params.put("usercode", actvusercode);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(stringRequest);
    }

    /**
     * Requests friend suggestions (issuggestfriend 'yes') and adds taguserlist rows to the
     * holder's sugfrdAdapter. The first call decides the card's visibility; later calls only page,
     * and paging ends when a body comes back empty.
     */
    private void loaddataallknownpeople(final int limitdata, final int offsetdata, final String calltime, final PostViewHolder holder) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlsearchknownpeople, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                if (response.equals("")) {
                    holder.islastfriendsuggest = true;
                } else {
                    holder.islastfriendsuggest = false;
                    holder.offsetfriendsuggest = holder.offsetfriendsuggest + holder.limitfriendsuggest;
                    String usrid, usrname, usrtype, usrimage, usraddress;
                    JSONArray jArray;
                    JSONObject json_data;
                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            usrid = json_data.getString("usrid");
                            usrname = json_data.getString("usrname");
                            usrtype = json_data.getString("usrtype");
                            usrimage = json_data.getString("userpropic");
                            usraddress = json_data.getString("usraddress");
                            taguserlist so = new taguserlist(usrid, usrname, usrtype, usrimage, usraddress);
                            holder.sugfrdAdapter.add(so);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only the first call toggles the card: shown for data, hidden for an empty body.
                // A failed first request leaves it hidden as onBindViewHolder set it.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        holder.friendsuggestioncard.setVisibility(View.GONE);
                    } else {
                        holder.friendsuggestioncard.setVisibility(View.VISIBLE);
                    }
                }
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitdata));
                params.put("offset", String.valueOf(offsetdata));
                params.put("calltime", calltime);
                // Suggestions are keyed by userseccode, not by actvusercode.
                params.put("usercode", userseccode);
                params.put("issuggestfriend", "yes");

                return params;
            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(stringRequest);
    }

    /**
     * Makes web URLs in textview clickable and routes each tap by substring tests in order:
     * document links open a viewer page in the in-app browser, map links open with ACTION_VIEW,
     * app share links are decoded from their i and t query parameters into the matching screen,
     * hashtag links go to search, and anything else opens in the in-app browser. When
     * showprevstatus is 'yes' and profilecall isn't 'yes', the first suitable URL in the text also
     * gets a preview card.
     */
    protected void setlink(ExpandableTextView textview, String showprevstatus, AdapterPost.PostViewHolder holder,String profilecall) {

        // linkify attaches BetterLinkMovementMethod to the text view; the click listener replaces
        // the default open-link action, and returning true marks the tap as handled.
        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textview);
        movementMethod.setOnLinkClickListener( (tvw, url) -> {

                        // Order matters: a URL matching several tests takes the first branch, so a
                        // share link that also contains '.pdf' opens as a document.
                        if (url.contains(".pdf")){
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                            mrf.showbrowserurl("http://app-host.example/doc_viewer_gnxugxrugbrt/Home.php?fl="+url,"Bola");


                        }else if (url.contains("goo.gl/maps/")){
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mCtx.startActivity(i);


                        }else if (url.contains(".example/link/index.php")){
                            String urlvalidcheck=url;
                            if (!urlvalidcheck.startsWith("http://") && !urlvalidcheck.startsWith("https://"))
                                urlvalidcheck = "http://" + urlvalidcheck;


                            Uri uri = Uri.parse(urlvalidcheck);
                            String idback = uri.getQueryParameter("i");
                            String typeback = uri.getQueryParameter("t");

                            // A share link needs a non-empty i other than '0' and a t among bs,
                            // pr, po, mo, jo, co and ca. Links missing i or t are only copied to
                            // the clipboard; links with both but a rejected value do nothing.
                            if (idback != null && typeback != null && !idback.isEmpty() && !typeback.isEmpty()) {
                                if (!idback.equals("0") && (typeback.equals("bs") || typeback.equals("pr") || typeback.equals("po")
                                        || typeback.equals("mo") || typeback.equals("jo") || typeback.equals("co")
                                        || typeback.equals("ca")) && "yes".equals("yes")) {
                                // 'po' opens PostView with the id as postid and issharedlink
                                // 'yes'.
                                if (typeback.equals("po")) {
                                    Intent intent = new Intent(mCtx, PostView.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("postid", idback);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);

                                } else if (typeback.equals("pr") || typeback.equals("bs")) {
                                    // 'pr' and 'bs' resolve the profile through the server first;
                                    // loadshareprofilelinkurl starts the profile screen when data
                                    // comes back.
                                    loadshareprofilelinkurl(idback,typeback);
                                } else if (typeback.equals("mo")) {

                                    // 'mo' and 'jo' open their screens with issharedlink 'yes' and
                                    // don't use the id.
                                    Intent intent = new Intent(mCtx, BolaMoney.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                } else if (typeback.equals("jo")) {


                                    Intent intent = new Intent(mCtx, BolaJob.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                } else if (typeback.equals("co")) {


                                    // 'co' opens VerticalFeed with the fixed vertical id 46 and an
                                    // empty name.
                                    Intent intent = new Intent(mCtx, VerticalFeed.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("verticalname", "");
                                    intent.putExtra("verticalid", "46");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                }else if (typeback.equals("ca")) {
                                    // the id holds '@'-separated parts: link type, id, url, then the name words
                                    String s=idback;
                                    String fst="";
                                    String dsec="";
                                    String dthir="";
                                    String sname="";
                                    int i=0;
                                    // 'yes@12@x@Big@Day' gives fst 'yes', dsec '12', dthir 'x' and
                                    // sname 'Big Day'; parts after the fourth are joined with
                                    // single spaces.
                                    for (String aval : s.split("@")) {
                                        i++;
                                        if (i==1){
                                            fst=aval;
                                        }else if (i==2){
                                            dsec=aval;
                                        }else if (i==3){
                                            dthir=aval;
                                        }
                                        else if (i==4){
                                            sname=sname+aval;
                                        }
                                        else {
                                            sname=sname+" "+aval;
                                        }
                                    }

System.out.println("hi dksnds sdsns "+fst+" "+sname+" "+dsec+" "+dthir);

                                        // fst picks the target: 'yes' opens VerticalFeed, 'no' the
                                        // vertical screen at level one, '1' the same screen at a
                                        // deeper level, '2' and '3' a ProfileList subcategory, '4'
                                        // PostView for a subcategory, and '5' the in-app browser
                                        // at dthir. Any other value, '0' included, does nothing.
                                        if (fst.equals("yes")){
                                            Intent intent = new Intent(mCtx, VerticalFeed.class);
                                            intent.putExtra("sellangcode", sellangcode);
                                            intent.putExtra("usercode", userseccode);
                                            intent.putExtra("actvusercode", actvusercode);
                                            intent.putExtra("actvusertype", actvusertype);
                                            intent.putExtra("actvusername", actvusername);
                                            intent.putExtra("profileusrname", profileusrname);
                                            intent.putExtra("totalcount", "0");
                                            intent.putExtra("totalcountmsg", "0");
                                            intent.putExtra("verticalname", sname);
                                            intent.putExtra("verticalid", dsec);
                                            mCtx.startActivity(intent);
                                        }else if (fst.equals("no")){

                                            Intent intent = new Intent(mCtx, vertical.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("calltype", "subvertical");
                                        intent.putExtra("subname", sname);
                                        intent.putExtra("vertid", dsec);
                                        intent.putExtra("levelone", "yes");
                                        mCtx.startActivity(intent);

                                        }else if (!fst.equals("0")){
                                            if (fst.equals("1")){
                                                Intent intent = new Intent(mCtx, vertical.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("calltype", "subvertical");
                                                intent.putExtra("subname", sname);
                                                intent.putExtra("vertid", dsec);
                                                intent.putExtra("levelone", "no");
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("2")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                intent.putExtra("subcatidlink", fst);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("3")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                intent.putExtra("subcatidlink", fst);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("4")){

                                                Intent intent = new Intent(mCtx, PostView.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("postid", "0");
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("5")){
                                                myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                                                mrf.showbrowserurl(dthir,sname);
                                            }

                                        }

                                }

                                }
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Bola Post",  urlvalidcheck);
                                clipboard.setPrimaryClip(clip);
                            }

                        }else if (url.contains("http://ht.")){
                            // Removing the fixed prefix that replaced '#' leaves the tag word,
                            // which SearchAll gets as autosearchkey with isautoserach 'yes'.
                            String hashmodval=url.replace("http://ht.","");
                            Intent intent = new Intent(mCtx, SearchAll.class);
                            intent.putExtra("sellangcode", sellangcode);
                            intent.putExtra("usercode", userseccode);
                            intent.putExtra("actvusercode", actvusercode);
                            intent.putExtra("actvusertype", actvusertype);
                            intent.putExtra("actvusername", actvusername);
                            intent.putExtra("profileusrname", profileusrname);
                            intent.putExtra("totalcount", "");
                            intent.putExtra("totalcountmsg", "");
                            intent.putExtra("isautoserach", "yes");
                            intent.putExtra("autosearchkey", hashmodval);
                            mCtx.startActivity(intent);
                        }
                        else  if (url.contains("#")){
                            // A URL that still contains a raw '#' is searched as the whole string.
                            Intent intent = new Intent(mCtx, SearchAll.class);
                            intent.putExtra("sellangcode", sellangcode);
                            intent.putExtra("usercode", userseccode);
                            intent.putExtra("actvusercode", actvusercode);
                            intent.putExtra("actvusertype", actvusertype);
                            intent.putExtra("actvusername", actvusername);
                            intent.putExtra("profileusrname", profileusrname);
                            intent.putExtra("totalcount", "");
                            intent.putExtra("totalcountmsg", "");
                            intent.putExtra("isautoserach", "yes");
                            intent.putExtra("autosearchkey", url);
                            mCtx.startActivity(intent);
                        }
                        else {
                            // Any other link is copied to the clipboard and also opened in the
                            // in-app browser.
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                            mrf.showbrowserurl(url,"Bola");
                        }

                        return true;
                    }
                        ).setOnLinkLongClickListener((tvw, url) -> {
                    // Long press only copies the link and never opens it.
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post",  url);
                    clipboard.setPrimaryClip(clip);
                    return true;
                });



                    // The preview runs only for ordinary text; profilecall 'yes' skips the whole
                    // block and leaves the preview card as it was.
                    if (!profilecall.equals("yes")) {

                        if (showprevstatus.equals("yes")) {
                            System.out.println("sdnksndksd link set");

                            ArrayList<String> links = new ArrayList<String>();
                            String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&amp;@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&amp;@#/%=~_()|]";
                            Matcher m = Pattern.compile(regex).matcher(textview.getText().toString());
                            while (m.find()) {
                                String urlStr = m.group();
                                if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                                    urlStr = urlStr.substring(1, urlStr.length() - 1);
                                }
                                if (!(urlStr.contains(".example/link/index.php")) && !(urlStr.contains("//ht.")) && !(urlStr.contains("goo.gl"))) {
                                    links.add(urlStr);
                                }

                            }
                            // Only the first remaining URL gets a preview.
                            if (links.size() > 0){
                                holder.linkpreviewconst.setVisibility(View.VISIBLE);
                                holder.textViewlinktext.setText(links.get(0).toString());
                                final String linkurlpreview = holder.textViewlinktext.getText().toString();
                                // Tapping the preview frame opens that URL in the in-app browser.
                                holder.framewebviewlink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                                        mrf.showbrowserurl(linkurlpreview,"Bola");
                                    }
                                });
                                holder.textViewlinktext.setVisibility(View.GONE);
                                holder.textViewlinktextweb.setVisibility(View.GONE);
                                holder.previewGroup.setVisibility(View.GONE);
                                System.out.println("whkjwheejkwhe wew "+ linkurlpreview);

                                // URLs containing one of the listed host fragments go through the
                                // link-preview library; any other URL loads into the card's
                                // WebView.
                                if (stringContainsItemFromList(linkurlpreview, new String[]{"google","youtu","youtube","timesofindia","prajawani","lokmat","sarkarnama","esakal","loksatta","pudhari","digitaledition","dainikekmat","nandednewslive","dnaindia"})) {

                                    holder.previewGroup.setVisibility(View.GONE);
                                    // The callbacks may run off the main thread, so every view
                                    // change is posted through runOnUiThread; mCtx must be an
                                    // Activity.
                                    LinkUtil.getInstance().getLinkPreview(mCtx, linkurlpreview, new GetLinkPreviewListener() {

                                        @Override
                                        public void onSuccess(LinkPreview link) {
                                            try {
                                                ((Activity) mCtx).runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // Show the preview data
                                                        holder.previewGroup.setVisibility(View.VISIBLE);

                                                        // A null title, description or site name shows as
                                                        // empty text.
                                                        String linkTitle=link.getTitle()!=null?link.getTitle():"";
                                                        holder.titleTv.setText(linkTitle);

                                                        String linkDesc=link.getDescription()!=null?link.getDescription():"";
                                                        holder.descTv.setText(linkDesc);

                                                        String linkSiteName=link.getSiteName()!=null?link.getSiteName():"";
                                                        holder.siteTv.setText(linkSiteName);
                                                        // Uses the page's preview image when there is one,
                                                        // otherwise the launcher icon.
                                                        if (link.getImageFile() != null) {
                                                            try {
                                                                Glide.with(mCtx)
                                                                        .load(link.getImageFile())
                                                                        .into(holder.imgPreviewIv);
                                                            } catch (Exception e){

                                                            }
                                                        } else {
                                                            Glide.with(mCtx)
                                                                    .load(R.mipmap.ic_launcher)
                                                                    .into(holder.imgPreviewIv);
                                                        }

                                                    }
                                                });
                                            } catch (IllegalArgumentException e) {
                                            }


                                        }

                                        @Override
                                        public void onFailed(Exception e) {
                                            ((Activity) mCtx).runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // A failed preview hides the whole preview card.
                                                    holder.linkpreviewconst.setVisibility(View.GONE);
                                                }
                                            });

                                        }
                                    });
                                }else {

                                    // The WebView stays hidden until onPageFinished shows it; a
                                    // load error shows the plain URL text instead.
                                    // shouldOverrideUrlLoading keeps redirects inside this
                                    // WebView.
                                    holder.textViewlinktextweb.setVisibility(View.GONE);
                                    holder.textViewlinktextweb.setWebViewClient(new WebViewClient() {
                                        @Override

                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            view.loadUrl(url);

                                            return true;
                                        }

                                        @Override
                                        public void onPageFinished(WebView view, String url) {

                                            holder.textViewlinktextweb.setVisibility(View.VISIBLE);
                                            holder.textViewlinktext.setVisibility(View.GONE);
                                            holder.framewebviewlink.setVisibility(View.VISIBLE);

                                        }

                                        @Override
                                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                            holder.textViewlinktextweb.setVisibility(View.GONE);
                                            holder.textViewlinktext.setVisibility(View.VISIBLE);
                                            holder.framewebviewlink.setVisibility(View.VISIBLE);
                                        }


                                    });

                                    holder.textViewlinktextweb.loadUrl(linkurlpreview);
                                }


                            }else {
                                // No suitable URL: the card is hidden, since the holder may be
                                // recycled from a row that had a preview.
                                holder.linkpreviewconst.setVisibility(View.GONE);
                            }

                        } else {
                            System.out.println("sdnksndksd link set not");
                            holder.linkpreviewconst.setVisibility(View.GONE);
                        }
                    }

    }
    /**
     * Returns a listener that toasts the clicked view's tag; the view must carry a tag, or
     * toString throws NullPointerException.
     */
    View.OnClickListener viewClicked(final TextView textViewlinktag) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                Toast.makeText(mCtx.getApplicationContext(), p1.getTag().toString(), 1000).show();
            }
        };
    }
    /**
     * Returns true at the first item found anywhere inside inputStr, case-sensitively: 'abcdef'
     * with items {'xy', 'cd'} matches at the second item. An empty array returns false.
     */
    public static boolean stringContainsItemFromList(String inputStr, String[] items)
    {
        for(int i =0; i < items.length; i++)
        {
            if(inputStr.contains(items[i]))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Resolves a shared profile link by posting the link id with shareusertype 'User' for 'pr' or
     * 'Business' otherwise. Each returned object starts the profile screen, marked 'myprofile'
     * when the returned active user and shared user match in type and id. An empty body or a parse
     * error opens nothing.
     */
    private void loadshareprofilelinkurl(final String linkidnew, final String linktypechange) {

         shareprofilelinkurl=  new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        stoploading();
                        Log.d("Response post", response.toString());

                        if (!response.equals("")){
                            try {

                                JSONArray feedArray = new JSONArray(response);

                                for (int i = 0; i < feedArray.length(); i++) {
                                    JSONObject feedObj = feedArray.getJSONObject(i);

                                    String actvusertypeincld = feedObj.getString("actvusertype");
                                    String actvuserid = feedObj.getString("actvuserid");
                                    String shareusertype = feedObj.getString("shareusertype");
                                    String shareuserid = feedObj.getString("shareuserid");
                                    String shareusername = feedObj.getString("shareusername");
                                    String shareuserprofileurl = feedObj.getString("shareuserprofileurl");



                                    Intent intent = new Intent(mCtx, profile.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);

                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    // The comparison uses the ids the server returns, not the
                                    // adapter's fields.
                                    if (actvusertypeincld.equals(shareusertype) && actvuserid.equals(shareuserid)) {
                                        intent.putExtra("calltypedt", "myprofile");
                                    } else {
                                        intent.putExtra("calltypedt", "userprofile");
                                    }
                                    intent.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic)+shareuserprofileurl);

                                    intent.putExtra("actprousername", shareusername);
                                    intent.putExtra("profileusrcode", "0");
                                    intent.putExtra("profileusrid", shareuserid);
                                    intent.putExtra("profileusrtype", shareusertype);
                                    mCtx.startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
                params.put("actvusertype", actvusertype);
                params.put("actvusercode", actvusercode);
                // 'pr' resolves to a personal account, and the other accepted type ('bs') to a
                // business account.
                if (linktypechange.equals("pr")) {
                    params.put("shareusertype", "User");
                }else {
                    params.put("shareusertype", "Business");
                }
                params.put("shareuserid", linkidnew);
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

    //toggles the saved state of a post
    private void savedpostaction(final PostViewHolder holder, final int position, final String propostid, final String savedstatus) {

        // Sends the current saved state and, on any response, flips the model's issavedpost
        // between 'yes' and 'no'. lbl48 is shown when the post had been saved and lbl49 otherwise.
        // The menu reads the new value the next time it opens.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,savedposturladd,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post shared", response.toString());
                        System.out.println("saved post response "+response.toString());

                        stoploading();

                        response.equals("success");
                        String isnewsaved = "yes";

                        if(savedstatus.equals("yes")) {
                            isnewsaved = "no";

                            MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl48"));

                        }else{
                            MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl49"));
                        }

                        post p = postList.get(position);

                        p.setissavedpost(isnewsaved);

                        postList.set(position,p);

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        stoploading();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                // savedstatus is the state before the tap, so the server gets the old value.
                params.put("savedstatus", savedstatus);
                params.put("propostid", propostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                return params;
            }
        };

        // Add the request to the RequestQueue.

        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(stringRequest);
    }

    /**
     * Opens the tagged-users dialog. The owner check matches iseditedpostview: the original poster
     * for shared posts, the outer poster otherwise. The tag list loads for the outer id when
     * istagged is '1', else for '0', and shistagged '1' overrides it with the original's id, so a
     * post tagged at both levels lists the original's tags.
     */
    private void istaggedload(final PostViewHolder holder,int position) {

        post p = postList.get(position);

        String ismypostcheck="no";


        String actvusrtype = actvusertype;
        String actvuserid = p.getmyuserid();

        String postusrtype = p.getpostusrtype();
        String postusrid = p.getpostuserid();

        String isshared = p.getisshared();
        final String propostid;


        String shpostusrtype = p.getshpostusrtype();
        String shpostusrid = p.getshpostuserid();

        p.getoripostid();

        // Only '1' and '0' are checked; any other isshared value leaves ismypostcheck at 'no'.
        if (isshared.equals("1")) {
            if (actvusrtype.equals(shpostusrtype) && actvuserid.equals(shpostusrid)) {
                ismypostcheck = "yes";
            }
        } else if (isshared.equals("0")) {//is no shared
            if (actvusrtype.equals(postusrtype) && actvuserid.equals(postusrid)) {
                ismypostcheck = "yes";
            }
        }
        final String ismypostfinal = ismypostcheck;


        showtaggeduserslist = new Dialog(mCtx, R.style.AppTheme);
        showtaggeduserslist.requestWindowFeature(Window.FEATURE_NO_TITLE);


        showtaggeduserslist.setContentView(R.layout.dialog_post_taglist);

        showtaggeduserslist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = showtaggeduserslist.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogThemePost;


        showtaggeduserslist.setCanceledOnTouchOutside(false);
        showtaggeduserslist.show();
        //---change the header language-----s---s------------------------------------------------------------------------------------------
        taggeduserlisthead = (TextView) showtaggeduserslist.findViewById(R.id.taggeduserlisthead);
        String str1 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl50");
        taggeduserlisthead.setText(str1);
        //---change the header language-----s---s------------------------------------------------------------------------------------------


        //--------------------------------below post id is used to load the tagged users
        String istaggeded = p.getistagged(), shistagged = p.getshistagged();
        String addpropostid;

        // istagged and shistagged are the '1'/'0' strings from the post model.
        if (istaggeded.equals("1")) {
            addpropostid = p.getoripostid();
        } else {
            addpropostid = "0";
        }
        if (shistagged.equals("1")) {
            addpropostid = p.getshoripostid();
        }

        propostid = addpropostid;
        //--------------------------------above post id is used to load the tagged users


        taggedblankimg = (ImageView) showtaggeduserslist.findViewById(R.id.likedolikeimage);
        taggedblannktext = (TextView) showtaggeduserslist.findViewById(R.id.likedoliketext);
        taggedswipe = (SwipeRefreshLayout) showtaggeduserslist.findViewById(R.id.swipelike);
        taggedlist = (android.support.v7.widget.RecyclerView) showtaggeduserslist.findViewById(R.id.recyclerViewtagged);

        taggedlist.setHasFixedSize(true);

        taggedlist.setLayoutManager(new LinearLayoutManager(mCtx));
        taggedlist.setItemAnimator(new DefaultItemAnimator());


        islasttagged = false;
        islodingdatapost = false;
        taggedarraytList = new ArrayList<>();

        taggedreadapter = new AdapterLikeCommentShare("tag", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype,actvusername,profileusrname,ismypostfinal);

        taggedlist.setAdapter(taggedreadapter);
        taggedblankimg.setVisibility(View.GONE);
        taggedblannktext.setVisibility(View.GONE);
        taggedlimit = 10;
        taggedoffset = 0;
        // Locals with the same names and values as the fields; the listeners below use
        // AdapterPost.this to reach the fields explicitly.
        String actvusercode = this.actvusercode;
        String actvusertype = this.actvusertype;

        loaddatatagged(taggedlimit, taggedoffset, "first", propostid, actvusercode, actvusertype, holder, position);


        taggedswipe.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                islasttagged = false;
                islodingdatapost = false;
                taggedarraytList = new ArrayList<>();

                taggedreadapter = new AdapterLikeCommentShare("tag", mCtx, taggedarraytList, userseccode, sellangcode, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype,actvusername,profileusrname,ismypostfinal);

                taggedlist.setAdapter(taggedreadapter);
                taggedblankimg.setVisibility(View.GONE);
                taggedblannktext.setVisibility(View.GONE);
                taggedlimit = 10;
                taggedoffset = 0;

                loaddatatagged(taggedlimit, taggedoffset, "first", propostid, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype, holder, position);

            }
        });

        taggedlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                if (islasttagged == false && islodingdatapost == false) {
                    islodingdatapost = true;
                    loaddatatagged(taggedlimit, taggedoffset, "second", propostid, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype, holder, position);
                }
            }
        });

    }

    /**
     * Same paging, parsing and end handling as loaddataeditpost, with accesstype 'tag'; an empty
     * first page shows the lbl51 text.
     */
    private void loaddatatagged(final int lim, final int off, final String calltime,final String oripostid,final String actvusercode,final String actvusertype,final PostViewHolder holder,final int position) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, dgloadusrurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        taggedswipe.setRefreshing(false);
                        Log.d("Response post", response.toString());
                        if (!response.equals("")) {
                            islasttagged = false;

                            taggedoffset = taggedlimit + taggedoffset;
                            try {
                                JSONArray mainarry = new JSONArray(response);
                                for (int i = 0; i < mainarry.length(); i++) {
                                    JSONObject jobj = mainarry.getJSONObject(i);
                                    String oriid = jobj.getString("oriid");
                                    String oripostid = jobj.getString("oripostid");
                                    String usrtype = jobj.getString("usrtype");
                                    String userid = jobj.getString("userid");
                                    String time = jobj.getString("time");
                                    String text = jobj.getString("text");
                                    String username = jobj.getString("username");
                                    String userpropic = jobj.getString("userpropic");
                                    String userpropiclg = jobj.getString("userpropiclg");
                                    String myuserid = jobj.getString("myuserid");

                                    likecommentshare p = new likecommentshare(oriid, oripostid, usrtype, userid, time, text,username,userpropic,userpropiclg,myuserid);

                                    taggedreadapter.add(p);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            islasttagged = true;
                        }

                        if (calltime.equals("first")) {
                            taggedswipe.setRefreshing(false);
                            if (response.equals("")) {
                                taggedblannktext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl51"));
                                taggedblannktext.setVisibility(View.VISIBLE);
                                taggedblankimg.setVisibility(View.VISIBLE);
                            } else {
                                taggedblankimg.setVisibility(View.GONE);
                                taggedblannktext.setVisibility(View.GONE);
                            }

                        }

                        islodingdatapost = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        taggedswipe.setRefreshing(false);
                        islasttagged = true;

                        if (calltime.equals("first")) {
                            taggedswipe.setRefreshing(false);
                        }

                        islodingdatapost = false;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);

                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", "tag");

                return params;
            }

        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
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

        taggedswipe.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
    /**
     * Shows the six-reaction picker. Each icon calls likeophandle on the 'diag' path, which
     * replaces any existing reaction and then dismisses this dialog.
     */
    private void reactload(final PostViewHolder holder, final int position) {
        showreact = new Dialog(mCtx);
        showreact.requestWindowFeature(Window.FEATURE_NO_TITLE);


        showreact.setContentView(R.layout.dialog_post_react);

        showreact.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = showreact.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogThemeReact;

        showreact.show();


        ImageView like = (ImageView) showreact.findViewById(R.id.likereact);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"like","diag");
            }
        });

        ImageView love = (ImageView) showreact.findViewById(R.id.lovereact);
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"love","diag");
            }
        });

        ImageView haha = (ImageView) showreact.findViewById(R.id.hahareact);
        haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"haha","diag");
            }
        });

        ImageView wow = (ImageView) showreact.findViewById(R.id.wowreact);
        wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"wow","diag");
            }
        });

        // The local named angry holds the sadreact view and the one named sad holds angryreact;
        // each listener sends the reaction matching its view id.
        ImageView angry = (ImageView) showreact.findViewById(R.id.sadreact);
        angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"sad","diag");
            }
        });

        ImageView sad = (ImageView) showreact.findViewById(R.id.angryreact);
        sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               likeophandle(holder,position,"angry","diag");
            }
        });


    }

    //for delete
    private void deletepost(final String oridpostid, final int position){

        // Deletes by original id with type 'post'. Any response removes the row at the position
        // captured when the menu opened, then notifies the following range so those rows rebind.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,deleteposturl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());

                        stoploading();

                        response.equals("success");
                        postList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, postList.size());

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        stoploading();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("oripostid", oridpostid);
                params.put("type", "post");

                return params;
            }
        };

        // Add the request to the RequestQueue.

        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(stringRequest);

    }

    //for share
    private void sharepostwhatsapp(String shareoripostid,String sharetype,String sharemsgoption,String sharetextcap,PostViewHolder holder,int position,String sharerequestfrom) {

        // The share text is lbl52, up to the first 150 characters of the caption plus ' ......'
        // and two newlines, lbl53, then the public link with the post id, 't=po' and the language
        // code. A 400-character caption contributes characters 0 to 149; an empty caption adds
        // nothing.
        post p = postList.get(position);

        String sharepostusername ;
        // Watermark name: the original author for shared posts, otherwise the outer author.
        if(p.getisshared().equals("1")){
            sharepostusername = p.getshrusername();
        }else{
            sharepostusername = p.getusername();
        }

        String msg = "";
        msg+=((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl52");
        if(!sharetextcap.equals("")){

            int twintycap = (150<sharetextcap.length()) ? 150 :  sharetextcap.length();
            msg+=sharetextcap.substring(0, twintycap)+ " ......\n\n";
        }
        msg+=((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl53");
        msg+="https://www.sharelink.example/link/index.php?i="+shareoripostid+"&t=po"+"&l="+sellangcode;

        // Option '1' shares only the text through the system share sheet.
        if (sharemsgoption.equals("1")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.setType("text/plain");
            mCtx.startActivity(shareIntent);
        }
        //Share post Image

        else if (sharemsgoption.equals("2") || sharemsgoption.equals("3") || sharemsgoption.equals("4") || sharemsgoption.equals("5")) {
            // Options '2' to '5' capture the card as an image: the video frame from the
            // TextureView for video posts, otherwise a copy of the drawing cache, falling back to
            // drawing the card onto a new ARGB_8888 bitmap. Any capture failure leaves bitmap null
            // and the share goes out as text.
            Bitmap bitmap = null;
            // Written to a BolaCapture folder under the external storage root. mkdirs's result
            // isn't checked, so a folder that can't be created shows up as a write failure below.
            String file_path = Environment.getExternalStorageDirectory().toString();
            File dir = new File(file_path + "/BolaCapture");

            dir.mkdirs();

            // Random names run from Image-0.jpg to Image-9999.jpg; a repeated number overwrites
            // the older file.
            String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";

            File outFile = new File(dir, fileName);


            View v = holder.cardpost;

            v.setDrawingCacheEnabled(true);

            if ((sharetype.equals("video"))) {
                try {
                    // Expects the player view to render into a TextureView; any other surface
                    // makes the cast throw, the exception is swallowed and bitmap stays null.
                    TextureView view = (TextureView) holder.postvideo.getVideoSurfaceView();
                    bitmap = ScreenShott.getInstance().takeScreenShotOfTextureView(view);
                } catch (Exception e) {
                }

            } else if (v.getDrawingCache() != null) {
                try {
                    bitmap = Bitmap.createBitmap(v.getDrawingCache());
                } catch (Exception e) {
                    // drawing cache copy failed, draw the card onto a new bitmap instead
                    try {
                        System.out.println("not screenshot nfnnsds text");
                        bitmap = Bitmap.createBitmap(holder.cardpost.getWidth(), holder.cardpost.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        Drawable bgDrawable = holder.cardpost.getBackground();
                        if (bgDrawable != null) {
                            //has background drawable, then draw it on the canvas
                            bgDrawable.draw(canvas);
                        } else {
                            //does not have background drawable, then draw white background on the canvas
                            canvas.drawColor(Color.WHITE);
                        }

                        holder.cardpost.draw(canvas);
                    } catch (Exception e2) {
                        bitmap = null;
                    }
                }
            } else {
                try {
                    System.out.println("not screenshot nfnnsds text");
                    bitmap = Bitmap.createBitmap(holder.cardpost.getWidth(), holder.cardpost.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    Drawable bgDrawable = holder.cardpost.getBackground();
                    if (bgDrawable != null) {
                        //has background drawable, then draw it on the canvas
                        bgDrawable.draw(canvas);
                    } else {
                        //does not have background drawable, then draw white background on the canvas
                        canvas.drawColor(Color.WHITE);
                    }

                    holder.cardpost.draw(canvas);
                } catch (Exception e) {
                    bitmap = null;
                }
            }

            v.setDrawingCacheEnabled(false);

            boolean issaved = false;
            if (bitmap != null) {
                String addtext = sharepostusername;
                try {
                    // The author's name and app name are tiled across the image, then written as a
                    // quality-100 JPEG. Any Throwable, OutOfMemoryError included, sends the share
                    // as text.
                    Bitmap watermarkedbitmap = WatermarkBuilder
                            .create(mCtx, bitmap)
                            .loadWatermarkText(" "+addtext+" Bola ")
                            .setTileMode(true)
                            .getWatermark()
                            .getOutputImage();

                    FileOutputStream outStream1 = new FileOutputStream(outFile);
                    watermarkedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream1);
                    outStream1.flush();
                    outStream1.close();
                    issaved = true;

                } catch (Throwable e) {
                    issaved = false;
                    e.printStackTrace();
                }
            }

            Intent shareIntent = new Intent();
            if (issaved == false) {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.setType("text/plain");
            } else {
                // The file is offered through the app's FileProvider authority with read
                // permission granted to the receiving app; this string has to equal the provider's
                // declared authority or getUriForFile throws.
                Uri bmpUri = FileProvider.getUriForFile(mCtx, "com.branotor.bola.fileprovider", outFile);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }

            String title = "send";
            // Create intent to show chooser
            PackageManager pm = mCtx.getPackageManager();
            // A separate text/plain query finds share targets. Those whose package names contain
            // one of the four listed fragments are added to the chooser as extra labelled intents
            // that carry only the text.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            Intent Ischooser = Intent.createChooser(shareIntent, title);

            List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
            List<LabeledIntent> intentList = new ArrayList<>();
            for (int d = 0; d < resInfo.size(); d++) {
                // Extract the label and repackage it in a LabeledIntent
                ResolveInfo ri = resInfo.get(d);
                String packageName = ri.activityInfo.packageName;
                if (packageName.contains("android.email")) {
                    // email apps already appear as normal targets of shareIntent
                } else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms") || packageName.contains("android.gm")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    if (packageName.contains("twitter")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);

                    } else if (packageName.contains("facebook")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    } else if (packageName.contains("mms")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    } else if (packageName.contains("android.gm")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    }
                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));

                }
            }
            // convert intentList to array
            LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
            Ischooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            mCtx.startActivity(Ischooser);


        } else {
            // Any other option falls back to text-only sharing.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.setType("text/plain");
            mCtx.startActivity(shareIntent);
        }
    }

    /**
     * Sends 'report' or 'hide' for a post. A report reply shows lbl54 with a non-cancelable OK
     * that sends 'hide' for the same post, so a report ends in hiding too. A hide reply shows
     * lbl55, whose OK removes the row. Errors only close the loading dialog.
     */
    private void reportpost(final String oripostid, final String calltype, final int position) {


        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST, reportposturl,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post", response.toString());

                        stoploading();

                        if (response.equals("success")) {
                        } else {
                        }

                        // Handling depends on calltype; the reply body isn't checked.
                        if (calltype.equals("report")) {
                            String lblmsg = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl54");
                            String okbtn = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");

                            AlertDialog.Builder b = new AlertDialog.Builder(mCtx);
                            b.setMessage(lblmsg);
                            b.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    reportpost(oripostid, "hide", position);
                                }
                            });
                            b.setCancelable(false);
                            b.show();
                        }
                        if (calltype.equals("hide")) {
                            String lblmsg = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl55");
                            String okbtn = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");

                            AlertDialog.Builder b = new AlertDialog.Builder(mCtx);
                            b.setMessage(lblmsg);
                            b.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    postList.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, postList.size());
                                }
                            });
                            b.setCancelable(false);
                            b.show();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {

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
                params.put("oripostid", oripostid);
                params.put("type", "post");

                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("calltype", calltype);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(reqst);
    }

    /**
     * View counter with no loading dialog: posts the post id and viewtypecnt, which is 'load' from
     * binding or the first second of playback and 'view' after five seconds. Replies and errors
     * are only logged.
     */
    private void viewhandlervolley(final String loadedpostid, final String actvusercode, final String actvusertype, final String viewtypecnt) {


        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST, viewurl,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post", response.toString());
                        System.out.println("sucess "+response.toString());

                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Response post ", error.toString());
                        System.out.println("error");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("postid", loadedpostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("viewtypecnt", viewtypecnt);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(reqst);
    }

    /**
     * Pauses only when the post type is 'video', through the player that bind set on the view.
     */
    public void pausevideo(final PostViewHolder holder, String pauseposttype) {
        if (pauseposttype.equals("video")) {
            holder.postvideo.getPlayer().setPlayWhenReady(false);

        }
    }
    /**
     * Rebinds every row; each rebind builds a new paused player in bind.
     */
    public void stopvideocngtab() {
        notifyDataSetChanged();
    }
    /**
     * Only redraws; postList isn't touched, so callers empty their list before calling this.
     */
    public void clearalllistdata() {
        notifyDataSetChanged();
    }

    /**
     * Starts the profile screen for the outer poster ('own') or the original poster ('share') with
     * that poster's large avatar. calltypedt is 'myprofile' when the poster's type and id match
     * the active user. Any other calltype does nothing.
     */
    private void loadprofile(String calltype,int position){
        post post=postList.get(position);

        String actvusertypedt=actvusertype;
        String actvuseriddt=post.getmyuserid();

        if(calltype.equals("own")) {
            String usproviddt=post.getpostuserid();
            String usprousrtypedt=post.getpostusrtype();
            String uspronamedt=post.getusername();
            String usproimgedt=post.getuserpropiclg();

            Intent i = new Intent(mCtx, profile.class);
            i.putExtra("sellangcode", sellangcode);
            i.putExtra("usercode", userseccode);
            i.putExtra("actvusercode", actvusercode);
            i.putExtra("actvusertype", actvusertype);
            i.putExtra("actvusername", actvusername);
            i.putExtra("profileusrname", profileusrname);
            i.putExtra("totalcount", "0");
            i.putExtra("totalcountmsg", "0");
            if (actvusertypedt.equals(usprousrtypedt) && actvuseriddt.equals(usproviddt)) {
                i.putExtra("calltypedt", "myprofile");
            } else {
                i.putExtra("calltypedt", "userprofile");
            }
            i.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + usproimgedt);
            i.putExtra("actprousername", uspronamedt);
            i.putExtra("profileusrcode", "0");
            i.putExtra("profileusrid", usproviddt);
            i.putExtra("profileusrtype", usprousrtypedt);
            mCtx.startActivity(i);
        }
        if(calltype.equals("share")){
            String usproviddt=post.getshpostuserid();
            String usprousrtypedt=post.getshpostusrtype();
            String uspronamedt=post.getshrusername();
            String usproimgedt=post.getshruserpropiclg();

            Intent i = new Intent(mCtx, profile.class);
            i.putExtra("sellangcode", sellangcode);
            i.putExtra("usercode", userseccode);
            i.putExtra("actvusercode", actvusercode);
            i.putExtra("actvusertype", actvusertype);
            i.putExtra("actvusername", actvusername);
            i.putExtra("profileusrname", profileusrname);
            i.putExtra("totalcount", "0");
            i.putExtra("totalcountmsg", "0");
            if (actvusertypedt.equals(usprousrtypedt) && actvuseriddt.equals(usproviddt)) {
                i.putExtra("calltypedt", "myprofile");
            } else {
                i.putExtra("calltypedt", "userprofile");
            }
            i.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + usproimgedt);
            i.putExtra("actprousername", uspronamedt);
            i.putExtra("profileusrcode", "0");
            i.putExtra("profileusrid", usproviddt);
            i.putExtra("profileusrtype", usprousrtypedt);
            mCtx.startActivity(i);
        }
    }

/**
 * Share-to-feed dialog: a snapshot of the card using the same capture steps as sharepostwhatsapp
 * (hidden if capture fails), a caption field, and a share icon that gathers the post's fields and
 * calls addshare. For an already shared post the original's id, time, privacy, poster and tag flag
 * are used, so the new share points at the original.
 */
private void sharemdload(final PostViewHolder holder,final int position){
    postshare = new Dialog(mCtx,R.style.AppTheme);
    /** Removing the title bar of the dialog */
    postshare.requestWindowFeature(Window.FEATURE_NO_TITLE);
    postshare.setContentView(R.layout.dialog_share);
    postshare.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    postshare.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
    postshare.setCanceledOnTouchOutside(false);
    postshare.show();

    post post=postList.get(position);
    final String isshared=post.getisshared();
    String chkposttype=post.getposttype();

    ImageView shrimgpost=(ImageView)postshare.findViewById(R.id.shrpostimagescreen);
    View cv=holder.cardpost;

    cv.setDrawingCacheEnabled(true);

    Bitmap b=null;
    // Video cards are captured from the player's TextureView; a failure leaves b null and hides
    // the snapshot.
    if(chkposttype.equals("video")){
        try {
             b = ScreenShott.getInstance().takeScreenShotOfTextureView((TextureView) holder.postvideo.getVideoSurfaceView());
        }catch (Exception e){
        }

    } else if (cv.getDrawingCache()!=null){
        try {
            b = Bitmap.createBitmap(cv.getDrawingCache());
        }catch (Exception e){
            // fall back to drawing the card onto a new bitmap
            try {
                System.out.println("not screenshot nfnnsds text");
                b= Bitmap.createBitmap(
                        holder.cardpost.getWidth(),holder.cardpost.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas cvs=new Canvas(b);
                Drawable cwf=holder.cardpost.getBackground();
                if(cwf!=null){
                    cwf.draw(cvs);
                }else{
                    cvs.drawColor(Color.WHITE);
                }
                holder.cardpost.draw(cvs);

            }catch (Exception ee){
                b=null;
            }
        }
    } else{
        try {
            System.out.println("not screenshot nfnnsds text");
            b= Bitmap.createBitmap(
                    holder.cardpost.getWidth(),holder.cardpost.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas cvs=new Canvas(b);
            Drawable cwf=holder.cardpost.getBackground();
            if(cwf!=null){
                cwf.draw(cvs);
            }else{
                cvs.drawColor(Color.WHITE);
            }
            holder.cardpost.draw(cvs);

        }catch (Exception ee){
            b=null;
        }

    }
    cv.setDrawingCacheEnabled(false);

    if(b!=null) {
        shrimgpost.setImageBitmap(b);

    } else{
        shrimgpost.setVisibility(View.GONE);
    }

    final TextInputEditText dosharetext1=(TextInputEditText)postshare.findViewById(R.id.dosharetext1);
    final TextInputLayout dosharetext=(TextInputLayout)postshare.findViewById(R.id.dosharetext);
    dosharetext.setHint(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl56"));

    ImageView psthrtimg=(ImageView)postshare.findViewById(R.id.dosharepostdg);
    psthrtimg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A blank caption is sent as an empty string.
            String getshruseranon="";
            String getshrtext=dosharetext1.getText().toString().trim();
            if(getshrtext.equals("") || getshrtext.trim().isEmpty())
            {
            }else{
                getshruseranon=getshrtext;
            }


            String shposttype,shposttext,shfilename,shposttime,shprivacyid,shpostusrtype,shpostuserid,shistagged;
            // oripostid stays the outer id; addshare uses it to refresh this row's counters after
            // the share.
            String propostid=post.getoripostid(),istagged=post.getistagged();
            String oripostid=post.getoripostid();

            // if already shared then share main post
            if(isshared.equals("1")){
                propostid=post.getshoripostid();

                shposttype=post.getposttype();
                shposttext=post.getposttext();
                shfilename=post.getfilename();
                shposttime=post.getshposttime();
                shprivacyid=post.getshprivacyid();
                shpostusrtype=post.getshpostusrtype();
                shpostuserid=post.getshpostuserid();
                shistagged=post.getshistagged();

            }else{
                propostid=post.getoripostid();

                shposttype=post.getposttype();
                shposttext=post.getposttext();
                shfilename=post.getfilename();
                shposttime=post.getposttime();
                shprivacyid=post.getprivacyid();
                shpostusrtype=post.getpostusrtype();
                shpostuserid=post.getpostuserid();
                shistagged=post.getistagged();
            }
            String isyoutubelink=post.getisyoutubelink();
            String youtubevideoid=post.getyoutubevideoid();
            String postinfotype=post.getpostinfotype();
            String village=post.getvillage();
            String taluka=post.gettaluka();
            String district=post.getdistrict();
            String departmenttype=post.getdepartmenttype();
            String postanonomous=post.getpostanonomous();

            addshare(shposttype,shposttext,shfilename,shposttime,shprivacyid,
                    shpostusrtype,shpostuserid,getshruseranon,propostid,actvusercode,actvusertype,holder,position,oripostid,
                    shistagged,istagged,isyoutubelink,youtubevideoid,postinfotype,village,taluka,district,departmenttype,postanonomous);

        }
    });
}

    /**
     * Posts every field needed to recreate the shared post, with the caption as shareposttext. Any
     * response closes the share dialog, shows lbl57 and reloads the outer post's counters through
     * loaduihandle.
     */
    private void addshare(final String shposttype, final String shposttext, final String shfilename, final String shposttime,
                          final String shprivacyid, final String shpostusrtype, final String shpostuserid, final String shareposttext,
                          final String propostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position,
                          final String oripostid, final String shistagged, final String istagged, final String isyoutubelink, final String youtubevideoid,
                          final String postinfotype, final String village, final String taluka, final String district, final String departmenttype,
                          final String postanonomous){


        com.android.volley.Response.Listener<String> responseListener= new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post shared", response.toString());

                        stoploading();

                        if (response.equals("success")){
                        }else {
                        }
                        // The dialog closes whatever the reply says, since the success check has
                        // no effect.
                        postshare.dismiss();
                        MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl57"));
                        System.out.println("Response post shared " + response);

                        loaduihandle(oripostid,actvusercode,actvusertype,holder,position);
                    }
        };
                com.android.volley.Response.ErrorListener errorlistener=new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        stoploading();

                    }
                };
        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST,
                dgshrurladd,responseListener,errorlistener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("shareposttext", shareposttext);
                params.put("propostid", propostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("shposttype", shposttype);
                params.put("shposttext", shposttext);
                params.put("shfilename", shfilename);
                params.put("shposttime", shposttime);
                params.put("shprivacyid", shprivacyid);
                params.put("shpostusrtype", shpostusrtype);
                params.put("shpostuserid", shpostuserid);
                params.put("shistagged", shistagged);
                params.put("istagged", istagged);
                params.put("isyoutubelink", isyoutubelink);
                params.put("youtubevideoid", youtubevideoid);
                params.put("postinfotype", postinfotype);
                params.put("village", village);
                params.put("taluka", taluka);
                params.put("district", district);
                params.put("departmenttype", departmenttype);
                params.put("postanonomous", postanonomous);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(reqst);


    }


/**
 * Opens the reaction viewer: the header shows the icon and stored total for caltypelikedt ('like'
 * to 'angry', or 'views'), and the list pages through loaddatalike with that type. Pull-to-refresh
 * restarts at offset 0; reaching the bottom loads the next page.
 */
private void likeload(final PostViewHolder holder,final int position,final String caltypelikedt){

    showlike = new Dialog(mCtx,R.style.AppTheme);
    /** Removing the title bar of the dialog */
    showlike.requestWindowFeature(Window.FEATURE_NO_TITLE);
    showlike.setContentView(R.layout.dialog_like);
    showlike.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    showlike.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
    showlike.setCanceledOnTouchOutside(false);
    showlike.show();

    final post post=postList.get(position);
    final String propostid=post.getoripostid();

    String totallikepost=post.gettotallike();
    String totallovepost=post.gettotallove();
    String totallahapost=post.gettotalhaha();
    String totalwowpost=post.gettotalwow();
    String totalsadpost=post.gettotalsad();
    String totalangrypost=post.gettotalangry();
    String totalviewspost=post.gettotalviews();

    ImageView shrteropt=(ImageView)showlike.findViewById(R.id.likereact);
    TextView shrtertext=(TextView)showlike.findViewById(R.id.totalreact);

    // Independent ifs, so exactly one matches a known type; an unknown type leaves the layout's
    // default icon and text.
    if(caltypelikedt.equals("like")){
        shrteropt.setImageResource(R.drawable.react_like);
         shrtertext.setText(totallikepost);
    }
    if(caltypelikedt.equals("love")){
        shrteropt.setImageResource(R.drawable.react_love);
        shrtertext.setText(totallovepost);
    }
    if(caltypelikedt.equals("haha")){
        shrteropt.setImageResource(R.drawable.react_haha);
        shrtertext.setText(totallahapost);
    }
    if(caltypelikedt.equals("wow")){
        shrteropt.setImageResource(R.drawable.react_wow);
        shrtertext.setText(totalwowpost);
    }
    if(caltypelikedt.equals("sad")){
        shrteropt.setImageResource(R.drawable.react_sad);
        shrtertext.setText(totalsadpost);
    }
    if(caltypelikedt.equals("angry")){
        shrteropt.setImageResource(R.drawable.react_angry);
        shrtertext.setText(totalangrypost);
    }
    if(caltypelikedt.equals("views")){
        shrteropt.setImageResource(R.drawable.total_views);
        shrtertext.setText(totalviewspost);
    }

    likedolikeimage=(ImageView)showlike.findViewById(R.id.likedolikeimage);
    likedoliketext=(TextView)showlike.findViewById(R.id.likedoliketext);
    swipelike=(SwipeRefreshLayout)showlike.findViewById(R.id.swipelike);

    recyclerViewcmt = (RecyclerView) showlike.findViewById(R.id.recyclerViewcmt);
    recyclerViewcmt.setHasFixedSize(true);
    recyclerViewcmt.setLayoutManager(new LinearLayoutManager(mCtx));
    recyclerViewcmt.setItemAnimator(new DefaultItemAnimator());

    dglikeislast=false;
    islodingdatapost=false;

    dglikeshowList = new ArrayList<>();
    // ismypostfinal is always 'no' for the reaction list.
    dglikereadapter = new AdapterLikeCommentShare("",mCtx, dglikeshowList, userseccode,sellangcode,actvusercode,actvusertype,actvusername,
            profileusrname,"no");
    recyclerViewcmt.setAdapter(dglikereadapter);

    likedolikeimage.setVisibility(View.GONE);
    likedoliketext.setVisibility(View.GONE);

    dglikelimit=10;
    dglikeoffset=0;
    loaddatalike(dglikelimit,dglikeoffset,"first",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);

    swipelike.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            dglikeislast=false;
            islodingdatapost=false;
            dglikeshowList = new ArrayList<>();
            dglikereadapter = new AdapterLikeCommentShare("",mCtx, dglikeshowList, userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"no");
            recyclerViewcmt.setAdapter(dglikereadapter);

            dglikelimit=10;
            dglikeoffset=0;
            loaddatalike(dglikelimit,dglikeoffset,"first",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);

        }
    });
    recyclerViewcmt.addOnScrollListener(new OnVerticalScrollListener(){

        @Override
        public void onScrolledToBottom() {

            if(!dglikeislast && !islodingdatapost){
                islodingdatapost =true;
                loaddatalike(dglikelimit,dglikeoffset,"second",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);
            }
        }
    });

}
    /**
     * Comment list of the open comment dialog; commenthandlervolley swaps a fresh adapter into it
     * after each posted comment.
     */
    RecyclerView dgcmtrecyclerView;


    /**
     * Loads one page of reacting users with accesstype 'like' and the reaction type. Paging
     * matches the other dialog loaders, and an empty first page shows lbl58. Every response, empty
     * or not, also refreshes the row's counters through loaduihandle.
     */
    private void loaddatalike(final int lim, final int off, final String calltime, final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position, final String reacttype) {

        final StringRequest sr = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipelike.setRefreshing(false);

                Log.d("Response post", response.toString());
                if (!response.equals("")) {
                    dglikeislast = false;
                    dglikeoffset = dglikelimit + dglikeoffset;
                    try {
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject obj = jArr.getJSONObject(i);
                            String oriid = obj.getString("oriid");
                            String oripostid = obj.getString("oripostid");
                            String usrtype = obj.getString("usrtype");
                            String userid = obj.getString("userid");
                            String time = obj.getString("time");
                            String text = obj.getString("text");
                            String username = obj.getString("username");
                            String userpropic = obj.getString("userpropic");
                            String userpropiclg = obj.getString("userpropiclg");
                            String myuserid = obj.getString("myuserid");
                            likecommentshare lst = new likecommentshare(oriid, oripostid, usrtype, userid, time, text, username, userpropic, userpropiclg, myuserid);
                            //add data
                            dglikereadapter.add(lst);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dglikeislast = true;
                }

                if (calltime.equals("first")) {
                    swipelike.setRefreshing(false);
                    // set visibility of no user data detail here
                    if (response.equals("")) {
                        likedoliketext.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl58"));
                        likedoliketext.setVisibility(View.VISIBLE);
                        likedolikeimage.setVisibility(View.VISIBLE);
                    } else {
                        likedolikeimage.setVisibility(View.GONE);
                        likedoliketext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;

                // Each page response also pulls the card's counters, so opening the list brings
                // the card up to date.
                loaduihandle(oripostid, actvusercode, actvusertype, holder, position);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipelike.setRefreshing(false);
                        dglikeislast = true;
                        if (calltime.equals("first")) {
                            swipelike.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                //like and comment condition
                params.put("accesstype", "like");
                // reacttype narrows the list to one reaction, or to viewers for 'views'.
                params.put("reacttype", reacttype);

                return params;
            }

        };
        sr.setRetryPolicy(new RetryPolicy() {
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
        //Adding the string request to the queue
        swipelike.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);

    }


    /**
     * Opens share_comment_act for the post with the active user's extras and the original id.
     * isloadshare is 'yes' only when the comment total is '0', so a post with 0 comments and 3
     * shares asks that screen to load shares.
     */
    private void sharecommentload(int position) {
        /*
         * here actvuser type and user id is current login user
         * postuser is post id person
         * sh is shared person in post i.e any user share anyone post*/
        String isloadshare = "no";


        final post hv = postList.get(position);
        final String actvusertypev = this.actvusertype;//actvuser == sharer
        final String actvuseridv = hv.getmyuserid();// actvuser == sharer

        final String poststypev = hv.getpostusrtype();// postuser is main user
        final String postsuseridv = hv.getpostuserid();//postuser is main user


        final String shposttypev = hv.getshpostusrtype();//sh is the person who upload/share orginal post
        final String shpostuseridv = hv.getshpostuserid();


        // "yes" if the post belongs to the logged in user
        String ismypostfinal = "no";
        // Owner here means the outer poster only, unlike the tag dialogs, which use the original
        // poster for shared posts.
        if (actvusertypev.equals(poststypev) && actvuseridv.equals(postsuseridv)) {

            ismypostfinal = "yes";
        }


        // Compared as a string, so a total such as '00' doesn't count as zero.
        if (hv.gettotalcomment().equals("0")) {
            isloadshare = "yes";

        }


        final String oripostid = hv.getoripostid();
        final String  staticprivacy=hv.getprivacyid();


        Intent i = new Intent(mCtx, share_comment_act.class);

        i.putExtra("sellangcode", sellangcode);

        i.putExtra("usercode", userseccode);
        i.putExtra("actvusercode", actvusercode);
        i.putExtra("actvusertype", actvusertype);
        i.putExtra("actvusername", actvusername);
        i.putExtra("profileusrname", profileusrname);

        i.putExtra("totalcount", "0");
        i.putExtra("totalcountmsg", "0");


        i.putExtra("oripostid", oripostid);
        // privacy "0" and "1" hide the share option
        if(staticprivacy.equals("0")||staticprivacy.equals("1")){
            i.putExtra("stsshareshow", "no");
        }else{
            i.putExtra("stsshareshow", "yes");
        }

        i.putExtra("ismypostfinal",ismypostfinal);
        i.putExtra("isloadshare",isloadshare);
        mCtx.startActivity(i);
    }


    /**
     * Opens the comment dialog: a reversed list paged by loaddatacomment, refresh from the bottom
     * edge, and a send button. Owner status compares with the outer poster and goes to every
     * AdapterLikeCommentShare this dialog builds.
     */
    private void commentmdload(final PostViewHolder holderv, final int positionv) {
        //define the comment dialog and their layout and data
        final String oripostid;
        final post hv = postList.get(positionv);
        final String actvusertypev = this.actvusertype;//actvuser == sharer
        final String actvuseridv = hv.getmyuserid();// actvuser == sharer


        final String poststypev = hv.getpostusrtype();// postuser is main user
        final String postsuseridv = hv.getpostuserid();//postuser is main user

        final String shposttypev = hv.getshpostusrtype();//sh is the person who upload/share orginal post
        final String shpostuseridv = hv.getshpostuserid();

        // Same owner test as sharecommentload: the active type and the model's user id against the
        // outer poster.
        final String ismypostfinal = actvusertypev.equals(poststypev) && actvuseridv.equals(postsuseridv) ? "yes" : "no";

        addcomment = new Dialog(mCtx, R.style.AppTheme);
        addcomment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addcomment.setContentView(R.layout.dialog_comment);
        addcomment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addcomment.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        addcomment.setCanceledOnTouchOutside(false);
        addcomment.show();

        oripostid = hv.getoripostid();

        // views shown when there are no comments
        cmtdocommentimage = (ImageView) addcomment.findViewById(R.id.cmtdocommentimage);
        cmtdocommenttext = (TextView) addcomment.findViewById(R.id.cmtdocommenttext);

        //comment show code
        dgcmtmSwipeRefreshLayout = (SwipyRefreshLayout) addcomment.findViewById(R.id.swipecomment);
        dgcmtmSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        dgcmtrecyclerView = (RecyclerView) addcomment.findViewById(R.id.recyclerViewcmt);
        dgcmtrecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        // Reverse layout places item 0 at the bottom next to the input, with later items stacking
        // upward.
        layoutManager.setReverseLayout(true);
        dgcmtrecyclerView.setLayoutManager(layoutManager);
        dgcmtrecyclerView.setItemAnimator(new DefaultItemAnimator());
        //reset and initialize the data
        dgcmtislast = false;
        islodingdatapost = false;
        dgcmtcommentList = new ArrayList<>();
        dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
        dgcmtrecyclerView.setAdapter(dgcmtreadapter);
        // set orginal  view reset
        cmtdocommentimage.setVisibility(View.GONE);
        cmtdocommenttext.setVisibility(View.GONE);
        dgcmtlimit = 10;
        dgcmtoffset = 0;
        loaddatacomment(dgcmtlimit, dgcmtoffset, "first", oripostid, this.actvusercode, this.actvusertype, holderv, positionv);
        dgcmtmSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                dgcmtislast = false;
                islodingdatapost = false;
                dgcmtcommentList = new ArrayList<>();

                dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
                dgcmtrecyclerView.setAdapter(dgcmtreadapter);
                dgcmtlimit = 10;
                dgcmtoffset = 0;

                loaddatacomment(dgcmtlimit, dgcmtoffset, "first", oripostid, actvusercode, actvusertype, holderv, positionv);
            }
        });
        //recycler view listner
        dgcmtrecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // load the next page when scrolled to the bottom
                if (!dgcmtislast && !islodingdatapost) {
                    islodingdatapost = true;
                    loaddatacomment(dgcmtlimit, dgcmtoffset, "second", oripostid, actvusercode, actvusertype, holderv, positionv);
                }

            }
        });

        //comment layout
        diatxtcomment1 = (TextInputEditText) addcomment.findViewById(R.id.diatxtcomment1);

        final TextInputLayout diatxtcomment = (TextInputLayout) addcomment.findViewById(R.id.diatxtcomment);

        //set text in the selected language
        diatxtcomment.setHint(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl59"));

        sendcomment = (ImageButton) addcomment.findViewById(R.id.sendcomment);
        final String finalOripostid = oripostid;
        sendcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commenttxt = diatxtcomment1.getText().toString().trim();


                // The trimmed comment must be non-empty and at most 4999 characters: empty shows
                // lbl60, 5000 or more shows lbl61, and the dialog stays open either way.
                if (commenttxt.equals("") || commenttxt.trim().isEmpty()) {
                    String msg=((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl60");
                    MessageBox(msg);
                    diatxtcomment1.requestFocus();
                } else if (commenttxt != null && commenttxt.length() > 4999) {
                    String msg=((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl61");
                    MessageBox(msg);
                    diatxtcomment1.requestFocus();
                } else {
                    //set data share prameter
                    final String posttype = hv.getposttype();
                    final String posttext = hv.getposttext();
                    final String filename = hv.getfilename();
                    final String posttime = hv.getposttime();
                    final String privacyid = hv.getprivacyid();
                    final String postusrtype = hv.getpostusrtype();
                    final String postuserid = hv.getpostuserid();
                   final  String istagged= hv.getistagged();// check tag or not

                    commenthandlervolley(posttype,
                            posttext,
                            filename,
                            posttime,
                            privacyid,
                            postusrtype,
                            postuserid,
                            commenttxt, finalOripostid, actvusercode, actvusertype, holderv, positionv, ismypostfinal,istagged);
                }
            }
        });
    }


    /**
     * Posts a comment with the post's fields and tag flag. Any response clears the input, installs
     * a fresh adapter and reloads from offset 0 so the new comment appears; loaddatacomment then
     * refreshes the card's counters.
     */
    private void commenthandlervolley(final String shposttype,
                                      final String shposttext,
                                      final String shfilename,
                                      final String shposttime,
                                      final String shprivacyid,
                                      final String shpostusrtype,
                                      final String shpostuserid,
                                      final String commenttxt,
                                      final String postid,
                                      final String actvusercode,
                                      final String actvusertype,
                                      final PostViewHolder holderv, final int positionv, final String ismypostfinal, final String istagged) {
        final StringRequest sr = new StringRequest(Request.Method.POST, dgcmturladd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                //stop the loading ui handle

                stoploading();
                if (response.equals("success")) {
                    // nothing extra is done on success
                }
                // clear the comment edit text
                diatxtcomment1.setText("");
                // The old list is dropped instead of inserting the new comment into it.
                dgcmtcommentList = new ArrayList<>();
                dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
                dgcmtrecyclerView.setAdapter(dgcmtreadapter);
                // reload the comments from the start

                dgcmtlimit = 10;
                dgcmtoffset = 0;
                loaddatacomment(dgcmtlimit, dgcmtoffset, "first", postid, actvusercode, actvusertype, holderv, positionv);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //stop the loading ui handle
                        stoploading();
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("commenttxt", commenttxt);
                params.put("postid", postid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                // add share tag
                params.put("shposttype", shposttype);
                params.put("shposttext", shposttext);
                params.put("shfilename", shfilename);
                params.put("shposttime", shposttime);
                params.put("shprivacyid", shprivacyid);
                params.put("shpostusrtype", shpostusrtype);
                params.put("shpostuserid", shpostuserid);
                //tag
                params.put("istagged", istagged);
                return params;
            }

        };
        sr.setRetryPolicy(new RetryPolicy() {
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


        //Adding the string request to the queue
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);


    }


    /**
     * Comment paging with accesstype 'comment'; an empty first page shows lbl62. As in
     * loaddatalike, every response also triggers loaduihandle.
     */
    private void loaddatacomment(final int lim, final int off, final String calltime, final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position) {

        final StringRequest sr = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dgcmtmSwipeRefreshLayout.setRefreshing(false);

                Log.d("Response post", response.toString());
                if (!response.equals("")) {
                    dgcmtislast = false;
                    dgcmtoffset = dgcmtlimit + dgcmtoffset;
                    try {
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject obj = jArr.getJSONObject(i);
                            String oriid = obj.getString("oriid");
                            String oripostid = obj.getString("oripostid");
                            String usrtype = obj.getString("usrtype");
                            String userid = obj.getString("userid");
                            String time = obj.getString("time");
                            String text = obj.getString("text");
                            String username = obj.getString("username");
                            String userpropic = obj.getString("userpropic");
                            String userpropiclg = obj.getString("userpropiclg");
                            String myuserid = obj.getString("myuserid");
                            likecommentshare lst = new likecommentshare(oriid, oripostid, usrtype, userid, time, text, username, userpropic, userpropiclg, myuserid);
                            //add data
                            dgcmtreadapter.add(lst);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dgcmtislast = true;
                }

                if (calltime.equals("first")) {
                    dgcmtmSwipeRefreshLayout.setRefreshing(false);
                    // set visibility of no user data detail here
                    if (response.equals("")) {
                        cmtdocommenttext.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl62"));
                        cmtdocommenttext.setVisibility(View.VISIBLE);
                        cmtdocommentimage.setVisibility(View.VISIBLE);
                    } else {
                        cmtdocommentimage.setVisibility(View.GONE);
                        cmtdocommenttext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;

                // Refreshes the card's counters after each page, keeping the comment count on the
                // card current.
                loaduihandle(oripostid, actvusercode, actvusertype, holder, position);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dgcmtmSwipeRefreshLayout.setRefreshing(false);
                        dgcmtislast = true;
                        if (calltime.equals("first")) {
                            dgcmtmSwipeRefreshLayout.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                //like and comment condition
                params.put("accesstype", "comment");

                return params;
            }

        };
        sr.setRetryPolicy(new RetryPolicy() {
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
        //Adding the string request to the queue
        dgcmtmSwipeRefreshLayout.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);

    }


    /**
     * Redraws the reaction, comment, share and view labels from the model's count strings. It runs
     * at bind, after optimistic updates and after server refreshes. Counts must be numeric
     * strings, because they pass through Long.parseLong.
     */
    private void postuihandle(PostViewHolder holder,int position){

        final post product = postList.get(position);

        String  isuserlike =  product.getisuserlike();
        String isuserlikereact = product.getisuserlikereact();
        String totallikee = product.gettotallike();


        String  totallovee = product.gettotallove();
        String  totalhahaa = product.gettotalhaha();
        String  totalwoww = product.gettotalwow();
        String  totalsadd = product.gettotalsad();
        String  totalangryy =product.gettotalangry();



        Boolean likeprint = false;
        // Per reaction: '0' hides the chip; '1' shows 'you' when that one reaction is the user's,
        // else '1'; larger counts show 'youand' plus the count minus the user, so 5 likes
        // including the user's give youand + 4, formatted by getnumberformat.
        if(totallikee.equals("0")){
            holder.postliketext.setVisibility(View.GONE);
            holder.postlikeimage.setVisibility(View.GONE);
        }else{
            if(totallikee.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("like")) ){
                    holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postliketext.setText(totallikee);
                }
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postlikeimage.setImageResource(R.drawable.react_like);
                holder.postliketext.setVisibility(View.VISIBLE);
                holder.postlikeimage.setVisibility(View.VISIBLE);
            }else{
                String totallike;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("like")) ){
                    Long ttll = Long.valueOf(totallikee);
                    ttll = ttll - 1;
                    totallike =  myreqfun.getnumberformat(ttll);
                    holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totallike);
                }else{
                    totallike =  myreqfun.getnumberformat(Long.parseLong(totallikee));
                    holder.postliketext.setText(totallike);
                }

                // From 20 likes on, the count and icon switch to the monitor colour and green
                // icon; below 20 they use the primary colour.
                if( Long.parseLong(totallikee) >= 20){
                    holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.monitorpostcolor));
                    holder.postlikeimage.setImageResource(R.drawable.react_like_green);
                }else{
                    holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                    holder.postlikeimage.setImageResource(R.drawable.react_like);
                }

                holder.postliketext.setVisibility(View.VISIBLE);
                holder.postlikeimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }


        if(totallovee.equals("0")){
            holder.postlovetext.setVisibility(View.GONE);
            holder.postloveimage.setVisibility(View.GONE);
        }else{
            if(totallovee.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("love")) ){
                    holder.postlovetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postlovetext.setText(totallovee);
                }
                holder.postlovetext.setVisibility(View.VISIBLE);
                holder.postloveimage.setVisibility(View.VISIBLE);
            }else{
                String totallove;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("love")) ){
                    Long ttll = Long.valueOf(totallovee);
                    ttll = ttll - 1;
                    totallove = myreqfun.getnumberformat(ttll);
                    holder.postlovetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totallove);
                }else{
                    totallove =  myreqfun.getnumberformat(Long.parseLong(totallovee));
                    holder.postlovetext.setText(totallove);
                }
                holder.postlovetext.setVisibility(View.VISIBLE);
                holder.postloveimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }







        if(totalhahaa.equals("0")){
            holder.posthahatext.setVisibility(View.GONE);
            holder.posthahaimage.setVisibility(View.GONE);
        }else{
            if(totalhahaa.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("haha")) ){
                    holder.posthahatext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.posthahatext.setText(totalhahaa);
                }
                holder.posthahatext.setVisibility(View.VISIBLE);
                holder.posthahaimage.setVisibility(View.VISIBLE);
            }else{
                String totalhaha;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("haha")) ){
                    Long ttll = Long.valueOf(totalhahaa);
                    ttll = ttll - 1;
                    totalhaha = myreqfun.getnumberformat(ttll);
                    holder.posthahatext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalhaha);
                }else{
                    totalhaha =  myreqfun.getnumberformat(Long.parseLong(totalhahaa));
                    holder.posthahatext.setText(totalhaha);
                }


                holder.posthahatext.setVisibility(View.VISIBLE);
                holder.posthahaimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }





        if(totalwoww.equals("0")){
            holder.postwowtext.setVisibility(View.GONE);
            holder.postwowimage.setVisibility(View.GONE);
        }else{
            if(totalwoww.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("wow")) ){
                    holder.postwowtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postwowtext.setText(totalwoww);
                }
                holder.postwowtext.setVisibility(View.VISIBLE);
                holder.postwowimage.setVisibility(View.VISIBLE);
            }else{
                String totalwow;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("wow")) ){
                    Long ttll = Long.valueOf(totalwoww);
                    ttll = ttll - 1;
                    totalwow = myreqfun.getnumberformat(ttll);
                    holder.postwowtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalwow);
                }else{
                    totalwow =  myreqfun.getnumberformat(Long.parseLong(totalwoww));
                    holder.postwowtext.setText(totalwow);
                }


                holder.postwowtext.setVisibility(View.VISIBLE);
                holder.postwowimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }



        if(totalsadd.equals("0")){
            holder.postsadtext.setVisibility(View.GONE);
            holder.postsadimage.setVisibility(View.GONE);
        }else{
            if(totalsadd.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("sad")) ){
                    holder.postsadtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postsadtext.setText(totalsadd);
                }
                holder.postsadtext.setVisibility(View.VISIBLE);
                holder.postsadimage.setVisibility(View.VISIBLE);
            }else{
                String totalsad;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("sad")) ){
                    Long ttll = Long.valueOf(totalsadd);
                    ttll = ttll - 1;
                    totalsad = myreqfun.getnumberformat(ttll);
                    holder.postsadtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalsad);
                }else{
                    totalsad =  myreqfun.getnumberformat(Long.parseLong(totalsadd));
                    holder.postsadtext.setText(totalsad);
                }

                holder.postsadtext.setVisibility(View.VISIBLE);
                holder.postsadimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }



        if(totalangryy.equals("0")){
            holder.postangrytext.setVisibility(View.GONE);
            holder.postangryimage.setVisibility(View.GONE);
        }else{
            if(totalangryy.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("angry")) ){
                    holder.postangrytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postangrytext.setText(totalangryy);
                }
                holder.postangrytext.setVisibility(View.VISIBLE);
                holder.postangryimage.setVisibility(View.VISIBLE);
            }else{
                String totalangry;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("angry")) ){
                    Long ttll = Long.valueOf(totalangryy);
                    ttll = ttll - 1;
                    totalangry = myreqfun.getnumberformat(ttll);
                    holder.postangrytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalangry);
                }else{
                    totalangry =  myreqfun.getnumberformat(Long.parseLong(totalangryy));
                    holder.postangrytext.setText(totalangry);
                }

                holder.postangrytext.setVisibility(View.VISIBLE);
                holder.postangryimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }

        // no reactions at all: show the placeholder label on the like slot
        if(likeprint == false){
            // Placeholder colour follows the card style: white on short-video cards, dark on
            // standard ones.
            holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl58"));
            if (cardselector.equals("shortvideo")){
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
            }else{
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            }
            holder.postlikeimage.setImageResource(R.drawable.dislike);
            holder.postliketext.setVisibility(View.VISIBLE);
            holder.postlikeimage.setVisibility(View.VISIBLE);
        }

        // The action button shows the name and icon of the user's reaction; with no reaction it
        // shows the neutral like label and icon.
        if (isuserlike.equals("yes")){

            if(isuserlikereact.equals("like")){
                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("like"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_like);
            }

            if(isuserlikereact.equals("love")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("love"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_love);
            }

            if(isuserlikereact.equals("haha")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("haha"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_haha);
            }

            if(isuserlikereact.equals("wow")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("wow"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_wow);
            }

            if(isuserlikereact.equals("sad")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sad"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_sad);
            }
            if(isuserlikereact.equals("angry")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("angry"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_angry);
            }



        } else{
            holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("like"));
            holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postdolikeimage.setImageResource(R.drawable.dislike);
        }



        String  isusercomment = product.getisusercomment();
        String  isusershare = product.getisusershare();

        String totalcommentt = product.gettotalcomment();
        String totalsharee = product.gettotalshare();

        // The raw strings are tested before the formatted ones are used: '1' takes the singular
        // label with the raw '1', larger counts take the formatted number with the plural label,
        // so 12 comments and 0 shares gives the formatted '12', a space and the comments label.
        String  totalcomment = myreqfun.getnumberformat(Long.parseLong(totalcommentt));
        String  totalshare = myreqfun.getnumberformat(Long.parseLong(totalsharee));


        if(totalcommentt.equals("0")){
            totalcomment = "";
        }else{
            if(totalcommentt.equals("1")){
                totalcomment = totalcommentt+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("commentt");
            }
            else{
                totalcomment = totalcomment+" "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("comments");
            }
        }
        if(totalsharee.equals("0")){
            totalshare = "";
        }else{
            if(totalsharee.equals("1")){
                totalshare = totalsharee+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("share");
            }
            else{
                totalshare = totalshare+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("shares");
            }
        }

            // With both parts present they are joined with the 'and' label between them; with one
            // present only that part shows.
            if(totalcomment.equals("") && totalshare.equals("") ) {
                holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
                holder.postcommentsharetext.setText("");
            }else{
                if(totalcomment.equals("") && !totalshare.equals("") ) {
                    holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                    holder.postcommentsharetext.setText(totalshare);
                }else{
                    if(!totalcomment.equals("") && totalshare.equals("")  ) {
                        holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                        holder.postcommentsharetext.setText(totalcomment);
                    }else {
                        holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                        holder.postcommentsharetext.setText(totalcomment + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("and") + totalshare);
                    }
                }
            }
            // Applied after every branch above, so this is the colour the summary ends up with.
            holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.black));

        holder.postcommenttext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("coomenttxt"));
        holder.postsharetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharetxt"));

        if (isusercomment.equals("yes")){
            holder.postcommenttext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.postcommentimage.setImageResource(R.drawable.comment);
        } else{
            holder.postcommenttext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postcommentimage.setImageResource(R.drawable.discomment);
        }


        if (isusershare.equals("yes")){
            holder.postsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.postshareimage.setImageResource(R.drawable.share);
        } else{
            holder.postsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postshareimage.setImageResource(R.drawable.disshare);
        }


        // Views: '0' empties the label, '1' uses the singular prefix with the raw digit, and
        // larger counts use the plural prefix with the formatted number.
        String totalviewsnusx = product.gettotalviews();
        String  totalviewsnus = myreqfun.getnumberformat(Long.parseLong(totalviewsnusx));

        if(totalviewsnusx.equals("0")){
            totalviewsnus = "";
        }else{
            if(totalviewsnusx.equals("1")){
                totalviewsnus = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("totalview")+totalviewsnusx;
            }
            else{
                totalviewsnus = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("totalviews")+totalviewsnus;
            }
        }

        holder.postviewsinfo.setText(totalviewsnus);
        holder.postviewsinfo.setTextColor(ContextCompat.getColor(mCtx, R.color.bluechat));





    }

    // Toggles the user's reaction; from the reaction dialog ("diag") an existing reaction is replaced instead of removed
    private void likeophandle(PostViewHolder holder, int position,String actiontype,String phalldialog){
        // Optimistic update: the model changes first, the card redraws, then the request goes out
        // without waiting for the reply.
        final post product = postList.get(position);

        String  isuserlike =  product.getisuserlike();
        String isuserlikereact = product.getisuserlikereact();
        String totallikee = product.gettotallike();
        String loadedpostid = product.getoripostid();

        long totallike = Long.valueOf(totallikee);

        String  totallovee = product.gettotallove();
        String  totalhahaa = product.gettotalhaha();
        String  totalwoww = product.gettotalwow();
        String  totalsadd = product.gettotalsad();

        String  totalangryy = product.gettotalangry();

        long totallove = Long.valueOf(totallovee);
        long totalhaha = Long.valueOf(totalhahaa);
        long totalwow = Long.valueOf(totalwoww);
        long totalsad = Long.valueOf(totalsadd);
        long totalangry = Long.valueOf(totalangryy);

        // Starting from like 3 and love 1 with no reaction, tapping like gives like 4 with
        // reaction 'like'. With an existing 'love', a button tap gives love 0 and isuserlike 'no'
        // while isuserlikereact keeps 'love'. Choosing 'haha' in the dialog instead gives love 0,
        // haha 1 and reaction 'haha'.
        if(isuserlike.equals("no")){
            isuserlike = "yes";
            isuserlikereact = actiontype;


            if(actiontype.equals("like")){totallike += 1;}
            if(actiontype.equals("love")){totallove += 1;}
            if(actiontype.equals("haha")){totalhaha += 1;}
            if(actiontype.equals("wow")){totalwow += 1;}
            if(actiontype.equals("sad")){totalsad += 1;}
            if(actiontype.equals("angry")){totalangry += 1;}

        }else {
            if(isuserlike.equals("yes")){

                if(isuserlikereact.equals("like")){totallike -= 1;}
                if(isuserlikereact.equals("love")){totallove -= 1;}
                if(isuserlikereact.equals("haha")){totalhaha -= 1;}
                if(isuserlikereact.equals("wow")){totalwow -= 1;}
                if(isuserlikereact.equals("sad")){totalsad -= 1;}
                if(isuserlikereact.equals("angry")){totalangry -= 1;}


                isuserlike = "no";
                if(phalldialog.equals("diag")){
                    isuserlike = "yes";
                    isuserlikereact = actiontype;

                    if(actiontype.equals("like")){totallike += 1;}
                    if(actiontype.equals("love")){totallove += 1;}
                    if(actiontype.equals("haha")){totalhaha += 1;}
                    if(actiontype.equals("wow")){totalwow += 1;}
                    if(actiontype.equals("sad")){totalsad += 1;}
                    if(actiontype.equals("angry")){totalangry += 1;}

                }
            }
        }







        totallikee = String.valueOf(totallike);

        totallovee = String.valueOf(totallove);
        totalhahaa = String.valueOf(totalhaha);
        totalwoww = String.valueOf(totalwow);
        totalsadd = String.valueOf(totalsad);
        totalangryy = String.valueOf(totalangry);




        product.setisuserlike(isuserlike);
        product.setisuserlikereact(isuserlikereact);
        product.settotallike(totallikee);
        product.settotallove(totallovee);
        product.settotalhaha(totalhahaa);
        product.settotalwow(totalwoww);
        product.settotalsad(totalsadd);
        product.settotalangry(totalangryy);



        postList.set(position, product);

        postuihandle(holder,position);


        // Only the dialog path has the reaction picker open to dismiss.
        if(phalldialog.equals("diag")){
            showreact.dismiss();
        }




        // The outer post's fields go with the like; isuserlike becomes liketype ('yes' adds, 'no'
        // removes) and the current reaction becomes reacttype.
        String shposttype = product.getposttype();
        String shposttext = product.getposttext();
        String shfilename = product.getfilename();
        String shposttime = product.getposttime();
        String shprivacyid = product.getprivacyid();
        String shpostusrtype = product.getpostusrtype();
        String shpostuserid = product.getpostuserid();
        String istagged = product.getistagged();
        String reacttype = isuserlikereact;

        likehandlervolley(shposttype,shposttext,shfilename,shposttime,shprivacyid,shpostusrtype,shpostuserid,isuserlike,loadedpostid,actvusercode,actvusertype,reacttype,istagged);

    }

    /**
     * Sends the like change with no loading dialog; reply and error are only logged, so a failed
     * request leaves the optimistic counts on screen until the next refresh from the server.
     */
    private void likehandlervolley(final String shposttype,final String shposttext,final String shfilename,final String shposttime,final String shprivacyid,final String shpostusrtype,final String shpostuserid,final String isuserlike,final String loadedpostid,final  String actvusercode,final String actvusertype,final String reacttype,final String istagged){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.likeurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                System.out.println("sucess "+response.toString());
                isuserlike.equals("yes");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response post ", error.toString());
                System.out.println("error");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("liketype", isuserlike);
                params.put("postid", loadedpostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                params.put("shposttype",shposttype);
                params.put("shposttext",shposttext);
                params.put("shfilename",shfilename);
                params.put("shposttime",shposttime);
                params.put("shprivacyid",shprivacyid);
                params.put("shpostusrtype",shpostusrtype);
                params.put("shpostuserid",shpostuserid);
                params.put("reacttype",reacttype);
                params.put("istagged",istagged);

                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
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
        };
        stringRequest.setRetryPolicy(policy);
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }

    /**
     * Fetches the server's counters for oripostid. When the body is a one-element JSON array, all
     * thirteen fields are written into the model at position before redrawing. Other lengths leave
     * the model as it was but still redraw; empty bodies and errors do nothing.
     */
    private void loaduihandle(final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position) {
        StringRequest dgloaduirequest = new StringRequest(Request.Method.POST, dgloaduiurl
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());

                if (!response.equals("")){
                    try {
                        JSONArray jSONArray = new JSONArray(response);
                        // Exactly one object is expected; any other count skips the model update.
                        if (jSONArray.length() == 1) {

                            // The single object holds the current counters of the post
                            JSONObject jSONObject = jSONArray.getJSONObject(0);

                            String isuserlike = jSONObject.getString("isuserlike");
                            String totallike = jSONObject.getString("totallike");
                            String isusercomment = jSONObject.getString("isusercomment");
                            String isusershare = jSONObject.getString("isusershare");
                            String totalcomment = jSONObject.getString("totalcomment");
                            String totalshare = jSONObject.getString("totalshare");
                            String totalviews = jSONObject.getString("totalviews");

                            String isuserlikereact = jSONObject.getString("isuserlikereact");
                            String totallove = jSONObject.getString("totallove");
                            String totalhaha = jSONObject.getString("totalhaha");
                            String totalwow = jSONObject.getString("totalwow");
                            String totalsad = jSONObject.getString("totalsad");
                            String totalangry = jSONObject.getString("totalangry");

                            //Setting Response
                            post postpost = postList.get(position);

                            postpost.setisuserlike(isuserlike);
                            postpost.settotallike(totallike);
                            postpost.setisusercomment(isusercomment);
                            postpost.setisusershare(isusershare);
                            postpost.settotalcomment(totalcomment);
                            postpost.settotalshare(totalshare);
                            postpost.settotalviews(totalviews);

                            postpost.setisuserlikereact(isuserlikereact);
                            postpost.settotallove(totallove);
                            postpost.settotalhaha(totalhaha);
                            postpost.settotalwow(totalwow);
                            postpost.settotalsad(totalsad);
                            postpost.settotalangry(totalangry);

                            postList.set(position, postpost);
                        }
                        // Redraws even when no update was applied, showing the current model.
                        postuihandle(holder, position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };

        dgloaduirequest.setRetryPolicy(new RetryPolicy() {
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
        //adding our stringrequest to queue
        volleyqueue.add(dgloaduirequest);
    }

    /**
     * Non-cancelable, indeterminate 'pleasewait' dialog; every request that shows it calls
     * stoploading in both of its listeners.
     */
    protected void showloading() {
        app_alwaysrun appapplication = ((app_alwaysrun) mCtx.getApplicationContext());
        String msg = appapplication.applanguage.get("pleasewait");
        loaddialog.setMessage(msg);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    protected void stoploading() {
        loaddialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    /**
     * Appends and notifies an insertion at the new last index, so a list of 20 gets the new row at
     * 19.
     */
    public void add(post r) {
        postList.add(r);
        notifyItemInserted(postList.size() - 1);
    }

    /**
     * Holds the views of both card layouts and serves as a Toro player: Toro calls initialize,
     * play, pause and release, which go through a SimpleExoPlayerViewHelper built lazily from
     * mediaUri. It also keeps paging state for the three strip rows and the ExoPlayer created by
     * the last bind.
     */
    class PostViewHolder extends RecyclerView.ViewHolder implements ToroPlayer {

        CardView cardpost;
        TextView postusername, posttimestamp, postviewsinfo, postdoliketext, postliketext, postcommenttext, postsharetext, postcommentsharetext, shareposttimestamp, sharepostusername;
        ExpandableTextView posttext, shareposttext;

        TextView buttonToggle, buttonToggle1;


        ImageView postpropic, sharepostpropic, postdolikeimage, postlikeimage, postcommentimage, postshareimage, card_popup_menu;
        FrameLayout main_media_frame_inner;

        ConstraintLayout main_media_frame_constrnt;

        RecyclerView postimagemulti;

        TextView postprivacyshow, sharepostprivacyshow;

        TextView postlovetext, posthahatext, postwowtext, postsadtext, postangrytext;
        ImageView postloveimage, posthahaimage, postwowimage, postsadimage, postangryimage;


        SimpleExoPlayerView postvideo;

        FrameLayout main_media_frame;

        ProgressBar loading;

        /**
         * exo_unmute_new is a separate unmute button; bind keeps it in step with the exo_mute and
         * exo_unmute pair.
         */
        ImageButton exo_unmute_new, exo_mute, exo_unmute, exo_screenfull, exo_screensmall, exo_revind10, exo_foreward10;

        /**
         * Full-screen state; bind resets it to false and builds a new full-screen dialog each
         * time.
         */
        boolean isfullscreen = false;

        TextView istaggedbuttext, shistaggedbuttext;
        ImageView istaggedbutimg, shistaggedbutimg;

        View viewsharepost;

        CardView card_view_first;
        ImageView postaddpostimage;
        TextView postaddposttext;

        CardView addpostcard;

        CardView profilecompletecard;
        TextView profilecompletetext;
        NumberProgressBar number_progress_bar;
        TextView profilecompletetextpic, profilecompletetextcoverpic;

        TextView isverifiedshow;

        TextView suggestedfrdtextview;
        CardView friendsuggestioncard;

        RecyclerView recyclerViewsearchallimage;
        List<taguserlist> sugfrdList;
        SearchUserAdapter sugfrdAdapter;

        private final String STATE_RESUME_WINDOW = "resumeWindow";
        private final String STATE_RESUME_POSITION = "resumePosition";
        private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";

        private Dialog mFullScreenDialog;
        private long mResumePosition;
        private int mResumeWindow;

        Timeline timeline;
        /**
         * Set by bind; the Toro helper is built from the value it has when initialize first runs
         * for this holder.
         */
        Uri mediaUri;


        protected ImageView playButton;

        FrameLayout bola_youtube_frame;
        protected ConstraintLayout relativeLayoutOverYouTubeThumbnailView;

        YouTubeThumbnailView youTubeThumbnailView;
        /**
         * Last media URI for which a 'load' (currentpostid) or 'view' (currentpostidreal) event
         * was sent; bind clears both, so each new bind can report again.
         */
        String currentpostid;
        String currentpostidreal;

        TextView edithistorytext;


        ConstraintLayout linkpreviewconst;

        TextView textViewlinktext;
        WebView textViewlinktextweb;
        FrameLayout framewebviewlink;

        ConstraintLayout previewGroup;
        ImageView imgPreviewIv;

        /**
         * Paging state for the suggestion strip, reset in onBindViewHolder whenever that row
         * binds.
         */
        boolean islastfriendsuggest = false;
        int limitfriendsuggest = 10;
        int offsetfriendsuggest = 0;

        boolean islaststatusadd = false;
        int limitstatusadd = 10;
        int offsetstatusadd = 0;

        boolean islastphotogrid = false;
        int limitphotogrid = 10;
        int offsetphotogrid = 0;

        TextView titleTv;
        TextView descTv;
        TextView siteTv;

        ImageView image_post_rate_card;

        View viewline;

        CardView satusshowcard;
        TextView statusapptextview;
        RecyclerView recyclerViewstatusfriend;
        List<statuslist> stsaddList;
        StatusUserAdapter stsaddAdapter;

        CardView showphotogrid;
        RecyclerView recyclerViewphotogrid;
        List<photogridlist> photogridList;
        PhotGridAdapter photogridAdapter;

        TextView shistaggedbuttextname, istaggedbuttextname;

        ImageView verifypostimg, verifyshpostimg;

        ConstraintLayout tagaprovecntrl;
        TextView aprovetagedpost;
        Button aprovetagno, aprovetagyes;

        public PostViewHolder(View itemView) {
            super(itemView);

            cardpost = itemView.findViewById(R.id.card_view_post);
            postusername = itemView.findViewById(R.id.postusername);
            posttimestamp = itemView.findViewById(R.id.posttimestamp);
            postpropic = itemView.findViewById(R.id.postpropic);
            main_media_frame = itemView.findViewById(R.id.main_media_frame);
            main_media_frame_inner = itemView.findViewById(R.id.main_media_frame_inner);
            postviewsinfo = itemView.findViewById(R.id.postviewsinfo);
            postlikeimage = itemView.findViewById(R.id.postlikeimage);
            postliketext = itemView.findViewById(R.id.postliketext);
            postcommentsharetext = itemView.findViewById(R.id.postcommentsharetext);
            postdolikeimage = itemView.findViewById(R.id.postdolikeimage);
            postdoliketext = itemView.findViewById(R.id.postdoliketext);
            postcommentimage = itemView.findViewById(R.id.postcommentimage);
            postcommenttext = itemView.findViewById(R.id.postcommenttext);
            postshareimage = itemView.findViewById(R.id.postshareimage);
            postsharetext = itemView.findViewById(R.id.postsharetext);
            sharepostusername = itemView.findViewById(R.id.sharepostusername);
            shareposttimestamp = itemView.findViewById(R.id.shareposttimestamp);
            viewsharepost = itemView.findViewById(R.id.viewsharepost);
            sharepostpropic = itemView.findViewById(R.id.sharepostpropic);
            posttext = itemView.findViewById(R.id.posttext);
            // WhatsappViewCompat formatting is applied to both post text views once, when the
            // holder is created, not on every bind.
            WhatsappViewCompat.applyFormatting(posttext);
            buttonToggle = (TextView) itemView.findViewById(R.id.button_toggle);
            shareposttext = itemView.findViewById(R.id.shareposttext);
            WhatsappViewCompat.applyFormatting(shareposttext);
            buttonToggle1 = (TextView) itemView.findViewById(R.id.button_toggle1);
            card_popup_menu = itemView.findViewById(R.id.card_popup_menu);
            postimagemulti = itemView.findViewById(R.id.postimagemulti);
            postprivacyshow = itemView.findViewById(R.id.postprivacyshow);
            sharepostprivacyshow = itemView.findViewById(R.id.sharepostprivacyshow);


            postlovetext = itemView.findViewById(R.id.postlovetext);
            postloveimage = itemView.findViewById(R.id.postloveimage);

            posthahatext = itemView.findViewById(R.id.posthahatext);
            posthahaimage = itemView.findViewById(R.id.posthahaimage);

            postwowtext = itemView.findViewById(R.id.postwowtext);
            postwowimage = itemView.findViewById(R.id.postwowimage);

            postsadtext = itemView.findViewById(R.id.postsadtext);
            postsadimage = itemView.findViewById(R.id.postsadimage);

            postangrytext = itemView.findViewById(R.id.postangrytext);
            postangryimage = itemView.findViewById(R.id.postangryimage);


            postvideo = (com.google.android.exoplayer2.ui.SimpleExoPlayerView) itemView.findViewById(R.id.player_view);
            loading = (ProgressBar) itemView.findViewById(R.id.loading);
            exo_unmute_new = (ImageButton) itemView.findViewById(R.id.exo_unmute_new);
            exo_unmute_new.setVisibility(View.VISIBLE);
            exo_mute = (ImageButton) itemView.findViewById(R.id.exo_mute);
            exo_unmute = (ImageButton) itemView.findViewById(R.id.exo_unmute);
            exo_screenfull = (ImageButton) itemView.findViewById(R.id.exo_screenfull);
            exo_screensmall = (ImageButton) itemView.findViewById(R.id.exo_screensmall);
            exo_revind10 = (ImageButton) itemView.findViewById(R.id.exo_revind10);
            exo_foreward10 = (ImageButton) itemView.findViewById(R.id.exo_foreward10);

            istaggedbuttext = itemView.findViewById(R.id.istaggedbuttext);
            shistaggedbuttext = itemView.findViewById(R.id.shistaggedbuttext);
            istaggedbutimg = itemView.findViewById(R.id.istaggedbutimg);
            shistaggedbutimg = itemView.findViewById(R.id.shistaggedbutimg);

            card_view_first = itemView.findViewById(R.id.card_view_first);
            postaddpostimage = itemView.findViewById(R.id.postaddpostimage);
            postaddposttext = itemView.findViewById(R.id.postaddposttext);

            addpostcard = itemView.findViewById(R.id.addpostcard);

            profilecompletecard = itemView.findViewById(R.id.profilecompletecard);
            profilecompletetext = itemView.findViewById(R.id.profilecompletetext);
            number_progress_bar = itemView.findViewById(R.id.number_progress_bar);
            profilecompletetextpic = itemView.findViewById(R.id.profilecompletetextpic);
            profilecompletetextcoverpic = itemView.findViewById(R.id.profilecompletetextcoverpic);

            isverifiedshow = itemView.findViewById(R.id.isverifiedshow);

            suggestedfrdtextview = itemView.findViewById(R.id.suggestedfrdtextview);
            friendsuggestioncard = itemView.findViewById(R.id.friendsuggestioncard);

            recyclerViewsearchallimage = itemView.findViewById(R.id.recyclerViewsuggestfriend);

            bola_youtube_frame = itemView.findViewById(R.id.bola_youtube_frame);
            playButton = itemView.findViewById(R.id.btnYoutube_player);
            relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);

            edithistorytext = itemView.findViewById(R.id.edithistorytext);

            linkpreviewconst = itemView.findViewById(R.id.linkpreviewconst);
            textViewlinktext = itemView.findViewById(R.id.textViewlinktext);
            textViewlinktextweb = (WebView) itemView.findViewById(R.id.textViewlinktextweb);

            framewebviewlink = itemView.findViewById(R.id.framewebviewlink);
            previewGroup = itemView.findViewById(R.id.preview_group);
            imgPreviewIv = itemView.findViewById(R.id.img_preview_iv);
            titleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            siteTv = itemView.findViewById(R.id.site_tv);

            image_post_rate_card = itemView.findViewById(R.id.image_post_rate_card);

            viewline = itemView.findViewById(R.id.view);

            satusshowcard = itemView.findViewById(R.id.satusshowcard);
            statusapptextview = itemView.findViewById(R.id.statusapptextview);
            recyclerViewstatusfriend = itemView.findViewById(R.id.recyclerViewstatusfriend);

            showphotogrid = itemView.findViewById(R.id.showphotogrid);
            recyclerViewphotogrid = itemView.findViewById(R.id.recyclerViewphotogrid);

            shistaggedbuttextname = itemView.findViewById(R.id.shistaggedbuttextname);
            istaggedbuttextname = itemView.findViewById(R.id.istaggedbuttextname);

            verifypostimg = itemView.findViewById(R.id.verifypostimg);
            verifyshpostimg = itemView.findViewById(R.id.verifyshpostimg);

            tagaprovecntrl = itemView.findViewById(R.id.tagaprovecntrl);
            aprovetagedpost = itemView.findViewById(R.id.aprovetagedpost);
            aprovetagno = itemView.findViewById(R.id.aprovetagno);
            aprovetagyes = itemView.findViewById(R.id.aprovetagyes);
        }

        @Override
        public View getPlayerView() {
            return postvideo;
        }

        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // Before initialize the helper is null, and an empty PlaybackInfo is reported.
            return helper != null ? helper.getLatestPlaybackInfo() : new PlaybackInfo();
        }

        @Override
        public void initialize(Container container, PlaybackInfo playbackInfo) {
            // The helper is created once and kept until release clears it, so a later bind with a
            // new mediaUri doesn't rebuild it until then.
            if (helper == null) {
                helper = new SimpleExoPlayerViewHelper(container, this, mediaUri);

            }

            helper.initialize(playbackInfo);
        }

        @Override
        public void play() {
            if (helper != null) {
                helper.play();
            }
        }

        @Override
        public void pause() {
            if (helper != null) {
                helper.pause();
            }
        }

        @Override
        public boolean isPlaying() {
            return helper != null && helper.isPlaying();
        }

        @Override
        public void release() {
            if (helper != null) {
                helper.release();
                helper = null;
            }
        }

        @Override
        public boolean wantsToPlay() {
            // Toro plays this holder only while at least 85% of it is visible, so a 1000 px card
            // needs 850 px on screen.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        @Override
        public int getPlayerOrder() {
            // Toro orders players by adapter position.
            return getAdapterPosition();
        }

        SimpleExoPlayerViewHelper helper;

        // player created by the last bind of this holder
        SimpleExoPlayer boundplayer;

        /**
         * Creates a fresh ExoPlayer for mediaUri_new and attaches it to postvideo, first releasing
         * this holder's previous player so a recycled holder keeps only one. The player is
         * prepared paused and muted; its listener drives the spinner, rewinds on end and reports a
         * load after 1 s and a view after 5 s. The mute, full-screen and ten-second seek buttons
         * are rewired on each call. The adapter's player and track-selection fields point at the
         * objects from the latest call on any holder.
         */
        void bind(final Uri mediaUri_new, final String oripostid, final String unusedarg, final int position, final String callfromclass) {

            currentpostid="";
            currentpostidreal="";
            mediaUri=mediaUri_new;
            // 1. Create a default TrackSelector
            bandwidthMeter = new DefaultBandwidthMeter();
            mediaDataSourceFactory = new DefaultDataSourceFactory(mCtx, Util.getUserAgent(mCtx, "mediaPlayerSample"), (TransferListener<? super DataSource>) bandwidthMeter);
            videoTrackSelectionFactory =new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector =new DefaultTrackSelector(videoTrackSelectionFactory);
            // Releasing before replacing stops each rebind from leaving a prepared player behind.
            if (boundplayer != null) boundplayer.release();
            player = ExoPlayerFactory.newSimpleInstance(mCtx, trackSelector);
            boundplayer = player;

            // Bind the player to the view.
            postvideo.setPlayer(player);

            // Prepare the MediaSource.
            player.setPlayWhenReady(false);

            timeline=player.getCurrentTimeline();

            Handler mainHandler = new Handler();
            // HLS source built with a handler on the current thread and no event listener.
            HlsMediaSource videoSource = new HlsMediaSource(mediaUri_new, mediaDataSourceFactory, mainHandler, null);
            player.prepare(videoSource);

            postvideo.getPlayer().addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    switch (playbackState) {
                        // Buffering shows the spinner except on SearchAllVideo rows.
                        case ExoPlayer.STATE_BUFFERING:
                            // buffering..
                            if (!callfromclass.equals("SearchAllVideo")){
                                loading.setVisibility(View.VISIBLE);
                            }

                            break;

                        // At the end the player rewinds and stays paused; in short-video mode it
                        // asks homenew to move to the next item and ignores any failure, such as a
                        // host of another class.
                        case ExoPlayer.STATE_ENDED:
                            // vedio pleyed completion event.
                            loading.setVisibility(View.INVISIBLE);
                            postvideo.getPlayer().seekTo(0);
                            postvideo.getPlayer().setPlayWhenReady(false);

                            if (cardselector.equals("shortvideo")) {
                                try {
                                    ((homenew) mCtx).nextitemscrollpost(position);
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case ExoPlayer.STATE_READY:
                            // vedio play event
                            loading.setVisibility(View.INVISIBLE);
                            try {
                                loading.setVisibility(View.INVISIBLE);
                                long millis = postvideo.getPlayer().getCurrentPosition();
                                // Whole seconds, so 4999 ms gives 4 and the view event waits until
                                // 5000 ms.
                                long seconds = millis / 1000;

                                // The row at adapter position 1 is paused if it becomes ready
                                // within its first 60 ms.
                                if (position==1 && millis < 60){
                                    postvideo.getPlayer().setPlayWhenReady(false);
                                }

                                // report a load after one second and a view after five seconds, once per media
                                if (seconds >=1 && !mediaUri.toString().equals(currentpostid)) {
                                    currentpostid=mediaUri.toString();
                                    viewhandlervolley(oripostid,actvusercode,actvusertype,"load");
                                }
                                if (seconds >=5 && !mediaUri.toString().equals(currentpostidreal)) {
                                    currentpostidreal=mediaUri.toString();
                                    viewhandlervolley(oripostid,actvusercode,actvusertype,"view");
                                }
                            }catch (NullPointerException e) {
                            }catch (Exception e) {
                            }

                            break;
                        case ExoPlayer.STATE_IDLE:
                            loading.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            loading.setVisibility(View.INVISIBLE);
                            break;
                    }

                }

            });
            // Each bind starts muted with the unmute buttons showing and exo_mute hidden.
            if (postvideo.getPlayer() != null) postvideo.getPlayer().setVolume(0);
            exo_unmute.setVisibility(View.VISIBLE);
            exo_unmute_new.setVisibility(View.VISIBLE);
            exo_mute.setVisibility(View.GONE);

            //set media player events
            exo_unmute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping exo_unmute sets volume 0 and shows exo_mute; tapping exo_mute or
                    // exo_unmute_new sets volume 1 and shows exo_unmute.
                    exo_unmute.setVisibility(View.GONE);
                    exo_unmute_new.setVisibility(View.GONE);
                    exo_mute.setVisibility(View.VISIBLE);
                    if (postvideo.getPlayer() != null)  postvideo.getPlayer().setVolume(0);
                }
            });

            exo_unmute_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exo_unmute.setVisibility(View.VISIBLE);
                    exo_unmute_new.setVisibility(View.GONE);
                    exo_mute.setVisibility(View.GONE);
                    if (postvideo.getPlayer() != null) postvideo.getPlayer().setVolume(1);
                }
            });

            exo_mute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exo_unmute.setVisibility(View.VISIBLE);
                    exo_unmute_new.setVisibility(View.GONE);
                    exo_mute.setVisibility(View.GONE);
                    if (postvideo.getPlayer() != null) postvideo.getPlayer().setVolume(1);
                }
            });


            // isfullscreen was just set false, so the else branch runs here: the full-screen
            // button shows and the shrink button hides.
            isfullscreen=false;
            // A new dialog is built on each bind and replaces the holder's previous one.
            initFullscreenDialog();
            exo_screenfull.setVisibility(View.GONE);
            exo_screensmall.setVisibility(View.GONE);
            if (isfullscreen) {
                exo_screensmall.setVisibility(View.VISIBLE);
                exo_screenfull.setVisibility(View.GONE);
            } else {
                exo_screenfull.setVisibility(View.VISIBLE);
                exo_screensmall.setVisibility(View.GONE);
            }

            exo_screensmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exo_screenfull.setVisibility(View.VISIBLE);
                    exo_screensmall.setVisibility(View.GONE);
                    isfullscreen = false;
                    makefullscreen(isfullscreen);
                }
            });

            exo_screenfull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exo_screenfull.setVisibility(View.GONE);
                    exo_screensmall.setVisibility(View.VISIBLE);
                    isfullscreen = true;
                    makefullscreen(isfullscreen);
                }
            });

            exo_revind10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rewind needs at least 10 s played: at 7 s nothing happens, at 25 s it jumps
                    // to 15 s.
                    long nowpositoin=postvideo.getPlayer().getCurrentPosition()-10000;
                    if (nowpositoin>=0){
                        postvideo.getPlayer().seekTo(nowpositoin);
                    }
                }
            });

            exo_foreward10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long nowpositoin=postvideo.getPlayer().getCurrentPosition()+10000;
                    // Forward only when the target doesn't pass the duration; while the duration
                    // is unknown ExoPlayer reports C.TIME_UNSET, a negative value, and the jump is
                    // refused.
                    if (nowpositoin<=postvideo.getPlayer().getDuration()){
                        postvideo.getPlayer().seekTo(nowpositoin);
                    }
                }
            });
        }

        /**
         * true moves the player into the full-screen dialog, false moves it back into the card.
         */
        public void makefullscreen(boolean isfullscreen) {
            if (isfullscreen){
                openFullscreenDialog();
            } else {
                closeFullscreenDialog();
            }
        }

        private void initFullscreenDialog() {

            // Back while full screen first moves the player view back into the card, then the
            // dialog's normal back handling dismisses it.
            mFullScreenDialog = new Dialog(mCtx, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                public void onBackPressed() {
                    if (isfullscreen)
                        closeFullscreenDialog();
                    super.onBackPressed();
                }
            };
        }

        /**
         * Moves postvideo out of its parent into the full-screen dialog, keeping the playback
         * position and resuming; the view is detached first because a view can have only one
         * parent.
         */
        private void openFullscreenDialog() {
            // go full screen mode.
            postvideo.getPlayer().setPlayWhenReady(false);
            long playbackpostion=postvideo.getPlayer().getCurrentPosition();
            ((ViewGroup) postvideo.getParent()).removeView(postvideo);
            mFullScreenDialog.addContentView(postvideo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isfullscreen = true;
            mFullScreenDialog.show();
            postvideo.getPlayer().seekTo(playbackpostion);
            postvideo.getPlayer().setPlayWhenReady(true);
        }

        /**
         * Moves postvideo back into main_media_frame and resumes at the same position; addView
         * appends it as the frame's last child.
         */
        private void closeFullscreenDialog() {
            // go back to normal mode
            postvideo.getPlayer().setPlayWhenReady(false);
            long playbackpostion=postvideo.getPlayer().getCurrentPosition();
            ((ViewGroup) postvideo.getParent()).removeView(postvideo);
            main_media_frame.addView(postvideo);
            isfullscreen = false;
            mFullScreenDialog.dismiss();
            postvideo.getPlayer().seekTo(playbackpostion);
            postvideo.getPlayer().setPlayWhenReady(true);
        }
    }

}

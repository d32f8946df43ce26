package com.branotor.bola.myadapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.WhatsappViewCompat;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.photogridlist;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.datamodal.statuslist;
import com.branotor.bola.datamodal.taguserlist;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.SimpleExoPlayerViewHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the post feed. Each row shows one entry of postList, and the counters of a single
 * post can be refreshed from the server through loaduihandle.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    private Context mCtx;
    private List<post> postList;
    private ProgressDialog loaddialog;
    private RequestQueue volleyqueue;
    String dgloaduiurl;

    /**
     * Fetches the latest like, reaction, comment, share and view counters for one post and writes
     * them into postList at position. That position is taken from when the request was made, so
     * the list must still hold the same post at that index when the response arrives.
     */
    private void loaduihandle(final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position) {
        StringRequest dgloaduirequest = new StringRequest(Request.Method.POST, dgloaduiurl
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());

                // An empty body is ignored, so the stored post and the row stay unchanged.
                if (!response.equals("")){
                    try {
                        JSONArray jSONArray = new JSONArray(response);
                        // Only a one-element array updates the stored post. Any other length skips
                        // to postuihandle with the counters already held.
                        if (jSONArray.length() == 1) {

                            // The single object holds the current counters of the post
                            JSONObject jSONObject = jSONArray.getJSONObject(0);

                            // getString throws if a key is missing. All reads happen before any
                            // setter runs, so a partial response lands in the catch and never
                            // leaves the post half updated.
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
                        // Uses the holder captured at request time, so that holder must still be
                        // bound to position for the refreshed values to reach the right row.
                        postuihandle(holder, position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are dropped silently, and the row keeps its previous counters.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body. The keys must match what the server at
                // dgloaduiurl reads.
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };

        // Volley reads the timeout in milliseconds, so each attempt waits up to 50 seconds.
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

            }
        });
        // This empties the whole cache of the shared queue, not only entries for this request.
        // Every request on volleyqueue loses its cached responses.
        volleyqueue.getCache().clear();
        //adding our stringrequest to queue
        volleyqueue.add(dgloaduirequest);
    }

    /**
     * Shows a blocking wait dialog. loaddialog must already exist, and the application context
     * must be an app_alwaysrun or the cast throws ClassCastException.
     */
    protected void showloading() {
        app_alwaysrun appapplication = ((app_alwaysrun) mCtx.getApplicationContext());
        String msg = appapplication.applanguage.get("pleasewait");
        loaddialog.setMessage(msg);
        loaddialog.setIndeterminate(true);
        // The dialog is not cancelable, so it stays until stoploading runs. Every path that calls
        // showloading must reach stoploading.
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
     * Appends and notifies only the new last index, so existing rows are not rebound.
     */
    public void add(post r) {
        postList.add(r);
        notifyItemInserted(postList.size() - 1);
    }

    /**
     * Holds every view a feed row can show and acts as a Toro player, so the container can start
     * and stop the row's video by visibility.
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

        ImageButton exo_unmute_new, exo_mute, exo_unmute, exo_screenfull, exo_screensmall, exo_revind10, exo_foreward10;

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
        Uri mediaUri;


        protected ImageView playButton;

        FrameLayout bola_youtube_frame;
        protected ConstraintLayout relativeLayoutOverYouTubeThumbnailView;

        YouTubeThumbnailView youTubeThumbnailView;
        String currentpostid;
        String currentpostidreal;

        TextView edithistorytext;


        ConstraintLayout linkpreviewconst;

        TextView textViewlinktext;
        WebView textViewlinktextweb;
        FrameLayout framewebviewlink;

        ConstraintLayout previewGroup;
        ImageView imgPreviewIv;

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

        /**
         * Looks up all views once per holder. An id absent from the inflated layout gives null,
         * and exo_unmute_new is used right away, so the layout must contain it.
         */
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
            // Applied once per holder here rather than on each bind.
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
            descTv = itemView.findViewById(R.id.title_tv);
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
            // Without a helper there is no player state yet, so an empty PlaybackInfo is reported.
            return helper != null ? helper.getLatestPlaybackInfo() : new PlaybackInfo();
        }

        @Override
        public void initialize(Container container, PlaybackInfo playbackInfo) {
            if (helper == null) {
                helper = new SimpleExoPlayerViewHelper(container, this, mediaUri);

            }

            // Runs on every initialize, including when the helper already existed, so the given
            // playbackInfo is always applied.
            helper.initialize(playbackInfo);
        }

        /**
         * Before initialize or after release there is no helper, so play and pause do nothing.
         */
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
            // Clearing helper makes the next initialize build a fresh one, which picks up the
            // current mediaUri.
            if (helper != null) {
                helper.release();
                helper = null;
            }
        }

        @Override
        public boolean wantsToPlay() {
            // The player asks to play only when at least 85% of its view is visible inside the
            // parent.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        @Override
        public int getPlayerOrder() {
            // The order follows the adapter position. While the holder is unbound this is
            // RecyclerView.NO_POSITION (-1).
            return getAdapterPosition();
        }

        SimpleExoPlayerViewHelper helper;
    }

}

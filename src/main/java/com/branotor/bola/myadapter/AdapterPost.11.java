package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.branotor.bola.homenew;

import im.ene.toro.ToroPlayer;

/**
 * Adapter whose holders each play one post's HLS video and report load and view events for it.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {
    private BandwidthMeter bandwidthMeter;
    private DataSource.Factory mediaDataSourceFactory;
    public SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private TrackSelection.Factory videoTrackSelectionFactory;
    private Context mCtx;
    public String actvusercode;
    public String actvusertype;
    private String cardselector;

    class PostViewHolder extends RecyclerView.ViewHolder implements ToroPlayer {

        SimpleExoPlayerView postvideo;
        ProgressBar loading;
        Timeline timeline;
        private Dialog mFullScreenDialog;

        boolean isfullscreen=false;
        FrameLayout main_media_frame;
        ImageButton exo_unmute_new;
        ImageButton exo_mute;
        ImageButton exo_unmute;
        ImageButton exo_screenfull;
        ImageButton exo_screensmall;

        ImageButton exo_revind10;
        ImageButton exo_foreward10;

        String currentpostid;
        String currentpostidreal;

        Uri mediaUri;

        /**
         * Binds one post. It creates and prepares a player for mediaUri_new, wires the state
         * listener, and resets the mute and full-screen controls.
         */
        void bind(final Uri mediaUri_new, final String oripostid, final String unusedarg, final int position, final String callfromclass) {

            // Cleared on every bind so the load and view reports fire again for this binding, even
            // when the holder is rebound to the same URI.
            currentpostid="";
            currentpostidreal="";
            mediaUri=mediaUri_new;
            // 1. Create a default TrackSelector
            bandwidthMeter = new DefaultBandwidthMeter();
            // Every bind builds a fresh bandwidth meter, data source factory, track selector and
            // player. The adapter-level fields therefore hold the objects of the most recently
            // bound holder.
            mediaDataSourceFactory = new DefaultDataSourceFactory(mCtx, Util.getUserAgent(mCtx, "mediaPlayerSample"), (TransferListener<? super DataSource>) bandwidthMeter);
            videoTrackSelectionFactory =new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector =new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(mCtx, trackSelector);

            // Bind the player to the view.
            postvideo.setPlayer(player);

            // Prepare the MediaSource.
            player.setPlayWhenReady(false);

            timeline=player.getCurrentTimeline();

            Handler mainHandler = new Handler();
            // The source is HLS only, and no event listener is attached to it.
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
                        case ExoPlayer.STATE_BUFFERING:
                            // buffering..
                            if (!callfromclass.equals("SearchAllVideo")){
                                loading.setVisibility(View.VISIBLE);
                            }

                            break;

                        case ExoPlayer.STATE_ENDED:
                            // vedio pleyed completion event.
                            loading.setVisibility(View.INVISIBLE);
                            // On completion the player rewinds to 0 and pauses, so the item shows
                            // its start instead of looping.
                            postvideo.getPlayer().seekTo(0);
                            postvideo.getPlayer().setPlayWhenReady(false);

                            // Only for short-video cards is the host asked to scroll past this
                            // position. The cast needs mCtx to be a homenew, and any failure there
                            // is ignored. cardselector must be non-null or this callback throws.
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
                                // Integer division truncates, so 4,999 ms counts as 4 s and the
                                // view report needs at least 5,000 ms of position. These checks
                                // run only when a state callback arrives while ready, not on a
                                // timer.
                                long seconds = millis / 1000;

                                // On the item at position 1, playback is held paused if it becomes
                                // ready within the first 60 ms of the stream.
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
            // Every bind starts muted, with the unmute controls shown and the mute control hidden.
            if (postvideo.getPlayer() != null) postvideo.getPlayer().setVolume(0);
            exo_unmute.setVisibility(View.VISIBLE);
            exo_unmute_new.setVisibility(View.VISIBLE);
            exo_mute.setVisibility(View.GONE);

            //set media player events
            exo_unmute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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


            // Each bind starts windowed with a new full-screen dialog, so the enter-full-screen
            // button is the one shown.
            isfullscreen=false;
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
                    // Rewinds only when at least 10 s have played. For example, at 7,000 ms the
                    // target would be -3,000, so no seek happens; it does not clamp to 0.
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
                    // Skips the seek when the target passes the end. When the duration is unknown,
                    // ExoPlayer reports a large negative value, so no forward seek happens either.
                    if (nowpositoin<=postvideo.getPlayer().getDuration()){
                        postvideo.getPlayer().seekTo(nowpositoin);
                    }
                }
            });
        }

        /**
         * The flag picks the direction: true moves the video into the full-screen dialog, false
         * moves it back into the card.
         */
        public void makefullscreen(boolean isfullscreen) {
            if (isfullscreen){
                openFullscreenDialog();
            } else {
                closeFullscreenDialog();
            }
        }

        private void initFullscreenDialog() {

            mFullScreenDialog = new Dialog(mCtx, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                // Back while full screen first moves the view back into the card, then lets the
                // default handling run.
                public void onBackPressed() {
                    if (isfullscreen)
                        closeFullscreenDialog();
                    super.onBackPressed();
                }
            };
        }

        private void openFullscreenDialog() {
            // go full screen mode.
            postvideo.getPlayer().setPlayWhenReady(false);
            // The position is captured before the view moves and restored afterwards. Playback
            // then always resumes, even if it was paused before the switch.
            long playbackpostion=postvideo.getPlayer().getCurrentPosition();
            ((ViewGroup) postvideo.getParent()).removeView(postvideo);
            mFullScreenDialog.addContentView(postvideo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isfullscreen = true;
            mFullScreenDialog.show();
            postvideo.getPlayer().seekTo(playbackpostion);
            postvideo.getPlayer().setPlayWhenReady(true);
        }

        private void closeFullscreenDialog() {
            // go back to normal mode
            postvideo.getPlayer().setPlayWhenReady(false);
            // Same order as opening: pause, save the position, reparent, then seek and play.
            long playbackpostion=postvideo.getPlayer().getCurrentPosition();
            ((ViewGroup) postvideo.getParent()).removeView(postvideo);
            // The view goes back into main_media_frame as its last child.
            main_media_frame.addView(postvideo);
            isfullscreen = false;
            mFullScreenDialog.dismiss();
            postvideo.getPlayer().seekTo(playbackpostion);
            postvideo.getPlayer().setPlayWhenReady(true);
        }
    }
}

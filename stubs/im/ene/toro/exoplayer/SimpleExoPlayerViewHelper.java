// Stand-in for the Toro video-list API (not served): plays the visible ToroPlayer holders of a Container.
package im.ene.toro.exoplayer;

import android.net.Uri;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class SimpleExoPlayerViewHelper {
    private final SimpleExoPlayerView view;
    private PlaybackInfo info = new PlaybackInfo();

    public SimpleExoPlayerViewHelper(Container container, ToroPlayer player, Uri mediaUri) {
        // The container and mediaUri are ignored, and only a player already set on the view is
        // driven. The library's helper creates the player and loads the media from the uri itself.
        view = (SimpleExoPlayerView) player.getPlayerView();
    }

    public void initialize(PlaybackInfo playbackInfo) {
        info = playbackInfo;
        if (view.getPlayer() != null) view.getPlayer().seekTo(playbackInfo.getResumePosition());
    }

    public void play() {
        if (view.getPlayer() != null) view.getPlayer().setPlayWhenReady(true);
    }

    public void pause() {
        if (view.getPlayer() != null) view.getPlayer().setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return view.getPlayer() != null && view.getPlayer().getPlayWhenReady();
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        SimpleExoPlayer p = view.getPlayer();
        return p != null ? new PlaybackInfo(p.getCurrentPosition()) : info;
    }

    public void release() {
        info = getLatestPlaybackInfo();
        pause();
    }
}

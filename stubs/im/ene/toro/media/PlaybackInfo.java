// Stand-in for the Toro video-list API (not served): plays the visible ToroPlayer holders of a Container.
package im.ene.toro.media;

public class PlaybackInfo {
    private final long resumePosition;

    public PlaybackInfo() {
        this(0);
    }

    public PlaybackInfo(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}

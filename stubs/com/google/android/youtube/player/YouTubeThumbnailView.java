// Stand-in for the YouTube Android Player API (not served): reports thumbnails loaded, opens videos by intent; no network.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Loader());
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    private class Loader implements YouTubeThumbnailLoader {
        private OnThumbnailLoadedListener listener;
        private boolean released;

        public void setVideo(final String videoId) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // This reports the thumbnail as loaded without fetching or setting any image,
                // whereas the real loader first downloads the thumbnail into the view.
                if (!released && listener != null) listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
            });
        }

        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener l) {
            listener = l;
        }

        public void release() {
            released = true;
        }
    }
}

// Stand-in for the YouTube Android Player API (not served): reports thumbnails loaded, opens videos by intent; no network.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}

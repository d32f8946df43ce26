// Stand-in for Android-Image-Cropper (not served): starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String URI = "crop_uri", ERROR = "crop_error";

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(URI), (Exception) data.getSerializableExtra(ERROR));
    }

    /**
     * Offers only start, unlike the library's builder, which also has options such as
     * setAspectRatio and setGuidelines.
     */
    public static class ActivityBuilder {
        private final Uri uri;

        ActivityBuilder(Uri uri) { this.uri = uri; }

        public void start(Activity a) {
            a.startActivityForResult(new Intent(a, CropImageActivity.class).setData(uri), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) { this.uri = uri; this.error = error; }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }
    }
}

// Stand-in for the ImagePicker library (not served): picks gallery images and returns them as Image extras.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import com.nguyenhoanglam.imagepicker.model.Image;
import java.util.ArrayList;

public class ImagePicker {
    static final int REQUEST_CODE = 100;
    static final String EXTRA_IMAGES = "ImagePickerImages";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, ImagePickerActivity.class);
        }

        private Builder put(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        private Builder put(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder setToolbarColor(String color) {
            // ImagePickerActivity here never reads this extra or the other colour, folder and
            // save-path extras, while the library styles its screens with them.
            return put("toolbarColor", color);
        }

        public Builder setStatusBarColor(String color) {
            return put("statusBarColor", color);
        }

        public Builder setToolbarTextColor(String color) {
            return put("toolbarTextColor", color);
        }

        public Builder setToolbarIconColor(String color) {
            return put("toolbarIconColor", color);
        }

        public Builder setProgressBarColor(String color) {
            return put("progressBarColor", color);
        }

        public Builder setBackgroundColor(String color) {
            return put("backgroundColor", color);
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            // The picker activity here never reads this extra, so no camera opens, whereas in the
            // library camera-only mode goes straight to the camera.
            return put("cameraOnly", cameraOnly);
        }

        public Builder setMultipleMode(boolean multipleMode) {
            return put("multipleMode", multipleMode);
        }

        public Builder setFolderMode(boolean folderMode) {
            return put("folderMode", folderMode);
        }

        public Builder setShowCamera(boolean showCamera) {
            return put("showCamera", showCamera);
        }

        public Builder setFolderTitle(String title) {
            return put("folderTitle", title);
        }

        public Builder setImageTitle(String title) {
            return put("imageTitle", title);
        }

        public Builder setDoneTitle(String title) {
            return put("doneTitle", title);
        }

        public Builder setLimitMessage(String message) {
            return put("limitMessage", message);
        }

        public Builder setMaxSize(int maxSize) {
            intent.putExtra("maxSize", maxSize);
            return this;
        }

        public Builder setSavePath(String path) {
            return put("savePath", path);
        }

        public Builder setSelectedImages(ArrayList<Image> images) {
            intent.putParcelableArrayListExtra("selectedImages", images);
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean always) {
            return put("alwaysShowDoneButton", always);
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            return put("keepScreenOn", keepScreenOn);
        }

        public void start() {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}

// Stand-in for Android-Image-Cropper (not served): crops the given image and returns the saved crop's uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        final CropImageView v = new CropImageView(this);
        l.addView(v, new LinearLayout.LayoutParams(-1, 0, 1));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        l.addView(ok);
        setContentView(l);
        v.setImageUriAsync(getIntent().getData());
        ok.setOnClickListener(x -> {
            // The library's crop activity also offers rotate and flip actions; here the only
            // action is this confirm button.
            try {
                Bitmap c = v.getCroppedImage();
                File f = new File(getCacheDir(), "crop" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream o = new FileOutputStream(f)) {
                    c.compress(Bitmap.CompressFormat.JPEG, 90, o);
                }
                setResult(RESULT_OK, new Intent().putExtra(CropImage.URI, Uri.fromFile(f)));
            } catch (Exception e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.ERROR, e));
            }
            finish();
        });
    }
}

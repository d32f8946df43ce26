// Stand-in for ScreenShott (not served): takes the current frame of a TextureView as a bitmap.
package github.nisrulz.screenshott;

import android.graphics.Bitmap;
import android.view.TextureView;

public class ScreenShott {
    private static final ScreenShott INSTANCE = new ScreenShott();

    public static ScreenShott getInstance() { return INSTANCE; }

    public Bitmap takeScreenShotOfTextureView(TextureView v) { return v.getBitmap(); }
}

// Stand-in for PhotoEditor (not served): the editing surface, an image with layers added on top.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;

    public PhotoEditorView(Context c) { this(c, null); }

    public PhotoEditorView(Context c, AttributeSet a) {
        super(c, a);
        source = new ImageView(c);
        source.setAdjustViewBounds(true);
        LayoutParams lp = new LayoutParams(-1, -2);
        lp.addRule(CENTER_IN_PARENT);
        addView(source, lp);
    }

    public ImageView getSource() { return source; }
}

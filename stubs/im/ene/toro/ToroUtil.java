// Stand-in for the Toro video-list API (not served): plays the visible ToroPlayer holders of a Container.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {
    public static double visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View v = player.getPlayerView();
        Rect r = new Rect(), p = new Rect();
        if (v == null || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) return 0;
        if (parent instanceof View && !(((View) parent).getGlobalVisibleRect(p) && r.intersect(p))) return 0;
        return (double) r.width() * r.height() / ((double) v.getWidth() * v.getHeight());
    }
}

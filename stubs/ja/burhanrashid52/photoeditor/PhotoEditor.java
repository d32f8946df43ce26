// Stand-in for PhotoEditor (not served): adds movable texts and brush strokes to a PhotoEditorView and saves the result.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditor {
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private final PhotoEditorView view;
    private final Brush brush;
    private final List<View> texts = new ArrayList<>();

    private PhotoEditor(Context c, PhotoEditorView v) {
        view = v;
        brush = new Brush(c);
        v.addView(brush, new RelativeLayout.LayoutParams(-1, -1));
    }

    public static class Builder {
        private final Context c;
        private final PhotoEditorView v;

        public Builder(Context c, PhotoEditorView v) { this.c = c; this.v = v; }

        public PhotoEditor build() { return new PhotoEditor(c, v); }
    }

    public void addText(String text, int color) {
        final TextView t = new TextView(view.getContext());
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(28);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        t.setOnTouchListener(new View.OnTouchListener() {
            float x, y;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(v.getTranslationX() + e.getRawX() - x);
                    v.setTranslationY(v.getTranslationY() + e.getRawY() - y);
                }
                x = e.getRawX();
                y = e.getRawY();
                return true;
            }
        });
        view.addView(t, lp);
        texts.add(t);
    }

    public void setBrushDrawingMode(boolean on) { brush.on = on; }

    /**
     * Only added texts are undone here; brush strokes stay. In the library, undo also removes the
     * last brush stroke.
     */
    public boolean undo() {
        if (texts.isEmpty()) return false;
        view.removeView(texts.remove(texts.size() - 1));
        return true;
    }

    /**
     * Runs on the calling thread and calls the listener before returning. The library saves in the
     * background and then reports through the listener.
     */
    public void saveAsFile(String path, OnSaveListener l) {
        try {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(path)) {
                b.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, o);
            }
            l.onSuccess(path);
        } catch (Exception e) {
            l.onFailure(e);
        }
    }

    private static class Brush extends View {
        boolean on;
        private final Path path = new Path();
        private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        Brush(Context c) {
            super(c);
            p.setColor(0xFFFF0000);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!on) return false;
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
            else path.lineTo(e.getX(), e.getY());
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas c) { c.drawPath(path, p); }
    }
}

// Stand-in for the VideoCompressor library (not served): copies the video to the destination; no transcoding.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Returns nothing, unlike the library, which returns its compression task so a caller can
     * cancel it.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok = false;
            long total = new File(srcPath).length(), done = 0;
            int shown = -1;
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final float percent = total > 0 ? done * 100f / total : 100f;
                    if ((int) percent != shown) {
                        shown = (int) percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                ok = true;
            } catch (IOException e) {
                new File(destPath).delete();
            }
            final boolean success = ok;
            main.post(() -> {
                if (success) listener.onSuccess();
                else listener.onFail();
            });
        }).start();
    }
}

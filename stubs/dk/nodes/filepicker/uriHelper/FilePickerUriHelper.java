// Stand-in for the FilePicker library (not served): lists storage files of the asked type and returns the one chosen.
package dk.nodes.filepicker.uriHelper;

import android.content.Intent;
import android.net.Uri;

public final class FilePickerUriHelper {
    public static String getUriString(Intent data) {
        Uri uri = data.getData();
        if (uri == null) return null;
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}

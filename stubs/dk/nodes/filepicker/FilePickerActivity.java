// Stand-in for the FilePicker library (not served): lists storage files of the asked type and returns the one chosen.
package dk.nodes.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            pick(getIntent().getData());
            return;
        }
        // The library passes the choice to the system pickers or the camera through intents. This
        // stub instead walks external storage itself, four folder levels deep, and filters by the
        // TYPE extra.
        collect(Environment.getExternalStorageDirectory(), getIntent().getStringExtra("TYPE"), 4);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
        list.setOnItemClickListener((parent, view, position, id) -> pick(Uri.fromFile(files.get(position))));
        setContentView(list);
    }

    private void collect(File dir, String type, int depth) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                if (depth > 0 && !f.isHidden()) collect(f, type, depth - 1);
            } else if (type == null || matches(type, f.getName())) {
                files.add(f);
            }
        }
    }

    private static boolean matches(String type, String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) mime = URLConnection.guessContentTypeFromName(name);
        if (mime == null) return false;
        return type.endsWith("/*") ? mime.startsWith(type.substring(0, type.length() - 1)) : mime.equals(type);
    }

    private void pick(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }
}

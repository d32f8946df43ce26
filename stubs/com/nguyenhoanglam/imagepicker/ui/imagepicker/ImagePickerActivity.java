// Stand-in for the ImagePicker library (not served): picks gallery images and returns them as Image extras.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import com.nguyenhoanglam.imagepicker.model.Image;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private final ArrayList<Image> images = new ArrayList<>();
    private ListView list;
    private Button done;
    private boolean alwaysShowDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri given = in.getData();
        if (given != null) {
            images.add(new Image(0, given.getLastPathSegment(), "file".equals(given.getScheme()) ? given.getPath() : given.toString()));
            finishWith(images);
            return;
        }
        if (in.getBooleanExtra("keepScreenOn", false)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (in.getStringExtra("imageTitle") != null) setTitle(in.getStringExtra("imageTitle"));
        ArrayList<String> names = new ArrayList<>();
        String[] cols = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // This queries the media store without asking for storage permission first, while the
        // library requests the permission at runtime before listing images.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                images.add(new Image(c.getLong(0), c.getString(1), c.getString(2)));
                names.add(c.getString(1));
            }
            c.close();
        }
        final boolean multiple = in.getBooleanExtra("multipleMode", true);
        final int max = in.getIntExtra("maxSize", Integer.MAX_VALUE);
        final String limitMessage = in.getStringExtra("limitMessage");
        alwaysShowDone = in.getBooleanExtra("alwaysShowDoneButton", false);
        list = new ListView(this);
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        // Images appear as a plain list of display names with no thumbnails or folders, unlike the
        // library's grid picker.
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        if (in.getStringExtra("backgroundColor") != null) list.setBackgroundColor(Color.parseColor(in.getStringExtra("backgroundColor")));
        ArrayList<Image> selected = in.getParcelableArrayListExtra("selectedImages");
        for (int i = 0; multiple && selected != null && i < images.size(); i++) {
            for (Image s : selected) if (TextUtils.equals(images.get(i).getPath(), s.getPath())) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!multiple) {
                ArrayList<Image> one = new ArrayList<>();
                one.add(images.get(position));
                finishWith(one);
            } else if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                if (limitMessage != null) Toast.makeText(this, limitMessage, Toast.LENGTH_SHORT).show();
            }
            updateDone();
        });
        done = new Button(this);
        done.setText(in.getStringExtra("doneTitle") != null ? in.getStringExtra("doneTitle") : getString(android.R.string.ok));
        done.setOnClickListener(v -> {
            ArrayList<Image> chosen = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) if (list.isItemChecked(i)) chosen.add(images.get(i));
            finishWith(chosen);
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        done.setVisibility(alwaysShowDone || list.getCheckedItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void finishWith(ArrayList<Image> chosen) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, chosen));
        finish();
    }
}

/*
 * Opens the image at the given path in a PhotoEditorView, lets the user stamp white text on it,
 * and saves the result to a new JPEG. After a successful save, it sends the new path with the
 * unchanged position extra to the PostAdd activity held by the application, then closes. The
 * cancel button and the back key both show a yes/no confirmation that closes without saving. All
 * labels come from the application's applanguage map.
 */
package com.branotor.bola.photoeditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;

import java.io.File;
import java.util.Map;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Adds text to one picture of PostAdd (extras imagefilepath, imagefileposition), saves the result
 * to a new file and hands its path back through PostAdd.setimageedituri.
 */
public class EditImageActivity extends AppCompatActivity {

    /**
     * imagefileposition is never parsed here; it only travels back with the saved path so the
     * receiver can tell which picture was edited.
     */
    String imagefilepath, imagefileposition;
    PhotoEditor mPhotoEditor;
    EditText edittextimage;
    Map<String, String> applanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        applanguage = ((app_alwaysrun) getApplicationContext()).applanguage;

        Intent intent = getIntent();
        imagefilepath = intent.getStringExtra("imagefilepath");
        imagefileposition = intent.getStringExtra("imagefileposition");

        PhotoEditorView photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        // decodeFile returns null for an unreadable path, which leaves the editor with no picture.
        photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeFile(imagefilepath));
        // The editor is bound to the view after the source image is set, and both addText and
        // saveAsFile below go through it.
        mPhotoEditor = new PhotoEditor.Builder(this, photoEditorView).build();

        edittextimage = (EditText) findViewById(R.id.edittextimage);
        edittextimage.setHint(applanguage.get("label_text"));

        Button addtextimage = (Button) findViewById(R.id.addtextimage);
        addtextimage.setText(applanguage.get("label_text"));
        addtextimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input adds nothing. After a successful add the field is emptied for the
                // next text.
                String text = edittextimage.getText().toString().trim();
                if (!text.isEmpty()) {
                    mPhotoEditor.addText(text, Color.WHITE);
                    edittextimage.setText("");
                }
            }
        });

        Button saveimage = (Button) findViewById(R.id.saveimage);
        saveimage.setText(applanguage.get("imageedit2"));
        saveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveimage();
            }
        });

        Button cancelimage = (Button) findViewById(R.id.cancelimage);
        cancelimage.setText(applanguage.get("imageedit3"));
        cancelimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void saveimage() {
        // Saved beside the crop results of ImageAdapter; the original file is left in place.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/BolaCapture");
        myDir.mkdirs();
        // The millisecond timestamp in the name gives each save its own file instead of
        // overwriting an earlier edit.
        File file = new File(myDir, "Edit-" + System.currentTimeMillis() + ".jpg");
        mPhotoEditor.saveAsFile(file.getAbsolutePath(), new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                // PostAdd receives the path reported by the library, together with the position
                // extra.
                Toast.makeText(EditImageActivity.this, applanguage.get("imageedit5"), Toast.LENGTH_SHORT).show();
                ((app_alwaysrun) getApplicationContext()).getpostaddactivity().setimageedituri(imagePath, imagefileposition);
                finish();
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the screen stays open, so the user can save again or leave.
                exception.printStackTrace();
                Toast.makeText(EditImageActivity.this, applanguage.get("imageedit6"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(applanguage.get("imageedit1"));
        builder.setPositiveButton(applanguage.get("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(applanguage.get("no"), null);
        builder.show();
    }
}

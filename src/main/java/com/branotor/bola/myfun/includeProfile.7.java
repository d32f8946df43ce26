package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.thomashaertel.widget.MultiSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile-picture dialog and main category, subcategory and service list handling.
 */
public class includeProfile implements View.OnClickListener {

    private Activity mcxact;

    public String verifiedprofile = "";
    public String iscoverphotosettemp = "";
    public String isprofilephotosettemp = "";
    public String callcngpropic = "";
    public String path = "no";
    public CropImageView imageView;
    public ImageView roateimage;
    public int rotateangle = 0;
    ArrayList<Image> images;
    public Dialog cngprofpic;
    public float scale;

    String sellangcode,profilecoverurl,profilepicurl;
    String profileusrtype;


    MaterialSpinner regbsnmaincat, regbsnsubcat, regbsnservicedefault;
    MultiSpinner regbsnservice;
    // Spinner Drop down elements
    ArrayList<String> regbsnmaincatname;
    ArrayList<String> regbsnmaincatid;
    ArrayList<String> regbsnsubcatname;
    ArrayList<String> regbsnsubcatid;
    ArrayAdapter<String> regbsnservicename;
    ArrayAdapter<String> regbsnserviceid;
    String maincatone, subcatone, serviceone;

    StringRequest loadmainsubservicevolreq;
    String loadmainsubservice;
    private RequestQueue volleyqueue;


    /**
     * Builds and shows the profile or cover picture dialog. It resets the rotation and sets path
     * to the "no" sentinel, so a reopened dialog never reuses an image picked in an earlier
     * session.
     */
    private void showeditpropic() {
        rotateangle = 0;
        path = "no";
        cngprofpic = new Dialog(mcxact);
        cngprofpic.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cngprofpic.setContentView(R.layout.dialog_profilepic);
        cngprofpic.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cngprofpic.setCanceledOnTouchOutside(false);

        // Localized labels for the dialog
        SQLiteDatabase locdlang = mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
        // Each desclang row for 'cngpropic' names a view id in compidnm and holds its text in the
        // column named by sellangcode. Every compidnm must resolve to a view of the cast type
        // inside dialog_profilepic.
        Cursor static_language = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='textview'", null);
        while (static_language.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_language.getString(static_language.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            TextView textView = (TextView) cngprofpic.findViewById(texviewid);
            textView.setText(static_language.getString(static_language.getColumnIndex(sellangcode)));
        }

        Cursor static_text_enter = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='textenter'", null);
        while (static_text_enter.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_text_enter.getString(static_text_enter.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            TextInputLayout textinputlayout = (TextInputLayout) cngprofpic.findViewById(texviewid);
            textinputlayout.setHint(static_text_enter.getString(static_text_enter.getColumnIndex(sellangcode)));
        }
        Cursor static_button = locdlang.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='cngpropic' and typefield='button'", null);
        while (static_button.moveToNext()) {
            int texviewid = mcxact.getResources().getIdentifier(static_button.getString(static_button.getColumnIndex("compidnm")), "id", mcxact.getPackageName());
            Button button = (Button) cngprofpic.findViewById(texviewid);
            button.setText(static_button.getString(static_button.getColumnIndex(sellangcode)));
        }
        // All three result sets are fully read before the database is closed.
        locdlang.close();

        cngprofpic.show();

        TextView cngprotitle = (TextView) cngprofpic.findViewById(R.id.cngprotitle);
        Button propicseldel = (Button) cngprofpic.findViewById(R.id.propicseldel);
        ConstraintLayout constdelimg = (ConstraintLayout) cngprofpic.findViewById(R.id.constdelimg);
        ImageView imgdelpropicdialog = (ImageView) cngprofpic.findViewById(R.id.imgdelpropicdialog);
        ImageView selviewpropic = (ImageView) cngprofpic.findViewById(R.id.selviewpropic);
        Button propicsel = (Button) cngprofpic.findViewById(R.id.propicsel);
        Button propicupl = (Button) cngprofpic.findViewById(R.id.propicupl);

        // Only the value "cover" selects the cover texts and the cover flag. Any other value is
        // treated as the profile picture. When the matching flag is "no" there is no current
        // image, so the delete and view controls are hidden.
        if (callcngpropic.equals("cover")) {
            cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl202"));
            propicseldel.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl203"));
            if (iscoverphotosettemp.equals("no")) {
                propicseldel.setVisibility(View.GONE);
                imgdelpropicdialog.setVisibility(View.GONE);
                constdelimg.setVisibility(View.GONE);
                selviewpropic.setVisibility(View.GONE);
            }
        } else {
            cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl204"));
            propicseldel.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl205"));
            if (isprofilephotosettemp.equals("no")) {
                propicseldel.setVisibility(View.GONE);
                imgdelpropicdialog.setVisibility(View.GONE);
                constdelimg.setVisibility(View.GONE);
                selviewpropic.setVisibility(View.GONE);
            }
        }

        // A verified "User" cannot change the profile picture, though the cover stays editable. An
        // empty verifiedprofile locks both. The title switches to the restriction message only in
        // the verified case.
        if ((verifiedprofile.equals("yes") && profileusrtype.equals("User") && !callcngpropic.equals("cover")) || verifiedprofile.equals("")) {
            propicseldel.setVisibility(View.GONE);
            if (verifiedprofile.equals("yes")) {
                cngprotitle.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("profilerestrict"));
            }
            propicsel.setVisibility(View.GONE);
            propicupl.setVisibility(View.GONE);
            constdelimg.setVisibility(View.GONE);
            imgdelpropicdialog.setVisibility(View.GONE);
        }

        // propicseldel ends up hidden in every case, whatever the branches above set. Deletion
        // stays reachable through the icon and its container.
        propicseldel.setVisibility(View.GONE);
        imgdelpropicdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletepropiccover();
            }
        });
        constdelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletepropiccover();
            }
        });
        // Opens the current cover or profile image full screen. "type" is "profile" for both.
        selviewpropic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callcngpropic.equals("cover")) {
                    Intent act = new Intent(mcxact, Image_Full_Screen.class);
                    act.putExtra("filename", profilecoverurl);
                    act.putExtra("type", "profile");
                    mcxact.startActivity(act);
                } else {
                    Intent act = new Intent(mcxact, Image_Full_Screen.class);
                    act.putExtra("filename", profilepicurl);
                    act.putExtra("type", "profile");
                    mcxact.startActivity(act);
                }
            }
        });

        // The crop view and the rotate button start hidden. propicsel hides them again on each new
        // pick.
        imageView = (CropImageView) cngprofpic.findViewById(R.id.selprofpic);
        imageView.setVisibility(View.GONE);

        images = new ArrayList<>();
        roateimage = (ImageView) cngprofpic.findViewById(R.id.roateimage);
        roateimage.setVisibility(View.GONE);
        roateimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "no" path means no image has been chosen yet, so the user gets a prompt
                // instead.
                if (path != "no") {
                    // Each tap re-reads the original file at images.get(0) and applies the
                    // accumulated angle. Rotations therefore do not compound. For example, the
                    // third tap rotates the original by 270 degrees. The angle keeps growing past
                    // 360, which gives the same result as its value modulo 360.
                    File f = new File(images.get(0).getPath());
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
                    Bitmap srcBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    rotateangle = rotateangle + 90;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotateangle);
                    Bitmap rotated = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
                    imageView.setImageBitmap(rotated);
                } else {
                    String rotatemsg = "";
                    if (callcngpropic.equals("cover")) {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl206");
                    } else {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl207");
                    }
                    myreqfun.MessageBox(rotatemsg);
                }
            }
        });

        // Picking restarts the flow. The angle resets, path returns to "no" and the crop and
        // rotate controls hide. The limit message ends in "1" to match setMaxSize(1) and single
        // mode.
        propicsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateangle = 0;
                path = "no";

                imageView.setVisibility(View.GONE);
                roateimage.setVisibility(View.GONE);

                String comselphot = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl97");
                String intslel = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl98");
                String intdoneone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl99");
                String onliiamgsel = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl100") + "1";

                // A fresh list, so the picker opens with nothing preselected.
                images = new ArrayList<>();
                ImagePicker.with(mcxact)
                        .setToolbarColor("#ff1744")
                        .setStatusBarColor("#000000")
                        .setToolbarTextColor("#FFFFFF")
                        .setToolbarIconColor("#FFFFFF")
                        .setProgressBarColor("#ff1744")
                        .setBackgroundColor("#212121")
                        .setCameraOnly(false)
                        .setMultipleMode(false)
                        .setFolderMode(true)
                        .setShowCamera(true)
                        .setFolderTitle(comselphot)
                        .setImageTitle(intslel)
                        .setDoneTitle(intdoneone)
                        .setLimitMessage(onliiamgsel)
                        .setMaxSize(1)
                        .setSavePath("BolaCapture")
                        .setSelectedImages(images)
                        .setAlwaysShowDoneButton(false)
                        .setKeepScreenOn(true)
                        .start();
            }
        });
        propicupl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload needs a chosen image. Otherwise the same prompt as the rotate button is
                // shown.
                if (path != "no") {
                    // The cropped bitmap is written as a JPEG at quality 90 into BolaCapture on
                    // external storage. This is the folder the picker also saves camera shots to.
                    Bitmap urlfinalone = imageView.getCroppedImage();
                    String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
                    String targetPath = ExternalStorageDirectoryPath + "/BolaCapture";
                    File targetDirector = new File(targetPath);
                    targetDirector.mkdirs();
                    Random vc = new Random();
                    // nextInt(10000) yields 0..9999, giving names such as "Image-4821.jpg". A
                    // same-named file already in the folder is deleted and replaced.
                    int filenamerand = vc.nextInt(10000);
                    String filenamerandom = "Image-" + filenamerand + ".jpg";
                    File file = new File(targetDirector, filenamerandom);
                    Log.i("MainActivity", "my new file save" + file);
                    if (file.exists())
                        file.delete();
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        urlfinalone.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // path changes from the sentinel to the saved file's full path before the
                    // upload task starts.
                    path = file.toString();
                    System.out.println("my path" + path);
                    // Without a connection, an alert with localized texts is shown. Its OK button
                    // only dismisses it, and path keeps the saved file.
                    if (myreqfun.haveNetworkConnection()) {
                        new sendchangepropic().execute();
                    } else {
                        String intermsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                        String internetcontentlag = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                        String okhlag = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");

                        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                        builder.setTitle(intermsg);
                        builder.setMessage(internetcontentlag);
                        builder.setPositiveButton(okhlag, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        builder.show();
                    }
                } else {
                    String rotatemsg = "";
                    if (callcngpropic.equals("cover")) {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl206");
                    } else {
                        rotatemsg = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl207");
                    }
                    myreqfun.MessageBox(rotatemsg);
                }
            }
        });
    }

    /**
     * Reloads one level of the category tree. calltype must be "maincat", "subcat" or "service".
     * Resetting a level also resets every level below it. "maincat" clears all three levels,
     * "subcat" clears subcategories and services, and "service" clears only services. serkeyword
     * is sent to the server to choose the rows.
     */
    public void setmaincatsubcatservice(final String calltype, final String serkeyword){
        if (calltype.equals("maincat")) {
            regbsnmaincatname = new ArrayList<String>();
            regbsnmaincatid = new ArrayList<String>();

            regbsnsubcatname = new ArrayList<String>();
            regbsnsubcatid = new ArrayList<String>();

            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);

            // The placeholder labels are loaded only on a "maincat" call. "subcat" and "service"
            // calls reuse them, so a "maincat" call must come first.
            maincatone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl180");
            subcatone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl181");
            serviceone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl182");

            // Index 0 of each name list is a placeholder whose id is "0". This keeps names and ids
            // aligned by position.
            regbsnmaincatname.add(maincatone);
            regbsnmaincatid.add("0");

            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");

            regbsnmaincat.setItems(regbsnmaincatname);
            regbsnmaincat.setSelectedIndex(0);

            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);

            // The single-choice service spinner is disabled and shows only the placeholder. Real
            // services go to the multi-select spinner.
            regbsnservicedefault.setEnabled(false);
            ArrayList<String> servintiset = new ArrayList<>();
            servintiset.add(serviceone);
            regbsnservicedefault.setItems(servintiset);
            regbsnservicedefault.setSelectedIndex(0);

            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if(calltype.equals("subcat")){
            regbsnsubcatname = new ArrayList<String>();
            regbsnsubcatid = new ArrayList<String>();

            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);

            regbsnsubcatname.add(subcatone);
            regbsnsubcatid.add("0");

            regbsnsubcat.setItems(regbsnsubcatname);
            regbsnsubcat.setSelectedIndex(0);

            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        } else if(calltype.equals("service")){
            regbsnservicename = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnserviceid = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
            regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
        }

        //Volley

        loadmainsubservicevolreq = new StringRequest(com.android.volley.Request.Method.POST, loadmainsubservice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The indicator is stopped first, so it clears even for an empty body or
                        // bad JSON.
                        stoploading();
                        Log.d("Response post service", response.toString());

                        // An empty body leaves the lists reset above in place.
                        if (!response.equals("")) {
                            ArrayList<String> dynamiclabel = new ArrayList<String>();
                            ArrayList<String> dynamiclabelid = new ArrayList<String>();

                            ArrayAdapter<String> dynamiclabelid1 = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
                            ArrayAdapter<String> dynamiclabelid2 = new ArrayAdapter<String>(mcxact, android.R.layout.simple_spinner_item);
                            if (calltype.equals("maincat")) {
                                dynamiclabel.add(maincatone);
                                dynamiclabelid.add("0");
                            }else if(calltype.equals("subcat")){
                                dynamiclabel.add(subcatone);
                                dynamiclabelid.add("0");
                            }else if(calltype.equals("service")){
                                dynamiclabel.add(serviceone);
                                dynamiclabelid.add("0");
                            }
                            boolean isgetjsonval = false;
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Every element must carry distalvilname and distalvilid. A
                                // JSONException ends the loop, but rows already added are kept.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    String roadname = jsonObject.getString("distalvilname");
                                    String roadid = jsonObject.getString("distalvilid");

                                    dynamiclabel.add(roadname);
                                    dynamiclabelid.add(roadid);

                                    dynamiclabelid1.add(roadname);
                                    dynamiclabelid2.add(roadid);

                                    // Set as soon as at least one row was added.
                                    isgetjsonval = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (calltype.equals("maincat")) {
                                regbsnmaincatname = dynamiclabel;
                                regbsnmaincatid = dynamiclabelid;
                                regbsnmaincat.setItems(regbsnmaincatname);
                                regbsnmaincat.setSelectedIndex(0);
                                if (isgetjsonval) {
                                    // Converts 250 by scale and rounds to the nearest whole value.
                                    // For example, scale 2.0 gives 500 and scale 1.5 gives 375.25,
                                    // which becomes 375. With no rows the plain value 250 is used.
                                    regbsnmaincat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                                } else {
                                    regbsnmaincat.setDropdownMaxHeight(250);
                                }
                            }else if(calltype.equals("subcat")){
                                regbsnsubcatname = dynamiclabel;
                                regbsnsubcatid = dynamiclabelid;
                                regbsnsubcat.setItems(regbsnsubcatname);
                                regbsnsubcat.setSelectedIndex(0);
                                if (isgetjsonval) {
                                    regbsnsubcat.setDropdownMaxHeight((int) (250 * scale + 0.5f));
                                } else {
                                    regbsnsubcat.setDropdownMaxHeight(250);
                                }
                            }else if(calltype.equals("service")){
                                // The service adapters hold only server rows, with no placeholder.
                                // A name and its id sit at the same position.
                                regbsnservicename = dynamiclabelid1;
                                regbsnserviceid = dynamiclabelid2;
                                regbsnservice.setAdapter(regbsnservicename, false, onSelectedListener);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as POST form fields. "unld" is always "yes".
                Map<String, String> paramname = new HashMap<String, String>();
                paramname.put("unld", "yes");
                paramname.put("calltype", calltype);
                paramname.put("serkeyword", serkeyword);
                paramname.put("sellangcode", sellangcode);
                return paramname;
            }
        };
        // Each attempt waits up to 50 000 ms.
        loadmainsubservicevolreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        });
        // The loading indicator is shown before queuing. Both the success and the error listener
        // stop it.
        showloading();
        // This clears the whole queue's cache, not only this request's entry.
        volleyqueue.getCache().clear();
        volleyqueue.add(loadmainsubservicevolreq);
    }
}

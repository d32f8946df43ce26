/*
 * Shows the verification requests of a user or page as a paged list fetched by POST, and lets them
 * send a new document for verification. onCreate reads the caller's extras, builds the list and
 * loads the first page through loaddatanotify; pull-to-refresh, bottom scrolling and a successful
 * upload call it again with shared limit and offset fields. The floating button opens a dialog of
 * document buttons, and capturedocument stores the chosen type in the shared str* fields before
 * starting either a QR scan or an image picker. onActivityResult fills those fields from the
 * result and calls openverifydocumentsend, whose send button runs the senddocumentverify upload
 * task, so capturedocument must run before any result arrives.
 */
package com.branotor.bola;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.verify;
import com.branotor.bola.myadapter.AdapterVerify;
import com.branotor.bola.myfun.CustomMultiPartEntity;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class verify_account extends AppCompatActivity {
    /**
     * Compared with "User" to choose the explanatory texts and which document buttons appear; any
     * other value gets the business set. It is also sent with every list request and upload.
     */
    String usertype;
    String userid;
    String usercode;
    String sellangcode;
    String actvusername;
    String profileusrname;
    /**
     * Chooses the list heading, which is a separate choice from the usertype checks, and is passed
     * to the adapter and to each list request.
     */
    String actvusertype;
    String actvusercode;
    String totalcount;
    TextView textViewextrainfo;
    ImageView dgnotifynoimg;
    TextView dgnotifynotxt;
    SwipeRefreshLayout swipenotify;
    RecyclerView recyclerViewnotify;
    String dgnotifyurl;
    /**
     * Replaced together with dgnotifyreadapter on every reset, so older rows are dropped by
     * building a new adapter rather than by clearing this list.
     */
    List<verify> dgnotifyList;
    AdapterVerify dgnotifyreadapter;
    /**
     * Becomes true when the server returns an empty body or the request fails, and stops
     * bottom-scroll loading until a reset sets it back to false.
     */
    public boolean dgnotifyislast = false;
    /**
     * Set true only by the scroll listener and cleared by both Volley listeners, so a second
     * bottom-scroll event cannot start a duplicate page request while one is pending.
     */
    public boolean islodingnotify = false;
    /**
     * Page size stays 15; the offset grows by it after each non-empty response, giving requests at
     * offsets 0, 15, 30 and so on.
     */
    public int dgnotifylimit = 15;
    public int dgnotifyoffset = 0;
    FloatingActionButton addverifyrerquest;
    //general
    public Dialog verify;
    public Dialog verify_document;
    public myreqfun myreqfunlang;
    //data upload progress
    long totalSize = 0;
    //data checking process
    public TextView txtmoreinfo;
    public ImageView txtmoreinfoimg;
    /**
     * Type label that goes to the server as strverifytype; the fixed English labels passed by the
     * buttons, not the translated button text, end up here.
     */
    public String strverifytype ="";
    /**
     * Raw QR contents; stays empty for picked images.
     */
    public String strverifytext ="";
    /**
     * Local path of the picked image; stays empty for QR scans, and emptiness decides the
     * isimageattach flag.
     */
    public String strverifyimage ="";
    /**
     * Title for the preview dialog, taken from the pressed button's displayed text.
     */
    public String strdialogtext ="";
    private RequestQueue volleyqueue;
    private StringRequest notifysetvolleyreq;
    private String notifyset;
    //loading dialog
    private ProgressDialog loaddialog;
    //scan aadhar function
    String uid,name,gender,yearOfBirth,careOf,villageTehsil,postOffice,district,state,postCode;
    /**
     * Receives the picker's result list; only its first entry becomes the image to send.
     */
    ArrayList<Image> images;
    /**
     * Used both as the camera permission request code and as the request code that
     * onActivityResult treats as an image picker result.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //not screenshot
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_verify_account);

        // Color 0 is fully transparent, so the window itself draws no background behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //general function
        myreqfun myreqfunction = new myreqfun(this,this);
        myreqfunction.handleSSLHandshake();

        //get passed data
        Intent getdata_form_main = getIntent();
        // Every extra is read only if present, but usertype and actvusertype are compared with
        // equals later in onCreate, so a caller that omits them makes this screen throw a
        // NullPointerException.
        if(getdata_form_main.hasExtra("sellangcode")){ sellangcode = getdata_form_main.getStringExtra("sellangcode");}
        if(getdata_form_main.hasExtra("usercode")){ usercode = getdata_form_main.getStringExtra("usercode");}
        if(getdata_form_main.hasExtra("actvusercode")){ actvusercode = getdata_form_main.getStringExtra("actvusercode");}
        if(getdata_form_main.hasExtra("actvusertype")){ actvusertype = getdata_form_main.getStringExtra("actvusertype");}
        if(getdata_form_main.hasExtra("actvusername")){ actvusername = getdata_form_main.getStringExtra("actvusername");}
        if(getdata_form_main.hasExtra("profileusrname")){ profileusrname = getdata_form_main.getStringExtra("profileusrname");}
        if(getdata_form_main.hasExtra("totalcount")){ totalcount = getdata_form_main.getStringExtra("totalcount");}
        if(getdata_form_main.hasExtra("usertype")){ usertype = getdata_form_main.getStringExtra("usertype");}
        if(getdata_form_main.hasExtra("userid")){ userid = getdata_form_main.getStringExtra("userid");}

        //prgoress bar
        loaddialog =  new ProgressDialog(this);
        //Comman Volley Request Queue
        volleyqueue = Volley.newRequestQueue(this);
        //Define Url
        dgnotifyurl =getString(R.string.urlapi)+"Verify_All_Show.php";

        //Notify Head
        TextView txtdgnotifyhead = (TextView) findViewById(R.id.dgverifyhead);
        if(actvusertype.equals("User")) {
            txtdgnotifyhead.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("dgnotifyheaduser"));
        }else{
            txtdgnotifyhead.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("dgnotifyheadpage"));
        }

        //more info
        txtmoreinfoimg = findViewById(R.id.txtmoreinfoimg);
        txtmoreinfo = findViewById(R.id.txtmoreinfo);
        textViewextrainfo = findViewById(R.id.textViewextrainfo);
        // Same text choice is repeated for the copy of this view inside the add-request dialog.
        if(usertype.equals("User")) {
            textViewextrainfo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("verifyuser"));
        }else{
            textViewextrainfo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("verifypage"));
        }

        // The text and its icon both open the same help page.
        txtmoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmoreinfo();
            }
        });
        txtmoreinfoimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmoreinfo();
            }
        });

        //Notify Details
        dgnotifynoimg = findViewById(R.id.dgverifynoimg);
        dgnotifynotxt = findViewById(R.id.dgverifynotxt);
        swipenotify = findViewById(R.id.swipeverify);
        //Recycler View Set Here
        recyclerViewnotify = findViewById(R.id.recyclerViewverify);
        recyclerViewnotify.setHasFixedSize(true);
        recyclerViewnotify.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewnotify.setItemAnimator(new DefaultItemAnimator());
        //First Load
        dgnotifyislast = false;
        islodingnotify = false;
        dgnotifyList = new ArrayList<>();
        dgnotifyreadapter = new AdapterVerify(this,dgnotifyList,sellangcode,actvusercode,actvusertype,usercode,actvusername,this,profileusrname);
        recyclerViewnotify.setAdapter(dgnotifyreadapter);
        dgnotifynoimg.setVisibility(View.GONE);
        dgnotifynotxt.setVisibility(View.GONE);
        dgnotifylimit = 15;
        dgnotifyoffset = 0;
        // "first" makes the response handler update the empty-state views; pages loaded by
        // scrolling pass "second" and leave them alone.
        loaddatanotify(dgnotifylimit,dgnotifyoffset,"first",actvusercode,actvusertype);
        //Pull To Refresh
        swipenotify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from offset 0 with a fresh list and adapter, so rows from
                // the previous load are not kept.
                dgnotifyislast = false;
                islodingnotify = false;
                dgnotifyList = new ArrayList<>();
                dgnotifyreadapter = new AdapterVerify(verify_account.this,
                        dgnotifyList,sellangcode,actvusercode,actvusertype,usercode,actvusername,verify_account.this,profileusrname);
                recyclerViewnotify.setAdapter(dgnotifyreadapter);
                dgnotifylimit = 15;
                dgnotifyoffset = 0;
                loaddatanotify(dgnotifylimit,dgnotifyoffset, "first",actvusercode,actvusertype);
            }
        });
        //On Scroll List
        recyclerViewnotify.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Example: after the first page of 15 the offset is 15, so the next bottom scroll
                // asks for offset 15; if that returns an empty body, dgnotifyislast becomes true
                // and further scrolling sends nothing.
                if(!dgnotifyislast && !islodingnotify){
                    islodingnotify = true;
                    loaddatanotify(dgnotifylimit,dgnotifyoffset,"second",actvusercode,actvusertype);
                }
            }
        });

        //add verify request
        addverifyrerquest = (FloatingActionButton)findViewById(R.id.addverifyrerquest);
        addverifyrerquest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap and replaces the field, so the upload task
                // only dismisses the latest one.
                verify = new Dialog(verify_account.this);
                verify.requestWindowFeature(Window.FEATURE_NO_TITLE);
                verify.setContentView(R.layout.dialog_verify);
                verify.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                verify.setCancelable(true);
                verify.setCanceledOnTouchOutside(false);
                verify.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
                verify.show();


                // Local variable hiding the field of the same name; it looks up the view inside
                // the dialog's layout.
                TextView textViewextrainfo = verify.findViewById(R.id.textViewextrainfo);
                if(usertype.equals("User")) {
                    textViewextrainfo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("verifyuser"));
                }else{
                    textViewextrainfo.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("verifypage"));
                }
                //language select
                myreqfunlang = new myreqfun(verify_account.this,verify_account.this);
                myreqfunlang.setlanguage_dialog(sellangcode,"dialogverify",verify);

                //dialogclose
                Button dialogbutclose = (Button) verify.findViewById(R.id.dialogbutclose);
                dialogbutclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verify.dismiss();
                    }
                });

                //available verify list
                final Button verifyadhar = (Button) verify.findViewById(R.id.verifyadhar);
                final Button verifyvoting = (Button) verify.findViewById(R.id.verifyvoting);
                final Button verifyselfie = (Button) verify.findViewById(R.id.verifyselfie);
                final Button verifyadharphoto = (Button) verify.findViewById(R.id.verifyadharphoto);
                final Button verifyshopact = (Button) verify.findViewById(R.id.verifyshopact);
                final Button verifycmpnyreg = (Button) verify.findViewById(R.id.verifycmpnyreg);
                final Button verifyotherdoc = (Button) verify.findViewById(R.id.verifyotherdoc);

                // Users see the four personal document buttons; every other type sees the three
                // business document buttons.
                if(usertype.equals("User")){
                    verifyadhar.setVisibility(View.VISIBLE);
                    verifyvoting.setVisibility(View.VISIBLE);
                    verifyselfie.setVisibility(View.VISIBLE);
                    verifyadharphoto.setVisibility(View.VISIBLE);
                    verifyshopact.setVisibility(View.GONE);
                    verifycmpnyreg.setVisibility(View.GONE);
                    verifyotherdoc.setVisibility(View.GONE);
                }else{
                    verifyadhar.setVisibility(View.GONE);
                    verifyvoting.setVisibility(View.GONE);
                    verifyselfie.setVisibility(View.GONE);
                    verifyadharphoto.setVisibility(View.GONE);
                    verifyshopact.setVisibility(View.VISIBLE);
                    verifycmpnyreg.setVisibility(View.VISIBLE);
                    verifyotherdoc.setVisibility(View.VISIBLE);
                }

                verifyadhar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First argument is the fixed type label sent to the server; the second is
                        // the button's displayed text, used as the preview dialog title.
                        capturedocument("Aadhar Card",verifyadhar.getText().toString());
                    }
                });
                verifyvoting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Voting Card",verifyvoting.getText().toString());
                    }
                });
                verifyselfie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Your Selfie",verifyselfie.getText().toString());
                    }
                });
                verifyadharphoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Aadhar Card Photo",verifyadharphoto.getText().toString());
                    }
                });
                verifyshopact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Shop Act License",verifyshopact.getText().toString());
                    }
                });
                verifycmpnyreg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Company Registration",verifycmpnyreg.getText().toString());
                    }
                });
                verifyotherdoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturedocument("Other Document",verifyotherdoc.getText().toString());
                    }
                });

            }
        });

    }

    public void showmoreinfo() {
        // The selected language code is appended directly to the help URL from resources.
        String url = getString(R.string.bolaverify)+ sellangcode;
        new myreqfun(verify_account.this,verify_account.this).showbrowserurl(url, "Bola");
    }

    /**
     * Builds the preview from the shared str* fields. "yes" sends immediately, as after a QR scan;
     * any other value, such as the "no" passed after picking an image, waits for the user to press
     * send.
     */
    public void openverifydocumentsend(String autosned){

        System.out.println("hfdksdhsdj"+strverifytype + " image path " + strverifyimage + strdialogtext);

        verify_document = new Dialog(verify_account.this);
        verify_document.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verify_document.setContentView(R.layout.dialog_verify_document);
        verify_document.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        verify_document.setCancelable(true);
        verify_document.setCanceledOnTouchOutside(false);
        verify_document.getWindow().getAttributes().windowAnimations = R.style.DialogThemeZoonInOut;
        verify_document.show();

        //setLanguage
        TextView dialogtitle = (TextView) verify_document.findViewById(R.id.dialogtitle);
        dialogtitle.setText(strdialogtext);

        //dialogclose
        Button dialogbutclose = (Button) verify_document.findViewById(R.id.dialogbutclose);
        dialogbutclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify_document.dismiss();
            }
        });

        TextView docuemntverifytext = verify_document.findViewById(R.id.docuemntverifytext);
        ImageView docuemntverifyscanimage = verify_document.findViewById(R.id.docuemntverifyscanimage);

        //image set in imageview
        if(!strverifyimage.equals("")){
            // GIF detection is a substring check on the path in either case; GIFs go through
            // Glide, other images through Picasso with memory and network caching skipped so the
            // file is read fresh.
            if(strverifyimage.contains(".gif") || strverifyimage.contains(".GIF")){
                final File gifImage = new File(strverifyimage);
                Glide.with(verify_account.this).load(gifImage).into(docuemntverifyscanimage);
            }else {
                final File imageFileImg = new File(strverifyimage);
                Picasso.with(verify_account.this).load(imageFileImg).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).error(R.drawable.defaultpostimage).placeholder(R.drawable.defaultpostimage).into(docuemntverifyscanimage);
            }

            docuemntverifyscanimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-screen viewer receives the local path together with the
                    // "localimage" type.
                    Intent openfullimage = new Intent(verify_account.this,Image_Full_Screen.class);
                    openfullimage.putExtra("filename",strverifyimage);
                    openfullimage.putExtra("type","localimage");
                    startActivity(openfullimage);
                }
            });
        }else{
            docuemntverifyscanimage.setVisibility(View.GONE);
        }

        // An empty text hides the text view, which is the case for every picked image.
        if(!strverifytext.equals("")){
            docuemntverifytext.setText(strverifytext);
        }else{
            docuemntverifytext.setVisibility(View.GONE);
        }

        Button butsenddocument= (Button) verify_document.findViewById(R.id.butsenddocument);
        butsenddocument.setText( ((app_alwaysrun) getApplicationContext()).applanguage.get("documentsend") );
        butsenddocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline only an alert is shown; the preview dialog stays open so the user
                // can press send again.
                if(myreqfun.haveNetworkConnection()){
                    new senddocumentverify().execute();
                }else{

                    String lbl102 = ((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                    String lbl34 = ((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                    String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");

                    AlertDialog.Builder builder = new AlertDialog.Builder(verify_account.this);
                    builder.setTitle(lbl102);
                    builder.setMessage(lbl34);
                    builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });

        if(autosned.equals("yes")){
            // callOnClick runs the same listener, so the automatic send after a scan also goes
            // through the connectivity check.
            butsenddocument.callOnClick();
        }


    }

    public void capturedocument(String srtype,String txtheader){

        // All capture fields are reset first so nothing from an earlier document leaks into this
        // one; for example, a scan made after picking an image sends no image.
        strverifytype = srtype;
        strverifytext = "";
        strverifyimage = "";
        strdialogtext = txtheader;

        //check if master document
        if(srtype.equals("Aadhar Card")){
            //check all critical permission granted or not
            if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ) {
                // This branch only asks for the permission; the scan starts on a later tap once
                // the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            }else {
                //permission passed to process
                //Scan QR Code
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                integrator.setPrompt(((app_alwaysrun) getApplicationContext()).applanguage.get("scansadhar"));
                integrator.setCameraId(0); // Use a specific camera of the device
                integrator.initiateScan();
            }
        }else{

            String lbl97 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl97");
            String lbl98 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl98");
            String lbl99 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl99");
            // The "1" appended to the limit message matches the single-image limit set below.
            String lbl100 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl100") + "1";

            // A fresh list means the picker opens with nothing preselected.
            images = new ArrayList<>();
            ImagePicker.with(verify_account.this)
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
                    .setFolderTitle(lbl97)
                    .setImageTitle(lbl98)
                    .setDoneTitle(lbl99)
                    .setLimitMessage(lbl100)
                    .setMaxSize(1)
                    .setSavePath("BolaCapture")
                    .setSelectedImages(images)
                    .setAlwaysShowDoneButton(false)
                    .setKeepScreenOn(true)
                    .start();
        }
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        //data scan
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestcode, resultcode, data);
        if (scanningResult != null) {
            final String response = scanningResult.getContents();
            scanningResult.getFormatName();

            // A cancelled or empty scan gives null or empty contents and leaves the screen
            // unchanged.
            if (response != null && !response.isEmpty()) {
                processScannedData(response);
            }
        }

        if (requestcode == MY_CAMERA_REQUEST_CODE && resultcode == Activity.RESULT_OK && data != null) {
            images = data.getParcelableArrayListExtra("ImagePickerImages");
            // Sizes are added up in whole megabytes by dividing by 1024 twice: 18,000,000 bytes
            // gives 17578 KB and then 17 MB, which passes, while a file of exactly 18 MB
            // (18,874,368 bytes) gives 18 and is rejected; anything under 1 MB counts as 0.
            int mbc = 0;
            for (int i = 0; i < images.size(); i++) {
                long fileSizeInBytes = new File(images.get(i).getPath()).length();
                long fileSizeInKB = fileSizeInBytes / 1024;
                int finalsize = Integer.parseInt(String.valueOf(fileSizeInKB));
                finalsize = (finalsize / 1024);
                mbc = (mbc + finalsize);
                System.out.println("size MB images inner : " + new File(images.get(i).getPath()) + " " + finalsize + " " + mbc);
            }
            System.out.println("size MB images : " + images + " " + mbc);
            // When rejected, the alert is shown and the images are dropped; strverifyimage stays
            // empty and no preview opens.
            if (mbc > 17) {
                String lbl103 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl103");
                String lbl211 = ((app_alwaysrun) getApplicationContext()).applanguage.get("lbl211");
                String ok = ((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(lbl103); //title
                alert.setMessage(lbl211); //content
                alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.setCancelable(false);
                alert.show();
                images = new ArrayList<>();
            } else {
                // Only the first image's path is used.
                strverifyimage = images.get(0).getPath();
                openverifydocumentsend("no");
            }
        }

    }

    protected void processScannedData(String scanData){
        System.out.println("hfdksdhsdj scan data received");

        // The scanned contents are stored as they are, without parsing, and the preview opens in
        // automatic send mode.
        strverifytext = scanData;
        openverifydocumentsend("yes");

    }

    /**
     * Called with "0" before the upload and with each percentage during it. A non-empty value must
     * be a number; it adds a suffix to the wait message and sets the bar, while an empty value
     * shows the plain wait message.
     */
    protected void showloading(String txtprogress){
        String lbl108,lbl107;
        if(!txtprogress.equals("")){
            lbl107 = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("pleasewait");
            lbl108 = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("lbl108");
            lbl107 = lbl107 + lbl108;
            loaddialog.setProgress(Integer.valueOf(txtprogress));
        }else{
            lbl107 = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("pleasewait");
        }
        loaddialog.setMessage(lbl107);
        loaddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loaddialog.setMax(100);
        loaddialog.setIndeterminate(false);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    protected void stoploading(){
        loaddialog.dismiss();
    }
    /**
     * The swipe indicator is switched on for every list request, including pages loaded by
     * scrolling, and is switched off by both listeners.
     */
    public void showloading_swipe(){
        swipenotify.setRefreshing(true);
    }
    public void stoploading_swipe(){
        swipenotify.setRefreshing(false);
    }


    /**
     * Uploads whatever the str* fields hold when it runs and ends by reloading the list on success
     * or showing an error alert otherwise.
     */
    public class senddocumentverify extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showloading("0");
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("my progress post upload "+progress[0]);
            showloading(String.valueOf(progress[0]));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String urldisplay = getString(R.string.urlapi)+"Verify_Send_Request.php";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(urldisplay);
                String responseString;

                try {
                    // The boundary includes the current time; the listener turns bytes sent into a
                    // percentage, for example 512,000 of 2,048,000 bytes gives 25.
                    CustomMultiPartEntity multipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,"==="+ System.currentTimeMillis() +"===", Charset.forName("UTF-8"), new CustomMultiPartEntity.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });


                    // Only the scanned text is given an explicit UTF-8 charset; the identity and
                    // type fields use StringBody's default.
                    multipartContent.addPart("usertype",new StringBody(usertype) );
                    multipartContent.addPart("userid",new StringBody(userid) );

                    multipartContent.addPart("strverifytype",new StringBody(strverifytype) );

                    multipartContent.addPart("strverifytext",new StringBody( strverifytext , Charset.forName("UTF-8")) );

                    // Tells the server whether an uploaded_file part follows, so the flag and the
                    // file part always agree.
                    if(!strverifyimage.equals("")){
                        multipartContent.addPart("isimageattach",new StringBody( "1" ));
                    }else{
                        multipartContent.addPart("isimageattach",new StringBody( "0" ));
                    }


                    if(!strverifyimage.equals("")){
                        String filenamePath = strverifyimage;
                        final File newFile = new File(filenamePath);
                        FileBody filebodyp = new FileBody(newFile);
                        multipartContent.addPart("uploaded_file", filebodyp);
                    }

                    // Measured after every part is added and before execute, so the progress
                    // callbacks see the full length.
                    totalSize = multipartContent.getContentLength();

                    httppost.setEntity(multipartContent);
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity r_entity = response.getEntity();

                    int statusCode = response.getStatusLine().getStatusCode();
                    // A non-200 status becomes a message without the word "success", so
                    // onPostExecute shows the error alert.
                    if (statusCode == 200) {
                        responseString = EntityUtils.toString(r_entity);
                    } else {
                        responseString = "Error occurred! Http Status Code: "+ statusCode;
                    }

                } catch (ClientProtocolException e) {
                    // Protocol and I/O failures are returned as their text instead of being
                    // thrown, and the outer catch does the same for any other exception, so
                    // onPostExecute always receives a message.
                    responseString = e.toString();
                } catch (IOException e) {
                    responseString = e.toString();
                }
                return responseString;
            } catch (Exception e) {
                // handle exception here
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            stoploading();
            Log.i("hello post upload", result);
            System.out.println("upload fsfsd s "+result);
            // Success is judged by the substring "success" anywhere in the response body; a body
            // such as "Error occurred! Http Status Code: 500" goes to the error branch.
            if(result.contains("success")){

                // Both dialogs are closed and the list reloads from offset 0, as on a refresh, so
                // the new request appears at the top of the fresh load.
                if(verify!=null){ verify.dismiss(); }
                if(verify_document!=null){ verify_document.dismiss(); }

                dgnotifyislast = false;
                islodingnotify = false;
                dgnotifyList = new ArrayList<>();
                dgnotifyreadapter = new AdapterVerify(verify_account.this,
                        dgnotifyList,sellangcode,actvusercode,actvusertype,usercode,actvusername,verify_account.this,profileusrname);
                recyclerViewnotify.setAdapter(dgnotifyreadapter);
                dgnotifylimit = 15;
                dgnotifyoffset = 0;
                loaddatanotify(dgnotifylimit,dgnotifyoffset, "first",actvusercode,actvusertype);


            }else{
                String lbl102 = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("documentsenderror");
                String lbl136 = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("lbl136");
                String ok = ( (app_alwaysrun) getApplicationContext() ).applanguage.get("ok");

                AlertDialog.Builder builder = new AlertDialog.Builder(verify_account.this);
                builder.setTitle(lbl102);
                builder.setMessage(lbl136);
                builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    /**
     * The arguments are the page size, the offset and the call kind ("first" or "second"); the two
     * identity parameters shadow the fields of the same name.
     */
    private void loaddatanotify(final int daoffsetly,final int daoffset,final String datimeically,final String actvusercode,final String actvusertype) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, dgnotifyurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        stoploading_swipe();
                        Log.d("Response post", response.toString());

                        // A non-empty body advances the offset by the page size as soon as it
                        // arrives, before and regardless of parsing; an empty body marks the end
                        // of the list.
                        if (!response.equals("")) {
                            dgnotifyislast = false;
                            dgnotifyoffset = dgnotifylimit + dgnotifyoffset;
                            try {
                                JSONArray response_string_json = new JSONArray(response);
                                // The body must be a JSON array of objects with all seven keys; a
                                // missing key throws JSONException, ends the loop, and leaves the
                                // rows already added in place.
                                for (int i = 0; i < response_string_json.length(); i++) {
                                    JSONObject data = response_string_json.getJSONObject(i);

                                    String dgverifyid = data.getString("userpageverifyid");
                                    String dgverifytype = data.getString("verifytype");
                                    String dgverifytext = data.getString("verifytext");
                                    String dgisimageattach = data.getString("isimageattach");
                                    String dgverifysts = data.getString("verifysts");
                                    String dgverifytime = data.getString("verifytime");
                                    String dgverifyimage = data.getString("verifyimage");

                                    // Each row is appended through the adapter, which holds the
                                    // same list instance as dgnotifyList.
                                    verify item = new verify( dgverifyid , dgverifytype , dgverifytext , dgisimageattach , dgverifysts , dgverifytime ,dgverifyimage );
                                    dgnotifyreadapter.add(item);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            dgnotifyislast = true;
                        }
                        // Empty-state views change only for first-page loads, so an empty later
                        // page keeps the rows already shown.
                        if (datimeically.equals("first")) {
                            swipenotify.setRefreshing(false);
                            if (response.equals("")) {
                                dgnotifynotxt.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("dgnotifynotxt"));
                                dgnotifynoimg.setVisibility(View.VISIBLE);
                                dgnotifynotxt.setVisibility(View.VISIBLE);

                            } else {
                                dgnotifynoimg.setVisibility(View.GONE);
                                dgnotifynotxt.setVisibility(View.GONE);
                            }
                        }
                        islodingnotify = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stoploading_swipe();
                        // A failed request also stops scroll loading, until a refresh or a
                        // successful upload resets the flag.
                        dgnotifyislast = true;
                        if (datimeically.equals("first")) {
                            swipenotify.setRefreshing(false);
                        }
                        islodingnotify = false;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Besides paging, the request sends calltime, the fixed flag unld set to "yes",
                // the active and the own identity fields.
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(daoffsetly) );
                params.put("offset", String.valueOf(daoffset) );
                params.put("calltime", datimeically );
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("usertype",usertype);
                params.put("userid",userid);
                return params;
            }
        };
        // Each attempt waits up to 50,000 ms, and retry rethrows the error, so a timed-out request
        // goes straight to the error listener instead of being sent again.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }
            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }
            @Override
            public void retry(VolleyError error) throws VolleyError { throw error; }
        });

        showloading_swipe();
        // The queue's cache is cleared before each request is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }






    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

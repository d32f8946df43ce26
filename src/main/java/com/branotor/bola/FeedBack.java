/*
 * Screen where a signed-in user types feedback and posts it to the server's Add_FeedBack.php
 * endpoint. onCreate reads the user's details from the Intent extras, sets localized labels, and
 * builds one Volley POST request with its listeners and retry policy. onClick validates the text,
 * stores it in feedbacktxt, shows a blocking progress dialog and queues that prebuilt request. The
 * request's getParams reads feedbacktxt when Volley sends it, so the text must be stored before
 * the request is queued. Both response listeners close the dialog and report the result through
 * localized messages.
 */
package com.branotor.bola;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.backservice.app_alwaysrun;

import java.util.HashMap;
import java.util.Map;

public class FeedBack extends AppCompatActivity implements View.OnClickListener{

    private ProgressDialog loaddialog;
    public EditText txtfeedbk;
    public Button butaddfeedbk;
    public TextView feedbackheadform;
    private RequestQueue volleyqueue;
    private StringRequest feedbackreq;
    /**
     * Built in onCreate by appending "Add_FeedBack.php" to the urlapi string resource; it stays
     * empty until then.
     */
    private String feednackurl="";
    /**
     * Each is set only when the matching Intent extra exists and stays null otherwise; feedbacktxt
     * is set later in onClick and read by getParams.
     */
    String sellangcode,usercode,actvusercode,actvusertype,actvusername,feedbacktxt,profileusrname,totalcount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_feed_back);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Helper whose MessageBox the response listeners use to show the result text.
        final com.branotor.bola.myfun.myreqfun reqFun = new com.branotor.bola.myfun.myreqfun(this, FeedBack.this);
        com.branotor.bola.myfun.myreqfun.handleSSLHandshake();
        loaddialog = new ProgressDialog(this);
        Intent intent = getIntent();
        if(intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if(intent.hasExtra("usercode")) {
            usercode = intent.getStringExtra("usercode");
        }
        if(intent.hasExtra("actvusercode")) {
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if(intent.hasExtra("actvusertype")) {
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if(intent.hasExtra("actvusername")) {
            actvusername = intent.getStringExtra("actvusername");
        }
        if(intent.hasExtra("profileusrname")) {
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if(intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }
        volleyqueue= Volley.newRequestQueue(this);
        feednackurl=getString(R.string.urlapi)+"Add_FeedBack.php";
        butaddfeedbk=(Button) findViewById(R.id.butaddfeedbk);
        feedbackheadform=(TextView)findViewById(R.id.feedbackheadform);
        txtfeedbk=(EditText)findViewById(R.id.txtfeedbk);

        // Button and heading texts come from the application's applanguage map, looked up by key.
        butaddfeedbk.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("submit"));
        feedbackheadform.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("givefeedback"));
        // Built once and reused for every submit; Volley delivers both callbacks on the main
        // thread.
        feedbackreq = new StringRequest(Request.Method.POST,feednackurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("Response post", s.toString());
                FeedBack.this.stoploading();
                // Only the exact body "success" counts as success; anything else shows the lbl64
                // text and keeps the screen open so the user can resubmit.
                if(s.equals("success")){
                    String lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("lbl63");
                    reqFun.MessageBox(lblfinal);
                    // Closes the screen after a successful post, once the lbl63 message has been
                    // shown.
                    FeedBack.this.finish();
                }else{
                    String lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("lbl64");
                    reqFun.MessageBox(lblfinal);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FeedBack.this.stoploading();
                String lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("lbl64");
                reqFun.MessageBox(lblfinal);
            }
        })
        {
            // Volley calls this when it builds the POST body, so feedbacktxt holds the text from
            // the latest click.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("feedback", feedbacktxt);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };
        // Each attempt waits up to 50000 ms; retry rethrows the error at once, so a failed attempt
        // goes straight to the error listener.
        feedbackreq.setRetryPolicy(new RetryPolicy() {
            @Override public int getCurrentTimeout() {
                return 50000;
            }
            @Override public int getCurrentRetryCount() {
                return 50000;
            }
            @Override public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        butaddfeedbk.setOnClickListener(this);
    }
    /**
     * The dialog can't be cancelled, which blocks further taps until one of the listeners calls
     * stoploading.
     */
    protected void showloading(){
        String lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(lblfinal);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }
    protected void stoploading(){
        loaddialog.dismiss();
    }
    @Override
    public void onClick(View view) {
        if(view==butaddfeedbk){
            // Trimming before the checks turns whitespace-only input into "" so the empty check
            // catches it.
            feedbacktxt=txtfeedbk.getText().toString();
            feedbacktxt = feedbacktxt.trim();
            String lblfinal="";
            // Checks run in order: an empty text shows lbl65, an over-long text shows lbl66, and
            // only valid text reaches the network step.
            if(feedbacktxt.equals("") || feedbacktxt.trim().isEmpty()){
                lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("lbl65");
                com.branotor.bola.myfun.myreqfun.MessageBox(lblfinal);
                txtfeedbk.requestFocus();
            }
            else if(feedbacktxt!=null && feedbacktxt.length()>4999){
                lblfinal=((app_alwaysrun) getApplicationContext()).applanguage.get("lbl66");
                com.branotor.bola.myfun.myreqfun.MessageBox(lblfinal);
                txtfeedbk.requestFocus();
            }
            else {
                // The request is queued only when the helper reports a connection; otherwise a
                // dialog explains why nothing was sent.
                if(com.branotor.bola.myfun.myreqfun.haveNetworkConnection()) {
                    showloading();
                    // The cache is cleared before the POST is queued.
                    volleyqueue.getCache().clear(); volleyqueue.add(feedbackreq);
                }
                else{
                    String internetitle=((app_alwaysrun) getApplicationContext()).applanguage.get("internettitle");
                    String internetcontent=((app_alwaysrun) getApplicationContext()).applanguage.get("internetcontent");
                    String okmsg=((app_alwaysrun) getApplicationContext()).applanguage.get("ok");
                    // The OK button has an empty handler, so it only closes the dialog.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(internetitle);
                    alertDialogBuilder
                            .setMessage(internetcontent)
                            .setPositiveButton(okmsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }

        }
    }
}

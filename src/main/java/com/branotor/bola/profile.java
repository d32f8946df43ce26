/*
 * Hosts a user's profile screen. It copies many session and profile values from the launching
 * intent and hands them to an includeProfile instance, which does the profile work. It also wires
 * the header buttons, the add-post button and the message and notification badges. Badge counts
 * arrive as mynotifycounter broadcasts while the activity is resumed: onResume starts the
 * loadpushnotify service and registers the receiver, and onPause undoes both. Clicks on back, home
 * and add-post go through the single onClick method, activity results and date picks are forwarded
 * to includeProfile, and on API 23 and later a refused storage or camera permission closes the
 * screen.
 */
package com.branotor.bola;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.backservice.loadpushnotify;
import com.branotor.bola.myfun.includeProfile;
import com.branotor.bola.myfun.myreqfun;

public class profile extends AppCompatActivity implements View.OnClickListener {
    public Button butaddnewpost;
    public ImageButton butback;
    public TextView proftitle;
    public ImageButton chatmessage;
    public static final String TAG = "MainActivity";
    /**
     * Receives the counter broadcasts and redraws both badges; it is registered only between
     * onResume and onPause.
     */
    private BroadcastReceiver broadcastReceiverprofile = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);


        }
    };


    String sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, totalcount, totalcountmsg, calltypedt, profilepicurl, actprousername, profileusrcode, profileusrid, profileusrtype, profilecoverurl;
    /**
     * These default to empty strings rather than null, so includeProfile gets "" when the
     * launching intent lacks the extra.
     */
    public String iscallmyprofilecomplete = "";
    public String isverifiedshow = "";
    public ImageButton homebut;
    public includeProfile includeProfileExternal = null;
    private ProgressDialog loaddialog;
    private TextView totalnotify;
    private TextView totalmessage;
    private Intent intentnotify;
    /**
     * Request code that ties the permission request in onCreate to its result in
     * onRequestPermissionsResult.
     */
    private static final int camWriteREeadExternalPer = 11;

    /**
     * Triggers add-post in code by clicking the button, which goes through onClick and on to
     * includeProfile.addnewpostpost.
     */
    public void addpostauto() {
        butaddnewpost.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_profile);


        // Runtime permissions exist from API 23; if either storage write or camera access is
        // missing, both are requested together.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                System.out.println("Bothe");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, camWriteREeadExternalPer);
            }
        }

        totalnotify = (TextView) findViewById(R.id.totalnotify);
        totalmessage = (TextView) findViewById(R.id.chatmessagecnt);
        // Explicit intent for the loadpushnotify service, kept so that onResume and onPause start
        // and stop the same service.
        intentnotify = new Intent(this, loadpushnotify.class);

        //basic class required
        myreqfun reqFunction = new myreqfun(this, this);
        myreqfun.handleSSLHandshake();

        //Get All value
        Intent intent = getIntent();
        if (intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("usercode")) {
            usercode = intent.getStringExtra("usercode");
        }
        if (intent.hasExtra("actvusercode")) {
            actvusercode = intent.getStringExtra("actvusercode");
        }
        if (intent.hasExtra("actvusertype")) {
            actvusertype = intent.getStringExtra("actvusertype");
        }
        if (intent.hasExtra("actvusername")) {
            actvusername = intent.getStringExtra("actvusername");
        }
        if (intent.hasExtra("profileusrname")) {
            profileusrname = intent.getStringExtra("profileusrname");
        }
        if (intent.hasExtra("totalcount")) {
            totalcount = intent.getStringExtra("totalcount");
        }

        if (intent.hasExtra("totalcountmsg")) {
            totalcountmsg = intent.getStringExtra("totalcountmsg");
        }

        if (intent.hasExtra("calltypedt")) {
            calltypedt = intent.getStringExtra("calltypedt");
        }
        // The cover URL is derived from the picture URL by swapping one fixed marker substring for
        // another; if the marker is absent, the cover URL equals the picture URL.
        if (intent.hasExtra("profilepicurl")) {
            profilepicurl = intent.getStringExtra("profilepicurl");
            profilecoverurl = profilepicurl.replace("6187ad6f4aab5_", "6187ad6f4aab5cover_");
            System.out.println("my civer photo " + profilepicurl);
            System.out.println("my civer photo " + profilecoverurl);
            System.out.println("my civer photo ");
        }
        if (intent.hasExtra("actprousername")) {
            actprousername = intent.getStringExtra("actprousername");
        }
        if (intent.hasExtra("profileusrcode")) {
            profileusrcode = intent.getStringExtra("profileusrcode");
        }

        if (intent.hasExtra("profileusrid")) {
            profileusrid = intent.getStringExtra("profileusrid");
        }
        if (intent.hasExtra("profileusrtype")) {
            profileusrtype = intent.getStringExtra("profileusrtype");
        }
        if (intent.hasExtra("iscallmyprofilecomplete")) {
            iscallmyprofilecomplete = intent.getStringExtra("iscallmyprofilecomplete");
        }
        if (intent.hasExtra("isverifiedshow")) {
            isverifiedshow = intent.getStringExtra("isverifiedshow");
        }
        // includeProfile is created before any click listener is set, so the add-post handler can
        // always reach it.
        includeProfileExternal = new includeProfile(null, profile.this, profile.this, sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, totalcount, totalcountmsg, calltypedt, profilepicurl, actprousername, profileusrcode, profileusrid, profileusrtype, iscallmyprofilecomplete, isverifiedshow);


        proftitle = (TextView) findViewById(R.id.headertitle);
        proftitle.setText(actprousername);
        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butback = (ImageButton) findViewById(R.id.butback);
        butback.setOnClickListener(this);

        homebut = (ImageButton) findViewById(R.id.homebut);
        homebut.setOnClickListener(this);

        butaddnewpost = (Button) findViewById(R.id.butaddnewpost);
        butaddnewpost.setOnClickListener(this);
        // Button text comes from the application's language map under the key addpost.
        butaddnewpost.setText(((app_alwaysrun) getApplicationContext()).applanguage.get("addpost"));

        // Relies on the totalcountmsg extra being present; "0" hides the message badge, and any
        // other value is shown as its text.
        if (!totalcountmsg.equals("0")) {
            totalmessage.setText(totalcountmsg);
        } else {
            totalmessage.setVisibility(View.GONE);
        }


        chatmessage = (ImageButton) findViewById(R.id.chatmessage);
        // Both the chat icon and the message badge open msg with the same eight extras, passing on
        // the session values and current counts.
        chatmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(profile.this, msg.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent1);
            }
        });
        totalmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(profile.this, msg.class);
                intent1.putExtra("sellangcode", sellangcode);
                intent1.putExtra("usercode", usercode);
                intent1.putExtra("actvusercode", actvusercode);
                intent1.putExtra("actvusertype", actvusertype);
                intent1.putExtra("actvusername", actvusername);
                intent1.putExtra("profileusrname", profileusrname);
                intent1.putExtra("totalcount", totalcount);
                intent1.putExtra("totalcountmsg", totalcountmsg);
                startActivity(intent1);
            }
        });

        reqFunction.setheadereevent(sellangcode, usercode, actvusercode, actvusertype, actvusername, profileusrname, "yes", "no");

    }

    @Override
    public void onClick(View v) {
        // Each branch matches the clicked view by identity against the fields that the listener
        // was attached to.
        if (v == butback) {
            onBackPressed();
        }
        if (v == homebut) {
            // Closes this activity and those below it in the same task affinity, then opens home
            // with the session values and current counts.
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            Intent intent = new Intent(profile.this, home.class);
            intent.putExtra("sellangcode", sellangcode);
            intent.putExtra("usercode", usercode);
            intent.putExtra("actvusercode", actvusercode);
            intent.putExtra("actvusertype", actvusertype);
            intent.putExtra("actvusername", actvusername);
            intent.putExtra("profileusrname", profileusrname);
            intent.putExtra("totalcount", totalcount);
            intent.putExtra("totalcountmsg", totalcountmsg);
            startActivity(intent);
            finish();
        }
        if (v == butaddnewpost) {
            includeProfileExternal.addnewpostpost();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the service and registering the receiver here, and undoing both in onPause,
        // keeps badge updates flowing only while this screen is in front.
        startService(intentnotify);
        registerReceiver(broadcastReceiverprofile, new IntentFilter("mynotifycounter"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must pair with the registration in onResume, since unregistering a receiver that
        // isn't registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiverprofile);
        stopService(intentnotify);
    }

    /**
     * Stores both counts from the broadcast into the fields, so later navigation passes the latest
     * values. For each count, "0" hides its badge and clears the text, and any other value shows
     * it. Both extras are expected in every broadcast.
     */
    private void updateUI(Intent intent) {
        totalcount = intent.getStringExtra("totalcount");
        if (totalcount.equals("0")) {
            totalnotify.setVisibility(View.GONE);
            totalnotify.setText("");
        } else {
            totalnotify.setVisibility(View.VISIBLE);
            totalnotify.setText(totalcount);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcount);


        totalcountmsg = intent.getStringExtra("totalcountmsg");
        if (totalcountmsg.equals("0")) {
            totalmessage.setVisibility(View.GONE);
            totalmessage.setText("");
        } else {
            totalmessage.setVisibility(View.VISIBLE);
            totalmessage.setText(totalcountmsg);
        }
        System.out.println("count  " + getApplicationContext() + " " + totalcountmsg);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case camWriteREeadExternalPer: {
                // Both results must be granted, in request order (storage, then camera); a refusal
                // or an empty result finishes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    System.out.println("given permi");


                } else {
                    finish();
                }
                return;
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result with all three values unchanged, but only once includeProfile
        // exists.
        if (includeProfileExternal != null) {
            includeProfileExternal.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes a chosen year, month and day on to includeProfile, and does nothing if it has not
     * been created yet.
     */
    public void onDateSetCustom(int year, int monthOfYear, int dayOfMonth) {
        if (includeProfileExternal != null) {
            includeProfileExternal.onDateSetCustom(year, monthOfYear, dayOfMonth);
        }
    }


}

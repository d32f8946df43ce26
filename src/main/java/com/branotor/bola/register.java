/*
 * Collects sign-up details, checks them locally and posts them to Reg_User.php with Volley.
 * onCreate reads the language and link extras, wires the buttons and builds one StringRequest.
 * checkregister fills strname, strmobile, strpassword and strcityid, which the request's getParams
 * reads at send time, then queues the request behind a non-cancelable progress dialog. The reply
 * either sends the entered mobile and password to login for direct login, offers that for an
 * existing account, or shows an error. setlanguage fills the labels and the city spinner, whose
 * entries line up index by index with cityid.
 */
package com.branotor.bola;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.myfun.myreqfun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Sign-up screen: full name, mobile number, password, city (svabolauser.db citylist) and the
 * terms. Reg_User.php answers "success", "already" or anything else (error).
 */
public class register extends AppCompatActivity {

    /**
     * Starts as the application's selected language and is replaced by the sellangcode extra when
     * present. It is sent with the request, appended to the terms link and passed on to login.
     */
    String sellangcode;
    /**
     * linkset, linki and linkt are only carried from the incoming intent on to login; each stays
     * empty when its extra is absent.
     */
    public String linkset = "";
    public String linki = "";
    public String linkt = "";
    /**
     * Filled by checkregister just before the request is queued, because getParams reads them at
     * send time. strmobile and strpassword are also handed to login after registration.
     */
    String strname, strmobile, strpassword, strcityid, imeiset;
    myreqfun reqfun;
    ProgressDialog dialog;
    RequestQueue volleyqueue;
    StringRequest registervolleyreq;
    TextInputLayout regname, regmobile, regpassword;
    TextInputEditText regname1, regmobile1, regpassword1;
    TextView regcitytxt, regtermstxt, reglogin;
    Spinner regcity;
    CheckBox regterms;
    Button regbut;
    /**
     * Same order as the spinner entries. Index 0 is the placeholder "0", so cityid.get(position)
     * gives the chosen city's id.
     */
    List<String> cityid = new ArrayList<>();

    /**
     * A key missing from applanguage gives null text.
     */
    private String lang(String key) {
        return ((app_alwaysrun) getApplicationContext()).applanguage.get(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((app_alwaysrun) getApplicationContext()).setregisteractivitylist(register.this);

        reqfun = new myreqfun(register.this, register.this);
        myreqfun.handleSSLHandshake();
        volleyqueue = Volley.newRequestQueue(register.this);
        dialog = new ProgressDialog(register.this);
        // The device's Android ID, sent as the imei parameter.
        imeiset = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        sellangcode = ((app_alwaysrun) getApplicationContext()).getsellangcode();
        Intent intent = getIntent();
        if (intent.hasExtra("sellangcode")) {
            sellangcode = intent.getStringExtra("sellangcode");
        }
        if (intent.hasExtra("linkset")) {
            linkset = intent.getStringExtra("linkset");
        }
        if (intent.hasExtra("linki")) {
            linki = intent.getStringExtra("linki");
        }
        if (intent.hasExtra("linkt")) {
            linkt = intent.getStringExtra("linkt");
        }

        regname = findViewById(R.id.regname);
        regmobile = findViewById(R.id.regmobile);
        regpassword = findViewById(R.id.regpassword);
        regname1 = findViewById(R.id.regname1);
        regmobile1 = findViewById(R.id.regmobile1);
        regpassword1 = findViewById(R.id.regpassword1);
        regcitytxt = findViewById(R.id.regcitytxt);
        regcity = findViewById(R.id.regcity);
        regterms = findViewById(R.id.regterms);
        regtermstxt = findViewById(R.id.regtermstxt);
        regbut = findViewById(R.id.regbut);
        reglogin = findViewById(R.id.reglogin);
        // Called only after all views are found, because it sets their labels and fills the city
        // spinner.
        setlanguage(sellangcode);

        findViewById(R.id.reglang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqfun = new myreqfun(register.this, register.this);
                reqfun.changelanguage("resetbackstack", ((app_alwaysrun) getApplicationContext()).getsellangcode());
            }
        });
        regtermstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page URL is the bolaterms string with the language code appended.
                reqfun.showbrowserurl(getString(R.string.bolaterms) + sellangcode, lang("registerbola"));
            }
        });
        reglogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login without credentials, carrying only the language and link extras.
                openlogin(false);
            }
        });
        regbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkregister();
            }
        });

        // Built once and re-added on each valid submission. Its body comes from getParams, so
        // every send uses the latest field values.
        registervolleyreq = new StringRequest(Request.Method.POST, getString(R.string.urlapi) + "Reg_User.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response);
                        dialog.dismiss();
                        // Trimmed so that whitespace around the server's word does not break the
                        // exact comparisons below.
                        String res = response.trim();
                        if (res.equals("success")) {
                            myreqfun.MessageBox(lang("lbl153"));
                            // directlogin passes the mobile number and password just entered to
                            // login.
                            openlogin(true);
                        } else if (res.equals("already")) {
                            // Existing account: Yes opens login with the entered credentials, and
                            // No keeps the form open.
                            AlertDialog.Builder builder = new AlertDialog.Builder(register.this);
                            builder.setMessage(lang("lbl156"));
                            builder.setPositiveButton(lang("yes"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    openlogin(true);
                                }
                            });
                            builder.setNegativeButton(lang("no"), null);
                            builder.setCancelable(false);
                            builder.show();
                        } else {
                            // Any other reply is treated as a failed registration.
                            showalert(lang("lbl155"), lang("lbl136"));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts and network failures arrive here. The progress dialog is closed
                        // first so it does not stay over the alert.
                        dialog.dismiss();
                        Log.d("Error.Response", String.valueOf(error));
                        showalert(lang("connectionerrortitle"), lang("connectionerrorcontent"));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // unld is always "yes", and imei falls back to an empty string when no Android ID
                // was read.
                params.put("unld", "yes");
                params.put("strname", strname);
                params.put("strmobile", strmobile);
                params.put("strpassword", strpassword);
                params.put("strcityid", strcityid);
                params.put("sellangcode", sellangcode);
                params.put("imei", imeiset == null ? "" : imeiset);
                return params;
            }
        };
        // Each attempt may take up to 50000 ms. retry rethrows the error, so a failed attempt is
        // not repeated and goes straight to the error listener.
        registervolleyreq.setRetryPolicy(new RetryPolicy() {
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
                throw error;
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. The password is sent
     * untrimmed, but an all-whitespace password is rejected. Example: "9876543210" passes the
     * mobile pattern, "6876543210" fails on its first digit and "98765" fails on its length.
     */
    private void checkregister() {
        strname = regname1.getText().toString().trim();
        strmobile = regmobile1.getText().toString().trim();
        strpassword = regpassword1.getText().toString();
        int citypos = regcity.getSelectedItemPosition();

        if (strname.isEmpty()) {
            myreqfun.MessageBox(lang("lbl146"));
            regname1.requestFocus();
        } else if (strmobile.isEmpty()) {
            myreqfun.MessageBox(lang("lbl147"));
            regmobile1.requestFocus();
        } else if (!Pattern.compile("^[789]\\d{9}$").matcher(strmobile).matches()) {
            myreqfun.MessageBox(lang("lbl148"));
            regmobile1.requestFocus();
        } else if (strpassword.trim().isEmpty()) {
            myreqfun.MessageBox(lang("lbl149"));
            regpassword1.requestFocus();
        } else if (citypos <= 0) {
            myreqfun.MessageBox(lang("lbl150"));
        } else if (!regterms.isChecked()) {
            myreqfun.MessageBox(lang("lbl151"));
        } else if (!myreqfun.haveNetworkConnection()) {
            showalert(lang("internettitle"), lang("internetcontent"));
        } else {
            strcityid = cityid.get(citypos);
            volleyqueue.getCache().clear();
            volleyqueue.add(registervolleyreq);
            dialog.setTitle(lang("pleasewait"));
            dialog.setMessage(lang("lbl152"));
            // The dialog cannot be cancelled; only the response or error listener dismisses it.
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * The alert has a single OK button and cannot be dismissed with back or an outside tap.
     */
    private void showalert(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(register.this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(lang("ok"), null);
        builder.setCancelable(false);
        builder.show();
    }

    private void openlogin(boolean directlogin) {
        // Replaces this screen with login, since finish follows startActivity. With directlogin,
        // the mobile number is passed as strusername.
        Intent intent = new Intent(register.this, login.class);
        intent.putExtra("sellangcode", sellangcode);
        intent.putExtra("linkset", linkset);
        intent.putExtra("linki", linki);
        intent.putExtra("linkt", linkt);
        if (directlogin) {
            intent.putExtra("directlogin", "yes");
            intent.putExtra("strusername", strmobile);
            intent.putExtra("strpassword", strpassword);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Relabels the screen in the given language, city names included (keeps the chosen city).
     */
    public void setlanguage(String sellangcode) {
        this.sellangcode = sellangcode;
        regname.setHint(lang("lbl146"));
        regmobile.setHint(lang("lbl147"));
        regpassword.setHint(lang("lbl149"));
        regcitytxt.setText(lang("lbl157"));
        regtermstxt.setText(lang("lbl145"));
        regbut.setText(lang("registerbola"));
        reglogin.setText(lang("lbl154"));

        // City names come from the eng column unless the code is hin or mar, so the query only
        // ever uses one of these three column names.
        String col = "eng";
        if ("hin".equals(sellangcode) || "mar".equals(sellangcode)) {
            col = sellangcode;
        }
        // The chosen city id is read before the adapter is replaced, so it can be reselected by id
        // when sorting in the new language moves it. Example: id "12" at position 3 in English may
        // sit at position 5 in another language, and indexOf finds 5.
        int citypos = regcity.getSelectedItemPosition();
        String selcityid = (citypos > 0 && citypos < cityid.size()) ? cityid.get(citypos) : null;
        List<String> cityname = new ArrayList<>();
        cityid = new ArrayList<>();
        // Index 0 of both lists is always the prompt with id "0".
        cityname.add(lang("lbl157"));
        cityid.add("0");
        SQLiteDatabase sql = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
        // A query failure, such as a missing citylist table, is logged and leaves only the prompt,
        // which triggers the fallback below.
        try {
            Cursor cur = sql.rawQuery("select id," + col + " from citylist order by " + col + " asc", null);
            while (cur.moveToNext()) {
                cityid.add(cur.getString(0));
                cityname.add(cur.getString(1));
            }
            cur.close();
        } catch (Exception e) {
            Log.d("citylist", e.toString());
        }
        sql.close();
        // Until the city list is loaded from the server, the app's home city (id 1) is offered.
        if (cityid.size() == 1) {
            cityid.add("1");
            cityname.add(lang("lbl158"));
        }
        ArrayAdapter<String> cityadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cityname);
        regcity.setAdapter(cityadapter);
        // -1 (nothing chosen, or the id is no longer listed) and 0 both leave the spinner on its
        // default first entry.
        int newpos = selcityid == null ? -1 : cityid.indexOf(selcityid);
        if (newpos > 0) {
            regcity.setSelection(newpos);
        }
    }
}

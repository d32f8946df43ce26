package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.servicelist;
import com.branotor.bola.myadapter.ServiceListAdapter;
import com.thomashaertel.widget.MultiSpinner;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and runs the edit-profile dialog for either a personal profile or a business profile.
 * Which one depends on profileusrtype.
 */
public class includeProfile implements View.OnClickListener {


    public  Dialog diagcngusername;
    public String calltypeprofile="";
    String profileusrtype;


    TextInputEditText regusrname1,regdobtxt1,regusrcnt1,regusraltcnt1,regusremail1,regusrwebsite1,
            regusrpincode1,regusraddress1,regusreducation1,
            regusrskills1, regusrhobby1, regusrabout1, regusrproffesion1,
            regusrcompname1,regusrcompcnt1,regusrfathername1,regusrmothername1;
    MaterialSpinner regusrdistrict,regusrtaluka,regusrvillage;
    RadioButton radiomale,radiofemale,radioother;


    String strregusrname,strregdobtxt,strregusrcnt,strregusraltcnt,strregusremail,strregusrwebsite,
            strregusrpincode,strregusraddress,strregusreducation,
            strregusrskills, strregusrhobby, strregusrabout, strregusrproffesion,
            strregusrcompname,strregusrcompcnt,strregusrfathername,strregusrmothername,
            strregusrdistrict,strregusrtaluka,strregusrvillage,strgender;
    String distrcictone,talukaone,villageone;
    String distrcictoneusr,talukaoneusr,villageoneusr;
    String actprousername,sellangcode,calltypedt;
    TextInputEditText regbsnname1, regbsncnt1, regbsnaltcnt1, regbsnemail1, regbsnwebsite1,
            regbsnpincode1, regbsnaddress1, regbsntiming1, regbsndesc1;
    MaterialSpinner regbsndistrict,regbsntaluka,regbsnvillage;
    MaterialSpinner regbsnlocation,regbsnmaincat,regbsnsubcat,regbsnservicedefault;
    ArrayList<String> regbsnmaincatid;
    ArrayList<String> regbsnsubcatid;
    ArrayList<String> reglocation;
    MultiSpinner regbsnservice;
    TextView serviceinfotxt;
    private Activity mcxact;
    private View view;
    String strregbsnname, strregbsncnt, strregbsnaltcnt, strregbsnemail, strregbsnwebsite,
            strregbsnpincode, strregbsnaddress,strregbsntiming,strregbsndesc;
    String strregbsndistrict,strregbsntaluka,strregbsnvillage,strregbsnlocation;
    String locationone;
    public int dateyear,datemonth,dateday;
    public List<servicelist> serviceList;
    public ServiceListAdapter serviceadapter;
    private RecyclerView recyclerViewService;
    private RequestQueue volleyqueue;
    StringRequest updateprofilename;

    /**
     * Opens the edit dialog with localised labels, binds the form for the current profile type,
     * and queues updateprofilename on a valid submit.
     */
    public void showeditform() {

            // calltypeprofile is set to "edit" before the caller check, so it changes even when no
            // dialog opens.
            calltypeprofile="edit";
            // Only the "myprofile" and "userpage" callers get the dialog. For any other calltypedt
            // the method does nothing else.
            if(calltypedt.equals("myprofile")||calltypedt.equals("userpage")) {
                // Without a network connection, no dialog is built and only the offline alert is
                // shown.
                if (myreqfun.haveNetworkConnection()) {

                    // The dialog is full-screen under AppTheme, with no title bar. It is shown
                    // before its views are filled, and the label queries below then update the
                    // visible views.
                    diagcngusername = new Dialog(mcxact, R.style.AppTheme);
                    diagcngusername.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    diagcngusername.setContentView(R.layout.dialog_addbusiness);
                    // A transparent window background lets the layout's own background and corners
                    // show.
                    diagcngusername.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    diagcngusername.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    // Touches outside do not close the form. Only the close button or the system
                    // back action dismisses it.
                    diagcngusername.setCanceledOnTouchOutside(false);
                    diagcngusername.show();

                    // Localised labels for the dialog's views are read from the local language table
                    SQLiteDatabase sqdb = mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
                    // The language code in sellangcode is used as a column name, so each row gives
                    // the label text in that column and the view id name in compidnm. Every
                    // compidnm in the 'textview' rows must name a TextView in dialog_addbusiness,
                    // or findViewById returns null and setText throws.
                    Cursor languageone = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='textview'", null);
                    while (languageone.moveToNext()) {
                        String compnm = languageone.getString(languageone.getColumnIndex("compidnm"));
                        // getIdentifier returns 0 when no id of that name exists in the package,
                        // and findViewById(0) finds no view.
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        TextView txt = diagcngusername.findViewById(gettxtid);
                        txt.setText(languageone.getString(languageone.getColumnIndex(sellangcode)));
                    }

                    // The 'textenter' rows set hints on TextInputLayout wrappers, not on the edit
                    // fields inside them, so compidnm here must name the layout id.
                    Cursor languagetwo = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='textenter'", null);
                    while (languagetwo.moveToNext()) {
                        String compnm = languagetwo.getString(languagetwo.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        TextInputLayout txt = diagcngusername.findViewById(gettxtid);
                        txt.setHint(languagetwo.getString(languagetwo.getColumnIndex(sellangcode)));
                    }


                    Cursor languagethree = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='button'", null);
                    while (languagethree.moveToNext()) {
                        String compnm = languagethree.getString(languagethree.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        Button btnhgfz = diagcngusername.findViewById(gettxtid);
                        btnhgfz.setText(languagethree.getString(languagethree.getColumnIndex(sellangcode)));
                    }
                    Cursor languagefour = sqdb.rawQuery("select " + sellangcode + ",compidnm from desclang where actvitynm='addbusiness' and typefield='radio'", null);
                    while (languagefour.moveToNext()) {
                        String compnm = languagefour.getString(languagefour.getColumnIndex("compidnm"));
                        int gettxtid = mcxact.getResources().getIdentifier(compnm, "id", mcxact.getPackageName());
                        // The 'radio' rows are cast to Button, which works because RadioButton
                        // extends Button. The same rule applies: the id must exist in this dialog.
                        Button btnhgfz = diagcngusername.findViewById(gettxtid);
                        btnhgfz.setText(languagefour.getString(languagefour.getColumnIndex(sellangcode)));

                    }
                    // All four label queries run before this close, because they share one
                    // database handle.
                    sqdb.close();

                    ConstraintLayout bsninfopage, usrinfopage;
                    bsninfopage = diagcngusername.findViewById(R.id.updateconstrpage);
                    usrinfopage = diagcngusername.findViewById(R.id.updateconstruser);
                    // Both pages start hidden, and exactly one is made visible below depending on
                    // profileusrtype.
                    bsninfopage.setVisibility(View.GONE);
                    usrinfopage.setVisibility(View.GONE);
                    TextView txtform1 = diagcngusername.findViewById(R.id.titaddnewbsn);

                    // Both setText calls run, and the second leaves only actprousername as the
                    // title.
                    String stradd1 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl217");
                    txtform1.setText(stradd1 + actprousername);
                    txtform1.setText(actprousername);


                    // Only the exact string "User" opens the personal form. Any other value opens
                    // the business form.
                    if (profileusrtype.equals("User")) {
                        //User Info details
                        dateyear = 0;
                        datemonth = 0;
                        dateday = 0;
                        usrinfopage.setVisibility(View.VISIBLE);
                        regusrname1 = diagcngusername.findViewById(R.id.regusrname1);
                        regdobtxt1 = diagcngusername.findViewById(R.id.regdobtxt1);
                        // The date of birth field is disabled so it cannot be typed into. The date
                        // is meant to come from showdatepicker, which is also bound to the picker
                        // button.
                        regdobtxt1.setEnabled(false);

                        regdobtxt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    showdatepicker();
                                }
                            }
                        });
                        regdobtxt1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showdatepicker();
                            }
                        });
                        Button btndob = diagcngusername.findViewById(R.id.getdobpicker);
                        btndob.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showdatepicker();
                            }
                        });

                        regusrcnt1 = diagcngusername.findViewById(R.id.regusrcnt1);
                        regusraltcnt1 = diagcngusername.findViewById(R.id.regusraltcnt1);
                        regusremail1 = diagcngusername.findViewById(R.id.regusremail1);
                        regusrwebsite1 = diagcngusername.findViewById(R.id.regusrwebsite1);
                        regusrpincode1 = diagcngusername.findViewById(R.id.regusrpincode1);
                        regusraddress1 = diagcngusername.findViewById(R.id.regusraddress1);
                        regusrabout1 = diagcngusername.findViewById(R.id.regusrabout1);
                        regusrcompname1 = diagcngusername.findViewById(R.id.regusrcompname1);
                        regusrcompcnt1 = diagcngusername.findViewById(R.id.regusrcompcnt1);
                        regusrfathername1 = diagcngusername.findViewById(R.id.regusrfathername1);
                        regusrmothername1 = diagcngusername.findViewById(R.id.regusrmothername1);
                        radiomale = diagcngusername.findViewById(R.id.radiomale);
                        radiofemale = diagcngusername.findViewById(R.id.radiofemale);
                        radioother = diagcngusername.findViewById(R.id.radioother);
                        // Each gender button checks itself and clears the other two. This keeps at
                        // most one checked, and strgender is read from these three states on
                        // submit.
                        radiomale.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(true);
                                radiofemale.setChecked(false);
                                radioother.setChecked(false);
                            }
                        });
                        radiofemale.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(false);
                                radiofemale.setChecked(true);
                                radioother.setChecked(false);
                            }
                        });
                        radioother.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                radiomale.setChecked(false);
                                radiofemale.setChecked(false);
                                radioother.setChecked(true);
                            }
                        });


                        regusrdistrict = diagcngusername.findViewById(R.id.regusrdistrict);
                        regusrtaluka = diagcngusername.findViewById(R.id.regusrtaluka);
                        regusrvillage = diagcngusername.findViewById(R.id.regusrvillage);

                        regusreducation1 = diagcngusername.findViewById(R.id.regusreducation1);
                        regusrskills1 = diagcngusername.findViewById(R.id.regusrskills1);
                        regusrhobby1 = diagcngusername.findViewById(R.id.regusrhobby1);
                        regusrproffesion1 = diagcngusername.findViewById(R.id.regusrproffesion1);

                        // Multi-line fields keep the touch so they can scroll inside the dialog
                        regusreducation1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusreducation1.hasFocus()) {
                                    // While the field has focus, the parent is told not to
                                    // intercept touches, so dragging scrolls the text instead of
                                    // the dialog.
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    // ACTION_MASK strips the pointer index bits, so the action can
                                    // be compared against ACTION_SCROLL.
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            // A scroll action hands interception back to the
                                            // parent and is consumed here.
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                // Returning false lets the EditText handle the touch itself, for
                                // example cursor placement and its own scrolling.
                                return false;
                            }
                        });
                        regusrskills1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrskills1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        regusrhobby1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrhobby1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        regusrabout1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrabout1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        regusrproffesion1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regusrproffesion1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });

                        // The user form submit button uses the lbl218 label, overriding any text
                        // set from the button rows above.
                        Button regdonemine = diagcngusername.findViewById(R.id.regusraddbut);
                        String regdonetletwin = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl218");
                        regdonemine.setText(regdonetletwin);


                        regdonemine.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // All inputs are trimmed before use, so leading and trailing
                                // spaces are never sent.
                                strregusrname = regusrname1.getText().toString().trim();
                                strregdobtxt = regdobtxt1.getText().toString().trim();
                                strregusrcnt = regusrcnt1.getText().toString().trim();
                                strregusraltcnt = regusraltcnt1.getText().toString().trim();
                                strregusremail = regusremail1.getText().toString().trim();
                                strregusrwebsite = regusrwebsite1.getText().toString().trim();
                                strregusrpincode = regusrpincode1.getText().toString().trim();
                                strregusraddress = regusraddress1.getText().toString().trim();
                                strregusreducation = regusreducation1.getText().toString().trim();
                                strregusrskills = regusrskills1.getText().toString().trim();
                                strregusrhobby = regusrhobby1.getText().toString().trim();
                                strregusrabout = regusrabout1.getText().toString().trim();
                                strregusrproffesion = regusrproffesion1.getText().toString().trim();
                                strregusrcompname = regusrcompname1.getText().toString().trim();
                                strregusrcompcnt = regusrcompcnt1.getText().toString().trim();
                                strregusrfathername = regusrfathername1.getText().toString().trim();
                                strregusrmothername = regusrmothername1.getText().toString().trim();
                                strregusrdistrict = regusrdistrict.getText().toString().trim();
                                strregusrtaluka = regusrtaluka.getText().toString().trim();
                                strregusrvillage = regusrvillage.getText().toString().trim();
                                // strgender stays empty when no gender button is checked.
                                strgender="";
                                if (radiomale.isChecked()) {
                                    //male
                                    strgender = "male";
                                } else if (radiofemale.isChecked()) {
                                    //female
                                    strgender = "female";
                                } else if (radioother.isChecked()) {
                                    //other
                                    strgender = "other";
                                } else {
                                    strgender = "";
                                }
                                // If the spinner still shows the text held in distrcictoneusr, the
                                // district is sent as empty rather than as that text. Taluka and
                                // village follow the same rule.
                                if (strregusrdistrict.equals(distrcictoneusr)) {
                                    strregusrdistrict = "";
                                }
                                if (strregusrtaluka.equals(talukaoneusr)) {
                                    strregusrtaluka = "";
                                }
                                if (strregusrvillage.equals(villageoneusr)) {
                                    strregusrvillage = "";
                                }

                                // The name is the only required field on the user form. Because it
                                // is already trimmed, both tests reduce to "not empty", and a name
                                // of only spaces is rejected.
                                if (((!strregusrname.equals("")) && (!strregusrname.trim().isEmpty()))) {

                                    if (myreqfun.haveNetworkConnection()) {
                                        showloading();
                                        // The Volley cache is cleared before queuing, so the
                                        // update does not reuse a cached response.
                                        volleyqueue.getCache().clear();
                                        // Both forms queue the same updateprofilename request. The
                                        // str... fields above are filled before it is queued.
                                        volleyqueue.add(updateprofilename);

                                    } else {
                                        // Offline at submit time, the form stays open with its
                                        // input. The alert's OK button only closes the alert.
                                        String titlr = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                                        String msgcnt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                                        String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                                        builder.setTitle(titlr);
                                        builder.setMessage(msgcnt);
                                        builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        builder.show();
                                    }
                                } else {
                                    // An empty name shows lbl146 and returns focus to the name
                                    // field, leaving the dialog open.
                                    String lbl146 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl146");
                                    myreqfun.MessageBox(lbl146);
                                    regusrname1.requestFocus();
                                }

                            }
                        });


                        // "state" fills the district spinner first. Picking a district reloads
                        // taluka with the chosen item, and picking a taluka reloads village.
                        // Village has no listener, so it ends the chain. The keys are passed
                        // exactly as written.
                        setdistrictspinner("state", "");
                        regusrdistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("distrcict", item);
                            }
                        });

                        regusrtaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("taluka", item);
                            }
                        });


                    } else {
                        //Business Info details
                        bsninfopage.setVisibility(View.VISIBLE);
                        serviceinfotxt = diagcngusername.findViewById(R.id.serviceinfotxt);
                        // The service info text is hidden when the business form opens.
                        serviceinfotxt.setVisibility(View.GONE);

                        regbsnname1 = diagcngusername.findViewById(R.id.regbsnname1);
                        regbsncnt1 = diagcngusername.findViewById(R.id.regbsncnt1);
                        regbsnaltcnt1 = diagcngusername.findViewById(R.id.regbsnaltcnt1);
                        regbsnemail1 = diagcngusername.findViewById(R.id.regbsnemail1);
                        regbsnwebsite1 = diagcngusername.findViewById(R.id.regbsnwebsite1);
                        regbsnpincode1 = diagcngusername.findViewById(R.id.regbsnpincode1);
                        regbsnaddress1 = diagcngusername.findViewById(R.id.regbsnaddress1);

                        regbsndistrict = diagcngusername.findViewById(R.id.regbsndistrict);
                        regbsntaluka = diagcngusername.findViewById(R.id.regbsntaluka);
                        regbsnvillage = diagcngusername.findViewById(R.id.regbsnvillage);
                        regbsnlocation = diagcngusername.findViewById(R.id.regbsnlocation);
                        regbsnmaincat = diagcngusername.findViewById(R.id.regbsnmaincat);
                        regbsnsubcat = diagcngusername.findViewById(R.id.regbsnsubcat);
                        regbsnservicedefault = diagcngusername.findViewById(R.id.regbsnservicedefault);
                        regbsnservice = diagcngusername.findViewById(R.id.regbsnservice);


                        recyclerViewService = diagcngusername.findViewById(R.id.addservicearray);
                        // The adapter starts from the current serviceList and shows it as a
                        // horizontal row.
                        serviceadapter = new ServiceListAdapter(mcxact);
                        serviceadapter.setData(serviceList);
                        LinearLayoutManager locmanger = new LinearLayoutManager(mcxact, LinearLayoutManager.HORIZONTAL, false);
                        recyclerViewService.setLayoutManager(locmanger);
                        recyclerViewService.setAdapter(serviceadapter);


                        regbsntiming1 = diagcngusername.findViewById(R.id.regbsntiming1);
                        regbsndesc1 = diagcngusername.findViewById(R.id.regbsndesc1);

                        // These business text fields use the same focus-based touch handling as
                        // the user form's multi-line fields.
                        regbsntiming1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regbsntiming1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        regbsndesc1.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (regbsndesc1.hasFocus()) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });


                        Button regdonemine = diagcngusername.findViewById(R.id.regbsnaddbut);
                        String regdonetletwin = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl218");
                        regdonemine.setText(regdonetletwin);

                        regdonemine.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                strregbsnname = regbsnname1.getText().toString().trim();
                                strregbsncnt = regbsncnt1.getText().toString().trim();
                                strregbsnaltcnt = regbsnaltcnt1.getText().toString().trim();
                                strregbsnemail = regbsnemail1.getText().toString().trim();
                                strregbsnwebsite = regbsnwebsite1.getText().toString().trim();
                                strregbsnpincode = regbsnpincode1.getText().toString().trim();
                                strregbsndistrict = regbsndistrict.getText().toString().trim();
                                strregbsntaluka = regbsntaluka.getText().toString().trim();
                                strregbsnvillage = regbsnvillage.getText().toString().trim();
                                strregbsnaddress = regbsnaddress1.getText().toString().trim();
                                strregbsnlocation = regbsnlocation.getText().toString().trim();
                                strregbsntiming = regbsntiming1.getText().toString().trim();
                                strregbsndesc = regbsndesc1.getText().toString().trim();

                                // Placeholder district, taluka and village texts are sent as
                                // empty, as on the user form, using distrcictone, talukaone and
                                // villageone.
                                if (strregbsndistrict.equals(distrcictone)) {
                                    strregbsndistrict = "";
                                }
                                if (strregbsntaluka.equals(talukaone)) {
                                    strregbsntaluka = "";
                                }
                                if (strregbsnvillage.equals(villageone)) {
                                    strregbsnvillage = "";
                                }

                                // locationone is item 0 of reglocation, the localised prompt. If
                                // the user never picks Urban or Rural, location is sent as an
                                // empty string.
                                if (strregbsnlocation.equals(locationone)) {
                                    strregbsnlocation = "";
                                }

                                // serviceList is replaced with the adapter's current data, so
                                // services added or removed in the list are what the submit sees.
                                serviceList = serviceadapter.getdata();
                                // The service check runs before the name check. With no services
                                // added, lbl177 is shown even if the name is also empty, and
                                // nothing is sent.
                                if (serviceList.isEmpty()) {
                                    String lbl177 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl177");
                                    myreqfun.MessageBox(lbl177);
                                    regbsnservice.requestFocus();
                                } else if (((!strregbsnname.equals("")) && (!strregbsnname.trim().isEmpty()))) {

                                    if (myreqfun.haveNetworkConnection()) {
                                        showloading();
                                        volleyqueue.getCache().clear();
                                        volleyqueue.add(updateprofilename);

                                    } else {
                                        String titlr = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                                        String msgcnt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                                        String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                                        builder.setTitle(titlr);
                                        builder.setMessage(msgcnt);
                                        builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        builder.show();
                                    }
                                } else {
                                    // With services present but no business name, lbl178 is shown
                                    // and focus returns to the name field.
                                    String lbl178 = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl178");
                                    myreqfun.MessageBox(lbl178);
                                    regbsnname1.requestFocus();
                                }
                            }
                        });


                        // The location list is fixed: index 0 is the lbl179 prompt, then "Urban"
                        // and "Rural" as literal untranslated strings. Selecting index 0 makes the
                        // prompt show first and sends an empty location by default.
                        reglocation = new ArrayList<String>();
                        locationone = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl179");
                        reglocation.add(locationone);
                        reglocation.add("Urban");
                        reglocation.add("Rural");
                        regbsnlocation.setItems(reglocation);
                        regbsnlocation.setSelectedIndex(0);

                        // Main categories load first. Subcategories and services load only as
                        // selections are made.
                        setmaincatsubcatservice("maincat", "");

                        regbsnmaincat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                // position indexes straight into regbsnmaincatid, so that list
                                // must line up one-to-one with the main category spinner items,
                                // including index 0.
                                setmaincatsubcatservice("subcat", regbsnmaincatid.get(position));
                            }
                        });
                        regbsnsubcat.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                // Position 0 loads no services, so regbsnsubcatid only needs valid
                                // ids from index 1 upward, but it must stay aligned with the
                                // spinner items.
                                if (position != 0) {
                                    String subcatssts = regbsnsubcatid.get(position);
                                    setmaincatsubcatservice("service", subcatssts);
                                }
                            }
                        });

                        // The business form uses the same district, taluka and village cascade as
                        // the user form, through the regbsn spinners.
                        setdistrictspinner("state", "");
                        regbsndistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("distrcict", item);
                            }
                        });

                        regbsntaluka.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                setdistrictspinner("taluka", item);
                            }
                        });

                    }

                    // Close dismisses the dialog without sending anything typed so far.
                    Button closebtn = diagcngusername.findViewById(R.id.butcloseaddnewbsn);
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            diagcngusername.dismiss();
                        }
                    });


                } else {
                    String titlr = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                    String msgcnt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                    String oktxt = ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                    builder.setTitle(titlr);
                    builder.setMessage(msgcnt);
                    builder.setPositiveButton(oktxt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
    }
}

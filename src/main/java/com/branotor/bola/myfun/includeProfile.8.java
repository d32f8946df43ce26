package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.msg_chat;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on behalf of the activity in mcxact. All visible text is looked up by key in the
 * applanguage map of the app_alwaysrun application object.
 */
public class includeProfile implements View.OnClickListener {

    public TextView msgusernamests;
    public ImageView onlinests;
    StringRequest loaddistrcitvillagevolreq;
    StringRequest loaduseronlinests;
    StringRequest urlremovepropicreq;
    StringRequest loadprofileinfovolreq;
    /**
     * Density factor used to turn dp values into pixels for the dropdown heights.
     */
    public float scale;
    public ImageView roateimage;
    public CropImageView imageView;
    String profilepicurl;
    /**
     * "cover" makes the next picked image crop at 4:2. Any other value uses a fixed ratio.
     */
    public String callcngpropic = "";
    ArrayList<Image> images;
    /**
     * Id passed to chat when profileusrid is "0".
     */
    public String profileidforshare = "0";
    String usercode;
    String actvusercode;
    String actvusertype;
    String actvusername;
    String profileusrcode;
    String profileusrname;
    String sellangcode;
    String calltypedt;
    String actprousername;
    String profileusrid;
    String profileusrtype;
    /**
     * "no" until an image is placed in imageView, then "yes".
     */
    public String path = "no";
    private ProgressDialog dialog;
    String loaddistrcitvillage;
    //spinner
    ArrayList<String> regdistrcict;
    ArrayList<String> regtaluka;
    ArrayList<String> regvillage;

    ArrayList<String> regdistrcictusr;
    ArrayList<String> regtalukausr;
    ArrayList<String> regvillageusr;

    String distrcictone,talukaone,villageone;
    String distrcictoneusr,talukaoneusr,villageoneusr;
    String urlusrsts;
    private Activity mcxact;

    MaterialSpinner regusrdistrict;
    MaterialSpinner regusrtaluka;
    MaterialSpinner regusrvillage;

    MaterialSpinner regbsndistrict;
    MaterialSpinner regbsntaluka;
    MaterialSpinner regbsnvillage;

    private RequestQueue volleyqueue;


    public void setdistrictspinner(String calltype,String serkeyword) {
        //spinner
        if (calltype.equals("state")) {
            if (profileusrtype.equals("User")) {
                regdistrcictusr = new ArrayList<String>();
                regtalukausr = new ArrayList<String>();
                regvillageusr = new ArrayList<String>();
                distrcictoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl208");
                talukaoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl209");
                villageoneusr = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl210");
                regdistrcictusr.add(distrcictoneusr);
                regtalukausr.add(talukaoneusr);
                regvillageusr.add(villageoneusr);
                regusrdistrict.setItems(regdistrcictusr);
                regusrdistrict.setSelectedIndex(0);
                regusrtaluka.setItems(regtalukausr);
                regusrtaluka.setSelectedIndex(0);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regdistrcict = new ArrayList<String>();
                regtaluka = new ArrayList<String>();
                regvillage = new ArrayList<String>();
                distrcictone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl208");
                talukaone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl209");
                villageone = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl210");
                regdistrcict.add(distrcictone);
                regtaluka.add(talukaone);
                regvillage.add(villageone);
                regbsndistrict.setItems(regdistrcict);
                regbsndistrict.setSelectedIndex(0);
                regbsntaluka.setItems(regtaluka);
                regbsntaluka.setSelectedIndex(0);
                regbsnvillage.setItems(regvillage);
                regbsnvillage.setSelectedIndex(0);
            }

        } else if (calltype.equals("distrcict")) {
            if (profileusrtype.equals("User")) {
                regtalukausr = new ArrayList<String>();
                regvillageusr = new ArrayList<String>();
                regtalukausr.add(talukaoneusr);
                regvillageusr.add(villageoneusr);
                regusrtaluka.setItems(regtalukausr);
                regusrtaluka.setSelectedIndex(0);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regtaluka = new ArrayList<String>();
                regvillage = new ArrayList<String>();
                regtaluka.add(talukaone);
                regvillage.add(villageone);
                regbsntaluka.setItems(regtaluka);
                regbsntaluka.setSelectedIndex(0);
                regbsnvillage.setItems(regvillage);
                regbsnvillage.setSelectedIndex(0);
            }
        } else if (calltype.equals("taluka")) {
            if (profileusrtype.equals("User")) {
                regvillageusr = new ArrayList<String>();
                regvillageusr.add(villageoneusr);
                regusrvillage.setItems(regvillageusr);
                regusrvillage.setSelectedIndex(0);
            } else {
                regvillage = new ArrayList<String>();
                regvillage.add(villageone);
                regbsnvillage.setItems(regvillage);
                regbsnvillage.setSelectedIndex(0);
            }

        }
        loaddistrcitvillagevolreq = new StringRequest(Request.Method.POST, loaddistrcitvillage,
                new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                stoploading();
                Log.d("Response post village", response.toString());
                // An empty body leaves the spinners on the placeholder-only lists set before the
                // request.
                if(!response.equals(""))
                {
                    int cnt=0;
                    // Index 0 is always the placeholder label for the level being filled, and
                    // server names follow from index 1 on. That is why each spinner is reset to
                    // index 0 below.
                    ArrayList<String> regvillage=new ArrayList<String>();
                    if (calltype.equals("state")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(distrcictoneusr);
                        } else {
                            regvillage.add(distrcictone);
                        }
                    } else if (calltype.equals("distrcict")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(talukaoneusr);
                        } else {
                            regvillage.add(talukaone);
                        }
                    } else if (calltype.equals("taluka")) {
                        if (profileusrtype.equals("User")) {
                            regvillage.add(villageoneusr);
                        } else {
                            regvillage.add(villageone);
                        }
                    }
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        // cnt becomes 1 once any element is read. If parsing fails partway, the
                        // names added so far are still shown.
                        for (int m=0;m<jsonarray.length();++m) {
                            JSONObject jsonobject = jsonarray.getJSONObject(m);
                            regvillage.add(jsonobject.getString("distalvilname"));
                            cnt=1;
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (calltype.equals("state")) {
                        if (profileusrtype.equals("User")) {
                            regdistrcictusr = regvillage;
                            regusrdistrict.setItems(regvillage);
                            regusrdistrict.setSelectedIndex(0);
                            // When at least one entry loaded, 250 is treated as dp and converted
                            // to pixels with rounding (scale 2.0 gives 500 px, scale 1.5 gives
                            // 375.5, stored as 375). With only the placeholder, 250 is passed as
                            // raw pixels.
                            if(cnt!=0){regusrdistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrdistrict.setDropdownMaxHeight(250);}
                        } else {
                            regdistrcict = regvillage;
                            regbsndistrict.setItems(regvillage);
                            regbsndistrict.setSelectedIndex(0);
                            if(cnt!=0){regbsndistrict.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsndistrict.setDropdownMaxHeight(250);}
                        }
                        showloading();
                        volleyqueue.getCache().clear();
                        // Only a successful district load for "state" queues
                        // loadprofileinfovolreq, so that request must already be built before this
                        // response arrives.
                        volleyqueue.add(loadprofileinfovolreq);
                    } else if (calltype.equals("distrcict")) {
                        if (profileusrtype.equals("User")) {
                            regtalukausr = regvillage;
                            regusrtaluka.setItems(regvillage);
                            regusrtaluka.setSelectedIndex(0);
                            if(cnt!=0){regusrtaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrtaluka.setDropdownMaxHeight(250);}
                        } else {
                            regtaluka = regvillage;
                            regbsntaluka.setItems(regvillage);
                            regbsntaluka.setSelectedIndex(0);
                            if(cnt!=0){regbsntaluka.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsntaluka.setDropdownMaxHeight(250);}
                        }
                    } else if (calltype.equals("taluka")) {
                        if (profileusrtype.equals("User")) {
                            regvillageusr = regvillage;
                            regusrvillage.setItems(regvillage);
                            regusrvillage.setSelectedIndex(0);
                            if(cnt!=0){regusrvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regusrvillage.setDropdownMaxHeight(250);}
                        } else {
                            // The local list shadows this field, so the outer instance must be
                            // named to store the loaded villages in the field rather than in the
                            // local list.
                            includeProfile.this.regvillage = regvillage;
                            regbsnvillage.setItems(regvillage);
                            regbsnvillage.setSelectedIndex(0);
                            if(cnt!=0){regbsnvillage.setDropdownMaxHeight((int) (250 * scale + 0.5f));}else{
                                regbsnvillage.setDropdownMaxHeight(250);}
                        }
                    }
                }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   stoploading();
                }
            }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("calltype", calltype);
                params.put("serkeyword", serkeyword);
                return params;
            }
        };
        loaddistrcitvillagevolreq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50000 ms. retry never throws.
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
        showloading();
        // This clears every entry in the Volley cache, not only this request's entry.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaddistrcitvillagevolreq);
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            images = data.getParcelableArrayListExtra("ImagePickerImages");
            int totalcsc=0;
            for(int l=0;l<images.size();++l)
            {
                File file = new File(images.get(l).getPath());
                // Sizes are truncated to whole MB per file, so a 1,900,000-byte file counts as 1
                // and any file under 1 MB counts as 0. The 17 MB limit is checked against this
                // truncated sum.
                int file_size = Integer.parseInt(String.valueOf(file.length()/1024))/1024;
                totalcsc=totalcsc+file_size;
                System.out.println("size MB images inner : "+file+" "+file_size+" "+totalcsc);
            }
            System.out.println("size MB images : "+images+" "+totalcsc);
            if(totalcsc>17)
            {
                String alerstbtbk = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl103");
                String alerststrbk = ((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("lbl211");
                String alertstrbtncan=((app_alwaysrun) mcxact.
                        getApplicationContext()).applanguage.get("ok");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcxact);
                alertDialogBuilder.setTitle(alerstbtbk);
                alertDialogBuilder.setMessage(alerststrbk);
                alertDialogBuilder.setPositiveButton(alertstrbtncan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
                // Over the limit the selection is dropped and path stays unchanged.
                images=new ArrayList<Image>();
            }
            else
            {
                // Only the first picked image is loaded into the crop view.
                File file = new File(images.get(0).getPath());
                System.out.println("size MB images set : "+file.getAbsolutePath());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
                roateimage.setVisibility(View.VISIBLE);
                imageView.setAutoZoomEnabled(true);

                if(callcngpropic.equals("cover"))
                {
                    // A cover image is cropped at a 4:2 ratio. Any other value keeps the view's
                    // current ratio fixed.
                    imageView.setAspectRatio(4, 2);
                }
                else
                {
                    imageView.setFixedAspectRatio(true);
                }
                // path switches from "no" to "yes" once an image has been placed in the crop view.
                path = "yes";
            }
        }
        // 203 is the request code the cropper library uses for its crop activity. This branch does
        // not check data for null.
        if (requestCode == 203)
        {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK)
            {
                Uri imageUri = result.getUri();
                imageView.setVisibility(View.VISIBLE);
                roateimage.setVisibility(View.VISIBLE);
                imageView.setImageUriAsync(imageUri);
                imageView.setAutoZoomEnabled(false);
                imageView.setFixedAspectRatio(true);

                path = "yes";

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                // error

                Exception error = result.getError();
            }
        }
    }

    /*
        dialog msg for processing.......
    */
    protected void showloadingprogress(String val) {
        String phpmsg;
        if(!val.equals("")) {
            phpmsg = ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("pleasewait") +
                    ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("lbl108");
            // A non-empty val must be a whole-number percent out of 100. Non-numeric text throws
            // NumberFormatException. An empty val changes only the message.
            dialog.setProgress(Integer.valueOf(val));
        }
        else
        {
            phpmsg = ((app_alwaysrun) mcxact.
                    getApplicationContext()).applanguage.get("pleasewait");
        }
        dialog.setMessage(phpmsg);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setIndeterminate(false);
        // The dialog cannot be dismissed by the user, so it stays until stoploadingprogress is
        // called. dialog must already exist.
        dialog.setCancelable(false);
        dialog.show();
    }
    protected void stoploadingprogress() {
        dialog.dismiss();
    }


    public void showchting() {
        Intent useneischttnget = new Intent(mcxact, msg_chat.class);
        useneischttnget.putExtra("sellangcode",sellangcode);
        useneischttnget.putExtra("usercode",usercode);
        useneischttnget.putExtra("actvusercode",actvusercode);
        useneischttnget.putExtra("actvusertype",actvusertype);
        useneischttnget.putExtra("actvusername",actvusername);
        useneischttnget.putExtra("profileusrname",profileusrname);
        useneischttnget.putExtra("totalcount","0");
        useneischttnget.putExtra("totalcountmsg","0");
        useneischttnget.putExtra("type","personal");
        useneischttnget.putExtra("calltypedt",calltypedt);
        // Every "_lg" in the URL becomes "_sm", so the chat screen receives the small picture
        // variant.
        useneischttnget.putExtra("profilepicurl",profilepicurl.replace("_lg","_sm"));
        useneischttnget.putExtra("actprousername",actprousername);
        // profileusrcode is always sent as "0", whatever the field holds.
        useneischttnget.putExtra("profileusrcode","0");
        // An id of "0" falls back to profileidforshare, which also defaults to "0".
        if(profileusrid.equals("0"))
        {useneischttnget.putExtra("profileusrid",profileidforshare);}
        else
        {
            useneischttnget.putExtra("profileusrid",profileusrid);
        }
        useneischttnget.putExtra("profileusrtype",profileusrtype);
        mcxact.startActivity(useneischttnget);
    }

    private void checkuseronlineornot() {

        loaduseronlinests = new StringRequest(Request.Method.POST, urlusrsts,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d("Response post bk", response.toString());
                        // Any body containing "error" or "not" is treated as a failure and hides
                        // the label.
                        if(response.contains("error") || response.contains("not"))
                        {
                            msgusernamests.setVisibility(View.GONE);
                        } else {
                            if(response.equals("online")) {
                                String phpmsg = ((app_alwaysrun) mcxact.
                                        getApplicationContext()).applanguage.get("lbl110");
                                msgusernamests.setText(phpmsg);
                                onlinests.setVisibility(View.GONE);
                            }
                            else
                            {
                                onlinests.setVisibility(View.GONE);
                                try {
                                    long timeInMilliseconds = 0;
                                    if(response != null){
                                        Date mDate = null;
                                        try {
                                            // The timestamp is parsed in the device's default time
                                            // zone. If parsing fails, mDate stays null, getTime
                                            // throws, and the outer catch leaves the label text
                                            // unchanged.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            mDate = sdf.parse(response);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        timeInMilliseconds = mDate.getTime();
                                    }
                                    // Times within a week are shown relative to now at second
                                    // resolution, and older times are shown as an absolute date.
                                    CharSequence timeAgo = DateUtils.getRelativeDateTimeString(mcxact, timeInMilliseconds, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                                    String content = timeAgo.toString();
                                    String aft = ((app_alwaysrun) mcxact.
                                            getApplicationContext()).applanguage.get("lbl111");
                                    msgusernamests.setText(aft + content);
                                } catch (Exception ct) {

                                }
                            }
                            // The label ends hidden on every non-failure response, including after
                            // its text is set above.
                            msgusernamests.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a network error the status label keeps its previous text and visibility.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", profileusrcode);
                params.put("usertype", profileusrtype);
                params.put("userid", profileusrid);
                return params;
            }
        };
        loaduseronlinests.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduseronlinests);
    }


    private void deletepropiccover() {
        String confirmmsg = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("lbl216");
        String yesbtn = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("yes");
        String nobtn = ((app_alwaysrun) mcxact.
                getApplicationContext()).applanguage.get("no");

        AlertDialog.Builder builderFb = new AlertDialog.Builder(mcxact);
        builderFb.setMessage(confirmmsg);
        builderFb.setPositiveButton(yesbtn,new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface,int i)
            {
                // The removal request is queued only on confirmation. urlremovepropicreq must
                // already be built. Choosing no just closes the dialog.
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(urlremovepropicreq);
            }
        });

        builderFb.setNegativeButton(nobtn,new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialogInterface, int i)
            {
            }
        });
        builderFb.show();
    }


}

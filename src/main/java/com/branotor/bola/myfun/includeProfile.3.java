package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles actions on a viewed profile: the overflow menu, reporting, friend, follow and block
 * changes, and reloading the relation flags from the server.
 */
public class includeProfile implements View.OnClickListener{
    private ProgressDialog loaddialog;
    private Context mcx;
    private Activity mcxact;
    String usercode;
    String profileusrtype;
    String profileusrcode;
    String actvusercode;
    String actvusertype,actvusername,profileusrname,actprousername,profileusrid;
    TextInputEditText regdobtxt1;

    String loaduserprofileurl;
    StringRequest loaduserprofile;
    String makeconnectionurl;
    StringRequest makeconnection;
    String reportposturl;

    /**
     * Relation flags hold the strings "0" or "1" as returned by the profile request.
     */
    String joinsince,totalmutual,extrainfo,frduserid,frdusrtype,issent,isfriend,isfollow,isblock,connlimit,conntime,isreceived,isblockme;
    private RequestQueue volleyqueue;
    public TextView istaggedbuttext;
    ImageView prmoreinfo;
    /**
     * Used as the tagged-post user id whenever profileusrid is "0".
     */
    public String profileidforshare="0";
    String myfriend,reqtype,sellangcode;

    public void onDateSetCustom(int year, int month, int day) {
        // Android date pickers give months starting at 0, so 0 is shown as 1. The text is
        // day/month/year without zero padding.
        month=month+1;
        System.out.println("Hello new date "+day+"/"+month+"/"+year);
        if(regdobtxt1!=null){
            regdobtxt1.setText(""+day+"/"+month+"/"+year);
        }
    }

    public void showmoreinfo(){
        // The language code is appended directly to the string resource with no separator.
        String geturl = mcxact.getString(R.string.bolaverify)+sellangcode;
        new myreqfun(mcx,mcxact).showbrowserurl(geturl,"Bola");
    }

    public void viewtaggedpost(){
        Intent id8 = new Intent(mcxact,PostView.class);
        String totalcountmsg,postid;

        totalcountmsg="0";
        postid="0";
        id8.putExtra("sellangcode",sellangcode);
        id8.putExtra("usercode",usercode);
        id8.putExtra("actvusercode",actvusercode);
        id8.putExtra("actvusertype",actvusertype);
        id8.putExtra("actvusername",actvusername);
        id8.putExtra("postid",postid);
        id8.putExtra("profileusrname",profileusrname);



        id8.putExtra("totalcount","0");
        id8.putExtra("totalcountmsg",totalcountmsg);
        id8.putExtra("isfromtagged","yes");
        // The label is the profile name, " : ", then the current text of the tagged button.
        id8.putExtra("taggedpostusername",actprousername+" : "+istaggedbuttext.getText());
        // profileusrid must be non-null here or equals throws.
        if(profileusrid.equals("0")){
            id8.putExtra("taggedpostuserid",profileidforshare);
        }else{
            id8.putExtra("taggedpostuserid",profileusrid);
        }

        id8.putExtra("taggedpostusertype",profileusrtype);
        mcxact.startActivity(id8);
    }

    protected void moremenu() {
        PopupMenu popup = new PopupMenu(mcxact, prmoreinfo);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_profile);

        MenuItem blockid = popup.getMenu().findItem(R.id.profileblock);
        MenuItem rpid = popup.getMenu().findItem(R.id.profilereport);

        // Menu titles come from the app's language map so the menu matches the chosen language.
        blockid.setTitle(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl15"));
        rpid.setTitle(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl16"));
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.profileblock:
                        makeactionconn("block");
                        return true;
                    case R.id.profilereport:
                        reportprofile();
                        return true;

                    default:
                        return false;
                }}});

        popup.show();//showing popup menu
    }

    private void reportprofile(){
        // The request is built before the confirmation dialog but only queued when the user
        // answers yes. Cancelling sends nothing.
        StringRequest getreportrequest = new StringRequest(Request.Method.POST, reportposturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String msg1=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl17");
                String oktxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("ok");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mcxact);
                builder2.setMessage(msg1);
                builder2.setPositiveButton(oktxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder2.setCancelable(false);
                builder2.show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                // The profile's id is sent under the key oripostid.
                params.put("oripostid",profileusrid);
                params.put("type",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                return params;
            }
        };
        // Each attempt waits up to 50000 ms, which is 50 seconds.
        getreportrequest.setRetryPolicy(new RetryPolicy() {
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

        // Confirmation texts come from the language map. A missing key leaves the message or
        // button text null.
        AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
        String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl18");
        String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
        String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
        builder.setMessage(msg);
        builder.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
            // The request is queued only after the loading dialog is shown, so the dialog's
            // dismissal in either listener always has something to close.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(getreportrequest);
            }
        });

        builder.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
            }
        });
        builder.show();
    }

    /**
     * The dialog cannot be cancelled by the user, so only stoploading closes it. Every listener
     * that follows a showloading call must reach stoploading.
     */
    protected void showloading(){
        String pmsg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(pmsg);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }
    /**
     * Checking isShowing lets this run more than once without error.
     */
    protected void stoploading(){
        if (loaddialog.isShowing()) {
            loaddialog.dismiss();
        }
    }

    /**
     * Dispatches a profile action ("friend", "follow" or "block"); any other type does nothing.
     * The status flags are "0"/"1" strings compared with equals, so each one read here must be
     * non-null before this runs. Flags are changed locally first because makeuserconnection sends
     * whatever the fields hold.
     */
    private void makeactionconn(String type){
        if(type.equals("friend")){
            // An incoming request is checked before an outgoing one, and both before friendship,
            // so a pending received request always decides what the friend action does.
            if(isreceived.equals("1")){
                //friend request received, so accept..
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl19");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting also makes the user follow the profile.
                        isfollow="1";
                        isfriend="1";
                        issent="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //not accepted, so ask whether to delete the request
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                        // Declining opens a second prompt. Answering no there leaves the received
                        // request as it is.
                        String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl20");
                        String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                        String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                        builder1.setMessage(msg);
                        builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isfriend="0";
                                issent="0";
                                // This reqtype value asks the server to delete the received
                                // request rather than change friendship.
                                reqtype="deletereq";
                                makeuserconnection();
                            }
                        });

                        builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing, but close the dialog
                            }
                        });
                        builder1.show();
                    }
                });
                builder1.show();
            }else if(issent.equals("1")){
                //friend request already sent previously, so cancel...
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl21");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling a sent request also drops the follow that sending it set.
                        isfollow="0";
                        issent="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();

            }else if(isfriend.equals("1")){
                //already friends, so remove...
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl22");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing a friend also ends the follow, but issent is left as loaded.
                        isfollow="0";
                        isfriend="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();
            }else{
                //sending a friend request
                isfollow="1";
                issent="1";
                reqtype="";
                // A new friend request needs no confirmation. It also sets isfollow to "1" before
                // sending.
                makeuserconnection();
            }
        }
        if(type.equals("follow")){
            // Unfollowing asks for confirmation, while following is sent at once because it needs
            // no approval.
            if(isfollow.equals("1")){
                //this already following, so unfollow..
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
                String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl23");
                String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
                String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
                builder1.setMessage(msg);
                builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isfollow="0";
                        reqtype="";
                        makeuserconnection();
                    }
                });

                builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing, but close the dialog
                    }
                });

                builder1.show();
            }else{
                //follow to be sent no approval required
                isfollow="1";
                makeuserconnection();
            }
        }
        // Blocking only happens when isblock is "0". A block action on an already blocked profile
        // shows nothing and sends nothing.
        if(type.equals("block") && isblock.equals("0")){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mcxact);
            String msg=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl24");
            String yestxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("yes");
            String notxt=((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("no");
            builder1.setMessage(msg);
            builder1.setPositiveButton(yestxt,new DialogInterface.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Blocking clears every other relation flag in the same request.
                    issent="0";
                    isfriend="0";
                    isfollow="0";
                    isblock="1";
                    reqtype="";
                    makeuserconnection();
                }
            });

            builder1.setNegativeButton(notxt,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing, but close the dialog
                }
            });

            builder1.show();
        }
    }

    /**
     * The request is rebuilt on each call. Volley reads getParams when it sends the body, so the
     * flag values at send time are what the server receives.
     */
    private void makeuserconnection(){
        makeconnection = new StringRequest(Request.Method.POST, makeconnectionurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                // Only an exact "success" body reloads the profile. The reload then replaces the
                // locally set flags with the server's values.
                if (response.equals("success")) {
                    //response success
                    loaduserprofile();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(makeconnection);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                params.put("usercode",profileusrcode);
                params.put("userid",profileusrid);
                params.put("usertype",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("issent",issent);
                params.put("isfriend",isfriend);
                params.put("isfollow",isfollow);
                params.put("isblock",isblock);
                params.put("isreceived",isreceived);
                // myfriend is only set from the last profile load, never by the actions above, so
                // it carries the friendship state from before this change while isfriend carries
                // the requested one.
                params.put("myfriend",myfriend);
                params.put("reqtype",reqtype);
                return params;
            }
        };
        makeconnection.setRetryPolicy(new RetryPolicy() {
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
        // The loading dialog is shown before the request is queued, and the success listener
        // dismisses it before any reload starts its own dialog.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(makeconnection);
    }

    private void loaduserprofile(){
        // Expects a JSON array whose first element holds every field below. An empty body is
        // ignored and the flags keep their values.
        loaduserprofile = new StringRequest(Request.Method.POST, loaduserprofileurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                if(!response.equals("")){
                    try {
                        // getString throws on a missing key, so fields read before that key are
                        // already replaced when the catch runs, and loaduserprofileUI is skipped.
                        JSONArray jObject1=new JSONArray(response);
                        JSONObject jObject=jObject1.getJSONObject(0);
                        totalmutual= jObject.getString("totalmutual");
                        joinsince= jObject.getString("joinsince");
                        extrainfo= jObject.getString("extrainfo");
                        frdusrtype= jObject.getString("frdusrtype");
                        frduserid= jObject.getString("frduserid");
                        issent= jObject.getString("issent");
                        isfriend= jObject.getString("isfriend");
                        // myfriend copies the server's isfriend so it stays at the loaded value
                        // while actions edit isfriend.
                        myfriend= jObject.getString("isfriend");
                        isfollow= jObject.getString("isfollow");
                        isblock= jObject.getString("isblock");
                        connlimit= jObject.getString("connlimit");
                        conntime= jObject.getString("conntime");
                        isreceived= jObject.getString("isreceived");
                        isblockme= jObject.getString("isblockme");
                        // Cleared so a leftover "deletereq" is not sent with the next action.
                        reqtype="";

                        loaduserprofileUI();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                volleyqueue.getCache().clear();
                volleyqueue.add(loaduserprofile);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params =new HashMap<String, String>();
                params.put("unld","yes");
                params.put("usercode",profileusrcode);
                params.put("userid",profileusrid);
                params.put("usertype",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                return params;
            }
        };
        loaduserprofile.setRetryPolicy(new RetryPolicy() {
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
        // The cache is cleared before each queue so the profile flags are fetched from the server
        // rather than served from an earlier response.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserprofile);

    }

}

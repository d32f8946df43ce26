package com.branotor.bola.myfun;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.WhatsappViewCompat;
import com.branotor.bola.BolaJob;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.PostView;
import com.branotor.bola.ProfileList;
import com.branotor.bola.SearchAll;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.vertical;
import com.vanniktech.emoji.EmojiTextView;
import java.util.HashMap;
import java.util.Map;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile header from the server's count response and handles taps on links in the bio
 * text. The bio links are opened through mcxact.
 */
public class includeProfile implements View.OnClickListener {

    StringRequest loaduserprofilecount;
    String loaduserprofileurlcount;
    TextView profilefriend,profilefollower,profilepost;
    TextView profilefriendcnt,profilefollowercnt,profilepostcnt;
    ConstraintLayout profilefriendconstrt,profilefollowconstrt,profilepostconstrt;
    public TextView istaggedbuttext;
    public Button verifyaccount;
    public ImageView verifyaccounttxtimg,noverifyaccounttxtimg,txtmoreinfoimg,istaggedbutimg;
    public TextView verifyaccounttxt,noverifyaccounttxt,txtmoreinfo;
    public EmojiTextView aboutusertext;
    public String verifiedprofile = "", isverifiedshow = "", textshowontag = "";
    public String profileidforshare = "0";

    String sellangcode,usercode,actvusercode,actvusertype,actvusername,profileusrcode,profileusrname,profileusrid,profileusrtype,calltypedt;

    private Activity mcxact;

    private RequestQueue volleyqueue;

    /**
     * Loads the friend, follower, post and tagged counts, the bio, the verified state and the
     * share id for the shown profile. It then updates the header views from the first object of
     * the returned array.
     */
    private void loadtortalcount(){

        loaduserprofilecount = new StringRequest(Request.Method.POST, loaduserprofileurlcount, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                // The loading indicator is stopped before parsing, so it ends even when the body
                // is empty or fails to parse.
                stoploading();
                // An empty body changes nothing on screen.
                if (!response.equals("")){

                    try {
                        // Only the first object of the array is read. All seven keys are read
                        // before any view changes, so a missing key throws JSONException and
                        // leaves every view and flag as it was. The exception applies to
                        // profileidforshare, which changes only if all earlier keys were present.
                        JSONArray arr = new JSONArray(response);
                        JSONObject countdt = arr.getJSONObject(0);
                        String totalfrd = countdt.getString("totalfrd");
                        String totalfollow = countdt.getString("totalfollow");
                        String totalpost = countdt.getString("totalpost");
                        String totaltaggedpost = countdt.getString("totaltaggedpost");
                        String aboutuser = countdt.getString("aboutuser");
                        String isverified = countdt.getString("isverified");
                        profileidforshare = countdt.getString("profileidforshare");

                        // The verify click is triggered once and the flag is reset, so later
                        // reloads of the counts do not click it again.
                        if (isverifiedshow.equals("yes")){
                            verifyaccount.performClick(); isverifiedshow = "no";
                        }

                        // Counts are compared as text, so only the exact string "0" hides a row. A
                        // value such as "00" would still be shown.
                        if (!totalfrd.equals("0")){
                            profilefriendcnt.setText(totalfrd);
                            profilefriend.setVisibility(View.VISIBLE); profilefriendcnt.setVisibility(View.VISIBLE); profilefriendconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilefriend.setVisibility(View.GONE); profilefriendcnt.setVisibility(View.GONE); profilefriendconstrt.setVisibility(View.GONE);
                        }

                        if (!totalfollow.equals("0")){
                            profilefollowercnt.setText(totalfollow);
                            profilefollower.setVisibility(View.VISIBLE); profilefollowercnt.setVisibility(View.VISIBLE); profilefollowconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilefollower.setVisibility(View.GONE); profilefollowercnt.setVisibility(View.GONE); profilefollowconstrt.setVisibility(View.GONE);
                        }

                        if (!totalpost.equals("0")){
                            profilepostcnt.setText(totalpost);
                            profilepost.setVisibility(View.VISIBLE); profilepostcnt.setVisibility(View.VISIBLE); profilepostconstrt.setVisibility(View.VISIBLE);
                        }else{
                            profilepost.setVisibility(View.GONE); profilepostcnt.setVisibility(View.GONE); profilepostconstrt.setVisibility(View.GONE);
                        }
                        if (!totaltaggedpost.equals("0")){
                            // The tag count is shown with the caption from textshowontag, for
                            // example "3 tagged". It is visible only on the "myprofile" screen.
                            istaggedbuttext.setText(totaltaggedpost+" "+textshowontag);
                            if (calltypedt.equals("myprofile")){
                                istaggedbuttext.setVisibility(View.VISIBLE); istaggedbutimg.setVisibility(View.VISIBLE);
                            }else {
                                istaggedbuttext.setVisibility(View.GONE); istaggedbutimg.setVisibility(View.GONE);
                            }
                        }else{
                            istaggedbuttext.setVisibility(View.GONE); istaggedbutimg.setVisibility(View.GONE);
                        }
                        if (!aboutuser.equals("")){
                            // Formatting is applied before the text is set.
                            WhatsappViewCompat.applyFormatting(aboutusertext);
                            aboutusertext.setText(aboutuser);
                            aboutusertext.setVisibility(View.VISIBLE);
                            // setlink runs after setText because Linkify scans the text that is
                            // present when it is called.
                            setlink(aboutusertext);
                        }else {
                            aboutusertext.setVisibility(View.GONE);
                        }

                        // A verified profile shows the badge and hides the verify button. An
                        // unverified one shows the button and more-info only on the "myprofile"
                        // and "userpage" screens. verifiedprofile records the result for other
                        // handlers.
                        if (isverified.equals("yes")){
                            verifyaccount.setVisibility(View.GONE); verifyaccounttxtimg.setVisibility(View.VISIBLE);
                            verifyaccounttxt.setVisibility(View.VISIBLE); noverifyaccounttxtimg.setVisibility(View.GONE);
                            noverifyaccounttxt.setVisibility(View.GONE); txtmoreinfo.setVisibility(View.VISIBLE); txtmoreinfoimg.setVisibility(View.VISIBLE);
                            verifiedprofile = "yes";
                        }else {
                            verifyaccount.setVisibility(View.GONE); verifyaccounttxtimg.setVisibility(View.GONE);
                            verifyaccounttxt.setVisibility(View.GONE); noverifyaccounttxtimg.setVisibility(View.GONE);
                            noverifyaccounttxt.setVisibility(View.GONE);
                            if (calltypedt.equals("myprofile")||calltypedt.equals("userpage")){
                                verifyaccount.setVisibility(View.VISIBLE); txtmoreinfo.setVisibility(View.VISIBLE); txtmoreinfoimg.setVisibility(View.VISIBLE);
                            }
                            verifiedprofile = "no";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This clears the whole queue cache, not just the entry for this request.
                volleyqueue.getCache().clear();
                volleyqueue.add(loaduserprofilecount);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("usercode", profileusrcode);
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);

                return params;
            }
        };

        loaduserprofilecount.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50000 ms, or 50 seconds, before timing out.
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
        volleyqueue.add(loaduserprofilecount);


    }

    /**
     * Links the web URLs in the text view and routes each tapped link. Links can open the document
     * viewer, the maps app, an in-app screen for a shared item, a search, or the in-app browser. A
     * long press only copies the link.
     */
    protected void setlink(TextView textView){

        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textView);
        movementMethod.setOnLinkClickListener((tv, url) -> {

            // The checks run in this order, so a ".pdf" link on social.example goes to the
            // document viewer and never to the share routing. A "goo.gl/maps/" link is matched
            // before the host check in the same way.
            if (url.contains(".pdf")){
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                myreqfun reqfun = new myreqfun(mcxact,mcxact);
                // The pdf address is passed to the viewer as the "fl" query value, after the link
                // has been copied to the clipboard.
                url = "http://social.example/doc_viewer_gnxugxrugbrt/Home.php?fl="+url;
                reqfun.showbrowserurl(url,"Bola");
            }else if (url.contains("goo.gl/maps/")){
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mcxact.startActivity(intent);
            } else if (url.contains("social.example")) {
                // A scheme is added so the string parses as an absolute URI with the host as its
                // authority before the query is read.
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                // Shared links carry the item id in "i" and its type in "t"
                Uri uri = Uri.parse(url);
                String shareid = uri.getQueryParameter("i");
                String sharetype = uri.getQueryParameter("t");
                // A shared link missing either "i" or "t", or with one of them empty, is only
                // copied to the clipboard. An id of "0" or an unlisted type does nothing at all.
                if (shareid!=null&&sharetype!=null&&!shareid.isEmpty()&&!sharetype.isEmpty()){
                    boolean shareoption = true;
                    if (!shareid.equals("0")&&(sharetype.equals("bs")||sharetype.equals("pr")||sharetype.equals("po")||sharetype.equals("mo")||sharetype.equals("jo")||sharetype.equals("co")||sharetype.equals("ca"))&&shareoption) {
                        if (sharetype.equals("po")) {
                            Intent i = new Intent(mcxact, PostView.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("postid", shareid);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("pr") || sharetype.equals("bs")) {
                            // Profile and "bs" shares are passed with their id and type to
                            // loadshareprofilelinkurl rather than opening a screen here.
                            loadshareprofilelinkurl(shareid, sharetype);
                        } else if (sharetype.equals("mo")) {
                            Intent i = new Intent(mcxact, BolaMoney.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("jo")) {
                            Intent i = new Intent(mcxact, BolaJob.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);
                        } else if (sharetype.equals("co")) {

                            Intent i = new Intent(mcxact, VerticalFeed.class);
                            i.putExtra("sellangcode", sellangcode);
                            i.putExtra("usercode", usercode);
                            i.putExtra("actvusercode", actvusercode);
                            i.putExtra("actvusertype", actvusertype);
                            i.putExtra("actvusername", actvusername);
                            i.putExtra("profileusrname", profileusrname);
                            i.putExtra("totalcount", "0");
                            i.putExtra("totalcountmsg", "0");
                            i.putExtra("verticalname", "");
                            // The "co" type always opens vertical 46 with an empty name, whatever
                            // id the link carries.
                            i.putExtra("verticalid", "46");
                            i.putExtra("issharedlink", "yes");
                            mcxact.startActivity(i);

                        } else if (sharetype.equals("ca") ) {

                            // The id holds "@"-separated parts: link kind, vertical id, url, then the name words
                            String[] extractshareid = shareid.split("@");
                            int r = 0;
                            String isverticalname = "",verticalname = "", verticalid = "", urlurl = "";
                            for (String data:extractshareid) {
                                r++;
                                if (r==1){
                                    urlurl = data;
                                } else if (r==2) {
                                    verticalid = data;
                                } else if (r==3) {
                                    isverticalname = data;
                                } else if (r==4) {
                                    verticalname = verticalname+data;
                                } else {
                                    verticalname = verticalname+" "+data;
                                }
                            }
                            System.out.println("hi dksnds sdsns "+urlurl+" "+verticalname+" "+verticalid+" "+isverticalname);
                            // The first part selects the screen. "yes" and "no" open the feed or
                            // the first-level subvertical. "1" to "5" pick the other targets. "0"
                            // and any other value open nothing, and the click is still reported as
                            // handled.
                            if (urlurl.equals("yes")){
                                Intent i = new Intent(mcxact, VerticalFeed.class);
                                i.putExtra("sellangcode", sellangcode);
                                i.putExtra("usercode", usercode);
                                i.putExtra("actvusercode", actvusercode);
                                i.putExtra("actvusertype", actvusertype);
                                i.putExtra("actvusername", actvusername);
                                i.putExtra("profileusrname", profileusrname);
                                i.putExtra("totalcount", "0");
                                i.putExtra("totalcountmsg", "0");
                                i.putExtra("verticalname", verticalname);
                                i.putExtra("verticalid", verticalid);
                                mcxact.startActivity(i);
                            }else if (urlurl.equals("no")){
                                Intent intent = new Intent(mcxact, vertical.class);
                                intent.putExtra("sellangcode", sellangcode);
                                intent.putExtra("usercode", usercode);
                                intent.putExtra("actvusercode", actvusercode);
                                intent.putExtra("actvusertype", actvusertype);
                                intent.putExtra("actvusername", actvusername);
                                intent.putExtra("profileusrname", profileusrname);
                                intent.putExtra("totalcount", "0");
                                intent.putExtra("totalcountmsg", "0");
                                intent.putExtra("calltype", "subvertical");
                                intent.putExtra("subname", verticalname);
                                intent.putExtra("vertid", verticalid);
                                intent.putExtra("levelone", "yes");
                                mcxact.startActivity(intent);
                            }else if (!urlurl.equals("0")){
                                if (urlurl.equals("1")){
                                    Intent i = new Intent(mcxact, vertical.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("calltype", "subvertical");
                                    i.putExtra("subname", verticalname);
                                    i.putExtra("vertid", verticalid);
                                    i.putExtra("levelone", "no");
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("2")){
                                    Intent i = new Intent(mcxact, ProfileList.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    i.putExtra("subcatidlink", urlurl);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("3")){
                                    Intent i = new Intent(mcxact, ProfileList.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    i.putExtra("subcatidlink", urlurl);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("4")){
                                    Intent i = new Intent(mcxact, PostView.class);
                                    i.putExtra("sellangcode", sellangcode);
                                    i.putExtra("usercode", usercode);
                                    i.putExtra("actvusercode", actvusercode);
                                    i.putExtra("actvusertype", actvusertype);
                                    i.putExtra("actvusername", actvusername);
                                    i.putExtra("postid", "0");
                                    i.putExtra("profileusrname", profileusrname);
                                    i.putExtra("totalcount", "0");
                                    i.putExtra("totalcountmsg", "0");
                                    i.putExtra("issubcatload", "yes");
                                    i.putExtra("subcatname", verticalname);
                                    i.putExtra("subcatid", verticalid);
                                    mcxact.startActivity(i);
                                }else if (urlurl.equals("5")){
                                    myreqfun reqfun = new myreqfun(mcxact,mcxact);
                                    // For kind "5", the third part is used as the address to show
                                    // and the joined name words as its title.
                                    reqfun.showbrowserurl(isverticalname,verticalname);
                                }
                            }

                        }
                    }
                }else {
                    ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post",url);
                    cm.setPrimaryClip(clip);
                }

            }  else if (url.contains("http://ht.")){

                url = url.replace("http://ht.","");
                Intent intent = new Intent(mcxact, SearchAll.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", "");
                intent.putExtra("totalcountmsg", "");
                intent.putExtra("isautoserach", "yes");
                intent.putExtra("autosearchkey", url);
                mcxact.startActivity(intent);

            } else if (url.contains("#")){

                Intent intent = new Intent(mcxact, SearchAll.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", usercode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype", actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", "");
                intent.putExtra("totalcountmsg", "");
                intent.putExtra("isautoserach", "yes");
                intent.putExtra("autosearchkey", url);
                mcxact.startActivity(intent);

            } else {
                ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post",url);
                cm.setPrimaryClip(clip);
                myreqfun reqfun = new myreqfun(mcxact,mcxact);
                reqfun.showbrowserurl(url,"Bola");
            }



            // Every branch returns true, so the link is never also opened by the default link
            // handling.
            return true;


        });

        movementMethod.setOnLinkLongClickListener((tv, url) -> {
            // Copy link to clipboard
            ClipboardManager cm = (ClipboardManager) mcxact.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Bola Post",url);
            cm.setPrimaryClip(clip);
            // Returning true marks the long press as handled after the link is copied.
            return true;
        });


    }

}

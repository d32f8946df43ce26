package com.branotor.bola.myadapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import at.blogc.android.views.ExpandableTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.mega4tech.linkpreview.GetLinkPreviewListener;
import com.mega4tech.linkpreview.LinkPreview;
import com.mega4tech.linkpreview.LinkUtil;
import com.branotor.bola.BolaJob;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.PostView;
import com.branotor.bola.ProfileList;
import com.branotor.bola.R;
import com.branotor.bola.SearchAll;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.profile;
import com.branotor.bola.vertical;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    public static String sellangcode;

    private Context mCtx;
    private String userseccode;
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    private RequestQueue volleyqueue;
    String url;
    StringRequest shareprofilelinkurl;

    protected void setlink(ExpandableTextView textview, String showprevstatus, AdapterPost.PostViewHolder holder,String profilecall) {

        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textview);
        movementMethod.setOnLinkClickListener( (tvw, url) -> {

                        if (url.contains(".pdf")){
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                            mrf.showbrowserurl("http://app-host.example/doc_viewer_gnxugxrugbrt/Home.php?fl="+url,"Bola");


                        }else if (url.contains("goo.gl/maps/")){
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mCtx.startActivity(i);


                        }else if (url.contains("app-host.example")){
                            String urlvalidcheck=url;
                            if (!urlvalidcheck.startsWith("http://") && !urlvalidcheck.startsWith("https://"))
                                urlvalidcheck = "http://" + urlvalidcheck;


                            Uri uri = Uri.parse(urlvalidcheck);
                            String idback = uri.getQueryParameter("i");
                            String typeback = uri.getQueryParameter("t");

                            if (idback != null && typeback != null && !idback.isEmpty() && !typeback.isEmpty()) {
                                if (!idback.equals("0") && (typeback.equals("bs") || typeback.equals("pr") || typeback.equals("po")
                                        || typeback.equals("mo") || typeback.equals("jo") || typeback.equals("co")
                                        || typeback.equals("ca")) && "yes".equals("yes")) {
                                if (typeback.equals("po")) {
                                    Intent intent = new Intent(mCtx, PostView.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("postid", idback);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);

                                } else if (typeback.equals("pr") || typeback.equals("bs")) {
                                    loadshareprofilelinkurl(idback,typeback);
                                } else if (typeback.equals("mo")) {

                                    Intent intent = new Intent(mCtx, BolaMoney.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                } else if (typeback.equals("jo")) {


                                    Intent intent = new Intent(mCtx, BolaJob.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                } else if (typeback.equals("co")) {


                                    Intent intent = new Intent(mCtx, VerticalFeed.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);
                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    intent.putExtra("verticalname", "");
                                    intent.putExtra("verticalid", "46");
                                    intent.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(intent);
                                }else if (typeback.equals("ca")) {
                                    // the id holds '@'-separated parts: link type, id, url, then the name words
                                    String s=idback;
                                    String fst="";
                                    String dsec="";
                                    String dthir="";
                                    String sname="";
                                    int i=0;
                                    for (String aval : s.split("@")) {
                                        i++;
                                        if (i==1){
                                            fst=aval;
                                        }else if (i==2){
                                            dsec=aval;
                                        }else if (i==3){
                                            dthir=aval;
                                        }
                                        else if (i==4){
                                            sname=sname+aval;
                                        }
                                        else {
                                            sname=sname+" "+aval;
                                        }
                                    }

System.out.println("hi dksnds sdsns "+fst+" "+sname+" "+dsec+" "+dthir);

                                        if (fst.equals("yes")){
                                            Intent intent = new Intent(mCtx, VerticalFeed.class);
                                            intent.putExtra("sellangcode", sellangcode);
                                            intent.putExtra("usercode", userseccode);
                                            intent.putExtra("actvusercode", actvusercode);
                                            intent.putExtra("actvusertype", actvusertype);
                                            intent.putExtra("actvusername", actvusername);
                                            intent.putExtra("profileusrname", profileusrname);
                                            intent.putExtra("totalcount", "0");
                                            intent.putExtra("totalcountmsg", "0");
                                            intent.putExtra("verticalname", sname);
                                            intent.putExtra("verticalid", dsec);
                                            mCtx.startActivity(intent);
                                        }else if (fst.equals("no")){

                                            Intent intent = new Intent(mCtx, vertical.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("calltype", "subvertical");
                                        intent.putExtra("subname", sname);
                                        intent.putExtra("vertid", dsec);
                                        intent.putExtra("levelone", "yes");
                                        mCtx.startActivity(intent);

                                        }else if (!fst.equals("0")){
                                            if (fst.equals("1")){
                                                Intent intent = new Intent(mCtx, vertical.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("calltype", "subvertical");
                                                intent.putExtra("subname", sname);
                                                intent.putExtra("vertid", dsec);
                                                intent.putExtra("levelone", "no");
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("2")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                intent.putExtra("subcatidlink", fst);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("3")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                intent.putExtra("subcatidlink", fst);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("4")){

                                                Intent intent = new Intent(mCtx, PostView.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("postid", "0");
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", sname);
                                                intent.putExtra("subcatid", dsec);
                                                mCtx.startActivity(intent);
                                            }else if (fst.equals("5")){
                                                myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                                                mrf.showbrowserurl(dthir,sname);
                                            }

                                        }

                                }

                                }
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Bola Post",  urlvalidcheck);
                                clipboard.setPrimaryClip(clip);
                            }

                        }else if (url.contains("http://ht.")){
                            String hashmodval=url.replace("http://ht.","");
                            Intent intent = new Intent(mCtx, SearchAll.class);
                            intent.putExtra("sellangcode", sellangcode);
                            intent.putExtra("usercode", userseccode);
                            intent.putExtra("actvusercode", actvusercode);
                            intent.putExtra("actvusertype", actvusertype);
                            intent.putExtra("actvusername", actvusername);
                            intent.putExtra("profileusrname", profileusrname);
                            intent.putExtra("totalcount", "");
                            intent.putExtra("totalcountmsg", "");
                            intent.putExtra("isautoserach", "yes");
                            intent.putExtra("autosearchkey", hashmodval);
                            mCtx.startActivity(intent);
                        }
                        else  if (url.contains("#")){
                            Intent intent = new Intent(mCtx, SearchAll.class);
                            intent.putExtra("sellangcode", sellangcode);
                            intent.putExtra("usercode", userseccode);
                            intent.putExtra("actvusercode", actvusercode);
                            intent.putExtra("actvusertype", actvusertype);
                            intent.putExtra("actvusername", actvusername);
                            intent.putExtra("profileusrname", profileusrname);
                            intent.putExtra("totalcount", "");
                            intent.putExtra("totalcountmsg", "");
                            intent.putExtra("isautoserach", "yes");
                            intent.putExtra("autosearchkey", url);
                            mCtx.startActivity(intent);
                        }
                        else {
                            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Bola Post",  url);
                            clipboard.setPrimaryClip(clip);
                            myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                            mrf.showbrowserurl(url,"Bola");
                        }

                        return true;
                    }
                        ).setOnLinkLongClickListener((tvw, url) -> {
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post",  url);
                    clipboard.setPrimaryClip(clip);
                    return true;
                });



                    if (!profilecall.equals("yes")) {

                        if (showprevstatus.equals("yes")) {
                            System.out.println("sdnksndksd link set");

                            ArrayList<String> links = new ArrayList<String>();
                            String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&amp;@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&amp;@#/%=~_()|]";
                            Matcher m = Pattern.compile(regex).matcher(textview.getText().toString());
                            while (m.find()) {
                                String urlStr = m.group();
                                if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                                    urlStr = urlStr.substring(1, urlStr.length() - 1);
                                }
                                if (!(urlStr.contains("app-host.example")) && !(urlStr.contains("//ht.")) && !(urlStr.contains("goo.gl"))) {
                                    links.add(urlStr);
                                }

                            }
                            if (links.size() > 0){
                                holder.linkpreviewconst.setVisibility(View.VISIBLE);
                                holder.textViewlinktext.setText(links.get(0).toString());
                                final String linkurlpreview = holder.textViewlinktext.getText().toString();
                                holder.framewebviewlink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myreqfun mrf=new myreqfun(mCtx, ((Activity) mCtx));
                                        mrf.showbrowserurl(linkurlpreview,"Bola");
                                    }
                                });
                                holder.textViewlinktext.setVisibility(View.GONE);
                                holder.textViewlinktextweb.setVisibility(View.GONE);
                                holder.previewGroup.setVisibility(View.GONE);
                                System.out.println("whkjwheejkwhe wew "+ linkurlpreview);

                                if (stringContainsItemFromList(linkurlpreview, new String[]{"google","youtu","youtube","timesofindia","prajawani","lokmat","sarkarnama","esakal","loksatta","pudhari","digitaledition","dainikekmat","nandednewslive","dnaindia"})) {

                                    holder.previewGroup.setVisibility(View.GONE);
                                    LinkUtil.getInstance().getLinkPreview(mCtx, linkurlpreview, new GetLinkPreviewListener() {

                                        @Override
                                        public void onSuccess(LinkPreview link) {
                                            try {
                                                ((Activity) mCtx).runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // Show the preview data
                                                        holder.previewGroup.setVisibility(View.VISIBLE);

                                                        String linkTitle=link.getTitle()!=null?link.getTitle():"";
                                                        holder.titleTv.setText(linkTitle);

                                                        String linkDesc=link.getDescription()!=null?link.getDescription():"";
                                                        holder.descTv.setText(linkDesc);

                                                        String linkSiteName=link.getSiteName()!=null?link.getSiteName():"";
                                                        holder.siteTv.setText(linkSiteName);
                                                        if (link.getImageFile() != null) {
                                                            try {
                                                                Glide.with(mCtx)
                                                                        .load(link.getImageFile())
                                                                        .into(holder.imgPreviewIv);
                                                            } catch (Exception e){

                                                            }
                                                        } else {
                                                            Glide.with(mCtx)
                                                                    .load(R.mipmap.ic_launcher)
                                                                    .into(holder.imgPreviewIv);
                                                        }

                                                    }
                                                });
                                            } catch (IllegalArgumentException e) {
                                            }


                                        }

                                        @Override
                                        public void onFailed(Exception e) {
                                            ((Activity) mCtx).runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    holder.linkpreviewconst.setVisibility(View.GONE);
                                                }
                                            });

                                        }
                                    });
                                }else {

                                    holder.textViewlinktextweb.setVisibility(View.GONE);
                                    holder.textViewlinktextweb.setWebViewClient(new WebViewClient() {
                                        @Override

                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            view.loadUrl(url);

                                            return true;
                                        }

                                        @Override
                                        public void onPageFinished(WebView view, String url) {

                                            holder.textViewlinktextweb.setVisibility(View.VISIBLE);
                                            holder.textViewlinktext.setVisibility(View.GONE);
                                            holder.framewebviewlink.setVisibility(View.VISIBLE);

                                        }

                                        @Override
                                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                            holder.textViewlinktextweb.setVisibility(View.GONE);
                                            holder.textViewlinktext.setVisibility(View.VISIBLE);
                                            holder.framewebviewlink.setVisibility(View.VISIBLE);
                                        }


                                    });

                                    holder.textViewlinktextweb.loadUrl(linkurlpreview);
                                }


                            }else {
                                holder.linkpreviewconst.setVisibility(View.GONE);
                            }

                        } else {
                            System.out.println("sdnksndksd link set not");
                            holder.linkpreviewconst.setVisibility(View.GONE);
                        }
                    }

    }
    View.OnClickListener viewClicked(final TextView textViewlinktag) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                Toast.makeText(mCtx.getApplicationContext(), p1.getTag().toString(), 1000).show();
            }
        };
    }
    public static boolean stringContainsItemFromList(String inputStr, String[] items)
    {
        for(int i =0; i < items.length; i++)
        {
            if(inputStr.contains(items[i]))
            {
                return true;
            }
        }
        return false;
    }
    private void loadshareprofilelinkurl(final String linkidnew, final String linktypechange) {

         shareprofilelinkurl=  new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        stoploading();
                        Log.d("Response post", response.toString());

                        if (!response.equals("")){
                            try {

                                JSONArray feedArray = new JSONArray(response);

                                for (int i = 0; i < feedArray.length(); i++) {
                                    JSONObject feedObj = feedArray.getJSONObject(i);

                                    String actvusertypeincld = feedObj.getString("actvusertype");
                                    String actvuserid = feedObj.getString("actvuserid");
                                    String shareusertype = feedObj.getString("shareusertype");
                                    String shareuserid = feedObj.getString("shareuserid");
                                    String shareusername = feedObj.getString("shareusername");
                                    String shareuserprofileurl = feedObj.getString("shareuserprofileurl");



                                    Intent intent = new Intent(mCtx, profile.class);
                                    intent.putExtra("sellangcode", sellangcode);
                                    intent.putExtra("usercode", userseccode);
                                    intent.putExtra("actvusercode", actvusercode);
                                    intent.putExtra("actvusertype", actvusertype);
                                    intent.putExtra("actvusername", actvusername);

                                    intent.putExtra("profileusrname", profileusrname);
                                    intent.putExtra("totalcount", "0");
                                    intent.putExtra("totalcountmsg", "0");
                                    if (actvusertypeincld.equals(shareusertype) && actvuserid.equals(shareuserid)) {
                                        intent.putExtra("calltypedt", "myprofile");
                                    } else {
                                        intent.putExtra("calltypedt", "userprofile");
                                    }
                                    intent.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic)+shareuserprofileurl);

                                    intent.putExtra("actprousername", shareusername);
                                    intent.putExtra("profileusrcode", "0");
                                    intent.putExtra("profileusrid", shareuserid);
                                    intent.putExtra("profileusrtype", shareusertype);
                                    mCtx.startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
                params.put("actvusertype", actvusertype);
                params.put("actvusercode", actvusercode);
                if (linktypechange.equals("pr")) {
                    params.put("shareusertype", "User");
                }else {
                    params.put("shareusertype", "Business");
                }
                params.put("shareuserid", linkidnew);
                return params;
            }
        };
        shareprofilelinkurl.setRetryPolicy(new RetryPolicy() {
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

        showloading();

        volleyqueue.getCache().clear();
        volleyqueue.add(shareprofilelinkurl);
    }
}

package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.watermark.androidwm.WatermarkBuilder;

import github.nisrulz.screenshott.ScreenShott;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter over a list of post items. Each server action (save, delete, tagged-user
 * paging) is a Volley POST on the shared queue. The adapter also opens the tagged-users and
 * reaction dialogs and builds share intents.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder>{

    /**
     * Static, so every adapter instance shares it. It is passed to the tagged-user adapter and
     * sent as the "l" parameter of the share link.
     */
    public static String sellangcode;

    private Context mCtx;
    public String actvusercode,actvusertype,actvusername,profileusrname;

    //we are storing all the posts in a list
    private List<post> postList;
    private RequestQueue volleyqueue;

   //-----------------------------------------below variable for server
    String savedposturladd,dgloadusrurl,deleteposturl;
    //-----------------------------------------above variable for server

    private String userseccode;

    ImageView likedolikeimage;
    TextView likedoliketext;
    SwipeRefreshLayout swipelike;

    //toggles the saved state of a post
    private void savedpostaction(final PostViewHolder holder, final int position, final String propostid, final String savedstatus) {

        // The request sends the current savedstatus, not the new one. On any successful HTTP reply
        // the local flag flips whatever the body says, and on error it stays unchanged.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,savedposturladd,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post shared", response.toString());
                        System.out.println("saved post response "+response.toString());

                        stoploading();

                        response.equals("success");
                        String isnewsaved = "yes";

                        // "yes" becomes "no" and shows lbl48; any other value becomes "yes" and
                        // shows lbl49.
                        if(savedstatus.equals("yes")) {
                            isnewsaved = "no";

                            MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl48"));

                        }else{
                            MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl49"));
                        }

                        // position is the index captured when the request was built, not when the
                        // reply arrives.
                        post p = postList.get(position);

                        p.setissavedpost(isnewsaved);

                        // The post was mutated in place, so this stores the same reference back at
                        // the same index.
                        postList.set(position,p);

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        stoploading();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("savedstatus", savedstatus);
                params.put("propostid", propostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                return params;
            }
        };

        // Add the request to the RequestQueue.

        stringRequest.setRetryPolicy(new RetryPolicy() {
            // 50000 ms, so each attempt may wait up to 50 seconds for the server.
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

        // The indicator is shown before queuing; both listeners call stoploading, so it is cleared
        // on success and on error.
        showloading();

        // This clears the whole cache of the shared queue, not just entries for this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }

    //for tagged
    public boolean istaggedload = false,islasttagged = false,islodingdatapost = false;
    public int taggedlimit=10,taggedoffset=0;
    List<likecommentshare> taggedarraytList;
    RecyclerView taggedlist; AdapterLikeCommentShare taggedreadapter;SwipeRefreshLayout taggedswipe;
    ImageView taggedblankimg; TextView taggedblannktext;

    /**
     * Opens a full-screen dialog listing the users tagged in a post, loaded 10 at a time.
     * Ownership is checked against the sharer for shared posts ("1") and the original poster for
     * unshared ones ("0"). Any other isshared value leaves it "no". The active user id here comes
     * from the post's getmyuserid, not from an adapter field.
     */
    private void istaggedload(final PostViewHolder holder,int position) {

        post p = postList.get(position);

        String ismypostcheck="no";


        String actvusrtype = actvusertype;
        String actvuserid = p.getmyuserid();

        String postusrtype = p.getpostusrtype();
        String postusrid = p.getpostuserid();

        String isshared = p.getisshared();
        final String propostid;


        String shpostusrtype = p.getshpostusrtype();
        String shpostusrid = p.getshpostuserid();

        p.getoripostid();

        if (isshared.equals("1")) {
            if (actvusrtype.equals(shpostusrtype) && actvuserid.equals(shpostusrid)) {
                ismypostcheck = "yes";
            }
        } else if (isshared.equals("0")) {//is no shared
            if (actvusrtype.equals(postusrtype) && actvuserid.equals(postusrid)) {
                ismypostcheck = "yes";
            }
        }
        final String ismypostfinal = ismypostcheck;


        showtaggeduserslist = new Dialog(mCtx, R.style.AppTheme);
        showtaggeduserslist.requestWindowFeature(Window.FEATURE_NO_TITLE);


        showtaggeduserslist.setContentView(R.layout.dialog_post_taglist);

        showtaggeduserslist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = showtaggeduserslist.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogThemePost;


        showtaggeduserslist.setCanceledOnTouchOutside(false);
        showtaggeduserslist.show();
        //---change the header language-----s---s------------------------------------------------------------------------------------------
        taggeduserlisthead = (TextView) showtaggeduserslist.findViewById(R.id.taggeduserlisthead);
        String str1 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl50");
        taggeduserlisthead.setText(str1);
        //---change the header language-----s---s------------------------------------------------------------------------------------------


        //--------------------------------below post id is used to load the tagged users
        String istaggeded = p.getistagged(), shistagged = p.getshistagged();
        String addpropostid;

        // A shared-post tag overrides the original tag. With istagged "1" and shistagged "1" the
        // shared original id is used. With neither set, "0" is sent.
        if (istaggeded.equals("1")) {
            addpropostid = p.getoripostid();
        } else {
            addpropostid = "0";
        }
        if (shistagged.equals("1")) {
            addpropostid = p.getshoripostid();
        }

        propostid = addpropostid;
        //--------------------------------above post id is used to load the tagged users


        taggedblankimg = (ImageView) showtaggeduserslist.findViewById(R.id.likedolikeimage);
        taggedblannktext = (TextView) showtaggeduserslist.findViewById(R.id.likedoliketext);
        taggedswipe = (SwipeRefreshLayout) showtaggeduserslist.findViewById(R.id.swipelike);
        taggedlist = (android.support.v7.widget.RecyclerView) showtaggeduserslist.findViewById(R.id.recyclerViewtagged);

        taggedlist.setHasFixedSize(true);

        taggedlist.setLayoutManager(new LinearLayoutManager(mCtx));
        taggedlist.setItemAnimator(new DefaultItemAnimator());


        // These paging fields live on the adapter and outlive one dialog, so they are reset on
        // every open.
        islasttagged = false;
        islodingdatapost = false;
        taggedarraytList = new ArrayList<>();

        taggedreadapter = new AdapterLikeCommentShare("tag", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype,actvusername,profileusrname,ismypostfinal);

        taggedlist.setAdapter(taggedreadapter);
        taggedblankimg.setVisibility(View.GONE);
        taggedblannktext.setVisibility(View.GONE);
        taggedlimit = 10;
        taggedoffset = 0;
        // These locals shadow the fields. The listeners below read the fields through
        // AdapterPost.this at the moment they fire.
        String actvusercode = this.actvusercode;
        String actvusertype = this.actvusertype;

        loaddatatagged(taggedlimit, taggedoffset, "first", propostid, actvusercode, actvusertype, holder, position);


        // A refresh builds a new list and adapter rather than clearing the old one, and restarts
        // from offset 0 with a "first" call.
        taggedswipe.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                islasttagged = false;
                islodingdatapost = false;
                taggedarraytList = new ArrayList<>();

                taggedreadapter = new AdapterLikeCommentShare("tag", mCtx, taggedarraytList, userseccode, sellangcode, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype,actvusername,profileusrname,ismypostfinal);

                taggedlist.setAdapter(taggedreadapter);
                taggedblankimg.setVisibility(View.GONE);
                taggedblannktext.setVisibility(View.GONE);
                taggedlimit = 10;
                taggedoffset = 0;

                loaddatatagged(taggedlimit, taggedoffset, "first", propostid, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype, holder, position);

            }
        });

        taggedlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Only one page request runs at a time, and fetching stops once an empty page or
                // an error has set islasttagged. The busy flag is set only here, not for "first"
                // calls.
                if (islasttagged == false && islodingdatapost == false) {
                    islodingdatapost = true;
                    loaddatatagged(taggedlimit, taggedoffset, "second", propostid, AdapterPost.this.actvusercode, AdapterPost.this.actvusertype, holder, position);
                }
            }
        });

    }

    private Dialog showtaggeduserslist;
    TextView taggeduserlisthead;

    /**
     * The server sends an empty string when there are no more rows, otherwise a JSON array of
     * objects with ten string keys. A missing key throws, stops the loop, and leaves the rows
     * added before it in place.
     */
    private void loaddatatagged(final int lim, final int off, final String calltime,final String oripostid,final String actvusercode,final String actvusertype,final PostViewHolder holder,final int position) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, dgloadusrurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        taggedswipe.setRefreshing(false);
                        Log.d("Response post", response.toString());
                        if (!response.equals("")) {
                            islasttagged = false;

                            // The offset advances by the full limit before parsing, even if fewer
                            // rows arrive or parsing fails. 0 becomes 10, then 20.
                            taggedoffset = taggedlimit + taggedoffset;
                            try {
                                JSONArray mainarry = new JSONArray(response);
                                for (int i = 0; i < mainarry.length(); i++) {
                                    JSONObject jobj = mainarry.getJSONObject(i);
                                    String oriid = jobj.getString("oriid");
                                    String oripostid = jobj.getString("oripostid");
                                    String usrtype = jobj.getString("usrtype");
                                    String userid = jobj.getString("userid");
                                    String time = jobj.getString("time");
                                    String text = jobj.getString("text");
                                    String username = jobj.getString("username");
                                    String userpropic = jobj.getString("userpropic");
                                    String userpropiclg = jobj.getString("userpropiclg");
                                    String myuserid = jobj.getString("myuserid");

                                    likecommentshare p = new likecommentshare(oriid, oripostid, usrtype, userid, time, text,username,userpropic,userpropiclg,myuserid);

                                    taggedreadapter.add(p);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            islasttagged = true;
                        }

                        // The blank-state image and text are decided only on the first load, so an
                        // empty later page keeps the rows already shown.
                        if (calltime.equals("first")) {
                            taggedswipe.setRefreshing(false);
                            if (response.equals("")) {
                                taggedblannktext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl51"));
                                taggedblannktext.setVisibility(View.VISIBLE);
                                taggedblankimg.setVisibility(View.VISIBLE);
                            } else {
                                taggedblankimg.setVisibility(View.GONE);
                                taggedblannktext.setVisibility(View.GONE);
                            }

                        }

                        // Cleared in both listeners so the next scroll to the bottom can request
                        // another page.
                        islodingdatapost = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        taggedswipe.setRefreshing(false);
                        // An error marks the list as finished, so scrolling stops fetching until a
                        // swipe refresh resets islasttagged.
                        islasttagged = true;

                        if (calltime.equals("first")) {
                            taggedswipe.setRefreshing(false);
                        }

                        islodingdatapost = false;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);

                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", "tag");

                return params;
            }

        };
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
            public void retry(VolleyError error) throws VolleyError {

            }
        });

        // The spinner turns on before queuing; both listeners turn it off.
        taggedswipe.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }

    //for react
    private Dialog showreact;
    /**
     * Shows six reaction buttons. Each calls likeophandle with its reaction name and "diag" as the
     * source. This method does not dismiss the dialog.
     */
    private void reactload(final PostViewHolder holder, final int position) {
        showreact = new Dialog(mCtx);
        showreact.requestWindowFeature(Window.FEATURE_NO_TITLE);


        showreact.setContentView(R.layout.dialog_post_react);

        showreact.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = showreact.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogThemeReact;

        showreact.show();


        ImageView like = (ImageView) showreact.findViewById(R.id.likereact);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"like","diag");
            }
        });

        ImageView love = (ImageView) showreact.findViewById(R.id.lovereact);
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"love","diag");
            }
        });

        ImageView haha = (ImageView) showreact.findViewById(R.id.hahareact);
        haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"haha","diag");
            }
        });

        ImageView wow = (ImageView) showreact.findViewById(R.id.wowreact);
        wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"wow","diag");
            }
        });

        // Go by the view id, not the variable name: sadreact sends "sad" and angryreact sends
        // "angry".
        ImageView angry = (ImageView) showreact.findViewById(R.id.sadreact);
        angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeophandle(holder,position,"sad","diag");
            }
        });

        ImageView sad = (ImageView) showreact.findViewById(R.id.angryreact);
        sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               likeophandle(holder,position,"angry","diag");
            }
        });


    }

    //for delete
    private void deletepost(final String oridpostid, final int position){

        // On any successful reply the row at position is removed locally. On error the list is
        // left unchanged.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,deleteposturl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response post", response.toString());

                        stoploading();

                        response.equals("success");
                        postList.remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one move up by one index. Rebinding them
                        // refreshes the position each row's handlers hold.
                        notifyItemRangeChanged(position, postList.size());

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        stoploading();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("oripostid", oridpostid);
                params.put("type", "post");

                return params;
            }
        };

        // Add the request to the RequestQueue.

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
            public void retry(VolleyError error) throws VolleyError {

            }
        });

        showloading();

        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);

    }

    //for share
    private void sharepostwhatsapp(String shareoripostid,String sharetype,String sharemsgoption,String sharetextcap,PostViewHolder holder,int position,String sharerequestfrom) {

        // The message is lbl52, then the caption (up to 150 characters plus an ellipsis), then
        // lbl53 and a link with the post id and language. Option "1" and any unknown option share
        // text only. Options "2" to "5" try to share a watermarked screenshot of the card.
        post p = postList.get(position);

        String sharepostusername ;
        // For shared posts the sharer's name goes into the watermark instead of the original
        // poster's.
        if(p.getisshared().equals("1")){
            sharepostusername = p.getshrusername();
        }else{
            sharepostusername = p.getusername();
        }

        String msg = "";
        msg+=((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl52");
        // An empty caption is skipped so the message has no lone ellipsis.
        if(!sharetextcap.equals("")){

            // A 400-character caption keeps its first 150 characters; an 80-character caption is
            // kept whole.
            int twintycap = (150<sharetextcap.length()) ? 150 :  sharetextcap.length();
            msg+=sharetextcap.substring(0, twintycap)+ " ......\n\n";
        }
        msg+=((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl53");
        msg+="https://www.sharelink.example/link/index.php?i="+shareoripostid+"&t=po"+"&l="+sellangcode;

        if (sharemsgoption.equals("1")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.setType("text/plain");
            mCtx.startActivity(shareIntent);
        }
        //Share post Image

        else if (sharemsgoption.equals("2") || sharemsgoption.equals("3") || sharemsgoption.equals("4") || sharemsgoption.equals("5")) {
            Bitmap bitmap = null;
            String file_path = Environment.getExternalStorageDirectory().toString();
            File dir = new File(file_path + "/BolaCapture");

            dir.mkdirs();

            // The number is 0 to 9999, so names can repeat, and a repeated name overwrites the
            // earlier file.
            String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";

            File outFile = new File(dir, fileName);


            View v = holder.cardpost;

            // getDrawingCache returns content only while the cache is enabled. It is disabled
            // again once the bitmap is taken.
            v.setDrawingCacheEnabled(true);

            // For video the frame is read from the player's TextureView through ScreenShott. Any
            // failure leaves bitmap null, which falls back to a text-only share.
            if ((sharetype.equals("video"))) {
                try {
                    TextureView view = (TextureView) holder.postvideo.getVideoSurfaceView();
                    bitmap = ScreenShott.getInstance().takeScreenShotOfTextureView(view);
                } catch (Exception e) {
                }

            } else if (v.getDrawingCache() != null) {
                try {
                    // Copying the cache keeps the pixels after setDrawingCacheEnabled(false)
                    // destroys the cache below.
                    bitmap = Bitmap.createBitmap(v.getDrawingCache());
                } catch (Exception e) {
                    // drawing cache copy failed, draw the card onto a new bitmap instead
                    try {
                        System.out.println("not screenshot nfnnsds text");
                        // The card is drawn onto a new ARGB_8888 bitmap. A card with zero width or
                        // height makes createBitmap throw, which is caught and leaves bitmap null.
                        bitmap = Bitmap.createBitmap(holder.cardpost.getWidth(), holder.cardpost.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        Drawable bgDrawable = holder.cardpost.getBackground();
                        if (bgDrawable != null) {
                            //has background drawable, then draw it on the canvas
                            bgDrawable.draw(canvas);
                        } else {
                            //does not have background drawable, then draw white background on the canvas
                            canvas.drawColor(Color.WHITE);
                        }

                        holder.cardpost.draw(canvas);
                    } catch (Exception e2) {
                        bitmap = null;
                    }
                }
            } else {
                try {
                    System.out.println("not screenshot nfnnsds text");
                    // Same manual drawing as the fallback above, used when the drawing cache is
                    // null.
                    bitmap = Bitmap.createBitmap(holder.cardpost.getWidth(), holder.cardpost.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    Drawable bgDrawable = holder.cardpost.getBackground();
                    if (bgDrawable != null) {
                        //has background drawable, then draw it on the canvas
                        bgDrawable.draw(canvas);
                    } else {
                        //does not have background drawable, then draw white background on the canvas
                        canvas.drawColor(Color.WHITE);
                    }

                    holder.cardpost.draw(canvas);
                } catch (Exception e) {
                    bitmap = null;
                }
            }

            v.setDrawingCacheEnabled(false);

            boolean issaved = false;
            // The name and the app name are tiled across the whole image.
            if (bitmap != null) {
                String addtext = sharepostusername;
                try {
                    Bitmap watermarkedbitmap = WatermarkBuilder
                            .create(mCtx, bitmap)
                            .loadWatermarkText(" "+addtext+" Bola ")
                            .setTileMode(true)
                            .getWatermark()
                            .getOutputImage();

                    FileOutputStream outStream1 = new FileOutputStream(outFile);
                    watermarkedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream1);
                    outStream1.flush();
                    outStream1.close();
                    issaved = true;

                } catch (Throwable e) {
                    issaved = false;
                    e.printStackTrace();
                }
            }

            Intent shareIntent = new Intent();
            // Without a saved file the chooser still opens, sharing only the message text.
            if (issaved == false) {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.setType("text/plain");
            } else {
                Uri bmpUri = Uri.parse(outFile.toString());
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }

            String title = "send";
            // Create intent to show chooser
            PackageManager pm = mCtx.getPackageManager();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            Intent Ischooser = Intent.createChooser(shareIntent, title);

            // The query lists apps that accept text/plain. Matching is by substring of the package
            // name, so any package containing these words qualifies.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
            List<LabeledIntent> intentList = new ArrayList<>();
            for (int d = 0; d < resInfo.size(); d++) {
                // Extract the label and repackage it in a LabeledIntent
                ResolveInfo ri = resInfo.get(d);
                String packageName = ri.activityInfo.packageName;
                if (packageName.contains("android.email")) {
                    shareIntent.setPackage(packageName);
                } else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms") || packageName.contains("android.gm")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    if (packageName.contains("twitter")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);

                    } else if (packageName.contains("facebook")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    } else if (packageName.contains("mms")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    } else if (packageName.contains("android.gm")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                    }
                    // Each matching app gets an extra text-only entry, labelled with its own name
                    // and icon.
                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));

                }
            }
            // convert intentList to array
            LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
            // These labelled entries appear at the top of the chooser in addition to its normal
            // targets for shareIntent.
            Ischooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            mCtx.startActivity(Ischooser);


        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.setType("text/plain");
            mCtx.startActivity(shareIntent);
        }
    }

}

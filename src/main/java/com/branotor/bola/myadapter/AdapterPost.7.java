package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.profile;

import github.nisrulz.screenshott.ScreenShott;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {
    /**
     * Static, so one language code is shared by every adapter instance.
     */
    public static String sellangcode;
    TextView likedoliketext;
    public boolean islodingdatapost = false;
    public String actvusercode, actvusertype, actvusername, profileusrname;
    String reportposturl;
    String viewurl;
    private Dialog postshare;
    private Dialog showlike;
    private RequestQueue volleyqueue;
    private Context mCtx;
    private List<post> postList;
    private String userseccode;
    ImageView likedolikeimage;
    SwipeRefreshLayout swipelike;
    RecyclerView recyclerViewcmt;

    List<likecommentshare> dglikeshowList;
    AdapterLikeCommentShare dglikereadapter;
    public boolean dglikeislast=false;
    public int dglikelimit=10;
    public int dglikeoffset=0;
    String dgshrurladd;

    private void reportpost(final String oripostid, final String calltype, final int position) {


        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST, reportposturl,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post", response.toString());

                        stoploading();

                        // The dialogs below are shown for any response body, not only "success".
                        if (response.equals("success")) {
                        } else {
                        }

                        if (calltype.equals("report")) {
                            String lblmsg = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl54");
                            String okbtn = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");

                            AlertDialog.Builder b = new AlertDialog.Builder(mCtx);
                            b.setMessage(lblmsg);
                            b.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Pressing OK after a report sends a second request with
                                    // calltype "hide". Only that second request removes the post
                                    // from the list.
                                    reportpost(oripostid, "hide", position);
                                }
                            });
                            b.setCancelable(false);
                            b.show();
                        }
                        if (calltype.equals("hide")) {
                            String lblmsg = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl55");
                            String okbtn = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");

                            AlertDialog.Builder b = new AlertDialog.Builder(mCtx);
                            b.setMessage(lblmsg);
                            b.setPositiveButton(okbtn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This removes whichever post sits at position when OK is
                                    // pressed. The range notify rebinds the later rows so their
                                    // stored positions move up by one.
                                    postList.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, postList.size());
                                }
                            });
                            b.setCancelable(false);
                            b.show();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {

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
                params.put("oripostid", oripostid);
                params.put("type", "post");

                // These are the adapter fields, read when Volley builds the request body rather
                // than when reportpost was called.
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("calltype", calltype);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt may wait 50000 ms (50 seconds) for a response.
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
        // This is paired with stoploading() in both listeners, so the indicator is cleared whether
        // the request succeeds or fails.
        showloading();
        // This empties the whole cache of the shared queue, not only the entries for this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(reqst);
    }

    /**
     * The parameters shadow the adapter fields of the same names, so the values sent are the ones
     * passed in. No loading indicator is shown and the response is only logged.
     */
    private void viewhandlervolley(final String loadedpostid, final String actvusercode, final String actvusertype, final String viewtypecnt) {


        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST, viewurl,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post", response.toString());
                        System.out.println("sucess "+response.toString());

                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Response post ", error.toString());
                        System.out.println("error");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("postid", loadedpostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("viewtypecnt", viewtypecnt);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(reqst);
    }

    /**
     * Only "video" posts have a player to pause; every other type is ignored.
     */
    public void pausevideo(final PostViewHolder holder, String pauseposttype) {
        if (pauseposttype.equals("video")) {
            holder.postvideo.getPlayer().setPlayWhenReady(false);

        }
    }
    /**
     * This only rebinds every visible row; no list data is changed here.
     */
    public void stopvideocngtab() {
        notifyDataSetChanged();
    }
    /**
     * The post list is left as it is; only a full rebind is requested.
     */
    public void clearalllistdata() {
        notifyDataSetChanged();
    }

    /**
     * calltype "own" opens the post author's profile and "share" opens the sharer's; any other
     * value does nothing. The profile opens as "myprofile" only when both the user type and the id
     * match the active user. The id is taken from the post's getmyuserid(), not from a field.
     */
    private void loadprofile(String calltype,int position){
        post post=postList.get(position);

        String actvusertypedt=actvusertype;
        String actvuseriddt=post.getmyuserid();

        if(calltype.equals("own")) {
            String usproviddt=post.getpostuserid();
            String usprousrtypedt=post.getpostusrtype();
            String uspronamedt=post.getusername();
            String usproimgedt=post.getuserpropiclg();

            Intent i = new Intent(mCtx, profile.class);
            i.putExtra("sellangcode", sellangcode);
            i.putExtra("usercode", userseccode);
            i.putExtra("actvusercode", actvusercode);
            i.putExtra("actvusertype", actvusertype);
            i.putExtra("actvusername", actvusername);
            i.putExtra("profileusrname", profileusrname);
            i.putExtra("totalcount", "0");
            i.putExtra("totalcountmsg", "0");
            if (actvusertypedt.equals(usprousrtypedt) && actvuseriddt.equals(usproviddt)) {
                i.putExtra("calltypedt", "myprofile");
            } else {
                i.putExtra("calltypedt", "userprofile");
            }
            // The picture URL is the API base string with the image name appended.
            i.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + usproimgedt);
            i.putExtra("actprousername", uspronamedt);
            i.putExtra("profileusrcode", "0");
            i.putExtra("profileusrid", usproviddt);
            i.putExtra("profileusrtype", usprousrtypedt);
            mCtx.startActivity(i);
        }
        if(calltype.equals("share")){
            String usproviddt=post.getshpostuserid();
            String usprousrtypedt=post.getshpostusrtype();
            String uspronamedt=post.getshrusername();
            String usproimgedt=post.getshruserpropiclg();

            Intent i = new Intent(mCtx, profile.class);
            i.putExtra("sellangcode", sellangcode);
            i.putExtra("usercode", userseccode);
            i.putExtra("actvusercode", actvusercode);
            i.putExtra("actvusertype", actvusertype);
            i.putExtra("actvusername", actvusername);
            i.putExtra("profileusrname", profileusrname);
            i.putExtra("totalcount", "0");
            i.putExtra("totalcountmsg", "0");
            if (actvusertypedt.equals(usprousrtypedt) && actvuseriddt.equals(usproviddt)) {
                i.putExtra("calltypedt", "myprofile");
            } else {
                i.putExtra("calltypedt", "userprofile");
            }
            i.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + usproimgedt);
            i.putExtra("actprousername", uspronamedt);
            i.putExtra("profileusrcode", "0");
            i.putExtra("profileusrid", usproviddt);
            i.putExtra("profileusrtype", usprousrtypedt);
            mCtx.startActivity(i);
        }
    }

/**
 * Each call replaces postshare, so addshare dismisses only the share dialog opened most recently.
 */
private void sharemdload(final PostViewHolder holder,final int position){
    postshare = new Dialog(mCtx,R.style.AppTheme);
    /** Removing the title bar of the dialog */
    postshare.requestWindowFeature(Window.FEATURE_NO_TITLE);
    postshare.setContentView(R.layout.dialog_share);
    postshare.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    postshare.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
    postshare.setCanceledOnTouchOutside(false);
    postshare.show();

    post post=postList.get(position);
    final String isshared=post.getisshared();
    String chkposttype=post.getposttype();

    ImageView shrimgpost=(ImageView)postshare.findViewById(R.id.shrpostimagescreen);
    View cv=holder.cardpost;

    // The drawing cache is switched on only around the capture and switched off again below.
    cv.setDrawingCacheEnabled(true);

    Bitmap b=null;
    if(chkposttype.equals("video")){
        try {
             // The video frame is read from the player's surface as a TextureView because the
             // card's drawing cache does not hold the video picture. If the surface is not a
             // TextureView, the cast throws, the exception is swallowed and b stays null, which
             // hides the preview.
             b = ScreenShott.getInstance().takeScreenShotOfTextureView((TextureView) holder.postvideo.getVideoSurfaceView());
        }catch (Exception e){
        }

    } else if (cv.getDrawingCache()!=null){
        try {
            b = Bitmap.createBitmap(cv.getDrawingCache());
        }catch (Exception e){
            // fall back to drawing the card onto a new bitmap
            try {
                System.out.println("not screenshot nfnnsds text");
                // This draws the card onto a new ARGB_8888 bitmap at 4 bytes per pixel, so a 1080
                // x 1200 card takes 5,184,000 bytes. If the card is not laid out yet, its width or
                // height is 0, createBitmap throws and b ends up null.
                b= Bitmap.createBitmap(
                        holder.cardpost.getWidth(),holder.cardpost.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas cvs=new Canvas(b);
                Drawable cwf=holder.cardpost.getBackground();
                if(cwf!=null){
                    cwf.draw(cvs);
                }else{
                    // A new ARGB_8888 bitmap starts fully transparent, so it is filled white when
                    // the card has no background drawable.
                    cvs.drawColor(Color.WHITE);
                }
                holder.cardpost.draw(cvs);

            }catch (Exception ee){
                b=null;
            }
        }
    } else{
        try {
            System.out.println("not screenshot nfnnsds text");
            b= Bitmap.createBitmap(
                    holder.cardpost.getWidth(),holder.cardpost.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas cvs=new Canvas(b);
            Drawable cwf=holder.cardpost.getBackground();
            if(cwf!=null){
                cwf.draw(cvs);
            }else{
                cvs.drawColor(Color.WHITE);
            }
            holder.cardpost.draw(cvs);

        }catch (Exception ee){
            b=null;
        }

    }
    // The copy is taken before this line because turning the drawing cache off releases the cached
    // bitmap.
    cv.setDrawingCacheEnabled(false);

    if(b!=null) {
        shrimgpost.setImageBitmap(b);

    } else{
        shrimgpost.setVisibility(View.GONE);
    }

    final TextInputEditText dosharetext1=(TextInputEditText)postshare.findViewById(R.id.dosharetext1);
    final TextInputLayout dosharetext=(TextInputLayout)postshare.findViewById(R.id.dosharetext);
    dosharetext.setHint(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl56"));

    ImageView psthrtimg=(ImageView)postshare.findViewById(R.id.dosharepostdg);
    psthrtimg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String getshruseranon="";
            String getshrtext=dosharetext1.getText().toString().trim();
            if(getshrtext.equals("") || getshrtext.trim().isEmpty())
            {
            }else{
                // Blank or whitespace-only text is sent as an empty string.
                getshruseranon=getshrtext;
            }


            String shposttype,shposttext,shfilename,shposttime,shprivacyid,shpostusrtype,shpostuserid,shistagged;
            String propostid=post.getoripostid(),istagged=post.getistagged();
            // oripostid is always this row's own post id. It is used after the share to reload
            // this row and is not the share target.
            String oripostid=post.getoripostid();

            // if already shared then share main post
            if(isshared.equals("1")){
                // When this post is itself a share, the share request sends the main post's id,
                // time, privacy, author and tag flag, so the new share points at the main post and
                // not at the share. Type, text and file name come from the same getters in both
                // branches.
                propostid=post.getshoripostid();

                shposttype=post.getposttype();
                shposttext=post.getposttext();
                shfilename=post.getfilename();
                shposttime=post.getshposttime();
                shprivacyid=post.getshprivacyid();
                shpostusrtype=post.getshpostusrtype();
                shpostuserid=post.getshpostuserid();
                shistagged=post.getshistagged();

            }else{
                propostid=post.getoripostid();

                shposttype=post.getposttype();
                shposttext=post.getposttext();
                shfilename=post.getfilename();
                shposttime=post.getposttime();
                shprivacyid=post.getprivacyid();
                shpostusrtype=post.getpostusrtype();
                shpostuserid=post.getpostuserid();
                shistagged=post.getistagged();
            }
            String isyoutubelink=post.getisyoutubelink();
            String youtubevideoid=post.getyoutubevideoid();
            String postinfotype=post.getpostinfotype();
            String village=post.getvillage();
            String taluka=post.gettaluka();
            String district=post.getdistrict();
            String departmenttype=post.getdepartmenttype();
            String postanonomous=post.getpostanonomous();

            addshare(shposttype,shposttext,shfilename,shposttime,shprivacyid,
                    shpostusrtype,shpostuserid,getshruseranon,propostid,actvusercode,actvusertype,holder,position,oripostid,
                    shistagged,istagged,isyoutubelink,youtubevideoid,postinfotype,village,taluka,district,departmenttype,postanonomous);

        }
    });
}

    private void addshare(final String shposttype, final String shposttext, final String shfilename, final String shposttime,
                          final String shprivacyid, final String shpostusrtype, final String shpostuserid, final String shareposttext,
                          final String propostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position,
                          final String oripostid, final String shistagged, final String istagged, final String isyoutubelink, final String youtubevideoid,
                          final String postinfotype, final String village, final String taluka, final String district, final String departmenttype,
                          final String postanonomous){


        com.android.volley.Response.Listener<String> responseListener= new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response post shared", response.toString());

                        stoploading();

                        if (response.equals("success")){
                        }else {
                        }
                        // The dialog closes, the message shows and the row is reloaded whatever
                        // the response body. On error only the loader stops and the share dialog
                        // stays open.
                        postshare.dismiss();
                        MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl57"));
                        System.out.println("Response post shared " + response);

                        // This reloads this row by its own oripostid, not by the share target
                        // propostid.
                        loaduihandle(oripostid,actvusercode,actvusertype,holder,position);
                    }
        };
                com.android.volley.Response.ErrorListener errorlistener=new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        stoploading();

                    }
                };
        StringRequest reqst = new StringRequest(com.android.volley.Request.Method.POST,
                dgshrurladd,responseListener,errorlistener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("unld", "yes");
                params.put("shareposttext", shareposttext);
                params.put("propostid", propostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("shposttype", shposttype);
                params.put("shposttext", shposttext);
                params.put("shfilename", shfilename);
                params.put("shposttime", shposttime);
                params.put("shprivacyid", shprivacyid);
                params.put("shpostusrtype", shpostusrtype);
                params.put("shpostuserid", shpostuserid);
                params.put("shistagged", shistagged);
                params.put("istagged", istagged);
                params.put("isyoutubelink", isyoutubelink);
                params.put("youtubevideoid", youtubevideoid);
                params.put("postinfotype", postinfotype);
                params.put("village", village);
                params.put("taluka", taluka);
                params.put("district", district);
                params.put("departmenttype", departmenttype);
                params.put("postanonomous", postanonomous);

                return params;
            }
        };
        reqst.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.add(reqst);


    }


/**
 * caltypelikedt picks the icon and the total shown. A value other than the seven handled below
 * leaves the layout's defaults.
 */
private void likeload(final PostViewHolder holder,final int position,final String caltypelikedt){

    showlike = new Dialog(mCtx,R.style.AppTheme);
    /** Removing the title bar of the dialog */
    showlike.requestWindowFeature(Window.FEATURE_NO_TITLE);
    showlike.setContentView(R.layout.dialog_like);
    showlike.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    showlike.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
    // Touching outside does not close the dialog; it closes through back or from code.
    showlike.setCanceledOnTouchOutside(false);
    showlike.show();

    final post post=postList.get(position);
    final String propostid=post.getoripostid();

    String totallikepost=post.gettotallike();
    String totallovepost=post.gettotallove();
    String totallahapost=post.gettotalhaha();
    String totalwowpost=post.gettotalwow();
    String totalsadpost=post.gettotalsad();
    String totalangrypost=post.gettotalangry();
    String totalviewspost=post.gettotalviews();

    ImageView shrteropt=(ImageView)showlike.findViewById(R.id.likereact);
    TextView shrtertext=(TextView)showlike.findViewById(R.id.totalreact);

    if(caltypelikedt.equals("like")){
        shrteropt.setImageResource(R.drawable.react_like);
         shrtertext.setText(totallikepost);
    }
    if(caltypelikedt.equals("love")){
        shrteropt.setImageResource(R.drawable.react_love);
        shrtertext.setText(totallovepost);
    }
    if(caltypelikedt.equals("haha")){
        shrteropt.setImageResource(R.drawable.react_haha);
        shrtertext.setText(totallahapost);
    }
    if(caltypelikedt.equals("wow")){
        shrteropt.setImageResource(R.drawable.react_wow);
        shrtertext.setText(totalwowpost);
    }
    if(caltypelikedt.equals("sad")){
        shrteropt.setImageResource(R.drawable.react_sad);
        shrtertext.setText(totalsadpost);
    }
    if(caltypelikedt.equals("angry")){
        shrteropt.setImageResource(R.drawable.react_angry);
        shrtertext.setText(totalangrypost);
    }
    if(caltypelikedt.equals("views")){
        shrteropt.setImageResource(R.drawable.total_views);
        shrtertext.setText(totalviewspost);
    }

    likedolikeimage=(ImageView)showlike.findViewById(R.id.likedolikeimage);
    likedoliketext=(TextView)showlike.findViewById(R.id.likedoliketext);
    swipelike=(SwipeRefreshLayout)showlike.findViewById(R.id.swipelike);

    recyclerViewcmt = (RecyclerView) showlike.findViewById(R.id.recyclerViewcmt);
    recyclerViewcmt.setHasFixedSize(true);
    recyclerViewcmt.setLayoutManager(new LinearLayoutManager(mCtx));
    recyclerViewcmt.setItemAnimator(new DefaultItemAnimator());

    // Paging state is reset on every open because these fields are shared by every dialog this
    // adapter opens. Otherwise a finished or in-flight load for an earlier post would block paging
    // here.
    dglikeislast=false;
    islodingdatapost=false;

    // A new list and adapter are made each time, so rows from an earlier post or refresh are never
    // mixed in.
    dglikeshowList = new ArrayList<>();
    dglikereadapter = new AdapterLikeCommentShare("",mCtx, dglikeshowList, userseccode,sellangcode,actvusercode,actvusertype,actvusername,
            profileusrname,"no");
    recyclerViewcmt.setAdapter(dglikereadapter);

    likedolikeimage.setVisibility(View.GONE);
    likedoliketext.setVisibility(View.GONE);

    // Pages are requested 10 at a time, starting at offset 0.
    dglikelimit=10;
    dglikeoffset=0;
    loaddatalike(dglikelimit,dglikeoffset,"first",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);

    swipelike.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            dglikeislast=false;
            islodingdatapost=false;
            dglikeshowList = new ArrayList<>();
            dglikereadapter = new AdapterLikeCommentShare("",mCtx, dglikeshowList, userseccode,sellangcode,actvusercode,actvusertype,actvusername,profileusrname,"no");
            recyclerViewcmt.setAdapter(dglikereadapter);

            dglikelimit=10;
            dglikeoffset=0;
            loaddatalike(dglikelimit,dglikeoffset,"first",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);

        }
    });
    recyclerViewcmt.addOnScrollListener(new OnVerticalScrollListener(){

        @Override
        public void onScrolledToBottom() {

            // The flag is set before the request so repeated scroll-to-bottom events start only
            // one page load. It must be cleared once the page arrives, or no further pages are
            // requested.
            if(!dglikeislast && !islodingdatapost){
                islodingdatapost =true;
                loaddatalike(dglikelimit,dglikeoffset,"second",propostid,actvusercode,actvusertype,holder,position,caltypelikedt);
            }
        }
    });

}
}

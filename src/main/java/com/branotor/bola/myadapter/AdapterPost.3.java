package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.datamodal.photogridlist;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {
    String urlloadphotogrid;
    private String youtube_player_api = "YOUR_YOUTUBE_API_KEY";
    String dgloadusrurl;
    SwipeRefreshLayout swipelike;
    ImageView likedolikeimage;
    TextView likedoliketext;
    AdapterLikeCommentShare taggedreadapter;
    SwipeRefreshLayout taggedswipe;
    ImageView taggedblankimg;
    TextView taggedblannktext;
    TextView taggeduserlisthead;
    RecyclerView taggedlist;
    List<likecommentshare> taggedarraytList;
    String removeposttag;
    String postediturl;
    /**
     * Paging state for the edit history dialog. One dialog is expected at a time, since every
     * dialog uses these same fields.
     */
    public boolean islasttagged = false;
    public int taggedlimit = 10;
    public int taggedoffset = 0;
    /**
     * islodingdatapost is one flag for the whole adapter. Both the history loader and loadphotgrid
     * clear it, so a photo grid response also re-opens history paging.
     */
    public boolean islodingdatapost = false;
    private List<post> postList;
    private Context mCtx;
    private RequestQueue volleyqueue;
    /**
     * Dialog post text edit
     */
    private Dialog showeditpost;
    private Dialog showtaggeduserslist;
    private String userseccode;
    public static String sellangcode;
    /**
     * sellangcode is static, so every AdapterPost shares one value.
     */
    public String actvusercode, actvusertype, actvusername,profileusrname;

    /**
     * Opens the edit history dialog for one post. The history is loaded in pages of 10 into an
     * AdapterLikeCommentShare built in "editedpost" mode.
     */
    private void iseditedpostview(final PostViewHolder holder,final  int post_position) {
        final post cpostrpley = postList.get(post_position);

        final String myaccesstype2 = actvusertype;
        final String ostpostuserid = cpostrpley.getmyuserid();
        final String postusrtype = cpostrpley.getpostusrtype();
        final String postuserid = cpostrpley.getpostuserid();
        final String isshared = cpostrpley.getisshared();
        final String shpostusrtype = cpostrpley.getshpostusrtype();
        final String shpostuserid = cpostrpley.getshpostuserid();
        cpostrpley.getoripostid();
        final String ismypostfinal;
        // The post is "mine" when the active user is the sharer of a shared post (isshared "1") or
        // the author of an unshared one (isshared "0"). Type and id must both match. Any other
        // isshared value gives "no".
        if ((isshared.equals("1") && myaccesstype2.equals(shpostusrtype) && ostpostuserid.equals(shpostuserid))
                || (isshared.equals("0") && myaccesstype2.equals(postusrtype) && ostpostuserid.equals(postuserid))) {
            ismypostfinal = "yes";
        } else {
            ismypostfinal = "no";
        }
        showtaggeduserslist = new Dialog(this.mCtx, R.style.AppTheme);
        showtaggeduserslist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showtaggeduserslist.setContentView(R.layout.dialog_post_taglist);
        showtaggeduserslist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showtaggeduserslist.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        showtaggeduserslist.setCanceledOnTouchOutside(false);
        showtaggeduserslist.show();
        taggeduserlisthead = (TextView) showtaggeduserslist.findViewById(R.id.taggeduserlisthead);
        String posthistoryshow = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshow");
        taggeduserlisthead.setText(posthistoryshow);
        final String istagged = cpostrpley.getistagged();
        final String shistagged = cpostrpley.getshistagged();
        if (istagged.equals("1")) {
            cpostrpley.getoripostid();
        }
        if (shistagged.equals("1")) {
            cpostrpley.getshoripostid();
        }
        final String oripostid = cpostrpley.getoripostid();
        taggedblankimg = (ImageView) showtaggeduserslist.findViewById(R.id.likedolikeimage);
        taggedblannktext = (TextView) showtaggeduserslist.findViewById(R.id.likedoliketext);
        taggedswipe = (SwipeRefreshLayout) showtaggeduserslist.findViewById(R.id.swipelike);
        taggedlist = (RecyclerView) showtaggeduserslist.findViewById(R.id.recyclerViewtagged);
        taggedlist.setHasFixedSize(true);
        taggedlist.setLayoutManager(new LinearLayoutManager(mCtx));
        taggedlist.setItemAnimator(new DefaultItemAnimator());
        // Paging state is reset before the first load. Otherwise a finished or busy state left by
        // an earlier dialog would block scrolling in this one.
        islasttagged = false;
        islodingdatapost = false;
        taggedarraytList = new ArrayList<>();
        taggedreadapter = new AdapterLikeCommentShare("editedpost", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname,ismypostfinal);
        taggedlist.setAdapter(taggedreadapter);
        taggedblankimg.setVisibility(View.GONE);
        taggedblannktext.setVisibility(View.GONE);
        taggedlimit = 10;
        taggedoffset = 0;
        // The first load uses these snapshot values. Scroll and refresh loads read the current
        // fields, which the response handler keeps advancing.
        final int taglimit = taggedlimit;
        final int tagoffset = taggedoffset;
        // History is always requested for getoripostid(), whatever the tagged or shared flags say.
        final String propostid = oripostid;
        loaddataeditpost(taglimit, tagoffset, "first", propostid, actvusercode, actvusertype,holder,post_position);
        taggedswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                islasttagged = false;
                islodingdatapost = false;
                // Refresh builds a new list and a new adapter instead of clearing the old one. The
                // reload is sent as "first" so the empty-state views are set again.
                taggedarraytList = new ArrayList<>();
                taggedreadapter = new AdapterLikeCommentShare("editedpost", mCtx, taggedarraytList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname,ismypostfinal);
                // Setting the taggedreadapter
                taggedlist.setAdapter(taggedreadapter);

                taggedblankimg.setVisibility(View.GONE);
                taggedblannktext.setVisibility(View.GONE);

                taggedlimit = 10;
                taggedoffset = 0;
                loaddataeditpost(taggedlimit, taggedoffset, "first", propostid, actvusercode, actvusertype,holder,post_position);
            }
        });
        taggedlist.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // The loading flag is set before the request goes out, so repeated bottom
                // callbacks during one request do not load the same page twice. The response and
                // error handlers clear it again.
                if ((!islasttagged) && (!islodingdatapost)) {
                    islodingdatapost = true;

                    loaddataeditpost(taggedlimit, taggedoffset, "second", propostid, actvusercode, actvusertype,holder,post_position);

                }
            }
        });
    }
    /**
     * aprovetype "yes" hides the approval controls and keeps the post. Any other value removes the
     * post from the list. Both run on any successful response, whatever its body says.
     */
    private void removetagaprove(final PostViewHolder holder, final int position, final String aprovetype,final String posttagid) {
        StringRequest strReq = new StringRequest(Request.Method.POST, removeposttag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String result = response;
                result.equals("success");
                if(aprovetype.equals("yes")){
                    holder.tagaprovecntrl.setVisibility(View.GONE);
                }else{
                    // The position was captured when the request was sent, so it must still point
                    // at the same row when the response arrives. The range change afterwards makes
                    // later rows rebind with their shifted positions.
                    postList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, postList.size());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld="yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld",unld);
                params.put("oripostid",posttagid);
                params.put("aprovetype",aprovetype);

                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50000 ms, which is 50 seconds, before timing out.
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
        // This clears the cache of the whole shared queue, not only entries for this URL. Every
        // request in the adapter does the same before it is added.
        volleyqueue.getCache().clear();
        volleyqueue.add(strReq);
    }

    /**
     * Loads one page of edit history. A non-empty body is a JSON array of history rows, and an
     * empty body means no more rows.
     */
    private void loaddataeditpost(final int limit, final int offset, final String calltime, final String oripostid, final String actvusercode, final String actvusertype,final PostViewHolder holder,final int position) {
        StringRequest strReq = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                taggedswipe.setRefreshing(false);
                Log.d("Response post", response.toString());

                if (!response.equals("")) {
                    islasttagged = false;
                    // The offset moves on by a full page (taggedlimit) as soon as any non-empty
                    // body arrives, before parsing. With limit 10 the requests go 0, 10, 20, even
                    // if a page held fewer rows or failed to parse. Only an empty body marks the
                    // end.
                    taggedoffset = taggedlimit + taggedoffset;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every key below is read with getString, which throws on a missing
                            // key. That ends the loop, but rows added before it stay in the list.
                            JSONObject json = jsonArray.getJSONObject(i);

                            String oriid1 = json.getString("oriid");
                            String oripostid1 = json.getString("oripostid");
                            String usrtype1 = json.getString("usrtype");
                            String userid1 = json.getString("userid");
                            String time1 = json.getString("time");
                            String text1 = json.getString("text");
                            String username = json.getString("username");
                            String userpropic = json.getString("userpropic");
                            String userpropiclg = json.getString("userpropiclg");
                            String myuserid1 = json.getString("myuserid");



                            likecommentshare cpref = new likecommentshare(oriid1, oripostid1, usrtype1, userid1, time1, text1, username, userpropic, userpropiclg, myuserid1);
                            taggedreadapter.add(cpref);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    islasttagged = true;
                }

                // The empty-state image and text are only touched on a "first" load. An empty
                // "second" page just sets islasttagged and leaves the list as it is.
                if (calltime.equals("first")) {
                    taggedswipe.setRefreshing(false);
                    if (response.equals("")) {
                        String posthistoryshownofound = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshownofound");
                        taggedblannktext.setText(posthistoryshownofound);

                        taggedblannktext.setVisibility(View.VISIBLE);


                        taggedblankimg.setVisibility(View.VISIBLE);


                    } else {
                        taggedblankimg.setVisibility(View.GONE);


                        taggedblannktext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                taggedswipe.setRefreshing(false);
                // An error marks the history as ended, so scrolling stops loading. A swipe refresh
                // resets islasttagged and starts again from offset 0.
                islasttagged = true;
                if (calltime.equals("first")) {
                    taggedswipe.setRefreshing(false);
                }

                islodingdatapost = false;

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld = "yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld", unld);
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("accesstype", "editedpost");
                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // The refresh spinner shows for every history load, including scroll pages, and the
        // response or error handler turns it off.
        taggedswipe.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(strReq);
    }

    /**
     * Edit post dialog
     */
    private void editpost(final PostViewHolder holder, final int position) {
        showeditpost = new Dialog(this.mCtx, R.style.AppTheme);
        showeditpost.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showeditpost.setContentView(R.layout.dialog_post_edit);
        showeditpost.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showeditpost.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        showeditpost.setCanceledOnTouchOutside(false);
        showeditpost.show();
        post cpost = postList.get(position);
        final String posttext = cpost.getposttext();
        final  String editoripostid=cpost.getoripostid();
        TextView editpostdialoghead = (TextView) showeditpost.findViewById(R.id.txtfldpostedit);
         final   EditText editpost = (EditText) showeditpost.findViewById(R.id.txtfldpost1edit);
        Button editpostbutton = (Button) showeditpost.findViewById(R.id.checkpostbutedit);
        Button editpostbuttonclose = (Button) showeditpost.findViewById(R.id.checkpostbutclose);
        editpostdialoghead.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editposttext"));
        editpost.setText(posttext);
        editpostbutton.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostbut"));
        editpostbuttonclose.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostbutclose"));
        editpostbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces or line breaks counts as
                // empty and is refused with editpostmsg.
                final String txtcomposed = editpost.getText().toString().trim();
                if (txtcomposed.equals("") || txtcomposed.trim().isEmpty()) {
                    myreqfun.MessageBox(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostmsg"));
                    editpost.requestFocus();
                } else if (!(txtcomposed != null && txtcomposed.length() > 4999)) {
                    if (myreqfun.haveNetworkConnection()) {
                        editpostvolley( holder, position,txtcomposed,posttext,editoripostid);

                    } else {
                        String internettitle = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("internettitle");
                        String internetcontent = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("internetcontent");
                        String okbut = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");
                        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                        builder.setTitle(internettitle);
                        builder.setMessage(internetcontent);
                        builder.setPositiveButton(okbut, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // You don't have to do anything here if you just
                                // want it dismissed when clicked
                            }
                        });

                        builder.show();
                    }
                } else {
                    String lbl131 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl131");
                    myreqfun.MessageBox(lbl131);
                    editpost.requestFocus();
                }
            }
        });
        editpostbuttonclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showeditpost.dismiss();
            }
        });
        // to prevent the scrolling problem of edittext
        editpost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field has focus, the parent may not steal touch events, so the
                // EditText can scroll its own text. Returning false still lets the EditText handle
                // the touch itself.
                if (editpost.hasFocus()) {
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

    }

    /**
     * Sends the edited text together with the previous text and the post id. On success the row
     * view and the list model are updated in place.
     */
    private void editpostvolley(final PostViewHolder holder, final int position, final String newposttext, final String oldposttext, final String editoripostid) {
        StringRequest strReq = new StringRequest(Request.Method.POST, postediturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                String result = response;
                result.equals("success");
                post cpost = postList.get(position);

                final String posttype = cpost.getposttype();

                cpost.getisyoutubelink();

                // Only the displayed text has '#' rewritten. The model at postupdate keeps the raw
                // text the user typed, so a later edit starts from the raw text.
                holder.posttext.setText(newposttext.replace("#", "http://ht."));
                int len = newposttext.length();
                int counter = StringUtils.countMatches(newposttext, "\n");

                // A post counts as long when it has more than 270 characters or more than 15 line
                // breaks. For example, 271 characters on one line is long, and 100 characters with
                // 16 line breaks is also long. Long posts get 15sp start-aligned text collapsed to
                // 3 lines with a read more toggle; short posts get 36sp centred text.
                if (len > 270 || counter > 15) {
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Do something for 17 and above versions
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    } else {
                        // do something for phones running an SDK before Jelly Beans
                        holder.posttext.setGravity(Gravity.LEFT);
                    }
                    String readmore = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                    holder.buttonToggle.setText(readmore);
                    holder.posttext.setMaxLines(3);
                    holder.buttonToggle.setVisibility(View.VISIBLE);
                    holder.posttext.setAnimationDuration(750L);
                    holder.posttext.setInterpolator(new OvershootInterpolator());
                    holder.posttext.setExpandInterpolator(new OvershootInterpolator());
                    holder.posttext.setCollapseInterpolator(new OvershootInterpolator());
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            holder.buttonToggle.setText(holder.posttext.isExpanded() ? "more" : "less");
                            holder.posttext.toggle();
                        }
                    });
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.posttext.isExpanded()) {
                                holder.posttext.collapse();
                                String readmore = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                                holder.buttonToggle.setText(readmore);
                            } else {
                                holder.posttext.expand();
                                String readless = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless");
                                holder.buttonToggle.setText(readless);
                            }
                        }
                    });

                } else {
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Do something for 17 and above versions
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        // do something for phones running an SDK before Jelly Beans
                        holder.posttext.setGravity(Gravity.CENTER);
                    }

                }
                setlink(holder.posttext, "yes", holder, "");

                post postupdate = postList.get(position);

                postupdate.setposttext(newposttext);
                postList.set(position, postupdate);

                // After a successful edit the row shows the edit history link. Its click opens the
                // history for the same holder and position.
                holder.edithistorytext.setVisibility(View.VISIBLE);
                holder.edithistorytext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Any playing video in this row is paused before the history dialog opens
                        // over it.
                        pausevideo(holder, posttype);
                        iseditedpostview( holder, position);

                    }
                });

                // The edit dialog closes only on a successful response. On an error it stays open
                // with the typed text, so the user can send again.
                showeditpost.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld="yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld",unld);
                params.put("newposttext",newposttext);
                params.put("oldposttext",oldposttext);
                params.put("editoripostid",editoripostid);

                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        volleyqueue.add(strReq);
    }

    /**
     * The video starts 100 ms in and plays automatically. mCtx is cast to Activity, so it must be
     * one. filelink is passed as the video id.
     */
    private void youtubeplayerplay(String filelink) {
        Boolean autoplay = true;
        Boolean playfullscreen = true;
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                (Activity) mCtx, youtube_player_api, filelink, 100,
                autoplay, playfullscreen);
        mCtx.startActivity(intent);
    }

    /**
     * Loads one page of the photo grid for a row. The paging state lives on the holder, so each
     * row pages on its own. The active user's type and code are read from the adapter fields when
     * the request is built.
     */
    private void loadphotgrid(final int limit,final  int offset,final String calltime,final  PostViewHolder holder,final  String callfromclass,final String profileusrcode,final String profileusrid,final String profileusrtype) {
        StringRequest strReq = new StringRequest(Request.Method.POST, urlloadphotogrid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.print("Response post grid " + response.toString());

                if (!response.equals("")) {

                    holder.islastphotogrid = false;
                    // The offset moves on by one page whenever any body arrives. An empty body
                    // marks the grid as finished for this holder.
                    holder.offsetphotogrid = holder.limitphotogrid + holder.offsetphotogrid;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String postid1= json.getString("postid");
                            String latestimage1 = json.getString("latestimage");

                            photogridlist cpref = new photogridlist(postid1, latestimage1);
                            holder.photogridAdapter.add(cpref);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    holder.islastphotogrid = true;
                }
                islodingdatapost=false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                 islodingdatapost=false;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                String unld = "yes";
                Map<String, String> params = new HashMap<>();
                params.put("unld", unld);
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("calltime", calltime);
                params.put("usertype", actvusertype);
                params.put("usercode", actvusercode);
                params.put("callfromclass", callfromclass);
                params.put("profileusrcode", profileusrcode);
                params.put("profileusrid", profileusrid);
                params.put("profileusrtype", profileusrtype);

                return params;
            }

        };
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        volleyqueue.add(strReq);

    }
}

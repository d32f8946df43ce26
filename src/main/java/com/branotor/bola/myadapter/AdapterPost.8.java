package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.share_comment_act;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the post list. Besides the posts, it opens the share/comment screen and a comment
 * dialog for a post, and pages likes and comments from dgloadusrurl with Volley. All paging state
 * lives in the fields below, so only one comment dialog and one like list can be tracked at a
 * time.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    private Context mCtx;

    /**
     * Static, so every instance shares one value. It is passed unchanged to the share/comment
     * screen and to each comment adapter.
     */
    public static String sellangcode;

    private RequestQueue volleyqueue;

    private String userseccode;

    private List<post> postList;

    String dgcmturladd;
    String dgloadusrurl;
    //swipe refresh
    SwipeRefreshLayout swipelike;
    RecyclerView recyclerViewcmt;

    List<likecommentshare> dgcmtcommentList;
    AdapterLikeCommentShare dgcmtreadapter;
    SwipyRefreshLayout dgcmtmSwipeRefreshLayout;

    AdapterLikeCommentShare dglikereadapter;

    /**
     * One guard shared by the like loads and the comment loads. It is set before a
     * scroll-triggered page request and cleared when any response or error arrives, so only one
     * scroll load starts at a time.
     */
    public boolean islodingdatapost = false;

    ImageButton sendcomment;

    TextInputEditText diatxtcomment1;

    //layout
    ImageView likedolikeimage;
    TextView likedoliketext;

    ImageView cmtdocommentimage;
    TextView cmtdocommenttext;
    RecyclerView dgcmtrecyclerView;
    /**
     * Paging state for the comment dialog. dgcmtoffset grows by dgcmtlimit after each non-empty
     * page. dgcmtislast stops scroll loads until a refresh, a new dialog or a sent comment resets
     * it.
     */
    public boolean dgcmtislast = false;
    public int dgcmtlimit = 10;
    public int dgcmtoffset = 0;

    /**
     * Same paging state for the like list, advanced by loaddatalike.
     */
    public boolean dglikeislast = false;
    public int dglikelimit = 10;
    public int dglikeoffset = 0;

    private Dialog addcomment;


    /**
     * Loads one page of likes (accesstype "like", filtered by reacttype) into dglikereadapter.
     * swipelike, dglikereadapter and the likedolike views must already be bound, since this method
     * only reads them. calltime "first" marks the first page, and only that page decides whether
     * the empty-list views show.
     */
    private void loaddatalike(final int lim, final int off, final String calltime, final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position, final String reacttype) {

        final StringRequest sr = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipelike.setRefreshing(false);

                Log.d("Response post", response.toString());
                // An empty body means there are no more rows, so the page is marked last and the
                // offset stays where it is.
                if (!response.equals("")) {
                    dglikeislast = false;
                    // The offset grows by the full limit whenever the body is non-empty, e.g. 0,
                    // 10, 20 with limit 10. It does so even if fewer rows came back or parsing
                    // fails below.
                    dglikeoffset = dglikelimit + dglikeoffset;
                    try {
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject obj = jArr.getJSONObject(i);
                            // getString throws if a key is missing. The catch then ends the loop,
                            // and rows already added stay in the list.
                            String oriid = obj.getString("oriid");
                            String oripostid = obj.getString("oripostid");
                            String usrtype = obj.getString("usrtype");
                            String userid = obj.getString("userid");
                            String time = obj.getString("time");
                            String text = obj.getString("text");
                            String username = obj.getString("username");
                            String userpropic = obj.getString("userpropic");
                            String userpropiclg = obj.getString("userpropiclg");
                            String myuserid = obj.getString("myuserid");
                            likecommentshare lst = new likecommentshare(oriid, oripostid, usrtype, userid, time, text, username, userpropic, userpropiclg, myuserid);
                            //add data
                            dglikereadapter.add(lst);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dglikeislast = true;
                }

                // Only the first page decides the empty state. A later empty page just ends paging
                // without showing it.
                if (calltime.equals("first")) {
                    swipelike.setRefreshing(false);
                    // set visibility of no user data detail here
                    if (response.equals("")) {
                        likedoliketext.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl58"));
                        likedoliketext.setVisibility(View.VISIBLE);
                        likedolikeimage.setVisibility(View.VISIBLE);
                    } else {
                        likedolikeimage.setVisibility(View.GONE);
                        likedoliketext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;

                // Runs after every successful response, empty or not, but never after an error.
                // The oripostid passed here is the method parameter, not the per-row value read in
                // the loop.
                loaduihandle(oripostid, actvusercode, actvusertype, holder, position);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipelike.setRefreshing(false);
                        // An error counts as the last page, so scrolling will not try again until
                        // the list is reset.
                        dglikeislast = true;
                        if (calltime.equals("first")) {
                            swipelike.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                //like and comment condition
                params.put("accesstype", "like");
                params.put("reacttype", reacttype);

                return params;
            }

        };
        // Each attempt waits up to 50000 ms (50 s) before timing out.
        sr.setRetryPolicy(new RetryPolicy() {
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
        //Adding the string request to the queue
        swipelike.setRefreshing(true);
        // Clears the whole cache of the shared queue before every request, not only entries for
        // this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);

    }


    /**
     * Opens the share/comment screen for the post at position. Both counts are sent as "0", and
     * the post's privacy decides whether sharing is offered there.
     */
    private void sharecommentload(int position) {
        /*
         * here actvuser type and user id is current login user
         * postuser is post id person
         * sh is shared person in post i.e any user share anyone post*/
        String isloadshare = "no";


        final post hv = postList.get(position);
        final String actvusertypev = this.actvusertype;//actvuser == sharer
        final String actvuseridv = hv.getmyuserid();// actvuser == sharer

        final String poststypev = hv.getpostusrtype();// postuser is main user
        final String postsuseridv = hv.getpostuserid();//postuser is main user


        final String shposttypev = hv.getshpostusrtype();//sh is the person who upload/share orginal post
        final String shpostuseridv = hv.getshpostuserid();


        // "yes" if the post belongs to the logged in user
        String ismypostfinal = "no";
        // Both the user type and the user id must match. A match on the id alone is not enough.
        if (actvusertypev.equals(poststypev) && actvuseridv.equals(postsuseridv)) {

            ismypostfinal = "yes";
        }


        // isloadshare is "yes" only when the comment count is exactly the string "0".
        if (hv.gettotalcomment().equals("0")) {
            isloadshare = "yes";

        }


        final String oripostid = hv.getoripostid();
        // getprivacyid must not return null, or the equals checks below throw.
        final String  staticprivacy=hv.getprivacyid();


        Intent i = new Intent(mCtx, share_comment_act.class);

        i.putExtra("sellangcode", sellangcode);

        i.putExtra("usercode", userseccode);
        i.putExtra("actvusercode", actvusercode);
        i.putExtra("actvusertype", actvusertype);
        i.putExtra("actvusername", actvusername);
        i.putExtra("profileusrname", profileusrname);

        i.putExtra("totalcount", "0");
        i.putExtra("totalcountmsg", "0");


        i.putExtra("oripostid", oripostid);
        // privacy "0" and "1" hide the share option
        if(staticprivacy.equals("0")||staticprivacy.equals("1")){
            i.putExtra("stsshareshow", "no");
        }else{
            i.putExtra("stsshareshow", "yes");
        }

        i.putExtra("ismypostfinal",ismypostfinal);
        i.putExtra("isloadshare",isloadshare);
        mCtx.startActivity(i);
    }


    /**
     * Builds and shows a full-screen comment dialog for the post at positionv, then loads its
     * first page of comments. Each call replaces the addcomment field with a new Dialog.
     */
    private void commentmdload(final PostViewHolder holderv, final int positionv) {
        //define the comment dialog and their layout and data
        final String oripostid;
        final post hv = postList.get(positionv);
        final String actvusertypev = this.actvusertype;//actvuser == sharer
        final String actvuseridv = hv.getmyuserid();// actvuser == sharer


        final String poststypev = hv.getpostusrtype();// postuser is main user
        final String postsuseridv = hv.getpostuserid();//postuser is main user

        final String shposttypev = hv.getshpostusrtype();//sh is the person who upload/share orginal post
        final String shpostuseridv = hv.getshpostuserid();

        final String ismypostfinal = actvusertypev.equals(poststypev) && actvuseridv.equals(postsuseridv) ? "yes" : "no";

        addcomment = new Dialog(mCtx, R.style.AppTheme);
        addcomment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addcomment.setContentView(R.layout.dialog_comment);
        addcomment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addcomment.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        // Touching outside the dialog does not dismiss it.
        addcomment.setCanceledOnTouchOutside(false);
        addcomment.show();

        oripostid = hv.getoripostid();

        // views shown when there are no comments
        cmtdocommentimage = (ImageView) addcomment.findViewById(R.id.cmtdocommentimage);
        cmtdocommenttext = (TextView) addcomment.findViewById(R.id.cmtdocommenttext);

        //comment show code
        dgcmtmSwipeRefreshLayout = (SwipyRefreshLayout) addcomment.findViewById(R.id.swipecomment);
        // With the reversed layout below, item 0 sits at the bottom, so pulling from the bottom
        // edge reloads from the first page.
        dgcmtmSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        dgcmtrecyclerView = (RecyclerView) addcomment.findViewById(R.id.recyclerViewcmt);
        dgcmtrecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        // Reversed, so the first comments loaded sit at the bottom and later pages stack above
        // them.
        layoutManager.setReverseLayout(true);
        dgcmtrecyclerView.setLayoutManager(layoutManager);
        dgcmtrecyclerView.setItemAnimator(new DefaultItemAnimator());
        //reset and initialize the data
        dgcmtislast = false;
        islodingdatapost = false;
        // A fresh list and adapter for each dialog, so rows from an earlier post are never shown.
        dgcmtcommentList = new ArrayList<>();
        dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
        dgcmtrecyclerView.setAdapter(dgcmtreadapter);
        // set orginal  view reset
        cmtdocommentimage.setVisibility(View.GONE);
        cmtdocommenttext.setVisibility(View.GONE);
        dgcmtlimit = 10;
        dgcmtoffset = 0;
        loaddatacomment(dgcmtlimit, dgcmtoffset, "first", oripostid, this.actvusercode, this.actvusertype, holderv, positionv);
        dgcmtmSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                dgcmtislast = false;
                islodingdatapost = false;
                // Refresh builds a new list and adapter and restarts from offset 0, rather than
                // clearing the old adapter.
                dgcmtcommentList = new ArrayList<>();

                dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
                dgcmtrecyclerView.setAdapter(dgcmtreadapter);
                dgcmtlimit = 10;
                dgcmtoffset = 0;

                loaddatacomment(dgcmtlimit, dgcmtoffset, "first", oripostid, actvusercode, actvusertype, holderv, positionv);
            }
        });
        //recycler view listner
        dgcmtrecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // load the next page when scrolled to the bottom
                if (!dgcmtislast && !islodingdatapost) {
                    // Set before the request, so repeated bottom-scroll callbacks do not start a
                    // second load of the same offset.
                    islodingdatapost = true;
                    loaddatacomment(dgcmtlimit, dgcmtoffset, "second", oripostid, actvusercode, actvusertype, holderv, positionv);
                }

            }
        });

        //comment layout
        diatxtcomment1 = (TextInputEditText) addcomment.findViewById(R.id.diatxtcomment1);

        final TextInputLayout diatxtcomment = (TextInputLayout) addcomment.findViewById(R.id.diatxtcomment);

        //set text in the selected language
        diatxtcomment.setHint(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl59"));

        sendcomment = (ImageButton) addcomment.findViewById(R.id.sendcomment);
        final String finalOripostid = oripostid;
        sendcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input counts as empty.
                String commenttxt = diatxtcomment1.getText().toString().trim();


                if (commenttxt.equals("") || commenttxt.trim().isEmpty()) {
                    String msg=((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl60");
                    MessageBox(msg);
                    diatxtcomment1.requestFocus();
                } else if (commenttxt != null && commenttxt.length() > 4999) {
                    String msg=((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl61");
                    MessageBox(msg);
                    diatxtcomment1.requestFocus();
                } else {
                    //set data share prameter
                    final String posttype = hv.getposttype();
                    final String posttext = hv.getposttext();
                    final String filename = hv.getfilename();
                    final String posttime = hv.getposttime();
                    final String privacyid = hv.getprivacyid();
                    final String postusrtype = hv.getpostusrtype();
                    final String postuserid = hv.getpostuserid();
                   final  String istagged= hv.getistagged();// check tag or not

                    commenthandlervolley(posttype,
                            posttext,
                            filename,
                            posttime,
                            privacyid,
                            postusrtype,
                            postuserid,
                            commenttxt, finalOripostid, actvusercode, actvusertype, holderv, positionv, ismypostfinal,istagged);
                }
            }
        });
    }


    /**
     * Posts commenttxt for postid to dgcmturladd together with the post's details. The loading
     * indicator covers the request.
     */
    private void commenthandlervolley(final String shposttype,
                                      final String shposttext,
                                      final String shfilename,
                                      final String shposttime,
                                      final String shprivacyid,
                                      final String shpostusrtype,
                                      final String shpostuserid,
                                      final String commenttxt,
                                      final String postid,
                                      final String actvusercode,
                                      final String actvusertype,
                                      final PostViewHolder holderv, final int positionv, final String ismypostfinal, final String istagged) {
        final StringRequest sr = new StringRequest(Request.Method.POST, dgcmturladd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                //stop the loading ui handle

                stoploading();
                // Any response body, not only "success", clears the input and reloads the comments
                // from offset 0.
                if (response.equals("success")) {
                    // nothing extra is done on success
                }
                // clear the comment edit text
                diatxtcomment1.setText("");
                dgcmtcommentList = new ArrayList<>();
                dgcmtreadapter = new AdapterLikeCommentShare("comment", mCtx, dgcmtcommentList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, ismypostfinal);
                dgcmtrecyclerView.setAdapter(dgcmtreadapter);
                // reload the comments from the start

                dgcmtlimit = 10;
                dgcmtoffset = 0;
                loaddatacomment(dgcmtlimit, dgcmtoffset, "first", postid, actvusercode, actvusertype, holderv, positionv);
            }
        },
                new Response.ErrorListener() {
                    // On error only the loading indicator stops, and the typed text stays in the
                    // box.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //stop the loading ui handle
                        stoploading();
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("commenttxt", commenttxt);
                params.put("postid", postid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                // add share tag
                params.put("shposttype", shposttype);
                params.put("shposttext", shposttext);
                params.put("shfilename", shfilename);
                params.put("shposttime", shposttime);
                params.put("shprivacyid", shprivacyid);
                params.put("shpostusrtype", shpostusrtype);
                params.put("shpostuserid", shpostuserid);
                //tag
                params.put("istagged", istagged);
                return params;
            }

        };
        sr.setRetryPolicy(new RetryPolicy() {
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


        //Adding the string request to the queue
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);


    }


    /**
     * Loads one page of comments into dgcmtreadapter. It follows the same rules as loaddatalike,
     * but with accesstype "comment", no reacttype, and the dialog's swipe layout and empty-state
     * views.
     */
    private void loaddatacomment(final int lim, final int off, final String calltime, final String oripostid, final String actvusercode, final String actvusertype, final PostViewHolder holder, final int position) {

        final StringRequest sr = new StringRequest(Request.Method.POST, dgloadusrurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dgcmtmSwipeRefreshLayout.setRefreshing(false);

                Log.d("Response post", response.toString());
                // An empty body marks the last page and leaves the offset unchanged.
                if (!response.equals("")) {
                    dgcmtislast = false;
                    // For example, offset 0 becomes 10 after the first non-empty page. This
                    // happens even when fewer than dgcmtlimit rows arrive.
                    dgcmtoffset = dgcmtlimit + dgcmtoffset;
                    try {
                        JSONArray jArr = new JSONArray(response);
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject obj = jArr.getJSONObject(i);
                            String oriid = obj.getString("oriid");
                            String oripostid = obj.getString("oripostid");
                            String usrtype = obj.getString("usrtype");
                            String userid = obj.getString("userid");
                            String time = obj.getString("time");
                            String text = obj.getString("text");
                            String username = obj.getString("username");
                            String userpropic = obj.getString("userpropic");
                            String userpropiclg = obj.getString("userpropiclg");
                            String myuserid = obj.getString("myuserid");
                            likecommentshare lst = new likecommentshare(oriid, oripostid, usrtype, userid, time, text, username, userpropic, userpropiclg, myuserid);
                            //add data
                            dgcmtreadapter.add(lst);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dgcmtislast = true;
                }

                // Only the first page can show the "no comments" views.
                if (calltime.equals("first")) {
                    dgcmtmSwipeRefreshLayout.setRefreshing(false);
                    // set visibility of no user data detail here
                    if (response.equals("")) {
                        cmtdocommenttext.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl62"));
                        cmtdocommenttext.setVisibility(View.VISIBLE);
                        cmtdocommentimage.setVisibility(View.VISIBLE);
                    } else {
                        cmtdocommentimage.setVisibility(View.GONE);
                        cmtdocommenttext.setVisibility(View.GONE);
                    }
                }
                islodingdatapost = false;

                // Called after every successful response; the oripostid passed is the method
                // parameter, not the loop's per-row value.
                loaduihandle(oripostid, actvusercode, actvusertype, holder, position);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dgcmtmSwipeRefreshLayout.setRefreshing(false);
                        // An error ends paging until the dialog is refreshed or reopened.
                        dgcmtislast = true;
                        if (calltime.equals("first")) {
                            dgcmtmSwipeRefreshLayout.setRefreshing(false);
                        }
                        islodingdatapost = false;
                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("oripostid", oripostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                //like and comment condition
                params.put("accesstype", "comment");

                return params;
            }

        };
        sr.setRetryPolicy(new RetryPolicy() {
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
        //Adding the string request to the queue
        dgcmtmSwipeRefreshLayout.setRefreshing(true);
        volleyqueue.getCache().clear();
        volleyqueue.add(sr);

    }


}

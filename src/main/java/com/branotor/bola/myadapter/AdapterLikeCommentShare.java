/*
 * Shows a list of likecommentshare rows in a RecyclerView and lets the user act on each one, with
 * the row kind chosen by ccaalltype (comment, share, tag or edited post). onBindViewHolder fills a
 * card with name, avatar, relative time and collapsible text, and wires its taps. The avatar or
 * name opens the profile activity through loadprofile, the overflow menu leads through a confirm
 * dialog to deletepost or reportpost, and the tag button leads to removetag. Each of those three
 * posts a form to an endpoint built in the constructor through the app's shared Volley queue,
 * between showloading and stoploading on the one ProgressDialog. Delete and tag removal then drop
 * the row from the list.
 */
package com.branotor.bola.myadapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.likecommentshare;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.profile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the row list it is given by reference, so add and the delete and untag callbacks change
 * the caller's list as well as the display.
 */
public class AdapterLikeCommentShare extends RecyclerView.Adapter<AdapterLikeCommentShare.LikeViewHolder> {

    private Context mCtx;
    private List<likecommentshare> likeshowList;
    private String userseccode;
    /**
     * Static, so every instance shares it and each new adapter overwrites the value the others
     * pass on to the profile screen.
     */
    public static String sellangcode;
    /**
     * When ismypost is "yes", the delete option and the tag button are shown for every row,
     * whoever wrote it.
     */
    public String actvusercode, actvusertype,actvusername,profileusrname,ismypost;
    /**
     * Compared against "comment", "share", "tag", "editedpost" and "yes" to pick which controls a
     * row shows and which type the requests send.
     */
    public String ccaalltype;
    private RequestQueue volleyqueue;
    String deleteposturl,reportposturl,removeposttag;
    /**
     * One dialog serves every request, so showloading and stoploading always act on the same
     * window.
     */
    private ProgressDialog loaddialog;

    /**
     * The application object must be an app_alwaysrun, because the constructor casts to it to
     * reach the queue.
     */
    public AdapterLikeCommentShare(String ccaalltype,Context mCtx, List<likecommentshare> likeshowList, String userseccode, String sellnglod,
                                   String actvusercode, String actvusertype,String actvusername, String profileusrname,String ismypost) {
        this.ccaalltype = ccaalltype;
        this.mCtx = mCtx;
        this.likeshowList = likeshowList;
        this.userseccode = userseccode;
        this.sellangcode = sellnglod;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.ismypost = ismypost;
        // Built from the adapter's context, because a ProgressDialog needs a context that can show
        // windows.
        this.loaddialog = new ProgressDialog(this.mCtx);//progress loader
        // Requests go through the app's shared request queue.
        this.volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();
        // Each endpoint is the urlapi string resource with a script name appended.
        this.deleteposturl = mCtx.getString(R.string.urlapi) + "Delete_Content.php";
        this.reportposturl = mCtx.getString(R.string.urlapi) + "Report_Content.php";
        this.removeposttag = mCtx.getString(R.string.urlapi) + "Remove_Post_Tag.php";
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_like_comment_share, parent, false);
        LikeViewHolder vhs = new LikeViewHolder(view);
        return vhs;
    }

    @Override
    public void onBindViewHolder(final LikeViewHolder holder, final int position) {
        // The fields are read once per bind and captured as finals by the click listeners below.
        final likecommentshare likeshowlist = likeshowList.get(position);
        final String likerusrtype = likeshowlist.getusrtype();
        final String likerusrid = likeshowlist.getuserid();
        final String posttime = likeshowlist.gettime();
        final String posttext = likeshowlist.gettext();
        final String lofiuserusername = likeshowlist.getusername();
        final String propicname = likeshowlist.getuserpropic();

        holder.likeusername.setText(lofiuserusername);
        String feedurl = mCtx.getString(R.string.urlapiprofpic) + propicname;

        // An empty text hides both the text and its toggle, so share or tag rows without a message
        // show only the header.
        if(posttext.equals("")){
            holder.commenttext.setVisibility(View.GONE);
            holder.button_toggle_cmt.setVisibility(View.GONE);
        }else{
            holder.commenttext.setVisibility(View.VISIBLE);
            // Resets the line limit, because a recycled holder may still carry the 5-line limit
            // from an earlier long row.
            holder.commenttext.setMaxLines(Integer.MAX_VALUE);
            holder.button_toggle_cmt.setVisibility(View.GONE);
            holder.commenttext.setText(posttext);
            // long texts are collapsed behind a read more toggle
            int newlines = StringUtils.countMatches(posttext, "\n");
            // A text longer than 300 characters or with more than 10 line breaks is collapsed. For
            // example, 250 characters with 12 newlines shows 5 lines and a read-more button, while
            // 300 characters with 10 newlines shows in full.
            if(posttext.length() >300 || newlines > 10) {
                String pmmorecmt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                holder.button_toggle_cmt.setText(pmmorecmt);
                holder.commenttext.setMaxLines(5);
                holder.button_toggle_cmt.setVisibility(View.VISIBLE);

                holder.commenttext.setAnimationDuration(750L);
                // set interpolators for both expanding and collapsing animations
                holder.commenttext.setInterpolator(new OvershootInterpolator());

                // and set them separately
                holder.commenttext.setExpandInterpolator(new OvershootInterpolator());
                holder.commenttext.setCollapseInterpolator(new OvershootInterpolator());
                holder.button_toggle_cmt.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.button_toggle_cmt.setText(holder.commenttext.isExpanded() ? "more" : "less");
                        holder.commenttext.toggle();
                    }
                });
                // The toggle swaps between the localized readmore and readless labels according to
                // whether the text is expanded.
                holder.button_toggle_cmt.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.commenttext.isExpanded())
                        {
                            holder.commenttext.collapse();
                            String pmmore = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore");
                            holder.button_toggle_cmt.setText(pmmore);
                        } else {
                            holder.commenttext.expand();
                            String pmless = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless");
                            holder.button_toggle_cmt.setText(pmless);
                        }
                    }
                });
            }
        }

        // Stays 0 when the time is null or doesn't match the yyyy-MM-dd HH:mm:ss pattern, so such
        // rows show a relative time measured from the epoch.
        long timecomntmlg = 0;
        if (posttime!=null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(posttime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) timecomntmlg = date.getTime();
        }

        // Within a week this gives relative wording down to seconds, such as minutes or days ago
        // plus the clock time. Older items show an abbreviated date instead.
        String mDisplayDate = DateUtils.getRelativeDateTimeString(mCtx, timecomntmlg, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
        holder.liketimestamp.setText(mDisplayDate);


        // Shows the account icon while the image loads and if it fails, and crops the result to a
        // circle.
        Picasso.with(mCtx)
                .load(feedurl)
                .error(R.drawable.ic_account_circle_black_24dp)
                .placeholder(R.drawable.ic_account_circle_black_24dp)
                .transform(new CircleTransform())
                .into(holder.likepropic);

        // The position is captured at bind time. After a removal, notifyItemRangeChanged makes the
        // later rows rebind so their listeners get the shifted positions.
        holder.likepropic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });

        holder.likeusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });
        holder.card_popup_menu_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any ccaalltype other than comment or share leaves the label empty, so the menu
                // titles begin with " : ".
                String showcard = "";
                if(ccaalltype.equals("comment")){ showcard = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("comment");}
                if(ccaalltype.equals("share")){ showcard = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("post");}
                PopupMenu popup = new PopupMenu(mCtx, holder.card_popup_menu_comment);
                popup.inflate(R.menu.menu_post);
                MenuItem deletepost_menu = popup.getMenu().findItem(R.id.postdelete);
                MenuItem reportpost_menu = popup.getMenu().findItem(R.id.postreport);
                MenuItem hidepost_menu = popup.getMenu().findItem(R.id.posthide);
                deletepost_menu.setTitle(showcard+" : "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl5"));
                reportpost_menu.setTitle(showcard+" : "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl6"));
                // Re-reads the row when the menu opens rather than at bind time.
                likecommentshare likeshowlist = likeshowList.get(position);
                final String myrusertype = actvusertype;
                final String myruserid = likeshowlist.getmyuserid();
                final String oriuserusertype = likeshowlist.getusrtype();
                final String oriuserid = likeshowlist.getuserid();
                final String oripostid = likeshowlist.getoriid();
                //check if post is mine display delete option
                if((myrusertype.equals(oriuserusertype) && myruserid.equals(oriuserid)) || (ismypost.equals("yes"))) {
                    deletepost_menu.setVisible(true);
                    reportpost_menu.setVisible(true);
                    hidepost_menu.setVisible(false);
                }else{
                    deletepost_menu.setVisible(false);
                    reportpost_menu.setVisible(true);
                    hidepost_menu.setVisible(false);
                }

                // The label is copied into a final so the menu listener can use it.
                final String finalShowcard = showcard;
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.postdelete:
                                 AlertDialog.Builder builder2 = new AlertDialog.Builder(mCtx);
                                    String plwt = finalShowcard+" "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl7");
                                    String yesbtnt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                    String nobtnt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");

                                    builder2.setMessage(plwt);
                                    builder2.setPositiveButton(yesbtnt,
                                            new DialogInterface.OnClickListener() {
                                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The request is sent only after the user confirms.
                                                    // The No button just closes the dialog.
                                                    deletepost(oripostid,position);
                                                }
                                            });
                                            builder2.setNegativeButton(nobtnt,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                    builder2.show();

                                return true;
                            case  R.id.postreport:

                                AlertDialog.Builder builder3 = new AlertDialog.Builder(mCtx);
                                String plwt1 = finalShowcard+" "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl8");
                                String yesbtnt1 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                String nobtnt1 = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");

                                builder3.setMessage(plwt1);
                                builder3.setPositiveButton(yesbtnt1,
                                        new DialogInterface.OnClickListener() {
                                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Reports the item by its original id. The row stays
                                                // in the list.
                                                reportpost(oripostid);
                                            }
                                        });
                                builder3.setNegativeButton(nobtnt1,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                builder3.show();

                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();//showing popup menu
            }
        });
        // Tag rows get a remove button, shown under the same ownership rule as the delete menu
        // item. Visibility is set on every bind because holders are recycled.
        if(ccaalltype.equals("tag")) {
            likecommentshare likeshowlist2 = likeshowList.get(position);
            final String myrusertype2 = actvusertype;
            final String myruserid2 = likeshowlist2.getmyuserid();
            final String oriuserusertype2 = likeshowlist2.getusrtype();
            final String oriuserid2 = likeshowlist2.getuserid();
            final String oripostid2 = likeshowlist2.getoriid();
            final String oripostidoftag2 = likeshowlist2.getoripostid();

            //check if post is mine display delete option
            if ((myrusertype2.equals(oriuserusertype2) && myruserid2.equals(oriuserid2)) || (ismypost.equals("yes"))) {
                holder.tagblock.setVisibility(View.VISIBLE);
            } else {
                holder.tagblock.setVisibility(View.GONE);
            }

            holder.tagblock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(mCtx);
                    String plwt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl9");
                    String yesbtnt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                    String nobtnt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");

                    builder2.setMessage(plwt);
                    builder2.setPositiveButton(yesbtnt,
                            new DialogInterface.OnClickListener() {
                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends both the row's original id and the id of the tagged
                                    // post.
                                    removetag(oripostid2,position,oripostidoftag2);
                                }
                            });
                    builder2.setNegativeButton(nobtnt,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder2.show();
                }
            });
        }
        // INVISIBLE keeps the avatar's space, so the text stays aligned while the name is removed
        // entirely.
        if(ccaalltype.equals("editedpost")) {
            holder.likeusername.setVisibility(View.GONE);
            holder.likepropic.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts unld, the original id and, for comment or share lists only, a type. On any successful
     * response the row at the captured position is removed.
     */
    private void deletepost(final String oripostid,final int position) {
        String aceptrsp = this.deleteposturl;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, aceptrsp, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                likeshowList.remove(position);
                notifyItemRemoved(position);
                // Rebinding the rows after the removed one refreshes the positions their click
                // listeners captured.
                notifyItemRangeChanged(position, likeshowList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        })
        {
            // Volley calls getParams when it sends the request, so ccaalltype is read at that
            // moment. Other kinds send no type parameter.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("oripostid", oripostid);

                if(ccaalltype.equals("comment")) {params.put("type", "comment");}
                if(ccaalltype.equals("share")) {
                    params.put("type", "post");
                }
                return params;
            }

        };
        // Each attempt waits up to 50000 ms. Because retry rethrows the error, a failure goes
        // straight to the error listener with no further attempt.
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
                throw error;
            }
        });
        // The dialog is shown before queuing, and both listeners dismiss it, so a success or a
        // failure unblocks the screen.
        showloading();
        // This empties the whole cache of the shared queue, not only the entry for this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
    /**
     * Sends the same fields as a delete plus the active user's code and type. On success it shows
     * a non-cancellable acknowledgement dialog and leaves the list unchanged.
     */
    private void reportpost(final String oripostid) {
        String aceptrsp = this.reportposturl;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, aceptrsp, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();

                String plwt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl10");
                String yesbtnt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");

                AlertDialog.Builder builder2 = new AlertDialog.Builder(mCtx);
                builder2.setMessage(plwt);
                builder2.setPositiveButton(yesbtnt,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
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
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("oripostid", oripostid);
                if(ccaalltype.equals("comment")) {params.put("type", "comment");}
                if(ccaalltype.equals("share")) {params.put("type", "post");}
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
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
                throw error;
            }
        });
        showloading();
        // As in deletepost, this clears the whole shared cache before queuing.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
    /**
     * Posts the tag's id as posttagid together with the original id. On success it drops the row
     * the same way deletepost does.
     */
    private void removetag(final String oripostid, final int position,final String oripostidoftag2) {
        String aceptrsp = this.removeposttag;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, aceptrsp, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                stoploading();
                likeshowList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, likeshowList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("posttagid", oripostidoftag2);
                params.put("oripostid", oripostid);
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
                throw error;
            }
        });
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
    /**
     * The dialog is indeterminate and can't be cancelled, so only stoploading closes it.
     */
    protected void showloading() {
        String plwt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("pleasewait");
        this.loaddialog.setMessage(plwt);
        this.loaddialog.setIndeterminate(true);
        this.loaddialog.setCancelable(false);
        this.loaddialog.show();
    }
    protected void stoploading(){
        this.loaddialog.dismiss(); //for progress loader
    }
    /**
     * Opens the profile activity for the row's author and passes the active session fields through
     * as extras.
     */
    private void loadprofile(int position){
        likecommentshare likeshowlist = likeshowList.get(position);
        final String myusertype = actvusertype;
        final String myuserid = likeshowlist.getmyuserid();
        final String postownertpe = likeshowlist.getusrtype();
        final String postownerid = likeshowlist.getuserid();
        final String postownerusername = likeshowlist.getusername();
        final String lofiuserpropic = likeshowlist.getuserpropiclg();

        Intent profile_in = new Intent(mCtx, profile.class);
        profile_in.putExtra("sellangcode", sellangcode);
        profile_in.putExtra("usercode", userseccode);
        profile_in.putExtra("actvusercode", actvusercode);
        profile_in.putExtra("actvusertype", actvusertype);
        profile_in.putExtra("actvusername", actvusername);
        profile_in.putExtra("profileusrname", profileusrname);
        profile_in.putExtra("totalcount", "0");
        profile_in.putExtra("totalcountmsg","0");

        // myprofile is used only when both the type and the id match the active user. Otherwise
        // the screen opens as another user's profile.
        if((myusertype.equals(postownertpe) && myuserid.equals(postownerid))) {
            profile_in.putExtra("calltypedt", "myprofile");
        }else{
            profile_in.putExtra("calltypedt", "userprofile");
        }
        // Uses the large picture field, whereas the card itself loads the small one.
        profile_in.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + lofiuserpropic);
        profile_in.putExtra("actprousername", postownerusername); // <-- user username
        // Always "0". The profile is identified by profileusrid and profileusrtype instead.
        profile_in.putExtra("profileusrcode", "0"); // <-- user usercode
        profile_in.putExtra("profileusrid", postownerid); // <-- user id not usercode
        profile_in.putExtra("profileusrtype", postownertpe);
        mCtx.startActivity(profile_in);
    }
    @Override
    public int getItemCount() {
        return likeshowList.size();
    }

    /**
     * Appends the row and notifies only the new last index. For example, going from 3 rows to 4
     * inserts at index 3.
     */
    public void add(likecommentshare r) {
        likeshowList.add(r);
        notifyItemInserted(likeshowList.size() - 1);
    }

    /**
     * An inner class, so it reads the adapter's ccaalltype and mCtx while views are being created.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        TextView likeusername,liketimestamp,button_toggle_cmt;
        ImageView likepropic;
        ExpandableTextView commenttext;
        ImageButton card_popup_menu_comment;
        Button tagblock;
        public LikeViewHolder(View itemView) {
            super(itemView);
            likeusername = (TextView) itemView.findViewById(R.id.commentusername);
            liketimestamp = (TextView) itemView.findViewById(R.id.commenttimestamp);
            likepropic = (ImageView) itemView.findViewById(R.id.commentpropic);
            commenttext = (ExpandableTextView) itemView.findViewById(R.id.commenttext);
            button_toggle_cmt = (TextView) itemView.findViewById(R.id.button_toggle_cmt);
            card_popup_menu_comment = (ImageButton) itemView.findViewById(R.id.card_popup_menu_comment);


            // The overflow button appears only for the "yes", "comment" and "share" kinds.
            if(ccaalltype.equals("yes") || ccaalltype.equals("comment") || ccaalltype.equals("share")) {
                card_popup_menu_comment.setVisibility(View.VISIBLE);
            }else{
                card_popup_menu_comment.setVisibility(View.GONE);
            }

            //tag div
            tagblock = (Button) itemView.findViewById(R.id.tagblock);
            // The button text is set once at creation from the lbl11 entry. onBindViewHolder later
            // changes only its visibility.
            if(ccaalltype.equals("tag")) {
                String remmst = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl11");
                tagblock.setText(remmst);
                tagblock.setVisibility(View.VISIBLE);
            }else{
                tagblock.setVisibility(View.GONE);
                tagblock.setText("");
            }
        }
    }
}

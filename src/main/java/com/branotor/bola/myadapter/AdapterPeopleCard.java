/*
 * Binds a list of peopleconnection rows to cards that show a person or page with friend, follow,
 * message and more-menu controls, or, depending on horiId, accept/delete or unblock buttons.
 * onBindViewHolder fills the fixed parts of each card and wires every click, and loaduserprofileUI
 * draws the control states from the row's string flags ("1" or "0"). Friend, follow, block,
 * accept, delete and unblock clicks go through makeactionconn, which snapshots the flags into
 * prevflags, may ask for confirmation, writes the new flags into the list and calls
 * makeuserconnection to POST them. On success the card is redrawn or removed; on any other reply
 * or on error, restoreflags puts the snapshot back. Reporting, chat, profile and mutual-friend
 * clicks take separate paths that either POST a report or start an activity.
 */
package com.branotor.bola.myadapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.peopleconnection;
import com.branotor.bola.msg_chat;
import com.branotor.bola.mutual_friend;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.profile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the list it was given and changes it in place. Every method looks rows up by adapter
 * position, so the list order must match what is on screen.
 */
public class AdapterPeopleCard extends RecyclerView.Adapter<AdapterPeopleCard.PeopleHolder> {
    /**
     * Used to inflate dialogs, start activities and reach the application object. That object's
     * class must be app_alwaysrun, or the casts used throughout fail.
     */
    private Context mCtx;

    /**
     * The caller's own list object, so the add, set and remove calls here change the caller's list
     * as well.
     */
    private List<peopleconnection> peoconnList;
    /**
     * Forwarded only as the "usercode" extra to the activities this adapter starts; no POST sends
     * it.
     */
    private String userseccode;
    /**
     * The signed-in account. actvusercode and actvusertype go into every POST, and actvusertype
     * also decides whether a row is the user's own profile. horiId picks which control group each
     * card shows in PeopleHolder.
     */
    public String actvusercode,actvusertype,actvusername,profileusrname,horiId;
    /**
     * Static, so each new adapter overwrites the value that every instance reads when it builds
     * intents.
     */
    public static String sellangcode;

    /**
     * Stores the session values, creates the single loading dialog and takes the app-wide Volley
     * queue. Both endpoint URLs are the urlapi string resource plus a script name, resolved once
     * here.
     */
    public AdapterPeopleCard(Context mCtx, List<peopleconnection> peoconnList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String horiId) {
        this.mCtx = mCtx;
        this.peoconnList = peoconnList;

        this.userseccode = userseccode;
        this.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;

        this.profileusrname = profileusrname;
        this.horiId = horiId;

        // One dialog instance, reused by showloading and stoploading for both POST paths.
        loaddialog = new ProgressDialog(mCtx);
        volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();

        makeconnectionurl= (mCtx.getString(R.string.urlapi))+"People_Connection_Action.php";
        reportposturl= (mCtx.getString(R.string.urlapi))+"Report_Content.php";

    }

    /**
     * Every row uses the same card layout and viewType is ignored; which control group is visible
     * is fixed per holder by horiId when the holder is built.
     */
    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_people_connection, parent, false);
        return new PeopleHolder(view);
    }

    /**
     * Runs on every bind, including for recycled holders, so it resets text and images and
     * replaces each listener. The listeners capture this bind's holder and position.
     */
    @Override
    public void onBindViewHolder(final PeopleHolder holder, final int position) {
        final peopleconnection pc = peoconnList.get(position);

        final String isreceived = pc.getisreceived();
        final String totalmutual = pc.gettotalmutual();
        final String joinsince = pc.getjoinsince();
        final String extrainfo = pc.getextrainfo();
        final String frdusrtype = pc.getfrdusrtype();
        final String frduserid = pc.getfrduserid();
        final String issent = pc.getissent();
        final String isfriend = pc.getisfriend();
        final String isfollow = pc.getisfollow();
        final String isblock = pc.getisblock();
        final String connlimit = pc.getconnlimit();
        final String conntime = pc.getconntime();
        final String username = pc.getusername();
        final String userpropic = pc.getuserpropic();
        final String userpropiclg = pc.getuserpropiclg();
        final String myuserid = pc.getmyuserid();

        holder.peoconnusername.setText(username);
        // The picture fallback and the type label depend on whether the row's type is exactly
        // "User". Any other value gets the account-balance icon and the "page" label.
        if(frdusrtype.equals("User")){
            // Both Picasso caches are bypassed, so each bind fetches the picture from the network
            // again rather than from memory or disk.
            Picasso.with(mCtx)
                    .load((mCtx.getString(R.string.urlapiprofpic))+userpropic)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_account_circle_black_24dp)
                    .placeholder(R.drawable.ic_account_circle_black_24dp)
                    .transform(new CircleTransform())
                    .into(holder.peoconnpropic);
            holder.peoconnusertype.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("user"));
        }else {
            Picasso.with(mCtx)
                    .load((mCtx.getString(R.string.urlapiprofpic))+userpropic)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_account_balance_black_48dp)
                    .placeholder(R.drawable.ic_account_balance_black_48dp)
                    .transform(new CircleTransform())
                    .into(holder.peoconnpropic);
            holder.peoconnusertype.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("page"));
        }

        // Stays 0 when conntime is null or does not parse with the pattern below, so the label is
        // then computed for the epoch start rather than left blank.
        long timeinmilisec = 0;
        String timecret = "";
        if (conntime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(conntime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                timeinmilisec = date.getTime();
            }
        }

        // A minimum resolution of 1000 ms makes seconds the smallest unit. Times within 7 days
        // come out as a relative phrase plus the clock time, for example about two hours ago with
        // the time; older ones come out as an abbreviated absolute date and time.
        CharSequence relativetime = DateUtils.getRelativeDateTimeString(
                mCtx,
                timeinmilisec,
                1000,
                7 * DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL);
        timecret = relativetime.toString();
        holder.peoconntimestamp.setText(timecret);


        // Draws the button texts and icons with the same method the success handler calls, so a
        // bind and a post-request redraw look the same.
        loaduserprofileUI(holder,position);

        // The picture and the name both open the profile screen.
        holder.peoconnpropic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });

        holder.peoconnusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);

            }
        });


        // The extra-info line (join time or mutual count) opens the mutual friends screen for this
        // row's user. The code and count extras are fixed to "0", so only the id and type identify
        // the other user.
        holder.peoconnextrainfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mCtx, mutual_friend.class);
                it.putExtra("sellangcode", sellangcode);
                it.putExtra("usercode", userseccode);
                it.putExtra("actvusercode", actvusercode);
                it.putExtra("actvusertype", actvusertype);
                it.putExtra("actvusername", actvusername);
                it.putExtra("profileusrname", profileusrname);
                it.putExtra("totalcount","0");
                it.putExtra("totalcountmsg","0");
                it.putExtra("otheruserid",frduserid);
                it.putExtra("otherusercode","0");
                it.putExtra("otherusertype",frdusrtype);
                mCtx.startActivity(it);
            }
        });

        // The image and the text of each control share one action; the string passed to
        // makeactionconn selects the branch.
        holder.frdprfriendimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("friend",holder,position);
            }
        });

        holder.frdprfriendtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("friend",holder,position);
            }
        });


        holder.frdprfollowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("follow",holder,position);

            }
        });

        holder.frdprfollowtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("follow",holder,position);
            }
        });


        // Opens the chat directly; no flags change and no request is sent.
        holder.frdprmessageimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showchting(position);

            }
        });

        holder.frdprmessagetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showchting(position);
            }
        });

        // Passes the row's id and type so that a report can be built without looking the row up
        // again.
        holder.frdprmoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moremenu(holder,position,frduserid,frdusrtype);
            }
        });


        // All three buttons exist in every card, but only the group that horiId made visible in
        // PeopleHolder can be tapped. Each of these actions removes the card on success.
        holder.frdacceptreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("acceptreq",holder,position);
            }
        });

        holder.frddeletereq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("deletereq",holder,position);
            }
        });

        holder.frdunblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeactionconn("unblock",holder,position);
            }
        });

    }

    /**
     * Starts msg_chat for the row at position with the session extras and the row's small picture.
     * calltypedt is "myprofile" only when the row's type equals actvusertype and myuserid equals
     * frduserid; otherwise it is "userprofile".
     */
    public void showchting(int position) {

        peopleconnection pc = peoconnList.get(position);

        final String frdusrtype = pc.getfrdusrtype();
        final String frduserid = pc.getfrduserid();
        final String myuserid = pc.getmyuserid();
        final String userpropic = pc.getuserpropic();
        final String username = pc.getusername();

        Intent it = new Intent(mCtx, msg_chat.class);
        it.putExtra("sellangcode", sellangcode);
        it.putExtra("usercode", userseccode);
        it.putExtra("actvusercode", actvusercode);
        it.putExtra("actvusertype", actvusertype);
        it.putExtra("actvusername", actvusername);
        it.putExtra("profileusrname", profileusrname);
        it.putExtra("totalcount","0");
        it.putExtra("totalcountmsg","0");
        it.putExtra("type","personal");

        if(actvusertype.equals(frdusrtype) && myuserid.equals(frduserid)){
            it.putExtra("calltypedt", "myprofile");
        }else{
            it.putExtra("calltypedt", "userprofile");
        }

        // Sends the small picture here, whereas loadprofile sends userpropiclg.
        it.putExtra("profilepicurl", (mCtx.getString(R.string.urlapiprofpic)) + userpropic);
        it.putExtra("actprousername", username);
        it.putExtra("profileusrcode","0");
        it.putExtra("profileusrid",frduserid);
        // profileusrcode is fixed to "0", so the row is identified only by profileusrid and
        // profileusrtype.
        it.putExtra("profileusrtype",frdusrtype);

        mCtx.startActivity(it);

    }

    /**
     * Shows the profile menu anchored on the card's more icon, with its two titles replaced by
     * localized strings. Block goes through the same confirmation and POST path as the other
     * actions, while report asks first and then posts to the report script. Returning true marks
     * the click as handled; any other item id returns false.
     */
    protected void moremenu(final PeopleHolder holder, final int position, final String profileusrid, final String profileusrtype) {

        PopupMenu morepopupmanu = new PopupMenu(mCtx, holder.frdprmoreinfo);
        morepopupmanu.inflate(R.menu.menu_profile);

        final MenuItem blockprofile = morepopupmanu.getMenu().findItem(R.id.profileblock);
        final MenuItem reportprofile = morepopupmanu.getMenu().findItem(R.id.profilereport);

        blockprofile.setTitle(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl15"));
        reportprofile.setTitle(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl16"));

        morepopupmanu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                int clickedmenuid = item.getItemId();

                // Sent through makeactionconn with the holder and position captured at bind time.
                if (clickedmenuid==R.id.profileblock) {
                    makeactionconn("block",holder,position);
                    return true;
                }

                if (clickedmenuid==R.id.profilereport) {

                    reportprofile(profileusrid, profileusrtype);
                    return true;
                }

                return false;
            }
        });

        morepopupmanu.show();
    }


    /**
     * Report endpoint, set in the constructor.
     */
    String reportposturl;
    /**
     * App-wide queue taken from app_alwaysrun. Both POST paths clear its whole cache before adding
     * a request.
     */
    private RequestQueue volleyqueue;
    private ProgressDialog loaddialog;

    /**
     * Builds the report POST up front but queues it only after the user confirms the lbl18 prompt;
     * choosing no drops it unsent. The reply is logged and the lbl17 notice is shown for any
     * response body, while an error only closes the loading dialog.
     */
    private void reportprofile(final String profileusrid, final String profileusrtype) {

        final StringRequest reportpostvolleyreq = new StringRequest(Request.Method.POST, reportposturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());
                        stoploading();
                        response.equals("success");

                        String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl17");
                        String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("ok");

                        // Not cancelable, so it closes only through its OK button, which does
                        // nothing else.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                        dialog.setMessage(setdata);
                        dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();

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
                // Form fields for the POST body: the reported profile's id goes in oripostid and
                // its type in type, followed by the active account's code and type.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("oripostid", profileusrid);
                params.put("type", profileusrtype);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                return params;
            }

        };

        // Same policy as the connection request: 50 000 ms per attempt, and retry() gives up at
        // once, so a timeout reaches the error listener.
        reportpostvolleyreq.setRetryPolicy(new RetryPolicy() {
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


        String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl18");
        String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
        String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

        AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
        dialog.setMessage(setdata);
        dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialogInterface, int i) {
                showloading();

                // Empties the cache of the app's shared queue before sending.
                volleyqueue.getCache().clear();
                volleyqueue.add(reportpostvolleyreq);

            }
        });
        dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
            }
        });
        dialog.show();

    }


    /**
     * One shared, non-cancelable dialog. Every response and error path calls stoploading.
     */
    protected void showloading() {
        // The message is the "pleasewait" entry of the applanguage map. The spinner is
        // indeterminate, and the back key cannot close it, so only stoploading does.
        String dataset = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(dataset);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    protected void stoploading() {
        loaddialog.dismiss();
    }


    /**
     * Handles one action type. Friend and follow choose a branch from the row's current flags;
     * block, unblock and the two request buttons have fixed effects. Undoing a state (unfriend,
     * cancelling a request, unfollow, block, unblock, answering a received request from the friend
     * control) asks first, while sending a request, following, and the accept and delete buttons
     * act at once. Each confirmed branch rewrites the flags in the list and then calls
     * makeuserconnection, which sends the new flags rather than the old ones.
     */
    private void makeactionconn(String type, final PeopleHolder holder, final int position) {

        final peopleconnection pc = peoconnList.get(position);

        final String isreceived = pc.getisreceived();
        final String issent = pc.getissent();
        final String isfriend = pc.getisfriend();
        final String isfollow = pc.getisfollow();
        final String isblock = pc.getisblock();
        // The snapshot is taken before any branch or dialog, and makeuserconnection copies it so a
        // failed request can restore exactly these six values. myfriend is not included because
        // only the success path changes it.
        prevflags = new String[]{isreceived, issent, isfriend, isfollow, isblock, pc.getreqtype()};

        // The type checks are separate ifs, but type is a single string, so at most one matches;
        // an unknown type does nothing.
        if(type.equals("friend")){

            // Checked in the order received, sent, friend. When none is set, the request is sent
            // without a prompt.
            if(isreceived.equals("1")){

                String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl19");
                String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                dialog.setMessage(setdata);
                // Accepting from the friend control makes the row a friend and a follow and clears
                // the pending sent flag. cardhidetype is empty, so the card stays and is redrawn.
                dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Read again at click time, shadowing the outer pc, so the changes land on
                        // whatever object the list now holds at this position.
                        peopleconnection pc = peoconnList.get(position);
                        pc.setisfollow("1");
                        pc.setisfriend("1");
                        pc.setissent("0");
                        pc.setreqtype("");
                        peoconnList.set(position,pc);
                        makeuserconnection("",holder,position);

                    }
                });
                // Declining the accept prompt opens a second prompt (lbl20) that deletes the
                // received request instead; answering no there does nothing.
                dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {

                        String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl20");
                        String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                        String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                        AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                        dialog.setMessage(setdata);
                        dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialogInterface, int i) {

                                peopleconnection pc = peoconnList.get(position);
                                pc.setisfriend("0");
                                pc.setissent("0");
                                // reqtype "deletereq" is sent along with the flags. isreceived
                                // stays "1" in the list until the success handler sets it to "0".
                                pc.setreqtype("deletereq");
                                peoconnList.set(position,pc);
                                makeuserconnection("",holder,position);

                            }
                        });
                        dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {

                            }
                        });
                        dialog.show();

                    }
                });
                dialog.show();

            }else {

                if(issent.equals("1")){

                    String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl21");
                    String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                    String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                    AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                    dialog.setMessage(setdata);
                    // Cancels the outgoing request and also drops the follow, matching the send
                    // branch below, which sets isfollow together with issent.
                    dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialogInterface, int i) {

                            peopleconnection pc = peoconnList.get(position);
                            pc.setisfollow("0");
                            pc.setissent("0");
                            pc.setreqtype("");
                            peoconnList.set(position,pc);
                            makeuserconnection("",holder,position);

                        }
                    });
                    dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {

                        }
                    });
                    dialog.show();

                }else {

                    if(isfriend.equals("1")){

                        String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl22");
                        String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                        String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                        AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                        dialog.setMessage(setdata);
                        // Unfriending also unfollows. issent is left as it is; it is already "0"
                        // on this branch.
                        dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialogInterface, int i) {

                                peopleconnection pc = peoconnList.get(position);
                                pc.setisfollow("0");
                                pc.setisfriend("0");
                                pc.setreqtype("");
                                peoconnList.set(position,pc);
                                makeuserconnection("",holder,position);

                            }
                        });
                        dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {

                            }
                        });
                        dialog.show();

                    }else {

                        // Sends a request at once, and following starts with it. Example with all
                        // flags "0": the POST carries issent=1, isfollow=1 and isfriend=0, and on
                        // success the card shows request sent and following.
                        pc.setisfollow("1");
                        pc.setissent("1");
                        pc.setreqtype("");
                        peoconnList.set(position,pc);

                        makeuserconnection("",holder,position);
                    }
                }

            }
        }

        // Unfollowing needs confirmation, but following happens immediately. Only isfollow and
        // reqtype change, so the friend state is kept.
        if(type.equals("follow")){

            if(isfollow.equals("1")){

                String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl23");
                String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                dialog.setMessage(setdata);
                dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialogInterface, int i) {

                        peopleconnection pc = peoconnList.get(position);
                        pc.setisfollow("0");
                        pc.setreqtype("");
                        peoconnList.set(position,pc);
                        makeuserconnection("",holder,position);

                    }
                });
                dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {

                    }
                });
                dialog.show();

            }else {

                pc.setisfollow("1");
                pc.setreqtype("");
                peoconnList.set(position,pc);
                makeuserconnection("",holder,position);
            }
        }

        if(type.equals("block")){

            // Acts only while the row is not blocked; with isblock "1" the menu item does nothing.
            // Blocking clears sent, friend and follow, and cardhidetype "yes" removes the card on
            // success.
            if(isblock.equals("0")){

                String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl24");
                String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
                String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

                AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
                dialog.setMessage(setdata);
                dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialogInterface, int i) {

                        peopleconnection pc = peoconnList.get(position);
                        pc.setissent("0");
                        pc.setisfriend("0");
                        pc.setisfollow("0");
                        pc.setisblock("1");
                        pc.setreqtype("");
                        peoconnList.set(position,pc);
                        makeuserconnection("yes",holder,position);

                    }
                });
                dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {

                    }
                });
                dialog.show();
            }

        }

        // No prompt: this request button acts at once and removes the card on success.
        if(type.equals("acceptreq")){

            pc.setisfollow("1");
            pc.setisfriend("1");
            pc.setissent("0");
            pc.setreqtype("");
            peoconnList.set(position,pc);
            makeuserconnection("yes",holder,position);
        }

        // Same flags as the lbl20 rejection path, except that the card is removed instead of
        // redrawn.
        if(type.equals("deletereq")){

            pc.setisfollow("0");
            pc.setisfriend("0");
            pc.setissent("0");
            pc.setreqtype("deletereq");
            peoconnList.set(position,pc);
            makeuserconnection("yes",holder,position);
        }

        // Always prompts, whatever isblock holds. Confirming clears every flag and removes the
        // card on success.
        if(type.equals("unblock")){

            String setdata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl25");
            String btndata = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("yes");
            String btndatano = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("no");

            AlertDialog.Builder dialog = new AlertDialog.Builder(mCtx);
            dialog.setMessage(setdata);
            dialog.setPositiveButton(btndata, new DialogInterface.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialogInterface, int i) {

                    peopleconnection pc = peoconnList.get(position);
                    pc.setissent("0");
                    pc.setisfriend("0");
                    pc.setisfollow("0");
                    pc.setisblock("0");
                    pc.setreqtype("");
                    peoconnList.set(position, pc);
                    makeuserconnection("yes", holder, position);

                }
            });
            dialog.setNegativeButton(btndatano, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i) {

                }
            });
            dialog.show();
        }

    }

    /**
     * Holds only the most recently built connection request.
     */
    StringRequest makeconnection;
    String makeconnectionurl;
    private String[] prevflags;

    /**
     * Reads the flags that makeactionconn just wrote and posts them with the row's id and type.
     * With cardhidetype "yes" the row is removed on success; any other value redraws it through
     * loaduserprofileUI. The loading dialog is shown before queueing, and both listeners close it.
     */
    private void makeuserconnection(final String cardhidetype, final PeopleHolder holder, final int position) {

        final peopleconnection pc = peoconnList.get(position);

        final String myfriend = pc.getmyfriend();
        final String isreceived = pc.getisreceived();
        final String profileusrtype = pc.getfrdusrtype();
        final String profileusrid = pc.getfrduserid();
        final String issent = pc.getissent();
        final String isfriend = pc.getisfriend();
        final String isfollow = pc.getisfollow();
        final String isblock = pc.getisblock();
        final String reqtype = pc.getreqtype();
        // Copied into a final local now, so the callbacks use this request's snapshot even if
        // another action replaces prevflags before the reply arrives.
        final String[] oldflags = prevflags;

        makeconnection = new StringRequest(Request.Method.POST, makeconnectionurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());
                        stoploading();

                        // Only an exact "success" body redraws or removes the row. Any other body
                        // puts the previous flags back into the list, matching the row.
                        if (response.equals("success")) {

                            // Sets isreceived and myfriend to "0" after any successful action, so
                            // a handled request no longer shows as received.
                            peopleconnection pc1 = peoconnList.get(position);
                            pc1.setisreceived("0");
                            pc1.setmyfriend("0");
                            peoconnList.set(position,pc1);

                            if (cardhidetype.equals("yes")) {
                                // Removing a row shifts the later rows up by one.
                                // notifyItemRangeChanged rebinds them, so their listeners, which
                                // hold bind-time positions, capture the new ones. Example:
                                // removing index 2 of 5 leaves 4 rows, and rows 2 and 3 are
                                // rebound.
                                peoconnList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, peoconnList.size());
                            }else{
                                // Redraws using the holder captured at bind time.
                                loaduserprofileUI(holder,position);
                            }

                        } else {
                            restoreflags(position, oldflags);
                        }

                    }
                },
                new Response.ErrorListener() {
                    // On a failure the previous flags are put back and nothing is resent.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stoploading();
                        restoreflags(position, oldflags);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                // The values were read into finals when the request was built, so Volley sends
                // them as they were then, even though getParams runs later on the queue.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("userid", profileusrid);
                params.put("usertype", profileusrtype);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                params.put("issent",issent);
                params.put("isfriend",isfriend);
                params.put("isfollow",isfollow);
                params.put("isblock",isblock);
                params.put("isreceived",isreceived);
                params.put("myfriend",myfriend);
                params.put("reqtype",reqtype);

                return params;
            }

        };

        // Volley retries a timed-out attempt only when retry() returns without throwing. This
        // retry() throws at once, so the count returned below is never used.
        makeconnection.setRetryPolicy(new RetryPolicy() {
            // Each attempt may wait 50 000 ms before it times out.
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

        // Shown before queueing; both listeners dismiss it.
        showloading();

        volleyqueue.getCache().clear();
        volleyqueue.add(makeconnection);

    }

    /**
     * Writes the six snapshot values back in the order makeactionconn stored them: received, sent,
     * friend, follow, block, reqtype. Only the list changes; the holder keeps what it last drew.
     */
    private void restoreflags(int position, String[] oldflags) {
        peopleconnection pc = peoconnList.get(position);
        pc.setisreceived(oldflags[0]);
        pc.setissent(oldflags[1]);
        pc.setisfriend(oldflags[2]);
        pc.setisfollow(oldflags[3]);
        pc.setisblock(oldflags[4]);
        pc.setreqtype(oldflags[5]);
        peoconnList.set(position, pc);
    }

    /**
     * Draws the extra-info line and the friend and follow controls from the row's current flags.
     * Called at bind time and after a successful action that does not remove the row.
     */
    private void loaduserprofileUI(PeopleHolder holder, int position) {

        final peopleconnection pc = peoconnList.get(position);

        final String myfriend = pc.getmyfriend();
        final String isreceived = pc.getisreceived();
        final String totalmutual = pc.gettotalmutual();
        final String joinsince = pc.getjoinsince();
        final String extrainfo = pc.getextrainfo();
        final String frdusrtype = pc.getfrdusrtype();
        final String frduserid = pc.getfrduserid();
        final String issent = pc.getissent();
        final String isfriend = pc.getisfriend();
        final String isfollow = pc.getisfollow();
        final String isblock = pc.getisblock();
        final String connlimit = pc.getconnlimit();
        final String conntime = pc.getconntime();
        final String username = pc.getusername();
        final String userpropic = pc.getuserpropic();
        final String userpropiclg = pc.getuserpropiclg();
        final String myuserid = pc.getmyuserid();

        // Stays empty for any extrainfo other than "join" or "mutual".
        String compprofiledata = "";

        if(extrainfo.equals("join")){

            // Same 0 fallback as the connection time: a null or unparseable joinsince gives a
            // label computed from the epoch start.
            long timeinmilisec = 0;
            if (joinsince != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(joinsince);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    timeinmilisec = date.getTime();
                }
            }

            CharSequence joinsincetimecret = DateUtils.getRelativeDateTimeString(
                    mCtx,
                    timeinmilisec,
                    1000,
                    7 * DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL);
            String joinsincetime = joinsincetimecret.toString();

            compprofiledata = (((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("joinsince"))+" "+joinsincetime;

        }else if(extrainfo.equals("mutual")){

            // The count comes first, then the mutualfriend label, separated by one space.
            compprofiledata = totalmutual+" "+(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("mutualfriend"));

        }

        holder.peoconnextrainfo.setText(compprofiledata);

        if(actvusertype.equals("Business") || frdusrtype.equals("Business")){
            holder.frdprfriendtxt.setVisibility(View.GONE);
            holder.frdprfriendimg.setVisibility(View.GONE);

            holder.frdprfriendtxt.setVisibility(View.VISIBLE);
            holder.frdprfriendimg.setVisibility(View.VISIBLE);
        }else {
            holder.frdprfriendtxt.setVisibility(View.VISIBLE);
            holder.frdprfriendimg.setVisibility(View.VISIBLE);
        }

        // The first match wins: received request, then friend, then sent, otherwise add friend.
        // Active states use the primary color and add friend uses black. Example: isreceived "0",
        // isfriend "1", issent "1" shows friends.
        if(isreceived.equals("1")){
            holder.frdprfriendtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.frdprfriendtxt.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("acceptreq")));
            holder.frdprfriendimg.setImageResource(R.drawable.accept_request);
        }else{
            if(isfriend.equals("1")){
                holder.frdprfriendtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.frdprfriendtxt.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("friends")));
                holder.frdprfriendimg.setImageResource(R.drawable.friend);
            }else {
                if(issent.equals("1")){
                    holder.frdprfriendtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                    holder.frdprfriendtxt.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("requestsent")));
                    holder.frdprfriendimg.setImageResource(R.drawable.sentrequest);
                }else {
                    holder.frdprfriendtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
                    holder.frdprfriendtxt.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("addfriend")));
                    holder.frdprfriendimg.setImageResource(R.drawable.addfriend);
                }
            }
        }

        // The follow control ignores friend state: primary color and following when isfollow is
        // "1", black and follow otherwise.
        if(isfollow.equals("1")){
            holder.frdprfollowtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.frdprfollowtxt.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("following"));
            holder.frdprfollowimg.setImageResource(R.drawable.following);
        }else {
            holder.frdprfollowtxt.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
            holder.frdprfollowtxt.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("follow"));
            holder.frdprfollowimg.setImageResource(R.drawable.follow);
        }

        // Only the label is set, because the message control has no state.
        holder.frdprmessagetxt.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("message"));

    }

    /**
     * Opens the profile screen for the row with the large picture. calltypedt is "myprofile" only
     * when actvusertype equals the row's type and myuserid equals frduserid.
     */
    private void loadprofile(int position) {

        final peopleconnection pc = peoconnList.get(position);

        final String calltypedt = actvusertype;
        final String myuserid = pc.getmyuserid();
        final String frdusrtype = pc.getfrdusrtype();
        final String frduserid = pc.getfrduserid();
        final String username = pc.getusername();
        final String userpropiclg = pc.getuserpropiclg();

        Intent it = new Intent(mCtx, profile.class);
        it.putExtra("sellangcode", sellangcode);
        it.putExtra("usercode", userseccode);
        it.putExtra("actvusercode", actvusercode);
        it.putExtra("actvusertype", actvusertype);
        it.putExtra("actvusername", actvusername);
        it.putExtra("profileusrname", profileusrname);
        it.putExtra("totalcount","0");
        it.putExtra("totalcountmsg","0");

        if(calltypedt.equals(frdusrtype) && myuserid.equals(frduserid)){
            it.putExtra("calltypedt","myprofile");
        }else{
            it.putExtra("calltypedt","userprofile");
        }

        it.putExtra("profilepicurl", (mCtx.getString(R.string.urlapiprofpic))+userpropiclg);
        it.putExtra("actprousername",username);
        it.putExtra("profileusrcode","0");
        it.putExtra("profileusrid",frduserid);
        it.putExtra("profileusrtype",frdusrtype);

        mCtx.startActivity(it);

    }


    /**
     * The count comes straight from the shared list, so each removal in the success handler is
     * paired with a notify call.
     */
    @Override
    public int getItemCount() {
        return peoconnList.size();
    }

    /**
     * Appends the row and announces only the new last index, e.g. a list growing from 4 to 5 rows
     * notifies position 4; existing rows are not rebound.
     */
    public void add(peopleconnection pc) {
        peoconnList.add(pc);
        notifyItemInserted(peoconnList.size() - 1);
    }


    /**
     * An inner class, because its constructor reads the adapter's horiId and mCtx. The visibility
     * of the three control groups and the three button labels are set once per holder, not on each
     * bind.
     */
    class PeopleHolder extends RecyclerView.ViewHolder {

        TextView peoconnusername,peoconnusertype,peoconnextrainfo,peoconntimestamp;
        ImageView peoconnpropic,frdprfriendimg,frdprfollowimg,frdprmessageimg;
        TextView frdprfriendtxt,frdprfollowtxt,frdprmessagetxt;
        ImageView frdprmoreinfo;
        Button frdacceptreq,frddeletereq,frdunblock;
        ConstraintLayout requestconstr,friendconstr,blockconstr;

        CardView card_people_conn;

        public PeopleHolder(View itemView) {
            super(itemView);

            peoconnusername = (TextView) itemView.findViewById(R.id.peoconnusername);
            peoconnusertype = (TextView) itemView.findViewById(R.id.peoconnusertype);
            peoconnextrainfo = (TextView) itemView.findViewById(R.id.peoconnextrainfo);
            peoconntimestamp = (TextView) itemView.findViewById(R.id.peoconntimestamp);
            peoconnpropic = (ImageView) itemView.findViewById(R.id.peoconnpropic);

            frdprfriendtxt = (TextView) itemView.findViewById(R.id.frdprfriendtxt);
            frdprfollowtxt = (TextView) itemView.findViewById(R.id.frdprfollowtxt);
            frdprmessagetxt = (TextView) itemView.findViewById(R.id.frdprmessagetxt);

            frdprfriendimg = (ImageView) itemView.findViewById(R.id.frdprfriendimg);
            frdprfollowimg = (ImageView) itemView.findViewById(R.id.frdprfollowimg);
            frdprmessageimg = (ImageView) itemView.findViewById(R.id.frdprmessageimg);

            frdprmoreinfo = (ImageView) itemView.findViewById(R.id.frdprmoreinfo);
            frdacceptreq = (Button) itemView.findViewById(R.id.frdacceptreq);
            frddeletereq = (Button) itemView.findViewById(R.id.frddeletereq);
            frdunblock = (Button) itemView.findViewById(R.id.frdunblock);
            requestconstr = (ConstraintLayout) itemView.findViewById(R.id.requestconstr);
            friendconstr = (ConstraintLayout) itemView.findViewById(R.id.friendconstr);
            blockconstr = (ConstraintLayout) itemView.findViewById(R.id.blockconstr);


            card_people_conn = (CardView) itemView.findViewById(R.id.card_people_conn);

            // horiId must not be null, since equals is called on it. "recreq" shows the accept and
            // delete group, "block" shows the unblock group, and any other value shows the friend,
            // follow and message row.
            if (horiId.equals("recreq")) {
                requestconstr.setVisibility(View.VISIBLE);
                friendconstr.setVisibility(View.GONE);
                blockconstr.setVisibility(View.GONE);
            }else if (horiId.equals("block")) {
                requestconstr.setVisibility(View.GONE);
                friendconstr.setVisibility(View.GONE);
                blockconstr.setVisibility(View.VISIBLE);
            } else {
                requestconstr.setVisibility(View.GONE);
                friendconstr.setVisibility(View.VISIBLE);
                blockconstr.setVisibility(View.GONE);
            }

            // Labels come from the applanguage map and are set once here, since they do not depend
            // on the row.
            frdacceptreq.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("acceptfrd")));
            frddeletereq.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("removefrd")));
            frdunblock.setText((((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("removeblock")));

        }
    }


}

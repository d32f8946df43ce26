/*
 * Binds a list of notification records to card rows in a RecyclerView and sends the user onward
 * when a row is tapped. The constructor saves the session values and builds the read-marking
 * endpoint; onCreateViewHolder inflates a card and its holder caches the views; onBindViewHolder
 * builds the sentence, icon, background and relative time from one record. A tap first recolours
 * the card, then posts the notification id to the server through readnotifyreqvolley, then starts
 * either the people screen or the post screen. Localised words come from the application's shared
 * applanguage map, so that map must be filled before any row is bound.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.People_Connection;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.notify;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a caller-owned list of notify records; each record is rendered into one
 * notifyViewHolder.
 */
public class AdapterNotify extends RecyclerView.Adapter<AdapterNotify.notifyViewHolder> {

    private Context mCtx;
    /**
     * The caller's list reference itself is kept, so add() and getItemCount() read and change the
     * same list the caller holds.
     */
    private List<notify> notifyList;
    /**
     * Activity whose resources supply the white colour applied when a card is tapped.
     */
    private Activity mcxact;
    /**
     * Static, so the latest constructor call sets the value that every adapter instance reads and
     * passes on in its intents.
     */
    public static String sellangcode;
    /**
     * Session and profile values that are never read here except to be forwarded as intent extras
     * on tap.
     */
    public String  usercode, actvusertype, actvusercode, profileusrname,actvusername ;
    private RequestQueue volleyqueue;
    private String readurl;

    /**
     * Casts the application context to app_alwaysrun, so the adapter only works inside that
     * application class.
     */
    public AdapterNotify(Context mCtx, List<notify> notifyList, String sellangcode, String actvusercode, String actvusertype, String usercode, String actvusername, Activity mcxact, String profileusrname) {
        this.mCtx = mCtx;
        this.notifyList = notifyList;
        this.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.usercode = usercode;
        this.actvusername = actvusername;
        this.mcxact = mcxact;
        this.profileusrname = profileusrname;

        // request queue used for marking notifications as read
        volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();
        // Built once from the urlapi string resource, so every read-marking request goes to the
        // same endpoint.
        readurl = this.mCtx.getString(R.string.urlapi) + "Notify_All_Read.php";
    }

    @Override
    public AdapterNotify.notifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_notify, parent, false);
        return new notifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterNotify.notifyViewHolder holder, final int position) {
        // Every field read below is used with equals(), so a record with a null value for any of
        // them except notifytime throws here.
        final notify noty = notifyList.get(position);

        final String notifyid = noty.getnotifyid();
        final String notifytype = noty.getnotifytype();
        final String notifycount = noty.getnotifycount();
        final String oripostid = noty.getoripostid();
        final String oristatustype = noty.getposttype();
        final String oristatusdesc = noty.getposttext();
        final String isread = noty.getisread();


        final String notifytime = noty.getnotifytime();
        final String notifyusernm = noty.getnotifyusernm();

        String finalnotifytype;

        // Unread rows ("0") get the notifyback colour; any other value, including an unexpected
        // one, gets white.
        if (isread.equals("0")) {
            holder.card_view_notify.setBackgroundColor(mCtx.getResources().getColor(R.color.notifyback));
        } else {
            holder.card_view_notify.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
        }


        // Each known type picks an icon and a localised verb; the verb is glued straight after the
        // people text, so spacing must come from the language strings.
        if (notifytype.equals("like")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.like));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifylikeverb");

        } else if (notifytype.equals("comment")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.comment));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifycommentverb");

        } else if (notifytype.equals("share")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.share));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyshareverb");

        } else if (notifytype.equals("followers")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.following));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyfollowerverb");

        } else if (notifytype.equals("reqreceive")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.accept_request));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyreqreceiveverb");


        } else if (notifytype.equals("friend")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.friend));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyfriendverb");


        } else if (notifytype.equals("tag")) {
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.tag));
            finalnotifytype = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifytagverb");


        } else {
            // Unknown types get the footer icon and an empty verb, so the sentence is the people
            // text plus any post description.
            holder.notifyimagetype.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.footer_notify));
            finalnotifytype = "";
        }

        String finalnoptxt = "";
        String notifypptxt = "";
        String notifystapxt = "";
        String notifytagtxt = "";

        // Count "0" means the actor alone; otherwise the count is spelled out, e.g. count "3"
        // gives name + notifyand + "3" + notifypeoplemultiple, and "1" uses the notifypeopleone
        // suffix instead.
        if (notifycount.equals("0")) {
            finalnoptxt = notifyusernm + (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifypeoplesingle");
        } else if (notifycount.equals("1")) {
            finalnoptxt = notifyusernm + (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyand") + notifycount + (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifypeopleone");
        } else {
            finalnoptxt = notifyusernm + (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyand") + notifycount + (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifypeoplemultiple");
        }

        // These three checks test distinct values, so at most one of the three pieces is filled; a
        // type such as "text" adds none.
        if (oristatustype.equals("no")) {
            notifypptxt = (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifyposttext");
        }
        if (oristatustype.equals("image")) {
            notifystapxt = (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifypostimage");
        }
        if (oristatustype.equals("video")) {
            notifytagtxt = (String) ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("notifypostvideo");
        }

        String finalstatusdesc = "";
        // A non-empty post text is quoted with a leading space, e.g. Hi becomes  "Hi" placed
        // before the post-kind word.
        if (!oristatusdesc.equals("")) {
            finalstatusdesc = " \"" + oristatusdesc + "\"";
        }
        String finaloristatustyp = finalstatusdesc + notifypptxt + notifystapxt + notifytagtxt;
        String nottext = "";

        // People-related types omit the post part entirely; e.g. a like on an image post with text
        // Hi reads name + like verb + quoted Hi + notifypostimage + ".".
        if (notifytype.equals("followers")) {
            nottext = finalnoptxt + finalnotifytype + ".";
        } else if (notifytype.equals("reqreceive")) {
            nottext = finalnoptxt + finalnotifytype + ".";
        } else if (notifytype.equals("friend")) {
            nottext = finalnoptxt + finalnotifytype + ".";
        } else {
            nottext = finalnoptxt + finalnotifytype + finaloristatustyp + ".";
        }

        holder.notifytexttype.setText(nottext);

        // time stays 0 when notifytime is null or fails to parse, and the timestamp then shows the
        // epoch date rather than a relative time.
        long time = 0;
        if (notifytime != null) {
            String sampestr = notifytime;
            // Parsed in the device's default time zone, so the server value is assumed to be in
            // that zone.
            SimpleDateFormat wsdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date ws_sampledate = null;
            try {
                ws_sampledate = wsdate.parse(sampestr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (ws_sampledate != null) {
                time = ws_sampledate.getTime();
            }
        }

        // Shows seconds-level relative text for the past week and an abbreviated date with time
        // beyond it.
        String timeAgo = DateUtils.getRelativeDateTimeString(mCtx, time, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
        holder.notifytimestamp.setText(timeAgo);

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // position.
        holder.card_view_notify.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                // Only the view is recoloured; the record's isread value is not changed, so a
                // later rebind uses the stored value again.
                holder.card_view_notify.setBackgroundColor(mcxact.getResources().getColor(R.color.white));
                // Fired before navigation and not awaited; the screen opens whether or not the
                // server call succeeds.
                readnotifyreqvolley(notifyid);
                if (notifytype.equals("followers")) {
                    Intent intent = new Intent(mCtx, People_Connection.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", usercode);
                    intent.putExtra("actvusercode", actvusercode);
                    intent.putExtra("actvusertype", actvusertype);
                    intent.putExtra("actvusername", actvusername);
                    intent.putExtra("profileusrname", profileusrname);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    // seltab picks the People_Connection tab: followers "2", reqreceive "0", friend "1".
                    // The count extras are always "0".
                    intent.putExtra("seltab", "2");

                    mCtx.startActivity(intent);
                } else if (notifytype.equals("reqreceive")) {
                    Intent intent = new Intent(mCtx, People_Connection.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", usercode);
                    intent.putExtra("actvusercode", actvusercode);
                    intent.putExtra("actvusertype", actvusertype);
                    intent.putExtra("actvusername", actvusername);
                    intent.putExtra("profileusrname", profileusrname);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    intent.putExtra("seltab", "0");
                    mCtx.startActivity(intent);
                } else if (notifytype.equals("friend")) {
                    Intent intent = new Intent(mCtx, People_Connection.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", usercode);
                    intent.putExtra("actvusercode", actvusercode);
                    intent.putExtra("actvusertype", actvusertype);
                    intent.putExtra("actvusername", actvusername);
                    intent.putExtra("profileusrname", profileusrname);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    intent.putExtra("seltab", "1");
                    mCtx.startActivity(intent);
                } else {
                    // Every type not handled above, including unknown ones, opens the post screen
                    // for oripostid.
                    Intent intent = new Intent(mCtx, PostView.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", usercode);
                    intent.putExtra("actvusercode", actvusercode);
                    intent.putExtra("actvusertype", actvusertype);
                    intent.putExtra("actvusername", actvusername);
                    intent.putExtra("postid", oripostid);
                    intent.putExtra("profileusrname", profileusrname);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    mCtx.startActivity(intent);
                }


            }
        });


    }

    /**
     * Posts the notification id to readurl; success and failure are only logged, so the list is
     * not refreshed from the reply.
     */
    private void readnotifyreqvolley(final String notifyid) {

        //Creating a string request
        StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, readurl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the POST body, encoding these pairs as
                // form fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "unld");
                params.put("notifyid", notifyid);
                return params;
            }
        };

        // 50 second timeout; retry() gives up at once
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
                // Rethrowing hands the error straight to the error listener, so a timed-out
                // request is not resent.
                throw error;
            }
        });

        // Add the request to the RequestQueue.
        volleyqueue.getCache().clear();
        // The queue is the app's shared one, built once on the application.
        volleyqueue.add(stringRequest);
    }

    @Override
    public int getItemCount() {
        // Counts the same list that add() grows, keeping the RecyclerView's positions in step with
        // it.
        return notifyList.size();
    }


    /*
     * appends a notification to the list
     * */
    public void add(notify msglist) {
        // Must be called on the main thread, like any RecyclerView change notice.
        notifyList.add(msglist);
        // The index is size - 1 after the append, matching where the new row now sits.
        notifyItemInserted(notifyList.size() - 1);

    }


    /**
     * Looks up the four card views once per inflated card so binds reuse them instead of searching
     * the tree again.
     */
    class notifyViewHolder extends RecyclerView.ViewHolder {

        TextView notifytexttype, notifytimestamp;
        ImageView notifyimagetype;
        CardView card_view_notify;

        public notifyViewHolder(View itemView) {
            super(itemView);

            // The ids must exist in card_notify; a missing id leaves the field null and binding
            // then throws.
            notifytexttype = itemView.findViewById(R.id.notifytexttype);
            notifytimestamp = itemView.findViewById(R.id.notifytimestamp);
            notifyimagetype = itemView.findViewById(R.id.notifyimagetype);
            card_view_notify = itemView.findViewById(R.id.card_view_notify);

        }
    }


}

/*
 * Shows a user's verification entries as cards and lets pending ones be deleted on the server. The
 * constructor keeps the caller's list, takes the app's shared Volley queue and builds the delete
 * endpoint. Each bind fills one card from a verify record: its type, its text or an attached
 * image, a relative timestamp, and a status colour that also decides whether the delete controls
 * appear. A delete tap opens a confirmation dialog, then sends a POST while a blocking progress
 * dialog is shown. The response callback removes the row at the position captured when the card
 * was bound.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.verify;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is held by reference, so add and the delete callback change the caller's list as well.
 */
public class AdapterVerify extends RecyclerView.Adapter<AdapterVerify.notifyViewHolder> {

    private Context mCtx;
    private List<verify> notifyList;
    /**
     * Static, so every new adapter overwrites this value for all instances; the constructor sets
     * it through this.
     */
    public static String sellangcode;
    public String actvusercode;
    public String actvusertype;
    public String usercode;
    public String actvusername;
    public String profileusrname;
    private Activity mcxact;
    private RequestQueue volleyqueue;
    private String deleteverifyurl;
    /**
     * One dialog per adapter, shown and dismissed again for each delete request.
     */
    private ProgressDialog loaddialog;


    public AdapterVerify(Context mCtx, List<verify> notifyList, String language,
                         String actvusercode, String actvusertype, String usercode, String actvusername, Activity mcxact,String profileusrname) {
        this.mCtx = mCtx;
        this.notifyList = notifyList;
        this.sellangcode = language;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.usercode = usercode;
        this.actvusername = actvusername;
        this.mcxact = mcxact;
        this.profileusrname = profileusrname;

        // Requests go through the app's shared Volley queue; each adapter has one reusable progress dialog.
        volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();
        // Built from the API base string resource; the same script learns what to delete from the
        // type form field sent in deleteverify.
        this.deleteverifyurl = mCtx.getString(R.string.urlapi) + "Delete_Content.php";
        loaddialog = new ProgressDialog(mCtx);

    }

    @Override
    public AdapterVerify.notifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_verify, parent, false);
        return new notifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterVerify.notifyViewHolder holder, int position) {

        // Position is the adapter index at bind time; the click listeners below capture it and the
        // entry id.
        verify notify_post = notifyList.get(position);

        final String userpageverifyid = notify_post.getuserpageverifyid();
        String verifytype = notify_post.getverifytype();
        String verifytext = notify_post.getverifytext();
        final String isimageattach = notify_post.getisimageattach();
        final String verifyimage = notify_post.getverifyimage();
        String verifysts = notify_post.getverifysts();
        String verifytime = notify_post.getverifytime();

        holder.verifytexttype.setText(verifytype);

        // Text must be non-null: an empty string hides the text view, and any other value is
        // shown.
        if (verifytext.equals("")){
            holder.verifytextinformation.setVisibility(View.GONE);
        } else {
            holder.verifytextinformation.setText(verifytext);
            holder.verifytextinformation.setVisibility(View.VISIBLE);
        }


        // now stays 0 when the time is null or does not parse, so the label then shows the epoch
        // date rather than a recent time.
        long now = 0;
        Date myDate = null;
        if (verifytime != null) {
            // The pattern has no zone, so the string is read in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                myDate = sdf.parse(verifytime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (myDate != null) {
                now = myDate.getTime();
            }

        }

        // Spans under a week read as relative time, counted down to seconds and abbreviated; older
        // ones show a date. Both forms carry a clock time.
        String getrelativetime = DateUtils.getRelativeDateTimeString(mCtx, now, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();

        holder.verifytimestamp.setText(getrelativetime);

        // Only status "1" counts as verified: type and status turn green and the delete area is
        // hidden. Any other value turns them red and shows the delete area, so only unverified
        // entries can be removed from the card.
        if (verifysts.equals("1")) {
            holder.verifytexttype.setTextColor(mCtx.getResources().getColor(R.color.green));
            holder.verifystatusinformation.setTextColor(mCtx.getResources().getColor(R.color.green));
            // Labels come from the app-wide language map, keyed by name.
            holder.verifystatusinformation.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("verifystatusinformationyes"));
            holder.constdelimgverify.setVisibility(View.GONE);

        } else {
            holder.verifytexttype.setTextColor(mCtx.getResources().getColor(R.color.statusred));
            holder.verifystatusinformation.setTextColor(mCtx.getResources().getColor(R.color.statusred));
            holder.verifystatusinformation.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("verifystatusinformationno"));
            holder.constdelimgverify.setVisibility(View.VISIBLE);
        }

        // An attached image hides the text view even when text exists, overriding the text branch
        // above.
        if (isimageattach.equals("1")){


            // Any URL containing .gif or .GIF goes to Glide, which can animate it; other images go
            // to Picasso.
            if (verifyimage.contains(".gif") || verifyimage.contains(".GIF")) {
                Glide.with(mCtx).load(verifyimage).into(holder.verifyscanimage);
            } else {
                // Memory and network caches are both bypassed, so the scan is fetched again on
                // every bind; the default image shows while loading and on failure.
                Picasso.with(mCtx)
                        .load(verifyimage)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.defaultpostimage)
                        .placeholder(R.drawable.defaultpostimage)
                        .into(holder.verifyscanimage);
            }

            holder.verifyscanimage.setVisibility(View.VISIBLE);
            holder.verifytextinformation.setVisibility(View.GONE);
            holder.verifyscanimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the full-screen viewer with the image URL and the type "profile" as
                    // extras.
                    Intent goImage = new Intent(mCtx, Image_Full_Screen.class);
                    goImage.putExtra("filename", verifyimage);
                    goImage.putExtra("type", "profile");
                    mCtx.startActivity(goImage);
                }
            });

        } else {
            holder.verifyscanimage.setVisibility(View.GONE);
        }

        // Both the delete area and its icon open the same confirmation with the id and position
        // captured at bind time.
        holder.constdelimgverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isdeleteverify(userpageverifyid,position);
            }
        });

        holder.imgdelverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isdeleteverify(userpageverifyid,position);
            }
        });


    }

    /* Show loading */
    protected void showloading() {
        String message = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(message);
        loaddialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until the response or error callback calls
        // stoploading.
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /* Hide loading */
    protected void stoploading() {
        loaddialog.dismiss();
    }

    /*
      Ask for confirmation before deleting the verify
    */
    private void isdeleteverify(final String userpageverifyid, final int position) {
        // Message and button labels come from the language map; the request starts only from the
        // positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        String msg = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("verifyremovelaert");
        String yesstr = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
        String nostr = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");
        builder.setMessage(msg);
        builder.setPositiveButton(yesstr, new DialogInterface.OnClickListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialog, int which) {
                deleteverify(userpageverifyid, position);
            }

        });

        // The negative button has an empty handler, so the dialog just closes and nothing is sent.
        builder.setNegativeButton(nostr, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int arg1)
            {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /*
    Delete Verify
    */
    private void deleteverify(final String userpageverifyid, final int position) {

        // Form-encoded POST; Volley delivers both callbacks on the main thread, so the list and
        // views can be changed there directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteverifyurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());

                        // Dismissed before anything else so the dialog closes on every response.
                        stoploading();

                        if (response.equals("success")) {

                        }

                        // The row is removed for any body the listener receives; only the error
                        // listener leaves it in place.
                        notifyList.remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one shift down by one, so they are rebound to
                        // refresh the positions their listeners captured.
                        notifyItemRangeChanged(position, notifyList.size());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On error only the dialog closes; the list is unchanged.
                        stoploading();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields; type "verify" tells the shared delete script which kind of
                // record oripostid refers to.
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("oripostid", userpageverifyid);
                params.put("type", "verify");
                return params;
            }
        };

        // Each attempt waits 50 s (50000 ms). retry() rethrows the error, so Volley does not
        // re-send after a timeout. The retry count is only reported.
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

        // Adding request to volley request queue
        showloading();
        // Clear the local request cache
        volleyqueue.getCache().clear();
        // The cache cleared above belongs to the app-wide queue, so cached responses for other
        // screens are dropped as well.
        volleyqueue.add(stringRequest);
    }


    @Override
    public int getItemCount() {
        return notifyList.size();
    }

    /**
     * Appends to the shared list and announces the new last index, e.g. a list of 3 grows to 4 and
     * index 3 is inserted.
     */
    public void add(verify r) {
        notifyList.add(r);
        notifyItemInserted(notifyList.size() - 1);
    }

    /**
     * Looks up every card view once per created holder, so binds only set values and listeners.
     */
    class notifyViewHolder extends RecyclerView.ViewHolder {

        CardView card_view_verify;
        ImageView imgdelverify, verifyscanimage;
        TextView verifytexttype, verifytextinformation, verifytimestamp, verifystatusinformation;
        ConstraintLayout constdelimgverify;

        public notifyViewHolder(View itemView) {
            super(itemView);

            card_view_verify = (CardView) itemView.findViewById(R.id.card_view_verify);
            verifytexttype = (TextView) itemView.findViewById(R.id.verifytexttype);
            verifytextinformation = (TextView) itemView.findViewById(R.id.verifytextinformation);
            verifytimestamp = (TextView) itemView.findViewById(R.id.verifytimestamp);
            verifystatusinformation = (TextView) itemView.findViewById(R.id.verifystatusinformation);
            verifyscanimage = (ImageView) itemView.findViewById(R.id.verifyscanimage);
            imgdelverify = (ImageView) itemView.findViewById(R.id.imgdelverify);
            constdelimgverify = (ConstraintLayout) itemView.findViewById(R.id.constdelimgverify);

        }
    }


}

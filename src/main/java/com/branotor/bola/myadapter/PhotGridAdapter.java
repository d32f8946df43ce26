/*
 * Shows posts as a grid of remote photos, each cell sized to a third of the screen width, and
 * opens the post viewer when one is tapped. Each item's latest-image value is parsed as a JSON
 * array. The first entry's "url" is appended to two base URLs from string resources, and the small
 * one serves as Glide's thumbnail. The constructor stores the viewer and profile identity strings,
 * and showposttimeline forwards them as intent extras. Screen size is read once, at construction.
 */
package com.branotor.bola.myadapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.photogridlist;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotGridAdapter extends RecyclerView.Adapter<PhotGridAdapter.TagUserHolder> {
    private Context mCtx;
    private List<photogridlist> photogridList;
    private LayoutInflater inflater;
    /**
     * Static, so all instances share it and each constructor overwrites it; every adapter forwards
     * the most recently set value.
     */
    public static String sellangcode;
    private String userseccode;
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    public String profileusrcode;
    public String profileusrtype;
    public String profileusrid;

    public String callfromclass;
    private RequestQueue volleyqueue;
    String makeconnectionurl;
    StringRequest makeconnection;
    private ProgressDialog loaddialog;
    public int screenheight;
    public int scrrenwidth;

    public PhotGridAdapter(Context mCtx, List<photogridlist> photogridList, String userseccode, String sellangcode, String actvusercode,
                           String actvusertype, String actvusername, String profileusrname, String callfromclass,
                           String profileusrcode, String profileusrid, String profileusrtype) {
        inflater = LayoutInflater.from(mCtx);
        this.mCtx = mCtx;
        // The caller's list is kept by reference, so setData and add also change the list the
        // caller holds.
        this.photogridList = photogridList;
        this.userseccode = userseccode;
        PhotGridAdapter.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.callfromclass = callfromclass;

        String urlapi = mCtx.getString(R.string.urlapi);
        makeconnectionurl = urlapi + "People_Connection_Action.php";
        // Created once and reused by showloading and stoploading.
        loaddialog = new ProgressDialog(mCtx);

        // Pixel sizes taken once here; every cell sized in onBindViewHolder uses them.
        DisplayMetrics displaymetrics = mCtx.getApplicationContext().getResources().getDisplayMetrics();
        screenheight = displaymetrics.heightPixels;
        scrrenwidth = displaymetrics.widthPixels;
        this.profileusrcode = profileusrcode;
        this.profileusrid = profileusrid;
        this.profileusrtype = profileusrtype;
    }

    @Override
    public TagUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagUserHolder(inflater.inflate(R.layout.card_photo_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(TagUserHolder holder, final int position) {
        photogridlist tagUser = photogridList.get(position);
        String postid = tagUser.getpostid();
        String followstatusval = tagUser.getlatestimage();

        // Cancels any load still pending from the holder's previous binding before a new one can
        // start.
        Glide.with(mCtx).clear(holder.image_thumbnail);
        try {
            // On an empty array or unparsable JSON no load starts, so a recycled view stays
            // cleared.
            JSONArray followstatusarr = new JSONArray(followstatusval);
            // only the first media item is shown, with the small image as thumbnail
            if (followstatusarr.length() > 0) {
                JSONObject mediasjson = followstatusarr.getJSONObject(0);
                String mediaurl = mediasjson.getString("url");
                // For a url of "a.jpg", the thumbnail comes from urlapipostpicsm + "a.jpg" and the
                // full image from urlapipostpic + "a.jpg". A missing "url" key throws
                // JSONException, which is caught below.
                RequestBuilder<Drawable> thumbnailRequest = Glide
                        .with(mCtx).load(mCtx.getString(R.string.urlapipostpicsm) + mediaurl);
                Glide.with(mCtx)
                        .load(mCtx.getString(R.string.urlapipostpic) + mediaurl)
                        .thumbnail(thumbnailRequest).into(holder.image_thumbnail);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.image_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showposttimeline(position);
            }
        });
        // On a 1080-pixel-wide screen the cell is 360 pixels wide; requestLayout makes the changed
        // width and max height take effect.
        holder.image_thumbnail.getLayoutParams().width = scrrenwidth/3;
        holder.image_thumbnail.setMaxHeight(screenheight/3);
        holder.image_thumbnail.requestLayout();
    }
    /**
     * Builds the viewer intent from the tapped item's post id and the stored identity strings,
     * with fixed "0" counts and "yes" flags.
     */
    public void showposttimeline(int posttimelineposition) {
        photogridlist tagUser = photogridList.get(posttimelineposition);
        String postid = tagUser.getpostid();
        String postimage = tagUser.getlatestimage();
        Intent redirct = new Intent(mCtx, PostView.class);
        redirct.putExtra("sellangcode", sellangcode);
        redirct.putExtra("usercode", userseccode);
        redirct.putExtra("actvusercode", actvusercode);
        redirct.putExtra("actvusertype", actvusertype);
        redirct.putExtra("actvusername", actvusername);
        redirct.putExtra("postid", postid);
        redirct.putExtra("profileusrname", profileusrname);
        redirct.putExtra("totalcount", "0");
        redirct.putExtra("totalcountmsg", "0");
        redirct.putExtra("issharedlink", "yes");
        redirct.putExtra("isphotgridcall", "yes");
        redirct.putExtra("callfromclass", callfromclass);
        redirct.putExtra("profileusrcode", profileusrcode);
        redirct.putExtra("profileusrid", profileusrid);
        redirct.putExtra("profileusrtype", profileusrtype);
        mCtx.startActivity(redirct);
    }
    protected void showloading() {
        // The text comes from the application's language map under "pleasewait"; the dialog cannot
        // be cancelled by the user.
        String loadingtext = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(loadingtext);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    protected void stoploading() {
        // Dismisses only while the dialog is showing.
        if (loaddialog.isShowing()){
            loaddialog.dismiss();
        }
    }
    @Override
    public int getItemCount() {
        return photogridList.size();
    }

    /**
     * Clears the shared list and refills it from images, or leaves it empty for null, then rebinds
     * every row.
     */
    public void setData(List<photogridlist> images) {
        this.photogridList.clear();
        if (images != null) {
            this.photogridList.addAll(images);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only that index; after the add, a list of 6 reports an
     * insert at 5.
     */
    public void add(photogridlist r) {
        photogridList.add(r);
        notifyItemInserted(photogridList.size() - 1);
    }
    /**
     * Returns the live list itself, so changes made through it bypass notifications.
     */
    public List<photogridlist> getdata() {
        return photogridList;
    }

    static class TagUserHolder extends RecyclerView.ViewHolder {
        ImageView image_thumbnail;
        public TagUserHolder(View itemView) {
            super(itemView);
            image_thumbnail = (ImageView) itemView.findViewById(R.id.image_thumbnail);

        }
    }

}

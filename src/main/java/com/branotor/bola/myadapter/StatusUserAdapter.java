/*
 * Shows a strip of status cards from a list of statuslist entries. Each row picks one of three
 * cards inside one layout from its isfriststs value: "yes" shows an add-status card with the
 * active user's picture, "empty" shows a placeholder message card, and any other value shows a
 * user's status card with a segmented ring. Taps on the add and placeholder cards open PostAdd
 * through addstatusform, and a tap on a status card opens PostView for that row's user through
 * showstatusprofile. Profile pictures load through Picasso and post images through Glide, and the
 * code clears or cancels the other library's request on the same view before loading. As in
 * SearchUserAdapter, the caller's list is held, and setData and add change it in place.
 */
package com.branotor.bola.myadapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.devlomi.circularstatusview.CircularStatusView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.PostAdd;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.statuslist;
import com.branotor.bola.myfun.CircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusUserAdapter extends RecyclerView.Adapter<StatusUserAdapter.TagUserHolder> {

    String makeconnectionurl;
    private Context mCtx;
    private List<statuslist> stsaddList;
    private ProgressDialog loaddialog;
    private String userseccode;
    /**
     * Static, so every StatusUserAdapter instance shares this value and the most recently
     * constructed adapter sets it.
     */
    public static String sellangcode;
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    public String callfromclass;
    private LayoutInflater inflater;
    private RequestQueue volleyqueue;
    StringRequest makeconnection;
    /**
     * Stores the caller's list and session values, builds the connection URL from the urlapi
     * resource, and creates the reusable ProgressDialog.
     */
    public StatusUserAdapter(Context mCtx, List<statuslist> stsaddList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String callfromclass) {
        this.inflater = LayoutInflater.from(mCtx);
        this.mCtx = mCtx;
        this.stsaddList = stsaddList;
        this.userseccode = userseccode;
        this.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.callfromclass = callfromclass;

        makeconnectionurl =mCtx.getString(R.string.urlapi)+"People_Connection_Action.php";
        loaddialog = new ProgressDialog(mCtx);

    }
    /**
     * Every row inflates the same layout, which contains all three cards; onBindViewHolder makes
     * one of them visible.
     */
    @Override
    public TagUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagUserHolder(inflater.inflate(R.layout.card_status, parent, false));
    }

    @Override
    public void onBindViewHolder(TagUserHolder holder, final int position) {
        //getting the status entry at the specified position
        final statuslist stsaddLists = stsaddList.get(position);

        // isfriststs, read through getisfriststs, must not be null, because each branch below
        // compares it with equals.
        final String isfrststatus = stsaddLists.getisfriststs();
        final String usrid=stsaddLists.getusrid();
        String usrname=stsaddLists.getusrname();
        final String usrtype=stsaddLists.getusrtype();
        String propic=stsaddLists.getuserpropic();
        String getstatuscount=stsaddLists.getstatuscount();
        String ismystatus=stsaddLists.getismystatus();
        String latestimage=stsaddLists.getlatestimage();
        String statuscountview=stsaddLists.getstatuscountview();
        String statuscountnoview=stsaddLists.getstatuscountnoview();




        // Each branch sets the visibility of all three cards, so a recycled holder never shows the
        // card left over from its previous row.
        if(isfrststatus.equals("yes")){
            holder.satussaddcard.setVisibility(View.VISIBLE);
            holder.satussviewcard.setVisibility(View.GONE);
            holder.satussviewcardempty.setVisibility(View.GONE);

            //binding the data with the holder views

            if(actvusertype.equals("User")){
                //loading the image
                Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_sm.jpg").
                        memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                        error(R.drawable.ic_account_circle_black_24dp).
                        placeholder(R.drawable.ic_account_circle_black_24dp).
                        transform(new CircleTransform()).
                        into(holder.addstatusimage);
            }
            else{
                //loading the image
                Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic)+actvusercode+"6187ad6f4aab5_sm.jpg").
                        memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                        error(R.drawable.ic_account_balance_black_48dp).
                        placeholder(R.drawable.ic_account_balance_black_48dp).
                        transform(new CircleTransform()).
                        into(holder.addstatusimage);
            }



            // The caption text is looked up in the app language map under "statuaddtext". The
            // application context must be app_alwaysrun for this cast.
            String statuaddtext2= ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("statuaddtext");
            holder.statuaddtext2.setText(statuaddtext2);

            // The card, both images and the caption all start the same add-status flow.
            holder.satussaddcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addstatusform();
                }
            });
            holder.addstatusimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addstatusform();
                }
            });
            holder.addstatusimageadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addstatusform();
                }
            });
            holder.statuaddtext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addstatusform();

                }
            });

        }
        else if(isfrststatus.equals("empty")){
            // Placeholder row. Its heading and body come from the language keys "statusempty1" and
            // "statusempty2", and tapping it also opens the add-status form.
            holder.satussaddcard.setVisibility(View.GONE);
            holder.satussviewcard.setVisibility(View.GONE);
            holder.satussviewcardempty.setVisibility(View.VISIBLE);

            //binding the data with the holder views
            String statusempty1= ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("statusempty1");
            String statusempty2= ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("statusempty2");
            holder.statusemptyhead.setText(statusempty1);
            holder.statusemptycontent.setText(statusempty2);


            holder.satussviewcardempty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addstatusform();
                }
            });

        }
        else{
            // Status card for another user, showing their name, a photo and a ring with one
            // portion per status.
            holder.satussaddcard.setVisibility(View.GONE);
            holder.satussviewcard.setVisibility(View.VISIBLE);
            holder.satussviewcardempty.setVisibility(View.GONE);

            //binding the data with the holder views
            holder.statususername.setText(usrname);

            //set photo
            if(latestimage.equals("")){
                // Clears any Glide load on this view before Picasso loads the profile picture.
                // Without it, a late Glide post image from the recycled row's previous user could
                // replace the picture.
                Glide.with(mCtx).clear(holder.statususerphoto);
                Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic)+propic).
                        memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                        error(R.drawable.ic_account_circle_black_24dp).
                        placeholder(R.drawable.ic_account_circle_black_24dp).
                        transform(new CircleTransform()).
                        into(holder.statususerphoto);
            }
            else{

                // latestimage holds JSON array text whose objects carry a "url" field. Only index
                // 0 is used. An empty array leaves the view unchanged, and malformed JSON is
                // printed while the photo is left untouched.
                try {
                    //converting the string to json array object
                    JSONArray array = new JSONArray(latestimage);
                    List<String> listdata = new ArrayList<String>();
                    if (array.length() > 0) {
                        //only the first object is shown
                        for (int i = 0; i < 1; i++) {
                            JSONObject feed = array.getJSONObject(i);

                            String getpostimg = feed.getString("url");
                            // The small-size image loads as a thumbnail from the urlapipostpicsm
                            // base while the full image loads from the urlapipostpic base.
                            RequestBuilder<Drawable> thumbnailRequest =
                                    Glide.with(mCtx).load(mCtx.getString(R.string.urlapipostpicsm) + getpostimg);

                            // Cancels any pending Picasso load into this view, so a late profile
                            // picture cannot replace the Glide image.
                            Picasso.with(mCtx).cancelRequest(holder.statususerphoto);
                            Glide.with(mCtx).load(mCtx.getString(R.string.urlapipostpic)+getpostimg).
                                    thumbnail(thumbnailRequest).
                                    into(holder.statususerphoto);
                        }

                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Both counts must be decimal integer strings. Otherwise Integer.valueOf throws
            // NumberFormatException out of the bind.
            int totalcount=Integer.valueOf(getstatuscount);
            int totalcountnoview=Integer.valueOf(statuscountnoview);

            // One ring portion for each status of this user.
            holder.circular_status_view.setPortionsCount(totalcount);
            // Colours portions black from the last index down to totalcountnoview and green below
            // it, so a recycled row keeps no black portion of the user it showed before. For
            // example, total 5 and noview 2 blacken indices 4, 3 and 2 and colour 0 and 1 green.
            for (int dc = totalcount-1; dc >= 0; dc--) {
                holder.circular_status_view.setPortionColorForIndex(dc, mCtx.getResources().getColor(dc >= totalcountnoview ? R.color.black : R.color.green));
            }
            // Captures the bind-time position; showstatusprofile reads that entry again when
            // tapped.
            holder.satussviewcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showstatusprofile(position);
                }
            });

        }


    }

    /**
     * Opens PostView for the tapped row. From the entry it passes only usrname, usrid and usrtype,
     * as the tagged-user extras.
     */
    public void showstatusprofile(final int position){
        //getting the status entry at the specified position
        final statuslist stsaddLists = stsaddList.get(position);

        final String isfrststatus = stsaddLists.getisfriststs();
        String usrid=stsaddLists.getusrid();
        String usrname=stsaddLists.getusrname();
        String usrtype=stsaddLists.getusrtype();
        String propic=stsaddLists.getuserpropic();
        String getstatuscount=stsaddLists.getstatuscount();
        String ismystatus=stsaddLists.getismystatus();
        String latestimage=stsaddLists.getlatestimage();
        String statuscountview=stsaddLists.getstatuscountview();
        String statuscountnoview=stsaddLists.getstatuscountnoview();

        //activity post list for status profile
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
        // Both flags are "yes", and postid is "0", so no single post is named.
        intent.putExtra("isfromtagged", "yes");
        intent.putExtra("isfromstatus", "yes");
        intent.putExtra("taggedpostusername", usrname);
        intent.putExtra("taggedpostuserid", usrid);
        intent.putExtra("taggedpostusertype", usrtype);
        mCtx.startActivity(intent);

    }




    /**
     * Uses the same "pleasewait" message as SearchUserAdapter. The dialog cannot be cancelled and
     * stays up until stoploading.
     */
    protected void showloading() {
        String singtab= ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("pleasewait");
        loaddialog.setMessage(singtab);
        loaddialog.setIndeterminate(true);
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    /**
     * Dismisses only while the dialog is showing, so an extra call has no effect.
     */
    protected void stoploading() {
        if (loaddialog.isShowing())
            loaddialog.dismiss();
    }

    /**
     * Opens PostAdd with isstatuspost "yes", isfromfeed "yes" and feedid "1", plus the active
     * user's session values.
     */
    private void addstatusform(){
        Intent intent = new Intent(mCtx, PostAdd.class);
        intent.putExtra("sellangcode",sellangcode);
        intent.putExtra("usercode",userseccode);
        intent.putExtra("actvusercode",actvusercode);
        intent.putExtra("actvusertype",actvusertype);
        intent.putExtra("actvusername",actvusername);
        intent.putExtra("profileusrname",profileusrname);
        intent.putExtra("totalcount","0");
        intent.putExtra("totalcountmsg","0");
        intent.putExtra("isfromfeed","yes");
        intent.putExtra("feedid","1");
        intent.putExtra("isstatuspost","yes");
        mCtx.startActivity(intent);
    }



    /**
     * One row per list entry, including the add-status and placeholder entries.
     */
    @Override
    public int getItemCount() {
        return stsaddList.size();
    }
    /**
     * Holds the views of all three cards, because every row inflates the combined card_status
     * layout.
     */
    static class TagUserHolder extends RecyclerView.ViewHolder {

        TextView statuaddtext2,statusemptyhead,statusemptycontent,statususername;
        ImageView addstatusimage,addstatusimageadd;
        CircularStatusView circular_status_view;
        CircleImageView statususerphoto;
        CardView satussaddcard,satussviewcard,satussviewcardempty;
        public TagUserHolder(View itemView) {
            super(itemView);

            satussaddcard = (CardView) itemView.findViewById(R.id.satussaddcard);
            satussviewcard = (CardView) itemView.findViewById(R.id.satussviewcard);
            satussviewcardempty = (CardView) itemView.findViewById(R.id.satussviewcardempty);
            addstatusimage = (ImageView) itemView.findViewById(R.id.addstatusimage);
            addstatusimageadd = (ImageView) itemView.findViewById(R.id.addstatusimageadd);
            statuaddtext2 = (TextView) itemView.findViewById(R.id.statuaddtext2);
            statusemptyhead = (TextView)itemView.findViewById(R.id.statusemptyhead);
            statusemptycontent = (TextView)itemView.findViewById(R.id.statusemptycontent);

            circular_status_view = (CircularStatusView)itemView.findViewById(R.id.circular_status_view);
            statususerphoto = (CircleImageView)itemView.findViewById(R.id.statususerphoto);
            statususername = (TextView)itemView.findViewById(R.id.statususername);
        }
    }
    /**
     * Clears the held list and copies the new items into it, so the caller's list object changes
     * too. A null argument leaves the list empty, and the full rebind resets every card.
     */
    public void setData(List<statuslist> data) {
        stsaddList.clear();
        if (data != null) {
            stsaddList.addAll(data);
        }
        //to notify adapter that data has been reloaded
        notifyDataSetChanged();
    }
    /**
     * Appends one entry and notifies only its new last index.
     */
    public void add(statuslist data) {
        stsaddList.add(data);
        notifyItemInserted(stsaddList.size() - 1);
    }
    /**
     * Returns the live list. Changes made through it are not shown until a notify call.
     */
    public List<statuslist> getdata(){
        return stsaddList;
    }
}

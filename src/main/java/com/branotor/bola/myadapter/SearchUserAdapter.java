/*
 * Shows a list of users as RecyclerView cards and opens a profile screen when a card, its name or
 * its picture is tapped. The card layout comes from calltypesuggest. In the two suggestion modes,
 * a friend or follow icon POSTs a connection request through the application's shared Volley
 * queue, and a "success" reply removes that row. The constructor keeps the caller's list rather
 * than copying it, so setData, add and getdata all change or expose that same list, and the first
 * two notify the adapter afterwards. A modal progress dialog covers each connection request until
 * its response or error callback closes it.
 */
package com.branotor.bola.myadapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.profile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.TagUserHolder> {

    /**
     * Connection endpoint, built once in the constructor by appending the script name to the
     * urlapi string resource.
     */
    String makeconnectionurl;
    private Context mCtx;
    private List<taguserlist> taguserlist;
    private ProgressDialog loaddialog;
    private String userseccode;
    /**
     * Static, so every SearchUserAdapter instance shares this value and the most recently
     * constructed adapter sets it.
     */
    public static String sellangcode;
    /**
     * calltypesuggest must not be null, because onCreateViewHolder and onBindViewHolder call
     * equals on it to choose the layout and the suggestion behaviour.
     */
    public String actvusercode,actvusertype,actvusername,profileusrname,calltypesuggest;
    private LayoutInflater inflater;
    private RequestQueue volleyqueue;
    /**
     * Kept in a field; each new tap replaces it.
     */
    StringRequest makeconnection;
    /**
     * The application context of mCtx must be app_alwaysrun, or the cast that fetches the shared
     * queue throws. One ProgressDialog is created here and reused for every request.
     */
    public SearchUserAdapter(Context mCtx, List<taguserlist> taguserlist, String userseccode, String sellangcode,String actvusercode,String actvusertype,String actvusername,String profileusrname,String calltypesuggest) {
        this.inflater = LayoutInflater.from(mCtx);
        this.mCtx = mCtx;
        this.taguserlist = taguserlist;
        this.userseccode = userseccode;
        this.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.calltypesuggest = calltypesuggest;

        volleyqueue = ((app_alwaysrun) mCtx.getApplicationContext()).getvolleyqueue();
        makeconnectionurl =mCtx.getString(R.string.urlapi)+"People_Connection_Action.php";
        loaddialog = new ProgressDialog(mCtx);

    }
    /**
     * viewType is ignored. The layout depends only on calltypesuggest: "suggestfriend" and
     * "suggestfriend_small" pick the two horizontal cards, and any other value picks the plain
     * search card, so all rows of one adapter share a layout.
     */
    @Override
    public TagUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(calltypesuggest.equals("suggestfriend")) {
            return new TagUserHolder(inflater.inflate(R.layout.card_search_user_horizontal, parent, false));
        }
        else if(calltypesuggest.equals("suggestfriend_small")){
            return new TagUserHolder(inflater.inflate(R.layout.card_search_user_horizontal_small, parent, false));
        }
        else {
            return new TagUserHolder(inflater.inflate(R.layout.card_search_user, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(TagUserHolder holder, final int position) {
        //getting the user at the specified position
        final taguserlist taguserlists = taguserlist.get(position);

        // usrid and usrtype are final because the click listeners below capture them.
        final String usrid=taguserlists.getusrid();
        String usrname=taguserlists.getusrname();
        final String usrtype=taguserlists.getusrtype();
        String propic=taguserlists.getuserpropic();
        String address=taguserlists.getusraddress();



        //binding the Tag user data with the holder views
        holder.tagusername.setText(usrname);

        //loading the image
        Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic)+propic).
                error(R.drawable.ic_account_circle_black_24dp).
                placeholder(R.drawable.ic_account_circle_black_24dp).
                transform(new CircleTransform()).
                into(holder.tagpropic);

        // The card, the name and the picture all open the same profile, using the position this
        // row had when it was bound.
        holder.carviewsearchuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });
        holder.tagusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });
        holder.tagpropic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofile(position);
            }
        });

        // The address must not be null. Holders are recycled, so both branches set visibility
        // explicitly; otherwise a row with no address could show the previous user's address.
        if(!address.equals("")) {
            holder.useraddressser.setText(address);
            holder.useraddressimgser.setVisibility(View.VISIBLE);
            holder.useraddressser.setVisibility(View.VISIBLE);
        }
        else{
            holder.useraddressimgser.setVisibility(View.GONE);
            holder.useraddressser.setVisibility(View.GONE);
        }

        // When the active user's type is "User", the friend icon sends issent "1" and isfollow
        // "1". For any other type, the follow icon sends issent "0" and isfollow "1". Each branch
        // hides the icon it does not wire.
        if(calltypesuggest.equals("suggestfriend") || calltypesuggest.equals("suggestfriend_small")){
            if(actvusertype.equals("User")){
                holder.prfriendimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeuserconnection(position, usrid, usrtype, "1", "1");
                    }
                });
                holder.prfollowimg.setVisibility(View.GONE);
            }
            else{
                holder.prfollowimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeuserconnection(position, usrid, usrtype, "0", "1");
                    }
                });
                holder.prfriendimg.setVisibility(View.GONE);
            }
            // The small layout hides both icons, so only a tap that opens the profile remains.
            if(calltypesuggest.equals("suggestfriend_small")){
                holder.prfriendimg.setVisibility(View.GONE);
                holder.prfollowimg.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Reads the row again at tap time and starts the profile activity. It passes the active user's
     * session values plus the tapped user's id, type and name.
     */
    public void loadprofile(final int position){
        //getting the user at the specified position
        final taguserlist taguserlists = taguserlist.get(position);
        final String usrid=taguserlists.getusrid();
        String usrname=taguserlists.getusrname();
        String usrtype=taguserlists.getusrtype();
        String propic=taguserlists.getuserpropic();


        // Strips the fixed picture-name suffix. If what remains equals actvusercode, the screen
        // opens in "myprofile" mode. For example, propic "A" followed by the suffix, with
        // actvusercode "A", leaves "A" and selects "myprofile".
        String setpropic=propic.replace("6187ad6f4aab5_sm.jpg","");
        //User tagged profile logic

        Intent intent = new Intent(mCtx, profile.class);
        intent.putExtra("sellangcode",sellangcode);
        intent.putExtra("usercode",userseccode);
        intent.putExtra("actvusercode",actvusercode);
        intent.putExtra("actvusertype",actvusertype);
        intent.putExtra("actvusername",actvusername);
        intent.putExtra("profileusrname",profileusrname);
        intent.putExtra("totalcount","0");
        intent.putExtra("totalcountmsg","0");
        if(setpropic.equals(actvusercode)){
            intent.putExtra("calltypedt","myprofile");
        }
        else{
            intent.putExtra("calltypedt","userprofile");
        }
        // Rebuilds the picture URL from the stripped code plus a different fixed suffix.
        intent.putExtra("profilepicurl",mCtx.getString(R.string.urlapiprofpic)+setpropic+"6187ad6f4aab5_lg.jpg");
        intent.putExtra("actprousername",usrname);
        // profileusrcode is always "0" here; the tapped user is identified by profileusrid and
        // profileusrtype.
        intent.putExtra("profileusrcode","0");
        intent.putExtra("profileusrid",usrid);
        intent.putExtra("profileusrtype",usrtype);
        mCtx.startActivity(intent);
    }



    /**
     * The message text comes from the app language map under "pleasewait". The dialog cannot be
     * cancelled, so it stays up until stoploading runs from a response or error callback.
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

    //method for making connection
    private void makeuserconnection(final int position,final String profileusrid,final String profileusrtype,final String issent,final String isfollow) {
        // Each call replaces the makeconnection field with a new POST request. issent and isfollow
        // come from the caller's icon branch in onBindViewHolder.
        makeconnection = new StringRequest(Request.Method.POST,makeconnectionurl ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response post", response.toString());

                        //if sending successful
                        if (response.equals("success")) {
                            // On "success", the row at the captured position is removed from the
                            // shared list. notifyItemRangeChanged marks the rows from that
                            // position onward as changed, so they rebind and their listeners
                            // capture their new positions.
                            stoploading();
                            taguserlist.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, taguserlist.size());
                        }
                        else{
                            // Any reply other than "success" only closes the dialog, and the row
                            // stays.
                            stoploading();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error or timeout closes the dialog without any message.
                        stoploading();
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld","yes");
                params.put("usercode","");
                params.put("userid",profileusrid);
                params.put("usertype",profileusrtype);
                params.put("actvusercode",actvusercode);
                params.put("actvusertype",actvusertype);
                params.put("issent",issent);
                params.put("isfriend","0");
                params.put("isfollow",isfollow);
                params.put("isblock","0");
                params.put("isreceived","0");
                params.put("myfriend","0");
                params.put("reqtype","");
                return params;
            }
        };
        // Uses a 50000 ms timeout. retry rethrows the error, so Volley makes no second attempt and
        // the error listener runs after the first failure.
        makeconnection.setRetryPolicy(new RetryPolicy() {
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
        // The dialog is shown before queuing, so it is already up when either callback runs.
        showloading();
        // Clears the whole cache of the shared queue, which other users of the queue also rely on,
        // and not just this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(makeconnection);
    }



    @Override
    public int getItemCount() {
        return taguserlist.size();
    }
    /**
     * Looks up each card's views once per inflated row. onBindViewHolder only sets their content
     * and listeners.
     */
    static class TagUserHolder extends RecyclerView.ViewHolder {

        TextView tagusername,useraddressser;
        ImageView tagpropic,useraddressimgser,prfriendimg,prfollowimg;
        CardView carviewsearchuser;
        public TagUserHolder(View itemView) {
            super(itemView);

            carviewsearchuser = (CardView) itemView.findViewById(R.id.carviewsearchuser);
            tagpropic = (ImageView) itemView.findViewById(R.id.tagpropic);
            tagusername = (TextView) itemView.findViewById(R.id.tagusername);
            useraddressimgser = (ImageView) itemView.findViewById(R.id.useraddressimgser);
            useraddressser = (TextView)itemView.findViewById(R.id.useraddressser);
            prfriendimg = (ImageView)itemView.findViewById(R.id.prfriendimg);
            prfollowimg = (ImageView)itemView.findViewById(R.id.prfollowimg);
        }
    }
    /**
     * Clears the held list and copies the new items into it, so the caller's list object changes
     * too. A null argument leaves the list empty.
     */
    public void setData(List<taguserlist> data) {
        taguserlist.clear();
        if (data != null) {
            taguserlist.addAll(data);
        }
        //to notify adapter that data has been reloaded
        notifyDataSetChanged();
    }
    /**
     * Appends one item and notifies only its new last index, for example index 3 when the list
     * grows from 3 to 4 items.
     */
    public void add(taguserlist data) {
        taguserlist.add(data);
        notifyItemInserted(taguserlist.size() - 1);
    }
    /**
     * Returns the live list. Changes made through it are not shown until a notify call.
     */
    public List<taguserlist> getdata(){
        return taguserlist;
    }
}

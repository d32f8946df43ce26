/*
 * Binds a list of businesses to cards in a RecyclerView, each showing the business name, a round
 * profile picture and two localized labels. Tapping a card opens the profile activity for a
 * verified business, passing the active user's codes and the business id, or shows a localized
 * alert for an unverified one. The caller's list is held by reference, and add appends to it and
 * notifies the view.
 */
package com.branotor.bola.myadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.usrbsnlst;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.profile;

import java.util.List;

public class AdapterUsrBsnLst extends RecyclerView.Adapter<AdapterUsrBsnLst.UsrBsnLstViewHolder> {

    private Context mCtx;
    private List<usrbsnlst> usrbsnlstList;
    private String userseccode;
    /**
     * Static, so every instance shares one value and each new adapter overwrites it with the code
     * it was given.
     */
    public static String sellangcode;
    public String actvusercode, actvusertype, actvusername, profileusrname;

    public AdapterUsrBsnLst(Context mCtx, List<usrbsnlst> usrbsnlstList, String userseccode, String getsellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname) {
        this.mCtx = mCtx;
        // Stored by reference, so rows the caller adds to this list show up once the adapter is
        // notified.
        this.usrbsnlstList = usrbsnlstList;
        this.userseccode = userseccode;
        AdapterUsrBsnLst.sellangcode = getsellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
    }

    @Override
    public AdapterUsrBsnLst.UsrBsnLstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate the layout file
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_usr_bsn_list, parent, false);
        AdapterUsrBsnLst.UsrBsnLstViewHolder ulvh = new AdapterUsrBsnLst.UsrBsnLstViewHolder(v);
        return ulvh;

    }

    @Override
    public void onBindViewHolder(final AdapterUsrBsnLst.UsrBsnLstViewHolder holder, int position) {
        //getting the business at the specified position
        usrbsnlst usrbsnlst = usrbsnlstList.get(position);
        // Captured as finals because the click listener runs later and reads them from the
        // closure, not from the list.
        final String bsnid = usrbsnlst.getbsnid();
        final String bsnname = usrbsnlst.getbsnname();
        final String isverify = usrbsnlst.getisverify();

        final String bsnidmdhah = usrbsnlst.getbsnidmdhah();
        // bsnidmd is appended to the profile picture base URL; the default business icon shows
        // while loading and on failure, and the image is cropped round.
        final String bsnidmd = usrbsnlst.getbsnidmd();

        //binding the business name
        holder.usrbsnlstusername.setText(bsnname);

        //set the profile image
        Picasso.with(mCtx)
                .load(mCtx.getString(R.string.urlapiprofpic) + bsnidmd)
                .error(R.drawable.ic_account_balance_black_48dp)
                .placeholder(R.drawable.ic_account_balance_black_48dp)
                .transform(new CircleTransform())
                .into(holder.usrbsnlstpropic);

        //set verify type
        holder.usrbsnlstverified.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("page"));
        // Both labels come from the application-wide language map under the fixed keys "page" and
        // "lbl34", so every row shows the same text.
        holder.usrbsnlst.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl34"));
        holder.card_view_usrbsnlst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an isverify of exactly "yes" opens the profile; any other value shows the
                // alert instead.
                if (isverify.equals("yes")) {
                    //open a activity
                    Intent profile = new Intent(mCtx, profile.class);
                    profile.putExtra("sellangcode", sellangcode);
                    profile.putExtra("usercode", userseccode);
                    profile.putExtra("actvusercode", actvusercode);
                    profile.putExtra("actvusertype", actvusertype);
                    profile.putExtra("actvusername", actvusername);
                    profile.putExtra("profileusrname", profileusrname);
                    profile.putExtra("totalcount", "0");
                    profile.putExtra("totalcountmsg", "0");
                    // When the business's bsnidmdhah matches the active user's code, the profile
                    // opens in its own-profile mode; otherwise it opens as another user's page.
                    if (bsnidmdhah.equals(actvusercode)) {
                        profile.putExtra("calltypedt", "myprofile");
                    } else {
                        profile.putExtra("calltypedt", "userpage");
                    }
                    // The large picture URL is the base plus bsnidmdhah and a fixed suffix, unlike
                    // the list thumbnail, which uses bsnidmd.
                    profile.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + bsnidmdhah + "6187ad6f4aab5_lg.jpg");
                    profile.putExtra("actprousername", bsnname);
                    // profileusrcode is fixed at "0", while the business id goes in profileusrid
                    // and the type is fixed to "Business".
                    profile.putExtra("profileusrcode", "0");
                    profile.putExtra("profileusrid", bsnid);
                    profile.putExtra("profileusrtype", "Business");
                    //start profile activity
                    mCtx.startActivity(profile);
                } else {
                    String msgnotvalid = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl35");
                    String tagviewoeditrmbtndalogokbtn = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                    builder.setMessage(msgnotvalid);
                    // The OK handler is empty; the dialog closes on its own when the positive
                    // button is pressed.
                    builder.setPositiveButton(tagviewoeditrmbtndalogokbtn, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog dialogc = builder.create();
                    dialogc.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so rows appended by add are counted at once.
        return usrbsnlstList.size();
    }

    /**
     * Looks up the card's views once per holder so binding only has to set their content.
     */
    class UsrBsnLstViewHolder extends RecyclerView.ViewHolder {

        TextView usrbsnlstusername, usrbsnlstverified, usrbsnlst;
        CardView card_view_usrbsnlst;
        ImageView usrbsnlstpropic;

        public UsrBsnLstViewHolder(View itemView) {
            super(itemView);
            card_view_usrbsnlst = (CardView) itemView.findViewById(R.id.card_view_usrbsnlst);
            usrbsnlstusername = (TextView) itemView.findViewById(R.id.usrbsnlstusername);
            usrbsnlstverified = (TextView) itemView.findViewById(R.id.usrbsnlstverified);
            usrbsnlst = (TextView) itemView.findViewById(R.id.usrbsnlst);
            usrbsnlstpropic = (ImageView) itemView.findViewById(R.id.usrbsnlstpropic);
        }
    }

    /**
     * Appends and notifies only the new last position; a list of three becomes four and position 3
     * is reported as inserted.
     */
    public void add(usrbsnlst usrbsnlst) {
        usrbsnlstList.add(usrbsnlst);
        notifyItemInserted(usrbsnlstList.size() - 1);
    }
}

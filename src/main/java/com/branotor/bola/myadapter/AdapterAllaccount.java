/*
 * Lists the accounts the user can switch to as cards and highlights the active one. Tapping a card
 * makes that account the only active row in a local SQLite table, then restarts the app from the
 * str activity. onBindViewHolder reads each allaccount entry, colours the card by its status,
 * loads a round profile picture with Picasso, and sets a translated type label from the
 * application object's applanguage map. add appends entries so they appear without rebinding the
 * rest. The click handler and the labels need mcxact to be an Activity whose application context
 * is app_alwaysrun.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.allaccount;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.str;

import java.util.List;

public class AdapterAllaccount extends RecyclerView.Adapter<AdapterAllaccount.AccountViewHolder> {

    //context used for resources, images and the local database
    private Context mCtx;

    //we are storing all the accounts in a list
    private List<allaccount> allaccountList;
    private String sellangcode;
    /**
     * Activity used to reach the application-wide language map and to close the current task when
     * an account is chosen.
     */
    Activity mcxact;

    //getting the context and account list with constructor
    public AdapterAllaccount(Context mCtx, List<allaccount> allaccountList, String sellangcode, Activity mcxact) {
        this.mCtx = mCtx;
        this.allaccountList = allaccountList;
        this.sellangcode = sellangcode;
        this.mcxact = mcxact;

    }

    @Override
    public AdapterAllaccount.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_switchaccount, parent, false);
        return new AdapterAllaccount.AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterAllaccount.AccountViewHolder holder, int position) {
        //getting the account of the specified position
        allaccount allaccount = allaccountList.get(position);

        //binding the data with the viewholder views
        final String accname = allaccount.getaccname();
        final String acctype = allaccount.getacctype();
        final String acccode = allaccount.getacccode();
        String illmineted = allaccount.getstatus();

        // Only a status exactly equal to "active" gets the green card with a white name; any other
        // value, including different casing, gets the white card, and a null status throws here.
        if (illmineted.equals("active")) {
            holder.card_view_accounts_con.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
            holder.swhaccname.setTextColor(mCtx.getResources().getColor(R.color.white));
            holder.swhacctype.setTextColor(mCtx.getResources().getColor(R.color.blackdark));
        } else {
         holder.card_view_accounts_con.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
            holder.swhaccname.setTextColor(mCtx.getResources().getColor(R.color.colorPrimary));
            holder.swhacctype.setTextColor(mCtx.getResources().getColor(R.color.blackdark));

        }



        holder.swhaccname.setText(accname);
        holder.swhacctype.setText(acctype);

        // Only the exact type "User" gets the person icon and the "user" label; every other type
        // falls to the building icon and the "page" label.
        if(acctype.equals("User")) {
            // The URL is the base from the string resource, then the account code, then a fixed
            // suffix; both caches are off so a changed picture shows on every bind, and the same
            // icon serves as placeholder and error image.
            Picasso.with(mCtx)
                    .load(mCtx.getString(R.string.urlapiprofpic) + acccode + "6187ad6f4aab5_sm.jpg")
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_account_circle_black_24dp)
                    .placeholder(R.drawable.ic_account_circle_black_24dp)
                    .transform(new CircleTransform())
                    .into(holder.swhaccpic);
            // Replaces the raw type text set just above with its translated word.
            holder.swhacctype.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("user"));
        } else {
            Picasso.with(mCtx)
                    .load(mCtx.getString(R.string.urlapiprofpic) + acccode + "6187ad6f4aab5_sm.jpg")
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_account_balance_black_48dp)
                    .placeholder(R.drawable.ic_account_balance_black_48dp)
                    .transform(new CircleTransform())
                    .into(holder.swhaccpic);
            holder.swhacctype.setText(((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("page"));
        }







        holder.card_view_accounts_con.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                // The table is emptied first so the tapped account becomes its only row, always
                // stored as 'active'; the bound parameters carry the code, name and type captured
                // at bind time.
                SQLiteDatabase mydb = mCtx.openOrCreateDatabase("svabolauser.db", Context.MODE_PRIVATE, null);
                mydb.execSQL("delete from userbsnacc;");

                mydb.execSQL("insert into userbsnacc(userid,name,type,status) values(?,?,?,'active')", new Object[]{acccode, accname, acctype});
                mydb.close();

                (mcxact).finishAffinity();
                ActivityCompat.finishAffinity((mcxact));
                // Started after the current task's activities are finished, so the app opens again
                // from str and reads the newly stored account.
                Intent nxtsrtact = new Intent(mCtx, str.class);
                mCtx.startActivity(nxtsrtact);
                (mcxact).finish();
            }
        });


    }


    @Override
    public int getItemCount() {
        return allaccountList.size();
    }


    /**
     * Only the new last position is notified, so rows already shown keep their views; the list
     * passed to the constructor is the one modified.
     */
    public void add(allaccount r) {
        allaccountList.add(r);
        notifyItemInserted(allaccountList.size() - 1);
    }


    /**
     * Holds the four views looked up once per inflated card, so binding does not search the layout
     * again.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView swhaccname, swhacctype;
        ImageView swhaccpic;
        ConstraintLayout card_view_accounts_con;
        public AccountViewHolder(View itemView) {
            super(itemView);

            swhaccname = itemView.findViewById(R.id.swhaccname);
            swhacctype = itemView.findViewById(R.id.swhacctype);
            swhaccpic = itemView.findViewById(R.id.swhaccpic);
            card_view_accounts_con = itemView.findViewById(R.id.card_view_accounts_con);
        }
    }

}

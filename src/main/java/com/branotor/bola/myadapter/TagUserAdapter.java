/*
 * Shows users as rows with a circular profile picture and handles taps according to mode. In any
 * mode other than "tagadd", a row tap goes through selectuser, which checks PostAdd's tag list for
 * the same user and for the limit, then adds the user and closes PostAdd's addtag dialog. In
 * "tagadd", each row's remove icon deletes that entry from this adapter's own list. setData, add
 * and getdata manage that list, and getdata returns it directly.
 */
package com.branotor.bola.myadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.branotor.bola.PostAdd;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.myfun.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Users tagged in a post. Mode "select" lists users to pick in PostAdd's tag dialog: a tap adds
 * the user to PostAdd's tag list (useradapter, at most 5) and closes the dialog. Mode "tagadd"
 * shows the tagged users, each with a remove button.
 */
public class TagUserAdapter extends RecyclerView.Adapter<TagUserAdapter.TagUserHolder> {

    /**
     * Largest number of users that selectuser lets PostAdd's tag list reach.
     */
    public static final int maxtaglimit = 5;
    private PostAdd mCtx;
    private List<taguserlist> taguserlist = new ArrayList<>();
    /**
     * mode is compared as an exact string. Any value other than "select" or "tagadd" acts like
     * "select", except that addresses stay hidden.
     */
    public String sellangcode, mode;

    public TagUserAdapter(PostAdd mCtx, String sellangcode, String mode) {
        this.mCtx = mCtx;
        this.sellangcode = sellangcode;
        this.mode = mode;
    }

    @Override
    public TagUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagUserHolder(LayoutInflater.from(mCtx).inflate(R.layout.card_tag_user, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagUserHolder holder, int position) {
        taguserlist taguser = taguserlist.get(position);
        holder.tagusername.setText(taguser.getusrname());
        // The picture URL is the urlapiprofpic string plus the user's picture name. The account
        // icon shows while loading and on failure, and CircleTransform crops the loaded image.
        Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic) + taguser.getuserpropic()).
                error(R.drawable.ic_account_circle_black_24dp).
                placeholder(R.drawable.ic_account_circle_black_24dp).
                transform(new CircleTransform()).
                into(holder.tagpropic);

        String address = taguser.getusraddress();
        // The address shows only in "select" mode and only when it is non-empty. Otherwise it is
        // hidden, so a recycled row does not keep an earlier user's address.
        if (mode.equals("select") && address != null && !address.equals("")) {
            holder.taguseraddress.setText(address);
            holder.taguseraddress.setVisibility(View.VISIBLE);
        } else {
            holder.taguseraddress.setVisibility(View.GONE);
        }

        // Each branch undoes what the other sets, because holders are recycled between modes and
        // rows. Here the row click is cleared; below, the remove icon is hidden.
        if (mode.equals("tagadd")) {
            holder.tagremove.setVisibility(View.VISIBLE);
            holder.tagremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time because earlier removals shift the rows.
                    // NO_POSITION means this row is already being removed.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        taguserlist.remove(pos);
                        notifyItemRemoved(pos);
                    }
                }
            });
            holder.itemView.setOnClickListener(null);
        } else {
            holder.tagremove.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        selectuser(taguserlist.get(pos));
                    }
                }
            });
        }
    }

    /**
     * A user counts as already tagged only when both usrid and usrtype match, and picking them
     * again just closes the dialog. The duplicate check runs before the limit check, so at five
     * tags a repeat pick still closes the dialog. Example: with 4 tagged, a new user makes 5 and
     * the dialog closes; with 5 tagged, a new user gets only the maxtaglimit toast and the dialog
     * stays open.
     */
    private void selectuser(taguserlist taguser) {
        List<taguserlist> tagged = mCtx.useradapter.getdata();
        for (taguserlist t : tagged) {
            if (t.getusrid().equals(taguser.getusrid()) && t.getusrtype().equals(taguser.getusrtype())) {
                mCtx.addtag.dismiss();
                return;
            }
        }
        if (tagged.size() >= maxtaglimit) {
            Toast.makeText(mCtx, ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("maxtaglimit"), Toast.LENGTH_SHORT).show();
            return;
        }
        mCtx.useradapter.add(taguser);
        mCtx.addtag.dismiss();
    }

    @Override
    public int getItemCount() {
        return taguserlist.size();
    }

    public void setData(List<taguserlist> data) {
        // Copies the caller's list, so later edits on either side stay separate; null gives an
        // empty list.
        taguserlist = data == null ? new ArrayList<taguserlist>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends with no duplicate check and animates an insertion at the new last index.
     */
    public void add(taguserlist data) {
        taguserlist.add(data);
        notifyItemInserted(taguserlist.size() - 1);
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the adapter's
     * notifications.
     */
    public List<taguserlist> getdata() {
        return taguserlist;
    }

    static class TagUserHolder extends RecyclerView.ViewHolder {
        TextView tagusername, taguseraddress;
        ImageView tagpropic, tagremove;

        public TagUserHolder(View itemView) {
            super(itemView);
            tagpropic = (ImageView) itemView.findViewById(R.id.tagpropic);
            tagusername = (TextView) itemView.findViewById(R.id.tagusername);
            taguseraddress = (TextView) itemView.findViewById(R.id.taguseraddress);
            tagremove = (ImageView) itemView.findViewById(R.id.tagremove);
        }
    }
}

/*
 * RecyclerView adapter over the list passed in, which it stores and changes directly, so the
 * caller's list changes too. onBindViewHolder fills a row with the partner's name, the last text,
 * a relative time and a round picture, and sets a bold style and a count badge when isunread
 * holds. A tap reads the row at its current position and calls showchting. showchting starts
 * msg_chat with the active-user values given at construction plus the partner's id, type, name,
 * picture and unread count. add appends rows, while addcheck merges live updates by partner.
 */
package com.branotor.bola.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.datamodal.msgusrgrpchtlist;
import com.branotor.bola.msg_chat;
import com.branotor.bola.myfun.CircleTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Conversation rows of AdapterMsg: one row per partner (fromusrid/fromusrtype, shown with
 * sendusrname and sendusrpropic) holding its latest message. A tap opens msg_chat.
 */
public class AdapterMsgCard extends RecyclerView.Adapter<AdapterMsgCard.MsgHolder> {

    private Context mCtx;
    private List<msgusrgrpchtlist> msgusrgrpchtList;
    private String userseccode;
    /**
     * These are public fields read at tap time, so changing them later affects the next chat
     * opened.
     */
    public String sellangcode, actvusercode, actvusertype, actvusername, profileusrname, horiId;

    public AdapterMsgCard(Context mCtx, List<msgusrgrpchtlist> msgusrgrpchtList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname, String horiId) {
        this.mCtx = mCtx;
        this.msgusrgrpchtList = msgusrgrpchtList;
        this.userseccode = userseccode;
        this.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
        this.horiId = horiId;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself.
        return new MsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_msg_usr, parent, false));
    }

    @Override
    public void onBindViewHolder(final MsgHolder holder, int position) {
        msgusrgrpchtlist msgusr = msgusrgrpchtList.get(position);

        holder.msgusrname.setText(msgusr.getsendusrname());
        holder.msgusrlasttext.setText(msgusr.getmsgtext());

        long time = 0L;
        try {
            // A null or wrongly formatted time is caught and leaves time at 0, so the row shows a
            // span measured from the epoch. The parse uses the device's default time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msgusr.getmsgsenttime());
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With MINUTE_IN_MILLIS as the smallest unit, spans shorter than a minute are not shown in
        // seconds.
        holder.msgusrtime.setText(DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL));

        // The placeholder shows while loading and the error icon if the download fails; the URL is
        // the base string followed by the picture name.
        Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic) + msgusr.getsendusrpropic()).
                error(R.drawable.ic_account_circle_black_24dp).
                placeholder(R.drawable.ic_account_circle_black_24dp).
                transform(new CircleTransform()).
                into(holder.msgusrpropic);

        // Unread: the latest message was received and is not read yet; ismsgreadcount holds the count.
        if (isunread(msgusr)) {
            // Both branches set the typeface and badge because row views are recycled. Without the
            // else, a reused row would stay bold and show an old count.
            holder.msgusrname.setTypeface(null, Typeface.BOLD);
            holder.msgusrlasttext.setTypeface(null, Typeface.BOLD);
            holder.msgusrunread.setText(msgusr.getismsgreadcount());
            holder.msgusrunread.setVisibility(View.VISIBLE);
        } else {
            holder.msgusrname.setTypeface(null, Typeface.NORMAL);
            holder.msgusrlasttext.setTypeface(null, Typeface.NORMAL);
            holder.msgusrunread.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens because addcheck can move rows after
                // binding. NO_POSITION, for a row being removed or awaiting layout, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    showchting(msgusrgrpchtList.get(pos));
                }
            }
        });
    }

    private boolean isunread(msgusrgrpchtlist msgusr) {
        // With sentrectype "receive" and isreadmsg "0" the row is unread; a row whose sentrectype
        // is "send" is never unread.
        return msgusr.getsentrectype().equals("receive") && !msgusr.getisreadmsg().equals("1");
    }

    public void showchting(msgusrgrpchtlist msgusr) {
        // For unread rows, a count of "3" gives 3, "-2" gives 0 and "abc" stays 0. Read rows pass
        // 0 without parsing.
        int unread = 0;
        if (isunread(msgusr)) {
            try {
                unread = Math.max(0, Integer.parseInt(msgusr.getismsgreadcount()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Intent it = new Intent(mCtx, msg_chat.class);
        it.putExtra("sellangcode", sellangcode);
        it.putExtra("usercode", userseccode);
        it.putExtra("actvusercode", actvusercode);
        it.putExtra("actvusertype", actvusertype);
        it.putExtra("actvusername", actvusername);
        it.putExtra("profileusrname", profileusrname);
        it.putExtra("totalcount", "0");
        it.putExtra("totalcountmsg", "0");
        it.putExtra("type", horiId);
        it.putExtra("calltypedt", "userprofile");
        // Built the same way as the row picture, so the chat screen shows the same image.
        it.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + msgusr.getsendusrpropic());
        it.putExtra("actprousername", msgusr.getsendusrname());
        it.putExtra("profileusrcode", "0");
        // The partner's identity comes from fromusrid and fromusrtype, the same pair addcheck
        // matches on.
        it.putExtra("profileusrid", msgusr.getfromusrid());
        it.putExtra("profileusrtype", msgusr.getfromusrtype());
        it.putExtra("totalunread", String.valueOf(unread));
        mCtx.startActivity(it);
    }

    @Override
    public int getItemCount() {
        return msgusrgrpchtList.size();
    }

    public void add(msgusrgrpchtlist data) {
        msgusrgrpchtList.add(data);
        // The new row is last, so only its index is reported.
        notifyItemInserted(msgusrgrpchtList.size() - 1);
    }

    /**
     * Live refresh: the same latest message replaces its row in place; a newer message of a known
     * partner moves that conversation to the top; a new partner is inserted at the top.
     */
    public void addcheck(msgusrgrpchtlist data) {
        // This is a linear scan; the first row with the same partner decides the outcome.
        for (int i = 0; i < msgusrgrpchtList.size(); i++) {
            msgusrgrpchtlist obj = msgusrgrpchtList.get(i);
            if (obj.getfromusrid().equals(data.getfromusrid()) && obj.getfromusrtype().equals(data.getfromusrtype())) {
                if (obj.getmsgid().equals(data.getmsgid())) {
                    // Same msgid: the row is replaced where it stands, so a changed read state or
                    // count redraws without moving it.
                    msgusrgrpchtList.set(i, data);
                    notifyItemChanged(i);
                    return;
                }
                // If the partner sits at index 4 with a new msgid, it moves to 0 and rows 0 to 3
                // shift to 1 to 4; notifyDataSetChanged redraws them all.
                msgusrgrpchtList.remove(i);
                msgusrgrpchtList.add(0, data);
                notifyDataSetChanged();
                return;
            }
        }
        // An unknown partner is added at the top, like a newly active conversation.
        msgusrgrpchtList.add(0, data);
        notifyItemInserted(0);
    }

    /**
     * Each inflated row looks up its five views once, and rebinding reuses them.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        ImageView msgusrpropic;
        TextView msgusrname, msgusrlasttext, msgusrtime, msgusrunread;

        public MsgHolder(View itemView) {
            super(itemView);
            msgusrpropic = (ImageView) itemView.findViewById(R.id.msgusrpropic);
            msgusrname = (TextView) itemView.findViewById(R.id.msgusrname);
            msgusrlasttext = (TextView) itemView.findViewById(R.id.msgusrlasttext);
            msgusrtime = (TextView) itemView.findViewById(R.id.msgusrtime);
            msgusrunread = (TextView) itemView.findViewById(R.id.msgusrunread);
        }
    }
}

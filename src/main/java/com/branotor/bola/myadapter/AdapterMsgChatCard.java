/*
 * Shows chat messages as cards in a RecyclerView, each with a sent bubble and a received bubble of
 * which only one is shown, plus a relative time, emoji sizing, read-receipt icons, a read-more
 * dialog for long texts and thumbnails of attached files. Message text is linkified by setlink,
 * whose click handler routes each link by its content: some open in-app screens, some are copied
 * and opened through the browser helper, and profile links first go through a POST whose JSON
 * reply opens a profile screen. The session strings given to the constructor are copied into every
 * intent and request it starts. The message list is shared with the caller; add appends to it,
 * while addcheck inserts at the top or replaces a row by message id and plays a sound for new
 * received messages.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.WhatsappViewCompat;
import com.squareup.picasso.Picasso;
import com.branotor.bola.BolaJob;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.PostView;
import com.branotor.bola.ProfileList;
import com.branotor.bola.R;
import com.branotor.bola.SearchAll;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.msgusrgrpchtlist;
import com.branotor.bola.msg_chat;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.profile;
import com.branotor.bola.vertical;
import com.vanniktech.emoji.EmojiInformation;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.EmojiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a context whose application object is app_alwaysrun, because the constructor, the binder
 * and the holder all cast getApplicationContext() to it. Link clicks also cast the context to
 * Activity, so the adapter must be built with an Activity.
 */
public class AdapterMsgChatCard extends RecyclerView.Adapter<AdapterMsgChatCard.PeopleHolder> {

    /**
     * url is the profile-share endpoint that loadshareprofilelinkurl posts to; the constructor
     * builds both URLs by appending a script name to the urlapi string resource.
     */
    String url,reportposturl,makeconnectionurl;
    /**
     * shareprofilelinkurl holds only the most recent profile-share request; each call to
     * loadshareprofilelinkurl replaces it.
     */
    StringRequest makeconnection,shareprofilelinkurl;
    /**
     * Public and stored as given, so add and addcheck change the same list the caller holds, and
     * adapter positions index straight into it.
     */
    public List<msgusrgrpchtlist> msgusrgrpchtList;
    /**
     * Loaded once per adapter and started by addcheck each time a new received message is
     * inserted.
     */
    public MediaPlayer notifyreceive;
    /**
     * Used for views, resources and starting screens; addcheck also checks whether it is a
     * msg_chat so it can update that screen's unread count.
     */
    private Context mCtx;
    /**
     * Sent to every launched screen under the extra key "usercode".
     */
    private String userseccode;
    /**
     * Static, so every new adapter overwrites it and all instances then share the value of the one
     * built last.
     */
    public static String sellangcode;
    /**
     * Active-user code, type and name, together with profileusrname, go into every intent; type
     * and code are also POST parameters for the profile lookup.
     */
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;
    /**
     * addcheck does nothing unless this equals "personal".
     */
    public String horiId;
    /**
     * The application-wide Volley queue, fetched once in the constructor.
     */
    private RequestQueue volleyqueue;
    private ProgressDialog loaddialog;

    /**
     * Keeps every argument as given; the session strings are not checked here, and the list is not
     * copied.
     */
    public AdapterMsgChatCard(Context mCtx, List<msgusrgrpchtlist> msgusrgrpchtList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname,String horiId){

        this.mCtx=mCtx;
        this.msgusrgrpchtList=msgusrgrpchtList;
        this.userseccode=userseccode;
        this.sellangcode=sellangcode;
        this.actvusercode=actvusercode;
        this.actvusertype=actvusertype;
        this.actvusername=actvusername;
        this.profileusrname=profileusrname;
        this.horiId=horiId;
        // Built with mCtx, so this also needs an Activity context.
        loaddialog= new ProgressDialog(this.mCtx);
        // Requests go through the app's shared queue; each adapter creates its own progress dialog.
        volleyqueue = ((app_alwaysrun) this.mCtx.getApplicationContext()).getvolleyqueue();
        makeconnectionurl=mCtx.getString(R.string.urlapi)+"People_Connection_Action.php";
        url=mCtx.getString(R.string.urlapi)+"Profile_Share_Link.php";
        // The sound file is prepared once here and then reused for each incoming message instead
        // of being created on every insert.
        notifyreceive=MediaPlayer.create(mCtx, R.raw.receive);
    }

    /**
     * Uses one layout for every row; the sent and received halves both live in card_msg_chat, and
     * onBindViewHolder decides which half is visible.
     */
    @NonNull
    @Override
    public PeopleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_msg_chat,parent,false);
        return new AdapterMsgChatCard.PeopleHolder(view);
    }

    /**
     * Reads the message at this position, works out its time label and emoji size, then fills
     * either the sent or the received half and hides the other. It wires copy-on-long-press,
     * linkified text, a read-more label for long texts and thumbnails for attached files. Because
     * holders are recycled, every view this method might change is reset on each bind.
     * isunreadfirst, sentrectype, isreadmsg, isrecmsg, msgtype and the file name must be non-null,
     * since equals or split is called on each of them.
     */
    @Override
    public void onBindViewHolder(@NonNull PeopleHolder holder, int position) {

        // Final because the long-click and read-more listeners below capture it.
        final msgusrgrpchtlist msgusrgrpcht = msgusrgrpchtList.get(position);

        String isgroupmsg = msgusrgrpcht.getisgroupmsg();
        String grpid = msgusrgrpcht.getgrpid();
        String fromusrid = msgusrgrpcht.getfromusrid();
        String fromusrtype = msgusrgrpcht.getfromusrtype();
        String sentrectype = msgusrgrpcht.getsentrectype();
        String isrecmsg = msgusrgrpcht.getisrecmsg();
        String isreadmsg = msgusrgrpcht.getisreadmsg();
        String msgsenttime = msgusrgrpcht.getmsgsenttime();
        String msgtype = msgusrgrpcht.getmsgtype();
        final String msgtext = msgusrgrpcht.getmsgtext();
        String grpname = msgusrgrpcht.getgrpname();
        String grppropic = msgusrgrpcht.getgrppropic();
        String sendusrname = msgusrgrpcht.getsendusrname();
        String sendusrpropic = msgusrgrpcht.getsendusrpropic();
        String ismsgreadcount = msgusrgrpcht.getismsgreadcount();//for group
        String myuserid = msgusrgrpcht.getmyuserid();
        String isunreadfirst = msgusrgrpcht.getisunreadfirst();

        // Stays 0L when msgsenttime is null or does not parse, and the label below is then built
        // from that zero time rather than from the message.
        long time = 0L;

        if (msgsenttime != null) {
            // Parsed in the device's default time zone. A value without the seconds part throws
            // ParseException, which is only printed and leaves date null.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try{
                date = formatter.parse(msgsenttime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                time=date.getTime();
            }
        }

        // SECOND_IN_MILLIS is the smallest unit shown. A time less than a week old gives a
        // relative phrase such as "5 min. ago" with the clock time; anything older gives an
        // absolute date with the time, and FORMAT_ABBREV_ALL shortens the month and day names.
        String ago =
                DateUtils.getRelativeDateTimeString(mCtx, time, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();


        // Emoji size depends only on the text's content. For example, one emoji alone gets the
        // single-emoji size, two emojis alone get the only-emojis size, and text mixed with any
        // emoji keeps the default size.
        EmojiInformation emojiInformation = EmojiUtils.emojiInformation(msgtext);
        int emojiSize = R.dimen.emoji_size_default;

        if (emojiInformation.isOnlyEmojis) {
            if (emojiInformation.emojis.size() == 1) {
                emojiSize = R.dimen.emoji_size_single_emoji;
            } else if (emojiInformation.emojis.size() > 1) {
                emojiSize = R.dimen.emoji_size_only_emojis;
            }
        }

        // Both read-more labels are hidden first so that a recycled row never keeps the label from
        // the message it showed before.
        holder.sentreadmore.setVisibility(View.GONE);
        holder.recreadmore.setVisibility(View.GONE);

        holder.unreadmsgload.setVisibility(View.GONE);

        // Shows the unread divider on the row marked "1"; the divider's text was set once when the
        // holder was created.
        if(isunreadfirst.equals("1")){
            holder.unreadmsgload.setVisibility(View.VISIBLE);
        }

        // Only the exact value "sent" picks the sent half; any other value, such as the "receive"
        // that addcheck tests for, shows the received half.
        if(sentrectype.equals("sent")){

            // The received half is hidden and its text cleared so a recycled row cannot show the
            // previous message there.
            holder.receivediv.setVisibility(View.GONE);
            holder.receivemsg.setVisibility(View.GONE);
            holder.recmsgtime.setVisibility(View.GONE);
            holder.recreadmore.setVisibility(View.GONE);
            holder.receivemsg.setText("");

            holder.sentdiv.setVisibility(View.VISIBLE);
            holder.sentmsg.setVisibility(View.VISIBLE);
            holder.sentmsgtime.setVisibility(View.VISIBLE);
            holder.sentmsg.setEmojiSizeRes(emojiSize, false);
            holder.sentmsg.setText(msgusrgrpcht.getmsgtext());
            holder.sentmsgtime.setText(ago);

            // Read wins over received: a message with isreadmsg "1" shows the read icon even when
            // isrecmsg is "0", and only when both are not "1" does the sent icon show.
            if(isreadmsg.equals("1")){
                holder.readrecpt.setImageResource(R.drawable.read);
            }else if(isrecmsg.equals("1")){
                holder.readrecpt.setImageResource(R.drawable.receive);
            }else{
                holder.readrecpt.setImageResource(R.drawable.sent);
            }

            holder.readrecpt.setVisibility(View.VISIBLE);
            holder.sentreadmore.setVisibility(View.GONE);
            // Counts newline characters, so 16 newlines means 17 lines. A 301-character message or
            // one with 16 newlines gets the read-more label; exactly 300 characters with 15
            // newlines does not.
            int lineCount = StringUtils.countMatches(msgusrgrpcht.getmsgtext(),"\n");
            if(msgusrgrpcht.getmsgtext().length()>300 || lineCount>15){
                // The label text comes from the app's language map under the key "readmore".
                holder.sentreadmore.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("readmore"));
                holder.sentreadmore.setVisibility(View.VISIBLE);
            }

            // Copies the whole message text to the clipboard and shows it in a toast. Returning
            // false leaves the long click unconsumed.
            holder.sentmsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Message", msgtext);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mCtx,"Message Copied : \n"+msgtext,Toast.LENGTH_SHORT).show();

                    return false;
                }
            });

            // Called after setText because linkifying scans the text the view currently holds;
            // links added before the text is set would be lost.
            setlink(holder.sentmsg);
        }else{

            // Mirror of the sent branch: the sent half, including the read receipt, is hidden and
            // its text cleared.
            holder.sentdiv.setVisibility(View.GONE);
            holder.sentmsg.setVisibility(View.GONE);
            holder.sentreadmore.setVisibility(View.GONE);
            holder.sentmsgtime.setVisibility(View.GONE);
            holder.readrecpt.setVisibility(View.GONE);

            holder.sentmsg.setText("");

            holder.receivediv.setVisibility(View.VISIBLE);
            holder.receivemsg.setVisibility(View.VISIBLE);
            holder.recmsgtime.setVisibility(View.VISIBLE);
            holder.receivemsg.setEmojiSizeRes(emojiSize, false);
            holder.receivemsg.setText(msgusrgrpcht.getmsgtext());
            holder.recmsgtime.setText(ago);
            holder.recreadmore.setVisibility(View.GONE);
            // Same read-more limits as the sent side: over 300 characters or more than 15
            // newlines.
            int lineCount = StringUtils.countMatches(msgusrgrpcht.getmsgtext(),"\n");
            if(msgusrgrpcht.getmsgtext().length()>300 || lineCount>15){
                holder.recreadmore.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("readmore"));
                holder.recreadmore.setVisibility(View.VISIBLE);
            }

            // Same copy-on-long-press as the sent side, reading the text straight from the model.
            holder.receivemsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Message",msgusrgrpcht.getmsgtext());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mCtx,"Message Copied : \n"+msgusrgrpcht.getmsgtext(),Toast.LENGTH_SHORT).show();

                    return false;
                }
            });

            // Linkified after the text is set, as on the sent side.
            setlink(holder.receivemsg);
        }

        // Attached files (comma list): pictures open full screen, a video plays in the device's player.
        holder.sentfiles.removeAllViews();
        // Both file containers are emptied on every bind, so thumbnails from an earlier message
        // never pile up in a recycled row.
        holder.recfiles.removeAllViews();
        // Empty entries are skipped. "a.jpg,,b.jpg" gives two thumbnails, and an empty file name
        // splits to one empty string, so it gives none.
        for (final String f : msgusrgrpcht.getfilename().split(",")) {
            if (f.isEmpty()) continue;
            ImageView iv = new ImageView(mCtx);
            // A fixed 240 by 240 size in pixels.
            iv.setLayoutParams(new LinearLayout.LayoutParams(240, 240));
            // The message type applies to every file in the list, so a "video" message shows the
            // placeholder drawable for each of its files.
            final boolean video = msgtype.equals("video");
            if (video) iv.setImageResource(R.drawable.defaultpostimage);
            else Picasso.with(mCtx).load(mCtx.getString(R.string.urlapipostpicsm) + f).placeholder(R.drawable.image_placeholder).into(iv);
            iv.setOnClickListener(v -> mCtx.startActivity(video
                    ? new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(mCtx.getString(R.string.urlapipostvid) + f), "video/*")
                    : new Intent(mCtx, Image_Full_Screen.class).putExtra("filename", f).putExtra("type", "post")));
            (sentrectype.equals("sent") ? holder.sentfiles : holder.recfiles).addView(iv);
        }

        // Set on every bind even while the label is hidden; the listener captures this message's
        // text and time label.
        holder.recreadmore.setOnClickListener(v -> loadreadmoremsg(msgusrgrpcht.getmsgtext(),ago));

        holder.sentreadmore.setOnClickListener(v -> loadreadmoremsg(msgusrgrpcht.getmsgtext(),ago));

    }

    /**
     * Linkifies web URLs in the view's current text and takes over link taps and long presses. The
     * checks run in a fixed order, so the first match wins: a link containing ".pdf" goes to the
     * document viewer even if it also matches a later case. Other cases are map links, the app's
     * own shared-link page (opened in-app by its i and t query values), hashtags (search) and
     * everything else (browser).
     */
    protected void setlink(EmojiTextView chattxt) {

        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, chattxt);
        movementMethod.setOnLinkClickListener((tv, urldt) -> {

            // PDF links are copied to the clipboard and then opened in the browser helper through
            // a document-viewer page, with the link appended as its fl value.
            if(urldt.contains(".pdf")){
                ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post", urldt);
                clipboard.setPrimaryClip(clip);
                // myreqfun takes the context as an Activity, so this cast throws
                // ClassCastException if the adapter was built with another kind of context.
                myreqfun requestfun = new myreqfun(mCtx,(Activity)mCtx);
                requestfun.showbrowserurl("http://linkhost.example/doc_viewer_gnxugxrugbrt/Home.php?fl=" + urldt,"Bola");
            }else if(urldt.contains("goo.gl/maps/")){
                ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post", urldt);
                clipboard.setPrimaryClip(clip);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urldt));
                mCtx.startActivity(browserIntent);
            }else if(urldt.contains(".example/link/index.php")){

                String urldtnew = urldt;
                if(!urldtnew.startsWith("http://") && !urldtnew.startsWith("https://"))
                    urldtnew = "http://" + urldtnew;
                Uri uri = Uri.parse(urldtnew);

                String itemid = uri.getQueryParameter("i");
                String typeid = uri.getQueryParameter("t");

                // Both values must be present and non-empty. An item id of "0" or a type code not
                // in the accepted list matches no branch, so the tap does nothing at all, not even
                // a copy.
                if(itemid!= null && typeid != null && !itemid.isEmpty() && !typeid.isEmpty()) {
                        if(!itemid.equals("0")) {
                            if (typeid.equals("bs") || typeid.equals("pr") || typeid.equals("po") || typeid.equals("mo") || typeid.equals("jo") || typeid.equals("co") || typeid.equals("ca")) {

                                String chatsharedon = "no";
                                if("yes".equals("yes")){
                                    chatsharedon = "yes"; //default shared
                                }
                                if(chatsharedon.equals("yes")) {

                                    // "po" opens PostView for the item id, flagged as a shared
                                    // link, with zeroed counts.
                                    if(typeid.equals("po")){

                                        Intent intent = new Intent(mCtx, PostView.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("postid", itemid);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("issharedlink", "yes");
                                        mCtx.startActivity(intent);
                                    }else if(typeid.equals("pr") || typeid.equals("bs")){
                                        loadshareprofilelinkurl(itemid,typeid);

                                    }else if(typeid.equals("mo")){

                                        Intent intent = new Intent(mCtx, BolaMoney.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("issharedlink", "yes");
                                        mCtx.startActivity(intent);

                                    }else if(typeid.equals("jo")){

                                        Intent intent = new Intent(mCtx, BolaJob.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("issharedlink", "yes");
                                        mCtx.startActivity(intent);

                                    }else if(typeid.equals("co")){

                                        Intent intent = new Intent(mCtx, VerticalFeed.class);
                                        intent.putExtra("sellangcode", sellangcode);
                                        intent.putExtra("usercode", userseccode);
                                        intent.putExtra("actvusercode", actvusercode);
                                        intent.putExtra("actvusertype", actvusertype);
                                        intent.putExtra("actvusername", actvusername);
                                        intent.putExtra("profileusrname", profileusrname);
                                        intent.putExtra("totalcount", "0");
                                        intent.putExtra("totalcountmsg", "0");
                                        intent.putExtra("verticalname", "");
                                        intent.putExtra("verticalid", "46");
                                        intent.putExtra("issharedlink", "yes");
                                        mCtx.startActivity(intent);

                                    }else if(typeid.equals("ca")){

                                        // For "ca", the item id packs fields separated by "@":
                                        // level, id, url, then the name. Every part after the
                                        // fourth is joined to the name with a space, so
                                        // "2@17@path@Home@Repair" gives level "2", id "17", url
                                        // "path" and name "Home Repair". Missing parts stay empty.
                                        String[] subvertarr = itemid.split("@");
                                        int count = 0;
                                        String levelnochk = "";
                                        String srcatid = "";
                                        String srcatname = "";
                                        String srcaturl = "";

                                        for(String part : subvertarr) {
                                            count++;
                                            if(count==1) {

                                                levelnochk = part;
                                            }else if(count==2) {
                                                srcatid = part;
                                            }else if(count==3) {
                                                srcaturl = part;
                                            }else if(count==4) {
                                                srcatname = part;
                                            }else{
                                                srcatname = srcatname +" "+part;
                                            }

                                        }

                                        System.out.println("hi dksnds sdsns "+levelnochk+" "+srcatname+" "+srcatid+" "+srcaturl);

                                        // The level value picks the screen. "yes" opens
                                        // VerticalFeed. "no" and "1" both open vertical as a
                                        // sub-list, with levelone set to "yes" and "no"
                                        // respectively. "2" and "3" open ProfileList with the
                                        // level passed as subcatidlink. "4" opens PostView in
                                        // sub-category mode with post id "0", and "5" opens the
                                        // packed url in the browser with the name as its title.
                                        // "0" and any other value do nothing.
                                        if(levelnochk.equals("yes")){

                                            Intent intent = new Intent(mCtx, VerticalFeed.class);
                                            intent.putExtra("sellangcode", sellangcode);
                                            intent.putExtra("usercode", userseccode);
                                            intent.putExtra("actvusercode", actvusercode);
                                            intent.putExtra("actvusertype", actvusertype);
                                            intent.putExtra("actvusername", actvusername);
                                            intent.putExtra("profileusrname", profileusrname);
                                            intent.putExtra("totalcount", "0");
                                            intent.putExtra("totalcountmsg", "0");
                                            intent.putExtra("verticalname", srcatname);
                                            intent.putExtra("verticalid", srcatid);
                                            mCtx.startActivity(intent);

                                        }else if(levelnochk.equals("no")){

                                            Intent intent = new Intent(mCtx, vertical.class);
                                            intent.putExtra("sellangcode", sellangcode);
                                            intent.putExtra("usercode", userseccode);
                                            intent.putExtra("actvusercode", actvusercode);
                                            intent.putExtra("actvusertype", actvusertype);
                                            intent.putExtra("actvusername", actvusername);
                                            intent.putExtra("profileusrname", profileusrname);
                                            intent.putExtra("totalcount", "0");
                                            intent.putExtra("totalcountmsg", "0");
                                            intent.putExtra("calltype", "subvertical");
                                            intent.putExtra("subname", srcatname);
                                            intent.putExtra("vertid", srcatid);
                                            intent.putExtra("levelone", "yes");
                                            mCtx.startActivity(intent);

                                        }else if(!levelnochk.equals("0")){

                                            if(levelnochk.equals("1")){

                                                Intent intent = new Intent(mCtx, vertical.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("calltype", "subvertical");
                                                intent.putExtra("subname", srcatname);
                                                intent.putExtra("vertid", srcatid);
                                                intent.putExtra("levelone", "no");
                                                mCtx.startActivity(intent);

                                            }else if(levelnochk.equals("2")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", srcatname);
                                                intent.putExtra("subcatid", srcatid);
                                                intent.putExtra("subcatidlink", levelnochk);

                                                mCtx.startActivity(intent);

                                            }else if(levelnochk.equals("3")){

                                                Intent intent = new Intent(mCtx, ProfileList.class);
                                                intent.putExtra("sellangcode", sellangcode);
                                                intent.putExtra("usercode", userseccode);
                                                intent.putExtra("actvusercode", actvusercode);
                                                intent.putExtra("actvusertype", actvusertype);
                                                intent.putExtra("actvusername", actvusername);
                                                intent.putExtra("profileusrname", profileusrname);
                                                intent.putExtra("totalcount", "0");
                                                intent.putExtra("totalcountmsg", "0");
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", srcatname);
                                                intent.putExtra("subcatid", srcatid);
                                                intent.putExtra("subcatidlink", levelnochk);

                                                mCtx.startActivity(intent);

                                            }else if(levelnochk.equals("4")){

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
                                                intent.putExtra("issubcatload", "yes");
                                                intent.putExtra("subcatname", srcatname);
                                                intent.putExtra("subcatid", srcatid);

                                                mCtx.startActivity(intent);

                                            }else if(levelnochk.equals("5")){

                                                myreqfun requestfun = new myreqfun(mCtx,(Activity)mCtx);
                                                requestfun.showbrowserurl(srcaturl,srcatname);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                }else if(urldtnew.contains("#")){
                    // Reached when i or t is missing or empty. A link that also contains "#" is
                    // only copied, with a toast.
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post", urldtnew);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mCtx,"Link Copied : "+urldtnew,Toast.LENGTH_SHORT).show();
                }else{
                    // Any other such link is copied and opened in the browser helper, with the
                    // scheme already added.
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post", urldtnew);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mCtx,"Link Copied : "+urldtnew,Toast.LENGTH_SHORT).show();
                    myreqfun requestfun = new myreqfun(mCtx,(Activity)mCtx);
                    requestfun.showbrowserurl(urldtnew,"Bola");
                }
            }else if(urldt.contains("#")){

                // A link containing "#" that is not one of the cases above starts SearchAll's
                // automatic search with the raw link text as the search key; the count extras here
                // are empty strings, not "0".
                Intent intent = new Intent(mCtx, SearchAll.class);
                intent.putExtra("sellangcode", sellangcode);
                intent.putExtra("usercode", userseccode);
                intent.putExtra("actvusercode", actvusercode);
                intent.putExtra("actvusertype",actvusertype);
                intent.putExtra("actvusername", actvusername);
                intent.putExtra("profileusrname", profileusrname);
                intent.putExtra("totalcount", "");
                intent.putExtra("totalcountmsg", "");
                intent.putExtra("isautoserach", "yes");
                intent.putExtra("autosearchkey", urldt);
                mCtx.startActivity(intent);
            }else{
                // Any other link is copied, announced in a toast and opened in the browser helper.
                ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Bola Post", urldt);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mCtx,"Link Copied : "+urldt,Toast.LENGTH_SHORT).show();
                myreqfun requestfun = new myreqfun(mCtx,(Activity)mCtx);
                requestfun.showbrowserurl(urldt,"Bola");
            }
            // Returning true marks the tap as handled, so the movement method does not also open
            // the link by itself.
            return true;
        });
        // A long press on any link only copies it, whatever kind of link it is.
        movementMethod.setOnLinkLongClickListener((tv, urldt) -> {

            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Bola Post", urldt);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mCtx,"Link Copied : "+urldt,Toast.LENGTH_SHORT).show();
            // Return true to indicate that the callback consumed the long click
            return true;
        });
    }

    /**
     * Posts the item id and a share-user type to the profile-share endpoint, where "pr" is sent as
     * "User" and any other code as "Business". The reply is read as a JSON array, and each object
     * in it starts one profile screen, so a reply with two objects opens two screens. An empty
     * reply is ignored, a malformed one is only printed, and a network error does nothing.
     */
    private void loadshareprofilelinkurl(final String profileusrcode,final String actprousertype) {

        shareprofilelinkurl = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response post", response.toString());
                if (!response.equals("")) {
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            // getString throws JSONException if a key is missing, which stops the
                            // loop, so objects after a bad one open nothing.
                            final String actvtype = jsonobject.getString("actvusertype");
                            final String actvid = jsonobject.getString("actvuserid");
                            final String sharetype = jsonobject.getString("shareusertype");
                            final String shareid = jsonobject.getString("shareuserid");
                            final String sharename = jsonobject.getString("shareusername");
                            final String shareprofile = jsonobject.getString("shareuserprofileurl");

                            Intent intent = new Intent(mCtx, profile.class);
                            intent.putExtra("sellangcode", sellangcode);
                            intent.putExtra("usercode", userseccode);
                            intent.putExtra("actvusercode", actvusercode);
                            intent.putExtra("actvusertype", actvusertype);
                            intent.putExtra("actvusername", actvusername);
                            intent.putExtra("profileusrname", profileusrname);
                            intent.putExtra("totalcount", "0");
                            intent.putExtra("totalcountmsg", "0");

                            // The own-profile check uses the user type and id returned by the
                            // server rather than the adapter's fields; only when both match does
                            // the screen open as "myprofile".
                            if(actvtype.equals(sharetype) && actvid.equals(shareid)){
                                intent.putExtra("calltypedt", "myprofile");
                            }else{
                                intent.putExtra("calltypedt", "userprofile");
                            }
                            // The picture URL is the urlapiprofpic base plus the returned path;
                            // the profile is then identified by id and type, with the code fixed
                            // at "0".
                            intent.putExtra("profilepicurl",mCtx.getString(R.string.urlapiprofpic)+shareprofile);
                            intent.putExtra("actprousername",sharename);
                            intent.putExtra("profileusrcode","0");
                            intent.putExtra("profileusrid",shareid);
                            intent.putExtra("profileusrtype",sharetype);
                            mCtx.startActivity(intent);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusertype", actvusertype);
                params.put("actvusercode", actvusercode);
                if(actprousertype.equals("pr")) {
                    params.put("shareusertype", "User");
                }else{
                    params.put("shareusertype", "Business");
                }
                params.put("shareuserid", profileusrcode);
                return params;
            }
        };
        // Each attempt waits up to 50000 ms, and retry rethrows the error at once, so the first
        // timeout or failure goes straight to the error listener with no further attempt.
        shareprofilelinkurl.setRetryPolicy(new RetryPolicy() {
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

        // This clears every cached response in the shared queue, not only this request's.
        volleyqueue.getCache().clear();
        // Volley delivers the response on the main thread, which is why onResponse can start
        // activities directly.
        volleyqueue.add(shareprofilelinkurl);
    }

    /**
     * Shows the full message in a dialog with a clear window background and the DialogThemePost
     * animation. The text is linkified with setlink, so links inside the dialog route the same way
     * as in the list.
     */
    public void loadreadmoremsg(String message, String ago) {

        final Dialog dialog = new Dialog(mCtx);
        dialog.setContentView(R.layout.dialog_read_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
        dialog.show();

        // The view is looked up after show(); the text is set before setlink so that its links are
        // found.
        EmojiTextView fullmsgtxt = dialog.findViewById(R.id.fullmsgtxt);
        fullmsgtxt.setText(message);
        setlink(fullmsgtxt);

    }

    /**
     * The count always comes from the live shared list, so the caller must notify the adapter
     * after changing that list directly.
     */
    @Override
    public int getItemCount() {
        return msgusrgrpchtList.size();
    }

    /**
     * Appends to the end and notifies that single position; with four items, the new one becomes
     * index 4.
     */
    public void add(msgusrgrpchtlist msgusrgrpchtlst) {
        System.out.println("data added "+msgusrgrpchtlst.getsendusrname()+" "+msgusrgrpchtlst.getfromusrtype()+" "+msgusrgrpchtlst.getfromusrid()+" "+msgusrgrpchtlst.getismsgreadcount());
        msgusrgrpchtList.add(msgusrgrpchtlst);
        notifyItemInserted(msgusrgrpchtList.size() - 1);


    }

    /**
     * Only the "personal" list takes updates here, and any other horiId ignores the message. A
     * known message id replaces its row in place, keeping its unread mark. A new one is inserted at position 0, unlike
     * add(), which appends at the end.
     */
    public void addcheck(msgusrgrpchtlist msgusrgrpcht) {

       // Any other horiId returns here without changing the list.
       if(horiId.equals("personal")) {
           // Looks the message up by id; -1 means it is not in the list yet.
           int index = containhpersonal(msgusrgrpchtList, msgusrgrpcht.getmsgid());

           if (index != -1) {
               msgusrgrpchtlist item = msgusrgrpchtList.get(index);
               msgusrgrpcht.setisunreadfirst(item.getisunreadfirst());
               msgusrgrpchtList.set(index, msgusrgrpcht);
               // A replaced row rebinds the whole list, not just the changed index.
               notifyDataSetChanged();
           } else {

               // A new message goes to the top and only that one insertion is notified, so the
               // other rows are not rebound.
               msgusrgrpchtList.add(0, msgusrgrpcht);
               notifyItemInserted(0);

               // Only "receive" messages count as incoming; messages inserted with any other value
               // produce no sound and no unread update.
               if(msgusrgrpcht.getsentrectype().equals("receive")) {

                   // The unread count changes only when the hosting screen is a msg_chat; the
                   // sound below plays either way.
                   if(mCtx instanceof msg_chat) {
                       ((msg_chat) mCtx).setunreadtextcnt();
                   }
                   notifyreceive.start();
                }
            }
        }
    }

    /**
     * A linear scan returning the index of the first item whose message id equals the query, or -1
     * if none does. Every item must have a non-null id, and a null query never matches.
     */
    private static int containhpersonal(List<msgusrgrpchtlist> data, String searchQuery) {

        int index = 0;
        for (msgusrgrpchtlist obj : data) {

            if (obj.getmsgid().equals(searchQuery)) {
                return index;
            }
            index++;

        }
        return -1;
    }

    //viewholder inner class
    class PeopleHolder extends RecyclerView.ViewHolder{
        /**
         * Lookups are done once per holder; onBindViewHolder only toggles and fills these views.
         */
        TextView unreadmsgload;
        ConstraintLayout receivediv;
        EmojiTextView receivemsg;
        TextView recreadmore;
        TextView recmsgtime;

        ConstraintLayout sentdiv;
        EmojiTextView sentmsg;
        TextView sentreadmore;
        TextView sentmsgtime;
        ImageView readrecpt;
        /**
         * Hold the thumbnails built for the current message's files; onBindViewHolder clears them
         * on each bind.
         */
        LinearLayout sentfiles, recfiles;


        /**
         * An inner class rather than a static one because it reads the adapter's mCtx for the
         * language map.
         */
        public PeopleHolder(@NonNull View itemView) {
            super(itemView);

            unreadmsgload = itemView.findViewById(R.id.unreadmsgload);
            // The unread-divider text is the same for every row, so it is set once when the holder
            // is created, not on each bind.
            unreadmsgload.setText(((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("lbl14"));

            receivediv = itemView.findViewById(R.id.receivediv);
            receivemsg = itemView.findViewById(R.id.receivemsg);
            // Formatting is applied once per holder, before any message text is set on the view.
            WhatsappViewCompat.applyFormatting(receivemsg);
            recreadmore = itemView.findViewById(R.id.recreadmore);
            recmsgtime = itemView.findViewById(R.id.recmsgtime);

            sentdiv = itemView.findViewById(R.id.sentdiv);
            sentmsg = itemView.findViewById(R.id.sentmsg);
            WhatsappViewCompat.applyFormatting(sentmsg);
            sentmsgtime = itemView.findViewById(R.id.sentmsgtime);
            sentreadmore = itemView.findViewById(R.id.sentreadmore);
            readrecpt = itemView.findViewById(R.id.readrecpt);
            sentfiles = itemView.findViewById(R.id.sentfiles);
            recfiles = itemView.findViewById(R.id.recfiles);


        }
    }

}

/*
 * Shows a user's money transaction log as cards and makes the links in each entry's text
 * clickable. onBindViewHolder turns each bolamoneylog entry into a relative time label, a message
 * and an icon. The message is built from the transaction user, the rupee amount, and translated
 * type and description words. It then calls setlink, which routes a tapped link by its contents.
 * Post links open PostView, other links containing '#' open SearchAll with an automatic search,
 * and the rest are copied and opened in a browser through myreqfun; a long press copies any link.
 * The active-user values given to the constructor are passed on as extras to the activities it
 * starts.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.PostView;
import com.branotor.bola.R;
import com.branotor.bola.SearchAll;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.bolamoneylog;
import com.branotor.bola.myfun.myreqfun;

import java.text.SimpleDateFormat;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class AdapterBolaMoney extends RecyclerView.Adapter<AdapterBolaMoney.LikeViewHolder> {


    //context used for resources, dialogs, requests and starting activities
    private Context mCtx;

    //we are storing all the money log entries in a list
    private List<bolamoneylog> likeshowList;
    private String userseccode;
    public String actvusercode,actvusername,actvusertype,profileusrname;

    /**
     * Static, so each new adapter overwrites the value shared by all instances, and setlink always
     * sends the most recently set code.
     */
    public static String sellangcode;

    /*Alert Dialog Loading */
    private ProgressDialog loaddialog;

    /*Server Api Request Variables*/
    String deleteposturl, reportposturl,removeposttag;
    private RequestQueue volleyqueue;

    //getting the context and money log list with constructor
    public AdapterBolaMoney(Context mCtx, List<bolamoneylog> likeshowList, String userseccode, String sellangcode,String actvusercode,String actvusertype, String actvusername,String profileusrname) {
        this.mCtx = mCtx;
        this.likeshowList = likeshowList;
        this.userseccode = userseccode;
        AdapterBolaMoney.sellangcode = sellangcode;

        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;


        // Built with mCtx, which in practice must be an Activity: setlink casts it to Activity for
        // browser links, and the dialog needs a window to show.
        this.loaddialog = new ProgressDialog(this.mCtx);



    }

    @Override
    public AdapterBolaMoney.LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bola_money, parent, false);
        return new AdapterBolaMoney.LikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterBolaMoney.LikeViewHolder holder, int position) {
        //getting the log entry of the specified position
        bolamoneylog coveridter = likeshowList.get(position);
        coveridter.getbolamoneylogid();
        final String amount=coveridter.getamount();
        final String trsntype=coveridter.gettrsntype();
        final String trsndesc  =coveridter.gettrsndesc();
        final String istrnscinsuc =coveridter.getistrnsctinsuc();
        final String isenable  =coveridter.getisenable();
        final String logtime = coveridter.getlogtime();
        final String ispostlink = coveridter.getispostlink();
        final String oripostid = coveridter.getoripostid();
        final String trsnusername=coveridter.gettrsnusername();
        final String trsnuserpropic =coveridter.gettrsnuserpropic();
        final String trsnuserpropiclg =coveridter.gettrsnuserpropiclg();

        // ts stays 0 when logtime is null or fails to parse, so the label is then computed from
        // the epoch start rather than crashing.
        long ts = 0;
        if (logtime != null) {
            // Parses local time in the pattern "yyyy-MM-dd HH:mm:ss"; a parse failure only logs
            // the stack trace and leaves date null.
            SimpleDateFormat m_ISO8601Local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date = null;
            try {
                date = m_ISO8601Local.parse(logtime);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                ts = date.getTime();
            }
        }
        // Times are rounded to seconds; entries up to a week old read as relative times, and older
        // ones show a date and time.
        final CharSequence ts2 = DateUtils.getRelativeDateTimeString(mCtx, ts, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0x00080000);





        //binding the data with the viewholder views
        holder.notifytimestamp.setText(ts2.toString());
        // Stays empty unless ispostlink is exactly "1". Then a new line with the translated
        // "moneypost" word and a link carrying i=post id and t=po is added, which setlink later
        // recognises and opens in PostView.
        String postlinkandmsg ="";
        if(ispostlink.equals("1")){
            String postlinkbuild = "https://www.socialapp.example/link/index.php?i=" + oripostid + "&t=po";
            postlinkandmsg ="\n"+((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("moneypost") + " "+postlinkbuild;
        }
        // The first line is the user name, the second is the rupee sign, the amount, "/-" and the
        // translated type and description. For example, amount "50" with type "receive" gives "₹
        // 50/- " followed by the translated word for "receive" and the description word.
        holder.notifytexttype.setText( trsnusername+"\n\u20B9 "+amount+"/- "+ ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get(trsntype) +" "+ ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get(trsndesc)+postlinkandmsg);


        // Only "receive" and "add" count as incoming money; every other type gets the spent icon,
        // and a null type throws here.
        if(trsntype.equals("receive") || trsntype.equals("add")){
            holder.transtypeimage.setImageResource(R.drawable.money_receive);
        } else{
            holder.transtypeimage.setImageResource(R.drawable.money_used);
        }



        // Must run after setText, because linkify scans the text currently in the view.
        setlink(holder.notifytexttype);



    }





    /**
     * Shows a spinner that cannot be cancelled, with the translated "pleasewait" text; stoploading
     * must be called to dismiss it.
     */
    protected void showloading() {
        String tgtstrng = ((app_alwaysrun)mCtx.getApplicationContext()).applanguage.get("pleasewait");
        this.loaddialog.setMessage(tgtstrng);
        this.loaddialog.setIndeterminate(true);
        this.loaddialog.setCancelable(false);
        this.loaddialog.show();
    }

    protected void stoploading() {
        this.loaddialog.dismiss();
    }


    @Override
    public int getItemCount() {
        return likeshowList.size();
    }

    /**
     * Appends to the list given to the constructor and notifies only the new last position.
     */
    public void add(bolamoneylog r) {
        likeshowList.add(r);
        notifyItemInserted(likeshowList.size() - 1);
    }


    /**
     * Caches the card's two text views and its icon, found once per inflated layout.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        TextView notifytexttype,notifytimestamp;
        ImageView transtypeimage;


        public LikeViewHolder(View itemView) {
            super(itemView);

            notifytexttype = itemView.findViewById(R.id.notifytexttype);
            notifytimestamp =itemView.findViewById(R.id.notifytimestamp);
            transtypeimage =itemView.findViewById(R.id.transtypeimage);




        }
    }




    /**
     * Turns web URLs in the text into links and attaches custom tap and long-press handlers.
     */
    protected void setlink(TextView amsg) {
        BetterLinkMovementMethod linktcs = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, amsg);
        linktcs.setOnLinkClickListener((textView, url) -> {

            // Links containing the app's link host are routed by their query parameters; all
            // others go to the hashtag or browser branch below.
            if (url.contains("socialapp.example")) {
                // Adds a scheme when linkify left it off, so the text parses as a full URL before
                // its query is read.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Uri uri = Uri.parse(url);

                String i = uri.getQueryParameter("i"); // postid
                String t = uri.getQueryParameter("t"); // post type

                // Both i and t must be present and non-empty, and i must not be "0". Among the
                // accepted types only "po" starts an activity; the rest do nothing, yet the tap
                // still counts as handled.
                if (i != null && t != null && !i.isEmpty() && !t.isEmpty()) {
                    if (!i.equals("0")) {
                        if (t.equals("bs") || t.equals("pr") || t.equals("po") || t.equals("mo") || t.equals("co") || t.equals("ca")) {
                            String allowshow = "yes";
                            if (allowshow.equals("yes")) {

                                // Opens the single post with the shared-link flag and zero counts,
                                // passing the active user's identity so PostView acts as that
                                // user.
                                if(t.equals("po")) {
                                    // postview single post view form
                                    Intent clkvwpost = new Intent(mCtx, PostView.class);
                                    clkvwpost.putExtra("sellangcode", sellangcode);
                                    clkvwpost.putExtra("usercode", userseccode);
                                    clkvwpost.putExtra("actvusercode", actvusercode);
                                    clkvwpost.putExtra("actvusertype", actvusertype);
                                    clkvwpost.putExtra("actvusername", actvusername);
                                    clkvwpost.putExtra("postid", i);
                                    clkvwpost.putExtra("profileusrname", profileusrname);
                                    clkvwpost.putExtra("totalcount", "0");
                                    clkvwpost.putExtra("totalcountmsg", "0");
                                    clkvwpost.putExtra("issharedlink", "yes");
                                    mCtx.startActivity(clkvwpost);
                                }
                            }
                        }
                    }
                } else {
                    // Host links without a usable i and t are copied to the clipboard with a short
                    // toast.
                    if(url.contains("#")){
                        ClipboardManager clipboard = (ClipboardManager) this.mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Bola Post", url);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this.mCtx, "Link Copied : " + url, Toast.LENGTH_SHORT).show();
                    }else{
                        ClipboardManager clipboard = (ClipboardManager) this.mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Bola Post", url);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this.mCtx, "Link Copied : " + url, Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                // Any other link containing '#' is treated as a tag: the whole URL string becomes
                // the automatic search key in SearchAll.
                if(url.contains("#")){
                    Intent clkvwsrchbytag = new Intent(mCtx, SearchAll.class);
                    clkvwsrchbytag.putExtra("sellangcode", sellangcode);
                    clkvwsrchbytag.putExtra("usercode", userseccode);
                    clkvwsrchbytag.putExtra("actvusercode", actvusercode);
                    clkvwsrchbytag.putExtra("actvusertype", actvusertype);
                    clkvwsrchbytag.putExtra("actvusername", actvusername);
                    clkvwsrchbytag.putExtra("profileusrname", profileusrname);
                    clkvwsrchbytag.putExtra("totalcount", "");
                    clkvwsrchbytag.putExtra("totalcountmsg", "");
                    clkvwsrchbytag.putExtra("isautoserach", "yes");
                    clkvwsrchbytag.putExtra("autosearchkey", url);
                    mCtx.startActivity(clkvwsrchbytag);   //start post searching
                }else {
                    // Plain web links are copied and then opened through myreqfun, which needs
                    // mCtx to be an Activity.
                    ClipboardManager clipboard = (ClipboardManager) this.mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Bola Post", url);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this.mCtx, "Link Copied : " + url, Toast.LENGTH_SHORT).show();
                    new myreqfun(this.mCtx, (Activity) this.mCtx).showbrowserurl(url, "Bola");
                }// end browser


            }

            // Returning true marks the tap as handled, so the link is not also opened by the
            // default handling.
            return true;
        });

        // long click copies the link to the clipboard
        linktcs.setOnLinkLongClickListener((textView, url) -> {

            ClipboardManager clipboard = (ClipboardManager) this.mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Bola Post", url);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this.mCtx, "Link Copied : " + url, Toast.LENGTH_SHORT).show();

            return true;
        });
    }


}

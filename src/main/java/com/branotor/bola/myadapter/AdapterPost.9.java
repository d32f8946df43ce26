package com.branotor.bola.myadapter;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.myfun.myreqfun;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    private Context mCtx;
    private List<post> postList;
    private Dialog showreact;

    private String likeurl;


    /**
     * Rebinds every reaction, comment, share and view widget from the post at position. All counts
     * arrive as decimal strings, and a value that is not a number throws NumberFormatException
     * from the parse calls. Every branch sets visibility explicitly because a recycled holder
     * keeps whatever the previous post left.
     */
    private void postuihandle(PostViewHolder holder,int position){

        final post product = postList.get(position);

        String  isuserlike =  product.getisuserlike();
        String isuserlikereact = product.getisuserlikereact();
        String totallikee = product.gettotallike();


        String  totallovee = product.gettotallove();
        String  totalhahaa = product.gettotalhaha();
        String  totalwoww = product.gettotalwow();
        String  totalsadd = product.gettotalsad();
        String  totalangryy =product.gettotalangry();



        // Set when at least one of the six reaction slots is shown. If it stays false, the like
        // slot is reused for the empty-state label further down.
        Boolean likeprint = false;
        if(totallikee.equals("0")){
            holder.postliketext.setVisibility(View.GONE);
            holder.postlikeimage.setVisibility(View.GONE);
        }else{
            // These are exact string matches, so only "0" and "1" take the special paths. Any
            // other spelling falls through to the parse.
            if(totallikee.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("like")) ){
                    // When the single reaction is the user's own, the "you" label replaces the
                    // count.
                    holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postliketext.setText(totallikee);
                }
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postlikeimage.setImageResource(R.drawable.react_like);
                holder.postliketext.setVisibility(View.VISIBLE);
                holder.postlikeimage.setVisibility(View.VISIBLE);
            }else{
                String totallike;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("like")) ){
                    // The user is counted in the total but named separately, so the number shown
                    // excludes them. For example, a total of 5 with the user's like renders as
                    // "youand" followed by the formatted 4.
                    Long ttll = Long.valueOf(totallikee);
                    ttll = ttll - 1;
                    totallike =  myreqfun.getnumberformat(ttll);
                    holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totallike);
                }else{
                    totallike =  myreqfun.getnumberformat(Long.parseLong(totallikee));
                    holder.postliketext.setText(totallike);
                }

                // Only the like slot changes colour and icon, at 20 or more. The test uses the raw
                // total, which includes the user's own like.
                if( Long.parseLong(totallikee) >= 20){
                    holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.monitorpostcolor));
                    holder.postlikeimage.setImageResource(R.drawable.react_like_green);
                }else{
                    holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                    holder.postlikeimage.setImageResource(R.drawable.react_like);
                }

                holder.postliketext.setVisibility(View.VISIBLE);
                holder.postlikeimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }


        // The other five reactions follow the same 0 / 1 / many rules as like, but none of them
        // has the 20 threshold.
        if(totallovee.equals("0")){
            holder.postlovetext.setVisibility(View.GONE);
            holder.postloveimage.setVisibility(View.GONE);
        }else{
            if(totallovee.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("love")) ){
                    holder.postlovetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postlovetext.setText(totallovee);
                }
                holder.postlovetext.setVisibility(View.VISIBLE);
                holder.postloveimage.setVisibility(View.VISIBLE);
            }else{
                String totallove;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("love")) ){
                    Long ttll = Long.valueOf(totallovee);
                    ttll = ttll - 1;
                    totallove = myreqfun.getnumberformat(ttll);
                    holder.postlovetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totallove);
                }else{
                    totallove =  myreqfun.getnumberformat(Long.parseLong(totallovee));
                    holder.postlovetext.setText(totallove);
                }
                holder.postlovetext.setVisibility(View.VISIBLE);
                holder.postloveimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }







        if(totalhahaa.equals("0")){
            holder.posthahatext.setVisibility(View.GONE);
            holder.posthahaimage.setVisibility(View.GONE);
        }else{
            if(totalhahaa.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("haha")) ){
                    holder.posthahatext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.posthahatext.setText(totalhahaa);
                }
                holder.posthahatext.setVisibility(View.VISIBLE);
                holder.posthahaimage.setVisibility(View.VISIBLE);
            }else{
                String totalhaha;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("haha")) ){
                    Long ttll = Long.valueOf(totalhahaa);
                    ttll = ttll - 1;
                    totalhaha = myreqfun.getnumberformat(ttll);
                    holder.posthahatext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalhaha);
                }else{
                    totalhaha =  myreqfun.getnumberformat(Long.parseLong(totalhahaa));
                    holder.posthahatext.setText(totalhaha);
                }


                holder.posthahatext.setVisibility(View.VISIBLE);
                holder.posthahaimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }





        if(totalwoww.equals("0")){
            holder.postwowtext.setVisibility(View.GONE);
            holder.postwowimage.setVisibility(View.GONE);
        }else{
            if(totalwoww.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("wow")) ){
                    holder.postwowtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postwowtext.setText(totalwoww);
                }
                holder.postwowtext.setVisibility(View.VISIBLE);
                holder.postwowimage.setVisibility(View.VISIBLE);
            }else{
                String totalwow;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("wow")) ){
                    Long ttll = Long.valueOf(totalwoww);
                    ttll = ttll - 1;
                    totalwow = myreqfun.getnumberformat(ttll);
                    holder.postwowtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalwow);
                }else{
                    totalwow =  myreqfun.getnumberformat(Long.parseLong(totalwoww));
                    holder.postwowtext.setText(totalwow);
                }


                holder.postwowtext.setVisibility(View.VISIBLE);
                holder.postwowimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }



        if(totalsadd.equals("0")){
            holder.postsadtext.setVisibility(View.GONE);
            holder.postsadimage.setVisibility(View.GONE);
        }else{
            if(totalsadd.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("sad")) ){
                    holder.postsadtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postsadtext.setText(totalsadd);
                }
                holder.postsadtext.setVisibility(View.VISIBLE);
                holder.postsadimage.setVisibility(View.VISIBLE);
            }else{
                String totalsad;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("sad")) ){
                    Long ttll = Long.valueOf(totalsadd);
                    ttll = ttll - 1;
                    totalsad = myreqfun.getnumberformat(ttll);
                    holder.postsadtext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalsad);
                }else{
                    totalsad =  myreqfun.getnumberformat(Long.parseLong(totalsadd));
                    holder.postsadtext.setText(totalsad);
                }

                holder.postsadtext.setVisibility(View.VISIBLE);
                holder.postsadimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }



        if(totalangryy.equals("0")){
            holder.postangrytext.setVisibility(View.GONE);
            holder.postangryimage.setVisibility(View.GONE);
        }else{
            if(totalangryy.equals("1")){
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("angry")) ){
                    holder.postangrytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("you"));
                }else{
                    holder.postangrytext.setText(totalangryy);
                }
                holder.postangrytext.setVisibility(View.VISIBLE);
                holder.postangryimage.setVisibility(View.VISIBLE);
            }else{
                String totalangry;
                if((isuserlike.equals("yes")) && (isuserlikereact.equals("angry")) ){
                    Long ttll = Long.valueOf(totalangryy);
                    ttll = ttll - 1;
                    totalangry = myreqfun.getnumberformat(ttll);
                    holder.postangrytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("youand")+totalangry);
                }else{
                    totalangry =  myreqfun.getnumberformat(Long.parseLong(totalangryy));
                    holder.postangrytext.setText(totalangry);
                }

                holder.postangrytext.setVisibility(View.VISIBLE);
                holder.postangryimage.setVisibility(View.VISIBLE);
            }
            likeprint =true;
        }

        // no reactions at all: show the placeholder label on the like slot
        if(likeprint == false){
            holder.postliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl58"));
            // cardselector must be assigned before any bind, because a null value throws here.
            if (cardselector.equals("shortvideo")){
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
            }else{
                holder.postliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            }
            holder.postlikeimage.setImageResource(R.drawable.dislike);
            holder.postliketext.setVisibility(View.VISIBLE);
            holder.postlikeimage.setVisibility(View.VISIBLE);
        }

        // The action button shows the user's own current reaction. A react value outside the six
        // names leaves the button as a recycled holder last set it.
        if (isuserlike.equals("yes")){

            if(isuserlikereact.equals("like")){
                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("like"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_like);
            }

            if(isuserlikereact.equals("love")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("love"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_love);
            }

            if(isuserlikereact.equals("haha")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("haha"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_haha);
            }

            if(isuserlikereact.equals("wow")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("wow"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_wow);
            }

            if(isuserlikereact.equals("sad")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sad"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_sad);
            }
            if(isuserlikereact.equals("angry")){

                holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("angry"));
                holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                holder.postdolikeimage.setImageResource(R.drawable.react_angry);
            }



        } else{
            holder.postdoliketext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("like"));
            holder.postdoliketext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postdolikeimage.setImageResource(R.drawable.dislike);
        }



        String  isusercomment = product.getisusercomment();
        String  isusershare = product.getisusershare();

        String totalcommentt = product.gettotalcomment();
        String totalsharee = product.gettotalshare();

        // Both counts are parsed before the "0" check. The formatted value is used only in the
        // plural branch, yet a non-numeric count still throws here.
        String  totalcomment = myreqfun.getnumberformat(Long.parseLong(totalcommentt));
        String  totalshare = myreqfun.getnumberformat(Long.parseLong(totalsharee));


        if(totalcommentt.equals("0")){
            totalcomment = "";
        }else{
            if(totalcommentt.equals("1")){
                // The singular branch shows the raw string "1", while the plural branch uses the
                // formatted number.
                totalcomment = totalcommentt+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("commentt");
            }
            else{
                totalcomment = totalcomment+" "+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("comments");
            }
        }
        if(totalsharee.equals("0")){
            totalshare = "";
        }else{
            if(totalsharee.equals("1")){
                totalshare = totalsharee+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("share");
            }
            else{
                totalshare = totalshare+" " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("shares");
            }
        }

            if(totalcomment.equals("") && totalshare.equals("") ) {
                holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
                holder.postcommentsharetext.setText("");
            }else{
                if(totalcomment.equals("") && !totalshare.equals("") ) {
                    holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                    holder.postcommentsharetext.setText(totalshare);
                }else{
                    if(!totalcomment.equals("") && totalshare.equals("")  ) {
                        holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                        holder.postcommentsharetext.setText(totalcomment);
                    }else {
                        holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                        // The "and" label is concatenated with no added spaces, so the localized
                        // value must carry its own spacing.
                        holder.postcommentsharetext.setText(totalcomment + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("and") + totalshare);
                    }
                }
            }
            // This colour is applied last, so it replaces whichever colour the branches above
            // chose.
            holder.postcommentsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.black));

        holder.postcommenttext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("coomenttxt"));
        holder.postsharetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharetxt"));

        if (isusercomment.equals("yes")){
            holder.postcommenttext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.postcommentimage.setImageResource(R.drawable.comment);
        } else{
            holder.postcommenttext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postcommentimage.setImageResource(R.drawable.discomment);
        }


        if (isusershare.equals("yes")){
            holder.postsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
            holder.postshareimage.setImageResource(R.drawable.share);
        } else{
            holder.postsharetext.setTextColor(ContextCompat.getColor(mCtx, R.color.blackdark));
            holder.postshareimage.setImageResource(R.drawable.disshare);
        }


        String totalviewsnusx = product.gettotalviews();
        // As with comments and shares, the parse runs before the "0" and "1" checks.
        String  totalviewsnus = myreqfun.getnumberformat(Long.parseLong(totalviewsnusx));

        if(totalviewsnusx.equals("0")){
            totalviewsnus = "";
        }else{
            if(totalviewsnusx.equals("1")){
                // The localized label goes before the count here, unlike comments and shares,
                // where it follows.
                totalviewsnus = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("totalview")+totalviewsnusx;
            }
            else{
                totalviewsnus = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("totalviews")+totalviewsnus;
            }
        }

        holder.postviewsinfo.setText(totalviewsnus);
        holder.postviewsinfo.setTextColor(ContextCompat.getColor(mCtx, R.color.bluechat));





    }

    // Toggles the user's reaction; from the reaction dialog ("diag") an existing reaction is replaced instead of removed
    private void likeophandle(PostViewHolder holder, int position,String actiontype,String phalldialog){
        // All six counts are parsed with Long.valueOf, so any non-numeric count throws before the
        // post is changed.
        final post product = postList.get(position);

        String  isuserlike =  product.getisuserlike();
        String isuserlikereact = product.getisuserlikereact();
        String totallikee = product.gettotallike();
        String loadedpostid = product.getoripostid();

        long totallike = Long.valueOf(totallikee);

        String  totallovee = product.gettotallove();
        String  totalhahaa = product.gettotalhaha();
        String  totalwoww = product.gettotalwow();
        String  totalsadd = product.gettotalsad();

        String  totalangryy = product.gettotalangry();

        long totallove = Long.valueOf(totallovee);
        long totalhaha = Long.valueOf(totalhahaa);
        long totalwow = Long.valueOf(totalwoww);
        long totalsad = Long.valueOf(totalsadd);
        long totalangry = Long.valueOf(totalangryy);

        // Only "no" and "yes" are handled. Any other isuserlike value leaves every count and flag
        // unchanged, but the post is still rebound and the request is still sent.
        if(isuserlike.equals("no")){
            isuserlike = "yes";
            isuserlikereact = actiontype;


            // An actiontype outside the six names is recorded as the reaction without changing any
            // count.
            if(actiontype.equals("like")){totallike += 1;}
            if(actiontype.equals("love")){totallove += 1;}
            if(actiontype.equals("haha")){totalhaha += 1;}
            if(actiontype.equals("wow")){totalwow += 1;}
            if(actiontype.equals("sad")){totalsad += 1;}
            if(actiontype.equals("angry")){totalangry += 1;}

        }else {
            if(isuserlike.equals("yes")){

                // The old reaction's count is always taken back first, whether the tap removes it
                // or replaces it.
                if(isuserlikereact.equals("like")){totallike -= 1;}
                if(isuserlikereact.equals("love")){totallove -= 1;}
                if(isuserlikereact.equals("haha")){totalhaha -= 1;}
                if(isuserlikereact.equals("wow")){totalwow -= 1;}
                if(isuserlikereact.equals("sad")){totalsad -= 1;}
                if(isuserlikereact.equals("angry")){totalangry -= 1;}


                // On a plain tap the reaction is removed. isuserlikereact keeps the removed name,
                // and that name is later sent as reacttype.
                isuserlike = "no";
                // From the dialog, the same tap swaps the reaction instead. For example, with
                // "love" at 3 and like at 7, choosing like ends with love 2, like 8, react "like".
                // Choosing the same reaction again leaves the counts as they were.
                if(phalldialog.equals("diag")){
                    isuserlike = "yes";
                    isuserlikereact = actiontype;

                    if(actiontype.equals("like")){totallike += 1;}
                    if(actiontype.equals("love")){totallove += 1;}
                    if(actiontype.equals("haha")){totalhaha += 1;}
                    if(actiontype.equals("wow")){totalwow += 1;}
                    if(actiontype.equals("sad")){totalsad += 1;}
                    if(actiontype.equals("angry")){totalangry += 1;}

                }
            }
        }







        totallikee = String.valueOf(totallike);

        totallovee = String.valueOf(totallove);
        totalhahaa = String.valueOf(totalhaha);
        totalwoww = String.valueOf(totalwow);
        totalsadd = String.valueOf(totalsad);
        totalangryy = String.valueOf(totalangry);




        product.setisuserlike(isuserlike);
        product.setisuserlikereact(isuserlikereact);
        product.settotallike(totallikee);
        product.settotallove(totallovee);
        product.settotalhaha(totalhahaa);
        product.settotalwow(totalwoww);
        product.settotalsad(totalsadd);
        product.settotalangry(totalangryy);



        // The list entry and the holder are updated before the server call. The error listener
        // only logs, so a failed request leaves the new state on screen.
        postList.set(position, product);

        // This rebinds only the given holder, with no adapter notify call.
        postuihandle(holder,position);


        // showreact must be non-null whenever phalldialog is "diag".
        if(phalldialog.equals("diag")){
            showreact.dismiss();
        }




        String shposttype = product.getposttype();
        String shposttext = product.getposttext();
        String shfilename = product.getfilename();
        String shposttime = product.getposttime();
        String shprivacyid = product.getprivacyid();
        String shpostusrtype = product.getpostusrtype();
        String shpostuserid = product.getpostuserid();
        String istagged = product.getistagged();
        // This is the reaction after the toggle, or the removed one when isuserlike became "no".
        String reacttype = isuserlikereact;

        // liketype carries the new isuserlike state, not the action that was tapped.
        likehandlervolley(shposttype,shposttext,shfilename,shposttime,shprivacyid,shpostusrtype,shpostuserid,isuserlike,loadedpostid,actvusercode,actvusertype,reacttype,istagged);

    }

    private RequestQueue volleyqueue;
    public String actvusercode;
    public String actvusertype;

    private String cardselector;

    /**
     * Posts the reaction change as form fields to likeurl. volleyqueue and likeurl must be set
     * before the first tap.
     */
    private void likehandlervolley(final String shposttype,final String shposttext,final String shfilename,final String shposttime,final String shprivacyid,final String shpostusrtype,final String shpostuserid,final String isuserlike,final String loadedpostid,final  String actvusercode,final String actvusertype,final String reacttype,final String istagged){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.likeurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response body is only logged and is never read back into the post.
                Log.d("Response post", response.toString());
                System.out.println("sucess "+response.toString());
                isuserlike.equals("yes");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response post ", error.toString());
                System.out.println("error");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Every request carries the post's share fields along with the reaction fields.
                params.put("unld", "yes");
                params.put("liketype", isuserlike);
                params.put("postid", loadedpostid);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);

                params.put("shposttype",shposttype);
                params.put("shposttext",shposttext);
                params.put("shfilename",shfilename);
                params.put("shposttime",shposttime);
                params.put("shprivacyid",shprivacyid);
                params.put("shpostusrtype",shpostusrtype);
                params.put("shpostuserid",shpostuserid);
                params.put("reacttype",reacttype);
                params.put("istagged",istagged);

                return params;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // 50000 ms, so each attempt waits up to 50 seconds.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        };
        stringRequest.setRetryPolicy(policy);
        // This empties the whole queue cache, not just an entry for this request.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }


}

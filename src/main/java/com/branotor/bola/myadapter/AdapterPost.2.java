package com.branotor.bola.myadapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.branotor.bola.BolaMoney;
import com.branotor.bola.R;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.datamodal.postimage;
import com.branotor.bola.home;
import com.branotor.bola.homenew;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.profile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds every row of the feed through one view type. The row's isfirstitem value decides which
 * card is shown, and the other cards are hidden. Click handlers call back into the hosting screen
 * by casting mCtx, so the adapter must be created with one of those activities as its context.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {

    //this context we will use to inflate the POST
    private Context mCtx;
    /**
     * Height in pixels, used to size short-video cards; it must be set before the first bind.
     */
    public int screenheight;
    /**
     * Static, so every AdapterPost instance shares the last language code assigned here.
     */
    public static String sellangcode;
    public  String profileusrname;

    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    /**
     * Indexed by privacy id: entry n is the label shown for privacy id n.
     */
    public ArrayList<String> privacylist;

    private String userseccode;
    private String cardselector;
    //we are storing all the posts in a list
    private List<post> postList;
    private String youtube_player_api = "YOUR_YOUTUBE_API_KEY";

    public boolean istaggedload = false;
    /**
     * Shared by all friend-suggestion rows, not kept per holder, so only one suggestion page load
     * runs at a time across the whole feed.
     */
    public boolean islodingdatapost = false;


    /**
     * Handlers created here capture the bind-time position and read postList when clicked. After
     * items are inserted or removed, the rows must be rebound, or a click acts on whichever post
     * now sits at that index.
     */
    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {
        //getting the post of the specified position
        post post2 = postList.get(position);
        final String posttype = post2.getposttype();
        String postType = post2.getposttext();
        final String postfilename = post2.getfilename();
        final String postTime = post2.getposttime();
        final String username = post2.getusername();
        final String userpropic = post2.getuserpropic();
        final String privacyid = post2.getprivacyid();
        final String oripostid = post2.getoripostid();
        final String isfirstitem = post2.getisfirstitem();
        final String  callfromclass =  post2.getcallfromclass();
        final String  oripostidcs = post2.getoripostid();
        final String  horiid = post2.gethoriid();
        final String  postusrtype = post2.getpostusrtype();
        final String  isyoutubelink = post2.getisyoutubelink();

        // isfirstitem picks the row kind. "yes" is the header card; "suggestfriend",
        // "statusfriend" and "showphotogrid" are horizontal list rows; any other value is a normal
        // post. It must not be null, since equals is called on it.
        if(isfirstitem.equals("yes")) {
            Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
            System.out.println("my bola url " + uri);
            holder.bind(uri, oripostid, postType, position,callfromclass);

            // Every branch sets all five top-level cards explicitly because holders are recycled
            // between row kinds. A card left untouched could still show content from the row this
            // holder bound before.
            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.VISIBLE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);
            post2.gethoriid();

            // The rate card appears only on the horizontal feed and BolaMoney screens. Its address
            // is the urlapivertpic base, then "eng", then the language code, then ".png"; a code
            // "xx" gives "...engxx.png". Memory and network caches are both off, so the image is
            // fetched again on every bind.
            if (callfromclass.equals("AdapterHoriFeed") || callfromclass.equals("BolaMoney")) {
                holder.image_post_rate_card.setVisibility(View.VISIBLE);

                 String url = mCtx.getString(R.string.urlapivertpic) + "eng" + sellangcode + ".png";
                Picasso.with(mCtx)
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.image_post_rate_card);

                holder.image_post_rate_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = mCtx.getString(R.string.bolapostadd) + sellangcode;
                        // The cast means this adapter must be built with an Activity context; an
                        // application context throws ClassCastException here.
                        myreqfun myfun = new myreqfun(mCtx, (Activity) mCtx);
                        myfun.showbrowserurl(url, "Bola");
                    }
                });

            } else {
                holder.image_post_rate_card.setVisibility(View.GONE);
            }

            // -----------------------------------------------------------
            final String isCompleteProfile = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprofile();
            final String iscompleteprodetail = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprodetail();
            final String isCompletePhoto = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprophoto();
            final String isCompleteCovPhoto = ((app_alwaysrun) mCtx.getApplicationContext()).getiscompleteprocovphoto();
            final String completePercentage = ((app_alwaysrun) mCtx.getApplicationContext()).getcompletepercentage();
            final String isverifieduser = ((app_alwaysrun) mCtx.getApplicationContext()).getisverifieduser();

            // Each flag hides its row only when it is exactly "yes". All six values must be
            // non-null, since equals is called on them.
            if (isCompleteProfile.equals("yes")) {
                holder.profilecompletecard.setVisibility(View.GONE);
            }

            if (iscompleteprodetail.equals("yes")) {
                holder.profilecompletetext.setVisibility(View.GONE);
            }

            if (isCompletePhoto.equals("yes")) {
                holder.profilecompletetextpic.setVisibility(View.GONE);
            }

            if (isCompleteCovPhoto.equals("yes")) {
                holder.profilecompletetextcoverpic.setVisibility(View.GONE);
            }

            if (isverifieduser.equals("yes")) {
                holder.isverifiedshow.setVisibility(View.GONE);
            }

            // completePercentage must be a plain integer string such as "75". A decimal such as
            // "75.5" or an empty string throws NumberFormatException and stops the bind.
            int score = Integer.parseInt(completePercentage);
            int roundScore = (int) Math.ceil(score);

            holder.number_progress_bar.setProgress(roundScore);

            // add post using menu auto click
            holder.addpostcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The try casts mCtx to profile. When the host is a different activity, the
                    // ClassCastException is caught and the host is treated as homenew. Any other
                    // host class throws again from the catch block.
                    if(callfromclass.equals("profile")){
                        try {
                            ((profile) mCtx).addpostauto();
                        } catch(Exception e) {
                            ((homenew) mCtx).addpostauto();
                        }

                    }

                    if(callfromclass.equals("VerticalFeed")){
                        ((VerticalFeed) mCtx).addpostauto();
                    }

                    if(callfromclass.equals("AdapterHoriFeed")){
                        try {
                            ((home) mCtx).addpostauto();
                        } catch(Exception e) {
                            ((homenew) mCtx).addpostauto();
                        }

                    }

                    if(callfromclass.equals("BolaMoney")){
                        ((BolaMoney) mCtx).addpostauto();
                    }

                }
            });

            // Both account kinds load the active user's picture with caches off, so a changed
            // picture shows on the next bind. Only the placeholder and error icons differ. The
            // picture path is the user code, then a fixed suffix, then "_sm.jpg"; the profile
            // screen opened below is given the "_lg.jpg" variant.
            if (actvusertype.equals("User")) {

                String videopath = mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_sm.jpg";
                Picasso.with(mCtx)
                        .load(videopath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(holder.postaddpostimage);
            } else {
                String videopath = mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_sm.jpg";
                Picasso.with(mCtx)
                        .load(videopath)
                        .error(R.drawable.ic_account_balance_black_48dp)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_account_balance_black_48dp)
                        .transform(new CircleTransform())
                        .into(holder.postaddpostimage);
            }

            holder.postaddposttext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl36"));
            holder.profilecompletetext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl37"));
            holder.profilecompletetextpic.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl38"));
            holder.profilecompletetextcoverpic.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl39"));
            holder.isverifiedshow.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl39verify"));
            holder.profilecompletecard.setOnClickListener(new View.OnClickListener() {
                // Opens the active user's own profile with both counts set to "0"; the user code
                // and type are passed under several keys.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, profile.class);
                    intent.putExtra("sellangcode", sellangcode);
                    intent.putExtra("usercode", userseccode);
                    intent.putExtra("profileusrname",profileusrname);
                    intent.putExtra("actvusercode",actvusercode);
                    intent.putExtra("actvusertype",actvusertype);
                    intent.putExtra("actvusername",actvusername);
                    intent.putExtra("totalcount", "0");
                    intent.putExtra("totalcountmsg", "0");
                    intent.putExtra("calltypedt", "myprofile");
                    intent.putExtra("profilepicurl", mCtx.getString(R.string.urlapiprofpic) + actvusercode + "6187ad6f4aab5_lg.jpg");
                    intent.putExtra("actprousername", actvusername);

                    intent.putExtra("profileusrcode", actvusercode);
                    intent.putExtra("profileusrid", "0");
                    intent.putExtra("profileusrtype", actvusertype);

                    // At most one follow-up flag is sent. An incomplete profile detail takes
                    // precedence. The verification flag is added only when the details are not
                    // marked "no" and the user is not verified.
                    if (iscompleteprodetail.equals("no")) {
                        intent.putExtra("iscallmyprofilecomplete", "yes");
                    }
                    else if (isverifieduser.equals("no")) {
                        intent.putExtra("isverifiedshow", "yes");
                    }
                    mCtx.startActivity(intent);
                }
            });

            // On profile screens the completion card is hidden whatever the flags above say.
            if(callfromclass.equals("profile")){
                holder.profilecompletecard.setVisibility(View.GONE);
            }


            // -----------------------------------------------------------

        }
        else if(isfirstitem.equals("suggestfriend")) {

            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            if (actvusertype.equals("User")) {
                holder.suggestedfrdtextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindsuggestion"));
            }else{
                holder.suggestedfrdtextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindsuggestionbusiness"));
            }

            // set recyclerview properties
            holder.recyclerViewsearchallimage.setHasFixedSize(false);
            //Layout Managers:
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewsearchallimage.setLayoutManager(layoutManager);
            holder.recyclerViewsearchallimage.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewsearchallimage.setNestedScrollingEnabled(true);

            // A fresh list, adapter and paging state are created on every bind. A recycled holder
            // therefore starts again at offset 0 with a page size of 10, rather than continuing
            // another row's paging.
            holder.sugfrdList = new ArrayList<>();
            holder.sugfrdAdapter = new SearchUserAdapter(mCtx, holder.sugfrdList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, "suggestfriend");
            holder.sugfrdAdapter.setData(holder.sugfrdList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.sugfrdAdapter);
            holder.recyclerViewsearchallimage.setAdapter(scaleInAnimationAdapter);
            holder.islastfriendsuggest = false;
            holder.limitfriendsuggest = 10;
            holder.offsetfriendsuggest = 0;

            // The first page is requested with "first"; the scroll listener below asks for later
            // pages with "second".
            loaddataallknownpeople(holder.limitfriendsuggest, holder.offsetfriendsuggest, "first", holder);

            //Set the Scroll Listeners
            holder.recyclerViewsearchallimage.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The shared flag is set before the call, so the many onScrolled callbacks
                    // from one fling start at most one request. It stays true until something else
                    // clears it; nothing in this method does. Loading also stops for good once
                    // islastfriendsuggest becomes true.
                    if (holder.islastfriendsuggest == false && islodingdatapost == false) {
                        islodingdatapost = true;
                        loaddataallknownpeople(holder.limitfriendsuggest, holder.offsetfriendsuggest, "second", holder);
                    }
                }
            });

        }

        else if(isfirstitem.equals("statusfriend")) {

            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            holder.satusshowcard.setVisibility(View.VISIBLE);
            holder.statusapptextview.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("frindstatus"));

            // set recyclerview properties
            holder.recyclerViewstatusfriend.setHasFixedSize(false);
            //Layout Managers:
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewstatusfriend.setLayoutManager(layoutManager);
            holder.recyclerViewstatusfriend.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewstatusfriend.setNestedScrollingEnabled(true);

            holder.stsaddList = new ArrayList<>();
            holder.stsaddAdapter = new StatusUserAdapter(mCtx, holder.stsaddList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, callfromclass);
            holder.stsaddAdapter.setData(holder.stsaddList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.stsaddAdapter);
            holder.recyclerViewstatusfriend.setAdapter(scaleInAnimationAdapter);
            holder.islaststatusadd = false;
            holder.limitstatusadd = 10;
            holder.offsetstatusadd = 0;

            loadfriendstatus(holder.limitstatusadd, holder.offsetstatusadd, "first", holder);

            //Set the Scroll Listeners
            holder.recyclerViewstatusfriend.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });



        }

        else if(isfirstitem.equals("showphotogrid")) {

            holder.cardpost.setVisibility(View.GONE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            holder.showphotogrid.setVisibility(View.VISIBLE);

            // set recyclerview properties
            holder.recyclerViewphotogrid.setHasFixedSize(false);
            //Layout Managers:
            if(callfromclass.equals("profile")) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerViewphotogrid.setLayoutManager(layoutManager);
            }else{
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
                holder.recyclerViewphotogrid.setLayoutManager(gridLayoutManager);
            }
            holder.recyclerViewphotogrid.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewphotogrid.setNestedScrollingEnabled(true);

            holder.photogridList = new ArrayList<>();
            holder.photogridAdapter = new PhotGridAdapter(mCtx, holder.photogridList, userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname, callfromclass, oripostidcs, horiid, postusrtype);
            holder.photogridAdapter.setData(holder.photogridList);
            // scale anim adapet apply on list
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(holder.photogridAdapter);
            holder.recyclerViewphotogrid.setAdapter(scaleInAnimationAdapter);
            holder.islastphotogrid = false;
            holder.limitphotogrid = 10;
            holder.offsetphotogrid = 0;

            loadphotgrid(holder.limitphotogrid, holder.offsetphotogrid, "first", holder,callfromclass, oripostidcs, horiid, postusrtype);

            //Set the Scroll Listeners
            holder.recyclerViewphotogrid.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }

        else {

            final String iseditedpost = post2.getiseditedpost();

            holder.edithistorytext.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("posthistoryshow"));

            // The edit-history link shows only when the post is marked exactly "yes". Its listener
            // is attached only in that case.
            if(iseditedpost.equals("yes")){
                holder.edithistorytext.setVisibility(View.VISIBLE);
                holder.edithistorytext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pausevideo(holder,posttype);
                        iseditedpostview(holder,position);
                    }
                });
            }
            else{
                holder.edithistorytext.setVisibility(View.GONE);
            }

            // A complaint post gets a header wrapped in '*'. The header holds the localised label,
            // then department, village, taluka and district separated by " / ", then a blank line
            // and the original text. The result replaces postType, so the empty check and
            // read-more limits below count the header as well.
            if(post2.getpostinfotype().equals("complaint")){
                String texttopost = post2.getposttext();
                texttopost = "*"+((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("postshowcomplaint")+ post2.getdepartmenttype() + " / "  + post2.getvillage() + " / " + post2.gettaluka() + " / " + post2.getdistrict() + "*" + "\n\n" + texttopost ;
                postType =  texttopost;
            }

            holder.cardpost.setVisibility(View.VISIBLE);
            holder.card_view_first.setVisibility(View.GONE);
            holder.friendsuggestioncard.setVisibility(View.GONE);
            holder.satusshowcard.setVisibility(View.GONE);
            holder.showphotogrid.setVisibility(View.GONE);

            final String ispostverify = post2.getispostverify();
            final String issharedpostverify = post2.getissharedpostverify();

            if (ispostverify.equals("yes")) {
                holder.verifypostimg.setVisibility(View.VISIBLE);
            } else {
                holder.verifypostimg.setVisibility(View.GONE);
            }

            //if shared post is verified

            if (issharedpostverify.equals("yes")) {
                holder.verifyshpostimg.setVisibility(View.VISIBLE);
            } else {
                holder.verifyshpostimg.setVisibility(View.GONE);
            }


            final String isaprovepost = post2.getisaprovepost();

            // Any value other than "no" shows the approve controls. That value is passed on to
            // removetagaprove together with the chosen "yes" or "no".
            if(!isaprovepost.equals("no")){
                holder.tagaprovecntrl.setVisibility(View.VISIBLE);
                holder.aprovetagedpost.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("verifyposttext"));
                holder.aprovetagyes.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes"));
                holder.aprovetagno.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no"));

                holder.aprovetagyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pausevideo(holder,posttype);
                        removetagaprove(holder,position,"yes",isaprovepost);
                    }
                });
                holder.aprovetagno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pausevideo(holder,posttype);
                        removetagaprove(holder,position,"no",isaprovepost);
                    }
                });
            }
            else{
                holder.tagaprovecntrl.setVisibility(View.GONE);
            }

            final String istagged = post2.getistagged();
            final String shistagged = post2.getshistagged();
            // "..." is always appended, even when the names string is empty.
            final String istaggednames = post2.getistaggednames() + "...";

            if (istagged.equals("1")) {
                String viewtag = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("viewtag");
                holder.istaggedbuttext.setText(viewtag);
                holder.istaggedbuttext.setVisibility(View.VISIBLE);
                holder.istaggedbutimg.setVisibility(View.VISIBLE);
                holder.istaggedbuttextname.setText(istaggednames);
                holder.istaggedbuttextname.setVisibility(View.VISIBLE);
            } else {
                holder.istaggedbuttext.setVisibility(View.GONE);
                holder.istaggedbuttext.setText("");
                holder.istaggedbutimg.setVisibility(View.GONE);
                holder.istaggedbuttextname.setVisibility(View.GONE);
                holder.istaggedbuttextname.setText("");
            }

            if (shistagged.equals("1")) {
                String viewtag = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("viewtag");
                holder.shistaggedbuttext.setText(viewtag);
                holder.shistaggedbuttext.setVisibility(View.VISIBLE);
                holder.shistaggedbutimg.setVisibility(View.VISIBLE);
                holder.shistaggedbuttextname.setText(istaggednames);
                holder.shistaggedbuttextname.setVisibility(View.VISIBLE);
            } else {
                holder.shistaggedbuttext.setVisibility(View.GONE);
                holder.shistaggedbuttext.setText("");
                holder.shistaggedbutimg.setVisibility(View.GONE);
                holder.shistaggedbuttextname.setVisibility(View.GONE);
                holder.shistaggedbuttextname.setText("");
            }

            holder.istaggedbuttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.istaggedbutimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.istaggedbuttextname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });


            holder.shistaggedbuttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.shistaggedbutimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });
            holder.shistaggedbuttextname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    istaggedload(holder,position);
                }
            });

            // The share buttons appear only for privacy ids 2 and 3.
            if (privacyid.equals("2") || privacyid.equals("3")) {
                holder.postshareimage.setVisibility(View.VISIBLE);
                holder.postsharetext.setVisibility(View.VISIBLE);
            } else {
                holder.postshareimage.setVisibility(View.GONE);
                holder.postsharetext.setVisibility(View.GONE);
            }


            final String isshared = post2.getisshared();
            final String postanonomous = post2.getpostanonomous();

            // A post counts as anonymous here only when it is not a share. For shares, the header
            // name is set again in the block below, which overrides this text.
            if (isshared.equals("0") && postanonomous.equals("1")) {
                holder.postusername.setText("Anonymous");
            } else {
                if (istagged.equals("1")) {
                    holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("addedtagpost"));
                } else {
                    holder.postusername.setText(username);
                }
            }

            if (isshared.equals("1")) {

                holder.shareposttext.setVisibility(View.VISIBLE);
                holder.viewsharepost.setVisibility(View.VISIBLE);
                holder.sharepostpropic.setVisibility(View.VISIBLE);
                holder.sharepostusername.setVisibility(View.VISIBLE);
                holder.shareposttimestamp.setVisibility(View.VISIBLE);
                holder.sharepostprivacyshow.setVisibility(View.VISIBLE);

                // Same author means both the user id and the user type match. An equal id with a
                // different type is treated as another user's post.
                if (post2.getpostuserid().equals(post2.getshpostuserid()) && post2.getpostusrtype().equals(post2.getshpostusrtype())) {
                    if (postanonomous.equals("1")) {
                        holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharenotown"));
                    } else {
                        holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("shareown"));
                    }
                } else {
                    holder.postusername.setText(username + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharenotown"));
                }

                if (postanonomous.equals("1")) {
                    holder.sharepostusername.setText("Anonymous");
                } else {
                    if (shistagged.equals("1")) {
                        holder.sharepostusername.setText(post2.getshrusername() + " " + ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("addedtagpost"));
                    } else {
                        holder.sharepostusername.setText(post2.getshrusername());
                    }
                }

                final String shposttime = post2.getshposttime();

                long time = 0;
                if (shposttime != null) {
                    // The timestamp must match "yyyy-MM-dd HH:mm:ss" and is read in the device's
                    // default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = sdf.parse(shposttime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    time = date.getTime();
                }
                // With SECOND_IN_MILLIS and WEEK_IN_MILLIS, times within the last week show as
                // relative text with a clock time, such as "3 hours ago". Older times show as an
                // abbreviated date and time. When no timestamp is present, time stays 0 and the
                // label shows the Unix epoch.
                String timeAgo = DateUtils.getRelativeDateTimeString(mCtx,
                        time,
                        DateUtils.SECOND_IN_MILLIS,
                        DateUtils.WEEK_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_ALL).toString();
                holder.shareposttimestamp.setText(timeAgo);
                // The shared post's privacy id indexes privacylist. It must be a decimal integer
                // from 0 to privacylist.size() - 1, or the bind throws.
                holder.sharepostprivacyshow.setText(privacylist.get(Integer.valueOf(post2.getshprivacyid())));

                if (postanonomous.equals("1")) {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic() + "anonimous";

                    Picasso.with(mCtx)
                            .load(videopath)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.ic_account_circle_black_24dp)
                            .placeholder(R.drawable.ic_account_circle_black_24dp)
                            .transform(new CircleTransform())
                            .into(holder.sharepostpropic);

                } else {
                    if (post2.getshpostusrtype().equals("User")) {

                        String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic();

                        Picasso.with(mCtx)
                                .load(videopath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.ic_account_circle_black_24dp)
                                .placeholder(R.drawable.ic_account_circle_black_24dp)
                                .transform(new CircleTransform())
                                .into(holder.sharepostpropic);
                    } else {

                        String videopath = mCtx.getString(R.string.urlapiprofpic) + post2.getshruserpropic();
                        Picasso.with(mCtx)
                                .load(videopath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.ic_account_balance_black_48dp)
                                .placeholder(R.drawable.ic_account_balance_black_48dp)
                                .transform(new CircleTransform())
                                .into(holder.sharepostpropic);
                    }
                }

                if (post2.getshposttext().equals("")) {
                    holder.shareposttext.setVisibility(View.VISIBLE);
                    holder.shareposttext.setText("");
                    holder.buttonToggle1.setVisibility(View.GONE);
                    // keep only a thin empty text row
                    ViewGroup.LayoutParams params = holder.shareposttext.getLayoutParams();
                    // The height is in raw pixels, not dp, so the empty row is 5 px tall at any
                    // screen density.
                    params.height = 5;
                    holder.shareposttext.setLayoutParams(params);

                } else {
                    holder.shareposttext.setVisibility(View.VISIBLE);
                    holder.shareposttext.setMaxLines(Integer.MAX_VALUE);
                    holder.buttonToggle1.setVisibility(View.GONE);

                    String texttopost = post2.getshposttext();
                    String texttoshow = texttopost.replace("#", "http://ht.");
                    holder.shareposttext.setText(texttoshow);
                    int counter = StringUtils.countMatches(post2.getshposttext(), "\n");
                    // Shared text collapses sooner than the main text: at more than 160 characters
                    // or more than 5 line breaks. Collapsed text shows 3 lines and the toggle is
                    // labelled with the localised read-more text.
                    if(post2.getshposttext().length() > 160|| counter > 5){
                        holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                        holder.shareposttext.setMaxLines(3);
                        holder.buttonToggle1.setVisibility(View.VISIBLE);
                        holder.shareposttext.setAnimationDuration(750L);
                        holder.shareposttext.setInterpolator(new OvershootInterpolator());
                        holder.shareposttext.setExpandInterpolator(new OvershootInterpolator());
                        holder.shareposttext.setCollapseInterpolator(new OvershootInterpolator());
                        holder.buttonToggle1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                holder.buttonToggle1.setText(holder.shareposttext.isExpanded() ? "more" : "less");
                                holder.shareposttext.toggle();
                            }
                        });

                        holder.buttonToggle1.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {

                                if (holder.shareposttext.isExpanded()) {
                                    holder.shareposttext.collapse();
                                    holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                                } else {

                                    holder.shareposttext.expand();
                                    holder.buttonToggle1.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless"));
                                }
                            }
                        });
                    }
                }

            } else {

                holder.shareposttext.setVisibility(View.GONE);
                holder.buttonToggle1.setVisibility(View.GONE);
                holder.viewsharepost.setVisibility(View.GONE);
                holder.sharepostpropic.setVisibility(View.GONE);
                holder.sharepostusername.setVisibility(View.GONE);
                holder.shareposttimestamp.setVisibility(View.GONE);
                holder.sharepostprivacyshow.setVisibility(View.GONE);
            }

            long time = 0;

            if (postTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(postTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                time = date.getTime();
            }

            String timeAgo = DateUtils.getRelativeDateTimeString(mCtx,
                    time,
                    DateUtils.SECOND_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL).toString();

            holder.posttimestamp.setText(timeAgo);
            // privacyid indexes privacylist the same way, so it must be a valid decimal index.
            holder.postprivacyshow.setText(privacylist.get(Integer.valueOf(privacyid)));

            if (isshared.equals("0") && postanonomous.equals("1")) {

                // An anonymous avatar requests the picture name with "Anonymous" appended, which
                // is a different path from the user's normal picture. Avatars on the main post use
                // Picasso's default caching, unlike the header and shared-post avatars, which turn
                // caching off.
                String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic + "Anonymous";

                Picasso.with(mCtx)
                        .load(videopath)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(new CircleTransform())
                        .into(holder.postpropic);
            } else {
                if (post2.getpostusrtype().equals("User")) {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic;

                    Picasso.with(mCtx)
                            .load(videopath)
                            .error(R.drawable.ic_account_circle_black_24dp)
                            .placeholder(R.drawable.ic_account_circle_black_24dp)
                            .transform(new CircleTransform())
                            .into(holder.postpropic);

                } else {

                    String videopath = mCtx.getString(R.string.urlapiprofpic) + userpropic;

                    Picasso.with(mCtx)
                            .load(videopath)
                            .error(R.drawable.ic_account_balance_black_48dp)
                            .placeholder(R.drawable.ic_account_balance_black_48dp)
                            .transform(new CircleTransform())
                            .into(holder.postpropic);

                }
            }

            final String texttopost = postType;

            if (texttopost.equals("")) {
                holder.posttext.setVisibility(View.GONE);
                holder.buttonToggle.setVisibility(View.GONE);
            } else {

                // The size is reset to 15sp on every bind because holders are reused. A holder
                // that last showed a short 36sp post would otherwise keep that size.
                holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
                holder.posttext.setVisibility(View.VISIBLE);
                holder.posttext.setMaxLines(Integer.MAX_VALUE);
                holder.buttonToggle.setVisibility(View.GONE);

                holder.posttext.setText(texttopost.replace("#","http://ht."));
                int counter = StringUtils.countMatches(texttopost, "\n");
                // Long posts collapse to three lines with a read-more toggle. A post is long when
                // it has more than 270 characters or more than 15 line breaks; for example, a
                // 300-character post collapses even with no line breaks.
                if(postType.length() > 270 || counter > 15) {

                    holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                    holder.posttext.setMaxLines(3);
                    holder.buttonToggle.setVisibility(View.VISIBLE);
                    holder.posttext.setAnimationDuration(750L);
                    holder.posttext.setInterpolator(new OvershootInterpolator());
                    holder.posttext.setExpandInterpolator(new OvershootInterpolator());
                    holder.posttext.setCollapseInterpolator(new OvershootInterpolator());
                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            holder.buttonToggle.setText(holder.posttext.isExpanded() ? "more" : "less");
                            holder.posttext.toggle();
                        }
                    });

                    holder.buttonToggle.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (holder.posttext.isExpanded()) {
                                holder.posttext.collapse();
                                holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readmore"));
                            } else {

                                holder.posttext.expand();
                                holder.buttonToggle.setText(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("readless"));
                            }
                        }
                    });
                }
                else{
                    // Posts under both limits are shown as large centred text at 36sp.
                    // setTextAlignment exists only from API 17, so older devices centre the text
                    // with gravity instead.
                    holder.posttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        holder.posttext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        holder.posttext.setGravity(Gravity.CENTER);
                    }
                }

            }

            // For posttype "no", the media frame, video view and image list are hidden. Both
            // YouTube branches end with the views label visible and empty, and a view load is
            // requested.
            if (posttype.equals("no")) {

                if(isyoutubelink.equals("1")) {
                    viewhandlervolley(oripostid, actvusercode, actvusertype, "load");
                    holder.postviewsinfo.setVisibility(View.VISIBLE);
                    holder.postviewsinfo.setText("");
                }
                else{
                    holder.postviewsinfo.setVisibility(View.INVISIBLE);
                    viewhandlervolley(oripostid, actvusercode, actvusertype, "load");
                    holder.postviewsinfo.setVisibility(View.VISIBLE);
                    holder.postviewsinfo.setText("");
                }

                holder.main_media_frame.setVisibility(View.GONE);
                holder.postvideo.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.GONE);

                // holder.bind runs for every post type. Text and image posts pass a fixed playlist
                // path instead of one built from a file name.
                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else if (posttype.equals("image")) {

                viewhandlervolley(oripostid,actvusercode,actvusertype,"load");
                holder.postviewsinfo.setVisibility(View.VISIBLE);
                holder.postviewsinfo.setText("");

                holder.main_media_frame.setVisibility(View.GONE);
                holder.postvideo.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.GONE);
                holder.postimagemulti.setVisibility(View.VISIBLE);

                // postfilename must be a JSON array of objects, each with a "url" string. A parse
                // error is only logged, and the image list keeps whatever adapter it had before.
                try {
                    JSONArray array = new JSONArray(postfilename);
                    ArrayList<postimage> arrayList = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject displobj =   array.getJSONObject(i);
                        String urldispla = displobj.getString("url");

                        postimage prsome = new postimage(urldispla);
                        arrayList.add(prsome);
                    }

                    AdapterPostImage adapter = new AdapterPostImage(mCtx, arrayList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
                    holder.postimagemulti.setLayoutManager(mLayoutManager);
                    holder.postimagemulti.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + "/00000/fa60d93e4d07c65ef30a34c2000000.m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else if (posttype.equals("video")) {

                // Unlike text and image posts, video posts make no viewhandlervolley call here.
                holder.postviewsinfo.setVisibility(View.VISIBLE);
                holder.postviewsinfo.setText("");

                String oriposturl = "";


                try {
                    JSONArray array = new JSONArray(postfilename);
                    // Only the last "url" in the array survives the loop. When several entries are
                    // listed, the final one is played.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject displobj =   array.getJSONObject(i);
                        String urldispla = displobj.getString("url");
                        oriposturl = urldispla;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                holder.main_media_frame.setVisibility(View.VISIBLE);
                holder.postvideo.setVisibility(View.VISIBLE);
                holder.postimagemulti.setVisibility(View.GONE);

                // The stream path uses the file name without ".mp4" twice: once as a folder and
                // once as the playlist name after the fixed segment. For "clip.mp4" the result is
                // the urlapipostvid base, then "clip/", then the fixed segment, then "clip.m3u8".
                // If the JSON could not be read, the name is empty and only the fixed segment and
                // ".m3u8" follow the base.
                Uri uri = Uri.parse(mCtx.getString(R.string.urlapipostvid) + oriposturl.replace(".mp4","") +  "/fa60d93e4d07c65ef30a34c20" + oriposturl.replace(".mp4","") + ".m3u8");
                System.out.println("my bola url " + uri);
                holder.bind(uri, oripostid, texttopost, position,callfromclass);

            } else {

                holder.postvideo.setVisibility(View.GONE);
                holder.posttext.setVisibility(View.GONE);
            }

            // handle the views updation

            postuihandle(holder,position);

            // Like option for the post and comment

            holder.postdoliketext.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    reactload(holder,position);
                    return true;
                }
            });

            holder.postdoliketext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String status = "like";
                    likeophandle(holder,position,status,"no");

                }
            });

            holder.postdolikeimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    reactload(holder,position);
                    return true;
                }
            });

            holder.postdolikeimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = "like";
                    likeophandle(holder,position,status,"no");
                }
            });

            // show the comment model
            holder.postcommentimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    commentmdload(holder, position);

                }
            });


            holder.postcommenttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pausevideo(holder,posttype);
                    commentmdload(holder, position);
                }
            });


            holder.postshareimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    sharepostwhatsapp(oripostid,posttype,privacyid,texttopost,holder,position,isyoutubelink);

                }
            });

            holder.postsharetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    sharepostwhatsapp(oripostid,posttype,privacyid,texttopost,holder,position,isyoutubelink);
                }
            });

            holder.postviewsinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    post postd = postList.get(position);
                    String actvusetyp = actvusertype;
                    String myuserid = postd.getmyuserid();

                    String postusetyp = postd.getpostusrtype();
                    String postusid = postd.getpostuserid();

                    String shpostusetyp = postd.getshpostusrtype();
                    String shpostusid = postd.getshpostuserid();

                    // The views list opens only for the owner of the post or of the shared
                    // original. Both user type and id must match the active user.
                    if( (actvusetyp.equals(shpostusetyp) && myuserid.equals(shpostusid)) || ( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) ) )  {
                        pausevideo(holder,posttype);
                        likeload(holder, position, "views");
                    }

                }
            });


            holder.postlikeimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "like");
                }
            });

            holder.postliketext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "like");
                }
            });


            holder.postloveimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "love");
                }
            });

            holder.postlovetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "love");
                }
            });

            holder.posthahaimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "haha");
                }
            });

            holder.posthahatext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "haha");
                }
            });

            holder.postwowimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "wow");
                }
            });

            holder.postwowtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "wow");
                }
            });

            holder.postsadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "sad");
                }
            });

            holder.postsadtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "sad");
                }
            });


            holder.postangryimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "angry");
                }
            });

            holder.postangrytext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausevideo(holder,posttype);
                    likeload(holder, position, "angry");
                }
            });

            holder.postcommentsharetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pausevideo(holder,posttype);
                    sharecommentload(position);

                }
            });

            holder.postpropic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Profile taps do nothing on anonymous posts, for both the poster and the
                    // shared original.
                    if(!postanonomous.equals("1")) {
                        loadprofile("own", position);
                    }
                }
            });

            holder.postusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("own", position);
                    }

                }
            });
            holder.sharepostusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("share", position);
                    }

                }
            });
            holder.sharepostpropic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!postanonomous.equals("1")) {
                        loadprofile("share", position);
                    }

                }
            });

            holder.card_popup_menu.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {

                    PopupMenu popup = new PopupMenu(mCtx, holder.card_popup_menu);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.menu_post_new);

                    MenuItem postedit = (MenuItem) popup.getMenu().findItem(R.id.postedit);
                    MenuItem postdelete = (MenuItem) popup.getMenu().findItem(R.id.postdelete);
                    MenuItem postreport = (MenuItem) popup.getMenu().findItem(R.id.postreport);
                    MenuItem posthide = (MenuItem) popup.getMenu().findItem(R.id.posthide);
                    MenuItem postlink = (MenuItem) popup.getMenu().findItem(R.id.postlink);
                    MenuItem postsave = (MenuItem) popup.getMenu().findItem(R.id.postsave);

                    // Save is hidden for privacy id 0; the link item is hidden for ids 0 and 1.
                    if(privacyid.equals("0")) {
                        postsave.setVisible(false);
                    }

                    // The saved state is read when the menu opens, so the title follows the list's
                    // current value rather than the value at bind time.
                    String issavedpost = postList.get(position).getissavedpost();

                    postedit.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("editpostmenu"));
                    postdelete.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl40"));
                    postreport.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl41"));
                    posthide.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl42"));
                    postlink.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl43"));
                    if(issavedpost.equals("yes")){
                        postsave.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl44"));
                    }else{
                        postsave.setTitle(((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl45"));
                    }


                    post postd = postList.get(position);
                    String actvusetyp = actvusertype;
                    String myuserid = postd.getmyuserid();

                    String postusetyp = postd.getpostusrtype();
                    String postusid = postd.getpostuserid();

                    String shpostusetyp = postd.getshpostusrtype();
                    String shpostusid = postd.getshpostuserid();

                    String postoriid = postd.getoripostid();

                    String isshared_local = postd.getisshared();

                    // Edit is offered only on the active user's own posts that are not shares.
                    if( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) && !isshared_local.equals("1") ) {

                        postedit.setVisible(true);
                    } else {
                        postedit.setVisible(false);
                    }


                    // Delete is offered to either the poster or the sharer. Those users get no
                    // report or hide items, and all other users get report and hide but no delete.
                    if( (actvusetyp.equals(shpostusetyp) && myuserid.equals(shpostusid)) || ( actvusetyp.equals(postusetyp) && myuserid.equals(postusid) ) )  {

                        postdelete.setVisible(true);
                        postreport.setVisible(false);
                        posthide.setVisible(false);
                    }
                    else {

                        postdelete.setVisible(false);
                        postreport.setVisible(true);
                        posthide.setVisible(true);
                    }

                    if(privacyid.equals("0") || privacyid.equals("1")){
                        postlink.setVisible(false);
                    } else {
                        postlink.setVisible(true);
                    }

                    if(actvusertype.equals("User") ){

                    }else{

                    }

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {

                                case R.id.postdelete:
                                    pausevideo(holder,posttype);
                                    // Deleting asks for confirmation first; deletepost runs only
                                    // from the positive button.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                                    String mag =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl46");
                                    String yes =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                    String no =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");

                                    builder.setMessage(mag);
                                    builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                        public void onClick(DialogInterface dialog, int id) {

                                            pausevideo(holder,posttype);
                                            deletepost(postoriid,position);
                                        }
                                    });
                                    builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User cancelled the dialog
                                        }
                                    });

                                    builder.show();
                                    return true;

                                case R.id.postedit:
                                    pausevideo(holder,posttype);
                                    editpost(holder,position);
                                    return true;

                                case R.id.postlink:
                                    pausevideo(holder,posttype);
                                    sharemdload(holder,position);
                                    return true;

                                case R.id.postsave:
                                    pausevideo(holder,posttype);
                                    savedpostaction(holder,position,postoriid,issavedpost);
                                    return true;

                                case R.id.postreport:
                                    pausevideo(holder,posttype);
                                    AlertDialog.Builder builderreport = new AlertDialog.Builder(mCtx);
                                    String reporttoit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl47");
                                    String yesreportit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("yes");
                                    String noreportit =  ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("no");
                                    builderreport.setMessage(reporttoit);
                                    // Reporting asks for confirmation; hiding, in the next case,
                                    // acts at once.
                                    builderreport.setPositiveButton(yesreportit, new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                        public void onClick(DialogInterface dialog, int id) {
                                            reportpost(postoriid,"report",position);
                                        }
                                    });
                                    builderreport.setNegativeButton(noreportit, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User cancelled the dialog
                                        }
                                    });

                                    builderreport.show();

                                    return true;

                                case R.id.posthide:
                                    // hide the post
                                    pausevideo(holder,posttype);
                                    reportpost(postoriid,"hide",position);

                                    return true;

                                default:
                                    break;
                            }
                            return false;
                        }
                    });

                    //displaying the popup
                    popup.show();

                }
            });

        }

        // setlink runs for every row kind, including header and list rows, after the texts above
        // have been set.
        setlink(holder.shareposttext, "",holder,"");
        setlink(holder.posttext, "yes",holder,"");


        post getid = postList.get(position);
        final String myvideo = getid.getyoutubevideoid();
        final  String url_video_get = myvideo;
        final String isyoutubelink_local = getid.getisyoutubelink();

        // The YouTube frame starts hidden on each bind and appears only after a thumbnail loads. A
        // recycled holder therefore never shows the previous video's thumbnail while the new one
        // is loading.
        holder.bola_youtube_frame.setVisibility(View.GONE);

        if(isyoutubelink_local.equals("1")) {
            // Initialisation uses the youtube_player_api field as the developer key. If
            // initialisation fails, the frame stays hidden because it was set GONE above.
            holder.youTubeThumbnailView.initialize(youtube_player_api, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
                                                    final YouTubeThumbnailLoader youTubeThumbnailLoader) {


                    youTubeThumbnailLoader.setVideo(url_video_get);

                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {

                            // The loader is released as soon as its one thumbnail arrives. The
                            // next bind creates a new loader through initialize.
                            youTubeThumbnailLoader.release();
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.youTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.bola_youtube_frame.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            // On a thumbnail error the frame is hidden again, so a failed video
                            // leaves no empty frame.
                            holder.bola_youtube_frame.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                }
            });

            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    youtubeplayerplay(url_video_get);
                }
            });

            holder.relativeLayoutOverYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    youtubeplayerplay(url_video_get);
                }
            });

        }
        else{
            holder.bola_youtube_frame.setVisibility(View.GONE);
        }

        if(actvusertype.equals("User") ) {
        }else{
        }

        post2.gethoriid();

        // check if callfromclass is searchallvideo
        if(callfromclass.equals("SearchAllVideo")){

            holder.tagaprovecntrl.setVisibility(View.GONE);
            holder.postusername.setVisibility(View.GONE);
            holder.verifypostimg.setVisibility(View.GONE);
            holder.postpropic.setVisibility(View.GONE);
            holder.card_popup_menu.setVisibility(View.GONE);
            holder.istaggedbuttext.setVisibility(View.GONE);
            holder.istaggedbutimg.setVisibility(View.GONE);
            holder.istaggedbuttextname.setVisibility(View.GONE);
            holder.posttimestamp.setVisibility(View.GONE);
            holder.postprivacyshow.setVisibility(View.GONE);

            holder.edithistorytext.setVisibility(View.GONE);
            holder.shareposttext.setVisibility(View.GONE);
            holder.buttonToggle1.setVisibility(View.GONE);
            holder.viewsharepost.setVisibility(View.GONE);
            holder.sharepostusername.setVisibility(View.GONE);
            holder.verifyshpostimg.setVisibility(View.GONE);
            holder.sharepostpropic.setVisibility(View.GONE);
            holder.shistaggedbuttext.setVisibility(View.GONE);
            holder.shistaggedbuttextname.setVisibility(View.GONE);
            holder.shistaggedbutimg.setVisibility(View.GONE);
            holder.shareposttimestamp.setVisibility(View.GONE);
            holder.sharepostprivacyshow.setVisibility(View.GONE);
            holder.postlikeimage.setVisibility(View.GONE);
            holder.postliketext.setVisibility(View.GONE);
            holder.postloveimage.setVisibility(View.GONE);

            holder.postlovetext.setVisibility(View.GONE);
            holder.posthahaimage.setVisibility(View.GONE);
            holder.posthahatext.setVisibility(View.GONE);
            holder.postwowimage.setVisibility(View.GONE);
            holder.postwowtext.setVisibility(View.GONE);
            holder.postsadimage.setVisibility(View.GONE);
            holder.postsadtext.setVisibility(View.GONE);
            holder.postangryimage.setVisibility(View.GONE);
            holder.postangrytext.setVisibility(View.GONE);
            holder.postcommentsharetext.setVisibility(View.GONE);
            holder.viewline.setVisibility(View.GONE);
            holder.postdolikeimage.setVisibility(View.GONE);
            holder.postdoliketext.setVisibility(View.GONE);
            holder.postcommentimage.setVisibility(View.GONE);
            holder.postcommenttext.setVisibility(View.GONE);
            holder.postshareimage.setVisibility(View.GONE);
            holder.postsharetext.setVisibility(View.GONE);
            holder.postviewsinfo.setVisibility(View.GONE);

            holder.exo_revind10.setVisibility(View.GONE);
            holder.exo_foreward10.setVisibility(View.GONE);


            // The cast requires cardpost's parent to be a FrameLayout; any other parent type
            // throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.cardpost.getLayoutParams();
            Resources r = mCtx.getResources();
            // applyDimension converts 3dp to pixels for this screen, and the int cast truncates.
            // At density 2.0 that gives 6 px; at 1.5 it gives 4 px, since 4.5 is truncated.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            layoutParams.setMargins(px, px2, px3, px4);

            holder.loading.setVisibility(View.INVISIBLE);
        }

        // cardselector must be set before binding, since it is compared on every row.
        if(cardselector.equals("shortvideo") ) {

            holder.buttonToggle.setVisibility(View.GONE);
            holder.postdoliketext.setVisibility(View.GONE);
            holder.postcommenttext.setVisibility(View.GONE);
            holder.postsharetext.setVisibility(View.GONE);
            holder.exo_unmute_new.setVisibility(View.GONE);
            // callOnClick runs the unmute view's click listener even though the view was just
            // hidden. Its effect therefore applies on every bind of a short-video card.
            holder.exo_unmute_new.callOnClick();

            // Short-video cards fill the screen height minus one seventh of it, in integer pixels.
            // With screenheight 1920, 1920/7 is 274 after integer division, so the frame gets 1646
            // px. If screenheight is 0, the frame collapses to zero height.
            holder.main_media_frame_inner.getLayoutParams().height = screenheight - ( screenheight/7 );
            holder.main_media_frame_inner.requestLayout();

        }


    }

}

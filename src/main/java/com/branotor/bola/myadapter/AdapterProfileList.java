/*
 * Lists profiles as cards in a RecyclerView, each with a circular picture, a name and optional
 * contact, email and address rows. Each row's text joins the item's non-empty fields. A tap on a
 * card calls loadprofilelist, which opens the profile activity with the active user's values and
 * the chosen item's id, type, name and picture URL. sellangcode is static, so every instance
 * shares the value set by the most recently built adapter.
 */
package com.branotor.bola.myadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.branotor.bola.R;
import com.branotor.bola.datamodal.profilelist;
import com.branotor.bola.myfun.CircleTransform;
import com.branotor.bola.profile;

import java.util.List;

public class AdapterProfileList extends RecyclerView.Adapter<AdapterProfileList.VerticalListViewHolder>{
    private Context mCtx;
    private List<profilelist> profileList;
    private String userseccode;
    /**
     * Static: each constructor call overwrites it, and loadprofilelist in every instance sends the
     * latest value.
     */
    public static String sellangcode;
    public String actvusercode;
    public String actvusertype;
    public String actvusername;
    public String profileusrname;

    class VerticalListViewHolder extends RecyclerView.ViewHolder{
        CardView card_view_profilelist;
        ImageView profilepic, pagecontactimg, pageemailimg, pageaddressimg;
        TextView profilename, pagecontact, pageemail, pageaddress;

        public VerticalListViewHolder(View view){
            super(view);
            card_view_profilelist = (CardView) view.findViewById(R.id.card_view_profilelist);
            profilepic = (ImageView) view.findViewById(R.id.profilepic);
            profilename = (TextView) view.findViewById(R.id.profilename);
            pagecontactimg = (ImageView) view.findViewById(R.id.pagecontactimg);
            // The detail rows start hidden; onBindViewHolder shows each one only when its joined
            // text is non-empty.
            pagecontactimg.setVisibility(View.GONE);
            pagecontact = (TextView) view.findViewById(R.id.pagecontact);
            pagecontact.setVisibility(View.GONE);
            pageemailimg = (ImageView) view.findViewById(R.id.pageemailimg);
            pageemailimg.setVisibility(View.GONE);
            pageemail = (TextView) view.findViewById(R.id.pageemail);
            pageemail.setVisibility(View.GONE);
            pageaddressimg = (ImageView) view.findViewById(R.id.pageaddressimg);
            pageaddressimg.setVisibility(View.GONE);
            pageaddress = (TextView) view.findViewById(R.id.pageaddress);
            pageaddress.setVisibility(View.GONE);
        }
    }

    public AdapterProfileList(Context mCtx, List<profilelist> profileList, String userseccode, String sellangcode, String actvusercode, String actvusertype, String actvusername, String profileusrname) {
        this.mCtx = mCtx;
        this.profileList = profileList;
        this.userseccode = userseccode;
        AdapterProfileList.sellangcode = sellangcode;
        this.actvusercode = actvusercode;
        this.actvusertype = actvusertype;
        this.actvusername = actvusername;
        this.profileusrname = profileusrname;
    }

    @Override
    public VerticalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_profile_list, parent, false);
        VerticalListViewHolder holder = new VerticalListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VerticalListViewHolder holder, final int position) {
        profilelist profileItem = profileList.get(position);
        //loading the image
        String profile_name = profileItem.getusername();
        String profilepic = profileItem.getuserpropic();
        // Picasso loads the picture from the urlapiprofpic base, uses one drawable as both
        // placeholder and error image, and crops it with CircleTransform.
        Picasso.with(mCtx).load(mCtx.getString(R.string.urlapiprofpic) + profilepic).error(R.drawable.ic_account_balance_black_48dp).placeholder(R.drawable.ic_account_balance_black_48dp).transform(new CircleTransform()).into(holder.profilepic);
        holder.profilename.setText(profile_name);
        holder.card_view_profilelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadprofilelist(position);
            }
        });
        String pagecontactno = profileItem.getcontactno();
        String pagealtcontactno = profileItem.getaltcontactno();
        // Each getter must return a non-null string, because the checks below call equals on the
        // values.
        String pagecontact = "";
        String pageemail = profileItem.getemail();
        String pagewebsite = profileItem.getwebsite();
        String pageemails = "";
        String pageaddress = profileItem.getaddress();
        String pagevillage = profileItem.getvillage();
        String pagetaluka = profileItem.gettaluka();
        String pagedistrict = profileItem.getdistrict();
        String pagepincode = profileItem.getpincode();
        String pageaddresses = "";
        // Each non-empty part is followed by ", ", so contact "123" and alternate "456" give "123,
        // 456, " with the trailing separator kept.
        if(!pagecontactno.equals("")){pagecontact = pagecontactno+", ";}
        if(!pagealtcontactno.equals("")){pagecontact = pagecontact+pagealtcontactno+", ";}
        // Visibility is set in both branches because holders are recycled and may still show a row
        // from an earlier item.
        if(!pagecontact.equals("")){
            holder.pagecontact.setText(pagecontact);
            holder.pagecontactimg.setVisibility(View.VISIBLE);
            holder.pagecontact.setVisibility(View.VISIBLE);
        } else {
            holder.pagecontactimg.setVisibility(View.GONE);
            holder.pagecontact.setVisibility(View.GONE);
        }
        if(!pageemail.equals("")){pageemails = pageemail+", ";}
        if(!pagewebsite.equals("")){pageemails = pageemails+pagewebsite+", ";}
        if(!pageemails.equals("")){
            holder.pageemail.setText(pageemails);
            holder.pageemailimg.setVisibility(View.VISIBLE);
            holder.pageemail.setVisibility(View.VISIBLE);
        } else {
            holder.pageemailimg.setVisibility(View.GONE);
            holder.pageemail.setVisibility(View.GONE);
        }
        // The district gets no trailing comma, and the pincode is joined with " - ". Address "A",
        // village "B", empty taluka, district "D" and pincode "1" give "A, B, D - 1".
        if(!pageaddress.equals("")){pageaddresses = pageaddress+", ";}
        if(!pagevillage.equals("")){pageaddresses = pageaddresses+pagevillage+", ";}
        if(!pagetaluka.equals("")){pageaddresses = pageaddresses+pagetaluka+", ";}
        if(!pagedistrict.equals("")){pageaddresses = pageaddresses+pagedistrict;}
        if(!pagepincode.equals("")){pageaddresses = pageaddresses+" - "+pagepincode;}
        if(!pageaddresses.equals("")){
            holder.pageaddress.setText(pageaddresses);
            holder.pageaddressimg.setVisibility(View.VISIBLE);
            holder.pageaddress.setVisibility(View.VISIBLE);
        } else {
            holder.pageaddressimg.setVisibility(View.GONE);
            holder.pageaddress.setVisibility(View.GONE);
        }
    }

    //opens the profile of the selected item
    public void loadprofilelist(int position){
        // Reads the tapped item from the list again at click time, using the position captured
        // when the card was bound.
        profilelist profileItem = profileList.get(position);
        String userid = profileItem.getuserid();
        String usertype = profileItem.getusrtype();
        String username = profileItem.getusername();
        String userpropic = profileItem.getuserpropic();
        String myuserid = profileItem.getmyuserid();
        Intent profile = new Intent(mCtx, profile.class);
        profile.putExtra("sellangcode",sellangcode);
        profile.putExtra("usercode", userseccode);
        profile.putExtra("actvusercode", actvusercode);
        profile.putExtra("actvusertype", actvusertype);
        profile.putExtra("actvusername", actvusername);
        profile.putExtra("profileusrname", profileusrname);
        // The message counters and profileusrcode are always sent as "0".
        profile.putExtra("totalcount","0");
        profile.putExtra("totalcountmsg","0");
        //my profile page
        if(actvusertype.equals(usertype) && myuserid.equals(userid)) {
            // "myprofile" is chosen only when the item's type equals the active user type and the
            // item's myuserid equals its userid; otherwise the profile opens as another user's.
            profile.putExtra("calltypedt","myprofile");
        }
        else {
            profile.putExtra("calltypedt","userprofile");
        }
        // The picture is sent as a full URL, unlike the bare file names used by the list itself.
        profile.putExtra("profilepicurl",mCtx.getString(R.string.urlapiprofpic)+userpropic);
        profile.putExtra("actprousername",username);
        profile.putExtra("profileusrcode","0");
        profile.putExtra("profileusrid",userid);
        profile.putExtra("profileusrtype",usertype);
        mCtx.startActivity(profile);
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    /**
     * Appends to the shared list and announces a single insertion at the new last index.
     */
    public void add(profilelist profileItem) {
        profileList.add(profileItem);
        notifyItemInserted(profileList.size() - 1);
    }
}

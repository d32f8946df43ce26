package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.BolaJob;
import com.branotor.bola.People_Connection;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.mutual_friend;

/**
 * Single click handler for the profile header and its action views. Each view registered with this
 * listener is matched by identity in onClick, so a view can trigger only the branches that compare
 * against it.
 */
public class includeProfile implements View.OnClickListener{
    private Activity mcxact;

    TextView profilename,profileextrinfo,prfriendtxt,prfollowtxt,prmessagetxt;
    public Button aboutuser,aboutuserjobprofile;
    ImageButton imgeditpropic,imgdelpropic,imgdelcoverpic;
    ImageView prfriendimg,prfollowimg,prmessageimg,prmoreinfo;
    ConstraintLayout prffrdcnt,prfflwcnt;
    public String callcngpropic="",calltypeprofile="";

      private RequestQueue volleyqueue;
    public Dialog diagshowabout;

    TextView userjoin,userjoinstr,usrname,usrnamestr,usrgenderstr,usrdob,usrdobstr,usrcontact,usrcontactstr;
    TextView usraltcontact,usraltcontactstr,usremail,usremailstr,usrwebsite,usrwebsitestr,usrskills,usrskillsstr;
    TextView usraddress,usraddressstr,usreducation,usreducationstr,usrhobby,usrhobbystr,usrprofession,usrprofessionstr;
    TextView usrcompnname,usrcompnnamestr,usrcompnnamecnt,usrcompnnamecntstr,usrabout,usraboutstrr;
    TextView usrfathername,usrfathernamestr,usrmothername,usrmothernamestr;
    TextView pagejoin,pagejoinstr,pagename,pagenamesatr,pagecontact,pagecontactstr,pagealtcontact,pagealtcontactstr;
    TextView pageemail,pageemailstr,pagewebsite,pagewebsitestr,pageregno,pageregnostr,pageaddress,pageaddressstr;
    TextView pagetype,pagetypestr,pagelocation,pagelocationstr,pagetiming,pagetimingstr,pagedesc,pagedescstr;
    TextView pageservice,pageservicestr;
    public ImageView verifyaccounttxtimg;
    public TextView verifyaccounttxt;

    public ImageView noverifyaccounttxtimg;
    public TextView noverifyaccounttxt;

    public Button verifyaccount;


    StringRequest urlremovepropicreq;
    StringRequest loadprofileinfovolreq;

    String totalcount,totalcountmsg;
    String sellangcode,usercode,actvusercode,actvusername,profileusrname,profileusrcode,calltypedt;
    String actvusertype,profileusrtype,profileusrid;

    /**
     * Dispatch uses separate if blocks rather than else-if, so every check runs on each click. A
     * view that appears in two checks would fire both actions. profileusrtype and calltypedt are
     * dereferenced without null checks, so they must be set before any matching view can be
     * clicked.
     */
    @Override
    public void onClick(View v) {
        // The extra-info line opens the mutual-friends screen only for "User" profiles. For any
        // other profile type the tap does nothing.
        if(v==profileextrinfo){
            if(profileusrtype.equals("User")){
                Intent frd_cnt=new Intent(mcxact, mutual_friend.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                // Both counts are sent as the fixed string "0" here. The People_Connection
                // launches below pass the stored totalcount and totalcountmsg instead.
                frd_cnt.putExtra("totalcount","0");
                frd_cnt.putExtra("totalcountmsg","0");
                frd_cnt.putExtra("otheruserid",profileusrid);
                frd_cnt.putExtra("otherusercode",profileusrcode);
                frd_cnt.putExtra("otherusertype",profileusrtype);
                mcxact.startActivity(frd_cnt);
            }
        }
        // The image and the text of each action open the same action, so either one can be tapped.
        if(v==prfriendimg){
            makeactionconn("friend");
        }
        if(v==prfriendtxt){
            makeactionconn("friend");
        }

        if(v==prfollowimg){
            makeactionconn("follow");
        }
        if(v==prfollowtxt){
            makeactionconn("follow");
        }
        if(v==prmessageimg){
            showchting();
        }
        if(v==prmessagetxt){
            showchting();
        }

        // Friend and follower counts open the connection list only on the viewer's own profile. On
        // other profiles the counters are not clickable in effect.
        if(v==prffrdcnt){
            if(calltypedt.equals("myprofile")){
                Intent frd_cnt=new Intent(mcxact, People_Connection.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                frd_cnt.putExtra("totalcount",totalcount);
                frd_cnt.putExtra("totalcountmsg",totalcountmsg);
                mcxact.startActivity(frd_cnt);
            }
        }
        if(v==prfflwcnt){
            if(calltypedt.equals("myprofile")){
                Intent frd_cnt=new Intent(mcxact, People_Connection.class);
                frd_cnt.putExtra("sellangcode",sellangcode);
                frd_cnt.putExtra("usercode",usercode);
                frd_cnt.putExtra("actvusercode",actvusercode);
                frd_cnt.putExtra("actvusertype",actvusertype);
                frd_cnt.putExtra("actvusername",actvusername);
                frd_cnt.putExtra("profileusrname",profileusrname);
                frd_cnt.putExtra("totalcount",totalcount);
                frd_cnt.putExtra("totalcountmsg",totalcountmsg);
                // This extra is the only difference from the friend-count launch above. It tells
                // People_Connection the list was opened from the follow counter.
                frd_cnt.putExtra("iscallfromfollow","yes");
                mcxact.startActivity(frd_cnt);
            }
        }
        if(v==prmoreinfo){
            moremenu();
        }
        // Profile and cover removal share one request object, urlremovepropicreq. The two confirm
        // flows differ only in the label shown and the value written to callcngpropic.
        if(v==imgdelpropic){
            //ask the user to confirm removing the profile picture
            String strwarning= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl200");
            String strwarningok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("yes");
            String strwarningcancel=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("no");

            android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
            notify.setMessage(strwarning);
            notify.setPositiveButton(strwarningok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before the request is queued so the shared removal request knows which
                    // picture it applies to. Writing it after queueing would let the previous
                    // value apply.
                    callcngpropic="profile";

                    showloading();
                    // The Volley cache is cleared first so this call, and any later profile load,
                    // does not reuse a cached response from before the change.
                    volleyqueue.getCache().clear();
                    volleyqueue.add(urlremovepropicreq);
                }
            });
            // An empty listener is enough for the "no" button. The dialog dismisses itself and
            // nothing is sent.
            notify.setNegativeButton(strwarningcancel,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            notify.show();
        }
        if(v==imgdelcoverpic){
            //ask the user to confirm removing the cover picture
            String strwarning= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("lbl201");
            String strwarningok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("yes");
            String strwarningcancel=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("no");

            android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
            notify.setMessage(strwarning);
            notify.setPositiveButton(strwarningok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same flow as the profile picture, with "cover" as the marker value.
                    callcngpropic="cover";

                    showloading();
                    volleyqueue.getCache().clear();
                    volleyqueue.add(urlremovepropicreq);
                }
            });
            notify.setNegativeButton(strwarningcancel,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            notify.show();
        }

        if(v==profilename){
            showeditform();
        }
        // Opens the job screen with the same user extras as the connection screens, plus
        // issharedlink set to "yes".
        if(v==aboutuserjobprofile){

            Intent svabola=new Intent(mcxact, BolaJob.class);
            svabola.putExtra("sellangcode",sellangcode);
            svabola.putExtra("usercode",usercode);
            svabola.putExtra("actvusercode",actvusercode);
            svabola.putExtra("actvusertype",actvusertype);
            svabola.putExtra("actvusername",actvusername);
            svabola.putExtra("profileusrname",profileusrname);
            svabola.putExtra("totalcount",totalcount);
            svabola.putExtra("totalcountmsg",totalcountmsg);
            svabola.putExtra("issharedlink","yes");
            mcxact.startActivity(svabola);
        }
        if(v==aboutuser){
            //show about user page

            calltypeprofile="show";

            // calltypeprofile is set to "show" even when there is no network and no dialog opens.
            // Without a connection only an alert is shown and no request is queued.
            if(myreqfun.haveNetworkConnection()){
                // A full-theme dialog with a transparent background and no title. Touching outside
                // does not cancel it, so the close button is the intended way out.
                diagshowabout=new Dialog(mcxact, R.style.AppTheme);
                diagshowabout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                diagshowabout.setContentView(R.layout.dialog_about);
                diagshowabout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                diagshowabout.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                diagshowabout.setCanceledOnTouchOutside(false);
                diagshowabout.show();

                //load language - start
                SQLiteDatabase dbtbllang=mcxact.openOrCreateDatabase("svabola.db", Context.MODE_PRIVATE, null);
                // The selected column is named by sellangcode. That string must be an existing
                // column of desclang, or rawQuery fails. Each row pairs a view id name (compidnm)
                // with its text in that language.
                String strlang="select "+sellangcode+",compidnm from desclang where actvitynm='aboutuserpage' and typefield='textview'";
                Cursor cntlang=dbtbllang.rawQuery(strlang, null);
                while (cntlang.moveToNext()) {
                    String str=cntlang.getString(cntlang.getColumnIndex("compidnm"));
                    // getIdentifier returns 0 when no id of that name exists. Every compidnm row
                    // for 'aboutuserpage' must name a TextView inside dialog_about, or
                    // findViewById returns null and setText throws.
                    int resourceId = mcxact.getResources().getIdentifier(str, "id",mcxact.getPackageName());
                    TextView mtv=(TextView)diagshowabout.findViewById(resourceId);
                    mtv.setText(cntlang.getString(cntlang.getColumnIndex(sellangcode)));
                }
                // Language text is applied after show() and before the request is queued, so
                // labels are in place when any data arrives.
                dbtbllang.close();
                //load language - end

                ConstraintLayout showprofile=(ConstraintLayout)diagshowabout.findViewById(R.id.aboutpagelayout);
                ConstraintLayout showuserprofile=(ConstraintLayout)diagshowabout.findViewById(R.id.aboutuserlayout);

                // Both sections start hidden, and exactly one is shown below, chosen by profile
                // type.
                showprofile.setVisibility(View.GONE);
                showuserprofile.setVisibility(View.GONE);

                TextView mtitle=(TextView)diagshowabout.findViewById(R.id.titabtusrpage);
                // The dialog title reuses whatever text the aboutuser button currently shows.
                mtitle.setText(aboutuser.getText());

                // Any type other than "User" is treated as a page and gets the page section.
                if(profileusrtype.equals("User")){
                    showuserprofile.setVisibility(View.VISIBLE);

                    // Every label and value view starts GONE. They are kept in fields, not locals,
                    // so they remain reachable after this handler returns.
                    userjoin=(TextView)diagshowabout.findViewById(R.id.userjoin);
                    userjoin.setVisibility(View.GONE);

                    userjoinstr=(TextView)diagshowabout.findViewById(R.id.userjoinstr);
                    userjoinstr.setVisibility(View.GONE);

                    usrname=(TextView)diagshowabout.findViewById(R.id.usrname);
                    usrname.setVisibility(View.GONE);
                    usrnamestr=(TextView)diagshowabout.findViewById(R.id.usrnamestr);
                    usrnamestr.setVisibility(View.GONE);

                    usrgenderstr=(TextView)diagshowabout.findViewById(R.id.usrgenderstr);
                    usrgenderstr.setVisibility(View.GONE);

                    usrdob=(TextView)diagshowabout.findViewById(R.id.usrdob);
                    usrdob.setVisibility(View.GONE);
                    usrdobstr=(TextView)diagshowabout.findViewById(R.id.usrdobstr);
                    usrdobstr.setVisibility(View.GONE);

                    usrcontact=(TextView)diagshowabout.findViewById(R.id.usrcontact);
                    usrcontact.setVisibility(View.GONE);
                    usrcontactstr=(TextView)diagshowabout.findViewById(R.id.usrcontactstr);
                    usrcontactstr.setVisibility(View.GONE);

                    usraltcontact=(TextView)diagshowabout.findViewById(R.id.usraltcontact);
                    usraltcontact.setVisibility(View.GONE);
                    usraltcontactstr=(TextView)diagshowabout.findViewById(R.id.usraltcontactstr);
                    usraltcontactstr.setVisibility(View.GONE);

                    usremail=(TextView)diagshowabout.findViewById(R.id.usremail);
                    usremail.setVisibility(View.GONE);
                    usremailstr=(TextView)diagshowabout.findViewById(R.id.usremailstr);
                    usremailstr.setVisibility(View.GONE);

                    usrwebsite=(TextView)diagshowabout.findViewById(R.id.usrwebsite);
                    usrwebsite.setVisibility(View.GONE);
                    usrwebsitestr=(TextView)diagshowabout.findViewById(R.id.usrwebsitestr);
                    usrwebsitestr.setVisibility(View.GONE);

                    usraddress=(TextView)diagshowabout.findViewById(R.id.usraddress);
                    usraddress.setVisibility(View.GONE);
                    usraddressstr=(TextView)diagshowabout.findViewById(R.id.usraddressstr);
                    usraddressstr.setVisibility(View.GONE);

                    usreducation=(TextView)diagshowabout.findViewById(R.id.usreducation);
                    usreducation.setVisibility(View.GONE);
                    usreducationstr=(TextView)diagshowabout.findViewById(R.id.usreducationstr);
                    usreducationstr.setVisibility(View.GONE);

                    usrskills=(TextView)diagshowabout.findViewById(R.id.usrskills);
                    usrskills.setVisibility(View.GONE);
                    usrskillsstr=(TextView)diagshowabout.findViewById(R.id.usrskillsstr);
                    usrskillsstr.setVisibility(View.GONE);

                    usrhobby=(TextView)diagshowabout.findViewById(R.id.usrhobby);
                    usrhobby.setVisibility(View.GONE);
                    usrhobbystr=(TextView)diagshowabout.findViewById(R.id.usrhobbystr);
                    usrhobbystr.setVisibility(View.GONE);

                    usrprofession=(TextView)diagshowabout.findViewById(R.id.usrprofession);
                    usrprofession.setVisibility(View.GONE);
                    usrprofessionstr=(TextView)diagshowabout.findViewById(R.id.usrprofessionstr);
                    usrprofessionstr.setVisibility(View.GONE);

                    usrcompnname=(TextView)diagshowabout.findViewById(R.id.usrcompnname);
                    usrcompnname.setVisibility(View.GONE);
                    usrcompnnamestr=(TextView)diagshowabout.findViewById(R.id.usrcompnnamestr);
                    usrcompnnamestr.setVisibility(View.GONE);

                    usrcompnnamecnt=(TextView)diagshowabout.findViewById(R.id.usrcompnnamecnt);
                    usrcompnnamecnt.setVisibility(View.GONE);
                    usrcompnnamecntstr=(TextView)diagshowabout.findViewById(R.id.usrcompnnamecntstr);
                    usrcompnnamecntstr.setVisibility(View.GONE);

                    usrabout=(TextView)diagshowabout.findViewById(R.id.usrabout);
                    usrabout.setVisibility(View.GONE);
                    usraboutstrr=(TextView)diagshowabout.findViewById(R.id.usraboutstrr);
                    usraboutstrr.setVisibility(View.GONE);

                    usrfathername=(TextView)diagshowabout.findViewById(R.id.usrfathername);
                    usrfathername.setVisibility(View.GONE);
                    usrfathernamestr=(TextView)diagshowabout.findViewById(R.id.usrfathernamestr);
                    usrfathernamestr.setVisibility(View.GONE);

                    usrmothername=(TextView)diagshowabout.findViewById(R.id.usrmothername);
                    usrmothername.setVisibility(View.GONE);
                    usrmothernamestr=(TextView)diagshowabout.findViewById(R.id.usrmothernamestr);
                    usrmothernamestr.setVisibility(View.GONE);
                }else{
                    showprofile.setVisibility(View.VISIBLE);
                    pagejoin=(TextView)diagshowabout.findViewById(R.id.pagejoin);
                    pagejoin.setVisibility(View.GONE);
                    pagejoinstr=(TextView)diagshowabout.findViewById(R.id.pagejoinstr);
                    pagejoinstr.setVisibility(View.GONE);

                    pagename=(TextView)diagshowabout.findViewById(R.id.pagename);
                    pagename.setVisibility(View.GONE);
                    pagenamesatr=(TextView)diagshowabout.findViewById(R.id.pagenamesatr);
                    pagenamesatr.setVisibility(View.GONE);

                    pagecontact=(TextView)diagshowabout.findViewById(R.id.pagecontact);
                    pagecontact.setVisibility(View.GONE);
                    pagecontactstr=(TextView)diagshowabout.findViewById(R.id.pagecontactstr);
                    pagecontactstr.setVisibility(View.GONE);

                    pagealtcontact=(TextView)diagshowabout.findViewById(R.id.pagealtcontact);
                    pagealtcontact.setVisibility(View.GONE);
                    pagealtcontactstr=(TextView)diagshowabout.findViewById(R.id.pagealtcontactstr);
                    pagealtcontactstr.setVisibility(View.GONE);

                    pageemail=(TextView)diagshowabout.findViewById(R.id.pageemail);
                    pageemail.setVisibility(View.GONE);
                    pageemailstr=(TextView)diagshowabout.findViewById(R.id.pageemailstr);
                    pageemailstr.setVisibility(View.GONE);

                    pagewebsite=(TextView)diagshowabout.findViewById(R.id.pagewebsite);
                    pagewebsite.setVisibility(View.GONE);
                    pagewebsitestr=(TextView)diagshowabout.findViewById(R.id.pagewebsitestr);
                    pagewebsitestr.setVisibility(View.GONE);

                    pageregno=(TextView)diagshowabout.findViewById(R.id.pageregno);
                    pageregno.setVisibility(View.GONE);
                    pageregnostr=(TextView)diagshowabout.findViewById(R.id.pageregnostr);
                    pageregnostr.setVisibility(View.GONE);

                    pageaddress=(TextView)diagshowabout.findViewById(R.id.pageaddress);
                    pageaddress.setVisibility(View.GONE);
                    pageaddressstr=(TextView)diagshowabout.findViewById(R.id.pageaddressstr);
                    pageaddressstr.setVisibility(View.GONE);

                    pagetype=(TextView)diagshowabout.findViewById(R.id.pagetype);
                    pagetype.setVisibility(View.GONE);
                    pagetypestr=(TextView)diagshowabout.findViewById(R.id.pagetypestr);
                    pagetypestr.setVisibility(View.GONE);

                    pagelocation=(TextView)diagshowabout.findViewById(R.id.pagelocation);
                    pagelocation.setVisibility(View.GONE);
                    pagelocationstr=(TextView)diagshowabout.findViewById(R.id.pagelocationstr);
                    pagelocationstr.setVisibility(View.GONE);

                    pagetiming=(TextView)diagshowabout.findViewById(R.id.pagetiming);
                    pagetiming.setVisibility(View.GONE);
                    pagetimingstr=(TextView)diagshowabout.findViewById(R.id.pagetimingstr);
                    pagetimingstr.setVisibility(View.GONE);

                    pagedesc=(TextView)diagshowabout.findViewById(R.id.pagedesc);
                    pagedesc.setVisibility(View.GONE);
                    pagedescstr=(TextView)diagshowabout.findViewById(R.id.pagedescstr);
                    pagedescstr.setVisibility(View.GONE);

                    pageservice=(TextView)diagshowabout.findViewById(R.id.pageservice);
                    pageservice.setVisibility(View.GONE);
                    pageservicestr=(TextView)diagshowabout.findViewById(R.id.pageservicestr);
                    pageservicestr.setVisibility(View.GONE);
                }

                // Queued only after all views are bound and hidden. Volley delivers responses on
                // the main thread, so no response can run before this handler finishes.
                showloading();
                volleyqueue.getCache().clear();
                volleyqueue.add(loadprofileinfovolreq);

                final Button  butclose=(Button)diagshowabout.findViewById(R.id.butcloseabtusrpage);
                butclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diagshowabout.dismiss();
                    }
                });

                final Button butedit=(Button)diagshowabout.findViewById(R.id.buteditusrpage);

                // Editing is offered only when calltypedt is "myprofile" or "userpage". The
                // listener is attached either way, but a GONE button cannot be tapped.
                if(calltypedt.equals("myprofile")||calltypedt.equals("userpage")){
                    butedit.setVisibility(View.VISIBLE);
                }else{
                    butedit.setVisibility(View.GONE);
                }
                butedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showeditform();
                    }
                });

            }else{

                String strnonet_title= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internettitle");
                String strnonet_content= ((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("internetcontent");
                String strnonet_ok=((app_alwaysrun) mcxact.getApplicationContext()).applanguage.get("ok");

                android.support.v7.app.AlertDialog.Builder notify = new android.support.v7.app.AlertDialog.Builder(mcxact);
                notify.setTitle(strnonet_title);
                notify.setMessage(strnonet_content);
                notify.setPositiveButton(strnonet_ok,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                notify.show();
            }
        }
        if(v==imgeditpropic){
            showeditpropic();
        }
        // Five different views (button, two images, two texts) all open the same verification
        // form, whether or not the account is already verified.
        if(v==verifyaccount){
            showverifyform();
        }
        if(v==verifyaccounttxtimg){
            showverifyform();
        }
        if(v==verifyaccounttxt){
            showverifyform();
        }

        if(v==noverifyaccounttxtimg){
            showverifyform();
        }
        if(v==noverifyaccounttxt){
            showverifyform();
        }
    }
}

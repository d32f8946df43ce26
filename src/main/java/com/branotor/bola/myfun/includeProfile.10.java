package com.branotor.bola.myfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.branotor.bola.PostAdd;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.homenew;
import com.branotor.bola.profile;
import com.branotor.bola.verify_account;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Handles clicks and actions on a profile screen. These include uploading a new profile or cover
 * photo, opening verification, picking a date and starting a new post.
 */
public class includeProfile implements View.OnClickListener {
    public Dialog cngprofpic;
    long totalSize = 0;
    public String iscoverphotosettemp = "";
    public String isprofilephotosettemp = "";
    public int rotateangle = 0;
    public String callcngpropic = "";
    public String profileidforshare = "0";
    private Activity mcxact;
    ImageView imgcoverphoto;
    SelectableRoundedImageView imgprophoto;
    String sellangcode, usercode, actvusercode, actvusertype, actvusername, totalcount, totalcountmsg, calltypedt;
    String profileusrname, profilepicurl, profilecoverurl, actprousername, profileusrcode, profileusrid, profileusrtype;
    public String path = "no";

    //change profile picture on the server
    public class sendchangepropic extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The progress display opens at 0 before the upload starts.
            showloadingprogress(String.valueOf(0));
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("my progress post upload " + progress[0]);
            showloadingprogress(String.valueOf(progress[0]));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String url = mcxact.getString(R.string.urlapi) + "Change_Pro_Pic.php";
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                String responseString = "";

                try {
                    CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
                            HttpMultipartMode.BROWSER_COMPATIBLE, "==="
                            + System.currentTimeMillis() + "===",
                            Charset.forName("UTF-8"), new CustomMultiPartEntity.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            // totalSize is set from the entity length before execute() starts
                            // sending, so it is nonzero here. With 250000 of 1000000 bytes sent
                            // this reports 25, and it reaches 100 when the whole body is written.
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });

                    multipartContent.addPart("usercode", new StringBody(profileusrcode));
                    multipartContent.addPart("userid", new StringBody(profileusrid));
                    multipartContent.addPart("usertype", new StringBody(profileusrtype));
                    multipartContent.addPart("callcngpropic", new StringBody(callcngpropic));
                    final File file = new File(path);
                    multipartContent.addPart("uploaded_file", new FileBody(file));
                    // This has to be assigned before execute(), because the progress listener
                    // divides by it during the transfer.
                    totalSize = multipartContent.getContentLength();
                    httpPost.setEntity(multipartContent);

                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity httpEntity = response.getEntity();
                    int statusCode = response.getStatusLine().getStatusCode();

                    if (statusCode == 200) {
                        responseString = EntityUtils.toString(httpEntity);
                    } else {
                        responseString = "Error occurred! Http Status Code: "
                                + statusCode;
                    }

                } catch (ClientProtocolException e) {
                    responseString = e.toString();
                } catch (IOException e) {
                    responseString = e.toString();
                }

                return responseString;
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("hello",result);
            // Any reply containing "success" counts as done. Non-200 statuses and caught
            // exceptions come back as plain text that takes the failure branch.
            if(result.contains("success")){
                Transformation blurTransform = new Transformation() {
                    @Override public Bitmap transform(Bitmap source) {
                        Bitmap blurred = Blur.fastblur(mcxact, source, 10);
                        // Picasso requires the source bitmap to be recycled when a transformation
                        // returns a different bitmap.
                        source.recycle();
                        return blurred;
                    }
                    // Picasso uses this key to tell transformed results apart in its cache.
                    @Override public String key() { return "blur()"; }
                };
                if(callcngpropic.equals("cover")){
                    // A small blurred copy is shown first. When it loads, the large copy replaces
                    // it, using the current drawable as the placeholder so the view never goes
                    // blank. Memory and network caches are skipped so the image under the same URL
                    // is fetched again after the upload. If the URL has no "_lg", both loads use
                    // the same URL.
                    Picasso.with(mcxact).load(profilecoverurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.defaultpostimage).transform(blurTransform).into(imgcoverphoto, new Callback() {
                        @Override
                        public void onSuccess() {
                            Picasso.with(mcxact).load(profilecoverurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgcoverphoto.getDrawable()).into(imgcoverphoto);
                            iscoverphotosettemp = "yes";
                        }

                        @Override
                        public void onError() {
                            Picasso.with(mcxact).load(R.drawable.defaultpostimage).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.defaultpostimage).into(imgcoverphoto);
                            iscoverphotosettemp = "no";
                        }
                    });
                }else{
                    // Both branches load the photo the same way. Only the fallback icon shown on
                    // error depends on the user type.
                    if(profileusrtype.equals("User")){
                        Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).transform(blurTransform).into(imgprophoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "yes";
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mcxact).load(R.drawable.ic_account_circle_black_24dp).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.ic_account_circle_black_24dp).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "no";
                            }
                        });
                    }else{
                        Picasso.with(mcxact).load(profilepicurl.replace("_lg","_sm")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).transform(blurTransform).into(imgprophoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(mcxact).load(profilepicurl.replace("_sm","_lg")).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(imgprophoto.getDrawable()).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "yes";
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mcxact).load(R.drawable.ic_account_balance_black_48dp).memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE ).placeholder(R.drawable.ic_account_balance_black_48dp).into(imgprophoto);
                                imgprophoto.setOval(true);
                                imgprophoto.setBorderWidthDP(0);
                                isprofilephotosettemp = "no";
                            }
                        });
                    }
                }
                // These are cleared only on success, so the next change starts with no rotation
                // and no chosen file. After a failure the selection is kept, so it can be sent
                // again.
                rotateangle = 0;
                path = "no";
                cngprofpic.dismiss();
                stoploadingprogress();
            }else{
                String title="";
                String msg="";
                String okk ="";
                if(callcngpropic.equals("cover")){
                    title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl212");
                }else{
                    title = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl213");
                }
                msg = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl214");
                okk = ((app_alwaysrun)mcxact.getApplicationContext()).applanguage.get("lbl215");
                AlertDialog.Builder builder = new AlertDialog.Builder(mcxact);
                builder.setTitle(title);
                builder.setMessage(msg);
                // The empty listener means the button only closes the dialog.
                builder.setPositiveButton(okk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // The dialog cannot be dismissed by tapping outside or pressing back. It closes
                // only through its button.
                builder.setCancelable(false);
                builder.show();
                stoploadingprogress();
            }
        }

    }
    public void showverifyform(){
        // For any other call type this does nothing. calltypedt must be non-null here.
        if(calltypedt.equals("myprofile") || calltypedt.equals("userpage")){
            Intent iii = new Intent(mcxact, verify_account.class);
            iii.putExtra("sellangcode",sellangcode);
            iii.putExtra("usercode",usercode);
            iii.putExtra("actvusercode",actvusercode);
            iii.putExtra("actvusertype",actvusertype);
            iii.putExtra("actvusername",actvusername);
            iii.putExtra("profileusrname",profileusrname);
            iii.putExtra("totalcount",totalcount);
            iii.putExtra("totalcountmsg",totalcountmsg);
            iii.putExtra("usertype", profileusrtype);
            // A profile id of "0" means the id is taken from profileidforshare instead.
            if(profileusrid.equals("0")){
                iii.putExtra("userid", profileidforshare);
            }else{
                iii.putExtra("userid", profileusrid);
            }
            mcxact.startActivity(iii);
        }
    }


    public void showdatepicker(){
        DialogFragment newFragment = new DatePickerFragment();
        try{
            // The host is tried as homenew first. A failed cast falls through to profile, and any
            // other host activity throws from the catch block.
            newFragment.show(((homenew) mcxact).getSupportFragmentManager(),"datePicker");
        }catch(Exception e){
            newFragment.show(((profile) mcxact).getSupportFragmentManager(),"datePicker");
        }
    }
    public void addnewpostpost(){
        Intent iii = new Intent(mcxact, PostAdd.class);
        iii.putExtra("sellangcode",sellangcode);
        iii.putExtra("usercode",usercode);
        iii.putExtra("actvusercode",actvusercode);
        iii.putExtra("actvusertype",actvusertype);
        iii.putExtra("actvusername",actvusername);
        iii.putExtra("profileusrname",profileusrname);
        iii.putExtra("totalcount",totalcount);
        iii.putExtra("totalcountmsg",totalcountmsg);
        // The wall-post extras are added only when posting from someone else's page, not from the
        // user's own profile.
        if(!calltypedt.equals("myprofile")){
            iii.putExtra("callfromtype","wallpost");
            if(profileusrid.equals("0")){
                iii.putExtra("postusrid", profileidforshare);
            }else{
                iii.putExtra("postusrid", profileusrid);
            }
            iii.putExtra("postusrname", actprousername);
            iii.putExtra("postusrtype", profileusrtype);
            iii.putExtra("postuserpropic", profilepicurl);
        }
        iii.putExtra("isfromfeed","no");
        mcxact.startActivity(iii);
    }
}

package com.branotor.bola.backservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.R;
import com.branotor.bola.myfun.Helper;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.str;

import java.util.HashMap;
import java.util.Map;

import mumayank.com.airlocationlibrary.AirLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class loadpushnotify extends Service {

    private final Handler handler = new Handler();

    public static final String BROADCAST_ACTION = "mynotifycounter";
    Intent intent;
    String sellangcode = "mar", loginsts = "logout", actvusercode = "", actvusertype = "", userid;
    String totalcount_post = "0", totalcount_msg = "0", totalcount_user = "0";
    public static int NOTIFICATION_ID_post = 5, NOTIFICATION_ID_msg = 6, NOTIFICATION_ID_user = 7;
    Map<String, String> applanguage;

    String locationdetail;
    private AirLocation airLocation;
    public MediaPlayer notifyring;

    // Maak een Runnable waarop de broadcasting uitgevoerd wordt
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            DisplayLoggingInfo();
            handler.postDelayed(this, 10000); // Deze wordt uitgevoerd na 10 seconde
        }
    };

    //volley
    private RequestQueue volleyqueue;
    private String notifyset;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean haveNetworkConnection() { // Internet status controle
        boolean haveConnectedMOBILE = false, haveConnectedWIFI = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = cm.getAllNetworkInfo();
        for (NetworkInfo ni : networks) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected())
                    haveConnectedWIFI = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMOBILE = true;
        }
        return haveConnectedWIFI || haveConnectedMOBILE;
    }

    // Start het laden van de activiteiten
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Verwijder geplaatste callbacks
        handler.removeCallbacks(sendUpdatesToUI);
        // broadcast de resultaten na 10 seconden
        handler.postDelayed(sendUpdatesToUI, 10000);
        volleyqueue = Volley.newRequestQueue(this);
        notifyset = getString(R.string.urlapi) + "A0ll_Notification_Panel.php";
        myreqfun.handleSSLHandshake();

        notifyring = MediaPlayer.create(this, R.raw.ring);

        return START_NOT_STICKY;
    }

    private void DisplayLoggingInfo() { // Pak de gegevens van Urls
        if (haveNetworkConnection()) {
            locationdetail = "";
            SQLiteDatabase username = null;
            try {
                username = SQLiteDatabase.openDatabase(getDatabasePath("svabolauser.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                username.close();
            } catch (SQLiteException e) {
                // database does't exist yet.
            }

            if (username != null) {
                username = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
                Cursor usercode = username.rawQuery("select * from userlogin where loginid=1", null);
                if (usercode.moveToNext()) {
                    loginsts = usercode.getString(usercode.getColumnIndex("status"));
                    userid = usercode.getString(usercode.getColumnIndex("userid"));
                }
                usercode.close();
                if (loginsts.equals("login")) {
                    usercode = username.rawQuery("select code from actvlang where langid=1", null);
                    if (usercode.moveToNext()) {
                        sellangcode = usercode.getString(usercode.getColumnIndex("code"));
                    }
                    usercode.close();
                    usercode = username.rawQuery("select userid,name,type from userbsnacc where status='active'", null);
                    while (usercode.moveToNext()) {
                        actvusercode = usercode.getString(usercode.getColumnIndex("userid"));
                        actvusertype = usercode.getString(usercode.getColumnIndex("type"));
                    }
                    usercode.close();
                    if (username != null) {
                        username.close();
                    }
                    applanguage = new HashMap<>();

                    if (sellangcode.equals("eng")) {
                        applanguage.put("usernotifytitle", "You have unread notification from Bola. "); applanguage.put("messagenotifytitle", " Unread Message. ");
                        applanguage.put("adminnotifytitle", "You have new notification from Bola. ");
                        applanguage.put("notifyand", " and ");
                        applanguage.put("notifypeoplesingle", ""); applanguage.put("notifypeopleone", " person"); applanguage.put("notifypeoplemultiple", " persons");
                        applanguage.put("notifylikeverb", " reacted on your"); applanguage.put("notifycommentverb", " commented on your"); applanguage.put("notifyshareverb", " shared your");
                        applanguage.put("notifyfollowerverb", " followed you"); applanguage.put("notifyreqreceiveverb", " sent Connection request to you"); applanguage.put("notifyfriendverb", " yours Connection now on Bola"); applanguage.put("notifytagverb", " tagged you in");
                        applanguage.put("notifyposttext", " text post"); applanguage.put("notifypostimage", " image post"); applanguage.put("notifypostvideo", " video post");
                    }
                    if (sellangcode.equals("hin")) {
                        applanguage.put("usernotifytitle", "आपके लिये बोला से अपठित अधिसूचना है। "); applanguage.put("messagenotifytitle", " अपठित संदेश। ");
                        applanguage.put("adminnotifytitle", "आपके लिये बोला से नई अधिसूचना है। ");
                        applanguage.put("notifyand", " और ");
                        applanguage.put("notifypeoplesingle", " ने"); applanguage.put("notifypeopleone", " व्यक्तीने"); applanguage.put("notifypeoplemultiple", " व्यक्तियोंने");
                        applanguage.put("notifylikeverb", " प्रतिक्रिया दी आपके"); applanguage.put("notifycommentverb", " टिप्पणी की आपके"); applanguage.put("notifyshareverb", " शेअर की आपके");
                        applanguage.put("notifyfollowerverb", " आपके अनुयायी बने"); applanguage.put("notifyreqreceiveverb", " ने आपको कनेक्शन रिक्वेस्ट भेज दी"); applanguage.put("notifyfriendverb", " अब बोलापर आपके कनेक्शन है"); applanguage.put("notifytagverb", " आपको टैग किया");
                        applanguage.put("notifyposttext", " मजकूर पोस्टपर"); applanguage.put("notifypostimage", " प्रतिमा पोस्टपर"); applanguage.put("notifypostvideo", " व्हिडिओ पोस्टपर");
                    }
                    if (sellangcode.equals("mar")) {
                        applanguage.put("usernotifytitle", "आपल्यासाठी बोला कडून न वाचलेली सूचना आहे. "); applanguage.put("messagenotifytitle", " न वाचलेले संदेश. ");
                        applanguage.put("adminnotifytitle", "तुम्हाला बोलाकडून नवीन सूचना मिळाल्या आहेत. ");
                        applanguage.put("notifyand", " आणि ");
                        applanguage.put("notifypeoplesingle", " ने"); applanguage.put("notifypeopleone", " व्यक्तीने"); applanguage.put("notifypeoplemultiple", " व्यक्तींनी");
                        applanguage.put("notifylikeverb", " प्रतिक्रिया दिली तुमच्या"); applanguage.put("notifycommentverb", " टिप्पणी दिली तुमच्या"); applanguage.put("notifyshareverb", " शेअर केले तुमच्या");
                        applanguage.put("notifyfollowerverb", " तुमचे अनुयायी बनले"); applanguage.put("notifyreqreceiveverb", " तुम्हाला कनेक्शनसाठी विनंती पाठविली"); applanguage.put("notifyfriendverb", " आता बोलावर आपले कनेक्शन आहेत"); applanguage.put("notifytagverb", " आपल्याला टॅग केले");
                        applanguage.put("notifyposttext", " मजकूर पोस्टवर"); applanguage.put("notifypostimage", " प्रतिमा पोस्टवर"); applanguage.put("notifypostvideo", " व्हिडिओ पोस्टवर");
                    }
                    loaddatanotify(actvusercode, actvusertype);
                } else {
                    // Logged out: remove the post and message notifications
                    ((NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID_post);
                    ((NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID_msg);

                    totalcount_post = "0"; totalcount_msg = "0";
                    // Put extras into the intent as usual
                    System.out.println("hello post" + totalcount_post);
                    intent.putExtra("totalcount", totalcount_post);
                    System.out.println("hello msg" + totalcount_msg);
                    intent.putExtra("totalcountmsg", totalcount_msg);
                    sendBroadcast(intent);
                }
                if (username != null) {
                    username.close();
                }
            }
        } else {
            Log.e("no internet", toString());
        }
    }

    @Override
    public void onCreate() {
        intent = new Intent(BROADCAST_ACTION);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendUpdatesToUI);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) { // Swipe app stop thred handler
        handler.removeCallbacks(sendUpdatesToUI);
        super.onTaskRemoved(rootIntent);
    }

    private void loaddatanotify(final String actvusercode, final String actvusertype) {
        StringRequest strRiquest = new StringRequest(Request.Method.POST, notifyset,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response notify", response.toString());
                        totalcount_post = "0";totalcount_msg = "0";
                        if (!response.equals("") && !response.contains("Exception")) {
                            try {
                                String allnotifypost = "", allnotifymsg = "", allnotifyuser = "";
                                JSONArray json = new JSONArray(response);
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject figuredetail = json.getJSONObject(i);
                                    allnotifypost = figuredetail.getString("allnotifypost");
                                    allnotifymsg = figuredetail.getString("allnotifymsg");
                                    allnotifyuser = figuredetail.getString("allnotifyuser");

                                }
                                if (!allnotifypost.equals("[]")) {
                                    JSONArray jsonnotifycount = new JSONArray(allnotifypost);
                                    JSONObject figuredetail = jsonnotifycount.getJSONObject(0);
                                    String totalcountnotify = figuredetail.getString("totalcountnotify");
                                    totalcount_post = figuredetail.getString("totalcount");

                                    if (!totalcountnotify.equals("0")) {
                                        Intent aIntent = new Intent(loadpushnotify.this, str.class);
                                        aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        aIntent.putExtra("notificationId", NOTIFICATION_ID_post);
                                        aIntent.putExtra("isnotifyload", "yes");
                                        // Setup the notification content
                                        PendingIntent pIntent = PendingIntent.getActivity(loadpushnotify.this, NOTIFICATION_ID_post, aIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                                        // Build notification
                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(loadpushnotify.this, "notify_act")
                                                .setSmallIcon(R.drawable.ic_stat_name)
                                                .setColor(ContextCompat.getColor(loadpushnotify.this, R.color.colorPrimary))
                                                .setContentTitle(applanguage.get("usernotifytitle") + totalcount_post);

                                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                                        for (int i = 0; i < jsonnotifycount.length(); i++) {
                                            figuredetail = jsonnotifycount.getJSONObject(i);
                                            String notifytype = figuredetail.getString("notifytype");
                                            String notifycount = figuredetail.getString("notifycount");
                                            String posttype = figuredetail.getString("posttype");
                                            String posttext = figuredetail.getString("posttext");
                                            String notifyusernm = figuredetail.getString("notifyusernm");

                                            String verb = "";
                                            if (notifytype.equals("like")) {
                                                verb = applanguage.get("notifylikeverb");
                                            } else if (notifytype.equals("comment")) {
                                                verb = applanguage.get("notifycommentverb");
                                            } else if (notifytype.equals("share")) {
                                                verb = applanguage.get("notifyshareverb");
                                            } else if (notifytype.equals("followers")) {
                                                verb = applanguage.get("notifyfollowerverb");
                                            } else if (notifytype.equals("reqreceive")) {
                                                verb = applanguage.get("notifyreqreceiveverb");
                                            }else if (notifytype.equals("friend")) {
                                                verb = applanguage.get("notifyfriendverb");
                                            }
                                            else if (notifytype.equals("tag")) {
                                                verb = applanguage.get("notifytagverb");
                                            }

                                            String persons = "";
                                            if (notifycount.equals("0")) {
                                                persons = notifyusernm + applanguage.get("notifypeoplesingle");
                                            } else if (notifycount.equals("1")) {
                                                persons = notifyusernm + applanguage.get("notifyand") + notifycount + applanguage.get("notifypeopleone");
                                            } else {
                                                persons = notifyusernm + applanguage.get("notifyand") + notifycount + applanguage.get("notifypeoplemultiple");
                                            }

                                            String posttypeverb = "";
                                            if (posttype.equals("no")) {
                                                posttypeverb = applanguage.get("notifyposttext");
                                            }
                                            if (posttype.equals("image")) {
                                                posttypeverb = applanguage.get("notifypostimage");
                                            }
                                            if (posttype.equals("video")) {
                                                posttypeverb = applanguage.get("notifypostvideo");
                                            }

                                            String posttextshort = "";
                                            if (!posttext.equals(""))
                                                posttextshort = " \"" + posttext + "\"";

                                            posttypeverb = posttextshort +  posttypeverb;

                                            if (notifytype.equals("followers")) {
                                                inboxStyle.addLine(persons + verb + ".");
                                            } else if (notifytype.equals("reqreceive")) {
                                                inboxStyle.addLine(persons + verb + ".");
                                            } else if (notifytype.equals("friend")) {
                                                inboxStyle.addLine(persons + verb + ".");
                                            } else {
                                                inboxStyle.addLine(persons + verb + posttypeverb + ".");
                                            }
                                        }
                                        inboxStyle.setBigContentTitle(applanguage.get("usernotifytitle") + totalcount_post).setSummaryText("Bola App");
                                        notificationBuilder.setStyle(inboxStyle);
                                        notificationBuilder.setAutoCancel(true);

                                        notificationBuilder.setContentIntent(pIntent);
                                        try {
                                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                            notificationBuilder.setSound(notification);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Get an instance of the Notification manager
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        // Post notification
                                        notificationManager.notify(NOTIFICATION_ID_post, notificationBuilder.build());

                                    }
                                }
                                if (!allnotifymsg.equals("[]")) {
                                    JSONArray jsonnotifymsg = new JSONArray(allnotifymsg);
                                    JSONObject figuredetail = jsonnotifymsg.getJSONObject(0);
                                    String totalcountnotifymsg = figuredetail.getString("totalcountnotify");
                                    totalcount_msg = figuredetail.getString("totalcount");

                                    if (!totalcountnotifymsg.equals("0")) {
                                        Intent aIntent = new Intent(loadpushnotify.this, str.class);
                                        aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        aIntent.putExtra("notificationId", NOTIFICATION_ID_msg);
                                        aIntent.putExtra("isnotifyloadmsg", "yes");
                                        // Setup the notification content
                                        PendingIntent pIntent = PendingIntent.getActivity(loadpushnotify.this, NOTIFICATION_ID_msg, aIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                                        // Build notification
                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(loadpushnotify.this, "chat")
                                                .setSmallIcon(R.drawable.ic_stat_name)
                                                .setColor(ContextCompat.getColor(loadpushnotify.this, R.color.colorPrimary));

                                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                                        String usename, msgtype, msgtext, usenamecmn = "";
                                        String newtitle = totalcount_msg + applanguage.get("messagenotifytitle");

                                        for (int i = 0; i < jsonnotifymsg.length(); i++) {
                                            figuredetail = jsonnotifymsg.getJSONObject(i);
                                            usename = figuredetail.getString("usename");
                                            msgtype = figuredetail.getString("msgtype");
                                            msgtext = figuredetail.getString("msgtext");
                                            if (msgtype.equals("text")) {
                                                inboxStyle.addLine(usename+" : "+msgtext);
                                            } else
                                                inboxStyle.addLine(usename+" : "+msgtype+" "+msgtext);
                                            // Consecutive messages of the same sender are joined under one name
                                            if (!usenamecmn.equals(usename)) {
                                                newtitle += "(" + usename + ") : " + msgtext + " ";

                                            } else {
                                                newtitle += msgtext + " ";

                                            }
                                            usenamecmn = usename;

                                        }
                                        notificationBuilder.setContentTitle(newtitle);
                                        inboxStyle.setBigContentTitle(newtitle).setSummaryText("Bola App Message");
                                        notificationBuilder.setStyle(inboxStyle);
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContentIntent(pIntent);
                                        try {
                                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                            notificationBuilder.setSound(notification);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Get an instance of the Notification manager
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        // Post notification
                                        notificationManager.notify(NOTIFICATION_ID_msg, notificationBuilder.build());
                                    }
                                }
                                if (!allnotifyuser.equals("[]")) {
                                    JSONArray jsonnotifyuser = new JSONArray(allnotifyuser);
                                    JSONObject figuredetail = jsonnotifyuser.getJSONObject(0);
                                    String totalcontnotifyuser = figuredetail.getString("totalcountnotify");
                                    totalcount_user = figuredetail.getString("totalcount");

                                    if (!totalcontnotifyuser.equals("0")) {
                                        Intent aIntent = new Intent(loadpushnotify.this, str.class);
                                        aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        aIntent.putExtra("notificationId", NOTIFICATION_ID_user);
                                        aIntent.putExtra("isnotifyloaduser", "yes");
                                        // Setup the notification content
                                        PendingIntent pIntent = PendingIntent.getActivity(loadpushnotify.this, NOTIFICATION_ID_user, aIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                                        // Build notification
                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(loadpushnotify.this, "user_notice")
                                                .setSmallIcon(R.drawable.ic_stat_name)
                                                .setColor(ContextCompat.getColor(loadpushnotify.this, R.color.colorPrimary))
                                                .setContentTitle(applanguage.get("adminnotifytitle") + totalcount_user);

                                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                                        for (int i = 0; i < jsonnotifyuser.length(); i++) {
                                            figuredetail = jsonnotifyuser.getJSONObject(i);
                                            inboxStyle.addLine(figuredetail.getString("notifytext"));
                                        }
                                        inboxStyle.setBigContentTitle(applanguage.get("adminnotifytitle") + totalcount_user).setSummaryText("Bola App User");
                                        notificationBuilder.setStyle(inboxStyle);
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContentIntent(pIntent);
                                        try {
                                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                            notificationBuilder.setSound(notification);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Get an instance of the Notification manager
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        // Post notification
                                        notificationManager.notify(NOTIFICATION_ID_user, notificationBuilder.build());
                                    }
                                }
                                System.out.println("hello post" + totalcount_post);
                                intent.putExtra("totalcount", totalcount_post);
                                System.out.println("hello msg" + totalcount_msg);
                                intent.putExtra("totalcountmsg", totalcount_msg);
                                sendBroadcast(intent);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else { // empty or error response
                            System.out.println("hello post" + totalcount_post);
                            intent.putExtra("totalcount", totalcount_post);
                            System.out.println("hello msg" + totalcount_msg);
                            intent.putExtra("totalcountmsg", totalcount_msg);
                            sendBroadcast(intent);
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response error ", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("sellangcode", sellangcode);

                if (Helper.isAppRunning(loadpushnotify.this, "com.branotor.bola:loadcategory")) {
                    params.put("useronlineset", "yes");
                    params.put("versioncode", getString(R.string.appversion));
                }
                if (!locationdetail.equals("")) {
                    params.put("locationdetail", locationdetail);
                    params.put("usercode", userid);
                }
                return params;
            }
        };

        strRiquest.setRetryPolicy(new RetryPolicy() {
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
        volleyqueue.getCache().clear();
        volleyqueue.add(strRiquest);
    }
}

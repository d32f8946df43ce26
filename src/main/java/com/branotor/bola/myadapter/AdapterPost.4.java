package com.branotor.bola.myadapter;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.branotor.bola.datamodal.statuslist;
import com.branotor.bola.datamodal.taguserlist;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose view holders page two server-backed lists, friend statuses and friend suggestions,
 * through one Volley queue.
 */
public class AdapterPost extends RecyclerView.Adapter<AdapterPost.PostViewHolder> {
    public String actvusertype;
    public String actvusercode;
    public boolean islodingdatapost = false;
    private String userseccode;

    String urlloadfriendstatus;

    private RequestQueue volleyqueue;
    String urlsearchknownpeople;

    /**
     * Fetches one page of friend status rows into the holder's status adapter. Paging state lives
     * on the holder, and the shared islodingdatapost flag lives on this adapter.
     */
    private void loadfriendstatus(final int limitdata, final int offsetdata, final String calltime, final PostViewHolder holder) {
        // On the first call a "yes" placeholder row is added before the request, so it stays ahead
        // of every fetched status row.
        if(calltime.equals("first")){
            statuslist temp = new statuslist("yes","","","","","","","","","");
            holder.stsaddAdapter.add(temp);
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlloadfriendstatus, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.print("Response post fdsfd df dsf dsf " + response.toString());
                // An empty body means there are no more rows. On the first call an "empty" marker
                // row is added, and islaststatusadd stops further paging.
                if (response.equals("")) {
                    if(calltime.equals("first")){
                        statuslist temp = new statuslist("empty", "", "", "", "", "", "", "", "", "");
                        holder.stsaddAdapter.add(temp);
                    }
                    holder.islaststatusadd = true;
                } else {
                    holder.islaststatusadd = false;
                        // The offset advances by the page size, not by the rows received. With
                        // limit 10 and offset 0 it becomes 10 even if only 4 rows came back, and
                        // it advances even if parsing then fails.
                        holder.offsetstatusadd = holder.offsetstatusadd + holder.limitstatusadd;
                    String usrid, usrname, usrtype, userpic, statuscount, ischeck,statuslatestimage,statuscountview,statuscountnoview;
                    JSONArray jArray;
                    JSONObject json_data;
                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            usrid = json_data.getString("usrid");
                            usrname = json_data.getString("usrname");
                            usrtype = json_data.getString("usrtype");
                            userpic = json_data.getString("userpropic");
                            statuscount = json_data.getString("statuscount");
                            ischeck = json_data.getString("ismystatus");
                            statuslatestimage = json_data.getString("latestimage");
                            statuscountview = json_data.getString("statuscountview");
                            statuscountnoview = json_data.getString("statuscountnoview");
                            statuslist so = new statuslist("no", usrid, usrname, usrtype, userpic, statuscount, ischeck, statuslatestimage, statuscountview, statuscountnoview);
                            holder.stsaddAdapter.add(so);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The loading flag is cleared on both success and error, so the next page load is
                // never blocked by a finished request.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitdata));
                params.put("offset", String.valueOf(offsetdata));
                params.put("calltime", calltime);
                // The status list is keyed by actvusertype and actvusercode. The suggestion
                // request below sends userseccode instead.
                params.put("usertype", actvusertype);
                params.put("usercode", actvusercode);
                return params;
            }
        };
        // Each attempt times out after 50000 ms.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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

            }
        });
        // This empties the queue's whole cache, not only entries for this URL.
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }

    /**
     * Fetches one page of friend suggestions into the holder's suggestion adapter. It uses the
     * same paging pattern as loadfriendstatus but adds no placeholder rows.
     */
    private void loaddataallknownpeople(final int limitdata, final int offsetdata, final String calltime, final PostViewHolder holder) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlsearchknownpeople, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response post", response.toString());
                if (response.equals("")) {
                    holder.islastfriendsuggest = true;
                } else {
                    holder.islastfriendsuggest = false;
                    holder.offsetfriendsuggest = holder.offsetfriendsuggest + holder.limitfriendsuggest;
                    String usrid, usrname, usrtype, usrimage, usraddress;
                    JSONArray jArray;
                    JSONObject json_data;
                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            usrid = json_data.getString("usrid");
                            usrname = json_data.getString("usrname");
                            usrtype = json_data.getString("usrtype");
                            usrimage = json_data.getString("userpropic");
                            usraddress = json_data.getString("usraddress");
                            taguserlist so = new taguserlist(usrid, usrname, usrtype, usrimage, usraddress);
                            holder.sugfrdAdapter.add(so);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The suggestion card is shown or hidden only on the first call. An empty later
                // page leaves it visible.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        holder.friendsuggestioncard.setVisibility(View.GONE);
                    } else {
                        holder.friendsuggestioncard.setVisibility(View.VISIBLE);
                    }
                }
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(limitdata));
                params.put("offset", String.valueOf(offsetdata));
                params.put("calltime", calltime);
                params.put("usercode", userseccode);
                params.put("issuggestfriend", "yes");

                return params;
            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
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

            }
        });
        volleyqueue.getCache().clear();
        volleyqueue.add(stringRequest);
    }
}

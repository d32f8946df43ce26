/*
 * Started service that posts unld=yes to Load_Category.php. The JSON reply's "category" and
 * "citylist" arrays replace the rows of the tables with those names in svabolauser.db, inside one
 * transaction. Both the success and the error listener end with stopSelf(startId). The static
 * column arrays serve as both JSON keys and table columns, so each name must exist in every row of
 * the reply and in the table.
 */
package com.branotor.bola.backservice;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces the local category and citylist tables (svabolauser.db) with the server's lists, then stops.
 */
public class loadcategory extends Service {
    /**
     * The same array drives the column list, the placeholders and the value order, so reordering
     * it stays consistent.
     */
    static final String[] category = {"id", "eng", "mar", "hin", "isvert", "ishori", "isfeed", "vertseq", "horiseq", "catpicset", "catpicextension"};
    static final String[] citylist = {"id", "eng", "mar", "hin"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        StringRequest req = new StringRequest(Request.Method.POST, getString(R.string.urlapi) + "Load_Category.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // Any failure before setTransactionSuccessful makes endTransaction
                            // roll back, so the old rows, including the ones just deleted, survive
                            // a bad reply.
                            SQLiteDatabase db = openOrCreateDatabase("svabolauser.db", MODE_PRIVATE, null);
                            db.beginTransaction();
                            try {
                                filltable(db, "category", category, jo.getJSONArray("category"));
                                filltable(db, "citylist", citylist, jo.getJSONArray("citylist"));
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                                db.close();
                            }
                        } catch (Exception e) {
                            Log.d("loadcategory", e.toString());
                        }
                        // stopSelf with this startId stops the service only if no newer start
                        // request has arrived since.
                        stopSelf(startId);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("loadcategory", String.valueOf(error));
                stopSelf(startId);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                return params;
            }
        };
        Volley.newRequestQueue(this).add(req);
        // If the process is killed, the service is not restarted; the next load needs a new start.
        return START_NOT_STICKY;
    }

    static void filltable(SQLiteDatabase db, String table, String[] cols, JSONArray rows) throws Exception {
        // For citylist the loop builds names "id,eng,mar,hin" and marks "?,?,?,?".
        String names = "", marks = "";
        for (int c = 0; c < cols.length; c++) {
            names += (c == 0 ? "" : ",") + cols[c];
            marks += (c == 0 ? "?" : ",?");
        }
        // Old rows are cleared first, so an empty JSON array leaves the table empty.
        db.execSQL("delete from " + table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Object[] values = new Object[cols.length];
            for (int c = 0; c < cols.length; c++) {
                // getString turns numbers into text and throws on a missing key, which aborts and
                // rolls back both tables.
                values[c] = row.getString(cols[c]);
            }
            db.execSQL("insert into " + table + "(" + names + ") values(" + marks + ")", values);
        }
    }
}

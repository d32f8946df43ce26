/*
 * Loads a URL taken from the intent into an in-app web view, under a title also taken from the
 * intent, with a close button that acts as back. A loading indicator from myreqfun is shown before
 * the first load and hidden when a page finishes or reports an error. Links are followed inside
 * the same view.
 */
package com.branotor.bola;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.branotor.bola.myfun.myreqfun;

import im.delight.android.webview.AdvancedWebView;

public class webrowser extends AppCompatActivity  {

    String browserurl;
    String  dialogtitlestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.dialog_web_browser);

        Intent i = getIntent();
        if (i.hasExtra("browserurl")) {
            browserurl = i.getStringExtra("browserurl");
        }
        if (i.hasExtra("dialogtitlestr")) {
            dialogtitlestr= i.getStringExtra("dialogtitlestr");
        }

        // Declared final so the anonymous web client below can call its loading methods.
        final myreqfun myreqfun = new myreqfun(webrowser.this, webrowser.this);

        Button butclosewebbrowser = (Button) findViewById(R.id.butclosewebbrowser);
        butclosewebbrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        });

        AdvancedWebView wvildwebbrob = (AdvancedWebView) findViewById(R.id.webview);
        // The indicator is shown before the client is set and the URL loaded, so it is already
        // visible when the first page callback arrives.
        myreqfun.showloading();
        wvildwebbrob.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                myreqfun.stoploading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                myreqfun.stoploading();
            }
        });

        wvildwebbrob.loadUrl(browserurl);
        TextView dialogtitle = (TextView) findViewById(R.id.dialogtitle);
        dialogtitle.setText(dialogtitlestr);


    }

}

/*
 * Full-screen, zoomable image viewer whose "type" Intent extra picks where the picture comes from.
 * "post" loads a server post picture with its small version as a thumbnail. "profile" chooses
 * between Glide for GIFs and Picasso for other formats. "localimage" reads a file path.
 * "verifyimage" decodes a Base64 string held by the application object. Each type sets only the
 * ZoomageView; the window is secure, fullscreen and kept awake.
 */
package com.branotor.bola;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.myfun.Blur;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

public class Image_Full_Screen extends AppCompatActivity {
    /**
     * type picks the loading branch; filename is a server file name, a full URL or a local path,
     * depending on type.
     */
    String type,filename;
    ZoomageView postimagefull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_image__full__screen);
        Intent intent = getIntent();
        if(intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // The verifyimage branch gets its data from the application object, so filename is read
        // only for the other types.
        if(!type.equals("verifyimage")) {
            if (intent.hasExtra("filename")) {
                filename = intent.getStringExtra("filename");
            }
        }
        postimagefull=(ZoomageView)findViewById(R.id.postimagefull);
        // The small version from urlapipostpicsm is shown as a thumbnail until the full picture
        // from urlapipostpic loads.
        if(type.equals("post")) {
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(this)
                    .load(getString(R.string.urlapipostpicsm) + filename);
            Glide.with(this)
                    .load(getString(R.string.urlapipostpic) + filename)
                    .thumbnail(thumbnailRequest)
                    .into(postimagefull);
        }
        if(type.equals("profile")){
            // The format is found by substring match, in all-lower or all-upper case only; for
            // example "a.Gif" falls through to the plain Picasso branch.
            if (filename.contains(".gif") || filename.contains(".GIF")) {
                Glide
                        .with(this)
                        .load(filename)
                        .into(postimagefull);
            }else if(filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".JPG") || filename.contains(".JPEG")){
                // Blurs the downloaded bitmap with radius 10 so the low-resolution preview looks
                // soft rather than pixelated.
                Transformation transformation = new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        Bitmap blurred = Blur.fastblur(Image_Full_Screen.this, source, 10);
                        // The source is recycled because Picasso expects a transform that returns
                        // a new bitmap to release its input.
                        source.recycle();
                        return blurred;
                    }

                    @Override
                    public String key() {
                        // Picasso uses this key to cache the blurred result apart from unblurred
                        // loads of the same URL.
                        return "blur()";
                    }
                };
                // Show a blurred small version first, then swap in the large image
                Picasso.with(this)
                        .load(filename.replace("_lg","_sm"))
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .transform(transformation)
                        .into(postimagefull, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Once the blurred preview is in place, the large version replaces
                                // it; for example ".../p_sm.jpg" becomes ".../p_lg.jpg", with the
                                // current drawable as placeholder so the view doesn't blank in
                                // between.
                                Picasso.with(Image_Full_Screen.this)
                                        .load(filename.replace("_sm","_lg"))
                                        .error(R.drawable.ic_account_circle_black_24dp)
                                        .placeholder(postimagefull.getDrawable())
                                        .into(postimagefull);
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
            else{
                // Other formats skip both memory and disk caches, so the latest server copy is
                // fetched each time.
                Picasso.with(this)
                        .load(filename)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .into(postimagefull);
            }
        }
        // Here filename is a filesystem path; GIFs go to Glide so they animate, and other files go
        // to Picasso without caching.
        if(type.equals("localimage")) {
            System.out.println("My file alex url "+filename);
            if (filename.contains(".gif") || filename.contains(".GIF")) {
                File imgFile = new File(filename);
                Glide
                        .with(this)
                        .load(imgFile)
                        .into(postimagefull);
            } else{
            File imgFile = new File(filename);
                Picasso.with(this)
                        .load(imgFile)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(R.drawable.ic_account_circle_black_24dp)
                        .placeholder(R.drawable.ic_account_circle_black_24dp)
                        .into(postimagefull);
            }
        }
        if(type.equals("verifyimage")) {
            try {
                Bitmap postbitmap=null;
                // The Base64 text is decoded to bytes and then to a Bitmap; the stored string is
                // then reset to "" so it doesn't stay in memory. An exception in any of these
                // steps is caught and ignored.
                byte[] souceimgbin=Base64.decode(((app_alwaysrun) getApplicationContext()).getverifyimagestring(), Base64.DEFAULT);
                InputStream inputStreamout = new ByteArrayInputStream(souceimgbin);
                postbitmap= BitmapFactory.decodeStream(inputStreamout);
                postimagefull.setImageBitmap(postbitmap);
                ((app_alwaysrun) this.getApplicationContext()).setverifyimagestring("");
            }catch (Exception e){}
        }
    }

    /**
     * Only calls the superclass; the image is loaded once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

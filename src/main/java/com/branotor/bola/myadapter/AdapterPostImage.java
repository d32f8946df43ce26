/*
 * Shows the images of a post in a RecyclerView. Glide loads each full image from the urlapipostpic
 * base, with the urlapipostpicsm copy as its thumbnail, and a tap opens Image_Full_Screen. The
 * layout and width depend on the list size. A single image gets its own layout and the full screen
 * width, while several images each get half the width.
 */
package com.branotor.bola.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.R;
import com.branotor.bola.datamodal.postimage;

import java.util.List;

public class AdapterPostImage extends RecyclerView.Adapter<AdapterPostImage.PostImageViewHolder> {
    private Context mCtx;
    private List<postimage> postimageList;
    /**
     * The screen size is read once in the constructor and used to size every image view at bind
     * time.
     */
    public int scrrenwidth;
    public int screenheight;

    class PostImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image_post_card;

        public PostImageViewHolder(View view){
            super(view);
            image_post_card = (ImageView) view.findViewById(R.id.image_post_card);
        }
    }

    public AdapterPostImage(Context mCtx, List<postimage> postimageList) {
        this.mCtx = mCtx;
        this.postimageList = postimageList;
        DisplayMetrics displayMetrics = mCtx.getApplicationContext().getResources().getDisplayMetrics();
        screenheight = displayMetrics.heightPixels;
        scrrenwidth = displayMetrics.widthPixels;
    }

    @Override
    public PostImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating single or multiple images view
        if(postimageList.size() == 1) {
            // viewType is ignored; the layout depends on the list size at the moment the holder is
            // created.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_image_post_one, parent, false);
            PostImageViewHolder holder = new PostImageViewHolder(view);
            return holder;
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_image_post, parent, false);
            PostImageViewHolder holder = new PostImageViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(PostImageViewHolder holder, final int position) {
        String image_name = postimageList.get(position).geturl();
        // The small copy is shown as the thumbnail until the full-size image, from the other base
        // URL with the same file name, has loaded.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(mCtx).load(mCtx.getString(R.string.urlapipostpicsm)+image_name);
        Glide.with(mCtx).load(mCtx.getString(R.string.urlapipostpic)+image_name).thumbnail(thumbnailRequest).into(holder.image_post_card);

        holder.image_post_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final value captured at bind time, so the click opens the image
                // that was bound to this holder.
                String image = postimageList.get(position).geturl();
                Intent fullscreen = new Intent(mCtx, Image_Full_Screen.class);
                // Image_Full_Screen receives the bare file name plus type "post", not a full URL.
                fullscreen.putExtra("filename",image);
                fullscreen.putExtra("type","post");
                mCtx.startActivity(fullscreen);
            }
        });
        if(postimageList.size() == 1) {
            holder.image_post_card.getLayoutParams().width = scrrenwidth;
            // The max height is twice the screen height, so a 1920-pixel-high screen allows 3840
            // pixels.
            holder.image_post_card.setMaxHeight(screenheight*2);
            holder.image_post_card.requestLayout();
        }
        else {
            // With several images, each view is half the screen width: 540 pixels on a
            // 1080-pixel-wide screen.
            holder.image_post_card.getLayoutParams().width = scrrenwidth/2;
            holder.image_post_card.setMaxHeight(screenheight*2);
            holder.image_post_card.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return postimageList.size();
    }

    /**
     * Appends at the end and announces a single insertion at the new last index.
     */
    public void add(postimage postimage) {
        postimageList.add(postimage);
        notifyItemInserted(postimageList.size() - 1);
    }
}

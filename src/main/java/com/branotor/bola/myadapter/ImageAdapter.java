/*
 * Shows locally picked images as cards in a RecyclerView, each with a thumbnail and remove, edit
 * and crop controls. The adapter keeps its own list of Image entries: setData copies new items in,
 * and remove, crop and setDataeditedimage change entries in place and notify the view. A thumbnail
 * tap opens a full-screen viewer. Edit passes the path and position to an editor activity after
 * registering the hosting PostAdd with the application object. Crop opens a dialog whose save
 * writes a JPEG to external storage and swaps that entry's path; rotateangle is shared by that
 * dialog's rotate clicks.
 */
package com.branotor.bola.myadapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.branotor.bola.Image_Full_Screen;
import com.branotor.bola.PostAdd;
import com.branotor.bola.R;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.photoeditor.EditImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Image> images;
    private Context context;
    String sellangcode;
    /**
     * Cumulative rotation in degrees, applied to the file as stored on disk. It is reset to 0 each
     * time a crop dialog opens and grows by 90 per rotate click (90, 180, 270, 360, ...) without
     * wrapping.
     */
    public int rotateangle = 0;
    /**
     * Replaced each time crop is tapped; the close and save listeners dismiss whatever dialog this
     * field holds when they run.
     */
    private Dialog imageeditdialog;

    //properties for image editor
    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private ProgressDialog mProgressDialog;
    private final int PHOTO_EDITOR_REQUEST_CODE = 231;

    public ImageAdapter(Context context, String userselectedlangcode) {
        this.context = context;
        sellangcode = userselectedlangcode;
        inflater = LayoutInflater.from(context);
        images = new ArrayList<>();
    }



    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.card_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Both image and position are captured when the row is bound, so every listener below acts
        // on the entry this row showed at bind time.
        final Image image = images.get(position);

        Glide.with(context).load(image.getPath()).apply(new RequestOptions()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
        ).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = image.getPath();
                Intent imageintent = new Intent(context, Image_Full_Screen.class);
                imageintent.putExtra("filename", filename);
                imageintent.putExtra("type","localimage");
                context.startActivity(imageintent);
            }
        });
        holder.removeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range change that follows rebinds the later rows so their listeners capture
                // the shifted positions; removing index 1 of 4 leaves 3 items, rebound from index
                // 1.
                images.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, images.size());
            }
        });
        holder.editimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String filename = image.getPath();
                // Only PostAdd shows edit: the editor hands its result back to PostAdd.
                Intent editimageintent = new Intent(context, EditImageActivity.class);
                editimageintent.putExtra("imagefilepath", filename);
                // The position travels as a String and is parsed back by setDataeditedimage when
                // the edited path returns.
                editimageintent.putExtra("imagefileposition", String.valueOf(position));
                ((app_alwaysrun)context.getApplicationContext()).setpostaddactivity((PostAdd)context);
                context.startActivity(editimageintent);
            }
        });
        holder.cropimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final String filename = image.getPath();

                // Outside taps do not cancel this full-screen dialog, so only the close or save
                // control ends it.
                imageeditdialog = new Dialog(context, R.style.AppTheme);
                imageeditdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageeditdialog.setContentView(R.layout.dialog_crop_image);
                imageeditdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                imageeditdialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemePost;
                imageeditdialog.setCanceledOnTouchOutside(false);


                imageeditdialog.show();
                // Each new dialog starts from the stored orientation, not from a rotation left
                // over from an earlier dialog.
                rotateangle = 0;
               final CropImageView selimagepic = (CropImageView) imageeditdialog.findViewById(R.id.selimagepic);
                selimagepic.setAutoZoomEnabled(true);
                selimagepic.setFixedAspectRatio(false);
                // Decodes the file at full size; the cropper then shows that bitmap with a free
                // aspect ratio.
                Bitmap bitmapimage = BitmapFactory.decodeFile(filename);
                selimagepic.setImageBitmap(bitmapimage);

                ImageView closeimagepic = (ImageView) imageeditdialog.findViewById(R.id.closeimagepic);
                closeimagepic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageeditdialog.dismiss();
                    }
                });
                ImageView saveimagepic = (ImageView) imageeditdialog.findViewById(R.id.saveimagepic);
                saveimagepic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String loadingtext = ((app_alwaysrun) context.getApplicationContext()).applanguage.get("pleasewair");
                        showLoading(loadingtext);
                        // Crops the bitmap the cropper currently shows, so any rotation applied by
                        // the rotate control is included.
                        Bitmap bitmap = selimagepic.getCroppedImage();

                        String root = Environment.getExternalStorageDirectory().toString();
                        File myDir = new File(root + "/BolaCapture");
                        myDir.mkdirs();
                        Random generator = new Random();
                        int n = 10000;
                        // nextInt(10000) gives 0 to 9999, so a name looks like "Image-4821.jpg";
                        // an existing file with that name is deleted first and replaced.
                        n = generator.nextInt(n);
                        String fname = "Image-" + n + ".jpg";
                        File file = new File(myDir, fname);
                        if (file.exists()) file.delete();
                        // The stream is flushed and closed before the compress result is checked.
                        // On any failure the partial file is removed and the spinner hidden, while
                        // the dialog stays open and the list entry is unchanged.
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();
                            if (!saved) throw new java.io.IOException("JPEG compression failed");
                        } catch (Exception e) {
                            e.printStackTrace();
                            file.delete();
                            hideLoading();
                            return;
                        }
                        // Reached only after a successful write; String.valueOf(file) yields the
                        // File's path.
                        setDataeditedimage(String.valueOf(file), String.valueOf(position));
                        hideLoading();
                        imageeditdialog.dismiss();
                    }
                });
                ImageView roateimagepic = (ImageView) imageeditdialog.findViewById(R.id.roateimagepic);
                roateimagepic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // each click rotates the original image a further 90 degrees
                        File imgFile = new File(filename);
                        BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                        // The file is decoded again on every click, and the total angle is applied
                        // to that fresh copy, so rotations never stack on an already rotated
                        // bitmap.
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
                                btmapOptions);
                        Bitmap yourSelectedImage = Bitmap.createScaledBitmap(myBitmap,
                                myBitmap.getWidth(), myBitmap.getHeight(), true);
                        rotateangle = rotateangle + 90;
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotateangle);

                        // With the matrix applied, a 90 or 270 degree result swaps width and
                        // height, for example 800x600 becomes 600x800.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(yourSelectedImage, 0, 0,
                                yourSelectedImage.getWidth(), yourSelectedImage.getHeight(), matrix,
                                true);
                        selimagepic.setImageBitmap(rotatedBitmap);
                    }
                });



            }
        });

        // Matches "gif" or "GIF" anywhere in the path, including folder names; such items get
        // neither edit nor crop.
        if (image.getPath().contains("gif") || image.getPath().contains("GIF")) {
            holder.editimage.setVisibility(View.GONE);
            holder.cropimage.setVisibility(View.GONE);
        } else {
            // Both controls are set explicitly in this branch because recycled holders may still
            // carry GONE from a GIF row.
            holder.editimage.setVisibility(context instanceof PostAdd ? View.VISIBLE : View.GONE);
            holder.cropimage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Copies into the adapter's own list so later changes to the caller's list do not show; null
     * simply clears it.
     */
    public void setData(ArrayList<Image> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }

        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so a caller's changes skip the adapter's change notifications.
     */
    public ArrayList<Image> getdata() {
        return images;
    }
    /**
     * Parses the position string and mutates that Image's path in place. It then rebinds from that
     * index onward; a non-numeric string throws NumberFormatException.
     */
    public void setDataeditedimage(String imagefilepathupdated, String imagepositionedited) {
        Image muser = images.get(Integer.parseInt(imagepositionedited));


        muser.setPath(imagefilepathupdated);

        images.set(Integer.parseInt(imagepositionedited),muser);

        notifyItemRangeChanged(Integer.parseInt(imagepositionedited),images.size());
    }
    /**
     * Looks up the four card views once per inflated card so that binding does not search again.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView removeimage;
        ImageView editimage;
        ImageView cropimage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            removeimage = (ImageView) itemView.findViewById(R.id.removeimage);
            editimage = (ImageView) itemView.findViewById(R.id.editimage);
            cropimage = (ImageView) itemView.findViewById(R.id.cropimage);
        }
    }
    /**
     * Each call builds a new dialog and replaces the reference, so hideLoading dismisses only the
     * most recent one.
     */
    protected void showLoading(@NonNull String message) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    /**
     * The null check covers a call made before showLoading has ever run.
     */
    protected void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}

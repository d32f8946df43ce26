/*
 * Lists category records as image cards and sends a tap on a card or its name to a screen chosen
 * by the record's isfeed code. The constructor stores the list and session strings, which each
 * launched screen receives as extras. Binding sets the name and a background image built from
 * category fields, and wires a share button. The share handler captures the card background as a
 * JPEG, builds a message with a link and opens a chooser with some apps listed first. loadsubvert
 * reads the record again by position when tapped and picks the destination.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.branotor.bola.PostView;
import com.branotor.bola.ProfileList;
import com.branotor.bola.R;
import com.branotor.bola.VerticalFeed;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.verticaldata;
import com.branotor.bola.myfun.myreqfun;
import com.branotor.bola.vertical;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterVertList extends RecyclerView.Adapter<AdapterVertList.VerticalListViewHolder> {

	private Context mCtx;
	/**
	 * Static, so every new adapter overwrites this value for all instances; it ends up in the
	 * share link and in every launched screen.
	 */
	public static String sellangcode;
	public String actvusercode;
	public String actvusertype;
	public String actvusername;
	public String profileusrname;
	/**
	 * Forwarded as the "usercode" extra to every screen started from loadsubvert.
	 */
	private String userseccode;

    /**
     * Held by reference, so add changes the caller's list too.
     */
    private List<verticaldata> verticalList;

    public AdapterVertList(Context mCtx, List<verticaldata> verticalList, String usrseccode, String language,
                           String actvusercode, String actvusertype, String actvusername, String profileusrname) {
        this.mCtx = mCtx;
        this.verticalList = verticalList;
		this.userseccode = usrseccode;
		this.sellangcode = language;
		this.actvusercode = actvusercode;
		this.actvusertype = actvusertype;
		this.actvusername = actvusername;
		this.profileusrname = profileusrname;

    }

    @Override
    public AdapterVertList.VerticalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_vertical, parent, false);
        return new VerticalListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalListViewHolder holder, final int position) {

        verticaldata list = verticalList.get(position);

        final String verticalname = list.getverticalname();
        final String isfeed = list.getisfeed();
		final String verticalid = list.getverticalid();
		final String browselinktext = list.getbrowselinktext();

		// Only "0" hides the share icon; every other code, including "yes" and "no", shows it.
		if (isfeed.equals("0")) {
			holder.sharelinkcategory.setVisibility(View.GONE);
		} else {
			holder.sharelinkcategory.setVisibility(View.VISIBLE);
		}
        holder.verticalname.setText(verticalname);
        holder.verticalname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadsubvert(position);
			}
		});
		holder.card_view_veretical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadsubvert(position);
			}
		});
		holder.sharelinkcategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//invite link intent
				String sharcapitaltt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("lbl52");
				// The message starts with the share label and the name between "*| " and " |*",
				// followed by a blank line and the share text, e.g. label "Share" and name "Jazz"
				// give "Share*| Jazz |*" before it.
				String bboltt = sharcapitaltt + "";
				String boltt = bboltt + "*| " + verticalname + " |*\n\n";
				String tt = ((app_alwaysrun) mCtx.getApplicationContext()).applanguage.get("sharecattext");

				bboltt = boltt +tt;
				String browse = "";

				// An empty browse text is sent as "no", so the field between its "@" separators is
				// never empty.
				if (browselinktext.equals("")){
					browse = "no";
				} else {
					browse = browselinktext;
				}
				// Only newline, carriage return and space become "@"; the rest is URL-encoded in the link, "@" kept.
				// Example: isfeed "1", id "42", browse "no", name "Live Music" gives
				// "1@42@no@Live@Music". The name may therefore span several trailing fields.
				String vtname=verticalname;
				vtname=vtname.replace("\n", "@");
				vtname=vtname.replace("\r", "@");
				vtname=vtname.replace(" ", "@");
				String contstr = isfeed + "@" +
						verticalid + "@" +
						browse+ "@" +
						vtname +"";

				// Because "@" is allowed, the separators stay literal, while characters such as &
				// or ? in the name become percent escapes and cannot split the query; the language
				// code is appended without encoding.
				String sinvitemsg= bboltt +"https://www.share-portal.example/link/index.php?i=" + Uri.encode(contstr, "@") + "&t=ca&l=" + sellangcode;

				// The capture goes into a BolaCapture folder on external storage; mkdirs does
				// nothing when the folder already exists.
				String dirPath = android.os.Environment.getExternalStorageDirectory().toString();
				File yourDir = new File(dirPath + "/BolaCapture");
				yourDir.mkdirs();

				// n ranges from 0 to 9999, so file names can repeat, and an older capture with the
				// same number is overwritten.
				Random generator = new Random();
				int n = 10000;
				n = generator.nextInt(n);
				String photoname = "Image-" + n + ".jpg";

				File file = new File(yourDir, photoname);

				FileOutputStream fos = null;
				Bitmap bitmap = null;

				// The drawing cache holds the rendered background container; createBitmap copies
				// it before the cache is turned off and released.
				holder.imgbackphotocnstrant.setDrawingCacheEnabled(true);
				Bitmap b = holder.imgbackphotocnstrant.getDrawingCache();
				if (b != null) {
					bitmap = Bitmap.createBitmap(b);
				}
				holder.imgbackphotocnstrant.setDrawingCacheEnabled(false);

				// True means a text-only share: set when no bitmap was captured or when writing
				// the file threw.
				boolean verccntstr;

				if (bitmap != null) {
					try {
						fos = new FileOutputStream(file);
						// JPEG at quality 100, flushed and closed before the file is handed to
						// another app.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
						verccntstr = false;
					} catch (Throwable e) {
						verccntstr = true;
						e.printStackTrace();
					}
				} else {
					verccntstr = true;
				}

				Intent talkIntent = new Intent();
				if (verccntstr) {

					talkIntent.setAction(Intent.ACTION_SEND);
					talkIntent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);
					talkIntent.setType("text/plain");

				} else {

					// The authority must match the app's declared FileProvider; the read grant
					// lets the receiving app open the content URI.
					Uri uri = FileProvider.getUriForFile(mCtx, "com.branotor.bola.fileprovider", file);

					talkIntent.setAction(Intent.ACTION_SEND);
					talkIntent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);
					talkIntent.putExtra(Intent.EXTRA_STREAM, uri);
					talkIntent.setType("image/*");
					talkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				}
				PackageManager pm = mCtx.getPackageManager();
				// Target apps come from a separate plain text query, so the same apps are found
				// whether or not an image was saved.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");

				// The chooser wraps talkIntent, which carries the image when one was written.
				Intent openInChooser = Intent.createChooser(talkIntent, "send");

				List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
				List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
				for (int i = 0; i < resInfo.size(); i++) {
					// Extract the label, append it, and repackage it in a
					// LabeledIntent
					ResolveInfo ri = resInfo.get(i);
					String packageName = ri.activityInfo.packageName;

					// Packages are matched by substring. Email matches are set on talkIntent and
					// get no extra entry.
					if (packageName.contains("android.email")) {
						talkIntent.setPackage(packageName);
					} else if (packageName.contains("twitter")
							|| packageName.contains("facebook")
							|| packageName.contains("mms")
							|| packageName.contains("android.gm")) {
						// Packages containing twitter, facebook, mms or android.gm get an explicit
						// intent. It carries the message text only, with no image even when one
						// was saved.
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(packageName,ri.activityInfo.name));
						intent.setAction(Intent.ACTION_SEND);
						intent.setType("text/plain");

						if (packageName.contains("twitter")) {
							intent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);

						} else if (packageName.contains("facebook")) {
							intent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);

						} else if (packageName.contains("mms")) {
							intent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);

						} else if (packageName.contains("android.gm")) {
							intent.putExtra(Intent.EXTRA_TEXT, sinvitemsg);

						}

						// Wrapped with the app's own label and icon so the chooser shows them like
						// ordinary targets.
						intentList.add(new LabeledIntent(intent, packageName,ri.loadLabel(pm), ri.icon));
					}
				}

				// convert intentList to array
				LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
				// EXTRA_INITIAL_INTENTS puts these explicit entries ahead of the chooser's normal
				// targets.
				openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
				mCtx.startActivity(openInChooser);

			}
		});

		String cattype = list.getcattype();
		final String catpicset = list.getcatpicset();
		final String catpicextension = list.getcatpicextension();

		// The fallback image name is used unless catpicset is exactly "yes".
		String confbackimage = mCtx.getString(R.string.urlapivertpic) + "defaultimage.jpg";

		if (catpicset.equals("yes")){
			// Example: cattype "c", id "42" and extension "png" give the picture base URL followed
			// by "c42.png".
			confbackimage = mCtx.getString(R.string.urlapivertpic) + cattype  + verticalid  + "." + catpicextension;
		}


		// GIF URLs go to Glide for animation; others go to Picasso, which keeps its default
		// caching here.
		if (confbackimage.contains(".gif") || confbackimage.contains(".GIF")) {
			Glide.with(mCtx).load(confbackimage).into(holder.imgbackphoto);
		} else {
			Picasso.with(mCtx)
					.load(confbackimage)
					.error(R.drawable.defaultimage)
					.placeholder(R.drawable.defaultimage)
					.into(holder.imgbackphoto);
		}

	}

	/**
	 * Reads the record again at tap time and branches on isfeed. Every screen receives the
	 * language, the user code, the session names and the counts "0"; an unrecognised code starts
	 * nothing.
	 */
	public void loadsubvert(int position) {

		verticaldata list = verticalList.get(position);

		String verticalname = list.getverticalname();
		String isfeed = list.getisfeed();
		String verticalid = list.getverticalid();
		String browselinktext = list.getbrowselinktext();
		String vertidmain = list.getvertidmain();


		// "yes" opens the feed screen for this id and name.
		if (isfeed.equals("yes")) {

			Intent goVertical = new Intent(mCtx, VerticalFeed.class);
			goVertical.putExtra("sellangcode", sellangcode);
			goVertical.putExtra("usercode", userseccode);
			goVertical.putExtra("actvusercode", actvusercode);
			goVertical.putExtra("actvusertype", actvusertype);
			goVertical.putExtra("actvusername", actvusername);
			goVertical.putExtra("profileusrname", profileusrname);
			goVertical.putExtra("totalcount", "0");
			goVertical.putExtra("totalcountmsg", "0");
			goVertical.putExtra("verticalname", verticalname);
			goVertical.putExtra("verticalid", verticalid);

			mCtx.startActivity(goVertical);


		} else if (isfeed.equals("no")) {

			// "no" opens the category screen as a first-level subcategory, with levelone "yes" and
			// the main id.
			Intent goVertical = new Intent(mCtx, vertical.class);
			goVertical.putExtra("sellangcode", sellangcode);
			goVertical.putExtra("usercode", userseccode);
			goVertical.putExtra("actvusercode", actvusercode);
			goVertical.putExtra("actvusertype", actvusertype);
			goVertical.putExtra("actvusername", actvusername);
			goVertical.putExtra("profileusrname", profileusrname);
			goVertical.putExtra("totalcount", "0");
			goVertical.putExtra("totalcountmsg", "0");
			goVertical.putExtra("calltype", "subvertical");
			goVertical.putExtra("subname", verticalname);
			goVertical.putExtra("vertid", verticalid);
			goVertical.putExtra("levelone", "yes");
			goVertical.putExtra("vertidmain", vertidmain);
			mCtx.startActivity(goVertical);

		} else if (isfeed.equals("0")) {

			// nothing to open for this type

		}else if (isfeed.equals("1")) {


			// "1" opens the same screen as "no", differing only in levelone "no".
			Intent goVertical = new Intent(mCtx, vertical.class);
			goVertical.putExtra("sellangcode", sellangcode);
			goVertical.putExtra("usercode", userseccode);
			goVertical.putExtra("actvusercode", actvusercode);
			goVertical.putExtra("actvusertype", actvusertype);
			goVertical.putExtra("actvusername", actvusername);
			goVertical.putExtra("profileusrname", profileusrname);
			goVertical.putExtra("totalcount", "0");
			goVertical.putExtra("totalcountmsg", "0");
			goVertical.putExtra("calltype", "subvertical");
			goVertical.putExtra("subname", verticalname);
			goVertical.putExtra("vertid", verticalid);
			goVertical.putExtra("levelone", "no");
			goVertical.putExtra("vertidmain", vertidmain);
			mCtx.startActivity(goVertical);

		}else if (isfeed.equals("2")) {

			// "2" and "3" both open the profile list and pass isfeed itself as subcatidlink so
			// that screen can tell them apart.
			Intent goListProfile = new Intent(mCtx, ProfileList.class);
			goListProfile.putExtra("sellangcode", sellangcode);
			goListProfile.putExtra("usercode", userseccode);
			goListProfile.putExtra("actvusercode", actvusercode);
			goListProfile.putExtra("actvusertype", actvusertype);
			goListProfile.putExtra("actvusername", actvusername);
			goListProfile.putExtra("profileusrname", profileusrname);
			goListProfile.putExtra("totalcount", "0");
			goListProfile.putExtra("totalcountmsg", "0");
			goListProfile.putExtra("issubcatload", "yes");
			goListProfile.putExtra("subcatname", verticalname);
			goListProfile.putExtra("subcatid", verticalid);
			goListProfile.putExtra("subcatidlink", isfeed);
			mCtx.startActivity(goListProfile);

		}else if (isfeed.equals("3")) {

			Intent goListProfile = new Intent(mCtx, ProfileList.class);
			goListProfile.putExtra("sellangcode", sellangcode);
			goListProfile.putExtra("usercode", userseccode);
			goListProfile.putExtra("actvusercode", actvusercode);
			goListProfile.putExtra("actvusertype", actvusertype);
			goListProfile.putExtra("actvusername", actvusername);
			goListProfile.putExtra("profileusrname", profileusrname);
			goListProfile.putExtra("totalcount", "0");
			goListProfile.putExtra("totalcountmsg", "0");
			goListProfile.putExtra("issubcatload", "yes");
			goListProfile.putExtra("subcatname", verticalname);
			goListProfile.putExtra("subcatid", verticalid);
			goListProfile.putExtra("subcatidlink", isfeed);
			mCtx.startActivity(goListProfile);

		}else if (isfeed.equals("4")) {

			// "4" opens the post view with postid "0" plus the subcategory id, name and main id.
			Intent goListProfile = new Intent(mCtx, PostView.class);
			goListProfile.putExtra("sellangcode", sellangcode);
			goListProfile.putExtra("usercode", userseccode);
			goListProfile.putExtra("actvusercode", actvusercode);
			goListProfile.putExtra("actvusertype", actvusertype);
			goListProfile.putExtra("actvusername", actvusername);
			goListProfile.putExtra("postid", "0");
			goListProfile.putExtra("profileusrname", profileusrname);
			goListProfile.putExtra("totalcount", "0");
			goListProfile.putExtra("totalcountmsg", "0");
			goListProfile.putExtra("issubcatload", "yes");
			goListProfile.putExtra("subcatname", verticalname);
			goListProfile.putExtra("subcatid", verticalid);
			goListProfile.putExtra("vertidmain", vertidmain);
			mCtx.startActivity(goListProfile);

		}else if (isfeed.equals("5")) {

			// "5" casts the context to Activity, so the adapter must be built with an Activity
			// context for this code; it shows the record's browse text with the name.
			myreqfun staticobj = new myreqfun(mCtx, ((Activity) mCtx));
			staticobj.showbrowserurl(browselinktext, verticalname);

		}
	}

    @Override
    public int getItemCount() {
        return verticalList.size();
    }

    /**
     * Appends to the shared list and announces the new last index, e.g. a list of 5 grows to 6 and
     * index 5 is inserted.
     */
    public void add(verticaldata h) {
        verticalList.add(h);
        notifyItemInserted(verticalList.size() - 1);
    }

    /**
     * Looks up the card's views once per created holder; the background container is the view
     * captured when sharing.
     */
    class VerticalListViewHolder extends RecyclerView.ViewHolder {

        TextView verticalname  ;
        ImageView imgbackphoto, sharelinkcategory;
		ConstraintLayout imgbackphotocnstrant;
		CardView card_view_veretical;

        public VerticalListViewHolder(View itemView) {
            super(itemView);

            card_view_veretical = (CardView) itemView.findViewById(R.id.card_view_veretical);
            verticalname = (TextView) itemView.findViewById(R.id.verticalname);
            imgbackphoto = (ImageView) itemView.findViewById(R.id.imgbackphoto);
			sharelinkcategory = (ImageView) itemView.findViewById(R.id.sharelinkcategory);
			imgbackphotocnstrant = (ConstraintLayout) itemView.findViewById(R.id.imgbackphotocnstrant);

        }
    }
}

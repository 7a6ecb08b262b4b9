/*
 * Presents a RecyclerView of other apps, each card showing an icon, a scrolling name and a
 * download label, sized to the width and height given at construction. An icon is read from the
 * local cache folder when a file with the icon's name exists there. Otherwise Glide fetches it
 * from the icon URL base plus the name and rounds its corners, and SaveImage_Asynk writes it into
 * that folder as a PNG so that later binds read the file. Tapping a card opens the store link
 * string with the app's package appended.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreApps_RecyclerAdapter extends
		RecyclerView.Adapter<MoreApps_RecyclerAdapter.ViewHolder> {

	// Activity context
	private Context context;

	// Arraylist
	private ArrayList<MoreAppsModel> assignAppList;

	// Inflater used to render view for listview row
	private static LayoutInflater inflater;

	/**
	 * Card size applied on every bind; only the constructor sets it.
	 */
	int width, height;

	/**
	 * Looks up the card, icon, name and download views once per inflated row, so each bind only
	 * changes their content.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		CardView cardView;
		ImageView ivAppIcon;
		TextView tvAppName, tv_download;

		public ViewHolder(View itemView) {
			super(itemView);
			cardView = (CardView) itemView.findViewById(R.id.raa_CardView);
			ivAppIcon = (ImageView) itemView
					.findViewById(R.id.rma_ivAppIcon);
			tvAppName = (TextView) itemView.findViewById(R.id.rma_tvAppName);
			tv_download = (TextView) itemView.findViewById(R.id.tv_download);
		}
	}

	public MoreApps_RecyclerAdapter(Context _context,
			ArrayList<MoreAppsModel> assignAppAr, int _width, int _height) {
		this.context = _context;
		this.assignAppList = assignAppAr;

		this.width = _width;
		this.height = _height;

		// initialize inflater
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public MoreApps_RecyclerAdapter.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.row_more_apps_list, parent, false);
		// The row fills the parent's width and wraps its height; the card's own size is set later,
		// in onBindViewHolder.
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Padding is 5 pixels on the left, top and right, with none at the bottom.
		v.setPadding(5, 5, 5, 0);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final MoreApps_RecyclerAdapter.ViewHolder holder,
			final int position) {

		// A TextView's selected state is what lets a marquee scroll its text.
		holder.tv_download.setSelected(true);
		holder.tv_download.requestFocus();

		holder.tvAppName.setSelected(true);
		holder.tvAppName.requestFocus();

		// The cache file is named after the icon name, the same name that SaveImage_Asynk writes
		// to.
		File imgFile = new File(ConstantClass.more_app_icon_folder_path,
				assignAppList.get(position).getAssignAppIcon());
		if (imgFile.exists()) {
			holder.ivAppIcon.setImageURI(Uri.parse(imgFile.getAbsolutePath()));
		} else if (!assignAppList.get(position).getAssignAppIcon().equals("")) {
			try {
				RequestBuilder<Bitmap> bit = Glide
						.with(context)
						.asBitmap()
						.load(ConstantClass.get_more_apps_icon_url
								+ assignAppList.get(position).getAssignAppIcon());

				// Corners are rounded with radius 80 in pixels.
				bit.apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap bitmap,
									Transition<? super Bitmap> transition) {
								// What is saved is the rounded bitmap, so the cached file already
								// has its corners cut. A holder bound to another app meanwhile keeps
								// that app's icon.
								new SaveImage_Asynk(position, bitmap).execute();
								// getAdapterPosition gives the holder's current place, or
								// NO_POSITION once it has been removed; either change fails this
								// check, and then the bitmap is only saved.
								if (holder.getAdapterPosition() == position)
									holder.ivAppIcon.setImageBitmap(bitmap);
							}
						});

			} catch (Exception e) {
				// If building or starting the Glide request fails, the error is printed and the
				// row keeps whatever icon it already showed.
				e.printStackTrace();
			}
		}

		holder.tvAppName.setText(assignAppList.get(position).getAssignAppName());

		// Each bind replaces the listener with one that captures this bind's position, so a tap
		// opens the app the card shows at that moment.
		holder.cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL is the play_store_link string resource followed directly by the package
				// name; no separator is added here.
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(context.getResources().getString(
								R.string.play_store_link)
								+ assignAppList.get(position)
										.getAssignAppPackage())));
			}
		});

		// The card's existing LayoutParams are edited in place on every bind, so each card takes
		// the constructor's width and height.
		holder.cardView.getLayoutParams().width = width;
		holder.cardView.getLayoutParams().height = height;
	}

	@Override
	public int getItemCount() {
		return assignAppList.size();
	}

	/**
	 * Writes one downloaded icon into the cache folder under its app's icon name, off the main
	 * thread.
	 */
	public class SaveImage_Asynk extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		int position;

		public SaveImage_Asynk(int position, Bitmap bit_map) {
			this.position = position;
			this.bitmap = bit_map;

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				File myDir = new File(
						ConstantClass.more_app_icon_folder_path);
				// Creates the folder and any missing parent folders before the first write.
				if (!myDir.exists()) {
					myDir.mkdirs();
				}

				// Create a file name for the saved image
				File file = new File(myDir, assignAppList.get(position)
						.getAssignAppIcon());

				// Opening the stream creates or truncates the file, so a second download of the
				// same icon overwrites the first.
				FileOutputStream out = new FileOutputStream(file);

				// Write the bitmap to the file
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

				// don't forget to close the OutputStream
				out.close();

			} catch (Exception e) {
				// Any failure, including a position no longer in the list, is logged, and the task
				// ends without writing a file.
				Log.e("saveImage", "Exception 2, Something went wrong!");
				e.printStackTrace();
			}
			return null;
		}
	}
}

package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.MoreAppsModel;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Grid of other apps, each showing an icon that is cached on disk after its first download.
 */
public class MoreAppsAdapter extends BaseAdapter {

	// Activity context
	private Context context;

	// Arraylist
	private ArrayList<MoreAppsModel> assignAppList;

	// Inflater used to render view for listview row
	private static LayoutInflater inflater;

	// define width of listview item
	private int columnWidth;

	UtilityClass utilityClass;

	public MoreAppsAdapter(Context _context,
			ArrayList<MoreAppsModel> assignAppAr, int width) {
		this.context = _context;
		this.assignAppList = assignAppAr;
		this.columnWidth = width;

		// initialize inflater
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		utilityClass = new UtilityClass(context);
	}

	/**
	 * This constructor leaves the inflater, width and utility object unset, so getView relies on
	 * another instance having set the static inflater, and columnWidth stays 0.
	 */
	public MoreAppsAdapter(Context _context,
			ArrayList<MoreAppsModel> assignAppAr) {
		this.context = _context;
		this.assignAppList = assignAppAr;
	}

	@Override
	public int getCount() {
		return assignAppList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// inflate the layout for listview row
			convertView = inflater.inflate(R.layout.row_more_apps_list, null);
		}

		// initialize row view
		CardView raa_CardView = (CardView) convertView
				.findViewById(R.id.raa_CardView);
		final ImageView rma_ivAppIcon = (ImageView) convertView
				.findViewById(R.id.rma_ivAppIcon);
		TextView rma_tvAppName = (TextView) convertView
				.findViewById(R.id.rma_tvAppName);

		// marque in the app name
		rma_tvAppName.setSelected(true);
		rma_tvAppName.requestFocus();

		// set the params for row view
		int width = columnWidth;
		// The card is a third taller than it is wide, for example width 300 gives height 400.
		int height = columnWidth + (columnWidth / 3);
		raa_CardView.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));

		File imgFile = new File(ConstantClass.more_app_icon_folder_path,
				assignAppList.get(position).getAssignAppIcon());
		// A cached icon file takes priority over the network; an empty icon name skips loading
		// altogether. The icon view holds its download's target as its tag: Picasso keeps targets
		// only weakly, and a row bound again drops the icon of the app it showed before.
		rma_ivAppIcon.setTag(null);
		if (imgFile.exists()) {
			rma_ivAppIcon.setImageURI(Uri.parse(imgFile.getAbsolutePath()));
		} else if (!assignAppList.get(position).getAssignAppIcon().equals("")) {
			Target target = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap,
						Picasso.LoadedFrom from) {
					// The bitmap is written to the cache folder in the background so the
					// next bind reads it from disk.
					new SaveImage_Asynk(position, bitmap).execute();
					if (rma_ivAppIcon.getTag() == this)
						rma_ivAppIcon.setImageBitmap(bitmap);
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
				}
			};
			rma_ivAppIcon.setTag(target);
			Picasso.with(context)
					.load(ConstantClass.get_more_apps_icon_url
							+ assignAppList.get(position).getAssignAppIcon())
					.into(target);
		}

		rma_tvAppName.setText(assignAppList.get(position).getAssignAppName());
		return convertView;
	}

	public class SaveImage_Asynk extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		int position;

		SaveImage_Asynk(int position, Bitmap bit_map) {
			this.position = position;
			this.bitmap = bit_map;

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				File myDir = new File(
						ConstantClass.more_app_icon_folder_path);
				if (!myDir.exists()) {
					myDir.mkdirs();
				}

				// Create a file name for the saved image
				File file = new File(myDir, assignAppList.get(position)
						.getAssignAppIcon());

				FileOutputStream out = new FileOutputStream(file);

				// Write the bitmap to the file
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

				/* don't forget to close the OutputStream */
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}

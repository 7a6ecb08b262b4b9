/*
 * Shows image files named by path strings in a grid, one cell per path. A smaller cell layout is
 * used when UtilityClass reports a width of 500 or less. Each cell's ImageView is kept in a holder
 * on the view's tag so reused cells skip the lookup, and Picasso shows a placeholder until the
 * file has loaded.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Adapter for gallery activity.
 */
public class GalleryGridAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	/**
	 * File paths; their order sets grid positions, and getItem returns the path at a position.
	 */
	String[] photo_list;
	UtilityClass utilityClass;

	/**
	 * Constructor of the adapter
	 * @param context passed from calling acitivty
	 * @param photo_list paths of the photos to show
	 */
	public GalleryGridAdapter(Context context, String[] photo_list) {
		
		this.context = context;
		this.photo_list = photo_list;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		utilityClass = new UtilityClass(context);
	}

	@Override
	public int getCount() {
		return photo_list.length;
	}

	@Override
	public Object getItem(int position) {
		return photo_list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class My_holder {
		ImageView iv;
	}

	/**
	 * Get view of the adapter
	 * @param position position of the item
	 * @param convertView view
	 * @return view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh holder is made on every call, but it is replaced by the tagged one when a cell
		// is reused.
		My_holder my_holder = new My_holder();
		if (convertView == null) {
			// The layout is chosen only when a cell is inflated, so a reused cell keeps the layout
			// it was first built with.
			if (utilityClass.GetWidth() <= 500) {
				convertView = inflater.inflate(R.layout.image_cell_low_screen,
						parent, false);
			} else {
				convertView = inflater.inflate(R.layout.image_cell, parent, false);
			}
			my_holder.iv = (ImageView) convertView
					.findViewById(R.id.imageViewImage);

			convertView.setTag(my_holder);
		} else {
			my_holder = (My_holder) convertView.getTag();
		}

		
		// The path is wrapped in a File so that Picasso reads from disk, not from a URI.
		File imgFile = new File(this.photo_list[position]);
		Picasso.with(context).load(imgFile)
				.placeholder(ConstantClass.loading_icon_image).into(my_holder.iv);

		return convertView;
	}

}

/*
 * Binds a grid of drawable resource ids to image cells, one cell per array entry, with Picasso
 * loading each image into the ImageView kept in a holder on the cell's tag so that reused cells
 * skip the view lookup.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.R;
import com.squareup.picasso.Picasso;

public class CardEmojiAdapter extends BaseAdapter {
	/**
	 * Resource ids in display order; its length is the cell count and getView indexes it by
	 * position.
	 */
	private final int[] mobileValues;
	private Context context;
	
	static class RecordHolder {
		ImageView imageItem;
	}

	/**
	 * Adapter for emoji list
	 * @param context from the calling activity
	 * @param mobileValues item
	 */
	public CardEmojiAdapter(Context context, int[] mobileValues) {
		this.context = context;
		this.mobileValues = mobileValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View gridView = convertView;
		try {
			RecordHolder holder = null;
			if (convertView == null) {
				holder = new RecordHolder();
				// Casting the context to Activity means this adapter must be built with an
				// Activity, not any other Context.
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				gridView = inflater.inflate(R.layout.listitem_emoji,
						parent, false);
				holder.imageItem = (ImageView) gridView
						.findViewById(R.id.img_grid_item);
				gridView.setTag(holder);
			} else {
				holder = (RecordHolder) gridView.getTag();
			}
			final int get_image = mobileValues[position];
			// From Honeycomb on the image loads at its own size; below that it is scaled to 40 by
			// 40 pixels first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				Picasso.with(context).load(get_image).into(holder.imageItem);
			} else {
				Picasso.with(context).load(get_image).resize(40, 40)
						.into(holder.imageItem);
			}

			return gridView;
		}catch (OutOfMemoryError e){
		}
		// When an OutOfMemoryError is caught, the view reached so far is returned, which is
		// convertView, and may be null, if inflation had not finished.
		return gridView;
	}

	@Override
	public int getCount() {

		return mobileValues.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}

/*
 * Fills a grid with the sticker resources of one tab, read from row tabPosition of the shared
 * Glob.stickers table, with Picasso loading each at 80 by 80 pixels. A larger cell layout is used
 * when UtilityClass reports a width above 700.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;
import com.squareup.picasso.Picasso;

/**
 * Sticker grid for the set at tabPosition in Glob.stickers.
 */
public class StickerAdapter extends BaseAdapter {

	Context context;
	UtilityClass utilityClass;

	public StickerAdapter(Context context, int tabPosition) {
		this.context = context;
		this.tabPosition = tabPosition;
		utilityClass = new UtilityClass(context);
	}

	static class MyRecordHolder {
		ImageView imageView;
	}

	/**
	 * Row index into Glob.stickers; it must be a valid index there, or getCount throws.
	 */
	int tabPosition;

	@Override
	public int getCount() {
		return Glob.stickers[tabPosition].length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView;
		// A new row is inflated every time; convertView is not reused
		if (utilityClass.GetWidth() > 700) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			gridView = inflater.inflate(R.layout.listitem_emoji_big_screen, parent, false);
		} else {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			gridView = inflater.inflate(R.layout.listitem_emoji, parent, false);
		}
		// The holder only carries the looked-up ImageView for this call; it is not stored on the
		// view.
		MyRecordHolder holder = new MyRecordHolder();
		holder.imageView = (ImageView) gridView.findViewById(R.id.img_grid_item);
		// resize(80, 80) scales every sticker to 80 by 80 pixels whatever its source size, which
		// can change its aspect ratio.
		Picasso.with(context).load(Glob.stickers[tabPosition][position]).resize(80, 80)
				.into(holder.imageView);
		return gridView;
	}
}

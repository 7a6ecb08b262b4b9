/*
 * Lists font files from the app assets. Each row shows the sample text ABC in its font, on
 * alternating gray and white backgrounds, and rows are reused through a ViewHolder stored on the
 * tag.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalneTec.ChristmasPhotoEditor.R;

public class ListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Asset-relative font paths, each passed to Typeface.createFromAsset, so each must name a font
	 * file inside assets.
	 */
	String font_arr[];
	
	/**
	 * listAdapter class for the textFontChooserFragment
	 * @param context acitivty instance
	 * @param font_arr font array accessed from the assets
	 */
	public ListAdapter(Context context, String font_arr[]) {
		this.font_arr = font_arr;
		this.context = context;
	}

	@Override
	public int getCount() {
		return font_arr.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the font path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder{
		public TextView text;
	}

	/**
	 * get view of the items
	 * @param position of the item 
	 * @param convertView view of item 
	 * @return view
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if(convertView == null){
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.text_raw_item, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.txtFont);
			convertView.setTag(holder);

		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// A Typeface is created from the asset on every bind, reused rows included; an asset path
		// that cannot be loaded throws here.
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),font_arr[position]);
		holder.text.setTypeface(myTypeface);
		holder.text.setText("ABC");

		// Even positions are gray and odd ones white, so 0 is gray, 1 white and 2 gray; both
		// branches set a colour, so a reused row never keeps the shade it had before.
		if (position % 2 == 0) {
			holder.text.setBackgroundColor(context.getResources().getColor(R.color.cell_color_gray));
		} else {
			holder.text.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}

}

package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.TouchImageView;
import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * Pager showing one zoomable photo per page, decoded from a file path.
 */
public class MyPhotoAdapter extends PagerAdapter {
	LayoutInflater inflater;
	Context context;
	String[] photo_list;

	/**
	 * Pager adapter showing one photo per page
	 * @param context activity's context
	 * @param photo_list path of the photos
	 */
	public MyPhotoAdapter(Context context, String[] photo_list) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.photo_list = photo_list;
	}

	@Override
	public int getCount() {

		return photo_list.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Instantiate adpater
	 * @param container view container
	 * @param position current position
	 * @return view
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View viewLayout = inflater.inflate(R.layout.single_raw_photo_adapter,
				container, false);

		TouchImageView imgDisplay;
		imgDisplay = (TouchImageView) viewLayout
				.findViewById(R.id.iv_single_raw_photo_adapter);

		
		// The file is decoded at full size on the main thread; an unreadable path gives a null
		// bitmap and an empty page.
		imgDisplay.setImageBitmap(BitmapFactory.decodeFile(photo_list[position]));
		
		
		// The page has to be added to the container here because isViewFromObject compares the
		// returned view itself.
		container.addView(viewLayout);

		return viewLayout;
	}

	/**
	 * destroy item 
	 * @param container container
	 * @param position position
	 * @param object object
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of single_raw_photo_adapter to be a LinearLayout.
		container.removeView((LinearLayout) object);

	}

}

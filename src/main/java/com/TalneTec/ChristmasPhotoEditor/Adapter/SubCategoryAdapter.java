/*
 * Backs the home grid with a list of card records. getView reads each card's name and checks the
 * thumb folder for a file of that name; when it is absent, the cell gets the loading icon and
 * downloadThumbnail is asked for it. downloadThumbnail writes the answer to that same path and
 * then calls notifyDataSetChanged. That makes the grid call getView again, which now finds the
 * file. The loading set and the Retrofit client are shared by every fetch this adapter starts.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.RequestParameter;
import com.TalneTec.ChristmasPhotoEditor.Interface.RestServices;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Home grid of cards. Each cell shows the card's thumbnail from the thumb folder; a thumbnail not
 * there yet is fetched from the thumbnail service, saved under the card's name, and shown once
 * saved.
 */
public class SubCategoryAdapter extends BaseAdapter {

	Context context;
	/**
	 * The caller's list is kept as is, not copied, so changes to it show after
	 * notifyDataSetChanged.
	 */
	ArrayList<ProductItemDisplayGetterSetter> productList;
	LayoutInflater inflater;
	UtilityClass utilityClass;
	/**
	 * Stays null until the first missing thumbnail, then is reused for every later fetch.
	 */
	RestServices api;
	// Names being fetched, so repeated getView calls ask for each thumbnail once.
	HashSet<String> loading = new HashSet<>();

	public SubCategoryAdapter(Context context, ArrayList<ProductItemDisplayGetterSetter> productList) {
		this.context = context;
		this.productList = productList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		utilityClass = new UtilityClass(context);
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell still shows its old image, but both branches below set a new one, so no
		// stale thumbnail remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_cell, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewImage);

		String name = productList.get(position).getImage_Name();
		// The fetch writes to this same folder and name, so once it is written, this check finds
		// the file.
		File thumb = new File(utilityClass.getThmbnailPath(), name);
		if (thumb.exists()) {
			imageView.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath()));
		} else {
			imageView.setImageResource(ConstantClass.loading_icon_image);
			// This runs on every getView of a cell whose file is missing; repeated calls are
			// filtered inside.
			downloadThumbnail(name);
		}
		return convertView;
	}

	private void downloadThumbnail(final String name) {
		// Set.add returns false if the name is already there. For example, two getView calls for
		// one card before its answer arrives start only one request.
		if (!loading.add(name)) {
			return;
		}
		if (api == null) {
			// The base URL is the endpoint joined to the thumbnail path; each card's name goes
			// into the request.
			api = new Retrofit.Builder()
					.baseUrl(ConstantClass.endPoints + ConstantClass.card_thumb_image_url)
					.addConverterFactory(GsonConverterFactory.create())
					.build()
					.create(RestServices.class);
		}
		api.getImageThumbnail(name).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Response<ResponseBody> response) {
				// The name is dropped first, so whatever happens next, a later getView can ask
				// again.
				loading.remove(name);
				RequestParameter requestParameter = new RequestParameter();
				// Records the request URL and status code so an error report can name them.
				requestParameter.SetRequestParameter(response.raw().request().url().toString(), response.code());
				try {
					// On a non-success answer nothing is written, so the cell keeps its loading
					// icon until a later getView starts a new fetch.
					if (!response.isSuccess()) {
						utilityClass.SendErrorMail(ConstantClass.GET_IP, response.message(), "SubCategoryAdapter getImageThumbnail onResponse", requestParameter);
						return;
					}
					FileOutputStream out = new FileOutputStream(new File(utilityClass.getThmbnailPath(), name));
					out.write(response.body().bytes());
					out.close();
					// Redraws the grid; getView then decodes the file just written.
					notifyDataSetChanged();
				} catch (Exception e) {
					// Any failure reading the body or writing the file is reported the same way as
					// a bad answer.
					utilityClass.SendErrorMail(ConstantClass.GET_IP, e.toString(), "SubCategoryAdapter getImageThumbnail onResponse", requestParameter);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				// A network failure also clears the name, so the next getView for this card
				// retries.
				loading.remove(name);
				utilityClass.SendErrorMail(ConstantClass.GET_IP, t.toString(), "SubCategoryAdapter getImageThumbnail onFailure", new RequestParameter());
			}
		});
	}
}

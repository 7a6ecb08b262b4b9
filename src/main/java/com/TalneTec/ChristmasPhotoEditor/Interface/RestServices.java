/*
 * Retrofit interface in which each method issues a GET to a relative path supplied by the caller.
 * Two methods return the raw ResponseBody; the third returns a list of
 * ProductItemDisplayGetterSetter built by the configured converter.
 */
package com.TalneTec.ChristmasPhotoEditor.Interface;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RestServices {

    @GET("{ImagePath}")
    Call<ResponseBody> getImageThumbnail(@Path("ImagePath") String path);

    @GET("{ID}")
    Call<ArrayList<ProductItemDisplayGetterSetter>> getCardSubCategory(@Path("ID") String path);

    @GET("{ImagePath}")
    Call<ResponseBody> getUniqeImage(@Path("ImagePath") String path);
}

/*
 * Keeps one shared, lazily created object of editor state for the whole process. It holds on/off
 * flags for each editing tool, the chosen emoji and line drawables, pager image entries keyed by
 * category ID and position, product lists per category ID, and the category list.
 */
package com.TalneTec.ChristmasPhotoEditor.UtilClass;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.TalneTec.ChristmasPhotoEditor.GetterSetter.CategoryDisplayGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.PagerImageGetterSetter;
import com.TalneTec.ChristmasPhotoEditor.GetterSetter.ProductItemDisplayGetterSetter;

import java.util.ArrayList;
import java.util.HashMap;

public class Singleton {

	/**
	 * checkData starts true. ckeckImage and checkAdBool are never set by the constructor, so they
	 * stay null until their setters run, and unboxing isCheckAdBool() before setCheckAdBool is
	 * called throws NullPointerException.
	 */
	Boolean checkData = true;
	Boolean ckeckImage;
	Boolean checkAdBool;
	Boolean isGallery;
	Boolean isCamera;
	Boolean ic_emoji;
	Boolean ic_text;
	Boolean ic_sticer;
	Boolean is_blur;
	Boolean is_tint;
	Boolean ic_save;
	Boolean ic_select_image;
	private static Singleton mInstance = null;
	/**
	 * setImgSaveTemp keeps at most one entry per catid and position pair, so the lookups below
	 * find at most one match each.
	 */
	private ArrayList<PagerImageGetterSetter> pagerImageGetterSetters = new ArrayList<>();
	private ArrayList<String> ImageList = new ArrayList<>();
	/**
	 * Filled by setProductList, which replaces any earlier list stored under the same category ID.
	 */
	private HashMap<Integer,ArrayList<ProductItemDisplayGetterSetter>> HMProductList	= new HashMap<>();
	private ArrayList<ProductItemDisplayGetterSetter> ProductList	= new ArrayList<>();
	private ArrayList<CategoryDisplayGetterSetter> CategoryDisplayList	= new ArrayList<>();
	Boolean ic_Draw_line;
	int emojiValue = -1;
	Drawable emojiDrawable = null;
	Drawable lineDrawable= null;
	String deleteImage = "abc.png";

	/**
	 * The first call creates the instance and every later call returns the same one. Because the
	 * constructor is public, code that calls new Singleton() directly gets separate, unshared
	 * state.
	 */
	public static Singleton GetInstance(){
		if (mInstance == null) {
			mInstance = new Singleton();
		}

		return mInstance;
	}
	/**
	 * Returns true when no entry matches. For example, with one stored entry (catid 2, position 0,
	 * not selected), isCkeckImage(2, 0) gives false and isCkeckImage(2, 1) gives true.
	 */
	public Boolean isCkeckImage(int catid, int position){
		Boolean ck = true;

		for(int iLoop = 0; iLoop < pagerImageGetterSetters.size(); iLoop++){
			if(pagerImageGetterSetters.get(iLoop).getCatID()==catid && pagerImageGetterSetters.get(iLoop).getPosition()==position){
				ck = pagerImageGetterSetters.get(iLoop).isSelected();
			}
		}
		return ck;
	}
	public Singleton() {
		// The chained assignment sets all ten tool flags to false.
		isGallery = isCamera = ic_emoji = ic_text = ic_sticer = is_blur = is_tint = ic_save = ic_select_image = ic_Draw_line = false;


	}
	public Boolean getCheckData() {
		return checkData;
	}
	public void setCheckData(Boolean checkData) {
		this.checkData = checkData;

	}
	public void setCkeckImage(Boolean ckeckImage) {
		this.ckeckImage = ckeckImage;

	}
	public Boolean isCheckAdBool() {
		return checkAdBool;
	}
	public void setCheckAdBool(Boolean checkAdBool) {
		this.checkAdBool = checkAdBool;
	}
	public String getDeleteImage() {
		return deleteImage;
	}
	public void setDeleteImage(String deleteImage) {
		this.deleteImage = deleteImage;
	}

	public Boolean getIsCamera() {
		return isCamera;
	}
	public void setIsCamera(Boolean isCamera) {
		this.isCamera = isCamera;
	}

	public Boolean getIsGallery() {
		return isGallery;
	}
	public void setIsGallery(Boolean isGallery) {
		this.isGallery = isGallery;
	}
	public Boolean getIc_emoji() {
		return ic_emoji;
	}
	public void setIc_emoji(Boolean ic_emoji) {
		this.ic_emoji = ic_emoji;
	}

	public Boolean getIc_text() {
		return ic_text;
	}
	public void setIc_text(Boolean ic_text) {
		this.ic_text = ic_text;
	}
	public Boolean getIc_sticer() {
		return ic_sticer;
	}
	public void setIc_sticer(Boolean ic_sticer) {
		this.ic_sticer = ic_sticer;
	}
	public void setIs_blur(Boolean is_blur) {
		this.is_blur = is_blur;
	}
	public Boolean getIs_blur() {
		return is_blur;
	}

	public void setIc_Draw_line(Boolean ic_Draw_line) {
		this.ic_Draw_line= ic_Draw_line;
	}
	public Boolean getIc_Draw_line() {
		return ic_Draw_line;
	}

	public void setIs_tint(Boolean is_tint) {
		this.is_tint = is_tint;
	}
	public Boolean getIs_Tint() {
		return is_tint;
	}

	public Boolean getIc_save() {
		return ic_save;
	}
	public void setIc_save(Boolean ic_save) {
		this.ic_save = ic_save;
	}

	public Boolean getIc_select_image() {
		return ic_select_image;
	}
	public void setIc_select_image(Boolean ic_select_image) {
		this.ic_select_image = ic_select_image;
	}

	public ImageView getImgSaveTemp(int catid, int position){
		// Starts from the first entry's image, so a call on an empty list throws
		// IndexOutOfBoundsException, and a catid and position with no entry falls back to the
		// image of entry 0.
		ImageView imgSaveTemp = pagerImageGetterSetters.get(0).getImg();

		for(int iLoop = 0; iLoop < pagerImageGetterSetters.size(); iLoop++){
			if(pagerImageGetterSetters.get(iLoop).getCatID()==catid && pagerImageGetterSetters.get(iLoop).getPosition()==position){
				imgSaveTemp = pagerImageGetterSetters.get(iLoop).getImg();
			}
		} 
		return imgSaveTemp;
	}
	/**
	 * Adds an entry only for a catid and position not stored yet; the first entry stays.
	 */
	public void setImgSaveTemp(int catid, ImageView imgSaveTemp, int position, Boolean setIsSelected){
		// For a pair already stored, any later call is ignored, including its new image and
		// selection value.
		for(PagerImageGetterSetter entry : pagerImageGetterSetters)
			if(entry.getCatID()==catid && entry.getPosition()==position) return;
		pagerImageGetterSetters.add(new PagerImageGetterSetter(imgSaveTemp, position, catid, setIsSelected));
	}
	/***************** Product List ********************/
	public ArrayList<ProductItemDisplayGetterSetter> getProductList() {
		return ProductList;
	}
	public void setProductList(ArrayList<ProductItemDisplayGetterSetter> ProductList) {
		// The map key comes from the first item's category ID, so an empty list throws
		// IndexOutOfBoundsException. The same list object becomes both the map value and the
		// current ProductList.
		this.HMProductList.put(ProductList.get(0).getCatID(), ProductList);
		this.ProductList = ProductList;
	}
	
	public HashMap<Integer, ArrayList<ProductItemDisplayGetterSetter>> getHMProductList() {
		return HMProductList;
	}
	public void setHMProductList(HashMap<Integer, ArrayList<ProductItemDisplayGetterSetter>> HMProductList) {
		// Replaces the whole map but leaves ProductList as it was.
		this.HMProductList = HMProductList;
	}
	/********************************************************/	
	public int getEmojiValue() {
		return emojiValue;
	}
	public void setEmojiValue(int emojiValue) {
		this.emojiValue = emojiValue;
	}
	public Drawable getEmojiDrawable() {
		return emojiDrawable;
	}
	public void setEmojiDrawable(Drawable emojiDrawable) {
		this.emojiDrawable = emojiDrawable;
	}
	public Drawable getlineDrawable() {
		return lineDrawable;
	}
	public void setlineDrawable(Drawable lineDrawable) {
		this.lineDrawable = lineDrawable;
	}
	/***************** Category List ********************/
	public ArrayList<CategoryDisplayGetterSetter> getCategoryDisplayList() {
		return CategoryDisplayList;
	}
	public void setCategoryDisplayList(ArrayList<CategoryDisplayGetterSetter> categoryDisplayList) {
		this.CategoryDisplayList = categoryDisplayList;
	}

	public ArrayList<String> getImageList() {
		return ImageList;
	}
	public void setImageList(ArrayList<String> imageList) {
		ImageList = imageList;
	}

}

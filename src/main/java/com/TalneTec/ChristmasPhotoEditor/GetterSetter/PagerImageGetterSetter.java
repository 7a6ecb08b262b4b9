package com.TalneTec.ChristmasPhotoEditor.GetterSetter;

import android.widget.ImageView;

/**
 * Holds an ImageView with its pager position, category id and whether it is selected.
 */
public class PagerImageGetterSetter {

    private ImageView img;
    private int position;
    private int catID;
    /**
     * Boxed Boolean: it is null after the no-arg constructor, and unboxing the result of
     * isSelected() would then throw.
     */
    private Boolean selected;

    public PagerImageGetterSetter() {
        super();
    }

    public PagerImageGetterSetter(ImageView img, int position, int catID, Boolean selected) {
        this.img = img;
        this.position = position;
        this.catID = catID;
        this.selected = selected;
    }

    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public ImageView getImg() {
        return img;
    }

    public void setImg(ImageView img) {
        this.img = img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}

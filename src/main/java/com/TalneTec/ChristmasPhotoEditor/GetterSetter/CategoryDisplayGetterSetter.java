/*
 * Plain data holder for a category row: an integer ID, an image name and a category name, each
 * with a getter and setter that do no checks.
 */
package com.TalneTec.ChristmasPhotoEditor.GetterSetter;

public class CategoryDisplayGetterSetter {

    int ID;
    String Image_Name;
    String Category;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getImage_Name() {
        return Image_Name;
    }

    public void setImage_Name(String image_Name) {
        Image_Name = image_Name;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }
}

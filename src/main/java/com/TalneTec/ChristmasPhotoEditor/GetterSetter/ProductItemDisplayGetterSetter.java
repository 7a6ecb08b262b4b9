/*
 * Plain data holder for one product item: its ID, the category ID it belongs to, an image name,
 * and save and share counts, all with unchecked getters and setters.
 * RestServices.getCardSubCategory returns lists of these objects.
 */
package com.TalneTec.ChristmasPhotoEditor.GetterSetter;

public class ProductItemDisplayGetterSetter {
    int ID;
    int CatID;
    String Image_Name;
    int SaveCount;
    int ShareCount;


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCatID() {
        return CatID;
    }

    public void setCatID(int catID) {
        CatID = catID;
    }

    public String getImage_Name() {
        return Image_Name;
    }

    public void setImage_Name(String image_Name) {
        Image_Name = image_Name;
    }

    public int getSaveCount() {
        return SaveCount;
    }

    public void setSaveCount(int saveCount) {
        SaveCount = saveCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }
}

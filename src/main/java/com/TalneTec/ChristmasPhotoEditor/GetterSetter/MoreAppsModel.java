/*
 * Plain data holder for one promoted app, with every field a string. Notification_receiver reads
 * the name, package, icon file name and description of a randomly picked entry to build its advert
 * notification.
 */
package com.TalneTec.ChristmasPhotoEditor.GetterSetter;

public class MoreAppsModel {

    private String assignAppID;
    private String assignAppPriorityID;
    private String assignAppName;
    private String assignAppPackage;
    private String assignAppLink;
    private String assignAppIcon;
    private String assignAppDescription;
    private String mainAppPackage;
    private String entryDate;

    /**
     * Fills the five fields that the notification code reads; priority id, link, main app package
     * and entry date are left null.
     */
    public MoreAppsModel(String assignAppID, String assignAppName, String assignAppPackage, String assignAppIcon, String assignAppDescription) {
        this.assignAppID = assignAppID;
        this.assignAppName = assignAppName;
        this.assignAppPackage = assignAppPackage;
        this.assignAppIcon = assignAppIcon;
        this.assignAppDescription = assignAppDescription;
    }


    /**
     * Leaves every field null; the setters below can then fill the same five fields as the other
     * constructor.
     */
    public MoreAppsModel() {
    }

    public void setAssignAppID(String assignAppID) {
        this.assignAppID = assignAppID;
    }

    public void setAssignAppName(String assignAppName) {
        this.assignAppName = assignAppName;
    }

    public void setAssignAppPackage(String assignAppPackage) {
        this.assignAppPackage = assignAppPackage;
    }

    public void setAssignAppIcon(String assignAppIcon) {
        this.assignAppIcon = assignAppIcon;
    }

    public void setAssignAppDescription(String assignAppDescription) {
        this.assignAppDescription = assignAppDescription;
    }

    public String getAssignAppID() {
        return assignAppID;
    }

    /**
     * Nothing in this class assigns priority id, link, main app package or entry date. These four
     * getters therefore return null unless the fields are set by other means.
     */
    public String getAssignAppPriorityID() {
        return assignAppPriorityID;
    }

    public String getAssignAppName() {
        return assignAppName;
    }

    public String getAssignAppPackage() {
        return assignAppPackage;
    }

    public String getAssignAppLink() {
        return assignAppLink;
    }

    public String getAssignAppIcon() {
        return assignAppIcon;
    }

    public String getAssignAppDescription() {
        return assignAppDescription;
    }

    public String getMainAppPackage() {
        return mainAppPackage;
    }

    public String getEntryDate() {
        return entryDate;
    }
}

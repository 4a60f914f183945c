/*
 * Title and drawable resource id for one list row; only the title can change after construction.
 */
package com.jalvinor.happyheadline.modle;

public class ImgTextModle {
    private String title;
    private int icon;

    public ImgTextModle(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }
}

/*
 * Setting row whose content is shown after its title; its icon is always 0.
 */
package com.jalvinor.happyheadline.modle;

public class SettingBean extends ImgTextModle {
    private String content;

    public SettingBean(String title, String content) {
        super(title, 0);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Binds setting rows into the image-text layout as the single text "title：content", leaving the
 * icon untouched; for example, 手机号 with 13800000001 shows 手机号：13800000001.
 */
package com.jalvinor.happyheadline.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvinor.happyheadline.modle.SettingBean;
import com.xysd.qipai.R;

public class SettingAdapter extends BaseQuickAdapter<SettingBean> {
    public SettingAdapter() {
        super(R.layout.item_image_text);
    }

    @Override
    protected void convert(View itemView, SettingBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle() + "：" + item.getContent());
    }
}

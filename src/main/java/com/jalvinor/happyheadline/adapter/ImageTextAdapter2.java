/*
 * Binds each title-and-icon item into the shared image-text row layout, setting the title text and
 * loading the icon from its drawable resource id; rows carry no view types of their own.
 */
package com.jalvinor.happyheadline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvinor.happyheadline.modle.ImgTextModle;
import com.xysd.qipai.R;

public class ImageTextAdapter2 extends BaseQuickAdapter<ImgTextModle> {
    public ImageTextAdapter2() {
        super(R.layout.item_image_text);
    }

    @Override
    protected void convert(View itemView, ImgTextModle item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((ImageView) itemView.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
    }
}

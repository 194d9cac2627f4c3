/*
 * Holds the image view and delete button of one publish-grid cell, kept as that cell view's tag.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.Button;
import android.widget.ImageView;

public final class GridViewHolder {
    public ImageView imageView;
    public Button deleteButton;

    public GridViewHolder(PublishGridAdapter adapter) {
    }
}

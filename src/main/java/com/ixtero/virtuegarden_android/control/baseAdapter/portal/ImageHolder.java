/*
 * Holds a row whose whole item view is an ImageView; the constructor casts it, so any other view
 * throws ClassCastException.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.portal;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}

/*
 * Feeds a Gallery from an array of drawable resource IDs: one image per entry, in array order,
 * with the position itself used as the item ID.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter that shows each drawable of the given array, in that order: the frames gallery
 * and the texture gallery of the text dialog.
 */
public class FrameAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed, not copied; getCount and getView read it on every call.
     */
    private int[] imageIds;

    public FrameAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource ID boxed as an Integer; a position outside the array throws.
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is never reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageIds[position]);
        // as high as the gallery, as wide as the image's shape
        imageView.setLayoutParams(new Gallery.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        return imageView;
    }
}

/*
 * Plain holder for a sticker's grid position and asset path; the package-private fields are read
 * directly and have setters only.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

/**
 * One image of the sticker grid: its position in the grid and its asset path.
 */
public class StickerItem {
    int position;
    String path;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

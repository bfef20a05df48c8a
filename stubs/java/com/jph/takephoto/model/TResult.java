/*
 * Stand-in for the take-photo library's TResult (com.jph.takephoto, not served by a registry):
 * the pictures a pick or capture handed back (none when it failed).
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public ArrayList<TImage> getImages() {
        return images;
    }
}

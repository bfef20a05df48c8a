/*
 * Stand-in for the take-photo library's TImage (com.jph.takephoto, not served by a registry): one
 * picture handed back, by the path of its file.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

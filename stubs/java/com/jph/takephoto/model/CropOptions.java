/*
 * Stand-in for the take-photo library's CropOptions (com.jph.takephoto, not served by a
 * registry): the size in pixels of the cropped picture. The crop is always made by this
 * library's own code (TakePhoto: the centre of the picture in the output's proportions); there
 * is no outside crop app to hand it to, so setWithOwnCrop has no other choice to make.
 */
package com.jph.takephoto.model;

public class CropOptions {
    private final int outputX;
    private final int outputY;

    private CropOptions(Builder builder) {
        outputX = builder.outputX;
        outputY = builder.outputY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private int outputX;
        private int outputY;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}

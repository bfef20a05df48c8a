/*
 * Holds a display name, an int image id and an int type. The only constructor sets all three, and
 * the setters can change them afterwards.
 */
package com.velteza.helpmehelpyou.bean;

public class PayInfo {

    private String name;
    private int mImageID;
    private int type;

    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied.
     */
    public PayInfo(String name, int mImageID, int type) {
        this.name = name;
        this.mImageID = mImageID;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getmImageID() {
        return mImageID;
    }

    public void setmImageID(int mImageID) {
        this.mImageID = mImageID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.velteza.helpmehelpyou.bean;

/**
 * The saved quick-release form of one urgent kind, used to fill the form again.
 */
public class Emergency {
    private String id;
    private String reward;
    private String description;
    private String imageurlone;
    private String imageurltwo;
    private String imageurlthree;

    public String getId() {
        return id;
    }

    public String getReward() {
        return reward;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurlone() {
        return imageurlone;
    }

    public String getImageurltwo() {
        return imageurltwo;
    }

    public String getImageurlthree() {
        return imageurlthree;
    }
}

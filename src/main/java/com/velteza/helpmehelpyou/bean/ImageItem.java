/*
 * Public mutable fields describe one image: its path, key, edit flag, compressed file and source
 * marker.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.File;

public class ImageItem {

    public static int FROM_LOCAL = 0;
    public static int FROM_NET = 1;

    public boolean isEdited = false;

    public String path;          //图片的路径
    public String key;
    public int from;             //标识从什么地方获取的图片，本地/网络
    public File compressdFile;

}

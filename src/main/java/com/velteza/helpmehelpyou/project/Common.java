/*
 * Static lookups that turn numeric codes into display labels, plus an image preview launcher built
 * on ImagePreview. The three label methods are independent switches that differ in their fallback:
 * unknown classify codes give an empty string, while unknown category and order-status codes give
 * the same catch-all label.
 */
package com.velteza.helpmehelpyou.project;

import android.content.Context;

import cc.shinichi.library.ImagePreview;

public class Common {

    public static String showClassifyView(int key){
        // Codes 1 to 10 map to labels. Any other key, including 0 or a negative number, keeps the
        // empty string, so key 11 returns "".
        String value = "";
        switch (key){
            case 1:
                value = "小孩被抢";
                break;
            case 2:
                value = "物品失抢";
                break;
            case 3:
                value = "老少走失";
                break;
            case 4:
                value = "晕倒救治";
                break;
            case 5:
                value = "中止暴力";
                break;
            case 6:
                value = "书物传用";
                break;
            case 7:
                value = "见面再说";
                break;
            case 8:
                value = "帮你一会";
                break;
            case 9:
                value = "停车车位";
                break;
            case 10:
                value = "专长常发";
                break;
            default:
                break;
        }
        return value;
    }
    public static String showVategoryView(int key){
        // Codes 1 to 10 map to labels and every other key falls to the default label, so this
        // method never returns an empty string.
        String value = "";
        switch (key){
            case 1:
                value = "买售";
                break;
            case 2:
                value = "用餐";
                break;
            case 3:
                value = "住宿";
                break;
            case 4:
                value = "搭车";
                break;
            case 5:
                value = "工作";
                break;
            case 6:
                value = "搬运";
                break;
            case 7:
                value = "办理";
                break;
            case 8:
                value = "玩赏";
                break;
            case 9:
                value = "学习";
                break;
            case 10:
                value = "照看";
                break;
            default:
                value = "其它";
                break;

        }
        return value;
    }

    /**
     * 图片帮助预览
     * @param context 上下文
     * @param urlImgs 图片地址
     * @param postion 当前点击位置
     */
    public static void showImage(Context context, String urlImgs, int postion)
    {
        // The builder calls configure the shared ImagePreview instance with one URL string and
        // postion as the starting index, and start() opens the preview.
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(postion)//点击的图片下标
                .setImage(urlImgs)
                .start();
    }
    //订单状态
    public static String showTradingView(int key) {

        // Codes 0 and 1 keep the empty string, 2 to 11 map to status labels, and any other code
        // gives the catch-all label, so key 1 returns "" but key 12 does not.
        String value = "";
        switch (key){
            case 0:
                break;
            case 1:
                break;

            case 2:
                value = "已申请";
                break;
            case 3:
                value = "已取消";
                break;
            case 4:
                value = "已达成约单";
                break;
            case 5:
                value = "接单人取消申请中";
                break;
            case 6://发单人取消申请中
                value = "发单人取消申请中";
                break;
            case 7://7、被服务方确定已完成
                value = "被服务方已完成";
                break;
            case 8:
                value = "服务方已完成";
                break;
            case 9:
                value = "已评价";
                break;
            case 10:
                value = "已拒绝";
                break;
            case 11:
                value = "已删除";
                break;
            default:
                value = "其它";
                break;
        }
        return value;
    }

}

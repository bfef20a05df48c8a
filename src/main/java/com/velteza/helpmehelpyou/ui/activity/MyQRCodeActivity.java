package com.velteza.helpmehelpyou.ui.activity;

/**
 * 我的二维码（个人信息页的二维码名片）：就是 ScanActivity 的页面——加邻居码、付款码和扫一扫，
 * 二维码由 CodeUtils 按当前用户生成。ButterKnife 找不到本类的绑定时用 ScanActivity_ViewBinding。
 */
public class MyQRCodeActivity extends ScanActivity {
}

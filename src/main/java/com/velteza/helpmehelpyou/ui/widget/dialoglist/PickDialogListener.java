package com.velteza.helpmehelpyou.ui.widget.dialoglist;

/**
 * What a PickDialog reports. A tap on a row gives both: onListItemClick with the shown text and
 * onItemClick with the value at that position (the second list of initListViewData).
 */
public interface PickDialogListener {

    void onItemClick(int position, String item);

    void onListItemClick(int position, String item);

    void onCancel();
}

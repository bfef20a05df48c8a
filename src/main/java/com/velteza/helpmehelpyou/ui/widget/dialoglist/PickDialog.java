/*
 * Builds its whole view in the constructor, so it can be shown before any data exists. The
 * ArrayAdapter is bound to the items list itself; initListViewData refills that list in place and
 * then calls notifyDataSetChanged. items holds the shown texts and values holds what is handed
 * back, matched by position. Both a row tap and the cancel view close the dialog before the
 * listener is called.
 */
package com.velteza.helpmehelpyou.ui.widget.dialoglist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;

import java.util.ArrayList;

/**
 * 列表选择对话框. It is shown first and filled later with initListViewData (shown texts and the
 * values at the same positions) or initListViewDataYears (the texts are the values). A tap reports
 * to the listener and closes it; 取消 reports onCancel.
 */
public class PickDialog extends Dialog {
    private final PickDialogListener listener;
    private final ArrayAdapter<String> adapter;
    /**
     * The adapter shows this very list, so it is always cleared and refilled, never replaced.
     */
    private final ArrayList<String> items = new ArrayList<>();
    private final ArrayList<String> values = new ArrayList<>();

    public PickDialog(Context context, String title, final PickDialogListener listener) {
        super(context, R.style.CommomDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_pick);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        // Each row inflates dialog_pick_item and puts its string into the pick_item TextView.
        adapter = new ArrayAdapter<>(context, R.layout.dialog_pick_item, R.id.pick_item, items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    // onListItemClick always comes before onItemClick for the same tap.
                    listener.onListItemClick(position, items.get(position));
                    listener.onItemClick(position, values.get(position));
                }
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * values needs an entry at every position that items has, since a tap reads both lists at the
     * same index. Both lists are copied, so later changes to the arguments do not show in the
     * dialog.
     */
    public void initListViewData(ArrayList<String> items, ArrayList<String> values) {
        this.items.clear();
        this.items.addAll(items);
        this.values.clear();
        this.values.addAll(values);
        adapter.notifyDataSetChanged();
    }

    public void initListViewDataYears(ArrayList<String> years) {
        // The same list serves as both texts and values, so each tap reports the same string
        // twice.
        initListViewData(years, years);
    }
}

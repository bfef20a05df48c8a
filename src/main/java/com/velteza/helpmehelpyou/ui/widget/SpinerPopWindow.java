/*
 * Wraps a ListView in a PopupWindow whose inner adapter reads directly from the list given to the
 * constructor. The item listener receives the ListView position, which indexes that same list.
 * With focus, outside touch and a background drawable set, a touch outside the window or the back
 * key closes it.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;

import java.util.List;

/**
 * 下拉选择弹窗：shows the items (their toString) in a list under the anchor; a tap goes to the
 * given item listener, which dismisses the window. The caller sets the width before showing.
 */
public class SpinerPopWindow<T> extends PopupWindow {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the rows read the caller's list directly.
     */
    private List<T> list;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.list = list;
        View view = inflater.inflate(R.layout.pop_spiner_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable; the window's look comes from pop_spiner_window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(clickListener);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; only a missing row is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_spiner_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            // String.valueOf shows each item's toString, and shows "null" for a null entry.
            textView.setText(String.valueOf(getItem(position)));
            return convertView;
        }
    }
}

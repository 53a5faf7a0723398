/*
 * Supplies device list rows as the standard simple_list_item_1 text view with one fixed text
 * color; the constructor ignores its printer and deviceInfo arguments.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class DeviceListAdapter extends ArrayAdapter {
    DeviceListAdapter(NGXPOSPrinter printer, Context context, int deviceInfo) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast holds because simple_list_item_1 is a single TextView.
        TextView text = (TextView) view;
        text.setTextColor(Color.parseColor("#0084c1"));

        return view;
    }
}

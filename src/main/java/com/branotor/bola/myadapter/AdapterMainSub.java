/*
 * Builds a simple list menu from a list of strings, giving each row a list_main_sub_menu layout
 * that shows one entry's text.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branotor.bola.R;

import java.util.ArrayList;

public class AdapterMainSub extends ArrayAdapter<String> {
    private final Activity context;
    private final ArrayList<String> itemname;
    public AdapterMainSub(Activity context, ArrayList<String> itemname) {
        super(context, R.layout.list_main_sub_menu, itemname);
        this.context=context;
        this.itemname=itemname;
    }
    /**
     * Inflates a fresh row on each call and puts the string at that position into
     * list_vertical_item.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView =  inflater.inflate(R.layout.list_main_sub_menu, null,true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.list_vertical_item);
        txtTitle.setText(itemname.get(position));
        return rowView;
    }
}

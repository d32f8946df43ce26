// Stand-in for MultiSpinner (not served): a text field that opens a multi-choice list and reports the choices.
package com.thomashaertel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import java.util.Arrays;

public class MultiSpinner extends TextView implements View.OnClickListener {
    public interface MultiSpinnerListener { void onItemsSelected(boolean[] selected); }

    private ArrayAdapter<String> adapter;
    private boolean all;
    private boolean[] sel;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context c) { this(c, null); }

    public MultiSpinner(Context c, AttributeSet a) { super(c, a); setOnClickListener(this); }

    public void setAdapter(ArrayAdapter<String> adapter, boolean selectAll, MultiSpinnerListener listener) {
        this.adapter = adapter;
        all = selectAll;
        sel = null;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) return;
        int n = adapter.getCount();
        if (sel == null || sel.length != n) { sel = new boolean[n]; Arrays.fill(sel, all); }
        final boolean[] s = sel.clone();
        String[] items = new String[n];
        for (int i = 0; i < n; i++) items[i] = adapter.getItem(i);
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, s, (d, i, on) -> s[i] = on)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    sel = s;
                    StringBuilder t = new StringBuilder();
                    for (int i = 0; i < n; i++) if (s[i]) t.append(t.length() > 0 ? ", " : "").append(items[i]);
                    setText(t);
                    if (listener != null) listener.onItemsSelected(s.clone());
                }).show();
    }
}

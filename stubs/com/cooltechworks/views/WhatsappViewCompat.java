// Stand-in for WhatsappViewCompat (not served): shows *bold*, _italic_ and ~strike~ markup in a TextView.
package com.cooltechworks.views;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhatsappViewCompat {
    private static final Pattern MARK = Pattern.compile("(?<![\\w*_~])([*_~])(\\S(?:.*?\\S)?)\\1(?!\\w)");

    public static void applyFormatting(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            boolean busy;

            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (busy) return;
                busy = true;
                Matcher m;
                while ((m = MARK.matcher(s)).find()) {
                    int a = m.start(), b = m.end();
                    char k = s.charAt(a);
                    s.setSpan(k == '*' ? new StyleSpan(Typeface.BOLD) : k == '_' ? new StyleSpan(Typeface.ITALIC)
                            : new StrikethroughSpan(), a + 1, b - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.delete(b - 1, b);
                    s.delete(a, a + 1);
                }
                busy = false;
            }
        });
        if (tv.length() > 0) tv.setText(tv.getText());
    }
}

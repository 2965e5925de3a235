// Stand-in for the youyi view library's title bar: back word, title and menu word in a row.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String hint = attrs == null ? null : attrs.getAttributeValue(NS, "hint");
        addItem(attrs == null ? null : attrs.getAttributeValue(NS, "contentDescription"), 0, 0);
        addItem(attrs == null ? null : attrs.getAttributeValue(NS, "text"), 1, 1);
        addItem(hint, 0, 2).setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    private TextView addItem(String text, float weight, final int which) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setOnClickListener(v -> {
            if (mListener == null) return;
            if (which == 0) mListener.onBackClick(v);
            else if (which == 1) mListener.onTitleClick(v);
            else mListener.onMenuClick(v);
        });
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}

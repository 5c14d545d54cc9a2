package com.torritra.helper.recycler_expandable_text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines with a "more" toggle, or all lines with a "less" toggle.
 * Short texts show no toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnStateChangeListener {
        void onStateChanged(boolean shrink);
    }

    private static final int SHRINK_LINES = 3;
    private static final int LONG_TEXT_LENGTH = 120;

    private final TextView textView;
    private final TextView toggleView;
    private boolean shrink = true;
    private OnStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        update();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        update();
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
        update();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        shrink = !shrink;
        update();
        if (listener != null) {
            listener.onStateChanged(shrink);
        }
    }

    private void update() {
        boolean isLong = textView.getText().length() > LONG_TEXT_LENGTH;
        boolean cut = isLong && shrink;
        textView.setMaxLines(cut ? SHRINK_LINES : Integer.MAX_VALUE);
        textView.setEllipsize(cut ? TextUtils.TruncateAt.END : null);
        toggleView.setText(shrink ? "more" : "less");
        toggleView.setVisibility(isLong ? VISIBLE : GONE);
    }
}

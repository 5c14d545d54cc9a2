/*
 * Builds a vertical layout in code: the text, then a toggle below it. Each measure pass first
 * measures the full text; if it runs past three lines, it clamps the text, shows the toggle and
 * measures again so the height matches. A click on the toggle flips the state, asks for layout and
 * tells the listener the new state. The view starts collapsed.
 */
package com.torritra.helper.recycler_expandable_text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that, when it takes more than a few lines, shows its first lines with a "more" toggle,
 * or all lines with a "less" toggle. Shorter texts show no toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnStateChangeListener {
        void onStateChanged(boolean shrink);
    }

    private static final int SHRINK_LINES = 3;

    private final TextView textView;
    private final TextView toggleView;
    /**
     * True means collapsed. setText does not reset it, so a caller that gives this view a new text
     * must set the state itself.
     */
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
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        requestLayout();
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
        requestLayout();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        setShrink(!shrink);
        if (listener != null) {
            // The listener gets the state after the flip: true when the text is now collapsed.
            listener.onStateChanged(shrink);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The whole text is measured first; only a text longer than SHRINK_LINES gets the toggle.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        toggleView.setVisibility(GONE);
        // This first pass lays the text out at the given width, so getLineCount reports the real
        // number of lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A five-line text that is collapsed shows three lines ending in an ellipsis, plus "more";
        // a text of exactly three lines shows no toggle.
        if (textView.getLineCount() > SHRINK_LINES) {
            textView.setMaxLines(shrink ? SHRINK_LINES : Integer.MAX_VALUE);
            textView.setEllipsize(shrink ? TextUtils.TruncateAt.END : null);
            toggleView.setText(shrink ? "more" : "less");
            toggleView.setVisibility(VISIBLE);
            // Measures again because the line limit and the toggle change the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

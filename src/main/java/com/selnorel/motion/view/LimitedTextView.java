package com.selnorel.motion.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class LimitedTextView extends AppCompatTextView {
    //最大长度
    private int maxLength = 6;

    public LimitedTextView(Context context) {
        super(context);
        init();
    }

    public LimitedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The filter leaves room for the "..." that setText appends.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength + 3)});
        // The superclass constructor set its text before maxLength was initialised; it is cut now.
        setText(getText());
        setEllipsize(TextUtils.TruncateAt.END);  // 设置文本溢出时显示省略号
        setMaxLines(1); // 限制最多只显示一行
    }

    /**
     * 设置最大长度
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength + 3)});
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence newText;
        // Text longer than maxLength is cut and given "...". With 6, "abcdefgh" is passed on as
        // "abcdef...". Null or shorter text passes unchanged, as does the text the superclass
        // constructor sets before maxLength is initialised (init sets it again).
        if (text != null && maxLength > 0 && text.length() > maxLength) {
            // 如果超过最大长度，截断并添加省略号
            newText = text.subSequence(0, maxLength) + "...";
        } else {
            newText = text;
        }
        // 调用父类的setText方法，确保文本被正确设置
        super.setText(newText, type);
    }
}

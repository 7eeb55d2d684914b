/*
 * Builds one spannable text and shows it. Each tag is padded with a space on both sides, drawn in
 * the color_text_3 colour over a faint background of the same colour, and followed by one unstyled
 * space. The content comes after all the tags.
 */
package com.lanrolix.li.tz.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanrolix.li.tz.R;

import java.util.List;

/**
 * 先显示若干带底色的标签，再显示正文
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiTagAndContent(List<String> tags, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color = ContextCompat.getColor(getContext(), R.color.color_text_3);
        for (String tag : tags) {
            int start = builder.length();
            builder.append(' ').append(tag).append(' ');
            // Masking with 0x1FFFFFFF clears the top three bits of the alpha byte, so the
            // background alpha is at most 31 of 255 while the RGB stays the same; an opaque
            // 0xFF336699 becomes 0x1F336699.
            builder.setSpan(new BackgroundColorSpan(color & 0x1FFFFFFF), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This space is appended after the spans are set, so it separates neighbouring tags
            // without a background. The spans are exclusive at both ends, so text appended later
            // never takes on their colours.
            builder.append(' ');
        }
        setText(builder.append(content));
    }
}

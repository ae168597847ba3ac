package com.tordanor.gullystar.customview.socialView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view that shows a video's description.
 */
public class SocialTextView extends AppCompatTextView {

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

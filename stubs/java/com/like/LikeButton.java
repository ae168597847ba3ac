package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * STAND-IN for the like button library's view (not served): the view class the feed page's
 * layout names.
 */
public class LikeButton extends ImageView {

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

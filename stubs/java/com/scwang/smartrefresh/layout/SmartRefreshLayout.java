package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * STAND-IN for the 1.x package name of SmartRefreshLayout (not served): it hands on to the served
 * 2.x kernel, whose class has the same members. The 1.x library brought a default footer, without
 * which the kernel never loads more; this one shows a spinner.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    static {
        if (sFooterCreator == null) {
            setDefaultRefreshFooterCreator((context, layout) -> new LoadingFooter(context));
        }
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class LoadingFooter extends SimpleComponent implements RefreshFooter {

        LoadingFooter(Context context) {
            super(context, null, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(new ProgressBar(context), params);
        }
    }
}

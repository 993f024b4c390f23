/*
 * Gives a ConstraintLayout a height that follows its width at the fixed 375:50 ratio, so the bar
 * keeps its shape on any screen width, and leaves the rest of measuring to ConstraintLayout.
 */
package com.talvilin.android_webview_lib.WebView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 等比缩放顶部栏容器
 *
 * <p>设计稿基准：宽 375.0，高 50.0。
 * onMeasure 时根据实际宽度按比例计算高度：height = Math.round(width × 50 / 375)。
 */
public class MJSDK_WebViewNavTopLayout extends ConstraintLayout {

    /** 设计稿宽度基准 */
    private static final float _s_designWidth = 375.0f;

    /** 设计稿高度基准 */
    private static final float _s_designHeight = 50.0f;

    public MJSDK_WebViewNavTopLayout(Context _context) {
        super(_context);
    }

    public MJSDK_WebViewNavTopLayout(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public MJSDK_WebViewNavTopLayout(Context _context, AttributeSet _attrs, int _defStyleAttr) {
        super(_context, _attrs, _defStyleAttr);
    }

    @Override
    protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        int _width = MeasureSpec.getSize(_widthMeasureSpec);
        // A zero width, which an unspecified width spec may report, gives nothing to scale from,
        // so the parent's own height spec is passed through unchanged.
        if (_width > 0) {
            // Float math then rounding: width 1080 gives 1080 × 50 / 375 = 144, and width 1000
            // gives 133.33, which rounds to 133.
            int _calculatedHeight = Math.round(_width * _s_designHeight / _s_designWidth);
            // EXACTLY makes the children's constraints see this height whatever height the parent
            // asked for.
            int _newHeightSpec = MeasureSpec.makeMeasureSpec(_calculatedHeight, MeasureSpec.EXACTLY);
            super.onMeasure(_widthMeasureSpec, _newHeightSpec);
        } else {
            super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
        }
    }
}

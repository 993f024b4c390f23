/*
 * Sets up the top navigation bar from a style info object. It hides the bar when no nav bar is
 * wanted; otherwise it sets the title text and color and picks the background and close-button
 * images by drawable name. Each image choice runs the same fallback chain: the caller's key first,
 * then a built-in default name, then a fixed color or platform icon. Each name is looked up at run
 * time through the resource identifier lookup. Bad or missing inputs are logged and replaced
 * rather than thrown.
 */
package com.talvilin.android_webview_lib.WebView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

/**
 * 顶部导航样式处理器
 *
 * <p>功能：
 * <ul>
 *   <li>initNavView    - 根据 isNavBar、title、titleColor、topNavBgKey、topNavCloseBgKey 初始化顶部导航栏</li>
 *   <li>兜底逻辑：topNavBgKey/topNavCloseBgKey 对应的背景图不存在时，使用默认背景和默认关闭按钮</li>
 * </ul>
 */
public class MJSDK_WebViewNavTopStyleHandler {

    private static final String _s_tag = "MJSDK_WebViewNavTopStyleHandler";

    /** 默认顶部背景图 key（外部未传 topNavBgKey 或背景图不存在时使用） */
    private static final String _s_defaultTopNavBgKey = "w_top_bg";

    /** 默认关闭按钮背景图 key（外部未传 topNavCloseBgKey 或背景图不存在时使用） */
    private static final String _s_defaultTopNavCloseBgKey = "w_nav_cus_icon_close";

    /** 默认标题颜色（黑色） */
    private static final int _s_defaultTitleColor = Color.BLACK;

    /**
     * 初始化顶部导航栏
     *
     * @param _context        上下文，用于获取资源
     * @param _layoutNavTop   顶部导航容器
     * @param _txtTitle       标题文本控件
     * @param _imgBg          顶部背景图控件
     * @param _btnBack        关闭按钮控件
     * @param _styleInfo      样式信息对象
     */
    public static void initNavView(
            Context _context,
            ConstraintLayout _layoutNavTop,
            TextView _txtTitle,
            ImageView _imgBg,
            ImageButton _btnBack,
            MJSDK_WebViewStyleInfo _styleInfo) {

        // _styleInfo must be non-null. When the bar is off, the method returns before touching the
        // title or images, so those views keep whatever state they already had.
        if (!_styleInfo.isNavBar) {
            _layoutNavTop.setVisibility(View.GONE);
            return;
        }

        _layoutNavTop.setVisibility(View.VISIBLE);

        // 标题
        _txtTitle.setText(_styleInfo.title);

        // 标题颜色
        _applyTitleColor(_txtTitle, _styleInfo.titleColor);

        // 顶部背景图：外部指定且存在则使用，否则用默认 w_top_bg；全都不存在时白色底
        _applyNavBackground(_context, _layoutNavTop, _imgBg, _styleInfo.topNavBgKey);

        // 关闭按钮：外部指定且存在则使用，否则用默认 w_nav_cus_icon_close；全都不存在时兜底
        _applyCloseButtonBackground(_context, _btnBack, _styleInfo.topNavCloseBgKey);
    }

    // 应用标题颜色：解析失败时使用默认颜色
    private static void _applyTitleColor(TextView _txtTitle, String _titleColor) {
        int _parsedColor = _s_defaultTitleColor;

        // Empty or null keeps black without logging. A non-empty value that Color.parseColor
        // rejects, such as "#12", is logged and also falls back to black.
        if (!TextUtils.isEmpty(_titleColor)) {
            try {
                _parsedColor = Color.parseColor(_titleColor);
            } catch (Exception _e) {
                AppLog.e(_s_tag, "标题颜色解析失败，titleColor:" + _titleColor + " error:" + _e.getMessage());
            }
        }

        _txtTitle.setTextColor(_parsedColor);
    }

    // 应用导航背景：优先使用外部指定背景 -> 默认 w_top_bg -> 全都不存在时白色背景
    private static void _applyNavBackground(Context _context, ConstraintLayout _layoutNavTop, ImageView _imgBg, String _topNavBgKey) {
        // 0 means "not found", since getIdentifier returns 0 for an unknown name. The <= 0 tests
        // below rely on this.
        int _bgResId = 0;

        // 1. 尝试使用外部指定的背景图
        if (!TextUtils.isEmpty(_topNavBgKey)) {
            _bgResId = _getDrawableResIdByName(_context, _topNavBgKey);
            if (_bgResId <= 0) {
                AppLog.i(_s_tag, "外部导航栏背景图不存在，尝试默认背景图，bgKey:" + _topNavBgKey);
            }
        }

        // 2. 外部背景图不存在，使用默认 w_top_bg
        if (_bgResId <= 0) {
            // Reached both when no key was given and when the given key did not resolve. For
            // example, a missing "my_bg" falls through to the default name here.
            _bgResId = _getDrawableResIdByName(_context, _s_defaultTopNavBgKey);
        }

        if (_bgResId > 0) {
            // The container is painted white in both branches, so transparent parts of the image
            // show white.
            _layoutNavTop.setBackgroundColor(Color.WHITE);
            _imgBg.setBackgroundResource(_bgResId);
        } else {
            // 3. 全都不存在，背景图控件透明，容器白色背景
            _imgBg.setBackgroundColor(Color.TRANSPARENT);
            _layoutNavTop.setBackgroundColor(Color.WHITE);
            AppLog.i(_s_tag, "导航栏背景图和默认背景图都不存在，使用白色背景");
        }
    }

    // 应用关闭按钮背景：优先使用外部指定图 -> 默认 w_nav_cus_icon_close -> 系统关闭图标
    private static void _applyCloseButtonBackground(Context _context, ImageButton _btnBack, String _topNavCloseBgKey) {
        int _closeBgResId = 0;

        // 1. 尝试使用外部指定的关闭按钮背景图
        if (!TextUtils.isEmpty(_topNavCloseBgKey)) {
            _closeBgResId = _getDrawableResIdByName(_context, _topNavCloseBgKey);
            if (_closeBgResId <= 0) {
                AppLog.i(_s_tag, "外部关闭按钮背景图不存在，尝试默认关闭按钮图，closeBgKey:" + _topNavCloseBgKey);
            }
        }

        // 2. 外部关闭按钮背景图不存在，使用默认 w_nav_cus_icon_close
        if (_closeBgResId <= 0) {
            _closeBgResId = _getDrawableResIdByName(_context, _s_defaultTopNavCloseBgKey);
        }

        if (_closeBgResId > 0) {
            // The chosen image goes on the button's background, not on its image source.
            _btnBack.setBackgroundResource(_closeBgResId);
        } else {
            // The platform close icon is built into Android, so the button still gets an image
            // when neither drawable name resolves.
            _btnBack.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
            AppLog.i(_s_tag, "关闭按钮背景图和默认关闭按钮图都不存在，使用系统关闭图标兜底");
        }
    }

    // 根据图片名称获取 drawable ID
    private static int _getDrawableResIdByName(Context _context, String _drawableName) {
        if (TextUtils.isEmpty(_drawableName)) {
            return 0;
        }
        // Searches only the drawables of the app's own package. The name must match the resource
        // file name without its extension.
        return _context.getResources().getIdentifier(_drawableName, "drawable", _context.getPackageName());
    }
}

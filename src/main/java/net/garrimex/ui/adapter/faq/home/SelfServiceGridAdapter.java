/*
 * Feeds a RecyclerView grid of self-service entries. update replaces the item list, and
 * onBindViewHolder styles each row. The width and height units each item carries are reported to
 * SelfServiceFlowLayoutManager through SpanSizeProvider. Styling has two tiers: when
 * isAdvancedStyleEnabled is on, an item's own colors, opacity and background image win; otherwise,
 * or when a value is blank or fails to parse, shared defaults from c.a_2 apply. A background image
 * loads asynchronously with Glide and is matched against a view tag, so a late result lands only
 * on the row that asked for it.
 */
package net.garrimex.ui.adapter.faq.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.c;
import net.garrimex.core.ui.glide.Glide;
import net.garrimex.core.ui.glide.request.animation.GlideAnimation;
import net.garrimex.core.ui.glide.request.target.SimpleTarget;
import net.garrimex.ui.widget.SelfServiceFlowLayoutManager;
import net.garrimex.utils.DomainSupportHelper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class SelfServiceGridAdapter extends RecyclerView.Adapter<SelfServiceGridAdapter.SelfServiceViewHolder> implements
        SelfServiceFlowLayoutManager.SpanSizeProvider {

    /**
     * The same radius rounds both the color background and the image background, converted to
     * pixels on each bind.
     */
    private static final float ITEM_BG_CORNER_RADIUS_DP = 4f;
    private final Context context;
    /**
     * update copies entries into this list, so later changes to the caller's list reach the grid
     * only through another update call.
     */
    private final List<SelfServiceModuleItem> items = new ArrayList<>();
    /**
     * Read when a click happens rather than at bind time, so a listener set after rows are bound
     * still gets their clicks; null makes clicks do nothing.
     */
    private OnSelfServiceItemClickListener clickListener;

    public SelfServiceGridAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelfServiceItemClickListener(OnSelfServiceItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null list simply empties the grid. The whole data set is reported changed, so every
     * visible row rebinds.
     */
    public void update(List<SelfServiceModuleItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public SelfServiceGridAdapter.SelfServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(context)
                .inflate(ResResolver.getLayoutId("garrimex_ada_faq_self_service_item"), parent, false);
        return new SelfServiceGridAdapter.SelfServiceViewHolder(view);
    }

    private void bindItemBackground(SelfServiceGridAdapter.SelfServiceViewHolder holder,
            final SelfServiceModuleItem item, int fallbackBgColor) {
        final int cornerRadiusPx = Styles.dpToPx(context, ITEM_BG_CORNER_RADIUS_DP);
        // The rounded color goes on first, so the row always has a background, and it stays if no
        // image applies or the image never arrives.
        holder.itemContainer.setBackground(Styles.getDrawable(fallbackBgColor, cornerRadiusPx));
        // An image is used only when advanced styling is on, bgOptions is 2 and bgImage is
        // non-empty; any other case keeps the color alone.
        if (!isAdvancedStyleEnabled() || item == null ||
                item.bgOptions != 2 ||
                TextUtils.isEmpty(item.bgImage)) {
            // Clearing the tag makes any Glide result still pending for this holder's previous
            // item fail the tag check and be dropped.
            holder.itemContainer.setTag(null);
            return;
        }

        // The tag stores the adjusted URL, so the check in onResourceReady compares against that
        // same adjusted string, not the raw bgImage.
        final String imageUrl = DomainSupportHelper.getAdjustedUrl(item.bgImage);
        // The tag guards against a recycled holder receiving a stale image
        holder.itemContainer.setTag(imageUrl);
        Glide.with(holder.itemView.getContext())
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Object tag = holder.itemContainer.getTag();
                        // Example: a holder is bound to item A, then rebound to B, so its tag now
                        // holds B's URL. When A's bitmap arrives, the URLs differ and the bitmap
                        // is ignored.
                        if (!(tag instanceof String) || !TextUtils.equals(imageUrl, (String) tag)) {
                            return;
                        }
                        // Swaps the fallback color for the bitmap, clipped to the same corner
                        // radius.
                        holder.itemContainer.setBackground(createRoundedBitmapBackground(resource, cornerRadiusPx));
                    }
                });
    }

    /**
     * Returns whether the icon is shown, and that result sets the title's top margin. Names
     * starting with "garrimex_svg_" are tinted with the fallback color. Other icons go through
     * Styles.loadIcon and have their color filter cleared, so a reused view keeps no tint from an
     * earlier item.
     */
    private boolean bindSelfServiceIcon(ImageView iconView, String icon, int fallbackIconColor) {
        // A missing icon view counts as no icon, which gives the title no top margin.
        if (iconView == null) {
            return false;
        }
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled view from holding the previous item's picture
            // while it is hidden.
            iconView.setImageDrawable(null);
            return false;
        }
        iconView.setVisibility(View.VISIBLE);
        if (icon.startsWith("garrimex_svg_")) {
            Styles.reRenderImageView(iconView, icon, fallbackIconColor, false);
            return true;
        }

        Styles.loadIcon(iconView, icon, true, "garrimex_svg_ic_placeholder", false, false);
        iconView.clearColorFilter();
        return true;
    }

    private RoundedBitmapDrawable createRoundedBitmapBackground(Bitmap resource, int cornerRadiusPx) {
        // Built with the app's resources so the drawable's density matches the display.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        drawable.setCornerRadius(cornerRadiusPx);
        return drawable;
    }

    private boolean isAdvancedStyleEnabled() {
        // Single switch for every per-item style override in this adapter; it is read on each
        // call, so a change applies from the next bind.
        return c.c_2.v;
    }

    private int resolveItemBgColor(SelfServiceModuleItem item) {
        boolean advancedEnabled = isAdvancedStyleEnabled();
        // A null or empty item color falls back to c.a_2.g, and so does any item color when
        // advanced styling is off.
        String bgColor = advancedEnabled && !TextUtils.isEmpty(item.bgColor)
                ? item.bgColor : c.a_2.g;
        // A negative bgAlpha means unset and uses c.a_2.h. Otherwise the value is clamped to 0..1,
        // so 1.5 becomes 1 and 0.4 stays 0.4.
        double bgOpacity = advancedEnabled && item.bgAlpha >= 0
                ? Math.max(0f, Math.min(1f, item.bgAlpha)) : (float) c.a_2.h;
        // If the chosen color fails, the c.a_2 defaults are tried next, and failing those, a fixed
        // hex color at full opacity.
        try {
            return Styles.getColorWithAlpha(bgColor, bgOpacity);
        } catch (Exception e) {
            try {
                return Styles.getColorWithAlpha(c.a_2.g, c.a_2.h);
            } catch (Exception ignored) {
                return Styles.getColorWithAlpha("#F2F3F4", 1);
            }
        }
    }

    private int resolveItemTextColor(SelfServiceModuleItem item) {
        // A text color that Color.parseColor rejects is ignored, and the shared default is used
        // instead.
        if (isAdvancedStyleEnabled() && !TextUtils.isEmpty(item.textColor)) {
            try {
                return Color.parseColor(item.textColor);
            } catch (Exception ignored) {
            }
        }
        return Styles.getColor(c.a_2.i);
    }

    // Falls back to the text color when no valid icon color is set.
    private int resolveItemIconColor(SelfServiceModuleItem item) {
        if (isAdvancedStyleEnabled() && !TextUtils.isEmpty(item.iconColor)) {
            try {
                return Color.parseColor(item.iconColor);
            } catch (Exception ignored) {
            }
        }
        return resolveItemTextColor(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemWidthUnits(int position) {
        // An out-of-range position gets one unit instead of an exception; in range, the item's
        // widthUnits is returned as stored.
        return position >= 0 && position < items.size() ? items.get(position).widthUnits : 1;
    }

    @Override
    public int getItemHeightUnits(int position) {
        // Same bounds rule as getItemWidthUnits, applied to heightUnits.
        return position >= 0 && position < items.size() ? items.get(position).heightUnits : 1;
    }

    private void adjustTitleSpacing(TextView title, boolean iconVisible) {
        if (title == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        // Without margin params there is no top margin to adjust, so spacing is left as is.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // 8 dp of space below a visible icon; none when the icon is hidden.
        int topMargin = iconVisible ? Styles.dpToPx(title.getContext(), 8) : 0;
        // Writing the params back only when the margin changes avoids requesting a new layout on
        // every bind.
        if (marginParams.topMargin != topMargin) {
            marginParams.topMargin = topMargin;
            title.setLayoutParams(marginParams);
        }
    }

    @Override
    public void onBindViewHolder(SelfServiceGridAdapter.SelfServiceViewHolder holder, int position) {
        final SelfServiceModuleItem item = items.get(position);
        // Each resolver checks the advanced flag itself. The icon color calls resolveItemTextColor
        // again for its fallback.
        int bgColor = resolveItemBgColor(item);
        int textColor = resolveItemTextColor(item);
        int iconColor = resolveItemIconColor(item);

        bindItemBackground(holder, item, bgColor);

        // The icon is bound before the title spacing because its visibility decides the top
        // margin.
        boolean iconVisible = bindSelfServiceIcon(holder.iconView, item.icon, iconColor);
        adjustTitleSpacing(holder.textView, iconVisible);
        Styles.reRenderTextView(holder.textView, item.title, textColor, true, 14);

        // A fresh listener on each bind captures this bind's item, so a recycled row reports its
        // current entry, not the one it first showed.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelfServiceItemClick(item);
                }
            }
        });
    }

    /**
     * The bind helpers null-check the icon and title lookups, but not the container, so the item
     * layout must provide garrimex_ll_self_service_item.
     */
    static class SelfServiceViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup itemContainer;
        final ImageView iconView;
        final TextView textView;

        SelfServiceViewHolder(View itemView) {
            super(itemView);
            itemContainer = (ViewGroup) itemView.findViewById(ResResolver.getViewId("garrimex_ll_self_service_item"));
            iconView = (ImageView) itemView.findViewById(ResResolver.getViewId("garrimex_iv_self_service_icon"));
            textView = (TextView) itemView.findViewById(ResResolver.getViewId("garrimex_tv_self_service_title"));
        }
    }

    /**
     * Called on the main thread from a row click, with the item that was captured when the row was
     * last bound.
     */
    public interface OnSelfServiceItemClickListener {
        void onSelfServiceItemClick(SelfServiceModuleItem item);
    }
}

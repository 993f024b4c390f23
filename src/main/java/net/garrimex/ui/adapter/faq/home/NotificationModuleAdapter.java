/*
 * Renders the row for module code 6. It inflates the notification layout, looks up its container,
 * icon and flipper views by resource name, and hands them together to the binder's
 * onBindNotification. The binder decides what the flipper cycles through and how the icon looks.
 */
package net.garrimex.ui.adapter.faq.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.utils.ResResolver;

/**
 * Adapter for notification module.
 */
public class NotificationModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public NotificationModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public void convert(ViewHolder holder, Integer functionConfig, int position) {
        // No binder means nothing to fill, so the inflated row is shown untouched.
        if (moduleBinder == null) return;
        LinearLayout llNotification = (LinearLayout) holder.getView(ResResolver.getViewId("garrimex_ll_notification"));
        ImageView ivNotification = (ImageView) holder.getView(ResResolver.getViewId("garrimex_iv_notification"));
        ViewFlipper vfNotification = (ViewFlipper) holder.getView(ResResolver.getViewId("garrimex_vf_notification"));
        moduleBinder.onBindNotification(llNotification, ivNotification, vfNotification);
    }

    @Override
    public boolean isForViewType(Integer functionConfig, int position) {
        // Null is screened out before the comparison, which would otherwise unbox it and throw.
        return functionConfig != null && functionConfig == 6;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_notification");
    }

    @Override
    public void onDataSourceUpdated(List<Integer> data) {

    }
}

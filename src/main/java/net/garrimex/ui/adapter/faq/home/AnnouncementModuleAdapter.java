/*
 * Renders the list row whose Integer module code is 2. It inflates a fixed announcement layout,
 * finds its container, icon and flipper views by resource name, and passes all three to the shared
 * FaqHomeModuleBinder, which fills them. The adapter holds no content of its own.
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
 * Adapter for announcement module.
 */
public class AnnouncementModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public AnnouncementModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public void convert(ViewHolder holder, Integer functionConfig, int position) {
        // With no binder, the row stays exactly as inflated and nothing is filled in.
        if (moduleBinder == null) return;
        LinearLayout llAnnouncement = (LinearLayout) holder.getView(ResResolver.getViewId("garrimex_ll_announcement"));
        ImageView ivAnnouncement = (ImageView) holder.getView(ResResolver.getViewId("garrimex_iv_announcement"));
        ViewFlipper vfAnnouncement = (ViewFlipper) holder.getView(ResResolver.getViewId("garrimex_vf_announcement"));
        moduleBinder.onBindAnnouncement(llAnnouncement, ivAnnouncement, vfAnnouncement);
    }

    @Override
    public boolean isForViewType(Integer functionConfig, int position) {
        // Null is rejected first because comparing an Integer with == 2 unboxes it and would throw
        // on null.
        return functionConfig != null && functionConfig == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_announcement");
    }

    @Override
    public void onDataSourceUpdated(List<Integer> data) {

    }
}

/*
 * Renders the row for module code 1. It inflates the user-profile layout, finds the
 * GarriMexFaqUserProfileModule view by resource name and passes it to the binder's
 * onBindUserProfile, which supplies what it shows.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqUserProfileModule;
import net.garrimex.utils.ResResolver;

public class UserProfileModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public UserProfileModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public void convert(ViewHolder holder, Integer functionConfig, int position) {
        // With no binder, the profile view is shown as inflated, with nothing bound.
        if (moduleBinder == null) return;
        GarriMexFaqUserProfileModule userProfileModule = (GarriMexFaqUserProfileModule) holder.getView(ResResolver.getViewId("garrimex_user_profile_module"));
        moduleBinder.onBindUserProfile(userProfileModule);
    }

    @Override
    public boolean isForViewType(Integer functionConfig, int position) {
        // The null check runs first because the comparison unboxes the Integer and would throw on
        // null.
        return functionConfig != null && functionConfig == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_user_profile");
    }

    @Override
    public void onDataSourceUpdated(List<Integer> data) {
    }
}

/*
 * Lets several module codes share one ongoing-entry row. Every subclass reuses the same layout and
 * GarriMexFaqOngoingModule view. Each differs only in the code it claims through getBindModuleType
 * and in the binder callback its onBindModule calls. convert finds the view and then defers to the
 * subclass.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqOngoingModule;
import net.garrimex.utils.ResResolver;

/**
 * Base adapter for ongoing entry modules.
 */
public abstract class BaseOngoingModuleAdapter implements ItemViewDelegate<Integer> {

    protected final FaqHomeModuleBinder moduleBinder;

    protected BaseOngoingModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public void convert(ViewHolder holder, Integer functionConfig, int position) {
        // Subclasses call moduleBinder in onBindModule without a check, so this early return keeps
        // those calls off null.
        if (moduleBinder == null) return;
        GarriMexFaqOngoingModule module = (GarriMexFaqOngoingModule) holder.getView(ResResolver.getViewId("garrimex_ongoing_module"));
        onBindModule(module);
    }

    @Override
    public boolean isForViewType(Integer functionConfig, int position) {
        // A null code never matches, and the null test keeps the unboxing comparison from
        // throwing.
        return functionConfig != null && functionConfig == getBindModuleType();
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_ongoing");
    }

    @Override
    public void onDataSourceUpdated(List<Integer> data) {

    }

    /**
     * Bind an appropriate module type
     *
     * @return the module type handled by this adapter
     */
    protected abstract int getBindModuleType();

    /**
     * Runs only from convert, after moduleBinder is known to be non-null, and receives the view
     * found under garrimex_ongoing_module.
     */
    protected abstract void onBindModule(GarriMexFaqOngoingModule module);
}

/*
 * Claims module code 4 for the shared ongoing-entry row and fills it through the binder's
 * onBindOngoingTicket. Lookup and the null binder check live in BaseOngoingModuleAdapter.
 */
package net.garrimex.ui.adapter.faq.home;

import net.garrimex.ui.widget.GarriMexFaqOngoingModule;

/**
 * Adapter for ongoing ticket entry module.
 */
public class OngoingTaskEntryModuleAdapter extends BaseOngoingModuleAdapter {

    public OngoingTaskEntryModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        super(moduleBinder);
    }

    @Override
    protected int getBindModuleType() {
        return 4;
    }

    @Override
    protected void onBindModule(GarriMexFaqOngoingModule module) {
        moduleBinder.onBindOngoingTicket(module);
    }

}

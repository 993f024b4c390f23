/*
 * Claims module code 3 for the shared ongoing-entry row and fills it through the binder's
 * onBindOngoingConversation. View lookup and the null binder check come from
 * BaseOngoingModuleAdapter.
 */
package net.garrimex.ui.adapter.faq.home;

import net.garrimex.ui.widget.GarriMexFaqOngoingModule;

/**
 * Adapter for ongoing conversation entry module.
 */
public class OngoingTicketEntryModuleAdapter extends BaseOngoingModuleAdapter {

    public OngoingTicketEntryModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        super(moduleBinder);
    }

    @Override
    protected int getBindModuleType() {
        return 3;
    }

    @Override
    protected void onBindModule(GarriMexFaqOngoingModule module) {
        moduleBinder.onBindOngoingConversation(module);
    }

}

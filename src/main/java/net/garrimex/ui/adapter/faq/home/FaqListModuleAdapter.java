/*
 * Renders the row for module code 7. It inflates the hot-topics layout, finds its
 * GarriMexFaqCardLayout by resource name and hands it to the binder's onBindHotTopics, which
 * supplies the content.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.utils.ResResolver;

public class FaqListModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public FaqListModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_hot_topics");
    }

    @Override
    public boolean isForViewType(Integer functionConfig, int position) {
        // The null test comes first so that unboxing for the comparison cannot throw.
        return functionConfig != null &&
                functionConfig == 7;
    }

    @Override
    public void convert(ViewHolder holder, Integer functionConfig, int position) {
        // Without a binder, the card is left as inflated and empty.
        if (moduleBinder == null) return;
        GarriMexFaqCardLayout cardLayoutHotTopics = (GarriMexFaqCardLayout) holder.getView(ResResolver.getViewId("garrimex_rv_hot_topics"));
        moduleBinder.onBindHotTopics(cardLayoutHotTopics);
    }

    @Override
    public void onDataSourceUpdated(List<Integer> data) {

    }

}

/*
 * Handles a material chosen on a brush page. When the fragment has a panel entry, it tells the
 * panel's callback to dismiss, reports the selected material, and then resets the selection on the
 * panel's other pages. Without a panel entry, nothing happens and Unit is returned.
 */
package app.scrap;

import com.zhy.qianyan.view.scrap.panel.PanelCallback;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushPanelView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialSelectionHandler implements Function1 {
    public final ScrapBrushPagerFragment fragment;

    public MaterialSelectionHandler(ScrapBrushPagerFragment scrapBrushPagerFragment) {
        this.fragment = scrapBrushPagerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MaterialDataBean materialDataBean = (MaterialDataBean) obj;
        // Throws when the material is null.
        Intrinsics.checkNotNullParameter(materialDataBean, "");
        ScrapBrushPanelEntry panelEntry = this.fragment.panelEntry;
        if (panelEntry != null) {
            panelEntry.getClass();
            Intrinsics.checkNotNullParameter(materialDataBean, "dataBean");
            ScrapBrushPanelView view = panelEntry.view;
            PanelCallback panelCallback = view.callback;
            if (panelCallback != null) {
                // onDismiss runs before onMaterialSelected. Each call is skipped separately while
                // the callback is null.
                panelCallback.onDismiss();
            }
            PanelCallback panelCallback2 = view.callback;
            if (panelCallback2 != null) {
                panelCallback2.onMaterialSelected(materialDataBean);
            }
            // Clear the selection on every other added page.
            int i = 0;
            for (Object next : view.fragments) {
                int nextIndex = i + 1;
                // i counts up from 0 and only goes negative on int overflow, which throws instead
                // of continuing.
                if (i >= 0) {
                    ScrapBrushPagerFragment scrapBrushPagerFragment = (ScrapBrushPagerFragment) next;
                    // Example: with panelEntry.position 1 and pages [A, B, C], A and C are
                    // processed and B, at the entry's own position, is left alone. Pages not yet
                    // added are also skipped.
                    if (!(panelEntry.position == i || !scrapBrushPagerFragment.isAdded())) {
                        ScrapBrushAdapter scrapBrushAdapter = scrapBrushPagerFragment.adapterLazy.getValue();
                        int selected = scrapBrushAdapter.selectedPosition;
                        if (selected != -1) {
                            ChooseBean chooseBean = (ChooseBean) scrapBrushAdapter.peek(selected);
                            if (chooseBean != null) {
                                // The stored choose flag is flipped, not forced to false. The Unit
                                // payload asks for a partial rebind of that row.
                                chooseBean.setChoose(!chooseBean.isChoose());
                                scrapBrushAdapter.notifyItemChanged(scrapBrushAdapter.selectedPosition, Unit.INSTANCE);
                            }
                        }
                        // Reset even when peek returned null, so no other added page keeps a
                        // selected position.
                        scrapBrushAdapter.selectedPosition = -1;
                    }
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}

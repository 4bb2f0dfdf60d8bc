package app.talk;

import app.message.MessageFragment;

import app.adapter.RecentAdapter;

import android.view.View;

import com.zhy.qianyan.core.data.model.ListShortcutIconList;
import com.zhy.qianyan.core.data.model.ShortcutIcon;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

import app.scrap.text.FontPanelCallback;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Function1 shared by three callbacks chosen by kind: closing talk detail, filling the recent
 * shortcut list, and forwarding a picked material.
 */
public final class ScrapListener implements Function1 {
    public final int kind;
    public final Object target;

    public ScrapListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit2 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Only a non-null check. The clicked view is not otherwise used.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((TalkDetailActivity) this.target).finish();
                return unit2;
            case 1:
                ListShortcutIconList listShortcutIconList = (ListShortcutIconList) obj;
                // A null list or a null region6 leaves the adapter's current items in place rather
                // than clearing them.
                if (listShortcutIconList != null) {
                    List<ShortcutIcon> region6 = listShortcutIconList.getRegion6();
                    if (region6 != null) {
                        ((RecentAdapter) ((MessageFragment) this.target).recentAdapter$delegate.getValue()).setItems((Collection) region6);
                    }
                }
                return unit2;
            default:
                MaterialDataBean materialDataBean = (MaterialDataBean) obj;
                Intrinsics.checkNotNullParameter(materialDataBean, "it");
                FontPanelCallback fontPanelCallback = ((ScrapTextToolsView) this.target).listener;
                // With no listener attached, the selected material is dropped without error.
                if (fontPanelCallback != null) {
                    fontPanelCallback.onMaterialSelected(materialDataBean);
                }
                return unit2;
        }
    }
}

/*
 * A factory whose kind picks what it builds. Kind 0 returns a new empty GroupAdapter. Kind 1
 * returns a ChooseAdapter preloaded with six account cancellation reasons. Any other kind returns
 * a fixed list of seventeen InfoCardData entries. Each call builds new objects, so two calls never
 * share an adapter or a list.
 */
package app.message;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.GroupChatListActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity;

import java.util.List;

import app.card.InfoCardData;
import app.choose.ChooseAdapter;
import adapter.GroupAdapter;
import app.paging2.BaseListAdapter;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListSupplierFactory implements Function0 {
    public final int kind;

    public ListSupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int defaultValue = GroupChatListActivity.DEFAULT_VALUE;
                return new GroupAdapter();
            }
            case 1: {
                int defaultCode = AccountCancellationReasonActivity.DEFAULT_CODE;
                ChooseAdapter chooseAdapter = new ChooseAdapter();
                // The adapter is held as a BaseListAdapter so that replaceAll can be called on it.
                BaseListAdapter adapter = chooseAdapter;
                // Each entry pairs an id from 1 to 6 with its label and starts unselected, and
                // every label keeps its two leading spaces. The list is mutable because it comes
                // from mutableListOf.
                List result = CollectionsKt.mutableListOf(new ChooseBean[]{
                        new ChooseBean(new Pair(1, "  不好玩/不适合我"), false),
                        new ChooseBean(new Pair(2, "  未达成我的预期"), false),
                        new ChooseBean(new Pair(3, "  个人原因"), false),
                        new ChooseBean(new Pair(4, "  用户质量问题"), false),
                        new ChooseBean(new Pair(5, "  产品性能问题"), false),
                        new ChooseBean(new Pair(6, "  重新注册/换绑手机"), false)
                });

                // replaceAll puts the six reasons in the adapter before it is returned, so the
                // caller gets an adapter that already has its items.
                adapter.replaceAll(result);
                return adapter;
            }
            default: {
                // listOf gives a read-only list, unlike the mutable list in kind 1. Each of the
                // seventeen entries is built from three integer ids, and the entries keep the
                // order written here.
                return CollectionsKt.listOf(new InfoCardData[]{
                        new InfoCardData(2131231645, 2131952866, 2131952867),
                        new InfoCardData(2131231652, 2131952884, 2131952885),
                        new InfoCardData(2131231650, 2131952880, 2131952881),
                        new InfoCardData(2131231648, 2131952873, 2131952874),
                        new InfoCardData(2131231637, 2131952850, 2131952851),
                        new InfoCardData(2131231655, 2131952897, 2131952898),
                        new InfoCardData(2131231638, 2131952855, 2131952856),
                        new InfoCardData(2131231646, 2131952868, 2131952869),
                        new InfoCardData(2131231644, 2131952864, 2131952865),
                        new InfoCardData(2131231657, 2131952901, 2131952902),
                        new InfoCardData(2131231656, 2131952899, 2131952900),
                        new InfoCardData(2131231639, 2131952857, 2131952858),
                        new InfoCardData(2131231653, 2131952891, 2131952892),
                        new InfoCardData(2131231647, 2131952871, 2131952872),
                        new InfoCardData(2131231651, 2131952882, 2131952883),
                        new InfoCardData(2131231654, 2131952894, 2131952895),
                        new InfoCardData(2131231649, 2131952878, 2131952879)
                });
            }
        }
    }
}

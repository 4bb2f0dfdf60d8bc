/*
 * Exercises the dress-up store against the in-process server state. Goods maps are added to
 * state.goods and tags to state.goodsTags, then a user is signed in and the store or a goods'
 * detail is opened by route. Buying and using are checked on the detail's buy button, whose text
 * moves from buy to use to in use. They are also checked on the server's balance and its
 * ownedGoods and goodsInUse maps. The last test watches the list adapter across a refresh, to
 * check that reloading unchanged goods removes no rows.
 */
package com.zhy.qianyan.ui.setting.syvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The dress-up store: goods listed by tag, a goods' detail, buying it with candy, then putting
 * the theme in use.
 */
@RunWith(RobolectricTestRunner.class)
public class SyviNexActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** A theme (column 7) of the tag, priced in candy, with every field of the app's Goods. */
    private static Map<String, Object> theme(int id, String name, int themeId, int tagId, double price) {
        // Builds the goods as column 7, the key later read from goodsInUse, then adds its theme
        // and tag ids.
        Map<String, Object> goods = goods(id, name, 7, price);
        goods.put("theme_id", themeId);
        goods.put("goods_tag_id", tagId);
        return goods;
    }

    /** Goods of the column on offer, priced in candy, with every field of the app's Goods and Good. */
    public static Map<String, Object> goods(int id, String name, int column, double price) {
        // Adds the map to state.goods and returns the same map, so fields a caller puts afterwards
        // are served too. Text fields are empty strings. pay_newcoin_val is the price taken from
        // the balance: 50 out of 80 leaves 30.
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", id);
        goods.put("name", name);
        for (String text : new String[] {"icon", "img", "desc", "privilege_type_desc", "corner_marker", "recommendation", "create_time"}) goods.put(text, "");
        goods.put("col_id", column);
        goods.put("mode", 1);
        goods.put("pay_newcoin_unit", 1);
        goods.put("pay_newcoin_val", price);
        AppStart.server.state.goods.add(goods);
        return goods;
    }

    private static RecyclerView list(View view) {
        // Depth-first search for the first RecyclerView in the view tree, the view itself
        // included; returns null if there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aThemeIsBoughtWithCandyAndPutInUse() throws Exception {
        ApiState state = AppStart.server.state;
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("id", 31);
        tag.put("tag_name", "主题");
        state.goodsTags.add(tag);
        theme(501, "星空主题", 71, 31, 50);
        ApiState.User me = state.addUser("爱打扮");
        // 80 candy, enough for the price of 50.
        me.balance = 80;
        AppStart.signIn(me);

        DRouter.build("qianyan://app/app/dress_up").start(ApplicationProvider.getApplicationContext());
        Activity store = AppStart.start(AppStart.started()).get();
        SyviNexListFragment goods = AppStart.fragment(store, SyviNexListFragment.class);
        View row = AppStart.row(list(goods.requireView()), "星空主题");
        assertNotNull(row);
        row.performClick();
        SyviNexDetailActivity detail = (SyviNexDetailActivity) AppStart.start(AppStart.started()).get();
        // Waits for the detail to load and show the buy text before the tap.
        assertTrue(AppStart.settle(() -> detail.binding.buyButton.getText().toString().equals(detail.getString(R.string.goods_buy)), 15000));

        // bought with 50 of the 80 candy, the theme is the buyer's and can be put in use
        detail.binding.buyButton.performClick();
        assertTrue(AppStart.settle(() -> detail.binding.buyButton.getText().toString().equals(detail.getString(R.string.goods_use)), 15000));
        assertEquals(30, me.balance, 0);
        // The server records the goods id as owned by the buyer.
        assertEquals(Set.of(501), state.ownedGoods.get(me.userId));

        detail.binding.buyButton.performClick();
        assertTrue(AppStart.settle(() -> detail.binding.buyButton.getText().toString().equals(detail.getString(R.string.goods_in_use)), 15000));
        // goodsInUse is keyed by user and then by column, here 7.
        assertEquals(Integer.valueOf(501), state.goodsInUse.get(me.userId).get(7));
    }

    @Test
    public void aThemePutInUseDressesTheMainTabs() throws Exception {
        ApiState state = AppStart.server.state;
        Map<String, Object> goods = theme(503, "森林主题", 73, 33, 20);
        // Put after listing; the map is the one held in state.goods, so the server serves this
        // color as well.
        goods.put("tab_font_color_choose", "#2E7D32");
        ApiState.User me = state.addUser("换主题");
        // Owned already, so the detail opens showing use rather than buy.
        state.ownedGoods.put(me.userId, new java.util.LinkedHashSet<>(Set.of(503)));
        com.zhy.qianyan.ui.main.MainActivity main = (com.zhy.qianyan.ui.main.MainActivity) AppStart.signedInMain(me);
        // The bottom bar has no theme before one is put in use.
        assertEquals(null, main.binding.bottomBar.getTheme());

        DRouter.build("qianyan://app/app/dress_up_detail").putExtra("dress_up_detail_id", 503).start(main);
        SyviNexDetailActivity detail = (SyviNexDetailActivity) AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> detail.binding.buyButton.getText().toString().equals(detail.getString(R.string.goods_use)), 15000));
        detail.binding.buyButton.performClick();
        // Putting the theme in use changes the bottom bar of the main activity that is still open
        // underneath.
        assertTrue(AppStart.settle(() -> main.binding.bottomBar.getTheme() != null, 15000));
        assertEquals("森林主题", main.binding.bottomBar.getTheme().getThemeName());
        assertEquals("#2E7D32", main.binding.bottomBar.getTheme().getTabFontColorChoose());
    }

    @Test
    public void aBalanceShortOfThePriceOffersTheRechargeAndBuysNothing() throws Exception {
        ApiState state = AppStart.server.state;
        theme(502, "海边主题", 72, 32, 50);
        // The balance is not set here, and the test expects it to fall short of the price of 50.
        ApiState.User me = state.addUser("没糖豆");
        AppStart.signIn(me);
        DRouter.build("qianyan://app/app/dress_up_detail").putExtra("dress_up_detail_id", 502).start(ApplicationProvider.getApplicationContext());
        SyviNexDetailActivity detail = (SyviNexDetailActivity) AppStart.start(AppStart.started()).get();
        // Waits for the goods to load, so the tap acts on it.
        assertTrue(AppStart.settle(() -> detail.goods != null, 15000));
        detail.binding.buyButton.performClick();
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("CoinChargeDialogFragment") != null, 15000));
        // getOrDefault covers a user with no entry at all.
        assertTrue(state.ownedGoods.getOrDefault(me.userId, Set.of()).isEmpty());
    }

    @Test
    public void aPullWithUnchangedGoodsKeepsEachRowInPlace() throws Exception {
        ApiState state = AppStart.server.state;
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("id", 31);
        tag.put("tag_name", "主题");
        state.goodsTags.add(tag);
        theme(504, "雪山主题", 74, 31, 30);
        AppStart.signIn(state.addUser("刷新"));
        DRouter.build("qianyan://app/app/dress_up").start(ApplicationProvider.getApplicationContext());
        Activity store = AppStart.start(AppStart.started()).get();
        SyviNexListFragment goods = AppStart.fragment(store, SyviNexListFragment.class);
        assertNotNull(AppStart.row(list(goods.requireView()), "雪山主题"));

        // the same goods come back on the pull: no row is taken out and put back
        int[] removed = {0};
        // Single-element arrays let the lambdas and the anonymous observer update these values.
        boolean[] refreshing = {false};
        boolean[] presented = {false};
        // Counts every removed item the adapter reports.
        goods.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });
        goods.getAdapter().addLoadStateListener(states -> {
            // Marks that a refresh load has started; pages updated before that do not count.
            if (states.getRefresh() instanceof androidx.paging.LoadState.Loading) refreshing[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        goods.getAdapter().addOnPagesUpdatedListener(() -> {
            // Set on each pages update, so it becomes true on the first update after the refresh
            // has started.
            presented[0] = refreshing[0];
            return kotlin.Unit.INSTANCE;
        });
        // Triggers the same refresh a pull would, through a listener built on the fragment.
        new app.syvinex.RefreshListener(goods).onRefresh();
        assertTrue(AppStart.settle(() -> presented[0], 15000));
        // Zero removals means the reloaded rows were matched to the old ones rather than cleared
        // and added again.
        assertEquals(0, removed[0]);
    }
}

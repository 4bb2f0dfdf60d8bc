package com.zhy.qianyan.scrap.view.shopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapAnimShopAdapter;
import com.zhy.qianyan.scrap.bean.ScrapShopBeans;
import com.zhy.qianyan.scrap.callback.ScrapAnimShopCallback;

/**
 * The bottom sheet of page animations, with a button that takes the animation off the page: the list is fetched once, when the sheet is first opened, and a
 * chosen item closes the sheet and goes to the callback. A tap beside the sheet closes it.
 */
public class ScrapAnimShopView extends RelativeLayout {

    private ScrapAnimShopCallback callBack;
    private final ScrapAnimShopAdapter adapter;
    private boolean isLoad;

    public ScrapAnimShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.scrap_list_shop_view, this);
        findViewById(R.id.shopView).setOnClickListener(v -> callBack.hideShop());
        findViewById(R.id.tvCloseAnim).setVisibility(VISIBLE);
        findViewById(R.id.tvCloseAnim).setOnClickListener(v -> {
            callBack.hideShop();
            callBack.closeAnim();
        });
        RecyclerView recyclerView = findViewById(R.id.shopRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new ScrapAnimShopAdapter(context);
        adapter.setCallBack(bean -> {
            callBack.hideShop();
            callBack.onChooseMaterial(bean);
        });
        recyclerView.setAdapter(adapter);
    }

    /** A failed fetch is tried again at the next opening. */
    public void loadShop() {
        if (isLoad) {
            return;
        }
        isLoad = true;
        ScrapRepository.getInstance().getScrapAnimates(new OnRepositoryCallback<ScrapShopBeans>() {
            @Override
            public void onSuccess(ScrapShopBeans data) {
                adapter.setData(data.getAnimates());
            }

            @Override
            public void onFailure(Throwable throwable) {
                isLoad = false;
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setCallBack(ScrapAnimShopCallback callBack) {
        this.callBack = callBack;
    }
}

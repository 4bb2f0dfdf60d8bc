/*
 * Reads a serialized ScrapBookBeans from the object extra and shows its book list in a
 * ChooseBookDialog as soon as the activity is created. The activity finishes when an RxBus event
 * with code 3004 arrives.
 */
package com.zhy.qianyan.scrap.activity;

import android.os.Bundle;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.dialog.ChooseBookDialog;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

public class ChooseScrapBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrapBookBeans scrapBookBeans = (ScrapBookBeans) getIntent().getSerializableExtra("object");
        ChooseBookDialog chooseBookDialog = new ChooseBookDialog(this);
        chooseBookDialog.init(scrapBookBeans.getScrapBookList());
        chooseBookDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_book_layout;
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        switch (rxBusEvent.getWhat()) {
            // Event 3004 closes this host activity.
            case 3004:
                finish();
                break;
        }
    }
}

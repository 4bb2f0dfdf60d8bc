/*
 * Lets the user pick one of their scrap books from a horizontal list, then either resume a saved
 * draft for it or start a new scrap with an optional title. The caller must pass the books to init
 * before the dialog is first shown, because onCreate reads that list through initData. Each time
 * the dialog appears, the first book whose limit count differs from its paper count is
 * preselected. Dismissing clears the title, hides the keyboard and posts RxBus event 3004 through
 * the listener set in onCreate.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.activity.AddScrapActivity;
import com.zhy.qianyan.scrap.activity.ScrapModelActivity;
import com.zhy.qianyan.scrap.adapter.ChooseScrapBookAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookDialog extends Dialog implements View.OnClickListener {

    private static String TAG = ChooseBookDialog.class.getSimpleName();
    private  Context context;

    private RecyclerView mRecyclerView;
    private ChooseScrapBookAdapter mAdapter;
    private List<ScrapBookBean> scrapBookBeans;
    private EditText edtTitle;
    /**
     * Set on the first title change so the title-editing analytics event fires once per dialog
     * instance; it is never reset.
     */
    private boolean first;


    public ChooseBookDialog(Context context) {
        super(context, R.style.custom_scrap_dialog);
        this.context = context;
    }

    /**
     * Keeps only entries that are non-null with a non-zero book id, so later lookups by selected
     * position never meet a null entry. The adapter gets the new list only on the next initData
     * run.
     */
    public void init(List<ScrapBookBean> list){
        scrapBookBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
             if (list.get(i)!=null && list.get(i).getBook_id()!=0){
                 scrapBookBeans.add(list.get(i));
             }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_book_layout);
        initUI();
        initData();
        // Runs on every dismissal, whether from the cancel button, after next starts an activity,
        // or any other path.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxBus.getDefault().post(new RxBusEvent(3004));
            }
        });
    }

    private void initUI() {
        mAdapter = new ChooseScrapBookAdapter(context);
        edtTitle = findViewById(R.id.edtTitle);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        findViewById(R.id.tvTitle).setOnClickListener(this);
        findViewById(R.id.rlScrapBook).setOnClickListener(this);
        findViewById(R.id.cvNext).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rvScrapBook);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (first){
                    return;
                }
                first = true;
                MobClickAgentUtil.onEvent(context,"142","创建手帐-编辑标题");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Hands the list to the adapter and preselects the first book with room left. For example,
     * with books at limit 10/paper 10 and limit 10/paper 3, the first gives 0 and is skipped, so
     * index 1 is selected. If every difference is 0, select is not called here.
     */
    private void initData() {
        mAdapter.setData(scrapBookBeans);

        for (int i = 0; i < scrapBookBeans.size(); i++) {
            ScrapBookBean scrapBookBean = scrapBookBeans.get(i);
            int i1 = scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count();
            if (i1 != 0) {
                mAdapter.select(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.cvNext:
                next();
                break;
            default:
        }
    }

    private void next(){
        // A position of -1 is treated as having no usable book; only then is the limit-reached
        // event logged.
        if (mAdapter.getSelectPosition() == -1) {
            MobClickAgentUtil.onEvent(context,"128","创建手帐-达到每本上限");
            ToastUtil.showShort(context,"没有可用的手帐本~");
            return;
        }
        // A non-empty draft stored under draft_scrap_ plus the selected book id takes priority: it
        // goes as-is to AddScrapActivity, and the typed title is ignored.
        String cacheStr = SPUtils.getString(context, "draft_scrap_"+ scrapBookBeans.get(mAdapter.getSelectPosition()).getBook_id());
        if (!StringUtils.isEmpty(cacheStr)){
            Intent intent = new Intent(context,AddScrapActivity.class);
            intent.putExtra("scraps",cacheStr);
            context.startActivity(intent);
            dismiss();
            return;
        }
        if (!StringUtils.isEmpty(edtTitle.getText().toString())){
            MobClickAgentUtil.onEvent(context,"142","创建手帐-编辑标题");
        }
        MobClickAgentUtil.onEvent(context,"142","创建手帐-下一页");
        // Without a draft, the selected book bean and the raw title text, possibly empty, go to
        // ScrapModelActivity.
        Intent intent = new Intent(context, ScrapModelActivity.class);
        intent.putExtra("object", scrapBookBeans.get(mAdapter.getSelectPosition()));
        intent.putExtra("scrap_title", edtTitle.getText().toString());
        context.startActivity(intent);
        dismiss();
    }




    @Override
    public void dismiss() {
        // Clearing the title here means a reopened dialog starts empty.
        if (edtTitle.length() > 0) {
            edtTitle.setText("");
        }
        KeyBoardUtils.closeKeyboard(context,edtTitle);
        super.dismiss();
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which already called initData, so that
        // step runs twice. On later shows it refreshes the list and the preselection.
        super.show();
        if (mAdapter != null) {
            initData();
        }
    }
}

/*
 * Dialog for entering or editing one plan: a title and a done or undone state. Built with an
 * existing PlanCardBean it opens in edit mode and prefills title and state; built with null it
 * creates a fresh bean. The done and undone buttons set the finished flag and swap their icons,
 * and a counter shows the title length as it is typed. Confirming writes the title and flag into
 * the bean and hands it to CardDataCallback.addDataCallback before dismissing.
 */
package com.zhy.qianyan.scrap.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.PlanCardBean;
import com.zhy.qianyan.scrap.callback.CardDataCallback;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;

public class CardAddPlanDialog extends Dialog implements View.OnClickListener {

    private CustomClearEditText customClearEditText;
    private RadioButton rbDone, rbUnDone;
    private TextView tvTitle, tvLimit, tvOk;
    /**
     * 0 means undone and 1 means done; it starts at 0, so a new plan, or a bean whose finished
     * value is not 1, counts as undone.
     */
    private int finished = 0;
    private Context mContext;
    private CardDataCallback callback;
    /**
     * The bean that add() changes in place and passes back; in edit mode this is the caller's own
     * object.
     */
    private PlanCardBean planCardBean;

    public CardAddPlanDialog(Context context, PlanCardBean bean, CardDataCallback callback) {
        super(context, R.style.custom_scrap_dialog);
        this.mContext = context;
        this.callback = callback;
        this.planCardBean = bean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrap_card_add_plan_dialog);
        initView();
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.rlPlan).setOnClickListener(this);
        tvOk = findViewById(R.id.tvOk);
        findViewById(2131297460).setOnClickListener(this);
        rbDone = findViewById(R.id.rbDone);
        rbUnDone = findViewById(R.id.rbUnDone);
        rbDone.setOnClickListener(this);
        rbUnDone.setOnClickListener(this);
        tvLimit = findViewById(R.id.tvLimit);
        customClearEditText = findViewById(R.id.customClearEditText);
        // Shows the initial length; the watcher below refreshes it after each edit.
        tvLimit.setText(mContext.getString(R.string.card_title_limit, customClearEditText.getText().length()));

        customClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLimit.setText(mContext.getString(R.string.card_title_limit, customClearEditText.getText().length()));
            }
        });

        // A null bean means add mode, where titles and button text keep their layout defaults;
        // switchFinishType runs only in edit mode, so a new plan shows the layout's initial icons
        // until a state is tapped.
        if (planCardBean == null) {
            planCardBean = new PlanCardBean();
        } else {
            tvTitle.setText(mContext.getResources().getString(R.string.edit_card_plan));
            tvOk.setText(mContext.getResources().getString(R.string.scrap_edit));
            String title = planCardBean.getTitle();
            customClearEditText.setText(title);
            // Places the cursor after the title; getTitle must return non-null here or length()
            // throws.
            customClearEditText.setSelection(title.length());
            // Any finished value other than 1, such as 0 or 2, leaves the flag at 0.
            if (planCardBean.getFinished() == 1) {
                finished = 1;
            }
            switchFinishType(finished);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.root:
            case R.id.rlPlan:
                // Taps on the background or the plan area only hide the keyboard; they do not
                // dismiss the dialog.
                KeyBoardUtils.closeKeyboard(mContext, getCurrentFocus());
                break;

            case R.id.rbUnDone:
                finished = 0;
                switchFinishType(finished);
                break;

            case R.id.rbDone:
                finished = 1;
                switchFinishType(finished);
                break;

            // The view with this id confirms the dialog through add().
            case 2131297460:
                add();
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a radio group by hand: the chosen state's button gets the done icon and the other
     * gets the undone icon. For example, finished 0 gives rbUnDone the done icon.
     */
    private void switchFinishType(int finished) {

        if (1 == finished) {
            rbDone.setButtonDrawable(ContextCompat.getDrawable(mContext, R.mipmap.scrap_card_done_icon));
            rbUnDone.setButtonDrawable(ContextCompat.getDrawable(mContext, R.mipmap.scrap_card_undone_icon));
        } else {
            rbUnDone.setButtonDrawable(ContextCompat.getDrawable(mContext, R.mipmap.scrap_card_done_icon));
            rbDone.setButtonDrawable(ContextCompat.getDrawable(mContext, R.mipmap.scrap_card_undone_icon));
        }
    }

    /**
     * 完成任务添加计划,以及编辑计划
     */
    private void add() {
        // Trims before checking, so a title of only spaces is rejected with a toast and the bean
        // is left unchanged.
        String strTitle = customClearEditText.getText().toString().trim();
        if (StringUtils.isEmpty(strTitle)) {
            ToastUtil.showShort(mContext, R.string.scrap_needed_input);
            return;
        }
        planCardBean.setTitle(strTitle);
        planCardBean.setFinished(finished);
        // Without a callback the bean is still updated, but the dialog stays open.
        if (callback != null) {
            callback.addDataCallback(planCardBean);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

/*
 * Dialog that builds or edits a plan card on a sticker: a card title plus a list of plans, with
 * adding disabled at five. It edits a working list and a ScrapCardBean, using the sticker's
 * existing card when there is one. It is passed as the CardDataCallback to both CardAddPlanDialog
 * and PlanCardAdapter, so plan changes flow back into planList. isEditPlan and position record,
 * before a child dialog opens, whether its result replaces a row or is appended. Confirming
 * requires at least one plan, fills the card, marks the sticker as a plan card and passes it to
 * ScrapCardCallback.setCardCallback.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.PlanCardAdapter;
import com.zhy.qianyan.scrap.bean.PlanCardBean;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.CardDataCallback;
import com.zhy.qianyan.scrap.callback.ScrapCardCallback;
import com.zhy.qianyan.scrap.util.AnimationLoader;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划卡片弹层
 */
public class CardPlanDialog extends Dialog implements View.OnClickListener, CardDataCallback,
        AdapterView.OnItemClickListener {

    private PlanCardAdapter mAdapter;
    /**
     * Working list shown in the ListView; the adapter is given it again after every change, and
     * changeBtnState disables adding once it holds five.
     */
    private List<PlanCardBean> planList;
    private View rlDialog;
    private CustomCornerView addPlanView;
    private TextView tvAddPlan, tvCanAdd, tvLimit;
    private ListView planListView;
    private CustomClearEditText etTitle;
    private ImageView ivCard;
    private Context mContext;
    private ScrapCardCallback callback;
    private ScrapCardBean cardBean;
    /**
     * Set just before a CardAddPlanDialog opens: true, together with position, for editing an
     * existing row, and false for adding. addDataCallback reads both when the result comes back.
     */
    private boolean isEditPlan;
    private int position;
    /**
     * The sticker being built; it must be non-null, because initView reads its card and material
     * without a check.
     */
    private StickerBean stickerBean;

    public CardPlanDialog(Context context, ScrapCardCallback callback, StickerBean obj) {
        super(context, R.style.custom_scrap_dialog);
        this.mContext = context;
        this.callback = callback;
        this.stickerBean = obj;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrap_plan_card_dialog);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Animates the root in each time the dialog is shown; rlDialog is already set because
        // onCreate runs initView before the first onStart.
        AnimationLoader.startWithAnimation(rlDialog, mContext);
    }

    private void initView() {
        planList = new ArrayList<>();
        mAdapter = new PlanCardAdapter(mContext,this);
        rlDialog = getWindow().getDecorView().findViewById(R.id.root);
        findViewById(2131296919).setOnClickListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.rlCard).setOnClickListener(this);
        findViewById(2131297460).setOnClickListener(this);
        addPlanView = findViewById(R.id.addPlanView);
        addPlanView.setOnClickListener(this);
        tvAddPlan = findViewById(R.id.tvAddPlan);
        etTitle = findViewById(R.id.etTitle);
        KeyBoardUtils.closeKeyboard(mContext, etTitle);
        planListView = findViewById(R.id.listView);
        planListView.setAdapter(mAdapter);
        tvCanAdd = findViewById(R.id.tvCanAdd);
        planListView.setOnItemClickListener(this);
        tvLimit = findViewById(R.id.tvLimit);
        tvLimit.setText(mContext.getString(R.string.card_title_limit, etTitle.getText().length()));
        // A fresh card starts with room for five plans; changeBtnState replaces this text when
        // existing plans are loaded.
        tvCanAdd.setText(mContext.getString(R.string.can_add_items, 5));

        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLimit.setText(mContext.getString(R.string.card_title_limit, etTitle.getText().length()));
            }
        });
        ivCard = findViewById(R.id.ivCard);

        // Starts with a new card and swaps in the sticker's own card when it has one, so
        // confirming updates that same object.
        cardBean = new ScrapCardBean();
        if (stickerBean.getCard() != null) {
            cardBean = stickerBean.getCard();
            String title = cardBean.getTitle();
            etTitle.setText(title);
            etTitle.setSelection(title.length());
            // The list is copied, so adds and removals stay local until setPlans. The plan objects
            // themselves are shared, however, so edits in CardAddPlanDialog and toggles change
            // them at once.
            planList = new ArrayList<>(cardBean.getPlans());
            changeBtnState();
            mAdapter.setItems(planList);
            mAdapter.notifyDataSetChanged();
        }

        ScrapMaterialDataBean dataBean = stickerBean.getMaterial();
        if (dataBean != null) {
            //设置头部图片
            ScrapUtils.setCardDialogHeaderImage(dataBean, ivCard);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296919:
                dismiss();
                break;

            // Tapping the root outside the card closes without saving; tapping the card area only
            // hides the keyboard.
            case R.id.root:
                dismiss();
                break;

            case R.id.rlCard:
                KeyBoardUtils.closeKeyboard(mContext, etTitle);
                break;

            case R.id.addPlanView:
                // Clears edit mode so the returned plan is appended rather than replacing a row.
                isEditPlan = false;
                new CardAddPlanDialog(mContext, null, this).show();
                break;

            case 2131297460:
                // A card needs at least one plan; an empty list only shows a toast and keeps the
                // dialog open.
                if (planList == null || planList.size() == 0) {
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_plan));
                    return;
                }
                // An empty title falls back to the default plan title string.
                String strTitle = etTitle.getText().toString();
                if (StringUtils.isEmpty(strTitle)) {
                    cardBean.setTitle(mContext.getString(R.string.scrap_plan_title));
                } else {
                    cardBean.setTitle(strTitle);
                }
                // Hands over planList itself, so the card then shares the list this dialog was
                // editing.
                cardBean.setPlans(planList);
                stickerBean.setCard(cardBean);
                // Tags the sticker as a card of sub type plan before handing it back.
                stickerBean.setType("card");
                stickerBean.setSub_type("plan");
                callback.setCardCallback(stickerBean);
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard on every dismissal path, including confirm and outside taps.
        KeyBoardUtils.closeKeyboard(mContext, etTitle);
        super.dismiss();
    }

    @Override
    public void addDataCallback(Object obj) {
        if (obj == null) {
            return;
        }
        // A single plan replaces the row at position in edit mode, or is appended otherwise; an
        // ArrayList is appended whole. Other types add nothing but still refresh the view.
        if (obj instanceof PlanCardBean) {
            if (isEditPlan) {
                planList.set(position, (PlanCardBean) obj);
            } else {
                planList.add((PlanCardBean) obj);
            }
        } else if (obj instanceof ArrayList) {
            planList.addAll((ArrayList<PlanCardBean>) obj);
        }
        mAdapter.setItems(planList);
        mAdapter.notifyDataSetChanged();
        changeBtnState();
    }

    @Override
    public void removeCallback(int index) {
        // Removes by index, so the index must be a valid row; dropping below five re-enables the
        // add view.
        planList.remove(index);
        mAdapter.setItems(planList);
        mAdapter.notifyDataSetChanged();
        changeBtnState();
    }

    @Override
    public void reviseCallback(int index) {
        // Flips finished: 0 becomes 1, and 1 or any other value becomes 0. The count is unchanged,
        // so changeBtnState is not needed.
        planList.get(index).setFinished(planList.get(index).getFinished() == 0 ? 1 : 0);
        mAdapter.notifyDataSetChanged();
    }

    private void changeBtnState() {
        // With 3 plans the counter shows that 2 more can be added; with 5 it shows the full
        // message.
        if (5 - planList.size() == 0) {
            tvCanAdd.setText(mContext.getString(R.string.data_is_full));
        } else {
            tvCanAdd.setText(mContext.getString(R.string.can_add_items, 5 - planList.size()));
        }

        // At exactly five the add view becomes unclickable and is greyed with text_color2; below
        // five it is clickable with text_color3.
        if (planList.size() == 5) {
            addPlanView.setClickable(false);
            addPlanView.setStrokeColor(R.color.text_color2);
            tvAddPlan.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
        } else {
            addPlanView.setClickable(true);
            addPlanView.setStrokeColor(R.color.text_color3);
            tvAddPlan.setTextColor(ContextCompat.getColor(mContext, R.color.text_color3));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks edit mode and remembers the row, so that addDataCallback replaces it when the
        // child dialog returns.
        isEditPlan = true;
        this.position = position;
        new CardAddPlanDialog(mContext, planList.get(position), this).show();
    }
}

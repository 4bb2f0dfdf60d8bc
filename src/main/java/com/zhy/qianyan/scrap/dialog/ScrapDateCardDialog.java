/*
 * Lets the user change the date on an existing date card with a wheel picker. initView reads the
 * card from stickerBean and sets the picker and the date and weekday labels from its stored int
 * date. A wheel listener keeps those labels in step while the user scrolls. Only the Done button
 * writes the picked date back into the card and returns the sticker through ScrapCardCallback;
 * closing discards the change.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.ScrapCardCallback;
import com.zhy.qianyan.scrap.util.AnimationLoader;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.scrap.view.pickerview.TimePickerView;
import com.zhy.qianyan.scrap.view.pickerview.WheelTime;
import com.zhy.qianyan.utils.CalendarUtil;

import java.util.Date;

public class ScrapDateCardDialog extends Dialog implements View.OnClickListener {


    private String TAG = "ScrapDateCardDialog";
    private View mDialogView;

    private TimePickerView timePickerView;

    private TextView tvWeek, tvDate;

    private Context context;

    /**
     * The card's date, stored in the int form that CalendarUtil converts to and from. It is read
     * once, when the view is built.
     */
    private int defaultDate;

    private ScrapCardBean scrapCardBean;

    private ScrapCardCallback callback;

    private StickerBean stickerBean;

    private ImageView ivDate;

    private ScrapMaterialDataBean scrapMaterialDataBean;

    public ScrapDateCardDialog(Context context, ScrapCardCallback callback, StickerBean stickerBean) {
        super(context, R.style.custom_scrap_dialog);
        this.context = context;
        this.callback = callback;
        this.stickerBean = stickerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrap_date_card_dialog);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimationLoader.startWithAnimation(mDialogView, context);
    }

    private void initView() {
        mDialogView = getWindow().getDecorView().findViewById(R.id.rlCard);
        // rlDateSelect has no case in onClick, so tapping it does nothing beyond taking the tap.
        findViewById(R.id.rlDateSelect).setOnClickListener(this);
        findViewById(R.id.rlCard).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        tvDate = findViewById(R.id.tvDate);
        tvWeek = findViewById(R.id.tvWeek);
        findViewById(R.id.rlCard).setOnClickListener(this);
        findViewById(R.id.rlDone).setOnClickListener(this);
        ivDate = findViewById(R.id.ivDate);


        timePickerView = findViewById(R.id.timePickerView);
        // Fires as the wheels move. The labels follow the picker without touching the card until
        // Done is pressed.
        timePickerView.addChangingListener(new WheelTime.WheelChangedListener() {
            @Override
            public void changeDate() {

                Date selectDate = timePickerView.getDate();
                tvDate.setText(CalendarUtil.INSTANCE.getDate2(selectDate));
                tvWeek.setText(CalendarUtil.INSTANCE.getWeek(CalendarUtil.INSTANCE.getDate(selectDate)));

            }
        });

        // stickerBean must already carry a card, and that card's date is the picker's starting
        // value.
        scrapCardBean = stickerBean.getCard();
        defaultDate = scrapCardBean.getDate();

        updateDateAndWeek();

        scrapMaterialDataBean= stickerBean.getMaterial();
        ScrapUtils.setCardDialogHeaderImage(scrapMaterialDataBean,ivDate);

    }

    private void updateDateAndWeek() {
        // Both the picker and the labels come from defaultDate, so the dialog opens on the card's
        // saved date.
        timePickerView.setDate(CalendarUtil.INSTANCE.getCalendar(defaultDate));

        tvDate.setText(CalendarUtil.INSTANCE.getDate2(CalendarUtil.INSTANCE.getDate(defaultDate)));
        tvWeek.setText(CalendarUtil.INSTANCE.getWeek(defaultDate));
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlCard:
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.rlDone:

                // The picked Date goes through CalendarUtil.getDate into the card's int form and
                // is stored in scrapCardBean, which is then set back on stickerBean. Type and
                // subtype are set here, and the material stays as it was.
                Date selectDate = timePickerView.getDate();
                scrapCardBean.setDate(CalendarUtil.INSTANCE.getDate(selectDate));
                stickerBean.setCard(scrapCardBean);
                stickerBean.setType("card");
                stickerBean.setSub_type("date");
                callback.setCardCallback(stickerBean);
                super.dismiss();
                break;
        }

    }
}

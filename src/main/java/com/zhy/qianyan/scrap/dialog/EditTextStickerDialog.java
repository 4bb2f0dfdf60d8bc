/*
 * Edits the text for a text sticker, keeps an unsaved draft in Constant.CUSTOMARRAY under key
 * 1001, and hands the finished text to an EditTextStickerCallback. After every edit the text is
 * laid out with a 16sp paint at screen width minus 30dp. str is then rebuilt with an explicit line
 * break after each soft-wrapped line, and that wrapped form is what the 300-character limit checks
 * and what the sticker receives. The draft is restored when the dialog is created and removed only
 * when a sticker is saved.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.constant.Constant;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.EditTextStickerCallback;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;

public class EditTextStickerDialog extends Dialog implements View.OnClickListener {
    private String TAG = EditTextStickerDialog.class.getSimpleName();
    private EditText etInput;
    private TextView tvLimit;
    private TextPaint mPaint;

    /**
     * Applies to the wrapped text in str, inserted line breaks included, not to the raw input
     * length.
     */
    private int maxLength = 300;
    private StickerBean stickerBean = new StickerBean();
    private EditTextStickerCallback editTextStickerCallback;

    /**
     * Wrap width for StaticLayout; for example, a 1080px screen where 30dp is 90px leaves 990px.
     */
    private int mWidthLimit;
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    /**
     * Wrapped copy of the input, rebuilt by afterTextChanged and setDefeatText; setTextSticker
     * sends this rather than the raw EditText text.
     */
    private StringBuffer str;
    private Context context;

    public EditTextStickerDialog(Context context) {
        super(context, R.style.custom_scrap_dialog);
        this.context = context;
    }

    public void setEditTextStickerCallback(EditTextStickerCallback editTextStickerCallback) {
        this.editTextStickerCallback = editTextStickerCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_sticker);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initUI();
    }

    private void initUI() {
        mWidthLimit = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        findViewById(R.id.rlTextDialog).setOnClickListener(this);
        findViewById(R.id.rlTextInput).setOnClickListener(this);
        findViewById(R.id.tvDone).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        findViewById(R.id.tvTitle).setOnClickListener(this);
        findViewById(R.id.tvClear).setOnClickListener(this);
        etInput = findViewById(R.id.etInput);
        etInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new TextPaint(etInput.getPaint());
        mPaint.setTextSize(DensityUtils.sp2px(context, 16));
        tvLimit = findViewById(R.id.tvLimit);
        tvLimit.setText("0/" + maxLength);
        // The draft is restored before the watcher is attached, so it does not fire the analytics
        // event or rewrite the cache.
        Object textCache = Constant.CUSTOMARRAY.get(1001);
        if (textCache != null && !TextUtils.isEmpty(textCache.toString())) {
            setDefeatText(textCache.toString());
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The input analytics event fires only on the first change in this dialog
                // instance.
                if (first) return;
                first = true;
                MobClickAgentUtil.onEvent(context,"147","制作手帐-文字-输入文本内容");


            }

            @Override
            public void afterTextChanged(Editable s) {
                String tx = etInput.getText().toString();
                Constant.CUSTOMARRAY.put(1001, tx);

                StaticLayout staticLayout = new StaticLayout(tx, mPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
                str = new StringBuffer();
                // cut counts the source characters taken while the wrapped copy still fits within
                // maxLength.
                int cut = 0;
                for (int i = 0; i < tx.length(); i++) {
                    String textok = tx.substring(i, i + 1);
                    str.append(textok);
                    if (str.length() <= maxLength) cut = i + 1;

                    // For every line but the last, a newline is appended after that line's final
                    // character unless that character is already a newline, so hard breaks are not
                    // doubled.
                    for (int i1 = 0; i1 < staticLayout.getLineCount() - 1; i1++) {
                        if (i == staticLayout.getLineEnd(i1) - 1 && !textok.equals("\n")) {
                            str.append("\n");
                        }
                    }
                }
                String s1 = str.toString();

                // If wrapping pushes the copy past 300, the input is cut back to cut characters,
                // and setText re-runs this watcher on the shorter text. For example, 295
                // characters wrapping into 7 lines add 6 breaks; if all fall before the last two
                // characters, the 294th character brings the copy to 300 and the 295th to 301, so
                // the input becomes 294 characters.
                if (s1.length() > maxLength) {

                    String substring = tx.substring(0, cut);
                    etInput.setText(substring);
                    etInput.setSelection(cut);
                    return;
                }

                // The counter shows the raw character count, so it can read below 300 while
                // wrapping already blocks input.
                tvLimit.setText(tx.length() + "/" + maxLength);
            }
        });
        mPaint.setTextSize(DensityUtils.sp2px(context, 16));

    }

    private boolean first;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                MobClickAgentUtil.onEvent(context,"147","制作手帐-文字-关闭");
                dismiss();
                break;
            case R.id.rlTextDialog:
                MobClickAgentUtil.onEvent(context,"147","制作手帐-文字-关闭");
                dismiss();
                break;
            case R.id.tvDone:
                setTextSticker();
                break;
            case R.id.tvClear:
                // Clearing goes through the watcher, which empties str and stores an empty draft.
                etInput.setText("");
                break;
            default:
        }
    }

    /**
     * 设置入贴纸
     */
    private void setTextSticker() {
        String contentText = etInput.getText().toString();
        // Empty text or no callback just closes the dialog and leaves the draft cached.
        if (StringUtils.isEmpty(contentText)) {
            dismiss();
            return;
        }
        if (editTextStickerCallback == null) {
            dismiss();
            return;
        }
        MobClickAgentUtil.onEvent(context,"147","制作手帐-文字-保存");
        // The draft is removed before the sticker is handed over, so the next dialog opens empty.
        Constant.CUSTOMARRAY.delete(1001);
        stickerBean.setText(str.toString());
        stickerBean.setType("texts");
        editTextStickerCallback.editTextStickerCallback(stickerBean);
        dismiss();
    }

    /**
     * Needs onCreate to have run, since it uses etInput and mPaint. It builds str the same way as
     * the watcher but without the limit check, and places the cursor at the end, capped at
     * maxLength.
     */
    public void setDefeatText(String text) {
        etInput.setText(text);
        etInput.setSelection(text.length() <= maxLength ? text.length() : maxLength);
        tvLimit.setText(text.length() + "/" + maxLength);
        StaticLayout staticLayout = new StaticLayout(text, mPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        str = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            String textok = text.substring(i, i + 1);
            str.append(textok);
            for (int i1 = 0; i1 < staticLayout.getLineCount() - 1; i1++) {
                if (i == staticLayout.getLineEnd(i1) - 1 && !textok.equals("\n")) {
                    str.append("\n");
                }
            }
        }
    }

    @Override
    public void dismiss() {
        KeyBoardUtils.closeKeyboard(context, etInput);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Needs onCreate to have run; this setText passes through the watcher, which updates str, the
     * counter and the draft.
     */
    public void setContent(String text) {
        etInput.setText(text);
        etInput.setSelection(text.length());
    }
}

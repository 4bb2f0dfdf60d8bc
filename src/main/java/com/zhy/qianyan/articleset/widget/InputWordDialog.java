/*
 * Dialog for entering sticker text limited to two lines. After every edit it rebuilds inputText by
 * laying the text out at the screen width minus 30dp and inserting a newline at each soft wrap, so
 * the caller receives the text broken as displayed. An edit that pushes the field past two lines
 * is undone by dropping the last character. Done passes inputText to the InputWordCallback, while
 * empty text or a missing callback just closes the dialog. setContent must be called before the
 * dialog is first shown, because initUI reads the content's length.
 */
package com.zhy.qianyan.articleset.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zhy.qianyan.R;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;

public class InputWordDialog extends Dialog implements View.OnClickListener {
    private String TAG = "InputWordDialog";
    private EditText etInput;
    private TextPaint mPaint;
    /**
     * Spacing multiplier and extra spacing handed to the StaticLayout that finds the wrap points.
     */
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    private int mWidthLimit;
    /**
     * Text with wrap newlines inserted; seeded by setContent and rebuilt after each edit.
     */
    private StringBuffer inputText;
    private InputWordCallback mCallback;
    private Context context;
    private String content;

    public interface InputWordCallback {
        void onInputWord(String string);
    }

    public void setCallback(InputWordCallback callback) {
        this.mCallback = callback;
    }

    public InputWordDialog(Context context) {
        super(context, R.style.custom_scrap_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_sticker);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initUI();
    }

    //初始化界面
    private void initUI() {
        // Wrap width in pixels: the full screen width minus a 30dp margin.
        mWidthLimit = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        findViewById(R.id.rlTextDialog).setOnClickListener(this);
        findViewById(R.id.rlTextInput).setOnClickListener(this);


        findViewById(R.id.tvDone).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvClear).setOnClickListener(this);
        etInput = findViewById(R.id.etInput);
        etInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Copy of the field's paint, given the same pixel text size below so the StaticLayout
        // measures wraps the way the EditText draws them.
        mPaint = new TextPaint(etInput.getPaint());
        // 18 is taken in sp; getTextSize then returns the scaled pixel size used for the paint.
        etInput.setTextSize(18);
        mPaint.setTextSize(etInput.getTextSize());
        findViewById(R.id.tvLimit).setVisibility(View.GONE);
        etInput.setText(content);
        // Throws NullPointerException if setContent was not called first.
        etInput.setSelection(content.length());
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int add, int before) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = etInput.getText().toString();

                // Example: if "abcdef" wraps after "abc", getLineEnd(0) is 3, so a newline follows
                // 'c' at i = 2, giving "abc\ndef"; the j bound skips the last line, so no trailing
                // newline is added.
                StaticLayout staticLayout = new StaticLayout(input, mPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
                inputText = new StringBuffer();
                for (int i = 0; i < input.length(); i++) {
                    //插入整个文字的单个文字
                    String insertChar = input.substring(i, i + 1);
                    inputText.append(insertChar);
                    for (int j = 0; j < staticLayout.getLineCount() - 1; j++) {
                        // A character that is already a newline is not followed by another, since
                        // the hard break already ends that line.
                        if (i == staticLayout.getLineEnd(j) - 1 && !insertChar.equals("\n")) {//在每行结尾插入回车
                            inputText.append("\n");
                        }
                    }
                }
                // setText below fires this watcher again, which recomputes inputText for the
                // shorter text and trims again while the field still exceeds two lines.
                if (etInput.getLineCount() > 2) {
                    ToastUtil.showShort(context, "最多2行");
                    String s = etInput.getText().toString();
                    s = s.substring(0, s.length() - 1);
                    etInput.setText(s);
                    etInput.setSelection(etInput.getText().length());
                }
            }
        });
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes Enter once the field shows two lines, so no third line can be started.
                if (keyCode == KeyEvent.KEYCODE_ENTER && etInput.getLineCount() == 2) {
                    ToastUtil.showShort(context, "最多2行");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
            case R.id.ivClose:
            // Taps on the outer container close the dialog; rlTextInput shares this listener but
            // has no case, so taps on it are consumed without effect.
            case R.id.rlTextDialog:
                dismiss();
                break;
            case R.id.tvClear:
                etInput.setText("");
                break;
            case R.id.tvDone:
                setTextSticker();
                break;
        }
    }

    /**
     * 保存贴纸
     */
    private void setTextSticker() {
        if (StringUtils.isEmpty(etInput.getText().toString())) {
            dismiss();
            return;
        }
        if (mCallback == null) {
            dismiss();
            return;
        }
        // Sends the wrapped inputText rather than the raw field text.
        mCallback.onInputWord(inputText.toString());
        dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before closing, for every way the dialog is dismissed.
        KeyBoardUtils.closeKeyboard(context, etInput);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setContent(String content) {
        this.content = content;
        inputText = new StringBuffer(content);
    }
}

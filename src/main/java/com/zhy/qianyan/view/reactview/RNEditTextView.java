/*
 * An EditText for React Native that sends its content size, changed text, focus and typing of "@"
 * to JS as events, and holds user mentions as TextColorSpan. When "@" is typed, onRNShowAtUser is
 * sent. JS then calls setAtUserDataRN, which removes that "@" and inserts a coloured "@name" span
 * and a space at the last cursor position. The cursor is pushed out of mentions, backspace deletes
 * a mention as a whole, and onRNContentTransform replaces each mention with its span's toString()
 * before sending the text. Every event goes through onReceiveNativeEvent, which needs the
 * ReactContext that only the one-argument constructor stores.
 */
package com.zhy.qianyan.view.reactview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.text.DefaultStyleValuesUtil;
import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.LogUtil;

import java.util.List;

/**
 * 公共 输入框 Editext
 */

class RNEditTextView extends AppCompatEditText {

    /**
     * RN回调
     */
    private ReactContext mReactContext;

    /**
     * 当前 selectionstart
     */
    private int mPreviousSelectionStart;


    /**
     * 前一个 contentwidth
     */
    private int mPreviousContentWidth = 0;

    /**
     * 前一个 contentHeight
     */
    private int mPreviousContentHeight = 0;


    /**
     * @ 用户相关 旧的值
     */
    private boolean atText;


    /**
     * This constructor and the next one do not store a ReactContext, so onReceiveNativeEvent sends
     * nothing for views made with them.
     */
    public RNEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RNEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only constructor that stores the React context and sets MATCH_PARENT by WRAP_CONTENT
     * layout params.
     */
    public RNEditTextView(@NonNull ReactContext context) {
        super(context);

        mReactContext = context;

        //初始化方法
        init(context);
    }

    //进行初始化
    private void init(ReactContext context) {

        //设置 内部大小
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        //内容变化 重写测量
        onContentSizeChangeRN();

        //内容变化
        onRNContentTransform();

        // @ 符号
        if (lengthAfter > 0) {

            // Checks the last character of the whole text, not the inserted range, so inserting
            // anywhere while the text ends in "@" fires again; lengthAfter > 0 means the text is
            // not empty here.
            String endorse = String.valueOf(text.charAt(text.length() - 1));

            if (endorse.equals("@")) {

                atText = true;
                showAtUser();

            }


        }

    }


    /**
     * 删除 标记的用户
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Backspace removes a whole mention when the cursor sits after its start and no further
        // than its end, and nothing else. Any other key or place is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_DEL && !TextUtils.isEmpty(this.getText()) && this.getText() != null) {

            int currentSelectionStart = getSelectionStart();
            int length = this.length();

            // Only spans that setAtUserDataRN attached as mentions are looked at here.
            TextColorSpan[] spans = this.getText().getSpans(0, length, TextColorSpan.class);

            if (spans.length <= 0) {
                return super.onKeyDown(keyCode, event);
            }

            for (TextColorSpan span : spans) {

                int spanStart = this.getText().getSpanStart(span);
                int spanEnd = this.getText().getSpanEnd(span);


                //跳过 无效的span
                if (spanStart == spanEnd) {
                    // Example: a mention set through setText on empty text covers 0..length, so
                    // the third check skips it and backspace deletes one character as usual.
                    continue;
                }else if(spanStart == length && spanEnd == 0){
                    continue;
                }else if(spanStart == 0 && spanEnd ==length){
                    continue;
                }

                // Example: for a mention at 3..7, a cursor at 3 is skipped because it sits before
                // "@", while a cursor at 5 or 7 deletes 3..7.
                if (currentSelectionStart <= spanStart || currentSelectionStart > spanEnd) {
                    continue;
                }

                // Returning true uses up the key, so the parent class does not delete another
                // character.
                this.getText().delete(spanStart, spanEnd);
                this.getText().removeSpan(span);
                return true;


            }


        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Saved before the empty check so that setAtUserDataRN always knows the last cursor
        // position.
        mPreviousSelectionStart = selStart;


        if (TextUtils.isEmpty(this.getText()) || this.getText() == null) {
            return;
        }
        Editable spanable = this.getText();


        int length = this.length();

        TextColorSpan[] spans = spanable.getSpans(0, length, TextColorSpan.class);

        LogUtil.d("TYUU", "onSelectionChanged--@开头: " + selStart + "---" + spans.length + "----" + selEnd);


        if (spans.length > 0) {


            for (TextColorSpan span : spans) {
                // Starting one position earlier makes a cursor right before "@" count as inside.
                // Example: for a span at 3..7 this gives 2, so selStart 3 to 6 jumps to 7.
                int spanStart = this.getText().getSpanStart(span) - 1;//这个code需要注意


                int spanEnd = this.getText().getSpanEnd(span);


                if (selStart <= spanStart || selStart >= spanEnd) {//光标在@之前 或者 在@之后

                    continue;

                }


                if (spanEnd <= this.getText().length()) {


                    // setSelection calls this method again with selStart equal to spanEnd, which
                    // passes the >= check, so it does not loop.
                    setSelection(spanEnd);
                    return;

                }

            }


        }


    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Runs on both gaining and losing focus, and the focused flag is not passed along.
        onFocusChangedRN();
    }

    //设置 placeholder
    public void setPlaceholderRN(String placeholder) {


        setHint(placeholder);
    }


    //placeholder 颜色改变
    public void setPlaceholderTextColorRN(String color) {

        if (color == null) {
            setHintTextColor(DefaultStyleValuesUtil.getDefaultTextColorHint(getContext()));
            return;
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot read.
        setHintTextColor(Color.parseColor(color));

    }


    //设置内容颜色
    public void setColorRN(String color) {

        if (color == null) {
            setTextColor(DefaultStyleValuesUtil.getDefaultTextColor(getContext()));
            return;
        }

        setTextColor(Color.parseColor(color));
    }

    //设置内容字体大小
    public void setFontSizeRN(Integer fontSize) {
        if (fontSize == null) {


            // A null size falls back to 16, in sp as setTextSize(float) uses.
            setTextSize(16);
            return;
        }
        setTextSize(fontSize);
    }

    //设置 宽度
    public void setInputWidthRN(Integer width) {

        if (width == 0) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }


        setWidth(width);
    }

    //设置 高度
    public void setInputHeightRN(Integer height) {
        if (height == 0) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }

        setHeight(height);
    }


    //设置文本在垂直方向的对其方式
    public void setTextAlignVerticalRN(int gravity) {

        if (gravity == 0) {
            // A gravity of 0 keeps the current vertical gravity; horizontal bits are always kept.
            // Example: CENTER_HORIZONTAL|TOP with BOTTOM gives CENTER_HORIZONTAL|BOTTOM.
            gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        }
        setGravity((getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK) | gravity);
    }


    public void setAtUserDataRN(List<User> users) {


        if (users != null && users.size() > 0) {


            for (User user : users) {

                String atUser = "@" + user.name;


                SpannableStringBuilder spacing = new SpannableStringBuilder(" ");
                SpannableStringBuilder spanUser = new SpannableStringBuilder(atUser);

                // The leading space gets its own colour span, apart from the mention's
                // TextColorSpan, which holds the User.
                spacing.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.messagecolor)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                spanUser.setSpan(new TextColorSpan(getResources().getColor(R.color.city_bg_color), user), 0, atUser.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                if (!TextUtils.isEmpty(getText()) && getText() != null) {


                    // At the end of the text the space is appended before the mention. In the
                    // middle both are inserted at the same index, so the mention ends up before
                    // the space.
                    if (mPreviousSelectionStart == getText().length()) {

                        //移除选中@
                        if (atText) {
                            // Deletes the character before the cursor, which is taken to be the
                            // "@" whose typing set atText.
                            getText().delete(mPreviousSelectionStart - 1, mPreviousSelectionStart);
                            atText = false;
                        }


                        getText().append(spacing);
                        getText().append(spanUser);


                    } else {


                        //此处移除@字符
                        if (atText) {
                            getText().delete(mPreviousSelectionStart - 1, mPreviousSelectionStart);
                            atText = false;
                        }
                        getText().insert(mPreviousSelectionStart, spacing);
                        getText().insert(mPreviousSelectionStart, spanUser);


                    }


                } else {
                    // On empty text only the mention is set, with no space and no "@" removal.
                    setText(spanUser);
                }


            }


        } else {
            // An empty or null list clears atText, so the typed "@" stays in the text.
            atText = false;
        }


    }


    //设置输入框内容 是否是 @ 文本
    public void setInputText(SpannableStringBuilder inputString) {


        setText(inputString);
    }


    //展示 软键盘
    public void showKeyBoard(boolean isShow) {

        Log.d("TYUU", "isShow: " + isShow);

        // mReactContext must be set here; only the ReactContext constructor sets it.
        InputMethodManager imm = (InputMethodManager) mReactContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isShow) {//弹起键盘
            setFocusable(true);
            setShowSoftInputOnFocus(true);
            setFocusableInTouchMode(true);
            requestFocus();


            // Both branches call toggleSoftInput, which flips the keyboard's current visibility;
            // the show branch also makes the view focusable and asks for focus first.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {//关闭键盘
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }


    //内容大小变化
    private void onContentSizeChangeRN() {

        // Falls back to the view's own size while no text layout exists yet.
        int contentWidth = getWidth();
        int contentHeight = getHeight();


        Layout layout = getLayout();

        if (layout != null) {
            contentWidth = layout.getWidth() + getCompoundPaddingLeft() + getCompoundPaddingRight();
            contentHeight = layout.getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        }
        if (contentWidth != mPreviousContentWidth || contentHeight != mPreviousContentHeight) {
            mPreviousContentHeight = contentHeight;
            mPreviousContentWidth = contentWidth;
            WritableMap event = Arguments.createMap();
            // Pixels are changed to dp before they go to JS.
            event.putDouble("width", (double) PixelUtil.toDIPFromPixel((float) contentWidth));
            event.putDouble("height", (double) PixelUtil.toDIPFromPixel((float) contentHeight));


            onReceiveNativeEvent("onRNContentSizeChange", event);
        }
    }


    //内容变化
    private void onRNContentTransform() {


        // Empty text sends an empty content string.
        String tranformText = "";

        if (!TextUtils.isEmpty(this.getText()) && this.getText() != null) {

            tranformText = this.getText().toString();

            //对于@用户进行处理

            Editable currentText = this.getText();
            // A copy, so that replacing mentions does not change what the user sees.
            SpannableStringBuilder builder = new SpannableStringBuilder(currentText);
            int length = this.length();

            TextColorSpan[] mColorSpans = builder.getSpans(0, length, TextColorSpan.class);


            if (mColorSpans.length > 0) {

                for (TextColorSpan span : mColorSpans) {
                    int begin = builder.getSpanStart(span);
                    int end = builder.getSpanEnd(span);

                    // Each position is read inside the loop, after earlier replacements, so
                    // offsets that moved are still right.
                    builder.replace(begin, end, span.toString());

                }

                tranformText = builder.toString();
            }
        }


        WritableMap event = Arguments.createMap();


        event.putString("content", tranformText);
        onReceiveNativeEvent("onRNContentTransform", event);

    }

    //展示@用户选择界面
    private void showAtUser() {

        WritableMap event = Arguments.createMap();
        event.putBoolean("atUser", true);


        onReceiveNativeEvent("onRNShowAtUser", event);
    }

    private void onFocusChangedRN() {

        WritableMap event = Arguments.createMap();
        // onFocus is always true, whether focus was gained or lost.
        event.putBoolean("onFocus", true);


        onReceiveNativeEvent("onRNFocusChange", event);
    }


    //向 RN 发送事件
    public void onReceiveNativeEvent(String event, WritableMap writableMap) {

        if (mReactContext != null) {
            // The event is sent to the JS view with this view's id; if there is no ReactContext,
            // nothing is sent.
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, writableMap);
        }
    }


}

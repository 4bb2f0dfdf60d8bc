/*
 * Exposes RNEditTextView to React Native as the "RNEditText" component, mapping JS props to view
 * setters, handling two commands and registering four direct events. Commands arrive as an integer
 * id and are resolved through getCommandsMap before receiveCommand runs them. The diaryContent
 * prop turns "{at id=N,name=X}" tokens into colored "@X" spans that carry a User. The context
 * passed to the constructor is kept only so those spans can read their color resource.
 */
package com.zhy.qianyan.view.reactview;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.zhy.qianyan.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RNTextInputManager extends SimpleViewManager<RNEditTextView> {

    /**
     * Shared zero-length array, set whenever no filter should remain.
     */
    private static final InputFilter[] EMPTY_FILTERS = new InputFilter[0];

    /**
     * Read only by setDiaryContent, for the mention span's color.
     */
    private ReactContext mReactContext;

    public RNTextInputManager(ReactApplicationContext context) {
        this.mReactContext = context;
    }

    @Override
    @Nonnull
    public String getName() {
        // JS refers to this component by this name.
        return "RNEditText";
    }

    @Override
    @Nonnull
    protected RNEditTextView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new RNEditTextView(reactContext);
    }

    /**
     * These ids must stay equal to the values in getCommandsMap, since receiveCommand switches on
     * them.
     */
    private static final int SHOW_SOFT_BOARD = 1;
    private static final int ADD_AT_USER_INFO = 2;

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JS command names to the integer ids that receiveCommand receives.
        return MapBuilder.of("showSoftInput", SHOW_SOFT_BOARD, "addAtUserInfo", ADD_AT_USER_INFO);
    }

    @Override
    public void receiveCommand(@Nonnull RNEditTextView view, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case SHOW_SOFT_BOARD:
                // Only the first argument is read; a missing map or "keyBoard" key makes the
                // command do nothing.
                if (args != null && args.size() > 0) {
                    ReadableMap map = args.getMap(0);
                    if (map != null && map.hasKey("keyBoard")) {
                        view.showKeyBoard(map.getBoolean("keyBoard"));
                    }
                }
                break;
            case ADD_AT_USER_INFO:
                // Each argument is one user map with "name" and "id"; null entries are skipped,
                // and no arguments still pushes an empty list to the view.
                ArrayList<User> list = new ArrayList<>();
                if (args != null && args.size() > 0) {
                    for (int i = 0; i < args.size(); i++) {
                        ReadableMap map = args.getMap(i);
                        if (map != null) {
                            list.add(new User(map.getString("name"), map.getInt("id")));
                        }
                    }
                }
                view.setAtUserDataRN(list);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each registrationName equals its event name, so the JS handler prop is named like the
        // event.
        return MapBuilder.<String, Object>builder()
                .put("onRNContentSizeChange", MapBuilder.of("registrationName", "onRNContentSizeChange"))
                .put("onRNContentTransform", MapBuilder.of("registrationName", "onRNContentTransform"))
                .put("onRNShowAtUser", MapBuilder.of("registrationName", "onRNShowAtUser"))
                .put("onRNFocusChange", MapBuilder.of("registrationName", "onRNFocusChange"))
                .build();
    }

    /**
     * Set the max length for the text
     */
    @ReactProp(name = "maxLength")
    public void setMaxLength(RNEditTextView view, @Nullable Integer maxLength) {
        // A null maxLength drops every LengthFilter and keeps the others; a number replaces each
        // existing LengthFilter or appends one. For example, [A, LengthFilter(10)] with 20 becomes
        // [A, LengthFilter(20)], and [A] becomes [A, LengthFilter(20)].
        InputFilter[] currentFilters = view.getFilters();
        InputFilter[] nextFilters;
        if (maxLength == null) {
            if (currentFilters.length > 0) {
                LinkedList<InputFilter> list = new LinkedList<>();
                for (InputFilter currentFilter : currentFilters) {
                    // Remove any InputFilter that is of type LengthFilter as they
                    //  will no longer be needed when maxLength is null.
                    if (!(currentFilter instanceof InputFilter.LengthFilter)) {
                        list.add(currentFilter);
                    }
                }
                // If only length filters were present, the view ends up with no filters.
                if (!list.isEmpty()) {
                    nextFilters = list.toArray(new InputFilter[list.size()]);
                } else {
                    nextFilters = EMPTY_FILTERS;
                }
            } else {
                nextFilters = EMPTY_FILTERS;
            }
        } else {
            if (currentFilters.length > 0) {
                boolean replaced = false;
                for (int i = 0; i < currentFilters.length; i++) {
                    if (currentFilters[i] instanceof InputFilter.LengthFilter) {
                        // An InputFilter.LengthFilter is used to restrict text length.
                        // Since an InputFilter has already been set, simply
                        //  replace the current filter with a new filter
                        //  restricting the length based on maxLength.
                        currentFilters[i] = new InputFilter.LengthFilter(maxLength);
                        replaced = true;
                    }
                }
                if (!replaced) {
                    // Create a new filters array with an added InputFilter
                    nextFilters = new InputFilter[currentFilters.length + 1];
                    System.arraycopy(currentFilters, 0, nextFilters, 0, currentFilters.length);
                    nextFilters[currentFilters.length] = new InputFilter.LengthFilter(maxLength);
                } else {
                    // The array from getFilters was edited in place above, and it is handed back
                    // through setFilters below.
                    nextFilters = currentFilters;
                }
            } else {
                nextFilters = new InputFilter[1];
                nextFilters[0] = new InputFilter.LengthFilter(maxLength);
            }
        }
        view.setFilters(nextFilters);
    }

    @ReactProp(name = "placeholder")
    public void setPlaceholder(RNEditTextView view, @Nullable String placeholder) {
        view.setPlaceholderRN(placeholder);
    }

    @ReactProp(name = "placeholderTextColor")
    public void setPlaceholderTextColor(RNEditTextView view, @Nullable String color) {
        view.setPlaceholderTextColorRN(color);
    }

    @ReactProp(name = "colorRN")
    public void setColorRN(RNEditTextView view, @Nullable String color) {
        view.setColorRN(color);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(RNEditTextView view, @Nullable Integer fontSize) {
        if (fontSize == null) {
            // A cleared fontSize falls back to 16 rather than keeping the last size.
            view.setFontSizeRN(16);
        } else {
            view.setFontSizeRN(fontSize);
        }
    }

    @ReactProp(name = "inputWidth")
    public void setInputWidth(RNEditTextView view, @Nullable Integer inputWidth) {
        view.setInputWidthRN(inputWidth);
    }

    @ReactProp(name = "inputHeight")
    public void setInputHeight(RNEditTextView view, @Nullable Integer inputHeight) {
        view.setInputHeightRN(inputHeight);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(RNEditTextView view, @Nullable String alignVertical) {
        if (alignVertical == null || "auto".equals(alignVertical)) {
            // Zero carries no vertical gravity bits, so "auto" and null clear any explicit
            // alignment.
            view.setTextAlignVerticalRN(0);
        } else if ("top".equals(alignVertical)) {
            view.setTextAlignVerticalRN(Gravity.TOP);
        } else if ("bottom".equals(alignVertical)) {
            view.setTextAlignVerticalRN(Gravity.BOTTOM);
        } else if ("center".equals(alignVertical)) {
            view.setTextAlignVerticalRN(Gravity.CENTER_VERTICAL);
        } else {
            // Any other string is rejected with an exception.
            throw new JSApplicationIllegalArgumentException("Invalid textAlignVertical: " + alignVertical);
        }
    }

    @ReactProp(name = "diaryContent")
    public void setDiaryContent(RNEditTextView view, @Nullable String diaryContent){
        // Null or empty content leaves the view's current text as it is.
        if (!TextUtils.isEmpty(diaryContent)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(diaryContent);
            // The lazy group makes each token end at its first "}", so adjacent tokens match
            // separately.
            Matcher m = Pattern.compile("(\\{at(.*?)\\})").matcher(diaryContent);
            // matcher positions refer to the original text; track how much earlier replacements moved them
            int shift = 0;
            while (m.find()) {
                String atName = m.group();
                // atNames[0] is "{at id=N" and atNames[1] is "name=X}". A name with a comma keeps
                // only its text up to the comma. A token without a comma or with a non-numeric id
                // is left as plain text.
                String[] atNames = atName.split(",");
                if (atNames.length < 2) {
                    continue;
                }
                String name = atNames[1];
                // For example "name=Al}" becomes "Al".
                name = name.replace("name=", "");
                name = name.replace("}", "");
                int id;
                try {
                    // "{at id=5" parses to 5.
                    id = Integer.parseInt(atNames[0].replace("{at id=", ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                String atText = "@" + name;
                SpannableStringBuilder spannableString = new SpannableStringBuilder(atText);
                // The span covers the whole "@name" and holds the parsed User, so the mention
                // keeps its id inside the edited text.
                spannableString.setSpan(new TextColorSpan(mReactContext.getResources().getColor(R.color.city_bg_color),new User(name, id)), 0, atText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // For "hi {at id=5,name=Al} and {at id=6,name=Bo}", the first token spans 3 to 20
                // and becomes "@Al", so shift is 3 - 17 = -14. The second token, found at 25, is
                // then placed at 11.
                int start = m.start() + shift;
                // The end is clamped to the builder's length so the replace range never runs past
                // the text.
                sb.replace(start, Math.min(m.end() + shift, sb.length()), "");
                // Inserting a SpannableStringBuilder keeps the color span on the inserted "@name".
                sb.insert(start,spannableString);
                shift += atText.length() - (m.end() - m.start());
            }

            // The whole rebuilt text replaces the view's content at once, with all mention spans
            // attached.
            view.setInputText(sb);
        }
    }
}

/*
 * Builds a card-style confirmation dialog whose size is derived from the screen width. Builder
 * collects the message, button texts, listeners, tip checkbox, rule and appearance flags. create()
 * then inflates one layout and shows, hides or wires its views from those fields, without showing
 * the dialog. The static showDialog overloads fill in defaults and converge on two long overloads.
 * Those overloads turn a DialogListener or DialogListener2 into Builder listeners, create the
 * dialog, show it when the context is an Activity that is not finishing, and install a key
 * listener that consumes every key.
 */
package com.zhy.qianyan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.qianyan.R;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Builder.create() uses this constructor with R.style.custom_dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter only stores its value and returns this for chaining. Nothing is read until
     * create() runs, so setters may be called in any order.
     */
    public static class Builder {
        private SpannableString message;
        private String positiveText;
        private String negativeText;
        private View contentView;
        /**
         * When set, its button handlers are attached after the plain click listeners and replace
         * them on the same buttons.
         */
        private DialogListener2 dialogListener2;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * A non-empty rule turns the close icon into a rule button that opens CustomRuleDialog
         * instead of dismissing.
         */
        private String rule;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * noButton hides the whole button bar (llButton). singleButton hides only the cancel
         * button and sets the confirm width to 200dp.
         */
        private boolean noButton;
        private boolean yellowBg;
        private boolean singleButton;
        private Context context;
        private String tip;
        /**
         * Also controls the close icon and the surrounding area: when false, create() hides the
         * icon and taps around the card do nothing.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean defaultIsCheck = false;
        private int checkStyle = 0;//选框样式, 0用cbTip, 其他用cbTip2

        public Builder setDefaultIsCheck(boolean defaultIsCheck) {
            this.defaultIsCheck = defaultIsCheck;
            return this;
        }

        public Builder setCheckStyle(int checkStyle) {
            this.checkStyle = checkStyle;
            return this;
        }

        public Builder setMessage(SpannableString message) {
            this.message = message;
            return this;
        }

        public Builder setNoButton(boolean noButton) {
            this.noButton = noButton;
            return this;
        }

        public Builder setYellowBg(boolean yellowBg) {
            this.yellowBg = yellowBg;
            return this;
        }

        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setRule(String rule) {
            this.rule = rule;
            return this;
        }


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive and negative button texts and the DialogListener2
         */
        public Builder setDialogListener(String positiveButtonText1, String positiveButtonText2, DialogListener2 listener) {
            // The second text is stored as negativeText, so it labels the cancel button.
            this.positiveText = positiveButtonText1;
            this.negativeText = positiveButtonText2;
            this.dialogListener2 = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Configures the inflated layout from the builder's fields and returns the dialog unshown.
         * Sizing example on a 1080px-wide screen at density 3: 100dp is 300px, so width = 780 and
         * height = (int)(780 / 1.66f) = 469. The card then gets height 469 + 24 (8dp) = 493, and
         * the background image gets 469. Here setViewLay receives the height before the width.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.custom_dialog);
            View layout = inflater.inflate(R.layout.dialog_custom_layout, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int screenWidth = ScreenUtils.getScreenWidth(context);
            RelativeLayout rl = layout.findViewById(R.id.rlLay);
            int screenPadding = DensityUtils.dp2px(context, 100);
            //宽 - padding, 高 - 宽/1.66
            int width = screenWidth - screenPadding;
            int height = (int)((float)width / 1.66f);

            QYBitmapUtil.setViewLay(rl, DensityUtils.dp2px(context, 8) + height, width);
            ImageView imageView = (ImageView) layout.findViewById(R.id.ivBg);
            QYBitmapUtil.setViewLay(imageView, height, width);

            Button btnConfirm = (Button) layout.findViewById(R.id.btnConfirm);
            ImageView ivClose = (ImageView) layout.findViewById(R.id.ivClose);

            // The close icon is made visible here, though the canceledOnTouchOutside check at the
            // end may hide it again. Its top padding is height / 3.56, e.g. (int)(469 / 3.56f) =
            // 131 px for the example above.
            ivClose.setVisibility(View.VISIBLE);
            //关闭按钮位置
            ivClose.setPadding(0, (int) ((float) height / 3.56f), 0, 0);

            // The yellow variant swaps the background image, the confirm button background and the
            // close icon. A non-empty rule later replaces the close icon again.
            if (yellowBg) {
                imageView.setImageResource(R.mipmap.dialog_yellow_bg);
                btnConfirm.setBackgroundResource(R.drawable.btn_yellow_choose);
                ivClose.setImageResource(R.mipmap.dialog_yellow_close_btn);
            }
            final CheckBox cbTip;
            if (checkStyle == 0) {
                cbTip = layout.findViewById(R.id.cbTip);
            } else {
                cbTip = layout.findViewById(R.id.cbTip2);
            }
            if (!TextUtils.isEmpty(tip)) {
                // A box that starts checked is also disabled, so the user cannot uncheck it and
                // confirm reports true.
                if (defaultIsCheck) {
                    cbTip.setChecked(true);
                    cbTip.setButtonDrawable(R.mipmap.choose_button);
                    cbTip.setEnabled(false);
                }
                cbTip.setText(tip);
                cbTip.setVisibility(View.VISIBLE);
                // Swaps the custom mipmap drawable after each tap so the image matches the new
                // checked state.
                cbTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cbTip.isChecked()) {
                            cbTip.setButtonDrawable(R.mipmap.choose_button);
                        } else {
                            cbTip.setButtonDrawable(R.mipmap.un_choose_button);
                        }
                    }
                });
            }
            // if no buttons, hide the button bar
            if (noButton) {
                layout.findViewById(R.id.llButton).setVisibility(View.GONE);
            }

            // set the cancel button
            if (!StringUtils.isEmpty(negativeText)) {
                ((Button) layout.findViewById(R.id.btnCancel))
                        .setText(negativeText);
                // If both a plain negative listener and dialogListener2 are set, the
                // setOnClickListener call below replaces this one, so only the dialogListener2
                // handler runs.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.btnCancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This handler does not dismiss the dialog itself. The
                                    // showDialog wrappers do that by calling cancel() on the
                                    // DialogInterface they receive.
                                    negativeButtonClickListener
                                            .onClick(dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

                if (dialogListener2 != null) {
                    layout.findViewById(R.id.btnCancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    dialogListener2.onNegativeListener();
                                }
                            });
                }

            } else {
                // An empty or never-set negative text hides the cancel button.
                layout.findViewById(R.id.btnCancel).setVisibility(
                        View.GONE);
            }

            if (!StringUtils.isEmpty(positiveText)) {
                btnConfirm.setText(positiveText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.btnConfirm)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
                // As on the cancel button, this handler replaces any positive listener set just
                // above. It reports the chosen checkbox's state at the moment of the tap.
                if (dialogListener2 != null) {
                    btnConfirm.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    dialogListener2.onPositiveListener(cbTip.isChecked());
                                }
                            });
                }
            } else {
                // Without positive text the confirm button is hidden, leaving only cancel if that
                // button has text.
                btnConfirm.setVisibility(
                        View.GONE);
            }

            // Runs after the cancel setup, so it hides cancel regardless of negativeText and then
            // fixes the confirm width at 200dp.
            if (singleButton) {
                layout.findViewById(R.id.btnCancel).setVisibility(
                        View.GONE);
                //按钮长度
                QYBitmapUtil.setViewWidth(layout.findViewById(R.id.btnConfirm), DensityUtils.dp2px(context, 200));
            }

            // Taps on the area around the card dismiss the dialog when outside-touch cancel is on.
            // Card taps are consumed by rlLay below, so they never reach this.
            layout.findViewById(R.id.flContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canceledOnTouchOutside) {
                        dialog.dismiss();
                    }
                }
            });

            //关闭按钮, 规则
            if (!TextUtils.isEmpty(rule)) {
                ivClose.setImageResource(R.mipmap.dialog_rule_btn);
            }
            // With no rule the icon closes the dialog. With a rule it opens CustomRuleDialog on
            // top and leaves this dialog open.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(rule)) {
                        dialog.dismiss();
                    } else {
                        CustomRuleDialog customRuleDialog = new CustomRuleDialog(context, rule);
                        customRuleDialog.show();
                    }
                }
            });
            //拦截内容区点击, 避免触发外层的关闭
            layout.findViewById(R.id.rlLay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // null hides tvMessage. An empty message leaves the view visible with the layout's own
            // text, because setText is skipped.
            if (message == null) {
                layout.findViewById(R.id.tvMessage).setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(message.toString())) {
                    ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
                }
            }
            // The window-level flag covers touches beyond the dialog window, and the flContent
            // listener above covers the area around the card inside it.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Without outside-touch cancel, the close icon is hidden too, so only the buttons
            // close the dialog.
            if (!canceledOnTouchOutside) {
                layout.findViewById(R.id.ivClose).setVisibility(View.GONE);
            }
            // The dialog is cancelable, but the key listener installed by showDialog consumes the
            // back key before the dialog handles it. For dialogs built that way, back does
            // nothing.
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

    }

    /**
     * Takes the message from a string resource. The empty texts become the default confirm and
     * cancel labels, and noButton can hide the bar entirely.
     */
    public static CustomDialog showDialog(Context context, int message, boolean noButton, DialogListener listener) {
        return showDialog(context, new SpannableString(context.getString(message)), "", "", listener, null, noButton, "");
    }

    /**
     * Uses default labels, yellowBg off and no rule. The caller chooses singleButton and whether
     * outside taps and the close icon can dismiss.
     */
    public static CustomDialog showDialog(Context context, SpannableString message, boolean canceledOnTouchOutside, boolean singleButton, DialogListener listener) {
        return showDialog(context, message, "", "", listener, null, false, "", false, singleButton, canceledOnTouchOutside, "");
    }


    public static CustomDialog showDialog(Context context, int message, DialogListener listener) {
        return showDialog(context, new SpannableString(context.getString(message)), "", "", listener, null, false, "");
    }

    public static CustomDialog showDialog(Context context, SpannableString message, DialogListener listener) {
        return showDialog(context, message, "", "", listener, null, false, "");
    }

    /**
     * Shows the tip checkbox (cbTip) and reports its state through DialogListener2 on confirm,
     * with default button labels.
     */
    public static CustomDialog showDialog(Context context, SpannableString message, DialogListener2 listener2, String tip) {
        return showDialog(context, message, "", "", null, listener2, false, tip);
    }

    public static CustomDialog showDialog(Context context, SpannableString message, DialogListener2 listener2, String tip, boolean defaultIsCheck) {
        return showDialog(context, message, "确认发布", "", null, listener2, false, tip, false, true, true, "", defaultIsCheck, 1);
    }

    public static CustomDialog showDialog(Context context, int message, int positiveText, int negativeText, DialogListener listener) {
        // Takes the message and both button labels from string resources.
        return showDialog(context, new SpannableString(context.getString(message)), context.getString(positiveText), context.getString(negativeText), listener, null, false, "");
    }

    public static CustomDialog showDialog(Context context, SpannableString message, int positiveText, int negativeText, DialogListener listener) {
        return showDialog(context, message, context.getString(positiveText), context.getString(negativeText), listener, null, false, "", false, false, true, "");
    }

    public static CustomDialog showDialog(Context context, SpannableString message, int positiveText, int negativeText, boolean canceledOnTouchOutside, DialogListener listener) {
        return showDialog(context, message, context.getString(positiveText), context.getString(negativeText), listener, null, false, "", false, false, canceledOnTouchOutside, "");
    }

    public static CustomDialog showDialog(Context context, SpannableString message, int positiveText, int negativeText, String rule, DialogListener listener) {
        // Like the overload above, but with a rule that turns the close icon into a rule button.
        return showDialog(context, message, context.getString(positiveText), context.getString(negativeText), listener, null, false, "", false, false, true, rule);
    }

    public static CustomDialog showDialog(Context context, SpannableString message, int positiveText, DialogListener listener, boolean yellowBg, boolean singleButton) {
        // Takes only a positive label. The cancel label falls back to R.string.cancel and shows
        // unless singleButton hides it.
        return showDialog(context, message, context.getString(positiveText), "", listener, null, false, "", yellowBg, singleButton, true, "");
    }

    public static CustomDialog showDialog(Context context, SpannableString message, String positiveText, String negativeText, DialogListener listener, DialogListener2 dialogListener2, boolean noButton, String tip) {
        return showDialog(context, message, positiveText, negativeText, listener, dialogListener2, noButton, tip, false, false, true, "");
    }

    /**
     * Empty button texts fall back to R.string.confirm and R.string.cancel before any listener is
     * attached. DialogListener is wrapped so that cancel() runs before onNegativeListener and
     * dismiss() before onPositiveListener. DialogListener2 is forwarded as is, and Builder's own
     * handlers dismiss first. If both listeners are passed, the DialogListener2 handlers win on
     * both buttons. With neither, the texts are never set on the builder, so both buttons are
     * hidden.
     */
    public static CustomDialog showDialog(Context context, SpannableString message, String positiveText, String negativeText, DialogListener listener,
                                          DialogListener2 dialogListener2, boolean noButton, String tip, boolean yellowBg, boolean singleButton, boolean canceledOnTouchOutside, String rule, boolean defaultIsCheck, int checkStyle) {
        Builder builder = new Builder(context);
        builder.setMessage(message);

        if (StringUtils.isEmpty(positiveText)) {
            positiveText = context.getString(R.string.confirm);
        }
        if (StringUtils.isEmpty(negativeText)) {
            negativeText = context.getString(R.string.cancel);
        }
        if (listener != null) {
            builder.setNegativeButton(negativeText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            listener.onNegativeListener();
                        }

                    });

            builder.setPositiveButton(positiveText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            listener.onPositiveListener();
                        }

                    });
        }
        if (dialogListener2 != null) {
            builder.setDialogListener(positiveText, negativeText,
                    new DialogListener2() {
                        @Override
                        public void onNegativeListener() {
                            dialogListener2.onNegativeListener();
                        }

                        @Override
                        public void onPositiveListener(boolean checked) {
                            dialogListener2.onPositiveListener(checked);
                        }

                    });
        }

        builder.setCheckStyle(checkStyle);
        builder.setDefaultIsCheck(defaultIsCheck);
        builder.setTip(tip);
        builder.setNoButton(noButton);
        builder.setYellowBg(yellowBg);
        builder.setSingleButton(singleButton);
        builder.setRule(rule);
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        CustomDialog dialog = builder.create();

        // The dialog is shown only for an Activity context that is not finishing. For any other
        // context it is returned unshown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
        // 拦截所有按键
        dialog.setOnKeyListener(new OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                        // Returning true for every key swallows back and all other
                                        // keys. The user can then close the dialog only through
                                        // its buttons, the close icon or outside taps.
                                        return true;
                                    }
                                }
        );

        return dialog;
    }

    public static CustomDialog showDialog(Context context, SpannableString message, String positiveText, String negativeText, DialogListener listener,
                                          DialogListener2 dialogListener2, boolean noButton, String tip, boolean yellowBg, boolean singleButton, boolean canceledOnTouchOutside, String rule) {
        Builder builder = new Builder(context);
        builder.setMessage(message);

        if (StringUtils.isEmpty(positiveText)) {
            positiveText = context.getString(R.string.confirm);
        }
        if (StringUtils.isEmpty(negativeText)) {
            negativeText = context.getString(R.string.cancel);
        }
        if (listener != null) {
            builder.setNegativeButton(negativeText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            listener.onNegativeListener();
                        }

                    });

            builder.setPositiveButton(positiveText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            listener.onPositiveListener();
                        }

                    });
        }
        if (dialogListener2 != null) {
            builder.setDialogListener(positiveText, negativeText,
                    new DialogListener2() {
                        @Override
                        public void onNegativeListener() {
                            dialogListener2.onNegativeListener();
                        }

                        @Override
                        public void onPositiveListener(boolean checked) {
                            dialogListener2.onPositiveListener(checked);
                        }

                    });
        }
        builder.setTip(tip);
        builder.setNoButton(noButton);
        builder.setYellowBg(yellowBg);
        builder.setSingleButton(singleButton);
        builder.setRule(rule);
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        CustomDialog dialog = builder.create();

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
        // 拦截所有按键
        dialog.setOnKeyListener(new OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                        return true;
                                    }
                                }
        );

        return dialog;
    }


    /**
     * Two-button callback. Through showDialog, onNegativeListener runs after cancel() and
     * onPositiveListener runs after dismiss().
     */
    public interface DialogListener {
        void onNegativeListener();

        void onPositiveListener();
    }

    /**
     * onPositiveListener receives whether the chosen tip checkbox was checked when confirm was
     * tapped.
     */
    public interface DialogListener2 {
        void onNegativeListener();

        void onPositiveListener(boolean checked);
    }
}

package app.article.collection;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.paging2.ActionListener;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.widget.PasswordToggleHolder;
import invite.share.TeenagerNoticeDialog;

/**
 * kind 0 needs an ArticleTabFragment target, 1 a PasswordToggleHolder, any other value a
 * TeenagerNoticeDialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                ((ArticleTabFragment) target).onConfirm(null, true);
                return;
            }
            case 1: {
                final PasswordToggleHolder holder = (PasswordToggleHolder) target;

                final EditText editText = holder.mEditText;
                if (editText != null) {
                    // Changing the transformation method can move the cursor, so its end is saved
                    // first and restored afterwards.
                    final int selection = editText.getSelectionEnd();

                    if (holder.mEditText != null && holder.mEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.mEditText.setTransformationMethod(null);
                    } else {
                        holder.mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd returns -1 when there is no selection, so only a valid
                    // position is restored.
                    if (selection >= 0) {
                        holder.mEditText.setSelection(selection);
                    }

                    // Brings the icon in line with the new visibility state.
                    holder.refreshIcon();
                }
                return;
            }
            default: {
                // Navigation starts before the dialog is dismissed.
                DRouter.build("qianyan://app/app/teenager_mode_vip").start(null, null);
                ((TeenagerNoticeDialog) target).dismiss();
                return;
            }
        }
    }
}

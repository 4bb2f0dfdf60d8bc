/*
 * Function0 whose kind chooses what to do with the held object. Kind 0 checks a SwitchCompat and
 * returns Unit; the MC-mode dialogs use this as their cancel action. Any other kind builds a
 * RecycleBinPagerAdapter for a RecycleBinActivity. The field is typed as KeyEvent.Callback so that
 * both a widget and an activity fit in it.
 */
package app.chat.sticker;

import android.view.KeyEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.RecycleBinActivity;

import app.setting.RecycleBinPagerAdapter;
import app.signing.RequestSigner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactorySupplier implements Function0 {
    public final int kind;
    public final KeyEvent.Callback view;

    public ViewModelFactorySupplier(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SwitchCompat) this.view).setChecked(true);
                return Unit.INSTANCE;
            default:
                {
                    RecycleBinActivity activity = (RecycleBinActivity) this.view;
                    AccountEntity accountEntity = RequestSigner.currentAccount;
                    // With no current account the user id falls back to 0.
                    return new RecycleBinPagerAdapter(activity, accountEntity != null ? accountEntity.getUserId() : 0);
                }
        }
    }
}

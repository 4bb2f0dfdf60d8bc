/*
 * Supplies a value, or starts a side effect, for one of four fragments, picked by the type given
 * with the fragment. Type 0 asks the diary editor for location permissions and returns Unit. Type
 * 1 returns a count for the scrapbook list. Type 2 returns the profile dialog's owner_id argument,
 * and any other type returns the skin dialog's world_skin argument or null.
 */
package app.diary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.chat.sticker.UserProfileDialog;
import app.dialog.personal.SkinDialogFragment;
import app.scrap2.ScrapBookListFragment;

import com.zhy.qianyan.core.data.model.WorldSkin;
import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {

    public final int type;

    public final Fragment target;

    public FragmentValueSupplier(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {
        int i = 0;
        switch (this.type) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // The flag is set before the request is made, whatever the user answers.
                editDiaryFragment.mHasShowPermissionDialog = true;
                Lazy permissionLazy = BaseActivity.locationPermissions;
                String[] permissions = (String[]) permissionLazy.getValue();
                editDiaryFragment.requestPermissionsWithRationale(new ResultDispatchFunction(editDiaryFragment, 0), permissions);
                return Unit.INSTANCE;
            case 1:
                ScrapBookListFragment scrapBookListFragment = (ScrapBookListFragment) this.target;
                // Adds one to the sheet adapter's item count when favoriteOnly is set. With 5
                // items that gives 6, or 5 when the flag is off.
                return Integer.valueOf(scrapBookListFragment.getSheetAdapter().getItemCount() + (scrapBookListFragment.getFavoriteOnly() ? 1 : 0));
            case 2:
                Bundle arguments = ((UserProfileDialog) this.target).getArguments();
                if (arguments != null) {
                    // Missing arguments, or a bundle without owner_id, give 0.
                    i = arguments.getInt("owner_id");
                }
                return Integer.valueOf(i);
            default:
                Bundle skinArguments = ((SkinDialogFragment) this.target).getArguments();
                return skinArguments != null ? (WorldSkin) skinArguments.getParcelable("world_skin") : null;
        }
    }
}

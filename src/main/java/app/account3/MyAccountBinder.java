/*
 * Binds one AccountEntity onto the my-account screen: the avatar, nickname and balance, then a
 * badge beside the nickname and the VIP label and expiry text chosen by the vip level. Levels 1
 * and 2 differ only in which drawable they attach. Every other value gets the normal badge, a
 * different label and an empty expiry. The three drawables are fixed when the object is built and
 * reused on each bind. A null account leaves the screen unchanged.
 */
package app.account3;

import android.graphics.drawable.Drawable;

import app.ui.binding.MyAccountBinding;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import com.zhy.qianyan.view.AvatarView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MyAccountBinder implements Function1 {
    public final MyAccountActivity activity;
    /**
     * Badge for vip level 1; svipDrawable is for level 2 and normalDrawable for every other level.
     */
    public final Drawable vipDrawable;
    public final Drawable svipDrawable;
    public final Drawable normalDrawable;

    public MyAccountBinder(MyAccountActivity activity, Drawable vipDrawable, Drawable svipDrawable, Drawable normalDrawable) {
        this.activity = activity;
        this.vipDrawable = vipDrawable;
        this.svipDrawable = svipDrawable;
        this.normalDrawable = normalDrawable;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountEntity account = (AccountEntity) obj;
        Unit unit = Unit.INSTANCE;
        // With a null account, no view is touched and Unit is returned.
        if (account != null) {
            MyAccountActivity activity = this.activity;
            MyAccountBinding binding = activity.binding;
            // Stays empty if date formatting throws, and the expiry text is then the template
            // filled with an empty string.
            String str = "";
            // Each access re-reads activity.binding and throws
            // UninitializedPropertyAccessException named mBinding if it is still null.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            AvatarView avatarView = binding.avatar;
            // The fourth flag is true only when getLightStatus() returns 3; the other two flags
            // are always false.
            AvatarView.setAvatarFromEntity(avatarView, account, false, account.getLightStatus() == 3, false);
            MyAccountBinding myAccountBinding = activity.binding;
            if (myAccountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            myAccountBinding.nickname.setText(account.getNickname());
            MyAccountBinding myAccountBinding2 = activity.binding;
            if (myAccountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The balance is shown in its plain String.valueOf form, so 120 shows as "120", with
            // no grouping or currency sign.
            myAccountBinding2.balance.setText(String.valueOf(account.getBalance()));
            int vip = account.getVip();
            // Levels 1 and 2 use the same label string and the same expiry formatting; only the
            // badge differs.
            if (vip == 1) {
                MyAccountBinding myAccountBinding3 = activity.binding;
                if (myAccountBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Only the right-hand compound drawable is set; passing null for the other three
                // clears any drawable on those sides.
                myAccountBinding3.nickname.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.vipDrawable, (Drawable) null);
                MyAccountBinding myAccountBinding4 = activity.binding;
                if (myAccountBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                myAccountBinding4.vipLabel.setText(activity.getString(2131952606));
                try {
                    // Formats the expiry as a four-digit year, two-digit month and two-digit day
                    // joined by hyphens, using the device locale. Any exception is swallowed and
                    // leaves str empty.
                    str = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(account.getVipExpireDate());
                } catch (Exception unused) {
                }
                MyAccountBinding myAccountBinding5 = activity.binding;
                if (myAccountBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String string = activity.getString(2131952876);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // String.format fills the template's placeholder with the formatted date, using a
                // one-element argument array.
                myAccountBinding5.expireDate.setText(String.format(string, Arrays.copyOf(new Object[]{str}, 1)));
            } else if (vip == 2) {
                MyAccountBinding myAccountBinding6 = activity.binding;
                if (myAccountBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Level 2 attaches the svip badge; the label and expiry steps that follow repeat
                // those of level 1.
                myAccountBinding6.nickname.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.svipDrawable, (Drawable) null);
                MyAccountBinding myAccountBinding7 = activity.binding;
                if (myAccountBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                myAccountBinding7.vipLabel.setText(activity.getString(2131952606));
                try {
                    str = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(account.getVipExpireDate());
                } catch (Exception unused2) {
                }
                MyAccountBinding myAccountBinding8 = activity.binding;
                if (myAccountBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String string2 = activity.getString(2131952876);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                myAccountBinding8.expireDate.setText(String.format(string2, Arrays.copyOf(new Object[]{str}, 1)));
            } else {
                MyAccountBinding myAccountBinding9 = activity.binding;
                if (myAccountBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Any vip value other than 1 or 2, such as 0 or a negative number, ends up here
                // with the normal badge.
                myAccountBinding9.nickname.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.normalDrawable, (Drawable) null);
                MyAccountBinding myAccountBinding10 = activity.binding;
                if (myAccountBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // This branch sets the badge and label and clears expireDate, so no text from an
                // earlier VIP bind stays visible.
                myAccountBinding10.vipLabel.setText(activity.getString(2131952426));
                myAccountBinding10.expireDate.setText("");
            }
        } else {
        }
        // Unit is returned on every path, including the null-account one.
        return unit;
    }
}

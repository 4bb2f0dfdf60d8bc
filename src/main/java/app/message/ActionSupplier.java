/*
 * Four callbacks dispatched on kind share one Function0: refreshing a scrap fragment's adapter,
 * opening a charge dialog from an activity, reading an is_remote flag from a fragment's arguments,
 * and clearing a club search history. target is cast per branch, so whoever builds the instance
 * must pair kind and target correctly.
 */
package app.message;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.ui.club.ClubSearchActivity;

import app.flags.ChargeDialogHelper;
import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionSupplier implements Function0 {
    public final Object target;
    public final int kind;

    public ActionSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object o = target;
        switch (kind) {
            case 0:
                ((MineScrapFragment) o).getScrapAdapter().refresh();
                return Unit.INSTANCE;

            case 1:
                // Opens the VIP charge dialog from the given activity, without the coin exchange
                // toast and with source "5".
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) o, false, "5");
                return Unit.INSTANCE;

            case 2: {
                Bundle args = ((Fragment) o).getArguments();
                // No arguments and no is_remote key both give false; the result is boxed into a
                // Boolean.
                return args != null ? args.getBoolean("is_remote", false) : false;
            }

            default: {
                int result = ClubSearchActivity.NO_ID;
                ClubSearchActivity activity = (ClubSearchActivity) o;
                // The search history's clear button.
                activity.getViewModel().clearSearchHistory();
                return Unit.INSTANCE;
            }
        }
    }
}

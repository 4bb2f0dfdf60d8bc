package app.club;

import com.zhy.qianyan.ui.club.ClubEditActivity;

/**
 * Declares the method through which a ClubEditActivity receives its injected members.
 */
public interface ClubEditInjector {
    void inject(ClubEditActivity activity);
}

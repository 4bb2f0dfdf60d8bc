/*
 * Interface that HiltActivityInjector casts the generated component to when injecting the personal
 * home activity.
 */
package app.personal.home;

import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

public interface PersonalHomeInjector {
    void injectPersonalHomeActivity(PersonalHomeActivity activity);
}

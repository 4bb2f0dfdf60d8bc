/*
 * Context-available listener that does one-time setup for the personal dress activity: on the
 * first callback it sets the activity's injected flag and fetches its generated component as a
 * ConfigMarker.
 */
package app.message;


import com.zhy.qianyan.ui.message.Hilt_PersonalDressActivity;
import com.zhy.qianyan.ui.message.PersonalDressActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PersonalDressInjector implements OnContextAvailableListener {
    public final Hilt_PersonalDressActivity activity;

    public PersonalDressInjector(Hilt_PersonalDressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        Hilt_PersonalDressActivity it = this.activity;
        Hilt_PersonalDressActivity tmp =
                it;
        // Setting the flag before any other work means later callbacks on the same activity return
        // at once, so the setup runs at most once.
        if (!tmp.injected) {
            tmp.injected = true;
            ConfigMarker i =
                    (ConfigMarker) tmp.generatedComponent();
            PersonalDressActivity tmp0 = (PersonalDressActivity)
                    (tmp);
            i.getClass();
        }
    }
}

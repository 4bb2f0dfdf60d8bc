/*
 * Context-available listener that runs the MineTalk activity's injection step once. The first call
 * sets the activity's injected flag and fetches its generated component; later calls see the flag
 * and do nothing.
 */
package app.message;


import com.zhy.qianyan.ui.message.Hilt_MineTalkActivity;
import com.zhy.qianyan.ui.message.MineTalkActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MineTalkInjector implements OnContextAvailableListener {
   public final Hilt_MineTalkActivity activity;

   public MineTalkInjector(Hilt_MineTalkActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context componentActivity) {
      Hilt_MineTalkActivity activity = this.activity;
      // The flag lives on the activity, not the listener, so a second listener instance also skips
      // the step.
      if (!activity.injected) {
         activity.injected = true;
         MarkerInterfaceA component = (MarkerInterfaceA) activity.generatedComponent();
         MineTalkActivity mineTalkActivity = (MineTalkActivity) activity;
      }
   }
}

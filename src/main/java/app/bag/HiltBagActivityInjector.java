package app.bag;

import androidx.activity.ComponentActivity;

import com.zhy.qianyan.ui.setting.bag.BagActivity;
import com.zhy.qianyan.ui.setting.bag.Hilt_BagActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltBagActivityInjector implements OnContextAvailableListener {
    public final Hilt_BagActivity activity;

    public HiltBagActivityInjector(Hilt_BagActivity hilt_BagActivity) {
        this.activity = hilt_BagActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        Hilt_BagActivity hilt_BagActivity = this.activity;
        if (!hilt_BagActivity.injected) {
            hilt_BagActivity.injected = true;
            ClickListener clickListener = (ClickListener) hilt_BagActivity.generatedComponent();
            BagActivity bagActivity = (BagActivity) hilt_BagActivity;
            clickListener.getClass();
        }
    }
}

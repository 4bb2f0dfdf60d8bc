package setting;

import app.userinfo.ProvinceResultCallback;
import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.ui.setting.bean.ProvinceBean;
import com.zhy.qianyan.ui.setting.info.ProvinceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A picked province opens the city list for it; the city that comes back is ProvinceActivity's
 * result (ProvinceResultCallback).
 */
public final class ProvinceItemClickListener implements Function1 {
    public final ProvinceActivity activity;
    public final int kind;

    public ProvinceItemClickListener(ProvinceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        DRouter.build("qianyan://app/app/city").putExtra("user_province", (ProvinceBean) obj)
                .start(activity, new ProvinceResultCallback(activity));
        return Unit.INSTANCE;
    }
}

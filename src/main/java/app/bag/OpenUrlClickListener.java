package app.bag;

import android.view.View;

import app.flags.AvatarList;
import com.zhy.qianyan.ui.setting.bag.BagActivity;
import router.Router2;

public final class OpenUrlClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = BagActivity.DEFAULT_CODE;
        Router2.create("").addParam("url", AvatarList.openUrl).open(null, null);
    }
}

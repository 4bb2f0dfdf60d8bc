package app.gift;

import android.view.View;

import router.Router;

import app.flags.AvatarList;

public final class PlainWebClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((Router) Router.build("qianyan://app/app/plain_web").withString("url", AvatarList.WEB_URL)).navigate(null, null);
    }
}

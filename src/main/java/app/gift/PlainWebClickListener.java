/*
 * Click listener that opens the in-app plain web page with AvatarList.WEB_URL as its "url" extra;
 * the clicked view is ignored.
 */
package app.gift;

import android.view.View;

import com.didi.drouter.api.DRouter;

import app.flags.AvatarList;

public final class PlainWebClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.WEB_URL).start(null, null);
    }
}

/*
 * Relays an address picked on a follow-up screen back through ProvinceActivity. When the result is
 * RESULT_OK and the returned intent has "user_address", the CityBean is copied into a new intent,
 * set as the activity's result, and the activity finishes.
 */
package app.userinfo

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.setting.bean.CityBean
import com.zhy.qianyan.ui.setting.info.ProvinceActivity

class ProvinceResultCallback(private val activity: ProvinceActivity): ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The result is marked OK even when no address comes back, but the activity is then
            // left open.
            activity.setResult(Activity.RESULT_OK)
            if (data != null) {
                if (data.hasExtra("user_address")) {
                    val cityBean = data.getParcelableExtra<CityBean>("user_address")
                    val intent = Intent()
                    intent.putExtra("user_address", cityBean)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}

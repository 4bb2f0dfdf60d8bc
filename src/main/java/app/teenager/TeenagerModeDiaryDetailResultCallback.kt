package app.teenager

import android.app.Activity
import android.content.Intent
import app.result.ActivityResultHelper
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity

class TeenagerModeDiaryDetailResultCallback(private val activity: TeenagerModeDiaryDetailActivity) :
    ActivityResultHelper.Callback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}

package callback

import android.view.View
import androidx.lifecycle.viewModelScope
import app.account3.runBindPhone
import com.zhy.qianyan.ui.setting.account.BindPhoneActivity
import kotlinx.coroutines.launch

/**
 * The bind-phone form's submit button: binds the number with the code. The button is enabled only
 * for an 11-digit number and a 6-digit code.
 */
class SubmitActionHandler(private val activity: BindPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val phone = activity.mBinding.phone.text.toString()
        val code = activity.mBinding.code.text.toString()
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch { viewModel.runBindPhone(phone, code) }
    }
}

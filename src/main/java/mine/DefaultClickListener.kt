package mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.personal.SkinDialogFragment
import app.signing.RequestSigner

/** The QR code screen's change-skin text: opens the world skin sheet on the account's current skin. */
class DefaultClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = SkinDialogFragment()
        dialog.arguments = Bundle().apply { putParcelable("world_skin", RequestSigner.currentAccount?.worldSkin) }
        dialog.show((v.context as FragmentActivity).supportFragmentManager, "SkinDialogFragment")
    }
}

/*
 * Holds the repository that the bill pager reads from.
 */
package app.account3

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository

class MyBillViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
}

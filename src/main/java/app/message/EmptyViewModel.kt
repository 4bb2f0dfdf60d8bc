/*
 * An injectable ViewModel with no state or behavior of its own.
 */
package app.message

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class EmptyViewModel @Inject constructor(

) : ViewModel() {
}

/*
 * Holds the comment input's selected image path as observable LiveData.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CommentInputViewModel : ViewModel() {

    val imagePath = MutableLiveData<String>()

}

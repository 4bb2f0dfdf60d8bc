package app.diary.selectfriend

import com.zhy.qianyan.core.data.model.User

interface TalkListCallback {

    /**
     * Delivers the friends chosen in the friend picker.
     */
    fun onTalksLoaded(talks: List<User>)
}

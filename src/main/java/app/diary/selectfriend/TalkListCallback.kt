package app.diary.selectfriend

import com.zhy.qianyan.core.data.bean.TalkBean

interface TalkListCallback {

    /**
     * Delivers the loaded talks; the list type is a mutable ArrayList.
     */
    fun onTalksLoaded(talks: ArrayList<TalkBean>)
}

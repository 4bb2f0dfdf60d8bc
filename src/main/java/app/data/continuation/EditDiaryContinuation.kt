/*
 * Packs the diary fields into a PostDiaryRequest and sends it through editDiary on the
 * QianyanService-cast service, returning that call's result.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.DiaryImg
import com.zhy.qianyan.core.data.model.PostDiaryRequest

suspend fun EditDiaryContinuation(uid: Int, title: String, is_open: Boolean, category_id: Int, content: String,
cc_template_id: String, level:Int, image_url: String?, location: String?, source: String,
fake_url: String, is_allow_comment: Boolean, photo: List<DiaryImg>, audio: String?, version: Int?,
 dataSource: ServiceLocator) =(dataSource.qianyanService as QianyanService).editDiary(
PostDiaryRequest(uid, title,if (!is_open) 1 else 0, category_id, content, 0,cc_template_id, level, image_url,location, source,fake_url,if(is_allow_comment) 1 else 0, photo, audio, version)
)

package app.data.continuation

import com.zhy.qianyan.core.data.model.DiaryImg
import com.zhy.qianyan.core.data.model.PostDiaryRequest

// The fields after content follow editDiary's order; the cover image stays null.
suspend fun ServiceLocator.postDiary(topic: String, visibility: Boolean, weather: Int, content: String, location: String, mood: Int, mindful: String?, song_url: String?, video_url: String, tag_list: String, comment_status: Boolean, image_list: List<DiaryImg>, group_id: Int?, alias_tag: String?) = qianyanService.postDiary(PostDiaryRequest(null, topic, if (!visibility) 1 else 0, weather, content, mood = mood, address = location, weather = mood, tags = mindful, tagIds = song_url, voiceUrl = video_url, voiceTransformTextResult = tag_list, translate = if (comment_status) 1 else 0, images = image_list, img = null, teenagerMode = group_id, createTime = alias_tag))

package app.data.continuation

import com.zhy.qianyan.core.data.model.PostDiaryRequest

// The sixth request field is left at its default value.
suspend fun ServiceLocator.postDiary(topic: String, visibility: Boolean, weather: Int, content: String, location: String, mood: Int, mindful: String, song_url: String, video_url: String, tag_list: String, comment_status: Boolean, image_list: ArrayList<String>, group_id: Int?, alias_tag: String) = qianyanService.postDiary(PostDiaryRequest(null, topic, if (!visibility) 1 else 0, weather, content, location = location, mood = mood, mindful = mindful, song_url = song_url, video_url = video_url, tag_list = tag_list, comment_status = if (comment_status) 1 else 0, image_list = image_list, cover_url = null, group_id = group_id, alias_tag = alias_tag))

/*
 * Models one diary entry as a Serializable bean, filled from a React Native ReadableMap by the
 * companion map2Bean. map2Bean copies each key that is present and leaves absent ones at their
 * defaults: 0, empty string or null. It then post-processes two packed fields. audioFormat splits
 * the audio string into a path and audioDuration, and translateFormat parses translate_json into
 * translateList. Both run only after their source fields have been assigned. The nested LikeBean,
 * CommentBean, ImgsBean and TranslateBean types are also Serializable, so a whole DiaryBean can be
 * serialized.
 */
package com.zhy.qianyan.diary.bean

import com.facebook.react.bridge.ReadableMap
import com.zhy.qianyan.asr.AudioPlayStatus
import com.zhy.qianyan.bean.UserBean
import java.io.Serializable
import java.util.regex.Pattern
import org.json.JSONArray

class DiaryBean : Serializable {
    var obj_type: Int = 0
    var diary_id: String = ""
    var user_id: Int = 0
    var user: UserBean? = null
    var content: String = ""
    var img: String = ""
    var img_d: String = ""
    var img_r: String = ""
    var img_byte: String = ""
    var img_suffix: String = ""
    var ifprivate: Int = 0
    var feel: Int = 0
    var like: LikeBean? = null
    var my_like: Int = 0
    var comment: CommentBean? = null
    var status: Int = 0
    var create_time: String = ""
    var modify_time: String = ""
    var like_base: Int = 0
    var feelcolor: String = ""
    var feelmood: Int = 0
    var top_sort: Int = 0
    var top_id: Int = 0
    var my_favorite: Int = 0
    var view_num: Int = 0
    var weather: Int = 0
    var address: String = ""
    var tag: String = ""
    /**
     * 格式为 音频地址.pcm?时长，例如：“xxxx.pcm?1800000”，由 audioFormat 拆出时长
     */
    var audio: String = ""

    /**
     * Copied as an int by map2Bean; translateFormat does not read it and works only from
     * translate_json.
     */
    var translate:Int =0

    /** 用于UI显示录音识别内容 */
    var audioContent: String = ""
    /**
     * Neither this field, audioCountDown nor audioStatus is set by map2Bean, so they keep their
     * defaults until other code changes them.
     */
    var showAudioContent: Boolean = false

    var audioCountDown: Long = 0
    /**
     * Set only by audioFormat from the digits after the last "?" in audio; it stays 0 when audio
     * does not match that pattern.
     */
    var audioDuration: Int = 0
    var audioStatus: AudioPlayStatus = AudioPlayStatus.NORMAL

    var top_obj: Any? = null
    var delete_by: Int = 0

    /**
     * Stays null until translateFormat parses translate_json successfully; after that, each later
     * successful call replaces the whole list.
     */
    var translateList:List<TranslateBean>? =null
    /**
     * Parses translate_json as a JSON array and turns each element into a TranslateBean. If the
     * array cannot be built, runCatching swallows the error and translateList keeps its previous
     * value. Only the JSONArray constructor sits inside runCatching. Exceptions thrown in the
     * onSuccess block, such as from getJSONObject when an element is not an object, are not caught
     * here.
     */
    fun translateFormat(){
        runCatching {
            JSONArray(translate_json)
        }.onSuccess { jsonArray ->
            val list = ArrayList<TranslateBean>()
            // Every element adds a bean even when it lacks "src" or "dst", so the list length
            // equals the array length and missing parts stay "".
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val bean = TranslateBean()
                if (jsonObject.has("src"))
                    bean.src =
                        jsonObject.getString("src")
                if (jsonObject.has("dst")){
                    bean.dst =
                        jsonObject.getString("dst")
                }
                list.add(bean)
            }
            // The list is assigned only after the loop finishes, so a partly built list is never
            // published.
            translateList = list
        }
    }
    fun audioFormat(){
        // Pattern.matches requires the whole string to match. The "." before "pcm" is unescaped,
        // so it matches any character, and at least one digit must follow "?". For example,
        // "a.pcm?1800000" matches, "a.pcm" does not, and "a.pcm?" does not.
        if(audio.isNotEmpty() && Pattern.matches("(.*)?(.pcm\\?)[0-9]+",audio)){
            // The duration is read before audio is truncated, because the next line removes the
            // "?" this lookup depends on. With "a.pcm?1800000" this gives 1800000. A digit run
            // outside Int range makes toInt throw NumberFormatException.
            audioDuration = audio.substring(audio.lastIndexOf("?") +1).toInt()
            // Keeps only the text before the last "?", so "a.pcm?1800000" becomes "a.pcm". A
            // second call then finds no "?" suffix and changes nothing.
            audio = audio.substring(0,audio.lastIndexOf("?"))
        }
    }

    var imgs: List<ImgsBean>? = null

    /**
     * Raw JSON text behind translateList; map2Bean sets it and immediately calls translateFormat.
     */
    var translate_json:String = ""

    class LikeBean : Serializable {
        var num: Int = 0
        var totalNum: Int = 0
        var ref: String? = null
    }

    class CommentBean : Serializable {
        /**
         * num : 0
         * totalNum : 0
         * ref : []
         */
        var num: Int = 0
        var totalNum: Int = 0
        var ref: String? = null
    }

    class ImgsBean : Serializable {
        var id: Int = 0
        var img_url: String = ""
        var img_suffix: String = ""
    }

    class TranslateBean : Serializable{
        var src:String = ""
        var dst:String = ""
    }

    companion object {
        /**
         * Builds a new DiaryBean by checking hasKey for each field, so keys missing from the map
         * leave defaults in place. For most string fields a null value from getString is turned
         * into "" with ?:, but several nested user fields are assigned without that fallback.
         * Nested maps and arrays become fresh bean objects.
         */
        fun map2Bean(readableMap:ReadableMap):DiaryBean{
            var bean = DiaryBean()
            if(readableMap.hasKey("obj_type")){
                bean.obj_type = readableMap.getInt("obj_type")
            }
            // diary_id may arrive as a string or a number. getString is tried first, and if it
            // throws, the exception branch reads the value with getInt and converts it, so 42
            // becomes "42".
            runCatching {
                if(readableMap.hasKey("diary_id")){
                    val id = readableMap.getString("diary_id")
                    bean.diary_id = id?:""
                }
            }.exceptionOrNull()?.let {
                if(readableMap.hasKey("diary_id")){
                    val id = readableMap.getInt("diary_id")
                    bean.diary_id = id.toString()
                }
            }
            if(readableMap.hasKey("user_id")){
                val user_id = readableMap.getInt("user_id")
                bean.user_id = user_id
            }
            if(readableMap.hasKey("user")){
                val user = readableMap.getMap("user")
                // Only keys present in the nested map are copied onto a new UserBean. Its string
                // fields get getString's result directly, with no ?: fallback. A null "user" map
                // leaves bean.user null.
                user?.let { it ->
                    val userBean = UserBean()
                    if(it.hasKey("user_id"))userBean.user_id = it.getInt("user_id")
                    if(it.hasKey("sign"))userBean.sign = it.getString("sign")
                    if(it.hasKey("status"))userBean.status = it.getInt("status")
                    if(it.hasKey("nickname"))userBean.nickname = it.getString("nickname")
                    if(it.hasKey("ifPresident"))userBean.ifPresident = it.getInt("ifPresident")
                    if(it.hasKey("slvl"))userBean.slvl = it.getInt("slvl")
                    if(it.hasKey("vip"))userBean.vip = it.getInt("vip")
                    if(it.hasKey("sex"))userBean.sex = it.getInt("sex")
                    if(it.hasKey("age"))userBean.age = it.getInt("age")
                    if(it.hasKey("suffix_lvl"))userBean.suffix_lvl = it.getInt("suffix_lvl")
                    if(it.hasKey("join_club"))userBean.join_club = it.getInt("join_club")
                    if(it.hasKey("constellation"))userBean.constellation = it.getString("constellation")
                    if(it.hasKey("growup"))userBean.growup = it.getInt("growup")
                    if(it.hasKey("avtar"))userBean.avtar = it.getString("avtar")
                    if(it.hasKey("lvl"))userBean.lvl = it.getInt("lvl")
                    if(it.hasKey("birthday"))userBean.birthday = it.getString("birthday")
                    if(it.hasKey("addr"))userBean.addr = it.getString("addr")
                    if(it.hasKey("create_time"))userBean.create_time = it.getString("create_time")
                    if(it.hasKey("ifGuard"))userBean.ifGuard = it.getInt("ifGuard")
                    if(it.hasKey("act_time"))userBean.act_time = it.getString("act_time")
                    bean.user = userBean
                }
            }
            if(readableMap.hasKey("content")){
                val content = readableMap.getString("content")
                bean.content = content?:""
            }
            if(readableMap.hasKey("img")){
                val img = readableMap.getString("img")
                bean.img = img?:""
            }
            if(readableMap.hasKey("img_d")){
                val img = readableMap.getString("img_d")
                bean.img_d = img?:""
            }
            if(readableMap.hasKey("img_r")){
                val img = readableMap.getString("img_r")
                bean.img_r = img?:""
            }
            if(readableMap.hasKey("img_byte")){
                val img = readableMap.getString("img_byte")
                bean.img_byte = img?:""
            }
            if(readableMap.hasKey("img_suffix")){
                val img = readableMap.getString("img_suffix")
                bean.img_suffix = img?:""
            }
            if(readableMap.hasKey("ifprivate")){
                val ifPrivate = readableMap.getInt("ifprivate")
                bean.ifprivate = ifPrivate
            }
            if(readableMap.hasKey("feel")){
                val feel = readableMap.getInt("feel")
                bean.feel = feel
            }
            if(readableMap.hasKey("like")){
                val like = readableMap.getMap("like")
                // A like map becomes a LikeBean with "ref" read as a string; a null map leaves
                // bean.like null, and the comment block below follows the same rule.
                like?.let {
                    val likeBean = LikeBean()
                    if(it.hasKey("num"))likeBean.num = it.getInt("num")
                    if(it.hasKey("totalNum"))likeBean.totalNum = it.getInt("totalNum")
                    if(it.hasKey("ref"))likeBean.ref = it.getString("ref")
                    bean.like = likeBean
                }
            }
            if(readableMap.hasKey("my_like")){
                val myLike = readableMap.getInt("my_like")
                bean.my_like = myLike
            }
            if(readableMap.hasKey("comment")){
                val comment = readableMap.getMap("comment")
                comment?.let {
                    val commentBean = CommentBean()
                    if(it.hasKey("num"))commentBean.num = it.getInt("num")
                    if(it.hasKey("totalNum"))commentBean.totalNum = it.getInt("totalNum")
                    if(it.hasKey("ref"))commentBean.ref = it.getString("ref")
                    bean.comment = commentBean
                }
            }
            if(readableMap.hasKey("status")){
                val status = readableMap.getInt("status")
                bean.status = status
            }
            if(readableMap.hasKey("create_time")){
                val createTime =readableMap.getString("create_time")
                bean.create_time = createTime?:""
            }
            if(readableMap.hasKey("modify_time")){
                val modifyTime = readableMap.getString("modify_time")
                bean.modify_time = modifyTime?:""
            }
            if(readableMap.hasKey("like_base")){
                val likeBase = readableMap.getInt("like_base")
                bean.like_base  = likeBase
            }
            if(readableMap.hasKey("feelcolor")){
                val feelcolor = readableMap.getString("feelcolor")
                bean.feelcolor = feelcolor?:""
            }
            if(readableMap.hasKey("feelmood")){
                val feelmood = readableMap.getInt("feelmood")
                bean.feelmood = feelmood
            }
            if(readableMap.hasKey("top_sort")){
                val topSort = readableMap.getInt("top_sort")
                bean.top_sort = topSort
            }
            if(readableMap.hasKey("top_id")){
                val topId = readableMap.getInt("top_id")
                bean.top_id = topId
            }
            if(readableMap.hasKey("my_favorite")){
                val myFavorite = readableMap.getInt("my_favorite")
                bean.my_favorite =myFavorite
            }
            if(readableMap.hasKey("view_num")){
                val viewNum = readableMap.getInt("view_num")
                bean.view_num = viewNum
            }
            if(readableMap.hasKey("weather")){
                val weather = readableMap.getInt("weather")
                bean.weather = weather
            }
            if(readableMap.hasKey("address")){
                val address = readableMap.getString("address")
                bean.address = address?:""
            }
            if(readableMap.hasKey("tag")){
                val tag = readableMap.getString("tag")
                bean.tag = tag?:""
            }
            if(readableMap.hasKey("audio")){
                val audio = readableMap.getString("audio")
                bean.audio = audio?:""
            }
            if(readableMap.hasKey("audioContent")){
                val content = readableMap.getString("audioContent")
                bean.audioContent = content?:""
            }
            // Runs after both audio and audioContent are assigned, so audio is stripped to its
            // path and audioDuration is filled from its suffix.
            bean.audioFormat()
            if(readableMap.hasKey("delete_by")){
                val deleteBy = readableMap.getInt("delete_by")
                bean.delete_by = deleteBy
            }
            // Null entries in the "imgs" array are skipped, so the resulting list can be shorter
            // than the array. A null array leaves imgs null rather than empty.
            if(readableMap.hasKey("imgs")){
                val imgs = readableMap.getArray("imgs")
                imgs?.let {
                    val list = ArrayList<DiaryBean.ImgsBean>()
                    for(i in 0 until it.size()){
                        val img = it.getMap(i)
                        img?.let {
                            val imgBean = DiaryBean.ImgsBean()
                            if(it.hasKey("id"))imgBean.id = it.getInt("id")
                            if(it.hasKey("img_url"))imgBean.img_url = it.getString("img_url")?:""
                            if(it.hasKey("img_suffix"))imgBean.img_suffix = it.getString("img_suffix")?:""
                            list.add(imgBean)
                        }
                    }
                    bean.imgs = list
                }
            }

            if(readableMap.hasKey("translate")){
                val translate = readableMap.getInt("translate")
                bean.translate=translate
            }
            // translateFormat runs only when the JSON string is non-null, so translateList is
            // filled only when this key carries a value; otherwise it stays null.
            if(readableMap.hasKey("translate_json")){
                val translateJson = readableMap.getString("translate_json")
                translateJson?.let { json->
                    bean.translate_json = json
                    bean.translateFormat()
                }
            }

            // The returned bean is fully populated, and no further setup is needed before it is
            // used.
            return bean
        }
    }
}

/*
 * Downloads region JSON over HTTP and turns it into province or city lists published through
 * resultData. getData fetches the text with getDataDirect on whatever dispatcher the caller uses.
 * It then parses a top-level array into ProvinceBean items when level is 1, or otherwise the array
 * stored under the key name into CityBean items. Finally it switches to the main thread and calls
 * postCityResult, which replaces the whole ProvinceUiModel, so each post carries only one of the
 * two lists.
 */
package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.zhy.qianyan.ui.setting.bean.CityBean
import com.zhy.qianyan.ui.setting.bean.ProvinceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class CityViewModel(private val okHttpClient: OkHttpClient) : ViewModel() {

    val resultData: MutableLiveData<ProvinceUiModel> = MutableLiveData()

    /**
     * A null download posts nothing. A parse failure is printed and whatever was collected is
     * still posted, so a failure at the third element posts the first two items.
     */
    suspend fun getData(url: String, level: Int, name: String) {
        val json: String? = getDataDirect(okHttpClient, url)
        if (json != null) {
            if (level == 1) {
                val list = mutableListOf<ProvinceBean>()
                try {
                    val array = JSONArray(json)
                    for (i in 0 until array.length()) {
                        val item = array.optJSONObject(i)
                        val provinceName: String = item.optString("name")
                        list.add(
                            ProvinceBean(
                                provinceName,
                                item.optString("id")
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The LiveData value setter must run on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    postCityResult(provinces = Event(list))
                }

            } else {
                val list = mutableListOf<CityBean>()
                try {
                    // A missing key makes getJSONArray throw, which the catch below absorbs, so an
                    // empty city list is posted.
                    val cityArray: JSONArray = JSONObject(json).getJSONArray(name)
                    for (i in 0 until cityArray.length()) {
                        val cityItem = cityArray.optJSONObject(i)
                        list.add(
                            CityBean(
                                cityItem.optString("province"),
                                cityItem.optString("name"),
                                cityItem.optString("id")
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.Main) {
                    postCityResult(cities = Event(list.toList()))
                }
            }
        }

    }

    fun postCityResult(
        provinces: Event<List<ProvinceBean>>? = null,
        cities: Event<List<CityBean>>? = null
    ) {
        // This sets the value directly, so it must be called on the main thread; the parameter not
        // passed stays null in the model.
        resultData.value = ProvinceUiModel(
            data = provinces,
            cityData = cities,
        )
    }

    companion object {
        /**
         * Blocking GET via execute(), so it must run off the main thread. It returns the body
         * text, or null when the call throws IOException; a non-success status still returns its
         * body.
         */
        fun getDataDirect(
            okHttpClient: OkHttpClient,
            url: String
        ): String? {
            var response: Response? = null
            val request: Request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()
            try {
                response = okHttpClient.newCall(request).execute()
            } catch (e: IOException) {
                // a failed request leaves response null, so null is returned
            }
            // string() reads the entire body into memory.
            val data = response?.body?.string()
            response?.body?.close()
            return data
        }
    }
}

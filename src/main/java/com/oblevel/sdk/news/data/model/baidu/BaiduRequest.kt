/*
 * Builds the signed request body for a Baidu content feed from device, network and paging details
 * read off the running app. The nested data classes mirror the JSON layout. The companion's
 * generateRequest fills them in from DeviceInfoUtils and SdkAppInstance. It serializes the
 * finished Data with the shared Gson and signs that string together with the timestamp and token.
 * The enums are numeric codes, and the two mapping helpers turn local network and operator codes
 * into them.
 */
package com.oblevel.sdk.news.data.model.baidu

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.gson.EnumByNumberValueAdapter
import com.oblevel.sdk.news.utils.gson.HasValue
import com.oblevel.sdk.news.utils.md5

/**
 * Outer request envelope; signature and timestamp have placeholder defaults, and generateRequest
 * always supplies real values for both.
 */
@Keep
data class BaiduRequest(
    /** 请求签名，计算规则：md5(timestamp + token + data) */
    val signature: String = "",
    /** 时间戳 */
    val timestamp: Long = 0,
    /** 媒体token */
    val token: String,
    val data: Data,
    /** 媒体appid */
    val appsid: String
) {

    /**
     * The payload that is both sent and signed; generateRequest always passes null for gps, so
     * that field is never filled by this code.
     */
    @Keep
    data class Data(
        /** 设备基本信息 */
        val device: Device,
        /** 设备联网信息 */
        val network: Network,
        val gps: Gps?,
        /** 内容请求信息 */
        val contentParams: ContentParams
    ) {

        /**
         * deviceType and osType keep their default of 1 unless a caller overrides them;
         * generateRequest does not.
         */
        @Keep
        data class Device(
            /** 设备类型 */
            val deviceType: Int = 1,
            /** 设备操作系统类型 */
            val osType: Int = 1,
            /** 操作系统版本号 */
            val osVersion: String,
            /** 设备生产商 */
            val vendor: String?,
            /** 设备型号 */
            val model: String?,
            /** 屏幕尺寸 */
            val screenSize: ScreenSize?,
            val udid: Udid
        ) {

            @Keep
            data class ScreenSize(
                /** 屏幕宽度,单位是像素 */
                val width: Int,
                /** 屏幕高度，单位是像素 */
                val height: Int
            )

            /**
             * generateRequest fills only imeiMd5, androidId and oaidMd5, so the raw imei and oaid
             * fields stay null.
             */
            @Keep
            data class Udid(
                /** 手机imei设备号 平台原始值 */
                val imei: String? = null,
                /** 手机imei设备号md5值 */
                val imeiMd5: String?,
                /** androidid原始值 */
                val androidId: String?,
                /** oaid原始值 */
                val oaid: String? = null,
                /** oaid md5值 */
                val oaidMd5: String? = null
            )
        }

        @Keep
        data class Network(
            /** 设备的IP地址 */
            val ipv4: String? = null,
            /** 联网方式 */
            val connectionType: ConnectionType,
            /** 运营商类型 */
            val operatorType: OperatorType
        )
        @Keep
        data class Gps(
            /** 经纬度的坐标系 */
            val coordinateType: Int?,
            /** 经度 */
            val longitude: Double?,
            /** 纬度 */
            val latitude: Double?,
            val timestamp: Int?
        )

        /**
         * catIds is empty for channels listed in BAIDU_CUSTOM_CHANNELS; otherwise it holds the
         * single numeric channel id.
         */
        @Keep
        data class ContentParams(
            /** 请求分页的页码，默认是1 */
            val pageIndex: Int = 1,
            /** 请求每个页面的内容数量，默认是10 */
            val pageSize: Int = 10,
            /** 广告个数 */
            val adCount: Int = 0,
            /** 内容频道id */
            val catIds: List<Int>,
            /** 内容展现类型 */
            val contentType: ContentType = ContentType.NEWS,
            /** 最大图片返回个数 */
            val miniPicCount: Int = 1,
            /** 请求场景。默认是0 */
            val listScene: Int = 0,
            /** 搜索关键词 */
            val keywords: List<String>? = null,
            /** 城市 */
            val city: String? = null
        )
    }

    /** 内容展现类型 */
    @JsonAdapter(EnumByNumberValueAdapter::class)
    enum class ContentType(override val value: Int): HasValue<Int> {
        /**
         * The constructor number is the value each constant carries; the JsonAdapter annotation
         * hands Gson serialization of these enums to EnumByNumberValueAdapter.
         */
        NEWS(0),
        VIDEO(2),
        SMALL_VIDEO(6);
    }

    /** 联网类型 */
    @JsonAdapter(EnumByNumberValueAdapter::class)
    enum class ConnectionType(override val value: Int): HasValue<Int> {
        /**
         * getAccessType yields only WIFI, the CELL_ constants and CONNECTION_UNKNOWN; ETHERNET and
         * NEW_TYPE are never produced by it.
         */
        CONNECTION_UNKNOWN(0),
        CELL_UNKNOWN(1),
        CELL_2G(2),
        CELL_3G(3),
        CELL_4G(4),
        CELL_5G(5),
        WIFI(100),
        ETHERNET(101),
        NEW_TYPE(999);
    }

    /** 运营商类型 */
    @JsonAdapter(EnumByNumberValueAdapter::class)
    enum class OperatorType(override val value: Int): HasValue<Int> {
        /**
         * getOperatorType maps codes 0, 1, 2, 3 and 99 one-to-one onto these constants.
         */
        UNKNOWN_OPERATOR(0),
        CHINA_MOBILE(1),
        CHINA_TELECOM(2),
        CHINA_UNICOM(3),
        OTHER_OPERATOR(99);
    }
    companion object {
        /**
         * Reads the display metrics, device ids, IP, connection and operator on every call. It
         * builds Data, stamps the time, and signs the serialized Data before wrapping everything
         * in the envelope.
         */
        fun generateRequest(
            token: String,
            appsid: String,
            channel: String,
            contentType: ContentType,
            city: String?,
            pageIndex: Int,
            newsCount: Int,
            adCount: Int
        ): BaiduRequest {
            val displayMetrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
            // A channel outside the custom set must parse as an Int; a non-numeric string here
            // makes toInt throw NumberFormatException.
            val catIds = if (BAIDU_CUSTOM_CHANNELS.contains(channel)) {
                emptyList()
            } else {
                listOf(channel.toInt())
            }
            // Only the exact channel string "6666" switches listScene to 6; every other channel
            // keeps 0.
            val listScene = if (channel == "6666") 6 else 0
            val contentParams = Data.ContentParams(
                pageIndex = pageIndex,
                pageSize = newsCount,
                adCount = adCount,
                catIds = catIds,
                contentType = contentType,
                listScene = listScene,
                city = city,
            )
            // OS version is reduced to its major part, and the screen size is taken in raw pixels
            // from the display metrics.
            val device = Data.Device(
                osVersion = getOsVersion(),
                vendor = DeviceInfoUtils.getBrand(),
                model = DeviceInfoUtils.getModel(),
                screenSize = Data.Device.ScreenSize(
                    width = displayMetrics.widthPixels,
                    height = displayMetrics.heightPixels
                ),
                udid = Data.Device.Udid(
                    imeiMd5 = (DeviceInfoUtils.getImei(SdkAppInstance.applicationContext) ?: SdkAppInstance.oaid)?.md5(),
                    androidId = DeviceInfoUtils.getAndroidId(SdkAppInstance.applicationContext),
                    oaidMd5 = SdkAppInstance.oaid?.md5()
                )
            )
            val network = Data.Network(
                ipv4 = SdkAppInstance.ip,
                connectionType = getAccessType(),
                operatorType = getOperatorType()
            )
            // Arguments are mixed named and positional, so the bare null lands in the gps slot.
            val data = Data(device = device, network = network,null, contentParams = contentParams)
            val timestamp = Utils.getTimestamp()
            // The signature must cover this exact JSON text. It is produced from the same data
            // instance that goes into the returned request, and the serialization options come
            // from SdkAppInstance.gson.
            val dataString = SdkAppInstance.gson.toJson(data)
            val sign = generateSignature(timestamp, token, dataString)
            return BaiduRequest(
                signature = sign,
                timestamp = timestamp,
                token = token,
                data = data,
                appsid = appsid
            )
        }

        /**
         * Concatenates without separators, then hashes; e.g. timestamp 1000, token "t" and data
         * "{}" hash the string "1000t{}".
         */
        private fun generateSignature(
            timestamp: Long,
            token: String,
            dataString: String
        ): String {
            return "$timestamp$token$dataString".md5()
        }

        /** 只取主版本号 */
        private fun getOsVersion(): String {
            val version = DeviceInfoUtils.osVersion
            // "13.1.2" splits to "13"; a version with no dot, such as "14", is returned unchanged.
            return if (version.contains(".")) {
                version.split(".")[0]
            } else {
                version
            }
        }

        /**
         * Maps network-state codes 1 and 3–7 to WIFI, 2G, 3G, 4G, 5G and unknown cellular
         * respectively; any other code, including 2, becomes CONNECTION_UNKNOWN.
         */
        internal fun getAccessType(): ConnectionType {
            return when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
                1 -> ConnectionType.WIFI
                3 -> ConnectionType.CELL_2G
                4 -> ConnectionType.CELL_3G
                5 -> ConnectionType.CELL_4G
                6 -> ConnectionType.CELL_5G
                7 -> ConnectionType.CELL_UNKNOWN
                else -> ConnectionType.CONNECTION_UNKNOWN
            }
        }

        internal fun getOperatorType(): OperatorType {
            // Any code outside 0, 1, 2, 3 and 99 falls through to UNKNOWN_OPERATOR, the same
            // result as code 0.
            return when (DeviceInfoUtils.operatorType) {
                99 -> OperatorType.OTHER_OPERATOR
                0 -> OperatorType.UNKNOWN_OPERATOR
                1 -> OperatorType.CHINA_MOBILE
                2 -> OperatorType.CHINA_TELECOM
                3 -> OperatorType.CHINA_UNICOM
                else -> OperatorType.UNKNOWN_OPERATOR
            }
        }
    }
}

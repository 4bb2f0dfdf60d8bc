/*
 * Turns one JSON params string from the recognition engine into an AsrResult holding error codes,
 * a description, the result type and the recognized sentences. Parsing never throws: a malformed
 * string is logged and the defaults stay, with error -1 marking that nothing was read.
 */
package speech.asr

import logging.Logger
import org.json.JSONObject

class AsrResult {
    var error: Int
    var subError: Int
    var desc: String
    var resultType: String
    var results: Array<String>

    /**
     * Private, so instances come only from parse; these defaults describe a result that was never
     * filled in.
     */
    private constructor() {
        error = -1
        subError = -1
        desc = ""
        resultType = ""
        results = arrayOf()
    }

    companion object Parser {

        private val TAG = "ASRResult"

        fun parse(jsonStr: String): AsrResult {
            val asrResult = AsrResult()
            asrResult.error = -1
            asrResult.subError = -1
            asrResult.desc = ""
            asrResult.resultType = ""
            asrResult.results = arrayOf()

            kotlin.runCatching {
                val json = JSONObject(jsonStr)

                // optInt and optString return 0 and an empty string for missing keys, so JSON
                // without an error field reads as success.
                asrResult.error = json.optInt("error")
                asrResult.subError = json.optInt("sub_error")
                asrResult.desc = json.optString("desc")

                // Result type and sentences are read only on success; for example, error 3 leaves
                // resultType empty and results as an empty array.
                if (asrResult.error == 0) {
                    asrResult.resultType = json.optString("result_type")
                    val resultsRecognition = json.optJSONArray("results_recognition")
                    if (resultsRecognition != null) {
                        val length = resultsRecognition.length()
                        if (length != 0) {
                            asrResult.results = Array(length) {
                                resultsRecognition.getString(it)
                            }
                        }
                    }
                }
            }.onFailure {
                Logger.error("parseJson err:", TAG, it)
            }

            return asrResult
        }

    }


}

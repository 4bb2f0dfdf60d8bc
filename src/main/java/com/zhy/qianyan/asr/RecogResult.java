/*
 * parseJson copies one recognition callback's JSON into a new instance: the error codes,
 * description, result type, origin result and the recognised texts. The is…Result checks compare
 * the stored type with fixed names. A parse failure is only printed, so the caller still gets an
 * object whose unread fields keep their defaults, and toString gives back the raw JSON.
 */
package com.zhy.qianyan.asr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback of Baidu speech recognition, read from the JSON params of its "asr.partial" and
 * "asr.finish" events: the texts recognised, the result type, and the error, if any.
 */
public class RecogResult {
    private String origalJson;
    private String[] resultsRecognition;
    private String origalResult;
    private String resultType = "";
    private String desc;
    /**
     * Stays -1 if the string is not JSON at all, so hasError then reports an error.
     */
    private int error = -1;
    private int subError = -1;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt gives 0 when "error" is absent, so valid JSON without it counts as no error
            // in hasError.
            result.error = json.optInt("error");
            result.subError = json.optInt("sub_error");
            result.desc = json.optString("desc");
            result.resultType = json.optString("result_type");
            result.origalResult = json.optString("origin_result");
            JSONArray texts = json.optJSONArray("results_recognition");
            if (texts != null) {
                // Left null when the JSON has no results_recognition array, and
                // getResultsRecognition then returns null.
                result.resultsRecognition = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.resultsRecognition[i] = texts.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasError() {
        return error != 0;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public String getOrigalResult() {
        return origalResult;
    }

    public String getDesc() {
        return desc;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    @Override
    public String toString() {
        return origalJson;
    }
}

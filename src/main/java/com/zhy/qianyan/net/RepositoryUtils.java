/*
 * Runs Retrofit calls and turns their results into typed data or failures. extractData runs a call
 * synchronously and returns null on any problem. The extractDataAsynchronous overloads wrap the
 * call in an ApiResponseParseTemplate whose parse enqueues it. Results then go to an
 * OnRepositoryCallback. For BaseApiBean bodies, the return code decides between success and
 * failure. The showToast flag controls whether failures also show a toast or go through
 * ErrorCodeUtil.
 */
package com.zhy.qianyan.net;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.net.http.NetworkConnectionException;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.utils.ToastUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepositoryUtils {

    private static final String TAG = "RepositoryUtils";

    /**
     * Shared converter used to re-serialize response data into the requested type.
     */
    private static GsonSerializer mGson = new GsonSerializer();

    /**
     * Blocks the calling thread on call.execute. It returns null for a missing body, a nonzero
     * status code, or any exception; each of these is only logged. Here 0 means success, unlike
     * the return codes checked by the asynchronous path.
     */
    public static <T> T extractData(Call<ApiResponse<T>> call, Class<T> clazz) {
        T data = null;
        try {
            Response<ApiResponse<T>> response = call.execute();
            ApiResponse<T> apiResponse = response.body();
            if (apiResponse != null) {
                int statusCode = apiResponse.getStatusCode();
                if (statusCode == 0) {
                    // The data is written to JSON and read back as clazz, so a loosely typed
                    // payload such as a map becomes the requested class.
                    data = mGson.fromJSON(mGson.toJSON(apiResponse.getData()), clazz);
                } else {
                    LogUtil.e(TAG, GsonSerializer.getGson().toJson(apiResponse.getData()));
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, e.getMessage());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return data;
    }

    /**
     * Same as the four-argument form with showToast set to true.
     */
    public static <T> void extractDataAsynchronous(Call<T> call, final Class<T> clazz, OnRepositoryCallback<T> callback) {
        extractDataAsynchronous(call, clazz, callback, true);
    }

    /**
     * Supplies getData as a JSON round trip into clazz, then starts the asynchronous call.
     */
    public static <T> void extractDataAsynchronous(Call<T> call, final Class<T> clazz, final OnRepositoryCallback<T> listener, final boolean showToast) {
        ApiResponseParseTemplate<T> template = new ApiResponseParseTemplate<T>(call, listener, showToast) {

            @Override
            public T getData(ApiResponse<T> response) {
                return mGson.fromJSON(mGson.toJSON(response.getData()), clazz);
            }
        };
        template.parse();
    }

    public static <T> void extractDataAsynchronous(Call<T> call, final TypeToken<T> typeToken, final OnRepositoryCallback<T> listener) {
        extractDataAsynchronous(call, typeToken, listener, true);
    }

    /**
     * Same flow as the Class overload, but the TypeToken keeps generic type arguments such as
     * List<Foo>.
     */
    public static <T> void extractDataAsynchronous(Call<T> call, final TypeToken<T> typeToken, final OnRepositoryCallback<T> listener, final boolean showToast) {
        ApiResponseParseTemplate<T> template = new ApiResponseParseTemplate<T>(call, listener, showToast) {

            @Override
            public T getData(ApiResponse<T> response) {
                return mGson.fromJSON(mGson.toJSON(response.getData()), typeToken);
            }
        };
        template.parse();
    }

    /**
     * Holds the call, the listener and the toast flag. Each subclass supplies getData. parse
     * enqueues the call, and Retrofit reports the outcome to the listener through the callbacks
     * below.
     */
    public static abstract class ApiResponseParseTemplate<T> {

        private Call<T> call;
        
        OnRepositoryCallback<T> listener;

        boolean showToast;

        public ApiResponseParseTemplate(Call<T> call, OnRepositoryCallback<T> listener, boolean showToast) {
            this.call = call;
            this.listener = listener;
            this.showToast = showToast;
        }

        public void parse() {
            call.enqueue(new Callback<T>() {

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // A null response counts as a network failure and never shows a toast.
                    if (response == null) {
                        LogUtil.e(TAG, "The response is null");
                        listener.onFailure(new NetworkConnectionException());
                        return;
                    }
                    if (response.isSuccessful()) {
                        T responseData = response.body();
                        // A successful HTTP status with an empty or unparseable body is still
                        // reported as a failure.
                        if (responseData == null) {
                            LogUtil.e(TAG,"The response data was parsed to Object is failed");
                            listener.onFailure(new NetworkConnectionException());
                            if (showToast) {
                                ToastUtil.showShort(MainApplication.mContext,R.string.network_fail);
                            }
                        } else {
                            // Only BaseApiBean bodies have their return code checked; any other
                            // body type goes straight to onSuccess.
                            if (responseData instanceof BaseApiBean) {
                                BaseApiBean bean = (BaseApiBean) responseData;
                                int returnCode = bean.getReturn_code();
                                // Codes 1, 300, 8888 and 600201–600204 count as success; any other
                                // code, e.g. 500, goes to onFailure as a ResponseException.
                                if (returnCode == 1 || returnCode == 300 || returnCode == 8888 ||
                                        returnCode == 600201 || returnCode == 600202 || returnCode == 600203 || returnCode == 600204) {
                                    listener.onSuccess(responseData);
                                } else {
                                    // With showToast off, ErrorCodeUtil never runs, but the
                                    // listener still receives the failure.
                                    if (showToast) {
                                        ErrorCodeUtil.INSTANCE.disposeErrorCode(MainApplication.mContext, bean);
                                    }
                                    listener.onFailure(new ResponseException(returnCode, bean.getReturn_msg()));
                                }
                            } else {
                                listener.onSuccess(responseData);
                            }
                        }
                    } else {
                        // A non-2xx status becomes a message like "404:Not Found". The listener is
                        // notified before any toast appears.
                        int errorCode = response.code();
                        String errorMessage = response.message();
                        listener.onFailure(new NetworkConnectionException(errorCode + ":" + errorMessage));
                        if (showToast) {
                            ToastUtil.showShort(MainApplication.mContext,R.string.network_fail);
                        }
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    LogUtil.e(TAG, t.toString());
                    listener.onFailure(new NetworkConnectionException(t));
                }
            });
        }

        /**
         * Hook that each subclass uses to convert the wrapped data into T.
         */
        public abstract T getData(ApiResponse<T> response);
    }
}

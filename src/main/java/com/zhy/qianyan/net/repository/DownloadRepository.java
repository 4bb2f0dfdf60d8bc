/*
 * Downloads a URL to a local file through Retrofit and streams the body to disk, reporting
 * progress and completion through the caller's callback. The Context overload uses the shared
 * DownloadFileApi and writes inside the Retrofit callback. The progress overload builds a separate
 * client whose interceptor wraps responses in FileResponseBody, and it writes on a new thread kept
 * in mThread. Both routes end in writeResponseBodyToDisk, which computes percent progress and
 * calls onSuccess, while request errors, unsuccessful responses and IO exceptions go to onFailure.
 */
package com.zhy.qianyan.net.repository;

import android.content.Context;

import com.zhy.qianyan.net.FileResponseBody;
import com.zhy.qianyan.net.OnDownloadFileCallback;
import com.zhy.qianyan.net.OnProgressDownloadFileCallback;
import com.zhy.qianyan.net.ProgressListener;
import com.zhy.qianyan.net.api.DownloadFileApi;
import com.zhy.qianyan.net.http.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadRepository {
	private static DownloadRepository mInstance;
	private final static Object LOCK = new Object();
	private DownloadFileApi mApi;
	/**
	 * Holds the thread most recently started by the progress overload; each new download replaces
	 * the reference.
	 */
	private Thread mThread;


	public synchronized static DownloadRepository getInstance() {
		if(mInstance == null) {
			synchronized (LOCK) {
				mInstance = new DownloadRepository();
			}
		}
		return mInstance;
	}

	private DownloadRepository() {
		mApi = RetrofitClient.Companion.getInstance().createApi(DownloadFileApi.class);
	}

	public void downloadFile(Context context, String urlPath, String saveFile, final OnDownloadFileCallback callback) {
		mApi.downloadFile(urlPath).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// 服务器是否有响应
				if (response.isSuccessful()) {
					// Here the copy runs on the thread that delivers onResponse, unlike the
					// progress overload, which starts its own thread.
					writeResponseBodyToDisk(response.body(), saveFile, callback);
				} else {
					// An unsuccessful HTTP status reports failure with a null Throwable.
					downloadFail(callback, null);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				downloadFail(callback, throwable);
			}
		});
	}

	public void downloadFile(String urlPath, final String saveFile, final OnProgressDownloadFileCallback callback) {
		// The listener handed to the interceptor does nothing, so the caller sees progress only
		// through onProgress calls made from writeResponseBodyToDisk.
		getRetrofitService(new ProgressListener() {
					@Override
					public void onProgress(long progress, long total) {

					}
				})
				.downloadFile(urlPath)
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
						if (response.isSuccessful()) {
							// The disk copy runs on a new thread so that the thread delivering
							// onResponse is not held for the length of the transfer.
							mThread = new Thread() {
								@Override
								public void run() {
									super.run();
									writeResponseBodyToDisk(response.body(), saveFile, callback);
								}
							};
							mThread.start();
						} else {
							downloadFail(callback, null);
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable throwable) {
						downloadFail(callback, throwable);
					}
				});
	}

	private void downloadFail(OnDownloadFileCallback callback, Throwable throwable) {
		callback.onFailure(throwable);
	}

	private void writeResponseBodyToDisk(ResponseBody body, String saveFile, final OnDownloadFileCallback callback) {
		InputStream is = null;
		OutputStream os = null;
		try {
			File file = new File(saveFile);
			// The body is copied in 4 KB chunks.
			byte[] fileReader = new byte[4096];

			long fileSize = body.contentLength();
			long fileSizeDownloaded = 0;

			is = body.byteStream();
			os = new FileOutputStream(file);

			// 循环读取流
			while (true) {
				int read = is.read(fileReader);
				if (read == -1) {
					break;
				}

				os.write(fileReader, 0, read);
				fileSizeDownloaded += read;

				// Percent equals bytes done times 100 over total; for example, 8192 of 20000 bytes
				// gives 40. onProgress is called only when the length is known.
				if (callback instanceof OnProgressDownloadFileCallback && fileSize > 0) {
					OnProgressDownloadFileCallback temp = ((OnProgressDownloadFileCallback) callback);
					int progress = (int) (fileSizeDownloaded * 100 / fileSize);
					temp.onProgress(progress);
				}

				int progress = (int) (fileSizeDownloaded * 100 / fileSize);
				// With a known length, onSuccess fires from inside the loop as soon as the integer
				// percent reaches 100.
				if (progress == 100) {
					callback.onSuccess(saveFile);
				}
			}
			os.flush();
			// Without a known content length, success fires once the stream ends.
			if (fileSize <= 0) {
				callback.onSuccess(saveFile);
			}
		} catch (IOException e) {
			downloadFail(callback, e);
		} finally {
			// Each close failure is reported on its own, so onFailure can follow onSuccess or be
			// called more than once.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					downloadFail(callback, e);
				}
			}

			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					downloadFail(callback, e);
				}
			}
		}
	}

	/**
	 * 获取DownloadApi
	 *
	 * @param listener
	 */
	private DownloadFileApi getRetrofitService(final ProgressListener listener) {
		// A fresh OkHttpClient and Retrofit are built on every call, with the interceptor wrapping
		// each response body for the listener; the base URL is RetrofitClient's.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addInterceptor(new Interceptor() {
			@Override
			public okhttp3.Response intercept(Chain chain) throws IOException {
				okhttp3.Response response = chain.proceed(chain.request());
				return response.newBuilder()
						.body(new FileResponseBody(response.body(), listener))
						.build();
			}
		});

		Retrofit retrofit = new Retrofit.Builder()
				.client(builder.build())
				.baseUrl(RetrofitClient.Companion.getBASE_URL())
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		return retrofit.create(DownloadFileApi.class);
	}
}

/*
 * Builds request payloads for the app's common backend calls and hands each one to
 * RepositoryUtils.extractDataAsynchronous, together with the Retrofit call, the bean class to
 * parse into and the caller's OnRepositoryCallback. One lazily created instance holds the
 * CommonApi proxy, built once from RetrofitClient, and every method shares it. Each method either
 * passes simple values straight to the API, splices ids into a relative path, or assembles a JSON
 * object and wraps it in an application/json RequestBody. oblevelReport differs: it builds a
 * signed form body and posts it through ThirdApiRepository.
 */
package com.zhy.qianyan.net.repository;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhy.qianyan.bean.AllTopicData;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.DiaryData;
import com.zhy.qianyan.bean.FocusUserBean;
import com.zhy.qianyan.bean.FunctionUpdData;
import com.zhy.qianyan.bean.HotUpdateBaseBean;
import com.zhy.qianyan.bean.NIMGroupTid;
import com.zhy.qianyan.bean.NIMTokenBean;
import com.zhy.qianyan.bean.NewsRewardBean;
import com.zhy.qianyan.bean.QiNiuTokenData;
import com.zhy.qianyan.bean.ReportNewsBean;
import com.zhy.qianyan.bean.ShandwData;
import com.zhy.qianyan.bean.ShareSuccessBean;
import com.zhy.qianyan.bean.TopicData;
import com.zhy.qianyan.bean.UpdateAppBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.UserCustomData;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.im.bean.GiftNumBean;
import com.zhy.qianyan.im.bean.UserIdInfoReq;
import com.zhy.qianyan.im.bean.UserIdsInfoReq;
import com.zhy.qianyan.im.bean.UserInfoRes;
import com.zhy.qianyan.im.bean.VipPriceData;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.RepositoryUtils;
import com.zhy.qianyan.net.api.CommonApi;
import com.zhy.qianyan.net.http.RetrofitClient;
import com.zhy.qianyan.shanyan.SignUtils;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.DeviceInfoUtil;
import com.zhy.qianyan.utils.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonRepository {

	/**
	 * Stays null until the first getInstance call creates it.
	 */
	private static CommonRepository mInstance;
	private final static Object LOCK = new Object();
	/**
	 * Retrofit proxy created once in the constructor and used by every request method below.
	 */
	private CommonApi mApi;

	/**
	 * Because the method is static synchronized, the null check and the creation run under the
	 * class lock, so concurrent first calls still produce a single instance.
	 */
	public synchronized static CommonRepository getInstance() {
		if(mInstance == null) {
			synchronized (LOCK) {
				mInstance = new CommonRepository();
			}
		}
		return mInstance;
	}

	private CommonRepository() {
		mApi = RetrofitClient.Companion.getInstance().createApi(CommonApi.class);
	}

	/**
	 *  更新版本信息
	 */
	public void getUpdateAppInfo(Activity activity, final OnRepositoryCallback<UpdateAppBean> callback) {
		// Version name and APK channel are read from the installed package on each call, so they
		// always describe the running build.
		String appVer = ApkUtils.getVersionName(activity);
		String appChannel = ApkUtils.gainAPKChannel(activity);

		// Device identifiers are passed as empty strings. oblevelRequest calls the same endpoint
		// with them filled in.
		RepositoryUtils.extractDataAsynchronous(  mApi.updateAppInfo(0, appVer, URLConstant.API_VERSION_CODE,appChannel,"",""),UpdateAppBean.class,callback,false);
	}

	/**
	 * Unlike getUpdateAppInfo, the version string comes from the caller rather than from the
	 * package.
	 */
	public void getRNHotUploadAppInfo(String appVer,final OnRepositoryCallback<HotUpdateBaseBean> callback){
		RepositoryUtils.extractDataAsynchronous(mApi.hotUpdateInfo(appVer),HotUpdateBaseBean.class,callback,false);
	}

	/**
	 * 邮链版本请求
	 * @param activity
	 * @param callback
	 */
	public void oblevelRequest(Activity activity, OnRepositoryCallback<UpdateAppBean> callback){
		String appVer = ApkUtils.getVersionName(activity);
		String appChannel = ApkUtils.gainAPKChannel(activity);
		// The android id is sent only as a plain MD5 hash here, while oblevelReport hashes it
		// together with the salt.
		String androidId = MD5Util.md5(DeviceInfoUtil.getAndroidId(activity));
		// TextUtils.isEmpty treats null and "" alike, so getIMEI is consulted only when getNewImei
		// yields nothing.
		String acmi = DeviceInfoUtil.getNewImei(activity);
		String imei;
		if(TextUtils.isEmpty(acmi)) {
			imei = DeviceInfoUtil.getIMEI(activity);
		}else {
			imei = acmi;
		}
		// Same endpoint and leading arguments as getUpdateAppInfo; only the last two differ,
		// carrying the hashed android id and the chosen device identifier.
		RepositoryUtils.extractDataAsynchronous(  mApi.updateAppInfo(0, appVer, URLConstant.API_VERSION_CODE,appChannel,androidId,imei),UpdateAppBean.class,callback,false);
	}

	/**
	 * 下载文件上报请求
	 * @param activity
	 * @param map
	 * @param callback
	 */
	public void oblevelReport(Activity activity, HashMap<String, String> map, ThirdApiRepository.RequestResultImp callback){
		JSONObject json = new JSONObject();
		String channelId = ApkUtils.gainAPKChannel(activity);
		String androidId = DeviceInfoUtil.getAndroidId(activity);
		// Same preference as in oblevelRequest: the getNewImei value wins and getIMEI is the
		// fallback.
		String acmi = DeviceInfoUtil.getNewImei(activity);
		String imei;
		if (TextUtils.isEmpty(acmi)) {
			imei = DeviceInfoUtil.getIMEI(activity);
		} else {
			imei = acmi;
		}
		// If the caller's map has no "OAID" entry, oaid is null, and the concatenation below
		// hashes the text "null" plus the salt hash instead of failing.
		String oaid = map.get("OAID");
		// One millisecond timestamp string is used both in the signed map and as the ts form
		// field, so the two values match.
		long currentTimeMillis = System.currentTimeMillis();
		String ts = String.valueOf(currentTimeMillis);
		String appid = "qianyan";
		HashMap<String, String> hashMap = new HashMap<>();
		// The map given to SignUtils.getSign holds one entry, keyed by the app id, with the
		// timestamp as its value.
		hashMap.put("qianyan", ts);
		String key = "YOUR_SIGN_KEY";
		// newkey is the MD5 of a salt; each identifier below is hashed after appending it, so only
		// hashes, not raw identifiers, go into the form.
		String newkey = SignUtils.md5("YOUR_TOKEN_SALT");
		// imei1 hashes the raw getIMEI value while imei2 hashes the identifier chosen above; when
		// getNewImei is empty, these two parts are equal.
		String imei1 = SignUtils.md5(DeviceInfoUtil.getIMEI(activity)+newkey);
		String acmi1 = SignUtils.md5(DeviceInfoUtil.getAndroidId(activity)+newkey);
		String oaid1 = SignUtils.md5(oaid+newkey);
		String imei2 = SignUtils.md5(imei+newkey);
		// The token joins four hashes with hyphens in a fixed order: IMEI, android id, OAID,
		// chosen identifier.
		String token = imei1+"-"+acmi1+"-"+oaid1+"-"+imei2;
		String secret = SignUtils.getSign(hashMap, key);
		// productType is fixed to "prod", so the else branch below always supplies the URL.
		String productType = "prod";
		// The signature is lowercased before it is added; the other fields are sent as computed.
		FormBody formBody = new FormBody.Builder()
				.add("appid", appid)
				.add("secret",secret.toLowerCase())
				.add("token",token)
				.add("ts", ts)
				.add("code","YOUR_REPORT_CODE")
				.build();
		String url ;
		if(productType.equals("dev")){
			url = "http://yydbtest.youliaokk.com:7830/api/v1/report/appdownload";
		}else{
			url = "https://yydb.youliaokk.com:7830/api/v1/report/appdownload";
		}
		// Posted through ThirdApiRepository rather than mApi, so the result arrives through
		// RequestResultImp and not through an OnRepositoryCallback.
		ThirdApiRepository.INSTANCE.oblevelDownloadReport(url,formBody,callback);
	}
	/**
	 * 邮链资讯上报新闻
	 */
	public void oblevelNewsReport(final OnRepositoryCallback<ReportNewsBean> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.reportObleVelNews(),ReportNewsBean.class,callback,false);
	}
	/*
	 * 邮链资讯上报奖励
	 * */
	public void oblevelNewsReward(final OnRepositoryCallback<NewsRewardBean> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getObleVelNewsReward(),NewsRewardBean.class,callback,false);
	}

	/**
	 * 开屏广告任务上报
	 * @param callback
	 */
	public void openScreenTaskReport(OnRepositoryCallback<BaseApiBean> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.openScreenTask(),BaseApiBean.class,callback,false);
	}

	/**
	 * 获取NIMToken
	 * @param user_id
	 * @param callback
	 */
	public void getNIMToken(int user_id, OnRepositoryCallback<NIMTokenBean> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getNIMToken(user_id),NIMTokenBean.class,callback,false);
	}


	/**
	 * 获取群tid
	 * @param group_ids
	 * @param callback
	 */
	public void getNIMTids(final List<String> group_ids, final OnRepositoryCallback<NIMGroupTid> callback) {
		// Body shape is {"group_ids": [...]}, with the ids as strings in list order; an empty list
		// sends an empty array.
		JSONObject json = new JSONObject();
		try {
			JSONArray inviteFans = new JSONArray();
			for (String s : group_ids) {
				inviteFans.put(s);
			}
			json.put("group_ids", inviteFans);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getNIMTids(body),NIMGroupTid.class,callback,false);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}
	}

	/**
	 * 查询单个用户信息
	 * @param userId
	 * @param callback
	 */
	public void getUserInfo(String userId,final OnRepositoryCallback<UserInfoRes> callback) {
		// The single id is wrapped in a one-element list and serialized by Gson through
		// UserIdsInfoReq, so the request has the same shape as a batch lookup.
		UserIdInfoReq req = new UserIdInfoReq(userId);
		List<UserIdInfoReq> list = new ArrayList<>();
		list.add(req);
		Gson gson = new Gson();
		UserIdsInfoReq req1 = new UserIdsInfoReq();
		req1.setUserIds(list);
		String json = gson.toJson(req1);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		RepositoryUtils.extractDataAsynchronous(mApi.getUserInfo(body),UserInfoRes.class,callback,false);
	}
	/**
	 * 群主接口通知
	 * @param data
	 * @param callback
	 */
	public void guardTransmit(List<Integer> data, int msgId, final OnRepositoryCallback<BaseApiBean> callback) {
		// The body holds userIdList as an integer array plus msgId; this call uses the
		// three-argument extractDataAsynchronous overload, while most methods here pass false as a
		// fourth argument.
		try {
			JSONObject json = new JSONObject();
			JSONArray inviteFans = new JSONArray();
			for (Integer user_id : data) {
				inviteFans.put(user_id);
			}
			json.put("userIdList", inviteFans);
			json.put("msgId", msgId);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.guardTransmit(body),BaseApiBean.class,callback);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}
	}

	/**
	 * 分享成功上报
	 */
	public void shareSuccess(int type, int id, final OnRepositoryCallback<ShareSuccessBean> callback) {
		// The path is built from both numbers; for example, type 2 and id 15 give /api/2/15/share,
		// which is passed as a relative URL.
		String url = "/api/"+type+"/"+id+"/share";
		RepositoryUtils.extractDataAsynchronous(mApi.shareSuccess(url),ShareSuccessBean.class,callback,false);
	}


	/*
	 * 查询礼物数
	 */
	public void getGiftNum(String userIds, final OnRepositoryCallback<GiftNumBean> callback) {
		JSONObject json = new JSONObject();
		try {
			// The whole string goes in unchanged as the single userId value.
			json.put("userId", userIds);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getGiftNum(body),GiftNumBean.class,callback,false);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}
	}

	/**
	 * 检查是否已关注该用户
	 */
	public void checkFocus(String toUid, final OnRepositoryCallback<BaseApiBean> callback) {
		// For example, toUid "42" yields /api/im/checkfocus/42.
		String url = "/api/im/checkfocus/"+toUid;
		RepositoryUtils.extractDataAsynchronous(  mApi.checkFocus(url),BaseApiBean.class,callback,false);
	}

	/**
	 * 用户关注
	 * @param bean
	 */
	public void focusUser(String bean, final OnRepositoryCallback<FocusUserBean> callback) {
		// focusUser and unFollowUser build the identical path; they differ only in which CommonApi
		// method receives it.
		String url = "/api/account/focus/"+bean;
		RepositoryUtils.extractDataAsynchronous(  mApi.focusUser(url),FocusUserBean.class,callback,false);
	}
	/**
	 * 取消关注
	 */
	public void unFollowUser(String bean, final OnRepositoryCallback<BaseApiBean> callback) {
		String url = "/api/account/focus/"+bean;
		RepositoryUtils.extractDataAsynchronous(  mApi.unFollowUser(url),BaseApiBean.class,callback,false);
	}


	/**
	 * 购买商品
	 */
	public void buyMarketGood(int id, int rmb, int pay_type, Context context, final OnRepositoryCallback<BaseApiBean> callback) {
		JSONObject json = new JSONObject();
		try {
			// user_id is read from the current UserInfo, tp_type is always 0, and channel_id is
			// the APK channel read from the given context.
			json.put("user_id", UserInfo.getUserInfo().getUserId());
			json.put("good_ids", id);
			json.put("rmb", rmb);
			json.put("charge", pay_type);
			json.put("tp_type", 0);
			json.put("channel_id",ApkUtils.gainAPKChannel(context));
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.buyMarketGood(body),BaseApiBean.class,callback);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}
	}

	/**
	 * 查找用户钱包
	 * @param callback
	 */
	public void getMineCoin(final OnRepositoryCallback<UserCustomData> callback) {
		// getMineCoin, getMineVip and getUserInfoByCustom all call the same endpoint and differ
		// only in which flag, userPurse, userVip or userInfo, is set to 1 in the body.
		JSONObject json = new JSONObject();
		try {
			json.put("userId", UserInfo.getUserInfo().getUserId());
			json.put("userPurse", 1);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getUserInfoByCustom(body),UserCustomData.class,callback);

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable) null);
		}
	}
	/**
	 * 查找会员
	 * @param callback
	 */
	public void getMineVip(final OnRepositoryCallback<UserCustomData> callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", UserInfo.getUserInfo().getUserId());
			json.put("userVip", 1);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getUserInfoByCustom(body),UserCustomData.class,callback);

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable) null);
		}
	}


	/**
	 * 查询用户信息
	 * @param user_idLists
	 * @param callback
	 */
	public void getUsersInfo(ArrayList<Integer> user_idLists, final OnRepositoryCallback<UserBeans> callback) {
		// Unlike getUserInfo, this body is built by hand: each id becomes an object {"user_id":
		// id} inside the userIds array.
		JSONObject json = new JSONObject();
		try {
			JSONArray users = new JSONArray();
			for (Integer id : user_idLists) {
				JSONObject user = new JSONObject();
				user.put("user_id", id);
				users.put(user);

			}
			json.put("userIds", users);

			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getUsersInfo(body),UserBeans.class,callback,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询qiniutoken
	 */
	public void getQiNiuToken(final OnRepositoryCallback<QiNiuTokenData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getQiNiuToken(),QiNiuTokenData.class,callback,false);

	}

	/**
	 * 查询用户信息 追加信息
	 * @param user_id
	 * @param callback
	 */
	public void getUserInfoByCustom(int user_id, final OnRepositoryCallback<UserCustomData> callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", user_id);
			json.put("userInfo", 1);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.getUserInfoByCustom(body),UserCustomData.class,callback);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}


	}

	/**
	 * 获取Shandw地址
	 */
	public void getShandwUrl(final OnRepositoryCallback<ShandwData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getShandwUrl(),ShandwData.class,callback);
	}
	/**
	 * vip中心取商品列表
	 */
	public void getPriceList( final OnRepositoryCallback<VipPriceData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getPriceList(),VipPriceData.class,callback);

	}


	/**
	 * 获取我的日记列表
	 *
	 * @param pageNum
	 */
	public void getMineDiaryList(int pageNum, final OnRepositoryCallback<DiaryData> callback) {
		// The page size is fixed at 10 and the current user's id is read from UserInfo, so callers
		// pass only the page number.
		RepositoryUtils.extractDataAsynchronous(  mApi.getMineDiaryList(pageNum, 10, UserInfo.getUserInfo().getUserId()),DiaryData.class,callback);

	}




	/**
	 * 获取我的话题列表
	 *
	 * @param page
	 */
	public void getMineTopicList(int page, int user_id, final OnRepositoryCallback<TopicData> callback) {
		// Uses the same fixed page size of 10 as the other list methods in this class.
		RepositoryUtils.extractDataAsynchronous(  mApi.getMineTopicList(page, 10),TopicData.class,callback);

	}

	/**
	 * 获取我的全部话题列表
	 *
	 * @param pageNum
	 */
	public void getMineAllTopicList(int pageNum, final OnRepositoryCallback<AllTopicData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getMineAllTopicList(pageNum, 10),AllTopicData.class,callback);

	}

	/**
	 * 获取社团话题列表
	 */
	public void getClubTopicList(int page, String tp_id, final OnRepositoryCallback<AllTopicData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.getClubTopicList(page, 10, tp_id),AllTopicData.class,callback);

	}


	/*
	 * 群守护操作
	 * */
	public void guardianOperation(final int obj_type, final String obj_id, final int type, final int operate, final OnRepositoryCallback<BaseApiBean> callback) {


		// All four arguments are copied into the body under their own names; obj_id stays a JSON
		// string while the rest are numbers.
		JSONObject json = new JSONObject();
		try {

			json.put("obj_type", obj_type);
			json.put("obj_id", obj_id);
			json.put("type", type);
			json.put("operate", operate);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.guardianOperation(body),BaseApiBean.class,callback);

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}


	}

	/**
	 * 功能更新
	 */
	public void listFunctionUpd( final OnRepositoryCallback<FunctionUpdData> callback) {
		RepositoryUtils.extractDataAsynchronous(  mApi.listFunctionUpd(),FunctionUpdData.class,callback);

	}
	public void inviteFans(final int star_id, final ArrayList<Integer> data, final OnRepositoryCallback<BaseApiBean> callback) {

		// Sends star_id plus a user_ids array in list order; inviteCp builds the same shape under
		// cpId and userIds.
		JSONObject json = new JSONObject();
		try {
			json.put("star_id", star_id);
			JSONArray inviteFans = new JSONArray();
			for (Integer user_id : data) {
				inviteFans.put(user_id);
			}
			json.put("user_ids", inviteFans);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.inviteFans(body),BaseApiBean.class,callback);

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);

		}


	}
	/*邀请CP*/
	public void inviteCp(int CpID, ArrayList<Integer> data, final OnRepositoryCallback<BaseApiBean> callback) {

		JSONObject json = new JSONObject();
		try {
			json.put("cpId", CpID);
			JSONArray inviteFans = new JSONArray();
			for (Integer user_id : data) {
				inviteFans.put(user_id);
			}
			json.put("userIds", inviteFans);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			RepositoryUtils.extractDataAsynchronous(  mApi.inviteCp(body),BaseApiBean.class,callback);

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure((Throwable)null);
		}


	}

}

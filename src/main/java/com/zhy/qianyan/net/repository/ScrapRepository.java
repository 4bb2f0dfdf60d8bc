/*
 * Singleton that turns screen-level requests into ScrapApi calls and hands each call to
 * RepositoryUtils.extractDataAsynchronous, along with a target type and the caller's
 * OnRepositoryCallback. The requests cover scrapbooks, scrap sheets, materials, comments, gifts,
 * favorites, reports and adverts. Write-style methods first build a JSON body, either with Gson
 * over a HashMap or with org.json objects, and wrap it as a UTF-8 JSON RequestBody. Read-style
 * methods pass values straight to the API, and some build a path string instead. Every method
 * returns void, so results arrive only through the callback. All methods share the single ScrapApi
 * built in the constructor, and several also use the page size defaultNum.
 */
package com.zhy.qianyan.net.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.CommentResponse;
import com.zhy.qianyan.bean.GiftBeans;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.RepositoryUtils;
import com.zhy.qianyan.net.api.ScrapApi;
import com.zhy.qianyan.net.http.RetrofitClient;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.DeleteScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.DeleteScrapResponseBean;
import com.zhy.qianyan.scrap.bean.LikeResponseBean;
import com.zhy.qianyan.scrap.bean.RecommentBeans;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.SaveScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookDetail;
import com.zhy.qianyan.scrap.bean.ScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;
import com.zhy.qianyan.scrap.bean.ScrapModelBeans;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.scrap.bean.ScrapShopBeans;
import com.zhy.qianyan.scrap.bean.ScrapSquareBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrapRepository {
    /**
     * Monitor taken inside getInstance around construction; getInstance itself is also
     * synchronized on the class.
     */
    private static final Object LOCK = new Object();
    /**
     * Lazily created single instance that every caller shares after the first getInstance call.
     */
    private static ScrapRepository mInstance;
    /**
     * Retrofit-created service that every request method in this class calls.
     */
    private ScrapApi mApi;
    /**
     * Count sent with the material, cover and gift list requests; it starts at 50 and no method in
     * this class changes it.
     */
    private int defaultNum = 50;

    /**
     * Private, so instances come only from getInstance; it asks the shared RetrofitClient for one
     * ScrapApi implementation.
     */
    private ScrapRepository() {
        mApi = RetrofitClient.Companion.getInstance().createApi(ScrapApi.class);
    }

    /**
     * Because the method is static synchronized, concurrent first callers wait for each other, so
     * construction happens once and every later call returns the same object.
     */
    public static synchronized ScrapRepository getInstance() {
        if (mInstance == null) {
            synchronized (LOCK) {
                mInstance = new ScrapRepository();
            }
        }
        return mInstance;
    }

    public void getResourceSet(int id, OnRepositoryCallback<ResourceSetBean> callback) {
        // The empty anonymous TypeToken subclass keeps the generic target type available at
        // runtime for parsing; most methods below repeat this, while a few pass a Class object
        // instead.
        RepositoryUtils.extractDataAsynchronous(mApi.getResourceSet(id), new TypeToken<ResourceSetBean>() {
        }, callback);
    }

    /**
     * 获取素材-底图/纯色
     *
     * @param page
     * @param callback
     */
    public void getScrapBgs(int page, OnRepositoryCallback<ScrapShopBeans> callback) {
        // The caller's page goes through unchanged with defaultNum as the count, e.g. page 2 asks
        // for up to 50 backgrounds.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBgs(page, defaultNum), new TypeToken<ScrapShopBeans>() {
        }, callback);
    }

    /**
     * 获取素材-贴纸
     *
     * @param page
     * @param callback
     */
    public void getScrapStickers(int page, OnRepositoryCallback<ScrapShopBeans> callback) {
        // Same paging as the backgrounds request: caller's page plus defaultNum.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapStickers(page, defaultNum), new TypeToken<ScrapShopBeans>() {
        }, callback);
    }

    /**
     * 获取素材-卡片
     *
     * @param page
     * @param callback
     */
    public void getScrapCards(int page, OnRepositoryCallback<ScrapShopBeans> callback) {
        // Same paging as the backgrounds request: caller's page plus defaultNum.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapCards(page, defaultNum), new TypeToken<ScrapShopBeans>() {
        }, callback);
    }

    /**
     * 获取素材-动画
     *
     * @param callback
     */
    public void getScrapAnimates(OnRepositoryCallback<ScrapShopBeans> callback) {
        // The page is fixed at 1 and there is no page parameter, so only the first defaultNum
        // animations are ever requested.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapAnimates(1, defaultNum), new TypeToken<ScrapShopBeans>() {
        }, callback);
    }

    /**
     * 获取素材-画笔
     *
     * @param page
     * @param callback
     */
    public void getScrapBrushs(int page, OnRepositoryCallback<ScrapShopBeans> callback) {
        // Caller's page plus defaultNum, as with the other material lists.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBrushs(page, defaultNum), new TypeToken<ScrapShopBeans>() {
        }, callback);
    }

    /**
     * 获取拼贴书封面
     *
     * @param callback
     */
    public void getScrapBookCovers(OnRepositoryCallback<ScrapBookCoverBeans> callback) {
        // Only the count is sent; there is no page argument for covers.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookCovers(defaultNum), new TypeToken<ScrapBookCoverBeans>() {
        }, callback);
    }

    /**
     * 获取拼贴书标签
     *
     * @param callback
     */
    public void getScrapBookTags(OnRepositoryCallback<ScrapBookTagBeans> callback) {
        // Takes no arguments; the whole tag list comes from one call.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookTags(), new TypeToken<ScrapBookTagBeans>() {
        }, callback);
    }

    /**
     * 创建/保存新本子
     *
     * @param name      本子名称
     * @param cover_id  封面
     * @param tag_id    标签
     * @param ifprivate 私有公开
     */
    public void createScrapBook(String name, int cover_id, int tag_id, int ifprivate, OnRepositoryCallback<ScrapBookResponseBean> callback) {
        // Gson serializes this map as one flat JSON object; since it is a HashMap, key order in
        // the body is not fixed, and the ints are written as JSON numbers.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("cover_id", cover_id);
        params.put("tag_id", tag_id);
        params.put("ifprivate", ifprivate);

        // A new Gson is created per call rather than shared.
        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        // The body is encoded as UTF-8 with a JSON content type; the same construction is repeated
        // in every write method below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        RepositoryUtils.extractDataAsynchronous(mApi.createScrapBook(body), new TypeToken<ScrapBookResponseBean>() {
        }, callback);
    }

    /**
     * 编辑/保存新本子
     *
     * @param name      本子名称
     * @param cover_id  封面
     * @param tag_id    标签
     * @param ifprivate 私有公开
     * @param book_id   本子id
     */
    public void editScrapBook(String name, int cover_id, int tag_id, int ifprivate, int book_id, OnRepositoryCallback<ScrapBookResponseBean> callback) {
        // Same fields as createScrapBook, plus book_id to identify which book the server should
        // update.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("cover_id", cover_id);
        params.put("tag_id", tag_id);
        params.put("ifprivate", ifprivate);
        params.put("book_id", book_id);

        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        RepositoryUtils.extractDataAsynchronous(mApi.editScrapBook(body), new TypeToken<ScrapBookResponseBean>() {
        }, callback);
    }

    /**
     * 获取拼贴书列表
     *
     * @param p
     * @param rn
     * @param searchTxt
     * @param orderBy
     * @param orderType
     * @param curTime
     */
    public void getScrapBookList(int p, int rn, String searchTxt, String orderBy, int orderType, long curTime, OnRepositoryCallback<ScrapBookBeans> callback) {
        // Takes the id of the current user from UserInfo, so this overload always lists the
        // signed-in user's books.
        int user_id = UserInfo.getUserInfo().getUserId();
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookList(p, rn, user_id, searchTxt, orderBy, orderType, curTime), new TypeToken<ScrapBookBeans>() {
        }, callback);
    }

    /**
     * Same request, but the caller supplies user_id, e.g. to list another user's books.
     */
    public void getScrapBookList(int p, int rn, String searchTxt, String orderBy, int orderType, long curTime, int user_id, OnRepositoryCallback<ScrapBookBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookList(p, rn, user_id, searchTxt, orderBy, orderType, curTime), new TypeToken<ScrapBookBeans>() {
        }, callback);
    }

    /**
     * 删除本子
     *
     * @param scrapBooks 本子id
     * @param mode       删除模式
     */
    public void deleteScrapBook(int scrapBooks, int mode, OnRepositoryCallback<DeleteScrapBookResponseBean> callback) {

        // Builds {"scrap_books":[{"book_id":id}],"mode":mode}; the array always holds exactly one
        // entry, even though the key is plural.
        JSONArray jsonArray = new JSONArray();
        JSONObject item_1 = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        try {
            item_1.put("book_id", scrapBooks);
            jsonArray.put(item_1);
            jsonObject.put("scrap_books", jsonArray);
            jsonObject.put("mode", mode);

        } catch (JSONException e) {
            // The exception is only printed; the request below is sent either way with whatever
            // was filled in.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RepositoryUtils.extractDataAsynchronous(mApi.deleteScrapBook(body), new TypeToken<DeleteScrapBookResponseBean>() {
        }, callback);
    }

    /**
     * 拼贴书点赞
     *
     * @param bookId
     */
    public void scrapBookLike(String bookId, OnRepositoryCallback<LikeResponseBean> callback) {
        // The book id is passed as a String to the API.
        RepositoryUtils.extractDataAsynchronous(mApi.scrapBookLike(bookId), new TypeToken<LikeResponseBean>() {
        }, callback);
    }

    /**
     * 拼贴书取消赞
     *
     * @param bookId
     */
    public void scrapBookCancelLike(String bookId, OnRepositoryCallback<LikeResponseBean> callback) {
        // Same id handling as the like call, through the separate cancel endpoint.
        RepositoryUtils.extractDataAsynchronous(mApi.scrapBookCancelLike(bookId), new TypeToken<LikeResponseBean>() {
        }, callback);
    }

    /**
     * Image variant of the comment call; it sends content, img_url, simg_url, simg_width,
     * simg_height and pid.
     */
    public void scrapBookComment(String bookId, String textBody, String imgBody, String imgSmallBody, int simg_width, int simg_height, int pid, OnRepositoryCallback<CommentResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", textBody);
        params.put("img_url", imgBody);
        params.put("simg_url", imgSmallBody);
        params.put("simg_width", simg_width);
        params.put("simg_height", simg_height);
        params.put("pid", pid);

        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        // Uses the Class-based overload with a trailing false argument, unlike the text-only
        // overload below, which uses a TypeToken.
        RepositoryUtils.extractDataAsynchronous(mApi.scrapBookComment(bookId, body), CommentResponse.class, callback, false);
    }

    /**
     * 拼贴书评论
     *
     * @param bookId
     */
    public void scrapBookComment(String bookId, String textBody, int pid, OnRepositoryCallback<CommentResponse> callback) {

        // Text-only comment: the body holds just content and pid.
        Map<String, Object> params = new HashMap<>();
        params.put("content", textBody);
        params.put("pid", pid);

        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        RepositoryUtils.extractDataAsynchronous(mApi.scrapBookComment(bookId, body), new TypeToken<CommentResponse>() {
        }, callback);
    }

    /**
     * 获取拼贴书评论
     *
     * @param bookId
     */
    public void getScrapBookComment(String bookId, int page, int rn, OnRepositoryCallback<CommentBeans> callback) {
        // Page and rn are passed through as given.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookComment(bookId, page, rn), new TypeToken<CommentBeans>() {
        }, callback);
    }

    /**
     * 获取拼贴书子评论
     *
     * @param bookId
     */
    public void getScrapBookChildComment(String bookId, int page, int rn, OnRepositoryCallback<RecommentBeans> callback) {
        // Same paging arguments as the top-level comment list.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookChildComment(bookId, page, rn), new TypeToken<RecommentBeans>() {
        }, callback);
    }

    public void getGiftList(OnRepositoryCallback<GiftBeans> callback) {
        // Requests page 0, unlike the animation list, which uses 1, with defaultNum as the count.
        RepositoryUtils.extractDataAsynchronous(mApi.getGiftList(0, defaultNum), new TypeToken<GiftBeans>() {
        }, callback);
    }

    public void sendGift(int user_id,
                         int gift_id,
                         int num,
                         int anonymous,
                         int send_mode,
                         String source_id, OnRepositoryCallback<BaseApiBean> callback) {

        // In the JSON, source_id stays a string while the other five values are written as
        // numbers.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("gift_id", gift_id);
        params.put("num", num);
        params.put("anonymous", anonymous);
        params.put("send_mode", send_mode);
        params.put("source_id", source_id);

        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        // Parsed into the plain BaseApiBean through the Class-based overload without the extra
        // flag.
        RepositoryUtils.extractDataAsynchronous(mApi.sendGift(body), BaseApiBean.class, callback);
    }

    /**
     * 保存悬浮图层
     *
     * @param name
     * @param model_id
     * @param book_id
     * @param paper_count
     * @param zip_url
     * @param shotcuts
     * @param element_param
     * @param callback
     */
    public void saveScrap(String name,
                          int model_id,
                          int book_id,
                          int paper_count,
                          String zip_url,
                          List<String> shotcuts,
                          String element_param,
                          OnRepositoryCallback<SaveScrapResponseBean> callback) {
        // org.json stores element_param as a string value, so JSON text in it is sent escaped
        // inside a string, not as a nested object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("model_id", model_id);
            jsonObject.put("book_id", book_id);
            jsonObject.put("paper_count", paper_count);
            jsonObject.put("zip_url", zip_url);
            jsonObject.put("element_param", element_param);

            // Each shotcut URL becomes {"img_url":url,"img_suffix":"png"}, in list order; e.g. two
            // URLs give a two-object array, and an empty list gives an empty array.
            JSONArray parent_item = new JSONArray();
            // A null list throws NullPointerException here, which the JSONException catch does not
            // handle.
            for (String item : shotcuts) {
                JSONObject jsonObjectItem = new JSONObject();
                jsonObjectItem.put("img_url", item);
                jsonObjectItem.put("img_suffix", "png");
                parent_item.put(jsonObjectItem);
            }

            jsonObject.put("shotcuts", parent_item);

            // The body is built and sent inside the try, so on JSONException no request goes out
            // and the callback gets onFailure(null) instead.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.saveScrap(body), SaveScrapResponseBean.class, callback);

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * 编辑悬浮图层
     *
     * @param name
     * @param model_id
     * @param book_id
     * @param paper_count
     * @param zip_url
     * @param shotcuts
     * @param sheet_id
     * @param callback
     */
    public void editScrap(String name,
                          int model_id,
                          int book_id,
                          int paper_count,
                          String zip_url,
                          List<String> shotcuts,
                          int sheet_id,
                          OnRepositoryCallback<SaveScrapResponseBean> callback) {
        // Same body shape as saveScrap, plus sheet_id to name the edited sheet, but without
        // element_param.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("model_id", model_id);
            jsonObject.put("book_id", book_id);
            jsonObject.put("paper_count", paper_count);
            jsonObject.put("sheet_id", sheet_id);
            jsonObject.put("zip_url", zip_url);

            JSONArray parent_item = new JSONArray();
            // Same img_url/img_suffix entry per URL as in saveScrap.
            for (String item : shotcuts) {
                JSONObject jsonObjectItem = new JSONObject();
                jsonObjectItem.put("img_url", item);
                jsonObjectItem.put("img_suffix", "png");
                parent_item.put(jsonObjectItem);
            }

            jsonObject.put("shotcuts", parent_item);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.editScrap(body), SaveScrapResponseBean.class, callback);

        } catch (JSONException e) {
            e.printStackTrace();
            // As in saveScrap, a JSON build failure reports onFailure(null) and sends no request.
            callback.onFailure(null);
        }
    }

    /**
     * 获取悬浮图层列表
     *
     * @param p
     * @param rn
     * @param book_id
     * @param callback
     */
    public void getScrapList(int p, int rn, int book_id, int sheetId, OnRepositoryCallback<ScrapResponseBeans> callback) {
        // Only p, rn and book_id are passed to the API.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapList(p, rn, book_id), ScrapResponseBeans.class, callback);
    }

    /**
     * 获取悬浮图层模板列表
     *
     * @param p
     * @param rn
     * @param callback
     */
    public void getScrapModelList(int p, int rn, OnRepositoryCallback<ScrapModelBeans> callback) {
        // Paging values are passed through as given.
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapModelList(p, rn), new TypeToken<ScrapModelBeans>() {
        }, callback);
    }

    /**
     * 制作悬浮图层模板
     *
     * @param model_name
     * @param model_icon
     * @param model_zip
     * @param callback
     */
    public void buildScrapModel(String model_name,
                                String model_icon,
                                String model_zip, OnRepositoryCallback<BaseApiBean> callback) {
        // Body holds the three string fields; as in saveScrap, a build failure calls
        // onFailure(null) and sends nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model_name", model_name);
            jsonObject.put("model_icon", model_icon);
            jsonObject.put("model_zip", model_zip);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.buildScrapModel(body), new TypeToken<BaseApiBean>() {
            }, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * 获取拼贴书详情
     *
     * @param book_id
     * @param callback
     */
    public void getScrapBookDetail(int book_id, OnRepositoryCallback<ScrapBookDetail> callback) {
        // The book id goes into the path itself, e.g. 12 gives "/api/scrap/book/12", and ScrapApi
        // receives the full path.
        String path = "/api/scrap/book/" + book_id;
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapBookDetail(path), new TypeToken<ScrapBookDetail>() {
        }, callback);
    }

    /**
     * 删除悬浮图层
     *
     * @param sheet_id
     * @param modeStates
     * @param callback
     */
    public void deleteScrap(int sheet_id,
                            int modeStates, OnRepositoryCallback<DeleteScrapResponseBean> callback) {
        // Builds {"scrap_sheets":[{"sheet_id":id}],"mode":modeStates}, with exactly one entry in
        // the array.
        JSONArray jsonArray = new JSONArray();
        JSONObject item_1 = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        try {
            item_1.put("sheet_id", sheet_id);
            jsonArray.put(item_1);
            jsonObject.put("scrap_sheets", jsonArray);
            jsonObject.put("mode", modeStates);
        } catch (JSONException e) {
            // As in deleteScrapBook, the exception is only printed and the request is still sent.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RepositoryUtils.extractDataAsynchronous(mApi.deleteScrap(body), new TypeToken<DeleteScrapResponseBean>() {
        }, callback);
    }

    /**
     * 获取拼贴广场
     *
     * @param p
     * @param rn
     * @param orderType
     * @param tagId
     * @param callback
     */
    public void getScrapSquareList(int p, int rn, int orderType, int tagId, long curTime, OnRepositoryCallback<ScrapSquareBean> callback) {
        // Paging and filters go in a JSON body rather than as query values, and the keys are
        // camelCase (orderType, tagId, curTime), unlike the snake_case keys elsewhere.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", p);
            jsonObject.put("rn", rn);
            jsonObject.put("orderType", orderType);
            jsonObject.put("tagId", tagId);
            jsonObject.put("curTime", curTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapSquareList(body), ScrapSquareBean.class, callback);
    }

    /**
     * 获取拼贴广场推荐
     *
     * @param p
     * @param rn
     * @param orderType
     * @param callback
     */
    public void getScrapSquareRecommendList(int p, int rn, int orderType, long curTime, OnRepositoryCallback<ScrapSquareBean> callback) {
        // Same body as the square list, minus tagId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", p);
            jsonObject.put("rn", rn);
            jsonObject.put("orderType", orderType);
            jsonObject.put("curTime", curTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RepositoryUtils.extractDataAsynchronous(mApi.getScrapSquareRecommendList(body), ScrapSquareBean.class, callback);
    }

    public void report(int obj_type, String obj_id, int type, OnRepositoryCallback<BaseApiBean> callback) {

        // obj_id is kept as a string in the JSON, while obj_type and type are numbers.
        Map<String, Object> params = new HashMap<>();
        params.put("obj_type", obj_type);
        params.put("obj_id", obj_id);
        params.put("type", type);
        Gson gParams = new Gson();
        String jsonParams = gParams.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        RepositoryUtils.extractDataAsynchronous(mApi.report(body), new TypeToken<BaseApiBean>() {
        }, callback);
    }

    /**
     * 收藏拼贴书
     *
     * @param user_id
     * @param bookId
     */
    public void scrapBookFavorite(int user_id, int bookId, OnRepositoryCallback<BaseApiBean> callback) {
        // E.g. user 7 and book 12 give "/api/scrap/7/12/favorite/book"; cancelling builds the
        // identical path, and only the ScrapApi method called differs.
        String path = "/api/scrap/" + user_id + "/" + bookId + "/favorite/book";
        RepositoryUtils.extractDataAsynchronous(mApi.favoriteScrap(path), new TypeToken<BaseApiBean>() {
        }, callback);
    }


    /**
     * 取消收藏拼贴书
     *
     * @param user_id
     * @param bookId
     */
    public void scrapBookCancelFavorite(int user_id, int bookId, OnRepositoryCallback<BaseApiBean> callback) {
        // Same path as scrapBookFavorite; the cancelFavoriteScrap call is what makes it a removal.
        String path = "/api/scrap/" + user_id + "/" + bookId + "/favorite/book";
        RepositoryUtils.extractDataAsynchronous(mApi.cancelFavoriteScrap(path), new TypeToken<BaseApiBean>() {
        }, callback);
    }

    /**
     * 收藏拼贴页
     *
     * @param user_id
     * @param sheetId
     */
    public void scrapFavorite(int user_id, int sheetId, OnRepositoryCallback<BaseApiBean> callback) {
        // Uses the same favoriteScrap call as the book variant; only the trailing
        // "/favorite/sheet" segment tells the two apart.
        String path = "/api/scrap/" + user_id + "/" + sheetId + "/favorite/sheet";
        RepositoryUtils.extractDataAsynchronous(mApi.favoriteScrap(path), new TypeToken<BaseApiBean>() {
        }, callback);
    }


    /**
     * 取消收藏拼贴页
     *
     * @param user_id
     * @param sheetId
     */
    public void scrapCancelFavorite(int user_id, int sheetId, OnRepositoryCallback<BaseApiBean> callback) {
        // Same path as scrapFavorite, sent through cancelFavoriteScrap.
        String path = "/api/scrap/" + user_id + "/" + sheetId + "/favorite/sheet";
        RepositoryUtils.extractDataAsynchronous(mApi.cancelFavoriteScrap(path), new TypeToken<BaseApiBean>() {
        }, callback);
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    public void deleteComment(int commentId, OnRepositoryCallback<BaseApiBean> callback) {
        // E.g. comment 5 gives "/api/scrap/comment/5".
        String path = "/api/scrap/comment/" + commentId;
        RepositoryUtils.extractDataAsynchronous(mApi.deleteComment(path), new TypeToken<BaseApiBean>() {
        }, callback);
    }

    /**
     * 隐藏广告
     *
     * @param position
     * @param callback
     */
    public void hideAdvert(int hide_type, String position, int advert_id, OnRepositoryCallback<BaseApiBean> callback) {
        // The three values are passed straight to the API, with the same trailing false argument
        // as the image comment call.
        RepositoryUtils.extractDataAsynchronous(mApi.hideAdvert(hide_type, position, advert_id), BaseApiBean.class, callback,false);
    }

    /**
     * 获取分享的拼贴列表
     *
     * @param p
     * @param curruser_id
     * @param book_id
     * @param callback
     */
    public void getShareScrapList(int p, int curruser_id, int book_id, OnRepositoryCallback<ScrapResponseBeans> callback) {
        // The page size is fixed at 10 rather than defaultNum, and ScrapApi receives the arguments
        // in the order p, 10, book_id, curruser_id.
        RepositoryUtils.extractDataAsynchronous(mApi.getShareScrapList(p, 10, book_id, curruser_id), ScrapResponseBeans.class, callback);
    }
}

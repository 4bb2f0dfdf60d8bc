/*
 * Prepares a scrap template before the editor opens. It gets the template JSON from a local cache,
 * or by downloading and unzipping an archive, and parses it into ScrapBeans. It then works out
 * which referenced materials are not yet on disk and downloads them one at a time before starting
 * AddScrapActivity. Control passes from startScrap, through downloadZip when needed, to
 * loadScrapJson, which calls getScrapMaterialDataBeans and removeRepeat and then starts a chain of
 * downloadMaterial calls, each made from the previous download's callback. The fields scrapBeans,
 * scrapMaterialDataBeans and position carry state between these asynchronous steps, and the caller
 * learns the outcome through StartScrapCallback.
 */
package com.zhy.qianyan.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.net.OnDownloadFileCallback;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.scrap.activity.AddScrapActivity;
import com.zhy.qianyan.scrap.bean.BrushPointBeans;
import com.zhy.qianyan.scrap.bean.ScrapBean;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class StartScrapManager {

    private Context mContext;

    private StartScrapCallback callback;

    private ScrapBookBean scrapBookBean;

    private ScrapResponseBean scrapResponseBean;

    private int modelId;

    /**
     * The book, response bean and modelId are only stored here so they can be forwarded as the
     * extras "object", "object3" and "object4" when the editor is launched.
     */
    public StartScrapManager(Context mContext, ScrapBookBean scrapBookBean, ScrapResponseBean scrapResponseBean, int modelId, StartScrapCallback callback){
        this.mContext = mContext;
        this.callback = callback;
        this.scrapBookBean = scrapBookBean;
        this.scrapResponseBean = scrapResponseBean;
        this.modelId = modelId;
    }

    /**
     * Both local paths are built from the URL's name: if that name is N, the cached file is the
     * scrap JSON folder plus N.json and the archive is saved there as N.zip. A cached JSON is
     * parsed right away; otherwise the archive is fetched first.
     */
    public void startScrap(String jsonUrl){
        String urlName = StringUtils.getUrlName(jsonUrl);
        String jsonPath = SystemUtil.getScrapJsonFolder() + urlName + json;
        String zipPath = SystemUtil.getScrapJsonFolder() + urlName + zip;

        if (FileUtil.doesExisted(jsonPath)) {
            String json = FileUtil.getFileValue(new File(jsonPath));
            ScrapBeans scrapBeans = new ScrapBeans(json);
            loadScrapJson(scrapBeans);
        } else {
            downloadZip(jsonUrl, jsonPath, zipPath);
        }
    }

    /**
     * Downloads the archive to zipPath, extracts it into the scrap JSON folder, then reads
     * scrapJsonPath, so the archive is expected to yield the N.json file named in startScrap. A
     * failed download and a failed extraction both end in callback.onFailure, with no retry.
     */
    private void downloadZip(String zipUrl, String scrapJsonPath, String zipPath){
        DownloadRepository.getInstance().downloadFile(mContext, zipUrl, zipPath, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String path) {
                boolean result = ScrapZipManager.getInstance(mContext).unZip(SystemUtil.getScrapJsonFolder(), path);
                if (result) {
                    String json = FileUtil.getFileValue(new File(scrapJsonPath));
                    ScrapBeans scrapBeans = new ScrapBeans(json);
                    loadScrapJson(scrapBeans);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure();
            }
        });
    }

    /**
     * A template with a null or empty page list is rejected. The parsed beans are stored in the
     * scrapBeans field because the launch intent may be built later in a download callback rather
     * than here.
     */
    private void loadScrapJson(ScrapBeans scrapBeans){
        if (scrapBeans == null || scrapBeans.getList() == null || scrapBeans.getList().size() == 0) {
            callback.onFailure();
            return;
        }
        this.scrapBeans = scrapBeans;
        scrapMaterialDataBeans = getScrapMaterialDataBeans(scrapBeans);
        // Nothing is missing locally, so onSuccess is reported and the editor opens at once with
        // no downloads.
        if (scrapMaterialDataBeans == null || scrapMaterialDataBeans.size() == 0) {
            callback.onSuccess();
            // The same four extras are set at all three launch sites in this class, so a change to
            // the keys or values has to be made in each one.
            Intent intent = new Intent(mContext, AddScrapActivity.class);
            intent.putExtra("object", scrapBookBean);
            intent.putExtra("object2", scrapBeans);
            intent.putExtra("object3", scrapResponseBean);
            intent.putExtra("object4", modelId);
            mContext.startActivity(intent);
            return;
        }
        for (ScrapMaterialDataBean bean : scrapMaterialDataBeans) {
            Log.d("xyw", "去重前" + bean.getId());
        }
        // The same material can be referenced by several pages or strokes; collapsing by id keeps
        // each archive from being downloaded more than once.
        scrapMaterialDataBeans = removeRepeat(scrapMaterialDataBeans);
        for (ScrapMaterialDataBean bean : scrapMaterialDataBeans) {
            Log.d("xyw", "去重后" + bean.getId());
        }
        // position is the index of the material currently being downloaded, and the chain moves it
        // forward one step per finished download.
        position = 0;
        downloadMaterial(position);
    }

    /**
     * Materials still to download; getScrapMaterialDataBeans fills this field, and the
     * de-duplicated copy then replaces it. downloadMaterial indexes into it with position.
     */
    private List<ScrapMaterialDataBean> scrapMaterialDataBeans;

    /**
     * Picks the base URL and the target folder from the material's type, downloads that archive,
     * then extracts it. Each call starts one download, and the next call is made from that
     * download's callback, so materials are fetched strictly in sequence.
     */
    private void downloadMaterial(int count){
        ScrapMaterialDataBean bean = scrapMaterialDataBeans.get(count);
        String url = "";
        String path = "";
        String type = bean.getType();
        // Both "sticker" and "stickers" use the sticker URL and folder. Archives are saved as the
        // folder plus id plus .zip, so a brush with id 42 becomes 42.zip in the brush folder.
        if ("sticker".equals(type) || "stickers".equals(type)) {
            url = URLConstant.STICKER_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapStickerFolder() + bean.getId() + ".zip";
        } else if ("brush".equals(type)) {
            url = URLConstant.BRUSH_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapBrushFolder() + bean.getId() + ".zip";
        } else if ("card".equals(type)) {
            url = URLConstant.CARD_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapCardFolder() + bean.getId() + ".zip";
        } else if ("anim".equals(type)) {
            url = URLConstant.ANIMATE_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapAnimFolder() + bean.getId() + ".zip";
        } else if ("paper".equals(type)) {
            url = URLConstant.PAPER_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapPaperFolder() + bean.getId() + ".zip";
        } else if ("font".equals(type)) {
            url = URLConstant.FONT_URL + bean.getId() + ".zip";
            path = SystemUtil.getScrapFontFolder() + bean.getId() + ".zip";
        }
        DownloadRepository.getInstance().downloadFile(mContext, url, path, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String s) {
                // If extraction fails, the whole chain stops with onFailure and the editor is not
                // opened.
                boolean result = ScrapZipManager.getInstance(mContext).unZip(s);
                if (result) {
                    position++;
                    // With 3 materials, the third successful unzip raises position from 2 to 3,
                    // which equals the size, so the editor launches; before that, the next index
                    // is requested.
                    if (position == scrapMaterialDataBeans.size()) {
                        callback.onSuccess();
                        Intent intent = new Intent(mContext, AddScrapActivity.class);
                        intent.putExtra("object", scrapBookBean);
                        intent.putExtra("object2", scrapBeans);
                        intent.putExtra("object3", scrapResponseBean);
                        intent.putExtra("object4", modelId);
                        mContext.startActivity(intent);
                    } else {
                        downloadMaterial(position);
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed download is skipped rather than reported. position still advances, and
                // after the last item the editor opens with onSuccess even if some materials never
                // arrived.
                position++;
                if (position == scrapMaterialDataBeans.size()) {
                    callback.onSuccess();
                    Intent intent = new Intent(mContext, AddScrapActivity.class);
                    intent.putExtra("object", scrapBookBean);
                    intent.putExtra("object2", scrapBeans);
                    intent.putExtra("object3", scrapResponseBean);
                    intent.putExtra("object4", modelId);
                    mContext.startActivity(intent);
                } else {
                    downloadMaterial(position);
                }
            }
        });
    }

    /**
     * Keeps one entry per id by using a TreeSet ordered by String.compareTo on the ids, so when an
     * id repeats, the first one added wins. The result comes back sorted by id rather than in the
     * original order: ids [b, a, b] become [a, b]. Entries with equal ids but different types also
     * collapse into one.
     */
    private List<ScrapMaterialDataBean> removeRepeat(List<ScrapMaterialDataBean> list) {
        Set<ScrapMaterialDataBean> set = new TreeSet<>(new Comparator<ScrapMaterialDataBean>() {
            @Override
            public int compare(ScrapMaterialDataBean o1, ScrapMaterialDataBean o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * Walks every page and collects each referenced material whose folder/id/data.json is not yet
     * on disk, taking that file as the sign that the material was already downloaded and
     * extracted. It writes the list into the scrapMaterialDataBeans field and also returns it.
     * Null pages and materials with an empty id are ignored.
     */
    private List<ScrapMaterialDataBean> getScrapMaterialDataBeans(ScrapBeans scrapBeans) {
        String path = "";
        scrapMaterialDataBeans = new ArrayList<>();
        List<ScrapBean> list = scrapBeans.getList();
        for (int i = 0; i < list.size(); i++) {
            ScrapBean scrapBean = list.get(i);
            if (scrapBean != null) {
                // Page backgrounds are looked up in the paper folder.
                if (scrapBean.getBackgroundBean() != null && scrapBean.getBackgroundBean().getMaterial() != null
                  && !StringUtils.isEmpty(scrapBean.getBackgroundBean().getMaterial().getId())) {
                    ScrapMaterialDataBean bean = scrapBean.getBackgroundBean().getMaterial();
                     path = SystemUtil.getScrapPaperFolder() + bean.getId() + "/" + "data.json";
                    if (!FileUtil.doesExisted(path)) {
                        scrapMaterialDataBeans.add(bean);
                    }
                }
                // Brush materials are checked once per stroke, so one brush used in several
                // strokes can be added several times until removeRepeat runs.
                if (scrapBean.getBrushBean() != null && scrapBean.getBrushBean().getList() != null && scrapBean.getBrushBean().getList().size() > 0) {
                    for (BrushPointBeans bean : scrapBean.getBrushBean().getList()) {
                        if (bean.getMaterial() != null && !StringUtils.isEmpty(bean.getMaterial().getId())) {
                            path = SystemUtil.getScrapBrushFolder() + bean.getMaterial().getId() + "/" + "data.json";
                            if (!FileUtil.doesExisted(path)) {
                                scrapMaterialDataBeans.add(bean.getMaterial());
                            }
                        }
                    }
                }
                if (scrapBean.getStickerBeans() != null && scrapBean.getStickerBeans().getList() != null && scrapBean.getStickerBeans().getList().size() > 0) {
                    for (StickerBean bean : scrapBean.getStickerBeans().getList()) {
                        if (bean.getMaterial() != null && !StringUtils.isEmpty(bean.getMaterial().getId())) {
                            // The sticker entry's own type chooses the folder: "stickers" maps to
                            // the sticker folder, "card" to the card folder and "texts" to the
                            // font folder. Any other type is skipped by continue and never
                            // downloaded here.
                            if ("stickers".equals(bean.getType())) {
                                path = SystemUtil.getScrapStickerFolder() + bean.getMaterial().getId() + "/" + "data.json";
                            } else if ("card".equals(bean.getType())) {
                                path = SystemUtil.getScrapCardFolder() + bean.getMaterial().getId() + "/" + "data.json";
                            } else if ("texts".equals(bean.getType())) {
                                path = SystemUtil.getScrapFontFolder() + bean.getMaterial().getId() + "/" + "data.json";
                            } else {
                                continue;
                            }
                            if (!FileUtil.doesExisted(path)) {
                                scrapMaterialDataBeans.add(bean.getMaterial());
                            }
                        }
                    }
                }

            }
        }
        // The animation belongs to the whole template rather than to a page, so it is checked once
        // after the loop, in the anim folder.
        if (scrapBeans.getAnimBean() != null && scrapBeans.getAnimBean().getMaterial() != null && !StringUtils.isEmpty(scrapBeans.getAnimBean().getMaterial().getId())) {
            ScrapMaterialDataBean bean = scrapBeans.getAnimBean().getMaterial();
            path = SystemUtil.getScrapAnimFolder() + bean.getId() + "/" + "data.json";
            if (!FileUtil.doesExisted(path)) {
                scrapMaterialDataBeans.add(bean);
            }
        }
        return scrapMaterialDataBeans;
    }

    /**
     * Reset in loadScrapJson, and read and advanced by both download callbacks.
     */
    private int position = 0;

    /**
     * onSuccess comes right before AddScrapActivity starts. onFailure comes when the template list
     * is empty, the template archive cannot be downloaded, or an archive fails to extract.
     */
    public interface StartScrapCallback{
        void onSuccess();
        void onFailure();
    }

    /**
     * As field initializers, these suffixes are set before the constructor body runs, so
     * startScrap can rely on them.
     */
    private String json = ".json";

    private String zip = ".zip";

    /**
     * The parsed template, kept for the launch intent that may be built in the final download
     * callback.
     */
    private ScrapBeans scrapBeans;
}

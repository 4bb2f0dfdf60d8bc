/*
 * Collects the pages of a scrap being edited, stores them as JSON drafts in shared preferences,
 * and publishes them either as a scrap in a book or as a reusable model. Publishing is a callback
 * chain over shared fields. saveScrap or buildModel checks the input and resets the lists. An
 * AsyncTask's onPostExecute takes a screenshot of each page and gathers existing photo-sticker
 * files. Then compress and uploadImg (or uploadImgForModel) call each other once per file until
 * every file is uploaded. Server URLs replace local paths in sortPaths and in the sticker beans,
 * and the page data is then written to JSON, zipped, uploaded and sent to ScrapRepository.
 */
package com.zhy.qianyan.scrap.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.constant.UploadAttachmentCallBack;
import com.zhy.qianyan.manager.UploadAttachmentManager;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.AnimBean;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.SaveScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBean;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.bean.StickerBeans;
import com.zhy.qianyan.scrap.dialog.SaveScrapSuccessDialog;
import com.zhy.qianyan.scrap.fragment.AddScrapFragment;
import com.zhy.qianyan.scrap.mvp.contract.AddScrapContract;
import com.zhy.qianyan.scrap.view.anim.FallObject;
import com.zhy.qianyan.scrap.view.anim.ScrapAnimView;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.ZipUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.ProgressLoading;
import com.zhy.qianyan.view.RemindViewLoading;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddScrapPresenter implements AddScrapContract.IPresenter {

    private Context mContext;

    /**
     * View that receives resource-set results and save failures; model-building failures only show
     * toasts instead.
     */
    private AddScrapContract.IView iView;

    /**
     * Local files to upload, in upload order: one screenshot per page first, then each existing
     * photo-sticker file. Its size is the total that imgPaths must reach before the JSON step
     * runs.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * Photo-sticker beans taken from the page data in scrapBeans, so changing their photo_path
     * also changes what scrapBeans.toJson() writes.
     */
    private List<StickerBean> photoSticker = new ArrayList<>();

    /**
     * Page data for the current publish run, serialized to JSON once every image is uploaded.
     */
    private ScrapBeans scrapBeans = new ScrapBeans();

    /**
     * One entry per page screenshot. Each entry is rewritten from the local file to the compressed
     * file and then to the attachment URL, and the final list is sent as the page images.
     */
    private List<String> sortPaths = new ArrayList<>();

    /**
     * Server paths returned by each finished upload. Its size works as the cursor: the next file
     * to process is paths.get(imgPaths.size()).
     */
    private List<String> imgPaths = new ArrayList<>();

    /**
     * Chooses where compress sends each file: uploadImgForModel when true, uploadImg when false.
     */
    private boolean isModel = false;

    /**
     * Made non-cancelable in the constructor so the dialog stays up through the whole asynchronous
     * upload chain. Each terminal callback hides it.
     */
    private ProgressLoading progressLoading;

    /**
     * Shown after a successful save only when the response's val_add is greater than 1.
     */
    private RemindViewLoading remindViewLoading;

    private String title; //标题

    private ArrayList<Fragment> fragmentList;

    private AnimBean animBean;

    /**
     * Element summary computed by getElementParam just before the JSON is written, and sent with
     * saveScrap.
     */
    private String elementParam = "";

    /**
     * A value above 0 together with isChange still false makes getElementParam return "-1".
     */
    private int modelId;

    /**
     * Set to true by realTimeKeep and isChangeScrap, and read by getElementParam to tell whether a
     * model-based scrap was edited.
     */
    private boolean isChange = false;

    /**
     * Book the scrap is saved into; also forms the draft key "draft_scrap_" + bookId that is
     * cleared after success.
     */
    private int bookId;

    /**
     * Non-null means an existing sheet is being edited, so editScrap is called instead of
     * saveScrap.
     */
    private ScrapResponseBean scrapResponseBean;


    /**
     * Context must be an Activity when building a model, because a successful build casts it to
     * Activity and finishes it.
     */
    public AddScrapPresenter(Context context,AddScrapContract.IView iView){
        this.mContext = context;
        this.iView = iView;
        progressLoading = new ProgressLoading(mContext);
        progressLoading.setCancelable(false);
        remindViewLoading = new RemindViewLoading(context);
    }

    /**
     * 实时缓存草稿
     * @param scrapPageList
     * @param title
     * @param scrapBookBean
     * @param scrapResponseBean
     */
    @Override
    public void realTimeKeep(ArrayList<Fragment> scrapPageList, String title,
                             ScrapBookBean scrapBookBean,ScrapResponseBean scrapResponseBean) {
        // Marks the scrap as edited, so a later save of a model-based scrap reports its real
        // elements instead of "-1".
        isChange = true;
        // Local instance shadows the field so that saving a draft never disturbs a publish chain
        // that may be running.
        ScrapBeans scrapBeans = new ScrapBeans();
        List<ScrapBean> scrapBeanList = new ArrayList<>();
        for (Fragment f : scrapPageList) {
            // Every page in the list is assumed to be an AddScrapFragment; any other Fragment type
            // throws ClassCastException here.
            AddScrapFragment scrapFragment = (AddScrapFragment) f;
            ScrapBean scrapBean = scrapFragment.getScrapData();
            scrapBeanList.add(scrapBean);
        }
        scrapBeans.setList(scrapBeanList);
        scrapBeans.setTitle(title);
        scrapBeans.setScrapBookBean(scrapBookBean);
        scrapBeans.setScrapResponseBean(scrapResponseBean);
        // The draft goes under the single key "draft_scrap", separate from the per-book key used
        // by saveToDraft, and each call overwrites the earlier draft.
        String jsonStr = scrapBeans.toHistoryJson().toString();
        SPUtils.put(mContext,"draft_scrap",jsonStr);
    }

    /**
     * 保存草稿
     * @param scrapPageList
     * @param title
     * @param scrapBookBean
     * @param scrapResponseBean 编辑的纸条信息bean
     */
    @Override
    public void saveToDraft(ArrayList<Fragment> scrapPageList, String title,
                            ScrapBookBean scrapBookBean,ScrapResponseBean scrapResponseBean) {
        ScrapBeans scrapBeans = new ScrapBeans();
        List<ScrapBean> scrapBeanList = new ArrayList<>();
        for (Fragment f : scrapPageList) {
            AddScrapFragment scrapFragment = (AddScrapFragment) f;
            ScrapBean scrapBean = scrapFragment.getScrapData();
            scrapBeanList.add(scrapBean);
        }
        scrapBeans.setList(scrapBeanList);
        scrapBeans.setTitle(title);
        scrapBeans.setScrapBookBean(scrapBookBean);
        scrapBeans.setScrapResponseBean(scrapResponseBean);
        String jsonStr = scrapBeans.toHistoryJson().toString();
        // The key is per book, for example "draft_scrap_12" for book 12, so drafts for different
        // books do not overwrite each other. A null scrapBookBean throws here.
        SPUtils.put(mContext,"draft_scrap_"+scrapBookBean.getBook_id(),jsonStr);
    }

    @Override
    public void isChangeScrap() {
        isChange = true;
    }

    @Override
    public void setAnim(ScrapMaterialDataBean animIcon, ScrapAnimView scrap_anim_view) {
        // Clears any earlier falling animation first, so a missing image file leaves the view
        // empty instead of keeping the old effect.
        scrap_anim_view.removeAll();
        // The image is read from a per-material subfolder named by id, e.g. folder + "7/snow.png"
        // for id 7 and name "snow".
        String path = SystemUtil.getScrapAnimFolder() + animIcon.getId() + "/" +
                animIcon.getName() + ".png";
        if(!FileUtil.doesExisted(path))
           return;
        int speed = animIcon.getSpeed();
        int num = animIcon.getNum();
        // A count of 0 falls back to 20 falling objects.
        if(num == 0){
            num = 20;
        }
        // Objects are added only when both width and height are present. Otherwise the view stays
        // cleared.
        if(!TextUtils.isEmpty(animIcon.getWidth()) &&
                !TextUtils.isEmpty(animIcon.getHeight())){
            // Sizes are halved, so a width of "120" becomes 60. A non-numeric string throws
            // NumberFormatException.
            int width = Integer.parseInt(animIcon.getWidth())/2;
            int height = Integer.parseInt(animIcon.getHeight())/2;
            String direction = animIcon.getDirection();
            // An empty direction defaults to "down".
            if(StringUtils.isEmpty(direction)){
                direction = "down";
            }
            FallObject fallObject = new FallObject.Builder(
                    QYBitmapUtil.getDrawable(path))
                    //设置下落速度及随机数
                    .setSpeed(speed, true)
                    //设置下落大小及随机数
                    .setSize(width, height, true)
                    //设置风力大小及随机数
                    .setWind(5, true, true)
                    .build();

            scrap_anim_view.addFallObject(fallObject, num,direction);
        }
    }

    @Override
    public void getResourceSet(int scrapModeId) {
        // Forwards the repository result straight to the view.
        ScrapRepository.getInstance().getResourceSet(scrapModeId, new OnRepositoryCallback<ResourceSetBean>() {
            @Override
            public void onSuccess(ResourceSetBean resourceSetBean) {
                iView.getResourceSetSuccess(resourceSetBean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getResourceSetFail();
            }
        });
    }

    @Override
    public void buildModel(String title, ArrayList<Fragment> fragmentList, AnimBean animBean) {
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showShort(mContext, R.string.network_fail);
            return;
        }
        if(StringUtils.isEmpty(title)){
            ToastUtil.showShort(mContext,R.string.please_input_scrap_title);
            return;
        }
        // A model may have only one page, because the model upload sends only sortPaths.get(0) as
        // its image.
        if(fragmentList.size() > 1){
            ToastUtil.showShort(mContext,"模板只能有一页纸哦~");
            return;
        }
        this.title = title;
        this.fragmentList = fragmentList;
        this.animBean = animBean;
        // Each run starts with fresh lists, because the callback chain counts progress by their
        // sizes and leftovers from an earlier run would break the imgPaths == paths check.
        this.paths = new ArrayList<>();
        this.photoSticker = new ArrayList<>();
        this.scrapBeans = new ScrapBeans();
        this.sortPaths = new ArrayList<>();
        this.imgPaths = new ArrayList<>();
        // Sends every upload in this run through uploadImgForModel.
        this.isModel = true;
        progressLoading.showLoading();
        // doInBackground does nothing. The real work runs in onPostExecute on the main thread,
        // which is needed because it takes screenshots from the page fragments.
        new AsyncTaskBuildModel().execute();
    }

    @Override
    public void saveScrap(String title, ArrayList<Fragment> fragmentList, AnimBean animBean,
                          int modelId, int bookId, ScrapResponseBean scrapResponseBean) {
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showShort(mContext, R.string.network_fail);
            return;
        }
        if(StringUtils.isEmpty(title)){
            ToastUtil.showShort(mContext,R.string.please_input_scrap_title);
            return;
        }
        this.title = title;
        this.fragmentList = fragmentList;
        this.animBean = animBean;
        this.modelId = modelId;
        this.isChange = isChange;
        this.bookId = bookId;
        // Null means a new sheet is saved. Non-null switches the final call to editScrap using
        // that bean's sheet and model ids.
        this.scrapResponseBean = scrapResponseBean;
        this.paths = new ArrayList<>();
        this.photoSticker = new ArrayList<>();
        this.scrapBeans = new ScrapBeans();
        this.sortPaths = new ArrayList<>();
        this.imgPaths = new ArrayList<>();
        // Sends every upload in this run through uploadImg.
        this.isModel = false;
        progressLoading.showLoading();
        new AsyncTaskSaveScrap().execute();
    }

    /**
     * Gathers screenshots and photo files for a model, then starts the chain with the first file.
     */
    private class AsyncTaskBuildModel extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... voids) {
            // Returns null, so onPostExecute receives null and ignores it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            List<ScrapBean> scrapBeanList = new ArrayList<>();
            // Each page adds its screenshot to both paths (the upload queue) and sortPaths (the
            // list later rewritten to URLs), so the first N entries of paths are the N page
            // screenshots.
            for(Fragment f : fragmentList){
                AddScrapFragment scrapFragment = (AddScrapFragment) f;
                String path = scrapFragment.screenShot();
                paths.add(path);
                sortPaths.add(path);
                ScrapBean scrapBean = scrapFragment.getScrapData();
                scrapBeanList.add(scrapBean);
            }
            scrapBeans.setList(scrapBeanList);
            scrapBeans.setTitle(title);
            // The animation is stored only when a material is set, and getElementParam uses the
            // same check to add "g".
            if(animBean != null && animBean.getMaterial() != null){
                scrapBeans.setAnimBean(animBean);
            }
            try{
                for (int i = 0; i < scrapBeans.getList().size(); i++) {
                    StickerBeans stickerBeans = scrapBeans.getList().get(i).getStickerBeans();
                    // Only stickers of type "photos" whose file still exists are queued. Their
                    // beans are kept so their paths can be swapped for uploaded URLs.
                    if(stickerBeans != null && null != stickerBeans.getList()&&stickerBeans.getList().size()!=0){
                        for(StickerBean bean : stickerBeans.getList()){
                            if("photos".equals(bean.getType())){
                                if(FileUtil.doesExisted(bean.getPhoto_path())){
                                    photoSticker.add(bean);
                                    paths.add(bean.getPhoto_path());
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Starts the chain with the first page screenshot. Later files are taken one at a time
            // from the upload callbacks.
            compress(paths.get(0));
        }
    }

    /**
     * Same collection as AsyncTaskBuildModel, but for a normal scrap save, which may have any
     * number of pages.
     */
    private class AsyncTaskSaveScrap extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            List<ScrapBean> scrapBeanList = new ArrayList<>();
            for(Fragment f : fragmentList){
                AddScrapFragment scrapFragment = (AddScrapFragment) f;
                String path = scrapFragment.screenShot();
                paths.add(path);
                sortPaths.add(path);
                ScrapBean scrapBean = scrapFragment.getScrapData();
                scrapBeanList.add(scrapBean);
            }
            scrapBeans.setList(scrapBeanList);
            scrapBeans.setTitle(title);
            if (animBean != null && animBean.getMaterial() != null) {
                scrapBeans.setAnimBean(animBean);
            }
            try{
                for (int i = 0; i < scrapBeans.getList().size(); i++) {
                    StickerBeans stickerBeans = scrapBeans.getList().get(i).getStickerBeans();
                    if(stickerBeans != null && null != stickerBeans.getList()&&stickerBeans.getList().size()!=0){
                        for(StickerBean bean : stickerBeans.getList()){
                            if("photos".equals(bean.getType())){
                                if(FileUtil.doesExisted(bean.getPhoto_path())){
                                    photoSticker.add(bean);
                                    paths.add(bean.getPhoto_path());
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Index 0 is always the first page's screenshot, so this needs at least one page in
            // fragmentList.
            compress(paths.get(0));
        }
    }


    /**
     * Compresses one file, then uploads it. It is called once per entry of paths, in order, by the
     * upload callbacks.
     */
    private void compress(String path) {
        // GIFs bypass compression and are uploaded as they are, keeping their animation.
        if (path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            if(isModel){
                uploadImgForModel(path);
            }else{
                uploadImg(path);
            }
            return;
        }
        // Luban writes the compressed copy into the small-screenshot folder. The value 100 passed
        // to ignoreBy sets its size threshold for skipping compression.
        Luban.with(mContext)
            .load(path)
            .ignoreBy(100)
            .setTargetDir(SystemUtil.getScrapScreenSmallShotFolder())
            .setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    String fileheader = path;
                    // The file name of the original, e.g. "abc.jpg" from "/x/y/abc.jpg", is used
                    // to find the entries that still point at this file.
                    String fileName = fileheader.substring(fileheader.lastIndexOf("/") + 1, path.length());
                    // Every matching screenshot entry is redirected to the compressed copy, so the
                    // later upload match works on the compressed file's name.
                    for (int x = 0; x < sortPaths.size(); x++) {
                        if (sortPaths.get(x).endsWith(fileName)) {
                            sortPaths.set(x, file.getAbsolutePath());
                        }
                    }
                    // Only the first photo sticker with a matching name is updated, so two
                    // stickers sharing a file name would not both be redirected here.
                    for (int y = 0; y < photoSticker.size(); y++) {
                        if (photoSticker.get(y).getPhoto_path().endsWith(fileName)) {
                            photoSticker.get(y).setPhoto_path(file.getAbsolutePath());
                            break;
                        }
                    }
                    if (isModel) {
                        uploadImgForModel(file.getAbsolutePath());
                    } else {
                        uploadImg(file.getAbsolutePath());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isModel) {
                        uploadImgForModel(path);
                    } else {
                        uploadImg(path);
                    }
                }
            }).launch();
    }

    /**
     * Uploads one file. On success it either moves on to the next file in paths or, after the last
     * one, uploads the scrap JSON and saves or edits the sheet.
     */
    private void uploadImg(String filePath) {
        /**
         * 上传单张图片
         */
        UploadAttachmentManager.getInstance().uploadAttachment(filePath, new UploadAttachmentCallBack() {
            @Override
            public void onSuccess(String imgPath) {
                // Adding the server path advances the cursor: with paths of size 3, the first
                // success gives size 1 and the next compress takes paths.get(1).
                imgPaths.add(imgPath);
                // Entries are matched by the file name at the end of the returned server path and
                // replaced with the full attachment URL.
                String filename = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                for (int x = 0; x < sortPaths.size(); x++) {
                    if (sortPaths.get(x).endsWith(filename)) {
                        sortPaths.set(x, URLConstant.ATTACHMENT_URL + imgPath);
                    }
                }
                for (int y = 0; y < photoSticker.size(); y++) {
                    if (photoSticker.get(y).getPhoto_path().endsWith(filename)) {
                        photoSticker.get(y).setPhoto_path(URLConstant.ATTACHMENT_URL + imgPath);
                        break;
                    }
                }

                // All files uploaded: the photo stickers inside scrapBeans now hold URLs, so the
                // JSON can be built.
                if (paths.size() == imgPaths.size()) {
                    try {
                        // Computed before serialization from the page data collected for this run.
                        elementParam = getElementParam(scrapBeans);
                        String jsonStr = scrapBeans.toJson().toString();
                        // A random UUID file name keeps each run's JSON separate. The file is
                        // opened in append mode.
                        String jsonPath = SystemUtil.getScrapJsonFolder() + IOLib.UUID() + ".json";
                        try (FileWriter fileWriter = new FileWriter(jsonPath, true)) {
                            fileWriter.write(jsonStr);
                            fileWriter.flush();
                        }
                        // The zip sits next to the JSON with the same base name, e.g. "uuid.json"
                        // becomes "uuid.zip".
                        String zipPath = jsonPath.substring(0,jsonPath.lastIndexOf('.'))
                                + ".zip";
                        ZipUtil.zip(jsonPath,zipPath);
                        UploadAttachmentManager.getInstance().uploadAttachment(zipPath, new UploadAttachmentCallBack() {
                            @Override
                            public void onSuccess(String jsonPath) {
                                String jsonUrl = URLConstant.ATTACHMENT_URL + jsonPath;
                                if(scrapResponseBean == null){
                                    // The page count is sortPaths.size(), which holds one URL per
                                    // page in page order.
                                    ScrapRepository.getInstance().saveScrap(title, modelId, bookId, sortPaths.size(),
                                            jsonUrl, sortPaths, elementParam, new OnRepositoryCallback<SaveScrapResponseBean>() {
                                                @Override
                                                public void onSuccess(SaveScrapResponseBean saveScrapResponseBean) {
                                                    //上传后，清空草稿
                                                    SPUtils.put(mContext,"draft_scrap_"+bookId,"");
                                                    if (progressLoading != null) {
                                                        progressLoading.hideLoading();
                                                    }
                                                    ScrapModule.scrapUpdateStatus();
                                                    // Posts event 2007 with the number of pages just
                                                    // saved.
                                                    RxBus.getDefault().post(new RxBusEvent(2007, sortPaths.size()));
                                                    ScrapModule.refreshScrapBookList();
                                                    // The dialog shows the local screenshot of the first
                                                    // page, because paths itself is never rewritten to
                                                    // URLs.
                                                    SaveScrapSuccessDialog saveScrapSuccessDialog = new SaveScrapSuccessDialog(mContext, bookId, saveScrapResponseBean.getSheet_id(), paths.get(0), title);
                                                    saveScrapSuccessDialog.show();

                                                    if (saveScrapResponseBean.getVal_add() > 1) {
                                                        remindViewLoading.showLoading(saveScrapResponseBean.getReminder_type(), saveScrapResponseBean.getVal_add(), saveScrapResponseBean.getReminder_msg());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Throwable e) {
                                                    if (progressLoading != null) {
                                                        progressLoading.hideLoading();
                                                    }
                                                    iView.saveScarpFail();
                                                }
                                            });
                                }else{
                                    // Editing keeps the sheet id and model id of the sheet being
                                    // edited instead of the current modelId field, and sends no
                                    // element summary.
                                    int sheet_id = scrapResponseBean.getSheet_id();
                                    int model_id = scrapResponseBean.getModel_id();
                                    ScrapRepository.getInstance().editScrap(title, model_id, bookId, sortPaths.size(),
                                            jsonUrl, sortPaths, sheet_id, new OnRepositoryCallback<SaveScrapResponseBean>() {
                                                @Override
                                                public void onSuccess(SaveScrapResponseBean saveScrapResponseBean) {
                                                    if (progressLoading != null) {
                                                        progressLoading.hideLoading();
                                                    }
                                                    //编辑成功后清空草稿
                                                    SPUtils.put(mContext,"draft_scrap","");
                                                    SPUtils.put(mContext,"draft_scrap_"+bookId,"");
                                                    ScrapModule.scrapUpdateStatus();
                                                    // Posts event 2009 with the change in page count,
                                                    // e.g. 3 pages now against 2 before gives 1.
                                                    RxBus.getDefault().post(new RxBusEvent(2009, sortPaths.size() - scrapResponseBean.getShotcuts().size()));
                                                    ScrapModule.refreshScrapBookList();
                                                    SaveScrapSuccessDialog saveScrapSuccessDialog = new SaveScrapSuccessDialog(mContext, bookId, saveScrapResponseBean.getSheet_id(), paths.get(0), title);
                                                    saveScrapSuccessDialog.show();
                                                }

                                                @Override
                                                public void onFailure(Throwable e) {
                                                    if (progressLoading != null) {
                                                        progressLoading.hideLoading();
                                                    }
                                                    iView.saveScarpFail();
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onFail() {
                                if (progressLoading != null) {
                                    progressLoading.hideLoading();
                                }
                                iView.saveScarpFail();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (progressLoading != null) {
                            progressLoading.hideLoading();
                        }
                        iView.saveScarpFail();
                    }
                } else {
                    // Not finished: compress the next queued file, whose index equals the number
                    // already uploaded.
                    compress(paths.get(imgPaths.size()));
                }
            }

            @Override
            public void onFail() {
                if (progressLoading != null) {
                    progressLoading.hideLoading();
                }
                iView.saveScarpFail();
            }
        });
    }

    /**
     * 获取保存截图+json时传的元素参数
     * @return
     */
    private String getElementParam(ScrapBeans scrapBeans){
        // A model-based scrap that was never marked changed is reported as "-1" without checking
        // its contents.
        if(modelId > 0 && !isChange){
            //表示当前纸条为模板且内容无变化，传-1表示无变化
            LogUtil.d("AddScrapPresenter", "getElementParam==-1");
            return "-1";
        }
        boolean hasBrush = false;
        boolean hasBackGround = false;
        boolean hasSticker = false;
        boolean hasTexts = false;
        boolean hasCard = false;
        boolean hasPhotos = false;
        boolean hasAnim = false;
        // Flags are combined across all pages, so an element on any page counts once.
        for(ScrapBean scrapBean : scrapBeans.getList()){
            if(scrapBean.getBrushBean() != null &&
                    scrapBean.getBrushBean().getList() != null &&
                    scrapBean.getBrushBean().getList().size() > 0){
                hasBrush = true;
            }
            if(scrapBean.getBackgroundBean() != null &&
                    scrapBean.getBackgroundBean().getMaterial() != null){
                hasBackGround = true;
            }
            if(scrapBean.getStickerBeans() != null &&
                    scrapBean.getStickerBeans().getList() != null &&
                    scrapBean.getStickerBeans().getList().size() > 0){
                for(StickerBean bean : scrapBean.getStickerBeans().getList()){
                    if("stickers".equals(bean.getType())){
                        hasSticker = true;
                    }else if("card".equals(bean.getType())){
                        hasCard = true;
                    }else if("texts".equals(bean.getType())){
                        hasTexts = true;
                    }else if("photos".equals(bean.getType())){
                        hasPhotos = true;
                    }
                }
            }
        }
        if(scrapBeans.getAnimBean() != null &&
                scrapBeans.getAnimBean().getMaterial() != null){
            hasAnim = true;
        }
        // Letters are added in a fixed order, background a, texts b, stickers c, photos d, brush
        // e, card f, animation g, whatever order the pages hold them in.
        List<String> params = new ArrayList<>();
        if(hasBackGround){
            params.add("a");
        }
        if(hasTexts){
            params.add("b");
        }
        if(hasSticker){
            params.add("c");
        }
        if(hasPhotos){
            params.add("d");
        }
        if(hasBrush){
            params.add("e");
        }
        if(hasCard){
            params.add("f");
        }
        if(hasAnim){
            params.add("g");
        }
        // A scrap with none of these elements gives an empty string.
        if(params.size() == 0){
            return "";
        }else{
            // Letters are joined with ";", e.g. background, texts and animation give "a;b;g".
            StringBuilder result = new StringBuilder();
            for(int i =0; i < params.size(); i ++){
                result.append(params.get(i));
                if(i != params.size() - 1){
                    result.append(";");
                }
            }
            LogUtil.d("AddScrapPresenter", "getElementParam==" + result.toString());
            return result.toString();
        }
    }

    /**
     * Same upload chain as uploadImg, but the final step builds a model and there are no view
     * callbacks on failure, only the hidden loading dialog or a toast.
     */
    private void uploadImgForModel(String filePath) {
        /**
         * 上传单张图片
         */
        UploadAttachmentManager.getInstance().uploadAttachment(filePath, new UploadAttachmentCallBack() {
            @Override
            public void onSuccess(String imgPath) {
                imgPaths.add(imgPath);
                String filename = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                for (int x = 0; x < sortPaths.size(); x++) {
                    if (sortPaths.get(x).endsWith(filename)) {
                        sortPaths.set(x, URLConstant.ATTACHMENT_URL + imgPath);
                    }
                }
                for (int y = 0; y < photoSticker.size(); y++) {
                    if (photoSticker.get(y).getPhoto_path().endsWith(filename)) {
                        photoSticker.get(y).setPhoto_path(URLConstant.ATTACHMENT_URL + imgPath);
                        break;
                    }
                }

                // Once every file is uploaded the JSON is written, zipped and uploaded without
                // computing an element summary.
                if (paths.size() == imgPaths.size()) {
                    try {
                        String jsonStr = scrapBeans.toJson().toString();
                        String jsonPath = SystemUtil.getScrapJsonFolder() + IOLib.UUID() + ".json";
                        try (FileWriter fileWriter = new FileWriter(jsonPath, true)) {
                            fileWriter.write(jsonStr);
                            fileWriter.flush();
                        }
                        String zipPath = jsonPath.substring(0,jsonPath.lastIndexOf('.'))
                                + ".zip";
                        ZipUtil.zip(jsonPath,zipPath);
                        UploadAttachmentManager.getInstance().uploadAttachment(zipPath, new UploadAttachmentCallBack() {
                            @Override
                            public void onSuccess(String jsonPath) {
                                String jsonUrl = URLConstant.ATTACHMENT_URL + jsonPath;
                                // The model's cover is the first page's uploaded screenshot URL.
                                // buildModel allows only one page.
                                ScrapRepository.getInstance().buildScrapModel(title, sortPaths.get(0),
                                        jsonUrl, new OnRepositoryCallback<BaseApiBean>() {
                                    @Override
                                    public void onSuccess(BaseApiBean baseApiBean) {
                                        if (progressLoading != null) {
                                            progressLoading.hideLoading();
                                        }
                                        // Clears both draft keys, then closes the screen by
                                        // finishing the Activity the presenter was built with.
                                        SPUtils.put(mContext,"draft_scrap","");
                                        SPUtils.put(mContext,"draft_scrap_"+bookId,"");
                                        ToastUtil.showShort(mContext,"生成模板成功");
                                        ((Activity)mContext).finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        if (progressLoading != null) {
                                            progressLoading.hideLoading();
                                        }
                                        ToastUtil.showShort(mContext,"生成模板失败");
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                if (progressLoading != null) {
                                    progressLoading.hideLoading();
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (progressLoading != null) {
                            progressLoading.hideLoading();
                        }
                    }
                } else {
                    // Moves on to the next queued file, at the index equal to the number already
                    // uploaded.
                    compress(paths.get(imgPaths.size()));
                }
            }

            @Override
            public void onFail() {
                if (progressLoading != null) {
                    progressLoading.hideLoading();
                }
            }
        });
    }

}

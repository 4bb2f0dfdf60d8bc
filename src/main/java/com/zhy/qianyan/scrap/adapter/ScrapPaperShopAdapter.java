/*
 * Lists paper backgrounds and lets the user pick one, downloading it first if needed. A background
 * counts as installed when "<key>/data.json" exists in the paper folder, where key comes from the
 * zip URL. Tapping an installed item reads and parses that JSON and hands the result to the
 * ChooseMaterialCallback. Tapping one that is not installed downloads "<key>.zip" into the same
 * folder, unzips it, refreshes the grid and then applies it. The isDownload flag lets only one
 * download run at a time.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.manager.ScrapZipManager;
import com.zhy.qianyan.net.OnDownloadFileCallback;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapShopBean;
import com.zhy.qianyan.scrap.callback.ChooseMaterialCallback;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;

import java.io.File;
import java.util.List;

public class ScrapPaperShopAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Set without notifying, so the owner refreshes the adapter after setData.
     */
    private List<ScrapShopBean> scrapShopBeans;

    /**
     * Taps do nothing until this is set, and useMaterial relies on it being non-null.
     */
    private ChooseMaterialCallback callBack;

    /**
     * Set when a download starts and cleared after success, unzip failure or download failure.
     * Taps on uninstalled items during a download are ignored.
     */
    private boolean isDownload = false;

    public ScrapPaperShopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScrapShopBean> shopBeans) {
        scrapShopBeans = shopBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_paper_shop_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder paperHolder = (MyViewHolder) holder;

        ScrapShopBean shopBean = scrapShopBeans.get(position);

        GlideImageLoader.INSTANCE.loadImage(paperHolder.ivPaper, shopBean.getIcon(), true);

        String key = StringUtils.getUrlName(shopBean.getZip());

        // The same existence check as the tap handler, so the download badge is hidden exactly
        // when a tap would apply the background directly.
        if (FileUtil.doesExisted(SystemUtil.getScrapPaperFolder() + key + "/data.json")) {
            paperHolder.ivDownload.setVisibility(View.GONE);
        } else {
            paperHolder.ivDownload.setVisibility(View.VISIBLE);
        }

        // The spacer is reset first because holders are recycled; it then shows only on the last
        // item.
        paperHolder.emptyView.setVisibility(View.GONE);
        if (position == scrapShopBeans.size() - 1) {
            paperHolder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (scrapShopBeans != null) {
            return scrapShopBeans.size();
        } else {
            return 0;
        }
    }

    public void setCallBack(ChooseMaterialCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView ivPaper;

        View emptyView;

        ImageView ivDownload;

        public MyViewHolder(View view) {
            super(view);
            ivPaper = view.findViewById(R.id.ivPaper);

            emptyView = view.findViewById(R.id.emptyView);

            ivDownload = view.findViewById(R.id.ivDownload);

            ivPaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {

                        // The layout position picks the same bean that was bound to this row.
                        ScrapShopBean shop = scrapShopBeans.get(getLayoutPosition());

                        String key = StringUtils.getUrlName(shop.getZip());

                        String dataPath = SystemUtil.getScrapPaperFolder() + key + "/data.json";

                        if (FileUtil.doesExisted(dataPath)) {
                            useMaterial(dataPath);
                        } else {
                            download(shop);
                        }
                    }
                }
            });
        }
    }

    private void download(ScrapShopBean shopBean) {
        // A second tap while any download is running returns without a message.
        if (isDownload) {
            return;
        }

        isDownload = true;
        MobClickAgentUtil.onEvent(context, "144", "制作手帐-背景-下载背景");
        ToastUtil.showShort(context, "下载中...");

        String zip = shopBean.getZip();

        String key = StringUtils.getUrlName(zip);

        // The zip is saved beside the folder it unpacks into. The unzip step is expected to
        // produce "<key>/data.json", which is the path used afterwards.
        String saveFile = SystemUtil.getScrapPaperFolder() + key + ".zip";
        DownloadRepository.getInstance().downloadFile(context, zip, saveFile, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String path) {
                // Unzips the saved file rather than the path passed in. The flag is cleared before
                // the refresh so the grid redraws with the badge hidden.
                if (ScrapZipManager.getInstance(context).unZip(saveFile)) {
                    isDownload = false;
                    notifyDataSetChanged();
                    useMaterial(SystemUtil.getScrapPaperFolder() + key + "/data.json");
                } else {
                    isDownload = false;
                    ToastUtil.showShort(context, "解压失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.showShort(context, R.string.download_fail);

                isDownload = false;
            }
        });
    }

    private void useMaterial(String path) {
        MobClickAgentUtil.onEvent(context, "144", "制作手帐-背景-使用背景");

        // Reads the whole data.json as text and parses it into a ScrapMaterialDataBean, which the
        // callback receives.
        String result = FileUtil.getFileValue(new File(path));
        ScrapMaterialDataBean material = JSONUtils.parseObject(result, ScrapMaterialDataBean.class);
        callBack.onChooseMaterial(material);
    }
}

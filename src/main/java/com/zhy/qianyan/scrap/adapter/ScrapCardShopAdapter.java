/*
 * Lists card items from a shop list and turns a tap into a material parsed from that card's
 * data.json under the card folder. When that JSON is missing, the tap downloads the card's zip
 * instead. The zip is then unzipped and the material is delivered to the ChooseMaterialCallback.
 * The row's download badge shows whether data.json exists yet. One isDownload flag covers every
 * row, so a second missing card tapped during a download is ignored.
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
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.io.File;
import java.util.List;

public class ScrapCardShopAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * setData only stores the list, so the caller must notify the adapter. While the list is null,
     * getItemCount reports zero.
     */
    private List<ScrapShopBean> scrapShopBeans;
    /**
     * The click handler does nothing until this is set through setCallBack.
     */
    private ChooseMaterialCallback callBack;

    /**
     * Set when a download starts and cleared on download failure, unzip failure or unzip success.
     * While it is set, download returns without starting anything.
     */
    private boolean isDownload = false;

    public ScrapCardShopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScrapShopBean> scrapShopBeans) {
        this.scrapShopBeans = scrapShopBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_card_shop_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ScrapShopBean bean = scrapShopBeans.get(position);
        GlideImageLoader.INSTANCE.loadImage(myViewHolder.ivCard, bean.getIcon(), false);
        // The badge is hidden once the unpacked folder holds data.json. For example, if getUrlName
        // gives "card1", the check is on the card folder path plus "card1/data.json".
        String zipName = StringUtils.getUrlName(bean.getZip());
        String jsonPath = SystemUtil.getScrapCardFolder() + zipName + "/data.json";
        boolean exist = FileUtil.doesExisted(jsonPath);
        if (exist) {
            myViewHolder.ivDownload.setVisibility(View.GONE);
        } else {
            myViewHolder.ivDownload.setVisibility(View.VISIBLE);
        }
        // Hidden first because holders are recycled, and then shown only on the last position.
        myViewHolder.emptyView.setVisibility(View.GONE);
        if (position == scrapShopBeans.size() - 1) {
            myViewHolder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (scrapShopBeans != null) {
            return scrapShopBeans.size();
        }
        return 0;
    }

    public void setCallBack(ChooseMaterialCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to a particular card.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCard, ivDownload;
        View emptyView;

        public MyViewHolder(View view) {
            super(view);
            ivCard = view.findViewById(R.id.ivCard);
            emptyView = view.findViewById(R.id.emptyView);
            ivDownload = view.findViewById(R.id.ivDownload);
            ivCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用
                    if (callBack != null) {
                        // Uses the holder's current layout position, since the same holder is
                        // bound to different rows over time.
                        ScrapShopBean bean = scrapShopBeans.get(getLayoutPosition());
                        String zipName = StringUtils.getUrlName(bean.getZip());
                        String jsonPath = SystemUtil.getScrapCardFolder() + zipName + "/data.json";
                        boolean exist = FileUtil.doesExisted(jsonPath);
                        if (exist) {
                            useMaterial(jsonPath);
                        } else {
                            download(bean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads to the card folder plus "<name>.zip". The unpacked data.json is expected under a
     * folder of the same name, which is the path the bind and click code check.
     */
    private void download(ScrapShopBean bean) {
        if (isDownload) {
            return;
        }
        isDownload = true;
        ToastUtil.showShort(context, "下载中...");
        String zipUrl = bean.getZip();
        String zipName = StringUtils.getUrlName(zipUrl);
        String zipPath = SystemUtil.getScrapCardFolder() + zipName + ".zip";
        DownloadRepository.getInstance().downloadFile(context, bean.getZip(), zipPath, new OnDownloadFileCallback() {

            @Override
            public void onSuccess(String path) {
                //解压
                boolean isSuccess = ScrapZipManager.getInstance(context).unZip(zipPath);
                // Only a successful unzip leads to a refresh and a material, while an unzip
                // failure just shows a toast. Both paths clear isDownload.
                if (isSuccess) {
                    isDownload = false;
                    // Refreshes every row so the badge of the card just unpacked disappears.
                    notifyDataSetChanged();
                    useMaterial(SystemUtil.getScrapCardFolder() + zipName + "/data.json");
                } else {
                    isDownload = false;
                    ToastUtil.showShort(context, "解压失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtil.showShort(context, R.string.download_fail);
                isDownload = false;
            }
        });
    }

    private void useMaterial(String jsonPath) {
        // Loads the file's text, parses it as a ScrapMaterialDataBean and passes it on to
        // callBack.
        String json = FileUtil.getFileValue(new File(jsonPath));
        ScrapMaterialDataBean materialDataBean = JSONUtils.parseObject(json, ScrapMaterialDataBean.class);
        callBack.onChooseMaterial(materialDataBean);
    }
}

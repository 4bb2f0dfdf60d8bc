/*
 * Lists sticker packs from a shop, each shown by its icon and a download marker. A pack counts as
 * installed when its data.json exists in the sticker folder. Tapping an installed pack loads that
 * JSON into the callback. Tapping any other pack downloads its zip, unpacks it, refreshes the list
 * and then loads the JSON. The isDownload flag is shared by all items and allows only one download
 * at a time.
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

public class ScrapStickerShopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ScrapShopBean> scrapShopBeans;
    /**
     * Must be set before any tap has an effect, because the click handler ignores taps while it is
     * null.
     */
    private ChooseMaterialCallback callBack;
    private boolean isDownload = false;

    public ScrapStickerShopAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ScrapShopBean> scrapShopBeans) {
        this.scrapShopBeans = scrapShopBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_sticker_shop_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int pos) {
        MyViewHolder holder = (MyViewHolder) holder1;
        ScrapShopBean shopBean = scrapShopBeans.get(pos);
        GlideImageLoader.INSTANCE.loadImage(holder.ivSticker, shopBean.getIcon(), true);
        // If getUrlName returns N for the zip url, the pack is installed when the sticker folder
        // holds N/data.json. The marker is hidden in that case.
        String fileName = StringUtils.getUrlName(shopBean.getZip());
        String stickerFileName = fileName + "/data.json";
        if(FileUtil.doesExisted(SystemUtil.getScrapStickerFolder() + stickerFileName)){
            holder.ivDownload.setVisibility(View.GONE);
        } else{
            holder.ivDownload.setVisibility(View.VISIBLE);
        }

        holder.emptyView.setVisibility(View.GONE);
        // Only the last item shows the extra view, and it is reset first because holders are
        // recycled.
        if(pos == scrapShopBeans.size() - 1) holder.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return scrapShopBeans == null ? 0 : scrapShopBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        RoundCornerImageView ivSticker;
        View emptyView;
        ImageView ivDownload;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
            emptyView = itemView.findViewById(R.id.emptyView);
            ivDownload = itemView.findViewById(R.id.ivDownload);
            ivSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callBack != null){
                        // The layout position is used directly as the index into the shop list.
                        int pos = getLayoutPosition();
                        ScrapShopBean shopBean = scrapShopBeans.get(pos);
                        String fileName = StringUtils.getUrlName(shopBean.getZip());
                        String stickerFileName = fileName + "/data.json";
                        if(FileUtil.doesExisted(SystemUtil.getScrapStickerFolder() + stickerFileName)){
                            useMaterial(SystemUtil.getScrapStickerFolder() + stickerFileName);
                        } else{
                            download(shopBean);
                        }
                    }
                }
            });
        }
    }

    public void setCallBack(ChooseMaterialCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Taps that arrive while a download is running are dropped silently.
     */
    private void download(ScrapShopBean shopBean){
        if(!isDownload){
            MobClickAgentUtil.onEvent(context, "146", "制作手帐-贴纸-下载贴纸");
            isDownload = true;
            ToastUtil.showShort(context, "下载中...");
            String zipUrl = shopBean.getZip();
            String fileName = StringUtils.getUrlName(zipUrl);
            // The archive is saved as N.zip in the sticker folder, and unpacking it is expected to
            // create the N/data.json that is checked later.
            final String saveFile = SystemUtil.getScrapStickerFolder() + fileName + ".zip";
            DownloadRepository.getInstance().downloadFile(context, zipUrl, saveFile, new OnDownloadFileCallback() {
                @Override
                public void onSuccess(String path) {
                    // The flag is cleared on success, on a failed unpack and on a failed download,
                    // so a failure never blocks later taps.
                    if(ScrapZipManager.getInstance(context).unZip(saveFile)){
                        isDownload = false;
                        // Redraws the list so the download marker of the new pack disappears
                        // before the pack is used.
                        notifyDataSetChanged();
                        useMaterial(SystemUtil.getScrapStickerFolder() + fileName + "/data.json");
                    }  else{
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
    }

    /**
     * Reads the JSON file, parses it into a material bean and hands that bean to the callback.
     */
    private void useMaterial(String path){
        MobClickAgentUtil.onEvent(context, "146", "制作手帐-贴纸-使用贴纸");
        String json = FileUtil.getFileValue(new File(path));
        ScrapMaterialDataBean dataBean = JSONUtils.parseObject(json, ScrapMaterialDataBean.class);
        callBack.onChooseMaterial(dataBean);
    }

}

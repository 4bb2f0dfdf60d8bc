/*
 * Lists downloadable animation materials and hands the parsed data of the chosen one to a
 * ChooseMaterialCallback. Each item's zip URL yields a folder name under the scrap animation
 * folder, and whether data.json exists there decides if the item counts as downloaded. Tapping a
 * downloaded item parses that file at once; tapping any other item downloads the zip, unzips it,
 * refreshes the list and then parses it. A single isDownload flag allows only one download at a
 * time, and taps do nothing until setCallBack has been called.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zhy.qianyan.view.RoundCornerImageView;

import java.io.File;
import java.util.List;

public class ScrapAnimShopAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ScrapShopBean> scrapShopBeans;

    private ChooseMaterialCallback callBack;

    /**
     * True while a download is running; taps that would start another download are ignored until
     * success, unzip failure or download failure clears it.
     */
    private boolean isDownload = false;

    public ScrapAnimShopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScrapShopBean> scrapShopBeans) {
        this.scrapShopBeans = scrapShopBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_anim_shop_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;

        ScrapShopBean bean = scrapShopBeans.get(position);

        GlideImageLoader.INSTANCE.loadImage(viewHolder.ivAnimation, bean.getIcon(),true);
        String name = StringUtils.getUrlName(bean.getZip());
        // The local path comes from the zip URL's name, e.g. a name of abc gives the anim folder
        // plus abc/data.json; the click handler and the post-unzip step use the same rule.
        String dataPath = SystemUtil.getScrapAnimFolder()+name+"/data.json";
        // The download icon shows only while data.json is absent; notifyDataSetChanged after a
        // successful unzip rebinds every row to update it.
        if (FileUtil.doesExisted(dataPath)){
            viewHolder.ivDownload.setVisibility(View.GONE);
        }else{
            viewHolder.ivDownload.setVisibility(View.VISIBLE);
        }

        // Reset first because a recycled holder may have been the last row; only the final item
        // shows the trailing empty view, e.g. position 2 of 3 items.
        viewHolder.emptyView.setVisibility(View.GONE);
        int pos = position;
        if (pos == scrapShopBeans.size()-1){
            viewHolder.emptyView.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        if (scrapShopBeans != null){
            return scrapShopBeans.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCallBack(ChooseMaterialCallback callBack) {
        this.callBack = callBack;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        RoundCornerImageView ivAnimation;
        View emptyView;
        ImageView ivDownload;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivAnimation = view.findViewById(R.id.ivAnimation);
            emptyView = view.findViewById(R.id.emptyView);
            ivDownload = view.findViewById(R.id.ivDownload);

            ivAnimation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback the tap is ignored, which also keeps useMaterial from
                    // running with no callback set.
                    if (callBack!=null){
                        int position = getLayoutPosition();
                        ScrapShopBean bean = scrapShopBeans.get(position);
                        String name = StringUtils.getUrlName(bean.getZip());
                        String dataPath = SystemUtil.getScrapAnimFolder()+name+"/data.json";
                        if (FileUtil.doesExisted(dataPath)){
                            useMaterial(dataPath);
                        }else{
                            download(bean);
                        }
                    }
                }
            });
        }
    }

    private void download(ScrapShopBean bean) {
        // Repeated taps during a running download return here instead of starting parallel
        // downloads.
        if (isDownload){
            return;
        }
        isDownload = true;
        ToastUtil.showShort(context,"下载中...");
        String url = bean.getZip();
        String name = StringUtils.getUrlName(url);
        // The zip is saved beside its target folder as the name plus .zip, and that same path is
        // handed to unZip.
        String saveFile = SystemUtil.getScrapAnimFolder()+name+".zip";
        DownloadRepository.getInstance().downloadFile(context, url, saveFile, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String path) {
                // isDownload is cleared on both unzip outcomes and on download failure, so a
                // failed attempt does not block later ones.
                if (ScrapZipManager.getInstance(context).unZip(saveFile)){
                    isDownload = false;
                    notifyDataSetChanged();
                    useMaterial(SystemUtil.getScrapAnimFolder()+name+"/data.json");
                }else{
                    isDownload = false;
                    ToastUtil.showShort(context,"解压失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.showShort(context,R.string.download_fail);
                isDownload = false;
            }
        });
    }

    /**
     * Reads data.json as text, parses it into a ScrapMaterialDataBean and passes the result to the
     * callback; it is reached only from paths where callBack was set.
     */
    private void useMaterial(String path){
        File dataFile = new File(path);
        String json = FileUtil.getFileValue(dataFile);
        ScrapMaterialDataBean materialDataBean = JSONUtils.parseObject(json,ScrapMaterialDataBean.class);
        callBack.onChooseMaterial(materialDataBean);
    }
}

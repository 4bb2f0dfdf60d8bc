/*
 * Shows a RecyclerView list of font families for scrap text. Each row is drawn in its own
 * downloaded typeface, or, when the font package is not yet on disk, as a cover image with a
 * download button. A font counts as downloaded when data.json exists in a folder under the scrap
 * font folder that is named from the zip URL. Tapping the download button fetches the zip, unzips
 * it, reports the row through the click callback and rebinds the whole list so the new typeface
 * shows. One shared isDownload flag blocks a second download while one is running.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.manager.ScrapZipManager;
import com.zhy.qianyan.net.OnDownloadFileCallback;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.io.File;
import java.util.List;

public class ScrapTextFontAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ResourceSetBean.FontFamilyBean> list;
    private String TAG = "ScrapTextFontAdapter";
    /**
     * Set true when a download starts and cleared after unzip success, unzip failure or download
     * failure; while it is true, the download button of every row ignores taps.
     */
    private boolean isDownload = false;
    private OnItemClickCallback callback;

    public ScrapTextFontAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; no notify call is made here, so the view updates only when a change is
     * signalled separately.
     */
    public void setData(List<ResourceSetBean.FontFamilyBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.scrap_font_item,
                parent, false));
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ResourceSetBean.FontFamilyBean bean = list.get(position);

        myHolder.tvFont.setText("浅言手帐（" + bean.getFamily_name() + "）");
        // Id 0 marks the entry drawn with the system default typeface, which needs no download, so
        // the text row is shown directly.
        if (bean.getId() == 0) {
            myHolder.tvFont.setTypeface(Typeface.DEFAULT);
            myHolder.rlDownload.setVisibility(View.GONE);
            myHolder.ivCover.setVisibility(View.GONE);
            myHolder.tvFont.setVisibility(View.VISIBLE);
        } else {
            //如果zip包已经下载 则显示字体

            String folderName = StringUtils.getUrlName(bean.getFont_zip());
            // Packages unpack into the font folder under a folder named from the zip URL, and
            // data.json there names the .ttf file; for example, folder F with data name N loads
            // F/N.ttf.
            String jsonPath = SystemUtil.getScrapFontFolder() + folderName + "/data.json";
            if (FileUtil.doesExisted(jsonPath)) {
                ScrapMaterialDataBean dataBean = JSONUtils.parseObject(FileUtil.getFileValue(new File(jsonPath)),
                        ScrapMaterialDataBean.class);
                // The Typeface is built from the file on every bind, so each time a downloaded row
                // scrolls into view its font file is read again.
                Typeface typeface = Typeface.createFromFile(SystemUtil.getScrapFontFolder() + folderName + "/" + dataBean.getName() + ".ttf");
                myHolder.tvFont.setTypeface(typeface);
                myHolder.rlDownload.setVisibility(View.GONE);
                myHolder.ivCover.setVisibility(View.GONE);
                myHolder.tvFont.setVisibility(View.VISIBLE);
            } else {
                // Not downloaded: the cover image stands in for the text preview, and the download
                // overlay is shown over it.
                myHolder.ivCover.setVisibility(View.VISIBLE);
                myHolder.tvFont.setVisibility(View.GONE);
                GlideImageLoader.INSTANCE.loadImage(myHolder.ivCover, bean.getFont_img(), false);
                myHolder.rlDownload.setVisibility(View.VISIBLE);
            }
        }

        //设置颜色

        if (bean.isSelected()) {
            // Selected rows use text_color3 and others use text_color6; the colour is set even
            // while the text view is hidden behind the cover.
            myHolder.tvFont.setTextColor(ContextCompat.getColor(context, R.color.text_color3));
        } else {
            myHolder.tvFont.setTextColor(ContextCompat.getColor(context, R.color.text_color6));
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFont;
        ImageView ivCover;
        public CustomCornerView rlDownload;

        public MyViewHolder(View view) {
            super(view);
            tvFont = view.findViewById(R.id.tvFont);
            ivCover = view.findViewById(R.id.ivCover);
            rlDownload = view.findViewById(R.id.rlDownload);

            // The listener is set once per holder and looks up the bean by layout position at tap
            // time, so a recycled holder acts on whatever row it currently shows.
            rlDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDownload) {
                        return;
                    }

                    ResourceSetBean.FontFamilyBean bean = list.get(getLayoutPosition());

                    //点击下载
                    //如果目录没有，则先下载 再刷新

                    String folderName = StringUtils.getUrlName(bean.getFont_zip());
                    String jsonPath = SystemUtil.getScrapFontFolder() + folderName + "/data.json";
                    // Checks the disk again, so a tap on a row whose package is already unpacked
                    // does nothing.
                    if (!FileUtil.doesExisted(jsonPath)) {
                        download(bean, getLayoutPosition());
                    }

                }
            });
        }
    }


    /**
     * Saves the zip as <font folder>/<folderName>.zip and then unzips it through ScrapZipManager;
     * the flag is cleared on every outcome so later taps work again.
     */
    private void download(ResourceSetBean.FontFamilyBean bean, int position) {
        isDownload = true;

        String zipUrl = bean.getFont_zip();
        String folderName = StringUtils.getUrlName(zipUrl);

        ToastUtil.showShort(context, "下载中...");

        final String saveFile = SystemUtil.getScrapFontFolder() + folderName + ".zip";
        DownloadRepository.getInstance().downloadFile(context, zipUrl, saveFile,
                new OnDownloadFileCallback() {
                    @Override
                    public void onSuccess(String result) {
                        //解压
                        if (ScrapZipManager.getInstance(context).unZip(saveFile)) {
                            //解压成功
                            isDownload = false;
                            // position is the layout position captured when the button was tapped;
                            // the full rebind that follows lets that row's bind find data.json and
                            // switch to the typeface.
                            callback.onItemClick(position);//修改当前选中条目
                            notifyDataSetChanged();
                        } else {
                            //解压失败
                            isDownload = false;
                            ToastUtil.showShort(context, "解压失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //下载失败
                        ToastUtil.showShort(context, R.string.download_fail);
                        isDownload = false;
                    }
                });
    }
}

/*
 * Shows a two-column grid of scrapbook cards, where each entry is a user's sheet, an advert, or a
 * placeholder that links to a how-to screen. setData stores the list and onBindViewHolder picks
 * one of those three layouts for each entry. The constructor works out a fixed card width and
 * height before any holder is made, and every holder uses those sizes for its images. The holder's
 * click listeners read the same list to open a profile, a sheet's detail screen or an advert page.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.AdvertData;
import com.zhy.qianyan.scrap.activity.MineCraftActivity;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapSquareBean;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.ActionUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;
import com.zhy.qianyan.view.praiseview.PraiseView;

import java.util.List;

public class ScrapSquareAdapter extends RecyclerView.Adapter<ScrapSquareAdapter.MyViewHolder> {
    private List<ScrapSquareBean.DataListBean> list;
    private Context context;
    /**
     * Card width in pixels. It is computed once in the constructor, so every holder sizes its
     * images the same way.
     */
    private int width;
    private int height;

    public ScrapSquareAdapter(Context context){
        this.context = context;
        width = ScreenUtils.getScreenWidth(context);
        // Example: a 1080 px screen at density 3 gives 1080 / 2 - 27 = 513, and the height below
        // is (int)(513 * 1.433) = 735.
        width = width / 2 - DensityUtils.dp2px(context, 9);
        height = (int) ((float)width * 1.433f);
    }

    /**
     * Only the reference is swapped and nothing is notified, so the caller must refresh the
     * RecyclerView after calling this.
     */
    public void setData(List<ScrapSquareBean.DataListBean> list){
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_square_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // A sheet is only drawn as a full card when both its sheet object and its user info are
        // present. Otherwise the entry falls through to the advert case and then to the
        // placeholder.
        ScrapSquareBean.DataListBean dataBean = list.get(pos);
        if(dataBean != null && dataBean.getSheetObj() != null && dataBean.getSheetObj().getUserinfo() != null){
            ScrapSquareBean.DataListBean.SheetObjBean sheetObj = dataBean.getSheetObj();
            // Each branch sets the visibility of both the card and the placeholder because holders
            // are recycled and may still show the state of another entry.
            holder.rlScrap.setVisibility(View.VISIBLE);
            holder.ivNewHand.setVisibility(View.GONE);

            GlideImageLoader.INSTANCE.loadImage(holder.ivScrap, sheetObj.getImgUrl(), false);
            holder.rlUser.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, sheetObj.getUserinfo().getAvtar());
            holder.tvTitle.setText(sheetObj.getTitle());
            holder.tvName.setText(sheetObj.getUserinfo().getNickname());
            holder.mPraiseView.setVisibility(View.VISIBLE);
            holder.mPraiseView.setCount(sheetObj.getLikeNum());
            // A zero if_like shows the heart as not liked, and any other value shows it as liked.
            if(sheetObj.getIf_like() == 0){
                holder.mPraiseView.setState(false);
            } else{
                holder.mPraiseView.setState(true);
            }

            // Example: book 12, sheet 34 and user 56 give "/api/scrap/12/34/56/like". This path
            // and a bean holding only the book id are handed to the praise view.
            String url = "/api/scrap/" + sheetObj.getBook_id() + "/" + sheetObj.getSheet_id() + "/" + sheetObj.getUserinfo().getUser_id() + "/like";
            ScrapBookBean bookBean = new ScrapBookBean();
            bookBean.setBook_id(sheetObj.getBook_id());
            holder.mPraiseView.init(bookBean, url);
            holder.mPraiseView.setType(PraiseView.T_SCRAP_SQUARE);

        } else if(dataBean != null && dataBean.getAdvert() != null){
            AdvertData advert = dataBean.getAdvert();
            holder.rlScrap.setVisibility(View.VISIBLE);
            holder.ivNewHand.setVisibility(View.GONE);
            GlideImageLoader.INSTANCE.loadImage(holder.ivScrap, advert.getBanner(), true);
            holder.rlUser.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, advert.getAvtar());
            holder.tvTitle.setText(advert.getTitle());
            holder.tvName.setText(advert.getUserName());
            holder.mPraiseView.setVisibility(View.GONE);
        } else{
            holder.rlScrap.setVisibility(View.GONE);
            holder.ivNewHand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * The holder is an inner class so it can read the adapter's list, context and card sizes.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        RoundCornerImageView ivScrap, ivNewHand;
        RelativeLayout rlUser;
        ImageView ivPortrait;
        TextView tvTitle, tvName;
        PraiseView mPraiseView;
        CustomCornerView rlScrap;

        MyViewHolder(View itemView){
            super(itemView);
            ivScrap = itemView.findViewById(R.id.ivScrap);
            ivNewHand = itemView.findViewById(R.id.ivNewHand);
            QYBitmapUtil.setViewLay(ivScrap, height, width);
            // The how-to image keeps the card width, and its height is width / 1.75, so 513 px
            // gives (int)293.14 = 293.
            QYBitmapUtil.setViewLay(ivNewHand, (int) ((float)width / 1.75f), width);
            rlUser = itemView.findViewById(R.id.rlUser);
            ivPortrait = itemView.findViewById(R.id.ivPortrait);
            // Only sheet entries with user info open a profile. Tapping the avatar of an advert
            // does nothing.
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    ScrapSquareBean.DataListBean dataBean = list.get(pos - 1);
                    if(dataBean != null && dataBean.getSheetObj() != null && dataBean.getSheetObj().getUserinfo() != null){
                        ScrapSquareBean.DataListBean.SheetObjBean sheetObj = dataBean.getSheetObj();
                        int user_id = sheetObj.getUserinfo().getUser_id();
                        // A join_club value of exactly 1 counts as a member, and any other value
                        // does not.
                        boolean join_club = sheetObj.getUserinfo().getJoin_club() == 1;
                        ActionUtil.INSTANCE.startRnPersonalPage(context, user_id, join_club);
                        MobClickAgentUtil.onEvent(context, "167", "手帐-广场-点击用户头像");
                    }
                }
            });
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            rlScrap = itemView.findViewById(R.id.rlScrap);
            rlScrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network connection the tap only shows a toast and returns, for
                    // sheets and adverts alike.
                    if(!NetUtil.isNetworkConnected()){
                        ToastUtil.showShort(context, R.string.network_fail);
                        return;
                    }
                    int pos = getLayoutPosition();
                    ScrapSquareBean.DataListBean dataBean = list.get(pos - 1);
                    if(dataBean != null && dataBean.getSheetObj() != null && dataBean.getSheetObj().getUserinfo() != null) {
                        ScrapSquareBean.DataListBean.SheetObjBean sheetObj = dataBean.getSheetObj();

                        // The detail screen receives a bean carrying the book and sheet ids, the
                        // title, the like flag and the owner's id.
                        ScrapResponseBean bean = new ScrapResponseBean();
                        bean.setBook_id(sheetObj.getBook_id());
                        bean.setSheet_id(sheetObj.getSheet_id());
                        bean.setName(sheetObj.getTitle());
                        bean.setMy_favorite(sheetObj.getIf_like());
                        bean.setUser_id(sheetObj.getUserinfo().getUser_id());

                        MobClickAgentUtil.onEvent(context, "166", "手帐-广场-点击手帐进入手帐详情");
                        Intent intent = new Intent(context, ScrapDetailActivity.class);
                        // The bean goes under "object" and the integer 1 under "object2".
                        intent.putExtra("object", bean);
                        intent.putExtra("object2", 1);
                        context.startActivity(intent);
                    } else if(dataBean != null && dataBean.getAdvert() != null){
                        AdvertData advert = dataBean.getAdvert();
                        MobClickAgentUtil.onEvent(context, "460", advert.getAdvertId() + "");
                        ActionUtil.INSTANCE.toRNWebView(context, advert.getUrlType(), advert.getUrl(), advert.getTitle());
                    }
                }
            });

            ivNewHand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如何制作手帐
                    MobClickAgentUtil.onEvent(context, "165", "手帐-广场-如何制作手帐");
                    context.startActivity(new Intent(context, MineCraftActivity.class));
                }
            });
            // The like control is sized once at 15dp with 12-size text and is reused for every
            // sheet bound to this holder.
            mPraiseView = itemView.findViewById(R.id.mPraiseView);
            mPraiseView.setViewSize(DensityUtils.dp2px(context, 15));
            mPraiseView.setTextSize(12);
        }
    }

}

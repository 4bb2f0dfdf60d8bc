/*
 * Binds a list of scrap book sheets into two-column cards, each showing its first shortcut image,
 * a title, the author's avatar and name, and a like control. The constructor derives one card size
 * from the screen width, and each holder sizes its images with it once. Entries that are null or
 * have a sheet id of 0 are drawn as a placeholder image instead of a card, and taps on them open
 * nothing. Click handlers read the list at the holder's current layout position at tap time, so
 * the list given to setData must match what was last notified.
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
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.bean.LikeBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.ActionUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.TCAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.RoundCornerImageView;
import com.zhy.qianyan.view.praiseview.PraiseView;

import java.util.List;

public class NiceScrapAdapter extends RecyclerView.Adapter<NiceScrapAdapter.MyViewHolder> {

    private Context context;

    private List<ScrapResponseBean> list;

    /**
     * Card width and height in pixels, computed once in the constructor and shared by every
     * holder.
     */
    private int width;
    private int height;

    public NiceScrapAdapter(Context context) {
        this.context = context;
        width = ScreenUtils.getScreenWidth(context);
        // Two columns share the screen after 45dp of margins and gaps; for a 1080px screen at
        // density 3, (1080 - 135) / 2 gives 472px per card.
        width = (width - DensityUtils.dp2px(context, 45))/2;
        // Height keeps a fixed 1.433 ratio to the width, so 472px wide gives (int) 676.376 =
        // 676px.
        height = (int)(width*1.433f);
    }

    /**
     * Only stores the reference; the caller must notify the adapter after replacing or changing
     * the list.
     */
    public void setData(List<ScrapResponseBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_square_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ScrapResponseBean bean = list.get(position);
        // Null entries and sheet id 0 act as placeholders: the card is hidden, the new-hand image
        // is shown, and the early return leaves the other views unbound.
        if (bean == null||bean.getSheet_id()==0){
            holder.rlScrap.setVisibility(View.GONE);
            holder.ivNewHand.setVisibility(View.VISIBLE);
            return;
        }
        // Both visibilities are set again because a holder may be recycled from a placeholder row.
        holder.rlScrap.setVisibility(View.VISIBLE);
        holder.ivNewHand.setVisibility(View.GONE);

        String img_url = "";
        // The first shortcut supplies the card image; with no shortcuts the empty string is passed
        // on, and the preview is requested at the card height.
        if (bean.getShotcuts()!=null && bean.getShotcuts().size()>0){
            img_url = bean.getShotcuts().get(0).getImg_url();
        }
        GlideImageLoader.INSTANCE.loadImage(holder.ivScrap, StringUtils.getQiNiuPreview(img_url,height),true);
        holder.rlUser.setVisibility(View.VISIBLE);
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getUser().getAvtar());
        holder.tvTitle.setText(bean.getName());
        holder.tvName.setText(bean.getUser().getNickname());

        ScrapBookBean scrap = bean.getBook();
        if (scrap != null) {
            LikeBean likeBean = scrap.getLike();
            if(likeBean != null){
                holder.mPraiseView.setCount(likeBean.getNum());
            }
            // my_like 0 shows the control as not liked; any other value shows it as liked.
            if(scrap.getMy_like() == 0){
                holder.mPraiseView.setState(false);
            } else {
                holder.mPraiseView.setState(true);
            }
            // The like endpoint is built from book id, sheet id and the book's user id, e.g. book
            // 5, sheet 12, user 9 gives /api/scrap/5/12/9/like, and PraiseView receives it
            // together with the book bean.
            String url = "/api/scrap/"+scrap.getBook_id()+"/"
                    +bean.getSheet_id()+"/"+scrap.getUser_id()+"/like";
            holder.mPraiseView.init(scrap, url);
            holder.mPraiseView.setType(PraiseView.T_SCRAP_SQUARE);
        }
    }

    @Override
    public int getItemCount() {
        if (list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        RoundCornerImageView ivScrap;
        RoundCornerImageView ivNewHand;
        RelativeLayout rlUser;
        ImageView ivPortrait;
        TextView tvTitle;
        TextView tvName;
        CustomCornerView rlScrap;

        PraiseView mPraiseView;


        MyViewHolder(View view) {
            super(view);
            ivScrap = view.findViewById(R.id.ivScrap);
            ivNewHand = view.findViewById(R.id.ivNewHand);
            // Sizing happens once per holder rather than per bind because every card shares the
            // same dimensions; the new-hand image keeps the card width with height width / 1.75,
            // e.g. 472 / 1.75 gives 269px.
            QYBitmapUtil.setViewLay(ivScrap,height,width);
            QYBitmapUtil.setViewLay(ivNewHand,(int)(width/1.75f),width);
            rlUser = view.findViewById(R.id.rlUser);
            ivPortrait = view.findViewById(R.id.ivPortrait);
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the entry at the tapped holder's current position and opens that
                    // user's personal page, passing whether join_club equals 1.
                    int uid = list.get(getLayoutPosition()).getUser_id();
                    ActionUtil.INSTANCE.startRnPersonalPage(context,uid,list.get(getLayoutPosition()).getUser().getJoin_club()==1);
                }
            });
            tvTitle = view.findViewById(R.id.tvTitle);
            tvName = view.findViewById(R.id.tvName);
            rlScrap = view.findViewById(R.id.rlScrap);
            rlScrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline taps stop here with a toast, before any analytics event is sent.
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.showShort(context, R.string.network_fail);
                        return;
                    }
                    TCAgentUtil.onEvent(context, "手帐详情-为你精选");
                    int pos = getLayoutPosition();
                    ScrapResponseBean temp = list.get(pos);
                    // Placeholder rows have no sheet to open.
                    if (temp==null||temp.getSheet_id()==0){
                        return;
                    }
                    MobClickAgentUtil.onEvent(context, "166","手帐-广场-点击手帐进入手帐详情");
                    // The detail screen gets the whole bean as object and 1 as object2, and the
                    // hosting context is then finished as a ScrapDetailActivity, so this adapter
                    // expects to be used inside one.
                    Intent intent = new Intent(context,ScrapDetailActivity.class);
                    intent.putExtra("object",temp);
                    intent.putExtra("object2",1);
                    context.startActivity(intent);
                    ((ScrapDetailActivity)context).finish();
                }
            });
            mPraiseView = view.findViewById(R.id.mPraiseView);
            mPraiseView.setViewSize(DensityUtils.dp2px(context, 15));
            mPraiseView.setTextSize(12);
        }
    }
}

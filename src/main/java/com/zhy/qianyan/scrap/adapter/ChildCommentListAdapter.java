/*
 * Binds a mixed list of CommentBean and RecommentBean into comment_item rows. A CommentBean row
 * shows the host floor label and an optional thumbnail. A RecommentBean row shows its position as
 * the floor number and text of the form reply @name：content, with only the @name colored. For
 * either type the author's sex, level and VIP value then set the avatar border, level image and
 * badge. Row taps go to the callback with the layout position, and thumbnail taps open
 * PhotoViewActivity with the full image.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.RecommentBean;
import com.zhy.qianyan.scrap.callback.OnCommentItemClickCallback;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.photoview.PhotoViewActivity;

import java.util.List;

/**
 * 二级评论
 */

public class ChildCommentListAdapter extends RecyclerView.Adapter<ChildCommentListAdapter.MyViewHolder> {
    /**
     * Holds CommentBean or RecommentBean items. An object of any other type matches neither
     * branch, so the recycled row keeps its previous content.
     */
    private List<Object> list;
    private Context context;
    private OnCommentItemClickCallback callback;


    public ChildCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a redraw.
     */
    public void setData(List<Object> list) {
        this.list = list;
    }

    /**
     * Must be set before any row can be tapped, because the row listener calls it with no null
     * check.
     */
    public void setCallback(OnCommentItemClickCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Object object = list.get(position);
        // Stays null for unrecognised items, which skips the border, level and VIP styling.
        UserBean user = null;
        if (object instanceof CommentBean) {
            CommentBean comment = (CommentBean) object;
            user = comment.getUser();
            holder.tvFloor.setText(context.getString(R.string.comment_floor_host));

            // Visibility is set in both branches because holders are recycled and a previous row
            // may have shown an image.
            if (StringUtils.isEmpty(comment.getSimg())) {
                holder.ivImg.setVisibility(View.GONE);
            } else {
                holder.ivImg.setVisibility(View.VISIBLE);
                GlideImageLoader.INSTANCE.loadImage(holder.ivImg, comment.getSimg(), true);
            }
            holder.tvName.setText(comment.getNickname());
            holder.tvTime.setText(CalendarUtil.INSTANCE.getTimeSpan(comment.getCreate_time()));
            holder.tvComment.setText(comment.getContent());
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, comment.getAvtar());
        } else if (object instanceof RecommentBean) {
            // Reply rows never show the image, so the image tap handler only fires on CommentBean
            // rows.
            holder.ivImg.setVisibility(View.GONE);
            RecommentBean comment = (RecommentBean) object;
            user = comment.getUser();
            GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, comment.getAvtar());
            holder.tvName.setText(comment.getNickname());
            holder.tvTime.setText(CalendarUtil.INSTANCE.getTimeSpan(comment.getCreate_time()));
            // The floor number is just the adapter position. For example, a reply at index 3 shows
            // floor 3.
            int floor = position;
            holder.tvFloor.setText(context.getString(R.string.comment_floor, floor));
            String replyStr = context.getString(R.string.reply);
            String nicknameStr = "@" + comment.getRecv_name();
            String contentStr = "：" + comment.getContent();
            SpannableString spannableString =
                    new SpannableString(replyStr + nicknameStr + contentStr);
            // The color span covers only "@name". It starts after the reply prefix and ends after
            // the nickname. If the prefix were 2 characters and the name "@Ann", the span would be
            // [2, 6), and the colon and content keep the default color.
            int startIndex = replyStr.length();
            int endIndex = replyStr.length() + nicknameStr.length();
            spannableString.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.text_color3)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvComment.setText(spannableString);
        }
        if (user != null) {
            // A sex value of 1 gives the boy border. Any other value, including 0, gives the girl
            // border.
            if (user.getSex() == 1) {
                holder.rlAvatarBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border);
            } else {
                holder.rlAvatarBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border);
            }
            //等级
            String imagePath = URLConstant.getLevelImageSource(user.getLvl(),
                    user.getSex(),
                    user.getSuffix_lvl());
            GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, imagePath, false);
            int vip = user.getVip();

            // A vip value of 1 shows the VIP icon and 2 shows the SVIP icon. Anything else hides
            // the badge, which also clears a badge left from a recycled row.
            if (vip == 1) {
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.vip_icon);
            } else if (vip == 2) {
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.svip_icon);
            } else {
                holder.ivVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so an item's id changes whenever earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Before setData is first called the list is null, and the adapter reports no rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPortrait;
        ImageView ivVip;
        ImageView ivLevel;
        ImageView ivImg;
        TextView tvName;
        TextView tvTime;
        TextView tvComment;
        TextView tvFloor;
        ImageView ivMore;
        RelativeLayout rlAvatarBorder;
        RelativeLayout rlComment;


        MyViewHolder(View itemView) {
            super(itemView);
            ivVip = itemView.findViewById(R.id.ivVip);
            rlAvatarBorder = itemView.findViewById(R.id.rlAvatarBorder);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            ivPortrait = itemView.findViewById(R.id.ivPortrait);
            tvName = itemView.findViewById(R.id.tvName);
            tvFloor = itemView.findViewById(R.id.tvFloor);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivMore = itemView.findViewById(R.id.ivMore);
            // The more button is always hidden in this adapter.
            ivMore.setVisibility(View.GONE);
            tvComment = itemView.findViewById(R.id.tvComment);
            ivImg = itemView.findViewById(R.id.ivImg);
            rlComment = itemView.findViewById(R.id.rlComment);
            rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(getLayoutPosition());
                }
            });
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is visible only on CommentBean rows, so this cast matches the row.
                    // It opens getImg, the full image, not the thumbnail from getSimg.
                    CommentBean comment = (CommentBean) list.get(getLayoutPosition());
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("object", comment.getImg());
                    context.startActivity(intent);
                }
            });
        }
    }
}

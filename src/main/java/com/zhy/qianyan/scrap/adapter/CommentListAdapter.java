/*
 * Shows a list of comments, each row with the author's avatar, level and VIP badges, time, floor
 * number, optional image and up to three reply previews. Callers fill the list and the shared
 * values (book id, owner id, user name, comment count, click type, callback) through the setters
 * before binding. onBindViewHolder reads those values for each row, and the holder's listeners
 * read them again on each tap. Taps open a profile, a photo viewer, the all-replies page, the
 * all-comments page or a report or guard dialog, or they are forwarded to the callback. Deleting
 * goes through ScrapRepository and, on success, posts an RxBus event carrying the row position
 * instead of changing the list here.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.activity.AllChildCommentActivity;
import com.zhy.qianyan.scrap.activity.AllCommentActivity;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.RecommentBean;
import com.zhy.qianyan.scrap.callback.OnCommentItemClickCallback;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.GuardDialog;
import com.zhy.qianyan.view.QYReportDialog;
import com.zhy.qianyan.view.SlidingMenu;
import com.zhy.qianyan.view.SlidingMenuAdapterHelper;
import com.zhy.qianyan.view.photoview.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    private Context context;
    private List<CommentBean> list;

    private int bookId;
    private int ownerId;
    private int type = 0;//点击类型，0为打开全部评论页，1为回调条目点击事件
    private String userName;

    private OnCommentItemClickCallback callback;//评论点击事件
    /**
     * Total comment count used to number floors: the row at position p shows floor commentCount -
     * p.
     */
    private int commentCount;

    /**
     * True while a delete request is in flight; deleteComment ignores new deletes until one of its
     * callbacks clears it.
     */
    private boolean isRequest;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here after a
     * notify; type is left as it was.
     */
    public void setData(List<CommentBean> list) {
        this.list = list;
    }

    /**
     * 对象复制集合，避免在同一个地方修改
     *
     * @param list
     */
    public void setData(List<CommentBean> list, int type) {
        // Only the list is copied; the CommentBean objects are still shared with the caller, and a
        // null argument throws at addAll.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.type = type;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setData(int bookId, int ownerId, String userName) {
        this.bookId = bookId;
        this.ownerId = ownerId;
        this.userName = userName;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setCallback(OnCommentItemClickCallback callback) {
        this.callback = callback;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Raises the count by one without notifying, so floor numbers already shown change only on the
     * next bind.
     */
    public void addCommentCount() {
        commentCount++;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommentBean bean = list.get(position);
        //是否显示菜单按钮
        if (bean.getUser_id() == UserInfo.getUserInfo().getUserId() || ownerId == UserInfo.getUserInfo().getUserId()) {
            holder.llMenu.setVisibility(View.VISIBLE);
        } else {
            holder.llMenu.setVisibility(View.GONE);
        }

        UserBean userBean = bean.getUser();
        //头像边框
        if (userBean.getSex() == 1) {
            holder.rlAvatarBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border);
        } else {
            holder.rlAvatarBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border);
        }
        //等级
        String url = URLConstant.getLevelImageSource(userBean.getLvl(), userBean.getSex(), userBean.getSuffix_lvl());
        GlideImageLoader.INSTANCE.loadImage(holder.ivLevel, url, false);
        //会员标识
        int vip = userBean.getVip();
        // vip 1 and 2 pick different icons; any other value hides the badge, which also clears an
        // icon left on a recycled row.
        if (vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.vip_icon);
        } else if (vip == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.svip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        //头像
        GlideImageLoader.INSTANCE.loadCircleAvatar(holder.ivPortrait, bean.getAvtar());
        //昵称
        holder.tvName.setText(bean.getNickname());
        //时间
        holder.tvTime.setText(CalendarUtil.INSTANCE.getTimeSpan(bean.getCreate_time()));
        //评论
        holder.tvComment.setText(bean.getContent());
        // Floors count down from commentCount: with 10 comments, position 0 shows floor 10 and
        // position 9 shows floor 1. If the count is lower than the list size, the floor reaches
        // zero or below.
        int floor = commentCount - position;
        holder.tvFloor.setText(context.getString(R.string.comment_floor, floor));

        //评论图片
        if (StringUtils.isEmpty(bean.getSimg())) {
            holder.ivImg.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.loadImage(holder.ivImg, bean.getSimg(), true);
        }

        //子评论
        List<RecommentBean> childComments = bean.getRecomments();
        // Rows without replies return here, so everything below runs only for rows that have at
        // least one reply.
        if (childComments == null || childComments.size() == 0) {
            holder.rlChildComment.setVisibility(View.GONE);
            return;
        }

        holder.rlChildComment.setVisibility(View.VISIBLE);
        //清除之前显示的
        for (TextView textView : holder.tvChildComments) {
            textView.setVisibility(View.GONE);
        }
        // The all-replies row shows only when more than three replies came back, and its label
        // uses bean.getCount(), not the list size.
        if (childComments.size() > 3) {
            holder.rlAllChildComment.setVisibility(View.VISIBLE);
            //全部回复
            holder.tvAllChildComment.setText(context.getString(R.string.all_reply_num, bean.getCount()));
        } else {
            holder.rlAllChildComment.setVisibility(View.GONE);
        }
        // Only indexes 0 to 2 are filled, matching the three TextViews the holder collects;
        // reaching index 3 ends the bind.
        for (int i = 0; i < childComments.size(); i++) {
            //最多显示三条子评论
            if (i == 3) {
                return;
            }
            RecommentBean childBean = childComments.get(i);
            TextView textView = holder.tvChildComments.get(i);
            setChildCommentContent(textView, bean, childBean);
        }
    }

    /**
     * 设置子评论内容
     *
     * @param textView
     * @param commentBean
     * @param recommentBean
     */
    private void setChildCommentContent(TextView textView, CommentBean commentBean, RecommentBean recommentBean) {
        //子评论
        textView.setVisibility(View.VISIBLE);
        // A reply whose recv_name equals the comment author's nickname is shown as name：content;
        // any other reply puts @recv_name after the colon. Only the names get the text_color3
        // span.
        String recvName = recommentBean.getRecv_name();
        SpannableString span;
        String nickName;
        //回复层主：回复人+"："+内容
        //回复其他人：回复人+"："+@被回复人+内容
        if (commentBean.getNickname().equals(recvName)) {
            nickName = recommentBean.getNickname();
            String content = "：" + recommentBean.getContent();
            span = new SpannableString(nickName + content);
            //回复人
            int color = ContextCompat.getColor(context, R.color.text_color3);
            ForegroundColorSpan span1 = new ForegroundColorSpan(color);
            // The span covers only the replier's name and ends before the full-width colon.
            int end = nickName.length();
            span.setSpan(span1, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            nickName = recommentBean.getNickname();
            recvName = "@" + recvName;
            String content = recommentBean.getContent();
            span = new SpannableString(nickName + "：" + recvName + content);
            //回复人
            int start1 = nickName.length();
            // Example: nickname Amy and recvName @Bob give the text Amy：@BobHi, start1 = 3 and
            // end1 = 3 + 1 + 4 = 8. So span1 colors 0 to 3 and span2 colors 4 to 8, skipping the
            // colon at index 3.
            int end1 = start1 + 1 + recvName.length();
            int color = ContextCompat.getColor(context, R.color.text_color3);
            ForegroundColorSpan span1 = new ForegroundColorSpan(color);
            span.setSpan(span1, 0, start1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //被回复人
            ForegroundColorSpan span2 = new ForegroundColorSpan(color);
            span.setSpan(span2, start1 + 1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the views once and installs click listeners that read list, bookId, ownerId,
     * userName, type and callback from the adapter at tap time. Each listener finds its row
     * through getLayoutPosition.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //头像边框
        RelativeLayout rlAvatarBorder;
        //头像
        ImageView ivPortrait;
        //vip
        ImageView ivVip;
        //等级
        ImageView ivLevel;
        //昵称
        TextView tvName;
        //楼层
        TextView tvFloor;
        //评论图片
        ImageView ivImg;
        //时间
        TextView tvTime;
        //评论
        TextView tvComment;
        //子评论区
        RelativeLayout rlChildComment;
        //子评论
        List<TextView> tvChildComments = new ArrayList<>();

        //全部回复整体部分
        RelativeLayout rlAllChildComment;
        TextView tvAllChildComment;

        LinearLayout llMenu;
        RelativeLayout rlComment;

        ImageView ivMore;
        SlidingMenu slidingMenu;

        MyViewHolder(View view) {
            super(view);
            ivVip = view.findViewById(R.id.ivVip);
            rlAvatarBorder = view.findViewById(R.id.rlAvatarBorder);
            ivLevel = view.findViewById(R.id.ivLevel);

            ivPortrait = view.findViewById(R.id.ivPortrait);
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // join_club 1 is passed as true to the personal page call.
                    CommentBean bean = list.get(getLayoutPosition());
                    int userId = bean.getUser_id();
                    int joinClub = bean.getUser().getJoin_club();
                    ActionUtil.INSTANCE.startRnPersonalPage(context, userId, joinClub == 1);
                }
            });

            tvName = view.findViewById(R.id.tvName);
            tvFloor = view.findViewById(R.id.tvFloor);
            ivImg = view.findViewById(R.id.ivImg);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentBean bean = list.get(getLayoutPosition());
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    // The full image from getImg goes to the viewer under the "object" key.
                    intent.putExtra("object", bean.getImg());
                    context.startActivity(intent);
                }
            });
            tvTime = view.findViewById(R.id.tvTime);

            ivMore = view.findViewById(R.id.ivMore);

            tvComment = view.findViewById(R.id.tvComment);
            rlChildComment = view.findViewById(R.id.rlChildComment);

            tvChildComments.add(view.findViewById(R.id.tvChildComment1));
            tvChildComments.add(view.findViewById(R.id.tvChildComment2));
            tvChildComments.add(view.findViewById(R.id.tvChildComment3));

            // Reply-line listeners are attached only if a callback is already set when this holder
            // is created, so a later setCallback doesn't add them to existing holders. The second
            // argument is the reply index, 0 to 2.
            if (callback != null) {
                tvChildComments.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onChildItemClick(getLayoutPosition(), 0);
                    }
                });
                tvChildComments.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onChildItemClick(getLayoutPosition(), 1);
                    }
                });
                tvChildComments.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onChildItemClick(getLayoutPosition(), 2);
                    }
                });
            }

            tvAllChildComment = view.findViewById(R.id.tvAllChildComment);

            rlAllChildComment = view.findViewById(R.id.rlAllChildComment);

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    final CommentBean commentBean = list.get(position);
                    //检查守护
                    if (UserInfo.getUserInfo().isGuard()) {
                        new GuardDialog(context).show(1002,
                                String.valueOf(commentBean.getComment_id()), commentBean.getUser());
                    } else {
                        new CustomBottomPicker(context)
                                .showAlert(context.getResources().getStringArray(R.array.report_array),
                                        new CustomBottomPicker.OnPickerSelectListener() {
                                            // Whichever report reason is picked, the same
                                            // QYReportDialog opens with type 1002 and the comment
                                            // id; the index p isn't used.
                                            @Override
                                            public void onSelectItem(int p) {
                                                //举报
                                                new QYReportDialog(context, 1002,
                                                        commentBean.getComment_id()).show();
                                            }

                                            @Override
                                            public void onCancel() {
                                            }

                                        });
                    }
                }
            });

            rlAllChildComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentBean bean = list.get(getLayoutPosition());
                    Intent intent = new Intent(context, AllChildCommentActivity.class);
                    // The whole CommentBean goes to the all-replies page under "object", and
                    // bookId goes under "object2".
                    intent.putExtra("object", bean);
                    intent.putExtra("object2", bookId);
                    context.startActivity(intent);
                }
            });

            rlComment = view.findViewById(R.id.rlComment);

            slidingMenu = view.findViewById(R.id.slidingMenu);
            //点击事件
            slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
                // Type 0 opens AllCommentActivity with the book id, owner id, user name, the
                // constant 1 and this row's position. Type 1 forwards the position to the callback
                // if one is set, and any other type does nothing.
                @Override
                public void onClick() {
                    //打开全部评论页
                    if (type == 0) {
                        Intent intent = new Intent(context, AllCommentActivity.class);
                        intent.putExtra("object", bookId);
                        intent.putExtra("object2", ownerId);
                        intent.putExtra("object3", userName);
                        intent.putExtra("object4", 1);
                        intent.putExtra("object5", getLayoutPosition());
                        context.startActivity(intent);
                    } else if (type == 1) {
                        if (callback != null) {
                            //条目点击事件
                            callback.onItemClick(getLayoutPosition());
                        }
                    }
                }
            });

            llMenu = view.findViewById(R.id.llMenu);
            llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open sliding menu is closed first, then the comment at this row's
                    // position is deleted.
                    SlidingMenuAdapterHelper.getInstance().closeOpenMenu();
                    int position = getLayoutPosition();
                    CommentBean bean = list.get(position);
                    deleteComment(bean.getComment_id(), position);
                }
            });
        }
    }

    /**
     * Sends the delete request for commentId, and while one is pending, further calls return at
     * once. On success it posts RxBus event 2010 with the position and shows a toast, leaving
     * removal from the list to whoever receives the event. On failure it only shows a toast.
     * isRequest is cleared in both branches, so if neither callback ever fires, later deletes stay
     * blocked.
     */
    private void deleteComment(int commentId, int position) {
        if (isRequest) return;
        isRequest = true;
        ScrapRepository.getInstance().deleteComment(commentId, new OnRepositoryCallback<BaseApiBean>() {

            @Override
            public void onSuccess(BaseApiBean baseApiBean) {

                RxBus.getDefault().post(new RxBusEvent(2010, position));
                ToastUtil.showShort(context, R.string.delete_success);
                isRequest = false;
            }

            @Override
            public void onFailure(Throwable error) {
                ToastUtil.showShort(context, R.string.delete_fail);
                isRequest = false;
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id isn't tied to a particular comment.
        return position;
    }
}

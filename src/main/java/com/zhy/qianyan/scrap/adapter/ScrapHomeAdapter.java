/*
 * Shows a two-column grid of scrapbook covers, each sized from the screen width, with a like
 * control, tag line, lock icon and share button. When herUid is 0 (one's own books), position 0
 * becomes a "create" tile and the list entry at index 0 is never drawn. Any other herUid hides
 * that tile. setData, setCount and setHerUid only store values, so the owner must call them before
 * the list is laid out or refresh the adapter afterwards. The click listeners in the view holder
 * read the same list, count and herUid fields to decide which activity to open.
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.scrap.activity.EditScrapBookActivity;
import com.zhy.qianyan.scrap.activity.MineScrapListActivity;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.bean.LikeBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.CustomShareDialog;
import com.zhy.qianyan.view.SelectableRoundedImageView;
import com.zhy.qianyan.view.praiseview.PraiseView;
import com.zhy.qianyan.view.shadow.ShadowProperty;
import com.zhy.qianyan.view.shadow.ShadowViewDrawable;

import java.util.ArrayList;
import java.util.List;

public class ScrapHomeAdapter extends RecyclerView.Adapter<ScrapHomeAdapter.MyViewHolder> {

    /**
     * Used for inflation, resource strings, dp conversion and starting activities, so it must be
     * able to start activities.
     */
    private Context context;
    /**
     * Cover width in pixels: half the screen width minus 22dp. For example, on a 1080px screen
     * where 22dp is 66px, 1080 / 2 - 66 = 474.
     */
    private int width;
    /**
     * Cover height, fixed at 1.433 times the width. With width 474 this gives (int) 679.242 = 679.
     */
    private int height;

    private List<ScrapBookBean> list = new ArrayList<>();

    /**
     * Index of the book that gets flagged as the default when tapped.
     */
    private int count;

    /**
     * Zero means the list is the user's own books, which enables the create tile and opens the
     * owner's list screen on tap. Any other value opens the read-only detail screen.
     */
    private int herUid;

    public ScrapHomeAdapter(Context context) {
        this.context = context;
        width = ScreenUtils.getScreenWidth(context);
        width = width / 2 - DensityUtils.dp2px(context, 22);
        height = (int) (width * 1.433f);
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * themselves.
     */
    public void setData(List<ScrapBookBean> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrap_home_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setHerUid(int herUid) {
        this.herUid = herUid;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The own-books create tile reuses the cover view with a plain background and hides the
        // frame and bottom bar. list.get(0) is not read here.
        if (position == 0 && herUid == 0) {
            holder.ivBook.setImageResource(R.mipmap.white_bg);

            holder.ivFrame.setVisibility(View.GONE);
            holder.rlBottom.setVisibility(View.GONE);

            holder.rlCreate.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may come from the create tile, so every visibility is set again in
            // this branch.
            holder.ivFrame.setVisibility(View.VISIBLE);
            holder.rlBottom.setVisibility(View.VISIBLE);

            holder.rlCreate.setVisibility(View.GONE);

            ScrapBookBean page = list.get(position);
            GlideImageLoader.INSTANCE.loadImage(holder.ivBook, page.getCover().getImg(), false);

            // ifprivate equal to 1 shows the like control and hides the lock. Any other value
            // shows the lock and hides the like control.
            if (page.getIfprivate() == 1) {
                holder.ivLock.setVisibility(View.GONE);

                holder.mPraiseView.setVisibility(View.VISIBLE);
            } else {
                holder.ivLock.setVisibility(View.VISIBLE);

                holder.mPraiseView.setVisibility(View.GONE);
            }

            holder.tvBookName.setText(page.getName());

            LikeBean like = page.getLike();
            // With no like data the count is not set, so the control keeps whatever count it
            // already showed.
            if (like != null) {
                holder.mPraiseView.setCount(like.getNum());
            }

            // my_like of 0 means not liked; any other value means liked.
            if (page.getMy_like() == 0) {
                holder.mPraiseView.setState(false);
            } else {
                holder.mPraiseView.setState(true);
            }

            ScrapTagBean tag = page.getTag();
            String tagName;
            // A missing tag becomes an empty name, so the formatted tag line still shows the sheet
            // count.
            if (tag == null) {
                tagName = "";
            } else {
                tagName = tag.getTag_name();
            }

            int sheet_count = page.getSheet_count();
            holder.tvTag.setText(context.getString(R.string.scrap_book_tag, sheet_count, tagName));

            // Per-book like endpoint. For example, book 12 of user 34 gives
            // "/api/scrap/12/0/34/like".
            String url = "/api/scrap/" + page.getBook_id() + "/0/" + page.getUser_id() + "/like";
            holder.mPraiseView.init(page, url);

            holder.mPraiseView.setType(PraiseView.T_SCRAP_BOOK);
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items shift.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView ivBook;
        RelativeLayout rlBottom;
        SelectableRoundedImageView ivFrame;
        RelativeLayout rlBook;

        PraiseView mPraiseView;

        RelativeLayout rlShare;

        TextView tvTag;
        ImageView ivLock;
        TextView tvBookName;
        private RelativeLayout rlCreate;

        MyViewHolder(View view) {
            super(view);

            rlCreate = view.findViewById(R.id.rlCreate);

            rlBottom = view.findViewById(R.id.rlBottom);

            ivFrame = view.findViewById(R.id.ivFrame);
            // The frame is 6dp narrower than the cover but the same height. All items share one
            // size, so views are sized once here rather than on every bind.
            QYBitmapUtil.setViewLay(ivFrame, height, width - DensityUtils.dp2px(context, 6));

            rlBook = view.findViewById(R.id.rlBook);

            rlBook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the layout position so the tap maps onto the same index that
                    // onBindViewHolder used for this row.
                    int pos = getLayoutPosition();
                    if (pos == 0 && herUid == 0) {
                        Intent intent = new Intent(context, EditScrapBookActivity.class);
                        context.startActivity(intent);
                    } else {
                        MobClickAgentUtil.onEvent(context, "132", "手帐-点击手帐本");
                        // Own books open the list screen with the tapped book and the whole list
                        // wrapped in ScrapBookBeans.
                        if (herUid == 0) {
                            Intent intent = new Intent(context, MineScrapListActivity.class);
                            ScrapBookBeans books = new ScrapBookBeans();
                            books.setScrapBookList(list);
                            ScrapBookBean book = list.get(pos);

                            // setDefault changes the list entry itself, so the flag stays set on
                            // that bean after the tap.
                            if (count == pos) {
                                book.setDefault(true);
                            }
                            intent.putExtra("object", book);
                            intent.putExtra("object2", books);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ScrapDetailActivity.class);
                            // Someone else's book opens the detail screen by book id, with the
                            // extra "object2" set to 1.
                            intent.putExtra("object2", 1);
                            intent.putExtra("book_id", list.get(pos).getBook_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // shadow on all four sides
            ShadowProperty sp = new ShadowProperty()
                    .setShadowColor(ContextCompat.getColor(context, R.color.shadow_color))
                    .setShadowDy(DensityUtils.dp2px(context, 1))
                    .setShadowDx(DensityUtils.dp2px(context, 1))
                    .setShadowRadius(DensityUtils.dp2px(context, 4))
                    .setShadowSide(4369);
            // The shadow drawable becomes the background of the clickable container, not of the
            // image.
            ShadowViewDrawable drawable_sp = new ShadowViewDrawable(sp, 0, 0, 0);

            ViewCompat.setBackground(rlBook, drawable_sp);
            // Forces a software layer on rlBook so the shadow background is drawn without hardware
            // acceleration.
            ViewCompat.setLayerType(rlBook, ViewCompat.LAYER_TYPE_SOFTWARE, null);

            ivBook = view.findViewById(R.id.ivBook);
            // The cover image gets the full computed width and height.
            QYBitmapUtil.setViewLay(ivBook, height, width);

            mPraiseView = view.findViewById(R.id.mPraiseView);
            // The like icon size is given in pixels (15dp) and the text size as 12.
            mPraiseView.setViewSize(DensityUtils.dp2px(context, 15));
            mPraiseView.setTextSize(12);

            rlShare = view.findViewById(R.id.rlShare);
            rlShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    ScrapBookBean book = list.get(pos);

                    MobClickAgentUtil.onEvent(context, "129", "点击分享");
                    // Share link query carries the book and owner ids and points at the first
                    // sheet (sheet_id=0, sheet_sort=0).
                    String url = URLConstant.getShareScrapUrl() +
                            "book_id=" + book.getBook_id() + "&user_id=" + book.getUser_id() + "&sheet_id=0" + "&sheet_sort=0";
                    // The title is filled with the owner's nickname. The dialog also receives the
                    // owner's avatar and the cover image for the preview.
                    String title = context.getString(R.string.share_scrap_book_title, book.getUser().getNickname());
                    String content = context.getString(R.string.share_scrap_book_desc);
                    CustomShareDialog dialog = new CustomShareDialog(context, url, title, content,
                            QYEnum.ShareType.SCRAP_BOOK, book.getUser().getAvtar(), book.getCover().getImg(), book.getBook_id());
                    dialog.showAlert();
                }
            });

            tvTag = view.findViewById(R.id.tvTag);
            tvBookName = view.findViewById(R.id.tvBookName);
            ivLock = view.findViewById(R.id.ivLock);
        }

    }

}

/*
 * Keeps chat-bubble skins for club conversations in memory and applies them to message views.
 * initializeClubChatTheme stores each side's theme data under "themeData"+conversationId and its
 * bitmap under "bitmap"+conversationId. The bitmap comes from the club theme folder if the file is
 * there; otherwise it is downloaded, saved to that folder, and RxBus event 3003 is posted. The
 * loadRightBubble and loadLeftBubble overloads only change a view once both keys exist for that
 * conversation. Each overload turns the bitmap into a nine-patch through getDrawable, which also
 * sets the view's padding. So initializeClubChatTheme must run for a conversation before any
 * bubble can be themed.
 */
package com.zhy.qianyan.chatroom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.chatroom.bean.ClubThemeBean;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.scrap.util.NinePatchBitmapFactory;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.image.FileListener;
import com.zhy.qianyan.utils.image.GlideDownloadImageTask;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 社团聊天气泡主题
 */
public class ClubThemeManager {

    /**
     * Created lazily by getInstance, so the context passed on the first call is the only one this
     * class ever uses.
     */
    private static ClubThemeManager mManager;
    private Context context;
    /**
     * Values have mixed types (a bubble bean under "themeData"+id, a Bitmap under "bitmap"+id),
     * which is why readers check with instanceof and cast.
     */
    private Map<String, Object> rightBubbleMap = new HashMap<>();
    private Map<String, Object> leftBubbleMap = new HashMap<>();
    private IMGroupDao imGroupDao;

    /**
     * One flag per side, shared by all conversations: while any right-bubble download is in
     * flight, a second conversation's missing right bitmap is not fetched and stays absent until
     * this method runs again.
     */
    private boolean downloadRightBubble;

    private boolean downloadLeftBubble;

    private ClubThemeManager(Context context) {
        this.context = context;
        imGroupDao = MainApplication.getInstances().getGreenDaoSession().getIMGroupDao();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static ClubThemeManager getInstance(Context context) {
        if (null == mManager) {
            mManager = new ClubThemeManager(context);
        }
        return mManager;
    }

    //初始化社团聊天气泡主题数据
    public void initializeClubChatTheme(final String conversationId, ClubThemeBean clubThemeBean) {
        // Non-club ids and a null bean leave both maps untouched, so the load methods later return
        // without changing the view.
        if (!ChatUtil.isClub(conversationId) || clubThemeBean == null) {
            return;
        }
        if (clubThemeBean.getRight_bubble() != null && clubThemeBean.getRight_bubble().getUrl() != null) {//右侧自己气泡主题
            final ClubThemeBean.RightBubbleBean rightBubble = clubThemeBean.getRight_bubble();
            String url = rightBubble.getUrl();
            if (!TextUtils.isEmpty(url)) {
                url = url.replace("@3x.png", "@2x.png");//规定2倍图
            }
            // The cache path is the theme folder plus the club tag id plus the last URL segment,
            // so two clubs with the same file name do not overwrite each other.
            String filename = url.substring(url.lastIndexOf("/") + 1);

            String path = SystemUtil.getClubChatThemeFolder() + clubThemeBean.getClub_tag_id() + "/" + filename;

            // Theme data is stored before the bitmap exists; until the bitmap arrives, the load
            // methods see only one of the two keys and do nothing.
            rightBubbleMap.put("themeData" + conversationId, rightBubble);

            if (FileUtil.doesExisted(path)) {
                Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(path);
                rightBubbleMap.put("bitmap" + conversationId, bitmap);
                // Listeners are notified even when the bitmap was read from disk, not only after a
                // download.
                RxBus.getDefault().post(new RxBusEvent(3003));
            } else if (!downloadRightBubble) {
                // While another right-bubble download is running, only this download is skipped;
                // the left bubble is still handled below.
                downloadRightBubble = true;
                final String finalUrl = url;
                new GlideDownloadImageTask(context, new FileListener() {
                    @Override
                    public void onSuccess(File resource) {
                        downloadRightBubble = false;
                        Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(resource.getAbsolutePath());
                        rightBubbleMap.put("bitmap" + conversationId, bitmap);
                        // Saving to the same path makes the next call for this club take the
                        // cached-file branch.
                        QYBitmapUtil.saveBitmapToSD(bitmap, path);
                        RxBus.getDefault().post(new RxBusEvent(3003));
                    }

                    @Override
                    public void onFile() {
                        // A failed download only clears the flag, so this conversation keeps theme
                        // data without a bitmap until it is initialized again.
                        downloadRightBubble = false;
                    }
                }).execute(finalUrl);

            }
        }

        if (clubThemeBean.getLeft_bubble() != null && clubThemeBean.getLeft_bubble().getUrl() != null) {
            final ClubThemeBean.LeftBubbleBean leftBubble = clubThemeBean.getLeft_bubble();
            String url = leftBubble.getUrl();
            if (!TextUtils.isEmpty(url)) {
                url = url.replace("@3x.png", "@2x.png");//规定2倍图
            }
            String filename = url.substring(url.lastIndexOf("/") + 1);

            String path = SystemUtil.getClubChatThemeFolder() + clubThemeBean.getClub_tag_id() + "/" + filename;

            leftBubbleMap.put("themeData" + conversationId, leftBubble);
            if (FileUtil.doesExisted(path)) {
                Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(path);
                leftBubbleMap.put("bitmap" + conversationId, bitmap);
                RxBus.getDefault().post(new RxBusEvent(3003));
            } else {
                if (downloadLeftBubble) {
                    // This return exits the whole method; since the left bubble is handled last,
                    // it has the same effect as skipping the download.
                    return;
                }
                downloadLeftBubble = true;
                final String finalUrl = url;
                new GlideDownloadImageTask(context, new FileListener() {
                    @Override
                    public void onSuccess(File resource) {
                        downloadLeftBubble = false;
                        Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(resource.getAbsolutePath());
                        leftBubbleMap.put("bitmap" + conversationId, bitmap);
                        QYBitmapUtil.saveBitmapToSD(bitmap, path);
                        RxBus.getDefault().post(new RxBusEvent(3003));
                    }

                    @Override
                    public void onFile() {
                        downloadLeftBubble = false;
                    }
                }).execute(finalUrl);

            }
        }
    }


    public void loadRightBubble(Conversation.ConversationType conversationType, String conversationId,
                                final AutoLinkTextView autoLinkTextView) {
        // Private chats are never themed, even if the maps happen to hold entries for that id.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || !ChatUtil.isClub(conversationId)) {
            return;
        }
        if (!rightBubbleMap.containsKey("themeData" + conversationId)
                || !rightBubbleMap.containsKey("bitmap" + conversationId)) {
            return;
        }
        // The instanceof test also rejects a null value stored under the key, so the cast below
        // cannot fail.
        if (!(rightBubbleMap.get("themeData" + conversationId) instanceof ClubThemeBean.RightBubbleBean)) {
            return;
        }
        ClubThemeBean.RightBubbleBean rightBubble = (ClubThemeBean.RightBubbleBean) rightBubbleMap.get("themeData" + conversationId);
        Bitmap bitmap = (Bitmap) rightBubbleMap.get("bitmap" + conversationId);
        Drawable drawable = getDrawable(bitmap, rightBubble.getEdge(), autoLinkTextView);
        // If the edge string cannot be used, the view keeps its current background and text color.
        if (drawable == null) {
            return;
        }
        String colorStr = rightBubble.getColor();
        // The background and text color are set only after a usable nine-patch exists, so a view
        // is never left half-themed.
        autoLinkTextView.setBackgroundDrawable(drawable);
        int color = ColorUtil.parseColor(colorStr);
        autoLinkTextView.setTextColor(color);
    }


    public void loadLeftBubble(Conversation.ConversationType conversationType, String conversationId,
                               final AutoLinkTextView autoLinkTextView) {
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || !ChatUtil.isClub(conversationId)) {
            return;
        }

        if (!leftBubbleMap.containsKey("themeData" + conversationId)
                || !leftBubbleMap.containsKey("bitmap" + conversationId)) {
            return;
        }
        if (!(leftBubbleMap.get("themeData" + conversationId) instanceof ClubThemeBean.LeftBubbleBean)) {
            return;
        }
        ClubThemeBean.LeftBubbleBean leftBubble = (ClubThemeBean.LeftBubbleBean) leftBubbleMap.get("themeData" + conversationId);
        Bitmap bitmap = (Bitmap) leftBubbleMap.get("bitmap" + conversationId);
        Drawable drawable = getDrawable(bitmap, leftBubble.getEdge(), autoLinkTextView);
        if (drawable == null) {
            return;
        }
        String colorStr = leftBubble.getColor();
        autoLinkTextView.setBackgroundDrawable(drawable);
        int color = ColorUtil.parseColor(colorStr);
        autoLinkTextView.setTextColor(color);
    }

    //背景设在容器上，文字颜色设在文本控件上
    public void loadRightBubble(Conversation.ConversationType conversationType, String conversationId,
                                final FrameLayout textView, TextView durationTextView) {
        // Same checks as the AutoLinkTextView overload, but the background and padding go on the
        // container while the text color goes on durationTextView.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || !ChatUtil.isClub(conversationId)) {
            return;
        }
        if (!rightBubbleMap.containsKey("themeData" + conversationId)
                || !rightBubbleMap.containsKey("bitmap" + conversationId)) {
            return;
        }
        if (!(rightBubbleMap.get("themeData" + conversationId) instanceof ClubThemeBean.RightBubbleBean)) {
            return;
        }
        ClubThemeBean.RightBubbleBean rightBubble = (ClubThemeBean.RightBubbleBean) rightBubbleMap.get("themeData" + conversationId);
        Bitmap bitmap = (Bitmap) rightBubbleMap.get("bitmap" + conversationId);
        Drawable drawable = getDrawable(bitmap, rightBubble.getEdge(), textView);
        if (drawable == null) {
            return;
        }
        String colorStr = rightBubble.getColor();
        textView.setBackgroundDrawable(drawable);
        int color = ColorUtil.parseColor(colorStr);
        durationTextView.setTextColor(color);
    }

    //背景设在容器上，文字颜色设在文本控件上
    public void loadLeftBubble(Conversation.ConversationType conversationType, String conversationId,
                               final FrameLayout textView, TextView durationTextView) {
        // Mirror of the right-bubble container overload, reading leftBubbleMap instead.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || !ChatUtil.isClub(conversationId)) {
            return;
        }

        if (!leftBubbleMap.containsKey("themeData" + conversationId)
                || !leftBubbleMap.containsKey("bitmap" + conversationId)) {
            return;
        }
        if (!(leftBubbleMap.get("themeData" + conversationId) instanceof ClubThemeBean.LeftBubbleBean)) {
            return;
        }
        ClubThemeBean.LeftBubbleBean leftBubble = (ClubThemeBean.LeftBubbleBean) leftBubbleMap.get("themeData" + conversationId);
        Bitmap bitmap = (Bitmap) leftBubbleMap.get("bitmap" + conversationId);
        Drawable drawable = getDrawable(bitmap, leftBubble.getEdge(), textView);
        if (drawable == null) {
            return;
        }
        String colorStr = leftBubble.getColor();
        textView.setBackgroundDrawable(drawable);
        int color = ColorUtil.parseColor(colorStr);
        durationTextView.setTextColor(color);
    }

    /**
     * Parses the comma-separated edge spec, builds a nine-patch from the bitmap, and applies
     * padding to the target view; returns null on any bad input so callers can back out.
     */
    private Drawable getDrawable(Bitmap bitmap, String edge, View autoLinkTextView) {
        Drawable drawable;
        try {
            String[] edges = edge.split(",");
            // Exactly six values are required: stretch top, stretch left, then padding top, left,
            // bottom, right.
            if (edges.length != 6) {
                return null;
            }

            // Values are in 3x pixels and are scaled to the 2x image with integer division; e.g.
            // "30,45,12,18,12,24" gives top 20, left 30, paddingTop 8, paddingLeft 12,
            // paddingBottom 8, paddingRight 16.
            int top = Integer.valueOf(edges[0]) * 2 / 3;
            int left = Integer.valueOf(edges[1]) * 2 / 3;
            int paddingTop = Integer.valueOf(edges[2]) * 2 / 3;
            int paddingLeft = Integer.valueOf(edges[3]) * 2 / 3;
            int paddingBottom = Integer.valueOf(edges[4]) * 2 / 3;
            int paddingRight = Integer.valueOf(edges[5]) * 2 / 3;

            // The stretchable region is the single pixel from (left, top) to (left+1, top+1).
            drawable = NinePatchBitmapFactory.createNinePathWithCapInsets(context.getResources(), bitmap,
                    left, top, left + 1, top + 1, "");
            // Padding is applied only after the nine-patch was created, so a failure leaves the
            // view's padding unchanged.
            autoLinkTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return drawable;
    }
}

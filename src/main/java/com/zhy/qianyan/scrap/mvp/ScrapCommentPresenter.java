/*
 * Loads and posts comments on one scrap sheet through ScrapRepository, using URLs built from the
 * book and sheet ids. A top-level comment may carry a photo, which is first uploaded via
 * UploadAttachmentManager. Only after that upload succeeds does the private sendComment post the
 * text with the remote image URL and the local file's width and height. On success the presenter
 * builds the new comment or reply locally from UserInfo instead of refetching, broadcasts over
 * RxBus with code 2006, and tells the view and ScrapModule. CommentResultManager then handles the
 * response, and also handles the error on failure.
 */
package com.zhy.qianyan.scrap.mvp;

import android.content.Context;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.CommentResponse;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.constant.UploadAttachmentCallBack;
import com.zhy.qianyan.manager.UploadAttachmentManager;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.RecommentBean;
import com.zhy.qianyan.scrap.mvp.contract.ScrapCommentContract;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.CommentResultManager;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import java.util.List;

public class ScrapCommentPresenter implements ScrapCommentContract.IPresenter {
    private ScrapCommentContract.IView iView;

    private Context mContext;

    public ScrapCommentPresenter(Context context, ScrapCommentContract.IView iView) {
        mContext = context;
        this.iView = iView;
    }

    /**
     * Builds /api/scrap/{bookId}/{sheetId}/comment (e.g. book 3, sheet 8 gives
     * /api/scrap/3/8/comment) and passes offset and limit through. The whole response goes to the
     * view unchanged.
     */
    @Override
    public void getCommentList(final int bookId, final int sheetId, final int offset, final int limit) {
        final String url = "/api/scrap/" + bookId + "/" + sheetId + "/comment";
        ScrapRepository.getInstance().getScrapBookComment(url, offset, limit, new OnRepositoryCallback<CommentBeans>() {
            @Override
            public void onSuccess(CommentBeans bean) {
                iView.getCommentSuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getCommentFail();
            }
        });
    }

    /**
     * An empty photo path skips the upload and posts at once with an empty image URL and a 0 by 0
     * size. Otherwise the post waits for the upload. An upload failure shows a toast and reports
     * commentFail without contacting the comment endpoint.
     */
    @Override
    public void sendComment(final int bookId, final int sheetId, final String content, final String photoPath) {
        final String url = "/api/scrap/" + bookId + "/" + sheetId + "/comment";
        if (!StringUtils.isEmpty(photoPath)) {
            UploadAttachmentManager.getInstance().uploadAttachment(photoPath, new UploadAttachmentCallBack() {
                @Override
                public void onSuccess(String imgUrl) {
                    // The size is read from the local file after the upload. The name returned by
                    // the upload is prefixed with URLConstant.ATTACHMENT_URL to form the URL sent
                    // with the comment.
                    int imgH = QYBitmapUtil.getImageH(photoPath);
                    int imgW = QYBitmapUtil.getImageW(photoPath);
                    sendComment(url, content, URLConstant.ATTACHMENT_URL + imgUrl, imgW, imgH, bookId);
                }

                @Override
                public void onFail() {
                    ToastUtil.showShort(mContext, R.string.uploadImgFail);
                    iView.commentFail();
                }
            });
        } else {
            sendComment(url, content, "", 0, 0, bookId);
        }
    }

    /**
     * Replies use a URL that adds replyToId after the sheet id, and they send pid as a separate
     * field. On success the reply is appended to commentBean's own recomments list and its count
     * goes up by one. The caller's bean is thus changed in place before it is handed back, with
     * position, to commentChildSuccess. Event 2006 here carries no payload.
     */
    @Override
    public void sendChildComment(final int bookId, final int sheetId, final String content, int pid, int replyToId, final int position, final CommentBean commentBean) {
        String url = "/api/scrap/" + bookId + "/" + sheetId + "/" + replyToId + "/comment";
        ScrapRepository.getInstance().scrapBookComment(url, content, pid, new OnRepositoryCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse bean) {
                List<RecommentBean> recomments = commentBean.getRecomments();
                RecommentBean recommentBean = new RecommentBean();
                recommentBean.setUser_id(UserInfo.getUserInfo().getUserId());
                recommentBean.setContent(content);
                recommentBean.setNickname(UserInfo.getUserInfo().getNickname());
                recommentBean.setRecv_name(commentBean.getNickname());

                UserBean userBean = new UserBean();
                userBean.setSex(UserInfo.getUserInfo().getSex());
                userBean.setLvl(UserInfo.getUserInfo().getLvl());
                userBean.setVip(UserInfo.getUserInfo().getVip());
                userBean.setSuffix_lvl(UserInfo.getUserInfo().getSuffixLvl());
                recommentBean.setUser(userBean);

                recomments.add(recommentBean);
                commentBean.setRecomments(recomments);
                commentBean.setCount(commentBean.getCount() + 1);

                RxBus.getDefault().post(new RxBusEvent(2006));
                iView.commentChildSuccess(position, commentBean);
                ScrapModule.scrapCommentSuccess(bookId);

                CommentResultManager.INSTANCE.disposeCommentReward(mContext, bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.commentChildFail();
                CommentResultManager.INSTANCE.disposeCommentError(mContext, e);
            }
        });
    }


    /**
     * Shared second step of the public sendComment. imgUrl is passed twice to the repository and
     * is also stored as the local comment's image.
     */
    private void sendComment(String url, final String content, final String imgUrl, int imgW, int imgH, final int bookId) {
        ScrapRepository.getInstance().scrapBookComment(url, content, imgUrl, imgUrl, imgW, imgH, bookId, new OnRepositoryCallback<CommentResponse>() {


            @Override
            public void onSuccess(CommentResponse bean) {

                // The new comment is assembled locally: the comment id comes from the response,
                // the author fields from UserInfo, and the creation time from the device clock.
                // This bean is the payload of event 2006.
                CommentBean commentBean = new CommentBean();
                commentBean.setAvtar(UserInfo.getUserInfo().getAvatar());
                commentBean.setUser_id(UserInfo.getUserInfo().getUserId());
                commentBean.setContent(content);
                commentBean.setSimg(imgUrl);
                commentBean.setComment_id(bean.getComment_id());
                commentBean.setCreate_time(CalendarUtil.INSTANCE.getNowDateTime());
                commentBean.setNickname(UserInfo.getUserInfo().getNickname());
                UserBean userBean = new UserBean();
                userBean.setSex(UserInfo.getUserInfo().getSex());
                userBean.setLvl(UserInfo.getUserInfo().getLvl());
                userBean.setVip(UserInfo.getUserInfo().getVip());
                userBean.setSuffix_lvl(UserInfo.getUserInfo().getSuffixLvl());
                commentBean.setUser(userBean);


                RxBus.getDefault().post(new RxBusEvent(2006, commentBean));
                iView.commentSuccess();
                ScrapModule.scrapCommentSuccess(bookId);
                CommentResultManager.INSTANCE.disposeCommentReward(mContext, bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.commentFail();
                CommentResultManager.INSTANCE.disposeCommentError(mContext, e);
            }
        });
    }
}

/*
 * Backs the scrap sheet detail screen. It fetches the book detail, the first sheets of a book, a
 * short preview of comments and a shared scrap list. It also toggles favorites on a sheet or a
 * book and deletes a sheet after confirmation. Each operation is one asynchronous ScrapRepository
 * call whose callback reports to the view, and the favorite requests also toast the result. The
 * presenter keeps no per-request state and never changes the favorite flag on the beans it is
 * given.
 */
package com.zhy.qianyan.scrap.mvp;

import android.content.Context;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.DeleteScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookDetail;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.scrap.mvp.contract.ScrapDetailContract;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.ProgressLoading;

public class ScrapDetailPresenter implements ScrapDetailContract.IPresenter {

    private Context mContext;
    private ScrapDetailContract.IView iView;
    private UserInfo userInfo;


    public ScrapDetailPresenter(Context context, ScrapDetailContract.IView iView, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.mContext = context;
        this.iView = iView;
    }

    /**
     * Requests only a preview (offset 0, limit 5) on the same comment URL format the comment
     * screen uses.
     */
    @Override
    public void getCommentList(final int bookId, final int sheetId) {
        //scrap/:bookid/:sheetid/comment
        String url = "/api/scrap/" + bookId + "/" + sheetId + "/comment";
        ScrapRepository.getInstance().getScrapBookComment(url, 0, 5, new OnRepositoryCallback<CommentBeans>() {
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
     * The detail bean is passed to the view as received; a failure reaches the view without any
     * error detail.
     */
    @Override
    public void getBookDetail(int bookId) {
        ScrapRepository.getInstance().getScrapBookDetail(bookId, new OnRepositoryCallback<ScrapBookDetail>() {
            @Override
            public void onSuccess(ScrapBookDetail bean) {
                iView.getBookDetailSuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getBookDetailFail();
            }
        });
    }

    /**
     * Always asks for offset 0 and limit 20 with the book id, so only the first page is requested
     * and this presenter offers no load-more path for it.
     */
    @Override
    public void getScrapList(int bookId) {
        ScrapRepository.getInstance().getScrapList(0, 20, bookId, 0, new OnRepositoryCallback<ScrapResponseBeans>() {
            @Override
            public void onSuccess(ScrapResponseBeans bean) {
                iView.getScrapListSuccess(bean.getScrap_sheets());
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getScrapListFail();
            }
        });
    }

    /**
     * The current my_favorite value picks the request: 0 adds the favorite, and any other value,
     * e.g. 1, cancels it. Both requests send the sheet id with the sheet owner's user id read from
     * the bean. The same bean object goes back to the matching view callback with its flag
     * unchanged.
     */
    @Override
    public void scrapFavorite(final ScrapResponseBean scrapResponseBean) {
        int userId = scrapResponseBean.getUser_id();
        int isFavorite = scrapResponseBean.getMy_favorite();
        int sheetId = scrapResponseBean.getSheet_id();
        if (isFavorite == 0) {
            //收藏
            ScrapRepository.getInstance().scrapFavorite(sheetId, userId, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean bean) {
                    iView.favoriteScrapSuccess(scrapResponseBean);
                    ToastUtil.showShort(mContext, R.string.collection_success);
                }

                // A failed request calls nothing on the view; it only shows a toast.
                @Override
                public void onFailure(Throwable e) {
                    ToastUtil.showShort(mContext, R.string.network_fail);
                }
            });

        } else {
            ScrapRepository.getInstance().scrapCancelFavorite(sheetId, userId, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean bean) {
                    iView.cancelFavoriteScrapSuccess(scrapResponseBean);
                    ToastUtil.showShort(mContext, R.string.cancel_collection_success);
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtil.showShort(mContext, R.string.network_fail);
                }
            });

        }

    }

    /**
     * Same toggle rule as scrapFavorite, keyed on the book id. The book success callbacks take no
     * arguments, and the inner onSuccess parameter named bean shadows the ScrapBookBean argument.
     */
    @Override
    public void scrapBookFavorite(final ScrapBookBean bean) {
        int userId = bean.getUser_id();
        int isFavorite = bean.getMy_favorite();
        int bookId = bean.getBook_id();
        if (isFavorite == 0) {
            //收藏
            ScrapRepository.getInstance().scrapBookFavorite(bookId, userId, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean bean) {
                    iView.favoriteBookSuccess();
                    ToastUtil.showShort(mContext, R.string.collection_success);
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtil.showShort(mContext, R.string.network_fail);
                }
            });

        } else {
            ScrapRepository.getInstance().scrapBookCancelFavorite(bookId, userId, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean bean) {
                    iView.cancelFavoriteBookSuccess();
                    ToastUtil.showShort(mContext, R.string.cancel_collection_success);
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtil.showShort(mContext, R.string.network_fail);
                }
            });

        }

    }

    /**
     * Checks connectivity before anything else: when offline it toasts and returns without showing
     * the confirmation dialog. The delete request starts only from the dialog's positive button.
     * The negative button does nothing, so no view callback fires when the user backs out.
     */
    @Override
    public void deleteScrap(final int sheetId, final ProgressLoading loadingDialog) {

        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showShort(mContext, R.string.network_fail);
            return;
        }
        CustomDialog.showDialog(mContext, StringUtils.getDialogSpannable("30天内可去回收站恢复~", 6, 9), new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                // The loading indicator is shown before the request and hidden first in both
                // outcomes, before the view is told.
                loadingDialog.showLoading();
                ScrapRepository.getInstance().deleteScrap(sheetId,0, new OnRepositoryCallback<DeleteScrapResponseBean>() {
                    @Override
                    public void onSuccess(DeleteScrapResponseBean bean) {
                        loadingDialog.hideLoading();
                        // After a sheet deletion only the status is flagged through ScrapModule;
                        // no list refresh or RxBus event is sent here.
                        ScrapModule.scrapUpdateStatus();

                        iView.deleteScrapSuccess();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingDialog.hideLoading();
                        iView.deleteScrapFail();
                    }
                });
            }

            @Override
            public void onNegativeListener() {

            }
        });
    }

    /**
     * Reads the shared scrap list with a fixed 0 third argument and forwards the whole response
     * bean, leaving paging state to the caller.
     */
    @Override
    public void getScrapBookList(int offset, int limit) {
        ScrapRepository.getInstance().getShareScrapList(offset, limit,0, new OnRepositoryCallback<ScrapResponseBeans>() {
            @Override
            public void onSuccess(ScrapResponseBeans bean) {
                iView.getScrapBookListSuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getScrapBookListFail();
            }
        });
    }
}

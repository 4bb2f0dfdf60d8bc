/*
 * Presenter behind the scrapbook edit screen. It loads the tag and cover choices, then creates,
 * edits or deletes a scrapbook through the ScrapRepository singleton. Each outcome goes to the
 * view through a matching success or failure callback. Every request is asynchronous, and the
 * presenter keeps no state beyond the view and context given at construction. On a successful
 * write it notifies the rest of the app before the view, through ScrapModule status and
 * list-refresh calls and an RxBus event whose code differs for create, edit and delete (2001,
 * 2002, 2003).
 */
package com.zhy.qianyan.scrap.mvp;

import android.content.Context;

import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.DeleteScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;
import com.zhy.qianyan.scrap.mvp.contract.EditScrapBookContract;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

public class EditScrapBookPresenter implements EditScrapBookContract.IPresenter {

    private EditScrapBookContract.IView iView;
    private Context mContext;

    public EditScrapBookPresenter(Context context, EditScrapBookContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
    }


    @Override
    public void getScrapBookTag() {
        ScrapRepository.getInstance().getScrapBookTags(new OnRepositoryCallback<ScrapBookTagBeans>() {
            @Override
            public void onSuccess(ScrapBookTagBeans bean) {
                iView.getScrapBookTagSuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getScrapBookTagFail();
            }
        });
    }

    @Override
    public void getScrapBookCover() {
        ScrapRepository.getInstance().getScrapBookCovers(new OnRepositoryCallback<ScrapBookCoverBeans>() {
            @Override
            public void onSuccess(ScrapBookCoverBeans bean) {
                iView.getScrapBookCoverSuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getScrapBookCoverFail();
            }
        });
    }


    /**
     * After the server accepts the new book, the success path runs in a fixed order: mark scrap
     * status updated, post event 2001 with no payload, refresh the book list, then tell the view.
     * A failure only reaches the view, and nothing else is refreshed.
     */
    @Override
    public void createScrapBook(String name, int cover_id, int tag_id, int permission) {
        ScrapRepository.getInstance().createScrapBook(name, cover_id, tag_id, permission, new OnRepositoryCallback<ScrapBookResponseBean>() {
            @Override
            public void onSuccess(ScrapBookResponseBean bean) {
                ScrapModule.scrapUpdateStatus();
                RxBus.getDefault().post(new RxBusEvent(2001));
                ScrapModule.refreshScrapBookList();
                iView.createScrapBookSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                iView.createScrapBookFail();
            }
        });
    }

    /**
     * name, cover_id and tag_id are final because the success callback reads them. Event 2002
     * carries those values plus permission, so subscribers receive what was sent, not anything
     * from the response bean. The repository takes book_id last, after the edited fields.
     */
    @Override
    public void editScrapBook(final int book_id, final String name, final int cover_id, final int tag_id, int permission) {
        ScrapRepository.getInstance().editScrapBook(name, cover_id, tag_id, permission, book_id, new OnRepositoryCallback<ScrapBookResponseBean>() {
            @Override
            public void onSuccess(ScrapBookResponseBean bean) {
                ScrapModule.scrapUpdateStatus();
                RxBus.getDefault().post(new RxBusEvent(2002, name, cover_id, tag_id, permission));
                ScrapModule.refreshScrapBookList();
                iView.editScrapBookSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                iView.editScrapBookFail();
            }
        });
    }

    /**
     * Deletion passes 0 as the second repository argument. Unlike create and edit, success skips
     * ScrapModule.scrapUpdateStatus; it only posts event 2003, refreshes the list and notifies the
     * view. Failure also records an analytics event with id "135" and a fixed label through
     * MobClickAgentUtil.
     */
    @Override
    public void deleteScrapBook(int bookId) {
        ScrapRepository.getInstance().deleteScrapBook(bookId,0, new OnRepositoryCallback<DeleteScrapBookResponseBean>() {
            @Override
            public void onSuccess(DeleteScrapBookResponseBean bean) {
                RxBus.getDefault().post(new RxBusEvent(2003));
                ScrapModule.refreshScrapBookList();
                iView.deleteScrapBookSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                iView.deleteScrapBookFail();
                MobClickAgentUtil.onEvent(mContext, "135", "编辑手帐本-删除-删除失败");
            }
        });
    }

}

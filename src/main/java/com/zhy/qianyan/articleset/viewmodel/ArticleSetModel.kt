/*
 * Backs the article-collection screens: creating and editing a collection, loading templates,
 * details, drafts and the user's own collections, publishing, adding and deleting pages, and
 * favoriting. Each public method calls the ArticleRepository singleton with a callback that posts
 * the result into a matching LiveData field. Most request failures go to the inherited mException,
 * while publishing and page deletion have their own failure fields. Methods given a LocalMedia or
 * a View first upload files through UploadAttachmentManager, build a URL as
 * URLConstant.ATTACHMENT_URL plus the returned key, then call a same-named overload that sends the
 * request.
 */
package com.zhy.qianyan.articleset.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.entity.LocalMedia
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.ArticleDetailData
import com.zhy.qianyan.articleset.data.ArticleDraft
import com.zhy.qianyan.articleset.data.ArticleDraftData
import com.zhy.qianyan.articleset.data.ArticleModelData
import com.zhy.qianyan.articleset.data.CreateArticlePageResponse
import com.zhy.qianyan.articleset.data.CreateArticleResponse
import com.zhy.qianyan.articleset.data.CreateConfigData
import com.zhy.qianyan.articleset.data.MineArticle
import com.zhy.qianyan.articleset.data.Templates
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.utils.BitmapUtils
import com.zhy.qianyan.utils.FileUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYBitmapUtil

import org.jetbrains.anko.doAsync

class ArticleSetModel : BaseViewModel() {

    val mCreateConfigData = MutableLiveData<CreateConfigData>()
    val modelListLiveData = MutableLiveData<List<ArticleModelData>>()
    val mCreateArticleResponse = MutableLiveData<CreateArticleResponse>()
    /**
     * Only ever posted false, whether an upload fails or a page snapshot cannot be written, so
     * observers should treat any emission as a failure rather than read its value.
     */
    val uploadFailLiveData = MutableLiveData<Boolean>()
    /**
     * Receives the same ArticleData object that was passed to editArticleSet, updated in place,
     * not a copy built from the server response.
     */
    val mEditArticleResponse = MutableLiveData<ArticleData>()
    val articleDetailLiveData = MutableLiveData<ArticleDetailData>()
    val publishArticleLiveData = MutableLiveData<BaseApiBean>()
    /**
     * Publish failures come here instead of mException, so a screen can handle them apart from
     * general errors.
     */
    val publishArticleFailLiveData = MutableLiveData<Throwable>()
    val createArticlePageLiveData = MutableLiveData<Boolean>()
    val deletePageSuccessLiveData = MutableLiveData<BaseApiBean>()
    /**
     * Like publishArticleFailLiveData, gives page deletion its own failure channel separate from
     * mException.
     */
    val deletePageFailLiveData = MutableLiveData<Throwable>()
    val mArticleDraftLiveData = MutableLiveData<List<ArticleDraft>>()
    val deleteArticleLiveData = MutableLiveData<BaseApiBean>()
    val mArticleListLiveData = MutableLiveData<List<ArticleData>>()
    /**
     * Posted together with mArticleListLiveData from one getMineArticleList response, but as a
     * separate emission, so observers of one are not guaranteed to have seen the other.
     */
    val mArticleCountLiveData = MutableLiveData<Int>()
    val addCollFavoriteLiveData = MutableLiveData<BaseApiBean>()
    val cancelCollFavoriteLiveData = MutableLiveData<BaseApiBean>()

    fun createConfig() {
        ArticleRepository.getInstance().createConfig(object : OnRepositoryCallback<CreateConfigData> {
            override fun onSuccess(response: CreateConfigData) {
                mCreateConfigData.postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }


    /**
     * Always asks for page 0 with a size of 10. A null or empty template list is reported through
     * mException as a bare Throwable with no message, so observers cannot tell it apart from other
     * failures by its text.
     */
    fun getTemplateList() {
        ArticleRepository.getInstance().getTemplateList(0, 10, object : OnRepositoryCallback<Templates> {
            override fun onSuccess(response: Templates) {
                if (response.templates.isNullOrEmpty()) {
                    mException.postValue(Throwable())
                } else {
                    modelListLiveData.postValue(response.templates)
                }
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

    /**
     * Chooses the cover source. With no media, the given coverUrl is sent as both icon and cover.
     * With media, the coverUrl argument is ignored: the file is uploaded and, for a returned key
     * "abc", ATTACHMENT_URL + "abc" is sent as both icon and cover.
     */
    fun createArticleSet(
        context: Context,
        name: String,
        desc: String,
        coverUrl: String,
        tagId: Int,
        isAdvert: Int,
        payType: Int,
        payNum: Int,
        mMedia: LocalMedia?
    ) {
        if (mMedia == null) {
            createArticleSet(name, desc, coverUrl, coverUrl, tagId, isAdvert, payType, payNum)
        } else {
            val path = mMedia.path
            MobClickAgentUtil.onEvent(context, "658", "上传文集列表封面")
            UploadAttachmentManager.getInstance().uploadAttachment(path, object : UploadAttachmentCallBack {
                // Runs only after the upload finishes, so the create request never goes out with a
                // local path.
                override fun onSuccess(key: String) {
                    QYBitmapUtil.getImageH(path)
                    QYBitmapUtil.getImageW(path)
                    val url = URLConstant.ATTACHMENT_URL + key
                    createArticleSet(name, desc, url, url, tagId, isAdvert, payType, payNum)
                }

                override fun onFail() {
                    // A failed upload ends the flow here; no create request is sent and mException
                    // is not touched.
                    uploadFailLiveData.postValue(false)
                }

            })
        }

    }


    /**
     * Sends the fields unchanged; the public overload above ends here on both of its paths.
     */
    fun createArticleSet(
        name: String,
        desc: String,
        iconUrl: String,
        coverUrl: String,
        tagId: Int,
        isAdvert: Int,
        payType: Int,
        payNum: Int
    ) {
        ArticleRepository.getInstance().createArticle(
            name,
            desc,
            iconUrl,
            coverUrl,
            tagId,
            isAdvert,
            payType,
            payNum,
            object : OnRepositoryCallback<CreateArticleResponse> {
                override fun onSuccess(response: CreateArticleResponse) {
                    mCreateArticleResponse.postValue(response)
                }

                override fun onFailure(throwable: Throwable) {
                    mException.postValue(throwable)
                }
            })
    }

    /**
     * Unlike creation, there is no cover URL parameter: icon and cover are read from mArticleData,
     * so a new image must be written into it before the request. Those two fields are changed as
     * soon as the upload succeeds, even if the edit request later fails.
     */
    fun editArticleSet(
        context: Context,
        mArticleData: ArticleData,
        name: String,
        desc: String,
        tagId: Int,
        isAdvert: Int,
        payNum: Int,
        mMedia: LocalMedia?
    ) {
        if (mMedia == null) {
            editArticleSet(mArticleData, name, desc, tagId, isAdvert, payNum)
        } else {
            val path = mMedia.path
            MobClickAgentUtil.onEvent(context, "655", "上传文集列表封面")
            UploadAttachmentManager.getInstance().uploadAttachment(path, object : UploadAttachmentCallBack {
                override fun onSuccess(key: String) {
                    QYBitmapUtil.getImageH(path)
                    QYBitmapUtil.getImageW(path)
                    val url = URLConstant.ATTACHMENT_URL + key
                    mArticleData.cover_url = url
                    mArticleData.icon_url = url
                    editArticleSet(mArticleData, name, desc, tagId, isAdvert, payNum)
                }

                override fun onFail() {
                    uploadFailLiveData.postValue(false)
                }

            })
        }
    }

    /**
     * pay_type is always taken from mArticleData, so this method cannot change it. The other
     * edited fields are copied into mArticleData only on success, so observers of
     * mEditArticleResponse see the object with the values just saved.
     */
    fun editArticleSet(
        mArticleData: ArticleData,
        name: String,
        desc: String,
        tagId: Int,
        isAdvert: Int,
        payNum: Int
    ) {
        ArticleRepository.getInstance().editArticle(
            mArticleData.coll_id, name, desc, mArticleData.icon_url, mArticleData.cover_url,
            tagId, isAdvert, mArticleData.pay_type, payNum, object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    mArticleData.name = name
                    mArticleData.descn = desc
                    mArticleData.pay_num = payNum
                    mArticleData.tag_id = tagId
                    mArticleData.is_advert = isAdvert
                    mEditArticleResponse.postValue(mArticleData)
                }

                override fun onFailure(throwable: Throwable) {
                    mException.postValue(throwable)
                }
            })
    }

    /**
     * Pages use a fixed size of 10 with p as the page number. A response without a collection is
     * treated as an error.
     */
    fun getArticleDetail(articleId: Int, type: Int, p: Int) {
        ArticleRepository.getInstance().getArticleDetail(articleId, type, p,
            10, object : OnRepositoryCallback<ArticleDetailData> {
                override fun onSuccess(response: ArticleDetailData) {
                    if (response.collection == null) {
                        mException.postValue(Throwable())
                    } else {
                        articleDetailLiveData.postValue(response)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    mException.postValue(throwable)
                }
            })
    }

    /**
     * isEnd is passed through unchanged; success and failure each have their own LiveData.
     */
    fun publishArticle(articleId: Int, isEnd: Int) {
        ArticleRepository.getInstance().publishArticle(articleId, isEnd, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                publishArticleLiveData.postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                publishArticleFailLiveData.postValue(throwable)
            }
        })
    }

    /**
     * Renders the view to a file on an Anko background thread, then uploads it as the page
     * preview. If imgUrl names a file that FileUtil.doesExisted reports, that image is uploaded
     * first; otherwise imgUrl is sent as given. Example: image key "m1" and snapshot key "p1" give
     * imgUrl = ATTACHMENT_URL + "m1" and imgPreview = ATTACHMENT_URL + "p1".
     */
    fun createPage(
        pageId: String,
        view: View,
        articleId: Int,
        template: Int,
        content: String,
        imgUrl: String
    ) {
        doAsync {
            val path = BitmapUtils.viewToPath(view)
            // A null or empty path means no snapshot file was written, so the flow stops before
            // any upload and reports the failure.
            if (path.isNullOrEmpty()) {
                uploadFailLiveData.postValue(false)
                return@doAsync
            }
            if (FileUtil.doesExisted(imgUrl)) {
                UploadAttachmentManager.getInstance().uploadAttachment(imgUrl, object : UploadAttachmentCallBack {
                    override fun onSuccess(key_m: String) {
                        // Nested so the snapshot upload starts only after the image upload
                        // succeeds. A failure in either step posts false and no page is created.
                        UploadAttachmentManager.getInstance().uploadAttachment(path, object : UploadAttachmentCallBack {
                            override fun onSuccess(key: String) {
                                createPage(
                                    pageId, articleId, template, content,
                                    URLConstant.ATTACHMENT_URL + key_m,
                                    URLConstant.ATTACHMENT_URL + key
                                )
                            }

                            override fun onFail() {
                                uploadFailLiveData.postValue(false)
                            }
                        })
                    }

                    override fun onFail() {
                        uploadFailLiveData.postValue(false)
                    }
                })
            } else {
                // Here imgUrl goes to the server unchanged; only the snapshot is uploaded.
                UploadAttachmentManager.getInstance().uploadAttachment(path, object : UploadAttachmentCallBack {
                    override fun onSuccess(key: String) {
                        createPage(pageId, articleId, template, content, imgUrl, URLConstant.ATTACHMENT_URL + key)
                    }

                    override fun onFail() {
                        uploadFailLiveData.postValue(false)
                    }
                })
            }

        }

    }

    /**
     * Takes final remote URLs from the public createPage. On success only true is posted; the
     * CreateArticlePageResponse body is not passed on.
     */
    private fun createPage(
        pageId: String,
        articleId: Int,
        template: Int,
        content: String,
        imgUrl: String,
        imgPreview: String
    ) {
        ArticleRepository.getInstance()
            .createPage(
                pageId, articleId, template, content, imgUrl,
                imgPreview, object : OnRepositoryCallback<CreateArticlePageResponse> {
                    override fun onSuccess(response: CreateArticlePageResponse) {
                        createArticlePageLiveData.postValue(true)
                    }

                    override fun onFailure(throwable: Throwable) {
                        mException.postValue(throwable)
                    }
                })
    }

    /**
     * Reports through its own success and failure fields, not mException.
     */
    fun deletePage(pageId: String, articleId: Int) {
        ArticleRepository.getInstance()
            .deletePage(pageId, articleId, object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    deletePageSuccessLiveData.postValue(response)
                }

                override fun onFailure(throwable: Throwable) {
                    deletePageFailLiveData.postValue(throwable)
                }
            })
    }

    /**
     * Only the collDrafts list is posted; any other field of ArticleDraftData is dropped.
     */
    fun getDraftList() {
        ArticleRepository.getInstance().getDraftList(object : OnRepositoryCallback<ArticleDraftData> {
            override fun onSuccess(response: ArticleDraftData) {
                mArticleDraftLiveData.postValue(response.collDrafts)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

    /**
     * The response is posted as is; nothing in this class removes the collection from
     * mArticleListLiveData.
     */
    fun deleteArticle(articleId: Int) {
        ArticleRepository.getInstance().deleteArticle(articleId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                deleteArticleLiveData.postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

    /**
     * p is passed to the repository unchanged as the page to load.
     */
    fun getMineArticleList(p: Int) {
        ArticleRepository.getInstance().getMineArticleList(p, object : OnRepositoryCallback<MineArticle> {
            override fun onSuccess(response: MineArticle) {
                mArticleListLiveData.postValue(response.collections)
                mArticleCountLiveData.postValue(response.count)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }

        })
    }

    /**
     * Favoriting and unfavoriting post to separate LiveData fields, so one screen can observe both
     * without telling them apart by payload.
     */
    fun addCollFavorite(articleId: Int) {
        ArticleRepository.getInstance().addCollFavorite(articleId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                addCollFavoriteLiveData.postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

    /**
     * Failures share mException with most other requests in this class.
     */
    fun cancelCollFavorite(articleId: Int) {
        ArticleRepository.getInstance().cancelCollFavorite(articleId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                cancelCollFavoriteLiveData.postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

}

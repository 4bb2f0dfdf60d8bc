/*
 * Pairs a presenter that fetches resource sets, applies an animation to a material and saves,
 * builds, keeps or drafts a scrap's page fragments with a view that hears back about resource
 * loading and failed saves.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import androidx.fragment.app.Fragment;

import com.zhy.qianyan.scrap.bean.AnimBean;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.view.anim.ScrapAnimView;

import java.util.ArrayList;

public interface AddScrapContract {
    /**
     * The view has only three callbacks: resource set success, resource set failure, and a failed
     * save, so no success callback exists for saving, drafting or model building.
     */
    interface IView {
        void getResourceSetSuccess(ResourceSetBean data);
        void getResourceSetFail();
        void saveScarpFail();
    }

    interface IPresenter {
        void getResourceSet(int type);
        void setAnim(ScrapMaterialDataBean data, ScrapAnimView animView);
        void saveScrap(String initName, ArrayList<Fragment> fragments, AnimBean animData, int scrapBookId, int homeonymId, ScrapResponseBean originalData);
        void buildModel(String path, ArrayList<Fragment> fragments, AnimBean animData);
        void realTimeKeep(ArrayList<Fragment> fragments, String initName, ScrapBookBean bookData, ScrapResponseBean originalData);
        void saveToDraft(ArrayList<Fragment> fragments, String initName, ScrapBookBean bookData, ScrapResponseBean originalData);
        void isChangeScrap();
    }
}

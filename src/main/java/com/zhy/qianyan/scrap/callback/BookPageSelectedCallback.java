/*
 * Reports which book page became current, with its index and response data.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapResponseBean;

public interface BookPageSelectedCallback {

     /**
      * 书页切换监听
      * @param index
      * @param responseBean
      */
      void onPageSelected(int index, ScrapResponseBean responseBean);
}

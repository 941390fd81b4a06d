/*
 * Callbacks for GoodsAddPresenter: one for failure text, and one each for a loaded goods record, a
 * save message and an image upload result.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import com.pelsaren.qchsqs.bean.GoodsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface GoodsAddView extends BaseView {
    void showError(String error);

    void showGoods(GoodsBean goodsBean);

    void showSuccess(String info);

    void showUploadResult(UploadImgBean uploadImgBean);
}

package com.pelsaren.qchsqs.ui.mine.cate_manage;

import com.pelsaren.qchsqs.bean.GoodsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface GoodsAddView extends BaseView {
    void showError(String str);

    void showGoods(GoodsBean goodsBean);

    void showSuccess(String str);

    void showUploadResult(UploadImgBean uploadImgBean);
}

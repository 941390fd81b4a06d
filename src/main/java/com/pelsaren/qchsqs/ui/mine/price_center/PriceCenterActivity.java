/*
 * Shows a price screen: header texts, a category list and the goods of the chosen category.
 * initData builds both adapters over empty lists and asks PriceCenterPresenter for the data, which
 * comes back through showData or showError. showData selects the first category and points the
 * goods adapter at that category's goods_list. Tapping a category moves the single is_choose flag
 * to it and swaps in its goods.
 */
package com.pelsaren.qchsqs.ui.mine.price_center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.PriceCenterBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterActivity extends BaseActivity<PriceCenterPresenter> implements PriceCenterView {


    @BindView(R.id.back_view)
    LinearLayout backView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.tips_txt)
    TextView tipsTxt;
    @BindView(R.id.title_txt1)
    TextView titleTxt1;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.cates_rv)
    RecyclerView catesRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.good_datas_view)
    LinearLayout goodDatasView;

    private GoodsAdapter goodsAdapter;
    private CateAdapter cateAdapter;

    /**
     * Holds the category list shown in catesRv; showData replaces it with the server's list, and
     * the is_choose flags on its items drive the highlight.
     */
    private List<PriceCenterBean.cateBean> cateList;
    /**
     * Always points at the goods_list of the selected category once data has loaded, not a copy of
     * it.
     */
    private List<CatesGoodsBean> goodsList;
    /**
     * Id of the highlighted category, set in both showData and onCateClick.
     */
    private String selectedCateId = "";

    @Override
    public PriceCenterPresenter createPresenter() {
        return new PriceCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("价格中心");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        presenter.loadPriceCenter();

        cateList = new ArrayList<>();
        goodsList = new ArrayList<>();

        // Both adapters start over the empty lists created just above and receive real data only
        // through setNewInstance.
        goodsAdapter = new GoodsAdapter(R.layout.item_price_centen_goods, goodsList);
        // Clicks on the content_view child of a goods row are routed to onGoodsClick.
        goodsAdapter.addChildClickViewIds(new int[]{R.id.content_view});
        goodsRv.setLayoutManager(new LinearLayoutManager(activity));
        goodsRv.setAdapter(goodsAdapter);
        // Shown while the goods list has no items, including before the first response arrives.
        goodsAdapter.setEmptyView(R.layout.no_datas_view);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            onGoodsClick(adapter, view, position);
        });

        cateAdapter = new CateAdapter(R.layout.item_cates_list, cateList);
        catesRv.setLayoutManager(new LinearLayoutManager(activity));
        catesRv.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onCateClick(adapter, view, position);
        });
    }

    private static void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Clears every flag before setting one, so exactly one category is highlighted; e.g. tapping
     * position 2 of 3 leaves only index 2 flagged.
     */
    private void onCateClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < cateList.size(); i++)
            cateList.get(i).is_choose = false;

        cateList.get(position).is_choose = true;
        selectedCateId = cateList.get(position).category_id;
        // The same list is passed back, and notifyDataSetChanged rebinds every row so the old
        // highlight is repainted as unselected.
        cateAdapter.setNewInstance(cateList);
        cateAdapter.notifyDataSetChanged();

        // The goods adapter now shows the tapped category's own goods_list, so a category with no
        // goods shows the empty view.
        goodsList = cateList.get(position).goods_list;
        goodsAdapter.setNewInstance(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showData(PriceCenterBean data) {
        // The three header texts are set before the category check, so they update even when no
        // categories come back.
        tipsTxt.setText(data.tips);
        titleTxt1.setText(data.title);
        contentTxt.setText(data.content);
        // When StringUtils.isEmpty reports the category list as empty, the method returns and both
        // lists keep what they showed before.
        if (StringUtils.isEmpty(data.cate_list))
            return;

        // The first category is selected by default: with three categories, index 0 gets is_choose
        // and its goods fill the goods list.
        if (data.cate_list.size() > 0) {
            cateList = data.cate_list;
            cateList.get(0).is_choose = true;
            selectedCateId = cateList.get(0).category_id;
            cateAdapter.setNewInstance(cateList);
            cateAdapter.notifyDataSetChanged();

            goodsList = cateList.get(0).goods_list;
            goodsAdapter.setNewInstance(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one goods row: name, a price text and a thumbnail.
     */
    public class GoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId, @Nullable List<CatesGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            helper.setText(R.id.name_txt, item.name);
            // Joins price and unit with a slash; a price of 2.5 and unit kg reads "2.5/kg".
            helper.setText(R.id.price_txt, item.price + "/" + item.unit);
            Glide.with(activity).load(item.thumb).into((ImageView) helper.getView(R.id.goods_img));

        }
    }

    /**
     * Binds one category row and colours it by is_choose.
     */
    public class CateAdapter extends BaseQuickAdapter<PriceCenterBean.cateBean, BaseViewHolder> {

        public CateAdapter(int layoutResId, @Nullable List<PriceCenterBean.cateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceCenterBean.cateBean item) {
            helper.setText(R.id.txt_view, item.name);

            // Both branches set both colours, so a recycled row never keeps the highlight of the
            // row it showed before.
            if (item.is_choose) {
                helper.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(activity, R.color.bg_color));
                helper.setTextColor(R.id.txt_view, ContextCompat.getColor(activity, R.color.btn_start_color));
            } else {
                helper.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(activity, R.color.white));
                helper.setTextColor(R.id.txt_view, ContextCompat.getColor(activity, R.color.text_black));
            }

        }
    }
}

/*
 * Shows two lists: categories, and the goods of the selected category, plus a button that opens
 * AddGoodsActivity. Each resume asks CateListPresenter for data using selectedCateId. The reply
 * comes back through showCateList, which fills the category list only on the first reply that has
 * categories, and replaces the goods list on every reply. Tapping a category moves the chosen
 * flag, stores that category's id and requests again. selectedCateId is the state shared by
 * clicks, resumes and replies.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CateBean;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.CatesListBean;
import com.cyrorel.exclusive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CateManageActivity extends BaseActivity<CateListPresenter> implements CateListView {
    @BindView(R.id.add_goods_btn)
    SuperTextView addGoodsBtn;
    private CateAdapter cateAdapter;
    /**
     * Starts as an empty list, then is swapped for the server's list object on the first reply
     * that has categories, so the adapter has to be handed the new list.
     */
    private List<CateBean> cateList;
    @BindView(R.id.cates_recyclerView)
    RecyclerView catesRecyclerView;
    @BindView(R.id.good_datas_view)
    LinearLayout goodDatasView;
    private GoodsAdapter goodsAdapter;
    private List<CatesGoodsBean> goodsList;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Starts empty, so the first request carries an empty id. It then holds the first category's
     * id or the tapped one, and each later resume reuses it to reload the same category.
     */
    private String selectedCateId = "";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    RelativeLayout topView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cates_setting;
    }

    @Override
    protected void initView(Bundle bundle) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public CateListPresenter createPresenter() {
        return new CateListPresenter();
    }

    @Override
    protected void initData() {
        // Both lists begin empty so the adapters can be built before any data arrives.
        // showCateList relies on cateList having size 0 to recognise the first load.
        this.cateList = new ArrayList();
        this.goodsList = new ArrayList();
        this.goodsAdapter = new GoodsAdapter(R.layout.item_goods_manage_list, this.goodsList);
        // Registering content_view as a child click id is what makes the child click listener
        // below fire for that view.
        this.goodsAdapter.addChildClickViewIds(R.id.content_view);
        this.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.goodsRecyclerView.setAdapter(this.goodsAdapter);
        this.goodsAdapter.setEmptyView(R.layout.no_datas_view);
        this.goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        this.cateAdapter = new CateAdapter(R.layout.item_cates_list, this.cateList);
        this.catesRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.catesRecyclerView.setAdapter(this.cateAdapter);
        this.cateAdapter.setOnItemClickListener((adapter, view, position) -> onCateItemClick(adapter, view, position));
    }

    private static void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // child clicks on goods items are currently not handled
        view.getId();
    }

    private void onCateItemClick(BaseQuickAdapter adapter, View view, int position) {
        // All flags are cleared before the tapped one is set, so exactly one category is marked.
        // For example, tapping position 2 of 4 leaves only item 2 true.
        for (int i = 0; i < this.cateList.size(); i++) {
            this.cateList.get(i).is_choose = false;
        }
        this.cateList.get(position).is_choose = true;
        this.selectedCateId = this.cateList.get(position).category_id;
        // The same list is passed back and the adapter is told the data changed, so every row
        // redraws its highlight.
        this.cateAdapter.setNewInstance(this.cateList);
        this.cateAdapter.notifyDataSetChanged();
        // The reply to this request replaces only the goods, because cateList is no longer empty.
        this.presenter.getCateList(this.selectedCateId);
    }

    public class CateAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
        public CateAdapter(int layoutResId, List<CateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CateBean cateBean) {
            baseViewHolder.setText(R.id.txt_view, cateBean.name);
            // The chosen row gets bg_color and btn_start_color, and the return skips the plain
            // colours. Both branches set both colours because rows are recycled, and a reused row
            // would otherwise keep an old highlight.
            if (cateBean.is_choose) {
                baseViewHolder.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(CateManageActivity.this.activity, R.color.bg_color));
                baseViewHolder.setTextColor(R.id.txt_view, ContextCompat.getColor(CateManageActivity.this.activity, R.color.btn_start_color));
                return;
            }
            baseViewHolder.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(CateManageActivity.this.activity, R.color.white));
            baseViewHolder.setTextColor(R.id.txt_view, ContextCompat.getColor(CateManageActivity.this.activity, R.color.text_black));
        }
    }

    public class GoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public GoodsAdapter(int layoutResId, List<CatesGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CatesGoodsBean catesGoodsBean) {
            baseViewHolder.setText(R.id.name_txt, catesGoodsBean.name);
            // Joins price and unit with a slash. For example, price "12" and unit "kg" show as
            // "12/kg".
            baseViewHolder.setText(R.id.price_txt, catesGoodsBean.price + "/" + catesGoodsBean.unit);
            // Glide loads the thumb into goods_img, with the load tied to this activity.
            Glide.with(CateManageActivity.this.activity).load(catesGoodsBean.thumb).into((ImageView) baseViewHolder.getView(R.id.goods_img));
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes goods added in AddGoodsActivity appear when the user
        // comes back.
        this.presenter.getCateList(this.selectedCateId);
    }

    @Override
    public void showCateList(CatesListBean catesListBean) {
        // The category list is adopted only when none is held yet and the reply has entries. Later
        // replies keep the current list and selection. If the first reply has no categories, the
        // next reply tries again.
        if (this.cateList.size() == 0 && catesListBean.list != null && !catesListBean.list.isEmpty()) {
            // The reply's list becomes the held list. Its first entry is marked chosen and its id
            // is stored, so the next request asks for that category. The goods in this same reply
            // answer the earlier request, which may have used the empty id.
            this.cateList = catesListBean.list;
            this.cateList.get(0).is_choose = true;
            this.selectedCateId = this.cateList.get(0).category_id;
            this.cateAdapter.setNewInstance(this.cateList);
            this.cateAdapter.notifyDataSetChanged();
        }
        // The goods are replaced on every reply, and the adapter switches to the new list.
        this.goodsList = catesListBean.goods_list;
        this.goodsAdapter.setNewInstance(this.goodsList);
        this.goodsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.add_goods_btn})
    public void onClick() {
        // Starts AddGoodsActivity without passing any extras.
        startActivity(new Intent(this.activity, AddGoodsActivity.class));
    }
}

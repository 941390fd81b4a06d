/*
 * Shows one record fetched by the "id" extra: its name, address, phone, image, categories and each
 * category's goods. initData sends the request with that id and the MyApplication latitude and
 * longitude, then builds two BaseQuickAdapter lists over empty ArrayLists. When showRecycleInfo is
 * given the record, it fills the header views, marks the first category chosen and shows that
 * category's goods. After that, onCateSelected moves the chosen flag and swaps the goods list.
 * CateAdapter colors each row from the is_choose flag on the shared category objects.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.util.MapNavigator;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：回收站详情
 */
public class HszDetailActivity extends BaseActivity<HszDetailPresenter> implements HszDetailView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.mt_img)
    ImageView mtImg;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.tel_txt)
    TextView telTxt;
    @BindView(R.id.tel_btn)
    ImageView telBtn;
    @BindView(R.id.dh_btn)
    ImageView dhBtn;
    @BindView(R.id.cates_rv)
    RecyclerView catesRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.good_datas_view)
    LinearLayout goodDatasView;

    private String hszId;
    private HszBean hszBean;
    /**
     * Replaced by the record's cate_list in showRecycleInfo, so from then on it is the list the
     * adapter holds, and the flags changed in onCateSelected show on the next bind.
     */
    private List<HszBean.cateBean> cates;
    private List<CatesGoodsBean> goods;
    private GoodsAdapter goodsAdapter;
    private CateAdapter catesAdapter;

    @Override
    public HszDetailPresenter createPresenter() {
        return new HszDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("回收站");
    }

    @Override
    protected void initData() {
        hszId = getIntent().getStringExtra("id");
        // The request goes out before the adapters below exist, and showRecycleInfo calls both
        // adapters, so it has to run only after initData has returned.
        presenter.loadRecycleInfo(hszId, MyApplication.getLat(), MyApplication.getLng());

        cates = new ArrayList<>();
        goods = new ArrayList<>();
        goodsAdapter=new GoodsAdapter(R.layout.item_price_centen_goods,goods);
        // Taps on a row's content_view go to the child click listener set below, not to an item
        // click listener.
        goodsAdapter.addChildClickViewIds(new int[]{R.id.content_view});
        goodsRv.setLayoutManager(new LinearLayoutManager(activity));
        goodsRv.setAdapter(goodsAdapter);
        // While the goods list is empty, the adapter shows no_datas_view instead of rows. This
        // covers the time before any record arrives and a category with no goods.
        goodsAdapter.setEmptyView(R.layout.no_datas_view);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsItemClick(adapter,view,position));

        catesAdapter=new CateAdapter(R.layout.item_cates_list,cates);
        catesRv.setLayoutManager(new LinearLayoutManager(activity));
        catesRv.setAdapter(catesAdapter);
        catesAdapter.setOnItemClickListener((adapter, view, position) -> onCateSelected(adapter,view,position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huishouzhan_detail;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Clears is_choose on every category and then sets it on the tapped one, so exactly one row is
     * highlighted. For example, with three categories and position 2, the flags become false,
     * false, true and goods becomes cates.get(2).goods_list. The whole category list is refreshed
     * because two rows change color: the old choice and the new one.
     */
    private void onCateSelected(BaseQuickAdapter adapter, View view, int position){
        for(int i=0;i<cates.size();i++){
            cates.get(i).is_choose=false;
        }
        cates.get(position).is_choose=true;
        catesAdapter.setNewInstance(cates);
        catesAdapter.notifyDataSetChanged();

        goods=cates.get(position).goods_list;
        goodsAdapter.setNewInstance(goods);
        goodsAdapter.notifyDataSetChanged();
    }

    private static void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position){

    }

    @Override
    public void showRecycleInfo(HszBean data) {
        hszBean=data;
        nameTxt.setText(hszBean.name);
        addressTxt.setText(hszBean.address);
        telTxt.setText(hszBean.tel);
        loadImage(hszBean.thumb_url,mtImg);

        // Only a record with at least one category changes the lists; otherwise both keep their
        // current contents.
        if(!StringUtils.isEmpty(data.cate_list)&&data.cate_list.size()>0){
            cates=data.cate_list;
            // The first category is preselected, so a cate_list of four entries opens on the goods
            // of entry 0.
            cates.get(0).is_choose=true;
            catesAdapter.setNewInstance(cates);
            catesAdapter.notifyDataSetChanged();

            goods=cates.get(0).goods_list;
            goodsAdapter.setNewInstance(goods);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Both buttons read hszBean, which showRecycleInfo sets, and do nothing before it has. Dialing
     * happens only for a non-empty tel. Navigation happens only for a non-empty latitude, and it
     * passes the address text as currently displayed.
     */
    @OnClick({R.id.tel_btn, R.id.dh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tel_btn:
                if(hszBean != null && !StringUtils.isEmpty(hszBean.tel)){
                    callPhone(hszBean.tel);
                }
                break;
            case R.id.dh_btn:
                if(hszBean != null && !StringUtils.isEmpty(hszBean.latitude)){
                    MapNavigator.openAmapRoute(activity,Double.parseDouble(hszBean.latitude),
                            Double.parseDouble(hszBean.longitude),addressTxt.getText().toString());
                }
                break;
        }
    }

    /**
     * Both branches set the background and the text color because a recycled row view keeps the
     * colors of the item it last showed, and a formerly chosen row would otherwise stay
     * highlighted.
     */
    public class CateAdapter extends BaseQuickAdapter<HszBean.cateBean, BaseViewHolder> {

        public CateAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HszBean.cateBean item) {
            helper.setText(R.id.txt_view,item.name);
            if(item.is_choose){
                helper.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(activity,R.color.bg_color));
                helper.setTextColor(R.id.txt_view, ContextCompat.getColor(activity,R.color.btn_start_color));
            }else{
                helper.setBackgroundColor(R.id.bg_view, ContextCompat.getColor(activity,R.color.white));
                helper.setTextColor(R.id.txt_view, ContextCompat.getColor(activity,R.color.text_black));
            }
        }
    }

    /**
     * Each bind writes the name, a price label joined as price, slash, unit (price 2.5 and unit kg
     * give "2.5/kg"), and the thumb loaded by Glide into goods_img.
     */
    public class GoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public GoodsAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            helper.setText(R.id.name_txt,item.name);
            helper.setText(R.id.price_txt,item.price+"/"+item.unit);
            Glide.with(activity).load(item.thumb).into((ImageView) helper.getView(R.id.goods_img));
        }
    }
}

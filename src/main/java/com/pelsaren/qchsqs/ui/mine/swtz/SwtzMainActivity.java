/*
 * Screen with a grid of top tabs and a refreshable list of sites, backed by HszListPresenter.
 * Every list response also carries the tab list. showList therefore rebuilds the tabs, marks the
 * chosen one and relabels the bottom button before it replaces or extends the site list. The
 * shared titleId drives each step: tab clicks, refresh, load-more and onResume all reload with it,
 * and the bottom button and site taps branch on its value.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.HszListBean;
import com.pelsaren.qchsqs.ui.kshs.AddMtActivity;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商务拓展
 */
public class SwtzMainActivity extends BaseActivity implements HszListView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    @BindView(R.id.top_rv)
    RecyclerView topRv;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private HszSiteAdapter siteAdapter = null;
    private TitleTabAdapter titleAdapter = null;

    /**
     * Data behind the site adapter; showList swaps it for the server's list on a fresh load and
     * appends to it on load-more.
     */
    private List<HszListBean.listEntity> siteList;
    private List<HszListBean.title_listEntity> titleList;

    /**
     * Id of the chosen tab; it stays empty until the first response, when showList picks the first
     * tab.
     */
    private String titleId = "";

    @Override
    public BasePresenter createPresenter() {
        // The returned presenter is cast back to HszListPresenter wherever the list is reloaded.
        return createHszListPresenter();
    }

    public HszListPresenter createHszListPresenter() {
        return new HszListPresenter();
    }

    @Override
    public void initImmersionBar(boolean status){
        // Always passes false to the base setup, whatever the caller asks; the bar itself is
        // configured in initView.
        super.initImmersionBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swtz_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("\u5546\u52a1\u62d3\u5c55");
        ImmersionBar.with(this)
                .titleBar(topView)//解决状态栏和布局重叠问题
                .navigationBarColor(R.color.colorPrimary)//指定导航栏背景颜色
                .statusBarDarkFont(true)//状态栏字体是否深色
                .init();//必须调用方可应用以上所配置的参数

    }

    @Override
    protected void initData() {
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        siteList = new ArrayList<>();
        titleList = new ArrayList<>();

        // The site adapter is not attached to listRv here; showList attaches it, with the empty
        // view, on each fresh load.
        siteAdapter = new HszSiteAdapter(R.layout.item_hsz, siteList);
        // Only taps on content_view count as child clicks, which matches the id check in
        // onSiteClicked.
        siteAdapter.addChildClickViewIds(new int[]{R.id.content_view});
        siteAdapter.setOnItemChildClickListener((adapter, view, position) -> onSiteClicked(adapter, view, position));

        titleAdapter = new TitleTabAdapter(R.layout.item_swtz_top, titleList);
        topRv.setLayoutManager(new GridLayoutManager(activity,4));
        topRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> onTitleClicked(adapter, view, position));

        // Pull-to-refresh reloads page 1 and load-more asks for the next page, both for the
        // current tab.
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));

    }

    private void onSiteClicked(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.content_view) {
            // Only tab "3" opens a detail screen, passing the tapped site's id; taps under the
            // other tabs do nothing.
            if(titleId.equals("1")){

            }else if(titleId.equals("2")){

            }else if(titleId.equals("3")){
                startActivity(new Intent(activity,HszDetailActivity.class).putExtra("id",siteList.get(position).id));
            }else if(titleId.equals("4")){

            }

        }
    }

    private void onTitleClicked(BaseQuickAdapter adapter, View view, int position){
        // Switching tabs restarts at page 1 for the new tab; the highlight moves only when the
        // response arrives and showList marks is_choose again.
        titleId = titleList.get(position).id;
        ((HszListPresenter) presenter).loadRecycleList(titleId,0);
    }

    private void onRefresh(RefreshLayout layout) {
        ((HszListPresenter) presenter).loadRecycleList(titleId,0);
    }

    private void onLoadMore(RefreshLayout layout) {
        ((HszListPresenter) presenter).loadRecycleList(titleId,1);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        // Reloading page 1 on every resume covers the first display, since loadData is empty, and
        // also the return from screens started here.
        super.onResume();
        ((HszListPresenter) presenter).loadRecycleList(titleId,0);
    }

    @Override
    public void showList(HszListBean data, int mode) {
        // The tab list is replaced by the server's copy on every response, so the selection is
        // marked again from titleId below.
        titleList = data.title_list;
        if(!StringUtils.isEmpty(titleId)){
            for (int i = 0; i < titleList.size(); i++) {
                if(titleList.get(i).id.equals(titleId)){
                    titleList.get(i).is_choose = true;
                }else{
                    titleList.get(i).is_choose = false;
                }
            }
        }else{
            // With no tab chosen yet, the first tab becomes the selection; for example, a first
            // response whose tabs have ids "1" to "4" sets titleId to "1".
            titleList.get(0).is_choose = true;
            titleId = titleList.get(0).id;
        }
        updateBottomButton(titleId);
        titleAdapter.setNewInstance(titleList);
        titleAdapter.notifyDataSetChanged();
        // When mode > 0 this is a load-more: items are appended, and an empty page closes the
        // footer with no more data. Otherwise the list is replaced and the no-more-data state is
        // reset, so load-more works again after a refresh.
        if(mode>0){
            if (data.list.size() > 0) {
                siteList.addAll(data.list);
                siteAdapter.setNewInstance(siteList);
                siteAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            siteList.clear();
            // The field now points at the server's list, so later pages are appended to that list.
            siteList = data.list;
            listRv.setAdapter(siteAdapter);
            siteAdapter.setEmptyView(R.layout.no_datas_view);
            siteAdapter.setNewInstance(siteList);
            siteAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }
    }

    public void updateBottomButton(String titleId){
        // Labels the bottom button for tabs "1" to "4"; any other id keeps the previous text.
        if(titleId.equals("1")){
            bottomBtn.setText("\u95e8\u5e97\u9080\u8bf7");
        }else if(titleId.equals("2")){
            bottomBtn.setText("\u62db\u52df\u9a91\u624b");
        }else if(titleId.equals("3")){
            bottomBtn.setText("\u53d1\u73b0\u56de\u6536\u7ad9");
        }else if(titleId.equals("4")){
            bottomBtn.setText("\u62db\u52df\u4e13\u804c\u56de\u6536\u5458");
        }
    }

    @Override
    public void showListMessage(String msg, int mode) {
        // Closes whichever spinner the failed request started; for a load-more, the presenter has
        // already rolled the page back.
        showToast(msg);
        if(mode>0){
            refreshLayout.finishLoadMore(1000);
        }else{
            refreshLayout.finishRefresh(1000);
        }
    }

    public void openInvitation(String titleId){
        // Tab "1" opens invitations with type "3", tab "2" with type "1" and tab "4" with type
        // "2". Tab "3" opens AddMtActivity with the integer type 3, and any other id does nothing.
        if(titleId.equals("1")){
            startActivity(new Intent(activity, InvitationActivity.class).putExtra("type","3"));
        }else if(titleId.equals("2")){
            startActivity(new Intent(activity, InvitationActivity.class).putExtra("type","1"));
        }else if(titleId.equals("3")){//发现回收站
            startActivity(new Intent(activity, AddMtActivity.class).putExtra("type",3));
        }else if(titleId.equals("4")){
            startActivity(new Intent(activity, InvitationActivity.class).putExtra("type","2"));
        }
    }

    @OnClick(R.id.bottom_btn)
    public void onClick(View v) {
            // ButterKnife forwards clicks here through the binding class; only the bottom button
            // is bound to this method.
            switch (v.getId()) {
                case R.id.bottom_btn:
                    openInvitation(titleId);
                    break;
        }
    }

    //顶部标签列表
    public class TitleTabAdapter extends BaseQuickAdapter<HszListBean.title_listEntity, BaseViewHolder> {
        public TitleTabAdapter(int layoutResId, List<HszListBean.title_listEntity> data) {
            super(layoutResId,data);
        }
        /**
         * The chosen tab shows its name and count in the button start colour, and the others use a
         * gray name and a black count. is_choose must therefore be set before the adapter
         * refreshes.
         */
        @Override
        protected void convert(BaseViewHolder holder, HszListBean.title_listEntity item) {
            holder.setText(R.id.name_txt,item.name);
            holder.setText(R.id.count_txt,item.count);
            if(item.is_choose){
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(activity,R.color.btn_start_color));
                holder.setTextColor(R.id.count_txt, ContextCompat.getColor(activity,R.color.btn_start_color));
            }else{
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(activity,R.color.text_gray_9));
                holder.setTextColor(R.id.count_txt, ContextCompat.getColor(activity,R.color.text_black));
            }

        }
    }

    //站点列表
    public class HszSiteAdapter extends BaseQuickAdapter<HszListBean.listEntity, BaseViewHolder> {
        public HszSiteAdapter(int layoutResId, List<HszListBean.listEntity> data) {
            super(layoutResId,data);
        }
        /**
         * Each row shows the name and phone separated by spaces, then the description, and Glide
         * loads the thumbnail into v_img.
         */
        @Override
        protected void convert(BaseViewHolder holder, HszListBean.listEntity item) {
            holder.setText(R.id.name_txt,item.name+"   "+item.tel);
            holder.setText(R.id.address_txt,item.describe);//简介

            Glide.with(activity)
                    .load(item.thumb_url)
                    .into((ImageView) holder.getView(R.id.v_img));

        }
    }




}

/*
 * Lists the user's cars and leads to adding, editing and deleting them. Every onResume asks
 * CarListPresenter for the list, and showCarList swaps the result into CarAdapter; a successful
 * delete reloads the list the same way. Tapping a row opens CarAddOrEditActivity with that
 * CarBean, and the bottom button opens it with no car. The delete button calls
 * presenter.deleteCar. A one-entry tab grid above the list keeps exactly one item checked.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CarBean;
import com.pelsaren.qchsqs.bean.CarListBean;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.pelsaren.qchsqs.ui.adapter.LimitAdapter;
import com.cyrorel.exclusive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity<CarListPresenter> implements CarListView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.limit_rv)
    RecyclerView limitRv;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;

    private LimitAdapter limitAdapter;
    private CarAdapter carAdapter;

    /**
     * Tab entries; the single entry added in initData starts checked.
     */
    private List<LimitBean> limitList;
    /**
     * Must be the same list the adapter shows, since clicks look cars up in it by adapter
     * position.
     */
    private List<CarBean> carList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initData() {

        carList = new ArrayList<>();
        limitList = new ArrayList<>();
        limitList.add(new LimitBean("1", "我的车辆", true));
        // Two columns, although only one entry exists.
        limitRv.setLayoutManager(new GridLayoutManager(activity, 2));
        limitAdapter = new LimitAdapter(R.layout.item_type_limit, limitList);
        limitRv.setAdapter(limitAdapter);
        limitAdapter.setOnItemClickListener((adapter, view, position) -> onLimitItemClick(adapter, view, position));

        carAdapter = new CarAdapter(R.layout.item_car_list, carList);
        // Only these two child views report to onCarItemChildClick.
        carAdapter.addChildClickViewIds(new int[]{R.id.content_view, R.id.btnDelete});
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(carAdapter);
        // Shown while the list is empty, including before the first load returns.
        carAdapter.setEmptyView(R.layout.no_datas_view);
        carAdapter.setOnItemChildClickListener((adapter, view, position) -> onCarItemChildClick(adapter, view, position));
    }

    /**
     * Unchecks every tab, then checks the clicked one, so exactly one stays selected; clicking
     * position 0 leaves only entry 0 checked.
     */
    private void onLimitItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (LimitBean bean : limitList) {
            bean.is_check = false;
        }
        limitList.get(position).is_check = true;
        limitAdapter.setNewInstance(limitList);
        limitAdapter.notifyDataSetChanged();
    }

    private void onCarItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.content_view:
                // Passes the CarBean as a serializable extra, which opens the next screen in edit
                // mode.
                startActivity(new Intent(activity, CarAddOrEditActivity.class)
                        .putExtra("data", carList.get(position)));
                break;
            case R.id.btnDelete:
                // Deletes by id; the list is reloaded in showDeleteSuccess.
                presenter.deleteCar(carList.get(position).id);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("我的设备");
        bottomBtn.setText("添加我的车辆");
    }

    @Override
    protected void loadData() {
    }

    @Override
    public CarListPresenter createPresenter() {
        return new CarListPresenter();
    }

    public class CarAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {

        public CarAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarBean item) {
            helper.setText(R.id.name_txt, item.name);
            helper.setText(R.id.no_txt, item.number);
            helper.setText(R.id.cc_txt, item.size);
            helper.setText(R.id.zl_txt, item.loads);

            // The label shows for any is_default above zero and is hidden for zero or less.
            if (item.is_default > 0) {
                helper.setGone(R.id.is_default_txt, false);
            } else {
                helper.setGone(R.id.is_default_txt, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example after adding or editing, so the
        // list shows those changes.
        presenter.loadCarList();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showDeleteSuccess(String message) {
        showToast(message);
        presenter.loadCarList();
    }

    @Override
    public void showCarList(CarListBean data) {
        // carList is replaced as well, so it stays the same list as the adapter's and positions in
        // onCarItemChildClick still match.
        carList = data.list;
        carAdapter.setNewInstance(carList);
        carAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bottom_btn})
    public void onClick() {
        // No extra is passed, so the screen opens in add mode.
        startActivity(new Intent(activity, CarAddOrEditActivity.class));
    }
}

/*
 * Shows places near a latitude and longitude passed in the launching Intent as a scrolling list,
 * with a detail panel for the place the user taps. initData builds the adapter over the places
 * list and then asks NearbyListPresenter for the list, which answers through showPlaceList or
 * showMessage. Tapping a row hides the panel and requests that place's detail. The detail comes
 * back through showPlaceInfo, is stored in placeInfo and is drawn by renderPlaceInfo. The panel's
 * phone and navigation buttons act on the stored placeInfo, and the right title button closes the
 * screen.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.PlaceBean;
import com.pelsaren.qchsqs.bean.PlaceInfoBean;
import com.pelsaren.qchsqs.bean.PlaceListBean;
import com.pelsaren.qchsqs.util.MapNavigator;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyListActivity extends BaseActivity implements NearbyListView {

    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.v_img)
    RoundedImageView vImg;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.zz_txt)
    TextView zzTxt;
    @BindView(R.id.cate_rv)
    RecyclerView cateRv;
    @BindView(R.id.tel_btn)
    ImageView telBtn;
    @BindView(R.id.dh_btn)
    ImageView dhBtn;
    @BindView(R.id.info_view)
    RelativeLayout infoView;

    /**
     * The coordinates stay as strings from the Intent extras and are forwarded unchanged to every
     * presenter request. getStringExtra gives null when an extra is missing.
     */
    private String latitude = "";
    private String longitude = "";

    private PlaceAdapter adapter;
    /**
     * This must be the list the adapter shows, because onItemClick indexes it with an adapter
     * position.
     */
    private List<PlaceBean> places;
    /**
     * Holds the last detail received. The tel_btn and dh_btn clicks read from it.
     */
    private PlaceInfoBean placeInfo;

    @Override
    public NearbyListPresenter createPresenter() {
        return new NearbyListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("附近回收点");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("返回地图模式");
    }

    @Override
    protected void initData() {
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        places = new ArrayList<>();
        // item_hsz1 is the row layout that PlaceAdapter.convert fills in.
        adapter = new PlaceAdapter(R.layout.item_hsz1, places);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(adapter);
        // The click listener is attached before the list request goes out, so rows can be tapped
        // as soon as showPlaceList fills them.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        ((NearbyListPresenter) presenter).loadPlaceList(latitude, longitude);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The panel is hidden first so the previous place's details do not stay visible while the new
     * request is pending; renderPlaceInfo shows it again. The + "" turns type into its string form
     * for the request.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (infoView.isShown()) {
            infoView.setVisibility(View.GONE);
        }
        ((NearbyListPresenter) presenter).loadPlaceInfo(places.get(position).id, places.get(position).type + "", latitude, longitude);
    }

    /**
     * Fills the panel from info.info. Opening hours are joined as start-end, so 8 and 18 give
     * "8-18".
     */
    public void renderPlaceInfo(PlaceInfoBean info) {
        infoView.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(info.info.thumb)
                .into(vImg);
        nameTxt.setText(info.info.linkman);
        addressTxt.setText(info.info.address);
        timeTxt.setText(info.info.start_time_hours + "-" + info.info.end_time_hours);
        zzTxt.setText(info.info.car_loads);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * places is reassigned together with the adapter's data, so positions from item clicks index
     * the list handed to the adapter.
     */
    @Override
    public void showPlaceList(PlaceListBean data) {
        places = data.list;
        adapter.setNewInstance(places);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPlaceInfo(PlaceInfoBean info) {
        // Stored before rendering so that later phone and navigation taps use this place.
        this.placeInfo = info;
        renderPlaceInfo(info);
    }

    /**
     * The right button, made visible in initView, only finishes this activity.
     */
    @OnClick(R.id.right_btn)
    public void onClick() {
        finish();
    }

    /**
     * One handler serves three views, told apart by id. Tapping the panel hides it. tel_btn calls
     * only when the stored phone number is non-empty. dh_btn passes the stored place's latitude,
     * longitude and address to MapNavigator.openAmapRoute.
     */
    @OnClick({R.id.info_view, R.id.tel_btn, R.id.dh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_view:
                if (infoView.isShown()) {
                    infoView.setVisibility(View.GONE);
                }
                break;
            case R.id.tel_btn:
                if (!StringUtils.isEmpty(placeInfo.info.tel)) {
                    callPhone(placeInfo.info.tel);
                }
                break;
            case R.id.dh_btn:
                MapNavigator.openAmapRoute(activity, placeInfo.info.latitude, placeInfo.info.longitude, placeInfo.info.address);
                break;
        }
    }


    /**
     * Binds each PlaceBean to a row: linkman goes to name_txt, address and distance go to their
     * text views, and Glide loads thumb into v_img. As an inner class, it uses the enclosing
     * activity as Glide's context.
     */
    public class PlaceAdapter extends BaseQuickAdapter<PlaceBean, BaseViewHolder> {
        public PlaceAdapter(int layoutResId, List<PlaceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PlaceBean placeBean) {
            holder.setText(R.id.name_txt, placeBean.linkman);
            holder.setText(R.id.address_txt, placeBean.address);
            holder.setText(R.id.distance_txt, placeBean.distance);
            Glide.with(activity)
                    .load(placeBean.thumb)
                    .into((ImageView) holder.getView(R.id.v_img));
        }
    }
}

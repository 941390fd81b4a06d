/*
 * Tests of category management. Before each test, the rider is signed in, the screen is opened and
 * its first load is awaited, leaving the category list and the first category's goods. addGoods
 * opens the add form from the manage screen and photo attaches a picture through the camera
 * choice. goodsOnServer counts goods rows owned by horse_1, so the failure test can prove nothing
 * was saved.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonElement;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.CateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pick;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pickPhoto;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static com.pelsaren.qchsqs.ui.mine.MineTests.toastOf;
import static com.pelsaren.qchsqs.ui.mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CateManageActivityTest {
    private final BackendServer server = Screens.server(this);
    /**
     * Set fresh before each test and used by the helpers.
     */
    private CateManageActivity manage;
    private RecyclerView cates, goods;

    @Before
    public void openCategories() {
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        manage = Screens.launch(CateManageActivity.class, new Intent());
        cates = manage.findViewById(R.id.cates_recyclerView);
        goods = manage.findViewById(R.id.goods_recyclerView);
        // reply waits until the loading dialog has closed.
        reply();
    }

    private AddGoodsActivity addGoods() {
        tap(manage.findViewById(R.id.add_goods_btn));
        // Launched from the intent the manage screen started, then reply waits for the form's own
        // request.
        AddGoodsActivity add = Screens.launch(AddGoodsActivity.class, shadowOf(manage).getNextStartedActivity());
        reply();
        return add;
    }

    private static void photo(AddGoodsActivity add) throws Exception {
        Thread.sleep(810); // PictureSelector opens at most once in 800 ms of real time
        // The button opens a popup, the camera choice starts the picker, pickPhoto answers it, and
        // reply waits for the upload.
        tap(add.findViewById(R.id.car_add_btn));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.cyrorel.exclusive.R.id.camera_btn));
        pickPhoto(add);
        reply();
    }

    private int goodsOnServer() {
        int n = 0;
        for (JsonElement e : server.table("goods_prices")) n += e.getAsJsonObject().get("owner").getAsString().equals("horse_1") ? 1 : 0;
        return n;
    }

    @Test
    public void categoriesShowTheirGoodsAndAddedGoodsJoinThem() throws Exception {
        // Four categories, the first selected, with two goods; tapping the second category reloads
        // goods to its one item.
        assertEquals(4, data(cates).size());
        assertTrue(((CateBean) data(cates).get(0)).is_choose);
        assertEquals(2, data(goods).size());
        assertEquals("纸箱", text(row(goods, 0), R.id.name_txt));
        assertEquals("0.80/斤", text(row(goods, 0), R.id.price_txt));
        tap(row(cates, 1));
        reply();
        assertEquals(1, data(goods).size());
        assertEquals("塑料瓶", text(row(goods, 0), R.id.name_txt));

        AddGoodsActivity add = addGoods();
        // pick sets the first wheel to that index and confirms: 3 selects the fourth category and
        // 1 the second unit, and the form shows both labels.
        tap(add.findViewById(R.id.cate_txt));
        pick(3);
        tap(add.findViewById(R.id.unit_edit));
        pick(1);
        assertEquals("纺织", text(add.getWindow().getDecorView(), R.id.cate_txt));
        assertEquals("斤", text(add.getWindow().getDecorView(), R.id.unit_edit));
        type(add, R.id.goods_name_edit, "旧鞋");
        type(add, R.id.price_edit, "0.5");
        photo(add);
        assertEquals("添加成功", toastOf(add.findViewById(R.id.bottom_btn)));
        assertTrue(add.isFinishing());

        // The fourth category now lists the new goods; the typed 0.5 shows as "0.50/斤", two
        // decimals then "/" and the unit.
        tap(row(cates, 3));
        reply();
        assertEquals("旧鞋", text(row(goods, 0), R.id.name_txt));
        assertEquals("0.50/斤", text(row(goods, 0), R.id.price_txt));
    }

    @Test
    public void goodsNeedEveryFieldAPriceAboveZeroAndANameNewToTheirCategory() throws Exception {
        // The toasts fix the check order: category, name, price, unit, photo. A price of 0 passes
        // the presence check and fails only after the photo, and a duplicate name within the
        // category is refused last.
        int before = goodsOnServer();
        AddGoodsActivity add = addGoods();
        View save = add.findViewById(R.id.bottom_btn);
        assertEquals("请选择所属分类", toastOf(save));
        tap(add.findViewById(R.id.cate_txt));
        pick(0);
        assertEquals("请输入分类名称", toastOf(save));
        type(add, R.id.goods_name_edit, "纸箱");
        assertEquals("请输入价格", toastOf(save));
        type(add, R.id.price_edit, "0");
        assertEquals("请输入价格单位", toastOf(save));
        tap(add.findViewById(R.id.unit_edit));
        pick(0);
        assertEquals("请选择上传商品图片", toastOf(save));
        photo(add);
        assertEquals("请输入正确的价格", toastOf(save));
        type(add, R.id.price_edit, "0.9");
        assertEquals("该分类下已有同名商品", toastOf(save));
        // After car_cancel_btn the form asks for a photo again, so that button clears the attached
        // picture.
        tap(add.findViewById(R.id.car_cancel_btn));
        type(add, R.id.goods_name_edit, "纸板");
        assertEquals("请选择上传商品图片", toastOf(save));
        assertFalse(add.isFinishing());
        // None of the refused saves reached the server.
        assertEquals(before, goodsOnServer());
    }
}

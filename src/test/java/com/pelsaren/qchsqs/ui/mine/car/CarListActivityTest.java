/*
 * One end-to-end test of the car screens against the fake backend. It lists the seeded car, adds a
 * car through the form's field-by-field checks and photo upload, edits the seeded car and deletes
 * it. MineTests helpers tap, wait for replies and lay rows out. car() reads the server's cars
 * table by plate to check what was stored.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.CarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pickPhoto;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static com.pelsaren.qchsqs.ui.mine.MineTests.toastOf;
import static com.pelsaren.qchsqs.ui.mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarListActivityTest {
    private final BackendServer server = Screens.server(this);

    /**
     * Scans the cars table and returns the first row with this plate, or null when none matches.
     */
    private JsonObject car(String number) {
        for (com.google.gson.JsonElement e : server.table("cars"))
            if (e.getAsJsonObject().get("number").getAsString().equals(number)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void listAddEditAndDeleteCars() throws Exception {
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        CarListActivity list = Screens.launch(CarListActivity.class, new Intent());
        RecyclerView cars = list.findViewById(R.id.list_rv);
        // The seed rider starts with exactly one car.
        Screens.waitFor(() -> data(cars).size() == 1);
        assertEquals("三轮车", text(row(cars, 0), R.id.name_txt));
        assertEquals("浙A12345", text(row(cars, 0), R.id.no_txt));

        // add: every empty field is named in turn, then the photo goes up and the car is saved
        tap(list.findViewById(R.id.bottom_btn));
        // Robolectric only records the started intent, so the test launches the form with it.
        CarAddOrEditActivity add = Screens.launch(CarAddOrEditActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("添加车辆", text(add.getWindow().getDecorView(), R.id.title_txt));
        View save = add.findViewById(R.id.bottom_btn);
        // Each tap of save has one more field filled, so the toasts fix the check order: name,
        // plate, size, load, then photo.
        assertEquals("请输入车辆名称", toastOf(save));
        type(add, R.id.car_name_edit, "电动货车");
        assertEquals("请输入车牌号", toastOf(save));
        type(add, R.id.car_no_edit, "浙A67890");
        assertEquals("请输入车辆尺寸", toastOf(save));
        type(add, R.id.car_cc_edit, "3x1.5m");
        assertEquals("请输入车辆载量", toastOf(save));
        type(add, R.id.car_zz_edit, "1吨");
        assertEquals("请上传车辆图片", toastOf(save));
        // car_add_btn opens a popup; the album choice starts the picker, pickPhoto answers it, and
        // car_img_view turns visible once the image is taken.
        tap(add.findViewById(R.id.car_add_btn));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(picker.getContentView().findViewById(com.cyrorel.exclusive.R.id.album_btn));
        pickPhoto(add);
        Screens.waitFor(() -> add.findViewById(R.id.car_img_view).getVisibility() == View.VISIBLE);
        // Saving uploads and finishes the form; the server then holds two cars and the new one's
        // image path starts with "uploads/".
        tap(save);
        Screens.waitFor(add::isFinishing);
        JsonObject added = car("浙A67890");
        assertEquals("电动货车", added.get("name").getAsString());
        assertTrue(server.table("cars").size() == 2 && added.get("images").getAsString().startsWith("uploads/"));

        // edit: the row opens the form filled in, and saving sends the car's id
        tap(row(cars, 0).findViewById(R.id.content_view));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row opens the form with the car's CarBean under "data"; the seeded car's id is "1".
        assertEquals("1", ((CarBean) open.getSerializableExtra("data")).id);
        CarAddOrEditActivity edit = Screens.launch(CarAddOrEditActivity.class, open);
        assertEquals("编辑车辆", text(edit.getWindow().getDecorView(), R.id.title_txt));
        assertEquals("浙A12345", text(edit.getWindow().getDecorView(), R.id.car_no_edit));
        // Only the load is changed; the save updates that row's "loads" and the count stays 2, so
        // editing inserts nothing.
        type(edit, R.id.car_zz_edit, "600kg");
        tap(edit.findViewById(R.id.bottom_btn));
        Screens.waitFor(edit::isFinishing);
        assertEquals("600kg", car("浙A12345").get("loads").getAsString());
        assertEquals(2, server.table("cars").size());

        // delete: the server's answer is shown and the list reloads
        ShadowToast.reset();
        tap(row(cars, 0).findViewById(R.id.btnDelete));
        Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && data(cars).size() == 1
                && "电动货车".equals(text(row(cars, 0), R.id.name_txt)));
        assertEquals("电动货车", text(row(cars, 0), R.id.name_txt));
        assertEquals(null, car("浙A12345"));
    }
}

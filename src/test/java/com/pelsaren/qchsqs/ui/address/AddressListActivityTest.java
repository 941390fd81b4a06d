/*
 * Walks the address screens against the backend server. The list shows the seeded default address,
 * and the add form answers each missing or wrong field with its toast until the server accepts it.
 * Pulling down reloads the list and pulling up pages it, the edit form opens filled in and saves
 * by id, and deleting from the form and from a row empties the server's table. MineTests helpers
 * tap views, type text, answer pending requests and read toasts.
 */
package com.pelsaren.qchsqs.ui.address;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pick;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pullUp;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static com.pelsaren.qchsqs.ui.mine.MineTests.toastOf;
import static com.pelsaren.qchsqs.ui.mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    /**
     * Made for each test instance; Screens.server keeps one server for this class and clears the
     * event bus for each new test.
     */
    private final BackendServer server = Screens.server(this);

    @Test
    public void addressesAreListedByPageAddedEditedAndDeleted() {
        // Requests go out with the seeded rider's token, as if that rider were logged in.
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        AddressListActivity list = Screens.launch(AddressListActivity.class, new Intent().putExtra("type", "0"));
        reply();
        RecyclerView rows = list.findViewById(R.id.list_recycler_view);
        // The seed holds one address, and it is marked as the default.
        assertEquals(1, data(rows).size());
        assertEquals("浙江省杭州市西湖区文三路100号", text(row(rows, 0), R.id.address_txt));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.is_default_txt).getVisibility());

        // add: each empty field is named, the region comes from the picker, the server checks the phone
        tap(list.findViewById(R.id.bottom_btn));
        AddressAddOrEditActivity add = Screens.launch(AddressAddOrEditActivity.class, shadowOf(list).getNextStartedActivity());
        // The delete button is hidden on the add form; the form opened for editing shows it.
        assertEquals(View.GONE, add.findViewById(R.id.right_btn).getVisibility());
        View save = add.findViewById(R.id.bottom_btn);
        assertEquals("请输入收货人姓名", toastOf(save));
        type(add, R.id.name_edit, "李女士");
        assertEquals("请输入收货人手机号码", toastOf(save));
        type(add, R.id.tel_edit, "1390000001");
        assertEquals("请选择收货地址", toastOf(save));
        tap(add.findViewById(R.id.choose_city_txt));
        reply();
        // pick(0, 0, 1) in the region picker yields the region text checked next.
        pick(0, 0, 1);
        assertEquals("浙江杭州市拱墅区", text(add.getWindow().getDecorView(), R.id.choose_city_txt));
        assertEquals("请输入详细地址", toastOf(save));
        type(add, R.id.address_edit, "湖墅南路1号");
        // The ten-digit number passed the empty check earlier; its wrong length is reported only
        // after every field is filled.
        assertEquals("请输入正确的手机号码", toastOf(save));
        type(add, R.id.tel_edit, "13900000011");
        assertEquals("提交成功", toastOf(save));
        assertTrue(add.isFinishing());

        // pages: a pull down reloads page 1, a pull up asks for page 2, which is empty
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        reply();
        // The refresh shows the seeded address plus the one just added.
        assertEquals(2, data(rows).size());
        pullUp(rows);
        // Page 2 comes back empty, and the list keeps its 2 rows.
        assertEquals(2, data(rows).size());

        // edit: the row's form comes filled in, and saving sends the address's id
        tap(row(rows, 1).findViewById(R.id.edit_btn));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("edit", open.getStringExtra("flag"));
        AddressAddOrEditActivity edit = Screens.launch(AddressAddOrEditActivity.class, open);
        assertEquals("李女士", text(edit.getWindow().getDecorView(), R.id.name_edit));
        type(edit, R.id.address_edit, "湖墅南路2号");
        assertEquals("提交成功", toastOf(edit.findViewById(R.id.bottom_btn)));
        // The edit changed the second row of the server's table, which holds the address added
        // above.
        assertEquals("湖墅南路2号", server.table("addresses").get(1).getAsJsonObject().get("address").getAsString());

        // delete from the form, then from the list
        AddressAddOrEditActivity again = Screens.launch(AddressAddOrEditActivity.class, open);
        // The form reopened from the same edit intent shows the delete button, and tapping it
        // removes that address.
        assertEquals("删除成功", toastOf(again.findViewById(R.id.right_btn)));
        assertEquals(1, server.table("addresses").size());
        tap(row(rows, 0).findViewById(R.id.btnDelete));
        // Deleting from a row finishes in an HTTP callback, so the test waits for the list to
        // empty.
        Screens.waitFor(() -> data(rows).isEmpty());
        assertEquals(0, server.table("addresses").size());
    }
}

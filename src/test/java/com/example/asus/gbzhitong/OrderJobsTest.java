package com.example.asus.gbzhitong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.home.activity.AddAddresssActivity;
import com.example.asus.gbzhitong.home.activity.AddressListActivity;
import com.example.asus.gbzhitong.home.activity.EditAddresssActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.app.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: delivery addresses, the cart's checkout, orders, pay and reviews. */
public class OrderJobsTest extends AppTest {

    /** Hands FROM's result back to the screen TO that started it for a result. */
    static void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    @Test
    public void addressAddedShowsInTheListEditedAndDeleted() {
        login();
        AddressListActivity list = start(AddressListActivity.class);
        assertTrue(screen(list).contains("3栋2单元501"));
        click(list, R.id.ll_add_address);
        AddAddresssActivity add = next(list, AddAddresssActivity.class);
        type(add, R.id.et_name, "李雷");
        type(add, R.id.et_phone, "13712345678");
        click(add, R.id.ll_submite);
        assertEquals("请输入详细地址!", toast());
        type(add, R.id.et_detail_address, "5栋1单元102");
        ((Switch) add.findViewById(R.id.switch_bt)).setChecked(true);
        click(add, R.id.ll_submite);
        assertTrue(add.isFinishing());
        list = start(AddressListActivity.class);
        assertTrue(screen(list).contains("李雷 | 13712345678 | 5栋1单元102"));
        tapRow(list, R.id.recyclerView, 1);
        AddressBean.ListBean picked = (AddressBean.ListBean) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("1", picked.getChecked());

        EditAddresssActivity edit = start(EditAddresssActivity.class, new Intent(app(), EditAddresssActivity.class).putExtra("data", picked));
        type(edit, R.id.et_detail_address, "5栋1单元103");
        click(edit, R.id.ll_submite);
        assertEquals("修改成功！", toast());
        assertTrue(screen(start(AddressListActivity.class)).contains("5栋1单元103"));
        edit = start(EditAddresssActivity.class, new Intent(app(), EditAddresssActivity.class).putExtra("data", picked));
        click(edit, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        settle();
        assertFalse(screen(start(AddressListActivity.class)).contains("李雷"));
        assertEquals(1, server.api(OrderApi.class).addresses.size());
    }
}

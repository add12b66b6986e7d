/*
 * Robolectric tests of repairs, house moves, harbor shipping orders, feedback and home-service
 * screens against the stub `LifeApi`. They assert on the JSON objects and arrays the stub keeps
 * (`repairs`, `moves`, `harbor`, `feedback`), which the app changes through requests. `row()`
 * finds a list row by its text and lays the list out first. `answer()` hands a child screen's
 * result back to its opener, since Robolectric does not do so itself. `pickPhotos()` fakes a
 * picture-selector result with small files. Most tests chain `start`, clicks and `next` to follow
 * the screens a user would open, then check the stub state left behind.
 */
package com.example.asus.gbzhitong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.activity.ChargeDetailActivity;
import com.example.asus.gbzhitong.activity.FeedBackActivity;
import com.example.asus.gbzhitong.activity.HomeRepairActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MoveOrderDetailActivity;
import com.example.asus.gbzhitong.activity.MovehouseOrderActivity;
import com.example.asus.gbzhitong.activity.RepairApplyActivity;
import com.example.asus.gbzhitong.activity.RepairCommentActivity;
import com.example.asus.gbzhitong.activity.RepairDetailActivity;
import com.example.asus.gbzhitong.activity.SubmiteOrderActivity;
import com.example.asus.gbzhitong.activity.SuggestDetailActivity;
import com.example.asus.gbzhitong.activity.SuggestHistoryActivity;
import com.example.asus.gbzhitong.activity.SuggestionActivity;
import com.example.asus.gbzhitong.home.activity.ChoseProductActivity;
import com.example.asus.gbzhitong.home.activity.GhAddAddresssActivity;
import com.example.asus.gbzhitong.home.activity.GhSubmiteOrderActivity;
import com.example.asus.gbzhitong.home.activity.HarborProductActivity;
import com.example.asus.gbzhitong.home.activity.MapAddressActivity;
import com.example.asus.gbzhitong.home.activity.MovePayActivity;
import com.example.asus.gbzhitong.home.activity.MoveServiceActivity;
import com.example.asus.gbzhitong.home.activity.PayWayActivity;
import com.example.asus.gbzhitong.home.activity.UpdateOrderActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.app.LifeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs, house moving, harbor shipping, feedback and the home-services screens. */
public class LifeJobsTest extends AppTest {

    private static LifeApi life() {
        // Shortcut to the stub's life API, whose collections are the app's saved data.
        return server.api(LifeApi.class);
    }

    /** The first row showing TEXT in a list with id ID under ROOT, laid out as the screen shows it. */
    private static View row(View root, int id, String text) {
        // A one-element array lets the lambda pass the found row out. `waitFor` keeps searching
        // until rows load, and a timeout is rethrown listing every text under the root.
        View[] found = new View[1];
        try {
            waitFor(() -> (found[0] = find(root, id, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row with " + text + " in " + texts(root));
        }
        return found[0];
    }

    private static View find(View view, int id, String text) {
        // Only a list with this id that already has an adapter is searched. A list without data is
        // skipped until a later retry.
        if (view.getId() == id && view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            // Unlike `tapRow`, the height is AT_MOST 20,000 px, so every row up to that height is
            // bound and can be matched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Row texts are joined with spaces and matched by `contains`. An empty `text`
                // matches the first bound row, which the new-order tests rely on.
                if (holder != null && String.join(" ", texts(holder.itemView)).contains(text)) return holder.itemView;
            }
        }
        // Depth-first search: if the list itself has no match, its children and any nested views
        // are still searched, and the first match wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View in = find(((android.view.ViewGroup) view).getChildAt(i), id, text);
                if (in != null) return in;
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the newest one is closed, so
        // `contains` checks fail instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    /** Hands ACTIVITY the picks a person made in the picture selector (request 188). */
    private static void pickPhotos(Activity activity, String... names) throws Exception {
        List<LocalMedia> picks = new ArrayList<>();
        for (String name : names) {
            // Each picked photo is a real three-byte file in the cache dir, so the app can read
            // and upload it.
            File file = new File(app().getCacheDir(), name);
            java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
            picks.add(new LocalMedia(file.getPath(), file.getPath(), "image/png"));
        }
        // 188 is the request code the screens handle for the picture selector. The stub keeps only
        // the file names, as the repair test checks.
        shadowOf(activity).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picks));
    }

    /** Returns what FROM's last started screen TO answered, as the system would. */
    private static void answer(Activity from, Activity to) {
        // The pending for-result start supplies the intent that `receiveResult` matches to the
        // request code.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        // The handled start is consumed here, so a later peek does not see it again.
        shadowOf(from).getNextStartedActivityForResult();
        settle();
    }

    @Test
    public void fileARepairThenReviewADoneOne() throws Exception {
        login();
        HomeRepairActivity repairs = start(HomeRepairActivity.class);
        click(repairs, R.id.ll_apply);
        RepairApplyActivity apply = next(repairs, RepairApplyActivity.class);
        click(apply, R.id.tv_submite);
        // Checks run in this order: address, then description, then phone. Each failure shows a
        // dialog and sends nothing.
        assertTrue(dialogText().contains("请填写房租地址"));
        type(apply, R.id.et_address, "3栋2单元501");
        click(apply, R.id.tv_submite);
        assertTrue(dialogText().contains("请填写问题描述"));
        type(apply, R.id.et_remarks, "卫生间门锁坏了");
        type(apply, R.id.et_name, "张三");
        click(apply, R.id.tv_submite);
        assertTrue(dialogText().contains("请填写正确手机号码"));
        type(apply, R.id.et_mobile, OWNER_PHONE);
        // Two photos are attached; the saved repair lists their file names in `img`.
        pickPhotos(apply, "lock1.png", "lock2.png");
        click(apply, R.id.tv_submite);
        waitFor(() -> dialogText().contains("提交成功"));
        // The newest repair is last in the stub's list.
        JSONObject filed = (JSONObject) life().repairs.get(life().repairs.size() - 1);
        assertEquals("卫生间门锁坏了", filed.getString("remarks"));
        assertEquals(List.of("lock1.png", "lock2.png"), filed.getJSONArray("img"));

        repairs = start(HomeRepairActivity.class);
        row(root(repairs), R.id.recyclerView, "卫生间门锁坏了");
        // The other bottom tabs filter the list by status; each tab is awaited through `row`.
        click(repairs, R.id.main_activity_bar3);
        row(root(repairs), R.id.recyclerView, "客厅灯不亮");
        click(repairs, R.id.main_activity_bar2);
        row(root(repairs), R.id.recyclerView, "厨房水管漏水").performClick();
        RepairDetailActivity detail = next(repairs, RepairDetailActivity.class);
        waitFor(() -> screen(detail).contains("待评价"));
        assertTrue(screen(detail).contains("厨房水管漏水"));
        click(detail, R.id.ll_comment);
        RepairCommentActivity comment = next(detail, RepairCommentActivity.class);
        click(comment, R.id.tv_submite);
        assertEquals("请填写您对本次服务评价", toast());
        type(comment, R.id.et_content, "修得很好");
        click(comment, R.id.tv_submite);
        waitFor(comment::isFinishing);
        // The reviewed repair is the stub's first entry. Its evaluation is stored and its status
        // becomes "3".
        JSONObject reviewed = (JSONObject) life().repairs.get(0);
        assertEquals("修得很好", reviewed.getString("evaluate"));
        assertEquals("3", reviewed.getString("status"));
    }

    @Test
    public void bookAHouseMoveWithItemsAndStayUnpaid() {
        login();
        MoveServiceActivity move = start(MoveServiceActivity.class);
        waitFor(() -> screen(move).contains("中面包车"));
        click(move, R.id.tv_submite);
        // Submitting with no places set fails on the start place first.
        assertEquals("请选择始发地", toast());
        // Each pair holds a place name and its field id as a string, parsed back to an int for the
        // click.
        String[][] places = {{"深圳站", "" + R.id.tv_start}, {"深圳北站", "" + R.id.tv_end}};
        for (String[] place : places) {
            click(move, Integer.parseInt(place[1]));
            // Robolectric only records the map screen's start, so the test starts it with the
            // recorded intent.
            MapAddressActivity map = start(MapAddressActivity.class, shadowOf(move).peekNextStartedActivityForResult().intent);
            type(map, R.id.et_name, place[0]);
            settle();
            row(root(map), R.id.recyclerView, place[0]).performClick();
            // The pick goes back to the move screen as an activity result, filling the start or
            // end field.
            answer(move, map);
        }
        assertEquals("深圳北站", ((TextView) move.findViewById(R.id.tv_end)).getText().toString());
        type(move, R.id.et_start, "1号门");
        type(move, R.id.et_end, "2号门");
        click(move, R.id.tv_submite);
        SubmiteOrderActivity order = next(move, SubmiteOrderActivity.class);
        // The price is fetched after submitting, and shows 120 before any items are added.
        waitFor(() -> "120".equals(((TextView) order.findViewById(R.id.tv_price)).getText().toString()));
        click(order, R.id.tv_choseProduct);
        ChoseProductActivity items = next(order, ChoseProductActivity.class);
        // Adding one 双人床 raises the price shown on the item screen to 200.
        row(root(items), R.id.rightRecyclerView, "双人床").findViewById(R.id.iv_add).performClick();
        settle();
        waitFor(() -> "200".equals(((TextView) items.findViewById(R.id.tv_price)).getText().toString()));
        click(order, R.id.tv_detail);
        ChargeDetailActivity charge = next(order, ChargeDetailActivity.class);
        // The charge detail lists the chosen item with its count.
        waitFor(() -> screen(charge).contains("双人床 x1"));
        ((TextView) order.findViewById(R.id.et_moving_time)).setText("2030-01-02 09:00:00");
        type(order, R.id.et_mark, "有电梯");
        type(order, R.id.et_name, "张三");
        type(order, R.id.et_mobile, OWNER_PHONE);
        click(order, R.id.tv_next);
        MovePayActivity pay = next(order, MovePayActivity.class);
        // The newest booking is the last stored move; it carries the total and the item lines.
        JSONObject booked = (JSONObject) life().moves.get(life().moves.size() - 1);
        assertEquals("200", booked.getString("total_price"));
        assertEquals("双人床 x1", booked.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
        assertTrue(screen(pay).contains("200"));
        click(pay, R.id.tv_pay);
        // `booked` is the stub's live object, so the pay tap's change shows on it without a
        // reload.
        assertEquals("1", booked.getString("is_pay"));
    }

    /** Taps the tab titled TITLE of ACTIVITY's tab strip. */
    private static void tab(Activity activity, String title) {
        // A tab is matched by its trimmed title, and the title's parent (the tab itself) is
        // clicked. If no title matches, nothing is tapped.
        for (View v : textViews(activity.findViewById(R.id.slidingtabLayoutType))) {
            if (((TextView) v).getText().toString().trim().equals(title)) ((View) v.getParent()).performClick();
        }
        settle();
    }

    @Test
    public void myMovesListedByStatusAndPaidFromTheDetail() {
        login();
        MovehouseOrderActivity orders = start(MovehouseOrderActivity.class);
        // The order list's id is `recycle`, not `recyclerView`.
        row(root(orders), R.id.recycle, "华强北商业街").performClick();
        MoveOrderDetailActivity detail = next(orders, MoveOrderDetailActivity.class);
        waitFor(() -> screen(detail).contains("进行中"));
        waitFor(() -> screen(detail).contains("衣柜 x1"));
        click(detail, R.id.tv_pay);
        MovePayActivity pay = next(detail, MovePayActivity.class);
        waitFor(() -> screen(pay).contains("订单编号: BJ0002"));
        // The stub marks "move-2" paid. The detail is then reopened with order_id "2", and its pay
        // button must be hidden.
        life().paid("move-2");
        MoveOrderDetailActivity paid = start(MoveOrderDetailActivity.class, new Intent(app(), MoveOrderDetailActivity.class).putExtra("order_id", "2"));
        waitFor(() -> paid.findViewById(R.id.tv_pay).getVisibility() == View.GONE);
        // The finished tab lists the 深圳站 order.
        tab(orders, "已完成");
        row(root(orders), R.id.recycle, "深圳站");
    }

    /** Gives SUBMIT a delivery address made in GhAddAddresssActivity with the city picker. */
    private static void addAddress(GhSubmiteOrderActivity submit) {
        click(submit, R.id.ll_add_address);
        GhAddAddresssActivity address = next(submit, GhAddAddresssActivity.class);
        click(address, R.id.ll_submite);
        // Submitting before a place is picked only shows a toast.
        assertEquals("请选择收货地", toast());
        click(address, R.id.tv_address);
        // The city picker opens as a dialog; "确定" accepts its current pick.
        tap(dialog(), "确定");
        type(address, R.id.tv_detai_address, "彩虹道2号");
        type(address, R.id.tv_name, "李雷");
        type(address, R.id.tv_mobile, "13700000000");
        click(address, R.id.male_rb);
        click(address, R.id.ll_submite);
        // The saved address goes back to the order screen as an activity result.
        answer(submit, address);
    }

    @Test
    public void harborOrdersEditedPaidAndReceived() {
        login();
        HarborProductActivity harbor = start(HarborProductActivity.class);
        click(harbor, R.id.main_activity_bar2);
        // The bar2 tab lists orders awaiting a quote; the edit button on that row opens the edit
        // screen.
        row(root(harbor), R.id.recycle, "待报价").findViewById(R.id.tv_update).performClick();
        UpdateOrderActivity update = next(harbor, UpdateOrderActivity.class);
        View milk = row(root(update), R.id.recyclerView, "罐装");
        ((android.widget.EditText) milk.findViewById(R.id.et_name)).setText("奶粉大罐");
        settle();
        click(update, R.id.tv_submite);
        GhSubmiteOrderActivity submit = next(update, GhSubmiteOrderActivity.class);
        waitFor(() -> screen(submit).contains("奶粉大罐"));
        addAddress(submit);
        type(submit, R.id.et_message, "轻拿轻放");
        click(submit, R.id.tv_submit);
        JSONObject edited = life().harbor.getJSONObject(0);
        // Saving is asynchronous, so the test waits for the message on the stub's first harbor
        // order.
        waitFor(() -> "轻拿轻放".equals(edited.getString("message")));
        assertEquals("奶粉大罐", edited.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
        assertEquals("彩虹道2号", edited.getJSONObject("info").getString("detai_address"));
        // The second item's picture path is kept as it was.
        assertTrue(edited.getJSONArray("goods").getJSONObject(1).getString("goods_pic").endsWith("gh2.png"));

        androidx.viewpager.widget.ViewPager pages = harbor.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        row(root(harbor), R.id.recycle, "待付款").findViewById(R.id.tv_pay).performClick();
        settle();
        PayWayActivity pay = next(harbor, PayWayActivity.class);
        // A page broadcast without its page number is dropped by the open screens.
        pay.sendBroadcast(new Intent("com.example.android.qdkj.myreceiver"));
        settle();
        click(pay, R.id.tv_pay);
        // Paying sets the second order's status to 2.
        assertEquals(2, life().harbor.getJSONObject(1).getIntValue("status"));
        life().paid("hk-2");
        pages.setCurrentItem(2);
        // After the stub marks "hk-2" paid, page 2 lists an order awaiting shipping.
        row(root(harbor), R.id.recycle, "待发货");
        pages.setCurrentItem(3);
        row(root(harbor), R.id.recycle, "待收货").findViewById(R.id.tv_sureRecevied).performClick();
        // Confirming receipt on page 3 moves the third order to status 5.
        waitFor(() -> life().harbor.getJSONObject(2).getIntValue("status") == 5);
    }

    @Test
    public void aNewHarborOrderIsSavedAndListed() throws Exception {
        login();
        HarborProductActivity harbor = start(HarborProductActivity.class);
        click(harbor, R.id.tv_add_order);
        com.example.asus.gbzhitong.home.activity.AddOrderActivity add = next(harbor, com.example.asus.gbzhitong.home.activity.AddOrderActivity.class);
        // An empty text matches the first bound row, so the new order's blank row is filled in.
        View row = row(root(add), R.id.recyclerView, "");
        ((TextView) row.findViewById(R.id.et_name)).setText("保温杯");
        ((TextView) row.findViewById(R.id.et_desc)).setText("不锈钢");
        row.findViewById(R.id.tv_add).performClick();
        File cup = new File(app().getCacheDir(), "cup.png");
        // An 8x8 PNG is written to the cache and its bytes are kept, to prove later that the photo
        // file is left unchanged.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(cup));
        byte[] photo = java.nio.file.Files.readAllBytes(cup.toPath());
        // Request 1 carries the photo's file URI back to the add screen.
        shadowOf(add).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(cup)));
        // The row data is read by reflection from the screen's `datas` list. Its filename is set
        // only once the photo has been handled.
        List<com.example.asus.gbzhitong.home.bean.GhProduct> products = org.robolectric.util.ReflectionHelpers.getField(add, "datas");
        waitFor(() -> products.get(0).getFilename() != null);
        assertTrue("the picked photo is left as it was", java.util.Arrays.equals(photo, java.nio.file.Files.readAllBytes(cup.toPath())));
        // The name of the file actually sent is what the stub puts after "/upload/hk/" in
        // `goods_pic`.
        String sent = new File(products.get(0).getFilename()).getName();
        click(add, R.id.tv_submite);
        GhSubmiteOrderActivity submit = next(add, GhSubmiteOrderActivity.class);
        waitFor(() -> screen(submit).contains("保温杯"));
        addAddress(submit);
        type(submit, R.id.et_message, "易碎");
        click(submit, R.id.tv_submit);
        // The new order is the fourth stored harbor order; status 1 shows it was submitted.
        JSONObject made = life().harbor.getJSONObject(3);
        waitFor(() -> made.getIntValue("status") == 1);
        assertEquals("/upload/hk/" + sent, made.getJSONArray("goods").getJSONObject(0).getString("goods_pic"));
        click(harbor, R.id.main_activity_bar2);
        // The new order is found in the bar2 list by its `add_time`.
        row(root(harbor), R.id.recycle, made.getString("add_time"));
    }

    @Test
    public void newHarborOrderRowsKeepTheirNamesWhenAnEarlierRowIsDeleted() {
        login();
        com.example.asus.gbzhitong.home.activity.AddOrderActivity add = start(com.example.asus.gbzhitong.home.activity.AddOrderActivity.class);
        // Two taps on 添加 add two rows to the initial one, giving the three rows the loop names.
        tap(root(add), "添加");
        tap(root(add), "添加");
        RecyclerView list = add.findViewById(R.id.recyclerView);
        row(root(add), R.id.recyclerView, "");
        for (int i = 0; i < 3; i++) ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_name)).setText("商品" + i);
        // Deleting row 0 must leave 商品1 and 商品2, in that order, in both the list and `datas`.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        // Waiting for 商品2 lets the list rebind after the delete before `datas` is read.
        row(root(add), R.id.recyclerView, "商品2");
        List<com.example.asus.gbzhitong.home.bean.GhProduct> products = org.robolectric.util.ReflectionHelpers.getField(add, "datas");
        assertEquals("商品1 商品2", products.get(0).getGoods_name() + " " + products.get(1).getGoods_name());
    }

    private static List<View> textViews(View root) {
        // Collects every TextView under the root, subclasses included, in depth-first order.
        List<View> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<View> out) {
        if (view instanceof TextView) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void feedbackWithTypeAndPhotosIsListedInTheHistory() throws Exception {
        login();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.tv_submite);
        // An empty description is refused with a toast before anything is sent.
        assertEquals("請簡要描述您的問題!", toast());
        click(feedback, R.id.ll_chose);
        // The type list opens in a dialog, so the row is searched under the dialog's view.
        row(dialog(), R.id.recyclerView, "軟件異常代碼").performClick();
        type(feedback, R.id.et_content, "开门后App闪退");
        pickPhotos(feedback, "crash.png");
        click(feedback, R.id.tv_submite);
        SuggestHistoryActivity history = next(feedback, SuggestHistoryActivity.class);
        // The new feedback is stored at index 1, after the stub's existing entry. The picked type
        // is sent as "1" and the photo by file name.
        JSONObject sent = life().feedback.getJSONObject(1);
        assertEquals("1", sent.getString("type"));
        assertEquals(List.of("crash.png"), sent.getJSONArray("files"));
        // The history shows the earlier entry and the new one. Opening the new one shows its type
        // and text.
        row(root(history), R.id.recyclerView, "开门有点慢");
        row(root(history), R.id.recyclerView, "开门后App闪退").performClick();
        SuggestDetailActivity detail = next(history, SuggestDetailActivity.class);
        assertTrue(screen(detail).contains("软件异常代码 | 开门后App闪退"));

        SuggestionActivity suggestion = start(SuggestionActivity.class);
        type(suggestion, R.id.et_content, "希望增加夜间照明");
        click(suggestion, R.id.tv_submite);
        // The suggestion screen also needs a phone number before it submits.
        assertEquals("请留下手机号码，以便我们回复您", toast());
        type(suggestion, R.id.et_phone, OWNER_PHONE);
        click(suggestion, R.id.tv_submite);
        // The screen finishes once it has sent; the suggestion is stored as the third feedback
        // entry.
        waitFor(suggestion::isFinishing);
        assertEquals("希望增加夜间照明", life().feedback.getJSONObject(2).getString("content"));
    }

    @Test
    public void homeServiceScreensThatNothingStartsOpen() {
        // No login here: these screens are started directly and must not close on their own.
        com.example.asus.gbzhitong.home.activity.RepairActivity repair = start(com.example.asus.gbzhitong.home.activity.RepairActivity.class);
        click(repair, R.id.main_activity_bar2);
        assertFalse(repair.isFinishing());
        com.example.asus.gbzhitong.home.activity.MovingServiceActivity moving = start(com.example.asus.gbzhitong.home.activity.MovingServiceActivity.class);
        click(moving, R.id.tv_immedi_appointment);
        next(moving, com.example.asus.gbzhitong.home.activity.ImmediAppointmentActivity.class);
        com.example.asus.gbzhitong.home.activity.ProductDetailActivity product = start(com.example.asus.gbzhitong.home.activity.ProductDetailActivity.class);
        click(product, R.id.tv_buy);
        next(product, com.example.asus.gbzhitong.home.activity.SubmiteOrderActivity.class);
        com.example.asus.gbzhitong.home.activity.SuggestionActivity suggestion = start(com.example.asus.gbzhitong.home.activity.SuggestionActivity.class);
        click(suggestion, R.id.ll_more1);
        next(suggestion, SuggestDetailActivity.class);
        com.example.asus.gbzhitong.home.activity.TrainingActivity training = start(com.example.asus.gbzhitong.home.activity.TrainingActivity.class);
        click(training, R.id.main_activity_bar3);
        Class<?>[] screens = {com.example.asus.gbzhitong.home.activity.MallActivity.class, com.example.asus.gbzhitong.home.activity.MyOrderActivity.class,
                com.example.asus.gbzhitong.home.activity.SttoreDetailActivity.class, com.example.asus.gbzhitong.home.activity.UndertakingDetailActivity.class,
                com.example.asus.gbzhitong.home.ChildCareDetailActivity.class, com.example.asus.gbzhitong.home.activity.FamilyEducationDetailActivity.class};
        for (Class<?> screen : screens) {
            // The class's simple name is the failure message, so a closing screen is named.
            assertFalse(screen.getSimpleName(), start(screen.asSubclass(Activity.class)).isFinishing());
        }
    }

    /** The harbor order ID as the order list hands it to the edit screen. */
    private static Intent harborOrder(String id) {
        // The order arrives in the "data" extra as an `HKOrderBean.OrderBean`. Gson builds it from
        // JSON with only `id` set.
        return new Intent(app(), UpdateOrderActivity.class)
                .putExtra("data", new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\"}", com.example.asus.gbzhitong.home.bean.HKOrderBean.OrderBean.class));
    }

    @Test
    public void screensLeftOrTappedBeforeTheServerAnswersStayUp() {
        login();
        // The repair screen is destroyed right after setup, before any reply can reach it.
        Robolectric.buildActivity(com.example.asus.gbzhitong.home.activity.RepairActivity.class).setup().pause().stop().destroy();
        UpdateOrderActivity update;
        MoveServiceActivity move;
        synchronized (server) { // the servers answer only after the taps
            update = Robolectric.buildActivity(UpdateOrderActivity.class, harborOrder("1")).setup().get();
            update.findViewById(R.id.tv_add).performClick();
            move = Robolectric.buildActivity(MoveServiceActivity.class).setup().get();
            move.findViewById(R.id.tv_detail).performClick();
        }
        // After the lock is released, the edit screen still lists its goods and the move screen
        // its vans.
        row(root(update), R.id.recyclerView, "罐装");
        waitFor(() -> screen(move).contains("中面包车"));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp") // a short screen: the rows are recycled as the list scrolls
    public void harborGoodsKeepTheirNamesWhenTheListScrolls() {
        JSONArray goods = new JSONArray();
        // Twelve goods with ids 10 to 21. Pictures cycle `gh1` to `gh4` through `i % 4 + 1`, so
        // i=5 gives `gh2`.
        for (int i = 0; i < 12; i++) {
            goods.add(new JSONObject(Map.of("id", "" + (10 + i), "goods_name", "物品" + i, "goods_desc", "说明" + i,
                    "goods_num", "1", "goods_pic", "/upload/hk/gh" + (i % 4 + 1) + ".png")));
        }
        // The goods are put on the stub's first order before login, so the edit screen loads all
        // twelve.
        life().harbor.getJSONObject(0).put("goods", goods);
        login();
        UpdateOrderActivity update = start(UpdateOrderActivity.class, harborOrder("1"));
        RecyclerView list = update.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Six 400 px scrolls down and six up on the short screen push rows off and back, so their
        // views are recycled and rebound.
        for (int step : new int[]{400, 400, 400, 400, 400, 400, -400, -400, -400, -400, -400, -400}) {
            list.scrollBy(0, step);
            settle();
        }
        waitFor(() -> {
            // Submit is tapped again until a screen starts, since it may not go through before the
            // goods have loaded.
            click(update, R.id.tv_submite);
            return shadowOf(update).peekNextStartedActivity() != null;
        });
        JSONArray saved = life().harbor.getJSONObject(0).getJSONArray("goods");
        // Each saved item must keep its own name and description at its own index after the
        // scrolling.
        for (int i = 0; i < 12; i++) {
            assertEquals("物品" + i + " " + "说明" + i, saved.getJSONObject(i).getString("goods_name") + " " + saved.getJSONObject(i).getString("goods_desc"));
        }
    }

    @Test
    public void withoutASignInTheRepairListSendsToLogin() {
        HomeRepairActivity repairs = start(HomeRepairActivity.class);
        // With no sign-in the repair list closes itself and starts LoginActivity.
        waitFor(repairs::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(repairs).getNextStartedActivity().getComponent().getClassName());
    }
}

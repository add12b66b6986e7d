/*
 * Robolectric tests that drive the app's screens for delivery addresses, the shopping cart,
 * checkout, order creation, WeChat payment, the order status tabs and reviews. Each test logs in
 * or deliberately doesn't, seeds state through the OrderApi and ShopApi objects reached via
 * server.api, starts screens, and clicks through them. It then checks both what the screens show
 * and the lists those objects hold, such as orders, addresses, reviews and each phone's cart. The
 * static helpers find list rows by their text, open order tabs, hand one screen's result back to
 * another, replay WeChat's pay answer, and point the server property at an unreachable port for
 * offline runs.
 */
package com.example.asus.gbzhitong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.activity.CouponActivity;
import com.example.asus.gbzhitong.activity.CreateOrderActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MyCommentActivity;
import com.example.asus.gbzhitong.activity.MyOrdeMealsActivity;
import com.example.asus.gbzhitong.activity.MyOrderActivity;
import com.example.asus.gbzhitong.activity.MyShopOrderActivity;
import com.example.asus.gbzhitong.activity.AppraiseProductActivity;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.activity.ProductOrderDetailActivity;
import com.example.asus.gbzhitong.activity.UserCenterlActivity;
import com.example.asus.gbzhitong.activity.ProductDetailActivity;
import com.example.asus.gbzhitong.activity.ShopOrderDetailActivity;
import com.example.asus.gbzhitong.activity.UserEvaluationActivity;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.home.activity.AddAddresssActivity;
import com.example.asus.gbzhitong.home.activity.AddressListActivity;
import com.example.asus.gbzhitong.home.activity.EditAddresssActivity;
import com.example.asus.gbzhitong.home.activity.ShopSubmiteOrderActivity;
import com.example.asus.gbzhitong.home.activity.ShoppingCartActivity;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.app.OrderApi;
import stubserver.app.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses, the cart's checkout, orders, pay and reviews. */
public class OrderJobsTest extends AppTest {

    /** Hands FROM's result back to the screen TO that started it for a result. */
    static void result(Activity from, Activity to) {
        // receiveResult looks up the request that TO made when it started FROM's intent, then
        // delivers FROM's result code and data to TO's onActivityResult. So FROM must have been
        // started by TO for a result, and must already have set its result. settle then lets the
        // work queued by that delivery run.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** The row of a list under ROOT that shows TEXT. */
    static View row(View root, String text) {
        // Leaves have no children, so the recursion stops here, and a null result means no row
        // under ROOT shows TEXT.
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A view counts as a row only when its parent is a RecyclerView or AbsListView. The
            // match is a substring test on all its texts joined by "|", so the first matching row
            // in depth-first child order wins. For example, tap(root, "矿泉水", ...) picks the cart
            // row whose texts include that goods name.
            if ((group instanceof RecyclerView || group instanceof AbsListView) && String.join("|", texts(child)).contains(text)) return child;
            // When the child is not a matching row, the search goes into it, which finds lists
            // nested anywhere in the layout.
            View found = row(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * With id 0 the whole row is clicked; otherwise the view with that id inside the row is
     * clicked. If no row shows rowText, row is null and the click throws NullPointerException.
     */
    static void tap(View root, String rowText, int id) {
        View row = row(root, rowText);
        (id == 0 ? row : row.findViewById(id)).performClick();
        settle();
    }

    /** Opens tab I of the orders screen and returns its page. */
    static View tab(Activity orders, int i) {
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.slidingtabLayoutType)).getChildAt(0)).getChildAt(i).performClick();
        // The first child of the sliding tab layout holds one view per tab, and clicking child i
        // selects tab i. The tests use 0 for all orders, 1 for unpaid, 2 for those under way and 3
        // for finished ones.
        settle();
        // The page is read through the pager adapter's getItem(i), and the caller searches the
        // view that fragment returns.
        return ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    static void cart(String goodsId, int number, boolean selected) {
        // Map.of builds an immutable map, so it is copied into a HashMap, which keeps the cart
        // entry mutable once it sits in the phone's cart list. isSelect decides whether the entry
        // starts out ticked in the cart screen.
        server.api(ShopApi.class).cart(OWNER_PHONE).add(new JSONObject(new java.util.HashMap<>(Map.of("goods_id", goodsId, "number", number, "isSelect", selected))));
    }

    static JSONObject lastOrder() {
        // Orders are appended as they are saved, so the last element is the one the latest submit
        // created. An empty list throws IndexOutOfBoundsException.
        List<JSONObject> orders = server.api(OrderApi.class).orders;
        return orders.get(orders.size() - 1);
    }

    /** WeChat's answer to a pay request, sent to the app the way WeChat sends it. */
    static Activity wechatAnswers(int errCode, String extData) {
        // The tests use errCode 0 for a successful payment and -2 for one the user cancelled;
        // extData travels back to the app unchanged.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        // The message is addressed to this app's WXPayEntryActivity and carries the message token,
        // matching what the WeChat SDK's sending code expects.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        while (shadowOf(app()).getNextStartedActivity() != null) continue;
        MMessageActV2.send(app(), args);
        // The intent captured from send gets wx_token_key set to the token before the entry screen
        // is started with it.
        Intent fromWeChat = shadowOf(app()).getNextStartedActivity().putExtra("wx_token_key", args.token);
        // The entry screen is started with exactly the intent WeChat produced, so its response
        // handling runs as it would after a real payment.
        return start(WXPayEntryActivity.class, fromWeChat);
    }

    /** Runs WHAT with the servers out of reach, as when the network is down. */
    static void offline(Runnable what) {
        // The current server address is saved here so it can be put back afterwards.
        String online = System.getProperty("gbzhitong.server");
        // Nothing listens on port 1 of the loopback address, so every request made inside WHAT
        // fails with a connection error instead of reaching the server.
        System.setProperty("gbzhitong.server", "http://127.0.0.1:1");
        try {
            what.run();
        } finally {
            // This runs in finally, so the server address comes back even when an assertion inside
            // WHAT fails; tests after this one then reach the server again.
            System.setProperty("gbzhitong.server", online);
        }
    }

    @Test
    public void addressAddedShowsInTheListEditedAndDeleted() {
        login();
        AddressListActivity list = start(AddressListActivity.class);
        // The list starts with the seeded address, which is the only one left at the end.
        assertTrue(screen(list).contains("3栋2单元501"));
        click(list, R.id.ll_add_address);
        AddAddresssActivity add = next(list, AddAddresssActivity.class);
        type(add, R.id.et_name, "李雷");
        type(add, R.id.et_phone, "13712345678");
        click(add, R.id.ll_submite);
        // Submitting without a detailed address shows this toast and keeps the screen open.
        assertEquals("请输入详细地址!", toast());
        type(add, R.id.et_detail_address, "5栋1单元102");
        ((Switch) add.findViewById(R.id.switch_bt)).setChecked(true);
        click(add, R.id.ll_submite);
        assertTrue(add.isFinishing());
        list = start(AddressListActivity.class);
        assertTrue(screen(list).contains("李雷 | 13712345678 | 5栋1单元102"));
        tap(root(list), "李雷", 0);
        // Tapping a row, with id 0, sets the list's result intent with the chosen address under
        // "data".
        AddressBean.ListBean picked = (AddressBean.ListBean) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("1", picked.getChecked());

        EditAddresssActivity edit = start(EditAddresssActivity.class, new Intent(app(), EditAddresssActivity.class).putExtra("data", picked));
        type(edit, R.id.et_detail_address, "5栋1单元103");
        click(edit, R.id.ll_submite);
        assertEquals("修改成功！", toast());
        assertTrue(screen(start(AddressListActivity.class)).contains("5栋1单元103"));
        edit = start(EditAddresssActivity.class, new Intent(app(), EditAddresssActivity.class).putExtra("data", picked));
        click(edit, R.id.tv_delete);
        // Deleting asks for confirmation in a dialog; only its confirm button actually removes the
        // address.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_ui_confirm);
        assertFalse(screen(start(AddressListActivity.class)).contains("李雷"));
        assertEquals(1, server.api(OrderApi.class).addresses.size());
    }

    @Test
    public void cartAcrossShopsCountsSelectsAndSubmitsTheSelectedGoodsAsOrders() {
        login();
        // Goods 101 (selected, count 2), 201 and 301 belong to the three shops whose names the
        // cart screen shows.
        cart("101", 2, true);
        cart("201", 1, false);
        cart("301", 1, false);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        View root = root(cart);
        assertTrue(screen(cart).contains("阿香米线") && screen(cart).contains("好邻居便利店") && screen(cart).contains("水果拼盘"));
        // The + button raises the count of the 矿泉水 row before it is ticked, so the order below
        // carries goods_num 2.
        tap(root, "矿泉水", R.id.btn_add);
        tap(root, "矿泉水", R.id.rb_select_goods);
        assertEquals("48.00", ((android.widget.TextView) cart.findViewById(R.id.tvPrice)).getText().toString());
        click(cart, R.id.tv_submit);
        PayWayActivity pay = next(cart, PayWayActivity.class);
        // The last saved order is the convenience store's; status "1" marks it unpaid, as in the
        // pay test below.
        JSONObject order = lastOrder();
        assertTrue(screen(pay).contains("订单编号: " + order.getString("outTradeNo")) && screen(pay).contains("48.00"));
        assertEquals("好邻居便利店|2|1", order.getString("shop_name") + "|" + order.getJSONArray("goods").getJSONObject(0).getString("goods_num") + "|" + order.getString("status"));
        // Both submitted goods leave the cart, and only the unselected 301 remains.
        assertEquals(1, server.api(ShopApi.class).cart(OWNER_PHONE).size());
    }

    @Test
    public void cartSelectAllThenOneUnselectedOrdersOnlyTheRest() {
        login();
        cart("101", 1, false);
        cart("201", 1, false);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        click(cart, R.id.rb_select_all);
        // After select-all, un-ticking 矿泉水 (goods 201) leaves only 101 to be ordered, while 201
        // stays in the cart.
        tap(root(cart), "矿泉水", R.id.rb_select_goods);
        click(cart, R.id.tv_submit);
        next(cart, PayWayActivity.class);
        assertEquals("101", lastOrder().getJSONArray("goods").getJSONObject(0).getString("goods_id"));
        assertEquals("201", server.api(ShopApi.class).cart(OWNER_PHONE).get(0).getString("goods_id"));
    }

    @Test
    public void cartRulesNothingSelectedLowestCountAndDelete() {
        login();
        cart("201", 1, false);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        View root = root(cart);
        // With nothing ticked, submit only shows a toast.
        click(cart, R.id.tv_submit);
        assertEquals("请选择要结算的商品", toast());
        // Reducing a count of 1 is refused with a toast, and the entry stays in the cart.
        tap(root, "矿泉水", R.id.btn_reduce);
        assertEquals("该宝贝不能减少了哦!", toast());
        assertEquals(1, server.api(ShopApi.class).cart(OWNER_PHONE).size());
        click(cart, R.id.rb_select_all);
        ViewGroup bar = (ViewGroup) cart.findViewById(R.id.tvPrice).getParent();
        // The delete control has no id that is used here, so it is reached as the second-to-last
        // child of the bar that holds the total price.
        bar.getChildAt(bar.getChildCount() - 2).performClick();
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_ui_confirm);
        assertTrue(server.api(ShopApi.class).cart(OWNER_PHONE).isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void checkoutOfOneShopWithThePickedAddressSavesTheOrderAndOpensPay() {
        login();
        cart("101", 2, true);
        // Goods 101 and 102 belong to shop 1, and 201 to another shop. So shop 1's checkout counts
        // 2 + 1 = 3 items and leaves 201 in the cart.
        cart("102", 1, true);
        cart("201", 1, true);
        SurroundingShopsDetailActivity shop = start(SurroundingShopsDetailActivity.class, new Intent(app(), SurroundingShopsDetailActivity.class).putExtra("id", "1"));
        click(shop, R.id.tv_buy);
        ShopSubmiteOrderActivity submit = next(shop, ShopSubmiteOrderActivity.class);
        assertTrue(screen(submit).contains("共3件商品 总计：¥"));
        click(submit, R.id.tv_chose);
        AddressListActivity list = next(submit, AddressListActivity.class);
        // Leaving the address list with back, then handing its result over, must not set an
        // address; after that the list is opened again to pick one.
        click(list, R.id.iv_back);
        result(list, submit);
        click(submit, R.id.tv_chose);
        list = next(submit, AddressListActivity.class);
        tap(root(list), "张三", 0);
        result(list, submit);
        // The picked address shows its phone masked in the middle.
        assertTrue(screen(submit).contains("张三 | 138****0000"));
        click(submit, R.id.tv_buy);
        PayWayActivity pay = next(submit, PayWayActivity.class);
        JSONObject order = lastOrder();
        assertTrue(screen(pay).contains("订单编号: " + order.getString("outTradeNo")));
        // The order keeps shop 1's two goods lines and the picked address.
        assertEquals("阿香米线|3栋2单元501|2", order.getString("shop_name") + "|" + order.getString("address") + "|" + order.getJSONArray("goods").size());
        assertEquals("201", server.api(ShopApi.class).cart(OWNER_PHONE).get(0).getString("goods_id"));
    }

    @Test
    public void orderFromAGoodsItemWithACouponThenPayStaysUnpaidUntilWeChatSaysPaid() {
        login();
        // The owner has already claimed coupon "11", which is the one the order screen counts as
        // available.
        server.api(ShopApi.class).claimed.put(OWNER_PHONE, new java.util.HashSet<>(Set.of("11")));
        ProductDetailActivity product = start(ProductDetailActivity.class, new Intent(app(), ProductDetailActivity.class)
                .putExtra("id", "101").putExtra("shop_id", "1").putExtra("lng", "114.1075").putExtra("lat", "22.5490"));
        click(product, R.id.tv_pay);
        CreateOrderActivity create = next(product, CreateOrderActivity.class);
        assertTrue(screen(create).contains("￥22.00") && screen(create).contains("距您0.00km | 阳光花园商业街1号") && screen(create).contains("1个可用"));
        click(create, R.id.ll_chose);
        CouponActivity coupons = next(create, CouponActivity.class);
        tap(root(coupons), "满30减5", R.id.tv_to_use);
        // This hands the coupon pick back the same way result does, but without the settle call.
        shadowOf(create).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertTrue(screen(create).contains("-￥5"));
        click(create, R.id.tv_pay);
        PayWayActivity pay = next(create, PayWayActivity.class);
        JSONObject order = lastOrder();
        // The saved order records the coupon's 5 off.
        assertEquals("5", order.getString("discount"));
        click(pay, R.id.rb_wxpay);
        click(pay, R.id.tv_pay);
        // order is the same object the server holds. Asking WeChat to pay leaves it unpaid until
        // the server marks it paid.
        assertEquals("1", order.getString("status"));
        // The server marks the order paid before WeChat's success answer arrives. The entry screen
        // then opens the shop orders, and the status reads "2".
        server.api(OrderApi.class).paid(order.getString("outTradeNo"));
        Activity entry = wechatAnswers(0, "1");
        next(entry, MyShopOrderActivity.class);
        assertEquals("2", order.getString("status"));
        // errCode -2 is a cancelled payment, answered with a toast.
        wechatAnswers(-2, "1");
        assertEquals("取消支付!", toast());
    }

    @Test
    public void myOrdersMoveBetweenStatusTabsWhenPaidReceivedAndCancelled() {
        login();
        MyOrderActivity hub = start(MyOrderActivity.class);
        // The badge counts the two seeded shop orders.
        assertEquals("2", ((android.widget.TextView) hub.findViewById(R.id.iv_number1)).getText().toString());
        click(hub, R.id.ll_shop_order);
        MyShopOrderActivity orders = next(hub, MyShopOrderActivity.class);
        View all = tab(orders, 0);
        assertTrue(String.join("|", texts(all)).contains("招牌过桥米线") && String.join("|", texts(all)).contains("酸辣米线"));
        View unpaid = tab(orders, 1);
        assertFalse(String.join("|", texts(unpaid)).contains("招牌过桥米线"));
        tap(unpaid, "酸辣米线", R.id.tv_pay);
        PayWayActivity pay = next(orders, PayWayActivity.class);
        // SO202612160002 is the unpaid 酸辣米线 order, the second entry in the server's orders list.
        assertTrue(screen(pay).contains("订单编号: SO202612160002"));
        // Once it is marked paid, the order shows under tab 2, where the received button moves it
        // to tab 3 with status "3".
        server.api(OrderApi.class).paid("SO202612160002");
        View going = tab(orders, 2);
        tap(going, "酸辣米线", R.id.tv_received);
        assertTrue(String.join("|", texts(tab(orders, 3))).contains("酸辣米线"));
        assertEquals("3", server.api(OrderApi.class).orders.get(1).getString("status"));
        // The order is put back to unpaid so that cancelling it can be tried from tab 1.
        server.api(OrderApi.class).orders.get(1).put("status", "1");
        tap(tab(orders, 1), "酸辣米线", R.id.tv_cancel);
        assertEquals("取消订单成功", toast());
        assertTrue(String.join("|", texts(tab(orders, 0))).contains("已取消"));
    }

    @Test
    public void mealOrdersTabsListTheOrdersOfTheirStatus() {
        login();
        UserCenterlActivity center = start(UserCenterlActivity.class);
        click(center, R.id.tv_near_shop);
        MyOrdeMealsActivity meals = next(center, MyOrdeMealsActivity.class);
        View all = tab(meals, 0);
        // Here texts(...) is checked directly rather than joined, and waitFor is used rather than
        // a single assertion.
        waitFor(() -> texts(all).contains("招牌过桥米线") && texts(all).contains("酸辣米线"));
        View unpaid = tab(meals, 1);
        waitFor(() -> texts(unpaid).contains("酸辣米线") && !texts(unpaid).contains("招牌过桥米线"));
    }

    @Test
    public void productReviewFromTheOrderDetailSavesStarsTextAndPhoto() throws Exception {
        login();
        // Status "3" is a finished order, which is the state the review button is tapped from.
        ProductOrderDetailActivity detail = start(ProductOrderDetailActivity.class, new Intent(app(), ProductOrderDetailActivity.class).putExtra("id", "9001").putExtra("status", "3"));
        click(detail, R.id.tv_coment);
        AppraiseProductActivity review = next(detail, AppraiseProductActivity.class);
        View stars = review.findViewById(R.id.ratingbar);
        // A single press at 70 percent of the bar's width sets the rating, which the saved review
        // records as 4 stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        File photo = File.createTempFile("review", ".png");
        // This replays the picture selector's result with one temp file, as if the user had picked
        // a photo.
        shadowOf(review).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"))));
        type(review, R.id.et_content, "汤很鲜");
        click(review, R.id.tv_submite);
        assertTrue(review.isFinishing());
        JSONObject saved = server.api(OrderApi.class).reviews.get(0);
        assertEquals("9001|101|4|1", saved.getString("order_id") + "|" + saved.getString("goods_id") + "|" + saved.getString("stars") + "|" + saved.getJSONArray("pic").size());
        assertTrue(screen(start(MyCommentActivity.class)).contains("汤很鲜"));
    }

    @Test
    public void shopOrderDetailShowsTheOrderDialsTheShopCancelsAndPays() {
        login();
        MyShopOrderActivity orders = start(MyShopOrderActivity.class);
        tap(tab(orders, 1), "酸辣米线", 0);
        ShopOrderDetailActivity detail = next(orders, ShopOrderDetailActivity.class);
        assertTrue(screen(detail).contains("阿香米线") && screen(detail).contains("SO202612160002") && screen(detail).contains("138****0000"));
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.iv_call);
        // Choosing cancel in the dial dialog starts nothing; choosing confirm starts an
        // ACTION_CALL to the shop's number.
        tap(dialog(), "取消");
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        click(detail, R.id.iv_call);
        tap(dialog(), "确定");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:075588880001", call.getAction() + " " + call.getData());
        click(detail, R.id.tv_pay);
        assertTrue(screen(next(detail, PayWayActivity.class)).contains("订单编号: SO202612160002"));
        // Order 9002 is unpaid, so it can be cancelled; afterwards the screen shows it as
        // cancelled and hides its pay button.
        detail = start(ShopOrderDetailActivity.class, new Intent(app(), ShopOrderDetailActivity.class).putExtra("id", "9002").putExtra("status", "1"));
        click(detail, R.id.tv_cancel);
        assertTrue(screen(detail).contains("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void reviewWithStarsTextAndPhotoIsSavedAndShowsInMyReviews() throws Exception {
        login();
        MyShopOrderActivity orders = start(MyShopOrderActivity.class);
        // Tab 3 lists finished orders, which offer the comment button.
        tap(tab(orders, 3), "招牌过桥米线", R.id.tv_comment);
        UserEvaluationActivity review = next(orders, UserEvaluationActivity.class);
        assertTrue(screen(review).contains("阿香米线"));
        click(review, R.id.tv_submite);
        // Submitting with no text is refused with this toast.
        assertEquals("请简短描述您的评价", toast());
        File photo = File.createTempFile("review", ".png");
        shadowOf(review).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"))));
        type(review, R.id.et_content, "米线好吃，送得快");
        click(review, R.id.tv_submite);
        assertEquals("提交成功", toast());
        next(review, MyShopOrderActivity.class);
        JSONObject saved = server.api(OrderApi.class).reviews.get(0);
        // The stars were never touched, so the review keeps 5 stars.
        assertEquals("9001|5|1", saved.getString("order_id") + "|" + saved.getString("stars") + "|" + saved.getJSONArray("pic").size());
        assertTrue(screen(start(MyCommentActivity.class)).contains("米线好吃，送得快"));
        // A second review of order 9001 is refused, because that order was already reviewed above.
        review = start(UserEvaluationActivity.class, new Intent(app(), UserEvaluationActivity.class).putExtra("order_id", "9001").putExtra("goods_id", "101"));
        type(review, R.id.et_content, "再评一次");
        click(review, R.id.tv_submite);
        assertEquals("该订单不能评价", toast());
    }

    @Test
    public void withoutLoginMyReviewsSendsToLogin() {
        // This test does not log in, so the reviews screen sends the user to the login screen.
        MyCommentActivity mine = start(MyCommentActivity.class);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderScreensWhoseDetailsFailedToLoadIgnoreTheTapsThatNeedThem() {
        login();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity[] screens = new Activity[3];
        // All three detail screens are opened while offline, so their order details never load.
        offline(() -> {
            screens[0] = start(CreateOrderActivity.class, new Intent(app(), CreateOrderActivity.class).putExtra("id", "9002").putExtra("shop_id", "1"));
            screens[1] = start(ProductOrderDetailActivity.class, new Intent(app(), ProductOrderDetailActivity.class).putExtra("id", "9001").putExtra("status", "3"));
            screens[2] = start(ShopOrderDetailActivity.class, new Intent(app(), ShopOrderDetailActivity.class).putExtra("id", "9002").putExtra("status", "1"));
        });
        assertEquals(app().getString(R.string.net_error), toast());
        // Each of these taps needs the loaded details, so none of them starts another screen.
        click(screens[0], R.id.tv_concat);
        click(screens[0], R.id.tv_pay);
        click(screens[1], R.id.tv_coment);
        click(screens[1], R.id.tv_shop_mobile);
        click(screens[2], R.id.tv_pay);
        click(screens[2], R.id.tv_again);
        for (Activity screen : screens) assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aNetworkErrorAtCheckoutClosesTheWaitDialog() {
        login();
        // Goods 101 and 201 are in different shops, and neither submit below may remove anything
        // from the cart.
        cart("101", 1, true);
        cart("201", 1, true);
        SurroundingShopsDetailActivity shop = start(SurroundingShopsDetailActivity.class, new Intent(app(), SurroundingShopsDetailActivity.class).putExtra("id", "1"));
        click(shop, R.id.tv_buy);
        ShopSubmiteOrderActivity submit = next(shop, ShopSubmiteOrderActivity.class);
        // The cart screen is opened online; only its submit runs offline.
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        offline(() -> {
            click(submit, R.id.tv_buy);
            // After the failed request the wait dialog must already be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            click(cart, R.id.tv_submit);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        assertEquals(app().getString(R.string.net_error), toast());
        assertEquals(2, server.api(ShopApi.class).cart(OWNER_PHONE).size());
    }

    @Test
    public void listsLoadedWithoutNetworkAreNotLeftBehindTheSpinner() {
        login();
        offline(() -> {
            MyCommentActivity mine = start(MyCommentActivity.class);
            // When a load fails, the loading views must end up hidden and the order tabs must show
            // their content area.
            assertEquals(View.GONE, mine.findViewById(R.id.rl_load).getVisibility());
            ShoppingCartActivity cart = start(ShoppingCartActivity.class);
            assertEquals(View.GONE, cart.findViewById(R.id.indicator).getVisibility());
            // Select-all on a cart that failed to load must not fail.
            click(cart, R.id.rb_select_all);
            MyShopOrderActivity orders = start(MyShopOrderActivity.class);
            assertEquals(View.VISIBLE, tab(orders, 0).findViewById(R.id.ll_conent).getVisibility());
            assertEquals(View.VISIBLE, tab(orders, 1).findViewById(R.id.ll_conent).getVisibility());
        });
        assertEquals(app().getString(R.string.net_error), toast());
    }

    @Test
    public void reviewWrittenBeforeTheOrderLoadedIsSavedWithItsGoods() {
        login();
        UserEvaluationActivity[] review = new UserEvaluationActivity[1];
        // The review screen opens offline, so its order is not loaded when the text is typed.
        offline(() -> review[0] = start(UserEvaluationActivity.class, new Intent(app(), UserEvaluationActivity.class).putExtra("order_id", "9001").putExtra("goods_id", "101")));
        type(review[0], R.id.et_content, "米线好吃");
        click(review[0], R.id.tv_submite);
        // The first submit saves nothing. The second one, now online, saves the review with the
        // order's goods.
        assertTrue(server.api(OrderApi.class).reviews.isEmpty());
        click(review[0], R.id.tv_submite);
        assertEquals("提交成功", toast());
        JSONObject saved = server.api(OrderApi.class).reviews.get(0);
        assertEquals("9001|101", saved.getString("order_id") + "|" + saved.getJSONArray("goods").getJSONObject(0).getString("goods_id"));
    }
}

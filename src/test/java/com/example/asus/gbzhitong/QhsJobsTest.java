/*
 * Drives the shop tab of the app under Robolectric against a stub server, and checks both what the
 * screens show and the state the server keeps through QhsApi: favourites, carts, goods stock, draw
 * history and orders. Most tests start from shop(), which logs in, switches to the fourth bottom
 * tab and waits for two known goods names before anything is tapped; it stores the main activity
 * in main for later navigation. The draw flow always runs item() first, then order() and then
 * buyShares(): open the detail, fill the share dialog, then submit the confirm screen. Every test
 * reads the shared static server after acting, so assertions see server-side results rather than
 * only UI text.
 */
package com.example.asus.gbzhitong;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.activity.SearchPerResultActivity;
import com.example.asus.gbzhitong.fragment.ServiceFragment;
import com.example.asus.gbzhitong.qhs.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.app.QhsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The qhs shop (the fourth tab): lists, draws, direct purchase, cart, order, coupons, search. */
public class QhsJobsTest extends AppTest {

    /**
     * Looks through the activity's top-level fragments and one level of their child fragments, and
     * returns the first instance of the type. Deeper nesting is not searched. It returns null when
     * nothing matches, so a caller's getView() would then throw.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /**
     * Gives the stub server's shop API object, whose public collections tests both read and change
     * directly to set up or verify state.
     */
    static QhsApi qhs() {
        return server.api(QhsApi.class);
    }

    /**
     * The tap must start the activity before next() looks for it, so the two calls cannot be
     * swapped.
     */
    static <T extends Activity> T open(Activity from, View root, String text, Class<T> type) {
        tap(root, text);
        return next(from, type);
    }

    /**
     * Assumes the id names a RecyclerView that already has an adapter; the item count comes from
     * the adapter, not from the rows laid out on screen.
     */
    static int count(Activity activity, int id) {
        return ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Set only by shop(); tests that call login() directly leave it unset and navigate from the
     * screens they start themselves.
     */
    MainActivity main;

    /** Logs in and opens the fourth tab, the qhs shop, as a person would. */
    View shop() {
        main = login();
        click(main, R.id.main_activity_bar4);
        View tab = fragment(main, ServiceFragment.class).getView();
        // Both names are awaited because they come from the draw list and the direct list, which
        // load separately.
        waitFor(() -> texts(tab).contains("Apple Watch手表") && texts(tab).contains("华为P30手机"));
        return tab;
    }

    @Test
    public void shopTabShowsCategoriesOwnerDrawsGoodsAndNotices() {
        View tab = shop();
        assertTrue(texts(tab).containsAll(List.of("首页", "手机", "百货", "母婴", "张三", "停水通知", "剩 5", "¥3688.0")));
    }

    @Test
    public void categoryPageFiltersAndClassify() {
        View tab = shop();
        ((androidx.viewpager.widget.ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        fragment(main, com.example.asus.gbzhitong.qhs.fragment.PhoneFragment.class).getView().findViewById(R.id.tv_allGood).performClick();
        PhoneActivity phone = next(main, PhoneActivity.class);
        waitFor(() -> count(phone, R.id.recyclerView) == 2);
        assertEquals("201", open(phone, phone.findViewById(R.id.recyclerView), "Apple Watch手表", DBDetailActivity.class).getIntent().getStringExtra("id"));
        // ll_zg switches the category list to direct-purchase goods. The filter then checks that
        // exactly one request carried cat_id 1 together with type 1.
        click(phone, R.id.ll_zg);
        waitFor(() -> count(phone, R.id.recyclerView) == 1);
        assertEquals(1, server.calls.stream().filter(c -> "1".equals(c.get("cat_id")) && "1".equals(c.get("type"))).count());
        android.content.Intent item = open(phone, phone.findViewById(R.id.recyclerView), "华为P30手机", ZGDetailActivity.class).getIntent();
        // The direct item passes its id and its remaining stock as the "id" and "shenyu" extras,
        // here 101 and 20.
        assertEquals("101 20", item.getStringExtra("id") + " " + item.getStringExtra("shenyu"));
        tab.findViewById(R.id.iv_classify).performClick();
        ClassifyActivity classify = next(main, ClassifyActivity.class);
        assertTrue(screen(classify).contains("手机数码 | 家居百货") && screen(classify).contains("小米"));
    }

    @Test
    public void directPurchaseDrawZoneAndResults() {
        View tab = shop();
        DirectPurchaseActivity direct = open(main, tab, "直购", DirectPurchaseActivity.class);
        // Each zone filters by purchase type: the cup appears only among direct goods and the rice
        // cooker only among draw goods.
        assertTrue(screen(direct).contains("不锈钢保温杯") && !screen(direct).contains("智能电饭煲"));
        TreasureDistrictActivity zone = open(main, tab, "夺宝", TreasureDistrictActivity.class);
        assertTrue(screen(zone).contains("智能电饭煲") && !screen(zone).contains("不锈钢保温杯"));
        DBResultActivity results = open(main, tab, "中奖结果", DBResultActivity.class);
        assertTrue(screen(results).contains("李四") && screen(results).contains("1001"));
    }

    @Test
    public void drawItemFavouriteAndBuyShares() {
        View tab = shop();
        DBDetailActivity item = open(main, tab, "剩 5", DBDetailActivity.class);
        // The detail shows the current round number and the total number of shares a round needs.
        assertTrue(screen(item).contains("期号：1002") && screen(item).contains("总需要5"));
        click(item, R.id.iv_colloect);
        assertTrue(qhs().favourites.get(OWNER_PHONE).contains("201"));
        click(item, R.id.tv_buy);
        // One btn_add tap raises the share count above the dialog's default before buying.
        dialog().findViewById(R.id.btn_add).performClick();
        dialog().findViewById(R.id.tv_buy).performClick();
        SubmiteOrderActivity order = next(item, SubmiteOrderActivity.class);
        assertTrue(screen(order).contains("Apple Watch手表") && screen(order).contains("13800000000"));
        click(order, R.id.tv_submite);
        next(order, PayWayActivity.class);
        // The detail is restarted from the same intent so it reloads from the server; this shows
        // the purchase in the share count and buyer list, and the favourite stays checked.
        DBDetailActivity again = start(DBDetailActivity.class, item.getIntent());
        assertTrue(screen(again).contains("3 | 总需要5") && screen(again).contains("张三"));
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.iv_colloect)).isChecked());
    }

    @Test
    public void directItemSpecsCouponsAndAddToCart() {
        View tab = shop();
        ZGDetailActivity item = open(main, tab, "¥3688.0", ZGDetailActivity.class);
        assertTrue(screen(item).contains("库存20") && screen(item).contains("满100减10,手机专享50元"));
        click(item, R.id.ll_get_coupon);
        // Claiming a coupon from the detail's coupon dialog toasts success.
        tap(dialog(), "立即领取");
        assertEquals("领取成功", toast());
        click(item, R.id.tv_buy);
        // Adding before choosing a colour and a memory size is refused with a toast; the two taps
        // that follow make those choices.
        tap(dialog(), "添加");
        assertEquals("请先选择商品规格型号!", toast());
        tap(dialog(), "亮黑色");
        tap(dialog(), "8G+256G");
        dialog().findViewById(R.id.btn_add).performClick();
        tap(dialog(), "添加");
        JSONObject line = qhs().carts.get(OWNER_PHONE).get(0);
        // The sku number joins the goods id with the chosen value ids by hyphens, as 102-5 does
        // below for goods 102 and value 5. One btn_add tap makes the quantity 2.
        assertEquals("101-1-4 2 亮黑色 8G+256G", line.get("sku_no") + " " + line.get("num") + " " + line.get("spec_name"));
    }

    /**
     * Adds a cart line straight through the stub's cart.php with the stored login token, without
     * using the UI. vids is a comma-separated list of spec value ids, and openStream sends the GET
     * request.
     */
    void cartLine(String goods, String vids, int num) throws Exception {
        String token = HCFPreference.getInstance().getToken(app());
        new java.net.URL(server.url() + "/cart.php?rec=add&token=" + token + "&goods_id=" + goods + "&num=" + num + "&vid_list=" + vids).openStream().close();
    }

    @Test
    public void cartQuantitySelectAllDeleteAndOrder() throws Exception {
        View tab = shop();
        cartLine("101", "1,3", 1);
        cartLine("102", "5", 2);
        tab.findViewById(R.id.iv_news).performClick();
        MyShoppingCartActivity cart = next(main, MyShoppingCartActivity.class);
        assertTrue(screen(cart).contains("华为P30手机") && screen(cart).contains("不锈钢保温杯") && screen(cart).contains("智能电饭煲"));
        click(cart, R.id.tv_edit);
        // Deleting in edit mode with nothing selected only toasts.
        click(cart, R.id.tv_delete);
        assertEquals("请选择要删除的商品", toast());
        View first = ((androidx.recyclerview.widget.RecyclerView) cart.findViewById(R.id.recyclerView)).getChildAt(0);
        first.findViewById(R.id.rb_select_goods).performClick();
        first.findViewById(R.id.btn_add).performClick();
        settle();
        // One plus tap on the first row raises its quantity from 1 to 2 on the server.
        assertEquals(2, qhs().carts.get(OWNER_PHONE).get(0).getIntValue("num"));
        // Select-all is pressed twice, so it toggles on and then off; between the two presses the
        // server marks the second line as selected too.
        click(cart, R.id.rb_select_all);
        assertTrue(qhs().carts.get(OWNER_PHONE).get(1).getBooleanValue("isSelect"));
        click(cart, R.id.rb_select_all);
        first.findViewById(R.id.rb_select_goods).performClick();
        // After reselecting only the first row, the delete goes through the confirm dialog.
        click(cart, R.id.tv_delete);
        dialog().findViewById(R.id.tv_ui_confirm).performClick();
        settle();
        // The sku and the list size are joined into one string: "102-5" followed by a size of "1"
        // means only the second line is left.
        assertEquals("102-51", qhs().carts.get(OWNER_PHONE).get(0).get("sku_no") + "" + qhs().carts.get(OWNER_PHONE).size());
    }

    @Test
    public void confirmOrderFromCartOpensPayAndTakesStock() throws Exception {
        View tab = shop();
        cartLine("102", "5", 2);
        tab.findViewById(R.id.iv_news).performClick();
        MyShoppingCartActivity cart = next(main, MyShoppingCartActivity.class);
        click(cart, R.id.rb_select_all);
        click(cart, R.id.tv_submit);
        SubmiteOrderActivity order = next(cart, SubmiteOrderActivity.class);
        assertTrue(screen(order).contains("张三") && screen(order).contains("不锈钢保温杯"));
        click(order, R.id.tv_submite);
        next(order, PayWayActivity.class);
        // Submitting the order for 2 units leaves stock 48 for goods 102 and empties the cart.
        assertEquals(48, qhs().goods.get("102").getIntValue("stock"));
        assertTrue(qhs().carts.get(OWNER_PHONE).isEmpty());
    }

    @Test
    public void couponsClaimedOnceAndSearch() {
        View tab = shop();
        MyCouponActivity coupons = open(main, tab, "优惠券", MyCouponActivity.class);
        tap(root(coupons), "立即领取");
        // Claiming turns the button's label to "已领取"; tapping it again gives the already-claimed
        // toast.
        assertTrue(screen(coupons).contains("已领取"));
        tap(root(coupons), "已领取");
        assertEquals("已领取，请勿重复领取", toast());
        tab.findViewById(R.id.ll_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // The search page lists 4 goods before any keyword is entered.
        waitFor(() -> count(search, R.id.recyclerView) == 4);
        type(search, R.id.et_name, "保洁");
        ((TextView) search.findViewById(R.id.et_name)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("保洁", next(search, SearchPerResultActivity.class).getIntent().getStringExtra("data"));
    }

    @Test
    public void shopCartRowsShowTheirGoodsCountFromTheirNumberAndOrderTheChosen() {
        login();
        // Works on the other shop's cart through ShopApi, whose lines count quantity in "number"
        // rather than "num".
        OrderJobsTest.cart("101", 2, false);
        OrderJobsTest.cart("201", 1, false);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        assertTrue(screen(cart).contains("招牌过桥米线 | 22.00 | 2"));
        OrderJobsTest.tap(root(cart), "招牌过桥米线", R.id.btn_add);
        assertEquals(3, server.api(stubserver.app.ShopApi.class).cart(OWNER_PHONE).get(0).getIntValue("number"));
        // Select-all and then unticking 矿泉水 leaves only goods 101 chosen, so 101 is ordered and
        // 201 stays in the cart.
        click(cart, R.id.rb_select_all);
        OrderJobsTest.tap(root(cart), "矿泉水", R.id.rb_select_goods);
        click(cart, R.id.tv_submit);
        assertEquals("101", OrderJobsTest.lastOrder().getJSONArray("goods").getJSONObject(0).getString("goods_id"));
        assertEquals("201", server.api(stubserver.app.ShopApi.class).cart(OWNER_PHONE).get(0).getString("goods_id"));
    }

    DBDetailActivity item(String id) {
        // Opens a draw detail straight from an id extra, without the shop tab.
        return start(DBDetailActivity.class, new android.content.Intent(app(), DBDetailActivity.class).putExtra("id", id));
    }

    /**
     * Runs the buy dialog with the given number of plus taps and returns the confirm screen before
     * it is submitted.
     */
    SubmiteOrderActivity order(String id, int adds) {
        DBDetailActivity item = item(id);
        click(item, R.id.tv_buy);
        for (int i = 0; i < adds; i++) dialog().findViewById(R.id.btn_add).performClick();
        dialog().findViewById(R.id.tv_buy).performClick();
        return next(item, SubmiteOrderActivity.class);
    }

    /**
     * Submits too, and returns the confirm screen so callers can wait either for the next activity
     * or for a toast.
     */
    SubmiteOrderActivity buyShares(String id, int adds) {
        SubmiteOrderActivity order = order(id, adds);
        click(order, R.id.tv_submite);
        return order;
    }

    @Test
    public void confirmOrderShowsAnotherPickedAddressAfterResuming() {
        // Adds a second, unchecked address for the owner's phone, so picking it is a real change
        // from the default 张三.
        server.api(stubserver.app.OrderApi.class).addresses.add(JSONObject.parseObject("{phone:'13800000000',id:'2',name:'王五',mobile:'13912345678',address:'6栋101',checked:'0'}"));
        login();
        SubmiteOrderActivity order = order("201", 0);
        click(order, R.id.tv_address);
        Activity list = next(order, com.example.asus.gbzhitong.home.activity.AddressListActivity.class);
        tap(root(list), "王五");
        OrderJobsTest.result(list, order);
        // The picked address is read again when the screen resumes, so onResume is called by hand
        // after the result is delivered.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        settle();
        // The picked mobile shows with its middle four digits masked.
        assertTrue(screen(order).contains("王五") && screen(order).contains("139****5678") && !screen(order).contains("张三"));
    }

    @Test
    public void drawItemHistoryTabListsPastRoundsAndWinners() {
        login();
        DBDetailActivity item = item("201");
        ((androidx.viewpager.widget.ViewPager) item.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        View history = fragment(item, com.example.asus.gbzhitong.qhs.fragment.DBHistoryFragment.class).getView();
        assertTrue(texts(history).containsAll(List.of("李四", "1001", "10000004")));
    }

    @Test
    public void lastShareDrawsWinnerNextRoundStartsAndOverBuyingIsRefused() {
        login();
        // Three extra shares ask for more than item 202 has left, so the order is refused with a
        // toast.
        buyShares("202", 3);
        assertTrue(toast().contains("剩余份数不足"));
        // Buying exactly the remaining shares completes the round and draws a winner.
        next(buyShares("202", 2), PayWayActivity.class);
        JSONObject win = qhs().history.get(0);
        // The draw is recorded as round 2001 won by the buyer; the goods move on to round 2002
        // with an empty sold list.
        assertEquals("2001 张三 2002 0", win.get("treasure_no") + " " + win.get("nickname") + " "
                + qhs().goods.get("202").get("treasure_no") + " " + qhs().goods.get("202").getJSONArray("sold").size());
        assertTrue(screen(start(DBResultActivity.class)).contains(win.getString("win_number")));
    }

    @Test
    public void noAddressStopsTheOrderAndNoLoginOpensLogin() {
        // With no addresses on the server, submitting an order is refused.
        server.api(stubserver.app.OrderApi.class).addresses.clear();
        login();
        buyShares("201", 0);
        assertEquals("请先添加收货地址！", toast());
        // An empty token counts as logged out, so the coupon page sends the user to LoginActivity.
        HCFPreference.getInstance().setToken(app(), "");
        next(start(MyCouponActivity.class), LoginActivity.class);
    }

    @Test
    public void goodsWithoutPicturesStillListAndOpen() {
        // Empty picture arrays check that every listing, the detail and the spec dialog work with
        // goods that have no images.
        qhs().goods.get("101").put("pic", new com.alibaba.fastjson.JSONArray());
        qhs().goods.get("201").put("pic", new com.alibaba.fastjson.JSONArray());
        View tab = shop();
        waitFor(() -> texts(tab).contains("剩 5"));
        assertTrue(screen(open(main, tab, "直购", DirectPurchaseActivity.class)).contains("华为P30手机"));
        assertTrue(screen(open(main, tab, "夺宝", TreasureDistrictActivity.class)).contains("Apple Watch手表"));
        assertTrue(screen(open(main, tab, "中奖结果", DBResultActivity.class)).contains("李四"));
        fragment(main, com.example.asus.gbzhitong.qhs.fragment.HomeFragment.class).getView().findViewById(R.id.tv_allGood).performClick();
        PhoneActivity phone = next(main, PhoneActivity.class);
        waitFor(() -> screen(phone).contains("华为P30手机"));
        tab.findViewById(R.id.ll_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        waitFor(() -> screen(search).contains("华为P30手机"));
        tab.findViewById(R.id.iv_news).performClick();
        MyShoppingCartActivity cart = next(main, MyShoppingCartActivity.class);
        waitFor(() -> screen(cart).contains("华为P30手机"));
        ZGDetailActivity item = open(main, tab, "¥3688.0", ZGDetailActivity.class);
        click(item, R.id.tv_buy);
        assertTrue(texts(dialog()).contains("华为P30手机"));
    }

    @Test
    public void buyOnADetailThatFailedToLoadDoesNothing() {
        login();
        // Goods 101 is a direct item, so the draw detail fails to load it and its buy button only
        // toasts; the same happens the other way round with 201 on the direct page.
        click(item("101"), R.id.tv_buy);
        assertEquals("商品不存在", toast());
        ZGDetailActivity direct = start(ZGDetailActivity.class, new android.content.Intent(app(), ZGDetailActivity.class).putExtra("id", "201"));
        click(direct, R.id.tv_buy);
        assertEquals("商品不存在", toast());
    }

    @Test
    public void orderSentWithoutNetworkClosesItsLoadingDialog() {
        login();
        SubmiteOrderActivity order = order("201", 0);
        // The app reads the server address from this system property; port 1 on localhost makes
        // the request fail.
        String address = System.getProperty("gbzhitong.server");
        System.setProperty("gbzhitong.server", "http://127.0.0.1:1");
        try {
            click(order, R.id.tv_submite);
        } finally {
            // Restored in finally so that later tests reach the stub again even if the click
            // throws.
            System.setProperty("gbzhitong.server", address);
        }
        assertEquals(app().getString(R.string.net_error), toast());
        // On a network error the loading dialog must close and no order may reach the server.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(qhs().orders.isEmpty());
    }
}

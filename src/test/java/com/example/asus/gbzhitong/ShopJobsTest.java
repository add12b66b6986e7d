/*
 * Exercises the app's shop screens under Robolectric against a stub server reached through
 * ShopApi, whose cart, favourites and claimed-coupon maps the tests seed and then check. Each test
 * either reaches a screen through the main activity's shops tab and next, or starts it directly
 * with open, which passes String extras. It then taps rows or buttons and asserts what the screen
 * renders or what the server recorded. The private helpers build on one another: list lays out a
 * RecyclerView so rows exist, rows, tapRow and tapIn read or click those rows, and show lets
 * queued work run. lastCall reads server.calls to check which coordinates a request carried.
 */
package com.example.asus.gbzhitong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.fragment.SurroundShopFragment;
import com.example.asus.gbzhitong.home.activity.ClassifyActivity;
import com.example.asus.gbzhitong.home.activity.ShopCouponsActivity;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.activity.CouponActivity;
import com.example.asus.gbzhitong.activity.CreateCouponActivity;
import com.example.asus.gbzhitong.activity.MyCouponActivity;
import com.example.asus.gbzhitong.activity.SearchActivity;
import com.example.asus.gbzhitong.activity.SearchGoodsActivity;
import com.example.asus.gbzhitong.bean.OrderList;
import com.example.asus.gbzhitong.bean.SubmiteBean;
import com.example.asus.gbzhitong.home.activity.GoodsDetailActivity;
import com.example.asus.gbzhitong.home.activity.MyCollectActivity;
import com.example.asus.gbzhitong.home.activity.ShopSubmiteOrderActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import stubserver.app.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby shops, categories, discount shops, a shop's page, goods, search, favourites, coupons. */
public class ShopJobsTest extends AppTest {

    /**
     * Switches to the second bottom tab, then returns the first attached SurroundShopFragment; if
     * none is attached it throws AssertionError at once, instead of failing later on a null
     * fragment.
     */
    private static SurroundShopFragment shopsTab(MainActivity main) {
        click(main, R.id.main_activity_bar2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SurroundShopFragment) return (SurroundShopFragment) f;
        }
        throw new AssertionError("no shops tab");
    }

    /** The list with id LIST inside ROOT, laid out on a tall screen so that every row is shown. */
    private static RecyclerView list(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // A RecyclerView only creates view holders for rows that fit inside its bounds, so an
        // exact 1000 by 8000 measure and layout lets every row of these short lists bind;
        // findViewHolderForAdapterPosition then returns a holder for any position in use. A list
        // taller than 8000 pixels would leave its later rows without holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    /**
     * Joins the laid-out list's texts with " | ", the form the assertions compare against, e.g.
     * "奶茶 | 水果 | 便利店" for three tag rows.
     */
    private static String rows(View root, int id) {
        return String.join(" | ", texts(list(root, id)));
    }

    /** Taps row I of the list with id LIST inside ROOT, as a person would. */
    private static void tapRow(View root, int id, int i) {
        // The list is measured and laid out again on each tap, so rows reloaded by an earlier step
        // are bound before the lookup; performClick runs the row's listener directly and settle
        // lets its follow-up work run.
        list(root, id).findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
    }

    /** Pulls up the list's footer: the refresh layout calls its load-more listener. */
    private static void loadMore(View root) throws Exception {
        // Calls the layout's private load-more listener by reflection instead of simulating a
        // drag, so the screen's own paging code runs exactly once per call.
        SmartRefreshLayout layout = root.findViewById(R.id.swipe_refresh);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
        show();
    }

    /** The listener that LAYOUT calls on a pull (FIELD: mRefreshListener or mLoadMoreListener). */
    private static Object listener(SmartRefreshLayout layout, String field) throws Exception {
        // The field is looked up on SmartRefreshLayout itself because getDeclaredField only sees
        // fields declared by that exact class; a missing name throws NoSuchFieldException.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(layout);
    }

    /** Lets answers arrive and the screen lay itself out, as frames pass. */
    private static void show() {
        settle();
        // After settle, the paused main looper's clock is advanced by one second and every task
        // due by then runs, so callbacks posted with a delay of up to one second also fire.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Taps the view with id VIEW in row I of list LIST inside ROOT. */
    private static void tapIn(View root, int id, int i, int view) {
        // Like tapRow, but clicks a child view of the row, e.g. iv_add in goods row 0, rather than
        // the row itself.
        list(root, id).findViewHolderForAdapterPosition(i).itemView.findViewById(view).performClick();
        settle();
    }

    /**
     * Casts to TextView, so an id naming some other kind of view throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static ShopApi shops() {
        // The shared stub server's shop interface; its cart, favourites, claimed, shop and
        // goodsItem state persists across the screens opened within one test.
        return server.api(ShopApi.class);
    }

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(app(), type);
        // Extras are read in key/value pairs, so ("id", "1") puts id=1; an odd count throws
        // ArrayIndexOutOfBoundsException at extras[i + 1]. Every value is put as a String.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T a = start(type, intent);
        show();
        return a;
    }

    @Test
    public void shopsTabShowsDiscountStripTagsPagedShopsCartBadgeAndLocation() throws Exception {
        // The cart is seeded before login with goods 101 twice and 301 once, so the tab's badge
        // later reads 3 (2 + 1).
        shops().cart(OWNER_PHONE).add(new JSONObject(new HashMap<>(Map.of("goods_id", "101", "number", 2))));
        shops().cart(OWNER_PHONE).add(new JSONObject(new HashMap<>(Map.of("goods_id", "301", "number", 1))));
        MainActivity main = login();
        SurroundShopFragment tab = shopsTab(main);
        show();
        assertTrue(rows(tab.getView(), R.id.recyclerView).startsWith("阿香米线 | 一碗好米线 | 鲜果时光 | 当季鲜果 | 华润万家")); // discount strip, nearest first
        assertEquals("奶茶 | 水果 | 便利店", rows(tab.getView(), R.id.recyclerViewTag));
        assertEquals("3", ((android.widget.TextView) tab.getView().findViewById(R.id.iv_number)).getText().toString());
        // The paged shop list lives in the tab's first child fragment; the first page holds
        // ShopApi.PAGE rows and one footer pull brings the adapter to 6.
        View shopList = tab.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(ShopApi.PAGE, list(shopList, R.id.recyclerView).getAdapter().getItemCount());
        loadMore(shopList);
        assertEquals(6, list(shopList, R.id.recyclerView).getAdapter().getItemCount());
        tab.getView().findViewById(R.id.iv_classify).performClick();
        assertEquals("114.10696", shadowOf(main).getNextStartedActivity().getStringExtra("longitude")); // from the AMap stand-in
        // The screen asks once before and once after locating; a pull-down asks again with the fix.
        Activity near = open(com.example.asus.gbzhitong.activity.NearShopActivity.class);
        // The pull-down is triggered through the same reflected listener route as loadMore, here
        // mRefreshListener.
        SmartRefreshLayout pull = near.findViewById(R.id.swipe_refresh);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) listener(pull, "mRefreshListener")).onRefresh(pull);
        // waitFor is used here rather than a single assertion because the refreshed answer may
        // need more than one pass of queued work to reach the screen.
        waitFor(() -> screen(near).contains("阿香米线 | 5分 | 2人评 | 一碗好米线 | 0.1km"));
        assertTrue(screen(open(com.example.asus.gbzhitong.home.activity.SurroundingShopsActivity.class)).contains("华润万家 | 天天低价 | 纯牛奶整箱"));
    }

    @Test
    public void categoriesThenACategorysShopsPaged() throws Exception {
        // The categories screen is reached from the shops tab's classify icon.
        MainActivity main = login();
        shopsTab(main).getView().findViewById(R.id.iv_classify).performClick();
        ClassifyActivity classify = next(main, ClassifyActivity.class);
        show();
        assertTrue(screen(classify).startsWith("美食 | 超市 | 水果"));
        assertTrue(rows(root(classify), R.id.rightRecyclerView).matches("阿香米线 .*一点点奶茶 .*老王饺子馆 .*"));
        // Tapping left row 2, the third category, swaps the right list to that category's shops.
        tapRow(root(classify), R.id.leftRecyclerView, 2);
        show();
        assertTrue(rows(root(classify), R.id.rightRecyclerView).startsWith("鲜果时光 | 当季鲜果"));
        loadMore(root(classify));
        // After the footer pull, the chosen category's list holds a single shop.
        assertEquals(1, list(root(classify), R.id.rightRecyclerView).getAdapter().getItemCount());
        // With no categories loaded, a pull of the footer only closes it.
        ClassifyActivity[] failed = new ClassifyActivity[1];
        OrderJobsTest.offline(() -> failed[0] = start(ClassifyActivity.class));
        loadMore(root(failed[0]));
    }

    @Test
    public void discountShops() {
        MainActivity main = login();
        // The discount strip's "more" link opens the discount shop list.
        shopsTab(main).getView().findViewById(R.id.tv_more).performClick();
        ShopCouponsActivity discount = next(main, ShopCouponsActivity.class);
        show();
        assertEquals(3, list(root(discount), R.id.recyclerView).getAdapter().getItemCount());
        assertTrue(rows(root(discount), R.id.recyclerView).startsWith("华润万家 | 天天低价 | 纯牛奶整箱 | ¥49.90"));
        // Row 1 is the second discount shop; tapping it starts a screen whose id extra is "3".
        tapRow(root(discount), R.id.recyclerView, 1);
        assertEquals("3", shadowOf(discount).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void shopPageGoodsCartCouponFavouriteAndBuy() {
        MainActivity main = login();
        SurroundShopFragment tab = shopsTab(main);
        show();
        // Row 0 of the tab's discount strip opens that shop's page.
        tapRow(tab.getView(), R.id.recyclerView, 0);
        SurroundingShopsDetailActivity shop = next(main, SurroundingShopsDetailActivity.class);
        show();
        assertTrue(screen(shop).startsWith("阿香米线 | 一碗好米线 | 09:00-21:00 | 收藏 | 公告：新店开业，全场九折 | 领取 | 满30减5"));
        View goods = ((FragmentActivity) shop).getSupportFragmentManager().getFragments().get(0).getView();
        // Worked numbers: two adds on goods row 0 and one on row 1 give count 3 and total 62.50;
        // removing the row-1 item leaves 2 and 44.00, so row 0 costs 22.00 each and row 1 costs
        // 18.50 (62.50 − 44.00).
        tapIn(goods, R.id.recyclerView, 0, R.id.iv_add);
        tapIn(goods, R.id.recyclerView, 0, R.id.iv_add);
        tapIn(goods, R.id.recyclerView, 1, R.id.iv_add);
        show();
        assertEquals("3 62.50", text(shop, R.id.tv_number) + " " + text(shop, R.id.tv_total_price));
        tapIn(goods, R.id.recyclerView, 1, R.id.iv_jian);
        show();
        assertEquals("2 44.00", text(shop, R.id.tv_number) + " " + text(shop, R.id.tv_total_price));
        // The "get" button on coupon row 0 both opens GetCouponDialog and records coupon "11" as
        // claimed for the owner's phone.
        tapIn(root(shop), R.id.recyclerView, 0, R.id.tv_to_get);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.example.asus.gbzhitong.dialog.GetCouponDialog);
        assertEquals(Set.of("11"), shops().claimed.get(OWNER_PHONE));
        View favourite = shop.findViewById(R.id.iv_colloect);
        // The button is put in the pressed state before the click, as a real touch would leave it.
        favourite.setPressed(true);
        favourite.performClick();
        settle();
        assertEquals(Set.of("1"), shops().favourites.get(OWNER_PHONE));
        click(shop, R.id.tv_buy);
        // The order screen receives the 44.00 total as the string "44.0" and the cart's goods as a
        // serialized list of SubmiteBean.ListBean.
        Intent order = shadowOf(shop).getNextStartedActivity();
        assertEquals("44.0", order.getStringExtra("price"));
        assertEquals("招牌过桥米线", ((List<SubmiteBean.ListBean>) order.getSerializableExtra("list")).get(0).getGoods().get(0).getGoods_name());
        // the shop page of the other screens: info, reviews by kind, all goods
        com.example.asus.gbzhitong.activity.ShopDetailActivity detail = open(com.example.asus.gbzhitong.activity.ShopDetailActivity.class, "id", "1");
        // Review tabs show counts per kind; with one good and one bad review the positive rate
        // reads 50%.
        assertTrue(screen(detail).contains("全部2 | 晒图1 | 好评1 | 差评1 | 好评率50%"));
        click(detail, R.id.tv_all);
        assertTrue(screen(next(detail, com.example.asus.gbzhitong.activity.AllProductActivity.class)).contains("招牌过桥米线 | ￥22.00 | 已售120份 | 酸辣米线"));
    }

    @Test
    public void buyAgainRebuildsTheShopsCartFromTheOrder() {
        // Seeded after login with goods 102 four times, so the test can see the rebuild drop it.
        login();
        shops().cart(OWNER_PHONE).add(new JSONObject(new HashMap<>(Map.of("goods_id", "102", "number", 4))));
        // Gson builds an order holding only one orderInfo entry for goods 101; every other field
        // keeps its default.
        OrderList.ListBean order = new com.google.gson.Gson().fromJson("{\"orderInfo\":[{\"goods_id\":\"101\"}]}", OrderList.ListBean.class);
        Intent intent = new Intent(app(), SurroundingShopsDetailActivity.class).putExtra("id", "1").putExtra("dataList", order);
        SurroundingShopsDetailActivity shop = start(SurroundingShopsDetailActivity.class, intent);
        show();
        // Opening the shop page with dataList replaces the cart with the order's goods: 102 is
        // gone and 101 is present once.
        assertEquals(1, shops().cart(OWNER_PHONE).size());
        assertEquals("101 1", shops().cart(OWNER_PHONE).get(0).getString("goods_id") + " " + shops().cart(OWNER_PHONE).get(0).get("number"));
        // The page's own cart reads race with its rebuild calls, so the total is read on reopening.
        assertEquals("22.00", text(open(SurroundingShopsDetailActivity.class, "id", "1"), R.id.tv_total_price));
    }

    @Test
    public void goodsItemShowsItsOwnCountAndHidesItWhenTheCartEmpties() {
        login();
        OrderJobsTest.cart("102", 2, false);
        // The controller is kept, rather than only the activity, so the test can pause and resume
        // the same screen later.
        org.robolectric.android.controller.ActivityController<GoodsDetailActivity> item = org.robolectric.Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("id", "101").putExtra("shop_id", "1")).setup();
        show();
        // Goods 101 is not yet in the cart, so its minus button is hidden.
        assertEquals(View.GONE, item.get().findViewById(R.id.iv_jian).getVisibility());
        click(item.get(), R.id.iv_add);
        show();
        assertEquals("1", text(item.get(), R.id.tv_sell_num));
        // Emptying the server cart and then pausing and resuming the screen makes it show the
        // cart's new state, which hides the count.
        shops().cart(OWNER_PHONE).clear();
        item.pause().resume();
        show();
        assertEquals(View.GONE, item.get().findViewById(R.id.tv_sell_num).getVisibility());
    }

    @Test
    public void goodsItemDetailsAddToCartBuyAndPictures() {
        login();
        SurroundingShopsDetailActivity shop = open(SurroundingShopsDetailActivity.class, "id", "1");
        // Tapping the picture in goods row 0 opens that goods item's detail screen.
        tapIn(((FragmentActivity) shop).getSupportFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, 0, R.id.iv_picture);
        GoodsDetailActivity item = next(shop, GoodsDetailActivity.class);
        show();
        waitFor(() -> screen(item).startsWith("招牌过桥米线 | 阿香米线 | 22.00 | 骨汤熬制"));
        click(item, R.id.iv_add);
        click(item, R.id.iv_add);
        click(item, R.id.iv_jian);
        show();
        // Two adds and one removal leave one item at 22.00.
        assertEquals("1 22.00", text(item, R.id.tv_number) + " " + text(item, R.id.tv_total_price));
        click(item, R.id.tv_buy);
        assertEquals(ShopSubmiteOrderActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen(open(com.example.asus.gbzhitong.activity.ProductDetailActivity.class, "id", "101", "shop_id", "1")).contains("招牌过桥米线 | ￥22.00 | 月售120"));
        // the shop's pictures, full screen, from its info tab
        ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(2);
        show();
        click(shop, R.id.tv_number);
    }

    @Test
    public void searchHotShopsResultsAndKeywordBack() {
        MainActivity main = login();
        SurroundShopFragment tab = shopsTab(main);
        tab.getView().findViewById(R.id.ll_search).performClick();
        SearchGoodsActivity search = next(main, SearchGoodsActivity.class);
        show();
        // Before any search, the list shows four hot entries.
        assertEquals(4, list(root(search), R.id.recyclerView).getAdapter().getItemCount());
        type(search, R.id.et_name, "奶茶");
        click(search, R.id.iv_search);
        show();
        assertEquals("珍珠奶茶 | 12.00", rows(root(search), R.id.search_recyclerView));
        tapRow(root(search), R.id.search_recyclerView, 0);
        assertEquals("4", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        // Robolectric does not route a finished screen's result back to a fragment, so the
        // search's result code and intent are handed to the tab with request code 1; the tab then
        // shows the keyword.
        tab.onActivityResult(1, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("奶茶", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_search)).getText().toString());
        type(search, R.id.et_name, "火锅");
        click(search, R.id.iv_search);
        // A keyword with no matches reveals the no-data view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_noData).getVisibility());
        SearchActivity hot = open(SearchActivity.class);
        assertTrue(screen(hot).startsWith("好邻居便利店 | 阿香米线"));
        click(hot, R.id.tv_cancel);
        // Cancelling the hot-shops screen sets result code 100.
        assertEquals(100, shadowOf(hot).getResultCode());
    }

    @Test
    public void aShopOrGoodsWithoutPicturesStillShowsItsPage() {
        login();
        // The shop's picture list is emptied on the server before its page opens, so the page
        // renders with no pictures.
        shops().shop("1").put("pic", new com.alibaba.fastjson.JSONArray());
        assertTrue(screen(open(com.example.asus.gbzhitong.activity.ShopDetailActivity.class, "id", "1")).contains("全部2 | 晒图1 | 好评1 | 差评1 | 好评率50%"));
        shops().goodsItem("101").put("goods_pic", new com.alibaba.fastjson.JSONArray());
        assertTrue(screen(open(com.example.asus.gbzhitong.activity.ProductDetailActivity.class, "id", "101", "shop_id", "1")).contains("招牌过桥米线 | ￥22.00 | 月售120"));
        shops().cart(OWNER_PHONE).add(new JSONObject(new HashMap<>(Map.of("goods_id", "101", "number", 1))));
        assertTrue(screen(open(SurroundingShopsDetailActivity.class, "id", "1")).contains("招牌过桥米线"));
        assertTrue(screen(open(com.example.asus.gbzhitong.home.activity.ShoppingCartActivity.class)).contains("招牌过桥米线"));
    }

    @Test
    public void aLocationWithoutACityStillShowsTheShopScreens() {
        // An empty city value is set for the location service; finally clears it so later tests
        // see the default again.
        System.setProperty("amap.location.city", "");
        try {
            assertTrue(screen(open(com.example.asus.gbzhitong.home.activity.SurroundingShopsActivity.class)).contains("广东省深圳市罗湖区"));
            assertTrue(screen(open(com.example.asus.gbzhitong.activity.NearShopActivity.class)).contains("广东省深圳市罗湖区"));
        } finally {
            System.clearProperty("amap.location.city");
        }
    }

    @Test
    public void searchesAndNearbyShopsSendTheUsersLocationOrTheFixedPoint() {
        login();
        // Coordinates arrive as extras in longitude, latitude order, and lastCall reports them as
        // lat then lng.
        SearchGoodsActivity search = open(SearchGoodsActivity.class, "longitude", "114.1075", "latitude", "22.549");
        type(search, R.id.et_name, "奶茶");
        click(search, R.id.iv_search);
        assertEquals("22.549 114.1075", lastCall("searchList"));
        // The literal string "null" for both extras makes the search send the fixed point
        // 22.601119, 114.122455 instead.
        search = open(SearchGoodsActivity.class, "longitude", "null", "latitude", "null"); // a shop page knows no location
        type(search, R.id.et_name, "奶茶");
        click(search, R.id.iv_search);
        assertEquals("22.601119 114.122455", lastCall("searchList"));
        open(com.example.asus.gbzhitong.activity.NearShopActivity.class); // asks once before locating
        // No shopList request may carry lat 0.0, including the one sent before locating.
        assertTrue(server.calls.stream().filter(c -> "shopList".equals(c.get("rec"))).noneMatch(c -> "0.0".equals(c.get("lat"))));
    }

    /** The lat and lng of the last call with rec=REC that the server received. */
    private static String lastCall(String rec) {
        // The server's calls are copied before reversing, so its own list keeps its order;
        // findFirst then yields the latest match, and get throws NoSuchElementException when no
        // call has that rec.
        List<stubserver.app.AppServer.Req> calls = new java.util.ArrayList<>(server.calls);
        java.util.Collections.reverse(calls);
        stubserver.app.AppServer.Req call = calls.stream().filter(c -> rec.equals(c.get("rec"))).findFirst().get();
        return call.get("lat") + " " + call.get("lng");
    }

    @Test
    public void favouriteShopsListAndRemove() {
        login();
        // A LinkedHashSet keeps insertion order 1 then 3, which fixes the row order the next
        // assertion expects.
        shops().favourites.put(OWNER_PHONE, new LinkedHashSet<>(List.of("1", "3")));
        open(SurroundingShopsDetailActivity.class, "id", "1"); // opening a favourite leaves it one
        MyCollectActivity favourites = open(MyCollectActivity.class);
        assertEquals("阿香米线 | 删除 | 鲜果时光 | 删除", rows(root(favourites), R.id.recyclerView));
        // Deleting row 0 removes shop 1 from the server set, leaving only "3".
        tapIn(root(favourites), R.id.recyclerView, 0, R.id.tv_delete);
        show();
        assertEquals("鲜果时光 | 删除", rows(root(favourites), R.id.recyclerView));
        assertEquals(Set.of("3"), shops().favourites.get(OWNER_PHONE));
    }

    @Test
    public void couponsAddByCardNumberListAndChooseForAnOrder() {
        login();
        CreateCouponActivity create = open(CreateCouponActivity.class);
        // An unknown card number shows an error toast and stays put; a valid one moves on to the
        // coupon list.
        type(create, R.id.et_code, "GB9999");
        click(create, R.id.tv_sure);
        assertEquals("优惠卷编码填写错误", toast());
        type(create, R.id.et_code, "GB0003");
        click(create, R.id.tv_sure);
        CouponActivity coupons = next(create, CouponActivity.class);
        show();
        assertEquals("10 | 满50减10 | 满减券 | 2030-12-31 | 去使用", rows(root(coupons), R.id.recyclerView));
        assertEquals("10 | 满50减10 | 满减券 | 2030-12-31 | 去使用", rows(root(open(MyCouponActivity.class)), R.id.recyclerView));
        // With type 2 the list offers only coupons usable at the given shop: none for shop 1, and
        // at least one for shop 3.
        assertEquals(0, list(root(open(CouponActivity.class, "type", "2", "shop_id", "1")), R.id.recyclerView).getAdapter().getItemCount());
        CouponActivity choose = open(CouponActivity.class, "type", "2", "shop_id", "3");
        tapIn(root(choose), R.id.recyclerView, 0, R.id.tv_to_use);
        // Choosing a coupon ends the screen with result code 3 and the coupon's id, here "31", in
        // coupon_id.
        assertEquals(3, shadowOf(choose).getResultCode());
        assertEquals("31", shadowOf(choose).getResultIntent().getStringExtra("coupon_id"));
    }

    @Test
    public void aClaimedCouponCannotBeClaimedAgainAndAnEmptyCartCannotBeBought() {
        login();
        // Coupon 11 is marked claimed before the page opens, so its row shows the claimed state;
        // with an empty cart the buy button is not clickable and the total reads 0.00.
        shops().claimed.put(OWNER_PHONE, new LinkedHashSet<>(List.of("11")));
        SurroundingShopsDetailActivity shop = open(SurroundingShopsDetailActivity.class, "id", "1");
        assertTrue(rows(root(shop), R.id.recyclerView).startsWith("已领取"));
        assertFalse(shop.findViewById(R.id.tv_buy).isClickable());
        assertEquals("0.00", text(shop, R.id.tv_total_price));
    }
}

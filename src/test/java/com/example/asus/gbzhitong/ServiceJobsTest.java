/*
 * Exercises the nearby-services screens against the stub ServiceApi: the map with its type tabs
 * and markers, search with distance, score and price filters, provider pages, booking, the
 * service-order list and detail, and reviews with photos. Before each test it logs in and grants
 * CALL_PHONE, so dial buttons start CALL intents that Robolectric records and dialled() reads.
 * provider() always takes the same path: map, marker card, then provider page; book() goes on from
 * there to submit a booking at the default address. Tests change ServiceApi's orders, services and
 * evaluations and OrderApi's addresses directly to reach states such as done or cancelled.
 */
package com.example.asus.gbzhitong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.androidkun.xtablayout.XTabLayout;
import com.example.asus.gbzhitong.activity.CommentResultActivity;
import com.example.asus.gbzhitong.activity.DetailsActivity;
import com.example.asus.gbzhitong.activity.MyServiceOrderActivity;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.activity.PeripheralServiceActivity;
import com.example.asus.gbzhitong.activity.SearchPerResultActivity;
import com.example.asus.gbzhitong.activity.SearchPerServiceActivity;
import com.example.asus.gbzhitong.activity.ServiceCommentActivity;
import com.example.asus.gbzhitong.activity.ServiceDetailActivity;
import com.example.asus.gbzhitong.activity.ServiceOrderDetailActivity;
import com.example.asus.gbzhitong.activity.ServiceSubmiteOrderActivity;
import com.example.asus.gbzhitong.activity.SubComentServiceActivity;
import com.example.asus.gbzhitong.home.activity.AddressListActivity;
import com.example.asus.gbzhitong.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.app.OrderApi;
import stubserver.app.ServiceApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby-services jobs: map, search with filters, provider pages, booking, service orders, reviews. */
public class ServiceJobsTest extends AppTest {

    /**
     * Set again before every test from the shared server.
     */
    private ServiceApi api;

    @Before
    public void owner() {
        api = server.api(ServiceApi.class);
        login();
        // Without this grant the dial buttons would not start a CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The markers on the screen's own map (not on a tab fragment's map). */
    private static List<Marker> markers(Activity activity) {
        // The first child of the content frame is the layout root, and only its direct children
        // are checked; a map inside a tab fragment is therefore not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (root.getChildAt(i) instanceof MapView) return ((MapView) root.getChildAt(i)).getMap().getMapScreenMarkers();
        }
    }

    /** The row of list LIST (in VIEW) that shows TEXT. */
    private static View row(View view, int list, String text) {
        // Only rows that are currently laid out are searched; if none matches, the error lists the
        // texts that are visible.
        RecyclerView rv = view.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static View popup() {
        // The filter choices open in a popup window, and this gives the content of the latest one.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View view) {
        // Settling after the click lets any work it queued finish before the next check.
        view.performClick();
        settle();
    }

    private static String dialled(Activity activity) {
        // Takes the next started intent, so a second call sees a later intent, and returns it as
        // its action and data.
        Intent call = shadowOf(activity).getNextStartedActivity();
        return call.getAction() + " " + call.getData();
    }

    /**
     * The provider pages set a process-wide StrictMode policy that ends the process on a leak; on
     * this host Glide leaves a failed local image load's file descriptor open, so it is lifted.
     */
    private static <T> T lax(T screen) {
        // The policy is process-wide and stays lax for the rest of the run; the screen is returned
        // so a start call can be wrapped.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        return screen;
    }

    /** The map, the I-th service's marker card, and its provider page. */
    private static DetailsActivity provider(int i) {
        PeripheralServiceActivity map = start(PeripheralServiceActivity.class);
        // At least five markers must be on the map before marker i is used; the click goes
        // straight to onMarkerClick.
        waitFor(() -> markers(map).size() >= 5);
        map.onMarkerClick(markers(map).get(i));
        waitFor(() -> map.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        click(map, R.id.tv_detail);
        DetailsActivity details = next(map, DetailsActivity.class);
        // The reviews heading shows that the provider's detail has loaded.
        waitFor(() -> screen(details).contains("评价"));
        return lax(details);
    }

    /** Books the I-th service at the default address; returns the new order. */
    private JSONObject book(int i) {
        DetailsActivity details = provider(i);
        click(details, R.id.tv_subscribe);
        ServiceSubmiteOrderActivity submit = next(details, ServiceSubmiteOrderActivity.class);
        // The order is taken at index before, so the orders map must list orders in the order they
        // were created.
        int before = api.orders.size();
        click(submit, R.id.tv_submite);
        waitFor(() -> api.orders.size() > before);
        return (JSONObject) api.orders.values().toArray()[before];
    }

    private static ServiceOrderDetailActivity orderDetail(JSONObject order) {
        // The detail needs both extras: the id to load the order and the status to choose which
        // buttons it shows.
        return start(ServiceOrderDetailActivity.class, new Intent(app(), ServiceOrderDetailActivity.class)
                .putExtra("id", order.getString("id")).putExtra("status", order.getString("status")));
    }

    @Test
    public void servicesMapShowsTypesAndMarkersAndAMarkersCardOpensTheProvider() {
        PeripheralServiceActivity map = start(PeripheralServiceActivity.class);
        waitFor(() -> markers(map).size() >= 5);
        assertTrue(screen(map), screen(map).contains("全部 | 保洁清洗 | 家教 | 维修安装 | 美容养生"));
        map.onMarkerClick(markers(map).get(1));
        waitFor(() -> screen(map).contains("李老师家教"));
        assertTrue(screen(map), screen(map).contains("2.2") && screen(map).contains("120"));
        click(map, R.id.tv_detail);
        DetailsActivity details = next(map, DetailsActivity.class);
        waitFor(() -> screen(lax(details)).contains("李老师家教"));
        ((XTabLayout) map.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> markers(map).size() == 2 || markers(map).size() == 4);
        for (Marker m : markers(map)) assertTrue(m.getObject().toString(), List.of(1, 5).contains(((com.example.asus.gbzhitong.bean.ServiceHomeBean.MarkOptionsBean) m.getObject()).getId()));
    }

    @Test
    public void searchByHotWordThenFilterByDistanceScoreAndPrice() {
        PeripheralServiceActivity map = start(PeripheralServiceActivity.class);
        waitFor(() -> markers(map).size() >= 5);
        click(map, R.id.ll_search);
        SearchPerServiceActivity search = next(map, SearchPerServiceActivity.class);
        waitFor(() -> texts(search.findViewById(R.id.lable_hot)).contains("保洁"));
        ViewGroup hot = search.findViewById(R.id.lable_hot);
        // The hot labels' child order matches their text order, so the index found among the texts
        // is the view to tap.
        tap(hot.getChildAt(texts(hot).indexOf("保洁")));
        SearchPerResultActivity result = next(search, SearchPerResultActivity.class);
        waitFor(() -> screen(result).contains("刘阿姨家政"));
        assertTrue(screen(result).contains("王阿姨保洁") && !screen(result).contains("李老师家教"));
        click(result, R.id.ll_juli);
        View pop = popup();
        // A 1km distance limit drops 刘阿姨家政 and keeps 王阿姨保洁.
        tap(row(pop, R.id.distanceRecyclerView, "1km"));
        tap(pop.findViewById(R.id.tv_sure));
        waitFor(() -> !screen(result).contains("刘阿姨家政"));
        assertTrue(screen(result).contains("王阿姨保洁"));
        // score 4.5+ and a 50-100 price range, with no keyword and no distance limit
        type(result, R.id.et_name, "");
        click(result, R.id.ll_juli);
        // tv_cz resets the distance choice, which together with the cleared keyword brings back
        // all services.
        tap(popup().findViewById(R.id.tv_cz));
        waitFor(() -> screen(result).contains("张师傅维修"));
        click(result, R.id.ll_service);
        pop = popup();
        // The score popup reuses the distanceRecyclerView id for its options.
        tap(row(pop, R.id.distanceRecyclerView, "4.5分以上"));
        tap(pop.findViewById(R.id.tv_sure));
        waitFor(() -> !screen(result).contains("张师傅维修"));
        assertTrue(screen(result), screen(result).contains("王阿姨保洁") && screen(result).contains("陈小姐美容") && !screen(result).contains("李老师家教"));
        click(result, R.id.ll_price);
        pop = popup();
        ((EditText) pop.findViewById(R.id.et_minPrice)).setText("50");
        ((EditText) pop.findViewById(R.id.et_maxPrice)).setText("100");
        tap(pop.findViewById(R.id.tv_sure));
        waitFor(() -> !screen(result).contains("陈小姐美容"));
        assertTrue(screen(result).contains("王阿姨保洁"));
    }

    @Test
    public void providerPageShowsDetailAndReviewsByStarsAndDials() {
        DetailsActivity details = provider(0);
        assertTrue(screen(details), screen(details).contains("王阿姨保洁") && screen(details).contains("4.7评分") && screen(details).contains("共3条评价"));
        click(details, R.id.iv_zx);
        assertEquals("android.intent.action.CALL tel:13711110001", dialled(details));
        click(details, R.id.tv_total_num);
        ServiceCommentActivity reviews = next(details, ServiceCommentActivity.class);
        // The tabs show counts per star band; the first tab lists only good reviews, and bar3
        // switches to the medium ones.
        waitFor(() -> screen(reviews).contains("好评2"));
        assertTrue(screen(reviews), screen(reviews).contains("中评1 | 差评0") && screen(reviews).contains("很准时") && !screen(reviews).contains("还不错"));
        click(reviews, R.id.main_activity_bar3);
        assertTrue(screen(reviews).contains("还不错") && !screen(reviews).contains("很准时"));
        // the other provider page, opened with only the id as its recommendations do
        ServiceDetailActivity other = start(ServiceDetailActivity.class, new Intent(app(), ServiceDetailActivity.class).putExtra("id", "2"));
        waitFor(() -> screen(lax(other)).contains("联系电话：13711110002"));
        assertTrue(screen(other), screen(other).contains("李老师家教") && screen(other).contains("4.0评分") && screen(other).contains("2.2"));
    }

    @Test
    public void bookAtAPickedAddressThenPayThroughWeChat() {
        server.api(OrderApi.class).addresses.add(JSONObject.parseObject(
                "{phone:'13800000000',id:'2',name:'李四',mobile:'13811112222',address:'5栋2单元502',checked:'0'}"));
        DetailsActivity details = provider(0);
        click(details, R.id.tv_subscribe);
        // Built through a controller rather than start() so the test can pause and resume the
        // booking screen around delivering the address result, as happens when returning from the
        // address list.
        ActivityController<ServiceSubmiteOrderActivity> booking = Robolectric.buildActivity(ServiceSubmiteOrderActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        ServiceSubmiteOrderActivity submit = booking.get();
        waitFor(() -> screen(submit).contains("张三 | 13800000000"));
        click(submit, R.id.tv_address);
        // The same intent is used to start the address list and to match the result that comes
        // back.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        AddressListActivity addresses = start(AddressListActivity.class, pick);
        waitFor(() -> screen(addresses).contains("李四"));
        tap(row(root(addresses), R.id.recyclerView, "李四"));
        booking.pause();
        shadowOf(submit).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        booking.resume();
        settle();
        assertTrue(screen(submit), screen(submit).contains("李四"));
        type(submit, R.id.et_remark, "下午三点");
        click(submit, R.id.tv_submite);
        PayWayActivity pay = next(submit, PayWayActivity.class);
        JSONObject order = api.orders.values().iterator().next();
        assertEquals("李四 13811112222", order.getJSONObject("address").getString("name") + " " + order.getJSONObject("address").getString("phone"));
        // A new booking keeps the remark and starts at status 1.
        assertEquals("下午三点 1", order.getString("remark") + " " + order.getIntValue("status"));
        assertTrue(screen(pay).contains("订单编号: " + order.getString("tradeNo")));
        click(pay, R.id.rb_wxpay);
        click(pay, R.id.tv_pay);
        // Tapping WeChat pay does not change the status; only api.paid and the WeChat callback
        // with errCode 0 and the pay screen's extData move it on to the order list showing "进行中".
        assertEquals(1, order.getIntValue("status"));
        api.paid(order.getString("tradeNo"));
        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.extData = pay.getIntent().getStringExtra("extData");
        entry.onResp(paid);
        MyServiceOrderActivity orders = next(entry, MyServiceOrderActivity.class);
        waitFor(() -> screen(orders).contains("进行中"));
    }

    @Test
    public void myServiceOrdersListCancelPayConfirmDeleteBookAgainAndDial() {
        JSONObject first = book(0), second = book(1);
        MyServiceOrderActivity orders = start(MyServiceOrderActivity.class);
        waitFor(() -> screen(orders).contains("李老师家教"));
        View row = row(root(orders), R.id.recycle, "王阿姨保洁");
        tap(row.findViewById(R.id.tv_cancel));
        assertEquals("取消订单成功", toast());
        // Cancelling from the list sets status 7.
        assertEquals(7, first.getIntValue("status"));
        tap(row(root(orders), R.id.recycle, "李老师家教").findViewById(R.id.tv_pay));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        // Paying from the list passes the trade number as "sn" and "6" as extData.
        assertEquals(second.getString("tradeNo") + " 6", pay.getStringExtra("sn") + " " + pay.getStringExtra("extData"));
        api.paid(second.getString("tradeNo"));
        ServiceOrderDetailActivity detail = orderDetail(second);
        waitFor(() -> screen(detail).contains("李老师家教"));
        click(detail, R.id.tv_call);
        // Dialling goes through a confirm dialog first.
        tap(dialog(), "确定");
        assertEquals("android.intent.action.CALL tel:13711110002", dialled(detail));
        // Confirming the service is done sets status 3 and shows the review button.
        click(detail, R.id.tv_received);
        waitFor(() -> detail.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        assertEquals(3, second.getIntValue("status"));
        // Booking again reuses the same service, so the third order carries serviceId 2.
        click(detail, R.id.tv_again);
        ServiceSubmiteOrderActivity again = next(detail, ServiceSubmiteOrderActivity.class);
        click(again, R.id.tv_submite);
        waitFor(() -> api.orders.size() == 3);
        assertEquals("2", ((JSONObject) api.orders.values().toArray()[2]).getString("serviceId"));
        ServiceOrderDetailActivity cancelled = orderDetail(first);
        // Deleting the cancelled order removes it from the server's map.
        click(cancelled, R.id.tv_delete);
        assertEquals("订单删除成功", toast());
        assertFalse(api.orders.containsKey(first.getString("id")));
    }

    @Test
    public void rateADoneServiceThenSeeAndDeleteTheReview() throws Exception {
        JSONObject order = book(0);
        // Status 3 is set directly so the order can be rated without the full flow.
        order.put("status", 3);
        ServiceOrderDetailActivity detail = orderDetail(order);
        waitFor(() -> screen(detail).contains("王阿姨保洁"));
        click(detail, R.id.tv_comment);
        SubComentServiceActivity rate = next(detail, SubComentServiceActivity.class);
        View stars = rate.findViewById(R.id.ratingbar);
        // A touch at 30% of the bar's width picks a low rating, which the page labels "差".
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, stars.getWidth() * 0.3f, 1, 0));
        assertTrue(screen(rate).contains("差"));
        click(rate, R.id.tv_submite);
        // An empty review is refused before anything is sent.
        assertEquals("请填写评价内容", toast());
        type(rate, R.id.et_content, "迟到了半小时");
        click(rate, R.id.check_type);
        File photo = File.createTempFile("photo", ".png");
        // Only the PNG signature bytes are written, enough for a file with an image type.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Stands in for the picture picker returning this one photo.
        shadowOf(rate).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"))));
        click(rate, R.id.tv_submite);
        CommentResultActivity result = next(rate, CommentResultActivity.class);
        waitFor(() -> screen(result).contains("迟到了半小时"));
        assertTrue(screen(result), screen(result).contains("公开评价 | 差"));
        JSONObject review = api.evaluations.get(api.evaluations.size() - 1);
        // The upload is stored under /upload/ by the temp file's name.
        assertEquals(List.of("/upload/" + photo.getName()), review.getJSONArray("pics"));
        ServiceCommentActivity reviews = start(ServiceCommentActivity.class, new Intent(app(), ServiceCommentActivity.class).putExtra("id", "1"));
        waitFor(() -> screen(reviews).contains("差评1"));
        click(reviews, R.id.main_activity_bar4);
        assertTrue(screen(reviews).contains("迟到了半小时") && screen(reviews).contains("三哥"));
        // Deleting closes the result page and removes the review from the server.
        click(result, R.id.tv_delete);
        assertTrue(result.isFinishing());
        assertFalse(api.evaluations.contains(review));
    }

    @Test
    public void bookingAndOrderErrorsAreShown() {
        start(DetailsActivity.class, new Intent(app(), DetailsActivity.class).putExtra("id", "99"));
        // An unknown provider id is reported by toast.
        waitFor(() -> "服务不存在".equals(toast()));
        JSONObject order = book(2);
        // Status 7 is a cancelled order, so paying it is refused.
        order.put("status", 7);
        ServiceOrderDetailActivity detail = orderDetail(order);
        waitFor(() -> screen(detail).contains("张师傅维修"));
        click(detail, R.id.tv_pay);
        assertEquals("订单不是待支付状态", toast());
        server.api(OrderApi.class).addresses.clear();
        DetailsActivity details = provider(2);
        click(details, R.id.tv_subscribe);
        ServiceSubmiteOrderActivity submit = next(details, ServiceSubmiteOrderActivity.class);
        // With no address the choose-address prompt shows, and submitting is refused, so only the
        // one earlier booking exists.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.tv_chose_address).getVisibility());
        click(submit, R.id.tv_submite);
        assertEquals("请先添加收货地址！", toast());
        assertEquals(1, api.orders.size());
    }

    @Test
    public void mapSearchOpensBeforeTheLocationFix() {
        // Only created: the stand-in's fix is still queued. The tap goes to the click handler
        // itself, as the screen's views are not attached yet.
        PeripheralServiceActivity map = Robolectric.buildActivity(PeripheralServiceActivity.class).create().get();
        map.onViewClicked(map.findViewById(R.id.ll_search));
        SearchPerServiceActivity search = next(map, SearchPerServiceActivity.class);
        // The hot words still load even though the map never finished starting up.
        waitFor(() -> texts(search.findViewById(R.id.lable_hot)).contains("保洁"));
    }

    @Test
    public void keyboardSearchAndPriceReset() {
        SearchPerResultActivity result = start(SearchPerResultActivity.class);
        waitFor(() -> screen(result).contains("张师傅维修"));
        type(result, R.id.et_name, "保洁");
        ((EditText) result.findViewById(R.id.et_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screen(result).contains("张师傅维修"));
        assertTrue(screen(result), screen(result).contains("王阿姨保洁"));
        type(result, R.id.et_name, "");
        click(result, R.id.ll_price);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_minPrice)).setText("100");
        ((EditText) pop.findViewById(R.id.et_maxPrice)).setText("200");
        tap(pop.findViewById(R.id.tv_sure));
        waitFor(() -> screen(result).contains("李老师家教") && !screen(result).contains("王阿姨保洁"));
        click(result, R.id.ll_price);
        tap(popup().findViewById(R.id.tv_cz));
        waitFor(() -> screen(result).contains("王阿姨保洁") && screen(result).contains("张师傅维修"));
    }

    /** Taps on a provider page or an order whose detail failed to load do nothing. */
    @Test
    public void buttonsOfADetailThatFailedToLoadDoNothing() {
        DetailsActivity details = start(DetailsActivity.class, new Intent(app(), DetailsActivity.class).putExtra("id", "99"));
        click(details, R.id.tv_subscribe);
        click(details, R.id.tv_zx);
        assertNull(shadowOf(details).getNextStartedActivity());
        ServiceDetailActivity other = lax(start(ServiceDetailActivity.class, new Intent(app(), ServiceDetailActivity.class).putExtra("id", "99")));
        click(other, R.id.iv_more);
        click(other, R.id.tv_subscribe);
        assertNull(shadowOf(other).getNextStartedActivity());
        // Buttons and statuses are paired by index so each button is tried under a status that
        // shows it; id 99 fails to load, so none may start an activity.
        int[] buttons = {R.id.tv_pay, R.id.tv_call, R.id.tv_comment, R.id.tv_again};
        String[] statuses = {"1", "2", "3", "7"};
        for (int i = 0; i < buttons.length; i++) {
            ServiceOrderDetailActivity order = start(ServiceOrderDetailActivity.class, new Intent(app(), ServiceOrderDetailActivity.class)
                    .putExtra("id", "99").putExtra("status", statuses[i]));
            click(order, buttons[i]);
            if (buttons[i] == R.id.tv_call) tap(dialog(), "确定");
            assertNull(shadowOf(order).getNextStartedActivity());
        }
    }

    @Test
    public void aRejectedBookingClosesItsProgressDialog() {
        DetailsActivity details = provider(0);
        click(details, R.id.tv_subscribe);
        ServiceSubmiteOrderActivity submit = next(details, ServiceSubmiteOrderActivity.class);
        // Removing service 1 after the booking screen has opened makes the server reject the
        // submit, and the progress dialog must still close.
        api.services.remove("1");
        click(submit, R.id.tv_submite);
        assertEquals("服务不存在", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPhotoPickedAgainIsUploadedOnce() throws Exception {
        JSONObject order = book(0);
        order.put("status", 3);
        SubComentServiceActivity rate = start(SubComentServiceActivity.class,
                new Intent(app(), SubComentServiceActivity.class).putExtra("order_id", order.getString("id")));
        type(rate, R.id.et_content, "很干净");
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker opens with the photos picked so far and returns all of them again.
        for (int i = 0; i < 2; i++) {
            shadowOf(rate).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(List.of(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"))));
        }
        int before = api.evaluations.size();
        click(rate, R.id.tv_submite);
        waitFor(() -> api.evaluations.size() > before);
        assertEquals(List.of("/upload/" + photo.getName()), api.evaluations.get(before).getJSONArray("pics"));
    }
}

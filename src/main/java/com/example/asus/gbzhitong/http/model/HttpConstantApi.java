/*
 * Collects the server endpoint addresses as public static final String constants, so callers read
 * them by class name and never need an instance. Most are built by joining BASE_URL with a script
 * path and a "rec" query value that picks the server action, so one edit to BASE_URL moves all of
 * them together. Another group points at a fixed IP host, and a few entries at other hosts written
 * out in full; these ignore BASE_URL. Every value is a constant expression, so the compiler copies
 * the strings into each class that uses them, and those callers must be recompiled after a change
 * here.
 */
package com.example.asus.gbzhitong.http.model;

public class HttpConstantApi {
    public static final String WX_ID = "YOUR_WX_APP_ID";
    /**
     * Written as a full literal rather than built from BASE_URL, so changing BASE_URL does not
     * move this address or LOGOUT_APP_URL below.
     */
    public static final String ORDER_INFO_URL = "https://shop.example/beer/hongkong/api.php?rec=active_pay";
    public static final String LOGOUT_APP_URL = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=logout";
    //网络声音下载地址
    public static final String NETWORK_REVIEW_DOWN_URL = "http://media.example:8081/tt_ktv/fsdjl.mp3";
    public static final String BASE_URL_TEST = "https://shop.example";
    /**
     * BASE_URL must stay declared after BASE_URL_TEST and before every field that reads it,
     * because Java rejects a static field initializer that reads a later static field by simple
     * name. It has no trailing slash, so each path appended below starts with "/".
     */
    public static final String BASE_URL = BASE_URL_TEST;

    /**
     * Holds the same string as BASE_URL_TEST, so pointing BASE_URL at it yields identical
     * addresses.
     */
    public static final String BASE_URL_ONLINE = "https://shop.example";//线上
    public static final String GET_USER_INFOR_URL = BASE_URL + "/?s=User.userInfo";  //获取主页用户信息
    /**
     * From here on most addresses already carry a query through the "rec" parameter, so any extra
     * request parameters must be joined with "&", not with a second "?".
     */
    public static final String SUGGESTION_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=saveFeedback";  //意见反馈
    public static final String SUGGESTION_HISTORY_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=feedback";  //意见反馈列表
    public static final String GET_CODE_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=send";  //获取验证码
    public static final String CHECK_CODE_URL = BASE_URL + "/?s=User.verifycode";  //验证验证码
    public static final String REGISTER_URL = BASE_URL + "/?s=User.register";    //注冊
    public static final String LOGIN_URL = BASE_URL + "/beer/zhoubianshop/api.php?rec=login";    //登录
    public static final String UPDATE_PASSWORD_URL = BASE_URL + "/?s=user.password";    //修改密码
    public static final String SAVE_USER_INFO_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=saveData";    //编辑用户信息
    public static final String UPDATE_USER_INFO_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=data";    //获取用户信息
    public static final String USER_CENTER_URL   = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=user";//获取用户中心信息
    public static final String USER_COUPON_LIST_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=couponList";   //优惠券列表
    public static final String USER_ADDRESS_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=user_address";   //用户地址列表
    public static final String COLLECT_LIST_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=collection"; //收藏列表
    /**
     * ORDER_LIST_URL and ORDER_LIST_NEXT_URL differ only in the rec value ("order" versus
     * "order_next"). SHOP_COMMENT_URL and SHOP_COMMENT_NEXT_URL follow the same pattern with
     * "whole" and "whole_next".
     */
    public static final String ORDER_LIST_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=order";
    public static final String ORDER_LIST_NEXT_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=order_next";
    public static final String CANCEL_ORDER_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=cancel";

    /**
     * Targets the repair script rather than zhoubianshop, unlike the order actions around it.
     * REPAIR_LIST_URL and the other repair entries near the end share that script.
     */
    public static final String SAVE_ORDER_COMMENT_URL    =  BASE_URL+"/beer/repair/api.php?rec=save_evaluate";
    public static final String DELETE_ORDER_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=remove";
    public static final String SUBMITE_ORDER_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=saveEvaluate";

    public static final String MY_COMMENT_LIST_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=myEvaluate";
    public static final String COMMENT_LIST_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=evaluate";
    public static final String GOODS_DETAIL_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=commodity";  //商品详情

    public static final String SEARCH_LIST_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=searchList";  //商品搜索
    public static final String SEARCH_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=search";  //查看店铺是有此商品
    public static final String SEARCH_HOME_URL    =  BASE_URL+"/?s=Home.search";
    public static final String NEAR_SHOP_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=shopList";  //附近店铺
    public static final String SHOP_DETAIL_URL    =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=shopDetail";  //店铺详情
    public static final String UPDATE_USER_INFOR_URL = BASE_URL + "/?s=User.edit";  //修改用户信息
    public static final String UPDATE_APP_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=version&type=1";  //版本更新
    public static final String GOODS_CLASS_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=shopCategory";
    public static final String FOOD_LIST_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=foodList";
    public static final String GOOD_LIST_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=goodsList";
    /**
     * Holds the same string as CREATE_ORDER_URL. They are separate constants, so editing one
     * leaves the other still pointing at the saveOrder action.
     */
    public static final String SUBMITE_SHOP_ORDER_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=saveOrder";
    public static final String CREATE_ORDER_PAY_URL      =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=active_pay";
    public static final String ADD_CAR_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=addToCart";
    public static final String CAR__LIST_URL  = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=checkout";
    public static final String EDIT_URL   = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=editCart";
    public static final String CREATE_ORDER_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=saveOrder";
    public static final String ORDER_DETAIL_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=orderDetail";

    public static final String CONFIRM_URL   = BASE_URL+"/beer/banjia/api.php/?rec=confirm";
    public static final String RECEIPT_ORDER_URL   = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=receiptOrder";

    public static final String GET_PRODUCT_URL   = BASE_URL+"/beer/banjia/api.php/?rec=carry";
    public static final String ADD_PRODUCT_URL   = BASE_URL+"/beer/banjia/api.php/?rec=addCarry";
    public static final String MOVE_ORDER_LIST_URL  = BASE_URL+"/beer/banjia/api.php/?rec=order";

    public static final String MOVE_GET_HOME_URL  = BASE_URL+"/beer/banjia/api.php/?rec=default";
    public static final String MOVE_SUBMITE_ORDER_URL   = BASE_URL+"/beer/banjia/api.php/?rec=saveOder";
    public static final String MOVE_ORDER_DETAIL_URL  =  BASE_URL+"/beer/banjia/api.php/?rec=order_detail";
    public static final String DETAIL_URL      =  BASE_URL+"/beer/banjia/api.php/?rec=detailed";
    public static final String CREATE_MOVE_ORDER_PAY_URL      =  BASE_URL+"/beer/banjia/api.php/?rec=active_pay";
    public static final String GET_QUERRY_PRODUCT_URL  = BASE_URL+"/beer/banjia/api.php/?rec=cat_carry";

    /**
     * Service-order actions go through api_nearby.php. Their rec values (order_remove,
     * order_cancel) differ from the api_v2.php shop-order ones (remove, cancel), so the two sets
     * can't be swapped by changing only the script name.
     */
    public static final String DELETE_SERVICE_ORDER_URL     =  BASE_URL+"/beer/zhoubianshop/api_nearby.php?rec=order_remove";
    public static final String CANCEL_SERVICE_ORDER_URL     =  BASE_URL+"/beer/zhoubianshop/api_nearby.php?rec=order_cancel";
    public static final String ORDER_COUNT_URL     =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=order_count";
    public static final String SHOP_COMMENT_URL     =  BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=whole";

    public static final String SHOP_COMMENT_NEXT_URL  = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=whole_next";

    public static final String SAVE_SERVICE_COMMENT_URL  = BASE_URL+"/beer/zhoubianshop/api_nearby.php?rec=saveEvaluate";   //服务评价
    public static final String SHOP_CLASS_URL  = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=cateShop";

    public final static String DELETE_CAR_GOOD_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=deleteCart";

    /**
     * Separate host written in full, unaffected by BASE_URL.
     */
    public final static String PUSH_URL = "http://push.example/push/jpush_client.php";
    public final static String PRODUCT_ADVERT_URL = BASE_URL + "/?"; //菜鸟驿站
    public final static String PRODUCT_EDIT_URL = BASE_URL +  "/?"; //编辑菜鸟驿站
    public final static String PRODUCT_DELETE_BANNER_URL = BASE_URL + "/?"; //删除轮播
    public final static String GET_PRODUCT_DETAIL_URL = BASE_URL + "/?s=Product.detail";//包裹详情
    public final static String PRODUCT_PUSH_URL = BASE_URL + "/?s=Product.push"; //通知取件
    public final static String ADVERT_TYPE_BANNER_URL = BASE_URL + "/?s=Product.advertType";
    /**
     * Ends at "?" with no parameter, so parameters are appended directly without another "?". The
     * later entries under "/beer/app/" that end in "?" follow the same rule.
     */
    public final static String NEAR_BY_SERVICE_HOME_URL = BASE_URL + "/beer/zhoubianshop/api_nearby.php?"; //附近服务首页
    public final static String VERSION_API = "v1.0.0";
    /**
     * VERSION_API is appended as the last path segment, so this address ends with "/v1.0.0" and
     * follows any change to VERSION_API. HttpUrls declares its own VERSION_API separately, and
     * that one is not linked to this one.
     */
    public final static String QUERY_OSS_PARAM_URL = BASE_URL + "/api/util/aliyunOssGetParameter/" + VERSION_API;
    public final static String NEAR_BY_PRODUCT_URL = BASE_URL + "/?s=Product.nearby";
    /**
     * These entries address a fixed IP host over https and do not use BASE_URL, so each must be
     * edited on its own if that host changes. UPDATE_PASS_URL and UPDATE_USER_ZL_URL further down
     * use the same host.
     */
    public final static String ZT_HOME_ASK_HELP_URL = "https://203.0.113.10/putinetjson/ptqzbj.php";
    public final static String ZT_OPEN_URL = "https://203.0.113.10/putinetjson/ptdoorok.php";
    public final static String ZT_OPEN_List_URL = "https://203.0.113.10/putinetjson/ptopendoor.php";
    public final static String ZT_HOME_URL = "https://203.0.113.10/putinetjson/ptindex.php";
    public final static String ZT_LOGIN_URL = "https://203.0.113.10/putinetjson/pthome.php";
    public final static String ZT_NOTICE_URL = "https://203.0.113.10/putinetjson/ptnotice.php";
    public final static String ZT_NOTICE_DETAIL_URL = "https://203.0.113.10/putinetjson/ptnotice_xx.php";
    public final static String ZT_SET_PASS_URL = "https://203.0.113.10/putinetjson/ptupdatemm.php";
    public final static String ZT_FIND_PASS_URL = "https://203.0.113.10/putinetjson/ptretrievemm.php";
    public final static String ZT_BIANMING_URL = "https://203.0.113.10/putinetjson/pt_bianming.php";
    public final static String ZT_USER_INFO_URL = "https://203.0.113.10/putinetjson/pt_user_xx.php";
    public final static String ZT_OPEN_HU_JIAO_URL = "https://203.0.113.10/putinetjson/pthujiaodoor.php";
    public final static String ASK_HELP_RECORD_URL = "https://203.0.113.10/putinetjson/ptqiuzhujilu.php";
    public final static String VISIT_RECORD_URL = "https://203.0.113.10/putinetjson/ptfangkejilu.php";


    public final static String  GET_COULD_USE_COUPON_URL= BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=countCoupon";
    /**
     * CHOSE_COUPON_URL and GET_CHOSE_USE_COUPON_URL hold the same string ("rec=chooseCoupon").
     * Changing one does not change the other.
     */
    public final static String  CHOSE_COUPON_URL= BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=chooseCoupon";

    public final static String  CREATE_COUPON_URL= BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=createCoupon";
    public final static String  GET_CHOSE_USE_COUPON_URL= BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=chooseCoupon";

    //服务
    public final static String  CLAIM__COUPON_URL= BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=claimCoupon";

    public final static String NEAR_BY_SEARCH_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=search";
    public final static String NEAR_BY_SUBMITE_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=submit";
    public final static String SERVICE_CREATE_ORDER_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=active_pay";
    public final static String NEAR_BY_DETAIL_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=detail";
    public final static String NEAR_BY_ORDER_DETAIL_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=order_detail";
    public final static String NEAR_BY_ORDER_LIST_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=order";
    public final static String QUERRY_SERVICE_COMMENT_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=evaluateDetail";
    public final static String DELETE_SERVICE_COMMENT_URL  = BASE_URL + "/beer/zhoubianshop/api_nearby.php?rec=evaluateDelete";
    public final static String ORDER_PAY_URL = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=pay";

    public final static String RECEIPT_SERVICE_ORDER_URL = BASE_URL+"/beer/zhoubianshop/api_nearby.php?rec=order_receipt";
    public final static String DISCOUNT_SHOP_URL = BASE_URL+"/beer/zhoubianshop/api_v2.php?rec=discountShop";

    public final static String COLLECT_SHOP_URL  = BASE_URL + "/beer/zhoubianshop/api_v2.php?rec=collectShop";


    public final static String UPDATE_PASS_URL = "https://203.0.113.10/putinetjson/ptusermmup.php";
    public final static String UPDATE_USER_ZL_URL = "https://203.0.113.10/putinetjson/ptuserupdatahk.php";

    /**
     * Each entry under "/beer/app/" names a PHP script. Those ending in "?" take parameters
     * appended directly, while those already holding "rec=" take more after "&".
     */
    public final static String QHS_HOME_URL  = BASE_URL + "/beer/app/qhs.php?";
    public final static String QHS_HOME_CATEGORY_URL   = BASE_URL + "/beer/app/category.php?";

    public final static String QHS_CATE_URL   = BASE_URL + "/beer/app/qhs.php?rec=cate";

    public final static String QHS_SEARCH_URL   = BASE_URL + "/beer/app/qhs.php?rec=searchList";

    public final static String QHS_COUPON_LIST_URL   = BASE_URL + "/beer/app/coupon.php?";

    public final static String QHS_Db_RESULT_URL = BASE_URL+"/beer/app/announcement.php?";

    public final static String QHS_GET_DB_DETAIL_URL  = BASE_URL + "/beer/app/treasureDetail.php?";

    public final static String QHS_GET_DB_CALCULAT_URL  = BASE_URL + "/beer/app/calculation.php?";

    public final static String QHS_GET_COUPON_URL   = BASE_URL + "/beer/app/coupon.php?rec=claimCoupon";

    public final static  String QHS_GET_PRODUCT_DETAIL_URL = BASE_URL + "/beer/app/goodsDetail.php?";

    public final static  String QHS_EDIT_CAR_URL  = BASE_URL + "/beer/app/cart.php?rec=edit_num";

    public final static  String QHS_ZG_CHOSE_URL = BASE_URL + "/beer/app/keywords.php?";

    public final static  String QHS_GET_CAR_URL = BASE_URL + "/beer/app/cart.php?";
    public final static  String QHS_ADD_CAR_URL = BASE_URL + "/beer/app/cart.php?rec=add";
    public final static  String QHS_DELTE_CAR_URL = BASE_URL + "/beer/app/cart.php?rec=del";
    public final static  String QHS_CHECK_CAR_URL = BASE_URL + "/beer/app/cart.php?rec=is_check";

    public final static  String  QHS_GET_DB_CHOSE_URL  =  BASE_URL+ "/beer/app/treasureDetail.php?rec=sku";

    public final static  String  QHS_GET_DB_COLLECT_URL= BASE_URL + "/beer/app/treasureDetail.php?rec=saveShoucang";


    //    物流订单
    public final static String GH_ORDER_URL = BASE_URL+ "/beer/hongkong/api.php?rec=order";
    /**
     * The hongkong entries share one script path and differ only in rec. ORDER_INFO_URL at the top
     * targets the same script's active_pay action, but it is a full literal and ignores BASE_URL.
     */
    public final static String GH_PAY_ORDER_URL = BASE_URL+ "/beer/hongkong/api.php?rec=pay";
    //获取接口信息
    public final static String GET_INFRO_URL = BASE_URL+"/beer/hongkong/api.php?rec=fill";
//    受理单提交
    public final static String SUBMISSION_URL = BASE_URL+"/beer/hongkong/api.php?rec=submission";
    public final static String SAVE_HK_ORDER_URL = BASE_URL+"/beer/hongkong/api.php?rec=saveGoods";

    public final static String RECEIVING_GOODS_URL = BASE_URL+"/beer/hongkong/api.php?rec=receiving";

    public final static String GH_SAVE_ORDER_URL   = BASE_URL+"/beer/hongkong/api.php?rec=saveOrder";

    public final static String GH_ADD_ADDRESS_URL = BASE_URL+"/beer/hongkong/api.php?rec=saveAddress";


    //用户维修列表
    public final static String REPAIR_LIST_URL = BASE_URL+"/beer/repair/api.php?rec=order";
    //orderDetail
    public final static String REPAIR_ORDER_DETAIL_URL =BASE_URL+"/beer/repair/api.php?rec=order_detail";

    //订单修改
    public final static String SAVE_ORDER_URL =BASE_URL+"/beer/repair/api.php?rec=saveOrder";


    /**
     * Ends at "?" like the other prefix entries, so parameters are appended directly; for example,
     * adding "rec=x" gives ".../beer/app/treasure.php?rec=x".
     */
    public final static String DB_HOME_URL  = BASE_URL+   "/beer/app/treasure.php?";

}

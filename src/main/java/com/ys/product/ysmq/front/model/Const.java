/*
 * Form parameter names shared by the token, consumer-creation, message and commit requests.
 */
package com.ys.product.ysmq.front.model;

/**
 * 请求参数名常量
 */
public class Const {

    public final static String APPKEY = "appKey";

    public final static String APPSECRET = "appSecret";

    public final static String ACCESSTOKEN = "accessToken";

    public final static String PRECOMMIT = "preCommit";

    public final static String CONSUMERID = "consumerId";


}

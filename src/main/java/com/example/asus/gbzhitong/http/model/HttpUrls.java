/*
 * Holds the server address and the full endpoint URLs for login, registration, messaging and
 * dictionary lookup, each built by appending a path to BASE_URL.
 */
package com.example.asus.gbzhitong.http.model;

/**
 * 联网地址列表
 */
public class HttpUrls {
    public final static String BASE_URL_TEST = "http://203.0.113.20:8080/";
    /**
     * Every URL below is a compile-time constant built from this one, so changing it retargets
     * them all, but only after dependent classes are recompiled.
     */
    public final static String BASE_URL = BASE_URL_TEST;

    public final static String VERSION_API = "v1.0.0";
    public final static String BASE_URL_ONLINE = "http://203.0.113.20:8080/";//线上
    public final static String CHECK_CODE_URL = BASE_URL + "api/user/codeLogin";//验证码登陆
    public final static String LOGIN_URL = BASE_URL + "api/user/login";//密码登陆
    public final static String REGISTER_URL  = BASE_URL + "appuser/register";
    public final static String CODE_URL = BASE_URL + "api/message/sendMessage";
    public final static String LOAD_BASE_DATA = BASE_URL + "api/dictionary/getByCode";
}

/*
 * Maps JSON reply text onto model classes with fastjson, and its key-based helpers read one
 * data-map entry and cast it to String.
 */
package com.ys.product.ysmq.front.utils;

import com.alibaba.fastjson.JSON;
import com.ys.product.ysmq.front.model.BaseResultResponse;
import com.ys.product.ysmq.front.model.GatewayError;
import com.ys.product.ysmq.front.model.ReadMsgResult;

import java.util.Map;

public class ResponseParseUtil {
    public static String parseAccessToken(String str) {
        return parse( str, "accessToken" );
    }

    public static String parseconsumerId(String str) {
        return parse( str, "consumerId" );
    }

    public static String parse(String str, String key) {
        BaseResultResponse model = JSON.parseObject( str, BaseResultResponse.class );
        // A non-String value, such as a number, makes this cast throw ClassCastException.
        return (String) model.getData().get( key );

    }

    public static String parseBaseResultResponse(BaseResultResponse vo, String str) {

        // Does the same lookup as parse(str, key) on an already parsed response, so several keys
        // can be read without parsing again.
        return (String) vo.getData().get( str );
    }

    public static BaseResultResponse parse(String str) {
        return JSON.parseObject( str, BaseResultResponse.class );

    }

    public static GatewayError parseGatewayError(String str) {
        return JSON.parseObject( str, GatewayError.class );

    }

    public static ReadMsgResult parseBaseRecordResult(String str) {
        return JSON.parseObject( str, ReadMsgResult.class );

    }

    /**
     * Returns the whole data map, for values that are not strings.
     */
    public static Map<String, Object> parseBaseResultResponse(String str) {
        return JSON.parseObject( str, BaseResultResponse.class ).getData();

    }
}

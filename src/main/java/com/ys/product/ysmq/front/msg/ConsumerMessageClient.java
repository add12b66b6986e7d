/*
 * Performs a consumer's HTTP calls with OkHttp. Each request is a POST whose form carries the
 * current access token. Creation appends the group to its URL, while fetching and committing also
 * send the consumer id taken from the stored ConsumerInfo. A non-200 status is logged and becomes
 * a YsmqHttpException; otherwise bodies are returned raw or parsed into BaseResultResponse.
 * consumerInfo must be set, normally after a successful createConsumer, before getMessages or
 * commitOffsets.
 */
package com.ys.product.ysmq.front.msg;

import com.ys.product.ysmq.front.exceptions.YsmqHttpException;
import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;
import com.ys.product.ysmq.front.model.BaseResultResponse;
import com.ys.product.ysmq.front.model.Const;
import com.ys.product.ysmq.front.model.ConsumerInfo;
import com.ys.product.ysmq.front.utils.OkHttpHelper;
import com.ys.product.ysmq.front.utils.ResponseParseUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * --------------------------------------------------------------------------------------
 * --描述归纳 功能简述:
 * 1、创建客户端
 * --------------------------------------------------------------------------------------
 */

public class ConsumerMessageClient {

    /** 
     * 日志
     */
    private static Log log=LogFactory.getLog(ConsumerMessageClient.class);

    /** 
     * 用于创建consumer的URL地址 
     */
    private String createConsumerUrl; 
    
    /** 
     * 用于获取message的URL地址
     */
    private String getMessagesUrl;
    
    /** 
     * 用于提交commit的URL地址
     */
    private String commitUrl;
    
    /** 
     * 接口参数
     */
    private String accessToken;

    /** 
     * 消费者
     */
    private ConsumerInfo consumerInfo;

    /**
     * Leaves every field null, so the URLs need their setters and the token needs
     * refreshAccessToken before any request.
     */
    public ConsumerMessageClient() {
    	super();
    }

    public ConsumerMessageClient(String createConsumerUrl, String getMessagesUrl, String commitUrl, String accessToken) {
        this.createConsumerUrl = createConsumerUrl;
        this.getMessagesUrl = getMessagesUrl;
        this.accessToken = accessToken;
        this.commitUrl=commitUrl;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --创建消费者
     * --------------------------------------------------------------------------------------
     */
    public BaseResultResponse createConsumer(String group) throws IOException {
    	
        // The group is concatenated directly: ".../consumer/" plus "group1" gives
        // ".../consumer/group1", so the base URL must end with a slash.
        String url = createConsumerUrl + group;
        OkHttpClient okHttpClient = OkHttpHelper.getOkHttpClient();
        RequestBody formBody = new FormBody.Builder().add(Const.ACCESSTOKEN, accessToken).build();

        Request request = new Request.Builder().url(url).post(formBody).build();

        // Try-with-resources closes the response on every path, including the non-200 throw.
        try (Response response = okHttpClient.newCall(request).execute()) {
        	
            int responseCode = response.code();
            
            // YsmqHttpException is unchecked, so it bypasses the IOException handler below and
            // reaches the caller without the second log line.
            if (responseCode != HttpURLConnection.HTTP_OK){
            	String body = response.body().string();
            	log.error("http没有正常返回,code:{},body:{}", responseCode, body);
                throw new YsmqHttpException(new StringBuilder().append("code:").append(responseCode).append(", body:").append(body).toString());
            }
            
            // The body is read only here, because an OkHttp response body can be consumed once.
            return ResponseParseUtil.parse(response.body().string());
            
        } catch (IOException e) {
        	
        	log.error("创建consumerId异常.", e);
            throw e;
        }
    }

    /**
     * --------------------------------------------------------------------------------------
     * --刷新accessToken
     * --------------------------------------------------------------------------------------
     */
    public void refreshAccessToken(String accessToken){
    	
    	// A null token is ignored and the previous one is kept, so later requests go on using the
    	// old token.
    	if(accessToken!=null){
    		
    		this.accessToken=accessToken;
    		
        	log.info("刷新accessToken");
    	}
    }

    /**
     * --------------------------------------------------------------------------------------
     * --拉取消息
     * --------------------------------------------------------------------------------------
     */
    public String getMessages(String preCommit) throws IOException {
        // consumerInfo is dereferenced without a check, so a NullPointerException results if
        // setConsumerInfo has not been called.
        String consumerId = consumerInfo.getConsumerId();
        return run(getMessagesUrl, consumerId, preCommit);
    }

    /**
     * --------------------------------------------------------------------------------------
     * --提交offset
     * --------------------------------------------------------------------------------------
     */
    public String commitOffsets() throws IOException {

        String consumerId = consumerInfo.getConsumerId();

        // Passing null for preCommit makes run leave that field out of the form.
        return run(commitUrl, consumerId, null);
    }

    /**
     * --------------------------------------------------------------------------------------
     * --发送消息队列请求
     * --------------------------------------------------------------------------------------
     */
    public String run(String url, String consumerId, String preCommit) throws IOException {
    	
        OkHttpClient okHttpClient = OkHttpHelper.getOkHttpClient();
        
        RequestBody formBody;
        
        // Null and empty preCommit are treated alike, giving a form with only accessToken and
        // consumerId. Otherwise preCommit is added as well, for example "1" for read-commit.
        if (preCommit == null|| preCommit.equals("")) {
        	formBody = new FormBody.Builder().add(Const.ACCESSTOKEN, accessToken).add(Const.CONSUMERID, consumerId).build();
		}else {
			formBody = new FormBody.Builder().add(Const.ACCESSTOKEN, accessToken).add(Const.CONSUMERID, consumerId).add(Const.PRECOMMIT, preCommit).build();

		}
        
        Request request = new Request.Builder().url(url).post(formBody).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
        	
            if (response.code() != HttpURLConnection.HTTP_OK){
            	// The body is read only for the log; the thrown message carries just the status,
            	// for example "response.code=500".
            	log.error("http没有正常返回,code:{},body:{}", response.code(), response.body().string());
                throw new YsmqHttpException(new StringBuilder().append("response.code=").append(response.code()).toString());
            }
            // Returns the raw body text without parsing; handleMessage and commitOffsets do the
            // parsing.
            return response.body().string();
        }
    }

   
    //自带的get,set方法

    public String getCreateConsumerUrl() {
        return createConsumerUrl;
    }

    public void setCreateConsumerUrl(String createConsumerUrl) {
        this.createConsumerUrl = createConsumerUrl;
    }

    public String getGetMessagesUrl() {
        return getMessagesUrl;
    }

    public void setGetMessagesUrl(String getMessagesUrl) {
        this.getMessagesUrl = getMessagesUrl;
    }

    public String getCommitUrl() {
		return commitUrl;
	}

	public void setCommitUrl(String commitUrl) {
		this.commitUrl = commitUrl;
	}

	public ConsumerInfo getConsumerInfo() {
        return consumerInfo;
    }

    public void setConsumerInfo(ConsumerInfo consumerInfo) {
        this.consumerInfo = consumerInfo;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ConsumerMessageClient [createConsumerUrl=").append(createConsumerUrl).append(", getMessagesUrl=")
                .append(getMessagesUrl).append(", commitUrl=").append(commitUrl).append(", accessToken=")
                .append(accessToken).append(", consumerInfo=").append(consumerInfo).append("]").toString();
    }


}

/*
 * Base class for a consumer of an HTTP message-queue API. It keeps credentials, the consumer
 * group, endpoint URLs and a ConsumerMessageClient, and implements the request flow, while
 * subclasses supply error handling and the retry-count reset. The expected order is:
 * getAccessToken, then a non-null client, then createConsumer, which stores the returned
 * consumerId in the client's ConsumerInfo. Only after that can simpleConsumerMessage,
 * readCommitMessage and commitOffsets work, because the client reads the id from that info.
 * Gateway errors are converted into the same result types as API responses. Fetched data reaches
 * the application through the registered ConsumerCallBack.
 */
package com.ys.product.ysmq.front.msg;

import com.ys.product.ysmq.front.enums.ConsumerOperationResultCodeEnum;
import com.ys.product.ysmq.front.enums.PreCommitEnum;
import com.ys.product.ysmq.front.exceptions.YsmqConsumerMessageException;
import com.ys.product.ysmq.front.exceptions.YsmqHttpException;
import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;
import com.ys.product.ysmq.front.model.BaseResultResponse;
import com.ys.product.ysmq.front.model.Const;
import com.ys.product.ysmq.front.model.ConsumerInfo;
import com.ys.product.ysmq.front.model.GatewayError;
import com.ys.product.ysmq.front.model.ReadMsgResult;
import com.ys.product.ysmq.front.utils.OkHttpHelper;
import com.ys.product.ysmq.front.utils.ResponseParseUtil;

import java.io.IOException;
import java.util.List;

public abstract class AbstractConsumerMessage {


    private static Log log = LogFactory.getLog(AbstractConsumerMessage.class);


    /**
     * Static, so a change made through any instance or subclass applies to every instance in the
     * JVM.
     */
    protected static long consumeIntervalTime = 1500;


    /**
     * 2 、注册回调接口的对象
     */
    ConsumerCallBack consumerCallBack;

    /**
     * Static, so a token fetched by any instance or set through setAccessToken replaces the one
     * seen by all instances. The client keeps its own copy, given through its constructor or
     * refreshAccessToken.
     */
    protected static String accessToken = null;

    /**
     * Field initializers build the four URLs from this default path at construction. Only the
     * four-argument constructor and setPath rebuild them from another path.
     */
    protected String path = "https://open.ys7.com";
    /**
     * openApi的登录地址
     */
    private String openUrl = path + "/api/lapp/token/get";

    /**
     * createConsumerUrl
     */
    protected String createConsumerUrl = path + "/api/lapp/mq/v1/consumer/";
    /**
     * getMessagesUrl
     */
    protected String getMessagesUrl = path + "/api/lapp/mq/v1/consumer/messages";

    /**
     * commitUrl
     */
    protected String commitUrl = path + "/api/lapp/mq/v1/consumer/offsets";

    /**
     * 开发者需要的appKey
     */
    protected String appKey = "";

    /**
     * 开发者需要的appSecret
     */
    protected String appSecret = "";

    /**
     * 消费客户端
     */
    protected ConsumerMessageClient client = null;

    /**
     * 消费消息客户端（client）的（consumer) 消费者ID
     */
    private String consumerId = null;

    /**
     * 消费分组
     */
    protected String group = "group1";

    /**
     * Leaves appKey and appSecret at their initial values and the group as "group1"; set them
     * before fetching a token.
     */
    public AbstractConsumerMessage() {
        super();
    }

    /**
     * @param appKey    开发者appKey
     * @param appSecret 开发者appSecret
     * @param group     消费分组
     */
    public AbstractConsumerMessage(String appKey, String appSecret, String group) {
        super();
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.group = group;
    }

    /**
     * @param path      开发者地址
     * @param appKey    开发者appKey
     * @param appSecret 开发者appSecret
     * @param group     消费分组
     */
    public AbstractConsumerMessage(String path, String appKey, String appSecret, String group) {
        // Chaining first runs the field initializers, which build the URLs from the default path,
        // so all four are rebuilt here. For example, a path P gives P + "/api/lapp/token/get" for
        // the token URL.
        this(appKey, appSecret, group);
        this.path = path;
        this.openUrl = path + "/api/lapp/token/get";
        this.createConsumerUrl = path + "/api/lapp/mq/v1/consumer/";
        this.getMessagesUrl = path + "/api/lapp/mq/v1/consumer/messages";
        this.commitUrl = path + "/api/lapp/mq/v1/consumer/offsets";
    }


    /**
     * --------------------------------------------------------------------------------------
     * --openapiurl
     * --------------------------------------------------------------------------------------
     */
    public String getPath() {
        return path;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --设置openapi域名
     * --------------------------------------------------------------------------------------
     */
    public void setPath(String path) {
        // openUrl and the three endpoint URLs are recomputed from the new path.
        this.path = path;
        // Only this object's URLs change; a client built earlier keeps its own URL strings until
        // its setters are called.
        this.openUrl = path + "/api/lapp/token/get";
        this.createConsumerUrl = path + "/api/lapp/mq/v1/consumer/";
        this.getMessagesUrl = path + "/api/lapp/mq/v1/consumer/messages";
        this.commitUrl = path + "/api/lapp/mq/v1/consumer/offsets";
    }

    /**
     * --------------------------------------------------------------------------------------
     * --获取openapi的登录url
     * --------------------------------------------------------------------------------------
     */
    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --重新设置openapi登录url
     * --------------------------------------------------------------------------------------
     */
    public void setOpenUrl(String openUrl) {
        // Replaces only the token URL; a later setPath or four-argument construction overwrites it
        // again.
        this.openUrl = openUrl;
    }


    /**
     * Each call requests a fresh token from openUrl instead of reusing the cached one, and stores
     * it in the static field shared by all instances. Any failure, including an IOException, is
     * logged and rethrown as the unchecked YsmqHttpException.
     */
    public synchronized String getAccessToken() {
        try {
            //获取accessToken
            accessToken = OkHttpHelper.getAccessToken(openUrl, appKey, appSecret);
            log.info("accessToken获取成功");
            return accessToken;
        } catch (Exception e) {

            log.error("网络异常.", e);
            throw new YsmqHttpException(e);
        }
    }


    /**
     * Changes the shared token but not the copy held by a client; pass it on with the client's
     * refreshAccessToken.
     */
    public static void setAccessToken(String accessToken) {
        AbstractConsumerMessage.accessToken = accessToken;
    }

    /**
     * Requires client to be non-null. On code "200", the consumerId is read from the response
     * under the consumerId key and stored both here and in a new ConsumerInfo on the client, which
     * later fetch and commit requests read. Any other code goes to the subclass's
     * createConsumerErrorHandle. Its return value is ignored, so this method then returns null
     * unless the handler throws.
     */
    protected String createConsumer() throws IOException {
        BaseResultResponse createConsumerResult = client.createConsumer(group);
        String consumerId = null;
        if (createConsumerResult.getCode().equals(ConsumerOperationResultCodeEnum.SUCCESS.getCode())) {
            consumerId = ResponseParseUtil.parseBaseResultResponse(createConsumerResult, Const.CONSUMERID);
            ConsumerInfo consumerInfo = new ConsumerInfo(consumerId, group);
            this.consumerId = consumerId;
            client.setConsumerInfo(consumerInfo);
            log.info("consumerId:{}", consumerId);
        } else {
            createConsumerErrorHandle(createConsumerResult);
        }
        return consumerId;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --普通读不提交
     * --------------------------------------------------------------------------------------
     */
    protected ReadMsgResult simpleConsumerMessage() throws IOException {
        //处理中心
        try {
            // Sends preCommit "0". handleMessage receives the same code, so it never resets the
            // commit retry count on this path.
            String getMessagesResult = client.getMessages(PreCommitEnum.CLOSE_PRECOMMIT.getCode());
            return handleMessage(getMessagesResult, PreCommitEnum.CLOSE_PRECOMMIT.getCode());
        } catch (IOException e) {
            log.error("网络异常.", e);
            // Only IOException is logged and rethrown here; a YsmqHttpException from a non-200
            // status is unchecked and passes straight through.
            throw e;
        }
    }

    /**
     * --------------------------------------------------------------------------------------
     * --读提交
     * --------------------------------------------------------------------------------------
     */
    protected ReadMsgResult readCommitMessage() throws IOException {
        //处理中心
        try {

            // Sends preCommit "1" (read-commit mode), so handleMessage resets the commit retry
            // count when the read is correct.
            String getMessagesResult = client.getMessages(PreCommitEnum.OPEN_PRECOMMIT.getCode());
            return handleMessage(getMessagesResult, PreCommitEnum.OPEN_PRECOMMIT.getCode());
        } catch (IOException e) {
            log.error("网络异常.", e);

            throw e;
        }
    }


    /**
     * Null in gives null out. Otherwise the gateway code and message become a ReadMsgResult with
     * no data, so callers see gateway failures in the same shape as API results.
     */
    protected ReadMsgResult gatewayErrorToReadMsgResult(GatewayError gatewayError) {
        if (gatewayError == null) {
            return null;
        }
        ReadMsgResult result = new ReadMsgResult(gatewayError.getCode(), gatewayError.getMsg(), null);
        return result;

    }

    /**
     * Same conversion for create and commit responses: null stays null, otherwise the code and
     * message are kept with no data.
     */
    protected BaseResultResponse gatewayErrorToBaseResultResponse(GatewayError gatewayError) {
        if (gatewayError == null) {
            return null;
        }
        BaseResultResponse result = new BaseResultResponse(gatewayError.getCode(), gatewayError.getMsg(), null);
        return result;

    }

    /**
     * --------------------------------------------------------------------------------------
     * --处理消息
     * --------------------------------------------------------------------------------------
     */
    protected ReadMsgResult handleMessage(String msg, String preCommit) {
        // A null code after parsing means the body is not a normal API result, so it is parsed
        // again as a gateway error. If that also yields null, this method returns null, and
        // callers must handle it.
        ReadMsgResult returnVal = ResponseParseUtil.parseBaseRecordResult(msg);

        if (returnVal.getCode() == null) {
            //解析Gateway异常

            GatewayError gatewayError = ResponseParseUtil.parseGatewayError(msg);
            log.error("gatewayError,cosumerInfo:{},gatewayError:{}", client.getConsumerInfo(), gatewayError);
            return gatewayErrorToReadMsgResult(gatewayError);
        }

        // The reset happens only in read-commit mode and only for codes "200" or "70120". For
        // example, preCommit "1" with code "70120" resets the count, while preCommit "0" never
        // does.
        if (preCommit.equals(PreCommitEnum.OPEN_PRECOMMIT.getCode()) && AbstractConsumerMessage.isCorrectRead(returnVal.getCode())) {
            reSetCommitFailedRetryCount();
        }
        return returnVal;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --提交offset
     * --------------------------------------------------------------------------------------
     */
    protected BaseResultResponse commitOffsets() throws IOException {

        //提交偏移量
        try {
            // Sends no preCommit field; the raw body is logged at debug level before parsing.
            String commitOffsetsResult = client.commitOffsets();
            log.debug("commitOffsets,cosumerInfo:{},msg:{}", client.getConsumerInfo(), commitOffsetsResult);

            BaseResultResponse returnVal = ResponseParseUtil.parse(commitOffsetsResult);

            // Unlike handleMessage, a body that is neither an API result nor a gateway error is
            // thrown as YsmqHttpException carrying the raw text, instead of being returned as
            // null.
            if (returnVal == null) {
                //解析Gateway异常
                GatewayError gatewayError = ResponseParseUtil.parseGatewayError(commitOffsetsResult);
                log.error("gatewayError,cosumerInfo:{},gatewayError:{}", client.getConsumerInfo(), gatewayError);
                if (gatewayError == null) {
                    log.error("commitOffsets error back,cosumerInfo:{},msg:{}", client.getConsumerInfo(), commitOffsetsResult);
                    throw new YsmqHttpException(commitOffsetsResult);
                }
                return gatewayErrorToBaseResultResponse(gatewayError);
            }

            // Only "200" counts here; "70120" is accepted for reads but not for commits. Any other
            // code is returned unchanged for the caller to handle.
            if (AbstractConsumerMessage.isCorrectCommit(returnVal.getCode())) {
                reSetCommitFailedRetryCount();
            }

            return returnVal;
        } catch (IOException e) {

            log.error("网络异常.", e);
            throw e;
        }
    }

    /**
     * Formats as "code:<code> message:<msg>". For example, code "70103" with msg "提交offset失败"
     * gives "code:70103 message:提交offset失败".
     */
    protected String buildCreateAndCommitErrorMessage(BaseResultResponse result) {
        StringBuilder sb = new StringBuilder();
        sb.append("code:").append(result.getCode()).append(" message:").append(result.getMsg());
        return sb.toString();
    }

    /**
     * --------------------------------------------------------------------------------------
     * --判断读取消息是否正确
     * --------------------------------------------------------------------------------------
     */
    protected static boolean isCorrectRead(String Code) {
        // Code must be non-null, since equals is called on it. "200" and "70120" both count as
        // correct; the latter is the timeout rollback that resets the position to the last commit.
        if (Code.equals(ConsumerOperationResultCodeEnum.SUCCESS.getCode()) || Code.equals(ConsumerOperationResultCodeEnum.REPEAT_READ.getCode())) {
            return true;
        }
        return false;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --判断提交消息是否正确
     * --------------------------------------------------------------------------------------
     */
    protected static boolean isCorrectCommit(String Code) {
        // Stricter than isCorrectRead: only "200" is accepted, and a null code throws
        // NullPointerException.
        if (Code.equals(ConsumerOperationResultCodeEnum.SUCCESS.getCode())) {
            return true;
        }
        return false;
    }


    /**
     * --------------------------------------------------------------------------------------
     * --设置获取accessToken appKey
     * --------------------------------------------------------------------------------------
     */
    public void setAppKey(String appKey) {
        // Takes effect on the next getAccessToken call; the current token is not refetched.
        this.appKey = appKey;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --设置获取accessToken appSecret
     * --------------------------------------------------------------------------------------
     */
    public void setAppSecret(String appSecret) {
        // Like setAppKey, this only affects the next token request.
        this.appSecret = appSecret;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --获取消费组
     * --------------------------------------------------------------------------------------
     */
    public String getGroup() {
        return group;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --设置消费组
     * --------------------------------------------------------------------------------------
     */
    public void setGroup(String group) {
        // Read by createConsumer, so it must be set before creating; an existing consumer keeps
        // the group stored in its ConsumerInfo.
        this.group = group;
    }

    /**
     * --------------------------------------------------------------------------------------
     * --功能:获取消费者id
     * --------------------------------------------------------------------------------------
     */
    public String getConsumerId() {
        // Null until createConsumer succeeds.
        return consumerId;
    }


    /**
     * 5、读取消息错误处理
     *
     * @param readMsgResult
     * @return
     * @throws IOException
     */
    protected abstract ReadMsgResult readMessageErrorHandle(ReadMsgResult readMsgResult) throws IOException;


    /**
     * 6、创建消费者错误处理
     *
     * @param baseResultResponse
     * @return
     * @throws IOException
     */
    protected abstract String createConsumerErrorHandle(BaseResultResponse baseResultResponse) throws IOException;

    /**
     * 7、提交消息错误处理
     *
     * @param baseResultResponse
     * @return
     * @throws IOException
     */
    protected abstract int commitMessageErrorHandle(BaseResultResponse baseResultResponse) throws IOException;


    /**
     * 9、重置commit 的失败回滚次数
     */
    protected abstract void reSetCommitFailedRetryCount();


    /**
     * Implementations receive each data list passed to consumerCall.
     */
    public static interface ConsumerCallBack {
        public void consumerCall(List<Object> dataList);
    }

    /**
     * --------------------------------------------------------------------------------------
     * --功能:设置消费回调的接口
     * --------------------------------------------------------------------------------------
     */
    public void setConsumerCallBack(ConsumerCallBack consumerCallBack) {
        // Replaces any previous callback; null is accepted here but makes consumerCall throw.
        this.consumerCallBack = consumerCallBack;

    }

    /**
     * --------------------------------------------------------------------------------------
     * --功能:调用消费回调，未设置回调时抛出异常
     * --------------------------------------------------------------------------------------
     */
    public void consumerCall(List<Object> dataList) {

        // A missing callback fails fast with the unchecked YsmqConsumerMessageException rather
        // than dropping the data.
        if (consumerCallBack == null) {
            throw new YsmqConsumerMessageException("回调函数不可为空,请设置回调函数!");
        }
        consumerCallBack.consumerCall(dataList);

    }


}

/*
 * Maps the string result codes returned by the message-queue API to enum constants, each paired
 * with a readable message. getEnumByValue scans values() in declaration order and returns the
 * first constant whose code equals the given string.
 */
package com.ys.product.ysmq.front.enums;

// 定义枚举类，功能：封装不同的操作结果code
public enum ConsumerOperationResultCodeEnum {

    /**
     * 操作成功！
     */
    SUCCESS("200", "操作成功"),
    /**
     * AccessToken无效
     */
    ACCESS_TOKEN("10002", "accessToken过期或异常"),

    /**
     * consumer不存在
     */
    CONSUMER_NOT_EXIST("70101", "consumer不存在"),

    /**
     * 提交offset失败
     */
    COMMIT_OFFSET_FAIL("70103", "提交offset失败"),

    /**
     * group数量已达上限,每个租户最多使用5个消费组名
     */
    GROUP_NUMBER_BEYOND("70105", "group数量已达上限,每个租户最多使用5个消费组名"),

    /**
     * consumerId不能为空
     */
    CONSUMER_NOT_BLANK("70106", "consumerId不能为空"),

    /**
     * 服务出现异常
     */
    READ_RECORD_ERROR("70107", "服务出现异常"),


    /**
     * 消费者没有订阅任何topic
     */
    CONSUMER_NOT_SUBSCRIBED_TOPIC("70109", "消费者没有订阅任何topic"),

    /**
     * 参数不合法
     */
    PARAM_INVALID("70110", "参数不合法"),

    /**
     * consumer已经存在
     */
    CONSUMER_ALREADY_EXIT("70111", "consumer已经存在,请勿重复创建!"),
    /**
     * consumer创建失败
     */
    CONSUMER_CREATE_FAILED("70112", "consumer创建失败"),

    /**
     * 服务出现异常
     */
    ILLEGAL_STATE_ERROR("70113", "服务出现异常"),

    /**
     * consumer数量超出上限
     */
    CREATE_CONSUMER_BAYOND_FAILED("70117", "consumer数量超出上限!最多只能创建10个consumer."),

    /**
     * 超时回滚
     */
    REPEAT_READ("70120", "超时回滚,消息已重置到最近一次commit的位置."),


    /**
     * 未知异常
     */
    UNKNOWN_EXCEPTION("-1", "未知异常");

    /**
     * Kept as a string and compared with equals rather than as a number, so "200" matches and
     * "0200" does not.
     */
    private String code;

    private String message;

    private ConsumerOperationResultCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Falls back to UNKNOWN_EXCEPTION (code "-1") for any unmatched code. For example, "70104" has
     * no constant, so it maps there. A null argument also ends there, because
     * getCode().equals(null) is false.
     */
    public static ConsumerOperationResultCodeEnum getEnumByValue(String code) {
        for (ConsumerOperationResultCodeEnum tpye : ConsumerOperationResultCodeEnum.values()) {
            if (tpye.getCode().equals(code)) {
                return tpye;
            }
        }
        return UNKNOWN_EXCEPTION;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

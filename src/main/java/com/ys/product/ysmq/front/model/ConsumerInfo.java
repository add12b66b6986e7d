/*
 * Holds a consumer's id and group, both set once through the constructor; only the id has a
 * getter, and toString prints both.
 */
package com.ys.product.ysmq.front.model;

/**
 * 消费者: its consumerId and group.
 */
public class ConsumerInfo {
    private String consumerId;
    private String group;

    public ConsumerInfo(String consumerId, String group) {
        this.consumerId = consumerId;
        this.group = group;
    }

    public String getConsumerId() {
        return consumerId;
    }

    @Override
    public String toString() {
        return "ConsumerInfo [consumerId=" + consumerId + ", group=" + group + "]";
    }
}

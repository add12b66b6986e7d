/*
 * Names the two values of the preCommit request parameter: "0" reads without pre-commit and "1"
 * turns on read-commit mode.
 */
package com.ys.product.ysmq.front.enums;

public enum PreCommitEnum {
    /**
     * 读不提交
     */
    CLOSE_PRECOMMIT("0", "关闭读提交模式"),

    /**
     * 读提交
     */
    OPEN_PRECOMMIT("1", "开启读提交模式");

    private String code;

    private String message;

    private PreCommitEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns null rather than a default when no constant has the given code, including for a null
     * argument.
     */
    public static PreCommitEnum getVlalue(String code) {
        for (PreCommitEnum tpye : PreCommitEnum.values()) {
            if (tpye.code.equals(code)) {
                return tpye;
            }
        }
        return null;

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}

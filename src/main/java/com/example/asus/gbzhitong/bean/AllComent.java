/*
 * Wraps a list under evaluateList whose entries declare no fields of their own.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class AllComent {

    private List<EvaluateListBean> evaluateList;

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    public static class EvaluateListBean {

    }
}

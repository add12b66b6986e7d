// Stand-in for OkGo 3's model.Response: the converted body, or the failure of a request.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{body=" + body + ", exception=" + exception + "}";
    }
}

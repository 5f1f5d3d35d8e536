/*
 * Holds one server reply as a generic bean, with a status code, a text, a typed payload and an
 * optional nested error; callers read ret first and only then use data or error.
 */
package com.telbevik.lsez.common.base;

/**
 * Envelope of every API answer: {"ret": 1, "message": "...", "data": {...}, "error": {"code", "msg"}}.
 * ret 1 is success, 0 a server error (see error), -1 an expired token.
 */
public class BaseResponse<T> extends BaseBean {
    private int ret;
    private String message;
    private T data;
    private Error error;

    /**
     * A bean built this way has ret 0, which the envelope's rule reads as a server error until
     * setRet is called.
     */
    public BaseResponse() {
    }

    /**
     * This constructor leaves data null, so it builds replies that carry a status and an error but
     * no payload.
     */
    public BaseResponse(int ret, String message, Error error) {
        this.ret = ret;
        this.message = message;
        this.error = error;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Error has only getters, so its code and text are fixed once it is constructed.
     */
    public static class Error extends BaseBean {
        private int code;
        private String msg;

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}

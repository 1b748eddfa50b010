/*
 * Turns any throwable from the request chain into one ResponseThrowable.
 * HttpSubscribeImpl.onFailed uses its code to pick the page state and toasts its message.
 */
package me.goldze.mvvmhabit.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A transport failure of a request, as a code and a readable message. The codes 1002 (no
 * connection), 1003 (HTTP error) and 1006 (time-out) are the ones the pages show as "no network".
 */
public class ResponseThrowable extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Public fields; message repeats the exception message so callers can read it directly.
     */
    public int code;
    public String message;

    public ResponseThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public static ResponseThrowable from(Throwable e) {
        // An already converted error is returned unchanged, so converting twice never nests.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            // The HTTP status is appended in parentheses; for example, a 404 gives code 1003 with
            // "(404)" at the end of the message.
            return new ResponseThrowable(e, HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        // Checked before the IOException branch, because a socket time-out is itself an
        // IOException and would otherwise map to 1002.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }
}

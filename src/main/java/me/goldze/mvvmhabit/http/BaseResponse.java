package me.goldze.mvvmhabit.http;

/**
 * Envelope of every business answer: {"code": int, "message": str, "result": T}.
 * A code in 200..299 is business success, the same rule ServerTimeHelper uses for its envelope.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        return code >= 200 && code <= 299;
    }
}

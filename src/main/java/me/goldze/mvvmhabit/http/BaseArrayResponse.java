package me.goldze.mvvmhabit.http;

import java.util.List;

/**
 * Envelope whose result is a list: {"code": int, "message": str, "result": [T]}.
 */
public class BaseArrayResponse<T> extends BaseResponse<List<T>> {
}

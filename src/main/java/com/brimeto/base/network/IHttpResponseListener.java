package com.brimeto.base.network;

import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import retrofit2.Response;

/**
 * Callbacks for one request, running from onStart to onCompleted or onFailed. An implementation
 * may dispose the request in onStart.
 */
public interface IHttpResponseListener<T extends BaseResponse> {
    /**
     * 成功返回
     *
     * @param data data
     */
    void onBusinessSuccess(T data);

    /**
     * 失败返回
     *
     * @param data data
     */
    void onBusinessFail(T data);

    /**
     * 请求发送前
     *
     * @param d d
     */
    void onStart(Disposable d);

    /**
     * 请求结束
     */
    void onCompleted();


    /**
     * 错误信息
     *
     * @param data data
     */
    void onFailed(ResponseThrowable data);

    /**
     * @return true 表示已经解析
     */
    boolean onParseResponse(Response<T> response);

}

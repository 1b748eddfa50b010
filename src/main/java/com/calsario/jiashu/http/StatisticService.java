/*
 * Retrofit endpoint for the UBT upload. It posts a ready-made body to a path relative to the base
 * URL and emits the raw response.
 */
package com.calsario.jiashu.http;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticService {

    /**
     * 上报UBT事件
     */
    @POST("api/v1/statistics/upload")
    Observable<ResponseBody> uploadEvent(@Body RequestBody body);
}

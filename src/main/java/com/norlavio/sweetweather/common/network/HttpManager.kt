package com.norlavio.sweetweather.common.network

import com.brimeto.base.network.HttpConfiguration
import com.brimeto.base.property.PropertyUtils
import com.trello.rxlifecycle4.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit clients. Both use the base URL of the environment the app started in
 * (PropertyUtils, from assets/env.properties), so a new environment choice applies after a restart.
 * The default client syncs the server clock before its requests (ServerTimeHelper); the time call
 * goes through its own client so it does not recurse.
 */
class HttpManager private constructor() {

    val defaultClient: Retrofit
    val timeClient: Retrofit

    init {
        val baseUrl = PropertyUtils.getBaseUrl()
        defaultClient = build(HttpConfiguration.create(baseUrl).addInterceptor(Interceptor { chain ->
            ServerTimeHelper.requestServerTime()
            chain.proceed(chain.request())
        }))
        timeClient = build(HttpConfiguration.create(baseUrl))
    }

    private fun build(configuration: HttpConfiguration): Retrofit {
        val builder = OkHttpClient.Builder()
            .connectTimeout(configuration.timeOut.toLong(), TimeUnit.SECONDS)
            .readTimeout(configuration.timeOut.toLong(), TimeUnit.SECONDS)
            .writeTimeout(configuration.timeOut.toLong(), TimeUnit.SECONDS)
        configuration.interceptors.forEach { builder.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(configuration.baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. With a provider, the
     * stream ends when the page's lifecycle ends: rxlifecycle4 works on RxJava 3, so its lifecycle
     * transformer is applied to an RxJava 3 stream whose end stops this RxJava 2 one.
     */
    fun <T> execute(lifecycleProvider: LifecycleProvider<*>?, observable: Observable<T>): Observable<T> {
        val scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        if (lifecycleProvider == null) {
            return scheduled
        }
        val lifecycleEnd = Observable.create<Any> { emitter ->
            val end = io.reactivex.rxjava3.core.Observable.never<Any>()
                .compose(lifecycleProvider.bindToLifecycle<Any>())
                .subscribe({}, { emitter.onNext(it) }, { emitter.onNext(Unit) })
            emitter.setCancellable { end.dispose() }
        }
        return scheduled.takeUntil(lifecycleEnd)
    }

    companion object {
        @Volatile
        private var instance: HttpManager? = null

        @JvmStatic
        fun getInstance(): HttpManager {
            return instance ?: synchronized(this) {
                instance ?: HttpManager().also { instance = it }
            }
        }
    }
}

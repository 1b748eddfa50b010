/*
 * Shares one download client and, on each load call, runs the request and the file write in a
 * fromCallable on an io thread. The outcome then reaches the ProgressCallBack on the main thread.
 * A failed HTTP status, a missing body or a write error thrown by saveFile all end in onError.
 * Success gives onSuccess followed by onCompleted.
 */
package me.goldze.mvvmhabit.http;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file by its full URL with its own OkHttp client: the body is saved to the
 * callback's file on an io thread, and onSuccess / onError / onCompleted arrive on the main thread.
 */
public class DownLoadManager {
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile DownLoadManager instance;
    /**
     * A connect taking over 30 s, or a read stalling over 60 s, fails the call with a time-out
     * that reaches onError.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    public void load(String url, final ProgressCallBack<ResponseBody> callBack) {
        Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // In this branch the body is never handed on, so the response is closed here
                // before failing.
                response.close();
                throw new java.io.IOException("download failed: HTTP " + response.code());
            }
            callBack.saveFile(body);
            return body;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the thread that calls load, because onSubscribe is delivered
                        // during subscribe, before the io work starts.
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // saveFile has already read and closed this body, so the data lives in the
                        // written file.
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }
}

/*
 * Builds one shared Retrofit client on first use and exposes the server endpoints as RxJava
 * observables with Gson-parsed bodies. The base URL comes from the api.url system property. That
 * property must therefore be set before the first api() call, and later changes to it have no
 * effect.
 */
package com.jalvinor.happyheadline.api;

import com.jalvinor.common.mvp.BaseModel;
import com.jalvinor.happyheadline.artdetail.QQModle;
import com.jalvinor.happyheadline.modle.UserJsonBean;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ApiManager {
    /** 服务器地址的系统属性 */
    public static final String API_URL = "api.url";
    private static Api sApi;

    public interface Api {
        @GET("qq")
        Observable<QQModle> getqq();
        @GET("login")
        Observable<UserJsonBean> login(@Query("mobile") String mobile);
        @GET("user/info")
        Observable<UserJsonBean> getUserInfo(@Query("token") String token);
        @GET("user/sign")
        Observable<BaseModel> sign(@Query("token") String token);
        @GET("user/edit")
        Observable<BaseModel> edit(@Query("token") String token, @Query("type") int type, @Query("value") String value);
        @GET("user/logout")
        Observable<BaseModel> logout(@Query("token") String token);
    }

    /**
     * Synchronized so that concurrent first calls still build only one client.
     */
    public static synchronized Api api() {
        if (sApi == null) {
            // Retrofit rejects a base URL that does not end in a slash; paths such as user/info
            // resolve relative to it.
            sApi = new Retrofit.Builder().baseUrl(System.getProperty(API_URL, "http://127.0.0.1:8880/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api.class);
        }
        return sApi;
    }

    public static Observable<QQModle> getqq() {
        return api().getqq();
    }
}

package com.callarix.keji.netData.Retrofit;

import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.config.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the older requests (HttpData): JSON answers through Gson, RxJava 1 Observables,
 * the base address that Config holds (Constant.API_SERVER, or the server that "keji.server"
 * names), and the signed-in user's token as "Authorization: Bearer TOKEN".
 */
public abstract class RetrofitUtils {
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;

    protected static synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                LoginModel login = Config.getLoginInfo();
                                String token = login == null || login.getUserVo() == null ? null : login.getUserVo().getToken();
                                if (token != null && !token.isEmpty()) {
                                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                                }
                                return chain.proceed(request);
                            }
                        })
                        .build();
            }
            mRetrofit = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(Config.HEADAPI)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}

package com.callarix.keji.netData.Api;

import com.callarix.keji.homepage.model.entiy.weather;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

//CacheProviders就是用来提供配置缓存提供的方法的
public interface CacheProviders {//这里多加了一个Life注解
    //返回onservable<reply<EvictDynamicKey>>的方法是为了清除缓存的
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    Observable<Reply<List<weather>>> getWeather(Observable<List<weather>> weather, DynamicKey weatherName, EvictDynamicKey evictProvider);
}

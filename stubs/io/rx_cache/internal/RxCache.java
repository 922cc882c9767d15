// Stand-in for RxCache 1.x (not served by the registry): implements a providers interface: each call answers from memory, then the disk (JSON), then its loader, keeping answers for the method's LifeCache
package io.rx_cache.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;
import io.rx_cache.Source;
import rx.Observable;
import rx.functions.Func1;

public final class RxCache {
    private final File cacheDirectory;
    private final Map<String, Object[]> memory = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private RxCache(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory) {
            if (cacheDirectory == null) throw new IllegalArgumentException("cacheDirectory can not be null");
            return new RxCache(cacheDirectory);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("toString") ? providers.getName() : null;
                }
                return provide(method, args == null ? new Object[0] : args);
            }
        });
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        String key = method.getName();
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) loader = (Observable<Object>) arg;
            else if (arg instanceof DynamicKey) key += "_" + ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof EvictDynamicKey) evict = ((EvictDynamicKey) arg).evict();
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        final long lifeMillis = life == null ? -1 : life.timeUnit().toMillis(life.duration());
        final String cacheKey = key.replaceAll("[^A-Za-z0-9_.-]", "_");
        final Type dataType = dataType(method);
        final File file = new File(cacheDirectory, cacheKey + ".json");
        if (evict) {
            memory.remove(cacheKey);
            file.delete();
        } else {
            Object[] entry = memory.get(cacheKey);
            if (entry != null && fresh((Long) entry[1], lifeMillis)) {
                return Observable.just(new Reply<>(entry[0], Source.MEMORY, false));
            }
            if (file.exists() && fresh(file.lastModified(), lifeMillis) && dataType != null) {
                try (Reader reader = new FileReader(file)) {
                    Object data = gson.fromJson(reader, dataType);
                    memory.put(cacheKey, new Object[]{data, file.lastModified()});
                    return Observable.just(new Reply<>(data, Source.PERSISTENCE, false));
                } catch (Exception ignored) {
                    // unreadable: load again
                }
            }
        }
        if (loader == null) return Observable.error(new IllegalArgumentException(method.getName() + " needs an Observable loader"));
        return loader.map(new Func1<Object, Reply<Object>>() {
            @Override
            public Reply<Object> call(Object data) {
                long now = System.currentTimeMillis();
                memory.put(cacheKey, new Object[]{data, now});
                cacheDirectory.mkdirs();
                try (Writer writer = new FileWriter(file)) {
                    gson.toJson(data, writer);
                } catch (Exception ignored) {
                    // kept in memory only
                }
                return new Reply<>(data, Source.CLOUD, false);
            }
        });
    }

    private static boolean fresh(long savedAt, long lifeMillis) {
        return lifeMillis < 0 || savedAt + lifeMillis > System.currentTimeMillis();
    }

    /** T of the method's Observable<Reply<T>>. */
    private static Type dataType(Method method) {
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType)) return null;
        Type reply = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (!(reply instanceof ParameterizedType)) return null;
        return ((ParameterizedType) reply).getActualTypeArguments()[0];
    }
}

package com.callarix.keji.base;

import android.support.annotation.Nullable;

/**
 * A request's outcome: status, the answer (data), the error text (message) and, on failure, the
 * cause. COMPLETE marks the end of a request that carries no answer of its own.
 */
public class Resource<T> {
    public enum Status {SUCCESS, ERROR, COMPLETE}

    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    @Nullable
    public final Throwable error;

    public Resource(Status status, @Nullable T data, @Nullable String message, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data, @Nullable Throwable error) {
        return new Resource<>(Status.ERROR, data, msg, error);
    }

    public static <T> Resource<T> complete() {
        return new Resource<>(Status.COMPLETE, null, null, null);
    }

    /** The same status and message as resource, with other data. */
    public static <T> Resource<T> clone(Resource<?> resource, @Nullable T data) {
        return new Resource<>(resource.status, data, resource.message, resource.error);
    }
}

/*
 * Turns a stream of HttpResponse into a stream of parsed results or ApiException errors. Each
 * transformer first checks isSuccess(). On failure it emits an ApiException with ERROR_API and the
 * server message. On success it checks that getDataValue() is present, then parses that JSON text
 * with fastjson into one object or a list, or passes the raw string on, wrapped by createData as a
 * one-item stream. The schedule* transformers then compose scheduler(), while the handler* ones
 * leave threading to the caller; an optional first vararg replaces the default message used when
 * data is empty.
 */
package com.bravivo.zhanglu.net_new.rx;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.net_new.HttpResponse;
import com.bravivo.zhanglu.net_new.rx.exception.ApiException;
import com.bravivo.zhanglu.net_new.rx.exception.ExceptionConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;

public class RxHelper {

    /**
     * Emits t once and then completes, and the BUFFER strategy holds the item until the subscriber
     * requests it. RxJava 2 rejects null items, so a null t reaches subscribers as an error, not
     * as a value.
     */
    public static <T> Flowable<T> createData(final T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<T> e) throws Exception {
                e.onNext(t);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The compiler picks this overload for List arguments so the stream is typed as List<T>; it
     * behaves the same as the single-value version.
     */
    public static <T> Flowable<List<T>> createData(final List<T> t) {
        return Flowable.create(new FlowableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<T>> e) throws Exception {
                e.onNext(t);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * subscribeOn runs the upstream subscription on the IO scheduler, and observeOn delivers items
     * and errors on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> scheduler() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Publisher<T> apply(@NonNull Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * For a success response whose DataValue is a JSON object, emits it parsed into clazz.
     * params[0], if given, must be a String, or the cast throws ClassCastException inside flatMap
     * and the stream ends with that error. For example, scheduleModelResult(X.class, "none") turns
     * a success response with null DataValue into ApiException("6006", "none").
     */
    public static <T> FlowableTransformer<HttpResponse, T> scheduleModelResult(final Class<T> clazz, final Object... params) {
        return new FlowableTransformer<HttpResponse, T>() {
            @Override
            public Publisher<T> apply(@NonNull Flowable<HttpResponse> upstream) {
                return upstream.flatMap(new Function<HttpResponse, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(@NonNull HttpResponse httpResponse) {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        // The failure check comes first, so a failed response is reported as
                        // ERROR_API even if it also carries data.
                        if (httpResponse.isSuccess()) {
                            if (httpResponse.getDataValue() == null) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            String dataValue = httpResponse.getDataValue();
                            // A parse failure throws com.alibaba.fastjson.JSONException inside
                            // flatMap, which the stream delivers as onError, and ErrorHandler maps
                            // that to ERROR_JSON.
                            return createData(JSON.parseObject(dataValue, clazz));
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                }).compose(RxHelper.<T>scheduler());
            }
        };
    }

    /**
     * Works like scheduleModelResult, but DataValue must be a JSON array and each element is
     * parsed into clazz, so "[{...},{...}]" is emitted as one two-item List.
     */
    public static <T> FlowableTransformer<HttpResponse, List<T>> scheduleListResult(final Class<T> clazz, final Object... params) {
        return new FlowableTransformer<HttpResponse, List<T>>() {
            @Override
            public Publisher<List<T>> apply(Flowable<HttpResponse> booleanFlowable) {
                return booleanFlowable.flatMap(new Function<HttpResponse, Publisher<List<T>>>() {
                    @Override
                    public Publisher<List<T>> apply(HttpResponse httpResponse) throws Exception {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        if (httpResponse.isSuccess()) {
                            if (httpResponse.getDataValue() == null) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            String dataValue = httpResponse.getDataValue();
                            return createData(JSON.parseArray(dataValue, clazz));
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                }).compose(RxHelper.<List<T>>scheduler());
            }
        };
    }

    /**
     * Emits DataValue as raw text, with no JSON parsing, and switches threads like the other
     * schedule* transformers.
     */
    public static FlowableTransformer<HttpResponse, String> scheduleStringResult(final Object... params) {
        return new FlowableTransformer<HttpResponse, String>() {
            @Override
            public Publisher<String> apply(@NonNull Flowable<HttpResponse> upstream) {
                return upstream.flatMap(new Function<HttpResponse, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull HttpResponse httpResponse) {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        if (httpResponse.isSuccess()) {
                            // TextUtils.isEmpty treats both null and "" as missing, so an empty
                            // string also becomes an ERROR_NULL error here.
                            if (TextUtils.isEmpty(httpResponse.getDataValue())) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            return createData(httpResponse.getDataValue());
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                }).compose(RxHelper.<String>scheduler());
            }
        };
    }

    /**
     * Uses the same checks and parsing as scheduleModelResult but without scheduler(), so results
     * arrive on whatever thread the upstream emits on.
     */
    public static <T> FlowableTransformer<HttpResponse, T> handlerModelResult(final Class<T> clazz, final Object... params) {
        return new FlowableTransformer<HttpResponse, T>() {
            @Override
            public Publisher<T> apply(@NonNull Flowable<HttpResponse> upstream) {
                return upstream.flatMap(new Function<HttpResponse, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(@NonNull HttpResponse httpResponse) {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        if (httpResponse.isSuccess()) {
                            if (httpResponse.getDataValue() == null) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            String dataValue = httpResponse.getDataValue();
                            return createData(JSON.parseObject(dataValue, clazz));
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                });
            }
        };
    }

    /**
     * List counterpart of handlerModelResult, also with no thread switching.
     */
    public static <T> FlowableTransformer<HttpResponse, List<T>> handlerListResult(final Class<T> clazz, final Object... params) {
        return new FlowableTransformer<HttpResponse, List<T>>() {
            @Override
            public Publisher<List<T>> apply(Flowable<HttpResponse> upstream) {
                return upstream.flatMap(new Function<HttpResponse, Publisher<List<T>>>() {
                    @Override
                    public Publisher<List<T>> apply(HttpResponse httpResponse) throws Exception {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        if (httpResponse.isSuccess()) {
                            if (httpResponse.getDataValue() == null) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            String dataValue = httpResponse.getDataValue();
                            return createData(JSON.parseArray(dataValue, clazz));
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                });
            }
        };
    }

    public static FlowableTransformer<HttpResponse, String> handlerStringResult(final Object... params) {
        return new FlowableTransformer<HttpResponse, String>() {
            @Override
            public Publisher<String> apply(@NonNull Flowable<HttpResponse> upstream) {
                return upstream.flatMap(new Function<HttpResponse, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull HttpResponse httpResponse) {
                        String nullMsg = "";
                        if (params != null && params.length > 0) {
                            nullMsg = (String) params[0];
                        } else {
                            nullMsg = "未获取到数据";
                        }
                        if (httpResponse.isSuccess()) {
                            // Only null counts as missing here, so an empty DataValue is passed on
                            // as "", unlike in scheduleStringResult.
                            if (httpResponse.getDataValue() == null) {
                                return Flowable.error(new ApiException(ExceptionConstant.ERROR_NULL, nullMsg));
                            }

                            return createData(httpResponse.getDataValue());
                        } else {
                            return Flowable.error(new ApiException(ExceptionConstant.ERROR_API, httpResponse.getMessage()));
                        }
                    }
                });
            }
        };
    }
}

/*
 * Lets Retrofit service methods return LiveData. get picks this adapter only for parameterized
 * LiveData return types, and adapt wraps each Call in a LiveData that enqueues it the first time
 * that LiveData becomes active. The response or failure is handed back through postValue, which
 * delivers it on the main thread.
 */
package com.dorritro.ec002.lib_base.http.callAdapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 支持接口方法返回 LiveData&lt;T&gt;：首次有观察者时发起请求，成功时发送响应体，失败时发送null
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next factory for return types that are not
        // LiveData.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<Foo>");
        }
        // For LiveData<List<User>> this yields List<User>, which Retrofit passes to the converter
        // as the body type.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<>(responseType);
    }

    private static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<R> adapt(Call<R> call) {
            return new LiveData<R>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // The flag makes the call run once per LiveData, so observers leaving and
                    // coming back do not refetch; a Call can be enqueued only once anyway.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                postValue(response.isSuccessful() ? response.body() : null);
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable t) {
                                postValue(null);
                            }
                        });
                    }
                }
            };
        }
    }
}

// Stand-in for the RxLife library: main-thread delivery, disposed when the LifecycleOwner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {
    private RxLife() {}

    /** Delivers on the main thread; once the owner is DESTROYED the chain is disposed and nothing more arrives. */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> new Observable<T>() {
            @Override protected void subscribeActual(Observer<? super T> observer) {
                upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new LifeObserver<>(observer, owner));
            }
        };
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final LifecycleOwner owner;
        private volatile Disposable upstream;
        private volatile boolean done;

        LifeObserver(Observer<? super T> downstream, LifecycleOwner owner) {
            this.downstream = downstream;
            this.owner = owner;
        }

        @Override public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
            onMain(() -> {
                if (done) return;
                if (destroyed()) dispose(); else owner.getLifecycle().addObserver(this);
            });
        }

        // The three terminal/next callbacks run on the main thread (observeOn above).
        @Override public void onNext(T t) {
            if (done) return;
            if (destroyed()) { dispose(); return; }
            downstream.onNext(t);
        }

        @Override public void onError(Throwable e) {
            if (done) return;
            if (destroyed()) { dispose(); return; }
            finish();
            downstream.onError(e);
        }

        @Override public void onComplete() {
            if (done) return;
            if (destroyed()) { dispose(); return; }
            finish();
            downstream.onComplete();
        }

        @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override public void dispose() {
            if (done) return;
            finish();
            Disposable d = upstream;
            if (d != null) d.dispose();
        }

        @Override public boolean isDisposed() { return done; }

        private void finish() {
            done = true;
            onMain(() -> owner.getLifecycle().removeObserver(this));
        }

        private boolean destroyed() {
            return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
        }
    }
}

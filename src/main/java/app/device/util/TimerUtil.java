/*
 * Wraps RxJava timers that call a TickListener, applying BasePresenter's schedulers; each returned
 * Disposable stops its ticks when passed to cancel.
 */
package app.device.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import app.mvp.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Every factory returns a Disposable handle, which should be kept so cancel can dispose it later.
 */
public class TimerUtil {

    /**
     * Null or already disposed handles are a no-op, so cancel can be called repeatedly.
     */
    public static void cancel(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Despite the name it does not stop by itself: the first tick comes after second seconds and
     * repeats at that same period until disposed.
     */
    public static Disposable countdown(long second, final TickListener next) {
        return Observable.interval(second, TimeUnit.SECONDS)
                .compose(BasePresenter.singleSchedulers())
                .subscribe(aLong -> {
                    // A null listener still runs the timer but ignores each tick.
                    if (next != null) {
                        next.onTick();
                    }
                });
    }

    /**
     * 间隔timerSeconds秒，然后每隔period秒发射一次
     */
    public static Disposable interval(long timerSeconds, long period, final TickListener next) {
        return Observable
                .interval(timerSeconds, period, TimeUnit.SECONDS)
                .compose(BasePresenter.singleSchedulers())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.onTick();
                    }
                });
    }


    /**
     * Emits once after timerSeconds, so the listener is called a single time.
     */
    public static Disposable timer(long timerSeconds, final TickListener next) {
        return Observable
                .timer(timerSeconds, TimeUnit.SECONDS)
                .compose(BasePresenter.singleSchedulers())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.onTick();
                    }
                });

    }

    public interface TickListener {
        void onTick();
    }

}

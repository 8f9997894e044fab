package app.device.util;

import h.a.s0.b_2;
import h.a.z;

import app.mvp.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Every factory returns a b_2 handle, which should be kept so cancel can dispose it later.
 */
public class TimerUtil {

    /**
     * Null or already disposed handles are ignored; only a live one is disposed.
     */
    public static void cancel(b_2 mDisposable) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public static b_2 countdown(long second, final TickListener next) {
        return z.e3(second, TimeUnit.SECONDS)
                .q0(BasePresenter.singleSchedulers())
                .C5(aLong -> {
                    // next may be null, and each emission is then ignored.
                    if (next != null) {
                        next.onTick();
                    }
                });
    }

    /**
     * 间隔timerSeconds秒，然后每隔period秒发射一次
     */
    public static b_2 interval(long timerSeconds, long period, final TickListener next) {
        return z
                .c3(timerSeconds, period, TimeUnit.SECONDS)
                .q0(BasePresenter.singleSchedulers())
                .C5(aLong -> {
                    if (next != null) {
                        next.onTick();
                    }
                });
    }


    public static b_2 timer(long timerSeconds, final TickListener next) {
        return z
                .N6(timerSeconds, TimeUnit.SECONDS)
                .q0(BasePresenter.singleSchedulers())
                .C5(aLong -> {
                    if (next != null) {
                        next.onTick();
                    }
                });

    }

    public interface TickListener {
        void onTick();
    }

}

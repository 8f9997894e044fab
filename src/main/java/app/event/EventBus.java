/*
 * Singleton wrapping one serialized PublishSubject of code-and-data events. postEvent always emits
 * on the main thread, and each Subscriber filters the shared stream down to its own code before
 * calling its callbacks. Subscribers get only events posted after they subscribe, because a
 * PublishSubject keeps no history.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus keyed by int codes (RxJava 2). Events reach subscribers on the main thread:
 * at once when posted there, otherwise through the main looper.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    /**
     * toSerialized lets onNext be called from several threads without breaking the stream's
     * ordering rules.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public void postEvent(int code, Object data) {
        Event event = new Event(code, data);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.onNext(event);
        } else {
            // Off the main thread the event is queued and arrives after postEvent returns.
            new Handler(Looper.getMainLooper()).post(() -> bus.onNext(event));
        }
    }

    public static Subscriber subscriberForCode(int code) {
        return new Subscriber(code);
    }

    private static final class Event {
        final int code;
        final Object data;

        Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Builds one subscription for a code: set the callbacks, then {@link #subscribe()}.
     */
    public static final class Subscriber {
        private final int code;
        private Consumer<Object> onNext;
        private Consumer<Throwable> onError = Throwable::printStackTrace;

        private Subscriber(int code) {
            this.code = code;
        }

        public Subscriber onNext(Consumer<Object> consumer) {
            this.onNext = consumer;
            return this;
        }

        public Subscriber onError(Consumer<Throwable> consumer) {
            this.onError = consumer;
            return this;
        }

        public Disposable subscribe() {
            return instance.bus
                    .filter(event -> event.code == code)
                    .subscribe(event -> onNext.accept(event.data), onError);
        }
    }
}

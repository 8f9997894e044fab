/*
 * Provides a presenter that holds a view reference and collects Rx subscriptions in a composite
 * created on first use. attachView stores the view, and detachView clears it and disposes every
 * subscription added so far. The subscribe helpers apply the shared schedulers, add the result to
 * the composite, and so tie each subscription's lifetime to the next detachView call.
 */
package app.mvp.presenter;

import app.mvp.MvpView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Consumer;

public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    public T view;

    private io.reactivex.disposables.CompositeDisposable disposables;

    public BasePresenter(T view) {
        attachView(view);
    }

    public BasePresenter() {}

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The view is cleared before disposing, so nothing reaches the view through it from here
        // on.
        view = null;
        disposeAll();
    }

    /**
     * The composite is created lazily because disposeAll sets it to null, so a subscription added
     * after detachView goes into a fresh composite.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public <D> void subscribeNext(Flowable<D> flowable, Consumer<D> onNext) {
        subscribeWithError(flowable, onNext, null);
    }

    public <D> void subscribeWithError(Flowable<D> flowable,
            Consumer<D> onNext,
            Consumer<? super Throwable> onError) {
        // A null onError falls back to printing the stack trace.
        addDisposable(flowable.compose(flowableSchedulers())
                .subscribe(onNext, onError == null ? Throwable::printStackTrace : onError));
    }

    private void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = null;
    }

    // Scheduler transformers

    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        // Subscribing and unsubscribing run on the io scheduler, while items are delivered on the
        // Android main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> singleSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

package app.mvp.presenter;

import app.mvp.MvpView;

import h.a.d1.b_2;
import h.a.f0;
import h.a.j_2;
import h.a.p_2;
import h.a.v0.g_2;

public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    public T view;

    private h.a.s0.a_2 disposables;

    /**
     * Attaches the view immediately. The no-argument form leaves view null until attachView is
     * called.
     */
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
        // The view is cleared before subscriptions are disposed, so callbacks still arriving find
        // view null.
        view = null;
        disposeAll();
    }

    public void addDisposable(h.a.s0.b_2 disposable) {
        // The container is created lazily on first add. It is dropped on detach, so adding
        // afterwards starts a new one.
        if (disposables == null) {
            disposables = new h.a.s0.a_2();
        }
        disposables.b(disposable);
    }

    public <D> void subscribeNext(j_2<D> flowable, g_2<D> onNext) {
        subscribeWithError(flowable, onNext, null);
    }

    public <D> void subscribeWithError(j_2<D> flowable,
            g_2<D> onNext,
            g_2<? super Throwable> onError) {
        addDisposable(flowable.v0(flowableSchedulers())
                .e6(onNext, onError == null ? Throwable::printStackTrace : onError));
    }

    private void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Nulling the field stops a later add from reaching the disposed container.
        disposables = null;
    }

    // Scheduler transformers

    public static <T> p_2<T, T> flowableSchedulers() {
        return upstream -> upstream
                .j6(b_2.d())
                .Q7(b_2.d())
                .j4(h.a.q0.d.a_2.c());
    }

    public static <T> f0<T, T> singleSchedulers() {
        return upstream -> upstream
                .H5(b_2.d())
                .l7(b_2.d())
                .Z3(h.a.q0.d.a_2.c());
    }
}

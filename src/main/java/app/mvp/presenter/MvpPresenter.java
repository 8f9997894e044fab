package app.mvp.presenter;

/**
 * "Presenter" MVP component, implemented by {@link BasePresenter}.
 */
public interface MvpPresenter<T> {

    /**
     * Binds view to a presenter.
     */
    void attachView(T view);

    /**
     * Unbinds view from a presenter.
     */
    void detachView();
}

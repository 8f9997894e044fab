package app.mvp;

/**
 * "View" MVP.
 */
public interface MvpView {

    /**
     * Shows a message to the user
     */
    void showMessage(String message);

    /**
     * Hides the progress indication of the current view
     */
    void hideProgress();
}

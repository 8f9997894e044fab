/*
 * Callback reporting scroll positions as x and y, then completion.
 */
package app.rx.callback;

public interface PageListener {

    void onScrolled(int currX, int currY);

    void onComplete();
}

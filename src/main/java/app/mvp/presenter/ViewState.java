package app.mvp.presenter;

/**
 * Class that contains view state data.
 */
public class ViewState<C> {

    /**
     * Default value is true.
     */
    public boolean enabled = true;

    /**
     * Default value is true.
     */
    public boolean visible = true;

    /**
     * Default value is false.
     */
    public boolean failed;

    /**
     * Has no default and stays null until assigned.
     */
    public String message;
}

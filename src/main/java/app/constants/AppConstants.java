package app.constants;

/**
 * Built-in values: the device count above which Home shows a grid instead of the carousel, the
 * card-type names and ids used when the server sent no buy order, and the stream quality names.
 */
public class AppConstants {
    public static int retryTimesDefault = 5;

    /**
     * Card-type names, pairwise with fpsOptions.
     */
    public static String[] vipLevels = {"SVIP", "QVIP", "VIP", "BVIP", "KVIP"};

    /**
     * Card-type ids, pairwise with vipLevels.
     */
    public static String[] fpsOptions = {"1", "2", "3", "31", "32"};

    /**
     * Indexed by the saved quality (0 standard, 1 high).
     */
    public static String[] resolutionNames = {"Standard", "HD"};
}

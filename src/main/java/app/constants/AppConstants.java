/*
 * Mutable static defaults: none of the fields is final, so any code can replace them at runtime.
 */
package app.constants;

/**
 * Built-in values: the device count above which Home shows a grid instead of the carousel, the
 * card-type names and ids used when the server sent no buy order, and the stream quality names.
 */
public class AppConstants {
    /**
     * With 5, Home switches to the grid once there are 6 devices.
     */
    public static int gridThreshold = 5;

    /**
     * Card-type names, pairwise with cardTypeIds.
     */
    public static String[] cardTypeNames = {"SVIP", "QVIP", "VIP", "BVIP", "KVIP"};

    /**
     * Card-type ids, pairwise with cardTypeNames.
     */
    public static String[] cardTypeIds = {"1", "2", "3", "31", "32"};

    /**
     * Indexed by the saved quality (0 standard, 1 high).
     */
    public static String[] resolutionNames = {"Standard", "HD"};
}

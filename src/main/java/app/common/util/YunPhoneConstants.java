/*
 * Shared string keys, a default value of "0" and an item limit of 10.
 */
package app.common.util;

public interface YunPhoneConstants {
    String DEFAULT_VALUE = "0";

    String LABEL_LIST = "labelList";

    int ITEM_LIMIT = 10;

    String ORDER_ID_KEY = "yun_phone_order_id";

    String DEVICE_ID_KEY = "yun_phone_device_id";

    String BOTTOM_VIEW_KEY = "yun_phone_bottom_view";
}

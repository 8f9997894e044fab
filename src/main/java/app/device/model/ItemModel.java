/*
 * Plain mutable item state: an icon resource id, a list type and a selection flag.
 */
package app.device.model;

public class ItemModel {

    public int iconRes;

    public int listType;

    public boolean selected;

    public ItemModel(int icon, boolean selected, int listType) {
        this.iconRes = icon;
        this.listType = listType;
        this.selected = selected;
    }
}

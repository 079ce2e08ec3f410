/*
 * Marks a screen that lists the plans on sale (written from PurchasePlanActivity; no member of it
 * is called in the tree).
 */
package unnamed;

public interface PackageItemListener {
}

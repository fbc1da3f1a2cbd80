/*
 * Abstract base shared by Expanded and Opened, extending ItemViews unchanged.
 */
package app.payment2;

public abstract class OpenBase extends ItemViews {
}

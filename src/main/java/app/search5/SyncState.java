/*
 * Empty abstract base; ProgressState extends it with a percent value.
 */
package app.search5;

public abstract class SyncState {
}

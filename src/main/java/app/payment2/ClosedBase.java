/*
 * Abstract base of Closed, extending SbpStatusV4Continuation with nothing added.
 */
package app.payment2;

public abstract class ClosedBase extends SbpStatusV4Continuation {
}

/*
 * Abstract parent of Flag, Indexed, Toggle and Wrapper, over DiagnosticHelper.
 */
package app.payment2;

public abstract class RouteLeg extends DiagnosticHelper {
}

// Stand-in for the scroll direction of the pull-to-refresh library (see AnnotationKind).
package horizontal.refresh;

public enum AuthFeature {
    VERTICAL, HORIZONTAL
}

/*
 * Concrete BaseHandler that keeps the inherited empty handle and serves as the NOOP instance.
 */
package image;

public final class NoopHandler extends BaseHandler {

    public NoopHandler() {
    }
}

/*
 * Supplies a BaseHandler and exposes one shared DefaultFactory constant.
 */
package image;

public interface HandlerProvider {
    public static final support.DefaultFactory DEFAULT_FACTORY = new support.DefaultFactory(17);

    public abstract BaseHandler getHandler();
}

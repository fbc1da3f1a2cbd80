/*
 * Base type whose handle method does nothing by default, with one shared NoopHandler instance
 * exposed as NOOP.
 */
package image;

import request.ImageRequest;
import request.ImageResult;

public abstract class BaseHandler {
    public static final NoopHandler NOOP;

    static {
        NoopHandler noopHandler = new NoopHandler();
        NOOP = noopHandler;
    }

    public void handle(ImageRequest imageRequest, ImageResult imageResult) {
    }
}

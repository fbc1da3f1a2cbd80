package app.base;

import ru.zalrorio.app.interfaces.BaseObject;

/**
 * A parsed reply object of the request layer. It is the same thing as BaseObject under the name
 * the newer files use, so every ResponseObject also goes where a BaseObject is expected.
 */
public interface ResponseObject extends BaseObject {
}

package app.common;

import android.text.TextUtils;

import app.base.ResponseObject;
import ru.zalrorio.app.dataclasses.ErrorObject;

/**
 * A query join and the test for a refusal that carries an error code.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildString(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** True for an ErrorObject whose reply named an error code. */
    public static boolean hasErrorCode(ResponseObject response) {
        return response instanceof ErrorObject && !TextUtils.isEmpty(((ErrorObject) response).errorCode);
    }
}

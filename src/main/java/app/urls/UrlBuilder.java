package app.urls;

import android.text.TextUtils;

import app.base.ResponseObject;
import ru.zalrorio.app.dataclasses.ErrorObject;

/**
 * String joins and the test for a refusal that carries an error code.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String l(String first, String second) {
        return first + second;
    }

    public static String appendAll(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** For example (412, "q", "&v=") gives "q&v=412". */
    public static String appendNumber(int number, String query, String key) {
        return query + key + number;
    }

    /** True for an ErrorObject whose reply named an error code. */
    public static boolean isErrorPresent(ResponseObject response) {
        return response instanceof ErrorObject && !TextUtils.isEmpty(((ErrorObject) response).errorCode);
    }
}

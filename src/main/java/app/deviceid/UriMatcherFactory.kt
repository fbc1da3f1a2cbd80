/*
 * Produces a new UriMatcher whose root returns NO_MATCH, on each call.
 */
package app.deviceid

import android.content.UriMatcher

public object UriMatcherFactory : () -> UriMatcher {
    override fun invoke(): UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
}

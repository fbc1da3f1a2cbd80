/*
 * Delayed action holding a URL string, returned for push links outside search.
 */
package app.deeplink

class UrlDestination(val url: String) : DelayedAction2()

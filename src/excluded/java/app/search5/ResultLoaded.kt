/*
 * Search action that wraps a loaded ContactFormFragment as its result.
 */
package app.search5

class ResultLoaded(val result: ContactFormFragment) : SearchAction()

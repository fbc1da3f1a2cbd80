package app.coroutine4;

import app.prefs.AbstractUntypedDecoder;

/**
 * An AbstractUntypedDecoder subclass that adds no members of its own.
 */
public final class PlaceholderMarker extends AbstractUntypedDecoder {
}

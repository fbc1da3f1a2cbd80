package ru.zalrorio.app.interfaces;

/**
 * What the parsers hand back to the screens: every data class of a reply is one.
 */
public interface BaseObject {
}

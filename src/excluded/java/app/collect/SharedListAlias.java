/*
 * Marker interface that restates SharedList together with Collection and ExtendedCollection, and
 * adds no methods.
 */
package app.collect;

import java.util.Collection;

import app.collections.ExtendedCollection;

public interface SharedListAlias extends SharedList, Collection, ExtendedCollection {}

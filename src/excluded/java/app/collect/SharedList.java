/*
 * Marker interface that merges List and Collection with ExtendedCollection and declares no members
 * of its own.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

import app.collections.ExtendedCollection;

public interface SharedList extends List, Collection, ExtendedCollection {}

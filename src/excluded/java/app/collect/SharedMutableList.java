/*
 * Marker interface that merges the raw List and Collection types with the extended mutable
 * collection and list contracts, and declares no members.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

import app.collections.ExtendedMutableCollection;
import app.collections.ExtendedMutableList;

public interface SharedMutableList extends List, Collection, ExtendedMutableCollection, ExtendedMutableList {}

/*
 * Formats a set of LibraryVersion entries once, at construction, into one space-separated string.
 * describe then appends whatever entries the LoadingLayoutSet holds at that moment.
 */
package app.licenses;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final LoadingLayoutSet holder;
    public final String versionsText;

    public LibraryVersionList(Set<LibraryVersion> set, LoadingLayoutSet loadingLayoutSet) {
        this.versionsText = formatVersions(set);
        this.holder = loadingLayoutSet;
    }

    /**
     * Each entry becomes name/version, joined by single spaces with none at the end, in the set's
     * iteration order. For example, entries a 1.0 and b 2.0 give "a/1.0 b/2.0", and an empty set
     * yields no text.
     */
    public static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            stringBuilder.append(libraryVersion.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.version);
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * With no holder entries, only versionsText is returned, so no stray space is added.
     */
    public final String describe() {
        if (this.holder.getListeners().isEmpty()) {
            return this.versionsText;
        }
        return this.versionsText + " " + formatVersions(this.holder.getListeners());
    }
}

/*
 * Value pair of a library name and version, with equality and hashing based on both fields.
 */
package app.licenses;

import app.text.UrlBuilder;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version is rejected with NullPointerException("Null version"). libraryName is not
     * checked here, but equals and hashCode dereference it, so it must be non-null for them.
     */
    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds before XOR, and the product overflows silently. A name hash of 0
        // gives 1000003 * 1000003, which wraps to -721379959 before the version hash is XORed in.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return UrlBuilder.appendTail(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}

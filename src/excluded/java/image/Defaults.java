/*
 * Holds two shared TypedKey constants, each created with tag 3: DEFAULT_SIZE carries the integer 4
 * and DEFAULT_KEY carries SourceOption.DEFAULT.
 */
package image;

import keys.TypedKey;

import source.SourceOption;

public abstract class Defaults {
    public static final TypedKey DEFAULT_KEY;
    public static final TypedKey DEFAULT_SIZE;

    static {
        Integer valueOf = Integer.valueOf(4);
        TypedKey typedKey = new TypedKey(3, valueOf);
        DEFAULT_SIZE = typedKey;
        SourceOption option = SourceOption.DEFAULT;
        TypedKey typedKey2 = new TypedKey(3, option);
        DEFAULT_KEY = typedKey2;
    }

}

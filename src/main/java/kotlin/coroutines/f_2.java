package kotlin.coroutines;

/**
 * A marker that R8 gave several merged classes (FlagValues, AppSetClient, EmptyContext ...); it has no members, and
 * nothing reads it.
 */
public interface f_2 {
}

package util.random;

import java.security.SecureRandom;

/**
 * Shared secure random instance.
 */
public abstract class RandomUtils {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final SecureRandom random = new SecureRandom();

    /** The same generator, under the name the checkout screen reads it by. */
    public static final SecureRandom secureRandom = random;
}

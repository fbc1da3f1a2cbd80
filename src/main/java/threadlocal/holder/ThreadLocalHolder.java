/*
 * Abstract holder with DEFAULT_INDEX 0. Its static initializer creates four ThreadLocal instances
 * when the class is initialized.
 */
package threadlocal.holder;

public abstract class ThreadLocalHolder {

    public static final int DEFAULT_INDEX = 0;

    static {
        ThreadLocal[] holders = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            holders[i] = new ThreadLocal();
        }
    }
}

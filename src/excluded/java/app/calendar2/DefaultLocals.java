package app.calendar2;

import app.tasks2.Y0;

public abstract class DefaultLocals {
    static {
        // Assigned once when the class initializes, from a LazyValueFactory created with 0.
        LazyValueFactory lazyInit = new LazyValueFactory(0);
        defaultMonths = new Y0(lazyInit);
    }

    public static final Y0 defaultMonths;
}

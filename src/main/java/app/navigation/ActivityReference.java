package app.navigation;

/** Carries the fragment through which a posted task reaches its activity. */
public final class ActivityReference {
    public final Object owner;

    public ActivityReference(Object owner) {
        this.owner = owner;
    }
}

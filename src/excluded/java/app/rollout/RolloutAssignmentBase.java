/*
 * Registers the base type and RolloutAssignment with a TypeAdapterBuilder in a static block that
 * runs once when the class loads. It then sets schemaVersion to 0.
 */
package app.rollout;

import app.serialization.TypeAdapterBuilder;

public abstract class RolloutAssignmentBase {

    public static final int schemaVersion;

    static {
        TypeAdapterBuilder typeAdapterBuilder = new TypeAdapterBuilder();
        typeAdapterBuilder.register(RolloutAssignmentBase.class, SearchState.initial);
        typeAdapterBuilder.register(RolloutAssignment.class, SearchState.initial);
        schemaVersion = 0;
    }
}

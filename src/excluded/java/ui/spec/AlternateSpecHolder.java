package ui.spec;

import app.tasks2.Y0;

import app.travel.model.StaticProvider;

public abstract class AlternateSpecHolder {
    /**
     * Built once at class initialization and shared by every reader.
     */
    public static final Y0 spec = new Y0(new StaticProvider(8));
}

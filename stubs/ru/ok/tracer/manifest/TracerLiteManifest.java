// Stand-in for OK Tracer (ru.ok.tracer), which can't be had here: the settings of a library
// traced with Tracer Lite. Only what the program calls.
package ru.ok.tracer.manifest;

public interface TracerLiteManifest extends BaseTracerManifest {
    boolean isDisabled();

    String namespace();
}

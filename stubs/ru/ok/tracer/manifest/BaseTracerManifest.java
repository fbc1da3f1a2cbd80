// Stand-in for OK Tracer (ru.ok.tracer), which can't be had here: the build settings a traced
// library declares. Only what the program calls.
package ru.ok.tracer.manifest;

public interface BaseTracerManifest {
    String appToken();

    String buildUuid();

    String environment();

    String versionName();
}

/*
 * Both helpers ignore their manifest argument: tracing is always reported disabled and the version
 * is null.
 */
package app.tracer;

import ru.ok.tracer.manifest.BaseTracerManifest;

public abstract class TracerManifestUtils {
    public static boolean isTracingEnabled(BaseTracerManifest baseTracerManifest) {
        return false;
    }

    public static String getManifestVersion(BaseTracerManifest baseTracerManifest) {
        return null;
    }
}

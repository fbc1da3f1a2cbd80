/*
 * Fixed settings for the tracer library: every method returns a constant, so the token, build id,
 * environment, namespace and version name never change at runtime.
 */
package app.tracer2;

import ru.ok.tracer.manifest.TracerLiteManifest;

public final class TracerManifestImpl implements TracerLiteManifest {
    @Override
    public final String appToken() {
        return "YOUR_TRACER_APP_TOKEN";
    }

    @Override
    public final String buildUuid() {
        return "6a13e370-79c2-11f0-8190-fd04850a9543";
    }

    @Override
    public final String environment() {
        return "release";
    }

    @Override // ru.ok.tracer.manifest.TracerLiteManifest
    public final boolean isDisabled() {
        // This manifest never reports tracing as disabled.
        return false;
    }

    @Override // ru.ok.tracer.manifest.TracerLiteManifest
    public final String namespace() {
        return "ru.rustore.sdk.pushclient";
    }

    @Override
    public final String versionName() {
        return "7.0.0";
    }
}

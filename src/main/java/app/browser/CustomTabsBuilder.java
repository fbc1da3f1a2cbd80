package app.browser;

import androidx.browser.customtabs.CustomTabsIntent;

/** Builds the Custom Tabs intent that opens a link inside the app's browser tab. */
public final class CustomTabsBuilder {
    private final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    @SuppressWarnings("deprecation")
    public CustomTabsBuilder setToolbarColor(int color) {
        builder.setToolbarColor(color);
        return this;
    }

    public CustomTabsBuilder setShowTitle() {
        builder.setShowTitle(true);
        return this;
    }

    public CustomTabsIntent build() {
        return builder.build();
    }
}

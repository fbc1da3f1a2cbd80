// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// a piece of help content that can be shown.
package io.intercom.android.sdk;

public abstract class IntercomContent {
    private IntercomContent() {
    }

    public static final class Article extends IntercomContent {
        private final String id;

        public Article(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Article(" + id + ")";
        }
    }
}

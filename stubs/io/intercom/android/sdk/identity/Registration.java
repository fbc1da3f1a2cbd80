// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// the identity of a logged-in user.
package io.intercom.android.sdk.identity;

public class Registration {
    private String email;

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    @Override
    public String toString() {
        return "user " + email;
    }
}

package lorrirex;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;

import java.lang.reflect.Constructor;

/**
 * Builds the Google sign-in values ParcelCreatorByType reads from a parcel. Their constructors are
 * not public in play-services-auth: the requests go through their builders, the others through
 * the constructor that takes the fields in id order.
 */
final class SignInRequests {
    private SignInRequests() {
    }

    /** Fields 1 to 6: server client id, hosted domain filter, session id, nonce, verified phone number, theme. */
    static GetSignInIntentRequest getSignInIntentRequest(String serverClientId, String hostedDomainFilter, String sessionId,
            String nonce, boolean requestVerifiedPhoneNumber, int theme) {
        GetSignInIntentRequest.Builder builder = GetSignInIntentRequest.builder()
                .setServerClientId(serverClientId)
                .filterByHostedDomain(hostedDomainFilter)
                .setNonce(nonce)
                .setRequestVerifiedPhoneNumber(requestVerifiedPhoneNumber);
        if (sessionId != null) {
            builder.zba(sessionId);
        }
        return builder.zbb(theme).build();
    }

    /** Fields 1 to 3: the password, the session id and the theme. */
    static SavePasswordRequest savePasswordRequest(SignInPassword signInPassword, String sessionId, int theme) {
        SavePasswordRequest.Builder builder = SavePasswordRequest.builder().setSignInPassword(signInPassword);
        if (sessionId != null) {
            builder.zba(sessionId);
        }
        return builder.zbb(theme).build();
    }

    /**
     * A value built by its own constructor from the fields in id order. A constructor that starts
     * with the version code field the caller did not read gets the version the type writes (3).
     */
    static <T> T construct(Class<T> type, Object... fields) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                Object[] args = fields;
                if (params.length == fields.length + 1 && params[0] == int.class) {
                    args = new Object[fields.length + 1];
                    args[0] = 3;
                    System.arraycopy(fields, 0, args, 1, fields.length);
                }
                if (params.length == args.length && accepts(params, args)) {
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(args));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        }
        throw new IllegalStateException("No constructor of " + type.getName() + " takes these fields");
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        for (int i = 0; i < params.length; i++) {
            Object arg = args[i];
            Class<?> param = params[i];
            if (param.isPrimitive()) {
                if (arg == null) return false;
                if (param == int.class && !(arg instanceof Integer)) return false;
                if (param == long.class && !(arg instanceof Long)) return false;
                if (param == boolean.class && !(arg instanceof Boolean)) return false;
            } else if (arg != null && !param.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }
}

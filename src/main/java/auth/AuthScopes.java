package auth;

import helpers.ActionHelper;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final ActionHelper scopeOptions = new ActionHelper(2);

    static {
        // Both Scope objects are built and discarded; nothing keeps a reference.
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}

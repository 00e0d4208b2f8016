/*
 * Exposes a shared Api.ClientKey; its static block builds profile and email scopes but keeps
 * neither.
 */
package auth;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}

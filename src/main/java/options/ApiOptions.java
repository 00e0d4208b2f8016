package options;

import com.google.android.gms.common.api.Api;

/** The sign-in options' type: Play services' optional API options. */
public interface ApiOptions extends Api.ApiOptions.Optional {
}

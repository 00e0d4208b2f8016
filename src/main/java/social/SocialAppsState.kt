package social

import prinotix.PrinoTixEvent

/** The social-apps screen's steps under the names UiActionLambda writes: SETTING is one app's page. */
object SocialAppsState {
    @JvmField val SETTING = PrinoTixEvent.Setting
}

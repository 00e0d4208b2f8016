package app.inject;

/**
 * Entry point of the application component through which App is injected. App has no members to
 * inject, so the lookup in InjectedApplication.onCreate only casts to it.
 */
public interface ApplicationInjector {
}

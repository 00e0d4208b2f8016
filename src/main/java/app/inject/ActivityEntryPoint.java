package app.inject;

/**
 * Entry point of the activity component through which MainActivity is injected. MainActivity has no
 * members to inject, so ActivityInjector only casts to it.
 */
public interface ActivityEntryPoint {
}

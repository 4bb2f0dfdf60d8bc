package app.message;

/**
 * Declares no members: the fragment component lists it for the group list page, which has nothing
 * injected.
 */
public interface GroupListFragmentInjector {
}

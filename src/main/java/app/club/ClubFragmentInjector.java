/*
 * Declares the method through which a ClubRankFragment receives its injected members.
 */
package app.club;

public interface ClubFragmentInjector {
    void inject(ClubRankFragment fragment);
}

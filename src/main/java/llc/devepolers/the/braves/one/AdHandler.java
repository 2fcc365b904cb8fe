/*
 * Lets game code switch banner ads and full-screen ads on the platform side.
 */
package llc.devepolers.the.braves.one;

public interface AdHandler{
    public void showAds(boolean show);
    public void showBigAds(boolean show);
}

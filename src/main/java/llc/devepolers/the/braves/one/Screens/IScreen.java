/*
 * Contract giving a screen its BravesMain game and a dispose step.
 */
package llc.devepolers.the.braves.one.Screens;

import llc.devepolers.the.braves.one.BravesMain;

public interface IScreen {
    BravesMain getGame();
    void dispose();
}

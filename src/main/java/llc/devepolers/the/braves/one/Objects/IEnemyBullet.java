/*
 * Declares an empty interface with no methods or constants.
 */
package llc.devepolers.the.braves.one.Objects;

public interface IEnemyBullet {}

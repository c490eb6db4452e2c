/*
 * Lets a projectile store and expose its bow spell payload.
 */
package dev.ixmemex.bow;

public interface SpellCarryingProjectile {

    BowPayload ixmeMex$payload();

    void ixmeMex$payload(BowPayload payload);
}

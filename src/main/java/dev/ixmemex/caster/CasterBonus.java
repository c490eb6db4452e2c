/*
 * Immutable holder for two strings, a double amount and an int operation.
 */
package dev.ixmemex.caster;

public record CasterBonus(String attribute, String identity, double amount, int operation) {
}

// Stand-in for Ars Conflux's ActiveCastSource.
package dev.arsconflux.api.casting;

public enum ActiveCastSource { CASTER_TOOL, SPELL_BOOK }

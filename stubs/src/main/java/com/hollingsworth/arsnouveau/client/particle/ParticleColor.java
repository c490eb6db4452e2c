// Stand-in for Ars Nouveau's ParticleColor.
package com.hollingsworth.arsnouveau.client.particle;

public record ParticleColor(int r, int g, int b) {
    public static final ParticleColor DEFAULT = new ParticleColor(255, 25, 180);
}

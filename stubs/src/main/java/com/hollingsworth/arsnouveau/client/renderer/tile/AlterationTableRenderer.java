// Stand-in for Ars Nouveau's AlterationTableRenderer: lays out the installed threads (renderPerks) and their
// names on the slate (renderSlate) over the table model's bones, recording what it places.
package com.hollingsworth.arsnouveau.client.renderer.tile;

import java.util.*;
import com.hollingsworth.arsnouveau.common.block.tile.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;

public class AlterationTableRenderer {
    public final GeoModel<AlterationTile> model = new GeoModel<>(new GeoBone("display", 0, 12, 0), new GeoBone("top_1", 0, 0, 0),
            new GeoBone("top_2", 0, 0, 0), new GeoBone("top_3", 0, 0, 0), new GeoBone("row_0", 2, 0, 0),
            new GeoBone("row_1", 2, 0, 0), new GeoBone("row_2", 2, 0, 0)) {};
    public final List<Placed> placed = new ArrayList<>();

    /**
     * Draws nothing and ignores buffers, light and overlay; where Ars Nouveau renders each thread
     * item at this pose, this stub only adds the pose to placed, which is never cleared.
     */
    public void renderPerks(AlterationTile tile, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        for (int i = 0; i < Math.min(3, tile.perkList.size()); i++) {
            Optional<GeoBone> display = model.getBone("display");
            Optional<GeoBone> top = model.getBone("top_" + (i + 1));
            if (display.isEmpty() || top.isEmpty()) continue;
            pose.pushPose();
            pose.translate(top.get().getPivotX() / 16.0, 0.74 - 0.175 * i + top.get().getPivotY() / 16.0, -0.3 - 0.175 * i);
            pose.scale(0.18f, 0.18f, 0.18f);
            placed.add(new Placed(tile.perkList.get(i), pose.last()));
            pose.popPose();
        }
    }

    public void renderSlate(AlterationTile tile, PoseStack pose, MultiBufferSource buffers, int light) {
        int[] colors = {0xFFFFFF, 0xFFFF55, 0x55FFFF};
        for (int i = 0; i < Math.min(3, tile.perkList.size()); i++) {
            double indent = model.getBone("row_" + i).map(GeoBone::getPivotX).orElse(0f) / 16.0;
            Optional<GeoBone> display = model.getBone("display");
            Optional<GeoBone> top = model.getBone("top_" + (i + 1));
            if (display.isEmpty() || top.isEmpty()) continue;
            pose.pushPose();
            pose.translate(indent, 0.74 - 0.175 * i + display.get().getPivotY() / 16.0, -0.3 - 0.175 * i);
            pose.scale(-0.02f, -0.02f, -0.02f);
            placed.add(new Placed(tile.perkList.get(i).getHoverName().getString() + " #" + Integer.toHexString(colors[i % colors.length]), pose.last()));
            pose.popPose();
        }
    }

    public record Placed(Object what, PoseStack.Pose pose) {}
}

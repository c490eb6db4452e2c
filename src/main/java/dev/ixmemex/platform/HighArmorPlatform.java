/*
 * Adds thread tiers four and five to the native Ars Nouveau armor pieces and registers two
 * crafting items and an armor upgrade recipe serializer. register attaches the deferred registers
 * to the mod bus, queues install for after loading, and puts both items in the ingredients tab.
 * install adds the two new slots to Ars Nouveau's shared slot map and gives each native piece that
 * has at least three tiers a five-tier perk layout. supportsTier and slotCount then read those
 * registered layouts and the stack's perk holder.
 */
package dev.ixmemex.platform;

import com.hollingsworth.arsnouveau.api.documentation.DocAssets;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.api.util.PerkUtil;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;

import dev.ixmemex.armor.ArmorLayouts;
import dev.ixmemex.armor.HighArmorRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HighArmorPlatform {
    /**
     * Items and serializers use the "ars_fusion" namespace and exist only once register(bus) has
     * attached these deferred registers.
     */
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ars_fusion");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "ars_fusion");
    public static final Supplier<RecipeSerializer<HighArmorRecipe>> UPGRADE_SERIALIZER =
            SERIALIZERS.register("armor_upgrade", HighArmorRecipe.Serializer::new);
    public static final Supplier<Item> WILDEN_ESSENCE = ITEMS.register("wilden_essence", () -> new Item(new Item.Properties()));
    public static final Supplier<Item> NETHER_STAR_FRAGMENT = ITEMS.register("nether_star_fragment", () -> new Item(new Item.Properties()));

    /**
     * Built during class initialization: FOUR has id ars_fusion:four, value 4 and a 7 by 7 icon
     * from textures/gui/thread_tier_4.png; FIVE is built the same way with 5.
     */
    public static final PerkSlot FOUR = slot("four", 4);
    public static final PerkSlot FIVE = slot("five", 5);

    private HighArmorPlatform() {
    }

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        SERIALIZERS.register(bus);
        // enqueueWork defers install to the main thread after load completes, when the native
        // armor items and their perk providers already exist.
        bus.addListener((FMLLoadCompleteEvent event) -> event.enqueueWork(HighArmorPlatform::install));
        bus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            // Only the ingredients tab gets the two items; other tabs are left untouched.
            if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
                event.accept(WILDEN_ESSENCE.get());
                event.accept(NETHER_STAR_FRAGMENT.get());
            }
        });
    }

    /**
     * Registers thread tiers four and five and extends the native Ars Nouveau armor sets
     * with layouts for those tiers.
     */
    public static void install() {
        PerkSlot.PERK_SLOTS.put(FOUR.id(), FOUR);
        PerkSlot.PERK_SLOTS.put(FIVE.id(), FIVE);
        for (String style : List.of("sorcerer", "arcanist", "battlemage")) {
            for (String part : List.of("hood", "robes", "leggings", "boots")) {
                // Three styles and four parts give twelve ids, such as ars_nouveau:sorcerer_hood.
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ars_nouveau", style + "_" + part));
                List<List<PerkSlot>> original = PerkRegistry.getPerkProvider(item);
                // Items with no provider or with fewer than three tiers keep their native layout.
                // A provider that already has five tiers passes this check but gains none, so
                // running install again re-registers the same layout.
                if (original == null || original.size() < 3) continue;
                List<List<PerkSlot>> extended = new ArrayList<>(original);
                // The tier being added is extended.size() + 1: with three native tiers the loop
                // asks ArmorLayouts for tiers 4 and then 5, mapping each returned value through
                // slot(int).
                while (extended.size() < 5) {
                    extended.add(ArmorLayouts.at(style, part, extended.size() + 1).stream().map(HighArmorPlatform::slot).toList());
                }
                // The padded layout is registered as an unmodifiable copy and replaces the item's
                // provider.
                PerkRegistry.registerPerkProvider(item, List.copyOf(extended));
            }
        }
    }

    private static PerkSlot slot(String name, int value) {
        return new PerkSlot(ResourceLocation.fromNamespaceAndPath("ars_fusion", name), value, new DocAssets.BlitInfo(
                ResourceLocation.fromNamespaceAndPath("ars_fusion", "textures/gui/thread_tier_" + value + ".png"), 7, 7));
    }

    /**
     * Maps values 1 to 5 to the three native slots and the two added ones; any other value throws
     * IllegalArgumentException, which would stop install at that item.
     */
    private static PerkSlot slot(int value) {
        return switch (value) {
            case 1 -> PerkSlot.ONE;
            case 2 -> PerkSlot.TWO;
            case 3 -> PerkSlot.THREE;
            case 4 -> FOUR;
            case 5 -> FIVE;
            default -> throw new IllegalArgumentException();
        };
    }

    /**
     * nativeTier is a zero-based index into the provider: a five-tier layout accepts 0 to 4 and
     * rejects 5. Negative tiers and items without a provider give false.
     */
    public static boolean supportsTier(ItemStack stack, int nativeTier) {
        List<List<PerkSlot>> provider = PerkRegistry.getPerkProvider(stack);
        return nativeTier >= 0 && provider != null && provider.size() > nativeTier;
    }

    /**
     * Returns 0 when the stack has no perk holder; otherwise returns the number of slots in the
     * holder's current tier.
     */
    public static int slotCount(ItemStack stack) {
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
        return holder == null ? 0 : holder.getSlotsForTier(stack).size();
    }
}

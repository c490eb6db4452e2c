/*
 * Defines the mod's fusion settings as one NeoForge config spec, built in a static initializer,
 * and exposes them through static getters. The settings cover caster, crossbow, shield, bow, sword
 * and armor fusion, plus Ars armor toughness. Every getter goes through read, which returns the
 * declared default until the spec is loaded, so callers may query settings before config load. The
 * two attribute blacklists are parsed into sets on demand and cached against the last raw list
 * they were built from. The two blacklist methods are synchronized because they replace shared
 * static cache fields in pairs.
 */
package dev.ixmemex.config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class FusionConfig {

    /**
     * Assigned last in the static block, after every section has been pushed and popped; read
     * checks its isLoaded state to choose between live and default values.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue TOUGHNESS_ENABLED;
    public static final ModConfigSpec.DoubleValue ARS_ARMOR_TOUGHNESS_PER_TIER;
    /**
     * Raw armor-fusion blacklist entries; each element must pass validAttribute, and
     * allowsAttribute turns them into a lookup set.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ATTRIBUTE_BLACKLIST;
    public static final ModConfigSpec.BooleanValue ARMOR_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue AUTOMATIC_ARMOR_COMPATIBILITY;
    public static final ModConfigSpec.BooleanValue DISABLE_MANUAL_COMPATIBILITY;
    public static final ModConfigSpec.BooleanValue REVERSE_ARMOR_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue REVERSE_USES_ARS_DEFENSE;
    public static final ModConfigSpec.BooleanValue REVERSE_TRANSFERS_ARS_MANA;
    public static final ModConfigSpec.BooleanValue BOW_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue SWORD_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue CROSSBOW_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue AUTOMATIC_CROSSBOW_COMPATIBILITY;
    public static final ModConfigSpec.BooleanValue SHIELD_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue AUTOMATIC_SHIELD_COMPATIBILITY;
    public static final ModConfigSpec.BooleanValue CASTER_FUSION_ENABLED;
    public static final ModConfigSpec.BooleanValue AUTOMATIC_CASTER_COMPATIBILITY;
    public static final ModConfigSpec.BooleanValue GOETY_STAFF_FUSION_ENABLED;
    /**
     * Lives under the caster_fusion section, so it shares the key name attribute_blacklist with
     * the armor list without colliding; allowsCasterAttribute reads it.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CASTER_ATTRIBUTE_BLACKLIST;

    // Parsed blacklists, rebuilt only when the configured entries change
    private static List<? extends String> cachedEntries = List.of();
    /**
     * Starts empty to match an empty cachedEntries. If the configured list is also empty, it
     * equals List.of(), no rebuild happens, and every attribute is allowed.
     */
    private static Set<String> cachedBlacklist = Set.of();
    /**
     * Snapshot of the caster list that cachedCasterBlacklist was last built from; a changed list
     * triggers a rebuild on the next allowsCasterAttribute call.
     */
    private static List<? extends String> cachedCasterEntries = List.of();
    private static Set<String> cachedCasterBlacklist = Set.of();

    static {
        // Each push opens a named section and each pop closes it, so the push/pop nesting decides
        // the key path of every value defined between them.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("caster_fusion");
        CASTER_FUSION_ENABLED = b
                .comment(
                        "Fuse one staff into an Ars spellbook, wand, mirror or tagged reusable caster in a normal anvil. Iron spellbooks and other spellbook materials are excluded.",
                        "Preserves the receiver's native spell data, slots, casting, rendering and wear. Consumes both items and one XP level; may be done once.")
                .define("enabled", true);
        AUTOMATIC_CASTER_COMPATIBILITY = b
                .comment("Permit tagged casting materials with attribute-only transfer. Native Iron staffs and enabled Goety staff integration remain available independently.")
                .define("automatic_compatibility", true);
        GOETY_STAFF_FUSION_ENABLED = b
                .comment(
                        "New Goety staff fusions retain intrinsic native staff-type/identity traits. Does not transplant focus contents, focus enchantments or a native Goety use loop.",
                        "Affects new fusions. Existing manual integration data remains usable.")
                .define("goety_staff_compatibility", true);
        // The empty list is allowed. The first supplier gives the four default IDs, the second
        // gives the entry offered when a new element is added, and validAttribute checks each
        // element.
        CASTER_ATTRIBUTE_BLACKLIST = b
                .comment(
                        "Attribute IDs excluded from staff donor modifiers. Defaults exclude attack damage/speed, armor and toughness; amount, operation and native hand slot otherwise remain unchanged.",
                        "Applies to existing fusions too; re-equip after changing.")
                .defineListAllowEmpty(
                        "attribute_blacklist",
                        () -> List.of(
                                "minecraft:generic.attack_damage",
                                "minecraft:generic.attack_speed",
                                "minecraft:generic.armor",
                                "minecraft:generic.armor_toughness"
                        ),
                        () -> "minecraft:generic.attack_damage",
                        FusionConfig::validAttribute
                );
        // Closes caster_fusion so the crossbow settings start at the top level rather than nested
        // under it.
        b.pop();

        b.push("crossbow_fusion");
        CROSSBOW_FUSION_ENABLED = b
                .comment("Allow anvil fusion: receiving crossbow + Enchanter's Crossbow. Preserves native loading/firing; attaches spells at firing time using loaded ammo.")
                .define("enabled", true);
        AUTOMATIC_CROSSBOW_COMPATIBILITY = b
                .comment("Allow any CrossbowItem receiver, including untagged modded crossbows. Blacklist always wins. Disable to require crossbow_fusion_targets.")
                .define("automatic_compatibility", true);
        // pop returns the builder, so one chained call closes crossbow_fusion and opens
        // shield_fusion.
        b.pop().push("shield_fusion");
        SHIELD_FUSION_ENABLED = b
                .comment("Allow anvil fusion: receiving shield + Enchanter's Shield. Adds native block buffs and mana-funded repair, not a spell container.")
                .define("enabled", true);
        AUTOMATIC_SHIELD_COMPATIBILITY = b
                .comment("Allow any receiver with the native shield-block action, including shields that do not extend ShieldItem. Blacklist always wins. Disable to require shield_fusion_targets.")
                .define("automatic_compatibility", true);
        b.pop();

        b.push("bow_fusion");
        BOW_FUSION_ENABLED = b
                .comment(
                        "Allow anvil fusion: receiving bow + Enchanter's Bow. Preserves native firing and projectile types; attaches Ars spells to successful hits.",
                        "Supports native Ars augment arrows. Existing bindings survive disabling crafting.")
                .define("enabled", true);
        b.pop();

        b.push("sword_fusion");
        SWORD_FUSION_ENABLED = b
                .comment(
                        "Allow one anvil fusion: receiving tool on the left, Enchanter's Sword on the right, for one XP level.",
                        "Targets use spell_fusion_targets and spell_fusion_blacklist item tags; max stack size must be one and existing Ars casting is rejected.",
                        "Native casting and its spell-damage attribute are retained. Physical attack damage/speed, durability and enchantments do not transfer. Existing bindings survive disabling crafting.")
                .define("enabled", true);
        b.pop();

        b.push("armor_fusion");
        ARMOR_FUSION_ENABLED = b
                .comment(
                        "Enable vanilla-anvil fusion: left Ars armor + right same-slot donor armor, for one XP level. Enabled by default.",
                        "Keeps Ars appearance, threads, upgrades, durability and enchantments. Existing fused equipment retains its data when crafting is disabled.")
                .define("enabled", true);
        REVERSE_ARMOR_FUSION_ENABLED = b
                .comment(
                        "Allow reversed armor fusion: other armor on the left + same-slot Ars armor on the right.",
                        "Transfers native thread slots, their upgrade tier and installed threads. Defense and base mana transfer have independent switches. Keeps the receiver item and its own abilities. Requires enabled.")
                .define("reverse_enabled", true);
        REVERSE_USES_ARS_DEFENSE = b
                .comment(
                        "Replace a reverse-fused receiver's armor and armor toughness modifiers with the Ars donor's material defense.",
                        "Includes the optional Ars tier-toughness bonus at the result's current upgrade tier. Thread modifiers are applied separately.",
                        "Keeps other attributes, enchantments and native abilities. Applies to existing fusions too; disable to retain the receiver's original defense. Re-equip after changing.")
                .define("reverse_uses_ars_defense", true);
        REVERSE_TRANSFERS_ARS_MANA = b
                .comment(
                        "Also transfer the Ars donor's native maximum-mana and mana-regeneration attribute modifiers during reverse fusion.",
                        "Reads the actual Ars item at the result's current upgrade tier, without installed threads. Keeps the receiver's own mana modifiers; thread bonuses apply separately.",
                        "Applies to existing fusions too. Re-equip after changing.")
                .define("reverse_transfers_ars_mana", true);
        // Read together with ARMOR_FUSION_ENABLED and DISABLE_MANUAL_COMPATIBILITY by
        // automaticOnly.
        AUTOMATIC_ARMOR_COMPATIBILITY = b
                .comment(
                        "Allow other non-Ars ArmorItem armor as donors when no manual adapter matches. Enabled by default.",
                        "Only copies item Attribute Modifiers for the matching slot, filtered by attribute_blacklist.",
                        "Does not copy capabilities, special passives, enchantments or spell containers. Manual adapters such as Iron remain available when this is false.")
                .define("automatic_compatibility", true);
        DISABLE_MANUAL_COMPATIBILITY = b
                .comment(
                        "Force every donor through attribute-only automatic compatibility, including donors with a manual adapter.",
                        "Only effective when both enabled and automatic_compatibility are true. Default false preserves explicit integrations such as Iron spell containers.",
                        "Affects creation only; never removes casting data from already fused items.")
                .define("disable_manual_compatibility", false);
        // Its default covers only armor and toughness, unlike the caster list, which also excludes
        // attack damage and speed.
        ATTRIBUTE_BLACKLIST = b
                .comment(
                        "Attribute registry IDs excluded from donor modifier transfer, for both manual and automatic fusion.",
                        "Default excludes armor and armor toughness. Other modifiers retain their native value and operation.",
                        "Unknown valid IDs are harmless; an empty list allows every donor modifier. Re-equip after changing at runtime.")
                .defineListAllowEmpty(
                        "attribute_blacklist",
                        () -> List.of(
                                "minecraft:generic.armor",
                                "minecraft:generic.armor_toughness"
                        ),
                        () -> "minecraft:generic.armor",
                        FusionConfig::validAttribute
                );

        // Closes armor_fusion and opens ars_armor_toughness in one chained call.
        b.pop().push("ars_armor_toughness");
        TOUGHNESS_ENABLED = b
                .comment("Add toughness to Ars armor, including reverse fusions when reverse_uses_ars_defense is enabled. Disabled by default.")
                .define("enabled", false);
        // Clamped to 0 to 1000 with a default of 1.0. For example, a tier-3 piece with per_tier
        // 2.5 gains 7.5 toughness, but only while TOUGHNESS_ENABLED is true.
        ARS_ARMOR_TOUGHNESS_PER_TIER = b
                .comment(
                        "Extra toughness per piece = armor upgrade tier * this value.",
                        "All three native armor sets separately progress through tiers 1/2/3; does not use the armor style or an individual thread/slot level.",
                        "No tier-three cap is imposed here. Re-equip after changing at runtime.")
                .defineInRange("per_tier", 1.0, 0.0, 1_000.0);
        b.pop();

        // Built only after every push has been matched by a pop, so each value keeps its intended
        // section path.
        SPEC = b.build();
    }

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private FusionConfig() {
    }

    // Falls back to the default value until the config has been loaded
    private static <T> T read(ModConfigSpec.ConfigValue<T> value) {
        // Before loading, value.get() is not used, and the default declared in the static block is
        // returned instead.
        return SPEC.isLoaded() ? value.get() : value.getDefault();
    }

    private static boolean validAttribute(Object value) {
        // Accepts only strings that ResourceLocation.tryParse can parse. "minecraft:generic.armor"
        // passes, while a string with spaces or uppercase letters yields null and is rejected.
        return value instanceof String id && ResourceLocation.tryParse(id) != null;
    }

    public static boolean casterFusionEnabled() {
        return read(CASTER_FUSION_ENABLED);
    }

    public static boolean automaticCasterCompatibility() {
        return read(AUTOMATIC_CASTER_COMPATIBILITY);
    }

    public static boolean goetyStaffFusionEnabled() {
        return read(GOETY_STAFF_FUSION_ENABLED);
    }

    /**
     * Returns false when id appears in the caster blacklist. The set is rebuilt only when the
     * configured list differs from the cached snapshot, so repeated calls with an unchanged config
     * cost one list comparison. The method is synchronized so another thread never sees a new
     * entry snapshot paired with the old set.
     */
    public static synchronized boolean allowsCasterAttribute(String id) {
        List<? extends String> entries = read(CASTER_ATTRIBUTE_BLACKLIST);
        if (!entries.equals(cachedCasterEntries)) {
            Set<String> converted = new HashSet<>();
            for (String entry : entries) {
                // Parsing normalizes entries: an entry without a namespace, such as
                // "generic.armor", becomes "minecraft:generic.armor" through toString. Callers
                // must therefore pass id in full namespace:path form to match.
                ResourceLocation attribute = ResourceLocation.tryParse(entry);
                // Unparseable entries are skipped rather than failing; this covers default values
                // read before load, which never went through the validator.
                if (attribute != null) {
                    converted.add(attribute.toString());
                }
            }
            // Stores a copy of the list so the next call's equals check compares against this
            // state rather than a list that could change afterward.
            cachedCasterEntries = List.copyOf(entries);
            cachedCasterBlacklist = Set.copyOf(converted);
        }
        // Attributes absent from the set, including unknown but valid IDs, are allowed.
        return !cachedCasterBlacklist.contains(id);
    }

    public static boolean automaticCrossbowCompatibility() {
        return read(AUTOMATIC_CROSSBOW_COMPATIBILITY);
    }

    public static boolean automaticShieldCompatibility() {
        return read(AUTOMATIC_SHIELD_COMPATIBILITY);
    }

    public static boolean crossbowFusionEnabled() {
        return read(CROSSBOW_FUSION_ENABLED);
    }

    public static boolean shieldFusionEnabled() {
        return read(SHIELD_FUSION_ENABLED);
    }

    public static boolean bowFusionEnabled() {
        return read(BOW_FUSION_ENABLED);
    }

    public static boolean swordFusionEnabled() {
        return read(SWORD_FUSION_ENABLED);
    }

    public static boolean armorFusionEnabled() {
        return read(ARMOR_FUSION_ENABLED);
    }

    public static boolean reverseArmorFusionEnabled() {
        return read(REVERSE_ARMOR_FUSION_ENABLED);
    }

    public static boolean reverseUsesArsDefense() {
        return read(REVERSE_USES_ARS_DEFENSE);
    }

    public static boolean reverseTransfersArsMana() {
        return read(REVERSE_TRANSFERS_ARS_MANA);
    }

    public static boolean automaticArmorCompatibility() {
        return read(AUTOMATIC_ARMOR_COMPATIBILITY);
    }

    public static boolean automaticOnly() {
        // True only when armor fusion, automatic compatibility and the disable-manual switch are
        // all on. Turning off either of the first two makes the manual-adapter bypass inert.
        return armorFusionEnabled() && automaticArmorCompatibility() && read(DISABLE_MANUAL_COMPATIBILITY);
    }

    public static boolean toughnessEnabled() {
        return read(TOUGHNESS_ENABLED);
    }

    public static double arsArmorToughnessPerTier() {
        // Returns 0.0 while toughness is disabled, so callers can multiply it by the upgrade tier
        // without checking the toggle. For example, tier 2 times 0.0 adds nothing.
        return toughnessEnabled() ? read(ARS_ARMOR_TOUGHNESS_PER_TIER) : 0.0;
    }

    /**
     * Same caching scheme as allowsCasterAttribute, applied to the armor-fusion blacklist with its
     * own cache pair. The pair is updated under the class lock so the list snapshot and the parsed
     * set always correspond.
     */
    public static synchronized boolean allowsAttribute(String id) {
        List<? extends String> entries = read(ATTRIBUTE_BLACKLIST);
        if (!entries.equals(cachedEntries)) {
            Set<String> converted = new HashSet<>();
            for (String entry : entries) {
                ResourceLocation attribute = ResourceLocation.tryParse(entry);
                if (attribute != null) {
                    converted.add(attribute.toString());
                }
            }
            cachedEntries = List.copyOf(entries);
            // Keeps an unmodifiable copy, so the cached set cannot change between rebuilds.
            cachedBlacklist = Set.copyOf(converted);
        }
        return !cachedBlacklist.contains(id);
    }
}

// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.function.*;
import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Holds one item or one tag; the game's Ingredient can match several entries and its codec also
 * reads a list.
 */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    private final Item item;
    private final TagKey<Item> tag;

    private Ingredient(Item item, TagKey<Item> tag) {
        this.item = item;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike item) { return new Ingredient(item.asItem(), null); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(null, tag); }

    @Override public boolean test(ItemStack stack) { return item != null ? stack.is(item) : stack.is(tag); }

    private static JsonElement toJson(Ingredient ingredient) {
        JsonObject json = new JsonObject();
        if (ingredient.item != null) json.addProperty("item", BuiltInRegistries.ITEM.getKey(ingredient.item).toString());
        else json.addProperty("tag", ingredient.tag.location().toString());
        return json;
    }

    private static Ingredient fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        if (json.has("tag")) return of(TagKey.create(Registries.ITEM, ResourceLocation.parse(json.get("tag").getAsString())));
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("item").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + json.get("item"));
        return of(item);
    }
}

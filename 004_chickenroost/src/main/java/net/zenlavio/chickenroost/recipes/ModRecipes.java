/*
 * Creates two deferred registers, one for recipe types and one for serializers, and pairs each
 * recipe kind with a type and a serializer under the same id. Five kinds take their singleton Type
 * and Serializer instances, and their ids, from the recipe classes. The hydrochamber and throwegg
 * types are built here as anonymous types. No entry's get() works until its register has been
 * added to the mod event bus and registration has run.
 */
package net.zenlavio.chickenroost.recipes;

import net.minecraft.core.Registry;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registration of the recipe types and serializers under the chicken_roost namespace.
 */
public class ModRecipes {

    /**
     * Recipe types go to the game's own recipe-type registry and serializers to Forge's, both
     * under the chicken_roost namespace, so ids read like chicken_roost:basic_breeding.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registry.f_122914_, "chicken_roost");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "chicken_roost");

    /**
     * A type and its serializer can share an id because they live in different registries.
     */
    public static final RegistryObject<RecipeType<Roost_Recipe>> ROOST_TYPE = RECIPE_TYPES.register(Roost_Recipe.Type.ID, () -> Roost_Recipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<Roost_Recipe>> ROOST_SERIALIZER = RECIPE_SERIALIZERS.register(Roost_Recipe.Type.ID, () -> Roost_Recipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<Breeder_Recipe>> BREEDER_TYPE = RECIPE_TYPES.register(Breeder_Recipe.Type.ID, () -> Breeder_Recipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<Breeder_Recipe>> BREEDER_SERIALIZER = RECIPE_SERIALIZERS.register(Breeder_Recipe.Type.ID, () -> Breeder_Recipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<Trainer_Recipe>> TRAINER_TYPE = RECIPE_TYPES.register(Trainer_Recipe.Type.ID, () -> Trainer_Recipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<Trainer_Recipe>> TRAINER_SERIALIZER = RECIPE_SERIALIZERS.register(Trainer_Recipe.Type.ID, () -> Trainer_Recipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<Soul_Extractor_Recipe>> SOUL_EXTRACTOR_TYPE = RECIPE_TYPES.register(Soul_Extractor_Recipe.Type.ID, () -> Soul_Extractor_Recipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<Soul_Extractor_Recipe>> SOUL_EXTRACTOR_SERIALIZER = RECIPE_SERIALIZERS.register(Soul_Extractor_Recipe.Type.ID, () -> Soul_Extractor_Recipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<Soul_Breeder_Recipe>> SOUL_BREEDER_TYPE = RECIPE_TYPES.register(Soul_Breeder_Recipe.Type.ID, () -> Soul_Breeder_Recipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<Soul_Breeder_Recipe>> SOUL_BREEDER_SERIALIZER = RECIPE_SERIALIZERS.register(Soul_Breeder_Recipe.Type.ID, () -> Soul_Breeder_Recipe.Serializer.INSTANCE);

    /**
     * toString gives each anonymous type its namespaced id.
     */
    public static final RegistryObject<RecipeType<HydrochamberRecipe>> HYDRO_TYPE = RECIPE_TYPES.register("hydrochamber", () -> new RecipeType<>() {
        // Without this override the type would print as its anonymous class name; the string
        // repeats the id it is registered under.
        @Override
        public String toString() {
            return "chicken_roost:hydrochamber";
        }
    });
    /**
     * The supplier builds a new Serializer when the register asks for it, unlike the five
     * singletons above.
     */
    public static final RegistryObject<RecipeSerializer<HydrochamberRecipe>> HYDRO_SERIALIZER = RECIPE_SERIALIZERS.register("hydrochamber", HydrochamberRecipe.Serializer::new);
    /**
     * Follows the same pattern as the hydrochamber pair: an anonymous type that prints its full
     * id, then a serializer built through its constructor.
     */
    public static final RegistryObject<RecipeType<ThrowEggRecipe>> THROW_EGG_TYPE = RECIPE_TYPES.register("throwegg", () -> new RecipeType<>() {
        @Override
        public String toString() {
            return "chicken_roost:throwegg";
        }
    });
    public static final RegistryObject<RecipeSerializer<ThrowEggRecipe>> THROW_EGG_SERIALIZER = RECIPE_SERIALIZERS.register("throwegg", ThrowEggRecipe.Serializer::new);
}

// Stand-in for JEI's ingredient type.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();

    static <T> IIngredientType<T> of(Class<? extends T> type) { return () -> type; }
}

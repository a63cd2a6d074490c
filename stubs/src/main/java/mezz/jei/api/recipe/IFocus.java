// Stand-in for JEI's focus: an ingredient looked up as a recipe's output or input.
package mezz.jei.api.recipe;

public interface IFocus<V> {
}

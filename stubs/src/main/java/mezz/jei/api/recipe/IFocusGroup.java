// Stand-in for JEI's focus group: what the player looked up (nothing, in the stand-in).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}

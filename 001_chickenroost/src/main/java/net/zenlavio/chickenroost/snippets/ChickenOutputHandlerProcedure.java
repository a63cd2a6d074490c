/*
 * Empty class with no members; nothing in it runs.
 */
package net.zenlavio.chickenroost.snippets;

public class ChickenOutputHandlerProcedure {
}

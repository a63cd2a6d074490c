/*
 * Declares an empty class with no fields or methods.
 */
package net.zenlavio.chickenroost.init;

public class ModEvents {
}

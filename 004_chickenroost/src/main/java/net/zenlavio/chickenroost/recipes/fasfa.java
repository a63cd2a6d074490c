/*
 * Declares an empty public class with no fields or methods.
 */
package net.zenlavio.chickenroost.recipes;

public class fasfa {
}

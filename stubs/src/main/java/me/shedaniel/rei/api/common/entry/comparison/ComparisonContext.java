// Stand-in for REI's comparison modes.
package me.shedaniel.rei.api.common.entry.comparison;

public enum ComparisonContext { FUZZY, EXACT }

// Stand-in for the game's direction property (1.18.2 SRG names).
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, Collection<Direction> values) { super(name, Direction.class, values); }

    /** create(name, values) */
    public static DirectionProperty m_61546_(String name, Direction... values) { return new DirectionProperty(name, Arrays.asList(values)); }
}

// Stand-in for the game's boolean property (1.18.2 SRG names).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name, Boolean.class); }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }

    @Override public Collection<Boolean> m_6908_() { return List.of(true, false); }
    @Override public String m_6940_(Boolean value) { return value.toString(); }
}

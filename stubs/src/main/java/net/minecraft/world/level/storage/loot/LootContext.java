// Stand-in for the game's loot context: the parameters of one drop.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

public class LootContext {
    public static class Builder {
        private final Map<String, Object> parameters = new HashMap<>();

        public Builder withParameter(String key, Object value) { parameters.put(key, value); return this; }

        /** getOptionalParameter */
        public Object m_78982_(String key) { return parameters.get(key); }
    }
}

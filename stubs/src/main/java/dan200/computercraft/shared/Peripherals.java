// Stand-in for ComputerCraft's peripheral access: a computer finds the peripheral a block entity offers as a capability and calls its Lua functions with Lua values.
package dan200.computercraft.shared;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public final class Peripherals {
    public static final Capability<IPeripheral> CAPABILITY_PERIPHERAL = CapabilityManager.get(new CapabilityToken<>() {});

    private Peripherals() {}

    /** The peripheral of the block at pos, as a computer on the given side of it sees it. */
    public static IPeripheral get(Level level, BlockPos pos, Direction side) throws LuaException {
        BlockEntity entity = level.m_7702_(pos);
        IPeripheral peripheral = entity == null ? null : entity.getCapability(CAPABILITY_PERIPHERAL, side).orElse(null);
        if (peripheral == null) throw new LuaException("No peripheral attached");
        return peripheral;
    }

    /** peripheral.call: the Lua function of that name with the given Lua values (Double, Boolean, String or null); returns its results. */
    public static List<Object> call(IPeripheral peripheral, String name, Object... args) throws LuaException {
        for (Method method : peripheral.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(LuaFunction.class)) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) values[i] = argument(types[i], i < args.length ? args[i] : null, i + 1);
            try {
                // This runs on the calling thread even for mainThread functions; ComputerCraft
                // runs those on the server thread.
                Object result = method.invoke(peripheral, values);
                List<Object> results = new ArrayList<>();
                if (method.getReturnType() != void.class) results.add(result instanceof Number n ? (Object) n.doubleValue() : result);
                return results;
            } catch (InvocationTargetException e) {
                throw new LuaException(e.getCause() instanceof LuaException lua ? lua.getMessage() : "Java exception thrown: " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new LuaException("No such method " + name);
    }

    /** One argument checked against the Java type the function takes, as Lua's argument errors name them. */
    private static Object argument(Class<?> type, Object value, int index) throws LuaException {
        if (type == int.class && value instanceof Double d) return (int) d.longValue();
        if (type == boolean.class && value instanceof Boolean b) return b;
        if (type == String.class && value instanceof String s) return s;
        String expected = type == boolean.class ? "boolean" : type == String.class ? "string" : "number";
        throw new LuaException("bad argument #" + index + " (" + expected + " expected, got " + luaType(value) + ")");
    }

    private static String luaType(Object value) {
        return value == null ? "nil" : value instanceof Double ? "number" : value instanceof Boolean ? "boolean" : "string";
    }

    /** A Lua value as written in a program: a number, true, false, nil or a string (quotes optional). */
    public static Object parse(String text) {
        if (text.equals("nil")) return null;
        if (text.equals("true") || text.equals("false")) return Boolean.parseBoolean(text);
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) return text.substring(1, text.length() - 1);
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** A result as Lua prints it: whole numbers without a fraction. */
    public static String print(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && !Double.isInfinite(d)) return String.valueOf(d.longValue());
        return String.valueOf(value);
    }
}

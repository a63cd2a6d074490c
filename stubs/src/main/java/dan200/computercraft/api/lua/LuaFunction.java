// Stand-in for ComputerCraft's Lua function mark: a peripheral's public method that computers may call.
package dan200.computercraft.api.lua;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike ComputerCraft's, this has no value(), so a function is always called by its Java name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LuaFunction {
    /** Whether the call runs on the server thread rather than the computer's own. */
    boolean mainThread() default false;
}

// Stand-in for ComputerCraft's Lua error: the message a Lua caller gets back.
package dan200.computercraft.api.lua;

public class LuaException extends Exception {
    public LuaException(String message) { super(message); }
}

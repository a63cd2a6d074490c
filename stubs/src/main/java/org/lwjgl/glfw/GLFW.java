// Stand-in for LWJGL's GLFW bindings: the key codes and key actions the mods read (no window here).
package org.lwjgl.glfw;

public final class GLFW {
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_ESCAPE = 256;

    private GLFW() {}
}

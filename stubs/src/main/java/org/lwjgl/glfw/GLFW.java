// Stand-in for LWJGL's GLFW bindings: the key codes and key actions the mods read, and the keys and mouse buttons held down in the host's one window.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_G = 71;
    public static final int GLFW_KEY_ESCAPE = 256;

    private static final Set<Integer> KEYS = new HashSet<>(), BUTTONS = new HashSet<>();

    private GLFW() {}

    /**
     * The window is ignored; GLFW reads that window's key state.
     */
    public static int glfwGetKey(long window, int key) { return KEYS.contains(key) ? GLFW_PRESS : GLFW_RELEASE; }
    public static int glfwGetMouseButton(long window, int button) { return BUTTONS.contains(button) ? GLFW_PRESS : GLFW_RELEASE; }

    /** The player presses or lets go of a key. */
    public static void hold(int key, boolean down) {
        if (down) KEYS.add(key);
        else KEYS.remove(key);
    }
}

// Stand-in for Forge's key modifiers: a binding's modifier is active while its key is held (none always is).
package net.minecraftforge.client.settings;

import org.lwjgl.glfw.GLFW;

public enum KeyModifier {
    CONTROL(341, 345), SHIFT(340, 344), ALT(342, 346), NONE();

    private final int[] keys;

    KeyModifier(int... keys) { this.keys = keys; }

    public boolean isActive(IKeyConflictContext context) {
        if (this == NONE) return true;
        for (int key : keys) if (GLFW.glfwGetKey(net.minecraft.client.Minecraft.m_91087_().m_91268_().m_85439_(), key) == GLFW.GLFW_PRESS) return true;
        return false;
    }
}

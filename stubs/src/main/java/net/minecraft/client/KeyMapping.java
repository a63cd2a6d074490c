// Stand-in for the game's key binding (1.18.2 SRG names, with Forge's modifier): its name, key and modifier; it is down while its key is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

public class KeyMapping {
    private final String name;
    private InputConstants.Key key;
    private KeyModifier modifier = KeyModifier.NONE;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.m_84895_(key);
    }

    /** getName */
    public String m_90860_() { return name; }
    /** isUnbound */
    public boolean m_90862_() { return key.equals(InputConstants.f_84822_); }
    /** getTranslatedKeyMessage */
    public Component m_90863_() { return key.m_84875_(); }
    public InputConstants.Key getKey() { return key; }
    public KeyModifier getKeyModifier() { return modifier; }
    public IKeyConflictContext getKeyConflictContext() { return KeyConflictContext.UNIVERSAL; }

    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.modifier = modifier;
        this.key = key;
    }

    /** resetMapping: the game looks bindings up by key again; the host looks at each binding's own key. */
    public static void m_90854_() {}

    /** isDown */
    public boolean m_90857_() {
        return !m_90862_() && modifier.isActive(getKeyConflictContext()) && (key.m_84868_() == InputConstants.Type.MOUSE
                ? GLFW.glfwGetMouseButton(window(), key.m_84873_()) == GLFW.GLFW_PRESS : InputConstants.m_84830_(window(), key.m_84873_()));
    }

    private static long window() { return Minecraft.m_91087_().m_91268_().m_85439_(); }
}

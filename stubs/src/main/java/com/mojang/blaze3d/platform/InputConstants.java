// Stand-in for the game's input constants: keys by type and code, named as the options file names them, and whether one is held.
package com.mojang.blaze3d.platform;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    private InputConstants() {}

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate: the key of this type with the code. */
        public Key m_84895_(int code) {
            String name = this == MOUSE ? "key.mouse." + switch (code) { case 0 -> "left"; case 1 -> "right"; case 2 -> "middle"; default -> code + 1; }
                    : code == 340 ? "key.keyboard.left.shift" : code >= 'A' && code <= 'Z' ? "key.keyboard." + Character.toLowerCase((char) code) : "key.keyboard." + code;
            return new Key(name, this, code);
        }
    }

    public record Key(String name, Type type, int value) {
        /** getType */
        public Type m_84868_() { return type; }
        /** getValue */
        public int m_84873_() { return value; }
        /** getDisplayName: a letter key shows its letter as the keyboard names it. */
        public Component m_84875_() { return new TextComponent(name.substring(name.lastIndexOf('.') + 1)); }
    }

    /** UNKNOWN */
    public static final Key f_84822_ = new Key("key.keyboard.unknown", Type.KEYSYM, -1);

    /** getKey(name): the key an options file names; an unknown name is refused. */
    public static Key m_84851_(String name) {
        // Only left shift, single letters and three mouse buttons are known in this stub. The game
        // knows every key name, so a name like key.keyboard.space throws here but not there.
        String key = name.toLowerCase(Locale.ROOT);
        if (key.equals("key.keyboard.left.shift")) return Type.KEYSYM.m_84895_(340);
        if (key.matches("key\\.keyboard\\.[a-z]")) return Type.KEYSYM.m_84895_(Character.toUpperCase(key.charAt(13)));
        if (key.matches("key\\.mouse\\.(left|right|middle)")) return Type.MOUSE.m_84895_(key.endsWith("left") ? 0 : key.endsWith("right") ? 1 : 2);
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    /** isKeyDown */
    public static boolean m_84830_(long window, int key) { return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS; }
}

// Stand-in for the game's camera: it sits at the player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/**
 * Always at the player's eyes here, while the game's camera can sit behind the player in third
 * person.
 */
public class Camera {
    /** getPosition */
    public Vec3 m_90583_() { return Minecraft.m_91087_().f_91074_.m_146892_(); }
}

// Stand-in for the game's matrix stack: drawing is recorded, so only the nesting is kept.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}

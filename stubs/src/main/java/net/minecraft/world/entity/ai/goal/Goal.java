// Stand-in for the game's AI goal: goals are recorded by their selector; no path-finding runs.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}

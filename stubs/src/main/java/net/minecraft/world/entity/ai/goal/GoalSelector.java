// Stand-in for the game's goal selector (1.18.2 SRG names): goals are taken, never run.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    /** addGoal */
    public void m_25352_(int priority, Goal goal) {}
}

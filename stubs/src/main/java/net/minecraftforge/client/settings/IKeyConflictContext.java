// Stand-in for Forge's key conflict context: where a key binding is live.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}

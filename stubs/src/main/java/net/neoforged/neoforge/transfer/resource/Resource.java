// Stand-in for NeoForge's transfer resource.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
}

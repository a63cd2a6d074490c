// Stand-in for NeoForge's transaction context.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
}

// Stand-in for NeoForge's transaction: opened and committed around a transfer; nothing here journals changes.
package net.neoforged.neoforge.transfer.transaction;

public class Transaction implements TransactionContext, AutoCloseable {
    private Transaction() {}

    public static Transaction open(TransactionContext outer) { return new Transaction(); }

    public void commit() {}

    /**
     * Nothing rolls back; NeoForge reverts uncommitted changes.
     */
    @Override public void close() {}
}

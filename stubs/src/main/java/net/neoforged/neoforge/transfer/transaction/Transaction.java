// Stand-in for NeoForge's transaction: opened around a transfer; the journals changed in it are reverted when it closes uncommitted, handed to the outer one when it commits, and told when the outermost one commits.
package net.neoforged.neoforge.transfer.transaction;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction outer;
    private final Map<SnapshotJournal<?>, Runnable> reverts = new LinkedHashMap<>();
    private boolean committed;

    private Transaction(Transaction outer) { this.outer = outer; }

    public static Transaction open(TransactionContext outer) { return new Transaction((Transaction) outer); }

    void journal(SnapshotJournal<?> journal, Supplier<Runnable> revert) { reverts.computeIfAbsent(journal, j -> revert.get()); }

    public void commit() {
        committed = true;
        if (outer != null) reverts.forEach(outer.reverts::putIfAbsent);
        else reverts.keySet().forEach(SnapshotJournal::onRootCommit);
    }

    @Override public void close() {
        if (!committed) reverts.values().forEach(Runnable::run);
    }
}

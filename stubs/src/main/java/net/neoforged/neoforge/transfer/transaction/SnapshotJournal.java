// Stand-in for NeoForge's snapshot journal: a handler saves its state before it changes it in a transaction, and gets it back when the transaction is aborted.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<T> {
    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    /** Called once the outermost transaction that saw a change commits. */
    protected void onRootCommit() {}

    /** Saves the state, once per transaction, before the first change in it. */
    public void updateSnapshots(TransactionContext transaction) {
        ((Transaction) transaction).journal(this, () -> {
            T snapshot = createSnapshot();
            return () -> revertToSnapshot(snapshot);
        });
    }
}

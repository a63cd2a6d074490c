// Stand-in for Brigadier's node builder: children, the command and the requirement.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final List<CommandNode<S>> children = new ArrayList<>();
    protected Command<S> command;
    /**
     * This stub has no requires method, so every built node keeps this always-true requirement.
     */
    protected Predicate<S> requirement = s -> true;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> child) { children.add(child.build()); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public abstract CommandNode<S> build();
}

// Stand-in for Brigadier's command tree node: a literal word with its children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class CommandNode<S> {
    private final String name;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, Command<S> command, Predicate<S> requirement, List<CommandNode<S>> children) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
        children.forEach(this::addChild);
    }

    /**
     * A same-named child replaces the old one here, while Brigadier merges the two nodes.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
}

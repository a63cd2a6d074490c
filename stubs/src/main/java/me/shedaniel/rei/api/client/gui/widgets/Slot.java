// Stand-in for REI's slot widget: the entries it cycles through, its role and background; entries of a mod's type are drawn by that type's renderer.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.Rei;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.EntryDefinition;
import net.minecraft.client.Minecraft;

public final class Slot extends Widget {
    private final Point point;
    private final List<EntryStack<?>> entries = new ArrayList<>();
    private String role = "slot";
    private boolean background = true;

    Slot(Point point) { this.point = point; }

    public Slot entries(Collection<? extends EntryStack<?>> added) { entries.addAll(added); return this; }
    public Slot entry(EntryStack<?> added) { entries.add(added); return this; }
    public Slot markInput() { role = "input"; return this; }
    public Slot markOutput() { role = "output"; return this; }
    public Slot disableBackground() { background = false; return this; }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float delta) {
        // Notes the slot as text, unlike REI, which draws it.
        Minecraft.m_91087_().drawn.add(role + " " + entries + " at " + point.x() + "," + point.y() + (background ? "" : ", no background"));
        if (entries.isEmpty()) return;
        // Only the first entry is ever drawn here, unlike REI, whose slot cycles through its
        // entries over time.
        EntryStack<?> shown = entries.get(0);
        if (Rei.get().builtIn(shown.getType())) return;
        EntryDefinition<?> definition = Rei.get().definition(shown.getType());
        if (definition == null) Minecraft.m_91087_().drawn.add("no entry type " + shown.getType().getId() + " is registered");
        else draw(definition, shown, pose, mouseX, mouseY, delta);
    }

    @SuppressWarnings("unchecked")
    private <T> void draw(EntryDefinition<T> definition, EntryStack<?> entry, PoseStack pose, int mouseX, int mouseY, float delta) {
        definition.getRenderer().render((EntryStack<T>) entry, pose, new Rectangle(point.x() + 1, point.y() + 1, 16, 16), mouseX, mouseY, delta);
    }
}

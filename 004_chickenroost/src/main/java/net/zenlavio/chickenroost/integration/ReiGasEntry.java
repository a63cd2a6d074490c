/*
 * Makes Mekanism gas stacks a separate REI entry kind, and the same object also serves as the NBT
 * serializer through getSerializer. Stacks are wrapped with of and labelled by TYPE. Identity
 * rests only on the gas type, so two stacks of one gas with different amounts compare and hash
 * alike. Normalizing fixes the amount at 1000. The nested renderer draws the gas icon in its tint
 * and shows the amount in the tooltip.
 */
package net.zenlavio.chickenroost.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.stream.Stream;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntrySerializer;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.comparison.ComparisonContext;
import me.shedaniel.rei.api.common.entry.type.EntryDefinition;
import me.shedaniel.rei.api.common.entry.type.EntryType;

import mekanism.api.chemical.gas.GasStack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.zenlavio.chickenroost.screen.TankGauge;

/** REI entry type for Mekanism gas stacks, drawn with the gas icon and tint. */
final class ReiGasEntry implements EntryDefinition<GasStack>, EntrySerializer<GasStack> {
    /**
     * Deferred handle that REI resolves from the definition registered under the
     * chicken_roost:mekanism_gas id.
     */
    static final EntryType<GasStack> TYPE = EntryType.deferred(new ResourceLocation("chicken_roost", "mekanism_gas"));
    /**
     * One shared renderer with no state, returned for every gas stack.
     */
    private static final EntryRenderer<GasStack> RENDERER = new GasRenderer();

    static EntryStack<GasStack> of(GasStack stack) {
        return EntryStack.of(TYPE, stack);
    }

    @Override
    public Class<GasStack> getValueType() {
        return GasStack.class;
    }

    @Override
    public EntryType<GasStack> getType() {
        return TYPE;
    }

    @Override
    public EntryRenderer<GasStack> getRenderer() {
        return RENDERER;
    }

    @Override
    public ResourceLocation getIdentifier(EntryStack<GasStack> entry, GasStack value) {
        return value.getTypeRegistryName();
    }

    @Override
    public boolean isEmpty(EntryStack<GasStack> entry, GasStack value) {
        return value.isEmpty();
    }

    @Override
    public GasStack copy(EntryStack<GasStack> entry, GasStack value) {
        return value.copy();
    }

    @Override
    public GasStack normalize(EntryStack<GasStack> entry, GasStack value) {
        // Gives an entry's canonical form: an empty stack stays GasStack.EMPTY, and any other
        // keeps its gas with the amount set to 1000, so a 250 stack and a 4000 stack of one gas
        // both become 1000.
        return value.isEmpty() ? GasStack.EMPTY : new GasStack(value, 1_000L);
    }

    @Override
    public GasStack wildcard(EntryStack<GasStack> entry, GasStack value) {
        // Wildcard matches normalize, since the type is the only stack data compared here.
        return normalize(entry, value);
    }

    @Override
    @SuppressWarnings("deprecation")
    public long hash(EntryStack<GasStack> entry, GasStack value, ComparisonContext context) {
        // Hashes only the gas type to match equals below, so stacks that differ only in amount get
        // the same hash.
        return value.getType().hashCode();
    }

    @Override
    public boolean equals(GasStack first, GasStack second, ComparisonContext context) {
        // Compares gas types by identity and ignores both the amounts and the comparison context.
        return first.getType() == second.getType();
    }

    @Override
    public EntrySerializer<GasStack> getSerializer() {
        return this;
    }

    @Override
    public Component asFormattedText(EntryStack<GasStack> entry, GasStack value) {
        return value.getTextComponent();
    }

    @Override
    public Stream<? extends TagKey<?>> getTagsFor(EntryStack<GasStack> entry, GasStack value) {
        return Stream.empty();
    }

    @Override
    public boolean supportSaving() {
        return true;
    }

    @Override
    public boolean supportReading() {
        return true;
    }

    @Override
    public CompoundTag save(EntryStack<GasStack> entry, GasStack value) {
        // Writes the stack into a fresh tag; read below rebuilds it with readFromNBT, so the two
        // formats must stay in step.
        return value.write(new CompoundTag());
    }

    @Override
    public GasStack read(CompoundTag tag) {
        return GasStack.readFromNBT(tag);
    }

    private static final class GasRenderer implements EntryRenderer<GasStack> {
        @Override
        public void render(EntryStack<GasStack> entry, PoseStack pose, Rectangle bounds, int mouseX, int mouseY, float delta) {
            GasStack stack = entry.getValue();
            // An empty stack draws nothing and leaves the slot blank.
            if (!stack.isEmpty()) {
                TankGauge.drawChemical(pose, stack.getType().getIcon(), stack.getType().getTint(), 1, 1,
                        bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            }
        }

        @Override
        public Tooltip getTooltip(EntryStack<GasStack> entry, TooltipContext context) {
            GasStack stack = entry.getValue();
            // The tooltip has two lines: the gas name, then the amount through the
            // roost.machine.recipe_amount key.
            return Tooltip.create(context.getPoint(), stack.getTextComponent(),
                    new TranslatableComponent("roost.machine.recipe_amount", stack.getAmount()));
        }
    }
}

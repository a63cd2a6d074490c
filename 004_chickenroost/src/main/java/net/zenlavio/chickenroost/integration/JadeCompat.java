/*
 * Adds Jade tooltip lines for the mod's machines, pipes, hologram projectors, chamber blocks and
 * chickens. On the server side, registered data providers pack each block entity's state into one
 * nested compound, or copy a chicken's level and XP into flat keys. On the client, component
 * providers read that compound back and turn each key that is present into a translated tooltip
 * line. When no synced server data has arrived, the block provider rebuilds the same compound from
 * the local block entity, so both sides share the key names written by writeData. Chamber tooltips
 * are registered only when Mekanism is loaded.
 */
package net.zenlavio.chickenroost.integration;

import java.util.List;
import java.util.Locale;

import mcp.mobius.waila.api.BlockAccessor;
import mcp.mobius.waila.api.IComponentProvider;
import mcp.mobius.waila.api.IEntityComponentProvider;
import mcp.mobius.waila.api.ITooltip;
import mcp.mobius.waila.api.IWailaClientRegistration;
import mcp.mobius.waila.api.IWailaCommonRegistration;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.TooltipPosition;
import mcp.mobius.waila.api.WailaPlugin;
import mcp.mobius.waila.api.config.IPluginConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModList;
import net.zenlavio.chickenroost.block.AutomationBlock;
import net.zenlavio.chickenroost.block.Breeder_Block;
import net.zenlavio.chickenroost.block.HologramProjectorBlock;
import net.zenlavio.chickenroost.block.Roost_Block;
import net.zenlavio.chickenroost.block.Soul_Extractor_Block;
import net.zenlavio.chickenroost.block.Trainer_Block;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;
import net.zenlavio.chickenroost.block.tile.ChickenExperience;
import net.zenlavio.chickenroost.block.tile.HologramProjectorTile;
import net.zenlavio.chickenroost.block.tile.Roost_Tile;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;
import net.zenlavio.chickenroost.chamber.ChamberCasingBlock;
import net.zenlavio.chickenroost.chamber.ChamberValveBlock;
import net.zenlavio.chickenroost.client.ChamberInspection;
import net.zenlavio.chickenroost.entity.ConfiguredChicken;
import net.zenlavio.chickenroost.pipe.PipeBlock;
import net.zenlavio.chickenroost.pipe.PipeBlockEntity;

/**
 * Jade tooltips for the mod's machines, pipes, projectors and chickens.
 */
@WailaPlugin("chicken_roost")
public final class JadeCompat implements IWailaPlugin {
    /**
     * Prefix of the translation keys for most interface lines; a suffix such as range or output.on
     * is appended to it.
     */
    private static final String KEY = "roost_chicken.interface.";

    /**
     * Key of the nested compound that writeData fills and append reads, so all machine values stay
     * grouped under one entry of the server data.
     */
    private static final String DATA = "RoostUltimate";

    /**
     * Each block data provider passes the whole tag to writeData, which adds one compound under
     * DATA whatever the block entity type is.
     */
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider((tag, player, level, tile, details) ->
                        writeData(tag, tile),
                AutoOutputTile.class);
        registration.registerBlockDataProvider((tag, player, level, tile, details) ->
                        writeData(tag, tile),
                AutomationTile.class);
        registration.registerBlockDataProvider((tag, player, level, tile, details) ->
                        writeData(tag, tile),
                PipeBlockEntity.class);
        registration.registerBlockDataProvider((tag, player, level, tile, details) ->
                        writeData(tag, tile),
                HologramProjectorTile.class);
        // Chickens are written as two flat ints, not under DATA; the client provider only shows
        // level and XP lines when RoostLevel arrived.
        registration.registerEntityDataProvider((tag, player, level, entity, details) -> {
            if (entity instanceof Chicken chicken) {
                tag.m_128405_("RoostLevel", chicken.getPersistentData().m_128451_("chickenlevel"));
                tag.m_128405_("RoostXP", chicken.getPersistentData().m_128451_("chickenxp"));
            }
        }, Chicken.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // One shared provider serves every block class listed below, and append picks the lines
        // from the block type and from the keys that are present.
        IComponentProvider provider = JadeCompat::append;
        registration.registerComponentProvider(provider, TooltipPosition.BODY, PipeBlock.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, AutomationBlock.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, Roost_Block.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, Trainer_Block.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, Breeder_Block.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, Soul_Extractor_Block.class);
        registration.registerComponentProvider(provider, TooltipPosition.BODY, HologramProjectorBlock.class);
        // Chamber hover text comes from ChamberInspection, and the check keeps those block classes
        // out of the registration when Mekanism is absent.
        if (ModList.get().isLoaded("mekanism")) {
            // The hover lines depend on level, position and a flag read from the player, and each
            // returned line is added in order.
            IComponentProvider chamber = (tooltip, accessor, config) ->
                    ChamberInspection.hover(accessor.getLevel(), accessor.getPosition(),
                                    accessor.getPlayer().m_6144_())
                            .forEach(tooltip::add);
            registration.registerComponentProvider(chamber, TooltipPosition.BODY, ChamberCasingBlock.class);
            registration.registerComponentProvider(chamber, TooltipPosition.BODY, ChamberValveBlock.class);
        }
        IEntityComponentProvider chickenInfo = (tooltip, accessor, config) -> {
            if (!(accessor.getEntity() instanceof Chicken chicken)) return;
            // Chickens that are not ConfiguredChicken count as tier 1, and that tier also sets the
            // maximum level and the XP per level shown below.
            int tier = chicken instanceof ConfiguredChicken configured
                    ? configured.definition().tier() : 1;
            tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.tier", tier));
            // The level and XP lines need server data, because the persistent values are only read
            // on the server side.
            CompoundTag data = accessor.getServerData();
            if (data.m_128441_("RoostLevel")) {
                tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.level",
                        data.m_128451_("RoostLevel"), ChickenExperience.maxLevel(tier)));
                tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.xp",
                        data.m_128451_("RoostXP"), ChickenExperience.xpPerLevel(tier)));
            }
        };
        registration.registerComponentProvider(chickenInfo, TooltipPosition.BODY, Chicken.class);
    }

    /**
     * The instanceof chain is exclusive: the first matching branch wins, so a tile that matches an
     * earlier type gets none of the later fields. A null or unmatched block entity just yields an
     * empty compound.
     */
    private static void writeData(CompoundTag tag, BlockEntity blockEntity) {
        CompoundTag data = new CompoundTag();
        if (blockEntity instanceof PipeBlockEntity pipe) {
            // All side modes are packed into one int; PipeBlockEntity.modeOnSide unpacks one side
            // when it is shown.
            data.m_128405_("Modes", pipe.getSideModes());
        } else if (blockEntity instanceof HologramProjectorTile projector
                && projector.m_58904_() != null && !projector.m_58904_().f_46443_) {
            BlockPos origin = HologramProjectorTile.diagnosticCenter(projector.m_58904_(),
                    projector.m_58899_(), projector.m_58900_());
            List<Direction> sides = HologramProjectorTile.SIDES;
            // One byte per entry of SIDES holds that side's MemberStatus ordinal, in the same
            // order projectorStatus reads them back.
            byte[] statuses = new byte[sides.size()];
            for (int i = 0; i < sides.size(); i++) {
                statuses[i] = (byte) HologramProjectorTile.status(projector.m_58904_(), origin, sides.get(i)).ordinal();
            }
            // The center is stored as a packed long so the client can rebuild each member position
            // without a level.
            data.m_128356_("ProjectorCenter", origin.m_121878_());
            data.m_128382_("Projectors", statuses);
            data.m_128379_("ProjectionClear", HologramProjectorTile.canProject(projector.m_58904_(), origin));
        } else if (blockEntity instanceof AutomationTile automation) {
            data.m_128405_("Range", automation.range());
            // Round robin and send mode exist only on feeders, so their keys stay absent for other
            // automation tiles and their lines are not shown.
            if (automation.isFeeder()) {
                data.m_128379_("RoundRobin", automation.roundRobin());
                data.m_128405_("SendMode", automation.sendMode());
            }
        } else if (blockEntity instanceof AutoOutputTile machine) {
            data.m_128359_("Name", machine.getCustomName());
            data.m_128379_("Output", machine.isAutoOutputEnabled());
            // Only these four tile types report progress; other AutoOutputTile types show just
            // their name and output state.
            if (blockEntity instanceof Roost_Tile roost) {
                writeProgress(data, roost.progress, roost.maxProgress);
            } else if (blockEntity instanceof Trainer_Tile trainer) {
                writeProgress(data, trainer.progress, trainer.maxProgress);
                data.m_128405_("Level", trainer.getAutoOutputLevel());
            } else if (blockEntity instanceof Breeder_Tile breeder) {
                writeProgress(data, breeder.progress, breeder.maxProgress);
            } else if (blockEntity instanceof Soul_Extractor_Tile soulExtractor) {
                writeProgress(data, soulExtractor.progress, soulExtractor.maxProgress);
            }
        }
        // The compound is stored even when empty, so append treats the presence of DATA as proof
        // that data was synced.
        tag.m_128365_(DATA, data);
    }

    /**
     * Gives a percentage capped at 100, using long math so progress * 100 cannot overflow. For
     * example, 150 of 200 gives 75, and 250 of 200 gives 125, which becomes 100. A zero progress
     * or maximum writes nothing, so no progress line appears.
     */
    private static void writeProgress(CompoundTag data, int progress, int maxProgress) {
        if (progress > 0 && maxProgress > 0) {
            data.m_128405_("Progress", (int) Math.min(100L, (long) progress * 100L / maxProgress));
        }
    }

    private static void append(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        CompoundTag serverData = accessor.getServerData();
        // Server data is used as is when it holds DATA; otherwise a fresh tag is filled below from
        // the client's own block entity.
        CompoundTag data = serverData.m_128441_(DATA)
                ? serverData : new CompoundTag();
        // Without synced server data, build the state from the local block entity
        if (!serverData.m_128441_(DATA)) {
            writeData(data, accessor.getBlockEntity());
        }
        CompoundTag info = data.m_128469_(DATA);
        if (accessor.getBlock() instanceof HologramProjectorBlock && info.m_128441_("Projectors")) {
            projectorStatus(tooltip, info);
        }
        if (accessor.getBlock() instanceof PipeBlock pipeBlock) {
            // The cast assumes the hit result is a block hit; the face that was hit picks which
            // side's mode is shown.
            Direction side = PipeBlock.sideAt((BlockHitResult) accessor.getHitResult());
            PipeBlockEntity.PipeMode mode = PipeBlockEntity
                    .modeOnSide(info.m_128451_("Modes"), side);
            tooltip.add(new TranslatableComponent("roost_chicken.interface.pipemode.name.jade",
                    PipeBlock.sideName(side), mode.displayName()));
            // The key is chosen with energy checked first, then gas, fluid and items. The number
            // follows it, except that gas and fluid both use fluidPerSecond, and energy is per
            // tick while the others are per second.
            tooltip.add(new TranslatableComponent(
                    pipeBlock.movesEnergy() ? "pipe.chicken_roost.transfer.energy_rate"
                            : pipeBlock.movesGas() ? "pipe.chicken_roost.transfer.gas_rate"
                            : pipeBlock.movesFluids() ? "pipe.chicken_roost.transfer.fluid_rate"
                            : "pipe.chicken_roost.transfer.item_rate",
                    pipeBlock.movesEnergy() ? pipeBlock.getTier().energyPerTick
                            : pipeBlock.movesFluids() || pipeBlock.movesGas()
                            ? pipeBlock.getTier().fluidPerSecond : pipeBlock.getTier().itemsPerSecond));
        }
        if (info.m_128441_("Range")) {
            tooltip.add(new TranslatableComponent(KEY + "range", info.m_128451_("Range")));
        }
        if (info.m_128441_("RoundRobin")) {
            tooltip.add(new TranslatableComponent(KEY + "roundrobin", onOff(info.m_128471_("RoundRobin"))));
        }
        if (info.m_128441_("SendMode")) {
            // Stack mode 1 means half, 2 means full, and 0 or any unknown value falls back to
            // single.
            String mode = switch (info.m_128451_("SendMode")) {
                case 1 -> "half";
                case 2 -> "full";
                default -> "single";
            };
            tooltip.add(new TranslatableComponent(KEY + "stackmode",
                    new TranslatableComponent(KEY + "sendmode." + mode)));
        }
        // A missing Name reads back blank, so pipes and automation tiles add no name line.
        if (!info.m_128461_("Name").isBlank()) {
            tooltip.add(new TextComponent(info.m_128461_("Name")));
        }
        if (info.m_128441_("Progress")) {
            tooltip.add(new TranslatableComponent("roost_chicken.interface.progress",
                    info.m_128451_("Progress")));
        }
        if (info.m_128441_("Output")) {
            tooltip.add(new TranslatableComponent(KEY + "output.name", onOff(info.m_128471_("Output"))));
        }
        if (info.m_128441_("Level")) {
            tooltip.add(new TranslatableComponent(KEY + "level.jade", info.m_128451_("Level")));
        }
    }

    /**
     * Lists every side whose status is not READY, with its side name and world coordinates.
     */
    private static void projectorStatus(ITooltip tooltip, CompoundTag info) {
        BlockPos center = BlockPos.m_122022_(info.m_128454_("ProjectorCenter"));
        byte[] statuses = info.m_128463_("Projectors");
        List<Direction> sides = HologramProjectorTile.SIDES;
        // A length mismatch with SIDES means the data cannot prove that every member is ready, so
        // the combined ready line is held back.
        boolean allReady = statuses.length == sides.size();
        for (int i = 0; i < statuses.length && i < sides.size(); i++) {
            if (statuses[i] == HologramProjectorTile.MemberStatus.READY.ordinal()) continue;
            allReady = false;
            Direction side = sides.get(i);
            BlockPos position = HologramProjectorTile.position(center, side);
            // The floorMod keeps any stored byte, even a negative one, inside the enum's range
            // instead of throwing.
            HologramProjectorTile.MemberStatus status =
                    HologramProjectorTile.MemberStatus.values()[Math.floorMod(statuses[i],
                            HologramProjectorTile.MemberStatus.values().length)];
            tooltip.add(new TranslatableComponent("roost.projector.jade." + status.name().toLowerCase(Locale.ROOT),
                    PipeBlock.sideName(side), position.m_123341_(), position.m_123342_(), position.m_123343_()));
        }
        // The summary line appears when every member is ready, as ready or blocked depending on
        // ProjectionClear, or whenever the projection area is not clear. With one member missing
        // and the area clear, only that member's line shows.
        if (allReady || !info.m_128471_("ProjectionClear")) {
            tooltip.add(new TranslatableComponent(info.m_128471_("ProjectionClear")
                    ? "roost.projector.jade.ready" : "roost.projector.jade.blocked"));
        }
    }

    /**
     * Shared by round robin and auto output, so both show the same on/off wording.
     */
    private static TranslatableComponent onOff(boolean value) {
        return new TranslatableComponent(KEY + (value ? "output.on" : "output.off"));
    }
}

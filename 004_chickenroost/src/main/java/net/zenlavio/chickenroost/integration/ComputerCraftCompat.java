/*
 * Attaches a ComputerCraft peripheral to the roost, trainer, breeder and soul extractor block
 * entities, so that Lua programs can read their inventory, progress and chicken stats and toggle
 * automation. register must be called first, because attach runs only from the listener it adds.
 * Each machine gets one ChickenPeripheral that holds the tile together with suppliers that read
 * the machine's progress fields live at each call. Lua slot numbers are 1-based and are shifted to
 * 0-based handler indexes before any stack is read.
 */
package net.zenlavio.chickenroost.integration;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.function.IntSupplier;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;
import net.zenlavio.chickenroost.block.tile.Roost_Tile;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;

import org.jetbrains.annotations.Nullable;

// ComputerCraft exposes our machines through this tiny peripheral wrapper.
public final class ComputerCraftCompat {

    /**
     * Looked up through a capability token, so the peripheral capability is matched by type at run
     * time.
     */
    private static final Capability<IPeripheral> PERIPHERAL = CapabilityManager.get(new CapabilityToken<>() {});

    private ComputerCraftCompat() {
    }

    public static void register() {
        // The generic listener fires for each block entity as its capabilities are attached, and
        // attach filters by class.
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, ComputerCraftCompat::attach);
    }

    // Each machine gets its own peripheral type name but shares one wrapper for
    // inventory, progress, chicken stats and automation checks.
    private static void attach(AttachCapabilitiesEvent<BlockEntity> event) {
        BlockEntity blockEntity = event.getObject();
        ChickenPeripheral peripheral;

        if (blockEntity instanceof Roost_Tile roost) {
            // Only the roost reads its chicken from slot index 1; the other machines use index 0.
            peripheral = new ChickenPeripheral(roost, "chicken_roost", 1, () -> roost.progress, () -> roost.maxProgress);
        } else if (blockEntity instanceof Trainer_Tile trainer) {
            peripheral = new ChickenPeripheral(trainer, "chicken_trainer", 0, () -> trainer.progress, () -> trainer.maxProgress);
        } else if (blockEntity instanceof Breeder_Tile breeder) {
            peripheral = new ChickenPeripheral(breeder, "chicken_breeder", 0, () -> breeder.progress, () -> breeder.maxProgress);
        } else if (blockEntity instanceof Soul_Extractor_Tile extractor) {
            peripheral = new ChickenPeripheral(extractor, "chicken_soul_extractor", 0, () -> extractor.progress, () -> extractor.maxProgress);
        } else {
            return;
        }

        // One LazyOptional is created per block entity and is returned for every side, because the
        // provider ignores the side argument.
        LazyOptional<IPeripheral> optional = LazyOptional.of(() -> peripheral);
        event.addCapability(new ResourceLocation("chicken_roost", "peripheral"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
                return capability == PERIPHERAL ? optional.cast() : LazyOptional.empty();
            }
        });
        // Invalidating on capability invalidation lets computers drop the peripheral once the
        // block entity is removed.
        event.addListener(optional::invalidate);
    }

    public static final class ChickenPeripheral implements IPeripheral {

        private final AutoOutputTile tile;
        private final String type;
        private final int readSlot;
        private final IntSupplier progress;
        private final IntSupplier maxProgress;

        /**
         * Progress values are suppliers rather than copies, so each Lua call sees the current
         * field values.
         */
        private ChickenPeripheral(AutoOutputTile tile, String type, int readSlot, IntSupplier progress, IntSupplier maxProgress) {
            this.tile = tile;
            this.type = type;
            this.readSlot = readSlot;
            this.progress = progress;
            this.maxProgress = maxProgress;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public boolean equals(@Nullable IPeripheral other) {
            // Two wrappers are equal only when they wrap the very same tile instance.
            return other instanceof ChickenPeripheral peripheral && peripheral.tile == this.tile;
        }

        @LuaFunction(mainThread = true)
        public boolean hasChicken() {
            // True when m_41619_ reports false for the stack in the chicken slot. Out-of-range
            // slots yield ItemStack.f_41583_.
            return !stack(readSlot).m_41619_();
        }

        @LuaFunction(mainThread = true)
        public boolean isWorking() {
            // True only strictly inside the cycle: progress 0, or progress equal to max, both give
            // false.
            return getProgress() > 0 && getProgress() < getMaxProgress();
        }

        @LuaFunction(mainThread = true)
        public String getName() {
            return tile.getCustomName();
        }

        @LuaFunction(mainThread = true)
        public void setName(String name) {
            tile.setCustomName(name);
        }

        @LuaFunction(mainThread = true)
        public boolean getAutoOutput() {
            return tile.isAutoOutputEnabled();
        }

        @LuaFunction(mainThread = true)
        public void setAutoOutput(boolean enabled) {
            tile.setAutoOutput(enabled);
        }

        /**
         * Without mainThread, because it reads only a final field and never touches the world.
         */
        @LuaFunction
        public int getReadSlot() {
            return readSlot + 1;
        }

        @LuaFunction(mainThread = true)
        public int getChickenLevel() {
            // Adds one because getChickenLevelInSlot takes a Lua slot and subtracts one. For a
            // roost, index 1 becomes Lua slot 2 and then index 1 again.
            return getChickenLevelInSlot(readSlot + 1);
        }

        @LuaFunction(mainThread = true)
        public int getChickenXp() {
            return getChickenXpInSlot(readSlot + 1);
        }

        @LuaFunction(mainThread = true)
        public int getInventorySize() {
            // Gives 0 when the tile exposes no item handler.
            return tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                    .map(IItemHandler::getSlots)
                    .orElse(0);
        }

        @LuaFunction(mainThread = true)
        public int getItemCount(int slot) {
            // slot is 1-based, so Lua slot 1 reads handler index 0.
            return stack(slot - 1).m_41613_();
        }

        @LuaFunction(mainThread = true)
        public int getChickenLevelInSlot(int slot) {
            return stat(slot - 1, "roost_lvl");
        }

        @LuaFunction(mainThread = true)
        public int getChickenXpInSlot(int slot) {
            return stat(slot - 1, "roost_xp");
        }

        @LuaFunction(mainThread = true)
        public int getLeftChickenLevel() {
            return getChickenLevel();
        }

        @LuaFunction(mainThread = true)
        public int getRightChickenLevel() {
            // SECOND_CHICKEN is passed as a handler index directly, with no 1-based shift.
            return stat(Breeder_Tile.SECOND_CHICKEN, "roost_lvl");
        }

        @LuaFunction(mainThread = true)
        public int getLeftChickenXp() {
            return getChickenXp();
        }

        @LuaFunction(mainThread = true)
        public int getRightChickenXp() {
            return stat(Breeder_Tile.SECOND_CHICKEN, "roost_xp");
        }

        @LuaFunction(mainThread = true)
        public int getProgress() {
            return progress.getAsInt();
        }

        @LuaFunction(mainThread = true)
        public int getMaxProgress() {
            return maxProgress.getAsInt();
        }

        @LuaFunction(mainThread = true)
        public double getProgressPercent() {
            int max = getMaxProgress();
            // Gives a fraction, not a percentage: progress 50 of max 200 yields 0.25. A max of 0
            // or less returns 0 instead of dividing.
            return max > 0 ? (double) getProgress() / max : 0;
        }

        /**
         * Depends only on the tile's class, so it is safe to leave off the main thread.
         */
        @LuaFunction
        public boolean supportsCollectorControl() {
            return !(tile instanceof Trainer_Tile);
        }

        @LuaFunction
        public boolean supportsTrainerControl() {
            return tile instanceof Trainer_Tile;
        }

        @LuaFunction(mainThread = true)
        public int getAutoOutputLevel() {
            // Non-trainer machines report level 0.
            return tile instanceof Trainer_Tile trainer ? trainer.getAutoOutputLevel() : 0;
        }

        @LuaFunction(mainThread = true)
        public void setAutoOutputLevel(int level) {
            // On machines other than the trainer, the call silently does nothing.
            if (tile instanceof Trainer_Tile trainer) {
                trainer.setAutoOutputLevel(level);
            }
        }

        private ItemStack stack(int slot) {
            // Both a missing handler and an out-of-range index give ItemStack.f_41583_, so callers
            // never see null.
            return tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                    .map(handler -> slot >= 0 && slot < handler.getSlots() ? handler.getStackInSlot(slot) : ItemStack.f_41583_)
                    .orElse(ItemStack.f_41583_);
        }

        private int stat(int slot, String key) {
            // With no tag on the stack the stat reads as 0; otherwise the result is m_128451_ for
            // the key.
            CompoundTag tag = stack(slot).m_41783_();
            return tag == null ? 0 : tag.m_128451_(key);
        }
    }
}

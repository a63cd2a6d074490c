// Stand-in for the game's player (1.18.2 SRG names): inventory, hands, open menu, abilities and what it is told.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** inventoryMenu: the menu of the player's own inventory, open whenever no other is; the host's holds no slots. */
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        @Override public boolean m_6875_(Player player) { return true; }
    };
    /** containerMenu */
    public AbstractContainerMenu f_36096_ = f_36095_;
    /** Messages shown to the player, for a run to print. */
    public final List<String> messages = new ArrayList<>();
    private boolean sneaking;
    private BlockPos lookTarget;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    /**
     * Always false in this stub, while the game checks for the spectator game mode.
     */
    public boolean m_5833_() { return false; }
    /** isShiftKeyDown */
    public boolean m_36341_() { return sneaking; }
    /** setShiftKeyDown */
    public void m_20260_(boolean value) { sneaking = value; }
    /** The block the player looks at, as the last action aimed it. */
    public BlockPos lookTarget() { return lookTarget; }
    public void lookAt(BlockPos pos) { lookTarget = pos; }
    /** mayUseItemAt */
    public boolean m_36204_(BlockPos pos, Direction side, ItemStack stack) { return true; }
    /** awardStat */
    public void m_36246_(Stat<?> stat) {}
    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.m_6111_()); }

    /** closeContainer: the open menu is removed; the client's screen of it goes too. */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
        var client = net.minecraft.client.Minecraft.m_91087_();
        if (client.f_91074_ == this && client.f_91080_ instanceof net.minecraft.client.gui.screens.inventory.MenuAccess<?>) client.m_91152_(null);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    /** getMainHandItem, getOffhandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /** aiStep: dropped items within reach, once their 10-tick pickup delay has passed, go into the inventory as far as they fit. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (f_19853_.f_46443_) return;
        for (net.minecraft.world.entity.Entity entity : f_19853_.entities())
            if (entity instanceof net.minecraft.world.entity.item.ItemEntity item && item.f_19797_ >= 10 && Math.abs(item.m_20185_() - m_20185_()) <= 1.4
                    && Math.abs(item.m_20189_() - m_20189_()) <= 1.4 && item.m_20186_() - m_20186_() >= -0.75 && item.m_20186_() - m_20186_() <= 2.3) {
                item.m_32045_(net.minecraftforge.items.ItemHandlerHelper.insertItemStacked(new net.minecraftforge.items.wrapper.PlayerMainInvWrapper(inventory), item.m_32055_(), false));
                if (item.m_32055_().m_41619_()) item.m_146870_();
            }
    }

    /** Forge: the reach of the player's hand. */
    public double getReachDistance() { return m_7500_() ? 5.0 : 4.5; }
    /** getEyePosition */
    public net.minecraft.world.phys.Vec3 m_146892_() { return new net.minecraft.world.phys.Vec3(m_20185_(), m_20188_(), m_20189_()); }
    /** getViewVector: towards the centre of the block the player looks at, else the way it faces. */
    public net.minecraft.world.phys.Vec3 m_20252_(float partialTick) {
        // The game's view vector follows rotation alone, so aiming at the look target happens only
        // in this stub.
        if (lookTarget != null) {
            net.minecraft.world.phys.Vec3 to = net.minecraft.world.phys.Vec3.m_82512_(lookTarget).m_82546_(m_146892_());
            return to.m_82490_(1 / Math.sqrt(to.m_82526_(to)));
        }
        double pitch = Math.toRadians(m_146909_()), yaw = Math.toRadians(-m_146908_());
        return new net.minecraft.world.phys.Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getEyeY */
    public double m_20188_() { return m_20186_() + 1.62; }

    /** isSecondaryUseActive: sneaking. */
    public boolean m_6144_() { return sneaking; }
}

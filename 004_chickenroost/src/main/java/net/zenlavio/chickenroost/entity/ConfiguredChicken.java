/*
 * Chicken mob driven by a ConfiguredChickens.Definition. attributes() turns the definition's
 * health, speed and damage into attribute values. The tick override counts down a private lay
 * cooldown on the server and drops the configured item when it runs out. The damage override
 * refuses source kinds the definition disables. The cooldown is saved under RoostLayCooldown and
 * mirrored into the inherited f_28231_ counter after each update; for gas definitions with
 * Mekanism loaded, one capability is hidden.
 */
package net.zenlavio.chickenroost.entity;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.util.ConfiguredChickens;

/** Chicken entity whose stats, drops and damage immunities come from a configured definition. */
public final class ConfiguredChicken extends Chicken {
    /**
     * Fixed per entity; the renderer, the lay logic and the damage checks all read it.
     */
    private final ConfiguredChickens.Definition definition;
    /**
     * Ticks left until the next configured drop, kept separately from the inherited f_28231_.
     */
    private int layCooldown;

    public ConfiguredChicken(EntityType<? extends Chicken> type, Level level, ConfiguredChickens.Definition definition) {
        super(type, level);
        this.definition = definition;
        // nextLayTime() returns 6000 plus nextInt(layTime), so with a layTime of 3000 the first
        // drop comes after 6000 to 8999 ticks. layTime must be positive or nextInt throws, and the
        // Math.min cap keeps the sum within int range.
        layCooldown = nextLayTime();
        // The inherited counter is mirrored from the start, as the tick and load methods also do.
        this.f_28231_ = layCooldown;
    }

    public ConfiguredChickens.Definition definition() { return definition; }

    public static AttributeSupplier.Builder attributes(ConfiguredChickens.Definition definition) {
        // Starts from the parent chicken's attribute builder and overrides three base values from
        // the definition.
        return Chicken.m_28263_().m_22268_(Attributes.f_22276_, definition.maxHealth())
                .m_22268_(Attributes.f_22279_, definition.movementSpeed())
                .m_22268_(Attributes.f_22281_, definition.attackDamage());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // The null test covers any call made before the constructor assigns definition, because
        // super(type, level) runs first. The capability is hidden only for gas definitions, only
        // with Mekanism loaded, and only when GasRoostSupport matches it.
        if (definition != null && definition.isGas() && ModList.get().isLoaded("mekanism")
                && GasRoostSupport.radiationCapability(capability))
            return LazyOptional.empty();
        return super.getCapability(capability, side);
    }

    @Override
    public Packet<?> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public Chicken m_142606_(ServerLevel level, AgeableMob mate) {
        // The child is whatever this entity's own type creates in the level; it is returned only
        // if it is a Chicken, otherwise null.
        return m_6095_().m_20615_(level) instanceof Chicken child ? child : null;
    }

    /** Next lay delay: 6000 ticks plus a random part bounded by the configured lay time. */
    private int nextLayTime() { return 6000 + this.f_19796_.nextInt(Math.min(Integer.MAX_VALUE - 6000, definition.layTime())); }

    @Override
    public void m_8107_() {
        // Drops happen only when the level flag and three entity-state checks pass and the
        // definition is not entityOnly. Otherwise layCooldown stays frozen.
        if (!this.f_19853_.f_46443_ && this.m_6084_() && !this.m_6162_() && !this.m_28264_() && !definition.entityOnly()) {
            if (--layCooldown <= 0) {
                // dropitem is parsed as a namespaced id. If it resolves to null or to
                // Items.f_41852_, nothing drops, but the cooldown still resets.
                Item drop = ForgeRegistries.ITEMS.getValue(new ResourceLocation(definition.dropitem()));
                if (drop != null && drop != Items.f_41852_) m_19983_(new ItemStack(drop));
                layCooldown = nextLayTime();
            }
        }
        // Example: a frozen cooldown of 5 sets the inherited counter to 6, and a cooldown of 0 or
        // less gives 2. The counter is therefore at least 2 whenever the parent tick runs.
        f_28231_ = Math.max(2, layCooldown + 1); // Keeps vanilla egg laying from triggering.
        super.m_8107_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Each clause pairs a source test with a definition flag. A source is refused only when
        // its flag is Boolean.FALSE, so a null flag keeps normal damage. Fall damage is the
        // exception: it is refused unless its flag is Boolean.TRUE. A refusal returns false and
        // skips the parent's handling entirely.
        if (source.m_19384_() && Boolean.FALSE.equals(definition.CanGetFireDamage()) ||
                source.m_19360_() && Boolean.FALSE.equals(definition.CanGetProjectileDamage()) ||
                source.m_19372_() && Boolean.FALSE.equals(definition.CanGetExplosionDamage()) ||
                source == DamageSource.f_19315_ && !Boolean.TRUE.equals(definition.CanGetFallDamage()) ||
                source == DamageSource.f_19312_ && Boolean.FALSE.equals(definition.CanGetDrowningDamage()) ||
                source == DamageSource.f_146701_ && Boolean.FALSE.equals(definition.CanGetFreezingDamage()) ||
                source == DamageSource.f_19306_ && Boolean.FALSE.equals(definition.CanGetLightningDamage()) ||
                source == DamageSource.f_19320_ && Boolean.FALSE.equals(definition.CanGetWitherDamage())) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The parent writes its own fields first; only the private cooldown is added here.
        tag.m_128405_("RoostLayCooldown", layCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // When RoostLayCooldown is absent, the value stored under EggLayTime is used instead.
        int saved = tag.m_128441_("RoostLayCooldown") ? tag.m_128451_("RoostLayCooldown") : tag.m_128451_("EggLayTime");
        // Values from 1 up to 6000 + layTime - 1 are accepted, which matches what nextLayTime()
        // can produce; any other value keeps the constructor's random cooldown. With a layTime of
        // 3000, 8999 is kept and 9000 is ignored. The long literal keeps the sum from overflowing.
        if (saved > 0 && saved < 6000L + definition.layTime()) layCooldown = saved;
        // Re-syncs the inherited counter after loading, so it does not keep a value read by the
        // parent.
        f_28231_ = layCooldown;
    }
}

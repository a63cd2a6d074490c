// Stand-in for the game's entity (1.18.2 SRG names): position, level, removal, persistent data, drops and sounds.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private int id;
    public Level f_19853_;
    public int f_19797_;
    private double x, y, z;
    private Direction facing = Direction.NORTH;
    private boolean removed;
    private Component customName;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() { return type; }
    /**
     * The id stays 0 until numberIfNew runs; the game numbers each entity as it is built.
     */
    public int m_142049_() { return id; }
    /** setId */
    public void m_20234_(int value) { id = value; }
    /** getUUID: made from the entity's number, so that a run repeats. */
    public java.util.UUID m_142081_() { return new java.util.UUID(0x43524C4500000000L, id); }
    /** A level numbers each entity as it joins. */
    public void numberIfNew() { if (id == 0) id = nextId++; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_142538_() { return new BlockPos(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** moveTo */
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    /** getDirection: the horizontal way the entity faces. */
    public Direction m_6350_() { return facing; }
    public void face(Direction direction) { facing = direction; yRot = direction.m_122435_(); }
    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }

    public boolean m_146910_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }

    /**
     * Ticking only counts here; the game's tick also handles fire, water, portals and falling.
     */
    public void m_8119_() { f_19797_++; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean m_8077_() { return customName != null; }
    public Component m_7770_() { return customName; }
    public void m_6593_(Component name) { customName = name; }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** kill */
    public void m_6074_() { m_146870_(); }

    /** spawnAtLocation: the stack falls as an item entity where this entity stands. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.m_5776_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y, z, stack);
        f_19853_.m_7967_(item);
        return item;
    }

    /** playSound: noted with the level's sounds, not played. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Volume and pitch are dropped; the game plays the sound to nearby players unless the
        // entity is silent.
        f_19853_.sounds().add((sound == null ? "null" : sound.m_11660_().toString()) + " at " + m_142538_());
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {}

    /** getAddEntityPacket */
    public abstract Packet<?> m_5654_();

    @Override public String toString() {
        // The text differs from the game's, and the decimal sign follows the default locale, where
        // the game uses Locale.ROOT.
        return type.getRegistryName() + "#" + id + " at " + String.format("%.1f %.1f %.1f", x, y, z);
    }

    /** Each entity its own random, seeded from one sequence, so that a run repeats. */
    private static final java.util.Random SEEDS = new java.util.Random(7);
    public final java.util.Random f_19796_ = new java.util.Random(SEEDS.nextLong());
    private float yRot = Direction.NORTH.m_122435_(), xRot;

    /** getYRot, getXRot */
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
    /** handleEntityEvent */
    public void m_7822_(byte event) {}

    /** position */
    public net.minecraft.world.phys.Vec3 m_20182_() { return new net.minecraft.world.phys.Vec3(x, y, z); }
    /** Forge: whether the entity has joined its level. */
    public boolean isAddedToWorld() { return f_19853_ != null && f_19853_.entities().contains(this); }
    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {}
    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {}

    /** onGround: the one level has no physics, so only what sets it changes it. */
    public boolean f_19861_;
    private net.minecraft.world.phys.Vec3 deltaMovement = new net.minecraft.world.phys.Vec3(0, 0, 0);
    /** getDeltaMovement */
    public net.minecraft.world.phys.Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20256_(net.minecraft.world.phys.Vec3 motion) { deltaMovement = motion; }
    /** spawnAtLocation */
    public ItemEntity m_19998_(net.minecraft.world.level.ItemLike item) { return m_19983_(new ItemStack(item)); }
    /** gameEvent: noted with the level's sounds, nothing listens. */
    public void m_146850_(net.minecraft.world.level.gameevent.GameEvent event) { f_19853_.sounds().add("game event " + event + " at " + m_142538_()); }

    /** Forge: entities offer no capabilities unless they say so. */
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, Direction side) { return net.minecraftforge.common.util.LazyOptional.empty(); }
}

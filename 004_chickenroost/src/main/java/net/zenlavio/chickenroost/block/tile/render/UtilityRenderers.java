/*
 * Registers item render hooks for the tank and machine items and draws the block entities of gas
 * tanks, fluid tanks and utility machines. itemModels gives items a fill fraction or a tier
 * fraction, and itemTint colors tanks by their contents. The three nested renderers read tile
 * state and emit geometry. Most geometry goes through box, which builds axis-aligned cuboids out
 * of Face quads; wheelRim uses Face directly. Machine.draw first transforms the pose by the
 * block's facing and then picks liquid, crops, rotor or solar panel by Kind, and rotor and solar
 * keep transforming that same pose, so their moves stack on the facing rotation.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;
import net.zenlavio.chickenroost.block.FluidTankBlock;
import net.zenlavio.chickenroost.block.GasTankBlock;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.block.tile.FluidTankTile;
import net.zenlavio.chickenroost.block.tile.GasTankTile;
import net.zenlavio.chickenroost.block.tile.UtilityMachineTile;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.item.base.FluidTankItem;
import net.zenlavio.chickenroost.item.base.GasTankItem;
import net.zenlavio.chickenroost.item.base.PortableMachineItem;

public final class UtilityRenderers {
    /**
     * The metal texture is used both for the wind turbine's static housing and for its turning hub
     * and blades.
     */
    private static final ResourceLocation ROTOR_METAL =
            new ResourceLocation("chicken_roost", "textures/block/wind_rotor.png");
    private static final ResourceLocation WIND_MAST =
            new ResourceLocation("chicken_roost", "textures/block/wind_mast.png");
    private static final ResourceLocation SOLAR_FRAME =
            new ResourceLocation("chicken_roost", "textures/block/solar_frame.png");
    private static final ResourceLocation SOLAR_CELL =
            new ResourceLocation("chicken_roost", "textures/block/solar_cell.png");
    /**
     * The wood texture is used for the water wheel's posts, axle housing, hub, rim and spokes.
     */
    private static final ResourceLocation ROTOR_WOOD =
            new ResourceLocation("chicken_roost", "textures/block/wheel_rotor.png");

    private UtilityRenderers() {
    }

    /**
     * For every fluid and gas tank block, registers a tank_fill property equal to stored amount
     * over block capacity, so 4000 of 16000 gives 0.25. Only the hydro machine item gets
     * machine_tier; the lava machine gets just the render layer.
     */
    public static void itemModels() {
        UtilityBlocks.TANKS.forEach(holder -> {
            FluidTankBlock block = holder.get();
            ItemBlockRenderTypes.setRenderLayer(block, RenderType.m_110466_());
            // The amount is cast to float before dividing, so partial fills give fractions instead
            // of integer 0.
            ItemProperties.register(block.m_5456_(),
                    new ResourceLocation("chicken_roost", "tank_fill"),
                    (stack, level, entity, seed) -> (float) FluidTankItem.contents(stack).getAmount()
                            / block.capacity());
        });
        UtilityBlocks.GAS_TANKS.forEach(holder -> {
            GasTankBlock block = holder.get();
            ItemBlockRenderTypes.setRenderLayer(block, RenderType.m_110466_());
            // Same fraction as for fluid tanks, but the amount comes from
            // GasRoostSupport.tankAmount applied to the item's gas.
            ItemProperties.register(block.m_5456_(),
                    new ResourceLocation("chicken_roost", "tank_fill"),
                    (stack, level, entity, seed) -> (float) GasRoostSupport.tankAmount(GasTankItem.gas(stack))
                            / block.capacity());
        });
        UtilityMachineBlock hydro =
                UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.HYDRO).get();
        ItemBlockRenderTypes.setRenderLayer(hydro, RenderType.m_110466_());
        ItemBlockRenderTypes.setRenderLayer(
                UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.LAVA).get(), RenderType.m_110466_());
        // Tier is divided by 5.0F, so tier 3 yields 0.6 and tier 5 yields 1.0.
        ItemProperties.register(hydro.m_5456_(),
                new ResourceLocation("chicken_roost", "machine_tier"),
                (stack, level, entity, seed) -> PortableMachineItem.tier(stack) / 5.0F);
    }

    /**
     * Only tint index 0 takes the content color; other indices return -1. Gas tanks always ask
     * GasRoostSupport for a color, while fluid tanks also return -1 when the stored stack is
     * empty.
     */
    public static void itemTint(ItemColors colors) {
        UtilityBlocks.GAS_TANKS.forEach(holder -> colors.m_92689_(
                (stack, tint) -> tint == 0 ? GasRoostSupport.tankColor(GasTankItem.gas(stack)) : -1, holder.get()));
        UtilityBlocks.TANKS.forEach(holder -> colors.m_92689_((stack, tint) -> {
            // The contents are read once, so the empty check and the color lookup see the same
            // stack.
            FluidStack fluid = FluidTankItem.contents(stack);
            return tint == 0 && !fluid.isEmpty()
                    ? fluid.getFluid().getAttributes().getColor(fluid)
                    : -1;
        }, holder.get()));
    }

    public static final class GasTank implements BlockEntityRenderer<GasTankTile> {
        public GasTank(BlockEntityRendererProvider.Context context) {
        }

        @Override
        public void m_6922_(GasTankTile tank, float partial, PoseStack pose, MultiBufferSource buffers,
                            int light, int overlay) {
            // An empty tank draws nothing and never reaches the time calculation.
            if (tank.amount() == 0) {
                return;
            }
            // The m_46467_ value wraps modulo 5400 before the partial tick is added and the sum
            // scaled by 0.055, so time stays in [0, about 297) and restarts at 0 on each wrap. For
            // example, 5401 with partial 0.5 gives (1 + 0.5) * 0.055 = 0.0825.
            float time = ((tank.m_58904_().m_46467_() % 5400L) + partial) * 0.055F;
            // The fill fraction uses float division, e.g. 250 of 1000 gives 0.25, and is passed
            // with the tank color and the fixed arguments 0.12 and 0.88.
            TankRoostRenderer.renderMist((float) tank.amount() / tank.capacity(), tank.color(), time, pose,
                    buffers, light, 0.12F, 0.88F);
        }
    }

    public static final class Tank implements BlockEntityRenderer<FluidTankTile> {
        public Tank(BlockEntityRendererProvider.Context context) {
        }

        @Override
        public void m_6922_(FluidTankTile tank, float partial, PoseStack pose, MultiBufferSource buffers,
                            int light, int overlay) {
            // The fluid box is inset to x and z 0.17..0.84, and its height rises from 0.11 toward
            // 0.89 as the tank fills.
            liquid(tank.tank().getFluid(), tank.tank().getCapacity(), pose, buffers, light,
                    0.17F, 0.84F, 0.11F, 0.89F, 0.17F, 0.84F);
        }
    }

    public static final class Machine implements BlockEntityRenderer<UtilityMachineTile> {
        /**
         * draw is handed to the wrapper as a method reference, and m_6922_ forwards every argument
         * to that wrapper.
         */
        private final PoweredMachineRenderer<UtilityMachineTile> renderer =
                new PoweredMachineRenderer<>(this::draw);

        public Machine(BlockEntityRendererProvider.Context context) {
        }

        @Override
        public void m_6922_(UtilityMachineTile machine, float partial, PoseStack pose,
                            MultiBufferSource buffers, int light, int overlay) {
            renderer.m_6922_(machine, partial, pose, buffers, light, overlay);
        }

        private void draw(UtilityMachineTile machine, float partial, PoseStack pose,
                          MultiBufferSource buffers, int light, int overlay) {
            UtilityMachineBlock.Kind kind = machine.kind();
            Direction facing = machine.m_58900_().m_61143_(UtilityMachineBlock.FACING);

            // The pose moves to (0.5, 0, 0.5), turns about f_122225_ by 180 minus the facing angle
            // and moves back, so the turn pivots at the block center instead of its corner.
            pose.m_85836_();
            pose.m_85837_(0.5D, 0.0D, 0.5D);
            pose.m_85845_(Vector3f.f_122225_.m_122240_(-facing.m_122435_() + 180.0F));
            pose.m_85837_(-0.5D, 0.0D, -0.5D);
            if (kind == UtilityMachineBlock.Kind.HYDRO) {
                // Hydro fluid is a shallow layer from y 0.13 to at most 0.25.
                liquid(machine.tank().getFluid(), machine.tank().getCapacity(), pose, buffers, light,
                        0.16F, 0.84F, 0.13F, 0.25F, 0.22F, 0.79F);
                // Takes at most three crops, scanning lanes in order and skipping lanes whose
                // visualCrop is null, so empty lanes leave no gap in the row. Scale grows from
                // 0.34 at progress 0 to 0.48 at progress 1000; progress 500 gives 0.34 + 0.07 =
                // 0.41.
                List<Plant> plants = new ArrayList<>(3);
                for (int lane = 0; lane < machine.processingLanes() && plants.size() < 3; lane++) {
                    BlockState state = machine.visualCrop(lane);
                    if (state != null) {
                        plants.add(new Plant(state, 0.34F + 0.14F * machine.visualProgress(lane)
                                / 1000.0F));
                    }
                }
                for (int index = 0; index < plants.size(); index++) {
                    Plant plant = plants.get(index);
                    // A lone crop keeps its scale, while two or three crops are shrunk by 0.78 to
                    // fit side by side.
                    float scale = plant.scale() * (plants.size() == 1 ? 1.0F : 0.78F);
                    // Centers the row on zero: three plants give offsets -1, 0, 1, and two give
                    // -0.5 and 0.5.
                    float offset = index - (plants.size() - 1) / 2.0F;
                    pose.m_85836_();
                    // Each step shifts 0.24 in x and 0.115 in z, and subtracting scale/2 centers
                    // the scaled unit block on that point. The middle of three at progress 0 has
                    // scale 0.34 * 0.78 = 0.2652, so x = 0.5 - 0.1326 = 0.3674. Height 0.29 is
                    // above the hydro liquid's top limit of 0.25.
                    pose.m_85837_(0.5D + offset * 0.24F - scale / 2.0F, 0.29D,
                            0.5D + offset * 0.115F - scale / 2.0F);
                    pose.m_85841_(scale, scale, scale);
                    Minecraft.m_91087_().m_91289_().m_110912_(plant.state(), pose,
                            buffers, light, overlay);
                    pose.m_85849_();
                }
            } else if (kind == UtilityMachineBlock.Kind.LAVA) {
                // Lava is an upright box off to one side, x 0.58..0.85 and z 0.11..0.4, filling
                // from y 0.23 toward 0.78.
                liquid(machine.tank().getFluid(), machine.tank().getCapacity(), pose, buffers, light,
                        0.58F, 0.85F, 0.23F, 0.78F, 0.11F, 0.4F);
            } else if (kind.rotor()) {
                rotor(machine, partial, pose, buffers, light);
            } else if (kind == UtilityMachineBlock.Kind.SOLAR_LARGE) {
                solar(pose, buffers, light);
            }
            pose.m_85849_();
        }

        @Override
        public boolean m_5932_(UtilityMachineTile machine) {
            // True exactly for the kinds whose geometry reaches outside the unit block: rotor hubs
            // sit 1.71 to 5.45 high and the solar frame spans 2.76 across.
            return machine.kind().rotor() || machine.kind() == UtilityMachineBlock.Kind.SOLAR_LARGE;
        }

        @Override
        public int m_142163_() {
            // The same 96 is the distance used by m_142756_.
            return 96;
        }

        @Override
        public boolean m_142756_(UtilityMachineTile machine, Vec3 camera) {
            // Builds a Vec3 from the block position with m_82512_ and tests it against the camera
            // using m_142163_'s 96.
            return Vec3.m_82512_(machine.m_58899_()).m_82509_(camera, m_142163_());
        }
    }

    /**
     * Draws either a wind turbine or a water wheel. Hub height and rotor scale depend on wind and
     * large: large wind 5.45 and 1.56, small wind 3.48 and 0.98, large wheel 2.72 and 1.56, small
     * wheel 1.71 and 0.9.
     */
    private static void rotor(UtilityMachineTile machine, float partial, PoseStack pose,
                              MultiBufferSource buffers, int light) {
        UtilityMachineBlock.Kind kind = machine.kind();
        boolean wind = kind.wind();
        float center = wind ? (kind.large() ? 5.45F : 3.48F) : (kind.large() ? 2.72F : 1.71F);
        float rotorScale = kind.large() ? 1.56F : (wind ? 0.98F : 0.9F);
        if (wind) {
            VertexConsumer mast = buffers.m_6299_(RenderType.m_110452_(WIND_MAST));
            float mastRadius = kind.large() ? 0.145F : 0.108F;
            // The mast is a square column of half-width mastRadius centered at x = z = 0.5,
            // running from 0.365 up to the hub height.
            box(pose, mast, light, 0xFFFFFF, 0xFF, 0F, 0F, 1F, 1F,
                    0.5F - mastRadius, 0.5F + mastRadius, 0.365F, center,
                    0.5F - mastRadius, 0.5F + mastRadius, true);
            VertexConsumer metal = buffers.m_6299_(RenderType.m_110452_(ROTOR_METAL));
            box(pose, metal, light, 0x91A3A9, 0xFF, 0F, 0F, 1F, 1F,
                    0.21F, 0.79F, center - 0.23F, center + 0.23F, 0.28F, 0.79F, true);
        } else {
            VertexConsumer wood = buffers.m_6299_(RenderType.m_110452_(ROTOR_WOOD));
            // Two posts at x 0.18 and 0.82, each 0.15 wide, reach 0.07 above the hub.
            for (float x : new float[]{0.18F, 0.82F}) {
                box(pose, wood, light, 0x6F6255, 0xFF, 0F, 0F, 1F, 1F,
                        x - 0.075F, x + 0.075F, 0.27F, center + 0.07F, 0.650F, 0.830F, true);
            }
            box(pose, wood, light, 0x8E9993, 0xFF, 0F, 0F, 1F, 1F,
                    0.15F, 0.85F, center - 0.08F, center + 0.08F, 0.440F, 0.820F, true);
        }
        // Static parts are drawn before this because the transforms that follow stay on the pose
        // for everything after. The hub sits at z 0.38, and scaling only x and y enlarges the
        // rotor within its plane without thickening it. rotorAngle(partial) then spins the pose
        // about f_122227_.
        VertexConsumer blade = buffers.m_6299_(RenderType.m_110452_(wind ? ROTOR_METAL : ROTOR_WOOD));
        pose.m_85837_(0.5D, center, 0.38D);
        pose.m_85841_(rotorScale, rotorScale, 1.0F);
        pose.m_85845_(Vector3f.f_122227_.m_122240_(machine.rotorAngle(partial)));
        box(pose, blade, light, wind ? 0x65838A : 0x86868C, 0xFF, 0F, 0F, 1F, 1F,
                -0.23F, 0.23F, -0.23F, 0.23F, -0.32F, 0.29F, true);
        if (wind) {
            // Each pass draws one blade along +y and turns the pose 120 degrees, so three passes
            // cover the circle, ending a full 360 around.
            for (int bladeIndex = 0; bladeIndex < 3; bladeIndex++) {
                box(pose, blade, light, 0xCDD8D6, 0xFF, 0F, 0F, 1F, 1F,
                        -0.082F, 0.140F, 0.180F, 1.270F, -0.250F, -0.140F, true);
                box(pose, blade, light, 0x79ACB2, 0xFF, 0F, 0F, 1F, 1F,
                        -0.050F, 0.120F, 1.255F, 1.450F, -0.269F, -0.133F, true);
                pose.m_85845_(Vector3f.f_122227_.m_122240_(120.0F));
            }
        } else {
            wheelRim(pose, blade, light);
            // Six spokes at 60-degree steps complete the circle the same way.
            for (int spoke = 0; spoke < 6; spoke++) {
                box(pose, blade, light, 0x98714F, 0xFF, 0F, 0F, 1F, 1F,
                        -0.070F, 0.070F, 0.190F, 1.230F, -0.110F, 0.110F, true);
                pose.m_85845_(Vector3f.f_122227_.m_122240_(60.0F));
            }
        }
    }

    // Timber ring of the water wheel, with an iron band on each face.
    private static void wheelRim(PoseStack pose, VertexConsumer output, int light) {
        // Both Face instances share the current pose entry; they differ only in color.
        Face outer = new Face(pose.m_85850_(), output, light, 0xB48D60, 0xFF, 0F, 0F, 1F, 1F);
        Face iron = new Face(pose.m_85850_(), output, light, 0xA3A596, 0xFF, 0F, 0F, 1F, 1F);
        // The ring is approximated by 12 flat 30-degree segments, radius 1.19 to 1.43, and 0.44
        // thick along z.
        int segments = 12;
        float innerRadius = 1.19F;
        float outerRadius = 1.43F;
        float front = -0.220F;
        float back = 0.220F;
        for (int segment = 0; segment < segments; segment++) {
            double start = Math.PI * 2.0D * segment / segments;
            // The modulo makes the last segment end at angle exactly 0 instead of 2π, so the ring
            // closes on identical points.
            double end = Math.PI * 2.0D * ((segment + 1) % segments) / segments;
            // middle bisects the segment; its sin and cos, in ringPoint's axis order, give the
            // outward normal of the curved faces.
            double middle = start + Math.PI * 2.0D / segments / 2.0D;
            float radialX = (float) Math.sin(middle);
            float radialY = (float) Math.cos(middle);
            float[] frontInnerA = ringPoint(innerRadius, start, front);
            float[] frontInnerB = ringPoint(innerRadius, end, front);
            float[] frontOuterA = ringPoint(outerRadius, start, front);
            float[] frontOuterB = ringPoint(outerRadius, end, front);
            float[] backInnerA = ringPoint(innerRadius, start, back);
            float[] backInnerB = ringPoint(innerRadius, end, back);
            float[] backOuterA = ringPoint(outerRadius, start, back);
            float[] backOuterB = ringPoint(outerRadius, end, back);
            // Front uses normal -z, and the back uses +z with reversed corner order. The outer rim
            // faces outward and the inner rim inward with the negated normal.
            outer.quad(new float[][]{frontInnerA, frontOuterA, frontOuterB, frontInnerB}, 0F, 0F, -1F);
            outer.quad(new float[][]{backInnerB, backOuterB, backOuterA, backInnerA}, 0F, 0F, 1F);
            outer.quad(new float[][]{frontOuterB, frontOuterA, backOuterA, backOuterB},
                    radialX, radialY, 0F);
            outer.quad(new float[][]{frontInnerA, frontInnerB, backInnerB, backInnerA},
                    -radialX, -radialY, 0F);
            // Bands sit at z ±0.235, just outside the timber faces at ±0.22, covering radius
            // 1.34..1.42. The +z side reverses corner order to match its normal.
            for (int side : new int[]{-1, 1}) {
                float depth = side * 0.235F;
                float[] lowA = ringPoint(1.340F, start, depth);
                float[] lowB = ringPoint(1.420F, start, depth);
                float[] highB = ringPoint(1.420F, end, depth);
                float[] highA = ringPoint(1.340F, end, depth);
                iron.quad(side < 0 ? new float[][]{lowA, lowB, highB, highA}
                                : new float[][]{highA, highB, lowB, lowA},
                        0F, 0F, side);
            }
        }
    }

    /**
     * Angle 0 points along +y and grows toward +x, so radius 1.43 at π/2 gives about (1.43, 0, z).
     */
    private static float[] ringPoint(float radius, double angle, float z) {
        return new float[]{(float) (radius * Math.sin(angle)), (float) (radius * Math.cos(angle)), z};
    }

    /**
     * Draws a post from 0.36 to 1.32, then moves the pose to (0.5, 1.37, 0.5) and tilts it -14
     * degrees about f_122223_, so the frame slab and cells lie in the tilted frame.
     */
    private static void solar(PoseStack pose, MultiBufferSource buffers, int light) {
        VertexConsumer frame = buffers.m_6299_(RenderType.m_110452_(SOLAR_FRAME));
        box(pose, frame, light, 0xC8D0CD, 0xFF, 0F, 0F, 1F, 1F,
                0.38F, 0.62F, 0.36F, 1.32F, 0.38F, 0.62F, true);
        pose.m_85837_(0.5D, 1.37D, 0.5D);
        pose.m_85845_(Vector3f.f_122223_.m_122240_(-14.0F));
        box(pose, frame, light, 0xFFFFFF, 0xFF, 0F, 0F, 1F, 1F,
                -1.38F, 1.38F, -0.07F, 0.05F, -1.05F, 1.05F, true);
        VertexConsumer cells = buffers.m_6299_(RenderType.m_110452_(SOLAR_CELL));
        // Columns start at -1.31, -0.42 and 0.47 and are 0.84 wide, ending at 1.31 inside the
        // frame's ±1.38. Rows start at -0.99 and 0.02 and are 0.97 deep, ending at 0.99. Cells
        // span y 0.052..0.07, just above the frame top at 0.05, and have no bottom face.
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 3; column++) {
                float minimumX = -1.31F + column * 0.89F;
                float minimumZ = -0.99F + row * 1.01F;
                box(pose, cells, light, 0xFFFFFF, 0xFF, 0F, 0F, 1F, 1F,
                        minimumX, minimumX + 0.84F, 0.052F, 0.07F,
                        minimumZ, minimumZ + 0.97F, false);
            }
        }
    }

    // Draws the fluid as a box whose height follows the fill level.
    private static void liquid(FluidStack fluid, int capacity, PoseStack pose, MultiBufferSource buffers,
                               int light, float x1, float x2, float y1, float y2, float z1, float z2) {
        // Empty stacks and fluids with no still texture return without drawing.
        if (fluid.isEmpty()) {
            return;
        }
        FluidAttributes attributes = fluid.getFluid().getAttributes();
        ResourceLocation texture = attributes.getStillTexture(fluid);
        if (texture == null) {
            return;
        }
        // The still texture is resolved to a sprite in the f_118259_ atlas, and its u/v bounds are
        // passed to box, so every face samples only that sprite.
        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(TextureAtlas.f_118259_).apply(texture);
        VertexConsumer output = buffers.m_6299_(RenderType.m_110473_(TextureAtlas.f_118259_));
        // The fill is clamped to 1 so an overfull stack never draws past y2. For the Tank
        // renderer, 500 of 1000 gives y from 0.11 to 0.11 + 0.78 * 0.5 = 0.5. Alpha 0xE1 (225) is
        // lower than the 0xFF used by the solid parts.
        float amount = Math.min(1.0F, (float) fluid.getAmount() / capacity);
        box(pose, output, light, attributes.getColor(fluid), 0xE1,
                sprite.m_118409_(), sprite.m_118411_(), sprite.m_118410_(), sprite.m_118412_(),
                x1, x2, y1, y1 + (y2 - y1) * amount, z1, z2, false);
    }

    /**
     * Emits a cuboid from (x1,y1,z1) to (x2,y2,z2) as five or six quads with axis-aligned unit
     * normals, all using one u/v rectangle; the bottom face appears only when bottom is true. The
     * normals point outward only when x1 < x2, y1 < y2 and z1 < z2, and each corner order matches
     * its normal, so reordering corners flips that face's winding.
     */
    static void box(PoseStack pose, VertexConsumer output, int light, int color, int alpha,
                    float u1, float v1, float u2, float v2,
                    float x1, float x2, float y1, float y2, float z1, float z2, boolean bottom) {
        Face face = new Face(pose.m_85850_(), output, light, color, alpha, u1, v1, u2, v2);
        face.quad(new float[][]{{x1, y2, z1}, {x1, y2, z2}, {x2, y2, z2}, {x2, y2, z1}}, 0F, 1F, 0F);
        if (bottom) {
            face.quad(new float[][]{{x2, y1, z1}, {x2, y1, z2}, {x1, y1, z2}, {x1, y1, z1}}, 0F, -1F, 0F);
        }
        face.quad(new float[][]{{x2, y1, z1}, {x1, y1, z1}, {x1, y2, z1}, {x2, y2, z1}}, 0F, 0F, -1F);
        face.quad(new float[][]{{x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}}, 0F, 0F, 1F);
        face.quad(new float[][]{{x1, y1, z1}, {x1, y1, z2}, {x1, y2, z2}, {x1, y2, z1}}, -1F, 0F, 0F);
        face.quad(new float[][]{{x2, y1, z2}, {x2, y1, z1}, {x2, y2, z1}, {x2, y2, z2}}, 1F, 0F, 0F);
    }

    /**
     * Captures the pose entry, output, light, color and u/v rectangle once, so each quad supplies
     * only four corners and a normal.
     */
    private record Face(
            PoseStack.Pose pose,
            VertexConsumer out,
            int light,
            int color,
            int alpha,
            float u1,
            float v1,
            float u2,
            float v2
    ) {
        /**
         * Corners 0 to 3 take (u1,v2), (u2,v2), (u2,v1), (u1,v1), so the first two corners get v2
         * and the last two get v1.
         */
        void quad(float[][] vertices, float nx, float ny, float nz) {
            vertex(vertices[0], u1, v2, nx, ny, nz);
            vertex(vertices[1], u2, v2, nx, ny, nz);
            vertex(vertices[2], u2, v1, nx, ny, nz);
            vertex(vertices[3], u1, v1, nx, ny, nz);
        }

        void vertex(float[] position, float u, float v, float nx, float ny, float nz) {
            // The position goes through the pose's m_85861_ matrix and the normal through
            // m_85864_. Color is split from 0xRRGGBB, so 0x91A3A9 gives 145, 163, 169.
            out.m_85982_(pose.m_85861_(), position[0], position[1], position[2])
                    .m_6122_((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, alpha)
                    .m_7421_(u, v)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(light)
                    .m_85977_(pose.m_85864_(), nx, ny, nz)
                    .m_5752_();
        }
    }
}

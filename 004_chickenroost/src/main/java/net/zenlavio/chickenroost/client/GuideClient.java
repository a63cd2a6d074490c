/*
 * Turns a held key into a timed charge bar in the tooltip of a catalogued item, which then opens
 * that item's guide article. The tooltip handler adds a key hint line. The gather handler records
 * which screen and item are hovered and appends a Charge whose fraction grows with elapsed time.
 * The client tick checks that the same hover is still fresh and, once HOLD_MS has passed, opens
 * FieldGuideScreen. The static hover fields are the state these handlers share: tooltipStart of -1
 * means no charge is running, and waitForRelease blocks a new charge until the key goes up.
 */
package net.zenlavio.chickenroost.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.ChickenRoostMod;
import net.zenlavio.chickenroost.block.RotorPartBlock;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only field guide input. Holding the guide key over a catalogued stack
 * for HOLD_MS fills a charge bar in its tooltip and then opens the guide article.
 */
@Mod.EventBusSubscriber(modid = "chicken_roost", value = Dist.CLIENT)
public final class GuideClient {
    private GuideClient() {
    }

    /**
     * Hold time in milliseconds; at 325 ms of steady hover the bar is half full (325 / 650 = 0.5).
     */
    private static final long HOLD_MS = 650L;

    /**
     * Defaults to G in the mod's key category, and its name is the one migratePreviousBinding
     * looks for in options.txt.
     */
    private static final KeyMapping GUIDE = new KeyMapping(
            "key.chicken_roost.field_guide", GLFW.GLFW_KEY_G, "key.categories.chicken_roost");

    /**
     * Snapshot of the hover taken when a charge starts: the screen, the item's registry id and the
     * catalog entry that the tick handler opens.
     */
    private static Screen hoveredScreen;
    private static ResourceLocation hoveredItem;
    private static ResourceLocation hoveredEntry;
    /**
     * Millisecond time the current charge began, or -1 when none is running; lastTooltipTime is
     * when the charge was last gathered, so the tick can tell when the hover has gone stale.
     */
    private static long tooltipStart = -1L;
    private static long lastTooltipTime;
    /**
     * Set when the guide opens and cleared only by the tick handler once the key is up, so one
     * press opens at most one article.
     */
    private static boolean waitForRelease;

    /**
     * Exports the English guide text first, then registers the key and maps Charge to ChargeBar so
     * the element added in progress can render; the migration runs last, after the mapping is
     * registered, so it can rewrite that mapping.
     */
    public static void register() {
        GuideText.exportEnglish();
        ClientRegistry.registerKeyBinding(GUIDE);
        MinecraftForgeClient.registerTooltipComponentFactory(Charge.class, ChargeBar::new);
        migratePreviousBinding();
    }

    /**
     * Carries a binding saved under the previous key name over to the current
     * one, unless options.txt already holds the current one or the previous
     * binding was plain left shift.
     */
    private static void migratePreviousBinding() {
        Path source = Minecraft.m_91087_().f_91069_.toPath().resolve("options.txt");
        // Nothing to migrate when there is no options.txt file.
        if (!Files.isRegularFile(source)) return;
        try {
            List<String> lines = Files.readAllLines(source);
            String target = "key_" + GUIDE.m_90860_() + ":";
            // If the current key name is already saved, the player's choice stands and nothing is
            // copied.
            if (lines.stream().anyMatch(line -> line.startsWith(target))) return;

            String legacy = "key_key.chicken_roost.guide:";
            for (String line : lines) {
                if (!line.startsWith(legacy)) continue;
                // A saved value is a key name, optionally followed by ':' and a modifier; for
                // example "key.keyboard.h:SHIFT" splits into the key and SHIFT, while a bare name
                // leaves bound with length 1.
                String[] bound = line.substring(legacy.length()).split(":", 2);
                // A legacy binding of plain left shift is not carried over, so the G default is
                // kept.
                if (bound[0].equals("key.keyboard.left.shift")
                        && (bound.length == 1 || bound[1].equals(KeyModifier.NONE.name()))) return;
                // valueOf throws IllegalArgumentException on an unknown modifier name, which the
                // catch below logs at debug level and which leaves the default binding in place.
                KeyModifier modifier = bound.length == 2 ? KeyModifier.valueOf(bound[1]) : KeyModifier.NONE;
                GUIDE.setKeyModifierAndCode(modifier, InputConstants.m_84851_(bound[0]));
                KeyMapping.m_90854_();
                // Only the first matching legacy line is applied.
                return;
            }
        } catch (IOException | IllegalArgumentException error) {
            ChickenRoostMod.LOGGER.debug("Unable to read the previous field guide key", error);
        }
    }

    /**
     * Lowest priority puts the hint after other handlers' lines; it is skipped for stacks without
     * a catalog key and whenever GUIDE.m_90862_() is true, which is the same check that makes down
     * return false.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void tooltip(ItemTooltipEvent event) {
        if (GuideCatalog.keyFor(event.getItemStack()) == null || GUIDE.m_90862_()) return;

        Component guideKey = GUIDE.m_90863_();
        String text = guideKey.getString();
        // Single-character key names are shown in upper case, so "g" becomes "G"; longer names
        // keep their text.
        if (text.length() == 1) guideKey = new TextComponent(text.toUpperCase(Locale.ROOT));
        event.getToolTip().add(new TranslatableComponent("roost.guide.hint", guideKey)
                .m_130940_(ChatFormatting.GRAY));
    }

    @SubscribeEvent
    public static void progress(RenderTooltipEvent.GatherComponents event) {
        Minecraft client = Minecraft.m_91087_();
        ResourceLocation entry = GuideCatalog.keyFor(event.getItemStack());
        // No charge is shown without a current screen, inside the guide itself, while the key is
        // not held, or after the guide has already opened during this press.
        if (entry == null || client.f_91080_ == null || client.f_91080_ instanceof FieldGuideScreen
                || !down(client) || waitForRelease) return;

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        long now = Util.m_137550_();
        // Restarts the timer when no charge is running, the screen or item changed, or more than
        // 170 ms have passed since the last gather. For example, gathers at 1000 and 1100 ms
        // continue one charge, but a gather at 1300 ms after one at 1100 ms starts a new charge.
        if (tooltipStart < 0L || hoveredScreen != client.f_91080_
                || !itemId.equals(hoveredItem) || now - lastTooltipTime > 170L) {
            // Small render gaps are normal when switching items or reopening the
            // inventory; start counting only when a new stable item appears.
            tooltipStart = now;
            hoveredScreen = client.f_91080_;
            hoveredItem = itemId;
            hoveredEntry = entry;
        }
        // Refreshed on every gather so the tick handler can tell the charge is still being drawn.
        lastTooltipTime = now;
        // Fraction capped at 1: 325 ms in gives 0.5, and 900 ms gives 1.0.
        event.getTooltipElements().add(Either.right(new Charge(
                Math.min(1.0F, (now - tooltipStart) / (float) HOLD_MS))));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Acts once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        if (!down(client)) {
            // Key released: reset the timer and allow the guide to open again.
            tooltipStart = -1L;
            waitForRelease = false;
            return;
        }

        long now = Util.m_137550_();
        // Cancels the charge if the screen changed or nothing was gathered in the last 170 ms, so
        // moving off the item stops the charge even while the key stays held.
        if (client.f_91080_ != hoveredScreen || now - lastTooltipTime > 170L) tooltipStart = -1L;
        if (tooltipStart >= 0L && now - tooltipStart >= HOLD_MS) {
            // Open the guide once per contiguous key-down interval. Restore the
            // ordinary tooltip when that guide is closed, even if it stays held.
            waitForRelease = true;
            tooltipStart = -1L;
            // The screen recorded when the charge began is passed as the guide's parent, along
            // with the recorded entry and item.
            client.m_91152_(new FieldGuideScreen(hoveredScreen, hoveredEntry, hoveredItem));
        }
    }

    /**
     * Opens the catalog index with the current screen as parent.
     */
    public static void openIndex() {
        Minecraft client = Minecraft.m_91087_();
        client.m_91152_(new FieldGuideScreen(client.f_91080_, GuideCatalog.INDEX));
    }

    /** Opens a world block's guide entry. */
    public static void openBlock(Level world, BlockPos position) {
        Minecraft client = Minecraft.m_91087_();
        BlockState state = world.m_8055_(position);
        Block block = state.m_60734_();
        // A rotor part resolves to its origin block when that block is a utility machine, so the
        // machine's entry opens instead of the part's.
        if (block instanceof RotorPartBlock) {
            Block origin = world.m_8055_(RotorPartBlock.origin(state, position)).m_60734_();
            if (origin instanceof UtilityMachineBlock) block = origin;
        }
        ResourceLocation stackId = ForgeRegistries.ITEMS.getKey(block.m_5456_());
        // Blocks with no registered item, or whose item is Items.f_41852_, fall back to the block
        // id. The mod's seed_crop_ blocks then map to the matching chicken_food_tier_ id, so
        // seed_crop_3 becomes chicken_food_tier_3.
        if (stackId == null || block.m_5456_() == Items.f_41852_) {
            stackId = ForgeRegistries.BLOCKS.getKey(block);
            if (stackId != null && "chicken_roost".equals(stackId.m_135827_()) && stackId.m_135815_().startsWith("seed_crop_")) {
                stackId = new ResourceLocation("chicken_roost", stackId.m_135815_().replace("seed_crop_", "chicken_food_tier_"));
            }
        }
        client.m_91152_(new FieldGuideScreen(client.f_91080_, GuideCatalog.keyFor(block), stackId));
    }

    /**
     * Returns false when GUIDE.m_90862_() is true, when client.m_91302_() is false, or when the
     * key modifier is inactive in its conflict context. Otherwise it polls GLFW for a mouse button
     * or keyboard key, and any other input type falls back to GUIDE.m_90857_().
     */
    private static boolean down(Minecraft client) {
        if (GUIDE.m_90862_() || !client.m_91302_() || !GUIDE.getKeyModifier().isActive(GUIDE.getKeyConflictContext())) return false;
        InputConstants.Key key = GUIDE.getKey();
        long window = client.m_91268_().m_85439_();
        return key.m_84868_() == InputConstants.Type.MOUSE
                ? GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS
                : key.m_84868_() == InputConstants.Type.KEYSYM
                ? InputConstants.m_84830_(window, key.m_84873_())
                : GUIDE.m_90857_();
    }

    /**
     * Tooltip data holding the charge fraction from 0 to 1, rendered through the ChargeBar factory
     * registered in register.
     */
    private record Charge(float fraction) implements TooltipComponent {
    }

    private record ChargeBar(Charge charge) implements ClientTooltipComponent {
        @Override
        public int m_142103_() {
            return 5;
        }

        @Override
        public int m_142069_(Font font) {
            return 94;
        }

        @Override
        public void m_183452_(Font font, int x, int y, PoseStack pose, ItemRenderer items, int materials) {
            // Background track, then the filled part of the charge.
            GuiComponent.m_93172_(pose, x, y + 1, x + 94, y + 4, 0xFF314743);
            // The fill width is 94 times the fraction, truncated; a fraction of 0.5 fills 47
            // pixels, and 0 draws an empty fill over the track.
            GuiComponent.m_93172_(pose, x, y + 1, x + (int) (94 * charge.fraction()), y + 4, 0xFF8ED1A8);
        }
    }
}

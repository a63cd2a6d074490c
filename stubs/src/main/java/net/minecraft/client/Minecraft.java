// Stand-in for the game's client (1.18.2 SRG names): the view of the one level, the client packs, the open screen and what the client draws, noted for a run to print.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** What the client drew since the list was last cleared. */
    public final List<String> drawn = new ArrayList<>();
    /** Tint source types by id, as mods register them. */
    public final Map<ResourceLocation, MapCodec<? extends ItemTintSource>> tintSources = new HashMap<>();
    /** The tint functions of items, as mods register them. */
    public final ItemColors itemColors = new ItemColors();
    public ClientLevel f_91073_;
    public net.minecraft.client.player.LocalPlayer f_91074_;
    /** hitResult: what the player looks at, as the last pick found it. */
    public net.minecraft.world.phys.HitResult f_91077_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Options f_91066_ = new Options();
    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();
    /**
     * getConnection never gives null here, unlike the game, which gives null while not connected.
     */
    private final net.minecraft.client.multiplayer.ClientPacketListener connection = new net.minecraft.client.multiplayer.ClientPacketListener();
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final ResourceManager resources = new ResourceManager("assets", () -> resourcePacks().stream().map(Pack::open).toList());
    private final LanguageManager language = new LanguageManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ModelManager models = new ModelManager();
    private final TextureManager textures = new TextureManager();
    private final SoundManager sounds = new SoundManager();
    /** levelRenderer */
    public final LevelRenderer f_91060_ = new LevelRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }

    public net.minecraft.client.renderer.RenderBuffers m_91269_() { return renderBuffers; }
    /** getConnection: the client is connected to the one server. */
    public net.minecraft.client.multiplayer.ClientPacketListener m_91403_() { return connection; }

    /** The block the player looks at within reach, as the game picks it each frame. */
    public void pick() {
        net.minecraft.world.phys.Vec3 eye = f_91074_.m_146892_();
        // This picks blocks only. The game's pick also hits entities within reach, so no entity
        // result ever comes from here.
        f_91077_ = f_91073_.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(f_91074_.m_20252_(1).m_82490_(f_91074_.getReachDistance())),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, f_91074_));
    }

    /** One client tick, 50 ms after the last: the tick events around the pick and the open screen's tick. */
    public void tick() {
        net.minecraft.Util.advance(50);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ClientTickEvent(net.minecraftforge.event.TickEvent.Phase.START));
        pick();
        if (f_91080_ != null) f_91080_.m_96624_();
        sounds.tick();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ClientTickEvent(net.minecraftforge.event.TickEvent.Phase.END));
    }

    /** gameDirectory */
    public final java.io.File f_91069_ = net.minecraftforge.fml.loading.FMLPaths.GAMEDIR.get().toFile();
    private final com.mojang.blaze3d.platform.Window window = new com.mojang.blaze3d.platform.Window();
    /** The stack whose tooltip the player looks at, as the last tooltip action showed it. */
    public ItemStack hovered;

    /** isWindowActive: the host's window always has the focus. */
    public boolean m_91302_() { return true; }
    public com.mojang.blaze3d.platform.Window m_91268_() { return window; }

    /** A stack's tooltip as a screen draws it: its lines from the item and the mods, then the parts the mods add, drawn. */
    public List<String> tooltip(ItemStack stack) {
        List<net.minecraft.network.chat.Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
        stack.m_41720_().m_7373_(stack, f_91073_, lines, net.minecraft.world.item.TooltipFlag.Default.NORMAL);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(stack, f_91074_, lines));
        List<com.mojang.datafixers.util.Either<net.minecraft.network.chat.FormattedText, net.minecraft.world.inventory.tooltip.TooltipComponent>> parts = new ArrayList<>();
        lines.forEach(line -> parts.add(com.mojang.datafixers.util.Either.left(line)));
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderTooltipEvent.GatherComponents(stack, parts));
        List<String> out = new ArrayList<>();
        for (var part : parts) {
            part.left().ifPresent(text -> out.add(text.getString()));
            part.right().ifPresent(data -> {
                var component = net.minecraftforge.client.MinecraftForgeClient.getClientTooltipComponent(data);
                int from = drawn.size();
                component.m_183452_(f_91062_, 0, 0, new PoseStack(), itemRenderer, 0);
                List<String> notes = drawn.subList(from, drawn.size());
                out.add(component.m_142069_(f_91062_) + "x" + component.m_142103_() + " part: " + String.join("; ", notes));
                notes.clear();
            });
        }
        return out;
    }

    public ResourceManager m_91098_() { return resources; }
    public LanguageManager m_91102_() { return language; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ModelManager m_91304_() { return models; }
    public TextureManager m_91097_() { return textures; }
    /** getTextureAtlas: every texture is its own sprite; one whose texture the packs lack is noted as missing. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> {
            if (!textures.exists(new ResourceLocation(name.m_135827_(), "textures/" + name.m_135815_() + ".png"))) drawn.add("sprite " + name + " missing from " + atlas);
            return new TextureAtlasSprite(name);
        };
    }

    /** setScreen: the screen is set up at the usual 427 x 240 window. */
    public void m_91152_(Screen screen) {
        // Unlike the game, the old screen is not told it was removed and no Forge screen event is
        // posted. A null screen always just clears it, where the game shows its title screen when
        // no level is loaded.
        f_91080_ = screen;
        // The game passes the window's scaled size here, not fixed numbers.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /** getSoundManager */
    public SoundManager m_91106_() { return sounds; }

    /** Draws the open screen once with the mouse at the given point and returns what it drew. */
    public List<String> drawScreen(int mouseX, int mouseY) {
        drawn.clear();
        if (f_91080_ != null) f_91080_.m_6305_(new PoseStack(), mouseX, mouseY, 0F);
        List<String> out = new ArrayList<>(drawn);
        drawn.clear();
        return out;
    }

    /** The client resource packs, the top one first. */
    public List<Pack> resourcePacks() {
        List<Pack> packs = new ArrayList<>(ModLoader.packs(PackType.CLIENT_RESOURCES));
        Collections.reverse(packs);
        return packs;
    }

    /** Draws an item as the item renderer would, then notes its render layer, the tint of its first layer and its model properties, as registered. */
    public String drawItem(ItemStack stack) {
        StringBuilder out = new StringBuilder(drawItemModel(stack));
        if (stack.m_41720_() instanceof BlockItem block && ItemBlockRenderTypes.LAYERS.containsKey(block.m_40614_()))
            out.append(", in layer ").append(ItemBlockRenderTypes.LAYERS.get(block.m_40614_()));
        ItemColor color = itemColors.colors.get(stack.m_41720_());
        if (color != null) out.append(String.format(", tinted #%08X", color.m_92671_(stack, 0)));
        new TreeMap<>(ItemProperties.PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()))
                .forEach((name, property) -> out.append(String.format(", %s %.2f", name, property.m_141951_(stack, f_91073_, f_91074_, 0))));
        return out.toString();
    }

    /** By its own stack renderer if it has one, else its item definition from the resources names the model and the tints. */
    private String drawItemModel(ItemStack stack) {
        ResourceLocation id = stack.m_41720_().getRegistryName();
        BlockEntityWithoutLevelRenderer own = itemRenderer.stackRenderer(stack.m_41720_());
        if (own != null) {
            int from = drawn.size();
            own.m_108829_(stack, ItemTransforms.TransformType.GUI, new PoseStack(), type -> () -> {}, 15728880, OverlayTexture.f_118083_);
            List<String> notes = drawn.subList(from, drawn.size());
            String out = "item " + id + " drawn by " + own.getClass().getSimpleName() + ": " + String.join("; ", notes);
            notes.clear();
            return out;
        }
        try (Resource resource = resources.m_142591_(new ResourceLocation(id.m_135827_(), "items/" + id.m_135815_() + ".json"))) {
            JsonObject model = JsonParser.parseReader(new java.io.InputStreamReader(resource.m_6679_(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("model");
            StringBuilder drawn = new StringBuilder("item " + id + " drawn with model " + model.get("model").getAsString());
            if (model.has("tints")) for (JsonElement tint : model.getAsJsonArray("tints")) {
                MapCodec<? extends ItemTintSource> type = tintSources.get(new ResourceLocation(tint.getAsJsonObject().get("type").getAsString()));
                drawn.append(type == null ? " (unknown tint " + tint + ")" : String.format(" tinted #%08X", type.decode().calculate(stack, f_91073_, f_91074_)));
            }
            return drawn.toString();
        } catch (java.io.FileNotFoundException e) {
            return "item " + id + " drawn without a definition";
        } catch (Exception e) {
            return "item " + id + " has a broken definition: " + e;
        }
    }

    /** The client's copies of the entities the server sent, by entity number. */
    public final Map<Integer, net.minecraft.world.entity.Entity> clientEntities = new HashMap<>();
}

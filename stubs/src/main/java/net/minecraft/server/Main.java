// Stand-in for the game's main class: boots the host, then runs player actions, one a line, from a script file or standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.shared.Peripherals;
import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.lwjgl.glfw.GLFW;

/**
 * The game's server Main reads launch options and runs a dedicated server; this one boots the host
 * and replays player actions, each carried out through only some of the steps the game takes for
 * it.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        MinecraftServer server = MinecraftServer.start();
        server.log.forEach(System.out::println);
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                run(server, line).forEach(out -> System.out.println("  " + out));
            }
        }
    }

    /** Runs one action and returns what it did. */
    public static List<String> run(MinecraftServer server, String line) {
        String[] a = line.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        try {
            switch (a[0]) {
                case "summon" -> {
                    EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(a[1]));
                    if (type == null) throw new IllegalArgumentException("no entity type " + a[1]);
                    Entity entity = type.m_20615_(server.level);
                    entity.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    server.level.m_7967_(entity);
                    out.add("summoned " + entity);
                }
                case "kill" -> {
                    Entity entity = entity(server, a[1]);
                    entity.m_6074_();
                    out.add(entity.m_6084_() ? "still alive: " + entity : "killed " + entity);
                }
                case "tick" -> {
                    int count = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < count; i++) {
                        server.level.tick();
                        Minecraft.m_91087_().tick();
                    }
                    out.add("ticked " + count);
                }
                case "entities" -> server.level.entities().forEach(e -> out.add(e
                        + (e instanceof LivingEntity l ? " health " + l.m_21223_() : "")
                        + (e instanceof AgeableMob m && m.m_6162_() ? " baby" : "")
                        + (e.getPersistentData().m_128456_() ? "" : " data " + e.getPersistentData())));
                case "hold" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                    if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                    ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
                    int tag = line.indexOf('{');
                    if (tag >= 0) stack.m_41751_(TagParser.m_129359_(line.substring(tag)));
                    server.player.m_21008_(InteractionHand.MAIN_HAND, stack);
                    out.add("holding " + stack);
                }
                case "drain" -> {
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    ResourceHandler<FluidResource> handler = held.getCapability(Capabilities.Fluid.ITEM);
                    if (handler == null) {
                        out.add("nothing to drain: holding " + held);
                        break;
                    }
                    FluidResource fluid = handler.getResource(0);
                    try (Transaction transaction = Transaction.open(null)) {
                        int drained = handler.extract(0, fluid, a.length > 1 ? Integer.parseInt(a[1]) : Integer.MAX_VALUE, transaction);
                        transaction.commit();
                        out.add("drained " + drained + " mB of " + fluid.value() + ", holding " + held);
                    }
                }
                case "render" -> {
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    if (!held.m_41619_()) out.add(Minecraft.m_91087_().drawItem(held));
                    out.addAll(Minecraft.m_91087_().f_91060_.renderLevel(0));
                }
                case "place" -> {
                    BlockPos pos = pos(a, 2);
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                    if (!(item instanceof BlockItem)) throw new IllegalArgumentException("no block item " + a[1]);
                    server.player.face(a.length > 5 ? Direction.m_122402_(a[5]) : Direction.NORTH);
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    // A held stack of the block's item is placed itself, with what it carries.
                    if (held.m_41720_() != item) server.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
                    // Only the item's useOn runs: the game's click would first post
                    // RightClickBlock and give onItemUseFirst and the block's own use their turn,
                    // as use below does.
                    InteractionResult result = item.m_6225_(new UseOnContext(server.player, InteractionHand.MAIN_HAND,
                            new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
                    if (held.m_41720_() != item) server.player.m_21008_(InteractionHand.MAIN_HAND, held);
                    out.add(result.m_19077_() ? "placed " + server.level.m_8055_(pos) + " at " + pos : "not placed: " + result);
                }
                case "use" -> {
                    BlockPos pos = pos(a, 1);
                    AbstractContainerMenu before = server.player.f_36096_;
                    Screen shown = Minecraft.m_91087_().f_91080_;
                    InteractionResult result = use(server, pos, a.length > 4 ? Direction.m_122402_(a[4]) : Direction.UP);
                    out.add("used " + server.player.m_21120_(InteractionHand.MAIN_HAND) + " on " + server.level.m_8055_(pos) + ": " + result);
                    server.player.messages.forEach(m -> out.add("message: " + m));
                    server.player.messages.clear();
                    if (server.player.f_36096_ != before) out.add("menu open: " + server.player.f_36096_.m_6772_().getRegistryName());
                    else if (Minecraft.m_91087_().f_91080_ != shown) out.add("screen open: " + title(screen()));
                }
                case "useitem" -> {
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    ItemStack copy = held.m_41777_();
                    Screen before = Minecraft.m_91087_().f_91080_;
                    // Before this call the game returns PASS while the item is on cooldown and
                    // posts Forge's RightClickItem event, which may cancel the use; here the item
                    // acts at once.
                    InteractionResultHolder<ItemStack> result = held.m_41720_().m_7203_(server.level, server.player, InteractionHand.MAIN_HAND);
                    // The client uses the item in its own level too, on its copy of the stack; the player keeps the server's.
                    server.player.m_21008_(InteractionHand.MAIN_HAND, copy);
                    held.m_41720_().m_7203_(Minecraft.m_91087_().f_91073_, server.player, InteractionHand.MAIN_HAND);
                    server.player.m_21008_(InteractionHand.MAIN_HAND, result.m_19095_());
                    out.add("used " + held.m_41720_() + ": " + result.m_19089_() + ", holding " + result.m_19095_());
                    if (Minecraft.m_91087_().f_91080_ != before) out.add("screen open: " + title(screen()));
                }
                case "pulse" -> {
                    BlockPos pos = pos(a, 1);
                    BlockState state = server.level.m_8055_(pos);
                    state.m_60734_().m_7458_(state, server.level, pos, server.level.f_46441_);
                    out.add("pulsed " + state + " at " + pos);
                }
                case "useentity" -> {
                    Entity target = entity(server, a[1]);
                    for (InteractionHand hand : InteractionHand.values()) {
                        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(server.player, hand, target);
                        // Only EntityInteract is posted: the game posts EntityInteractSpecific
                        // first and, when no event takes the click, goes on to the entity's own
                        // interaction and the held item's interactLivingEntity, none of which runs
                        // here.
                        InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
                        out.add("used " + server.player.m_21120_(hand) + " on " + target + ": " + result);
                        if (result.m_19077_()) break;
                    }
                }
                case "insert" -> {
                    BlockPos pos = pos(a, 1);
                    BlockEntity entity = server.level.m_7702_(pos);
                    IItemHandler handler = entity == null ? null : entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, a.length > 4 ? Direction.m_122402_(a[4]) : Direction.UP).orElse(null);
                    if (handler == null) throw new IllegalArgumentException("no item handler at " + pos);
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    int count = held.m_41613_();
                    ItemStack left = ItemHandlerHelper.insertItem(handler, held, false);
                    server.player.m_21008_(InteractionHand.MAIN_HAND, left);
                    out.add("inserted " + (count - left.m_41613_()) + " into " + handler.getSlots() + " slots, holding " + left);
                }
                case "show" -> {
                    BlockPos pos = pos(a, 1);
                    out.add(server.level.m_8055_(pos).toString());
                    BlockEntity entity = server.level.m_7702_(pos);
                    if (entity == null) break;
                    CompoundTag saved = entity.m_187482_(), update = entity.m_5995_();
                    out.add(entity.m_58903_().getRegistryName() + " " + saved);
                    saved.m_128431_().forEach(update::m_128473_);
                    if (!update.m_128456_()) out.add("sent to the client also " + update);
                }
                case "lua" -> {
                    // A computer above the block calls its peripheral: lua <x> <y> <z> <method> [args], a quoted string may hold spaces.
                    String[] parts = line.trim().split("\\s+", 6);
                    List<Object> args = new ArrayList<>();
                    var values = java.util.regex.Pattern.compile("\"[^\"]*\"|\\S+").matcher(parts.length > 5 ? parts[5] : "");
                    while (values.find()) args.add(Peripherals.parse(values.group()));
                    try {
                        IPeripheral peripheral = Peripherals.get(server.level, pos(a, 1), Direction.UP);
                        List<Object> results = Peripherals.call(peripheral, a[4], args.toArray());
                        out.add(peripheral.getType() + "." + a[4] + ": " + (results.isEmpty() ? "done" : String.join(", ", results.stream().map(Peripherals::print).toList())));
                    } catch (LuaException e) {
                        out.add("lua error: " + e.getMessage());
                    }
                }
                case "jade" -> out.addAll(mcp.mobius.waila.Jade.get().look(server, pos(a, 1)));
                case "rei" -> out.addAll(me.shedaniel.rei.Rei.get().list(server.player.m_21120_(InteractionHand.MAIN_HAND), Minecraft.m_91087_().f_91080_));
                case "jei" -> out.addAll(mezz.jei.Jei.get().list(server.player.m_21120_(InteractionHand.MAIN_HAND)));
                case "menu" -> {
                    AbstractContainerMenu menu = server.player.f_36096_;
                    if (menu == server.player.f_36095_) throw new IllegalStateException("no menu open");
                    out.add("menu " + menu.m_6772_().getRegistryName() + " #" + menu.f_38840_);
                    for (Slot slot : menu.f_38839_) if (slot.m_6657_()) out.add("slot " + slot.f_40219_ + ": " + slot.m_7993_());
                    if (!menu.m_142621_().m_41619_()) out.add("carried: " + menu.m_142621_());
                }
                case "click" -> {
                    AbstractContainerMenu menu = server.player.f_36096_;
                    if (menu == server.player.f_36095_) throw new IllegalStateException("no menu open");
                    int slot = Integer.parseInt(a[1]);
                    menu.m_150399_(slot, 0, a.length > 2 && a[2].equals("shift") ? ClickType.QUICK_MOVE : ClickType.PICKUP, server.player);
                    menu.m_38946_();
                    out.add("clicked slot " + slot + ", now " + menu.m_38853_(slot).m_7993_() + (menu.m_142621_().m_41619_() ? "" : ", carried " + menu.m_142621_()));
                }
                case "tooltip" -> {
                    Minecraft client = Minecraft.m_91087_();
                    client.hovered = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    out.addAll(client.tooltip(client.hovered));
                }
                case "inventory" -> {
                    for (int slot = 0; slot < server.player.m_150109_().m_6643_(); slot++) {
                        ItemStack stack = server.player.m_150109_().m_8020_(slot);
                        if (!stack.m_41619_()) out.add("slot " + slot + ": " + stack);
                    }
                }
                case "sneak" -> {
                    server.player.m_20260_(!server.player.m_36341_());
                    out.add(server.player.m_36341_() ? "sneaking" : "not sneaking");
                }
                case "select" -> {
                    server.player.m_150109_().f_35977_ = Integer.parseInt(a[1]);
                    out.add("holding " + server.player.m_21120_(InteractionHand.MAIN_HAND));
                }
                case "break" -> {
                    BlockPos pos = pos(a, 1);
                    BlockState state = server.level.m_8055_(pos);
                    List<Entity> before = server.level.entities();
                    if (!server.player.f_8941_.m_9280_(pos)) throw new IllegalArgumentException("nothing to break at " + pos);
                    out.add("broke " + state);
                    // The player picks up a drop into an empty hand, as walking over it would; the rest lies where it fell.
                    for (Entity entity : server.level.entities()) {
                        if (before.contains(entity)) continue;
                        // In the game a drop walked over goes into any free inventory room, not
                        // only an empty main hand.
                        if (entity instanceof ItemEntity drop && server.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                            out.add("picked up " + drop.m_32055_());
                            server.player.m_21008_(InteractionHand.MAIN_HAND, drop.m_32055_());
                            drop.m_146870_();
                        } else out.add("dropped " + entity);
                    }
                }
                case "sounds" -> {
                    // What was heard since the last time: sounds played at a place, and the client's sounds started and stopped.
                    out.addAll(server.level.sounds());
                    server.level.sounds().clear();
                }
                case "command" -> {
                    var source = server.source();
                    server.commands.execute(line.trim().substring("command".length()).trim().replaceFirst("^/", ""), source);
                    out.addAll(source.answers);
                }
                case "screen" -> {
                    Screen screen = screen();
                    out.add("screen " + title(screen));
                    List<String> drawn = Minecraft.m_91087_().drawScreen(-1, -1);
                    boolean all = a.length > 1 && a[1].equals("all");
                    drawn.stream().filter(note -> all || !note.startsWith("fill ")).forEach(out::add);
                    long fills = drawn.stream().filter(note -> note.startsWith("fill ")).count();
                    if (!all && fills > 0) out.add(fills + " fills (screen all lists them)");
                    for (int i = 0; i < screen.widgets.size(); i++) {
                        AbstractWidget widget = screen.widgets.get(i);
                        out.add(String.format("button %d: \"%s\" at %d,%d %dx%d%s%s%s", i, widget.m_6035_().getString(), widget.f_93620_, widget.f_93621_,
                                widget.m_5711_(), widget.m_93694_(), widget instanceof EditBox box ? " text \"" + box.m_94155_() + "\"" : "",
                                widget.f_93624_ ? "" : ", hidden", widget.f_93623_ ? "" : ", inactive"));
                    }
                }
                case "button" -> {
                    // A widget by its number, or a point of the screen; "right" clicks with the right button, "shift" with shift held.
                    Screen screen = screen();
                    boolean at = a.length > 2 && a[2].matches("-?\\d+");
                    AbstractWidget widget = at ? null : screen.widgets.get(Integer.parseInt(a[1]));
                    int x = at ? Integer.parseInt(a[1]) : widget.f_93620_ + widget.m_5711_() / 2;
                    int y = at ? Integer.parseInt(a[2]) : widget.f_93621_ + widget.m_93694_() / 2;
                    List<String> words = List.of(a);
                    Minecraft.m_91087_().f_91068_.shiftDown = words.contains("shift");
                    // The recipe viewers see a left click first: in one of their click areas it opens their pages.
                    boolean taken = !words.contains("right") && (mezz.jei.Jei.get().click(screen, x, y) | me.shedaniel.rei.Rei.get().click(screen, x, y))
                            || screen.m_6375_(x, y, words.contains("right") ? 1 : 0);
                    Minecraft.m_91087_().f_91068_.shiftDown = false;
                    out.add((at ? "clicked at " + x + "," + y : "pressed \"" + widget.m_6035_().getString() + "\"") + (taken ? "" : ": nothing took the click"));
                    afterInput(server, screen, out);
                }
                case "type" -> {
                    Screen screen = screen();
                    String text = line.trim().substring("type".length()).trim();
                    boolean taken = true;
                    for (char c : text.toCharArray()) taken &= screen.m_5534_(c, 0);
                    out.add("typed \"" + text + "\"" + (taken ? "" : ": not all of it was taken"));
                    afterInput(server, screen, out);
                }
                case "key" -> {
                    // GLFW key codes: letters are their capitals.
                    int code = switch (a[1]) {
                        case "escape" -> 256; case "enter" -> 257; case "tab" -> 258; case "backspace" -> 259;
                        default -> Character.toUpperCase(a[1].charAt(0));
                    };
                    Minecraft client = Minecraft.m_91087_();
                    if (client.hovered != null && a[1].length() == 1) {
                        // Over a shown tooltip (in the inventory unless a screen is open) the letter is held, a frame and a tick each 50 ms, until a screen opens or a second is up.
                        if (client.f_91080_ == null) client.m_91152_(new InventoryScreen(server.player));
                        Screen over = client.f_91080_;
                        List<String> frame = List.of();
                        int held = 0;
                        GLFW.hold(code, true);
                        for (; held < 1000 && client.f_91080_ == over; held += 50) {
                            frame = client.tooltip(client.hovered);
                            server.level.tick();
                            client.tick();
                        }
                        GLFW.hold(code, false);
                        client.tick();
                        out.add("held " + a[1] + " for " + held + " ms over the tooltip of " + client.hovered + ", last drawn as: " + String.join(" | ", frame));
                        client.hovered = null;
                        afterInput(server, over, out);
                        break;
                    }
                    Screen screen = screen();
                    out.add("key " + a[1] + (screen.m_7933_(code, 0, 0) ? "" : ": nothing took it"));
                    afterInput(server, screen, out);
                }
                case "close" -> {
                    Screen screen = screen();
                    screen.m_7379_();
                    out.add("closed " + title(screen));
                    afterInput(server, screen, out);
                }
                case "tp" -> {
                    server.player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    server.level.m_7726_().f_8325_.m_140184_(server.player);
                    out.add("the player is at " + server.player.m_20182_());
                }
                case "look" -> {
                    BlockPos pos = pos(a, 1);
                    server.player.lookAt(pos);
                    Minecraft.m_91087_().pick();
                    out.add("looking at " + server.level.m_8055_(pos) + " at " + pos);
                }
                case "attack" -> {
                    BlockPos pos = pos(a, 1);
                    AbstractContainerMenu before = server.player.f_36096_;
                    server.player.lookAt(pos);
                    // Only the event is posted: in the game a left click it does not take goes on
                    // to the block's attack and starts breaking it.
                    boolean taken = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(server.player, pos, Direction.UP));
                    out.add((taken ? "the left click on " : "hit ") + server.level.m_8055_(pos) + (taken ? " was taken" : ""));
                    if (server.player.f_36096_ != before) out.add("menu open: " + server.player.f_36096_.m_6772_().getRegistryName());
                }
                case "gas" -> {
                    BlockPos pos = pos(a, 1);
                    Direction face = a.length > 6 ? Direction.m_122402_(a[6]) : Direction.UP;
                    BlockEntity entity = server.level.m_7702_(pos);
                    IGasHandler handler = entity == null ? null : entity.getCapability(mekanism.common.capabilities.Capabilities.GAS_HANDLER_CAPABILITY, face).orElse(null);
                    if (handler == null) throw new IllegalArgumentException("no gas handler at " + pos + " on its " + face + " side");
                    GasStack offered = new GasStack(MekanismAPI.gasRegistry().getValue(new ResourceLocation(a[4])), Long.parseLong(a[5]));
                    out.add("pumped in " + (offered.getAmount() - handler.insertChemical(offered, Action.EXECUTE).getAmount()) + " mB of " + a[4]);
                }
                case "give" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                    if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                    int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                    for (int left = count; left > 0; left -= item.m_41459_()) ItemHandlerHelper.giveItemToPlayer(server.player, new ItemStack(item, Math.min(left, item.m_41459_())));
                    out.add("gave " + count + " " + a[1]);
                }
                default -> out.add("unknown action " + a[0]);
            }
        } catch (Exception e) {
            out.add("error: " + e);
        }
        return out;
    }

    private static Screen screen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) throw new IllegalStateException("no screen open");
        return screen;
    }

    private static String title(Screen screen) { return screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\""; }

    /** What a screen's input led to: the focused text box, messages, another screen or none, the menu left open. */
    private static void afterInput(MinecraftServer server, Screen before, List<String> out) {
        before.widgets.stream().filter(w -> w instanceof EditBox && w.m_93696_()).forEach(w -> out.add("text box holds \"" + ((EditBox) w).m_94155_() + "\""));
        server.player.messages.forEach(m -> out.add("message: " + m));
        server.player.messages.clear();
        Screen now = Minecraft.m_91087_().f_91080_;
        if (now != before) out.add(now == null ? "no screen open" : "screen open: " + title(now));
        if (now == null) out.add(server.player.f_36096_ == server.player.f_36095_ ? "no menu open" : "menu open: " + server.player.f_36096_.m_6772_().getRegistryName());
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** A right click on a block with the held item, as the game handles it: the event, the item first, the block, the item on the block, then the item alone. */
    private static InteractionResult use(MinecraftServer server, BlockPos pos, Direction face) {
        ServerPlayer player = server.player;
        player.lookAt(pos);
        // The client sees the click first: a mod may take it there, and then the server never hears of it.
        Minecraft.m_91087_().pick();
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.ClickInputEvent(1, InteractionHand.MAIN_HAND))) return InteractionResult.SUCCESS;
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        // The client posts the click in its own level too and, if it is not taken there, its item acts first there on the
        // client's copy of the stack; taken or not, the server hears of it.
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, Minecraft.m_91087_().f_91073_, InteractionHand.MAIN_HAND, pos, hit))) {
            // The game's client skips onItemUseFirst when the event denies the item, and when
            // nothing takes the click also lets the block and the item's useOn act on its side;
            // only this step runs here.
            ItemStack copy = player.m_21120_(InteractionHand.MAIN_HAND).m_41777_();
            copy.m_41720_().onItemUseFirst(copy, new UseOnContext(Minecraft.m_91087_().f_91073_, player, InteractionHand.MAIN_HAND, copy, hit) {});
        }
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND, hit);
        if (event.getUseItem() != Event.Result.DENY) {
            InteractionResult first = stack.m_41720_().onItemUseFirst(stack, context);
            if (first != InteractionResult.PASS) return first;
        }
        // The game also counts an off-hand item, and lets the block act anyway when the items in
        // both hands allow sneak bypass; only the main hand is checked here.
        boolean bypass = player.m_36341_() && !stack.m_41619_();
        if (event.getUseBlock() != Event.Result.DENY && !bypass) {
            BlockState state = server.level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, server.level, pos, player, InteractionHand.MAIN_HAND, hit);
            if (result.m_19077_()) return result;
        }
        // Only the main hand is tried; when it passes, the game's client repeats the whole click
        // with the off hand.
        if (stack.m_41619_() || event.getUseItem() == Event.Result.DENY) return InteractionResult.PASS;
        // The game skips this while the item is on cooldown, restores the stack count for a
        // creative player, and goes through ItemStack.useOn, which runs Forge's placement hooks on
        // the server and counts the use in statistics; here the item is called directly.
        InteractionResult on = stack.m_41720_().m_6225_(context);
        if (on != InteractionResult.PASS) return on;
        // Nothing took the click on the block, so the game uses the item itself, as a right click in the air.
        InteractionResultHolder<ItemStack> used = stack.m_41720_().m_7203_(server.level, player, InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, used.m_19095_());
        return used.m_19089_();
    }

    private static Entity entity(MinecraftServer server, String id) {
        int n = Integer.parseInt(id.replace("#", ""));
        return server.level.entities().stream().filter(e -> e.m_142049_() == n).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity #" + n));
    }
}

/*
 * Draws a multi-page machine configuration screen and rebuilds its widgets from the page() value
 * of f_97732_. The pages are SIDES, UPGRADES, REDSTONE, SORT, OUTPUT and RENAME. Most buttons send
 * a numeric id through click, while typed values from the one EditBox go out as a
 * ConfigureMachinePacket. The three EnumMaps, channel, text and setting are shared state: m_7856_
 * resets and refills them, refresh derives button activity and the setting label from controls(),
 * and the render and input overrides read them for face colours, tooltips, Enter, Escape and
 * right-clicks.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.chickenroost.block.tile.NamedMachineTile;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;
import net.zenlavio.chickenroost.network.ConfigureMachinePacket;
import net.zenlavio.chickenroost.network.ModMessages;
import org.lwjgl.glfw.GLFW;

public final class MachineWorkshopScreen extends AbstractContainerScreen<MachineWorkshopMenu> {
    /**
     * Prefix for every key built by message; channel labels, for example, become
     * "roost.machine.channel.<id>".
     */
    private static final String KEY = "roost.machine.";
    private static final int FACE_SIZE = 20;
    /**
     * Filled only on the SIDES page; m_6375_ scans it to find the face under a right-click.
     */
    private final EnumMap<Direction, Button> sides = new EnumMap<>(Direction.class);
    private final EnumMap<MachineControls.Upgrade, Button> uninstall = new EnumMap<>(MachineControls.Upgrade.class);
    private final EnumMap<MachineControls.Channel, Button> channels = new EnumMap<>(MachineControls.Channel.class);
    /**
     * Not reset in m_7856_, so the chosen channel survives a rebuild unless initSides finds it
     * unsupported.
     */
    private MachineControls.Channel channel = MachineControls.Channel.ITEMS;
    /**
     * Non-null only on RENAME, or on OUTPUT for a Trainer_Tile; the key handler checks it before
     * routing keys to the box.
     */
    private EditBox text;
    /**
     * Set only on the REDSTONE and SORT pages; refresh returns early while it is null.
     */
    private Button setting;

    public MachineWorkshopScreen(MachineWorkshopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97727_ = 216;
        // m_7027_ draws f_169604_ at this y.
        f_97731_ = 122;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The maps and fields are cleared first so a repeated call never keeps buttons or a text
        // box from an earlier page.
        sides.clear();
        channels.clear();
        uninstall.clear();
        text = null;
        setting = null;
        button(7, 5, 22, 17, new TextComponent("<"), () -> click(MachineWorkshopMenu.BACK));

        switch (f_97732_.page()) {
            case SIDES -> initSides();
            case UPGRADES -> {
                button(38, 32, 74, 20, message("install"), () -> click(MachineWorkshopMenu.INSTALL));
                for (var type : MachineControls.Upgrade.values()) {
                    // A remove button also appears for an unsupported upgrade that still has a
                    // count, so it can be taken out; its row is 58 + 18 × ordinal, e.g. ordinal 2
                    // gives y 94.
                    if (f_97732_.controls().supportsUpgrade(type) || f_97732_.controls().count(type) != 0) {
                        var remove = button(144, 58 + 18 * type.ordinal(), 18, 16, new TextComponent("-"),
                                () -> click(MachineWorkshopMenu.UNINSTALL_SPEED + type.ordinal()));
                        uninstall.put(type, remove);
                    }
                }
            }
            // Starts with an empty label; refresh then fills in the current redstone mode.
            case REDSTONE -> setting = button(24, 42, 128, 20, TextComponent.f_131282_, () -> click(MachineWorkshopMenu.REDSTONE));
            case SORT -> setting = button(44, 42, 88, 20, TextComponent.f_131282_, () -> click(MachineWorkshopMenu.SORT));
            case OUTPUT -> {
                // Only a Trainer_Tile gets the level box and save button; for any other tile this
                // page shows just the back button.
                if (f_97732_.tile() instanceof Trainer_Tile trainer) {
                    input(15, 80, 65, 10, Integer.toString(trainer.getAutoOutputLevel()));
                    // Allows zero to ten digits; ten digits can exceed an int, which is why
                    // saveText parses a long and clamps it.
                    text.m_94153_(value -> value.matches("[0-9]{0,10}"));
                    button(88, 80, 72, 20, message("save"), this::saveText);
                }
            }
            case RENAME -> {
                // The cast requires the RENAME page to be opened only for a NamedMachineTile.
                input(15, 42, 146, 32, ((NamedMachineTile)f_97732_.tile()).getCustomName());
                button(52, 70, 72, 20, message("save"), this::saveText);
            }
        }
        // Runs last, after every widget of the page exists, so the activity states and the label
        // are right on the first frame.
        refresh();
    }

    private void initSides() {
        // get(0) below needs the menu to support at least one channel.
        var available = Arrays.stream(MachineControls.Channel.values()).filter(f_97732_::supports).toList();
        // A machine without items starts on its first channel, so its faces answer at once.
        if (!available.contains(channel)) channel = available.get(0);
        // Integer division splits 154 px among the tabs; two channels give 77 px each, with 75 px
        // buttons at x 11 and 88.
        int width = 154 / available.size();
        for (int index = 0; index < available.size(); index++) {
            var selected = available.get(index);
            channels.put(selected, button(11 + index * width, 27, width - 2, 16,
                    message("channel." + id(selected)), () -> {
                // The change stays on the client; later face presses read channel and so send ids
                // for the new one.
                channel = selected;
                refresh();
                    }));
        }
        // The faces are laid out as an unfolded cube with 22 px steps: UP over NORTH, WEST and
        // EAST beside it, DOWN below and SOUTH to its right.
        side(Direction.UP, 78, 49);
        side(Direction.WEST, 56, 71);
        side(Direction.NORTH, 78, 71);
        side(Direction.EAST, 100, 71);
        side(Direction.DOWN, 78, 93);
        side(Direction.SOUTH, 100, 93);
    }

    private void side(Direction direction, int x, int y) {
        var button = new Button(f_97735_ + x, f_97736_ + y, FACE_SIZE, FACE_SIZE,
                message("face_short." + id(direction)), press -> click(MachineWorkshopMenu.sideButton(channel, direction, false))) {
            @Override
            public void m_6303_(PoseStack pose, int mouseX, int mouseY, float delta) {
                // The mode is looked up on every draw, so the colour follows controls() as it
                // changes.
                var mode = f_97732_.controls().mode(channel, direction);
                MachinePanel.panel(pose, this.f_93620_, this.f_93621_, f_93618_, f_93619_);
                int color = switch (mode) {
                    case DEFAULT -> 0xFF8B8B8B;
                    case OFF -> 0xFF494949;
                    case INPUT -> 0xFF5178AD;
                    case OUTPUT -> 0xFFB56855;
                    case BOTH -> 0xFF508C59;
                };
                MachinePanel.slot(pose, this.f_93620_ + 3, this.f_93621_ + 3, f_93618_ - 6, f_93619_ - 6, color);
                // (height − 8) / 2 centres the 8 px text vertically; a 20 px face puts it 6 px
                // down.
                m_93215_(pose, MachineWorkshopScreen.this.f_96547_, m_6035_(), this.f_93620_ + f_93618_ / 2, this.f_93621_ + (f_93619_ - 8) / 2, 0xFFFFFF);
            }
        };
        sides.put(direction, m_142416_(button));
    }

    /**
     * length caps the characters typed: 10 for the trainer level and 32 for a name. The height is
     * always 20.
     */
    private void input(int x, int y, int width, int length, String value) {
        text = m_142416_(new EditBox(f_96547_, f_97735_ + x, f_97736_ + y, width, 20,
                message("page." + id(f_97732_.page()))));
        text.m_94199_(length);
        text.m_94144_(value);
    }

    private void saveText() {
        // A name is sent even when empty, while a level is sent only when the box has digits.
        if (f_97732_.page() == MachineWorkshopMenu.Page.RENAME) {
            ModMessages.sendToServer(new ConfigureMachinePacket(f_97732_.f_38840_,
                    ConfigureMachinePacket.Action.NAME, text.m_94155_(), 0));
        } else if (!text.m_94155_().isEmpty()) {
            // Example: "9999999999" parses as a long and is clamped to 2147483647.
            int value = (int) Math.min(Integer.MAX_VALUE, Long.parseLong(text.m_94155_()));
            ModMessages.sendToServer(new ConfigureMachinePacket(f_97732_.f_38840_,
                    ConfigureMachinePacket.Action.LEVEL, "", value));
        }
        // The box loses focus and focus is cleared, so m_7933_ stops routing keys into the box.
        text.m_94178_(false);
        m_7522_(null);
    }

    /**
     * Adds a panel-styled button. An inactive one (f_93623_ false) is drawn dark with grey text,
     * and a hovered active one is drawn lighter.
     */
    private Button button(int x, int y, int w, int h, Component name, Runnable action) {
        return m_142416_(new Button(f_97735_ + x, f_97736_ + y, w, h, name, press -> action.run()) {
            @Override
            public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partial) {
                MachinePanel.panel(pose, f_93620_, f_93621_, f_93618_, f_93619_);
                m_93172_(pose, f_93620_ + 3, f_93621_ + 3, f_93620_ + f_93618_ - 3, f_93621_ + f_93619_ - 3, f_93623_ ? (m_198029_() ? 0xFFB1B9BF : 0xFF818181) : 0xFF575757);
                m_93215_(pose, MachineWorkshopScreen.this.f_96547_, m_6035_(), f_93620_ + f_93618_ / 2, f_93621_ + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xBBBBBB);
            }
        });
    }

    private void click(int button) {
        // Sends the button id with the menu's f_38840_ through m_105208_; what each id does is
        // decided by the receiving menu.
        f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, button);
    }

    private static String id(Enum<?> value) {
        // Locale.ROOT keeps the key ASCII lower case whatever the default locale is.
        return value.name().toLowerCase(Locale.ROOT);
    }

    private static Component message(String key) {
        return new TranslatableComponent(KEY + key);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // The box is ticked and refresh runs on every call, so labels and activity track
        // controls() without a rebuild.
        if (text != null) text.m_94120_();
        refresh();
    }

    private void refresh() {
        // The selected channel's tab is disabled, which marks it as the current one.
        channels.forEach((type, button) -> button.f_93623_ = type != channel);
        // A remove button works only while at least one upgrade of that type is installed.
        uninstall.forEach((upgrade, button) -> button.f_93623_ = f_97732_.controls().count(upgrade) > 0);
        if (setting == null) return;
        setting.m_93666_(switch (f_97732_.page()) {
            case REDSTONE -> message("redstone." + id(f_97732_.controls().redstone()));
            case SORT -> message(f_97732_.controls().autoSort() ? "enabled" : "disabled");
            case OUTPUT -> message(((AutoOutputTile)f_97732_.tile()).isAutoOutputConfigured() ? "enabled" : "disabled");
            default -> TextComponent.f_131282_;
        });
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        // GLFW key codes: 257 is Enter, 335 is keypad Enter.
        if ((key == 257 || key == 335) && text != null && text.m_93696_()) {
            saveText();
            return true;
        }
        if (key != GLFW.GLFW_KEY_ESCAPE && text != null && text.m_93696_()) {
            // While the box is focused, it takes every key except Escape; a key the box ignores is
            // still consumed when m_94204_ is true, so it never reaches the base handler.
            return text.m_7933_(key, scan, modifiers) || text.m_94204_();
        }
        // Escape sends BACK instead of falling through to the base handler when the m_41619_ check
        // on m_142621_() passes; otherwise the base handling runs.
        if (key == GLFW.GLFW_KEY_ESCAPE && m_6262_().m_142621_().m_41619_()) {
            click(MachineWorkshopMenu.BACK);
            return true;
        }
        return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Right-clicking a face sends the alternate side action.
        if (button == 1 && f_97732_.page() == MachineWorkshopMenu.Page.SIDES) {
            for (var entry : sides.entrySet()) {
                if (entry.getValue().m_5953_(x, y)) {
                    click(MachineWorkshopMenu.sideButton(channel, entry.getKey(), true)); return true;
                }
            }
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partial, int x, int y) {
        MachinePanel.panel(pose, this.f_97735_, this.f_97736_, f_97726_, f_97727_);
        MachinePanel.inventory(pose, this.f_97735_ + 7, this.f_97736_ + MachineWorkshopMenu.PLAYER_Y - 1);
        // The 18 px frame at y 33 lines up with the install button row at y 32.
        if (f_97732_.page() == MachineWorkshopMenu.Page.UPGRADES)
            MachinePanel.slot(pose, this.f_97735_ + 16, this.f_97736_ + 33, 18, 18, 0xFF8B8B8B);
    }

    @Override
    protected void m_7027_(PoseStack pose, int x, int y) {
        // The OUTPUT page uses the trainer_level heading, and every other page uses its own page
        // key; the text is centred by subtracting its width from the panel width.
        var heading = message(f_97732_.page() == MachineWorkshopMenu.Page.OUTPUT ? "trainer_level" : "page." + id(f_97732_.page()));
        f_96547_.m_92889_(pose, heading, (f_97726_ - f_96547_.m_92852_(heading)) / 2f, 10, 0x404040);
        f_96547_.m_92889_(pose, f_169604_, 8, f_97731_, 0x404040);
        if (f_97732_.page() == MachineWorkshopMenu.Page.UPGRADES) {
            for (var upgrade : MachineControls.Upgrade.values()) {
                // Uses the same test as the button loop in m_7856_, so each remove button has a
                // label 5 px lower on its row.
                if (f_97732_.controls().supportsUpgrade(upgrade) || f_97732_.controls().count(upgrade) != 0) {
                    f_96547_.m_92889_(pose, new TranslatableComponent("roost.machine.upgrade_count", message("upgrade." + id(upgrade)),
                            f_97732_.controls().count(upgrade), f_97732_.controls().maxUpgrades(upgrade)), 16, 63 + 18 * upgrade.ordinal(), 0x404040);
                }
            }
        }
    }

    @Override
    public void m_6305_(PoseStack pose, int x, int y, float partial) {
        // The background comes first, then the base drawing, then the slot tooltips, so the extra
        // tooltips below draw on top.
        m_7333_(pose); super.m_6305_(pose, x, y, partial); m_7025_(pose, x, y);
        if (f_97732_.page() == MachineWorkshopMenu.Page.SIDES) {
            for (var entry : sides.entrySet()) {
                // Only the hovered face gets a tooltip, naming its direction and its mode on the
                // current channel.
                if (entry.getValue().m_198029_()) {
                    var direction = message("face." + id(entry.getKey()));
                    var mode = message("mode." + id(f_97732_.controls().mode(channel, entry.getKey())));
                    m_96602_(pose, new TranslatableComponent("roost.machine.page.state", direction, mode), x, y);
                }
            }
        } else if (setting != null && setting.m_198029_()) {
            // On the REDSTONE and SORT pages, hovering the setting button shows that page's hint.
            m_96602_(pose, message("hint." + id(f_97732_.page())), x, y);
        }
    }
}

// Stand-in for the Bukkit API's server: a console that loads the plug-in and plays two players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * A server with one flat world, run line by line: Steve (op) and Alex join, the plug-in that
 * plugin.yml names is enabled, and after each line one tick passes and what the players received
 * is printed.
 */
public class Console {

    private final Server server = new Server();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private Player current;
    private Inventory shownMenu;

    /**
     * Start the server in the folder and enable the plug-in, with its data folder in plugins/.
     */
    public Console(File serverFolder) throws Exception {
        // The Bukkit stub's setServer replaces any earlier server, so each new Console can install
        // its own. In Bukkit itself, setServer throws once a server has been set.
        Bukkit.setServer(server);
        for (Player player : List.of(new Player("Steve", true, new Location(server.getWorld(), 0, World.GROUND, 0)),
                new Player("Alex", false, new Location(server.getWorld(), 8, World.GROUND, 8)))) {
            players.put(player.getName(), player);
            server.getOnlinePlayers().add(player);
        }
        current = players.get("Steve");
        PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(
                Console.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        File pluginsFolder = new File(serverFolder, "plugins");
        pluginsFolder.mkdirs();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        server.getPluginManager().enablePlugin(plugin);
    }

    /**
     * Read lines from standard input until "stop" or its end, then disable the plug-in.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        Console console = new Console(new File("run"));
        System.out.println("Steve (op) and Alex have joined; you are Steve. Type stop to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            System.out.print(console.run(line));
        }
        console.stop();
    }

    /**
     * Run one line and one tick; returns what the players received and the menu, if it changed.
     */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        try {
            perform(words, out);
            server.getScheduler().tick();
        } catch (RuntimeException e) {
            out.append("Error: ").append(e).append('\n');
        }
        report(out);
        return out.toString();
    }

    /**
     * Disable the plug-in, as a server does when it stops.
     */
    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * The living entities in the world that are not players, numbered from 1 by the console.
     */
    public List<LivingEntity> getMobs() {
        List<LivingEntity> mobs = new ArrayList<>();
        for (Entity entity : server.getWorld().getEntities()) {
            if (entity instanceof LivingEntity living) {
                mobs.add(living);
            }
        }
        return mobs;
    }

    private void perform(String[] words, StringBuilder out) {
        switch (words[0]) {
            case "" -> { }
            case "console" -> command(server.getConsoleSender(), words[1], Arrays.copyOfRange(words, 2, words.length), out);
            case "as" -> {
                current = Objects.requireNonNull(players.get(words[1]), "no player named " + words[1]);
                out.append("You are ").append(current.getName()).append(".\n");
            }
            case "click" -> click(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "left", out);
            case "close" -> current.closeInventory();
            case "wait" -> {
                for (int tick = 1; tick < Integer.parseInt(words[1]); tick++) {
                    server.getScheduler().tick();
                }
            }
            case "mobs" -> listMobs(out);
            case "kill" -> kill(mob(words[1]), out);
            case "target" -> fire(new EntityTargetEvent(mob(words[1]), players.get(words[2])), "Targeting " + words[2], out);
            case "transform" -> fire(new EntityTransformEvent(mob(words[1])), "Transforming", out);
            case "drop" -> fire(new EntityDropItemEvent(mob(words[1])), "Dropping an item", out);
            case "quit" -> quit(out);
            default -> {
                if (!words[0].startsWith("/")) {
                    throw new IllegalArgumentException("unknown verb " + words[0]);
                }
                command(current, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length), out);
            }
        }
    }

    private void command(CommandSender sender, String name, String[] args, StringBuilder out) {
        PluginCommand command = plugin.getCommand(name);
        if (command == null) {
            out.append("Unknown command: ").append(name).append('\n');
        } else {
            command.execute(sender, name, args);
        }
    }

    private void click(int slot, String button, StringBuilder out) {
        InventoryView view = current.getOpenInventory();
        if (view == null) {
            out.append(current.getName()).append(" has no menu open.\n");
            return;
        }
        ClickType type = switch (button) {
            case "right" -> ClickType.RIGHT;
            case "shift" -> ClickType.SHIFT_LEFT;
            default -> ClickType.LEFT;
        };
        InventoryClickEvent event = new InventoryClickEvent(view, view.getTopInventory(), slot, type);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && view.getTopInventory().getItem(slot) != null) {
            view.getTopInventory().setItem(slot, null);
            out.append("The click was not cancelled: the stack left slot ").append(slot).append(".\n");
        }
    }

    private LivingEntity mob(String number) {
        return getMobs().get(Integer.parseInt(number) - 1);
    }

    private void listMobs(StringBuilder out) {
        int number = 0;
        for (LivingEntity mob : getMobs()) {
            Location at = mob.getLocation();
            out.append(++number).append(": ").append(mob.getType()).append(" \"")
                    .append(ChatColor.stripColor(mob.getCustomName())).append("\" health ").append(mob.getHealth())
                    .append('/').append(mob.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue())
                    .append(" at ").append(at.getX()).append(' ').append(at.getY()).append(' ').append(at.getZ())
                    .append("\n   attributes:");
            for (Attribute attribute : Attribute.values()) {
                out.append(' ').append(attribute).append('=').append(mob.getAttribute(attribute).getValue());
            }
            out.append("\n   gear:");
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack item = mob.getEquipment().getItem(slot);
                if (item != null) {
                    Map<?, Integer> enchants = item.getItemMeta().getEnchants();
                    out.append(' ').append(slot).append('=').append(item.getType()).append(enchants.isEmpty() ? "" : enchants);
                }
            }
            out.append("\n   effects:");
            for (PotionEffect effect : mob.getActivePotionEffects()) {
                out.append(' ').append(effect.getType()).append(':').append(effect.getAmplifier())
                        .append(':').append(effect.getDuration());
            }
            if (mob instanceof ZombieVillager villager) {
                out.append("\n   profession: ").append(villager.getVillagerProfession());
            }
            out.append('\n');
        }
        if (number == 0) {
            out.append("No mobs.\n");
        }
    }

    /**
     * A fatal blow: a totem of undying in the off hand saves the mob, otherwise it dies.
     */
    private void kill(LivingEntity mob, StringBuilder out) {
        // Only the off hand is checked, and no resurrect event or effects follow. In Minecraft a
        // totem in either hand saves the entity, fires EntityResurrectEvent and grants
        // regeneration, absorption and fire resistance.
        ItemStack offhand = mob.getEquipment().getItemInOffHand();
        if (offhand != null && offhand.getType() == Material.TOTEM_OF_UNDYING) {
            mob.getEquipment().setItemInOffHand(null);
            mob.setHealth(1);
            out.append(mob.getType()).append(" used its totem of undying and lives on with 1 health.\n");
            return;
        }
        mob.setHealth(0);
        EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<>(List.of(new ItemStack(Material.BONE))), 5);
        server.getPluginManager().callEvent(event);
        out.append(mob.getType()).append(" died and dropped ").append(event.getDrops().stream().map(ItemStack::getType).toList())
                .append(" and ").append(event.getDroppedExp()).append(" experience.\n");
        mob.remove();
    }

    private void fire(Cancellable event, String what, StringBuilder out) {
        server.getPluginManager().callEvent((Event) event);
        out.append(what).append(event.isCancelled() ? " was cancelled.\n" : " went ahead.\n");
    }

    private void quit(StringBuilder out) {
        Player leaving = current;
        leaving.closeInventory();
        server.getPluginManager().callEvent(new PlayerQuitEvent(leaving));
        server.getOnlinePlayers().remove(leaving);
        out.append(leaving.getName()).append(" left the game.\n");
        if (!server.getOnlinePlayers().isEmpty()) {
            current = server.getOnlinePlayers().get(0);
        }
    }

    /**
     * Print and clear what every player and the console received, then the menu if it changed.
     */
    private void report(StringBuilder out) {
        for (Player player : players.values()) {
            player.getMessages().forEach(message -> out.append('[').append(player.getName()).append("] ")
                    .append(ChatColor.stripColor(message)).append('\n'));
            player.getSounds().forEach(sound -> out.append('[').append(player.getName()).append("] sound ")
                    .append(sound).append('\n'));
            player.getMessages().clear();
            player.getSounds().clear();
        }
        server.getConsoleSender().getMessages().forEach(message -> out.append("[Console] ")
                .append(ChatColor.stripColor(message)).append('\n'));
        server.getConsoleSender().getMessages().clear();
        InventoryView view = current.getOpenInventory();
        Inventory menu = view == null ? null : view.getTopInventory();
        if (menu != shownMenu) {
            shownMenu = menu;
            out.append(menu == null ? "-- menu closed --\n" : "-- " + ChatColor.stripColor(view.getTitle()) + " --\n");
            for (int slot = 0; menu != null && slot < menu.getSize(); slot++) {
                ItemStack item = menu.getItem(slot);
                String name = item == null ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
                if (name != null && !name.isBlank()) {
                    out.append(slot).append(": ").append(name).append(" [").append(item.getType()).append("]\n");
                }
            }
        }
    }
}

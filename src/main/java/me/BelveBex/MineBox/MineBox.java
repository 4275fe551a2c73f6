/*
 * Runs the MineBox plugin: a permitted player joining gets a named ender chest, and using that
 * ender chest opens a 45-slot menu whose chest item opens a "box". Opening a box needs a gold
 * nugget as the key, hands out every reward enabled in the config, and takes one nugget. It runs
 * "minework" after each reward and once more at the end, then optionally runs a configured
 * command. The join, interact and click handlers share no fields; the config links them, with
 * "Prefix" naming items and messages and "GuiPrefix" both titling the menu and recognising it on
 * click.
 */
package me.BelveBex.MineBox;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class MineBox extends JavaPlugin implements Listener {
  public final Logger logger = Logger.getLogger("Minecraft");
  
  @SuppressWarnings("unused")
  public void onEnable(){
    
    // Registers this class's own handlers (join, interact, menu click); the helper classes are
    // registered separately below.
    getServer().getPluginManager().registerEvents(this, this);
    // Merges the defaults bundled with the plugin into the loaded config and writes the result, so
    // the keys read by the handlers are present in the config file.
    getConfig().options().copyDefaults(true);
    saveConfig();
    getLogger().info("Saved Config.");
    @SuppressWarnings("unused")
    PluginManager pm = getServer().getPluginManager();
    pm.registerEvents(new FireWork(), this);
    pm.registerEvents(new Commands(), this);
    pm.registerEvents(new Listeners(), this);
    // Each command gets a fresh executor instance, distinct from the listener instances registered
    // above, so no state is shared between the two.
    getCommand("minekey").setExecutor(new Listeners());
    getCommand("minebox").setExecutor(new Commands());
    getCommand("minework").setExecutor(new FireWork());
    
    getLogger().info("----------------------");
    getLogger().info("             ");
    getLogger().info("     MineBox Loaded");
    getLogger().info("             ");
    getLogger().info("----------------------");
    getLogger().info("Hooked Into Minecraft 1.8.1");
    getLogger().info("Hooked Into MineBox Networks");
    getLogger().info("Hooking Done.");
  }
  
  private void teleportInWorld(final Player player, final int x, final int y, final int z) {
    
    player.performCommand("Command");
  }
  
  @SuppressWarnings("unused")
  private void openGUI(Player player) {
    // The title is the raw "GuiPrefix" value; the click handler finds this menu by comparing that
    // same value with the inventory name after stripping colour.
    Inventory gui = Bukkit.createInventory(null, 45, String.valueOf(this.getConfig().getString("GuiPrefix")));
    ItemStack Back = new ItemStack(Material.THIN_GLASS);
    ItemMeta BackMeta = Back.getItemMeta();
    ItemStack Back2 = new ItemStack(Material.REDSTONE_TORCH_ON);
    ItemMeta Back2Meta = Back2.getItemMeta();
    ItemStack Back3 = new ItemStack(Material.REDSTONE_TORCH_ON);
    ItemMeta Back3Meta = Back3.getItemMeta();
    ItemStack Box = new ItemStack(Material.CHEST);
    ItemMeta BoxMeta = Box.getItemMeta();
    BoxMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " - Open A Box"));
    Box.setItemMeta(BoxMeta);
    BackMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&l-"));
    Back.setItemMeta(BackMeta);
    Back2Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&l--->"));
    Back2.setItemMeta(Back2Meta);
    Back3Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&l<---"));
    Back3.setItemMeta(Back3Meta);
    // Row two places the chest at slot 13 between two torches whose arrows point at it.
    gui.setItem(14, Back3);
    gui.setItem(13, Box);
    gui.setItem(12, Back2);
    // Slots 27 to 44, the bottom two rows of the five, are all filled with the same glass pane as
    // a border.
    gui.setItem(44, Back);
    gui.setItem(43, Back);
    gui.setItem(42, Back);
    gui.setItem(41, Back);
    gui.setItem(40, Back);
    gui.setItem(39, Back);
    gui.setItem(38, Back);
    gui.setItem(37, Back);
    gui.setItem(36, Back);
    gui.setItem(35, Back);
    gui.setItem(34, Back);
    gui.setItem(33, Back);
    gui.setItem(32, Back);
    gui.setItem(31, Back);
    gui.setItem(30, Back);
    gui.setItem(29, Back);
    gui.setItem(28, Back);
    gui.setItem(27, Back);
    player.openInventory(gui);
  }
  
  @EventHandler
  public void onPlayerJoinEvent(PlayerJoinEvent e) {
    if (e.getPlayer().hasPermission("MineBox.use")) {
      // Hands out the chest only when the player holds no ender chest at all, so rejoining does
      // not stack extra copies.
      if (!e.getPlayer().getInventory().contains(Material.ENDER_CHEST)) {
        ItemStack c = new ItemStack(Material.ENDER_CHEST);
        ItemMeta cMeta = c.getItemMeta();
        cMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.getConfig().getString("Prefix"))));
        c.setItemMeta(cMeta);
        e.getPlayer().getInventory().addItem(c);
      }
    }
  }
  
  @EventHandler
  public void onInventoryClickEvent(InventoryClickEvent e) {
    // Any inventory not titled with "GuiPrefix" is left alone; only this plugin's menu is handled
    // below.
    if (!(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase(String.valueOf(this.getConfig().getString("GuiPrefix")))))
      return;
    Player p = (Player)e.getWhoClicked();
    // Cancels every click in the menu, so items cannot be taken out or moved.
    e.setCancelled(true);
    // Empty slots, items without meta and clicks outside the menu just close it.
    if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR) || (!e.getCurrentItem().hasItemMeta()) || (e.getClickedInventory() != e.getInventory())) {
      p.closeInventory();
      return;
    }
    switch (e.getCurrentItem().getType()) {
      // Both border items only send the prefix message and close the menu.
      case REDSTONE_TORCH_ON:
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " ..."));
        p.closeInventory();
        break;

      case THIN_GLASS:
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " ..."));
        p.closeInventory();
        break;

      case CHEST:
        // A gold nugget serves as the key for opening a box
        if (!p.getInventory().contains(Material.GOLD_NUGGET)) {
          p.closeInventory();
          p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " You Need A Key To Open A Box!"));
          break;
        } 
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " Opening Box..."));
        // Reward flags are read as strings and compared to "true" case-insensitively, and each
        // enabled flag adds its item on its own, so several rewards can be given in one opening.
        // For example, with Diamond and Beacon enabled, the player gets 1 diamond and 2 beacons,
        // and "minework" runs twice here plus once after the key is taken, three times in all.
        if (this.getConfig().getString("UseReward").equalsIgnoreCase("true")) {
          if (this.getConfig().getString("Diamond").equalsIgnoreCase("true")) {
            ItemStack Reward1 = new ItemStack(Material.DIAMOND);
            p.getInventory().addItem(Reward1);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Gold").equalsIgnoreCase("true")) {
            ItemStack Reward1 = new ItemStack(Material.GOLD_INGOT);
            p.getInventory().addItem(Reward1);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Iron").equalsIgnoreCase("true")) {
            ItemStack Reward2 = new ItemStack(Material.IRON_INGOT);
            p.getInventory().addItem(Reward2);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Brick").equalsIgnoreCase("true")) {
            ItemStack Reward3 = new ItemStack(Material.BRICK);
            p.getInventory().addItem(Reward3);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Diamond_Block").equalsIgnoreCase("true")) {
            ItemStack Reward4 = new ItemStack(Material.DIAMOND_BLOCK, 32);
            p.getInventory().addItem(Reward4);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Gold_Block").equalsIgnoreCase("true")) {
            ItemStack Reward5 = new ItemStack(Material.GOLD_BLOCK, 32);
            p.getInventory().addItem(Reward5);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Iron_Block").equalsIgnoreCase("true")) {
            ItemStack Reward6 = new ItemStack(Material.IRON_BLOCK, 32);
            p.getInventory().addItem(Reward6);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Beacon").equalsIgnoreCase("true")) {
            ItemStack Reward7 = new ItemStack(Material.BEACON, 2);
            p.getInventory().addItem(Reward7);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Obsidian").equalsIgnoreCase("true")) {
            ItemStack Reward8 = new ItemStack(Material.OBSIDIAN, 16);
            p.getInventory().addItem(Reward8);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Emerald_Block").equalsIgnoreCase("true")) {
            ItemStack Reward8 = new ItemStack(Material.EMERALD_BLOCK, 4);
            p.getInventory().addItem(Reward8);
            p.closeInventory();
            p.performCommand("minework");
          } 
          if (this.getConfig().getString("Emerald").equalsIgnoreCase("true")) {
            ItemStack Reward8 = new ItemStack(Material.EMERALD, 16);
            p.getInventory().addItem(Reward8);
            p.closeInventory();
            p.performCommand("minework");
          } 
        } else if (this.getConfig().getString("UseReward").equalsIgnoreCase("false")) {
          getLogger().info("[WARN] Rewards Set To False!");
        } 
        // A one-item stack, so removeItem takes a single nugget from the inventory and leaves the
        // rest of the keys.
        ItemStack Key = new ItemStack(Material.GOLD_NUGGET);
        p.closeInventory();
        p.getInventory().removeItem(Key);
        p.performCommand("minework");
        // "false" skips the command, "true" runs "OpenCommand" as the player, and any other value
        // only logs a warning.
        if (!this.getConfig().getString("UseOpenCommand").equalsIgnoreCase("false")) {
          if (this.getConfig().getString("UseOpenCommand").equalsIgnoreCase("true"))
            p.performCommand(String.valueOf(this.getConfig().getString("OpenCommand"))); 
          else
            getLogger().info("UseOpenCommand In Config Is Messed Up! Please Only Use true/false");
        } 
        // Logged whether or not rewards were given, since the key check above is the only gate.
        getLogger().info(p.getName() + " Has Opened A MineBox!");
        break;

      // Other item types in the menu only close it.
      default:
        p.closeInventory();
        break;
    } 
  }
  
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e) {
    if (e.getPlayer().hasPermission("MineBox.use")) {
      Action action = e.getAction();
      // Physical actions, such as stepping on a pressure plate, and empty hands are ignored; any
      // click action holding an ender chest opens the menu.
      if ((action == Action.PHYSICAL) || (e.getItem() == null) || (e.getItem().getType() == Material.AIR))
        return; 
      if (e.getItem().getType() == Material.ENDER_CHEST) {
        // Cancelling stops the ender chest from being placed or opened as a block when it is used.
        e.setCancelled(true);
        openGUI(e.getPlayer()); 
      }
    } 
  }
}

// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): the base of a plug-in's
// main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private final Map<String, Command> commands = new HashMap<>();

    /** Stand-in only: what the server's plug-in loader sets before onEnable. */
    public final void init(Server server, String name, File dataFolder, Iterable<String> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        logger = Logger.getLogger(name);
        for (String command : commandNames) {
            commands.put(command, new Command(command));
        }
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }
}

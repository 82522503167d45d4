// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): the server a plug-in runs in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}

package me.seltanor.xweapons;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Enables the plug-in in the server stand-in on a fresh folder and runs typed lines in it.
 */
public abstract class StandInTest {
  
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();
  protected Main server;
  
  /**
   * Takes file names and contents to put in the data folder first.
   */
  protected void start(String... files) throws Exception {
    File data = new File(folder.getRoot(), "plugins/XWeapons");
    data.mkdirs();
    for(int i = 0; i < files.length; i += 2) {
      Files.write(new File(data, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
    }
    server = new Main(getClass().getClassLoader(), folder.getRoot(), new PrintStream(output, true, "UTF-8"));
  }
  
  protected String run(String... lines) {
    output.reset();
    for(String line : lines) {
      server.run(line);
    }
    return new String(output.toByteArray(), StandardCharsets.UTF_8);
  }
  
  protected Weapons weapons() {
    return ((XWeapons) server.getPlugin()).getWeapons();
  }
}

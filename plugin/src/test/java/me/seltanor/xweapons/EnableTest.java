/*
 * Checks that enabling on an empty data folder copies the bundled armors.yml and weapons.yml byte
 * for byte, and that /xweapons list then shows their single set and single weapon.
 */
package me.seltanor.xweapons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EnableTest extends StandInTest {
  
  @Test
  public void enablesOnEmptyFolderCopiesDefaultsAndListsThem() throws Exception {
    start();
    for(String name : new String[] {"armors.yml", "weapons.yml"}) {
      byte[] bundled = Files.readAllBytes(new File(getClass().getResource("/" + name).toURI()).toPath());
      assertArrayEquals(bundled, Files.readAllBytes(new File(folder.getRoot(), "plugins/XWeapons/" + name).toPath()));
    }
    assertEquals("§7Armors:\n§7- ruby\n§7Weapons:\n§7- ruby_sword\n", run("/xweapons list"));
  }
}

package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dismantling Pitfall Trap", priority = 30, blocking = true)
public class DismantlePitfallTrapTask extends AbstractPitfallTask {
   private static int[] xorIntC;
   private static String[] xorStrC;

   static {
      initInts();
      initStrings();
   }

   @Override
   protected boolean execute() {
      if (isZero(Inventory.contains(new int[]{xorIntC[2]}) ? 1 : 0)) {
         return (xorIntC[1] != 0);
      } else if (isNotNull(this.findTrapObject((xorIntC[1] != 0))) && isZero(Inventory.contains(new int[]{xorIntC[2]}) ? 1 : 0)) {
         sleep(xorIntC[3]);
         return (xorIntC[1] != 0);
      } else {
         TileObject tileObject = this.findTrapObject((xorIntC[0] != 0));
         if (isNull(tileObject)) {
            return (xorIntC[1] != 0);
         } else {
            tileObject.interact(xorStrC[0]);
            return (xorIntC[0] != 0);
         }
      }
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   @Inject
   public DismantlePitfallTrapTask(TrapManager trapManager, SquireHunterConfig config) {
      super(trapManager, config);
   }

   private static void initInts() {
      xorIntC = new int[4];
      xorIntC[0] = " ".length();
      xorIntC[1] = (0xE6 ^ 0xA1) & ~(0x47 ^ 0);
      xorIntC[2] = ~0x5000 & 0x55E7;
      xorIntC[3] = 0x40 ^ 0x44;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // XORs the Base64-decoded text with the repeated key
   private static String decrypt(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = xorIntC[1];
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int i = xorIntC[1]; isLess(i, length); ++i) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }

   private static void initStrings() {
      xorStrC = new String[xorIntC[0]];
      xorStrC[xorIntC[1]] = decrypt("", "");
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
}

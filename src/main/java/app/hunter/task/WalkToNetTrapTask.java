package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to net trap that is changing", priority = -1)
public class WalkToNetTrapTask extends BoxTrapTask {
   private static String[] xorStrC;
   private static int[] xorIntC;

   static {
      initInts();
      initStrings();
   }

   @Inject
   public WalkToNetTrapTask(TrapManager trapManager, SquireHunterConfig config) {
      super(trapManager, config, TrapType.SALLIES);
   }

   @Override
   public boolean execute() {
      Map<WorldPoint, BoxTrap> traps = this.getContext().getTraps();
      if (isNonZero(traps.isEmpty() ? 1 : 0)) {
         return (xorIntC[0] != 0);
      } else if (isZero(Movement.shouldWalk() ? 1 : 0)) {
         return (xorIntC[0] != 0);
      } else {
         BoxTrap changingTrap = null;
         Iterator<WorldPoint> iterator = traps.keySet().iterator();

         while(isNonZero(iterator.hasNext() ? 1 : 0)) {
            BoxTrap trap = traps.get(iterator.next());
            if (isSame(trap.getState(), TrapState.TRANSITION)) {
               changingTrap = trap;
            } else if (isSame(trap.getState(), TrapState.FULL)) {
               return (xorIntC[0] != 0);
            }
         }

         if (isNull(changingTrap)) {
            return (xorIntC[0] != 0);
         } else {
            TileObject nearest = TileObjects.getNearest(changingTrap.getLocation(), (object) -> {
            return object.getName().toLowerCase().contains(xorStrC[0]);
         });
            if (isNull(nearest)) {
               return (xorIntC[0] != 0);
            } else {
               LocalPoint localLocation = nearest.getLocalLocation();
               Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
               return (xorIntC[1] != 0);
            }
         }
      }
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isSame(Object value, Object other) {
      return value == other;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // XORs the Base64-decoded text with the repeated key
   private static String decrypt(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = xorIntC[0];
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int i = xorIntC[0]; isLess(i, length); ++i) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }

   private static void initInts() {
      xorIntC = new int[2];
      xorIntC[0] = (0xFA ^ 0xBE ^ (0x2B ^ 0x19) & ~(0x7F ^ 0x4D)) & (0x76 ^ 0x64 ^ (0xF ^ 0x59) ^ -" ".length());
      xorIntC[1] = " ".length();
   }

   private static void initStrings() {
      xorStrC = new String[xorIntC[1]];
      xorStrC[xorIntC[0]] = decrypt("", "");
   }
}

package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Setting up net trap", priority = 30, blocking = true)
public class SetupNetTrapTask extends BoxTrapTask {
   private static String[] xorStrC;
   private static int[] xorIntC;

   static {
      initInts();
      initStrings();
   }

   @Override
   public boolean execute() {
      if (isNonZero(this.getContext().shouldLayTrap() ? 1 : 0) && !isZero(Movement.shouldWalk() ? 1 : 0)) {
         if (isNonZero(Inventory.contains(new int[]{xorIntC[2]}) ? 1 : 0) && !isZero(Inventory.contains(new int[]{xorIntC[3]}) ? 1 : 0)) {
            final TileObject tileObject = this.getContext().findNearestTrapObject();
            if (isNotNull(tileObject) && !isPositive(compare(tileObject.getWorldLocation().distanceToHypotenuse(this.getContext().getPlayerPosition()), 12.0f))) {
               if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), xorIntC[4])) {
                  Movement.toggleRun();
               }
               if (isNotNull(Inventory.getFirst(item -> item.hasAction(xorStrC[1])))) {
                  this.getContext().interactInventoryItem();
               }
               tileObject.interact(xorStrC[0]);
               return (xorIntC[1] != 0);
            }
            return (xorIntC[0] != 0);
         }
         return (xorIntC[0] != 0);
      }
      return (xorIntC[0] != 0);
   }

   @Inject
   public SetupNetTrapTask(TrapManager trapManager, SquireHunterConfig config) {
      super(trapManager, config, TrapType.SALLIES);
   }

   private static void initStrings() {
      xorStrC = new String[xorIntC[5]];
      xorStrC[xorIntC[0]] = decrypt("", "");
      xorStrC[xorIntC[1]] = decrypt("", "");
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   // DES-decrypts the Base64 text with a key taken from the digest of the password
   private static String decrypt(String text, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), xorIntC[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(xorIntC[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static int compare(float value, float other) {
      return value > other ? 1 : value == other ? 0 : -1;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initInts() {
      xorIntC = new int[7];
      xorIntC[0] = (0x64 ^ 0x36 ^ (0x70 ^ 0x28)) & (0x63 ^ 0x51 ^ (0x50 ^ 0x68) ^ -" ".length());
      xorIntC[1] = " ".length();
      xorIntC[2] = -(~0x49C8 & 0x7FC9) & (~0x4810 & 0x7F3F);
      xorIntC[3] = -(0xE4 ^ 0xA1) & (~0x3001 & 0x33FF);
      xorIntC[4] = 0x3A ^ 0x35;
      xorIntC[5] = "  ".length();
      xorIntC[6] = 0x48 ^ 0x35 ^ (0xF8 ^ 0x8D);
   }
}

package app.hunter.task;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TrapManager {
   private static String[] strings;
   private final SquireHunterConfig config;
   private final SquireHunter plugin;
   private final AtomicLong tickCounter;
   private final Map<WorldPoint, BoxTrap> traps;
   private WorldPoint playerPosition;
   private Instant lastSpawnTime;
   private static int[] constants;

   static {
      initConstants();
      initStrings();
   }

   @Inject
   public TrapManager(final SquireHunter plugin, final SquireHunterConfig config) {
      this.tickCounter = new AtomicLong(4L);
      this.traps = new HashMap<>();
      this.lastSpawnTime = Instant.ofEpochMilli(0L);
      this.plugin = plugin;
      this.config = config;
   }

   public Instant getLastSpawnTime() {
      return this.lastSpawnTime;
   }

   public boolean interactInventoryItem() {
      int interactionsLeft = constants[13];
      Iterator<Item> iterator = Inventory.getAll((x) -> {
         String action = strings[constants[16]];
         return x.hasAction((candidate) -> action.equals(candidate));
      }).iterator();

      while(isNonZero(iterator.hasNext() ? 1 : 0)) {
         Item item = iterator.next();
         item.interact(strings[constants[2]]);
         if (isNotPositive(interactionsLeft--)) {
            return constants[2] != 0;
         }
      }

      return isLess(interactionsLeft, constants[13]) ? constants[2] != 0 : constants[1] != 0;
   }

   public boolean shouldLayTrap() {
      TrapType trap = this.config.method();
      int hasItem = constants[1];
      if (isSame(trap, TrapType.BIRDS)) {
         hasItem = Inventory.contains(new int[]{constants[8]}) ? 1 : 0;
      }

      if (isSame(trap, TrapType.CHINS)) {
         hasItem = Inventory.contains(new int[]{constants[9]}) ? 1 : 0;
      }

      if (isSame(trap, TrapType.SALLIES)) {
         hasItem = isNonZero(Inventory.contains(new int[]{constants[10]}) ? 1 : 0) && isNonZero(Inventory.contains(new int[]{constants[11]}) ? 1 : 0) ? 1 : 0;
      }

      int maxTraps = this.getMaxTraps();
      return isGreater(maxTraps, this.traps.size()) && isNonZero(hasItem);
   }

   public TileObject findNearestTrapObject() {
      return TileObjects.getNearest(new int[]{constants[3], constants[4], constants[5], constants[6], constants[7]});
   }

   public BoxTrap findTrapNear(final WorldPoint location, int range) {
      return this.traps.values().stream().filter((trap) -> {
         return isLessOrEqual(trap.getLocation().distanceTo(location), range);
      }).min(Comparator.comparing((trap) -> {
         return trap.getLocation().distanceTo(location);
      })).orElse(null);
   }

   public boolean hasTrapToCheck() {
      List<TileObject> trapObjects = this.getTrapObjects();
      if (isZero(this.shouldLayTrap() ? 1 : 0)) {
         return constants[1] != 0;
      } else if (isZero(Inventory.contains(new int[]{constants[11]}) ? 1 : 0)) {
         return constants[1] != 0;
      } else if (isZero(Inventory.contains(new int[]{constants[10]}) ? 1 : 0)) {
         return constants[1] != 0;
      } else {
         Iterator<TileObject> iterator = trapObjects.iterator();

         TileObject tileObject;
         do {
            if (!isNonZero(iterator.hasNext() ? 1 : 0)) {
               return constants[1] != 0;
            }

            tileObject = iterator.next();
         } while(isGreater(tileObject.distanceTo(Players.getLocal()), constants[12]));

         // only the first trap object within range is considered
         return tileObject.hasAction(new String[]{strings[constants[1]]});
      }
   }

   @Subscribe
   public void onGameObjectSpawned(final GameObjectSpawned spawnedObject) {
      GameObject gameObj = spawnedObject.getGameObject();
      WorldPoint location = gameObj.getWorldLocation();
      BoxTrap trap = this.traps.get(location);
      switch (gameObj.getId()) {
         case 721:
         case 8734:
         case 8986:
         case 8996:
         case 9004:
         case 9348:
         case 9373:
         case 9375:
         case 9377:
         case 9379:
         case 9382:
         case 9383:
         case 9384:
         case 19226:
         case 20648:
         case 20649:
         case 20650:
         case 20651:
         case 50717:
            if (isNotNull(trap)) {
               trap.setState(TrapState.FULL);
               trap.reset();
               this.lastSpawnTime = Instant.now();
            }
            break;
         case 2025:
         case 2026:
         case 2028:
         case 2029:
         case 8972:
         case 8974:
         case 8985:
         case 8987:
         case 8993:
         case 8997:
         case 9003:
         case 9005:
         case 9346:
         case 9347:
         case 9349:
         case 9374:
         case 9376:
         case 9378:
         case 9381:
         case 9386:
         case 9387:
         case 9388:
         case 9390:
         case 9391:
         case 9392:
         case 9393:
         case 9394:
         case 9396:
         case 9397:
         case 19218:
         case 19225:
         case 19851:
         case 20128:
         case 20129:
         case 20130:
         case 20131:
         case 50719:
            if (isNotNull(trap)) {
               trap.setState(TrapState.TRANSITION);
            }
            break;
         default:
            break;
         case 8731:
         case 8992:
         case 9002:
         case 9343:
         case 50723:
            if (isNotNull(this.playerPosition) && isZero(location.distanceTo(this.playerPosition))) {
               Angle posAngle = new Angle(gameObj.getOrientation());
               Direction direction = posAngle.getNearestDirection();
               WorldPoint loc = location;
               // the trap is tracked on the tile it faces for these orientations
               switch (direction) {
                  case SOUTH:
                     loc = location.dy(constants[0]);
                     break;
                  case WEST:
                     loc = location.dx(constants[0]);
               }

               this.traps.put(loc, new BoxTrap(gameObj));
               this.lastSpawnTime = Instant.now();
            }
            break;
         case 9344:
         case 9385:
         case 19224:
            if (isNotNull(trap)) {
               trap.setState(TrapState.EMPTY);
               trap.reset();
               this.lastSpawnTime = Instant.now();
            }
            break;
         case 9345:
         case 9380:
            if (isNotNull(this.playerPosition) && isZero(location.distanceTo(this.playerPosition))) {
               this.traps.put(location, new BoxTrap(gameObj));
               this.lastSpawnTime = Instant.now();
            }
      }

   }

   public void removeTrap(BoxTrap removed) {
      this.traps.remove(removed.getLocation());
   }

   public WorldPoint pickFreeTile(BirdLocation loc) {
      return loc.getTrapTiles(this.getMaxTraps()).stream().filter((p) -> {
         return isZero(this.traps.containsKey(p) ? 1 : 0);
      }).min(Comparator.comparing((p) -> {
         return p.distanceTo(Players.getLocal().getWorldLocation());
      })).orElse(null);
   }

   public WorldPoint pickFreeTile(TrapSpot loc) {
      return loc.getTrapTiles(this.getMaxTraps()).stream().filter((p) -> {
         return isZero(this.traps.containsKey(p) ? 1 : 0);
      }).min(Comparator.comparing((p) -> {
         return p.distanceTo(Players.getLocal().getWorldLocation());
      })).orElse(null);
   }

   public WorldPoint getPlayerPosition() {
      return this.playerPosition;
   }

   public List<TileObject> getTrapObjects() {
      return TileObjects.getAll(new int[]{constants[3], constants[4], constants[5], constants[6], constants[7]});
   }

   private int getMaxTraps() {
      int trapCount = Skills.getLevel(Skill.HUNTER) / constants[14] + constants[2];
      if (isPositive(Game.getWildyLevel()) && isZero(Worlds.getCurrentWorld().isAllPkWorld() ? 1 : 0)) {
         ++trapCount;
      }

      return trapCount;
   }

   public AtomicLong getTickCounter() {
      return this.tickCounter;
   }

   public Map<WorldPoint, BoxTrap> getTraps() {
      return this.traps;
   }

   @Subscribe
   public void onGameTick(final GameTick tick) {
      this.tickCounter.set(this.tickCounter.get() + 1L);
      Iterator<Map.Entry<WorldPoint, BoxTrap>> iterator = this.traps.entrySet().iterator();
      Instant cutoff = Instant.now().minus(BoxTrap.TIMEOUT.multipliedBy(2L));

      while(isNonZero(iterator.hasNext() ? 1 : 0)) {
         Map.Entry<WorldPoint, BoxTrap> entry = iterator.next();
         BoxTrap trap = entry.getValue();
         WorldPoint location = entry.getKey();
         if (isNonZero(trap.getPlacedAt().isBefore(cutoff) ? 1 : 0)) {
            iterator.remove();
         } else {
            GameObject[] gameObjects = Tiles.getAt(location).getGameObjects();
            int hasThingOnTile = constants[1];
            int hasTrapObject = constants[1];
            int length = gameObjects.length;

            for(int index = constants[1]; isLess(index, length); ++index) {
               GameObject tileObject = gameObjects[index];
               if (isNotNull(tileObject)) {
                  hasThingOnTile = constants[2];
                  if (!isNotEqual(tileObject.getId(), constants[3]) || !isNotEqual(tileObject.getId(), constants[4]) || !isNotEqual(tileObject.getId(), constants[5]) || !isNotEqual(tileObject.getId(), constants[6]) || isEqual(tileObject.getId(), constants[7])) {
                     hasTrapObject = constants[2];
                  }
               }
            }

            // forget the trap when its tile is empty or holds one of the trap objects
            if (!isNonZero(hasThingOnTile) || isNonZero(hasTrapObject)) {
               iterator.remove();
            }
         }
      }

      this.playerPosition = Players.getLocal().getWorldLocation();
   }

   private static void initConstants() {
      constants = new int[19];
      constants[0] = -1;
      constants[1] = 0;
      constants[2] = 1;
      // trap object ids
      constants[3] = 8732;
      constants[4] = 8990;
      constants[5] = 9000;
      constants[6] = 9341;
      constants[7] = 50721;
      // required item ids
      constants[8] = 10006;
      constants[9] = 10008;
      constants[10] = 303;
      constants[11] = 954;
      constants[12] = 12;
      constants[13] = 8;
      constants[14] = 20;
      constants[15] = 5;
      constants[16] = 2;
      constants[17] = 3;
      constants[18] = 4;
   }

   private static void initStrings() {
      strings = new String[constants[17]];
      strings[constants[1]] = decodeXorString("", "");
      strings[constants[2]] = decryptDes("", "");
      strings[constants[16]] = decryptDes("", "");
   }

   private static String decryptDes(final String encoded, final String secret) {
      try {
         byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[13]);
         SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[16], keySpec);
         byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeXorString(final String encodedString, final String key) {
      String decoded = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyArr = key.toCharArray();
      int keyIndex = constants[1];

      for(char ch : decoded.toCharArray()) {
         result.append((char)(ch ^ keyArr[keyIndex++ % keyArr.length]));
      }

      return String.valueOf(result);
   }

   private static boolean isLessOrEqual(int check, int check2) {
      return check <= check2;
   }

   private static boolean isPositive(int check) {
      return check > 0;
   }

   private static boolean isSame(Object check, Object check2) {
      return check == check2;
   }

   private static boolean isNotPositive(int check) {
      return check <= 0;
   }

   private static boolean isNonZero(int check) {
      return check != 0;
   }

   private static boolean isGreater(int check, int check2) {
      return check > check2;
   }

   private static boolean isNotNull(Object check) {
      return check != null;
   }

   private static boolean isLess(int check, int check2) {
      return check < check2;
   }

   private static boolean isZero(int check) {
      return check == 0;
   }

   private static boolean isEqual(int check, int check2) {
      return check == check2;
   }

   private static boolean isNotEqual(int check, int check2) {
      return check != check2;
   }
}

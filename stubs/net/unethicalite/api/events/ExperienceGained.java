/* Stand-in for the game client's API (not the real client). */
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
	Skill skill;
}

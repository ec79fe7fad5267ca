/*
 * Starts level 1, lets the player settle, then checks that Jump lifts it more than 50 units in 300
 * ms and that a second Jump in mid air leaves its vertical speed exactly unchanged.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.object.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpTest {

	@Test
	public void jumpWorksOnAPlatformAndNotInTheAir() {
		GameDriver game = GameDriver.startLevel(1);
		Player player = GameDriver.find(game.scene(), Player.class);
		game.touch(400, 240);
		// Gives the player time to land before its height is taken as the ground.
		game.idle(200);
		float ground = player.getY();

		game.touch(700, 75); // Jump
		game.idle(300);
		assertTrue(player.getY() > ground + 50);

		float fallingSpeed = player.body.getLinearVelocity().y;
		game.touch(700, 75);
		// A delta of 0 requires the velocity to be exactly the same, so any impulse from the
		// second tap fails the check.
		assertEquals(fallingSpeed, player.body.getLinearVelocity().y, 0f);
	}
}

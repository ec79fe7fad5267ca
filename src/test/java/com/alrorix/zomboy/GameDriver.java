package com.alrorix.zomboy;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a person would: launches GameActivity, lets time pass on the main looper, touches
 * the game view at screen positions (800 x 480, y up) and presses Back. SceneManager keeps the first
 * engine it sees, so a JVM launches the game once.
 */
final class GameDriver {

	/**
	 * setup() runs create, start and resume, so the engine and its views exist before the first
	 * idle.
	 */
	final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	final GameActivity activity = controller.get();

	/** Launches the game and waits for the main menu. */
	static GameDriver startAtMenu() {
		GameDriver game = new GameDriver();
		// 2.5 s covers the 2 s splash timer and building the menu.
		game.idle(2500);
		return game;
	}

	/** With a name saved, goes from the main menu through player select to level select. */
	static GameDriver startLevelSelect() {
		// With a name saved, Play skips the name dialog.
		defaultPreferences().edit().putString("username", "tester").commit();
		GameDriver game = startAtMenu();
		// Item 0 is Play, and item 1 on player select is player one.
		game.touch(game.menuItem(0));
		game.idle(500);
		game.touch(game.menuItem(1));
		game.idle(500);
		return game;
	}

	/** Goes on from level select into a level of its first page. */
	static GameDriver startLevel(int level) {
		GameDriver game = startLevelSelect();
		// Only levels 1 to 8 are on the first page; any other number makes menuItem throw.
		game.touch(game.menuItem(level));
		game.idle(500);
		return game;
	}

	static SharedPreferences defaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static SharedPreferences gamePreferences() {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("botro", 0);
	}

	void idle(long millis) {
		// Runs every main-looper task that falls due within the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Touches the game view at a screen position: 800 x 480, y up. */
	void touch(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Scales to view pixels and flips y, since Android's y runs down. On an 800 x 480 view,
		// (75, 75) becomes (75, 405).
		float px = x * view.getWidth() / 800, py = (480 - y) * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		// Down and up at one point make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
	}

	/** Touches the centre of an entity that is on screen, where a player sees it. */
	void touch(Entity entity) {
		float[] center = entity.getSceneCenterCoordinates();
		// Scene to screen: with the camera centred at 1000, an entity at scene x 1200 is touched
		// at screen x 600.
		touch(center[0] - activity.getEngine().getCamera().getCenterX() + 400,
				center[1] - activity.getEngine().getCamera().getCenterY() + 240);
	}

	/** Starts the run, then touches the centre of Left: the runner falls off the level's left edge. */
	void runLeftOffTheEdge() {
		touch(400, 240);
		// Left lies at 75, 75.
		touch(75, 75);
		// Three seconds cover the fall and the panel appearing.
		idle(3000);
	}

	void pressBack() {
		// The down event reaches onKeyDown; the up completes the press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(500);
	}

	/** The item with this id in the menu of the current scene. */
	Entity menuItem(int id) {
		// The current scene must have a child menu scene, and each of its children must be an
		// IMenuItem.
		Entity menu = scene().getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Matches by id, not by position in the menu.
			if (((IMenuItem) menu.getChildByIndex(i)).getID() == id) {
				return (Entity) menu.getChildByIndex(i);
			}
		}
		throw new AssertionError("no menu item " + id + " in " + scene());
	}

	BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The first entity of the type below the given one, depth first. */
	static <T> T find(IEntity parent, Class<T> type) {
		return find(parent, type, entity -> true);
	}

	/** The Text with this text below the given entity, or null. */
	static Text findText(IEntity parent, String text) {
		return find(parent, Text.class, entity -> text.equals(entity.getText().toString()));
	}

	private static <T> T find(IEntity parent, Class<T> type, Predicate<T> test) {
		Entity entity = (Entity) parent;
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			// A match is returned before its own children are searched, and a child's subtree
			// before the next sibling.
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			T found = find(child, type, test);
			if (found != null) {
				return found;
			}
		}
		// Null when nothing below matches.
		return null;
	}
}

/*
 * Builds the level-select screen: a parallax backdrop plus a child menu with up to eight level
 * buttons for the page held in resourcesManager.page, along with Previous and Next buttons. Level
 * numbers come from the file names in the "level" asset folder. Each button is shown locked, or
 * with its stars and score, according to the scores stored in sharedpreferences. Next and Previous
 * change the shared page and call createScene again, which rebuilds the background and the menu
 * for that page. An unlocked level hands its number to SceneManager to start the game scene.
 */
package com.alrorix.zomboy.scene;

import com.alrorix.zomboy.R;
import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.extras.ScoreLevelsHelper;
import com.alrorix.zomboy.manager.SceneManager;
import com.alrorix.zomboy.object.TextSpriteMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelSelectScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Item IDs for the page buttons; onMenuItemClicked checks them before the level case, because
	 * level buttons use their level number as their ID.
	 */
	final int NEXTPAGE = 5000, PREVPAGE = 5001;

	private MenuScene menuChildScene;

	private Text gameTitle;

	/**
	 * Returns true only when Double.parseDouble accepts the string, so asset names without a
	 * numeric stem are skipped before Integer.parseInt runs.
	 */
	public static boolean isNumeric(String str) {
		boolean b = false;
		try {
			Double.parseDouble(str);
			b = true;
		} catch (NumberFormatException nfe) {
			b = false;
		}
		return b;
	}

	private void createBackground(float pageOffSet) {
		// Passes the one-based page number, page + 1, to load the graphics for the current page.
		resourcesManager.loadLevelMenuGraphics(resourcesManager.page + 1);
		// The entity's factor, pageOffSet, scales the speed of 5; the 0 passed from createScene
		// keeps the picture still.
		AutoParallaxBackground levelParallax = new AutoParallaxBackground(0, 0, 0, 5);

		levelParallax.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(pageOffSet,
				new Sprite(resourcesManager.level_background_region.getWidth() / 2,
						resourcesManager.level_background_region.getHeight() / 2,
						resourcesManager.level_background_region, vbom)));

		setBackground(levelParallax);

		// Game sound is stopped with any error ignored, and menu music starts only when the
		// "sound" preference is on, which it is by default.
		try {
			if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
				resourcesManager.gameSoundStop();
		} catch (Exception ex) {
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.menuSoundPlay();
	}

	private void createMenuChildScene() {
		try {
			if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
				resourcesManager.gameSoundStop();
		} catch (Exception ex) {
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.menuSoundPlay();

		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		// A page turn builds the title again, so the one before is taken off first
		if (gameTitle != null) gameTitle.detachSelf();
		gameTitle = new Text(0, 0, resourcesManager.fonttitle, "Level Select", 14, new TextOptions(
				HorizontalAlign.CENTER), vbom);
		gameTitle.setPosition(camera.getCenterX(), camera.getCenterY() + 140);
		attachChild(gameTitle);

		List<Integer> levels = new ArrayList<Integer>();
		try {
			// Each name in assets/level has ".lvl" removed, and numeric stems become level
			// numbers; sorting them as integers puts "10" after "9" rather than after "1".
			String[] fileNames = activity.getAssets().list("level");
			for (String levelname : fileNames) {
				String lvl = levelname.replace(".lvl", "");
				if (isNumeric(lvl))
					levels.add(Integer.parseInt(lvl));
			}
			Collections.sort(levels);

			int lvlsPerPage = 8;
			List<Integer> pagelevels = levels;
			// Page p shows sorted positions p*8 up to p*8+8, or up to the end on the last page;
			// with 20 levels, page 2 gets positions 16 to 19, which is four levels.
			if (((resourcesManager.page + 1) * lvlsPerPage) < pagelevels.size())
				pagelevels = pagelevels.subList((resourcesManager.page) * lvlsPerPage, (resourcesManager.page)
						* lvlsPerPage + lvlsPerPage);
			else
				pagelevels = pagelevels.subList((resourcesManager.page) * lvlsPerPage, pagelevels.size());

			// A slot's x is firstx + column*150, so columns 1 to 4 land at the centre -225, -75,
			// +75 and +225.
			float firstx = camera.getCenterX() - 375f, firsty = camera.getCenterY() + 45f;
			int index = 1, line = 1, prevline = 1, column = 1;

			for (final int iLvl : pagelevels) {
				// index/5 gives row 0 for index 1 to 4 and row 1 for index 5 to 8; column resets
				// to 1 when the row grows. This makes two rows of four, with the second row 120
				// units lower.
				line = index / 5;
				if (line > prevline)
					column = 1;

				String text = "";
				TextureRegion button;
				// A level stays locked until the previous one has a score
				if (resourcesManager.sharedpreferences.getInt(((iLvl - 1)) + "_score", 0) <= 0 && iLvl != 1
						&& !activity.getString(R.string.unlock_all_levels).equals("true"))
					button = (TextureRegion) resourcesManager.lvllock_region;
				else {
					// An unlocked level gets a texture picked by ScoreLevelsHelper.getStars from
					// its number and stored score, and its score as the label; a locked level
					// keeps empty text.
					button = (TextureRegion) ScoreLevelsHelper.getStars(iLvl,
							resourcesManager.sharedpreferences.getInt(iLvl + "_score", 0), resourcesManager);
					text = (resourcesManager.sharedpreferences.getInt(iLvl + "_score", 0)) + "";

				}

				// The level number is the item ID, which onMenuItemClicked passes on to
				// loadGameScene.
				TextSpriteMenuItem menuItem = new TextSpriteMenuItem(iLvl, button,
						resourcesManager.font, text, vbom);

				menuItem.setScale(.8f);
				menuItem.setPosition((column) * 150 + firstx, firsty - line * 120);
				menuChildScene.addMenuItem(menuItem);

				index++;
				column++;
				prevline = line;
			}
			if (resourcesManager.page > 0) {
				TextSpriteMenuItem menuItem = new TextSpriteMenuItem(PREVPAGE,
						(TextureRegion) resourcesManager.lvlprev_region, resourcesManager.font, "Previous", vbom);
				menuItem.setScale(.8f);
				menuItem.setPosition((column - 2) * 150 + firstx, firsty - (line + 1) * 120);
				menuChildScene.addMenuItem(menuItem);
			}
			// Same test as the slice above: with exactly 16 levels, page 1 is the last page and
			// gets no Next.
			if (((resourcesManager.page + 1) * lvlsPerPage) < levels.size()) {
				TextSpriteMenuItem menuItem = new TextSpriteMenuItem(NEXTPAGE,
						(TextureRegion) resourcesManager.lvlnext_region, resourcesManager.font, "Next", vbom);
				menuItem.setScale(.8f);
				menuItem.setPosition((column - 1) * 150 + firstx, firsty - (line + 1) * 120);
				menuChildScene.addMenuItem(menuItem);
			}

		} catch (IOException e) {
			// If the folder can't be listed, the menu stays empty, but the listener and child
			// scene are still set below.
			e.printStackTrace();
		}

		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);

	}

	@Override
	public void createScene() {
		// An offset of 0 keeps the background still.
		createBackground(0f);
		createMenuChildScene();
		try {
			if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
				resourcesManager.gameSoundStop();
			if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
				resourcesManager.menuSoundPlay();
		} catch (Exception ex) {
		}

	}

	@Override
	public void onBackKeyPressed() {
		// Back leaves level select for the main menu.
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.buttonSoundPlay();
		switch (pMenuItem.getID()) {
		case NEXTPAGE:
			// The page changes before createScene, so the rebuild loads that page's slice and
			// graphics and replaces the child scene.
			resourcesManager.page++;
			createScene();
			return true;
		case PREVPAGE:
			resourcesManager.page--;
			createScene();
			return true;
		default:
			// Repeats the lock test used when the buttons are built; returning false for a locked
			// level leaves the screen as it is.
			if (resourcesManager.sharedpreferences.getInt(((pMenuItem.getID() - 1)) + "_score", 0) <= 0
					&& pMenuItem.getID() != 1
					&& !activity.getString(R.string.unlock_all_levels).equals("true"))
				return false;
			SceneManager.getInstance().loadGameScene(engine, pMenuItem.getID());
			return true;
		}
	}

}

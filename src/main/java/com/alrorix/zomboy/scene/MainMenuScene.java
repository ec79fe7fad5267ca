/*
 * Builds the main menu: a dithered background sprite, the app-name title, and a row of Play,
 * Settings and Help buttons whose clicks go to onMenuItemClicked. Play moves to the player-select
 * scene once a name is stored under "username"; otherwise it first asks for one in a dialog.
 * Settings opens PreferencesActivity, and Help shows a dialog that can start a support email.
 * Dialogs are built inside activity.runOnUiThread, because Android views and dialogs belong on the
 * UI thread.
 */
package com.alrorix.zomboy.scene;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alrorix.zomboy.PreferencesActivity;
import com.alrorix.zomboy.R;
import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private MenuScene menuChildScene;
	/**
	 * Item IDs compared in onMenuItemClicked; only play, help and settings get buttons.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_OPTIONS = 1;
	private final int MENU_MEDALS = 3;
	private final int MENU_HELP = 2;
	private final int MENU_SETTINGS = 7;
	private Text gameTitle;

	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene() {
		createBackground();
		createMenuChildScene();
		try {
			// The game sound stop has its failure ignored; menu music starts only when the "sound"
			// preference is on, which it is by default.
			resourcesManager.gameSoundStop();
		} catch (Exception ex) {
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.menuSoundPlay();
	}

	@Override
	public void onBackKeyPressed() {
		// System.exit ends the whole process rather than returning through the activity stack.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private void createBackground() {
		attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on before each draw of this sprite, which smooths colour
				// banding in the background picture.
				pGLState.enableDither();
			}
		});
	}

	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		// ScaleMenuItemDecorator draws the button at scale 1.2 while selected and at 1 otherwise.
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY,
				resourcesManager.play_region, vbom), 1.2f, 1);
		final IMenuItem helpMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HELP,
				resourcesManager.help_region, vbom), 1.2f, 1);

		final IMenuItem settingsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SETTINGS,
				resourcesManager.settings_region, vbom), 1.2f, 1);

		menuChildScene.addMenuItem(playMenuItem);

		menuChildScene.addMenuItem(settingsMenuItem);

		menuChildScene.addMenuItem(helpMenuItem);

		// buildAnimations lays out the added items in the order play, settings, help; the
		// positions set below override that layout, so they must come after it.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		// Play keeps its laid-out x, and all three buttons drop 50 units. Settings sits 150 to the
		// left and help 150 to the right, and the title goes 100 above play's laid-out y.
		float itemx = playMenuItem.getX(), itemy = playMenuItem.getY();
		playMenuItem.setPosition(itemx, itemy - 50);
		helpMenuItem.setPosition(itemx + 150, itemy - 50);
		settingsMenuItem.setPosition(itemx - 150, itemy - 50);

		// The text's capacity equals the app name's length, so it holds exactly that string.
		gameTitle = new Text(0, 0, resourcesManager.fonttitle, activity.getString(R.string.app_name),
				activity.getString(R.string.app_name).length(), new TextOptions(HorizontalAlign.CENTER), vbom);
		gameTitle.setPosition(itemx, itemy + 100);
		attachChild(gameTitle);
		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.buttonSoundPlay();
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			// With an empty default, the dialog appears on the first Play and whenever no name is
			// stored.
			String username = resourcesManager.defaultsharedpreferences.getString("username", "");
			if (username != null && username.length() > 0) {
				SceneManager.getInstance().loadPlayerSelectScene(engine);
			} else {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);

						alert.setTitle("What's your name?");

						// Set an EditText view to get user input
						final EditText editText = new EditText(activity);
						editText.setTextSize(20);
						// The field starts with the value stored under "club" in
						// sharedpreferences, a different store from the one "username" is written
						// to.
						editText.setText(resourcesManager.sharedpreferences.getString("club", ""));
						editText.setGravity(Gravity.CENTER_HORIZONTAL);
						alert.setView(editText);

						// OK-Button with Listener
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								String text = editText.getText().toString();
								// Names longer than 14 characters are cut to their first 15; a
								// 20-character name is stored as 15.
								if (text.length() > 14)
									text = text.substring(0, 15);
								// commit writes the preference at once, before the scene switch on
								// the next line.
								resourcesManager.defaultsharedpreferences.edit().putString("username", text).commit();

								SceneManager.getInstance().loadPlayerSelectScene(engine);

							}
						});
						// Cancel-Button
						alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog; no name is stored, so the next Play
							// asks again.
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});

						final AlertDialog dialog = alert.create();

						// show keyboard automatically
						dialog.setOnShowListener(new DialogInterface.OnShowListener() {

							@Override
							public void onShow(DialogInterface dialog) {
								// Focus and the soft keyboard are requested in onShow, once the
								// dialog and its EditText are on screen.
								editText.requestFocus();
								InputMethodManager imm = (InputMethodManager) activity
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

							}
						});
						dialog.show();

					}
				});
			}
			return true;
		case MENU_HELP:
			showHelpPopup();
			return true;
		case MENU_SETTINGS:

			// Settings open as a separate Android activity in front of the game.
			Intent intent = new Intent(activity, PreferencesActivity.class);
			activity.startActivity(intent);

			return true;
		default:
			// Any other ID reports the click as not handled.
			return false;
		}
	}

	public void showHelpPopup() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder mBuildDialog = new AlertDialog.Builder(activity);
				mBuildDialog.setTitle("Help!").setMessage("Send us an email if you are experiencing any problems, or if you have any suggestions! \n\n")

				.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
						// The subject joins the Android ID and several build fields with "x", so
						// the request carries device details.
						String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
						String device = Build.DEVICE;
						String manufacturer = Build.MANUFACTURER;
						String model = Build.MODEL;
						String release = Build.VERSION.RELEASE;
						int sdkInt = Build.VERSION.SDK_INT;
						String brand = Build.BRAND;
						String incremental = Build.VERSION.INCREMENTAL;
						String product = Build.PRODUCT;

						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support Request: " + androidId + "x" + device + "x" + manufacturer + "x" + model + "x" + release + "x" + sdkInt + "x" + brand + "x" + incremental + "x" + product);

						emailIntent.setType("text/plain");

						String websiteUrl = "http://www.site.example";
						Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
						websiteIntent.setData(Uri.parse(websiteUrl));
						try {
							// Email apps are offered in a chooser; if an ActivityNotFoundException
							// is thrown, the site is opened with ACTION_VIEW instead.
							activity.startActivity(Intent.createChooser(emailIntent, "Send email!"));
						} catch (ActivityNotFoundException ex) {
							activity.startActivity(websiteIntent);
						}
					}
				}).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog myDialog = mBuildDialog.create();

				// The launcher icon is shown in the dialog's title bar.
				myDialog.setIcon(R.drawable.ic_launcher);

				myDialog.show();
			}
		});
	}
}

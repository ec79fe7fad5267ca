// Stand-in for AndEngine's MenuScene: items that a touch going down and up on clicks.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		mOnMenuItemClickListener = pListener;
	}

	/** Lays the items added so far in a column, centred on the camera, the first on top. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float top = mCamera.getCenterY() + height / 2;
		for (final IMenuItem item : mMenuItems) {
			item.setPosition(mCamera.getCenterX(), top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	/** Handled when a listener takes clicks and the touch is on an item; the last added item is on top. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		for (int i = mMenuItems.size() - 1; i >= 0; i--) {
			final IMenuItem item = mMenuItems.get(i);
			if (!item.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				continue;
			}
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mSelectedMenuItem = item;
				item.onSelected();
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mSelectedMenuItem == item) {
				mSelectedMenuItem = null;
				item.onUnselected();
				if (mOnMenuItemClickListener != null) {
					mOnMenuItemClickListener.onMenuItemClicked(this, item,
							pSceneTouchEvent.getX() - item.getX(), pSceneTouchEvent.getY() - item.getY());
				}
			}
			// The listener's return value is ignored here; AndEngine's MenuScene returns it when
			// the touch goes up.
			return mOnMenuItemClickListener != null;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}

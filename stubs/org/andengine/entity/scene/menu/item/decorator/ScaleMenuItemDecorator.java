// Stand-in for AndEngine's ScaleMenuItemDecorator: wraps a menu item, of its size, and scales while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		// Unlike AndEngine, whose decorator forwards entity calls to the wrapped item, this one is
		// a separate parent entity with the item at its centre, so scaling changes this wrapper.
		pMenuItem.setPosition(mWidth / 2, mHeight / 2);
		attachChild(pMenuItem);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		setScale(mSelectedScale);
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		setScale(mUnselectedScale);
		mMenuItem.onUnselected();
	}
}

package com.alrorix.zomboy.object;

import java.io.Serializable;

/**
 * Tag attached to Box2D bodies pairing a label such as "player" with its owning object.
 */
public class UserData implements Serializable {

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/** An object. */
	Object mObject;

	/** A string. */
	String mString;

	// ===========================================================
	// Constructors
	// ===========================================================

	public UserData() {

	}

	public UserData(String string, Object object) {

		// Contact handling can compare this label to tell bodies apart.
		mString = string;

		mObject = object;

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * @return the object
	 */
	public Object getObject() {
		return mObject;
	}

	/**
	 * @return the string
	 */
	public String getString() {
		return mString;
	}

}

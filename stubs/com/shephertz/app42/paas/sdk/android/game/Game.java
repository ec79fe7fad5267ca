// Stand-in for App42's Game: a game's name and a list of scores.
package com.shephertz.app42.paas.sdk.android.game;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class Game {

	private final ArrayList<Score> mScoreList;

	/**
	 * Drops pName, so unlike App42's Game this stub offers no getName.
	 */
	Game(final String pName, final ArrayList<Score> pScoreList) {
		mScoreList = pScoreList;
	}

	public ArrayList<Score> getScoreList() {
		return mScoreList;
	}

	public static class Score {
		public String userName;
		public BigDecimal value;
		public String scoreId;
		public Date createdOn;

		Score(final String pUserName, final BigDecimal pValue, final String pScoreId) {
			userName = pUserName;
			value = pValue;
			scoreId = pScoreId;
			createdOn = new Date();
		}

		public String getUserName() {
			return userName;
		}

		public BigDecimal getValue() {
			return value;
		}

		public String getScoreId() {
			return scoreId;
		}

		public Date getCreatedOn() {
			return createdOn;
		}
	}
}

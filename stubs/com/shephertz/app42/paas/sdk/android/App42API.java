// Stand-in for App42's App42API: the leaderboard service, kept in memory in this process.
package com.shephertz.app42.paas.sdk.android;

import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;

public class App42API {

	public static ScoreBoardService buildScoreBoardService() {
		return new ScoreBoardService();
	}
}

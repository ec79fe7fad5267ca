// Stand-in for App42's ScoreBoardService (a game's server): scores kept in memory for this process,
// by game name; both calls answer through the callback at once.
package com.shephertz.app42.paas.sdk.android.game;

import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoardService {

	private static final Map<String, List<Game.Score>> sScores = new HashMap<String, List<Game.Score>>();

	public void saveUserScore(final String pGameName, final String pUserName, final BigDecimal pGameScore, final App42CallBack pCallBack) {
		final Game.Score score;
		synchronized (sScores) {
			final List<Game.Score> scores = sScores.computeIfAbsent(pGameName, name -> new ArrayList<Game.Score>());
			score = new Game.Score(pUserName, pGameScore, pGameName + "-" + scores.size());
			scores.add(score);
		}
		final ArrayList<Game.Score> saved = new ArrayList<Game.Score>();
		saved.add(score);
		pCallBack.onSuccess(new Game(pGameName, saved));
	}

	/** The pMax best scores of the game, highest first. */
	public void getTopNRankers(final String pGameName, final int pMax, final App42CallBack pCallBack) {
		final ArrayList<Game.Score> top;
		synchronized (sScores) {
			top = new ArrayList<Game.Score>(sScores.getOrDefault(pGameName, new ArrayList<Game.Score>()));
		}
		top.sort((a, b) -> b.value.compareTo(a.value));
		pCallBack.onSuccess(new Game(pGameName, new ArrayList<Game.Score>(top.subList(0, Math.min(pMax, top.size())))));
	}
}

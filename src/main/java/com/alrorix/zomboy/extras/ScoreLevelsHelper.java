/*
 * Static helpers for per-level leaderboards and the medal shown on level buttons. Each level maps
 * to an App42 scoreboard named "Level N". getHighScores requests the top five into a shared static
 * list when its callback arrives, and submitScore saves one user's score and only prints the
 * reply. getStars picks a button texture from a stored score and two per-level thresholds.
 */
package com.alrorix.zomboy.extras;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.game.Game;
import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

public class ScoreLevelsHelper {
	
	/**
	 * Written from the App42 callbacks and read by LevelCompleteWindow. It is null until a fetch
	 * succeeds, reset to null on a failed fetch and replaced whole on success.
	 */
	public static ArrayList<Game.Score> list = null;
	
	/**
	 * Returns at once; list keeps its previous value until a callback arrives.
	 */
	public static void getHighScores(int lvl)
	{
		String gameName = "Level "+lvl;
	    // At most five rankers are requested per level.
	    int max = 5;
	    ScoreBoardService scoreBoardService = App42API.buildScoreBoardService();
	    scoreBoardService.getTopNRankers(gameName, max, new App42CallBack() {
		        @Override
		        public void onException(Exception ex) {
		            System.out.println("Exception Message" + ex.getMessage());
		            list = null;
		        }

		        @Override
		        public void onSuccess(Object response) {
		            Game game = (Game) response;
		            list = game.getScoreList();		            
		            
		        }
	    });
	}
	
	/**
	 * The first threshold is gold and the second silver, both compared with a strictly greater
	 * test. For level 29, score 181 gives gold, 161 to 180 gives silver, 1 to 160 the plain
	 * button, and 0 the empty one.
	 */
	public static ITextureRegion getStars(int lvl, int score, ResourcesManager resourcesManager)
	{
		ITextureRegion buttonRegion;
		if(score == 0)
			buttonRegion = resourcesManager.lvlbuttonempty_region;
		else
		{
			List<Integer> lvlscores = new ArrayList<Integer>(); 
			
			switch(lvl)
			{
				case 1: 
				case 3: 
				case 7: 
				case 11: 
				case 12: 
				case 18: 
				case 34: {lvlscores.add(115); lvlscores.add(90);} break;
				case 2: 
				case 4: 
				case 9: 
				case 17: 
				case 23: 
				case 27: 
				case 38: {lvlscores.add(100); lvlscores.add(90);} break;
				case 5: 
				case 8: 
				case 13: 
				case 16: 
				case 24: 
				case 30: {lvlscores.add(130); lvlscores.add(100);} break;
				case 6: 
				case 15: 
				case 25: 
				case 26: 
				case 33: 
				case 35: 
				case 36: 
				case 37: 
				case 40: {lvlscores.add(75); lvlscores.add(60);} break;
				case 10: 
				case 14: 
				case 21: 
				case 22: 
				case 28: 
				case 31: 
				case 32: 
				case 39: {lvlscores.add(90); lvlscores.add(70);} break;
				case 19: 
				case 20: {lvlscores.add(150); lvlscores.add(110);} break;
				case 29: {lvlscores.add(180); lvlscores.add(160);} break;
				// Levels not listed, such as 0 or 41, use 100 for gold and 70 for silver.
				default: { lvlscores.add(100); lvlscores.add(70); } break;
			}			
			
			if(score > lvlscores.get(0))
				buttonRegion = resourcesManager.lvlbuttongold_region;
			else if(score > lvlscores.get(1))				
				buttonRegion = resourcesManager.lvlbuttonsilver_region;
			else 
				buttonRegion = resourcesManager.lvlbutton_region;
		}
		return buttonRegion;		
	}

	
	/**
	 * The int score converts exactly to BigDecimal; success or failure is only printed.
	 */
	public static void submitScore(int lvl, int score, String userName)
	{
		String gameName = "Level "+lvl;		
		BigDecimal gameScore = new BigDecimal(score);
		
	    ScoreBoardService scoreBoardService = App42API.buildScoreBoardService();
	    scoreBoardService.saveUserScore(gameName, userName, gameScore, new App42CallBack() {
	        @Override
	        public void onException(Exception ex) {
	            System.out.println("Exception Message" + ex.getMessage());     
	        }

	        @Override
	        public void onSuccess(Object response) {
	            Game game = (Game) response;
	            for (int i = 0; i < game.getScoreList().size(); i++) {
	            	System.out.println("userName is : " + game.getScoreList().get(i).getUserName());
	                System.out.println("score is : " + game.getScoreList().get(i).getValue());
	                System.out.println("scoreId is : " + game.getScoreList().get(i).getScoreId());
	                System.out.println("Created On is  :" + game.getScoreList().get(i).getCreatedOn());
	            }
	        }
	    });
	}	
}

/*
 * Builds the end-of-level panel as a sprite and shows it on the game scene. The constructor
 * creates the texts and buttons at fixed positions and prepares an interstitial ad. display()
 * picks the win or game-over text, hides the HUD, shows the score next to the stored best and
 * attaches the panel. On a win with a bonus, a one-second popup plays first and then attaches the
 * labels and the leaderboard rows from ScoreLevelsHelper. Best scores live in shared preferences
 * under keys like "3_score", and a preference counter sets how often display() triggers the ad.
 */
package com.alrorix.zomboy.extras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alrorix.zomboy.R;
import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.object.TextSpriteMenuItem;
import com.mopub.mobileads.MoPubInterstitial;
import com.shephertz.app42.paas.sdk.android.game.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Also acts as a menu click listener, though its callback handles no item.
 */
public class LevelCompleteWindow extends Sprite implements MenuScene.IOnMenuItemClickListener {
    
	private Text gameScore;
    private Text gameScorePrev;
    private Text txtgameScore;
    private Text txtgameover;
    private Text txtgameScorePrev;    
    public TextSpriteMenuItem shareButton;    
    public TextSpriteMenuItem againButton;
    public TextSpriteMenuItem nextButton;
    /**
     * Holds the score most recently passed to display().
     */
    public int totalScore = 0; 
    /**
     * Mirrors display()'s go flag: true for game over, false for a completed level.
     */
    public boolean gameover=false;
    private VertexBufferObjectManager vbom;
    private Camera camera;
    private ResourcesManager rm;
    private Activity activity;
    /**
     * Only one of the two ad objects is created, chosen by the admob_or_mopub string in initadd().
     */
    private InterstitialAd interstitial;
    private MoPubInterstitial mInterstitial;
    
    public LevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject, ResourcesManager _rm, Camera camera, Activity pActivity) 
    {
    	
        // The panel is fixed at 650 by 400 and starts at the origin; display() later moves it to
        // the camera centre.
        super(0, 0, 650, 400, _rm.complete_window_region, pSpriteVertexBufferObject);
        vbom = pSpriteVertexBufferObject;
    	rm = _rm;
    	activity = pActivity;
    	// initadd() reads activity, so activity must be assigned before this call.
    	initadd();
    	
    	
        // Text objects get a fixed character capacity; 17 fits "Congratulations!!" exactly, which
        // display() sets on a win.
        txtgameover = new Text(0, 0, rm.fonttitle, activity.getString(R.string.game_over), 17, new TextOptions(HorizontalAlign.CENTER), vbom); 
        txtgameScore = new Text(0, 0, rm.font, activity.getString(R.string.score), activity.getString(R.string.score).length(), new TextOptions(HorizontalAlign.LEFT), vbom); 
        txtgameScorePrev = new Text(0, 0, rm.font, activity.getString(R.string.best), activity.getString(R.string.best).length(), new TextOptions(HorizontalAlign.LEFT), vbom);
        shareButton = new TextSpriteMenuItem(0, (TextureRegion) rm.button_region, rm.font, "Share", vbom);
        againButton = new TextSpriteMenuItem(0, (TextureRegion) rm.button_region, rm.font, "Again", vbom);
        nextButton = new TextSpriteMenuItem(0, (TextureRegion) rm.button_region, rm.font, "Next!", vbom);
        // A capacity of 15 or 30 is enough for any int written in decimal, which needs at most 11
        // characters.
        gameScore = new Text(0, 0, rm.font, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);
        gameScorePrev = new Text(0, 0, rm.font, "", 30, new TextOptions(HorizontalAlign.LEFT), vbom);
        txtgameover.setPosition(330, 320);
        txtgameScore.setPosition(110, 270);
        gameScore.setPosition(270, 270);
        txtgameScorePrev.setPosition(370, 270);
        gameScorePrev.setPosition(530, 270);    
        shareButton.setPosition(150, 200);
        againButton.setPosition(150, 120); 
        // Next and Again share a position; display() keeps exactly one of them visible.
        nextButton.setPosition(150, 120); 
        nextButton.setVisible(false);
    }
    
    /**
     * go is true for game over and false for a completed level; bonus only matters on a win.
     */
    public void display(Scene scene, int Score, int level, int bonus, Camera camera, Context context, boolean go)
    {                
    	gameover = go;   	
    	
    	if(!go)
    	{
    		txtgameover.setText("Congratulations!!");
    		againButton.setVisible(false);
    		nextButton.setVisible(true);
    	}
    	else
    	{
    		txtgameover.setText(activity.getString(R.string.game_over));
    		againButton.setVisible(true);
    		nextButton.setVisible(false);
    	}
    	    
    	// Hiding the HUD and clearing the chase entity keeps the camera still, so the panel stays
    	// centred under it.
    	camera.getHUD().setVisible(false);
        camera.setChaseEntity(null);           
    
    	// The bonus popup appears only on a win with a positive bonus; in every other case the
    	// labels attach at once.
    	if(!go && bonus > 0)
    	{
    		showPopUp(bonus+" Bonus!!");
    	}
    	else
    	{
    		this.attachChild(gameScore);
        	this.attachChild(gameScorePrev); 
        	this.attachChild(txtgameScore); 
        	this.attachChild(txtgameover);
        	this.attachChild(txtgameScorePrev);             
        	this.attachChild(againButton); 
        	this.attachChild(shareButton);
        	this.attachChild(nextButton);
        	
        	showOtherScores();
    	}
       	
    	setPosition(camera.getCenterX(), camera.getCenterY());
    	totalScore = Score;
    	
    	// The key is the level number plus "_score", e.g. level 3 reads "3_score", and it defaults
    	// to 0 when absent.
    	int prevScore = rm.sharedpreferences.getInt(level+"_score", 0); 	
    	gameScore.setText(""+totalScore);    	
    	// With no stored best (0), the best field stays empty.
    	if(prevScore > 0) gameScorePrev.setText(""+prevScore);
    	
    	// Only a win with a strictly higher score saves: best 90 with score 120 stores and shows
    	// 120, while a tie of 90 stores nothing.
    	if(!go && totalScore > prevScore)
    	{
    		writeBestScore(totalScore, level);
    		gameScorePrev.setText(""+totalScore);
    	}    	

    	scene.attachChild(this);
    	// The high Z index takes effect only through the sortChildren() call that follows.
    	gameScore.setZIndex(999);
    	gameScorePrev.setZIndex(999);
        sortChildren();
              
        
        // Ad pacing, traced with a threshold of 3: the stored counter goes 1, 2, 3 over three
        // displays, the fourth reads 3, shows the ad and stores 1, so ads then come every third
        // display.
        if(activity.getString(R.string.show_interstitialAd).equals("true"))
        {
        	int nr = rm.sharedpreferences.getInt("ads", 0);
        	// Integer.parseInt throws NumberFormatException if this resource is not a plain
        	// integer.
        	int settings = Integer.parseInt(activity.getString(R.string.show_interstitialAd_after_nr_of_popups)) ;
        	if(settings <= nr)
        	{
        		nr = 0;
        		showadd();
        	}
        	nr++;
        	SharedPreferences.Editor editor = rm.sharedpreferences.edit();
    		editor.putInt("ads", nr);
    		editor.commit();    		
        }
        
    }
    
    
	/**
	 * Each ad is shown on the UI thread, and only if it has finished loading; otherwise nothing is
	 * shown. The try only covers posting the runnables, so exceptions inside run() happen later on
	 * the UI thread and are not caught here.
	 */
	public void showadd()
	{
    	try
    	{
    		if(activity.getString(R.string.admob_or_mopub).equals("admob"))
    			activity.runOnUiThread(new Runnable()
    	        {
    	          @Override
    	          public void run()
    	          {
    	        	  if (interstitial.isLoaded()) 
    	        		  interstitial.show();
    	          }
    	        });
    		else
    			activity.runOnUiThread(new Runnable()
    	        {
    	          @Override
    	          public void run()
    	          {
    	        	  if (mInterstitial.isReady()) 
    	        		  mInterstitial.show();
    	          }
    	        });
    	}
    	catch(Exception ex)
    	{
    		Log.v("Adview", ex.getMessage());
    	}
	}
    
    
    /**
     * The AdMob object is built on the calling thread and only its load is posted to the UI
     * thread. The MoPub object is both created and loaded inside the posted runnable, so
     * mInterstitial is set only once that runnable has run.
     */
    public void initadd()
    {
    	try
    	{
    		if(activity.getString(R.string.admob_or_mopub).equals("admob"))
    		{    			
    			interstitial = new InterstitialAd(activity);
    			interstitial.setAdUnitId(activity.getString(R.string.admob_interstitialAd_id));	        	
    			final AdRequest adRequest = new AdRequest.Builder().build();
    			activity.runOnUiThread(new Runnable()
    	        {
    	          @Override
    	          public void run()
    	          {
    	            interstitial.loadAd(adRequest);
    	          }
    	        });
    		}
    		else
    		{    			
    			activity.runOnUiThread(new Runnable()
    	        {
    	          @Override
    	          public void run()
    	          {
    	    			mInterstitial = new MoPubInterstitial(activity, activity.getString(R.string.mopub_interstitialAd_id));
    	        		mInterstitial.setListener(new MoPubInterstitial.MoPubInterstitialListener() {
    	        			@Override
    	        			public void OnInterstitialFailed() {
    	        				// A failed load is retried right away through the listener.
    	        				mInterstitial.load();
    	        			}

    	        			@Override
    	        			public void OnInterstitialLoaded() {
    	        			}
    	        		});
    	        		
    	        		mInterstitial.load();
    	          }
    	        });    			    	
    		}
    	}
    	catch(Exception ex)
    	{    		
    		Log.e("Ads", ex.getMessage());
    	}
    }

	/**
	 * Returning false leaves the click unhandled here.
	 */
	@Override
	public boolean onMenuItemClicked(
			org.andengine.entity.scene.menu.MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		return false;
	}
	
	
	/**
	 * Reads the static list that ScoreLevelsHelper.getHighScores fills asynchronously; null means
	 * no successful fetch, so no rows are drawn.
	 */
	public void showOtherScores() {		
    	
		    if(ScoreLevelsHelper.list == null) return;
		    
		    int row = 0;
		    float ysprite = 0;
		    
		    for (Game.Score thisscore : ScoreLevelsHelper.list) 	             
	        { 	        	
	        	// Rows step down 30 units from y 200, so five entries land at 200, 170, 140, 110
	        	// and 80.
	        	ysprite = 200 - (row*30);
	        	String playerAndScore = (row + 1) + " - " + thisscore.userName+" "+thisscore.value;		        		     		        	
				// A row reads like "1 - name 120"; newline, tab and carriage-return characters are
				// removed so each entry stays on one line.
				playerAndScore = playerAndScore.replace("\n", "").replace("\t", "").replace("\r", "");
				// The capacity equals the row's length, so this Text fits exactly its first
				// string.
				Text textScore = new Text(0, 0, rm.fontsmall, playerAndScore, playerAndScore.length(), new TextOptions(HorizontalAlign.LEFT), vbom); 				
		        textScore.setPosition(470, ysprite);
		        attachChild(textScore);
		        sortChildren();
		        
	        	row++;
	        }    	
    }
	
	/**
	 * The popup grows from half to one and a half times its size over 0.5 s. A one-shot timer at 1
	 * s then removes it and attaches the score labels, buttons and leaderboard rows.
	 */
	private void showPopUp(String text)
	{
		try
		{
			final Text popUp = new Text(0, 0, rm.fonttitle, text, vbom);		
	        popUp.setPosition(300, 240);    	        
	        popUp.setScale(0.5f); 
	        ScaleModifier scaleUpModifier = new ScaleModifier(0.5f, 0.5f, 1.5f);       
	        popUp.registerEntityModifier(scaleUpModifier);
	        attachChild(popUp);
	        registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback() {
	 	        public void onTimePassed(final TimerHandler pTimerHandler) {
	 	          // Unregistering the timer stops it from staying in the window's update handlers.
	 	          unregisterUpdateHandler(pTimerHandler);
	 	          // The detach and attach run on the engine's update thread, between updates, so the
	 	          // children are never changed while the engine walks them.
	 	          rm.engine.runOnUpdateThread(new Runnable() {
	 	              @Override
	 	              public void run() {
	 	            	popUp.detachSelf();
	 	            	LevelCompleteWindow.this.attachChild(gameScore);
	 	            	LevelCompleteWindow.this.attachChild(gameScorePrev); 
	 	            	LevelCompleteWindow.this.attachChild(txtgameScore); 
	 	            	LevelCompleteWindow.this.attachChild(txtgameover);
	 	            	LevelCompleteWindow.this.attachChild(txtgameScorePrev);             
	 	            	LevelCompleteWindow.this.attachChild(againButton); 
	 	            	LevelCompleteWindow.this.attachChild(shareButton);    		
	 	            	LevelCompleteWindow.this.attachChild(nextButton);  
	 	            	showOtherScores();
	 	            	
	 	              }
	 	          });	 	          
	 	        }
	 	      	}));
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * commit() writes the preference synchronously before the score is sent to the online
	 * leaderboard.
	 */
	public void writeBestScore(int totalScore, int lvl)
	{		
		SharedPreferences.Editor editor = rm.sharedpreferences.edit();
		editor.putInt(lvl+"_score", totalScore);
		editor.commit();		
		
		// The name comes from the default preferences, a separate store from the one holding
		// scores, and falls back to "guest".
		String username = rm.defaultsharedpreferences.getString("username", "guest");
		
		ScoreLevelsHelper.submitScore(lvl, totalScore, username);
		
		
	}	

}

/*
 * Holds one shared set of texture regions, fonts, music tracks and preference handles for the
 * game's scenes, and loads and unloads them screen by screen. prepareManager must run first,
 * because every loader and play method reads the engine, activity and preferences it stores.
 * Screens then load in turn: the splash screen, the menu, level select, and for play
 * loadGameResources followed by loadLevelGraphics, which fills the texture map that
 * loadGameGraphics has just replaced. Music goes through paired play and stop methods that check
 * the "sound" preference and add most started tracks to a list that stopOtherSounds walks to stop
 * and release them.
 */
package com.alrorix.zomboy.manager;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.alrorix.zomboy.GameActivity;
import com.alrorix.zomboy.object.CustomCamera;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    /**
     * Created once when the class loads; getInstance hands out this same object, so every caller
     * reads and writes the same public fields below.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();
    public AdView adview;
	/**
	 * defaultsharedpreferences holds the "sound" flag that each play method reads;
	 * sharedpreferences is a separate preference file opened under the name "botro".
	 */
	public SharedPreferences defaultsharedpreferences;
	public SharedPreferences  sharedpreferences;
	
	public String leaderboardID;
	//Android variables
    public Engine engine;
    public GameActivity activity;
    public CustomCamera camera;
	public VertexBufferObjectManager vbom;
	public int page=0;
	public int playerpage=0;
	public int lastLVL=1;
	
    //sound
	private Music buttonSound;
	private Music menuSound;
	private Music splashSound;
	private Music gameSound;
	private Music gameoverSound;
	private Music finishSound;
	private Music jumpSound;
	private Music bonusSound;
	private Music coinSound;
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    private BuildableBitmapTextureAtlas levelmenuTextureAtlas;

    //menu
    public ITextureRegion menu_background_region;
    public ITextureRegion play_region;
    public ITextureRegion settings_region;
    public ITextureRegion options_region;
    public ITextureRegion help_region;
    public ITextureRegion medal_region;
    
    //levelmenu
    public ITextureRegion level_background_region;
    public ITextureRegion lvlbutton_region;
    public ITextureRegion lvlbuttongold_region;
    public ITextureRegion lvlbuttonsilver_region;
    public ITextureRegion lvlbuttonempty_region;
    public ITextureRegion lvllock_region;
    public ITextureRegion lvlnext_region;
    public ITextureRegion lvlprev_region;
    
    
     //menu
    public ITextureRegion zombie1_region;
    public ITextureRegion zombie2_region;
    public ITextureRegion zombie3_region;
    public ITextureRegion zombie4_region;
    public ITextureRegion zombie5_region;
    public ITextureRegion zombie6_region;
    
    //splash
   private BitmapTextureAtlas splashTextureAtlas;
   public ITextureRegion splash_region;

    //game
   public BuildableBitmapTextureAtlas gameTextureAtlas;
   public BuildableBitmapTextureAtlas levelTextureAtlas;
   /**
    * These keep the atlases from one load before the current ones, so each game or level load can
    * unload the atlases from two loads back.
    */
   private BuildableBitmapTextureAtlas previousGameTextureAtlas;
   private BuildableBitmapTextureAtlas previousLevelTextureAtlas;
   
   public ITextureRegion game_background_region;
   public ITextureRegion platform1_region;
   public ITextureRegion platform2_region;
   public ITextureRegion platform3_region;
   
   public ITextureRegion jump;
   public ITextureRegion left;
   public ITextureRegion right;
   public ITextureRegion complete_window_region;
   public ITextureRegion level_window_region;
   public ITextureRegion coin_region;
   public ITextureRegion house;
   public ITextureRegion ground_region;
   public ITextureRegion extra_region;
   public ITextureRegion extra1_region;
   public ITextureRegion button_region;
   public ITextureRegion key_region;
   public ITextureRegion diamant_region;


    
   public ITiledTextureRegion player_region;
   public ITiledTextureRegion enemy_region;
   /**
    * Filled by loadLevelGraphics under the keys "house", "ground", "extra" and "extra1", and
    * swapped for a new empty map by every loadGameGraphics call.
    */
   public Map<String, ITextureRegion> listOtherTextures= new HashMap<String, ITextureRegion>();
   /**
    * Unlike listOtherTextures this map is created only once, so each loadLevelGraphics call
    * overwrites the same two keys, "water" and "waterTop".
    */
   public Map<String, ITiledTextureRegion> listWaterTextures= new HashMap<String, ITiledTextureRegion>();
   public ITiledTextureRegion heart_region;
   public ITiledTextureRegion flag_region;
   public ITiledTextureRegion waterTop_region;
   public ITiledTextureRegion water_region;
	/**
	 * Play methods append a track each time they start it, so one track can be listed several
	 * times; stopOtherSounds handles repeats by skipping tracks that are already released.
	 */
	private List<Music> allsound=new ArrayList<Music>();


    //fonts
	public int loadLevel=1;
	/**
	 * Chooses one of six player sheets in loadGameGraphics; a value outside 1 to 6 matches no case
	 * and leaves player_region as it was.
	 */
	public int loadPlayer=1;
    public Font font;
    public Font fonttitle;
    public Font fontsmall;


    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Stores the references that every later call reads; a loader or play method called before
     * this meets null fields. Mode 0 passed to getSharedPreferences is Android's private mode.
     */
    public static void prepareManager(Engine engine, GameActivity activity, CustomCamera camera, VertexBufferObjectManager vbom, AdView ads)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance(). sharedpreferences=activity.getSharedPreferences("botro", 0);
        getInstance().adview=ads;
        getInstance().defaultsharedpreferences=PreferenceManager.getDefaultSharedPreferences(activity);
    }
    /**
     * Each play method follows this pattern: "sound" defaults to true, so a missing preference
     * still plays. Any exception is caught and dropped, including a NullPointerException when the
     * track is not loaded yet, so an early call does nothing and reports nothing.
     */
    public void bonusSoundPlay(){
  	  try{
  	  if (defaultsharedpreferences.getBoolean("sound", true)) {
  			bonusSound.play();
  			allsound.add(bonusSound);
  			}
  	  }catch (Exception e){};
    	
    }
    /**
     * Stops without checking the preference, so a track started before sound was switched off can
     * still be stopped.
     */
    public void bonusSoundStop(){
     try{
  		bonusSound.stop();
      	  }catch (Exception e){};
    }
    
    public void buttonSoundPlay(){
    	 try{
    	  if (defaultsharedpreferences.getBoolean("sound", true)) {
    			buttonSound.play();
    			allsound.add(buttonSound);
    			}
    	  }catch (Exception e){};
      	
    }
    public void buttonSoundStop(){
      try{	buttonSound.stop();
      }catch (Exception e){};
    }
    
    public void coinSoundPlay(){
   	 try{
   	  if (defaultsharedpreferences.getBoolean("sound", true)) {
   			coinSound.play();
   			allsound.add(coinSound);}
   	  }catch (Exception e){};
    }
    public void coinSoundStop(){
      try{	coinSound.stop();
      }catch (Exception e){};
    }
    
    public void finishSoundPlay(){
    	 try{
    		 // Stopping and releasing the tracked tracks first means a looping game or game-over
    		 // track ends before the looping finish track starts.
    		 stopOtherSounds();
	    	  if (defaultsharedpreferences.getBoolean("sound", true)) {
	    			finishSound.play();
	    			allsound.add(finishSound);
	    			}
    	  }catch (Exception e){};
      	
    }
    public void finishSoundStop(){
      try{	    		 
    	  // Tracked tracks are stopped and released before finishSound itself is stopped.
    	  stopOtherSounds();
    	  finishSound.stop();
      }catch (Exception e){};
    }
    
    public void gameoverSoundPlay(){
    	 try{
    		 // Same order as finishSoundPlay: other tracked music ends before the looping
    		 // game-over track starts.
    		 stopOtherSounds();
	    	  if (defaultsharedpreferences.getBoolean("sound", true)) {
	    			gameoverSound.play();
	    			allsound.add(gameoverSound);}
    	  }catch (Exception e){};
      	
    }
    public void gameoverSoundStop(){
      try{	gameoverSound.stop();
      stopOtherSounds();
      }catch (Exception e){};
    }
    
    public void gameSoundPlay(){
   	 try{
   		// Pauses the engine's sound manager, which handles short effects separately from Music,
   		// then stops tracked music, so only the game loop plays afterwards.
   		activity.getEngine().getSoundManager().onPause();
   		stopOtherSounds();
	   	  if (defaultsharedpreferences.getBoolean("sound", true)) {
	   			gameSound.play();
	   			allsound.add(gameSound);}
   	  }catch (Exception e){};
     	
   }
   /**
    * Same steps as gameSoundPlay, ending with gameSound stopped instead of started.
    */
   public void gameSoundStop(){
     try{		   		 
   	  activity.getEngine().getSoundManager().onPause();
		stopOtherSounds();
		gameSound.stop();
     }catch (Exception e){};
   }
    
   // stops and releases every sound started through the play methods
   public void stopOtherSounds(){
	   for (Music m:allsound){
		   if (m!=null){
			   // Checking isReleased lets a track that appears in the list several times be
			   // stopped and released once; later entries for it are skipped.
			   if (!m.isReleased()){
				   m.stop();
				   m.release();}
		   }
	   }
   }

    /**
     * Returns null for any name not put by loadLevelGraphics, including every name after
     * loadGameGraphics has replaced the map and before loadLevelGraphics runs again.
     */
    public ITextureRegion getGameTexture(String name){
    	
    	
    	return listOtherTextures.get(name);
    }
    
    public ITiledTextureRegion getWaterTexture(String name){
    	
    	
    	return listWaterTextures.get(name);
    }
    
    
    /**
     * The jump sound is not added to allsound, so stopOtherSounds leaves it playing.
     */
    public void jumpSoundPlay(){
    	
          	  try{
               	  if (defaultsharedpreferences.getBoolean("sound", true)) {
               		jumpSound.play();
               		}
               	  }catch (Exception e){};
               }
    /**
     * Unlike most stop methods this one stops only while the "sound" preference is on.
     */
    public void jumpSoundStop(){
          try{	if (defaultsharedpreferences.getBoolean("sound", true)){
        	  	jumpSound.stop();}
          }catch (Exception e){};
        }
   

    /**
     * Game-over, finish and game tracks loop; jump, coin, splash and bonus play once per call. An
     * IOException on one asset skips every creation after it, so later tracks keep their earlier
     * objects.
     */
    private void loadGameAudio()
    {
        try {
            // The jump and splash sounds are never tracked in allsound, so the old ones are
            // released here before they are replaced.
            if (jumpSound != null) jumpSound.release();
            if (splashSound != null) splashSound.release();
            jumpSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/jump.ogg");
            coinSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/coin.wav");
            gameoverSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/gameover.ogg");
            gameoverSound.setLooping(true);
            finishSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/finish.ogg");
            finishSound.setLooping(true);
            splashSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/splash.wav");
            // This game loop lasts only until loadLevelGraphics runs, which replaces gameSound
            // with the current land's track; whichever of the two runs last decides the music.
            gameSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/game.wav");
            gameSound.setLooping(true);
            bonusSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/bonus.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadGameFonts()
    {
    }

    private void loadGameGraphics(int level)
    {
    	
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        // The atlas before the last one is unloaded. The last one stays loaded, because
        // GameScene.nextLevel builds the next level's sprites and panel from it before this runs.
        if (previousGameTextureAtlas != null) previousGameTextureAtlas.unload();
        previousGameTextureAtlas = gameTextureAtlas;
        // Every region below is queued on this new 2048 by 2048 atlas; none can be drawn until
        // build and load at the end succeed.
        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        jump = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "controls/up.png");
        left = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "controls/left.png");
        right = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "controls/right.png");
        
        coin_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "coin.png");

        
        // A new map is made here, so land textures must be added by loadLevelGraphics after this
        // call or they are lost.
        listOtherTextures= new HashMap<String, ITextureRegion>();
                
     	Random eventPicker = new Random();

    	 // nextInt(3) gives 0 to 2, so randomN is 1 to 3 and picks one of three flag, key and gem
    	 // combinations for this load.
    	 int randomN = eventPicker.nextInt(3)+1;
              
        switch(loadPlayer){ 
		// Each player sheet is cut into 4 equal frames in one row, so a 256 pixel wide image gives
		// 64 pixel frames.
		case 1:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player.png", 4, 1);break;
		case 2:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player2.png", 4, 1);break;
		case 3:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player3.png", 4, 1);break;
		case 4:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player4.png", 4, 1);break;
		case 5:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player5.png", 4, 1);break;
		case 6:player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player6.png", 4, 1);break;}
        switch(randomN){ 
		case 1:flag_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "flag/flag1.png", 3, 1);
        key_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/keyBlue.png"); 
        diamant_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/gemRed.png"); 
		       break;
		       
		case 2:flag_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "flag/flag3.png", 3, 1);
        key_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/keyYellow.png");
        diamant_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/gemGreen.png"); 
		       break;
		       
		   case 3:flag_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "flag/flag2.png", 3, 1);
		   key_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/keyRed.png");
		   diamant_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/gemBlue.png");break;}
        
		// The heart image is cut into 3 frames side by side.
		heart_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "heart.png", 3, 1);
        complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "levelCompleteWindowEmpty.png");
        level_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "levelCompleteWindow2.png");

        try
        {
            // Packs all queued images with no border, one pixel between images and no padding; if
            // they don't fit the atlas the exception is logged and load is skipped.
            gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            gameTextureAtlas.load();
        }
        catch (TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    /**
     * Runs graphics, then fonts, then audio. Because graphics replaces listOtherTextures and audio
     * sets a game loop, loadLevelGraphics should follow this call to fill the map and set the
     * land's music.
     */
    public void loadGameResources(int level)
    {
        loadGameGraphics(level);
        loadGameFonts();
        loadGameAudio();
    }
    
    
    /**
     * This builds a second 2048x2048 atlas for the current land, separate from gameTextureAtlas.
     * Calling it again makes a new atlas and unloads the one before the previous one; the previous
     * one stays loaded, since the panel GameScene.nextLevel makes still draws its buttons from it.
     */
    public void loadLevelGraphics(int level){
    	// two levels share one land
    	int land=0;
   	 // Integer division pairs the levels: level 1 gives 2/2 = 1, level 2 gives 3/2 = 1, level 3
   	 // gives 4/2 = 2. Level 0 gives 1/2 = 0, which the check below turns into land 1.
   	 land =(level+1)/2;
 	    if (land==0){
 		    land=1;
 	    }
   	 
   	  BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
      if (previousLevelTextureAtlas != null) previousLevelTextureAtlas.unload();
      previousLevelTextureAtlas = levelTextureAtlas;
      levelTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),2048,  2048,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

      game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/game_background.png");
  	  platform1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/platform1.png");
      platform2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/platform2.png");
      platform3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/platform3.png");
      house = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/house.png");
      // Goes into the map that the latest loadGameGraphics call created, which getGameTexture
      // reads.
      listOtherTextures.put("house", house);
      ground_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/ground.png");
      listOtherTextures.put("ground", ground_region);
      extra_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/extra.png");
      listOtherTextures.put("extra", extra_region);
      extra1_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "lands/"+land+"/extra1.png");
      listOtherTextures.put("extra1", extra1_region);
      // Both water sheets are cut into 2 frames side by side for animation.
      water_region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelTextureAtlas, activity, "lands/"+land+"/water/water.png",2,1);
      listWaterTextures.put("water", water_region);
      waterTop_region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelTextureAtlas, activity, "lands/"+land+"/water/waterTop.png",2,1);
      listWaterTextures.put("waterTop", waterTop_region);
      // The share button comes from the base folder, not from the land folder, so it is the same
      // for every land.
      button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "sharebutton.png");
      enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelTextureAtlas, activity, "lands/"+land+"/enemy.png", 3, 1);

      try {
    	  // Sound effects are paused and the old game loop is stopped and released before being
    	  // replaced, so two loops don't play at once.
    	  activity.getEngine().getSoundManager().onPause();
    	  if (gameSound!=null){
	    	  if (!gameSound.equals(null)){
	    			  if (!gameSound.isReleased()){
	    			  gameSound.stop();
	    			  gameSound.release();}
	    	  }
    	  }
          // The texture factory's base path does not apply to MusicFactory, so the path spells out
          // gfx/game/ in full. If creation fails, gameSound keeps the track released above.
          gameSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "gfx/game/lands/"+land+"/game.ogg");
          gameSound.setLooping(true);
      } catch (IllegalStateException e1) {
          e1.printStackTrace();
      } catch (IOException e1) {
          e1.printStackTrace();
      }
      
      
      
      try
      {
          levelTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
          levelTextureAtlas.load();
      }
      catch (TextureAtlasBuilderException e)
      {
          Debug.e(e);
      }
  }
    
/**
 * Builds the level-select atlas with the background of the land that holds the given level, using
 * the same pairing as loadLevelGraphics: levels 5 and 6 both show land 3.
 */
public void loadLevelMenuGraphics(int level){
    	
    	 int land=0;
    	 
    	 land =(level+1)/2;
  	    if (land==0){
  		    land=1;
  	    }
    	 
    	  // Assets here come from gfx/levelselect/, a different folder from the game assets,
    	  // although the land subfolder layout is the same.
    	  BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/levelselect/");
         levelmenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),2048,  2048,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
         level_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "lands/"+land+"/game_background.png");
         lvlbutton_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "button.png");
         lvlbuttongold_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "buttongold.png");
         lvlbuttonsilver_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "buttonsilver.png");
         lvlbuttonempty_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "buttonempty.png");
         lvllock_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "lock.png");
         lvlnext_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "next.png");
         lvlprev_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "prev.png");
         
         
         try
         {
             // Same packing as the game atlases; on failure the error is logged and load is
             // skipped.
             levelmenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
             levelmenuTextureAtlas.load();
         }
         catch (TextureAtlasBuilderException e)
         {
             Debug.e(e);
         }
     }

    
    /**
     * Reloads the atlas after unloadLevelSelectTextures; loadLevelMenuGraphics must have run
     * first, or the atlas field is null and the call throws.
     */
    public void loadLevelSelectTextures(){
    	levelmenuTextureAtlas.load();
    }
    
    private void loadMenuAudio()
    {
        try {
            // The menu track loops until menuSoundStop; it is not added to allsound, so
            // stopOtherSounds leaves it playing.
            menuSound= MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/menu.ogg");
            menuSound.setLooping(true);            	
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadMenuFonts()
    {
    	FontFactory.setAssetBasePath("font/");
        // Each font gets its own 512 by 512 texture, so the glyphs of one font don't compete for
        // space with another.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        final ITexture smallFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        final ITexture titleFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        // Stroke fonts draw white glyphs with a 2 pixel outline, red for the main and title fonts
        // and gray for the small font; the true argument turns on antialiasing.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 35, true, Color.WHITE, 2, Color.RED);
        font.load();
        // prepareLetters draws these characters into the texture up front, so numbers such as
        // scores are ready when first shown; other characters are drawn when first used.
        font.prepareLetters("0123456789".toCharArray());
        
        fontsmall = FontFactory.createStrokeFromAsset(activity.getFontManager(), smallFontTexture, activity.getAssets(), "fontold.ttf", 40, true, Color.WHITE, 2, Color.GRAY);
        fontsmall.load();
        fontsmall.prepareLetters("0123456789.x".toCharArray());

        fonttitle = FontFactory.createStrokeFromAsset(activity.getFontManager(), titleFontTexture, activity.getAssets(), "font.ttf", 50, true, Color.WHITE, 2, Color.RED);
        fonttitle.load();
        fonttitle.prepareLetters("Zomboy".toCharArray());
    
    }

    private void loadMenuGraphics()
    {
    	
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // The menu atlas uses plain bilinear filtering, while the game and level atlases use the
        // premultiplied alpha option.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),2048, 2048, TextureOptions.BILINEAR);

        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        play_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
        medal_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "achievements.png");
        settings_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "settings.png");
        options_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "options.png");
        help_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "help.png");
        zombie1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/1.png");
        zombie2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/2.png");
        zombie3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/3.png");
        zombie4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/4.png");
        zombie5_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/5.png");
        zombie6_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "select/6.png");
        
        
        
                        						
       
        try
        {
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            menuTextureAtlas.load();
        }
        catch (TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    /**
     * Graphics, audio and fonts are loaded one after another in the calling thread; each needs
     * prepareManager to have run.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }
    
    /**
     * Reloads the menu atlas after unloadMenuTextures; it needs loadMenuResources to have built
     * the atlas first.
     */
    public void loadMenuTextures(){
    	menuTextureAtlas.load();
    }

    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain atlas with the image placed by hand at 0,0, so splash.png must fit within 256 by
        // 256 pixels.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }
    public void menuSoundPlay(){

    	  
    	   // Like menuSoundPlay, the splash track is not added to allsound, so only
    	   // splashSoundStop stops it.
    	   try{
    	   if (defaultsharedpreferences.getBoolean("sound", true)) {
    		   menuSound.play();}
    	   }catch (Exception e){};
  }

    public void menuSoundStop(){
    	
    		try{
    		menuSound.stop();
    		}catch (Exception e){};
       }
    public void splashSoundPlay(){

	   	  
	   	   try{
	   	   if (defaultsharedpreferences.getBoolean("sound", true)) {
	   		splashSound.play();}
	   	   }catch (Exception e){};
	 }

   /**
    * Stops only while the "sound" preference is on, like jumpSoundStop.
    */
   public void splashSoundStop(){
    	
    		try{
    		if (defaultsharedpreferences.getBoolean("sound", true)) {
    			splashSound.stop();}
    		}catch (Exception e){};
     }


    public void unloadGameTextures()
    {
       
    }

    public void unloadLevelSelectTextures(){
    	levelmenuTextureAtlas.unload();
    	
    }

    public void unloadMenuTextures(){
    	menuTextureAtlas.unload();
    }

    /**
     * After the atlas is unloaded the region is set to null, so later code that checks it sees
     * that the splash screen is gone.
     */
    public void unloadSplashScreen()
    {
        splashTextureAtlas.unload();
        splash_region = null;
    }
    
    /**
     * Maps 1 to 6 to the six selection images built in loadMenuGraphics; any other number returns
     * null, and a null Integer throws a NullPointerException when the switch unboxes it.
     */
    public ITextureRegion getZombie(Integer random, ResourcesManager resourcesManager){
    	ITextureRegion zombien = null;
    	
    	
    	switch (random){
     	   case 1:zombien=this.zombie1_region; break;
     	   case 2:zombien=this.zombie2_region;break;
     	   case 3:zombien=this.zombie3_region;break;
     	   case 4:zombien=this.zombie4_region;break;
     	   case 5:zombien=this.zombie5_region;break;
     	   case 6:zombien=this.zombie6_region;break;
     	   }
    	
    	return zombien;
    }
}

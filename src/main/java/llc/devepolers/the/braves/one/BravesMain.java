/*
 * Root libGDX Game that owns the shared SpriteBatch, a static AssetManager, the looping theme
 * music and the AdHandler. create loads every sound synchronously, starts the music only when
 * GameData allows sound, then opens MainMenu. Textures join the same manager later through
 * getTexture, and dispose releases the batch and the manager together. showComercial spaces out
 * interstitials by counting its calls.
 */
package llc.devepolers.the.braves.one;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Screens.MainMenu;

public class BravesMain extends Game {

    /**
     * Static so getTexture works without an instance. It is null until create runs.
     */
    public static AssetManager manager;
    public static final int V_WIDTH = 400;
    public static final int V_HEIGHT = 208;
    public SpriteBatch batch;
    public Music music;
    public int nextCom = 0;
    public AdHandler adHandler;

    public BravesMain(AdHandler handler){
        super();
        adHandler = handler;
        adHandler.showAds(false);
    }

    public void showComercial(){
        // Calls one to four raise nextCom from 0 to 4. The fifth call sees 4 > 3, resets to 0 and
        // shows an interstitial, so one ad appears per five calls.
        if (nextCom > 3){
            nextCom = 0;
            adHandler.showBigAds(true);
        } else {
            nextCom++;
        }
    }

    @Override
    public void create () {
        batch = new SpriteBatch();
        manager = new AssetManager();
        manager.load("sounds/theme.wav", Music.class);
        manager.load("sounds/attack1.wav", Sound.class);
        manager.load("sounds/jump.wav", Sound.class);
        manager.load("sounds/block.ogg", Sound.class);
        manager.load("sounds/dmg-knight.wav", Sound.class);
        manager.load("sounds/dmg-mage.wav", Sound.class);
        manager.load("sounds/dmg-thief.ogg", Sound.class);
        manager.load("sounds/game-over.wav", Sound.class);
        // Blocks until every queued asset has loaded, so the get below finds the music ready.
        manager.finishLoading();

        music = manager.get("sounds/theme.wav", Music.class);
        music.setVolume(0.2f);
        music.setLooping(true);
        if(GameData.getSound())music.play();

        setScreen(new MainMenu(this));
    }

    /**
     * Loads an image through the manager the first time it is asked for, so each file is one
     * shared texture, released when the manager is disposed.
     */
    public static Texture getTexture(String fileName){
        if (!manager.isLoaded(fileName)) {
            manager.load(fileName, Texture.class);
            // Blocks for this one file only, not for the whole queue.
            manager.finishLoadingAsset(fileName);
        }
        return manager.get(fileName, Texture.class);
    }

    @Override
    public void render () {
        super.render();
    }

    @Override
    public void dispose () {
        super.dispose();
        batch.dispose();
        manager.dispose();
    }
}

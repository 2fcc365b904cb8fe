/*
 * Menu screen that shows maps/Menu.tmx scrolling sideways behind a Menu overlay. The constructor
 * turns ads off and loads the map and atlas. It sets up a camera inside a FitViewport of V_WIDTH
 * by V_HEIGHT, reads the map size in tiles, and creates a Box2D world with downward gravity of
 * 300. On each render it calls update, which steps the world and pans the camera. It then clears
 * the screen, draws the map and the physics debug view, and draws the menu on top.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.MapRendererHelper;
import llc.devepolers.the.braves.one.Heroes.Thief;

public class MainMenu implements Screen, IScreen {

    protected Controller controller;
    protected MapRendererHelper creator;

    protected Thief player;
    /**
     * Camera x position; setCamera keeps it between 200 and mapWidth * 11.
     */
    float x = 0;
    /**
     * Camera y position; nothing in this class changes it.
     */
    float y = 120;
    /**
     * Pan direction; setCamera flips it when x reaches either limit.
     */
    boolean goRight = true;

    protected Menu menu;
    protected BravesMain game;
    protected TiledMap map;
    protected TextureAtlas atlas;
    protected OrthographicCamera gameCam;
    protected Viewport gamePort;
    protected MapProperties prop;
    protected int mapWidth;
    protected int mapHeight;
    protected OrthogonalTiledMapRenderer renderer;
    protected World world;
    protected Box2DDebugRenderer b2dr;


    public MainMenu(BravesMain _game) {
        _game.adHandler.showAds(false);
        game = _game;
        menu = new Menu(this);
        map = new TmxMapLoader().load("maps/Menu.tmx");
        atlas = new TextureAtlas("maps/tileset/All.pack");
        gameCam = new OrthographicCamera();
        gamePort = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, gameCam);
        prop = map.getProperties();
        // Map width and height come from the map's "width" and "height" properties; the width sets
        // the pan limit in setCamera.
        mapWidth = prop.get("width", Integer.class);
        mapHeight = prop.get("height", Integer.class);
        renderer = new OrthogonalTiledMapRenderer(map, 1f);
        world = new World(new Vector2(0, -300), true);
        b2dr = new Box2DDebugRenderer();
    }

    @Override
    public void dispose() {
        map.dispose();
        renderer.dispose();
        world.dispose();
        b2dr.dispose();
        atlas.dispose();
    }
    public void update(float delta) {
        // Advances the world by a fixed step of 3, with 6 velocity and 2 position iterations;
        // delta is not used here.
        world.step(3f, 6, 2);
        setCamera();
    }

    /** Pans the camera back and forth across the menu map. */
    public void setCamera() {
        // The camera moves 0.7 units on every call, whatever the frame time, so the pan speed
        // follows the frame rate.
        if(goRight){
            x+=0.7f;
        }else{
            x-=0.7f;

        }
        if(x<200) {goRight = true; x = 200;}
        // The right limit scales with map width: for mapWidth 60, x is capped at 660 and the pan
        // turns back left.
        if(x>mapWidth*11) { x = mapWidth*11; goRight = false;}
        gameCam.position.x = x;
        gameCam.position.y = y;
        gameCam.update();
        renderer.setView(gameCam);

    }

    @Override
    public void show() {

    }


    @Override
    public void render(float delta) {
        update(delta);

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        renderer.render();
        b2dr.render(world, gameCam.combined);

        game.batch.begin();

        game.batch.end();
        menu.draw();
        // Sets the batch projection after drawing, so the next batch use this frame or the next
        // one draws in camera space.
        game.batch.setProjectionMatrix(gameCam.combined);
    }


    @Override
    public void resize(int width, int height) {
        // Passes the new window size to both the map viewport and the menu, so the two stay
        // matched.
        gamePort.update(width, height);
        menu.resize(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public BravesMain getGame() {
        // IScreen accessor that returns the BravesMain instance passed to the constructor.
        return game;
    }

}

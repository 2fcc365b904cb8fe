/*
 * Runs a libGDX level screen that owns the Box2D world, tiled map, camera and three heroes, and
 * drives them each frame. The constructor loads the map through the subclass's setMap, builds
 * physics and the map helper that supplies the heroes, then calls the subclass create hook. render
 * calls update, which steps physics and updates heroes, bullets and camera unless the menu is
 * shown. It then draws everything, purges queued bullet removals and switches to a game-over or
 * next-level screen. Subclasses supply the map, extra drawing, view updates and level transitions.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Enemy.Magma;
import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Helper.MapRendererHelper;
import llc.devepolers.the.braves.one.Helper.Move;
import llc.devepolers.the.braves.one.Helper.WorldContactListener;
import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Heroes.Knight;
import llc.devepolers.the.braves.one.Heroes.Mage;
import llc.devepolers.the.braves.one.Heroes.Thief;
import llc.devepolers.the.braves.one.Objects.Bullet;
import llc.devepolers.the.braves.one.Objects.EnemyBullet;

public abstract class AbstractScreen implements Screen {

    public Array<Bullet> bullets;
    public Array<EnemyBullet> enemyBullets;
    /**
     * Removal queues: bullets are listed here during the frame and taken out of the live arrays
     * only after drawing in render, so the arrays are not changed while they are being iterated.
     */
    public Array<Bullet> bulletsToRemove;
    public Array<EnemyBullet> enemyBulletsToRemove;

    protected BravesMain game;
    public Controller controller;
    protected TiledMap map;
    protected TextureAtlas atlas;

    protected OrthographicCamera gameCam;
    protected Viewport gamePort;
    protected MapProperties prop;
    protected int mapWidth;
    protected int mapHeight;
    protected OrthogonalTiledMapRenderer renderer;
    protected World world;
    protected MapRendererHelper creator;

    //Screen variables
    protected Box2DDebugRenderer b2dr;

    // Sound

    private boolean endSound = false;


    // player
    protected Thief thief;
    public AbstractHeroes currentPlayer;
    protected Mage mage;
    protected Knight knight;
    public boolean ended = false;

    public AbstractScreen(BravesMain game) {
        bullets = new Array<Bullet>();
        enemyBullets = new Array<EnemyBullet>();
        bulletsToRemove = new Array<Bullet>();
        enemyBulletsToRemove = new Array<EnemyBullet>();

        game.adHandler.showAds(false);

        this.game = game;
        controller = new Controller(this);
        // setMap must assign map here, because the properties read a few lines below dereference
        // it.
        setMap();
        atlas = new TextureAtlas("maps/tileset/All.pack");
        gameCam = new OrthographicCamera();
        gamePort = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, gameCam);
        prop = map.getProperties();
        // Width and height are counts of tiles; setCamera multiplies them by 16 to get world
        // units.
        mapWidth = prop.get("width", Integer.class);
        mapHeight = prop.get("height", Integer.class);
        renderer = new OrthogonalTiledMapRenderer(map, 1);
        // Strong downward gravity of -300 units per second squared, with body sleeping enabled.
        world = new World(new Vector2(0, -300), true);
        // The helper is built after world exists, and the heroes are read from it afterwards, so
        // this order must hold.
        creator = new MapRendererHelper(this);
        b2dr = new Box2DDebugRenderer();
        thief = creator.thief;
        currentPlayer = thief;
        mage = creator.mage;

        knight = creator.knight;
        world.setContactListener(new WorldContactListener(creator));
        controller.updateHealth();
        // create runs last so the subclass hook sees a fully built screen.
        create();
    }

    public void newBullet() {
        bullets.add(new Bullet(this));
    }

    public void newEnemyBullet(Magma magma) {
        // A destroyed magma spawns no bullet.
        if (!magma.destroyed)
            enemyBullets.add(new EnemyBullet(this, magma));
    }

    /**
     * The physics body is destroyed at once, while the Bullet object stays in bullets until render
     * purges it.
     */
    public void removeBullet(Bullet bullet) {
        bulletsToRemove.add(bullet);
        removeBodySafely(bullet.b2body);
    }

    public void removeEnemyBullet(EnemyBullet bullet) {
        enemyBulletsToRemove.add(bullet);
        removeBodySafely(bullet.b2body);
    }

    public World getWorld() {
        return world;
    }

    public BravesMain getGame() {
        return game;
    }

    public Thief getThief() {
        return thief;
    }

    public Mage getMage() {
        return mage;
    }

    public Knight getKnight() {
        return knight;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public TiledMap getMap() {
        return map;
    }

    public void update(float delta) {
        // Input is handled even while the menu is shown, but nothing else moves then.
        Move.handleInput(currentPlayer, controller);
        if (!controller.menuIsShow) {
            // Fixed 1/60 s step with 6 velocity and 2 position iterations, independent of delta.
            world.step(1 / 60f, 6, 2);
            controller.update(delta);

            thief.update(delta);
            knight.update(delta);
            mage.update(delta);
            creator.update(delta);
            for (Bullet bullet : bullets) {
                if (bullet != null && !bullet.reallyDestroyed) {
                    bullet.update(delta);
                }
            }

            for (EnemyBullet bullet : enemyBullets) {
                if (bullet != null && !bullet.reallyDestroyed) {
                    bullet.update(delta);
                }
            }

            // Hiding only applies when the thief is the controlled hero; it uses the B button
            // state and the cave objects.
            if (currentPlayer instanceof Thief)
                thief.hide(controller.isBPressed(), creator.cave);
            updateView(delta);
            setCamera();

        }
    }

    /**
     * Follows the current hero, clamping x so the camera stays 200 units inside each horizontal
     * map edge; e.g. mapWidth 100 gives x in [200, 1400], so a hero at x 50 yields 200. y is not
     * clamped, and a dead hero leaves the camera where it was.
     */
    public void setCamera() {

        if (!currentPlayer.isDead()) {
            float x = currentPlayer.b2body.getPosition().x;
            float y = currentPlayer.b2body.getPosition().y;

            if (x < 200)
                x = 200;
            if (x > mapWidth * 16 - 200)
                x = mapWidth * 16 - 200;

            gameCam.position.x = x;
            gameCam.position.y = y;
            gameCam.update();

            renderer.setView(gameCam);
        }

    }

    @Override
    public void render(float delta) {
        update(delta);
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        renderer.render();


        game.batch.begin();

        // Draw order sets layering: heroes first, then helper objects and subclass drawing, then
        // bullets on top.
        thief.draw(game.batch);
        mage.draw(game.batch);
        knight.draw(game.batch);

        creator.render(delta);
        renderBatch(delta);
        creator.draw(game.batch);
        for (Bullet bullet : bullets) {
            if (bullet != null && !bullet.reallyDestroyed)
                bullet.draw(game.batch);
        }

        for (EnemyBullet bullet : enemyBullets) {
            if (bullet != null && !bullet.reallyDestroyed)
                bullet.draw(game.batch);
        }
        game.batch.end();
        controller.draw();
        // Set after controller.draw, so it takes effect for the batch on the next frame.
        game.batch.setProjectionMatrix(gameCam.combined);

        if (bulletsToRemove.size > 0) {
            // With identity false, entries are matched with equals rather than reference
            // comparison.
            bullets.removeAll(bulletsToRemove, false);
        }
        if (enemyBulletsToRemove.size > 0) {
            enemyBullets.removeAll(enemyBulletsToRemove, false);
        }

        // Game over is checked before level end; the screen is switched first, then this one is
        // disposed.
        if (gameOver()) {
            game.setScreen(new GameOverScreen(game, getName()));
            dispose();
        } else if (isEnd()) {
            endFunction(delta);
        }
    }

    protected void endFunction(float delta) {
        // Stores the highest level reached, so replaying an earlier level never lowers it.
        GameData.setLastLvl(Math.max(GameData.getLastLvl(), getNextLvl()));
        game.setScreen(new NextLevel(game, getNextLvl()));
        dispose();
    }


    public void restart() {
        game.setScreen(getLevelScreen());
        dispose();
    }


    protected abstract void renderBatch(float delta);

    protected abstract AbstractScreen getNextLevelScreen();

    public abstract int getNextLvl();

    protected abstract void updateView(float delta);

    public abstract void setMap();

    protected abstract void create();

    protected abstract AbstractScreen getLevelScreen();

    @Override
    public void resize(int width, int height) {
        // Keeps the world viewport and the controller overlay in step with the window size.
        gamePort.update(width, height);
        controller.resize(width, height);
    }

    @Override
    public void show() {

    }

    public void setCurrentPlayer(AbstractHeroes playerName) {
        currentPlayer = playerName;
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

    /**
     * The endSound latch plays the game-over sound at most once, on the first frame any hero is
     * dead. The result turns true only after a dead hero's state timer passes 2, giving the sound
     * time, or when the controller's time is exactly 0.
     */
    public boolean gameOver() {
        // Gameover Sound

        if (!endSound) {
            if (thief.currentState == AbstractHeroes.State.DEAD)
                endSound = true;

            if (mage.currentState == AbstractHeroes.State.DEAD)
                endSound = true;

            if (knight.currentState == AbstractHeroes.State.DEAD)
                endSound = true;

            if (endSound && GameData.getSound()) {
                BravesMain.manager.get("sounds/game-over.wav", Sound.class).play();
            }
        }


        // End Sound Finished
        if (thief.currentState == AbstractHeroes.State.DEAD && (thief.getStateTimer() > 2))
            return true;
        if (mage.currentState == AbstractHeroes.State.DEAD && (mage.getStateTimer() > 2))
            return true;
        if (knight.currentState == AbstractHeroes.State.DEAD && (knight.getStateTimer() > 2))
            return true;
        if (controller.getTime() == 0)
            return true;
        return false;
    }

    /**
     * The level ends when ended is set, or when all three heroes are alive and each body is inside
     * the first end zone.
     */
    public boolean isEnd() {
        if (ended)
            return true;
        if (getMage().isDead())
            return false;
        if (getKnight().isDead())
            return false;
        if (getThief().isDead())
            return false;
        if (creator.end.get(0).isInside(getKnight().b2body) && creator.end.get(0).isInside(getMage().b2body) && creator.end.get(0).isInside(getThief().b2body))
            return true;
        return false;
    }

    public abstract String getName();

    @Override
    public void dispose() {
        map.dispose();
        renderer.dispose();
        world.dispose();
        b2dr.dispose();
        atlas.dispose();
        controller.dispose();
    }

    /**
     * Destroys every joint attached to the body before the body itself, re-reading the joint list
     * after each destroy because destroying a joint changes that list.
     */
    public void removeBodySafely(Body body) {
        Array<JointEdge> list = body.getJointList();
        while (list.size > 0) {
            world.destroyJoint(list.get(0).joint);
            list = body.getJointList();
        }
        world.destroyBody(body);

    }
}

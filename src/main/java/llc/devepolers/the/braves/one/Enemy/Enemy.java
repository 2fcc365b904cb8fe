/*
 * Base class for map-placed enemies, pairing a Sprite with a Box2D body. The constructor takes the
 * world from the screen, positions the sprite from a RectangleMapObject, lets the subclass build
 * the body in defineEnemy, sets a default velocity, deactivates the body and finally calls the
 * extraOptions hook. Death happens in stages: hit raises a flag, destroy (called from a subclass
 * update) shows a skull and refilters the fixtures, and reallyDestroy turns true a second later.
 */
package llc.devepolers.the.braves.one.Enemy;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;

import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public abstract class Enemy extends Sprite {
    public static int NUMBER = 0;
    public Body b2body;

    protected World world;
    protected AbstractScreen screen;
    protected float stateTime = 0f;
    protected boolean setToDestroy = false;
    public boolean destroyed = false;
    public int health = 1;
    public float trueDestroyedTime = 0f;
    public boolean reallyDestroy = false;
    public Vector2 velocity;
    protected MapObject object;

    public Enemy(AbstractScreen screen, MapObject object){
        this.world = screen.getWorld();
        this.screen = screen;
        this.object = object;
        create();
        // Runs before the subclass's field initializers and constructor body, so defineEnemy can
        // rely only on what Enemy has set so far.
        defineEnemy();
        // Overwrites any velocity set inside defineEnemy. Subclasses assign their own after
        // super() returns.
        velocity = new Vector2(40,-40);
        // An inactive body takes no part in the simulation until it is reactivated.
        b2body.setActive(false);
        extraOptions();
    }

    private void create(){
        if ( object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            setPosition(rect.getX(), rect.getY());
        }
    }

    /**
     * Only flips the stored sign. A subclass update applies it to the body.
     */
    public void reverseVelocity(boolean x, boolean y){
        if(x) velocity.x = -velocity.x;
        if(y) velocity.y = -velocity.y;
    }

    public void hit(){
        health--;
        // Only the step to exactly 0 sets the flag. Later hits push health below zero with no
        // further effect.
        if ( health == 0 )
            setToDestroy = true;
    }

    protected void destroy(float dt){
        // Guards the one-time switch into the dead state.
        if ( setToDestroy && !destroyed ) {
            destroyed = true;

            setRegion(new TextureRegion(screen.getAtlas().findRegion("skull"), 0, 0, 16, 16));
            // Centres the skull on the body the same way update centres the sprite, 0.02 lower.
            setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2 - 0.02f);
            // Reset so the one-second window in the subclasses' draw counts from death.
            stateTime = 0;
            // switch the body to the "destroyed" collision category
            Filter filter = new Filter();
            // Moves every fixture into the destroyed category, replacing the ENEMY_BIT or BIG_ENEMY_BIT set at
            // creation.
            filter.categoryBits = AbstractItem.DESTROYED_BIT;
            filter.maskBits = AbstractItem.BULLET_ALL_BIT;
            for(int i = 0 ; i < b2body.getFixtureList().size; i++ )
                b2body.getFixtureList().get(i).setFilterData(filter);
        }
        // Counts on every update after death, so the body goes a second after the enemy died.
        if ( destroyed ) {
            trueDestroyedTime += dt;
            if( trueDestroyedTime > 1 )
                reallyDestroy = true;
        }
    }

    public Integer getLvl(){
        // Read from the map object's properties. A missing lvl gives 1, and any other number
        // passes through unchanged.
        Integer lvl = this.object.getProperties().get("lvl", Integer.class);
        if ( lvl == null )
            lvl = 1;
        return lvl;
    }

    public abstract void update(float dt);
    protected abstract void defineEnemy();
    /**
     * An empty hook, called last, after the body has been deactivated.
     */
    protected void extraOptions(){};
}

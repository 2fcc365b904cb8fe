/*
 * Knight hero: carries a shield that blocks on one side at a time or from above. definePlayer adds
 * three thin polygon fixtures after the base circle. Each update turns collision on for only the
 * one that matches the current facing and rotateShield mode, then places the shield sprite to
 * match. draw paints the shield over the hero. The Knight starts with 3 health and a body mass of
 * 3.
 */
package llc.devepolers.the.braves.one.Heroes;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Knight extends AbstractHeroes {
    /**
     * Hides the base class NUMBER.
     */
    public static int NUMBER = 13;
    /**
     * Corners of the right, left and top shield plates in body space.
     */
    public Vector2[] vertLeft, vertRight, vertTop;
    /**
     * False holds the shield on the facing side; true holds it overhead.
     */
    private boolean isRotated = false;
    private Sprite sprite;

    public Knight(AbstractScreen playScreen, MapObject object) {
        super(playScreen, object);
    }

    @Override
    protected void definePlayer() {
        // This runs from the base constructor, before Knight's field initializers. sprite has no
        // initializer, so the value set here is kept, and health is set over the base default of
        // 2.
        health = 3;
        super.definePlayer();
        sprite = new Sprite(BravesMain.getTexture("shield.png"));
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The right plate is 1 wide (x 8 to 9) and 12 tall (y -4 to -16), just beside the 16-wide
        // sprite; the left plate mirrors it.
        vertRight = new Vector2[4];
        vertRight[0] = new Vector2(8, -4);
        vertRight[1] = new Vector2(9, -4);
        vertRight[2] = new Vector2(9, -16);
        vertRight[3] = new Vector2(8, -16);

        vertLeft = new Vector2[4];
        vertLeft[0] = new Vector2(-8, -4);
        vertLeft[1] = new Vector2(-9, -4);
        vertLeft[2] = new Vector2(-9, -16);
        vertLeft[3] = new Vector2(-8, -16);

        // The top plate is 13 wide and 2.5 tall around the body origin.
        vertTop = new Vector2[4];
        vertTop[0] = new Vector2(-6.5f, 1.5f);
        vertTop[1] = new Vector2(6.5f, 1.5f);
        vertTop[2] = new Vector2(-6.5f, -1);
        vertTop[3] = new Vector2(6.5f, -1);

        // The one shape and FixtureDef are reused because each createFixture copies the shape.
        // Creation order fixes the indices: 1 right, 2 left, 3 top.
        shape.set(vertRight);
        fdef.filter.categoryBits = AbstractItem.SHIELD_BIT;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        shape.set(vertLeft);
        // These starting filters last only until the first update of a living Knight replaces
        // them.
        fdef.filter.categoryBits = AbstractItem.DESTROYED_BIT;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        shape.set(vertTop);
        fdef.filter.categoryBits = AbstractItem.DESTROYED_BIT;
        fdef.shape = shape;
        // Mass is set explicitly to 3 rather than derived from fixture density.
        MassData data = new MassData();
        data.mass = 3f;
        b2body.setMassData(data);
        b2body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }

    @Override
    protected void playDmg() {
        BravesMain.manager.get("sounds/dmg-knight.wav", Sound.class).play();
    }

    @Override
    public void update(float dt) {
        // Repeats the base positioning instead of calling super.update, so the shield is placed
        // before getFrame runs.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2 - 5);
        // The off filter: mask 0 makes a plate collide with nothing.
        Filter filter = new Filter();
        filter.categoryBits = AbstractItem.DESTROYED_BIT;
        filter.maskBits = 0;
        Filter filterShieldOn = new Filter();
        filterShieldOn.categoryBits = AbstractItem.SHIELD_BIT;
        filterShieldOn.maskBits = AbstractItem.SHIELD_ALL_BIT;
        Filter filterShieldTop = new Filter();
        filterShieldTop.categoryBits = AbstractItem.SHIELD_TOP_BIT;
        filterShieldTop.maskBits = AbstractItem.SHIELD_TOP_ALL_BIT;
        // fixtures 1..3 are the right, left and top shield; only the active one collides
        if (!isRotated)
            if (runningRight) {
                // Example: with the body at x 100, the facing-right shield sprite sits at x 105
                // (100 + 8 - 3), with its top 3 below the body origin.
                sprite.setPosition((b2body.getPosition().x + getWidth() / 2 - 3), b2body.getPosition().y - sprite.getHeight() - 3);
                // A dead Knight keeps the filter that hit gave its fixtures; applying shield
                // filters here would make it collide again.
                if (!isDead) {
                    b2body.getFixtureList().get(1).setFilterData(filterShieldOn);
                    b2body.getFixtureList().get(2).setFilterData(filter);
                    b2body.getFixtureList().get(3).setFilterData(filter);
                }
            } else {
                sprite.setPosition((b2body.getPosition().x - getWidth() / 2 - 3), b2body.getPosition().y - sprite.getHeight() - 3);
                if (!isDead) {
                    b2body.getFixtureList().get(1).setFilterData(filter);
                    b2body.getFixtureList().get(2).setFilterData(filterShieldOn);
                    b2body.getFixtureList().get(3).setFilterData(filter);
                }
            }
        else {
            // Overhead mode: the sprite sits near the body centre and carries the rotation set by
            // rotateShield.
            sprite.setPosition((b2body.getPosition().x - 2), b2body.getPosition().y  - sprite.getHeight() / 2 - 2);
            if (!isDead) {
                b2body.getFixtureList().get(1).setFilterData(filter);
                b2body.getFixtureList().get(2).setFilterData(filter);
                b2body.getFixtureList().get(3).setFilterData(filterShieldTop);
            }
        }
        setRegion(getFrame(dt));
    }

    /**
     * -90 turns the sprite a quarter turn clockwise. The fixtures switch over on the next update.
     */
    public void rotateShield() {
        sprite.setRotation(isRotated ? 0f : -90f);
        isRotated = !isRotated;
    }

    @Override
    public void draw(Batch batch) {
        // The hero is drawn first so the shield appears on top.
        super.draw(batch);
        sprite.draw(batch);
    }

    /**
     * Each frame is a 16 by 28 cut from its atlas region, shown for 0.1 s.
     */
    protected void defineRun() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f3"),
                0, 0, 16, 28));

        playerRun = new Animation<>(0.1f, frames);
    }

    /**
     * getFrame plays these three frames once, so from 0.2 s on the jump holds its third frame.
     */
    protected void defineJump() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f1"),
                0, 0, 16, 28));
        playerJump = new Animation<>(0.1f, frames);
    }

    protected void defineStanding() {
        playerStand = new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f0"),
                0, 0, 16, 28);
    }

    protected void defineIdle() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_idle_anim_f3"),
                0, 0, 16, 28));
        playerIdle = new Animation<>(0.1f, frames);
    }

    /**
     * Played once, so from 0.1 s on the fall holds its second frame.
     */
    protected void defineFalling() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("knight_m_run_anim_f3"),
                0, 0, 16, 28));
        playerFalling = new Animation<>(0.1f, frames);
    }
}

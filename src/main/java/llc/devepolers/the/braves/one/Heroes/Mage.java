/*
 * Mage hero: holds a wand sprite and spends bullets to attack. attack takes one bullet, asks the
 * screen for a new projectile and starts a wand swing. update plays the swing out over about 0.2
 * s, then snaps the wand back. The body mass is set to 1 once the base constructor has built the
 * body.
 */
package llc.devepolers.the.braves.one.Heroes;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.utils.Array;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Mage extends AbstractHeroes {
    public static int NUMBER = 14;
    private Sprite sprite;
    /**
     * startAttack blocks new attacks until update ends the swing. startAttackRight keeps the swing
     * direction fixed if the hero turns mid-swing.
     */
    private boolean startAttack = false;
    private boolean startAttackRight = true;
    private float attackTime = 0;
    /**
     * Shots left; attack does nothing once this reaches 0.
     */
    private int bullets = 10;

    public Mage(AbstractScreen playScreen, MapObject object) {
        super(playScreen, object);
        // Set after super, because the base constructor runs the define hooks first; the wand is
        // first used in update.
        sprite = new Sprite(BravesMain.getTexture("wand.png"));
        MassData data = new MassData();
        data.mass = 1f;
        b2body.setMassData(data);
    }

    public int getBullets() {
        return bullets;
    }

    /**
     * No range check: any value is stored, and a value of 0 or less blocks attack.
     */
    public void setBullets(int bullets) {
        this.bullets = bullets;
    }

    @Override
    protected void defineRun() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f3"),
                0, 0, 16, 28));

        playerRun = new Animation<>(0.1f, frames);
    }

    @Override
    protected void defineJump() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f1"),
                0, 0, 16, 28));

        playerJump = new Animation<>(0.1f, frames);
    }

    @Override
    protected void defineStanding() {
        playerStand = new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f0"),
                0, 0, 16, 28);
    }

    @Override
    protected void defineIdle() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f0"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f1"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzard_m_idle_anim_f3"),
                0, 0, 16, 28));
        playerIdle = new Animation<>(0.1f, frames);
    }

    @Override
    protected void defineFalling() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f2"),
                0, 0, 16, 28));
        frames.add(new TextureRegion(playScreen.getAtlas().findRegion("wizzart_m_run_anim_f3"),
                0, 0, 16, 28));
        playerFalling = new Animation<>(0.1f, frames);
    }

    @Override
    public void update(float dt) {
        // Base positioning and frame selection run first, so runningRight is current when the wand
        // is placed.
        super.update(dt);
        if (runningRight)
            sprite.setPosition((b2body.getPosition().x + getWidth() / 2 - 3), b2body.getPosition().y - sprite.getHeight() - 3);
        else
            sprite.setPosition((b2body.getPosition().x - getWidth() / 2 - 1), b2body.getPosition().y - sprite.getHeight() - 3);
        if (startAttack) {
            attackTime += dt;
            // Rotation is 5 degrees per update, not per second. At 60 updates a second about 12
            // updates fit in 0.2 s, turning the wand roughly 60 degrees.
            if (attackTime <= 0.20f) {
                if (startAttackRight)
                    sprite.rotate(-5f);
                else
                    sprite.rotate(5f);
            } else {
                // Rotating by minus the current angle brings it back to 0 at once.
                sprite.rotate(-sprite.getRotation());
                attackTime = 0;
                startAttack = false;
            }
        }
    }

    @Override
    protected void playDmg() {
        BravesMain.manager.get("sounds/dmg-mage.wav", Sound.class).play();
    }

    public void attack() {
        // Example: with 1 bullet, one call fires and leaves 0. Later calls do nothing until
        // setBullets adds more.
        if (!startAttack && bullets > 0) {
            bullets--;
            playScreen.newBullet();
            startAttack = true;
            startAttackRight = runningRight;
            if (GameData.getSound())
                BravesMain.manager.get("sounds/attack1.wav", Sound.class).play();
        }
    }

    @Override
    public void draw(Batch batch) {
        // The wand is drawn over the hero.
        super.draw(batch);
        sprite.draw(batch);
    }
}

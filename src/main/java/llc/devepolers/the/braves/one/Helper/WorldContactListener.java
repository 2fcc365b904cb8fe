package llc.devepolers.the.braves.one.Helper;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Enemy.Enemy;
import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Heroes.Knight;
import llc.devepolers.the.braves.one.Objects.Bullet;
import llc.devepolers.the.braves.one.Objects.Button;
import llc.devepolers.the.braves.one.Objects.EnemyBullet;
import llc.devepolers.the.braves.one.Objects.Health;
import llc.devepolers.the.braves.one.Objects.MovingPlatform;
import llc.devepolers.the.braves.one.Objects.OpenButtons;
import llc.devepolers.the.braves.one.Objects.Potions;

/**
 * Sorts each new contact by the OR of both fixtures' category bits, so every case value names a
 * pair of categories.
 */
public class WorldContactListener implements ContactListener {

    MapRendererHelper creator;

    public WorldContactListener(MapRendererHelper creator) {
        this.creator = creator;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        if (fixA.getUserData() instanceof Bullet) {
            ((Bullet) fixA.getUserData()).explode();
        }
        if (fixB.getUserData() instanceof Bullet) {
            ((Bullet) fixB.getUserData()).explode();
        }
        // An enemy bullet explodes on any contact. The block sound plays only when the other
        // fixture is a Knight and sound is on.
        if (fixA.getUserData() instanceof EnemyBullet) {
            ((EnemyBullet) fixA.getUserData()).explode();
            if (fixB.getUserData() instanceof Knight && GameData.getSound()) {
                BravesMain.manager.get("sounds/block.ogg", Sound.class).play();
            }
        }
        if (fixB.getUserData() instanceof EnemyBullet) {
            ((EnemyBullet) fixB.getUserData()).explode();
            if (fixA.getUserData() instanceof Knight && GameData.getSound()) {
                BravesMain.manager.get("sounds/block.ogg", Sound.class).play();
            }
        }

        // combined collision category bits of both fixtures
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        // Example: a Magma (512) touching a hero (1) gives 513.
        switch (cDef) {
            case 2:
            case 3:
            case 34:
                // With no hero in the pair, platforms reverse vertically. A hero reverses a
                // platform only when the hero's bottom (centre y minus half height) is below the
                // platform's centre.
                if (fixA.getFilterData().categoryBits != 1 && fixB.getFilterData().categoryBits != 1){
                    if (fixA.getUserData() instanceof MovingPlatform) {
                        ((MovingPlatform) fixA.getUserData()).reverseVelocity(false, true);
                    }
                    if (fixB.getUserData() instanceof MovingPlatform) {
                        ((MovingPlatform) fixB.getUserData()).reverseVelocity(false, true);
                    }
                }else {
                    if (fixA.getUserData() instanceof MovingPlatform && fixB.getUserData() instanceof AbstractHeroes) {
                        if (((AbstractHeroes)fixB.getUserData()).b2body.getPosition().y - ((AbstractHeroes)fixB.getUserData()).getHeight() / 2 < ((MovingPlatform) fixA.getUserData()).b2body.getPosition().y){
                            ((MovingPlatform) fixA.getUserData()).reverseVelocity(false, true);
                        }
                    }
                    if (fixB.getUserData() instanceof MovingPlatform && fixA.getUserData() instanceof AbstractHeroes) {
                        if (((AbstractHeroes)fixA.getUserData()).b2body.getPosition().y - ((AbstractHeroes)fixA.getUserData()).getHeight() / 2 < ((MovingPlatform) fixB.getUserData()).b2body.getPosition().y){
                            ((MovingPlatform) fixB.getUserData()).reverseVelocity(false, true);
                        }
                    }
                }
                break;
            // Hero damage cases. isReverse depends on which side the hero is on. Example: hero as
            // A at x 10 and enemy at x 5 gives true.
            case 17:
            case 513:
            case 1025:
            case 32765:
                boolean isReverse = true;
                if (fixA.getFilterData().categoryBits == 1) {
                    isReverse = fixA.getBody().getPosition().x >= fixB.getBody().getPosition().x;
                    ((AbstractHeroes) fixA.getUserData()).hit(isReverse);
                }
                if (fixB.getFilterData().categoryBits == 1) {
                    if (fixA.getBody().getPosition().x > fixB.getBody().getPosition().x) {
                        isReverse = false;
                    }
                    ((AbstractHeroes)fixB.getUserData()).hit(isReverse);
                }
                break;
            // 65 is 64|1 and 4160 is 64|4096. The fixture with category 64 is the item being
            // touched. A button closes every OpenButtons with its id and calls onTouch once for
            // each match.
            case 65:
            case 4160:
                if (fixA.getFilterData().categoryBits == 64) {
                    for (OpenButtons obj : creator.openButtons) {
                        if (fixA.getUserData() instanceof Button && ((Button) fixA.getUserData()).getId() == obj.getId()) {
                            ((Button) fixA.getUserData()).onTouch();
                            obj.close();
                        }
                    }
                    if (fixA.getUserData() instanceof Potions) {
                        ((Potions) fixA.getUserData()).onTouch();
                    }
                    if (fixA.getUserData() instanceof Health) {
                        ((Health) fixA.getUserData()).onTouch(creator.screen.currentPlayer);
                    }
                } else {
                    for (OpenButtons obj : creator.openButtons) {
                        if (fixB.getUserData() instanceof Button && ((Button) fixB.getUserData()).getId() == obj.getId()) {
                            ((Button) fixB.getUserData()).onTouch();
                            obj.close();
                        }
                    }
                    if (fixB.getUserData() instanceof Potions) {
                        ((Potions) fixB.getUserData()).onTouch();
                    }
                    if (fixB.getUserData() instanceof Health) {
                        ((Health) fixB.getUserData()).onTouch(creator.screen.currentPlayer);
                    }
                }
                break;
            // 16896 is 16384|512 and 17408 is 16384|1024. Both enemies in the pair are hit.
            case 16896:
            case 17408:
                if (fixA.getUserData() instanceof Enemy) {
                    ((Enemy) fixA.getUserData()).hit();
                }
                if (fixB.getUserData() instanceof Enemy) {
                    ((Enemy) fixB.getUserData()).hit();
                }
                break;
            // Enemies (512 or 1024) touching categories 2, 16 or 32, or each other, turn around
            // horizontally. 512 alone means two Magma-category fixtures.
            case 512:
            case 514:
            case 528:
            case 544:
            case 1026:
            case 1040:
            case 1056:
            case 1536:
                if (fixA.getUserData() instanceof Enemy) {
                    ((Enemy) fixA.getUserData()).reverseVelocity(true, false);
                }
                if (fixB.getUserData() instanceof Enemy) {
                    ((Enemy) fixB.getUserData()).reverseVelocity(true, false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}

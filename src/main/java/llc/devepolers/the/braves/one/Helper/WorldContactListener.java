/*
 * WorldContactListener reacts only when Box2D contacts begin. It first explodes any Bullet or
 * EnemyBullet in the pair, playing a block sound when an enemy bullet meets the Knight with sound
 * on. It then ORs both fixtures' category bits and switches on the result. Depending on the pair,
 * moving platforms reverse vertically, players take a hit from the side, buttons, potions and
 * health pickups trigger, spells hit enemies, and enemies turn around. It depends on the
 * MapRendererHelper for the open-button list and the current player.
 */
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
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Objects.Bullet;
import llc.devepolers.the.braves.one.Objects.Button;
import llc.devepolers.the.braves.one.Objects.EnemyBullet;
import llc.devepolers.the.braves.one.Objects.Health;
import llc.devepolers.the.braves.one.Objects.MovingPlatform;
import llc.devepolers.the.braves.one.Objects.OpenButtons;
import llc.devepolers.the.braves.one.Objects.Potions;

public class WorldContactListener implements ContactListener {

    /**
     * Source of openButtons and of the screen whose currentPlayer receives health pickups.
     */
    MapRendererHelper creator;

    public WorldContactListener(MapRendererHelper creator) {
        this.creator = creator;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        // Bullets explode on any contact that begins, whatever they touch, before the category
        // switch runs.
        if (fixA.getUserData() instanceof Bullet) {
            ((Bullet) fixA.getUserData()).explode();
        }
        if (fixB.getUserData() instanceof Bullet) {
            ((Bullet) fixB.getUserData()).explode();
        }
        if (fixA.getUserData() instanceof EnemyBullet) {
            ((EnemyBullet) fixA.getUserData()).explode();
            // The sound plays only when the other fixture's user data is a Knight and the saved
            // sound setting is on.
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

        // Example: a Magma (ENEMY_BIT) touching a hero (PLAYER_BIT) gives PLAYER_BIT | ENEMY_BIT.
        switch (cDef) {
            // BRICK_BIT alone means both fixtures are bricks.
            case AbstractItem.BRICK_BIT:
            case AbstractItem.PLAYER_BIT | AbstractItem.BRICK_BIT:
            case AbstractItem.BRICK_BIT | AbstractItem.ENEMY_STOP_BIT:
                // Without a player in the pair, every MovingPlatform involved reverses its
                // vertical velocity.
                if (fixA.getFilterData().categoryBits != AbstractItem.PLAYER_BIT && fixB.getFilterData().categoryBits != AbstractItem.PLAYER_BIT){
                    if (fixA.getUserData() instanceof MovingPlatform) {
                        ((MovingPlatform) fixA.getUserData()).reverseVelocity(false, true);
                    }
                    if (fixB.getUserData() instanceof MovingPlatform) {
                        ((MovingPlatform) fixB.getUserData()).reverseVelocity(false, true);
                    }
                }else {
                    // With a player involved, the platform reverses only if the hero's bottom
                    // (body y minus half height) is below the platform's body y. A hero at y 40
                    // with height 16 has bottom 32: a platform at 35 reverses, while one at 30,
                    // which the hero stands on, does not.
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
            case AbstractItem.PLAYER_BIT | AbstractItem.FENCY_BIT:
            case AbstractItem.PLAYER_BIT | AbstractItem.ENEMY_BIT:
            case AbstractItem.PLAYER_BIT | AbstractItem.BIG_ENEMY_BIT:
            case AbstractItem.PLAYER_BIT | AbstractItem.ENEMY_BULLET_BIT:
                // Both branches apply the same rule: isReverse is true when the player's x is at
                // least the other body's x. A player at 120 hit by an enemy at 100 gets hit(true);
                // at 80 it gets hit(false).
                boolean isReverse = true;
                if (fixA.getFilterData().categoryBits == AbstractItem.PLAYER_BIT) {
                    isReverse = fixA.getBody().getPosition().x >= fixB.getBody().getPosition().x;
                    ((AbstractHeroes) fixA.getUserData()).hit(isReverse);
                }
                if (fixB.getFilterData().categoryBits == AbstractItem.PLAYER_BIT) {
                    if (fixA.getBody().getPosition().x > fixB.getBody().getPosition().x) {
                        isReverse = false;
                    }
                    ((AbstractHeroes)fixB.getUserData()).hit(isReverse);
                }
                break;
            // The fixture with category BUTTON_BIT is the item being touched. A button closes
            // every OpenButtons with its id and calls onTouch once for each match.
            case AbstractItem.PLAYER_BIT | AbstractItem.BUTTON_BIT:
            case AbstractItem.BUTTON_BIT | AbstractItem.SHIELD_BIT:
                if (fixA.getFilterData().categoryBits == AbstractItem.BUTTON_BIT) {
                    for (OpenButtons obj : creator.openButtons) {
                        if (fixA.getUserData() instanceof Button && ((Button) fixA.getUserData()).getId() == obj.getId()) {
                            ((Button) fixA.getUserData()).onTouch();
                            obj.close();
                        }
                    }
                    // Potions and Health share this case, so they are also recognised by their
                    // BUTTON_BIT fixture.
                    if (fixA.getUserData() instanceof Potions) {
                        ((Potions) fixA.getUserData()).onTouch();
                    }
                    // Health receives the screen's current player rather than the object on the
                    // other fixture.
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
            // A spell on an enemy: every enemy in the pair is hit.
            case AbstractItem.MAGE_BULLET_BIT | AbstractItem.ENEMY_BIT:
            case AbstractItem.MAGE_BULLET_BIT | AbstractItem.BIG_ENEMY_BIT:
                // Any Enemy in the pair is hit, whichever of the two fixtures it is.
                if (fixA.getUserData() instanceof Enemy) {
                    ((Enemy) fixA.getUserData()).hit();
                }
                if (fixB.getUserData() instanceof Enemy) {
                    ((Enemy) fixB.getUserData()).hit();
                }
                break;
            // Enemies touching bricks, fences, enemy stops or each other turn around horizontally.
            // ENEMY_BIT alone means two fixtures of that category.
            case AbstractItem.ENEMY_BIT:
            case AbstractItem.ENEMY_BIT | AbstractItem.BRICK_BIT:
            case AbstractItem.ENEMY_BIT | AbstractItem.FENCY_BIT:
            case AbstractItem.ENEMY_BIT | AbstractItem.ENEMY_STOP_BIT:
            case AbstractItem.BIG_ENEMY_BIT | AbstractItem.BRICK_BIT:
            case AbstractItem.BIG_ENEMY_BIT | AbstractItem.FENCY_BIT:
            case AbstractItem.BIG_ENEMY_BIT | AbstractItem.ENEMY_STOP_BIT:
            case AbstractItem.ENEMY_BIT | AbstractItem.BIG_ENEMY_BIT:
                // Horizontal reversal only. When two enemies meet, both turn around.
                if (fixA.getUserData() instanceof Enemy) {
                    ((Enemy) fixA.getUserData()).reverseVelocity(true, false);
                }
                if (fixB.getUserData() instanceof Enemy) {
                    ((Enemy) fixB.getUserData()).reverseVelocity(true, false);
                }
                break;
            // Any other category pair is ignored.
            default:
                break;
        }

    }

    /**
     * No reaction when contacts end, nor before or after the solver step.
     */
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

/*
 * Move turns controller state into Box2D impulses on the given hero. The static isAfterJump flag
 * persists across calls and clears only when the jump button is not pressed. A hiding Thief or a
 * dead hero gets no movement. Default values (jump impulse 400, max speed 100, step impulse 6) are
 * replaced for Knight (200, 70, 10) and Mage (100, 60, 2).
 */
package llc.devepolers.the.braves.one.Helper;

import com.badlogic.gdx.math.Vector2;

import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Heroes.Knight;
import llc.devepolers.the.braves.one.Heroes.Mage;
import llc.devepolers.the.braves.one.Heroes.Thief;
import llc.devepolers.the.braves.one.Screens.Controller;

public class Move {
    static boolean isAfterJump = false;

    public static void handleInput(AbstractHeroes player, Controller controller) {
        if (!controller.isAPressed()) {
            isAfterJump = false;
        }
        if (player instanceof Thief && ((Thief) player).isHide()){
            return;
        }
        if (player.currentState != AbstractHeroes.State.DEAD) {
            float jump = 400;
            float maxSpeed = 100;
            float speed = 6;
            if (player instanceof Knight) {
                maxSpeed = 70;
                jump = 200;
                speed = 10;
            }
            if (player instanceof Mage) {
                maxSpeed = 60;
                jump = 100;
                speed = 2;
            }
            // one jump per press of the jump button
            if (!isAfterJump) {
                // A jump needs the button pressed while the hero is neither falling nor jumping.
                // The impulse goes through the world centre so the body does not spin.
                if (controller.isAPressed() && player.currentState != AbstractHeroes.State.FALLING && player.currentState != AbstractHeroes.State.JUMPING) {
                    player.b2body.applyLinearImpulse(new Vector2(0, jump), player.b2body.getWorldCenter(), true);
                    isAfterJump = true;
                }
            }
            // The speed limit is checked before the push, so a hero just under maxSpeed still
            // receives one more full impulse. If both directions are pressed, both impulses apply
            // and the left one decides newRunningRight.
            if (controller.isRightPressed() && player.b2body.getLinearVelocity().x <= maxSpeed) {
                player.newRunningRight = true;
                player.b2body.applyLinearImpulse(new Vector2(speed, 0), player.b2body.getWorldCenter(), true);
            }
            if (controller.isLeftPressed() && player.b2body.getLinearVelocity().x >= -maxSpeed) {
                player.newRunningRight = false;
                player.b2body.applyLinearImpulse(new Vector2(-speed, 0), player.b2body.getWorldCenter(), true);
            }
        }
    }
}

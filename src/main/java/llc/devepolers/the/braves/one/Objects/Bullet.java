/*
 * A mage's fireball: a sprite bound to a small dynamic circle body that flies for one second or
 * until explode() is called. It then plays a short burst and asks the screen to remove it. The
 * body spawns beside the mage at construction, and update must be called each frame to push the
 * body, advance both timers and switch the collision filter. destroyed marks the burst phase, and
 * reallyDestroyed makes removal happen once and hides the sprite.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Bullet extends Sprite {
	public Body b2body;
	public World world;


	protected Animation<TextureRegion> flyAnimation;
	protected Animation<TextureRegion> burstAnimation;
	private float stateTime;
	private float destroyTime = 0;
	public boolean destroyed = false;
	public boolean reallyDestroyed = false;
	/**
	 * Re-applied to the body every frame, so contacts cannot change the flight speed; only
	 * reverseVelocity flips its signs.
	 */
	Vector2 velocity = new Vector2(140, 5);

	protected AbstractScreen playScreen;

	public Bullet(AbstractScreen playScreen) {
		this.playScreen = playScreen;
		this.world = playScreen.getWorld();
		setAnimations();
		defineBullet();

		setBounds(0, 0, 8, 8);
	}

	public void reverseVelocity(boolean x, boolean y) {
		if (x)
			velocity.x = -velocity.x;
		if (y)
			velocity.y = -velocity.y;
	}


	private void defineBullet() {

		// No body is made while the world is locked, as Box2D enforces during a step and its
		// callbacks; b2body then stays null.
		if (!world.isLocked()) {
			BodyDef bdef = new BodyDef();
			// Spawns at the mage's right edge, 12 units above its bottom. When the mage faces
			// left, it spawns at the left edge instead and the x speed becomes -140.
			float x = playScreen.getMage().getX() + playScreen.getMage().getWidth();
			float y = playScreen.getMage().getY() + 12;
			if (!playScreen.getMage().runningRight) {
				x = playScreen.getMage().getX();
				reverseVelocity(true, false);
			}

			bdef.position.set(x, y);
			bdef.type = BodyDef.BodyType.DynamicBody;

			// Bullet mode makes Box2D use continuous collision, so the fast body does not pass
			// through thin fixtures between steps.
			bdef.bullet = true;
			b2body = world.createBody(bdef);


			FixtureDef fdef = new FixtureDef();
			CircleShape shape = new CircleShape();
			shape.setRadius(2);
			shape.setPosition(new Vector2(0, 0));
			fdef.shape = shape;
			fdef.filter.categoryBits = AbstractItem.MAGE_BULLET_BIT;
			fdef.filter.maskBits = AbstractItem.BULLET_ALL_BIT;
			fdef.restitution = 1;
			b2body.createFixture(fdef).setUserData(this);
			shape.dispose();
		}
	}

	private void setAnimations() {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-1.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-2.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-3.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-4.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-5.png"), 16, 16));
		flyAnimation = new Animation<TextureRegion>(0.1f, frames);

		// The list can be reused because Animation copies the frames into its own array.
		frames.clear();
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-2.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-3.png"), 16, 16));
		frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-4.png"), 16, 16));
		burstAnimation = new Animation<TextureRegion>(0.1f, frames);
	}

	public void update(float dt) {
		stateTime += dt;

		// Lifetime limit: once more than one second has passed, the bullet enters its burst phase.
		if (stateTime > 1) {
			destroyed = true;
		}

		if (!destroyed) {
			TextureRegion region = flyAnimation.getKeyFrame(stateTime, true);
			b2body.setLinearVelocity(velocity);

			setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
			setRegion(region);
		} else {
			destroyTime += dt;
			// The lookup does not loop. After explode() stateTime restarts at 0 and all three
			// frames play at 0.1s each. After a timeout stateTime is already past 1s, so this
			// shows the last burst frame.
			TextureRegion region = burstAnimation.getKeyFrame(stateTime, false);
			Filter filter = new Filter();
			// No mask in AbstractItem contains DESTROYED_BIT, so a bursting bullet stops colliding
			// with fixtures that use those masks. Only the first fixture is refiltered, and this
			// repeats every frame.
			filter.categoryBits = AbstractItem.DESTROYED_BIT;
			filter.maskBits = AbstractItem.BULLET_ALL_BIT;
			b2body.getFixtureList().get(0).setFilterData(filter);
			setRegion(region);
		}
		// Removal waits for 0.4s of burst time and fires once, guarded by reallyDestroyed.
		if (destroyed && destroyTime >= 0.40f && !reallyDestroyed && b2body != null) {
			playScreen.removeBullet(this);
			reallyDestroyed = true;
		}
	}

	public void explode() {
		destroyed = true;
		stateTime = 0;
	}

	@Override
	public void draw(Batch batch) {
		// Hides the sprite as soon as the burst time reaches 0.4s, even before removal has run.
		if (!reallyDestroyed && destroyTime < 0.40f)
			super.draw(batch);

	}
}

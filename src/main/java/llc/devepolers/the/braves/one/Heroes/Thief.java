/*
 * A playable hero with two health points and a fixed body mass of 1. It builds its frames from the
 * screen atlas's elf regions and can hide inside caves. The constructor runs the base hero setup
 * first, then overrides the mass and builds the hide loop, so playerHide exists before any frame
 * is requested. Callers drive hide() with the current input state and the level's caves; hide()
 * sets isHide and swaps the collision filter on every fixture of the body. While isHide is true,
 * haveExtraOptions reports it and extraOptions returns the looping hide frame keyed by the shared
 * stateTimer.
 */
package llc.devepolers.the.braves.one.Heroes;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Objects.Cave;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Thief extends AbstractHeroes {

	public static int NUMBER = 11;
	private Animation<TextureRegion> playerHide;
	private boolean isHide = false;

	public Thief(AbstractScreen screen, MapObject object) {
		super(screen, object);
		health = 2;
		MassData md = new MassData();
		md.mass = 1f;
		// Setting MassData replaces the mass Box2D derived from the fixtures' density. A new
		// MassData has its center and inertia at zero, so those are zeroed too.
		b2body.setMassData(md);
		defineHide();
	}

	protected void defineHide() {
		// Fourteen copies of the first image, then three more frames, at 0.10s each give a 1.7s
		// loop. The loop holds the still pose for 1.4s before a 0.3s flicker.
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide1.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide2.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide3.png")));
		frames.add(new TextureRegion(BravesMain.getTexture("hide2.png")));
		playerHide = new Animation<TextureRegion>(0.10f, frames);
	}

	@Override
	protected void defineRun() {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// Each region is cut to 16 by 28 pixels from the atlas region's own origin, so all hero
		// frames share one size.
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f0"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f1"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f2"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f3"), 0, 0, 16, 28));
		playerRun = new Animation<TextureRegion>(0.10f, frames);
	}

	@Override
	protected void defineJump() {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f1"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f0"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f1"), 0, 0, 16, 28));
		playerJump = new Animation<TextureRegion>(0.10f, frames);
	}

	@Override
	protected void defineStanding() {
		playerStand = new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f0"), 0, 0, 16, 28);
	}

	@Override
	protected void defineIdle() {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f0"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f1"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f2"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_idle_anim_f3"), 0, 0, 16, 28));
		playerIdle = new Animation<TextureRegion>(0.10f, frames);
	}

	@Override
	protected void defineFalling() {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f2"), 0, 0, 16, 28));
		frames.add(new TextureRegion(playScreen.getAtlas().findRegion("elf_m_run_anim_f3"), 0, 0, 16, 28));
		playerFalling = new Animation<TextureRegion>(0.10f, frames);
	}

	@Override
	protected boolean haveExtraOptions(float dt) {
		return isHide;
	}

	@Override
	protected TextureRegion extraOptions(float dt) {
		// The lookup loops, so the frames keep cycling for as long as the thief stays hidden.
		return playerHide.getKeyFrame(stateTimer, true);
	}

	/**
	 * With hold true, the thief hides only if its body is inside at least one cave. An empty list
	 * means it never hides. With hold false, it always unhides.
	 */
	public void hide(boolean hold, ArrayList<Cave> caves) {
		// A dead thief only clears the flag; its fixture filters are left as they were.
		if (!isDead) {
			if (hold) {
				boolean isHidden = false;
				// Every cave is checked even after a match, and any single match is enough.
				for (Cave cave : caves) {
					if (cave.isInside(b2body))
						isHidden = true;
				}
				if (isHidden) {
					isHide = true;
					// The hidden filter takes the thief out of the player category. It can then
					// meet only brick-category fixtures whose own masks accept HIDE_THIEF_BIT, so
					// it keeps standing on ground but no longer touches enemies or buttons.
					Filter filter = new Filter();
					filter.categoryBits = AbstractItem.HIDE_THIEF_BIT;
					filter.maskBits = AbstractItem.BRICK_BIT;
					for (Fixture fixture : b2body.getFixtureList()) {
						fixture.setFilterData(filter);
					}
				} else {
					isHide = false;
					// Outside every cave the normal player filter is restored, the same as when
					// the hold is released.
					Filter filter = new Filter();
					filter.categoryBits = AbstractItem.PLAYER_BIT;
					filter.maskBits = AbstractItem.PLAYER_ALL_BIT;
					for (Fixture fixture : b2body.getFixtureList()) {
						fixture.setFilterData(filter);
					}
				}
			} else {
				isHide = false;
				Filter filter = new Filter();
				filter.categoryBits = AbstractItem.PLAYER_BIT;
				filter.maskBits = AbstractItem.PLAYER_ALL_BIT;
				for (Fixture fixture : b2body.getFixtureList()) {
					fixture.setFilterData(filter);
				}
			}
		} else {
			isHide = false;
		}
	}

	@Override
	public boolean isDead() {
		return isDead;
	}

	@Override
	public float getStateTimer() {
		return stateTimer;
	}

	@Override
	protected void playDmg() {
		// Plays the preloaded sound from the shared asset manager; AssetManager.get throws if the
		// sound was not loaded.
		BravesMain.manager.get("sounds/dmg-thief.ogg", Sound.class).play();
	}

	public boolean isHide() {
		return isHide;
	}
}

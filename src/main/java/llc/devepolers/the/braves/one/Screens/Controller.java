/*
 * Builds and runs the in-game HUD on its own scene2d stage over a fixed virtual-size viewport. It
 * turns keyboard arrows and on-screen touch images into four pressed flags that the owning screen
 * polls through the is...Pressed getters. Hero portraits switch the screen's current player and
 * move a "Selected" frame. A menu hit clears the stage for a pause menu and sets menuIsShow, which
 * freezes update and updateHealth until Continue rebuilds the HUD. Hearts and the selection frame
 * are found again later by actor name, so those names must stay as they are.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Heroes.Knight;
import llc.devepolers.the.braves.one.Heroes.Mage;

public class Controller {

    Viewport viewport;
    Stage stage;
    /**
     * Set by the arrow keys and the touch images and cleared on release; the screen reads them
     * through the getters.
     */
    boolean leftPressed, rightPressed, aPressed, bPressed;

    AbstractScreen screen;
    OrthographicCamera cam;
    /**
     * Seconds left on the countdown, starting at 300; update lowers it by one per second of
     * gathered frame time.
     */
    Integer time = 300;
    /**
     * True while the pause menu replaces the HUD; update and updateHealth then do nothing, since
     * the labels and heart tables are off the stage.
     */
    public boolean menuIsShow = false;
    /**
     * Frame time gathered since the last countdown tick, set back to 0 on each tick.
     */
    private float timeCount;
    Label countdownlabel, potionLabel;
    /**
     * Only feeds the first text of potionLabel; update then replaces that text with the mage's
     * bullet count.
     */
    Integer potions;

    public Controller(final AbstractScreen screen) {
        this.screen = screen;
        cam = new OrthographicCamera();
        // Uses a new camera that nothing else here moves, so HUD coordinates stay in the fixed
        // V_WIDTH by V_HEIGHT space.
        viewport = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, new OrthographicCamera());
        // Drawing with the game's batch means stage.dispose later leaves that batch alive, as a
        // Stage only disposes a batch it created itself.
        stage = new Stage(viewport, screen.getGame().batch);

        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Up acts as A and down as B; other keys leave the flags alone yet still return
                // true, marking the event handled.
                switch (keycode) {
                    case Keys.DPAD_LEFT:
                        leftPressed = true;
                        break;
                    case Keys.DPAD_RIGHT:
                        rightPressed = true;
                        break;
                    case Keys.DPAD_DOWN:
                        bPressed = true;
                        break;
                    case Keys.DPAD_UP:
                        aPressed = true;
                        break;
                }
                return true;
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                switch (keycode) {
                    case Keys.DPAD_LEFT:
                        leftPressed = false;
                        break;
                    case Keys.DPAD_RIGHT:
                        rightPressed = false;
                        break;
                    case Keys.DPAD_DOWN:
                        bPressed = false;
                        break;
                    case Keys.DPAD_UP:
                        aPressed = false;
                        break;
                }
                return true;
            }
        });
        // Replaces the input processor set before, so from here on keys and touches go to this
        // stage.
        Gdx.input.setInputProcessor(stage);
        createHud();
    }

    /**
     * Lays out the playing HUD: arrows bottom-left, A and B bottom-right, hero bar with countdown
     * and potion count top-left, the selection frame and three heart rows. It runs from the
     * constructor and again from the menu's Continue, each time making fresh actors and fonts from
     * the current time and hero health.
     */
    private void createHud() {
        Table table = new Table();
        table.left().bottom();
        final Image rightImg = new Image(BravesMain.getTexture("rt1.png"));
        rightImg.setSize(48, 48);
        final Image leftImg = new Image(BravesMain.getTexture("lt1.png"));
        leftImg.setSize(48, 48);
        // Listening on the whole arrow table lets one finger slide between arrows; returning true
        // from touchDown keeps touchUp and touchDragged coming here for that pointer.
        table.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Table-local x splits the two arrows: a touch at x 30 lights the left arrow, one
                // at x 80 the right.
                if (x < 61) {
                    leftImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("lt2.png"))));
                    leftPressed = true;
                } else {
                    rightImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("rt2.png"))));
                    rightPressed = true;
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Lifting the finger releases both arrows, whichever one was lit.
                leftImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("lt1.png"))));
                leftPressed = false;
                rightImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("rt1.png"))));
                rightPressed = false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Dragging across the split swaps which arrow is held, so touch never leaves left
                // and right set together.
                if (x < 61) {
                    leftImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("lt2.png"))));
                    leftPressed = true;
                    rightImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("rt1.png"))));
                    rightPressed = false;
                } else {
                    rightImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("rt2.png"))));
                    rightPressed = true;
                    leftImg.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("lt1.png"))));
                    leftPressed = false;
                }
            }
        });

        table.row().padLeft(8);
        table.add(leftImg).size(leftImg.getWidth(), leftImg.getHeight());
        // The empty cell between the arrows and the empty bottom row only add spacing.
        table.add();
        table.add(rightImg).size(rightImg.getWidth(), rightImg.getHeight());
        table.row().padBottom(5);
        table.add();
        stage.addActor(table);

        Table buttonTable = new Table();
        buttonTable.right().bottom();
        buttonTable.setFillParent(true);

        final Image buttonA = new Image(BravesMain.getTexture("a1.png"));
        buttonA.setSize(48, 48);
        buttonA.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonA.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("a2.png"))));
                aPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                buttonA.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("a1.png"))));
                aPressed = false;
            }
        });

        final Image buttonB = new Image(BravesMain.getTexture("b1.png"));
        buttonB.setSize(48, 48);
        buttonB.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonB.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("b2.png"))));
                // B acts at once on touch: a Knight turns its shield, and a Mage attacks only
                // while the screen's world reports it is not locked; bPressed is set for any hero.
                if (Controller.this.screen.currentPlayer instanceof Knight) {
                    ((Knight) Controller.this.screen.currentPlayer).rotateShield();
                }
                if (Controller.this.screen.currentPlayer instanceof Mage) {
                    if (!Controller.this.screen.getWorld().isLocked()) {
                        ((Mage) Controller.this.screen.currentPlayer).attack();
                    }
                }
                bPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                buttonB.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("b1.png"))));
                bPressed = false;
            }
        });

        buttonTable.add();
        buttonTable.row().padRight(-40).padTop(42);
        buttonTable.add(buttonB).size(buttonB.getWidth(), buttonB.getHeight());
        buttonTable.row().padRight(102).padTop(-26);
        buttonTable.add(buttonA).size(buttonA.getWidth(), buttonA.getHeight());
        buttonTable.row().padBottom(5);
        buttonTable.add();
        stage.addActor(buttonTable);

        Table interfaceTable = new Table();
        interfaceTable.left().top();
        interfaceTable.setFillParent(true);
        Image interfaceImg = new Image(BravesMain.getTexture("Interface.png"));
        interfaceImg.setSize(200, 60);
        interfaceImg.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Hit boxes use image-local coordinates with y counting up from the image's
                // bottom: the three hero slots are 30 wide and 36 apart (x from 13, 49, 85) in the
                // band y 23 to 51. A touch at (60, 30) picks the knight.
                if (x > 13 && x < 43) {
                    if (y > 23 && y < 51) {
                        // Each slot hit repeats setPlayer's steps: set the hero, drop the old
                        // frame, add a frame over that slot.
                        screen.setCurrentPlayer(screen.getThief());
                        removeSelected();
                        stage.addActor(getTable(0));
                    }
                }
                if (x > 49 && x < 79) {
                    if (y > 23 && y < 51) {
                        screen.setCurrentPlayer(screen.getKnight());
                        removeSelected();
                        stage.addActor(getTable(1));
                    }
                }
                if (x > 85 && x < 115) {
                    if (y > 23 && y < 51) {
                        screen.setCurrentPlayer(screen.getMage());
                        removeSelected();
                        stage.addActor(getTable(2));
                    }
                }
                // After the menu box opens the pause menu, this image and the rest of the HUD are
                // no longer on the stage.
                if (x > 161 && x < 188) {
                    if (y > 20 && y < 48) {
                        createMenu();
                    }
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        interfaceTable.add(interfaceImg).size(interfaceImg.getWidth(), interfaceImg.getHeight());
        interfaceTable.add();
        stage.addActor(interfaceTable);

        Table countdownTable = new Table();
        countdownTable.left().top();
        countdownTable.setFillParent(true);
        // %03d keeps three digits: 300 shows as 300 and 7 as 007. Each createHud call makes a new
        // BitmapFont.
        countdownlabel = new Label(String.format("%03d", time), new Label.LabelStyle(new BitmapFont(), Color.WHITE));
        countdownTable.add(countdownlabel).padLeft(126).padTop(15);
        stage.addActor(countdownTable);

        Table potionTable = new Table();
        potionTable.left().top();
        potionTable.setFillParent(true);
        potionLabel = new Label(String.format("x %d", potions), new Label.LabelStyle(new BitmapFont(), Color.WHITE));
        potionLabel.setFontScale(0.3f);
        potionTable.add(potionLabel).padLeft(128).padTop(8);
        stage.addActor(potionTable);

        // The frame goes on the current hero's slot, the first one while no hero is set yet.
        stage.addActor(getTable(screen.currentPlayer instanceof Knight ? 1 : screen.currentPlayer instanceof Mage ? 2 : 0));

        // Added last, so the hearts draw above the hero bar image added earlier.
        stage.addActor(getHealthThief());
        stage.addActor(getHealthKnight());
        stage.addActor(getHealthMage());
    }

    /**
     * Removes every actor, HUD included, and shows a pause menu image with three hit boxes,
     * leaving the menu table as the stage's single actor.
     */
    private void createMenu() {
        menuIsShow = true;
        // Counting down from the end keeps removeIndex from shifting actors not yet visited.
        for (int i = stage.getActors().size - 1; i >= 0; i--) {
            stage.getActors().removeIndex(i);
        }

        Table table = new Table();
        table.center();
        table.setFillParent(true);
        Image image = new Image(BravesMain.getTexture("menu.png"));
        image.setSize(156f, 155f);
        image.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //Continue
                if (x > 39 && x < 113) {
                    // All three menu boxes share x 39 to 113 and differ only by y band: 106 to 134
                    // Continue, 60 to 90 Restart, 20 to 50 Back To Menu.
                    if (y > 106 && y < 134) {
                        menuIsShow = false;
                        // Index 0 is the menu table, the only actor after createMenu, so it goes
                        // before the HUD is rebuilt with the current time and hero health.
                        stage.getActors().removeIndex(0);
                        createHud();
                    }
                }
                //Restart
                if (x > 39 && x < 113) {
                    if (y > 60 && y < 90) {
                        menuIsShow = false;
                        screen.restart();
                    }
                }
                //Back To Menu
                if (x > 39 && x < 113) {
                    if (y > 20 && y < 50) {
                        menuIsShow = false;
                        // The main menu is made current before this screen is disposed, so the
                        // game does not keep a disposed screen as current.
                        screen.getGame().setScreen(new MainMenu(screen.getGame()));
                        screen.dispose();
                    }
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        table.add(image).size(image.getWidth(), image.getHeight());
        table.add();
        stage.addActor(table);

    }

    /**
     * Makes the frame for hero slot 0, 1 or 2, offset left by 8, 45 or 81; any other index gets
     * slot 0's offset. The "Selected" name is what removeSelected searches for.
     */
    private Table getTable(int index) {
        float padding = 0f;
        if (index == 2) {
            padding = 81f;
        } else if (index == 1) {
            padding = 45f;
        } else {
            padding = 8f;
        }
        Table table = new Table();
        table.left().top().padLeft(padding).padTop(6);
        table.setFillParent(true);
        Image img = new Image(BravesMain.getTexture("selected.png"));
        img.setSize(38, 37);
        table.add(img).size(img.getWidth(), img.getHeight());
        table.add();
        table.setName("Selected");
        return table;
    }

    /**
     * Adds one 6 by 5 heart per health point with 3 of gap, so health 3 spans 27 units from x 16.
     * With no thief the row stays empty but is still added and named, so updateHealth can replace
     * it.
     */
    private Table getHealthThief() {
        Table health = new Table();
        health.left().top().padLeft(16).padTop(45);
        health.setFillParent(true);
        if (screen.thief != null) {
            for (int i = 0; i < screen.getThief().health; i++) {
                Image img = new Image(BravesMain.getTexture("heart.png"));
                img.setSize(6, 5);
                health.add(img).size(img.getWidth(), img.getHeight()).padRight(3);
            }
        }
        health.add();
        health.setName("Thief");
        return health;
    }

    /**
     * Same as the thief row for the knight, 36 further right at 52.
     */
    private Table getHealthKnight() {
        Table health = new Table();
        health.left().top().padLeft(52).padTop(45);
        health.setFillParent(true);
        if (screen.knight != null) {
            for (int i = 0; i < screen.getKnight().health; i++) {
                Image img = new Image(BravesMain.getTexture("heart.png"));
                img.setSize(6, 5);
                health.add(img).size(img.getWidth(), img.getHeight()).padRight(3);
            }
        }
        health.add();
        health.setName("Knight");
        return health;
    }

    /**
     * Same again for the mage, another 36 right at 88.
     */
    private Table getHealthMage() {
        Table health = new Table();
        health.left().top().padLeft(88).padTop(45);
        health.setFillParent(true);
        if (screen.mage != null) {
            for (int i = 0; i < screen.getMage().health; i++) {
                Image img = new Image(BravesMain.getTexture("heart.png"));
                img.setSize(6, 5);
                health.add(img).size(img.getWidth(), img.getHeight()).padRight(3);
            }
        }
        health.add();
        health.setName("Mage");
        return health;
    }

    public void draw() {
        stage.draw();
    }

    /**
     * Drops every table named "Selected" by getTable, scanning from the end so removals skip no
     * actors.
     */
    private void removeSelected() {
        for (int i = stage.getActors().size - 1; i >= 0; i--) {
            if (stage.getActors().get(i).getName() == "Selected") {
                stage.getActors().removeIndex(i);
            }
        }
    }

    /**
     * Lets the screen switch heroes the way a portrait touch does; indexes other than 0, 1 and 2
     * change nothing.
     */
    public void setPlayer(int index) {
        switch (index) {
            case 0: {
                screen.setCurrentPlayer(screen.getThief());
                removeSelected();
                stage.addActor(getTable(0));
                break;
            }
            case 1: {
                screen.setCurrentPlayer(screen.getKnight());
                removeSelected();
                stage.addActor(getTable(1));
                break;
            }
            case 2: {
                screen.setCurrentPlayer(screen.getMage());
                removeSelected();
                stage.addActor(getTable(2));
                break;
            }
        }
    }

    /**
     * Rebuilds all three heart rows from current health by dropping the tables named Thief, Knight
     * and Mage and adding new ones; under the menu, Continue's createHud rebuilds them instead.
     */
    public void updateHealth() {
        if (!menuIsShow) {
            for (int i = stage.getActors().size - 1; i >= 0; i--) {
                if (stage.getActors().get(i).getName() == "Knight" || stage.getActors().get(i).getName() == "Mage" || stage.getActors().get(i).getName() == "Thief") {
                    stage.getActors().removeIndex(i);
                }
            }
            stage.addActor(getHealthThief());
            stage.addActor(getHealthKnight());
            stage.addActor(getHealthMage());
        }
    }

    /**
     * Ticks at most once per call: deltas 0.6 then 0.5 reach 1.1, so time drops from 300 to 299
     * and timeCount resets to 0, losing the extra 0.1. The potion text is refreshed every call
     * from getMage(), which has to return a mage.
     */
    public void update(float delta) {
        if (!menuIsShow) {
            timeCount += delta;
            potionLabel.setText(String.format("x %d", screen.getMage().getBullets()));
            if (timeCount >= 1) {
                time--;
                countdownlabel.setText(String.format("%03d", time));
                timeCount = 0;
            }
        }
    }

    /**
     * Changes the countdown and its label at once, without waiting for the next tick; timeCount is
     * left as it is.
     */
    public void setTime(Integer time) {
        this.time = time;
        countdownlabel.setText(String.format("%03d", this.time));
    }

    public Integer getTime() {
        return time;
    }

    public boolean isAPressed() {
        return aPressed;
    }

    public boolean isBPressed() {
        return bPressed;
    }

    public boolean isLeftPressed() {
        return leftPressed;
    }

    public boolean isRightPressed() {
        return rightPressed;
    }

    /**
     * Passes the window size to the FitViewport, which keeps the virtual aspect ratio and
     * letterboxes the rest.
     */
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    /**
     * Releases the stage and the fonts of the HUD built last.
     */
    public void dispose() {
        stage.dispose();
        countdownlabel.getStyle().font.dispose();
        potionLabel.getStyle().font.dispose();
    }
}

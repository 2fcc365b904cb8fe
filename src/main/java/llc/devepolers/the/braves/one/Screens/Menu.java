/*
 * Builds the scene2d menu that a host IScreen owns: a start view with resume, play and quit
 * buttons and a sound toggle, and a level-select view with a back button. The constructor reads
 * the last reached level once into levels, adds D-pad key flags to the stage, makes the stage the
 * input processor, and shows the start view. Views are swapped by clearing the stage's actors and
 * adding fresh tables, so each switch rebuilds its widgets. Resuming or picking a level calls
 * setScreen on the host's game and then disposes the host screen; the owner forwards draw and
 * resize.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.GameData;

public class Menu {
    OrthographicCamera cam;
    Viewport viewport;
    Stage stage;
    IScreen screen;
    /**
     * Snapshot of GameData.getLastLvl() taken in the constructor; the resume target and the three
     * blank-tile rows read it, so progress made later shows only in a new Menu.
     */
    int levels;

    /**
     * Press flags raised by the D-pad listener and by some button touches and cleared on release;
     * the owner reads them through the is...Pressed getters.
     */
    boolean aPressed = false;
    boolean bPressed = false;
    boolean leftPressed = false;
    boolean rightPressed = false;

    public Menu(final IScreen screen){
        this.screen = screen;
        this.levels = GameData.getLastLvl();


        cam = new OrthographicCamera();
        // The stage uses this viewport's own new camera rather than cam, and the FitViewport keeps
        // the V_WIDTH by V_HEIGHT aspect ratio, scaling it into the window with bars where needed.
        viewport = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, new OrthographicCamera());
        // Passing the game's batch means the stage draws with it but does not own it.
        stage = new Stage(viewport, screen.getGame().batch);
        stage.addListener(new InputListener(){
           // Every key reports handled by returning true, including codes that match no case.
           public boolean keyDown(InputEvent event, int keycode){
               switch (keycode){
                   case Input.Keys.DPAD_UP:
                       // Up removes every actor, both start tables included, before raising
                       // aPressed, so the stage stays empty until something adds actors again; the
                       // loop walks a toArray copy because actor.remove() changes the stage's
                       // children.
                       for (Actor actor: stage.getActors().toArray()){
                           actor.remove();
                       }
                       aPressed = true;
                       break;
                   case Input.Keys.DPAD_DOWN:
                       bPressed = true;
                       break;
                   case Input.Keys.DPAD_LEFT:
                       leftPressed = true;
                       break;
                   case Input.Keys.DPAD_RIGHT:
                       rightPressed = true;
                       break;
               }
               return true;
           }

            // Releasing a D-pad key clears its flag, so each flag is true only between its keyDown
            // and keyUp.
            public boolean keyUp(InputEvent event, int keycode){
                switch (keycode){
                    case Input.Keys.DPAD_UP:
                        aPressed = false;
                        break;
                    case Input.Keys.DPAD_DOWN:
                        bPressed = false;
                        break;
                    case Input.Keys.DPAD_LEFT:
                        leftPressed = false;
                        break;
                    case Input.Keys.DPAD_RIGHT:
                        rightPressed = false;
                        break;
                }
                return true;
            }

        });
                // Without this neither the key listener nor any button touch receives events; it
                // replaces whatever input processor was set before.
                Gdx.input.setInputProcessor(stage);
        createStart();
    }

    /**
     * Called from the constructor and, after the stage is cleared, from the back button, so both
     * start tables are created anew each time.
     */
    private void createStart(){
        stage.addActor(getStart());
        stage.addActor(getSound());
    }

    /**
     * Top-right sound toggle whose first icon comes from the stored GameData sound setting.
     */
    private Table getSound(){
        Table table = new Table();
        table.right().top();
        table.setFillParent(true);
        final Image sound;
        if (GameData.getSound())
            sound = new Image(BravesMain.getTexture("sound.png"));
        else
            sound = new Image(BravesMain.getTexture("noSound.png"));
        sound.setSize(0.1f,0.1f);
        sound.addListener(new InputListener() {
            // Each tap flips the stored setting, swaps the icon and stops or plays the game's
            // music to match; with sound on, a tap shows noSound.png, saves false and stops the
            // music.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (GameData.getSound()) {
                    sound.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("noSound.png"))));
                    GameData.setSound(false);
                    screen.getGame().music.stop();
                }else{
                    sound.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("sound.png"))));
                    GameData.setSound(true);
                    screen.getGame().music.play();
                }
                return true;

            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });


        table.add(sound);

        return table;
    }

    /**
     * Top-right close button for the level-select view; a tap empties the stage and rebuilds the
     * start view.
     */
    private Table getBack(){
        Table table = new Table();
        table.right().top();
        table.setFillParent(true);
        final Image close = new Image(BravesMain.getTexture("close.png"));
        close.setSize(0.1f,0.1f);
        close.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Walks from the last index down so each removeIndex leaves the indices still
                    // to visit unchanged.
                    for (int i = stage.getActors().size-1; i >= 0; i--){
                        stage.getActors().removeIndex(i);
                    }
                    createStart();
                    return true;

            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });


        table.add(close);

        return table;
    }

    /**
     * Centered column of close, play and quit, 100x25 each, with 5 units under each row. Every
     * button swaps to empty.png while pressed and restores its image on release. The action runs
     * on release.
     */
    private Table getStart() {
        Table table = new Table();
        table.center();
        table.setFillParent(true);
        // The first row holds resume.png, whose release continues the game from levels.
        final Image resume = new Image(BravesMain.getTexture("resume.png"));
        resume.setSize(100, 25);
        resume.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                resume.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("empty.png"))));
                // Returning true from touchDown makes scene2d send the matching touchUp to this
                // listener, where the action runs.
                return true;

            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                resume.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("resume.png"))));
                // Continue from the last reached level
                switch (levels){
                    // levels 0 and 1 both start at the beginning, with the tutorial first while
                    // GameData.getTutorial() is set; 2 to 14 map in order onto L1 to L4, L21 to
                    // L25 and L31 to L34, e.g. levels 7 opens L22, and 15 or any unlisted value,
                    // negatives included, opens L35.
                    case 0:
                    case 1:
                        if (GameData.getTutorial())
                            screen.getGame().setScreen(new Tutorial(screen.getGame()));
                        else
                            screen.getGame().setScreen(new L0(screen.getGame()));
                        break;
                    case 2:
                        screen.getGame().setScreen(new L1(screen.getGame()));
                        break;
                    case 3:
                        screen.getGame().setScreen(new L2(screen.getGame()));
                        break;
                    case 4:
                        screen.getGame().setScreen(new L3(screen.getGame()));
                        break;
                    case 5:
                        screen.getGame().setScreen(new L4(screen.getGame()));
                        break;
                    case 6:
                        screen.getGame().setScreen(new L21(screen.getGame()));
                        break;
                    case 7:
                        screen.getGame().setScreen(new L22(screen.getGame()));
                        break;
                    case 8:
                        screen.getGame().setScreen(new L23(screen.getGame()));
                        break;
                    case 9:
                        screen.getGame().setScreen(new L24(screen.getGame()));
                        break;
                    case 10:
                        screen.getGame().setScreen(new L25(screen.getGame()));
                        break;
                    case 11:
                        screen.getGame().setScreen(new L31(screen.getGame()));
                        break;
                    case 12:
                        screen.getGame().setScreen(new L32(screen.getGame()));
                        break;
                    case 13:
                        screen.getGame().setScreen(new L33(screen.getGame()));
                        break;
                    case 14:
                        screen.getGame().setScreen(new L34(screen.getGame()));
                        break;
                    default:
                        screen.getGame().setScreen(new L35(screen.getGame()));
                        break;
                }
                // The host screen is disposed only after setScreen has already switched away from
                // it.
                screen.dispose();
            }
        });
        final Image play = new Image(BravesMain.getTexture("play.png"));
        play.setSize(100, 25);
        play.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                play.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("empty.png"))));
                // leftPressed stays true while play is held down.
                leftPressed = true;
                return true;

            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                play.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("play.png"))));
                // Clears the start view through a toArray copy, then adds the level grid, three
                // blank rows and the back button; later actors draw over earlier ones, so the
                // blanks sit on top of the grid.
                for (Actor actor : stage.getActors().toArray()) {
                    actor.remove();
                }
                stage.addActor(getLvls());
                stage.addActor(getBlancs1());
                stage.addActor(getBlancs2());
                stage.addActor(getBlancs3());
                stage.addActor(getBack());
                leftPressed = false;
            }
        });
        // The cell is sized from setSize(100, 25) because a table cell otherwise takes the image's
        // preferred size from its texture.
        table.add(resume).size(resume.getWidth(), resume.getHeight());
        // row() returns the defaults for the next row, so this 5-unit bottom padding applies to
        // the play cell and the next call's to the quit cell.
        table.row().padBottom(5);
        table.add(play).size(play.getWidth(), play.getHeight());

        table.row().padBottom(5);
        final Image quit = new Image(BravesMain.getTexture("quit.png"));
        quit.setSize(100, 25);
        quit.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                quit.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("empty.png"))));
                // aPressed stays true while quit is held; exit happens on release.
                aPressed = true;
                return true;

            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                quit.setDrawable(new SpriteDrawable(new Sprite(BravesMain.getTexture("quit.png"))));
                // Requests the application to exit; the aPressed reset below still runs in this
                // call.
                Gdx.app.exit();
                aPressed = false;
            }
        });
        table.add(quit).size(quit.getWidth(), quit.getHeight());

        table.row().padBottom(5);
        return table;
    }


    /**
     * Centered level-select image sized 280x170; touches are matched against rectangles in its
     * local coordinates, where y grows upward from its bottom edge.
     */
    private  Table getLvls(){
        Table table = new Table();
        table.center();
        table.setFillParent(true);
        Image lvls = new Image(BravesMain.getTexture("lvls.png"));
        lvls.setSize(280,170);
        lvls.addListener(new InputListener(){
            // Each rectangle is one level button on lvls.png
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Rows are y 90-120 for L0 to L4, 50-80 for L21 to L25 and 15-45 for L31 to L35;
                // columns are x 115-145, 150-180, 180-210, 210-244 and 245-275, the first one
                // opening the tutorial instead of L0 while it is flagged. Bounds are exclusive, so
                // rectangles don't overlap and a touch matches at most one: (160, 60) opens L22,
                // while x exactly 180 or 210 matches none.
                if (x > 115 && x < 145 && y > 90 && y < 120){
                    if (GameData.getTutorial())
                screen.getGame().setScreen(new Tutorial(screen.getGame()));
                else
                    screen.getGame().setScreen(new L0(screen.getGame()));
                    screen.dispose();
                }
                if (x > 150 && x < 180 && y > 90 && y < 120){
                    screen.getGame().setScreen(new L1(screen.getGame()));
                    screen.dispose();
                }
                if (x > 180 && x < 210 && y > 90 && y < 120){
                    screen.getGame().setScreen(new L2(screen.getGame()));
                    screen.dispose();
                }
                if (x > 210 && x < 244 && y > 90 && y < 120){
                    screen.getGame().setScreen(new L3(screen.getGame()));
                    screen.dispose();
                }
                if (x > 245 && x < 275 && y > 90 && y < 120){
                    screen.getGame().setScreen(new L4(screen.getGame()));
                    screen.dispose();
                }

                if (x > 115 && x < 145 && y > 50 && y < 80){
                    screen.getGame().setScreen(new L21(screen.getGame()));
                    screen.dispose();
                }
                if (x > 150 && x < 180 && y > 50 && y < 80){
                    screen.getGame().setScreen(new L22(screen.getGame()));
                    screen.dispose();
                }
                if (x > 180 && x < 210 && y > 50 && y < 80){
                    screen.getGame().setScreen(new L23(screen.getGame()));
                    screen.dispose();
                }
                if (x > 210 && x < 244 && y > 50 && y < 80){
                    screen.getGame().setScreen(new L24(screen.getGame()));
                    screen.dispose();
                }
                if (x > 245 && x < 275 && y > 50 && y < 80){
                    screen.getGame().setScreen(new L25(screen.getGame()));
                    screen.dispose();
                }
                if (x > 115 && x < 145 && y > 15 && y < 45){
                    screen.getGame().setScreen(new L31(screen.getGame()));
                    screen.dispose();
                }
                if (x > 150 && x < 180 && y > 15 && y < 45){
                    screen.getGame().setScreen(new L32(screen.getGame()));
                    screen.dispose();
                }
                if (x > 180 && x < 210 && y > 15 && y < 45){
                    screen.getGame().setScreen(new L33(screen.getGame()));
                    screen.dispose();
                }
                if (x > 210 && x < 244 && y > 15 && y < 45){
                    screen.getGame().setScreen(new L34(screen.getGame()));
                    screen.dispose();
                }
                if (x > 245 && x < 275 && y > 15 && y < 45){
                    screen.getGame().setScreen(new L35(screen.getGame()));
                    screen.dispose();
                }
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Release only clears rightPressed; the level switch already happened on touch
                // down.
                rightPressed = false;
            }
        });
        // Sizing the cell from the image keeps the 280x170 the hit rectangles are measured
        // against.
        table.add(lvls).size(lvls.getWidth(), lvls.getHeight());
        table.row().padBottom(5);

        return table;
    }

    private  Table getBlancs1(){
        Table table = new Table();
        table.top().left();
        table.setFillParent(true);
        // An empty cell with 169 top padding and another with 175 left padding push the five tiles
        // down and right in the same row; getBlancs2 and getBlancs3 use 243 and 318 for their
        // lower rows.
        table.add().padTop(169);
        table.add().padLeft(175);
        // The tiles are kept by index so the first ones can be taken out below.
        Actor actors[] = new Actor[5];
        for (int i = 0; i < 5; i++) {
            final Image blank = new Image(BravesMain.getTexture("emptyLvl.png"));
            blank.setSize(32, 36);
            table.add(blank).size(blank.getWidth(), blank.getHeight()).padLeft(0.05f);
            actors[i] = blank;
        }
        // Uncover the levels already reached
        int blanks = Math.min(levels, 5);
        // Removes tiles from the left: levels 3 takes out three and leaves two, and levels 0 or
        // less removes none.
        for (int i = 0; i < blanks; i++) {
            table.removeActor(actors[i]);
        }
        return table;
    }

    private  Table getBlancs2(){
        Table table = new Table();
        table.top().left();
        table.setFillParent(true);
        table.add().padTop(243);
        table.add().padLeft(175);
        Actor actors[] = new Actor[5];
        for (int i = 0; i < 5; i++) {
            final Image blank = new Image(BravesMain.getTexture("emptyLvl.png"));
            blank.setSize(32, 36);
            table.add(blank).size(blank.getWidth(), blank.getHeight()).padLeft(0.05f);
            actors[i] = blank;
        }
        // With levels 7 this is min(2, 5) = 2 tiles removed; levels 5 or below gives zero or a
        // negative count, so the loop removes nothing.
        int blanks = Math.min(levels-5, 5);
        for (int i = 0; i < blanks; i++) {
            table.removeActor(actors[i]);
        }
        return table;
    }

    private  Table getBlancs3(){
        Table table = new Table();
        table.top().left();
        table.setFillParent(true);
        table.add().padTop(318);
        table.add().padLeft(175);

        Actor actors[] = new Actor[5];
        for (int i = 0; i < 5; i++) {
            final Image blank = new Image(BravesMain.getTexture("emptyLvl.png"));
            blank.setSize(32, 36);
            table.add(blank).size(blank.getWidth(), blank.getHeight()).padLeft(0.05f);
            actors[i] = blank;
        }
        // With levels 12 this is min(2, 5) = 2 tiles removed; levels 15 or more removes all five.
        int blanks = Math.min(levels-10, 5);
        for (int i = 0; i < blanks; i++) {
            table.removeActor(actors[i]);
        }
        return table;
    }


    /**
     * Draws the stage without calling act, so actions on its actors are not advanced here.
     */
    public void draw(){
        stage.draw();
    }
    public boolean isAPressed(){
        return aPressed;
    }
    public boolean isBPressed(){
        return bPressed;
    }

    public boolean isLeftPressed(){
        return leftPressed;
    }
    public boolean isRightPressed(){
        return rightPressed;
    }
    /**
     * Refits the virtual area to the new window size; without it the stage keeps mapping to the
     * old screen bounds.
     */
    public void resize(int width, int height) {
        viewport.update(width, height);
    }
}

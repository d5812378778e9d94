/*
 * Tests the FROGv4 sketch without a window. Helpers build it on an off-screen 700 by 700 Java2D
 * surface, then bring it to welcome, playing or game over by setting key or keyCode and calling
 * keyPressed and draw. Each test then checks the sketch's fields: state, score, sessionBest, frog
 * position and the two log lists.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PConstants;

/** Drives the sketch as Processing does: setup(), one draw() a frame, keyPressed() after key/keyCode. */
class FROGv4Test {

  static FROGv4 sketch() {
    FROGv4 s = new FROGv4();
    s.width = 700;
    s.height = 700;
    PGraphicsJava2D g = new PGraphicsJava2D();
    g.setParent(s);
    // A non-primary surface with beginDraw already called lets draw() run with no display.
    g.setPrimary(false);
    g.setSize(700, 700);
    g.beginDraw();
    s.g = g;
    s.setup();
    return s;
  }

  static FROGv4 playing() {
    FROGv4 s = sketch();
    press(s, 'p');
    // One frame after 'p' creates the first logs, which later tests read at index 0.
    s.draw();
    return s;
  }

  /** A run that ends in the first water row with the given score. */
  static FROGv4 drowned(int score) {
    FROGv4 s = playing();
    s.score = score;
    // One 70-pixel step from 665 puts the frog at 595, the first water row; the next draw ends the
    // run.
    arrow(s, PConstants.UP, 1);
    s.draw();
    assertEquals(2, s.state);
    return s;
  }

  static void press(FROGv4 s, char key) {
    s.key = key;
    s.keyPressed();
  }

  static void arrow(FROGv4 s, int keyCode, int times) {
    // CODED makes keyPressed read keyCode instead of key.
    s.key = PConstants.CODED;
    s.keyCode = keyCode;
    for (int i = 0; i < times; i++) {
      s.keyPressed();
    }
  }

  @Test
  void welcomeLeadsToInstructionsOrPlay() {
    FROGv4 s = sketch();
    s.draw();
    assertEquals(0, s.state);
    press(s, 'i');
    assertEquals(-1, s.state);
    s = sketch();
    press(s, 'p');
    assertEquals(1, s.state);
  }

  @Test
  void instructionsFromGameOverStartARunClean() {
    FROGv4 s = drowned(2);
    assertFalse(s.logsFromRight.isEmpty());
    press(s, 'i');
    assertEquals(-1, s.state);
    s.draw();
    assertEquals(0, s.score);
    assertTrue(s.logsFromRight.isEmpty() && s.logsFromLeft.isEmpty());
    assertEquals(350, s.frog.posX);
    assertEquals(665, s.frog.posY);
    press(s, 'p');
    assertEquals(1, s.state);
  }

  @Test
  void logsSpawnMoveAndLeave() {
    FROGv4 s = playing();
    FROGv4.Log right = s.logsFromRight.get(0);
    FROGv4.Log left = s.logsFromLeft.get(0);
    float rightX = right.posX;
    float leftX = left.posX;
    // With posX at 6 - leng/2 and speed -4, the log is at 2 - leng/2 after one frame and is still
    // listed. After the second frame it is at -2 - leng/2, and the test expects it gone.
    FROGv4.Log leaving = s.new Log(0, 175, -4);
    leaving.posX = 6 - leaving.leng / 2;
    s.logsFromRight.add(leaving);
    s.draw();
    assertEquals(rightX - 4, right.posX);
    assertEquals(leftX + 4, left.posX);
    assertTrue(s.logsFromRight.contains(right) && s.logsFromLeft.contains(left) && s.logsFromRight.contains(leaving));
    s.draw();
    assertFalse(s.logsFromRight.contains(leaving));
  }

  @Test
  void arrowKeysStepTheFrogAndLogsCarryIt() {
    FROGv4 s = playing();
    // Vertical steps are 70 pixels: 665 becomes 525 after two, and one DOWN gives 595. Horizontal
    // steps are 35.
    arrow(s, PConstants.UP, 2);
    assertEquals(525, s.frog.posY);
    arrow(s, PConstants.DOWN, 1);
    assertEquals(595, s.frog.posY);
    arrow(s, PConstants.RIGHT, 1);
    assertEquals(385, s.frog.posX);
    arrow(s, PConstants.LEFT, 1);
    assertEquals(350, s.frog.posX);
    // A log at the frog's row moving at +4 carries the frog from 350 to 354 in one frame without
    // ending the run.
    FROGv4.Log log = s.new Log(0, 595, 4);
    log.posX = 350;
    s.logsFromLeft.add(log);
    s.draw();
    assertEquals(1, s.state);
    assertEquals(354, s.frog.posX);
  }

  @Test
  void waterSidesAndTopLineEndTheGame() {
    drowned(0);

    FROGv4 s = playing();
    // Ten LEFT steps take x from 350 to 0, still in play. The eleventh, to -35, ends the game.
    arrow(s, PConstants.LEFT, 10);
    s.draw();
    assertEquals(1, s.state);
    arrow(s, PConstants.LEFT, 1);
    s.draw();
    assertEquals(2, s.state);

    s = playing();
    s.frog.posX = 273; // between the bays centred at 196 and 350
    // One UP from 105 reaches 35.
    s.frog.posY = 105;
    arrow(s, PConstants.UP, 1);
    s.draw();
    assertEquals(2, s.state);
  }

  @Test
  void reachingABayScoresAndSendsTheFrogBack() {
    FROGv4 s = playing();
    s.frog.posX = 196;
    s.frog.posY = 105;
    arrow(s, PConstants.UP, 1);
    s.draw();
    assertEquals(1, s.state);
    // A bay at x 196 adds a point and resets the frog to the start at 350, 665.
    assertEquals(1, s.score);
    assertEquals(350, s.frog.posX);
    assertEquals(665, s.frog.posY);
  }

  @Test
  void tryAgainStartsFreshAndKeepsTheSessionBest() {
    FROGv4 s = drowned(3);
    press(s, 'r');
    s.draw();
    assertEquals(1, s.state);
    assertEquals(0, s.score);
    assertEquals(3, s.sessionBest);
  }

  @Test
  void arrowKeysDoNothingOnWelcomeAndGameOver() {
    FROGv4 s = sketch();
    // Nine UP presses on the welcome screen must not move the frog or score.
    for (int i = 0; i < 9; i++) {
      arrow(s, PConstants.UP, 1);
      s.draw();
    }
    assertEquals(0, s.score);
    assertEquals(0, s.sessionBest);
    press(s, 'p');
    s.draw();
    assertEquals(1, s.state);
    assertEquals(665, s.frog.posY);

    arrow(s, PConstants.UP, 1);
    s.draw();
    assertEquals(2, s.state);
    for (int i = 0; i < 8; i++) {
      arrow(s, PConstants.UP, 1);
      s.draw();
    }
    assertEquals(0, s.score);
    assertEquals(0, s.sessionBest);
    // After drowning, the frog stays at 595 however often UP is pressed.
    assertEquals(595, s.frog.posY);
  }
}

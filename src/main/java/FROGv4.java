import java.util.ArrayList;

import processing.core.PApplet;

public class FROGv4 extends PApplet 
{

  Player frog = new Player();
  ArrayList<Log> logsFromRight;
  ArrayList<Log> logsFromLeft;
  /**
   * draw() picks which screen to render from this value.
   */
  int state; // 0 is welcome, 1 is playing, 2 is gameover, -1 is instructions
  int baysFilled; // shows number of bays filled
  int score; // shows score this run
  int sessionBest;
  float[] rowsFromLeft = {2,4,7,9}; // rows for logs entering from the left
  float[] rowsFromRight = {3,6,8}; // rows for logs entering from the right

  public void setup() 
  {
    background(0);
    frog.setup();
    logsFromRight = new ArrayList<Log>();
    logsFromLeft = new ArrayList<Log>();
  }

  public void draw() 
  {
    if (state == 0) {
      welcome();
    } else if (state == 1) {
      game();
    } else if (state == 2) {
      gameover();
    } else if (state == -1) {
      instructions();
    }
    if (state == 1) {
     if(frog.gameover() == true) { 
       state = 2;
     }
    }
    // A bay hit scores once and sends the frog back to the start row at once, so the frog never
    // stays in a bay long enough to score again on the next frame. This runs in every state, not
    // only while playing.
    if (frog.inBay0() == true) {
        print("frog in bay0");
        score++;
        frog.posX = width/2;
        frog.posY = height*0.95f;
    } else if (frog.inBay1() == true) {
        print("frog in bay1");
        score++;
        frog.posX = width/2;
        frog.posY = height*0.95f;
    } else if (frog.inBay2() == true) {
        print("frog in bay2");
        score++;
        frog.posX = width/2;
        frog.posY = height*0.95f;
    } else if (frog.inBay3() == true) {
        print("frog in bay3");
        score++;
        frog.posX = width/2;
        frog.posY = height*0.95f;
    } else if (frog.inBay4() == true) {
        print("frog in bay4");
        score++;
        frog.posX = width/2;
        frog.posY = height*0.95f;
    }
    if (score > sessionBest) {
      sessionBest = score;
    }
  }

  public void keyPressed() {
    // Arrow keys move the frog only while playing; on the other screens they do nothing.
    if (state == 1) {
      frog.keyPressed();
    }
    if (state == 0 || state == -1) {
      if (key == 'p') { // if P is pressed start game
        state = 1;
      }
    }
    if (state == 2) {
      if (key == 'r') {
        gameRestart();
        state = 1;
      }
    }
    if (state == 0 || state == 2) {
      if (key == 'i') { // press i to go to instructions from menus where possible
        state = -1;
      }
    }
  }

  class Log 
  {
    float posX;
    float posY;
    float leng;
    float spacing; // extra offset added to the start position
    float h;
    float velX;
    /**
     * Logs spawn off screen, so without this flag a new log would count as out of frame and be
     * removed at once.
     */
    boolean hasBeenInside = false;    // checks if it touched inside canvas and prevents removal from arraylist not on screen

    Log(float _x, float _y, float _velX) 
    {
      // Chooses between the two lengths, each about half the time; random(100) is always below
      // 100, so the second branch always catches the rest.
      float randomPct = random(100);
      if (randomPct < 50) {
        leng = 210;
      } else if (randomPct <= 100) {
        leng = 140;
      }
      // spacing is never set, so it is 0 here. The centre is offset by leng/2, so a log spawned at
      // _x sits just to the right of that x.
      posX = _x + leng/2 + spacing;
      posY = _y;
      velX = _velX;
    }

    public void setup() 
    {
    }

    public void display() 
    {
      fill(0xFF5D3105);
      rect(posX, posY, leng, height/10-10);
    }

    public void movement() 
    {
      posX = posX + velX;
    }

    public boolean isOutOfFrame() 
    { 
      // check if the log has left the canvas after having been on it
      if (posX + leng/2 < 0 || posX - leng/2 > width) {
        if (hasBeenInside) {
          return true;
        }
      } else {
        hasBeenInside = true;
        return false;
      }
      return false;
    }
  }


  class Player 
  {
    float posX;
    float posY;
    float velX;

    public void setup()
    {
      posX = width/2;
      posY = height*0.95f;
    }

    public void reset()
    {
      posX = width/2;
      posY = height*0.95f;
      velX = 0;
    }

    public void display() 
    {
      fill(255);
      rect(posX, posY, width/10-20, height/10-20);
      // Resetting velX here relies on display() running after all log collisions in game(); the
      // water check reads velX in between.
      velX = 0;
    }

    public void keyPressed() 
    {
      if (keyCode == UP) {
        // Vertical steps are one row (height/10) and horizontal steps half a column (width/20).
        this.posY = this.posY - height/10;
      }
      if (keyCode == RIGHT) {
        this.posX = this.posX + width/20;
      }
      if (keyCode == LEFT) {
        this.posX = this.posX - width/20;
      }
      if (keyCode == DOWN) {
        this.posY = this.posY + height/10;
      }
    }

    public boolean gameover() 
    {
      // check if frog is off the sides, or past the top line outside every bay
      if (posX > width || posX < 0 || posY < height*0.1f && !inBay0() && !inBay1() && !inBay2() && !inBay3() && !inBay4()) {
        return true;
      }
      return false;
    }
    
    public boolean waterGameover() {

      // check if frog is in one of the water rows
      if (this.posY < height*0.9f && this.posY > height*0.5f || this.posY < height*0.4f && this.posY > height*0.1f) {
        return true;
      }
      return false;
    }

    public boolean collideLog(Log testLog) {
      if (this.posX > testLog.posX - testLog.leng/2 && this.posX < testLog.posX + testLog.leng/2 && this.posY > testLog.posY - 30 && this.posY < testLog.posY + 30) { // within half a log's height
        return true;
      } else {
        return false;
      }
    }
    
    public void rideLog(Log testLog) {
      if (this.posX > testLog.posX - testLog.leng/2 && this.posX < testLog.posX + testLog.leng/2 && this.posY > testLog.posY - 30 && this.posY < testLog.posY + 30) { // within half a log's height
        this.velX = testLog.velX;
        this.posX += this.velX;
      }
    }

    public boolean inBay2() {
      if (this.posY < height/10 && this.posX > width/2-45 && this.posX < width/2+45) {
        return true;
      }
      return false;
    }
    public boolean inBay1() {
      // Bay centres are spaced width/5 + 2*width/100 apart; at 700 wide that is 140 + 14 = 154,
      // giving centres 42, 196, 350, 504, 658. Integer division is used, so other sizes may round.
      // The ±45 tolerance must stay in step with drawBays().
      if (this.posY < height/10 && this.posX > width/2-(width/5 + 2*width/100)-45 && this.posX < width/2-(width/5 + 2*width/100)+45) {
        return true;
      }
      return false;
    }
    public boolean inBay0() {
      if (this.posY < height/10 && this.posX > width/2-2*(width/5 + 2*width/100)-45 && this.posX < width/2-2*(width/5 + 2*width/100)+45) {
        return true;
      }
      return false;
    }
    public boolean inBay3() {
      if (this.posY < height/10 && this.posX > width/2+(width/5 + 2*width/100)-45 && this.posX < width/2+(width/5 + 2*width/100)+45) {
        return true;
      }
      return false;
    }
    public boolean inBay4() {
      if (this.posY < height/10 && this.posX > width/2+2*(width/5 + 2*width/100)-45 && this.posX < width/2+2*(width/5 + 2*width/100)+45) {
        return true;
      }
      return false;
    }
  }

  public void drawBays() {
    // These centres and spacing must match the inBay tests; the drawn width/10 (70 at 700) is
    // narrower than the 90px hit range.
    rect(width/2, height*0.05f, width/10, height/10);
    rect(width/2-(width/5 + 2*width/100), height*0.05f, width/10, height/10);
    rect(width/2-2*(width/5 + 2*width/100), height*0.05f, width/10, height/10);
    rect(width/2+(width/5 + 2*width/100), height*0.05f, width/10, height/10);
    rect(width/2+2*(width/5 + 2*width/100), height*0.05f, width/10, height/10);
  }

  public void gameRestart() { // reset values
    logsFromRight.clear();
    logsFromLeft.clear();
    frog.reset();
    baysFilled = 0;
    score = 0;
  }

  public void displayScore() {
    textSize(25);
    fill(255);
    textAlign(CENTER);
    text("Score: " + score, width/2, height*0.05f);
  }

  public void welcome() {
    background(0);
    textSize(45);
    textAlign(CENTER);
    fill(255);
    text("welcome to", width/2, height/2 - 55);
    text("F R O G", width/2, height/2);
    textSize(25);
    text("Press I for instructions", width/2, height/2 + 55);
    text("Press P to start", width/2, height/2 + 80);
  }

  public void instructions() {
    background(0);
    textSize(25);
    textAlign(CENTER);
    text("Jump on the logs to the other side.", width/2, height/2 - 35);
    text("Everytime you get in a bay you get a point!", width/2, height/2);
    text("But watch out some logs are slippery!", width/2, height/2 + 35);
    text("Use the arrow keys to move", width/2, height/2 + 70);
    text("Press P to start", width/2, height/2 + 105);

    // This runs every frame while the instructions are shown, so each run starts clean no matter
    // which screen came before.
    gameRestart();
  }

  public void game() {
    background(0, 0, 255); // blue water draw
    noStroke();
    fill(0, 200, 0); //draw top side
    rect(width/2, height*0.05f, width, height/10);
    rectMode(CENTER);
    fill(0, 0, 255);
    drawBays();
    fill(255, 0, 255); //draw bottom and middle pink strips
    rect(width/2, height*0.95f, width, height/10);
    rect(width/2, height*0.45f, width, height/10);

    // SPAWN, MOVE AND DRAW LOGS
    if (logsFromRight.size() < 10) {
      // Row index r gives centre (r*0.1 - 0.05)*height, the middle of band r; for example r=3 at
      // 700 gives 175. Spawning beyond the right edge lets the log slide into view.
      logsFromRight.add(new Log(width + random(100, 500), (-0.05f + rowsFromRight[floor(random(rowsFromRight.length))]*0.1f)*height, -4));
    }
    
    // Looping backwards lets remove(i) run without skipping the next element.
    for (int i = logsFromRight.size()-1; i >= 0; i--) {
      Log log = logsFromRight.get(i);
      log.movement();
      log.display();
      frog.rideLog(log);
      if (log.isOutOfFrame()) {
        logsFromRight.remove(i);
      }
    }

    if (logsFromLeft.size() < 10) {
      logsFromLeft.add(new Log(0 - random(300, 700), (-0.05f + rowsFromLeft[floor(random(rowsFromLeft.length))]*0.1f)*height, 4));
    }
    
    for (int i = logsFromLeft.size()-1; i >= 0; i--) {
      Log log = logsFromLeft.get(i);
      log.movement();
      log.display();
      frog.rideLog(log);
      if (log.isOutOfFrame()) {
        logsFromLeft.remove(i);
      }
    }
    // Frog velX is zeroed at the end of every display() and is set only by rideLog, so a
    // nonzero value here means a log carried the frog this frame. Logs are processed before this
    // check, which is why the order matters: moving frog.display() above it would always see 0 and
    // end the game on any water row.
    if (frog.velX == 0) { // we need to check if its in water and its velX is not set by a log - frog velX is updated when frog collidesLog but it stays the same since frog updates after logs 
      if (frog.waterGameover()) {
        state = 2;
      }
    }
    frog.display();
    
    displayScore();
  }

  public void gameover() {
    background(0);
    textSize(45);
    textAlign(CENTER);
    text("GAMEOVER", width/2, height/2 - 55);
    textSize(25);
    text("Your score was: " + score, width/2, height/2 + 0);
    text("Session best: " + sessionBest, width/2, height/2 + 55);
    text("Press R to try again", width/2, height/2 + 105);
    text("Press I to go to instructions", width/2, height/2 + 140);
  }

  public void settings() { 
    size(700, 700);
  }
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "FROGv4" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}

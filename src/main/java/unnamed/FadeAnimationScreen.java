package unnamed;

/**
 * Redraws the screen on timed frames to run an animation.
 */
public class FadeAnimationScreen extends PresentationControl{
  
    private int counter;
    
    private SlowTimerTask timer;
    private SlowTimerTask timer2;
    
    /**
     * On load, a timer is started that begins the animation after three seconds
     */
    public void loader_onLoad(Object sender, Object e){

        // Ticks once after 3000 ms; the name "hide" routes the tick to hide_onTimerTick.
        timer = new SlowTimerTask("hide", 3000L, 1, false);
        counter = 0;
        timer.schedule(presentation);
        
    }
    
    /**
     * Both timers are stopped so no tick reaches this control after unload.
     */
    public void loader_onUnload(Object sender, Object e){
        if (timer != null){
            timer.stop();
        }
        if(timer2 != null){
            timer2.stop();
        }
    }
    
    public void hide_onTimerTick(Object sender, Object e){
      initAnimation();
    }
    
    private void initAnimation(){
        counter = 0;
        SpriteRenderer.getInstance().redraw();
        // 21 ticks of 250 ms make a 5.25 s cycle; the 21st tick restarts it, so it loops until
        // unload.
        timer2 = new SlowTimerTask("drawFrame", 250L, 21, false);
        timer2.schedule(presentation);
    }
  
    public void drawFrame_onTimerTick(Object sender, Object e){
        counter++;
        if(counter == 21){
            initAnimation();
        }
    }
}

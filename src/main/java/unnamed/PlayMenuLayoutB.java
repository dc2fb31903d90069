/*
 * Same play-movie bar layout as PlayMenuLayoutA, gated on playMovieContainer and with the same
 * background, container and top-menu settings; only the play button's position differs.
 */
package unnamed;

public class PlayMenuLayoutB extends Screen2 
{
  public void arrange() 
  {
    Container2 playMovieContainer = (Container2)presentation.getControl("playMovieContainer");
    if (playMovieContainer != null)
    {    
      ImageControl bgImage = (ImageControl)presentation.getControl("ultraPlayMenu_bg");
      if (bgImage != null)
      {
        bgImage.setZOrder( -1 ); // force title to background
      }      
      Button playMovieButton = (Button)presentation.getControl("playMovieButton");
      if (playMovieButton != null)
      {
        // The play button goes to (541, 9), 60 left of and 5 above the (601, 14) used in
        // PlayMenuLayoutA.
        playMovieButton.setLocation( 541, 9 );
      }      
      Button topMenuButton = (Button)presentation.getControl("topMenuButton");
      if (topMenuButton != null)
      {
        topMenuButton.setLocation( 1124, 14 );
      }      
      
      playMovieContainer.setOrientation( 0 );
      playMovieContainer.setWrapping ( true );
      playMovieContainer.setLocation( 0, 895 );
    }
  }
}

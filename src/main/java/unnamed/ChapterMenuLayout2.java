/*
 * Lays out a chapter menu screen by looking up each control by name in the inherited presentation
 * and setting its location, z-order, pickability and, for containers, orientation. All of this
 * depends on timelineContainer: when that lookup returns null, arrange returns without touching
 * any control. Otherwise the groups are handled in a fixed sequence: background, thumbnail and
 * timecode, then chapter indicator buttons, transport images, chapter titles, chapter numbers and
 * arrows. Each container's own settings come after its children, and the timeline container's come
 * last of all. Every child lookup is null-checked, so a missing control is skipped and the rest
 * are still placed.
 */
package unnamed;

/**
 * Subclasses Screen2, which supplies the presentation field used for every lookup below, since the
 * field is not declared here.
 */
public class ChapterMenuLayout2 extends Screen2 
{
  /**
   * Takes no input and returns nothing; its only effect is the setter calls on controls found by
   * name. All coordinates and z-orders are literals, not computed from control sizes, so a changed
   * asset needs its numbers edited here by hand.
   */
  public void arrange() 
  {
    // A null result casts without error and is caught by the check below. A control under this
    // name that is not a Container2 makes the cast throw ClassCastException, and the same holds
    // for every cast in this method.
    Container2 timelineContainer = (Container2)presentation.getControl("timelineContainer");
    // Nothing below runs without the timeline container, not even the indicator, title and number
    // containers, even when those exist.
    if (timelineContainer != null)
    {    

      // The background gets z-order -1, below the 100 and 101 given to the thumbnail, timecode and
      // containers further down, and sits at (39, 350).
      ImageControl bgImage = (ImageControl)presentation.getControl("text_bg");
      if (bgImage != null)
      {
        bgImage.setZOrder( -1 ); // force text to foreground
        bgImage.setLocation( 39, 350 );  
      }      
      // The thumbnail uses the same x of 39 as the background but y 0, has pickable turned off,
      // and shares z-order 100 with the containers.
      ImageControl chapterThumb = (ImageControl)presentation.getControl("chapterThumbnail");
      if (chapterThumb != null)
      {
        chapterThumb.setPickable( false );
        chapterThumb.setZOrder( 100 ); 
        chapterThumb.setLocation( 39, 0 );
      }      
      // The timecode gets z-order 101, one above the thumbnail's 100, and sits at (410, 335).
      ImageControl featureTimecode = (ImageControl)presentation.getControl("featureTimecode");
      if (featureTimecode != null)
      {
        featureTimecode.setZOrder( 101 ); 
        featureTimecode.setLocation( 410, 335 );
      }      
      
      // This container holds the chapter indicator buttons; its own settings are applied only
      // after all of the buttons have been positioned.
      Container2 indicatorsContainer = (Container2)presentation.getControl("indicatorsContainer");
      if (indicatorsContainer != null)
      {
        Button chap1 = (Button)presentation.getControl("chap_1");
        Button chap2 = (Button)presentation.getControl("chap_2");
        // The buttons form one row at y 0 with a fixed step of 13, x = 13 × (n − 1) for chap_n.
        // For example, chap_2 goes to 13, chap_10 to 9 × 13 = 117 and chap_28 to 27 × 13 = 351.
        if (chap2 != null)
        {
          chap2.setLocation( 13, 0 );
        }      
        Button chap3 = (Button)presentation.getControl("chap_3");
        if (chap3 != null)
        {
          chap3.setLocation( 26, 0 );
        }      
        Button chap4 = (Button)presentation.getControl("chap_4");
        if (chap4 != null)
        {
          chap4.setLocation( 39, 0 );
        }      
        Button chap5 = (Button)presentation.getControl("chap_5");
        if (chap5 != null)
        {
          chap5.setLocation( 52, 0 );
        }      
        Button chap6 = (Button)presentation.getControl("chap_6");
        if (chap6 != null)
        {
          chap6.setLocation( 65, 0 );
        }      
        Button chap7 = (Button)presentation.getControl("chap_7");
        if (chap7 != null)
        {
          chap7.setLocation( 78, 0 );
        }      
        Button chap8 = (Button)presentation.getControl("chap_8");
        if (chap8 != null)
        {
          chap8.setLocation( 91, 0 );
        }      
        Button chap9 = (Button)presentation.getControl("chap_9");
        if (chap9 != null)
        {
          chap9.setLocation( 104, 0 );
        }      
        Button chap10 = (Button)presentation.getControl("chap_10");
        if (chap10 != null)
        {
          chap10.setLocation( 117, 0 );
        }      
        Button chap11 = (Button)presentation.getControl("chap_11");
        if (chap11 != null)
        {
          chap11.setLocation( 130, 0 );
        }      
        Button chap12 = (Button)presentation.getControl("chap_12");
        if (chap12 != null)
        {
          chap12.setLocation( 143, 0 );
        }      
        Button chap13 = (Button)presentation.getControl("chap_13");
        if (chap13 != null)
        {
          chap13.setLocation( 156, 0 );
        }      
        Button chap14 = (Button)presentation.getControl("chap_14");
        if (chap14 != null)
        {
          chap14.setLocation( 169, 0 );
        }      
        Button chap15 = (Button)presentation.getControl("chap_15");
        if (chap15 != null)
        {
          chap15.setLocation( 182, 0 );
        }      
        Button chap16 = (Button)presentation.getControl("chap_16");
        if (chap16 != null)
        {
          chap16.setLocation( 195, 0 );
        }      
        Button chap17 = (Button)presentation.getControl("chap_17");
        if (chap17 != null)
        {
          chap17.setLocation( 208, 0 );
        }      
        Button chap18 = (Button)presentation.getControl("chap_18");
        if (chap18 != null)
        {
          chap18.setLocation( 221, 0 );
        }      
        Button chap19 = (Button)presentation.getControl("chap_19");
        if (chap19 != null)
        {
          chap19.setLocation( 234, 0 );
        }      
        Button chap20 = (Button)presentation.getControl("chap_20");
        if (chap20 != null)
        {
          chap20.setLocation( 247, 0 );
        }      
        Button chap21 = (Button)presentation.getControl("chap_21");
        if (chap21 != null)
        {
          chap21.setLocation( 260, 0 );
        }      
        Button chap22 = (Button)presentation.getControl("chap_22");
        if (chap22 != null)
        {
          chap22.setLocation( 273, 0 );
        }      
        Button chap23 = (Button)presentation.getControl("chap_23");
        if (chap23 != null)
        {
          chap23.setLocation( 286, 0 );
        }      
        Button chap24 = (Button)presentation.getControl("chap_24");
        if (chap24 != null)
        {
          chap24.setLocation( 299, 0 );
        }      
        Button chap25 = (Button)presentation.getControl("chap_25");
        if (chap25 != null)
        {
          chap25.setLocation( 312, 0 );
        }      
        Button chap26 = (Button)presentation.getControl("chap_26");
        if (chap26 != null)
        {
          chap26.setLocation( 325, 0 );
        }      
        Button chap27 = (Button)presentation.getControl("chap_27");
        if (chap27 != null)
        {
          chap27.setLocation( 338, 0 );
        }      
        // chap_28 closes the row at 351, the largest x in the sequence.
        Button chap28  = (Button)presentation.getControl("chap_28");
        if (chap28 != null)
        {
          chap28 .setLocation( 351, 0 );
        }      

        // Pickable is turned off and z-order set to 100, as for the thumbnail; orientation 2 is
        // the same value the timeline container gets at the end. The container goes to (44, 355),
        // which is 5 right of and 5 below the background's (39, 350).
        indicatorsContainer.setPickable( false );
        indicatorsContainer.setOrientation( 2 );
        indicatorsContainer.setZOrder( 100 ); 
        indicatorsContainer.setLocation( 44, 355 );
      }
      
      // The four transport images share y 346 and differ only in x (play 10, ffwd 3, rwd 4, pause
      // 9). Each has pickable turned off, and none gets a z-order here.
      ImageControl playImg = (ImageControl)presentation.getControl("play");
      if (playImg != null)
      {
        playImg.setPickable( false );
        playImg.setLocation( 10, 346 );
      }      
      ImageControl ffwdImg = (ImageControl)presentation.getControl("ffwd");
      if (ffwdImg != null)
      {
        ffwdImg.setPickable( false );
        ffwdImg.setLocation( 3, 346 );
      }      
      ImageControl rwdImg = (ImageControl)presentation.getControl("rwd");
      if (rwdImg != null)
      {
        rwdImg.setPickable( false );
        rwdImg.setLocation( 4, 346 );
      }      
      ImageControl pauseImg = (ImageControl)presentation.getControl("pause");
      if (pauseImg != null)
      {
        pauseImg.setPickable( false );
        pauseImg.setLocation( 9, 346 );
      }      
      
     // title_1 to title_28 each get a hand-chosen x with y either 0 or 5. Unlike the indicator
     // buttons there is no step, so each pair stands alone; for example, title_1 goes to (113, 0)
     // and title_7 to (0, 5).
     Container2 chapterTitlesContainer = (Container2)presentation.getControl("chapterTitlesContainer");
      if (chapterTitlesContainer != null)
      {    
       // The ImageControl cast here and for every title below assumes each title is an image
       // rather than a Button.
       ImageControl chapTit1 = (ImageControl)presentation.getControl("title_1");
        if (chapTit1 != null)
        {
          chapTit1.setLocation( 113, 0 );
        }      
       ImageControl chapTit2 = (ImageControl)presentation.getControl("title_2");
        if (chapTit2 != null)
        {
          chapTit2.setLocation( 30, 0 );
        }      
       ImageControl chapTit3 = (ImageControl)presentation.getControl("title_3");
        if (chapTit3 != null)
        {
          chapTit3.setLocation( 28, 5 );
        }      
       ImageControl chapTit4 = (ImageControl)presentation.getControl("title_4");
        if (chapTit4 != null)
        {
          chapTit4.setLocation( 104, 5 );
        }      
       ImageControl chapTit5 = (ImageControl)presentation.getControl("title_5");
        if (chapTit5 != null)
        {
          chapTit5.setLocation( 22, 5 );
        }      
       ImageControl chapTit6 = (ImageControl)presentation.getControl("title_6");
        if (chapTit6 != null)
        {
          chapTit6.setLocation( 45, 5 );
        }      
       ImageControl chapTit7 = (ImageControl)presentation.getControl("title_7");
        if (chapTit7 != null)
        {
          chapTit7.setLocation( 0, 5 );
        }      
       ImageControl chapTit8 = (ImageControl)presentation.getControl("title_8");
        if (chapTit8 != null)
        {
          chapTit8.setLocation( 39, 0 );
        }      
       ImageControl chapTit9 = (ImageControl)presentation.getControl("title_9");
        if (chapTit9 != null)
        {
          chapTit9.setLocation( 40, 5 );
        }      
       ImageControl chapTit10 = (ImageControl)presentation.getControl("title_10");
        if (chapTit10 != null)
        {
          chapTit10.setLocation( 59, 5 );
        }      
       ImageControl chapTit11 = (ImageControl)presentation.getControl("title_11");
        if (chapTit11 != null)
        {
          chapTit11.setLocation( 30, 0 );
        }      
       ImageControl chapTit12 = (ImageControl)presentation.getControl("title_12");
        if (chapTit12 != null)
        {
          chapTit12.setLocation( 96, 5 );
        }      
       ImageControl chapTit13 = (ImageControl)presentation.getControl("title_13");
        if (chapTit13 != null)
        {
          chapTit13.setLocation( 69, 5 );
        }      
       ImageControl chapTit14 = (ImageControl)presentation.getControl("title_14");
        if (chapTit14 != null)
        {
          chapTit14.setLocation( 68, 0 );
        }      
       ImageControl chapTit15 = (ImageControl)presentation.getControl("title_15");
        if (chapTit15 != null)
        {
          chapTit15.setLocation( 100, 5 );
        }      
       ImageControl chapTit16 = (ImageControl)presentation.getControl("title_16");
        if (chapTit16 != null)
        {
          chapTit16.setLocation( 4, 5 );
        }      
       ImageControl chapTit17 = (ImageControl)presentation.getControl("title_17");
        if (chapTit17 != null)
        {
          chapTit17.setLocation( 45, 5 );
        }      
       ImageControl chapTit18 = (ImageControl)presentation.getControl("title_18");
        if (chapTit18 != null)
        {
          chapTit18.setLocation( 62, 5 );
        }      
       ImageControl chapTit19 = (ImageControl)presentation.getControl("title_19");
        if (chapTit19 != null)
        {
          chapTit19.setLocation( 15, 5 );
        }      
       ImageControl chapTit20 = (ImageControl)presentation.getControl("title_20");
        if (chapTit20 != null)
        {
          chapTit20.setLocation( 45, 5 );
        }      
       ImageControl chapTit21 = (ImageControl)presentation.getControl("title_21");
        if (chapTit21 != null)
        {
          chapTit21.setLocation( 14, 5 );
        }      
       ImageControl chapTit22 = (ImageControl)presentation.getControl("title_22");
        if (chapTit22 != null)
        {
          chapTit22.setLocation( 32, 5 );
        }      
       ImageControl chapTit23 = (ImageControl)presentation.getControl("title_23");
        if (chapTit23 != null)
        {
          chapTit23.setLocation( 35, 0 );
        }      
       ImageControl chapTit24 = (ImageControl)presentation.getControl("title_24");
        if (chapTit24 != null)
        {
          chapTit24.setLocation( 11, 5 );
        }      
       ImageControl chapTit25 = (ImageControl)presentation.getControl("title_25");
        if (chapTit25 != null)
        {
          chapTit25.setLocation( 44, 5 );
        }      
       ImageControl chapTit26 = (ImageControl)presentation.getControl("title_26");
        if (chapTit26 != null)
        {
          chapTit26.setLocation( 68, 0 );
        }      
       ImageControl chapTit27 = (ImageControl)presentation.getControl("title_27");
        if (chapTit27 != null)
        {
          chapTit27.setLocation( 42, 0 );
        }      
       ImageControl chapTit28 = (ImageControl)presentation.getControl("title_28");
        if (chapTit28 != null)
        {
          chapTit28.setLocation( 52, 0 );
        }      
        // The container gets the same pickable and z-order treatment as the indicator container.
        // It is placed at (70, 273), 82 above the indicators' y of 355.
        chapterTitlesContainer.setPickable( false );
        chapterTitlesContainer.setZOrder( 100 ); // force text to foreground
        chapterTitlesContainer.setLocation( 70, 273 );
      }

     // The chapter number images are read under names title_42 to title_69, which are 41 above the
     // chapter index: chapNum1 is title_42 and chapNum28 is title_69. The x offsets set here run
     // from 1 to 14, all at y 0.
     Container2 chapterNumbersContainer = (Container2)presentation.getControl("chapterNumbersContainer");
      if (chapterNumbersContainer != null)
      {    
       ImageControl chapNum1 = (ImageControl)presentation.getControl("title_42");
        if (chapNum1 != null)
        {
          chapNum1.setLocation( 14, 0 );
        }      
       ImageControl chapNum2 = (ImageControl)presentation.getControl("title_43");
        if (chapNum2 != null)
        {
          chapNum2.setLocation( 9, 0 );
        }      
       ImageControl chapNum3 = (ImageControl)presentation.getControl("title_44");
        if (chapNum3 != null)
        {
          chapNum3.setLocation( 9, 0 );
        }      
       ImageControl chapNum4 = (ImageControl)presentation.getControl("title_45");
        if (chapNum4 != null)
        {
          chapNum4.setLocation( 8, 0 );
        }      
       ImageControl chapNum5 = (ImageControl)presentation.getControl("title_46");
        if (chapNum5 != null)
        {
          chapNum5.setLocation( 9, 0 );
        }      
       ImageControl chapNum6 = (ImageControl)presentation.getControl("title_47");
        if (chapNum6 != null)
        {
          chapNum6.setLocation( 9, 0 );
        }      
       ImageControl chapNum7 = (ImageControl)presentation.getControl("title_48");
        if (chapNum7 != null)
        {
          chapNum7.setLocation( 9, 0 );
        }      
       ImageControl chapNum8 = (ImageControl)presentation.getControl("title_49");
        if (chapNum8 != null)
        {
          chapNum8.setLocation( 9, 0 );
        }      
       ImageControl chapNum9 = (ImageControl)presentation.getControl("title_50");
        if (chapNum9 != null)
        {
          chapNum9.setLocation( 9, 0 );
        }      
       ImageControl chapNum10 = (ImageControl)presentation.getControl("title_51");
        if (chapNum10 != null)
        {
          chapNum10.setLocation( 4, 0 );
        }      
       ImageControl chapNum11 = (ImageControl)presentation.getControl("title_52");
        if (chapNum11 != null)
        {
          chapNum11.setLocation( 10, 0 );
        }      
       ImageControl chapNum12 = (ImageControl)presentation.getControl("title_53");
        if (chapNum12 != null)
        {
          chapNum12.setLocation( 5, 0 );
        }      
       ImageControl chapNum13 = (ImageControl)presentation.getControl("title_54");
        if (chapNum13 != null)
        {
          chapNum13.setLocation( 5, 0 );
        }      
       ImageControl chapNum14 = (ImageControl)presentation.getControl("title_55");
        if (chapNum14 != null)
        {
          chapNum14.setLocation( 4, 0 );
        }      
       ImageControl chapNum15 = (ImageControl)presentation.getControl("title_56");
        if (chapNum15 != null)
        {
          chapNum15.setLocation( 5, 0 );
        }      
       ImageControl chapNum16 = (ImageControl)presentation.getControl("title_57");
        if (chapNum16 != null)
        {
          chapNum16.setLocation( 4, 0 );
        }      
       ImageControl chapNum17 = (ImageControl)presentation.getControl("title_58");
        if (chapNum17 != null)
        {
          chapNum17.setLocation( 5, 0 );
        }      
       ImageControl chapNum18 = (ImageControl)presentation.getControl("title_59");
        if (chapNum18 != null)
        {
          chapNum18.setLocation( 5, 0 );
        }      
       ImageControl chapNum19 = (ImageControl)presentation.getControl("title_60");
        if (chapNum19 != null)
        {
          chapNum19.setLocation( 4, 0 );
        }      
       ImageControl chapNum20 = (ImageControl)presentation.getControl("title_61");
       ImageControl chapNum21 = (ImageControl)presentation.getControl("title_62");
        if (chapNum21 != null)
        {
          chapNum21.setLocation( 5, 0 );
        }      
       ImageControl chapNum22 = (ImageControl)presentation.getControl("title_63");
       ImageControl chapNum23 = (ImageControl)presentation.getControl("title_64");
       ImageControl chapNum24 = (ImageControl)presentation.getControl("title_65");
       ImageControl chapNum25 = (ImageControl)presentation.getControl("title_66");
       ImageControl chapNum26 = (ImageControl)presentation.getControl("title_67");
       ImageControl chapNum27 = (ImageControl)presentation.getControl("title_68");
        if (chapNum27 != null)
        {
          chapNum27.setLocation( 1, 0 );
        }      
       ImageControl chapNum28 = (ImageControl)presentation.getControl("title_69");
        // Placed at (235, 219), 54 above the titles container's y of 273, with the same pickable
        // and z-order settings as the other containers.
        chapterNumbersContainer.setPickable( false );
        chapterNumbersContainer.setZOrder( 100 ); // force text to foreground
        chapterNumbersContainer.setLocation( 235, 219 );
      }

      // Both arrows share y 111 and have pickable turned off. The left arrow sits at x 0 and the
      // right at x 483. The Button cast requires these names to refer to buttons.
      Button rightArrow = (Button)presentation.getControl("right_Arrow");
      if (rightArrow != null)
      {
        rightArrow.setPickable( false );
        rightArrow.setLocation( 483, 111 );
      }      
      Button leftArrow = (Button)presentation.getControl("left_Arrow");
      if (leftArrow != null)
      {
        leftArrow.setPickable( false );
        leftArrow.setLocation( 0, 111 );
      }      

     // reset the container orientation
      timelineContainer.setOrientation( 2 );
 
      // This step comes after every child group has been arranged. Together with the orientation
      // above, the timeline container's settings are the last calls arrange makes, and the
      // container goes to (167, 608).
      timelineContainer.setLocation( 167, 608 );
    }
  }
}

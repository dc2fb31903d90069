/*
 * Episode picker with a thumbnail preview. On init (also under the scenesTimeline and lower-case
 * aliases) it resolves the episode container and thumbnail control and selects the episode
 * recorded as playing. That lookup strips the language suffix from the stored id to find the
 * button. selectControl lays the pager out around the chosen child before selecting it, and
 * updateThumbnail follows the selected index. episodeOnOK stores the picked id and label text in
 * SceneMenuState for the episode menu. playEpisode starts a title in mode 0 or sends the user to
 * insert its disc.
 */
package unnamed;

public class EpisodeSelectionMenu extends SecondTierMenu {
    Container2 mainContainer;

    String episodesSelectionContainerID = "episodesSelectionContainer";

    String thumbnailControlID = "episodeThumbnail";

    protected int currentChapter = 0;

    Widget thumbnailControl;

    /**
     * The container id is tried as written, then in lower case. A pager whose transition is a
     * TransitionController is given the thumbnail control.
     */
    public void episodesSelectionMenu_onInit(Object s, Object e) {
        closeMenuKeyCode = new int[37];
        mainContainer = (Container2) presentation.getControl(episodesSelectionContainerID);
        if (mainContainer == null)
            mainContainer = (Container2) presentation.getControl(episodesSelectionContainerID.toLowerCase());
        thumbnailControl = presentation.getControl(thumbnailControlID);
        if (mainContainer instanceof TransitionPager) {
            Navigator transition = ((TransitionPager) mainContainer).getTransition();
            if (transition instanceof TransitionController) {
                ((TransitionController) transition).setThumbnailControl(thumbnailControl);
            }
        }

        showHideArrowsBasedonVisibleButtons(mainContainer);

        selectCurrentEpisode();

        super.onInit(s, e);
    }


    /**
     * Alias entry point so the same init serves a presentation with this lower-case handler name.
     */
    public void episodeselectionmenu_onInit(Object s, Object e) {
        episodesSelectionMenu_onInit(s, e);
    }

    /**
     * The scenesTimeline_* handlers all delegate to the episodesSelectionMenu_* ones, so the
     * timeline presentation behaves like this menu.
     */
    public void scenesTimeline_onInit(Object s, Object e) {
        episodesSelectionMenu_onInit(s, e);
    }


    /**
     * Restores the button saved for this presentation in MenuUtility.menuSelectionMap. The
     * thumbnail and layout use the saved id with its language suffix stripped. The later
     * selectChild uses the saved id as stored.
     */
    protected void openDraw(Object s, Object e) {
        String currentButton = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
        String langSuffixAux = MenuUtility.langSuffix;
        // langSuffixAux is the suffix without its first character. With langSuffix "_fr", aux is
        // "fr", and "ep1_fr" cuts at indexOf("fr") - 1 = 3, leaving "ep1".
        if (!MenuUtility.langSuffix.equals(""))
            langSuffixAux = MenuUtility.langSuffix.substring(1, MenuUtility.langSuffix.length());
        if (currentButton != null) {
            if (!MenuUtility.langSuffix.equals("") && currentButton.indexOf(langSuffixAux) > -1) {
                currentButton = currentButton.substring(0, currentButton.indexOf(langSuffixAux) - 1);
            }
            // Stays 0 when no child matches, so the first thumbnail is shown.
            int indexOfCurrentButton = 0;

            for (int i = 0; i < mainContainer.getChildren().size(); i++) {
                if (currentButton.equals(((Button) mainContainer.getChildren().get(i)).getId())) {
                    indexOfCurrentButton = i;
                    break;
                }
            }
            updateThumbnail(indexOfCurrentButton);
        }

        ItemLayout layout = getMainContainer() instanceof TransitionPager ? ((TransitionPager) getMainContainer()).getLayout() : null;
        if (layout instanceof VerticalLayout)
            layout.layoutCentered(getMainContainer().getDrawBounds(), presentation.getControl(currentButton));

        selectControl(presentation.getControl(currentButton));

        // Focus goes to the main container before the saved child is selected in it; an id with no
        // matching control leaves selection as laid out above.
        if (MenuUtility.menuSelectionMap.containsKey(presentation.getId())) {
            Container2 wg = getMainContainer();
            presentation.setFocus(wg);
            String currentButtonId = "";
            currentButtonId = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
            Widget vwElement = presentation.getControl(currentButtonId);
            if (vwElement != null) {
                if (wg instanceof TransitionPager) {
                    ((TransitionPager) wg).selectChild(vwElement);
                } else {
                    wg.selectChild(vwElement);
                }
            }
        }

        ViewTransitions.applyStateToAll(presentation.children, true);

    }

    /**
     * Finds the button for the episode recorded as playing, using the same suffix stripping as
     * openDraw. It falls back to the first child when none matches or no episode is recorded, then
     * syncs the thumbnail to the selection.
     */
    private void selectCurrentEpisode() {
        String episodeId = (String) PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY);
        String langSuffixAux = MenuUtility.langSuffix;
        if (!MenuUtility.langSuffix.equals(""))
            langSuffixAux = MenuUtility.langSuffix.substring(1, MenuUtility.langSuffix.length());
        String currentEpisodeButton = episodeId;
        if (!MenuUtility.langSuffix.equals("") &&
                (episodeId != null && episodeId.indexOf(langSuffixAux) > -1)) {
            currentEpisodeButton = episodeId.substring(0, episodeId.indexOf(langSuffixAux) - 1);
        }
        Widget childElement = presentation.getControl(currentEpisodeButton);
        if (childElement == null)
            childElement = mainContainer.getChild(0);
        selectControl(childElement);
        updateThumbnail(mainContainer.getSelectedIndex());
    }

    /**
     * Layout happens before selection: a VerticalLayout centres the child in the container bounds,
     * a ControlRowModel lays out starting from it. Other containers are only selected.
     */
    private void selectControl(Widget currentEpisode) {
        if (mainContainer instanceof TransitionPager) {
            ItemLayout layout = ((TransitionPager) mainContainer).getLayout();
            if (layout instanceof VerticalLayout)
                ((VerticalLayout) layout).layoutCentered(mainContainer.getDrawBounds(), currentEpisode);
            if (layout instanceof ControlRowModel)
                ((ControlRowModel) layout).layoutFrom(mainContainer.getDrawBounds(), currentEpisode);
        }
        mainContainer.selectChild(currentEpisode);
    }

    /**
     * Reselects the playing episode and scales the thumbnail to 0 before the inherited open.
     */
    protected void openFromParent(Object s, Object e) {
        selectCurrentEpisode();
        if (thumbnailControl != null)
            thumbnailControl.setScale(0);
        super.openFromParent(s, e);
    }

    /**
     * lastMenuName gets the button id plus the full langSuffix, which is the key EpisodeMenu
     * passes to findTitle. currentMenuName joins the text of every Measurable child of the
     * button's Group child in order; "Episode " and "3" give "Episode 3". The button's child must
     * be a Group.
     */
    protected void episodeOnOK(Object ve, Object e) {
        SceneMenuState.lastMenuName = ((Widget) ve).getId();
        String langSuffixAux = MenuUtility.langSuffix;
        SceneMenuState.lastMenuName = SceneMenuState.lastMenuName + langSuffixAux;
        String episodeName = "";

        for (Object obj : ((Group) ((Widget) ve).getChild()).getChildren()) {
            if (obj instanceof Measurable) {
                episodeName = episodeName + ((Measurable) obj).getText();
            }
        }
        SceneMenuState.currentMenuName = episodeName;
    }

    public void scenesTimeline_onLoad(Object s, Object e) {
        episodesSelectionMenu_onLoad(s, e);
    }

    public void episodesSelectionMenu_onLoad(Object s, Object e) {
        super.onLoad(s, e);
    }

    public void scenesTimeline_onUnload(Object s, Object e) {
        episodesSelectionMenu_onUnload(s, e);
    }

    public void episodesSelectionMenu_onUnload(Object s, Object e) {
        super.onUnload(s, e);
    }

    public void scenesTimeline_onFocus(Object s, Object e) {
        episodesSelectionMenu_onFocus(s, e);
    }

    /**
     * Refreshes the thumbnail for the current selection each time the menu gains focus.
     */
    public void episodesSelectionMenu_onFocus(Object s, Object e) {
        updateThumbnail(mainContainer.getSelectedIndex());
        super.onFocus(s, e);
    }

    public void scenesTimeline_onUnfocus(Object s, Object e) {
        episodesSelectionMenu_onUnfocus(s, e);
    }

    public void episodesSelectionMenu_onUnfocus(Object s, Object e) {
        super.onUnfocus(s, e);
    }

    /**
     * For an ImageControl, a clone of sprite index from the "episodesSelectionThumbnails" set
     * becomes its child; index must be within that array. For a Container2 thumbnail, the old
     * child is deselected and the child at index is selected and marked. A failed clone leaves the
     * image unchanged.
     */
    private void updateThumbnail(int index) {
        if (thumbnailControl instanceof ImageControl) {
            ImageSprite[] images = SpriteFinder.getSprites("episodesSelectionThumbnails");
            if (images != null) {
                ImageSprite image = null;
                try {
                    image = (ImageSprite) images[index].clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (image != null)
                    ((ImageControl) thumbnailControl).setChild(image);
            }
        } else if (thumbnailControl instanceof Container2) {
            ((Container2) thumbnailControl).getCurrentChild().setSelected(false);
            ((Container2) thumbnailControl).selectChild(((Container2) thumbnailControl).getChild(index));
            ((Container2) thumbnailControl).getChild(index).setSelected(true);
        }
    }

    protected Container2 getMainContainer() {
        return mainContainer;
    }

    public void episodeMenu_onOpened(Object sender, Object event) {
    }

    public void scenesTimeline_onKeyPressed(Object s, Object e) {
        episodesSelectionMenu_onKeyPressed(s, e);
    }

    public void episodesSelectionMenu_onKeyPressed(Object s, Object e) {
        onKeyPressed(s, e);
    }

    public void scenesTimeline_onKeyReleased(Object s, Object e) {
        episodesSelectionMenu_onKeyReleased(s, e);
    }

    public void episodesSelectionMenu_onKeyReleased(Object s, Object e) {
        onKeyReleased(s, e);
    }

    /**
     * e is the chosen button; its id plus langSuffix names the title. The mode is always 0. The
     * register rules match EpisodeMenu.playEpisode, but the episode name is stored as current
     * before playback starts.
     */
    protected void playEpisode(boolean cc, boolean needRate, Object e, Object s) {
        String extendedName = ((Widget) e).getId() + MenuUtility.langSuffix;
        EpisodeInfo episode = PlaylistRegistry.getInstance().findTitle(extendedName);
        if (episode == null) return;
        int targetPlayMode = 0;
        if (episode.isCurrentDisc()) {
            //reset the registers when the episode or the play mode changes
            if (RegisterAccess2.isReg806() ||
                    RegisterAccess2.getReg808() != episode.getTypeCode()) {
                RegisterAccess2.resetRegisters();
            }
            if ((RegisterAccess2.getReg807() != targetPlayMode)) {
                RegisterAccess2.resetRegisters();
            }
            RegisterAccess2.setReg807((byte) targetPlayMode);
            RegisterAccess2.setReg806(false);
            String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
            if ("MAIN_FEATURE".equals(currentState) ||
                    "MAIN_MENU".equals(currentState)) {
                PlaybackStateMachine.getInstance().putSetting("previousState", currentState);
            }
            PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, episode.getName());

            MenuUtility.playFeature(episode.getName(), e, s, presentation, true, false);
        } else {
            // Other disc: pending mode 0, selection stored, insert-disc menu opened with a
            // priority-4 Attribute carrying the disc index.
            PlaylistHelper.setPendingSettings((byte) targetPlayMode, false);
            SceneMenuState.setSelection(episode.getName(), episode.getDiscIndex());
            PresentationManager.getInstance().openPresentation(
                    EpisodeMenuNames.INSERT_DISC_MENU,
                    presentation, new Attribute(4, "",
                            new Integer(episode.getDiscIndex())));
        }
    }
}

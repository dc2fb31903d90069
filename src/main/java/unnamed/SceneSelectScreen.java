package unnamed;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Scene-selection menu that pairs a paged thumbnail list (thumbList) with a row of group buttons
 * (episodeGroups). Each group covers groupCount consecutive thumbnails.
 */
public class SceneSelectScreen extends ChapterSelectionMenu
{
	protected Container2		episodeGroups;
	protected int				groupCount				= 4;
	/**
	 * 1-based group number last passed to goToGroup. It stays -1 until the first call.
	 */
	int							currentGroup			= -1;
	/**
	 * True only while super.scenesTimeline_onLoad runs, so goToGroup can tell the initial load
	 * apart from later group changes.
	 */
	boolean						firstTime				= true;

	protected PlaylistInfo		feature;
	private int					origSelection			= 0;
	protected boolean			enableFade				= true;

	public void scenesTimeline_onInit(Object source, Object event)
	{
		// Measured before initControls, because initControls already indexes thumbList.
		// getGroupCount also looks thumbList up if it is still null.
		groupCount = getGroupCount();

		// Rendering is suspended for the whole setup and resumed only after the first group has
		// been selected, so intermediate states aren't drawn.
		SpriteRenderer.getInstance().suspend();
		initControls();
		versionID = new Byte(RegisterAccess2.getReg616());
		this.closeMenuKeyCode = ProjectConfig.subTierCloseMenuButtonKeyCode;
		super.onInit(source, event);

		ScreenTransitions.hideAllInstant(presentation.children);
		showHideArrowsBasedonVisibleButtons(getMainContainer());
		selectEpisodeGroups();
		SpriteRenderer.getInstance().resumeUpdate(false);
	}

	/**
	 * Counts the leading thumbnails whose X (horizontal) or Y (vertical) position keeps
	 * increasing, and stops at the first one that wraps back. For example, X positions 0, 100,
	 * 200, 300, 0 give 4. Any other orientation gives 1. The list must have at least one child.
	 */
	private int getGroupCount()
	{
		if(thumbList == null)
		{
			thumbList = (TransitionPager) MenuUtility.findButtonWithIcon(
					presentation, "scene_thumbnail");
		}

		int orientation = thumbList.getOrientation();
		int count = 1;

		// 0: horizontal list, 1: vertical list
		if(orientation == 0)
		{
			int prevX = thumbList.getChild(0).getX();

			for(int index = 1; index < thumbList.getChildren().size(); index++)
			{
				if(thumbList.getChild(index).getX() > prevX)
				{
					prevX = thumbList.getChild(index).getX();
					count++;
				} else
					break;
			}

			return count;
		}

		if(orientation == 1)
		{
			int prevY = thumbList.getChild(0).getY();

			for(int index = 1; index < thumbList.getChildren().size(); index++)
			{
				if(thumbList.getChild(index).getY() > prevY)
				{
					prevY = thumbList.getChild(index).getY();
					count++;
				} else
					break;
			}

			return count;
		}

		return count;
	}

	protected void initControls()
	{
		super.initControls();

		// test for both episode groups versions and hide one
		Container2 subMenu = (Container2) MenuUtility.findButtonWithIcon(presentation,
				"episodeGroups");
		Container2 menuMode = (Container2) MenuUtility.findButtonWithIcon(presentation,
				"episodeGroups_1");

		// When both layouts exist, the menu state keeps "episodeGroups_1" and otherwise keeps
		// "episodeGroups". The unused one is hidden, scaled to zero and removed from the
		// presentation.
		if((subMenu != null) && (menuMode != null))
		{
			if(MenuUtility.isInMenuState())
			{
				subMenu.setVisible(false);
				subMenu.setScale(0.00f);
				presentation.removeControl(subMenu);
				episodeGroups = menuMode;
			} else
			{
				menuMode.setVisible(false);
				menuMode.setScale(0.00f);
				presentation.removeControl(menuMode);
				episodeGroups = subMenu;
			}
		} else if(subMenu != null)
		{
			episodeGroups = subMenu;
		} else if(menuMode != null)
		{
			episodeGroups = menuMode;
		}

		if(episodeGroups != null)
		{
			episodeGroups.setTagged(true);
		}

		if("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState()
				.getStateName()))
		{
			int currentChapter = getCurrentChapter(null);

			// A chapter above 255 is treated as 0, which leaves the list's selection alone.
			if(currentChapter > 255)
				currentChapter = 0;

			if(currentChapter > 0)
			{
				// Capped at chapterIndex - 2. For example, with chapterIndex 10 any chapter of 9
				// or more selects thumbnail 8.
				if(currentChapter >= CutsConfig.defaultPlayback.chapterIndex - 1)
					currentChapter = CutsConfig.defaultPlayback.chapterIndex - 2;

				thumbList.selectChild(thumbList.getChild(currentChapter));
			}
		}

		MenuUtility.getCurrentVersion();
		feature = MenuUtility.findUgForCurrentLang(MenuUtility.getCurrentVersion());
	}

	public void updateList()
	{}

	protected void initMenuParameters()
	{}

	protected void openFromParent(Object source, Object event)
	{
		ScreenTransitions.setAllShown(presentation.children, false);
		ScreenTransitions.fadeAll(presentation.children, true);
	}

	/**
	 * Restores the thumbnail saved for this presentation in menuSelectionMap, if any, then resyncs
	 * the group buttons to that thumbnail before focusing the list.
	 */
	protected void openDraw(Object source, Object event)
	{
		episodeGroups.selectFirstVisible();

		for(int index = 0; index < presentation.children.size(); index++)
		{
			Widget ve = (Widget) presentation.children.get(index);
			ve.setScale(1.00f);
		}

		String idToShow = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
		Widget control = presentation.getControl(idToShow);

		if(control != null)
			thumbList.selectChild(control);

		thumbList.selectChild(thumbList.getChild(thumbList.getSelectedIndex()));
		calculateCurrentGroup();
		presentation.setFocus(thumbList);
	}

	/**
	 * Horizontal list: UP and DOWN move between the list and the groups, and SCENES_ABOVE_GROUPS
	 * decides which key goes where. Vertical list: LEFT goes to the groups and RIGHT goes back to
	 * the list. The current group button is shown before the groups take focus. Any other move
	 * falls through to super.
	 */
	public Widget navigateToControl(Widget source_control, int direction)
	{
		if(thumbList.getOrientation() == 0)
		{
			if(direction == KeyEvent.VK_UP)
			{
				if(ProjectConfig.SCENES_ABOVE_GROUPS == true)
				{
					if((episodeGroups != null) && source_control.getId().equals(episodeGroups.getId()))
						return thumbList;
				} else
				{
					if((episodeGroups != null) && source_control.getId().equals(thumbList.getId()))
					{
						MenuUtility.showButton(episodeGroups.getCurrentChild());
						return episodeGroups;
					}
				}
			} else if(direction == KeyEvent.VK_DOWN)
			{
				if(ProjectConfig.SCENES_ABOVE_GROUPS == true)
				{
					if((episodeGroups != null) && source_control.getId().equals(thumbList.getId()))
					{
						MenuUtility.showButton(episodeGroups.getCurrentChild());
						return episodeGroups;
					}
				} else
				{
					if((episodeGroups != null) && source_control.getId().equals(episodeGroups.getId()))
						return thumbList;
				}
			}
		} else
		{
			if(direction == KeyEvent.VK_LEFT)
			{
				if((episodeGroups != null) && source_control.getId().equals(thumbList.getId()))
				{
					MenuUtility.showButton(episodeGroups.getCurrentChild());
					return episodeGroups;
				}
			} else if(direction == KeyEvent.VK_RIGHT)
			{
				if((episodeGroups != null) && source_control.getId().equals(episodeGroups.getId()))
					return thumbList;
			}
		}

		return super.navigateToControl(source_control, direction);
	}

	protected void selectEpisodeGroups()
	{
		int currentChapter = getCurrentChapter(null);

		if(thumbList != null)
		{
			// Same cap as in initControls, because getCurrentChapter can return up to the
			// thumbnail count.
			if(currentChapter >= CutsConfig.defaultPlayback.chapterIndex - 1)
				currentChapter = CutsConfig.defaultPlayback.chapterIndex - 2;

			thumbList.selectChild(thumbList.getChild(currentChapter));

			calculateCurrentGroup();
			presentation.setFocus(thumbList);
		}
	}

	protected Container2 getMainContainer()
	{
		return thumbList;
	}

	public void scenesTimeline_onLoad(Object source, Object event)
	{
		// Reset before the load and cleared after it, so firstTime is true only for the duration
		// of the parent load.
		firstTime = true;
		super.scenesTimeline_onLoad(source, event);
		firstTime = false;
	}

	protected int getCurrentChapter(Object source)
	{
		if("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState()
				.getStateName()))
		{
			// On PC the chapter comes from the playback time. On a player it comes from the
			// chapter register plus the offset, capped first by the thumbnail count and then by
			// the timestamps' last index. Outside MAIN_FEATURE it is derived from the time held by
			// getLong518.
			if(AppConfig.isOnPC)
			{
				return getChapterFromMediaTime(playbackController.getMediaTime());
			} else
			{
				int chapter = Math.min(
						PlayerRegisters.getInstance().getChapter(true)
								+ ProjectConfig.OFFSET_CHAPTER_NUMBERS, thumbList.getChildren().size());

				if(chapter >= CutsConfig.defaultPlayback.timestamps.length)
					chapter = CutsConfig.defaultPlayback.timestamps.length - 1;

				return chapter;
			}
		} else
		{
			return getChapterFromMediaTime(RegisterAccess2.getLong518());
		}
	}

	/**
	 * Scans from the last timestamp down to index 1 and returns the first index for which either
	 * time-difference test holds. Index 0 is never tested and is only the fallback. The offset is
	 * added to every result.
	 */
	private int getChapterFromMediaTime(long mediaTime)
	{
		if(CutsConfig.defaultPlayback.timestamps != null)
		{
			for(int index = CutsConfig.defaultPlayback.timestamps.length - 1; index > 0; index--)
			{
				if(mediaTime - CutsConfig.defaultPlayback.timestamps[index] >= 1001000064L
						|| mediaTime - CutsConfig.defaultPlayback.timestamps[index] >= -1001000064L)
				{
					return (int) (index + ProjectConfig.OFFSET_CHAPTER_NUMBERS);
				}
			}
		}

		return (int) (0 + ProjectConfig.OFFSET_CHAPTER_NUMBERS);
	}

	public void onKeyPressed(Object source, Object event)
	{
		KeyEvent kEvent = (KeyEvent) event;
		int keyCode = kEvent.getKeyCode();

		// LEFT is consumed here and never reaches super.onKeyPressed.
		if(keyCode == KeyEvent.VK_LEFT)
			return;

		super.onKeyPressed(source, event);
	}

	protected void handleArrowBlink(int orientation)
	{}

	public void onKeyReleased(Object source, Object event)
	{
		super.onKeyReleased(source, event);
	}

	public void scene_thumbnail_onSelectionChange(Object source, Object event)
	{}

	public void scene_thumbnail_EXT_onSelectionChange(Object source, Object event)
	{}

	/**
	 * Activates the current group button, then keeps the thumbnail selection if it already lies in
	 * that group's range [groupStart, groupEnd). Otherwise it jumps to the group's first
	 * thumbnail. For example, with groupCount 4, group index 2 covers thumbnails 8 to 11.
	 */
	public void scene_thumbnail_onSelection(Object source, Object event)
	{
		if(episodeGroups == null)
			return;

		int origGroup = currentGroup;

		if(currentGroup <= 0)
			origGroup = 1;

		if(origGroup >= 0)
		{
			for(int index = 0; index < episodeGroups.getChildren().size(); index++)
			{
				((Button) episodeGroups.getChild(index)).setSelected(false);
				((Button) episodeGroups.getChild(index)).setActivated(false);
			}
		}

		((Button) episodeGroups.getCurrentChild()).setSelected(false);
		((Button) episodeGroups.getCurrentChild()).setActivated(true);
		int selectedChild = episodeGroups.getSelectedIndex();
		int groupStart = selectedChild * groupCount;
		int groupEnd = groupStart + groupCount;

		if((groupStart <= thumbList.getSelectedIndex())
				&& (groupEnd > thumbList.getSelectedIndex()))
		{
		} else
		{
			Button temp = (Button) thumbList.getChild(groupStart);
			Sprite normal = temp.getNormalImage();
			Sprite hover = temp.getHoverImage();

			thumbList.selectChild(thumbList.getChild(groupStart));
		}

		SpriteRenderer.getInstance().redraw();
	}

	public void scene_thumbnail_EXT_onSelection(Object source, Object event)
	{
		scene_thumbnail_onSelection(source, event);
	}

	public void scene_thumbnail_onOK(Object source, Object event)
	{
		PlaybackStateMachine stateMachine = PlaybackStateMachine.getInstance();
		MenuUtility.activateButton(thumbList.getCurrentChild(), event,false);
		// Removing the offset can go below zero, so it is clamped to 0.
		int selectedChapter = Math.max(0, thumbList.getSelectedIndex()
				- ProjectConfig.OFFSET_CHAPTER_NUMBERS);

		if(stateMachine.getCurrentState().getStateName().equals("MAIN_FEATURE"))
		{
			MenuUtility.loopPlayback = false;
			SlotPriority slotPriority = new SlotPriority();
			PresentationManager.getInstance().dispatchUserEvent(this.presentation, slotPriority);
			// Searching the array for one of its own elements returns that element's index when
			// the timestamps are sorted and distinct, so the mark is twice the chapter. For
			// example, chapter 3 gives mark 6.
			playbackController.skipToMark(Arrays.binarySearch(
					CutsConfig.defaultPlayback.timestamps,
					CutsConfig.defaultPlayback.timestamps[selectedChapter]) * 2);
		} else
		{
			MenuUtility.resetToMainMenu();
			stateMachine.putSetting("startMark", String.valueOf(Arrays.binarySearch(
					CutsConfig.defaultPlayback.timestamps,
					CutsConfig.defaultPlayback.timestamps[selectedChapter]) * 2));
			// Picking a thumbnail at or below the offset clears the stored playback time before
			// MAIN_FEATURE starts.
			if(thumbList.getSelectedIndex() <= ProjectConfig.OFFSET_CHAPTER_NUMBERS)
				RegisterAccess2.setLong518(0L);

			stateMachine.switchToLinkedState("MAIN_FEATURE");
		}
	}

	public void scene_thumbnail_EXT_onOK(Object source, Object event)
	{
		scene_thumbnail_onOK(source, event);
	}

	protected void calculateCurrentGroup()
	{
		if(episodeGroups == null)
			return;

		int selectedSceneIndex = thumbList.getSelectedIndex();
		// Groups are 1-based. For example, scene 9 with groupCount 4 gives group 3, which is
		// episodeGroups child 2.
		int selectedGroup = (int) ((selectedSceneIndex / groupCount) + 1);

		goToGroup(selectedGroup);
		MenuUtility.hideButton(episodeGroups.getCurrentChild());
		episodeGroups.selectChild(episodeGroups.getChild(selectedGroup - 1));

		// Reapplies the scene index read at the start, so the group change doesn't leave a
		// different thumbnail selected.
		thumbList.selectChild(thumbList.getChild(selectedSceneIndex));
		MenuUtility.dimButton(episodeGroups.getCurrentChild());
	}

	protected void goToGroup(int selectedGroup)
	{
		// Index of the group's first thumbnail. For example, group 3 with groupCount 4 gives 8.
		int newIndex = ((selectedGroup * groupCount) - groupCount);

		int oldIndex;

		if(enableFade && !firstTime)
			oldIndex = ((currentGroup * groupCount) - groupCount);

		MenuUtility.hideButton(thumbList.getChild(newIndex));

		if(enableFade)
		{

		}

		currentGroup = selectedGroup;
	}

	boolean	navigateFromList	= false;

	public void selectGroup(Object source, Object event)
	{
		try
		{
			// navigateFromList is set only by UP/DOWN in episodeGroups_onKeyPressed and is
			// consumed once here.
			if(navigateFromList)
			{
				for(int index = 0; index < episodeGroups.getChildren().size(); index++)
				{
					((Button) episodeGroups.getChild(index)).setActivated(false);
					((Button) episodeGroups.getChild(index)).setSelected(false);
				}

				((Button) episodeGroups.getCurrentChild()).setSelected(true);
				((Button) episodeGroups.getCurrentChild()).setActivated(true);

				int selectedChild = episodeGroups.getSelectedIndex() + 1;
				int groupStart = selectedChild * groupCount - groupCount;
				Button temp = (Button) thumbList.getChild(groupStart);
				Sprite normal = temp.getNormalImage();
				Sprite hover = temp.getHoverImage();

				// The hover image is swapped to the normal one during selectChild and restored
				// right after, so the jump to the group's first thumbnail doesn't show the hover
				// state.
				temp.setHoverImage(normal);
				thumbList.selectChild(thumbList.getChild(groupStart));
				temp.setHoverImage(hover);

				navigateFromList = false;
			}
		} catch(Exception e)
		{}

		// Fading is off only for the duration of the nested call.
		enableFade = false;
		selectGroup(source, event, true);
		enableFade = true;
	}

	/**
	 * Takes the group number from the control id, ignoring the first token. "group_3" gives 3,
	 * "group_1_5" gives 5 and "group_3_EXT" gives 3. A non-numeric token makes parseInt throw
	 * NumberFormatException. The local currentGroup hides the field of the same name.
	 */
	public void selectGroup(Object control, Object event, boolean setThumb)
	{
		String id = ((Widget) control).getId();
		StringTokenizer st2 = new StringTokenizer(id, "_", false);
		st2.nextToken();// we drop 'group'
		int currentGroup = Integer.parseInt(st2.nextToken());

		if(st2.hasMoreTokens())
		{
			String next = st2.nextToken();

			if(!"EXT".equals(next))
				currentGroup = Integer.parseInt(next);
		}
		goToGroup(currentGroup);

		if(setThumb)
			presentation.setFocus(thumbList);
	}

	/**
	 * All group_* handlers only forward here. The group number is read from the control id, not
	 * from the handler name.
	 */
	public void group_1_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_2_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_3_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_4_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_5_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_6_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_7_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_8_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_9_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_10_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_11_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_12_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_13_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_14_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_15_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_16_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_1_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_2_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_3_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_4_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_5_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_6_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_7_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_8_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_9_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_10_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_11_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_12_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_13_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_14_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_15_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_16_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_1_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_2_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_3_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_4_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_5_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_6_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_7_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_8_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_9_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_10_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_11_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_12_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_13_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_14_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void group_15_EXT_onOK(Object source, Object event)
	{
		selectGroup(source, event);
	}

	public void scene_thumbnail_onKeyPressed(Object control, Object event)
	{
		// The index computed below wraps at both ends of the list. It only drives the group
		// highlight; thumbList's own selection isn't changed here.
		int sceneSelection = thumbList.getSelectedIndex();

		if(thumbList.getOrientation() == 0)
		{
			if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_LEFT)
			{
				int curSelectedGroup = (int) (sceneSelection % groupCount);
				sceneSelection -= 1;

				if(sceneSelection < 0)
				{
					sceneSelection = thumbList.getChildren().size() - 1;
				}
			} else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_RIGHT)
			{
				int curSelectedGroup = (int) (sceneSelection % groupCount);

				if(curSelectedGroup == 3 || sceneSelection == thumbList.getChildren().size() - 1)
				{}
				sceneSelection += 1;

				if(sceneSelection >= thumbList.getChildren().size())
				{
					sceneSelection = 0;
				}
			}
		} else
		{
			if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP)
			{
				int curSelectedGroup = (int) (sceneSelection % groupCount);
				sceneSelection -= 1;

				if(sceneSelection < 0)
				{
					sceneSelection = thumbList.getChildren().size() - 1;
				}
			} else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
			{
				int curSelectedGroup = (int) (sceneSelection % groupCount);

				if(curSelectedGroup == 3 || sceneSelection == thumbList.getChildren().size() - 1)
				{}
				sceneSelection += 1;

				if(sceneSelection >= thumbList.getChildren().size())
				{
					sceneSelection = 0;
				}
			}
		}

		try
		{
			// The group is 0-based here because it indexes episodeGroups' children directly.
			int groupSelection = (int) (sceneSelection / groupCount);

			if(episodeGroups.getSelectedIndex() != groupSelection)
			{
				((Button) episodeGroups.getChild(episodeGroups.getSelectedIndex()))
						.setSelected(false);
				((Button) episodeGroups.getChild(episodeGroups.getSelectedIndex()))
						.setActivated(false);
				// Fading is off while the group child is selected in response to list movement.
				enableFade = false;
				episodeGroups.selectChild(episodeGroups.getChild(groupSelection));
				enableFade = true;
				((Button) episodeGroups.getChild(groupSelection)).setSelected(false);
				((Button) episodeGroups.getChild(groupSelection)).setActivated(true);
			}
		} catch(Exception e)
		{}
	}

	public void scene_thumbnail_EXT_onKeyPressed(Object source, Object event)
	{
		scene_thumbnail_onKeyPressed(source, event);
	}

	public void episodeGroups_onSelection(Object control, Object event)
	{
		if(episodeGroups != null)
		{
			// Remembered so the same child is activated, and reread on the next selection event.
			origSelection = episodeGroups.getSelectedIndex();

			int origGroup = currentGroup;
			if(origGroup <= 0)
				origGroup = 1;

			if(origGroup >= 0)
			{
				((Button) episodeGroups.getChild(origSelection)).setActivated(true);
			}
		}
	}

	public void episodeGroups_1_onSelection(Object source, Object event)
	{
		episodeGroups_onSelection(source, event);
	}

	public void episodeGroups_EXT_onSelection(Object source, Object event)
	{
		episodeGroups_onSelection(source, event);
	}

	public void episodeGroups_onSelectionChange(Object source, Object event)
	{}

	public void episodeGroups_onKeyPressed(Object control, Object event)
	{
		episodeGroups.getCurrentChild();
		int selection = episodeGroups.getSelectedIndex();
		// Only UP and DOWN set the flag that the next selectGroup acts on. Other keys leave it
		// cleared.
		navigateFromList = false;

		if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP)
		{
			selection -= 1;

			if(selection < 0)
			{
				selection = episodeGroups.getChildren().size() - 1;
			}

			navigateFromList = true;
		} else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
		{
			selection += 1;

			if(selection >= episodeGroups.getChildren().size())
			{
				selection = 0;
			}

			navigateFromList = true;
		}
	}

	public void episodeGroups_EXT_onKeyPressed(Object source, Object event)
	{
		episodeGroups_onKeyPressed(source, event);
	}

	protected void GenerateControlsInfo()
	{}

	protected boolean canCloseMenuonKeyCode(int keyCode)
	{
		return super.canCloseMenuonKeyCode(keyCode);
	}

	protected void applyExitAnimation()
	{
		// Closing fades everything out; openFromParent hides everything first and fades it back
		// in.
		ScreenTransitions.fadeAll(presentation.children, false);
	}
}

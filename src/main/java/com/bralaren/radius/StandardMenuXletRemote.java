/*
 * Turns title start and stop events into menu and playback state changes. Events arrive as IXC
 * deliverMessage calls from title-bound xlets or as NotificationCenter events 4556 and 4557. Both
 * paths call onTitleStart or onTitleStop, and on stop they halt the current playback state. Only
 * the IXC stop path also closes the movie player unless autoResume is set, and dispatches
 * onTitleBoundXletDestroyed. onTitleStart handles title 0 by the current playback state's name and
 * otherwise lets PlaybackStateMachine.onTitleChanged react.
 */
package com.bralaren.radius;

import java.rmi.RemoteException;

import unnamed.MenuUtility;
import unnamed.ProjectConfig;
import unnamed.MenuNames;
import unnamed.SelectorMenu;
import unnamed.MenuBuilder;
import unnamed.UiStateNames;
import unnamed.PlaybackMenuController;
import unnamed.Logger;
import unnamed.EventReceiver;
import unnamed.MoviePlayer;
import unnamed.PlaybackState2;
import unnamed.PlaybackStateMachine;
import unnamed.Screen;
import unnamed.PresentationManager;

/**
 * Receives messages about which title has just started or stopped (via
 * IXC).
 */
public class StandardMenuXletRemote implements IXletMessenger, EventReceiver {

	// Notification types this receiver listens on
	private int[] notificiation = { 4557, 4556 };

	public void deliverMessage(int message, int currentTitleNum) throws RemoteException {
		// Codes other than TITLE_START and TITLE_STOP are ignored.
		switch( message ) {
		case MessageCodes.TITLE_START:
			onTitleStart( currentTitleNum );
			break;
		case MessageCodes.TITLE_STOP:
			onTitleStop( currentTitleNum );
			PlaybackStateMachine.getInstance().stopCurrentState();
			if( !Screen.autoResume ) {
				MoviePlayer.getInstance().close();
			}

			PresentationManager.getInstance().dispatchEvent( null, "onTitleBoundXletDestroyed" );
			break;
		}
	}

	/**
	 * param must be an Integer title number; any other type throws ClassCastException. Types 4556
	 * and 4557 return false, and all other types return true.
	 */
	public boolean receive(int type, Object param) {
		switch( type ) {
		case 4556:
			onTitleStart( ((Integer) param).intValue() );
			return false;
		case 4557:
			onTitleStop( ((Integer) param).intValue() );

			PlaybackStateMachine.getInstance().stopCurrentState();

			return false;
		default:
			return true;
		}
	}

	public int[] listeningOn() {
		return notificiation;
	}

	private void onTitleStart(int titleNum) {

		Screen.requestFocus();

		Logger.log( "onTitleStart titleNum = " + titleNum );

		if( titleNum == 0 ) {

			PresentationManager.getInstance().getCurrent();
			PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();
			if( state != null ) {
				// Forced trailer states move to the top menu checkpoint. No return follows, so
				// onTitleChanged still runs afterwards.
				if( "FORCED_TRAILER".equals( state.getStateName() ) || "INTL_FORCED_TRAILER".equals( state.getStateName() ) ) {
					PlaybackStateMachine.getInstance().switchToLinkedState( "TOP_MENU_CHECKPOINT" );
				} else if( state.getRequiredTitle() != 0 ) {
					if( state.getStateName().equals( "ASSET_LOADER_DYN" ) ) {
						PlaybackMenuController controller = (PlaybackMenuController) PresentationManager.getInstance().getPresentation( MenuNames.PLAYBACK_MENU ).getController();

						// The lock makes the resourceLoaded check and the timer stops one step for
						// any other code that synchronizes on the same controller.
						synchronized( controller ) {
							// If resources are loaded, the state moves to MAIN_MENU. Otherwise the
							// gallery is marked active and, outside UHD, the loader menu is shown.
							if( PlaybackMenuController.resourceLoaded ) {
								controller.stopLoaderTimer();
								controller.stopLoadingTimer_2_seconds();
								MenuUtility.resetMenuHistoryFlag();
								PlaybackStateMachine.getInstance().switchToState( "MAIN_MENU" );
							} else {
								MenuUtility.galleryActive = true;
								if( !ProjectConfig.IS_UHD ) {
									controller.stopLoaderTimer();
									controller.stopLoadingTimer_2_seconds();
									PresentationManager.getInstance().openPresentation( MenuNames.LOADER_MENU, null, null );
								}
							}
							return;
						}
					} else if( state.getStateName().equals( UiStateNames.NARRATION_WARNINGS_STATE ) || state.getStateName().equals( UiStateNames.NARRATION_FEATURE_STATE ) ) {
						PlaybackStateMachine.getInstance().putSetting( "previousState", state.getStateName() );

						if( !ProjectConfig.IS_UHD ) {
							Screen.reserved = false;
							PlaybackStateMachine.getInstance().switchToLinkedState( "ASSET_LOADER" );
						} else {
							// For UHD, this clears subtitle and audio settings, selects
							// "eng_ADES_", shows the loader menu and reloads resources. resumeFlag
							// is true only while the menus are rebuilt and the state switches.
							PlaybackStateMachine.getInstance().putSetting( "subsSet", null );
							PlaybackStateMachine.getInstance().putSetting( "audioSet", null );
							SelectorMenu.selectLang( "eng_ADES_", null, null );

							PresentationManager.getInstance().openPresentation( MenuNames.LOADER_MENU, null, null );
							MenuUtility.resetBingeStateIfNeeded( MenuUtility.sharedResources );

							MenuUtility.loadLuOnlyResources();
							MenuUtility.sharedResources = MenuUtility.loadBonusResources( false );
							MenuUtility.resumeFlag = true;
							MenuBuilder.buildMenusForLanguage( PresentationManager.getInstance() );
							PlaybackStateMachine.getInstance().switchToLinkedState( "POST_ILSMDummy" );
							MenuUtility.resumeFlag = false;
						}
					} else if( !ProjectConfig.IS_UHD && (state.getStateName().equals( "BD_LOGO" )) ) {
						
						PlaybackStateMachine.getInstance().putSetting( "previousState", state.getStateName() );
						Screen.reserved = false;
						MenuUtility.triviaActive = true;
						PlaybackStateMachine.getInstance().switchToLinkedState( "ASSET_LOADER" );
					} else {
						// Any other state with a required title returns to MAIN_MENU with the menu
						// history reset.
						MenuUtility.resetMenuHistoryFlag();
						PlaybackStateMachine.getInstance().switchToState( "MAIN_MENU" );
					}
					return;
				}
			}
		}

		PlaybackStateMachine.getInstance().onTitleChanged();
	}

	private void onTitleStop(int titleNum) {
		Logger.log( "onTitleStop titleNum = " + titleNum );

		// Stopping a title only logs it and hides presentations.
		MenuUtility.hideAllPresentations();
	}
}

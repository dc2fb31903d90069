/*
 * Controls the menu xlet's lifecycle. initXlet stores the context, builds the resources path and
 * selects a 1920x1080 video configuration. It then creates a full-screen scene, loads the XML
 * configuration, initializes the screen and binds the IXC messenger. startXlet loads the binary
 * project data, restores resume state, registers presentations and menus, and starts the playback
 * state machine. destroyXlet hides presentations, saves resume state, unbinds the messenger and
 * releases screen, key and image resources. Static holders such as Screen, AppConfig and
 * ProjectConfig carry state between these steps, so the order of calls within each method matters.
 */
package com.bralaren.radius;

import java.io.File;
import java.io.FileInputStream;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.bluray.system.RegisterAccess;
import org.bluray.ti.DiscManager;
import org.bluray.ui.BDVideoConfigTemplate;
import org.dvb.io.ixc.IxcRegistry;
import org.havi.ui.HConfigurationException;
import org.havi.ui.HPermissionDeniedException;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HScreenDimension;
import org.havi.ui.HScreenPoint;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

import unnamed.TitleRegistry;
import unnamed.MenuUtility;
import unnamed.DiscDefaults;
import unnamed.ProjectConfig;
import unnamed.ActionCodes;
import unnamed.MenuNames;
import unnamed.AppEventListener;
import unnamed.ResumeManager;
import unnamed.MenuBuilder;
import unnamed.PlaybackMenu;
import unnamed.gu;
import unnamed.StateGraphSetup;
import unnamed.BlankScreen;
import unnamed.ResumeDialog;
import unnamed.EmptyLayout;
import unnamed.ResumeDialogLayout;
import unnamed.ResumeMenu;
import unnamed.ReflectiveXmlHandler;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.Utils;
import unnamed.Title2;
import unnamed.DiscData;
import unnamed.ImageManager;
import unnamed.ColorKeyCodes;
import unnamed.NotificationCenter;
import unnamed.RemoteKeyListener;
import org.xml.sax.InputSource;
import unnamed.XmlParseException;
import unnamed.MoviePlayer;
import unnamed.TitleJumper;
import unnamed.PlaybackStateMachine;
import unnamed.Screen;
import unnamed.PresentationManager;
import unnamed.AnimationManager;
import unnamed.SlowTimerTask;

public class StandardMenuXlet implements Xlet {

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.tv.xlet.Xlet#destroyXlet(boolean)
	 */
	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		MenuUtility.hideAllPresentations();

		ResumeManager.saveResumeOnce();

		// resourceRepo can be unset, so flush is called only when it exists.
		if( AppConfig.resourceRepo != null ) {
			AppConfig.resourceRepo.flush();
		}

		try {
			// Removes the name bound by registerMessenger. If that bind failed during init,
			// NotBoundException is thrown here and only printed.
			IxcRegistry.unbind( Screen.xletContext, XletConstants.getMessengerName() );
		} catch( NotBoundException e ) {
			e.printStackTrace();
		}
		Screen.destroy();
		RemoteKeyListener.getInstance().stop();
		ImageManager.releaseAll();

	}

	/**
	 * Initializes the menuXlet application: sets the resources path, sets up
	 * the video configuration, creates the scene, loads the configuration,
	 * initializes the UI and registers the messenger.
	 * 
	 * @param context
	 * @throws XletStateChangeException
	 */
	public void initXlet(final XletContext context) throws XletStateChangeException {

		// Must be set first, because loadConfiguration and destroyXlet read the context through
		// Screen.
		Screen.xletContext = context;

		// Must come before loadConfiguration and startXlet, which read files under this path.
		setResourcesPath();

		final HSceneFactory factory = HSceneFactory.getInstance();
		final HSceneTemplate scn = new HSceneTemplate();
		// The scene is required to span the whole screen: normalized size 1.0 x 1.0 starting at
		// point 0,0.
		scn.setPreference( HSceneTemplate.SCENE_SCREEN_DIMENSION, new HScreenDimension( 1.0f, 1.0f ), HSceneTemplate.REQUIRED );
		scn.setPreference( HSceneTemplate.SCENE_SCREEN_LOCATION, new HScreenPoint( 0.0f, 0.0f ), HSceneTemplate.REQUIRED );

		// The video configuration is chosen before the scene is requested from the factory.
		setupVideoConfig();

		Screen.setContainer( factory.getBestScene( scn ) );
		((Component) Screen.getScene()).setBounds( 0, 0, 1920, 1080 );
		Screen.getScene().setBackgroundMode( 1 );
		Screen.getScene().setVisible( true );
		((Component) Screen.getScene()).requestFocus();

		try {
			// Configuration failures are only printed and startup continues. If the file cannot be
			// opened, ProjectConfig is not filled and the AppConfig ids are not set.
			loadConfiguration();
		} catch( FileNotFoundException e ) {
			e.printStackTrace();
		} catch( XmlParseException e ) {
			e.printStackTrace();
		} catch( IOException e ) {
			e.printStackTrace();
		}

		// Screen.init runs after the scene has been set as the container.
		initUi();

		// After this bind, title-bound xlets can deliver title start and stop messages to this
		// xlet.
		registerMessenger( context );

		RemoteKeyListener.getInstance().start();

		if( ProjectConfig.IS_3D_DISC ) {
		}

	}

	private void setResourcesPath() {
		// Example: with bluray.vfs.root set to "/vfs" and "/" as the separator, the path is
		// "/vfs/BDMV/JAR/03001/". The trailing separator lets callers append file names directly.
		// If the property is unset, string concatenation makes the path begin with "null".
		AppConfig.RESOURCES_PATH = System.getProperty( "bluray.vfs.root" ) + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "03001"
				+ File.separator;
	}

	/**
	 * Decides from general-purpose registers whether the menu may start. Every path that returns
	 * false first jumps to title 11. A null RegisterAccess, or any exception, allows the start.
	 */
	private boolean checkGprAllowsStart() {
		try {
			RegisterAccess ra = RegisterAccess.getInstance();
			if( ra == null ) {
				return true;
			}

			if( ra.getGPR( ActionCodes.TIMEOUT_MS ) != 0 ) {
				(TitleJumper.getInstance()).jumpTitle( 11 );
				return false;
			}

			if( ra.getGPR( 902 ) != 0 ) {
				(TitleJumper.getInstance()).jumpTitle( 11 );
				return false;
			}

			// When GPR 920 is zero, the check on GPR 915 is skipped.
			if( ra.getGPR( 920 ) == 0 ) {
				return true;
			}

			// Toggles GPR 915. If it holds 250, it is cleared and the start is allowed; otherwise
			// it is set to 250 and the player jumps to title 11. Two passes in a row therefore
			// alternate between jumping and starting.
			if( ra.getGPR( 915 ) == 250 ) {
				ra.setGPR( 915, 0 );
				return true;
			} else {
				ra.setGPR( 915, 250 );
				(TitleJumper.getInstance()).jumpTitle( 11 );
				return false;
			}

		} catch( Exception e ) {
			e.printStackTrace();
		}

		return true;
	}

	private void registerMessenger(final XletContext context) {
		final StandardMenuXletRemote smxMessenger = new StandardMenuXletRemote();
		try {
			// Replaces the default orgId with this context's value before binding. A missing
			// property makes toString throw; the exception is caught below and the bind is
			// skipped.
			XletConstants.orgId = context.getXletProperty( "dvb.org.id" ).toString();
			IxcRegistry.bind(context, XletConstants.getMessengerName(), smxMessenger );
		} catch( AlreadyBoundException e ) {
			// The existing binding is kept and only logged.
			Logger.log( "Messenger already bound!" );
		} catch( Exception e ) {
			Logger.log( "Error " + e );
		}
	}

	private void setupVideoConfig() {
		// Select a 1920x1080 video configuration
		BDVideoConfigTemplate bdVideoConfigTemplate = new BDVideoConfigTemplate();
		final Dimension res = new Dimension( 1920, 1080 );
		bdVideoConfigTemplate.setPreference( 8, res, 1 );

		HScreenDevice device = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
		HVideoDevice videoDevice = (HVideoDevice) device;
		HVideoConfiguration bestConfiguration = videoDevice.getBestConfiguration( bdVideoConfigTemplate );
		// The device must be reserved before setVideoConfiguration. ScreenReleaseClient agrees to
		// every release request.
		device.reserveDevice( new ScreenReleaseClient( this ) );
		try {
			videoDevice.setVideoConfiguration( bestConfiguration );
		} catch( HPermissionDeniedException e1 ) {
			e1.printStackTrace();
		} catch( HConfigurationException e1 ) {
			e1.printStackTrace();
		}
		// The device is released whether or not the configuration change succeeded, because both
		// exceptions are caught above.
		device.releaseDevice();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.tv.xlet.Xlet#pauseXlet()
	 */
	public void pauseXlet() {

	}

	/**
	 * Initializes the screen and the default font name.
	 */
	private void initUi() {		
		Screen.init();

		// Read after Screen.init, taking the font from Screen.imageGraphics.
		AppConfig.DEFAULT_FONT_NAME = Screen.imageGraphics.getFont().getName();
	}

	public void startXlet() throws XletStateChangeException {

		try {
			// Probes for the SSL TrustManager class. If it cannot be loaded, isNetworkingSupported
			// keeps its earlier value and the stack trace is printed.
			Class.forName( "javax.net.ssl.TrustManager" );
			AppConfig.isNetworkingSupported = true;
		} catch( Exception e ) {
			e.printStackTrace();
		}

		AppConfig.drawWithShadows = true;
		// Must come before setDiscIdForSimulator, which reads DiscData.objFromBin.
		DiscData.loadProject( AppConfig.RESOURCES_PATH + "bluray_project.bin" );

		// On the PC the disc ID is taken from the project file
		if( AppConfig.isOnPC ) {
			setDiscIdForSimulator();
		}

		// The disc state is updated before the saved resume data is restored.
		ResumeManager.updateDiscState();
		ResumeManager.restoreResume();

		DiscDefaults.init();

		Screen.reserved = ProjectConfig.PROGRESSIVE_RESOUCE_LOADING;

		PresentationManager.getInstance().startWith( new AppEventListener() );

		ColorKeyCodes.getInstance().init();

		PresentationManager menuManager = PresentationManager.getInstance();

		ProjectConfig.registerLoader();

		menuManager.register( new ResumeDialog(), new ResumeDialogLayout(), new ResumeMenu() );
		AnimationManager.getInstance().prepare( null );

		SlowTimerTask.start();

		// Language menus are built before PLAYBACK_MENU is registered and opened.
		MenuBuilder.buildMenusForLanguage( menuManager );
		menuManager.register( new BlankScreen(), new EmptyLayout(), new PlaybackMenu() );

		// Opened before initMenus starts the state machine. StandardMenuXletRemote later fetches
		// this presentation's controller by the same name.
		PresentationManager.getInstance().openPresentation( MenuNames.PLAYBACK_MENU, null, null );

		initMenus();

		ProjectConfig.initPlayback();
		ProjectConfig.initPlayback_Rated();
		ProjectConfig.initPlayback_Unrated();

		TitleRegistry.getInstance().init();

		// On the PC the key listener is also started here, in addition to the start in initXlet.
		if( AppConfig.isOnPC )
			RemoteKeyListener.getInstance().start();
	}

	private void initMenus() {

		// On the PC a second StandardMenuXletRemote is registered with NotificationCenter, which
		// delivers title events through its receive method.
		if( AppConfig.isOnPC ) {
			NotificationCenter.getInstance().register( new StandardMenuXletRemote() );
		}

		ProjectConfig.initFeaturesParameters();

		// Chooses the start page by project type: "TMPL Main Menu" for UHD, "MenuSelectorPage" for
		// the binge template, and "FML_Startup" otherwise. If both flags are set, the UHD check
		// wins.
		if( ProjectConfig.IS_UHD ) {
			MoviePlayer.getInstance().init( MenuUtility.findUgForCurrentLang( "TMPL Main Menu" ).getId() );
		} else if( ProjectConfig.isBingeTemplate ) {
			MoviePlayer.getInstance().init( MenuUtility.findUgForCurrentLang( "MenuSelectorPage" ).getId() );
		} else {
			MoviePlayer.getInstance().init( MenuUtility.findUgForCurrentLang( "FML_Startup" ).getId() );
		}

		Logger.logLevel( "initiate the SPE model", 50 );
		// IS_VAM_DISC chooses between StateGraphSetup and gu to initialize the state model.
		if( ProjectConfig.IS_VAM_DISC ) {
			StateGraphSetup.init();
		} else {
			gu.init();
		}
		Utils.init();
		MenuUtility.setDefaultSubsFlags();
		ResumeManager.updateResumeTime();

		// Starts the state machine last, after menus, subtitle flags and resume time have been
		// set.
		PlaybackStateMachine.getInstance().start();
	}

	/**
	 * Reads the default configuration file into a {@link ProjectConfig} and
	 * reads the organization, application and disc ids.
	 * 
	 */
	private void loadConfiguration() throws FileNotFoundException, XmlParseException, IOException {
		final ProjectConfig model = new ProjectConfig();
		ReflectiveXmlHandler.load( new InputSource( new FileInputStream( AppConfig.RESOURCES_PATH + AppConfig.DEFAULT_CONFIGURATION_FILENAME ) ), model, "_attr_" );

		AppConfig.ORG_ID = Screen.xletContext.getXletProperty( "dvb.org.id" ).toString();
		AppConfig.APP_ID = Screen.xletContext.getXletProperty( "dvb.app.id" ).toString();
		// On the PC this DISC_ID is later replaced by setDiscIdForSimulator in startXlet.
		AppConfig.DISC_ID = DiscManager.getDiscManager().getCurrentDisc().getId();

		Logger.logLevel( "initConfiguration(): DISC_ID = " + AppConfig.DISC_ID, 0 );
	}

	/**
	 * Sets the disc ID from the disc selected by
	 * {@link ProjectConfig#DISC_NUM_SIMULATOR} (1-based).
	 */
	private void setDiscIdForSimulator() {
		// Converts the 1-based setting to an index; for example, DISC_NUM_SIMULATOR 2 gives index
		// 1. A setting of 0 gives -1, and a value above the disc count gives an index out of
		// range; both fall back to discs[0].
		final int discNumber = ProjectConfig.DISC_NUM_SIMULATOR - 1;

		Title2[] discs = DiscData.objFromBin.Disc;
		Title2 currentDisc;

		// If the value in the XML preference setting exceeds the number of
		// discs in the program
		// then default to disc # 1.
		//
		if( discNumber < 0 || discNumber >= discs.length ) {
			Logger.logLevel( "ERROR: startXlet(): DISC_NUM_SIMULATOR value of " + ProjectConfig.DISC_NUM_SIMULATOR + " exceeds number of discs in bluray_project.bin."
					+ " Defaulting to disc 1.", 100 );
			currentDisc = discs[0];
		} else {
			currentDisc = discs[discNumber];
		}

		AppConfig.DISC_ID = ProjectConfig.trimDiscID( currentDisc.id );
		Logger.logLevel( "setDiscIDForSimulator(): DISC_ID = " + AppConfig.DISC_ID, 0 );
	}
}

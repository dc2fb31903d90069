/*
 * Turns the text of a test script into TestCase objects, one line at a time. Each trimmed,
 * non-empty line is matched by its leading tag. $TEST_CASE opens a new case and resets the step
 * counter, and later tags fill in the current case's description, type, loop target, steps,
 * firmware state or expected results. An $EXPECTED_STREAMS or $EXPECTED_CARDS line appends the
 * current case to the result, and lines with no known tag are skipped.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class TestCaseParser {
	
	private static final String LOOP_SFS_TAG = "$LOOP_SFS:";
	
	private static final String TEST_CASE_TAG = "$TEST_CASE:";
	private static final String DESCRIPTION_TAG = "$DESCRIPTION:";
	private static final String TYPE_TAG = "$TYPE:";
	private static final String FIRMWARE_STATE_TAG = "$FIRMWARE_STATE:";
	private static final String STEP_TAG = "$STEP:";
	
	private static final String EXPECTED_STREAMS_TAG = "$EXPECTED_STREAMS:";

	private static final String EXPECTED_CARDS_TAG = "$EXPECTED_CARDS:";
	
	/**
	 * These prefixes are matched against the comma-separated tokens of $FIRMWARE_STATE and
	 * $EXPECTED_STREAMS lines.
	 */
	private static final String REGION_PREFIX = "REGION=";
	private static final String FEATURE_NAME_PREFIX = "FEATURE_NAME=";
	private static final String AUDIO_LANG_PREFIX = "AUDIO_LANG=";
	private static final String MENU_LANG_PREFIX = "MENU_LANG=";
	private static final String AUDIO_REG_PREFIX = "AUDIO_REG=";
	private static final String SUBS_LANG_PREFIX = "SUBS_LANG=";
	private static final String SUBS_REG_PREFIX = "SUBS_REG=";
	private static final String SUBS_FLAG_PREFIX = "SUBS_FLAG=";
	private static final String PARENTAL_LEVEL_PREFIX = "PARENTAL_LEVEL=";
	private static final String COUNTRY_CODE_PREFIX = "COUNTRY_CODE=";
	
	/**
	 * These are the sub-tags of a $STEP line; the text after a CHANGE_ tag is a comma-separated
	 * list.
	 */
	private static final String CHANGE_AUDIO_PREFIX = "CHANGE_AUDIO:";
	private static final String CHANGE_SUBTITLES_PREFIX = "CHANGE_SUBTITLES:";
	private static final String CHANGE_VAM_PREFIX = "CHANGE_VAM:";
	
	private static final String SUBTITLES_ON_TAG = "SUBTITLES_ON";
	private static final String SUBTITLES_OFF_TAG = "SUBTITLES_OFF";
	
	/**
	 * Returns an empty list for null input and null if reading throws IOException. Bad numbers, a
	 * missing step argument or a tag before any $TEST_CASE throw to the caller.
	 */
	public static ArrayList parse(String fileContents) {
		
		ArrayList testCaseList = new ArrayList();
		int nextTestNumber = 0;
		int nextStepNumber = 0;
		
		TestCase testCase = null;
		HashMap firmwareState = new HashMap();
		HashMap step = null;
		
		if (fileContents != null) {
			BufferedReader reader = new BufferedReader(new StringReader(fileContents));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String text = line.trim();
					if (text.length() > 0) {
						// Test numbers run 0, 1, 2 and on in file order.
						if (text.startsWith(TEST_CASE_TAG)) {
							nextStepNumber = 0;
							testCase = new TestCase(nextTestNumber++, "", "");
							testCase.setName(text.substring(TEST_CASE_TAG.length()).trim());
						} else if (text.startsWith(DESCRIPTION_TAG)) {
							testCase.setDescription(text.substring(DESCRIPTION_TAG.length()).trim());
						} else if (text.startsWith(TYPE_TAG)) {
							testCase.setType(text.substring(TYPE_TAG.length()).trim());
						} else if (text.startsWith(LOOP_SFS_TAG)) {
						    // Marks the current case as looping and keeps the rest of the line as
						    // its loop target.
						    String loopText = text.substring(LOOP_SFS_TAG.length()).trim();
							testCase.setLooping(true);
							testCase.setLoopSfs(loopText.trim());
						} else if (text.startsWith(STEP_TAG)) {
							// Step keys are the command name plus a counter shared by all step
							// kinds in the case. For example, CHANGE_AUDIO then SUBTITLES_ON give
							// CHNG_AUDIO0 and CHNG_SUBS_FLG1. Unrecognized step text adds nothing
							// and leaves the counter unchanged.
							String stepText = text.substring(STEP_TAG.length()).trim();
							if (stepText.startsWith(CHANGE_AUDIO_PREFIX)) {
								step = new HashMap();
								String stepNumber = AppConstants.CHANGE_AUDIO_EVENT;
								String code = stepText.substring(CHANGE_AUDIO_PREFIX.length()).trim();
								// The first token is the language, lowercased; an optional second
								// is the region, kept as written. Tokens are not trimmed, so "eng,
								// TM" stores the region as " TM", and an empty list throws
								// NoSuchElementException.
								StringTokenizer tokenizer = new StringTokenizer(code, ",");
								step.put(AppConstants.AUDIO_LANG_KEY, tokenizer.nextToken().toLowerCase());
								if (tokenizer.hasMoreTokens()) {
									step.put(AppConstants.AUDIO_REGION_KEY, tokenizer.nextToken());
								}
								testCase.getSteps().put(new StringBuffer().append(stepNumber).append(nextStepNumber++).toString(), step);
							} else if (stepText.startsWith(CHANGE_SUBTITLES_PREFIX)) {
								step = new HashMap();
								String stepNumber = AppConstants.CHANGE_SUBTITLES_EVENT;
								String code = stepText.substring(CHANGE_SUBTITLES_PREFIX.length()).trim();
								StringTokenizer tokenizer = new StringTokenizer(code, ",");
								step.put(AppConstants.SUBS_LANG_KEY, tokenizer.nextToken().toLowerCase());
								if (tokenizer.hasMoreTokens()) {
									step.put(AppConstants.SUBS_REGION_KEY, tokenizer.nextToken());
								}
								testCase.getSteps().put(new StringBuffer().append(stepNumber).append(nextStepNumber++).toString(), step);
							} else if (stepText.startsWith(CHANGE_VAM_PREFIX)) {
								step = new HashMap();
								String stepNumber = AppConstants.STEP_PLAY_VAM_EVENT;
								String code = stepText.substring(CHANGE_VAM_PREFIX.length()).trim();
								StringTokenizer tokenizer = new StringTokenizer(code, ",");
								// Only the first token is used; it is stored as the playlist under
								// PLAYLIST_KEY.
								step.put(AppConstants.PLAYLIST_KEY, tokenizer.nextToken());
								testCase.getSteps().put(new StringBuffer().append(stepNumber).append(nextStepNumber++).toString(), step);
							} else if (stepText.startsWith(SUBTITLES_ON_TAG)) {
								step = new HashMap();
								String stepNumber = AppConstants.CHANGE_SUBS_FLAG_EVENT;
								// Both subtitle toggles use the CHNG_SUBS_FLG key prefix and
								// differ only in the stored Boolean.
								step.put(AppConstants.SUBS_FLAG_KEY, new Boolean(true));
								testCase.getSteps().put(new StringBuffer().append(stepNumber).append(nextStepNumber++).toString(), step);
							} else if (stepText.startsWith(SUBTITLES_OFF_TAG)) {
								step = new HashMap();
								String stepNumber = AppConstants.CHANGE_SUBS_FLAG_EVENT;
								step.put(AppConstants.SUBS_FLAG_KEY, new Boolean(false));
								testCase.getSteps().put(new StringBuffer().append(stepNumber).append(nextStepNumber++).toString(), step);
							} 
						} else if (text.startsWith(EXPECTED_STREAMS_TAG)) {
							String expectedStreams = text.substring(EXPECTED_STREAMS_TAG.length()).trim();
							// Tokens are trimmed and unknown prefixes ignored; the SUBS_FLAG value
							// becomes Boolean true only for "true" in any case, and false for
							// anything else.
							StringTokenizer tokenizer = new StringTokenizer(expectedStreams, ",");
							while (tokenizer.hasMoreTokens()) {
								String token = tokenizer.nextToken().trim();
								if (token.startsWith(AUDIO_LANG_PREFIX)) {
									String audioLang = token.substring(AUDIO_LANG_PREFIX.length()).trim().toLowerCase();
									testCase.getExpectedStreams().put(AppConstants.AUDIO_LANG_KEY, audioLang);
								} else if (token.startsWith(SUBS_LANG_PREFIX)) {
									String subsLang = token.substring(SUBS_LANG_PREFIX.length()).trim().toLowerCase();
									testCase.getExpectedStreams().put(AppConstants.SUBS_LANG_KEY, subsLang);
								} else if (token.startsWith(SUBS_FLAG_PREFIX)) {
									String subsFlag = token.substring(SUBS_FLAG_PREFIX.length()).trim().toLowerCase();
									testCase.getExpectedStreams().put(AppConstants.SUBS_FLAG_KEY, new Boolean(subsFlag));
								}
							}
							// The case is added by reference on each expected-results line. A case
							// with both $EXPECTED_STREAMS and $EXPECTED_CARDS lines is added
							// twice, and later lines still change the object already in the list.
							// A case with neither line is never returned.
							testCaseList.add(testCase);
						} else if (text.startsWith(EXPECTED_CARDS_TAG)) {
						    String expectedCards = text.substring(EXPECTED_CARDS_TAG.length()).trim();
						    StringTokenizer tokenizer = new StringTokenizer(expectedCards, ",");
						    // Card tokens keep their spaces and case.
						    ArrayList expectedCardList = new ArrayList();
						    while (tokenizer.hasMoreTokens()) {
						        expectedCardList.add(tokenizer.nextToken());
						    }
						    testCase.getExpectedStreams().put(AppConstants.EXPECTED_CARDS_KEY, expectedCardList);
						    testCaseList.add(testCase);
						} else if (text.startsWith(FIRMWARE_STATE_TAG)) {
							String firmwareStateText = text.substring(FIRMWARE_STATE_TAG.length()).trim();
							// Languages and the country code are lowercased, while the feature
							// name keeps its case. REGION and PARENTAL_LEVEL must be integers or
							// Integer.parseInt throws NumberFormatException. For example,
							// "REGION=2, AUDIO_LANG=ENG" stores Integer 2 and "eng".
							StringTokenizer tokenizer = new StringTokenizer(firmwareStateText, ",");
							while (tokenizer.hasMoreTokens()) {
								String token = tokenizer.nextToken().trim();
								if (token.startsWith(AUDIO_LANG_PREFIX)) {
									String audioLang = token.substring(AUDIO_LANG_PREFIX.length()).trim().toLowerCase();
									testCase.getFirmwareState().put(AppConstants.AUDIO_LANG_KEY, audioLang);
								} else if (token.startsWith(SUBS_LANG_PREFIX)) {
									String subsLang = token.substring(SUBS_LANG_PREFIX.length()).trim().toLowerCase();
									testCase.getFirmwareState().put(AppConstants.SUBS_LANG_KEY, subsLang);
								} else if (token.startsWith(REGION_PREFIX)) {
									String region = token.substring(REGION_PREFIX.length()).trim();
									testCase.getFirmwareState().put(AppConstants.REGION_KEY, new Integer(Integer.parseInt(region)));
								} else if (token.startsWith(PARENTAL_LEVEL_PREFIX)) {
									String parental = token.substring(PARENTAL_LEVEL_PREFIX.length()).trim();
									testCase.getFirmwareState().put(AppConstants.PARENTAL_KEY, new Integer(Integer.parseInt(parental)));
								} else if (token.startsWith(MENU_LANG_PREFIX)) {
									String menuLang = token.substring(MENU_LANG_PREFIX.length()).trim().toLowerCase();
									testCase.getFirmwareState().put(AppConstants.MENU_LANG_KEY, menuLang);
								} else if (token.startsWith(COUNTRY_CODE_PREFIX)) {
									String countryCode = token.substring(COUNTRY_CODE_PREFIX.length()).trim().toLowerCase();
									testCase.getFirmwareState().put(AppConstants.COUNTRY_CODE_KEY, countryCode);
								} else if (token.startsWith(FEATURE_NAME_PREFIX)) {
                                    String featureName = token.substring(FEATURE_NAME_PREFIX.length()).trim();
                                    testCase.getFirmwareState().put(AppConstants.FEATURE_KEY, featureName);
                                }
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// On a read failure callers get null, not the partial list built so far.
				return null;
			}
		}
		return testCaseList;
	}
}

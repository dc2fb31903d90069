/*
 * Reads a set of stream descriptions from a binary stream. A leading int is read and ignored, then
 * one primary video stream, then four arrays, each prefixed by an int count: primary audio,
 * PG/text subtitles, secondary video and secondary audio. The sections are read back to back, so
 * this order must match the order in which they were written.
 */
package unnamed;

public class StreamSet implements Configurable
{
	
	public VideoStream PrimaryVideoStream;
	public AudioStream []PrimaryAudioStream;
	public SubtitleStream []PGtextSTStream;
	public VideoInfo []SecondaryVideoStream;
	public AudioStreamBase   []SecondaryAudioStream;
	
	public void unBinarizeThis(java.io.DataInputStream dinput) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		dinput.readInt(); // format version, not checked
		int len = 0;
		VideoStream videoStream = new VideoStream();
		videoStream.unBinarizeThis(dinput);
		PrimaryVideoStream = videoStream;
		// A count of zero gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		len = dinput.readInt();
		PrimaryAudioStream = new AudioStream[len];
		for (int i = 0; i < len ; i++)
		{
			AudioStream audioStream = new AudioStream();
			audioStream.unBinarizeThis(dinput);
			PrimaryAudioStream[i] = audioStream;
		}
		len = dinput.readInt();
		PGtextSTStream =new SubtitleStream[len];
		for (int i = 0; i < len ; i++)
		{
			SubtitleStream subtitleStream = new SubtitleStream();
			subtitleStream.unBinarizeThis(dinput);
		  PGtextSTStream[i] = subtitleStream;
		}
	  len = dinput.readInt();
		SecondaryVideoStream = new VideoInfo[len];
		for (int i = 0; i < len ; i++)
		{
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.unBinarizeThis(dinput);
			SecondaryVideoStream[i] = videoInfo;
		}
		len = dinput.readInt();
		SecondaryAudioStream = new AudioStreamBase[len];
		for (int i = 0; i < len ; i++)
		{
			AudioStreamBase audioStreamBase = new AudioStreamBase();
			audioStreamBase.unBinarizeThis(dinput);
			SecondaryAudioStream[i] = audioStreamBase;
		}
	}
}
